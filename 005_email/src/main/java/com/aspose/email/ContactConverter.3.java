package com.aspose.email;

import com.aspose.email.internal.ai.ContactEncoder;
import com.aspose.email.internal.b.CultureInfos;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;

/**
 * <p>Class that provides conversion between <em>Contacts</em> and
 * <em>VCards</em>.</p>*/
class ContactConverter
{
	protected int index;
	private ContactEncoder codePage;
	private static final CategoryMapper propertyIds;

	/**
	 * Builds the vCard property list for the given contact.
	 * 
	 * @param contact the contact to convert
	 * @return the vCard properties*/
	protected final PropertyList buildVCardProperties(Contact contact)
	{
		PropertyList vCardProperties = new PropertyList();

		PropertyEntry pe = new PropertyEntry();
		String[] items = {contact.getSurname(), contact.getGivenName(), contact.getMiddleName(),
					contact.getPrefix(), contact.getSuffix() };
		pe.setValue("");
		pe.setDecodedValue(PropertyEntry.joinSemicolons(items));
		vCardProperties.setByName(pe.getValue(), pe);

		if (!StringHelper.isNullOrEmpty(contact.getDisplayName()))
		{
			pe = new PropertyEntry();
			pe.setValue("");
			pe.setDecodedValue(contact.getDisplayName());
			vCardProperties.setByName(pe.getValue(), pe);
		}

		if (!StringHelper.isNullOrEmpty(contact.getNickname()))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(contact.getNickname());
			vCardProperties.setByName(pe.getValue(), pe);
		}

		if (!StringHelper.isNullOrEmpty(contact.getNotes()))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(StringHelper.convert(contact.getNotes(), CultureInfos.getCurrent(), EncodedStrings.decode(new byte[]{})));
			vCardProperties.setByName(pe.getValue(), pe);
		}

		String company = com.aspose.email.internal.af.ImageTagPattern.replace(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{contact.getCompanyName(), contact.getDepartmentName() }), EncodedStrings.decode(new byte[]{}), StringHelper.EMPTY);
		if(!StringHelper.isNullOrEmpty(company))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(company);
			vCardProperties.setByName(pe.getValue(), pe);
		}

		if (!StringHelper.isNullOrEmpty(contact.getJobTitle()))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(contact.getJobTitle());
			vCardProperties.addItem(pe);
		}

		if (contact.getPhoto() != null)
		{
			VCardPhoto ph = new VCardPhoto();
			ph.setPhotoType(MapiContactPhoto.formatToVCardType(contact.getPhoto().getPhotoImageFormat()));
			ph.setValueLocation(0);
			ph.setData(TypeCast.cast(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));
			vCardProperties.addItem(ph.toProperty(EncodedStrings.decode(new byte[]{})));
		}

		if (!StringHelper.isNullOrEmpty(contact.getHobbies()))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(contact.getHobbies());
			vCardProperties.addItem(pe);
		}

		if (!StringHelper.isNullOrEmpty(contact.getLanguage()))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(contact.getLanguage());
			vCardProperties.addItem(pe);
		}

		if (!StringHelper.isNullOrEmpty(contact.getProfession()))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(contact.getProfession());
			vCardProperties.addItem(pe);
		}

		if (!StringHelper.isNullOrEmpty(contact.getFileAs()))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(contact.getFileAs());
			vCardProperties.addItem(pe);
		}

		for (int i = 0; i < contact.getEmailAddresses().size(); i++)
		{
			EmailAddress email = contact.getEmailAddresses().get_Item(i);

			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(email.getAddress());

			switch (propertyIds.indexOf(email.getCategory()
				.getValue()))
			{
				case 86:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 87:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 88:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 89:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 90:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				default:
					break;
			}
			if (email.getPrefered())
			{
				// preferred addresses also carry their position
				pe.setTypes(StringHelper.isNullOrEmpty(pe.getTypes()) ? StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), NumberParser.toString((i + 1)) }) : StringHelper.concat(new String[]{pe.getTypes(), EncodedStrings.decode(new byte[]{}), NumberParser.toString((i + 1)) }));
			}
			vCardProperties.addItem(pe);
		}

		for (int i = 0; i < contact.getPhoneNumbers().size(); i++)
		{
			PhoneNumber phone = contact.getPhoneNumbers().get_Item(i);
			String type = EncodedStrings.decode(new byte[]{});

			pe = new PropertyEntry();
			pe.setDecodedValue(phone.getNumber());

			switch (propertyIds.indexOf(phone.getCategory().getValue()))
			{
				case 86:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 87:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 91:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 92:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 93:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 94:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 95:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 96:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 97:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 98:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 99:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 100:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 101:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 102:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 103:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				default:
					break;
			}

			if (phone.getPrefered())
			{
				pe.setTypes(StringHelper.isNullOrEmpty(pe.getTypes()) ? EncodedStrings.decode(new byte[]{}) : StringHelper.concat(new String[]{pe.getTypes(), EncodedStrings.decode(new byte[]{}) }));
			}

			pe.setValue(type);
			vCardProperties.addItem(pe);

		}

		for (int i = 0; i < contact.getPhysicalAddresses().size(); i++)
		{
			PostalAddress address = contact.getPhysicalAddresses().get_Item(i);
			String val = PropertyEntry.joinSemicolons(new String[]{address.getPostOfficeBox(), StringHelper.EMPTY, address.getStreet(), address.getCity(), address.getStateOrProvince(), address.getPostalCode(), address.getCountry() });

			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(val);

			switch (propertyIds.indexOf(address.getCategory().getValue()))
			{
				case 86:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 87:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				default:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;
			}

			if (address.getPrefered())
			{
				pe.setTypes(StringHelper.isNullOrEmpty(pe.getTypes()) ? EncodedStrings.decode(new byte[]{}) : StringHelper.concat(new String[]{pe.getTypes(), EncodedStrings.decode(new byte[]{}) }));
			}

			vCardProperties.addItem(pe);
			// the same address is written a second time under another property name
			PropertyEntry peOther = PropertyEntry.copy(pe);
			peOther.setValue(EncodedStrings.decode(new byte[]{}));
			vCardProperties.addItem(peOther);
		}

		for (int i = 0; i < contact.getUrls().size(); i++)
		{
			Url url = contact.getUrls().get_Item(i);

			VCardUrl e = new VCardUrl();
			e.setUrl(url.getHref());

			switch (propertyIds.indexOf(url.getCategory().getValue()))
			{
				case 86:
					e.setUrlType(1);
					break;

				case 87:
					e.setUrlType(2);
					break;

				default:
					break;
			}

			vCardProperties.addItem(e.toDataObject());
		}

		for (int i = 0; i < contact.getAssociatedPersons().size(); i++ )
		{
			String type= null;

			AssociatedPerson person = contact.getAssociatedPersons().get_Item(i);

			switch (propertyIds.indexOf(person.getCategory().getValue()))
			{
				case 98:
					type = EncodedStrings.decode(new byte[]{});
					break;

				case 104:

					type = EncodedStrings.decode(new byte[]{});
					break;

				case 105:
					type = EncodedStrings.decode(new byte[]{});
					break;

				case 106:
					type = EncodedStrings.decode(new byte[]{});
					break;

				default:
					break;
			}

			if (!StringHelper.isNullOrEmpty(type))
			{
				pe = new PropertyEntry();
				pe.setValue(type);
				pe.setDecodedValue(person.getName());
				vCardProperties.addItem(pe);
			}

		}

		for (int i = 0; i < contact.getEvents().size(); i++)
		{
			String type = null;

			CustomerEvent customerEvent = contact.getEvents().get_Item(i);

			switch (propertyIds.indexOf(customerEvent.getCategory().getValue()))
			{
				case 115:
					type = EncodedStrings.decode(new byte[]{});
					break;

				case 116:
					type = EncodedStrings.decode(new byte[]{});
					break;

				default:
					break;
			}


			if (!StringHelper.isNullOrEmpty(type))
			{
				pe = new PropertyEntry();
				pe.setValue(type);
				pe.setDecodedValue(customerEvent.getDateTime().toString(EncodedStrings.decode(new byte[]{})));
				vCardProperties.addItem(pe);
			}
		}

		for (int i = 0; i < contact.getInstantMessengers().size(); i++)
		{
			InstantMessengerAddress address = contact.getInstantMessengers().get_Item(i);

			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(address.getAddress());

			switch (propertyIds.indexOf(address.getCategory().getValue()))
			{
				case 117:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 118:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 119:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 120:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 121:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 122:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 123:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 124:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 125:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 126:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 127:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				default:
					break;
			}

			vCardProperties.addItem(pe);
		  
		}

		return vCardProperties;
	}


};
