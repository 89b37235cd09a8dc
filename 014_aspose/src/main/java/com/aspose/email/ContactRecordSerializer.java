/*
 * Serializes a MapiContact into an in-memory record through a ContactRecordWriter that encodes
 * text as UTF-8. The one method first writes a fixed preamble: version, begin, header, seven
 * properties, two attributes and three text entries ending with the subject. After that it writes
 * one group of text entries for each contact section whose getter returns non-null: name, physical
 * addresses, telephones, electronic addresses, professional info, events and personal info. A null
 * section is skipped whole, so how many entries a record holds depends on the contact. Once the
 * writer is constructed it is disposed in a finally block, and the filled stream goes back to the
 * caller.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.ah.ContactRecordWriter;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Package-private, so only code in this package can create or extend it; writeContact works only
 * from its argument and reads neither field.
 */
class ContactRecordSerializer {
	/**
	 * Has no initializer, so it stays null until some code assigns it.
	 */
	protected Iterable<StringTriple2> entries;
    /**
     * Starts as null and keeps that value until a subclass or package code assigns it.
     */
    protected HtmlNode encoder = null;
    
	/**
	 * Private, so it is reached only from inside this class. Requires a non-null contact, because
	 * getSubject is called on it with no check before any section is tested. Entries are written
	 * in one fixed order, and the entries of a section appear only when that section's getter
	 * returns non-null.
	 */
	private Stream writeContact(MapiContact contact)
    {
		// Buffer that the writer fills; it outlives the writer and is the value the method
		// returns.
		MemoryStream stream = new MemoryStream();
		// The writer is given UTF-8 as its text encoding and writes into the memory stream created
		// above.
		ContactRecordWriter writer = new ContactRecordWriter(stream, Encoding.getUTF8());

		try
		{
			// Version goes first, ahead of begin and the header, so every later write happens
			// under version 1.
			writer.setVersion(1);
			writer.begin();
			// Header comes right after begin and before any property, attribute or text entry.
			writer.writeHeader("", StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
			
			// Seven fixed properties, each with a null third argument; none reads the contact, so
			// this block is the same for every contact.
			writer.writeProperty(StringDecoder.decodeString(new byte[]{}), "", null, StringDecoder.decodeString(new byte[]{}));
			writer.writeProperty(StringDecoder.decodeString(new byte[]{}), "", null, StringDecoder.decodeString(new byte[]{}));
			writer.writeProperty(StringDecoder.decodeString(new byte[]{}), "", null, StringDecoder.decodeString(new byte[]{}));
			writer.writeProperty(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null, StringDecoder.decodeString(new byte[]{}));
			writer.writeProperty(StringDecoder.decodeString(new byte[]{}), "", null, StringDecoder.decodeString(new byte[]{}));
			writer.writeProperty(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null, StringDecoder.decodeString(new byte[]{}));
			writer.writeProperty(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null, StringDecoder.decodeString(new byte[]{}));
			
			// Two fixed attributes, which also do not depend on the contact.
			writer.writeAttribute(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
			writer.writeAttribute(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
			
			// Three text entries are always written: two fixed ones, then the contact subject,
			// which is passed as returned with no null check.
			writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
			writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
			writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getSubject());
			
			// Name section: eight entries in the order shown, written only when name info exists;
			// each getter's value is passed on as is.
			if(contact.getNameInfo() != null)
			{
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getGivenName());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getMiddleName());
				writer.writeText("", StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getSurname());
				writer.writeText("", StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getDisplayName());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getFileUnder());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getInitials());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getNickname());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getNameInfo().getDisplayNamePrefix());
			}
			
			// Address section. The mailing-category entry at its end is written whenever the
			// address container exists, even when all three addresses are null, and in that case
			// it carries index 0.
			if(contact.getPhysicalAddresses() != null)
			{
				//Index of the address marked as mailing address (1 home, 2 work, 3 other), 0 if none
				int mailingAddressIndex = 0;
				
				// Home, work and other each add six entries when present: street, post office box,
				// city, state or province, postal code and country.
				if(contact.getPhysicalAddresses().getHomeAddress() != null)
				{
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStreet());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCity());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCountry());
					// The == 0 guard lets the first flagged address win in home, work, other
					// order. For example, if home is not flagged but work and other both are, the
					// index becomes 2 and the later check for other is skipped.
					if (mailingAddressIndex == 0 && contact.getPhysicalAddresses().getHomeAddress().isMailingAddress())
					{
						mailingAddressIndex = 1;
					}
				}
				
				// Work is checked second, so a flagged home address keeps the index at 1 even when
				// work is flagged too.
				if(contact.getPhysicalAddresses().getWorkAddress() != null)
				{
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStreet());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
					writer.writeText("", StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCity());
					writer.writeText("", StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
					writer.writeText("", StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCountry());
					if (mailingAddressIndex == 0 && contact.getPhysicalAddresses().getWorkAddress().isMailingAddress())
					{
						mailingAddressIndex = 2;
					}
				}
				
				// Other is checked last, so it sets 3 only when neither home nor work was flagged.
				if(contact.getPhysicalAddresses().getOtherAddress() != null)
				{
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStreet());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCity());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCountry());
					if (mailingAddressIndex == 0 && contact.getPhysicalAddresses().getOtherAddress().isMailingAddress())
					{
						mailingAddressIndex = 3;
					}
				}
				
				// Formatter.formatAddressCategory turns the index into text. This line must stay
				// after all three address blocks so that it sees the final index.
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), Formatter.formatAddressCategory(mailingAddressIndex));
			}
			
			// Thirteen telephone numbers in a fixed order. No single number is checked, unlike the
			// faxes and addresses, so null numbers are still passed to writeText.
			if(contact.getTelephones() != null)
			{
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getTelephones().getAssistantTelephoneNumber());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getTelephones().getBusinessTelephoneNumber());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getTelephones().getBusiness2TelephoneNumber());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getTelephones().getHomeTelephoneNumber());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getTelephones().getHome2TelephoneNumber());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getTelephones().getOtherTelephoneNumber());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getTelephones().getPagerTelephoneNumber());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getTelephones().getMobileTelephoneNumber());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getTelephones().getCarTelephoneNumber());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getTelephones().getIsdnNumber());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getTelephones().getTelexNumber());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getTelephones().getTtyTddPhoneNumber());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getTelephones().getCallbackTelephoneNumber());
			}
			
			// Each fax entry is written only when its fax object is present, so zero to three fax
			// entries come before the fixed value below.
			if(contact.getElectronicAddresses() != null)
			{
				if(contact.getElectronicAddresses().getBusinessFax() != null)
				{
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
				}
				if(contact.getElectronicAddresses().getHomeFax() != null)
				{
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getElectronicAddresses().getHomeFax().getFaxNumber());
				}
				if(contact.getElectronicAddresses().getPrimaryFax() != null)
				{
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
				}
				
				// Literal "1" is written whenever the electronic-address container exists, between
				// the faxes and the e-mail entries, whatever those hold.
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), "1");
				
				// Each e-mail slot that is present adds two entries, the address and then the
				// display name. The slots are checked one by one, so Email2 can appear without
				// Email1.
				if(contact.getElectronicAddresses().getEmail1() != null)
				{
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getElectronicAddresses().getEmail1().getEmailAddress());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getElectronicAddresses().getEmail1().getDisplayName());
				}
				
				if(contact.getElectronicAddresses().getEmail2() != null)
				{
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getElectronicAddresses().getEmail2().getEmailAddress());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getElectronicAddresses().getEmail2().getDisplayName());
				}
				
				if(contact.getElectronicAddresses().getEmail3() != null)
				{
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getElectronicAddresses().getEmail3().getEmailAddress());
					writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getElectronicAddresses().getEmail3().getDisplayName());
				}
			}
			
			// Professional section: six entries, with the company name first and the profession
			// last.
			if(contact.getProfessionalInfo() != null)
			{
				writer.writeText("", StringDecoder.decodeString(new byte[]{}), contact.getProfessionalInfo().getCompanyName());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getProfessionalInfo().getDepartmentName());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getProfessionalInfo().getTitle());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getProfessionalInfo().getManagerName());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getProfessionalInfo().getAssistant());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getProfessionalInfo().getProfession());
			}
			
			// Only the events object is null-checked. Both dates are then used to call toString
			// with a format string, so they must be non-null whenever events is present.
			if(contact.getEvents() != null)
			{
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getEvents().getBirthdayDateTime().toString(StringDecoder.decodeString(new byte[]{})));
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getEvents().getWeddingAnniversaryDateTime().toString(StringDecoder.decodeString(new byte[]{})));
			}
			
			// Personal section: eleven entries in a fixed order, from spouse name to government ID
			// number.
			if(contact.getPersonalInfo() != null)
			{
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPersonalInfo().getSpouseName());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPersonalInfo().getPersonalHomePage());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPersonalInfo().getBusinessHomePage());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPersonalInfo().getHobbies());
				// Gender is the only value here that is not already a string;
				// EnumExtensions.toString turns it into text using the MapiContactGender type.
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPersonalInfo().getCustomerId());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPersonalInfo().getAccount());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPersonalInfo().getFtpSite());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPersonalInfo().getLanguage());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPersonalInfo().getLocation());
				writer.writeText(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPersonalInfo().getGovernmentIdNumber());
			}
			
			//Close the elements opened above
			writer.end();
			// The closing calls run inside the try, so they happen before dispose. If any earlier
			// write throws, they are skipped and only dispose runs.
			writer.end();
			writer.end();
		}
		finally
		{
			if (writer != null)
			{
				// Disposal runs both on normal exit and when an exception is thrown, and it
				// releases the writer before the stream is returned or the exception propagates.
				writer.dispose();
			}
		}
		
		// The stream is returned as filled and is not closed here, so the caller takes ownership
		// of it.
		return stream;
    }     

}
