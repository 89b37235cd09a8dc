/*
 * Collection of Appointment objects plus static converters to and from arrays and List; every
 * converter returns null for null input instead of throwing.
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
		// Any Iterable is accepted; CollectionConverter.toList turns it into the list handed to
		// the base collection.
		super(CollectionConverter.toList(collection));
	}
	public static Appointment[] to_(AppointmentCollection value)
	{
		if (value == null)
		{
			return null;
		}
		// Builds an intermediate List from the collection and turns that into an array.
		List<Appointment> tmp = new List<Appointment>(value);
		return tmp.toArray(new Appointment[0]);
	}
	public static AppointmentCollection to_AppointmentCollection(Appointment[] collection)
	{
		if (collection == null)
		{
			return null;
		}
		return new AppointmentCollection(Array.toGenericList(collection));
	}
	public static List<Appointment> to_List(AppointmentCollection value)
	{
		if (value == null)
		{
			return null;
		}
		else
		{
			return new List<Appointment>(value);
		}
	}
	public static AppointmentCollection to_AppointmentCollection(List<Appointment> list)
	{
		if (list == null)
		{
			return null;
		}
		else
		{
			return new AppointmentCollection(list);
		}
	}
}
