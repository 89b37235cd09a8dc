/*
 * Holds one string as the value of a content line of the text kind, set by a constructor or by
 * setValue and read back by getValue.
 */
package com.aspose.email;

class StringContentLine extends ContentLine {
    public static final StringContentLine DEFAULT = new StringContentLine(EncodedStrings.decode(new byte[]{}));

    private String text;

    /**
     * Leaves text null until setValue is called.
     */
    public StringContentLine() {
        super(TEXT_KIND);
    }

    public StringContentLine(String text) {
        super(TEXT_KIND);
        this.text = text;
    }

    public StringContentLine(ContentContext context, String text) {
        super(TEXT_KIND, context);
        this.text = text;
    }

    @Override
    protected void setValue(String anObject) {
        this.text = anObject;
    }

    @Override
    protected String getValue() {
        return this.text;
    }
}
