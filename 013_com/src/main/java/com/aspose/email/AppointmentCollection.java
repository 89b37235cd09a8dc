/*
 * Holds Appointment objects in an ordered collection and converts between it, Appointment arrays
 * and List in both directions. Each static converter builds a new container from the given one's
 * elements rather than returning the argument itself.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of Appointments. 
 */
public class AppointmentCollection extends Collection<Appointment>
{
    /** 
     Constructor
    */
    public AppointmentCollection()
    {
        super();
    }

    /** 
     Constructor
    */
    public AppointmentCollection(Iterable<Appointment> appointments)
    {
        super(IterableConverter.toList(appointments));
    }

    public static Appointment[] to_(AppointmentCollection value)
    {
        // Every converter here maps null to null, so callers must check the result instead of
        // expecting an empty container.
        if (value == null)
            return null;

        return (new List<Appointment>(value)).toArray(new Appointment[0]);
    }

    public static AppointmentCollection to_AppointmentCollection(Appointment[] value)
    {
        if (value == null)
            return null;

        // The array is turned into a generic list first so that the list-taking factory below can
        // build the collection from it.
        return new AppointmentCollection(Array.toGenericList(value));
    }

    public static List<Appointment> to_List(AppointmentCollection value)
    {
        if (value == null)
            return null;

        return new List<Appointment>(value);
    }

    public static AppointmentCollection to_AppointmentCollection(List<Appointment> value)
    {
        if (value == null)
            return null;

        return new AppointmentCollection(value);
    }
}
