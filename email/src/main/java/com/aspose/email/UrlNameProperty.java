/*
 * Multi-value property whose value is stored either as a parsed PeriodValue or by the base class,
 * with the choice made when the value is set. setValue checks the NAME_TWENTY_ONE parameter
 * against KNOWN_NAME_9: on a match the text becomes a PeriodValue, otherwise the base class stores
 * it. getValue prefers the string form of the parsed value.
 */
package com.aspose.email;

class UrlNameProperty extends MultiValueProperty {
    private static final String URL_NAME_KIND = StringDecoder.decode(new byte[]{});

    private PeriodValue value;

    public PeriodValue getParsedValue() {
        return value;
    }

    public UrlNameProperty() {
        super(URL_NAME_KIND);
    }

    public UrlNameProperty(NamedValueList parameters, String value) {
        super(URL_NAME_KIND, parameters);
        setValue(value);
    }

    @Override
    protected void setValue(String value) {
        if (VCardKnownName.KNOWN_NAME_9.isSameAs(findParameter(NamedValue2.NAME_TWENTY_ONE))) {
            this.value = new PeriodValue(value);
        } else {
            super.setValue(value);
        }

    }

    @Override
    protected String getValue() {
        // Once a PeriodValue exists it takes precedence, even if a later set went to the base
        // class, because the else branch in setValue never clears it.
        if (getParsedValue() != null) {
            return CsvUtil.toNonNullString(getParsedValue());
        } else {
            return super.getValue();
        }
    }
}
