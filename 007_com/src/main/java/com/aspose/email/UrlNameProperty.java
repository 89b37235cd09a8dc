package com.aspose.email;

class UrlNameProperty extends MultiValueProperty {

    private ParsedValue value;

    public ParsedValue getParsedValue() {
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
        if (NamedConstant2.Option9.matches(findParameter(NamedValue2.VALUE_TYPE))) {
            this.value = new ParsedValue(value);
        } else {
            super.setValue(value);
        }

    }

    @Override
    protected String getValue() {
        if (getParsedValue() != null) {
            return CsvUtil.toNonNullString(getParsedValue());
        } else {
            return super.getValue();
        }
    }
}
