/*
 * Holds a contact's work, home and other postal addresses and copies them between three forms: a
 * MapiMessage's properties, a raw MapiPropertyCollection, and vCard ADR lines. Each constructor
 * fills all three MapiContactPhysicalAddress objects field by field and then marks mailing
 * addresses. saveToVCard and saveToMessage write the same three addresses back out. In every
 * message or property reader and in saveToMessage, a stored selector value of 1, 2 or 3 means
 * home, work or other is the mailing address.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.ms.System.StringComparison;

/**
* 
*  Contact's physical addresses
* 
* @tag Contact
* 
*/
public final class MapiContactPhysicalAddressPropertySet
{
	private MapiContactPhysicalAddress workAddress;
	private MapiContactPhysicalAddress homeAddress;
	private MapiContactPhysicalAddress otherAddress;
	/**
	 * The lookup order matters: index 0 (PREF) marks the vCard address as mailing, 1 (WORK) as
	 * work and 2 (HOME) as home. Any other result leaves the flags unchanged, so values such as
	 * POSTAL are ignored here.
	 */
	private static final StringIndexMap labels = new StringIndexMap(new String[] {"PREF", "WORK", "HOME"});
	
	/**
	* 
	* Initializes a new instance of the MapiContactPhysicalAddressPropertySet class.
	* 
	*/
	public MapiContactPhysicalAddressPropertySet()
	{
		// Starts with three empty addresses rather than nulls, so the getters return objects and
		// saveToMessage, which dereferences all three, works on a fresh instance.
		setHomeAddress(new MapiContactPhysicalAddress());
		setWorkAddress(new MapiContactPhysicalAddress());
		setOtherAddress(new MapiContactPhysicalAddress());
	}
	
	/**
	 * All work fields and the home and other Address and CountryCode fields are read through
	 * named-property ids resolved against this message. The other home and other fields use fixed
	 * tags. Whatever tryGetPropertyString returns for an absent property is stored as it is.
	 */
	MapiContactPhysicalAddressPropertySet(MapiMessage msg)
	{
		workAddress = new MapiContactPhysicalAddress();
		workAddress.setCity(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x8046)));
		workAddress.setAddress(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x801b)));
		workAddress.setCountry(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x8049)));
		workAddress.setCountryCode(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x80db)));
		workAddress.setPostalCode(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x8048)));
		workAddress.setStateOrProvince(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x8047)));
		workAddress.setStreet(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x8045)));
		
		homeAddress = new MapiContactPhysicalAddress();
		homeAddress.setCity(msg.tryGetPropertyString(978911262l));
		homeAddress.setAddress(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x801a)));
		homeAddress.setCountry(msg.tryGetPropertyString(978976798l));
		homeAddress.setCountryCode(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x80da)));
		homeAddress.setPostalCode(msg.tryGetPropertyString(979042334l));
		homeAddress.setStateOrProvince(msg.tryGetPropertyString(979107870l));
		homeAddress.setStreet(msg.tryGetPropertyString(979173406l));
		
		otherAddress = new MapiContactPhysicalAddress();
		otherAddress.setCity(msg.tryGetPropertyString(979304478l));
		otherAddress.setAddress(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x801c)));
		otherAddress.setCountry(msg.tryGetPropertyString(979370014l));
		otherAddress.setCountryCode(msg.tryGetPropertyString(msg.resolveNamedPropertyTag(0x80dc)));
		otherAddress.setPostalCode(msg.tryGetPropertyString(979435550l));
		otherAddress.setStateOrProvince(msg.tryGetPropertyString(979501086l));
		otherAddress.setStreet(msg.tryGetPropertyString(979566622l));
		
		// The one-element array is the out parameter of tryGetPropertyInt32. It starts at 0, which
		// matches no case, so at most one address is marked as mailing here.
		int[] mailingAddress = new int[] {0};
		msg.tryGetPropertyInt32(msg.resolveNamedPropertyTag(0x8022), mailingAddress);
		switch (mailingAddress[0])
		{
			case 1:
				homeAddress.isMailingAddress(true);
				break;
			case 2:
				workAddress.isMailingAddress(true);
				break;
			case 3:
				otherAddress.isMailingAddress(true);
				break;
		}
	}
	
	/**
	* 
	* Initializes a new instance of the MapiContactPhysicalAddressPropertySet class.
	* 
	* @param properties The properties.
	*/
	public MapiContactPhysicalAddressPropertySet(MapiPropertyCollection properties)
	{
		// Uses fixed tags only and sets a field only when its key is present, so absent fields
		// stay null. Values are taken through toString rather than a typed getter.
		workAddress = new MapiContactPhysicalAddress();
		if (properties.containsKey(2152071198L))
		{
			workAddress.setCity(properties.get_Item(2152071198L).toString());
		}
		if (properties.containsKey(2149253150L))
		{
			workAddress.setAddress(properties.get_Item(2149253150L).toString());
		}
		if (properties.containsKey(2152267806L))
		{
			workAddress.setCountry(properties.get_Item(2152267806L).toString());
		}
		if (properties.containsKey(2161836062L))
		{
			workAddress.setCountryCode(properties.get_Item(2161836062L).toString());
		}
		if (properties.containsKey(2152202270L))
		{
			workAddress.setPostalCode(properties.get_Item(2152202270L).toString());
		}
		if (properties.containsKey(2152136734L))
		{
			workAddress.setStateOrProvince(properties.get_Item(2152136734L).toString());
		}
		if (properties.containsKey(2152005662L))
		{
			workAddress.setStreet(properties.get_Item(2152005662L).toString());
		}
		
		homeAddress = new MapiContactPhysicalAddress();
		if (properties.containsKey(978911262l))
		{
			homeAddress.setCity(properties.get_Item(978911262l).toString());
		}
		if (properties.containsKey(2149187614L))
		{
			homeAddress.setAddress(properties.get_Item(2149187614L).toString());
		}
		if (properties.containsKey(978976798l))
		{
			homeAddress.setCountry(properties.get_Item(978976798l).toString());
		}
		if (properties.containsKey(2161770526L))
		{
			homeAddress.setCountryCode(properties.get_Item(2161770526L).toString());
		}
		if (properties.containsKey(979042334l))
		{
			homeAddress.setPostalCode(properties.get_Item(979042334l).toString());
		}
		if (properties.containsKey(979107870l))
		{
			homeAddress.setStateOrProvince(properties.get_Item(979107870l).toString());
		}
		if (properties.containsKey(979173406l))
		{
			homeAddress.setStreet(properties.get_Item(979173406l).toString());
		}
		
		otherAddress = new MapiContactPhysicalAddress();
		if (properties.containsKey(979304478l))
		{
			otherAddress.setCity(properties.get_Item(979304478l).toString());
		}
		if (properties.containsKey(2149318686L))
		{
			otherAddress.setAddress(properties.get_Item(2149318686L).toString());
		}
		if (properties.containsKey(979370014l))
		{
			otherAddress.setCountry(properties.get_Item(979370014l).toString());
		}
		if (properties.containsKey(2161901598L))
		{
			otherAddress.setCountryCode(properties.get_Item(2161901598L).toString());
		}
		if (properties.containsKey(979435550l))
		{
			otherAddress.setPostalCode(properties.get_Item(979435550l).toString());
		}
		if (properties.containsKey(979501086l))
		{
			otherAddress.setStateOrProvince(properties.get_Item(979501086l).toString());
		}
		if (properties.containsKey(979566622l))
		{
			otherAddress.setStreet(properties.get_Item(979566622l).toString());
		}
		
		// Uses the same selector mapping as the message constructor: 1 is home, 2 is work and 3 is
		// other. Any other value marks nothing.
		if (properties.containsKey(2149711875L))
		{
			switch (properties.get_Item(2149711875L).getInt32())
			{
				case 1:
					homeAddress.isMailingAddress(true);
					break;
				case 2:
					workAddress.isMailingAddress(true);
					break;
				case 3:
					otherAddress.isMailingAddress(true);
					break;
			}
		}
	}
	
	MapiContactPhysicalAddressPropertySet(ContentLines properties)
	{
		workAddress = new MapiContactPhysicalAddress();
		homeAddress = new MapiContactPhysicalAddress();
		otherAddress = new MapiContactPhysicalAddress();
		
		// With no ADR lines the three addresses stay empty and the X-MS-OL-DEFAULT-POSTAL-ADDRESS
		// line is not read.
		VCardProperty[] adrs = properties.getProperties("ADR");
		if (adrs == null)
		{
			return;
		}
		
		for (VCardProperty adr : adrs)
		{
			boolean isMailing = false;
			boolean isWork = false;
			boolean isPersonal = false;
			
			if (adr.getParameters() != null)
			{
				// A parameter may be a TYPE list or a bare label. For example "type=work,pref"
				// starts with TYPE ignoring case, so the text after '=' is split into "work" and
				// "pref". Upper-cased, these give indexes 1 and 0, so isWork and isMailing are
				// set. A bare "HOME" is looked up directly and sets isPersonal.
				for (String type : adr.getParameters())
				{
					if (StringArrayUtil.isNullOrEmpty(type))
					{
						continue;
					}
					
					for (String item : StringArrayUtil.startsWith(type, "TYPE", StringComparison.OrdinalIgnoreCase)
						? StringArrayUtil.split(StringArrayUtil.substring(type, StringArrayUtil.indexOf(type, "=") + 1), ',')
						: new String[] { type })
					{
						switch (labels.indexOf(StringArrayUtil.toUpper(item)))
						{
							case 0:
								isMailing = true;
								break;
							case 1:
								isWork = true;
								break;
							case 2:
								isPersonal = true;
								break;
						}
					}
				}
			}
			
			// If an ADR line carries both WORK and HOME, the same object becomes both the work and
			// the home address, so a later change to one shows in the other. A later ADR line of
			// the same kind replaces an earlier one.
			MapiContactPhysicalAddress address = MapiContactPhysicalAddress.parse(adr.getValue());
			address.isMailingAddress(isMailing);
			if (isWork)
			{
				setWorkAddress(address);
			}
			
			if (isPersonal)
			{
				setHomeAddress(address);
			}
			
			// Lines with no WORK or HOME label, including those with TYPE=POSTAL as written by
			// saveToVCard, end up as the other address.
			if (!isWork && !isPersonal)
			{
				setOtherAddress(address);
			}
		}
		
		// This line can only add a mailing flag. Flags already set from PREF are never cleared, so
		// more than one address can end up marked. A value that does not parse, or a number other
		// than 1, 2 or 3, changes nothing.
		final String MsOlDefaultPostalAddress = "X-MS-OL-DEFAULT-POSTAL-ADDRESS";
		if (properties.contains(MsOlDefaultPostalAddress))
		{
			int[] value = new int[] {0};
			boolean isParsed = StringFormatter.tryParse(properties.getProperty(MsOlDefaultPostalAddress).getValue(), value);
			int address = value[0];
			if (isParsed)
			{
				switch (address)
				{
					case 1:
						homeAddress.isMailingAddress(true);
						break;
					case 2:
						workAddress.isMailingAddress(true);
						break;
					case 3:
						otherAddress.isMailingAddress(true);
						break;
				}
			}
		}
	}
	
	/**
	* 
	* Gets work address.
	* 
	* @return MapiContactPhysicalAddress
	*/
	public MapiContactPhysicalAddress getWorkAddress()
	{
		return workAddress;
	}
	
	/**
	* 
	* Sets work address.
	* 
	* @param value The work address.
	*/
	public void setWorkAddress(MapiContactPhysicalAddress value)
	{
		workAddress = value;
	}
	
	/**
	* 
	* Gets home address..
	* 
	* @return MapiContactPhysicalAddress
	*/
	public MapiContactPhysicalAddress getHomeAddress()
	{
		return homeAddress;
	}
	
	/**
	* 
	* Sets home address.
	* 
	* @param value The home address.
	*/
	public void setHomeAddress(MapiContactPhysicalAddress value)
	{
		homeAddress = value;
	}
	
	/**
	* 
	* Gets other address.
	* 
	* @return MapiContactPhysicalAddress
	*/
	public MapiContactPhysicalAddress getOtherAddress()
	{
		return otherAddress;
	}
	
	/**
	* 
	* Sets other address.
	* 
	* @param value The other address.
	*/
	public void setOtherAddress(MapiContactPhysicalAddress value)
	{
		otherAddress = value;
	}
	
	/**
	 * For each address that is non-null and whose format() result is neither null nor empty,
	 * writes an ADR line and then a LABEL line with the same parameters and value. The order is
	 * always work, home, other.
	 */
	void saveToVCard(ContentLines contentLines)
	{
		String adr = "ADR";
		
		if (workAddress != null)
		{
			String value = workAddress.format();
			if (!StringArrayUtil.isNullOrEmpty(value))
			{
				VCardProperty prop = new VCardProperty();
				prop.setName(adr);
				prop.setParameters(new String[] { "TYPE=WORK" });
				if (workAddress.isMailingAddress())
				{
					// Gives the single parameter "TYPE=WORK,PREF". The vCard constructor reads
					// this back as a work address that is also the mailing address.
					prop.getParameters()[0] = StringArrayUtil.concat(prop.getParameters()[0], ",PREF");
				}
				prop.setValue(value);
				contentLines.addItem(prop);
				
				// The LABEL line is built from a copy of the ADR property, so it carries the same
				// TYPE parameter and value under its own name.
				prop = VCardProperty.copy(prop);
				prop.setName("LABEL");
				contentLines.addItem(prop);
			}
		}
		
		if (homeAddress != null)
		{
			String value = homeAddress.format();
			if (!StringArrayUtil.isNullOrEmpty(value))
			{
				VCardProperty prop = new VCardProperty();
				prop.setName(adr);
				prop.setParameters(new String[] { "TYPE=HOME" });
				if (homeAddress.isMailingAddress())
				{
					prop.getParameters()[0] = StringArrayUtil.concat(prop.getParameters()[0], ",PREF");
				}
				prop.setValue(value);
				contentLines.addItem(prop);
				
				prop = VCardProperty.copy(prop);
				prop.setName("LABEL");
				contentLines.addItem(prop);
			}
		}
		
		if (otherAddress != null)
		{
			String value = otherAddress.format();
			if (!StringArrayUtil.isNullOrEmpty(value))
			{
				VCardProperty prop = new VCardProperty();
				prop.setName(adr);
				// POSTAL is not among the labels, so on reading back this address lands in other
				// again.
				prop.setParameters(new String[] { "TYPE=POSTAL" });
				if (otherAddress.isMailingAddress())
				{
					prop.getParameters()[0] = StringArrayUtil.concat(prop.getParameters()[0], ",PREF");
				}
				prop.setValue(value);
				contentLines.addItem(prop);
				
				prop = VCardProperty.copy(prop);
				prop.setName("LABEL");
				contentLines.addItem(prop);
			}
		}
	}
	
	/**
	 * Needs all three addresses to be non-null, since each getter is called without a check. Work
	 * fields and the Address and CountryCode fields go through writeStringProperty. The remaining
	 * home and other fields go through MailRtfConverter with fixed tags.
	 */
	void saveToMessage(MapiMessage msg)
	{
		writeStringProperty(workAddress.getCity(), 0x8046, msg);
		writeStringProperty(workAddress.getAddress(), 0x801b, msg);
		writeStringProperty(workAddress.getCountry(), 0x8049, msg);
		writeStringProperty(workAddress.getCountryCode(), 0x80db, msg);
		writeStringProperty(workAddress.getPostalCode(), 0x8048, msg);
		writeStringProperty(workAddress.getStateOrProvince(), 0x8047, msg);
		writeStringProperty(workAddress.getStreet(), 0x8045, msg);
		
		MailRtfConverter.setMapiStringProperty(978911263l, homeAddress.getCity(), msg);
		writeStringProperty(homeAddress.getAddress(), 0x801a, msg);
		MailRtfConverter.setMapiStringProperty(978976799l, homeAddress.getCountry(), msg);
		writeStringProperty(homeAddress.getCountryCode(), 0x80da, msg);
		MailRtfConverter.setMapiStringProperty(979042335l, homeAddress.getPostalCode(), msg);
		MailRtfConverter.setMapiStringProperty(979107871l, homeAddress.getStateOrProvince(), msg);
		MailRtfConverter.setMapiStringProperty(979173407l, homeAddress.getStreet(), msg);
		
		MailRtfConverter.setMapiStringProperty(979304479l, otherAddress.getCity(), msg);
		writeStringProperty(otherAddress.getAddress(), 0x801c, msg);
		MailRtfConverter.setMapiStringProperty(979370015l, otherAddress.getCountry(), msg);
		writeStringProperty(otherAddress.getCountryCode(), 0x80dc, msg);
		MailRtfConverter.setMapiStringProperty(979435551l, otherAddress.getPostalCode(), msg);
		MailRtfConverter.setMapiStringProperty(979501087l, otherAddress.getStateOrProvince(), msg);
		MailRtfConverter.setMapiStringProperty(979566623l, otherAddress.getStreet(), msg);
		
		// Later checks override earlier ones. For example, if home and other are both marked, the
		// selector becomes 1 and then 3, so 3 is written. If no address is marked, nothing is
		// written and any selector already in the message is left as it was.
		long mailingAddress = 0l;
		if (homeAddress.isMailingAddress())
		{
			mailingAddress = 1l;
		}
		if (workAddress.isMailingAddress())
		{
			mailingAddress = 2l;
		}
		if (otherAddress.isMailingAddress())
		{
			mailingAddress = 3l;
		}
		if (mailingAddress != 0)
		{
			msg.setNamedPropertyData(3, BitConverter.getBytes(mailingAddress), 0x8022L, new Guid("00062004-0000-0000-C000-000000000046"));
		}
	}
	
	/**
	 * Null or empty values are skipped, so clearing a field does not remove a property already in
	 * the message. A non-empty value is stored as Unicode code-page bytes with type 31 under the
	 * same GUID that saveToMessage uses for the selector.
	 */
	private void writeStringProperty(String value, int tag, MapiMessage msg)
	{
		Guid mapi = new Guid("00062004-0000-0000-C000-000000000046");
		if (!StringArrayUtil.isNullOrEmpty(value))
		{
			msg.setNamedPropertyData(31, CodePage.getUnicode().getBytes(value), tag, mapi);
		}
	}
}
