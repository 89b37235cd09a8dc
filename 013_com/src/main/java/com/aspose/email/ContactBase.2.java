package com.aspose.email;

import com.aspose.email.internal.core.PlatformInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.Array;

class ContactBase
{
	protected int mode;

	protected VCardContext context = null;

	// maps category values to the codes used by the switches below
	private static final CodeMap categoryCodes;

	/**
	 * Builds vCard properties from a contact
	 *
	 *
	 * @return VCard properties
	 */
	protected final VCardPropertyList buildProperties(Contact contact)
	{
		VCardPropertyList properties = new VCardPropertyList();

		// name
		VCardProperty nameProperty = new VCardProperty();
		final String[] names = {
				contact.getSurname(),
				contact.getGivenName(),
				contact.getMiddleName(),
				contact.getPrefix(),
				contact.getSuffix()
		};

		nameProperty.setName(""); //$NON-NLS-1$
		nameProperty.setDecodedValue(VCardProperty.joinValues(names));
		properties.setByName(nameProperty.getName(), nameProperty);

		// full name
		if (!StringHelper.isNullOrEmpty(contact.getDisplayName()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(""); //$NON-NLS-1$
			property.setDecodedValue(contact.getDisplayName());
			properties.setByName(property.getName(), property);
		}

		// nickname
		if (!StringHelper.isNullOrEmpty(contact.getNickname()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(contact.getNickname());
			properties.setByName(property.getName(), property);
		}

		// notes
		if (!StringHelper.isNullOrEmpty(contact.getNotes()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(StringHelper.replace(contact.getNotes(), PlatformInfo.lineSeparator(), StringDecoder.decode(new byte[] {})));
			properties.setByName(property.getName(), property);
		}

		// org & dep
		String orgInfo = StringHelper.format(StringDecoder.decode(new byte[] {}),
											 new Object[] { contact.getCompanyName(), contact.getDepartmentName() });
		orgInfo = PatternMatcher.replace(orgInfo, StringDecoder.decode(new byte[] {}), StringHelper.SEPARATOR);
		
		if (!StringHelper.isNullOrEmpty(orgInfo))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(orgInfo);
			properties.setByName(property.getName(), property);
		}

		// job title
		if (!StringHelper.isNullOrEmpty(contact.getJobTitle()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(contact.getJobTitle());
			properties.addItem(property);
		}

		// photo
		if (contact.getPhoto() != null)
		{
			VCardPhoto property = new VCardPhoto();
			property.setPhotoType(MapiContactPhoto.formatToPhotoType(contact.getPhoto().getPhotoImageFormat()));
			property.setValueLocation(0);
			property.setData(TypeCaster.cast(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));
			properties.addItem(property.buildHeader(StringDecoder.decode(new byte[] {})));
		}

		// hobbies
		if (!StringHelper.isNullOrEmpty(contact.getHobbies()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(contact.getHobbies());
			properties.addItem(property);
		}

		// language
		if (!StringHelper.isNullOrEmpty(contact.getLanguage()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(contact.getLanguage());
			properties.addItem(property);
		}

		// profession
		if (!StringHelper.isNullOrEmpty(contact.getProfession()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(contact.getProfession());
			properties.addItem(property);
		}

		// fileas
		if (!StringHelper.isNullOrEmpty(contact.getFileAs()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(contact.getFileAs());
			properties.addItem(property);
		}

		// emails
		for (int i = 0; i < contact.getEmailAddresses().size(); i++)
		{
			EmailAddress emailAddress = contact.getEmailAddresses().get_Item(i);

			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(emailAddress.getAddress());

			// parameters
			switch (categoryCodes.lookup(emailAddress.getCategory().getValue()))
			{
				case 0x56:
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x57:
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x58:
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x59:
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x5A:
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;
			}

			if (emailAddress.getPrefered())
			{
				property.setParameters(StringHelper.isNullOrEmpty(property.getParameters())
									   ? StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), IntFormatter.toString(i + 1) })
									   : StringHelper.concat(new String[] { property.getParameters(), StringDecoder.decode(new byte[] {}), IntFormatter.toString(i + 1) }));
			}

			properties.addItem(property);
		}

		// phone numbers
		for (int i = 0; i < contact.getPhoneNumbers().size(); i++)
		{
			PhoneNumber number = contact.getPhoneNumbers().get_Item(i);
			String key = StringDecoder.decode(new byte[] {});

			VCardProperty property = new VCardProperty();
			property.setDecodedValue(number.getNumber());

			switch (categoryCodes.lookup(number.getCategory().getValue()))
			{
				case 0x56:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x57:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x5B:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x5C:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x5D:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x5E:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x5F:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x60:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x61:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x62:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x63:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x64:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x65:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x66:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x67:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;
			}

			if (number.getPrefered())
			{
				property.setParameters(StringHelper.isNullOrEmpty(property.getParameters())
									   ? StringDecoder.decode(new byte[] {})
									   : StringHelper.concat(new String[] { property.getParameters(), StringDecoder.decode(new byte[] {}) }));
			}

			property.setName(key);
			properties.addItem(property);
		}

		// addresses
		for (int i = 0; i < contact.getPhysicalAddresses().size(); i++)
		{
			PostalAddress address = contact.getPhysicalAddresses().get_Item(i);

			// prepare address parts
			String[] parts = {
					address.getPostOfficeBox(),						// post office box
					StringHelper.SEPARATOR,							// extension address
					address.getStreet(),							// street
					address.getCity(),								// locality
					address.getStateOrProvince(),					// region
					address.getPostalCode(),						// postal code
					address.getCountry()							// country
			};

			String addressValue = VCardProperty.joinValues(parts);

			VCardProperty property_adr = new VCardProperty();
			property_adr.setName(StringDecoder.decode(new byte[] {}));
			property_adr.setDecodedValue(addressValue);
			// parameters
			switch (categoryCodes.lookup(address.getCategory().getValue()))
			{
				case 0x56:
					property_adr.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x57:
					property_adr.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				default:
					property_adr.setParameters(StringDecoder.decode(new byte[] {}));
					break;
			}

			if (address.getPrefered())
			{
				property_adr.setParameters(StringHelper.isNullOrEmpty(property_adr.getParameters())
										   ? StringDecoder.decode(new byte[] {})
										   : StringHelper.concat(new String[] { property_adr.getParameters(), StringDecoder.decode(new byte[] {}) }));
			}

			properties.addItem(property_adr);

			// copy of the address property under another name
			VCardProperty property_label = VCardProperty.copyOf(property_adr);
			property_label.setName(StringDecoder.decode(new byte[] {}));
			properties.addItem(property_label);
		}

		// url
		for (int i = 0; i < contact.getUrls().size(); i++)
		{
			Url contactUrl = contact.getUrls().get_Item(i);

			VCardUrl url = new VCardUrl();
			url.setUrl(contactUrl.getHref());
			switch (categoryCodes.lookup(contactUrl.getCategory().getValue()))
			{
				case 0x56:
					url.setUrlType(1);
					break;

				case 0x57:
					url.setUrlType(2);
					break;
			}

			properties.addItem(url.toProperty());
		}

		// asssociated persons
		for (int i = 0; i < contact.getAssociatedPersons().size(); i++)
		{
			String key = null;
			AssociatedPerson person = contact.getAssociatedPersons().get_Item(i);

			switch (categoryCodes.lookup(person.getCategory().getValue()))
			{
				case 0x62:
					key = StringDecoder.decode(new byte[] {});
					break;

				case 0x68:
					key = StringDecoder.decode(new byte[] {});
					break;

				case 0x69:
					key = StringDecoder.decode(new byte[] {});
					break;

				case 0x6A:
					key = StringDecoder.decode(new byte[] {});
					break;
			}

			if (!StringHelper.isNullOrEmpty(key))
			{
				VCardProperty property = new VCardProperty();
				property.setName(key);
				property.setDecodedValue(person.getName());
				properties.addItem(property);
			}
		}


		// customs events
		for (int i = 0; i < contact.getEvents().size(); i++)
		{
			String key = null;
			CustomerEvent ev = contact.getEvents().get_Item(i);

			switch (categoryCodes.lookup(ev.getCategory().getValue()))
			{
				case 0x73:
					key = StringDecoder.decode(new byte[] {});
					break;

				case 0x74:
					key = StringDecoder.decode(new byte[] {});
					break;
			}

			if (!StringHelper.isNullOrEmpty(key))
			{
				VCardProperty property = new VCardProperty();
				property.setName(key);
				property.setDecodedValue(ev.getDateTime().toString(StringDecoder.decode(new byte[] {})));
				properties.addItem(property);
			}
		}


		// message services
		for (int i = 0; i < contact.getInstantMessengers().size(); i++)
		{
			InstantMessengerAddress messageService = contact.getInstantMessengers().get_Item(i);

			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(messageService.getAddress());

			switch (categoryCodes.lookup(messageService.getCategory().getValue()))
			{
				case 0x75:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x76:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x77:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x78:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x79:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x7A:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x7B:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x7C:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x7D:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x7E:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x7F:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;
			}

			properties.addItem(property);
		}

		return properties;
	}

}
