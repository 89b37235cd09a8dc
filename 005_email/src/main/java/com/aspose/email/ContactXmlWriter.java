/*
 * Turns one Contact into a byte array of markup text. toXmlBytes writes a header line and a
 * contact element line, then calls the section writers in a fixed order, each appending to the
 * same HtmlStringBuilder, and finally writes a closing line. Each writer reads the single contact
 * held by the instance and maps the contact's category values to RelatedTypes constants. It passes
 * user text through WebEncoder.htmlEncode and fills a decoded format string through appendFormat.
 * The static nameTable is shared by writeUrls and writeEvents, which switch on a category value's
 * position in it.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;

/**
 * Each instance serializes exactly one contact. The section writers are package-private and can be
 * called on their own, but only toXmlBytes wraps them in the header and closing lines.
 */
class ContactXmlWriter
{
	/**
	 * Set once by the constructor and read by every writer, so changes made to the contact between
	 * calls show up in later output.
	 */
	private final Contact contact;

	/**
	 * The argument is stored without a null check, so a null contact surfaces as a
	 * NullPointerException in the first writer that reads from it.
	 */
	public ContactXmlWriter(Contact contact)
	{
		this.contact = contact;
	}

	/**
	 * Writes the name group only when at least one of the six name fields is non-empty. When all
	 * six are null or empty nothing at all is appended, not even an empty group.
	 */
	void writeNameFields(HtmlStringBuilder targetWriter)
	{
		if (!(StringHelper.isNullOrEmpty(this.contact.getPrefix()) && StringHelper.isNullOrEmpty(this.contact.getGivenName())
				&& StringHelper.isNullOrEmpty(this.contact.getSurname()) && StringHelper.isNullOrEmpty(this.contact.getMiddleName())
				&& StringHelper.isNullOrEmpty(this.contact.getDisplayName()) && StringHelper.isNullOrEmpty(this.contact.getSuffix())))
		{
			// Opens the group; the call with the same element name after the fields closes it, so
			// both must stay inside the guard to keep the output balanced.
			targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.NAME);
			// Each field is written only if non-empty, in the fixed order prefix, given name,
			// surname, middle name, display name, suffix. For example, a contact with only a
			// surname yields the opening call, one FAMILY_NAME entry and the closing call.
			if (!StringHelper.isNullOrEmpty(this.contact.getPrefix()))
			{
				targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.NAME_PREFIX, WebEncoder.htmlEncode(this.contact.getPrefix()));
			}

			if (!StringHelper.isNullOrEmpty(this.contact.getGivenName()))
			{
				targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.GIVEN_NAME, WebEncoder.htmlEncode(this.contact.getGivenName()));
			}

			if (!StringHelper.isNullOrEmpty(this.contact.getSurname()))
			{
				targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.FAMILY_NAME, WebEncoder.htmlEncode(this.contact.getSurname()));
			}

			if (!StringHelper.isNullOrEmpty(this.contact.getMiddleName()))
			{
				// The middle name is written under ADDITIONAL_NAME, and the display name below
				// under FULL_NAME, so getter names and element names do not pair up word for word.
				targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.ADDITIONAL_NAME, WebEncoder.htmlEncode(this.contact.getMiddleName()));
			}

			if (!StringHelper.isNullOrEmpty(this.contact.getDisplayName()))
			{
				targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.FULL_NAME, WebEncoder.htmlEncode(this.contact.getDisplayName()));
			}

			if (!StringHelper.isNullOrEmpty(this.contact.getSuffix()))
			{
				targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.NAME_SUFFIX, WebEncoder.htmlEncode(this.contact.getSuffix()));
			}

			targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.NAME);
		}
	}

	/**
	 * Follows the same pattern as writeNameFields for four organization fields. The group is
	 * skipped entirely when job title, department, company and profession are all null or empty.
	 */
	void writeOrganization(HtmlStringBuilder targetWriter)
	{
		if (!(StringHelper.isNullOrEmpty(this.contact.getJobTitle()) && StringHelper.isNullOrEmpty(this.contact.getDepartmentName())
				&& StringHelper.isNullOrEmpty(this.contact.getCompanyName()) && StringHelper.isNullOrEmpty(this.contact.getProfession())))
		{
			// The opening call also passes RelatedTypes.GD.OTHER as an extra argument, so every
			// written organization carries that one fixed type. The closing call passes only the
			// element name.
			targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.ORGANIZATION, RelatedTypes.GD.OTHER);
			if (!StringHelper.isNullOrEmpty(this.contact.getJobTitle()))
			{
				targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.JOB_TITLE, WebEncoder.htmlEncode(this.contact.getJobTitle()));
			}

			if (!StringHelper.isNullOrEmpty(this.contact.getDepartmentName()))
			{
				targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.DEPARTMENT, WebEncoder.htmlEncode(this.contact.getDepartmentName()));
			}

			if (!StringHelper.isNullOrEmpty(this.contact.getCompanyName()))
			{
				targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.COMPANY_NAME, WebEncoder.htmlEncode(this.contact.getCompanyName()));
			}

			if (!StringHelper.isNullOrEmpty(this.contact.getProfession()))
			{
				targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.PROFESSION, WebEncoder.htmlEncode(this.contact.getProfession()));
			}

			targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.ORGANIZATION);
		}
	}

	/**
	 * Unlike the other writers, this one checks targetWriter for null first. It writes the notes
	 * entry unconditionally, even when the notes text is null or empty; only the getGoogleId part
	 * is optional.
	 */
	void writeNotes(HtmlStringBuilder targetWriter)
	{
		Guard.requireNonNull(targetWriter, "");
		targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.NOTES, WebEncoder.htmlEncode(this.contact.getNotes()));
		// getId() is dereferenced without a check, so the contact must carry a non-null id object
		// here.
		String googleId = this.contact.getId().getGoogleId();
		if (!StringHelper.isNullOrEmpty(googleId))
		{
			// The id text goes through one replacement of a decoded substring and is then written
			// with an empty string as the first format argument.
			String googleIdValue = StringHelper.replace(googleId, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
			targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), "", googleIdValue);
		}

	}

	/**
	 * Emits one entry per email address with no skipping, so a collection of n addresses yields n
	 * entries.
	 */
	void writeEmails(HtmlStringBuilder targetWriter)
	{
		for (EmailAddress address : this.contact.getEmailAddresses())
		{
			// default type
			String type = RelatedTypes.GD.OTHER;
			// Only the work and home categories are mapped; every other category keeps the OTHER
			// default.
			if (EmailAddressCategory.op_Equality(address.getCategory(), EmailAddressCategory.getWork()))
			{
				type = RelatedTypes.GD.WORK;
			}
			else if (EmailAddressCategory.op_Equality(address.getCategory(), EmailAddressCategory.getHome()))
			{
				type = RelatedTypes.GD.HOME;
			}

			// The label argument is the empty string for every address written here.
			String label = "";
			// When the display name is null or empty, the whole display-name fragment is replaced
			// by an empty string rather than being written with an empty value.
			String displayNameValue = StringHelper.isNullOrEmpty(address.getDisplayName()) ? ""
					: StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ConfigKeys.DISPLAY_NAME_ATTRIBUTE, WebEncoder.htmlEncode(address.getDisplayName())});
			targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), type, label, WebEncoder.htmlEncode(address.getAddress()), displayNameValue);
		}
	}

	/**
	 * Builds each postal address in its own scratch builder. It copies the result into
	 * targetWriter only if at least one of the seven fields was written, so an address with all
	 * fields empty leaves no trace in the output.
	 */
	void writeAddresses(HtmlStringBuilder targetWriter)
	{
		for (PostalAddress address : this.contact.getPhysicalAddresses())
		{
			HtmlStringBuilder addressBuilder = new HtmlStringBuilder();
			// default type
			String type = RelatedTypes.GD.OTHER;
			if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getWork()))
			{
				type = RelatedTypes.GD.WORK;
			}
			else if (PostalAddressCategory.op_Equality(address.getCategory(), PostalAddressCategory.getHome()))
			{
				type = RelatedTypes.GD.HOME;
			}

			addressBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.POSTAL_ADDRESS, type, "");
			// Set by any non-empty field. For example, an address with only city "Oslo" and postal
			// code "0150" gives hasFields true, and the builder holds the opening call, a CITY
			// entry, a POSTAL_CODE entry and the closing call.
			boolean hasFields = false;
			if (!StringHelper.isNullOrEmpty(address.getAddress()))
			{
				addressBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.ADDRESS, WebEncoder.htmlEncode(address.getAddress()));
				hasFields = true;
			}

			if (!StringHelper.isNullOrEmpty(address.getStreet()))
			{
				addressBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.STREET, WebEncoder.htmlEncode(address.getStreet()));
				hasFields = true;
			}

			if (!StringHelper.isNullOrEmpty(address.getPostOfficeBox()))
			{
				addressBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.PO_BOX, WebEncoder.htmlEncode(address.getPostOfficeBox()));
				hasFields = true;
			}

			if (!StringHelper.isNullOrEmpty(address.getCity()))
			{
				addressBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.CITY, WebEncoder.htmlEncode(address.getCity()));
				hasFields = true;
			}

			if (!StringHelper.isNullOrEmpty(address.getStateOrProvince()))
			{
				addressBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.STATE_OR_PROVINCE, WebEncoder.htmlEncode(address.getStateOrProvince()));
				hasFields = true;
			}

			if (!StringHelper.isNullOrEmpty(address.getPostalCode()))
			{
				addressBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.POSTAL_CODE, WebEncoder.htmlEncode(address.getPostalCode()));
				hasFields = true;
			}

			if (!StringHelper.isNullOrEmpty(address.getCountry()))
			{
				addressBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.COUNTRY, WebEncoder.htmlEncode(address.getCountry()));
				hasFields = true;
			}

			// The closing call runs for every address before the hasFields check, so the scratch
			// builder is always balanced; it is simply discarded when no field was written.
			addressBuilder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.POSTAL_ADDRESS);
			if (hasFields)
			{
				targetWriter.append(addressBuilder.toString());
			}
		}
	}

	/**
	 * Maps each phone's category through a chain of equality checks in which the first match wins.
	 * A category that matches none keeps OTHER.
	 */
	void writePhones(HtmlStringBuilder targetWriter)
	{
		for (PhoneNumber phone : this.contact.getPhoneNumbers())
		{
			// default type
			String type = RelatedTypes.GD.OTHER;
			if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getFax()))
			{
				type = RelatedTypes.GD.OTHER_FAX;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getWorkFax()))
			{
				type = RelatedTypes.GD.WORK_FAX;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getHomeFax()))
			{
				type = RelatedTypes.GD.HOME_FAX;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getAssistant()))
			{
				type = RelatedTypes.GD.ASSISTANT;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCallback()))
			{
				type = RelatedTypes.GD.CALLBACK;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCar()))
			{
				type = RelatedTypes.GD.CAR;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCompany()))
			{
				type = RelatedTypes.GD.COMPANY_MAIN;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getCustom()))
			{
				// Custom is the one category whose result also depends on the preferred flag: a
				// preferred custom number becomes MAIN, and any other becomes OTHER.
				type = phone.getPrefered() ? RelatedTypes.GD.MAIN : RelatedTypes.GD.OTHER;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getHome()))
			{
				type = RelatedTypes.GD.HOME;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getIsdn()))
			{
				type = RelatedTypes.GD.ISDN;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getMobile()))
			{
				type = RelatedTypes.GD.MOBILE;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getPager()))
			{
				type = RelatedTypes.GD.PAGER;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getRadio()))
			{
				// Radio has no constant of its own here and falls back to OTHER, the same as an
				// unmatched category.
				type = RelatedTypes.GD.OTHER;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getTelex()))
			{
				type = RelatedTypes.GD.TELEX;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getTtyTdd()))
			{
				type = RelatedTypes.GD.TTY_TDD;
			}
			else if (PhoneNumberCategory.op_Equality(phone.getCategory(), PhoneNumberCategory.getWork()))
			{
				type = RelatedTypes.GD.WORK;
			}

			String label = "";
			// A phone is written only when both the type and the number are non-empty, so a phone
			// with a null or empty number is dropped without output.
			if (!(StringHelper.isNullOrEmpty(type) || StringHelper.isNullOrEmpty(phone.getNumber())))
			{
				targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.PHONE_NUMBER, type, label, WebEncoder.htmlEncode(phone.getNumber()));
			}
		}
	}

	/**
	 * Looks up each URL's category value in nameTable and lets its position pick the type.
	 * Positions 0 to 6 are mapped, and any other result leaves GContact.OTHER.
	 */
	void writeUrls(HtmlStringBuilder writer)
	{
		for (Url url : this.contact.getUrls())
		{
			String type = RelatedTypes.GContact.OTHER;
			// getValue() is called directly on the category, so every URL must have a non-null
			// category; writeEvents relies on the same for events.
			String tempVar = url.getCategory().getValue();
			switch (nameTable.indexOf(tempVar))
			{
				case 0:
					type = RelatedTypes.GContact.BLOG;
					break;
				case 1:
					type = RelatedTypes.GContact.OTHER;
					break;
				case 2:
					type = RelatedTypes.GContact.FTP;
					break;
				case 3:
					type = RelatedTypes.GContact.HOME;
					break;
				case 4:
					type = RelatedTypes.GContact.WORK;
					break;
				case 5:
					type = RelatedTypes.GContact.HOME_PAGE;
					break;
				case 6:
					type = RelatedTypes.GContact.PROFILE;
					break;
			}
			// Every URL produces exactly one entry, with its href html-encoded and the chosen type
			// passed as is.
			writer.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.URL, type, WebEncoder.htmlEncode(url.getHref()));
		}
	}

	/**
	 * Uses the same nameTable as writeUrls but writes only for positions 1, 7 and 8. An event
	 * whose category value sits anywhere else in the table, or outside it, is skipped with no
	 * output.
	 */
	void writeEvents(HtmlStringBuilder targetWriter)
	{
		for (CustomerEvent customerEvent : this.contact.getEvents())
		{
			String tempVar = customerEvent.getCategory().getValue();
			switch (nameTable.indexOf(tempVar))
			{
				// Positions 1 and 7 both produce an EVENT entry with the event's date and time;
				// position 8 produces a SPECIAL_EVENT entry instead.
				case 1:
					targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.EVENT, customerEvent.getDateTime().Clone());
					break;
				case 7:
					targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.EVENT, customerEvent.getDateTime().Clone());
					break;
				case 8:
					targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.SPECIAL_EVENT, customerEvent.getDateTime().Clone());
					break;
			}
		}
	}

	/**
	 * Writes one entry per messenger; a protocol fragment is built only for the eight listed
	 * categories.
	 */
	void writeInstantMessengers(HtmlStringBuilder targetWriter)
	{
		for (InstantMessengerAddress messenger : this.contact.getInstantMessengers())
		{
			// Stays empty for an unmatched category, so the entry is still written, with the
			// encoded address but without a protocol fragment.
			String protName = "";
			if (InstantMessengerCategory.op_Equality(messenger.getCategory(), InstantMessengerCategory.getAIM()))
			{
				// The fragment is a decoded prefix, the protocol constant, then a closing quote
				// and a space, so it can be inserted directly ahead of the next part of the entry.
				protName = StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), ImProtocolPrefixes.AIM, "' "});
			}
			else if (InstantMessengerCategory.op_Equality(messenger.getCategory(), InstantMessengerCategory.getGoogleTalk()))
			{
				protName = StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), ImProtocolPrefixes.GOOGLE_TALK, "' "});
			}
			else if (InstantMessengerCategory.op_Equality(messenger.getCategory(), InstantMessengerCategory.getICQ()))
			{
				protName = StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), ImProtocolPrefixes.ICQ, "' "});
			}
			else if (InstantMessengerCategory.op_Equality(messenger.getCategory(), InstantMessengerCategory.getJabber()))
			{
				protName = StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), ImProtocolPrefixes.JABBER, "' "});
			}
			else if (InstantMessengerCategory.op_Equality(messenger.getCategory(), InstantMessengerCategory.getMSN()))
			{
				protName = StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), ImProtocolPrefixes.MSN, "' "});
			}
			else if (InstantMessengerCategory.op_Equality(messenger.getCategory(), InstantMessengerCategory.getQQ()))
			{
				protName = StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), ImProtocolPrefixes.QQ, "' "});
			}
			else if (InstantMessengerCategory.op_Equality(messenger.getCategory(), InstantMessengerCategory.getSkype()))
			{
				protName = StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), ImProtocolPrefixes.SKYPE, "' "});
			}
			else if (InstantMessengerCategory.op_Equality(messenger.getCategory(), InstantMessengerCategory.getYahoo()))
			{
				protName = StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), ImProtocolPrefixes.YAHOO, "' "});
			}

			targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.INSTANT_MESSENGER, protName, WebEncoder.htmlEncode(messenger.getAddress()));
		}
	}

	/**
	 * Maps each associated person's category to a GContact relation constant, wraps it the same
	 * way as the messenger protocol fragment, and writes one entry per person.
	 */
	void writeRelations(HtmlStringBuilder targetWriter)
	{
		for (AssociatedPerson associatedPerson : this.contact.getAssociatedPersons())
		{
			// Starts as null rather than with a default, so a person with an unmatched category
			// reaches appendFormat with a null type argument.
			String type = null;
			if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getAssistant()))
			{
				type = RelatedTypes.GContact.ASSISTANT;
			}
			else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getBrother()))
			{
				type = RelatedTypes.GContact.BROTHER;
			}
			else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getChild()))
			{
				type = RelatedTypes.GContact.CHILD;
			}
			else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getDomesticPartner()))
			{
				type = RelatedTypes.GContact.DOMESTIC_PARTNER;
			}
			else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getFather()))
			{
				type = RelatedTypes.GContact.FATHER;
			}
			else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getFriend()))
			{
				type = RelatedTypes.GContact.FRIEND;
			}
			else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getManager()))
			{
				type = RelatedTypes.GContact.MANAGER;
			}
			else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getMother()))
			{
				type = RelatedTypes.GContact.MOTHER;
			}
			else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getParent()))
			{
				type = RelatedTypes.GContact.PARENT;
			}
			else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getPartner()))
			{
				type = RelatedTypes.GContact.PARTNER;
			}
			else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getReferredBy()))
			{
				type = RelatedTypes.GContact.REFERRED_BY;
			}
			else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getRelative()))
			{
				type = RelatedTypes.GContact.RELATIVE;
			}
			else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getSister()))
			{
				type = RelatedTypes.GContact.SISTER;
			}
			else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getSpouse()))
			{
				type = RelatedTypes.GContact.SPOUSE;
			}

			// Wrapping happens only for a matched type, so the prefix and the quote-and-space
			// suffix are never joined around a null.
			if (type != null)
			{
				type = StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), type, "' "});
			}

			targetWriter.appendFormat(ResourceStringDecoder.decode(new byte[]{}), ElementNames2.RELATION, type, WebEncoder.htmlEncode(associatedPerson.getName()));
		}
	}

	/**
	 * Assembles the full text in a fresh builder: the header line, the contact element line, the
	 * ten section writers in a fixed order, then the closing line. The text is then turned into
	 * bytes through AsciiEncoder.
	 */
	public byte[] toXmlBytes()
	{
		// HeaderField.of is given the getGoogleId value. When it returns null or its value is
		// null, g_id stays null and the header is written without the id fragment.
		HeaderField hf = HeaderField.of(this.contact.getId().getGoogleId());
		String g_id = hf != null && hf.getValue() != null ? WebEncoder.htmlEncode(hf.getValue()) : null;

		// XMLTag - Header
		HtmlStringBuilder contactBuilder = new HtmlStringBuilder();
		// The header line is built by one concatenation ending in a literal ">", with the
		// formatted id fragment placed just before the last decoded piece.
		contactBuilder
				.appendLine(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
						ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), (g_id == null) ? ""
						: StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{g_id}), ResourceStringDecoder.decode(new byte[]{}), ">"}));

		// XMLTag - Contact element
		contactBuilder.appendLine(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
				ResourceStringDecoder.decode(new byte[]{}), "/>"}));

		// Names
		writeNameFields(contactBuilder);
		// Organisation
		writeOrganization(contactBuilder);
		// Notes
		writeNotes(contactBuilder);
		// emails
		writeEmails(contactBuilder);
		// addresses
		writeAddresses(contactBuilder);
		// Phones
		writePhones(contactBuilder);
		// urls
		writeUrls(contactBuilder);
		// events
		writeEvents(contactBuilder);
		// instant messengers
		writeInstantMessengers(contactBuilder);
		// associated persons
		writeRelations(contactBuilder);
		// gContact: Contact Tag end
		contactBuilder.appendLine(ResourceStringDecoder.decode(new byte[]{}));
		// Nothing is cached; each call rebuilds the text from the contact's state at that moment.
		return AsciiEncoder.getInstance().getBytes(contactBuilder.toString());
	}

	/**
	 * Shared lookup table of nine decoded category values. writeUrls reads positions 0 to 6 and
	 * writeEvents reads positions 1, 7 and 8, so reordering or inserting entries changes both
	 * mappings at once. Because it is static, it is built at class initialization before any
	 * instance method can use it, even though it is declared last.
	 */
	private static final CategoryMapper nameTable = new CategoryMapper(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}),
			ResourceStringDecoder.decode(new byte[]{}));
}
