/*
 * Works like FlagStringValue under a separate fixed kind: a content line holding a string value
 * and a done flag, with four shared preset instances.
 */
package com.aspose.email;

class FlagStringValueAlt extends ContentLine implements Completable {
    private static final String FLAG_ALT_KIND = StringDecoder.decode(new byte[]{});
    public static final FlagStringValueAlt VALUE_A = new FlagStringValueAlt(XorStringDecoder.decode(new byte[]{}));
    public static final FlagStringValueAlt VALUE_B = new FlagStringValueAlt(XorStringDecoder.decode(new byte[]{}));
    public static final FlagStringValueAlt VALUE_C = new FlagStringValueAlt(XorStringDecoder.decode(new byte[]{}));
    public static final FlagStringValueAlt VALUE_D = new FlagStringValueAlt(XorStringDecoder.decode(new byte[]{}));
    /**
     * Done defaults to true. Because VALUE_A to VALUE_D are single static objects, a setDone call
     * on one of them is seen wherever that preset is used.
     */
    private boolean enabled = true;
    private String value;

    public FlagStringValueAlt() {
        super(FLAG_ALT_KIND);
    }

    public FlagStringValueAlt(String value) {
        super(FLAG_ALT_KIND);
        this.setValue(value);
    }

    public FlagStringValueAlt(HeaderCollection2 cId, String value) {
        super(FLAG_ALT_KIND, cId);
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
