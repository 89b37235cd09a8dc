/*
 * A content line of type NAMED_TEXT_TYPE whose value is the stored name, read and written through
 * the overridden getValue and setValue.
 */
package com.aspose.email;

class NamedText extends ContentLine {
    static final String NAMED_TEXT_TYPE = StringDecoder.decode(new byte[]{});

    private String name;

    public NamedText() {
        super(NAMED_TEXT_TYPE);
    }

    public NamedText(String name) {
        super(NAMED_TEXT_TYPE);
        this.name = name;
    }

    @Override
    protected void setValue(String value) {
        name = value;
    }

    @Override
    protected String getValue() {
        return name;
    }
}
