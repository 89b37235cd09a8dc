/*
 * Serializes a Contact into an XML document held in memory. writeContact opens a MemoryStream,
 * wraps it in an XmlTextWriter using the default encoding, and writes one start element with seven
 * attributes. A flat run of child elements follows for names, notes, a file-as code, postal
 * addresses, phone numbers, email addresses, work details, associated persons, dates, URLs and
 * other fields. Groups behind a null check are skipped whole when the contact returns null for
 * them, and several values are derived rather than copied: a file-as code, a default-address
 * number and a per-category phone filter. Elements appear in exactly the order of the calls, and
 * the writer is disposed before the stream is returned.
 */
package com.aspose.email;
import com.aspose.email.internal.ai.CalendarProperty;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

class ContactConverter {
	protected Iterable items;
	private CalendarProperty context;
	/**
	 * Maps a phone number's category value to the integer id whose branch in the phone switch of
	 * writeContact decides whether, and into which element, that number is written.
	 */
	private static final ValueMapper propertyIds;

	/**
	 * Builds the whole document in one pass over the contact's getters and returns the stream
	 * written to. If any getter or write throws, the writer is still disposed in the finally block
	 * and the exception propagates, so no stream is returned.
	 */
	protected final Stream writeContact(Contact contact) {
		MemoryStream memoryStream = new MemoryStream();
		// The charset comes from EncodingHelper.getDefaultEncoding rather than a fixed choice, so
		// the bytes placed in the stream depend on what that helper returns.
		XmlTextWriter textWriter = new XmlTextWriter(memoryStream, EncodingHelper.getDefaultEncoding());
		try {
			// Formatting is set before writeStartDocument so that it governs every element written
			// after it.
			textWriter.setFormatting(1);
			textWriter.writeStartDocument();
			// Opens the root element. The seven attribute writes that follow must stay ahead of
			// any child element, since an XML writer attaches attributes only to the element that
			// is still open for them.
			textWriter.writeStartElement("", StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			textWriter.writeAttributeString(StringDecoder.decode(new byte[] {}), "", null,
					StringDecoder.decode(new byte[] {}));
			textWriter.writeAttributeString(StringDecoder.decode(new byte[] {}), "", null,
					StringDecoder.decode(new byte[] {}));
			textWriter.writeAttributeString(StringDecoder.decode(new byte[] {}), "", null,
					StringDecoder.decode(new byte[] {}));
			textWriter.writeAttributeString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), null,
					StringDecoder.decode(new byte[] {}));
			textWriter.writeAttributeString(StringDecoder.decode(new byte[] {}), "", null,
					StringDecoder.decode(new byte[] {}));
			textWriter.writeAttributeString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), null,
					StringDecoder.decode(new byte[] {}));
			textWriter.writeAttributeString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), null, StringDecoder.decode(new byte[] {}));
			textWriter.writeElement(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			textWriter.writeElement(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), contact.getDisplayName());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
					contact.getGivenName());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), contact.getMiddleName());
			textWriter.writeElementString("", StringDecoder.decode(new byte[] {}), contact.getSurname());
			// The display name is written a second time here, under a separate element from the
			// earlier one.
			textWriter.writeElementString("",
					StringDecoder.decode(new byte[] {}),
					contact.getDisplayName());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), contact.getFileAs());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), contact.getNotes());
			// fileAs stays 0 for any mapping value the switch does not list, and the element is
			// written even then, so it is always present in the output.
			int fileAs = 0;
			// The mapping is cast to int before the switch, and several values share one code:
			// 32791, 32816 and 32817 all give 1, and 32818 falls in the next group and gives 5,
			// written as the text of IntFormatter.format(5).
			switch ((int) contact.getFileAsMapping()) {
			case 14870: {
				fileAs = 3;
				break;
			}
			case 32791:
			case 32816:
			case 32817: {
				fileAs = 1;
				break;
			}

			case 32792:
			case 32818:
			case 32819: {
				fileAs = 5;
				break;
			}

			case 32793:
			case 32820:
			case 32821: {
				fileAs = 4;
				break;
			}

			case 32823: {
				fileAs = 2;
				break;
			}

			}
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), IntFormatter.format(fileAs));
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
					contact.getInitials());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
					contact.getNickname());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
					contact.getPrefix());
			// Each of the home, work and other addresses writes six elements only when it is
			// present. defaultAddress records which one is flagged as the mailing address, using
			// 1, 2 and 3 in check order.
			if (contact.getPhysicalAddresses() != null) {
				PostalAddress address = null;
				// If more than one address is flagged, the later check overwrites the earlier:
				// home and other both flagged leaves 3.
				int defaultAddress = 0;
				if ((address = contact.getPhysicalAddresses().getHomeAddress()) != null) {
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getStreet());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getPostOfficeBox());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getCity());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getStateOrProvince());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getPostalCode());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getCountry());
					if (address.isMailingAddress())
						defaultAddress = 1;
				}

				if ((address = contact.getPhysicalAddresses().getWorkAddress()) != null) {
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getStreet());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getPostOfficeBox());
					textWriter.writeElementString("",
							StringDecoder.decode(new byte[] {}), address.getCity());
					textWriter.writeElementString("",
							StringDecoder.decode(new byte[] {}), address.getStateOrProvince());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getPostalCode());
					textWriter.writeElementString("",
							StringDecoder.decode(new byte[] {}), address.getCountry());
					if (address.isMailingAddress())
						defaultAddress = 2;
				}

				if ((address = contact.getPhysicalAddresses().getOtherAddress()) != null) {
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getStreet());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getPostOfficeBox());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getCity());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getStateOrProvince());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getPostalCode());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), address.getCountry());
					if (address.isMailingAddress())
						defaultAddress = 3;
				}

				// The default-address element is written only when some present address is
				// flagged; with none flagged, or none present, it is left out.
				if (defaultAddress != 0)
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}), IntFormatter.format(defaultAddress));
			}

			// Written only when the extended properties contain POSTAL_ADDRESS_ID, using the
			// stored value's toString as the element text.
			if (contact.getExtendedProperties().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID))
				textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
						contact.getExtendedProperties().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());

			if (contact.getPhoneNumbers() != null) {
				// counts how many numbers of each category were already seen
				Dictionary phoneStores = new Dictionary();
				// The counter for a category is 0 after its first non-empty number and grows by
				// one with each later number of that category, so val is the zero-based index of
				// this number within its category. For example, three numbers of one category give
				// val 0, then 1, then 2.
				Iterator iterator = contact.getPhoneNumbers().iterator();
				while (iterator.hasNext()) {
					PhoneNumber number = (PhoneNumber) iterator.next();
					// Null or empty numbers are skipped before the counter is touched, so they do
					// not use up a slot in their category.
					if (!StringUtils.isNullOrEmpty(number.getNumber())) {
						if (phoneStores.containsKey(number.getCategory().getValue()))
							phoneStores.set_Item(number.getCategory().getValue(), ((Integer) phoneStores.get_Item(number.getCategory().getValue())).intValue() + 1);
						else
							phoneStores.addItem(number.getCategory().getValue(), Integer.valueOf(0));
						int val = (Integer) phoneStores.get_Item(number.getCategory().getValue());
						// propertyIds turns the category value into an id; an id the switch does
						// not list leaves the number unwritten. Most branches write only when val
						// is 0, so only the first non-empty number of a category is kept.
						switch (propertyIds.lookup(number.getCategory().getValue())) {
						case 349:
							if (val <= 0)
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
							break;
						case 102:
							if (val <= 0)
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
							break;
						case 96:
							if (val <= 0)
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
							break;
						case 97:
							if (val <= 0)
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
							break;
						case 98:
							if (val <= 0)
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
							break;
						case 99:
							if (val <= 0)
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
							break;
						case 103:
							if (val <= 0)
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
							break;
						case 94:
							if (val <= 0)
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
							break;
						case 95:
							if (val <= 0)
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
							break;
						case 92:
							if (val <= 0)
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
							break;
						case 93:
							if (val <= 0)
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
							break;
						// For this id the first and second numbers of the category go to two
						// separate elements, one for val 0 and one for val 1. A third or later
						// number, val 2 or more, matches neither case and is dropped.
						case 86:
							switch (val) {
							case 0: {
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
								break;
							}
							case 1: {
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
								break;
							}
							}
							break;
						// Same two-slot rule as the branch above: val 0 and val 1 each get their
						// own element, and later numbers of the category are dropped.
						case 87:
							switch (val) {
							case 0: {
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
								break;
							}
							case 1: {
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
								break;
							}
							}
							break;
						case 91:
							if (val <= 0)
								textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
										StringDecoder.decode(new byte[] {}), number.getNumber());
							break;
						}
					}
				}
			}

			// When the collection exists, an element with the literal text "1" is written before
			// any slot is checked, so it appears even if all three email slots are empty.
			if (contact.getEmailAddresses() != null) {
				EmailAddress emailAddress = null;
				textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "1");
				// Each of the three email slots, when filled, writes a fixed-text element, then
				// its address, then its display name. An empty slot writes nothing for itself and
				// does not shift the elements of the slots after it.
				if ((emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1())) != null) {
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}));
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
							emailAddress.getAddress());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
							emailAddress.getDisplayName());
				}
				if ((emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2())) != null) {
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}));
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
							emailAddress.getAddress());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
							emailAddress.getDisplayName());
				}
				if ((emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3())) != null) {
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}));
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
							emailAddress.getAddress());
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
							emailAddress.getDisplayName());
				}
			}

			// Company, department, profession and job title are written one element each with no
			// guard, straight from the contact's getters.
			textWriter.writeElementString("", StringDecoder.decode(new byte[] {}),
					contact.getCompanyName());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), contact.getDepartmentName());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
					contact.getProfession());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), contact.getJobTitle());
			// Manager, assistant and spouse are written only when the associated-persons object
			// exists; otherwise all three elements are left out together.
			if (contact.getAssociatedPersons() != null) {
				textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
						contact.getAssociatedPersons().getManager());
				textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}), contact.getAssociatedPersons().getAssistant());
				textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}), contact.getAssociatedPersons().getSpouse());
			}

			// Presence is tested with getBirthday, but the written text comes from
			// getBirthdayDateTime formatted with a pattern string. The anniversary follows the
			// same rule.
			if (contact.getEvents() != null) {
				if (contact.getEvents().getBirthday() != null)
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getEvents().getBirthdayDateTime().toString(StringDecoder.decode(new byte[] {})));
				if (contact.getEvents().getAnniversary() != null)
					textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
							StringDecoder.decode(new byte[] {}),
							contact.getEvents().getAnniversaryDateTime().toString(StringDecoder.decode(new byte[] {})));
			}

			// The three URL fields, then hobbies, customer ID, account, language, location and
			// government ID, are each written as one element with no null guard on the contact
			// itself.
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
					contact.getUrls().getHomePage());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
					contact.getUrls().getBusinessHomePage());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), contact.getUrls().getFtp());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), contact.getHobbies());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), contact.getCustomerId());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), contact.getAccount());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
					contact.getLanguage());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
					contact.getLocation());
			textWriter.writeElementString(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}), contact.getGovernmentIdNumber());
			// The three closing calls must match the elements left open above, so adding or
			// removing an opened element needs a matching change here.
			textWriter.writeEndElement();
			textWriter.writeEndElement();
			textWriter.writeEndElement();
		} finally {
			// Runs on success and on failure alike, so the writer is released even when a getter
			// throws partway through the document.
			textWriter.dispose();
		}

		// Returns the same MemoryStream that the writer filled.
		return memoryStream;
	}

}
