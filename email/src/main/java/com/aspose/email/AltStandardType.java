/*
 * Header field of its own kind that holds one string value and an enabled flag starting at true.
 * It exposes four shared preset instances. The value-taking constructors store the value through
 * setValue, and the parent constructor also links the field to a header collection.
 */
package com.aspose.email;

class AltStandardType extends HeaderField2 implements Toggleable {
    /**
     * Kind name passed to the superclass by every constructor; it is decoded once, when the class
     * loads.
     */
    static final String KIND_ALT_STANDARD_TYPE = StringDecoder.decode(new byte[]{});

    /**
     * Each preset is a single shared object with its own enabled flag, so calling
     * setEnabled(false) on one changes it for every user of that constant.
     */
    public final static AltStandardType Alternate1 = new AltStandardType(StringDecoder.decode(new byte[] {}));
    public final static AltStandardType Alternate2 = new AltStandardType(StringDecoder.decode(new byte[] {}));
    public final static AltStandardType Alternate3 = new AltStandardType(StringDecoder.decode(new byte[] {}));
    public final static AltStandardType Alternate4 = new AltStandardType(StringDecoder.decode(new byte[] {}));
    private String text;

    public AltStandardType() {

        super(KIND_ALT_STANDARD_TYPE);
    }

    public AltStandardType(String val) {

        super(KIND_ALT_STANDARD_TYPE);
        setValue(val);
    }

    /**
     * Same as the single-value constructor, except the superclass also receives the owning
     * collection.
     */
    public AltStandardType(HeaderCollection parent, String val) {
        super(KIND_ALT_STANDARD_TYPE, parent);
        setValue(val);
    }

    @Override
    protected void setValue(String value) {
        text = value;
    }

    @Override
    protected String getValue() {
        return text;
    }

    /* Toggle interface */
    private boolean enabled = true;

    /*** Returns true if this type is enabled */
    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /*** Used to enable and disable this type */
    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }

}
