/*
 * Provides an IMAP client configured through a builder. It chooses its implementation once, at
 * build time, through MailClientAutoDetect and then forwards every call to it. build() checks the
 * host and credentials, and the private constructor hands all six settings to the detector. Folder
 * access, listing and closing go straight to the delegate, so their results and exceptions come
 * from the delegate.
 */
package com.aspose.email.services.inetmail.client;

import com.aspose.email.services.inetmail.IImapClient;
import com.aspose.email.services.inetmail.IImapFolderClient;
import com.aspose.email.services.inetmail.MailClientAutoDetect;
import com.aspose.email.services.inetmail.MailClientException;
import com.aspose.email.services.inetmail.SecurityType;
import com.aspose.email.services.inetmail.auth.IMailCredentials;
import com.aspose.email.services.inetmail.model.ImapFolder;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/**
 * IMAP client that auto-detects Jakarta Mail 2.x or javax.mail 1.6.x at runtime.
 */
public final class ImapClient implements IImapClient, Closeable {

    /**
     * Set once at construction and final, so every call on this client reaches the same
     * implementation.
     */
    private final IImapClient delegate;

    /**
     * Runs the classpath probe here, so a missing mail library shows up as an
     * IllegalStateException thrown from Builder.build().
     */
    private ImapClient(Builder builder) {
        this.delegate = MailClientAutoDetect.createImap(
                builder.host, builder.port, builder.security, builder.credentials,
                builder.connectTimeoutMs, builder.readTimeoutMs);
    }

    @Override
    public IImapFolderClient folder(String folderName) {
        return delegate.folder(folderName);
    }

    @Override
    public List<ImapFolder> listFolders() throws MailClientException {
        return delegate.listFolders();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String host;
        /**
         * Port 993 is paired with implicit TLS; starttls() changes only the mode and leaves the
         * port at 993 unless port() is also called.
         */
        private int port = 993;
        private SecurityType security = SecurityType.SSL;
        private IMailCredentials credentials;
        /**
         * Values are in milliseconds: 30000 is 30 seconds to connect and 60000 is 60 seconds per
         * read. No range check is applied.
         */
        private int connectTimeoutMs = 30000;
        private int readTimeoutMs = 60000;

        private Builder() {}

        public Builder host(String host) { this.host = host; return this; }
        public Builder port(int port) { this.port = port; return this; }
        public Builder security(SecurityType s) { this.security = s; return this; }
        public Builder ssl() { this.security = SecurityType.SSL; return this; }
        public Builder starttls() { this.security = SecurityType.STARTTLS; return this; }
        public Builder credentials(IMailCredentials creds) { this.credentials = creds; return this; }
        public Builder connectTimeout(int ms) { this.connectTimeoutMs = ms; return this; }
        public Builder readTimeout(int ms) { this.readTimeoutMs = ms; return this; }

        /**
         * Only the host (non-null and non-empty) and the credentials (non-null) are checked; port,
         * security and timeouts are passed on exactly as set.
         */
        public ImapClient build() {
            if (host == null || host.isEmpty()) {
                throw new IllegalStateException("IMAP host must be set");
            }
            if (credentials == null) {
                throw new IllegalStateException("credentials must be set");
            }
            return new ImapClient(this);
        }
    }
}
