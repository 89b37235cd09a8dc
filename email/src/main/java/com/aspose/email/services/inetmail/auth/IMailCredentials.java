package com.aspose.email.services.inetmail.auth;

import java.util.Properties;

/**
 * Authentication strategy interface.
 * Implementations control how credentials are applied to mail protocol properties.
 */
public interface IMailCredentials {
    String getUsername();
    String getSecret();
    /**
     * Each apply method adds protocol-specific entries to the given Properties in place.
     */
    void applySmtpProperties(Properties props);
    void applyImapProperties(Properties props);
    void applyPop3Properties(Properties props);
}
