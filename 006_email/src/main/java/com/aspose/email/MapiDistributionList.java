package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Represents Distribution list (one-off address list).
 */
public final class MapiDistributionList extends MapiMessageItemBase
{
	private static final String messageClass = SpecialCompare.fromBuffer(new byte[] {});

	private MapiDistributionListMemberCollection members;

	/**
	 * Gets Gets the members of this distribution list.
	 * 
	 * @return the value of the members
	 */
	public final MapiDistributionListMemberCollection getMembers()
	{
		return this.members;
	}

	private String displayName;

	/**
	 * Gets Gets the display name of the distribution list.
	 * 
	 * @return the value of the display name
	 */
	public final String getDisplayName()
	{
		return this.displayName;
	}

	/**
	 * Sets Gets the display name of the distribution list.
	 * 
	 * @param value
	 *            the display name to set
	 */
	public final void setDisplayName(String value)
	{
		this.displayName = value;
	}

	/**
	 * Constructor
	 */
	public MapiDistributionList()
	{
		super();

		// store support mask
		setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));

		setsIMapiMessageItemMembers(messageClass, StringUtils.EMPTY, StringUtils.EMPTY);

		// message flags
		setProperty(MapiProperty.createMapiPropertyFromLong(235339779L, 9L));

		Metered.reportTransaction();
	}

	/**
	 * Constructor
	 * 
	 * @param displayName
	 *            display name
	 * @param members
	 *            list of members
	 */
	public MapiDistributionList(String displayName, MapiDistributionListMemberCollection members)
	{
		this();

		this.members = members;
		this.displayName = displayName;
	}

	/**
	 * Constructor
	 * 
	 * @param message
	 *            MAPI message
	 */
	MapiDistributionList(MapiMessage message)
	{
		super(message == null ? null : message.getProperties());

		ArgumentChecks.requireNonNull(message, SpecialCompare.fromBuffer(new byte[] {}));

		if (StringUtils.equalsIgnoreCase(message.getMessageClass(), SpecialCompare.fromBuffer(new byte[] {})))
		{
			setNamedPropertyMapping(message.getNamedPropertyMapping());

			members = new MapiDistributionListMemberCollection();

			// entry list
			long entryIdsTag = message.findTagByLid(0x8055);
			MapiProperty prop = message.getProperties().get_Item(entryIdsTag);
			if (prop != null)
			{
				// search names of entry
				for (int i = 0; i < prop.getMVEntries().size(); i++)
				{
					long namesTag = message.findTagByLid(0x8054);
					MapiProperty namesTagProp = message.getProperties().get_Item(namesTag);

					byte[] names = null;
					if (namesTagProp != null && i < namesTagProp.getMVEntries().size())
					{
						names = (byte[])namesTagProp.getMVEntries().get_Item(i);
					}

					byte[] entry = (byte[])prop.getMVEntries().get_Item(i);
					if (entry == null || entry.length < 21)
					{
						continue;
					}

					MapiDistributionListMember member = parseMember(entry, names);
					this.getMembers().addItem(member);
				}
			}

			String[] dname = new String[] { displayName };
			message.tryGetPropertyString(message.isStoreUnicodeOk() ? 805371935L : 805371934L, dname);
			displayName = dname[0];

			setsIMapiMessageItemMembers(message.getMessageClass(), message.getBody(), message.getSubject());
		}
		else
		{
			throw new InvalidOperationException(SpecialCompare.fromBuffer(new byte[] {}));
		}
	}

	/**
	 * Saves Distribution list into msg stream.
	 * 
	 * @param fileName The file name.
	 */
	public final void save(String fileName)
	{
		FileStream fs = new FileStream(fileName, 2);
		try
		{
			writeToStream(fs);
			Metered.reportStreamConsumption(fs);
		}
		finally
		{
			fs.dispose();
		}
	}

	/**
	 * Saves Distribution list into msg stream.
	 * 
	 * @param stream The output stream.
	 */
	public final void save(OutputStream stream) 
	{
		TaskRunner.run(new DistributionListWriter(this, stream));
	}

	final void writeToStream(Stream stream)
	{
		this.toMapiMessage().saveAsMsgStream(stream);
	}

	private MapiDistributionListMember parseMember(byte[] entryId, byte[] names)
	{
		// byte 20 holds the member flags: bits 0-3 flag, bits 4-6 address type, bit 7 type
		int flag = ((int)((entryId[20] & 0xFF) & 0xFF)) & 0x0F;
		int addressType = (((int)((entryId[20] & 0xFF) & 0xFF)) & 0x70) >> 4;
		int type = (((int)((entryId[20] & 0xFF) & 0xFF)) & 0x80) >> 7;

		if (type == 0)
		{
			addressType = MapiDistributionListEntryIdType.Contact;
		}

		// the member data follows the 21-byte header
		byte[] nsp = new byte[entryId.length - 21];
		ArrayHelper.copy(Array.boxing(entryId), 21, Array.boxing(nsp), 0, nsp.length);

		MapiDistributionListMember member = new MapiDistributionListMember(nsp, flag, addressType);

		if (type == 0 && names == null)
		{
			names = nsp;
		}

		if (names != null)
		{
			parseMemberNames(names, member);
		}
		return member;
	}

	private void parseMemberNames(byte[] entryId, MapiDistributionListMember member)
	{
		if (entryId.length < 24)
		{
			return;
		}

		int namesInfo = ((int)(((int)(BitConverter.toUInt16(entryId, 22)) & 0xFFFF) & 0xFF)) << 8 | ((((int)(BitConverter.toUInt16(entryId, 22)) & 0xFFFF) & 0xFF00) >> 8);
		int type = (namesInfo & 0xFFFF & 0x80) >> 7;

		// the null-separated names follow the 24-byte header
		byte[] nsp = new byte[entryId.length - 24];
		ArrayHelper.copy(Array.boxing(entryId), 24, Array.boxing(nsp), 0, nsp.length);

		String[] names = null;
		if (type == 1)
		{
			names = StringUtils.split(EncodingHelper.getUnicodeEncoding().decode(nsp), new char[] { '\u0000' }, (short) 1);
		}
		else
		{
			names = StringUtils.split(EncodingHelper.getDefaultEncoding().decode(nsp), new char[] { '\u0000' }, (short) 1);
		}

		if (names.length >= 2)
		{
			member.setDisplayName(names[0]);
			member.setAddressType(names[1]);

			if (names.length == 3)
			{
				member.setEmailAddress(names[2]);
			}
		}

	}

	// If members list is null then creates empty list.
	private MapiDistributionListMemberCollection orEmptyMembers(MapiDistributionListMemberCollection members)
	{
		if (members == null)
		{
			return new MapiDistributionListMemberCollection();
		}

		return members;
	}

	/**
	 * Create MAPI message from the distribution list.
	 * 
	 * @return MAPI message
	 */
	@Override
	final MapiMessage toMapiMessage()
	{
		MapiMessage result = super.toMapiMessage();
		result.setBody(this.getBody());

		if (this.getDisplayName() != null)
		{
			if (result.getSubject() == null)
			{
				result.setSubject(this.getDisplayName());
			}

			result.setPropertyString(805371934L, this.getDisplayName());

			result.setStringPropertyWithCodePage(this.getDisplayName(), 32773, KnownPropertySets.contactSet.getId());
			result.setLongPropertyByLid(-1L, 32774L, KnownPropertySets.contactSet.getId());
		}

		// member entry ids
		List<Object> entryIds = new List<Object>();

		for (MapiDistributionListMember member : orEmptyMembers(members))
		{
			byte[] id = member.getEntryId();
			if (id == null)
			{
				id = member.buildEntryId();
			}

			entryIds.addItem(member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff ? id : member.buildAlternateEntryId());
		}

		byte[] idBuf = new byte[8];
		Array.copy(Array.boxing(BitConverter.getBytesInt32(entryIds.size() << 3)), 0, Array.boxing(idBuf), 0, 4);

		result.setNamedPropertyByLidWithList(0x1102, idBuf, 32853L, KnownPropertySets.contactSet.getId(), entryIds);

		// one-off member entry ids
		entryIds = new List<Object>();

		for (MapiDistributionListMember member : orEmptyMembers(members))
		{
			byte[] id;
			if (member.getEntryId() != null && member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff)
			{
				id = member.getEntryId();
			}
			else
			{
				id = member.buildEntryId();
			}

			entryIds.addItem(id);
		}

		idBuf = new byte[8];
		Array.copy(Array.boxing(BitConverter.getBytesInt32(entryIds.size() << 3)), 0, Array.boxing(idBuf), 0, 4);

		result.setNamedPropertyByLidWithList(0x1102, idBuf, 32852L, KnownPropertySets.contactSet.getId(), entryIds);

		return result;
	}
}
