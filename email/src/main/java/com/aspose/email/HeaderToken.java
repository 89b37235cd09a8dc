/*
 * A HeaderField whose value is a private string that setValue and getValue read and write
 * directly, with literalX always passed to the superclass. PRIMARY and SECONDARY are shared
 * instances built from zblm.a strings.
 */
package com.aspose.email;

class HeaderToken extends HeaderField {
    public static final HeaderToken PRIMARY    = new HeaderToken(zblm.a(new byte[]{}));
    public static final HeaderToken SECONDARY  = new HeaderToken(zblm.a(new byte[]{}));

    public HeaderToken() {

        super(literalX);
    }
    
    public HeaderToken(final String s) {

        super(literalX);
        value = s;
    }
    
    public HeaderToken(final NamedValueList valueContext, final String s) {

        super(literalX, valueContext);
        value = s;
    }

    @Override
    protected void setValue(final String s) {

        value = s;
    }

    @Override
    protected String getValue() {
        return value;
    }

    private String value;
}
