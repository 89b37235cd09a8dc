/*
 * Converts one contact between several shapes: vCard property lists, text property sets, MAPI
 * contacts and messages, namespace-qualified node documents, simple property records, and the
 * Contact model. A constructor stores one source and sets position to a code for its kind.
 * toContact, toMapiContact, toStream, toContactData and getMapiMessage switch on that code to pick
 * a reader or writer. Most paths first read the source into a Contact and then write that Contact
 * in the target form. Names and category values are turned into integer codes through the static
 * code maps categoryCodes and codeMap, and those codes drive nearly every switch below.
 */
package com.aspose.email;

import com.aspose.email.internal.ac.MapiItem;
import com.aspose.email.internal.ac.TokenReader;
import com.aspose.email.internal.b.Base64Codec;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.json.DataNode;
import com.aspose.email.internal.n.StringCharSource;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.core.PlatformInfo;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.Array;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.xml.FilterNode;
import com.aspose.email.internal.xml.PropertyQuery;
import com.aspose.email.internal.b.LongIdFormatter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.internal.ac.VCardWriter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.internal.ac.XmlQueryChild;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.system.exceptions.ArgumentNullException;
import java.util.Iterator;
import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.b.NumberFormat;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.system.BitConverter;

/**
 * Holds exactly one contact source chosen by the constructor. Only the field that matches that
 * constructor is filled, and position tells the dispatch methods which field to read.
 */
class ContactBase {
    /**
     * Kind of the stored source: 0 is a Contact, 2 text properties, 3 a MapiContact, 4 a vCard
     * property list, 6 a Properties record, 7 a property node with raw bytes, and 8 a data node.
     * The dispatch methods read contactRecord for 5 and always throw for 1.
     */
    protected int position;
    /**
     * Text properties for position 2. They are iterated again on every conversion call, so asking
     * for several conversions walks the same iterable several times.
     */
    protected Iterable<TextProperty> items;
    protected Contact contact;
    protected MapiContact mapiContact;
    /**
     * vCard properties for position 4, either passed in directly or loaded from a stream when the
     * object is built.
     */
    protected VCardPropertyList contactData;
    /**
     * Document source read by the position-5 branches through readContact(MapiItem).
     */
    protected MapiItem contactRecord;
    /**
     * Simple contact record for position 6; readSimpleContact and fromContactRecord copy fields
     * out of it.
     */
    protected Properties context;
    /**
     * Data node for position 8; only toContact reads it.
     */
    protected DataNode entryContact;
    /**
     * Root of the property node tree for position 7. buildMapiMessage reads the children of this
     * root, and each child decodes its value from the data buffer below.
     */
    protected PropertyNode context2 = null;
    /**
     * Raw buffer the child nodes of context2 read their values from. buildMapiMessage returns null
     * when it is null.
     */
    protected byte[] data = null;
    /**
     * Progress callback handed to the built message as its user data. It may be null, because that
     * constructor does not check its arguments.
     */
    private ProgressCallback messageContext;
    /**
     * Static code map shared by most readers and writers. It turns names and category values into
     * the integer codes tested by the switches, through indexOf, lookup and getCode depending on
     * the caller.
     */
    private static final CodeMap categoryCodes;

    /**
     * Leaves position at 0 and contact at null, so toContact on such an object returns null.
     */
    public ContactBase() {
    }
    /**
     * Stores the text properties as position 2. A null argument is rejected before any field is
     * set.
     */
    public ContactBase(Iterable<TextProperty> items, int contactType) {
        if (items == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        position = 2;
        this.items = items;
    }
    /**
     * Stores a data node as position 8, which only toContact can convert.
     */
    public ContactBase(DataNode entry) {
        if (entry == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        position = 8;
        this.entryContact = entry;
    }
    /**
     * Stores an existing Contact as position 0. toContact then returns this same object, and the
     * other conversions write it out.
     */
    public ContactBase(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        position = 0;
        this.contact = contact;
    }
    /**
     * Loads the stream at construction time through FileWriter.loadStream. Later conversions work
     * on the loaded vCard list and do not read the stream again.
     */
    public ContactBase(Stream stream) {
        if (stream == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        position = 4;
        this.contactData = FileWriter.loadStream(stream);
    }
    /**
     * Shares position 4 with the stream constructor, so both are handled the same way afterwards.
     */
    public ContactBase(VCardPropertyList contactData) {
        if (contactData == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        position = 4;
        this.contactData = contactData;
    }
    /**
     * Stores a MapiContact as position 3. toMapiContact then returns it without conversion.
     */
    public ContactBase(MapiContact mapiContact) {
        if (mapiContact == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        position = 3;
        this.mapiContact = mapiContact;
    }
    /**
     * Stores a simple Properties record as position 6.
     */
    public ContactBase(Properties properties) {
        if (properties == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        position = 6;
        this.context = properties;
    }
    /**
     * The only constructor that skips the null checks. buildMapiMessage returns null when the node
     * or the data is missing, instead of throwing here.
     */
    public ContactBase(PropertyNode node, byte[] data, ProgressCallback callback) {
        position = 7;
        this.data = data;
        this.context2 = node;
        this.messageContext = callback;
    }
    
    /**
     * Produces a Contact from whichever source the constructor stored. Position 0 returns the
     * stored object itself, and positions 7 and any value outside the listed cases throw the
     * out-of-range exception with the position inserted into its message.
     */
    Contact toContact() {
        switch (position) {
            case 1 : throw new NotImplementedException();
            case 8 : return readContactFromSource(entryContact);
            case 5 : return readContact(contactRecord);
            case 2 : return readContact(items);
            case 0 : return contact;
            // The MapiContact is copied field by field into a new Contact by convertContact.
            case 3 : return convertContact(mapiContact);
            case 4 : return readContact(contactData);
            case 6 : return readSimpleContact(context);
            default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", position);
        }
    }
    
    /**
     * Produces a MapiContact. Position 7 builds a message and casts its item form, so a null from
     * buildMapiMessage causes a NullPointerException at that call. Position 3 returns the stored
     * object, and position 8 falls to the out-of-range exception.
     */
    MapiContact toMapiContact() {
        switch (position) {
            // The cast assumes that toMapiMessageItem returns a MapiContact for the message class
            // that buildMapiMessage sets.
            case 7 : return (MapiContact)buildMapiMessage().toMapiMessageItem();
            case 5 : return convert(readContact(contactRecord));
            case 1 : throw new NotImplementedException();
            case 2 : return fromMapiProperties(items);
            case 0 : return convert(contact);
            // Returns the stored instance itself, so changes made by the caller affect this
            // object's source.
            case 3 : return mapiContact;
            case 4 : return wrapMapiContact(contactData);
            case 6 : return fromContactRecord(context);
            default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", position);
        }
    }
    
    /**
     * Only the property-node source, position 7, can be returned as a message. Every other
     * position throws NotImplementedException.
     */
    MapiMessage getMapiMessage() {
        switch (position) {
            case 7 : return buildMapiMessage();
            default: throw new NotImplementedException();
            
        }
    }
    
    /**
     * Builds a MapiMessage from the property node tree. Each child of the root is matched by name
     * through categoryCodes.indexOf, and the index chosen selects which message property receives
     * the child's decoded text, date or bytes. It returns null when the node or buffer is missing
     * or the root has the wrong name; otherwise it returns the message with whatever children
     * matched.
     */
    private MapiMessage buildMapiMessage() {
        if (this.context2 == null || this.data == null) {
            return null;
        }
        
        // The root node's name must equal a fixed decoded string. Any other root quietly yields
        // null rather than an exception.
        if (!EncodedStrings.decode(new byte[] {}).equals(this.context2.getName())) {
            return null;
        }
    
        MapiMessage message = new MapiMessage(1);
        // The callback is stored on the message as user data before any property is set.
        message.setUserData((Object) this.messageContext);
    
        // The message class is set to a fixed decoded string first, so every message built here
        // carries the same class regardless of which children follow.
        message.setProperty(KnownPropertyList.MESSAGE_CLASS, EncodedStrings.decode(new byte[] {}));
        
        // Children are handled in document order. A name whose index has no case, including a name
        // not found in the map, is skipped with no error. Text fields are decoded from the shared
        // buffer by the child itself.
        for (PropertyNode child : this.context2.getChildren()) {
            switch (categoryCodes.indexOf(child.getName())) {
                case 0 : {
                    // Categories are set only when the child yields at least one name. An empty or
                    // null result leaves the message without categories.
                    String[] names = child.readNames(this.data);
                    if (names != null && names.length > 0) {
                        message.setCategories(names);
                    }
                    break;
                }
                case 4 : {
                    // Dates are cloned before being stored, so the message does not hold the
                    // instance that the reader returned.
                    message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, child.readDateTime(this.data).Clone());
                    break;
                }
                case 5 : {
                    message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 8 : {
                    message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 9 : {
                    message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, child.decodeText(this.data));
                    break;
                }
                case 10 : {
                    message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 14 : {
                    message.setProperty(KnownPropertyList.BIRTHDAY, child.readDateTime(this.data).Clone());
                    break;
                }
                case 15 : {
                    // Some fields are written through ContactPropertyHelper with a numeric tag,
                    // where no KnownPropertyList descriptor is used.
                    ContactPropertyHelper.setStringProperty(975634463L, child.decodeText(this.data), message);
                    break;
                }
                case 16 : {
                    message.setProperty(KnownPropertyList.COMPANY_NAME, child.decodeText(this.data));
                    break;
                }
                case 18 : {
                    message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 19 : {
                    ContactPropertyHelper.setStringProperty(975568927L, child.decodeText(this.data), message);
                    break;
                }
                case 20 : {
                    message.setProperty(KnownPropertyList.DEPARTMENT_NAME, child.decodeText(this.data));
                    break;
                }
                case 21 : {
                    message.setProperty(KnownPropertyList.OFFICE_LOCATION, child.decodeText(this.data));
                    break;
                }
                case 22 : {
                    ContactPropertyHelper.setStringProperty(975699999L, child.decodeText(this.data), message);
                    break;
                }
                case 23 : {
                    ContactPropertyHelper.setStringProperty(975765535L, child.decodeText(this.data), message);
                    break;
                }
                case 24 : {
                    message.setProperty(KnownPropertyList.TITLE, child.decodeText(this.data));
                    break;
                }
                case 25 : {
                    ContactPropertyHelper.setStringProperty(975831071L, child.decodeText(this.data), message);
                    break;
                }

                case 29 : {
                    String text = child.decodeText(this.data);
                    // The same decoded text fills both the display name and the subject.
                    message.setProperty(KnownPropertyList.DISPLAY_NAME, text);
                    message.setProperty(KnownPropertyList.TAG_SUBJECT, text);
                    break;
                }
                    
                // The three e-mail slots share one handler. addEmailProperties looks the child
                // name up again to pick the slot.
                case 30 : case 31 : case 32:
                    addEmailProperties(child.getName(), child.decodeText(this.data), message);
                    break;
                    
                case 33 : {
                    message.setProperty(KnownPropertyList.GIVEN_NAME, child.decodeText(this.data));
                    break;
                }
                case 34 : {
                    message.setProperty(KnownPropertyList.SURNAME, child.decodeText(this.data));
                    break;
                }
                case 35 : {
                    final DateTime dLatestFileTime = child.readDateTime(this.data).Clone();
                    // A timestamp equal to DateTime.MinValue is treated as absent and leaves the
                    // modification time unset.
                    if (DateTime.op_Inequality(dLatestFileTime, DateTime.MinValue)) {
                        message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dLatestFileTime.Clone());
                    }

                    break;
                }
                case 36 : {
                    // The decoded text becomes the message body, with format argument 1.
                    message.setBodyContent(child.decodeText(this.data), 1);
                    break;
                }

                case 41 : {
                    message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, child.decodeText(this.data));
                    break;
                }
                case 42 : {
                    message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, child.decodeText(this.data));
                    break;
                }
                case 43 : {
                    message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, child.decodeText(this.data));
                    break;
                }
                case 44 : {
                    message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, child.decodeText(this.data));
                    break;
                }
                case 45 : {
                    message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, child.decodeText(this.data));
                    break;
                }

                case 61 : {
                    message.setProperty(KnownPropertyList.HOME_FAX_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 62 : {
                    message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 63 : {
                    message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }

                case 66 : {
                    message.setProperty(KnownPropertyList.MIDDLE_NAME, child.decodeText(this.data));
                    break;
                }
                case 67 : {
                    message.setProperty(KnownPropertyList.NICKNAME, child.decodeText(this.data));
                    break;
                }
                case 68 : {
                    message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, child.decodeText(this.data));
                    break;
                }
                case 69 : {
                    message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, child.decodeText(this.data));
                    break;
                }
                case 71 : {
                    message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 72 : {
                    message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, child.decodeText(this.data));
                    break;
                }
                case 73 : {
                    message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, child.decodeText(this.data));
                    break;
                }
                case 74 : {
                    message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, child.decodeText(this.data));
                    break;
                }
                case 75 : {
                    message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 76 : {
                    message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                case 78 : {
                    message.setProperty(KnownPropertyList.SPOUSE_NAME, child.decodeText(this.data));
                    break;
                }
                case 79 : {
                    message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, child.decodeText(this.data));
                    break;
                }
                case 84 : {
                    message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, child.decodeText(this.data));
                    break;
                }
                
                case 358 : {
                    IGenericList entryId = new List<>();
                    // The text is Base64-decoded and stored as a one-element list under the
                    // contact entry-IDs property.
                    entryId.addItem(Base64Codec.decode(child.decodeText(this.data)));
                
                    message.setProperty(new MapiProperty(KnownPropertyList.CONTACT_ENTRYIDS, entryId));
                    break;
                }
                case 359 : {
                    // This local array shadows the data field. The field still supplies the raw
                    // buffer that decodeBytes reads from.
                    byte[] data = child.decodeBytes(this.data);
                
                    // The attachment index is the current attachment count, so attachments created
                    // by this loop on the new message get 0, 1, 2 and so on in order.
                    final MapiAttachment attch = new MapiAttachment(EncodedStrings.decode(new byte[] {}), data, message.getAttachments().size(), 1, false, message.sharedContext);
                    attch.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L, 1L));
                    // The stored value is the attachment's property count plus 4, read after the
                    // previous property was added. For example, a count of 6 stores 10.
                    attch.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attch.getPropertyCount() + 4));
                
                    message.getAttachments().addMapiAttachment(attch);
                    break;
                }
            }
        }
        // A message comes back even when no child matched; it then carries only the class and the
        // user data.
        return message;
    }
    
    // Adds the e-mail address properties.
    private void addEmailProperties(String variable, String value, MapiMessage message) {
        // The four descriptors name the address, display name, address type and original entry ID
        // of one e-mail slot. The switch fills them for indexes 30 to 32, the only names that
        // buildMapiMessage passes here.
        PidLidPropertyDescriptor email = null;
        PidLidPropertyDescriptor name = null;
        PidLidPropertyDescriptor type = null;
        PidLidPropertyDescriptor entryID = null;
    
        switch (categoryCodes.indexOf(variable)) {
            case 30 : {
                email = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
                name = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
                type = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
                entryID = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
                break;
            }
            case 31 : {
                email = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
                name = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
                type = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
                entryID = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
                break;
            }
            case 32 : {
                email = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
                name = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
                type = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
                entryID = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
                break;
            }
            
            default : {
                break;
            }
        }
    
        String emailValue = null;
        String nameValue = null;
        String typeValue = null;
        // The raw value is inserted into a fixed format string, and the formatted result, not the
        // raw value, is what gets tokenized.
        String stringText = StringHelper.format(EncodedStrings.decode(new byte[] {}), new Object[] { value });
            
        // The reader walks the formatted text token by token; each qualifying token may describe
        // one address.
        TokenReader tokenReader = TokenReader.create(new StringCharSource(stringText));
        while (tokenReader.read()) {
            // Only tokens of node type 1 that carry attributes are examined; all other tokens are
            // skipped.
            if (tokenReader.getNodeType() != 1 || tokenReader.getAttributeCount() <= 0) {
                continue;
            }
            
            // The three values are cleared for each qualifying token, so an attribute missing on
            // one token never inherits the previous token's value.
            typeValue = null;
            nameValue = null;
            emailValue = null;
                
            // A present type attribute becomes a fixed string when its value's index in
            // categoryCodes is 85, and an empty string otherwise. An absent type attribute leaves
            // typeValue null.
            if (tokenReader.moveToAttribute(EncodedStrings.decode(new byte[] {}))) {
                switch (categoryCodes.indexOf(tokenReader.getValue())) {
                    case 85 : {
                        typeValue = EncodedStrings.decode(new byte[] {});
                        break;
                    }
                    default : {
                        typeValue = "";
                    }
                }
            }
    
            // The display-name attribute, when present, is taken as it is.
            if (tokenReader.moveToAttribute(EncodedStrings.decode(new byte[] {}))) {
                nameValue = tokenReader.getValue();
            }
    
            // The address attribute is what decides whether this token writes anything at all.
            if (tokenReader.moveToAttribute(EncodedStrings.decode(new byte[] {}))) {
                emailValue = tokenReader.getValue();
            }
    
            // Tokens with no address attribute write nothing, even when they carry a name or type.
            if (emailValue == null) {
                continue;
            }
    
            message.setProperty(email, emailValue);
            // The display name falls back to the address. For example, a token with only an
            // address v sets both the address and the display name to v.
            message.setProperty(name, nameValue != null ? nameValue : emailValue);
    
            // Type and entry ID are written only when the type attribute existed, and the entry-ID
            // blob is built from the address, the effective display name and the type. Every
            // qualifying token writes the same slot's properties, so the last token that has an
            // address decides the stored values.
            if (typeValue != null) {
                message.setProperty(type, typeValue);
                message.setProperty(entryID, ContactPropertyHelper.buildContentBlob(emailValue, (nameValue != null ? nameValue : emailValue), typeValue));
            }
        }
    }
    
    /**
     * Produces a vCard stream. Every branch except position 3 first builds a Contact and exports
     * it with exportVCard, while position 3 hands the MapiContact to writeContact. Positions 7 and
     * 8 fall to the out-of-range exception.
     */
    Stream toStream() {
        switch (position) {
            case 1 : throw new NotImplementedException();
            case 2 : return exportVCard(readContact(items));
            case 0 : return exportVCard(contact);
            case 3 : return writeContact(mapiContact);
            case 4 : return exportVCard(readContact(contactData));
            case 5 : return exportVCard(readContact(contactRecord));
            case 6 : return exportVCard(readSimpleContact(context));
            default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", position);
        }
    }
    
    /**
     * Produces vCard properties. Position 4 returns the stored list itself, position 3 uses
     * convert, and the other readable sources go through a Contact and buildProperties.
     */
    VCardPropertyList toContactData() {
        switch (position) {
            case 1 : throw new NotImplementedException();
            case 2 : return buildProperties(readContact(items));
            case 0 : return buildProperties(contact);
            case 3 : return convert(mapiContact);
            // Returns the stored list, not a copy, so the caller shares it with this object.
            case 4 : return contactData;
            case 5 : return buildProperties(readContact(contactRecord));
            case 6 : return buildProperties(readSimpleContact(context));
            default: throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", position);
            
        }
    }


	protected int mode;

	/**
	 * Builds vCard properties from a contact
	 *
	 *
	 * @return VCard properties
	 */
	protected final VCardPropertyList buildProperties(Contact contact)
	{
		// Properties added with setByName (name, full name, nickname, notes, organization) replace
		// any earlier property of the same name. Properties added with addItem append, so the
		// list-valued parts below may appear several times.
		VCardPropertyList properties = new VCardPropertyList();

		// name
		VCardProperty nameProperty = new VCardProperty();
		// The order surname, given, middle, prefix, suffix is the order in which
		// readContact(VCardPropertyList) splits the value back into fields. Reordering one side
		// breaks the round trip.
		final String[] names = {
				contact.getSurname(),
				contact.getGivenName(),
				contact.getMiddleName(),
				contact.getPrefix(),
				contact.getSuffix()
		};

		nameProperty.setName(""); //$NON-NLS-1$
		nameProperty.setDecodedValue(VCardProperty.joinValues(names));
		// The name property is always written, even when all five parts are empty.
		properties.setByName(nameProperty.getName(), nameProperty);

		// full name
		if (!StringHelper.isNullOrEmpty(contact.getDisplayName()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(""); //$NON-NLS-1$
			property.setDecodedValue(contact.getDisplayName());
			properties.setByName(property.getName(), property);
		}

		// nickname
		if (!StringHelper.isNullOrEmpty(contact.getNickname()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(contact.getNickname());
			properties.setByName(property.getName(), property);
		}

		// notes
		if (!StringHelper.isNullOrEmpty(contact.getNotes()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			// Platform line separators in the notes are replaced with a fixed decoded string
			// before storing. readContact(VCardPropertyList) turns a fixed sequence back into the
			// platform newline.
			property.setDecodedValue(StringHelper.replace(contact.getNotes(), PlatformInfo.lineSeparator(), StringDecoder.decode(new byte[] {})));
			properties.setByName(property.getName(), property);
		}

		// org & dep
		String orgInfo = StringHelper.format(StringDecoder.decode(new byte[] {}),
											 new Object[] { contact.getCompanyName(), contact.getDepartmentName() });
		// A fixed pattern in the formatted text is replaced with StringHelper.SEPARATOR. The
		// property is added only when the resulting text is non-empty.
		orgInfo = PatternMatcher.replace(orgInfo, StringDecoder.decode(new byte[] {}), StringHelper.SEPARATOR);
		
		if (!StringHelper.isNullOrEmpty(orgInfo))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(orgInfo);
			properties.setByName(property.getName(), property);
		}

		// job title
		if (!StringHelper.isNullOrEmpty(contact.getJobTitle()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(contact.getJobTitle());
			// Job title is appended with addItem, unlike the single-valued properties written
			// above.
			properties.addItem(property);
		}

		// photo
		if (contact.getPhoto() != null)
		{
			VCardPhoto property = new VCardPhoto();
			property.setPhotoType(MapiContactPhoto.formatToPhotoType(contact.getPhoto().getPhotoImageFormat()));
			property.setValueLocation(0);
			// The photo bytes are deep-cloned, so the vCard does not share the contact's array.
			// Value location 0 is the same value that readContact checks before parsing an agent
			// value.
			property.setData(TypeCaster.cast(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));
			properties.addItem(property.buildHeader(StringDecoder.decode(new byte[] {})));
		}

		// hobbies
		if (!StringHelper.isNullOrEmpty(contact.getHobbies()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(contact.getHobbies());
			properties.addItem(property);
		}

		// language
		if (!StringHelper.isNullOrEmpty(contact.getLanguage()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(contact.getLanguage());
			properties.addItem(property);
		}

		// profession
		if (!StringHelper.isNullOrEmpty(contact.getProfession()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(contact.getProfession());
			properties.addItem(property);
		}

		// fileas
		if (!StringHelper.isNullOrEmpty(contact.getFileAs()))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(contact.getFileAs());
			properties.addItem(property);
		}

		// emails
		for (int i = 0; i < contact.getEmailAddresses().size(); i++)
		{
			EmailAddress emailAddress = contact.getEmailAddresses().get_Item(i);

			// Each e-mail address becomes one property. Its category code selects a fixed
			// parameter string, and categories outside 0x56 to 0x5A leave the parameters unset.
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(emailAddress.getAddress());

			// parameters
			switch (categoryCodes.lookup(emailAddress.getCategory().getValue()))
			{
				case 0x56:
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x57:
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x58:
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x59:
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x5A:
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;
			}

			// A preferred address gets a fixed marker and its 1-based position appended after any
			// category parameter. For example, the third address (i = 2) gets the marker followed
			// by 3.
			if (emailAddress.getPrefered())
			{
				property.setParameters(StringHelper.isNullOrEmpty(property.getParameters())
									   ? StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), IntFormatter.toString(i + 1) })
									   : StringHelper.concat(new String[] { property.getParameters(), StringDecoder.decode(new byte[] {}), IntFormatter.toString(i + 1) }));
			}

			properties.addItem(property);
		}

		// phone numbers
		for (int i = 0; i < contact.getPhoneNumbers().size(); i++)
		{
			PhoneNumber number = contact.getPhoneNumbers().get_Item(i);
			// Each phone starts with a default property name. Both the name and the parameters are
			// then taken from its category, and categories without a case keep the default name
			// with no parameters.
			String key = StringDecoder.decode(new byte[] {});

			VCardProperty property = new VCardProperty();
			property.setDecodedValue(number.getNumber());

			switch (categoryCodes.lookup(number.getCategory().getValue()))
			{
				case 0x56:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x57:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x5B:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x5C:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x5D:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x5E:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x5F:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x60:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x61:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x62:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x63:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x64:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x65:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x66:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x67:
					key = StringDecoder.decode(new byte[] {});
					property.setParameters(StringDecoder.decode(new byte[] {}));
					break;
			}

			// A preferred number gets a fixed marker, added after the existing parameters or used
			// alone when there are none.
			if (number.getPrefered())
			{
				property.setParameters(StringHelper.isNullOrEmpty(property.getParameters())
									   ? StringDecoder.decode(new byte[] {})
									   : StringHelper.concat(new String[] { property.getParameters(), StringDecoder.decode(new byte[] {}) }));
			}

			// The name is set only after the switch, because the category case may have replaced
			// the default key.
			property.setName(key);
			properties.addItem(property);
		}

		// addresses
		for (int i = 0; i < contact.getPhysicalAddresses().size(); i++)
		{
			PostalAddress address = contact.getPhysicalAddresses().get_Item(i);

			// prepare address parts
			String[] parts = {
					address.getPostOfficeBox(),						// post office box
					StringHelper.SEPARATOR,							// extension address
					address.getStreet(),							// street
					address.getCity(),								// locality
					address.getStateOrProvince(),					// region
					address.getPostalCode(),						// postal code
					address.getCountry()							// country
			};

			// The seven parts are joined in the order readContact(VCardPropertyList) expects. The
			// second slot always holds StringHelper.SEPARATOR, and the reader skips that index.
			String addressValue = VCardProperty.joinValues(parts);

			VCardProperty property_adr = new VCardProperty();
			property_adr.setName(StringDecoder.decode(new byte[] {}));
			property_adr.setDecodedValue(addressValue);
			// parameters
			switch (categoryCodes.lookup(address.getCategory().getValue()))
			{
				case 0x56:
					property_adr.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				case 0x57:
					property_adr.setParameters(StringDecoder.decode(new byte[] {}));
					break;

				default:
					property_adr.setParameters(StringDecoder.decode(new byte[] {}));
					break;
			}

			if (address.getPrefered())
			{
				property_adr.setParameters(StringHelper.isNullOrEmpty(property_adr.getParameters())
										   ? StringDecoder.decode(new byte[] {})
										   : StringHelper.concat(new String[] { property_adr.getParameters(), StringDecoder.decode(new byte[] {}) }));
			}

			// The address property is appended before its renamed copy, so the two always appear
			// as a pair in the list.
			properties.addItem(property_adr);

			// copy of the address property under another name
			VCardProperty property_label = VCardProperty.copyOf(property_adr);
			// The copy keeps the value and parameters of the address property and differs only in
			// its fixed name.
			property_label.setName(StringDecoder.decode(new byte[] {}));
			properties.addItem(property_label);
		}

		// url
		for (int i = 0; i < contact.getUrls().size(); i++)
		{
			Url contactUrl = contact.getUrls().get_Item(i);

			VCardUrl url = new VCardUrl();
			url.setUrl(contactUrl.getHref());
			// Only two category codes set a URL type, 1 or 2. Any other category keeps VCardUrl's
			// default type.
			switch (categoryCodes.lookup(contactUrl.getCategory().getValue()))
			{
				case 0x56:
					url.setUrlType(1);
					break;

				case 0x57:
					url.setUrlType(2);
					break;
			}

			properties.addItem(url.toProperty());
		}

		// asssociated persons
		for (int i = 0; i < contact.getAssociatedPersons().size(); i++)
		{
			String key = null;
			AssociatedPerson person = contact.getAssociatedPersons().get_Item(i);

			// Only four person categories have a vCard key. Persons of any other category leave
			// key null and are dropped by the check below.
			switch (categoryCodes.lookup(person.getCategory().getValue()))
			{
				case 0x62:
					key = StringDecoder.decode(new byte[] {});
					break;

				case 0x68:
					key = StringDecoder.decode(new byte[] {});
					break;

				case 0x69:
					key = StringDecoder.decode(new byte[] {});
					break;

				case 0x6A:
					key = StringDecoder.decode(new byte[] {});
					break;
			}

			// Persons whose category gave no key produce no property at all.
			if (!StringHelper.isNullOrEmpty(key))
			{
				VCardProperty property = new VCardProperty();
				property.setName(key);
				property.setDecodedValue(person.getName());
				properties.addItem(property);
			}
		}


		// customs events
		for (int i = 0; i < contact.getEvents().size(); i++)
		{
			String key = null;
			CustomerEvent ev = contact.getEvents().get_Item(i);

			// Events produce a key only for two categories; all other events are dropped.
			switch (categoryCodes.lookup(ev.getCategory().getValue()))
			{
				case 0x73:
					key = StringDecoder.decode(new byte[] {});
					break;

				case 0x74:
					key = StringDecoder.decode(new byte[] {});
					break;
			}

			if (!StringHelper.isNullOrEmpty(key))
			{
				VCardProperty property = new VCardProperty();
				property.setName(key);
				// The event date is formatted with a fixed format string before storing.
				property.setDecodedValue(ev.getDateTime().toString(StringDecoder.decode(new byte[] {})));
				properties.addItem(property);
			}
		}


		// message services
		for (int i = 0; i < contact.getInstantMessengers().size(); i++)
		{
			InstantMessengerAddress messageService = contact.getInstantMessengers().get_Item(i);

			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[] {}));
			property.setDecodedValue(messageService.getAddress());

			// The messenger category becomes an extra value on the property. Unmatched categories
			// add no extra value, but the property is still appended.
			switch (categoryCodes.lookup(messageService.getCategory().getValue()))
			{
				case 0x75:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x76:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x77:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x78:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x79:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x7A:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x7B:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x7C:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x7D:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x7E:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;

				case 0x7F:
					property.addExtraValue(StringDecoder.decode(new byte[] {}));
					break;
			}

			// Every messenger is appended, with or without a recognized category.
			properties.addItem(property);
		}

		// The list contains the name property even for a contact with no other data.
		return properties;
	}

    /**
     * Builds a new Contact by walking the vCard properties in order. The code that
     * categoryCodes.getCode gives for each normalized name selects a setter: single-valued fields
     * keep the last property seen, and events, URLs, phones, addresses, persons and messengers
     * collect one entry per property. Names without a case are ignored.
     */
    protected final Contact readContact(VCardPropertyList vCard) {
        Contact contact = new Contact();
        for (VCardProperty property : vCard) {
            switch (categoryCodes.getCode(StringHelper.normalize(property.getName()))) {
            case 128:
                contact.setDisplayName(property.getDecodedValue());
                break;
            case 129:
                // Splits the structured name in the order buildProperties joins it. Short values
                // fill only the leading fields; for example, two parts set the surname and given
                // name and leave the middle name, prefix and suffix untouched.
                String[] names = VCardProperty.splitSemicolonValues(property.getDecodedValue());
                if (names.length > 0)
                    contact.setSurname(names[0]);
                if (names.length > 1)
                    contact.setGivenName(names[1]);
                if (names.length > 2)
                    contact.setMiddleName(names[2]);
                if (names.length > 3)
                    contact.setPrefix(names[3]);
                if (names.length > 4)
                    contact.setSuffix(names[4]);
                break;
            case 130:
                contact.setNickname(property.getDecodedValue());
                break;
            case 131:
                contact.setFileAs(property.getDecodedValue());
                break;
            // The six replacements run innermost first. One fixed sequence is removed, one becomes
            // the platform newline, and four others become '.', ',', ':' and ';' in that order, so
            // each later replacement sees the output of the earlier ones.
            case 132:
                // unescapes the encoded notes text
                contact.setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(
                        StringHelper.replace(StringHelper.replace(property.getDecodedValue(),
                                StringDecoder.decode(new byte[] {}), StringHelper.EMPTY),
                                StringDecoder.decode(new byte[] {}), PlatformInfo.getNewLine()),
                        StringDecoder.decode(new byte[] {}), "."), StringDecoder.decode(new byte[] {}), ","),
                        StringDecoder.decode(new byte[] {}), ":"), StringDecoder.decode(new byte[] {}), ";"));
                break;
            case 133:
            case 134:
                contact.setHobbies(property.getDecodedValue());
                break;
            case 135:
                String[] org = VCardProperty.splitSemicolonValues(property.getDecodedValue());
                if (org.length > 0)
                    contact.setCompanyName(org[0]);
                if (org.length > 1)
                    contact.setDepartmentName(org[1]);
                break;
            case 136:
                contact.setJobTitle(property.getDecodedValue());
                break;
            case 137:
            case 138:
                contact.setProfession(property.getDecodedValue());
                break;
            case 139:
                contact.setPhoto(com.aspose.email.MapiContactPhoto.fromVCardPhoto(new VCardPhoto(property)));
                break;
            case 140:
                // Gender is 2 when the value equals a fixed string under comparison mode 5, and 1
                // otherwise; no other value can result here.
                contact.setGender(StringHelper.equals(property.getDecodedValue(),
                        StringDecoder.decode(new byte[] {}), (short) 5) ? 2 : 1);
                break;
            case 141:
                Url url = new Url();
                url.setHref(property.getDecodedValue());

                // Every parameter is checked in turn, so when both codes 167 and 168 are present
                // the later parameter decides the category.
                for (String param : ParameterParser.parseCategories(property)) {
                    switch (categoryCodes.getCode(StringHelper.normalize(param))) {
                    case 167:
                        url.setCategory(UrlCategory.getWork());
                        break;
                    case 168:
                        url.setCategory(UrlCategory.getHomePage());
                        break;
                    }
                }
                contact.getUrls().add(url);
                break;
            case 142:
                contact.setLanguage(property.getDecodedValue());
                break;
            case 143:
                // The date is parsed freely first and then, if that fails, with a fixed exact
                // format. The result array is copied back into bday after each attempt.
                DateTime bday = new DateTime();
                DateTime[] bdayResult = { bday };
                boolean bdayNotParsed = !DateTime.tryParse(property.getDecodedValue(), bdayResult);
                bdayResult[0].CloneTo(bday);
                // The birthday event is added even when both parses fail; it then holds whatever
                // value the last attempt left in the array.
                if (bdayNotParsed) {
                    bdayResult[0] = bday;
                    DateTime.tryParseExact(property.getDecodedValue(),
                            StringDecoder.decode(new byte[] {}), null, 0,
                            bdayResult);
                    bdayResult[0].CloneTo(bday);
                }

                CustomerEvent eventBirthday = new CustomerEvent();
                eventBirthday.setDateTime(bday.Clone());
                eventBirthday.setCategory(com.aspose.email.EventCategory.getBirthday());
                contact.getEvents().add(eventBirthday);
                break;
            // Four property names all produce an anniversary event, parsed with the same two-step
            // method as the birthday.
            case 144:
            case 145:
            case 146:
            case 147:
                DateTime anniversary = new DateTime();
                DateTime[] anniversaryResult = { anniversary };
                boolean anniversaryNotParsed = !DateTime.tryParse(property.getDecodedValue(), anniversaryResult);
                anniversaryResult[0].CloneTo(anniversary);
                if (anniversaryNotParsed) {
                    anniversaryResult[0] = anniversary;
                    DateTime.tryParseExact(property.getDecodedValue(),
                            StringDecoder.decode(new byte[] {}), null, 0,
                            anniversaryResult);
                    anniversaryResult[0].CloneTo(anniversary);
                }

                CustomerEvent eventAnniversary = new CustomerEvent();
                eventAnniversary.setDateTime(anniversary.Clone());
                eventAnniversary.setCategory(com.aspose.email.EventCategory.getAnniversary());
                contact.getEvents().add(eventAnniversary);
                break;
            case 148:
            case 149:
            case 150:
            case 151:
                // Four names map to an assistant person. Each property adds one person, so
                // repeated names give several assistants.
                AssociatedPerson personAssistant = new AssociatedPerson();
                personAssistant.setName(property.getDecodedValue());
                personAssistant.setCategory(com.aspose.email.AssociatedPersonCategory.getAssistant());
                contact.getAssociatedPersons().add(personAssistant);
                break;
            case 152:
            case 153:
            case 154:
            case 155:
                AssociatedPerson personManager = new AssociatedPerson();
                personManager.setName(property.getDecodedValue());
                personManager.setCategory(com.aspose.email.AssociatedPersonCategory.getManager());
                contact.getAssociatedPersons().add(personManager);
                break;
            case 156:
            case 157:
            case 158:
            case 159:
                AssociatedPerson personSpouse = new AssociatedPerson();
                personSpouse.setName(property.getDecodedValue());
                personSpouse.setCategory(com.aspose.email.AssociatedPersonCategory.getSpouse());
                contact.getAssociatedPersons().add(personSpouse);
                break;
            case 160:
                AssociatedPerson personChild = new AssociatedPerson();
                personChild.setName(property.getDecodedValue());
                personChild.setCategory(com.aspose.email.AssociatedPersonCategory.getChild());
                contact.getAssociatedPersons().add(personChild);
                break;
            case 161:
                // an inline agent vCard is parsed as a nested property list
                if (property.getValueLocation() == 0) {
                    String value = property.getDecodedValue();
                    // Line feeds and a second fixed sequence are rewritten so the value can be
                    // parsed as a card of its own with the default encoding.
                    value = StringHelper.replace(value, "\n",
                            StringDecoder.decode(new byte[] {}));
                    value = StringHelper.replace(value, StringDecoder.decode(new byte[] {}),
                            ";");
                    VCardPropertyList agentVCard = VCardReader
                            .loadStreamWithEncoding(new MemoryStream(EncodingProvider.getDefault().getBytes(value)),
                                    EncodingProvider.getDefault());
                    // Only two properties of the nested card are used: the first becomes an
                    // assistant person, the second an assistant phone number.
                    if (agentVCard.containsName("")) {
                        AssociatedPerson personViaAgent = new AssociatedPerson();
                        personViaAgent.setName(agentVCard.getByName("").getDecodedValue());
                        personViaAgent.setCategory(com.aspose.email.AssociatedPersonCategory.getAssistant());
                        contact.getAssociatedPersons().add(personViaAgent);
                    }
                    // The assistant phone is added only when the nested card contains that
                    // property.
                    if (agentVCard.containsName(StringDecoder.decode(new byte[] {}))) {
                        PhoneNumber agentPhoneNumber = new PhoneNumber();
                        agentPhoneNumber.setNumber(agentVCard.getByName(StringDecoder.decode(new byte[] {}))
                                .getDecodedValue());
                        agentPhoneNumber.setCategory(PhoneNumberCategory.getAssistant());
                        contact.getPhoneNumbers().add(agentPhoneNumber);
                    }
                }
                break;
            case 162:
            case 163:
                InstantMessengerAddress imAddress = new InstantMessengerAddress();
                imAddress.setAddress(property.getDecodedValue());
                // Every parameter is examined, and the last recognized one sets the category. A
                // parameter with no known code becomes a custom category that carries the
                // parameter text.
                for (String param : ParameterParser.parseCategories(property)) {
                    switch (categoryCodes.getCode(StringHelper.normalize(param))) {
                    case 169:
                        imAddress.setCategory(InstantMessengerCategory.getImAddress1());
                        break;
                    case 170:
                        imAddress.setCategory(InstantMessengerCategory.getImAddress2());
                        break;
                    case 171:
                        imAddress.setCategory(InstantMessengerCategory.getImAddress3());
                        break;
                    case 172:
                        imAddress.setCategory(InstantMessengerCategory.getAIM());
                        break;
                    case 173:
                        imAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
                        break;
                    case 174:
                        imAddress.setCategory(InstantMessengerCategory.getICQ());
                        break;
                    case 175:
                        imAddress.setCategory(InstantMessengerCategory.getJabber());
                        break;
                    case 176:
                        imAddress.setCategory(InstantMessengerCategory.getMSN());
                        break;
                    case 177:
                        imAddress.setCategory(InstantMessengerCategory.getQQ());
                        break;
                    case 178:
                        imAddress.setCategory(InstantMessengerCategory.getSkype());
                        break;
                    case 179:
                        imAddress.setCategory(InstantMessengerCategory.getYahoo());
                        break;
                    default:
                        // The custom category keeps the raw parameter text, so unknown messenger
                        // names survive the read.
                        imAddress.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, param));
                        break;
                    }
                }
                contact.getInstantMessengers().add(imAddress);
                break;
            case 164:
                PostalAddress adr = new PostalAddress();
                // Address parts come from the same semicolon split that buildProperties joins,
                // with missing trailing parts simply left unset.
                String[] adrComps = VCardProperty.splitSemicolonValues(property.getDecodedValue());
                if (adrComps.length > 0)
                    adr.setPostOfficeBox(adrComps[0]);
                // Index 1 is skipped to match the separator slot that buildProperties writes
                // there. For example, a value with three parts sets only the post office box and
                // the street.
                if (adrComps.length > 2)
                    adr.setStreet(adrComps[2]);
                if (adrComps.length > 3)
                    adr.setCity(adrComps[3]);
                if (adrComps.length > 4)
                    adr.setStateOrProvince(adrComps[4]);
                if (adrComps.length > 5)
                    adr.setPostalCode(adrComps[5]);
                if (adrComps.length > 6)
                    adr.setCountry(adrComps[6]);
                // Code 180 marks the address preferred without changing its category, while 167
                // and 168 set work or home.
                for (String paramv : ParameterParser.parseCategories(property)) {
                    switch (categoryCodes.getCode(StringHelper.normalize(paramv))) {
                    case 167:
                        adr.setCategory(PostalAddressCategory.getWork());
                        break;
                    case 168:
                        adr.setCategory(PostalAddressCategory.getHome());
                        break;
                    case 180:
                        adr.setPrefered(true);
                        break;
                    }
                }
                contact.getPhysicalAddresses().add(adr);
                break;
            case 165:
                EmailAddress emailAddress = new EmailAddress();
                emailAddress.setAddress(property.getDecodedValue());
                // Every vCard e-mail address is marked preferred, whatever its parameters.
                emailAddress.setPrefered(true);
                List<String> parameters = ParameterParser.parseCategories(property);
                // Without parameters the generic Email category is used. With parameters the last
                // one decides, and unknown ones become custom categories carrying the parameter
                // text.
                if (parameters.size() > 0) {
                    for (String param : parameters) {
                        switch (categoryCodes.getCode(StringHelper.normalize(param))) {
                        case 167:
                            emailAddress.setCategory(EmailAddressCategory.getWork());
                            break;
                        case 168:
                            emailAddress.setCategory(EmailAddressCategory.getHome());
                            break;
                        case 181:
                            emailAddress.setCategory(EmailAddressCategory.getEmail1());
                            break;
                        case 182:
                            emailAddress.setCategory(EmailAddressCategory.getEmail2());
                            break;
                        case 183:
                            emailAddress.setCategory(EmailAddressCategory.getEmail3());
                            break;
                        default:
                            emailAddress.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE, param));
                            break;
                        }
                    }
                } else {
                    emailAddress.setCategory(EmailAddressCategory.getEmail());
                }

                contact.getEmailAddresses().add(emailAddress);
                break;
            case 166:
                List<String> categories = new List<String>();
                // The three flags record whether the parameters include fax, home or work, so the
                // final category can depend on combinations.
                boolean fax = false, homeFax = false, workFax = false;

                PhoneNumber phoneNumber = new PhoneNumber();
                phoneNumber.setNumber(property.getDecodedValue());

                List<String> paramList = ParameterParser.parseCategories(property);
                // The first pass only records which of work, home and fax appear, so the second
                // pass can combine them no matter what order the parameters come in.
                for (String param : paramList) {
                    if (param == null)
                        param = "";

                    switch (categoryCodes.getCode(StringHelper.normalize(param))) {
                    case 167:
                        workFax = true;
                        break;
                    case 168:
                        homeFax = true;
                        break;
                    case 184:
                        fax = true;
                        break;
                    }
                }

                // The second pass walks a copy of the same parameters in order, so later matches
                // overwrite earlier ones.
                categories.addRange(paramList);

                for (String param : categories) {
                    switch (categoryCodes.getCode(StringHelper.normalize(param))) {
                    case 167:
                        // Work and home are skipped when fax is also present. With work and fax
                        // the number becomes WorkFax, with home and fax HomeFax, and with home,
                        // work and fax also HomeFax, because home is tested first.
                        if (!fax)
                            phoneNumber.setCategory(PhoneNumberCategory.getWork());
                        break;
                    case 168:
                        if (!fax)
                            phoneNumber.setCategory(PhoneNumberCategory.getHome());
                        break;
                    case 180:
                        phoneNumber.setCategory(PhoneNumberCategory.getPrimary());
                        break;
                    case 184:
                        // Fax alone, with neither home nor work, becomes the plain Fax category.
                        if (homeFax)
                            phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
                        else if (workFax)
                            phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
                        else
                            phoneNumber.setCategory(PhoneNumberCategory.getFax());
                        break;
                    case 185:
                        phoneNumber.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    case 186:
                        phoneNumber.setCategory(PhoneNumberCategory.getCar());
                        break;
                    case 187:
                        phoneNumber.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    case 188:
                        phoneNumber.setCategory(PhoneNumberCategory.getPager());
                        break;
                    // Five codes keep the parameter text as a custom category instead of a
                    // predefined one.
                    case 189:
                    case 190:
                    case 191:
                    case 192:
                    case 193:
                        phoneNumber.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, param));
                        break;
                    }
                }

                // Every phone property adds a number, even one whose parameters set no category.
                contact.getPhoneNumbers().add(phoneNumber);
                break;
            }
        }

        return contact;
    }

    /**
     * Delegates entirely to ContactNodeReader; no field of this object is read or changed.
     */
    protected final Contact readContactFromNode(DataNode node) {
        return new ContactNodeReader(node).read();
    }

    /**
     * Root element of the document last read by readContact(MapiItem). Each call overwrites it.
     */
    private com.aspose.email.internal.xml.FilterNode contactNode;

/**
 * Namespace table built by each readContact(MapiItem) call and passed to every select made there.
 */
private com.aspose.email.internal.xml.PropertyQuery namespaces;

    /**
     * Reads a contact from a namespace-qualified document. After registering a default and a
     * prefixed namespace it selects e-mails, postal addresses, phones, URLs, birthday, events,
     * messengers and related persons by fixed paths, and maps each type attribute through
     * categoryCodes.getCode. It then fills the id, name, organization and notes. Each call
     * replaces the contactNode and namespaces fields.
     */
    protected final Contact readContact (final MapiItem source)
    {
        final Contact contact = new Contact ();
        // The query is bound to the source's name table, so the namespaces registered here are
        // valid only for selects on this document.
        namespaces = new PropertyQuery (source.getNameTable ());
        namespaces.addNamespace ("", RequestKeys.defaultUri);
        namespaces.addNamespace (StringDecoder.decode (new byte[] {}), RequestKeys.prefixedUri);
        contactNode = source.getDocumentElement ();
        // The secondary id is read first and combined with the primary id near the end of the
        // method.
        final String secondaryId = getPropertyString (contactNode, HeaderKeys.secondaryIdPath);
        //get EmailAddresses
        final Iterable<FilterNode> emails = contactNode.selectNodes (HeaderKeys.emailPath, namespaces);
        // Each section runs only when its select returns a result, so missing sections leave the
        // contact's lists empty.
        if (emails != null)
            for (final FilterNode email : emails)
            {
                // The preferred flag comes from the preferred attribute, or from a fixed default
                // string when that attribute is empty.
                final String typeValue = getPropertyString (email, ConstantStrings.preferredAttribute);
                final EmailAddress emailAddr = new EmailAddress (getPropertyString (email, ConstantStrings.addressAttribute), getPropertyString (email, ConstantStrings.displayNameAttribute));
                // Every address read here gets the custom category, whatever the document says
                // about its type.
                emailAddr.setPrefered (Base64Codec.decode (StringHelper.isNullOrEmpty (typeValue) ? StringDecoder.decode (new byte[] {}) : typeValue));
                emailAddr.setCategory (EmailAddressCategory.getCustom ());
                contact.getEmailAddresses ().add (emailAddr);
            }
        //get PhysicalAddresses
        final Iterable<FilterNode> addresses = contactNode.selectNodes (HeaderKeys.postalAddressPath, namespaces);
        if (addresses != null)
        {
            for (final FilterNode address : addresses)
            {
                final PostalAddress postalAddr = toPostalAddress (address);
                // toPostalAddress sets the preferred flag from the node, but it is then forced to
                // true here.
                postalAddr.setPrefered (true);
                contact.getPhysicalAddresses ().add (postalAddr);
            }
        }
        //get Phone  
        final Iterable<FilterNode> phones = contactNode.selectNodes (HeaderKeys.phoneNumberPath, namespaces);
        if (phones != null)
        {
            for (FilterNode phone : phones)
            {
                PhoneNumber phoneNumber = new PhoneNumber ();
                phoneNumber.setNumber (phone.getInnerText ());
                String typeValue = getPropertyString (phone, ConstantStrings.typeAttribute);
                if (typeValue == null)
                    typeValue = StringHelper.EMPTY;
                final String typeName = typeValue;
                // An unknown type becomes a custom category that carries the type text.
                switch (categoryCodes.getCode (StringHelper.normalize (typeName)))
                {
                    case 194:
                        phoneNumber.setCategory (PhoneNumberCategory.getWork ());
                        break;
                    case 195:
                        phoneNumber.setCategory (PhoneNumberCategory.getMobile ());
                        break;
                    case 196:
                        phoneNumber.setCategory (PhoneNumberCategory.getHome ());
                        break;
                    case 197:
                        phoneNumber.setCategory (PhoneNumberCategory.getPager ());
                        break;
                    case 198:
                        // Code 198 sets the custom category and preferred inside the switch.
                        phoneNumber.setCategory (PhoneNumberCategory.getCustom ());
                        phoneNumber.setPrefered (true);
                        break;
                    case 199:
                        phoneNumber.setCategory (PhoneNumberCategory.getIsdn ());
                        break;
                    case 200:
                        phoneNumber.setCategory (PhoneNumberCategory.getCar ());
                        break;
                    case 201:
                        phoneNumber.setCategory (PhoneNumberCategory.getCallback ());
                        break;
                    case 202:
                        phoneNumber.setCategory (PhoneNumberCategory.getCustom ());
                        break;
                    case 203:
                        phoneNumber.setCategory (PhoneNumberCategory.getAssistant ());
                        break;
                    case 204:
                        phoneNumber.setCategory (PhoneNumberCategory.getTtyTdd ());
                        break;
                    case 205:
                        phoneNumber.setCategory (PhoneNumberCategory.getCompany ());
                        break;
                    case 206:
                        phoneNumber.setCategory (PhoneNumberCategory.getTelex ());
                        break;
                    case 207:
                        phoneNumber.setCategory (PhoneNumberCategory.getWorkFax ());
                        break;
                    case 208:
                        phoneNumber.setCategory (PhoneNumberCategory.getHomeFax ());
                        break;
                    default:
                        phoneNumber.setCategory (new PhoneNumberCategory (PhoneNumberCategory.CUSTOM_VALUE, typeName));
                        break;
				}
                // Every phone is marked preferred after the switch, whatever its type.
                phoneNumber.setPrefered (true);
                contact.getPhoneNumbers ().add (phoneNumber);
            }
        }
        // get URL
        final Iterable<FilterNode> urls = contactNode.selectNodes (HeaderKeys.websitePath, namespaces);
        if (urls != null)
        {
            for (final FilterNode url : urls)
            {
                final Url urlEntity = new Url ();
                urlEntity.setHref (getPropertyString (url, ConstantStrings.hrefAttribute));
                String typeValue = getPropertyString (url, ConstantStrings.typeAttribute);
                if (typeValue == null)
                    typeValue = StringHelper.EMPTY;
                final String typeName = typeValue;
                switch (categoryCodes.getCode (StringHelper.normalize (typeName)))
                {
                    case 209:
                        urlEntity.setCategory (UrlCategory.getProfile ());
						break;
                    case 210:
                        urlEntity.setCategory (UrlCategory.getWork ());
						break;
                    case 211:
                        urlEntity.setCategory (UrlCategory.getBlog ());
						break;
                    case 212:
                        urlEntity.setCategory (UrlCategory.getHome ());
						break;
                    case 213:
                        urlEntity.setCategory (UrlCategory.getHomePage ());
						break;
                    default:
                        // Unknown URL types keep the type text as their category; every URL read
                        // here is marked preferred.
                        urlEntity.setCategory (new UrlCategory (typeName));
						break;
				}
                urlEntity.setPrefered (true);
                contact.getUrls ().add (urlEntity);
            }
        }
        // get Birthday
        final FilterNode birthItem = contactNode.selectSingleNode (HeaderKeys.birthdayPath, namespaces);
        // At most one birthday node is read, through a single-node select.
        if (birthItem != null)
        {
            final CustomerEvent birthday = new CustomerEvent ();
            birthday.setCategory (EventCategory.getBirthday ());
            // The date attribute is parsed with DateTime.parse and has no fallback format.
            birthday.setDateTime (DateTime.parse (getPropertyString (birthItem, ConstantStrings.birthdayAttribute)).Clone ());
            contact.getEvents ().add (birthday);
        }
        final Iterable<FilterNode> dates = contactNode.selectNodes (HeaderKeys.eventPath, namespaces);
        if (dates != null)
        {
            for (final FilterNode date : dates)
            {
                final CustomerEvent dateEntity = new CustomerEvent ();
                final com.aspose.email.internal.xml.FilterNode dateNode = date.selectSingleNode (HeaderKeys.eventWhenPath, namespaces);
                // Event nodes without a when child are skipped entirely and add nothing.
                if (dateNode == null)
                    continue;
                dateEntity.setDateTime (DateTime.parse (getPropertyString (dateNode, ConstantStrings.dateAttribute)).Clone ());
                String typeValue = getPropertyString (date, ConstantStrings.typeAttribute);
                if (typeValue == null)
                    typeValue = StringHelper.EMPTY;
                final String typeName = typeValue;
                switch (categoryCodes.getCode (StringHelper.normalize (typeName)))
                {
                    case 214:
                        dateEntity.setCategory (EventCategory.getAnniversary ());
						break;
                    default:
                        // Unknown event types keep the type text as the category name, with an
                        // empty description.
                        dateEntity.setCategory (new EventCategory (typeName, StringHelper.EMPTY));
						break;
				}
                contact.getEvents ().add (dateEntity);
            }
        }
        final Iterable<FilterNode> messengers = contactNode.selectNodes (HeaderKeys.instantMessengerPath, namespaces);
        if (messengers != null)
        {
            for (final FilterNode messanger : messengers)
            {
                final InstantMessengerAddress messengerEntity = new InstantMessengerAddress();
                messengerEntity.setAddress (getPropertyString (messanger, ConstantStrings.addressAttribute));
                String typeValue = getPropertyString (messanger, ConstantStrings.messengerTypeAttribute);
                if (typeValue == null)
                    typeValue = StringHelper.EMPTY;

                final String typeName = typeValue;
                switch (categoryCodes.getCode (StringHelper.normalize (typeName)))
                {
                    case 215:
                        messengerEntity.setCategory (InstantMessengerCategory.getAIM ());
						break;
                    case 216:
                        messengerEntity.setCategory (InstantMessengerCategory.getGoogleTalk ());
						break;
                    case 217:
                        messengerEntity.setCategory (InstantMessengerCategory.getICQ ());
						break;
                    case 218:
                        messengerEntity.setCategory (InstantMessengerCategory.getJabber ());
						break;
                    case 219:
                        messengerEntity.setCategory (InstantMessengerCategory.getMSN ());
						break;
                    case 220:
                        messengerEntity.setCategory (InstantMessengerCategory.getQQ ());
						break;
                    case 221:
                        messengerEntity.setCategory (InstantMessengerCategory.getSkype ());
						break;
                    case 222:
						messengerEntity.setCategory (InstantMessengerCategory.getYahoo ());
						break;
                    default:
                        // Unknown messenger types become categories named by the type text.
                        messengerEntity.setCategory (new InstantMessengerCategory (typeName));
						break;
				}
                messengerEntity.setPrefered (true);
                contact.getInstantMessengers ().add (messengerEntity);
            }
        }

        final Iterable<FilterNode> persons = contactNode.selectNodes (HeaderKeys.relationPath, namespaces);
        if (persons != null)
        {
            for (final FilterNode person : persons)
            {
                final AssociatedPerson personEntity = new AssociatedPerson ();
                personEntity.setName (person.getInnerText ());
                String typeValue = getPropertyString (person, ConstantStrings.typeAttribute);
                if (typeValue == null)
                    typeValue = StringHelper.EMPTY;
                final String typeName = typeValue;
                switch (categoryCodes.getCode (StringHelper.normalize (typeName)))
                {
                    case 223:
                        personEntity.setCategory (AssociatedPersonCategory.getAssistant ());
						break;
                    case 224:
                        personEntity.setCategory (AssociatedPersonCategory.getBrother ());
						break;
                    case 225:
                        personEntity.setCategory (AssociatedPersonCategory.getChild ());
						break;
                    // Two codes map to domestic partner, and two later ones map to referred-by.
                    case 226:
                    case 227:
                        personEntity.setCategory (AssociatedPersonCategory.getDomesticPartner ());
						break;
                    case 228:
                        personEntity.setCategory (AssociatedPersonCategory.getFather ());
						break;
                    case 229:
                        personEntity.setCategory (AssociatedPersonCategory.getFriend ());
						break;
                    case 230:
                        personEntity.setCategory (AssociatedPersonCategory.getManager ());
						break;
                    case 231:
	                    personEntity.setCategory (AssociatedPersonCategory.getMother ());
						break;
                    case 232:
                        personEntity.setCategory (AssociatedPersonCategory.getParent ());
						break;
                    case 233:
                        personEntity.setCategory (AssociatedPersonCategory.getPartner ());
						break;
                    case 234:
                    case 235:
                        personEntity.setCategory (AssociatedPersonCategory.getReferredBy ());
						break;
                    case 236:
                        personEntity.setCategory (AssociatedPersonCategory.getRelative ());
						break;
                    case 237:
                        personEntity.setCategory (AssociatedPersonCategory.getSister ());
						break;
                    case 238:
                        personEntity.setCategory (AssociatedPersonCategory.getSpouse ());
						break;
                    default:
                        personEntity.setCategory (new AssociatedPersonCategory (typeName));
                        break;
				}
                // Every related person read here is marked preferred.
                personEntity.setPrefered (true);
                contact.getAssociatedPersons ().add (personEntity);
            }
        }
        // get Photo
        final String photoKey = StringHelper.format (StringDecoder.decode (new byte[] {}),
            new Object[] {HeaderKeys.linkPath,
            ConstantStrings.photoKeyPart});
        // The photo node is found by a key built from the link path and the photo part. A photo is
        // created only when the node has attributes that include both a fixed-named one and href,
        // and only the photo's id is set, from href; no image data is read.
        final FilterNode photoItem = contactNode.findNode (photoKey);
        if (photoItem != null && photoItem.getAttributes () != null && photoItem.getAttributes ().getNamedItem (StringDecoder.decode (new byte[] {})) != null)
            if (photoItem.getAttributes ().getNamedItem (ConstantStrings.hrefAttribute) != null)
			{
				contact.setPhoto(new ContactPhoto());
                contact.getPhoto().getId().setValue (getPropertyString (photoItem, ConstantStrings.hrefAttribute));
            }
        // The primary id read here and the earlier secondary id are encoded together into the
        // contact id.
        final String primaryId = getPropertyValue (contactNode, "");
        // The contact id value is replaced on every call, even when both ids are empty.
        contact.getId().setValue (PrefixedPair.encode (new PrefixedPair(primaryId, secondaryId)));
        // Name fields are set only when the name element exists; otherwise they keep their
        // defaults.
        final FilterNode nameItem = contactNode.selectSingleNode (HeaderKeys.namePath, namespaces);
        if (nameItem != null)
        {
            contact.setPrefix (getPropertyValueWithParams (nameItem, HeaderKeys.namePrefixPath, namespaces));
            contact.setGivenName (getPropertyValueWithParams (nameItem, HeaderKeys.givenNamePath, namespaces));
            contact.setSurname (getPropertyValueWithParams (nameItem, HeaderKeys.familyNamePath, namespaces));
            contact.setMiddleName (getPropertyValueWithParams (nameItem, HeaderKeys.additionalNamePath, namespaces));
            contact.setDisplayName (getPropertyValueWithParams (nameItem, HeaderKeys.fullNamePath, namespaces));
            contact.setSuffix (getPropertyValueWithParams (nameItem, HeaderKeys.nameSuffixPath, namespaces));
        }
        // Organization fields are set only when the organization element exists.
        final FilterNode workInfo = contactNode.selectSingleNode (HeaderKeys.organizationPath, namespaces);
        if (workInfo != null)
        {
            contact.setJobTitle (getPropertyValueWithParams (workInfo, HeaderKeys.orgTitlePath, namespaces));
            contact.setDepartmentName (getPropertyValueWithParams (workInfo, HeaderKeys.orgDepartmentPath, namespaces));
            contact.setCompanyName (getPropertyValueWithParams (workInfo, HeaderKeys.orgNamePath, namespaces));
            contact.setProfession (getPropertyValueWithParams (workInfo, HeaderKeys.orgJobDescriptionPath, namespaces));
        }
        // Notes always come from the content node; getPropertyValue gives an empty string when
        // that node is missing.
        contact.setNotes (getPropertyValue (contactNode, HeaderKeys.contentPath));
        final String notesType = getPropertyString (contactNode, StringDecoder.decode (new byte[] {}));
        // Notes type codes 239 and 240 set format 1 and 0; any other type, or no type, leaves the
        // format as it was.
        if (notesType != null)
			switch (categoryCodes.getCode (StringHelper.normalize (notesType)))
        {
            case 239:
                contact.setNotesFormat (1);
				break;
            case 240:
                contact.setNotesFormat (0);
				break;
        }
        return contact;
    }

    /**
     * Copies the fields of a simple Properties record into a new Contact, with the work phone
     * going into its phone slot. Exactly one Email1 address marked preferred is always added, even
     * when the record has no e-mail address.
     */
    protected final Contact readSimpleContact (final Properties record)
    {
        final Contact contact = new Contact ();

        contact.setGivenName (record.getGivenName ());
        contact.setSurname (record.getSurname ());
        contact.setDisplayName (record.getDisplayName ());
        contact.setNickname (record.getNickname ());
        contact.getPhoneNumbers ().setWork (record.getWorkPhone ());
        contact.setCompanyName (record.getCompanyName ());
        contact.setDepartmentName (record.getDepartmentName ());
        contact.setOfficeLocation (record.getOfficeLocation ());
        contact.setJobTitle (record.getJobTitle ());

        final EmailAddress email = new EmailAddress ();
        email.setCategory (EmailAddressCategory.getEmail1 ());
        email.setPrefered (true);
        email.setAddress (record.getEmailAddress ());
        contact.getEmailAddresses ().add (email);

        return contact;
    }

    private PropertyQuery context3;

    /**
     * Second code map, used by readContact(Iterable<TextProperty>) to turn normalized keys and
     * labels into codes.
     */
    private static final CodeMap codeMap;

    // Builds a Contact from text properties, mapping each known key to the matching
    // contact field, address, phone number or property.
    protected final Contact readContact(
            Iterable<TextProperty> iterable
            )
    {
        // Addresses are created lazily. Each of the three locals stays null until a field of that
        // kind appears; then one PostalAddress is registered with the contact and reused, so
        // scattered street, city and code properties merge into a single address.
        Contact ret = new Contact();
        PostalAddress addressHome = null;
        PostalAddress addressWork = null;
        PostalAddress addressOther = null;
        // Remembers which address kind the text marks as the mailing address, so it can be applied
        // after all properties are read.
        int mappingAddressCategory = 0;
        
        for (TextProperty prop : iterable)
        {
            // Values are HTML-decoded before use, while keys and labels are only normalized.
            String value = HttpUtility.htmlDecode(prop.getValue());
            String key = StringHelper.normalize(prop.getKey());
            
            // The key's code groups the properties into three families, 243, 242 and 241, and
            // within each family the normalized label's code picks the field. Unknown keys and
            // labels are ignored.
            switch (codeMap.getCode(key))
            {
                // Code 243 holds most contact fields; its label decides the field and the value
                // supplies the content.
                case 243:
                    
                    switch (codeMap.getCode(StringHelper.normalize(prop.getLabel())))
                    {
                        case 230:
                            ret.getAssociatedPersons().setManager(value);
                            break;
                            
                        case 235:
                            ret.getAssociatedPersons().setReferredBy(value);
                            break;
                            
                        case 247:
                            
                            MailAddressCollection mac = new MailAddressCollection();
                            mac.parse(value);
                            
                            // An empty parse result skips the property, so no blank address is
                            // stored.
                            if (mac.size() == 0)
                            {
                                break;
                            }
                            
                            // Only the first address parsed from the value is kept, with its
                            // display name.
                            MailAddress na = mac.get_Item(0);
                            EmailAddress ea = new EmailAddress(na.getAddress(), na.getDisplayName());
                            
                            // The slot comes from the sixth character of the label, '1', '2' or
                            // '3'. The label must therefore have at least six characters, and any
                            // other character leaves the parsed address unused.
                            switch (prop.getLabel().charAt(5))
                            {
                                default:
                                    break;
                                    
                                case '1':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), ea);
                                    break;
                                    
                                case '2':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), ea);
                                    break;
                                    
                                case '3':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), ea);
                                    break;
                                    
                            }
                            
                            break;
                            
                        // Same handling as code 247: the first parsed address goes to the slot
                        // named by the label's sixth character.
                        case 248:
                            
                            MailAddressCollection mac1 = new MailAddressCollection();
                            mac1.parse(value);
                            
                            if (mac1.size() == 0)
                            {
                                break;
                            }
                            
                            MailAddress na1 = mac1.get_Item(0);
                            EmailAddress ea1 = new EmailAddress(na1.getAddress(), na1.getDisplayName());
                            
                            switch (prop.getLabel().charAt(5))
                            {
                                default:
                                    break;
                                    
                                case '1':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), ea1);
                                    break;
                                    
                                case '2':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), ea1);
                                    break;
                                    
                                case '3':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), ea1);
                                    break;
                                    
                            }
                            
                            break;
                            
                        // Same handling again; the three label codes differ only in the code, not
                        // in how the slot is chosen.
                        case 249:
                            
                            MailAddressCollection mac2 = new MailAddressCollection();
                            mac2.parse(value);
                            
                            if (mac2.size() == 0)
                            {
                                break;
                            }
                            
                            MailAddress na2 = mac2.get_Item(0);
                            EmailAddress ea2 = new EmailAddress(na2.getAddress(), na2.getDisplayName());
                            
                            switch (prop.getLabel().charAt(5))
                            {
                                default:
                                    break;
                                    
                                case '1':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), ea2);
                                    break;
                                    
                                case '2':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), ea2);
                                    break;
                                    
                                case '3':
                                    
                                    ret.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), ea2);
                                    break;
                                    
                            }
                            
                            break;
                            
                        case 250:
                            ret.setFileAs(value);
                            break;
                            
                        case 251:
                            
                            // The value must parse as an integer; a value that does not parse
                            // leaves the file-as mapping unchanged.
                            int[] fileAsMappingN = new int[] { 0 };
                            
                            boolean success = IntFormatter.tryParse(value, fileAsMappingN);
                            int fileAsMapping = fileAsMappingN[0];
                            
                            if (success == false)
                            {
                                break;
                            }
                            
                            // translate the numeric format index into the stored file-as mapping
                            long al = 4294967295L;
                            
                            // Numbers 1 to 5 map to stored values: 1 to 32791, 2 to 32823, 3 to
                            // 14870, 4 to 32793 and 5 to 32792. Any other parsed number keeps
                            // 4294967295. exportVCard maps these values back; for example, 14870
                            // becomes 3 again.
                            switch (fileAsMapping)
                            {
                                case 1:
                                    
                                    al = 32791;
                                    break;
                                    
                                case 2:
                                    
                                    al = 32823;
                                    break;
                                    
                                case 3:
                                    
                                    al = 14870;
                                    break;
                                    
                                case 4:
                                    
                                    al = 32793;
                                    break;
                                    
                                case 5:
                                    
                                    al = 32792;
                                    break;
                                    
                            }
                            
                            // The mapping is set even for unlisted numbers, using the 4294967295
                            // default.
                            ret.setFileAsMapping(al);
                            break;
                            
                        case 252:
                            ret.setAccount(value);
                            break;
                            
                        case 253:
                            ret.getUrls().setBusinessHomePage(value);
                            break;
                            
                        case 254:
                            ret.setDisplayName(value);
                            break;
                            
                        case 255:
                            ret.setCustomerId(value);
                            break;
                            
                        case 256:
                            ret.setDepartmentName(value);
                            break;
                            
                        case 257:
                            ret.getUrls().setFtp(value);
                            break;
                            
                        case 258:
                            
                            // A value equal to a fixed string gives gender 0, and any other value
                            // is converted with Base64Codec.parseInt.
                            if (StringDecoder.decode(new byte[] {}).equals(value))
                            {
                                ret.setGender(0);
                            }
                            else
                            {
                                ret.setGender(Base64Codec.parseInt(value));
                            }
                            
                            break;
                            
                        case 259:
                            ret.setGivenName(value);
                            break;
                            
                        case 260:
                            ret.setGovernmentIdNumber(value);
                            break;
                            
                        case 261:
                            ret.setHobbies(value);
                            break;
                            
                        case 262:
                            ret.setInitials(value);
                            break;
                            
                        case 263:
                            ret.setLanguage(value);
                            break;
                            
                        case 264:
                            ret.setLocation(value);
                            break;
                            
                        case 265:
                            ret.getUrls().setProfile(value);
                            break;
                            
                        case 266:
                            ret.setMiddleName(value);
                            break;
                            
                        case 267:
                            ret.setSuffix(value);
                            break;
                            
                        case 268:
                            ret.setNickname(value);
                            break;
                            
                        case 269:
                            ret.setCompanyName(value);
                            break;
                            
                        case 270:
                            ret.getUrls().setHomePage(value);
                            break;
                            
                        case 271:
                            ret.setPrefix(value);
                            break;
                            
                        case 272:
                            ret.setProfession(value);
                            break;
                            
                        case 273:
                            ret.setOfficeLocation(value);
                            break;
                            
                        case 274:
                            ret.getAssociatedPersons().setAssistant(value);
                            break;
                            
                        case 275:
                            ret.setSurname(value);
                            break;
                            
                        case 276:
                            ret.getAssociatedPersons().setSpouse(value);
                            break;
                            
                        case 277:
                            ret.setJobTitle(value);
                            break;
                            
                        case 278:
                            
                            DateTime[] anniversary = new DateTime[]
                                    {
                                new DateTime()
                            };
                            
                            // A parsable date is converted to universal time in place and stored
                            // as the primary date. An unparsable value sets the primary date to
                            // null rather than keeping an earlier one.
                            if (DateTime.tryParse(value, anniversary))
                            {
                                anniversary[0].toUniversalTime().CloneTo(anniversary[0]);
                                ret.getEvents().setPrimaryDate(anniversary[0]);
                            }
                            else
                            {
                                // Null is cast to DateTime so the call resolves to the DateTime
                                // overload.
                                ret.getEvents().setPrimaryDate((DateTime) null);
                            }
                            
                            break;
                            
                        case 279:
                            
                            DateTime[] birthday = new DateTime[]
                                    {
                                new DateTime()
                            };
                            
                            if (DateTime.tryParse(value, birthday))
                            {
                                birthday[0].toUniversalTime().CloneTo(birthday[0]);
                                ret.getEvents().setSecondaryDate(birthday[0]);
                            }
                            else
                            {
                                ret.getEvents().setSecondaryDate(null);
                            }
                            
                            break;
                            
                        case 280:
                            
                            // Each work field first makes sure the shared work address exists,
                            // then sets its own part.
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setAddress(value);
                            break;
                            
                        case 281:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setCountryCode(value);
                            break;
                            
                        case 282:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setCountry(value);
                            break;
                            
                        case 283:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setCity(value);
                            break;
                            
                        case 284:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setPostalCode(value);
                            break;
                            
                        case 285:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setPostOfficeBox(value);
                            break;
                            
                        case 286:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setStateOrProvince(value);
                            break;
                            
                        case 287:
                            
                            if (addressWork == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setWorkAddress(ad);
                                addressWork = ad;
                            }
                            
                            addressWork.setStreet(value);
                            break;
                            
                        case 288:
                            
                            // Home fields follow the same lazy pattern with their own shared
                            // address.
                            if (addressHome == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setHomeAddress(ad);
                                addressHome = ad;
                            }
                            
                            addressHome.setCity(value);
                            break;
                            
                        case 289:
                            
                            if (addressHome == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setHomeAddress(ad);
                                addressHome = ad;
                            }
                            
                            addressHome.setCountry(value);
                            break;
                            
                        case 290:
                            
                            if (addressHome == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setHomeAddress(ad);
                                addressHome = ad;
                            }
                            
                            addressHome.setAddress(value);
                            break;
                            
                        case 291:
                            
                            if (addressHome == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setHomeAddress(ad);
                                addressHome = ad;
                            }
                            
                            addressHome.setPostalCode(value);
                            break;
                            
                        case 292:
                            
                            if (addressHome == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setHomeAddress(ad);
                                addressHome = ad;
                            }
                            
                            addressHome.setPostOfficeBox(value);
                            break;
                            
                        case 293:
                            
                            if (addressHome == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setHomeAddress(ad);
                                addressHome = ad;
                            }
                            
                            addressHome.setStateOrProvince(value);
                            break;
                            
                        case 294:
                            
                            if (addressHome == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setHomeAddress(ad);
                                addressHome = ad;
                            }
                            
                            addressHome.setStreet(value);
                            break;
                            
                        case 295:
                            
                            // Other-address fields follow the same lazy pattern with a third
                            // shared address.
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setCountryCode(value);
                            break;
                            
                        case 296:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setCity(value);
                            break;
                            
                        case 297:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setCountry(value);
                            break;
                            
                        case 298:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setAddress(value);
                            break;
                            
                        case 299:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setPostalCode(value);
                            break;
                            
                        case 300:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setPostOfficeBox(value);
                            break;
                            
                        case 301:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setStateOrProvince(value);
                            break;
                            
                        case 302:
                            
                            if (addressOther == null)
                            {
                                PostalAddress ad = new PostalAddress();
                                ret.getPhysicalAddresses().setOtherAddress(ad);
                                addressOther = ad;
                            }
                            
                            addressOther.setStreet(value);
                            break;
                            
                        // The custom phone slot is filled through its setter.
                        case 303:
                            ret.getPhoneNumbers().setCustom(value);
                            break;
                            
                        // Standalone address parts, not tied to home, work or other, go into the
                        // known-property table instead of a PostalAddress.
                        case 304:
                            ret.getKnownProperties().addItem(KnownPropertyList.LOCALITY, value);
                            break;
                            
                        case 305:
                            ret.getKnownProperties().addItem(KnownPropertyList.COUNTRY, value);
                            break;
                            
                        case 306:
                            ret.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, value);
                            break;
                            
                        case 307:
                            ret.getKnownProperties().addItem(KnownPropertyList.POSTAL_CODE, value);
                            break;
                            
                        case 308:
                            ret.getKnownProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, value);
                            break;
                            
                        case 309:
                            ret.getKnownProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, value);
                            break;
                            
                        case 310:
                            ret.getKnownProperties().addItem(KnownPropertyList.STREET_ADDRESS, value);
                            break;
                            
                        case 311:
                            // The selector is stored as a known property and also kept for the
                            // mailing-address step after the loop.
                            mappingAddressCategory = Base64Codec.parseInt(value);
                            ret.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID, TypeCaster.box(mappingAddressCategory));
                            break;
                            
                        case 312:
                            ret.getKnownProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, value);
                            break;
                            
                        case 313:
                            ret.getKnownProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, value);
                            break;
                            
                        case 314:
                            ret.getKnownProperties().addItem(KnownPropertyList.BILLING, value);
                            break;
                            
                        case 315:
                            ret.getKnownProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, value);
                            break;
                            
                        case 316:
                            // The organizational id is stored both as a contact field and as a
                            // known property.
                            ret.setOrganizationalIdNumber(value);
                            ret.getKnownProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, value);
                            break;
                            
                        case 317:
                            
                            // The value is parsed as a long and stored boxed; values that do not
                            // parse are skipped.
                            long[] latitude = new long[] { 0 };
                            boolean parsed = LongIdFormatter.tryParse(value, latitude);
                            
                            if (!parsed)
                            {
                                break;
                            }
                            
                            ret.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCaster.box(latitude[0]));
                            break;
                            
                        case 318:
                            
                            // Parsed the same way as code 317; values that do not parse are
                            // skipped.
                            long[] latitudeL = new long[] { 0 };
                            boolean s = LongIdFormatter.tryParse(value, latitudeL);
                            
                            if (!s)
                            {
                                break;
                            }
                            
                            ret.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCaster.box(latitudeL[0]));
                            break;
                            
                        case 326:
                            ret.getKnownProperties().addItem(KnownPropertyList.USER_CERTIFICATE, value);
                            break;
                            
                        case 330:
                            ret.getPhoneNumbers().setCallback(value);
                            break;
                            
                        case 331:
                            ret.getPhoneNumbers().setWorkFax(value);
                            break;
                            
                        case 332:
                            ret.getPhoneNumbers().setHomeFax(value);
                            break;
                            
                        case 333:
                            ret.getPhoneNumbers().setHome(value);
                            break;
                            
                        case 334:
                            
                            // This code appends a new home number marked not preferred, instead of
                            // going through a slot setter.
                            PhoneNumber pn = new PhoneNumber();
                            pn.setNumber(value);
                            pn.setCategory(PhoneNumberCategory.getHome());
                            pn.setPrefered(false);
                            ret.getPhoneNumbers().add(pn);
                            break;
                            
                        case 335:
                            ret.getPhoneNumbers().setIsdn(value);
                            break;
                            
                        case 336:
                            ret.getPhoneNumbers().setMobile(value);
                            break;
                            
                        // Appends a number in the office category, leaving its preferred flag at
                        // the default.
                        case 337:
                            
                            PhoneNumber primary = new PhoneNumber();
                            primary.setNumber(value);
                            primary.setCategory(PhoneNumberCategory.getOffice());
                            ret.getPhoneNumbers().add(primary);
                            break;
                            
                        case 338:
                            
                            // Appends an office number marked preferred.
                            PhoneNumber pn1 = new PhoneNumber();
                            pn1.setNumber(value);
                            pn1.setCategory(PhoneNumberCategory.getOffice());
                            pn1.setPrefered(true);
                            ret.getPhoneNumbers().add(pn1);
                            break;
                            
                        case 339:
                            ret.getPhoneNumbers().setCompany(value);
                            break;
                            
                        case 340:
                            ret.getPhoneNumbers().setFax(value);
                            break;
                            
                        case 341:
                            ret.getPhoneNumbers().setCar(value);
                            break;
                            
                        case 342:
                            
                            PhoneNumber pn2 = new PhoneNumber();
                            pn2.setCategory(PhoneNumberCategory.getPager());
                            pn2.setNumber(value);
                            ret.getPhoneNumbers().add(pn2);
                            break;
                            
                        case 343:
                            ret.getPhoneNumbers().setPager(value);
                            break;
                            
                        case 344:
                            ret.getPhoneNumbers().setAssistant(value);
                            break;
                            
                        case 345:
                            ret.getPhoneNumbers().setWork(value);
                            break;
                            
                        case 346:
                            
                            PhoneNumber pn3 = new PhoneNumber();
                            pn3.setCategory(PhoneNumberCategory.getWork());
                            pn3.setNumber(value);
                            ret.getPhoneNumbers().add(pn3);
                            break;
                            
                        case 347:
                            ret.getPhoneNumbers().setTelex(value);
                            break;
                            
                        case 348:
                            ret.getPhoneNumbers().setTtyTdd(value);
                            break;
                            
                    }
                    
                    break;
                    
                // Code 242 carries only notes, under label code 246.
                case 242:
                    
                    switch (codeMap.getCode(StringHelper.normalize(prop.getLabel())))
                    {
                        case 246:
                            ret.setNotes(value);
                            break;
                            
                    }
                    
                    break;
                    
                case 241:
                    
                    switch (codeMap.getCode(StringHelper.normalize(prop.getLabel())))
                    {
                        // Label code 244 sets the contact id value directly.
                        case 244:
                            ret.getId().setValue(value);
                            break;
                            
                        case 245:
                            
                            // The value must normalize to one of two fixed strings; anything else
                            // aborts the whole read with InvalidOperationException.
                            if (StringDecoder.decode(new byte[] {}).equals(StringHelper.normalize(prop.getValue()))
                                    == false
                                    && StringDecoder.decode(new byte[] {}).equals(StringHelper.normalize(prop.getValue()))
                                    == false)
                            {
                                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                            }
                            
                            break;
                            
                    }
                    
                    break;
                    
            }
        }
        
        // Runs after all properties, so the order of the selector and the address fields in the
        // input does not matter. Selector 1 picks home, 2 work and 3 other; any other value marks
        // nothing.
        PostalAddress mailingAddress = null;
        
        switch (mappingAddressCategory)
        {
            default:
                break;
                
            case 1: // HomePostalAddress
                
                mailingAddress = ret.getPhysicalAddresses().getHomeAddress();
                break;
                
            case 2: // BusinessPostalAddress
                
                mailingAddress = ret.getPhysicalAddresses().getWorkAddress();
                break;
                
            case 3: // OtherPostalAddress
                
                mailingAddress = ret.getPhysicalAddresses().getOtherAddress();
                break;
                
        }
        
        if (mailingAddress != null)
        {
            // Only a non-null address returned for the chosen kind is marked as the mailing
            // address.
            mailingAddress.setMailingAddress(true);
        }
        
        return ret;
    }

    /**
     * Writes the contact as a vCard into a new MemoryStream with the default encoding. Version and
     * fixed header properties come first, then name, notes, file-as mapping, addresses, phones,
     * e-mails, organization, persons, events, URLs and personal fields as separate values. The
     * writer is disposed in the finally block even if a write throws.
     */
    protected final Stream exportVCard(Contact contact)
    {
        MemoryStream result = new MemoryStream();
        VCardWriter writer = new VCardWriter(result, EncodingProvider.getDefaultEncoding());
        try
        {
            // Version and card start come before every property, as the writer's later calls
            // assume an open card.
            writer.writeVersion(1);
            writer.beginCard();
            writer.writeProperty("", StringDecoder.decode(new byte[]{}),  StringDecoder.decode(new byte[]{}));
            writer.writeProperty(StringDecoder.decode(new byte[]{}), "", null,  StringDecoder.decode(new byte[]{}));
            writer.writeProperty(StringDecoder.decode(new byte[]{}), "", null,  StringDecoder.decode(new byte[]{}));
            writer.writeProperty(StringDecoder.decode(new byte[]{}), "", null,  StringDecoder.decode(new byte[]{}));
            writer.writeProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null,  StringDecoder.decode(new byte[]{}));
            writer.writeProperty(StringDecoder.decode(new byte[]{}), "", null,  StringDecoder.decode(new byte[]{}));
            writer.writeProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null,  StringDecoder.decode(new byte[]{}));
            writer.writeProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null,  StringDecoder.decode(new byte[]{}));
            // Fixed values carrying no contact data are written before the name fields.
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),  StringDecoder.decode(new byte[]{}));
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),  StringDecoder.decode(new byte[]{}));
            // Values are written even when the contact field is null or empty; the writer decides
            // how to handle them.
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getDisplayName());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getGivenName());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getMiddleName());
            writer.writeValue("", StringDecoder.decode(new byte[]{}), contact.getSurname());
            writer.writeValue("", StringDecoder.decode(new byte[]{}), contact.getDisplayName());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getFileAs());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNotes());
            // Turns the numeric file-as mapping into a small index: 14870 gives 3; 32791, 32816
            // and 32817 give 1; 32792, 32818 and 32819 give 5; 32793, 32820 and 32821 give 4;
            // 32823 gives 2; any other value gives 0.
            int fileAsMapping = 0;
            // The cast keeps only the low 32 bits, so the stored value 4294967295 becomes -1 and
            // falls to 0.
            switch((int)contact.getFileAsMapping())
			{
				case 0x3A16: //14870
                    fileAsMapping = 3;
                    break;

				case 0x8017: //32791
				case 0x8030: //32816
				case 0x8031: //32817
				    fileAsMapping = 1;
				    break;

				case 0x8018: //32792
				case 0x8032: //32818
				case 0x8033: //32819
					fileAsMapping = 5;
					break;

				case 0x8019: //32793
                case 0x8034: //32820
                case 0x8035: //32821
                    fileAsMapping = 4;
                    break;

                case 0x8037: //32823
                    fileAsMapping = 2;
                    break;

                default:
                    fileAsMapping = 0;
                    break;
			}
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), IntFormatter.format(fileAsMapping));
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getInitials());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getNickname());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getPrefix());
            if (contact.getPhysicalAddresses() != null)
            {
                // addr1_type records which of home (1), work (2) and other (3) is the mailing
                // address. They are checked in that order, so when several are marked the later
                // one wins; for example, home and other both marked give 3.
                int addr1_type = 0;
                PostalAddress address1 = contact.getPhysicalAddresses().getHomeAddress();
                if (address1 != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address1.getStreet());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address1.getPostOfficeBox());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address1.getCity());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address1.getStateOrProvince());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address1.getPostalCode());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address1.getCountry());
                    if (address1.isMailingAddress())
                    {
                        addr1_type = 1;
                    }
                }

                PostalAddress address2 = contact.getPhysicalAddresses().getWorkAddress();
                if (address2 != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address2.getStreet());
                    writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address2.getPostOfficeBox());
                    writer.writeValue("", StringDecoder.decode(new byte[]{}), address2.getCity());
                    writer.writeValue("", StringDecoder.decode(new byte[]{}), address2.getStateOrProvince());
                    writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address2.getPostalCode());
                    writer.writeValue("", StringDecoder.decode(new byte[]{}), address2.getCountry());
                    if (address2.isMailingAddress())
                    {
                        addr1_type = 2;
                    }
                }

                PostalAddress address3 = contact.getPhysicalAddresses().getOtherAddress();
                if (address3 != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address3.getStreet());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address3.getPostOfficeBox());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address3.getCity());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address3.getStateOrProvince());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address3.getPostalCode());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), address3.getCountry());
                    if (address3.isMailingAddress())
                    {
                        addr1_type = 3;
                    }
                }

                // Zero means no mailing address, and then the value is not written.
                if (addr1_type != 0)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), IntFormatter.format(addr1_type));
				}
            }

            // The stored postal address id, when present, is written as its string form,
            // separately from the computed addr1_type value.
            if (contact.getProperties().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID))
            {
				writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProperties().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
			}

            if (contact.getPhoneNumbers() != null)
            {
                // typecounters counts repeats for each category value: the first number of a
                // category sees count 0, the second count 1, and so on.
                Dictionary<String, Integer> typecounters = new Dictionary<String, Integer>();
                for(PhoneNumber phonenumber:contact.getPhoneNumbers())
                {
                    // Empty numbers are skipped before counting, so they never use up a category's
                    // slot.
                    if(StringHelper.isNullOrEmpty(phonenumber.getNumber()))
                        continue;
                    // Only numbers with a non-empty category value are counted and matched; the
                    // rest go to the else branch.
                    if((phonenumber.getCategory() != null) && (!StringHelper.isNullOrEmpty(phonenumber.getCategory().getValue())))
                    {
                        if (typecounters.containsKey(phonenumber.getCategory().getValue()))
                            typecounters.set_Item(phonenumber.getCategory().getValue(), typecounters.get_Item(phonenumber.getCategory().getValue()) + 1);
                        else
                            typecounters.addItem(phonenumber.getCategory().getValue(), 0);

                        // For example, three numbers of category 86 give counts 0, 1 and 2. The
                        // first two are written to two different keys, and the third is dropped.
                        int count = typecounters.get_Item(phonenumber.getCategory().getValue());

                        // Codes 86 and 87 take two numbers each, every other listed code takes
                        // only its first, and codes not listed write nothing.
                        switch(categoryCodes.getCode(phonenumber.getCategory().getValue()))
                        {
                            case 86:
                                switch(count)
                                {
                                    case 0:
                                        writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                        break;

                                    case 1:
                                        writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                        break;
                                }
                                break;

                            case 87:
                                switch(count)
                                {
                                    case 0:
                                        writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                        break;

                                    case 1:
                                        writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                        break;
                                }
                                break;

                            // Like the cases below, this writes only the first number of its
                            // category.
                            case 91:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 95:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 96:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 97:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 102:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 103:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 92:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 93:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 94:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 98:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 99:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;

                            case 349:
                                if(count > 0)
                                    break;
                                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                                break;
                        }
                    }
                    else
                    {
                        // Numbers without a category value are all written under one fixed key,
                        // with no counting.
                        writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), phonenumber.getNumber());
                    }
                }
            }

            if (contact.getEmailAddresses() != null)
            {
                // A fixed value of 1 is written before the address slots.
                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "1");
                EmailAddress email11 = null;
                // Each slot is fetched by category, so at most one address per category is
                // written, as three values: a fixed type string, the address and the display name.
                email11 = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());
                if (email11 != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email11.getAddress());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email11.getDisplayName());
				}
                EmailAddress email12 = null;
                email12 = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());
                if (email12 != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email12.getAddress());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email12.getDisplayName());
				}
                EmailAddress email13 = null;
                email13 = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());
                if (email13 != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email13.getAddress());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email13.getDisplayName());
				}
                EmailAddress email = null;
                email = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail());
                if (email != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email.getAddress());
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), email.getDisplayName());
				}
                EmailAddress emailAddress = null;
                emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getCustom());
                if (emailAddress != null)
                {
                    // The custom slot writes its category description in place of the fixed type
                    // string.
                    writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), emailAddress.getCategory().getDescription());
                    writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), emailAddress.getAddress());
                    writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), emailAddress.getDisplayName());
                }
            }
            writer.writeValue("", StringDecoder.decode(new byte[]{}), contact.getCompanyName());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getDepartmentName());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getProfession());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getJobTitle());
            if (contact.getAssociatedPersons() != null)
            {
                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getManager());
                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getAssistant());
                writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getSpouse());
            }
            if (contact.getEvents() != null)
            {
                // Birthday and anniversary are written only when present, each formatted with a
                // fixed format string.
                if (contact.getEvents().getBirthday() != null)
                {
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getBirthdayDate().toString(StringDecoder.decode(new byte[]{})));
				}
				if (contact.getEvents().getAnniversary() != null)
				{
					writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getEvents().getAnniversaryDate().toString(StringDecoder.decode(new byte[]{})));
				}
            }
            // URL and personal fields are written unconditionally, empty or not.
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getHomePage());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getBusinessHomePage());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getUrls().getFtp());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getHobbies());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getCustomerId());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getAccount());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getLanguage());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getLocation());
            writer.writeValue(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), contact.getGovernmentIdNumber());
            writer.endCard();
			writer.endCard();
			writer.endCard();
        }
        finally
        {
        	if (writer != null)
                writer.dispose();
        }
        return result;
    }

    /**
     * Copies a MapiContact into a new Contact section by section, skipping each property set that
     * is null. It handles e-mail slots, addresses, non-empty telephones, faxes, URLs, events later
     * than DateTime.MinValue, messengers, attachments with data, the photo, related persons, and
     * name, personal and professional fields, then copies the item, entry and folder ids. Home and
     * business numbers come as preferred and non-preferred pairs, while other numbers are
     * preferred.
     */
    private com.aspose.email.Contact convertContact(MapiContact mapiContact) {
        Contact contact = new com.aspose.email.Contact();
        //Email Addresses
        if (mapiContact.getElectronicAddresses() != null)
        {
            // addEmailAddress drops any slot that lacks a display name or an address.
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail1(), mapiContact.getElectronicAddresses().getEmail1());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail2(), mapiContact.getElectronicAddresses().getEmail2());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail3(), mapiContact.getElectronicAddresses().getEmail3());
        }
        //Address
        if (mapiContact.getPhysicalAddresses() != null)
        {
            if (mapiContact.getPhysicalAddresses().getHomeAddress() != null)
            {
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getHomeAddress(), PostalAddressCategory.getHome()));
            }
            if (mapiContact.getPhysicalAddresses().getWorkAddress() != null)
            {
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getWorkAddress(), PostalAddressCategory.getWork()));
            }
            if (mapiContact.getPhysicalAddresses().getOtherAddress() != null)
            {
                // The other address is filed under the custom category.
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getOtherAddress(), PostalAddressCategory.getCustom()));
            }
        }
        //Phone Numbers
        if (mapiContact.getTelephones() != null)
        {
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getAssistantTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getAssistantTelephoneNumber(), PhoneNumberCategory.getAssistant()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusiness2TelephoneNumber()))
            {
                // Business2 is added as a non-preferred work number, and the main business number
                // as a preferred one.
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getBusiness2TelephoneNumber(), PhoneNumberCategory.getWork(), false));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusinessTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getBusinessTelephoneNumber(), PhoneNumberCategory.getWork(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCallbackTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCallbackTelephoneNumber(), PhoneNumberCategory.getCallback()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCarTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCarTelephoneNumber(), PhoneNumberCategory.getCar()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCompanyMainTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCompanyMainTelephoneNumber(), PhoneNumberCategory.getCompany()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHome2TelephoneNumber()))
            {
                // Home2 and home follow the same non-preferred and preferred pairing as the
                // business numbers.
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getHome2TelephoneNumber(), PhoneNumberCategory.getHome(), false));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHomeTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getHomeTelephoneNumber(), PhoneNumberCategory.getHome(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getIsdnNumber(), PhoneNumberCategory.getIsdn()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getMobileTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getMobileTelephoneNumber(), PhoneNumberCategory.getMobile()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getOtherTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getOtherTelephoneNumber(), PhoneNumberCategory.getCustom()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPrimaryTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPrimaryTelephoneNumber(), PhoneNumberCategory.getPrimary()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPagerTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPagerTelephoneNumber(), PhoneNumberCategory.getPager()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getRadioTelephoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getRadioTelephoneNumber(), PhoneNumberCategory.getRadio()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTelexNumber(), PhoneNumberCategory.getTelex()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTtyTddPhoneNumber()))
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTtyTddPhoneNumber(), PhoneNumberCategory.getTtyTdd()));
            }
        }
        //Fax Numbers
        if (mapiContact.getElectronicAddresses() != null)
        {
            // Each non-null fax entry adds a phone number with a fax category, even when its
            // number string is empty.
            if (mapiContact.getElectronicAddresses().getBusinessFax() != null)
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber(), PhoneNumberCategory.getWorkFax()));
            }
            if (mapiContact.getElectronicAddresses().getHomeFax() != null)
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber(), PhoneNumberCategory.getHomeFax()));
            }
            if (mapiContact.getElectronicAddresses().getPrimaryFax() != null)
            {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(), PhoneNumberCategory.getFax()));
            }
        }
        //Urls
        if (mapiContact.getPersonalInfo() != null)
        {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getBusinessHomePage()) || !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getHtml()))
            {
                // The business home page takes precedence, and the HTML page is used only when it
                // is null or empty.
                String href = mapiContact.getPersonalInfo().getBusinessHomePage();
                if (StringHelper.isNullOrEmpty(href))
                {
                    href = mapiContact.getPersonalInfo().getHtml();
                }
                contact.getUrls().add(createUrl(href, UrlCategory.getWork(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getPersonalHomePage()))
            {
                contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getFtpSite()))
            {
                contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
            }
        }
        //Events
        if (mapiContact.getEvents() != null)
        {
            // A date equal to DateTime.MinValue counts as unset and adds no event.
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getBirthdayDateTime(), DateTime.MinValue))
            {
                contact.getEvents().add(createEvent(mapiContact.getEvents().getBirthdayDateTime().Clone(), EventCategory.getBirthday()));
            }
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getAnniversaryDateTime(), DateTime.MinValue))
            {
                contact.getEvents().add(createEvent(mapiContact.getEvents().getAnniversaryDateTime().Clone(), EventCategory.getAnniversary()));
            }
        }
        //Messengers
        if (mapiContact.getPersonalInfo() != null && !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getInstantMessagingAddress()))
        {
            // The instant messaging address is added here with the custom category.
            contact.getInstantMessengers().add(createInstantMessenger(mapiContact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom()));
        }
        //Attachments
        if (mapiContact.getAttachments() != null)
        {
            for (MapiAttachment mapiAttachment : mapiContact.getAttachments())
            {
                // Attachments that are null, or have no binary data, are skipped.
                if (mapiAttachment != null && mapiAttachment.getBinaryData() != null && mapiAttachment.getBinaryData().length > 0)
                {
                    Attachment attach = createAttachment(mapiAttachment);
                    contact.getAttachments().addItem(attach);
                }
            }
        }
        //Photo
        if (mapiContact.getPhoto() != null)
        {
            // A photo object with no data still produces a ContactPhoto that holds an empty array.
            // Otherwise the bytes are copied, so the contact does not share the source array.
            byte[] data = new byte[0];
            if (mapiContact.getPhoto().getData() != null && mapiContact.getPhoto().getData().length > 0)
            {
                data = new byte[mapiContact.getPhoto().getData().length];
                Array.boxing(mapiContact.getPhoto().getData()).copyTo(Array.boxing(data), 0);
            }
            contact.setPhoto(new ContactPhoto(data, mapiContact.getPhoto().getPhotoImageFormat()));
        }
        //Associated Persons
        if (mapiContact.getProfessionalInfo() != null)
        {
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getAssistant()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getAssistant(), AssociatedPersonCategory.getAssistant()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getManagerName()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getManagerName(), AssociatedPersonCategory.getManager()));
            }
        }
        if (mapiContact.getPersonalInfo() != null)
        {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getSpouseName()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getSpouseName(), AssociatedPersonCategory.getSpouse()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getReferredByName()))
            {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getReferredByName(), AssociatedPersonCategory.getReferredBy()));
            }
            if (mapiContact.getPersonalInfo().getChildren() != null)
            {
                for (String associatedPerson : mapiContact.getPersonalInfo().getChildren())
                {
                    contact.getAssociatedPersons().add(createAssociatedPerson(associatedPerson, AssociatedPersonCategory.getChild()));
                }
            }
        }
        //Name Info...
        if (mapiContact.getNameInfo() != null)
        {
            contact.setDisplayName(mapiContact.getNameInfo().getDisplayName());
            contact.setPrefix(mapiContact.getNameInfo().getDisplayNamePrefix());
            contact.setGivenName(mapiContact.getNameInfo().getGivenName());
            contact.setMiddleName(mapiContact.getNameInfo().getMiddleName());
            contact.setSurname(mapiContact.getNameInfo().getSurname());
            contact.setInitials(mapiContact.getNameInfo().getInitials());
            contact.setSuffix(mapiContact.getNameInfo().getGeneration());
            contact.setNickname(mapiContact.getNameInfo().getNickname());
            contact.setFileAs(mapiContact.getNameInfo().getFileUnder());
            // The file-under id is widened to long and masked to its low 32 bits, so a negative
            // value such as -3 becomes 4294967293.
            contact.setFileAsMapping(((long)mapiContact.getNameInfo().getFileUnderID() & 0xFFFFFFFFL));
        }
        //Personal Info...
        if (mapiContact.getPersonalInfo() != null)
        {
            contact.setComputerNetworkName(mapiContact.getPersonalInfo().getComputerNetworkName());
            contact.setFreeBusyLocation(mapiContact.getPersonalInfo().getFreeBusyLocation());
            contact.setGender(mapiContact.getPersonalInfo().getGender());
            contact.setNotes(mapiContact.getPersonalInfo().getNotes());
            // format 2 keeps the notes in an encoded form that is decoded here
            switch (mapiContact.getPersonalInfo().getNotesBodyType())
            {
                case 0:
                    contact.setNotesFormat(0);
                    break;
                case 1:
                    contact.setNotesFormat(1);
                    break;
                case 2:
                    contact.setNotesFormat(1);
                    contact.setNotes(TextCodec.decodeLegacy(mapiContact.getPersonalInfo().getNotes()));
                    break;
                // Body types other than 0, 1 and 2 leave the notes format unchanged.
                default:
                    break;
            }
            contact.setAccount(mapiContact.getPersonalInfo().getAccount());
            contact.setCustomerId(mapiContact.getPersonalInfo().getCustomerId());
            contact.setGovernmentIdNumber(mapiContact.getPersonalInfo().getGovernmentIdNumber());
            contact.setHobbies(mapiContact.getPersonalInfo().getHobbies());
            contact.setLanguage(mapiContact.getPersonalInfo().getLanguage());
            contact.setLocation(mapiContact.getPersonalInfo().getLocation());
            contact.setOrganizationalIdNumber(mapiContact.getPersonalInfo().getOrganizationalIdNumber());
            // A non-empty instant messaging address is also added here as a preferred ImAddress1
            // entry, in addition to the custom entry made above.
            String imAddress1 = mapiContact.getPersonalInfo().getInstantMessagingAddress();
            if (imAddress1 == null)
            {
                imAddress1 = "";
            }
            if (!StringHelper.isNullOrEmpty(imAddress1))
            {
                InstantMessengerAddress address = new InstantMessengerAddress();
                address.setAddress(mapiContact.getPersonalInfo().getInstantMessagingAddress());
                address.setPrefered(true);
                address.setCategory(InstantMessengerCategory.getImAddress1());
                contact.getInstantMessengers().add(address);
            }
        }
        //Professional Info...
        if (mapiContact.getProfessionalInfo() != null)
        {
            contact.setCompanyName(mapiContact.getProfessionalInfo().getCompanyName());
            contact.setProfession(mapiContact.getProfessionalInfo().getProfession());
            contact.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
            contact.setDepartmentName(mapiContact.getProfessionalInfo().getDepartmentName());
            contact.setOfficeLocation(mapiContact.getProfessionalInfo().getOfficeLocation());
        }

        // The ids are copied last and overwrite whatever id the new contact had.
        contact.getId().setItemId(mapiContact.getItemId());
        contact.getId().setEntryId(mapiContact.getEntryId());
        contact.getId().setFolderId(mapiContact.getFolderId());

        return contact;
    }

    /**
     * The new person is always marked preferred.
     */
    private AssociatedPerson createAssociatedPerson(String relatedPersonName, AssociatedPersonCategory category) {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(category);
        person.setName(relatedPersonName);
        person.setPrefered(true);
        return person;
    }

    /**
     * The attachment wraps the binary data in a stream and uses the long file name as its name.
     */
    private Attachment createAttachment(MapiAttachment mapiAttachment) {
        MemoryStream ms = new MemoryStream(mapiAttachment.getBinaryData());
        Attachment attach = new Attachment(ms, mapiAttachment.getLongFileName());
        return attach;
    }

    /**
     * The new messenger entry is always marked preferred.
     */
    private InstantMessengerAddress createInstantMessenger(String imAddress, InstantMessengerCategory category) {
        InstantMessengerAddress address = new InstantMessengerAddress();
        address.setCategory(category);
        address.setAddress(imAddress);
        address.setPrefered(true);
        return address;
    }

    /**
     * The date is cloned again here, so the event never shares the caller's instance.
     */
    private CustomerEvent createEvent(DateTime dateTime, EventCategory category) {
        CustomerEvent event = new CustomerEvent();
        event.setDateTime(dateTime.Clone());
        event.setCategory(category);
        return event;
    }

    private Url createUrl(String href, UrlCategory category, boolean preferred) {
        Url url = new Url();
        url.setHref(href);
        url.setCategory(category);
        url.setPrefered(preferred);
        return url;
    }

    /**
     * The two-argument form marks the number preferred.
     */
    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category) {
        return createPhoneNumber(number, category, true);
    }

    /**
     * Category, number and preferred flag are set as given, with no checks on the number.
     */
    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category, boolean preferred) {
        PhoneNumber phone = new PhoneNumber();
        phone.setCategory(category);
        phone.setNumber(number);
        phone.setPrefered(preferred);
        return phone;
    }

    /**
     * Copies every address field and the mailing flag, and marks the result preferred.
     */
    private PostalAddress createPostalAddress(MapiContactPhysicalAddress mapiPhysicalAddress, PostalAddressCategory category) {
        PostalAddress phone = new PostalAddress();
        phone.setAddress(mapiPhysicalAddress.getAddress());
        phone.setCity(mapiPhysicalAddress.getCity());
        phone.setCountry(mapiPhysicalAddress.getCountry());
        phone.setCountryCode(mapiPhysicalAddress.getCountryCode());
        phone.setPostOfficeBox(mapiPhysicalAddress.getPostOfficeBox());
        phone.setPostalCode(mapiPhysicalAddress.getPostalCode());
        phone.setStateOrProvince(mapiPhysicalAddress.getStateOrProvince());
        phone.setStreet(mapiPhysicalAddress.getStreet());
        phone.setMailingAddress(mapiPhysicalAddress.isMailingAddress());
        phone.setCategory(category);
        phone.setPrefered(true);
        return phone;
    }

/**
 * Namespace context that toPostalAddress passes to getPropertyValue; when it is null,
 * getPropertyValue selects without a context.
 */
private PropertyQuery propertyQuery;

	/**
	 * The three-argument form marks the address preferred.
	 */
	private void addEmailAddress(EmailAddressList addresses, EmailAddressCategory category,
			MapiContactElectronicAddress address) {
		addEmailAddress(addresses, category, address, true);
	}

	private void addEmailAddress(EmailAddressList addresses, EmailAddressCategory category,
			MapiContactElectronicAddress address, boolean prefered) {
		// Both the display name and the address must be non-empty; otherwise nothing is added.
		if (address == null || StringHelper.isNullOrEmpty(address.getDisplayName()))
			return;
		if (StringHelper.isNullOrEmpty(address.getEmailAddress()))
			return;

		EmailAddress emailAddress = new EmailAddress(address.getEmailAddress(), address.getDisplayName());
		emailAddress.setRoutingType(address.getAddressType());
		emailAddress.setCategory(category);
		emailAddress.setPrefered(prefered);
		addresses.add(emailAddress);
	}

	/**
	 * Returns the named attribute's value, or an empty string when the node has no attributes or
	 * lacks that attribute. A null node throws ArgumentNullException.
	 */
	static String getPropertyString(FilterNode contact, String propName)
	{
		if (contact == null)
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		// A node without attributes yields an empty string instead of an error.
		if (contact.getAttributes() == null)
			return StringHelper.EMPTY;
		XmlQueryChild p = contact.getAttributes().getNamedItem(propName);
		return (p != null) ? p.getValue() : StringHelper.EMPTY;
	}

	/**
	 * Uses the namespace context when one is given and a plain select otherwise.
	 */
	private String getPropertyValue(FilterNode contact, String propName, PropertyQuery ctx)
	{
		FilterNode node = (ctx != null) ? contact.selectSingleNode(propName, ctx) : contact.selectSingleNode(propName);
		// A missing node yields an empty string; a found node gives its inner text, HTML-decoded.
		return (node == null) ? "" : HttpUtility.htmlDecode(node.getInnerText());
	}

	/**
	 * Selects without a namespace context.
	 */
	private String getPropertyValue(FilterNode contact, String propName)
	{
		return getPropertyValue(contact, propName, null);
	}

	/**
	 * Builds a PostalAddress from one address node, using attributes for the category and
	 * preferred flag and child nodes for the parts.
	 */
	private PostalAddress toPostalAddress(FilterNode contact)
	{
		PostalAddress address = new PostalAddress();
		String addressCode = ContactBase.getPropertyString(contact, AddressAttributes.CATEGORY);
		if (addressCode == null)
			addressCode = StringHelper.EMPTY;
		String primary = ContactBase.getPropertyString(contact, AddressAttributes.PREFERRED);
		// The preferred attribute is parsed by BooleanParser, with a fixed default string used
		// when the attribute is empty.
		address.setPrefered(BooleanParser.parse(StringHelper.isNullOrEmpty(primary) ? zblm.a(new byte[]{}) : primary));

		// The category attribute is lowercased, not normalized, before the lookup: 194 gives work,
		// 196 gives home, and everything else custom.
		switch (categoryCodes.lookup(StringHelper.toLower(addressCode)))
		{
			case 194:
				address.setCategory(PostalAddressCategory.getWork());
				break;
			case 196:
				address.setCategory(PostalAddressCategory.getHome());
				break;
			default:
				address.setCategory(PostalAddressCategory.getCustom());
				break;
		}

		// Each part is the HTML-decoded text of a child selected through propertyQuery, or an
		// empty string when that child is missing.
		address.setStreet(getPropertyValue(contact, AddrBook.STREET, propertyQuery));
		address.setPostOfficeBox(getPropertyValue(contact, AddrBook.POBOX, propertyQuery));
		address.setCity(getPropertyValue(contact, AddrBook.CITY, propertyQuery));
		address.setStateOrProvince(getPropertyValue(contact, AddrBook.PROV, propertyQuery));
		address.setPostalCode(getPropertyValue(contact, AddrBook.ZIP, propertyQuery));
		address.setCountry(getPropertyValue(contact, AddrBook.COUNTRY, propertyQuery));
		address.setAddress(getPropertyValue(contact, AddrBook.ALL, propertyQuery));
		return address;
	}

	/**
	 * Builds a MapiContact from a Contact by filling new name, telephone, professional, electronic
	 * address, physical address, event and personal property sets, then copying the photo,
	 * attachments and ids. Categories are turned into codes with categoryCodes.lookup. Entries
	 * whose code has no slot are dropped, and when several entries hit one slot the last one wins.
	 */
	private MapiContact toMapiContact(Contact contact)
	{
		MapiContact mapiContact = new MapiContact();

		// Store name info
		MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
		nameInfo.setDisplayName(contact.getDisplayName());
		nameInfo.setDisplayNamePrefix(contact.getPrefix());
		nameInfo.setGeneration(contact.getSuffix());
		nameInfo.setFileUnder(contact.getFileAs());
		// The file-as mapping is masked to 32 bits, the same mask applied when reading from a
		// MapiContact.
		nameInfo.setFileUnderID(contact.getFileAsMapping() & 0xffffffffL);
		nameInfo.setGivenName(contact.getGivenName());
		nameInfo.setMiddleName(contact.getMiddleName());
		nameInfo.setSurname(contact.getSurname());
		nameInfo.setNickname(contact.getNickname());
		nameInfo.setInitials(contact.getInitials());
		mapiContact.setNameInfo(nameInfo);

		// Store telephone information
		MapiContactTelephonePropertySet telephone = new MapiContactTelephonePropertySet();
		for (PhoneNumber phone : contact.getPhoneNumbers())
		{
			// Home and business numbers go to the main slot when preferred and to the second slot
			// otherwise; for example, a non-preferred work number lands in Business2.
			switch (categoryCodes.lookup(phone.getCategory().getValue()))
			{
				case 86:
					if (phone.getPrefered())
						telephone.setHomeTelephoneNumber(phone.getNumber());
					else
						telephone.setHome2TelephoneNumber(phone.getNumber());
					break;
				case 87:
					if (phone.getPrefered())
						telephone.setBusinessTelephoneNumber(phone.getNumber());
					else
						telephone.setBusiness2TelephoneNumber(phone.getNumber());
					break;
				case 94:
					telephone.setIsdnNumber(phone.getNumber());
					break;
				case 95:
					telephone.setMobileTelephoneNumber(phone.getNumber());
					break;
				case 96:
					telephone.setPagerTelephoneNumber(phone.getNumber());
					break;
				case 97:
					telephone.setCarTelephoneNumber(phone.getNumber());
					break;
				case 98:
					telephone.setAssistantTelephoneNumber(phone.getNumber());
					break;
				case 99:
					telephone.setCallbackTelephoneNumber(phone.getNumber());
					break;
				case 100:
					telephone.setCompanyMainTelephoneNumber(phone.getNumber());
					break;
				case 101:
					telephone.setRadioTelephoneNumber(phone.getNumber());
					break;
				case 102:
					telephone.setTelexNumber(phone.getNumber());
					break;
				case 103:
					telephone.setTtyTddPhoneNumber(phone.getNumber());
					break;
				case 349:
					telephone.setOtherTelephoneNumber(phone.getNumber());
					break;
				case 350:
					telephone.setPrimaryTelephoneNumber(phone.getNumber());
					break;
				default:
					break;
			}
		}

		mapiContact.setTelephones(telephone);

		MapiContactProfessionalPropertySet workInfo = new MapiContactProfessionalPropertySet();
		workInfo.setAssistant(contact.getAssociatedPersons().getAssistant());
		workInfo.setManagerName(contact.getAssociatedPersons().getManager());
		workInfo.setCompanyName(contact.getCompanyName());
		workInfo.setProfession(contact.getProfession());
		workInfo.setTitle(contact.getJobTitle());
		workInfo.setDepartmentName(contact.getDepartmentName());
		workInfo.setOfficeLocation(contact.getOfficeLocation());
		mapiContact.setProfessionalInfo(workInfo);

		// Store elcetronic address information
		MapiContactElectronicAddressPropertySet electronicAddria = new MapiContactElectronicAddressPropertySet();

		for (EmailAddress address : contact.getEmailAddresses())
		{
			MapiContactElectronicAddress e = new MapiContactElectronicAddress();
			e.setEmailAddress(address.getAddress());
			e.setDisplayName(address.getDisplayName());
			e.setAddressType(address.getRoutingType());

			// Codes 88, 89 and 90 fill e-mail slots 1 to 3, and addresses of any other category
			// are dropped.
			switch (categoryCodes.lookup(address.getCategory().getValue()))
			{
				case 88:
					electronicAddria.setEmail1(e);
					break;
				case 89:
					electronicAddria.setEmail2(e);
					break;
				case 90:
					electronicAddria.setEmail3(e);
					break;
			}
		}

		// Phone numbers are scanned a second time for fax categories, which fill the electronic
		// address set rather than the telephone set.
		for (PhoneNumber phone : contact.getPhoneNumbers())
		{
			MapiContactElectronicAddress e = new MapiContactElectronicAddress();
			e.setFaxNumber(phone.getNumber());

			switch (categoryCodes.lookup(phone.getCategory().getValue()))
			{
				case 91:
					electronicAddria.setPrimaryFax(e);
					break;
				case 92:
					electronicAddria.setHomeFax(e);
					break;
				case 93:
					electronicAddria.setBusinessFax(e);
					break;
			}
		}

		mapiContact.setElectronicAddresses(electronicAddria);

		MapiContactPhysicalAddressPropertySet physical = new MapiContactPhysicalAddressPropertySet();
		for (PostalAddress address : contact.getPhysicalAddresses())
		{
			MapiContactPhysicalAddress e = new MapiContactPhysicalAddress();
			e.setAddress(address.getAddress());
			e.setCity(address.getCity());
			e.setCountry(address.getCountry());
			e.setCountryCode(address.getCountryCode());
			e.setPostOfficeBox(address.getPostOfficeBox());
			e.setPostalCode(address.getPostalCode());
			e.setStateOrProvince(address.getStateOrProvince());
			e.setStreet(address.getStreet());
			e.setMailingAddress(address.isMailingAddress());

			// Codes 86, 87 and 349 fill the home, work and other address slots, and addresses of
			// any other category are dropped.
			switch (categoryCodes.lookup(address.getCategory().getValue()))
			{
				case 86:
					physical.setHomeAddress(e);
					break;
				case 87:
					physical.setWorkAddress(e);
					break;
				case 349:
					physical.setOtherAddress(e);
					break;
			}
		}
		mapiContact.setPhysicalAddresses(physical);

		// Store event information
		MapiContactEventPropertySet event = new MapiContactEventPropertySet();
		// Only non-null event times are copied, and each is cloned.
		DateTime dateTime = contact.getEvents().getAnniversaryTime();
		if (dateTime != null)
			event.setWeddingAnniversaryTime(dateTime.Clone());

		dateTime = contact.getEvents().getBirthdayTime();
		if (dateTime != null)
			event.setBirthdayTime(dateTime.Clone());

		mapiContact.setEvents(event);

		// Store miscellaneous information
		MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
		// Children are collected into a list and stored as one array, even when the list is empty.
		// Spouse and referred-by keep the last matching person.
		List<String> childrenList = new List<String>();
		for (AssociatedPerson person : contact.getAssociatedPersons())
		{
			switch (categoryCodes.lookup(person.getCategory().getValue()))
			{
				case 104:
					personalInfo.setSpouseName(person.getName());
					break;
				case 106:
					childrenList.addItem(person.getName());
					break;
				case 112:
					personalInfo.setReferredByName(person.getName());
					break;
			}
		}
		personalInfo.setChildren(childrenList.toArray(new String[0]));

		// URL codes 86, 87 and 351 fill the personal page, the business pages and the FTP site.
		for (Url url : contact.getUrls())
		{
			switch (categoryCodes.lookup(url.getCategory().getValue()))
			{
				case 86:
					personalInfo.setPersonalHomePage(url.getHref());
					break;
				case 87:
					// A URL with code 87 sets both the HTML field and the business home page
					// field.
					personalInfo.setHtml(url.getHref());
					personalInfo.setBusinessHomePage(url.getHref());
					break;
				case 351:
					personalInfo.setFtpSite(url.getHref());
					break;
			}
		}

		for (InstantMessengerAddress im : contact.getInstantMessengers())
		{
			// Only messenger code 117 is kept; when there are several, the last one wins.
			switch (categoryCodes.lookup(im.getCategory().getValue()))
			{
				case 117:
					personalInfo.setInstantMessagingAddress(im.getAddress());
					break;
			}
		}

		// Notes formats other than 0 and 1 leave the body type as the property set left it.
		switch (contact.getNotesFormat())
		{
			case 0:
				personalInfo.setBodyType(0);
				break;
			case 1:
				personalInfo.setBodyType(1);
				break;
		}
		personalInfo.setNotes(contact.getNotes());

		personalInfo.setAccount(contact.getAccount());
		personalInfo.setCustomerId(contact.getCustomerId());
		personalInfo.setGovernmentIdNumber(contact.getGovernmentIdNumber());
		personalInfo.setHobbies(contact.getHobbies());
		personalInfo.setLanguage(contact.getLanguage());
		personalInfo.setGender(contact.getGender());
		personalInfo.setLocation(contact.getLocation());
		personalInfo.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
		personalInfo.setComputerNetworkName(contact.getComputerNetworkName());
		personalInfo.setFreeBusyLocation(contact.getFreeBusyLocation());

		mapiContact.setPersonalInfo(personalInfo);

		if (contact.getPhoto() != null)
		{
			// The photo array is sized to the source data, or 0 when there is none, and filled by
			// copying.
			byte[] photoData = new byte[(contact.getPhoto().getData() == null ? 0 : contact.getPhoto().getData().length)];
			if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
			{
				Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(photoData), 0);
			}
			mapiContact.setPhoto(new MapiContactPhoto(photoData, contact.getPhoto().getPhotoImageFormat()));
		}

		// Each attachment is converted with the total attachment count as its id argument, and
		// null results are skipped.
		for (Attachment attachment : contact.getAttachments())
		{
			MapiAttachment mapiAttachment = toMapiAttachment(attachment, contact.getAttachments().size());
			if (mapiAttachment != null)
			{
				mapiContact.getAttachments().addMapiAttachment(mapiAttachment);
			}
		}
		// The ids are copied only when the contact has an id object.
		if (contact.getId() != null)
		{
			mapiContact.setEwsId(contact.getId().getEWSId());
			mapiContact.setWebDavId(contact.getId().getWebDavId());
			mapiContact.setGoogleId(contact.getId().getGoogleId());
		}

		return mapiContact;
	}

	/**
	 * Wraps the vCard list directly in a MapiContact.
	 */
	private MapiContact wrapMapiContact(ContactPropertyBag vCardList)
	{
		return new MapiContact(vCardList);
	}

	/**
	 * Converts the text properties into a MAPI property collection once. Each property-set
	 * constructor then reads its own fields from that same collection, and the subject, body and
	 * WebDAV id are taken from three numeric tags when present.
	 */
	private MapiContact fromMapiProperties(Iterable<TextProperty> items)
	{
		MapiPropertyCollection properties = toMapiProperties(items);
		MapiContact contact = new MapiContact();

		contact.setNameInfo(new MapiContactNamePropertySet(properties));
		contact.setTelephones(new MapiContactTelephonePropertySet(properties));
		contact.setProfessionalInfo(new MapiContactProfessionalPropertySet(properties));
		contact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(properties));
		contact.setEvents(new MapiContactEventPropertySet(properties));
		contact.setPersonalInfo(new MapiContactPersonalInfoPropertySet(properties));
		// Sets the default message class, with empty strings for the other two members.
		contact.setsIMapiMessageItemMembers(MapiContact.DEFAULT_MESSAGE_CLASS, StringHelper.EMPTY, StringHelper.EMPTY);
		// Tag 3604510 supplies the subject, tag 268435486 the body and tag 1728512030 the WebDAV
		// id; populate maps text properties onto these tags.
		if (properties.get_Item(3604510L) != null)
			contact.setSubject(properties.get_Item(3604510L).getString());
		if (properties.get_Item(268435486L) != null)
			contact.setBody(properties.get_Item(268435486L).getString());
		if (properties.containsKey(1728512030L))
			contact.setWebDavId(properties.get_Item(1728512030L).getString());

		return contact;
	}

	/**
	 * Builds a MapiContact from a simple record. The telephone, professional and electronic sets
	 * are created only when the record has data for them, so absent sets stay as the new contact
	 * has them.
	 */
	private MapiContact fromContactRecord(Properties contactRecord)
	{
		MapiContact contact = new MapiContact();

		// The name set gets an empty middle name.
		contact.setNameInfo(new MapiContactNamePropertySet(contactRecord.getGivenName(), StringHelper.EMPTY, contactRecord.getSurname()));
		contact.getNameInfo().setDisplayName(contactRecord.getDisplayName());
		contact.getNameInfo().setNickname(contactRecord.getNickname());

		// The telephone set is created only for a non-empty business phone.
		if (!StringHelper.isNullOrEmpty(contactRecord.getBusinessPhone()))
		{
			contact.setTelephones(new MapiContactTelephonePropertySet());
			contact.getTelephones().setBusinessTelephoneNumber(contactRecord.getBusinessPhone());
		}

		// Professional info is created when any of title, company, department or office location
		// is non-empty; the three remaining constructor arguments are null.
		if (!StringHelper.isNullOrEmpty(contactRecord.getTitle()) ||
				!StringHelper.isNullOrEmpty(contactRecord.getCompanyName()) ||
				!StringHelper.isNullOrEmpty(contactRecord.getDepartmentName()) || !StringHelper.isNullOrEmpty(contactRecord.getOfficeLocation()))
		{
			contact.setProfessionalInfo(new MapiContactProfessionalPropertySet(contactRecord.getTitle(), contactRecord.getCompanyName(),
				contactRecord.getDepartmentName(), contactRecord.getOfficeLocation(), null, null, null));
		}

		// The electronic address set is created only for a non-empty e-mail address.
		if (!StringHelper.isNullOrEmpty(contactRecord.getEmailAddress()))
		{
			contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(contactRecord.getEmailAddress()));
		}
		contact.setsIMapiMessageItemMembers(MapiContact.DEFAULT_MESSAGE_CLASS, StringHelper.EMPTY, StringHelper.EMPTY);

		return contact;
	}

// maps a (label, key) pair to the MAPI property tag it is stored under
	private static final Dictionary<CacheKey, Long> idCache = new Dictionary<>();

	/**
	 * Turns text properties into MAPI properties in input order. tryAddProperty handles any
	 * (label, key) pair found in idCache. Only pairs it does not add fall through to the explicit
	 * handling of key codes 241 (check label) and 243 (file-as number and e-mail labels);
	 * everything else is skipped.
	 */
	private MapiPropertyCollection toMapiProperties(Iterable<TextProperty> fields) {
		MapiPropertyCollection properties = new MapiPropertyCollection();
		Iterator<TextProperty> iter = fields.iterator();
		while (iter.hasNext()) {
			TextProperty p = iter.next();
			// A pair that tryAddProperty cannot store, such as an unknown pair or an unparsable
			// value, still gets a chance through the explicit cases.
			if (!tryAddProperty(p, properties)) {
				// Keys and labels here are normalized with normalizeValue and matched through
				// categoryCodes, not codeMap.
				switch (categoryCodes.lookup(StringHelper.normalizeValue(p.getKey()))) {
				case 241:
					switch (categoryCodes.lookup(StringHelper.normalizeValue(p.getLabel()))) {
					case 245:
						// Values that normalize to either fixed string pass. Anything else throws
						// InvalidOperationException and stops the whole conversion.
						if (StringDecoder.decode(new byte[] {}).equals(StringHelper.normalizeValue(p.getValue())) || StringDecoder.decode(new byte[] {}).equals(StringHelper.normalizeValue(p.getValue()))) {

							continue;
						}
						throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
					default:
						continue;
					}
				case 243: {
					// The value is HTML-decoded once for both label groups handled below.
					String sValue = HttpUtility.htmlDecode(p.getValue());
					long dTag;
					MapiProperty pInit;
					switch (categoryCodes.lookup(StringHelper.normalizeValue(p.getLabel()))) {
					case 251: {
						boolean bRes;
						long lInit;
						long[] intval = new long[] { 0 };
						// The value must parse as a long; otherwise the property is skipped.
						bRes = NumberFormat.tryParseLong(sValue, intval);
						lInit = intval[0];
						if (!bRes) {
							continue;
						}
						// Parsed numbers map to stored values: 0 stays 0, 1 becomes 0x8017, 3
						// 0x3A16, 4 0x8019, 5 0x8018, 6 0x8030, 7 0x8034, 8 0x8032, 10 0x8035, 11
						// 0x8033 and 12 0x8031. Others, including 2 and 9, become 0xFFFFFFFD. For
						// example, 4 gives 0x8019 (32793), which exportVCard maps back to 4.
						switch ((int) lInit) {
						case (int) 0x0:
							break;
						case (int) 0x3:
							lInit = 0x3A16L;
							break;
						case (int) 0x4:
							lInit = 0x8019L;
							break;
						case (int) 0x5:
							lInit = 0x8018L;
							break;
						case (int) 0xC:
							lInit = 0x8031L;
							break;
						case (int) 0x8:
							lInit = 0x8032L;
							break;
						case (int) 0xA:
							lInit = 0x8035L;
							break;
						case (int) 0x6:
							lInit = 0x8030L;
							break;
						case (int) 0x7:
							lInit = 0x8034L;
							break;
						case (int) 0x1:
							lInit = 0x8017L;
							break;
						case (int) 0xB:
							lInit = 0x8033L;
							break;
						default:
							lInit = 0xFFFFFFFDL;
							break;
						}
						// The mapped value fills the first four bytes of an 8-byte buffer, as
						// BitConverter.getBytesUInt32 returns them, and the remaining bytes stay
						// zero.
						byte[] bVal = new byte[8];
						Array.boxing(BitConverter.getBytesUInt32(lInit)).copyTo(Array.boxing(bVal), 0);
						// The value is stored under tag 0x80060003.
						dTag = 0x80060003L;
						pInit = new MapiProperty(dTag, bVal);
						break;
					}
					case 247:
					case 248:
					case 249: {
						MailAddressCollection addrs = new MailAddressCollection();
						// The text is parsed with parseAndAddStrict.
						addrs.parseAndAddStrict(sValue);

						// An empty result skips the property.
						if (addrs.size() == 0) {
							continue;
						}
						MailAddress addr = addrs.get_Item(0);
						// The sixth label character picks the tag. '1' and '2' have their own
						// tags, and every other character, not only '3', uses 0x80A3001E.
						switch (p.getLabel().charAt(5)) {
						case '1':
							dTag = 0x8083001EL;
							break;

						case '2':
							dTag = 0x8093001EL;
							break;

						case '3':
						default:
							dTag = 0x80A3001EL;
							break;
						}
						// Only the address part, encoded with the default encoding, is stored; the
						// display name is not.
						pInit = new MapiProperty(dTag, EncodingProvider.getDefault().encode(addr.getAddress()));
						break;
					}
					default:
						continue;
					}
					// Both explicit branches reach this point only with a tag and property set;
					// the other branches have already continued to the next property.
					properties.add(dTag, pInit);
					break;
				}
				default:
					continue;

				}
			}
		}
		return properties;
	}

	/**
	 * Serializes the attachment to bytes and wraps them in a MapiAttachment with the given id.
	 * String flags come from the attachment's preferred text encoding. A MIME type and a trimmed
	 * header value are added when present, and a count-derived long property is set last.
	 */
	private MapiAttachment toMapiAttachment(Attachment att, int id) {
		MemoryStream ms = new MemoryStream();
		// The whole attachment is written to memory first, so its bytes become the attachment
		// data.
		att.saveTo(ms);
		byte[] data = ms.toArray();
		// An unknown preferred charset falls back to the default encoding.
		EncodingProvider encoding = EncodingProvider.fromCharset(att.getPreferredTextEncoding());
		if (encoding == null) {
			encoding = EncodingProvider.getDefault();
		}
		int flag = 0;
		int codepage = 0;
		// Flag 1 is used for a Unicode encoding. A code page is recorded only when the encoding is
		// neither Unicode nor the default; otherwise it stays 0.
		if (CharsetRegistry.isSameCharset(encoding, EncodingProvider.getUnicode())) {
			flag = 1;
		} else if (!CharsetRegistry.isSameCharset(encoding, EncodingProvider.getDefault())) {
			codepage = encoding.getCodePage();
		}
		// The flag and code page chosen above also decide how the string properties below are
		// written.
		MapiAttachment attach = new MapiAttachment(att.getName(), data, id, flag, true, codepage);
		// The MIME type is stored only when the content type exists and its media type is
		// non-empty.
		if (att.getContentType() != null && !StringHelper.isNullOrEmpty(att.getContentType().getMediaType())) {
			attach.setPropertyStringByFlag(0x370E001EL, att.getContentType().getMediaType(), flag);
		}
		String filename;
		// The header value is read from the attachment's headers by HeaderNames.get(5) and used
		// only when non-empty.
		if (!StringHelper.isNullOrEmpty((filename = att.getHeaders().get_Item(HeaderNames.get(5))))) {
			// Trimmed at both ends before the length check, so a value that is empty after
			// trimming stores nothing.
			filename = StringHelper.trimEnd((StringHelper.trimStart(filename, new char[] {})), new char[] {});
			if (filename.length() > (int) 0) {
				attach.setPropertyStringByFlag(0x3712001EL, filename, flag);
				// The inline marker is set only when a non-empty header value was stored and the
				// disposition says inline.
				if (att.getContentDisposition() != null && att.getContentDisposition().getInline()) {
					// mark the attachment as inline
					attach.setPropertyLong(0x37140003L, 4L);
				}
			}
		}
		// Set last, so the count includes every property added above; for example, 7 properties
		// give 11.
		attach.setPropertyLong(0x0E200003L, attach.getPropertyCount() + 4);
		return attach;
	}

	/**
	 * Looks up the (label, key) pair in idCache and, when it is found, converts the HTML-decoded
	 * value according to the low 16-bit property type of the tag. It returns false, adding
	 * nothing, when the pair is unknown, the value does not parse or the type has no branch.
	 */
	private boolean tryAddProperty(TextProperty property, MapiPropertyCollection coll) {
		CacheKey key = new CacheKey(property.getLabel(), property.getKey());
		if (idCache.containsKey(key)) {
			long dTag = Base64Codec.toLong(idCache.get_Item(key));
			byte[] bytes = new byte[8];
			String sValue = HttpUtility.htmlDecode(property.getValue());
			MapiProperty pInit;
			// For example, 907214878 is 0x3613001E, so its low 16 bits 0x001E select the string
			// branch, while 236650507 is 0x0E1B000B and selects the short branch.
			switch ((int) ((int) (dTag & 0xffffL)))// property type
			{
			case 0x01E:
			case 0x101E: {
				// Both string types, 0x01E and 0x101E, store the value encoded with the default
				// encoding.
				byte[] bval = EncodingProvider.getDefault().encode(sValue);
				pInit = new MapiProperty(dTag, bval);
				break;
			}
			case 0x003: {
				int iValue;
				boolean bRes;
				int[] intval = new int[] { 0 };
				// An integer that does not parse makes the method return false, so the caller's
				// explicit cases may still handle the property.
				bRes = IntFormatter.tryParseInt(sValue, intval);
				iValue = intval[0];
				if (!bRes) {
					return false;
				}
				// The integer occupies the first four bytes of the 8-byte buffer, and the rest
				// stay zero.
				Array.boxing(BitConverter.getBytesInt32(iValue)).copyTo(Array.boxing(bytes), 0);
				pInit = new MapiProperty(dTag, bytes);
				break;
			}
			case 0x002:
			case 0x00B: {
				short iValue;
				boolean bRes;
				short[] shortVal = new short[] { 0 };
				// Types 0x002 and 0x00B both store a parsed short in the first two bytes of the
				// buffer.
				bRes = NumberFormatter.tryParseShort(sValue, shortVal);
				iValue = shortVal[0];
				if (!bRes) {
					return false;
				}
				Array.boxing(BitConverter.getBytesInt16(iValue)).copyTo(Array.boxing(bytes), 0);
				pInit = new MapiProperty(dTag, bytes);
				break;
			}
			case 0x040: {
				DateTime dtValue = new DateTime();
				boolean bRes;
				DateTime date[] = new DateTime[] { dtValue };
				// Dates use DateTime.tryParse and are stored through createDateTimeProperty rather
				// than as raw bytes.
				bRes = DateTime.tryParse(sValue, date);
				date[0].CloneTo(dtValue);
				if (!bRes) {
					return false;
				}
				pInit = MapiProperty.createDateTimeProperty(dTag, dtValue.Clone());
				break;
			}
			default:
				return false;
			}
			// Reached only after a successful conversion, so a true return always means a property
			// was added.
			coll.add(dTag, pInit);
			return true;
		}
		return false;
	}

	/**
	 * Builds a vCard property list from a MapiContact by letting each non-null property set add
	 * itself. It then adds notes from the body and a subject fallback and, from multi-valued
	 * property 0x3A701102, turns the first embedded block of type 3 into a Base64 photo.
	 */
	private VCardPropertyList convertContact2(MapiContact cItem) {
		VCardPropertyList vcard = new VCardPropertyList();
		if (cItem.getNameInfo() != null) {
			cItem.getNameInfo().addTo(vcard);
		}
		if (cItem.getPersonalInfo() != null) {
			cItem.getPersonalInfo().addTo(vcard);
		}
		if (cItem.getProfessionalInfo() != null) {
			cItem.getProfessionalInfo().addTo(vcard);
		}
		if (cItem.getTelephones() != null) {
			cItem.getTelephones().addTo(vcard);
		}
		if (cItem.getElectronicAddresses() != null) {
			cItem.getElectronicAddresses().addTo(vcard);
		}
		if (cItem.getPhysicalAddresses() != null) {
			// Physical addresses get the office location as their label, or an empty string when
			// there is no professional info or location.
			String cmtLabel = (cItem.getProfessionalInfo() != null && !StringHelper.isNullOrEmpty(cItem.getProfessionalInfo().getOfficeLocation())) ? cItem.getProfessionalInfo().getOfficeLocation() : StringHelper.EMPTY;
			cItem.getPhysicalAddresses().addTo(vcard, cmtLabel);
		}
		if (cItem.getEvents() != null) {
			cItem.getEvents().addTo(vcard);
		}
		if (cItem.getOtherFields() != null) {
			cItem.getOtherFields().addTo(vcard);
		}

		if (cItem.getPhoto() != null) {
			cItem.getPhoto().addTo(vcard);
		}

		// A non-empty body is stored through setByName, replacing any notes property the property
		// sets added.
		if (!StringHelper.isNullOrEmpty(cItem.getBody())) {
			VCardProperty note = new VCardProperty();
			note.setName(StringDecoder.decode(new byte[] {}));
			note.setType(0);
			note.setDecodedValue(cItem.getBody());
			vcard.setByName(StringDecoder.decode(new byte[] {}), note);
		}

		// The subject is added under that name only when the card does not already contain it, so
		// a value written earlier by the property sets is kept.
		if (!(StringHelper.isNullOrEmpty(cItem.getSubject())) && !(vcard.containsName(""))) {
			VCardProperty sub = new VCardProperty();
			sub.setName("");
			sub.setDecodedValue(cItem.getSubject());
			vcard.setByName("", sub);
		}
		// The photo scan runs only when the contact has this multi-valued property with at least
		// one entry.
		if (cItem.getProperties() != null && cItem.getProperties().containsKey(0x3A701102L)) {
			MapiProperty prop = cItem.getProperties().get_Item(0x3A701102L);
			// Entries are scanned in order until one yields data.
			if (prop.getMVEntries().size() > 0) {
				Iterator<byte[]> iter = ((Iterable<byte[]>) prop.getMVEntries()).iterator();
				while (iter.hasNext()) {
					byte[] mventry = iter.next();
					// This local position shadows the field of the same name and is a byte offset
					// inside the current entry.
					int position = 0;
					byte[] data = null;
					// each block starts with a 16-bit type and a 16-bit length that includes the 4-byte header
					while (position < mventry.length - 4) {
						int valueType = (BitConverter.toUInt16(mventry, position));
						int valueLength = (BitConverter.toUInt16(mventry, position + 2));
						// A length under 4, or one reaching past the end of the entry, stops the
						// scan of this entry. For example, bytes 03 00 08 00 followed by four data
						// bytes give type 3 and length 8, so four bytes are copied.
						if ((valueLength & 0xffff) < 4 || (valueLength & 0xffff) > mventry.length - position) {
							break;
						}
						// Only a block of type 3 is taken; its payload excludes the 4-byte header.
						if ((valueType & 0xffff) == 3) {
							data = new byte[(valueLength & 0xffff) - 4];
							ArrayHelper.copy(Array.boxing(mventry), position + 4, Array.boxing(data), 0, (valueLength & 0xffff) - 4);
							break;
						}
						// Blocks of other types are skipped by their length; for example, a type 2
						// block of length 6 moves the offset by 6.
						position = position + (valueLength & 0xffff);
					}
					// The first entry that yields data produces the photo and ends the outer loop,
					// so later entries are never examined.
					if (data != null) {
						VCardProperty photo = new VCardProperty();
						photo.setName(StringDecoder.decode(new byte[] {}));
						photo.addExtraValue(StringDecoder.decode(new byte[] {}));
						photo.setType(1);
						photo.setEncoding(EncodingProvider.getDefault());
						photo.setValue(StringHelper.join(new String[] { StringDecoder.decode(new byte[] {}), StringHelper.formatWith(Base64Codec.encode(data, 1), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}) }));
						vcard.setByName(StringDecoder.decode(new byte[] {}), photo);
						break;
					}
				}
			}
		}

		return vcard;
	}

	/**
	 * Clears idCache and refills it with fixed (label, key) pairs, each mapped to a MAPI property
	 * tag. The low 16 bits of each tag decide how tryAddProperty converts the value.
	 */
	private static void populate()
	{
		// Clearing first means a repeated call does not try to add existing keys a second time.
		idCache.clear();
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(907214878L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(1703966L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2234843166L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2149187614L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2149318686L));
		// 2149711875 is 0x80220003, whose low bits 0x0003 take the int branch.
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2149711875L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2148401182L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2149253150L));
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(2152071198L));
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(2152267806L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2152202270L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2152333342L));
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(2152136734L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2152005662L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973078558L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(976224286L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(976093214L));
		// 977403968 is 0x3A420040, whose low bits 0x0040 take the date branch.
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977403968L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974848030L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975437854L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978386974L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973602846L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973209630L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975044638L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978780190L));
		// Two different pairs here map to the same tag 974520350, so either text form produces
		// that property.
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(974520350L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974520350L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975568926L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977928222L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974651422L));
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(805371934L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977600542L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978059294L));
		// 978124802 is 0x3A4D0002, whose low bits 0x0002 take the short branch.
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978124802L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973406238L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973471774L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973537310L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977469470L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(976158750L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978911262L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978976798L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979042334L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979238942L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979107870L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979173406L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975503390L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973668382L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973733918L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(976027678L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973864990L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975634462L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(973930526L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978190366L));
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(974061598L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977535006L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974913566L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978255902L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974716958L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974127134L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979304478L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979370014L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979435550L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979632158L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979501086L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(979566622L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975110174L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975241246L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(978321438L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974454814L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975831070L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975896606L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975372318L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977666078L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977797150L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975699998L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975765534L));
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(974192670L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977993758L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975962142L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(974585886L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(975306782L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(977338432L));
		// fromMapiProperties reads this tag as the body, so the body text reaches the MapiContact
		// through this entry.
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(268435486L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(284360734L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(1728512030L));
		// These three tags end in 0x000B; for example, 284557323 is 0x10F6000B, so their values
		// are parsed as shorts.
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(284557323L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(236650507L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(241762315L));
		// 805765184 is 0x30070040 and 805830720 is 0x30080040, so both take the date branch.
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(805765184L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(805830720L));
		// fromMapiProperties reads this tag as the subject.
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(3604510L));
		// The remaining pairs map to string-typed tags; for example, 2161836062 ends in 0x001E.
		idCache.addItem(new CacheKey("", StringDecoder.decode(new byte[]{})), Long.valueOf(2161836062L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2161901598L));
		idCache.addItem(new CacheKey(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})), Long.valueOf(2147811358L));
	}
}
