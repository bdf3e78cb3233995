/*
 * Checks from Java that a Clojure proxy subclass of MimeMessage behaves as a plain MimeMessage
 * when no fns are mapped, and that mapped fns replace the inherited methods. Helpers build Clojure
 * fns by reading and evaluating source strings, install the fn map the way proxy does right after
 * construction, and write messages out so their wire form can be compared. Every instance gets
 * __initClojureFnMappings before use. The tests then cover composing, parsing, replying, folder
 * state, copying, searching and the conversions applied to values a mapped fn returns.
 */
package postal.message;

import static org.junit.jupiter.api.Assertions.*;

import clojure.java.api.Clojure;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.Keyword;
import clojure.lang.RT;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.search.SubjectTerm;

import org.junit.jupiter.api.Test;

import postal.message.proxy$javax.mail.internet.MimeMessage$ff19274a;

/** Each test joins the class as Clojure's proxy does: a constructor, then __initClojureFnMappings. */
class MimeMessageProxyTest {
  static final Session SESSION = Session.getInstance(new Properties());
  static final IFn EVAL = Clojure.var("clojure.core", "eval");
  static final IFn READ = Clojure.var("clojure.core", "read-string");
  static final Message.RecipientType TO = Message.RecipientType.TO;
  static final Message.RecipientType CC = Message.RecipientType.CC;
  static final String RAW = "From: Alice <alice@example.org>\r\nTo: bob@example.net, carol@example.com\r\n"
    + "Subject: Raw\r\nX-Test: one\r\nX-Test: two\r\n\r\nBody text\r\n";

  /**
   * Reads the string into a form and evaluates it, so the source must evaluate to a fn or the IFn
   * cast fails.
   */
  static IFn fn(String source) {
    return (IFn) EVAL.invoke(READ.invoke(source));
  }

  /** A fn that adds the arguments it is called with to seen, then returns result. */
  static IFn recorder(List<Object> seen, Object result) {
    // The outer fn closes over seen and result. Each call stores its arguments as a Clojure
    // vector, which equals a java.util.List of the same elements, so tests compare against
    // Arrays.asList with the message itself as the first element.
    return (IFn) fn("(fn [seen result] (fn [& args] (.add seen (vec args)) result))").invoke(seen, result);
  }

  /** Installs the fn map as Clojure's proxy does after construction. */
  static MimeMessage$ff19274a mapped(MimeMessage$ff19274a message, Object... keysAndFns) {
    // RT.map takes alternating keys and values, here method-name strings and fns. With no
    // arguments the map is empty, so every call falls through to MimeMessage.
    message.__initClojureFnMappings((IPersistentMap) RT.map(keysAndFns));
    return message;
  }

  static MimeMessage$ff19274a proxy(Object... keysAndFns) {
    return mapped(new MimeMessage$ff19274a(SESSION), keysAndFns);
  }

  /** The one line of the host that gives a Folder whose Store holds SESSION. */
  static Folder folder() {
    // Folder and Store are abstract, and these proxies map no fns, so only state set by their
    // constructors, such as the Store's session, is usable.
    return (Folder) fn("(fn [s] (proxy [javax.mail.Folder] [(proxy [javax.mail.Store] [s nil])]))").invoke(SESSION);
  }

  static String written(MimeMessage message) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    message.writeTo(out);
    // All test content is ASCII, so decoding as US-ASCII turns the written bytes back into the
    // same text.
    return out.toString("US-ASCII");
  }

  /**
   * The sent date is fixed at the epoch so two composed messages get identical Date headers;
   * saveChanges then fills in headers, including a Message-ID.
   */
  static void compose(MimeMessage message) throws MessagingException {
    message.setFrom("alice@example.org");
    message.setRecipients(TO, "bob@example.net, carol@example.com");
    message.setRecipients(CC, "dave@example.com");
    message.setSubject("Plan");
    message.setText("Meet at noon.");
    message.setSentDate(new Date(0));
    message.saveChanges();
  }

  @Test
  void composesAndWritesAsMimeMessageDoes() throws Exception {
    MimeMessage$ff19274a message = proxy();
    MimeMessage plain = new MimeMessage(SESSION);
    compose(message);
    compose(plain);
    // Each saveChanges makes a unique Message-ID, so the whole line and its CRLF are removed in
    // multiline mode before comparing.
    String withoutId = "(?m)^Message-ID: .*\r\n";
    String composed = written(message);
    assertEquals(written(plain).replaceAll(withoutId, ""), composed.replaceAll(withoutId, ""));
    // The proxy still gets an ID, so the inherited ID step runs when nothing is mapped.
    assertTrue(composed.contains("Message-ID: <"));

    MimeBodyPart text = new MimeBodyPart();
    text.setText("See the notes.");
    MimeBodyPart attachment = new MimeBodyPart();
    attachment.setText("noon, room 4");
    attachment.setFileName("notes.txt");
    message.setContent(new MimeMultipart(text, attachment));
    message.saveChanges();
    String out = written(message);
    assertTrue(out.contains("Content-Type: multipart/mixed"), out);
    assertTrue(out.contains("See the notes.") && out.contains("filename=notes.txt") && out.contains("noon, room 4"), out);

    // The doubled @ fails strict address parsing, so the exception reaches the caller unchanged
    // through the proxy.
    assertThrows(AddressException.class, () -> message.setRecipients(TO, "bob@@example.net"));
  }

  @Test
  void readsRawMessages() throws Exception {
    byte[] raw = RAW.getBytes("US-ASCII");
    // A message parsed from a stream without a folder keeps message number 0; the folder form
    // below carries 7.
    MimeMessage$ff19274a fromSession = mapped(new MimeMessage$ff19274a(SESSION, new ByteArrayInputStream(raw)));
    MimeMessage$ff19274a fromFolder = mapped(new MimeMessage$ff19274a(folder(), new ByteArrayInputStream(raw), 7));
    for (MimeMessage$ff19274a message : Arrays.asList(fromSession, fromFolder)) {
      assertEquals("Raw", message.getSubject());
      assertEquals(new InternetAddress("Alice <alice@example.org>"), message.getFrom()[0]);
      assertArrayEquals(InternetAddress.parse("bob@example.net, carol@example.com"), message.getRecipients(TO));
      assertArrayEquals(new String[] {"one", "two"}, message.getHeader("X-Test"));
      assertEquals("one, two", message.getHeader("X-Test", ", "));
      assertEquals("Body text\r\n", message.getContent());
      // RAW has five header lines (From, To, Subject and X-Test twice), so excluding Subject
      // leaves 4.
      assertEquals(Arrays.asList("Subject: Raw"), Collections.list(message.getMatchingHeaderLines(new String[] {"Subject"})));
      assertEquals(4, Collections.list(message.getNonMatchingHeaderLines(new String[] {"Subject"})).size());
    }
    assertEquals(0, fromSession.getMessageNumber());
    assertEquals(7, fromFolder.getMessageNumber());
  }

  @Test
  void routesMappedMethodsToFns() throws Exception {
    List<Object> seen = new ArrayList<>();
    IFn record = recorder(seen, null);
    // record returns nil, which suits the void setters. getSize returns 4294967298, which is 2^32
    // + 2, and arrives as 2 at the end of this test. The multi-arity getHeader fn serves both
    // overloads from one key.
    MimeMessage$ff19274a message = proxy(
      "getSubject", recorder(seen, "mapped"), "setSubject", record, "setText", record, "setFlag", record,
      "setMessageNumber", record, "getSize", fn("(fn [m] 4294967298)"),
      "getHeader", fn("(fn ([m n] (into-array String [n])) ([m n d] (str n d)))"));
    assertEquals("mapped", message.getSubject());
    message.setSubject("Hi");
    message.setText("a");
    // All setText overloads route to the single "setText" key, and the fn gets each overload's own
    // arguments after the message.
    message.setText("a", "UTF-8");
    message.setText("a", "UTF-8", "html");
    message.setFlag(Flags.Flag.SEEN, true);
    message.setMessageNumber(5);
    // One entry per call shows each mapped fn replaced the whole method without reaching other
    // overloads; setMessageNumber's int arrives boxed as Integer 5.
    assertEquals(Arrays.asList(
      Arrays.asList(message), Arrays.asList(message, "Hi"), Arrays.asList(message, "a"),
      Arrays.asList(message, "a", "UTF-8"), Arrays.asList(message, "a", "UTF-8", "html"),
      Arrays.asList(message, Flags.Flag.SEEN, Boolean.TRUE), Arrays.asList(message, 5)), seen);
    // setHeader is unmapped and uses the real header store. Since setSubject was mapped, no
    // Subject header was ever stored, so X-Own is the only line.
    message.setHeader("X-Own", "kept");
    assertEquals(Arrays.asList("X-Own: kept"), Collections.list(message.getAllHeaderLines()));
    assertArrayEquals(new String[] {"X"}, message.getHeader("X"));
    assertEquals("X;", message.getHeader("X", ";"));
    assertEquals(2, message.getSize());
  }

  @Test
  void changesTheFnMap() throws Exception {
    MimeMessage$ff19274a message = new MimeMessage$ff19274a(SESSION);
    // Before init the map is null, and update merges into it, so it throws NullPointerException.
    assertNull(message.__getClojureFnMappings());
    assertThrows(NullPointerException.class, () -> message.__updateClojureFnMappings((IPersistentMap) RT.map()));
    IPersistentMap map = (IPersistentMap) RT.map("getSubject", fn("(fn [m] \"one\")"), "getSize", fn("(fn [m] 1)"));
    message.__initClojureFnMappings(map);
    // Init keeps the exact map instance given.
    assertSame(map, message.__getClojureFnMappings());
    assertEquals("one", message.getSubject());
    // Update merges: getSubject is replaced, getSize is kept and getLineCount is added, giving 3
    // entries.
    message.__updateClojureFnMappings((IPersistentMap) RT.map(
      "getSubject", fn("(fn [m] \"two\")"), "getLineCount", fn("(fn [m] 3)")));
    assertEquals("two", message.getSubject());
    assertEquals(1, message.getSize());
    assertEquals(3, message.getLineCount());
    assertEquals(3, message.__getClojureFnMappings().count());
  }

  @Test
  void runsInItsHost() throws Exception {
    // Evaluating in namespace postal.message makes proxy name its class in that package, so it
    // yields the same class this test imports. updateMessageID is set in the proxy body,
    // getSubject is added by update-proxy, and proxy-super reaches MimeMessage's own getSubject.
    Object[] result = (Object[]) Clojure.var("clojure.core", "load-string").invoke(
      "(ns postal.message (:import [javax.mail.internet MimeMessage]))"
      + "(let [m (proxy [MimeMessage] [(javax.mail.Session/getInstance (java.util.Properties.))]"
      + "          (updateMessageID [] (.setHeader this \"Message-ID\" \"<fixed@host.test>\")))]"
      + "  (.setSubject m \"Hi\") (.setText m \"Body\")"
      + "  (update-proxy m {\"getSubject\" (fn [this] (str \"[list] \" (proxy-super getSubject)))})"
      + "  (into-array Object [m (set (keys (proxy-mappings m))) (.getSubject m)]))");
    MimeMessage message = (MimeMessage) result[0];
    assertSame(MimeMessage$ff19274a.class, message.getClass());
    assertEquals(RT.set("updateMessageID", "getSubject"), result[1]);
    assertEquals("[list] Hi", result[2]);
    // saveChanges runs the message-ID step, which is now the mapped fn writing a fixed ID.
    message.saveChanges();
    assertEquals("<fixed@host.test>", message.getMessageID());
    assertTrue(written(message).contains("Message-ID: <fixed@host.test>\r\n"));
  }

  @Test
  void replies() throws Exception {
    MimeMessage$ff19274a original = proxy();
    compose(original);
    original.setReplyTo(InternetAddress.parse("list@example.org"));
    // reply(false) addresses only the Reply-To list, drops CC and marks the original ANSWERED.
    Message reply = original.reply(false);
    assertEquals("Re: Plan", reply.getSubject());
    assertArrayEquals(InternetAddress.parse("list@example.org"), reply.getRecipients(TO));
    assertNull(reply.getRecipients(CC));
    assertTrue(original.isSet(Flags.Flag.ANSWERED));

    MimeMessage$ff19274a toAll = proxy();
    compose(toAll);
    // Replying to all puts From and To in TO and keeps CC. The second argument false leaves the
    // ANSWERED flag unset.
    Message replyToAll = toAll.reply(true, false);
    assertArrayEquals(InternetAddress.parse("alice@example.org, bob@example.net, carol@example.com"),
      replyToAll.getRecipients(TO));
    assertArrayEquals(InternetAddress.parse("dave@example.com"), replyToAll.getRecipients(CC));
    assertFalse(toAll.isSet(Flags.Flag.ANSWERED));

    MimeMessage supplied = new MimeMessage(SESSION);
    // The outer fn closes over supplied. reply obtains its new message through createMimeMessage,
    // so the mapped fn returns supplied and reply fills it in.
    MimeMessage$ff19274a mapped = proxy("createMimeMessage", fn("(fn [target] (fn [m s] target))").invoke(supplied));
    compose(mapped);
    assertSame(supplied, mapped.reply(false));
    assertEquals("Re: Plan", supplied.getSubject());
  }

  @Test
  void holdsFolderMessages() throws Exception {
    Folder folder = folder();
    // The folder constructor keeps the folder and number 3. Flags are then held and changed on the
    // message itself, since the folder maps nothing.
    MimeMessage$ff19274a message = mapped(new MimeMessage$ff19274a(folder, 3));
    assertSame(folder, message.getFolder());
    assertEquals(3, message.getMessageNumber());
    message.setFlag(Flags.Flag.SEEN, true);
    message.setFlags(new Flags(Flags.Flag.FLAGGED), true);
    assertTrue(message.isSet(Flags.Flag.SEEN) && message.getFlags().contains(Flags.Flag.FLAGGED));
    message.setFlags(new Flags(Flags.Flag.SEEN), false);
    assertFalse(message.isSet(Flags.Flag.SEEN));
    assertFalse(message.isExpunged());
    message.setExpunged(true);
    assertTrue(message.isExpunged());

    InternetHeaders headers = new InternetHeaders();
    headers.addHeader("Subject", "Held");
    // Headers and body bytes are taken as given, with no parsing of a stream.
    MimeMessage$ff19274a held = mapped(new MimeMessage$ff19274a(folder, headers, "held body".getBytes("US-ASCII"), 4));
    assertEquals("Held", held.getSubject());
    assertEquals("held body", held.getContent());
    assertEquals(4, held.getMessageNumber());
  }

  @Test
  void copiesAMessage() throws Exception {
    MimeMessage source = new MimeMessage(SESSION);
    compose(source);
    String before = written(source);
    // The copy constructor takes the source's content, so edits and saveChanges on the copy leave
    // the source's written bytes as before.
    MimeMessage$ff19274a copy = mapped(new MimeMessage$ff19274a(source));
    assertEquals(before, written(copy));
    copy.setSubject("Changed");
    copy.setText("Other text.");
    copy.saveChanges();
    assertEquals("Changed", copy.getSubject());
    assertEquals(before, written(source));
  }

  @Test
  void matchesSearchTerms() throws Exception {
    MimeMessage$ff19274a message = proxy();
    message.setSubject("Quarterly report");
    // SubjectTerm matches a case-insensitive substring of getSubject, so remapping getSubject
    // changes what match finds.
    assertTrue(message.match(new SubjectTerm("quarterly")));
    assertFalse(message.match(new SubjectTerm("invoice")));
    message.__updateClojureFnMappings((IPersistentMap) RT.map("getSubject", fn("(fn [m] \"Invoice 42\")")));
    assertTrue(message.match(new SubjectTerm("invoice")));
  }

  @Test
  void keepsTheRulesOfMappedResults() throws Exception {
    MimeMessage$ff19274a unmapped = proxy();
    // With clone unmapped, the call reaches Object.clone, and MimeMessage is not Cloneable.
    assertThrows(CloneNotSupportedException.class, unmapped::clone);
    MimeMessage$ff19274a message = proxy(
      "isSet", fn("(fn [m f] nil)"), "getSubject", fn("(fn [m] 42)"), "clone", fn("(fn [m] :copy)"),
      "equals", fn("(fn [m o] true)"), "hashCode", fn("(fn [m] 4294967297)"), "toString", fn("(fn [m] \"msg\")"));
    // nil cannot become a boolean, so unboxing throws NullPointerException, and 42 is not a
    // String, so the cast throws ClassCastException.
    assertThrows(NullPointerException.class, () -> message.isSet(Flags.Flag.SEEN));
    assertThrows(ClassCastException.class, message::getSubject);
    // clone's return type is Object, so the keyword passes through unchanged.
    assertSame(Keyword.intern("copy"), message.clone());
    assertTrue(message.equals(new Object()));
    // 4294967297 is 2^32 + 1; converting it to int keeps the low 32 bits, giving 1, as getSize did
    // with 2.
    assertEquals(1, message.hashCode());
    assertEquals("msg", message.toString());
  }
}
