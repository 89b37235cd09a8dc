/*
 * Holds Appointment objects and converts between this collection, Appointment arrays and List.
 * Each static conversion returns null for null input instead of throwing.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents the Appointment Collection.
 */
public class AppointmentCollection extends Collection 
{
    /**
     * Default constructor.
     */
    public AppointmentCollection() {
    }

    /**
     * Overloaded constructor.
     */
    public AppointmentCollection(Iterable collection) {
        // The given Iterable passes through zho.a before it reaches the base constructor.
        super(zho.a(collection));
    }

    /**   
     * Static cast
     */
    public static Appointment[] to_(AppointmentCollection objs) {
        if (objs == null) return null;

        List newObjs = new List(objs);
        // A zero-length Appointment[] makes toArray return a correctly typed array; for example,
        // three appointments give an Appointment[3].
        return (Appointment[]) newObjs.toArray(new Appointment[0]);
    }

    /**   
     * Static cast
     */
    public static AppointmentCollection to_AppointmentCollection(Appointment[] objs) {
        if (objs == null) return null;
        // The array becomes a generic list, which goes through the Iterable constructor.
        return new com.aspose.email.AppointmentCollection ( Array.toGenericList(objs) ); 
    }

    /**   
     * Static cast
     */
    public static List to_List(AppointmentCollection objs) {
        if (objs == null) return null;
        return new List(objs);
    }

    /**   
     * Static cast
     */
    public static AppointmentCollection to_AppointmentCollection(List objs) {
        if (objs == null) return null;
        return new com.aspose.email.AppointmentCollection(objs); 
    }
}
