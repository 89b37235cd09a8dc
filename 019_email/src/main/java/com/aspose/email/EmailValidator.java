package com.aspose.email;

import java.net.InetAddress;

/**
 * Validates email addresses.
 * 
 */
public final class EmailValidator {
    private int timeout;
    private String[] dnsServers;

    public final String[] getDnsServers() {
        return dnsServers;
    }

    public final void setDnsServers(String[] value) {
        dnsServers = value;
    }

    public final int getTimeout() {
        return timeout;
    }

    public final void setTimeout(int value) {
        timeout = value;
    }

    /**
     * Resolves the host name of the given host.
     * @param hostname Host to look up.
     * @param timeout Lookup timeout.
     * @return The resolved host name, or an empty array if the host is unknown.
     */
    private String[] lookupHostNames(String hostname, int timeout) {
        try {
            InetAddress address = InetAddress.getByName(hostname);
            String canonicalHostName = address.getHostName();
            return new String[] { canonicalHostName};
        } catch (java.net.UnknownHostException ex) {
            return new String[] { };
        }
    }

    /**
     * Validates email syntax.
     * 
     * @param address Email address.
     * @param mailAddress Receives the parsed address.
     * @return The resulting code shows the result of validation.
     */

    private ValidationResult validateSyntax(String address, MailAddress[] mailAddress) {
        mailAddress[0] = null;
        try {
            SyntaxValidatingEventArgs e = new SyntaxValidatingEventArgs(address);
            mailAddress[0] = new MailAddress(address);
            if (e.getSkip())
                return e.getResult();

            return new ValidationResult(0);
        } catch (com.aspose.email.system.exceptions.FormatException ignored) {
            return new ValidationResult(-1);
        }
    }

    /**
     * Validates domain.
     * 
     * @param address Email address.
     * @param mailAddress Parsed address.
     * @param mailExchangeServers Receives the found servers.
     * @return The resulting code shows the result of validation.
     */
    private ValidationResult validateDomain(String address, MailAddress mailAddress,
                                            String[][] mailExchangeServers) {
        mailExchangeServers[0] = null;

        try {
            DomainValidatingEventArgs e = new DomainValidatingEventArgs(address, mailAddress);
            if (e.getSkip()) {
                mailExchangeServers[0] = e.getMailExchangeServers();
                return e.getResult();
            }

            mailExchangeServers[0] = lookupHostNames(mailAddress.getHost(), getTimeout());
            if (mailExchangeServers[0] == null || mailExchangeServers[0].length <= 0) {
                return new ValidationResult(-2,
                        new AsposeException(XorStringDecoder.decode(new byte[]{})));
            }

            return new ValidationResult(0);
        } catch (RuntimeException ex) {
            return new ValidationResult(-2, ex);
        }
    }

    /**
     * Validates email syntax and, unless the policy is 0, the domain.
     * 
     * @param address Email address.
     * @param policy Validation policy.
     * @param vResult Receives the result of validation.
     */
    public final void validate(String address, int policy, ValidationResult[] vResult) {

        MailAddress[] mailAddress = new MailAddress[] { null };
        vResult[0] = validateSyntax(address, mailAddress);
        MailAddress mailAddressObj = mailAddress[0];
        if (0 == policy) {
            return;
        }

        if (vResult[0].getReturnCode() != 0) {
            return;
        }

        String[][] mailExchangeServers = new String[][] { null };
        vResult[0] = validateDomain(address, mailAddressObj, mailExchangeServers);
    }

    /**
     * Validates email syntax and domain.
     * 
     * @param source Email address.
     * @param vResult Receives the result of validation.
     */
    public final void validate(String source, ValidationResult[] vResult) {
        validate(source, 1, vResult);
    }
}
