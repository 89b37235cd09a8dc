/*
 * Holds the parts of a contact address, either as local fields or as properties of an attached
 * MapiMessageItemBase. itemType 1, 2 or 3 selects one of three tag sets. Getters and setters
 * resolve a part to a tag through getTagForPart and go through readProperty and writeProperty,
 * while saveProperties pushes the local fields into the message. The mailing flag is a single
 * named property whose value equals the itemType of the address chosen as mailing address. parse
 * and formatAddress convert to and from a vCard-style list of values.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.SystemEnvironment;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * <p>
 * Represents a MAPI physical address.
 * </p>
 */
public final class MapiContactPhysicalAddress extends MapiContactAddress {
	/**
	 * Local copy of each part, passed to readProperty with the tag and written out by
	 * saveProperties.
	 */
	private String street;
	private String city;
	private String stateOrProvince;
	private String postalCode;
	private String country;
	private String countryCode;
	private String address;
	private String postOfficeBox;
	/**
	 * Read by isMailingAddress only when no message item is attached, but always written out by
	 * saveProperties.
	 */
	private boolean mailingAddress;

	public MapiContactPhysicalAddress() {
		this.setMailingAddress(false);
	}

	/**
	 * this() runs setMailingAddress(false) before messageItem is assigned, so constructing writes
	 * nothing to the message.
	 */
	MapiContactPhysicalAddress(MapiMessageItemBase msg, int type) {
		this();
		messageItem = msg;
		itemType = type;
	}

	/**
	 * <p>
	 * Gets whether this address is treated as a mailing address.
	 * </p>
	 */
	public final boolean isMailingAddress() {
		if (messageItem != null) {
			int[] mask = new int[] { 0 };
			// With a message item, the result is true only when the stored flag equals this
			// address's itemType. For example, itemType 2 with flag 2 gives true, and flag 1 gives
			// false. A missing property or an itemType outside 1 to 3 also gives false.
			boolean result = messageItem.tryGetPropertyInt32(messageItem.resolveTagById(32802), mask);
			int flags = mask[0];
			if (result) {
				switch (itemType) {
				case 1:
					return flags == 1;

				case 2:
					return flags == 2;

				case 3:
					return flags == 3;

				default:
					break;
				}
			}

			return false;
		} else {
			return mailingAddress;
		}
	}

	/**
	 * <p>
	 * Sets whether this address is treated as a mailing address.
	 * </p>
	 */
	public final void setMailingAddress(boolean value) {
		mailingAddress = value;
		// Passing false only updates the local field, and the stored flag is left as it is.
		// Passing true writes itemType (1 to 3) as the flag, and any other itemType leaves flags
		// at 0, so nothing is written.
		if (messageItem != null && value) {
			long flags = 0;
			switch (itemType) {
			case 1: {
				flags = 1L;
				break;
			}

			case 2: {
				flags = 2L;
				break;
			}

			case 3: {
				flags = 3L;
				break;

			}
			default:
				break;
			}

			if (flags > 0) {
				messageItem.setNamedPropertyByTag(3, BitConverter.getBytesInt64(flags), 32802L,
						ConstantTable.constantThree.getId());
			}
		}
	}

	/**
	 * <p>
	 * Gets the address street.
	 * </p>
	 */
	public final String getStreet() {
		return readProperty(getTagForPart(zbpi.a(new byte[]{})), street);
	}

	/**
	 * <p>
	 * Sets the address street.
	 * </p>
	 */
	public final void setStreet(String value) {
		// The field travels in a one-element array so writeProperty can replace it, and the field
		// is then taken back from that array.
		String[] reference = new String[] { street };
		writeProperty(getTagForPart(zbpi.a(new byte[]{})), value, reference);
		street = reference[0];
	}

	/**
	 * <p>
	 * Gets The address city.
	 * </p>
	 */
	public final String getCity() {
		return readProperty(getTagForPart(zbpi.a(new byte[]{})), city);
	}

	/**
	 * <p>
	 * Sets The address city.
	 * </p>
	 */
	public final void setCity(String value) {
		String[] reference = new String[] { city };
		writeProperty(getTagForPart(zbpi.a(new byte[]{})), value, reference);
		city = reference[0];
	}

	/**
	 * <p>
	 * Gets the address state or province.
	 * </p>
	 */
	public final String getStateOrProvince() {
		return readProperty(getTagForPart(zbpi.a(new byte[]{})), stateOrProvince);
	}

	/**
	 * <p>
	 * Sets the address state or province.
	 * </p>
	 */
	public final void setStateOrProvince(String value) {
		String[] reference = new String[] { stateOrProvince };
		writeProperty(getTagForPart(zbpi.a(new byte[]{})), value, reference);
		stateOrProvince = reference[0];
	}

	/**
	 * <p>
	 * Gets the address postal code.
	 * </p>
	 */
	public final String getPostalCode() {
		return readProperty(getTagForPart(zbpi.a(new byte[]{})), postalCode);
	}

	/**
	 * <p>
	 * Sets the address postal code.
	 * </p>
	 */
	public final void setPostalCode(String value) {
		String[] reference = new String[] { postalCode };
		writeProperty(getTagForPart(zbpi.a(new byte[]{})), value, reference);
		postalCode = reference[0];
	}

	/**
	 * <p>
	 * Gets the address country.
	 * </p>
	 */
	public final String getCountry() {
		return readProperty(getTagForPart(zbpi.a(new byte[]{})), country);
	}

	/**
	 * <p>
	 * Sets The address country.
	 * </p>
	 */
	public final void setCountry(String value) {
		String[] reference = new String[] { country };
		writeProperty(getTagForPart(zbpi.a(new byte[]{})), value, reference);
		country = reference[0];
	}

	/**
	 * <p>
	 * Gets the country code.
	 * </p>
	 */
	public final String getCountryCode() {
		return readProperty(getTagForPart(zbpi.a(new byte[]{})), countryCode);
	}

	/**
	 * <p>
	 * Sets the country code.
	 * </p>
	 */
	public final void setCountryCode(String value) {
		String[] reference = new String[] { countryCode };
		writeProperty(getTagForPart(zbpi.a(new byte[]{})), value, reference);
		countryCode = reference[0];
	}

	/**
	 * <p>
	 * Gets the address (combined based on other address parts except
	 * 
	 * post office box).
	 * </p>
	 */
	public final String getAddress() {
		// When nothing is stored, the text is composed from the other parts with newline
		// separators and kept in the field. saveProperties reads that field, so a composed value
		// is only saved if this getter ran first.
		address = readProperty(getTagForPart(zbpi.a(new byte[]{})), address);
		if (StringHelper.isNullOrEmpty(address)) {
			address = StringHelper.format(StringHelper.concat(new String[] { zbpi.a(new byte[]{}), SystemEnvironment.getNewLine(),
					zbpi.a(new byte[]{}),
					SystemEnvironment.getNewLine(), zbpi.a(new byte[]{}) }), new Object[] { getStreet(), getCity(),
							getStateOrProvince(), getPostalCode(), getCountry() });
		}

		return address;
	}

	/**
	 * <p>
	 * Sets the address (combined based on other address parts except
	 * 
	 * post office box).
	 * </p>
	 */
	public final void setAddress(String value) {
		String[] reference = new String[] { address };
		writeProperty(getTagForPart(zbpi.a(new byte[]{})), value, reference);
		address = reference[0];
	}

	/**
	 * <p>
	 * Gets the address post office box.
	 * </p>
	 */
	public final String getPostOfficeBox() {
		return readProperty(getTagForPart(zbpi.a(new byte[]{})), postOfficeBox);
	}

	/**
	 * <p>
	 * Sets the address post office box.
	 * </p>
	 */
	public final void setPostOfficeBox(String value) {
		String[] reference = new String[] { postOfficeBox };
		writeProperty(getTagForPart(zbpi.a(new byte[]{})), value, reference);
		postOfficeBox = reference[0];
	}

	/**
	 * Values fill the address by position: index 0 is the PO box, 3 the city, 4 the state, 5 the
	 * postal code and 6 the country. Shorter input leaves the later parts unset, and an empty list
	 * gives a blank address.
	 */
	static MapiContactPhysicalAddress parse(String value) {
		String[] parts = VCardProperty.splitValues(value);
		MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();
		if (parts.length > 0) {
			address.setPostOfficeBox(parts[0]);
			if (parts.length > 1) {
				address.setStreet(parts[1]);
				if (parts.length > 2) {
					address.setStreet(parts[2]);
					if (parts.length > 3) {
						address.setCity(parts[3]);
						if (parts.length > 4) {
							address.setStateOrProvince(parts[4]);
							if (parts.length > 5) {
								address.setPostalCode(parts[5]);
								if (parts.length > 6) {
									address.setCountry(parts[6]);
								}
							}
						}
					}
				}
			}
		}

		return address;
	}

	/**
	 * Orders values as PO box, the given value, street, city, state, postal code and country, the
	 * same positions parse reads.
	 */
	final String formatAddress(String value) {
		return VCardProperty
				.joinValues(new String[] { getPostOfficeBox(), value, getStreet(), getCity(), getStateOrProvince(),
						this.getPostalCode(), this.getCountry() });
	}

	// Normalizes the combined address text for storage; null counts as empty and commas are trimmed.
	private static String toCommaSeparated(String newlineSeparated) {
		if (newlineSeparated == null) {
			newlineSeparated = StringHelper.EMPTY;
		}
		// trimEnd removes commas only at the end, so "a,b,," becomes "a,b" while leading commas
		// stay.
		return StringHelper.trimEnd(StringHelper.normalize(newlineSeparated), new char[] { ',' });
	}

	/**
	 * Writes each field under the same tags getVariantOneTag, getVariantTwoTag and
	 * getVariantThreeTag return, so later reads find them. Long tags go through
	 * MapiPropertyWriter3 and small integer ids through writeStringProperty. The address field is
	 * normalized first. The mailing flag is written only when set, with the itemType as its value,
	 * matching isMailingAddress. An itemType other than 1 to 3, including 0, throws.
	 */
	@Override
	void saveProperties() {
		long flags = 0;
		switch (itemType) {
		case 1: {
			MapiPropertyWriter3.setStringProperty(978911262L, city, messageItem);
			writeStringProperty(toCommaSeparated(address), 32794);
			MapiPropertyWriter3.setStringProperty(978976798L, country, messageItem);
			writeStringProperty(countryCode, 32986);
			MapiPropertyWriter3.setStringProperty(979042334L, postalCode, messageItem);
			MapiPropertyWriter3.setStringProperty(979107870L, stateOrProvince, messageItem);
			MapiPropertyWriter3.setStringProperty(979173406L, street, messageItem);
			MapiPropertyWriter3.setStringProperty(979238942L, postOfficeBox, messageItem);
			flags = mailingAddress ? 1L : (long) 0;
			break;
		}

		case 2: {
			writeStringProperty(city, 32838);
			writeStringProperty(toCommaSeparated(address), 32795);
			writeStringProperty(country, 32841);
			writeStringProperty(countryCode, 32987);
			writeStringProperty(postalCode, 32840);
			writeStringProperty(stateOrProvince, 32839);
			writeStringProperty(street, 32837);
			MapiPropertyWriter3.setStringProperty(975896606L, postOfficeBox, messageItem);
			flags = mailingAddress ? 2L : (long) 0;
			break;
		}

		case 3: {
			MapiPropertyWriter3.setStringProperty(979304478L, city, messageItem);
			writeStringProperty(toCommaSeparated(address), 32796);
			MapiPropertyWriter3.setStringProperty(979370014L, country, messageItem);
			writeStringProperty(countryCode, 32988);
			MapiPropertyWriter3.setStringProperty(979435550L, postalCode, messageItem);
			MapiPropertyWriter3.setStringProperty(979501086L, stateOrProvince, messageItem);
			MapiPropertyWriter3.setStringProperty(979566622L, street, messageItem);
			MapiPropertyWriter3.setStringProperty(979632158L, postOfficeBox, messageItem);
			flags = mailingAddress ? 3L : (long) 0;
			break;
		}

		default:
			throw new InvalidOperationException(zbpi.a(new byte[]{}));
		}

		if (flags > 0) {
			messageItem.setNamedPropertyByTag(3, BitConverter.getBytesInt64(flags), 32802L,
					ConstantTable.constantThree.getId());
		}
	}

	/**
	 * itemType 0 yields a null tag, and anything above 3 throws. The result is a Long for full
	 * property tags and an Integer for the small ids, matching the two write paths in
	 * saveProperties.
	 */
	private Object getTagForPart(String part) {
		switch (itemType) {
		case 0:
			return null;

		case 1:
			return getVariantOneTag(part);

		case 2:
			return getVariantTwoTag(part);

		case 3:
			return getVariantThreeTag(part);

		default:
			throw new InvalidOperationException(zbpi.a(new byte[]{}));
		}
	}

	/**
	 * Each index means the same part in all three variants, as saveProperties confirms: 0 street,
	 * 1 city, 2 state, 3 postal code, 4 country, 5 country code, 6 combined address and 7 PO box.
	 * A part outside the table throws.
	 */
	private Object getVariantOneTag(String part) {
		switch (partLookup.indexOf(part)) {
		case 0:
			return 979173406L;

		case 1:
			return 978911262L;

		case 2:
			return 979107870L;

		case 3:
			return 979042334L;

		case 4:
			return 978976798L;

		case 5:
			return 32986;

		case 6:
			return 32794;

		case 7:
			return 979238942L;

		default:
			throw new InvalidOperationException(zbpi.a(new byte[]{}));
		}
	}

	private Object getVariantTwoTag(String part) {
		switch (partLookup.indexOf(part)) {
		case 0:
			return 32837;

		case 1:
			return 32838;

		case 2:
			return 32839;

		case 3:
			return 32840;

		case 4:
			return 32841;

		case 5:
			return 32987;

		case 6:
			return 32795;

		case 7:
			return 975896606L;

		default:
			throw new InvalidOperationException(zbpi.a(new byte[]{}));
		}
	}

	private Object getVariantThreeTag(String part) {
		switch (partLookup.indexOf(part)) {
		case 0:
			return 979566622L;

		case 1:
			return 979304478L;

		case 2:
			return 979501086L;

		case 3:
			return 979435550L;

		case 4:
			return 979370014L;

		case 5:
			return 32988;

		case 6:
			return 32796;

		case 7:
			return 979632158L;

		default:
			throw new InvalidOperationException(zbpi.a(new byte[]{}));
		}
	}

	/**
	 * Holds eight part names whose positions give the index order that the getVariant methods
	 * switch on.
	 */
	private static final DayNameTable partLookup = new DayNameTable(zbpi.a(new byte[]{}),
			zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}),
			zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
}
