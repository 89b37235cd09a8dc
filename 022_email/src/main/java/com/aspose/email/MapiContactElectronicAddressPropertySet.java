/*
 * Holds a contact's three email slots and three fax slots as MapiContactElectronicAddress objects,
 * filled from a bound message item, a MAPI property collection, vCard properties or a single
 * address. Each slot has a fixed index (email 4, 5, 6; primary, business and home fax 7, 8, 9),
 * and the message constructor, the setters and bind all pass that index to init, so a slot
 * assigned while a message is held is attached to that message. The message constructor and bind
 * both end with setupNamedProperties, which requires message to be set. addFaxAndEmailItems goes
 * the other way, writing the non-empty slots out as vCard properties.
 */
package com.aspose.email;

final public class MapiContactElectronicAddressPropertySet extends MapiContactPropertySet
{
	/**
	 * Starts true; getEmail1 needs this and useDefaultEmail both true before it falls back to
	 * defaultEmailAddress.
	 */
	private boolean useAutocomplete = true;
	/**
	 * Starts false, so getEmail1 never uses the default address until setUseDefaultEmail(true) is
	 * called.
	 */
	private boolean useDefaultEmail;
	/**
	 * The fallback that getEmail1 returns when every slot is empty; isEmpty does not look at it.
	 */
	private com.aspose.email.MapiContactElectronicAddress defaultEmailAddress = new com.aspose.email.MapiContactElectronicAddress(zbny.a(new byte[]{}));
	private com.aspose.email.MapiContactElectronicAddress email1;
	private com.aspose.email.MapiContactElectronicAddress email2;
	private com.aspose.email.MapiContactElectronicAddress email3;
	private com.aspose.email.MapiContactElectronicAddress primaryFax;
	private com.aspose.email.MapiContactElectronicAddress businessFax;
	private com.aspose.email.MapiContactElectronicAddress homeFax;
	/**
	 * getEmail1 does not use this; the vCard constructor looks up upper-cased fax type names in
	 * it, where position 0 means business fax, 1 home fax, and 2 or 3 primary fax.
	 */
	private static final com.aspose.email.internal.collections.ColorIndex faxTypeLookup;

	static
	{
			faxTypeLookup = new com.aspose.email.internal.collections.ColorIndex(zbny.a(new byte[]{}), zbny.a(new byte[]{}), zbny.a(new byte[]{}), zbny.a(new byte[]{}));
	}

	/**
	 * Fails on a null message before any slot is built, then creates every slot already attached
	 * to msg, so reads and writes go through the message.
	 */
	MapiContactElectronicAddressPropertySet(com.aspose.email.MapiMessageItemBase msg)
	{
		ArgumentValidator.checkNotNull(msg, zbny.a(new byte[]{}));
		message = msg;
		email1 = new com.aspose.email.MapiContactElectronicAddress(msg, 4);
		email2 = new com.aspose.email.MapiContactElectronicAddress(msg, 5);
		email3 = new com.aspose.email.MapiContactElectronicAddress(msg, 6);
		primaryFax = new com.aspose.email.MapiContactElectronicAddress(msg, 7);
		businessFax = new com.aspose.email.MapiContactElectronicAddress(msg, 8);
		homeFax = new com.aspose.email.MapiContactElectronicAddress(msg, 9);
		setupNamedProperties();
	}

	/** 
	 Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
	 
	*/
	public MapiContactElectronicAddressPropertySet()
	{

		// message is still null here, so each setter only stores its value and skips init; bind
		// attaches the slots later.
		setEmail1(new com.aspose.email.MapiContactElectronicAddress());
		setEmail2(new com.aspose.email.MapiContactElectronicAddress());
		setEmail3(new com.aspose.email.MapiContactElectronicAddress());

		setPrimaryFax(new com.aspose.email.MapiContactElectronicAddress());
		setBusinessFax(new com.aspose.email.MapiContactElectronicAddress());
		setHomeFax(new com.aspose.email.MapiContactElectronicAddress());
	}

	/**
	 * Each of the six tags is copied as text only when present; a missing tag leaves an empty new
	 * address, so no slot is null afterwards, and no message is bound.
	 */
	public MapiContactElectronicAddressPropertySet(com.aspose.email.MapiPropertyCollection properties)
	{
		ArgumentValidator.checkNotNull(properties, zbny.a(new byte[]{}));
		email1 = new com.aspose.email.MapiContactElectronicAddress();
		if (properties.containsKey(2156068894L))
		{
			getEmail1().setEmailAddress(properties.get_Item(2156068894L).toString());
		}

		email2 = new com.aspose.email.MapiContactElectronicAddress();
		if (properties.containsKey(2157117470L))
		{
			getEmail2().setEmailAddress(properties.get_Item(2157117470L).toString());
		}

		email3 = new com.aspose.email.MapiContactElectronicAddress();
		if (properties.containsKey(2158166046L))
		{
			getEmail3().setEmailAddress(properties.get_Item(2158166046L).toString());
		}

		this.primaryFax = new com.aspose.email.MapiContactElectronicAddress();
		if (properties.containsKey(975372318L))
		{
			primaryFax.setFaxNumber(properties.get_Item(975372318L).toString());
		}

		this.businessFax = new com.aspose.email.MapiContactElectronicAddress();
		if (properties.containsKey(975437854L))
		{
			businessFax.setFaxNumber(properties.get_Item(975437854L).toString());
		}

		this.homeFax = new com.aspose.email.MapiContactElectronicAddress();
		if (properties.containsKey(975503390L))
		{
			homeFax.setFaxNumber(properties.get_Item(975503390L).toString());
		}
	}

	MapiContactElectronicAddressPropertySet(com.aspose.email.VCardPropertyList properties)
	{
		// The first three values fill email1, email2 and email3 in order and any extra values are
		// ignored; with fewer values, the slots not reached stay null.
		com.aspose.email.VCardProperty[] emailValues = properties.getProperties(zbny.a(new byte[]{}));
		if (emailValues.length > 0)
		{
			setEmail1(new com.aspose.email.MapiContactElectronicAddress());
			getEmail1().setEmailAddress(emailValues[0].getDecodedValue());
			if (emailValues.length > 1)
			{
				setEmail2(new com.aspose.email.MapiContactElectronicAddress());
				getEmail2().setEmailAddress(emailValues[1].getDecodedValue());
				if (emailValues.length > 2)
				{
					setEmail3(new com.aspose.email.MapiContactElectronicAddress());
					email3.setEmailAddress(emailValues[2].getDecodedValue());
				}
			}
		}

		// A null fax list ends construction early, leaving every fax slot null.
		com.aspose.email.VCardProperty[] faxValues = properties.getProperties(zbny.a(new byte[]{}));
		if (faxValues == null)
		{
			return;
		}

		for (com.aspose.email.VCardProperty value : faxValues)
		{
			com.aspose.email.system.collections.generic.List<String> types = com.aspose.email.VCardTypeHelper.getTypes(value);
			// Only values whose type list holds the marker type are used, and then every type on
			// that value is matched, so one value can fill several fax slots, each with its own
			// address object; a later value for the same slot replaces an earlier one.
			if (types.containsItem(zbny.a(new byte[]{})))
			{
				for (String _type : types)
				{
					com.aspose.email.MapiContactElectronicAddress address = new com.aspose.email.MapiContactElectronicAddress();
					address.setFaxNumber(value.getDecodedValue());
					// Upper-casing makes the match ignore case; an index of 0 sets business fax, 1
					// home fax, 2 or 3 primary fax, and any other index drops the type.
					switch (faxTypeLookup.indexOf(com.aspose.email.internal.convert.StringUtil.toUpperInvariant(_type)))
					{
						case 0:
							setBusinessFax(address);
							break;
						case 1:
							setHomeFax(address);
							break;
						case 2:
						case 3:
							setPrimaryFax(address);
							break;
						default:
							break;
					}
				}
			}
		}
	}

	/**
	 * Null or empty input throws ArgumentException; otherwise only email1 is set and the other
	 * five slots stay null, which isEmpty and addFaxAndEmailItems both allow.
	 */
	MapiContactElectronicAddressPropertySet(String primaryEmailAddress)
	{
		if (com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(primaryEmailAddress))
		{
			throw new com.aspose.email.system.exceptions.ArgumentException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
		}

		email1 = new com.aspose.email.MapiContactElectronicAddress();
		email1.setEmailAddress(primaryEmailAddress);
	}

	public final boolean isEmpty()
	{
		// True only when each of the six slots is either null or reports itself empty; the default
		// address is not counted.
		return !((email1 != null) && !email1.isEmpty()) && !((email2 != null) && !email2.isEmpty()) && !((email3 != null) && !email3.isEmpty()) && !((primaryFax != null) && !primaryFax.isEmpty()) && !((businessFax != null) && !businessFax.isEmpty()) && !((homeFax != null) && !homeFax.isEmpty());
	}

	/** 
	 Gets the default email address if present.
	 
	*/
	public final com.aspose.email.MapiContactElectronicAddress getDefaultEmailAddress()
	{
		return defaultEmailAddress;
	}

	public final void setDefaultEmailAddress(com.aspose.email.MapiContactElectronicAddress value)
	{
		defaultEmailAddress = value;
	}

	/** 
	 If false, AutoComplete entries will not be used for population of contact's email addresses fields.
	 
	*/
	public final boolean getUseAutocomplete()
	{
		return useAutocomplete;
	}

	public final void setUseAutocomplete(boolean value)
	{
		useAutocomplete = value;
	}

	final boolean getUseDefaultEmail()
	{
		return useDefaultEmail;
	}

	final void setUseDefaultEmail(boolean value)
	{
		useDefaultEmail = value;
	}

	/** 
	 Gets the primary email address.
	 
	*/
	public final com.aspose.email.MapiContactElectronicAddress getEmail1()
	{
		// Because isEmpty also covers the fax slots, any non-empty fax makes this return the
		// email1 field, even when email1 is empty.
		if (isEmpty() && (getUseAutocomplete() == true) && (getUseDefaultEmail() == true))
		{
			return getDefaultEmailAddress();
		}
		else
		{
			return email1;
		}
	}

	public final void setEmail1(com.aspose.email.MapiContactElectronicAddress value)
	{
		email1 = value;
		// When bound, the new value is initialised against the message under index 4; the other
		// setters do the same with their own indexes.
		if (message != null)
		{
			email1.init(message, 4);
		}
	}

	/** 
	 Gets the second email address.
	 
	*/
	public final com.aspose.email.MapiContactElectronicAddress getEmail2()
	{
		return email2;
	}

	public final void setEmail2(com.aspose.email.MapiContactElectronicAddress value)
	{
		email2 = value;
		if (message != null)
		{
			email2.init(message, 5);
		}
	}

	/** 
	 Gets the third email address.
	 
	*/
	public final com.aspose.email.MapiContactElectronicAddress getEmail3()
	{
		return email3;
	}

	public final void setEmail3(com.aspose.email.MapiContactElectronicAddress value)
	{
		email3 = value;
		if (message != null)
		{
			email3.init(message, 6);
		}
	}

	/** 
	 Gets the primary fax number.
	 
	*/
	public final com.aspose.email.MapiContactElectronicAddress getPrimaryFax()
	{
		return primaryFax;
	}

	public final void setPrimaryFax(com.aspose.email.MapiContactElectronicAddress value)
	{
		primaryFax = value;
		if (message != null)
		{
			primaryFax.init(message, 7);
		}
	}

	/** 
	 Gets the business fax number.
	 
	*/
	public final com.aspose.email.MapiContactElectronicAddress getBusinessFax()
	{
		return businessFax;
	}

	public final void setBusinessFax(com.aspose.email.MapiContactElectronicAddress value)
	{
		businessFax = value;
		if (message != null)
		{
			businessFax.init(message, 8);
		}
	}

	/** 
	 Gets the home fax number.
	 
	*/
	public final com.aspose.email.MapiContactElectronicAddress getHomeFax()
	{
		return homeFax;
	}

	public final void setHomeFax(com.aspose.email.MapiContactElectronicAddress value)
	{
		homeFax = value;
		if (message != null)
		{
			homeFax.init(message, 9);
		}
	}

	/**
	 * Output order is business, home and primary fax, then email1 to email3, each only when its
	 * slot is non-null with a non-empty number or address. The fields are read directly rather
	 * than through getEmail1, so the default address is never written.
	 */
	final void addFaxAndEmailItems(com.aspose.email.VCardPropertyList properties)
	{
		if ((businessFax != null) && !com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(businessFax.getFaxNumber()))
		{
			com.aspose.email.VCardProperty item = new com.aspose.email.VCardProperty();
			item.setGroup(zbny.a(new byte[]{}));
			item.setTypes(zbny.a(new byte[]{}));
			item.setEncodedValue(businessFax.getFaxNumber());
			properties.addItem(item);
		}

		if ((homeFax != null) && !com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(homeFax.getFaxNumber()))
		{
			com.aspose.email.VCardProperty item = new com.aspose.email.VCardProperty();
			item.setGroup(zbny.a(new byte[]{}));
			item.setTypes(zbny.a(new byte[]{}));
			item.setEncodedValue(homeFax.getFaxNumber());
			properties.addItem(item);
		}

		if ((primaryFax != null) && !com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(primaryFax.getFaxNumber()))
		{
			com.aspose.email.VCardProperty item = new com.aspose.email.VCardProperty();
			item.setGroup(zbny.a(new byte[]{}));
			item.setTypes(zbny.a(new byte[]{}));
			item.setEncodedValue(primaryFax.getFaxNumber());
			properties.addItem(item);
		}

		if ((email1 != null) && !com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(email1.getEmailAddress()))
		{
			com.aspose.email.VCardProperty item = new com.aspose.email.VCardProperty();
			item.setGroup(zbny.a(new byte[]{}));
			item.setTypes(zbny.a(new byte[]{}));
			item.setEncodedValue(email1.getEmailAddress());
			properties.addItem(item);
		}

		if ((email2 != null) && !com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(email2.getEmailAddress()))
		{
			com.aspose.email.VCardProperty item = new com.aspose.email.VCardProperty();
			item.setGroup(zbny.a(new byte[]{}));
			item.setTypes(zbny.a(new byte[]{}));
			item.setEncodedValue(email2.getEmailAddress());
			properties.addItem(item);
		}

		if ((email3 != null) && !com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(email3.getEmailAddress()))
		{
			com.aspose.email.VCardProperty item = new com.aspose.email.VCardProperty();
			item.setGroup(zbny.a(new byte[]{}));
			item.setTypes(zbny.a(new byte[]{}));
			item.setEncodedValue(email3.getEmailAddress());
			properties.addItem(item);
		}
	}

	@Override
	void bind(com.aspose.email.MapiMessageItemBase message)
	{
		// message is stored first because both the slot init calls and setupNamedProperties read
		// it; null slots are skipped and stay unattached.
		this.message = message;
		if (email1 != null)
		{
			email1.init(this.message, 4);
		}

		if (email2 != null)
		{
			email2.init(this.message, 5);
		}

		if (email3 != null)
		{
			email3.init(this.message, 6);
		}

		if (primaryFax != null)
		{
			primaryFax.init(this.message, 7);
		}

		if (businessFax != null)
		{
			businessFax.init(this.message, 8);
		}

		if (homeFax != null)
		{
			homeFax.init(this.message, 9);
		}

		setupNamedProperties();
	}

	/** 
	 Writes the named properties that list the email address entries of the bound message.
	 
	*/
	final void setupNamedProperties()
	{
		// Throws when no message is bound, for example on an instance built by the public
		// constructors before bind.
		ArgumentValidator.checkNotNull(message, zbny.a(new byte[]{}));
		com.aspose.email.system.collections.generic.IGenericList<Long> ids = new com.aspose.email.system.collections.generic.List<>();
		ids.addItem(32896L);
		ids.addItem(32912L);
		ids.addItem(32928L);
		// The three ids go into one list under named id 32807, a single 0 goes into a list under
		// 32808, and the value 1 goes under 32809, all in the Oid03 property set.
		setLongListProperty(ids, 32807);
		ids = new com.aspose.email.system.collections.generic.List<>();
		ids.addItem(0L);
		setLongListProperty(ids, 32808);
		setLongProperty(1L, 32809);
	}

	/**
	 * Appends each id as 4 bytes, so three ids give a 12-byte value; an empty list leaves val null
	 * and nothing is written. The value is stored with type 4099 in the Oid03 set.
	 */
	private void setLongListProperty(com.aspose.email.system.collections.generic.IGenericList<Long> list, int namedPropId)
	{
		byte[] val = null;
		for (long id : list)
		{
			val = MapiUtils.concat(val, com.aspose.email.system.BitConverter.getBytesUInt32(id));
		}

		if (val != null)
		{
			message.setPropertyByTag(4099, val, namedPropId, com.aspose.email.MapiNamedPropertySet.Oid03.getGuid());
		}
	}

	private void setLongProperty(long value, int namedPropId)
	{
		// Writes the value as 8 bytes with type 3 under the given named id in the Oid03 set.
		message.setPropertyByTag(3, com.aspose.email.system.BitConverter.getBytesInt64(value), namedPropId, com.aspose.email.MapiNamedPropertySet.Oid03.getGuid());
	}
}
