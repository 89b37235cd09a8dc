/*
 * Builds SMTP, IMAP and POP3 clients by trying the jakarta.mail-based implementation first and
 * falling back to the javax.mail-based one. Each public create method calls its private Jakarta
 * helper, then its Javax helper, and returns the first non-null result, logging the choice at info
 * level. A helper returns null only when building its client raises a LinkageError, which is how a
 * mail library missing from the classpath shows up at runtime. If both helpers return null, an
 * IllegalStateException is thrown. No state is kept besides the logger, so the methods can be
 * called in any order.
 */
package com.aspose.email.services.inetmail;

import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.logging.LoggerFactory;
import com.aspose.email.services.inetmail.auth.IMailCredentials;
import com.aspose.email.services.inetmail.jakarta.client.JakartaImapClient;
import com.aspose.email.services.inetmail.jakarta.client.JakartaPop3Client;
import com.aspose.email.services.inetmail.jakarta.client.JakartaSmtpClient;
import com.aspose.email.services.inetmail.javax.client.JavaxImapClient;
import com.aspose.email.services.inetmail.javax.client.JavaxPop3Client;
import com.aspose.email.services.inetmail.javax.client.JavaxSmtpClient;

/**
 * Auto-detects Jakarta Mail 2.x (jakarta.mail) or javax.mail 1.6.x
 * by probing the classpath. Returns the first found implementation.
 */
public final class MailClientAutoDetect {

    /**
     * Shared by all methods: the chosen library is logged at info level and each failed probe at
     * debug level.
     */
    private static final Logger log = LoggerFactory.getLogger(MailClientAutoDetect.class);

    /**
     * Private so the class cannot be instantiated; only the static factory methods are used.
     */
    private MailClientAutoDetect() {}

    /**
     * Passes all six arguments unchanged to whichever builder links; nothing is validated at this
     * level.
     */
    public static ISmtpClient createSmtp(String host, int port, SecurityType security,
                                         IMailCredentials credentials, int connectTimeoutMs, int readTimeoutMs) {
        // Trying Jakarta first sets the precedence: when both libraries are present, the javax
        // client is never built.
        ISmtpClient client = createJakartaSmtp(host, port, security, credentials, connectTimeoutMs, readTimeoutMs);
        if (client != null) {
            log.info("SMTP auto-detected: jakarta.mail 2.x");
            return client;
        }
        // Reached only when the Jakarta helper returned null, that is, when it hit a LinkageError.
        client = createJavaxSmtp(host, port, security, credentials, connectTimeoutMs, readTimeoutMs);
        if (client != null) {
            log.info("SMTP auto-detected: javax.mail 1.6.x");
            return client;
        }
        // Both probes failed to link; this unchecked exception propagates through the client
        // builder's build() to its caller.
        throw new IllegalStateException(
                "No Jakarta Mail found on classpath. Add internet-mail-jakarta (jakarta.mail 2.x) "
                + "or internet-mail-javax (javax.mail 1.6.x).");
    }

    /**
     * Same two-step order as createSmtp, applied to IMAP; the failure message names the two
     * modules without their library versions.
     */
    public static IImapClient createImap(String host, int port, SecurityType security,
                                         IMailCredentials credentials, int connectTimeoutMs, int readTimeoutMs) {
        IImapClient client = createJakartaImap(host, port, security, credentials, connectTimeoutMs, readTimeoutMs);
        if (client != null) {
            log.info("IMAP auto-detected: jakarta.mail 2.x");
            return client;
        }
        client = createJavaxImap(host, port, security, credentials, connectTimeoutMs, readTimeoutMs);
        if (client != null) {
            log.info("IMAP auto-detected: javax.mail 1.6.x");
            return client;
        }
        throw new IllegalStateException(
                "No Jakarta Mail found on classpath. Add internet-mail-jakarta or internet-mail-javax.");
    }

    /**
     * Same two-step order as createSmtp, applied to POP3.
     */
    public static IPop3Client createPop3(String host, int port, SecurityType security,
                                         IMailCredentials credentials, int connectTimeoutMs, int readTimeoutMs) {
        IPop3Client client = createJakartaPop3(host, port, security, credentials, connectTimeoutMs, readTimeoutMs);
        if (client != null) {
            log.info("POP3 auto-detected: jakarta.mail 2.x");
            return client;
        }
        client = createJavaxPop3(host, port, security, credentials, connectTimeoutMs, readTimeoutMs);
        if (client != null) {
            log.info("POP3 auto-detected: javax.mail 1.6.x");
            return client;
        }
        throw new IllegalStateException(
                "No Jakarta Mail found on classpath. Add internet-mail-jakarta or internet-mail-javax.");
    }

    /**
     * Only a LinkageError, such as NoClassDefFoundError when the jakarta.mail classes cannot be
     * loaded, becomes null. Any other exception thrown by the builder chain or by build(), for
     * example a validation error, is not caught here. It propagates and does not trigger the javax
     * fallback.
     */
    private static ISmtpClient createJakartaSmtp(String host, int port, SecurityType security,
                                                  IMailCredentials credentials, int connectTimeoutMs, int readTimeoutMs) {
        try {
            return JakartaSmtpClient.builder()
                    .host(host).port(port).security(security)
                    .credentials(credentials)
                    .connectTimeout(connectTimeoutMs).readTimeout(readTimeoutMs)
                    .build();
        } catch (LinkageError e) {
            // Logged only at debug level, because the public method then logs the final outcome at
            // info level or throws.
            log.debug("jakarta.mail not available for SMTP: {}", e.getMessage());
            // A null tells the public method to try the next library.
            return null;
        }
    }

    /**
     * Counterpart of createJakartaSmtp using the javax.mail-based builder; a null from here means
     * neither library linked.
     */
    private static ISmtpClient createJavaxSmtp(String host, int port, SecurityType security,
                                                IMailCredentials credentials, int connectTimeoutMs, int readTimeoutMs) {
        try {
            return JavaxSmtpClient.builder()
                    .host(host).port(port).security(security)
                    .credentials(credentials)
                    .connectTimeout(connectTimeoutMs).readTimeout(readTimeoutMs)
                    .build();
        } catch (LinkageError e) {
            log.debug("javax.mail not available for SMTP: {}", e.getMessage());
            return null;
        }
    }

    /**
     * Same probe as createJakartaSmtp for IMAP; only LinkageError is turned into null.
     */
    private static IImapClient createJakartaImap(String host, int port, SecurityType security,
                                                  IMailCredentials credentials, int connectTimeoutMs, int readTimeoutMs) {
        try {
            return JakartaImapClient.builder()
                    .host(host).port(port).security(security)
                    .credentials(credentials)
                    .connectTimeout(connectTimeoutMs).readTimeout(readTimeoutMs)
                    .build();
        } catch (LinkageError e) {
            log.debug("jakarta.mail not available for IMAP: {}", e.getMessage());
            return null;
        }
    }

    /**
     * javax.mail-based IMAP probe; a null from here makes createImap throw.
     */
    private static IImapClient createJavaxImap(String host, int port, SecurityType security,
                                                IMailCredentials credentials, int connectTimeoutMs, int readTimeoutMs) {
        try {
            return JavaxImapClient.builder()
                    .host(host).port(port).security(security)
                    .credentials(credentials)
                    .connectTimeout(connectTimeoutMs).readTimeout(readTimeoutMs)
                    .build();
        } catch (LinkageError e) {
            log.debug("javax.mail not available for IMAP: {}", e.getMessage());
            return null;
        }
    }

    /**
     * Same probe as createJakartaSmtp for POP3; only LinkageError is turned into null.
     */
    private static IPop3Client createJakartaPop3(String host, int port, SecurityType security,
                                                  IMailCredentials credentials, int connectTimeoutMs, int readTimeoutMs) {
        try {
            return JakartaPop3Client.builder()
                    .host(host).port(port).security(security)
                    .credentials(credentials)
                    .connectTimeout(connectTimeoutMs).readTimeout(readTimeoutMs)
                    .build();
        } catch (LinkageError e) {
            log.debug("jakarta.mail not available for POP3: {}", e.getMessage());
            return null;
        }
    }

    /**
     * javax.mail-based POP3 probe; a null from here makes createPop3 throw.
     */
    private static IPop3Client createJavaxPop3(String host, int port, SecurityType security,
                                                IMailCredentials credentials, int connectTimeoutMs, int readTimeoutMs) {
        try {
            return JavaxPop3Client.builder()
                    .host(host).port(port).security(security)
                    .credentials(credentials)
                    .connectTimeout(connectTimeoutMs).readTimeout(readTimeoutMs)
                    .build();
        } catch (LinkageError e) {
            log.debug("javax.mail not available for POP3: {}", e.getMessage());
            return null;
        }
    }
}
