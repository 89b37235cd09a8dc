/*
 * A zhr built with n whose a() returns zib.a, applied once at construction to the given string;
 * two shared instances are created when the class loads.
 */
package com.aspose.email;

class TokenValue extends zhr {
    public static final TokenValue defaultToken = new TokenValue(zbno.a(new byte[]{}));
    public static final TokenValue altToken = new TokenValue(zbno.a(new byte[]{}));
    private final String token;

    public TokenValue(final String value) {
        super(n);
        this.token = zib.a(value);
    }

    @Override
    protected String a() {
        return this.token;
    }
}
