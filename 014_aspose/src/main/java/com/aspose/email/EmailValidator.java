package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Class for the validation of an e-mail address.
 */
public final class EmailValidator {
    /**
     * The list of domain name servers.
     */
    private String[] dnsServers;

    /**
     * The connection timeout.
     */
    private int timeout;

    /**
     * Gets the list of domain name servers.
     *
     * @return The domain name servers, or null.
     */
    public final String[] getDnsServers() {
        return dnsServers;
    }

    /**
     * Sets the list of domain name servers.
     */
    public final void setDnsServers(String[] value) {
        dnsServers = value;
    }

    /**
     * Gets the connection timeout.
     *
     * @return The connection timeout.
     */
    public final int getTimeout() {
        return timeout;
    }

    /**
     * Sets the connection timeout.
     */
    public final void setTimeout(int value) {
        timeout = value;
    }

    /**
     * Resolves the specified host and returns its host name.
     * If the host cannot be resolved, the method returns an empty array.
     * The timeout value is not used.
     *
     * @param query Host to resolve.
     * @param timeout Connection timeout value.
     * @return String array with the host name, or an empty array.
     */
    private String[] reverseLookup(String query, int timeout) {
        try {
            InetAddress inetAddress = InetAddress.getByName(query);
            String hostName = inetAddress.getHostName();
            return new String[]{hostName};
        } catch (UnknownHostException e) {
            return new String[]{};
        }

    }

    /**
     * Support function. Validates syntax of an e-mail address.
     *
     * @param emailAddress String representation of an e-mail address.
     * @param email The parsed e-mail address of type
     * @return Information about e-mail address syntax validation result.
     */
    private ValidationResult validateSyntax(String emailAddress, MailAddress[] email) {
        email[0] = null;
        try {
            SyntaxValidatingEventArgs eventArgs = new SyntaxValidatingEventArgs(emailAddress);
            email[0] = new MailAddress(emailAddress);
            final SyntaxValidatingEventArgs[] tempVar = new SyntaxValidatingEventArgs[]{eventArgs};
            eventArgs = tempVar[0];

            if (eventArgs.getSkip()) {
                return eventArgs.getResult();
            }

            return new ValidationResult(0);
        } catch (FormatException tmp) {
            return new ValidationResult(-1);
        }

    }

    /**
     * Support function. Validates a domain name of a specified e-mail address.
     *
     * @param emailAddress String representation of an e-mail address.
     * @param email The parsed e-mail address.
     * @param mailExchangeServers The collection of mail exchange servers returned by the host lookup.
     * @return Information about domain name validation result.
     */
    private ValidationResult validateDomain(String emailAddress, MailAddress email, String[][] mailExchangeServers) {
        mailExchangeServers[0] = null;
        try {
            DomainValidatingEventArgs eventArgs = new DomainValidatingEventArgs(emailAddress, email);
            final DomainValidatingEventArgs[] tempVar = new DomainValidatingEventArgs[]{eventArgs};
            eventArgs = tempVar[0];
            if (eventArgs.getSkip()) {
                mailExchangeServers[0] = eventArgs.getMailExchangeServers();
                return eventArgs.getResult();
            }

            mailExchangeServers[0] = reverseLookup(email.getHost(), this.timeout);

            if ((mailExchangeServers[0] == null) || (mailExchangeServers[0].length <= 0)) {
                return new ValidationResult(-2,
                        new AsposeException(ResourceStringReader.decodeString(new byte[]{})));
            }

            return new ValidationResult(0);
        } catch (RuntimeException ex) {
            return new ValidationResult(-2, ex);
        }

    }

    /**
     * Validates an e-mail address with specified policy: perform more detailed or more faster check.
     *
     * @param mailAddress String representation of an e-mail address.
     * @param policy The policy type. 0 checks the syntax only; other values also validate the domain.
     * @param result Information about result of the e-mail address validation.
     */
    public final void validate(String mailAddress, int policy, ValidationResult[] result) {
        MailAddress[] email = {null};
        result[0] = validateSyntax(mailAddress, email);
        MailAddress emailMail = email[0];

        if (0 == policy) {
            return;
        }

        if (result[0].getReturnCode() != 0) {
            return;
        }

        result[0] = validateDomain(mailAddress, emailMail, new String[][]{null});

    }


    /**
     * Validates an e-mail address.
     *
     * @param mailAddress String representation of an e-mail address.
     * @param result Information about result of the e-mail address validation.
     */
    public final void validate(String mailAddress, ValidationResult[] result) {
        validate(mailAddress, 1, result);
    }
}
