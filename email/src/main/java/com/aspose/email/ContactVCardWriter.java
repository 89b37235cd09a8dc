/*
 * Turns a Contact into a JSON document and returns it as encoded bytes. toBytes creates an empty
 * root object and may write an id. It then calls the section writers in a fixed sequence. Each
 * writer reads one group of contact properties and, when that group has data, puts one array under
 * its own key on the shared root. Every entry is a JsonObject built from contact values plus fixed
 * labels chosen by category, and a preferred item gets a nested object holding a true flag. The
 * shown code only reads the contact through getters, and each toBytes call starts from a fresh
 * root.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;

/**
 * The class and its write methods are package-private, so other code in the package can add single
 * sections to a root of its own, but only toBytes assembles a full document.
 */
class ContactVCardWriter
{
	/**
	 * Source of every value written; it is final, so it is set once by the constructor and never
	 * reassigned.
	 */
	private final Contact contact;

	/**
	 * Stores the contact without checking it; a null contact is not rejected here, and toBytes
	 * would then throw NullPointerException at its first getter call.
	 */
	public ContactVCardWriter(Contact contact)
	{
		this.contact = contact;
	}

	/**
	 * Emits at most one name entry. The outer test leaves root untouched when all six parts are
	 * null or empty, so no empty array is written. Inside, each part is tested again so only
	 * non-empty parts become keys. For example, a null prefix, given name "Ann" and surname "Lee"
	 * give an object with exactly two keys, wrapped in a one-element array.
	 */
	void writeName(JsonObject root)
	{
		if (!StringUtil.isNullOrEmpty(this.contact.getPrefix())
			|| !StringUtil.isNullOrEmpty(this.contact.getGivenName())
			|| !StringUtil.isNullOrEmpty(this.contact.getSurname())
			|| !StringUtil.isNullOrEmpty(this.contact.getMiddleName())
			|| !StringUtil.isNullOrEmpty(this.contact.getDisplayName())
			|| !StringUtil.isNullOrEmpty(this.contact.getSuffix()))
		{
			JsonObject object = new JsonObject();
			if (!StringUtil.isNullOrEmpty(this.contact.getPrefix()))
				object.put(StringDecoder.decode(new byte[] {}), (Object) this.contact.getPrefix());
			if (!StringUtil.isNullOrEmpty(this.contact.getGivenName()))
				object.put(StringDecoder.decode(new byte[] {}), (Object) this.contact.getGivenName());
			if (!StringUtil.isNullOrEmpty(this.contact.getSurname()))
				object.put(StringDecoder.decode(new byte[] {}), (Object) this.contact.getSurname());
			if (!StringUtil.isNullOrEmpty(this.contact.getMiddleName()))
				object.put(StringDecoder.decode(new byte[] {}), (Object) this.contact.getMiddleName());
			if (!StringUtil.isNullOrEmpty(this.contact.getDisplayName()))
				object.put(StringDecoder.decode(new byte[] {}), (Object) this.contact.getDisplayName());
			if (!StringUtil.isNullOrEmpty(this.contact.getSuffix()))
				object.put(StringDecoder.decode(new byte[] {}), (Object) this.contact.getSuffix());
			JsonArray array = new JsonArray();
			array.add(object);
			// The single object is still wrapped in an array, giving this section the same
			// array-valued shape as the collection sections below.
			root.putArray(StringDecoder.decode(new byte[] {}), array);
		}
	}

	/**
	 * Same pattern as writeName, with four parts: job title, department, company name and
	 * profession. A contact with only a profession still produces a one-element array holding just
	 * that key.
	 */
	void writeOrganization(JsonObject root)
	{
		if (!StringUtil.isNullOrEmpty(this.contact.getJobTitle())
			|| !StringUtil.isNullOrEmpty(this.contact.getDepartmentName())
			|| !StringUtil.isNullOrEmpty(this.contact.getCompanyName())
			|| !StringUtil.isNullOrEmpty(this.contact.getProfession()))
		{
			JsonObject object = new JsonObject();
			if (!StringUtil.isNullOrEmpty(this.contact.getJobTitle()))
				object.put(StringDecoder.decode(new byte[] {}), (Object) this.contact.getJobTitle());
			if (!StringUtil.isNullOrEmpty(this.contact.getDepartmentName()))
				object.put(StringDecoder.decode(new byte[] {}), (Object) this.contact.getDepartmentName());
			if (!StringUtil.isNullOrEmpty(this.contact.getCompanyName()))
				object.put(StringDecoder.decode(new byte[] {}), (Object) this.contact.getCompanyName());
			if (!StringUtil.isNullOrEmpty(this.contact.getProfession()))
				object.put(StringDecoder.decode(new byte[] {}), (Object) this.contact.getProfession());
			JsonArray array = new JsonArray();
			array.add(object);
			root.putArray(StringDecoder.decode(new byte[] {}), array);
		}
	}

	/**
	 * Writes nothing when the notes are null or empty, even if a notes format is set. Otherwise
	 * the entry carries the notes text unchanged plus a second key whose label depends on the
	 * format.
	 */
	void writeNotes(JsonObject root)
	{
		if (!StringUtil.isNullOrEmpty(this.contact.getNotes()))
		{
			JsonObject object = new JsonObject();
			object.put(StringDecoder.decode(new byte[] {}), (Object) this.contact.getNotes());
			// Text and Html each get their own label. Any other format value falls to the default
			// label, so an unlisted TextFormat is written with that label rather than failing.
			switch (this.contact.getNotesFormat())
			{
				case TextFormat.Text:
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
					break;
				case TextFormat.Html:
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
					break;
				default:
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
					break;
			}
			JsonArray array = new JsonArray();
			array.add(object);
			root.putArray(StringDecoder.decode(new byte[] {}), array);
		}
	}

	/**
	 * Unlike postal addresses and phone numbers, every email address becomes an entry with no
	 * filtering. Display name and address are put without any emptiness check.
	 */
	void writeEmailAddresses(JsonObject root)
	{
		if (this.contact.getEmailAddresses().size() > 0)
		{
			JsonArray array = new JsonArray();
			for (EmailAddress emailAddress : this.contact.getEmailAddresses())
			{
				JsonObject object = new JsonObject();
				// The category is compared with op_Equality against Work, then Home, and the first
				// match wins. Any other category gets the third label.
				if (EmailAddressCategory.op_Equality(emailAddress.getCategory(), EmailAddressCategory.getWork()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (EmailAddressCategory.op_Equality(emailAddress.getCategory(), EmailAddressCategory.getHome()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				object.put(StringDecoder.decode(new byte[] {}), (Object) emailAddress.getDisplayName());
				object.put(StringDecoder.decode(new byte[] {}), (Object) emailAddress.getAddress());
				// The preferred mark is a nested object holding a single true boolean, not a plain
				// flag on the entry. A non-preferred address gets no such key rather than a false
				// value.
				if (emailAddress.getPrefered())
				{
					JsonObject jsonObject = new JsonObject();
					jsonObject.putBoolean(StringDecoder.decode(new byte[] {}), true);
					object.putObject(StringDecoder.decode(new byte[] {}), jsonObject);
				}
				array.add(object);
			}
			root.putArray(StringDecoder.decode(new byte[] {}), array);
		}
	}

	/**
	 * The outer size test looks only at the collection, not at what survives the loop. When every
	 * address is skipped, root still receives an empty array under this key. For example, two
	 * addresses, one with only a category set, give a one-element array.
	 */
	void writePostalAddresses(JsonObject root)
	{
		if (this.contact.getPhysicalAddresses().size() > 0)
		{
			JsonArray array = new JsonArray();
			for (PostalAddress postalAddress : (Iterable<PostalAddress>) this.contact.getPhysicalAddresses())
			{
				JsonObject object = new JsonObject();
				if (PostalAddressCategory.op_Equality(postalAddress.getCategory(), PostalAddressCategory.getWork()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PostalAddressCategory.op_Equality(postalAddress.getCategory(), PostalAddressCategory.getHome()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				// the address is only written when at least one part is set
				boolean required = false;
				// Each of the seven parts is written only when non-empty, and any one of them sets
				// required. The category label written above does not count toward it.
				if (!StringUtil.isNullOrEmpty(postalAddress.getAddress()))
				{
					object.put(StringDecoder.decode(new byte[] {}), (Object) postalAddress.getAddress());
					required = true;
				}
				if (!StringUtil.isNullOrEmpty(postalAddress.getStreet()))
				{
					object.put(StringDecoder.decode(new byte[] {}), (Object) postalAddress.getStreet());
					required = true;
				}
				if (!StringUtil.isNullOrEmpty(postalAddress.getPostOfficeBox()))
				{
					object.put(StringDecoder.decode(new byte[] {}), (Object) postalAddress.getPostOfficeBox());
					required = true;
				}
				if (!StringUtil.isNullOrEmpty(postalAddress.getCity()))
				{
					object.put(StringDecoder.decode(new byte[] {}), (Object) postalAddress.getCity());
					required = true;
				}
				if (!StringUtil.isNullOrEmpty(postalAddress.getStateOrProvince()))
				{
					object.put(StringDecoder.decode(new byte[] {}), (Object) postalAddress.getStateOrProvince());
					required = true;
				}
				if (!StringUtil.isNullOrEmpty(postalAddress.getPostalCode()))
				{
					object.put(StringDecoder.decode(new byte[] {}), (Object) postalAddress.getPostalCode());
					required = true;
				}
				if (!StringUtil.isNullOrEmpty(postalAddress.getCountry()))
				{
					object.put(StringDecoder.decode(new byte[] {}), (Object) postalAddress.getCountry());
					required = true;
				}
				// An address with no parts is dropped together with its category label, and its
				// preferred flag is never read.
				if (required)
				{
					if (postalAddress.getPrefered())
					{
						JsonObject jsonObject = new JsonObject();
						jsonObject.putBoolean(StringDecoder.decode(new byte[] {}), true);
						object.putObject(StringDecoder.decode(new byte[] {}), jsonObject);
					}
					array.add(object);
				}
			}
			root.putArray(StringDecoder.decode(new byte[] {}), array);
		}
	}

	/**
	 * Follows the same drop rule as postal addresses but keyed on the number alone. The category
	 * label is written first, and the entry is kept only if the number is non-empty. The array is
	 * still put on root even when every entry was dropped.
	 */
	void writePhoneNumbers(JsonObject root)
	{
		if (this.contact.getPhoneNumbers().size() > 0)
		{
			JsonArray array = new JsonArray();
			for (PhoneNumber number : (Iterable<PhoneNumber>) this.contact.getPhoneNumbers())
			{
				JsonObject object = new JsonObject();
				// Categories are tried in this fixed order and the first op_Equality match picks
				// the label. A category matching none of the branches gets the final else label.
				if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getFax()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getWorkFax()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getHomeFax()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getAssistant()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCallback()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCar()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCompany()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCustom()))
				{
					// Custom is the only category whose label depends on the preferred flag. A
					// preferred custom number therefore shows that choice twice: in its label and
					// in the nested preferred object added below.
					if (number.getPrefered())
						object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
					else
						object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				}
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getHome()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getIsdn()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getMobile()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getPager()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getRadio()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getTelex()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getTtyTdd()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getWork()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				// The number check comes after the label is set, so a numberless entry has already
				// been given a category key when it is discarded.
				if (!StringUtil.isNullOrEmpty(number.getNumber()))
				{
					object.put(StringDecoder.decode(new byte[] {}), (Object) number.getNumber());
					if (number.getPrefered())
					{
						JsonObject jsonObject = new JsonObject();
						jsonObject.putBoolean(StringDecoder.decode(new byte[] {}), true);
						object.putObject(StringDecoder.decode(new byte[] {}), jsonObject);
					}
					array.add(object);
				}
			}
			root.putArray(StringDecoder.decode(new byte[] {}), array);
		}
	}

	/**
	 * Every URL becomes an entry holding a category label and its href; nothing is filtered.
	 */
	void writeUrls(JsonObject root)
	{
		if (this.contact.getUrls().size() > 0)
		{
			JsonArray array = new JsonArray();
			for (Url url : this.contact.getUrls())
			{
				JsonObject object = new JsonObject();
				// The label comes from the position of the category value in fieldNames. Only
				// positions 0, 2, 3, 4, 5 and 6 have their own label, and any other result shares
				// the default. For instance, a value at position 1 is written with the same label
				// as an unlisted one.
				switch (fieldNames.indexOf(url.getCategory().getValue()))
				{
					case 0:
						object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
						break;
					case 2:
						object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
						break;
					case 4:
						object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
						break;
					case 5:
						object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
						break;
					case 6:
						object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
						break;
					case 3:
						object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
						break;
					default:
						object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
						break;
				}
				// The href is put without an emptiness check, unlike phone numbers and postal
				// address parts.
				object.put(StringDecoder.decode(new byte[] {}), (Object) url.getHref());
				array.add(object);
			}
			root.putArray(StringDecoder.decode(new byte[] {}), array);
		}
	}

	/**
	 * Each event becomes an entry with a category label and a nested date object of three
	 * integers; no event is filtered.
	 */
	void writeEvents(JsonObject root)
	{
		if (this.contact.getEvents().size() > 0)
		{
			JsonArray array = new JsonArray();
			for (CustomerEvent customerEvent : this.contact.getEvents())
			{
				JsonObject object = new JsonObject();
				// Uses the same fieldNames lookup as writeUrls, but only position 7 is singled
				// out. Every other position, including those that pick URL labels, gets the
				// default label.
				switch (fieldNames.indexOf(customerEvent.getCategory().getValue()))
				{
					case 7:
						object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
						break;
					default:
						object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
						break;
				}
				// Only the year, month and day of getDateTime are written, so any time-of-day part
				// is lost. getDateTime is called once for each of the three values.
				JsonObject jsonObject = new JsonObject();
				jsonObject.putInt(StringDecoder.decode(new byte[] {}), customerEvent.getDateTime().getYear());
				jsonObject.putInt(StringDecoder.decode(new byte[] {}), customerEvent.getDateTime().getMonth());
				jsonObject.putInt(StringDecoder.decode(new byte[] {}), customerEvent.getDateTime().getDay());
				object.putObject(StringDecoder.decode(new byte[] {}), jsonObject);
				array.add(object);
			}
			root.putArray(StringDecoder.decode(new byte[] {}), array);
		}
	}

	/**
	 * Each entry starts with a fixed key and value that are the same for every messenger, followed
	 * by the address and then a service label.
	 */
	void writeInstantMessengers(JsonObject root)
	{
		if (this.contact.getInstantMessengers().size() > 0)
		{
			JsonArray array = new JsonArray();
			for (InstantMessengerAddress instantMessengerAddress : (Iterable<InstantMessengerAddress>) this.contact.getInstantMessengers())
			{
				JsonObject object = new JsonObject();
				object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				object.put(StringDecoder.decode(new byte[] {}), (Object) instantMessengerAddress.getAddress());
				// There is no final else, so a category matching none of the eight branches leaves
				// the entry without a service key, yet the entry is still added. The QQ branch
				// writes the literal "qq", while the others take their label from
				// StringDecoder.decode.
				if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getAIM()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getGoogleTalk()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getICQ()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getJabber()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getMSN()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getQQ()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) "qq");
				else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getSkype()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (InstantMessengerCategory.op_Equality(instantMessengerAddress.getCategory(), InstantMessengerCategory.getYahoo()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				array.add(object);
			}
			root.putArray(StringDecoder.decode(new byte[] {}), array);
		}
	}

	/**
	 * Every associated person becomes an entry holding a relation label and a name; none is
	 * filtered.
	 */
	void writeAssociatedPersons(JsonObject root)
	{
		if (this.contact.getAssociatedPersons().size() > 0)
		{
			JsonArray array = new JsonArray();
			for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) this.contact.getAssociatedPersons())
			{
				JsonObject object = new JsonObject();
				// As with messengers there is no else branch. A person whose category matches none
				// of the fourteen listed relations gets only a name key.
				if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getAssistant()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getBrother()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getChild()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getDomesticPartner()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getFather()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getFriend()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getManager()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getMother()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getParent()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getPartner()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getReferredBy()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getRelative()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getSister()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getSpouse()))
					object.put(StringDecoder.decode(new byte[] {}), (Object) StringDecoder.decode(new byte[] {}));
				// The name is put without an emptiness check, so an entry is added even when the
				// name is null or empty.
				object.put(StringDecoder.decode(new byte[] {}), (Object) associatedPerson.getName());
				array.add(object);
			}
			root.putArray(StringDecoder.decode(new byte[] {}), array);
		}
	}

	/**
	 * Builds a fresh root, fills it and serializes it, so each call reflects the contact's state
	 * at that moment.
	 */
	public byte[] toBytes()
	{
		JsonObject root = new JsonObject();
		// The id is written only when getGoogleId is non-empty. The stored value is parsed as a
		// PrefixedString, and only its getSecond part goes into the document.
		if (!StringUtil.isNullOrEmpty(this.contact.getId().getGoogleId()))
		{
			PrefixedString prefixedString = PrefixedString.parse(this.contact.getId().getGoogleId());
			root.put(StringDecoder.decode(new byte[] {}), (Object) prefixedString.getSecond());
		}
		// The sections run in this fixed order and each adds at most one key to root, so none
		// depends on another's output. A section with no data adds nothing, except the postal and
		// phone sections, which add an empty array when all their entries are dropped.
		this.writeName(root);
		this.writeOrganization(root);
		this.writeNotes(root);
		this.writeEmailAddresses(root);
		this.writePostalAddresses(root);
		this.writePhoneNumbers(root);
		this.writeUrls(root);
		this.writeEvents(root);
		this.writeInstantMessengers(root);
		this.writeAssociatedPersons(root);
		// root.toString renders the JSON text, which is turned into bytes with the encoding
		// returned by TextEncoding.getEncoding.
		return TextEncoding.getEncoding().getBytes(root.toString());
	}

	// category names; indexOf maps a category value to the case used in the switches above
	private static final ColorIndex fieldNames = new ColorIndex(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}
