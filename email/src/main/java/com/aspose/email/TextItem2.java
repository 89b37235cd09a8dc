/*
 * A value item whose text is unquoted once when it is built and which starts active.
 */
package com.aspose.email;

class TextItem2 extends NamedValue2 implements FlagHolder {
    private final String text;

    public TextItem2(String value) {
        super("");
        // The readOnly initializer runs before this body, so the true set here is what isActive
        // later reports.
        setActive(true);
        this.text = TextEncoder.unquote(value);
    }

    @Override
    protected String getValue() {
        return text;
    }

    private boolean readOnly = false;

    @Override
    public boolean isActive() {
        return readOnly;
    }

    @Override
    public void setActive(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
