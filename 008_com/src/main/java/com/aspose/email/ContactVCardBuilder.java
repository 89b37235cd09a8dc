/*
 * Converts a Contact into a VCardEntryCollection in one pass of buildVCard, turning each populated
 * field and each item of the contact's lists into vCard entries. Single-valued text fields become
 * an entry only when non-null and non-empty; the structured name is always written. For list
 * items, categoryCodes maps each item's category value to an integer code, and a switch on that
 * code picks the entry name, parameter list, URL type or extension. buildVCard reads none of the
 * instance fields and returns a new collection on each call.
 */
package com.aspose.email;

import com.aspose.email.internal.fields.FieldValueHandler;
import com.aspose.email.internal.regex.HtmlTagScanner;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;

class ContactVCardBuilder
{
	protected int state;
	private FieldValueHandler fieldValueHandler;
	/**
	 * Lookup from a category value to the integer code that every switch in buildVCard branches
	 * on; a code with no matching case changes nothing, except for postal addresses, whose switch
	 * has a default branch.
	 */
	private static final CategoryMapping categoryCodes;

	// Builds the vCard entries for the given contact.
	protected final VCardEntryCollection buildVCard(Contact contact) {
		VCardEntryCollection properties = new VCardEntryCollection();

		VCardEntry nameProp = new VCardEntry();
		// Name components go in the fixed order surname, given, middle, prefix, suffix, and the
		// entry is built even when every component is empty.
		String[] parts = new String[] { contact.getSurname(), contact.getGivenName(), contact.getMiddleName(), contact.getPrefix(), contact.getSuffix() };
		nameProp.setName("");
		nameProp.setValue(VCardEntry.joinSemicolon(parts));

		// The first single-valued entries are stored with setByName under their entry name, while
		// the entries from the job title onward are appended with addItem.
		properties.setByName(nameProp.getName(), nameProp);

		if (!StringHelper.isNullOrEmpty(contact.getDisplayName())) {
			VCardEntry displayNameProp = new VCardEntry();
			displayNameProp.setName("");
			displayNameProp.setValue(contact.getDisplayName());

			properties.setByName(displayNameProp.getName(), displayNameProp);
		}

		if (!StringHelper.isNullOrEmpty(contact.getNickname())) {
			VCardEntry nickProp = new VCardEntry();
			nickProp.setName(StringDecoder.decode(new byte[]{}));
			nickProp.setValue(contact.getNickname());

			properties.setByName(nickProp.getName(), nickProp);
		}

		if (!StringHelper.isNullOrEmpty(contact.getNotes())) {
			VCardEntry noteProp = new VCardEntry();
			noteProp.setName(StringDecoder.decode(new byte[]{}));
			// Notes pass through StringHelper.convert with the EncodingProvider encoding before
			// being stored, unlike the other text fields, which are set directly from the getter.
			noteProp.setValue(StringHelper.convert(
					contact.getNotes(),
					EncodingProvider.getEncoding(), StringDecoder.decode(new byte[]{})));

			properties.setByName(noteProp.getName(), noteProp);
		}

		// Company and department are combined through a format pattern, then
		// HtmlTagScanner.replaceTags substitutes matches of a second pattern with
		// StringHelper.separator. The emptiness test runs on that final string, so whether the
		// entry is added depends on the replaced result, not on the raw fields.
		String org = StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[] { contact.getCompanyName(), contact.getDepartmentName() });
		org = HtmlTagScanner.replaceTags(org, StringDecoder.decode(new byte[]{}), StringHelper.separator);
		if (!StringHelper.isNullOrEmpty(org)) {
			VCardEntry orgProp = new VCardEntry();
			orgProp.setName(StringDecoder.decode(new byte[]{}));
			orgProp.setValue(org);

			properties.setByName(orgProp.getName(), orgProp);
		}

		if (!StringHelper.isNullOrEmpty(contact.getJobTitle())) {
			VCardEntry titleProp = new VCardEntry();
			titleProp.setName(StringDecoder.decode(new byte[]{}));
			titleProp.setValue(contact.getJobTitle());

			properties.addItem(titleProp);
		}

		// A photo entry is added only when the contact has a photo; its MAPI photo type is derived
		// from the image format.
		if (contact.getPhoto() != null) {
			VCardPhoto photo = new VCardPhoto();
			photo.setPhotoType(
					MapiContactPhoto.toMapiPhotoType(contact.getPhoto().getPhotoImageFormat()));

			photo.setValueLocation(0);
			// Photo bytes are boxed, deep-cloned and converted back to byte[] through
			// ResponseCodeFormatter before being set on the VCardPhoto.
			photo.setData(ResponseCodeFormatter.convertArray(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));

			properties.addItem(photo.toProperty(StringDecoder.decode(new byte[]{})));
		}

		if (!StringHelper.isNullOrEmpty(contact.getHobbies())) {
			VCardEntry hobbiesProp = new VCardEntry();
			hobbiesProp.setName(StringDecoder.decode(new byte[]{}));
			hobbiesProp.setValue(contact.getHobbies());

			properties.addItem(hobbiesProp);
		}

		if (!StringHelper.isNullOrEmpty(contact.getLanguage())) {
			VCardEntry languageProp = new VCardEntry();
			languageProp.setName(StringDecoder.decode(new byte[]{}));
			languageProp.setValue(contact.getLanguage());

			properties.addItem(languageProp);
		}

		if (!StringHelper.isNullOrEmpty(contact.getProfession())) {
			VCardEntry professionProp = new VCardEntry();
			professionProp.setName(StringDecoder.decode(new byte[]{}));
			professionProp.setValue(contact.getProfession());

			properties.addItem(professionProp);
		}

		if (!StringHelper.isNullOrEmpty(contact.getFileAs())) {
			VCardEntry fileasProp = new VCardEntry();
			fileasProp.setName(StringDecoder.decode(new byte[]{}));
			fileasProp.setValue(contact.getFileAs());

			properties.addItem(fileasProp);
		}

		// Every email address becomes an entry regardless of its category; size() is read again on
		// each pass.
		for (int i = 0; i < contact.getEmailAddresses().size(); i++) {
			EmailAddress addr = contact.getEmailAddresses().get_Item(i);
			VCardEntry emailProp = new VCardEntry();
			emailProp.setName(StringDecoder.decode(new byte[]{}));
			emailProp.setValue(addr.getAddress());

			// Codes 86 through 90 each set a parameter list; any other code leaves it unset.
			switch (categoryCodes.getCode(addr.getCategory().getValue())) {
			case 86:
				emailProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 87:
				emailProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 88:
				emailProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 89:
				emailProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 90:
				emailProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			}

			// For a preferred address the one-based position goes to GenderHelper.formatIndex, so
			// the address at i = 2 passes 3. That result and a fixed string are joined either
			// alone or after the existing parameter list.
			if (addr.getPrefered()) {
				emailProp.setParameterList(StringHelper.isNullOrEmpty(emailProp
						.getParameterList()) ? StringHelper.join(new String[] {
						StringDecoder.decode(new byte[]{}), GenderHelper.formatIndex(i + 1) }) : StringHelper
						.join(new String[] { emailProp.getParameterList(),
								StringDecoder.decode(new byte[]{}), GenderHelper.formatIndex(i + 1) }));
			}

			properties.addItem(emailProp);
		}

		for (int i = 0; i < contact.getPhoneNumbers().size(); i++) {
			PhoneNumber num = contact.getPhoneNumbers().get_Item(i);
			// The phone entry name starts from a default that the switch may replace, so setName
			// is held back until after the switch and the preference step.
			String propName = StringDecoder.decode(new byte[]{});
			VCardEntry phoneProp = new VCardEntry();
			phoneProp.setValue(num.getNumber());

			// Codes 86, 87 and 91 through 103 each choose both a name and a parameter list; any
			// other code keeps the default name and no parameter list.
			switch (categoryCodes.getCode(num.getCategory().getValue())) {
			case 86:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 87:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 91:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 92:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 93:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 94:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 95:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 96:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 97:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 98:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 99:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 100:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 101:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 102:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 103:
				propName = StringDecoder.decode(new byte[]{});
				phoneProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			default:
				break;
			}
			// A preferred number gets a fixed string, used alone if no parameter list was set,
			// otherwise joined after the existing one.
			if (num.getPrefered()) {
				phoneProp
						.setParameterList(StringHelper.isNullOrEmpty(phoneProp
								.getParameterList()) ? StringDecoder.decode(new byte[]{}) : StringHelper
						.join(new String[] { phoneProp.getParameterList(), StringDecoder.decode(new byte[]{}) }));
			}

			phoneProp.setName(propName);
			properties.addItem(phoneProp);
		}

		for (int i = 0; i < contact.getPhysicalAddresses().size(); i++) {
			PostalAddress addr = contact.getPhysicalAddresses().get_Item(i);
			// Address components are joined in the order post office box, StringHelper.separator,
			// street, city, state or province, postal code, country, seven values in all.
			String value = VCardEntry.joinSemicolon(new String[] {
					addr.getPostOfficeBox(),
					StringHelper.separator,
					addr.getStreet(),
					addr.getCity(),
					addr.getStateOrProvince(),
					addr.getPostalCode(),
					addr.getCountry() });

			VCardEntry adrProp = new VCardEntry();
			adrProp.setName(StringDecoder.decode(new byte[]{}));
			adrProp.setValue(value);

			// Unlike emails and phones, addresses always receive a parameter list, since the
			// default branch sets one for codes other than 86 and 87.
			switch (categoryCodes.getCode(addr.getCategory().getValue())) {
			case 86:
				adrProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			case 87:
				adrProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			default:
				adrProp.setParameterList(StringDecoder.decode(new byte[]{}));
				break;
			}
			if (addr.getPrefered()) {
				adrProp.setParameterList(StringHelper
						.isNullOrEmpty(adrProp.getParameterList()) ? StringDecoder.decode(new byte[]{})
						: StringHelper.join(new String[] {
								adrProp.getParameterList(), StringDecoder.decode(new byte[]{}) }));
			}

			properties.addItem(adrProp);

			// The label entry copies the address entry after the preference step, so both carry
			// the same value and parameter list and differ only in name; each address therefore
			// adds two entries.
			VCardEntry labelProp = VCardEntry.copy(adrProp);
			labelProp.setName(StringDecoder.decode(new byte[]{}));
			properties.addItem(labelProp);
		}

		for (int i = 0; i < contact.getUrls().size(); i++) {
			Url url = contact.getUrls().get_Item(i);
			VCardUrl vCardUrl = new VCardUrl();
			vCardUrl.setUrl(url.getHref());

			// Code 86 maps to URL type 1 and 87 to type 2; other codes leave the type as VCardUrl
			// had it, and the URL is added in every case.
			switch (categoryCodes.getCode(url.getCategory().getValue())) {
			case 86:
				vCardUrl.setUrlType(1);
				break;
			case 87:
				vCardUrl.setUrlType(2);
				break;
			}

			properties.addItem(vCardUrl.toProperty());
		}

		for (int i = 0; i < contact.getAssociatedPersons().size(); i++) {
			// propName stays null unless the code is 98, 104, 105 or 106, and the emptiness check
			// below then drops that associated person.
			String propName = null;
			AssociatedPerson assocPerson = contact.getAssociatedPersons().get_Item(i);

			switch (categoryCodes.getCode(assocPerson.getCategory().getValue())) {
			case 98:
				propName = StringDecoder.decode(new byte[]{});
				break;
			case 104:
				propName = StringDecoder.decode(new byte[]{});
				break;
			case 105:
				propName = StringDecoder.decode(new byte[]{});
				break;
			case 106:
				propName = StringDecoder.decode(new byte[]{});
				break;
			}
			if (!StringHelper.isNullOrEmpty(propName)) {
				VCardEntry assocPersonProp = new VCardEntry();
				assocPersonProp.setName(propName);
				assocPersonProp.setValue(assocPerson.getName());

				properties.addItem(assocPersonProp);
			}
		}

		for (int i = 0; i < contact.getEvents().size(); i++) {
			String propName = null;
			CustomerEvent evt = contact.getEvents().get_Item(i);

			// Only codes 115 and 116 name an entry; events with any other category produce
			// nothing.
			switch (categoryCodes.getCode(evt.getCategory().getValue())) {
			case 115:
				propName = StringDecoder.decode(new byte[]{});
				break;
			case 116:
				propName = StringDecoder.decode(new byte[]{});
				break;
			}
			if (!StringHelper.isNullOrEmpty(propName)) {
				VCardEntry eventProp = new VCardEntry();
				eventProp.setName(propName);
				// The event date is written through toString with a format pattern, so getDateTime
				// must return non-null for a named event.
				eventProp.setValue(evt.getDateTime().toString(StringDecoder.decode(new byte[]{})));

				properties.addItem(eventProp);
			}
		}

		for (int i = 0; i < contact.getInstantMessengers().size(); i++) {
			InstantMessengerAddress instMsg = contact.getInstantMessengers().get_Item(i);
			VCardEntry instMsgProp = new VCardEntry();
			instMsgProp.setName(StringDecoder.decode(new byte[]{}));
			instMsgProp.setValue(instMsg.getAddress());

			// Codes 117 through 127 each add one extension; other codes leave the entry without
			// one, but it is still added.
			switch (categoryCodes.getCode(instMsg.getCategory().getValue())) {
			case 117:
				instMsgProp.addExtension(StringDecoder.decode(new byte[]{}));
				break;
			case 118:
				instMsgProp.addExtension(StringDecoder.decode(new byte[]{}));
				break;
			case 119:
				instMsgProp.addExtension(StringDecoder.decode(new byte[]{}));
				break;
			case 120:
				instMsgProp.addExtension(StringDecoder.decode(new byte[]{}));
				break;
			case 121:
				instMsgProp.addExtension(StringDecoder.decode(new byte[]{}));
				break;
			case 122:
				instMsgProp.addExtension(StringDecoder.decode(new byte[]{}));
				break;
			case 123:
				instMsgProp.addExtension(StringDecoder.decode(new byte[]{}));
				break;
			case 124:
				instMsgProp.addExtension(StringDecoder.decode(new byte[]{}));
				break;
			case 125:
				instMsgProp.addExtension(StringDecoder.decode(new byte[]{}));
				break;
			case 126:
				instMsgProp.addExtension(StringDecoder.decode(new byte[]{}));
				break;
			case 127:
				instMsgProp.addExtension(StringDecoder.decode(new byte[]{}));
				break;
			}
			properties.addItem(instMsgProp);
		}

		// The collection is created inside this call, so each call hands the caller its own
		// collection.
		return properties;
	}
}
