/*
 * Content line that stores its text exactly as given and returns it unchanged. It also keeps a
 * done flag for Completable, read by isDone and changed by setDone.
 */
package com.aspose.email;

class TextToggleField extends ContentLine implements Completable {
    private static final String TEXT_TOGGLE_FIELD = StringDecoder.decode(new byte[]{});
    private String text;
    /**
     * Starts true, so a new field reports itself done until setDone(false) is called.
     */
    private boolean enabled = true;

    public TextToggleField() {
        super(TEXT_TOGGLE_FIELD);
    }

    public TextToggleField(HeaderCollection2 array, String bindingKey) {
        super(TEXT_TOGGLE_FIELD, array);
        setValue(bindingKey);
    }

    /**
     * No parsing or validation happens here; null is stored as given.
     */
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
