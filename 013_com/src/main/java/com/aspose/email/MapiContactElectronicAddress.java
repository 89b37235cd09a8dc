/*
 * Holds one contact e-mail or fax address, either in local fields or as properties on a bound
 * message item. Each accessor asks getPropertyKey for a key built from the kind and a field-name
 * index. The key is an Integer named id, a Long tag, or null, and the inherited
 * readValue/writeValue either use the item or fall back to the field. writeProperties, run by
 * bind, copies the local fields into the item for kinds 4 to 9. equals and hashCode look only at
 * the local fields.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 *  Specifies contact's address.
*/
public final class MapiContactElectronicAddress extends MapiContactAddress
{
	/**
	 * These fields are the values read and written while unbound, and the ones writeProperties
	 * copies out after bind sets the item and kind.
	 */
	private String displayName;
	private String addressType;
	private String emailAddress;
	private String faxNumber;
	private String originalDisplayName;

	/**
	 * Initializes a new instance of the MapiContactElectronicAddress class.
	*/
	public MapiContactElectronicAddress()
	{
	}

	/**
	 * Sets item and kind without running writeProperties, so the instance reads the item's
	 * existing properties instead of writing local values into it.
	 */
	MapiContactElectronicAddress(MapiMessageItemBase item, int kind)
	{
		this.item = item;
		this.kind = kind;
	}

	/**
	 * Initializes a new instance of the MapiContactElectronicAddress class.
	 * 
	 * @param displayName The display name of the address.
	 * @param addressType The address type.
	 * @param emailAddress The e-mail address.
	*/
	public MapiContactElectronicAddress(String displayName, String addressType, String emailAddress)
	{
		// An empty e-mail address is rejected, but display name and address type may be null.
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(zbpb.a(new byte[]{}));
		}

		this.displayName = displayName;
		this.emailAddress = emailAddress;
		this.addressType = addressType;
	}

	/**
	 * Initializes a new instance of the MapiContactElectronicAddress class.
	 * 
	 * @param emailAddress The address associated with the contact.
	*/
	public MapiContactElectronicAddress(String emailAddress)
	{
		// Uses the two-argument constructor with an empty fax number; item stays null and kind
		// stays 0, so all accessors use the fields.
		this("", emailAddress);
	}

	/**
	 * @param faxNumber The fax number.
	 * @param emailAddress The address associated with the contact.
	*/
	public MapiContactElectronicAddress(String faxNumber, String emailAddress)
	{
		// Address type, display name and original display name are left null here.
		if (StringHelper.isNullOrEmpty(emailAddress))
		{
			throw new ArgumentException(zbpb.a(new byte[]{}));
		}

		this.faxNumber = faxNumber;
		this.emailAddress = emailAddress;
	}

	/**
	 * Creates an address from the specified e-mail address, or returns null if it is null or empty.
	*/
	public static MapiContactElectronicAddress to_MapiContactElectronicAddress(String emailAddress)
	{
		return StringHelper.isNullOrEmpty(emailAddress) ? null : new MapiContactElectronicAddress(emailAddress);
	}

	/**
	 * Gets a value indicating whether all address properties are empty.
	*/
	public final boolean isEmpty()
	{
		// Null counts as empty, and so does whitespace, since each value is trimmed. For example,
		// a display name of "  " with the other fields null gives true. Only fields are checked,
		// so an instance that reads from an item reports empty when its fields are unset.
		String a = displayName != null ? displayName : StringHelper.empty;
		String b = addressType != null ? addressType : StringHelper.empty;
		String c = emailAddress != null ? emailAddress : StringHelper.empty;
		String d = faxNumber != null ? faxNumber : StringHelper.empty;
		String e = originalDisplayName != null ? originalDisplayName : StringHelper.empty;

		return (StringHelper.areEqual(StringHelper.trim(a), StringHelper.empty) && StringHelper.areEqual(StringHelper.trim(b), StringHelper.empty) && StringHelper.areEqual(StringHelper.trim(c), StringHelper.empty) && StringHelper.areEqual(StringHelper.trim(d), StringHelper.empty) && StringHelper.areEqual(StringHelper.trim(e), StringHelper.empty));
	}

	/**
	 * Gets or sets the display name.
	*/
	public final String getDisplayName()
	{
		// When getPropertyKey returns null (kind 0, or a field this kind has no property for), the
		// local field is returned instead of an item value.
		return readValue(getPropertyKey(zbpb.a(new byte[]{})), displayName);
	}
	public final void setDisplayName(String value)
	{
		// The holder carries the current field so writeValue can replace it when unbound; when the
		// value goes to the item, the holder is untouched and the field keeps its old value.
		String[] holder = new String[] { displayName };
		writeValue(getPropertyKey(zbpb.a(new byte[]{})), value, holder);
		displayName = holder[0];
	}

	public final String getOriginalDisplayName()
	{
		return readValue(getPropertyKey(zbpb.a(new byte[]{})), originalDisplayName);
	}
	public final void setOriginalDisplayName(String value)
	{
		String[] holder = new String[] { originalDisplayName };
		writeValue(getPropertyKey(zbpb.a(new byte[]{})), value, holder);
		originalDisplayName = holder[0];
	}

	/**
	 * Gets or sets the address type.
	*/
	public final String getAddressType()
	{
		return readValue(getPropertyKey(zbpb.a(new byte[]{})), addressType);
	}
	public final void setAddressType(String value)
	{
		String[] holder = new String[] { addressType };
		writeValue(getPropertyKey(zbpb.a(new byte[]{})), value, holder);
		addressType = holder[0];
	}

	/**
	 * Gets or sets the e-mail address.
	*/
	public final String getEmailAddress()
	{
		return readValue(getPropertyKey(zbpb.a(new byte[]{})), emailAddress);
	}
	public final void setEmailAddress(String value)
	{
		String[] holder = new String[] { emailAddress };
		writeValue(getPropertyKey(zbpb.a(new byte[]{})), value, holder);
		emailAddress = holder[0];
	}

	/**
	 * Gets or sets the fax number of the contact.
	*/
	public final String getFaxNumber()
	{
		return readValue(getPropertyKey(zbpb.a(new byte[]{})), faxNumber);
	}
	public final void setFaxNumber(String value)
	{
		String[] holder = new String[] { faxNumber };
		writeValue(getPropertyKey(zbpb.a(new byte[]{})), value, holder);
		faxNumber = holder[0];
	}

	/**
	 * Returns a string that represents the current object.
	*/
	@Override
	public String toString() { return getEmailAddress(); }

	/**
	 * Determines whether the specified object is equal to the current object.
	 * 
	 * @param obj The object to compare with the current object.
	*/
	@Override
	public boolean equals(Object obj)
	{
		MapiContactElectronicAddress addr = TypeConverter.tryCast(obj, MapiContactElectronicAddress.class);

		if (addr == null)
		{
			return false;
		}

		// Only local fields are compared, so two instances wrapping different items with unset
		// fields compare equal.
		return StringHelper.areEqual(this.displayName, addr.displayName) && StringHelper.areEqual(this.addressType, addr.addressType) && StringHelper.areEqual(this.emailAddress, addr.emailAddress) && StringHelper.areEqual(this.faxNumber, addr.faxNumber) && StringHelper.areEqual(this.originalDisplayName, addr.originalDisplayName);
	}

	/**
	 * Returns the hash code for this object.
	*/
	@Override
	public int hashCode()
	{
		// Each step adds result * -1521134295 plus the field hash, wrapping on int overflow; a
		// null field adds 0. The same five fields as equals are used, so equal objects hash alike.
		int result = 1220641010;

		result += ((result * -1521134295) + hashOrZero(displayName));
		result += ((result * -1521134295) + hashOrZero(addressType));
		result += ((result * -1521134295) + hashOrZero(emailAddress));
		result += ((result * -1521134295) + hashOrZero(faxNumber));
		result += ((result * -1521134295) + hashOrZero(originalDisplayName));

		return result;
	}

	private static int hashOrZero(String obj)
	{
		return (obj == null) ? 0 : obj.hashCode();
	}

	@Override
	void writeProperties()
	{
		// An empty address writes nothing to the item, whatever the kind.
		if (isEmpty())
		{
			return;
		}

		switch (kind)
		{
			case 4: // e-mail 1

				// A missing address type is replaced by a default string; the original display
				// name falls back to the e-mail address.
				writeStringProperty(StringHelper.isNullOrEmpty(addressType) ? zbpb.a(new byte[]{}) : addressType, 32898);
				writeStringProperty(emailAddress, 32899);
				writeStringProperty(formatNameAddress(this), 32896);
				writeStringProperty(originalDisplayName != null ? originalDisplayName : emailAddress, 32900);

				// The type comes from addressType or, failing that, from parseBodyType on the
				// e-mail. The entry bytes are written only when the address, that type and a
				// combined name all exist.
				String type = StringHelper.isNullOrEmpty(addressType) ? MapiMessage.parseBodyType(emailAddress) : addressType;
				String name = combineNames(this);

				if ((!StringHelper.isNullOrEmpty(emailAddress) && (type != null) && !StringHelper.isNullOrEmpty(name)))
				{
					byte[] rgData = MailMessageUtils.buildMessageBytes(emailAddress, name, type);
					setBytesProperty(rgData, 32901);
				}

				break;

			case 5: // e-mail 2

				writeStringProperty(StringHelper.isNullOrEmpty(addressType) ? zbpb.a(new byte[]{}) : addressType, 32914);
				writeStringProperty(emailAddress, 32915);
				// Unlike kind 4, kinds 5 and 6 overwrite the displayName field with the combined
				// name, and their bytes property needs a non-empty addressType rather than a
				// derived one.
				displayName = combineNames(this);
				writeStringProperty(displayName, 32912);
				writeStringProperty(originalDisplayName != null ? originalDisplayName : emailAddress, 32916);

				if (!StringHelper.isNullOrEmpty(emailAddress) && !StringHelper.isNullOrEmpty(addressType) && !StringHelper.isNullOrEmpty(displayName))
				{
					byte[] rgData = MailMessageUtils.buildMessageBytes(emailAddress, displayName, addressType);
					setBytesProperty(rgData, 32917);
				}

				break;

			case 6: // e-mail 3

				writeStringProperty(StringHelper.isNullOrEmpty(addressType) ? zbpb.a(new byte[]{}) : addressType, 32930);
				writeStringProperty(emailAddress, 32931);
				displayName = combineNames(this);
				writeStringProperty(displayName, 32928);
				writeStringProperty(originalDisplayName != null ? originalDisplayName : emailAddress, 32932);

				if (!StringHelper.isNullOrEmpty(emailAddress) && !StringHelper.isNullOrEmpty(addressType) && !StringHelper.isNullOrEmpty(displayName))
				{
					byte[] rgData = MailMessageUtils.buildMessageBytes(emailAddress, displayName, addressType);
					setBytesProperty(rgData, 32933);
				}

				break;

			case 7: // business fax
				// Fax kinds write the fax number under a Long tag, then the other fields as named
				// strings with no defaults, so null values are passed on as they are.
				MailMessageUtils.setStringProperty(975372318L, faxNumber, item);
				writeStringProperty(addressType , 32946);
				writeStringProperty(emailAddress, 32947);
				writeStringProperty(originalDisplayName, 32948);
				break;
			case 8: // home fax

				MailMessageUtils.setStringProperty(975437854L, faxNumber, item);
				writeStringProperty(addressType, 32962);
				writeStringProperty(emailAddress, 32963);
				writeStringProperty(originalDisplayName, 32964);

				break;

			case 9: // primary fax

				MailMessageUtils.setStringProperty(975503390L, faxNumber, item);
				writeStringProperty(addressType, 32978);
				writeStringProperty(emailAddress, 32979);
				writeStringProperty(originalDisplayName, 32980);

				break;

			default:
				// Any other kind, including the unbound 0, cannot be written and throws.
				throw new InvalidOperationException(zbpb.a(new byte[]{}));
		}
	}

	/**
	 * Returns null without a display name, the display name alone without an e-mail, and otherwise
	 * both combined through a format string. Getters are used, so once bound the values come from
	 * the item.
	 */
	private String formatNameAddress(MapiContactElectronicAddress address)
	{
		if (address.getDisplayName() == null)
		{
			return null;
		}

		return address.getEmailAddress() != null ? StringHelper.format(zbpb.a(new byte[]{}), new Object[]{address.getDisplayName(), address.getEmailAddress()}) : address.getDisplayName();
	}

	/**
	 * Called with this. Returns null when both name and e-mail are empty, whichever one is present
	 * when the other is empty, and otherwise both formatted together.
	 */
	private String combineNames(MapiContactElectronicAddress address)
	{
		if (StringHelper.isNullOrEmpty(address.getDisplayName()) && StringHelper.isNullOrEmpty(address.getEmailAddress()))
		{
			return null;
		}

		if (StringHelper.isNullOrEmpty(address.getDisplayName()))
		{
			return getEmailAddress();
		}

		if (StringHelper.isNullOrEmpty(address.getEmailAddress()))
		{
			return getDisplayName();
		}

		return StringHelper.format(zbpb.a(new byte[]{}), new Object[]{address.getDisplayName(), address.getEmailAddress()});
	}

	private void setBytesProperty(byte[] rgData, int id)
	{
		// Null data, such as from a failed build, leaves the property unset.
		if (rgData != null)
		{
			// 258 is the binary property type
			item.setNamedProperty(258, rgData, id, PropertySets.address.getValue());
		}
	}

	/**
	 * Kind 0, the default for an unbound instance, yields null so accessors use fields; kinds 4 to
	 * 9 pick their own table; any other kind throws.
	 */
	private Object getPropertyKey(String name)
	{
		switch (kind)
		{
			case 0:
				return null;

			case 4: // e-mail 1

				return getKeyForType4(name);

			case 5: // e-mail 2

				return getKeyForType5(name);

			case 6: // e-mail 3

				return getKeyForType6(name);

			case 7: // business fax

				return getKeyForType7(name);

			case 8: // home fax

				return getKeyForType8(name);

			case 9: // primary fax

				return getKeyForType9(name);

			default:
				throw new InvalidOperationException(zbpb.a(new byte[]{}));
		}
	}

	private Object getKeyForType4(String name)
	{
		// The index of the field name in namedProperties selects the key. For kinds 4 to 6, index
		// 4 has no property and yields null, so that value stays local.
		switch (namedProperties.indexOf(name))
		{
			case 0:
				return 32896;
			case 1:
				return 32900;
			case 2:
				return 32898;
			case 3:
				return 32899;
			case 4:
				return null;
			default:
				throw new InvalidOperationException(zbpb.a(new byte[]{}));
		}
	}

	private Object getKeyForType5(String name)
	{
		switch (namedProperties.indexOf(name))
		{
			case 0:
				return 32912;
			case 1:
				return 32916;
			case 2:
				return 32914;
			case 3:
				return 32915;
			case 4:
				return null;
			default:
				throw new InvalidOperationException(zbpb.a(new byte[]{}));
		}
	}

	private Object getKeyForType6(String name)
	{
		switch (namedProperties.indexOf(name))
		{
			case 0:
				return 32928;
			case 1:
				return 32932;
			case 2:
				return 32930;
			case 3:
				return 32931;
			case 4:
				return null;
			default:
				throw new InvalidOperationException(zbpb.a(new byte[]{}));
		}
	}

	private Object getKeyForType7(String name)
	{
		// For fax kinds, index 0 yields null and index 4 yields a Long tag, which readValue and
		// writeValue use directly rather than as a named id.
		switch (namedProperties.indexOf(name))
		{
			case 0:
				return null;
			case 1:
				return 32948;
			case 2:
				return 32946;
			case 3:
				return 32947;
			case 4:
				return 975372318L;
			default:
				throw new InvalidOperationException(zbpb.a(new byte[]{}));
		}
	}

	private Object getKeyForType8(String name)
	{
		switch (namedProperties.indexOf(name))
		{
			case 0:
				return null;
			case 1:
				return 32964;
			case 2:
				return 32962;
			case 3:
				return 32963;
			case 4:
				return 975437854L;
			default:
				throw new InvalidOperationException(zbpb.a(new byte[]{}));
		}
	}

	private Object getKeyForType9(String name)
	{
		switch (namedProperties.indexOf(name))
		{
			case 0:
				return null;
			case 1:
				return 32980;
			case 2:
				return 32978;
			case 3:
				return 32979;
			case 4:
				return 975503390L;
			default:
				throw new InvalidOperationException(zbpb.a(new byte[]{}));
		}
	}

	/**
	 * Five field names whose positions select the cases in every getKeyForType method; reordering
	 * them changes which property each accessor reaches, and an unknown name throws.
	 */
	private static final FieldMap namedProperties = new FieldMap(
		zbpb.a(new byte[]{}), zbpb.a(new byte[]{}), zbpb.a(new byte[]{}), zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
}
