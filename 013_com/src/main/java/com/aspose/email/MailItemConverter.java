/*
 * Converts one contact between several forms: a Contact entity, flat property records, a
 * MapiContact, a vCard property list or stream, a JSON reader, a lookup record, an encoder's node
 * tree, and a raw property tree with its data buffer. Each constructor stores its source in its
 * own field and sets the index tag. The extractors switch on that tag, returning the stored object
 * when it already has the requested form and otherwise calling a conversion helper. Helpers branch
 * on integer ids from the shared static propertyIds map, and record conversion resolves MAPI tags
 * through the static entries table. readContact sets rootItem and context2, which toPostalAddress
 * then reads, so they must run in that order.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.xml.ContactEncoder;
import com.aspose.email.internal.xml.ValueReader;
import com.aspose.email.internal.io.StringSource;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.lang.Environment;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.ah.StoreTarget;
import com.aspose.email.internal.ah.VCardWriter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.internal.xml.FolderNode;
import com.aspose.email.internal.xml.NodeAttribute;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.internal.core.BufferHelper;
import com.aspose.email.internal.b.IntegerFormatter;
import com.aspose.email.internal.b.ListLabelFormatter;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Every constructor except the no-argument one sets index explicitly. The no-argument one leaves
 * index at 0 and contact null, so toContact then returns null and the other extractors pass null
 * into their tag-0 helpers.
 */
class MailItemConverter
{
	public MailItemConverter()
	{
	}

	// Instance Constructor
	public MailItemConverter(Iterable<PropertyRecord3> items, int variant)
	{
		if ( items == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// Tag 2 makes toContact, toStream and toVCard rebuild a Contact through convertProperties,
		// while toMapiContact takes the separate record-to-MAPI path through
		// toMapiContactFromProperties.
		this.index = 2;
		this.items = items;
	}

	public MailItemConverter(JsonReader reader)
	{
		if ( reader == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// Tag 8 is served only by toContact, through convertReader. toMapiContact, toStream and
		// toVCard reach their default branch and throw, and getMessage throws
		// NotImplementedException.
		this.index = 8;
		this.localeSettings = reader;
	}

	public MailItemConverter(com.aspose.email.Contact instance)
	{
		if ( instance == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// Tag 0 keeps the Contact itself, so toContact hands back this same instance rather than a
		// converted one, and the other extractors convert from it.
		this.index = 0;
		this.contact = instance;
	}

	public MailItemConverter(Stream stream)
	{
		if ( stream == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// The stream is parsed into a vCard property list at once with default load options, so
		// load failures surface in the constructor. The result then shares tag 4 with the list
		// constructor below.
		this.index = 4;
		this.mapiProperties = VCardFile.load(stream, new VCardLoadOptions());
	}

	public MailItemConverter(ContactPropertyList properties)
	{
		if ( properties == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// With tag 4, toVCard returns this list unchanged, toMapiContact wraps it in a
		// MapiContact, and toContact and toStream convert it through convertVCard.
		this.index = 4;
		this.mapiProperties = properties;
	}

	// Instance Constructor
	public MailItemConverter(MapiContact instance)
	{
		if ( instance == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// With tag 3, toMapiContact returns the instance itself, toVCard builds a property list
		// from it with buildContact, and toStream serializes it directly without going through
		// Contact.
		this.index = 3;
		this.mapiContact = instance;
	}

	// Instance Constructor
	public MailItemConverter(LookupContext context)
	{
		if ( context == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// Tag 6 reads flat fields from the lookup record: readSimpleContact builds a Contact from
		// it and fromContactRecord builds a MapiContact.
		this.index = 6;
		this.context = context;
	}

	public MailItemConverter(MapiProperties first, byte[] imageData, SignedPayload second)
	{
		// No argument is checked here; buildMessage instead returns null when the property tree or
		// the data buffer is null. Tag 7 is accepted only by toMapiContact and getMessage, and
		// every other extractor throws for it.
		this.index = 7;
		this.data = imageData;
		this.contactEntry = first;
		this.storeInfo = second;
	}

	// Instance extractor
	com.aspose.email.Contact toContact()
	{
		// Dispatches on the tag set by the constructor. Tag 1 throws NotImplementedException, and
		// tag 7 and unknown tags fall to the out-of-range exception that reports the tag value.
		switch ( this.index )
		{
			case 0:
				return this.contact;

			case 1:
				throw new NotImplementedException();

			case 2:
				return this.convertProperties(this.items);

			case 3:
				return this.convertMapiContact(this.mapiContact);

			case 4:
				return this.convertVCard(this.mapiProperties);

			case 5:
				return this.readContact(this.encoder);

			case 6:
				return this.readSimpleContact(this.context);

			case 8:
				return this.convertReader(this.localeSettings);

			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.index);
			}
		}

	}

	// Instance extractor
	MapiContact toMapiContact()
	{
		// Tag 5 first reads a Contact from the encoder and converts that, so its MAPI result
		// passes through the Contact model. Tag 8 falls to the default branch here.
		switch ( this.index )
		{
			case 0:
				return this.convertToMapiContact(this.contact);

			case 1:
				throw new NotImplementedException();

			case 2:
				return this.toMapiContactFromProperties(this.items);

			case 3:
				return this.mapiContact;

			case 4:
				return this.wrapMapiContact(this.mapiProperties);

			case 5:
				return this.convertToMapiContact(this.readContact(this.encoder));

			case 6:
				return this.fromContactRecord(this.context);

			case 7:
				// The cast requires the item returned by toMapiMessageItem to be a MapiContact.
				// buildMessage may return null, in which case there is no message to take the item
				// from.
				return (MapiContact)this.buildMessage().toMapiMessageItem();

			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.index);
			}
		}

	}

	// Instance extractor
	MapiMessage getMessage()
	{
		// Only tag 7 carries the raw property tree needed to assemble a MapiMessage; every other
		// tag throws NotImplementedException. The returned message can be null, as buildMessage
		// explains.
		switch ( this.index )
		{
			case 7:
				return this.buildMessage();

			default:
			{
				throw new NotImplementedException();
			}
		}

	}

	/**
	 * Assembles a contact MapiMessage from the child nodes of contactEntry, decoding each child's
	 * value out of the shared data buffer. Children are matched by name through propertyIds. Names
	 * with no case in the switch are ignored, and a later child overwrites what an earlier child
	 * wrote to the same target.
	 */
	private MapiMessage buildMessage()
	{
		// Every child decodes its value from data, so without either the tree or the buffer there
		// is nothing to read, and null is returned instead of an empty message.
		if (this.contactEntry == null || this.data == null)
		{
			return null;
		}

		// The root node's name must equal a fixed decoded string. Any other root yields null, so
		// callers of getMessage and of the tag-7 branch must be ready for a null result.
		if (ByteStringHelper.decode((new byte[]{})).equals(this.contactEntry.getName()) == false)
		{
			return null;
		}

		// The context and message class are set before the loop, and no child case writes
		// MESSAGE_CLASS, so the class stays the one fixed here whatever the children contain.
		MapiMessage message = new MapiMessage(1);
		message.setContext(this.storeInfo);
		message.setProperty(KnownPropertyList.MESSAGE_CLASS, ByteStringHelper.decode((new byte[]{})));

		for (MapiProperties property : this.contactEntry.getChildren())
		{
			switch (propertyIds.lookup(property.getName()))
			{
				case 0:
				{
					// Categories are set only when the node yields at least one name; a null or
					// empty array leaves the message's categories untouched.
					String[] categories = property.getRecipientNames(this.data);

					if (categories != null && categories.length > 0)
					{
						message.setCategories(categories);
					}
					break;
				}
				case 4:
				{
					// Dates from parseDateValue are cloned before storing, so the message holds
					// its own DateTime value. Birthday and anniversary are written without the
					// MinValue test applied to the modification time further down.
					message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, property.parseDateValue(this.data).Clone());
					break;
				}
				case 5:
				{
					message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 8:
				{
					message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, property.decodeText(this.data));
					break;
				}
				case 9:
				{
					message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, property.decodeText(this.data));
					break;
				}
				case 10:
				{
					message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 14:
				{
					message.setProperty(KnownPropertyList.BIRTHDAY, property.parseDateValue(this.data).Clone());
					break;
				}
				case 15:
				{
					// Five fields have no named descriptor here and are written by raw tag through
					// PropertyWriter.setStringProperty, with the decoded text as value.
					PropertyWriter.setStringProperty(975634463L, property.decodeText(this.data), message);
					break;
				}
				case 16:
				{
					message.setProperty(KnownPropertyList.COMPANY_NAME, property.decodeText(this.data));
					break;
				}
				case 18:
				{
					message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 19:
				{
					PropertyWriter.setStringProperty(975568927L, property.decodeText(this.data), message);
					break;
				}
				case 20:
				{
					message.setProperty(KnownPropertyList.DEPARTMENT_NAME, property.decodeText(this.data));
					break;
				}
				case 21:
				{
					message.setProperty(KnownPropertyList.OFFICE_LOCATION, property.decodeText(this.data));
					break;
				}
				case 22:
				{
					PropertyWriter.setStringProperty(975699999L, property.decodeText(this.data), message);
					break;
				}
				case 23:
				{
					PropertyWriter.setStringProperty(975765535L, property.decodeText(this.data), message);
					break;
				}
				case 24:
				{
					message.setProperty(KnownPropertyList.TITLE, property.decodeText(this.data));
					break;
				}
				case 25:
				{
					PropertyWriter.setStringProperty(975831071L, property.decodeText(this.data), message);
					break;
				}
				case 29:
				{
					// The display name also becomes the subject, so both properties hold the same
					// text for contacts built this way.
					String name = property.decodeText(this.data);
					message.setProperty(KnownPropertyList.DISPLAY_NAME, name);
					message.setProperty(KnownPropertyList.TAG_SUBJECT, name);
					break;
				}
				case 30:
				case 31:
				case 32:
				{
					// The three email slots share one parser; setEmailProperties looks the child's
					// name up again to choose slot 1, 2 or 3, so the child name rather than its
					// position decides the slot.
					this.setEmailProperties(property.getName(), property.decodeText(this.data), message);
					break;
				}
				case 33:
				{
					message.setProperty(KnownPropertyList.GIVEN_NAME, property.decodeText(this.data));
					break;
				}
				case 34:
				{
					message.setProperty(KnownPropertyList.SURNAME, property.decodeText(this.data));
					break;
				}
				case 35:
				{
					// A date equal to DateTime.MinValue is read as no value and leaves
					// LAST_MODIFICATION_TIME unset, so an unparsable or empty date child does not
					// overwrite it.
					DateTime date = property.parseDateValue(this.data).Clone();

					if (DateTime.op_Inequality(date, DateTime.MinValue))
					{
						message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, date.Clone());
					}
					break;
				}
				case 36:
				{
					// The note text becomes the message body, passed to setBodyContent with the
					// fixed format code 1.
					message.setBodyContent(property.decodeText(this.data), 1);
					break;
				}
				case 41:
				{
					message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, property.decodeText(this.data));
					break;
				}
				case 42:
				{
					message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, property.decodeText(this.data));
					break;
				}
				case 43:
				{
					message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, property.decodeText(this.data));
					break;
				}
				case 44:
				{
					message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, property.decodeText(this.data));
					break;
				}
				case 45:
				{
					message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, property.decodeText(this.data));
					break;
				}
				case 61:
				{
					message.setProperty(KnownPropertyList.HOME_FAX_NUMBER, property.decodeText(this.data));
					break;
				}
				case 62:
				{
					message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 63:
				{
					message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 66:
				{
					message.setProperty(KnownPropertyList.MIDDLE_NAME, property.decodeText(this.data));
					break;
				}
				case 67:
				{
					message.setProperty(KnownPropertyList.NICKNAME, property.decodeText(this.data));
					break;
				}
				case 68:
				{
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, property.decodeText(this.data));
					break;
				}
				case 69:
				{
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, property.decodeText(this.data));
					break;
				}
				case 71:
				{
					message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 72:
				{
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, property.decodeText(this.data));
					break;
				}
				case 73:
				{
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, property.decodeText(this.data));
					break;
				}
				case 74:
				{
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, property.decodeText(this.data));
					break;
				}
				case 75:
				{
					message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 76:
				{
					message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 78:
				{
					message.setProperty(KnownPropertyList.SPOUSE_NAME, property.decodeText(this.data));
					break;
				}
				case 79:
				{
					message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, property.decodeText(this.data));
					break;
				}
				case 84:
				{
					message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, property.decodeText(this.data));
					break;
				}
				case 358:
				{
					// CONTACT_ENTRYIDS is multi-valued, so the single decoded entry id is encoded
					// to bytes and wrapped in a one-element list before being set.
					IGenericList list = new List<>();
					list.addItem(ByteStringConverter.encode(property.decodeText(this.data)));
					message.setProperty(new MapiProperty(KnownPropertyList.CONTACT_ENTRYIDS, list));
					break;
				}
				case 359:
				{
					byte[] temp = property.decodeBytes(this.data);
					// The picture bytes become a new attachment whose number is the current
					// attachment count; the first picture gets 0, and a second picture child would
					// get 1.
					MapiAttachment attachment = new MapiAttachment(ByteStringHelper.decode(new byte[]{}), temp, message.getAttachments().size(), 1, false, message.storage);
					attachment.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L, 1L));
					// The stored value is the attachment's property count at this point plus 4;
					// with one property already set it stores 5, so setting more properties before
					// this line changes the result.
					attachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attachment.getPropertyCount() + 4));
					message.getAttachments().addMapiAttachment(attachment);
					break;
				}
			}
		}

		return message;
	}

	/**
	 * Parses one email child value and writes it into the slot chosen by rctyp: ids 30, 31 and 32
	 * pick the email 1, 2 and 3 descriptors. The value is placed into a fixed format template and
	 * tokenised with ValueReader; a usable token may carry a type, a label and an address, which
	 * become the four slot properties.
	 */
	private void setEmailProperties(String rctyp, String name, MapiMessage message)
	{
		PidLidPropertyDescriptor addrType = null;
		PidLidPropertyDescriptor displayName = null;
		PidLidPropertyDescriptor emailAddress = null;
		PidLidPropertyDescriptor original = null;

		// For any other id the four descriptors stay null; buildMessage calls here only from its
		// 30, 31 and 32 branch.
		switch (propertyIds.lookup(rctyp))
		{
			case 30:
			{
				emailAddress = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
				displayName = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
				addrType = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
				original = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
				break;
			}
			case 31:
			{
				emailAddress = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
				displayName = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
				addrType = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
				original = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
				break;
			}
			case 32:
			{
				emailAddress = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
				displayName = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
				addrType = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
				original = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
				break;
			}
		}

		// name is the {0} argument of a decoded format template, so the reader parses the value
		// together with whatever text that template places around it.
		String rawText = StringHelper.format(ByteStringHelper.decode((new byte[]{})), new Object[] { name });
		ValueReader tmp = ValueReader.create(new StringSource(rawText));

		while (tmp.hasMore())
		{
			// Only tokens of kind 1 with a positive size are parsed for a type, label and address;
			// other tokens are passed over.
			if (tmp.getKind() != 1)
			{
				continue;
			}

			if (tmp.getSize() <= 0)
			{
				continue;
			}

			String type = null;
			String label = null;
			String address = null;

			// The three optional parts are tested in a fixed order, type first, then label, then
			// address, each by its own decoded marker.
			if (tmp.isNext(ByteStringHelper.decode((new byte[]{}))))
			{
				switch (propertyIds.lookup(tmp.readValue()))
				{
					// A type whose id is 85 maps to a fixed decoded type; any other value gives
					// the empty string, which is non-null and so still counts as a type present
					// below.
					case 85:
					{
						type = ByteStringHelper.decode((new byte[]{}));
						break;
					}
					default:
					{
						type = "";
						break;
					}
				}
			}

			if (tmp.isNext(ByteStringHelper.decode((new byte[]{}))))
			{
				label = tmp.readValue();
			}

			if (tmp.isNext(ByteStringHelper.decode((new byte[]{}))))
			{
				address = tmp.readValue();
			}

			// Without an address nothing is written for this token, even when a type or label was
			// read.
			if (address == null)
			{
				continue;
			}

			message.setProperty(emailAddress, address);
			// When no label was found the address doubles as the display name: an address a@b with
			// no label stores a@b in both properties.
			message.setProperty(displayName, label == null ? address : label);

			// Address type and original entry id are written only when a type marker was present;
			// the entry id bytes are built from the address, the display name as chosen above, and
			// the type.
			if (type != null)
			{
				message.setProperty(addrType, type);
				message.setProperty(original, PropertyWriter.buildMessageBytes(address, label == null ? address : label, type));
			}
		}
	}

	// Instance extractor
	Stream toStream()
	{
		// Most tags first obtain a Contact and pass it to toVCardStream. Tag 3 serializes the
		// MapiContact directly, and tags 7 and 8 fall to the out-of-range exception.
		switch ( this.index )
		{
			case 0:
				return this.toVCardStream(this.contact);

			case 1:
				throw new NotImplementedException();
			case 2:
				return this.toVCardStream(this.convertProperties(this.items));
			case 3:
				return this.serializeContact(this.mapiContact);
			case 4:
				return this.toVCardStream(this.convertVCard(this.mapiProperties));
			case 5:
				return this.toVCardStream(this.readContact(this.encoder));
			case 6:
				return this.toVCardStream(this.readSimpleContact(this.context));
			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.index);
			}
		}

	}

	// Instance extractor
	ContactPropertyList toVCard()
	{
		// Tag 4 returns the stored list itself, so changes made to the result show up in this
		// converter's list. Tag 3 goes through buildContact; the remaining tags build a Contact
		// first and pass it to buildVCardProperties.
		switch ( this.index )
		{
			case 0:
				return this.buildVCardProperties(this.contact);

			case 1:
				throw new NotImplementedException();

			case 2:
				return this.buildVCardProperties(this.convertProperties(this.items));

			case 3:
				return this.buildContact(this.mapiContact);

			case 4:
				return this.mapiProperties;

			case 5:
				return this.buildVCardProperties(this.readContact(this.encoder));

			case 6:
				return this.buildVCardProperties(this.readSimpleContact(this.context));

			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.index);
			}
		}

	}

	/**
	 * Tag recording which source constructor ran; the extractors switch on it to pick the field
	 * holding the data. The constructors set 0, 2, 3, 4, 6, 7 or 8.
	 */
	protected int index;
	/**
	 * Property records read for tag 2.
	 */
	protected Iterable<PropertyRecord3> items;
	/**
	 * Reader for tag 8, consumed by convertReader.
	 */
	protected JsonReader localeSettings;
	protected Contact contact;
	protected MapiContact mapiContact;
	/**
	 * vCard property list for tag 4, filled either by loading the stream or by the list
	 * constructor.
	 */
	protected ContactPropertyList mapiProperties;
	/**
	 * Encoder read by readContact for tag 5.
	 */
	protected ContactEncoder encoder;
	protected LookupContext context;
	/**
	 * Property tree and the byte buffer its nodes decode their values from. Both are set only by
	 * the tag-7 constructor and must be non-null for buildMessage to produce a message.
	 */
	protected MapiProperties contactEntry = null;
	protected byte[] data = null;
	/**
	 * Context passed to the MapiMessage that buildMessage creates.
	 */
	private SignedPayload storeInfo;
	/**
	 * Shared static map from names and category strings to the integer ids that every switch in
	 * this class branches on. Callers prepare keys differently before lookup: convertProperties
	 * upper-cases, readContact lower-cases, toPostalAddress and buildProperties normalise, and
	 * buildMessage, toVCard(Contact) and toMapiContact pass values unchanged.
	 */
	private static final FieldMap propertyIds;


	/**
	 * Builds a {@link Contact} entity from a list of vCard properties
	 * 
	 * @param contactEntries - contact properties
	 * @return		contact entity
	 */
	protected final Contact convertProperties(ContactPropertyList contactEntries) {
		
		// Each vCard entry is dispatched on its upper-cased name; names with no case are skipped.
		// Repeated single-valued entries overwrite earlier ones, while URLs, events, associated
		// persons, messengers, addresses, emails and phones are appended to their lists.
		Contact contact = new Contact();

		for (ContactPropertyEntry contactEntry : contactEntries) {
			
			// Declared outside the switch because several branches assign them.
			String[] ftt;
			DateTime dataDate;
			CustomerEvent event;

			int currentCase = propertyIds.get(StringHelper.toUpperInvariant(contactEntry.getName()));
			
			switch (currentCase) {
				case 128:
					contact.setDisplayName( contactEntry.getDecodedValue() );
					break;
				case 129:
					// The structured name is split on semicolons into surname, given name, middle
					// name, prefix and suffix. Missing trailing parts leave those fields
					// untouched: Doe;John;Q;Dr.;Jr. fills all five, while Doe;John sets only
					// surname and given name.
					String[] nParts = ContactPropertyEntry.splitSemicolons( contactEntry.getDecodedValue() );
					if (nParts.length > 0) {
						contact.setSurname( nParts[0] );
					}
					if (nParts.length > 1) {
						contact.setGivenName( nParts[1] );
					}
					if (nParts.length > 2) {
						contact.setMiddleName( nParts[2] );
					}
					if (nParts.length > 3) {
						contact.setPrefix( nParts[3] );
					}
					if (nParts.length > 4) {
						contact.setSuffix( nParts[4] );
					}
					break;
				case 130:
					contact.setNickname( contactEntry.getDecodedValue() );
					break;
				case 131:
					contact.setFileAs( contactEntry.getDecodedValue() );
					break;
				// Six replacements run innermost first, each on the previous result, so their
				// order decides how overlapping escape sequences resolve. The first removes its
				// match, the second turns its match into the platform line separator, and the last
				// four restore '.', ',', ':' and ';'.
				case 132:
					// unescape the note text
					contact
							.setNotes( StringHelper.replace(StringHelper.replace(StringHelper.replace(
									StringHelper.replace(StringHelper.replace(StringHelper.replace(
									contactEntry.getDecodedValue(),
									ByteStringHelper.decode(new byte[]{}), StringHelper.Empty),
									ByteStringHelper.decode(new byte[]{}), Environment.getNewLine()),
									ByteStringHelper.decode(new byte[]{}), "."),
									ByteStringHelper.decode(new byte[]{}), ","),
									ByteStringHelper.decode(new byte[]{}), ":"),
									ByteStringHelper.decode(new byte[]{}), ";") );
					break;
				case 133:
				case 134:
					contact.setHobbies( contactEntry.getDecodedValue() );
					break;
				case 135:
					// The organisation value is split on semicolons: part 0 is the company and
					// part 1 the department; further parts are ignored.
					ftt = ContactPropertyEntry.splitSemicolons( contactEntry.getDecodedValue() );
					if (ftt.length > 0) {
						contact.setCompanyName( ftt[0] );
					}
					if (ftt.length > 1) {
						contact.setDepartmentName( ftt[1] );
					}
					break;
				case 136:
					contact.setJobTitle( contactEntry.getDecodedValue() );
					break;
				case 137:
				case 138:
					contact.setProfession( contactEntry.getDecodedValue() );
					break;
				case 139:
					// The photo entry is wrapped as a VCardPhoto and converted to the MAPI photo
					// type that Contact stores.
					VCardPhoto photo = new VCardPhoto( contactEntry );
					MapiContactPhoto mapiContactPhoto = MapiContactPhoto
							.fromVCardPhoto( photo );
					contact.setPhoto( mapiContactPhoto );
					break;
				case 140:
					// Gender is 2 when the value matches a fixed decoded string under comparison
					// mode 5, otherwise 1, so any other or empty value yields 1.
					contact.setGender( StringHelper.equals(
							contactEntry.getDecodedValue(),
							ByteStringHelper.decode(new byte[]{}), (short) 5) ? 2 : 1);
					break;
				case 141:
					Url url = new Url();
					url.setHref( contactEntry.getDecodedValue() );
					// URL categories are matched upper-cased: id 168 gives the home page category
					// and 167 work. Other categories leave the default, and when several match the
					// last one wins.
					Iterable<String> urlCategories = EntryValueReader
							.collectCategories( contactEntry );
					for (String category : urlCategories) {
						switch (propertyIds.get(StringHelper.toUpperInvariant(category))) {
							case 168:
								url.setCategory( UrlCategory.getHomePage() );
								break;
							case 167:
								url.setCategory( UrlCategory.getWork() );
								break;
						}
					}
					contact.getUrls().add( url );
					break;
				case 142:
					contact.setLanguage( contactEntry.getDecodedValue() );
					break;
				case 143:
					// The date is first parsed freely; on failure an exact parse with a fixed
					// decoded format is tried. The one-element array lets each parse hand back its
					// value, which is copied into dataDate after each attempt. The birthday event
					// is added even when both attempts fail, holding whatever value the parser
					// left.
					dataDate = new DateTime();
					DateTime[] dateVal = {dataDate};
					boolean shouldParse = !DateTime.tryParse( contactEntry.getDecodedValue(), dateVal );
					dateVal[0].CloneTo( dataDate );
					if (shouldParse) {
						dateVal[0] = dataDate;
						DateTime.tryParseExact( contactEntry.getDecodedValue(), ByteStringHelper.decode(new byte[]{}), null, 0, dateVal);
						dateVal[0].CloneTo( dataDate );
					}
					event = new CustomerEvent();
					event.setTime(dataDate.Clone());
					event.setCategory(EventCategory.getBirthday());
					contact.getEvents().add( event );
					break;
				case 147:
				case 146:
				case 145:
				case 144:
					// Same two-step parse as the birthday, but the event is filed as an
					// anniversary; four name ids share this branch.
					dataDate = new DateTime();
					DateTime[] anyvVaersaryDate = {dataDate};
					boolean shouldAnyvVaersaryParse = !DateTime.tryParse( contactEntry.getDecodedValue(), anyvVaersaryDate );
					anyvVaersaryDate[0].CloneTo( dataDate );
					if (shouldAnyvVaersaryParse) {
						anyvVaersaryDate[0] = dataDate;
						DateTime.tryParseExact( contactEntry.getDecodedValue(), ByteStringHelper.decode(new byte[]{}), null, 0, anyvVaersaryDate);
						anyvVaersaryDate[0].CloneTo( dataDate );
					}
					event = new CustomerEvent();
					event.setTime(dataDate.Clone());
					event.setCategory(EventCategory.getAnniversary());
					contact.getEvents().add( event );
					break;
				case 151:
				case 150:
				case 149:
				case 148:
					// Four name ids each add an assistant, and entries are not merged, so repeated
					// entries add repeated persons. The manager and spouse branches below work the
					// same way.
					AssociatedPerson assistant = new AssociatedPerson();
					assistant.setName( contactEntry.getDecodedValue() );
					assistant.setCategory( AssociatedPersonCategory
							.getAssistant() );
					contact.getAssociatedPersons().add( assistant );
					break;
				case 155:
				case 154:
				case 153:
				case 152:
					AssociatedPerson manager = new AssociatedPerson();
					manager.setName( contactEntry.getDecodedValue() );
					manager.setCategory( AssociatedPersonCategory
							.getManager() );
					contact.getAssociatedPersons().add( manager );
					break;
				case 159:
				case 158:
				case 157:
				case 156:
					AssociatedPerson spouse = new AssociatedPerson();
					spouse.setName( contactEntry.getDecodedValue() );
					spouse
							.setCategory( AssociatedPersonCategory
									.getSpouse() );
					contact.getAssociatedPersons().add( spouse );
					break;
				case 160:
					AssociatedPerson child = new AssociatedPerson();
					child.setName( contactEntry.getDecodedValue() );
					child.setCategory( AssociatedPersonCategory
							.getChild() );
					contact.getAssociatedPersons().add( child );
					break;
				case 161:
					// the value holds an embedded vCard with the assistant's name and phone
					if (contactEntry.getValueLocation() == 0) {
						// Newlines and a second decoded sequence are replaced so the embedded text
						// can be parsed as a vCard of its own, loaded from bytes in the default
						// encoding with that encoding also set as the preferred one.
						String xemail = StringHelper.replace(StringHelper.replace(contactEntry.getDecodedValue(),
								"\n", ByteStringHelper.decode(new byte[]{})),
								ByteStringHelper.decode(new byte[]{}), ";");
						MemoryStream ms = new MemoryStream(Encodings.getDefault().getBytes(xemail));
						VCardLoadOptions loadOps = new VCardLoadOptions();
						loadOps.setPreferredEncodingValue(Encodings.getDefault());
						ContactPropertyList contextList = VCardFile.load(ms, loadOps);
						// Only two named properties of the embedded card are used: one gives the
						// assistant's name, the other a phone number filed under the assistant
						// category. Other embedded properties are dropped, and entries whose value
						// location is not 0 are skipped altogether.
						if (contextList.containsName("")) {
							AssociatedPerson associatedPerson = new AssociatedPerson();
							associatedPerson.setName( contextList.getItemByName("").getDecodedValue() );
							associatedPerson.setCategory( AssociatedPersonCategory.getAssistant() );
							contact.getAssociatedPersons().add( associatedPerson );
						}
						if (contextList.containsName(ByteStringHelper.decode(new byte[]{}))) {
							PhoneNumber phone = new PhoneNumber();
							phone.setNumber( contextList.getItemByName( ByteStringHelper.decode(new byte[]{}) ).getDecodedValue() );
							phone.setCategory( PhoneNumberCategory.getAssistant() );
							contact.getPhoneNumbers().add( phone );
						}
					}
					break;
				case 163:
				case 162:
					// Messenger categories with ids 169 to 179 map onto known categories; any
					// other category becomes a custom category carrying the original text. When
					// several categories are present the last one decides.
					InstantMessengerAddress messenger = new InstantMessengerAddress();
					messenger.setAddress( contactEntry.getDecodedValue() );
					Iterable<String> messengerCategories = EntryValueReader
							.collectCategories( contactEntry );
					for (String category : messengerCategories) {
						switch (propertyIds.get(StringHelper.toUpperInvariant(category))) {
							case 169:
								messenger
										.setCategory( InstantMessengerCategory
												.getImAddress1() );
								break;
							case 170:
								messenger
										.setCategory( InstantMessengerCategory
												.getImAddress2() );
								break;
							case 171:
								messenger
										.setCategory( InstantMessengerCategory
												.getImAddress3() );
								break;
							case 172:
								messenger.setCategory( InstantMessengerCategory
										.getAIM() );
								break;
							case 173:
								messenger
										.setCategory( InstantMessengerCategory
												.getGoogleTalk() );
								break;
							case 174:
								messenger.setCategory( InstantMessengerCategory
										.getICQ() );
								break;
							case 175:
								messenger
										.setCategory( InstantMessengerCategory
												.getJabber() );
								break;
							case 176:
								messenger.setCategory( InstantMessengerCategory
										.getMSN() );
								break;
							case 177:
								messenger.setCategory( InstantMessengerCategory
										.getQQ() );
								break;
							case 178:
								messenger.setCategory( InstantMessengerCategory
										.getSkype() );
								break;
							case 179:
								messenger.setCategory( InstantMessengerCategory
										.getYahoo() );
								break;
							default:
								messenger
										.setCategory( new InstantMessengerCategory(
												InstantMessengerCategory.CUSTOM_VALUE,
												category) );
								break;
						}
					}
					contact.getInstantMessengers().add( messenger );
					break;
				case 164:
					// Parts follow the vCard address order: 0 post office box, 2 street, 3 city, 4
					// region, 5 postal code, 6 country; part 1 is never read. Example: ;;Main
					// St;Town;ST;12345;Land sets an empty box and fills street through country.
					PostalAddress address = new PostalAddress();
					String[] addressParts = ContactPropertyEntry
							.splitSemicolons( contactEntry.getDecodedValue() );
					if (addressParts.length > 0) {
						address.setPostOfficeBox( addressParts[0] );
					}
					if (addressParts.length > 2) {
						address.setStreet( addressParts[2] );
					}
					if (addressParts.length > 3) {
						address.setCity( addressParts[3] );
					}
					if (addressParts.length > 4) {
						address.setStateOrProvince( addressParts[4] );
					}
					if (addressParts.length > 5) {
						address.setPostalCode( addressParts[5] );
					}
					if (addressParts.length > 6) {
						address.setCountry( addressParts[6] );
					}
					Iterable<String> addressCategories = EntryValueReader
							.collectCategories( contactEntry );
					// Ids 168 and 167 pick home and work; id 180 marks the address preferred
					// without changing its category.
					for (String category : addressCategories) {
						switch (propertyIds.get(StringHelper.toUpperInvariant(category))) {
							case 168:
								address.setCategory( PostalAddressCategory
										.getHome() );
								break;
							case 167:
								address.setCategory( PostalAddressCategory
										.getWork() );
								break;
							case 180:
								address.setPrefered( true );
								break;
						}
					}
					contact.getPhysicalAddresses().add( address );
					break;
				case 165:
					// Every email read from a vCard is marked preferred. With no categories it is
					// filed under the plain Email category; otherwise each category is applied in
					// turn, unknown ones becoming custom, so the last category wins.
					EmailAddress emailAddress = new EmailAddress();
					emailAddress.setAddress( contactEntry.getDecodedValue() );
					emailAddress.setPrefered( true );
					Iterable<String> emailAddressCategories = EntryValueReader
							.collectCategories( contactEntry );
					// The count is read through a cast to List, so collectCategories must return
					// that type here.
					if (((List<String>) emailAddressCategories)
							.size() > 0) {
						for (String category : emailAddressCategories) {
							switch (propertyIds.get(StringHelper.toUpperInvariant(category))) {
								case 168:
									emailAddress
											.setCategory( EmailAddressCategory
													.getHome() );
									break;
								case 167:
									emailAddress
											.setCategory( EmailAddressCategory
													.getWork() );
									break;
								case 181:
									emailAddress
											.setCategory( EmailAddressCategory
													.getEmail1() );
									break;
								case 182:
									emailAddress
											.setCategory( EmailAddressCategory
													.getEmail2() );
									break;
								case 183:
									emailAddress
											.setCategory( EmailAddressCategory
													.getEmail3() );
									break;
								default:
									emailAddress
											.setCategory( new EmailAddressCategory(
													EmailAddressCategory.CUSTOM_VALUE,
													category) );
									break;
							}
						}
					}
					else {
						emailAddress.setCategory( EmailAddressCategory
								.getEmail() );
					}
					contact.getEmailAddresses().add( emailAddress );
					break;
				// Phone categories need two passes because fax combines with home or work: the
				// first pass only records the fax, home and work flags, the second assigns the
				// category. Example: categories with ids 168 and 184 set isHome and isFax, then
				// 168 is skipped because of the fax flag and 184 yields HomeFax.
				case 166:
					Iterable<String> cat;
					boolean isFax = false;
					boolean isHome = false;
					boolean isWork = false;
					PhoneNumber phoneNumber = new PhoneNumber();
					phoneNumber.setNumber( contactEntry.getDecodedValue() );
					Iterable<String> phoneNumberCategories = EntryValueReader
							.collectCategories( contactEntry );
					cat = phoneNumberCategories;
					String category;
					// first pass: find out whether this is a fax and whether it is a home or work number
					for (String currentCategory : cat) {
						// A null category is replaced by the empty string before upper-casing in
						// this pass; the second pass uses the raw values.
						category = currentCategory != null ? currentCategory : "";
						switch (propertyIds.get(StringHelper.toUpperInvariant(category))) {
							case 184:
								isFax = true;
								break;
							case 168:
								isHome = true;
								break;
							case 167:
								isWork = true;
								break;
						}
					}

					// The second pass walks a copy of the categories in their original order, and
					// later matches overwrite earlier ones, so ids 185 then 180 leave the number
					// as Primary.
					List<String> phoneNumberCategoriesList = new List<String>();
					phoneNumberCategoriesList.addRange(phoneNumberCategories);
					cat = phoneNumberCategoriesList;
					for (String currentCategory : cat) {
						switch (propertyIds.get(StringHelper.toUpperInvariant(currentCategory))) {
							case 168:
								if (!isFax) {
									phoneNumber.setCategory( PhoneNumberCategory.getHome() );
								}
								break;
							case 180:
								phoneNumber.setCategory( PhoneNumberCategory
										.getPrimary() );
								break;
							case 167:

								if (!isFax) {
									phoneNumber.setCategory( PhoneNumberCategory.getWork() );
								}
								break;
							// Ids 189 to 193 keep their own text as a custom category.
							case 193:
							case 192:
							case 191:
							case 190:
							case 189:
								phoneNumber
										.setCategory( new PhoneNumberCategory(
												PhoneNumberCategory.CUSTOM_VALUE,
												currentCategory) );
								break;
							case 184:
								if (isHome) {
									phoneNumber
											.setCategory( PhoneNumberCategory
													.getHomeFax() );
								}
								else
									if (isWork) {
										phoneNumber
												.setCategory( PhoneNumberCategory
														.getWorkFax() );
									}
									else {
										phoneNumber
												.setCategory( PhoneNumberCategory
														.getFax() );
									}
								break;
							case 185:
								phoneNumber.setCategory( PhoneNumberCategory
										.getMobile() );
								break;
							case 186:
								phoneNumber.setCategory( PhoneNumberCategory
										.getCar() );
								break;
							case 187:
								phoneNumber.setCategory( PhoneNumberCategory
										.getIsdn() );
								break;
							case 188:
								phoneNumber.setCategory( PhoneNumberCategory
										.getPager() );
								break;
						}
					}
					contact.getPhoneNumbers().add( phoneNumber );
					break;
			}
		}
		return contact;
	}

	/**
	 * Builds a {@link Contact} entity from the given reader
	 * 
	 * @param reader - reader
	 * @return		contact entity
	 */
	protected final Contact convertReader(JsonReader reader) {
		// All mapping is done by ContactMapper; its result is returned as built.
		ContactMapper mapper = new ContactMapper( reader );
		return mapper.buildContact();
	}

/**
 * Root node of the document last read by readContact; set there and kept after the call.
 */
private com.aspose.email.internal.ah.FolderNode rootItem;

/**
 * Namespace context created by readContact and reused by toPostalAddress, so toPostalAddress
 * depends on readContact having set it for the same document.
 */
private StoreTarget context2;

    /**
     * Builds a Contact from the encoder's node tree. Repeated child nodes selected by fixed names
     * give the emails, addresses, phones, URLs, events, messengers and associated persons; single
     * nodes and attributes give names, professional data, notes, photo and id. Category attributes
     * are lower-cased before lookup, and unknown values mostly become custom categories carrying
     * the original text.
     */
    protected final Contact readContact(com.aspose.email.internal.ah.ContactEncoder codec) {
        Contact result = new Contact();
        // Register the namespaces used by the lookups below.
        context2 = new StoreTarget(codec.getNameTable());
        context2.addNamespace("", NamespaceConstants.defaultNamespaceUri);
        context2.addNamespace(ResourceStringDecoder.decode(new byte[]{}), NamespaceConstants.prefixedNamespaceUri);
        rootItem = codec.getRootNode();
        // The id attribute is read up front and later combined with the root text into the contact
        // id.
        String id = getPropertyValue(rootItem,
                EmailStringConstants.textLowerJ);
        Iterable childIt = rootItem.selectNodes(EmailStringConstants.textLowerK,
                context2);

        if (childIt != null) {
            for (com.aspose.email.internal.ah.FolderNode it : (Iterable<com.aspose.email.internal.ah.FolderNode>) childIt) {
                String category = getPropertyValue(it, StringConstants5.stringC);
                EmailAddress entry
                        = new EmailAddress(getPropertyValue(it, StringConstants5.stringD),
                        getPropertyValue(it, StringConstants5.stringE));
                // An empty category attribute falls back to a decoded default before conversion to
                // the preferred flag. The category itself is always Custom, whatever the attribute
                // says.
                entry.setPrefered(com.aspose.email.internal.core.ByteStringConverter.toBoolean(StringHelper.isNullOrEmpty(category) ?
                        ResourceStringDecoder.decode(new byte[]{}) : category));
                entry.setCategory(EmailAddressCategory.getCustom());
                result.getEmailAddresses().add(entry);
            }
        }

        childIt = rootItem.selectNodes(EmailStringConstants.textLowerN,
                context2);

        if (childIt != null) {
            for (com.aspose.email.internal.ah.FolderNode it : (Iterable<com.aspose.email.internal.ah.FolderNode>) childIt) {
                PostalAddress entry = toPostalAddress(it);
                // Every address read here is marked preferred after toPostalAddress, replacing the
                // flag that method derived from the node.
                entry.setPrefered(true);
                result.getPhysicalAddresses().add(entry);
            }
        }

        childIt = rootItem.selectNodes(EmailStringConstants.textLowerL,
                context2);

        if (childIt != null) {
            for (com.aspose.email.internal.ah.FolderNode it : (Iterable<com.aspose.email.internal.ah.FolderNode>) childIt) {
                PhoneNumber entry = new PhoneNumber();
                entry.setNumber(it.getInnerText());
                // Phone categories use their own id range, 194 to 208. Id 198 also sets the
                // preferred flag, and every number is then marked preferred after the switch.
                String category = getPropertyValue(it, StringConstants5.stringB);

                if (category == null) category = StringHelper.EMPTY;

                switch (propertyIds
                        .lookup(StringHelper.toLower(category
                        ))) {
                    case 194:
                        entry.setCategory(PhoneNumberCategory.getWork());
                        break;

                    case 195:
                        entry.setCategory(PhoneNumberCategory.getMobile());
                        break;

                    case 196:
                        entry.setCategory(PhoneNumberCategory.getHome());
                        break;

                    case 197:
                        entry.setCategory(PhoneNumberCategory.getPager());
                        break;

                    case 198:
                        entry.setCategory(PhoneNumberCategory.getCustom());
                        entry.setPrefered(true);
                        break;

                    case 199:
                        entry.setCategory(PhoneNumberCategory.getIsdn());
                        break;

                    case 200:
                        entry.setCategory(PhoneNumberCategory.getCar());
                        break;

                    case 201:
                        entry.setCategory(PhoneNumberCategory.getCallback());
                        break;

                    case 202:
                        entry.setCategory(PhoneNumberCategory.getCustom());
                        break;

                    case 203:
                        entry.setCategory(PhoneNumberCategory.getAssistant());
                        break;

                    case 204:
                        entry.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;

                    case 205:
                        entry.setCategory(PhoneNumberCategory.getCompany());
                        break;

                    case 206:
                        entry.setCategory(PhoneNumberCategory.getTelex());
                        break;

                    case 207:
                        entry.setCategory(PhoneNumberCategory.getWorkFax());
                        break;

                    case 208:
                        entry.setCategory(PhoneNumberCategory.getHomeFax());
                        break;

                    default:
                        entry.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, category));
                        break;
                }

                entry.setPrefered(true);
                result.getPhoneNumbers().add(entry);
            }
        }

        childIt = rootItem.selectNodes(EmailStringConstants.textUpperT,
                context2);

        if (childIt != null) {
            for (com.aspose.email.internal.ah.FolderNode it : (Iterable<com.aspose.email.internal.ah.FolderNode>) childIt) {
                Url entry = new Url();
                entry.setHref(getPropertyValue(it, StringConstants5.stringM));
                String category = getPropertyValue(it, StringConstants5.stringB);

                if (category == null) category = StringHelper.EMPTY;

                switch (propertyIds
                        .lookup(StringHelper.toLower(category
                        ))) {
                    case 209:
                        entry.setCategory(UrlCategory.getProfile());
                        break;

                    case 210:
                        entry.setCategory(UrlCategory.getWork());
                        break;

                    case 211:
                        entry.setCategory(UrlCategory.getBlog());
                        break;

                    case 212:
                        entry.setCategory(UrlCategory.getHome());
                        break;

                    case 213:
                        entry.setCategory(UrlCategory.getHomePage());
                        break;

                    default:
                        entry.setCategory(new UrlCategory(category));
                        break;
                }

                entry.setPrefered(true);
                result.getUrls().add(entry);
            }
        }

        // Only the first matching birthday node is used; its date attribute goes through
        // DateTime.parse, which has no failure result to test, unlike the tryParse calls used
        // elsewhere.
        com.aspose.email.internal.ah.FolderNode bn = rootItem.selectSingleNode(EmailStringConstants.textUpperP, context2);

        if (bn != null) {
            CustomerEvent entry = new CustomerEvent();
            entry.setCategory(EventCategory.getBirthday());
            entry.setEventDate(DateTime.parse(getPropertyValue(bn, StringConstants5.stringL))
                    .Clone());
            result.getEvents().add(entry);
        }

        childIt = rootItem.selectNodes(EmailStringConstants.textUpperQ,
                context2);

        if (childIt != null) {
            for (com.aspose.email.internal.ah.FolderNode it : (Iterable<com.aspose.email.internal.ah.FolderNode>) childIt) {
                CustomerEvent entry = new CustomerEvent();
                com.aspose.email.internal.ah.FolderNode date = it.selectSingleNode(EmailStringConstants.textUpperB, context2);

                // Event nodes without a date child are skipped rather than added without a date.
                if (date == null) {
                    continue;
                }

                entry.setEventDate(DateTime.parse(getPropertyValue(date, StringConstants5.stringO))
                        .Clone());
                String category = getPropertyValue(it, StringConstants5.stringB);

                if (category == null) category = StringHelper.EMPTY;

                switch (propertyIds
                        .lookup(StringHelper.toLower(category
                        ))) {
                    // Only id 214 is recognised, as an anniversary; any other category becomes a
                    // new EventCategory named by the attribute text with an empty description.
                    default:
                        entry.setCategory(new EventCategory(category, StringHelper.EMPTY));
                        break;

                    case 214:
                        entry.setCategory(EventCategory.getAnniversary());
                        break;
                }

                result.getEvents().add(entry);
            }
        }

        childIt = rootItem.selectNodes(EmailStringConstants.textLowerM,
                context2);

        if (childIt != null) {
            for (com.aspose.email.internal.ah.FolderNode it : (Iterable<com.aspose.email.internal.ah.FolderNode>) childIt) {
                InstantMessengerAddress entry = new InstantMessengerAddress();
                entry.setAddress(getPropertyValue(it, StringConstants5.stringD));
                String category = getPropertyValue(it, StringConstants5.stringF);

                if (category == null) category = StringHelper.EMPTY;

                switch (propertyIds
                        .lookup(StringHelper.toLower(category
                        ))) {
                    // Messenger services use ids 215 to 222; any other service text becomes a new
                    // InstantMessengerCategory.
                    default:
                        entry.setCategory(new InstantMessengerCategory(category));
                        break;

                    case 215:
                        entry.setCategory(InstantMessengerCategory.getAIM());
                        break;

                    case 216:
                        entry.setCategory(InstantMessengerCategory.getGoogleTalk());
                        break;

                    case 217:
                        entry.setCategory(InstantMessengerCategory.getICQ());
                        break;

                    case 218:
                        entry.setCategory(InstantMessengerCategory.getJabber());
                        break;

                    case 219:
                        entry.setCategory(InstantMessengerCategory.getMSN());
                        break;

                    case 220:
                        entry.setCategory(InstantMessengerCategory.getQQ());
                        break;

                    case 221:
                        entry.setCategory(InstantMessengerCategory.getSkype());
                        break;

                    case 222:
                        entry.setCategory(InstantMessengerCategory.getYahoo());
                        break;
                }

                entry.setPrefered(true);
                result.getInstantMessengers().add(entry);
            }
        }

        childIt = rootItem.selectNodes(EmailStringConstants.textUpperS,
                context2);

        if (childIt != null) {
            for (com.aspose.email.internal.ah.FolderNode it : (Iterable<com.aspose.email.internal.ah.FolderNode>) childIt) {
                AssociatedPerson entry = new AssociatedPerson();
                entry.setName(it.getInnerText());
                String category = getPropertyValue(it, StringConstants5.stringB);

                if (category == null) category = StringHelper.EMPTY;

                // Relationship ids 223 to 238 map to the known person categories; 226 and 227
                // share domestic partner, and 234 and 235 share referred-by.
                switch (propertyIds
                        .lookup(StringHelper.toLower(category
                        ))) {
                    case 223:
                        entry.setCategory(AssociatedPersonCategory.getAssistant());
                        break;

                    case 224:
                        entry.setCategory(AssociatedPersonCategory.getBrother());
                        break;

                    case 225:
                        entry.setCategory(AssociatedPersonCategory.getChild());
                        break;

                    case 226:
                    case 227:
                        entry.setCategory(AssociatedPersonCategory.getDomesticPartner());
                        break;

                    case 228:
                        entry.setCategory(AssociatedPersonCategory.getFather());
                        break;

                    case 229:
                        entry.setCategory(AssociatedPersonCategory.getFriend());
                        break;

                    case 230:
                        entry.setCategory(AssociatedPersonCategory.getManager());
                        break;

                    case 231:
                        entry.setCategory(AssociatedPersonCategory.getMother());
                        break;

                    case 232:
                        entry.setCategory(AssociatedPersonCategory.getParent());
                        break;

                    case 233:
                        entry.setCategory(AssociatedPersonCategory.getPartner());
                        break;

                    case 234:
                    case 235:
                        entry.setCategory(AssociatedPersonCategory.getReferredBy());
                        break;

                    case 236:
                        entry.setCategory(AssociatedPersonCategory.getRelative());
                        break;

                    case 237:
                        entry.setCategory(AssociatedPersonCategory.getSister());
                        break;

                    case 238:
                        entry.setCategory(AssociatedPersonCategory.getSpouse());
                        break;

                    default:
                        entry.setCategory(new AssociatedPersonCategory(category));
                        break;
                }

                entry.setPrefered(true);
                result.getAssociatedPersons().add(entry);
            }
        }

        // The photo node path is built from a decoded format with two name arguments. A photo is
        // set only when that node has both a decoded attribute and the stringM attribute, whose
        // value becomes the photo id.
        String cr = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{EmailStringConstants.textLowerI, StringConstants5.stringN});
        com.aspose.email.internal.ah.FolderNode contactRefFolder = rootItem.findNode(cr);

        if ((contactRefFolder != null) &&
                (contactRefFolder.getAttributes() != null) &&
                (contactRefFolder.getAttributes().getNamedItem(ResourceStringDecoder.decode(new byte[]{})) != null) &&
                (contactRefFolder.getAttributes().getNamedItem(StringConstants5.stringM) != null)) {
            result.setPhoto(new ContactPhoto());
            result.getPhoto().getId().setValue(getPropertyValue(contactRefFolder, StringConstants5.stringM));
        }

        // The contact id packs the root text and the id attribute read at the start into one
        // LengthPrefixedValue string.
        String rootId = getDecodedText(rootItem, "");
        result.getId().setValue(LengthPrefixedValue.encode(new LengthPrefixedValue(rootId, id)));
        com.aspose.email.internal.ah.FolderNode nm = rootItem.selectSingleNode(EmailStringConstants.textUpperH, context2);

        // Name parts come from one child node; when it is absent the names stay unset, and a
        // missing part inside it gives an empty string.
        if (nm != null) {
            result.setPrefix(getDecodedTextInContext(nm, EmailStringConstants.textUpperL, context2));
            result.setGivenName(getDecodedTextInContext(nm, EmailStringConstants.textUpperI, context2));
            result.setSurname(getDecodedTextInContext(nm, EmailStringConstants.textUpperK, context2));
            result.setMiddleName(getDecodedTextInContext(nm, EmailStringConstants.textUpperJ, context2));
            result.setDisplayName(getDecodedTextInContext(nm, EmailStringConstants.textUpperN, context2));
            result.setSuffix(getDecodedTextInContext(nm, EmailStringConstants.textUpperM, context2));
        }

        com.aspose.email.internal.ah.FolderNode prof = rootItem.selectSingleNode(EmailStringConstants.textUpperA, context2);

        if (prof != null) {
            result.setJobTitle(getDecodedTextInContext(prof, EmailStringConstants.textUpperG, context2));
            result.setDepartmentName(getDecodedTextInContext(prof, EmailStringConstants.textUpperC, context2));
            result.setCompanyName(getDecodedTextInContext(prof, EmailStringConstants.textUpperE, context2));
            result.setProfession(getDecodedTextInContext(prof, EmailStringConstants.textUpperD, context2));
        }

        result.setNotes(getDecodedText(rootItem, EmailStringConstants.textLowerH));
        // Notes format: id 239 sets format 1, id 240 sets 0, and anything else, or a missing
        // attribute, leaves the Contact default.
        String notesFormat = getPropertyValue(rootItem, ResourceStringDecoder.decode(new byte[]{}));

        if (notesFormat != null) {
            switch (propertyIds
                    .lookup(StringHelper.toLower(notesFormat
                    ))) {
                case 239:
                    result.setNotesFormat(1);
                    break;

                case 240:
                    result.setNotesFormat(0);
                    break;
            }
        }

        return result;
    }

    /**
     * Copies the flat lookup fields onto a new Contact. The email address is always added as a
     * preferred Email1 entry, whether or not the lookup has one.
     */
    protected final Contact readSimpleContact(LookupContext cr) {
        Contact result = new Contact();
        result.setGivenName(cr.getGivenName());
        result.setSurname(cr.getSurname());
        result.setDisplayName(cr.getDisplayName());
        result.setNickname(cr.getNickname());
        // Only the work phone is copied, through the phone list's work setter.
        result.getPhoneNumbers().setWork(cr.getWorkPhone());
        result.setCompanyName(cr.getCompanyName());
        result.setDepartmentName(cr.getDepartmentName());
        result.setOfficeLocation(cr.getOfficeLocation());
        result.setJobTitle(cr.getJobTitle());
        EmailAddress addr = new EmailAddress();
        addr.setCategory(EmailAddressCategory.getEmail1());
        addr.setPrefered(true);
        addr.setAddress(cr.getEmailAddress());
        result.getEmailAddresses().add(addr);
        return result;
    }

    /**
     * Writes the Contact as an XML document into a new MemoryStream through VCardWriter with UTF-8
     * and indentation on. Element and attribute names are decoded constants and values come from
     * the contact. The writer is disposed in finally, and the stream is returned only when writing
     * completes.
     */
    protected final Stream toVCard(Contact contact)
    {
        MemoryStream stream = new MemoryStream();
        VCardWriter writer = new VCardWriter(stream, Encodings.getUTF8Encoding());
        try
        {
            writer.setFormatting(1);
            writer.writeStartDocument();
            // One root element with its namespace attributes and two nested start elements; the
            // three writeEndElement calls at the end close them in reverse order, so any added
            // start element needs its own end.
            writer.writeStartElement("", ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
            writer.writeAttributeString(ByteStringHelper.decode(new byte[] {  }), "", null, ByteStringHelper.decode(new byte[] {  }));
            writer.writeAttributeString(ByteStringHelper.decode(new byte[] {  }), "", null, ByteStringHelper.decode(new byte[] {  }));
            writer.writeAttributeString(ByteStringHelper.decode(new byte[] {  }), "", null, ByteStringHelper.decode(new byte[] {  }));
            writer.writeAttributeString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), null, ByteStringHelper.decode(new byte[] {  }));
            writer.writeAttributeString(ByteStringHelper.decode(new byte[] {  }), "", null, ByteStringHelper.decode(new byte[] {  }));
            writer.writeAttributeString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), null, ByteStringHelper.decode(new byte[] {  }));
            writer.writeAttributeString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), null, ByteStringHelper.decode(new byte[] {  }));
            writer.startElement(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
            writer.startElement(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getDisplayName());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getGivenName());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getMiddleName());
            writer.writeElementString("", ByteStringHelper.decode(new byte[] {  }), contact.getSurname());
            writer.writeElementString("", ByteStringHelper.decode(new byte[] {  }), contact.getDisplayName());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getFileAs());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getNotes());
            
            // Map the MAPI "file as" property tag to the output's file-as type code.
            int fileAsType = 0;
            // Example: a mapping of 32817 falls in the last-but-one group and writes 1, and 32823
            // writes 2; an unlisted mapping keeps 0.
            switch ((int)contact.getFileAsMapping())
            {
                case 14870:
                    fileAsType = 3;
                    break;
                case 32823:
                    fileAsType = 2;
                    break;
                case 32792:
                case 32818:
                case 32819:
                    fileAsType = 5;
                    break;
                case 32791:
                case 32816:
                case 32817:
                    fileAsType = 1;
                    break;
                case 32793:
                case 32820:
                case 32821:
                    fileAsType = 4;
                    break;
            }
            // The file-as type is written as a number even when it stays 0.
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), NumberFormatter.format(fileAsType));
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getInitials());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getNickname());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getPrefix());
            
            if (contact.getPhysicalAddresses() != null)
            {
                // preference marks the mailing address: 1 home, 2 work, 3 other. Each later match
                // overwrites the earlier one, so when home and other are both mailing addresses, 3
                // is written; 0 means none and nothing is written.
                int preference = 0;
                PostalAddress homeAddress = contact.getPhysicalAddresses().getHomeAddress();
                if (homeAddress != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), homeAddress.getStreet());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), homeAddress.getPostOfficeBox());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), homeAddress.getCity());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), homeAddress.getStateOrProvince());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), homeAddress.getPostalCode());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), homeAddress.getCountry());
                    if (homeAddress.isMailingAddress())
                    {
                        preference = 1;
                    }
                }

                PostalAddress workAddress = contact.getPhysicalAddresses().getWorkAddress();
                if (workAddress != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), workAddress.getStreet());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), workAddress.getPostOfficeBox());
                    writer.writeElementString("", ByteStringHelper.decode(new byte[] {  }), workAddress.getCity());
                    writer.writeElementString("", ByteStringHelper.decode(new byte[] {  }), workAddress.getStateOrProvince());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), workAddress.getPostalCode());
                    writer.writeElementString("", ByteStringHelper.decode(new byte[] {  }), workAddress.getCountry());
                    if (workAddress.isMailingAddress())
                    {
                        preference = 2;
                    }
                }

                PostalAddress otherAddress = contact.getPhysicalAddresses().getOtherAddress();
                if (otherAddress != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), otherAddress.getStreet());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), otherAddress.getPostOfficeBox());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), otherAddress.getCity());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), otherAddress.getStateOrProvince());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), otherAddress.getPostalCode());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), otherAddress.getCountry());
                    if (otherAddress.isMailingAddress())
                    {
                        preference = 3;
                    }
                }
                if (preference != 0)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), NumberFormatter.format(preference));
                }
            }
            // A stored postal address id, when present, is written as the text of its raw property
            // value.
            if (contact.getPropertyValues().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID))
            {
                writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getPropertyValues().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
            }
            if (contact.getPhoneNumbers() != null)
            {
                // Counts how often each phone category occurred; only the first (or first two) per category are written.
                Dictionary<String, Integer> _telehoneNumberCounters = new Dictionary<String, Integer>();
                for (PhoneNumber number : contact.getPhoneNumbers())
                {
                    if (StringHelper.isNullOrEmpty(number.getNumber()))
                    {
                        continue;
                    }
                    // Numbers without a category value go to a generic element and are not
                    // counted.
                    if (number.getCategory() == null || StringHelper.isNullOrEmpty(number.getCategory().getValue()))
                    {
                        writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                        continue;
                    }

                    // The counter is 0 for the first number of a category and rises by one per
                    // repeat. Example: three numbers of id 87 get counters 0, 1 and 2; the first
                    // two go to two distinct elements and the third is dropped, while single-slot
                    // categories write only counter 0.
                    if (_telehoneNumberCounters.containsKey(number.getCategory().getValue()))
                    {
                        _telehoneNumberCounters.set_Item(number.getCategory().getValue(), (_telehoneNumberCounters.get_Item(number.getCategory().getValue()) + 1));
                    }
                    else
                    {
                        _telehoneNumberCounters.addItem(number.getCategory().getValue(), 0);
                    }
                    int counter = _telehoneNumberCounters.get_Item(number.getCategory().getValue());
                    // Category ids not listed in this switch are counted but never written.
                    switch (propertyIds.lookup(number.getCategory().getValue()))
                    {
                        case 87:
                            switch (counter)
                            {
                                case 0:
                                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                                    break;
                                case 1:
                                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                                    break;
                            }
                            break;
                        case 86:
                            switch (counter)
                            {
                                case 0:
                                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                                    break;
                                case 1:
                                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                                    break;
                            }
                            break;
                        case 99:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 97:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 103:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 96:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 95:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 91:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 102:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 94:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 92:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 349:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 98:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                            break;
                        case 93:
                            if (counter > 0)
                                break;
                            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), number.getNumber());
                    }
                }
            }

            if (contact.getEmailAddresses() != null)
            {
                // A fixed 1 is written first whenever the email list exists, even when none of the
                // categories below is present.
                writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), "1");
                // Emails are looked up by category in a fixed order, Email1, Email2, Email3, plain
                // Email, then Custom; each one found writes a type, its address and its display
                // name, the custom entry using its category description as the type.
                EmailAddress email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());
                if (email != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getAddress());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getDisplayName());
                }

                email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());
                if (email != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getAddress());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getDisplayName());
                }

                email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());
                if (email != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getAddress());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getDisplayName());
                }

                email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail());
                if (email != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }));
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getAddress());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getDisplayName());
                }

                email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getCustom());
                if (email != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getCategory().getDescription());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getAddress());
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), email.getDisplayName());
                }
            }
            writer.writeElementString("", ByteStringHelper.decode(new byte[] {  }), contact.getCompanyName());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getDepartmentName());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getProfession());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getJobTitle());
            // Only one name per role, manager, assistant and spouse, is written, taken from the
            // list's accessors.
            if (contact.getAssociatedPersons() != null)
            {
                writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getAssociatedPersons().getManager());
                writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getAssociatedPersons().getAssistant());
                writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getAssociatedPersons().getSpouse());
            }
            if (contact.getEvents() != null)
            {
                if (contact.getEvents().getBirthday() != null)
                {
                    // Each date is formatted with a decoded pattern and written only when its
                    // event exists.
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getEvents().getBirthdayDate().toString(ByteStringHelper.decode(new byte[] {  })));
                }
                if (contact.getEvents().getAnniversary() != null)
                {
                    writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getEvents().getAnniversaryDate().toString(ByteStringHelper.decode(new byte[] {  })));
                }
            }
            // URLs and the remaining scalar fields are written without a presence check.
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getUrls().getHomePage());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getUrls().getBusinessHomePage());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getUrls().getFtp());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getHobbies());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getCustomerId());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getAccount());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getLanguage());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getLocation());
            writer.writeElementString(ByteStringHelper.decode(new byte[] {  }), ByteStringHelper.decode(new byte[] {  }), contact.getGovernmentIdNumber());
            writer.writeEndElement();
            writer.writeEndElement();
            writer.writeEndElement();
        }
        finally
        {
            // The writer is disposed even when writing throws; in that case the exception
            // propagates and no stream is returned.
            if (writer != null)
            {
                writer.dispose();
            }
        }
        return stream;
    }

/**
 * Shorthand that always marks the address preferred.
 */
private void addElectronicAddress(
            EmailAddressList contact,
            EmailAddressCategory contactAddressCategory,
            MapiContactElectronicAddress nodeContactElectronicAddress) {
        addElectronicAddressWithPreference(contact, contactAddressCategory, nodeContactElectronicAddress, true);
    }

    /**
     * Adds nothing when the source is null or lacks a display name or an address, so half-filled
     * entries are dropped silently; otherwise the address, display name and routing type are
     * copied and the given category and preference applied.
     */
    private void addElectronicAddressWithPreference(EmailAddressList contact,
                                                    EmailAddressCategory contactAddressCategory,
                                                    MapiContactElectronicAddress nodeContactElectronicAddress,
                                                    boolean prefered) {
        if (nodeContactElectronicAddress == null || StringHelper.isNullOrEmpty(nodeContactElectronicAddress.getDisplayName()) ||
                StringHelper.isNullOrEmpty(nodeContactElectronicAddress.getEmailAddress())) {
            return;
        }
        final com.aspose.email.EmailAddress emailAddress = new com.aspose.email.EmailAddress(
                nodeContactElectronicAddress.getEmailAddress(),
                nodeContactElectronicAddress.getDisplayName());
        emailAddress.setRoutingType(nodeContactElectronicAddress.getAddressType());
        emailAddress.setCategory(contactAddressCategory);
        emailAddress.setPrefered(prefered);
        contact.add(emailAddress);
    }

    /**
     * Selects without a namespace context.
     */
    private String getDecodedText( FolderNode context, String contactNode)
    {
        return getDecodedTextInContext(context, contactNode, null);
    }

    /**
     * With a context the namespaced selectNode is used, otherwise selectSingleNode. A missing node
     * gives an empty string, and found text is HTML-unescaped, so &amp; becomes &.
     */
    private String getDecodedTextInContext( FolderNode context,
                                            String contactNode, StoreTarget contextID)
    {
        FolderNode node = contextID != null ? context.selectNode(contactNode, contextID) : context.selectSingleNode(contactNode);
        return node == null ? "" : HttpUtility.unescapeHtml(node.getText());
    }

/**
 * Reads a named attribute, returning the empty string rather than null when the node has no
 * attribute collection or lacks the attribute; a null node is a caller error and throws
 * ArgumentNullException.
 */
static String getPropertyValue( FolderNode node,
                                    String name)
    {
        if (node == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (node.getAttributes() == null)
            return StringHelper.EMPTY;

        final NodeAttribute value = node.getAttributes().getNamedItem(name);
        return value != null
                ? value.getValue()
                : StringHelper.EMPTY;
    }

    /**
     * Builds one address from an address node. Its child lookups use context2, so it must run
     * after readContact has set that field for the same document.
     */
    private PostalAddress toPostalAddress( FolderNode context) {
        final PostalAddress postalAddress = new PostalAddress();

        String typeName = getPropertyValue(context, AttributeNames.type);
        if (typeName == null)
            typeName = StringHelper.EMPTY;

        // A missing or empty preferred attribute falls back to a decoded default before the
        // boolean conversion.
        String prefValue = getPropertyValue(context, AttributeNames.preferred);
        if (StringHelper.isNullOrEmpty(prefValue))
            prefValue = ResourceStringDecoder.decode(new byte[]{});
        boolean isPreferred = ByteStringConverter.toBoolean(prefValue);
        postalAddress.setPrefered(isPreferred);
        // The type attribute is normalised and looked up: 194 gives work, 196 home, and anything
        // else custom.
        int id = propertyIds.lookup(StringHelper.normalize(typeName));
        switch (id) {
            case 194:
                postalAddress.setCategory(PostalAddressCategory.getWork());
                break;
            case 196:
                postalAddress.setCategory(PostalAddressCategory.getHome());
                break;
            default:
                postalAddress.setCategory(PostalAddressCategory.getCustom());
                break;
        }

        // Each part is read from its own child node and HTML-unescaped; a missing part becomes an
        // empty string.
        postalAddress.setStreet(getDecodedTextInContext(context, EmailStringConstants.street, context2));
        postalAddress.setPostOfficeBox(getDecodedTextInContext(context, EmailStringConstants.postOfficeBox, context2));
        postalAddress.setCity(getDecodedTextInContext(context, EmailStringConstants.city, context2));
        postalAddress.setStateOrProvince(getDecodedTextInContext(context, EmailStringConstants.stateOrProvince, context2));
        postalAddress.setPostalCode(getDecodedTextInContext(context, EmailStringConstants.postalCode, context2));
        postalAddress.setCountry(getDecodedTextInContext(context, EmailStringConstants.country, context2));
        postalAddress.setAddress(getDecodedTextInContext(context, EmailStringConstants.address, context2));
        return postalAddress;
    }

    /**
     * Converts a Contact into a MapiContact by filling each property set in turn: names,
     * telephones, professional data, electronic addresses, physical addresses, events, personal
     * info, then photo, attachments and ids. Entries are routed by looking up their category value
     * in propertyIds; categories with no case are dropped, and when two entries target the same
     * slot the later one wins.
     */
    private MapiContact toMapiContact( Contact contact)
    {
        final MapiContact mapiContact = new MapiContact();

        MapiContactNamePropertySet nameSet = new MapiContactNamePropertySet();
        nameSet.setDisplayName(contact.getDisplayName());
        nameSet.setDisplayNamePrefix(contact.getPrefix());
        nameSet.setGeneration(contact.getSuffix());
        nameSet.setFileUnder(contact.getFileAs());
        // The mapping is an int; masking with 0xffffffffL reads it as unsigned, so -3 becomes
        // 4294967293 rather than a negative long.
        nameSet.setFileUnderID(contact.getFileAsMapping() & 0xffffffffL);
        nameSet.setGivenName(contact.getGivenName());
        nameSet.setMiddleName(contact.getMiddleName());
        nameSet.setSurname(contact.getSurname());
        nameSet.setNickname(contact.getNickname());
        nameSet.setInitials(contact.getInitials());
        mapiContact.setNameInfo(nameSet);

        MapiContactTelephonePropertySet telephonePropertySet = new MapiContactTelephonePropertySet();
        for (final PhoneNumber number : contact.getPhoneNumbers()) {
            // Ids 86 and 87 fill the home and business numbers: a preferred number goes to the
            // first slot, any other to the second, and two preferred numbers of one kind overwrite
            // each other.
            switch (MailItemConverter.propertyIds.lookup(number.getCategory().getValue())) {
                case 86:
                    if (number.getPrefered())
                        telephonePropertySet.setHomeTelephoneNumber(number.getNumber());
                    else
                        telephonePropertySet.setHome2TelephoneNumber(number.getNumber());
                    break;
                case 87:
                    if (number.getPrefered())
                        telephonePropertySet.setBusinessTelephoneNumber(number.getNumber());
                    else
                        telephonePropertySet.setBusiness2TelephoneNumber(number.getNumber());
                    break;
                case 94:
                    telephonePropertySet.setIsdnNumber(number.getNumber());
                    break;
                case 95:
                    telephonePropertySet.setMobileTelephoneNumber(number.getNumber());
                    break;
                case 96:
                    telephonePropertySet.setPagerTelephoneNumber(number.getNumber());
                    break;
                case 97:
                    telephonePropertySet.setCarTelephoneNumber(number.getNumber());
                    break;
                case 98:
                    telephonePropertySet.setAssistantTelephoneNumber(number.getNumber());
                    break;
                case 99:
                    telephonePropertySet.setCallbackTelephoneNumber(number.getNumber());
                    break;
                case 100:
                    telephonePropertySet.setCompanyMainTelephoneNumber(number.getNumber());
                    break;
                case 101:
                    telephonePropertySet.setRadioTelephoneNumber(number.getNumber());
                    break;
                case 102:
                    telephonePropertySet.setTelexNumber(number.getNumber());
                    break;
                case 103:
                    telephonePropertySet.setTtyTddPhoneNumber(number.getNumber());
                    break;
                case 349:
                    telephonePropertySet.setOtherTelephoneNumber(number.getNumber());
                    break;
                case 350:
                    telephonePropertySet.setPrimaryTelephoneNumber(number.getNumber());
                    break;
            }
        }
        mapiContact.setTelephones(telephonePropertySet);

        MapiContactProfessionalPropertySet mapiContactProfessionalPropertySet = new MapiContactProfessionalPropertySet();
        // Assistant and manager come from the associated persons list, the other fields straight
        // from the contact.
        mapiContactProfessionalPropertySet.setAssistant(contact.getAssociatedPersons().getAssistant());
        mapiContactProfessionalPropertySet.setManagerName(contact.getAssociatedPersons().getManager());
        mapiContactProfessionalPropertySet.setCompanyName(contact.getCompanyName());
        mapiContactProfessionalPropertySet.setProfession(contact.getProfession());
        mapiContactProfessionalPropertySet.setTitle(contact.getJobTitle());
        mapiContactProfessionalPropertySet.setDepartmentName(contact.getDepartmentName());
        mapiContactProfessionalPropertySet.setOfficeLocation(contact.getOfficeLocation());
        mapiContact.setProfessionalInfo(mapiContactProfessionalPropertySet);

        MapiContactElectronicAddressPropertySet mapiContactElectronicAddressPropertySet = new MapiContactElectronicAddressPropertySet();
        // Only categories 88, 89 and 90 are kept, as email 1, 2 and 3; others are dropped.
        for (final EmailAddress emailAddress : contact.getEmailAddresses())
        {
            final MapiContactElectronicAddress mapiContactElectronicAddress = new MapiContactElectronicAddress();
            mapiContactElectronicAddress.setEmailAddress(emailAddress.getAddress());
            mapiContactElectronicAddress.setDisplayName(emailAddress.getDisplayName());
            mapiContactElectronicAddress.setAddressType(emailAddress.getRoutingType());
            switch (MailItemConverter.propertyIds.lookup(emailAddress.getCategory().getValue()))
            {
                case 88:
                    mapiContactElectronicAddressPropertySet.setEmail1(mapiContactElectronicAddress);
                    break;
                case 89:
                    mapiContactElectronicAddressPropertySet.setEmail2(mapiContactElectronicAddress);
                    break;
                case 90:
                    mapiContactElectronicAddressPropertySet.setEmail3(mapiContactElectronicAddress);
                    break;
            }
        }

        // Fax numbers come from the phone list: ids 91, 92 and 93 go to primary, home and business
        // fax, each wrapped in its own electronic address holding only the number.
        for (final PhoneNumber number : contact.getPhoneNumbers()) {
            final MapiContactElectronicAddress mapiContactElectronicAddress = new MapiContactElectronicAddress();
            mapiContactElectronicAddress.setFaxNumber(number.getNumber());
            switch (MailItemConverter.propertyIds.lookup(number.getCategory().getValue())) {
                case 91:
                    mapiContactElectronicAddressPropertySet.setPrimaryFax(mapiContactElectronicAddress);
                    break;
                case 92:
                    mapiContactElectronicAddressPropertySet.setHomeFax(mapiContactElectronicAddress);
                    break;
                case 93:
                    mapiContactElectronicAddressPropertySet.setBusinessFax(mapiContactElectronicAddress);
                    break;
            }
        }
        mapiContact.setElectronicAddresses(mapiContactElectronicAddressPropertySet);

        MapiContactPhysicalAddressPropertySet mapiContactPhysicalAddressPropertySet = new MapiContactPhysicalAddressPropertySet();
        for (PostalAddress postalAddress : contact.getPhysicalAddresses()) {
            MapiContactPhysicalAddress mapiContactPhysicalAddress = new MapiContactPhysicalAddress();
            mapiContactPhysicalAddress.setAddress(postalAddress.getAddress());
            mapiContactPhysicalAddress.setCity(postalAddress.getCity());
            mapiContactPhysicalAddress.setCountry(postalAddress.getCountry());
            mapiContactPhysicalAddress.setCountryCode(postalAddress.getCountryCode());
            mapiContactPhysicalAddress.setPostOfficeBox(postalAddress.getPostOfficeBox());
            mapiContactPhysicalAddress.setPostalCode(postalAddress.getPostalCode());
            mapiContactPhysicalAddress.setStateOrProvince(postalAddress.getStateOrProvince());
            mapiContactPhysicalAddress.setStreet(postalAddress.getStreet());
            mapiContactPhysicalAddress.setMailingAddress(postalAddress.isMailingAddress());
            // Addresses reuse the ids 86, 87 and 349 for home, work and other.
            switch (MailItemConverter.propertyIds.lookup(postalAddress.getCategory().getValue())) {
                case 86:
                    mapiContactPhysicalAddressPropertySet.setHomeAddress(mapiContactPhysicalAddress);
                    break;
                case 87:
                    mapiContactPhysicalAddressPropertySet.setWorkAddress(mapiContactPhysicalAddress);
                    break;
                case 349:
                    mapiContactPhysicalAddressPropertySet.setOtherAddress(mapiContactPhysicalAddress);
                    break;
            }
        }
        mapiContact.setPhysicalAddresses(mapiContactPhysicalAddressPropertySet);

        final MapiContactEventPropertySet mapiContactEventPropertySet = new MapiContactEventPropertySet();
        // Event dates are cloned only when present, leaving the set's defaults otherwise.
        final DateTime tempVar = contact.getEvents().getWeddingAnniversary();
        if (tempVar != null) {
            mapiContactEventPropertySet.setWeddingAnniversaryTime(tempVar.Clone());
        }
        final DateTime tempVar2 = contact.getEvents().getBirthday();
        if (tempVar2 != null) {
            mapiContactEventPropertySet.setBirthdayTime(tempVar2.Clone());
        }
        mapiContact.setEvents(mapiContactEventPropertySet);

        final MapiContactPersonalInfoPropertySet mapiContactPersonalInfoPropertySet = new MapiContactPersonalInfoPropertySet();

        // Children are collected from every associated person with id 106 and stored together as
        // an array; spouse and referred-by keep only their last match.
        List<String> children = new List<>();
        for (com.aspose.email.AssociatedPerson person : contact.getAssociatedPersons()) {
            switch (propertyIds.lookup(person.getCategory().getValue())) {
                case 104:
                    mapiContactPersonalInfoPropertySet.setSpouseName(person.getName());
                    break;
                case 106:
                    children.addItem(person.getName());
                    break;
                case 112:
                    mapiContactPersonalInfoPropertySet.setReferredByName(person.getName());
                    break;
            }
        }
        mapiContactPersonalInfoPropertySet.setChildren((String[]) children.toArray(new String[0]));

        for (com.aspose.email.Url url : contact.getUrls()) {
            // Id 87 URLs set both the HTML and business home page fields; 86 and 351 fill personal
            // home page and FTP site.
            switch (propertyIds.lookup(url.getCategory().getValue())) {
                case 86:
                    mapiContactPersonalInfoPropertySet.setPersonalHomePage(url.getHref());
                    break;
                case 87:
                    mapiContactPersonalInfoPropertySet.setHtml(url.getHref());
                    mapiContactPersonalInfoPropertySet.setBusinessHomePage(url.getHref());
                    break;
                case 351:
                    mapiContactPersonalInfoPropertySet.setFtpSite(url.getHref());
                    break;
            }
        }
        for (InstantMessengerAddress instantMessenger : contact.getInstantMessengers()) {
            // Only messengers with id 117 are kept, and the last one wins.
            switch (propertyIds.lookup(instantMessenger.getCategory().getValue())) {
                case 117:
                    mapiContactPersonalInfoPropertySet.setInstantMessagingAddress(instantMessenger.getAddress());
                    break;
            }
        }

        // Notes formats 0 and 1 carry over; any other value leaves the body type unset.
        switch (contact.getNotesFormat()) {
            case 0:
                mapiContactPersonalInfoPropertySet.setBodyType(0);
                break;
            case 1:
                mapiContactPersonalInfoPropertySet.setBodyType(1);
                break;
            default:
                break;
        }
        mapiContactPersonalInfoPropertySet.setNotes(contact.getNotes());

        mapiContactPersonalInfoPropertySet.setAccount(contact.getAccount());
        mapiContactPersonalInfoPropertySet.setCustomerId(contact.getCustomerId());
        mapiContactPersonalInfoPropertySet.setGovernmentIdNumber(contact.getGovernmentIdNumber());
        mapiContactPersonalInfoPropertySet.setHobbies(contact.getHobbies());
        mapiContactPersonalInfoPropertySet.setLanguage(contact.getLanguage());
        mapiContactPersonalInfoPropertySet.setGender(contact.getGender());
        mapiContactPersonalInfoPropertySet.setLocation(contact.getLocation());
        mapiContactPersonalInfoPropertySet.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
        mapiContactPersonalInfoPropertySet.setComputerNetworkName(contact.getComputerNetworkName());
        mapiContactPersonalInfoPropertySet.setFreeBusyLocation(contact.getFreeBusyLocation());

        mapiContact.setPersonalInfo(mapiContactPersonalInfoPropertySet);

        if (contact.getPhoto() != null)
        {
            // The photo bytes are copied into a fresh array, so later changes to the Contact's
            // photo do not reach the MapiContact; without data an empty array is stored.
            byte[] bytePhotoData = new byte[] { };
            if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
            {
                bytePhotoData = new byte[contact.getPhoto().getData().length];
                Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(bytePhotoData), 0);
            }
            mapiContact.setPhoto(new MapiContactPhoto(bytePhotoData, contact.getPhoto().getPhotoImageFormat()));
        }
        for (com.aspose.email.Attachment attachment : contact.getAttachments()) {
            // Each attachment is converted by createAttachment, which receives the total
            // attachment count; null results are skipped.
            MapiAttachment mapiAttachment = createAttachment(attachment, contact.getAttachments().size());
            if (mapiAttachment != null)
                mapiContact.getAttachments().addMapiAttachment(mapiAttachment);
        }
        if (contact.getId() != null) {
            // The first two ids go to the two item id fields; the third is passed to
            // parseBodyType.
            mapiContact.setItemId(contact.getId().getEWSId());
            mapiContact.setItemId2(contact.getId().getWebDavId());
            mapiContact.parseBodyType(contact.getId().getGoogleId());
        }
        return mapiContact;
    }

    /**
     * MapiContact reads the vCard list itself through its constructor.
     */
    private MapiContact wrapMapiContact( VCardPropertyList propertyList) {
        return new MapiContact(propertyList);
    }

    /**
     * Turns flat name, type and value records into one MapiPropertyCollection via buildProperties,
     * then builds each property set from that same collection. Subject, body and the second item
     * id are copied only when their tags are present.
     */
    private MapiContact toMapiContactFromProperties(Iterable<PropertyRecord3> propertyRecords) {
        MapiPropertyCollection propertyCollection = buildProperties(propertyRecords);
        MapiContact resultMapiContact = new MapiContact();
        resultMapiContact.setNameInfo(new MapiContactNamePropertySet(propertyCollection));
        resultMapiContact.setTelephones(new MapiContactTelephonePropertySet(propertyCollection));
        resultMapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(propertyCollection));
        resultMapiContact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(propertyCollection));
        resultMapiContact.setEvents(new MapiContactEventPropertySet(propertyCollection));
        resultMapiContact.setPersonalInfo(new MapiContactPersonalInfoPropertySet(propertyCollection));
        // The message class is fixed to MapiContact.messageClass with empty remaining members.
        resultMapiContact.setsIMapiMessageItemMembers(MapiContact.messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
        if (propertyCollection.get_Item(3604510L) != null)
            resultMapiContact.setSubject(propertyCollection.get_Item(3604510L).getString());

        if (propertyCollection.get_Item(268435486L) != null)
            resultMapiContact.setBody(propertyCollection.get_Item(268435486L).getString());

        if (propertyCollection.containsKey(1728512030L))
        {
            resultMapiContact.setItemId2(propertyCollection.get_Item(1728512030L).getString());
        }

        return resultMapiContact;
    }

    /**
     * Builds a minimal MapiContact from lookup fields. The telephone, professional and electronic
     * sets are created only when a relevant field is non-empty, so without data those sets stay as
     * the new MapiContact has them.
     */
    private MapiContact fromContactRecord( LookupContext context)
    {
        MapiContact mapiContact = new MapiContact();
        mapiContact.setNameInfo(new MapiContactNamePropertySet(context.getGivenName(), StringHelper.EMPTY, context.getSurname()));
        mapiContact.getNameInfo().setDisplayName(context.getDisplayName());
        mapiContact.getNameInfo().setNickname(context.getNickname());
        if (!StringHelper.isNullOrEmpty(context.getBusinessPhone())) {
            mapiContact.setTelephones(new MapiContactTelephonePropertySet());
            mapiContact.getTelephones().setBusinessTelephoneNumber(context.getBusinessPhone());
        }
        if (!StringHelper.isNullOrEmpty(context.getJobTitle()) || !StringHelper.isNullOrEmpty(context.getCompanyName()) ||
                !StringHelper.isNullOrEmpty(context.getDepartment()) || !StringHelper.isNullOrEmpty(context.getOfficeLocation()))
        {
            // Any one of the four non-empty values creates the professional set; the last three
            // arguments are null.
            mapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(context.getJobTitle(), context.getCompanyName(), context.getDepartment(), context.getOfficeLocation(),null,null,null));
        }
        if (!StringHelper.isNullOrEmpty(context.getEmailAddress())) {
            mapiContact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(context.getEmailAddress()));
        }

        mapiContact.setsIMapiMessageItemMembers(MapiContact.messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
        return mapiContact;
    }

	/**
	 * Writes the MapiContact as XML into a MemoryStream with the default encoding. Names are
	 * decoded constants; each group of elements is written only when its property set is non-null,
	 * and the writer is disposed in finally before the stream is returned.
	 */
	private Stream SerializeContact(MapiContact value)
	{
		MemoryStream m = new MemoryStream();
		XmlTextWriter serializer = new XmlTextWriter(m, Encodings.getDefaultEncoding());
		try
		{
			serializer.setFormatting(1);

			serializer.writeStartDocument();

			// Root element with namespace attributes, then two attributes and three header
			// elements; the three closing writeEndElement calls at the end must stay in step with
			// the elements opened here.
			serializer.writeStartElement("", Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}));

			serializer.writeAttributeString(Runtime.decode(new byte[]{}), "", null, Runtime.decode(new byte[]{}));
			serializer.writeAttributeString(Runtime.decode(new byte[]{}), "", null, Runtime.decode(new byte[]{}));
			serializer.writeAttributeString(Runtime.decode(new byte[]{}), "", null, Runtime.decode(new byte[]{}));
			serializer.writeAttributeString(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), null, Runtime.decode(new byte[]{}));
			serializer.writeAttributeString(Runtime.decode(new byte[]{}), "", null, Runtime.decode(new byte[]{}));
			serializer.writeAttributeString(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), null, Runtime.decode(new byte[]{}));
			serializer.writeAttributeString(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), null, Runtime.decode(new byte[]{}));

			serializer.writeAttribute(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}));
			serializer.writeAttribute(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}));

			serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}));
			serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}));
			serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getSubject());

			// Naming info
			if (value.getNameInfo() != null)
			{
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getNameInfo().getGivenName());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getNameInfo().getMiddleName());
				serializer.writeElement("", Runtime.decode(new byte[]{}), value.getNameInfo().getSurname());
				serializer.writeElement("", Runtime.decode(new byte[]{}), value.getNameInfo().getDisplayName());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getNameInfo().getFileUnder());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getNameInfo().getInitials());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getNameInfo().getNickname());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getNameInfo().getDisplayNamePrefix());
			}

			// Physical Address
			if (value.getPhysicalAddresses() != null)
			{
				// 1, 2 or 3 for the first of the home, work and other addresses that is the mailing address
				int mailAddress = 0;

				// Home Information
				if (value.getPhysicalAddresses().getHomeAddress() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getHomeAddress().getStreet());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getHomeAddress().getCity());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getHomeAddress().getPostalCode());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getHomeAddress().getCountry());
					// The first mailing address wins here, because each test requires mailAddress
					// to still be 0; with home and other both flagged, 1 is written. The value,
					// including 0, is always written once the address set exists.
					if (mailAddress == 0 && value.getPhysicalAddresses().getHomeAddress().isMailingAddress())
					{
						mailAddress = 1;
					}
				}

				// Business Information
				if (value.getPhysicalAddresses().getWorkAddress() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getWorkAddress().getStreet());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
					serializer.writeElement("", Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getWorkAddress().getCity());
					serializer.writeElement("", Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getWorkAddress().getPostalCode());
					serializer.writeElement("", Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getWorkAddress().getCountry());
					if (mailAddress == 0 && value.getPhysicalAddresses().getWorkAddress().isMailingAddress())
					{
						mailAddress = 2;
					}
				}

				// Other Information
				if (value.getPhysicalAddresses().getOtherAddress() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getOtherAddress().getStreet());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getOtherAddress().getCity());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getOtherAddress().getPostalCode());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPhysicalAddresses().getOtherAddress().getCountry());
					if (mailAddress == 0 && value.getPhysicalAddresses().getOtherAddress().isMailingAddress())
					{
						mailAddress = 3;
					}
				}

				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), NumberFormatter.toString(mailAddress));
			}

			// Phone Numbers
			if (value.getTelephones() != null)
			{
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getAssistantTelephoneNumber());
				// Business Phone
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getBusinessTelephoneNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getBusiness2TelephoneNumber());

				// Home Phone
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getHomeTelephoneNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getHome2TelephoneNumber());

				// Misc
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getOtherTelephoneNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getPagerTelephoneNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getMobileTelephoneNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getCarTelephoneNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getIsdnNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getTelexNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getTtyTddPhoneNumber());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getTelephones().getCallbackTelephoneNumber());
			}

			// Electronic addresses
			if (value.getElectronicAddresses() != null)
			{
				if (value.getElectronicAddresses().getBusinessFax() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getBusinessFax().getFaxNumber());
				}

				if (value.getElectronicAddresses().getHomeFax() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getHomeFax().getFaxNumber());
				}

				if (value.getElectronicAddresses().getPrimaryFax() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getPrimaryFax().getFaxNumber());
				}

				// A fixed 1 precedes the email entries and is written even when no email slot is
				// filled.
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), "1");

				// Email
				if (value.getElectronicAddresses().getEmail1() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getEmail1().getEmailAddress());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getEmail1().getDisplayName());
				}

				if (value.getElectronicAddresses().getEmail2() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getEmail2().getEmailAddress());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getEmail2().getDisplayName());
				}

				if (value.getElectronicAddresses().getEmail3() != null)
				{
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getEmail3().getEmailAddress());
					serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getElectronicAddresses().getEmail3().getDisplayName());
				}
			}

			// Professional Information
			if (value.getProfessionalInfo() != null)
			{
				serializer.writeElement("", Runtime.decode(new byte[]{}), value.getProfessionalInfo().getCompanyName());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getProfessionalInfo().getDepartmentName());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getProfessionalInfo().getTitle());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getProfessionalInfo().getManagerName());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getProfessionalInfo().getAssistant());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getProfessionalInfo().getProfession());
			}

			// Events
			if (value.getEvents() != null)
			{
				// Both dates are written whenever the event set exists, formatted with a decoded
				// pattern.
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getEvents().getBirthdayDateTime().toString(Runtime.decode(new byte[]{})));
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getEvents().getAnniversaryDateTime().toString(Runtime.decode(new byte[]{})));
			}

			if (value.getPersonalInfo() != null)
			{
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getSpouseName());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getPersonalHomePage());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getBusinessHomePage());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getHobbies());
				// Gender is written as the enum name produced by EnumExtensions rather than as its
				// number.
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), EnumExtensions.toString(MapiContactGender.class, value.getPersonalInfo().getGender()));
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getCustomerId());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getAccount());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getFtpSite());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getLanguage());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getLocation());
				serializer.writeElement(Runtime.decode(new byte[]{}), Runtime.decode(new byte[]{}), value.getPersonalInfo().getGovernmentIdNumber());
			}

			serializer.writeEndElement();
			serializer.writeEndElement();
			serializer.writeEndElement();
		}
		finally
		{
			if (serializer != null)
			{
				serializer.dispose();
			}
		}
		return m;
	}

    /**
     * Converts each record to a MAPI property. tryAddProperty handles records whose name and type
     * pair is in entries; the rest are matched on normalised type and name ids: type 241 only
     * validates, and type 243 handles the file-as code and the three email slots. Records matching
     * nothing are dropped.
     */
    private MapiPropertyCollection buildProperties(Iterable<PropertyRecord> records) {
        MapiPropertyCollection collection = new MapiPropertyCollection();
        for (PropertyRecord record : records) {
            if (!tryAddProperty(record, collection)) {
                switch(propertyIds.lookup(StringHelper.normalize(record.getDataType()))) {
                    case 241:
                        switch(propertyIds.lookup(StringHelper.normalize(record.getName()))) {
                            case 245:
                                // For name id 245 the normalised value must equal one of two
                                // decoded constants; anything else aborts the whole build with
                                // InvalidOperationException.
                                if (!ByteStringHelper.decode(new byte[]{}).equals(StringHelper.normalize(record.getValue()))&&!ByteStringHelper.decode(new byte[]{}).equals(StringHelper.normalize(record.getValue()))) {
                                    throw new InvalidOperationException(ByteStringHelper.decode(new byte[]{}));
                                }
                                break;
                        }
                        break;
                    case 243:
                        long code;
                        long key;
                        // Values are HTML-unescaped before parsing.
                        java.lang.String unescapedValue = HttpUtility.unescapeHtml(record.getValue());
                        switch(propertyIds.lookup(StringHelper.normalize(record.getName()))) {
                            case 251:
                                long[] tmpOut = new long[1];
                                boolean canParse = NumberFormatter.tryParse(unescapedValue, tmpOut);
                                code = tmpOut[0];
                                // An unparsable number skips this record; continue moves on to the
                                // next record of the outer loop.
                                if (!canParse) {
                                    continue;
                                }
                                // The parsed code is remapped: 3 becomes 14870 and 12 becomes
                                // 32817; 0 stays 0, and any unlisted value such as 2 or 9 becomes
                                // 0xFFFFFFFD. Every remapped value is one that toVCard(Contact)
                                // switches on.
                                switch((int) code) {
                                    case 1:
                                        code = 32791L;
                                        break;
                                    case 3:
                                        code = 14870L;
                                        break;
                                    case 4:
                                        code = 32793L;
                                        break;
                                    case 5:
                                        code = 32792L;
                                        break;
                                    case 6:
                                        code = 32816L;
                                        break;
                                    case 7:
                                        code = 32820L;
                                        break;
                                    case 8:
                                        code = 32818L;
                                        break;
                                    case 10:
                                        code = 32821L;
                                        break;
                                    case 11:
                                        code = 32819L;
                                        break;
                                    case 12:
                                        code = 32817L;
                                        break;
                                    case 0:
                                        break;
                                    default:
                                        code = 0xFFFFFFFDL;
                                        break;
                                }
                                // The 32-bit code fills the first four of eight bytes and the rest
                                // stay zero. The key's low 16 bits are 3, the same type
                                // tryAddProperty stores as a 32-bit integer.
                                byte[] bytes = new byte[8];
                                Array.boxing(BitConverter.getBytesUInt32(code)).copyTo(Array.boxing(bytes), 0);
                                key = 2147876867L;
                                collection.add(key, new MapiProperty(key, bytes));
                                break;
                            case 247:
                            case 248:
                            case 249:
                                MailAddressCollection addresses = new MailAddressCollection();
                                // Only the first parsed address is kept; when strict parsing
                                // yields none, the record is skipped.
                                addresses.addParsedStrict(unescapedValue);
                                if (addresses.size() == 0) {
                                    continue;
                                }
                                MailAddress address = addresses.get_Item(0);
                                // The slot comes from the sixth character of the record name: 1
                                // and 2 pick the first two keys, any other character the third. A
                                // name shorter than six characters makes charAt throw.
                                switch(record.getName().charAt(5)) {
                                    case '1':
                                        key = 2156068894L;
                                        break;
                                    case '2':
                                        key = 2157117470L;
                                        break;
                                    default:
                                        key = 2158166046L;
                                        break;
                                }
                                // Only the bare address is stored, as bytes in the default
                                // encoding; any display name parsed with it is dropped.
                                collection.add(key, new MapiProperty(key, Encodings.getDefaultEncoding().getBytes(address.getAddress())));
                                break;
                        }
                        break;
                }
            }
        }
        return collection;
    }

    /**
     * Converts a mail attachment into a MapiAttachment: the saved bytes become its data, the
     * encoding chooses between a Unicode flag and a code page, and content type, content id and
     * inline disposition are copied as properties.
     */
    private MapiAttachment createAttachment(Attachment attachment, int attachmentIndex) {
        MemoryStream stream = new MemoryStream();
        // The attachment is saved in full into memory, so its whole content is held as one array.
        attachment.saveTo(stream);
        byte[] data = stream.toArray();
        Encodings encoding = attachment.getEncoding();
        if (encoding == null) {
            encoding = Encodings.getDefaultEncoding();
        }
        // Unicode encoding sets the flag; the default encoding leaves both values 0; any other
        // encoding stores its code page with the flag left 0.
        int unicodeFlag = 0;
        int codePage = 0;
        if (EncodingHelper.areEqual(encoding, Encodings.getUnicodeEncoding())) {
            unicodeFlag = 1;
        }
        else if (!EncodingHelper.areEqual(encoding, Encodings.getDefaultEncoding())) {
            codePage = encoding.getCodePage();
        }
        MapiAttachment mapiAttachment = new MapiAttachment(attachment.getName(), data, attachmentIndex, unicodeFlag, true, codePage);
        // The media type is stored only when a content type with a non-empty media type exists,
        // using the same Unicode flag as the data.
        if (attachment.getContentType() != null && !StringHelper.isNullOrEmpty(attachment.getContentType().getMediaType())) {
            mapiAttachment.setProperty(923664414L, attachment.getContentType().getMediaType(), unicodeFlag);
        }
        java.lang.String contentId = attachment.getData2().getHeaders().get_Item(HeaderNames.getName(5));
        // The content id is trimmed at both ends and stored only if something remains; only then
        // can an inline disposition add its flag, so an inline attachment without a content id
        // gets no such flag.
        if (!StringHelper.isNullOrEmpty(contentId)) {
            java.lang.String value = StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{});
            if (value.length() > 0) {
                mapiAttachment.setProperty(923926558L, value, unicodeFlag);
                if (attachment.getContentDisposition() != null && attachment.getContentDisposition().getInline()) {
                    mapiAttachment.setProperty(924057603L, 4L);
                }
            }
        }
        // The final property is getIndex() plus 4; an index of 2 stores 6.
        mapiAttachment.setProperty(236978179L, mapiAttachment.getIndex() + 4);
        return mapiAttachment;
    }

    /**
     * Looks the record's name and data type up in entries; a hit gives the MAPI tag, whose low 16
     * bits select how the HTML-unescaped value is converted. Returns true only when a property was
     * added, so buildProperties tries its own cases on false.
     */
    private boolean tryAddProperty(PropertyRecord record, MapiPropertyCollection collection) {
        StringPair key = new StringPair(record.getName(), record.getDataType());
        if (entries.containsKey(key)) {
            long tag = ByteStringConverter.unboxLong(entries.get_Item(key));
            java.lang.String value = HttpUtility.unescapeHtml(record.getValue());
            // Example: tag 907214878 has low bits 30 and is stored as a string; 977403968 has 64
            // and is parsed as a date; 2149711875 has 3 and 236650507 has 11. Any other type
            // returns false.
            switch((int) (tag & 0xffff)) {
                case 30:
                case 4126:
                    // Types 30 and 4126 are stored as default-encoded bytes without a parse step,
                    // so they never fail.
                    collection.add(tag, new MapiProperty(tag, Encodings.getDefaultEncoding().getBytes(value)));
                    break;
                case 64: {
                    DateTime parsedTime = new DateTime();
                    DateTime[] tmpOut = new DateTime[]{parsedTime};
                    boolean canParse = DateTime.tryParse(value, tmpOut);
                    tmpOut[0].CloneTo(parsedTime);
                    // A value that does not parse returns false, letting buildProperties try its
                    // fallback cases for the record.
                    if (!canParse) {
                        return false;
                    }
                    collection.add(tag, MapiProperty.fromDateTime(tag, parsedTime.Clone()));
                    break;
                }
                case 3: {
                    int[] tmpOut = new int[1];
                    boolean canParse = IntegerFormatter.tryParse(value, tmpOut);
                    int intValue = tmpOut[0];
                    if (!canParse) {
                        return false;
                    }
                    // Integers are written into an eight-byte buffer; only the first four bytes
                    // carry the value.
                    byte[] intBytes = new byte[8];
                    Array.boxing(BitConverter.getBytesInt32(intValue)).copyTo(Array.boxing(intBytes), 0);
                    collection.add(tag, new MapiProperty(tag, intBytes));
                    break;
                }
                case 2:
                case 11: {
                    short[] tmpOut = new short[1];
                    boolean canParse = ListLabelFormatter.tryParse(value, tmpOut);
                    short shortValue = tmpOut[0];
                    if (!canParse) {
                        return false;
                    }
                    // Types 2 and 11 are parsed as shorts and fill the first two of eight bytes.
                    byte[] shortBytes = new byte[8];
                    Array.boxing(BitConverter.getBytesInt16(shortValue)).copyTo(Array.boxing(shortBytes), 0);
                    collection.add(tag, new MapiProperty(tag, shortBytes));
                    break;
                }
                default:
                    return false;
            }
            return true;
        }
        return false;
    }

private StoreTarget storeTarget;

    /**
     * Builds a vCard property list from a MapiContact by letting each non-null property set write
     * its own entries, in the order shown, then adds the body, the subject and one entry derived
     * from a multi-valued property.
     */
    private ContactPropertyList buildContact(MapiContact contact) {
        ContactPropertyList properties = new ContactPropertyList();
        if (contact.getNameInfo() != null) {
            contact.getNameInfo().writeTo(properties);
        }
        if (contact.getPersonalInfo() != null) {
            contact.getPersonalInfo().writeTo(properties);
        }
        if (contact.getProfessionalInfo() != null) {
            contact.getProfessionalInfo().writeTo(properties);
        }
        if (contact.getTelephones() != null) {
            contact.getTelephones().writeTo(properties);
        }
        if (contact.getElectronicAddresses() != null) {
            contact.getElectronicAddresses().writeTo(properties);
        }
        if (contact.getPhysicalAddresses() != null) {
            // Physical addresses receive the office location from the professional set, or the
            // empty string when it is absent or empty.
            java.lang.String officeLocation = StringHelper.EMPTY;
            if (contact.getProfessionalInfo() != null && !StringHelper.isNullOrEmpty(contact.getProfessionalInfo().getOfficeLocation())) {
                officeLocation = contact.getProfessionalInfo().getOfficeLocation();
            }
            contact.getPhysicalAddresses().writeTo(properties, officeLocation);
        }
        if (contact.getEvents() != null) {
            contact.getEvents().writeTo(properties);
        }
        if (contact.getOtherFields() != null) {
            contact.getOtherFields().writeTo(properties);
        }
        if (contact.getPhoto() != null) {
            contact.getPhoto().writeTo(properties);
        }
        // A non-empty body is added as a plain entry with encoding type 0, replacing any entry of
        // the same name.
        if (!StringHelper.isNullOrEmpty(contact.getBody())) {
            ContactPropertyEntry entry = new ContactPropertyEntry();
            entry.setName(ByteStringHelper.decode(new byte[]{}));
            entry.setEncodingType(0);
            entry.setValue(contact.getBody());
            properties.put(ByteStringHelper.decode(new byte[]{}), entry);
        }
        // The subject is added only when its entry name is not already in the list, so an entry
        // written earlier by a property set takes precedence.
        if (!StringHelper.isNullOrEmpty(contact.getSubject()) && !properties.contains("")) {
            ContactPropertyEntry entry = new ContactPropertyEntry();
            entry.setName("");
            entry.setValue(contact.getSubject());
            properties.put("", entry);
        }
        // For tag 980422914 each multi-valued entry is scanned as a chain of records: 2-byte type,
        // 2-byte length counting the 4-byte header, then data. The first record of type 3 in any
        // entry supplies one extra vCard entry, and scanning of all entries stops there.
        if (contact.getProperties() != null && contact.getProperties().containsKey(980422914L)) {
            MapiProperty property = contact.getProperties().get_Item(980422914L);
            if (property.getMVEntries().size() > 0) {
                for (byte[] sourceBytes : (Iterable<byte[]>) property.getMVEntries()) {
                    byte[] oneOffMember = null;
                    // Walk the records (type, length, data) and take the data of the first one of type 3
                    int memberSize;
                    for (int index1 = 0; index1 < sourceBytes.length - 4; index1 += memberSize & 0xffff) {
                        int memberType = BitConverter.toUInt16(sourceBytes, index1);
                        memberSize = BitConverter.toUInt16(sourceBytes, index1 + 2);
                        // A length under 4 cannot cover its own header, and one past the buffer
                        // end would read out of range; either ends the scan. Example: 12 bytes
                        // with type 3 and length 8 at offset 0 copy the 4 data bytes at offsets 4
                        // to 7.
                        if ((memberSize & 0xffff) < 4 || (memberSize & 0xffff) > sourceBytes.length - index1) {
                            break;
                        }
                        if ((memberType & 0xffff) == 3) {
                            oneOffMember = new byte[(memberSize & 0xffff) - 4];
                            BufferHelper.blockCopy(Array.boxing(sourceBytes), index1 + 4, Array.boxing(oneOffMember), 0, (memberSize & 0xffff) - 4);
                            break;
                        }
                    }
                    // The data is turned into a string, a decoded sequence inside it is replaced,
                    // and the result is wrapped between two decoded fragments as the entry's
                    // encoded value, with encoding type 1 and the default encoding.
                    if (oneOffMember != null) {
                        ContactPropertyEntry entry = new ContactPropertyEntry();
                        entry.setName(ByteStringHelper.decode(new byte[]{}));
                        entry.addParameter(ByteStringHelper.decode(new byte[]{}));
                        entry.setEncodingType(1);
                        entry.setEncoding(Encodings.getDefaultEncoding());
                        entry.setEncodedValue(StringHelper.concat(new java.lang.String[] {
                                        ByteStringHelper.decode(new byte[]{}),
                                        StringHelper.replace(ByteStringConverter.bytesToString(oneOffMember, 1), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{})),
                                        ByteStringHelper.decode(new byte[]{})
                                }
                        ));
                        properties.put(ByteStringHelper.decode(new byte[]{}), entry);
                        break;
                    }
                }
            }
        }
        return properties;
    }

/**
 * Static table from name and data-type pairs to MAPI tags, read by tryAddProperty and filled by
 * populate.
 */
private static final Dictionary<StringPair, Long> entries = new Dictionary<StringPair, Long>();

    /**
     * Clears the entry table and fills it with string pair to long mappings.
     */
    private static void populate()
    {
        // Clearing first lets repeated calls rebuild the table without stale pairs. The low 16
        // bits of each tag choose the conversion in tryAddProperty: 805765184 ends in 64 and is
        // parsed as a date, 284557323 ends in 11 and is parsed as a short.
        entries.clear();
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 907214878L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 1703966L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2234843166L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2149187614L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2149318686L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2149711875L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2148401182L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2149253150L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 2152071198L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 2152267806L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2152202270L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2152333342L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 2152136734L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2152005662L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973078558L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 976224286L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 976093214L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977403968L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974848030L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975437854L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978386974L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973602846L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973209630L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975044638L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978780190L);
        // This pair and the next map to the same tag 974520350, so two different records can fill
        // one property.
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 974520350L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974520350L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975568926L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977928222L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974651422L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 805371934L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977600542L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978059294L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978124802L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973406238L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973471774L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973537310L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977469470L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 976158750L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978911262L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978976798L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979042334L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979238942L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979107870L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979173406L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975503390L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973668382L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973733918L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 976027678L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973864990L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975634462L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 973930526L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978190366L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 974061598L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977535006L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974913566L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978255902L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974716958L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974127134L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979304478L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979370014L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979435550L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979632158L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979501086L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 979566622L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975110174L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975241246L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 978321438L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974454814L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975831070L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975896606L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975372318L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977666078L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977797150L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975699998L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975765534L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 974192670L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977993758L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975962142L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 974585886L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 975306782L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 977338432L);
        // Tags 268435486, 1728512030 and 3604510 here are the ones toMapiContactFromProperties
        // reads back as body, second item id and subject.
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 268435486L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 284360734L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 1728512030L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 284557323L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 236650507L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 241762315L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 805765184L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 805830720L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 3604510L);
        entries.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[] {})), 2161836062L);
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2161901598L);
        // tryAddProperty tests only the low 16 bits of a tag: 2147811358 ends in 30, so its value
        // is stored as a string.
        entries.addItem(new StringPair(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), 2147811358L);
    }
}
