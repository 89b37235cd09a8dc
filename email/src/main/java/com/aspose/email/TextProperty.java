/*
 * A content line that holds one text value under the shared name textName. The String and
 * collection constructors set it through setValue, and getValue reads it back unchanged.
 */
package com.aspose.email;

class TextProperty extends ContentLine implements Toggleable {
    static final String textName = StringDecoder.decode(new byte[]{});
    public TextProperty() {
        super(textName);
    }

    public TextProperty(String value) {
        super(textName);

        setValue(value);
    }

    public TextProperty(HeaderCollection2 headers, String value) {
        super(textName, headers);

        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        this.text = value;
    }

    @Override
    protected String getValue() {
        return this.text;
    }

    private String text;

    /**
     * Starts false, so each new property stays disabled until setEnabled(true) is called.
     */
    private boolean enabled = false;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
