/*
 * Holds a contact's three email addresses and three fax entries as MapiContactElectronicAddress
 * objects, and moves them between a MAPI message, a MAPI property collection, a vCard property
 * list or a single string. Each constructor fills the six slots from its source.
 * writeEmailProperties writes them to a vCard list, and writeToMessage writes them to a message
 * through the private set* helpers, which encode each value before calling into MapiMessage.
 * getEmail1 can return the default address instead of email1 when all six slots are empty and both
 * flags are set, so the flags change what that getter returns.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Defines a collection of electronic address to be read or written to a MapiContact.
 * 
 */
public final class MapiContactElectronicAddressPropertySet
{
	/**
	 * Maps a normalized vCard type parameter to an integer; the fax loop in the vCard constructor
	 * sends 0 to business, 1 to home, 2 and 3 to primary, and ignores any other result.
	 */
	private static final CategoryMapper faxTypes = new CategoryMapper(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));

	/**
	 * False by default; only when this and useAutocomplete are both true can getEmail1 fall back
	 * to defaultEmailAddress.
	 */
	private boolean useDefaultEmail;
	/**
	 * Starts true, so unless it is cleared the fallback depends only on useDefaultEmail and on all
	 * slots being empty.
	 */
	private boolean useAutocomplete = true;
	/**
	 * Not counted by isEmpty, and reached through getEmail1 only via the fallback.
	 */
	private MapiContactElectronicAddress defaultEmailAddress = new MapiContactElectronicAddress(ResourceStringDecoder.decode(new byte[] {}));
	private MapiContactElectronicAddress email1;
	private MapiContactElectronicAddress email2;
	private MapiContactElectronicAddress email3;
	private MapiContactElectronicAddress primaryFax;
	private MapiContactElectronicAddress businessFax;
	private MapiContactElectronicAddress homeFax;

	/** 
	 Initializes a new instance of the 
	 
	  class.
	 
	*/
	// backed by a message
	MapiContactElectronicAddressPropertySet(MapiMessage msg)
	{
		Preconditions.requireNonNull(msg, ResourceStringDecoder.decode(new byte[] {}));

		// The getters called right after each setter return the new field because useDefaultEmail
		// is still false during construction; if it were true while every slot is empty, getEmail1
		// would return defaultEmailAddress and these values would land there instead.
		this.setEmail1(new MapiContactElectronicAddress());
		// Each email slot reads address type, address, display name and original display name from
		// four named properties whose tags come from getNamedKey.
		this.getEmail1().setAddressType(msg.tryGetPropertyString(msg.getNamedKey(32898)));
		this.getEmail1().setEmailAddress(msg.tryGetPropertyString(msg.getNamedKey(32899)));
		this.getEmail1().setDisplayName(msg.tryGetPropertyString(msg.getNamedKey(32896)));
		this.getEmail1().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedKey(32900)));

		this.setEmail2(new MapiContactElectronicAddress());
		this.getEmail2().setAddressType(msg.tryGetPropertyString(msg.getNamedKey(32914)));
		this.getEmail2().setEmailAddress(msg.tryGetPropertyString(msg.getNamedKey(32915)));
		this.getEmail2().setDisplayName(msg.tryGetPropertyString(msg.getNamedKey(32912)));
		this.getEmail2().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedKey(32916)));

		this.setEmail3(new MapiContactElectronicAddress());
		this.getEmail3().setAddressType(msg.tryGetPropertyString(msg.getNamedKey(32930)));
		this.getEmail3().setEmailAddress(msg.tryGetPropertyString(msg.getNamedKey(32931)));
		this.getEmail3().setDisplayName(msg.tryGetPropertyString(msg.getNamedKey(32928)));
		this.getEmail3().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedKey(32932)));

		this.primaryFax = new MapiContactElectronicAddress();
		// Fax slots read the number from a fixed tag rather than a named key and set no display
		// name; writeToMessage writes these same fixed tags back, offset by the unicode flag.
		this.primaryFax.setFaxNumber(msg.tryGetPropertyString(975372318L));
		this.primaryFax.setAddressType(msg.tryGetPropertyString(msg.getNamedKey(32946)));
		this.primaryFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedKey(32947)));
		this.primaryFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedKey(32948)));

		this.businessFax = new MapiContactElectronicAddress();
		this.businessFax.setFaxNumber(msg.tryGetPropertyString(975437854L));
		this.businessFax.setAddressType(msg.tryGetPropertyString(msg.getNamedKey(32962)));
		this.businessFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedKey(32963)));
		this.businessFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedKey(32964)));

		this.homeFax = new MapiContactElectronicAddress();
		this.homeFax.setFaxNumber(msg.tryGetPropertyString(975503390L));
		this.homeFax.setAddressType(msg.tryGetPropertyString(msg.getNamedKey(32978)));
		this.homeFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedKey(32979)));
		this.homeFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedKey(32980)));
	}

	/** 
	 Initializes a new instance of the 
	 
	  class.
	 
	*/
	public MapiContactElectronicAddressPropertySet()
	{
		this.setEmail1(new MapiContactElectronicAddress());
		this.setEmail2(new MapiContactElectronicAddress());
		this.setEmail3(new MapiContactElectronicAddress());
		this.primaryFax = new MapiContactElectronicAddress();
		this.businessFax = new MapiContactElectronicAddress();
		this.homeFax = new MapiContactElectronicAddress();
	}

	/**
	 * Reads only the three email addresses and three fax numbers, each by a fixed tag and only
	 * when that tag is present, converting the stored value with toString; address types and
	 * display names stay unset.
	 */
	public MapiContactElectronicAddressPropertySet(MapiPropertyCollection properties)
	{
		Preconditions.requireNonNull(properties, ResourceStringDecoder.decode(new byte[] {}));

		this.setEmail1(new MapiContactElectronicAddress());

		if (properties.containsKey(2156068894L))
		{
			this.getEmail1().setEmailAddress(properties.get_Item(2156068894L).toString());
		}

		this.setEmail2(new MapiContactElectronicAddress());

		if (properties.containsKey(2157117470L))
		{
			this.getEmail2().setEmailAddress(properties.get_Item(2157117470L).toString());
		}

		this.setEmail3(new MapiContactElectronicAddress());

		if (properties.containsKey(2158166046L))
		{
			this.getEmail3().setEmailAddress(properties.get_Item(2158166046L).toString());
		}

		this.primaryFax = new MapiContactElectronicAddress();

		if (properties.containsKey(975372318L))
		{
			this.primaryFax.setFaxNumber(properties.get_Item(975372318L).toString());
		}

		this.businessFax = new MapiContactElectronicAddress();

		if (properties.containsKey(975437854L))
		{
			this.businessFax.setFaxNumber(properties.get_Item(975437854L).toString());
		}

		this.homeFax = new MapiContactElectronicAddress();

		if (properties.containsKey(975503390L))
		{
			this.homeFax.setFaxNumber(properties.get_Item(975503390L).toString());
		}
	}

	/** 
	 Initializes a new instance of the 
	 
	  class.
	 
	 
	 @param properties The property list to read from.
	*/
	// backed by a vcard
	MapiContactElectronicAddressPropertySet(VCardPropertyList properties)
	{
		// Email matches fill slots in order: the first three go to email1, email2 and email3, and
		// any beyond the third are dropped; with fewer matches the remaining slots stay null, so
		// two matches leave email3 null.
		VCardProperty[] emailProperties = properties.getAllByName(ResourceStringDecoder.decode(new byte[] {}));

		if (emailProperties.length > 0)
		{
			this.setEmail1(new MapiContactElectronicAddress());
			this.getEmail1().setEmailAddress(emailProperties[0].getDecodedValue());

			if (emailProperties.length > 1)
			{
				this.setEmail2(new MapiContactElectronicAddress());
				this.getEmail2().setEmailAddress(emailProperties[1].getDecodedValue());

				if (emailProperties.length > 2)
				{
					this.setEmail3(new MapiContactElectronicAddress());
					this.email3.setEmailAddress(emailProperties[2].getDecodedValue());
				}
			}
		}

		VCardProperty[] faxProperties = properties.getAllByName(ResourceStringDecoder.decode(new byte[] {}));

		// A null result ends construction here, leaving all three fax slots null.
		if (faxProperties == null)
		{
			return;
		}

		for (VCardProperty vCardProperty : faxProperties)
		{
			// get all parameter values of the property
			List<String> types = ParameterValueCollector.collectParameterValues(vCardProperty);

			// Only properties whose parameter values include the marker string are treated as
			// faxes; every parameter value, the marker included, is then passed to the mapper.
			if (types.containsItem(ResourceStringDecoder.decode(new byte[] {})))
			{
				for (String type : types)
				{
					// A fresh address is made for each parameter value, so a property carrying
					// both a business and a home type fills both slots with separate objects
					// holding the same number, and a later property of the same type replaces an
					// earlier one.
					MapiContactElectronicAddress faxProperty = new MapiContactElectronicAddress();
					faxProperty.setFaxNumber(vCardProperty.getDecodedValue());

					switch (faxTypes.map(StringHelper.normalize(type)))
					{
						case 0:
							this.setBusinessFax(faxProperty);
							break;
						case 1:
							this.setHomeFax(faxProperty);
							break;
						case 2:
						case 3:
							this.setPrimaryFax(faxProperty);
							break;
						default:
							break;

					}
				}
			}
		}
	}

	/**
	 * Initializes a new instance of the
	 * 
	 * class.
	 * 
	 * @param primaryEmailAddress The primary email address.
	 */
	MapiContactElectronicAddressPropertySet(String primaryEmailAddress)
	{
		// Null and empty strings are rejected with ArgumentException before any field is set; on
		// success only email1 is created and the other five slots remain null.
		if (StringHelper.isNullOrEmpty(primaryEmailAddress))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

		// backed by a string
		this.email1 = new MapiContactElectronicAddress();
		this.email1.setEmailAddress(primaryEmailAddress);
	}	

	/** 
	 Indicates whether the property set is empty.
	 
	*/
	public final boolean isEmpty()
	{
		// Tests the fields directly rather than through getEmail1, which itself calls isEmpty, so
		// the check cannot recurse; null and empty slots both count as empty, and
		// defaultEmailAddress is ignored.
		return (email1 == null || email1.isEmpty())
			&& (email2 == null || email2.isEmpty())
			&& (email3 == null || email3.isEmpty())
			&& (primaryFax == null || primaryFax.isEmpty())
			&& (businessFax == null || businessFax.isEmpty())
			&& (homeFax == null || homeFax.isEmpty());
	}

	/** 
	 Gets and sets the default email address; will be returned if no explicit email addresses are specified.
	 
	 
	 <value>The default email address.</value>
	*/
	public final MapiContactElectronicAddress getDefaultEmailAddress()
	{
		return defaultEmailAddress;
	}
	public final void setDefaultEmailAddress(MapiContactElectronicAddress value)
	{
		defaultEmailAddress = value;
	}

	/** 
	 Gets or set wether to use autocomplete email suggestions; defaults to 
	 
	  if not present as property of the 
	 
	 .
	 
	 <value></value>
	 <returns>Value indicating wether to use autocomplete email suggestions.</returns>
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
	 Gets and sets a value which indicates whether to use the default email address 
	 if the email addresses are unspecified.
	 
	 
	 <value>
	 	  if it is; otherwise, 
	 	  
	 	 .
	 	 </value>
	 	
	 
	 @internal
	*/
	final boolean getUseDefaultEmail()
	{
		return useDefaultEmail;
	}
	/**
	 * Sets the use default email.
	 *
	 * @param value the new use default email
	 */
	final void setUseDefaultEmail(boolean value)
	{
		this.useDefaultEmail = value;
	}

	/** 
	 Gets and sets the first email address.
	 
	 
	 <value>The first email address.</value>
	*/
	public final MapiContactElectronicAddress getEmail1()
	{
		// The fallback holds only when all six slots are null or empty and both flags are true;
		// for example, after the no-argument constructor and setUseDefaultEmail(true) this returns
		// defaultEmailAddress until any slot gets content. The other getters never fall back.
		if (this.isEmpty() && this.getUseAutocomplete() && this.getUseDefaultEmail())
		{
			return this.getDefaultEmailAddress();
		}

		return email1;
	}
	public final void setEmail1(MapiContactElectronicAddress value)
	{
		email1 = value;
	}

	/** 
	 Gets and sets the second email address.
	 
	 
	 <value>The second email address.</value>
	*/
	public final MapiContactElectronicAddress getEmail2()
	{
		return email2;
	}
	public final void setEmail2(MapiContactElectronicAddress value)
	{
		email2 = value;
	}

	/** 
	 Gets and sets the third email address.
	 
	 
	 <value>The third email address.</value>
	*/
	public final MapiContactElectronicAddress getEmail3()
	{
		return email3;
	}
	public final void setEmail3(MapiContactElectronicAddress value)
	{
		email3 = value;
	}

	/** 
	 Gets and sets the primary fax number.
	 
	 
	 <value>The primary fax number.</value>
	*/
	public final MapiContactElectronicAddress getPrimaryFax()
	{
		return primaryFax;
	}
	public final void setPrimaryFax(MapiContactElectronicAddress value)
	{
		primaryFax = value;
	}

	/** 
	 Gets and sets the business fax number.
	 
	 
	 <value>The business fax number.</value>
	*/
	public final MapiContactElectronicAddress getBusinessFax()
	{
		return businessFax;
	}
	public final void setBusinessFax(MapiContactElectronicAddress value)
	{
		businessFax = value;
	}

	/** 
	 Gets and sets home fax number.
	 
	 
	 <value>Home fax number.</value>
	*/
	public final MapiContactElectronicAddress getHomeFax()
	{
		return homeFax;
	}
	public final void setHomeFax(MapiContactElectronicAddress value)
	{
		homeFax = value;
	}

	/** 
	 Writes properties to the collection.
	 
	 
	 @param propertyList The collection to write to.
	*/
	final void writeEmailProperties(VCardPropertyList propertyList)
	{
		// Faxes are emitted before emails, in business, home, primary order; a slot produces a
		// property only when it is non-null and its fax number is non-empty.
		if (this.businessFax != null && !StringHelper.isNullOrEmpty(this.businessFax.getFaxNumber()))
		{
			VCardProperty faxProp = new VCardProperty();
			faxProp.setValue(ResourceStringDecoder.decode(new byte[] {}));
			faxProp.setTypes(ResourceStringDecoder.decode(new byte[] {}));
			faxProp.setDecodedValue(this.businessFax.getFaxNumber());

			propertyList.addItem(faxProp);
		}

		if (this.homeFax != null && !StringHelper.isNullOrEmpty(this.homeFax.getFaxNumber()))
		{
			VCardProperty faxProp = new VCardProperty();
			faxProp.setValue(ResourceStringDecoder.decode(new byte[] {}));
			faxProp.setTypes(ResourceStringDecoder.decode(new byte[] {}));
			faxProp.setDecodedValue(this.homeFax.getFaxNumber());

			propertyList.addItem(faxProp);
		}

		if (this.primaryFax != null && !StringHelper.isNullOrEmpty(this.primaryFax.getFaxNumber()))
		{
			VCardProperty faxProp = new VCardProperty();
			faxProp.setValue(ResourceStringDecoder.decode(new byte[] {}));
			faxProp.setTypes(ResourceStringDecoder.decode(new byte[] {}));
			faxProp.setDecodedValue(this.primaryFax.getFaxNumber());

			propertyList.addItem(faxProp);
		}

		// Each email slot produces a property only when its address is non-empty; address types
		// and display names are not written to the vCard.
		if (this.email1 != null && !StringHelper.isNullOrEmpty(this.email1.getEmailAddress()))
		{
			VCardProperty email1Prop = new VCardProperty();
			email1Prop.setValue(ResourceStringDecoder.decode(new byte[] {}));
			email1Prop.setTypes(ResourceStringDecoder.decode(new byte[] {}));
			email1Prop.setDecodedValue(this.email1.getEmailAddress());

			propertyList.addItem(email1Prop);
		}

		if (this.email2 != null && !StringHelper.isNullOrEmpty(this.email2.getEmailAddress()))
		{
			VCardProperty email2Prop = new VCardProperty();
			email2Prop.setValue(ResourceStringDecoder.decode(new byte[] {}));
			email2Prop.setTypes(ResourceStringDecoder.decode(new byte[] {}));
			email2Prop.setDecodedValue(this.email2.getEmailAddress());

			propertyList.addItem(email2Prop);
		}

		if (this.email3 != null && !StringHelper.isNullOrEmpty(this.email3.getEmailAddress()))
		{
			VCardProperty email3Prop = new VCardProperty();
			email3Prop.setValue(ResourceStringDecoder.decode(new byte[] {}));
			email3Prop.setTypes(ResourceStringDecoder.decode(new byte[] {}));
			email3Prop.setDecodedValue(this.email3.getEmailAddress());

			propertyList.addItem(email3Prop);
		}
	}


	final void writeToMessage(MapiMessage message)
	{
		Preconditions.requireNonNull(message, ResourceStringDecoder.decode(new byte[] {}));

		// 1 when the message reports that unicode storage is acceptable, else 0; it is added to
		// the fixed fax tags below, so 975372318 becomes 975372319 in the unicode case.
		int unicode = message.isStoreUnicodeOk() ? 1 : 0;

		// Email slots are written only when non-null and non-empty; an empty address type is
		// replaced by a decoded constant, and the original display name falls back to the email
		// address when it is null.
		if (this.email1 != null && !this.email1.isEmpty())
		{
			this.setStringProperty(StringHelper.isNullOrEmpty(this.email1.getAddressType()) ? ResourceStringDecoder.decode(new byte[] {}) : this.email1.getAddressType(), 32898, message);
			this.setStringProperty(this.email1.getEmailAddress(), 32899, message);
			// Only email1 stores formatDisplayName here, which returns null when there is no
			// display name; email2 and email3 store formatEmailDisplay instead.
			this.setStringProperty(this.formatDisplayName(this.email1), 32896, message);
			this.setStringProperty(this.email1.getOriginalDisplayName() != null ? this.email1.getOriginalDisplayName() : this.email1.getEmailAddress(), 32900, message);

			// email1 display & instance key
			String email1Type = !StringHelper.isNullOrEmpty(this.email1.getAddressType()) ? this.email1.getAddressType() : MapiMessage.getAddressTypeOf(this.email1.getEmailAddress());
			String email1Display = this.formatEmailDisplay(this.email1);
			if (!StringHelper.isNullOrEmpty(this.email1.getEmailAddress()) && email1Type != null && !StringHelper.isNullOrEmpty(email1Display))
			{
				this.setStringProperty(MessageUtils.buildStreamContent(this.email1.getEmailAddress(), email1Display, email1Type), 32901, message);
			}
		}

		if (this.email2 != null && !this.email2.isEmpty())
		{
			this.setStringProperty(StringHelper.isNullOrEmpty(this.email2.getAddressType()) ? ResourceStringDecoder.decode(new byte[] {}) : this.email2.getAddressType(), 32914, message);
			this.setStringProperty(this.email2.getEmailAddress(), 32915, message);

			// email2 display
			String email2Display = this.formatEmailDisplay(this.email2);
			this.setStringProperty(email2Display, 32912, message);
			this.setStringProperty(this.email2.getOriginalDisplayName() != null ? this.email2.getOriginalDisplayName() : this.email2.getEmailAddress(), 32916, message);

			// email2 instance key
			if (!StringHelper.isNullOrEmpty(this.email2.getEmailAddress()) && !StringHelper.isNullOrEmpty(this.email2.getAddressType()) && !StringHelper.isNullOrEmpty(email2Display))
			{
				this.setStringProperty(MessageUtils.buildStreamContent(this.email2.getEmailAddress(), email2Display, this.email2.getAddressType()), 32917, message);
			}
		}

		if (this.email3 != null && !this.email3.isEmpty())
		{
			this.setStringProperty(StringHelper.isNullOrEmpty(this.email3.getAddressType()) ? ResourceStringDecoder.decode(new byte[] {}) : this.email3.getAddressType(), 32930, message);
			this.setStringProperty(this.email3.getEmailAddress(), 32931, message);

			// email3 display
			String email3Display = this.formatEmailDisplay(this.email3);
			this.setStringProperty(email3Display, 32928, message);
			this.setStringProperty(this.email3.getOriginalDisplayName() != null ? this.email3.getOriginalDisplayName() : this.email3.getEmailAddress(), 32932, message);

			// email3 instance key
			if (!StringHelper.isNullOrEmpty(this.email3.getEmailAddress()) && !StringHelper.isNullOrEmpty(this.email3.getAddressType()) && !StringHelper.isNullOrEmpty(email3Display))
			{
				this.setStringProperty(MessageUtils.buildStreamContent(this.email3.getEmailAddress(), email3Display, this.email3.getAddressType()), 32933, message);
			}
		}

		// list of the display name property ids
		IGenericList<Long> displayNames = new List<Long>();
		// These three ids are the display-name keys written for email1, email2 and email3 above;
		// the list is written on every call, even when those slots are absent.
		displayNames.addItem(32896L);
		displayNames.addItem(32912L);
		displayNames.addItem(32928L);
		this.setLongListProperty(displayNames, 32807, message);

		// This single-zero list and the long value on the next step are also written
		// unconditionally on every call.
		IGenericList<Long> longIds = new List<Long>();
		longIds.addItem((long)0);
		this.setLongListProperty(longIds, 32808, message);

		this.setLongProperty(1, 32809, message);

		// Fax slots are written whenever the object is non-null, with no emptiness test, unlike
		// the email slots; the number goes through MessageUtils.setBytesProperty under the
		// unicode-adjusted fixed tag.
		if (this.primaryFax != null)
		{
			MessageUtils.setBytesProperty(975372318L + unicode, this.primaryFax.getFaxNumber(), message);
			this.setStringProperty(this.primaryFax.getAddressType(), 32946, message);
			this.setStringProperty(this.primaryFax.getEmailAddress(), 32947, message);
			this.setStringProperty(this.primaryFax.getOriginalDisplayName(), 32948, message);
		}

		if (this.businessFax != null)
		{
			MessageUtils.setBytesProperty(975437854L + unicode, this.businessFax.getFaxNumber(), message);
			this.setStringProperty(this.businessFax.getAddressType(), 32962, message);
			this.setStringProperty(this.businessFax.getEmailAddress(), 32963, message);
			this.setStringProperty(this.businessFax.getOriginalDisplayName(), 32964, message);
		}

		if (this.homeFax != null)
		{
			MessageUtils.setBytesProperty(975503390L + unicode, this.homeFax.getFaxNumber(), message);
			this.setStringProperty(this.homeFax.getAddressType(), 32978, message);
			this.setStringProperty(this.homeFax.getEmailAddress(), 32979, message);
			this.setStringProperty(this.homeFax.getOriginalDisplayName(), 32980, message);
		}
	}

	/**
	 * Returns null without a display name, the display name alone when the address is null, and
	 * otherwise both combined through a decoded pattern; it tests only for null, so an empty
	 * display name with an address is still formatted.
	 */
	private String formatDisplayName(MapiContactElectronicAddress eMailAddress)
	{
		if (eMailAddress.getDisplayName() == null)
		{
			return null;
		}
		else if (eMailAddress.getEmailAddress() != null)
		{
			return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { eMailAddress.getDisplayName(), eMailAddress.getEmailAddress() });
		}
		else
		{
			return eMailAddress.getDisplayName();
		}
	}

	/**
	 * Returns null when both parts are empty, the non-empty part when only one is set, and
	 * otherwise both combined through the pattern; for example, an empty display name with an
	 * address set returns the address unchanged.
	 */
	private String formatEmailDisplay(MapiContactElectronicAddress eMailAddress)
	{
		if (StringHelper.isNullOrEmpty(eMailAddress.getDisplayName()) && StringHelper.isNullOrEmpty(eMailAddress.getEmailAddress()))
		{
			return null;
		}
		else if (StringHelper.isNullOrEmpty(eMailAddress.getDisplayName()))
		{
			return eMailAddress.getEmailAddress();
		}
		else if (StringHelper.isNullOrEmpty(eMailAddress.getEmailAddress()))
		{
			return eMailAddress.getDisplayName();
		}
		else
		{
			return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { eMailAddress.getDisplayName(), eMailAddress.getEmailAddress() });
		}
	}

	/**
	 * Every string goes through setNamedProperty with the encoding from Signatures.sigC, so key is
	 * a named-property id, not a tag.
	 */
	private void setStringProperty(String value, int key, MapiMessage message)
	{
		message.setNamedProperty(value, key, Signatures.sigC.getEncoding());
	}

	private void setBinaryProperty(byte[] bytes, int tag, MapiMessage message)
	{
		// Writes nothing when bytes is null.
		if (bytes != null)
		{
			message.setRawProperty(258, bytes, tag, Signatures.sigC.getEncoding());
		}
	}

	/**
	 * Appends four bytes per entry from BitConverter.getBytesUInt32, so three ids give 12 bytes;
	 * an empty list leaves data null and nothing is written.
	 */
	private void setLongListProperty(IGenericList<Long> value, int key, MapiMessage message)
	{
		byte[] data = null;

		for (Long l : value)
		{
			data = PropertyUtils.concat(data, com.aspose.email.system.BitConverter.getBytesUInt32(l.longValue()));
		}

		if (data != null)
		{
			message.setRawProperty(4099, data, key, Signatures.sigC.getEncoding());
		}
	}

	private void setLongProperty(long value, int key, MapiMessage message)
	{
		// Encodes the value as eight bytes with getBytesInt64 and stores them raw under the named
		// key.
		message.setRawProperty(3, com.aspose.email.system.BitConverter.getBytesInt64(value), key, Signatures.sigC.getEncoding());
	}
}
