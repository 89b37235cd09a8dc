package com.aspose.email;

/**
 * The CUTYPE parameter of an iCalendar property: the kind of calendar user, e.g. INDIVIDUAL.
 */
final class ResourceKind extends CalendarParameter {
    static final ResourceKind INDIVIDUAL = new ResourceKind("INDIVIDUAL");

    private final String value;

    ResourceKind(String value) {
        super("CUTYPE");
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
