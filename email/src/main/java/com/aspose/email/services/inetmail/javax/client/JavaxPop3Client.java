/*
 * Reads and deletes INBOX messages on a POP3 server through javax.mail, keeping one Store and its
 * INBOX Folder open across calls. Every message operation goes through ensureInbox, which connects
 * on first use or after a drop and opens INBOX read-write. Messages are addressed by their POP3
 * message number, starting at 1. deleteMessage only marks a message; the removal happens when
 * close closes the folder with expunge before it disconnects the store. The Builder and
 * constructor mirror the IMAP client but write mail.pop3.* properties.
 */
package com.aspose.email.services.inetmail.javax.client;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.email.services.inetmail.IPop3Client;
import com.aspose.email.services.inetmail.MailClientException;
import com.aspose.email.services.inetmail.SecurityType;
import com.aspose.email.services.inetmail.auth.IMailCredentials;
import com.aspose.email.services.inetmail.javax.JavaxMailConverter;
import com.aspose.email.services.inetmail.model.InetMessage;
import com.aspose.email.services.inetmail.model.InetMessageInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.FetchProfile;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;

/** javax.mail-backed POP3 client. Single Store/Folder pair kept open across calls. */
public final class JavaxPop3Client implements IPop3Client {

    private static final Logger log = LoggerFactory.getLogger(JavaxPop3Client.class);

    private final String host;
    private final int port;
    private final SecurityType securityType;
    private final IMailCredentials credentials;
    private final Session session;
    private Store store;
    /**
     * INBOX of the current store. It is reset whenever the store reconnects, so a folder tied to
     * the old connection is never reused.
     */
    private Folder folder;

    private JavaxPop3Client(Builder b) {
        this.host = b.hostName; this.port = b.portNumber;
        this.securityType = b.securityType; this.credentials = b.mailCredentials;

        Properties props = new Properties();
        props.put("mail.pop3.host", host);
        props.put("mail.pop3.port", String.valueOf(port));
        props.put("mail.pop3.connectiontimeout", String.valueOf(b.connectTimeoutMs));
        props.put("mail.pop3.timeout", String.valueOf(b.readTimeoutMs));
        if (securityType == SecurityType.SSL) {
            props.put("mail.pop3.ssl.enable", "true");
        } else if (securityType == SecurityType.STARTTLS) {
            props.put("mail.pop3.starttls.enable", "true");
            props.put("mail.pop3.starttls.required", "true");
        }
        credentials.applyPop3Properties(props);
        this.session = Session.getInstance(props);
    }

    @Override
    public int getMessageCount() throws MailClientException {
        try {
            Folder inbox = ensureInbox();
            return inbox.getMessageCount();
        } catch (MessagingException e) { throw new MailClientException("getMessageCount", e); }
    }

    @Override
    public List<InetMessageInfo> listMessages() throws MailClientException {
        try {
            Folder inbox = ensureInbox();
            Message[] messages = inbox.getMessages();
            // An empty mailbox returns at once and skips the fetch round trip.
            if (messages.length == 0) return new java.util.ArrayList<InetMessageInfo>();
            // Prefetching envelope headers and sizes for all messages in one fetch lets the
            // converter read them without a server request for each message.
            FetchProfile fp = new FetchProfile();
            fp.add(FetchProfile.Item.ENVELOPE);
            fp.add(FetchProfile.Item.SIZE);
            inbox.fetch(messages, fp);
            List<InetMessageInfo> out = new java.util.ArrayList<InetMessageInfo>(messages.length);
            for (Message m : messages) {
                out.add(JavaxMailConverter.fromEnvelope(m, m.getMessageNumber()));
            }
            return out;
        } catch (MessagingException e) { throw new MailClientException("listMessages", e); }
    }

    @Override
    public InetMessage getMessage(int messageNumber) throws MailClientException {
        try {
            Folder inbox = ensureInbox();
            // The cast relies on the POP3 provider handing out MimeMessage instances. A
            // MessagingException below means retrieval failed, while an IOException comes from
            // reading content during conversion.
            MimeMessage mm = (MimeMessage) inbox.getMessage(messageNumber);
            return JavaxMailConverter.fromMimeMessage(messageNumber, mm);
        } catch (MessagingException e) {
            throw new MailClientException("getMessage #" + messageNumber, e);
        } catch (IOException e) {
            throw new MailClientException("parse message #" + messageNumber, e);
        }
    }

    @Override
    public void deleteMessage(int messageNumber) throws MailClientException {
        try {
            Folder inbox = ensureInbox();
            Message m = inbox.getMessage(messageNumber);
            // This only flags the message; POP3 removes it when close closes the folder with
            // expunge. A reconnect in between opens a fresh folder, so marks made on the old one
            // do not carry over.
            m.setFlag(Flags.Flag.DELETED, true);
        } catch (MessagingException e) {
            throw new MailClientException("deleteMessage #" + messageNumber, e);
        }
    }

    @Override
    public synchronized void close() throws IOException {
        // The folder is closed first with expunge=true so flagged messages are removed. A failure
        // there is ignored so that the store still gets closed.
        if (folder != null && folder.isOpen()) {
            try { folder.close(true); } catch (MessagingException ignored) {}
        }
        if (store != null && store.isConnected()) {
            try {
                store.close();
                log.info("POP3 disconnected from {}", host);
            } catch (MessagingException e) { throw new MailClientException("close POP3", e); }
        }
    }

    private synchronized Folder ensureInbox() throws MessagingException {
        if (store == null || !store.isConnected()) {
            String proto = "pop3";
            log.info("Connecting javax POP3 {}://{}:{}", proto, host, port);
            store = session.getStore(proto);
            store.connect(host, port, credentials.getUsername(), credentials.getSecret());
            folder = null;
        }
        if (folder == null || !folder.isOpen()) {
            folder = store.getFolder("INBOX");
            // READ_WRITE is required for DELETED flags to be set and then applied on close.
            folder.open(Folder.READ_WRITE);
        }
        return folder;
    }

    public static Builder builder() { return new Builder(); }

    /**
     * Same defaults as the IMAP builder except port 995, the usual POP3-over-SSL port.
     */
    public static final class Builder {
        private String hostName;
        private int portNumber = 995;
        private SecurityType securityType = SecurityType.SSL;
        private IMailCredentials mailCredentials;
        private int connectTimeoutMs = 30_000;
        private int readTimeoutMs = 60_000;

        private Builder() {}

        public Builder host(String v) { this.hostName = v; return this; }
        public Builder port(int v) { this.portNumber = v; return this; }
        public Builder security(SecurityType v) { this.securityType = v; return this; }
        public Builder ssl() { this.securityType = SecurityType.SSL; return this; }
        public Builder starttls() { this.securityType = SecurityType.STARTTLS; return this; }
        public Builder credentials(IMailCredentials v) { this.mailCredentials = v; return this; }
        public Builder connectTimeout(int v) { this.connectTimeoutMs = v; return this; }
        public Builder readTimeout(int v) { this.readTimeoutMs = v; return this; }

        public JavaxPop3Client build() {
            if (hostName == null || hostName.isEmpty()) throw new IllegalStateException("POP3 host must be set");
            if (mailCredentials == null) throw new IllegalStateException("credentials must be set");
            return new JavaxPop3Client(this);
        }
    }
}
