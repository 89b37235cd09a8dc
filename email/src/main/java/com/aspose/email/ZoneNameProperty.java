/*
 * An OptionBase of kind ZONE_NAME holding a UtcOffset: constructors taking text parse it through
 * setValue, the UtcOffset constructor stores the offset as given, and getValue renders it with
 * toString.
 */
package com.aspose.email;

class ZoneNameProperty extends OptionBase {
    private UtcOffset value;

    public UtcOffset getOffset() {
        return this.value;
    }

    public ZoneNameProperty() {
        super(ZONE_NAME);
    }

    public ZoneNameProperty(String text) {
        super(ZONE_NAME);
        setValue(text);
    }

    public ZoneNameProperty(VPropertyList headerList, String text) {
        super(ZONE_NAME, headerList);

        setValue(text);
    }

    public ZoneNameProperty(UtcOffset offset) {
        super(ZONE_NAME);
        value = offset;
    }


    @Override
    protected void setValue(String text) {
        value = new UtcOffset(text);
    }

    @Override
    protected String getValue() {

        // Without a value, as after the no-argument constructor, getValue returns an empty string
        // rather than null.
        if (value != null) {
            return value.toString();
        }

        return "";
    }


}
