/*
 * Converts contact data between the library's Contact and MapiContact models and the Exchange Web
 * Services ContactItemType, in both directions. Each constructor stores one source object and sets
 * the inherited position code: 0 for a Contact, 1 for an EWS item, 3 for a MapiContact. Every
 * conversion method then switches on that code. An EWS source (position 1) is handled here by
 * toContact, itemToMapiContact or populate, and other sources are passed to ContactBase, except in
 * buildMapiMessage, which exports Contact and MapiContact sources through toContactItem and
 * convertContact. The export switches do not match category names directly: they look them up in
 * the shared propertyNames table and switch on the returned index, so they depend on that table's
 * order.
 */
package com.aspose.email;

import com.aspose.email.internal.base.Base64Codec;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.helpers.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAsMappingType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressIndexType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Holds one source object at a time, and position says which field is the live one, so a source
 * and its position code must always be set together as the constructors do.
 */
class ContactItemConverter extends ContactBase {

	private int revision = 1;

	/**
	 * Wraps a library Contact with position 0, which makes buildMapiMessage export it through
	 * toContactItem and leaves every other conversion to the base class. A null argument throws
	 * before any state is set.
	 */
	public ContactItemConverter(Contact contact) {
		if (contact == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		position = 0;
		this.contact = contact;

	}

	/**
	 * Wraps a MapiContact with position 3, so buildMapiMessage builds the EWS item through
	 * convertContact; toContact, toMapiContact and the vCard methods are left to the base class
	 * for this source.
	 */
	public ContactItemConverter(com.aspose.email.MapiContact getMappedContact) {
		if (getMappedContact == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		position = 3;
		mapiContact = getMappedContact;
	}

	/**
	 * The EWS item wrapped by the ContactItemType constructor, read only by the branches taken
	 * when position is 1.
	 */
	private com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType contactItem;

	/**
	 * Wraps an EWS contact item with position 1, so toContact, toMapiContact, getMapiMessage,
	 * toContactData and toStream all read this item directly.
	 */
	public ContactItemConverter(
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType item) {
		position = 1;
		if (item == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// The item class must begin with MapiContact.messageClass under the comparison
		// CharsetRegistry supplies; a class that extends it with a further suffix passes, and any
		// other class throws AsposeInvalidOperationException instead of producing a partly
		// converted contact.
		if (!StringHelper.startsWith(item.getItemClass(),
				com.aspose.email.MapiContact.messageClass,
				CharsetRegistry.getComparison())) {
			throw new AsposeInvalidOperationException(
					"Message class does not meet IPM.Contact");
		}
		contactItem = item;
	}

	@Override
	Contact toContact() {
		// Each call converts contactItem again into a new Contact, so nothing is cached between
		// calls and changes made to a returned Contact are not seen by the next call.
		if (position == 1) {
			return toContact(contactItem);
		}
		// Contact and MapiContact sources are converted by the base class.
		return super.toContact();

	}

	/**
	 * Copies an EWS item into a new Contact section by section and returns it. The order matters
	 * in one place: the extended-property loop at the end writes country codes, free-form
	 * addresses and post-office boxes into postal addresses that the PhysicalAddresses step
	 * created earlier, and it also overwrites the account set from Alias. An unknown postal key,
	 * an unknown file-as mapping or an unknown attachment type throws, so one bad entry aborts the
	 * whole conversion.
	 */
	private Contact toContact(
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType item) {

		com.aspose.email.Contact contact = new com.aspose.email.Contact();

		// EmailAddressKeys
		if (item.getEmailAddresses() != null) {
			for (EmailAddressDictionaryEntryType email : item
					.getEmailAddresses().getEntry()) {
				// An entry with a null or empty value is dropped whole, so its display name and
				// routing type are lost as well.
				if (StringHelper.isNullOrEmpty(email.getValue())) {
					continue;
				}
				if (StringHelper.startsWith(email.getValue(),
						StringDecoder.decode(new byte[] {}), (short) 3)) {
					email.setValue(StringHelper.substring(email.getValue(), 0,
							5));
				}
				if (StringHelper.startsWith(email.getValue(),
						StringDecoder.decode(new byte[] {}), (short) 3)
						|| StringHelper.startsWith(email.getValue(),
								StringDecoder.decode(new byte[] {}),
								(short) 3)) {
					email.setValue(StringHelper.substring(email.getValue(), 0,
							4));
				}
				// Each imported address keeps the routing type from EWS and is marked preferred.
				// The dictionary key alone decides the category; any key other than the three
				// numbered slots becomes Custom, so nothing is rejected here.
				com.aspose.email.EmailAddress emailAddress = new com.aspose.email.EmailAddress(
						email.getValue(), email.getName());
				emailAddress.setRoutingType(email.getRoutingType());
				emailAddress.setPrefered(true);
				switch (email.getKey()) {
				case EMAIL_ADDRESS_1:
					emailAddress.setCategory(com.aspose.email.EmailAddressCategory
							.getEmail1());
					break;
				case EMAIL_ADDRESS_2:
					emailAddress.setCategory(EmailAddressCategory
							.getEmail2());
					break;
				case EMAIL_ADDRESS_3:
					emailAddress.setCategory(EmailAddressCategory
							.getEmail3());
					break;
				default: {
					emailAddress.setCategory(EmailAddressCategory
							.getCustom());
				}
				}
				contact.getEmailAddresses().add(emailAddress);
			}
		}
		// Addresses
		if (item.getPhysicalAddresses() != null) {
			// Each dictionary entry becomes one PostalAddress marked preferred. BUSINESS maps to
			// the Work category, HOME to Home and OTHER to Custom; any other key throws
			// ArgumentOutOfRangeException.
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType entry : item
					.getPhysicalAddresses().getEntry()) {
				com.aspose.email.PostalAddress addr = new com.aspose.email.PostalAddress();
				addr.setCity(entry.getCity());
				addr.setCountry(entry.getCountryOrRegion());
				addr.setPostalCode(entry.getPostalCode());
				addr.setStateOrProvince(entry.getState());
				addr.setStreet(entry.getStreet());
				addr.setPrefered(true);
				switch (entry.getKey()) {
				case BUSINESS:
					addr.setCategory(com.aspose.email.PostalAddressCategory
							.getWork());
					break;
				case HOME:
					addr.setCategory(com.aspose.email.PostalAddressCategory
							.getHome());
					break;
				case OTHER:
					addr.setCategory(com.aspose.email.PostalAddressCategory
							.getCustom());
					break;
				default:
					throw new ArgumentOutOfRangeException();
				}
				// Addresses are added in the order EWS lists them; the mailing-address lookup
				// below depends on them all being present first.
				contact.getPhysicalAddresses().add(addr);
			}
		}
		// The mailing flag can only be set after every address has been added, because it is found
		// by looking up the work, home or other address of the new Contact. When there is no
		// index, or the lookup returns null, no address is flagged.
		com.aspose.email.PostalAddress mailingAddress = null;
		if (item.getPostalAddressIndex() != null) {
			switch (item.getPostalAddressIndex()) {
			case BUSINESS:
				mailingAddress = contact.getPhysicalAddresses()
						.getWorkAddress();
				break;
			case HOME:
				mailingAddress = contact.getPhysicalAddresses()
						.getHomeAddress();
				break;
			case OTHER:
				mailingAddress = contact.getPhysicalAddresses()
						.getOtherAddress();
				break;
			default:
				break;
			}
		}
		if (mailingAddress != null) {
			mailingAddress.setMailingAddress(true);
		}
		// PhoneNumberKeys
		if (item.getPhoneNumbers() != null) {
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry : item
					.getPhoneNumbers().getEntry()) {
				// Empty numbers are skipped. The second business and home numbers get the same
				// Work and Home categories as the first ones and differ only by prefered=false,
				// which toContactItem reads back to choose BUSINESS_PHONE_2 or HOME_PHONE_2.
				if (StringHelper.isNullOrEmpty(entry.getValue())) {
					continue;
				}
				com.aspose.email.PhoneNumber phone = new com.aspose.email.PhoneNumber();
				phone.setNumber(entry.getValue());
				phone.setPrefered(true);
				// This switch has no default, so a key with no case leaves the category unset and
				// the phone is still added.
				switch (entry.getKey()) {
				case ASSISTANT_PHONE:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getAssistant());
					break;
				case BUSINESS_PHONE:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getWork());
					break;
				case BUSINESS_PHONE_2:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getWork());
					phone.setPrefered(false);
					break;
				case CALLBACK:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getCallback());
					break;
				case CAR_PHONE:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getCar());
					break;
				case COMPANY_MAIN_PHONE:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getCompany());
					break;
				case HOME_PHONE:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getHome());
					break;
				case HOME_PHONE_2:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getHome());
					phone.setPrefered(false);
					break;
				case ISDN:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getIsdn());
					break;
				case MOBILE_PHONE:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getMobile());
					break;
				case OTHER_TELEPHONE:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getCustom());
					break;
				case PAGER:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getPager());
					break;
				case PRIMARY_PHONE:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getPrimary());
					break;
				case RADIO_PHONE:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getRadio());
					break;
				case TELEX:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getTelex());
					break;
				case TTY_TDD_PHONE:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getTtyTdd());
					break;
				case BUSINESS_FAX:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getWorkFax());
					break;
				case HOME_FAX:
					phone.setCategory(com.aspose.email.PhoneNumberCategory
							.getHomeFax());
					break;
				case OTHER_FAX:
					// OTHER_FAX becomes the plain Fax category, while business and home faxes get
					// their own WorkFax and HomeFax categories.
					phone.setCategory(PhoneNumberCategory.getFax());
					break;

				}
				contact.getPhoneNumbers().add(phone);
			}
		}
		// Urls
		contact.getUrls().setBusinessHomePage(item.getBusinessHomePage());
		// Events
		if (item.getBirthday() != null) {
			contact.getEvents().setBirthday(
					DateTimeConverter.toDateTime(item.getBirthday()));
		}
		if (item.getWeddingAnniversary() != null) {
			contact.getEvents().setWeddingAnniversary(
					DateTimeConverter.toDateTime(item.getWeddingAnniversary()));
		}
		// InstantMessengers
		if (item.getImAddresses() != null) {
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType entry : item
					.getImAddresses().getEntry()) {
				// IM entries are added even when their value is null, each marked preferred; a key
				// outside the three numbered slots leaves the category unset.
				com.aspose.email.InstantMessengerAddress im = new com.aspose.email.InstantMessengerAddress();
				im.setAddress(entry.getValue());
				im.setPrefered(true);
				switch (entry.getKey()) {
				case IM_ADDRESS_1:
					im.setCategory(InstantMessengerCategory.getImAddress1());
					break;
				case IM_ADDRESS_2:
					im.setCategory(InstantMessengerCategory.getImAddress2());
					break;
				case IM_ADDRESS_3:
					im.setCategory(InstantMessengerCategory.getImAddress3());
					break;
				default:
					break;

				}
				contact.getInstantMessengers().add(im);
			}
		}

		// Attachments
		if (item.getAttachments() != null) {
			// First pass over the attachments: file attachments flagged as the contact photo are
			// skipped here and handled by the second pass. When the cast to FileAttachmentType
			// gives null, the item-attachment branch is tried instead.
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType attachment : item
					.getAttachments().getItemAttachmentOrFileAttachment()) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType fileattach = TypeCaster
						.cast(attachment,
								com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType.class);
				if (fileattach != null) {
					if (fileattach.isIsContactPhoto() != null
							&& fileattach.isIsContactPhoto()) {
						continue;
					}
					// Missing content becomes a zero-length array so the MemoryStream and
					// Attachment can still be built, and the attachment keeps its name and content
					// type.
					byte[] content = fileattach.getContent();
					if (content == null) {
						content = new byte[0];
					}
					com.aspose.email.Attachment att = new com.aspose.email.Attachment(
							new MemoryStream(content), fileattach.getName(), fileattach.getContentType());

					// The EWS attachment id, when present, is copied into the attachment's object
					// identifier; without one the identifier is left as the Attachment built it.
					if (fileattach.getAttachmentId() != null) {
						att.getObjectIdentifier().setValue(
								fileattach.getAttachmentId().getId());
					}
					contact.getAttachments().addItem(att);
				} else if (attachment instanceof com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType) {
					com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType itemAttachment = (com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType) attachment;
					// An item attachment carries its nested message as Base64 MIME content, which
					// is decoded to bytes. When the item, its MIME content or the value is
					// missing, the attachment gets empty content but keeps its name and content
					// type.
					byte[] bNestedContent = new byte[0];
					if ((itemAttachment.getItem() != null)
							&& (itemAttachment.getItem().getMimeContent() != null)
							&& (itemAttachment.getItem().getMimeContent()
									.getValue() != null)) {
						bNestedContent = Base64Codec
								.decode(itemAttachment.getItem()
										.getMimeContent().getValue());
					}

					Attachment att = new Attachment(
							new MemoryStream(bNestedContent),
							itemAttachment.getName(), itemAttachment
									.getContentType());
					if (itemAttachment.getAttachmentId() != null) {
						att.getObjectIdentifier().setValue(
								itemAttachment.getAttachmentId().getId());
					}
					contact.getAttachments().addItem(att);
				} else {
					// An attachment that is neither a file nor an item attachment throws, so the
					// whole conversion fails, not just that attachment.
					throw new InvalidOperationException(
							"Unknown attachment type.");
				}
			}
		}
		// Contact photo
		if (item.getAttachments() != null) {
			// Second pass over the same list picks out the contact-photo file attachments. Each
			// one found replaces the previous photo, so if several files are flagged the last one
			// in the list wins.
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType attachment : item
					.getAttachments().getItemAttachmentOrFileAttachment()) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType fileattache = TypeCaster
						.cast(attachment,
								com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType.class);
				if (fileattache != null) {
					if (fileattache.isIsContactPhoto() != null
							&& fileattache.isIsContactPhoto()) {
						byte[] content = fileattache.getContent();
						if (content == null) {
							content = new byte[0];
						}

						// The image format comes from the content type, falling back to a type
						// parsed from the file name when EWS sent none;
						// MapiContactPhoto.mimeTypeToFormat then turns that text into a photo
						// format.
						String imageFormat = fileattache.getContentType();
						if (imageFormat == null) {
							imageFormat = MediaTypeNames.parseName(fileattache
									.getName());
						}

						contact.setPhoto(new ContactPhoto(content,
								MapiContactPhoto.mimeTypeToFormat(imageFormat)));
						// The photo id falls back to an empty string, not null, when the
						// attachment has no id.
						contact.getPhoto()
								.getId()
								.setValue(
										fileattache.getAttachmentId() != null ? fileattache
												.getAttachmentId().getId()
												: StringHelper.EMPTY);
					}
				}
			}
		}

		// Spouse, assistant and manager are single values copied as-is, nulls included.
		contact.getAssociatedPersons().setSpouse(item.getSpouseName());
		contact.getAssociatedPersons().setAssistant(item.getAssistantName());
		contact.getAssociatedPersons().setManager(item.getManager());

		// Each child name becomes its own AssociatedPerson with the Child category, in the order
		// of the EWS string array.
		if (item.getChildren() != null) {
			for (String child : item.getChildren().getString()) {
				com.aspose.email.AssociatedPerson associatedPerson = new com.aspose.email.AssociatedPerson();
				associatedPerson.setCategory(AssociatedPersonCategory
						.getChild());
				associatedPerson.setName(child);
				contact.getAssociatedPersons().add(associatedPerson);
			}
		}

		// Name fields are copied as they are, nulls included; the EWS Generation field fills the
		// suffix.
		contact.setGivenName(item.getGivenName());
		contact.setMiddleName(item.getMiddleName());
		contact.setSurname(item.getSurname());
		contact.setInitials(item.getInitials());
		contact.setSuffix(item.getGeneration());

		// The notes format is 0 for TEXT and 1 for HTML, the same codes toContactItem switches on
		// when exporting. Any other body type keeps the notes text but leaves the format as the
		// new Contact set it.
		if (item.getBody() != null) {
			contact.setNotes(item.getBody().getValue());
			switch (item.getBody().getBodyType()) {
			case TEXT:
				contact.setNotesFormat(0);
				break;
			case HTML:
				contact.setNotesFormat(1);
				break;
			default:
				break;
			}
		}
		contact.setCompanyName(item.getCompanyName());
		contact.setProfession(item.getProfession());
		contact.setFileAs(item.getFileAs());
		contact.setNickname(item.getNickname());
		// Alias fills the account here, but extended-property case 9 below runs later and
		// overwrites it when the item carries that property.
		contact.setAccount(item.getAlias());
		contact.setJobTitle(item.getJobTitle());
		contact.setDisplayName(item.getDisplayName());
		contact.setDepartmentName(item.getDepartment());
		// Each EWS file-as layout becomes the numeric code that toContactItem switches on. For
		// example LAST_COMMA_FIRST becomes 32791, which toContactItem maps back to
		// LAST_COMMA_FIRST; FIRST_NAME, LAST_NAME and LAST_FIRST_MIDDLE_SUFFIX have no case there
		// and come back as NONE. A null mapping leaves the Contact's value untouched, and an
		// unknown layout throws.
		if (item.getFileAsMapping() != null) {
			switch (item.getFileAsMapping()) {
			case NONE:
				// NONE is stored as the long 4294967295. toContactItem narrows the mapping to int,
				// which turns this into -1, and that falls into its default branch, giving NONE
				// again.
				contact.setFileAsMapping(4294967295L);
				break;
			case COMPANY:
				contact.setFileAsMapping(14870);
				break;
			case LAST_COMMA_FIRST:
				contact.setFileAsMapping(32791);
				break;
			case LAST_FIRST:
				contact.setFileAsMapping(32816);
				break;
			case LAST_SPACE_FIRST:
				contact.setFileAsMapping(32817);
				break;
			case LAST_COMMA_FIRST_COMPANY:
				contact.setFileAsMapping(32793);
				break;
			case LAST_FIRST_COMPANY:
				contact.setFileAsMapping(32820);
				break;
			case LAST_SPACE_FIRST_COMPANY:
				contact.setFileAsMapping(32821);
				break;
			case COMPANY_LAST_COMMA_FIRST:
				contact.setFileAsMapping(32792);
				break;
			case COMPANY_LAST_FIRST:
				contact.setFileAsMapping(32818);
				break;
			case COMPANY_LAST_SPACE_FIRST:
				contact.setFileAsMapping(32819);
				break;
			case FIRST_SPACE_LAST:
				contact.setFileAsMapping(32823);
				break;
			case LAST_FIRST_SUFFIX:
				contact.setFileAsMapping(32822);
				break;
			case DISPLAY_NAME:
				contact.setFileAsMapping(12289);
				break;
			case EMPTY:
				contact.setFileAsMapping(0);
				break;
			case FIRST_NAME:
				contact.setFileAsMapping(14854);
				break;
			case LAST_NAME:
				contact.setFileAsMapping(14865);
				break;
			case LAST_FIRST_MIDDLE_SUFFIX:
				contact.setFileAsMapping(32824);
				break;
			default:
				throw new AsposeArgumentOutOfRangeException();
			}
		}
		// A missing item id stores null in the identifier.
		contact.getId()
				.setValue(
						item.getItemId() != null ? item.getItemId().getId()
								: null);

		contact.setOfficeLocation(item.getOfficeLocation());

		// ExtendedProperties
		if (item.getExtendedProperty() != null) {
			// Each extended property is turned into a descriptor and a value by
			// ExchangeServiceClient before being routed.
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType extendedProp : item
					.getExtendedProperty()) {
				com.aspose.email.PropertyDescriptor pr = ExchangeServiceClient
						.getPropertyDescriptor(extendedProp
								.getExtendedFieldURI());
				Object ob = ExchangeServiceClient.getPropertyValue(pr,
						extendedProp.getItem(), null);

				// Routes by the index of the descriptor's canonical name in propertyNames: 0 to 2
				// go to the home address, 3 to 5 to the work address, 6 to 8 to the other address,
				// 9 to 17 to single contact fields, and anything else is kept in the Contact's
				// generic property bag.
				switch (propertyNames.getIndex(pr.getCanonicalName())) {
				case 0:
					// The address cases write only into an address already created from
					// PhysicalAddresses; when that address is missing the value is dropped, not
					// turned into a new address.
					if (contact.getPhysicalAddresses().getHomeAddress() != null) {
						contact.getPhysicalAddresses().getHomeAddress()
								.setCountryCode(TypeCaster
										.cast(ob, String.class));
					}
					break;
				case 1:
					if (contact.getPhysicalAddresses().getHomeAddress() != null) {
						contact.getPhysicalAddresses().getHomeAddress()
								.setAddress(TypeCaster.cast(ob, String.class));
					}
					break;
				case 2:
					if (contact.getPhysicalAddresses().getHomeAddress() != null) {
						contact.getPhysicalAddresses().getHomeAddress()
								.setPostOfficeBox(TypeCaster.cast(ob, String.class));
					}
					break;
				case 3:
					if (contact.getPhysicalAddresses().getWorkAddress() != null) {
						contact.getPhysicalAddresses().getWorkAddress()
								.setCountryCode(TypeCaster
										.cast(ob, String.class));
					}
					break;
				case 4:
					if (contact.getPhysicalAddresses().getWorkAddress() != null) {
						contact.getPhysicalAddresses().getWorkAddress()
								.setAddress(TypeCaster.cast(ob, String.class));
					}
					break;
				case 5:
					if (contact.getPhysicalAddresses().getWorkAddress() != null) {
						contact.getPhysicalAddresses().getWorkAddress()
								.setPostOfficeBox(TypeCaster.cast(ob, String.class));
					}
					break;
				case 6:
					if (contact.getPhysicalAddresses().getOtherAddress() != null) {
						contact.getPhysicalAddresses().getOtherAddress()
								.setCountryCode(TypeCaster
										.cast(ob, String.class));
					}
					break;
				case 7:
					if (contact.getPhysicalAddresses().getOtherAddress() != null) {
						contact.getPhysicalAddresses().getOtherAddress()
								.setAddress(TypeCaster.cast(ob, String.class));
					}
					break;
				case 8:
					if (contact.getPhysicalAddresses().getOtherAddress() != null) {
						contact.getPhysicalAddresses().getOtherAddress()
								.setPostOfficeBox(TypeCaster.cast(ob, String.class));
					}
					break;
				case 9:
					// Runs after the Alias copy above, so this value wins when both are present.
					contact.setAccount(TypeCaster.cast(ob, String.class));
					break;
				case 10:
					contact.setPrefix(TypeCaster.cast(ob, String.class));
					break;
				case 11:
					// Gender arrives as an object and is read as an int through
					// Base64Codec.toInt32; toContactItem writes it back as the text from
					// IntFormatter.format.
					contact.setGender(Base64Codec.toInt32(ob));
					break;
				case 12:
					contact.setLanguage(TypeCaster.cast(ob, String.class));
					break;
				case 13:
					contact.getUrls().setFtp(TypeCaster.cast(ob, String.class));
					break;
				case 14:
					contact.getUrls().setHomePage(TypeCaster.cast(ob, String.class));
					break;
				case 15:
					contact.setOrganizationalIdNumber(TypeCaster.cast(ob, String.class));
					break;
				case 16:
					contact.setComputerNetworkName(TypeCaster.cast(ob, String.class));
					break;
				case 17:
					contact.setFreeBusyLocation(TypeCaster.cast(ob, String.class));
					break;
				default:
					// Properties with no dedicated field stay in the property bag, and
					// toContactItem copies that bag back out, so they survive a round trip.
					contact.getProperties().addItem(pr, ob);
					break;
				}
			}
		}

		return contact;
	}

	/**
	 * Returns the EWS contact item for the wrapped source.
	 * 
	 */
	public final com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType buildMapiMessage() {
		// Dispatches on position. 0 exports the wrapped Contact and 3 the wrapped MapiContact
		// through convertContact; 2, 4, 5 and 6 first turn inherited source fields into a Contact
		// with convertContact2 and then export it through toContactItem. Position 1, an EWS item,
		// has no case and falls into the default, which throws just as an unknown code does.
		switch (position) {
		case 0:
			return toContactItem(contact);
		case 3:
			return convertContact(mapiContact);
		case 6:
			return toContactItem(convertContact2(context));
		case 4:
			return toContactItem(convertContact2(contactData));
		case 2:
			return toContactItem(convertContact2(items));
		case 5:
			return toContactItem(convertContact2(contactRecord));
		default:
			throw new AsposeArgumentOutOfRangeException(
					"Unexpected value is discovered: {0}", EnumExtensions
							.toString(ConnectionType.class, position));
		}
	}

	// Returns ContactType for the Contact.
	private com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType toContactItem(
			com.aspose.email.Contact contact) {
		// Builds the item field by field. Children, IM addresses, postal addresses, e-mail
		// addresses and phones are first gathered into local lists and attached only when
		// non-empty, so an empty section stays null on the item rather than being sent as an empty
		// dictionary.
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType mapiContact = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType();

		// Subject
		mapiContact.setSubject(contact.getDisplayName());
		// The display name fills both Subject and DisplayName.
		mapiContact.setDisplayName(contact.getDisplayName());
		mapiContact.setGivenName(contact.getGivenName());
		mapiContact.setInitials(contact.getInitials());
		mapiContact.setMiddleName(contact.getMiddleName());
		mapiContact.setNickname(contact.getNickname());
		mapiContact.setSurname(contact.getSurname());
		mapiContact.setGeneration(contact.getSuffix());

		// FileAs
		if ((contact.getFileAs() != null)
				&& (contact.getFileAs().trim().length() > 0)
				&& (contact.getFileAsMapping() != 0)) {
			// FileAs is sent only when it has non-blank text and the mapping is not 0. For example
			// a FileAs of " ", or a mapping of 0, leaves FileAs unset, but the mapping itself is
			// still written by the switch below.
			mapiContact.setFileAs(contact.getFileAs());
		}
		// The long mapping is narrowed to int before matching, and this table is the reverse of
		// the one in toContact. Codes without a case become NONE; 4294967295 narrows to -1, which
		// reaches the default and gives NONE.
		switch ((int) contact.getFileAsMapping()) {
		case 0:
			mapiContact.setFileAsMapping(FileAsMappingType.EMPTY);
			break;
		case 14870:
			mapiContact.setFileAsMapping(FileAsMappingType.COMPANY);
			break;
		case 32791:
			mapiContact.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST);
			break;
		case 32816:
			mapiContact.setFileAsMapping(FileAsMappingType.LAST_FIRST);
			break;
		case 32817:
			mapiContact.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST);
			break;
		case 32793:
			mapiContact
					.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST_COMPANY);
			break;
		case 32820:
			mapiContact.setFileAsMapping(FileAsMappingType.LAST_FIRST_COMPANY);
			break;
		case 32821:
			mapiContact
					.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST_COMPANY);
			break;
		case 32792:
			mapiContact
					.setFileAsMapping(FileAsMappingType.COMPANY_LAST_COMMA_FIRST);
			break;
		case 32818:
			mapiContact
					.setFileAsMapping(FileAsMappingType.COMPANY_LAST_FIRST);
			break;
		case 32819:
			mapiContact
					.setFileAsMapping(FileAsMappingType.COMPANY_LAST_SPACE_FIRST);
			break;
		case 32823:
			mapiContact.setFileAsMapping(FileAsMappingType.FIRST_SPACE_LAST);
			break;
		case 32822:
			mapiContact.setFileAsMapping(FileAsMappingType.LAST_FIRST_SUFFIX);
			break;
		case 12289:
			mapiContact.setFileAsMapping(FileAsMappingType.DISPLAY_NAME);
			break;
		default:
			mapiContact.setFileAsMapping(FileAsMappingType.NONE);
			break;
		}
		// BodyType
		if (!StringHelper.isNullOrEmpty(contact.getNotes())) {
			// A body is created only for non-empty notes; a notes format other than 0 or 1 leaves
			// the body type unset.
			mapiContact.setBody(new BodyType());
			mapiContact.getBody().setValue(contact.getNotes());
			switch (contact.getNotesFormat()) {
			case 0:
				mapiContact.getBody().setBodyType(BodyTypeType.TEXT);
				break;
			case 1:
				mapiContact.getBody().setBodyType(BodyTypeType.HTML);
				break;
			default:
				break;
			}
		}

		// These organisation fields are copied as-is, nulls included.
		mapiContact.setCompanyName(contact.getCompanyName());
		mapiContact.setDepartment(contact.getDepartmentName());
		mapiContact.setOfficeLocation(contact.getOfficeLocation());
		mapiContact.setProfession(contact.getProfession());
		mapiContact.setJobTitle(contact.getJobTitle());

		mapiContact.setBusinessHomePage(contact.getUrls().getBusinessHomePage());
		// Only events whose category index is 18 or 19 are exported, and an event still holding
		// DateTime.MinValue counts as unset and is skipped. propertyNames has "Birthday" as its
		// nineteenth argument, which is index 18, the birthday case.
		for (CustomerEvent ev : contact.getEvents()) {
			switch (propertyNames.getIndex(ev.getCategory().getValue())) {
			case 18: //Birthday
				if (DateTime.op_Inequality(ev.getDateTime(), DateTime.MinValue)) {
					mapiContact.setBirthday(DateTimeConverter
							.toCalendar(ev.getDateTime()));
				}
				break;
			case 19:
				if (DateTime.op_Inequality(ev.getDateTime(), DateTime.MinValue)) {
					mapiContact.setWeddingAnniversary(DateTimeConverter
							.toCalendar(ev.getDateTime()));
				}
				break;
			default:
				break;
			}
		}

		// Children are collected into a list because EWS holds them as one string array. Spouse,
		// assistant and manager are single fields, so a later person with the same category
		// overwrites an earlier one; other categories are ignored.
		List<String> list = new List<String>();
		for (AssociatedPerson associatedPerson : contact.getAssociatedPersons()) {
			switch (propertyNames.getIndex(associatedPerson.getCategory()
					.getValue())) {
			case 20:
				list.addItem(associatedPerson.getName());
				break;
			case 21:
				mapiContact.setSpouseName(associatedPerson.getName());
				break;
			case 22:
				mapiContact.setAssistantName(associatedPerson.getName());
				break;
			case 23:
				mapiContact.setManager(associatedPerson.getName());
				break;

			}
		}

		// Children are attached only when at least one was found, leaving the field null
		// otherwise.
		if (list.size() > 0) {
			mapiContact
					.setChildren(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType());
			mapiContact.getChildren().getString().addAll(list);
		}

		// Only the three numbered IM slots are exported, each read by category and skipped when
		// null or empty; other instant-messenger entries of the Contact are not sent.
		List<ImAddressDictionaryEntryType> list2 = new List<ImAddressDictionaryEntryType>();

		String addr1 = contact.getInstantMessengers().get_Item(
				InstantMessengerCategory.getImAddress1());
		if (!StringHelper.isNullOrEmpty(addr1)) {
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType type = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType();
			type.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType.IM_ADDRESS_1);
			type.setValue(addr1);
			list2.addItem(type);
		}

		String addr2 = contact.getInstantMessengers().get_Item(
				InstantMessengerCategory.getImAddress2());
		if (!StringHelper.isNullOrEmpty(addr2)) {
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType type1 = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType();
			type1.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType.IM_ADDRESS_2);
			type1.setValue(addr2);
			list2.addItem(type1);
		}

		String addr3 = contact.getInstantMessengers().get_Item(
				InstantMessengerCategory.getImAddress3());
		if (!StringHelper.isNullOrEmpty(addr3)) {
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType type2 = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType();
			type2.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType.IM_ADDRESS_3);
			type2.setValue(addr3);
			list2.addItem(type2);
		}

		// The IM dictionary is created only when at least one slot had a value.
		if (list2.size() > 0) {
			mapiContact
					.setImAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType());
			mapiContact.getImAddresses().getEntry().addAll(list2);
		}

		List<PhysicalAddressDictionaryEntryType> addressList = new List<PhysicalAddressDictionaryEntryType>();

		// Each address category is turned into both a dictionary key and the matching
		// PhysicalAddressIndexType. Addresses whose category index is not 24, 25 or 26 hit
		// continue before any field is copied, so they are neither sent nor able to become the
		// mailing address.
		for (PostalAddress pa : contact.getPhysicalAddresses()) {
			PhysicalAddressDictionaryEntryType type3 = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType();
			PhysicalAddressIndexType postalAddressIndex = PhysicalAddressIndexType.NONE;
			switch (propertyNames.getIndex(pa.getCategory().getValue())) {
			case 24:
				postalAddressIndex = PhysicalAddressIndexType.HOME;
				type3.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType.HOME);
				break;
			case 25:
				postalAddressIndex = PhysicalAddressIndexType.BUSINESS;
				type3.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType.BUSINESS);
				break;
			case 26:
				postalAddressIndex = PhysicalAddressIndexType.OTHER;
				type3.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType.OTHER);
				break;
			default:
				continue;

			}

			// Only the five structured parts are sent here; country code, free-form address and
			// post-office box go out later as extended properties.
			type3.setStreet(pa.getStreet());
			type3.setCity(pa.getCity());
			type3.setCountryOrRegion(pa.getCountry());
			type3.setPostalCode(pa.getPostalCode());
			type3.setState(pa.getStateOrProvince());
			addressList.addItem(type3);
			// The mailing flag sets PostalAddressIndex; if several addresses are flagged, the last
			// one in iteration order wins.
			if (pa.isMailingAddress()) {
				mapiContact.setPostalAddressIndex(postalAddressIndex);
			}

		}

		if (addressList.size() > 0) {
			mapiContact
					.setPhysicalAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType());
			mapiContact.getPhysicalAddresses().getEntry().addAll(addressList);
		}

		List<EmailAddressDictionaryEntryType> emailList = new List<EmailAddressDictionaryEntryType>();
		// Null addresses and addresses without a category are skipped, as are categories outside
		// indices 27 to 29 ("Email1" is index 27). Only the address text is sent, not the display
		// name or routing type.
		for (int i = 0; i < contact.getEmailAddresses().size(); i++) {
			com.aspose.email.EmailAddress email = contact.getEmailAddresses()
					.get_Item(i);
			if ((email != null) && (email.getCategory() != null)) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType type4 = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType();
				switch (propertyNames.getIndex(email.getCategory().getValue())) {
				case 27:
					type4.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
					break;
				case 28:
					type4.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
					break;
				case 29:
					type4.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
					break;
				default:
					continue;
				}
				type4.setValue(email.getAddress());
				emailList.addItem(type4);
			}
		}

		if (emailList.size() > 0) {
			mapiContact
					.setEmailAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType());
			mapiContact.getEmailAddresses().getEntry().addAll(emailList);
		}

		List<PhoneNumberDictionaryEntryType> adrssList = new List<PhoneNumberDictionaryEntryType>();
		for (com.aspose.email.PhoneNumber pn : contact.getPhoneNumbers()) {
			com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType type5 = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();

			// A null category is treated as Custom, so the index lookup below never dereferences
			// null.
			PhoneNumberCategory category = pn.getCategory();
			if (category == null) {
				category = PhoneNumberCategory.getCustom();
			}

			// Index 22 is also the assistant case for associated persons, and 24 to 26 are the
			// postal cases, so the same table entries drive several sections. Home and work
			// numbers pick the first or second slot from getPrefered, the reverse of toContact.
			// This switch has no default, so an index without a case leaves the entry's key unset.
			switch (propertyNames.getIndex(category.getValue())) {
			case 22:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.ASSISTANT_PHONE);
				break;
			case 24:
				type5.setKey(pn.getPrefered() ? com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.HOME_PHONE
						: com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.HOME_PHONE_2);
				break;
			case 25:
				type5.setKey(pn.getPrefered() ? com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.BUSINESS_PHONE
						: com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.BUSINESS_PHONE_2);
				break;
			case 26:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.OTHER_TELEPHONE);
				break;
			case 30:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.CALLBACK);
				break;
			case 31:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.CAR_PHONE);
				break;
			case 32:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.COMPANY_MAIN_PHONE);
				break;
			case 33:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.PRIMARY_PHONE);
				break;
			case 34:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.OTHER_FAX);
				break;
			case 35:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.HOME_FAX);
				break;
			case 36:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.BUSINESS_FAX);
				break;
			case 37:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.ISDN);
				break;
			case 38:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.MOBILE_PHONE);
				break;
			case 39:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.PAGER);
				break;
			case 40:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.RADIO_PHONE);
				break;
			case 41:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.TELEX);
				break;
			case 42:
				type5.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.TTY_TDD_PHONE);
				break;
			}

			// The key is chosen first, but the entry is kept only when the number is non-empty.
			if (!StringHelper.isNullOrEmpty(pn.getNumber())) {
				type5.setValue(pn.getNumber());
				adrssList.addItem(type5);
			}

		}

		// The phone dictionary is attached only when at least one number survived.
		if (adrssList.size() > 0) {
			mapiContact
					.setPhoneNumbers(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType());
			mapiContact.getPhoneNumbers().getEntry().addAll(adrssList);
		}

		List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType> propList = new List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType>();

		// collect the extended properties
		Dictionary<com.aspose.email.PropertyDescriptor, Object> props = new Dictionary<com.aspose.email.PropertyDescriptor, Object>();

		// The Contact's own properties are copied first; keys that are not PropertyDescriptor
		// instances are skipped.
		for (Object propKey : contact.getProperties().getKeys()) {
			PropertyDescriptor propertyDescriptor = TypeCaster.cast(propKey,
					com.aspose.email.PropertyDescriptor.class);
			if (propertyDescriptor != null) {
				props.addItem(propertyDescriptor,
						contact.getProperties().get_Item(propertyDescriptor));
			}
		}

		// Known fields that have no EWS element are then added as extended properties, with null
		// turned into an empty string, so they are written even when blank.
		String propValue = contact.getAccount();
		if (propValue == null) {
			propValue = "";
		}
		props.addItem(com.aspose.email.KnownPropertyList.ACCOUNT, propValue);

		propValue = contact.getPrefix();
		if (propValue == null) {
			propValue = "";
		}
		props.addItem(com.aspose.email.KnownPropertyList.DISPLAY_NAME_PREFIX,
				propValue);

		// Country code, free-form address and post-office box are sent only for addresses that
		// exist, each under the descriptor for its home, work or other slot; these are the values
		// toContact reads back through cases 0 to 8.
		PostalAddress homeAddress = contact.getPhysicalAddresses()
				.getHomeAddress();
		if (homeAddress != null) {
			propValue = homeAddress.getCountryCode();
			if (propValue == null) {
				propValue = "";
			}

			props.addItem(
					com.aspose.email.KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE,
					propValue);

			propValue = homeAddress.getAddress();
			if (propValue == null) {
				propValue = "";
			}

			props.addItem(com.aspose.email.KnownPropertyList.HOME_ADDRESS,
					propValue);

			propValue = homeAddress.getPostOfficeBox();
			if (propValue == null) {
				propValue = "";
			}

			props.addItem(
					com.aspose.email.KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX,
					propValue);
		}

		PostalAddress workAddress = contact.getPhysicalAddresses()
				.getWorkAddress();
		if (workAddress != null) {
			propValue = workAddress.getCountryCode();
			if (propValue == null) {
				propValue = "";
			}

			props.addItem(
					com.aspose.email.KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE,
					propValue);

			propValue = workAddress.getAddress();
			if (propValue == null) {
				propValue = "";
			}

			props.addItem(com.aspose.email.KnownPropertyList.WORK_ADDRESS,
					propValue);

			propValue = workAddress.getPostOfficeBox();
			if (propValue == null) {
				propValue = "";
			}

			props.addItem(
					com.aspose.email.KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX,
					propValue);
		}

		PostalAddress otherAddress = contact.getPhysicalAddresses()
				.getOtherAddress();
		if (otherAddress != null) {
			propValue = otherAddress.getCountryCode();
			if (propValue == null) {
				propValue = "";
			}

			props.addItem(
					com.aspose.email.KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE,
					propValue);

			propValue = otherAddress.getAddress();
			if (propValue == null) {
				propValue = "";
			}

			props.addItem(com.aspose.email.KnownPropertyList.OTHER_ADDRESS,
					propValue);

			propValue = otherAddress.getPostOfficeBox();
			if (propValue == null) {
				propValue = "";
			}

			props.addItem(
					com.aspose.email.KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX,
					propValue);
		}

		// Gender is sent as the text IntFormatter.format produces, and toContact reads it back
		// into an int.
		props.addItem(com.aspose.email.KnownPropertyList.GENDER,
				IntFormatter.format(contact.getGender()));

		propValue = contact.getLanguage();
		if (propValue == null) {
			propValue = "";
		}

		props.addItem(com.aspose.email.KnownPropertyList.LANGUAGE, propValue);

		propValue = contact.getUrls().getFtp();
		if (propValue == null) {
			propValue = "";
		}

		props.addItem(com.aspose.email.KnownPropertyList.FTP_SITE, propValue);

		propValue = contact.getUrls().getHomePage();
		if (propValue == null) {
			propValue = "";
		}

		props.addItem(com.aspose.email.KnownPropertyList.PERSONAL_HOME_PAGE,
				propValue);

		propValue = contact.getOrganizationalIdNumber();
		if (propValue == null) {
			propValue = "";
		}

		props.addItem(
				com.aspose.email.KnownPropertyList.ORGANIZATIONAL_ID_NUMBER,
				propValue);

		propValue = contact.getComputerNetworkName();
		if (propValue == null) {
			propValue = "";
		}

		props.addItem(com.aspose.email.KnownPropertyList.COMPUTER_NETWORK_NAME,
				propValue);

		propValue = contact.getFreeBusyLocation();
		if (propValue == null) {
			propValue = "";
		}

		props.addItem(com.aspose.email.KnownPropertyList.FREE_BUSY_LOCATION,
				propValue);

		// Each collected descriptor and value becomes an EWS extended property through
		// ExchangeServiceClient.createExtendedProperty.
		for (com.aspose.email.PropertyDescriptor key : props.getKeys()) {
			propList.addItem(ExchangeServiceClient.createExtendedProperty(key,
					props.get_Item(key)));
		}

		if (propList.size() > 0) {
			// The properties are appended to the list the item already holds rather than replacing
			// it.
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType prop : propList) {
				mapiContact.getExtendedProperty().add(prop);
			}
		}

		return mapiContact;
	}

	// Builds the EWS contact item from a MapiContact.
	private com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType convertContact(
			MapiContact contact) {
		// Each MAPI property set is read only when it is non-null, so a MapiContact without a set
		// leaves those item fields unset. Unlike toContactItem, the subject comes from the
		// MapiContact itself, and the address, e-mail and phone dictionaries are created whenever
		// their source sets exist, even if no entry ends up in them.
		com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType mapiContact = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType();
		mapiContact.setSubject(contact.getSubject());

		if (contact.getNameInfo() != null) {
			mapiContact.setDisplayName(contact.getNameInfo()
					.getDisplayName());
			mapiContact.setGeneration(contact.getNameInfo().getGeneration());
			mapiContact.setGivenName(contact.getNameInfo().getGivenName());
			mapiContact.setInitials(contact.getNameInfo().getInitials());
			mapiContact.setMiddleName(contact.getNameInfo()
					.getMiddleName());
			mapiContact.setNickname(contact.getNameInfo().getNickname());
			mapiContact.setSurname(contact.getNameInfo().getSurname());
			// FileAs comes from the name set's file-under value.
			mapiContact.setFileAs(contact.getNameInfo().getFileUnder());
		}

		if (contact.getPersonalInfo() != null) {
			mapiContact.setBusinessHomePage(contact.getPersonalInfo()
					.getBusinessHomePage());

			// The MAPI side has a single IM address; it is sent as IM_ADDRESS_1 when non-empty.
			if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo()
					.getInstantMessagingAddress())) {
				mapiContact
						.setImAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryType());
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType type = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressDictionaryEntryType();
				type.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImAddressKeyType.IM_ADDRESS_1);
				type.setValue(contact.getPersonalInfo()
						.getInstantMessagingAddress());
				mapiContact.getImAddresses().getEntry().add(type);
			}

			if (!StringHelper.isNullOrEmpty(contact.getPersonalInfo()
					.getNotes())) {
				// Notes are always sent as a TEXT body here, whatever format they had.
				mapiContact.setBody(new BodyType());
				mapiContact.getBody().setBodyType1(BodyTypeType.TEXT);
				mapiContact.getBody().setValue(
						contact.getPersonalInfo().getNotes());
			}

			mapiContact.setSpouseName(contact.getPersonalInfo()
					.getSpouseName());
		}

		// Assistant and manager names come from the professional set, while the spouse name came
		// from the personal set above.
		if (contact.getProfessionalInfo() != null) {
			mapiContact.setAssistantName(contact.getProfessionalInfo()
					.getAssistant());
			mapiContact.setCompanyName(contact.getProfessionalInfo()
					.getCompanyName());
			mapiContact.setDepartment(contact.getProfessionalInfo()
					.getDepartmentName());
			mapiContact.setManager(contact.getProfessionalInfo()
					.getManagerName());
			mapiContact.setOfficeLocation(contact.getProfessionalInfo()
					.getOfficeLocation());
			mapiContact.setProfession(contact.getProfessionalInfo()
					.getProfession());
			mapiContact.setJobTitle(contact.getProfessionalInfo()
					.getTitle());
		}

		if (contact.getEvents() != null) {
			// A date equal to DateTime.MinValue is treated as unset and not exported.
			if (DateTime.op_Inequality(contact.getEvents().getBirthdayTime(),
					DateTime.MinValue)) {
				mapiContact.setBirthday(DateTimeConverter.toCalendar(contact
						.getEvents().getBirthdayTime().Clone()));
			}
			if (DateTime.op_Inequality(contact.getEvents()
					.getWeddingAnniversaryTime(), DateTime.MinValue)) {
				mapiContact.setWeddingAnniversary(DateTimeConverter
						.toCalendar(contact.getEvents()
								.getWeddingAnniversaryTime().Clone()));
			}
		}

		if (contact.getPhysicalAddresses() != null) {
			// Home, work and other addresses become HOME, BUSINESS and OTHER entries in that
			// order. No postal index is set here, so which address is the mailing address is not
			// carried over by this method.
			List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType> listPhysicalAddresses = new List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType>();
			if (contact.getPhysicalAddresses().getHomeAddress() != null) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType physicalAddressDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType();
				physicalAddressDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType.HOME);
				physicalAddressDictionaryEntryType.setStreet(contact
						.getPhysicalAddresses().getHomeAddress().getStreet());
				physicalAddressDictionaryEntryType.setCity(contact
						.getPhysicalAddresses().getHomeAddress().getCity());
				physicalAddressDictionaryEntryType
						.setCountryOrRegion(contact.getPhysicalAddresses()
								.getHomeAddress().getCountry());
				physicalAddressDictionaryEntryType
						.setPostalCode(contact.getPhysicalAddresses()
								.getHomeAddress().getPostalCode());
				physicalAddressDictionaryEntryType.setState(contact
						.getPhysicalAddresses().getHomeAddress()
						.getStateOrProvince());
				listPhysicalAddresses.addItem(physicalAddressDictionaryEntryType);
			}
			if (contact.getPhysicalAddresses().getWorkAddress() != null) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType physicalAddressDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType();
				physicalAddressDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType.BUSINESS);
				physicalAddressDictionaryEntryType.setStreet(contact
						.getPhysicalAddresses().getWorkAddress().getStreet());
				physicalAddressDictionaryEntryType.setCity(contact
						.getPhysicalAddresses().getWorkAddress().getCity());
				physicalAddressDictionaryEntryType
						.setCountryOrRegion(contact.getPhysicalAddresses()
								.getWorkAddress().getCountry());
				physicalAddressDictionaryEntryType
						.setPostalCode(contact.getPhysicalAddresses()
								.getWorkAddress().getPostalCode());
				physicalAddressDictionaryEntryType.setState(contact
						.getPhysicalAddresses().getWorkAddress()
						.getStateOrProvince());
				listPhysicalAddresses.addItem(physicalAddressDictionaryEntryType);
			}
			if (contact.getPhysicalAddresses().getOtherAddress() != null) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType physicalAddressDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType();
				physicalAddressDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressKeyType.OTHER);
				physicalAddressDictionaryEntryType.setStreet(contact
						.getPhysicalAddresses().getOtherAddress().getStreet());
				physicalAddressDictionaryEntryType.setCity(contact
						.getPhysicalAddresses().getOtherAddress().getCity());
				physicalAddressDictionaryEntryType
						.setCountryOrRegion(contact.getPhysicalAddresses()
								.getOtherAddress().getCountry());
				physicalAddressDictionaryEntryType
						.setPostalCode(contact.getPhysicalAddresses()
								.getOtherAddress().getPostalCode());
				physicalAddressDictionaryEntryType.setState(contact
						.getPhysicalAddresses().getOtherAddress()
						.getStateOrProvince());
				listPhysicalAddresses.addItem(physicalAddressDictionaryEntryType);
			}
			// The dictionary is attached even when none of the three addresses existed, giving an
			// empty entry list.
			mapiContact
					.setPhysicalAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryType());

			for (int i = 0; i < listPhysicalAddresses.size(); i++) {
				mapiContact
						.getPhysicalAddresses()
						.getEntry()
						.add(listPhysicalAddresses.get_Item(i));
			}
		}

		if (contact.getElectronicAddresses() != null) {
			List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType> listElectronicAddresses = new List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType>();
			// E-mail slots 1 to 3 are exported only when the slot and its address text are
			// non-null; only the address value is sent, not the display name or address type.
			if (contact.getElectronicAddresses().getEmail1() != null
					&& contact.getElectronicAddresses().getEmail1()
							.getEmailAddress() != null) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType emailAddressDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType();
				emailAddressDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType.EMAIL_ADDRESS_1);
				emailAddressDictionaryEntryType.setValue(contact
						.getElectronicAddresses().getEmail1().getEmailAddress());
				listElectronicAddresses
						.addItem(emailAddressDictionaryEntryType);
			}
			if (contact.getElectronicAddresses().getEmail2() != null
					&& contact.getElectronicAddresses().getEmail2()
							.getEmailAddress() != null) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType emailAddressDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType();
				emailAddressDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType.EMAIL_ADDRESS_2);
				emailAddressDictionaryEntryType.setValue(contact
						.getElectronicAddresses().getEmail2().getEmailAddress());
				listElectronicAddresses
						.addItem(emailAddressDictionaryEntryType);
			}
			if (contact.getElectronicAddresses().getEmail3() != null
					&& contact.getElectronicAddresses().getEmail3()
							.getEmailAddress() != null) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType emailAddressDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryEntryType();
				emailAddressDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressKeyType.EMAIL_ADDRESS_3);
				emailAddressDictionaryEntryType.setValue(contact
						.getElectronicAddresses().getEmail3().getEmailAddress());
				listElectronicAddresses
						.addItem(emailAddressDictionaryEntryType);
			}

			// As with addresses, the e-mail dictionary is created whenever the electronic-address
			// set exists, even if no slot was filled.
			mapiContact
					.setEmailAddresses(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressDictionaryType());
			for (int i = 0; i < listElectronicAddresses.size(); i++) {
				mapiContact
						.getEmailAddresses()
						.getEntry()
						.add(listElectronicAddresses.get_Item(i));
			}
		}

		// Fax numbers live in the electronic-address set on the MAPI side but are phone numbers in
		// EWS, so this block runs when either set exists and each branch checks its own set again
		// before use. Faxes come first, then telephones, each skipped when null or empty.
		if (contact.getTelephones() != null
				|| contact.getElectronicAddresses() != null) {
			List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType> listPhoneNumbers = new List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType>();
			if (contact.getElectronicAddresses() != null
					&& contact.getElectronicAddresses().getBusinessFax() != null
					&& !StringHelper.isNullOrEmpty(contact
							.getElectronicAddresses().getBusinessFax()
							.getFaxNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.BUSINESS_FAX);
				phoneNumberDictionaryEntryType.setValue(contact
						.getElectronicAddresses().getBusinessFax()
						.getFaxNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getElectronicAddresses() != null
					&& contact.getElectronicAddresses().getHomeFax() != null
					&& !StringHelper.isNullOrEmpty(contact
							.getElectronicAddresses().getHomeFax()
							.getFaxNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.HOME_FAX);
				phoneNumberDictionaryEntryType.setValue(contact
						.getElectronicAddresses().getHomeFax().getFaxNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getElectronicAddresses() != null
					&& contact.getElectronicAddresses().getPrimaryFax() != null
					&& !StringHelper.isNullOrEmpty(contact
							.getElectronicAddresses().getPrimaryFax()
							.getFaxNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				// The primary fax is sent as OTHER_FAX, and itemToMapiContact reads OTHER_FAX back
				// into the primary fax, so the pair round-trips.
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.OTHER_FAX);
				phoneNumberDictionaryEntryType.setValue(contact
						.getElectronicAddresses().getPrimaryFax()
						.getFaxNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getAssistantTelephoneNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.ASSISTANT_PHONE);
				phoneNumberDictionaryEntryType
						.setValue(contact.getTelephones()
								.getAssistantTelephoneNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getBusiness2TelephoneNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.BUSINESS_PHONE_2);
				phoneNumberDictionaryEntryType
						.setValue(contact.getTelephones()
								.getBusiness2TelephoneNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getBusinessTelephoneNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.BUSINESS_PHONE);
				phoneNumberDictionaryEntryType
						.setValue(contact.getTelephones()
								.getBusinessTelephoneNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getCallbackTelephoneNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.CALLBACK);
				phoneNumberDictionaryEntryType
						.setValue(contact.getTelephones()
								.getCallbackTelephoneNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getCarTelephoneNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.CAR_PHONE);
				phoneNumberDictionaryEntryType
						.setValue(contact.getTelephones()
								.getCarTelephoneNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getCompanyMainTelephoneNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.COMPANY_MAIN_PHONE);
				phoneNumberDictionaryEntryType
						.setValue(contact.getTelephones()
								.getCompanyMainTelephoneNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getHome2TelephoneNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.HOME_PHONE_2);
				phoneNumberDictionaryEntryType.setValue(contact.getTelephones()
						.getHome2TelephoneNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getHomeTelephoneNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.HOME_PHONE);
				phoneNumberDictionaryEntryType.setValue(contact.getTelephones()
						.getHomeTelephoneNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getIsdnNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.ISDN);
				phoneNumberDictionaryEntryType.setValue(contact.getTelephones()
						.getIsdnNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getMobileTelephoneNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.MOBILE_PHONE);
				phoneNumberDictionaryEntryType
						.setValue(contact.getTelephones()
								.getMobileTelephoneNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getOtherTelephoneNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.OTHER_TELEPHONE);
				phoneNumberDictionaryEntryType
						.setValue(contact.getTelephones()
								.getOtherTelephoneNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getPagerTelephoneNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.PAGER);
				phoneNumberDictionaryEntryType
						.setValue(contact.getTelephones()
								.getPagerTelephoneNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getPrimaryTelephoneNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.PRIMARY_PHONE);
				phoneNumberDictionaryEntryType
						.setValue(contact.getTelephones()
								.getPrimaryTelephoneNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getRadioTelephoneNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.RADIO_PHONE);
				phoneNumberDictionaryEntryType
						.setValue(contact.getTelephones()
								.getRadioTelephoneNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}
			if (contact.getTelephones() != null
					&& !StringHelper.isNullOrEmpty(contact.getTelephones()
							.getTelexNumber())) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType phoneNumberDictionaryEntryType = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType();
				phoneNumberDictionaryEntryType
						.setKey(com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberKeyType.TELEX);
				phoneNumberDictionaryEntryType.setValue(contact.getTelephones()
						.getTelexNumber());
				listPhoneNumbers.addItem(phoneNumberDictionaryEntryType);
			}

			// The phone dictionary is created whenever this block runs, even when every number was
			// empty.
			mapiContact
					.setPhoneNumbers(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryType());
			for (int i = 0; i < listPhoneNumbers.size(); i++) {
				mapiContact
						.getPhoneNumbers()
						.getEntry()
						.add(listPhoneNumbers.get_Item(i));
			}
		}

		// Runs after every field above has been filled on the new item.
		ItemUpdatesBuilder.copyToContactItem(contact, null, mapiContact, null);
		return mapiContact;
	}

	/**
	 * Returns the MapiContact for the wrapped source.
	 * 
	 */
	@Override
	MapiContact toMapiContact() {
		// An EWS source is converted by itemToMapiContact; other sources are left to ContactBase.
		if (position == 1) {
			return itemToMapiContact(contactItem);
		}
		return super.toMapiContact();

	}

	/**
	 * Returns the MAPI message for the wrapped source.
	 */
	@Override
	final MapiMessage getMapiMessage() {
		// For an EWS source the message is built by populate directly from contactItem rather than
		// through a MapiContact; other sources get the base class's MapiContact turned into a
		// message.
		if (position == 1) {
			return populate();
		}
		return super.toMapiContact().toMapiMessage();
	}

	// Copies the EWS contact item into a MapiMessage.
	private MapiMessage populate() {
		// Starts from the message ItemUpdatesBuilder builds from the item and overlays contact
		// properties on it. Addresses and phones are written per dictionary key, while the single
		// fields further down are written only when non-null, so an absent value keeps whatever
		// the base message already holds.
		MapiMessage mapiMessage = ItemUpdatesBuilder
				.toMapiMessage(contactItem);

		// PhysicalAddresses
		if (contactItem.getPhysicalAddresses() != null
				&& contactItem.getPhysicalAddresses().getEntry() != null) {
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhysicalAddressDictionaryEntryType entry : contactItem
					.getPhysicalAddresses().getEntry()) {
				// Business address parts are written by numeric property tag through
				// MapiPropertyWriter, while home and other parts use KnownPropertyList
				// descriptors. A key without a case is ignored, and a repeated key overwrites the
				// earlier values.
				switch (entry.getKey()) {
				case BUSINESS:
					MapiPropertyWriter.setStringProperty(975634463L, entry.getCity(), mapiMessage);
					MapiPropertyWriter.setStringProperty(975568927L, entry.getCountryOrRegion(), mapiMessage);
					MapiPropertyWriter.setStringProperty(975831071L, entry.getPostalCode(), mapiMessage);
					MapiPropertyWriter.setStringProperty(975699999L, entry.getState(), mapiMessage);
					MapiPropertyWriter.setStringProperty(975765535L, entry.getStreet(), mapiMessage);

					break;

				case HOME:
					mapiMessage.setProperty(KnownPropertyList.HOME_ADDRESS_CITY,
							entry.getCity());
					mapiMessage.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY,
							entry.getCountryOrRegion());
					mapiMessage.setProperty(
							KnownPropertyList.HOME_ADDRESS_POSTAL_CODE,
							entry.getPostalCode());
					mapiMessage.setProperty(
							KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE,
							entry.getState());
					mapiMessage.setProperty(KnownPropertyList.HOME_ADDRESS_STREET,
							entry.getStreet());

					break;

				case OTHER:
					mapiMessage
							.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, entry.getCity());
					mapiMessage
							.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, entry.getCountryOrRegion());
					mapiMessage.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE,
							entry.getPostalCode());
					mapiMessage.setProperty(
							KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, entry.getState());
					mapiMessage
							.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET,
									entry.getStreet());

					break;

				}
			}

		}

		// PhoneNumbers
		if (contactItem.getPhoneNumbers() != null
				&& contactItem.getPhoneNumbers().getEntry() != null) {
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneNumberDictionaryEntryType entry : contactItem
					.getPhoneNumbers().getEntry()) {
				// Each phone key sets one property. OTHER_FAX is stored as the primary fax number,
				// the same pairing convertContact and itemToMapiContact use; a key without a case
				// is ignored.
				switch (entry.getKey()) {
				case ASSISTANT_PHONE:
					mapiMessage.setProperty(
							KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER,
							entry.getValue());
					break;

				case BUSINESS_PHONE:
					mapiMessage
							.setProperty(KnownPropertyList.BUSINESS_TELEPHONE_NUMBER, entry.getValue());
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
							KnownPropertyList.CAR_TELEPHONE_NUMBER, entry.getValue());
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
					mapiMessage
							.setProperty(KnownPropertyList.ISDN_NUMBER, entry.getValue());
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
					mapiMessage.setProperty(KnownPropertyList.TELEX_NUMBER,
							entry.getValue());
					break;

				case TTY_TDD_PHONE:
					mapiMessage
							.setProperty(
									KnownPropertyList.TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER,
									entry.getValue());
					break;

				case BUSINESS_FAX:
					mapiMessage
							.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, entry.getValue());
					break;

				case HOME_FAX:
					mapiMessage.setProperty(KnownPropertyList.HOME_FAX_NUMBER,
							entry.getValue());
					break;

				case OTHER_FAX:
					mapiMessage.setProperty(KnownPropertyList.PRIMARY_FAX_NUMBER,
							entry.getValue());
					break;

				}
			}
		}

		if (contactItem.getBusinessHomePage() != null) {
			mapiMessage.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE,
					contactItem.getBusinessHomePage());
		}

		if (contactItem.getAssistantName() != null) {
			mapiMessage.setProperty(KnownPropertyList.ASSISTANT,
					contactItem.getAssistantName());
		}

		// Birthday and anniversary are each written twice: the converted DateTime, and its
		// toLocalTime value under the separate local property.
		if (contactItem.getBirthday() != null) {
			mapiMessage
					.setProperty(
							KnownPropertyList.BIRTHDAY,
							DateTimeConverter.toDateTime(contactItem
									.getBirthday()));
			mapiMessage.setProperty(KnownPropertyList.BIRTHDAY_LOCAL,
					DateTimeConverter.toDateTime(contactItem.getBirthday())
							.toLocalTime());
		}

		if (contactItem.getCompanyName() != null) {
			mapiMessage.setProperty(KnownPropertyList.COMPANY_NAME,
					contactItem.getCompanyName());
		}

		if (contactItem.getDepartment() != null) {
			mapiMessage.setProperty(KnownPropertyList.DEPARTMENT_NAME,
					contactItem.getDepartment());
		}

		if (contactItem.getGeneration() != null) {
			mapiMessage.setProperty(KnownPropertyList.GENERATION,
					contactItem.getGeneration());
		}

		if (contactItem.getGivenName() != null) {
			mapiMessage.setProperty(KnownPropertyList.GIVEN_NAME,
					contactItem.getGivenName());
		}

		if (contactItem.getInitials() != null) {
			mapiMessage.setProperty(KnownPropertyList.INITIALS,
					contactItem.getInitials());
		}

		// The EWS job title is stored under the title property.
		if (contactItem.getJobTitle() != null) {
			mapiMessage.setProperty(KnownPropertyList.TAG_TITLE,
					contactItem.getJobTitle());
		}

		if (contactItem.getManager() != null) {
			mapiMessage.setProperty(KnownPropertyList.MANAGER_NAME,
					contactItem.getManager());
		}

		if (contactItem.getMiddleName() != null) {
			mapiMessage.setProperty(KnownPropertyList.MIDDLE_NAME,
					contactItem.getMiddleName());
		}

		if (contactItem.getNickname() != null) {
			mapiMessage.setProperty(KnownPropertyList.NICKNAME,
					contactItem.getNickname());
		}

		if (contactItem.getOfficeLocation() != null) {
			mapiMessage.setProperty(KnownPropertyList.OFFICE_LOCATION,
					contactItem.getOfficeLocation());
		}

		if (contactItem.getPostalAddressIndex() != null) {
			mapiMessage.setProperty(KnownPropertyList.POSTAL_ADDRESS_ID, Integer.valueOf(0));
		}

		if (contactItem.getProfession() != null) {
			mapiMessage.setProperty(KnownPropertyList.PROFESSION,
					contactItem.getProfession());
		}

		if (contactItem.getSpouseName() != null) {
			mapiMessage.setProperty(KnownPropertyList.SPOUSE_NAME,
					contactItem.getSpouseName());
		}

		if (contactItem.getSurname() != null) {
			mapiMessage.setProperty(KnownPropertyList.SURNAME,
					contactItem.getSurname());
		}

		if (contactItem.getWeddingAnniversary() != null) {
			mapiMessage
					.setProperty(
							KnownPropertyList.WEDDING_ANNIVERSARY,
							DateTimeConverter.toDateTime(contactItem
									.getWeddingAnniversary()));
			mapiMessage.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY_LOCAL,
					DateTimeConverter.toDateTime(
							contactItem.getWeddingAnniversary())
							.toLocalTime());
		}

		if (contactItem.getDisplayName() != null) {
			mapiMessage.setProperty(KnownPropertyList.DISPLAY_NAME,
					contactItem.getDisplayName());
		}

		// The display name prefix comes from the complete name's title, written only when the
		// complete name and its title are both present.
		if (contactItem.getCompleteName() != null
				&& contactItem.getCompleteName().getTitle() != null) {
			mapiMessage.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX,
					contactItem.getCompleteName().getTitle());
		}

		return mapiMessage;
	}

	/**
	 * Builds a MapiContact from the EWS item one property set at a time: names, telephones,
	 * professional data, electronic addresses with faxes, physical addresses, events, personal
	 * data and attachments, then message members, item URI and id. Every set is attached even when
	 * the item had nothing for it. An unknown file-as mapping, e-mail key, address key or
	 * attachment type throws, aborting the conversion.
	 */
	private MapiContact itemToMapiContact(ContactItemType item) {
		com.aspose.email.MapiContact mapiContact = new com.aspose.email.MapiContact();

		// Stays 0 when the item has no file-as mapping. Several layouts share one ID here, for
		// example LAST_COMMA_FIRST and FIRST_SPACE_LAST both give 4294967293, and NONE and EMPTY
		// both give 4294967295, so the exact layout cannot be recovered from the ID; any value
		// without a case throws.
		long fileAsID = 0;

		if (item.getFileAsMapping() != null) {
			switch (item.getFileAsMapping()) {
			case NONE:
			case EMPTY:
				fileAsID = 4294967295l;
				break;
			case COMPANY:

			case FIRST_NAME:

			case LAST_FIRST_MIDDLE_SUFFIX:
				fileAsID = 14870l;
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
				fileAsID = 4294967293l;
				break;
			case DISPLAY_NAME:
				fileAsID = 12289l;
				break;
			default:
				throw new ArgumentOutOfRangeException();

			}
		}

		// NameInfo

		com.aspose.email.MapiContactNamePropertySet namePropertySet = new com.aspose.email.MapiContactNamePropertySet();
		// Name fields are copied as-is, nulls included, and the file-as ID computed above is
		// stored next to the file-under text.
		namePropertySet.setNickname(item.getNickname());
		namePropertySet.setGeneration(item.getGeneration());
		namePropertySet.setSurname(item.getSurname());
		namePropertySet.setMiddleName(item.getMiddleName());
		namePropertySet.setGivenName(item.getGivenName());
		namePropertySet.setInitials(item.getInitials());
		namePropertySet.setDisplayName(item.getDisplayName());
		namePropertySet.setFileUnder(item.getFileAs());
		// Get the file as id
		namePropertySet.setFileUnderID(fileAsID);
		mapiContact.setNameInfo(namePropertySet);

		// Telephones
		com.aspose.email.MapiContactTelephonePropertySet telephonePropertySet = new com.aspose.email.MapiContactTelephonePropertySet();

		// Fax keys have no case here; the second pass over the phone numbers below reads them and
		// stores them as electronic addresses. A repeated key overwrites the earlier number.
		if (item.getPhoneNumbers() != null) {
			for (PhoneNumberDictionaryEntryType entry : item.getPhoneNumbers()
					.getEntry()) {
				switch (entry.getKey()) {
				case ASSISTANT_PHONE:
					telephonePropertySet.setAssistantTelephoneNumber(entry
							.getValue());
					break;
				case BUSINESS_PHONE:
					telephonePropertySet.setBusinessTelephoneNumber(entry
							.getValue());
					break;
				case BUSINESS_PHONE_2:
					telephonePropertySet.setBusiness2TelephoneNumber(entry
							.getValue());
					break;
				case CALLBACK:
					telephonePropertySet.setCallbackTelephoneNumber(entry
							.getValue());
					break;
				case CAR_PHONE:
					telephonePropertySet.setCarTelephoneNumber(entry.getValue());
					break;
				case COMPANY_MAIN_PHONE:
					telephonePropertySet.setCompanyMainTelephoneNumber(entry
							.getValue());
					break;
				case HOME_PHONE:
					telephonePropertySet.setHomeTelephoneNumber(entry.getValue());
					break;
				case HOME_PHONE_2:
					telephonePropertySet.setHome2TelephoneNumber(entry
							.getValue());
					break;
				case ISDN:
					telephonePropertySet.setIsdnNumber(entry.getValue());
					break;
				case MOBILE_PHONE:
					telephonePropertySet.setMobileTelephoneNumber(entry
							.getValue());
					break;
				case OTHER_TELEPHONE:
					telephonePropertySet.setOtherTelephoneNumber(entry
							.getValue());
					break;
				case PAGER:
					telephonePropertySet.setPagerTelephoneNumber(entry
							.getValue());
					break;
				case PRIMARY_PHONE:
					telephonePropertySet.setPrimaryTelephoneNumber(entry
							.getValue());
					break;
				case RADIO_PHONE:
					telephonePropertySet.setRadioTelephoneNumber(entry
							.getValue());
					break;
				case TELEX:
					telephonePropertySet.setTelexNumber(entry.getValue());
					break;
				case TTY_TDD_PHONE:
					telephonePropertySet.setTtyTddPhoneNumber(entry.getValue());
					break;

				}
			}
		}
		// The telephone set is attached even when the item had no phone numbers.
		mapiContact.setTelephones(telephonePropertySet);

		// ProfessionalInfo
		com.aspose.email.MapiContactProfessionalPropertySet professionalPropertySet = new com.aspose.email.MapiContactProfessionalPropertySet();
		// Professional fields are copied as-is, with the EWS job title filling the title.
		professionalPropertySet.setCompanyName(item.getCompanyName());
		professionalPropertySet.setDepartmentName(item.getDepartment());
		professionalPropertySet.setOfficeLocation(item.getOfficeLocation());
		professionalPropertySet.setTitle(item.getJobTitle());
		professionalPropertySet.setManagerName(item.getManager());
		professionalPropertySet.setAssistant(item.getAssistantName());
		professionalPropertySet.setProfession(item.getProfession());
		mapiContact.setProfessionalInfo(professionalPropertySet);

		// ElectronicAddresses
		com.aspose.email.MapiContactElectronicAddressPropertySet electronicAddress = new com.aspose.email.MapiContactElectronicAddressPropertySet();

		// A key outside the three numbered slots throws, so one unexpected entry aborts the
		// conversion; a repeated key replaces the earlier slot.
		if (item.getEmailAddresses() != null) {
			for (EmailAddressDictionaryEntryType entry : item
					.getEmailAddresses().getEntry()) {
				MapiContactElectronicAddress ext = new MapiContactElectronicAddress();

				// A null value is treated as empty before trimming. A blank value still fills the
				// slot, with an address object that carries only the display name and routing
				// type.
				if (!("".equals(StringHelper.trim(entry.getValue() == null ? ""
						: entry.getValue())))) {
					if (StringHelper.startsWith(entry.getValue(),
							StringDecoder.decode(new byte[] {}),
							(short) 3)) {
						ext = new MapiContactElectronicAddress(
								entry.getName(),
								(entry.getRoutingType() == null ? StringDecoder
										.decode(new byte[] {}) : entry.getRoutingType()),
								StringHelper.substring(entry.getValue(), 0, 5));
					} else {
						ext = new MapiContactElectronicAddress(
								entry.getName(), entry.getRoutingType(),
								entry.getValue());
					}
					ext = new MapiContactElectronicAddress(entry.getName(),
							entry.getRoutingType(), entry.getValue());
				} else {
					ext.setDisplayName(entry.getName());
					ext.setAddressType(entry.getRoutingType());
				}
				switch (entry.getKey()) {
				case EMAIL_ADDRESS_1:
					electronicAddress.setEmail1(ext);
					break;
				case EMAIL_ADDRESS_2:
					electronicAddress.setEmail2(ext);
					break;
				case EMAIL_ADDRESS_3:
					electronicAddress.setEmail3(ext);
					break;
				default:
					throw new ArgumentOutOfRangeException();
				}
			}
		}

		// Second pass over the phone numbers: each fax key becomes a new electronic-address object
		// holding only the fax number, and OTHER_FAX fills the primary fax slot. Non-fax keys are
		// ignored here.
		if (item.getPhoneNumbers() != null) {
			for (PhoneNumberDictionaryEntryType entry : item.getPhoneNumbers()
					.getEntry()) {
				switch (entry.getKey()) {
				case BUSINESS_FAX:
					MapiContactElectronicAddress mapiContactElectronicAddress = new MapiContactElectronicAddress();
					electronicAddress
							.setBusinessFax(mapiContactElectronicAddress);
					electronicAddress.getBusinessFax().setFaxNumber(
							entry.getValue());
					break;
				case HOME_FAX:
					MapiContactElectronicAddress mapiContactElectronicAddress1 = new MapiContactElectronicAddress();
					electronicAddress.setHomeFax(mapiContactElectronicAddress1);
					electronicAddress.getHomeFax().setFaxNumber(entry.getValue());
					break;
				case OTHER_FAX:
					MapiContactElectronicAddress mapiContactElectronicAddress2 = new MapiContactElectronicAddress();
					electronicAddress
							.setPrimaryFax(mapiContactElectronicAddress2);
					electronicAddress.getPrimaryFax().setFaxNumber(
							entry.getValue());
					break;

				}
			}
		}

		// Attached even when it holds no addresses or faxes.
		mapiContact.setElectronicAddresses(electronicAddress);

		// PhysicalAddresses
		com.aspose.email.MapiContactPhysicalAddressPropertySet physicalAddressPropertySet = new com.aspose.email.MapiContactPhysicalAddressPropertySet();
		// Each entry becomes a MapiContactPhysicalAddress through toPhysicalAddress; a key other
		// than BUSINESS, HOME or OTHER throws. A repeated key replaces the earlier address.
		if (item.getPhysicalAddresses() != null) {
			for (PhysicalAddressDictionaryEntryType entry : item
					.getPhysicalAddresses().getEntry()) {
				switch (entry.getKey()) {
				case BUSINESS:
					physicalAddressPropertySet
							.setWorkAddress(toPhysicalAddress(entry));
					break;

				case HOME:
					physicalAddressPropertySet
							.setHomeAddress(toPhysicalAddress(entry));
					break;

				case OTHER:
					physicalAddressPropertySet
							.setOtherAddress(toPhysicalAddress(entry));
					break;
				default:
					throw new ArgumentOutOfRangeException();
				}
			}
		}
		// The mailing flag is set only after all addresses are stored, on the address named by the
		// index; any index other than BUSINESS, HOME or OTHER sets nothing.
		if (item.getPostalAddressIndex() != null) {
			switch (item.getPostalAddressIndex()) {
			case BUSINESS:
				physicalAddressPropertySet.getWorkAddress()
						.setMailingAddress(true);
				break;

			case HOME:
				physicalAddressPropertySet.getHomeAddress()
						.setMailingAddress(true);
				break;

			case OTHER:
				physicalAddressPropertySet.getOtherAddress()
						.setMailingAddress(true);
				break;
			default:
				break;
			}
		}

		mapiContact.setPhysicalAddresses(physicalAddressPropertySet);

		// Events
		com.aspose.email.MapiContactEventPropertySet eventPropertySet = new com.aspose.email.MapiContactEventPropertySet();
		// Only present dates are converted; absent ones keep the set's defaults.
		if (item.getBirthday() != null) {
			eventPropertySet.setBirthdayTime(DateTimeConverter.toDateTime(item
					.getBirthday()));
		}
		if (item.getWeddingAnniversary() != null) {
			eventPropertySet.setWeddingAnniversaryTime(DateTimeConverter
					.toDateTime(item.getWeddingAnniversary()));
		}
		mapiContact.setEvents(eventPropertySet);

		// PersonalInfo
		com.aspose.email.MapiContactPersonalInfoPropertySet personalInfoPropertySet = new com.aspose.email.MapiContactPersonalInfoPropertySet();
		personalInfoPropertySet.setSpouseName(item.getSpouseName());
		// The item alias becomes the account, as it does in toContact.
		personalInfoPropertySet.setAccount(item.getAlias());

		// The body type uses the same 0 and 1 codes as the Contact notes format; another type
		// keeps the notes text but leaves the body type unset.
		if (item.getBody() != null) {
			switch (item.getBody().getBodyType()) {
			case TEXT:
				personalInfoPropertySet.setBodyType(0);
				break;
			case HTML:
				personalInfoPropertySet.setBodyType(1);
				break;
			default:
				break;
			}
			personalInfoPropertySet.setNotes(item.getBody().getValue());
		}

		String instantMassagingAddress = null;
		// Only the first IM entry is kept, whatever its key; with no entries the address stays
		// null.
		if ((item.getImAddresses() != null)
				&& (item.getImAddresses().getEntry().size() > 0)) {
			instantMassagingAddress = item.getImAddresses().getEntry().get(0)
					.getValue();
		}
		personalInfoPropertySet
				.setInstantMessagingAddress(instantMassagingAddress);
		personalInfoPropertySet.setBusinessHomePage(item.getBusinessHomePage());
		mapiContact.setPersonalInfo(personalInfoPropertySet);

		// Attachments
		if (item.getAttachments() != null) {
			// Photo pass first: each file attachment flagged as the contact photo becomes the
			// MapiContact photo, so the last such file wins. Its format comes from the content
			// type or, when that is missing, from a type parsed from the file name.
			for (AttachmentType attachment : item.getAttachments()
					.getItemAttachmentOrFileAttachment()) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType fileattache = TypeCaster
						.cast(attachment,
								com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType.class);
				if (fileattache != null
						&& fileattache.isIsContactPhoto() != null
						&& fileattache.isIsContactPhoto()) {
					byte[] content = fileattache.getContent();
					if (content == null) {
						content = new byte[0];
					}

					String imageFormat = fileattache.getContentType();
					if (imageFormat == null) {
						imageFormat = MediaTypeNames.parseName(fileattache
								.getName());
					}

					// create photo
					mapiContact
							.setPhoto(new MapiContactPhoto(
									content,
									MapiContactPhoto.mimeTypeToFormat(imageFormat)));
					// The photo id falls back to an empty string when the attachment has no id.
					mapiContact
							.getPhoto()
							.getId()
							.setValue(
									fileattache.getAttachmentId() != null ? fileattache
											.getAttachmentId().getId() : StringHelper.EMPTY);
				}
			}

		}

		// Second pass adds every non-photo attachment as a MapiAttachment, with an empty string
		// for a missing id and a zero-length array for missing content; each one also receives the
		// total size of the attachment list as its last argument.
		if (item.getAttachments() != null) {
			for (AttachmentType attachment : item.getAttachments()
					.getItemAttachmentOrFileAttachment()) {
				com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType fileattache = TypeCaster
						.cast(attachment,
								com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType.class);
				if (fileattache != null) {
					if (fileattache.isIsContactPhoto() != null
							&& fileattache.isIsContactPhoto()) {
						continue;
					}

					byte[] content = fileattache.getContent();
					if (content == null) {
						content = new byte[0];
					}
					mapiContact.getAttachments().addMapiAttachment(
							new com.aspose.email.MapiAttachment(
									fileattache.getAttachmentId() != null ? fileattache
											.getAttachmentId().getId() : StringHelper.EMPTY,
									fileattache.getName(), content, fileattache
											.getContentType(),
									item.getAttachments()
											.getItemAttachmentOrFileAttachment()
											.size()));
				} else if (TypeCaster
						.isInstance(
								attachment,
								com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType.class)) {
					com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType itemAttachment = (com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType) attachment;
					// Nested item content is Base64-decoded MIME, left empty when the item, its
					// MIME content or the value is missing.
					byte[] bNestedContent = new byte[0];
					if ((itemAttachment.getItem() != null)
							&& (itemAttachment.getItem().getMimeContent() != null)
							&& (itemAttachment.getItem().getMimeContent()
									.getValue() != null)) {
						bNestedContent = Base64Codec
								.decode(itemAttachment.getItem()
										.getMimeContent().getValue());
					}

					mapiContact.getAttachments().addMapiAttachment(
							new MapiAttachment(itemAttachment
									.getAttachmentId() != null ? itemAttachment
									.getAttachmentId().getId() : StringHelper.EMPTY,
									itemAttachment.getName(), bNestedContent,
									item.getAttachments()
											.getItemAttachmentOrFileAttachment()
											.size()));

				} else {
					// Any other attachment type aborts the conversion with
					// InvalidOperationException.
					throw new InvalidOperationException(
							"Unknown attachment type.");
				}
			}
		}

		// Sets the message class, the body text (null without a body) and the subject before
		// ItemUpdatesBuilder.copyToMapiContact runs on the filled contact.
		mapiContact.setsIMapiMessageItemMembers(
				com.aspose.email.MapiContact.messageClass,
				(item.getBody() != null) ? item.getBody().getValue() : null,
				item.getSubject());

		ItemUpdatesBuilder.copyToMapiContact(item, mapiContact);

		// update object uri
		String updateItemUri = ExchangeServiceClient.getItemUri(item
				.getItemId());
		// The object URI property is written only when ExchangeServiceClient derives a URI from
		// the item id.
		if (updateItemUri != null) {
			mapiContact.setProperty(KnownPropertyList.OBJECT_URI,
					updateItemUri);
		}

		// The item id is null when the EWS item has none.
		mapiContact
				.setItemId(item.getItemId() != null ? item.getItemId().getId()
						: null);

		return mapiContact;

	}

	// Returns the MapiContactPhysicalAddress for the
	// PhysicalAddressDictionaryEntryType.
	private MapiContactPhysicalAddress toPhysicalAddress(
			PhysicalAddressDictionaryEntryType entry) {
		// Copies the five address parts only; the mailing flag is set afterwards by
		// itemToMapiContact once all addresses are stored.
		com.aspose.email.MapiContactPhysicalAddress physicalAddress = new com.aspose.email.MapiContactPhysicalAddress();
		physicalAddress.setCity(entry.getCity());
		physicalAddress.setCountry(entry.getCountryOrRegion());
		physicalAddress.setPostalCode(entry.getPostalCode());
		physicalAddress.setStateOrProvince(entry.getState());
		physicalAddress.setStreet(entry.getStreet());
		return physicalAddress;
	}

	@Override
	VCardPropertyList toContactData() {
		// For an EWS source the item is first turned into a Contact and then into vCard
		// properties, so each call repeats the full conversion; other sources are left to the base
		// class.
		if (position == 1) {
			return buildProperties(toContact(contactItem));
		}
		return super.toContactData();

	}

	@Override
	Stream toStream() {
		// For an EWS source a vCard stream is exported from a freshly converted Contact; other
		// sources are left to the base class.
		if (position == 1) {
			return exportVCard(toContact(contactItem));
		}
		return super.toStream();

	}

	// Maps property and category names to the case indices used above.
	private static final CodeMap propertyNames = new CodeMap(
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), "Birthday", StringDecoder.decode(new byte[] {}), "Child",
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), "Home", StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), "Email1", StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), "Callback", StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), "", StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "Pager",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));
}
