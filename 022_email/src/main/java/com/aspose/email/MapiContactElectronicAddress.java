/*
 * Models one electronic address slot of a contact (display name, address type, email address, fax
 * number and original display name), kept either in local fields or in properties of an owning
 * message. The inherited owner and itemType bind the object to a slot; each accessor turns a label
 * into a tag with getTagForType and lets the base class read or write through the owner, falling
 * back to the local field when unbound or when the tag is null. When the base class init binds the
 * object, applyProperties pushes the local fields into the owner's properties for that slot.
 * Equality, hashing and isEmpty look only at the local fields.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;

public final class MapiContactElectronicAddress extends MapiContactAddress
{
	private String displayName;
	private String addressType;
	private String emailAddress;
	private String faxNumber;
	private String originalDisplayName;

	public MapiContactElectronicAddress()
	{
	}

	/**
	 * Binds the slot directly; unlike the base class init, it does not call applyProperties, so
	 * nothing is written to the message.
	 */
	MapiContactElectronicAddress(MapiMessageItemBase message, int type)
	{
		super.owner = message;
		super.itemType = type;
	}

	public MapiContactElectronicAddress(String displayName, String addressType, String emailAddress)
	{
		// Every public constructor that takes an email address rejects null or empty input with an
		// ArgumentException.
		if (StringUtil.isNullOrEmpty(emailAddress))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		this.displayName = displayName;
		this.emailAddress = emailAddress;
		this.addressType = addressType;
	}

	public MapiContactElectronicAddress(String emailAddress)
	{
		// Delegates to the two-argument constructor with an empty string as the fax number, so the
		// email check there still applies and addressType stays null.
		this("", emailAddress);
	}

	public MapiContactElectronicAddress(String faxNumber, String emailAddress)
	{
		if (StringUtil.isNullOrEmpty(emailAddress))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));

		this.faxNumber = faxNumber;
		this.emailAddress = emailAddress;
	}

	public static MapiContactElectronicAddress to_MapiContactElectronicAddress(String address)
	{
		// Returns null rather than throwing for null or empty input; otherwise it builds the
		// address with the single-argument constructor.
		return StringUtil.isNullOrEmpty(address) ? null : new MapiContactElectronicAddress(address);
	}

	public final boolean isEmpty()
	{
		// Null counts as empty and each value is trimmed, so the result is true only when all five
		// local fields are blank; values held only in the owner message are not consulted.
		return StringUtil.areEqual(
				StringUtil.trim(displayName != null ? displayName : StringUtil.EMPTY
				), StringUtil.EMPTY
				) && StringUtil.areEqual(
						StringUtil.trim(addressType != null ? addressType : StringUtil.EMPTY
						), StringUtil.EMPTY
						) && StringUtil.areEqual(
								StringUtil.trim(emailAddress != null ? emailAddress : StringUtil.EMPTY
								), StringUtil.EMPTY
								) && StringUtil.areEqual(
										StringUtil.trim(faxNumber != null ? faxNumber : StringUtil.EMPTY
										), StringUtil.EMPTY
										) && StringUtil.areEqual(StringUtil.trim(originalDisplayName != null ? originalDisplayName : StringUtil.EMPTY), StringUtil.EMPTY);
	}

	public final String getDisplayName()
	{
		Object tag = getTagForType(StringDecoder.decode(new byte[]{}));
		return resolveString(tag, displayName);
	}

	public final void setDisplayName(String displayName)
	{
		// The one-element array is the holder the base class fills when the value stays local;
		// when the address is bound, the holder keeps the old value, so the field is left
		// unchanged and the new value goes to the message.
		String[] temp = new String[] { this.displayName };
		Object tag = getTagForType(StringDecoder.decode(new byte[]{}));
		super.setProperty(tag, displayName, temp);
		this.displayName = temp[0];
	}

	public final String getOriginalDisplayName()
	{
		Object tag = getTagForType(StringDecoder.decode(new byte[]{}));
		return super.resolveString(tag, this.originalDisplayName);
	}

	public final void setOriginalDisplayName(String originalDisplayName)
	{
		String[] temp = new String[] { this.originalDisplayName };
		Object tag = getTagForType(StringDecoder.decode(new byte[]{}));
		super.setProperty(tag, originalDisplayName, temp);
		this.originalDisplayName = temp[0];
	}

	public final String getAddressType()
	{
		Object tag = getTagForType(StringDecoder.decode(new byte[]{}));
		return super.resolveString(tag, this.addressType);
	}

	public final void setAddressType(String addressType)
	{
		String[] temp = new String[] { this.addressType };
		Object tag = getTagForType(StringDecoder.decode(new byte[]{}));
		super.setProperty(tag, addressType, temp);
		this.addressType = temp[0];
	}

	public final String getEmailAddress()
	{
		Object tag = getTagForType(StringDecoder.decode(new byte[]{}));
		return super.resolveString(tag, this.emailAddress);
	}

	public final void setEmailAddress(String emailAddress)
	{
		String[] temp = new String[] { this.emailAddress };
		Object tag = getTagForType(StringDecoder.decode(new byte[]{}));
		super.setProperty(tag, emailAddress, temp);
		this.emailAddress = temp[0];
	}

	public final String getFaxNumber()
	{
		Object tag = getTagForType(StringDecoder.decode(new byte[]{}));
		return super.resolveString(tag, this.faxNumber);
	}

	public final void setFaxNumber(String faxNumber)
	{
		String[] temp = new String[] { this.faxNumber };
		Object tag = getTagForType(StringDecoder.decode(new byte[]{}));
		super.setProperty(tag, faxNumber, temp);
		this.faxNumber = temp[0];
	}

	@Override
	public String toString()
	{
		// Uses the resolved getter, so a bound address reports the owner's value, which may be
		// null.
		return getEmailAddress();
	}

	@Override
	public boolean equals(Object obj)
	{
		MapiContactElectronicAddress another = TypeCaster.tryCast(obj, MapiContactElectronicAddress.class);

		// Compares the local fields only, ignoring the owner and slot, which keeps it consistent
		// with hashCode.
		return another != null && StringUtil.areEqual(displayName, another.displayName) && StringUtil.areEqual(addressType, another.addressType) && StringUtil.areEqual(emailAddress, another.emailAddress) && StringUtil.areEqual(faxNumber, another.faxNumber) && StringUtil.areEqual(originalDisplayName, another.originalDisplayName);
	}

	@Override
	public int hashCode()
	{
		int hashCode = 1220641010;
		// Each step folds one field's hash into the running value; int arithmetic wraps on
		// overflow, and a null field contributes 0 through hashOf.
		hashCode += (hashCode * -1521134295 + hashOf(displayName));
		hashCode += (hashCode * -1521134295 + hashOf(addressType));
		hashCode += (hashCode * -1521134295 + hashOf(emailAddress));
		hashCode += (hashCode * -1521134295 + hashOf(faxNumber));
		hashCode += (hashCode * -1521134295 + hashOf(originalDisplayName));
		return hashCode;
	}

	private static int hashOf(String value)
	{
		if (value == null)
			return 0;
		return value.hashCode();
	}

	@Override
	void applyProperties()
	{
		// An empty address writes nothing and returns before the switch, so even an unsupported
		// slot type does not throw here.
		if (isEmpty())
			return;

		switch (itemType)
		{
			case 4:
				// When addressType is blank, a fixed decoded default is written instead of the
				// blank value.
				writeString(StringUtil.isNullOrEmpty(addressType) ? StringDecoder.decode(new byte[]{}) : addressType, 32898);     // 0x8082
				writeString(emailAddress, 32899);     // 0x8083
				// combineName and describe read through the public getters, so once bound they may
				// see values resolved from the owner; writing the email first means a getter that
				// resolves it from the owner already sees the new value.
				writeString(combineName(this), 32896);    // 0x8080
				writeString(originalDisplayName == null ? emailAddress : originalDisplayName, 32900);     // 0x8084
				// Slot 4 alone falls back to MapiMessage.detectAddressType for the payload and
				// leaves the displayName field untouched, writing the combined name only to the
				// message.
				String addressType4 = !StringUtil.isNullOrEmpty(addressType) ? addressType : MapiMessage.detectAddressType(emailAddress);
				String displayName4 = describe(this);

				// The binary payload is written only when the email, an address type and a display
				// name are all present; otherwise the string properties above are all that is
				// stored.
				if (StringUtil.isNullOrEmpty(emailAddress) || addressType4 == null || StringUtil.isNullOrEmpty(displayName4))
				{
					break;
				}

				setBinaryProperty(ContactPropertyUtil.buildEncodedPayload(emailAddress, displayName4, addressType4), 32901);     // 0x8085
				break;

			case 5:
				writeString(StringUtil.isNullOrEmpty(addressType) ? StringDecoder.decode(new byte[]{}) : addressType, 32914);     // 0x8092
				writeString(emailAddress, 32915);     // 0x8093
				// Unlike slot 4, slots 5 and 6 overwrite the local displayName with the described
				// form before writing it.
				displayName = describe(this);
				writeString(displayName, 32912);     // 0x8090
				// With no original display name, the email address is stored in its place.
				writeString(originalDisplayName == null ? emailAddress : originalDisplayName, 32916);     // 0x8094

				if (StringUtil.isNullOrEmpty(emailAddress) || StringUtil.isNullOrEmpty(addressType) || StringUtil.isNullOrEmpty(displayName))
				{
					break;
				}

				setBinaryProperty(ContactPropertyUtil.buildEncodedPayload(emailAddress, displayName, addressType), 32917);     // 0x8095

				break;

			case 6:
				writeString(StringUtil.isNullOrEmpty(addressType) ? StringDecoder.decode(new byte[]{}) : addressType, 32930);     // 0x80A2
				writeString(emailAddress, 32931);     // 0x80A3
				displayName = describe(this);
				writeString(displayName, 32928);     // 0x80A0
				writeString(originalDisplayName == null ? emailAddress : originalDisplayName, 32932);     // 0x80A4

				if (StringUtil.isNullOrEmpty(emailAddress) || StringUtil.isNullOrEmpty(addressType) || StringUtil.isNullOrEmpty(displayName))
				{
					break;
				}

				setBinaryProperty(ContactPropertyUtil.buildEncodedPayload(emailAddress, displayName, addressType), 32933);     // 0x80A5
				break;

			case 7:
				// Slots 7 to 9 write the fax number under a long property tag and copy addressType
				// and originalDisplayName as they are, with no default, no fallback and no binary
				// payload.
				ContactPropertyUtil.setStringProperty(975372318L, faxNumber, owner); // 0x3A23001E
				writeString(addressType, 32946);    // 0x80B2
				writeString(emailAddress, 32947);     // 0x80B3
				writeString(originalDisplayName, 32948);    // 0x80B4
				break;

			case 8:
				ContactPropertyUtil.setStringProperty(975437854L, faxNumber, owner);     // 0x3A24001E
				writeString(addressType, 32962);     // 0x80C2
				writeString(emailAddress, 32963);     // 0x80C3
				writeString(originalDisplayName, 32964);     // 0x80C4
				break;

			case 9:
				ContactPropertyUtil.setStringProperty(975503390L, faxNumber, owner);     // 0x3A25001E
				writeString(addressType, 32978);     // 0x80D2
				writeString(emailAddress, 32979);     // 0x80D3
				writeString(originalDisplayName, 32980);     // 0x80D4
				break;

			default:
				// Any slot type other than 4 to 9 throws here, including 0, which getTagForType
				// accepts.
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	private String combineName(MapiContactElectronicAddress item)
	{
		// Checks for null only, not for empty, so an empty display name still yields a formatted
		// or empty result.
		if (item.getDisplayName() == null)
		{
			return null;
		}

		// For example, a display name and an email give both joined by the format pattern; a
		// display name with a null email gives the display name alone.
		return item.getEmailAddress() != null ? StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { item.getDisplayName(), item.getEmailAddress() }) : item.getDisplayName();
	}

	private String describe(MapiContactElectronicAddress item)
	{
		// Returns null when both parts are empty, the email alone when only the name is empty, the
		// name alone when only the email is empty, and otherwise both joined by the format
		// pattern.
		if (StringUtil.isNullOrEmpty(item.getDisplayName()) && StringUtil.isNullOrEmpty(item.getEmailAddress()))
		{
			return null;
		}
		else if (StringUtil.isNullOrEmpty(item.getDisplayName()))
		{
			return this.getEmailAddress();
		}
		else if (StringUtil.isNullOrEmpty(item.getEmailAddress()))
		{
			return this.getDisplayName();
		}

		return StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { item.getDisplayName(), item.getEmailAddress() });
	}

	private void setBinaryProperty(byte[] originalMessage, int type)
	{
		// A null payload from buildEncodedPayload is skipped, so no binary property is written in
		// that case.
		if (originalMessage != null)
		{
			// Stored as a named property in the same Oid03 set that writeString uses, with 258
			// passed as the first argument.
			owner.setPropertyByTag(258, originalMessage, type, KnownOids.Oid03.getValue());
		}
	}

	// Maps a property label to the property tag used by the current address slot
	private Object getTagForType(String label)
	{
		Object tag;
		// Slot 0 yields a null tag, so every accessor then works on the local fields; unknown slot
		// types throw.
		switch (itemType)
		{
			case 0:
				tag = null;
				break;
			case 4:
				tag = getTagForType4(label);
				break;
			case 5:
				tag = getTagForType5(label);
				break;
			case 6:
				tag = getTagForType6(label);
				break;

			case 7:
				tag = getTagForType7(label);
				break;

			case 8:
				tag = getTagForType8(label);
				break;
			case 9:
				tag = getTagForType9(label);
				break;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		return tag;
	}


	private Object getTagForType4(String label)
	{
		Object tag;
		// The label's position in tagTable selects the case; for slots 4 to 6, position 4 maps to
		// null, so that value stays local, and positions 0 to 3 map to integer named-property ids
		// that the base class resolves through findNamedPropertyTag.
		switch (tagTable.indexOf(label))
		{
			case 4:
				tag = null;
				break;
			case 2:
				tag = 32898;  //0x8082
				break;
			case 3:
				tag = 32899;  //0x8083
				break;
			case 0:
				tag = 32896;  //0x8080
				break;
			case 1:
				tag = 32900;  //0x8084

				break;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		return tag;
	}
	private Object getTagForType5(String label)
	{
		Object tag;
		switch (tagTable.indexOf(label))
		{
			case 4:
				tag = null;
				break;
			case 2:
				tag = 32914;  //0x8092
				break;
			case 3:
				tag = 32915;  //0x8093
				break;
			case 0:
				tag = 32912;  //0x8090
				break;
			case 1:
				tag = 32916;  //0x8094

				break;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		return tag;
	}
	private Object getTagForType6(String label)
	{
		Object tag;
		switch (tagTable.indexOf(label))
		{
			case 4:
				tag = null;
				break;
			case 2:
				tag = 32930;  //0x80A2
				break;
			case 3:
				tag = 32931;  //0x80A3
				break;
			case 0:
				tag = 32928;  //0x80A0
				break;
			case 1:
				tag = 32932;  //0x80A4

				break;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		return tag;
	}
	private Object getTagForType7(String label)
	{
		Object tag;
		// For slots 7 to 9 the roles change: position 0 maps to null and stays local, while
		// position 4 maps to a Long tag that the base class reads and writes directly without
		// named-property lookup.
		switch (tagTable.indexOf(label))
		{
			case 0:
				tag = null;
				break;
			case 2:
				tag = 32946;  //0x80B2
				break;
			case 3:
				tag = 32947;  //0x80B3
				break;
			case 4:
				tag = 975372318L; //0x3A23001E L
				break;
			case 1:
				tag = 32948;  //0x80B4
				break;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		return tag;
	}
	private Object getTagForType8(String label)
	{
		Object tag;
		switch (tagTable.indexOf(label))
		{
			case 0:
				tag = null;
				break;
			case 2:
				tag = 32962;  //0x80C2
				break;
			case 3:
				tag = 32963;  //0x80C3
				break;
			case 4:
				tag = 975437854L; //0x3A24001E L
				break;
			case 1:
				tag = 32964;  //0x80C4
				break;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

		}
		return tag;
	}
	private Object getTagForType9(String label)
	{
		Object tag;
		switch (tagTable.indexOf(label))
		{
			case 0:
				tag = null;
				break;
			case 2:
				tag = 32978;  //0x80D2
				break;
			case 3:
				tag = 32979;  //0x80D3
				break;
			case 4:
				tag = 975503390L; //0x3A25001E L
				break;
			case 1:
				tag = 32980;  //0x80D4
				break;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

		}
		return tag;
	}

	/**
	 * The order of these five labels fixes the positions the getTagForType switches rely on, so
	 * reordering them remaps every accessor to a different property.
	 */
	private static final ColorIndex tagTable = new ColorIndex(StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}
