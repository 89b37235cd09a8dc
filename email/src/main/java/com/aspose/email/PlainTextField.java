/*
 * Header node that stores its text exactly as given, without the unquoting the token classes
 * apply. It also has a Switchable flag that starts false and is separate from the value.
 */
package com.aspose.email;

 class PlainTextField extends ResolvedNode implements Switchable {
    static final String PLAIN_TEXT_KIND = StringDecoder.decode(new byte[]{});
    @Override
    protected void setValue(String text) {
        this.m_value = text;
    }

    @Override
    protected String getValue() {
        return m_value;
    }

    private String m_value;

    public PlainTextField() {
        super(PLAIN_TEXT_KIND);
    }

    public PlainTextField(HeaderCollection2 name, String value) {
        super(PLAIN_TEXT_KIND, name);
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

    /**
     * Changed only through setEnabled.
     */
    private boolean m_enabled = false;
}
