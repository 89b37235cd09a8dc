/*
 * Builds a JSON representation of a Contact and returns it as encoded bytes. toBytes creates one
 * root JsonObject, may store an identifier value, then passes the root to ten write methods in
 * turn. Each write method reads one group of fields from the wrapped contact and, only when that
 * group has data, attaches a list under its own key. Names, organization and notes each become a
 * list holding one object; emails, postal addresses, phones, URLs, events, messengers and
 * associated persons become a list with one object per item. Categories become labels either
 * through chained equality checks or, for URLs and events, through an index lookup in the shared
 * static tagNames schema.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.NodeList2;
import com.aspose.email.internal.text.TextEncoding;

/**
 * Holds no mutable state besides the wrapped contact, so toBytes can be called more than once and
 * reflects the contact's fields at the time of each call.
 */
class ContactSerializer {
	public ContactSerializer(Contact contact) {
		this.contact = contact;
	}

	/**
	 * Read by every write method through its getters at call time, never copied, so later changes
	 * to the contact show up in the next toBytes call.
	 */
	private final Contact contact;

	// A name section with a pair name-value for each name part.
	// A value is only written if it is not empty.
	void writeName(JsonObject root) {
		// By De Morgan the section is written when at least one of the six name parts is
		// non-empty; with all six null or empty, root gets no name key at all.
		if (!(StringHelper.isNullOrEmpty(contact.getPrefix()) && StringHelper.isNullOrEmpty(contact.getGivenName())
				&& StringHelper.isNullOrEmpty(contact.getSurname()) && StringHelper.isNullOrEmpty(contact.getMiddleName())
				&& StringHelper.isNullOrEmpty(contact.getDisplayName()) && StringHelper.isNullOrEmpty(contact.getSuffix()))) {
			// Each present part gets its own key, so a contact with only a given name of "Ann"
			// yields an object with a single entry.
			JsonObject contactNames = new JsonObject();

			if (!StringHelper.isNullOrEmpty(contact.getPrefix()))
				contactNames.putValue(zblm.a(new byte[]{}), (Object) contact.getPrefix());
			if (!StringHelper.isNullOrEmpty(contact.getGivenName()))
				contactNames.putValue(zblm.a(new byte[]{}), (Object) contact.getGivenName());
			if (!StringHelper.isNullOrEmpty(contact.getSurname()))
				contactNames.putValue(zblm.a(new byte[]{}), (Object) contact.getSurname());
			if (!StringHelper.isNullOrEmpty(contact.getMiddleName()))
				contactNames.putValue(zblm.a(new byte[]{}), (Object) contact.getMiddleName());
			if (!StringHelper.isNullOrEmpty(contact.getDisplayName()))
				contactNames.putValue(zblm.a(new byte[]{}), (Object) contact.getDisplayName());
			if (!StringHelper.isNullOrEmpty(contact.getSuffix()))
				contactNames.putValue(zblm.a(new byte[]{}), (Object) contact.getSuffix());

			// The single name object is wrapped in a one-element list, so readers see the same
			// list shape used by the multi-valued sections.
			NodeList2 nlContactNames = new NodeList2();
			nlContactNames.add(contactNames);

			// Called once per toBytes, after the object is fully filled, so the list holds the
			// finished entries.
			root.putList(zblm.a(new byte[]{}), nlContactNames);
		}
	}

	// An organization section with a pair name-value for each field.
	// A value is only written if it is not empty.
	void writeOrganization(JsonObject root) {
		// Written only if any of job title, department, company or profession is non-empty;
		// otherwise root gets no organization key.
		if (!(StringHelper.isNullOrEmpty(contact.getJobTitle()) && StringHelper.isNullOrEmpty(contact.getDepartmentName())
				&& StringHelper.isNullOrEmpty(contact.getCompanyName()) && StringHelper.isNullOrEmpty(contact.getProfession()))) {
			JsonObject orgs = new JsonObject();

			if (!StringHelper.isNullOrEmpty(contact.getJobTitle())) {
				orgs.putValue(zblm.a(new byte[]{}), (Object) contact.getJobTitle());
			}

			if (!StringHelper.isNullOrEmpty(contact.getDepartmentName())) {
				orgs.putValue(zblm.a(new byte[]{}), (Object) contact.getDepartmentName());
			}

			if (!StringHelper.isNullOrEmpty(contact.getCompanyName())) {
				orgs.putValue(zblm.a(new byte[]{}), (Object) contact.getCompanyName());
			}

			if (!StringHelper.isNullOrEmpty(contact.getProfession())) {
				orgs.putValue(zblm.a(new byte[]{}), (Object) contact.getProfession());
			}

			// As with names, one organization object is wrapped in a one-element list.
			NodeList2 nlOrgs = new NodeList2();
			nlOrgs.add(orgs);

			root.putList(zblm.a(new byte[]{}), nlOrgs);
		}
	}

	// A notes section
	// It is only written if the notes are not empty.
	void writeNotes(JsonObject root) {
		// Null and empty notes are treated alike and skip the section.
		if (!StringHelper.isNullOrEmpty(contact.getNotes())) {
			JsonObject notes = new JsonObject();

			notes.putValue(zblm.a(new byte[]{}), (Object) contact.getNotes());

			// The content type depends on the notes format
			switch (contact.getNotesFormat()) {
			// Format 0 and format 1 each get their own content-type label; every other format
			// value, including negative ones, falls through to the default label.
			case 0:
				notes.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				break;
			case 1:
				notes.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				break;
			default:
				notes.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				break;
			}

			NodeList2 nlNotes = new NodeList2();
			nlNotes.add(notes);

			// The notes entry and its content type live in the same object, so the list always has
			// exactly one element when written.
			root.putList(zblm.a(new byte[]{}), nlNotes);
		}
	}

	void writeEmailAddresses(JsonObject root) {
		// An empty collection leaves root without an email key; any non-empty collection produces
		// a list with one object per address, in collection order.
		if (contact.getEmailAddresses().size() > 0) {
			NodeList2 nlEmails = new NodeList2();
			for (EmailAddress item : contact.getEmailAddresses()) {
				JsonObject email = new JsonObject();

				// Work and home categories get their own labels; every other category, including
				// custom ones, shares the fallback label.
				if (EmailAddressCategory.op_Equality(item.getCategory(), EmailAddressCategory.getWork())) {
					email.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (EmailAddressCategory.op_Equality(item.getCategory(), EmailAddressCategory.getHome())) {
					email.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else {
					email.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				}

				// Display name and address are written without an emptiness check, unlike the name
				// and organization fields.
				email.putValue(zblm.a(new byte[]{}), (Object) item.getDisplayName());
				email.putValue(zblm.a(new byte[]{}), (Object) item.getAddress());

				// A preferred address gets a nested object whose boolean is true; a non-preferred
				// one has no such key rather than a false value.
				if (item.getPrefered()) {
					JsonObject pref = new JsonObject();
					pref.putBoolean(zblm.a(new byte[]{}), true);

					email.putObject(zblm.a(new byte[]{}), pref);
				}

				nlEmails.add(email);
			}

			// The list is attached after the loop, so every address from the collection is
			// included.
			root.putList(zblm.a(new byte[]{}), nlEmails);
		}
	}

	void writePostalAddresses(JsonObject root) {
		// Entering this branch always attaches an address list under root, even if every item is
		// later skipped as inactive, which then gives an empty list.
		if (contact.getPhysicalAddresses().size() > 0) {
			NodeList2 nlAds = new NodeList2();
			for (PostalAddress item : contact.getPhysicalAddresses()) {
				JsonObject ad = new JsonObject();

				if (PostalAddressCategory.op_Equality(item.getCategory(), PostalAddressCategory.getWork())) {
					ad.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PostalAddressCategory.op_Equality(item.getCategory(), PostalAddressCategory.getHome())) {
					ad.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else {
					ad.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				}

				// Tracks whether any of the seven address fields was non-empty; the category entry
				// alone does not count.
				boolean active = false;

				if (!StringHelper.isNullOrEmpty(item.getAddress())) {
					ad.putValue(zblm.a(new byte[]{}), (Object) item.getAddress());
					active = true;
				}
				if (!StringHelper.isNullOrEmpty(item.getStreet())) {
					ad.putValue(zblm.a(new byte[]{}), (Object) item.getStreet());
					active = true;
				}
				if (!StringHelper.isNullOrEmpty(item.getPostOfficeBox())) {
					ad.putValue(zblm.a(new byte[]{}), (Object) item.getPostOfficeBox());
					active = true;
				}
				if (!StringHelper.isNullOrEmpty(item.getCity())) {
					ad.putValue(zblm.a(new byte[]{}), (Object) item.getCity());
					active = true;
				}
				if (!StringHelper.isNullOrEmpty(item.getStateOrProvince())) {
					ad.putValue(zblm.a(new byte[]{}), (Object) item.getStateOrProvince());
					active = true;
				}
				if (!StringHelper.isNullOrEmpty(item.getPostalCode())) {
					ad.putValue(zblm.a(new byte[]{}), (Object) item.getPostalCode());
					active = true;
				}
				if (!StringHelper.isNullOrEmpty(item.getCountry())) {
					ad.putValue(zblm.a(new byte[]{}), (Object) item.getCountry());
					active = true;
				}

				// Only addresses with at least one non-empty field are written
				if (active) {
					// The preferred marker is added only for addresses that passed the active
					// check, so skipped items never receive it.
					if (item.getPrefered()) {
						JsonObject pref = new JsonObject();
						pref.putBoolean(zblm.a(new byte[]{}), true);

						ad.putObject(zblm.a(new byte[]{}), pref);
					}

					nlAds.add(ad);
				}
			}

			// With two addresses of which one has all fields empty, the list holds one object.
			root.putList(zblm.a(new byte[]{}), nlAds);
		}
	}

	void writePhoneNumbers(JsonObject root) {
		// As with postal addresses, a non-empty phone collection always attaches a list, even when
		// no item has a number.
		if (contact.getPhoneNumbers().size() > 0) {
			NodeList2 nlPhones = new NodeList2();
			for (PhoneNumber item : contact.getPhoneNumbers()) {
				// A json node of every item
				JsonObject phone = new JsonObject();

				// Determine the category
				if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getFax())) {
					// Each category gets a label in a fixed order of checks; the first equal match
					// wins and anything left over takes the final else label.
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getWorkFax())) {
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getHomeFax())) {
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getAssistant())) {
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getCallback())) {
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getCar())) {
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getCompany())) {
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getCustom())) {
					// Custom is the only category whose label depends on the preferred flag, so a
					// preferred custom number and a non-preferred one carry different labels.
					if (item.getPrefered()) {
						phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
					} else {
						phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
					}
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getHome())) {
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getIsdn())) {
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getMobile())) {
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getPager())) {
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getRadio())) {
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getTelex())) {
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getTtyTdd())) {
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else if (PhoneNumberCategory.op_Equality(item.getCategory(), PhoneNumberCategory.getWork())) {
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				} else {
					// Reached for categories matching none of the checks above.
					phone.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				}

				// Only items with a non-empty number are written
				if (!StringHelper.isNullOrEmpty(item.getNumber())) {
					// The category entry is put before this check, but the object is added to the
					// list only here, so a number that is null or empty drops the whole item.
					phone.putValue(zblm.a(new byte[]{}), (Object) item.getNumber());
					if (item.getPrefered()) {
						// If this item is the prefered
						JsonObject pref = new JsonObject();
						pref.putBoolean(zblm.a(new byte[]{}), true);

						phone.putObject(zblm.a(new byte[]{}), pref);
					}

					nlPhones.add(phone);
				}
			}

			// With three phones where one has an empty number, the list holds two objects.
			root.putList(zblm.a(new byte[]{}), nlPhones);
		}
	}

	void writeUrls(JsonObject root) {
		// Each URL produces one object with a category label and its href; the href is written
		// even if empty.
		if (contact.getUrls().size() > 0) {
			NodeList2 nlUrls = new NodeList2();
			for (Url item : contact.getUrls()) {
				JsonObject url = new JsonObject();

				// The category value is looked up in tagNames and the resulting index picks the
				// label; indexes 0 and 2 through 6 have their own labels here.
				switch (tagNames.indexOf(item.getCategory().getValue())) {
				case 0:
					url.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
					break;

				case 2:
					url.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
					break;

				case 3:
					url.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
					break;

				case 4:
					url.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
					break;

				case 5:
					url.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
					break;

				case 6:
					url.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
					break;

				// Any index without its own case, including 1 and any index not listed above, gets
				// this shared label.
				default:
					url.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
					break;
				}

				url.putValue(zblm.a(new byte[]{}), (Object) item.getHref());
				nlUrls.add(url);
			}

			root.putList(zblm.a(new byte[]{}), nlUrls);
		}
	}

	void writeEvents(JsonObject root) {
		// Each event produces a type label and a nested date object, one per item in collection
		// order.
		if (contact.getEvents().size() > 0) {
			NodeList2 nlEvents = new NodeList2();
			for (CustomerEvent item : contact.getEvents()) {
				JsonObject anEvent = new JsonObject();

				// Uses the same tagNames lookup as writeUrls; only index 7 gets its own label
				// here, every other index shares the default label.
				switch (tagNames.indexOf(item.getCategory().getValue())) {
				case 7:
					anEvent.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
					break;
				default:
					anEvent.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
					break;
				}

				// The date is written as year, month and day
				JsonObject date = new JsonObject();
				// Year, month and day are stored as separate integers under a nested date object,
				// each taken from a fresh getEventDate call.
				date.putInt(zblm.a(new byte[]{}), item.getEventDate().getYear());
				date.putInt(zblm.a(new byte[]{}), item.getEventDate().getMonth());
				date.putInt(zblm.a(new byte[]{}), item.getEventDate().getDay());

				anEvent.putObject(zblm.a(new byte[]{}), date);

				nlEvents.add(anEvent);
			}

			root.putList(zblm.a(new byte[]{}), nlEvents);
		}
	}

	void writeInstantMessengers(JsonObject root) {
		// Each messenger produces an object with a fixed first entry, the address, and a type
		// label picked from its category.
		if (contact.getInstantMessengers().size() > 0) {
			NodeList2 instantMessagers = new NodeList2();
			for (InstantMessengerAddress item : contact.getInstantMessengers()) {
				JsonObject instantMessage = new JsonObject();

				// This entry is the same for every messenger item, whatever its category.
				instantMessage.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				instantMessage.putValue(zblm.a(new byte[]{}), (Object) item.getAddress());

				// Add the messenger type from the category
				if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getAIM()))
					instantMessage.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getGoogleTalk()))
					instantMessage.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getICQ()))
					instantMessage.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getJabber()))
					instantMessage.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getMSN()))
					instantMessage.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getQQ()))
					instantMessage.putValue(zblm.a(new byte[]{}), (Object) "qq");
				else if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getSkype()))
					instantMessage.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (InstantMessengerCategory.op_Equality(item.getCategory(), InstantMessengerCategory.getYahoo()))
					instantMessage.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));

				// A category that matches none of the checks above adds no type entry, yet the
				// item is still listed with its address.
				instantMessagers.add(instantMessage);
			}

			// As elsewhere, the list is attached only when the contact has at least one messenger.
			root.putList(zblm.a(new byte[]{}), instantMessagers);
		}
	}

	void writeAssociatedPersons(JsonObject root) {
		// Each associated person produces an object with a relation label, when its category
		// matches, followed by the name.
		if (contact.getAssociatedPersons().size() > 0) {
			NodeList2 associatedPeople = new NodeList2();
			for (AssociatedPerson item : contact.getAssociatedPersons()) {
				JsonObject associatedPerson = new JsonObject();

				if (AssociatedPersonCategory.op_Equality(item.getCategory(), AssociatedPersonCategory.getAssistant()))
					associatedPerson.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (AssociatedPersonCategory.op_Equality(item.getCategory(), AssociatedPersonCategory.getBrother()))
					associatedPerson.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (AssociatedPersonCategory.op_Equality(item.getCategory(), AssociatedPersonCategory.getChild()))
					associatedPerson.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (AssociatedPersonCategory.op_Equality(item.getCategory(), AssociatedPersonCategory.getDomesticPartner()))
					associatedPerson.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (AssociatedPersonCategory.op_Equality(item.getCategory(), AssociatedPersonCategory.getFather()))
					associatedPerson.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (AssociatedPersonCategory.op_Equality(item.getCategory(), AssociatedPersonCategory.getFriend()))
					associatedPerson.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (AssociatedPersonCategory.op_Equality(item.getCategory(), AssociatedPersonCategory.getManager()))
					associatedPerson.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (AssociatedPersonCategory.op_Equality(item.getCategory(), AssociatedPersonCategory.getMother()))
					associatedPerson.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (AssociatedPersonCategory.op_Equality(item.getCategory(), AssociatedPersonCategory.getParent()))
					associatedPerson.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (AssociatedPersonCategory.op_Equality(item.getCategory(), AssociatedPersonCategory.getPartner()))
					associatedPerson.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (AssociatedPersonCategory.op_Equality(item.getCategory(), AssociatedPersonCategory.getReferredBy()))
					associatedPerson.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (AssociatedPersonCategory.op_Equality(item.getCategory(), AssociatedPersonCategory.getRelative()))
					associatedPerson.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (AssociatedPersonCategory.op_Equality(item.getCategory(), AssociatedPersonCategory.getSister()))
					associatedPerson.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));
				else if (AssociatedPersonCategory.op_Equality(item.getCategory(), AssociatedPersonCategory.getSpouse()))
					associatedPerson.putValue(zblm.a(new byte[]{}), (Object) zblm.a(new byte[]{}));

				// The name is written whether or not a relation label was added, so an unmatched
				// category yields an object with only the name.
				associatedPerson.putValue(zblm.a(new byte[]{}), (Object) item.getName());

				associatedPeople.add(associatedPerson);
			}
			// The list keeps the contact's order of associated persons.
			root.putList(zblm.a(new byte[]{}), associatedPeople);
		}
	}

	// Serializes the contact into bytes.
	public byte[] toBytes() {
		// All sections write into this one root object; none of the write methods return anything.
		JsonObject root = new JsonObject();

		// The identifier is optional; when the contact's id returns null or empty from
		// getGoogleId, root gets no identifier key.
		if (!StringHelper.isNullOrEmpty(contact.getId().getGoogleId())) {
			// The stored id is parsed as a PrefixedPair and only its value part is written, not
			// the whole stored string.
			PrefixedPair pair = PrefixedPair.parse(contact.getId().getGoogleId());
			root.putValue(zblm.a(new byte[]{}), (Object) pair.getValue());
		}

		// Add major sections into the root element.
		writeName(root);
		// The write methods do not depend on one another; each checks its own fields and adds at
		// most one key to root.
		writeOrganization(root);
		writeNotes(root);
		writeEmailAddresses(root);
		writePostalAddresses(root);
		writePhoneNumbers(root);
		writeUrls(root);
		writeEvents(root);
		writeInstantMessengers(root);
		writeAssociatedPersons(root);

		// The JSON text from root.toString is turned into bytes with the encoding that
		// TextEncoding.getEncoding returns.
		return TextEncoding.getEncoding().getBytes(root.toString());
	}

	// Maps category values to the indexes used by the switches above.
	private static final ContactSchema tagNames = new ContactSchema(zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}),
			zblm.a(new byte[]{}));
}
