package com.aspose.email;

/**
 * Predefined CUTYPE parameter values; the public constructor builds any other value.
 */
final class CalendarUserType extends NameValuePair {
    //Public Static properties...
    public static CalendarUserType individual = new CalendarUserType("INDIVIDUAL");
    public static CalendarUserType group = new CalendarUserType("GROUP");
    public static CalendarUserType resource = new CalendarUserType("RESOURCE");
    public static CalendarUserType room = new CalendarUserType("ROOM");
    public static CalendarUserType unknown = new CalendarUserType("UNKNOWN");

    //Private variables...
    private String value;

    //Constructors...
    /**
     * Instantiates a new CalendarUserType for the specified value.
     * @param value The CalendarUserType value.
     */
    public CalendarUserType(String value) {
        super("CUTYPE");
        // The value is stored unquoted, so quoted and plain input end up with the same value.
        this.value = PackedTypeValue.unquote(value);
    }
    //Methods...
    /**
     * Returns the String representation of the CalendarUserType value.
     * @return A String representing the parameter value.
     */
    final String getValue() {
    	return value;
    }

};
