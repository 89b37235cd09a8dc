/*
 * Represents a content line of one fixed kind that holds a string value and a done flag, and
 * offers four shared preset instances built from stored strings.
 */
package com.aspose.email;

class FlagStringValue extends ContentLine implements Completable {
    private static final String FLAG_KIND = StringDecoder.decode(new byte[]{});
    public static final FlagStringValue VALUE_A = new FlagStringValue(XorStringDecoder.decode(new byte[]{}));
    public static final FlagStringValue VALUE_B = new FlagStringValue(XorStringDecoder.decode(new byte[]{}));
    public static final FlagStringValue VALUE_C = new FlagStringValue(XorStringDecoder.decode(new byte[]{}));
    public static final FlagStringValue VALUE_D = new FlagStringValue(XorStringDecoder.decode(new byte[]{}));
    /**
     * The flag starts true, so each new instance reports done until setDone(false). The presets
     * are single shared objects, so changing one is seen by every user.
     */
    private boolean enabled = true;
    private String value;

    public FlagStringValue() {
        super(FLAG_KIND);
    }

    public FlagStringValue(String value) {
        super(FLAG_KIND);
        this.setValue(value);
    }

    public FlagStringValue(HeaderCollection2 cId, String value) {
        super(FLAG_KIND, cId);
        this.setValue(value);
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }

    @Override
    public boolean isDone() {
        return enabled;
    }

    @Override
    public void setDone(boolean value) {
        enabled = value;
    }
}
