/*
 * Turns one contact into a JSON document and returns that text as bytes. serialize makes a fresh
 * root object, may add one entry from the contact's id, then passes the root to ten write methods
 * in a fixed order. Each write method reads only the contact field and adds at most one key to the
 * root: a PropertyList of nested objects, or nothing when its part of the contact is empty. Key
 * and value strings come from ResourceStringDecoder.decode, and the URL and event methods also use
 * the static propertyNames map to pick a branch by index.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.json.PropertyList;

// Writes a contact's fields as a JSON document and returns it as bytes.
class ContactSerializer {
	/**
	 * The contact every write method reads from; only getters are called on it here, so
	 * serializing leaves the contact as it was.
	 */
	private final Contact contact;

	/**
	 * Stores the reference without checks or copying, so edits made to the contact before
	 * serialize runs still show up in the output; a null contact fails in serialize at its first
	 * contact.getId() call.
	 */
	public ContactSerializer(Contact contact) {
		this.contact = contact;
	}

	/**
	 * Collects the non-empty name fields into one object p and puts it on w as a one-element list.
	 * For example, a contact with only a given name and a surname gives a list holding one object
	 * with two entries; with all six fields null or empty, w is left unchanged.
	 */
	void writeNames(JsonReader w) {
		// The guard repeats the six per-field tests so that an object with no entries is never
		// written; without it, a contact with no name parts would still get a key holding an empty
		// object.
		if (!StringHelper.isNullOrEmpty(contact.getPrefix())
				|| !StringHelper.isNullOrEmpty(contact.getGivenName())
				|| !StringHelper.isNullOrEmpty(contact.getSurname())
				|| !StringHelper.isNullOrEmpty(contact.getMiddleName())
				|| !StringHelper.isNullOrEmpty(contact.getDisplayName())
				|| !StringHelper.isNullOrEmpty(contact.getSuffix())) {
			JsonReader p = new JsonReader();
			if (!StringHelper.isNullOrEmpty(contact.getPrefix())) {
				p.put(ResourceStringDecoder.decode(new byte[] {}),
						(Object) contact.getPrefix());
			}
			if (!StringHelper.isNullOrEmpty(contact.getGivenName())) {
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) contact.getGivenName());
			}
			if (!StringHelper.isNullOrEmpty(contact.getSurname())) {
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) contact.getSurname());
			}
			if (!StringHelper.isNullOrEmpty(contact.getMiddleName())) {
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) contact.getMiddleName());
			}
			if (!StringHelper.isNullOrEmpty(contact.getDisplayName())) {
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) contact.getDisplayName());
			}
			if (!StringHelper.isNullOrEmpty(contact.getSuffix())) {
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) contact.getSuffix());
			}
			// Wrapping the single object in a list gives this key the same array shape as the
			// multi-valued sections written below.
			PropertyList entry = new PropertyList();
			entry.add(p);
			w.put(ResourceStringDecoder.decode(new byte[] {}), (Object) entry);
		}
	}
	
	/**
	 * Follows the same pattern as writeNames for the four job fields: the key is put only when at
	 * least one field is non-empty, and only the non-empty fields go into the single object.
	 */
	void writeOrganization(JsonReader w) {
		if (!StringHelper.isNullOrEmpty(contact.getJobTitle())
				|| !StringHelper.isNullOrEmpty(contact.getDepartmentName())
				|| !StringHelper.isNullOrEmpty(contact.getCompanyName())
				|| !StringHelper.isNullOrEmpty(contact.getProfession())) {
			JsonReader p = new JsonReader();
			if (!StringHelper.isNullOrEmpty(contact.getJobTitle())) {
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) contact.getJobTitle());
			}
			if (!StringHelper.isNullOrEmpty(contact.getDepartmentName())) {
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) contact.getDepartmentName());
			}
			if (!StringHelper.isNullOrEmpty(contact.getCompanyName())) {
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) contact.getCompanyName());
			}
			if (!StringHelper.isNullOrEmpty(contact.getProfession())) {
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) contact.getProfession());
			}
			PropertyList entry = new PropertyList();
			entry.add(p);
			w.put(ResourceStringDecoder.decode(new byte[] {}), (Object) entry);
		}
	}

	/**
	 * Writes nothing unless the notes text is non-empty; otherwise it builds one object holding
	 * the text plus a second entry whose value depends on the notes format.
	 */
	void writeNotes(JsonReader w) {
		if (!StringHelper.isNullOrEmpty(contact.getNotes())) {
			JsonReader p = new JsonReader();
			p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) contact.getNotes());
			// These case labels must be constant expressions, so TextFormat.Text and
			// TextFormat.Html are constants; any other format value, including ones added later,
			// takes the default branch.
			switch (contact.getNotesFormat()) {
			case TextFormat.Text:
				p.put(ResourceStringDecoder.decode(new byte[] {}),
						(Object) ResourceStringDecoder.decode(new byte[] {}));
				break;
			case TextFormat.Html:
				p.put(ResourceStringDecoder.decode(new byte[] {}),
						(Object) ResourceStringDecoder.decode(new byte[] {}));

				break;
			default:
				p.put(ResourceStringDecoder.decode(new byte[] {}),
						(Object) ResourceStringDecoder.decode(new byte[] {}));
				break;
			}
			PropertyList entry = new PropertyList();
			entry.add(p);
			w.put(ResourceStringDecoder.decode(new byte[] {}), (Object) entry);
		}
	}

	/**
	 * Writes one object per email address, with no filtering: each address is added even if its
	 * display name or address is empty, so the list always has as many elements as
	 * getEmailAddresses() and is never empty when the key is put.
	 */
	void writeEmailAddresses(JsonReader w) {
		if (contact.getEmailAddresses().size() > 0) {
			PropertyList entry = new PropertyList();
			for (EmailAddress emailAddress : contact.getEmailAddresses()) {
				JsonReader p = new JsonReader();
				// Categories are compared with op_Equality rather than ==, and the first match
				// wins; a category that is neither Work nor Home takes the final else value.
				if (EmailAddressCategory.op_Equality(emailAddress.getCategory(), EmailAddressCategory.getWork())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (EmailAddressCategory.op_Equality(emailAddress.getCategory(), EmailAddressCategory.getHome())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				}
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) emailAddress.getDisplayName());
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) emailAddress.getAddress());
				// A preferred address gets a nested object holding a single boolean true; a
				// non-preferred one gets no such entry at all rather than false.
				if (emailAddress.getPrefered()) {
					JsonReader pref = new JsonReader();
					pref.putBoolean(ResourceStringDecoder.decode(new byte[] {}), true);
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) pref);
				}
				entry.add(p);
			}
			// This put runs only once, after the loop, so the key holds every address in
			// collection order.
			w.put(ResourceStringDecoder.decode(new byte[] {}), (Object) entry);
		}
	}
	
	/**
	 * Unlike email addresses, postal addresses are filtered: the list is created as soon as the
	 * collection is non-empty, but blank addresses are skipped, so when every address is blank the
	 * key is still put with an empty list.
	 */
	void writePhysicalAddresses(JsonReader w) {
		if (contact.getPhysicalAddresses().size() > 0) {
			PropertyList entry = new PropertyList();
			// The raw-Iterable cast lets the loop iterate the collection as PostalAddress; an
			// element of any other type would throw ClassCastException when assigned to the loop
			// variable.
			for (PostalAddress physicalAddress : (Iterable<PostalAddress>) (Iterable) contact.getPhysicalAddresses()) {
				JsonReader p = new JsonReader();
				if (PostalAddressCategory.op_Equality(physicalAddress.getCategory(), PostalAddressCategory.getWork())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PostalAddressCategory.op_Equality(physicalAddress.getCategory(), PostalAddressCategory.getHome())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				}
				// Only addresses with at least one filled field are written.
				boolean any = false;
				// Each of the seven fields is added only when non-empty, and each such add sets
				// any; the category entry put above does not count.
				if (!StringHelper.isNullOrEmpty(physicalAddress.getAddress())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) physicalAddress.getAddress());
					any = true;
				}
				if (!StringHelper.isNullOrEmpty(physicalAddress.getStreet())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) physicalAddress.getStreet());
					any = true;
				}
				if (!StringHelper.isNullOrEmpty(physicalAddress.getPostOfficeBox())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) physicalAddress.getPostOfficeBox());
					any = true;
				}
				if (!StringHelper.isNullOrEmpty(physicalAddress.getCity())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) physicalAddress.getCity());
					any = true;
				}
				if (!StringHelper.isNullOrEmpty(physicalAddress.getStateOrProvince())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) physicalAddress.getStateOrProvince());
					any = true;
				}
				if (!StringHelper.isNullOrEmpty(physicalAddress.getPostalCode())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) physicalAddress.getPostalCode());
					any = true;
				}
				if (!StringHelper.isNullOrEmpty(physicalAddress.getCountry())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) physicalAddress.getCountry());
					any = true;
				}
				// For example, a Work address with only a city is written with two entries, while
				// a Home address with no filled fields is dropped even though p already holds its
				// category.
				if (any) {
					if (physicalAddress.getPrefered()) {
						JsonReader pref = new JsonReader();
						pref.putBoolean(ResourceStringDecoder.decode(new byte[] {}), true);
						p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) pref);
					}
					entry.add(p);
				}
			}
			w.put(ResourceStringDecoder.decode(new byte[] {}), (Object) entry);
		}	
	}
	
	/**
	 * Maps each phone number's category to a type value through sixteen explicit tests plus a
	 * final else, then writes the entry only when the number text is non-empty.
	 */
	void writePhoneNumbers(JsonReader w) {
		if (contact.getPhoneNumbers().size() > 0) {
			PropertyList entry = new PropertyList();
			for (PhoneNumber number : (Iterable<PhoneNumber>) (Iterable) contact.getPhoneNumbers()) {
				JsonReader p = new JsonReader();
				// The first matching category wins, and any category not listed here falls through
				// to the final else branch.
				if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getFax())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getWorkFax())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getHomeFax())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getAssistant())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCallback())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCar())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCompany())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCustom())) {
					// Only the Custom category looks at the preferred flag when choosing its type
					// value, so a preferred custom number has the flag reflected both here and in
					// the nested object added below.
					if (number.getPrefered()) {
						p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
					} else {
						p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
					}
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getHome())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getIsdn())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getMobile())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getPager())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getRadio())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getTelex())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getTtyTdd())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getWork())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				}
				// A number with empty text drops the whole object, category included; if every
				// number is empty, the key is still put with an empty list.
				if (!StringHelper.isNullOrEmpty(number.getNumber())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) number.getNumber());					
					// As with addresses, a preferred number gets a nested object with a single
					// true boolean, and non-preferred numbers omit it.
					if (number.getPrefered()) {
						JsonReader pref = new JsonReader();
						pref.putBoolean(ResourceStringDecoder.decode(new byte[] {}), true);
						p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) pref);
					}
					entry.add(p);
				}
			}
			w.put(ResourceStringDecoder.decode(new byte[] {}), (Object) entry);
		}
	}

	/**
	 * Picks each URL's type by the index that propertyNames.indexOf gives for the category value;
	 * the case numbers are tied to the contents of propertyNames, so reordering that map changes
	 * which branch a category takes.
	 */
	void writeUrls(JsonReader w) {
		if (contact.getUrls().size() > 0) {
			PropertyList entry = new PropertyList();
			for (Url url : contact.getUrls()) {
				JsonReader p = new JsonReader();
				// Indexes 0 and 2 to 6 have their own cases; every other result, 1 included, takes
				// the default branch.
				switch (propertyNames.indexOf(url.getCategory().getValue())) {
				case 0:
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
					break;
				case 2:
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
					break;
				case 3:
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
					break;
				case 4:
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
					break;
				case 5:
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
					break;
				case 6:
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
					break;
				default:
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
					break;
				}
				// The href is written for every URL whatever its category, and no URL is filtered
				// out.
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) url.getHref());
				entry.add(p);
			}
			w.put(ResourceStringDecoder.decode(new byte[] {}), (Object) entry);
		}
	}

	/**
	 * Writes one object per event, with a type chosen by index in propertyNames: index 7 has its
	 * own case and every other index takes the default.
	 */
	void writeEvents(JsonReader w) {
		if (contact.getEvents().size() > 0) {
			PropertyList entry = new PropertyList();
			for (CustomerEvent customerEvent : contact.getEvents()) {
				JsonReader p = new JsonReader();
				switch (propertyNames.indexOf(customerEvent.getCategory().getValue())) {
				case 7:
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
					break;
				default:
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
					break;
				}
				// Only the year, month and day of getDateTime() are written, as three int entries
				// in a nested object; the time of day is not written.
				JsonReader date = new JsonReader();
				date.putInt(ResourceStringDecoder.decode(new byte[] {}), customerEvent.getDateTime().getYear());
				date.putInt(ResourceStringDecoder.decode(new byte[] {}), customerEvent.getDateTime().getMonth());
				date.putInt(ResourceStringDecoder.decode(new byte[] {}), customerEvent.getDateTime().getDay());
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) date);
				entry.add(p);
			}
			w.put(ResourceStringDecoder.decode(new byte[] {}), (Object) entry);
		}
	}

	/**
	 * Each messenger object starts with the same fixed type entry and the address, then adds a
	 * protocol entry chosen from eight categories.
	 */
	void writeInstantMessengers(JsonReader w) {
		if (contact.getInstantMessengers().size() > 0) {
			PropertyList entry = new PropertyList();
			for (InstantMessengerAddress instantMessenger : (Iterable<InstantMessengerAddress>) (Iterable) contact.getInstantMessengers()) {
				JsonReader p = new JsonReader();
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) instantMessenger.getAddress());
				// There is no else here, so a category matching none of the eight leaves the
				// object without a protocol entry while still adding it to the list.
				if (InstantMessengerCategory.op_Equality(instantMessenger.getCategory(), InstantMessengerCategory.getAIM())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (InstantMessengerCategory.op_Equality(instantMessenger.getCategory(), InstantMessengerCategory.getGoogleTalk())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (InstantMessengerCategory.op_Equality(instantMessenger.getCategory(), InstantMessengerCategory.getICQ())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (InstantMessengerCategory.op_Equality(instantMessenger.getCategory(), InstantMessengerCategory.getJabber())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (InstantMessengerCategory.op_Equality(instantMessenger.getCategory(), InstantMessengerCategory.getMSN())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (InstantMessengerCategory.op_Equality(instantMessenger.getCategory(), InstantMessengerCategory.getQQ())) {
					// The QQ branch puts the literal string "qq" instead of a decoded value.
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) "qq");
				} else if (InstantMessengerCategory.op_Equality(instantMessenger.getCategory(), InstantMessengerCategory.getSkype())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (InstantMessengerCategory.op_Equality(instantMessenger.getCategory(), InstantMessengerCategory.getYahoo()))	{
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				}
				entry.add(p);
			}
			w.put(ResourceStringDecoder.decode(new byte[] {}), (Object) entry);
		}
	}

	/**
	 * Writes one object per associated person, with a type chosen from fourteen categories; a
	 * category matching none of them leaves out the type entry, but the name is still written and
	 * the object still added.
	 */
	void writeAssociatedPersons(JsonReader w) {
		if (contact.getAssociatedPersons().size() > 0) {
			PropertyList entry = new PropertyList();
			for (AssociatedPerson associatedPerson : (Iterable<AssociatedPerson>) (Iterable) contact.getAssociatedPersons()) {
				JsonReader p = new JsonReader();
				if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getAssistant())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getBrother())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getChild())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getDomesticPartner())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getFather())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getFriend())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getManager())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getMother())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getParent())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getPartner())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getReferredBy())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getRelative())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getSister())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				} else if (AssociatedPersonCategory.op_Equality(associatedPerson.getCategory(), AssociatedPersonCategory.getSpouse())) {
					p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) ResourceStringDecoder.decode(new byte[] {}));
				}
				// The name is put for every person without an emptiness check, so no person is
				// ever filtered out of the list.
				p.put(ResourceStringDecoder.decode(new byte[] {}), (Object) associatedPerson.getName());
				entry.add(p);
			}
			w.put(ResourceStringDecoder.decode(new byte[] {}), (Object) entry);
		}
	}

	/**
	 * Builds a new root object on each call, so repeated calls give separate results and share no
	 * state except the contact and the read-only propertyNames map.
	 */
	public byte[] serialize() {
		JsonReader w = new JsonReader();
		// Requires contact.getId() to be non-null; the id entry is added only when getGoogleId()
		// is non-empty, and only the part returned by getExtra after LengthPrefixedValue.parse is
		// written, not the whole id string.
		if (!StringHelper.isNullOrEmpty(contact.getId().getGoogleId())) {
			LengthPrefixedValue lpv = LengthPrefixedValue.parse(contact.getId().getGoogleId());
			w.put(ResourceStringDecoder.decode(new byte[] {}), (Object) lpv.getExtra());			
		}
		// The order of these calls is the order in which keys are put on w; each call adds at most
		// one key, and none depends on another's result.
		writeNames(w);
		writeOrganization(w);
		writeNotes(w);
		writeEmailAddresses(w);
		writePhysicalAddresses(w);
		writePhoneNumbers(w);
		writeUrls(w);
		writeEvents(w);
		writeInstantMessengers(w);
		writeAssociatedPersons(w);
		// The root's toString text is turned into bytes with the encoding returned by
		// Encodings.getEncoding(), so callers that decode the bytes must use that same encoding.
		return Encodings.getEncoding().getBytes(w.toString());
	}

	// Maps category values to the indexes used by the switches above.
	private static final FieldMap propertyNames = new FieldMap(
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}));

}
