/*
 * Serializes one contact into an XML document and returns it as encoded bytes. toBytes creates a
 * single ItemTarget buffer, writes the opening lines, then calls the section writers in a fixed
 * order, each appending fragments for one kind of contact data, and finally writes a closing line
 * and encodes the text. Every writer reads from the same contact field and passes each text value
 * through escapeXml before it goes into a format string. Most sections are left out or skipped per
 * item when their source values are null or empty, so the output holds only populated data.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;

/**
 * The section writers only append fragments to the target they are given; toBytes supplies the
 * surrounding lines, so calling a writer alone yields a partial document.
 */
class ContactXmlWriter 
{
	/**
	 * Set once in the constructor and never reassigned; it is not null-checked there, so a null
	 * contact fails with a NullPointerException at the first getter call in any writer.
	 */
	private final Contact contact;
	// Maps category names to the case indices used by the switches below.
	private static final KeywordLookup categoryMap =
			new KeywordLookup(StringDecoder.decode(new byte[] {}),
StringDecoder.decode(new byte[] {}),
StringDecoder.decode(new byte[] {}),
StringDecoder.decode(new byte[] {}),
StringDecoder.decode(new byte[] {}),
StringDecoder.decode(new byte[] {}),
StringDecoder.decode(new byte[] {}),
StringDecoder.decode(new byte[] {}),
StringDecoder.decode(new byte[] {}));

	public ContactXmlWriter(Contact contact) 
	{
		this.contact = contact;
	}

	/**
	 * Builds a new string, replacing each of the five XML-special characters with its entity and
	 * copying every other character unchanged; for example "a<b & 'c'" becomes "a&lt;b &amp;
	 * &apos;c&apos;". A null input returns null, so callers may pass null straight into a format
	 * call. The builder starts at the input length and grows as entities lengthen the text.
	 */
	private static String escapeXml(String value)
	{
		if (value == null)
		{
			return null;
		}

		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c); break;
			}
		}
		return sb.toString();
	}

	void writeName(ItemTarget target) 
	{
		// When all six name parts are null or empty the whole name element is omitted, so no empty
		// wrapper is written.
		if (StringHelper.isNullOrEmpty(this.contact.getPrefix()) && StringHelper.isNullOrEmpty(this.contact.getGivenName()) && StringHelper.isNullOrEmpty(this.contact.getSurname()) && StringHelper.isNullOrEmpty(this.contact.getMiddleName()) && StringHelper.isNullOrEmpty(this.contact.getDisplayName()) && StringHelper.isNullOrEmpty(this.contact.getSuffix()))
		{
			return;
		}

		// Opens the name element; the same tag constant closes it at the end of the method, so the
		// children below always sit between the two.
		target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.NAME);
		// Each part is written only when non-empty, in the fixed order prefix, given name,
		// surname, middle name, display name, suffix; a contact with only a given name and surname
		// gets exactly two child elements.
		if (!StringHelper.isNullOrEmpty(this.contact.getPrefix()))
		{
			target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.NAME_PREFIX,escapeXml(this.contact.getPrefix()));
		}

		if (!StringHelper.isNullOrEmpty(this.contact.getGivenName()))
		{
			target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.GIVEN_NAME,escapeXml(this.contact.getGivenName()));
		}

		if (!StringHelper.isNullOrEmpty(this.contact.getSurname()))
		{
			target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.SURNAME,escapeXml(this.contact.getSurname()));
		}

		if (!StringHelper.isNullOrEmpty(this.contact.getMiddleName()))
		{
			target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.MIDDLE_NAME,escapeXml(this.contact.getMiddleName()));
		}

		if (!StringHelper.isNullOrEmpty(this.contact.getDisplayName()))
		{
			target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.DISPLAY_NAME,escapeXml(this.contact.getDisplayName()));
		}

		if (!StringHelper.isNullOrEmpty(this.contact.getSuffix()))
		{
			target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.NAME_SUFFIX,escapeXml(this.contact.getSuffix()));
		}

		target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.NAME);
	}

	void writeOrganization(ItemTarget target) 
	{
		// Same pattern as writeName: the element is skipped when job title, department, company
		// and profession are all null or empty.
		if (StringHelper.isNullOrEmpty(this.contact.getJobTitle()) && StringHelper.isNullOrEmpty(this.contact.getDepartmentName()) && StringHelper.isNullOrEmpty(this.contact.getCompanyName()) && StringHelper.isNullOrEmpty(this.contact.getProfession()))
		{
			return;
		}

		// The opening element always carries RelatedTypes$GD.OTHER as its relation argument,
		// whatever the contact data holds.
		target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.ORGANIZATION, RelatedTypes$GD.OTHER);
		if (!StringHelper.isNullOrEmpty(this.contact.getJobTitle()))
		{
			target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.JOB_TITLE,escapeXml(this.contact.getJobTitle()));
		}

		if (!StringHelper.isNullOrEmpty(this.contact.getDepartmentName()))
		{
			target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.DEPARTMENT,escapeXml(this.contact.getDepartmentName()));
		}

		if (!StringHelper.isNullOrEmpty(this.contact.getCompanyName()))
		{
			target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.COMPANY_NAME,escapeXml(this.contact.getCompanyName()));
		}

		if (!StringHelper.isNullOrEmpty(this.contact.getProfession()))
		{
			target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.PROFESSION,escapeXml(this.contact.getProfession()));
		}

		target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.ORGANIZATION);
	}

	void writeNotesAndId(ItemTarget target) 
	{
		// The target is the only argument checked here; the contact and its id are used without a
		// check.
		Checks.checkNotNull(target, "");
		// Unlike the other sections, notes are written with no emptiness test; a null note reaches
		// the format call as null through escapeXml.
		target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.NOTES,escapeXml(this.contact.getNotes()));

		String googleId;
		// The id is read and tested in one step; the element is written only when the id string is
		// non-empty, and getId() itself must not return null.
		if (!StringHelper.isNullOrEmpty(googleId = this.contact.getId().getGoogleId()))
		{
			// One substring of the id is replaced by another before escaping, so the written value
			// can differ from the stored id.
			String entityId = StringHelper.replace(googleId,StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}));
			target.appendFormat(StringDecoder.decode(new byte[] {}),"",escapeXml(entityId));
		}
	}

	void writeEmails(ItemTarget target) 
	{
		// Every email address produces exactly one element; nothing is skipped, even when the
		// address is empty.
		for (EmailAddress emailAddress : (Iterable<EmailAddress>) this.contact.getEmailAddresses())
		{
			// The relation defaults to OTHER; only the work and home categories change it, so any
			// other or custom category is written as OTHER.
			String rel = RelatedTypes$GD.OTHER;
			if (com.aspose.email.EmailAddressCategory.op_Equality(emailAddress.getCategory(), com.aspose.email.EmailAddressCategory.getWork()))
			{
				rel = RelatedTypes$GD.WORK;
			}
			else if (com.aspose.email.EmailAddressCategory.op_Equality(emailAddress.getCategory(), com.aspose.email.EmailAddressCategory.getHome()))
			{
				rel = RelatedTypes$GD.HOME;
			}

			String label = "";
			// The display-name attribute fragment is built only when a display name exists, with
			// the name escaped; otherwise an empty string fills that format slot so no attribute
			// appears.
			String displayName = StringHelper.isNullOrEmpty(emailAddress.getDisplayName()) ? "" : StringHelper.format(StringDecoder.decode(new byte[] {}),new Object[] {XmlAttributeNames.DISPLAY_NAME,escapeXml(emailAddress.getDisplayName())});
			// The label slot is always filled with an empty string here.
			target.appendFormat(StringDecoder.decode(new byte[] {}),rel,label,escapeXml(emailAddress.getAddress()),displayName);
		}
	}

	void writePostalAddresses(ItemTarget target) 
	{
		for (PostalAddress pa : (Iterable<PostalAddress>) this.contact.getPhysicalAddresses())
		{
			// Each address is built in its own buffer so it can be dropped if no field is filled;
			// writing straight to target would leave an empty address element behind.
			ItemTarget sbAddress = new ItemTarget();
			// The relation mapping mirrors writeEmails: work and home are mapped, everything else
			// becomes OTHER.
			String rel = RelatedTypes$GD.OTHER;
			if (PostalAddressCategory.op_Equality(pa.getCategory(), PostalAddressCategory.getWork()))
			{
				rel = RelatedTypes$GD.WORK;
			}
			else if (PostalAddressCategory.op_Equality(pa.getCategory(), PostalAddressCategory.getHome()))
			{
				rel = RelatedTypes$GD.HOME;
			}

			sbAddress.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.POSTAL_ADDRESS,rel,"");
			// Becomes true as soon as any of the seven fields below is written; it alone decides
			// whether this address reaches the target.
			boolean appended = false;

			if (!StringHelper.isNullOrEmpty(pa.getAddress()))
			{
				sbAddress.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.FORMATTED_ADDRESS,escapeXml(pa.getAddress()));
				appended = true;
			}

			if (!StringHelper.isNullOrEmpty(pa.getStreet()))
			{
				sbAddress.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.STREET,escapeXml(pa.getStreet()));
				appended = true;
			}

			if (!StringHelper.isNullOrEmpty(pa.getPostOfficeBox()))
			{
				sbAddress.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.PO_BOX,escapeXml(pa.getPostOfficeBox()));
				appended = true;
			}

			if (!StringHelper.isNullOrEmpty(pa.getCity()))
			{
				sbAddress.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.CITY,escapeXml(pa.getCity()));
				appended = true;
			}

			if (!StringHelper.isNullOrEmpty(pa.getStateOrProvince()))
			{
				sbAddress.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.REGION,escapeXml(pa.getStateOrProvince()));
				appended = true;
			}

			if (!StringHelper.isNullOrEmpty(pa.getPostalCode()))
			{
				sbAddress.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.POSTAL_CODE,escapeXml(pa.getPostalCode()));
				appended = true;
			}

			if (!StringHelper.isNullOrEmpty(pa.getCountry()))
			{
				sbAddress.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.COUNTRY,escapeXml(pa.getCountry()));
				appended = true;
			}

			// The closing tag goes into the local buffer unconditionally; it is copied together
			// with the opening tag only when appended is true.
			sbAddress.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.POSTAL_ADDRESS);
			// Addresses without any filled field are skipped.
			if (appended)
			{
				target.append(sbAddress.toString());
			}
		}
	}

	void writePhoneNumbers(ItemTarget target) 
	{
		for (PhoneNumber phoneNumber : (Iterable<PhoneNumber>) this.contact.getPhoneNumbers())
		{
			// The chain tests categories in order and the first match wins; Radio and any
			// unmatched category both end as OTHER, and Custom becomes MAIN when the number is
			// marked preferred, otherwise OTHER.
			String relation = RelatedTypes$GD.OTHER;
			if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getFax()))
				relation = RelatedTypes$GD.OTHER_FAX;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getWorkFax()))
				relation = RelatedTypes$GD.WORK_FAX;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getHomeFax()))
				relation = RelatedTypes$GD.HOME_FAX;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getAssistant()))
				relation = RelatedTypes$GD.ASSISTANT;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getCallback()))
				relation = RelatedTypes$GD.CALLBACK;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getCar()))
				relation = RelatedTypes$GD.CAR;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getCompany()))
				relation = RelatedTypes$GD.COMPANY_MAIN;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getCustom()))
				relation = phoneNumber.getPrefered() ? RelatedTypes$GD.MAIN : RelatedTypes$GD.OTHER;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getHome()))
				relation = RelatedTypes$GD.HOME;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getIsdn()))
				relation = RelatedTypes$GD.ISDN;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getMobile()))
				relation = RelatedTypes$GD.MOBILE;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getPager()))
				relation = RelatedTypes$GD.PAGER;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getRadio()))
				relation = RelatedTypes$GD.OTHER;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getTelex()))
				relation = RelatedTypes$GD.TELEX;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getTtyTdd()))
				relation = RelatedTypes$GD.TTY_TDD;
			else if (com.aspose.email.PhoneNumberCategory.op_Equality(phoneNumber.getCategory(), com.aspose.email.PhoneNumberCategory.getWork()))
				relation = RelatedTypes$GD.WORK;

			String label = "";
			// A phone entry is written only when both the relation and the number are non-empty,
			// so numbers with an empty value are dropped; the label slot is always empty.
			if (!StringHelper.isNullOrEmpty(relation) && !StringHelper.isNullOrEmpty(phoneNumber.getNumber()))
			{
				target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.PHONE_NUMBER,relation,label,escapeXml(phoneNumber.getNumber()));
			}
		}
	}

	void writeUrls(ItemTarget target) 
	{
		for (com.aspose.email.Url url : (Iterable<Url>) this.contact.getUrls())
		{
			// The category value is looked up in categoryMap, and only indices 0 and 2 through 6
			// change the relation; index 1, 7, 8 or a value with no match keeps the default OTHER.
			String relation = RelatedTypes$GContact.OTHER;
			switch (categoryMap.lookup(url.getCategory().getValue()))
			{
				case 0:
					relation = RelatedTypes$GContact.BLOG;
					break;
				case 2:
					relation = RelatedTypes$GContact.FTP;
					break;
				case 3:
					relation = RelatedTypes$GContact.HOME;
					break;
				case 4:
					relation = RelatedTypes$GContact.WORK;
					break;
				case 5:
					relation = RelatedTypes$GContact.HOME_PAGE;
					break;
				case 6:
					relation = RelatedTypes$GContact.PROFILE;
					break;
			}

			// Each URL is always written, with its href escaped, even when the category fell back
			// to OTHER.
			target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.WEBSITE,relation,escapeXml(url.getHref()));
		}
	}

	void writeEvents(ItemTarget target) 
	{
		for (CustomerEvent customerEvent : (Iterable<CustomerEvent>) this.contact.getEvents())
		{
			// Only categoryMap indices 1, 7 and 8 produce output: 1 and 7 both write an EVENT
			// element and 8 writes a SPECIAL_EVENT element; an event with any other category is
			// dropped entirely. Clone passes a copy of the date value to the formatter.
			switch (categoryMap.lookup(customerEvent.getCategory().getValue()))
			{
				case 1:
					target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.EVENT,customerEvent.getDateTime().Clone());
					break;
				case 7:
					target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.EVENT,customerEvent.getDateTime().Clone());
					break;
				case 8:
					target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.SPECIAL_EVENT,customerEvent.getDateTime().Clone());
					break;
			}
		}
	}

	void writeInstantMessengers(ItemTarget target) 
	{
		for (InstantMessengerAddress instantMessengerAddress : (Iterable<InstantMessengerAddress>) this.contact.getInstantMessengers())
		{
			// The protocol fragment starts empty and, for the eight recognized categories, is
			// assembled from a decoded prefix, the protocol constant and a closing quote with a
			// space; an unrecognized category leaves it empty so the element is written without
			// that fragment.
			String protocol = "";
			if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getAIM()))
			{
				protocol = StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}),ImProtocols.AIM,"' "});
			}
			else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getGoogleTalk()))
			{
				protocol = StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}),ImProtocols.GOOGLE_TALK,"' "});
			}
			else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getICQ()))
			{
				protocol = StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}),ImProtocols.ICQ,"' "});
			}
			else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getJabber()))
			{
				protocol = StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}),ImProtocols.JABBER,"' "});
			}
			else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getMSN()))
			{
				protocol = StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}),ImProtocols.MSN,"' "});
			}
			else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getQQ()))
			{
				protocol = StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}),ImProtocols.QQ,"' "});
			}
			else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getSkype()))
			{
				protocol = StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}),ImProtocols.SKYPE,"' "});
			}
			else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getYahoo()))
			{
				protocol = StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}),ImProtocols.YAHOO,"' "});
			}

			// Every instant-messenger address is written, with its address escaped, whether or not
			// a protocol fragment was built.
			target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.IM,protocol,escapeXml(instantMessengerAddress.getAddress()));
		}
	}

	void writeAssociatedPersons(ItemTarget target) 
	{
		for (AssociatedPerson associatodPerson : (Iterable<AssociatedPerson>) this.contact.getAssociatedPersons())
		{
			// Unlike the other writers the default is null, not an OTHER constant, so an unmatched
			// category leaves no relation value.
			String relation = null;
			if (AssociatedPersonCategory.op_Equality(associatodPerson.getCategory(), AssociatedPersonCategory.getAssistant()))
				relation = RelatedTypes$GContact.ASSISTANT;
			else if (AssociatedPersonCategory.op_Equality(associatodPerson.getCategory(), AssociatedPersonCategory.getBrother()))
				relation = RelatedTypes$GContact.BROTHER;
			else if (AssociatedPersonCategory.op_Equality(associatodPerson.getCategory(), AssociatedPersonCategory.getChild()))
				relation = RelatedTypes$GContact.CHILD;
			else if (AssociatedPersonCategory.op_Equality(associatodPerson.getCategory(), AssociatedPersonCategory.getDomesticPartner()))
				relation = RelatedTypes$GContact.DOMESTIC_PARTNER;
			else if (AssociatedPersonCategory.op_Equality(associatodPerson.getCategory(), AssociatedPersonCategory.getFather()))
				relation = RelatedTypes$GContact.FATHER;
			else if (AssociatedPersonCategory.op_Equality(associatodPerson.getCategory(), AssociatedPersonCategory.getFriend()))
				relation = RelatedTypes$GContact.FRIEND;
			else if (AssociatedPersonCategory.op_Equality(associatodPerson.getCategory(), AssociatedPersonCategory.getManager()))
				relation = RelatedTypes$GContact.MANAGER;
			else if (AssociatedPersonCategory.op_Equality(associatodPerson.getCategory(), AssociatedPersonCategory.getMother()))
				relation = RelatedTypes$GContact.MOTHER;
			else if (AssociatedPersonCategory.op_Equality(associatodPerson.getCategory(), AssociatedPersonCategory.getParent()))
				relation = RelatedTypes$GContact.PARENT;
			else if (AssociatedPersonCategory.op_Equality(associatodPerson.getCategory(), AssociatedPersonCategory.getPartner()))
				relation = RelatedTypes$GContact.PARTNER;
			else if (AssociatedPersonCategory.op_Equality(associatodPerson.getCategory(), AssociatedPersonCategory.getReferredBy()))
				relation = RelatedTypes$GContact.REFERRED_BY;
			else if (AssociatedPersonCategory.op_Equality(associatodPerson.getCategory(), AssociatedPersonCategory.getRelative()))
				relation = RelatedTypes$GContact.RELATIVE;
			else if (AssociatedPersonCategory.op_Equality(associatodPerson.getCategory(), AssociatedPersonCategory.getSister()))
				relation = RelatedTypes$GContact.SISTER;
			else if (AssociatedPersonCategory.op_Equality(associatodPerson.getCategory(), AssociatedPersonCategory.getSpouse()))
				relation = RelatedTypes$GContact.SPOUSE;

			// The prefix and the closing quote with a space are added only around a matched
			// relation; a null relation is passed to the format call unchanged.
			if (relation != null)
			{
				relation = StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}),relation,"' "});
			}

			target.appendFormat(StringDecoder.decode(new byte[] {}),ContactXmlTags.RELATION,relation,escapeXml(associatodPerson.getName()));
		}
	}

	public byte[] toBytes() 
	{
		ItemTarget sb;
		// The id is parsed into a composite id; the extra opening fragment is included only when
		// parsing gives an object whose secondary part is non-null, and the secondary part is
		// escaped before formatting. In every other case an empty string takes its place.
		CompositeId cid = CompositeId.fromString(this.contact.getId().getGoogleId());
		(sb = new ItemTarget()).appendLine(StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),(cid == null) || cid.getSecondaryPart() == null ? "" : StringHelper.format(StringDecoder.decode(new byte[] {}),new Object[] {escapeXml(cid.getSecondaryPart())}),StringDecoder.decode(new byte[] {}),">"}));

		// A second line ending in a self-closing tag follows the opening line before any section
		// is written.
		sb.appendLine(StringHelper.concat(new String[] {StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),StringDecoder.decode(new byte[] {}),"/>"}));

		// This call order fixes the order of elements in the output: name, organization, notes and
		// id, emails, postal addresses, phones, URLs, events, instant messengers, associated
		// persons.
		writeName(sb);
		writeOrganization(sb);
		writeNotesAndId(sb);
		writeEmails(sb);
		writePostalAddresses(sb);
		writePhoneNumbers(sb);
		writeUrls(sb);
		writeEvents(sb);
		writeInstantMessengers(sb);
		writeAssociatedPersons(sb);

		// The closing line must come after every section writer, since each only appends to the
		// end of the shared buffer.
		sb.appendLine(StringDecoder.decode(new byte[] {}));

		// The accumulated text is converted with the encoding returned by
		// TextEncoding.getDefault(), so the byte output depends on that setting.
		return TextEncoding.getDefault().getBytes(sb.toString());
	}
}
