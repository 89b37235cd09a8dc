/*
 * Models one email or fax address of a contact whose five text values live in private fields until
 * the address is bound to a message, after which the getters and setters map each value to a
 * slot-specific property id and go through readProperty and writeProperty. The slot comes from
 * itemType: 4 to 6 are email slots, 7 to 9 are fax slots, each with its own id range, and 0 keeps
 * everything in the fields. saveProperties, run by bind, copies the cached values into the slot's
 * properties, plus a combined name and a binary value for email slots. equals and hashCode use
 * only the fields.
 */
package com.aspose.email;

import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 Represents an electronic email address of a contact.
*/
public final class MapiContactElectronicAddress extends MapiContactAddress
{
	/** 
	 Creates a new instance of the <see cref="MapiContactElectronicAddress"/> class.
	*/
	public MapiContactElectronicAddress()
	{

	}

	/** 
	 Creates a new instance of the <see cref="MapiContactElectronicAddress"/> class.
	 
	 @param item The item.
	 @param code The code.
	*/
	MapiContactElectronicAddress(MapiMessageItemBase item, int code)
	{
		// Unlike bind, this only records the item and slot and writes nothing, so the getters
		// return whatever the message already holds for that slot.
		messageItem = item;
		itemType = code;
	}

	/** 
	 Creates a new instance of the <see cref="MapiContactElectronicAddress"/> class.
	 
	 @param displayName Display name of the recipient.
	 @param addressType Type of the email address.
	 @param emailAddress Electronic mail address of the recipient.
	*/
	public MapiContactElectronicAddress(String displayName, String addressType,
			String emailAddress)
	{
		// Display name and type may be null, but a null or empty email address is rejected with
		// ArgumentException, as in the two-argument constructor.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(
					ResourceStringReader
							.decodeString(new byte[]{}));
		}

		this.displayName = displayName;
		this.emailAddress = emailAddress;
		this.addressType = addressType;
	}

	/** 
	 Creates a new instance of the <see cref="MapiContactElectronicAddress"/> class.
	 
	 @param emailAddress Email address.
	*/
	public MapiContactElectronicAddress(String emailAddress)
	{
		// Delegates with an empty fax number, so faxNumber ends up an empty string while
		// displayName and addressType stay null.
		this("", emailAddress);
	}

	/** 
	 Creates a new instance of the <see cref="MapiContactElectronicAddress"/> class.
	 
	 @param faxNumber Fax number.
	 @param emailAddress Email address.
	*/
	public MapiContactElectronicAddress(String faxNumber, String emailAddress)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(
					ResourceStringReader
							.decodeString(new byte[]{}));
		}

		// This form leaves displayName, addressType and originalDisplayName null.
		this.faxNumber = faxNumber;
		this.emailAddress = emailAddress;
	}

	/** 
	 Converts to.
	 
	 @param emailAddress The email.
	 @return A MapiContactElectronicAddress.
	*/
	public static MapiContactElectronicAddress to_MapiContactElectronicAddress(
			String emailAddress)
	{
		// Returns null for a null or empty string instead of letting the constructor throw.
		return com.aspose.ms.System.StringHelper.isNullOrEmpty(emailAddress)
			? null
			: new MapiContactElectronicAddress(emailAddress);
	}

	/** 
	 Returns true if the MapiContactElectronicAddress class instance is empty.
	*/
	public final boolean isEmpty()
	{
		// Fields are read directly, not through the getters, and null is replaced by empty so trim
		// never receives null.
		String displayNameVar = (displayName != null)
			? displayName
			: com.aspose.ms.System.StringHelper.EMPTY;
		String addressTypeVar = (addressType != null)
			? addressType
			: com.aspose.ms.System.StringHelper.EMPTY;
		String emailAddressVar = (emailAddress != null)
			? emailAddress
			: com.aspose.ms.System.StringHelper.EMPTY;
		String faxNumberVar = (faxNumber != null)
			? faxNumber
			: com.aspose.ms.System.StringHelper.EMPTY;
		String originalDisplayNameVar = (originalDisplayName != null)
			? originalDisplayName
			: com.aspose.ms.System.StringHelper.EMPTY;

		// The address counts as empty only when all five values are blank after trimming; for
		// example a display name of three spaces with every other field null gives true, and
		// saveProperties then writes nothing.
		if (com.aspose.ms.System.StringHelper.areEqual(
				com.aspose.ms.System.StringHelper.trim(displayNameVar), com.aspose.ms.System.StringHelper.EMPTY)
				&& com.aspose.ms.System.StringHelper.areEqual(
						com.aspose.ms.System.StringHelper.trim(addressTypeVar),
						com.aspose.ms.System.StringHelper.EMPTY)
				&& com.aspose.ms.System.StringHelper.areEqual(
						com.aspose.ms.System.StringHelper.trim(emailAddressVar),
						com.aspose.ms.System.StringHelper.EMPTY)
				&& com.aspose.ms.System.StringHelper.areEqual(
						com.aspose.ms.System.StringHelper.trim(faxNumberVar),
						com.aspose.ms.System.StringHelper.EMPTY)
				&& com.aspose.ms.System.StringHelper.areEqual(
						com.aspose.ms.System.StringHelper.trim(originalDisplayNameVar),
						com.aspose.ms.System.StringHelper.EMPTY))
		{
			return true;
		}
		return false;
	}

	/**
	 Gets or sets display name of the electronic email address.

	*/
	private String displayName;

	public final String getDisplayName()
	{
		// With itemType 0 propertyIdFor returns null and the field is returned; once bound the
		// value comes from this slot's message property, so the field may differ from it.
		return readProperty(
				propertyIdFor(ResourceStringReader
						.decodeString(new byte[]{})),
				displayName);
	}

	public final void setDisplayName(String value)
	{
		// The field travels in a one-element array so writeProperty can replace it when unbound;
		// when bound the array keeps the old value and the field stays unchanged.
		String[] tmp = new String[] {displayName};
		writeProperty(
				propertyIdFor(ResourceStringReader
						.decodeString(new byte[]{})),
				value, tmp);
		displayName = tmp[0];
	}

	/**
	 Gets or sets original display name of the recipient.

	*/
	private String originalDisplayName;

	public final String getOriginalDisplayName()
	{
		return readProperty(propertyIdFor(
				ResourceStringReader.decodeString(new byte[]{})), originalDisplayName);
	}

	public final void setOriginalDisplayName(String value)
	{
		String[] tmp = new String[] {originalDisplayName};
		writeProperty(propertyIdFor(ResourceStringReader.decodeString(new byte[]{})),
				value, tmp);
		originalDisplayName = tmp[0];
	}

	/**
	 Gets or sets type of the electronic email address.

	*/
	private String addressType;

	public final String getAddressType()
	{
		return readProperty(
				propertyIdFor(ResourceStringReader.decodeString(new byte[]{})),
				addressType);
	}

	public final void setAddressType(String value)
	{
		String[] tmp = new String[] {addressType};
		writeProperty(propertyIdFor(ResourceStringReader.decodeString(new byte[]{})), value, tmp);
		addressType = tmp[0];
	}

	/**
	 Gets or sets electronic email address of the recipient.

	*/
	private String emailAddress;

	public final String getEmailAddress()
	{
		return readProperty(
				propertyIdFor(ResourceStringReader.decodeString(new byte[]{})),
				emailAddress);
	}

	public final void setEmailAddress(String value)
	{
		String[] tmp = new String[] {emailAddress};
		writeProperty(propertyIdFor(ResourceStringReader.decodeString(new byte[]{})),
				value, tmp);
		emailAddress = tmp[0];
	}

	/**
	 Gets or sets fax number of the recipient.

	*/
	private String faxNumber;

	public final String getFaxNumber()
	{
		// In email slots the fax number maps to a null id, so it stays in the field even after
		// binding; fax slots treat the display name the same way.
		return readProperty(
				propertyIdFor(ResourceStringReader
						.decodeString(new byte[]{})),
				faxNumber);
	}

	public final void setFaxNumber(String value)
	{
		String[] tmp = new String[] {faxNumber};
		writeProperty(
				propertyIdFor(ResourceStringReader
						.decodeString(new byte[]{})),
				value, tmp);
		faxNumber = tmp[0];
	}

	@Override
	public String toString()
	{
		// May return null, and when bound it reflects the message property rather than the field.
		return getEmailAddress();
	}

	/**
	 Determines whether the specified <see cref="Object"/>
	 is equal to the current <see cref="Object"/>.

	 @param obj The <see cref="Object"/>
	 to compare with the current <see cref="Object"/>.
	 @return <c>true</c> if the specified <see cref="Object"/> is equal to
	 the current <see cref="Object"/>; otherwise, <c>false</c>.
	*/
	@Override
	public boolean equals(Object obj)
	{
		MapiContactElectronicAddress address
		;
		address
		=
		com.aspose.email.internal.ky
		.TypeHelper.safeCast
		(
		obj, MapiContactElectronicAddress.class
		);
		// Compares the five cached fields, not the getter results.
		return address != null
				&& com.aspose.ms.System.StringHelper.areEqual(displayName,
						address.displayName)
				&& com.aspose.ms.System.StringHelper.areEqual(addressType,
						address.addressType)
				&& com.aspose.ms.System.StringHelper.areEqual(emailAddress,
						address.emailAddress)
				&& com.aspose.ms.System.StringHelper.areEqual(faxNumber, address.faxNumber)
				&& com.aspose.ms.System.StringHelper.areEqual(originalDisplayName,
						address.originalDisplayName);
	}

	/**
	 Gets the hash.

	 @return A Hash.
	*/
	@Override
	public int hashCode()
	{
		// Each step computes hash times (1 - 1521134295) plus the field's hash in int arithmetic,
		// so overflow wraps silently; a null field adds 0, and using the same five fields as
		// equals keeps the two consistent.
		int hash = 1220641010;
		hash = hash + (hash * -1521134295) + (displayName == null ? 0 : displayName.hashCode());
		hash = hash + (hash * -1521134295) + (addressType == null ? 0 : addressType.hashCode());
		hash = hash + (hash * -1521134295) + (emailAddress == null ? 0 : emailAddress.hashCode());
		hash = hash + (hash * -1521134295) + (faxNumber == null ? 0 : faxNumber.hashCode());
		hash = hash + (hash * -1521134295) + (originalDisplayName == null ? 0 : originalDisplayName.hashCode());
		return hash;
	}

	/**
	 Saves the properties. For internal usage

	*/
	@Override
	void saveProperties()
	{
		// An empty address is skipped, so binding it leaves the message untouched.
		if (isEmpty())
		{
			return;
		}

		// Each email slot writes type, address, display text and original name at offsets 2, 3, 0
		// and 4 from its base (0x8080, 0x8090, 0x80A0) and an optional binary value at offset 5;
		// fax slots use bases 0x80B0 to 0x80D0 plus a direct tag for the number.
		switch (itemType)
		{
			case 4:
				// write email 1, MAPIProperties
			{
				// A missing address type is replaced by a default from ResourceStringReader before
				// it is written.
				writeStringProperty(com.aspose.ms.System.StringHelper
						.isNullOrEmpty(addressType) ? ResourceStringReader
								.decodeString(new byte[]{}) : addressType, 0x8082);
				writeStringProperty(emailAddress, 0x8083);

				// formatNameWithEmail and combineNameAndEmail go through the getters, which after
				// bind read this slot's message properties rather than the fields, so type and
				// address are written first.
				writeStringProperty(formatNameWithEmail(this), 0x8080);
				// Falls back to the email address when no original display name was set.
				writeStringProperty(
						(originalDisplayName != null) ? originalDisplayName : emailAddress,
						0x8084);

				// With no address type given, one is derived from the address by
				// MapiMessage.classifyBodyType; 0x8085 is written only when the address is
				// non-empty, that type is non-null and the combined name is non-empty.
				String finalType = (!com.aspose.ms.System.StringHelper
						.isNullOrEmpty(addressType)) ? addressType : MapiMessage
								.classifyBodyType(emailAddress);
				String finalName = combineNameAndEmail(this);
				if (!com.aspose.ms.System.StringHelper
						.isNullOrEmpty(emailAddress)
						&& finalType != null
						&& !com.aspose.ms.System.StringHelper
								.isNullOrEmpty(finalName))
				{
					writeBinaryProperty(MapiPropertyWriter3.buildHeaderBytes(
							emailAddress, finalName, finalType), 0x8085);
				}
			}
			break;

			case 5:
				// write email 2, MAPIProperties
			{
				writeStringProperty(com.aspose.ms.System.StringHelper
						.isNullOrEmpty(addressType) ? ResourceStringReader
								.decodeString(new byte[]{}) : addressType, 0x8092);
				writeStringProperty(emailAddress, 0x8093);

				// Unlike slot 4, this slot stores the combined name back into displayName, so the
				// field changes as a side effect of binding.
				displayName = combineNameAndEmail(this);
				writeStringProperty(displayName, 0x8090);
				writeStringProperty(
						(originalDisplayName != null) ? originalDisplayName : emailAddress,
						0x8094);

				// Here the binary value needs a non-empty addressType itself; no type is derived,
				// so with an empty type only the default type string is written and 0x8095 is
				// skipped.
				if (!com.aspose.ms.System.StringHelper
						.isNullOrEmpty(emailAddress)
						&& !com.aspose.ms.System.StringHelper
								.isNullOrEmpty(addressType)
						&& !com.aspose.ms.System.StringHelper
								.isNullOrEmpty(displayName))
				{
					writeBinaryProperty(MapiPropertyWriter3.buildHeaderBytes(
							emailAddress, displayName, addressType), 0x8095);
				}
			}
			break;

			case 6:
				// write email3, MAPIProperties
			{
				writeStringProperty(com.aspose.ms.System.StringHelper
						.isNullOrEmpty(addressType) ? ResourceStringReader
								.decodeString(new byte[]{}) : addressType, 0x80A2);
				writeStringProperty(emailAddress, 0x80A3);

				// Same steps as slot 5, in the 0x80A0 range.
				displayName = combineNameAndEmail(this);
				writeStringProperty(displayName, 0x80A0);
				writeStringProperty(
						(originalDisplayName != null) ? originalDisplayName : emailAddress,
						0x80A4);

				if (!com.aspose.ms.System.StringHelper
						.isNullOrEmpty(emailAddress)
						&& !com.aspose.ms.System.StringHelper
								.isNullOrEmpty(addressType)
						&& !com.aspose.ms.System.StringHelper
								.isNullOrEmpty(displayName))
				{
					writeBinaryProperty(MapiPropertyWriter3.buildHeaderBytes(
							emailAddress, displayName, addressType), 0x80A5);
				}
			}
			break;

			case 7:
				// write fax1, MAPIProperties
				MapiPropertyWriter3.setStringProperty(975372318L, faxNumber,
						messageItem);
				writeStringProperty(addressType, 0x80B2);
				writeStringProperty(emailAddress, 0x80B3);
				writeStringProperty(originalDisplayName, 0x80B4);
				break;

			case 8:
				// write fax2, MAPIProperties
				MapiPropertyWriter3.setStringProperty(975437854L, faxNumber,
						messageItem);
				writeStringProperty(addressType, 0x80C2);
				writeStringProperty(emailAddress, 0x80C3);
				writeStringProperty(originalDisplayName, 0x80C4);
				break;

			case 9:
				// write fax3, MAPIProperties
				MapiPropertyWriter3.setStringProperty(975503390L, faxNumber,
						messageItem);
				writeStringProperty(addressType, 0x80D2);
				writeStringProperty(emailAddress, 0x80D3);
				writeStringProperty(originalDisplayName, 0x80D4);
				break;

			// Slot codes other than 4 to 9 throw here, so bind must receive one of them.
			default:
				throw new InvalidOperationException(
						ResourceStringReader
								.decodeString(new byte[]{}));
		}
	}

	private String formatNameWithEmail(MapiContactElectronicAddress address)
	{
		// Returns null when there is no display name; otherwise it merges name and address with a
		// format from ResourceStringReader, or returns the name alone when the address is null.
		if (address.getDisplayName() == null)
		{
			return null;
		}
		return (address.getEmailAddress() != null) ? com.aspose.ms.System.StringHelper
				.format(ResourceStringReader.decodeString(new byte[]{}), new Object[] {address
						.getDisplayName(), address.getEmailAddress()})
				: address.getDisplayName();
	}

	private String combineNameAndEmail(MapiContactElectronicAddress address)
	{
		// Null and empty both count as missing: neither present gives null, one present gives that
		// one, and both present gives them merged by a format from ResourceStringReader.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(address
				.getDisplayName())
				&& com.aspose.ms.System.StringHelper.isNullOrEmpty(address
						.getEmailAddress()))
		{
			return null;
		}

		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(address
				.getDisplayName()))
		{
			return getEmailAddress();
		}
		else if (com.aspose.ms.System.StringHelper.isNullOrEmpty(address
				.getEmailAddress()))
		{
			return getDisplayName();
		}
		else
		{
			return com.aspose.ms.System.StringHelper.format(
					ResourceStringReader.decodeString(new byte[]{}),
					new Object[] {address.getDisplayName(), address.getEmailAddress()});
		}
	}

	private void writeBinaryProperty(byte[] value, int namedId)
	{
		// A null array is skipped, so nothing is written for it.
		if (value != null)
		{
			messageItem.setBinaryPropertyById(0x102, value, namedId,
					ConstantTable.constantThree.getValue());
		}
	}

	private Object propertyIdFor(String propertyName)
	{
		// itemType 0, the default of an address made by a public constructor, yields null so
		// readProperty and writeProperty use the fields; any other unlisted code throws.
		switch (itemType)
		{
			case 0:
				return null;
			case 4:
				return email1PropertyId(propertyName);
			case 5:
				return email2PropertyId(propertyName);
			case 6:
				return email3PropertyId(propertyName);
			case 7:
				return fax1PropertyId(propertyName);
			case 8:
				return fax2PropertyId(propertyName);
			case 9:
				return fax3PropertyId(propertyName);
			default:
				throw new InvalidOperationException(
						ResourceStringReader
								.decodeString(new byte[]{}));
		}
	}

	private Object email1PropertyId(String propertyName)
	{
		// The name's position in propertyNames picks the id; positions 0 to 4 line up with display
		// name, original name, type, address and fax number, matching the ids saveProperties
		// writes, and position 4 is null so the fax number stays local.
		switch (propertyNames.indexOf(propertyName))
		{
			case 0:
				return 0x8080;
			case 1:
				return 0x8084;
			case 2:
				return 0x8082;
			case 3:
				return 0x8083;
			case 4:
				return null;
			default:
				throw new InvalidOperationException(
						ResourceStringReader
								.decodeString(new byte[]{}));
		}
	}

	private Object email2PropertyId(String propertyName)
	{
		// Same layout as email1PropertyId, based at 0x8090.
		switch (propertyNames.indexOf(propertyName))
		{
			case 0:
				return 0x8090;
			case 1:
				return 0x8094;
			case 2:
				return 0x8092;
			case 3:
				return 0x8093;
			case 4:
				return null;
			default:
				throw new InvalidOperationException(
						ResourceStringReader
								.decodeString(new byte[]{}));
		}
	}

	private Object email3PropertyId(String propertyName)
	{
		// Same layout again, based at 0x80A0.
		switch (propertyNames.indexOf(propertyName))
		{
			case 0:
				return 0x80A0;
			case 1:
				return 0x80A4;
			case 2:
				return 0x80A2;
			case 3:
				return 0x80A3;
			case 4:
				return null;
			default:
				throw new InvalidOperationException(
						ResourceStringReader
								.decodeString(new byte[]{}));
		}
	}

	private Object fax1PropertyId(String propertyName)
	{
		// Fax slots have no display-name property, so position 0 is null, and the fax number uses
		// the same direct tag that saveProperties writes for this slot.
		switch (propertyNames.indexOf(propertyName))
		{
			case 0:
				return null;
			case 1:
				return 0x80B4;
			case 2:
				return 0x80B2;
			case 3:
				return 0x80B3;
			case 4:
				return 975372318L;
			default:
				throw new InvalidOperationException(
						ResourceStringReader
								.decodeString(new byte[]{}));
		}
	}

	private Object fax2PropertyId(String propertyName)
	{
		switch (propertyNames.indexOf(propertyName))
		{
			case 0:
				return null;
			case 1:
				return 0x80C4;
			case 2:
				return 0x80C2;
			case 3:
				return 0x80C3;
			case 4:
				return 975437854L;
			default:
				throw new InvalidOperationException(
						ResourceStringReader
								.decodeString(new byte[]{}));
		}
	}

	private Object fax3PropertyId(String propertyName)
	{
		switch (propertyNames.indexOf(propertyName))
		{
			case 0:
				return null;
			case 1:
				return 0x80D4;
			case 2:
				return 0x80D2;
			case 3:
				return 0x80D3;
			case 4:
				return 975503390L;
			default:
				throw new InvalidOperationException(
						ResourceStringReader
								.decodeString(new byte[]{}));
		}
	}

	/**
	 * Shared lookup of the five names the getters and setters pass in; its order fixes the
	 * positions every per-slot switch relies on, so reordering it remaps every property.
	 */
	private static final DayNameTable propertyNames = new DayNameTable(
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}),
			ResourceStringReader.decodeString(new byte[]{}));
}
