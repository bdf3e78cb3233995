;; Builds a message with the proxy class and writes it to standard output; nothing is sent.
;; Arguments: from, to (comma-separated), subject, body.
(ns postal.message
  (:import [java.util Properties UUID]
           [javax.mail Message$RecipientType Session]
           [javax.mail.internet InternetAddress MimeMessage]))

(let [[from to subject body] *command-line-args*
      session (Session/getInstance (Properties.))
      msg (proxy [MimeMessage] [session]
            (updateMessageID []
              (let [address (.getAddress ^InternetAddress (first (.getFrom this)))
                    domain (subs address (inc (.lastIndexOf address "@")))]
                (.setHeader this "Message-ID" (str "<" (UUID/randomUUID) "@" domain ">")))))]
  (.setFrom msg from)
  (.setRecipients msg Message$RecipientType/TO to)
  (.setSubject msg subject)
  (.setText msg body)
  (.saveChanges msg)
  (println (.getName (class msg)))
  (flush)
  (.writeTo msg System/out)
  (.flush System/out))
