package com.aspose.email;

 class PlainTextField extends ResolvedNode implements Switchable {
    @Override
    protected void parseValue(String text) {
        this.m_value = text;
    }

    @Override
    protected String serializeValue() {
        return m_value;
    }

    private String m_value;

    public PlainTextField() {
        super(PLAIN_TEXT_KIND);
    }

    public PlainTextField(NodePath name, String value) {
        super(PLAIN_TEXT_KIND, name);
        this.parseValue(value);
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
