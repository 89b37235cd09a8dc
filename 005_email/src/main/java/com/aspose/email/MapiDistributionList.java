package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.internal.streams.StreamSaveCallback;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

public final class MapiDistributionList extends MapiMessageItemBase
{
	private static final String messageClass = EncodedStrings.decode(new byte[]{});

	/** 
	 Constructor for MapiDistributionList.
	 
	*/
	public MapiDistributionList()
	{
		setProperty(MapiProperty.createMapiPropertyFromLong((long)0x340D0003L, 0x40E79L));
		setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		setProperty(MapiProperty.createMapiPropertyFromLong((long)0xE070003L, 0x00000009L));
		Metered.onCreate();
	}

	/** 
	 Constructor for MapiDistributionList.
	 
	 @param displayName The display name to use for this disribution list.
	 @param members Members of the contact. The collection may be
	 empty or null.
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

		MessageValidator.requireNonNull(msg, EncodedStrings.decode(new byte[]{}));

		if (!StringHelper.textEquals(msg.getMessageClass(), EncodedStrings.decode(new byte[]{})))
		{
			throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
		}

		setNamedPropertyMapping(msg.getNamedPropertyMapping());
		members = new MapiDistributionListMemberCollection();
		long id;
		id = msg.getNamedPropertyId(0x8055);
		MapiProperty oneOffMembers = msg.getProperties().get_Item(id);

		if (oneOffMembers != null)
		{
			for (int index = 0; index < oneOffMembers.getMVEntries().size(); index++)
			{
				id = msg.getNamedPropertyId(0x8054);
				MapiProperty names = msg.getProperties().get_Item(id);
				MapiDistributionListMember member = createMember((byte[])oneOffMembers.getMVEntries().get_Item(index), (names != null ? (byte[])names.getMVEntries().get_Item(index) : null));

				getMembers().addItem(member);
			}
		}
		String[] tempVar = new String[]{displayName}; // Distribution list's display name.
		msg.tryGetPropertyString(msg.isStoreUnicodeOk() ? 0x3001001FL : 0x3001001EL, tempVar);
		displayName = tempVar[0]; // Distribution list's display name.
		setsIMapiMessageItemMembers(msg.getMessageClass(), msg.getBody(), msg.getSubject());
	}

	/** 
	 Collection of members of the list.
	 
	*/
	private MapiDistributionListMemberCollection members;
	public final MapiDistributionListMemberCollection getMembers()
	{
		return members;
	}

	/** 
	 Name of the Distribution List.
	 
	*/
	private String displayName;
	public final String getDisplayName()
	{
		return displayName;
	}
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** Saves distribution list in Outlook MSG format.
	 @param fileName File name.
	*/
	public final void save(String fileName)
	{
		FileStream dstStream = new FileStream(fileName, 2);

		try
		{
			writeTo(dstStream);
			Metered.onSave(dstStream);
		}
		finally
		{
			if (dstStream != null)
			{
				dstStream.dispose();
			}
		}
	}

	/** Saves MapiDistributionList to a specified stream in Outlook MSG format.
	 @param stream The output stream.
	*/
	public final void save(OutputStream stream)
	{
		SaveDispatcher.dispatch(new StreamSaveCallback(stream)
		{
			@Override
			public void write(Stream subStream)
			{
				MapiDistributionList.this.writeTo(subStream);
			}
		});
	}

	void writeTo(Stream stream)
	{
		MapiMessage msg = toMapiMessage();
		msg.writeMsg(stream);
	}

	private MapiDistributionListMember createMember(byte[] entryId, byte[] nameProperties)
	{
		int controlByte = 0xFF & entryId[20];
		int entryIDType = controlByte & 0x0F;
		int contactAddressType = (controlByte & 0x70) >> 0x04;
		int isOneOff = (controlByte & 0x80) >> 0x07;

		// A member that is not one-off gets no contact address type.
		if (isOneOff == 0)
		{
			contactAddressType = 0x03;
		}

		// Cut off the 21-byte header.
		byte[] memberEntryId = new byte[entryId.length - 21];
		ArrayCopier.copy(Array.boxing(entryId), 21, Array.boxing(memberEntryId), 0, memberEntryId.length);
		MapiDistributionListMember member = new MapiDistributionListMember(memberEntryId, entryIDType, contactAddressType);

		// If the user is not one off and no name properties are given, we just use the entry id.
		if (isOneOff == 0 && nameProperties == null)
		{
			nameProperties = memberEntryId;
		}

		if (nameProperties != null)
		{
			applyNameProperties(nameProperties, member);
		}

		return member;
	}

	private void applyNameProperties(byte[] namePropertyBytes, MapiDistributionListMember member)
	{
		int controlAndFlags = BitConverter.toUInt16(namePropertyBytes, 22);
		// swap the byte order of the flags
		int flags = (int) ((controlAndFlags & 0xFFFF & 0xFFL) << 8 & 0xFFFFFFFFL | (controlAndFlags & 0xFFFF & 0xFF00L) >> 8) & 0xFFFF;
		int isUnicode = (flags & 0x80) >> 0x07;
		byte[] nameBytes = new byte[namePropertyBytes.length - 24];
		ArrayCopier.copy(Array.boxing(namePropertyBytes), 24, Array.boxing(nameBytes), 0, nameBytes.length);
		String[] parts = null;

		if (isUnicode == 1)
		{
			parts = StringHelper.split(AsciiEncoder.unicode().getString(nameBytes), new char[]{0}, (short) 1);
		}
		else
		{
			parts = StringHelper.split(AsciiEncoder.ansi().getString(nameBytes), new char[]{0}, (short) 1);
		}

		// 2 = no email address, 3= with
		if (parts.length >= 2)
		{
			member.setDisplayName(parts[0]);
			member.setAddressType(parts[1]);

			if (parts.length == 3)
			{
				member.setEmailAddress(parts[2]);
			}
		}
	}

	/** 
	 Returns empty collection if null is supplied.
	 
	 @param collection The members or null reference.
	 @return The collection or a new collection.
	*/
	private MapiDistributionListMemberCollection membersOrEmpty(MapiDistributionListMemberCollection collection)
	{
		if (collection == null)
		{
			return new MapiDistributionListMemberCollection();
		}

		return collection;
	}

	/** 
	 Generates a MapiMessage from the distribution list.
	 
	 @return The newly generated MapiMessage.
	*/
	@Override
	MapiMessage toMapiMessage()
	{
		MapiMessage msg = super.toMapiMessage();
		msg.setBody(getBody());
		if (getDisplayName() != null)
		{
			if (msg.getSubject() == null)
			{
				msg.setSubject(getDisplayName());
			}

			msg.setStringProperty(0x3001001EL, getDisplayName());
			msg.setNamedProperty(getDisplayName(), 0x8005, PropertySets.ADDRESS.getGuid());
			msg.setLongProperty(-1L, 0x8006L, PropertySets.ADDRESS.getGuid());
		}

		// Entry ids of the members: the one-off entry id or a wrapped entry id.
		IGenericList<byte[]> entryIds = new List<byte[]>();

		for (MapiDistributionListMember member : membersOrEmpty(members))
		{
			byte[] entry = member.getEntryId();

			if (entry == null)
			{
				entry = member.buildOneOffEntryId();
			}

			entryIds.addItem((member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff) ? entry : member.buildMemberEntryId());
		}

		byte[] countBuffer = new byte[8];
		Array.copy(Array.boxing(BitConverter.getBytesInt32(entryIds.size()*8)), 0, Array.boxing(countBuffer), 0, 4);
		msg.setMultiValueProperty(0x1102, countBuffer, 0x8055L, PropertySets.ADDRESS.getGuid(), entryIds);
		// One-off entry ids of the members.
		entryIds = new List<byte[]>();
		for (MapiDistributionListMember member : membersOrEmpty(members))
		{
			entryIds.addItem((member.getEntryId() == null || member.getEntryIdType() != MapiDistributionListEntryIdType.OneOff) ? member.buildOneOffEntryId() : member.getEntryId());
		}

		countBuffer = new byte[8];
		Array.copy(Array.boxing(BitConverter.getBytesInt32(entryIds.size()*8)), 0, Array.boxing(countBuffer), 0, 4);
		msg.setMultiValueProperty(0x1102, countBuffer, 0x8054L, PropertySets.ADDRESS.getGuid(), entryIds);
		return msg;
	}
}
