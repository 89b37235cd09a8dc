package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.threading.TaskRunner;

import java.io.OutputStream;
import java.util.Iterator;

/// <summary>
/// Represents a distribution list.
/// </summary>
public final class MapiDistributionList extends MapiMessageItemBase
{
	/// <summary>
	/// MapiMessage class what would represent this distribution list.
	/// </summary>
	private final static String messageClass = StringDecoder.decode(new byte[]{});

	/// <summary>
	/// Initializes a new instance of MapiDistributionList
	/// </summary>
	public MapiDistributionList()
	{
		super();
		setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
		setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, 9L));
	}

	/// <summary>
	/// Initializes a new instance of MapiDistributionList
	/// </summary>
	/// <param name="displayName">Display name of this distribution list.</param>
	/// <param name="members">The members of this list.</param>
	public MapiDistributionList(String displayName, MapiDistributionListMemberCollection members)
	{
		this();
		this.members = members;
		this.displayName = displayName;
	}

	/// <summary>
	/// Loads the MapiDistributionList from the supplied message.
	/// </summary>
	/// <param name="msg">Message to initialize the object from.</param>
	MapiDistributionList(MapiMessage msg)
	{
		super((msg == null) ? null : msg.getProperties());
		Checks.checkNotNull(msg, StringDecoder.decode(new byte[]{}));
		if ((StringHelper.areEqual(msg.getMessageClass(), StringDecoder.decode(new byte[]{}))))
		{
			this.setNamedPropertyMapping(msg.getNamedPropertyMapping());
			members = new MapiDistributionListMemberCollection();
			long propOneOff;
			long propEntryId;
			propOneOff = msg.getNamedPropertyTag(32853);
			MapiProperty oneOffProp;
			if ((oneOffProp = msg.getProperties().get_Item(propOneOff)) != null)
			{
				for (int i = 0; i < oneOffProp.getMVEntries().size(); i++)
				{
					propEntryId = msg.getNamedPropertyTag(32852);
					MapiProperty entryIdProp = msg.getProperties().get_Item(propEntryId);
					MapiDistributionListMember member = parseMember((byte[])oneOffProp.getMVEntries().get_Item(i), (entryIdProp != null && i < entryIdProp.getMVEntries().size()) ? (byte[])entryIdProp.getMVEntries().get_Item(i) : null);
					getMembers().addItem(member);
				}
			}

			String[] tmp = new String[] { ((String)displayName) };
			msg.tryGetPropertyString((msg.isStoreUnicodeOk()) ? 805371935L : 805371934L, tmp);
			displayName = tmp[0];
			setsIMapiMessageItemMembers(msg.getMessageClass(), msg.getBody(), msg.getSubject());
		}
		else
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	/// <summary>
	/// The members of this distribution list.
	/// </summary>
	private MapiDistributionListMemberCollection members;

	public MapiDistributionListMemberCollection getMembers()
	{
		return members;
	}

	/// <summary>
	/// The display name.
	/// </summary>
	private String displayName;

	public String getDisplayName()
	{
		return displayName;
	}
	public void setDisplayName(String value)
	{
		displayName = value;
	}

	/// <summary>
	/// Saves the message to the specified location in MSG format.
	/// </summary>
	/// <param name="outFile">The physical file to save to.</param>
	public void save(String outFile)
	{
		FileStream str = new FileStream(outFile, 2);
		try
		{
			this.writeToStream(str);
			Metered.reportUsage(str);
		}
		finally
		{
			str.dispose();
		}
	}

	/// <summary>
	/// Stores the Mapi message to the given stream.
	/// </summary>
	/// <param name="str">The stream to store the message.</param>
	final void writeToStream(Stream str)
	{
		MapiMessage msg = this.toMapiMessage();
		msg.saveAsMsgStream(str);
	}

	/// <summary>
	/// Saves the message to the specified location in MSG format.
	/// </summary>
	/// <param name="stream">A stream opened for writing that the MSG file will written to after conversion.</param>
	public void save(final OutputStream stream)
	{
		TaskRunner.run(new SaveAction(this, stream));
	}

	private MapiDistributionListMember parseMember(byte[] p1, byte[] p2)
	{
		// Byte 20 packs the entry type (low 4 bits), the contact address type (bits 4-6) and a flag (bit 7).
		if (p1 == null || p1.length < 21)
		{
			throw new InvalidOperationException("Distribution list member entry is malformed.");
		}
		int entryType = (int)(p1[20] & 0x0F);
		int contactType = (p1[20] & 0xFF & 0x70) >> 4;
		int constId = (p1[20] & 0xFF & 0x80) >> 7;
		if (constId == 0)
		{
			contactType = 3; // None
		}
		byte[] details = new byte[p1.length - 21];
		ArrayHelper.copy(Array.boxing(p1), 21, Array.boxing(details), 0, details.length);
		MapiDistributionListMember member = new MapiDistributionListMember(details, entryType, contactType);
		if (constId == 0 && p2 == null)
		{
			p2 = details;
		}
		if (p2 != null)
		{
			parseMemberDetails(p2, member);
		}
		return member;
	}

	private void parseMemberDetails(byte[] p1, MapiDistributionListMember member)
	{
		// The flags word at offset 22 is byte-swapped; bit 7 of the result marks Unicode strings.
		if (p1.length < 24)
		{
			throw new InvalidOperationException("Distribution list member entry is malformed.");
		}
		long val0;
		int i1 = (int)((val0 = (long)BitConverter.toUInt16(p1, 22)) & 0xFF);
		i1 = (int)(((i1 << 8) & 0xFFFFFFFFL) | ((val0 & 0xFF00) >> 8));
		int isUni;
		isUni = (i1 & 0xFF & 0x80) >> 7;
		int firstZero;
		int secZero;

		firstZero = secZero = 0;
		for (int i = 24; i < p1.length; i++)
		{
			if (p1[i] == 0)
			{
				if (isUni == 0)
				{
					if (firstZero != 0)
					{
						secZero = i + 1;
						break;
					}
					firstZero = i + 1;
				}
				else if ((i + 2 < p1.length && p1[i + 1] == 0 && p1[i + 2] == 0))
				{
					if (firstZero != 0)
					{
						secZero = (i + 3);
						break;
					}
					firstZero = i + 3;
				}
			}
		}
		int displayNameLength = firstZero - (isUni + 24 + 1);
		int addressTypeLength = secZero - (firstZero + isUni + 1);
		int emailAddrLength = p1.length - (secZero + isUni + 1);
		if (displayNameLength < 0 || addressTypeLength < 0 || emailAddrLength < 0)
		{
			throw new InvalidOperationException("Distribution list member entry is malformed.");
		}
		byte[] pDisplayNameStr = new byte[displayNameLength];
		ArrayHelper.copy(Array.boxing(p1), 24, Array.boxing(pDisplayNameStr), 0, pDisplayNameStr.length);
		byte[] pAddressTypeStr = new byte[addressTypeLength];
		ArrayHelper.copy(Array.boxing(p1), firstZero, Array.boxing(pAddressTypeStr), 0, pAddressTypeStr.length);
		byte[] pEmailAddrStr = new byte[emailAddrLength];
		ArrayHelper.copy(Array.boxing(p1), secZero, Array.boxing(pEmailAddrStr), 0, pEmailAddrStr.length);
		member.setDisplayName((isUni == 1) ? TextEncoding.getUnicode().getString(pDisplayNameStr) : TextEncoding.getAnsi().getString(pDisplayNameStr));
		member.setAddressType((isUni == 1) ? TextEncoding.getUnicode().getString(pAddressTypeStr) : TextEncoding.getAnsi().getString(pAddressTypeStr));
		member.setEmailAddress((isUni == 1) ? TextEncoding.getUnicode().getString(pEmailAddrStr) : TextEncoding.getAnsi().getString(pEmailAddrStr));
	}

	private MapiDistributionListMemberCollection orEmptyCollection(MapiDistributionListMemberCollection col)
	{
		if (col == null)
		{
			return new MapiDistributionListMemberCollection();
		}
		return col;
	}

	/// <summary>
	/// Return the Mapi representation of this object.
	/// </summary>
	@Override
	final MapiMessage toMapiMessage()
	{
		MapiMessage msg = super.toMapiMessage();
		msg.setBody(getBody());
		byte[] tmp;
		if (getDisplayName() != null)
		{
			if (msg.getSubject() == null)
			{
				msg.setSubject(getDisplayName());
			}
			msg.setPropertyString(805371934L, getDisplayName());
			msg.setNamedStringProperty(getDisplayName(), ((int)0x8005), PropertySets.lookupKey.getValue());
			msg.setNamedLongProperty((long)(-1), ((long)0x8006), PropertySets.lookupKey.getValue());
		}
		/// MV one-off entryid, 32853
		IGenericList<byte[]> oneOffs = new List();
		Iterator oneOffIterator = orEmptyCollection(members).iterator();
		while (oneOffIterator.hasNext())
		{
			MapiDistributionListMember mem = (MapiDistributionListMember)oneOffIterator.next();
			byte[] val;
			if ((val = mem.getEntryId()) == null)
			{
				val = mem.buildEntryId();
			}
			oneOffs.addItem((mem.getEntryIdType() == 0) ? val : mem.buildOneOffEntryId());
		}
		tmp = new byte[8];
		Array.copy(Array.boxing(BitConverter.getBytesInt32(oneOffs.size() << 3)), 0, Array.boxing(tmp), 0, 4);
		msg.setNamedMultiValueProperty(0x1102, (byte[])tmp, ((long)0x8055), PropertySets.lookupKey.getValue(), oneOffs);
		/// MV entryid, 32852
		IGenericList<byte[]> entryIds = new List();
		Iterator entryIdIterator = orEmptyCollection(members).iterator();
		while (entryIdIterator.hasNext())
		{
			MapiDistributionListMember mem = (MapiDistributionListMember)entryIdIterator.next();
			entryIds.addItem((mem.getEntryId() != null && mem.getEntryIdType() == 0) ? mem.getEntryId() : mem.buildEntryId());
		}
		tmp = new byte[8];
		Array.copy(Array.boxing(BitConverter.getBytesInt32(entryIds.size() << 3)), 0, Array.boxing(tmp), 0, 4);
		msg.setNamedMultiValueProperty(0x1102, (byte[])tmp, ((long)0x8054), PropertySets.lookupKey.getValue(), entryIds);
		return msg;
	}
}
