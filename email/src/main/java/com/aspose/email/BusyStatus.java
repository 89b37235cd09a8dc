package com.aspose.email;

/**
 * Calendar property always named X-MICROSOFT-CDO-BUSYSTATUS; instances differ only in value and
 * parameters.
 */
class BusyStatus extends CalendarProperty implements ValueMarker {
    /**
     * The time interval shows as open on your calendar.
     */
    public static final BusyStatus FREE = new BusyStatus("FREE");
    /**
     * The time interval shows as tentative on your calendar.
     */
    public static final BusyStatus TENTATIVE = new BusyStatus("TENTATIVE");
    /**
     * The time interval shows on your calendar as “Out of Office.”
     */
    public static final BusyStatus OOF = new BusyStatus("OOF");
    /**
     * The time interval shows as busy on your calendar.
     */
    public static final BusyStatus BUSY = new BusyStatus("BUSY");

    /**
     * Leaves the value null until setValue is called.
     */
    public BusyStatus() {
        super("X-MICROSOFT-CDO-BUSYSTATUS");
    }

    public BusyStatus(String value) {
        super("X-MICROSOFT-CDO-BUSYSTATUS");
        setValue(value);
    }

    public BusyStatus(AddressAttributes parameters, String value) {
        super("X-MICROSOFT-CDO-BUSYSTATUS", parameters);
        setValue(value);
    }

    private String value;

    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }
}
