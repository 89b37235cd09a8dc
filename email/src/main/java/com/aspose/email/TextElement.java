/*
 * An option named TEXT_ELEMENT_NAME that keeps its value in its own text field by overriding
 * setValue and getValue, and that can be switched on and off, starting enabled.
 */
package com.aspose.email;

class TextElement extends OptionBase implements Switchable {

    private String text;

    public TextElement() {
        super(TEXT_ELEMENT_NAME);
    }

    public TextElement(String text) {
        super(TEXT_ELEMENT_NAME);
        setValue(text);
    }

    /**
     * The name argument becomes the element's value, not its option name.
     */
    public TextElement(VPropertyList options, String name) {
        super(TEXT_ELEMENT_NAME, options);
        setValue(name);
    }

    @Override
    protected void setValue(String value) {
        text = value;
    }

    @Override
    protected String getValue() {
        return text;
    }

    private boolean enabled = true;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean value) {
        enabled = value;
    }
}
