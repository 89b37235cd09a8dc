/*
 * Header field of its own kind that holds one string value and an enabled flag starting at true,
 * with four shared preset instances. The value-taking constructors store the value through
 * setValue, and the parent constructor also links the field to a header collection.
 */
package com.aspose.email;

class StandardType extends HeaderField2 implements Toggleable {
    /**
     * Kind name given to the superclass by all three constructors, decoded once at class load.
     */
    static final String KIND_STANDARD_TYPE = StringDecoder.decode(new byte[]{});

    /**
     * The presets are shared singletons, so disabling one through setEnabled affects every place
     * that uses that constant.
     */
    public final static StandardType Standard1 = new StandardType(StringDecoder.decode(new byte[] {}));
    public final static StandardType Standard2 = new StandardType(StringDecoder.decode(new byte[] {}));
    public final static StandardType Standard3 = new StandardType(StringDecoder.decode(new byte[] {}));
    public final static StandardType Standard4 = new StandardType(StringDecoder.decode(new byte[] {}));

    private String text;

    public StandardType() {

        super(KIND_STANDARD_TYPE);
    }

    public StandardType(String val) {

        super(KIND_STANDARD_TYPE);
        setValue(val);
    }

    /**
     * Like the single-value constructor, except the superclass also receives the owning
     * collection.
     */
    public StandardType(HeaderCollection parent, String val) {
        super(KIND_STANDARD_TYPE, parent);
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
