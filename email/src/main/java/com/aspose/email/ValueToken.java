/*
 * A parameter of one fixed kind whose text is given once and unquoted at construction. Five shared
 * instances are built from fixed strings when the class loads.
 */
package com.aspose.email;

class ValueToken extends Parameter
{
    public static final ValueToken Kind1 = new ValueToken(zblm.a(new byte[]{}));
    public static final ValueToken Kind2 = new ValueToken(zblm.a(new byte[]{}));
    public static final ValueToken Kind3 = new ValueToken(zblm.a(new byte[]{}));
    public static final ValueToken Kind4 = new ValueToken(zblm.a(new byte[]{}));
    public static final ValueToken Kind5 = new ValueToken(zblm.a(new byte[]{}));
    
    private final String text;
    
    public ValueToken(final String s) {
        super(Parameter.constant3);
        // Only one pair of surrounding double quotes is removed, so "x" in quotes becomes x, and a
        // null argument stays null.
        this.text = QuoteUtil.unquote(s);
    }
    
    @Override
    protected String getValue() {
        return this.text;
    }
}
