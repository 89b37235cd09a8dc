package com.aspose.email.services.inetmail.jakarta.client;

import com.aspose.email.internal.logging.LogFactory;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.services.inetmail.IPop3Client;
import com.aspose.email.services.inetmail.MailClientException;
import com.aspose.email.services.inetmail.SecurityType;
import com.aspose.email.services.inetmail.auth.IMailCredentials;
import com.aspose.email.services.inetmail.jakarta.JakartaMailConverter;
import com.aspose.email.services.inetmail.model.InetMessage;
import com.aspose.email.services.inetmail.model.InetMessageInfo;

import jakarta.mail.FetchProfile;
import jakarta.mail.Flags;
import jakarta.mail.Folder;
import jakarta.mail.Message;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Store;
import jakarta.mail.internet.MimeMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * POP3 client implementation using jakarta.mail.
 * <p>
 * This class connects to a POP3 server, optionally using SSL or STARTTLS,
 * and lists, fetches and deletes messages of the INBOX via Jakarta Mail.
 * <p>
 * It is constructed using the fluent builder:
 * <pre>{@code
 * IPop3Client client = JakartaPop3Client.builder()
 *     .host("pop.example.com")
 *     .port(995)
 *     .security(SecurityType.SSL)
 *     .credentials(creds)
 *     .build();
 * }</pre>
 * <p>
 * {@link #close()} disconnects from the server.
 */
public final class JakartaPop3Client implements IPop3Client {
    private static final Logger log = LogFactory.getLogger(JakartaPop3Client.class);

    private final String host;
    private final int port;
    private final SecurityType security;
    private final IMailCredentials credentials;
    private final Session session;

    private Store store;
    private Folder inbox;

    /**
     * Creates a session private to this client. Nothing connects until openInbox is first called.
     */
    private JakartaPop3Client(Builder b) {
        this.host = b.host;
        this.port = b.port;
        this.security = b.security;
        this.credentials = b.credentials;

        Properties props = new Properties();
        props.put("mail.pop3.host", this.host);
        props.put("mail.pop3.port", String.valueOf(this.port));
        props.put("mail.pop3.connectiontimeout", String.valueOf(b.connectTimeoutMs));
        props.put("mail.pop3.timeout", String.valueOf(b.readTimeoutMs));
        // STARTTLS is marked required, so login never proceeds over plain text when the upgrade is
        // missing. Other values add no TLS key.
        if (this.security == SecurityType.SSL) {
            props.put("mail.pop3.ssl.enable", "true");
        } else if (this.security == SecurityType.STARTTLS) {
            props.put("mail.pop3.starttls.enable", "true");
            props.put("mail.pop3.starttls.required", "true");
        }
        // Runs last, so a key the credentials also set replaces the value above.
        credentials.applyPop3Properties(props);
        this.session = Session.getInstance(props);
    }

    @Override
    public int getMessageCount() throws MailClientException {
        try {
            Folder f = openInbox();
            return f.getMessageCount();
        } catch (MessagingException e) {
            throw new MailClientException("getMessageCount", e);
        }
    }

    @Override
    public List<InetMessageInfo> listMessages() throws MailClientException {
        try {
            Folder f = openInbox();
            Message[] msgs = f.getMessages();
            // Skips the fetch on an empty mailbox and returns a new mutable list.
            if (msgs.length == 0) return new ArrayList<>();

            // Loads envelope headers and sizes for all messages in one fetch, instead of one
            // request per message during conversion.
            FetchProfile fp = new FetchProfile();
            fp.add(FetchProfile.Item.ENVELOPE);
            fp.add(FetchProfile.Item.SIZE);
            f.fetch(msgs, fp);

            List<InetMessageInfo> out = new ArrayList<>(msgs.length);
            for (Message m : msgs) {
                // The message number is the sequence number that getMessage and deleteMessage
                // expect for the currently open inbox.
                out.add(JakartaMailConverter.fromEnvelope(m, m.getMessageNumber()));
            }
            return out;
        } catch (MessagingException e) {
            throw new MailClientException("listMessages", e);
        }
    }

    @Override
    public InetMessage getMessage(int seq) throws MailClientException {
        try {
            Folder f = openInbox();
            // Numbers are 1-based, from 1 to getMessageCount().
            Message m = f.getMessage(seq);
            // The POP3 provider returns MimeMessage instances. IOException comes from reading the
            // content during conversion.
            return JakartaMailConverter.fromMimeMessage(seq, (MimeMessage) m);
        } catch (MessagingException e) {
            throw new MailClientException("getMessage #" + seq, e);
        } catch (IOException e) {
            throw new MailClientException("parse message #" + seq, e);
        }
    }

    @Override
    public void deleteMessage(int seq) throws MailClientException {
        try {
            Folder f = openInbox();
            Message m = f.getMessage(seq);
            // Only marks the message; it is removed when close expunges the inbox.
            m.setFlag(Flags.Flag.DELETED, true);
        } catch (MessagingException e) {
            throw new MailClientException("deleteMessage #" + seq, e);
        }
    }

    @Override
    public synchronized void close() throws IOException {
        // The inbox closes before the store so flagged deletions are committed while the
        // connection is still up. Its failure is ignored so the store is still closed.
        if (inbox != null && inbox.isOpen()) {
            try {
                // expunge=true: messages flagged as deleted are removed
                inbox.close(true);
            } catch (MessagingException ignored) {
            }
        }
        // Fields are kept, so a later call reconnects through openInbox.
        if (store != null && store.isConnected()) {
            try {
                store.close();
                log.log("POP3 disconnected from {}", host);
            } catch (MessagingException e) {
                throw new MailClientException("close POP3", e);
            }
        }
    }

    /**
     * Connects and opens INBOX on demand, reusing both while they stay alive. It shares the lock
     * with close, so close never runs in the middle of a reconnect.
     */
    private synchronized Folder openInbox() throws MessagingException {
        if (store == null || !store.isConnected()) {
            // The "pop3" provider reads the mail.pop3.* keys set above; SSL comes from
            // mail.pop3.ssl.enable.
            String protocol = "pop3";
            log.log("Connecting jakarta POP3 {}://{}:{}", protocol, host, port);
            store = session.getStore(protocol);
            store.connect(host, port, credentials.getUsername(), credentials.getSecret());
            // A folder from the old store is useless on the new connection, so it is reopened
            // below.
            inbox = null;
        }
        if (inbox == null || !inbox.isOpen()) {
            inbox = store.getFolder("INBOX");
            // READ_WRITE is needed for DELETED flags to take effect when the inbox closes.
            inbox.open(Folder.READ_WRITE);
        }
        return inbox;
    }

    /** @return a new Builder to construct a JakartaPop3Client. */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fluent builder for {@link JakartaPop3Client}.
     */
    public static final class Builder {
        private String host;
        /**
         * 995 matches the SSL default. Choosing STARTTLS does not change it.
         */
        private int port = 995;
        private SecurityType security = SecurityType.SSL;
        private IMailCredentials credentials;
        private int connectTimeoutMs = 30_000;
        private int readTimeoutMs = 60_000;

        private Builder() {}

        /**
         * Sets the POP3 server host name.
         * @param host the host (e.g. "pop.gmail.com").
         * @return this builder.
         */
        public Builder host(String host) { this.host = host; return this; }
        /**
         * Sets the POP3 server port.
         * @param port the port (default: 995).
         * @return this builder.
         */
        public Builder port(int port) { this.port = port; return this; }
        /**
         * Sets the security type.
         * @param s the security type.
         * @return this builder.
         */
        public Builder security(SecurityType s) { this.security = s; return this; }
        /**
         * Sets SSL as the security type.
         * @return this builder.
         */
        public Builder ssl() { return security(SecurityType.SSL); }
        /**
         * Sets STARTTLS as the security type.
         * @return this builder.
         */
        public Builder starttls() { return security(SecurityType.STARTTLS); }
        /**
         * Sets the login credentials.
         * @param creds the credentials.
         * @return this builder.
         */
        public Builder credentials(IMailCredentials creds) { this.credentials = creds; return this; }
        /**
         * Sets the connection timeout in milliseconds.
         * @param ms the timeout in milliseconds.
         * @return this builder.
         */
        public Builder connectTimeout(int ms) { this.connectTimeoutMs = ms; return this; }
        /**
         * Sets the read timeout in milliseconds.
         * @param ms the timeout in milliseconds.
         * @return this builder.
         */
        public Builder readTimeout(int ms) { this.readTimeoutMs = ms; return this; }

        /**
         * Builds the {@link JakartaPop3Client} instance.
         * @return a new JakartaPop3Client.
         * @throws IllegalStateException if host or credentials are missing.
         */
        public JakartaPop3Client build() {
            if (host == null || host.isEmpty())
                throw new IllegalStateException("POP3 host must be set");
            if (credentials == null)
                throw new IllegalStateException("credentials must be set");
            return new JakartaPop3Client(this);
        }
    }
}
