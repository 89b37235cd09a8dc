package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>Represents a Microsoft Outlook&#174; distribution list.</p>
 * 
 * 
 * @see MapiDistributionList#fromVCF(String)
 * @see MapiDistributionList#save(String)
 * @see MapiDistributionList#MapiDistributionList(String, MapiDistributionListMemberCollection)
*/
public final class MapiDistributionList extends MapiMessageItemBase
{
	private static final String messageClass = ResourceStringReader.decodeString(new byte[] {});

	private static final String malformedMemberData = "The distribution list member data is malformed.";
		
	private MapiDistributionListMemberCollection members;
	
	private String displayName;
	
	public MapiDistributionList()
	{
		setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
		setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		setProperty(MapiProperty.createMapiPropertyFromLong((long)0xe070003, 0x09)); // 235339779,9
		if (LicenseState.isLicensed())
			Metered.recordTransaction();
	}

	/**
	 * <p>Constructs a new instance of the MapiDistributionList class.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param displayName The name of the distribution list.
	 * @param members The <code>MapiDistributionListMemberCollection</code> of members belonging to the distribution list.
	*/
	public MapiDistributionList(String displayName, MapiDistributionListMemberCollection members)
	{
		this();
		this.members = members;
		this.displayName = displayName;
	}
	
	MapiDistributionList(MapiMessage msg)
	{
        super(msg == null ? null : msg.getProperties());
        ArgumentChecks.requireNonNull(msg, ResourceStringReader.decodeString(new byte[] {}));

		if (StringHelper.isEqual(msg.getMessageClass(), ResourceStringReader.decodeString(new byte[] {})))
		{
			// Load the named property id mapping from the specified MAPI message.
			setNamedPropertyMapping(msg.getNamedPropertyMapping());

			// Initialize the members collection.
			members = new MapiDistributionListMemberCollection();

			// Construct the recipients table.
			MapiProperty recipientStream = msg.getProperty(KnownPropertyList.DISTRIBUTION_LIST_STREAM);
			if (recipientStream != null && recipientStream.getData() != null && recipientStream.getData().length > 0)
			{
				// This message has the recipients in a stream so let's parse them.
				parseMemberStream(recipientStream.getData());
			}
			else
			{
				long pluralDLMemberEntryIDs = msg.resolveTagById((int)0x8035);
				MapiProperty entryIDs = msg.getProperties().get_Item(pluralDLMemberEntryIDs);
				if (entryIDs != null)
				{
					for (int i = 0; i < entryIDs.getMVEntries().size(); i++)
					{
						long pluralDLMemberOneOffEntryId = msg.resolveTagById((int)0x8034);
						MapiProperty dns = msg.getProperties().get_Item(pluralDLMemberOneOffEntryId);

						byte[] entryIdData = (byte[])entryIDs.getMVEntries().get_Item(i);
						byte[] oneOffData;
						if (dns != null && i < dns.getMVEntries().size())
							oneOffData = (byte[])dns.getMVEntries().get_Item(i);
						else
							oneOffData = null;
						MapiDistributionListMember member = createMember(entryIdData, oneOffData);
						getMembers().addItem(member);
					}
				}
			}

			// Read the display name.
			final String[] dname={displayName};
			msg.tryGetPropertyString(msg.isStoreUnicodeOk() ?(long) 0x3001001f : (long)0x3001001e, dname);
			displayName = dname[0];

			// Clone any attachments.
			for (MapiAttachment attachment : msg.getAttachments())
			{
				attachments.addMapiAttachment(attachment.copy());
			}

			// Update the MAPI property records.
			setItemId(msg.getItemId());
		}
		else
		{
			throw new InvalidOperationException(ResourceStringReader.decodeString(new byte[] {}));
		}
	}
	
	/**
	 * <p>Parses a MAPI property record containing a distribution list member collection.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param data The MAPI property record.
	*/
	private void parseMemberStream(byte[] data)
	{
		MemoryStream ms = new MemoryStream(data);
		try
		{
			StreamReader2 reader = new StreamReader2(ms);
			try
			{
				// Set the correct offset.
				long available = consume((long)data.length, 12L);
				reader.getBaseStream().seek(12L, 0);

				// Get the number of recipients.
				available = consume(available, 4L);
				int recipientCount = reader.readInt();

				// Skip the next three header values.
				available = consume(available, 12L);
				reader.readInt();
				reader.readInt();
				reader.readInt();

				if (recipientCount > available / 12L)
				{
					throw new InvalidOperationException(malformedMemberData);
				}

				// Construct the recipients table.
				for (int recipientIndex = 0; recipientIndex < recipientCount; recipientIndex++)
				{
					// Read the solo entry ID.
					available = consume(available, 4L);
					int soloDlMemberEntryIdSize1 = reader.readInt();
					available = consume(available, soloDlMemberEntryIdSize1);
					byte[] soloDlMemberEntryId = reader.readBytes(soloDlMemberEntryIdSize1);

					// Read the one-off part of the solo entry ID.
					available = consume(available, 4L);
					int soloDlMemberOneOffSize1 = reader.readInt();
					byte[] soloDlMemberOneOffMember;
					if (soloDlMemberOneOffSize1 == 0)
					{
						soloDlMemberOneOffMember = null;
					}
					else
					{
						available = consume(available, soloDlMemberOneOffSize1);
						soloDlMemberOneOffMember = reader.readBytes(soloDlMemberOneOffSize1);
					}

					// Add the new member to the collection.
					MapiDistributionListMember member = createMember(soloDlMemberEntryId, soloDlMemberOneOffMember);
					getMembers().addItem(member);

					// Skip the trailing value of this entry.
					available = consume(available, 4L);
					reader.readInt();
				}
			}
			finally
			{
				if (reader != null)
					reader.dispose();
			}
		}
		finally
		{
			if (ms != null)
				ms.dispose();
		}
	}

	private static long consume(long available, long count)
	{
		if (count < 0 || count > available)
		{
			throw new InvalidOperationException(malformedMemberData);
		}
		return available - count;
	}
	
	/**
	 * <p>Gets or sets the members belonging to the distribution list.</p>
	 * 
	 * @return value The <code>MapiDistributionListMemberCollection</code> of members belonging to the distribution list.
	*/
	public final MapiDistributionListMemberCollection getMembers()
	{
		return members;
	}
	
	/**
	 * <p>Gets or sets the name of the distribution list.</p>
	 * 
	 * @return value The name of the distribution list.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}

	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/**
	 * <p>Save the distribution list to the specified file on the system.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param fileName The file to write to.
	*/
	public final void save(String fileName)
	{
		save(fileName, MapiDistributionListSaveOptions.getDefault());
	}
	
	/**
	 * <p>Saves the distribution list to the specified file on the system conforming to the specified format.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param fileName The file to write to.
	 * @param options The <code>MapiDistributionListSaveOptions</code> format to write to.
	*/
	public final void save(String fileName, MapiDistributionListSaveOptions options)
	{
		FileStream fs = new FileStream(fileName, 2, 2);
		try
		{
			writeFormat(fs, options);
			if (LicenseState.isLicensed())
				Metered.recordStreamBytes(fs);
		}
		finally
		{
			if (fs != null)
				fs.dispose();
		}
	}

	/**
	 * <p>Saves the distribution list to a stream using the default save options.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param stream The stream to write to.
	*/
	public final void save(OutputStream stream)
	{
		com.aspose.email.internal.kx.StreamFlusher.flush(new com.aspose.email.internal.kx.StreamWriteAction(stream)
		{
			@Override
			public void write(Stream s)
			{
				MapiDistributionList.this.writeTo(s);
			}
		}
);
	}

	void writeTo(Stream stream)
	{
		writeFormat(stream, MapiDistributionListSaveOptions.getDefault());
	}

	/**
	 * <p>Saves the distribution list to a stream in the format given by the options.</p>
	 * 
	 * <p>When saved in <code>vCard</code> format, the individual contacts of the distribution list will be saved.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param stream The stream to write to.
	 * @param options The target file save options.
	*/
	public final void save(OutputStream stream, MapiDistributionListSaveOptions options)
	{
		com.aspose.email.internal.kx.StreamFlusher.flush(new com.aspose.email.internal.kx.StreamWriteAction(stream)
		{
			@Override
			public void write(Stream s)
			{
				MapiDistributionList.this.writeFormat(s, options);
			}
		}
);
	}

	void writeFormat(Stream stream, MapiDistributionListSaveOptions options)
	{
		switch (options.getSaveFormat())
		{
			case 0:
				{
					// Throw an InvalidOperationException if the collection contains no members
					if (members == null || members.size() == 0)
					{
						throw new InvalidOperationException(ResourceStringReader.decodeString(new byte[] {}));
					}

					final byte[] crLf = new byte[] {13,10};
					VCardSaveOptions vCardOptions = VCardSaveOptions.getDefault();
					vCardOptions.setVersion(options.getVersion());
					for (MapiDistributionListMember member : members)
					{
						// Convert this MAPI contact to a VCard contact and save it to the stream.
						member.toContact().writeWithOptions(stream, vCardOptions);
						stream.write(crLf, 0, 0x02);
					}
					break;
				}
			case 1:
				{
					// This format is not supported for distribution lists.
					throw new NotSupportedException(ResourceStringReader.decodeString(new byte[] {}));
				}
			case 2:
				{
					this.toMapiMessage().writeMsg(stream);
					break;
				}
			default:
				break;
		}
	}

	/**
	 * <p>Gets the underlying <code>MapiMessage</code>.
	 * You can use this to access the message properties.</p>
	 * 
	 * @return value The <code>MapiMessage</code> object representing the distribution list.
	*/
	public final MapiMessage getUnderlyingMessage()
	{
		return this.toMapiMessage();
	}

	/**
	 * <p>Deserializes a new <code>MapiDistributionList</code> from file.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param filePath The path to the vCard file.
	 * 
	 * @return The <code>MapiDistributionList</code> instance represented by the file provided.
	*/
	public static MapiDistributionList fromVCF(String filePath)
	{
        ArgumentChecks.requireNonNull(filePath, ResourceStringReader.decodeString(new byte[] {}));
		
        FileStream fileStream = new FileStream(filePath, 3, 1);
        try
        {
        	// Load the members from the file, naming the list after the file.
            return fromStreamNamed(fileStream, PathUtils.getFileName(filePath));
        }
        finally
        {
            if (fileStream != null)
                fileStream.dispose();
        }
	}

	/**
	 * <p>Deserializes a new <code>MapiDistributionList</code> from a <code>Stream</code>.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param stream The stream to read the vCard data from.
	 * 
	 * @return The <code>MapiDistributionList</code> instance represented by the stream passed.
	*/
	public static MapiDistributionList fromVCF(InputStream stream)
	{
		return fromStream(Stream.fromJava(stream));
	}
	
	static MapiDistributionList fromStream(Stream stream)
	{
        ArgumentChecks.requireNonNull(stream, ResourceStringReader.decodeString(new byte[] {}));
		
        return fromStreamNamed(stream, null);
	}
	
	private static MapiDistributionList fromStreamNamed(Stream stream, String filename)
	{
        filename = StringHelper.isNullOrEmpty(filename) ? ResourceStringReader.decodeString(new byte[] {}) : filename;

		// The vCard data may contain more than one contact.
		MapiDistributionListMemberCollection result = new MapiDistributionListMemberCollection(VCardContact.loadMultipleFromStream(stream));
		return new MapiDistributionList(filename, result);
	}

	/**
	 * <p>Creates a new <c>MapiDistributionListMember</c> instance given an entry ID and a one-off entry ID.
	 * Internally, this method is used to recover a set of <code>MapiDistributionListMember</code>s from a <code>MapiMessage</code> instance provided previously.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param entryIdData The entry ID of the <code>MapiDistributionListMember</code> instance.
	 * @param oneOffData The one-off entry ID of the <code>MapiDistributionListMember</code> instance.
	 * 
	 * @return The <code>MapiDistributionListMember</code> represented by the entry and one-off entry ID arrays.
	*/
	private MapiDistributionListMember createMember(byte[] entryIdData, byte[] oneOffData)
	{
		if (entryIdData == null || entryIdData.length < 21)
		{
			throw new InvalidOperationException(malformedMemberData);
		}

		// Define the member bitfields.
		byte parts = entryIdData[20];
		
		int dlMemberEntryIdType = parts & 0xff & 0x0F;
		
		int dlMemberContactAddressType = (parts & 0xff & 0x70) >> 4; 
		int dlMemberSoloEntryMask = (parts & 0xff & 0x80) >> 7;

		// Fix address type in case this is not a solo members based entry ID.
			if (dlMemberSoloEntryMask == 0)
			{
				dlMemberContactAddressType = MapiDistributionListContactAddressType.None;
			}

		// Get the entry ID minus the wrapping part.
		byte[] entryId = new byte[entryIdData.length - 21];
		ArrayUtil.copy(Array.boxing(entryIdData), 21, Array.boxing(entryId), 0, entryId.length);

		// Create a member instance representing the base of this entry.
		MapiDistributionListMember result = new MapiDistributionListMember(entryId, dlMemberEntryIdType, dlMemberContactAddressType);

		// Force the one-off part to reference the entry ID buffer if there was no OneOffEntryIds value.
		if (dlMemberSoloEntryMask == 0 && oneOffData == null)
		{
				oneOffData = entryId;
		}

		// Parse the one-off part if available.
		if (oneOffData != null)
		{
			readNameFields(oneOffData, result);
		}

		return result;
	}

	/**
	 * <p>Reads the name fields from a one-off entry ID and uses this data to update the given <c>MapiDistributionListMember</c> instance.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param oneOffData The one-off entry ID of the <code>MapiDistributionListMember</code> instance.
	 * @param member The distribution list member instance to operate on.
	*/
	private void readNameFields(byte[] oneOffData, MapiDistributionListMember member)
	{
		if (oneOffData.length < 24)
		{
			throw new InvalidOperationException(malformedMemberData);
		}

		// Calculate the unicode flag of the one-off part.
		int oneOffFlags = BitConverter.toUInt16(oneOffData, 0x16); // BigEndian
		// Swap the bytes of the flags before testing the unicode bit.
		int oneOffUnicode = ((int) ((oneOffFlags & 0xffff & 0xffL) << 8 & 0xffffffffL | (oneOffFlags & 0xffff & 0xff00L) >> 8) & 0xffff
				& 0x80) >> 7;

		// Get the data part.
		byte[] oneOffDataPart = new byte[oneOffData.length - 24];
		ArrayUtil.copy(Array.boxing(oneOffData), 24, Array.boxing(oneOffDataPart), 0, oneOffDataPart.length);

		// Read the one-off fields according to the unicode flag.
		String[] fields = oneOffUnicode == 1 ? StringHelper.split(Encoding.getUnicode().decode(oneOffDataPart), new char[] { '\u0000' }, (short) 1) : StringHelper.split(Encoding.getASCII().decode(oneOffDataPart), new char[] { '\u0000' }, (short) 1);

		if (fields.length >= 2)
		{
			member.setDisplayName(fields[0]);
			member.setAddressType(fields[1]);
			if (fields.length == 3)
			{
				member.setEmailAddress(fields[2]);
			}
		}
	}

	/**
	 * <p>Returns a non-null memebers collection.</p>
	 * 
	 * <p><strong>Required parameters</strong></p>
	 * 
	 * @param value The member collection to work on / check.
	 * 
	 * @return A non-null members collection created from the value passed.
	*/
	private MapiDistributionListMemberCollection nonNullMembers(MapiDistributionListMemberCollection value)
	{
		if (value == null)
			return new MapiDistributionListMemberCollection();
		else
			return value;
	}

	/**
     * <p>Converts the distribution list into a <code>MapiMessage</code> instance.</p>
     * 
     * @return The <code>MapiMessage</code> instance represented by the current distribution list.
     * @see MapiMessage
    */
	@Override
	MapiMessage toMapiMessage()
	{
		MapiMessage result = super.toMapiMessage();

		// Set additional distrbution list propeties.
		if (getDisplayName() != null)
		{
			if (StringHelper.isNullOrEmpty(result.getSubject()))
			{
				result.setSubject(getDisplayName());
			}
			result.setString(805371934L, getDisplayName());

			// Store the display name as a named property as well.
			result.setStringPropertyByName(getDisplayName(), 0x8005, ConstantTable.constantThree.createUuid());
			result.setInt64PropertyByTag((long)-1, 0x8006L, ConstantTable.constantThree.createUuid());
		}

		// Add the EntryIds into the dl stream field.
		IGenericList<byte[]> tmpDLString = new List<byte[]>();
		for (MapiDistributionListMember member : nonNullMembers(members))
		{
			byte[] entryId = member.getEntryId() != null ? member.getEntryId() : member.buildEntryId();
			tmpDLString.addItem((member.getEntryIdType() == 0) ? entryId : member.buildShortEntryId());
		}
		byte countArray[] = new byte[8];
		Array.copy(Array.boxing(BitConverter.getBytesInt32(tmpDLString.size()*8)), 0, Array.boxing(countArray), 0, 4);
		result.setMultiValueNamedPropertyByTag(0x1102, countArray, 0x8035L, ConstantTable.constantThree.createUuid(), tmpDLString);

		// Add the one-off entry IDs.
		tmpDLString = new List<byte[]>();
		for (MapiDistributionListMember member : nonNullMembers(members))
		{
			// Use the member's entry ID for one-off members, else build a one-off entry ID.
			byte[] entryId = (member.getEntryId() != null && member.getEntryIdType() == 0) ? member.getEntryId() : member.buildEntryId();
			tmpDLString.addItem(entryId);
		}
		countArray = new byte[8];
		Array.copy(Array.boxing(BitConverter.getBytesInt32(tmpDLString.size()*8)), 0, Array.boxing(countArray), 0, 4);
		result.setMultiValueNamedPropertyByTag(0x1102, countArray, 0x8034L, ConstantTable.constantThree.createUuid(), tmpDLString);

		// Clone any attachments.
		for (MapiAttachment attachment : attachments)
		{
			result.getAttachments().addMapiAttachment(attachment.copy());
		}

		// Ensure the correct MAPI properties are set.
		if (result.getAttachments().size() != 0)
		{
			result.setLongProperty((long)0xe1b000b, 0x01);
			result.setMessageFlags(result.getFlags() | (long)0x10);
		}

		return result;
	}
}
