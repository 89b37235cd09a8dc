package com.aspose.email.services.inetmail.jakarta.client;

import com.aspose.email.internal.logging.LogFactory;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.services.inetmail.ISmtpClient;
import com.aspose.email.services.inetmail.MailClientException;
import com.aspose.email.services.inetmail.SecurityType;
import com.aspose.email.services.inetmail.auth.IMailCredentials;
import com.aspose.email.services.inetmail.jakarta.JakartaMailConverter;
import com.aspose.email.services.inetmail.model.InetMessage;

import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.MimeMessage;

import java.io.IOException;
import java.util.Properties;

/**
 * SMTP client implementation using jakarta.mail.
 * <p>
 * This class connects to an SMTP server and sends {@link InetMessage} objects
 * as MIME messages. Supports SSL, STARTTLS, and plain connections.
 * <p>
 * It is constructed using the fluent builder:
 * <pre>{@code
 * ISmtpClient client = JakartaSmtpClient.builder()
 *     .host("smtp.example.com")
 *     .port(587)
 *     .starttls()
 *     .credentials(creds)
 *     .build();
 * }</pre>
 * <p>
 * A connection is opened and closed for each send; {@link #close()} does nothing.
 */
public final class JakartaSmtpClient implements ISmtpClient {
    private static final Logger log = LogFactory.getLogger(JakartaSmtpClient.class);

    private final String host;
    private final int port;
    private final IMailCredentials credentials;
    private final Session session;

    /**
     * The security type only shapes the session properties and is not kept as a field.
     */
    private JakartaSmtpClient(Builder b) {
        this.host = b.host;
        this.port = b.port;
        this.credentials = b.credentials;

        Properties props = new Properties();
        props.put("mail.smtp.host", this.host);
        props.put("mail.smtp.port", String.valueOf(this.port));
        props.put("mail.smtp.connectiontimeout", String.valueOf(b.connectTimeoutMs));
        props.put("mail.smtp.timeout", String.valueOf(b.readTimeoutMs));

        // SSL uses TLS from connect. With STARTTLS required, sending fails rather than continuing
        // in plain text. NONE and any other value add no TLS keys.
        switch (b.security) {
            case SSL:
                props.put("mail.smtp.ssl.enable", "true");
                break;
            case STARTTLS:
                props.put("mail.smtp.starttls.enable", "true");
                props.put("mail.smtp.starttls.required", "true");
                break;
            case NONE:
            default:
                break;
        }
        // Runs after the keys above, so a key the credentials also set replaces that value.
        credentials.applySmtpProperties(props);
        this.session = Session.getInstance(props);
    }

    @Override
    public void send(InetMessage message) throws MailClientException {
        // Declared outside try so finally can close it whether connect or send fails.
        Transport tr = null;
        try {
            // Converted before connecting, so a conversion failure never opens a connection.
            MimeMessage mime = JakartaMailConverter.toMimeMessage(message, session);
            // Always the smtp protocol. SSL comes from mail.smtp.ssl.enable, which is why every
            // key uses the mail.smtp prefix.
            tr = session.getTransport("smtp");
            tr.connect(host, port, credentials.getUsername(), credentials.getSecret());
            // Recipients come from the message's own To, Cc and Bcc headers, not from a separate
            // list.
            tr.sendMessage(mime, mime.getAllRecipients());
            log.log("Sent via jakarta.mail SMTP: {}", mime.getSubject());
        } catch (MessagingException e) {
            throw new MailClientException("send via SMTP", e);
        } finally {
            if (tr != null) {
                // Close failures are swallowed so they never replace the send result or its
                // exception.
                try { tr.close(); } catch (MessagingException ignored) {}
            }
        }
    }

    @Override
    public void close() throws IOException {
        // SMTP connections are per-send in this implementation; nothing to release.
    }

    /** @return a new Builder to construct a JakartaSmtpClient. */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fluent builder for {@link JakartaSmtpClient}.
     */
    public static final class Builder {
        private String host;
        /**
         * 587 goes with the STARTTLS default. Choosing ssl() does not change it, so set the port
         * as well.
         */
        private int port = 587;
        private SecurityType security = SecurityType.STARTTLS;
        private IMailCredentials credentials;
        private int connectTimeoutMs = 30_000;
        private int readTimeoutMs = 60_000;

        private Builder() {}

        /**
         * Sets the SMTP server host name.
         * @param host the host (e.g. "smtp.gmail.com").
         * @return this builder.
         */
        public Builder host(String host) { this.host = host; return this; }
        /**
         * Sets the SMTP server port.
         * @param port the port (default: 587).
         * @return this builder.
         */
        public Builder port(int port) { this.port = port; return this; }
        /**
         * Sets the security type (NONE, SSL, or STARTTLS).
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
         * Sets no security (plain connection).
         * @return this builder.
         */
        public Builder noSecurity() { return security(SecurityType.NONE); }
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
         * Builds the {@link JakartaSmtpClient} instance.
         * @return a new JakartaSmtpClient.
         * @throws IllegalStateException if host or credentials are missing.
         */
        public JakartaSmtpClient build() {
            // The constructor dereferences credentials, so both checks must pass before it runs.
            if (host == null || host.isEmpty())
                throw new IllegalStateException("SMTP host must be set");
            if (credentials == null)
                throw new IllegalStateException("credentials must be set");
            return new JakartaSmtpClient(this);
        }
    }
}
