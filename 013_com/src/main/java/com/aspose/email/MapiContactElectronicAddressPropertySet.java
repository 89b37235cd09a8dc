/*
 * Holds a contact's three e-mail addresses and three fax numbers as MapiContactElectronicAddress
 * objects and keeps them tied to a MAPI message item. Each slot has a fixed index from 4 to 9 that
 * is passed to bind whenever a message is present, whether from the message constructor, the
 * setters or bindMessage. The other constructors fill the slots from a MAPI property collection, a
 * vCard property list or a single address without binding anything. addAddressesTo writes the
 * non-empty slots back out as vCard fields. Binding also calls setupNamedProperties, which writes
 * fixed list and number values into the message under contact-set named ids.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 The properties specific to contact&#39;s electronic addresses for MapiContact class.
*/
public final class MapiContactElectronicAddressPropertySet extends MapiContactPropertySet
{
	/**
	 * Only getEmail1 reads this. Together with useAutocomplete and an all-empty set, it makes
	 * getEmail1 return defaultEmailAddress instead of email1. It stays false unless
	 * setUsingDefaultEmail is called.
	 */
	private boolean usingDefaultEmail;
	private boolean useAutocomplete = true;
	/**
	 * Fallback returned by getEmail1. Neither setDefaultEmailAddress nor bindMessage binds it to
	 * the message.
	 */
	private MapiContactElectronicAddress defaultEmailAddress = new MapiContactElectronicAddress(ResourceStringDecoder.decode(new byte[] {}));
	/**
	 * The six slots below may be null after the string or vCard constructors; isEmpty,
	 * addAddressesTo and bindMessage treat a null slot as absent.
	 */
	private MapiContactElectronicAddress email1;
	private MapiContactElectronicAddress email2;
	private MapiContactElectronicAddress email3;
	private MapiContactElectronicAddress primaryFax;
	private MapiContactElectronicAddress businessFax;
	private MapiContactElectronicAddress homeFax;

	/** 
	 Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
	 
	 @param msg The mapi message item base.
	*/
	MapiContactElectronicAddressPropertySet(MapiMessageItemBase msg)
	{
		// Rejects a null message before it is stored, because every slot below is bound to it and
		// setupNamedProperties requires it.
		Checks.requireNonNull(msg, ResourceStringDecoder.decode(new byte[] {}));

		messageItem = msg;
		// Indices 4 to 9 must match the ones used by the setters and bindMessage, so a slot keeps
		// the same place in the message however it was set.
		email1 = new MapiContactElectronicAddress(msg, 4);
		email2 = new MapiContactElectronicAddress(msg, 5);
		email3 = new MapiContactElectronicAddress(msg, 6);
		primaryFax = new MapiContactElectronicAddress(msg, 7);
		businessFax = new MapiContactElectronicAddress(msg, 8);
		homeFax = new MapiContactElectronicAddress(msg, 9);

		// Runs last, after messageItem is assigned, because it checks messageItem and writes
		// through it.
		setupNamedProperties();
	}

	/** 
	 Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
	*/
	public MapiContactElectronicAddressPropertySet()
	{
		// Going through the setters means each slot is bound only if messageItem is already
		// non-null; otherwise the slots are just stored until bindMessage.
		setEmail1(new MapiContactElectronicAddress());
		setEmail2(new MapiContactElectronicAddress());
		setEmail3(new MapiContactElectronicAddress());
		setPrimaryFax(new MapiContactElectronicAddress());
		setBusinessFax(new MapiContactElectronicAddress());
		setHomeFax(new MapiContactElectronicAddress());
	}

	/** 
	 Initializes a new instance of the MapiContactElectronicAddressPropertySet class from the specified property list.
	 
	 @param properties The MapiPropertyCollection object that encapsulates the attached item&#39;s properties list.
	*/
	public MapiContactElectronicAddressPropertySet(MapiPropertyCollection properties)
	{
		// Fields are assigned directly rather than through the setters, so nothing is bound. A tag
		// missing from the collection leaves an empty address in that slot.
		Checks.requireNonNull(properties, ResourceStringDecoder.decode(new byte[] {}));

		email1 = new MapiContactElectronicAddress();
		if (properties.containsKey(0x8083001EL))
		{
			// getEmail1 returns email1 here, because usingDefaultEmail is still false at this
			// point.
			getEmail1().setEmailAddress(properties.get_Item(0x8083001EL).toString());
		}

		email2 = new MapiContactElectronicAddress();
		if (properties.containsKey(0x8093001EL))
		{
			getEmail2().setEmailAddress(properties.get_Item(0x8093001EL).toString());
		}

		email3 = new MapiContactElectronicAddress();
		if (properties.containsKey(0x80A3001EL))
		{
			getEmail3().setEmailAddress(properties.get_Item(0x80A3001EL).toString());
		}

		primaryFax = new MapiContactElectronicAddress();
		if (properties.containsKey(0x3A23001EL))
		{
			// Fax slots are filled through setFaxNumber and e-mail slots through setEmailAddress,
			// each taking the property's toString value.
			primaryFax.setFaxNumber(properties.get_Item(0x3A23001EL).toString());
		}

		businessFax = new MapiContactElectronicAddress();
		if (properties.containsKey(0x3A24001EL))
		{
			businessFax.setFaxNumber(properties.get_Item(0x3A24001EL).toString());
		}

		homeFax = new MapiContactElectronicAddress();
		if (properties.containsKey(0x3A25001EL))
		{
			homeFax.setFaxNumber(properties.get_Item(0x3A25001EL).toString());
		}
	}

	/** 
	 Initializes a new instance of the MapiContactElectronicAddressPropertySet class from list of VCardProperty objects.
	 
	 @param properties List of VCardProperty objects
	*/
	MapiContactElectronicAddressPropertySet(VCardPropertyList properties)
	{
		// Up to three matching fields fill email1, email2 and email3 in list order. Extra fields
		// are ignored, and with fewer fields the remaining slots stay null; for example, two
		// fields fill email1 and email2 and leave email3 null.
		VCardField[] emails = properties.findAllByName(ResourceStringDecoder.decode(new byte[] {}));
		if (emails.length > 0)
		{
			setEmail1(new MapiContactElectronicAddress());
			getEmail1().setEmailAddress(emails[0].getDecodedValue());
			if (emails.length > 1)
			{
				setEmail2(new MapiContactElectronicAddress());
				getEmail2().setEmailAddress(emails[1].getDecodedValue());
				if (emails.length > 2)
				{
					setEmail3(new MapiContactElectronicAddress());
					email3.setEmailAddress(emails[2].getDecodedValue());
				}
			}
		}

		VCardField[] faxes = properties.findAllByName(ResourceStringDecoder.decode(new byte[] {}));
		// A null result ends construction here and leaves all three fax slots null.
		if (faxes == null)
		{
			return;
		}

		for (VCardField entry : faxes)
		{
			List list = EntryValueReader.collectCategories(entry);
			// Only entries whose categories include this label are used, and each of their
			// categories is then mapped to a fax slot through faxLabelIndex.
			if (list.containsItem(ResourceStringDecoder.decode(new byte[] {}))) {
				for (String s : (List<String>) list)
				{
					// A fresh address is built per category, so an entry with two matching
					// categories fills two slots with separate objects holding the same number.
					MapiContactElectronicAddress address = new MapiContactElectronicAddress();
					address.setFaxNumber(entry.getDecodedValue());

					// Index 0 selects the business fax, 1 the home fax, and 2 or 3 the primary
					// fax; any other result leaves the slots unchanged. A later category or entry
					// mapped to the same slot replaces the earlier one.
					switch (faxLabelIndex.indexOf(StringHelper.normalize(s)))
					{
						case 0:
							{
								setBusinessFax(address);
								break;
							}
						case 1:
							{
								setHomeFax(address);
								break;
							}
						case 3:
						case 2:
							{
								setPrimaryFax(address);
								break;
							}
					}
				}
			}
		}
	}

	/** 
	 Initializes a new instance of the MapiContactElectronicAddressPropertySet class and sets the
	 value for Email1 property.
	 
	 @param primaryEmailAddress The value for Email1 email address.
	*/
	MapiContactElectronicAddressPropertySet(String primaryEmailAddress)
	{
		// Null or empty input throws; otherwise only email1 is set and the other five slots stay
		// null.
		if (StringHelper.isNullOrEmpty(primaryEmailAddress))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

		email1 = new MapiContactElectronicAddress();
		email1.setEmailAddress(primaryEmailAddress);
	}

	/** 
	 Gets a value indicating whether this instance is empty.
	*/
	public final boolean isEmpty()
	{
		// Counts a null slot as empty, so an instance built from a single address is empty only if
		// that address is.
		return (email1 == null || email1.isEmpty()) && (email2 == null || email2.isEmpty()) && (email3 == null || email3.isEmpty()) && (primaryFax == null || primaryFax.isEmpty()) && (businessFax == null || businessFax.isEmpty()) && (homeFax == null || homeFax.isEmpty());
	}

	/** 
	 Gets a default email address.
	*/
	public final MapiContactElectronicAddress getDefaultEmailAddress()
	{
		return defaultEmailAddress;
	}

	/** 
	 Sets a default email address.
	*/
	public final void setDefaultEmailAddress(MapiContactElectronicAddress value)
	{
		defaultEmailAddress = value;
	}

	/** 
	 Indicates whether Autocomplete list should be used. 
	 Default value is <b>True</b>.
	*/
	public final boolean getUseAutocomplete()
	{
		return useAutocomplete;
	}

	/** 
	 Indicates whether Autocomplete list should be used. 
	 Default value is <b>True</b>.
	*/
	public final void setUseAutocomplete(boolean value)
	{
		useAutocomplete = value;
	}

	final boolean getUsingDefaultEmail()
	{
		return usingDefaultEmail;
	}

	final void setUsingDefaultEmail(boolean value)
	{
		usingDefaultEmail = value;
	}

	/** 
	 Gets/Sets the Email1 MapiContactElectronicAddress object.
	*/
	public final MapiContactElectronicAddress getEmail1()
	{
		// Falls back only when all six slots are empty, autocomplete is on and usingDefaultEmail
		// is true. With the defaults (autocomplete true, usingDefaultEmail false), email1 is
		// returned as is.
		if (isEmpty() && getUseAutocomplete() && getUsingDefaultEmail())
		{
			return getDefaultEmailAddress();
		}
		return email1;
	}
	/** 
	 Gets/Sets the Email1 MapiContactElectronicAddress object.
	*/

	public final void setEmail1(MapiContactElectronicAddress value)
	{
		email1 = value;
		if (messageItem != null)
		{
			// When a message is bound, the new value is bound at index 4 at once, so value must be
			// non-null in that case; the other setters follow the same rule with their own
			// indices.
			email1.bind(messageItem, 4);
		}
	}

	/** 
	 Gets/Sets the Email2 MapiContactElectronicAddress object.
	*/
	public final MapiContactElectronicAddress getEmail2()
	{
		return email2;
	}
	/** 
	 Gets/Sets the Email2 MapiContactElectronicAddress object.
	*/

	public final void setEmail2(MapiContactElectronicAddress value)
	{
		email2 = value;
		if (messageItem != null)
		{
			email2.bind(messageItem, 5);
		}
	}

	/** 
	 Gets/Sets the Email3 MapiContactElectronicAddress object.
	*/
	public final MapiContactElectronicAddress getEmail3()
	{
		return email3;
	}
	/** 
	 Gets/Sets the Email3 MapiContactElectronicAddress object.
	*/

	public final void setEmail3(MapiContactElectronicAddress value)
	{
		email3 = value;
		if (messageItem != null)
		{
			email3.bind(messageItem, 6);
		}
	}

	/** 
	 Gets/Sets the PrimaryFax MapiContactElectronicAddress object.
	*/
	public final MapiContactElectronicAddress getPrimaryFax()
	{
		return primaryFax;
	}
	/** 
	 Gets/Sets the PrimaryFax MapiContactElectronicAddress object.
	*/

	public final void setPrimaryFax(MapiContactElectronicAddress value)
	{
		primaryFax = value;
		if (messageItem != null)
		{
			primaryFax.bind(messageItem, 7);
		}
	}

	/** 
	 Gets/Sets the BusinessFax MapiContactElectronicAddress object.
	*/
	public final MapiContactElectronicAddress getBusinessFax()
	{
		return businessFax;
	}
	/** 
	 Gets/Sets the BusinessFax MapiContactElectronicAddress object.
	*/

	public final void setBusinessFax(MapiContactElectronicAddress value)
	{
		businessFax = value;
		if (messageItem != null)
		{
			businessFax.bind(messageItem, 8);
		}
	}

	/** 
	 Gets/Sets the HomeFax MapiContactElectronicAddress object.
	*/
	public final MapiContactElectronicAddress getHomeFax()
	{
		return homeFax;
	}
	/** 
	 Gets/Sets the HomeFax MapiContactElectronicAddress object.
	*/

	public final void setHomeFax(MapiContactElectronicAddress value)
	{
		homeFax = value;
		if (messageItem != null)
		{
			homeFax.bind(messageItem, 9);
		}
	}

	/**
	 * Emits the fax fields first (business, home, primary) and then email1 to email3, each only if
	 * its slot is non-null with a non-empty value. It reads the fields directly, so the fallback
	 * address from getEmail1 is never exported.
	 */
	final void addAddressesTo(VCardPropertyList properties)
	{
		if (businessFax != null && !StringHelper.isNullOrEmpty(businessFax.getFaxNumber()))
		{
			VCardField entry = new VCardField();
			entry.setName(ResourceStringDecoder.decode(new byte[] {}));
			entry.setParameters(ResourceStringDecoder.decode(new byte[] {}));
			entry.setDecodedValue(businessFax.getFaxNumber());
			properties.addItem(entry);
		}

		if (homeFax != null && !StringHelper.isNullOrEmpty(homeFax.getFaxNumber()))
		{
			VCardField entry = new VCardField();
			entry.setName(ResourceStringDecoder.decode(new byte[] {}));
			entry.setParameters(ResourceStringDecoder.decode(new byte[] {}));
			entry.setDecodedValue(homeFax.getFaxNumber());
			properties.addItem(entry);
		}

		if (primaryFax != null && !StringHelper.isNullOrEmpty(primaryFax.getFaxNumber()))
		{
			VCardField entry = new VCardField();
			entry.setName(ResourceStringDecoder.decode(new byte[] {}));
			entry.setParameters(ResourceStringDecoder.decode(new byte[] {}));
			entry.setDecodedValue(primaryFax.getFaxNumber());
			properties.addItem(entry);
		}

		if (email1 != null && !StringHelper.isNullOrEmpty(email1.getEmailAddress()))
		{
			VCardField entry = new VCardField();
			entry.setName(ResourceStringDecoder.decode(new byte[] {}));
			entry.setParameters(ResourceStringDecoder.decode(new byte[] {}));
			entry.setDecodedValue(email1.getEmailAddress());
			properties.addItem(entry);
		}

		if (email2 != null && !StringHelper.isNullOrEmpty(email2.getEmailAddress()))
		{
			VCardField entry = new VCardField();
			entry.setName(ResourceStringDecoder.decode(new byte[] {}));
			entry.setParameters(ResourceStringDecoder.decode(new byte[] {}));
			entry.setDecodedValue(email2.getEmailAddress());
			properties.addItem(entry);
		}

		if (email3 != null && !StringHelper.isNullOrEmpty(email3.getEmailAddress()))
		{
			VCardField entry = new VCardField();
			entry.setName(ResourceStringDecoder.decode(new byte[] {}));
			entry.setParameters(ResourceStringDecoder.decode(new byte[] {}));
			entry.setDecodedValue(email3.getEmailAddress());
			properties.addItem(entry);
		}

	}

	/** 
	 Attaches properties to message.
	 
	 @param messageItem The message to attach the properties to.
	*/
	@Override
	void bindMessage(MapiMessageItemBase messageItem)
	{
		// The message is stored before binding because setupNamedProperties below reads
		// messageItem; null slots are skipped.
		this.messageItem = messageItem;
		if (email1 != null)
		{
			email1.bind(this.messageItem, 4);
		}
		if (email2 != null)
		{
			email2.bind(this.messageItem, 5);
		}
		if (email3 != null)
		{
			email3.bind(this.messageItem, 6);
		}
		if (primaryFax != null)
		{
			primaryFax.bind(this.messageItem, 7);
		}
		if (businessFax != null)
		{
			businessFax.bind(this.messageItem, 8);
		}
		if (homeFax != null)
		{
			homeFax.bind(this.messageItem, 9);
		}

		setupNamedProperties();
	}

	/**
	 * Writes three named properties on every call: 32896, 32912 and 32928 as one binary list under
	 * id 32807, a single 0 under id 32808, and the number 1 under id 32809, all in the contacts
	 * property set.
	 */
	final void setupNamedProperties()
	{
		Checks.requireNonNull(messageItem, ResourceStringDecoder.decode(new byte[] {}));
		List<Long> list = new List<Long>();
		list.addItem(32896L);
		list.addItem(32912L);
		list.addItem(32928L);
		writeLongListProperty(list, 32807);
		IGenericList<Long> list1 = new List<Long>();
		list1.addItem(0L);
		writeLongListProperty(list1, 32808);
		writeLongProperty(0x1L, 32809);
	}

	private void writeLongListProperty(IGenericList<Long> list, int tagId)
	{
		byte[] bytes = null;
		for (long i : list)
		{
			// Each value is appended as four bytes, so the three-item list above yields 12 bytes
			// and the one-item list yields 4 bytes.
			bytes = MapiPropertyHelper.concatBytes(bytes, BitConverter.getBytesUInt32(i));
		}

		// An empty list leaves bytes null, and then nothing is written.
		if (bytes != null)
		{
			messageItem.setBinaryPropertyById(0x1003, bytes, tagId, PropertySetIds.contacts.getGuid());
		}
	}

	private void writeLongProperty(long value, int tagId)
	{
		// The value is converted to eight bytes and passed on with type 0x0003.
		messageItem.setBinaryPropertyById(0x0003, BitConverter.getBytesInt64(value), tagId, PropertySetIds.contacts.getGuid());
	}

	/**
	 * Order matters here: the position of a normalized category in this map picks the fax slot in
	 * the vCard constructor.
	 */
	private static final FieldMap faxLabelIndex = new FieldMap(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
}
