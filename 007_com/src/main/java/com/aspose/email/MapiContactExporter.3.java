package com.aspose.email;

import com.aspose.email.internal.mapping.ContactContext;
import com.aspose.email.internal.runtime.IntConverter;
import com.aspose.email.internal.runtime.Locales;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class MapiContactExporter {
	protected int kind;

	private ContactContext contactMapper;

	// Maps category names to the numeric codes used in the switches below
	private static final KeywordLookup categoryCodes;

	protected final VCardPropertyList toVCard(Contact mapiContact) {
		VCardPropertyList result = new VCardPropertyList();

		VCardProperty p = new VCardProperty();
		String[] item = { mapiContact.getSurname(), mapiContact.getGivenName(),
				mapiContact.getMiddleName(), mapiContact.getPrefix(),
				mapiContact.getSuffix() };
		p.setName("");
		p.setDecodedValue(VCardProperty.joinValues(item));
		result.setByName(p.getName(), p);

		if (!StringExtensions.isNullOrEmpty(mapiContact.getDisplayName())) {
			p = new VCardProperty();
			p.setName("");
			p.setDecodedValue(mapiContact.getDisplayName());
			result.setByName(p.getName(), p);
		}

		if (!StringExtensions.isNullOrEmpty(mapiContact.getNickname())) {
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(mapiContact.getNickname());
			result.setByName(p.getName(), p);
		}

		if (!StringExtensions.isNullOrEmpty(mapiContact.getNotes())) {
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(StringExtensions.replace(mapiContact.getNotes(),
					Locales.getNewLine(),
					DecoderMapping.decode(new byte[]{})));
			result.setByName(p.getName(), p);
		}

		String organization = StringExtensions.format(DecoderMapping.decode(new byte[]{}),
				new Object[] { mapiContact.getCompanyName(), mapiContact.getDepartmentName() });
		organization = StringHelper.replace(organization, DecoderMapping.decode(new byte[]{}), StringExtensions.EMPTY);
		if (!StringExtensions.isNullOrEmpty(organization)) {
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(organization);
			result.setByName(p.getName(), p);
		}

		if (!StringExtensions.isNullOrEmpty(mapiContact.getJobTitle())) {
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(mapiContact.getJobTitle());
			result.addItem(p);
		}

		if (mapiContact.getPhoto() != null) {
			VCardPhoto photo = new VCardPhoto();
			photo.setPhotoType(MapiContactPhoto.toMapiFormat(mapiContact
					.getPhoto().getPhotoImageFormat()));
			photo.setValueLocation(0);
			photo.setData((byte[]) ResponseCodeFormatter.castTo(
					Array.boxing(mapiContact.getPhoto().getData()).deepClone(), byte[].class));
			result.addItem(photo.createProperty(DecoderMapping.decode(new byte[]{})));
		}

		if (!StringExtensions.isNullOrEmpty(mapiContact.getHobbies())) {

			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(mapiContact.getHobbies());
			result.addItem(p);
		}

		if (!StringExtensions.isNullOrEmpty(mapiContact.getLanguage())) {
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(mapiContact.getLanguage());
			result.addItem(p);
		}

		if (!StringExtensions.isNullOrEmpty(mapiContact.getProfession())) {

			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(mapiContact.getProfession());
			result.addItem(p);
		}

		if (!StringExtensions.isNullOrEmpty(mapiContact.getFileAs())) {

			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(mapiContact.getFileAs());
			result.addItem(p);
		}

		for (int i = 0; i < mapiContact.getEmailAddresses().size(); i++) {
			EmailAddress emailAddress = mapiContact
					.getEmailAddresses().get_Item(i);
			List<String> parameters = new List<String>();
			switch (categoryCodes.getCode(emailAddress.getCategory().getValue())) {
			case 86:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 87:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 88:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 89:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 90:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			default:
				break;
			}
			if ((emailAddress.getPrefered()))
				parameters.addItem(StringExtensions.concat(new String[] { DecoderMapping.decode(new byte[]{}),
						IntConverter.toDecimalString(i + 1) }));

			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setValues(parameters.toArray(new String[0]));
			p.setDecodedValue(emailAddress.getAddress());
			result.addItem(p);
		}

		for (int i = 0; i < mapiContact.getPhoneNumbers().size(); i++) {
			PhoneNumber phone = mapiContact.getPhoneNumbers()
					.get_Item(i);
			List<String> parameters = new List<String>();
			String telName = DecoderMapping.decode(new byte[]{});

			switch (categoryCodes.getCode(phone.getCategory().getValue())) {
			case 86:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 87:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 91:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 92:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 93:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 94:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 95:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 96:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 97:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 98:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 99:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 100:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 101:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 102:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 103:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			default:
				break;
			}

			if ((phone.getPrefered())) {
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
			}
			p = new VCardProperty();
			p.setName(telName);
			p.setValues(parameters.toArray(new String[0]));
			p.setDecodedValue(phone.getNumber());
			result.addItem(p);
		}

		for (int i = 0; i < mapiContact.getPhysicalAddresses().size(); i++) {
			PostalAddress address = mapiContact
					.getPhysicalAddresses().get_Item(i);
			String addressValue = VCardProperty
					.joinValues(new String[] { address.getPostOfficeBox(),
							StringExtensions.EMPTY, address.getStreet(),
							address.getCity(), address.getStateOrProvince(),
							address.getPostalCode(), address.getCountry() });

			List<String> parameters = new List<String>();
			switch (categoryCodes.getCode(address.getCategory().getValue())) {
			case 86:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 87:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			default:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			}

			if ((address.getPrefered())) {
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
			}
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(addressValue);
			p.setValues(parameters.toArray(new String[0]));
			result.addItem(p);

			// The same address is added once more under a second property name
			p = VCardProperty.copyOf(p);
			p.setName(DecoderMapping.decode(new byte[]{}));
			result.addItem(p);
		}

		for (int i = 0; i < mapiContact.getUrls().size(); i++) {
			Url wp = mapiContact.getUrls().get_Item(i);
			List<String> parameters = new List<String>();
			switch (categoryCodes.getCode(wp.getCategory().getValue())) {
			case 86:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 87:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			default:
				break;
			}
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setValues(parameters.toArray(new String[0]));
			p.setDecodedValue(wp.getHref());
			result.addItem(p);
		}

		for (int i = 0; i < mapiContact.getAssociatedPersons().size(); i++) {
			String apName = null;
			AssociatedPerson ap = mapiContact
					.getAssociatedPersons().get_Item(i);
			switch (categoryCodes.getCode(ap.getCategory().getValue())) {
			case 98:
				apName = DecoderMapping.decode(new byte[]{});
				break;
			case 104:
				apName = DecoderMapping.decode(new byte[]{});
				break;
			case 105:
				apName = DecoderMapping.decode(new byte[]{});
				break;
			case 106:
				apName = DecoderMapping.decode(new byte[]{});
				break;
			default:
				break;
			}
			if (!StringExtensions.isNullOrEmpty(apName)) {
				p = new VCardProperty();
				p.setName(apName);
				p.setDecodedValue(ap.getName());
				result.addItem(p);
			}
		}

		for (int i = 0; i < mapiContact.getEvents().size(); i++) {
			String ceName = null;
			CustomerEvent ce = mapiContact.getEvents().get_Item(
					i);
			switch (categoryCodes.getCode(ce.getCategory().getValue())) {
			case 115:
				ceName = DecoderMapping.decode(new byte[]{});
				break;
			case 116:
				ceName = DecoderMapping.decode(new byte[]{});
				break;
			default:
				break;
			}
			if (!StringExtensions.isNullOrEmpty(ceName)) {
				p = new VCardProperty();
				p.setName(ceName);
				p.setDecodedValue(ce.getDateTime().toString(
						DecoderMapping.decode(new byte[]{})));
				result.addItem(p);
			}
		}

		for (int i = 0; i < mapiContact.getInstantMessengers().size(); i++) {
			InstantMessengerAddress ima = mapiContact
					.getInstantMessengers().get_Item(i);
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(ima.getAddress());
			List<String> values = new List<String>();

			switch (categoryCodes.getCode(ima.getCategory()
					.getValue())) {
			case 117:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 118:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 119:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 120:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 121:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 122:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 123:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 124:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 125:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 126:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 127:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			default:
				break;
			}
			p.setValues(values.toArray(new String[0]));
			result.addItem(p);
		}
		return result;
	}
}
