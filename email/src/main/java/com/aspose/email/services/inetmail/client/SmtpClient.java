/*
 * Provides an SMTP client configured through a builder. It chooses its implementation once, at
 * build time, through MailClientAutoDetect. Sending and closing are forwarded to that
 * implementation. build() requires a host and credentials; everything else keeps its default or
 * the value set on the builder.
 */
package com.aspose.email.services.inetmail.client;

import com.aspose.email.services.inetmail.ISmtpClient;
import com.aspose.email.services.inetmail.MailClientAutoDetect;
import com.aspose.email.services.inetmail.MailClientException;
import com.aspose.email.services.inetmail.SecurityType;
import com.aspose.email.services.inetmail.auth.IMailCredentials;
import com.aspose.email.services.inetmail.model.InetMessage;

import java.io.Closeable;
import java.io.IOException;

/**
 * SMTP client that auto-detects Jakarta Mail 2.x or javax.mail 1.6.x at runtime.
 * Delegates to the implementation found on the classpath.
 */
public final class SmtpClient implements ISmtpClient, Closeable {

    private final ISmtpClient delegate;

    /**
     * The classpath probe runs here, so a missing mail library shows up as an
     * IllegalStateException thrown from Builder.build().
     */
    private SmtpClient(Builder builder) {
        this.delegate = MailClientAutoDetect.createSmtp(
                builder.host, builder.port, builder.security, builder.credentials,
                builder.connectTimeoutMs, builder.readTimeoutMs);
    }

    @Override
    public void send(InetMessage message) throws MailClientException {
        // The message goes to the delegate as given; its exceptions reach the caller unchanged.
        delegate.send(message);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String host;
        private int port = 587;
        private SecurityType security = SecurityType.STARTTLS;
        private IMailCredentials credentials;
        /**
         * Values are in milliseconds: 30000 is 30 seconds to connect and 60000 is 60 seconds per
         * read.
         */
        private int connectTimeoutMs = 30000;
        private int readTimeoutMs = 60000;

        private Builder() {}

        public Builder host(String host) { this.host = host; return this; }
        public Builder port(int port) { this.port = port; return this; }
        public Builder security(SecurityType s) { this.security = s; return this; }
        public Builder ssl() { this.security = SecurityType.SSL; return this; }
        public Builder starttls() { this.security = SecurityType.STARTTLS; return this; }
        /**
         * Only the SMTP builder has this shortcut; it selects a plain-text connection.
         */
        public Builder noSecurity() { this.security = SecurityType.NONE; return this; }
        public Builder credentials(IMailCredentials creds) { this.credentials = creds; return this; }
        public Builder connectTimeout(int ms) { this.connectTimeoutMs = ms; return this; }
        public Builder readTimeout(int ms) { this.readTimeoutMs = ms; return this; }

        public SmtpClient build() {
            if (host == null || host.isEmpty()) {
                throw new IllegalStateException("SMTP host must be set");
            }
            if (credentials == null) {
                throw new IllegalStateException("credentials must be set");
            }
            return new SmtpClient(this);
        }
    }
}
