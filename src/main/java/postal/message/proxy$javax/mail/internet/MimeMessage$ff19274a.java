/*
 * Lets a MimeMessage have the methods overridden below replaced at runtime by Clojure functions,
 * while any method left unmapped keeps its JavaMail behavior. All dispatch goes through one shared
 * field, a persistent map from method-name strings to functions, which the three __ methods
 * install, merge into and return. Construction comes first with that field still null, so the
 * object acts as a plain MimeMessage until __initClojureFnMappings installs a map; later
 * __updateClojureFnMappings calls layer more entries on top. Overloads of one name share a single
 * key, so one function must answer every arity and argument type used under that name.
 */
package postal.message.proxy$javax.mail.internet;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Enumeration;

import javax.activation.DataHandler;
import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeMessage;
import javax.mail.search.SearchTerm;

/*
 * Each override looks up a Clojure fn under the method's name in the fn map
 * and calls it with this object and the arguments; without one it falls back
 * to the MimeMessage implementation.
 */
public class MimeMessage$ff19274a
  extends MimeMessage
  implements IProxy
{
  /**
   * Each constructor only forwards to the matching MimeMessage constructor. If that superclass
   * code calls any method overridden below, the map field is still null at that moment, RT.get
   * returns null for a null collection, and the MimeMessage version runs.
   */
  public MimeMessage$ff19274a(Folder folder, InternetHeaders headers, byte[] content, int msgnum)
    throws MessagingException
  {
    super(folder, headers, content, msgnum);
  }
  
  /**
   * If reading the message from the stream leads the superclass to call parse or
   * createInternetHeaders on this object, those calls fall back to MimeMessage, because no map has
   * been installed yet.
   */
  public MimeMessage$ff19274a(Folder folder, InputStream is, int msgnum)
    throws MessagingException
  {
    super(folder, is, msgnum);
  }
  
  public MimeMessage$ff19274a(Folder folder, int msgnum)
  {
    super(folder, msgnum);
  }
  
  public MimeMessage$ff19274a(Session session)
  {
    super(session);
  }
  
  public MimeMessage$ff19274a(Session session, InputStream is)
    throws MessagingException
  {
    super(session, is);
  }
  
  /**
   * The source may itself be such a proxy; any of its methods the copy reads dispatch through the
   * source's own map, not through this object's map, which is still null here.
   */
  public MimeMessage$ff19274a(MimeMessage source)
    throws MessagingException
  {
    super(source);
  }
  
  /**
   * Volatile, so a map installed or merged on one thread is seen by calls on other threads. Each
   * method reads it once into a local, so a concurrent swap cannot mix two maps within a single
   * call. Stays null until __initClojureFnMappings runs.
   */
  private volatile IPersistentMap __clojureFnMap;
  
  /**
   * Replaces the whole map and drops any earlier entries; passing null sends every method back to
   * the MimeMessage behavior.
   */
  public void __initClojureFnMappings(IPersistentMap map)
  {
    this.__clojureFnMap = map;
  }
  
  /**
   * Merges the given entries into the current map via cons, which for a persistent map adds each
   * entry of the argument; a key already present is overwritten and other keys are kept. For
   * example {setSubject f} merged with {setSubject g, getSubject h} leaves g and h. Needs a prior
   * init, since cons is called on the current field value.
   */
  public void __updateClojureFnMappings(IPersistentMap map)
  {
    this.__clojureFnMap = ((IPersistentMap)this.__clojureFnMap.cons(map));
  }
  
  /**
   * Returns the current persistent map itself; persistent maps are immutable, so a caller cannot
   * change dispatch through the returned value, only through the two methods above.
   */
  public IPersistentMap __getClojureFnMappings()
  {
    return this.__clojureFnMap;
  }
  
  /**
   * A mapped fn must return a Boolean: the result is cast and unboxed, so nil fails with a
   * NullPointerException and any other type with a ClassCastException.
   */
  public boolean equals(Object other)
  {
    Object fn = RT.get(this.__clojureFnMap, "equals");
    return fn != null ? ((Boolean)((IFn)fn).invoke(this, other)).booleanValue() : super.equals(other);
  }
  
  /**
   * The key setDescription also serves the two-argument overload below, so a mapped fn is invoked
   * with two or three arguments, the message first, and must support both arities or the missing
   * one fails when called.
   */
  public void setDescription(String description)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setDescription");
    if (fn != null) {
      ((IFn)fn).invoke(this, description);
    } else {
      super.setDescription(description);
    }
  }
  
  /**
   * For void methods the fn's return value is discarded; only its effects on this message or
   * elsewhere count.
   */
  public void setFileName(String filename)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setFileName");
    if (fn != null) {
      ((IFn)fn).invoke(this, filename);
    } else {
      super.setFileName(filename);
    }
  }
  
  public void addHeaderLine(String line)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "addHeaderLine");
    if (fn != null) {
      ((IFn)fn).invoke(this, line);
    } else {
      super.addHeaderLine(line);
    }
  }
  
  /**
   * The fn's result is cast to MimeMessage, so it must return one or nil; nil passes the cast and
   * reaches the caller as null.
   */
  public MimeMessage createMimeMessage(Session session)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "createMimeMessage");
    return fn != null ? (MimeMessage)((IFn)fn).invoke(this, session) : super.createMimeMessage(session);
  }
  
  public String getDisposition()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getDisposition");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.getDisposition();
  }
  
  public void setDisposition(String disposition)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setDisposition");
    if (fn != null) {
      ((IFn)fn).invoke(this, disposition);
    } else {
      super.setDisposition(disposition);
    }
  }
  
  /**
   * Lookup happens on every call, so an entry merged in later takes effect on the next invocation
   * without rebuilding the message.
   */
  public void addHeader(String name, String value)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "addHeader");
    if (fn != null) {
      ((IFn)fn).invoke(this, name, value);
    } else {
      super.addHeader(name, value);
    }
  }
  
  /**
   * Declared public here while MimeMessage declares it protected; Java allows widening access in
   * an override, so outside code can call it through this class.
   */
  public InputStream getContentStream()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getContentStream");
    return fn != null ? (InputStream)((IFn)fn).invoke(this) : super.getContentStream();
  }
  
  public String getEncoding()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getEncoding");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.getEncoding();
  }
  
  /**
   * The fn's result is returned without a cast, so any object, including nil, is passed back as
   * the clone.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    Object fn = RT.get(this.__clojureFnMap, "clone");
    return fn != null ? ((IFn)fn).invoke(this) : super.clone();
  }
  
  /**
   * Shares the writeTo key with the one-argument writeTo further down, so the fn receives either
   * two or three arguments counting the message.
   */
  public void writeTo(OutputStream os, String[] ignoreList)
    throws IOException, MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "writeTo");
    if (fn != null) {
      ((IFn)fn).invoke(this, os, ignoreList);
    } else {
      super.writeTo(os, ignoreList);
    }
  }
  
  /**
   * Three setText overloads share this key and invoke with two, three and four arguments counting
   * the message. A fn written with only one arity does not let the others fall back to
   * MimeMessage; they fail when invoked.
   */
  public void setText(String text, String charset, String subtype)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setText");
    if (fn != null) {
      ((IFn)fn).invoke(this, text, charset, subtype);
    } else {
      super.setText(text, charset, subtype);
    }
  }
  
  /**
   * Any Number result is narrowed with intValue: a Long 7 gives 7, while 4294967303 keeps only its
   * low 32 bits and also gives 7; nil throws a NullPointerException.
   */
  public int getMessageNumber()
  {
    Object fn = RT.get(this.__clojureFnMap, "getMessageNumber");
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.getMessageNumber();
  }
  
  public void setSubject(String subject)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setSubject");
    if (fn != null) {
      ((IFn)fn).invoke(this, subject);
    } else {
      super.setSubject(subject);
    }
  }
  
  /**
   * The one-argument getHeader shares this key but casts the result to String[], so the fn must
   * return a String when called with three arguments and a String array when called with two.
   */
  public String getHeader(String name, String delimiter)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getHeader");
    return fn != null ? (String)((IFn)fn).invoke(this, name, delimiter) : super.getHeader(name, delimiter);
  }
  
  /**
   * The Address[] overload shares this key with the same arity, so the fn gets either a String or
   * an Address array as its third argument and must tell them apart by type.
   */
  public void setRecipients(Message.RecipientType type, String addresses)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setRecipients");
    if (fn != null) {
      ((IFn)fn).invoke(this, type, addresses);
    } else {
      super.setRecipients(type, addresses);
    }
  }
  
  public void setReplyTo(Address[] addresses)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setReplyTo");
    if (fn != null) {
      ((IFn)fn).invoke(this, addresses);
    } else {
      super.setReplyTo(addresses);
    }
  }
  
  /**
   * Exceptions thrown by a mapped fn propagate to the caller unchanged; IFn.invoke declares none,
   * so the throws clause does not limit what can arrive.
   */
  public InputStream getInputStream()
    throws IOException, MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getInputStream");
    return fn != null ? (InputStream)((IFn)fn).invoke(this) : super.getInputStream();
  }
  
  public void setContentMD5(String md5)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setContentMD5");
    if (fn != null) {
      ((IFn)fn).invoke(this, md5);
    } else {
      super.setContentMD5(md5);
    }
  }
  
  /**
   * An array result must be a real Address array at runtime; a Clojure vector or an Object[] fails
   * the cast with a ClassCastException.
   */
  public Address[] getReplyTo()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getReplyTo");
    return fn != null ? (Address[])((IFn)fn).invoke(this) : super.getReplyTo();
  }
  
  public String[] getHeader(String name)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getHeader");
    return fn != null ? (String[])((IFn)fn).invoke(this, name) : super.getHeader(name);
  }
  
  public void setContentLanguage(String[] languages)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setContentLanguage");
    if (fn != null) {
      ((IFn)fn).invoke(this, languages);
    } else {
      super.setContentLanguage(languages);
    }
  }
  
  /**
   * Same narrowing as getMessageNumber: the fn may return any Number, which is cut to an int.
   */
  public int getLineCount()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getLineCount");
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.getLineCount();
  }
  
  /**
   * The result must implement java.util.Enumeration; a Clojure seq or vector does not, so the fn
   * has to return an Enumeration object.
   */
  public Enumeration getAllHeaderLines()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getAllHeaderLines");
    return fn != null ? (Enumeration)((IFn)fn).invoke(this) : super.getAllHeaderLines();
  }
  
  public void setHeader(String name, String value)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setHeader");
    if (fn != null) {
      ((IFn)fn).invoke(this, name, value);
    } else {
      super.setHeader(name, value);
    }
  }
  
  /**
   * The result is cast to String, so a fn returning a non-string throws a ClassCastException
   * wherever the message is turned into text.
   */
  public String toString()
  {
    Object fn = RT.get(this.__clojureFnMap, "toString");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.toString();
  }
  
  public void setDataHandler(DataHandler handler)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setDataHandler");
    if (fn != null) {
      ((IFn)fn).invoke(this, handler);
    } else {
      super.setDataHandler(handler);
    }
  }
  
  /**
   * Both flags are boxed with Boolean.valueOf, so the fn receives Boolean objects. The
   * one-argument reply below shares the key, so the fn is invoked with three or two arguments.
   */
  public Message reply(boolean replyToAll, boolean setAnswered)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "reply");
    return fn != null ? (Message)((IFn)fn).invoke(this, Boolean.valueOf(replyToAll), Boolean.valueOf(setAnswered)) : super.reply(replyToAll, setAnswered);
  }
  
  public String getContentMD5()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getContentMD5");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.getContentMD5();
  }
  
  public Flags getFlags()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getFlags");
    return fn != null ? (Flags)((IFn)fn).invoke(this) : super.getFlags();
  }
  
  public Enumeration getAllHeaders()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getAllHeaders");
    return fn != null ? (Enumeration)((IFn)fn).invoke(this) : super.getAllHeaders();
  }
  
  public String getSubject()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getSubject");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.getSubject();
  }
  
  public Message reply(boolean replyToAll)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "reply");
    return fn != null ? (Message)((IFn)fn).invoke(this, Boolean.valueOf(replyToAll)) : super.reply(replyToAll);
  }
  
  /**
   * Unboxes a Boolean result; nil or a non-Boolean fails instead of being read as false.
   */
  public boolean isExpunged()
  {
    Object fn = RT.get(this.__clojureFnMap, "isExpunged");
    return fn != null ? ((Boolean)((IFn)fn).invoke(this)).booleanValue() : super.isExpunged();
  }
  
  /**
   * Shares the setSubject key with the one-argument form, so the fn gets two or three arguments
   * counting the message.
   */
  public void setSubject(String subject, String charset)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setSubject");
    if (fn != null) {
      ((IFn)fn).invoke(this, subject, charset);
    } else {
      super.setSubject(subject, charset);
    }
  }
  
  public Address[] getRecipients(Message.RecipientType type)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getRecipients");
    return fn != null ? (Address[])((IFn)fn).invoke(this, type) : super.getRecipients(type);
  }
  
  public Address getSender()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getSender");
    return fn != null ? (Address)((IFn)fn).invoke(this) : super.getSender();
  }
  
  public Enumeration getNonMatchingHeaders(String[] names)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getNonMatchingHeaders");
    return fn != null ? (Enumeration)((IFn)fn).invoke(this, names) : super.getNonMatchingHeaders(names);
  }
  
  public String getContentID()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getContentID");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.getContentID();
  }
  
  public Folder getFolder()
  {
    Object fn = RT.get(this.__clojureFnMap, "getFolder");
    return fn != null ? (Folder)((IFn)fn).invoke(this) : super.getFolder();
  }
  
  /**
   * Protected in MimeMessage and widened to public here. Any superclass code that calls
   * updateHeaders on this object lands here as well, so a mapped fn also replaces header updating
   * along those internal paths.
   */
  public void updateHeaders()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "updateHeaders");
    if (fn != null) {
      ((IFn)fn).invoke(this);
    } else {
      super.updateHeaders();
    }
  }
  
  public void removeHeader(String name)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "removeHeader");
    if (fn != null) {
      ((IFn)fn).invoke(this, name);
    } else {
      super.removeHeader(name);
    }
  }
  
  /**
   * When this falls back, super.saveChanges still dispatches its own calls on this object
   * virtually, so entries mapped for updateHeaders or updateMessageID apply inside it.
   */
  public void saveChanges()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "saveChanges");
    if (fn != null) {
      ((IFn)fn).invoke(this);
    } else {
      super.saveChanges();
    }
  }
  
  /**
   * Three setFrom overloads share this key: this one invokes with just the message, while the
   * String and Address forms both invoke with two arguments and can only be told apart by the
   * argument's type.
   */
  public void setFrom()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setFrom");
    if (fn != null) {
      ((IFn)fn).invoke(this);
    } else {
      super.setFrom();
    }
  }
  
  public void setText(String text)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setText");
    if (fn != null) {
      ((IFn)fn).invoke(this, text);
    } else {
      super.setText(text);
    }
  }
  
  public void setText(String text, String charset)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setText");
    if (fn != null) {
      ((IFn)fn).invoke(this, text, charset);
    } else {
      super.setText(text, charset);
    }
  }
  
  /**
   * Returns whatever the fn gives cast to Session; the fallback is the session passed to a Session
   * constructor, if one was used.
   */
  public Session getSession()
  {
    Object fn = RT.get(this.__clojureFnMap, "getSession");
    return fn != null ? (Session)((IFn)fn).invoke(this) : super.getSession();
  }
  
  public String getFileName()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getFileName");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.getFileName();
  }
  
  public DataHandler getDataHandler()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getDataHandler");
    return fn != null ? (DataHandler)((IFn)fn).invoke(this) : super.getDataHandler();
  }
  
  /**
   * The flag is passed through as is and the Boolean result is unboxed, so the fn must return true
   * or false, never nil.
   */
  public boolean isSet(Flags.Flag flag)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "isSet");
    return fn != null ? ((Boolean)((IFn)fn).invoke(this, flag)).booleanValue() : super.isSet(flag);
  }
  
  public void setRecipient(Message.RecipientType type, Address address)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setRecipient");
    if (fn != null) {
      ((IFn)fn).invoke(this, type, address);
    } else {
      super.setRecipient(type, address);
    }
  }
  
  public void addFrom(Address[] addresses)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "addFrom");
    if (fn != null) {
      ((IFn)fn).invoke(this, addresses);
    } else {
      super.addFrom(addresses);
    }
  }
  
  /**
   * One-argument form of writeTo; the same fn handles both forms, so it must accept two and three
   * arguments.
   */
  public void writeTo(OutputStream os)
    throws IOException, MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "writeTo");
    if (fn != null) {
      ((IFn)fn).invoke(this, os);
    } else {
      super.writeTo(os);
    }
  }
  
  /**
   * The primitive argument is boxed with Boolean.valueOf before the call, so the fn sees
   * Boolean.TRUE or Boolean.FALSE.
   */
  public void setExpunged(boolean expunged)
  {
    Object fn = RT.get(this.__clojureFnMap, "setExpunged");
    if (fn != null) {
      ((IFn)fn).invoke(this, Boolean.valueOf(expunged));
    } else {
      super.setExpunged(expunged);
    }
  }
  
  public void setContentID(String cid)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setContentID");
    if (fn != null) {
      ((IFn)fn).invoke(this, cid);
    } else {
      super.setContentID(cid);
    }
  }
  
  public Address[] getFrom()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getFrom");
    return fn != null ? (Address[])((IFn)fn).invoke(this) : super.getFrom();
  }
  
  /**
   * Shares the setContent key with the Multipart overload, so the fn receives three arguments for
   * object plus type and two for a Multipart.
   */
  public void setContent(Object content, String type)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setContent");
    if (fn != null) {
      ((IFn)fn).invoke(this, content, type);
    } else {
      super.setContent(content, type);
    }
  }
  
  /**
   * The int is boxed with Integer.valueOf, so the fn receives an Integer rather than the Long that
   * Clojure number literals produce.
   */
  public void setMessageNumber(int msgnum)
  {
    Object fn = RT.get(this.__clojureFnMap, "setMessageNumber");
    if (fn != null) {
      ((IFn)fn).invoke(this, Integer.valueOf(msgnum));
    } else {
      super.setMessageNumber(msgnum);
    }
  }
  
  /**
   * The result is cast to InternetHeaders; if MimeMessage code builds headers through this method
   * while parsing, a mapped fn takes over that step too.
   */
  public InternetHeaders createInternetHeaders(InputStream is)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "createInternetHeaders");
    return fn != null ? (InternetHeaders)((IFn)fn).invoke(this, is) : super.createInternetHeaders(is);
  }
  
  public void addRecipient(Message.RecipientType type, Address address)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "addRecipient");
    if (fn != null) {
      ((IFn)fn).invoke(this, type, address);
    } else {
      super.addRecipient(type, address);
    }
  }
  
  /**
   * Same key and arity as the String overload of setRecipients, so one fn receives both, told
   * apart only by the type of its third argument.
   */
  public void setRecipients(Message.RecipientType type, Address[] addresses)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setRecipients");
    if (fn != null) {
      ((IFn)fn).invoke(this, type, addresses);
    } else {
      super.setRecipients(type, addresses);
    }
  }
  
  public Date getReceivedDate()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getReceivedDate");
    return fn != null ? (Date)((IFn)fn).invoke(this) : super.getReceivedDate();
  }
  
  public InputStream getRawInputStream()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getRawInputStream");
    return fn != null ? (InputStream)((IFn)fn).invoke(this) : super.getRawInputStream();
  }
  
  public Enumeration getMatchingHeaders(String[] names)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getMatchingHeaders");
    return fn != null ? (Enumeration)((IFn)fn).invoke(this, names) : super.getMatchingHeaders(names);
  }
  
  /**
   * Another of the three setFrom overloads; see the no-argument form for how one fn must cover
   * them all.
   */
  public void setFrom(String address)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setFrom");
    if (fn != null) {
      ((IFn)fn).invoke(this, address);
    } else {
      super.setFrom(address);
    }
  }
  
  public void setFrom(Address address)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setFrom");
    if (fn != null) {
      ((IFn)fn).invoke(this, address);
    } else {
      super.setFrom(address);
    }
  }
  
  public String getDescription()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getDescription");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.getDescription();
  }
  
  public Date getSentDate()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getSentDate");
    return fn != null ? (Date)((IFn)fn).invoke(this) : super.getSentDate();
  }
  
  public void setSentDate(Date date)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setSentDate");
    if (fn != null) {
      ((IFn)fn).invoke(this, date);
    } else {
      super.setSentDate(date);
    }
  }
  
  /**
   * The mime type string is passed unchanged and the Boolean result unboxed; nil or a non-Boolean
   * fails rather than meaning no match.
   */
  public boolean isMimeType(String mimeType)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "isMimeType");
    return fn != null ? ((Boolean)((IFn)fn).invoke(this, mimeType)).booleanValue() : super.isMimeType(mimeType);
  }
  
  /**
   * The content is returned without a cast, so the fn may return any object, including nil.
   */
  public Object getContent()
    throws IOException, MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getContent");
    return fn != null ? ((IFn)fn).invoke(this) : super.getContent();
  }
  
  public String getContentType()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getContentType");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.getContentType();
  }
  
  public void updateMessageID()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "updateMessageID");
    if (fn != null) {
      ((IFn)fn).invoke(this);
    } else {
      super.updateMessageID();
    }
  }
  
  public Address[] getAllRecipients()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getAllRecipients");
    return fn != null ? (Address[])((IFn)fn).invoke(this) : super.getAllRecipients();
  }
  
  public void setDescription(String description, String charset)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setDescription");
    if (fn != null) {
      ((IFn)fn).invoke(this, description, charset);
    } else {
      super.setDescription(description, charset);
    }
  }
  
  /**
   * Same int narrowing as getMessageNumber and getLineCount; a nil result throws a
   * NullPointerException.
   */
  public int getSize()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getSize");
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.getSize();
  }
  
  public String getMessageID()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getMessageID");
    return fn != null ? (String)((IFn)fn).invoke(this) : super.getMessageID();
  }
  
  /**
   * The set flag is boxed with Boolean.valueOf while the Flags.Flag is passed as is.
   */
  public void setFlag(Flags.Flag flag, boolean set)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setFlag");
    if (fn != null) {
      ((IFn)fn).invoke(this, flag, Boolean.valueOf(set));
    } else {
      super.setFlag(flag, set);
    }
  }
  
  public String[] getContentLanguage()
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getContentLanguage");
    return fn != null ? (String[])((IFn)fn).invoke(this) : super.getContentLanguage();
  }
  
  public void setContent(Multipart mp)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setContent");
    if (fn != null) {
      ((IFn)fn).invoke(this, mp);
    } else {
      super.setContent(mp);
    }
  }
  
  /**
   * The fn's Number result is narrowed with intValue. equals and hashCode have separate keys, so
   * mapping one without the other leaves the other on MimeMessage behavior.
   */
  public int hashCode()
  {
    Object fn = RT.get(this.__clojureFnMap, "hashCode");
    return fn != null ? ((Number)((IFn)fn).invoke(this)).intValue() : super.hashCode();
  }
  
  /**
   * Protected in MimeMessage and public here. During a stream constructor the map is still null,
   * so only calls made after __initClojureFnMappings reach a mapped fn.
   */
  public void parse(InputStream is)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "parse");
    if (fn != null) {
      ((IFn)fn).invoke(this, is);
    } else {
      super.parse(is);
    }
  }
  
  /**
   * The Address[] overload of addRecipients shares this key and arity, so the fn must inspect the
   * type of its third argument.
   */
  public void addRecipients(Message.RecipientType type, String addresses)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "addRecipients");
    if (fn != null) {
      ((IFn)fn).invoke(this, type, addresses);
    } else {
      super.addRecipients(type, addresses);
    }
  }
  
  public Enumeration getNonMatchingHeaderLines(String[] names)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getNonMatchingHeaderLines");
    return fn != null ? (Enumeration)((IFn)fn).invoke(this, names) : super.getNonMatchingHeaderLines(names);
  }
  
  /**
   * The SearchTerm is passed to the fn unchanged, and the result must be a Boolean to unbox.
   */
  public boolean match(SearchTerm term)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "match");
    return fn != null ? ((Boolean)((IFn)fn).invoke(this, term)).booleanValue() : super.match(term);
  }
  
  public Enumeration getMatchingHeaderLines(String[] names)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "getMatchingHeaderLines");
    return fn != null ? (Enumeration)((IFn)fn).invoke(this, names) : super.getMatchingHeaderLines(names);
  }
  
  public void setSender(Address address)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setSender");
    if (fn != null) {
      ((IFn)fn).invoke(this, address);
    } else {
      super.setSender(address);
    }
  }
  
  /**
   * The boolean is boxed before the call, so the fn receives the Flags object and a Boolean.
   */
  public void setFlags(Flags flags, boolean set)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "setFlags");
    if (fn != null) {
      ((IFn)fn).invoke(this, flags, Boolean.valueOf(set));
    } else {
      super.setFlags(flags, set);
    }
  }
  
  /**
   * Last of the overloads sharing a key; a fn mapped under addRecipients replaces both forms at
   * once, never just one.
   */
  public void addRecipients(Message.RecipientType type, Address[] addresses)
    throws MessagingException
  {
    Object fn = RT.get(this.__clojureFnMap, "addRecipients");
    if (fn != null) {
      ((IFn)fn).invoke(this, type, addresses);
    } else {
      super.addRecipients(type, addresses);
    }
  }
}
