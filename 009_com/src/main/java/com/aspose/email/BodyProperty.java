/*
 * Calendar property with a fixed name, built empty, from parsed text, or from a zoned date value
 * that is forced to UTC before it is stored.
 */
package com.aspose.email;

class BodyProperty extends AbstractOptionedCommand {
    public BodyProperty() {
        super(PROPERTY_NAME);
    }

    public BodyProperty(ParseOptions parsingOptions, String text)
    {
        super(PROPERTY_NAME, parsingOptions);
        parseValue(text);
    }

    public BodyProperty(ZonedDateValue bodyZone) {
        super(PROPERTY_NAME);
        bodyZone.setUtc(true);
        setValue((DateValue) bodyZone);
    }
}
