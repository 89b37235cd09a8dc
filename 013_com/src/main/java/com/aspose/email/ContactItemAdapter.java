/*
 * Converts contact data between four forms: the web-service ContactItemType, the library's Contact
 * model, MapiContact with MapiMessage, and vCard output. Each constructor records which source it
 * wraps in sourceType: 0 for Contact, 1 for ContactItemType, 3 for MapiContact. Each conversion
 * method switches on that value, handling the ContactItemType case with the private converters
 * here and passing other sources to ContactAdapterBase. Category and property names are matched by
 * their position in the shared knownPropertyNames table, and those positions are the case labels,
 * so the table and the labels must change together. The outgoing converters fill ContactItemType
 * dictionaries (addresses, phones, e-mail, IM) from temporary lists.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Converter;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.util.Iterator;

/**
 * Adapter whose constructor argument decides every later conversion path. The wrapped object is
 * stored by reference and read only when a conversion is requested, so changes made to it after
 * construction show up in the output.
 */
class ContactItemAdapter extends ContactAdapterBase {
 private int state = 1;
 /**
  * Set only by the ContactItemType constructor and read by every sourceType == 1 branch.
  * toContact(ContactItemType) rewrites some e-mail entry values inside this item in place.
  */
 private ContactItemType sourceItem;

 /**
  * Wraps a library Contact (sourceType 0). buildMapiMessage sends it to toMapiContact(Contact),
  * and the overridden toContact, toMapiContact, toVCard and toStream send it to the base class.
  */
 public ContactItemAdapter(Contact contact) {
 if (contact == null) {
 throw new AsposeArgumentNullException("Parameter can not be null");
 }

 this.sourceType = 0;
 this.contact = contact;
 }

 /**
  * Wraps a MapiContact (sourceType 3). buildMapiMessage maps it field by field with
  * convertContact, and the other overrides defer to the base class.
  */
 public ContactItemAdapter(MapiContact mapiContact) {
 if (mapiContact == null) {
 throw new AsposeArgumentNullException("Parameter can not be null");
 }

 this.sourceType = 3;
 this.mapiContact = mapiContact;
 }

 /**
  * Wraps a ContactItemType (sourceType 1), the only source that every override in this class
  * converts with its own code rather than the base class.
  */
 public ContactItemAdapter(ContactItemType item) {
 this.sourceType = 1;
 if (item == null) {
 throw new AsposeArgumentNullException("Parameter can not be null");
 }

 // The item class must begin with MapiContact.emptyText, compared under
 // CodecHelper2.defaultComparison(). A null item or a non-matching class throws, and the item is
 // never stored.
 if (!StringHelper.startsWith(item.getItemClass(), MapiContact.emptyText, CodecHelper2.defaultComparison())) {
 throw new AsposeInvalidOperationException("Message class does not meet IPM.Contact");
 }

 this.sourceItem = item;
 }

 /**
  * Builds a new Contact on every call, so callers that need it more than once should keep the
  * result.
  */
 @Override
 Contact toContact() {
 return this.sourceType == 1 ? toContact(this.sourceItem) : super.toContact();
 }

 /**
  * Fills a new Contact section by section: e-mail, physical addresses and the mailing flag,
  * phones, URL and dates, IM, attachments, photo, associated persons, names, notes, company
  * fields, file-as mapping, id, and then extended properties. The extended-property step must stay
  * last. Its address cases write into addresses created by the address pass, and its account case
  * overwrites the alias copied earlier. The whole conversion throws on an unknown physical-address
  * key, an unlisted file-as mapping, or an attachment that is neither a file nor an item
  * attachment.
  */
 private Contact toContact(ContactItemType contact) {
 Contact developerContact = new Contact();

 //email addresses
 if (contact.getEmailAddresses() != null) {
 Iterator<EmailAddressDictionaryEntryType> iterator = contact.getEmailAddresses().getEntry().iterator();
 while (iterator.hasNext()) {
 EmailAddressDictionaryEntryType entry = iterator.next();
 // Entries with a null or empty value are skipped, so they produce no EmailAddress at all.
 if (StringHelper.isNullOrEmpty(entry.getValue()))
 continue;

 // A value that starts with the first recognized prefix loses its first five characters. setValue
 // writes the shortened value back into the entry of the wrapped item, so this conversion changes
 // the source ContactItemType.
 if (StringHelper.startsWith(entry.getValue(), ResourceStringDecoder.decode(new byte[]{}), (short)3)) {
 entry.setValue(StringHelper.remove(entry.getValue(), 0, 5));
 }

 // Two further prefixes, each four characters long, are stripped the same way. The test runs on
 // the value that may already have been shortened by the step above.
 if (StringHelper.startsWith(entry.getValue(), ResourceStringDecoder.decode(new byte[]{}), (short)3)
 || StringHelper.startsWith(entry.getValue(), ResourceStringDecoder.decode(new byte[]{}), (short)3)) {
 entry.setValue(StringHelper.remove(entry.getValue(), 0, 4));
 }

 EmailAddress emailAddress = new EmailAddress(entry.getValue(), entry.getName());
 emailAddress.setRoutingType(entry.getRoutingType());
 // Every imported address is marked preferred; the dictionary key alone decides which slot it
 // fills.
 emailAddress.setPrefered(true);

 switch (entry.getKey()) {
 case EMAIL_ADDRESS_1:
 emailAddress.setCategory(EmailAddressCategory.getEmail1());
 break;
 case EMAIL_ADDRESS_2:
 emailAddress.setCategory(EmailAddressCategory.getEmail2());
 break;
 case EMAIL_ADDRESS_3:
 emailAddress.setCategory(EmailAddressCategory.getEmail3());
 break;
 // A key outside the three numbered slots still yields an address, filed under the custom
 // category.
 default:
 emailAddress.setCategory(EmailAddressCategory.getCustom());
 break;
 }

 developerContact.getEmailAddresses().add(emailAddress);
 }
 }

 // Physical address
 if (contact.getPhysicalAddresses() != null) {
 Iterator<PhysicalAddressDictionaryEntryType> iterator = contact.getPhysicalAddresses().getEntry().iterator();
 while (iterator.hasNext()) {
 PhysicalAddressDictionaryEntryType entry = iterator.next();
 PostalAddress postalAddress = new PostalAddress();

 postalAddress.setCity(entry.getCity());
 postalAddress.setCountry(entry.getCountryOrRegion());
 postalAddress.setPostalCode(entry.getPostalCode());
 postalAddress.setStateOrProvince(entry.getState());
 postalAddress.setStreet(entry.getStreet());
 postalAddress.setPrefered(true);

 // HOME, BUSINESS and OTHER map to the home, work and custom categories. Any other key throws
 // ArgumentOutOfRangeException, so one bad entry aborts the whole conversion.
 switch (entry.getKey()) {
 case BUSINESS:
 postalAddress.setCategory(PostalAddressCategory.getWork());
 break;
 case HOME:
 postalAddress.setCategory(PostalAddressCategory.getHome());
 break;
 case OTHER:
 postalAddress.setCategory(PostalAddressCategory.getCustom());
 break;
 default:
 throw new ArgumentOutOfRangeException();
 }

 developerContact.getPhysicalAddresses().add(postalAddress);
 }
 }

 // Postal address index
 PostalAddress mailingPostalAddress = null;
 // The postal index is resolved only after all addresses are added, by looking up the address of
 // the matching category. The result is null-checked below, so an index that names a category with
 // no stored address flags nothing.
 if (contact.getPostalAddressIndex() != null) {
 switch (contact.getPostalAddressIndex()) {
 case BUSINESS:
 mailingPostalAddress = developerContact.getPhysicalAddresses().getWorkAddress();
 break;
 case HOME:
 mailingPostalAddress = developerContact.getPhysicalAddresses().getHomeAddress();
 break;
 case OTHER:
 mailingPostalAddress = developerContact.getPhysicalAddresses().getOtherAddress();
 break;
 default:
 break;
 }
 }

 if (mailingPostalAddress != null) {
 mailingPostalAddress.setMailingAddress(true);
 }

 // Phone number
 if (contact.getPhoneNumbers() != null) {
 Iterator<PhoneNumberDictionaryEntryType> iterator = contact.getPhoneNumbers().getEntry().iterator();
 while (iterator.hasNext()) {
 PhoneNumberDictionaryEntryType entry = iterator.next();
 PhoneNumber phoneNumber = new PhoneNumber();

 phoneNumber.setNumber(entry.getValue());
 phoneNumber.setPrefered(true);

 // BUSINESS_PHONE_2 and HOME_PHONE_2 keep the base category but clear the preferred flag.
 // toMapiContact(Contact) reverses this by choosing the key from getPrefered. For example,
 // HOME_PHONE_2 becomes Home with preferred false here, and is exported back as HOME_PHONE_2.
 switch (entry.getKey()) {
 case ASSISTANT_PHONE:
 phoneNumber.setCategory(PhoneNumberCategory.getAssistant());
 break;
 case BUSINESS_PHONE:
 phoneNumber.setCategory(PhoneNumberCategory.getWork());
 break;
 case BUSINESS_PHONE_2:
 phoneNumber.setCategory(PhoneNumberCategory.getWork());
 phoneNumber.setPrefered(false);
 break;
 case CALLBACK:
 phoneNumber.setCategory(PhoneNumberCategory.getCallback());
 break;
 case CAR_PHONE:
 phoneNumber.setCategory(PhoneNumberCategory.getCar());
 break;
 case COMPANY_MAIN_PHONE:
 phoneNumber.setCategory(PhoneNumberCategory.getCompany());
 break;
 case HOME_PHONE:
 phoneNumber.setCategory(PhoneNumberCategory.getHome());
 break;
 case HOME_PHONE_2:
 phoneNumber.setCategory(PhoneNumberCategory.getHome());
 phoneNumber.setPrefered(false);
 break;
 case ISDN:
 phoneNumber.setCategory(PhoneNumberCategory.getIsdn());
 break;
 case MOBILE_PHONE:
 phoneNumber.setCategory(PhoneNumberCategory.getMobile());
 break;
 case OTHER_TELEPHONE:
 phoneNumber.setCategory(PhoneNumberCategory.getCustom());
 break;
 case PAGER:
 phoneNumber.setCategory(PhoneNumberCategory.getPager());
 break;
 case PRIMARY_PHONE:
 phoneNumber.setCategory(PhoneNumberCategory.getPrimary());
 break;
 case RADIO_PHONE:
 phoneNumber.setCategory(PhoneNumberCategory.getRadio());
 break;
 case TELEX:
 phoneNumber.setCategory(PhoneNumberCategory.getTelex());
 break;
 case TTY_TDD_PHONE:
 phoneNumber.setCategory(PhoneNumberCategory.getTtyTdd());
 break;
 case BUSINESS_FAX:
 phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
 break;
 case HOME_FAX:
 phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
 break;
 case OTHER_FAX:
 phoneNumber.setCategory(PhoneNumberCategory.getFax());
 break;
 // Unlisted keys still add the number, keeping the category a new PhoneNumber starts with.
 default:
 break;
 }
 developerContact.getPhoneNumbers().add(phoneNumber);
 }
 }

 // Business home page
 developerContact.getUrls().setBusinessHomePage(contact.getBusinessHomePage());

 // Each date is converted only when present; otherwise the Contact's events keep their defaults.
 if (contact.getBirthday() != null)
 developerContact.getEvents().setBirthday(DateConverter.convert(contact.getBirthday()));

 if (contact.getWeddingAnniversary() != null)
 developerContact.getEvents().setWeddingAnniversary(DateConverter.convert(contact.getWeddingAnniversary()));

 // IM address
 if (contact.getImAddresses() != null) {
 Iterator<ImAddressDictionaryEntryType> iterator = contact.getImAddresses().getEntry().iterator();
 while (iterator.hasNext()) {
 ImAddressDictionaryEntryType entry = iterator.next();
 InstantMessengerAddress ima = new InstantMessengerAddress();
 ima.setAddress(entry.getValue());
 ima.setPrefered(true);
 switch (entry.getKey()) {
 case IM_ADDRESS_1:
 ima.setCategory(InstantMessengerCategory.getImAddress1());
 break;
 case IM_ADDRESS_2:
 ima.setCategory(InstantMessengerCategory.getImAddress2());
 break;
 case IM_ADDRESS_3:
 ima.setCategory(InstantMessengerCategory.getImAddress3());
 break;
 // Keys beyond the three numbered IM slots are still added, without a category.
 default:
 break;
 }
 developerContact.getInstantMessengers().add(ima);
 }
 }

 // Attachments
 if (contact.getAttachments() != null) {
 // First pass over the attachments: it copies every attachment that is not a contact photo. Photos
 // are skipped here and handled by the second pass. A null IsContactPhoto flag counts as not a
 // photo, so such a file is copied as an ordinary attachment.
 Iterator<AttachmentType> iterator = contact.getAttachments().getItemAttachmentOrFileAttachment().iterator();
 while (iterator.hasNext()) {
 AttachmentType attachmentType = iterator.next();
 FileAttachmentType fileAttachment = com.aspose.email.internal.runtime.TypeCaster.tryCast(attachmentType, FileAttachmentType.class);
 if (fileAttachment != null) {
 if (fileAttachment.isIsContactPhoto() != null) {
 if (fileAttachment.isIsContactPhoto())
 continue;
 }
 byte[] content = fileAttachment.getContent();
 // Missing content becomes an empty byte array, so the MemoryStream is never built on null.
 if (content == null) {
 content = new byte[0];
 }
 Attachment attachment = new Attachment(new MemoryStream(content), fileAttachment.getName(), fileAttachment.getContentType());
 if (fileAttachment.getAttachmentId() != null)
 attachment.getObjectId().setValue(fileAttachment.getAttachmentId().getId());
 developerContact.getAttachments().addItem(attachment);
 }
 else if (attachmentType instanceof ItemAttachmentType) {
 // An item attachment carries its payload as base64 MIME content. If the item, its MIME content or
 // the value is absent, the attachment is created with an empty stream.
 ItemAttachmentType itemAttachment = (ItemAttachmentType)attachmentType;
 byte[] content = new byte[0];
 if (itemAttachment.getItem() != null && itemAttachment.getItem().getMimeContent() != null && itemAttachment.getItem().getMimeContent().getValue() != null) {
 content = Converter.fromBase64String(itemAttachment.getItem().getMimeContent().getValue());
 }
 Attachment attachment = new Attachment(new MemoryStream(content), itemAttachment.getName(), itemAttachment.getContentType());
 if (itemAttachment.getAttachmentId() != null) {
 attachment.getObjectId().setValue(itemAttachment.getAttachmentId().getId());
 }

 developerContact.getAttachments().addItem(attachment);
 }
 else {
 // Any other AttachmentType subclass aborts the conversion.
 throw new InvalidOperationException("Unknown attachment type.");
 }
 }
 }

 // Contact photo
 if (contact.getAttachments() != null) {
 // Second pass: each file attachment flagged as a contact photo replaces the Contact's photo. With
 // several flagged photos, the last one in list order wins.
 Iterator<AttachmentType> iterator = contact.getAttachments().getItemAttachmentOrFileAttachment().iterator();
 while (iterator.hasNext()) {
 AttachmentType attachmentType = iterator.next();
 FileAttachmentType fileAttachment = com.aspose.email.internal.runtime.TypeCaster.tryCast(attachmentType, FileAttachmentType.class);
 if (fileAttachment != null) {
 if (fileAttachment.isIsContactPhoto() != null) {
 if (fileAttachment.isIsContactPhoto()) {
 byte[] content = fileAttachment.getContent();
 if (content == null) {
 content = new byte[0];
 }
 String ct = fileAttachment.getContentType();
 // Without a content type, the type is derived from the file name, so parseImageFormat still gets
 // an input.
 if (ct == null) {
 ct = MediaTypeNames.parseName(fileAttachment.getName());
 }
 developerContact.setPhoto(new ContactPhoto(content, MapiContactPhoto.parseImageFormat(ct)));
 // A photo without an attachment id gets an empty id rather than null.
 developerContact.getPhoto().getId().setValue(fileAttachment.getAttachmentId() != null ? fileAttachment.getAttachmentId().getId() : StringHelper.EMPTY);
 }
 }
 }
 }
 }

 // Associated persons
 developerContact.getAssociatedPersons().setSpouse(contact.getSpouseName());
 developerContact.getAssociatedPersons().setAssistant(contact.getAssistantName());
 developerContact.getAssociatedPersons().setManager(contact.getManager());
 // Each child name becomes its own AssociatedPerson with the child category.
 // toMapiContact(Contact) gathers them back through that category's table index 20, the position
 // of "Child".
 if (contact.getChildren() != null) {
 Iterator iterator = contact.getChildren().getString().iterator();
 while (iterator.hasNext()) {
 String childName = (String)iterator.next();
 AssociatedPerson child = new AssociatedPerson();
 child.setCategory(AssociatedPersonCategory.getChild());
 child.setName(childName);
 developerContact.getAssociatedPersons().add(child);
 }
 }

 // Generation on the item corresponds to Suffix on the Contact, and toMapiContact(Contact) maps it
 // back the same way.
 developerContact.setGivenName(contact.getGivenName());
 developerContact.setMiddleName(contact.getMiddleName());
 developerContact.setSurname(contact.getSurname());
 developerContact.setInitials(contact.getInitials());
 developerContact.setSuffix(contact.getGeneration());

 // Notes: 0 is text, 1 is HTML
 if (contact.getBody() != null) {
 developerContact.setNotes(contact.getBody().getValue());
 // A body type other than TEXT or HTML keeps the notes text but leaves NotesFormat as it was.
 switch (contact.getBody().getBodyType()) {
 case TEXT:
 developerContact.setNotesFormat(0);
 break;
 case HTML:
 developerContact.setNotesFormat(1);
 break;
 default:
 break;
 }
 }

 developerContact.setCompanyName(contact.getCompanyName());

 developerContact.setProfession(contact.getProfession());
 developerContact.setFileAs(contact.getFileAs());
 developerContact.setNickname(contact.getNickname());
 // Alias is stored as the account here, but a matching extended property handled later in this
 // method overwrites it.
 developerContact.setAccount(contact.getAlias());
 developerContact.setJobTitle(contact.getJobTitle());
 developerContact.setDisplayName(contact.getDisplayName());
 developerContact.setDepartmentName(contact.getDepartment());

 //conversion for file as mapping
 if (contact.getFileAsMapping() != null) {
 // Each item mapping becomes a fixed numeric code, and toMapiContact(Contact) maps most codes
 // back. For example, COMPANY gives 14870, which hits case 14870 there and returns COMPANY. NONE
 // gives 4294967295, which casts to int -1, reaches the default there and returns NONE. A null
 // mapping leaves the Contact's value unchanged, and an enum value missing from this switch
 // throws.
 switch (contact.getFileAsMapping()) {
 case NONE:
 developerContact.setFileAsMapping(4294967295L);
 break;
 case COMPANY:
 developerContact.setFileAsMapping(14870L);
 break;
 case LAST_COMMA_FIRST:
 developerContact.setFileAsMapping(32791L);
 break;
 case LAST_FIRST:
 developerContact.setFileAsMapping(32816L);
 break;
 case LAST_SPACE_FIRST:
 developerContact.setFileAsMapping(32817L);
 break;
 case LAST_COMMA_FIRST_COMPANY:
 developerContact.setFileAsMapping(32793L);
 break;
 case LAST_FIRST_COMPANY:
 developerContact.setFileAsMapping(32820L);
 break;
 case LAST_SPACE_FIRST_COMPANY:
 developerContact.setFileAsMapping(32821L);
 break;
 case COMPANY_LAST_COMMA_FIRST:
 developerContact.setFileAsMapping(32792L);
 break;
 case COMPANY_LAST_FIRST:
 developerContact.setFileAsMapping(32818L);
 break;
 case COMPANY_LAST_SPACE_FIRST:
 developerContact.setFileAsMapping(32819L);
 break;
 case FIRST_SPACE_LAST:
 developerContact.setFileAsMapping(32823L);
 break;
 case LAST_FIRST_SUFFIX:
 developerContact.setFileAsMapping(32822L);
 break;
 case DISPLAY_NAME:
 developerContact.setFileAsMapping(12289L);
 break;
 case EMPTY:
 developerContact.setFileAsMapping(0L);
 break;
 case FIRST_NAME:
 developerContact.setFileAsMapping(14854L);
 break;
 case LAST_NAME:
 developerContact.setFileAsMapping(14865L);
 break;
 case LAST_FIRST_MIDDLE_SUFFIX:
 developerContact.setFileAsMapping(32824L);
 break;
 default:
 throw new AsposeArgumentOutOfRangeException();
 }
 }
 // A missing item id stores null as the id value.
 developerContact.getId().setValue(contact.getItemId() != null ? contact.getItemId().getId() : null);
 developerContact.setOfficeLocation(contact.getOfficeLocation());

 // Contact ExtendedProperty
 if (contact.getExtendedProperty() != null) {
 // Each extended property is turned into a descriptor and a value. The position of the
 // descriptor's canonical name in knownPropertyNames picks the target field. A name that matches
 // no case label is kept as-is in the Contact's property map.
 Iterator iterator = contact.getExtendedProperty().iterator();
 while (iterator.hasNext()) {
 ExtendedPropertyType extendedPropertyType = (ExtendedPropertyType) iterator.next();
 PropertyDescriptor propertyDescriptor = ExtendedPropertyConverter.toPropertyDescriptor(extendedPropertyType.getExtendedFieldURI());
 Object propValue = ExtendedPropertyConverter.toValue(propertyDescriptor, extendedPropertyType.getItem(), null);
 switch (ContactItemAdapter.knownPropertyNames.indexOf(propertyDescriptor.getCanonicalName())) {
 // Positions 0 to 8 fill three extra fields each for the home, work and other addresses. Each
 // applies only if the address pass above created that address; otherwise the value is dropped.
 case 0:
  if (developerContact.getPhysicalAddresses().getHomeAddress() != null) {
   developerContact.getPhysicalAddresses().getHomeAddress().setCountryCode(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  }

  break;
 case 1:
  if (developerContact.getPhysicalAddresses().getHomeAddress() != null) {
   developerContact.getPhysicalAddresses().getHomeAddress().setAddress(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  }

  break;
 case 2:
  if (developerContact.getPhysicalAddresses().getHomeAddress() != null) {
   developerContact.getPhysicalAddresses().getHomeAddress().setPostOfficeBox(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  }

  break;
 case 3:
  if (developerContact.getPhysicalAddresses().getWorkAddress() != null) {
   developerContact.getPhysicalAddresses().getWorkAddress().setCountryCode(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  }

  break;
 case 4:
  if (developerContact.getPhysicalAddresses().getWorkAddress() != null) {
   developerContact.getPhysicalAddresses().getWorkAddress().setAddress(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  }

  break;
 case 5:
  if (developerContact.getPhysicalAddresses().getWorkAddress() != null) {
   developerContact.getPhysicalAddresses().getWorkAddress().setPostOfficeBox(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  }

  break;
 case 6:
  if (developerContact.getPhysicalAddresses().getOtherAddress() != null) {
   developerContact.getPhysicalAddresses().getOtherAddress().setCountryCode(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  }

  break;
 case 7:
  if (developerContact.getPhysicalAddresses().getOtherAddress() != null) {
   developerContact.getPhysicalAddresses().getOtherAddress().setAddress(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  }

  break;
 case 8:
  if (developerContact.getPhysicalAddresses().getOtherAddress() != null) {
   developerContact.getPhysicalAddresses().getOtherAddress().setPostOfficeBox(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  }

  break;
 // Position 9 replaces the account that was taken from Alias above.
 case 9:
  developerContact.setAccount(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  break;
 case 10:
  developerContact.setPrefix(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  break;
 // Gender is numeric, so it goes through Converter.toInt32 instead of the String cast used by the
 // other cases.
 case 11:
  developerContact.setGender(Converter.toInt32(propValue));
  break;
 case 12:
  developerContact.setLanguage(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  break;
 case 13:
  developerContact.getUrls().setFtp(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  break;
 case 14:
  developerContact.getUrls().setHomePage(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  break;
 case 15:
  developerContact.setOrganizationalIdNumber(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  break;
 case 16:
  developerContact.setComputerNetworkName(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  break;
 case 17:
  developerContact.setFreeBusyLocation(com.aspose.email.internal.runtime.TypeCaster.tryCast(propValue, String.class));
  break;
 // Unknown properties are kept under their descriptor, and toMapiContact(Contact) exports the
 // map's descriptor keys again.
 default:
  developerContact.getPropertyMap().addItem(propertyDescriptor, propValue);
  break;
 }
 }
 }

 return developerContact;
 }

 /**
  * Produces a ContactItemType from whatever source was wrapped. A Contact goes straight to
  * toMapiContact(Contact). Source types 2, 4, 5 and 6 first become a Contact through the
  * base-class toContact overloads. A MapiContact is mapped by convertContact. Any other sourceType
  * throws, with ContactSourceType naming the value in the message.
  */
 public final ContactItemType buildMapiMessage() {
 switch (this.sourceType) {
 case 0:
 return this.toMapiContact(this.contact);
 case 2:
 return this.toMapiContact(this.toContact(this.items));
 case 3:
 return this.convertContact(this.mapiContact);
 case 4:
 return this.toMapiContact(this.toContact(this.context));
 case 5:
 return this.toMapiContact(this.toContact(this.binaryWriter));
 case 6:
 return this.toMapiContact(this.toContact(this.handler));
 default:
 throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ContactSourceType.class, this.sourceType));
 }
 }

 /**
  * Builds a new ContactItemType from a Contact. The children, IM, physical-address, e-mail and
  * phone collections are gathered in local lists and attached only when at least one entry was
  * produced, so an empty Contact leaves those item properties null. Categories are matched by
  * their value's position in knownPropertyNames. Contact fields that have no item property are
  * exported as extended properties at the end.
  */
 private ContactItemType toMapiContact(Contact contact) {
 ContactItemType contactItem = new ContactItemType();
 // The subject always mirrors the display name.
 contactItem.setSubject(contact.getDisplayName());
 //names
 contactItem.setDisplayName(contact.getDisplayName());
 contactItem.setGivenName(contact.getGivenName());
 contactItem.setInitials(contact.getInitials());
 contactItem.setMiddleName(contact.getMiddleName());
 contactItem.setNickname(contact.getNickname());
 contactItem.setSurname(contact.getSurname());
 contactItem.setGeneration(contact.getSuffix());

 // file as
 if (contact.getFileAs() != null && contact.getFileAs().trim().length() > 0 && contact.getFileAsMapping() != 0) {
 // FileAs is written only when it has non-blank text and a non-zero mapping. For example, a FileAs
 // of "Doe" with mapping 0 is not exported.
 contactItem.setFileAs(contact.getFileAs());
 }

 // The long mapping is cast to int before matching. Unlisted codes fall to NONE, including
 // 4294967295, which becomes -1.
 switch ((int) contact.getFileAsMapping()) {
 case 0:
 contactItem.setFileAsMapping(FileAsMappingType.EMPTY);
 break;
 case 12289:
 contactItem.setFileAsMapping(FileAsMappingType.DISPLAY_NAME);
 break;
 case 14870:
 contactItem.setFileAsMapping(FileAsMappingType.COMPANY);
 break;
 case 32791:
 contactItem.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST);
 break;
 case 32792:
 contactItem.setFileAsMapping(FileAsMappingType.COMPANY_LAST_COMMA_FIRST);
 break;
 case 32793:
 contactItem.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST_COMPANY);
 break;
 case 32816:
 contactItem.setFileAsMapping(FileAsMappingType.LAST_FIRST);
 break;
 case 32817:
 contactItem.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST);
 break;
 case 32818:
 contactItem.setFileAsMapping(FileAsMappingType.COMPANY_LAST_FIRST);
 break;
 case 32819:
 contactItem.setFileAsMapping(FileAsMappingType.COMPANY_LAST_SPACE_FIRST);
 break;
 case 32820:
 contactItem.setFileAsMapping(FileAsMappingType.LAST_FIRST_COMPANY);
 break;
 case 32821:
 contactItem.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST_COMPANY);
 break;
 case 32822:
 contactItem.setFileAsMapping(FileAsMappingType.LAST_FIRST_SUFFIX);
 break;
 case 32823:
 contactItem.setFileAsMapping(FileAsMappingType.FIRST_SPACE_LAST);
 break;
 default:
 contactItem.setFileAsMapping(FileAsMappingType.NONE);
 break;
 }

 // notes
 if (!StringHelper.isNullOrEmpty(contact.getNotes())) {
 // Notes are exported only when non-empty. A format other than 0 or 1 leaves the body type unset.
 contactItem.setBody(new BodyType());
 contactItem.getBody().setValue(contact.getNotes());
 switch (contact.getNotesFormat()) {
 case 0:
 contactItem.getBody().setBodyType(BodyTypeType.TEXT);
 break;
 case 1:
 contactItem.getBody().setBodyType(BodyTypeType.HTML);
 break;
 default:
 break;
 }
 }

 // property set
 contactItem.setCompanyName(contact.getCompanyName());
 contactItem.setDepartment(contact.getDepartmentName());
 contactItem.setOfficeLocation(contact.getOfficeLocation());
 contactItem.setProfession(contact.getProfession());

 contactItem.setJobTitle(contact.getJobTitle());
 contactItem.setBusinessHomePage(contact.getUrls().getBusinessHomePage());
 // customer events
 switch (contact.getEvents().iterator().hasNext() ? 1 : 0) {
 case 0:
 break;
 default:
  {
  // The outer switch on hasNext only guards against an empty event list. The do-while visits every
  // event and leaves through the break once the iterator is exhausted.
  Iterator<CustomerEvent> iterator = contact.getEvents().iterator();
  do {
   if (!iterator.hasNext())
    break;

   CustomerEvent customerEvent = iterator.next();
   // A category value of "Birthday" sits at position 18 of the table and selects the birthday
   // case. Events whose date equals DateTime.MinValue count as unset and are skipped, and other
   // categories are ignored.
   switch (ContactItemAdapter.knownPropertyNames.indexOf(customerEvent.getCategory().getValue())) {
   case 18:
    if (DateTime.op_Inequality(customerEvent.getDateTime(), DateTime.MinValue)) {
     contactItem.setBirthday(DateConverter.convert(customerEvent.getDateTime()));
    }
    break;
   case 19:
    if (DateTime.op_Inequality(customerEvent.getDateTime(), DateTime.MinValue)) {
     contactItem.setWeddingAnniversary(DateConverter.convert(customerEvent.getDateTime()));
    }

    break;
   }
  }
  while (true);
 }
 }

 // Children are collected first because they are written together as one ArrayOfStringsType.
 // Spouse, assistant and manager are single values set directly, so the last matching person wins.
 List childrens = (List) new List();
 Iterator<AssociatedPerson> iterator1 = contact.getAssociatedPersons().iterator();
 while (iterator1.hasNext()) {
 AssociatedPerson associatedPerson = iterator1.next();
 switch (ContactItemAdapter.knownPropertyNames.indexOf(associatedPerson.getCategory().getValue())) {
 // Position 20 is "Child", the same category toContact assigns to each imported child name.
 case 20:
  childrens.addItem(associatedPerson.getName());
  break;
 case 21:
  contactItem.setSpouseName(associatedPerson.getName());
  break;
 case 22:
  contactItem.setAssistantName(associatedPerson.getName());
  break;
 case 23:
  contactItem.setManager(associatedPerson.getName());
  break;
 }
 }

 if (childrens.size() > 0) {
 contactItem.setChildren(new ArrayOfStringsType());
 contactItem.getChildren().getString().addAll(childrens);
 }

 // IM addresses
 List imAddresses = (List) new List();
 // Only the three numbered IM slots are exported, each looked up by its category. Null or empty
 // slots are skipped, so an IM address with any other category is never written.
 String im1 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress1());
 if (!StringHelper.isNullOrEmpty(im1)) {
 ImAddressDictionaryEntryType item1 = new ImAddressDictionaryEntryType();
 item1.setKey(ImAddressKeyType.IM_ADDRESS_1);
 item1.setValue(im1);
 imAddresses.addItem(item1);
 }

 String im2 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress2());
 if (!StringHelper.isNullOrEmpty(im2)) {
 ImAddressDictionaryEntryType item2 = new ImAddressDictionaryEntryType();
 item2.setKey(ImAddressKeyType.IM_ADDRESS_2);
 item2.setValue(im2);
 imAddresses.addItem(item2);
 }

 String im3 = contact.getInstantMessengers().get_Item(InstantMessengerCategory.getImAddress3());
 if (!StringHelper.isNullOrEmpty(im3)) {
 ImAddressDictionaryEntryType item3 = new ImAddressDictionaryEntryType();
 item3.setKey(ImAddressKeyType.IM_ADDRESS_3);
 item3.setValue(im3);
 imAddresses.addItem(item3);
 }

 if (imAddresses.size() > 0) {
 contactItem.setImAddresses(new ImAddressDictionaryType());
 contactItem.getImAddresses().getEntry().addAll(imAddresses);
 }

 // Physical Address
 List physicalAddresses = (List) new List();
 // Only the home, work and other categories (positions 24 to 26, with "Home" at 24) become
 // entries. The default branch's continue skips any other category before its fields are copied.
 Iterator<PostalAddress> iterator2 = contact.getPhysicalAddresses().iterator();
 while (iterator2.hasNext()) {
 PostalAddress address = iterator2.next();
 PhysicalAddressDictionaryEntryType item = new PhysicalAddressDictionaryEntryType();
 PhysicalAddressIndexType indexType = PhysicalAddressIndexType.NONE;
 // Positions 24 to 26 also serve as the home, work and other phone categories in the phone switch
 // below, so one table name covers both kinds of category.
 switch (ContactItemAdapter.knownPropertyNames.indexOf(address.getCategory().getValue())) {
 case 24:
  indexType = PhysicalAddressIndexType.HOME;
  item.setKey(PhysicalAddressKeyType.HOME);
  break;
 case 25:
  indexType = PhysicalAddressIndexType.BUSINESS;
  item.setKey(PhysicalAddressKeyType.BUSINESS);
  break;
 case 26:
  indexType = PhysicalAddressIndexType.OTHER;
  item.setKey(PhysicalAddressKeyType.OTHER);
  break;
 default:
  continue;
 }

 item.setStreet(address.getStreet());
 item.setCity(address.getCity());
 item.setCountryOrRegion(address.getCountry());
 item.setPostalCode(address.getPostalCode());
 item.setState(address.getStateOrProvince());
 physicalAddresses.addItem(item);

 // The mailing flag sets the item's postal address index. If several addresses are flagged, the
 // last one in iteration order wins.
 if (address.isMailingAddress()) {
 contactItem.setPostalAddressIndex(indexType);
 }
 }

 if (physicalAddresses.size() > 0) {
 contactItem.setPhysicalAddresses(new PhysicalAddressDictionaryType());
 contactItem.getPhysicalAddresses().getEntry().addAll(physicalAddresses);
 }

 // Email Adresses
 List emailAddresses = (List) new List();
 // E-mail addresses are walked by index, and get_Item supplies each entry.
 for (int k = 0; k < contact.getEmailAddresses().size(); k++) {
 EmailAddress emailAddress = contact.getEmailAddresses().get_Item(k);
 // Null entries and entries without a category are skipped. Of the rest, only the three numbered
 // categories (with "Email1" at position 27) are exported.
 if (emailAddress == null || emailAddress.getCategory() == null) {
 continue;
 }

 EmailAddressDictionaryEntryType item = new EmailAddressDictionaryEntryType();
 switch (ContactItemAdapter.knownPropertyNames.indexOf(emailAddress.getCategory().getValue())) {
 case 27:
  item.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
  break;
 case 28:
  item.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
  break;
 case 29:
  item.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
  break;
 default:
  continue;
 }

 item.setValue(emailAddress.getAddress());
 emailAddresses.addItem(item);
 }

 if (emailAddresses.size() > 0) {
 contactItem.setEmailAddresses(new EmailAddressDictionaryType());
 contactItem.getEmailAddresses().getEntry().addAll(emailAddresses);
 }

 // Phone numbers
 List mapiPhoneNumbers = (List) new List();
 Iterator<PhoneNumber> iterator3 = contact.getPhoneNumbers().iterator();
 while (iterator3.hasNext()) {
 PhoneNumber phoneNumber = iterator3.next();
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 // A phone with no category is exported as custom, whose position selects the case that sets its
 // key.
 PhoneNumberCategory category = phoneNumber.getCategory();
 if (category == null) {
 category = PhoneNumberCategory.getCustom();
 }

 // Home (24) and work (25) use the preferred flag to choose between the primary key and the _2
 // key, mirroring the import. For example, a Pager category matches "Pager" at position 39 and
 // gets PAGER. A category that matches no label leaves the key unset, but the number is still
 // added.
 switch (ContactItemAdapter.knownPropertyNames.indexOf(category.getValue())) {
 case 22:
  item.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
  break;
 case 24:
  item.setKey((phoneNumber.getPrefered() ? PhoneNumberKeyType.HOME_PHONE : PhoneNumberKeyType.HOME_PHONE_2));
  break;
 case 25:
  item.setKey((phoneNumber.getPrefered() ? PhoneNumberKeyType.BUSINESS_PHONE : PhoneNumberKeyType.BUSINESS_PHONE_2));
  break;
 case 26:
  item.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
  break;
 case 30:
  item.setKey(PhoneNumberKeyType.CALLBACK);
  break;
 case 31:
  item.setKey(PhoneNumberKeyType.CAR_PHONE);
  break;
 case 32:
  item.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
  break;
 case 33:
  item.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
  break;
 case 34:
  item.setKey(PhoneNumberKeyType.OTHER_FAX);
  break;
 case 35:
  item.setKey(PhoneNumberKeyType.HOME_FAX);
  break;
 case 36:
  item.setKey(PhoneNumberKeyType.BUSINESS_FAX);
  break;
 case 37:
  item.setKey(PhoneNumberKeyType.ISDN);
  break;
 case 38:
  item.setKey(PhoneNumberKeyType.MOBILE_PHONE);
  break;
 case 39:
  item.setKey(PhoneNumberKeyType.PAGER);
  break;
 case 40:
  item.setKey(PhoneNumberKeyType.RADIO_PHONE);
  break;
 case 41:
  item.setKey(PhoneNumberKeyType.TELEX);
  break;
 case 42:
  item.setKey(PhoneNumberKeyType.TTY_TDD_PHONE);
  break;
 }

 item.setValue(phoneNumber.getNumber());
 mapiPhoneNumbers.addItem(item);
 }

 if (mapiPhoneNumbers.size() > 0) {
 contactItem.setPhoneNumbers(new PhoneNumberDictionaryType());
 contactItem.getPhoneNumbers().getEntry().addAll(mapiPhoneNumbers);
 }

 // Extended properties are staged in a Dictionary keyed by PropertyDescriptor. It first takes each
 // descriptor key of the property map, then a fixed set of known properties. The known string
 // properties are always added, with null replaced by an empty string, so the item carries them
 // even when the Contact never set them.
 List extendedProperties = (List) new List();
 Dictionary extendedProperties1 = (Dictionary) new Dictionary();

 // including remaining properties to export collection
 Iterator iterator4 = contact.getPropertyMap().getKeys().iterator();
 while (iterator4.hasNext()) {
 Object key = iterator4.next();
 // Property-map keys that are not PropertyDescriptors are not exported.
 PropertyDescriptor propertyDescriptor = com.aspose.email.internal.runtime.TypeCaster.tryCast(key, PropertyDescriptor.class);
 if (propertyDescriptor != null) {
 extendedProperties1.addItem(propertyDescriptor, contact.getPropertyMap().get_Item(propertyDescriptor));
 }
 }
 // Account, prefix, gender, language, the URL fields, organizational id, network name and
 // free-busy location are added unconditionally, so the staged dictionary is never empty here.
 String account = contact.getAccount();
 if (account == null) {
 account = "";
 }
 extendedProperties1.addItem(KnownPropertyList.ACCOUNT, account);
 String nmprefix = contact.getPrefix();
 if (nmprefix == null) {
 nmprefix = "";
 }
 extendedProperties1.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX, nmprefix);
 // Country code, free-form address and post-office box are exported per address only when that
 // address exists. These are the fields toContact reads back from table positions 0 to 8.
 PostalAddress mapiPostalAddress = contact.getPhysicalAddresses().getHomeAddress();
 if (mapiPostalAddress != null) {
 String homeBox = mapiPostalAddress.getCountryCode();
 if (homeBox == null) {
 homeBox = "";
 }
 extendedProperties1.addItem(KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE, homeBox);
 homeBox = mapiPostalAddress.getAddress();
 if (homeBox == null) {
 homeBox = "";
 }
 extendedProperties1.addItem(KnownPropertyList.HOME_ADDRESS, homeBox);
 homeBox = mapiPostalAddress.getPostOfficeBox();
 if (homeBox == null) {
 homeBox = "";
 }
 extendedProperties1.addItem(KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX, homeBox);
 }

 // work address
 PostalAddress mapiPostalAddress2 = contact.getPhysicalAddresses().getWorkAddress();
 if (mapiPostalAddress2 != null) {
 String workBox = mapiPostalAddress2.getCountryCode();
 if (workBox == null) {
 workBox = "";
 }

 extendedProperties1.addItem(KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE, workBox);
 workBox = mapiPostalAddress2.getAddress();
 if (workBox == null) {
 workBox = "";
 }

 extendedProperties1.addItem(KnownPropertyList.WORK_ADDRESS, workBox);
 workBox = mapiPostalAddress2.getPostOfficeBox();
 if (workBox == null) {
 workBox = "";
 }

 extendedProperties1.addItem(KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX, workBox);
 }

 // other address
 PostalAddress mapiPostalAddress3 = contact.getPhysicalAddresses().getOtherAddress();
 if (mapiPostalAddress3 != null) {
 String otherBox = mapiPostalAddress3.getCountryCode();
 if (otherBox == null) {
 otherBox = "";
 }

 extendedProperties1.addItem(KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE, otherBox);
 otherBox = mapiPostalAddress3.getAddress();
 if (otherBox == null) {
 otherBox = "";
 }

 extendedProperties1.addItem(KnownPropertyList.OTHER_ADDRESS, otherBox);
 otherBox = mapiPostalAddress3.getPostOfficeBox();
 if (otherBox == null) {
 otherBox = "";
 }

 extendedProperties1.addItem(KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX, otherBox);
 }

 // Gender is boxed as an integer, unlike the string properties around it.
 extendedProperties1.addItem(KnownPropertyList.GENDER, IntHolder.box(contact.getGender()));
 String language = contact.getLanguage();
 if (language == null) {
 language = "";
 }

 extendedProperties1.addItem(KnownPropertyList.LANGUAGE, language);
 String ftpst = contact.getUrls().getFtp();
 if (ftpst == null) {
 ftpst = "";
 }

 extendedProperties1.addItem(KnownPropertyList.FTP_SITE, ftpst);
 String homePage = contact.getUrls().getHomePage();
 if (homePage == null) {
 homePage = "";
 }

 extendedProperties1.addItem(KnownPropertyList.PERSONAL_HOME_PAGE, homePage);
 String idNmber = contact.getOrganizationalIdNumber();
 if (idNmber == null) {
 idNmber = "";
 }

 extendedProperties1.addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, idNmber);
 String networkName = contact.getComputerNetworkName();
 if (networkName == null) {
 networkName = "";
 }

 extendedProperties1.addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, networkName);
 String busyLocaton = contact.getFreeBusyLocation();
 if (busyLocaton == null) {
 busyLocaton = "";
 }

 extendedProperties1.addItem(KnownPropertyList.FREE_BUSY_LOCATION, busyLocaton);

 // Each staged pair is converted by ExtendedPropertyConverter in the order the dictionary returns
 // its keys.
 List propertyList = extendedProperties;
 Iterator iterator5 = extendedProperties1.getKeys().iterator();
 while (iterator5.hasNext()) {
 PropertyDescriptor key2 = (PropertyDescriptor) iterator5.next();
 propertyList.addItem(ExtendedPropertyConverter.toExtendedProperty(key2, extendedProperties1.get_Item(key2)));
 }

 // Converted properties are appended to the item's extended-property list rather than replacing
 // it.
 if (extendedProperties.size() > 0) {
 {
 Iterator iterator6 = extendedProperties.iterator();
 while (iterator6.hasNext()) {
 ExtendedPropertyType t = (ExtendedPropertyType) iterator6.next();
 contactItem.getExtendedProperty().add(t);
 }
}
 }

 return contactItem;
 }

 /**
  * Maps a MapiContact onto a new ContactItemType, reading each property set only when it is
  * non-null. Unlike toMapiContact(Contact), the physical, e-mail and phone dictionaries are set
  * whenever their source set exists, even when no entry qualifies. Generic item properties are
  * copied last by ItemConverter.copyProperties.
  */
 private ContactItemType convertContact(MapiContact mapiContact) {
 ContactItemType contactItem = new ContactItemType();

 contactItem.setSubject(mapiContact.getSubject());
 //Name Info mapiContact
 if (mapiContact.getNameInfo() != null) {
 contactItem.setDisplayName(mapiContact.getNameInfo().getDisplayName());
 contactItem.setGeneration(mapiContact.getNameInfo().getGeneration());
 contactItem.setGivenName(mapiContact.getNameInfo().getGivenName());
 contactItem.setInitials(mapiContact.getNameInfo().getInitials());
 contactItem.setMiddleName(mapiContact.getNameInfo().getMiddleName());
 contactItem.setNickname(mapiContact.getNameInfo().getNickname());
 contactItem.setSurname(mapiContact.getNameInfo().getSurname());
 // The MAPI file-under text becomes FileAs; no file-as mapping is set by this method.
 contactItem.setFileAs(mapiContact.getNameInfo().getFileUnder());
 }

 //personal Info
 if (mapiContact.getPersonalInfo() != null) {
 contactItem.setBusinessHomePage(mapiContact.getPersonalInfo().getBusinessHomePage());
 // The single MAPI IM address becomes the IM_ADDRESS_1 entry, and only when it is non-empty.
 if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getInstantMessagingAddress())) {
 contactItem.setImAddresses(new ImAddressDictionaryEntryType[1]);
 ImAddressDictionaryEntryType item = new ImAddressDictionaryEntryType();
 item.setKey(ImAddressKeyType.IM_ADDRESS_1);
 item.setValue(mapiContact.getPersonalInfo().getInstantMessagingAddress());
 contactItem.getImAddresses().add(item);
 }
 // Non-empty MAPI notes are always exported with the TEXT body type.
 if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getNotes())) {
 contactItem.setBody(new BodyType());
 contactItem.getBody().setBodyType1(BodyTypeType.TEXT);
 contactItem.getBody().setValue(mapiContact.getPersonalInfo().getNotes());
 }

 contactItem.setSpouseName(mapiContact.getPersonalInfo().getSpouseName());
 }

 //Professional InfoType
 if (mapiContact.getProfessionalInfo() != null) {
 contactItem.setAssistantName(mapiContact.getProfessionalInfo().getAssistant());
 contactItem.setCompanyName(mapiContact.getProfessionalInfo().getCompanyName());
 contactItem.setDepartment(mapiContact.getProfessionalInfo().getDepartmentName());
 contactItem.setManager(mapiContact.getProfessionalInfo().getManagerName());
 contactItem.setOfficeLocation(mapiContact.getProfessionalInfo().getOfficeLocation());
 contactItem.setProfession(mapiContact.getProfessionalInfo().getProfession());
 contactItem.setJobTitle(mapiContact.getProfessionalInfo().getTitle());

 }

 //Events
 if (mapiContact.getEvents() != null) {
 // Dates equal to DateTime.MinValue mean unset and are not written. Clone passes the converter a
 // copy of the stored date.
 if (DateTime.op_Inequality(mapiContact.getEvents().birthdayDateTime(), DateTime.MinValue)) {
 contactItem.setBirthday(DateConverter.convert(mapiContact.getEvents().birthdayDateTime().Clone()));
 }
 if (DateTime.op_Inequality(mapiContact.getEvents().weddingAnniversaryDateTime(), DateTime.MinValue)) {
 contactItem.setWeddingAnniversary(DateConverter.convert(mapiContact.getEvents().weddingAnniversaryDateTime().Clone()));
 }
 }

 //Physical Addresses mapiContact
 if (mapiContact.getPhysicalAddresses() != null) {
 // Home, work and other addresses become HOME, BUSINESS and OTHER entries in that order, each only
 // if present.
 List tmpAddressLst = (List) new List();
 if (mapiContact.getPhysicalAddresses().getHomeAddress() != null) {
 PhysicalAddressDictionaryEntryType addr = new PhysicalAddressDictionaryEntryType();
 addr.setKey(PhysicalAddressKeyType.HOME);
 addr.setStreet(mapiContact.getPhysicalAddresses().getHomeAddress().getStreet());
 addr.setCity(mapiContact.getPhysicalAddresses().getHomeAddress().getCity());
 addr.setCountryOrRegion(mapiContact.getPhysicalAddresses().getHomeAddress().getCountry());
 addr.setPostalCode(mapiContact.getPhysicalAddresses().getHomeAddress().getPostalCode());
 addr.setState(mapiContact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
 tmpAddressLst.addItem(addr);
 }

 if (mapiContact.getPhysicalAddresses().getWorkAddress() != null) {
 PhysicalAddressDictionaryEntryType addr = new PhysicalAddressDictionaryEntryType();
 addr.setKey(PhysicalAddressKeyType.BUSINESS);
 addr.setStreet(mapiContact.getPhysicalAddresses().getWorkAddress().getStreet());
 addr.setCity(mapiContact.getPhysicalAddresses().getWorkAddress().getCity());
 addr.setCountryOrRegion(mapiContact.getPhysicalAddresses().getWorkAddress().getCountry());
 addr.setPostalCode(mapiContact.getPhysicalAddresses().getWorkAddress().getPostalCode());
 addr.setState(mapiContact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
 tmpAddressLst.addItem(addr);
 }

 if (mapiContact.getPhysicalAddresses().getOtherAddress() != null) {
 PhysicalAddressDictionaryEntryType addr = new PhysicalAddressDictionaryEntryType();
 addr.setKey(PhysicalAddressKeyType.OTHER);
 addr.setStreet(mapiContact.getPhysicalAddresses().getOtherAddress().getStreet());
 addr.setCity(mapiContact.getPhysicalAddresses().getOtherAddress().getCity());
 addr.setCountryOrRegion(mapiContact.getPhysicalAddresses().getOtherAddress().getCountry());
 addr.setPostalCode(mapiContact.getPhysicalAddresses().getOtherAddress().getPostalCode());
 addr.setState(mapiContact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
 tmpAddressLst.addItem(addr);
 }

 // The dictionary is created with the collected count and then filled from the list in order.
 contactItem.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[tmpAddressLst.size()]);
 for (int i = 0; i < ((List)tmpAddressLst).size(); i++) {
 contactItem.getPhysicalAddresses().add((PhysicalAddressDictionaryEntryType) ((List)tmpAddressLst).get_Item(i));
 }
 }

 //E-mail Addresses MaiContacts
 if (mapiContact.getElectronicAddresses() != null) {
 List tmpAddressLst = (List) new List();
 // Each numbered e-mail slot is exported when both the slot and its address are non-null. An empty
 // address string is still exported.
 if ((mapiContact.getElectronicAddresses().getEmail1() != null) && (mapiContact.getElectronicAddresses().getEmail1().getEmailAddress() != null)) {
 EmailAddressDictionaryEntryType addr = new EmailAddressDictionaryEntryType();
 addr.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
 addr.setValue(mapiContact.getElectronicAddresses().getEmail1().getEmailAddress());
 tmpAddressLst.addItem(addr);
 }


 if ((mapiContact.getElectronicAddresses().getEmail2() != null) && (mapiContact.getElectronicAddresses().getEmail2().getEmailAddress() != null)) {
 EmailAddressDictionaryEntryType addr = new EmailAddressDictionaryEntryType();
 addr.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
 addr.setValue(mapiContact.getElectronicAddresses().getEmail2().getEmailAddress());
 tmpAddressLst.addItem(addr);
 }

 if ((mapiContact.getElectronicAddresses().getEmail3() != null) && (mapiContact.getElectronicAddresses().getEmail3().getEmailAddress() != null)) {
 EmailAddressDictionaryEntryType addr = new EmailAddressDictionaryEntryType();
 addr.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
 addr.setValue(mapiContact.getElectronicAddresses().getEmail3().getEmailAddress());
 tmpAddressLst.addItem(addr);
 }
 contactItem.setEmailAddresses(new EmailAddressDictionaryEntryType[tmpAddressLst.size()]);
 for (int i = 0; i < ((List)tmpAddressLst).size(); i++) {
 contactItem.getEmailAddresses().add((EmailAddressDictionaryEntryType) ((List)tmpAddressLst).get_Item(i));
 }
 }

 //Telephones Numbers Fax Phone numbers
 if ((mapiContact.getTelephones() != null) || (mapiContact.getElectronicAddresses() != null)) {
 // Phones are built when either set exists, because fax numbers come from the electronic addresses
 // and voice numbers from the telephone set. Faxes are added first, then voice numbers, and each
 // is skipped when null or empty.
 List tmpPhoneNumbers = (List) new List();
 if ((mapiContact.getElectronicAddresses() != null) && mapiContact.getElectronicAddresses().getBusinessFax() != null) {
 if (!StringHelper.isNullOrEmpty(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber())) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.BUSINESS_FAX);
 item.setValue(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber());
 tmpPhoneNumbers.addItem(item);
 }
 }

 if ((mapiContact.getElectronicAddresses() != null) && (mapiContact.getElectronicAddresses().getHomeFax() != null)) {
 if (!StringHelper.isNullOrEmpty(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber())) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.HOME_FAX);
 item.setValue(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber());
 tmpPhoneNumbers.addItem(item);
 }
 }

 // The primary fax goes out under OTHER_FAX, the key that toMapiContact(ContactItemType) and
 // populateCodeTable map back to the primary fax.
 if ((mapiContact.getElectronicAddresses() != null) && (mapiContact.getElectronicAddresses().getPrimaryFax() != null)) {
 if (!StringHelper.isNullOrEmpty(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber())) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.OTHER_FAX);
 item.setValue(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
 tmpPhoneNumbers.addItem(item);
 }
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getAssistantTelephoneNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
 item.setValue(mapiContact.getTelephones().getAssistantTelephoneNumber());
 tmpPhoneNumbers.addItem(item);
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusiness2TelephoneNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
 item.setValue(mapiContact.getTelephones().getBusiness2TelephoneNumber());
 tmpPhoneNumbers.addItem(item);
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusinessTelephoneNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.BUSINESS_PHONE);
 item.setValue(mapiContact.getTelephones().getBusinessTelephoneNumber());
 tmpPhoneNumbers.addItem(item);
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCallbackTelephoneNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.CALLBACK);
 item.setValue(mapiContact.getTelephones().getCallbackTelephoneNumber());
 tmpPhoneNumbers.addItem(item);
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCarTelephoneNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.CAR_PHONE);
 item.setValue(mapiContact.getTelephones().getCarTelephoneNumber());
 tmpPhoneNumbers.addItem(item);
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCompanyMainTelephoneNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
 item.setValue(mapiContact.getTelephones().getCompanyMainTelephoneNumber());
 tmpPhoneNumbers.addItem(item);
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHome2TelephoneNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.HOME_PHONE_2);
 item.setValue(mapiContact.getTelephones().getHome2TelephoneNumber());
 tmpPhoneNumbers.addItem(item);
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHomeTelephoneNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.HOME_PHONE);
 item.setValue(mapiContact.getTelephones().getHomeTelephoneNumber());
 tmpPhoneNumbers.addItem(item);
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.ISDN);
 item.setValue(mapiContact.getTelephones().getIsdnNumber());
 tmpPhoneNumbers.addItem(item);
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getMobileTelephoneNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.MOBILE_PHONE);
 item.setValue(mapiContact.getTelephones().getMobileTelephoneNumber());
 tmpPhoneNumbers.addItem(item);
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getOtherTelephoneNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
 item.setValue(mapiContact.getTelephones().getOtherTelephoneNumber());
 tmpPhoneNumbers.addItem(item);
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPagerTelephoneNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.PAGER);
 item.setValue(mapiContact.getTelephones().getPagerTelephoneNumber());
 tmpPhoneNumbers.addItem(item);
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPrimaryTelephoneNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
 item.setValue(mapiContact.getTelephones().getPrimaryTelephoneNumber());
 tmpPhoneNumbers.addItem(item);
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getRadioTelephoneNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.RADIO_PHONE);
 item.setValue(mapiContact.getTelephones().getRadioTelephoneNumber());
 tmpPhoneNumbers.addItem(item);
 }

 if ((mapiContact.getTelephones() != null) && (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber()))) {
 PhoneNumberDictionaryEntryType item = new PhoneNumberDictionaryEntryType();
 item.setKey(PhoneNumberKeyType.TELEX);
 item.setValue(mapiContact.getTelephones().getTelexNumber());
 tmpPhoneNumbers.addItem(item);
 }

 contactItem.setPhoneNumbers(new PhoneNumberDictionaryEntryType[tmpPhoneNumbers.size()]);
 for (int i = 0; i < ((List)tmpPhoneNumbers).size(); i++) {
 contactItem.getPhoneNumbers().add((PhoneNumberDictionaryEntryType) ((List)tmpPhoneNumbers).get_Item(i));
 }
 }

 // Copies the remaining item-level properties after the contact-specific fields are set.
 ItemConverter.copyProperties(mapiContact, null, contactItem, null);
 return contactItem;
 }

 /**
  * Only the item source is converted here; every other source uses the base-class conversion.
  */
 @Override
 MapiContact toMapiContact() {
 return this.sourceType == 1 ? toMapiContact(this.sourceItem) : super.toMapiContact();
 }

 /**
  * The item source goes through populateCodeTable. Any other source is first turned into a
  * MapiContact by the base class and then into a message.
  */
 @Override
 final MapiMessage toMapiMessage() {
 return this.sourceType == 1 ? populateCodeTable() : super.toMapiContact().toMapiMessage();
 }
 /**
  * Converts the item with ItemConverter.toMapiMessage, then overlays the contact fields as MAPI
  * properties on the result. Each address and phone entry writes the properties for its key, so a
  * repeated key overwrites the earlier values. The order of the scalar writes below does not
  * matter because each writes a different property.
  */
 private MapiMessage populateCodeTable() {
 MapiMessage mapiMessage = ItemConverter.toMapiMessage(this.sourceItem);
 // A null dictionary or entry list skips the whole section.
 if (this.sourceItem.getPhysicalAddresses() != null && this.sourceItem.getPhysicalAddresses().getEntry() != null) {
 for (PhysicalAddressDictionaryEntryType entry : this
 .sourceItem.getPhysicalAddresses().getEntry()) {
 switch (entry.getKey()) {
 // Business address fields are written by numeric property tag through
 // MapiPropertyHelper.setStringProperty. Home and other addresses use KnownPropertyList
 // descriptors with setProperty.
 case BUSINESS: // Business
 MapiPropertyHelper.setStringProperty(
 975634463L,
 entry.getCity(), mapiMessage);
 MapiPropertyHelper.setStringProperty(
 975568927L,
 entry.getCountryOrRegion(), mapiMessage);
 MapiPropertyHelper.setStringProperty(
 975831071L,
 entry.getPostalCode(), mapiMessage);
 MapiPropertyHelper.setStringProperty(
 975699999L,
 entry.getState(), mapiMessage);
 MapiPropertyHelper.setStringProperty(
 975765535L,
 entry.getStreet(), mapiMessage);
 break;
 case HOME: // Home
 mapiMessage.setProperty(
 KnownPropertyList.HOME_ADDRESS_CITY,
 entry.getCity());
 mapiMessage.setProperty(
 KnownPropertyList.HOME_ADDRESS_COUNTRY,
 entry.getCountryOrRegion());
 mapiMessage.setProperty(
 KnownPropertyList.HOME_ADDRESS_POSTAL_CODE,
 entry.getPostalCode());
 mapiMessage.setProperty(
 KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE,
 entry.getState());
 mapiMessage.setProperty(
 KnownPropertyList.HOME_ADDRESS_STREET,
 entry.getStreet());
 break;
 case OTHER: // Other
 mapiMessage.setProperty(
 KnownPropertyList.OTHER_ADDRESS_CITY,
 entry.getCity());
 mapiMessage.setProperty(
 KnownPropertyList.OTHER_ADDRESS_COUNTRY,
 entry.getCountryOrRegion());
 mapiMessage.setProperty(
 KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE,
 entry.getPostalCode());
 mapiMessage.setProperty(
 KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE,
 entry.getState());
 mapiMessage.setProperty(
 KnownPropertyList.OTHER_ADDRESS_STREET,
 entry.getStreet());
 break;
 }
 }
 }
 if (this.sourceItem.getPhoneNumbers() != null
 && this.sourceItem.getPhoneNumbers().getEntry() != null) {
 for (PhoneNumberDictionaryEntryType entry : this.sourceItem
 .getPhoneNumbers().getEntry()) {
 // Each phone key writes exactly one property; keys not listed write nothing.
 switch (entry.getKey()) {
 case ASSISTANT_PHONE:
 mapiMessage.setProperty(
 KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER,
 entry.getValue());
 break;
 case BUSINESS_PHONE:
 mapiMessage.setProperty(
 KnownPropertyList.BUSINESS_TELEPHONE_NUMBER,
 entry.getValue());
 break;
 case BUSINESS_PHONE_2:
 mapiMessage.setProperty(
 KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER,
 entry.getValue());
 break;
 case CALLBACK:
 mapiMessage.setProperty(
 KnownPropertyList.CALLBACK_TELEPHONE_NUMBER,
 entry.getValue());
 break;
 case CAR_PHONE:
 mapiMessage.setProperty(
 KnownPropertyList.CAR_TELEPHONE_NUMBER,
 entry.getValue());
 break;
 case COMPANY_MAIN_PHONE:
 mapiMessage.setProperty(
 KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER,
 entry.getValue());
 break;
 case HOME_PHONE:
 mapiMessage.setProperty(
 KnownPropertyList.HOME_TELEPHONE_NUMBER,
 entry.getValue());
 break;
 case HOME_PHONE_2:
 mapiMessage.setProperty(
 KnownPropertyList.HOME_2_TELEPHONE_NUMBER,
 entry.getValue());
 break;
 case ISDN:
 mapiMessage.setProperty(KnownPropertyList.ISDN_NUMBER,
 entry.getValue());
 break;
 case MOBILE_PHONE:
 mapiMessage.setProperty(
 KnownPropertyList.MOBILE_TELEPHONE_NUMBER,
 entry.getValue());
 break;
 case OTHER_TELEPHONE:
 mapiMessage.setProperty(
 KnownPropertyList.OTHER_TELEPHONE_NUMBER,
 entry.getValue());
 break;
 case PAGER:
 mapiMessage.setProperty(
 KnownPropertyList.PAGER_TELEPHONE_NUMBER,
 entry.getValue());
 break;
 case PRIMARY_PHONE:
 mapiMessage.setProperty(
 KnownPropertyList.PRIMARY_TELEPHONE_NUMBER,
 entry.getValue());
 break;
 case RADIO_PHONE:
 mapiMessage.setProperty(
 KnownPropertyList.RADIO_TELEPHONE_NUMBER,
 entry.getValue());
 break;
 case TELEX:
 mapiMessage.setProperty(
 KnownPropertyList.TELEX_NUMBER,
 entry.getValue());
 break;
 case TTY_TDD_PHONE:
 mapiMessage
 .setProperty(
 KnownPropertyList.TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER,
 entry.getValue());
 break;
 case BUSINESS_FAX: // BusinessFax
 mapiMessage.setProperty(
 KnownPropertyList.BUSINESS_FAX_NUMBER,
 entry.getValue());
 break;
 case HOME_FAX: // HomeFax
 mapiMessage.setProperty(
 KnownPropertyList.HOME_FAX_NUMBER,
 entry.getValue());
 break;
 case OTHER_FAX: // PrimaryFax
 mapiMessage.setProperty(
 KnownPropertyList.PRIMARY_FAX_NUMBER,
 entry.getValue());
 break;
 }
 }
 }
 // Scalar fields are written only when non-null, so a missing field keeps whatever
 // ItemConverter.toMapiMessage produced.
 if (this.sourceItem.getBusinessHomePage() != null) {
 mapiMessage.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE,
 this.sourceItem.getBusinessHomePage());
 }
 if (this.sourceItem.getAssistantName() != null) {
 mapiMessage.setProperty(KnownPropertyList.ASSISTANT,
 this.sourceItem.getAssistantName());
 }
 // The birthday is written twice: once as converted, and once as the local-time form of that same
 // converted value. The wedding anniversary below follows the same pattern.
 if (this.sourceItem.getBirthday() != null) {
 mapiMessage.setProperty(KnownPropertyList.BIRTHDAY,
 DateConverter.convert(this.sourceItem.getBirthday()));
 mapiMessage.setProperty(KnownPropertyList.BIRTHDAY_LOCAL,
 DateConverter.convert(this.sourceItem.getBirthday()).toLocalTime());
 }
 if (this.sourceItem.getCompanyName() != null) {
 mapiMessage.setProperty(KnownPropertyList.COMPANY_NAME,
 this.sourceItem.getCompanyName());
 }
 if (this.sourceItem.getDepartment() != null) {
 mapiMessage.setProperty(KnownPropertyList.DEPARTMENT_NAME,
 this.sourceItem.getDepartment());
 }
 if (this.sourceItem.getGeneration() != null) {
 mapiMessage.setProperty(KnownPropertyList.GENERATION,
 this.sourceItem.getGeneration());
 }
 if (this.sourceItem.getGivenName() != null) {
 mapiMessage.setProperty(KnownPropertyList.GIVEN_NAME,
 this.sourceItem.getGivenName());
 }
 if (this.sourceItem.getInitials() != null) {
 mapiMessage
 .setProperty(KnownPropertyList.INITIALS, this.sourceItem.getInitials());
 }
 if (this.sourceItem.getJobTitle() != null) {
 mapiMessage.setProperty(KnownPropertyList.TAG_TITLE,
 this.sourceItem.getJobTitle());
 }
 if (this.sourceItem.getManager() != null) {
 mapiMessage.setProperty(KnownPropertyList.MANAGER_NAME,
 this.sourceItem.getManager());
 }
 if (this.sourceItem.getMiddleName() != null) {
 mapiMessage.setProperty(KnownPropertyList.MIDDLE_NAME,
 this.sourceItem.getMiddleName());
 }
 if (this.sourceItem.getNickname() != null) {
 mapiMessage.setProperty(KnownPropertyList.NICKNAME,
 this.sourceItem.getNickname());
 }
 if (this.sourceItem.getOfficeLocation() != null) {
 mapiMessage.setProperty(KnownPropertyList.OFFICE_LOCATION,
 this.sourceItem.getOfficeLocation());
 }
 if (this.sourceItem.getPostalAddressIndex() != null) {
 mapiMessage.setProperty(KnownPropertyList.POSTAL_ADDRESS_ID, Integer.valueOf(0));
 }
 if (this.sourceItem.getProfession() != null) {
 mapiMessage.setProperty(KnownPropertyList.PROFESSION,
 this.sourceItem.getProfession());
 }
 if (this.sourceItem.getSpouseName() != null) {
 mapiMessage.setProperty(KnownPropertyList.SPOUSE_NAME,
 this.sourceItem.getSpouseName());
 }
 if (this.sourceItem.getSurname() != null) {
 mapiMessage
 .setProperty(KnownPropertyList.SURNAME, this.sourceItem.getSurname());
 }
 if (this.sourceItem.getWeddingAnniversary() != null) {
 mapiMessage.setProperty(
				KnownPropertyList.WEDDING_ANNIVERSARY,
				DateConverter.convert(this.sourceItem.getWeddingAnniversary()));
 mapiMessage.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY_LOCAL, DateConverter.convert(this.sourceItem.getWeddingAnniversary()).toLocalTime());
	}
 if (this.sourceItem.getDisplayName() != null) {
 mapiMessage.setProperty(KnownPropertyList.DISPLAY_NAME,
 this.sourceItem.getDisplayName());
 }

 //PidTagDisplayNamePrefix
 if ((this.sourceItem.getCompleteName() != null)
 && (this.sourceItem.getCompleteName().getTitle() != null)) {
 // The title of the complete name, when both are present, becomes the display-name prefix.
 mapiMessage.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX,
 this.sourceItem.getCompleteName().getTitle());
 }
 return mapiMessage;
 }
 /**
  * Builds a MapiContact from the wrapped item, one property set at a time: names, telephones,
  * electronic addresses with faxes, physical addresses, events and personal info. Attachments
  * follow in two passes, then message-level members, generic properties, object URI and item id.
  * Each set is attached to the contact even when the item supplied nothing for it.
  */
 private MapiContact toMapiContact(ContactItemType contactItemType) {
 MapiContact mapiContact = new MapiContact();
 long fileAs = 0L;
 // The file-under id stays 0 when the item has no mapping.
 if (contactItemType.getFileAsMapping() != null) {

 // NONE and EMPTY become 4294967295, and COMPANY, FIRST_NAME and LAST_FIRST_MIDDLE_SUFFIX share
 // 14870. The eleven name-order mappings below share 4294967293, and DISPLAY_NAME gives 12289. Any
 // value not listed, such as LAST_NAME, throws.
 switch (contactItemType.getFileAsMapping()) {
 case NONE:
 case EMPTY:
 fileAs = 4294967295L;
 break;
 case COMPANY:
 case FIRST_NAME:
 case LAST_FIRST_MIDDLE_SUFFIX:
 fileAs = 14870L;
 break;

 case LAST_COMMA_FIRST:
 case LAST_FIRST:
 case LAST_SPACE_FIRST:
 case LAST_COMMA_FIRST_COMPANY:
 case LAST_FIRST_COMPANY:
 case LAST_SPACE_FIRST_COMPANY:
 case COMPANY_LAST_COMMA_FIRST:
 case COMPANY_LAST_FIRST:
 case COMPANY_LAST_SPACE_FIRST:
 case FIRST_SPACE_LAST:
 case LAST_FIRST_SUFFIX:
 fileAs = 4294967293L;
 break;

 case DISPLAY_NAME:
 fileAs = 12289L;
 break;
 default:
 throw new ArgumentOutOfRangeException();
 }
 }

 //properties Name Info mapiContacts
 MapiContactNamePropertySet nameInfoSet = new MapiContactNamePropertySet();
 nameInfoSet.setNickname(contactItemType.getNickname());
 nameInfoSet.setGeneration(contactItemType.getGeneration());
 nameInfoSet.setSurname(contactItemType.getSurname());
 nameInfoSet.setMiddleName(contactItemType.getMiddleName());
 nameInfoSet.setGivenName(contactItemType.getGivenName());
 nameInfoSet.setInitials(contactItemType.getInitials());
 nameInfoSet.setDisplayName(contactItemType.getDisplayName());
 nameInfoSet.setFileUnder(contactItemType.getFileAs());
 nameInfoSet.setFileUnderID(fileAs);
 mapiContact.setNameInfo(nameInfoSet);

 //properties Telphone numbers mapiContacts
 MapiContactTelephonePropertySet telPropSet = new MapiContactTelephonePropertySet();
 // The switch on null-ness only guards the loop, and the do-while breaks once the iterator is
 // exhausted. Fax keys have no case here and are picked up by the fax loop further down.
 switch (contactItemType.getPhoneNumbers() != null ? 1 : 0) {
 case 0:
 break;
 default:
  {
  Iterator<PhoneNumberDictionaryEntryType> i = contactItemType.getPhoneNumbers().getEntry().iterator();
  do {
   if (!i.hasNext())
    break;
   PhoneNumberDictionaryEntryType phoneNumber = i.next();
   // A repeated key overwrites the number stored for the earlier entry.
   switch (phoneNumber.getKey()) {
   case ASSISTANT_PHONE:
    telPropSet.setAssistantTelephoneNumber(phoneNumber.getValue());
    break;
   case BUSINESS_PHONE:
    telPropSet.setBusinessTelephoneNumber(phoneNumber.getValue());
    break;
   case BUSINESS_PHONE_2:
    telPropSet.setBusiness2TelephoneNumber(phoneNumber.getValue());
    break;
   case CALLBACK:
    telPropSet.setCallbackTelephoneNumber(phoneNumber.getValue());
    break;
   case CAR_PHONE:
    telPropSet.setCarTelephoneNumber(phoneNumber.getValue());
    break;
   case COMPANY_MAIN_PHONE:
    telPropSet.setCompanyMainTelephoneNumber(phoneNumber.getValue());
    break;
   case HOME_PHONE:
    telPropSet.setHomeTelephoneNumber(phoneNumber.getValue());
    break;
   case HOME_PHONE_2:
    telPropSet.setHome2TelephoneNumber(phoneNumber.getValue());
    break;
   case ISDN:
    telPropSet.setIsdnNumber(phoneNumber.getValue());
    break;
   case MOBILE_PHONE:
    telPropSet.setMobileTelephoneNumber(phoneNumber.getValue());
    break;
   case OTHER_TELEPHONE:
    telPropSet.setOtherTelephoneNumber(phoneNumber.getValue());
    break;
   case PAGER:
    telPropSet.setPagerTelephoneNumber(phoneNumber.getValue());
    break;
   case PRIMARY_PHONE:
    telPropSet.setPrimaryTelephoneNumber(phoneNumber.getValue());
    break;
   case RADIO_PHONE:
    telPropSet.setRadioTelephoneNumber(phoneNumber.getValue());
    break;
   case TELEX:
    telPropSet.setTelexNumber(phoneNumber.getValue());
    break;
   case TTY_TDD_PHONE:
    telPropSet.setTtyTddPhoneNumber(phoneNumber.getValue());
    break;
   }
  }
  while (true);
 }
 }

 // The telephone set is attached even when the item had no phone numbers.
 mapiContact.setTelephones(telPropSet);

 //properties Professional Info MapiContact

 MapiContactProfessionalPropertySet professionalInfoSet = new MapiContactProfessionalPropertySet();
 professionalInfoSet.setCompanyName(contactItemType.getCompanyName());
 professionalInfoSet.setDepartmentName(contactItemType.getDepartment());
 professionalInfoSet.setOfficeLocation(contactItemType.getOfficeLocation());
 professionalInfoSet.setTitle(contactItemType.getJobTitle());
 professionalInfoSet.setManagerName(contactItemType.getManager());
 professionalInfoSet.setAssistant(contactItemType.getAssistantName());
 professionalInfoSet.setProfession(contactItemType.getProfession());
 mapiContact.setProfessionalInfo(professionalInfoSet);

 //Electronic Addresses
 MapiContactElectronicAddressPropertySet elPropSet = new MapiContactElectronicAddressPropertySet();
 // Electronic addresses and the fax numbers below share one property set, which is attached only
 // after both loops finish.
 if (contactItemType.getEmailAddresses() != null) {
 for (EmailAddressDictionaryEntryType emailAddress : contactItemType
 .getEmailAddresses().getEntry()) {
 MapiContactElectronicAddress elAddress = new MapiContactElectronicAddress();
 // A blank or null value keeps only the display name and routing type, on an otherwise empty
 // MapiContactElectronicAddress.
 if (!"".equals(StringHelper.trim(emailAddress.getValue() == null ? "" : emailAddress.getValue()))) {
 // A value starting with the recognized prefix loses its first five characters, and a null routing
 // type is replaced by a fixed default. Unlike toContact, the entry in the source item is left
 // unchanged.
 if (StringHelper.startsWith(emailAddress.getValue(), ResourceStringDecoder.decode(new byte[]{}), (short)3)) {
 elAddress = new MapiContactElectronicAddress(emailAddress.getName(), (emailAddress.getRoutingType() == null ? ResourceStringDecoder.decode(new byte[]{}) : emailAddress.getRoutingType()), StringHelper.remove(emailAddress.getValue(), 0, 5));
 }
 else {
 elAddress = new MapiContactElectronicAddress(emailAddress.getName(), emailAddress.getRoutingType(), emailAddress.getValue());
 }
 }
 else {
 elAddress.setDisplayName(emailAddress.getName());
 elAddress.setAddressType(emailAddress.getRoutingType());
 }
 // Each key fills one slot, and a repeated key overwrites the earlier address. A key outside the
 // three slots throws.
 switch (emailAddress.getKey()) {
 case EMAIL_ADDRESS_1:
 elPropSet.setEmail1(elAddress);
 break;
 case EMAIL_ADDRESS_2:
 elPropSet.setEmail2(elAddress);
 break;
 case EMAIL_ADDRESS_3:
 elPropSet.setEmail3(elAddress);
 break;
 default:
 throw new ArgumentOutOfRangeException();
 }
 }
 }

 // Fax numbers
 if (contactItemType.getPhoneNumbers() != null) {
 // Fax entries come from the phone dictionary, and each is stored as the fax number of a fresh
 // electronic address. A repeated fax key replaces the earlier one.
 for (PhoneNumberDictionaryEntryType phoneNumber : contactItemType
 .getPhoneNumbers().getEntry()) {
 switch (phoneNumber.getKey()) {
 case BUSINESS_FAX:
 elPropSet.setBusinessFax(new MapiContactElectronicAddress());
 elPropSet.getBusinessFax().setFaxNumber(
 phoneNumber.getValue());
 break;
 case HOME_FAX:
 elPropSet.setHomeFax(new MapiContactElectronicAddress());
 elPropSet.getHomeFax()
 .setFaxNumber(phoneNumber.getValue());
 break;
 case OTHER_FAX:
 elPropSet
 .setPrimaryFax(new MapiContactElectronicAddress());
 elPropSet.getPrimaryFax().setFaxNumber(
 phoneNumber.getValue());
 break;
 }
 }
 }
 mapiContact.setElectronicAddresses(elPropSet);

 //Physical Address mapiContacts
 MapiContactPhysicalAddressPropertySet physicaAddressSet = new MapiContactPhysicalAddressPropertySet();
 // Each address replaces any earlier one with the same key. An unknown key throws.
 if (contactItemType.getPhysicalAddresses() != null) {
 for (PhysicalAddressDictionaryEntryType physicalAddress : contactItemType
 .getPhysicalAddresses().getEntry()) {
 switch (physicalAddress.getKey()) {
 case BUSINESS:
 physicaAddressSet
 .setWorkAddress(toPhysicalAddress(physicalAddress));
 break;
 case HOME:
 physicaAddressSet
 .setHomeAddress(toPhysicalAddress(physicalAddress));
 break;
 case OTHER:
 physicaAddressSet
 .setOtherAddress(toPhysicalAddress(physicalAddress));
 break;
 default:
 throw new ArgumentOutOfRangeException();
 }

 }
 }
 // The mailing flag is set on the address already stored for that key, so this step must follow
 // the address loop.
 if (contactItemType.getPostalAddressIndex() != null) {
 switch (contactItemType.getPostalAddressIndex()) {
 case BUSINESS:
 physicaAddressSet.getWorkAddress().setMailingAddress(true);
 break;
 case HOME:
 physicaAddressSet.getHomeAddress().setMailingAddress(true);
 break;
 case OTHER:
 physicaAddressSet.getOtherAddress().setMailingAddress(true);
 break;
 default:
 break;
 }
 }
 mapiContact.setPhysicalAddresses(physicaAddressSet);

 //Events
 MapiContactEventPropertySet evntPropSet = new MapiContactEventPropertySet();
 // Each date is set only when present, leaving the event set's defaults otherwise.
 if (contactItemType.getBirthday() != null)
 evntPropSet.setBirthdayDateTime(DateConverter.convert(contactItemType
 .getBirthday()));
 if (contactItemType.getWeddingAnniversary() != null)
 evntPropSet.setWeddingAnniversaryDateTime(DateConverter.convert(contactItemType.getWeddingAnniversary()));
 mapiContact.setEvents(evntPropSet);

 //Personal Info Set
 MapiContactPersonalInfoPropertySet personalInfoSet = new MapiContactPersonalInfoPropertySet();
 personalInfoSet.setSpouseName(contactItemType.getSpouseName());
 // Alias becomes the account. The IM address stored just below is the value of the first IM entry,
 // whatever its key.
 personalInfoSet.setAccount(contactItemType.getAlias());

 // body part: 0 is text, 1 is HTML
 if (contactItemType.getBody() != null) {
 personalInfoSet.setNotes(contactItemType.getBody().getValue());
 // A body type other than TEXT or HTML keeps the notes without setting a body type.
 switch (contactItemType.getBody().getBodyType()) {
 case TEXT:
 personalInfoSet.setBodyType(0);
 break;
 case HTML:
 personalInfoSet.setBodyType(1);
 break;
 default:
 break;
 }

 }

 // InstantMessage addresses
 personalInfoSet
 .setInstantMessagingAddress((contactItemType.getImAddresses() != null)
 && (contactItemType.getImAddresses().getEntry().size() > 0) ? ((ImAddressDictionaryEntryType) contactItemType
 .getImAddresses().getEntry().get(0)).getValue()
 : null);
 personalInfoSet.setBusinessHomePage(contactItemType.getBusinessHomePage());
 mapiContact.setPersonalInfo(personalInfoSet);

 // First pass over the attachments: a file flagged as a contact photo becomes the MapiContact
 // photo, and with several flagged the last one wins. The content type falls back to one derived
 // from the file name, and a missing attachment id becomes an empty id.
 if (contactItemType.getAttachments() != null) {
 Iterator<AttachmentType> i = contactItemType.getAttachments()
 .getItemAttachmentOrFileAttachment().iterator();
 while (i.hasNext()) {
 AttachmentType attachmentType = i.next();
 FileAttachmentType fileAttachment = com.aspose.email.internal.runtime.TypeCaster.tryCast(attachmentType, FileAttachmentType.class);
 if (fileAttachment != null) {
 if (fileAttachment.isIsContactPhoto() != null
 && fileAttachment.isIsContactPhoto()) {
 byte[] content = fileAttachment.getContent();
 if (content == null)
 content = new byte[0];
 String ct = fileAttachment.getContentType();
 if (ct == null)
 ct = MediaTypeNames.parseName(fileAttachment.getName());
 mapiContact.setPhoto(new MapiContactPhoto(content,
 MapiContactPhoto.parseImageFormat(ct)));
 mapiContact
 .getPhoto()
 .getId()
 .setValue(
 fileAttachment.getAttachmentId() != null ? fileAttachment
 .getAttachmentId().getId() : StringHelper.EMPTY);

 }
 }
 }
 }

 // Second pass: every attachment that is not a contact photo becomes a MapiAttachment. The last
 // constructor argument is the total number of attachments on the item, photos included.
 if (contactItemType.getAttachments() != null) {
 Iterator<AttachmentType> i2 = contactItemType
 .getAttachments().getItemAttachmentOrFileAttachment()
 .iterator();
 while (i2.hasNext()) {
 AttachmentType attachmentType = i2.next();
 FileAttachmentType fileAttachment = com.aspose.email.internal.runtime.TypeCaster.tryCast(attachmentType, FileAttachmentType.class);
 if (fileAttachment != null) {
 if (fileAttachment.isIsContactPhoto() != null
 && fileAttachment.isIsContactPhoto())
 continue;
 byte[] content = fileAttachment.getContent();
 if (content == null)
 content = new byte[0];
 // Null content is passed as an empty array, and a missing attachment id as an empty string.
 mapiContact.getAttachments().addMapiAttachment(
 new MapiAttachment(
 fileAttachment.getAttachmentId() != null ? fileAttachment
 .getAttachmentId().getId()
 : StringHelper.EMPTY, fileAttachment.getName(),
 content, fileAttachment.getContentType(),
 contactItemType.getAttachments()
 .getItemAttachmentOrFileAttachment()
 .size()));
 }
 else if (com.aspose.email.internal.runtime.TypeCaster.isInstance(attachmentType, ItemAttachmentType.class)) {
 // The item's base64 MIME content is decoded as the payload; without it the attachment is empty.
 // Any other attachment type throws below.
 ItemAttachmentType itemAttachment = (ItemAttachmentType) attachmentType;
 byte[] content = new byte[0];
 if (itemAttachment.getItem() != null
 && itemAttachment.getItem().getMimeContent() != null
 && itemAttachment.getItem().getMimeContent()
 .getValue() != null) {
 content = Converter.fromBase64String(itemAttachment
 .getItem().getMimeContent().getValue());
 }
 mapiContact.getAttachments().addMapiAttachment(
 new MapiAttachment(
 itemAttachment.getAttachmentId() != null ? itemAttachment
 .getAttachmentId().getId()
 : StringHelper.EMPTY, itemAttachment
 .getName(), content,
 contactItemType.getAttachments()
 .getItemAttachmentOrFileAttachment()
 .size()));
 }
 else {
 throw new InvalidOperationException(
 "Unknown attachment type.");
 }
 }
 }

 // Sets the message class to the same constant the constructor requires as the item-class prefix,
 // together with the body text and the subject.
 mapiContact.setsIMapiMessageItemMembers(MapiContact.emptyText,
 contactItemType.getBody() != null ? contactItemType.getBody().getValue() : null,
 contactItemType.getSubject());
 // Generic item properties are copied after the contact fields are set.
 ItemConverter.copyProperties(contactItemType, mapiContact);

 // exchange object uri
 String objectUri = ExtendedPropertyConverter.toObjectUri(contactItemType.getItemId());
 // The object URI property is written only when one can be derived from the item id.
 if (objectUri != null)
 mapiContact.setProperty(KnownPropertyList.OBJECT_URI, objectUri);

 // A missing item id leaves the contact's item id null.
 mapiContact
 .setItemId(contactItemType.getItemId() != null ? contactItemType
 .getItemId().getId() : null);

 return mapiContact;
 }

 /**
  * Copies the five address fields. The caller handles the key, and the mailing flag is set
  * afterwards.
  */
 private MapiContactPhysicalAddress toPhysicalAddress(
 PhysicalAddressDictionaryEntryType physicalAddress) {
 MapiContactPhysicalAddress phAdr = new MapiContactPhysicalAddress();
 phAdr.setCity(physicalAddress.getCity());
 phAdr.setCountry(physicalAddress.getCountryOrRegion());
 phAdr.setPostalCode(physicalAddress.getPostalCode());
 phAdr.setStateOrProvince(physicalAddress.getState());
 phAdr.setStreet(physicalAddress.getStreet());
 return phAdr;
 }

 /**
  * An item source is first converted to a Contact, then rendered; the Contact is rebuilt on each
  * call.
  */
 @Override
 VCardPropertyList toVCard() {
 return this.sourceType == 1 ? this.toVCard(this.toContact(this.sourceItem))
 : super.toVCard();
 }

 /**
  * The item source is first converted to a Contact and then written as a vCard stream; other
  * sources use the base conversion.
  */
 @Override
 Stream toStream() {
 return this.sourceType == 1 ? this.writeVCard(this.toContact(this.sourceItem))
 : super.toStream();
 }

 // Indexes of these names are the case labels used when switching on property and category names
 private static final com.aspose.email.internal.collections.MediaTypeTable knownPropertyNames = new com.aspose.email.internal.collections.MediaTypeTable(ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}), "Birthday",
 ResourceStringDecoder.decode(new byte[]{}), "Child",
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}), "Home", ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}), "Email1",
 ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
 "Callback", ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), "",
 ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}), "Pager", ResourceStringDecoder.decode(new byte[]{}),
 ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
