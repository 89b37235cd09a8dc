/*
 * Holds a contact's three email addresses and three fax entries, each a
 * MapiContactElectronicAddress, and moves them between named MAPI message properties, a MAPI
 * property collection and vCard properties. Each source has its own constructor that fills the six
 * slots, and exportToMessage and exportVCard write them back out. The message constructor and
 * exportToMessage use the same property ids per slot, so a message can be read and written back.
 * Slots can be null, because the vCard constructor only creates the ones its input matches, so
 * every reader of the fields checks for null. getEmail1 can return the default address in place of
 * email1 when the whole set is empty and both flags allow it.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.private_.text.Context;

import java.util.ArrayList;

/** 
 Represents a retriever of a contact's electronic address.
 
*/
public final class MapiContactElectronicAddressPropertySet 
{
	/**
	 * Third condition, with an empty set and useAutocomplete, under which getEmail1 returns the
	 * default address; it starts false.
	 */
	private boolean preferDefault = false;
	private boolean useAutocomplete = true;
	/**
	 * Built through the one-argument constructor, which stores "N/A" directly and so skips the
	 * setter's format checks; the fax number becomes an empty string and the address type and
	 * display names stay null.
	 */
	private MapiContactElectronicAddress defaultEmailAddress = MapiContactElectronicAddress.toMapiContactElectronicAddress("N/A");
	private MapiContactElectronicAddress email1;
	private MapiContactElectronicAddress email2;
	private MapiContactElectronicAddress email3;
	private MapiContactElectronicAddress primaryFax;
	private MapiContactElectronicAddress businessFax;
	private MapiContactElectronicAddress homeFax;

	// vCard TEL type tokens: index 0 = business, 1 = home, 2 = primary fax
	private static final com.aspose.email.private_.p.StringIndexMap addressTypeLookup = new com.aspose.email.private_.p.StringIndexMap("WORK","HOME","PREF");

	/**
	 * In every slot the address type is set before the email address, because setEmailAddress
	 * validates against the current type (fax pattern, Exchange path pattern or general email
	 * check) and throws IllegalArgumentException when a non-empty stored address fails. Swapping
	 * the two calls would validate against a null type. A null or empty address skips validation.
	 */
	MapiContactElectronicAddressPropertySet(MapiMessage msg)
	{
		setEmail1(new MapiContactElectronicAddress());
		getEmail1().setAddressType(msg.tryGetPropertyString(msg.getNamedTagById(32898)));
		getEmail1().setEmailAddress(msg.tryGetPropertyString(msg.getNamedTagById(32899)));
		getEmail1().setDisplayName(msg.tryGetPropertyString(msg.getNamedTagById(32896)));
		getEmail1().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedTagById(32900)));

		setEmail2(new MapiContactElectronicAddress());
		getEmail2().setAddressType(msg.tryGetPropertyString(msg.getNamedTagById(32914)));
		getEmail2().setEmailAddress(msg.tryGetPropertyString(msg.getNamedTagById(32915)));
		getEmail2().setDisplayName(msg.tryGetPropertyString(msg.getNamedTagById(32912)));
		getEmail2().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedTagById(32916)));
		setEmail3(new MapiContactElectronicAddress());
		getEmail3().setAddressType(msg.tryGetPropertyString(msg.getNamedTagById(32930)));
		getEmail3().setEmailAddress(msg.tryGetPropertyString(msg.getNamedTagById(32931)));
		getEmail3().setDisplayName(msg.tryGetPropertyString(msg.getNamedTagById(32928)));
		getEmail3().setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedTagById(32932)));

		// Fax slots also take a fax number from the fixed primary, business and home fax tags; no
		// display name is read for them, only the original display name.
		primaryFax = new MapiContactElectronicAddress();
		primaryFax.setFaxNumber(msg.tryGetPropertyString(MapiPropertyTag.PR_PRIMARY_FAX_NUMBER));
		primaryFax.setAddressType(msg.tryGetPropertyString(msg.getNamedTagById(32946)));
		primaryFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedTagById(32947)));
		primaryFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedTagById(32948)));
		businessFax = new MapiContactElectronicAddress();
		businessFax.setFaxNumber(msg.tryGetPropertyString(MapiPropertyTag.PR_BUSINESS_FAX_NUMBER));
		businessFax.setAddressType(msg.tryGetPropertyString(msg.getNamedTagById(32962)));
		businessFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedTagById(32963)));
		businessFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedTagById(32964)));
		homeFax = new MapiContactElectronicAddress();
		homeFax.setFaxNumber(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_FAX_NUMBER));
		homeFax.setAddressType(msg.tryGetPropertyString(msg.getNamedTagById(32978)));
		homeFax.setEmailAddress(msg.tryGetPropertyString(msg.getNamedTagById(32979)));
		homeFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.getNamedTagById(32980)));
	}

	/**
	 * Initializes a new instance of the {@link MapiContactElectronicAddressPropertySet} class.
	 */
	public MapiContactElectronicAddressPropertySet() 
	{
		// Every slot gets a non-null, empty address, so isEmpty is true until something fills
		// them.
		setEmail1(new MapiContactElectronicAddress());
		setEmail2(new MapiContactElectronicAddress());
		setEmail3(new MapiContactElectronicAddress());
		primaryFax = new MapiContactElectronicAddress();
		businessFax = new MapiContactElectronicAddress();
		homeFax = new MapiContactElectronicAddress();
	}

	/**
	 * Copies only the email address strings, through toString of each property, and the fax
	 * numbers, and only for tags the collection contains. Address types and display names stay
	 * unset, and a slot whose tag is absent still holds an empty address rather than null.
	 */
	public MapiContactElectronicAddressPropertySet(MapiPropertyCollection properties)
	{
		setEmail1(new MapiContactElectronicAddress());
		if (properties.contains(2156068894L))
		{
			// The address type is still unset here, so the setter's validation does not use a type
			// taken from the collection.
			getEmail1().setEmailAddress(properties.getProperty(2156068894L).toString());
		}

		setEmail2(new MapiContactElectronicAddress());
		if (properties.contains(2157117470L))
		{
			getEmail2().setEmailAddress(properties.getProperty(2157117470L).toString());
		}

		setEmail3(new MapiContactElectronicAddress());
		if (properties.contains(2158166046L))
		{
			getEmail3().setEmailAddress(properties.getProperty(2158166046L).toString());
		}
		primaryFax = new MapiContactElectronicAddress();
		if (properties.contains(MapiPropertyTag.PR_PRIMARY_FAX_NUMBER))
		{
			primaryFax.setFaxNumber(properties.getProperty(MapiPropertyTag.PR_PRIMARY_FAX_NUMBER).toString());
		}
		businessFax = new MapiContactElectronicAddress();
		if (properties.contains(MapiPropertyTag.PR_BUSINESS_FAX_NUMBER))
		{
			businessFax.setFaxNumber(properties.getProperty(MapiPropertyTag.PR_BUSINESS_FAX_NUMBER).toString());
		}
		homeFax = new MapiContactElectronicAddress();
		if (properties.contains(MapiPropertyTag.PR_HOME_FAX_NUMBER))
		{
			homeFax.setFaxNumber(properties.getProperty(MapiPropertyTag.PR_HOME_FAX_NUMBER).toString());
		}
	}

	/**
	 * Email slots are created only as far as EMAIL entries exist: with two entries email3 stays
	 * null, and any entries past the third are ignored. The fax slots stay null unless a matching
	 * TEL entry sets them.
	 */
	MapiContactElectronicAddressPropertySet(VCardProperties properties)
	{
		VCardProperty[] props;
		// Read tag names of type "EMAIL"
		props = properties.getProperties("EMAIL");
		if (props.length > 0)
		{
			setEmail1(new MapiContactElectronicAddress());
			getEmail1().setEmailAddress(props[0].getValue());
			if (props.length > 1)
			{
				setEmail2(new MapiContactElectronicAddress());
				getEmail2().setEmailAddress(props[1].getValue());
				if (props.length > 2)
				{
					setEmail3(new MapiContactElectronicAddress());
					email3.setEmailAddress(props[2].getValue());
					// NOTE: Use up to three email properties
				}
			}

		}
		// Read tag names of type "TEL"
		props = properties.getProperties("TEL");
		// With no TEL entries the method ends here and all three fax slots keep their null values.
		if (props == null)
		{
			return;
		}

		MapiContactElectronicAddress address;
		for (VCardProperty prop : props)
		{
			// For one TEL entry, this gathers every type token from its parameters and notes
			// whether any of them is FAX. A parameter such as TYPE=WORK,FAX is split after the
			// equals sign into WORK and FAX, and both are kept. A bare parameter such as HOME is
			// kept whole.
			boolean isFaxNumber = false;
			ArrayList<String> addressTypes = new ArrayList<String>();
			for (String value : prop.getParameters())
			{
				if (!StringExtensions.isNullOrEmpty(value))
				{
					if (StringExtensions.startsWith(value, "TYPE", StringComparison.OrdinalIgnoreCase))
					{
						String[] typeFields = StringExtensions.split(value.substring(value.indexOf("=") + 1), ',');
						for (String str : typeFields)
						{
							if (StringExtensions.equals(str, "FAX", StringComparison.OrdinalIgnoreCase))
							{
								isFaxNumber = true;
								// The break only ends the search for FAX; the addStrings call
								// below still adds every split token.
								break;
							}
						}
						com.aspose.email.private_.collections.ArrayLists.addStrings(addressTypes, typeFields);
					}
					else
					{
						if (StringExtensions.equals(value, "FAX", StringComparison.OrdinalIgnoreCase))
						{
							isFaxNumber = true;
						}
						com.aspose.email.private_.collections.ArrayLists.append(addressTypes, value);
					}
				}
			}
			// Each type token yields a new address carrying the TEL value as its fax number. WORK,
			// HOME and PREF, matched after upper-casing, pick the business, home and primary fax
			// slots in the lookup's order. Example: TYPE=WORK,FAX with value 555 0100 sets
			// businessFax from the WORK token. A later TEL entry with the same token replaces the
			// earlier address.
			if (isFaxNumber == true)
			{
				for (String addrType : addressTypes)
				{
					address = new MapiContactElectronicAddress();
					address.setFaxNumber(prop.getValue());

					switch (addressTypeLookup.indexOf(addrType.toUpperCase()))
					{
						case 0:
							setBusinessFax(address);
							break;
						case 1:
							setHomeFax(address);
							break;
						case 2:
							setPrimaryFax(address);
							break;
					}
				}
			}
		}
	}

	/**
	 Determines whether this instance is empty.
	 
	 @return <c>true</c> if this instance is empty; otherwise, <c>false</c>.
	*/
	public boolean isEmpty()
	{
		// Null slots count as empty. A non-null slot is empty when all five of its strings are
		// blank after stripping.
		return (email1 == null || email1.isEmpty()) && (email2 == null || email2.isEmpty()) && (email3 == null || email3.isEmpty()) && (primaryFax == null || primaryFax.isEmpty()) && (businessFax == null || businessFax.isEmpty()) && (homeFax == null || homeFax.isEmpty());
	}

	/**
	 Gets or sets the default email address.
	 
	*/
	public MapiContactElectronicAddress getDefaultEmailAddress() {
		return defaultEmailAddress;
	}

	/**
	 Sets the default email address.
	*/
	public void setDefaultEmailAddress(MapiContactElectronicAddress value) {
		defaultEmailAddress = value;
	}

	/**
	 Gets or set a value that indicates whether the default email address should be used by the <see cref="MapiContactElectronicAddressPropertySet.getEmail1">Email1</see> property if the value of the <see cref="MapiContactElectronicAddressPropertySet.getEmail1">Email1</see> property is not set.
	 
	*/
	public boolean getUseAutocomplete() {
		return useAutocomplete;
	}

	/**
	 Sets a value that indicates whether the default email address should be used by the <see cref="MapiContactElectronicAddressPropertySet.getEmail1">Email1</see> property if the value of the <see cref="MapiContactElectronicAddressPropertySet.getEmail1">Email1</see> property is not set.
	*/
	public void setUseAutocomplete(boolean value) {
		useAutocomplete = value;
	}

	boolean getPreferDefault() {
		return preferDefault;
	}

	/**
	 * Gets or sets the first email address.
	 * @return Returns the first email address.
	 */
	public MapiContactElectronicAddress getEmail1()
	{
		// Returns the default address only when all six slots are empty, useAutocomplete is true
		// and preferDefault is true. Otherwise it returns email1 itself, which can be null after
		// the vCard constructor.
		if (this.isEmpty() && this.getUseAutocomplete() && this.getPreferDefault())
		{
			return this.getDefaultEmailAddress();
		}
		else
		{
			return email1;
		}
	}

	/**
	 * Sets the first email address.
	 * @param value First email address
	 */
	public void setEmail1(MapiContactElectronicAddress value)
	{
		email1 = value;
	}

	/**
	 Gets or sets the second email address.
	 
	*/
	public MapiContactElectronicAddress getEmail2() {
		return email2;
	}

	/**
	 Sets the second email address.
	*/
	public void setEmail2(MapiContactElectronicAddress value) {
		email2 = value;
	}

	/**
	 Gets or sets the third email address.
	 
	*/
	public MapiContactElectronicAddress getEmail3() {
		return email3;
	}

	/**
	 Sets the third email address.
	*/
	public void setEmail3(MapiContactElectronicAddress value) {
		email3 = value;
	}

	/**
	 Gets or sets the primary fax number.
	 
	*/
	public MapiContactElectronicAddress getPrimaryFax() {
		return primaryFax;
	}

	/**
	 Sets the primary fax number.
	*/
	public void setPrimaryFax(MapiContactElectronicAddress value) {
		primaryFax = value;
	}

	/**
	 Gets or sets the business fax number.
	 
	*/
	public MapiContactElectronicAddress getBusinessFax() {
		return businessFax;
	}

	/**
	 Sets the business fax number.
	*/
	public void setBusinessFax(MapiContactElectronicAddress value) {
		businessFax = value;
	}

	/**
	 Gets or sets the home fax number.
	 
	*/
	public MapiContactElectronicAddress getHomeFax() {
		return homeFax;
	}

	/**
	 Sets the home fax number.
	*/
	public void setHomeFax(MapiContactElectronicAddress value) {
		homeFax = value;
	}

	/**
	 * Appends TEL entries for the business, home and primary fax numbers, then one EMAIL entry per
	 * email slot, skipping null slots and empty values. The WORK, HOME and PREF tokens are the
	 * same ones addressTypeLookup uses to route faxes on import. The fields are read directly, so
	 * getEmail1's default fallback is never exported.
	 */
	void exportVCard(VCardProperties vCardProps)
	{
		VCardProperty prop;
		// Export fax numbers
		if (businessFax != null && !StringExtensions.isNullOrEmpty(businessFax.getFaxNumber()))
		{
			prop = new VCardProperty();
			prop.setName("TEL");
			prop.setParameters(new String[]{"TYPE=WORK;FAX"});
			prop.setValue(businessFax.getFaxNumber());
			vCardProps.add(prop);
		}
		if (homeFax != null && !StringExtensions.isNullOrEmpty(homeFax.getFaxNumber()))
		{
			prop = new VCardProperty();
			prop.setName("TEL");
			prop.setParameters(new String[]{"TYPE=HOME;FAX"});
			prop.setValue(homeFax.getFaxNumber());
			vCardProps.add(prop);
		}
		if (primaryFax != null && !StringExtensions.isNullOrEmpty(primaryFax.getFaxNumber()))
		{
			prop = new VCardProperty();
			prop.setName("TEL");
			prop.setParameters(new String[]{"TYPE=PREF;FAX"});
			prop.setValue(primaryFax.getFaxNumber());
			vCardProps.add(prop);
		}
		// Export Email addresses
		if (email1 != null && !StringExtensions.isNullOrEmpty(email1.getEmailAddress()))
		{
			prop = new VCardProperty();
			prop.setName("EMAIL");
			prop.setParameters(new String[]{"TYPE=INTERNET"});
			prop.setValue(email1.getEmailAddress());
			vCardProps.add(prop);
		}
		if (email2 != null && !StringExtensions.isNullOrEmpty(email2.getEmailAddress()))
		{
			prop = new VCardProperty();
			prop.setName("EMAIL");
			prop.setParameters(new String[]{"TYPE=INTERNET"});
			prop.setValue(email2.getEmailAddress());
			vCardProps.add(prop);
		}
		if (email3 != null && !StringExtensions.isNullOrEmpty(email3.getEmailAddress()))
		{
			prop = new VCardProperty();
			prop.setName("EMAIL");
			prop.setParameters(new String[]{"TYPE=INTERNET"});
			prop.setValue(email3.getEmailAddress());
			vCardProps.add(prop);
		}
	}

	/**
	 * Writes each non-null slot into named properties, using the same ids the message constructor
	 * reads. Null or empty values are dropped inside setNamedStringProperty, so a blank slot adds
	 * nothing for those ids.
	 */
	void exportToMessage(MapiMessage message)
	{
		/****Add the Electronic Addresses****/
		if (email1 != null)
		{
			// A null address type is written as SMTP. An empty type is not null, so it is passed
			// on and then skipped without writing anything; the same applies to email2 and email3.
			if (email1.getAddressType() == null)
			{
				setNamedStringProperty("SMTP", 32898, message);
			}
			else
			{
				setNamedStringProperty(email1.getAddressType(), 32898, message);
			}
			setNamedStringProperty(email1.getEmailAddress(), 32899, message);
			setNamedStringProperty(email1.getDisplayName(), 32896, message);
			// When no original display name is set, the email address itself is written under that
			// id.
			if (email1.getOriginalDisplayName() == null)
			{
				setNamedStringProperty(email1.getEmailAddress(), 32900, message);
			}
			else
			{
				setNamedStringProperty(email1.getOriginalDisplayName(), 32900, message);
			}
		}
		if (email2 != null)
		{
			if (email2.getAddressType() == null)
			{
				setNamedStringProperty("SMTP", 32914, message);
			}
			else
			{
				setNamedStringProperty(email2.getAddressType(), 32914, message);
			}
			setNamedStringProperty(email2.getEmailAddress(), 32915, message);
			setNamedStringProperty(email2.getDisplayName(), 32912, message);
			if (email2.getOriginalDisplayName() == null)
			{
				setNamedStringProperty(email2.getEmailAddress(), 32916, message);
			}
			else
			{
				setNamedStringProperty(email2.getOriginalDisplayName(), 32916, message);
			}
		}
		if (email3 != null)
		{
			if (email3.getAddressType() == null)
			{
				setNamedStringProperty("SMTP", 32930, message);
			}
			else
			{
				setNamedStringProperty(email3.getAddressType(), 32930, message);
			}
			setNamedStringProperty(email3.getEmailAddress(), 32931, message);
			setNamedStringProperty(email3.getDisplayName(), 32928, message);
			if (email3.getOriginalDisplayName() == null)
			{
				setNamedStringProperty(email3.getEmailAddress(), 32932, message);
			}
			else
			{
				setNamedStringProperty(email3.getOriginalDisplayName(), 32932, message);
			}
		}
		/****Fax Numbers and Addresses****/
		if (primaryFax != null)
		{
			// The fax number goes to a fixed fax tag through MapiUtil.addStringProperty. Unlike
			// the email slots, fax slots get no SMTP default and no fallback for the original
			// display name.
			MapiUtil.addStringProperty(MapiPropertyTag.PR_PRIMARY_FAX_NUMBER_W, primaryFax.getFaxNumber(), message);
			setNamedStringProperty(primaryFax.getAddressType(), 32946, message);
			setNamedStringProperty(primaryFax.getEmailAddress(), 32947, message);
			setNamedStringProperty(primaryFax.getOriginalDisplayName(), 32948, message);
		}
		if (businessFax != null)
		{
			MapiUtil.addStringProperty(MapiPropertyTag.PR_BUSINESS_FAX_NUMBER_W, businessFax.getFaxNumber(), message);
			setNamedStringProperty(businessFax.getAddressType(), 32962, message);
			setNamedStringProperty(businessFax.getEmailAddress(), 32963, message);
			setNamedStringProperty(businessFax.getOriginalDisplayName(), 32964, message);
		}
		if (homeFax != null)
		{
			MapiUtil.addStringProperty(MapiPropertyTag.PR_HOME_FAX_NUMBER_W, homeFax.getFaxNumber(), message);
			setNamedStringProperty(homeFax.getAddressType(), 32978, message);
			setNamedStringProperty(homeFax.getEmailAddress(), 32979, message);
			setNamedStringProperty(homeFax.getOriginalDisplayName(), 32980, message);
		}
	}

	/**
	 * Stores a non-empty value as a named property under the GUID built below, encoded through
	 * Context.unicode. A null or empty value leaves the message untouched, so an existing property
	 * with that id is not cleared.
	 */
	private void setNamedStringProperty(String value, int propertyId, MapiMessage message)
	{
		// property set GUID of the contact address properties
		com.aspose.email.internal.util.Guid guid=new com.aspose.email.internal.util.Guid("00062004-0000-0000-C000-000000000046");
		if (!StringExtensions.isNullOrEmpty(value))
		{
			// 31 is the Unicode string property type
			message.setNamedProperty(31, Context.unicode.getBytes(value), propertyId, guid.toByteArray());
		}
	}
}
