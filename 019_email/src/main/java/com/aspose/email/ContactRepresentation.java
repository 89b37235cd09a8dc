/*
 * Converts one contact between three shapes: the library Contact, the MapiContact or MapiMessage
 * form, and the Exchange Web Services ContactItemType. Each constructor stores its source and sets
 * the inherited itemType code: 0 for a Contact, 1 for a ContactItemType, 3 for a MapiContact.
 * Every getter below, and buildMapiMessage, dispatches on that code. Code 1 is converted here from
 * itemType2, while the other codes go to the superclass or, in buildMapiMessage, become a
 * ContactItemType through toContactItem or convertContact. Nothing is cached, so each call
 * rebuilds its result from the stored source, and the static propertyIndex table supplies the
 * integers used as case labels in toContact and toContactItem.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.b.IntHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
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

/**
 * Holds exactly one source object, chosen by the constructor, together with the itemType code that
 * tells the overridden getters which conversion path to take.
 */
class ContactRepresentation extends MapiContactConverter {
	private int kind = 1;

	/**
	 * The EWS contact item given to the third constructor. It is read only when itemType is 1, and
	 * toContact writes back into its email entries when it strips address prefixes.
	 */
	private ContactItemType itemType2;

	/**
	 * Builds a representation of a library Contact. The null check runs before any state is set,
	 * and code 0 makes buildMapiMessage send the contact through toContactItem.
	 */
	public ContactRepresentation(Contact contact) {
		if (contact == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		itemType = 0;

		this.contact = contact;
	}

	/**
	 * Builds a representation of a MapiContact. Code 3 routes buildMapiMessage to convertContact,
	 * and the getters fall through to the superclass.
	 */
	public ContactRepresentation(MapiContact mapiContact) {
		if (mapiContact == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		itemType = 3;

		this.mapiContact = mapiContact;
	}

	/**
	 * Builds a representation of an EWS contact item. itemType is assigned before the null check,
	 * which does not matter because a throwing constructor leaves no usable object.
	 */
	public ContactRepresentation(ContactItemType item) {
		itemType = 1;

		if (item == null) {
			throw new AsposeArgumentNullException("Parameter can not be null");
		}

		// The item class must begin with MapiContact.messageClass, compared with the default
		// encoding flags. An item of any other class is refused here so that no converter below
		// ever sees a non-contact item.
		if (!StringHelper.startsWith(item.getItemClass(), MapiContact.messageClass,
				EncodingHelper.getDefaultFlags())) {
			throw new AsposeInvalidOperationException(
					"Message class does not meet IPM.Contact");
		}

		itemType2 = item;
	}

	@Override
	Contact getContact() {
		// For an EWS source a new Contact is built on every call, so edits to the returned Contact
		// never reach itemType2, and the prefix stripping in toContact runs again each time.
		return (itemType == 1) ? toContact(itemType2) : super.getContact();
	}

	/**
	 * Maps an EWS contact item onto a new Contact field by field. Order matters in two places. The
	 * mailing-address flag is applied only after all physical addresses exist. The
	 * extended-property pass runs last, so it can fill country codes, street text and post office
	 * boxes into addresses already created and can override the account taken from the alias. Enum
	 * switches here assume each dictionary entry carries a key, since a Java switch on a null enum
	 * throws NullPointerException.
	 */
	private Contact toContact(ContactItemType item) {
		Contact contact = new Contact();
		// Email entries with a null or empty value are skipped entirely, so they produce no
		// EmailAddress and no category.
		if (item.getEmailAddresses() != null) {
			for (EmailAddressDictionaryEntryType emailAddress : item
					.getEmailAddresses().getEntry()) {
				// add email if we found it in item
				if (!StringHelper.isNullOrEmpty(emailAddress.getValue())) {
					// A value starting with the first prefix loses its first five characters. The
					// shortened value is stored back into the EWS entry, so the source item itself
					// changes.
					if (StringHelper.startsWith(emailAddress.getValue(),
							XorStringDecoder.decode(new byte[] {}), (short) 3)) {
						emailAddress
								.setValue(StringHelper.remove(emailAddress.getValue(),
										0, 5));
					}

					// This check runs on the value as already shortened above, so a value can be
					// trimmed twice. Either of these two prefixes removes four characters.
					if (StringHelper.startsWith(emailAddress.getValue(),
							XorStringDecoder.decode(new byte[] {}), (short) 3)
							|| StringHelper.startsWith(emailAddress.getValue(),
									XorStringDecoder.decode(new byte[] {}), (short) 3)) {
						emailAddress
								.setValue(StringHelper.remove(emailAddress.getValue(),
										0, 4));
					}

					// The name and routing type travel with the address. Every converted email is
					// marked preferred, because the EWS dictionary has no preference flag of its
					// own.
					EmailAddress address = new EmailAddress(
							emailAddress.getValue(), emailAddress.getName());
					address.setRoutingType(emailAddress.getRoutingType());
					address.setPrefered(true);

					// The three numbered keys map onto the three numbered categories. Any other
					// key becomes Custom instead of failing, unlike the physical-address switch
					// below.
					switch (emailAddress.getKey()) {
					case EMAIL_ADDRESS_1:
						address.setCategory(EmailAddressCategory.getEmail1());
						break;

					case EMAIL_ADDRESS_2:
						address.setCategory(EmailAddressCategory.getEmail2());
						break;

					case EMAIL_ADDRESS_3:
						address.setCategory(EmailAddressCategory.getEmail3());
						break;

					default:
						address.setCategory(EmailAddressCategory.getCustom());
						break;
					}

					contact.getEmailAddresses().add(address);
				}
			}
		}

		// No emptiness test is made here. Each physical address entry becomes a preferred
		// PostalAddress even when all of its fields are null.
		if (item.getPhysicalAddresses() != null) {
			// add address if we found it in item
			for (PhysicalAddressDictionaryEntryType address : item
					.getPhysicalAddresses().getEntry()) {
				PostalAddress postalAddress = new PostalAddress();

				postalAddress.setCity(address.getCity());
				postalAddress.setCountry(address.getCountryOrRegion());
				postalAddress.setPostalCode(address.getPostalCode());
				postalAddress.setStateOrProvince(address.getState());
				postalAddress.setStreet(address.getStreet());
				postalAddress.setPrefered(true);

				// BUSINESS maps to Work, HOME to Home and OTHER to Custom. Any other key throws
				// ArgumentOutOfRangeException and aborts the whole conversion, not just this
				// entry.
				switch (address.getKey()) {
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

				contact.getPhysicalAddresses().add(postalAddress);
			}
		}

		// The EWS postal address index names which address is the mailing one. It is looked up
		// only after all addresses have been added to the contact.
		PostalAddress mailingAddress = null;

		if (item.getPostalAddressIndex() != null) {
			// NONE leaves mailingAddress null. A BUSINESS, HOME or OTHER index whose address was
			// not present also yields whatever the getter returns, so the flag is set only when
			// that lookup finds an address.
			switch (item.getPostalAddressIndex()) {
			case BUSINESS:
				mailingAddress = contact.getPhysicalAddresses().getWorkAddress();
				break;

			case HOME:
				mailingAddress = contact.getPhysicalAddresses().getHomeAddress();
				break;

			case OTHER:
				mailingAddress = contact.getPhysicalAddresses()
						.getOtherAddress();
				break;
			case NONE:
				break;
			}
		}

		if (mailingAddress != null) {
			mailingAddress.setMailingAddress(true);
		}

		// Phone entries with null or empty values are dropped. Each kept number starts out
		// preferred, and only the two second-line keys clear that flag.
		if (item.getPhoneNumbers() != null) {
			// add phone number if we found it in item
			for (PhoneNumberDictionaryEntryType entryType : item
					.getPhoneNumbers().getEntry()) {
				if (!StringHelper.isNullOrEmpty(entryType.getValue())) {
					PhoneNumber phoneNumber = new PhoneNumber();
					phoneNumber.setNumber(entryType.getValue());
					phoneNumber.setPrefered(true);

					// There is no default branch. A key not listed here adds the number with
					// whatever category a new PhoneNumber starts with.
					switch (entryType.getKey()) {
					case ASSISTANT_PHONE:
						phoneNumber.setCategory(PhoneNumberCategory
								.getAssistant());
						break;

					case BUSINESS_PHONE:
						phoneNumber.setCategory(PhoneNumberCategory.getWork());
						break;

					// A second business line becomes a non-preferred Work number. toContactItem
					// relies on that flag to write it back as BUSINESS_PHONE_2 rather than
					// BUSINESS_PHONE.
					case BUSINESS_PHONE_2:
						phoneNumber.setCategory(PhoneNumberCategory.getWork());
						phoneNumber.setPrefered(false);
						break;

					case CALLBACK:
						phoneNumber.setCategory(PhoneNumberCategory
								.getCallback());
						break;

					case CAR_PHONE:
						phoneNumber.setCategory(PhoneNumberCategory.getCar());
						break;

					case COMPANY_MAIN_PHONE:
						phoneNumber
								.setCategory(PhoneNumberCategory.getCompany());
						break;

					case HOME_PHONE:
						phoneNumber.setCategory(PhoneNumberCategory.getHome());
						break;

					// A second home line becomes a non-preferred Home number. toContactItem reads
					// the flag to choose between HOME_PHONE and HOME_PHONE_2 when writing back.
					case HOME_PHONE_2:
						phoneNumber.setCategory(PhoneNumberCategory.getHome());
						phoneNumber.setPrefered(false);
						break;

					case ISDN:
						phoneNumber.setCategory(PhoneNumberCategory.getIsdn());
						break;

					case MOBILE_PHONE:
						phoneNumber
								.setCategory(PhoneNumberCategory.getMobile());
						break;

					// The generic other telephone has no dedicated category, so it is filed as
					// Custom.
					case OTHER_TELEPHONE:
						phoneNumber
								.setCategory(PhoneNumberCategory.getCustom());
						break;

					case PAGER:
						phoneNumber.setCategory(PhoneNumberCategory.getPager());
						break;

					case PRIMARY_PHONE:
						phoneNumber
								.setCategory(PhoneNumberCategory.getPrimary());
						break;

					case RADIO_PHONE:
						phoneNumber.setCategory(PhoneNumberCategory.getRadio());
						break;

					case TELEX:
						phoneNumber.setCategory(PhoneNumberCategory.getTelex());
						break;

					case TTY_TDD_PHONE:
						phoneNumber
								.setCategory(PhoneNumberCategory.getTtyTdd());
						break;

					case BUSINESS_FAX:
						phoneNumber
								.setCategory(PhoneNumberCategory.getWorkFax());
						break;

					case HOME_FAX:
						phoneNumber
								.setCategory(PhoneNumberCategory.getHomeFax());
						break;

					// OTHER_FAX becomes the plain fax category. The reverse mapping elsewhere
					// treats the same slot as the primary fax.
					case OTHER_FAX:
						phoneNumber.setCategory(PhoneNumberCategory.getFax());
						break;
					}
					contact.getPhoneNumbers().add(phoneNumber);
				}
			}
		}

		// add business home page
		contact.getUrls().setBusinessHomePage(item.getBusinessHomePage());

		// Dates are set only when the item carries them. DateTimeConverter turns the EWS date
		// value into the library DateTime.
		if (item.getBirthday() != null) {
			contact.getEvents().setBirthdayTime(DateTimeConverter.toDateTime(item.getBirthday()));
		}

		if (item.getWeddingAnniversary() != null) {
			contact.getEvents().setWeddingAnniversaryTime(DateTimeConverter.toDateTime(item.getWeddingAnniversary()));
		}

		// IM entries are copied without an emptiness check and are all preferred. A key outside
		// the three numbered ones leaves the category unset because this switch has no default.
		if (item.getImAddresses() != null) {
			for (ImAddressDictionaryEntryType imAddress : item.getImAddresses()
					.getEntry()) {
				InstantMessengerAddress instantMessenger = new InstantMessengerAddress();
				instantMessenger.setAddress(imAddress.getValue());
				instantMessenger.setPrefered(true);

				switch (imAddress.getKey()) {
				case IM_ADDRESS_1:
					instantMessenger
							.setCategory(InstantMessengerCategory.getImAddress1());
					break;

				case IM_ADDRESS_2:
					instantMessenger
							.setCategory(InstantMessengerCategory.getImAddress2());
					break;

				case IM_ADDRESS_3:
					instantMessenger
							.setCategory(InstantMessengerCategory.getImAddress3());
					break;
				}

				contact.getInstantMessengers().add(instantMessenger);
			}
		}

		// The first attachment pass keeps only attachments that are not contact photos. A file
		// attachment whose photo flag is null counts as an ordinary attachment. Item attachments
		// are kept as well, and any other attachment subtype throws InvalidOperationException.
		if (item.getAttachments() != null) {
			for (AttachmentType attachment : item.getAttachments()
					.getItemAttachmentOrFileAttachment()) {
				FileAttachmentType fileAttachment = TypeHelper
						.tryCast(attachment, FileAttachmentType.class);

				if (fileAttachment != null) {
					// The null test must come first, because unboxing a null Boolean with ! would
					// throw.
					if ((fileAttachment.isIsContactPhoto() == null)
							|| !fileAttachment.isIsContactPhoto()) {
						// A file attachment with no content still becomes an Attachment, backed by
						// an empty stream.
						byte[] content = fileAttachment.getContent();
						if (content == null) {
							content = new byte[0];
						}

						Attachment attach = new Attachment(
								new MemoryStream(content),
								fileAttachment.getName(),
								fileAttachment.getContentType());

						// The EWS attachment id is carried into the object identifier only when
						// present, so the attachment can be matched to the server copy later.
						if (fileAttachment.getAttachmentId() != null) {
							attach.getObjectIdentifier().setValue(
									fileAttachment.getAttachmentId().getId());
						}

						contact.getAttachments().addItem(attach);
					}
				} else if (attachment instanceof ItemAttachmentType) {
					// For an item attachment the payload is the embedded item's MIME content,
					// decoded from base64. A missing item, MIME block or value leaves the payload
					// as zero bytes.
					ItemAttachmentType ewsAttachment = (ItemAttachmentType) attachment;

					byte[] itemContent = new byte[0];
					if ((ewsAttachment.getItem() != null)
							&& (ewsAttachment.getItem().getMimeContent() != null)
							&& (ewsAttachment.getItem().getMimeContent()
									.getValue() != null)) {
						itemContent = Base64Util
								.fromBase64String(ewsAttachment.getItem()
										.getMimeContent().getValue());
					}

					Attachment attach2 = new Attachment(new MemoryStream(
							itemContent), ewsAttachment.getName(),
							ewsAttachment.getContentType());

					if (ewsAttachment.getAttachmentId() != null) {
						attach2.getObjectIdentifier().setValue(
								ewsAttachment.getAttachmentId().getId());
					}

					contact.getAttachments().addItem(attach2);
				} else {
					throw new InvalidOperationException(
							"Unknown attachment type.");
				}
			}
		}

		// photo
		if (item.getAttachments() != null) {
			// The second pass over the same attachments picks out only file attachments flagged as
			// the contact photo. If several are flagged, each one replaces the previous photo and
			// the last one wins.
			for (AttachmentType attachment : item.getAttachments()
					.getItemAttachmentOrFileAttachment()) {
				FileAttachmentType fileAttachment = TypeHelper
						.tryCast(attachment, FileAttachmentType.class);

				if (fileAttachment == null) {
					continue;
				}

				if ((fileAttachment.isIsContactPhoto() == null)
						|| !fileAttachment.isIsContactPhoto()) {
					continue;
				}

				byte[] content = fileAttachment.getContent();
				if (content == null) {
					content = new byte[0];
				}

				// When the attachment has no content type, one is inferred from the file name.
				// parseFormat then turns that media type into the photo format.
				String contentType = fileAttachment.getContentType();
				if (contentType == null) {
					contentType = MediaTypeNames.parseName(fileAttachment
							.getName());
				}

				contact.setPhoto(new ContactPhoto(content, MapiContactPhoto
						.parseFormat(contentType)));

				// The photo id falls back to the empty string rather than null when the attachment
				// has no id.
				contact.getPhoto()
						.getId()
						.setValue((fileAttachment.getAttachmentId() != null) ? (fileAttachment
								.getAttachmentId().getId()) : (StringHelper.EMPTY));
			}
		}

		// spouse, assistant and manager
		contact.getAssociatedPersons().setSpouse(item.getSpouseName());
		// Spouse, assistant and manager are single named persons and are set directly, even to
		// null.
		contact.getAssociatedPersons().setAssistant(item.getAssistantName());
		contact.getAssociatedPersons().setManager(item.getManager());

		// Each child name becomes its own AssociatedPerson with the Child category. toContactItem
		// later gathers these back into one children list.
		if (item.getChildren() != null) {
			for (String child : item.getChildren().getString()) {
				AssociatedPerson newChild = new AssociatedPerson();
				newChild.setCategory(AssociatedPersonCategory.getChild());
				newChild.setName(child);

				contact.getAssociatedPersons().add(newChild);
			}
		}

		// The EWS generation field is the Contact suffix. toContactItem maps it back the same way.
		contact.setGivenName(item.getGivenName());
		contact.setMiddleName(item.getMiddleName());
		contact.setSurname(item.getSurname());
		contact.setInitials(item.getInitials());
		contact.setSuffix(item.getGeneration());

		// Notes take the body text. Only TEXT and HTML set the notes format, 0 and 1 respectively,
		// and any other body type leaves the format as it was.
		if (item.getBody() != null) {
			contact.setNotes(item.getBody().getValue());

			switch (item.getBody().getBodyType()) {
			case TEXT:
				contact.setNotesFormat(0); // plain text
				break;

			case HTML:
				contact.setNotesFormat(1); // HTML
				break;
			}
		}

		// The EWS alias becomes the account. An extended property matched by case 9 below can
		// overwrite it, because that pass runs afterwards.
		contact.setCompanyName(item.getCompanyName());
		contact.setProfession(item.getProfession());
		contact.setFileAs(item.getFileAs());
		contact.setNickname(item.getNickname());
		contact.setAccount(item.getAlias());
		contact.setJobTitle(item.getJobTitle());
		contact.setDisplayName(item.getDisplayName());
		contact.setDepartmentName(item.getDepartment());
		// Each EWS file-as enum value is stored as a numeric mapping code, and toContactItem
		// reverses the table. For example LAST_COMMA_FIRST becomes 32791, and toContactItem's case
		// 32791 yields LAST_COMMA_FIRST again. A null mapping leaves the Contact's own value in
		// place.
		if (item.getFileAsMapping() != null) {
			switch (item.getFileAsMapping()) {
			case NONE:
				// NONE is stored as 4294967295. Cast to int in toContactItem, this becomes -1,
				// which hits the default branch and is written back as NONE.
				contact.setFileAsMapping(4294967295L);
				break;
			case COMPANY:
				contact.setFileAsMapping(14870L);
				break;
			case LAST_COMMA_FIRST:
				contact.setFileAsMapping(32791L);
				break;
			case LAST_FIRST:
				contact.setFileAsMapping(32816L);
				break;
			case LAST_SPACE_FIRST:
				contact.setFileAsMapping(32817L);
				break;
			case LAST_COMMA_FIRST_COMPANY:
				contact.setFileAsMapping(32793L);
				break;
			case LAST_FIRST_COMPANY:
				contact.setFileAsMapping(32820L);
				break;
			case LAST_SPACE_FIRST_COMPANY:
				contact.setFileAsMapping(32821L);
				break;
			case COMPANY_LAST_COMMA_FIRST:
				contact.setFileAsMapping(32792L);
				break;
			case COMPANY_LAST_FIRST:
				contact.setFileAsMapping(32818L);
				break;
			case COMPANY_LAST_SPACE_FIRST:
				contact.setFileAsMapping(32819L);
				break;
			case FIRST_SPACE_LAST:
				contact.setFileAsMapping(32823L);
				break;
			case LAST_FIRST_SUFFIX:
				contact.setFileAsMapping(32822L);
				break;
			case DISPLAY_NAME:
				contact.setFileAsMapping(12289L);
				break;
			case EMPTY:
				contact.setFileAsMapping(0L);
				break;
			// toContactItem has no cases for 14854, 14865 or 32824. A contact read with
			// FIRST_NAME, LAST_NAME or LAST_FIRST_MIDDLE_SUFFIX is therefore written back with
			// mapping NONE.
			case FIRST_NAME:
				contact.setFileAsMapping(14854L);
				break;
			case LAST_NAME:
				contact.setFileAsMapping(14865L);
				break;
			case LAST_FIRST_MIDDLE_SUFFIX:
				contact.setFileAsMapping(32824L);
				break;
			default:
				throw new AsposeArgumentOutOfRangeException();
			}
		}

		// The contact id stays null when the item has no ItemId.
		contact.getId().setValue((item.getItemId() != null) ? (item.getItemId().getId()) : (null));

		contact.setOfficeLocation(item.getOfficeLocation());

		// Each extended property is first turned into a descriptor and a typed value through
		// EwsClient. Its canonical name is then looked up in propertyIndex. Indexes 0 to 17 fill
		// known Contact fields, and anything else is kept as a custom property value.
		if (item.getExtendedProperty() != null) {
			for (ExtendedPropertyType extendedProperty : item
					.getExtendedProperty()) {
				PropertyDescriptor propertyDescriptor = EwsClient
						.toPropertyDescriptor(extendedProperty
								.getExtendedFieldURI());
				Object value = EwsClient.toPropertyValue(
						propertyDescriptor, extendedProperty.getItem(),
						null);

				// Extended property should be applied to standard property, anything else is added as
				// a custom property
				
				switch (propertyIndex.getIndex(propertyDescriptor.getCanonicalName())) {

				// Cases 0 to 8 fill the home, work and other addresses: country code, street text,
				// then post office box, three indexes per address. Each write happens only if that
				// address was created from the physical-address dictionary earlier, so a value for
				// a missing address is silently dropped.
				case 3:
					if (contact.getPhysicalAddresses().getWorkAddress() != null) {
						contact.getPhysicalAddresses().getWorkAddress()
								.setCountryCode(TypeHelper.tryCast(value, String.class));
					}
					break;

				case 1:
					if (contact.getPhysicalAddresses().getHomeAddress() != null) {
						contact.getPhysicalAddresses().getHomeAddress()
								.setAddress(TypeHelper.tryCast(value, String.class));
					}
					break;

				case 4:
					if (contact.getPhysicalAddresses().getWorkAddress() != null) {
						contact.getPhysicalAddresses().getWorkAddress()
								.setAddress(TypeHelper.tryCast(value, String.class));
					}
					break;

				case 7:
					if (contact.getPhysicalAddresses().getOtherAddress() != null) {
						contact.getPhysicalAddresses().getOtherAddress()
								.setAddress(TypeHelper.tryCast(value, String.class));
					}
					break;

				case 2:
					if (contact.getPhysicalAddresses().getHomeAddress() != null) {
						contact.getPhysicalAddresses().getHomeAddress()
								.setPostOfficeBox(
										TypeHelper.tryCast(value, String.class));
					}
					break;

				case 5:
					if (contact.getPhysicalAddresses().getWorkAddress() != null) {
						contact.getPhysicalAddresses().getWorkAddress()
								.setPostOfficeBox(
										TypeHelper.tryCast(value, String.class));
					}
					break;

				case 8:
					if (contact.getPhysicalAddresses().getOtherAddress() != null) {
						contact.getPhysicalAddresses().getOtherAddress()
								.setPostOfficeBox(
										TypeHelper.tryCast(value, String.class));
					}
					break;

				case 0:
					if (contact.getPhysicalAddresses().getHomeAddress() != null) {
						contact.getPhysicalAddresses().getHomeAddress()
								.setCountryCode(TypeHelper.tryCast(value, String.class));
					}
					break;

				case 6:
					if (contact.getPhysicalAddresses().getOtherAddress() != null) {
						contact.getPhysicalAddresses().getOtherAddress()
								.setCountryCode(TypeHelper.tryCast(value, String.class));
					}
					break;

				// Cases 9 to 17 set single Contact fields, the same fields toContactItem writes
				// out as extended properties. tryCast leaves a field null when the value is not a
				// String.
				case 9:
					contact.setAccount(TypeHelper.tryCast(value, String.class));
					break;

				case 10:
					contact.setPrefix(TypeHelper.tryCast(value, String.class));
					break;

				case 11:
					// The gender value goes through Base64Util.toInt32 to become an int, rather
					// than through tryCast like the string fields.
					contact.setGender(Base64Util.toInt32(value));
					break;

				case 12:
					contact.setLanguage(TypeHelper.tryCast(value, String.class));
					break;

				case 13:
					contact.getUrls().setFtp(TypeHelper.tryCast(value, String.class));
					break;

				case 14:
					contact.getUrls().setHomePage(
							TypeHelper.tryCast(value, String.class));
					break;

				case 15:
					contact.setOrganizationalIdNumber(TypeHelper.tryCast(value,
							String.class));
					break;

				case 16:
					contact.setComputerNetworkName(TypeHelper.tryCast(value,
							String.class));
					break;

				case 17:
					contact.setFreeBusyLocation(TypeHelper.tryCast(value,
							String.class));
					break;

				// Unrecognised extended properties are kept in the contact's property values keyed
				// by descriptor. toContactItem copies them back out before adding the known ones.
				default :
					contact.getPropertyValues().addItem(propertyDescriptor,
							value);
					break;
				}
			}
		}

		return contact;
	}

	/**
	 * Produces an EWS ContactItemType, not a MapiMessage, for whatever source was stored. Codes 0
	 * and 3 use the Contact and MapiContact fields set by the constructors. Codes 2, 4, 5 and 6
	 * read inherited fields through readContact and are set by no constructor here. Code 1, an EWS
	 * source, is not listed and reaches the default branch, which throws.
	 */
	public final ContactItemType buildMapiMessage() {
		switch (itemType) {
		case 0:
			return toContactItem(contact);
		case 3:
			return convertContact(mapiContact);
		case 2:
			return toContactItem(readContact(sourceItems));
		case 5:
			return toContactItem(readContact(rawContact));
		case 4:
			return toContactItem(readContact(properties));
		case 6:
			return toContactItem(readContact(bodyFormat));
		default:
			throw new AsposeArgumentOutOfRangeException(
					"Unexpected value is discovered: {0}",
					EnumExtensions.toString(IntegerEnum2.class, itemType));
		}
	}

	/**
	 * Builds an EWS contact item from a library Contact, mostly the reverse of toContact.
	 * Dictionaries such as IM, physical, email and phone are attached only when they would have at
	 * least one entry. Category names go through propertyIndex, and the same index is shared by
	 * categories of different kinds with the same name, so 22 means assistant both for persons and
	 * for phones, and 24 to 26 serve both addresses and phone numbers.
	 */
	private ContactItemType toContactItem(Contact contact) {
		// initialize contact item object
		ContactItemType rawContact = new ContactItemType();

		// The subject of the EWS item is the display name, since a Contact has no separate
		// subject.
		rawContact.setSubject(contact.getDisplayName());
		rawContact.setDisplayName(contact.getDisplayName());
		rawContact.setGivenName(contact.getGivenName());
		rawContact.setInitials(contact.getInitials());
		rawContact.setMiddleName(contact.getMiddleName());
		rawContact.setNickname(contact.getNickname());
		rawContact.setSurname(contact.getSurname());
		rawContact.setGeneration(contact.getSuffix());

		// FileAs is copied only when it is non-blank and the mapping is nonzero. For example
		// FileAs "Smith" with mapping 0, the EMPTY mapping, is left off the item.
		if ((contact.getFileAs() != null) && (contact.getFileAs().trim().length() > 0)
				&& (contact.getFileAsMapping() != 0L)) {
			rawContact.setFileAs(contact.getFileAs());
		}

		// assign file as
		switch ((int)contact.getFileAsMapping()) {
		case 14870:
			rawContact.setFileAsMapping(FileAsMappingType.COMPANY);
			// company
			break;
		case 32791:
			rawContact.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST);
			// last name, first name
			break;
		case 32816:
			rawContact.setFileAsMapping(FileAsMappingType.LAST_FIRST);
			// last name first name
			break;
		case 32817:
			rawContact.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST);
			// last name first name
			break;
		case 32793:
			rawContact.setFileAsMapping(FileAsMappingType.LAST_COMMA_FIRST_COMPANY);
			// last name, first name (company name)
			break;
		case 32820:
			rawContact.setFileAsMapping(FileAsMappingType.LAST_FIRST_COMPANY);
			break;
		case 32821:
			rawContact.setFileAsMapping(FileAsMappingType.LAST_SPACE_FIRST_COMPANY);
			break;
		case 32792:
			rawContact.setFileAsMapping(FileAsMappingType.COMPANY_LAST_COMMA_FIRST);
			// company name, last name, first name
			break;
		case 32818:
			rawContact.setFileAsMapping(FileAsMappingType.COMPANY_LAST_FIRST);
			break;
		case 32819:
			rawContact.setFileAsMapping(FileAsMappingType.COMPANY_LAST_SPACE_FIRST);
			break;
		case 12289:
			rawContact.setFileAsMapping(FileAsMappingType.DISPLAY_NAME);
			// display name
			break;
		case 32823:
			rawContact.setFileAsMapping(FileAsMappingType.FIRST_SPACE_LAST);
			break;
		case 32822:
			rawContact.setFileAsMapping(FileAsMappingType.LAST_FIRST_SUFFIX);
			break;
		case 0:
			rawContact.setFileAsMapping(FileAsMappingType.EMPTY);
			break;
		default:
			rawContact.setFileAsMapping(FileAsMappingType.NONE);
		}

		// Empty notes produce no body at all. A notes format other than 0 or 1 creates a body with
		// text but no body type.
		if (!(StringHelper.isNullOrEmpty(contact.getNotes()))) {
			rawContact.setBody(new BodyType());
			rawContact.getBody().setValue(contact.getNotes());

			switch (contact.getNotesFormat()) {
			case 0:
				rawContact.getBody().setBodyType(BodyTypeType.TEXT);
				break;

			case 1:
				rawContact.getBody().setBodyType(BodyTypeType.HTML);
				break;
			}
		}

		//add contact details
		rawContact.setCompanyName(contact.getCompanyName());
		rawContact.setDepartment(contact.getDepartmentName());
		rawContact.setOfficeLocation(contact.getOfficeLocation());
		rawContact.setProfession(contact.getProfession());
		rawContact.setJobTitle(contact.getJobTitle());

		//add business home page
		rawContact.setBusinessHomePage(contact.getUrls().getBusinessHomePage());

		//add birthday and wedding anniversary
		for (CustomerEvent customerEvent : contact.getEvents()) {
			switch (propertyIndex.getIndex(customerEvent.getCategory()
					.getValue())) {
			case 18/*BIRTHDAY*/:			
				if (DateTime.op_Inequality(customerEvent.getDateTime(), DateTime.MinValue)) {
					rawContact.setBirthday(DateTimeConverter.fromDateTime(
							customerEvent.getDateTime()));
				}
				break;
			case 19:
				if (DateTime.op_Inequality(customerEvent.getDateTime(),
						DateTime.MinValue)) {
					rawContact.setWeddingAnniversary(DateTimeConverter.fromDateTime(customerEvent
							.getDateTime()));
				}
				break;
			default:
				break;
			}
		}

		// prepare child list
		List<String> children = new List<String>();
		// Children are collected first and attached in one step. Assistant, manager and spouse are
		// single fields, so when several persons share one of those categories the last one wins.
		for (AssociatedPerson assistant : contact.getAssociatedPersons()) {
			switch (propertyIndex.getIndex(assistant.getCategory()
					.getValue())) {
			case 20/*CHILD*/:
				children.addItem(assistant.getName());
				break;
			case 22:
				rawContact.setAssistantName(assistant.getName());
				break;
			case 23:
				rawContact.setManager(assistant.getName());
				break;
			case 21:
				rawContact.setSpouseName(assistant.getName());
				break;
			}
		}

		//children
		if (children.size() > 0) {
			rawContact.setChildren(new ArrayOfStringsType());
			rawContact.getChildren().getString().addAll(children);
		}

		// The three IM slots are read by category in fixed order. A slot with a null or empty
		// address is skipped rather than sent empty.
		List<ImAddressDictionaryEntryType> imAddresses = new List<ImAddressDictionaryEntryType>();

		//im address 1
		String messengerAddress = contact.getInstantMessengers().get_Item(
				InstantMessengerCategory.getImAddress1());
		if (!StringHelper.isNullOrEmpty(messengerAddress)) {
			ImAddressDictionaryEntryType imAddress = new ImAddressDictionaryEntryType();
			imAddress.setKey(ImAddressKeyType.IM_ADDRESS_1);
			imAddress.setValue(messengerAddress);
			imAddresses.addItem(imAddress);
		}

		//im address 2
		messengerAddress = contact.getInstantMessengers().get_Item(
				InstantMessengerCategory.getImAddress2());
		if (!StringHelper.isNullOrEmpty(messengerAddress)) {
			ImAddressDictionaryEntryType imAddress = new ImAddressDictionaryEntryType();
			imAddress.setKey(ImAddressKeyType.IM_ADDRESS_2);
			imAddress.setValue(messengerAddress);
			imAddresses.addItem(imAddress);
		}

		//im address 3
		messengerAddress = contact.getInstantMessengers().get_Item(
				InstantMessengerCategory.getImAddress3());
		if (!StringHelper.isNullOrEmpty(messengerAddress)) {
			ImAddressDictionaryEntryType imAddress = new ImAddressDictionaryEntryType();
			imAddress.setKey(ImAddressKeyType.IM_ADDRESS_3);
			imAddress.setValue(messengerAddress);
			imAddresses.addItem(imAddress);
		}

		//assign instant messager addresses
		if (imAddresses.size() > 0) {
			rawContact.setImAddresses(new ImAddressDictionaryType());
			rawContact.getImAddresses().getEntry().addAll(imAddresses);
		}

		// prepare physical address list
		List<PhysicalAddressDictionaryEntryType> physicalAddresses = new List<PhysicalAddressDictionaryEntryType>();

		// Only addresses whose category resolves to index 24, 25 or 26 are kept, as home, business
		// and other. Any other category hits continue and is never written.
		for (PostalAddress postalAddress : contact.getPhysicalAddresses()) {
			PhysicalAddressDictionaryEntryType physicalAddress = new PhysicalAddressDictionaryEntryType();

			PhysicalAddressIndexType index = PhysicalAddressIndexType.NONE;

			switch (propertyIndex.getIndex(postalAddress.getCategory()
					.getValue())) {
			case 24/*HOME*/:
				index = PhysicalAddressIndexType.HOME;
				physicalAddress.setKey(PhysicalAddressKeyType.HOME);
				break;
			case 25:
				index = PhysicalAddressIndexType.BUSINESS;
				physicalAddress.setKey(PhysicalAddressKeyType.BUSINESS);
				break;
			case 26:
				index = PhysicalAddressIndexType.OTHER;
				physicalAddress.setKey(PhysicalAddressKeyType.OTHER);
				break;
			default:
				continue;
			}

			physicalAddress.setStreet(postalAddress.getStreet());
			physicalAddress.setCity(postalAddress.getCity());
			physicalAddress.setCountryOrRegion(postalAddress.getCountry());
			physicalAddress.setPostalCode(postalAddress.getPostalCode());
			physicalAddress.setState(postalAddress.getStateOrProvince());

			physicalAddresses.addItem(physicalAddress);

			// The mailing flag sets the item's postal address index from the key just chosen. If
			// more than one address is flagged, the last one in iteration order wins.
			if (postalAddress.isMailingAddress()) {
				rawContact.setPostalAddressIndex(index);
			}
		}

		//assign physical addresses
		if (physicalAddresses.size() > 0) {
			rawContact.setPhysicalAddresses(new PhysicalAddressDictionaryType());

			rawContact.getPhysicalAddresses().getEntry()
					.addAll(physicalAddresses);
		}

		// prepare email list
		List<EmailAddressDictionaryEntryType> emails = new List<EmailAddressDictionaryEntryType>();

		// Emails are walked by index, and null entries or entries without a category are skipped.
		// Only the three numbered email categories, indexes 27 to 29, are sent. Each entry carries
		// just the address value, without display name or routing type.
		for (int i = 0; i < contact.getEmailAddresses().size(); i++) {
			EmailAddress item = contact.getEmailAddresses().get_Item(i);

			if (item == null) {
				continue;
			}
			if (item.getCategory() == null) {
				continue;
			}
			EmailAddressDictionaryEntryType email = new EmailAddressDictionaryEntryType();

			// email category
			switch (propertyIndex.getIndex(item.getCategory()
					.getValue())) {
			case 27/*EMAIL1*/:
				email.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
				break;
			case 28:
				email.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
				break;
			case 29:
				email.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
				break;
			default:
				continue;
			}

			email.setValue(item.getAddress());
			emails.addItem(email);
		}

		//assign emails
		if (emails.size() > 0) {
			rawContact.setEmailAddresses(new EmailAddressDictionaryType());
			rawContact.getEmailAddresses().getEntry().addAll(emails);
		}

		// prepare phone number list
		List<PhoneNumberDictionaryEntryType> phoneNumbers = new List<PhoneNumberDictionaryEntryType>();

		// A phone with no category is treated as Custom before the lookup. Numbers that are null
		// or empty are dropped after their key is chosen, so they never reach the item.
		for (PhoneNumber phoneNumber : contact.getPhoneNumbers()) {
			PhoneNumberDictionaryEntryType value = new PhoneNumberDictionaryEntryType();

			PhoneNumberCategory category = phoneNumber.getCategory();

			if (category == null) {
				category = PhoneNumberCategory.getCustom();
			}

			switch (propertyIndex.getIndex(category.getValue())) {
			case 30/*CALLBACK*/:
				value.setKey(PhoneNumberKeyType.CALLBACK);
				break;
			case 31:
				value.setKey(PhoneNumberKeyType.CAR_PHONE);
				break;
			case 32:
				value.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
				break;
			case 33:
				value.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
				break;
			case 34:
				value.setKey(PhoneNumberKeyType.OTHER_FAX);
				break;
			case 35:
				value.setKey(PhoneNumberKeyType.HOME_FAX);
				break;
			case 36:
				value.setKey(PhoneNumberKeyType.BUSINESS_FAX);
				break;
			case 37:
				value.setKey(PhoneNumberKeyType.ISDN);
				break;
			case 38:
				value.setKey(PhoneNumberKeyType.MOBILE_PHONE);
				break;
			case 39/*PAGER*/:
				value.setKey(PhoneNumberKeyType.PAGER);
				break;
			case 40:
				value.setKey(PhoneNumberKeyType.RADIO_PHONE);
				break;
			case 41:
				value.setKey(PhoneNumberKeyType.TELEX);
				break;
			case 42:
				value.setKey(PhoneNumberKeyType.TTY_TDD_PHONE);
				break;
			case 22:
				value.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
				break;
			// Home and business numbers pick their line from the preferred flag. For example a
			// HOME_PHONE_2 read by toContact comes back non-preferred and is written again as
			// HOME_PHONE_2.
			case 24/*HOME*/:
				value.setKey(phoneNumber.getPrefered() ? (PhoneNumberKeyType.HOME_PHONE)
						: (PhoneNumberKeyType.HOME_PHONE_2));
				break;
			case 25:
				value.setKey(phoneNumber.getPrefered() ? (PhoneNumberKeyType.BUSINESS_PHONE)
						: (PhoneNumberKeyType.BUSINESS_PHONE_2));
				break;
			case 26:
				value.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
				break;
			// A category outside the listed indexes leaves the entry without a key, though a
			// non-empty number is still added.
			default:
				break;
			}

			if (!(StringHelper.isNullOrEmpty(phoneNumber.getNumber()))) {
				value.setValue(phoneNumber.getNumber());
				phoneNumbers.addItem(value);
			}
		}

		//assign phone numbers
		if (phoneNumbers.size() > 0) {
			rawContact.setPhoneNumbers(new PhoneNumberDictionaryType());

			rawContact.getPhoneNumbers().getEntry().addAll(phoneNumbers);
		}

		// prepare extended properties
		List<ExtendedPropertyType> extendedProperties = new List<ExtendedPropertyType>();
		Dictionary<PropertyDescriptor, Object> values = new Dictionary<PropertyDescriptor, Object>();

		// add values from property value collection
		for (Object item : contact.getPropertyValues().getKeys()) {
			// convert key

			PropertyDescriptor key = TypeHelper.tryCast(item,
					PropertyDescriptor.class);
			// Keys that are not PropertyDescriptor instances are ignored, since only descriptors
			// can be turned into EWS extended properties.
			if (key != null) {
				values.addItem(key, contact.getPropertyValues().get_Item(key));
			}
		}

		// determine the value
		String accountValue = contact.getAccount() == null ? "" : contact
				.getAccount();
		// Known string fields are always emitted and substitute an empty string for null. A
		// Contact with no account still sends an account property whose value is empty.
		values.addItem(KnownPropertyList.ACCOUNT, accountValue);

		// determine the value
		String prefixValue = contact.getPrefix() == null ? "" : contact
				.getPrefix();
		values.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX,
				prefixValue);

		// address convert and assign
		PostalAddress address = contact.getPhysicalAddresses().getHomeAddress();

		// Each address contributes its country code, street text and post office box only if that
		// address exists. These are the values toContact's cases 0 to 8 read back.
		if (address != null) {
			// determine the value
			String countryCode = address.getCountryCode() == null ? ""
					: address.getCountryCode();
			values.addItem(KnownPropertyList.HOME_ADDRESS_COUNTRY_CODE,
					countryCode);
			// determine the value
			String streetAddress = address.getAddress() == null ? "" : address
					.getAddress();
			values.addItem(KnownPropertyList.HOME_ADDRESS, streetAddress);
			// determine the value
			String postOfficeBox = address.getPostOfficeBox() == null ? ""
					: address.getPostOfficeBox();
			values.addItem(KnownPropertyList.HOME_ADDRESS_POST_OFFICE_BOX,
					postOfficeBox);
		}

		address = contact.getPhysicalAddresses().getWorkAddress();

		if (address != null) {
			// determine the value
			String countryCode = address.getCountryCode() == null ? ""
					: address.getCountryCode();
			values.addItem(KnownPropertyList.WORK_ADDRESS_COUNTRY_CODE,
					countryCode);
			// determine the value
			String streetAddress = address.getAddress() == null ? "" : address
					.getAddress();
			values.addItem(KnownPropertyList.WORK_ADDRESS, streetAddress);
			// determine the value
			String postOfficeBox = address.getPostOfficeBox() == null ? ""
					: address.getPostOfficeBox();
			values.addItem(KnownPropertyList.WORK_ADDRESS_POST_OFFICE_BOX,
					postOfficeBox);
		}

		address = contact.getPhysicalAddresses().getOtherAddress();

		if (address != null) {
			// determine the value
			String countryCode = address.getCountryCode() == null ? ""
					: address.getCountryCode();
			values.addItem(KnownPropertyList.OTHER_ADDRESS_COUNTRY_CODE,
					countryCode);
			// determine the value
			String streetAddress = address.getAddress() == null ? "" : address
					.getAddress();
			values.addItem(KnownPropertyList.OTHER_ADDRESS, streetAddress);
			// determine the value
			String postOfficeBox = address.getPostOfficeBox() == null ? ""
					: address.getPostOfficeBox();
			values.addItem(KnownPropertyList.OTHER_ADDRESS_POST_OFFICE_BOX,
					postOfficeBox);
		}

		// Gender is always sent, boxed as an Integer, even when it holds its default value.
		values.addItem(KnownPropertyList.GENDER,
				IntHelper.box(contact.getGender()));

		// determine the value
		String language = contact.getLanguage() == null ? "" : contact
				.getLanguage();
		values.addItem(KnownPropertyList.LANGUAGE, language);

		// determine the value
		String ftpSite = contact.getUrls().getFtp() == null ? "" : contact
				.getUrls().getFtp();
		values.addItem(KnownPropertyList.FTP_SITE, ftpSite);

		// determine the value
		String personalHomePage = contact.getUrls().getHomePage() == null ? ""
				: contact.getUrls().getHomePage();
		values.addItem(KnownPropertyList.PERSONAL_HOME_PAGE,
				personalHomePage);

		// determine the value
		String organizationalIdNumber = contact.getOrganizationalIdNumber() == null ? ""
				: contact.getOrganizationalIdNumber();
		values.addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER,
				organizationalIdNumber);

		// determine the value
		String computerNetworkName = contact.getComputerNetworkName() == null ? ""
				: contact.getComputerNetworkName();
		values.addItem(KnownPropertyList.COMPUTER_NETWORK_NAME,
				computerNetworkName);

		// determine the value
		String freeBusyLocation = contact.getFreeBusyLocation() == null ? ""
				: contact.getFreeBusyLocation();
		values.addItem(KnownPropertyList.FREE_BUSY_LOCATION,
				freeBusyLocation);

		// process values
		for (PropertyDescriptor key : values.getKeys()) {
			extendedProperties.addItem(EwsClient.toExtendedProperty(key,
					values.get_Item(key)));
		}

		//assign extended properties
		if (extendedProperties.size() > 0) {
			for (ExtendedPropertyType property : extendedProperties) {
				rawContact.getExtendedProperty().add(property);
			}
		}

		return rawContact;
	}

	/**
	 * Builds an EWS contact item from a MapiContact. Each MAPI property set is optional and
	 * skipped when null, so only the parts the source actually has are written.
	 * MapiMessageFactory.assignItemProperties runs last, after every contact-specific field is in
	 * place.
	 */
	private ContactItemType convertContact(MapiContact mapiContact) {
		// initialize contact item object
		ContactItemType rawContact = new ContactItemType();

		rawContact.setSubject(mapiContact.getSubject());

		// add name info
		if (mapiContact.getNameInfo() != null) {
			rawContact.setDisplayName(mapiContact.getNameInfo().getDisplayName());
			rawContact.setGeneration(mapiContact.getNameInfo().getGeneration());
			rawContact.setGivenName(mapiContact.getNameInfo().getGivenName());
			rawContact.setInitials(mapiContact.getNameInfo().getInitials());
			rawContact.setMiddleName(mapiContact.getNameInfo().getMiddleName());
			rawContact.setNickname(mapiContact.getNameInfo().getNickname());
			rawContact.setSurname(mapiContact.getNameInfo().getSurname());
			// The MAPI file-under text becomes FileAs, but no file-as mapping is set on this path.
			rawContact.setFileAs(mapiContact.getNameInfo().getFileUnder());
		}

		// add personal info
		if (mapiContact.getPersonalInfo() != null) {
			rawContact.setBusinessHomePage(mapiContact.getPersonalInfo()
					.getBusinessHomePage());
			// The single MAPI instant messaging address becomes IM_ADDRESS_1, and only when it is
			// non-empty.
			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo()
					.getInstantMessagingAddress())) {
				rawContact.setImAddresses(new ImAddressDictionaryEntryType[1]); // init collection
				ImAddressDictionaryEntryType entry = new ImAddressDictionaryEntryType();
				entry.setKey(ImAddressKeyType.IM_ADDRESS_1);
				entry.setValue(mapiContact.getPersonalInfo()
						.getInstantMessagingAddress());
				rawContact.getImAddresses().add(entry);
			}
			// MAPI notes are always sent as a plain text body, whatever their original format.
			if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getNotes())) {
				rawContact.setBody(new BodyType());
				rawContact.getBody().setBodyType1(BodyTypeType.TEXT);
				rawContact.getBody().setValue(mapiContact.getPersonalInfo().getNotes());
			}
			rawContact.setSpouseName(mapiContact.getPersonalInfo()
					.getSpouseName());
		}

		// add professional info
		if (mapiContact.getProfessionalInfo() != null) {
			rawContact.setAssistantName(mapiContact.getProfessionalInfo()
					.getAssistant());
			rawContact.setCompanyName(mapiContact.getProfessionalInfo()
					.getCompanyName());
			rawContact.setDepartment(mapiContact.getProfessionalInfo()
					.getDepartmentName());
			rawContact.setManager(mapiContact.getProfessionalInfo()
					.getManagerName());
			rawContact.setOfficeLocation(mapiContact.getProfessionalInfo()
					.getOfficeLocation());
			rawContact.setProfession(mapiContact.getProfessionalInfo()
					.getProfession());
			rawContact.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
		}

		// add events
		if (mapiContact.getEvents() != null) {
			// MinValue means unset here as well. Clone hands the converter a copy of the stored
			// date.
			if (DateTime.op_Inequality(mapiContact.getEvents().getBirthdayTime(),
					DateTime.MinValue)) {
				rawContact.setBirthday(DateTimeConverter
						.fromDateTime(mapiContact.getEvents().getBirthdayTime().Clone()));
			}
			if (DateTime.op_Inequality(mapiContact.getEvents().getWeddingAnniversaryTime(),
					DateTime.MinValue)) {
				rawContact.setWeddingAnniversary(DateTimeConverter
						.fromDateTime(mapiContact.getEvents().getWeddingAnniversaryTime()
								.Clone()));
			}
		}

		// convert physical addresses
		if (mapiContact.getPhysicalAddresses() != null) {
			// Home, work and other addresses are converted in that fixed order, each only if
			// present. Only street, city, country, postal code and state are copied.
			List<PhysicalAddressDictionaryEntryType> addresses = new List<PhysicalAddressDictionaryEntryType>();

			if (mapiContact.getPhysicalAddresses().getHomeAddress() != null) {
				PhysicalAddressDictionaryEntryType address = new PhysicalAddressDictionaryEntryType();
				address.setKey(PhysicalAddressKeyType.HOME);
				address.setStreet(mapiContact.getPhysicalAddresses()
						.getHomeAddress().getStreet());
				address.setCity(mapiContact.getPhysicalAddresses()
						.getHomeAddress().getCity());
				address.setCountryOrRegion(mapiContact.getPhysicalAddresses()
						.getHomeAddress().getCountry());
				address.setPostalCode(mapiContact.getPhysicalAddresses()
						.getHomeAddress().getPostalCode());
				address.setState(mapiContact.getPhysicalAddresses()
						.getHomeAddress().getStateOrProvince());
				addresses.addItem(address);
			}

			if (mapiContact.getPhysicalAddresses().getWorkAddress() != null) {
				PhysicalAddressDictionaryEntryType address = new PhysicalAddressDictionaryEntryType();
				address.setKey(PhysicalAddressKeyType.BUSINESS);
				address.setStreet(mapiContact.getPhysicalAddresses()
						.getWorkAddress().getStreet());
				address.setCity(mapiContact.getPhysicalAddresses()
						.getWorkAddress().getCity());
				address.setCountryOrRegion(mapiContact.getPhysicalAddresses()
						.getWorkAddress().getCountry());
				address.setPostalCode(mapiContact.getPhysicalAddresses()
						.getWorkAddress().getPostalCode());
				address.setState(mapiContact.getPhysicalAddresses()
						.getWorkAddress().getStateOrProvince());
				addresses.addItem(address);
			}

			if (mapiContact.getPhysicalAddresses().getOtherAddress() != null) {
				PhysicalAddressDictionaryEntryType address = new PhysicalAddressDictionaryEntryType();
				address.setKey(PhysicalAddressKeyType.OTHER);
				address.setStreet(mapiContact.getPhysicalAddresses()
						.getOtherAddress().getStreet());
				address.setCity(mapiContact.getPhysicalAddresses()
						.getOtherAddress().getCity());
				address.setCountryOrRegion(mapiContact.getPhysicalAddresses()
						.getOtherAddress().getCountry());
				address.setPostalCode(mapiContact.getPhysicalAddresses()
						.getOtherAddress().getPostalCode());
				address.setState(mapiContact.getPhysicalAddresses()
						.getOtherAddress().getStateOrProvince());
				addresses.addItem(address);
			}

			rawContact.setPhysicalAddresses(new PhysicalAddressDictionaryEntryType[addresses
					.size()]);

			for (int i = 0; i < addresses.size(); i++) {
				rawContact.getPhysicalAddresses().add(addresses.get_Item(i));
			}
		}

		// convert electronic addresses
		if (mapiContact.getElectronicAddresses() != null) {
			// Each of the three MAPI email slots is copied when both the slot and its address are
			// non-null. Only the address value is carried, without display name or routing type.
			List<EmailAddressDictionaryEntryType> emails = new List<EmailAddressDictionaryEntryType>();

			if ((mapiContact.getElectronicAddresses().getEmail1() != null)
					&& (mapiContact.getElectronicAddresses().getEmail1()
							.getEmailAddress() != null)) {
				EmailAddressDictionaryEntryType email = new EmailAddressDictionaryEntryType();

				email.setKey(EmailAddressKeyType.EMAIL_ADDRESS_1);
				email.setValue(mapiContact.getElectronicAddresses().getEmail1()
						.getEmailAddress());
				emails.addItem(email);
			}

			if ((mapiContact.getElectronicAddresses().getEmail2() != null)
					&& (mapiContact.getElectronicAddresses().getEmail2()
							.getEmailAddress() != null)) {
				EmailAddressDictionaryEntryType email = new EmailAddressDictionaryEntryType();

				email.setKey(EmailAddressKeyType.EMAIL_ADDRESS_2);
				email.setValue(mapiContact.getElectronicAddresses().getEmail2()
						.getEmailAddress());
				emails.addItem(email);
			}

			if ((mapiContact.getElectronicAddresses().getEmail3() != null)
					&& (mapiContact.getElectronicAddresses().getEmail3()
							.getEmailAddress() != null)) {
				EmailAddressDictionaryEntryType email = new EmailAddressDictionaryEntryType();

				email.setKey(EmailAddressKeyType.EMAIL_ADDRESS_3);
				email.setValue(mapiContact.getElectronicAddresses().getEmail3()
						.getEmailAddress());
				emails.addItem(email);
			}

			rawContact.setEmailAddresses(new EmailAddressDictionaryEntryType[emails
					.size()]);
			for (int i = 0; i < emails.size(); i++) {
				rawContact.getEmailAddresses().add(emails.get_Item(i));
			}
		}

		// convert telephones
		if ((mapiContact.getTelephones() != null)
				|| (mapiContact.getElectronicAddresses() != null)) {
			List<PhoneNumberDictionaryEntryType> telephones = new List<PhoneNumberDictionaryEntryType>();

			if ((mapiContact.getElectronicAddresses() != null)
					&& (mapiContact.getElectronicAddresses().getBusinessFax() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getElectronicAddresses()
							.getBusinessFax().getFaxNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.BUSINESS_FAX);
				telephone.setValue(mapiContact.getElectronicAddresses()
						.getBusinessFax().getFaxNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getElectronicAddresses() != null)
					&& (mapiContact.getElectronicAddresses().getHomeFax() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getElectronicAddresses()
							.getHomeFax().getFaxNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.HOME_FAX);
				telephone.setValue(mapiContact.getElectronicAddresses()
						.getHomeFax().getFaxNumber());
				telephones.addItem(telephone);
			}

			// The MAPI primary fax is sent as OTHER_FAX, matching the reverse mapping in
			// toMapiContact.
			if ((mapiContact.getElectronicAddresses() != null)
					&& (mapiContact.getElectronicAddresses().getPrimaryFax() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getElectronicAddresses()
							.getPrimaryFax().getFaxNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.OTHER_FAX);
				telephone.setValue(mapiContact.getElectronicAddresses()
						.getPrimaryFax().getFaxNumber());
				telephones.addItem(telephone);
			}

			// Each telephone field is added only when non-empty, under its own fixed key, so the
			// order of the entries follows the order of these checks.
			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getAssistantTelephoneNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.ASSISTANT_PHONE);
				telephone.setValue(mapiContact.getTelephones()
						.getAssistantTelephoneNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getBusiness2TelephoneNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.BUSINESS_PHONE_2);
				telephone.setValue(mapiContact.getTelephones()
						.getBusiness2TelephoneNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getBusinessTelephoneNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.BUSINESS_PHONE);
				telephone.setValue(mapiContact.getTelephones()
						.getBusinessTelephoneNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getCallbackTelephoneNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.CALLBACK);
				telephone.setValue(mapiContact.getTelephones()
						.getCallbackTelephoneNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getCarTelephoneNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.CAR_PHONE);
				telephone.setValue(mapiContact.getTelephones()
						.getCarTelephoneNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getCompanyMainTelephoneNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.COMPANY_MAIN_PHONE);
				telephone.setValue(mapiContact.getTelephones()
						.getCompanyMainTelephoneNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getHome2TelephoneNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.HOME_PHONE_2);
				telephone.setValue(mapiContact.getTelephones()
						.getHome2TelephoneNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getHomeTelephoneNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.HOME_PHONE);
				telephone.setValue(mapiContact.getTelephones()
						.getHomeTelephoneNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getIsdnNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.ISDN);
				telephone.setValue(mapiContact.getTelephones().getIsdnNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getMobileTelephoneNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.MOBILE_PHONE);
				telephone.setValue(mapiContact.getTelephones()
						.getMobileTelephoneNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getOtherTelephoneNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.OTHER_TELEPHONE);
				telephone.setValue(mapiContact.getTelephones()
						.getOtherTelephoneNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getPagerTelephoneNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.PAGER);
				telephone.setValue(mapiContact.getTelephones()
						.getPagerTelephoneNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getPrimaryTelephoneNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.PRIMARY_PHONE);
				telephone.setValue(mapiContact.getTelephones()
						.getPrimaryTelephoneNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getRadioTelephoneNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.RADIO_PHONE);
				telephone.setValue(mapiContact.getTelephones()
						.getRadioTelephoneNumber());
				telephones.addItem(telephone);
			}

			if ((mapiContact.getTelephones() != null)
					&& !StringHelper.isNullOrEmpty(mapiContact.getTelephones()
							.getTelexNumber())) {
				PhoneNumberDictionaryEntryType telephone = new PhoneNumberDictionaryEntryType();

				telephone.setKey(PhoneNumberKeyType.TELEX);
				telephone.setValue(mapiContact.getTelephones().getTelexNumber());
				telephones.addItem(telephone);
			}

			rawContact.setPhoneNumbers(new PhoneNumberDictionaryEntryType[telephones
					.size()]);
			for (int i = 0; i < telephones.size(); i++) {
				rawContact.getPhoneNumbers().add(telephones.get_Item(i));
			}
		}

		// assign properties
		MapiMessageFactory.assignItemProperties(mapiContact, null, rawContact,
				null);

		return rawContact;
	}

	@Override
	MapiContact getMapiContact() {
		// An EWS source is turned into a new MapiContact on every call, and the result is not
		// kept.
		return (itemType == 1) ? toMapiContact(itemType2) : super
				.getMapiContact();
	}

	@Override
	final MapiMessage getMapiMessage() {
		// An EWS source is written straight into a MapiMessage property table by fillTable,
		// without passing through toMapiContact. Other sources convert the superclass contact with
		// toMapiMessage.
		if (itemType == 1) {
			return fillTable();
		}
		return super.getMapiContact().toMapiMessage();
	}

	/**
	 * Creates a MapiMessage from the EWS item and then sets contact properties on it directly.
	 * Addresses and phones are written per dictionary key, and later entries with the same key
	 * overwrite earlier ones. Scalar fields are written only when non-null, so absent values
	 * create no empty properties.
	 */
	private MapiMessage fillTable() {
		MapiMessage mapiContact = MapiMessageFactory.createMessage(itemType2);

		if ((itemType2.getPhysicalAddresses() != null)
				&& (itemType2.getPhysicalAddresses().getEntry() != null)) {
			for (PhysicalAddressDictionaryEntryType entry : itemType2
					.getPhysicalAddresses().getEntry()) {
				// Home and other addresses use KnownPropertyList entries. The business address is
				// written through MapiPropertyWriter.setStringProperty with numeric property tags
				// instead. Keys without a branch are ignored.
				switch (entry.getKey()) {
				case HOME:

					mapiContact.setProperty(
							KnownPropertyList.HOME_ADDRESS_CITY,
							entry.getCity());

					mapiContact
							.setProperty(
									KnownPropertyList.HOME_ADDRESS_COUNTRY,
									entry.getCountryOrRegion());

					mapiContact
							.setProperty(
									KnownPropertyList.HOME_ADDRESS_POSTAL_CODE,
									entry.getPostalCode());

					mapiContact
							.setProperty(
									KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE,
									entry.getState());

					mapiContact
							.setProperty(
									KnownPropertyList.HOME_ADDRESS_STREET,
									entry.getStreet());
					break;

				case BUSINESS:

					MapiPropertyWriter.setStringProperty(975634463L, entry.getCity(),
							mapiContact);

					MapiPropertyWriter.setStringProperty(975568927L,
							entry.getCountryOrRegion(), mapiContact);

					MapiPropertyWriter.setStringProperty(975831071L, entry.getPostalCode(),
							mapiContact);

					MapiPropertyWriter.setStringProperty(975699999L, entry.getState(),
							mapiContact);

					MapiPropertyWriter.setStringProperty(975765535L, entry.getStreet(),
							mapiContact);
					break;

				case OTHER:

					mapiContact.setProperty(
							KnownPropertyList.OTHER_ADDRESS_CITY,
							entry.getCity());

					mapiContact.setProperty(
							KnownPropertyList.OTHER_ADDRESS_COUNTRY,
							entry.getCountryOrRegion());

					mapiContact
							.setProperty(
									KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE,
									entry.getPostalCode());

					mapiContact
							.setProperty(
									KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE,
									entry.getState());

					mapiContact
							.setProperty(
									KnownPropertyList.OTHER_ADDRESS_STREET,
									entry.getStreet());
					break;
				}
			}
		}

		if ((itemType2.getPhoneNumbers() != null)
				&& (itemType2.getPhoneNumbers().getEntry() != null)) {
			for (PhoneNumberDictionaryEntryType entry : itemType2
					.getPhoneNumbers().getEntry()) {
				// Each EWS phone key is stored in its matching MAPI telephone property. OTHER_FAX
				// goes to the primary fax number, and keys without a branch are ignored.
				switch (entry.getKey()) {
				case BUSINESS_PHONE:

					mapiContact
							.setProperty(
									KnownPropertyList.BUSINESS_TELEPHONE_NUMBER,
									entry.getValue());
					break;

				case BUSINESS_FAX:

					mapiContact.setProperty(
							KnownPropertyList.BUSINESS_FAX_NUMBER,
							entry.getValue());
					break;

				case BUSINESS_PHONE_2:

					mapiContact
							.setProperty(
									KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER,
									entry.getValue());
					break;

				case CALLBACK:

					mapiContact
							.setProperty(
									KnownPropertyList.CALLBACK_TELEPHONE_NUMBER,
									entry.getValue());
					break;

				case CAR_PHONE:

					mapiContact.setProperty(
							KnownPropertyList.CAR_TELEPHONE_NUMBER,
							entry.getValue());
					break;

				case COMPANY_MAIN_PHONE:

					mapiContact
							.setProperty(
									KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER,
									entry.getValue());
					break;

				case HOME_PHONE_2:

					mapiContact
							.setProperty(
									KnownPropertyList.HOME_2_TELEPHONE_NUMBER,
									entry.getValue());
					break;

				case HOME_PHONE:

					mapiContact
							.setProperty(
									KnownPropertyList.HOME_TELEPHONE_NUMBER,
									entry.getValue());
					break;

				case HOME_FAX:

					mapiContact.setProperty(
							KnownPropertyList.HOME_FAX_NUMBER,
							entry.getValue());
					break;

				case ISDN:

					mapiContact.setProperty(
							KnownPropertyList.ISDN_NUMBER,
							entry.getValue());
					break;

				case PRIMARY_PHONE:

					mapiContact
							.setProperty(
									KnownPropertyList.PRIMARY_TELEPHONE_NUMBER,
									entry.getValue());
					break;

				case OTHER_FAX:

					mapiContact.setProperty(
							KnownPropertyList.PRIMARY_FAX_NUMBER,
							entry.getValue());
					break;

				case OTHER_TELEPHONE:

					mapiContact
							.setProperty(
									KnownPropertyList.OTHER_TELEPHONE_NUMBER,
									entry.getValue());
					break;

				case PAGER:

					mapiContact.setProperty(
							KnownPropertyList.PAGER_TELEPHONE_NUMBER,
							entry.getValue());
					break;

				case RADIO_PHONE:

					mapiContact.setProperty(
							KnownPropertyList.RADIO_TELEPHONE_NUMBER,
							entry.getValue());
					break;

				case TELEX:

					mapiContact.setProperty(
							KnownPropertyList.TELEX_NUMBER,
							entry.getValue());
					break;

				case TTY_TDD_PHONE:

					mapiContact
							.setProperty(
									KnownPropertyList.TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER,
									entry.getValue());
					break;

				case ASSISTANT_PHONE:

					mapiContact
							.setProperty(
									KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER,
									entry.getValue());
					break;

				case MOBILE_PHONE:

					mapiContact
							.setProperty(
									KnownPropertyList.MOBILE_TELEPHONE_NUMBER,
									entry.getValue());
					break;
				}
			}
		}

		if (itemType2.getBusinessHomePage() != null) {
			mapiContact.setProperty(
					KnownPropertyList.BUSINESS_HOME_PAGE,
					itemType2.getBusinessHomePage());
		}

		if (itemType2.getAssistantName() != null) {
			mapiContact.setProperty(KnownPropertyList.ASSISTANT,
					itemType2.getAssistantName());
		}

		// The birthday is stored twice, once as converted and once converted to local time. The
		// wedding anniversary below follows the same pattern.
		if (itemType2.getBirthday() != null) {
			mapiContact.setProperty(KnownPropertyList.BIRTHDAY,
					DateTimeConverter.toDateTime(itemType2.getBirthday()));
			mapiContact.setProperty(KnownPropertyList.BIRTHDAY_LOCAL,
					DateTimeConverter.toDateTime(itemType2.getBirthday())
							.toLocalTime());
		}

		if (itemType2.getCompanyName() != null) {
			mapiContact.setProperty(KnownPropertyList.COMPANY_NAME,
					itemType2.getCompanyName());
		}

		if (itemType2.getDepartment() != null) {
			mapiContact.setProperty(KnownPropertyList.DEPARTMENT_NAME,
					itemType2.getDepartment());
		}

		if (itemType2.getGeneration() != null) {
			mapiContact.setProperty(KnownPropertyList.GENERATION,
					itemType2.getGeneration());
		}

		if (itemType2.getGivenName() != null) {
			mapiContact.setProperty(KnownPropertyList.GIVEN_NAME,
					itemType2.getGivenName());
		}

		if (itemType2.getInitials() != null) {
			mapiContact.setProperty(KnownPropertyList.INITIALS,
					itemType2.getInitials());
		}

		if (itemType2.getJobTitle() != null) {
			mapiContact.setProperty(KnownPropertyList.TAG_TITLE,
					itemType2.getJobTitle());
		}

		if (itemType2.getManager() != null) {
			mapiContact.setProperty(KnownPropertyList.MANAGER_NAME,
					itemType2.getManager());
		}

		if (itemType2.getMiddleName() != null) {
			mapiContact.setProperty(KnownPropertyList.MIDDLE_NAME,
					itemType2.getMiddleName());
		}

		if (itemType2.getNickname() != null) {
			mapiContact.setProperty(KnownPropertyList.NICKNAME,
					itemType2.getNickname());
		}

		if (itemType2.getOfficeLocation() != null) {
			mapiContact.setProperty(KnownPropertyList.OFFICE_LOCATION,
					itemType2.getOfficeLocation());
		}

		if (itemType2.getPostalAddressIndex() != null) {
			mapiContact.setProperty(KnownPropertyList.POSTAL_ADDRESS_ID, Integer.valueOf(0));
		}

		if (itemType2.getProfession() != null) {
			mapiContact.setProperty(KnownPropertyList.PROFESSION,
					itemType2.getProfession());
		}

		if (itemType2.getSpouseName() != null) {
			mapiContact.setProperty(KnownPropertyList.SPOUSE_NAME,
					itemType2.getSpouseName());
		}

		if (itemType2.getSurname() != null) {
			mapiContact.setProperty(KnownPropertyList.SURNAME,
					itemType2.getSurname());
		}

		if (itemType2.getWeddingAnniversary() != null) {
			mapiContact.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY,
					DateTimeConverter.toDateTime(itemType2.getWeddingAnniversary()));
			mapiContact.setProperty(
					KnownPropertyList.WEDDING_ANNIVERSARY_LOCAL,
					DateTimeConverter.toDateTime(itemType2.getWeddingAnniversary())
							.toLocalTime());
		}

		if (itemType2.getDisplayName() != null) {
			mapiContact.setProperty(KnownPropertyList.DISPLAY_NAME,
					itemType2.getDisplayName());
		}

		// The title inside the complete name becomes the display name prefix. Both levels are
		// null-checked because the complete name is optional.
		if ((itemType2.getCompleteName() != null)
				&& (itemType2.getCompleteName().getTitle() != null)) {
			mapiContact.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX,
					itemType2.getCompleteName().getTitle());
		}

		return mapiContact;
	}

	/**
	 * Builds a full MapiContact from an EWS item. Unlike convertContact, every property set is
	 * created and attached even when the item has no data for it. Attachments are handled in two
	 * passes over the same list, photo first and then the remaining attachments. Message-level
	 * properties, the object URI and the item id are applied at the end.
	 */
	private MapiContact toMapiContact(ContactItemType item) {
		MapiContact mapiContact = new MapiContact();

		// assign file as
		long fileUnderId = 0;
		if (item.getFileAsMapping() != null) {
			switch (item.getFileAsMapping()) {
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
				fileUnderId = 4294967293L;
				break;

			case COMPANY:
				fileUnderId = 14870L;
				break;

			case FIRST_NAME:
				fileUnderId = 14870L;
				break;

			case LAST_FIRST_MIDDLE_SUFFIX:
				fileUnderId = 14870L;
				break;

			case DISPLAY_NAME:
				fileUnderId = 12289L;
				break;

			// EMPTY and NONE both become 4294967295 here, so the two cannot be told apart after
			// this conversion.
			case EMPTY:
			case NONE:
				// none
				fileUnderId = 4294967295L;
				break;
			default:
				throw new ArgumentOutOfRangeException();
			}
		}

		//add name info
		MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
		nameInfo.setNickname(item.getNickname());
		nameInfo.setGeneration(item.getGeneration());
		nameInfo.setSurname(item.getSurname());
		nameInfo.setMiddleName(item.getMiddleName());
		nameInfo.setGivenName(item.getGivenName());
		nameInfo.setInitials(item.getInitials());
		nameInfo.setDisplayName(item.getDisplayName());
		nameInfo.setFileUnder(item.getFileAs());
		nameInfo.setFileUnderID(fileUnderId);
		mapiContact.setNameInfo(nameInfo);

		// create telephones property set
		MapiContactTelephonePropertySet telephoneInfo = new MapiContactTelephonePropertySet();
		if (item.getPhoneNumbers() != null) {
			for (PhoneNumberDictionaryEntryType phone : item.getPhoneNumbers()
					.getEntry()) {
				// Each phone key fills its own slot in the telephone set. A repeated key
				// overwrites the earlier value, and fax keys fall through here to be handled in
				// the fax pass below.
				switch (phone.getKey()) {
				case ASSISTANT_PHONE:

					telephoneInfo.setAssistantTelephoneNumber(phone.getValue());
					break;

				case BUSINESS_PHONE:

					telephoneInfo.setBusinessTelephoneNumber(phone.getValue());
					break;

				case BUSINESS_PHONE_2:

					telephoneInfo.setBusiness2TelephoneNumber(phone.getValue());
					break;

				case CALLBACK:

					telephoneInfo.setCallbackTelephoneNumber(phone.getValue());
					break;

				case CAR_PHONE:

					telephoneInfo.setCarTelephoneNumber(phone.getValue());
					break;

				case COMPANY_MAIN_PHONE:

					telephoneInfo.setCompanyMainTelephoneNumber(phone
							.getValue());
					break;

				case HOME_PHONE:

					telephoneInfo.setHomeTelephoneNumber(phone.getValue());
					break;

				case HOME_PHONE_2:

					telephoneInfo.setHome2TelephoneNumber(phone.getValue());
					break;

				case ISDN:

					telephoneInfo.setIsdnNumber(phone.getValue());
					break;

				case MOBILE_PHONE:

					telephoneInfo.setMobileTelephoneNumber(phone.getValue());
					break;

				case OTHER_TELEPHONE:

					telephoneInfo.setOtherTelephoneNumber(phone.getValue());
					break;

				case PAGER:

					telephoneInfo.setPagerTelephoneNumber(phone.getValue());
					break;

				case PRIMARY_PHONE:

					telephoneInfo.setPrimaryTelephoneNumber(phone.getValue());
					break;

				case RADIO_PHONE:

					telephoneInfo.setRadioTelephoneNumber(phone.getValue());
					break;

				case TELEX:

					telephoneInfo.setTelexNumber(phone.getValue());
					break;

				case TTY_TDD_PHONE:

					telephoneInfo.setTtyTddPhoneNumber(phone.getValue());
					break;
				}
			}
		}
		mapiContact.setTelephones(telephoneInfo);

		// add professional info
		MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
		professionalInfo.setCompanyName(item.getCompanyName());
		professionalInfo.setDepartmentName(item.getDepartment());
		professionalInfo.setOfficeLocation(item.getOfficeLocation());
		professionalInfo.setTitle(item.getJobTitle());
		professionalInfo.setManagerName(item.getManager());
		professionalInfo.setAssistant(item.getAssistantName());
		professionalInfo.setProfession(item.getProfession());
		mapiContact.setProfessionalInfo(professionalInfo);

		// add electronic address info
		MapiContactElectronicAddressPropertySet electronicAddresses = new MapiContactElectronicAddressPropertySet();
		if (item.getEmailAddresses() != null) {
			for (EmailAddressDictionaryEntryType address : item
					.getEmailAddresses().getEntry()) {
				MapiContactElectronicAddress electronicAddress = new MapiContactElectronicAddress();

				// A null value counts as empty, and whitespace-only values count as blank. A blank
				// entry keeps an empty electronic address carrying only the display name and
				// routing type.
				if (!"".equals(StringHelper.trim(((address.getValue() == null) ? ("")
						: (address.getValue()))))) {
					electronicAddress = StringHelper.startsWith(address.getValue(),
							XorStringDecoder.decode(new byte[] {}), (short) 3) ? (new MapiContactElectronicAddress(
							address.getName(), (address.getRoutingType() == null) ? XorStringDecoder
									.decode(new byte[] {}) : (address.getRoutingType()),
							StringHelper.remove(address.getValue(), 0, 5)))
							: (new MapiContactElectronicAddress(
									address.getName(), address.getRoutingType(),
									address.getValue()));

					electronicAddress = new MapiContactElectronicAddress(
							address.getName(), address.getRoutingType(),
							address.getValue());
				} else {
					electronicAddress.setDisplayName(address.getName());
					electronicAddress.setAddressType(address.getRoutingType());
				}

				// Only the three numbered email keys are accepted. Any other key throws
				// ArgumentOutOfRangeException and aborts the conversion.
				switch (address.getKey()) {
				case EMAIL_ADDRESS_1:

					electronicAddresses.setEmail1(electronicAddress);
					break;

				case EMAIL_ADDRESS_2:

					electronicAddresses.setEmail2(electronicAddress);
					break;

				case EMAIL_ADDRESS_3:

					electronicAddresses.setEmail3(electronicAddress);
					break;

				default:
					throw new ArgumentOutOfRangeException();
				}
			}
		}
		// Fax numbers come from the same phone dictionary. Each fax key creates a fresh electronic
		// address, so a repeated key replaces the earlier one.
		if (item.getPhoneNumbers() != null) {
			for (PhoneNumberDictionaryEntryType fax : item.getPhoneNumbers()
					.getEntry()) {
				switch (fax.getKey()) {
				case BUSINESS_FAX:

					electronicAddresses
							.setBusinessFax(new MapiContactElectronicAddress());
					electronicAddresses.getBusinessFax().setFaxNumber(
							fax.getValue());
					break;

				case HOME_FAX:

					electronicAddresses
							.setHomeFax(new MapiContactElectronicAddress());
					electronicAddresses.getHomeFax()
							.setFaxNumber(fax.getValue());
					break;

				case OTHER_FAX:

					electronicAddresses
							.setPrimaryFax(new MapiContactElectronicAddress());
					electronicAddresses.getPrimaryFax().setFaxNumber(
							fax.getValue());
					break;
				}
			}
		}
		mapiContact.setElectronicAddresses(electronicAddresses);

		// create physical addresses set
		MapiContactPhysicalAddressPropertySet physicalAddresses = new MapiContactPhysicalAddressPropertySet();
		if (item.getPhysicalAddresses() != null) {
			for (PhysicalAddressDictionaryEntryType address : item
					.getPhysicalAddresses().getEntry()) {
				// Each address key fills the matching slot through toPhysicalAddress. An unknown
				// key throws, as it does in toContact.
				switch (address.getKey()) {
				case BUSINESS:

					physicalAddresses.setWorkAddress(toPhysicalAddress(address));
					break;

				case HOME:

					physicalAddresses.setHomeAddress(toPhysicalAddress(address));
					break;

				case OTHER:

					physicalAddresses.setOtherAddress(toPhysicalAddress(address));
					break;

				default:
					throw new ArgumentOutOfRangeException();
				}
			}
		}

		// assign mailing address
		if (item.getPostalAddressIndex() != null) {
			// The mailing flag is set only after the address loop, so it lands on the address
			// object just stored for that key. NONE has no branch and leaves every address
			// unflagged.
			switch (item.getPostalAddressIndex()) {
			case BUSINESS:

				physicalAddresses.getWorkAddress().setMailingAddress(true);
				break;

			case HOME:

				physicalAddresses.getHomeAddress().setMailingAddress(true);
				break;

			case OTHER:

				physicalAddresses.getOtherAddress().setMailingAddress(true);
				break;
			}
		}
		mapiContact.setPhysicalAddresses(physicalAddresses);

		// add events
		MapiContactEventPropertySet events = new MapiContactEventPropertySet();
		if (item.getBirthday() != null) {
			events.setBirthdayTime(DateTimeConverter.toDateTime(item.getBirthday()));
		}
		if (item.getWeddingAnniversary() != null) {
			events.setWeddingAnniversaryTime(DateTimeConverter
					.toDateTime(item.getWeddingAnniversary()));
		}
		mapiContact.setEvents(events);

		// create personal info property set
		MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
		personalInfo.setSpouseName(item.getSpouseName());
		personalInfo.setAccount(item.getAlias());

		// Notes and body type are taken only when a body exists. Body types other than TEXT and
		// HTML leave the personal info body type unchanged.
		if (item.getBody() != null) {
			switch (item.getBody().getBodyType()) {
			case TEXT:

				// plain
				personalInfo.setBodyType(0);
				break;

			case HTML:

				// html
				personalInfo.setBodyType(1);
				break;
			}

			personalInfo.setNotes(item.getBody().getValue());
		}

		// Only the first IM entry, whatever its key, becomes the single MAPI instant messaging
		// address. The value is null when there are none.
		personalInfo
				.setInstantMessagingAddress(((item.getImAddresses() != null) && (item
						.getImAddresses().getEntry().size() > 0)) ? (((ImAddressDictionaryEntryType) item
						.getImAddresses().getEntry().get(0))
						.getValue()) : (null));
		personalInfo.setBusinessHomePage(item.getBusinessHomePage());
		mapiContact.setPersonalInfo(personalInfo);

		//set photo
		if (item.getAttachments() != null) {
			// As in toContact, only file attachments flagged as the contact photo are used. With
			// several flagged, the last one becomes the photo.
			for (AttachmentType attachment : item.getAttachments()
					.getItemAttachmentOrFileAttachment()) {
				FileAttachmentType fileAttachment = TypeHelper.tryCast(
						attachment, FileAttachmentType.class);

				if (fileAttachment == null) {
					continue;
				}

				if ((fileAttachment.isIsContactPhoto() == null)
						|| !fileAttachment.isIsContactPhoto()) {
					continue;
				}

				byte[] content = fileAttachment.getContent();
				if (content == null) {
					content = new byte[0];
				}

				String contentType = fileAttachment.getContentType();
				if (contentType == null) {
					contentType = MediaTypeNames.parseName(fileAttachment
							.getName());
				}

				mapiContact.setPhoto(new MapiContactPhoto(content,
						MapiContactPhoto.parseFormat(contentType)));

				mapiContact.getPhoto().getId()
						.setValue(((fileAttachment.getAttachmentId() != null) ? (fileAttachment
								.getAttachmentId().getId())
								: (StringHelper.EMPTY)));

			}
		}

		//set attachments
		if (item.getAttachments() != null) {
			for (AttachmentType attachment : item.getAttachments()
					.getItemAttachmentOrFileAttachment()) {
				FileAttachmentType fileAttachment = TypeHelper.tryCast(
						attachment, FileAttachmentType.class);

				// Photos were consumed above, so only unflagged file attachments are added here. A
				// missing id becomes the empty string and missing content becomes zero bytes.
				if (fileAttachment != null) {
					// the contact photo is handled above and is skipped here
					if ((fileAttachment.isIsContactPhoto() == null)
							|| !fileAttachment.isIsContactPhoto()) {

						byte[] content = fileAttachment.getContent();
						if (content == null) {
							content = new byte[0];
						}

						// The last constructor argument is the total number of attachments on the
						// item, the same value for every attachment added.
						mapiContact
								.getAttachments()
								.addMapiAttachment(
										new MapiAttachment(
												((fileAttachment
														.getAttachmentId() != null) ? (fileAttachment
														.getAttachmentId().getId())
														: (StringHelper.EMPTY)),
												fileAttachment.getName(),
												content,
												fileAttachment.getContentType(),
												item.getAttachments()
														.getItemAttachmentOrFileAttachment()
														.size()));

					}
				} else if (TypeHelper.isInstance(
						attachment, ItemAttachmentType.class)) {
					// An item attachment is stored with its decoded MIME content, or zero bytes
					// when there is none. It takes no content type argument.
					ItemAttachmentType attachItem = (ItemAttachmentType) attachment;

					byte[] itemContent = new byte[0];
					if ((attachItem.getItem() != null)
							&& (attachItem.getItem().getMimeContent() != null)
							&& (attachItem.getItem().getMimeContent()
									.getValue() != null)) {
						itemContent = Base64Util
								.fromBase64String(attachItem.getItem()
										.getMimeContent().getValue());
					}

					mapiContact.getAttachments().addMapiAttachment(
									new MapiAttachment(
											((attachItem.getAttachmentId() != null) ? (attachItem
													.getAttachmentId().getId())
													: (StringHelper.EMPTY)),
											attachItem.getName(),
											itemContent,
											item.getAttachments()
													.getItemAttachmentOrFileAttachment()
													.size()));
				} else {
					throw new InvalidOperationException(
							"Unknown attachment type.");
				}
			}
		}
		//assign MapiMessageItem members
		mapiContact.setsIMapiMessageItemMembers(MapiContact.messageClass,
				(item.getBody() != null) ? (item.getBody().getValue()) : ((String) null), item.getSubject());


		// Runs after the contact-specific sets are attached, so whatever
		// MapiMessageFactory.assignMessageProperties sets is applied on top of them.
		MapiMessageFactory.assignMessageProperties(item, mapiContact);

		// add object uri
		String objectUri = EwsClient.toObjectUri(item.getItemId());
		// The object URI property is set only when EwsClient can derive one from the item id.
		if (objectUri != null) {
			mapiContact.setProperty(KnownPropertyList.OBJECT_URI, objectUri);
		}

		//assign MapiContactItem members
		mapiContact.setItemId((item.getItemId() != null) ? (item
				.getItemId().getId()) : (null));

		return mapiContact;
	}

	//initialize physical address object
	private MapiContactPhysicalAddress toPhysicalAddress(
			PhysicalAddressDictionaryEntryType address) {
		// Copies only the five address fields. The key and the mailing flag are handled by the
		// caller.
		MapiContactPhysicalAddress physicalAddress = new MapiContactPhysicalAddress();

		physicalAddress.setCity(address.getCity());
		physicalAddress.setCountry(address.getCountryOrRegion());
		physicalAddress.setPostalCode(address.getPostalCode());
		physicalAddress.setStateOrProvince(address.getState());
		physicalAddress.setStreet(address.getStreet());

		return physicalAddress;
	}

	@Override
	VCardPropertyCollection getVCard() {
		// An EWS source goes through toContact first and then into vCard properties, so its vCard
		// reflects exactly what toContact maps.
		return (itemType == 1) ? toVCardProperties(toContact(itemType2)) : super
				.getVCard();
	}

	@Override
	Stream getStream() {
		// The stream is the vCard form of the Contact built by toContact, following the same path
		// as getVCard.
		return (itemType == 1) ? toVCardStream(toContact(itemType2)) : super
				.getStream();
	}

	// lookup table: the position of a name is the case number used in the switches above
	private static final ContactSchema propertyIndex = new ContactSchema(
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}), "Birthday", XorStringDecoder.decode(new byte[] {}), "Child",
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}), "Home", XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}), "Email1", XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}), "Callback", XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}), "", XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), "Pager",
			XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}));
}
