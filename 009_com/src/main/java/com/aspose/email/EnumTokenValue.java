/*
 * A zhr built with o whose a() returns the result of zib.a, applied once at construction to the
 * given string; three shared instances are created when the class loads.
 */
package com.aspose.email;

class EnumTokenValue extends zhr {
    public static final EnumTokenValue tokenFirst = new EnumTokenValue(zbno.a(new byte[]{}));
    public static final EnumTokenValue tokenSecond = new EnumTokenValue(zbno.a(new byte[]{}));
    public static final EnumTokenValue tokenThird = new EnumTokenValue(zbno.a(new byte[]{}));
    private final String token;

    public EnumTokenValue(final String value) {
        super(o);
        this.token = zib.a(value);
    }

    @Override
    protected String a() {
        return this.token;
    }
}
