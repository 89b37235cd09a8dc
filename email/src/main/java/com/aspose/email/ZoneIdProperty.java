/*
 * An OptionBase of kind ZONE_ID holding a UtcOffset: string constructors parse through setValue,
 * the UtcOffset constructor stores the offset as given, and getValue renders it with toString.
 */
package com.aspose.email;

class ZoneIdProperty extends OptionBase {
    private UtcOffset value;

    public UtcOffset getOffset() {
        return this.value;
    }

    public ZoneIdProperty() {
        super(ZONE_ID);
    }

    public ZoneIdProperty(String text) {
        super(ZONE_ID);
        setValue(text);
    }

    public ZoneIdProperty(VPropertyList headerList, String text) {
        super(ZONE_ID, headerList);

        setValue(text);
    }

    public ZoneIdProperty(UtcOffset offset) {
        super(ZONE_ID);
        value = offset;
    }


    @Override
    protected void setValue(String text) {
        value = new UtcOffset(text);
    }

    @Override
    protected String getValue() {

        // The no-argument constructor sets no value, so such an instance serializes as an empty
        // string, not null.
        if (value != null) {
            return value.toString();
        }

        return "";
    }


}
