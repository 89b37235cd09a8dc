/*
 * Collection of Appointment objects with static converters to and from arrays, generic lists and
 * any Iterable. Each converter returns null for null input rather than throwing.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;

public class AppointmentCollection extends Collection<Appointment>
{

	public AppointmentCollection()
	{
	}

	public AppointmentCollection(Iterable<Appointment> collection)
	{
		// The iterable is turned into a generic list before being handed to the base collection.
		super(IterableHelper.toGenericList(collection));
	}

	public static Appointment[] to_(AppointmentCollection instance)
	{
		if (instance == null)
		{
			return null;
		}
		return new List<Appointment>(instance).toArray(new Appointment[0]);
	}

	public static AppointmentCollection to_AppointmentCollection(Appointment[] instance)
	{
		if (instance == null)
		{
			return null;
		}
		return new AppointmentCollection(Array.toGenericList(instance));
	}

	public static List<Appointment> to_List(AppointmentCollection instance)
	{
		if (instance == null)
		{
			return null;
		}
		// Returns a new List built from the collection, not the collection itself.
		return new List<Appointment>(instance);
	}

	public static AppointmentCollection to_AppointmentCollection(Iterable<Appointment> instance)
	{
		if (instance == null)
		{
			return null;
		}
		return new AppointmentCollection(instance);
	}

}
