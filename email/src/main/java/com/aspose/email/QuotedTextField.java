/*
 * Header node that stores its text as given, with no unquoting. It also has a Switchable flag that
 * starts false and is set only through setEnabled.
 */
package com.aspose.email;

 class QuotedTextField extends ResolvedNode implements Switchable {
    static final String QUOTED_TEXT_KIND = StringDecoder.decode(new byte[]{});
    @Override
    protected void setValue(String text) {
        this.value = text;
    }

    /**
     * Returns the stored text unchanged, which is null until a value is set.
     */
    @Override
    protected String getValue() {
        return value;
    }

    private String value;

    public QuotedTextField() {
        super(QUOTED_TEXT_KIND);
    }

    /**
     * Unlike the other value constructor, this one takes no name, only the value.
     */
    public QuotedTextField(String value) {
        super(QUOTED_TEXT_KIND);
        this.setValue(value);
    }

    public QuotedTextField(HeaderCollection2 name, String value) {
        super(QUOTED_TEXT_KIND, name);
        this.setValue(value);
    }

    @Override
    public boolean isEnabled() {
       return m_enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        m_enabled = value;
    }

    private boolean m_enabled = false;
}
