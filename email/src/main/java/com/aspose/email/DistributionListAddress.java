package com.aspose.email;

/**
 * The ORGANIZER property of an iCalendar component: the organizer's calendar address (e.g.
 * MAILTO:john@example.com), with the common name in its CN parameter.
 */
class DistributionListAddress extends CalendarProperty {
    private String address;

    DistributionListAddress() {
        super("ORGANIZER");
    }

    DistributionListAddress(AddressAttributes parameters, String address) {
        super("ORGANIZER", parameters);
        setValue(address);
    }

    @Override
    protected String getValue() {
        return address;
    }

    @Override
    protected void setValue(String value) {
        address = value;
    }
}
