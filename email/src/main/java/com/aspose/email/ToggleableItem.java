/*
 * A content line that stores its own value and carries a done flag through Completable. The flag
 * starts true, and setDone is its only setter.
 */
package com.aspose.email;

class ToggleableItem extends ContentLine implements Completable {

    private String value;
    private boolean enabled = true;

    /**
     * This constructor leaves the value null until setValue is called.
     */
    public ToggleableItem(String name) {
        super(name);
    }

    public ToggleableItem(String name, HeaderCollection2 params, String value) {
        super(name, params);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }

    /**
     * True by default, so a new item reports done until setDone(false) is called.
     */
    @Override
    public boolean isDone() {
        return this.enabled;
    }

    @Override
    public void setDone(boolean value) {
        this.enabled = value;
    }
}
