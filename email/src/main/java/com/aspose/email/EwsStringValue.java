/*
 * A HeaderField that carries one string under a kind shared by every instance, with five
 * predefined shared instances.
 */
package com.aspose.email;

class EwsStringValue extends HeaderField {
    /**
     * Every constructor passes this same kind to the base class.
     */
    private static final String stringValueKind = StringDecoder.decode(new byte[]{});
    /**
     * Held exactly as given; the no-argument constructor leaves it null until setValue runs.
     */
    private String value;

    public EwsStringValue() {
        super(stringValueKind);
    }

    public EwsStringValue(String paramString) {
        super(stringValueKind);
        this.value = paramString;
    }

    /**
     * The context list goes to the base class, while the string is kept here.
     */
    public EwsStringValue(NamedValueList paramContext, String paramString) {
        super(stringValueKind, paramContext);
        this.value = paramString;
    }

    @Override
    protected void setValue(String paramString) {
        this.value = paramString;
    }

    @Override
    protected String getValue() {
        return this.value;
    }

    /**
     * Shared instances created once at class load; a setValue on one is seen by every holder.
     */
    public static final EwsStringValue valueA = new EwsStringValue(XorStringDecoder.decode(new byte[]{}));
    public static final EwsStringValue valueB = new EwsStringValue(XorStringDecoder.decode(new byte[]{}));
    public static final EwsStringValue valueC = new EwsStringValue(XorStringDecoder.decode(new byte[]{}));
    public static final EwsStringValue valueD = new EwsStringValue(XorStringDecoder.decode(new byte[]{}));
    public static final EwsStringValue valueE = new EwsStringValue(XorStringDecoder.decode(new byte[]{}));
}
