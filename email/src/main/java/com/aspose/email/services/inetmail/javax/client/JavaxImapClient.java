/*
 * Talks to an IMAP server through javax.mail while keeping one Store connection that ensureStore
 * opens on first use and replaces whenever it finds it disconnected. The Builder gathers host,
 * port, security mode, credentials and timeouts, build checks host and credentials, and the
 * constructor turns them into mail.imap.* properties for a Session made once per client.
 * listFolders and any other caller of ensureStore share that Store. close disconnects it without
 * clearing the field, so a later ensureStore call connects again.
 */
package com.aspose.email.services.inetmail.javax.client;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.email.services.inetmail.IImapClient;
import com.aspose.email.services.inetmail.IImapFolderClient;
import com.aspose.email.services.inetmail.MailClientException;
import com.aspose.email.services.inetmail.SecurityType;
import com.aspose.email.services.inetmail.auth.IMailCredentials;
import com.aspose.email.services.inetmail.javax.JavaxMailConverter;
import com.aspose.email.services.inetmail.javax.api.JavaxImapFolderClient;
import com.aspose.email.services.inetmail.model.ImapFolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;

/**
 * javax.mail-backed IMAP client.
 * One persistent Store connection is kept alive across calls.
 */
public final class JavaxImapClient implements IImapClient {

    private static final Logger log = LoggerFactory.getLogger(JavaxImapClient.class);

    private final String host;
    private final int port;
    private final SecurityType securityType;
    private final IMailCredentials credentials;
    private final Session session;
    /**
     * Current connection, null until the first ensureStore call; it is only read or replaced under
     * the instance lock that ensureStore and close hold.
     */
    private Store store;

    private JavaxImapClient(Builder builder) {
        this.host = builder.hostName;
        this.port = builder.portNumber;
        this.securityType = builder.securityType;
        this.credentials = builder.mailCredentials;

        Properties props = new Properties();
        props.put("mail.imap.host", host);
        props.put("mail.imap.port", String.valueOf(port));
        props.put("mail.imap.connectiontimeout", String.valueOf(builder.connectTimeoutMs));
        props.put("mail.imap.timeout", String.valueOf(builder.readTimeoutMs));
        // A security type other than SSL or STARTTLS, including a null one passed to security(),
        // adds no TLS property and leaves the connection unencrypted. With starttls.required,
        // javax.mail refuses to go on if the server does not offer the upgrade.
        if (securityType == SecurityType.SSL) {
            props.put("mail.imap.ssl.enable", "true");
        } else if (securityType == SecurityType.STARTTLS) {
            props.put("mail.imap.starttls.enable", "true");
            props.put("mail.imap.starttls.required", "true");
        }
        // Runs after the connection and TLS keys are set, so any key placed here by the
        // credentials replaces an earlier value under the same name.
        credentials.applyImapProperties(props);
        this.session = Session.getInstance(props);
    }

    @Override
    public IImapFolderClient folder(String name) {
        return new JavaxImapFolderClient(this, name);
    }

    @Override
    public List<ImapFolder> listFolders() throws MailClientException {
        try {
            Store s = ensureStore();
            // The "*" pattern matches across hierarchy levels, so nested folders come back
            // alongside top-level ones; a server with no folders yields an empty list.
            Folder[] folders = s.getDefaultFolder().list("*");
            List<ImapFolder> result = new java.util.ArrayList<ImapFolder>(folders.length);
            for (Folder f : folders) {
                result.add(JavaxMailConverter.fromFolder(f));
            }
            return result;
        } catch (MessagingException ex) {
            throw new MailClientException("listFolders", ex);
        }
    }

    /**
     * Synchronized so two callers racing on a dropped connection do not each open a Store and
     * overwrite each other. A dropped Store is replaced by a new one from the session rather than
     * reconnected.
     */
    public synchronized Store ensureStore() throws MessagingException {
        if (store == null || !store.isConnected()) {
            // Every security type uses the "imap" protocol so the mail.imap.* properties apply;
            // SSL is enabled through mail.imap.ssl.enable.
            String proto = "imap";
            log.info("Connecting javax IMAP {}://{}:{}", proto, host, port);
            store = session.getStore(proto);
            store.connect(host, port, credentials.getUsername(), credentials.getSecret());
        }
        return store;
    }

    @Override
    public synchronized void close() throws IOException {
        // Does nothing when no connection was ever made or it already dropped; a failing close is
        // reported as MailClientException.
        if (store != null && store.isConnected()) {
            try {
                store.close();
            } catch (MessagingException ex) {
                throw new MailClientException("close IMAP", ex);
            }
        }
    }

    public static Builder builder() { return new Builder(); }

    /**
     * Defaults are port 993 with SSL, plus a 30 s connect and 60 s read timeout given in
     * milliseconds. starttls() changes only the mode, so the port stays 993 unless port() is also
     * called.
     */
    public static final class Builder {
        private String hostName;
        private int portNumber = 993;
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

        /**
         * Only the host (non-null and non-empty) and the credentials are checked; port and timeout
         * values pass through unvalidated.
         */
        public JavaxImapClient build() {
            if (hostName == null || hostName.isEmpty()) throw new IllegalStateException("IMAP host must be set");
            if (mailCredentials == null) throw new IllegalStateException("credentials must be set");
            return new JavaxImapClient(this);
        }
    }
}
