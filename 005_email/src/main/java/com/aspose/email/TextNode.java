package com.aspose.email;

class TextNode extends OptionBase implements Switchable {
    public TextNode() {
        super(TEXT_TYPE);
    }

    public TextNode(HeaderList headers, String text) {
        super(TEXT_TYPE, headers);
        setValue(text);
    }

    private String text;

    @Override
    protected void setValue(String s) {
        text = s;
    }

    @Override
    protected String getValue() {
        return text;
    }

    private boolean enabled = true;

    /// <summary>
    /// Gets whether the node is enabled.
    /// </summary>
    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    /// <summary>
    /// Sets whether the node is enabled.
    /// </summary>
    @Override
    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
