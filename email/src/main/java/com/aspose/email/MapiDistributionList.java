/*
 * Converts between an IPM.DistList MapiMessage and a simple model made of a display name, subject,
 * body and member list. The package-private constructor reads two multi-valued binary named
 * properties entry by entry and decodes each member's flag byte and one-off name details.
 * toMessage goes the other way and writes the same two properties, index-aligned, from the current
 * members. getProperties and writeToStream both call toMessage, so each call builds a fresh
 * message from the current fields.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.private_.text.Context;

import java.util.ArrayList;
import java.util.List;

/** <summary>
 * Represents IPM.DistList MAPI message.</summary>
 */
public final class MapiDistributionList implements IMapiMessageItem
{
	/**
	 * <summary>
	 * DisplayName</summary>
	 */
	private String displayName;
	/**
	 * <summary>
	 * Collection of distribution list members</summary>
	 */
	private MapiDistributionListMemberCollection members;
	/**
	 * <summary>
	 * MessageClass value, e.g. IPM.DistList</summary>
	 */
	private String messageClass;
	/**
	 * <summary>
	 * Body of the message</summary>
	 */
	private String body;
	/**
	 * <summary>
	 * Subject of the message</summary>
	 */
	private String subject;

	/**
	 * <summary>
	 * Initializes a new instance of class MapiDistributionList.</summary>
	 */
	public MapiDistributionList()
	{
		// Only the message class is set here, and toMessage writes it out as PR_MESSAGE_CLASS_W.
		this.messageClass = "IPM.DistList";
	}

	/**
	 * <summary>
	 * Initializes a new instance of class MapiDistributionList.</summary>
	 * <param name="displayName">DisplayName.</param>
	 * <param name="members">Collection of distribution list members.</param>
	 */
	public MapiDistributionList(String displayName, MapiDistributionListMemberCollection members)
	{
		// The collection is kept by reference, so later changes the caller makes to it appear in
		// toMessage output.
		this.members = members;
		this.displayName = displayName;
		this.messageClass = "IPM.DistList";
	}

	MapiDistributionList(MapiMessage msg)
	{
		// The test uses startsWith, so subclasses such as IPM.DistList.Custom are accepted; the
		// match is case-sensitive.
		if (!msg.getMessageClass().startsWith("IPM.DistList"))
		{
			throw new IllegalStateException("Message \u0441lass does not meet IPM.DistList");
		}

		this.members = new MapiDistributionListMemberCollection();
		this.subject = msg.getSubject();
		this.messageClass = msg.getMessageClass();
		this.body = msg.getBody();
		// The entry IDs are read under the same named property id that toMessage writes the first
		// member list to.
		long membersTag = msg.resolveNamedPropertyTag(32853);
		MapiProperty membersProperty = msg.getProperties().get_Item(membersTag);
		if (membersProperty != null)
		{
			// Entry i of the member property is paired with entry i of the one-off property. If
			// the one-off list is absent or shorter, null is passed, and parseMember then decides
			// from the flag byte.
			for (int counter = 0; counter < membersProperty.getMVEntries().size(); counter++)
			{
				long oneOffMembersTag = msg.resolveNamedPropertyTag(32852);
				MapiProperty oneOffMembersProperty = msg.getProperties().get_Item(oneOffMembersTag);
				MapiDistributionListMember member = parseMember((byte[]) membersProperty.getMVEntries().get_Item(counter), oneOffMembersProperty != null && counter < oneOffMembersProperty.getMVEntries().size() ? (byte[]) oneOffMembersProperty.getMVEntries().get_Item(counter) : null);
				getMembers().add(member);
			}
		}
		// The one-element array works as an out parameter for tryGetPropertyString.
		String[] displayNameHolder = new String[] {this.displayName};
		// isStoreUnicodeOk chooses between the Unicode and the 8-bit display name tag.
		msg.tryGetPropertyString(msg.isStoreUnicodeOk() ? MapiPropertyTag.PR_DISPLAY_NAME_W : MapiPropertyTag.PR_DISPLAY_NAME, displayNameHolder);
		this.displayName = displayNameHolder[0];
	}

	/**
	 * <summary>
	 * Gets MemberCollection property.</summary>
	 * <value>Collection of members.</value>
	 */
	public MapiDistributionListMemberCollection getMembers()
	{
		return this.members;
	}

	/**
	 * <summary>
	 * Gets DisplayName property.</summary>
	 * <value>Display name.</value>
	 */
	public String getDisplayName()
	{
		return this.displayName;
	}

	/**
	 * <summary>
	 * Sets DisplayName property.</summary>
	 * <param name="value">Display name.</param>
	 */
	public void setDisplayName(String value)
	{
		this.displayName = value;
	}

	private MapiDistributionListMember parseMember(byte[] memberData, byte[] memberDetails)
	{
		// Byte 20 is the flag byte and the wrapped entry ID starts at 21, so anything shorter is
		// rejected.
		if (memberData == null || memberData.length < 21)
		{
			throw new IllegalStateException("Invalid distribution list member entry.");
		}
		// The low nibble gives the entry ID type, bits 4 to 6 give the address type and bit 7
		// marks one-off data. For example, 0xC3 yields type 3 (Contact), address type 4 (Email1)
		// and one-off 1.
		int entryIdType = (memberData[20] & 255) & 15;
		int contactAddressType = ((memberData[20] & 255) & 112) >> 4;
		int hasOneOffInformation = ((memberData[20] & 255) & 128) >> 7;
		if (hasOneOffInformation == 0)
		{
			// When there is no one-off bit, the address type is forced to None (3) whatever bits 4
			// to 6 held.
			contactAddressType = 3;
		}

		// With exactly 21 input bytes the remainder is an empty array.
		byte[] aBytes = new byte[memberData.length - 21];
		Array.copy(memberData, 21, aBytes, 0, aBytes.length);
		MapiDistributionListMember member = new MapiDistributionListMember(aBytes, entryIdType, contactAddressType );

		// This branch runs only when bit 7 is clear and no separate details were given; the
		// wrapped bytes are then parsed as one-off details themselves.
		if (!(hasOneOffInformation != 0 || memberDetails != null))
		{
			memberDetails = aBytes;
		}
		// Without details the member keeps only its IDs and types, and its name strings stay null.
		if (memberDetails != null)
		{
			readMemberDetails(memberDetails, member);
		}
		return member;
	}

	private void readMemberDetails(byte[] memberDetails, MapiDistributionListMember member)
	{
		if (memberDetails.length < 24)
		{
			throw new IllegalStateException("Invalid distribution list member details.");
		}
		// The 16-bit value at offset 22 has its two bytes swapped and bit 7 of the result is kept,
		// which is bit 15 of the value read. For 0x8001 the swap gives 0x0180, so the flag is 1.
		int source = BitConverterHelper.readUInt16(memberDetails, 22);
		// 1 when the strings below are stored as Unicode
		int mltxtFlag = ((int) ((source & 0xffff & 0xffL) << 8 & 0xffffffffL | (source & 0xffff & 0xff00L) >> 8) & 0xffff & 0x80) >> 7;
		// Zero means the start has not been found yet; a real start is always at least 25.
		int addressTypeStartIndex = 0;
		int emailAddressStartIndex = 0;
		// display name, address type and email address follow as null-terminated strings from offset 24
		for (int currentIndex = 24; currentIndex < memberDetails.length; currentIndex++)
		{
			if (memberDetails[currentIndex] == 0)
			{
				if (mltxtFlag == 0)
				{
					if (addressTypeStartIndex != 0)
					{
						// The second terminator ends the address type; the email address then runs
						// to the end of the array.
						emailAddressStartIndex = currentIndex + 1;
						break;
					}
					else
					{
						addressTypeStartIndex = currentIndex + 1;
					}
				}
				else if (currentIndex + 2 < memberDetails.length && memberDetails[currentIndex + 1] == 0 && memberDetails[currentIndex + 2] == 0)
				{
					// In Unicode mode a terminator is a zero followed by two more zeros. For 'A'
					// stored as 41 00 followed by 00 00, currentIndex stops on the first zero
					// after 0x41, so the next string starts 3 bytes later.
					if (addressTypeStartIndex != 0)
					{
						emailAddressStartIndex = currentIndex + 3;
						break;
					}
					else
					{
						addressTypeStartIndex = currentIndex + 3;
					}
				}
			}
		}
		// Each length subtracts the terminator width (1 byte, or 2 for Unicode). ASCII
		// "Al\0EX\0a\0" starting at 24 gives addressTypeStart 27 and emailStart 30 in a 32-byte
		// array, so the lengths are 2, 2 and 1.
		int displayNameLength = addressTypeStartIndex - (24 + mltxtFlag + 1);
		int addressTypeLength = emailAddressStartIndex - (addressTypeStartIndex + mltxtFlag + 1);
		int emailAddressLength = memberDetails.length - (emailAddressStartIndex + mltxtFlag + 1);
		// A missing terminator or a negative length means the layout does not match, so the method
		// throws.
		if (addressTypeStartIndex == 0 || emailAddressStartIndex == 0 || displayNameLength < 0 || addressTypeLength < 0 || emailAddressLength < 0)
		{
			throw new IllegalStateException("Invalid distribution list member details.");
		}
		byte[] displayNameBytes = new byte[displayNameLength];
		Array.copy(memberDetails, 24, displayNameBytes, 0, displayNameBytes.length);
		byte[] addressTypeBytes = new byte[addressTypeLength];
		Array.copy(memberDetails, addressTypeStartIndex, addressTypeBytes, 0, addressTypeBytes.length);
		byte[] emailAddressBytes = new byte[emailAddressLength];
		Array.copy(memberDetails, emailAddressStartIndex, emailAddressBytes, 0, emailAddressBytes.length);
		// The member setters throw on an empty display name or email, so details with an empty
		// string fail here.
		member.setDisplayName(mltxtFlag == 1 ? Context.unicode.getString(displayNameBytes) : Context.ascii.getString(displayNameBytes));
		member.setAddressType(mltxtFlag == 1 ? Context.unicode.getString(addressTypeBytes) : Context.ascii.getString(addressTypeBytes));
		member.setEmailAddress(mltxtFlag == 1 ? Context.unicode.getString(emailAddressBytes) : Context.ascii.getString(emailAddressBytes));
	}

	final void writeToStream(Stream stream)
	{
		toMessage().saveToStream(stream);
	}

	MapiMessage toMessage()
	{
		com.aspose.email.internal.util.Guid guid = new com.aspose.email.internal.util.Guid("");
		// The subject falls back to the display name, then to an empty string. With subject null
		// and display name "Team", the subject becomes "Team"; a null body becomes "".
		MapiMessage message = new MapiMessage(null, null, this.subject != null ? this.subject : ((this.getDisplayName() != null) ? (this.subject != null ? this.subject : this.getDisplayName()) : ""), this.body != null ? this.body : "", 1, false);
		message.setProperty(MapiProperty.createMapiPropertyFromBytes(MapiPropertyTag.PR_MESSAGE_CLASS_W, Context.unicode.getBytes(this.messageClass)));
		if (this.getDisplayName() != null)
		{
			message.setProperty(new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, Context.unicode.getBytes(this.getDisplayName())));
			// Besides PR_DISPLAY_NAME_W, the name is also stored as a named Unicode string
			// property (type 31), alongside a 32-bit value of -1.
			message.setNamedPropertyData(31, Context.unicode.getBytes(getDisplayName()), 32773, guid);
			message.setNamedPropertyData(3, BitConverterHelper.toBytes2(-1L), 32774, guid);
		}
		// This builds a run of per-entry lengths that goes with the list of entry byte arrays for
		// each multi-valued property.
		byte[] multiValuePropertyValue = null;
		com.aspose.email.system.collections.generic.List<Object> properties = new com.aspose.email.system.collections.generic.List<Object>();

		// try to use original EntryId for multi-value propertie #1

		for (MapiDistributionListMember member : this.members)
		{
			// For the first property, OneOff members reuse their stored ID or build one. Other
			// types wrap the stored ID behind a flag byte through createEntryId.
			byte[] data = (member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff) ? ((member.getEntryId() != null) ? member.getEntryId() : member.createOneOffEntryId()) : member.createEntryId();
			properties.add(data);
			multiValuePropertyValue = ConversionUtils.concat(multiValuePropertyValue, BitConverterHelper.toBytes2((long) data.length));
		}
		// This is the property id the constructor reads members from, and list order fixes each
		// member's index.
		message.setNamedPropertyByLidWithList(4354, multiValuePropertyValue, 32853, guid, properties);



		// try to use original EntryId for multi-value propertie #2

		multiValuePropertyValue = null;
		properties = new com.aspose.email.system.collections.generic.List<Object>();
		for (MapiDistributionListMember member : this.members)
		{
			// The second property always holds one-off data. The stored ID is used only for OneOff
			// members that have one; otherwise it is built from the member's names. Index i here
			// matches index i above, which the constructor relies on.
			byte[] data = member.getEntryId() != null && member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff ? member.getEntryId() : member.createOneOffEntryId();
			properties.add(data);
			multiValuePropertyValue = ConversionUtils.concat(multiValuePropertyValue, BitConverterHelper.toBytes2((long) data.length));
		}
		message.setNamedPropertyByLidWithList(4354, multiValuePropertyValue, 32852, guid, properties);
		return message;
	}

	/**
	 * <summary>
	 * Gets message class of the MAPI message.</summary>
	 * <value>The message class.</value>
	 */
	@Override
	public String getMessageClass()
	{
		return this.messageClass;
	}

	/**
	 * Gets the MAPI properties of the item, as they are written to a message.
	 */
	@Override
	public MapiPropertyCollection getProperties()
	{
		// The collection comes from a newly built message, so changing it does not alter this
		// object's fields.
		return toMessage().getProperties();
	}

	/**
	 * <summary>
	 * Gets body of the MAPI message.</summary>
	 * <value>The message body.</value>
	 */
	public String getBody()
	{
		return this.body;
	}

	/**
	 * Sets the body.
	 */
	public void setBody(String value)
	{
		this.body = value;
	}

		/**
	 * <summary>
	 * Gets subject of the MAPI message.</summary>
	 * <value>The message subject.</value>
	 */
	public String getSubject()
	{
		return this.subject;
	}

	/**
	 * Sets the subject.
	 */
	public void setSubject(String value)
	{
		this.subject = value;
	}
}
