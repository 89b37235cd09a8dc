/*
 * Holds a summary of one MAPI item: an entry ID and a collection of property values keyed by tag.
 * Internal constructors fill it either from a raw table record, by extracting each column's value
 * from the row bytes, or from an already parsed PropertyRow. Both paths strip a header from
 * subject values before storing them. The string getters prefer the wide (_W) tag decoded as
 * UTF-16LE, fall back to the narrow tag decoded as ASCII, and return "" when neither is present.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

/**
 * The class provides information about a mapi object.
 * 
 */
public final class MessageInfo
{
	/**
	 * Returns the importance.
	 * 
	 * @return The importance.
	 * 
	 */

	public int getImportance()
	{
		// Reads the property directly, without the contains() check that the string getters
		// perform.
		return this.properties.get_Item(MapiPropertyTag.PR_IMPORTANCE).getInt32();
	}

	public String getMessageClass()
	{
		// The wide tag is checked first, so when both forms are present the UTF-16LE value wins.
		if (this.getProperties().contains(MapiPropertyTag.PR_MESSAGE_CLASS_W))
		{
			return com.aspose.email.private_.encoding.TextEncoding.getUtf16Le()
				.getString(this.getProperties().get_Item(MapiPropertyTag.PR_MESSAGE_CLASS_W)
				.getData());
		}
		else if (this.getProperties().contains(MapiPropertyTag.PR_MESSAGE_CLASS))
		{
			return com.aspose.email.private_.encoding.TextEncoding.getAscii()
				.getString(this.getProperties().get_Item(MapiPropertyTag.PR_MESSAGE_CLASS)
				.getData());
		}

		// Neither form of the tag is present.
		return "";
	}

	public int getSensitivity()
	{
		return this.properties.get_Item(MapiPropertyTag.PR_SENSITIVITY).getInt32();
	}

	/**
	 * Returns entry Id of the item.
	 * 
	 */
	public byte[] getEntryId()
	{
		return this.entryId;
	}

	/**
	 * Returns encode64(entry Id) string of the item.
	 * 
	 */

	public String getEntryIdString()
	{
		// Entry ID stays null after the public no-argument constructor, and in that case "" is
		// returned.
		if (this.entryId == null)
			return "";

		return com.aspose.ms.System.Convert.toBase64String(this.entryId);
	}

	/**
	 * Returns the subject of the item
	 * 
	 */

	public String getSubject()
	{
		if (this.getProperties().contains(MapiPropertyTag.PR_SUBJECT_W))
		{
			return com.aspose.email.private_.encoding.TextEncoding.getUtf16Le()
				.getString(this.getProperties().get_Item(MapiPropertyTag.PR_SUBJECT_W)
				.getData());
		}
		else if (this.getProperties().contains(MapiPropertyTag.PR_SUBJECT))
		{
			return com.aspose.email.private_.encoding.TextEncoding.getAscii()
				.getString(this.getProperties().get_Item(MapiPropertyTag.PR_SUBJECT)
				.getData());
		}

		return "";
	}

	public String getSenderRepresentativeName()
	{
		if (this.getProperties().contains(MapiPropertyTag.PR_SENT_REPRESENTING_NAME_W))
		{
			return com.aspose.email.private_.encoding.TextEncoding.getUtf16Le()
				.getString(this.getProperties().get_Item(
				MapiPropertyTag.PR_SENT_REPRESENTING_NAME_W).getData());
		}
		else if (this.getProperties().contains(MapiPropertyTag.PR_SENT_REPRESENTING_NAME))
		{
			return com.aspose.email.private_.encoding.TextEncoding.getAscii()
				.getString(this.getProperties().get_Item(MapiPropertyTag.PR_SENT_REPRESENTING_NAME)
				.getData());
		}

		return "";
	}

	public String getDisplayCC()
	{
		if (this.getProperties().contains(MapiPropertyTag.PR_DISPLAY_CC_W))
		{
			return com.aspose.email.private_.encoding.TextEncoding.getUtf16Le()
				.getString(this.getProperties().get_Item(MapiPropertyTag.PR_DISPLAY_CC_W)
				.getData());
		}
		else if (this.getProperties().contains(MapiPropertyTag.PR_DISPLAY_CC))
		{
			return com.aspose.email.private_.encoding.TextEncoding.getAscii()
				.getString(this.getProperties().get_Item(MapiPropertyTag.PR_DISPLAY_CC)
				.getData());
		}

		return "";
	}

	public String getDisplayTo()
	{
		if (this.getProperties().contains(MapiPropertyTag.PR_DISPLAY_TO_W))
		{
			return com.aspose.email.private_.encoding.TextEncoding.getUtf16Le()
				.getString(this.getProperties().get_Item(MapiPropertyTag.PR_DISPLAY_TO_W)
				.getData());
		}
		else if (this.getProperties().contains(MapiPropertyTag.PR_DISPLAY_TO))
		{
			return com.aspose.email.private_.encoding.TextEncoding.getAscii()
				.getString(this.getProperties().get_Item(MapiPropertyTag.PR_DISPLAY_TO)
				.getData());
		}

		return "";
	}

	/**
	 * Set by both internal constructors through packWithKey, and left null by the public
	 * constructor.
	 */
	private byte[] entryId;

	/**
	 * Assigned only by the table-record constructor, from the first four bytes of the record.
	 */
	private PropertyKey headerBlock;

	/**
	* Returns Mapi objects properties.
	*/

	public MapiPropertyCollection getProperties()
	{
		return properties;
	}

	private MapiPropertyCollection properties = new MapiPropertyCollection();

	public MessageInfo()
	{
	}

	MessageInfo(RecordTableWriter table, byte[] data, byte[] psrc)
	{
		// The first four bytes of the record, read as an unsigned 32-bit value, become the key
		// packed together with psrc into the entry ID.
		this.headerBlock = new PropertyKey(com.aspose.email.private_.regex.RegexMatch.readUInt32(data, 0));
		this.entryId = ByteCipher.packWithKey(this.headerBlock, psrc);

		Iterator columns = _Iterable.iterator(table.getHeader().getColumns());
		while (columns.hasNext())
		{
			CalendarMath column = (CalendarMath)columns.next();
			// subject values have their header stripped
			byte[] valueBlock;

			// Masking with 0xFFFFFFFFL turns the mask into an unsigned 32-bit value so it can
			// match the long tag constants.
			if ((column.getMask() & 0xFFFFFFFFL) == MapiPropertyTag.PR_SUBJECT_W)
			{
				// The second argument differs between the wide subject (0) and the narrow subject
				// (1).
				valueBlock = ByteCipher.stripHeader(table.extractColumnValue(column, data), 0);
			}
			else if ((column.getMask() & 0xFFFFFFFFL) == MapiPropertyTag.PR_SUBJECT)
			{
				valueBlock = ByteCipher.stripHeader(table.extractColumnValue(column, data), 1);
			}
			else
			{
				valueBlock = table.extractColumnValue(column, data);
			}

			// Columns that give no value are left out, so contains() reports them as absent and
			// the getters fall back to the other tag or to "".
			if (valueBlock == null)
				continue;

			properties.add((column.getMask() & 0xFFFFFFFFL),
				new MapiProperty((column.getMask() & 0xFFFFFFFFL), valueBlock));

		}

	}

	MessageInfo(PropertyRow row, PropertyKey key, byte[] psrc)
	{
		this.entryId = ByteCipher.packWithKey(key, psrc);

		Iterator rowProperties = _Iterable.iterator(row.getProperties());
		while (rowProperties.hasNext())
		{
			MapiProperty property = (MapiProperty)rowProperties.next();
			// subject values have their header stripped
			if (property.getTag() == MapiPropertyTag.PR_SUBJECT_W)
			{
				// Updates the row's own property object, so the row also ends up holding the
				// stripped subject bytes.
				property.updateData(ByteCipher.stripHeader(property.getData(), 0));
			}
			else if (property.getTag() == MapiPropertyTag.PR_SUBJECT)
			{
				property.updateData(ByteCipher.stripHeader(property.getData(), 1));
			}

			// Stored under the property's own tag, the same key that the getters look up.
			properties.add(property.getTag(), property);
		}
	}
}
