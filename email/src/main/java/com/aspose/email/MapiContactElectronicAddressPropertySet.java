/*
 * Holds a contact's three e-mail slots and three fax slots and moves them between a MAPI message's
 * named properties, a MAPI property collection and vCard content lines. Each constructor fills the
 * slots from one source; saveTo writes them back as named properties under a single property-set
 * GUID, and exportTo writes them as vCard EMAIL and TEL lines. getEmail1 can hand back a default
 * address instead of the stored one when every slot is empty, autocomplete is on and
 * setCreating(true) has been called. After vCard construction some slots can stay null, so isEmpty
 * and both writers check each slot for null before using it.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IList;

import java.util.Iterator;

/// Represents the list of electronic addresses belonging to a MapiContact.
public final class MapiContactElectronicAddressPropertySet
{
	/**
	 * Turned on only through setCreating; while false, getEmail1 always returns the stored field,
	 * which the constructors rely on when they call getEmail1 right after setEmail1.
	 */
	private boolean autoDefaultEnabled = false;

	MapiContactElectronicAddressPropertySet(MapiMessage msg)
	{
		// For every slot the address type is set before the address, because setEmailAddress
		// validates against the current type; a message whose type is "smtp" but whose stored
		// address fails the check makes this constructor throw ArgumentException.
		setEmail1(new MapiContactElectronicAddress());
		getEmail1().setAddressType(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32898)));
		getEmail1().setEmailAddress(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32899)));
		getEmail1().setDisplayName(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32896)));
		getEmail1().setOriginalDisplayName(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32900)));

		setEmail2(new MapiContactElectronicAddress());
		getEmail2().setAddressType(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32914)));
		getEmail2().setEmailAddress(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32915)));
		getEmail2().setDisplayName(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32912)));
		getEmail2().setOriginalDisplayName(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32916)));

		setEmail3(new MapiContactElectronicAddress());
		getEmail3().setAddressType(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32930)));
		getEmail3().setEmailAddress(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32931)));
		getEmail3().setDisplayName(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32928)));
		getEmail3().setOriginalDisplayName(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32932)));

		// Fax slots read the fax number from a plain property tag, while type, address and
		// original display name come from named properties; they get no display name.
		primaryFax = new MapiContactElectronicAddress();
		primaryFax.setFaxNumber(msg.tryGetPropertyString(975372318L));
		primaryFax.setAddressType(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32946)));
		primaryFax.setEmailAddress(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32947)));
		primaryFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32948)));

		businessFax = new MapiContactElectronicAddress();
		businessFax.setFaxNumber(msg.tryGetPropertyString(975437854L));
		businessFax.setAddressType(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32962)));
		businessFax.setEmailAddress(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32963)));
		businessFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32964)));

		homeFax = new MapiContactElectronicAddress();
		homeFax.setFaxNumber(msg.tryGetPropertyString(975503390L));
		homeFax.setAddressType(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32978)));
		homeFax.setEmailAddress(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32979)));
		homeFax.setOriginalDisplayName(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(32980)));

	}

	/// Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
	public MapiContactElectronicAddressPropertySet()
	{
		setEmail1(new MapiContactElectronicAddress());
		setEmail2(new MapiContactElectronicAddress());
		setEmail3(new MapiContactElectronicAddress());

		primaryFax = new MapiContactElectronicAddress();
		businessFax = new MapiContactElectronicAddress();
		homeFax = new MapiContactElectronicAddress();
	}

	/// Initializes a new instance of the MapiContactElectronicAddressPropertySet class with the
	/// given address as Email1.
	MapiContactElectronicAddressPropertySet(String primaryEmailAddress)
	{
		this();
		setEmail1(MapiContactElectronicAddress.to_MapiContactElectronicAddress(primaryEmailAddress));
	}

	/// Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
	/// properties: the list of properties of the current contact.
	public MapiContactElectronicAddressPropertySet(MapiPropertyCollection properties)
	{
		// Only the e-mail address and fax number are read here; address types and display names
		// stay unset, and each slot is created even when its property is missing.
		setEmail1(new MapiContactElectronicAddress());
		if (properties.containsKey(2156068894L))
		{
			getEmail1().setEmailAddress(properties.get_Item(2156068894L).toString());
		}
		setEmail2(new MapiContactElectronicAddress());
		if (properties.containsKey(2157117470L))
		{
			getEmail2().setEmailAddress(properties.get_Item(2157117470L).toString());
		}
		setEmail3(new MapiContactElectronicAddress());
		if (properties.containsKey(2158166046L))
		{
			getEmail3().setEmailAddress(properties.get_Item(2158166046L).toString());
		}

		primaryFax = new MapiContactElectronicAddress();
		if (properties.containsKey(975372318L))
		{
			primaryFax.setFaxNumber(properties.get_Item(975372318L).toString());
		}
		businessFax = new MapiContactElectronicAddress();
		if (properties.containsKey(975437854L))
		{
			businessFax.setFaxNumber(properties.get_Item(975437854L).toString());
		}
		homeFax = new MapiContactElectronicAddress();
		if (properties.containsKey(975503390L))
		{
			homeFax.setFaxNumber(properties.get_Item(975503390L).toString());
		}
	}
	
	/**
	 * Reads vCard lines; unlike the other constructors, slots not found in the input are left null
	 * rather than given empty objects.
	 */
	MapiContactElectronicAddressPropertySet(ContentLines properties)
	{
		VCardProperty[] eMails = properties.getProperties("EMAIL");
		// The first three EMAIL lines fill Email1, Email2 and Email3 in order; any further EMAIL
		// lines are ignored.
		if (Array.boxing(eMails).getLength() > 0)
		{
			setEmail1(new MapiContactElectronicAddress());
			getEmail1().setEmailAddress(eMails[0].getValue());
			if (Array.boxing(eMails).getLength() > 1)
			{
				setEmail2(new MapiContactElectronicAddress());
				getEmail2().setEmailAddress(eMails[1].getValue());
				if (Array.boxing(eMails).getLength() > 2)
				{
					setEmail3(new MapiContactElectronicAddress());
					email3.setEmailAddress(eMails[2].getValue());
				}
			}
		}

		VCardProperty[] telephone = properties.getProperties("TEL");
		// With no TEL lines the fax slots stay null.
		if (telephone == null)
		{
			return;
		}

		for (VCardProperty fax : telephone)
		{
			ArrayList listTypes = new ArrayList();

			boolean isFax = false;

			// Collects every type token of this TEL line and notes whether any of them mentions
			// FAX.
			for (String data : fax.getParameters())
			{
				if (StringArrayUtil.isNullOrEmpty(data))
				{
					continue;
				}

				// A "TYPE=..." parameter is split on commas after the first "=": "TYPE=WORK,FAX"
				// yields "WORK" and "FAX". The break below only ends the FAX search; all tokens
				// are still added to listTypes.
				if (StringArrayUtil.startsWith(data, "TYPE", StringComparison.OrdinalIgnoreCase))
				{
					String[] types = StringArrayUtil.split(StringArrayUtil.substring(data, StringArrayUtil.indexOf(data, "=") + 1),
							','
					);
					for (String type : types)
					{
						if (StringArrayUtil.contains(type, "FAX", StringComparison.OrdinalIgnoreCase))
						{
							isFax = true;
							break;
						}
					}
					listTypes.addRange(Array.boxing(types));
				}
				else
				{
					// A bare parameter such as "HOME" or "FAX" is kept whole as one token.
					if (StringArrayUtil.contains(data, "FAX", StringComparison.OrdinalIgnoreCase))
					{
						isFax = true;
					}
					listTypes.addItem(data);
				}
			}
			if (isFax)
			{
				// Each token is mapped through faxTypes: for "TYPE=WORK,FAX", "WORK" gives index 0
				// and sets the business fax, while "FAX" gives no match and is skipped. A line
				// with both WORK and HOME fills both slots with separate objects carrying the same
				// number, and a later TEL line overwrites an earlier one for the same slot.
				for (String data : (Iterable<String>) listTypes)
				{
					MapiContactElectronicAddress mappedFax = new MapiContactElectronicAddress();
					mappedFax.setFaxNumber(fax.getValue());

					switch (faxTypes.indexOf(StringArrayUtil.toUpperCase(data)))
					{
						case 0:
							setBusinessFax(mappedFax);
							break;
						case 1:
							setHomeFax(mappedFax);
							break;
						case 2:
							setPrimaryFax(mappedFax);
							break;
					}
				}
			}
		}
	}

	/// Returns whether this object does not contain any information
	public boolean isEmpty()
	{
		// A null slot counts as empty, so a set from the vCard constructor with no lines is empty;
		// any non-blank fax slot makes the whole set non-empty.
		return (this.email1 == null || this.email1.isEmpty()) && (this.email2 == null || this.email2.isEmpty()) && (this.email3 == null || this.email3.isEmpty()) && (this.primaryFax == null || this.primaryFax.isEmpty()) && (this.businessFax == null || this.businessFax.isEmpty()) && (this.homeFax == null || this.homeFax.isEmpty());
	}

	/**
	 * Built with the address "N/A" and returned by getEmail1 only under the autocomplete
	 * conditions.
	 */
	private MapiContactElectronicAddress defaultEmailAddress = MapiContactElectronicAddress.to_MapiContactElectronicAddress("N/A");

	/// Gets or sets the default e-mail address
	public MapiContactElectronicAddress getDefaultEmailAddress()
	{
		return defaultEmailAddress;
	}
	public void setDefaultEmailAddress(MapiContactElectronicAddress value)
	{
		this.defaultEmailAddress = value;
	}
	
	private boolean useAutocomplete = true;
	
	/// Gets or sets a value indicating whether automatically Contact Primary Email is used if the
	/// current address list is empty. True is the default value.
	public boolean getUseAutocomplete()
	{
		return useAutocomplete;
	}
	public void setUseAutocomplete(boolean value)
	{
		this.useAutocomplete = value;
	}
	
	boolean isAutoDefaultEnabled()
	{
		return this.autoDefaultEnabled;
	}

	void setCreating(boolean value)
	{
		this.autoDefaultEnabled = value;
	}

	private MapiContactElectronicAddress email1;
	
	/// Gets or sets the primary e-mail address.
	public MapiContactElectronicAddress getEmail1()
	{
		// The default replaces Email1 only when all six slots are empty, autocomplete is on and
		// setCreating(true) was called; setting any fax therefore makes this return the stored,
		// possibly empty, Email1.
		if (isEmpty() && getUseAutocomplete() && isAutoDefaultEnabled())
		{
			return getDefaultEmailAddress();
		}

		return this.email1;
	}
	public void setEmail1(MapiContactElectronicAddress value)
	{
		this.email1 = value;
	}
	
	private MapiContactElectronicAddress email2;
	
	/// Gets or sets the secondary e-mail address.
	public MapiContactElectronicAddress getEmail2()
	{
		return this.email2;
	}
	public void setEmail2(MapiContactElectronicAddress value)
	{
		this.email2 = value;
	}
	
	private MapiContactElectronicAddress email3;
	
	/// Gets or sets the tertiary e-mail address.
	public MapiContactElectronicAddress getEmail3()
	{
		return this.email3;
	}
	public void setEmail3(MapiContactElectronicAddress value)
	{
		this.email3 = value;
	}
	
	private MapiContactElectronicAddress primaryFax;
	
	/// Gets or sets the primary fax number.
	public MapiContactElectronicAddress getPrimaryFax()
	{
		return primaryFax;
	}
	public void setPrimaryFax(MapiContactElectronicAddress value)
	{
		this.primaryFax = value;
	}
	
	private MapiContactElectronicAddress businessFax;
	
	/// Gets or sets the business fax number.
	public MapiContactElectronicAddress getBusinessFax()
	{
		return businessFax;
	}
	public void setBusinessFax(MapiContactElectronicAddress value)
	{
		this.businessFax = value;
	}
	
	private MapiContactElectronicAddress homeFax;
	
	/// Gets or sets the home fax number.
	public MapiContactElectronicAddress getHomeFax()
	{
		return homeFax;
	}
	public void setHomeFax(MapiContactElectronicAddress value)
	{
		this.homeFax = value;
	}

	/**
	 * Writes business, home and primary fax first, then the three e-mail addresses; entries with a
	 * null slot or an empty value are skipped. Fields are read directly, so the default address
	 * from getEmail1 is never exported.
	 */
	void exportTo(ContentLines lines)
	{
		if (this.businessFax != null && StringArrayUtil.isNullOrEmpty(this.businessFax.getFaxNumber()) == false)
		{
			VCardProperty prop = new VCardProperty();
			prop.setName("TEL");
			prop.setParameters(new String[] {"TYPE=WORK;FAX"});

			prop.setValue(this.businessFax.getFaxNumber());
			lines.addItem(prop);
		}

		if (this.homeFax != null && StringArrayUtil.isNullOrEmpty(this.homeFax.getFaxNumber()) == false)
		{
			VCardProperty prop = new VCardProperty();
			prop.setName("TEL");
			prop.setParameters(new String[] {"TYPE=HOME;FAX"});
			prop.setValue(this.homeFax.getFaxNumber());
			lines.addItem(prop);
		}

		if (this.primaryFax != null && StringArrayUtil.isNullOrEmpty(this.primaryFax.getFaxNumber()) == false)
		{
			VCardProperty prop = new VCardProperty();
			prop.setName("TEL");
			prop.setParameters(new String[] {"TYPE=PREF;FAX"});
			prop.setValue(this.primaryFax.getFaxNumber());
			lines.addItem(prop);
		}

		if (this.email1 != null && StringArrayUtil.isNullOrEmpty(this.email1.getEmailAddress()) == false)
		{
			VCardProperty prop = new VCardProperty();
			prop.setName("EMAIL");
			prop.setParameters(new String[] {"TYPE=INTERNET"});
			prop.setValue(this.email1.getEmailAddress());
			lines.addItem(prop);
		}

		if (this.email2 != null && StringArrayUtil.isNullOrEmpty(this.email2.getEmailAddress()) == false)
		{
			VCardProperty prop = new VCardProperty();
			prop.setName("EMAIL");
			prop.setParameters(new String[] {"TYPE=INTERNET"});
			prop.setValue(this.email2.getEmailAddress());
			lines.addItem(prop);
		}

		if (this.email3 != null && StringArrayUtil.isNullOrEmpty(this.email3.getEmailAddress()) == false)
		{
			VCardProperty prop = new VCardProperty();
			prop.setName("EMAIL");
			prop.setParameters(new String[] {"TYPE=INTERNET"});
			prop.setValue(this.email3.getEmailAddress());
			lines.addItem(prop);
		}
	}
	/**
	 * Writes each non-null e-mail slot as type, address, display name, original display name and
	 * an OLE header, then the fixed address-list properties, then each non-null fax slot.
	 * setStringProperty drops null and empty values, so such fields leave whatever the message
	 * already holds.
	 */
	void saveTo(MapiMessage message)
	{
		if (this.email1 != null)
		{
			// Only a null type falls back to "SMTP"; an empty type is passed on and then not
			// written at all.
			if (this.email1.getAddressType() == null)
			{
				setStringProperty("SMTP", 32898, message);
			}
			else
			{
				setStringProperty(this.email1.getAddressType(), 32898, message);
			}
			setStringProperty(this.email1.getEmailAddress(), 32899, message);
			// The composed display name is used both for the stored display name and for the OLE
			// header below.
			String oleDisplayName = formatDisplayName(this.email1);
			setStringProperty(oleDisplayName, 32896, message);

			// Without an original display name, the e-mail address is stored in its place.
			if (this.email1.getOriginalDisplayName() == null)
			{
				setStringProperty(this.email1.getEmailAddress(), 32900, message);
			}
			else
			{
				setStringProperty(this.email1.getOriginalDisplayName(), 32900, message);
			}
			// The binary OLE header is built only when the address, the type and the composed
			// display name are all non-empty.
			if (StringArrayUtil.isNullOrEmpty(this.email1.getEmailAddress()) == false && StringArrayUtil.isNullOrEmpty(this.email1.getAddressType()) == false && StringArrayUtil.isNullOrEmpty(oleDisplayName) == false)
			{
				setBinaryProperty(MailRtfConverter.buildOleHeader(this.email1.getEmailAddress(), oleDisplayName, this.email1.getAddressType()), 32901, message);
			}
		}
		if (this.email2 != null)
		{
			if (this.email2.getAddressType() == null)
			{
				setStringProperty("SMTP", 32914, message);
			}
			else
			{
				setStringProperty(this.email2.getAddressType(), 32914, message);
			}
			setStringProperty(this.email2.getEmailAddress(), 32915, message);

			String oleDisplayName = formatDisplayName(this.email2);
			setStringProperty(oleDisplayName, 32912, message);
			if (this.email2.getOriginalDisplayName() == null)
			{
				setStringProperty(this.email2.getEmailAddress(), 32916, message);
			}
			else
			{
				setStringProperty(this.email2.getOriginalDisplayName(), 32916, message);
			}
			if (StringArrayUtil.isNullOrEmpty(this.email2.getEmailAddress()) == false && StringArrayUtil.isNullOrEmpty(this.email2.getAddressType()) == false && StringArrayUtil.isNullOrEmpty(oleDisplayName) == false)
			{
				setBinaryProperty(MailRtfConverter.buildOleHeader(this.email2.getEmailAddress(), oleDisplayName, this.email2.getAddressType()), 32917, message);
			}
		}
		if (this.email3 != null)
		{
			if (this.email3.getAddressType() == null)
			{
				setStringProperty("SMTP", 32930, message);
			}
			else
			{
				setStringProperty(this.email3.getAddressType(), 32930, message);
			}
			setStringProperty(this.email3.getEmailAddress(), 32931, message);

			String oleDisplayName = formatDisplayName(this.email3);
			setStringProperty(oleDisplayName, 32928, message);
			if (this.email3.getOriginalDisplayName() == null)
			{
				setStringProperty(this.email3.getEmailAddress(), 32932, message);
			}
			else
			{
				setStringProperty(this.email3.getOriginalDisplayName(), 32932, message);
			}
			if (StringArrayUtil.isNullOrEmpty(this.email3.getEmailAddress()) == false && StringArrayUtil.isNullOrEmpty(this.email3.getAddressType()) == false && StringArrayUtil.isNullOrEmpty(oleDisplayName) == false)
			{
				setBinaryProperty(MailRtfConverter.buildOleHeader(this.email3.getEmailAddress(), oleDisplayName, this.email3.getAddressType()), 32933, message);
			}
		}
		// This list of the three display-name tags, the one-element list below and the long value
		// 1 are written on every call, whether or not any e-mail slot is set.
		IList emailAddresses = new ArrayList();
		emailAddresses.addItem(32896);
		emailAddresses.addItem(32912);
		emailAddresses.addItem(32928);
		setIdListProperty(emailAddresses, 32807, message);

		IList defaultValues = new ArrayList();
		defaultValues.addItem(0);
		setIdListProperty(defaultValues, 32808, message);
		setLongProperty(1L, 32809, message);

		if (primaryFax != null)
		{
			// The fax number goes through MailRtfConverter as a plain tagged string property; the
			// other fax fields are named properties like the e-mail fields.
			MailRtfConverter.setMapiStringProperty(975372319L, primaryFax.getFaxNumber(), message);

			setStringProperty(primaryFax.getAddressType(), 32946, message);
			setStringProperty(primaryFax.getEmailAddress(), 32947, message);
			setStringProperty(primaryFax.getOriginalDisplayName(), 32948, message);
		}
		if (businessFax != null)
		{
			MailRtfConverter.setMapiStringProperty(975437855L, businessFax.getFaxNumber(), message);

			setStringProperty(businessFax.getAddressType(), 32962, message);
			setStringProperty(businessFax.getEmailAddress(), 32963, message);
			setStringProperty(businessFax.getOriginalDisplayName(), 32964, message);
		}
		if (homeFax != null)
		{
			MailRtfConverter.setMapiStringProperty(975503391L, homeFax.getFaxNumber(), message);

			setStringProperty(homeFax.getAddressType(), 32978, message);
			setStringProperty(homeFax.getEmailAddress(), 32979, message);
			setStringProperty(homeFax.getOriginalDisplayName(), 32980, message);
		}
	}

	private String formatDisplayName(MapiContactElectronicAddress address)
	{
		if ((StringArrayUtil.isNullOrEmpty(address.getDisplayName()) == true) && (StringArrayUtil.isNullOrEmpty(address.getEmailAddress()) == true))
		{
			return null;
		}
		else if (StringArrayUtil.isNullOrEmpty(address.getDisplayName()) == true)
		{
			return address.getEmailAddress();
		}
		else if (StringArrayUtil.isNullOrEmpty(address.getEmailAddress()) == true)
		{
			return address.getDisplayName();
		}

		return StringArrayUtil.format("{0} ({1})", new Object[] {address.getDisplayName(), address.getEmailAddress()});
	}
	/**
	 * Encodes the value with the Unicode code page and stores it as a named property under the
	 * shared GUID; null or empty values are not written.
	 */
	private void setStringProperty(String value, int tag, MapiMessage message)
	{
		Guid guid = new Guid("00062004-0000-0000-C000-000000000046");
		if (StringArrayUtil.isNullOrEmpty(value) == false)
		{
			message.setNamedPropertyData(31, CodePage.getUnicode().getBytes(value), tag, guid);
		}
	}
	/**
	 * Stores raw bytes under the shared GUID; a null array, as for an address without a header,
	 * writes nothing.
	 */
	private void setBinaryProperty(byte[] value, int tag, MapiMessage message)
	{
		Guid guid = new Guid("00062004-0000-0000-C000-000000000046");
		if (value != null)
		{
			message.setNamedPropertyData(258, value, tag, guid);
		}
	}
	/**
	 * Concatenates each element as a 4-byte unsigned value, so the three display-name tags become
	 * a 12-byte buffer; the elements must be Integer objects or the cast fails. An empty list
	 * leaves buffer null and writes nothing.
	 */
	private void setIdListProperty(IList values, int tag, MapiMessage message)
	{
		Guid guid = new Guid("00062004-0000-0000-C000-000000000046");
		byte[] buffer = null;
		Iterator iterator = values.iterator();
		while (iterator.hasNext())
		{
			buffer = ConversionUtils.concat(buffer, BitConverter.toUInt32Bytes((long) ((Integer) iterator.next()).intValue()));
		}
		if (buffer != null)
		{
			message.setNamedPropertyData(4099, buffer, tag, guid);
		}
	}
	/**
	 * Unlike the other setters it has no empty-value check and always writes the property.
	 */
	private void setLongProperty(long value, int tag, MapiMessage message)
	{
		Guid guid = new Guid("00062004-0000-0000-C000-000000000046");
		message.setNamedPropertyData(3, BitConverter.getBytes(value), tag, guid);
	}

	/**
	 * The order of these keys fixes the switch cases in the vCard constructor: WORK is 0 (business
	 * fax), HOME is 1 (home fax) and PREF is 2 (primary fax).
	 */
	private static final StringIndexMap faxTypes = new StringIndexMap("WORK", "HOME", "PREF");
}
