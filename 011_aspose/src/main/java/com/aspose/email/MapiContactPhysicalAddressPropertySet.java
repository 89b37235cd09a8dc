/*
 * Holds a contact's work, home and other postal addresses, filled either from a MAPI message's
 * properties or from vCard ADR headers, and writes them back out as vCard headers. Each address
 * carries its own mailing-address flag: a MAPI message sets it through the value 1, 2 or 3 of
 * named property 0x8022, while a vCard sets it through PREF in an ADR's TYPE parameters and
 * through X-MS-OL-DEFAULT-POSTAL-ADDRESS. MapiContactPhysicalAddress.parse and toVCardValue handle
 * the component layout of each ADR value, and writeVCard emits an ADR plus a matching LABEL header
 * for each non-empty address.
 */
package com.aspose.email;

import com.aspose.ms.System.IntegerHelper;
import com.aspose.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.stringindex.StringIndex;

public final class MapiContactPhysicalAddressPropertySet
{
	/**
	 * Created at declaration, so the work address is non-null even when a vCard has no WORK ADR;
	 * home and other are created inside each constructor.
	 */
	private MapiContactPhysicalAddress workAddress = new MapiContactPhysicalAddress();
	private MapiContactPhysicalAddress homeAddress;
	private MapiContactPhysicalAddress otherAddress;

	MapiContactPhysicalAddressPropertySet(MapiMessage msg)
	{
		// Work fields are all named properties found by their 16-bit id through
		// findTagByPropertyId, whereas home and other use fixed tags for most fields and named ids
		// only for the full address and the country code.
		this.getWorkAddress().setCity(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x8046) & 0xFFFF)));
		this.getWorkAddress().setAddress(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x801B) & 0xFFFF)));
		this.getWorkAddress().setCountry(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x8049) & 0xFFFF)));
		this.getWorkAddress().setCountryCode(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x80DB) & 0xFFFF)));
		this.getWorkAddress().setPostalCode(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x8048) & 0xFFFF)));
		this.getWorkAddress().setStateOrProvince(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x8047) & 0xFFFF)));
		this.getWorkAddress().setStreet(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x8045) & 0xFFFF)));

		this.homeAddress = new MapiContactPhysicalAddress();
		this.getHomeAddress().setCity(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_CITY));
		this.getHomeAddress().setAddress(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x801A) & 0xFFFF)));
		this.getHomeAddress().setCountry(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_COUNTRY));
		this.getHomeAddress().setCountryCode(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x80DA) & 0xFFFF)));
		this.getHomeAddress().setPostalCode(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_POSTAL_CODE));
		this.getHomeAddress().setStateOrProvince(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_STATE_OR_PROVINCE));
		this.getHomeAddress().setStreet(msg.tryGetPropertyString(MapiPropertyTag.PR_HOME_ADDRESS_STREET));

		this.otherAddress = new MapiContactPhysicalAddress();
		this.getOtherAddress().setCity(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_CITY));
		this.getOtherAddress().setAddress(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x801C) & 0xFFFF)));
		this.getOtherAddress().setCountry(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_COUNTRY));
		this.getOtherAddress().setCountryCode(msg.tryGetPropertyString(msg.findTagByPropertyId(((int) 0x80DC) & 0xFFFF)));
		this.getOtherAddress().setPostalCode(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_POSTAL_CODE));
		this.getOtherAddress().setStateOrProvince(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_STATE_OR_PROVINCE));
		this.getOtherAddress().setStreet(msg.tryGetPropertyString(MapiPropertyTag.PR_OTHER_ADDRESS_STREET));

		// A one-element array serves as the out parameter and starts at 0, which matches no case
		// below; the boolean result is ignored, so whatever the array holds afterwards decides the
		// flag.
		int[] postalAddressId = new int[] {((int)0x00000000) & 0xFFFFFFFF};
		msg.tryGetPropertyInt32(msg.findTagByPropertyId(((int) 0x8022) & 0xFFFF), postalAddressId);
		int contactAddressId = postalAddressId[0];
		// 1 flags home, 2 work and 3 other; any other value leaves all three flags false, as set
		// by the MapiContactPhysicalAddress constructor.
		switch(contactAddressId & 0xFFFFFFFF)
		{
			case 0x00000001:
				this.getHomeAddress().isMailingAddress(true);
				break;
			case 0x00000002:
				this.getWorkAddress().isMailingAddress(true);
				break;
			case 0x00000003:
				this.getOtherAddress().isMailingAddress(true);
				break;
		}
	}


	MapiContactPhysicalAddressPropertySet(VCardHeaderList headers)
	{
		// Both are created before the ADR check so their getters return objects even for a vCard
		// without ADR; note that the early return below also skips the
		// X-MS-OL-DEFAULT-POSTAL-ADDRESS block.
		homeAddress = new MapiContactPhysicalAddress();
		otherAddress = new MapiContactPhysicalAddress();

		VCardProperty[] elements;
		if((elements = headers.getHeaders("ADR")) == null)
			return;

		for(VCardProperty property : elements)
		{
			// Reset for each ADR, so one property's types never leak into the next.
			boolean pref = false;
			boolean work = false;
			boolean home = false;
			if(property.getParameters() != null)
			{
				for(String option : property.getParameters())
				{
					if(StringHelper.isNullOrEmpty(option))
						continue;
					// A "TYPE=a,b" parameter is split after '=' on commas, while a bare token such
					// as "WORK" counts as a single type; for example "TYPE=work,pref" yields work
					// and pref, which are uppercased and set both flags.
					String[] values = StringHelper.startsWith(option, "TYPE", StringComparison.ORDINAL_IGNORE_CASE)
							? StringHelper.split(option.substring(option.indexOf("=") + 1), ',')
							: new String[]{option};
					for(String type : values)
					{
						switch(MapiContactPhysicalAddressPropertySet.addressTypes.indexOf(type.toUpperCase()))
						{
							case 0: // PREF
								pref = true;
								break;
							case 1: // WORK
								work = true;
								break;
							case 2: // HOME
								home = true;
								break;
						}
					}
				}
			}

			// One parsed object is shared by both work and home when both types are present, and a
			// later ADR of the same type replaces an earlier one; an ADR typed only PREF or POSTAL
			// lands in other, which is how the TYPE=POSTAL output of writeVCard reads back.
			MapiContactPhysicalAddress address = MapiContactPhysicalAddress.parse(property.getValue());
			address.isMailingAddress(pref);
			if(work)
				this.setWorkAddress(address);
			if(home)
				this.setHomeAddress(address);
			// if no type is specified it is other address
			if(!work && !home)
				this.setOtherAddress(address);
		}

		// 1: the home address, 2: the work address, 3: the other address is the mailing address
		if(headers.containsHeader("X-MS-OL-DEFAULT-POSTAL-ADDRESS"))
		{
			// The value must parse as a decimal, otherwise it is ignored; a match here only adds a
			// mailing flag and never clears one set by PREF.
			int[] addressIntType = new int[] {((int)0x00000000) & 0xFFFFFFFF};
			boolean addressIntTypeState = IntegerHelper.tryParseDecimal(headers.getHeaderByName("X-MS-OL-DEFAULT-POSTAL-ADDRESS").getValue(), addressIntType);
			int addressTypeVal = addressIntType[0];

			if(addressIntTypeState)
			{
				switch(addressTypeVal & 0xFFFFFFFF)
				{
					case 0x00000001:
						this.getHomeAddress().isMailingAddress(true);
						break;
					case 0x00000002:
						this.getWorkAddress().isMailingAddress(true);
						break;
					case 0x00000003:
						this.getOtherAddress().isMailingAddress(true);
						break;
				}
			}
		}
	}

	/**
	[in] Contains business address details of the contact.
	*/
	public final MapiContactPhysicalAddress getWorkAddress()
	{
		return workAddress;
	}

	/**
	[in] Contains business address details of the contact.
	*/
	public final void setWorkAddress(MapiContactPhysicalAddress value)
	{
		workAddress = value;
	}

	/**
	[in] Contains home address details of the contact.
	*/
	public final MapiContactPhysicalAddress getHomeAddress()
	{
		return homeAddress;
	}

	/**
	[in] Contains home address details of the contact.
	*/
	public final void setHomeAddress(MapiContactPhysicalAddress value)
	{
		homeAddress = value;
	}

	/**
	[in] Contains some other type of address.
	*/
	public final MapiContactPhysicalAddress getOtherAddress()
	{
		return otherAddress;
	}

	/**
	[in] Contains some other type of address.
	*/
	public final void setOtherAddress(MapiContactPhysicalAddress value)
	{
		otherAddress = value;
	}

	/**
	 * Addresses are written in work, home, other order, each skipped when its object is null or
	 * its joined component string is empty.
	 */
	final void writeVCard(VCardHeaderList headers)
	{
		// work address: ADR;TYPE=WORK
		String value;
		if(workAddress != null && !StringHelper.isNullOrEmpty(value = this.getWorkAddress().toVCardValue()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("ADR");
			property.setParameters(new String[]{
					"TYPE=WORK"
			});
			// Parameter 0 is the TYPE entry, so appending gives "TYPE=WORK,PREF", which the vCard
			// constructor splits back into WORK and PREF.
			if(this.getWorkAddress().isMailingAddress())
				property.getParameters()[0] = StringHelper.concat(property.getParameters()[0], ",PREF");
			property.setValue(value);
			headers.addHeader(property);

			// a LABEL copy of the ADR property
			property = VCardProperty.copyOf(property);
			property.setName("LABEL");
			headers.addHeader(property);
		}

		// home address: ADR;TYPE=HOME
		if(homeAddress != null && !StringHelper.isNullOrEmpty(value = this.getHomeAddress().toVCardValue()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("ADR");
			property.setParameters(new String[]{
					"TYPE=HOME"
			});
			if(this.getHomeAddress().isMailingAddress())
				property.getParameters()[0] = StringHelper.concat(property.getParameters()[0], ",PREF");
			property.setValue(value);
			headers.addHeader(property);

			property = VCardProperty.copyOf(property);
			property.setName("LABEL");
			headers.addHeader(property);
		}

		// other address: ADR;TYPE=POSTAL
		if(otherAddress != null && !StringHelper.isNullOrEmpty(value = this.getOtherAddress().toVCardValue()))
		{
			VCardProperty property = new VCardProperty();
			property.setName("ADR");
			property.setParameters(new String[]{
					"TYPE=POSTAL"
			});
			if(this.getOtherAddress().isMailingAddress())
				property.getParameters()[0] = StringHelper.concat(property.getParameters()[0], ",PREF");
			property.setValue(value);
			headers.addHeader(property);

			property = VCardProperty.copyOf(property);
			property.setName("LABEL");
			headers.addHeader(property);
		}
	}
	
	/**
	 * Each entry's position is the case number in the constructor's switch (0 PREF, 1 WORK, 2
	 * HOME), so reordering this list changes which flag a type sets.
	 */
	private static final StringIndex addressTypes = new StringIndex(new String[] {
			"PREF",
			"WORK",
			"HOME"
	});
}
