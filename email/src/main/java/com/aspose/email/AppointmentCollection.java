/*
 * Ordered collection of Appointment objects, with static helpers that convert it to and from
 * arrays and generic lists. Every helper returns null for null input rather than throwing.
 */
package com.aspose.email;

/**
 * Represents a list of Appointment objects.
 */
public class AppointmentCollection extends com.aspose.email.system.collections.objectmodel.Collection<com.aspose.email.Appointment> {
    public AppointmentCollection() {
    }

    public AppointmentCollection(Iterable<Appointment> appointments) {
        // The Iterable is first turned into a list, which is what the base collection constructor
        // accepts.
        super(IterableToList.toList(appointments));
    }

    public static Appointment[] to_(AppointmentCollection appointments) {
        if (appointments == null)
            return null;

        // The collection is wrapped in a generic List, and the zero-length array passes the
        // element type to toArray.
        return new com.aspose.email.system.collections.generic.List<com.aspose.email.Appointment>(appointments).toArray(new com.aspose.email.Appointment[0]);
    }

    public static AppointmentCollection to_AppointmentCollection(Appointment[] appointments) {
        if (appointments == null)
            return null;
        // The array goes through Array.toGenericList so it can use the list-taking base
        // constructor.
        return new AppointmentCollection(com.aspose.email.system.Array.toGenericList(appointments));
    }

    public static com.aspose.email.system.collections.generic.List<com.aspose.email.Appointment> to_List(AppointmentCollection appointments) {
        if (appointments == null)
            return null;
        return new com.aspose.email.system.collections.generic.List<com.aspose.email.Appointment>(appointments);
    }

    public static AppointmentCollection to_AppointmentCollection(com.aspose.email.system.collections.generic.List<com.aspose.email.Appointment> appointments) {
        if (appointments == null)
            return null;
        return new AppointmentCollection(appointments);
    }
}
