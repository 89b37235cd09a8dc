/*
 * Sends messages over SMTP through javax.mail, converting each InetMessage to a MimeMessage and
 * opening, using and closing a fresh Transport for every send. The Builder sets host, port,
 * security mode, credentials and timeouts, and the constructor writes them as mail.smtp.*
 * properties into a Session made once per client. No connection outlives a send, so close has
 * nothing to release.
 */
package com.aspose.email.services.inetmail.javax.client;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.email.services.inetmail.ISmtpClient;
import com.aspose.email.services.inetmail.MailClientException;
import com.aspose.email.services.inetmail.SecurityType;
import com.aspose.email.services.inetmail.auth.IMailCredentials;
import com.aspose.email.services.inetmail.javax.JavaxMailConverter;
import com.aspose.email.services.inetmail.model.InetMessage;

import java.io.IOException;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

/**
 * javax.mail-backed SMTP client.
 * Opens a new {@link Transport} per send.
 */
public final class JavaxSmtpClient implements ISmtpClient {

    private static final Logger log = LoggerFactory.getLogger(JavaxSmtpClient.class);

    private final String host;
    private final int port;
    private final IMailCredentials credentials;
    private final Session session;

    private JavaxSmtpClient(Builder b) {
        this.host = b.hostName; this.port = b.portNumber; this.credentials = b.mailCredentials;

        Properties props = new Properties();
        props.put("mail.smtp.host", host);
        props.put("mail.smtp.port", String.valueOf(port));
        props.put("mail.smtp.connectiontimeout", String.valueOf(b.connectTimeoutMs));
        props.put("mail.smtp.timeout", String.valueOf(b.readTimeoutMs));
        // A null security type throws NullPointerException at this switch, where the IMAP and POP3
        // if-chains would just skip TLS. NONE takes the default branch and adds no TLS keys.
        switch (b.securityType) {
            case SSL: props.put("mail.smtp.ssl.enable", "true"); break;
            case STARTTLS:
                props.put("mail.smtp.starttls.enable", "true");
                props.put("mail.smtp.starttls.required", "true");
                break;
            default: break;
        }
        // Applied last so that keys added by the credentials override earlier ones with the same
        // name.
        credentials.applySmtpProperties(props);
        this.session = Session.getInstance(props);
    }

    @Override
    public void send(InetMessage message) throws MailClientException {
        Transport transport = null;
        try {
            // Conversion happens before connecting, so a message that cannot be built fails
            // without opening a connection, and transport stays null for the finally block.
            MimeMessage mm = JavaxMailConverter.toMimeMessage(message, session);
            transport = session.getTransport("smtp");
            transport.connect(host, port, credentials.getUsername(), credentials.getSecret());
            // Recipients come from the converted message's own address headers, not from a
            // separate list.
            transport.sendMessage(mm, mm.getAllRecipients());
            log.info("Sent via javax.mail SMTP: {}", mm.getSubject());
        } catch (MessagingException e) {
            throw new MailClientException("send via SMTP", e);
        } finally {
            if (transport != null) {
                // Close failures are swallowed so they never hide a successful send or the
                // exception already being thrown.
                try { transport.close(); } catch (MessagingException ignored) {}
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Transports are opened per send; nothing persistent to close.
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String hostName;
        private int portNumber = 587;
        private SecurityType securityType = SecurityType.STARTTLS;
        private IMailCredentials mailCredentials;
        private int connectTimeoutMs = 30_000;
        private int readTimeoutMs = 60_000;

        private Builder() {}

        public Builder host(String v) { this.hostName = v; return this; }
        public Builder port(int v) { this.portNumber = v; return this; }
        public Builder security(SecurityType v) { this.securityType = v; return this; }
        public Builder ssl() { this.securityType = SecurityType.SSL; return this; }
        public Builder starttls() { this.securityType = SecurityType.STARTTLS; return this; }
        public Builder noSecurity() { this.securityType = SecurityType.NONE; return this; }
        public Builder credentials(IMailCredentials v) { this.mailCredentials = v; return this; }
        public Builder connectTimeout(int v) { this.connectTimeoutMs = v; return this; }
        public Builder readTimeout(int v) { this.readTimeoutMs = v; return this; }

        public JavaxSmtpClient build() {
            if (hostName == null || hostName.isEmpty()) throw new IllegalStateException("SMTP host must be set");
            if (mailCredentials == null) throw new IllegalStateException("credentials must be set");
            return new JavaxSmtpClient(this);
        }
    }
}
