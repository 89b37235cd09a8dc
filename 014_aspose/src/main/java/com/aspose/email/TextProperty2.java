/*
 * A vCard property carrying fixed, unquoted text plus an enabled flag that a new instance has set
 * to true.
 */
package com.aspose.email;

class TextProperty2 extends VCardProperty implements Switchable {
    private final String text;

    public TextProperty2(String content) {
        super(textKind);
        // The flag initializer runs after super() returns and before this line, so this call is
        // what leaves a new instance enabled.
        this.setEnabled(true);
        this.text = ContentLine.unquote(content);
    }

    @Override
    protected String getText() {
        return this.text;
    }

    private boolean flag = false;

    @Override
    public boolean isEnabled() {
        return this.flag;
    }

    @Override
    public void setEnabled(boolean value) {
        this.flag = value;
    }
}
