package com.aspose.email.internal.auth;

/**
 * Builds the NTLM security context of one sign-in exchange from the user's credential.
 */
public final class AuthContextBuilder
{
    /** How the context is used: over a connection (tokens exchanged in order on one connection). */
    public enum ConnectionType
    {
        CONNECTION_ORIENTED
    }

    private final ConnectionType type;
    private final String target;
    private final String domain;
    private final String userName;
    private final String password;

    /**
     * @param type The use of the context.
     * @param target The server (host) name, may be null.
     * @param domain The user's domain, may be null.
     * @param userName The user name.
     * @param password The password.
     */
    public AuthContextBuilder(ConnectionType type, String target, String domain, String userName, String password)
    {
        this.type = type;
        this.target = target;
        this.domain = domain;
        this.userName = userName;
        this.password = password;
    }

    public AuthContext build()
    {
        return new AuthContext(target, domain, userName, password);
    }
}
