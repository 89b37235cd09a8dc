/*
 * A content line named by ContentLine.stringConstCapO whose value is held as a Duration2 rather
 * than a string. setValue parses the text into a Duration2, and getValue turns it back into text
 * with toString.
 */
package com.aspose.email;

class UriProperty2 extends ContentLine {
    private Duration2 value;

    public UriProperty2() {
        super(ContentLine.stringConstCapO);
    }

    /**
     * Initializes a new instance of the UriProperty2 class.
     *
     * @param headers The headers.
     * @param value   The value.
     */
    public UriProperty2(HeaderCollection2 headers, String value) {
        super(ContentLine.stringConstCapO, headers);
        // Goes through setValue, so the string is parsed into a Duration2 during construction.
        setValue(value);
    }

    public UriProperty2(Duration2 da) {
        super(ContentLine.stringConstCapO);
        this.value = da;
    }

    final Duration2 getValue5() {
        return value;
    }

    public final Duration2 getValueObject() {
        return getValue5();
    }

    @Override
    protected void setValue(String value) {
        this.value = new Duration2(value);
    }

    @Override
    protected String getValue() {
        // A property built with the no-argument constructor holds no Duration2, so this returns
        // null.
        return this.value == null ? null : this.value.toString();
    }
}
