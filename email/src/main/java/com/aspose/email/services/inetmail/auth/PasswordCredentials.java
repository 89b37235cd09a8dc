package com.aspose.email.services.inetmail.auth;

import java.util.Properties;

/** Simple username/password authentication. */
public final class PasswordCredentials implements IMailCredentials {
    private final String username;
    private final String password;

    /**
     * Neither value is checked for null; both are returned as given by the getters.
     */
    public PasswordCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    public String getUsername() { return username; }

    @Override
    public String getSecret() { return password; }

    @Override
    public void applySmtpProperties(Properties props) {
        // Turns on SMTP authentication for the mail session; the IMAP and POP3 variants below add
        // nothing.
        props.put("mail.smtp.auth", "true");
    }

    @Override
    public void applyImapProperties(Properties props) {
        // No additional properties needed for password auth on IMAP
    }

    @Override
    public void applyPop3Properties(Properties props) {
        // No additional properties needed for password auth on POP3
    }
}
