package com.aspose.email;

/**
 * The time zone id parameter of a date property.
 */
class ZoneProperty extends NamedValue2 {
    static final String NAME = StringDecoder.decode(new byte[]{});

    private final String zoneId;

    public ZoneProperty(String zoneId) {
        super(NAME);
        this.zoneId = TextEncoder.unquote(zoneId);
    }

    @Override
    protected String getValue() {
        return zoneId;
    }
}
