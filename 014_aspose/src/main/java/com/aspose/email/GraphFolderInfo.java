/*
 * Turns one JSON property bag from a folder response into a folder object by copying its fields
 * into a MapiPropertyCollection, and writes the display name back out as JSON text. Public getters
 * read from that collection and return defaults when a property is absent: an empty string for
 * text, 0 for counts and false for the subfolder flag. The folder identifier is an ItemIdentifier
 * built from the caller's id and the bag, encoded and stored under OBJECT_URI.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.ms.System.StringHelper;

public class GraphFolderInfo extends BaseRestObject 
{
	/**
	 * Returns null when the bag is null or has no value under the key it checks;
	 * GraphFolderInfoCollection.fromResponse passes that null straight to addItem.
	 */
	static GraphFolderInfo fromPropertyBag(ContactSourceEntry pb, ItemIdentifier id, String fullPath)
	{
		if (pb == null || !pb.hasValue(""))
		{
			return null;
		}

		// Falls back to the path of id, which then goes into the new identifier built below.
		if (fullPath == null)
		{
			fullPath = id.getPath();
		}

		MapiPropertyCollection properties = new MapiPropertyCollection();

		String displayName = pb.getString(ResourceStringReader.decodeString(new byte[] {}));
		// A missing name becomes empty so that the trim below never sees null.
		if (displayName == null)
		{
			displayName = "";
		}

		// A whitespace-only name such as "  " trims to length 0, so no DISPLAY_NAME is added and
		// getDisplayName returns empty.
		if (StringHelper.trim(displayName).length() > 0)
		{
			properties.add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, pb.getString(ResourceStringReader.decodeString(new byte[] {}))));
		}

		// SUBFOLDERS is always added and starts as false; a count of 0 gives false and a count of
		// 3 gives true.
		boolean hasSubFolders = false;
		if (pb.containsKey(ResourceStringReader.decodeString(new byte[] {}))) {
			hasSubFolders = pb.getInt(ResourceStringReader.decodeString(new byte[] {})) > 0;
		}

		properties.add(new MapiProperty(KnownPropertyList.SUBFOLDERS, hasSubFolders));

		// The unread and total counts are added only when present; otherwise their getters return
		// 0.
		if (pb.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			properties.add(new MapiProperty(KnownPropertyList.CONTENT_UNREAD_COUNT, pb.getInt(ResourceStringReader.decodeString(new byte[] {}))));
		}

		if (pb.containsKey(ResourceStringReader.decodeString(new byte[] {})))
		{
			properties.add(new MapiProperty(KnownPropertyList.CONTENT_COUNT, pb.getInt(ResourceStringReader.decodeString(new byte[] {}))));
		}

		// CONTAINER_CLASS is set only when the normalized path of id equals one of two fixed
		// strings; for any other path it stays absent and getContainerClass returns empty.
		if (StringHelper.areEqual(StringHelper.normalize(id.getPath()), ResourceStringReader.decodeString(new byte[] {})))
		{
			properties.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, ResourceStringReader.decodeString(new byte[] {})));
		}
		else if (StringHelper.areEqual(StringHelper.normalize(id.getPath()), ResourceStringReader.decodeString(new byte[] {})))
		{
			properties.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, ResourceStringReader.decodeString(new byte[] {})));
		}

		// Keeps the type, flags and extra data of id but takes its value from the bag and the
		// resolved fullPath; the encoded form is what getItemId returns.
		ItemIdentifier resultId = new ItemIdentifier(id.getType(), pb.getString(""), null, fullPath, id.getFlags(), id.getExtra());
		properties.setProperty(KnownPropertyList.OBJECT_URI, resultId.encode());

		return new GraphFolderInfo(properties);
	}

	/**
	 * Only the display name is written; counts, container class and identifier are left out of the
	 * result.
	 */
	String toPropertyBag()
	{
		ContactSourceEntry pb = new ContactSourceEntry();
		pb.set(ResourceStringReader.decodeString(new byte[] {}), (Object) getDisplayName());

		return pb.toString();
	}

	/** 
	 Initializes a new instance of the GraphFolderInfo class.
	 
	 @param properties The properties for the new object.
	*/
	public GraphFolderInfo(MapiPropertyCollection properties) 
	{
		// Lists five properties for the base class; OBJECT_URI is not among them even though
		// fromPropertyBag sets it.
		super(properties,
			new PropertyDescriptor[]
			{
				KnownPropertyList.DISPLAY_NAME,
				KnownPropertyList.CONTENT_COUNT,
				KnownPropertyList.CONTENT_UNREAD_COUNT,
				KnownPropertyList.CONTAINER_CLASS,
				KnownPropertyList.SUBFOLDERS
			}
		);
	}

	/** 
	 Gets folder display name (folder name).
	*/
	public String getDisplayName()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
		return property == null ? StringHelper.EMPTY : (String)(property.getString());
	}

	/** 
	 Sets folder display name (folder name)
	*/
	public void setDisplayName(String value)
	{
		// Changes an existing property in place and adds one only when none exists, so calling
		// this again does not add a second entry.
		MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
		if (property != null)
		{
			property.setStringValue(value);
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, value));
		}
	}

	/** 
	 Gets count of items in the folder.
	*/
	public int getContentCount()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTENT_COUNT);
		return property == null ? 0 : (int)(property.getInt32());
	}

	/** 
	 Gets count of unread items in the folder.
	*/
	public int getContentUnreadCount()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTENT_UNREAD_COUNT);
		return property == null ? 0 : (int)(property.getInt32());
	}

	/** 
	 Gets a value indicating whether the folder has
	 subfolders.
	*/
	public boolean hasSubFolders()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.SUBFOLDERS);
		return property == null ? false : (boolean)(property.getBoolean());
	}

	/** 
	 Gets class of items in the folder.
	*/
	public String getContainerClass()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTAINER_CLASS);
		return property == null ? StringHelper.EMPTY : (String)(property.getString());
	}

	/** 
	 Gets Exchange online folder identifier.
	*/
	public String getItemId()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.OBJECT_URI);
		return property == null ? StringHelper.EMPTY : (String)(property.getString());
	}

	/**
	 * Gives the display name, which is empty when none is set.
	 */
	@Override
	public String toString()
	{
		return getDisplayName();
	}
}
