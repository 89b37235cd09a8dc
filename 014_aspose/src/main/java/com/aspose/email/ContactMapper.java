/*
 * Converts contact data between several forms: the library's Contact type, MapiContact and
 * MapiMessage objects, vCard property collections, an XML contact feed and a serialized element
 * stream. A constructor stores its input in one field and records its kind in count. Each getter
 * switches on count to pick a conversion path, often building a Contact first and converting that.
 * Field names, parameters and category values are matched by their position in the static table
 * categoryCodes, and lookupTable maps name pairs to numeric property tags; static initializers
 * fill both before any instance exists.
 */
package com.aspose.email;

import com.aspose.email.internal.ah.ContactStore;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.ah.XPathCompiler;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.text.Formatter;
import com.aspose.email.internal.text.Newlines;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.Environment;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;
import com.aspose.email.internal.lang.HexParser;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.ah.ContactRecordWriter;
import com.aspose.email.internal.ah.NodeAttribute;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.ShortParser;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Holds one source object plus the tag in count that says which field is filled. Where a getter
 * does not return the stored object directly, it converts again on every call instead of caching a
 * result.
 */
class ContactMapper {
    /**
     * Maps a pair of strings to a numeric property tag. addProperty looks up the (a(), b()) pair
     * of each incoming field here and, on a hit, uses the low 16 bits of the tag to choose how to
     * encode the value. Shared by all instances; only populateLookupTable writes to it.
     */
    private static final Dictionary<StringPair, Long> lookupTable = new Dictionary<StringPair, Long>();
    static {
        // Runs when the class is initialized, so lookupTable is filled before any constructor or
        // method can read it. The field initializer above must come first, because Java runs
        // static initializers in source order.
        populateLookupTable();
    }

    private SignedPayload decoder;
    protected HtmlNode decodedBlock = null;
    private XmlNode filterEncoder;
    private ContactStore contactDecoder;
    protected byte[] decodedBlockBytes = null;

    protected XPathCompiler initiator;
    protected FolderUris fileManager;
    protected ContactSourceEntry logger;
    /**
     * Source for count 0; set by the Contact constructor and returned unchanged by getContact.
     */
    protected Contact contact;
    protected Iterable<StringTriple2> rawStringProperties;
    protected MapiContact esrc;
    protected int nativeEncoding;
    protected VCardPropertyCollection vCardProperties;

    /**
     * Fixed table of names. Positions in it, found with indexOf, lookup or a, are the case numbers
     * used for node names, parameter names and category values across the class. Inserting or
     * removing an entry shifts every later position and silently reroutes those switches.
     */
    private static final DayNameTable categoryCodes;
    static {
        // Arguments are taken in order, so the first gets position 0, the next 1, and so on. Keep
        // this order in step with the case labels elsewhere: the switches name no string, only its
        // position.
        categoryCodes = new DayNameTable(ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), "0", ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }), "QQ",
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }), "", "",
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), "",
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), "",
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), "",
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), "", "", "",
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), "",
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                "", ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }),
                ResourceStringReader.decodeString(new byte[] { }), ResourceStringReader.decodeString(new byte[] { }));
    }


	/**
	 * Source for count 2, a sequence of raw property entries. Each getter call converts the stored
	 * entries again, either into a Contact through contactFromEntries or into a MapiContact
	 * through toMapiContactFromProperties.
	 */
	protected Iterable<ContactPropertyEntry> entries;

	/**
	 * Source for count 3. getMapiContact returns it as is; the other getters convert it.
	 */
	protected MapiContact mapiContact;

	/**
	 * Source for count 4, passed in directly or parsed by the Stream constructor. getVCardDocument
	 * returns it unchanged.
	 */
	protected VCardDocument reader;

	/**
	 * Read only by the count 5 branches of the getters.
	 */
	protected com.aspose.email.internal.xml.XmlDocument writer;

	/**
	 * Source for count 6, converted through contactFromSettings or toMapiContactFromSettings.
	 */
	protected ContactSettings settings;

	/**
	 * Source for count 8. Only getContact handles this kind, through readContactFromSource.
	 */
	protected com.aspose.email.internal.contacts.ContactSource source;

	/**
	 * Root node for count 7. buildMapiMessage checks its name and walks its children, reading each
	 * child's value out of buffer.
	 */
	protected DataNode encoder = null;

	/**
	 * Raw data that the count 7 node and its children read their text, dates and bytes from.
	 * buildMapiMessage returns null when it is null.
	 */
	protected byte[] buffer = null;

	/**
	 * Attached to the count 7 MapiMessage as its context object.
	 */
	private NodeParser parser;

	/**
	 * Tag for the filled source field: 0 contact, 2 entries, 3 mapiContact, 4 reader, 6 settings,
	 * 7 encoder with buffer and parser, 8 source. A getter with no case for the current value
	 * throws AsposeArgumentOutOfRangeException, or NotImplementedException in getMapiMessage.
	 */
	protected int count;

	/**
	 * Leaves every source null and count at 0, so getContact returns the null contact field until
	 * it is assigned.
	 */
	public ContactMapper() {
	}

	/**
	 * Rejects null before storing, so a mapper built this way has a contact to convert for count
	 * 0.
	 */
	public ContactMapper(Contact item) {
		if (item == null) throw new AsposeArgumentNullException("Parameter can not be null");

		count = 0;
		this.contact = item;
	}

	/**
	 * Rejects null. count 3 marks the MAPI path, and getMapiContact hands back this same instance.
	 */
	public ContactMapper(MapiContact item) {
		if (item == null) throw new AsposeArgumentNullException("Parameter can not be null");

		count = 3;
		this.mapiContact = item;
	}

	/**
	 * Stores the entries under tag 2 after a null check. Every getter call converts the stored
	 * entries again from scratch.
	 */
	public ContactMapper(Iterable<ContactPropertyEntry> properties, int i) {
		if (properties == null) throw new AsposeArgumentNullException("Parameter can not be null");

		count = 2;
		this.entries = properties;
	}

	/**
	 * Tag 8 is handled only by getContact. getVCardDocument, getMapiContact and getStream throw
	 * AsposeArgumentOutOfRangeException for it, and getMapiMessage throws NotImplementedException.
	 */
	public ContactMapper(com.aspose.email.internal.contacts.ContactSource item) {
		if (item == null) throw new AsposeArgumentNullException("Parameter can not be null");

		count = 8;
		this.source = item;
	}

	/**
	 * Shares tag 4 with the Stream constructor, so later code cannot tell a caller's card from one
	 * parsed here.
	 */
	public ContactMapper(VCardDocument properties) {
		if (properties == null) throw new AsposeArgumentNullException("Parameter can not be null");

		count = 4;
		this.reader = properties;
	}

	/**
	 * Parses the whole card at once with default VCardLoadOptions, so read errors surface in this
	 * constructor rather than in a getter.
	 */
	public ContactMapper(Stream stream) {
		if (stream == null) throw new AsposeArgumentNullException("Parameter can not be null");

		count = 4;
		this.reader = VCardIO.loadCard(stream, new VCardLoadOptions());
	}

	/**
	 * Tag 6. The getters go through contactFromSettings, except getMapiContact, which uses
	 * toMapiContactFromSettings.
	 */
	public ContactMapper(ContactSettings options) {
		if (options == null) throw new AsposeArgumentNullException("Parameter can not be null");

		count = 6;
		this.settings = options;
	}

	/**
	 * Unlike the other constructors this one takes nulls without a check. buildMapiMessage tests
	 * encoder and buffer later and returns null when either is missing; parser is not tested.
	 */
	public ContactMapper(DataNode encoder, byte[] buffer, NodeParser parser) {
		count = 7;
		this.buffer = buffer;
		this.encoder = encoder;
		this.parser = parser;
	}

	/**
	 * Returns the input as a Contact: the stored one for tag 0, otherwise a fresh conversion on
	 * each call. Tag 1 throws NotImplementedException. Tag 7, or any value without a case, throws
	 * AsposeArgumentOutOfRangeException with count in the message.
	 */
	Contact getContact() {
		switch (count) {
		case 0:
			return contact;
		case 1:
			throw new NotImplementedException();
		case 2:
			return contactFromEntries(entries);
		case 3:
			return ToContact(mapiContact);
		case 4:
			return readContact(reader);
		case 5:
			return contactFromWriter(writer);
		case 6:
			return contactFromSettings(settings);
		case 8:
			return readContactFromSource(source);
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", count);
	}

	/**
	 * Tags 0, 2, 5 and 6 first make a Contact and then vCard properties from it. Tag 3 is built
	 * straight from the MAPI contact's property sets, and tag 4 returns the stored document.
	 */
	VCardDocument getVCardDocument() {
		switch (count) {
		case 0:
			return buildVCardProperties(this.contact);
		case 1:
			throw new NotImplementedException();
		case 2:
			return buildVCardProperties(contactFromEntries(entries));
		case 3:
			return buildVCardFields(this.mapiContact);
		case 4:
			return reader;
		case 5:
			return buildVCardProperties(contactFromWriter(writer));
		case 6:
			return buildVCardProperties(contactFromSettings(settings));
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", count);
	}

	/**
	 * Tag 3 returns the stored instance. Tag 7 builds a MapiMessage from the node data and casts
	 * its message item to MapiContact; the other tags convert on each call.
	 */
	MapiContact getMapiContact() {
		switch (count) {
		case 0:
			return toMapiContact(this.contact);
		case 1:
			throw new NotImplementedException();
		case 2:
			return toMapiContactFromProperties(entries);
		case 3:
			return mapiContact;
		case 4:
			return wrapMapiContact(reader);
		case 5:
			return toMapiContact(contactFromWriter(writer));
		case 6:
			return toMapiContactFromSettings(settings);
		case 7:
			return (MapiContact) buildMapiMessage().toMapiMessageItem();
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", count);
	}

	/**
	 * Only the node-backed tag 7 can yield a message; every other tag throws
	 * NotImplementedException.
	 */
	MapiMessage getMapiMessage() {
		switch (count) {
		case 7:
			return buildMapiMessage();
		}

		throw new NotImplementedException();
	}

	/**
	 * Produces the serialized stream through writeContact. Tags 0, 2, 5 and 6 go through a
	 * Contact, tag 4 first reads the stored card into a Contact, and tag 3 passes the MAPI contact
	 * on directly.
	 */
	Stream getStream() {
		switch (count) {
		case 0:
			return writeContact(contact);
		case 1:
			throw new NotImplementedException();
		case 2:
			return writeContact(contactFromEntries(entries));
		case 3:
			return writeContact(mapiContact);
		case 4:
			return writeContact(readContact(reader));
		case 5:
			return writeContact(contactFromWriter(writer));
		case 6:
			return writeContact(contactFromSettings(settings));
		}

		throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", count);
	}

	/**
	 * Turns a node tree read from buffer into a MAPI contact message. Each child's name is looked
	 * up with indexOf in categoryCodes, and that position picks the target property; a position
	 * with no case is skipped. For example, a child at position 34 sets SURNAME and one at 33 sets
	 * GIVEN_NAME, each from the child's text.
	 */
	private MapiMessage buildMapiMessage() {
		// Both the node and its data are needed
		if (encoder == null || buffer == null) return null;

		// Only a root whose name equals this fixed string is converted; any other root makes the
		// method return null.
		if (StringDecoder.decode(new byte[]{}).equals(encoder.getName())) {
			// The message is created empty, with argument 1, and filled property by property
			// below.
			MapiMessage message = new MapiMessage(1);

			// The parser becomes the message context. The photo attachment built below reads
			// message.context, so this assignment has to happen before the loop.
			message.setContext((Object) parser);

			// Set the message class
			message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[]{}));

			// Children are handled in document order, so when two children map to the same
			// property the later one overwrites the earlier.
			for (DataNode child : encoder.getChildren()) {
				// Switch node names appropriately
				switch (categoryCodes.indexOf(child.getName())) {
				case 15:
					// Some positions write through MapiPropertyWriter.setProperty with a raw
					// numeric tag instead of a KnownPropertyList descriptor. The child text is
					// passed through unchanged.
					MapiPropertyWriter.setProperty(975634463L, child.getText(buffer), message);
					break;
				case 24:
					message.setProperty(KnownPropertyList.TITLE, child.getText(buffer)); // Title
					break;
				case 21:
					message.setProperty(KnownPropertyList.OFFICE_LOCATION, child.getText(buffer)); // office
					break;
				case 16:
					message.setProperty(KnownPropertyList.COMPANY_NAME,
							child.getText(buffer)); // company
					break;
				case 20:
					message.setProperty(KnownPropertyList.DEPARTMENT_NAME,
							child.getText(buffer)); // department
					break;
				case 23:
					MapiPropertyWriter.setProperty(975765535L, child.getText(buffer), message);
					break;
				case 78:
					message.setProperty(KnownPropertyList.SPOUSE_NAME,
							child.getText(buffer)); // spouse
					break;
				case 63:
					message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER,
							child.getText(buffer)); // home2
					break;
				case 5:
					message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER,
							child.getText(buffer)); // assistant
					break;
				case 34:
					message.setProperty(KnownPropertyList.SURNAME,
							child.getText(buffer)); // last
					break;
				case 33:
					message.setProperty(KnownPropertyList.GIVEN_NAME,
							child.getText(buffer)); // first
					break;
				case 67:
					message.setProperty(KnownPropertyList.NICKNAME,
							child.getText(buffer)); // nick
					break;
				case 66:
					message.setProperty(KnownPropertyList.MIDDLE_NAME,
							child.getText(buffer)); // middle
					break;
				case 41:
					message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY,
							child.getText(buffer)); // locality
					break;
				case 45:
					message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE,
							child.getText(buffer)); // postal
					break;
				case 44:
					message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET,
							child.getText(buffer)); // street
					break;
				case 42:
					message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY,
							child.getText(buffer)); // country
					break;
				case 43:
					message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE,
							child.getText(buffer)); // region
					break;
				case 61:
					message.setProperty(KnownPropertyList.HOME_FAX_NUMBER,
							child.getText(buffer)); // home fax number
					break;
				case 73:
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET,
							child.getText(buffer)); // other address location street
					break;
				case 72:
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE,
							child.getText(buffer)); // other address location state or Province
					break;
				case 22:
					MapiPropertyWriter.setProperty(975699999L, child.getText(buffer), message);
					break;
				case 18:
					message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER,
							child.getText(buffer));
					break;
				case 75:
					message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER,
							child.getText(buffer));
					break;
				case 76:
					message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER,
							child.getText(buffer));
					break;
				case 25:
					MapiPropertyWriter.setProperty(975831071L, child.getText(buffer), message);
					break;
				case 0:
					// Categories are read as a string array and applied only when it holds at
					// least one value; a null or empty array leaves the message's categories as
					// they were.
					String[] categories = child.getStringArray(buffer);
					if (null != categories && 0 < categories.length){
						message.setCategories(categories);
					}
					break;
				case 84:
					message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER,
							child.getText(buffer));
					break;
				case 71:
					message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER,
							child.getText(buffer));
					break;
				case 36:
					// The body text is HTML-unescaped before it is stored. Argument 1 selects the
					// body kind passed to setBodyContent.
					message.setBodyContent(HttpUtility.unescapeHtml(child.getText(buffer)), 1);
					break;
				// Birthday and anniversary are stored even when the parsed date is
				// DateTime.MinValue; only the revision case below filters out that value.
				case 14: // birthday
					message.setProperty(KnownPropertyList.BIRTHDAY,
							child.getDateTime(buffer).Clone());
					break;
				case 4: // wedding_anniversary
				{
					message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY,
							child.getDateTime(buffer).Clone());
				}
				break;
				case 30:
				case 31:
				// All three email positions share one handler. It looks up the child's name again
				// to choose the first, second or third email slot, then parses the text as markup.
				case 32: {
					setEmailProperties(child.getName(), child.getText(buffer), message);
				}
				break;
				case 19:
					MapiPropertyWriter.setProperty(975568927L, child.getText(buffer), message);
					break;
				// A photo marker sets HAS_PICTURE and a second long property, tag 236650507, both
				// to 1, and ORs bit 0x10 into the message flags while keeping the bits already
				// set. The image bytes come from a separate child at position 359.
				case 26: // has photo
					message.setProperty(KnownPropertyList.HAS_PICTURE, Long.valueOf(1L));
					message.setProperty(MapiProperty.createMapiPropertyFromLong(236650507L, 1L));
					message.setMessageFlags(0x10L | message.getFlags());
					break;
				case 35: // revision
				{

					DateTime rev = child.getDateTime(buffer).Clone();
					// A revision equal to DateTime.MinValue counts as absent and leaves
					// LAST_MODIFICATION_TIME unset.
					if (DateTime.op_Inequality(rev, DateTime.MinValue))
						message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME,
								rev.Clone());

				}
				break;
				case 29: // fullname
				{
					// The full name fills both DISPLAY_NAME and the subject, so after this child
					// both hold the same text unless a later child changes one of them.
					String displayName = child.getText(buffer);

					// set display name
					message.setProperty(KnownPropertyList.DISPLAY_NAME,
							displayName);

					// set subject
					message.setProperty(KnownPropertyList.TAG_SUBJECT,
							displayName);
				}
				break;
				case 79: // display name prefix
					message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX,
							child.getText(buffer));
					break;
				case 8:
					message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER,
							child.getText(buffer));
					break;
				case 9:
					message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE,
							child.getText(buffer));
					break;
				case 10:
					message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER,
							child.getText(buffer));
					break;
				case 68: // other_city
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY,
							child.getText(buffer));
					break;
				case 69: // other_country
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY,
							child.getText(buffer));
					break;
				case 74: // other_postal
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE,
							child.getText(buffer));
					break;
				case 62: // home telephone number
					message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER,
							child.getText(buffer));
					break;
				case 358:
				{
					// The child text is turned into bytes by BinaryConverter.fromString and stored
					// as a one-item list under CONTACT_ENTRYIDS.
					IGenericList itemsList = new List<>();
					itemsList.addItem(com.aspose.email.internal.util.BinaryConverter.fromString(child.getText(buffer)));
					message.setProperty(new MapiProperty(KnownPropertyList.CONTACT_ENTRYIDS, itemsList));
				}
				break;

				case 359:
					// Photo bytes are decoded from the child and attached under a fixed file name.
					// The attachment number is the current attachment count, so the first photo
					// gets 0.
					byte[] photoContent = child.getDecodedBytes(buffer);
					MapiAttachment photoAttachment = new MapiAttachment(
							StringDecoder.decode(new byte[]{}), photoContent,
							message.getAttachments().size(), 1,
							false, message.context);
					// Two long properties go on the attachment. The second holds the attachment's
					// property count plus 4, read after the first was added; for example, 3
					// properties at that point give 7. Swapping the two calls changes that value.
					photoAttachment.setProperty(
							MapiProperty.createMapiPropertyFromLong(2147418123L, 1L));

					photoAttachment.setProperty(
							MapiProperty.createMapiPropertyFromLong(236978179L, photoAttachment.getPropertyCount() + 4));
					message.getAttachments().addMapiAttachment(
							photoAttachment);
					break;
				// A child whose name has no case falls through here and is ignored without error.
				default:

					break;
				}
			}

			return message;
		}

		return null;
	}

	/**
	 * Assign property values for Email1, Email2 and Email3
	 */
	private void setEmailProperties(String name, String text, MapiMessage message) {
		// The four descriptors stay null unless the name resolves to position 30, 31 or 32, which
		// choose the first, second and third email slots.
		PidLidPropertyDescriptor iEmail = null;
		PidLidPropertyDescriptor sDisplayName = null;
		PidLidPropertyDescriptor sAddressType = null;
		PidLidPropertyDescriptor iOriginalEntryId = null;

		switch (categoryCodes.indexOf(name)) {
		case 30:
			iEmail = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
			sDisplayName = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
			sAddressType = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
			iOriginalEntryId = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
			break;
		case 31:
			iEmail = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
			sDisplayName = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
			sAddressType = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
			iOriginalEntryId = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
			break;
		case 32:
			iEmail = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
			sDisplayName = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
			sAddressType = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
			iOriginalEntryId = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
			break;
		}

		// Parse the node value
		XmlReader iter = new XmlReader(new MemoryStream(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{text}).getBytes(java.nio.charset.StandardCharsets.UTF_8)));

		// For all the child nodes
		while (iter.read()) {
			// Only nodes of type 1 that carry attributes are examined; every other node is
			// skipped.
			if (iter.getNodeType() != 1 || iter.getAttributeCount() <= 0)
				continue;

			// These are reset for each element, so nothing carries over between elements. When
			// several elements carry an email, the last one wins, because each writes the same
			// slot.
			String type = null;
			String email = null;
			String displayName = null;

			// The type attribute is resolved through categoryCodes. Position 85 gives a fixed
			// address type, and any other value gives an empty type. A missing attribute leaves
			// type null, which later suppresses the address type and the entry id.
			if (iter.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
				switch (categoryCodes.indexOf(iter.getValue())) {
				default:
					type = "";
					break;
				case 85:
					type = StringDecoder.decode(new byte[]{});
					break;
				}
			}

			if (iter.moveToAttribute(StringDecoder.decode(new byte[]{})))
				displayName = iter.getValue();

			if (iter.moveToAttribute(StringDecoder.decode(new byte[]{})))
				email = iter.getValue();

			// An element without the email attribute writes nothing. The display name falls back
			// to the email: an element whose only attribute is an email of x@y sets both the
			// address and the display name to x@y.
			if (null != email) {
				message.setProperty(iEmail, email);
				message.setProperty(sDisplayName, null != displayName ? displayName : email);
				if (null != type) {
					message.setProperty(sAddressType, type);
					// The original entry id is built from email, display name and type together,
					// so it is written only when the type is known.
					message.setProperty(iOriginalEntryId, MapiPropertyWriter.buildHeaderBytes(email, null != displayName ? displayName : email, type));
				}
			}
		}
	}

    protected int mode;

protected ContactContext context = null;

/**
 * Second position table, queried with get on a category's value in toVCardProperties. Its
 * positions choose the vCard name and parameters written for each list item.
 */
private static final DayNameTable categoryCases;

    /**
     * Builds a vCard property list from a Contact: one property per non-empty scalar field and one
     * per list item. Structured values are joined with VCardProperty.joinValues, so component
     * order matters. The name is surname, given, middle, prefix, suffix. An address is PO box, an
     * empty slot, street, city, state, postal code, country, which is the order readContact
     * splits.
     */
    protected final VCardPropertyCollection toVCardProperties(Contact contact)
    {
        VCardPropertyCollection list = new VCardPropertyCollection();
        VCardProperty property = new VCardProperty();
        // Null name parts are passed to joinValues as they are. The name property is added even
        // when every part is empty.
        String[] values = new String[]{contact.getSurname(), contact.getGivenName(), contact.getMiddleName(), contact.getPrefix(), contact.getSuffix()};

        property.setName("");
        property.setDecodedValue(VCardProperty.joinValues(values));
        list.setProperty(property.getName(), property);
        // Single-valued fields are stored with setProperty under their name; the repeated fields
        // further down use addItem.
        if (!StringHelper.isNullOrEmpty(contact.getDisplayName()))
        {
            VCardProperty textProperty = new VCardProperty();

            textProperty.setName("");
            textProperty.setDecodedValue(contact.getDisplayName());
            list.setProperty(textProperty.getName(), textProperty);
        }
        if (!StringHelper.isNullOrEmpty(contact.getNickname()))
        {
            VCardProperty textProperty = new VCardProperty();

            textProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            textProperty.setDecodedValue(contact.getNickname());
            list.setProperty(textProperty.getName(), textProperty);
        }
        if (!StringHelper.isNullOrEmpty(contact.getNotes()))
        {
            VCardProperty textProperty = new VCardProperty();

            textProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            // Each occurrence of the platform newline from Newlines is replaced by a fixed
            // sequence before the notes are stored.
            textProperty.setDecodedValue(StringHelper.replace(contact.getNotes(),Newlines.getNewLine(),ResourceStringReader.decodeString(new byte[]{})));
            list.setProperty(textProperty.getName(), textProperty);
        }
        // Company and department are combined through a format string, then text matching a regex
        // pattern is removed. If the result is null or empty, no organization property is written.
        String organization = PatternMatcher.replace(StringHelper.format(ResourceStringReader.decodeString(new byte[]{}),new Object[]{contact.getCompanyName(),contact.getDepartmentName()}),ResourceStringReader.decodeString(new byte[]{}),StringHelper.EMPTY);
        if (!StringHelper.isNullOrEmpty(organization))
        {
            VCardProperty organizationProperty = new VCardProperty();

            organizationProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            organizationProperty.setDecodedValue(organization);
            list.setProperty(organizationProperty.getName(), organizationProperty);
        }
        if (!StringHelper.isNullOrEmpty(contact.getJobTitle()))
        {
            VCardProperty titleProperty = new VCardProperty();

            titleProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            titleProperty.setDecodedValue(contact.getJobTitle());
            list.addItem(titleProperty);
        }
        // The photo type comes from the image format through MapiContactPhoto.formatToPhotoType,
        // value location 0 is set, and toHeader then builds the property from the photo.
        if (contact.getPhoto() != null)
        {
            VCardPhoto photo = new VCardPhoto();

            photo.setPhotoType(MapiContactPhoto.formatToPhotoType(contact.getPhoto().getPhotoImageFormat()));
            photo.setValueLocation(0);
            photo.setData(TypeHelper.cast(Array.boxing(contact.getPhoto().getData()).deepClone(),byte[].class));
            list.addItem(photo.toHeader(ResourceStringReader.decodeString(new byte[]{})));
        }
        if (!StringHelper.isNullOrEmpty(contact.getHobbies()))
        {
            VCardProperty hobbiesProperty = new VCardProperty();

            hobbiesProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            hobbiesProperty.setDecodedValue(contact.getHobbies());
            list.addItem(hobbiesProperty);
        }
        if (!StringHelper.isNullOrEmpty(contact.getLanguage()))
        {
            VCardProperty languageProperty = new VCardProperty();

            languageProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            languageProperty.setDecodedValue(contact.getLanguage());
            list.addItem(languageProperty);
        }
        if (!StringHelper.isNullOrEmpty(contact.getProfession()))
        {
            VCardProperty professionProperty = new VCardProperty();

            professionProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            professionProperty.setDecodedValue(contact.getProfession());
            list.addItem(professionProperty);
        }
        if (!StringHelper.isNullOrEmpty(contact.getFileAs()))
        {
            VCardProperty fileAsProperty = new VCardProperty();

            fileAsProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            fileAsProperty.setDecodedValue(contact.getFileAs());
            list.addItem(fileAsProperty);
        }
        int index;
        // One index variable serves all the list loops below. For emails it also numbers preferred
        // entries, starting at 1.
        for (index = 0; index < contact.getEmailAddresses().size(); ++index)
        {
            EmailAddress emailAddress = contact.getEmailAddresses().get_Item(index);
            VCardProperty emailProperty = new VCardProperty();

            emailProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            emailProperty.setDecodedValue(emailAddress.getAddress());
            // categoryCases maps the category value to a position. Positions 86 to 90 each set a
            // fixed value through setCharset; any other position leaves it unset.
            switch (categoryCases.get(emailAddress.getCategory().getValue()))
            {
                case 86:
                    emailProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 87:
                    emailProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 88:
                    emailProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 89:
                    emailProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 90:
                    emailProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
            }
            if (emailAddress.getPrefered())
            {
                // A preferred email gets its 1-based list position appended, either alone or after
                // the value set above. For example, the second address, index 1, gets suffix 2.
                emailProperty.setCharset(StringHelper.isNullOrEmpty(emailProperty.getCharset()) ? StringHelper.concat(new String[]{ResourceStringReader.decodeString(new byte[]{}),Formatter.format(index + 1)}) : StringHelper.concat(new String[]{emailProperty.getCharset(), ResourceStringReader.decodeString(new byte[]{}),Formatter.format(index + 1)}));
            }
            list.addItem(emailProperty);
        }
        // Each phone starts with a default property name that the category switch may replace. The
        // name is applied last, after the preferred marker.
        for (index = 0; index < contact.getPhoneNumbers().size(); ++index)
        {
            PhoneNumber phoneNumber = contact.getPhoneNumbers().get_Item(index);
            String name = ResourceStringReader.decodeString(new byte[]{});
            VCardProperty phoneProperty = new VCardProperty();

            phoneProperty.setDecodedValue(phoneNumber.getNumber());
            switch (categoryCases.get(phoneNumber.getCategory().getValue()))
            {
                case 86:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 87:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 91:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 92:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 93:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 94:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 95:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 96:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 97:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 98:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 99:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 100:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 101:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 102:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 103:
                    name = ResourceStringReader.decodeString(new byte[]{});
                    phoneProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
            }
            // A preferred phone gets a fixed marker, on its own or appended to the value its
            // category set.
            if (phoneNumber.getPrefered())
            {
                phoneProperty.setCharset(StringHelper.isNullOrEmpty(phoneProperty.getCharset()) ? ResourceStringReader.decodeString(new byte[]{}) : StringHelper.concat(new String[]{phoneProperty.getCharset(), ResourceStringReader.decodeString(new byte[]{})}));
            }
            phoneProperty.setName(name);
            list.addItem(phoneProperty);
        }
        // Each address is written twice: once under its own name, and once as a copy under a
        // second name with the same value and parameters.
        for (index = 0; index < contact.getPhysicalAddresses().size(); ++index)
        {
            PostalAddress postalAddress = contact.getPhysicalAddresses().get_Item(index);
            String addressValue = VCardProperty.joinValues(new String[]{postalAddress.getPostOfficeBox(), StringHelper.EMPTY, postalAddress.getStreet(), postalAddress.getCity(), postalAddress.getStateOrProvince(), postalAddress.getPostalCode(), postalAddress.getCountry()});
            VCardProperty addressProperty = new VCardProperty();

            addressProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            addressProperty.setDecodedValue(addressValue);
            switch (categoryCases.get(postalAddress.getCategory().getValue()))
            {
                case 86:
                    addressProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 87:
                    addressProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                // Unlike emails and phones, an address whose category has no case still gets a
                // fixed value from this default branch.
                default:
                    addressProperty.setCharset(ResourceStringReader.decodeString(new byte[]{}));
                    break;
            }
            if (postalAddress.getPrefered())
            {
                addressProperty.setCharset(StringHelper.isNullOrEmpty(addressProperty.getCharset()) ? ResourceStringReader.decodeString(new byte[]{}) : StringHelper.concat(new String[]{addressProperty.getCharset(),ResourceStringReader.decodeString(new byte[]{})}));
            }
            list.addItem(addressProperty);
            VCardProperty addressCopy = VCardProperty.copy(addressProperty);

            addressCopy.setName(ResourceStringReader.decodeString(new byte[]{}));
            list.addItem(addressCopy);
        }
        for (index = 0; index < contact.getUrls().size(); ++index)
        {
            Url url = contact.getUrls().get_Item(index);
            VCardUrl vcardUrl = new VCardUrl();

            vcardUrl.setUrl(url.getHref());
            // Positions 86 and 87 give URL types 1 and 2; other categories leave the VCardUrl type
            // at its default.
            switch (categoryCases.get(url.getCategory().getValue()))
            {
                case 86:
                    vcardUrl.setUrlType(1);
                    break;
                case 87:
                    vcardUrl.setUrlType(2);
                    break;
            }
            list.addItem(vcardUrl.toProperty());
        }
        for (index = 0; index < contact.getAssociatedPersons().size(); ++index)
        {
            String relationName = null;
            AssociatedPerson person = contact.getAssociatedPersons().get_Item(index);

            // Only four positions produce a relation name; a person in any other category is left
            // out of the vCard.
            switch (categoryCases.get(person.getCategory().getValue()))
            {
                case 98:
                    relationName = ResourceStringReader.decodeString(new byte[]{});
                    break;
                case 104:
                    relationName = ResourceStringReader.decodeString(new byte[]{});
                    break;
                case 105:
                    relationName = ResourceStringReader.decodeString(new byte[]{});
                    break;
                case 106:
                    relationName = ResourceStringReader.decodeString(new byte[]{});
                    break;
            }
            if (!StringHelper.isNullOrEmpty(relationName))
            {
                VCardProperty personProperty = new VCardProperty();

                personProperty.setName(relationName);
                personProperty.setDecodedValue(person.getName());
                list.addItem(personProperty);
            }
        }
        // Only events at positions 115 and 116 are kept, with the date formatted through a fixed
        // pattern.
        for (index = 0; index < contact.getEvents().size(); ++index)
        {
            String eventName = null;
            CustomerEvent event = contact.getEvents().get_Item(index);

            switch (categoryCases.get(event.getCategory().getValue()))
            {
                case 115:
                    eventName = ResourceStringReader.decodeString(new byte[]{});
                    break;
                case 116:
                    eventName = ResourceStringReader.decodeString(new byte[]{});
                    break;
            }
            if (!StringHelper.isNullOrEmpty(eventName))
            {
                VCardProperty eventProperty = new VCardProperty();

                eventProperty.setName(eventName);
                eventProperty.setDecodedValue(event.getDateTime().toString(ResourceStringReader.decodeString(new byte[]{})));
                list.addItem(eventProperty);
            }
        }
        for (index = 0; index < contact.getInstantMessengers().size(); ++index)
        {
            InstantMessengerAddress messenger = contact.getInstantMessengers().get_Item(index);
            VCardProperty messengerProperty = new VCardProperty();

            messengerProperty.setName(ResourceStringReader.decodeString(new byte[]{}));
            messengerProperty.setDecodedValue(messenger.getAddress());
            // Each messenger category adds one fixed parameter; an unmatched category still writes
            // the address, with no parameter.
            switch (categoryCases.get(messenger.getCategory().getValue()))
            {
                case 117:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 118:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 119:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 120:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 121:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 122:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 123:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 124:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 125:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 126:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
                case 127:
                    messengerProperty.addParam(ResourceStringReader.decodeString(new byte[]{}));
                    break;
            }
            list.addItem(messengerProperty);
        }
        // The list is returned even when the contact has no optional fields; the name property is
        // always in it.
        return list;
    }

    /**
     * Rebuilds a Contact from vCard-style property entries. Each entry's normalized name is looked
     * up in categoryCodes, and the position picks a handler; entries whose position has no case
     * are ignored. List fields such as phones, emails and addresses gain one item per entry.
     * Scalar fields are overwritten, so the last matching entry wins.
     */
    protected final Contact readContact(MapiPropertyList list) {
        Contact contact = new Contact();

        for (MapiPropertyEntry entry : list) {
            // StringHelper.normalize runs before the lookup, so name variants that normalize to
            // the same text share one handler.
            int codeId = categoryCodes.lookup(StringHelper.normalize(entry.getName()));
            switch (codeId) {
                case 128: {
                    contact.setDisplayName(entry.getDecodedValue());
                    break;
                }
                // Name components are assigned by position, and missing trailing parts stay unset.
                // A value that splits into two parts sets only the surname and the given name.
                case 129: {
                    String[] names = MapiPropertyEntry.splitValues(entry.getDecodedValue());

                    if (names.length > 0) {
                        contact.setSurname(names[0]);
                    }

                    if (names.length > 1) {
                        contact.setGivenName(names[1]);
                    }

                    if (names.length > 2) {
                        contact.setMiddleName(names[2]);
                    }

                    if (names.length > 3) {
                        contact.setPrefix(names[3]);
                    }

                    if (names.length > 4) {
                        contact.setSuffix(names[4]);
                    }

                    break;
                }
                case 130: {
                    contact.setNickname(entry.getDecodedValue());
                    break;
                }
                // Flags and the phone are per entry, so nothing carries over to the next phone.
                case 166: {
                    boolean isFax = false;
                    boolean isHome = false;
                    boolean isWork = false;
                    PhoneNumber phone = new PhoneNumber();
                    phone.setNumber(entry.getDecodedValue());
                    // Parameters come from MapiEntryNames.getParameterValues, and the same values
                    // are walked twice.
                    List<String> parameters = MapiEntryNames.getParameterValues(entry);

                    // First pass collects the type flags so fax numbers can be told apart from home and work ones.
                    for (String param : parameters) {
                        if (param == null) {
                            param = "";
                        }

                        switch (categoryCodes.lookup(StringHelper.normalize(param))) {
                            case 167: {
                                isWork = true;
                                break;
                            }
                            case 168: {
                                isHome = true;
                                break;
                            }
                            case 184: {
                                isFax = true;
                                break;
                            }
                        }
                    }

                    // The second pass walks a copy of the parameters. Each matching parameter
                    // overwrites the category, so with several the last one decides.
                    List<String> allParameters = new List<String>();
                    allParameters.addRange(parameters);

                    for (String param : allParameters) {
                        switch (categoryCodes.lookup(StringHelper.normalize(param))) {
                            case 180: {
                                phone.setCategory(PhoneNumberCategory.getPrimary());
                                break;
                            }
                            // When a fax parameter is present, the home and work cases are
                            // skipped. Parameters at positions 168 and 184 therefore give HomeFax
                            // rather than Home, in either order.
                            case 168: {
                                if (isFax) {
                                    continue;
                                }

                                phone.setCategory(PhoneNumberCategory.getHome());
                                break;
                            }
                            case 167: {
                                if (isFax) {
                                    continue;
                                }

                                phone.setCategory(PhoneNumberCategory.getWork());
                                break;
                            }
                            case 185: {
                                phone.setCategory(PhoneNumberCategory.getMobile());
                                break;
                            }
                            // The fax category depends on the first-pass flags: home wins over
                            // work, and with neither the plain fax category is used.
                            case 184: {
                                if (isHome) {
                                    phone.setCategory(PhoneNumberCategory.getHomeFax());
                                } else if (isWork) {
                                    phone.setCategory(PhoneNumberCategory.getWorkFax());
                                } else {
                                    phone.setCategory(PhoneNumberCategory.getFax());
                                }

                                break;
                            }
                            case 186: {
                                phone.setCategory(PhoneNumberCategory.getCar());
                                break;
                            }
                            // These five positions keep the parameter text itself in a custom
                            // category instead of a predefined one.
                            case 189:
                            case 190:
                            case 191:
                            case 192:
                            case 193: {
                                phone.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, param));
                                break;
                            }
                            case 187: {
                                phone.setCategory(PhoneNumberCategory.getIsdn());
                                break;
                            }
                            case 188: {
                                phone.setCategory(PhoneNumberCategory.getPager());
                                break;
                            }
                        }
                    }

                    // The phone is added even when no parameter matched, keeping its default
                    // category.
                    contact.getPhoneNumbers().add(phone);
                    break;
                }
                // Every email read here is marked preferred. With no parameters the category is
                // the generic Email one. Otherwise each parameter overwrites the category, and a
                // parameter that is not recognised becomes a custom category carrying its text.
                case 165: {
                    EmailAddress address = new EmailAddress();
                    address.setAddress(entry.getDecodedValue());
                    address.setPrefered(true);
                    List<String> parameters = MapiEntryNames.getParameterValues(entry);

                    if (parameters.size() > 0) {
                        for (String param : parameters) {
                            switch (categoryCodes.lookup(StringHelper.normalize(param))) {
                                case 167: {
                                    address.setCategory(EmailAddressCategory.getWork());
                                    break;
                                }
                                case 168: {
                                    address.setCategory(EmailAddressCategory.getHome());
                                    break;
                                }
                                case 181:
                                    address.setCategory(EmailAddressCategory.getEmail1());
                                    break;
                                case 182:
                                    address.setCategory(EmailAddressCategory.getEmail2());
                                    break;
                                case 183:
                                    address.setCategory(EmailAddressCategory.getEmail3());
                                    break;
                                default: {
                                    address.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE,
                                            param));
                                    break;
                                }
                            }
                        }
                    } else {
                        address.setCategory(EmailAddressCategory.getEmail());
                    }

                    contact.getEmailAddresses().add(address);
                    break;
                }
                // Address parts are read by position and index 1 is skipped, mirroring the empty
                // slot toVCardProperties writes. Seven parts fill PO box, street, city, state,
                // postal code and country.
                case 164: {
                    PostalAddress address = new PostalAddress();
                    String[] addr = MapiPropertyEntry.splitValues(entry.getDecodedValue());

                    if (addr.length > 0) {
                        address.setPostOfficeBox(addr[0]);
                    }

                    if (addr.length > 2) {
                        address.setStreet(addr[2]);
                    }

                    if (addr.length > 3) {
                        address.setCity(addr[3]);
                    }

                    if (addr.length > 4) {
                        address.setStateOrProvince(addr[4]);
                    }

                    if (addr.length > 5) {
                        address.setPostalCode(addr[5]);
                    }

                    if (addr.length > 6) {
                        address.setCountry(addr[6]);
                    }

                    List<String> parameters = MapiEntryNames.getParameterValues(entry);

                    // Parameters can mark the address preferred or set home or work; any other
                    // parameter is ignored, and the category stays at its default.
                    for (String param : parameters) {
                        switch (categoryCodes.lookup(StringHelper.normalize(param))) {
                            case 180:
                                address.setPrefered(true);
                                break;
                            case 168:
                                address.setCategory(PostalAddressCategory.getHome());
                                break;
                            case 167:
                                address.setCategory(PostalAddressCategory.getWork());
                                break;
                        }
                    }

                    contact.getPhysicalAddresses().add(address);
                    break;
                }
                // The date goes through DateTime.tryParse first and, if that fails, tryParseExact
                // with a fixed format. The event is added whether or not either attempt succeeded,
                // holding whatever value the parse left.
                case 143: {
                    DateTime date = new DateTime();
                    DateTime[] outtest = new DateTime[]{date};
                    boolean f = !DateTime.tryParse(entry.getDecodedValue(), outtest);
                    outtest[0].CloneTo(date);
                    if (f) {
                        outtest[0] = date;
                        DateTime.tryParseExact(entry.getDecodedValue(), StringDecoder.decodeString(new byte[]{}),
                                null, 0, outtest);
                        outtest[0].CloneTo(date);
                    }
                    // Every entry at this position adds a new birthday event, so repeated entries
                    // give several birthdays.
                    CustomerEvent evt = new CustomerEvent();
                    evt.setDate(date.Clone());
                    evt.setCategory(EventCategory.getBirthday());
                    contact.getEvents().add(evt);
                    break;
                }
                // All five positions are read as anniversaries, with the same two-step parse as
                // the birthday case.
                case 144:
                case 145:
                case 146:
                case 147:
                case 360: {
                    DateTime date = new DateTime();
                    DateTime[] outtest = new DateTime[]{date};
                    boolean f = !DateTime.tryParse(entry.getDecodedValue(), outtest);
                    outtest[0].CloneTo(date);
                    if (f) {
                        outtest[0] = date;
                        DateTime.tryParseExact(entry.getDecodedValue(), StringDecoder.decodeString(new byte[]{}),
                                null, 0, outtest);
                        outtest[0].CloneTo(date);
                    }
                    CustomerEvent evt = new CustomerEvent();
                    evt.setDate(date.Clone());
                    evt.setCategory(EventCategory.getAnniversary());
                    contact.getEvents().add(evt);
                    break;
                }
                // The organization value splits into company, then department; further parts are
                // ignored.
                case 135: {
                    String[] company = MapiPropertyEntry.splitValues(entry.getDecodedValue());

                    if (company.length > 0) {
                        contact.setCompanyName(company[0]);
                    }

                    if (company.length > 1) {
                        contact.setDepartmentName(company[1]);
                    }

                    break;
                }
                case 136: {
                    contact.setJobTitle(entry.getDecodedValue());
                    break;
                }
                case 137: {
                    contact.setProfession(entry.getDecodedValue());
                    break;
                }
                // Positions 137 and 138 both write the profession, so whichever entry comes later
                // wins.
                case 138: {
                    contact.setProfession(entry.getDecodedValue());
                    break;
                }
                case 141: {
                    Url url = new Url();
                    url.setHref(entry.getDecodedValue());
                    List<String> parameters = MapiEntryNames.getParameterValues(entry);

                    for (String param : parameters) {
                        switch (categoryCodes.lookup(StringHelper.normalize(param))) {
                            case 167: {
                                url.setCategory(UrlCategory.getWork());
                                break;
                            }
                            case 168: {
                                url.setCategory(UrlCategory.getHomePage());
                                break;
                            }
                        }
                    }

                    contact.getUrls().add(url);
                    break;
                }
                // The six replacements run innermost first: one sequence is removed, then the
                // others become a newline, a period, a comma, a colon and a semicolon, in that
                // order.
                case 132: {
                    String value = entry.getDecodedValue();

                    // Unescapes the encoded sequences in the notes text.
                    value =
                            StringHelper.replace(
                                    StringHelper.replace(
                                            StringHelper.replace(
                                                    StringHelper.replace(
                                                            StringHelper.replace(
                                                                    StringHelper.replace(
                                                                            value, StringDecoder.decodeString(new byte[]{}),
                                                                            StringHelper.EMPTY),
                                                                    StringDecoder.decodeString(
                                                                            new byte[]{}),
                                                                    Environment.getNewLine()),
                                                            StringDecoder.decodeString(new byte[]{}),
                                                            "."),
                                                    StringDecoder.decodeString(new byte[]{}), ","),
                                            StringDecoder.decodeString(new byte[]{}), ":"),
                                    StringDecoder.decodeString(new byte[]{}), ";");

                    contact.setNotes(value);
                    break;
                }
                case 133:
                case 134: {
                    contact.setHobbies(entry.getDecodedValue());
                    break;
                }
                // Gender is 2 when the value equals a fixed text under comparison mode 5, and 1
                // otherwise.
                case 140: {
                    contact.setGender(StringHelper.areEqual(entry.getDecodedValue(), StringDecoder.decodeString(new byte[]{}),
                            (short) 5) ? 2 : 1);
                    break;
                }
                // Position 160 adds a child. The blocks below group several positions each into
                // spouse, manager and assistant persons.
                case 160: {
                    AssociatedPerson associatedPerson = new AssociatedPerson();
                    associatedPerson.setName(entry.getDecodedValue());
                    associatedPerson.setCategory(AssociatedPersonCategory.getChild());
                    contact.getAssociatedPersons().add(associatedPerson);
                    break;
                }
                case 156:
                case 157:
                case 158:
                case 159: {
                    AssociatedPerson associatedPerson = new AssociatedPerson();
                    associatedPerson.setName(entry.getDecodedValue());
                    associatedPerson.setCategory(AssociatedPersonCategory.getSpouse());
                    contact.getAssociatedPersons().add(associatedPerson);
                    break;
                }
                case 152:
                case 153:
                case 154:
                case 155: {
                    AssociatedPerson associatedPerson = new AssociatedPerson();
                    associatedPerson.setName(entry.getDecodedValue());
                    associatedPerson.setCategory(AssociatedPersonCategory.getManager());
                    contact.getAssociatedPersons().add(associatedPerson);
                    break;
                }
                case 148:
                case 149:
                case 150:
                case 151: {
                    AssociatedPerson associatedPerson = new AssociatedPerson();
                    associatedPerson.setName(entry.getDecodedValue());
                    associatedPerson.setCategory(AssociatedPersonCategory.getAssistant());
                    contact.getAssociatedPersons().add(associatedPerson);
                    break;
                }
                case 161: {
                    // The assistant is stored as an embedded vCard.
                    if (entry.getValueType() == 0) {
                        // Line feeds become one fixed sequence and a second sequence becomes
                        // semicolons; the text is then reparsed as an ASCII card. Only value type
                        // 0 is handled, and other types add nothing.
                        String value =
                                StringHelper.replace(
                                        StringHelper.replace(
                                                entry.getDecodedValue(), "\n", StringDecoder.decodeString(new byte[]{})),
                                        StringDecoder.decodeString(new byte[]{}), ";");
                        MemoryStream stream = new MemoryStream(Encoding.getASCII().encode(value));
                        VCardLoadOptions loadOptions = new VCardLoadOptions();
                        loadOptions.setEncoding(Encoding.getASCII());
                        MapiPropertyList assistantList = VCardIO.loadCard(stream, loadOptions);
                        // The nested name and phone are each optional, so either, both or neither
                        // may be added.
                        if (assistantList.containsProperty("")) {
                            AssociatedPerson associatedPerson = new AssociatedPerson();
                            associatedPerson.setName(
                                    assistantList.getProperty("")
                                            .getDecodedValue());
                            associatedPerson.setCategory(AssociatedPersonCategory.getAssistant());
                            contact.getAssociatedPersons().add(associatedPerson);
                        }

                        if (assistantList.containsProperty(
                                StringDecoder.decodeString(new byte[]{}))) {
                            PhoneNumber phone = new PhoneNumber();
                            phone.setNumber(
                                    assistantList
                                            .getProperty(
                                                    StringDecoder.decodeString(new byte[]{}))
                                            .getDecodedValue());
                            phone.setCategory(PhoneNumberCategory.getAssistant());
                            contact.getPhoneNumbers().add(phone);
                        }
                    }

                    break;
                }
                // Each parameter overwrites the messenger category. An unknown parameter becomes a
                // custom category with its text, and an address without parameters keeps the
                // default category.
                case 162:
                case 163: {
                    InstantMessengerAddress address = new InstantMessengerAddress();
                    address.setAddress(entry.getDecodedValue());
                    List<String> parameters = MapiEntryNames.getParameterValues(entry);

                    for (String param : parameters) {
                        switch (categoryCodes.lookup(StringHelper.normalize(param))) {
                            case 176: {
                                address.setCategory(InstantMessengerCategory.getMSN());
                                break;
                            }
                            case 172: {
                                address.setCategory(InstantMessengerCategory.getAIM());
                                break;
                            }
                            case 179: {
                                address.setCategory(InstantMessengerCategory.getYahoo());
                                break;
                            }
                            case 178: {
                                address.setCategory(InstantMessengerCategory.getSkype());
                                break;
                            }
                            case 177: {
                                address.setCategory(InstantMessengerCategory.getQQ());
                                break;
                            }
                            case 173: {
                                address.setCategory(InstantMessengerCategory.getGoogleTalk());
                                break;
                            }
                            case 174: {
                                address.setCategory(InstantMessengerCategory.getICQ());
                                break;
                            }
                            case 175: {
                                address.setCategory(InstantMessengerCategory.getJabber());
                                break;
                            }
                            case 169: {
                                address.setCategory(InstantMessengerCategory.getImAddress1());
                                break;
                            }
                            case 170: {
                                address.setCategory(InstantMessengerCategory.getImAddress2());
                                break;
                            }
                            case 171: {
                                address.setCategory(InstantMessengerCategory.getImAddress3());
                                break;
                            }
                            default: {
                                address.setCategory(
                                        new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, param));
                                break;
                            }
                        }
                    }

                    contact.getInstantMessengers().add(address);
                    break;
                }
                // The entry is wrapped as a VCardPhoto and converted with
                // MapiContactPhoto.fromVCardPhoto, replacing any photo set earlier.
                case 139: {
                    VCardPhoto photo = new VCardPhoto(entry);
                    MapiContactPhoto mapiPhoto = MapiContactPhoto.fromVCardPhoto(photo);
                    contact.setPhoto(mapiPhoto);
                    break;
                }
                case 131: {
                    contact.setFileAs(entry.getDecodedValue());
                    break;
                }
                case 142: {
                    contact.setLanguage(entry.getDecodedValue());
                    break;
                }
            }
        }

        // A contact is returned even when no entry matched, with every field at its default.
        return contact;
    }

    /**
     * Hands the work to ContactMapper2; no state of this instance is used.
     */
    protected final Contact readContactFromSource(ContactSourceEntry entry) {
        ContactMapper2 mapper2 = new ContactMapper2(entry);
        return mapper2.createContact();
    }

    /** Root element of the document being read. */
    private XmlNode session;

    /** Namespace context used for the queries. */
    private ContactStore mapper;

    /**
     * Reads a contact from the given document.
     *
     * @param feed The feed.
     * @return The contact read.
     */
    protected final Contact readContactFromCompiler(XPathCompiler feed)
    {
        // The shared fields mapper and session are set first. toPostalAddress reads mapper, so it
        // only works after this assignment.
        Contact contact = new Contact();
        mapper = new ContactStore(feed.getNameTable());
        // Both namespaces must be registered before any query below that passes mapper.
        mapper.addNamespace("", ConstantStrings2.KEY_A);
        mapper.addNamespace(StringDecoder.decode(new byte[]{}), ConstantStrings2.KEY_B);

        // session
        session = feed.getRootElement();

        // The id attribute is read now but used only at the end, where it is combined with the
        // entity tag.
        String id = getPropertyValue(session, TextConstants.text09);

        // email addresses
        Iterable entries = session.selectNodes(TextConstants.text10, mapper);
        // A query may return null, in which case that group is skipped.
        if (entries != null)
        {
            Iterator entry_Iterator = entries.iterator();
            while (entry_Iterator.hasNext())
            {
                XmlNode e = (XmlNode)entry_Iterator.next();
                String rel = getPropertyValue(e, StringConstants5.value3);
                EmailAddress pei = new EmailAddress(getPropertyValue(e, StringConstants5.value4), getPropertyValue(e, StringConstants5.value5));
                // The preference is parsed as a boolean from the attribute, with a fixed string
                // used when the attribute is empty. Every email gets the Custom category.
                pei.setPrefered(HexParser.parseBoolean(StringHelper.isNullOrEmpty(rel) ? StringDecoder.decode(new byte[]{}) : rel));
                pei.setCategory(EmailAddressCategory.getCustom()) ;
                contact.getEmailAddresses().add(pei);
            }
        }

        // physical addresses
        entries = session.selectNodes(TextConstants.text13, mapper);
        if (entries != null)
        {
            Iterator iterator2 = entries.iterator();
            while (iterator2.hasNext())
            {
                XmlNode e = (XmlNode)iterator2.next();
                // toPostalAddress parses a preference from an attribute, and this line then
                // overrides it with true.
                PostalAddress ppa = toPostalAddress(e);
                ppa.setPrefered(true);
                contact.getPhysicalAddresses().add(ppa);
            }
        }

        // phone numbers
        entries = session.selectNodes(TextConstants.text11, mapper);
        if (entries != null) {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext())
            {
                XmlNode e = (XmlNode)iterator.next();
                PhoneNumber ppn = new PhoneNumber();
                // The number is the element's inner text; the label comes from an attribute.
                ppn.setNumber(e.getInnerText());
                String rel = getPropertyValue(e, StringConstants5.value2);
                if (rel == null)
                    rel = StringHelper.EMPTY;

                String label = rel;
                // The label is lowercased before lookup, so matching ignores case. An unmatched
                // label becomes a custom category that carries the label text.
                switch (categoryCodes.lookup(StringHelper.toLower(label)))
                {
                case 194:
                    ppn.setCategory(PhoneNumberCategory.getWork());
                break;
                case 195:
                    ppn.setCategory(PhoneNumberCategory.getMobile());
                break;
                case 196:
                    ppn.setCategory(PhoneNumberCategory.getHome());
                break;
                case 197:
                    ppn.setCategory(PhoneNumberCategory.getPager());
                break;
                // Position 198 sets Custom and preferred; the preferred flag is also set on every
                // phone after the switch.
                case 198:
                    ppn.setCategory(PhoneNumberCategory.getCustom());
                    ppn.setPrefered(true);
                break;
                case 199:
                    ppn.setCategory(PhoneNumberCategory.getIsdn());
                break;
                case 200:
                    ppn.setCategory(PhoneNumberCategory.getCar());
                break;
                case 201:
                    ppn.setCategory(PhoneNumberCategory.getCallback());
                break;
                case 202:
                    ppn.setCategory(PhoneNumberCategory.getCustom());
                break;
                case 203:
                    ppn.setCategory(PhoneNumberCategory.getAssistant());
                break;
                case 204:
                    ppn.setCategory(PhoneNumberCategory.getTtyTdd());
                break;
                case 205:
                    ppn.setCategory(PhoneNumberCategory.getCompany());
                break;
                case 206:
                    ppn.setCategory(PhoneNumberCategory.getTelex());
                break;
                case 207:
                    ppn.setCategory(PhoneNumberCategory.getWorkFax());
                break;
                case 208:
                    ppn.setCategory(PhoneNumberCategory.getHomeFax());
                   break;
                default:
                    ppn.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, rel));
                break;
                }
                ppn.setPrefered(true);
                contact.getPhoneNumbers().add(ppn);
            }
        }

        // urls
        entries = session.selectNodes(TextConstants.text45, mapper);
        if (entries != null) {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext())
            {
                XmlNode e = (XmlNode)iterator.next();
                Url pu = new Url();
                pu.setHref(getPropertyValue(e, StringConstants5.value13));
                String rel = getPropertyValue(e, StringConstants5.value2);
                if (rel == null)
                    rel = StringHelper.EMPTY;

                String label = rel;
                switch (categoryCodes.lookup(StringHelper.toLower(label)))
                {
                case 209:
                    pu.setCategory(UrlCategory.getProfile());
                break;
                case 210:
                    pu.setCategory(UrlCategory.getWork());
                break;
                case 211:
                    pu.setCategory(UrlCategory.getBlog());
                    break;
                case 212:
                    pu.setCategory(UrlCategory.getHome());
                break;
                case 213:
                    pu.setCategory(UrlCategory.getHomePage());
                break;
                // An unmatched URL label becomes a UrlCategory built from the label.
                default:
                    pu.setCategory(new UrlCategory(label));
                break;
                }

                pu.setPrefered(true);
                contact.getUrls().add(pu);
            }
        }

        // events
        XmlNode gdBirthday = session.selectSingleNode(TextConstants.text41, mapper);
        // Only one birthday node is read, through a single-node query, and its date comes from an
        // attribute through DateTime.parse.
        if (gdBirthday != null)
        {
            CustomerEvent pe = new CustomerEvent();
            pe.setCategory(EventCategory.getBirthday());
            pe.setDateTime(DateTime.parse(getPropertyValue(gdBirthday, StringConstants5.value12)).Clone());
            contact.getEvents().add(pe);
        }

        entries = session.selectNodes(TextConstants.text42, mapper);
        
        if (entries != null) {
        	Iterator iterator = entries.iterator();
        	while (iterator.hasNext())
        	{
        		XmlNode e = (XmlNode)iterator.next();
        		CustomerEvent pe = new CustomerEvent();
        		// An event without the nested date node is skipped.
        		XmlNode when = e.selectSingleNode(TextConstants.text27, mapper);

        		if (when 	== null)
        			continue;

        		pe.setDateTime(DateTime.parse(getPropertyValue(when, StringConstants5.value15)).Clone());
        		String rel = getPropertyValue(e, StringConstants5.value2);
        		if (rel == null)
        			rel = StringHelper.EMPTY;

        		String label = rel;

        		// Only position 214 maps to a predefined category. Any other label becomes an
        		// EventCategory with the label and an empty description.
        		switch (categoryCodes.lookup(StringHelper.toLower(label)))
        		{
        		case 214:
        			pe.setCategory(EventCategory.getAnniversary());
        			break;
        		default:
        			pe.setCategory(new EventCategory(label,StringHelper.EMPTY));
        			break;
        		}

        		contact.getEvents().add(pe);
        	}
        }

        // instant messengers
        entries = session.selectNodes(TextConstants.text12, mapper);
        if (entries != null)
        {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext())
            {
                XmlNode e = (XmlNode)iterator.next();
                InstantMessengerAddress pim = new InstantMessengerAddress();
                pim.setAddress(getPropertyValue(e, StringConstants5.value4));
                String rel = getPropertyValue(e, StringConstants5.value6);
                if (rel == null)
                    rel = StringHelper.EMPTY;

                String label = rel;
                // Eight labels map to named messenger categories; anything else becomes an
                // InstantMessengerCategory built from the label.
                switch (categoryCodes.lookup(StringHelper.toLower(label)))
                {
                case 215:
                    pim.setCategory(InstantMessengerCategory.getAIM());
                break;
                case 216:
                    pim.setCategory(InstantMessengerCategory.getGoogleTalk());
                break;
                case 217:
                    pim.setCategory(InstantMessengerCategory.getICQ());
                break;
                case 218:
                    pim.setCategory(InstantMessengerCategory.getJabber());
                break;
                case 219:
                    pim.setCategory(InstantMessengerCategory.getMSN());
                break;
                case 220:
                    pim.setCategory(InstantMessengerCategory.getQQ());
                break;
                case 221:
                    pim.setCategory(InstantMessengerCategory.getSkype());
                break;
                case 222:
                    pim.setCategory(InstantMessengerCategory.getYahoo());
                break;
                default:
                    pim.setCategory(new InstantMessengerCategory(label));
                break;
                }

                pim.setPrefered(true);
                contact.getInstantMessengers().add(pim);
            }
        }

        // associated persons
        entries = session.selectNodes(TextConstants.text44, mapper);
        if (entries != null) {
        	Iterator iterator = entries.iterator();
        	while (iterator.hasNext())
        	{
        		XmlNode e = (XmlNode)iterator.next();
        		AssociatedPerson pap = new AssociatedPerson();
        		pap.setName(e.getInnerText());
        		String rel = getPropertyValue(e, StringConstants5.value2);
        		if (rel == null)
        			rel = StringHelper.EMPTY;

        		String label = rel;
        		// Positions 226 and 227 both give DomesticPartner, and 234 and 235 both give
        		// ReferredBy.
        		switch (categoryCodes.lookup(StringHelper.toLower(label)))
        		{
        		case 223:
        			pap.setCategory(AssociatedPersonCategory.getAssistant());
        		break;
        		case 224:
        			pap.setCategory(AssociatedPersonCategory.getBrother());
        		break;
        		case 225:
        			pap.setCategory(AssociatedPersonCategory.getChild());
        		break;
        		case 226:
        		case 227:
        			pap.setCategory(AssociatedPersonCategory.getDomesticPartner());
        		break;
        		case 228:
        			pap.setCategory(AssociatedPersonCategory.getFather());
        			break;
        		case 229:
        			pap.setCategory(AssociatedPersonCategory.getFriend());
        			break;
        		case 230:
        			pap.setCategory(AssociatedPersonCategory.getManager());
        			break;
        		case 231:
        			pap.setCategory(AssociatedPersonCategory.getMother());
        			break;
        		case 232:
        			pap.setCategory(AssociatedPersonCategory.getParent());
        			break;
        		case 233:
        			pap.setCategory(AssociatedPersonCategory.getPartner());
        			break;
        		case 234:
        		case 235:
        			pap.setCategory(AssociatedPersonCategory.getReferredBy());
        			break;
        		case 236:
        			pap.setCategory(AssociatedPersonCategory.getRelative());
        			break;
        		case 237:
        			pap.setCategory(AssociatedPersonCategory.getSister());
        			break;
        		case 238:
        			pap.setCategory(AssociatedPersonCategory.getSpouse());
        			break;
        		default:
        			pap.setCategory(new AssociatedPersonCategory(label));
        			break;
        		}

        		pap.setPrefered(true);
        		contact.getAssociatedPersons().add(pap);
        	}
        }

        // The photo link query is built from a format string and two constants, and it runs
        // without the namespace manager.
        String photoAddress = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TextConstants.text08, StringConstants5.value14});
        XmlNode gContactLink = session.selectNode(photoAddress);
        // A photo is recorded only when the link node has attributes and both required attributes
        // exist. Only its id is set, not any image data.
        if (gContactLink != null && gContactLink.getAttributes() != null && gContactLink.getAttributes().getNamedItem(StringDecoder.decode(new byte[]{})) != null && gContactLink.getAttributes().getNamedItem(StringConstants5.value13) != null)
        {
            contact.setPhoto(new ContactPhoto());
            contact.getPhoto().getId().setValue(getPropertyValue(gContactLink, StringConstants5.value13));
        }

        // The entity tag is combined with the id read at the start to form the contact's id value.
        String etag = readText(session,"");
        // id
        contact.getId().setValue(GoogleContactId.describeValue(new GoogleContactId(etag, id)));

        // Name parts are read through readTextFrom, so a missing child element gives an empty
        // string rather than null.
        XmlNode names = session.selectSingleNode(TextConstants.text33, mapper);
        if (names != null)
        {
            // name
            contact.setPrefix(readTextFrom(names, TextConstants.text37, mapper));
            contact.setGivenName(readTextFrom(names, TextConstants.text34, mapper));
            contact.setSurname(readTextFrom(names, TextConstants.text36, mapper));
            contact.setMiddleName(readTextFrom(names, TextConstants.text35, mapper));
            contact.setDisplayName(readTextFrom(names, TextConstants.text39, mapper));
            contact.setSuffix(readTextFrom(names, TextConstants.text38, mapper));
        }

        // job
        XmlNode organization = session.selectSingleNode(TextConstants.text26, mapper);
        if (organization != null)
        {
            contact.setJobTitle(readTextFrom(organization, TextConstants.text32, mapper));
            contact.setDepartmentName(readTextFrom(organization, TextConstants.text28, mapper));
            contact.setCompanyName(readTextFrom(organization, TextConstants.text30, mapper));
            contact.setProfession(readTextFrom(organization, TextConstants.text29, mapper));
        }

        // notes
        contact.setNotes(readText(session, TextConstants.text07));
        // The notes format changes only for positions 239 and 240; otherwise the contact keeps its
        // default.
        String notesFormat = getPropertyValue(session, StringDecoder.decode(new byte[]{}));
        if (notesFormat != null)
            switch (categoryCodes.lookup(StringHelper.toLower(notesFormat)))
        {
        case 239:
            contact.setNotesFormat(1);
            break;
        case 240:
            contact.setNotesFormat(0);
            break;
        }

        return contact;
    }

    /**
     * Builds a contact from the given entry.
     *
     * @return The contact built.
     */
    protected final Contact fromFolderUris(FolderUris furis)
    {
        // Copies FolderUris getters into contact fields one to one, as written: getTasksUri into
        // the given name, getSentItemsUri into the surname, and so on. No value is checked for
        // null or empty.
        Contact contact = new Contact();

        contact.setGivenName(furis.getTasksUri());
        contact.setSurname(furis.getSentItemsUri());
        contact.setDisplayName(furis.getCalendarUri());
        contact.setNickname(furis.getNotesUri());
        // setWork on the phone list stores the root value as the work number.
        contact.getPhoneNumbers().setWork(furis.getRootUri());
        contact.setCompanyName(furis.getSubmissionUri());
        contact.setDepartmentName(furis.getJournalUri());
        contact.setOfficeLocation(furis.getDraftsUri());
        contact.setJobTitle(furis.getOutboxUri());

        // One email is always added, in the Email1 category and marked preferred, even when its
        // address is null.
        EmailAddress ea = new EmailAddress();
        ea.setCategory(EmailAddressCategory.getEmail1());
        ea.setPrefered(true);
        ea.setAddress(furis.getDeletedItemsUri());
        contact.getEmailAddresses().add(ea);

        return contact;
    }

    /**
     * Serializes a Contact as an element document into a MemoryStream. Elements follow a fixed
     * order: header attributes and namespaces, name fields, the file-as mapping, addresses,
     * phones, emails, organization, related persons, dates, URLs and the remaining personal
     * fields. The writer is disposed in the finally block.
     */
    protected final Stream writeContact(Contact contact) {
        MemoryStream memoryStream = new MemoryStream();
        // The writer uses the default encoding from EncodingProvider.
        ContactRecordWriter recordWriter = new ContactRecordWriter(memoryStream, EncodingProvider.getDefaultEncoding());
        try {
            // Indent mode 1 is set before the document starts, so it applies to everything written
            // after.
            recordWriter.setIndentMode(1);
            recordWriter.startDocument();
            recordWriter.startElement("", StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));

            // These attributes and namespace declarations are written while the root element is
            // open and before any child element.
            recordWriter.writeAttribute(StringDecoder.decodeString(new byte[]{}), "", null, StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeAttribute(StringDecoder.decodeString(new byte[]{}), "", null, StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeAttribute(StringDecoder.decodeString(new byte[]{}), "", null, StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeAttribute(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null, StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeAttribute(StringDecoder.decodeString(new byte[]{}), "", null, StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeAttribute(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null, StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeAttribute(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), null, StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeNamespace(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeNamespace(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));

            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));

            // The display name is written twice, under two different element names.
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getDisplayName());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getGivenName());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getMiddleName());
            recordWriter.writeElement("", StringDecoder.decodeString(new byte[]{}), contact.getSurname());
            recordWriter.writeElement("", StringDecoder.decodeString(new byte[]{}), contact.getDisplayName());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getFileAs());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getNotes());

            // The mapping code is reduced to a small number. For example, 32793, 32820 or 32821
            // give 4, 32791 gives 1, 14870 gives 3, and any code not listed gives 0.
            int fileAsMapping = 0;
            switch ((int) contact.getFileAsMapping()) {
                case 32793:
                case 32820:
                case 32821: {
                    fileAsMapping = 4;
                    break;
                }
                case 32792:
                case 32818:
                case 32819: {
                    fileAsMapping = 5;
                    break;
                }
                case 32791:
                case 32816:
                case 32817: {
                    fileAsMapping = 1;
                    break;
                }
                case 32823: {
                    fileAsMapping = 2;
                    break;
                }
                case 14870: {
                    fileAsMapping = 3;
                    break;
                }
                default: {
                    fileAsMapping = 0;
                    break;
                }
            }
            // This element is always written, so 0 appears even when the contact has no mapping.
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), Formatter.formatInt(fileAsMapping));
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getInitials());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getNickname());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getPrefix());
            // Holds 1, 2 or 3 when the home, work or other address is the mailing one. The groups
            // run in that order, so if several are marked, other wins over work and work over
            // home.
            int mailingAddrType = 0;
            if (contact.getPhysicalAddresses() != null) {
                // Each address group is written only when the contact has an address of that kind.
                PostalAddress addr = contact.getPhysicalAddresses().getHomeAddress();
                if (addr != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getStreet());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getPostOfficeBox());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getCity());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getStateOrProvince());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getPostalCode());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getCountry());

                    if (addr.isMailingAddress())
                        mailingAddrType = 1;
                }

                addr = contact.getPhysicalAddresses().getWorkAddress();
                if (addr != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getStreet());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getPostOfficeBox());
                    recordWriter.writeElement("", StringDecoder.decodeString(new byte[]{}), addr.getCity());
                    recordWriter.writeElement("", StringDecoder.decodeString(new byte[]{}), addr.getStateOrProvince());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getPostalCode());
                    recordWriter.writeElement("", StringDecoder.decodeString(new byte[]{}), addr.getCountry());

                    if (addr.isMailingAddress())
                        mailingAddrType = 2;
                }

                addr = contact.getPhysicalAddresses().getOtherAddress();
                if (addr != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getStreet());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getPostOfficeBox());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getCity());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getStateOrProvince());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getPostalCode());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), addr.getCountry());

                    if (addr.isMailingAddress())
                        mailingAddrType = 3;
                }
            }
            // The mailing element is left out when no address is marked.
            if (mailingAddrType != 0)
                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), Formatter.formatInt(mailingAddrType));
            // The postal address id is written in its toString form, and only when the contact's
            // property map holds it.
            if (contact.getProperties().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID))
                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getProperties().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
            if (contact.getPhoneNumbers() != null) {
                // counts how often each category was seen before, so repeated numbers are skipped
                Dictionary<String, Integer> phoneNumberTable = new Dictionary<String, Integer>();
                // Numbers with empty text are skipped. A number without a category value goes to
                // one generic element each time and is not counted.
                for (PhoneNumber pn : contact.getPhoneNumbers()) {
                    if (StringHelper.isNullOrEmpty(pn.getNumber())) {
                        continue;
                    }
                    if (pn.getCategory() == null || StringHelper.isNullOrEmpty(pn.getCategory().getValue())) {
                        recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                        continue;
                    }
                    // The first number of a category stores 0, and each later one adds 1, so the
                    // count is how many came before it. Three numbers of one category get 0, 1 and
                    // 2.
                    if (phoneNumberTable.containsKey(pn.getCategory().getValue())) {
                        phoneNumberTable.set_Item(pn.getCategory().getValue(), phoneNumberTable.get_Item(pn.getCategory().getValue()) + 1);
                    } else
                        phoneNumberTable.addItem(pn.getCategory().getValue(), 0);

                    int phoneNumberCount = (Integer) phoneNumberTable.get_Item(pn.getCategory().getValue());
                    switch (categoryCodes.lookup(pn.getCategory().getValue())) {
                        // Positions 86 and 87 have two slots each: count 0 writes the first
                        // element and count 1 the second, so a third such number is dropped.
                        case 86: {
                            if (phoneNumberCount == 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            else if (phoneNumberCount == 1)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 87: {
                            if (phoneNumberCount == 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            else if (phoneNumberCount == 1)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        // The remaining categories have a single slot; only the first number of
                        // each is written.
                        case 91: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 92: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 93: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 94: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 95: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 96: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 97: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 98: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 99: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 102: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 103: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }

                        case 349: {
                            if (phoneNumberCount <= 0)
                                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), pn.getNumber());
                            break;
                        }
                    }
                }
            }
            // A fixed element with value 1 is written whenever the list exists, followed by up to
            // five addresses looked up by category.
            if (contact.getEmailAddresses() != null) {
                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), "1");
                EmailAddress values = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());
                if (values != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getAddress());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getDisplayName());
                }
                values = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());
                if (values != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getAddress());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getDisplayName());
                }
                values = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());
                if (values != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getAddress());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getDisplayName());
                }
                values = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail());
                if (values != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getAddress());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getDisplayName());
                }
                // The custom slot writes the category's description in place of a fixed type text.
                values = contact.getEmailAddresses().get_Item(EmailAddressCategory.getCustom());
                if (values != null) {
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getCategory().getDescription());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getAddress());
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), values.getDisplayName());
                }
            }
            recordWriter.writeElement("", StringDecoder.decodeString(new byte[]{}), contact.getCompanyName());


            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getDepartmentName());

            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getProfession());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getJobTitle());

            // Manager, assistant and spouse come from the associated-person list's accessors.
            if (contact.getAssociatedPersons() != null) {
                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getAssociatedPersons().getManager());
                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getAssociatedPersons().getAssistant());
                recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getAssociatedPersons().getSpouse());
            }
            // Birthday and anniversary are written only when present, each formatted with a fixed
            // pattern.
            if (contact.getEvents() != null) {
                if (contact.getEvents().getBirthday() != null)
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getEvents().getBirthdayDateTime().toString(StringDecoder.decodeString(new byte[]{})));
                if (contact.getEvents().getAnniversary() != null)
                    recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getEvents().getAnniversaryDateTime().toString(StringDecoder.decodeString(new byte[]{})));
            }
            // Home page, business page and FTP come from the URL list's accessors.
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getUrls().getHomePage());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getUrls().getBusinessHomePage());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getUrls().getFtp());

            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getHobbies());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getCustomerId());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getAccount());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getLanguage());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getLocation());
            recordWriter.writeElement(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}), contact.getGovernmentIdNumber());
            recordWriter.endElement();
            recordWriter.endElement();
            recordWriter.endElement();
        } finally {
            // Disposal runs even if writing throws; the exception then propagates and no stream is
            // returned.
            if (recordWriter != null)
                recordWriter.dispose();
        }

        // The caller receives the MemoryStream the writer filled.
        return memoryStream;
    }

    /**
     * Copies every MAPI address field into a PostalAddress, sets the given category and marks the
     * address preferred.
     */
    private PostalAddress toPostalAddress(MapiContactPhysicalAddress address,
                                          PostalAddressCategory cat) {
        PostalAddress addr = new PostalAddress();
        addr.setAddress(address.getAddress());
        addr.setCity(address.getCity());
        addr.setCountry(address.getCountry());
        addr.setCountryCode(address.getCountryCode());
        addr.setPostOfficeBox(address.getPostOfficeBox());
        addr.setPostalCode(address.getPostalCode());
        addr.setStateOrProvince(address.getStateOrProvince());
        addr.setStreet(address.getStreet());
        addr.setMailingAddress(address.isMailingAddress());
        addr.setCategory(cat);
        addr.setPrefered(true);
        return addr;
    }

    /**
     * Three-argument form; always marks the email preferred.
     */
    private void addEmailAddress(EmailAddressList emailList,
                                 EmailAddressCategory category,
                                 MapiContactElectronicAddress electronicAddress) {
        this.addEmailAddress(emailList, category, electronicAddress, true);
    }

    /**
     * Converts a MapiContact into a Contact group by group, skipping any group whose property set
     * is null. Phones are added only for non-empty numbers. The main business and home numbers are
     * marked preferred, and the business2 and home2 numbers are not.
     */
    private Contact toSimpleContact(MapiContact mapiContact) {
        Contact contact = new Contact();
        // An email is added only with both a display name and an address; see the four-argument
        // addEmailAddress.
        if (mapiContact.getElectronicAddresses() != null) {
            addEmailAddress(contact.getEmailAddresses(),
                    EmailAddressCategory.getEmail1(),
                    mapiContact.getElectronicAddresses().getEmail1());
            addEmailAddress(contact.getEmailAddresses(),
                    EmailAddressCategory.getEmail2(),
                    mapiContact.getElectronicAddresses().getEmail2());
            addEmailAddress(contact.getEmailAddresses(),
                    EmailAddressCategory.getEmail3(),
                    mapiContact.getElectronicAddresses().getEmail3());
        }
        // Physical Address
        if (mapiContact.getPhysicalAddresses() != null) {
            if (mapiContact.getPhysicalAddresses().getHomeAddress() != null)
                contact.getPhysicalAddresses()
                        .add(toPostalAddress(
                                mapiContact.getPhysicalAddresses()
                                        .getHomeAddress(),
                                PostalAddressCategory.getHome()));
            if (mapiContact.getPhysicalAddresses().getWorkAddress() != null)
                contact.getPhysicalAddresses()
                        .add(toPostalAddress(
                                mapiContact.getPhysicalAddresses()
                                        .getWorkAddress(),
                                PostalAddressCategory.getWork()));
            // The other address gets the Custom postal category.
            if (mapiContact.getPhysicalAddresses().getOtherAddress() != null)
                contact.getPhysicalAddresses()
                        .add(toPostalAddress(
                                mapiContact.getPhysicalAddresses()
                                        .getOtherAddress(),
                                PostalAddressCategory.getCustom()));
        }
        // Each telephone field becomes its own PhoneNumber; fields that are null or empty are
        // skipped one by one.
        if (mapiContact.getTelephones() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getAssistantTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getAssistantTelephoneNumber(),
                                PhoneNumberCategory.getAssistant()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getBusiness2TelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getBusiness2TelephoneNumber(),
                                PhoneNumberCategory.getWork(), false));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getBusinessTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getBusinessTelephoneNumber(),
                                PhoneNumberCategory.getWork(), true));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getCallbackTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getCallbackTelephoneNumber(),
                                PhoneNumberCategory.getCallback()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getCarTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getCarTelephoneNumber(),
                                PhoneNumberCategory.getCar()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getCompanyMainTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getCompanyMainTelephoneNumber(),
                                PhoneNumberCategory.getCompany()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getHome2TelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getHome2TelephoneNumber(),
                                PhoneNumberCategory.getHome(), false));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getHomeTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getHomeTelephoneNumber(),
                                PhoneNumberCategory.getHome(), true));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getIsdnNumber(),
                                PhoneNumberCategory.getIsdn()));

            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getMobileTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getMobileTelephoneNumber(),
                                PhoneNumberCategory.getMobile()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getOtherTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getOtherTelephoneNumber(),
                                PhoneNumberCategory.getCustom()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getPrimaryTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getPrimaryTelephoneNumber(),
                                PhoneNumberCategory.getPrimary()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getPagerTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getPagerTelephoneNumber(),
                                PhoneNumberCategory.getPager()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getRadioTelephoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getRadioTelephoneNumber(),
                                PhoneNumberCategory.getRadio()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getTelexNumber(),
                                PhoneNumberCategory.getTelex()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones()
                    .getTtyTddPhoneNumber()))
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getTelephones()
                                        .getTtyTddPhoneNumber(),
                                PhoneNumberCategory.getTtyTdd()));
        }
        if (mapiContact.getElectronicAddresses() != null) {
            // A fax entry is added whenever its fax object exists, without checking that the
            // number is non-empty.
            if (mapiContact.getElectronicAddresses().getBusinessFax() != null)
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getElectronicAddresses()
                                        .getBusinessFax().getFaxNumber(),
                                PhoneNumberCategory.getWorkFax()));
            if (mapiContact.getElectronicAddresses().getHomeFax() != null)
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getElectronicAddresses()
                                        .getHomeFax().getFaxNumber(),
                                PhoneNumberCategory.getHomeFax()));
            if (mapiContact.getElectronicAddresses().getPrimaryFax() != null)
                contact.getPhoneNumbers().add(
                        toPhoneNumber(mapiContact.getElectronicAddresses()
                                        .getPrimaryFax().getFaxNumber(),
                                PhoneNumberCategory.getFax()));
        }
        // Urls
        if (mapiContact.getPersonalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo()
                    .getBusinessHomePage())
                    || !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getHtml())) {
                String url = mapiContact.getPersonalInfo()
                        .getBusinessHomePage();
                // Html is used only when the business page is null or empty; the check around this
                // block needs at least one of the two to be non-empty.
                if (StringHelper.isNullOrEmpty(url))
                    url = mapiContact.getPersonalInfo().getHtml();
                // Whichever value was chosen is stored as a preferred work URL.
                contact.getUrls().add(toUrl(url, UrlCategory.getWork(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo()
                    .getPersonalHomePage()))
                contact.getUrls().add(
                        toUrl(mapiContact.getPersonalInfo()
                                        .getPersonalHomePage(),
                                UrlCategory.getHome(), true));
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getFtpSite()))
                contact.getUrls().add(
                        toUrl(mapiContact.getPersonalInfo().getFtpSite(),
                                UrlCategory.getFtp(), true));
        }
        // Events
        if (mapiContact.getEvents() != null) {
            // An event is added only when its date is after DateTime.MinValue, so an unset date
            // gives no event.
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getBirthdayDateTime(),
                    DateTime.MinValue))
                contact.getEvents().add(
                        toCustomerEvent(mapiContact.getEvents().getBirthdayDateTime().Clone(),
                                EventCategory.getBirthday()));
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getAnniversaryDateTime(),
                    DateTime.MinValue))
                contact.getEvents().add(
                        toCustomerEvent(mapiContact.getEvents().getAnniversaryDateTime().Clone(),
                                EventCategory.getAnniversary()));
        }
        // Instant Messengers
        if (mapiContact.getPersonalInfo() != null
                && !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo()
                .getInstantMessagingAddress()))
            contact.getInstantMessengers().add(
                    toInstantMessenger(mapiContact.getPersonalInfo()
                                    .getInstantMessagingAddress(),
                            InstantMessengerCategory.getCustom()));
        // Attachments
        if (mapiContact.getAttachments() != null)
            for (MapiAttachment attachment : mapiContact.getAttachments()) {
                // Attachments that are null, or that have null or zero-length data, are skipped.
                if (attachment == null || attachment.getBinaryData() == null
                        || !(attachment.getBinaryData().length > 0))
                    continue;
                contact.getAttachments()
                        .addItem(toAttachment(attachment));
            }

        // A photo with no data still produces a ContactPhoto, holding an empty array and the
        // source image format.
        if (mapiContact.getPhoto() != null) {

            // The bytes are copied with copyTo into a new array of the same length, so the contact
            // does not share the MAPI photo's buffer.
            byte[] data = new byte[0];
            if (mapiContact.getPhoto().getData() != null) {
                if (mapiContact.getPhoto().getData().length > 0) {
                    data = new byte[mapiContact.getPhoto().getData().length];
                    Array.boxing(mapiContact.getPhoto().getData())
                            .copyTo(Array.boxing(data), 0);
                }
            }
            contact.setPhoto(new ContactPhoto(data, mapiContact.getPhoto()
                    .getPhotoImageFormat()));

        }
        // Associated persons
        if (mapiContact.getProfessionalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo()
                    .getAssistant()))
                contact.getAssociatedPersons().add(
                        toAssociatedPerson(mapiContact.getProfessionalInfo()
                                        .getAssistant(),
                                AssociatedPersonCategory.getAssistant()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo()
                    .getManagerName()))
                contact.getAssociatedPersons().add(
                        toAssociatedPerson(mapiContact.getProfessionalInfo()
                                        .getManagerName(),
                                AssociatedPersonCategory.getManager()));
        }
        if (mapiContact.getPersonalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getSpouseName()))
                contact.getAssociatedPersons().add(
                        toAssociatedPerson(mapiContact.getPersonalInfo()
                                        .getSpouseName(),
                                AssociatedPersonCategory.getSpouse()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo()
                    .getReferredByName()))
                contact.getAssociatedPersons().add(
                        toAssociatedPerson(mapiContact.getPersonalInfo()
                                        .getReferredByName(),
                                AssociatedPersonCategory.getReferredBy()));
            // Each child name becomes a separate associated person in the Child category.
            if (mapiContact.getPersonalInfo().getChildren() != null)
                for (String child : mapiContact.getPersonalInfo().getChildren())
                    contact.getAssociatedPersons().add(
                            toAssociatedPerson(child,
                                    AssociatedPersonCategory.getChild()));
        }
        if (mapiContact.getNameInfo() != null) {

            contact.setDisplayName(mapiContact.getNameInfo().getDisplayName());
            contact.setPrefix(mapiContact.getNameInfo()
                    .getDisplayNamePrefix());

            contact.setGivenName(mapiContact.getNameInfo().getGivenName());
            contact.setMiddleName(mapiContact.getNameInfo().getMiddleName());
            contact.setSurname(mapiContact.getNameInfo().getSurname());
            contact.setInitials(mapiContact.getNameInfo().getInitials());
            contact.setSuffix(mapiContact.getNameInfo().getGeneration());

            contact.setNickname(mapiContact.getNameInfo().getNickname());
            contact.setFileAs(mapiContact.getNameInfo().getFileUnder());
            // The mask keeps the low 32 bits as an unsigned value; an id of -1 becomes 4294967295.
            contact.setFileAsMapping(mapiContact.getNameInfo()
                    .getFileUnderID() & 0xFFFFFFFFL);
        }

        if (mapiContact.getPersonalInfo() != null) {
            contact.setComputerNetworkName(mapiContact.getPersonalInfo()
                    .getComputerNetworkName());
            contact.setFreeBusyLocation(mapiContact.getPersonalInfo()
                    .getFreeBusyLocation());
            contact.setGender(mapiContact.getPersonalInfo().getGender());
            contact.setNotes(mapiContact.getPersonalInfo().getNotes());

            // Map the stored notes kind onto the contact's notes format;
            // the third kind is stored encoded and is decoded to plain text.
            switch (mapiContact.getPersonalInfo().getNotesFormatCode()) {
                case 0:
                    contact.setNotesFormat(0);
                    break;
                case 1:
                    contact.setNotesFormat(1);
                    break;
                // Code 2 also replaces the notes set a few lines above with the text from
                // MimeTextUtils.decodeBytesText, so the order of these two writes matters.
                case 2:
                    contact.setNotesFormat(1);
                    contact.setNotes(MimeTextUtils
                            .decodeBytesText(mapiContact.getPersonalInfo()
                                            .getNotes()));
                    break;
            }

            contact.setAccount(mapiContact.getPersonalInfo().getAccount());
            contact.setCustomerId(mapiContact.getPersonalInfo()
                    .getCustomerId());
            contact.setGovernmentIdNumber(mapiContact.getPersonalInfo()
                    .getGovernmentIdNumber());
            contact.setHobbies(mapiContact.getPersonalInfo().getHobbies());
            contact.setLanguage(mapiContact.getPersonalInfo().getLanguage());
            contact.setLocation(mapiContact.getPersonalInfo().getLocation());
            contact.setOrganizationalIdNumber(mapiContact.getPersonalInfo()
                    .getOrganizationalIdNumber());

            // A null address becomes an empty string, so the emptiness check below treats both
            // alike.
            String im = mapiContact.getPersonalInfo()
                    .getInstantMessagingAddress();
            if (im == null)
                im = "";
            if (!StringHelper.isNullOrEmpty(im)) {
                InstantMessengerAddress insMsg = new InstantMessengerAddress();
                insMsg.setAddress(mapiContact.getPersonalInfo()
                        .getInstantMessagingAddress());
                insMsg.setPrefered(true);
                insMsg.setCategory(InstantMessengerCategory.getImAddress1());
                contact.getInstantMessengers().add(insMsg);
            }
        }

        if (mapiContact.getProfessionalInfo() != null) {
            contact.setCompanyName(mapiContact.getProfessionalInfo()
                    .getCompanyName());
            contact.setProfession(mapiContact.getProfessionalInfo()
                    .getProfession());
            contact.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
            contact.setDepartmentName(mapiContact.getProfessionalInfo()
                    .getDepartmentName());
            contact.setOfficeLocation(mapiContact.getProfessionalInfo()
                    .getOfficeLocation());

        }

        // Item id, entry id and change key are copied whatever groups were present.
        contact.getId().setItemId(mapiContact.getItemId());
        contact.getId().setEntryId(mapiContact.getEntryId());
        contact.getId().setChangeKey(mapiContact.getChangeKey());

        return contact;
    }

    /**
     * Builds a preferred associated person with the given name and category.
     */
    private AssociatedPerson toAssociatedPerson(String name,
                                                AssociatedPersonCategory category) {
        AssociatedPerson associated = new AssociatedPerson();
        associated.setCategory(category);
        associated.setName(name);
        associated.setPrefered(true);
        return associated;
    }

    /**
     * Wraps the raw bytes in a MemoryStream and names the attachment by its long file name.
     */
    private Attachment toAttachment(MapiAttachment mapiAttachment) {
        MemoryStream stream = new MemoryStream(mapiAttachment.getBinaryData());
        return new Attachment(stream, mapiAttachment.getLongFileName());
    }

    /**
     * Builds a preferred messenger address in the given category.
     */
    private InstantMessengerAddress toInstantMessenger(String instantAddress,
                                                       InstantMessengerCategory category) {
        InstantMessengerAddress instaddr = new InstantMessengerAddress();
        instaddr.setCategory(category);
        instaddr.setAddress(instantAddress);
        instaddr.setPrefered(true);
        return instaddr;
    }

    /**
     * Builds an event from a clone of the date and the given category.
     */
    private CustomerEvent toCustomerEvent(DateTime date, EventCategory category) {
        CustomerEvent ev = new CustomerEvent();
        ev.setDateTime(date.Clone());
        ev.setCategory(category);
        return ev;
    }

    /**
     * Builds a URL with the given category and preference.
     */
    private Url toUrl(String url, UrlCategory category, boolean preferred) {
        Url addr = new Url();
        addr.setHref(url);
        addr.setCategory(category);
        addr.setPrefered(preferred);
        return addr;
    }

    /**
     * Two-argument form; marks the number preferred.
     */
    private PhoneNumber toPhoneNumber(String number,
                                      PhoneNumberCategory category) {
        return this.toPhoneNumber(number, category, true);
    }

    /**
     * Sets the category, then the number and the preference, on a new PhoneNumber.
     */
    private PhoneNumber toPhoneNumber(String number,
                                      PhoneNumberCategory category, boolean preferred) {
        PhoneNumber phoneNumber = new PhoneNumber();
        phoneNumber.setCategory(category);
        phoneNumber.setNumber(number);
        phoneNumber.setPrefered(preferred);
        return phoneNumber;
    }

	/**
	 * Adds nothing unless the source exists and both its display name and address are non-empty.
	 * The routing type comes from the source's address type.
	 */
	private void addEmailAddress(EmailAddressList k, EmailAddressCategory category, MapiContactElectronicAddress Url,
			boolean p) {
		if (Url != null && !StringHelper.isNullOrEmpty(Url.getDisplayName())
				&& !StringHelper.isNullOrEmpty(Url.getEmailAddress())) {
			EmailAddress emailAddress = new com.aspose.email.EmailAddress(Url.getEmailAddress(),
					Url.getDisplayName());
			emailAddress.setRoutingType(Url.getAddressType());
			emailAddress.setCategory(category);
			emailAddress.setPrefered(p);
			k.add(emailAddress);
		}
	}

	/**
	 * Queries without a namespace manager.
	 */
	private String readText(XmlNode item, String propertyName) {
		return readTextFrom(item, propertyName, null);
	}

	/**
	 * Uses the namespaced query only when a manager is given. A missing node gives an empty
	 * string; text that is found is HTML-unescaped.
	 */
	private String readTextFrom(XmlNode item, String prefixName, ContactStore mapper) {
		XmlNode child = (mapper != null) ? item.selectSingleNode(prefixName, mapper)
				: item.selectSingleNode(prefixName);
		return (child == null) ? "" : HttpUtility.unescapeHtml(child.getInnerText());
	}

	/**
	 * Throws ArgumentNullException for a null node. A node without attributes, or without the
	 * named attribute, gives an empty string.
	 */
	static String getPropertyValue(XmlNode item, String property) {
		if (item == null) {
			throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}));
		}

		if (item.getAttributes() == null) {
			return StringHelper.EMPTY;
		}

		NodeAttribute contactProperty = item.getAttributes().getNamedItem(property);
		return (contactProperty != null) ? contactProperty.getValue() : StringHelper.EMPTY;
	}

	/**
	 * Reads an address element with the shared mapper, so it must run after
	 * readContactFromCompiler has set that field.
	 */
	private PostalAddress toPostalAddress(XmlNode entry) {
		PostalAddress address = new PostalAddress();
		String type = getPropertyValue(entry, StringConstants5.value2);
		if (type == null) {
			type = StringHelper.EMPTY;
		}

		// The preference comes from an attribute parsed as a boolean, with a fixed string used
		// when the attribute is empty.
		String prefered = getPropertyValue(entry, StringConstants5.preferenceKey);
		address.setPrefered(HexParser.parseBoolean(
				StringHelper.isNullOrEmpty(prefered) ? StringDecoder.decodeString(new byte[] {}) : prefered));

		// The type is lowercased first. Positions 194 and 196 give work and home, and every other
		// type gives Custom.
		switch (categoryCodes.lookup(StringHelper.toLower(type))) {
		case 194: {
			address.setCategory(PostalAddressCategory.getWork());
			break;
		}

		case 196: {
			address.setCategory(PostalAddressCategory.getHome());
			break;
		}

		default: {
			address.setCategory(PostalAddressCategory.getCustom());
			break;
		}

		}

		address.setStreet(readTextFrom(entry, AddressElementNames.street, mapper));
		address.setPostOfficeBox(readTextFrom(entry, AddressElementNames.postOfficeBox, mapper));
		address.setCity(readTextFrom(entry, AddressElementNames.city, mapper));
		address.setStateOrProvince(readTextFrom(entry, AddressElementNames.stateOrProvince, mapper));
		address.setPostalCode(readTextFrom(entry, AddressElementNames.postalCode, mapper));
		address.setCountry(readTextFrom(entry, AddressElementNames.country, mapper));
		address.setAddress(readTextFrom(entry, AddressElementNames.address, mapper));
		return address;
	}

	/**
	 * Builds a MapiContact from a Contact by filling each MAPI property set in turn. List items
	 * are routed by the categoryCodes position of their category value. Items whose category has
	 * no case are dropped, and when several items map to one slot the later one overwrites the
	 * earlier.
	 */
	private com.aspose.email.MapiContact toMapiContact(Contact contact) {
		MapiContact mContact = new MapiContact();
		MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
		nameInfo.setDisplayName(contact.getDisplayName());
		nameInfo.setDisplayNamePrefix(contact.getPrefix());
		nameInfo.setGeneration(contact.getSuffix());
		nameInfo.setFileUnder(contact.getFileAs());
		// Same unsigned 32-bit mask as in toSimpleContact.
		nameInfo.setFileUnderID(contact.getFileAsMapping() & 0xffffffffL);
		nameInfo.setGivenName(contact.getGivenName());
		nameInfo.setMiddleName(contact.getMiddleName());
		nameInfo.setSurname(contact.getSurname());
		nameInfo.setNickname(contact.getNickname());
		nameInfo.setInitials(contact.getInitials());
		// Name Property Group has been done.
		mContact.setNameInfo(nameInfo);

		MapiContactTelephonePropertySet telePhones = new MapiContactTelephonePropertySet();
		for (Iterator iterator = contact.getPhoneNumbers().iterator(); iterator.hasNext();) {
			PhoneNumber phone = (PhoneNumber) iterator.next();
			switch (categoryCodes.lookup(phone.getCategory().getValue())) {
			case 86: {
				// For positions 86 and 87 the preferred flag picks the slot: a preferred number
				// goes to the main number and a non-preferred one to the second number.
				if (phone.getPrefered()) {
					telePhones.setHomeTelephoneNumber(phone.getNumber());
				} else {
					telePhones.setHome2TelephoneNumber(phone.getNumber());
				}
				break;
			}
			case 349:
				telePhones.setOtherTelephoneNumber(phone.getNumber());
				break;
			case 87: {
				if (phone.getPrefered()) {
					telePhones.setBusinessTelephoneNumber(phone.getNumber());
				} else {
					telePhones.setBusiness2TelephoneNumber(phone.getNumber());
				}
				break;
			}
			case 103:
				telePhones.setTtyTddPhoneNumber(phone.getNumber());
				break;
			case 98:
				telePhones.setAssistantTelephoneNumber(phone.getNumber());
				break;
			case 99:
				telePhones.setCallbackTelephoneNumber(phone.getNumber());
				break;
			case 97:
				telePhones.setCarTelephoneNumber(phone.getNumber());
				break;
			case 100:
				telePhones.setCompanyMainTelephoneNumber(phone.getNumber());
				break;
			case 94:
				telePhones.setIsdnNumber(phone.getNumber());
				break;
			case 95:
				telePhones.setMobileTelephoneNumber(phone.getNumber());
				break;
			case 96:
				telePhones.setPagerTelephoneNumber(phone.getNumber());
				break;
			case 350:
				telePhones.setPrimaryTelephoneNumber(phone.getNumber());
				break;
			case 101:
				telePhones.setRadioTelephoneNumber(phone.getNumber());
				break;
			case 102:
				telePhones.setTelexNumber(phone.getNumber());
				break;
			}
		}

		mContact.setTelephones(telePhones);

		MapiContactProfessionalPropertySet professionalset = new MapiContactProfessionalPropertySet();
		professionalset.setAssistant(contact.getAssociatedPersons().getAssistant());
		professionalset.setManagerName(contact.getAssociatedPersons().getManager());
		professionalset.setCompanyName(contact.getCompanyName());
		professionalset.setProfession(contact.getProfession());
		professionalset.setTitle(contact.getJobTitle());
		professionalset.setDepartmentName(contact.getDepartmentName());
		professionalset.setOfficeLocation(contact.getOfficeLocation());
		mContact.setProfessionalInfo(professionalset);

		MapiContactElectronicAddressPropertySet electronicAddress = new MapiContactElectronicAddressPropertySet();
		for (Iterator iterator = contact.getEmailAddresses().iterator(); iterator.hasNext();) {
			EmailAddress emailAddress = (EmailAddress) iterator.next();
			MapiContactElectronicAddress eAddress = new MapiContactElectronicAddress();
			eAddress.setEmailAddress(emailAddress.getAddress());
			eAddress.setDisplayName(emailAddress.getDisplayName());
			eAddress.setAddressType(emailAddress.getRoutingType());
			// Only positions 88, 89 and 90 are kept, as Email1 to Email3; emails in other
			// categories are not carried over.
			switch (categoryCodes.lookup(emailAddress.getCategory().getValue())) {
			case 88:
				electronicAddress.setEmail1(eAddress);
				break;
			case 89:
				electronicAddress.setEmail2(eAddress);
				break;
			case 90:
				electronicAddress.setEmail3(eAddress);
				break;
			}
		}

		// A second pass over the phones picks out the three fax categories. An electronic address
		// is built for every phone but kept only for those.
		for (Iterator iterator = contact.getPhoneNumbers().iterator(); iterator.hasNext();) {
			PhoneNumber number = (PhoneNumber) iterator.next();
			MapiContactElectronicAddress eAddress = new MapiContactElectronicAddress();
			eAddress.setFaxNumber(number.getNumber());
			switch (categoryCodes.lookup(number.getCategory().getValue())) {
			case 92:
				electronicAddress.setHomeFax(eAddress);
				break;
			case 93:
				electronicAddress.setBusinessFax(eAddress);
				break;
			case 91:
				electronicAddress.setPrimaryFax(eAddress);
				break;
			}
		}

		mContact.setElectronicAddresses(electronicAddress);

		MapiContactPhysicalAddressPropertySet PhysicalAddress = new MapiContactPhysicalAddressPropertySet();

		for (Iterator iterator = contact.getPhysicalAddresses().iterator(); iterator.hasNext();) {
			PostalAddress eAddress = (PostalAddress) iterator.next();
			MapiContactPhysicalAddress pAddress = new MapiContactPhysicalAddress();
			pAddress.setAddress(eAddress.getAddress());
			pAddress.setCity(eAddress.getCity());
			pAddress.setCountry(eAddress.getCountry());
			pAddress.setCountryCode(eAddress.getCountryCode());
			pAddress.setPostOfficeBox(eAddress.getPostOfficeBox());
			pAddress.setPostalCode(eAddress.getPostalCode());
			pAddress.setStateOrProvince(eAddress.getStateOrProvince());
			pAddress.setStreet(eAddress.getStreet());
			pAddress.setMailingAddress(eAddress.isMailingAddress());
			// Positions 86, 349 and 87 go to the home, other and work slots.
			switch (categoryCodes.lookup(eAddress.getCategory().getValue())) {
			case 86:
				PhysicalAddress.setHomeAddress(pAddress);
				break;
			case 349:
				PhysicalAddress.setOtherAddress(pAddress);
				break;
			case 87:
				PhysicalAddress.setWorkAddress(pAddress);
				break;
			}
		}

		mContact.setPhysicalAddresses(PhysicalAddress);

		MapiContactEventPropertySet eventProperties = new MapiContactEventPropertySet();
		// Dates are copied only when the event accessors return non-null.
		DateTime birthdayTime = contact.getEvents().getBirthdayDateTime();
		if (birthdayTime != null) {
			eventProperties.setBirthdayDateTime(birthdayTime.Clone());
		}

		DateTime anniversaryTime = contact.getEvents().getAnniversaryDateTime();
		if (anniversaryTime != null) {
			eventProperties.setAnniversaryDateTime(anniversaryTime.Clone());
		}

		mContact.setEvents(eventProperties);

		MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
		// Children are collected into a list and stored as an array after the loop; positions 104
		// and 112 set the spouse and the referred-by name.
		List childern = new List();
		for (Iterator iterator = contact.getAssociatedPersons().iterator(); iterator.hasNext();) {
			AssociatedPerson associatedPerson = (AssociatedPerson) iterator.next();
			switch (categoryCodes.lookup(associatedPerson.getCategory().getValue())) {
			case 104:
				personalInfo.setSpouseName(associatedPerson.getName());
				break;
			case 106:
				childern.addItem(associatedPerson.getName());
				break;
			case 112: {
				personalInfo.setReferredByName(associatedPerson.getName());
				break;
			}
			}
		}

		personalInfo.setChildren((String[]) childern.toArray(new String[0]));

		// Position 87 writes the same href to both the HTML field and the business home page.
		for (Iterator iterator = contact.getUrls().iterator(); iterator.hasNext();) {
			Url url = (Url) iterator.next();
			switch (categoryCodes.lookup(url.getCategory().getValue())) {
			case 86:
				personalInfo.setPersonalHomePage(url.getHref());
				break;
			case 87:
				personalInfo.setHtml(url.getHref());
				personalInfo.setBusinessHomePage(url.getHref());
				break;
			case 351:
				personalInfo.setFtpSite(url.getHref());
				break;
			}
		}

		// Only messengers at position 117 are kept, and a later one replaces an earlier one.
		for (Iterator iterator = contact.getInstantMessengers().iterator(); iterator.hasNext();) {
			InstantMessengerAddress address = (InstantMessengerAddress) iterator.next();
			switch (categoryCodes.lookup(address.getCategory().getValue())) {
			case 117: {
				personalInfo.setInstantMessagingAddress(address.getAddress());
				break;
			}
			}
		}

		// Notes formats other than 0 and 1 leave the body type unset.
		switch (contact.getNotesFormat()) {
		case 0:
			personalInfo.setBodyType(0);
			break;
		case 1:
			personalInfo.setBodyType(1);
			break;
		default:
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
		mContact.setPersonalInfo(personalInfo);

		// The photo bytes are copied into a new array; a photo without data still becomes a
		// MapiContactPhoto, holding an empty array.
		if (contact.getPhoto() != null) {
			byte[] buffer = new byte[0];
			if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
				buffer = new byte[contact.getPhoto().getData().length];
				Array.<Byte>boxing(contact.getPhoto().getData()).copyTo(Array.<Byte>boxing(buffer), 0);
			}

			MapiContactPhoto photo = new MapiContactPhoto(buffer, contact.getPhoto().getPhotoImageFormat());
			mContact.setPhoto(photo);
		}

		// Attachments are converted one by one, and a null result from toMapiAttachment is
		// skipped.
		Iterator iterator1 = contact.getAttachments().iterator();

		while (iterator1.hasNext()) {

			MapiAttachment mapiAttachment = toMapiAttachment((Attachment) iterator1.next(),
					contact.getAttachments().size());
			if (mapiAttachment != null) {
				mContact.getAttachments().addMapiAttachment(mapiAttachment);
			}
		}

		// The three id values from contact.getId() are copied only when that id object exists.
		if (contact.getId() != null) {
			mContact.setEwsId(contact.getId().getEWSId());
			mContact.setUid(contact.getId().getWebDavId());
			mContact.setGoogleId(contact.getId().getGoogleId());
		}

		return mContact;
	}

	/**
	 * Passes the property collection straight to the MapiContact constructor.
	 */
	private com.aspose.email.MapiContact wrapMapiContact(VCardPropertyCollection coll) {
		return new com.aspose.email.MapiContact(coll);
	}

	/**
	 * Builds a property collection from raw fields and lets each MAPI property set read its part
	 * of it. Subject, body and uid are copied only when their tags are present.
	 */
	private com.aspose.email.MapiContact toMapiContactFromProperties(Iterable<StringTriple2> properties) {
		// Create a collection containing all these properties.
		MapiPropertyCollection maPropertyCollection = buildProperties(properties);

		com.aspose.email.MapiContact contactItem = new com.aspose.email.MapiContact();
		// All six property sets are built from the same collection, so a tag read by several sets
		// shows up in each.
		contactItem.setNameInfo(new MapiContactNamePropertySet(maPropertyCollection));
		contactItem.setTelephones(new MapiContactTelephonePropertySet(maPropertyCollection));
		contactItem.setProfessionalInfo(new MapiContactProfessionalPropertySet(maPropertyCollection));
		contactItem.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(maPropertyCollection));
		contactItem.setEvents(new MapiContactEventPropertySet(maPropertyCollection));
		contactItem.setPersonalInfo(new MapiContactPersonalInfoPropertySet(maPropertyCollection));
		contactItem.setsIMapiMessageItemMembers(com.aspose.email.MapiContact.messageClass, StringHelper.EMPTY,
				StringHelper.EMPTY);

		if (maPropertyCollection.get_Item(3604510L) != null) {
			contactItem.setSubject(maPropertyCollection.get_Item(3604510L).getString());
		}
		if (maPropertyCollection.get_Item(268435486L) != null) {
			contactItem.setBody(maPropertyCollection.get_Item(268435486L).getString());
		}

		if (maPropertyCollection.containsKey(1728512030L)) {
			contactItem.setUid(maPropertyCollection.get_Item(1728512030L).getString());
		}

		return contactItem;
	}

	/**
	 * Builds a MapiContact from FolderUris. The name set is always created; the telephone,
	 * professional and electronic sets only when their source values are non-empty.
	 */
	private com.aspose.email.MapiContact fromSimpleContact(FolderUris representation) {
		com.aspose.email.MapiContact contactItem = new com.aspose.email.MapiContact();

		// Passes getTasksUri, an empty string and getSentItemsUri to the name set constructor.
		contactItem.setNameInfo(new MapiContactNamePropertySet(representation.getTasksUri(), StringHelper.EMPTY,
				representation.getSentItemsUri()));

		contactItem.getNameInfo().setDisplayName(representation.getCalendarUri());
		contactItem.getNameInfo().setNickname(representation.getNotesUri());

		if (!StringHelper.isNullOrEmpty(representation.getRootUri())) {
			contactItem.setTelephones(new MapiContactTelephonePropertySet());
			contactItem.getTelephones().setBusinessTelephoneNumber(representation.getRootUri());
		}

		// The professional set is created when any of its four inputs is non-empty; the last three
		// constructor arguments are null.
		if (!StringHelper.isNullOrEmpty(representation.getSubmissionUri())
				|| !StringHelper.isNullOrEmpty(representation.getJournalUri())
				|| !StringHelper.isNullOrEmpty(representation.getDraftsUri())
				|| !StringHelper.isNullOrEmpty(representation.getOutboxUri())) {
			contactItem.setProfessionalInfo(
					new MapiContactProfessionalPropertySet(representation.getSubmissionUri(),
							representation.getJournalUri(), representation.getDraftsUri(),
							representation.getOutboxUri(), null, null, null));
		}

		if (!StringHelper.isNullOrEmpty(representation.getDeletedItemsUri())) {
			contactItem.setElectronicAddresses(
					new MapiContactElectronicAddressPropertySet(representation.getDeletedItemsUri()));
		}

		contactItem.setsIMapiMessageItemMembers(com.aspose.email.MapiContact.messageClass, StringHelper.EMPTY,
				StringHelper.EMPTY);

		return contactItem;
	}

    /**
     * Turns raw fields into MAPI properties. addProperty handles the fields found in lookupTable.
     * The rest are resolved with categoryCodes.a on their normalized b() and a() values; a few
     * combinations produce a property and every other field is skipped.
     */
    private MapiPropertyCollection buildProperties(Iterable<StringTriple2> fields) {
        MapiPropertyCollection contactProperties = new MapiPropertyCollection();

        for (StringTriple2 field : fields) {
            if (!addProperty(field, contactProperties)) {
                // Only fields that addProperty did not accept reach this switch.
                switch (categoryCodes.a(StringHelper.normalizeCase(field.b()))) {
                    case 241: {
                        // Under position 241, only an a() value at position 245 is checked. Its
                        // c() must equal one of two fixed values, otherwise
                        // InvalidOperationException is thrown; any other a() is ignored.
                        switch (categoryCodes.a(StringHelper.normalizeCase(field.a()))) {
                            case 245: {
                                if (StringDecoder.decodeString(new byte[]{}).equals(StringHelper.normalizeCase(field.c()))
                                        || StringDecoder.decodeString(new byte[]{}).equals(StringHelper.normalizeCase(field.c()))) {
                                    continue;
                                }
                                // This throw ends the whole build, so one bad field stops the
                                // conversion.
                                throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
                            }

                            default:
                                continue;
                        }
                    }
                    case 243: {
                        // The value is HTML-unescaped before any parsing.
                        String strVal = HttpUtility.unescapeHtml(field.c());
                        long id = 0;
                        byte[] data = null;
                        switch (categoryCodes.a(StringHelper.normalizeCase(field.a()))) {
                            // Positions 247 to 249 parse the value as a mail address list and
                            // store the first address as ASCII bytes; a value that yields no
                            // address is skipped.
                            case 247:
                            case 248:
                            case 249: {
                                MailAddressCollection coll = new MailAddressCollection();
                                coll.addStrict(strVal);
                                if (coll.size() == 0) {
                                    continue;
                                }
                                data = com.aspose.email.internal.text.Encoding.getASCII().getBytes(coll.get_Item(0).getAddress());
                                // The sixth character of a() picks the tag: '1' and '2' each have
                                // their own tag, and '3' or any other character takes the third.
                                switch (field.a().charAt(5)) {
                                    case '1':
                                        id = 2156068894L;
                                        break;
                                    case '2':
                                        id = 2157117470L;
                                        break;
                                    case '3':
                                    default:
                                        id = 2158166046L;
                                        break;
                                }
                                break;
                            }

                            // Position 251 parses a number and maps it to a stored mapping code.
                            // For example, 4 becomes 32793, which writeContact maps back to 4. 0
                            // stays 0, and any number not listed, such as 2 or 9, becomes
                            // 4294967293.
                            case 251: {
                                long[] parsed = {0L};
                                // Text that is not a number skips the field.
                                if (!LongParser.tryParse(strVal, parsed)) {
                                    continue;
                                }
                                // Maps the parsed folder type to its stored value
                                long folderType = parsed[0];
                                switch ((int) folderType) {
                                    case 0:
                                        break;
                                    case 1:
                                        folderType = 32791L;
                                        break;
                                    case 3:
                                        folderType = 14870L;
                                        break;
                                    case 4:
                                        folderType = 32793L;
                                        break;
                                    case 5:
                                        folderType = 32792L;
                                        break;
                                    case 6:
                                        folderType = 32816L;
                                        break;
                                    case 7:
                                        folderType = 32820L;
                                        break;
                                    case 8:
                                        folderType = 32818L;
                                        break;
                                    case 10:
                                        folderType = 32821L;
                                        break;
                                    case 11:
                                        folderType = 32819L;
                                        break;
                                    case 12:
                                        folderType = 32817L;
                                        break;
                                    default:
                                        folderType = 4294967293L;
                                        break;
                                }
                                // The code is written as four bytes into an eight-byte buffer, so
                                // the upper four bytes stay zero.
                                data = new byte[8];
                                Array.boxing(BitConverter.getBytesUInt32(folderType)).copyTo(Array.boxing(data), 0);
                                id = 2147876867L;
                                break;
                            }

                            default:
                                continue;
                        }
                        // Both cases add a property under the id chosen above, with the bytes
                        // built in that case.
                        contactProperties.add(id, new MapiProperty(id, data));
                        continue;
                    }

                    default:
                        continue;
                }
            }
        }
        return contactProperties;
    }

    /**
     * Converts an Attachment into a MapiAttachment by saving its content to memory. The text
     * encoding decides the string mode. Unicode gives charsetId 1. ASCII gives 0 with code page 0.
     * Any other encoding keeps charsetId 0 and passes its code page.
     */
    private MapiAttachment toMapiAttachment(Attachment att, int id) {
        MemoryStream ms = new MemoryStream();
        att.saveTo(ms);
        byte[] data = ms.toArray();
        // A null encoding is treated as ASCII.
        com.aspose.email.internal.text.Encoding enc = att.buildHeaderText();
        if (enc == null) {
            enc = com.aspose.email.internal.text.Encoding.getASCII();
        }
        int charsetId = 0;
        int codePage = 0;
        if (TextEncodingUtils.areEquivalent(enc, com.aspose.email.internal.text.Encoding.getUnicode())) {
            charsetId = 1;
        } else if (!TextEncodingUtils.areEquivalent(enc, com.aspose.email.internal.text.Encoding.getASCII())) {
            codePage = enc.getCodePage();
        }
        MapiAttachment res = new MapiAttachment(att.getName(), data, id, charsetId, true, codePage);

        // The media type is stored only when a non-empty one exists.
        if (att.getContentType() != null && !StringHelper.isNullOrEmpty(att.getContentType().getMediaType())) {
            res.setStringProperty(923664414L, att.getContentType().getMediaType(), charsetId);
        }

        // Header 5 is read from the attachment's header fields, trimmed at both ends, and stored
        // only if something remains. An inline disposition then adds a long property with value 4.
        String val = att.getData2().getHeaderFields().get_Item(HeaderNames.getNameById(5));
        if (!StringHelper.isNullOrEmpty(val)) {
            String fileName = StringHelper.trimStart(StringHelper.trimEnd(val, new char[]{}), new char[]{});
            if (fileName.length() > 0) {
                res.setStringProperty(923926558L, fileName, charsetId);

                if (att.getContentDisposition() != null && att.getContentDisposition().getInline()) {
                    res.setLongProperty(924057603L, 4L);
                }
            }
        }

        // Set last, so the property count includes everything set above; with 6 properties the
        // stored value is 10.
        res.setLongProperty(236978179L, res.getPropertyCount() + 4);

        return res;
    }

    /**
     * Looks up the field's (a(), b()) pair in lookupTable and encodes c() according to the type in
     * the low 16 bits of the tag. Returns false when the pair is unknown, the type is not handled
     * or the value does not parse, which leaves the field to buildProperties.
     */
    private boolean addProperty(StringTriple2 field, MapiPropertyCollection properties) {
        StringPair tupleToFind = new StringPair(field.a(), field.b());
        if (lookupTable.containsKey(tupleToFind)) {
            long propId = HexParser.toLong(lookupTable.get_Item(tupleToFind));
            String strVal = HttpUtility.unescapeHtml(field.c());

            byte[] data = null;
            // Examples from the table: 977403968 & 0xFFFF is 64, the date case; 907214878 gives
            // 30, the ASCII case; 2149711875 gives 3, the int case; 284557323 gives 11, the short
            // case.
            switch (((int) propId & 0xFFFF)) {
                case 2:
                // Types 2 and 11 both parse a short, whose two bytes go at the start of an
                // eight-byte buffer.
                case 11: {
                    short[] shortVal = {0};
                    if (!ShortParser.tryParse(strVal, shortVal)) {
                        return false;
                    }
                    data = new byte[8];
                    Array.boxing(BitConverter.getBytesInt16(shortVal[0])).copyTo(Array.boxing(data), 0);
                    break;
                }

                // Type 3 parses an int into the first four of eight bytes.
                case 3: {
                    int[] intVal = {0};
                    if (!Formatter.tryParse(strVal, intVal)) {
                        return false;
                    }
                    data = new byte[8];
                    Array.boxing(BitConverter.getBytesInt32(intVal[0])).copyTo(Array.boxing(data), 0);
                    break;
                }

                // A date is added through MapiProperty.fromDateTime and the method returns at
                // once, without using the byte buffer.
                case 64: {
                    DateTime dtVal = new DateTime();
                    DateTime[] parsed = {dtVal};
                    boolean isParsed = DateTime.tryParse(strVal, parsed);
                    parsed[0].CloneTo(dtVal);
                    if (!isParsed) {
                        return false;
                    }
                    properties.add(propId, MapiProperty.fromDateTime(propId, dtVal.Clone()));
                    return true;
                }

                // Types 30 and 4126 store the unescaped text as ASCII bytes.
                case 30:
                case 4126: {
                    data = com.aspose.email.internal.text.Encoding.getASCII().getBytes(strVal);
                    break;
                }

                default:
                    return false;
            }
            // Reached only from the short, int and text cases, each of which has set data.
            properties.add(propId, new MapiProperty(propId, data));
            return true;
        }
        return false;
    }

    /**
     * Builds a vCard-style property list from a MapiContact. Each non-null property set writes
     * itself in turn. Product id, body and subject follow, then an embedded card taken from the
     * multi-valued property 980422914 when one is found.
     */
    private MapiPropertyList buildVCardFields(MapiContact mapiContact) {
        MapiPropertyList objectProperties = new MapiPropertyList();
        if (mapiContact.getNameInfo() != null) {
            mapiContact.getNameInfo().writeTo(objectProperties);
        }
        if (mapiContact.getPersonalInfo() != null) {
            mapiContact.getPersonalInfo().writeTo(objectProperties);
        }
        if (mapiContact.getProfessionalInfo() != null) {
            mapiContact.getProfessionalInfo().writeTo(objectProperties);
        }

        if (mapiContact.getTelephones() != null) {
            mapiContact.getTelephones().writeTo(objectProperties);
        }
        if (mapiContact.getElectronicAddresses() != null) {
            mapiContact.getElectronicAddresses().writeTo(objectProperties);
        }
        if (mapiContact.getPhysicalAddresses() != null) {
            // The physical addresses receive the office location as extra text, or an empty string
            // when there is none.
            String orgName = mapiContact.getProfessionalInfo() != null && !StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getOfficeLocation())
                    ? mapiContact.getProfessionalInfo().getOfficeLocation() : StringHelper.EMPTY;
            mapiContact.getPhysicalAddresses().writeTo(objectProperties, orgName);

        }
        if (mapiContact.getEvents() != null) {
            mapiContact.getEvents().writeTo(objectProperties);
        }

        if (mapiContact.getOtherFields() != null) {
            mapiContact.getOtherFields().writeTo(objectProperties);
        }
        if (mapiContact.getPhoto() != null) {
            mapiContact.getPhoto().writeTo(objectProperties);
        }
        if (mapiContact.getProductId() != null) {
            MapiPropertyEntry pe = new MapiPropertyEntry();
            pe.setName(StringDecoder.decodeString(new byte[]{}));
            pe.setValue(mapiContact.getProductId());
            objectProperties.add(StringDecoder.decodeString(new byte[]{}), pe);
        }
        // The body is written in mode 0 under a fixed name, and only when it is non-empty.
        if (!StringHelper.isNullOrEmpty(mapiContact.getBody())) {
            MapiPropertyEntry descriptionPe = new MapiPropertyEntry();
            descriptionPe.setName(StringDecoder.decodeString(new byte[]{}));
            descriptionPe.setMode(0);
            descriptionPe.setValue(mapiContact.getBody());
            objectProperties.add(StringDecoder.decodeString(new byte[]{}), descriptionPe);
        }

        // Adds the subject as an entry if none was added yet
        if (!StringHelper.isNullOrEmpty(mapiContact.getSubject()) && !objectProperties.contains("")) {
            // The subject is added only when the property sets above wrote no entry under the same
            // key.
            MapiPropertyEntry subjectEntry = new MapiPropertyEntry();
            subjectEntry.setName("");
            subjectEntry.setValue(mapiContact.getSubject());
            objectProperties.add("", subjectEntry);
        }

        // Each value of property 980422914 is a list of byte records. The first matching record
        // found in any value becomes an embedded card, and the method returns as soon as one is
        // found.
        if (mapiContact.getProperties() != null && mapiContact.getProperties().containsKey(980422914L)) {
            MapiProperty vpageProp = mapiContact.getProperties().get_Item(980422914L);
            if (vpageProp.getMVEntries().size() > 0) {
                for (byte[] vpageEntry : (Iterable<byte[]>) vpageProp.getMVEntries()) {
                    byte[] vcardData = null;
                    int off = 0;
                    int id = 0;
                    int len = 0;
                    // Walks the length-prefixed records of the entry looking for record type 3
                    while (off < vpageEntry.length - 4) {
                        // Each record starts with a 16-bit type and a 16-bit length that counts
                        // this 4-byte header; masking with 0xFFFF treats both as unsigned.
                        id = BitConverter.toUInt16(vpageEntry, off);
                        len = BitConverter.toUInt16(vpageEntry, off + 2);
                        // A length below 4, or one that runs past the end, stops the walk. This
                        // keeps a zero length from looping forever and keeps the copy in bounds.
                        if ((len & 0xFFFF) < 4 || off + (len & 0xFFFF) > vpageEntry.length) {
                            break;
                        }
                        // Worked case: a type-1 record of length 8 at offset 0, then a type-3
                        // record of length 10 at offset 8, yields the 6 bytes starting at offset
                        // 12.
                        if ((id & 0xFFFF) == 3) {
                            vcardData = new byte[(len & 0xFFFF) - 4];
                            ArrayUtil.copy(Array.boxing(vpageEntry), off + 4, Array.boxing(vcardData), 0, (len & 0xFFFF) - 4);
                            break;
                        }
                        off += (len & 0xFFFF);
                    }

                    if (vcardData != null) {
                        MapiPropertyEntry vCardProp = new MapiPropertyEntry();
                        vCardProp.setName(StringDecoder.decodeString(new byte[]{}));
                        vCardProp.setTypeParameter(StringDecoder.decodeString(new byte[]{}));
                        vCardProp.setMode(1);
                        vCardProp.setEncoding(com.aspose.email.internal.text.Encoding.getASCII());
                        // The record bytes go through HexParser.encodeToString, a fixed sequence
                        // in that text is replaced, and fixed text is added before and after. The
                        // result is stored in mode 1 with ASCII encoding.
                        vCardProp.setEncodedValue(StringHelper.concat(new String[]{
                                StringDecoder.decodeString(new byte[]{}),
                                StringHelper.replace(HexParser.encodeToString(vcardData, 1),
                                        StringDecoder.decodeString(new byte[]{}),
                                        StringDecoder.decodeString(new byte[]{})),
                                StringDecoder.decodeString(new byte[]{})
                        }));
                        objectProperties.add(StringDecoder.decodeString(new byte[]{}), vCardProp);
                        return objectProperties;
                    }
                }
            }
        }

        // The list is returned even when no embedded card was found.
        return objectProperties;
    }

    // Refills the shared table that maps string pairs to their numeric codes.
    private static void populateLookupTable()
    {
        // Clearing first means a second call rebuilds the table instead of adding the entries
        // again; the static initializer is the only caller.
        lookupTable.clear();
        // Each entry pairs two names with a tag. addProperty uses the tag's low 16 bits, so
        // 907214878, with type 30, is stored as ASCII text.
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(907214878L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(1703966L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2234843166L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2149187614L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2149318686L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2149711875L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2148401182L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2149253150L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2152071198L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2152267806L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2152202270L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2152333342L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2152136734L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2152005662L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973078558L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(976224286L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(976093214L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977403968L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974848030L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975437854L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978386974L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973602846L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973209630L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975044638L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978780190L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974520350L));
        // Two different pairs can share one tag, as here, so several field names can write the
        // same property.
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974520350L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975568926L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977928222L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974651422L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(805371934L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977600542L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978059294L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978124802L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973406238L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973471774L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973537310L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977469470L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(976158750L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978911262L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978976798L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979042334L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979238942L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979107870L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979173406L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975503390L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973668382L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973733918L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(976027678L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973864990L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975634462L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(973930526L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978190366L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974061598L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977535006L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974913566L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978255902L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974716958L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974127134L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979304478L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979370014L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979435550L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979632158L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979501086L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(979566622L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975110174L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975241246L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(978321438L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974454814L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975831070L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975896606L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975372318L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977666078L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977797150L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975699998L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975765534L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974192670L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977993758L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975962142L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(974585886L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(975306782L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(977338432L));
        // Tag 268435486 is the one toMapiContactFromProperties copies into the body; 1728512030
        // below feeds the uid and 3604510 the subject.
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(268435486L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(284360734L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(1728512030L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(284557323L));
        // 236650507 is also the tag buildMapiMessage sets to 1 for a contact with a photo. Its low
        // 16 bits are 11, so a value for this pair is parsed as a short.
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(236650507L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(241762315L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(805765184L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(805830720L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(3604510L));
        lookupTable.addItem(new StringPair("",ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2161836062L));
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2161901598L));
        // Adding a pair here routes matching fields through addProperty. The tag's low 16 bits
        // must be a handled type; otherwise addProperty returns false and the field falls back to
        // buildProperties.
        lookupTable.addItem(new StringPair(ResourceStringReader.decodeString(new byte[] {}),ResourceStringReader.decodeString(new byte[] {})), Long.valueOf(2147811358L));
    }
}
