/*
 * Content line named TextProperty2.NAME whose value is a plain string, null until it is set
 * through the constructor or setValue.
 */
package com.aspose.email;

class TextProperty2 extends ContentLine {
	private String text;

    public TextProperty2() {
        super(TextProperty2.NAME);
    }

    public TextProperty2(String value) {
        super(TextProperty2.NAME);
        this.text = value;
    }

    @Override
    protected void setValue(String value) {
        text = value;
    }

    @Override
    protected String getValue() {
        return text;
    }
}
