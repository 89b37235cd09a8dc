/*
 * Content line that stores its text exactly as given and returns it unchanged. It also keeps a
 * done flag for Completable. Unlike TextToggleField, it can be built directly from a string value.
 */
package com.aspose.email;

class ToggleTextLine extends ContentLine implements Completable {
    private static final String TOGGLE_TEXT_LINE = StringDecoder.decode(new byte[]{});
    private String text;
    /**
     * Starts true, so a new line reports itself done until setDone(false) is called.
     */
    private boolean enabled = true;


    public ToggleTextLine() {
        super(TOGGLE_TEXT_LINE);
    }

    /**
     * Goes through setValue, so a subclass override of setValue also applies here.
     */
    public ToggleTextLine(String value) {
        super(TOGGLE_TEXT_LINE);
        setValue(value);
    }

    public ToggleTextLine(HeaderCollection2 itemList, String bindingKey) {
        super(TOGGLE_TEXT_LINE, itemList);
        setValue(bindingKey);
    }

    @Override
    protected void setValue(String value) {
        text = value;
    }

    @Override
    protected String getValue() {
        return text;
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
