/*
 * HeaderField that keeps its value as a plain string, which getValue returns and setValue replaces
 * as is. The no-argument constructor leaves the value null, and the three shared constants each
 * hold one fixed value.
 */
package com.aspose.email;

class StringValueCommand extends HeaderField {
    private static final String STRING_KIND = StringDecoder.decode(new byte[]{});

    public static final StringValueCommand FIRST = new StringValueCommand(beg.a(new byte[]{}));
    public static final StringValueCommand SECOND = new StringValueCommand(beg.a(new byte[]{}));
    public static final StringValueCommand THIRD = new StringValueCommand(beg.a(new byte[]{}));
    /**
     * String value.
     */
    private String value;

    public StringValueCommand() {
        super(STRING_KIND);
    }

    public StringValueCommand(String value) {
        super(STRING_KIND);
        this.value = value;
    }

    /**
     * Same as the string constructor, but also hands the parameters to HeaderField.
     */
    public StringValueCommand(NamedValueList parameters, String value) {
        super(STRING_KIND, parameters);
        this.value = value;
    }

    @Override
    protected void setValue(String val) {
        value = val;
    }

    @Override
    protected String getValue() {
        return value;
    }


}
