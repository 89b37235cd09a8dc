/*
 * Models a MAPI distribution list as a typed view over MapiMessage properties and converts in both
 * directions. The package-private constructor reads a message whose class matches. It decodes each
 * member from two multi-valued binary properties, entry ids and name blobs matched by index,
 * through parseMember and parseNames. toMapiMessage goes the other way and writes the display name
 * and both member lists back as properties; both save overloads reach it through writeTo. Only the
 * member collection and the display name are held here, and all other data lives in the inherited
 * property store.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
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
	/**
	 * Message class given to lists made by the no-argument constructor; the reading constructor
	 * keeps the class found on the source message instead.
	 */
	private static final String messageClass =
			StringDecoder.decode(new byte[]{});
	
	/**
	 * There is no setter, so after the no-argument constructor getMembers returns null;
	 * toMapiMessage goes through nonNullMembers to cope with that.
	 */
	private MapiDistributionListMemberCollection members;
	private String displayName;
	/**
	Initializes a new instance of the {@link com.aspose.email.MapiDistributionList} class.
	*/
	public MapiDistributionList()
	{
		// PidTagStoreSupportMask
		MapiProperty storeSupportMaskProperty = MapiProperty.createMapiPropertyFromLong(873267203L, 265849L);
		
		setProperty(storeSupportMaskProperty);
		setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);

		// PidTagMessageFlags
		MapiProperty messageFlagsProperty = MapiProperty.createMapiPropertyFromLong(235339779L, 9L);
		setProperty(messageFlagsProperty);
		
		Metered.reportUsage();
	}
	
	/**
	Initializes a new instance of the {@link com.aspose.email.MapiDistributionList} class with the specified arguments.
	
	@param displayName The display name of the object.
	@param members The members of the distribution list object.
	*/
	public MapiDistributionList(String displayName, MapiDistributionListMemberCollection members)
	{
		// Runs the no-argument constructor first so the support mask, message class and flags are
		// set; the given collection is kept by reference, so later changes by the caller show up
		// in this list.
		this();
		this.members=members;
		this.displayName=displayName;
	}
	
	MapiDistributionList(MapiMessage msg)
	{
		// A Java superclass call must come first, so a null message is passed on as null
		// properties here and only rejected by the guard below.
		super(msg == null ? null : msg.getProperties());
		
		Guard.requireNonNull(msg , StringDecoder.decode(new byte[]{}) );
		// Only messages whose class matches this text are read; anything else throws
		// InvalidOperationException.
		if (StringHelper.matchesText(msg.getMessageClass(), StringDecoder.decode(new byte[]{})))
		{
			setNamedPropertyMapping(msg.getNamedPropertyMapping());
			members = new MapiDistributionListMemberCollection();
			
			
			// Member entry ids and member name blobs sit in two multi-valued named properties;
			// entry i of one pairs with entry i of the other.
			long memberPropertyId = msg.getNamedPropertyId(32853);
			MapiProperty memberProperty = msg.getProperties().get_Item(memberPropertyId);
			if (memberProperty != null)
			{
				for (int index = 0; index < memberProperty.getMVEntries().size(); index++)
				{
					// Extract the name
					long namePropertyId = msg.getNamedPropertyId(32852);

					MapiProperty nameProperty = msg.getProperties().get_Item(namePropertyId);
					 // If the name list is missing or shorter than the member list, the member
					 // gets null name data, and parseMember decides whether to read names from the
					 // entry id instead.
					 MapiDistributionListMember member = parseMember(
								(byte[]) memberProperty.getMVEntries().get_Item(index),
								nameProperty != null && index < nameProperty.getMVEntries().size() ? (byte[]) nameProperty.getMVEntries().get_Item(index) : null);
					 
					// parseMember returns null for blobs shorter than 21 bytes, so those entries
					// are dropped rather than failing the load.
					if (member != null)
					{
						getMembers().addItem(member);
					}
					
				}
			}
			// The one-element array acts as an out parameter for tryGetPropertyString; which tag
			// is read depends on whether the store accepts Unicode strings.
			String[] tryGetPropertyString = {displayName};
			msg.tryGetPropertyString(msg.isStoreUnicodeOk() ? 805371935L : 805371934L, tryGetPropertyString);
			displayName = tryGetPropertyString[0];
			setsIMapiMessageItemMembers(msg.getMessageClass(), msg.getBody(), msg.getSubject());
		}
		else
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}
	
	/**
	 Gets the members of the object.
	 
	 @return The members of the object.
	 */
	public final MapiDistributionListMemberCollection getMembers()
	{
		return members;
	}
	
	/**
	Get the display name of the object.
	
	@return The display name of the object.
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	/**
	Sets the display name of the object.
	
	@param value The display name of the object.
	*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}
	
	public final void save(String fileName)
	{
		// The stream is disposed in finally even if writing fails; usage is reported only after a
		// successful write.
		FileStream stream = new FileStream(fileName, 2); try {
			writeTo(stream);
			
			Metered.reportStreamUsage(stream);
			}finally{ if (stream != null) stream.dispose(); }
	}
	
	public final void save(OutputStream stream)
	{
		// StreamSaver is handed a callback that just runs writeTo on the stream it supplies.
		com.aspose.email.internal.ht.StreamSaver.save(new com.aspose.email.internal.ht.StreamCallback(stream)
		{
			@Override
			public void write(Stream s)
			{
				MapiDistributionList.this.writeTo(s);
			}
		});
		
	}
	
	void writeTo(Stream sourceStream)
	{
		// A fresh MapiMessage is built on each call, so every save reflects the current members
		// and display name.
		MapiMessage message = toMapiMessage();
		message.saveToStream(sourceStream);
	}
	
	
	private MapiDistributionListMember parseMember(byte[] memberData, byte[] nameData)
	{
		// A member blob needs at least 21 bytes, with the flags byte at offset 20 and the entry id
		// after it; shorter or null input yields null.
		if (memberData == null || memberData.length < 21)
		{
			return null;
		}
		// Example: a flags byte of 0xC3 gives entry id type 3, address type 4 and one-click bit 1,
		// the same layout buildOneOffEntryId writes.
		int entryIdType = (int)memberData[20 ] & 0xF; //Low 4 bits
		int addressType = ((int)memberData[20] & 0x70) >> 4;//Bits 4 to 6
		int oneClickContact = ((int)memberData[20] & 0x80) >> 7;//High bit
		
		// Without the high bit the address type is forced to 3, the None value of
		// MapiDistributionListContactAddressType.
		if (oneClickContact == 0)
		{
			addressType = 3;
		}
		// Everything after the flags byte becomes the entry id; a 21-byte blob gives an empty
		// array.
		byte[] entryId = new byte[memberData.length - 21 ];
		com.aspose.email.internal.core.ArrayHelper.copy(Array.boxing(memberData), 21, Array.boxing(entryId), 0, entryId.length);
		MapiDistributionListMember member = new MapiDistributionListMember(entryId, entryIdType, addressType);
		// Without name data, the names are read from the entry id.
		if (oneClickContact == 0 && nameData == null)
		{
			nameData = entryId;
		}
		if (nameData != null)
		{
			parseNames(nameData, member);
		}
		return member;
	}
	
	private void parseNames(byte[] data, MapiDistributionListMember member)
	{
		// Name blobs shorter than 24 bytes carry no strings, so the member keeps null names.
		if (data == null || data.length < 24)
		{
			return;
		}
		int rawFlags = (int)BitConverter.toUInt16(data, 22 );
		// Swap the bytes of the flags
		int flags = (int) ((rawFlags & 0xffff & 0xffL) << 8 & 0xffffffffL | (rawFlags & 0xffff & 0xff00L) >> 8) & 0xffff;
		// A raw value of 0x8001, as buildEntryId writes, swaps to 0x0180; bit 7 is set, so the
		// text is read as Unicode, while a clear bit selects ANSI.
		boolean isUnicodeString = (flags & 128) >> 7 == 1;
		byte[] stringData = new byte[data.length - 24 ];
		com.aspose.email.internal.core.ArrayHelper.copy(Array.boxing(data), 24, Array.boxing(stringData), 0, stringData.length);
		String[] stringParts = isUnicodeString ?
				StringHelper.split( com.aspose.email.internal.text.EncodingProvider.getUnicode().getString(stringData), new char[] {'\0'}, (short) 1):
					StringHelper.split( com.aspose.email.internal.text.EncodingProvider.getAnsi().getString(stringData), new char[] {'\0'}, (short) 1);
		// Fewer than two parts leaves the member unchanged. Two parts set the display name and
		// address type, and exactly three also set the email. An empty first part makes
		// setDisplayName throw ArgumentException.
		if (stringParts.length >= 2)
		{
			member.setDisplayName(stringParts[0]);
			member.setAddressType(stringParts[1]);
			if (stringParts.length == 3)
			{
				member.setEmailAddress(stringParts[2]);
			}
		}
	}
	
	private MapiDistributionListMemberCollection nonNullMembers(MapiDistributionListMemberCollection value)
	{
		return value == null ? new MapiDistributionListMemberCollection() : value;

	}
	
	@Override
	MapiMessage toMapiMessage()
	{
		MapiMessage message = super.toMapiMessage();
		message.setBody(getBody());
		// Check that we need to save a display name
		if (getDisplayName() != null)
		{
			// The display name becomes the subject only when none is set, so an explicit subject
			// wins.
			if (message.getSubject() == null)
			{
				message.setSubject(getDisplayName());
			}
			// The display name is stored both as a string property and under a named id, and a
			// second named id gets the value -1.
			message.setStringProperty(805371934L, getDisplayName());
			message.addNamedStringProperty(getDisplayName(), 32773, StandardPropTags.DispatchType.getValue());
			message.addNamedProperty(-1L, 32774L , StandardPropTags.DispatchType.getValue());
		}
		
		IGenericList<byte[]> memberEntryIds;
		IGenericList<byte[]> memberNames;
		// Save the member entry Ids.
		memberEntryIds = new List<byte[]>();
		for (MapiDistributionListMember member : nonNullMembers(members))
		{
			byte[] entryId = member.getEntryId();
			if (entryId == null)
			{
				entryId = member.buildEntryId();
			}
			// OneOff members keep their raw entry id; other types are wrapped by
			// buildOneOffEntryId, which adds the flags byte parseMember reads back.
			memberEntryIds.addItem(member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff ? entryId : member.buildOneOffEntryId());
		}
		// The 8-byte header holds the value count times 8 in its first four bytes and zeros after;
		// for 3 members that is 24.
		byte[] bytes = new byte[8 ];
		Array.copy(Array.boxing(BitConverter.getBytesInt32(memberEntryIds.size() * 8)), 0, Array.boxing(bytes), 0, 4);
		message.addMultiValueProperty(4354, bytes, 32853L, StandardPropTags.DispatchType.getValue(), memberEntryIds);
		memberNames = new List<byte[]>();
		for (MapiDistributionListMember member : nonNullMembers(members))
		{
			// The stored entry id is reused only for OneOff members that have one; otherwise
			// buildEntryId makes the name blob that parseNames reads back.
			memberNames.addItem(member.getEntryId() != null && member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff ? member.getEntryId() : member.buildEntryId());
		}
		// Same header layout, counted over the name list, which has one entry per member just like
		// the entry id list.
		bytes = new byte[8 ];
		Array.copy(Array.boxing(BitConverter.getBytesInt32(memberNames.size() * 8)), 0, Array.boxing(bytes), 0, 4);
		message.addMultiValueProperty(4354, bytes, 32852L, StandardPropTags.DispatchType.getValue(), memberNames);
		return message;
	}
}
