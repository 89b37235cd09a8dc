package com.aspose.email;

/**
 * Holds the organizer as a Uri, so getValue returns the Uri's string form rather than the text
 * given.
 */
final class OrganizerProperty extends CalendarProperty {
    /// <summary>
    /// Value of the property without parameters.
    /// </summary>
    private com.aspose.ms.System.Uri organizer;

    /// <summary>
    /// Constructor
    /// </summary>
    public OrganizerProperty() {
        // Leaves organizer null, so getValue throws NullPointerException until setOrganizer has
        // been called.
        super("ORGANIZER");
    }

    /// <summary>
    /// Constructor
    /// </summary>
    /// <param name="pars">parameter list</param>
    /// <param name="value">value of the property.</param>
    public OrganizerProperty(AddressAttributes pars, String value) {
        super("ORGANIZER", pars);
        setOrganizer(value);
    }

    /// <summary>
    /// Sets value of organizer
    /// </summary>
    final void setOrganizer(String value) {
        organizer = new com.aspose.ms.System.Uri(value, com.aspose.ms.System.UriKind.DEFAULT);
    }

    protected final String getValue() {
        return organizer.toString();
    }

    protected final void setValue(String value) {
        setOrganizer(value);
    }
}
