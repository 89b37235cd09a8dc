/*
 * Converts contacts between several forms: a Contact object, a MapiContact, vCard property lines,
 * property triples, an XML item read through OlmXmlReader, a FolderUriHolder record, a JSON card,
 * and an HtmlNode over raw bytes. Each constructor stores its source in a field and sets the
 * integer type tag. toContact, toMapiContact, toStream, toVCard and getMessage switch on that tag
 * and call the matching reader or writer. Most paths turn the source into a Contact first, which
 * the writers then render as vCard lines, an XML stream or a MapiContact. The shared categoryCodes
 * table turns names, type parameters and category values into the numbers the switch statements
 * compare. codeTable maps (label, address) pairs to MAPI property codes for the triple path.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.MimeEntity;
import com.aspose.email.internal.xml.MimeEntityContext;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.io.StringSource;
import com.aspose.email.internal.xml.XmlParserReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.b.BooleanParser;
import com.aspose.email.internal.xml.NamespaceManager;
import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.common.IntConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.system.exceptions.ArgumentNullException;
import java.util.Iterator;
import com.aspose.email.internal.xml.XmlOutputWriter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.internal.core.Int16Parser;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.BitConverter;

/**
 * The class is not final and has protected fields and empty fill hooks, so a subclass can hold its
 * own item and fill the Contact that map() creates. None of the constructors here sets type 1 or
 * 5.
 */
class MapiContactConverter
{
    protected int ctx4;

    protected Iterable<StringTriple2> ctx3;

    protected Contact entry;

    protected MapiContact record;

    protected ContentLines context;

    private MimeEntity properties;

    private NamespaceManager context3;

    protected OlmXmlReader mapping;

    protected FolderUriHolder contactRecord;

    protected JsonObject converter;

    /**
     * Keyed by (label, address) pairs, in that order, with one MAPI property code per pair.
     * tryAddProperty looks a triple up here and chooses how to encode the value from the low 16
     * bits of the code. The table is shared by all instances and filled once by populateCodes.
     */
    private final static Dictionary<StringPair, Long> codeTable = new Dictionary<StringPair, Long>();

    protected HtmlNode context2 = null;

    protected byte[] buffer = null;

    private SignedPayload context4;

    /**
     * The keyword table used by every switch in this class; keywordIndex refers to the same
     * object.
     */
    private static final ColorIndex categoryCodes;

    // The code table is filled before the encoded names are decoded.
    static
    {
        populateCodes();
        // The case labels in the switches below are the numbers that indexOf and lookup return for
        // this table, so the entries here and those labels have to be changed together.
        categoryCodes = new ColorIndex(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "0", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "QQ",
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "", "",
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "",
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "",
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "",
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "", "", "",
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "",
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                "", StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}));
    }


    /**
     * type stays 0 and contact stays null, so toContact falls through to map(). map() depends on a
     * subclass overriding the fill methods; without one it returns a contact with only its
     * defaults.
     */
    public MapiContactConverter()
    {
    }

    /**
     * The source is a sequence of property triples, tagged type 2. toContact, toMapiContact,
     * toStream and toVCard all have a case for it.
     */
    public MapiContactConverter(Iterable<StringTriple2> value, int type) 
    {
    	if (value == null) throw new AsposeArgumentNullException("Parameter can not be null");
        this.type = 2;
        this.entries = value;
    }

    /**
     * Triples for type 2. They are iterated afresh on every conversion call, so each call reads
     * them from the start.
     */
    protected Iterable<StringTriple2> entries;

    /**
     * JSON source, type 8. Only toContact has a case for it; toMapiContact, toStream and toVCard
     * end in AsposeArgumentOutOfRangeException.
     */
    public MapiContactConverter(JsonObject converter)
    {
    	if (converter == null) throw new AsposeArgumentNullException("Parameter can not be null");
        this.type = 8;
        this.converter = converter;
    }

    /**
     * Source tag set by the constructors: 0 Contact, 2 triples, 3 MapiContact, 4 vCard lines, 6
     * FolderUriHolder, 7 HtmlNode, 8 JSON. Every conversion method switches on it. Value 1 throws
     * NotImplementedException wherever it appears, and value 5 reads from mapping.
     */
    protected int type;

    /**
     * Type 0. toContact returns this very instance, and the other conversions read from it.
     */
    public MapiContactConverter(Contact value) 
    {
    	if (value == null) throw new AsposeArgumentNullException("Parameter can not be null");
        this.type = 0;
        this.contact = value;
    }

    /**
     * Source for type 0 and also the target that map() fills. Once it is set, toContact returns it
     * instead of building a new one.
     */
    protected Contact contact;

	/**
     * Initializes the converter with the vCard data read from the stream.
     *
     * @param value Stream to be read from.
     */
    public MapiContactConverter(Stream value) 
    {
    	// The stream is parsed here, in the constructor, into vCard lines. Later conversions use
    	// those lines and no longer touch the stream.
    	if (value == null) throw new AsposeArgumentNullException("Parameter can not be null");
        this.type = 4;
        this.context = VCardStreams.readStream(value);
    }

	/**
	 * Shares type 4 with the stream constructor; toVCard hands this very list back to the caller.
	 */
	public MapiContactConverter(ContentLines value)
    {
    	if (value == null) throw new AsposeArgumentNullException("Parameter can not be null");
        this.type = 4;
        this.context = value;
    }

    /**
     * Construct MapiContactConverter from a MapiContact.
     * @throws AsposeArgumentNullException
     */
    public MapiContactConverter(MapiContact value)
    {
        // Type 3. toMapiContact returns this instance unchanged, while toContact, toStream and
        // toVCard convert it afresh on each call.
        if (value == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        type = 3;
        mapiContact = value;
    }

    protected MapiContact mapiContact;

    /**
     * Type 6. A flat record whose getters readSimpleContact and fromSimpleContact copy into fixed
     * fields.
     */
    public MapiContactConverter( FolderUriHolder value) 

    {
    	if (value == null) throw new AsposeArgumentNullException("Parameter can not be null");
        this.type = 6;
        this.contactRecord = value;
    }

    /**
     * Type 7, built without null checks: buildMessage returns null when node or streamData is
     * null. Only getMessage and toMapiContact handle this type.
     */
    public MapiContactConverter(HtmlNode node, byte[] streamData,SignedPayload blob)
    {
    	this.type = 7;
        this.streamData = streamData;
        this.node=node;
        this.blob=blob;
    }

    /**
     * Attached to the built MapiMessage through setContext before any property is set.
     */
    private SignedPayload blob;

    /**
     * The buffer that every child getter in buildMessage reads its text, dates, arrays and bytes
     * from.
     */
    protected byte[] streamData = null;

    protected HtmlNode node = null;

    /**
     * Dispatches on type. Types 2, 4, 6 and 8 build a fresh Contact on every call and type 3
     * converts the MapiContact anew each time, so repeated calls give distinct objects. Type 0 is
     * the exception and can return the same object each time.
     */
    Contact toContact()
    {
        switch (type)
        {
            case 0: // Contact
                // A null contact means no Contact was supplied, so map() builds one and stores it
                // in the field; later calls then return that same object.
                return contact != null ? contact : map();
            case 1:
                throw new NotImplementedException();
            case 2: // entries
                return toContact(entries);
            case 3: // Mapi
                return convertContact(mapiContact);
            case 4:
                return readContact(context);
            case 5:
                return readContact(mapping);
            case 6: 
            	return readSimpleContact(contactRecord);
            case 8:
            	return readContactFrom(converter);
            	
            default:
                // Type 7 (HtmlNode) has no case here and reaches this branch, as do any unassigned
                // values.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", type);
        }
    }

    /**
     * Builds the contact of an item that a subclass maps (e.g. an EWS contact item): a new contact,
     * filled group by group by the fill methods the subclass overrides.
     */
    Contact map()
    {
        // The new contact is stored before any hook runs, so each fill method writes into
        // this.contact. The hooks run in this fixed order, so a later hook can overwrite a value
        // an earlier one set.
        this.contact = new Contact();
        fillBasicInfo();
        fillEmailAddresses();
        fillPhysicalAddresses();
        fillPhoneNumbers();
        fillUrls();
        fillEvents();
        fillInstantMessengers();
        fillAssociatedPersons();
        fillAttachments();
        fillContactPhoto();
        return this.contact;
    }

    /** Copies the names, company and other single fields of the mapped item. */
    protected void fillBasicInfo()
    {
    }

    /**
     * Like every fill hook in this class, the base version does nothing. A converter that is not
     * subclassed leaves the matching part of the contact at its defaults.
     */
    protected void fillEmailAddresses()
    {
    }

    protected void fillPhysicalAddresses()
    {
    }

    protected void fillPhoneNumbers()
    {
    }

    protected void fillUrls()
    {
    }

    protected void fillEvents()
    {
    }

    protected void fillInstantMessengers()
    {
    }

    protected void fillAssociatedPersons()
    {
    }

    protected void fillAttachments()
    {
    }

    protected void fillContactPhoto()
    {
    }

    /**
     * Dispatches on type. Types 0, 2, 4, 5, 6 and 7 build a new MapiContact, type 3 returns the
     * source itself, and type 8 reaches the default branch.
     */
    MapiContact toMapiContact()
    {
        switch (type)
        {
            case 0: // Contact 
                // toMapiContact(Contact) fills each MAPI property set from the Contact's lists and
                // fields.
                return toMapiContact(contact);
            case 1:
                throw new NotImplementedException();
            case 2: // entries 
            	// The triples are first turned into a MapiPropertyCollection, and each property
            	// set is then constructed from that collection.
            	return toMapiContactFromProperties(entries);
            case 3: // Mapi
                // The stored instance is returned, so changes the caller makes to it also change
                // the converter's source.
                return mapiContact;
            case 4:
                // The vCard lines go straight to the MapiContact constructor, without passing
                // through a Contact.
                return wrapMapiContact(context);
            case 5:
            	// Reads the XML item into a Contact and converts that. readContact replaces the
            	// namespace manager and root entity fields on every call.
            	return toMapiContact(readContact(mapping));
            case 6: 
            	return fromSimpleContact(contactRecord);
            case 7: //htmlnode
            	// The built message is turned into its item form and cast to MapiContact.
            	return (MapiContact)buildMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", type);
        }
        
    }

/**
 * Only an HtmlNode converter produces a message; every other type throws NotImplementedException.
 */
MapiMessage getMessage()
    {
    	switch (type){
    		case 7:
    			return buildMessage();
    	}
    	throw new NotImplementedException();
    }

    /**
     * Builds a contact message from the node's children. Each child's name picks the property it
     * fills, and children whose name has no case below are passed over.
     */
    private MapiMessage buildMessage()
    {
    	// Both inputs are needed because every child value is read out of streamData. A missing
    	// one gives null rather than an exception.
    	if(node==null || streamData==null)
    		return null;
    	// The root node's name must match a fixed element name; any other root gives null.
    	if(!ByteStringDecoder.decode(new byte[]{}).equals(node.getName()))
    		return null;
    	// The blob is attached and the message class is set before any child is read, so every
    	// child property goes onto an already classed message.
    	MapiMessage messa=new MapiMessage(1);
    	messa.setContext((Object) blob);
    	
    	messa.setProperty(KnownPropertyList.MESSAGE_CLASS,ByteStringDecoder.decode(new byte[]{}));
    	for(HtmlNode child:node.getChildren()){
    		switch(categoryCodes.indexOf(child.getName())){
    			case 0:
                {
                    // Categories are set only when the array is non-null and has at least one
                    // entry, so an empty element leaves the message without categories.
                    String[] cats = child.getStringArray(this.streamData);
                    if (cats != null && cats.length > 0)
                    {
                        messa.setCategories(cats);
                    }
                    break;
                }
    			case 4:
    				messa.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY,child.getDateTime(this.streamData).Clone());
    				break;
    			case 5:
    				messa.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER,child.getText(this.streamData));
    				break;
    			case 8:
    				messa.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, child.getText(this.streamData));
    				break;
    			case 9:
    				messa.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, child.getText(this.streamData));
    				break;
    			case 10:
    				messa.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER,child.getText(this.streamData));
    				break;
    			case 14:
    				messa.setProperty(KnownPropertyList.BIRTHDAY,child.getDateTime(this.streamData).Clone());
    				break;
    			case 15:
    				// Some fields are written through MessageUtils.setStringProperty with a
    				// numeric tag instead of a KnownPropertyList descriptor. Cases 19, 22, 23 and
    				// 25 use the same pattern.
    				MessageUtils.setStringProperty(975634463L,child.getText(this.streamData),messa);
    				break;
    			case 16:
    				messa.setProperty(KnownPropertyList.COMPANY_NAME,child.getText(this.streamData));
    				break;
    			case 18:
    				messa.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER,child.getText(this.streamData));
    				break;
    			case 19:
    				MessageUtils.setStringProperty(975568927L,child.getText(this.streamData),messa);
    				break;
    			case 20:
    				messa.setProperty(KnownPropertyList.DEPARTMENT_NAME,child.getText(this.streamData));
    				break;
    			case 21:
    				messa.setProperty(KnownPropertyList.OFFICE_LOCATION,child.getText(this.streamData));
    				break;
    			case 22:
    				MessageUtils.setStringProperty(975699999L,child.getText(this.streamData),messa);
    				break;
    			case 23:
    				MessageUtils.setStringProperty(975765535L,child.getText(this.streamData),messa);
    				break;
    			case 24:
    				messa.setProperty(KnownPropertyList.TITLE, child.getText(this.streamData));
    				break;
    			case 25:
    				MessageUtils.setStringProperty(975831071L,child.getText(this.streamData),messa);
    				break;
    			case 29:
    			{
    				// The text is read once and written twice, as the display name and as the
    				// subject, so both carry the same value.
    				String disp=child.getText(this.streamData);
    				messa.setProperty(KnownPropertyList.DISPLAY_NAME,disp);
    				messa.setProperty(KnownPropertyList.TAG_SUBJECT,disp);
    				break;
    			}
    			case 30:
    			case 31:
    			case 32:
    				// Three child names share this path. applyEmailAddresses receives the child's
    				// name again and uses it to choose email slot 1, 2 or 3.
    				applyEmailAddresses(child.getName(),child.getText(this.streamData),messa);
    				break;
    			case 33:
    				messa.setProperty(KnownPropertyList.GIVEN_NAME,child.getText(this.streamData));
    				break;
    			case 34:
    				messa.setProperty(KnownPropertyList.SURNAME,child.getText(this.streamData));
    				break;
    			case 35:
    			{
    				// A date equal to DateTime.MinValue counts as unset and writes no last
    				// modification time.
    				DateTime lmod=child.getDateTime(this.streamData).Clone();
    				if(DateTime.op_Inequality(lmod,DateTime.MinValue))
    					messa.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME,lmod.Clone());
    				break;
    			}
    			case 36:
    				// The child's text becomes the message body, with format code 1.
    				messa.setBodyContent(child.getText(this.streamData),1);
    				break;
    			case 41:
    				messa.setProperty(KnownPropertyList.HOME_ADDRESS_CITY,child.getText(this.streamData));
    				break;
    			case 42:
    				messa.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY,child.getText(this.streamData));
    				break;
    			case 43:
    				messa.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE,child.getText(this.streamData));
    				break;
    			case 44:
    				messa.setProperty(KnownPropertyList.HOME_ADDRESS_STREET,child.getText(this.streamData));
    				break;
    			case 45:
    				messa.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE,child.getText(this.streamData));
    				break;
    			case 61:
    				messa.setProperty(KnownPropertyList.HOME_FAX_NUMBER,child.getText(this.streamData));
    				break;
    			case 62:
    				messa.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER,child.getText(this.streamData));
    				break;
    			case 63:
    				messa.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER,child.getText(this.streamData));
    				break;
    			case 66:
    				messa.setProperty(KnownPropertyList.MIDDLE_NAME,child.getText(this.streamData));
    				break;
    			case 67:
    				messa.setProperty(KnownPropertyList.NICKNAME,child.getText(this.streamData));
    				break;
    			case 68:
    				messa.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY,child.getText(this.streamData));
    				break;
    			case 69:
    				messa.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY,child.getText(this.streamData));
    				break;
    			case 71:
    				messa.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER,child.getText(this.streamData));
    				break;
    			case 72:
    				messa.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE,child.getText(this.streamData));
    				break;
    			case 73:
    				messa.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET,child.getText(this.streamData));
    				break;
    			case 74:
    				messa.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE,child.getText(this.streamData));
    				break;
    			case 75:
    				messa.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER,child.getText(this.streamData));
    				break;
    			case 76:
    				messa.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER,child.getText(this.streamData));
    				break;
    			case 78:
    				messa.setProperty(KnownPropertyList.SPOUSE_NAME,child.getText(this.streamData));
    				break;
    			case 79:
    				messa.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX,child.getText(this.streamData));
    				break;
    			case 84:
    				messa.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER,child.getText(this.streamData));
    				break;
    			case 358:
    			{
    				IGenericList<byte[]> lst=new List<byte[]>();
    				
    				// The text is Base64. Its decoded bytes become the single entry of a
    				// multi-valued binary list stored as the contact entry ids.
    				lst.addItem(Base64.fromBase64String(child.getText(this.streamData)));
    				messa.setProperty(new MapiProperty(KnownPropertyList.CONTACT_ENTRYIDS,lst));
    				break;
    			}
    			case 359:
    			{
    				// The decoded bytes become a new attachment whose index is the current
    				// attachment count, so attachments are numbered in the order their children
    				// appear.
    				byte[] atdata=child.getDecodedBytes(this.streamData);
    				MapiAttachment attach=new MapiAttachment(ByteStringDecoder.decode(new byte[]{}),atdata,messa.getAttachments().size(), 1, false, messa.getCodePage());
    				attach.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L,1L));
    				// This size property is set after the other long property, so
    				// getPropertiesSize already counts that one, and 4 more are added on top.
    				attach.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L,attach.getPropertiesSize() + 4));
    				messa.getAttachments().addMapiAttachment(attach);
    				break;
    			}
    		}
    	}
    	return messa;
    }

/**
 * Fills one email slot from a small XML fragment. The address argument is a child name that
 * selects slot 1, 2 or 3. value is placed into a template and parsed, and three attributes of each
 * element give the address type, the display name and the address.
 */
private void applyEmailAddresses(String address,String value,MapiMessage msg)
    {
        PidLidPropertyDescriptor emailProp = null;
        PidLidPropertyDescriptor nameProp = null;
        PidLidPropertyDescriptor typeProp = null;
        PidLidPropertyDescriptor idProp = null;
        // Only indexes 30, 31 and 32 choose descriptors. buildMessage calls this only for those
        // three, so the four descriptors are set before they are used.
        switch(categoryCodes.indexOf(address))
        {
            	case 30:
    				emailProp=KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
    				nameProp=KnownPropertyList.EMAIL_1_DISPLAY_NAME;
    				typeProp=KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
    				idProp=KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
    				break;
    			case 31:
            		emailProp=KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
    				nameProp=KnownPropertyList.EMAIL_2_DISPLAY_NAME;
    				typeProp=KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
    				idProp=KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
    				break;
    			case 32:
            		emailProp=KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
    				nameProp=KnownPropertyList.EMAIL_3_DISPLAY_NAME;
    				typeProp=KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
    				idProp=KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
    				break;
        }
        // value is formatted into a fixed template, and the resulting text is parsed from its
        // UTF-8 bytes.
        String tmpl=StringUtil.format(ByteStringDecoder.decode(new byte[]{}),new Object[]{value});
       
        // Each element with attributes fills the address, name, type and entry id of the chosen slot.
        XmlReader xz=new XmlReader(new MemoryStream(tmpl.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        while(xz.read()){
            // The three values are reset for every node, so one element's attributes never carry
            // over to the next.
            String i1=null;
            String i2=null;
            String i3=null;
        	// Only nodes whose type code is 1 and that carry attributes are examined; every other
        	// node is read past.
        	if(xz.getNodeType()==1 && xz.getAttributeCount()>0){
        		if(xz.moveToAttribute(ByteStringDecoder.decode(new byte[]{}))){
        			// When the type attribute exists, index 85 gives a fixed type string and any
        			// other value gives an empty string. i1 stays null only when the attribute is
        			// absent.
        			switch(categoryCodes.indexOf(xz.getValue())){
    					case 85:
        					i1=ByteStringDecoder.decode(new byte[]{});
        					break;
        				default:
        					i1="";
        					break;
        			}
        		}
        		if(xz.moveToAttribute(ByteStringDecoder.decode(new byte[]{})))
        			i2=xz.getValue();
        		if(xz.moveToAttribute(ByteStringDecoder.decode(new byte[]{})))
        			i3=xz.getValue();
        		// Nothing is written unless the address attribute is present. The display name
        		// falls back to the address, so an element with only an address attribute stores
        		// that address as both email and name.
        		if(i3!=null){
        			msg.setProperty(emailProp,i3);
        			if(i2==null)
        				i2=i3;
        			msg.setProperty(nameProp,i2);
        			// The type and the entry id blob are written only when the type attribute
        			// existed. The blob is built from address, name and type, in that order.
        			if(i1!=null){
        				msg.setProperty(typeProp,i1);
        				if(i2==null)
        					i2=i3;
        				msg.setProperty(idProp,MessageUtils.buildContentBlob(i3,i2,i1));
        			}
        		}
        	}
        }
        
    }

    /**
     * Returns an XML stream. Type 3 is written by exportContact straight from the MAPI property
     * sets. Every other handled type first becomes a Contact and is written by writeVCard. Types 7
     * and 8 have no case and throw.
     */
    Stream toStream()
    {
        switch (type)
        {
            case 0: // Contact
                return writeVCard(contact);

            case 1:
                throw new NotImplementedException();
            case 2:
            	return writeVCard(toContact(entries));
            case 3: // Mapi
                return exportContact(mapiContact);

            case 4:
                return writeVCard(readContact(context));
            case 5:
                return writeVCard(readContact(mapping));
            case 6: 
            	return writeVCard(readSimpleContact(contactRecord));
        }

        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", type);
    }

    /**
     * Returns vCard lines. Type 3 collects them from the MAPI property sets, type 4 returns the
     * stored list, and the other handled types go through a Contact and toProperties.
     */
    ContentLines toVCard()
    {
        switch (type)
        {
            case 0: // Contact
                return toProperties(contact);

            case 1:
                throw new NotImplementedException();
            case 2:
            	return toProperties(toContact(entries));
            case 3: // Mapi
                return collectContactInfo(mapiContact);

            case 4:
                // The stored list itself is returned, not a copy, so edits by the caller change
                // the converter's source.
                return context;
            case 5:
                return toProperties(readContact(mapping));
            case 6: 
            	return toProperties(readSimpleContact(contactRecord));
        }

        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", type);
    }

    protected int index;

    // Builds the vCard properties for the given contact
    protected final ContentLines toProperties(Contact contact)
    {
        // Properties are added in two ways. setProperty, keyed by the group, is used for single
        // fields such as name, display name, nickname, notes and organization. addItem appends and
        // is used for everything else, which allows repeated entries.
        ContentLines list = new ContentLines();

        VCardProperty property = new VCardProperty();
        // The five name parts go in this order, the same order that readContact reads back from
        // positions 0 to 4.
        String[] name = new String[]{contact.getSurname(), contact.getGivenName(), contact.getMiddleName(), contact.getPrefix(), contact.getSuffix()};

        property.setGroup("");

        // The name property is written even when all five parts are null or empty.
        property.setEncodedValue(VCardProperty.joinValue(name));

        list.setProperty(property.getGroup(), property);

        if (!StringUtil.isNullOrEmpty(contact.getDisplayName()))
        {
            property = new VCardProperty();
            property.setGroup("");

            property.setEncodedValue(contact.getDisplayName());
            list.setProperty(property.getGroup(), property);
        }
        if (!StringUtil.isNullOrEmpty(contact.getNickname()))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));

            property.setEncodedValue(contact.getNickname());
            list.setProperty(property.getGroup(), property);
        }

        if (!StringUtil.isNullOrEmpty(contact.getNotes()))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));

            // Line breaks in the platform's form are replaced with a fixed sequence before the
            // notes are stored.
            property.setEncodedValue(StringUtil.replace(contact.getNotes(), EnvironmentInfo
                    .getNewLine(), ByteStringDecoder.decode(new byte[]{})));
            list.setProperty(property.getGroup(), property);
        }

        // Company and department are formatted into one string and a pattern replacement is
        // applied. The organization property is written only when the text left over is non-empty.
        String organization = Pattern2.replace(StringUtil.format(ByteStringDecoder.decode(new byte[]{}),
                new Object[]{contact.getCompanyName(), contact.getDepartmentName()}), ByteStringDecoder.decode(new byte[]{}),
                StringUtil.EMPTY);

        if (!StringUtil.isNullOrEmpty(organization))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));

            property.setEncodedValue(organization);
            list.setProperty(property.getGroup(), property);
        }

        if (!StringUtil.isNullOrEmpty(contact.getJobTitle()))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(contact.getJobTitle());
            list.addItem(property);
        }

        if (contact.getPhoto() != null)
        {
            VCardPhoto photo = new VCardPhoto();
            // The photo type comes from the image format and the value is stored inline. The data
            // passes through Array.boxing(...).deepClone() before it is set.
            photo.setPhotoType(new MapiContactPhoto(contact.getPhoto().getData(), contact.getPhoto().getPhotoImageFormat()).fromVCardPhotoType(contact.getPhoto().getPhotoImageFormat()));
            photo.setValueLocation(VCardValueLocation.INLINE);
            photo.setData(TypeCaster.cast(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));
            list.addItem(photo.toProperty(ByteStringDecoder.decode(new byte[]{})));
        }

        if (!StringUtil.isNullOrEmpty(contact.getHobbies()))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(contact.getHobbies());
            list.addItem(property);
        }

        if (!StringUtil.isNullOrEmpty(contact.getLanguage()))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(contact.getLanguage());
            list.addItem(property);
        }

        if (!StringUtil.isNullOrEmpty(contact.getProfession()))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(contact.getProfession());
            list.addItem(property);
        }
        if (!StringUtil.isNullOrEmpty(contact.getFileAs()))
        {
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(contact.getFileAs());
            list.addItem(property);
        }

        // Each email becomes one property. Its type comes from the category's keyword index, and
        // categories other than 86 to 90 get no type.
        for (int i = 0; i < contact.getEmailAddresses().size(); i++)
        {
            com.aspose.email.EmailAddress email = contact.getEmailAddresses().get_Item(i);
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(email.getAddress());
            switch (categoryCodes.lookup(email.getCategory().getValue()))
            {
                case 86:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 88:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 89:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 90:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                default:
                    break;
            }
            // A preferred address gets its 1-based position appended to the type text. For
            // example, a preferred third address (i = 2) adds 3. When no type was set, the fixed
            // prefix and the number form the type on their own.
            if (email.getPrefered())
                property.setTypes(StringUtil.isNullOrEmpty(property.getTypes()) ? StringUtil.concat(new String[]{ByteStringDecoder.decode(new byte[]{}), Int32Parser.toString(i + 1)}) :
                        StringUtil.concat(new String[]{property.getTypes(), ByteStringDecoder.decode(new byte[]{}), Int32Parser.toString(i + 1)}));

            list.addItem(property);
        }

        // Each phone number becomes one property whose group and type both depend on the category.
        // Categories other than 86, 87 and 91 to 103 keep the initial group and get no type.
        for (int i = 0; i < contact.getPhoneNumbers().size(); i++)
        {
            PhoneNumber number = contact.getPhoneNumbers().get_Item(i);
            String value = ByteStringDecoder.decode(new byte[]{});
            property = new VCardProperty();
            property.setEncodedValue(number.getNumber());
            switch (categoryCodes.lookup(number.getCategory().getValue()))
            {
                case 86:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 91:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 92:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 93:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 94:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 95:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 96:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 97:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 98:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 99:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 100:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 101:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 102:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 103:
                    value = ByteStringDecoder.decode(new byte[]{});
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                default:
                    break;
            }
            // A preferred number adds one fixed marker to the type text, or that marker becomes
            // the whole type when none was set.
            if (number.getPrefered())
                property.setTypes(StringUtil.isNullOrEmpty(property.getTypes()) ? ByteStringDecoder.decode(new byte[]{}) : StringUtil.concat(new String[]{property.getTypes(), ByteStringDecoder.decode(new byte[]{})}));

            // The group is set last because the switch above is what chooses it.
            property.setGroup(value);

            list.addItem(property);
        }

        for (int i = 0; i < contact.getPhysicalAddresses().size(); i++)
        {
            PostalAddress address = contact.getPhysicalAddresses().get_Item(i);
            // The seven parts are post office box, an empty slot, street, city, state, postal code
            // and country. readContact's address case reads back positions 0 and 2 to 6 and skips
            // position 1.
            String[] members = new String[]{address.getPostOfficeBox(), StringUtil.EMPTY, address.getStreet(), address.getCity(), address.getStateOrProvince(), address.getPostalCode(), address.getCountry()};
            String value = VCardProperty.joinValue(members);
            property = new VCardProperty();

            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(value);

            // Unlike phones, every address gets a type: categories other than 86 and 87 take the
            // default one.
            switch (categoryCodes.lookup(address.getCategory().getValue()))
            {
                case 86:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
                default:
                    property.setTypes(ByteStringDecoder.decode(new byte[]{}));
                    break;
            }
            if (address.getPrefered())
            {
                property.setTypes(StringUtil.isNullOrEmpty(property.getTypes()) ? ByteStringDecoder.decode(new byte[]{}) :
                        StringUtil.concat(new String[]{property.getTypes(), ByteStringDecoder.decode(new byte[]{})}));
            }
            list.addItem(property);

            // Each address is written twice, as the property itself and as a copy under a second
            // group, so the list holds two lines per address.
            VCardProperty labelProperty = VCardProperty.copy(property);
            labelProperty.setGroup(ByteStringDecoder.decode(new byte[]{}));
            list.addItem(labelProperty);
        }

        // Only category indexes 86 and 87 set a URL type; any other URL is written without one.
        for (int i = 0; i < contact.getUrls().size(); i++)
        {
            Url link = contact.getUrls().get_Item(i);
            VCardUrl vUrl = new VCardUrl();
            vUrl.setUrl(link.getHref());
            switch (categoryCodes.lookup(link.getCategory().getValue()))
            {
                case 86:
                    vUrl.setUrlType(VCardUrlType.HOME);
                    break;

                case 87:
                    vUrl.setUrlType(VCardUrlType.WORK);
                    break;
                default:
                    break;
            }
            list.addItem(vUrl.toProperty());
        }

        // Only four associated person categories have a tag. People in any other category are left
        // out of the vCard.
        for (int i = 0; i < contact.getAssociatedPersons().size(); i++)
        {
            String tag = null;
            AssociatedPerson person = contact.getAssociatedPersons().get_Item(i);
            switch (categoryCodes.lookup(person.getCategory().getValue()))
            {
                case 98:
                    tag = ByteStringDecoder.decode(new byte[]{});
                    break;
                case 104:
                    tag = ByteStringDecoder.decode(new byte[]{});
                    break;

                case 105:
                    tag = ByteStringDecoder.decode(new byte[]{});
                    break;

                case 106:
                    tag = ByteStringDecoder.decode(new byte[]{});
                    break;
                default:
                    break;
            }
            if (!StringUtil.isNullOrEmpty(tag))
            {
                property = new VCardProperty();
                property.setGroup(tag);
                property.setEncodedValue(person.getName());

                list.addItem(property);
            }
        }

        // Only two event categories have a tag and other events are not written. The date is
        // formatted with one fixed pattern.
        for (int i = 0; i < contact.getEvents().size(); i++)
        {
            String tag = null;
            CustomerEvent event = contact.getEvents().get_Item(i);
            switch (categoryCodes.lookup(event.getCategory().getValue()))
            {
                case 115:
                    tag = ByteStringDecoder.decode(new byte[]{});
                    break;

                case 116:
                    tag = ByteStringDecoder.decode(new byte[]{});
                    break;
                default:
                    break;
            }
            if (!StringUtil.isNullOrEmpty(tag))
            {
                property = new VCardProperty();
                property.setGroup(tag);
                property.setEncodedValue(event.getDateTime().toString(ByteStringDecoder.decode(new byte[]{})));
                list.addItem(property);
            }
        }

        // Every messenger address is written. Its category adds an extra value to the property,
        // and unknown categories add none.
        for (int i = 0; i < contact.getInstantMessengers().size(); i++)
        {
            InstantMessengerAddress address = contact.getInstantMessengers().get_Item(i);
            property = new VCardProperty();
            property.setGroup(ByteStringDecoder.decode(new byte[]{}));
            property.setEncodedValue(address.getAddress());
            switch (categoryCodes.lookup(address.getCategory().getValue()))
            {
                case 117:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 118:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 119:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 120:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 121:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 122:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 123:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 124:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 125:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 126:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                case 127:
                    property.addValue(ByteStringDecoder.decode(new byte[]{}));
                    break;
                default:
                    break;
            }
            list.addItem(property);
        }

        return list;
    }

	protected int mode;

// maps vCard property and type keywords to switch indexes (the class's one switch map)
	private static final com.aspose.email.internal.collections.StringSwitchMap keywordIndex = categoryCodes;

	/**
	 * @param n_properties VCardPropertyList object to get items from.
	 * @return Returns contact item.
	 */
	protected final Contact readContact(ContentLines n_properties)
	{
		// Builds a Contact by walking the vCard lines once, in list order. Each property name is
		// normalized and looked up in the keyword table, and names with no case are ignored. A
		// name that repeats either overwrites a single field or adds another entry to a list,
		// depending on its case.
		Contact contact = new Contact();

		for (VCardProperty i_vcard_property : n_properties)
		{
			switch (keywordIndex.lookup(StringUtil.normalize(i_vcard_property.getName())))
			{
				case (128):
				{
					contact.setDisplayName(i_vcard_property.getValue());
					break;
				}
				case (129):
				{
					// Missing trailing parts leave their fields unset. For example, a two-part
					// value sets only the surname and the given name.
					String[] n_fields = VCardProperty.splitValue(i_vcard_property.getValue());

					if (n_fields.length > 0)
					{
						contact.setSurname(n_fields[0]);
					}


					if (n_fields.length > 1)
					{
						contact.setGivenName(n_fields[1]);
					}


					if (n_fields.length > 2)
					{
						contact.setMiddleName(n_fields[2]);
					}


					if (n_fields.length > 3)
					{
						contact.setPrefix(n_fields[3]);
					}


					if (n_fields.length > 4)
					{
						contact.setSuffix(n_fields[4]);
					}


					break;
				}
				case (130):
				{
					contact.setNickname(i_vcard_property.getValue());
					break;
				}
				case (131):
				{
					contact.setFileAs(i_vcard_property.getValue());
					break;
				}
				case (132):
				{
					// Six replacements run in turn on the value. The first removes a sequence, and
					// the next five turn sequences into a line break, '.', ',', ':' and ';'.
					contact.setNotes(StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(i_vcard_property.getValue(), EncodedStrings.decode(new byte[]{}), StringUtil.EMPTY),
						EncodedStrings.decode(new byte[]{}), EnvironmentInfo.newLine()),
						EncodedStrings.decode(new byte[]{}), "."), EncodedStrings.decode(new byte[]{}), ","),
						EncodedStrings.decode(new byte[]{}), ":"), EncodedStrings.decode(new byte[]{}), ";"));
					break;
				}
				case (133):
				case (134):
				{
					// Two property names share this case, and both set hobbies; the last one in
					// the list wins.
					contact.setHobbies(i_vcard_property.getValue());
					break;
				}
				case (135):
				{
					// The first part is the company and the second the department; any further
					// parts are ignored.
					String[] o_fields = VCardProperty.splitValue(i_vcard_property.getValue());

					if (o_fields.length > 0)
					{
						contact.setCompanyName(o_fields[0]);
					}


					if (o_fields.length > 1)
					{
						contact.setDepartmentName(o_fields[1]);
					}


					break;
				}
				case (136):
				{
					contact.setJobTitle(i_vcard_property.getValue());
					break;
				}
				case (137):
				case (138):
				{
					contact.setProfession(i_vcard_property.getValue());
					break;
				}

				case (139):
				{
					VCardPhoto new_vcard_photo = new VCardPhoto(i_vcard_property);
					// When the helper gives no photo, the contact's photo is set to null rather
					// than left as it was.
					MapiContactPhoto mapiPhoto = MapiContactPhoto.fromVCardPhoto(new_vcard_photo); contact.setPhoto(mapiPhoto == null ? null : new ContactPhoto(mapiPhoto.getData(), mapiPhoto.getPhotoImageFormat()));
					break;
				}
				case (140):
				{
					// Gender is 2 when the value matches a fixed word, ignoring case, and 1 for
					// any other value, including an empty one.
					contact.setGender((StringUtil.areEqual(i_vcard_property.getValue(), EncodedStrings.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)
						? 2 : 1));
					break;
				}
				case (141):
				{
					Url url = new Url();
					url.setHref(i_vcard_property.getValue());
					List<String> types = VCardTypeHelper.getTypes(i_vcard_property);

					// Types are checked in order and the last recognised one wins. Unrecognised
					// types leave the category as it was, and the URL is added even when no type
					// is recognised.
					for (String type : types)
					{
						switch (keywordIndex.lookup(StringUtil.normalize(type)))
						{
							case (168):
							{
								url.setCategory(UrlCategory.getHomePage());
								break;
							}
							case (167):
							{
								url.setCategory(UrlCategory.getWork());
								break;
							}
							default:
							{
								break;
							}
						}
					}
					contact.getUrls().add(url);

					break;
				}
				case (142):
				{
					contact.setLanguage(i_vcard_property.getValue());
					break;
				}
				case (143):
				{
					boolean isParsed;
					// The one-element array carries each parse result back, and CloneTo copies it
					// into birthday. An exact parse with a fixed format runs only when the general
					// parse fails. The event is added even when both parses fail.
					DateTime birthday = new DateTime();
					DateTime[] birthday_hint = { birthday };
					// try to parse using standard method
					isParsed = DateTime.tryParse(i_vcard_property.getValue(), birthday_hint);
					birthday_hint[0].CloneTo(birthday);
					if (!isParsed)
					{
						// try to parse using the pre-defined vCard format
						birthday_hint[0] = birthday;
						DateTime.tryParseExact(i_vcard_property.getValue(), EncodedStrings.decode(new byte[]{}), null, 0, birthday_hint);
						birthday_hint[0].CloneTo(birthday);
					}
					CustomerEvent birthday_event = new CustomerEvent();
					birthday_event.setDateTime(birthday.Clone());
					birthday_event.setCategory(EventCategory.getBirthday());
					contact.getEvents().add(birthday_event);
					break;
				}
				case (144):
				case (145):
				case (146):
				case (147):
				{
					boolean isParsed;
					DateTime birthday = new DateTime();
					DateTime[] birthday_hint = { birthday };
					// try to parse using standard method
					isParsed = DateTime.tryParse(i_vcard_property.getValue(), birthday_hint);
					birthday_hint[0].CloneTo(birthday);
					if (!isParsed)
					{
						// try to parse using the pre-defined vCard format
						birthday_hint[0] = birthday;
						DateTime.tryParseExact(i_vcard_property.getValue(), EncodedStrings.decode(new byte[]{}), null, 0, birthday_hint);
						birthday_hint[0].CloneTo(birthday);
					}
					CustomerEvent birthday_event = new CustomerEvent();
					birthday_event.setDateTime(birthday.Clone());
					// Four property names share this path. It differs from the birthday case only
					// in the anniversary category.
					birthday_event.setCategory(EventCategory.getAnniversary());
					contact.getEvents().add(birthday_event);
					break;
				}
				case (148):
				case (149):
				case (150):
				case (151):
				{
					// Four names map to an assistant, four to a manager, four to a spouse and one
					// to a child. Each adds a new person rather than replacing an existing one.
					AssociatedPerson ap = new AssociatedPerson();
					ap.setName(i_vcard_property.getValue());
					ap.setCategory(AssociatedPersonCategory.getAssistant());
					contact.getAssociatedPersons().add(ap);
					break;
				}
				case (152):
				case (153):
				case (154):
				case (155):
				{
					AssociatedPerson ap = new AssociatedPerson();
					ap.setName(i_vcard_property.getValue());
					ap.setCategory(AssociatedPersonCategory.getManager());
					contact.getAssociatedPersons().add(ap);
					break;
				}
				case (156):
				case (157):
				case (158):
				case (159):
				{
					AssociatedPerson ap = new AssociatedPerson();
					ap.setName(i_vcard_property.getValue());
					ap.setCategory(AssociatedPersonCategory.getSpouse());
					contact.getAssociatedPersons().add(ap);
					break;
				}
				case (160):
				{
					AssociatedPerson ap = new AssociatedPerson();
					ap.setName(i_vcard_property.getValue());
					ap.setCategory(AssociatedPersonCategory.getChild());
					contact.getAssociatedPersons().add(ap);
					break;
				}
				case (161):
				{					
					// Only values whose value type is 0 are read as a nested card; any other value
					// type is ignored.
					if (i_vcard_property.getValueType() == 0)
					{
						// Line feeds and one other sequence are rewritten before the text is
						// encoded with the default encoding and parsed as nested vCard lines with
						// the default code page.
						String nestedData = StringUtil.replace(i_vcard_property.getValue(), "\n", EncodedStrings.decode(new byte[]{}));
						nestedData = StringUtil.replace(nestedData, EncodedStrings.decode(new byte[]{}), ";");
						MemoryStream ms = new MemoryStream(TextEncoding.getDefault().getBytes(nestedData));

						// load the nested vCard with the same encoding it was written with
						VCardLoadOptions options = new VCardLoadOptions();
						options.setPreferredEncoding(TextEncoding.getDefault().getJavaCharset());

						ContentLines nestedProperties = VCardStreams.readStream(ms, com.aspose.email.internal.text.CodePage.getDefault());
						// The nested card can add an assistant, named from the property under key
						// "", and an assistant phone number. Either one may be missing.
						if (nestedProperties.containsProperty(""))
						{
							AssociatedPerson ap = new AssociatedPerson();
							ap.setName(nestedProperties.getProperty("").getValue());
							ap.setCategory(AssociatedPersonCategory.getAssistant());
							contact.getAssociatedPersons().add(ap);
						}


						if (nestedProperties.containsProperty(EncodedStrings.decode(new byte[]{})))
						{
							PhoneNumber newPhoneNumber = new PhoneNumber();
							newPhoneNumber.setNumber(nestedProperties.getProperty(EncodedStrings.decode(new byte[]{})).getValue());
							newPhoneNumber.setCategory(PhoneNumberCategory.getAssistant());
							contact.getPhoneNumbers().add(newPhoneNumber);
						}
					}
					break;
				}
				case (162):
				case (163):
				{
					InstantMessengerAddress ima = new InstantMessengerAddress();
					ima.setAddress(i_vcard_property.getValue());
					List<String> types = VCardTypeHelper.getTypes(i_vcard_property);

					// The last type in the list decides the category. A type with no case becomes
					// a custom category carrying the type text itself.
					for (String type : types)
					{
						switch (keywordIndex.lookup(StringUtil.normalize(type)))
						{
							case (175):
							{
								ima.setCategory(InstantMessengerCategory.getJabber());
								break;
							}
							case (178):
							{
								ima.setCategory(InstantMessengerCategory.getSkype());
								break;
							}
							case (169):
							{
								ima.setCategory(InstantMessengerCategory.getImAddress1());
								break;
							}
							case (170):
							{
								ima.setCategory(InstantMessengerCategory.getImAddress2());
								break;
							}
							case (171):
							{
								ima.setCategory(InstantMessengerCategory.getImAddress3());
								break;
							}
							case (172):
							{
								ima.setCategory(InstantMessengerCategory.getAIM());
								break;
							}
							case (176):
							{
								ima.setCategory(InstantMessengerCategory.getMSN());
								break;
							}
							case (179):
							{
								ima.setCategory(InstantMessengerCategory.getYahoo());
								break;
							}
							case (173):
							{
								ima.setCategory(InstantMessengerCategory.getGoogleTalk());
								break;
							}
							case (177):
							{
								ima.setCategory(InstantMessengerCategory.getQQ());
								break;
							}
							case (174):
							{
								ima.setCategory(InstantMessengerCategory.getICQ());
								break;
							}
							default:
							{
								ima.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, type));
								break;
							}
						}
					}
					contact.getInstantMessengers().add(ima);
					break;
				}
				case (164):
				{
					PostalAddress pa = new PostalAddress();
					// Position 1 of the address is skipped. Positions 0 and 2 to 6 become post
					// office box, street, city, state, postal code and country.
					String[] a_fields = VCardProperty.splitValue(i_vcard_property.getValue());

					if (a_fields.length > 0)
					{
						pa.setPostOfficeBox(a_fields[0]);
					}


					if (a_fields.length > 2)
					{
						pa.setStreet(a_fields[2]);
					}


					if (a_fields.length > 3)
					{
						pa.setCity(a_fields[3]);
					}


					if (a_fields.length > 4)
					{
						pa.setStateOrProvince(a_fields[4]);
					}


					if (a_fields.length > 5)
					{
						pa.setPostalCode(a_fields[5]);
					}


					if (a_fields.length > 6)
					{
						pa.setCountry(a_fields[6]);
					}

					// Home and work types set the category, and one other type marks the address
					// preferred. The category and the flag are set independently, so one address
					// can have both.
					List<String> types = VCardTypeHelper.getTypes(i_vcard_property);

					for (String type : types)
					{
						switch (keywordIndex.lookup(StringUtil.normalize(type)))
						{
							case (168):
							{
								pa.setCategory(PostalAddressCategory.getHome());
								break;
							}
							case (167):
							{
								pa.setCategory(PostalAddressCategory.getWork());
								break;
							}
							case (180):
							{
								pa.setPrefered(true);
								break;
							}
							default:
							{
								break;
							}
						}
					}
					contact.getPhysicalAddresses().add(pa);
					break;
				}
				case (165):
				{
					EmailAddress ea = new EmailAddress();
					ea.setAddress(i_vcard_property.getValue());
					// Every vCard email is marked preferred, whatever its types.
					ea.setPrefered(true);
					List<String> types = VCardTypeHelper.getTypes(i_vcard_property);

					// Without types the category is Email. With types, each one overwrites the
					// category, so the last type wins, and an unrecognised last type becomes a
					// custom category.
					if (types.size() > 0)
					{
						for (String type : types)
						{
							switch (keywordIndex.lookup(StringUtil.normalize(type)))
							{
								case (168):
								{
									ea.setCategory(EmailAddressCategory.getHome());
									break;
								}
								case (167):
								{
									ea.setCategory(EmailAddressCategory.getWork());
									break;
								}
								case (181):
								{
									ea.setCategory(EmailAddressCategory.getEmail1());
									break;
								}
								case (182):
								{
									ea.setCategory(EmailAddressCategory.getEmail2());
									break;
								}
								case (183):
								{
									ea.setCategory(EmailAddressCategory.getEmail3());
									break;
								}
								default:
								{
									ea.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE,
										type));
									break;
								}
							}
						}
					}
					else
					{
						// By default
						ea.setCategory(EmailAddressCategory.getEmail());
					}

					contact.getEmailAddresses().add(ea);
					break;
				}

				case (166):
				{
					// Phone types are read in two passes. The first only records whether home,
					// work and fax types occur, and the second sets the category using those
					// flags.
					List<String> orderedTypes = new List<String>();
					boolean isFaxTypeFounded = false;
					boolean isFaxHomeTypeFounded = false;
					boolean isFaxWorkTypeFounded = false;
					PhoneNumber pn = new PhoneNumber();
					pn.setNumber(i_vcard_property.getValue());
					List<String> types = VCardTypeHelper.getTypes(i_vcard_property);

					for (String type : types)
					{
						String innerT = type;

						// A null type is treated as empty in this pass, so the lookup always
						// receives a string.
						if (innerT == null)
						{
							innerT = "";
						}

						switch (keywordIndex.lookup(StringUtil.normalize(innerT)))
						{
							case (168):
							{
								isFaxHomeTypeFounded = true;
								break;
							}
							case (167):
							{
								isFaxWorkTypeFounded = true;
								break;
							}
							case (184):
							{
								isFaxTypeFounded = true;
								break;
							}
							default:
							{
								break;
							}
						}
					}

					// The second pass walks a copy of the same types, in the same order.
					orderedTypes.addRange(types);

					for (String type : orderedTypes)
					{
						switch (keywordIndex.lookup(StringUtil.normalize(type)))
						{
							case (168):
							{
								// When a fax type is present, home and work do not set the
								// category; they only steer the fax case below.
								if (!isFaxTypeFounded)
								{
									pn.setCategory(PhoneNumberCategory.getHome());
								}
								break;
							}
							case (167):
							{
								if (!isFaxTypeFounded)
								{
									pn.setCategory(PhoneNumberCategory.getWork());
								}
								break;
							}
							case (180):
							{
								pn.setCategory(PhoneNumberCategory.getPrimary());
								break;
							}
							case (184):
							{
								// Fax with home gives HomeFax, fax with work but no home gives
								// WorkFax, and fax alone gives Fax. For example, with types work
								// and fax the work type sets nothing and the fax type sets
								// WorkFax.
								if (!isFaxHomeTypeFounded)
								{
									if (isFaxWorkTypeFounded)
									{
										pn.setCategory(PhoneNumberCategory.getWorkFax());
									}
									else
									{
										pn.setCategory(PhoneNumberCategory.getFax());
									}
								}
								else
								{
									pn.setCategory(PhoneNumberCategory.getHomeFax());
								}
								break;
							}
							// The remaining cases overwrite whatever was set earlier, so the types
							// fax then cell end as Mobile.
							case (185):
							{
								pn.setCategory(PhoneNumberCategory.getMobile());
								break;
							}
							case (188):
							{
								pn.setCategory(PhoneNumberCategory.getPager());
								break;
							}
							case (187):
							{
								pn.setCategory(PhoneNumberCategory.getIsdn());
								break;
							}
							case (186):
							{
								pn.setCategory(PhoneNumberCategory.getCar());
								break;
							}
							// These five types give a custom category carrying the type text.
							case (189):
							case (190):
							case (191):
							case (192):
							case (193):
							{
								pn.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE,
									type));
								break;
							}
							default:
							{
								break;
							}
						}
					}
					// The number is added even when no type set a category.
					contact.getPhoneNumbers().add(pn);
					break;
				}
			}
		}

		return contact;
	}

	/**
	 * Delegates the whole JSON card to JsonContactReader.
	 */
	protected final Contact readContactFrom(JsonObject cardObject)
	{
		return new JsonContactReader(cardObject).toContact();
	}

	/**
	 * Read contact.
	 *
	 * @param reader
	 *            source XML document.
	 * @return Contact.
	 */
	protected final Contact readContact(OlmXmlReader reader) {
		// Reads a contact from an XML item. The namespace manager and the root entity are stored
		// in fields first, because readPostalAddress and the text helpers read them. Each group of
		// elements is then read in turn.
		Contact contact = new Contact();
		this.context3 = new NamespaceManager();
		this.context3.addNamespace("", FreebusyPaths.pathA);
		this.context3.addNamespace(StringDecoder.decode(new byte[] {}), FreebusyPaths.pathB);

		properties = new MimeEntity(reader.getDocumentElement());
		// This attribute later becomes the second part of the contact's Google id.
		String guid = getRawProperty(properties, MapiConstants.KEY_10);

		/* email */
		Iterable<MimeEntity> fipersons = properties.getElements(MapiConstants.KEY_11, context3);
		if (fipersons != null) {
			for (MimeEntity person : fipersons) {
				// When the primary attribute is missing or empty, a fixed default string is parsed
				// instead, so the flag then comes from that default.
				String prefered = getRawProperty(person, ContactXmlNames.PRIMARY);
				EmailAddress email = new EmailAddress(getRawProperty(person, ContactXmlNames.ADDRESS),
						getRawProperty(person, ContactXmlNames.NAME));
				email.setPrefered(
						BooleanParser.parse(StringUtil.isNullOrEmpty(prefered) ? StringDecoder.decode(new byte[] {}) : prefered));
				// Every email read here gets the Custom category, whatever its attributes say.
				email.setCategory(EmailAddressCategory.getCustom());
				contact.getEmailAddresses().add(email);
			}
		}

		/* postal */
		Iterable<MimeEntity> oiaddresses = properties.getElements(MapiConstants.KEY_14, context3);
		if (oiaddresses != null) {
			for (MimeEntity address : oiaddresses) {
				PostalAddress pa = readPostalAddress(address);
				// The preferred value that readPostalAddress parsed from the attribute is
				// overwritten, so every address read here ends up preferred.
				pa.setPrefered(true);
				contact.getPhysicalAddresses().add(pa);
			}
		}

		/* phones */
		Iterable<MimeEntity> ips = properties.getElements(MapiConstants.KEY_12, context3);
		if (ips != null) {
			for (MimeEntity phone : ips) {
				PhoneNumber pn = new PhoneNumber();
				pn.setNumber(phone.getInnerText());
				// The type attribute is lowercased before the lookup, so matching ignores case. An
				// unknown type becomes a custom category carrying the raw text.
				String category = getRawProperty(phone, ContactXmlNames.TYPE);
				if (category == null) {
					category = StringUtil.EMPTY;
				}
				
				switch (categoryCodes.lookup(StringUtil.toLower(category))) {
					case 194:
						pn.setCategory(PhoneNumberCategory.getWork());
						break;
	
					case 195:
						pn.setCategory(PhoneNumberCategory.getMobile());
						break;
	
					case 196:
						pn.setCategory(PhoneNumberCategory.getHome());
						break;
	
					case 197:
						pn.setCategory(PhoneNumberCategory.getPager());
						break;
	
					case 198:
						pn.setCategory(PhoneNumberCategory.getCustom());
						pn.setPrefered(true);
						break;
	
					case 199:
						pn.setCategory(PhoneNumberCategory.getIsdn());
						break;
	
					case 200:
						pn.setCategory(PhoneNumberCategory.getCar());
						break;
	
					case 201:
						pn.setCategory(PhoneNumberCategory.getCallback());
						break;
	
					case 202:
						pn.setCategory(PhoneNumberCategory.getCustom());
						break;
	
					case 203:
						pn.setCategory(PhoneNumberCategory.getAssistant());
						break;
	
					case 204:
						pn.setCategory(PhoneNumberCategory.getTtyTdd());
						break;
	
					case 205:
						pn.setCategory(PhoneNumberCategory.getCompany());
						break;
	
					case 206:
						pn.setCategory(PhoneNumberCategory.getTelex());
						break;
	
					case 207:
						pn.setCategory(PhoneNumberCategory.getWorkFax());
						break;
	
					case 208:
						pn.setCategory(PhoneNumberCategory.getHomeFax());
						break;
	
					default:
						pn.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, category));
						break;
				}
	
				// Every phone number read here ends up preferred, whatever its type.
				pn.setPrefered(true);
				contact.getPhoneNumbers().add(pn);
			}
		}

		/* urls */
		Iterable<MimeEntity> ipages = properties.getElements(MapiConstants.KEY_46, context3);
		if (ipages != null) {
			for (MimeEntity blog : ipages) {
				Url url = new Url();
				// Unknown URL types become a UrlCategory holding the raw type text, and every URL
				// read here is marked preferred.
				url.setHref(getRawProperty(blog, ContactXmlNames.HREF));
				String category = getRawProperty(blog, ContactXmlNames.TYPE);
				if (category == null) {
					category = StringUtil.EMPTY;
				}
		
				switch (categoryCodes.lookup(StringUtil.toLower(category))) {
					case 209:
						url.setCategory(UrlCategory.getProfile());
						break;
		
					case 210:
						url.setCategory(UrlCategory.getWork());
						break;
		
					case 211:
						url.setCategory(UrlCategory.getBlog());
						break;
		
					case 212:
						url.setCategory(UrlCategory.getHome());
						break;
		
					case 213:
						url.setCategory(UrlCategory.getHomePage());
						break;
		
					default:
						url.setCategory(new UrlCategory(category));
						break;
				}
		
				url.setPrefered(true);
				contact.getUrls().add(url);
			}
		}

		/* events */
		MimeEntity birthday = properties.getElement(MapiConstants.KEY_42, context3);
		// The birthday is a single element, and its attribute is parsed with DateTime.parse.
		if (birthday != null) {
			CustomerEvent mcalendar = new CustomerEvent();
			mcalendar.setCategory(EventCategory.getBirthday());
			mcalendar.setDateTime(DateTime.parse(getRawProperty(birthday, ContactXmlNames.BIRTHDAY)).Clone());
			contact.getEvents().add(mcalendar);
		}

		Iterable<MimeEntity> events = properties.getElements(MapiConstants.KEY_43, context3);
		if (events != null) {
			for (MimeEntity event : events) {
				CustomerEvent mevent = new CustomerEvent();
				MimeEntity cmp = event.getElement(MapiConstants.KEY_28, context3);
				// Events without the inner date element are skipped entirely.
				if (cmp == null) {
					continue;
				}
				
				mevent.setDateTime(DateTime.parse(getRawProperty(cmp, ContactXmlNames.DATE)).Clone());
				String category = getRawProperty(event, ContactXmlNames.TYPE);
				if (category == null) {
					category = StringUtil.EMPTY;
				}
				
				switch (categoryCodes.lookup(StringUtil.toLower(category))) {
					case 214:
						mevent.setCategory(EventCategory.getAnniversary());
						break;
		
					default:
						// Only one event type maps to Anniversary; any other type becomes an
						// EventCategory named by the raw text.
						mevent.setCategory(new EventCategory(category, StringUtil.EMPTY));
						break;
				}
		
				contact.getEvents().add(mevent);
			}
		}

		/* instant messengers */
		Iterable<MimeEntity> imessengers = properties.getElements(MapiConstants.KEY_13, context3);
		if (imessengers != null) {
			for (MimeEntity imessenger : imessengers) {
				InstantMessengerAddress ima = new InstantMessengerAddress();
				ima.setAddress(getRawProperty(imessenger, ContactXmlNames.ADDRESS));
				String category = getRawProperty(imessenger, ContactXmlNames.PROTOCOL);
				if (category == null) {
					category = StringUtil.EMPTY;
				}
				
				// The protocol attribute picks the messenger category. Unknown protocols become a
				// category named by the raw text, and every entry is marked preferred.
				switch (categoryCodes.lookup(StringUtil.toLower(category))) {
					case 215:
						ima.setCategory(InstantMessengerCategory.getAIM());
						break;
		
					case 216:
						ima.setCategory(InstantMessengerCategory.getGoogleTalk());
						break;
		
					case 217:
						ima.setCategory(InstantMessengerCategory.getICQ());
						break;
		
					case 218:
						ima.setCategory(InstantMessengerCategory.getJabber());
						break;
		
					case 219:
						ima.setCategory(InstantMessengerCategory.getMSN());
						break;
		
					case 220:
						ima.setCategory(InstantMessengerCategory.getQQ());
						break;
		
					case 221:
						ima.setCategory(InstantMessengerCategory.getSkype());
						break;
		
					case 222:
						ima.setCategory(InstantMessengerCategory.getYahoo());
						break;
		
					default:
						ima.setCategory(new InstantMessengerCategory(category));
						break;
				}
		
				ima.setPrefered(true);
				contact.getInstantMessengers().add(ima);
			}
		}

		/* associated persons */
		Iterable<MimeEntity> pprojects = properties.getElements(MapiConstants.KEY_45, context3);
		if (pprojects != null) {
			for (MimeEntity project : pprojects) {
				AssociatedPerson item = new AssociatedPerson();
				item.setName(project.getInnerText());
				String category = getRawProperty(project, ContactXmlNames.TYPE);
				if (category == null) {
					category = StringUtil.EMPTY;
				}
				
				// Two pairs of type names share one category each (226 with 227, and 234 with
				// 235). Unknown types become a category named by the raw text.
				switch (categoryCodes.lookup(StringUtil.toLower(category))) {
					case 223:
						item.setCategory(AssociatedPersonCategory.getAssistant());
						break;
		
					case 224:
						item.setCategory(AssociatedPersonCategory.getBrother());
						break;
		
					case 225:
						item.setCategory(AssociatedPersonCategory.getChild());
						break;
		
					case 226:
					case 227:
						item.setCategory(AssociatedPersonCategory.getDomesticPartner());
						break;
		
					case 228:
						item.setCategory(AssociatedPersonCategory.getFather());
						break;
		
					case 229:
						item.setCategory(AssociatedPersonCategory.getFriend());
						break;
		
					case 230:
						item.setCategory(AssociatedPersonCategory.getManager());
						break;
		
					case 231:
						item.setCategory(AssociatedPersonCategory.getMother());
						break;
		
					case 232:
						item.setCategory(AssociatedPersonCategory.getParent());
						break;
		
					case 233:
						item.setCategory(AssociatedPersonCategory.getPartner());
						break;
		
					case 234:
					case 235:
						item.setCategory(AssociatedPersonCategory.getReferredBy());
						break;
		
					case 236:
						item.setCategory(AssociatedPersonCategory.getRelative());
						break;
		
					case 237:
						item.setCategory(AssociatedPersonCategory.getSister());
						break;
		
					case 238:
						item.setCategory(AssociatedPersonCategory.getSpouse());
						break;
		
					default:
						item.setCategory(new AssociatedPersonCategory(category));
						break;
				}
		
				item.setPrefered(true);
				contact.getAssociatedPersons().add(item);
			}
		}

		/* contact photo */
		String pix = StringUtil.format(StringDecoder.decode(new byte[] {}),
				new Object[] {MapiConstants.KEY_09, ContactXmlNames.PHOTO});
		// The photo element is found by a formatted path. Only when both required attributes are
		// present, a ContactPhoto with no data is set and just its Google id is filled from the
		// href.
		MimeEntity photo = this.properties.selectSingleNode(pix);
		if ((photo != null) && (photo.getAttributes() != null)
				&& (photo.getAttributes().getNamedItem(StringDecoder.decode(new byte[] {})) != null)
				&& (photo.getAttributes().getNamedItem(ContactXmlNames.HREF) != null)) {
			contact.setPhoto(new ContactPhoto());
			contact.getPhoto().getId().setGoogleId(getRawProperty(photo, ContactXmlNames.HREF));
		}

		/* contact id */

		String id = getTextProperty(properties, "");
		// The id text and the guid attribute are combined into one prefixed string, which becomes
		// the Google id.
		contact.getId().setGoogleId(PrefixedString.formatValue(new PrefixedString(id, guid)));

		/* name parts */
		MimeEntity name = this.properties.getElement(MapiConstants.KEY_34, this.context3);
		// getTextPropertyIn returns an empty string for a missing element, so absent name parts
		// become empty strings, not null.
		if (name != null)
		{
			contact.setPrefix(
					getTextPropertyIn(name, MapiConstants.KEY_38, this.context3));
			contact.setGivenName(
					getTextPropertyIn(name, MapiConstants.KEY_35, this.context3));
			contact.setSurname(
					getTextPropertyIn(name, MapiConstants.KEY_37, this.context3));
			contact.setMiddleName(
					getTextPropertyIn(name, MapiConstants.KEY_36, this.context3));
			contact.setDisplayName(
					getTextPropertyIn(name, MapiConstants.KEY_40, this.context3));
			contact.setSuffix(
					getTextPropertyIn(name, MapiConstants.KEY_39, this.context3));
		}

		/* other text properties */
		MimeEntity organization = this.properties.getElement(MapiConstants.KEY_27, this.context3);
		if (organization != null)
		{
			// These fields are set only when the organization element exists; otherwise they keep
			// their defaults.
			contact.setJobTitle(getTextPropertyIn(organization, MapiConstants.KEY_33, this.context3));
			contact.setDepartmentName(getTextPropertyIn(organization, MapiConstants.KEY_29, this.context3));
			contact.setCompanyName(getTextPropertyIn(organization, MapiConstants.KEY_31, this.context3));
			contact.setProfession(getTextPropertyIn(organization, MapiConstants.KEY_30, this.context3));
		}

		// Notes are read without the namespace manager, unlike the name and organization parts.
		contact.setNotes(getTextProperty(this.properties, MapiConstants.KEY_08));

		String notesFlag = getRawProperty(this.properties, StringDecoder.decode(new byte[] {}));
		if (notesFlag != null)
		{

			String notesFormat = StringUtil.toLower(notesFlag);
			// The format flag is lowercased. A value other than the two known ones leaves the
			// notes format unchanged.
			switch (categoryCodes.lookup(notesFormat))
			{
			case 239:
				contact.setNotesFormat(BodyContentType.Html);
				break;

			case 240:
				contact.setNotesFormat(BodyContentType.PlainText);
				break;
			default:
				break;
			}
		}

		return contact;
	}

	/**
	 * Read simple contact
	 * 
	 * @param rbContact
	 * @return Contact.
	 */
	protected final Contact readSimpleContact(FolderUriHolder rbContact)
	{
		// Copies the record's getters into the contact fields this method pairs them with, and
		// adds one preferred Email1 address whose text is getCity().
		Contact contact= new Contact();
		contact.setGivenName(rbContact.getEmail());
		contact.setSurname(rbContact.getAddress());
		contact.setDisplayName(rbContact.getDisplayName());
		contact.setNickname(rbContact.getCompany());
		contact.getPhoneNumbers().setWork(rbContact.getTitle());
		contact.setCompanyName(rbContact.getPhone());
		contact.setDepartmentName(rbContact.getMobile());
		contact.setOfficeLocation(rbContact.getFax());
		contact.setJobTitle(rbContact.getDepartment());
		EmailAddress email = new EmailAddress();
		email.setCategory(EmailAddressCategory.getEmail1());
		email.setPrefered(true);
		email.setAddress(rbContact.getCity());
		contact.getEmailAddresses().add(email);
		return contact;
	}

	/** 
	 Builds a Contact from the given property triples.
	 
	 @return Contact filled from the recognized properties.
	*/
	protected final Contact toContact(Iterable<StringTriple2> properties)
	{
		// Reads the triples in one pass. The address picks a group, the label picks a field, and
		// the HTML-unescaped description is the value. Triples with an unknown group or label are
		// ignored. Addresses are created lazily, and the mailing flag is applied after the loop,
		// once every address exists.
		Contact contactProperties = new Contact();

		PostalAddress homeAddress = null;

		PostalAddress workAddress = null;

		PostalAddress otherAddress = null;

		int mailingAddress = 0; // 1 = home, 2 = work, 3 = other

		for (StringTriple2 cp : properties)
		{
			String propertyValue = HttpUtility.unescapeHtml(cp.getDescription());

			switch (categoryCodes.lookup(StringUtil.normalize(cp.getAddress())))
			{
				// process the custom IDs
				case 241:
				{
					switch (categoryCodes.lookup(StringUtil.normalize(cp.getLabel())))
					{
						case 244:
						{
							contactProperties.getId().setWebDavId(propertyValue);
							break;
						}

						case 245:
						{
							// The description, once normalized, must equal one of two fixed
							// values, or conversion stops with InvalidOperationException. Nothing
							// is stored in either case.
							if (!StringDecoder.decode(new byte[] {}).equals(StringUtil.normalize(cp.getDescription())) && !StringDecoder.decode(new byte[] {}).equals(StringUtil.normalize(cp.getDescription())))
							{
								throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
							}
							break;
						}
						default:
							break;
					}
					break;
				}

				case 242:
				{
					switch (categoryCodes.lookup(StringUtil.normalize(cp.getLabel())))
					{
						case 246:
						{
							contactProperties.setNotes(propertyValue);
							break;
						}
						default:
							break;
					}
					break;
				}

				case 243:
				{
					DateTime dt = new DateTime();

					// process contact property
					switch (categoryCodes.lookup(StringUtil.normalize(cp.getLabel())))
					{
						case 247:
						case 248:
						case 249:
						{
							// The value is parsed as a mail address list. An empty result drops
							// the triple, and only the first address is kept.
							MailAddressCollection addresses = new MailAddressCollection();
							addresses.add(propertyValue);
							if (addresses.size() == 0)
							{
								break;
							}
							MailAddress ma = addresses.get_Item(0);

							EmailAddress address = new EmailAddress(ma.getAddress(), ma.getDisplayName());
							// The slot is chosen by the sixth character of the raw label: '1', '2'
							// or '3' pick Email1 to Email3, and any other character drops the
							// address.
							switch (cp.getLabel().charAt(5))
							{
								case '1':
								{
									contactProperties.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), address);
									break;
								}
								case '2':
								{
									contactProperties.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), address);
									break;
								}
								case '3':
								{
									contactProperties.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), address);
									break;
								}
							}
							break;
						}

						case 252:
						{
							contactProperties.setAccount(propertyValue);
							break;
						}

						case 275:
						{
							contactProperties.setSurname(propertyValue);
							break;
						}

						case 256:
						{
							contactProperties.setDepartmentName(propertyValue);
							break;
						}

						case 259:
						{
							contactProperties.setGivenName(propertyValue);
							break;
						}

						case 255:
						{
							contactProperties.setCustomerId(propertyValue);
							break;
						}

						case 261:
						{
							contactProperties.setHobbies(propertyValue);
							break;
						}

						case 262:
						{
							contactProperties.setInitials(propertyValue);
							break;
						}

						case 250:
						{
							contactProperties.setFileAs(propertyValue);
							break;
						}

						case 254:
						{
							contactProperties.setDisplayName(propertyValue);
							break;
						}

						case 264:
						{
							contactProperties.setLocation(propertyValue);
							break;
						}

						case 269:
						{
							contactProperties.setCompanyName(propertyValue);
							break;
						}

						case 266:
						{
							contactProperties.setMiddleName(propertyValue);
							break;
						}

						case 267:
						{
							contactProperties.setSuffix(propertyValue);
							break;
						}

						case 268:
						{
							contactProperties.setNickname(propertyValue);
							break;
						}

						case 260:
						{
							contactProperties.setGovernmentIdNumber(propertyValue);
							break;
						}

						case 263:
						{
							contactProperties.setLanguage(propertyValue);
							break;
						}

						case 265:
						{
							contactProperties.getUrls().setProfile(propertyValue);
							break;
						}

						case 270:
						{
							contactProperties.getUrls().setHomePage(propertyValue);
							break;
						}

						case 257:
						{
							contactProperties.getUrls().setFtp(propertyValue);
							break;
						}

						case 253:
						{
							contactProperties.getUrls().setBusinessHomePage(propertyValue);
							break;
						}

						case 271:
						{
							contactProperties.setPrefix(propertyValue);
							break;
						}

						case 272:
						{
							contactProperties.setProfession(propertyValue);
							break;
						}

						case 273:
						{
							contactProperties.setOfficeLocation(propertyValue);
							break;
						}

						case 258:
						{
							contactProperties.setGender(StringDecoder.decode(new byte[] {}).equals(propertyValue) ? 0 : IntConverter.toInt(propertyValue));
							break;
						}

						case 277:
						{
							contactProperties.setJobTitle(propertyValue);
							break;
						}

						case 230:
						{
							contactProperties.getAssociatedPersons().setManager(propertyValue);
							break;
						}

						case 235:
						{
							contactProperties.getAssociatedPersons().setReferredBy(propertyValue);
							break;
						}

						case 276:
						{
							contactProperties.getAssociatedPersons().setSpouse(propertyValue);
							break;
						}

						case 274:
						{
							contactProperties.getAssociatedPersons().setAssistant(propertyValue);
							break;
						}

						case 278:
						{
							DateTime[] parsed = {dt};
							if (DateTime.tryParse(propertyValue, parsed))
							{
								// A parsed birthday is converted to UTC before it is stored; a
								// value that cannot be parsed clears the birthday.
								parsed[0].toUniversalTime().CloneTo(dt);
								contactProperties.getEvents().setBirthdayTime(dt);
							}
							else
							{
								contactProperties.getEvents().setBirthdayTime((DateTime) null);
							}
							break;
						}

						case 279:
						{
							DateTime[] parsed = {dt};
							if (DateTime.tryParse(propertyValue, parsed))
							{
								parsed[0].toUniversalTime().CloneTo(dt);
								contactProperties.getEvents().setAnniversaryTime(dt);
							}
							else
							{
								contactProperties.getEvents().setAnniversaryTime(null);
							}
							break;
						}

						case 333:
						{
							contactProperties.getPhoneNumbers().setHome(propertyValue);
							break;
						}

						// This label adds an extra non-preferred Home number instead of using the
						// single Home setter.
						case 334:
						{
							PhoneNumber pn = new PhoneNumber();
							pn.setNumber(propertyValue);
							pn.setCategory(PhoneNumberCategory.getHome());
							pn.setPrefered(false);
							contactProperties.getPhoneNumbers().add(pn);
							break;
						}

						case 332:
						{
							contactProperties.getPhoneNumbers().setHomeFax(propertyValue);
							break;
						}

						// Office numbers are appended as new entries. This label marks its entry
						// preferred, while the one at 337 does not.
						case 338:
						{
							PhoneNumber pn = new PhoneNumber();
							pn.setNumber(propertyValue);
							pn.setCategory(PhoneNumberCategory.getOffice());
							pn.setPrefered(true);
							contactProperties.getPhoneNumbers().add(pn);
							break;
						}

						case 340:
						{
							contactProperties.getPhoneNumbers().setFax(propertyValue);
							break;
						}

						case 339:
						{
							contactProperties.getPhoneNumbers().setCompany(propertyValue);
							break;
						}

						case 336:
						{
							contactProperties.getPhoneNumbers().setMobile(propertyValue);
							break;
						}

						case 330:
						{
							contactProperties.getPhoneNumbers().setCallback(propertyValue);
							break;
						}

						case 341:
						{
							contactProperties.getPhoneNumbers().setCar(propertyValue);
							break;
						}

						case 343:
						{
							contactProperties.getPhoneNumbers().setPager(propertyValue);
							break;
						}

						case 342:
						{
							PhoneNumber pn = new PhoneNumber();
							pn.setCategory(PhoneNumberCategory.getPager());
							pn.setNumber(propertyValue);
							contactProperties.getPhoneNumbers().add(pn);
							break;
						}

						case 344:
						{
							contactProperties.getPhoneNumbers().setAssistant(propertyValue);
							break;
						}

						case 337:
						{
							PhoneNumber pn = new PhoneNumber();
							pn.setNumber(propertyValue);
							pn.setCategory(PhoneNumberCategory.getOffice());
							contactProperties.getPhoneNumbers().add(pn);
							break;
						}

						case 345:
						{
							contactProperties.getPhoneNumbers().setWork(propertyValue);
							break;
						}

						case 331:
						{
							contactProperties.getPhoneNumbers().setWorkFax(propertyValue);
							break;
						}

						case 346:
						{
							PhoneNumber pn = new PhoneNumber();
							pn.setCategory(PhoneNumberCategory.getWork());
							pn.setNumber(propertyValue);
							contactProperties.getPhoneNumbers().add(pn);
							break;
						}

						case 335:
						{
							contactProperties.getPhoneNumbers().setIsdn(propertyValue);
							break;
						}

						case 347:
						{
							contactProperties.getPhoneNumbers().setTelex(propertyValue);
							break;
						}

						case 348:
						{
							contactProperties.getPhoneNumbers().setTtyTdd(propertyValue);
							break;
						}

						case 251:
						{
							// A numeric code from 1 to 5 picks a fixed mapping id, and any other
							// number gives 0xFFFFFFFF. Non-numeric text leaves the mapping
							// untouched. writeVCard maps these ids back: for example, 1 gives
							// 32791 here and 32791 gives 1 there.
							int[] parsedMapping = {0};
							if (!Int32Parser.tryParse(propertyValue, parsedMapping))
							{
								break;
							}
							long mappingId;
							switch (parsedMapping[0])
							{
								case 1:
								{
									mappingId = 32791;
									break;
								}
								case 2:
								{
									mappingId = 32823;
									break;
								}
								case 3:
								{
									mappingId = 14870;
									break;
								}
								case 4:
								{
									mappingId = 32793;
									break;
								}
								case 5:
								{
									mappingId = 32792;
									break;
								}
								default:
								{
									mappingId = 0xFFFFFFFFL;
									break;
								}
							}

							contactProperties.setFileAsMapping(mappingId);
							break;
						}

						case 285:
						{
							// Each address is created on the first field that names it and is
							// registered with the contact straight away, so later fields, in any
							// order, fill the same object.
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setPostOfficeBox(propertyValue);
							break;
						}
						case 284:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setPostalCode(propertyValue);
							break;
						}
						case 283:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCity(propertyValue);
							break;
						}
						case 281:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCountryCode(propertyValue);
							break;
						}
						case 282:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCountry(propertyValue);
							break;
						}
						case 287:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setStreet(propertyValue);
							break;
						}

						case 286:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setStateOrProvince(propertyValue);
							break;
						}
						case 280:
						{
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setAddress(propertyValue);
							break;
						}

						case 288:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setCity(propertyValue);
							break;
						}
						case 289:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setCountry(propertyValue);
							break;
						}
						case 290:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setAddress(propertyValue);
							break;
						}
						case 291:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setPostalCode(propertyValue);
							break;
						}
						case 292:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setPostOfficeBox(propertyValue);
							break;
						}
						case 293:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setStateOrProvince(propertyValue);
							break;
						}
						case 294:
						{
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setStreet(propertyValue);
							break;
						}

						case 298:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setAddress(propertyValue);
							break;
						}
						case 296:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setCity(propertyValue);
							break;
						}
						case 295:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setCountryCode(propertyValue);
							break;
						}
						case 297:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setCountry(propertyValue);
							break;
						}
						case 302:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setStreet(propertyValue);
							break;
						}
						case 301:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setStateOrProvince(propertyValue);
							break;
						}
						case 300:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setPostOfficeBox(propertyValue);
							break;
						}
						case 299:
						{
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contactProperties.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setPostalCode(propertyValue);
							break;
						}

						case 303:
						{
							contactProperties.getPhoneNumbers().setCustom(propertyValue);
							break;
						}

						// properties kept as extended properties
						case 304:
						{
							// These labels are kept only as extended properties keyed by known
							// descriptors, not as contact fields.
							contactProperties.getProperties().addItem(KnownPropertyList.LOCALITY, propertyValue);
							break;
						}
						case 305:
						{
							contactProperties.getProperties().addItem(KnownPropertyList.COUNTRY, propertyValue);
							break;
						}
						case 306:
						{
							contactProperties.getProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, propertyValue);
							break;
						}
						case 307:
						{
							contactProperties.getProperties().addItem(KnownPropertyList.POSTAL_CODE, propertyValue);
							break;
						}
						case 308:
						{
							contactProperties.getProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, propertyValue);
							break;
						}
						case 309:
						{
							contactProperties.getProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, propertyValue);
							break;
						}
						case 310:
						{
							contactProperties.getProperties().addItem(KnownPropertyList.STREET_ADDRESS, propertyValue);
							break;
						}
						case 311:
						{
							// The value is kept for the mailing address step after the loop and is
							// also stored as an extended property.
							mailingAddress = IntConverter.toInt(propertyValue);
							contactProperties.getProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID, TypeCaster.fromInt(mailingAddress));
							break;
						}

						case 312:
						{
							contactProperties.getProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, propertyValue);
							break;
						}
						case 313:
						{
							contactProperties.getProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, propertyValue);
							break;
						}
						case 314:
						{
							contactProperties.getProperties().addItem(KnownPropertyList.BILLING, propertyValue);
							break;
						}
						case 315:
						{
							contactProperties.getProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, propertyValue);
							break;
						}
						case 316:
						{
							// The organizational id is both set on the contact and kept as an
							// extended property.
							contactProperties.setOrganizationalIdNumber(propertyValue);
							contactProperties.getProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, propertyValue);
							break;
						}
						case 317:
						{
							// The value is parsed as a 64-bit integer; a value that cannot be
							// parsed is ignored.
							long[] latitude = {0L};
							if (Int64Parser.tryParse(propertyValue, latitude))
							{
								contactProperties.getProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCaster.fromLong(latitude[0]));
							}
							break;
						}

						case 318:
						{
							long[] latitude = {0L};
							if (Int64Parser.tryParse(propertyValue, latitude))
							{
								contactProperties.getProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCaster.fromLong(latitude[0]));
							}
							break;
						}

						case 326:
						{
							contactProperties.getProperties().addItem(KnownPropertyList.USER_CERTIFICATE, propertyValue);
							break;
						}

						default:
							break;

					}

					break;
				}

				default:
					break;

			}
		}


		PostalAddress mailingAddressObj = null;


		// 1, 2 and 3 pick the home, work and other address. Any other value, or an address that no
		// triple created, sets no flag. For example, a value of 2 with some work address fields
		// flags the work address.
		switch (mailingAddress)
		{
			case 1:
			{
				mailingAddressObj = contactProperties.getPhysicalAddresses().getHomeAddress();

				break;
			}
			case 2:
			{
				mailingAddressObj = contactProperties.getPhysicalAddresses().getWorkAddress();

				break;
			}
			case 3:
			{
				mailingAddressObj = contactProperties.getPhysicalAddresses().getOtherAddress();

				break;
			}
		}


		if (mailingAddressObj != null)
		{
			mailingAddressObj.setMailingAddress(true);
		}

		return contactProperties;
	}

    protected final Stream writeVCard(Contact contact) {
        // Writes the contact as an XML document into a new MemoryStream, one element per field, in
        // a fixed order. The stream is returned after the writer has been disposed.
        Stream outStream = new MemoryStream();
        XmlTextWriter writer = new XmlTextWriter(outStream, TextEncoding.getEncoding());
        try {
            // Formatting code 1 is set on the writer before anything is written.
            writer.setFormatting(1);

            writer.writeStartDocument();
            writer.writeStartElement("", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null,
                    StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null,
                    StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null,
                    StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null,
                    StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), "", null,
                    StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null,
                    StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), null,
                    StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeAttributeString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getDisplayName());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getGivenName());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getMiddleName());
            writer.writeElementString("", StringDecoder.decode(new byte[]{}),
                    contact.getSurname());
            writer.writeElementString("", StringDecoder.decode(new byte[]{}),
                    contact.getDisplayName());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getFileAs());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getNotes());

            // Map the file-as setting to its numeric code
            int fileAs = 0;
            // The mapping is cast to int, so 0xFFFFFFFF arrives as -1 and, like any id not listed,
            // gives 0. The listed ids give back the codes 1 to 5 that toContact turned into ids.
            // Codes 1, 4 and 5 each also have two extra ids.
            switch ((int) contact.getFileAsMapping()) {
                case 14870:
                    fileAs = 3;
                    break;
                case 32791:
                case 32816:
                case 32817:
                    fileAs = 1;
                    break;
                case 32792:
                case 32818:
                case 32819:
                    fileAs = 5;
                    break;
                case 32793:
                case 32820:
                case 32821:
                    fileAs = 4;
                    break;
                case 32823:
                    fileAs = 2;
                    break;
            }
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    Int32Parser.format(fileAs));
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getInitials());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getNickname());
            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getPrefix());

            if (contact.getPhysicalAddresses() != null) {
                PostalAddress address = null;
                // The mailing flag is checked for home, work and other in that order, and each
                // match overwrites defAddrType, so the last flagged address wins. exportContact
                // keeps the first one instead.
                int defAddrType = 0;
                address = contact.getPhysicalAddresses().getHomeAddress();
                if (null != address) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getStreet());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getPostOfficeBox());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getCity());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getStateOrProvince());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getPostalCode());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getCountry());
                    if (address.isMailingAddress()) {
                        defAddrType = 1;
                    }
                }

                address = null;
                address = contact.getPhysicalAddresses().getWorkAddress();

                if (null != address) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getStreet());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getPostOfficeBox());
                    writer.writeElementString("", StringDecoder.decode(new byte[]{}),
                            address.getCity());
                    writer.writeElementString("", StringDecoder.decode(new byte[]{}),
                            address.getStateOrProvince());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getPostalCode());
                    writer.writeElementString("", StringDecoder.decode(new byte[]{}),
                            address.getCountry());
                    if (address.isMailingAddress()) {
                        defAddrType = 2;
                    }
                }

                address = null;
                address = contact.getPhysicalAddresses().getOtherAddress();

                if (null != address) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getStreet());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getPostOfficeBox());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getCity());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getStateOrProvince());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getPostalCode());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            address.getCountry());
                    if (address.isMailingAddress()) {
                        defAddrType = 3;
                    }
                }

                // The mailing element is written only when some address is flagged.
                if (defAddrType != 0) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            Int32Parser.format(defAddrType));
                }
            }


            // When present, the stored postal address id is also written out as text.
            if (contact.getProperties().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID)) {
                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        contact.getProperties().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
            }


            if (contact.getPhoneNumbers() != null) {

                {
                    // Counts numbers per category value so that repeats can be limited. The first
                    // number of a category gets count 0, the second 1, and so on.
                    Dictionary<String, Integer> phonesTypeCount = new Dictionary<String, Integer>();

                    for (PhoneNumber phoneNum : (Iterable<PhoneNumber>) contact.getPhoneNumbers()) {
                        // if phone number is empty, skip it
                        if (StringUtil.isNullOrEmpty(phoneNum.getNumber())) continue;

                        // Empty numbers were already skipped before counting. Numbers without a
                        // category value go to the generic element in the else branch, one element
                        // each.
                        if (phoneNum.getCategory() != null && !StringUtil.isNullOrEmpty(phoneNum.getCategory().getValue())) {

                            // Increment tel type count
                            if (phonesTypeCount.containsKey(phoneNum.getCategory().getValue())) {
                                phonesTypeCount.set_Item(phoneNum.getCategory().getValue(),
                                        phonesTypeCount.get_Item(phoneNum.getCategory().getValue()) + 1);
                            } else {
                                phonesTypeCount.addItem(phoneNum.getCategory().getValue(), 0);
                            }

                            // The count is read after it is updated, so it is 0 for the first
                            // number of a category.
                            int curCount = phonesTypeCount.get_Item(phoneNum.getCategory().getValue());
                            switch (categoryCodes.lookup(phoneNum.getCategory().getValue())) {
                                case 87:
                                    // For this category and the next one, the first two numbers go
                                    // to two different elements and a third or later is skipped.
                                    // For example, three work numbers get counts 0, 1 and 2, and
                                    // only the first two are written.
                                    if (curCount > 1) continue;

                                    // the first two numbers of this category go to separate elements
                                    if (curCount == 0) {
                                        writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                                StringDecoder.decode(new byte[]{}),
                                                phoneNum.getNumber());
                                    }
                                    else {
                                        writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                                StringDecoder.decode(new byte[]{}),
                                                phoneNum.getNumber());
                                    }

                                    break;
                                case 86:
                                    if (curCount > 1) continue;

                                    // the first two numbers of this category go to separate elements
                                    if (curCount == 0) {
                                        writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                                StringDecoder.decode(new byte[]{}),
                                                phoneNum.getNumber());
                                    }
                                    else {
                                        writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                                StringDecoder.decode(new byte[]{}),
                                                phoneNum.getNumber());
                                    }

                                    break;
                                case 93:
                                    // Each of the other listed categories writes only its first
                                    // number. Unlisted categories are counted but not written.
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 349:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 97:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 102:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 99:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 91:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 94:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 92:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 96:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 98:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 95:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                case 103:
                                    if (curCount > 0) continue;
                                    writer.writeElementString(StringDecoder.decode(new byte[]{}),
                                            StringDecoder.decode(new byte[]{}),
                                            phoneNum.getNumber());
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                                    phoneNum.getNumber());
                        }
                    }

                }

            }

            // there are some emails
            if (contact.getEmailAddresses() != null) {

                EmailAddress temp = null;

                // A fixed element with value 1 is written before the email slots.
                String s = "1";

                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), s);


                // Slots Email1 to Email3, Email and Custom are each written only when present.
                // Each one writes a type element, the address and the display name.
                temp = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());
                if (temp != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{}));
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getAddress());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getDisplayName());
                }
                temp = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());
                if (temp != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{}));
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getAddress());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getDisplayName());
                }
                temp = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());
                if (temp != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{}));
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getAddress());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getDisplayName());
                }
                temp = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail());
                if (temp != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{}));
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getAddress());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getDisplayName());
                }
                temp = contact.getEmailAddresses().get_Item(EmailAddressCategory.getCustom());
                if (temp != null) {
                    // For the Custom slot, the type element holds the category description instead
                    // of a fixed value.
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getCategory().getDescription());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getAddress());
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            temp.getDisplayName());
                }
            }

            writer.writeElementString("", StringDecoder.decode(new byte[]{}),
                    contact.getCompanyName());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getDepartmentName());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getProfession());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        contact.getJobTitle());


            if (contact.getAssociatedPersons() != null) {
                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        contact.getAssociatedPersons().getManager());

                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        contact.getAssociatedPersons().getAssistant());

                writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                        contact.getAssociatedPersons().getSpouse());
            }

            if (contact.getEvents() != null) {
                // The presence checks use getBirthday and getAnniversary, while the written text
                // comes from findBirthday and findAnniversary, formatted with a fixed pattern.
                if (contact.getEvents().getBirthday() != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            contact.getEvents().findBirthday().toString(StringDecoder.decode(new byte[]{})));
                }
                if (contact.getEvents().getAnniversary() != null) {
                    writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                            contact.getEvents().findAnniversary().toString(StringDecoder.decode(new byte[]{})));
                }
            }

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getUrls().getHomePage());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getUrls().getBusinessHomePage());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getUrls().getFtp());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getHobbies());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getCustomerId());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getAccount());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getLanguage());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getLocation());

            writer.writeElementString(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                    contact.getGovernmentIdNumber());

            // Closes the open elements before the finally block disposes the writer. The finally
            // block runs even when a write throws.
            writer.writeEndElement();
            writer.writeEndElement();
            writer.writeEndElement();
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }

        return outStream;
    }

    /**
     * Builds a Contact from a MapiContact. Each MAPI group is read only when its getter is
     * non-null, and most string fields are skipped when null or empty. The item, change-key and
     * folder ids are always copied.
     */
    private Contact convertContact(MapiContact msgContact) {
        Contact contact = new Contact();

        // addEmailAddress skips a slot unless both its display name and its address are non-empty.
        if (msgContact.getElectronicAddresses() != null) {
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail1(), msgContact.getElectronicAddresses().getEmail1());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail2(), msgContact.getElectronicAddresses().getEmail2());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail3(), msgContact.getElectronicAddresses().getEmail3());
        }

        if (msgContact.getPhysicalAddresses() != null) {
            // copyPhysicalAddress marks each address preferred and carries the mailing flag over.
            if (msgContact.getPhysicalAddresses().getHomeAddress() != null) {
                contact.getPhysicalAddresses().add(copyPhysicalAddress(msgContact.getPhysicalAddresses().getHomeAddress(), PostalAddressCategory.getHome()));
            }
            if (msgContact.getPhysicalAddresses().getWorkAddress() != null) {
                contact.getPhysicalAddresses().add(copyPhysicalAddress(msgContact.getPhysicalAddresses().getWorkAddress(), PostalAddressCategory.getWork()));
            }
            if (msgContact.getPhysicalAddresses().getOtherAddress() != null) {
                // The "other" postal address has no dedicated category and is filed as Custom. The
                // "other" phone number below is handled the same way.
                contact.getPhysicalAddresses().add(copyPhysicalAddress(msgContact.getPhysicalAddresses().getOtherAddress(), PostalAddressCategory.getCustom()));
            }
        }

        if (msgContact.getTelephones() != null) {
            // Each number is added only when it is non-empty, and its category names the MAPI
            // field it came from. createPhoneNumber without a flag marks the number preferred.
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getAssistantTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getAssistantTelephoneNumber(), PhoneNumberCategory.getAssistant()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getBusiness2TelephoneNumber())) {
                // The secondary business number is marked non-preferred and the main business
                // number preferred. The home pair below follows the same pattern.
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getBusiness2TelephoneNumber(), PhoneNumberCategory.getWork(), false));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getBusinessTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getBusinessTelephoneNumber(), PhoneNumberCategory.getWork(), true));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getCallbackTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getCallbackTelephoneNumber(), PhoneNumberCategory.getCallback()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getCarTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getCarTelephoneNumber(), PhoneNumberCategory.getCar()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getCompanyMainTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getCompanyMainTelephoneNumber(), PhoneNumberCategory.getCompany()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getHome2TelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getHome2TelephoneNumber(), PhoneNumberCategory.getHome(), false));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getHomeTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getHomeTelephoneNumber(),
                        PhoneNumberCategory.getHome(), true));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getIsdnNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getIsdnNumber(), PhoneNumberCategory.getIsdn()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getMobileTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getMobileTelephoneNumber(), PhoneNumberCategory.getMobile()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getOtherTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getOtherTelephoneNumber(), PhoneNumberCategory.getCustom()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getPrimaryTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getPrimaryTelephoneNumber(), PhoneNumberCategory.getPrimary()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getPagerTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getPagerTelephoneNumber(), PhoneNumberCategory.getPager()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getRadioTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getRadioTelephoneNumber(), PhoneNumberCategory.getRadio()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getTelexNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getTelexNumber(), PhoneNumberCategory.getTelex()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getTelephones().getTtyTddPhoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getTelephones().getTtyTddPhoneNumber(), PhoneNumberCategory.getTtyTdd()));
            }
        }

        if (msgContact.getElectronicAddresses() != null) {
            // Each fax is added whenever its fax object exists. Unlike the telephone fields, the
            // fax number itself is not checked for empty.
            if (msgContact.getElectronicAddresses().getBusinessFax() != null) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getElectronicAddresses().getBusinessFax().getFaxNumber(),
                        PhoneNumberCategory.getWorkFax()));
            }
            if (msgContact.getElectronicAddresses().getHomeFax() != null) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getElectronicAddresses().getHomeFax().getFaxNumber(),
                        PhoneNumberCategory.getHomeFax()));
            }
            if (msgContact.getElectronicAddresses().getPrimaryFax() != null) {
                contact.getPhoneNumbers().add(createPhoneNumber(msgContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(),
                        PhoneNumberCategory.getFax()));
            }
        }

        if (msgContact.getPersonalInfo() != null) {
            // The work URL is added when either the business home page or the Html value is
            // non-empty. The business home page wins whenever it is non-empty, and the entry is
            // marked preferred.
            if (!StringUtil.isNullOrEmpty(msgContact.getPersonalInfo().getBusinessHomePage()) ||
                    !StringUtil.isNullOrEmpty(msgContact.getPersonalInfo().getHtml())) {
                String val = msgContact.getPersonalInfo().getBusinessHomePage();
                if (StringUtil.isNullOrEmpty(val)) {
                    val = msgContact.getPersonalInfo().getHtml();
                }

                contact.getUrls().add(createUrl(val, UrlCategory.getWork(), true));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getPersonalInfo().getPersonalHomePage())) {
                contact.getUrls().add(createUrl(msgContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getPersonalInfo().getFtpSite())) {
                contact.getUrls().add(createUrl(msgContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
            }
        }

        if (msgContact.getEvents() != null) {
            // A date equal to DateTime.MinValue counts as unset, so only later dates produce a
            // birthday or anniversary event.
            if (DateTime.op_GreaterThan(msgContact.getEvents().birthdayDateTime(), DateTime.MinValue)) {
                contact.getEvents().add(createEvent(msgContact.getEvents().birthdayDateTime().Clone(), EventCategory.getBirthday()));
            }
            if (DateTime.op_GreaterThan(msgContact.getEvents().weddingAnniversaryDateTime(), DateTime.MinValue)) {
                contact.getEvents().add(createEvent(msgContact.getEvents().weddingAnniversaryDateTime().Clone(), EventCategory.getAnniversary()));
            }
        }

        if (msgContact.getPersonalInfo() != null &&
                !StringUtil.isNullOrEmpty(msgContact.getPersonalInfo().getInstantMessagingAddress())) {
            // The IM address is added here with the Custom category; a second entry for the same
            // address is added further down.
            contact.getInstantMessengers().add(createInstantMessenger(msgContact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom()));
        }

        if (msgContact.getAttachments() != null) {
            for (MapiAttachment msgAtt : msgContact.getAttachments()) {
                // Null attachments, and attachments with null or zero-length data, are dropped, so
                // the contact can end up with fewer attachments than the source.
                if (msgAtt != null && msgAtt.getBinaryData() != null && msgAtt.getBinaryData().length > 0) {
                    // createAttachment wraps the data in a stream named by the long file name.
                    Attachment att = createAttachment(msgAtt);

                    contact.getAttachments().addItem(att);
                }
            }
        }

        if (msgContact.getPhoto() != null) {
            // A photo object is always set when the source has one. Null or empty image data gives
            // a zero-length array rather than a null.
            byte[] photoData = new byte[0];
            if (msgContact.getPhoto().getData() != null && msgContact.getPhoto().getData().length > 0) {
                // Copies into a fresh array so the new photo does not share its byte buffer with
                // the MAPI photo.
                photoData = new byte[msgContact.getPhoto().getData().length];
                Array.boxing(msgContact.getPhoto().getData()).copyTo(Array.boxing(photoData), 0);
            }

            contact.setPhoto(new ContactPhoto(photoData, msgContact.getPhoto().getPhotoImageFormat()));
        }

        if (msgContact.getProfessionalInfo() != null) {
            // Assistant and manager names become associated persons; empty names are skipped.
            if (!StringUtil.isNullOrEmpty(msgContact.getProfessionalInfo().getAssistant())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(msgContact.getProfessionalInfo().getAssistant(), AssociatedPersonCategory.getAssistant()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getProfessionalInfo().getManagerName())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(msgContact.getProfessionalInfo().getManagerName(), AssociatedPersonCategory.getManager()));
            }
        }

        if (msgContact.getPersonalInfo() != null) {
            if (!StringUtil.isNullOrEmpty(msgContact.getPersonalInfo().getSpouseName())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(msgContact.getPersonalInfo().getSpouseName(), AssociatedPersonCategory.getSpouse()));
            }
            if (!StringUtil.isNullOrEmpty(msgContact.getPersonalInfo().getReferredByName())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(msgContact.getPersonalInfo().getReferredByName(), AssociatedPersonCategory.getReferredBy()));
            }

            // Each child name becomes its own associated person in list order, with no empty-name
            // check.
            if (msgContact.getPersonalInfo().getChildren() != null) {
                for (String child : msgContact.getPersonalInfo().getChildren()) {
                    contact.getAssociatedPersons().add(createAssociatedPerson(child, AssociatedPersonCategory.getChild()));
                }
            }
        }
        // Name fields are copied as they are, so nulls from the source overwrite the contact's
        // values.
        if (msgContact.getNameInfo() != null) {
            contact.setDisplayName(msgContact.getNameInfo().getDisplayName());
            contact.setPrefix(msgContact.getNameInfo().getDisplayNamePrefix());
            contact.setGivenName(msgContact.getNameInfo().getGivenName());
            contact.setMiddleName(msgContact.getNameInfo().getMiddleName());
            contact.setSurname(msgContact.getNameInfo().getSurname());
            contact.setInitials(msgContact.getNameInfo().getInitials());
            contact.setSuffix(msgContact.getNameInfo().getGeneration());
            contact.setNickname(msgContact.getNameInfo().getNickname());
            contact.setFileAs(msgContact.getNameInfo().getFileUnder());
            // Masks to the low 32 bits, so the id is kept as an unsigned value in a long: an id
            // read as -1 becomes 4294967295 instead of staying negative.
            contact.setFileAsMapping(msgContact.getNameInfo().getFileUnderID() & 0xffffffffL);
        }

        if (msgContact.getPersonalInfo() != null) {
            // These fields are copied as they are, including null values.
            contact.setComputerNetworkName(msgContact.getPersonalInfo().getComputerNetworkName());
            contact.setFreeBusyLocation(msgContact.getPersonalInfo().getFreeBusyLocation());
            contact.setGender(msgContact.getPersonalInfo().getGender());
            contact.setNotes(msgContact.getPersonalInfo().getNotes());
            // Notes were already copied raw above. Code 2 replaces them with the
            // StringCodec.decodeAuto result and reports format 1. Any code other than 0, 1 or 2
            // leaves the notes format untouched.
            switch (msgContact.getPersonalInfo().getBodyType()) {
                case 0:
                    contact.setNotesFormat(BodyContentType.PlainText);
                    break;
                case 1:
                    contact.setNotesFormat(BodyContentType.Html);
                    break;
                case 2:
                    contact.setNotesFormat(BodyContentType.Html);
                    contact.setNotes(StringCodec.decodeAuto(msgContact.getPersonalInfo().getNotes()));
                    break;
                default:
                    break;
            }
            contact.setAccount(msgContact.getPersonalInfo().getAccount());
            contact.setCustomerId(msgContact.getPersonalInfo().getCustomerId());
            contact.setGovernmentIdNumber(msgContact.getPersonalInfo().getGovernmentIdNumber());
            contact.setHobbies(msgContact.getPersonalInfo().getHobbies());
            contact.setLanguage(msgContact.getPersonalInfo().getLanguage());
            contact.setLocation(msgContact.getPersonalInfo().getLocation());
            contact.setOrganizationalIdNumber(msgContact.getPersonalInfo().getOrganizationalIdNumber());

            String imAddress = msgContact.getPersonalInfo().getInstantMessagingAddress();
            if (imAddress == null) {
                imAddress = "";
            }
            if (!StringUtil.isNullOrEmpty(imAddress)) {
                // This is added on top of the Custom-category messenger created earlier from the
                // same address, so a non-empty address yields two entries.
                InstantMessengerAddress messenger = new InstantMessengerAddress();
                messenger.setAddress(msgContact.getPersonalInfo().getInstantMessagingAddress());
                messenger.setPrefered(true);
                messenger.setCategory(InstantMessengerCategory.getImAddress1());
                contact.getInstantMessengers().add(messenger);
            }
        }

        if (msgContact.getProfessionalInfo() != null) {
            // Professional fields are copied as they are, so a null company name clears the
            // contact's value.
            contact.setCompanyName(msgContact.getProfessionalInfo().getCompanyName());
            contact.setProfession(msgContact.getProfessionalInfo().getProfession());
            contact.setJobTitle(msgContact.getProfessionalInfo().getTitle());
            contact.setDepartmentName(msgContact.getProfessionalInfo().getDepartmentName());
            contact.setOfficeLocation(msgContact.getProfessionalInfo().getOfficeLocation());
        }

        // The ids are set even when the source values are null.
        contact.getId().setEWSId(msgContact.getEwsId());
        contact.getId().setWebDavId(msgContact.getUniqueId());
        contact.getId().setGoogleId(msgContact.getGoogleId());
        return contact;
    }

    /**
     * Every associated person created here is marked preferred.
     */
    private AssociatedPerson createAssociatedPerson(String name, AssociatedPersonCategory category) {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(category);
        person.setName(name);
        person.setPrefered(true);
        return person;
    }

    /**
     * The attachment's content is a stream over the attachment's binary data, named by its long
     * file name.
     */
    private Attachment createAttachment(MapiAttachment msgatt) {
        MemoryStream ms = new MemoryStream(msgatt.getBinaryData());
        return new Attachment(ms, msgatt.getLongFileName());
    }

    /**
     * Messengers created here are marked preferred, whatever their category.
     */
    private InstantMessengerAddress createInstantMessenger(String address, InstantMessengerCategory cat) {
        InstantMessengerAddress messenger = new InstantMessengerAddress();
        messenger.setCategory(cat);
        messenger.setAddress(address);
        messenger.setPrefered(true);
        return messenger;
    }

    /**
     * The timestamp is cloned again here, so the event never holds the caller's DateTime instance.
     */
    private CustomerEvent createEvent(DateTime ts, EventCategory cat) {
        CustomerEvent event = new CustomerEvent();
        event.setDateTime(ts.Clone());
        event.setCategory(cat);

        return event;
    }

    private Url createUrl(String href, UrlCategory cat, boolean prefered) {
        Url url = new Url();
        url.setHref(href);
        url.setCategory(cat);
        url.setPrefered(prefered);
        return url;
    }

    /**
     * Numbers without an explicit preference default to preferred.
     */
    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory cat) {
        return createPhoneNumber(number, cat, true);
    }

    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory cat, boolean prefered) {
        PhoneNumber phone = new PhoneNumber();
        phone.setCategory(cat);
        phone.setNumber(number);
        phone.setPrefered(prefered);
        return phone;
    }

	/**
	 * Copies the physical address.
	 * 
	 * @param oldAdr
	 *            The old address.
	 * @param cat
	 *            The category.
	 * @return PostalAddress.
	 */
	private PostalAddress copyPhysicalAddress(MapiContactPhysicalAddress oldAdr, PostalAddressCategory cat) {
		// Every field is copied one to one, including the mailing flag. The category comes from
		// the caller, and the result is marked preferred.
		PostalAddress newAddress;
		newAddress = new PostalAddress();
		newAddress.setAddress(oldAdr.getAddress());
		newAddress.setCity(oldAdr.getCity());
		newAddress.setCountry(oldAdr.getCountry());
		newAddress.setCountryCode(oldAdr.getCountryCode());
		newAddress.setPostOfficeBox(oldAdr.getPostOfficeBox());
		newAddress.setPostalCode(oldAdr.getPostalCode());
		newAddress.setStateOrProvince(oldAdr.getStateOrProvince());
		newAddress.setStreet(oldAdr.getStreet());
		newAddress.setMailingAddress(oldAdr.isMailingAddress());
		newAddress.setCategory(cat);
		newAddress.setPrefered(true);

		return newAddress;
	}

	/**
	 * Adds the email address.
	 * 
	 * @param list
	 *            The list.
	 * @param cat
	 *            The category.
	 * @param adr
	 *            The address.
	 */
	private void addEmailAddress(EmailAddressList list, EmailAddressCategory cat, MapiContactElectronicAddress adr) {
		addEmailAddress(list, cat, adr, true);
	}

	/**
	 * Adds the email address.
	 * 
	 * @param list
	 *            The owner list.
	 * @param cat
	 *            The category.
	 * @param adr
	 *            The address.
	 * @param isPrefered
	 *            if set to <code>true</code> than Preferred.
	 */
	private void addEmailAddress(EmailAddressList list, EmailAddressCategory cat, MapiContactElectronicAddress adr,
			boolean isPrefered) {

		// The address is dropped when adr is null or when either its display name or its address
		// is null or empty; for example, an address with no display name is not added. The address
		// type becomes the routing type.
		if (adr != null && !StringUtil.isNullOrEmpty(adr.getDisplayName()) && !StringUtil.isNullOrEmpty(adr.getEmailAddress())) {
			final EmailAddress address = new EmailAddress(adr.getEmailAddress(), adr.getDisplayName());
			address.setRoutingType(adr.getAddressType());
			address.setCategory(cat);
			address.setPrefered(isPrefered);

			list.add(address);
		}
	}

	private String getTextProperty(MimeEntity tn, String propertyName) {
		// Looks up the path without a namespace manager; getTextPropertyIn is the variant for
		// paths with prefixes.
		return getTextPropertyIn(tn, propertyName, null);
	}

	private String getTextPropertyIn(MimeEntity tn, String propertyName, NamespaceManager ns) {

		// A null manager selects by the plain path; otherwise the prefixed path is resolved
		// through the manager.
		final MimeEntity tnProperty = ns == null ? tn.selectSingleNode(propertyName) : tn.selectSingleNode(propertyName, ns);

		if (tnProperty == null) {
			return "";
		}
		// A missing node gives an empty string; a found node's inner text is HTML-unescaped.
		return HttpUtility.unescapeHtml(tnProperty.getInnerText());
	}

	static String getRawProperty(MimeEntity tnItem, String propertyName) {
		// A null node throws. A node without attributes, or without the named attribute, gives an
		// empty string.
		if (tnItem == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));

		if (tnItem.getAttributes() == null)
			return StringUtil.EMPTY;

		final XmlAttribute attr = tnItem.getAttributes().getNamedItem(propertyName);
		return attr != null ? attr.getValue() : StringUtil.EMPTY;
	}

	/**
	 * Reads the postal address.
	 * 
	 * @param tnItem
	 *            The node to read the address from.
	 * @return PostalAddress.
	 */
	private PostalAddress readPostalAddress(MimeEntity tnItem) {
		// Must run after readContact(OlmXmlReader) has set context3, which every text lookup below
		// uses.
		final PostalAddress address = new PostalAddress();

		String params = getRawProperty(tnItem, AttributeNames.CATEGORY);

		if (params == null)
			params = StringUtil.EMPTY;

		// A missing or empty preferred attribute is replaced by a fixed default before it is
		// parsed.
		String flag = getRawProperty(tnItem, AttributeNames.PREFERRED);
		if (StringUtil.isNullOrEmpty(flag))
			flag = StringDecoder.decode(new byte[] {});

		final Boolean pref = Base64.parseBoolean(flag);
		address.setPrefered(pref);

		// The category is lowercased and matched: 196 gives Home, 194 gives Work, and anything
		// else, including an empty value, gives Custom.
		switch (categoryCodes.indexOf(StringUtil.toLower(params))) {
		// Home Address cat.
		case 196:
			address.setCategory(PostalAddressCategory.getHome());
			break;

		// Work Address cat.
		case 194:
			address.setCategory(PostalAddressCategory.getWork());
			break;

		// Other Address cat.
		default:
			address.setCategory(PostalAddressCategory.getCustom());
			break;
		}

		address.setStreet(getTextPropertyIn(tnItem, MapiConstants.STREET, context3));
		address.setPostOfficeBox(getTextPropertyIn(tnItem, MapiConstants.POST_OFFICE_BOX, context3));
		address.setCity(getTextPropertyIn(tnItem, MapiConstants.CITY, context3));
		address.setStateOrProvince(getTextPropertyIn(tnItem, MapiConstants.STATE_OR_PROVINCE, context3));
		address.setPostalCode(getTextPropertyIn(tnItem, MapiConstants.POSTAL_CODE, context3));
		address.setCountry(getTextPropertyIn(tnItem, MapiConstants.COUNTRY, context3));
		address.setAddress(getTextPropertyIn(tnItem, MapiConstants.ADDRESS, context3));

		return address;
	}

	/**
	 * Extracts information from Contact and represents it as MapiContact
	 * instance.
	 * 
	 * @param contact
	 *            The extracted contact.
	 * @return MapiContact.
	 */
	private MapiContact toMapiContact(Contact contact) {

		// Builds each MAPI property set from the Contact's lists. Entries whose category has no
		// case here are dropped. When two entries map to the same field, the later call is the
		// last one to set it.
		MapiContact mapiContact = new MapiContact();

		// building Name property set
		MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
		nameInfo.setDisplayName(contact.getDisplayName());
		nameInfo.setDisplayNamePrefix(contact.getPrefix());
		nameInfo.setGeneration(contact.getSuffix());
		nameInfo.setFileUnder(contact.getFileAs());
		// Masked to the low 32 bits before it is stored.
		nameInfo.setFileUnderID(contact.getFileAsMapping() & 0xFFFFFFFFL);

		nameInfo.setGivenName(contact.getGivenName());
		nameInfo.setMiddleName(contact.getMiddleName());
		nameInfo.setSurname(contact.getSurname());

		nameInfo.setNickname(contact.getNickname());
		nameInfo.setInitials(contact.getInitials());

		mapiContact.setNameInfo(nameInfo);

		// building PhoneNumber property set
		MapiContactTelephonePropertySet telephones = new MapiContactTelephonePropertySet();
		for (PhoneNumber pn : (Iterable<PhoneNumber>) contact.getPhoneNumbers()) {

			// pn.getCategory() is used without a null check, so every phone number needs a
			// category on this path.
			switch (categoryCodes.indexOf(pn.getCategory().getValue())) {

			// Home Phone number
			case 86:
				// Preferred numbers of the home and work indexes fill the main field, and
				// non-preferred ones fill the second field.
				if (pn.getPrefered())
					telephones.setHomeTelephoneNumber(pn.getNumber());
				else
					telephones.setHome2TelephoneNumber(pn.getNumber());
				break;

			// Work Phone number
			case 87:
				if (pn.getPrefered())
					telephones.setBusinessTelephoneNumber(pn.getNumber());
				else
					telephones.setBusiness2TelephoneNumber(pn.getNumber());
				break;

			// Car Phone number
			case 97:
				telephones.setCarTelephoneNumber(pn.getNumber());
				break;

			// Mobile Phone number
			case 95:
				telephones.setMobileTelephoneNumber(pn.getNumber());
				break;

			// Pager Phone number
			case 96:
				telephones.setPagerTelephoneNumber(pn.getNumber());
				break;

			// Phone number with callback function
			case 99:
				telephones.setCallbackTelephoneNumber(pn.getNumber());
				break;

			// ISDN phone number
			case 94:
				telephones.setIsdnNumber(pn.getNumber());
				break;

			// Phone number for hearing impaired
			// Telecommunications Device for the Deaf
			case 103:
				telephones.setTtyTddPhoneNumber(pn.getNumber());
				break;

			// Phone number for the main company
			case 100:
				telephones.setCompanyMainTelephoneNumber(pn.getNumber());
				break;

			// Radio phone number
			case 101:
				telephones.setRadioTelephoneNumber(pn.getNumber());
				break;

			// Telex number
			case 102:
				telephones.setTelexNumber(pn.getNumber());
				break;

			// Other phone number
			case 349:
				telephones.setOtherTelephoneNumber(pn.getNumber());
				break;

			// Phone number for assistant
			case 98:
				telephones.setAssistantTelephoneNumber(pn.getNumber());
				break;

			case 350:
				telephones.setPrimaryTelephoneNumber(pn.getNumber());
				break;
			}
		}

		// filling Phone number properties
		mapiContact.setTelephones(telephones);

		// filling Professional properties
		MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
		professionalInfo.setAssistant(contact.getAssociatedPersons().getAssistant());
		professionalInfo.setManagerName(contact.getAssociatedPersons().getManager());
		professionalInfo.setCompanyName(contact.getCompanyName());
		professionalInfo.setProfession(contact.getProfession());
		professionalInfo.setTitle(contact.getJobTitle());
		professionalInfo.setDepartmentName(contact.getDepartmentName());
		professionalInfo.setOfficeLocation(contact.getOfficeLocation());

		mapiContact.setProfessionalInfo(professionalInfo);

		// filling electronic address properties...
		MapiContactElectronicAddressPropertySet contactAddressInfo = new MapiContactElectronicAddressPropertySet();

		// ... for email addresses...
		MapiContactElectronicAddress convAddress;
		// Only the Email1 to Email3 categories reach a slot, and the routing type becomes the
		// address type.
		for (EmailAddress current : (Iterable<EmailAddress>) contact.getEmailAddresses()) {
			convAddress = new MapiContactElectronicAddress();
			convAddress.setEmailAddress(current.getAddress());
			convAddress.setDisplayName(current.getDisplayName());
			convAddress.setAddressType(current.getRoutingType());

			// ... account addresses...
			switch (categoryCodes.indexOf(current.getCategory().getValue())) {
			case 88:
				contactAddressInfo.setEmail1(convAddress);
				break;

			case 89:
				contactAddressInfo.setEmail2(convAddress);
				break;

			case 90:
				contactAddressInfo.setEmail3(convAddress);
				break;
			}
		}

		// ... and fax numbers
		MapiContactElectronicAddress convFax;

		// Phone numbers are walked a second time for the three fax categories. A new electronic
		// address is made for every number, but only the fax categories are stored.
		for (PhoneNumber pn : (Iterable<PhoneNumber>) contact.getPhoneNumbers()) {

			convFax = new MapiContactElectronicAddress();
			convFax.setFaxNumber(pn.getNumber());

			switch (categoryCodes.indexOf(pn.getCategory().getValue())) {
			case 93:
				contactAddressInfo.setBusinessFax(convFax);
				break;

			case 91:
				contactAddressInfo.setPrimaryFax(convFax);
				break;

			case 92:
				contactAddressInfo.setHomeFax(convFax);
				break;
			}
		}

		mapiContact.setElectronicAddresses(contactAddressInfo);

		// filling Physical address property set
		MapiContactPhysicalAddressPropertySet addressInfo = new MapiContactPhysicalAddressPropertySet();
		MapiContactPhysicalAddress convPhysical;

		for (PostalAddress pa : (Iterable<PostalAddress>) contact.getPhysicalAddresses()) {
			convPhysical = new MapiContactPhysicalAddress();
			convPhysical.setAddress(pa.getAddress());
			convPhysical.setCity(pa.getCity());
			convPhysical.setCountry(pa.getCountry());
			convPhysical.setCountryCode(pa.getCountryCode());
			convPhysical.setPostOfficeBox(pa.getPostOfficeBox());
			convPhysical.setPostalCode(pa.getPostalCode());
			convPhysical.setStateOrProvince(pa.getStateOrProvince());
			convPhysical.setStreet(pa.getStreet());
			// Only home, work and other address categories are stored, and the mailing flag is
			// carried over.
			convPhysical.isMailingAddress(pa.isMailingAddress());

			// selecting the place for the attribute
			switch (categoryCodes.indexOf(pa.getCategory().getValue())) {
			case 86:
				addressInfo.setHomeAddress(convPhysical);
				break;

			case 87:
				addressInfo.setWorkAddress(convPhysical);
				break;

			case 349:
				addressInfo.setOtherAddress(convPhysical);
				break;
			}
		}

		mapiContact.setPhysicalAddresses(addressInfo);

		// filling Event property set
		MapiContactEventPropertySet eventInfo = new MapiContactEventPropertySet();

		// Each date is set only when it is found; a missing anniversary or birthday leaves that
		// field at the event set's default.
		DateTime weddingAnnivers = contact.getEvents().findAnniversary();
		if (weddingAnnivers != null)
			eventInfo.setWeddingAnniversaryDateTime(weddingAnnivers.Clone());

		DateTime birth = contact.getEvents().findBirthday();
		if (birth != null)
			eventInfo.setBirthdayDateTime(birth.Clone());

		mapiContact.setEvents(eventInfo);

		// PersonalInfo property set
		MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();

		// determining the interested items am. AssociatedPersons
		List<String> children = new List<String>();

		// getting children/spouse name(s) from enum. of A.Persons
		for (AssociatedPerson ap : (Iterable<AssociatedPerson>) contact.getAssociatedPersons()) {
			// Spouse and referred-by keep the last match, while children are collected in order
			// and stored as one array.
			switch (categoryCodes.indexOf(ap.getCategory().getValue())) {
			case 104:
				personalInfo.setSpouseName(ap.getName());
				break;

			case 106:
				children.addItem(ap.getName());
				break;

			case 112:
				personalInfo.setReferredByName(ap.getName());
				break;
			}
		}

		// The children array is set whether or not any child was found, so it can be empty.
		personalInfo.setChildren(children.toArray(new String[0]));

		// getting sites from Urls
		for (Url url : contact.getUrls()) {
			switch (categoryCodes.indexOf(url.getCategory().getValue())) {
			case 86:
				personalInfo.setPersonalHomePage(url.getHref());
				break;

			// A work URL fills both the Html field and the business home page field.
			// convertContact turns these two back into one work URL, preferring the business home
			// page.
			case 87:
				personalInfo.setHtml(url.getHref());
				personalInfo.setBusinessHomePage(url.getHref());
				break;

			case 351:
				personalInfo.setFtpSite(url.getHref());
				break;
			}
		}

		// getting messaging addresses from Instant Messengers
		for (InstantMessengerAddress ima : (Iterable<InstantMessengerAddress>) contact.getInstantMessengers()) {
			// Only messengers with index 117 are copied, and the last one wins.
			switch (categoryCodes.indexOf(ima.getCategory().getValue())) {
			case 117:
				personalInfo.setInstantMessagingAddress(ima.getAddress());
			}
		}

		// getting format type of notes field
		switch (contact.getNotesFormat()) {
		// Notes formats 0 and 1 map to plain text and HTML; other values leave the body type
		// unset.
		case 0:
			personalInfo.setBodyType(BodyContentType.PlainText);
			break;

		case 1:
			personalInfo.setBodyType(BodyContentType.Html);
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
		// filling PersonalInfo property set
		mapiContact.setPersonalInfo(personalInfo);

		// setting the photo from contact
		if (contact.getPhoto() != null) {
			// A photo is created whenever the contact has one. Missing or empty data becomes an
			// empty array.
			byte[] photoDataBuff = new byte[0];

			if ((contact.getPhoto().getData() != null) && (contact.getPhoto().getData().length > 0)) {
				photoDataBuff = new byte[contact.getPhoto().getData().length];
				Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(photoDataBuff), 0);
			}

			mapiContact.setPhoto(new MapiContactPhoto(photoDataBuff, contact.getPhoto().getPhotoImageFormat()));
		}

		// ... filling MapiAttachment collection and MapiAttachment object
		Iterator iterator = contact.getAttachments().iterator();
		while (iterator.hasNext()) {
			// Each attachment is converted with the total attachment count as its number, not its
			// position. A null result is skipped.
			MapiAttachment currMapiAttachment = convertAttachment((Attachment) iterator.next(),
					contact.getAttachments().size());

			// add the next subattachment if avaliable
			if (currMapiAttachment != null)
				mapiContact.getAttachments().addMapiAttachment(currMapiAttachment);
		}

		// filling contact id
		if (contact.getId() != null) {
			// Ids are copied only when the id object exists.
			mapiContact.setEwsId(contact.getId().getEWSId());
			mapiContact.setUniqueId(contact.getId().getWebDavId());
			mapiContact.setGoogleId(contact.getId().getGoogleId());
		}

		return mapiContact;
	}

	/**
	 * Wraps the given vCard property list into a MapiContact.
	 * 
	 * @param vcard
	 *            The vCard property list.
	 */
	private MapiContact wrapMapiContact(ContentLines vcard) {
		// The vCard lines go straight into the MapiContact constructor.
		return new MapiContact(vcard);
	}

	/**
	 * Creates MapiContact. Tag properties matches some mapi properties, so
	 * MapiContact is created with tag propetties inited.
	 * 
	 * @param rawList
	 *            A collection of properties, renamed tags.
	 * @return MapiContact
	 */
	private MapiContact toMapiContactFromProperties(Iterable<StringTriple2> rawList) {

		// Recognised triples become MAPI properties first, and each property set is then
		// constructed from that same collection.
		MapiPropertyCollection mapiProperties = buildPropertyCollection(rawList);

		MapiContact mapiContact = new MapiContact();
		mapiContact.setNameInfo(new MapiContactNamePropertySet(mapiProperties));
		mapiContact.setTelephones(new MapiContactTelephonePropertySet(mapiProperties));
		mapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(mapiProperties));
		mapiContact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(mapiProperties));
		mapiContact.setEvents(new MapiContactEventPropertySet(mapiProperties));
		mapiContact.setPersonalInfo(new MapiContactPersonalInfoPropertySet(mapiProperties));
		// The message class is passed back in, together with two empty strings.
		mapiContact.setsIMapiMessageItemMembers(mapiContact.getMessageClass(), StringUtil.EMPTY,
				StringUtil.EMPTY);

		// Subject and body are set only when their properties exist, and the unique id only when
		// its key is present.
		if (mapiProperties.get_Item(0x0037001EL) != null) {
			mapiContact.setSubject(mapiProperties.get_Item(0x0037001EL).getString()); // MapiPropertyTag.PR_SUBJECT
		}

		if (mapiProperties.get_Item(0x1000001EL) != null) {
			mapiContact.setBody(mapiProperties.get_Item(0x1000001EL).getString()); // MapiPropertyTag.PR_BODY
		}

		if (mapiProperties.containsKey(0x6707001EL)) {
			mapiContact.setUniqueId(mapiProperties.get_Item(0x6707001EL).getString());
		}
		return mapiContact;
	}

	private MapiContact fromSimpleContact(FolderUriHolder simpleContact) {
		MapiContact contact = new MapiContact();
		// The name set gets getEmail and getAddress as its first and third arguments, with an
		// empty middle one. The display name and nickname come from getDisplayName and getCompany.
		contact.setNameInfo(
				new MapiContactNamePropertySet(simpleContact.getEmail(), StringUtil.EMPTY, simpleContact.getAddress()));
		contact.getNameInfo().setDisplayName(simpleContact.getDisplayName());
		contact.getNameInfo().setNickname(simpleContact.getCompany());
		// The telephone set is created only when getTitle is non-empty, and that value becomes the
		// business number.
		if (!StringUtil.isNullOrEmpty(simpleContact.getTitle())) {
			contact.setTelephones(new MapiContactTelephonePropertySet());
			contact.getTelephones().setBusinessTelephoneNumber(simpleContact.getTitle());
		}

		// The professional set is created when any of these four values is non-empty; its last
		// three constructor arguments are null.
		if (!StringUtil.isNullOrEmpty(simpleContact.getPhone()) || !StringUtil.isNullOrEmpty(simpleContact.getMobile())
				|| !StringUtil.isNullOrEmpty(simpleContact.getFax())
				|| !StringUtil.isNullOrEmpty(simpleContact.getDepartment())) {
			contact.setProfessionalInfo(new MapiContactProfessionalPropertySet(simpleContact.getPhone(),
					simpleContact.getMobile(), simpleContact.getFax(), simpleContact.getDepartment(), null, null, null));
		}

		// The electronic address set is created only when getCity is non-empty.
		if (!StringUtil.isNullOrEmpty(simpleContact.getCity())) {
			contact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(simpleContact.getCity()));
		}

		contact.setsIMapiMessageItemMembers(contact.getMessageClass(), StringUtil.EMPTY, StringUtil.EMPTY);
		return contact;
	}

    /// <summary>
    /// Writes the contact's properties as an XML document into a new stream.
    /// </summary>
    private Stream exportContact(MapiContact contact) {
        // Writes the MAPI contact as an XML document into a new MemoryStream, reading each
        // property set only when it is non-null. The stream is returned after the writer has been
        // disposed.
        MemoryStream ms = new MemoryStream();

        XmlOutputWriter xmlwriter
                = new XmlOutputWriter(ms,
                TextEncoding.getDefaultEncoding());
        try {
            xmlwriter.setFormatting(1);
            xmlwriter.writeStartDocument();
            xmlwriter.writeStartElement("", ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeAttributeString(ByteStringDecoder.decode(new byte[]{}), "", null, ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeAttributeString(ByteStringDecoder.decode(new byte[]{}), "", null, ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeAttributeString(ByteStringDecoder.decode(new byte[]{}), "", null, ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeAttributeString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), null, ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeAttributeString(ByteStringDecoder.decode(new byte[]{}), "", null, ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeAttributeString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), null, ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeAttributeString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), null, ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeStartElement(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeStartElement(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getSubject());
            if (contact.getNameInfo() != null) {
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getGivenName());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getMiddleName());
                xmlwriter.writeElementString("", ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getSurname());
                xmlwriter.writeElementString("", ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getDisplayName());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getFileUnder());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getInitials());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getNickname());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getNameInfo().getDisplayNamePrefix());

            }
            // Only the first flagged address, in home, work, other order, is kept. The mailing
            // element is written whenever the address set exists, with 0 when no address is
            // flagged.
            if (contact.getPhysicalAddresses() != null) {
                // 0 = none, 1 = home, 2 = work, 3 = other
                int mailingType = 0;
                if (contact.getPhysicalAddresses().getHomeAddress() != null)
                {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStreet());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCity());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCountry());
                    if (mailingType == 0 && contact.getPhysicalAddresses().getHomeAddress().isMailingAddress()) mailingType = 1;
                }
                if (contact.getPhysicalAddresses().getWorkAddress() != null)
                {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStreet());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
                    xmlwriter.writeElementString("", ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCity());
                    xmlwriter.writeElementString("", ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
                    xmlwriter.writeElementString("", ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCountry());
                    if (mailingType == 0 && contact.getPhysicalAddresses().getWorkAddress().isMailingAddress()) mailingType = 2;
                }
                if (contact.getPhysicalAddresses().getOtherAddress() != null)
                {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStreet());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCity());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCountry());
                    if (mailingType == 0 && contact.getPhysicalAddresses().getOtherAddress().isMailingAddress()) mailingType = 3;
                }
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), Int32Parser.format(mailingType));
            }

            // All thirteen numbers are written whenever the telephone set exists, null values
            // included.
            if (contact.getTelephones() != null)
            {
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getAssistantTelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getBusinessTelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getBusiness2TelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getHomeTelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getHome2TelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getOtherTelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getPagerTelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getMobileTelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getCarTelephoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getIsdnNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getTelexNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getTtyTddPhoneNumber());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getTelephones().getCallbackTelephoneNumber());
            }

            if (contact.getElectronicAddresses() != null)
            {
                // Each fax is written only when its object exists. A fixed element with value 1
                // then comes before the three email slots.
                if (contact.getElectronicAddresses().getBusinessFax() != null) {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
                }
                if (contact.getElectronicAddresses().getHomeFax() != null) {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getHomeFax().getFaxNumber());
                }
                if (contact.getElectronicAddresses().getPrimaryFax() != null) {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
                }
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), "1");
                if (contact.getElectronicAddresses().getEmail1() != null) {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getEmailAddress());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getDisplayName());
                }
                if (contact.getElectronicAddresses().getEmail2() != null) {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getEmailAddress());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getDisplayName());
                }
                if (contact.getElectronicAddresses().getEmail3() != null) {
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getEmailAddress());
                    xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getDisplayName());
                }
            }

            if (contact.getProfessionalInfo() != null)
            {
                xmlwriter.writeElementString("", ByteStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getCompanyName());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getDepartmentName());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getTitle());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getManagerName());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getAssistant());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getProfessionalInfo().getProfession());

            }
            if (contact.getEvents() != null)
            {
                // Both dates are formatted and written whenever the event set exists, without the
                // MinValue check that convertContact applies.
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getEvents().birthdayDateTime().toString(ByteStringDecoder.decode(new byte[]{})));
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getEvents().weddingAnniversaryDateTime().toString(ByteStringDecoder.decode(new byte[]{})));
            }
            if (contact.getPersonalInfo() != null)
            {
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getSpouseName());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getPersonalHomePage());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getBusinessHomePage());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getHobbies());
                // Gender is written as the MapiContactGender constant name for its value.
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getCustomerId());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getAccount());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getFtpSite());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getLanguage());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getLocation());
                xmlwriter.writeElementString(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}), contact.getPersonalInfo().getGovernmentIdNumber());
            }

            xmlwriter.writeEndElement();
            xmlwriter.writeEndElement();
            xmlwriter.writeEndElement();
        } finally {
            // The writer is disposed even when a write throws.
            if (xmlwriter != null) {
                xmlwriter.dispose();
            }
        }
        return ms;
    }

    /**
 Builds the set of MAPI properties.
 
 @param textErrors The string collection.

*/

    private MapiPropertyCollection buildPropertyCollection(Iterable<StringTriple2> textErrors)
    {
        // Builds MAPI properties from triples. tryAddProperty handles pairs found in codeTable,
        // and the switch below only sees the triples it did not add.
        MapiPropertyCollection propertyCollection = new MapiPropertyCollection();
        for (StringTriple2 triple : textErrors)
        {
            if (tryAddProperty(triple, propertyCollection))
            {
                continue;
            }

            switch (categoryCodes.indexOf(StringUtil.normalize(triple.getAddress())))
            {
                case 241:
                    switch (categoryCodes.indexOf(StringUtil.normalize(triple.getLabel())))
                    {

                        case 245:
                            // The description, once normalized, must equal one of two fixed
                            // values, or InvalidOperationException is thrown. No property is added
                            // in either case.
                            if (ByteStringDecoder.decode(new byte[]{}).equals(StringUtil.normalize(triple.getDescription())) || ByteStringDecoder.decode(new byte[]{}).equals(StringUtil.normalize(triple.getDescription())))
                            {

                            }
                            else
                            {

                                throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
                            }
                            break;

                        default:
                            break;
                    }

                    break;

                case 243:
                    // The unescaped description is the value for both the email labels and the
                    // file-as label.
                    String emailField = HttpUtility.unescapeHtml(triple.getDescription());
                    long mapiEmailCode = 0;
                    switch (categoryCodes.indexOf(StringUtil.normalize(triple.getLabel())))
                    {

                        case 247:
                        case 248:
                        case 249:

                            MailAddressCollection addrCol = new MailAddressCollection();
                            addrCol.add(emailField);
                            // An empty parse result skips this triple and moves on to the next
                            // one.
                            if (addrCol.size() == 0)
                            {
                                continue;
                            }

                            MailAddress addr = addrCol.get_Item(0);

                            // The sixth character of the label picks the tag: '1' and '2' give the
                            // first two, and any other character gives the third, whereas
                            // toContact drops such addresses. Only the address, not the display
                            // name, is stored, encoded with the default encoding.
                            switch (triple.getLabel().charAt(5))
                            {
                                case '1':
                                    mapiEmailCode = 0x8083001EL;
                                    break;
                                case '2':
                                    mapiEmailCode = 0x8093001EL;
                                    break;
                                default:
                                    mapiEmailCode = 0x80A3001EL;
                                    break;
                            }

                            MapiProperty emailProperty = new MapiProperty(mapiEmailCode, TextEncoding.getDefault().getBytes(addr.getAddress()));
                            propertyCollection.add(mapiEmailCode, emailProperty);
                            break;

                        case 251:
                            long[] parsedType = {0L};
                            // A value that is not an unsigned 32-bit number skips the triple.
                            if (!UInt32Parser.tryParse(emailField, parsedType))
                            {

                                continue;
                            }

                            long emailTypeInt = parsedType[0];
                            // Codes 1, 3 to 8 and 10 to 12 map to fixed values, and 0 stays 0.
                            // Codes 2 and 9 and anything else give 0xFFFFFFFD. For example, "3"
                            // gives 0x3A16 and "2" gives 0xFFFFFFFD.
                            switch ((int) emailTypeInt)
                            {
                                case 0:
                                    break;
                                case 1:
                                    emailTypeInt = 0x8017;
                                    break;
                                case 3:
                                    emailTypeInt = 0x3A16;
                                    break;
                                case 4:
                                    emailTypeInt = 0x8019;
                                    break;
                                case 5:
                                    emailTypeInt = 0x8018;
                                    break;
                                case 6:
                                    emailTypeInt = 0x8030;
                                    break;
                                case 7:
                                    emailTypeInt = 0x8034;
                                    break;
                                case 8:
                                    emailTypeInt = 0x8032;
                                    break;
                                case 10:
                                    emailTypeInt = 0x8035;
                                    break;
                                case 11:
                                    emailTypeInt = 0x8033;
                                    break;
                                case 12:
                                    emailTypeInt = 0x8031;
                                    break;
                                default:
                                    emailTypeInt = 0xFFFFFFFDL;
                                    break;
                            }

                            // The 32-bit value fills the first four bytes of an 8-byte buffer; the
                            // remaining bytes stay zero.
                            byte[] data = new byte[8];
                            Array.boxing(BitConverter.getBytesUInt32(emailTypeInt)).copyTo(Array.boxing(data), 0);
                            MapiProperty propType = new MapiProperty(0x80060003L, data);
                            propertyCollection.add(0x80060003L, propType);
                            break;


                        default:
                            break;
                    }

                    break;

                default:
                    break;
            }
        }

        return propertyCollection;
    }

    /**
 Converts MIME attachment properties to the MAPI attachment.
 
 @param attach The MIME attachment to be converted.
 @param num The attachment number passed to the MAPI attachment.
 @return Returns the MAPI attachment.

*/
    private MapiAttachment convertAttachment(Attachment attach, int num)
    {
        // The attachment's content is copied into memory to get its bytes.
        MemoryStream memoryStream = new MemoryStream();
        attach.copyStream(memoryStream);
        byte[] bytes = memoryStream.toArray();
        // The name encoding falls back to the default encoding when its charset gives none.
        TextEncoding attachEnc = TextEncoding.fromCharset(attach.getNameEncoding());
        if (attachEnc == null)
        {
            attachEnc = TextEncoding.getDefault();
        }

        int method = 0;
        int codepage = 0;
        // A Unicode name gives method 1 and code page 0. The default encoding gives method 0 and
        // code page 0. Any other encoding gives method 0 and that encoding's code page. The method
        // is also passed to each string property set below.
        if (CodePages.isSameEncoding(attachEnc, TextEncoding.getUnicode()))
        {
            codepage = 0;
            method = 1;
        }
        else
        {
            if (CodePages.isSameEncoding(attachEnc, TextEncoding.getDefault()))
            {
                codepage = 0;
            }
            else
            {
                codepage = attachEnc.getCodePage();
            }
        }

        MapiAttachment mapiAtt = new MapiAttachment(attach.getName(), bytes, num, method, true, codepage);
        String name;
        // The media type is stored only when a content type with a non-empty media type exists.
        if (attach.getContentType() != null && !StringUtil.isNullOrEmpty(attach.getContentType().getMediaType()))
        {
            mapiAtt.setStringProperty(0x370E001EL, attach.getContentType().getMediaType(), method);
        }

        // A header chosen by NameTable position 5 is trimmed at both ends and, if anything is
        // left, stored; an inline disposition then adds a long property with value 4.
        name = attach.getData2().getHeaders().get_Item(NameTable.nameAt(5));
        if (!StringUtil.isNullOrEmpty(name))
        {
            String exeName = StringUtil.trimEnd(StringUtil.trimStart(name, new char[]{}), new char[]{});
            if (exeName.length() > 0)
            {
                mapiAtt.setStringProperty(0x3712001EL, exeName, method);
                if (attach.getContentDisposition() != null && attach.getContentDisposition().getInline())
                {
                    mapiAtt.setLongProperty(0x37140003L, 4L);
                }
            }
        }

        // Set last so that getPropertiesSize counts every property added above, with 4 added on
        // top.
        mapiAtt.setLongProperty(0x0E200003L, mapiAtt.getPropertiesSize() + 4);
        return mapiAtt;
    }

    /**
 Tries to add a property to the collection.
 
 @param triple The string collection.
 @param result The new element collection.
 @return True if the property was added successfully.

*/
    private boolean tryAddProperty(StringTriple2 triple, MapiPropertyCollection result)
    {
        // The key puts the label first and the address second, matching the pairs in codeTable.
        StringPair key = new StringPair(triple.getLabel(), triple.getAddress());

        if (codeTable.containsKey(key))
        {
            long mapiCode = Base64.toUInt32(codeTable.get_Item(key));
            String value = HttpUtility.unescapeHtml(triple.getDescription());
            MapiProperty prop = null;
            // The low 16 bits of the code choose how the value is encoded. For example, 2149711875
            // is 0x80220003, so the switch sees 0x0003.
            switch ((int) mapiCode & 0xffff)
            {
                case MapiPropertyType.PT_BOOLEAN:
                case MapiPropertyType.PT_SHORT:
                    // Short and boolean values are parsed as 16-bit numbers and written into the
                    // first two bytes of an 8-byte buffer. A failed parse returns false, so the
                    // caller can still try its own cases.
                    short[] shortValue = {0};
                    if (!Int16Parser.tryParse(value, shortValue))
                    {
                        return false;
                    }

                    byte[] byteData = new byte[8];
                    Array.boxing(BitConverter.getBytesInt16(shortValue[0])).copyTo(Array.boxing(byteData), 0);
                    prop = new MapiProperty(mapiCode, byteData);
                    break;

                case MapiPropertyType.PT_LONG:
                    int[] intValue = {0};
                    // 32-bit values use the same 8-byte buffer, with the first four bytes filled.
                    if (!Int32Parser.tryParse(value, intValue))
                    {
                        return false;
                    }

                    byteData = new byte[8];
                    Array.boxing(BitConverter.getBytesInt32(intValue[0])).copyTo(Array.boxing(byteData), 0);
                    prop = new MapiProperty(mapiCode, byteData);
                    break;

                case MapiPropertyType.PT_SYSTIME:
                    DateTime dtValue = new DateTime();
                    DateTime[] parsed = {dtValue};
                    // A failed parse still copies the out value into dtValue before false is
                    // returned.
                    boolean failed = !DateTime.tryParse(value, parsed);
                    parsed[0].CloneTo(dtValue);
                    if (failed)
                    {
                        return false;
                    }

                    prop = MapiProperty.createDateTimeProperty(mapiCode, dtValue.Clone());
                    break;

                case MapiPropertyType.PT_STRING8:
                case MapiPropertyType.PT_MV_STRING8:
                    // Single and multi-valued 8-bit strings are both stored as default-encoded
                    // bytes.
                    TextEncoding encoding = TextEncoding.getDefault();
                    prop = new MapiProperty(mapiCode, encoding.getBytes(value));
                    break;

                default:
                    // Any other type is not handled here, so the triple falls through to
                    // buildPropertyCollection's switch.
                    return false;
            }

            // The property is added under its full code, not just the low 16 bits.
            result.add(mapiCode, prop);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
 Collects vCard data structure.
 
 @param mappedContact The MAPI contact info.
 @return Returns the target property list.

*/

    private ContentLines collectContactInfo(MapiContact mappedContact)
    {
        // Each MAPI property set writes its own lines when it is non-null, in this order. The
        // body, the subject and a photo taken from a raw binary property are then added here.
        ContentLines vCardList = new ContentLines();
        if (mappedContact.getNameInfo() != null)
        {
            mappedContact.getNameInfo().addVCardName(vCardList);
        }

        if (mappedContact.getPersonalInfo() != null)
        {
            mappedContact.getPersonalInfo().addVCardProperties(vCardList);
        }

        if (mappedContact.getProfessionalInfo() != null)
        {
            mappedContact.getProfessionalInfo().fillVCard(vCardList);
        }

        if (mappedContact.getTelephones() != null)
        {
            mappedContact.getTelephones().addVCardProperties(vCardList);
        }

        if (mappedContact.getElectronicAddresses() != null)
        {
            mappedContact.getElectronicAddresses().exportTo(vCardList);
        }

        if (mappedContact.getPhysicalAddresses() != null)
        {
            String paLabel = (mappedContact.getProfessionalInfo() != null && !StringUtil.isNullOrEmpty(mappedContact.getProfessionalInfo().getOfficeLocation())) ? mappedContact.getProfessionalInfo().getOfficeLocation() : StringUtil.EMPTY;

            mappedContact.getPhysicalAddresses().saveToVCard(vCardList);
        }

        if (mappedContact.getEvents() != null)
        {
            mappedContact.getEvents().addVCardProperties(vCardList);
        }

        if (mappedContact.getOtherFields() != null)
        {
            mappedContact.getOtherFields().writeToProperties(vCardList);
        }

        if (mappedContact.getPhoto() != null)
        {
            mappedContact.getPhoto().saveToVCard(vCardList);
        }

        if (!StringUtil.isNullOrEmpty(mappedContact.getBody()))
        {
            VCardProperty bodyField = new VCardProperty();
            bodyField.setName(ByteStringDecoder.decode(new byte[]{}));
            // The body is written with encoding code 2.
            bodyField.setEncoding(2);
            bodyField.setValue(mappedContact.getBody());
            vCardList.add(ByteStringDecoder.decode(new byte[]{}), bodyField);
        }

        // The subject is added under key "" only when the list has no entry under that key yet, so
        // a value already written there is kept.
        if (!StringUtil.isNullOrEmpty(mappedContact.getSubject()) && !vCardList.contains(""))
        {
            VCardProperty subjectField = new VCardProperty();
            subjectField.setName("");
            subjectField.setValue(mappedContact.getSubject());
            vCardList.add("", subjectField);
        }

        // Only the first multi-valued entry that contains a record with tag 0x0003 gives a photo;
        // the scan stops there.
        if (mappedContact.getProperties() != null && mappedContact.getProperties().containsKey(0x3A701102L))
        {
            MapiProperty rawProperty = mappedContact.getProperties().get_Item(0x3A701102L);
            if (rawProperty.getMVEntries().size() > 0)
            {
                for (byte[] data : (Iterable<byte[]>) rawProperty.getMVEntries())
                {
                    byte[] photoData = null;
                    // Each record starts with a 16-bit tag and a 16-bit size that includes the 4-byte header.
                    for (int i = 0; i < data.length - 4; )
                    {
                        // Tag and size are read as unsigned 16-bit values at the start of the
                        // record.
                        int tag = BitConverter.toUInt16(data, i);
                        int propertySize = BitConverter.toUInt16(data, i + 2);
                        // A size below 4, or one that runs past the end of the entry, stops the
                        // scan.
                        if ((propertySize & 0xffff) < 4 || (propertySize & 0xffff) > data.length - i)
                        {
                            break;
                        }

                        // Only the low 16 bits of the tag are compared. Example: records (tag 1,
                        // size 8) and then (tag 3, size 10) in an 18-byte entry. The first moves i
                        // to 8, and the second gives 6 photo bytes starting at offset 12.
                        if ((tag & 0x0000FFFF) == 0x0003)
                        {
                            photoData = new byte[(propertySize & 0xffff) - 4];
                            ArrayCopier.copy(Array.boxing(data), i + 4, Array.boxing(photoData), 0, (propertySize & 0xffff) - 4);
                            break;
                        }

                        // Advancing by the full size skips the header and the data together.
                        i += (propertySize & 0x0000FFFF);
                    }

                    if (photoData != null)
                    {
                        VCardProperty photoField = new VCardProperty();
                        photoField.setName(ByteStringDecoder.decode(new byte[]{}));
                        photoField.setTypes(ByteStringDecoder.decode(new byte[]{}));
                        photoField.setEncoding(1);
                        photoField.setCharset(com.aspose.email.internal.text.CodePage.getDefault());
                        // The Base64 text, with one sequence replaced, is wrapped between two
                        // fixed strings to form the raw value.
                        photoField.setRawValue(StringUtil.concat(new String[]{ByteStringDecoder.decode(new byte[]{}),
                                StringUtil.replace(Base64.toBase64String(photoData, 1), ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{})),
                                ByteStringDecoder.decode(new byte[]{})
                        }));
                        vCardList.add(ByteStringDecoder.decode(new byte[]{}), photoField);
                        // Only the first photo found is written.
                        break;
                    }
                }
            }
        }

        return vCardList;
    }

    // Clears the lookup table and fills it with string pairs mapped to their numeric codes.
    private static void populateCodes()
    {
        // The table is cleared first so it holds only these pairs. Each value is a full MAPI code,
        // and tryAddProperty switches on its low 16 bits.
        codeTable.clear();
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 907214878L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 1703966L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 2234843166L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 2149187614L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 2149318686L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 2149711875L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 2148401182L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 2149253150L);
        codeTable.addItem(new StringPair("", StringDecoder.charset(new byte[] {})), 2152071198L);
        codeTable.addItem(new StringPair("", StringDecoder.charset(new byte[] {})), 2152267806L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 2152202270L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 2152333342L);
        codeTable.addItem(new StringPair("", StringDecoder.charset(new byte[] {})), 2152136734L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 2152005662L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 973078558L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 976224286L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 976093214L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 977403968L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 974848030L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 975437854L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 978386974L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 973602846L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 973209630L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 975044638L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 978780190L);
        codeTable.addItem(new StringPair("", StringDecoder.charset(new byte[] {})), 974520350L);
        // This pair and the one above map to the same code, so either label produces the same
        // property.
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 974520350L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 975568926L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 977928222L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 974651422L);
        codeTable.addItem(new StringPair("", StringDecoder.charset(new byte[] {})), 805371934L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 977600542L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 978059294L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 978124802L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 973406238L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 973471774L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 973537310L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 977469470L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 976158750L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 978911262L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 978976798L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 979042334L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 979238942L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 979107870L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 979173406L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 975503390L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 973668382L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 973733918L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 976027678L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 973864990L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 975634462L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 973930526L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 978190366L);
        codeTable.addItem(new StringPair("", StringDecoder.charset(new byte[] {})), 974061598L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 977535006L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 974913566L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 978255902L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 974716958L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 974127134L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 979304478L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 979370014L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 979435550L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 979632158L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 979501086L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 979566622L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 975110174L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 975241246L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 978321438L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 974454814L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 975831070L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 975896606L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 975372318L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 977666078L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 977797150L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 975699998L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 975765534L);
        codeTable.addItem(new StringPair("", StringDecoder.charset(new byte[] {})), 974192670L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 977993758L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 975962142L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 974585886L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 975306782L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 977338432L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 268435486L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 284360734L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 1728512030L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 284557323L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 236650507L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 241762315L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 805765184L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 805830720L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 3604510L);
        codeTable.addItem(new StringPair("", StringDecoder.charset(new byte[] {})), 2161836062L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 2161901598L);
        codeTable.addItem(new StringPair(StringDecoder.charset(new byte[] {}), StringDecoder.charset(new byte[] {})), 2147811358L);
    }
}
