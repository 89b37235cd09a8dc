package com.aspose.email;

import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.ms.System.Convert;
import com.aspose.email.private_.p.StringIndexMap;
import com.aspose.email.private_.text.Context;

/** 
 <p>Represents the message record that describes 
 information for the specified message.</p>
*/
public final class MessageInfo
{
	/** 
	 Binary entry identifier of the message.
	*/
	private byte[] entryId;

	/** 
	 Packed ID for the row.
	*/
	private PackedIndex nid;

	private MapiPropertyCollection properties = new MapiPropertyCollection();
   /** 
	 Creates a new instance of the 'MessageInfo' class.
	*/
	public MessageInfo()
	{
	}

	/**
	 * The first 4 bytes of the row, read as an unsigned 32-bit value, form the node index. The
	 * entry id is built from that index and the store record key.
	 */
	MessageInfo(byte[] rowData, byte[] pstRecordKey)
	{
		nid = new PackedIndex(BitConverterHelper.readUInt32(rowData, 0));
		entryId = ByteArrayUtils.computeEntryId(nid, pstRecordKey);
	}

	MessageInfo(TableContext table, byte[] rowData, byte[] pstRecordKey)
	{
		this(rowData, pstRecordKey);

		// One property is added per header column whose data is not null. Columns with no data for
		// this row are left out.
		for (ColumnDescriptor column : table.getHeader().getColumns())
		{
			//trim the subject
			byte[] data;
			// Masking treats the 32-bit tag as unsigned, so a tag with the high bit set, such as
			// int -1, becomes 4294967295 before it is compared or used as a key.
			if ((column.getTag() & 0xFFFFFFFFL) == MapiPropertyTag.PR_SUBJECT_W)
			{
				// Subjects are trimmed before storage. The second argument is 0 for the Unicode
				// property and 1 for the 8-bit one.
				data = ByteArrayUtils.trimSubject(table.readColumn(column, rowData), 0);
			}
			else if ((column.getTag() & 0xFFFFFFFFL) == MapiPropertyTag.PR_SUBJECT)
			{
				data = ByteArrayUtils.trimSubject(table.readColumn(column, rowData), 1);
			}
			else
			{
				data = table.readColumn(column, rowData);
			}

			if (data != null)
			{
				properties.add((column.getTag() & 0xFFFFFFFFL), new MapiProperty((column.getTag() & 0xFFFFFFFFL), data));
			}
		}
	}

	/**
	 * nid is used only to build the entry id and is not stored. The MapiProperty objects from
	 * props are modified in place, so props sees the trimmed subjects too.
	 */
	MessageInfo(MapiPropertyBuilder props, PackedIndex nid, byte[] pstRecordKey)
	{
		entryId = ByteArrayUtils.computeEntryId(nid, pstRecordKey);

		for (MapiProperty prop : props.getProperties().values())
		{
			//trim subject
			if (prop.getTag() == MapiPropertyTag.PR_SUBJECT_W)
			{
				prop.setData(ByteArrayUtils.trimSubject(prop.getData(), 0));
			}
			else if (prop.getTag() == MapiPropertyTag.PR_SUBJECT)
			{
				prop.setData(ByteArrayUtils.trimSubject(prop.getData(), 1));
			}

			properties.add(prop.getTag(), prop);
		}
	}

	/** 
	 Gets message importance related to PR_IMPORTANCE property.
	*/
	public int getImportance()
	{
		// Returns 1 when PR_IMPORTANCE is absent.
		if (properties.contains(MapiPropertyTag.PR_IMPORTANCE))
		{
			return properties.getProperty(MapiPropertyTag.PR_IMPORTANCE).getInt32();
		}
		return 1;
	}

	/** 
	 Gets the class name of the message.
	*/
	public String getMessageClass()
	{
		// The Unicode property is preferred, then the 8-bit one. The result is "" when neither is
		// present.
		return this.getProperties().contains(MapiPropertyTag.PR_MESSAGE_CLASS_W) ? 
		Context.unicode.decode(this.getProperties().getProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W).getData()) : (this.getProperties().contains(MapiPropertyTag.PR_MESSAGE_CLASS) ? Context.ascii.decode(this.getProperties().getProperty(MapiPropertyTag.PR_MESSAGE_CLASS_A).getData()) : "");
	}

	/** 
	 Gets message sensitivity related to PR_SENSITIVITY property.
	*/
	public int getSensitivity()
	{
		// Returns 0 when PR_SENSITIVITY is absent.
		if (properties.contains(MapiPropertyTag.PR_SENSITIVITY))
		{
			return properties.getProperty(MapiPropertyTag.PR_SENSITIVITY).getInt32();
		}
		return 0;
	}

	/** 
	 <p>Gets the Binary entry identifier of the message.</p>
	*/
	public byte[] getEntryId()
	{
		return entryId;
	}

	/** 
	 <p>Gets the Base64 string that represents the Binary entry 
	 identifier of the message.</p>
	*/
	public String getEntryIdString()
	{
		// Returns "" when there is no entry id, as with the public constructor.
		return entryId == null ? "" : Convert.toBase64String(entryId);
	}

	/** 
	 Gets the message subject stored in PR_SUBJECT_W or PR_SUBJECT property.
	*/
	public String getSubject()
	{
		return this.getProperties().contains(MapiPropertyTag.PR_SUBJECT_W) ? 
		Context.unicode.decode(this.getProperties().getProperty(MapiPropertyTag.PR_SUBJECT_W).getData()) : (this.getProperties().contains(MapiPropertyTag.PR_SUBJECT) ? Context.ascii.decode(this.getProperties().getProperty(MapiPropertyTag.PR_SUBJECT).getData()) : "");
	}

	/** 
	 Gets the message sender representative name stored in PR_SENT_REPRESENTING_NAME_W property
	*/
	public String getSenderRepresentativeName()
	{
		return this.getProperties().contains(MapiPropertyTag.PR_SENT_REPRESENTING_NAME_W) ? 
		Context.unicode.decode(this.getProperties().getProperty(MapiPropertyTag.PR_SENT_REPRESENTING_NAME_W).getData()) : (this.getProperties().contains(MapiPropertyTag.PR_SENT_REPRESENTING_NAME) ? Context.ascii.decode(this.getProperties().getProperty(MapiPropertyTag.PR_SENT_REPRESENTING_NAME).getData()) : "");
	}

	/** 
	 Gets the message CC recipients stored in PR_DISPLAY_CC_W property
	*/
	public String getDisplayCC()
	{
		return this.getProperties().contains(MapiPropertyTag.PR_DISPLAY_CC_W) ? 
		Context.unicode.decode(this.getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_CC_W).getData()) : (this.getProperties().contains(MapiPropertyTag.PR_DISPLAY_CC) ? Context.ascii.decode(this.getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_CC).getData()) : "");
	}

	/** 
	 Gets the message recipients stored in PR_DISPLAY_TO_W property.
	*/
	public String getDisplayTo()
	{
		return this.getProperties().contains(MapiPropertyTag.PR_DISPLAY_TO_W) ? 
		Context.unicode.decode(this.getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_TO_W).getData()) : (this.getProperties().contains(MapiPropertyTag.PR_DISPLAY_TO) ? Context.ascii.decode(this.getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_TO).getData()) : "");
	}

	/** 
	 Gets a collection of MAPI properties of this message.
	*/
	public MapiPropertyCollection getProperties()
	{
		return this.properties;
	}


	private static final StringIndexMap FILTER_KEYWORDS = new StringIndexMap("And", "Or", "Subject", "To", "Cc", "From", "MessageClass", "MessageSize", "Importance", "Read", "HasAttachment", "Unsent", "Unmodified", "FromMe", "Associated", "Resend", "NotifyRead", "NotifyUnread", "EverRead");

}
