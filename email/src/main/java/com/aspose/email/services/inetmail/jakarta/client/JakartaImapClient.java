package com.aspose.email.services.inetmail.jakarta.client;

import com.aspose.email.internal.logging.LogFactory;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.services.inetmail.IImapClient;
import com.aspose.email.services.inetmail.IImapFolderClient;
import com.aspose.email.services.inetmail.MailClientException;
import com.aspose.email.services.inetmail.SecurityType;
import com.aspose.email.services.inetmail.auth.IMailCredentials;
import com.aspose.email.services.inetmail.jakarta.JakartaMailConverter;
import com.aspose.email.services.inetmail.jakarta.api.JakartaImapFolderClient;
import com.aspose.email.services.inetmail.model.ImapFolder;

import jakarta.mail.Folder;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Store;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * IMAP client implementation using jakarta.mail.
 * <p>
 * This class connects to an IMAP server, optionally using SSL or STARTTLS,
 * and gives access to its folders via Jakarta Mail.
 * <p>
 * It is constructed using the fluent builder:
 * <pre>{@code
 * IImapClient client = JakartaImapClient.builder()
 *     .host("imap.example.com")
 *     .port(993)
 *     .security(SecurityType.SSL)
 *     .credentials(creds)
 *     .build();
 * }</pre>
 * <p>
 * {@link #close()} disconnects from the server.
 */
public final class JakartaImapClient implements IImapClient {
    private static final Logger log = LogFactory.getLogger(JakartaImapClient.class);

    private final String host;
    private final int port;
    private final SecurityType security;
    private final IMailCredentials credentials;
    private final Session session;

    private Store store;

    /**
     * Creates a session private to this client from the builder's values. No connection is made
     * until ensureStore is first called.
     */
    private JakartaImapClient(Builder b) {
        this.host = b.host;
        this.port = b.port;
        this.security = b.security;
        this.credentials = b.credentials;

        Properties props = new Properties();
        props.put("mail.imap.host", this.host);
        props.put("mail.imap.port", String.valueOf(this.port));
        props.put("mail.imap.connectiontimeout", String.valueOf(b.connectTimeoutMs));
        props.put("mail.imap.timeout", String.valueOf(b.readTimeoutMs));
        // SSL uses TLS from the first byte. STARTTLS is marked required, so the connection fails
        // instead of staying in plain text when the server offers no upgrade. Any other security
        // value adds neither key.
        if (this.security == SecurityType.SSL) {
            props.put("mail.imap.ssl.enable", "true");
        } else if (this.security == SecurityType.STARTTLS) {
            props.put("mail.imap.starttls.enable", "true");
            props.put("mail.imap.starttls.required", "true");
        }
        // Runs after the keys above, so any key the credentials also set replaces that value.
        credentials.applyImapProperties(props);
        this.session = Session.getInstance(props);
    }

    @Override
    public IImapFolderClient folder(String name) {
        // Only wraps the name; no server round trip happens here.
        return new JakartaImapFolderClient(this, name);
    }

    @Override
    public List<ImapFolder> listFolders() throws MailClientException {
        try {
            // "*" matches folders at every level of the hierarchy, not only the top one. Connects
            // first if needed, and an empty answer gives an empty list.
            Folder[] folders = ensureStore().getDefaultFolder().list("*");
            List<ImapFolder> out = new ArrayList<>(folders.length);
            for (Folder f : folders) {
                out.add(JakartaMailConverter.fromFolder(f));
            }
            return out;
        } catch (MessagingException e) {
            throw new MailClientException("listFolders", e);
        }
    }

    /**
     * Connects lazily and reuses the store while it stays connected. After close or a dropped
     * connection, a new Store is taken from the session and logged in again. It locks on this, as
     * close does, so the two never interleave.
     */
    public Store ensureStore() throws MessagingException {
        synchronized (this) {
            if (store != null && store.isConnected()) return store;
            // Every security type uses the imap provider, which reads the mail.imap keys set
            // above. SSL and the STARTTLS upgrade both come from the session properties.
            String protocol = "imap";
            log.log("Connecting jakarta IMAP {}://{}:{}", protocol, host, port);
            store = session.getStore(protocol);
            store.connect(host, port, credentials.getUsername(), credentials.getSecret());
            return store;
        }
    }

    @Override
    public synchronized void close() throws IOException {
        // Fields are kept, so a later ensureStore call connects again.
        if (store != null && store.isConnected()) {
            try {
                store.close();
            } catch (MessagingException e) {
                throw new MailClientException("close IMAP", e);
            }
        }
    }

    /** @return a new Builder to construct a JakartaImapClient. */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fluent builder for {@link JakartaImapClient}.
     */
    public static final class Builder {
        private String host;
        /**
         * 993 matches the SSL default. Choosing STARTTLS does not change it, so set the port as
         * well.
         */
        private int port = 993;
        private SecurityType security = SecurityType.SSL;
        private IMailCredentials credentials;
        /**
         * 30 s to connect and 60 s per read, passed to the session as millisecond strings.
         */
        private int connectTimeoutMs = 30_000;
        private int readTimeoutMs = 60_000;

        private Builder() {}

        /**
         * Sets the IMAP server host name.
         * @param host the host (e.g. "imap.gmail.com").
         * @return this builder.
         */
        public Builder host(String host) { this.host = host; return this; }
        /**
         * Sets the IMAP server port.
         * @param port the port (default: 993).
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
         * Builds the {@link JakartaImapClient} instance.
         * @return a new JakartaImapClient.
         * @throws IllegalStateException if host or credentials are missing.
         */
        public JakartaImapClient build() {
            // The constructor dereferences credentials, so both checks must pass before it runs.
            if (host == null || host.isEmpty())
                throw new IllegalStateException("IMAP host must be set");
            if (credentials == null)
                throw new IllegalStateException("credentials must be set");
            return new JakartaImapClient(this);
        }
    }
}
