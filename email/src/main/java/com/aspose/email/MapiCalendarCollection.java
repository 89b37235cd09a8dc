package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

/**
 * <p>Represents a collection of {@link com.aspose.email.MapiCalendar} objects.</p>
 * <pre><code>{@code
 * String outputMSG = "output.msg";
 * MapiMessage msg1 = MapiMessage.fromFile(outputMSG);
 * MapiCalendarCollection calendarCol = new MapiCalendarCollection();
 * 
 * MapiCalendar mapiCalendar = new MapiCalendar(msg1);
 * 
 * for (MapiAttachment att : msg1.getAttachments())
 * {
 * 	MapiMessage msg2 = att.toMapiMessage();
 * 	if(msg2==null) continue;
 * 	calendarCol.addItem(new MapiCalendar(msg2));
 * }
 * }</code></pre>
 */
public final class MapiCalendarCollection extends List<MapiCalendar>
{
	/**
	 * Initializes a new instance of the {@link com.aspose.email.MapiCalendarCollection}
	 */
	public MapiCalendarCollection()
	{
	}

	/**
	 * Initializes a new instance of the {@link com.aspose.email.MapiCalendarCollection}
	 * @param col {@link com.aspose.email.MapiCalendar} objects to add to the collection
	 */
	public MapiCalendarCollection(IGenericEnumerable<MapiCalendar> col)
	{
		super (col);
	}

	public static MapiCalendarCollection to_MapiCalendarCollection(MapiCalendar[] contacts)
	{
		MapiCalendar[] innerContacts = contacts;
		if( innerContacts == null )
			innerContacts = new MapiCalendar[0];
		return new MapiCalendarCollection(Array.toGenericList(innerContacts));
	}
}
