/*
 * Maps a MapiContact to and from a flat JSON property bag, and reads a list of such bags into a
 * MapiContactCollection. toPropertyBag writes name, personal and professional text, the three
 * physical addresses through PhysicalAddressConverter, three file-time properties as UTC text,
 * categories, up to three e-mail objects and phone arrays. fromPropertyBag reads the same keys
 * back into slots, then lays over them any properties that MapiPropertyParser finds in the same
 * JSON. readContactCollection runs fromPropertyBag on each array element and stamps each contact
 * with an encoded EntryId derived from the parent.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonArray;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.system.DateTime;

class MapiContactConverter2
	extends DateTimeParser2
{
	/**
	 * Scalar strings go through put, while arrays and formatted dates go through putObject; a part
	 * is left out when its source is missing, as the checks below show.
	 */
	static JsonObject toPropertyBag(MapiContact contact)
	{
		JsonObject obj = new JsonObject();
		obj.put(zbny.a(new byte[]{}), contact.getNameInfo().getDisplayName());
		obj.put(zbny.a(new byte[]{}), contact.getNameInfo().getInitials());
		obj.put(zbny.a(new byte[]{}), contact.getNameInfo().getGeneration());
		obj.put(zbny.a(new byte[]{}), contact.getNameInfo().getGivenName());
		obj.put(zbny.a(new byte[]{}), contact.getNameInfo().getMiddleName());
		obj.put(zbny.a(new byte[]{}), contact.getNameInfo().getNickname());
		obj.put(zbny.a(new byte[]{}), contact.getNameInfo().getSurname());
		obj.put(zbny.a(new byte[]{}), contact.getPersonalInfo().getBusinessHomePage());
		obj.put(zbny.a(new byte[]{}), contact.getPersonalInfo().getSpouseName());
		obj.put(zbny.a(new byte[]{}), contact.getPersonalInfo().getNotes());

		String[] children = contact.getPersonalInfo().getChildren();

		// A null or empty children list writes no key at all, so the reader sees an absent key
		// rather than an empty array.
		if (children != null && children.length > 0)
		{
			JsonArray childrenArray = new JsonArray();

			for (String child : children)
			{
				childrenArray.add(child);
			}

			obj.putObject(zbny.a(new byte[]{}), childrenArray);
		}

		obj.put(zbny.a(new byte[]{}), contact.getProfessionalInfo().getAssistant());
		obj.put(zbny.a(new byte[]{}), contact.getProfessionalInfo().getCompanyName());
		obj.put(zbny.a(new byte[]{}), contact.getProfessionalInfo().getDepartmentName());
		obj.put(zbny.a(new byte[]{}), contact.getProfessionalInfo().getManagerName());
		obj.put(zbny.a(new byte[]{}), contact.getProfessionalInfo().getOfficeLocation());
		obj.put(zbny.a(new byte[]{}), contact.getProfessionalInfo().getProfession());
		obj.put(zbny.a(new byte[]{}), contact.getProfessionalInfo().getTitle());

		// Each address is converted only when its slot is set, so a missing address leaves its key
		// out.
		if (contact.getPhysicalAddresses().getWorkAddress() != null)
		{
			obj.put(zbny.a(new byte[]{}), PhysicalAddressConverter.toPropertyBag(contact.getPhysicalAddresses().getWorkAddress()));
		}

		if (contact.getPhysicalAddresses().getHomeAddress() != null)
		{
			obj.put(zbny.a(new byte[]{}), PhysicalAddressConverter.toPropertyBag(contact.getPhysicalAddresses().getHomeAddress()));
		}

		if (contact.getPhysicalAddresses().getOtherAddress() != null)
		{
			obj.put(zbny.a(new byte[]{}), PhysicalAddressConverter.toPropertyBag(contact.getPhysicalAddresses().getOtherAddress()));
		}

		MapiProperty property;

		// Each timestamp is written only if the property exists and yields a file-time value.
		// formatUtc is inherited from the DateTimeParser2 base and turns that value into text.
		if ((property = contact.getProperties().get_Item(KnownPropertyList.LAST_MODIFICATION_TIME)) != null)
		{
			DateTime dateTime;

			if ((dateTime = property.getFileTimeValue()) != null)
			{
				obj.putObject(zbny.a(new byte[]{}), formatUtc(dateTime));
			}
		}

		if ((property = contact.getProperties().get_Item(KnownPropertyList.CREATION_TIME)) != null)
		{
			DateTime dateTime;

			if ((dateTime = property.getFileTimeValue()) != null)
			{
				obj.putObject(zbny.a(new byte[]{}), formatUtc(dateTime));
			}
		}

		// Birthday is read here as a raw property, but fromPropertyBag restores it through the
		// events birthday setter.
		if ((property = contact.getProperties().get_Item(KnownPropertyList.BIRTHDAY)) != null)
		{
			DateTime dateTime;

			if ((dateTime = property.getFileTimeValue()) != null)
			{
				obj.putObject(zbny.a(new byte[]{}), formatUtc(dateTime));
			}
		}

		String[] categories = contact.getCategories();

		if (categories != null && categories.length > 0)
		{
			JsonArray categoriesArray = new JsonArray();

			for (String category : categories)
			{
				categoriesArray.add(category);
			}

			obj.putObject(zbny.a(new byte[]{}), categoriesArray);
		}

		MapiContactElectronicAddress email1 = contact.getElectronicAddresses().getEmail1();
		MapiContactElectronicAddress email2 = contact.getElectronicAddresses().getEmail2();
		MapiContactElectronicAddress email3 = contact.getElectronicAddresses().getEmail3();
		JsonArray emails = new JsonArray();

		// An e-mail object is left out when put adds no members to it, so the array can hold fewer
		// than three entries and later ones move forward. For example, a null email1 with email2
		// set gives a one-element array, which fromPropertyBag stores as Email1.
		if (email1 != null)
		{
			JsonObject email1Object = new JsonObject();
			email1Object.put(zbny.a(new byte[]{}), email1.getDisplayName());
			email1Object.put(zbny.a(new byte[]{}), email1.getEmailAddress());

			if (!email1Object.isEmpty())
			{
				emails.add(email1Object);
			}
		}

		if (email2 != null)
		{
			JsonObject email2Object = new JsonObject();
			email2Object.put(zbny.a(new byte[]{}), email2.getDisplayName());
			email2Object.put(zbny.a(new byte[]{}), email2.getEmailAddress());

			if (!email2Object.isEmpty())
			{
				emails.add(email2Object);
			}
		}

		if (email3 != null)
		{
			JsonObject email3Object = new JsonObject();
			email3Object.put(zbny.a(new byte[]{}), email3.getDisplayName());
			email3Object.put(zbny.a(new byte[]{}), email3.getEmailAddress());

			if (!email3Object.isEmpty())
			{
				emails.add(email3Object);
			}
		}

		if (!emails.isEmpty())
		{
			obj.putObject(zbny.a(new byte[]{}), emails);
		}

		String[] businessNumbers = new String[] {
			contact.getTelephones().getBusinessTelephoneNumber(),
			contact.getTelephones().getBusiness2TelephoneNumber(),
			contact.getTelephones().getCompanyMainTelephoneNumber()
		};

		JsonArray businessPhonesArray = new JsonArray();

		// only the first two non-empty numbers are written
		for (String number : businessNumbers)
		{
			// Example: an empty business number, business2 111 and company main 222 give [111,
			// 222]. fromPropertyBag restores these as business and business2, so company main is
			// only filled from input that carries a third element.
			if (number != null && !number.isEmpty())
			{
				if (businessPhonesArray.size() < 2)
				{
					businessPhonesArray.add(number);
				}
			}
		}

		if (!businessPhonesArray.isEmpty())
		{
			obj.putObject(zbny.a(new byte[]{}), businessPhonesArray);
		}

		// Home numbers follow the same rule, with the other number as the third candidate.
		String[] homeNumbers = new String[] {
			contact.getTelephones().getHomeTelephoneNumber(),
			contact.getTelephones().getHome2TelephoneNumber(),
			contact.getTelephones().getOtherTelephoneNumber()
		};

		JsonArray homePhonesArray = new JsonArray();

		// only the first two non-empty numbers are written
		for (String number : homeNumbers)
		{
			if (number != null && !number.isEmpty())
			{
				if (homePhonesArray.size() < 2)
				{
					homePhonesArray.add(number);
				}
			}
		}

		if (!homePhonesArray.isEmpty())
		{
			obj.putObject(zbny.a(new byte[]{}), homePhonesArray);
		}

		// Mobile number and subject are plain scalar keys written last.
		obj.put(zbny.a(new byte[]{}), contact.getTelephones().getMobileTelephoneNumber());
		obj.put(zbny.a(new byte[]{}), contact.getSubject());
		return obj;
	}

	/**
	 * Each scalar setter receives getString for its key directly, so an absent key yields whatever
	 * getString returns. The addresses, timestamps and birthday, by contrast, are guarded by
	 * hasKey.
	 */
	static MapiContact fromPropertyBag(JsonObject obj)
	{
		MapiContact contact = new MapiContact();
		contact.getNameInfo().setDisplayName(obj.getString(zbny.a(new byte[]{})));
		contact.getNameInfo().setInitials(obj.getString(zbny.a(new byte[]{})));
		contact.getNameInfo().setGeneration(obj.getString(zbny.a(new byte[]{})));
		contact.getNameInfo().setGivenName(obj.getString(zbny.a(new byte[]{})));
		contact.getNameInfo().setMiddleName(obj.getString(zbny.a(new byte[]{})));
		contact.getNameInfo().setNickname(obj.getString(zbny.a(new byte[]{})));
		contact.getNameInfo().setSurname(obj.getString(zbny.a(new byte[]{})));
		contact.getPersonalInfo().setBusinessHomePage(obj.getString(zbny.a(new byte[]{})));
		contact.getPersonalInfo().setSpouseName(obj.getString(zbny.a(new byte[]{})));
		contact.getPersonalInfo().setNotes(obj.getString(zbny.a(new byte[]{})));

		String[] children;

		// Children and categories are set only for a non-empty array; otherwise the contact keeps
		// its default.
		if ((children = readStringArray(obj, zbny.a(new byte[]{}))) != null && children.length > 0)
		{
			contact.getPersonalInfo().setChildren(children);
		}

		contact.getProfessionalInfo().setAssistant(obj.getString(zbny.a(new byte[]{})));
		contact.getProfessionalInfo().setCompanyName(obj.getString(zbny.a(new byte[]{})));
		contact.getProfessionalInfo().setDepartmentName(obj.getString(zbny.a(new byte[]{})));
		contact.getProfessionalInfo().setManagerName(obj.getString(zbny.a(new byte[]{})));
		contact.getProfessionalInfo().setOfficeLocation(obj.getString(zbny.a(new byte[]{})));
		contact.getProfessionalInfo().setProfession(obj.getString(zbny.a(new byte[]{})));
		contact.getProfessionalInfo().setTitle(obj.getString(zbny.a(new byte[]{})));

		if (obj.hasKey(zbny.a(new byte[]{})))
		{
			contact.getPhysicalAddresses().setWorkAddress(PhysicalAddressConverter.fromPropertyBag(obj.getJsonObject(zbny.a(new byte[]{}))));
		}

		if (obj.hasKey(zbny.a(new byte[]{})))
		{
			contact.getPhysicalAddresses().setHomeAddress(PhysicalAddressConverter.fromPropertyBag(obj.getJsonObject(zbny.a(new byte[]{}))));
		}

		if (obj.hasKey(zbny.a(new byte[]{})))
		{
			contact.getPhysicalAddresses().setOtherAddress(PhysicalAddressConverter.fromPropertyBag(obj.getJsonObject(zbny.a(new byte[]{}))));
		}

		if (obj.hasKey(zbny.a(new byte[]{})))
		{
			// Both timestamps are parsed with parseUtcDate, inherited from the same base as
			// formatUtc, and wrapped as MapiProperty values under their known tags.
			contact.getProperties().set_Item(KnownPropertyList.LAST_MODIFICATION_TIME, new MapiProperty(KnownPropertyList.LAST_MODIFICATION_TIME, parseUtcDate(obj, zbny.a(new byte[]{}))));
		}

		if (obj.hasKey(zbny.a(new byte[]{})))
		{
			contact.getProperties().set_Item(KnownPropertyList.CREATION_TIME, new MapiProperty(KnownPropertyList.CREATION_TIME, parseUtcDate(obj, zbny.a(new byte[]{}))));
		}

		if (obj.hasKey(zbny.a(new byte[]{})))
		{
			contact.getEvents().setBirthdayDateTime(parseUtcDate(obj, zbny.a(new byte[]{})));
		}

		String[] categories;

		if ((categories = readStringArray(obj, zbny.a(new byte[]{}))) != null && categories.length > 0)
		{
			contact.setCategories(categories);
		}

		JsonArray emails = obj.getJsonArray(zbny.a(new byte[]{}));

		if (emails != null)
		{
			// The running index maps array position to slot: 0 to Email1, 1 to Email2, 2 to
			// Email3. A fourth or later element is still built but matches no case, so it is
			// discarded.
			int i = 0;

			for (JsonObject email : (Iterable<JsonObject>) (Iterable) emails)
			{
				// The middle argument is the same fixed value for every address, not read from the
				// element.
				MapiContactElectronicAddress electronicAddress = new MapiContactElectronicAddress(email.getString(zbny.a(new byte[]{})), zbny.a(new byte[]{}), email.getString(zbny.a(new byte[]{})));

				switch (i)
				{
					case 0:
						contact.getElectronicAddresses().setEmail1(electronicAddress);
						break;
					case 1:
						contact.getElectronicAddresses().setEmail2(electronicAddress);
						break;
					case 2:
						contact.getElectronicAddresses().setEmail3(electronicAddress);
						break;
				}

				i++;
			}
		}

		String[] businessNumbers;

		if ((businessNumbers = readStringArray(obj, zbny.a(new byte[]{}))) != null)
		{
			// Numbers go to slots by array position; beyond index 2 no case matches, so extra
			// elements are ignored.
			for (int i = 0; i < businessNumbers.length; i++)
			{
				switch (i)
				{
					case 0:
						contact.getTelephones().setBusinessTelephoneNumber(businessNumbers[i]);
						break;
					case 1:
						contact.getTelephones().setBusiness2TelephoneNumber(businessNumbers[i]);
						break;
					case 2:
						contact.getTelephones().setCompanyMainTelephoneNumber(businessNumbers[i]);
						break;
				}
			}
		}

		String[] homeNumbers;

		if ((homeNumbers = readStringArray(obj, zbny.a(new byte[]{}))) != null)
		{
			// The home array uses the same positional rule: home, home2, then other.
			for (int i = 0; i < homeNumbers.length; i++)
			{
				switch (i)
				{
					case 0:
						contact.getTelephones().setHomeTelephoneNumber(homeNumbers[i]);
						break;
					case 1:
						contact.getTelephones().setHome2TelephoneNumber(homeNumbers[i]);
						break;
					case 2:
						contact.getTelephones().setOtherTelephoneNumber(homeNumbers[i]);
						break;
				}
			}
		}

		contact.getTelephones().setMobileTelephoneNumber(obj.getString(zbny.a(new byte[]{})));
		contact.setSubject(obj.getString(zbny.a(new byte[]{})));

		// Running last means any property parsed from the raw JSON replaces, by tag, a value set
		// above. For example, a LAST_MODIFICATION_TIME it yields would win over the parseUtcDate
		// result.
		for (MapiProperty entry : MapiPropertyParser.readProperties(new JsonReader(obj.toString())).get_Values())
		{
			contact.getProperties().set_Item(entry.getTag(), entry);
		}

		return contact;
	}

	/**
	 * An absent array key yields an empty collection; otherwise each element becomes one contact.
	 * Each contact's EntryId takes type, flags and parent id from parentId, both ids from the
	 * element, and the same objectUri for every contact. Its encoding is stored as OBJECT_URI.
	 */
	static MapiContactCollection readContactCollection(JsonObject obj, EntryId parentId, String objectUri)
	{
		MapiContactCollection result = new MapiContactCollection();

		if (obj.hasKey(zbny.a(new byte[]{})))
		{
			for (JsonObject child : (Iterable<JsonObject>) (Iterable) obj.getJsonArray(zbny.a(new byte[]{})))
			{
				MapiContact contact = fromPropertyBag(child);
				EntryId entryInfo = new EntryId(parentId.getType(),
					child.getString(""),
					child.getString(zbny.a(new byte[]{})),
					objectUri,
					parentId.getFlags(),
					parentId.getParentId());

				contact.getProperties().setProperty(KnownPropertyList.OBJECT_URI, entryInfo.encode());
				result.add(contact);
			}
		}

		return result;
	}
}
