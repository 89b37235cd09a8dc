/*
 * Holds a contact's three email slots and three fax slots as MapiContactElectronicAddress objects
 * and converts them between several representations. The constructors fill the slots from a MAPI
 * property collection, a contact property collection, a single address string or a MAPI message.
 * writeToProperties and writeToMessage write the slots back out to a contact property collection
 * or a message. On a message, each slot uses a fixed block of property ids in the ADDRESS property
 * set, and reading and writing use the same ids. Some constructors leave slots null, so isEmpty
 * and both writers test for null before use.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 <p>Class provides information about MAPI contact’s addresses and fax numbers.</p>
 */
public final class MapiContactElectronicAddressPropertySet
{
	/** 
	 Gets a value indicating whether contact contains any properties.
	 
	 @return True if this instance is empty; otherwise false.
	*/
	public final boolean isEmpty()
	{
		// Reads the fields directly rather than through getEmail1, which itself calls isEmpty, so
		// no recursion arises. A null slot counts as empty, so instances with null slots, such as
		// those built from a single address, can still be tested.
		return (email1 == null || email1.isEmpty())
			&& (email2 == null || email2.isEmpty())
			&& (email3 == null || email3.isEmpty())
			&& (primaryFax == null || primaryFax.isEmpty())
			&& (businessFax == null || businessFax.isEmpty())
			&& (homeFax == null || homeFax.isEmpty());
	}

	/** 
	 Gets the default email address.
	*/
	private MapiContactElectronicAddress defaultEmailAddress;

	public final MapiContactElectronicAddress getDefaultEmailAddress()
	{
		return defaultEmailAddress;
	}

	public final void setDefaultEmailAddress(MapiContactElectronicAddress value)
	{
		defaultEmailAddress = value;
	}

	/** 
	 Gets or sets a value indicating whether the default email address is returned as email1
	 when this instance is empty.
	*/
	private boolean useAutocomplete;

	/**
	 * Every constructor sets this to true; turning it off stops getEmail1 from ever returning the
	 * default address.
	 */
	public final boolean getUseAutocomplete()
	{
		return useAutocomplete;
	}

	public final void setUseAutocomplete(boolean value)
	{
		useAutocomplete = value;
	}

	/** 
	 Gets a value indicating whether email  is default.
	*/
	private boolean emailAutoSelect;

	/**
	 * Defaults to false and no constructor here sets it, so the default-address branch of
	 * getEmail1 is taken only after this package-level setter turns it on.
	 */
	final boolean getEmailAutoSelect()
	{
		return emailAutoSelect;
	}

	final void setEmailAutoSelect(boolean value)
	{
		emailAutoSelect = value;
	}

	/** 
	 Gets or sets an email1 address
	*/
	private MapiContactElectronicAddress email1;

	public final MapiContactElectronicAddress getEmail1()
	{
		// All three conditions must hold: every slot is empty, useAutocomplete is true and
		// emailAutoSelect is true; otherwise the stored email1, possibly null, is returned.
		// Constructors call getEmail1() right after setEmail1 and get the new object back because
		// emailAutoSelect is still false at that point. Both writers read the email1 field rather
		// than this getter, so the default address is never written out.
		if (isEmpty() && getUseAutocomplete() && getEmailAutoSelect())
		{
			return getDefaultEmailAddress();
		}

		return email1;
	}

	public final void setEmail1(MapiContactElectronicAddress value)
	{
		email1 = value;
	}

	/** 
	 Gets or sets an email2 address
	*/
	private MapiContactElectronicAddress email2;

	public final MapiContactElectronicAddress getEmail2()
	{
		return email2;
	}

	public final void setEmail2(MapiContactElectronicAddress value)
	{
		email2 = value;
	}

	/** 
	 Gets or sets an email3 address
	*/
	private MapiContactElectronicAddress email3;

	public final MapiContactElectronicAddress getEmail3()
	{
		return email3;
	}

	public final void setEmail3(MapiContactElectronicAddress value)
	{
		email3 = value;
	}

	/** 
	 Gets or sets the primary fax number
	*/
	private MapiContactElectronicAddress primaryFax;

	public final MapiContactElectronicAddress getPrimaryFax()
	{
		return primaryFax;
	}

	public final void setPrimaryFax(MapiContactElectronicAddress value)
	{
		primaryFax = value;
	}

	/** 
	 Gets or sets the work fax number
	*/
	private MapiContactElectronicAddress businessFax;

	public final MapiContactElectronicAddress getBusinessFax()
	{
		return businessFax;
	}

	public final void setBusinessFax(MapiContactElectronicAddress value)
	{
		businessFax = value;
	}

	/** 
	 Gets or sets the home fax
	*/
	private MapiContactElectronicAddress homeFax;

	public final MapiContactElectronicAddress getHomeFax()
	{
		return homeFax;
	}

	public final void setHomeFax(MapiContactElectronicAddress value)
	{
		homeFax = value;
	}

	/** 
	 Initializes a new instance of the <see cref=" MapiContactElectronicAddressPropertySet" /> class.
	*/
	public MapiContactElectronicAddressPropertySet()
	{
		// Every slot gets a fresh address object, so no getter returns null after this
		// constructor.
		useAutocomplete = true;
		// Built the same way in every constructor; this is the object getEmail1 falls back to.
		defaultEmailAddress = new MapiContactElectronicAddress(StringDecoder.decode(new byte[]{}));
		setEmail1(new MapiContactElectronicAddress());
		setEmail2(new MapiContactElectronicAddress());
		setEmail3(new MapiContactElectronicAddress());
		primaryFax = new MapiContactElectronicAddress();
		businessFax = new MapiContactElectronicAddress();
		homeFax = new MapiContactElectronicAddress();
	}

	/** 
	 Creates <see cref=" MapiContactElectronicAddressPropertySet" /> instance from Mapi properties collection
	 
	 @param properties Mapi properties collection.
	*/
	public MapiContactElectronicAddressPropertySet(MapiPropertyCollection properties)
	{
		useAutocomplete = true;
		defaultEmailAddress = new MapiContactElectronicAddress(StringDecoder.decode(new byte[]{}));
		// Checked after the default address is built, so a null collection throws before any slot
		// is assigned.
		ArgumentGuard.notNull(properties, StringDecoder.decode(new byte[]{}));
		setEmail1(new MapiContactElectronicAddress());
		// Each slot is created even when its tag is missing, leaving it non-null; only the
		// property's toString text is copied into it.
		if (properties.containsKey(0x8083001eL))
		{
			getEmail1().setEmailAddress(properties.get_Item(0x8083001eL).toString());
		}

		setEmail2(new MapiContactElectronicAddress());
		if (properties.containsKey(0x8093001eL))
		{
			getEmail2().setEmailAddress(properties.get_Item(0x8093001eL).toString());
		}

		setEmail3(new MapiContactElectronicAddress());
		if (properties.containsKey(0x80a3001eL))
		{
			getEmail3().setEmailAddress(properties.get_Item(0x80a3001eL).toString());
		}

		// Fax slots are filled through setFaxNumber rather than setEmailAddress, because both
		// writers read fax numbers through getFaxNumber.
		primaryFax = new MapiContactElectronicAddress();
		if (properties.containsKey(0x3a23001eL))
		{
			primaryFax.setFaxNumber(properties.get_Item(0x3a23001eL).toString());
		}

		businessFax = new MapiContactElectronicAddress();
		if (properties.containsKey(0x3a24001eL))
		{
			businessFax.setFaxNumber(properties.get_Item(0x3a24001eL).toString());
		}

		homeFax = new MapiContactElectronicAddress();
		if (properties.containsKey(0x3a25001eL))
		{
			homeFax.setFaxNumber(properties.get_Item(0x3a25001eL).toString());
		}

	}

	/** 
	 Creates <see cref=" MapiContactElectronicAddressPropertySet" /> instance from a contact properties collection
	 
	 @param props
	*/
	MapiContactElectronicAddressPropertySet(ContactPropertyCollection props)
	{		
		// Unlike the other constructors, this one creates a slot only when there is data for it,
		// so any of the six slots may be left null.
		useAutocomplete = true;
		defaultEmailAddress = new MapiContactElectronicAddress(StringDecoder.decode(new byte[]{}));

		// get the email
		ContactProperty[] emails = props.getAllByName(StringDecoder.decode(new byte[]{}));
		// Values fill the slots in order: with two matching properties, email1 and email2 are set
		// and email3 stays null; a fourth or later match is ignored.
		if (emails.length > 0)
		{
			setEmail1(new MapiContactElectronicAddress());
			getEmail1().setEmailAddress(emails[0].getValue());

			if (emails.length > 1)
			{
				setEmail2(new MapiContactElectronicAddress());
				getEmail2().setEmailAddress(emails[1].getValue());

				if (emails.length > 2)
				{
					setEmail3(new MapiContactElectronicAddress());
					email3.setEmailAddress(emails[2].getValue());
				}
			}
		}

		// get the faxes
		ContactProperty[] faxes = props.getAllByName(StringDecoder.decode(new byte[]{}));

		// A null fax array leaves all three fax slots null, while the email slots set above are
		// kept.
		if (faxes == null)
		{
			return;
		}

		for (ContactProperty fax : faxes)
		{
			// read the type parameters
			List<String> types = ContactPropertyParameters.getTypes(fax);
			// A fax property is considered only if its type list contains one particular marker;
			// otherwise it is skipped entirely.
			if (!types.containsItem(StringDecoder.decode(new byte[]{})))
			{
				continue;
			}

			// Every type parameter, the marker included, is looked up, so one property can fill
			// several slots, each with its own new object carrying the same number. A later
			// property that matches the same slot replaces the earlier one.
			for (String param : types)
			{
				MapiContactElectronicAddress faxContact = new MapiContactElectronicAddress();
				faxContact.setFaxNumber(fax.getValue());

				// Parameters are normalized before lookup. The map's four labels give indexes 0 to
				// 3, and both 2 and 3 land in primaryFax.
				switch (faxLabelMap.lookup(StringHelper.normalize(param)))
				{
					case 0:
						setBusinessFax(faxContact);
						break;
					case 1:
						setHomeFax(faxContact);
						break;
					case 2:
					case 3:
						setPrimaryFax(faxContact);
						break;
					// A parameter matching none of the labels leaves every slot unchanged.
					default:
						break;
				}
			}
		}
	}

	/** 
	 Creates <see cref=" MapiContactElectronicAddressPropertySet" /> instance from primary email address.
	 
	 @param primaryEmailAddress Primary email address.
	*/
	MapiContactElectronicAddressPropertySet(String primaryEmailAddress)
	{
		useAutocomplete = true;
		defaultEmailAddress = new MapiContactElectronicAddress(StringDecoder.decode(new byte[]{}));

		// Null or empty input throws before any slot is created; otherwise only email1 is set and
		// the other five slots stay null.
		if (StringHelper.isNullOrEmpty(primaryEmailAddress))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
		}

		email1 = new MapiContactElectronicAddress();
		email1.setEmailAddress(primaryEmailAddress);
	}

	/** 
	 Initializes a new instance of the <see cref=" MapiContactElectronicAddressPropertySet" /> class from MAPI message.
	 
	 @param msg The contact MAPI message.
	*/
	MapiContactElectronicAddressPropertySet(MapiMessage msg)
	{
		useAutocomplete = true;
		defaultEmailAddress = new MapiContactElectronicAddress(StringDecoder.decode(new byte[]{}));
		ArgumentGuard.notNull(msg, StringDecoder.decode(new byte[]{}));

		setEmail1(new MapiContactElectronicAddress());
		// Each email slot reads four strings from its own block of ids: email1 uses 0x8082,
		// 0x8083, 0x8080 and 0x8084, and email2 and email3 use the same layout shifted by 0x10 and
		// 0x20. writeToMessage writes back to the same ids.
		getEmail1().setAddressType(msg.tryGetPropertyString(msg.getPropertyTag(0x8082)));
		getEmail1().setEmailAddress(msg.tryGetPropertyString(msg.getPropertyTag(0x8083)));
		getEmail1().setDisplayName(msg.tryGetPropertyString(msg.getPropertyTag(0x8080)));
		getEmail1().setOriginalDisplayName(msg.tryGetPropertyString(msg.getPropertyTag(0x8084)));

		setEmail2(new MapiContactElectronicAddress());
		getEmail2().setAddressType(msg.tryGetPropertyString(msg.getPropertyTag(0x8092)));
		getEmail2().setEmailAddress(msg.tryGetPropertyString(msg.getPropertyTag(0x8093)));
		getEmail2().setDisplayName(msg.tryGetPropertyString(msg.getPropertyTag(0x8090)));
		getEmail2().setOriginalDisplayName(msg.tryGetPropertyString(msg.getPropertyTag(0x8094)));

		setEmail3(new MapiContactElectronicAddress());
		getEmail3().setAddressType(msg.tryGetPropertyString(msg.getPropertyTag(0x80A2)));
		getEmail3().setEmailAddress(msg.tryGetPropertyString(msg.getPropertyTag(0x80A3)));
		getEmail3().setDisplayName(msg.tryGetPropertyString(msg.getPropertyTag(0x80A0)));
		getEmail3().setOriginalDisplayName(msg.tryGetPropertyString(msg.getPropertyTag(0x80A4)));

		primaryFax = new MapiContactElectronicAddress();
		// The fax number is read with a fixed full tag, while the other fax fields go through
		// getPropertyTag, and no display name is read for fax slots. The id blocks 0x80B2 to
		// 0x80B4, 0x80C2 to 0x80C4 and 0x80D2 to 0x80D4 match those used by writeToMessage.
		primaryFax.setFaxNumber(msg.tryGetPropertyString(0x3a23001eL));
		primaryFax.setAddressType(msg.tryGetPropertyString(msg.getPropertyTag(0x80B2)));
		primaryFax.setEmailAddress(msg.tryGetPropertyString(msg.getPropertyTag(0x80B3)));
		primaryFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getPropertyTag(0x80B4)));

		businessFax = new MapiContactElectronicAddress();
		businessFax.setFaxNumber(msg.tryGetPropertyString(0x3a24001eL));
		businessFax.setAddressType(msg.tryGetPropertyString(msg.getPropertyTag(0x80C2)));
		businessFax.setEmailAddress(msg.tryGetPropertyString(msg.getPropertyTag(0x80C3)));
		businessFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getPropertyTag(0x80C4)));

		homeFax = new MapiContactElectronicAddress();
		homeFax.setFaxNumber(msg.tryGetPropertyString(0x3a25001eL));
		homeFax.setAddressType(msg.tryGetPropertyString(msg.getPropertyTag(0x80D2)));
		homeFax.setEmailAddress(msg.tryGetPropertyString(msg.getPropertyTag(0x80D3)));
		homeFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getPropertyTag(0x80D4)));
	}

	/** 
	 Updates the <see cref=" ContactPropertyCollection" /> object with the contained properties.
	 
	 @param props Souce <see cref=" ContactPropertyCollection" /> object.
	*/
	final void writeToProperties(ContactPropertyCollection props)
	{
		// fax numbers
		if (businessFax != null && !StringHelper.isNullOrEmpty(businessFax.getFaxNumber()))
		{
			// Faxes are emitted before emails, in business, home, primary order. A slot is skipped
			// when it is null or its number is null or empty.
			ContactProperty fax = new ContactProperty();
			fax.setName(StringDecoder.decode(new byte[]{}));
			fax.setParameterList(StringDecoder.decode(new byte[]{}));
			fax.setValue(businessFax.getFaxNumber());
			props.addItem(fax);
		}

		if (homeFax != null && !StringHelper.isNullOrEmpty(homeFax.getFaxNumber()))
		{
			ContactProperty fax = new ContactProperty();
			fax.setName(StringDecoder.decode(new byte[]{}));
			fax.setParameterList(StringDecoder.decode(new byte[]{}));
			fax.setValue(homeFax.getFaxNumber());
			props.addItem(fax);
		}

		if (primaryFax != null && !StringHelper.isNullOrEmpty(primaryFax.getFaxNumber()))
		{
			ContactProperty fax = new ContactProperty();
			fax.setName(StringDecoder.decode(new byte[]{}));
			fax.setParameterList(StringDecoder.decode(new byte[]{}));
			fax.setValue(primaryFax.getFaxNumber());
			props.addItem(fax);
		}

		// email addresses
		if (email1 != null && !StringHelper.isNullOrEmpty(email1.getEmailAddress()))
		{
			// Emails are added in slot order, and the contact-collection constructor reads them
			// back into email1, email2 and email3 in that order. If email1 is empty but email2 is
			// set, only one email is written, and it comes back as email1.
			ContactProperty email = new ContactProperty();
			email.setName(StringDecoder.decode(new byte[]{}));
			email.setParameterList(StringDecoder.decode(new byte[]{}));
			email.setValue(email1.getEmailAddress());
			props.addItem(email);
		}

		if (email2 != null && !StringHelper.isNullOrEmpty(email2.getEmailAddress()))
		{
			ContactProperty email = new ContactProperty();
			email.setName(StringDecoder.decode(new byte[]{}));
			email.setParameterList(StringDecoder.decode(new byte[]{}));
			email.setValue(email2.getEmailAddress());
			props.addItem(email);
		}

		if (email3 != null && !StringHelper.isNullOrEmpty(email3.getEmailAddress()))
		{
			ContactProperty email = new ContactProperty();
			email.setName(StringDecoder.decode(new byte[]{}));
			email.setParameterList(StringDecoder.decode(new byte[]{}));
			email.setValue(email3.getEmailAddress());
			props.addItem(email);
		}
	}

	/** 
	 Updates MAPI message object with properties collected in this object.
	 
	 @param msg The MAPI Message.
	*/
	final void writeToMessage(MapiMessage msg)
	{
		ArgumentGuard.notNull(msg, StringDecoder.decode(new byte[]{}));
		// When isStoreUnicodeOk is true, offset 1 turns fax tags such as 0x3a23001e into
		// 0x3a23001f; otherwise the tags are used unchanged.
		int offset = msg.isStoreUnicodeOk() ? 1 : 0;
		// A slot that is null or reports isEmpty writes nothing at all, including its entry id.
		if (email1 != null && !email1.isEmpty())
		{
			// An empty address type is written as a fixed default string, while the entry-id type
			// below is derived through classifyAddressType instead.
			setStringProperty(StringHelper.isNullOrEmpty(email1.getAddressType()) ? StringDecoder.decode(new byte[]{}) : email1.getAddressType(), 0x8082, msg);
			setStringProperty(email1.getEmailAddress(), 0x8083, msg);
			// email1 uses formatDisplayName here, while email2 and email3 use buildFileAs, and the
			// two differ on empty versus null. For example, display name "" with address "a@b"
			// gives formatDisplayName a formatted pair, but buildFileAs returns just "a@b".
			setStringProperty(formatDisplayName(email1), 0x8080, msg);
			// The original display name falls back to the email address only when it is null; an
			// empty string is written as is.
			setStringProperty(email1.getOriginalDisplayName() != null ? email1.getOriginalDisplayName() : email1.getEmailAddress(), 0x8084, msg);

			// Without an explicit address type, derive it from the email address.
			String internetAdressType = !StringHelper.isNullOrEmpty(email1.getAddressType()) ? email1.getAddressType() : MapiMessage.classifyAddressType(email1.getEmailAddress());
			String fileAs = buildFileAs(email1);
			// The one-off entry id is built only when the address, a non-null type and the file-as
			// text are all present; setBytesProperty also writes nothing for a null result.
			if (!StringHelper.isNullOrEmpty(email1.getEmailAddress()) && internetAdressType != null && !StringHelper.isNullOrEmpty(fileAs))
			{
				setBytesProperty(ContactPropertyHelper.createOneOffEntryId(email1.getEmailAddress(), fileAs, internetAdressType), 0x8085, msg);
			}
		}

		if (email2 != null && !email2.isEmpty())
		{
			setStringProperty(StringHelper.isNullOrEmpty(email2.getAddressType()) ? StringDecoder.decode(new byte[]{}) : email2.getAddressType(), 0x8092, msg);
			setStringProperty(email2.getEmailAddress(), 0x8093, msg);
			String fileAs = buildFileAs(email2);
			setStringProperty(fileAs, 0x8090, msg);
			setStringProperty(email2.getOriginalDisplayName() != null ? email2.getOriginalDisplayName() : email2.getEmailAddress(), 0x8094, msg);
			// For email2 and email3 the entry id needs an explicit address type; no type is
			// derived from the address as it is for email1.
			if (!StringHelper.isNullOrEmpty(email2.getEmailAddress()) && !StringHelper.isNullOrEmpty(email2.getAddressType()) && !StringHelper.isNullOrEmpty(fileAs))
			{
				setBytesProperty(ContactPropertyHelper.createOneOffEntryId(email2.getEmailAddress(), fileAs, email2.getAddressType()), 0x8095, msg);
			}
		}

		if (email3 != null && !email3.isEmpty())
		{
			setStringProperty(StringHelper.isNullOrEmpty(email3.getAddressType()) ? StringDecoder.decode(new byte[]{}) : email3.getAddressType(), 0x80A2, msg);
			setStringProperty(email3.getEmailAddress(), 0x80A3, msg);
			String fileAs = buildFileAs(email3);
			setStringProperty(fileAs, 0x80A0, msg);
			setStringProperty(email3.getOriginalDisplayName() != null ? email3.getOriginalDisplayName() : email3.getEmailAddress(), 0x80A4, msg);
			if (!StringHelper.isNullOrEmpty(email3.getEmailAddress()) && !StringHelper.isNullOrEmpty(email3.getAddressType()) && !StringHelper.isNullOrEmpty(fileAs))
			{
				setBytesProperty(ContactPropertyHelper.createOneOffEntryId(email3.getEmailAddress(), fileAs, email3.getAddressType()), 0x80A5, msg);
			}
		}

		// Written on every call, even when every email slot was skipped. Three values are stored:
		// the three display-name ids as a list, a one-element list holding 0, and the single value
		// 1.
		IGenericList displayNameTags = new List<>();
		displayNameTags.addItem(0x8080L);
		displayNameTags.addItem(0x8090L);
		displayNameTags.addItem(0x80A0L);
		setLongListProperty(displayNameTags, 0x8027, msg);
		IGenericList emailTypes = new List<>();
		emailTypes.addItem((long)0);
		setLongListProperty(emailTypes, 0x8028, msg);
		setLongProperty(0x01, 0x8029, msg);

		// Fax slots are written whenever they are non-null, without an emptiness check, so an
		// empty fax slot still passes its null or empty strings to the setters.
		if (primaryFax != null)
		{
			ContactPropertyHelper.setString(0x3a23001eL + offset, primaryFax.getFaxNumber(), msg);
			setStringProperty(primaryFax.getAddressType(), 0x80B2, msg);
			setStringProperty(primaryFax.getEmailAddress(), 0x80B3, msg);
			setStringProperty(primaryFax.getOriginalDisplayName(), 0x80B4, msg);
		}

		if (businessFax != null)
		{
			ContactPropertyHelper.setString(0x3a24001eL + offset, businessFax.getFaxNumber(), msg);
			setStringProperty(businessFax.getAddressType(), 0x80C2, msg);
			setStringProperty(businessFax.getEmailAddress(), 0x80C3, msg);
			setStringProperty(businessFax.getOriginalDisplayName(), 0x80C4, msg);
		}

		if (homeFax != null)
		{
			ContactPropertyHelper.setString(0x3a25001eL + offset, homeFax.getFaxNumber(), msg);
			setStringProperty(homeFax.getAddressType(), 0x80D2, msg);
			setStringProperty(homeFax.getEmailAddress(), 0x80D3, msg);
			setStringProperty(homeFax.getOriginalDisplayName(), 0x80D4, msg);
		}
	}

	/** 
	 Builds the display name from the display name and email address of the given address
	 
	 @param addressIndex The address
	 
	 @return Formatted Display name
	*/
	private String formatDisplayName(MapiContactElectronicAddress addressIndex)
	{
		String result;
		// A null display name gives null. Otherwise a non-null address is combined with the
		// display name through a format pattern taking display name then address, and a null
		// address gives the display name alone.
		if (addressIndex.getDisplayName() == null)
		{
			result = null;
		}
		else
		{
			result = (addressIndex.getEmailAddress() != null) ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{addressIndex.getDisplayName(), addressIndex.getEmailAddress()}) : addressIndex.getDisplayName();
		}

		return result;
	}

	/** 
	 Builds the fileas.
	 
	 @param contact The MapiContactEmail
	 
	 @return Mapi FileAs
	*/
	private String buildFileAs(MapiContactElectronicAddress contact)
	{
		String result;
		// Four cases on emptiness: both empty gives null, which makes writeToMessage skip the
		// entry id; only one present gives that one; both present are combined through a pattern
		// in display-name, address order.
		if (StringHelper.isNullOrEmpty(contact.getDisplayName()) && StringHelper.isNullOrEmpty(contact.getEmailAddress()))
		{
			result = null;
		}
		else if (StringHelper.isNullOrEmpty(contact.getDisplayName()))
		{
			result = contact.getEmailAddress();
		}
		else if (StringHelper.isNullOrEmpty(contact.getEmailAddress()))
		{
			result = contact.getDisplayName();
		}
		else
		{
			result = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{contact.getDisplayName(), contact.getEmailAddress()});
		}

		return result;
	}

	/** 
	 Sets the property in message as string.
	 
	 @param value The value to be set.
	 @param tag The Mapi property tag.
	 @param msg The MAPI Message.
	*/
	private void setStringProperty(String value, int tag, MapiMessage msg)
	{
		// Every string property goes into the ADDRESS property set under the given id, and null
		// values are passed through as they are.
		msg.putProperty(value, tag, KnownPropertySets.ADDRESS.getGuid());
	}

	/** 
	 Sets the property in message as bytes.
	 
	 @param value The value to be set.
	 @param tag The Mapi property tag.
	 @param msg The MAPI Message.
	*/
	private void setBytesProperty(byte[] value, int tag, MapiMessage msg)
	{
		// A null array writes nothing, so callers may pass results without checking them.
		if (value != null)
		{
			msg.putProperty(258, value, tag, KnownPropertySets.ADDRESS.getGuid());
		}
	}

	/** 
	 Sets the property in message as array of longs.
	 
	 @param values The value to be set.
	 @param tag The Mapi property tag.
	 @param msg The MAPI Message.
	*/
	private void setLongListProperty(IGenericList<Long> values, int tag, MapiMessage msg)
	{
		// Each value becomes 4 bytes through getBytesUInt32 and is appended, so the three
		// display-name ids give 12 bytes. An empty list leaves data null, and nothing is written.
		byte[] data = null;
		for (long l : values)
		{
			data = ArrayHelper.concatBytes(data, BitConverter.getBytesUInt32(l));
		}

		if (data != null)
		{
			msg.putProperty(4099, data, tag, KnownPropertySets.ADDRESS.getGuid());
		}
	}

	/** 
	 Sets the property in message as long value.
	 
	 @param value The value to be set.
	 @param tag The Mapi property tag.
	 @param msg The MAPI Message.
	*/
	private void setLongProperty(long value, int tag, MapiMessage msg)
	{
		// The value is converted with getBytesInt64, giving 8 bytes, before being stored with type
		// code 3.
		msg.putProperty(3, BitConverter.getBytesInt64(value), tag, KnownPropertySets.ADDRESS.getGuid());
	}

	/**
	 * Holds four labels, whose lookup indexes drive the fax switch in the contact-collection
	 * constructor: 0 is business, 1 is home, and 2 and 3 are primary. Reordering the labels
	 * changes which slot each label fills.
	 */
	private static final com.aspose.email.internal.collections.CategoryMapping faxLabelMap = new com.aspose.email.internal.collections.CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
