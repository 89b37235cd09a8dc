/*
 * Converts one contact between several forms: the Contact object model, a MAPI contact or message,
 * a vCard property list, header entries, an encoded element tree, a flat record and an XML stream.
 * Each constructor stores a single source and sets index to a code for its kind. ToContact,
 * ToMapiContact, ToStream, ToContactData and toMapiMessage switch on that code and send the source
 * through reader and builder methods, often by way of an intermediate Contact. Two static tables
 * drive the mapping: propertyIds turns names, categories and parameter tokens into the numbers the
 * switches test, and keyHashes maps name and value pairs to numeric property tags for
 * tryAddProperty. Most readers fill fields only for names they recognise and skip the rest.
 */
package com.aspose.email;

import com.aspose.email.internal.contacts.ContactEncoder;
import com.aspose.email.internal.contacts.ConversionContext;
import com.aspose.email.internal.contacts.InternalContact;
import com.aspose.email.internal.contacts.PropertyReader;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.b.CultureInfos;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.ai.ElementContext;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.internal.text.TextEncodings;
import com.aspose.email.internal.xml.XmlContext;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.internal.xml.RuleCondition;
import com.aspose.email.internal.xml.XmlNamespace;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.ShortParser;
import com.aspose.email.internal.b.UnsignedIntParser;
import com.aspose.email.system.BitConverter;

/**
 * One instance wraps exactly one source, chosen by the constructor that built it. No method in
 * this class assigns index outside the constructors, so an instance keeps converting from the same
 * source for its whole life. Each conversion method picks its path from that code alone.
 */
class ContactConverter
{
    /**
     * Source-kind code set by the constructors: 0 Contact, 2 header entries, 3 MapiContact, 4
     * vCard stream, 5 encoded contact, 6 ValueRecord, 7 XML property reader. Every To... method
     * switches on it, and a code with no case in a given method reaches that method's default
     * branch, which throws.
     */
    protected int index;
    /**
     * Header entries kept as given for index 2 and passed to the header-based readers and builders
     * on each conversion call.
     */
    protected Iterable<HeaderEntry> properties;
    /**
     * Contact kept for index 0; ToContact returns this same reference, not a new object, so
     * changes the caller makes to it are visible through the converter.
     */
    protected Contact contact;
    /**
     * MapiContact kept for index 3; ToMapiContact hands back this same reference.
     */
    protected MapiContact mapiContact;
    /**
     * Property list parsed from the vCard stream in the Stream constructor (index 4);
     * ToContactData returns this object itself.
     */
    protected PropertyList contactData;
    private ContactEncoder codePage;
    private ConversionContext context2;
    /**
     * Encoded contact kept for index 5; every conversion of that kind starts by turning it into a
     * Contact.
     */
    protected InternalContact encoder;
    /**
     * Flat record kept for index 6, the source for the record-based readers.
     */
    protected ValueRecord context;
    /**
     * Maps a (name, value) string pair to a numeric property tag. It is filled once by
     * initKeyHashes in the static block and read only by tryAddProperty, whose switch uses the low
     * 16 bits of the tag to decide how the entry's text is parsed.
     */
    private static final Dictionary<StringPair2, Long> keyHashes = new Dictionary<>();
    /**
     * XML reader for index 7. The constructors for other kinds set it to null, and ReadMessage
     * returns null whenever it is null.
     */
    protected PropertyReader reader = null;
    // Lookup table built from the encoded property name strings.
    private static final CategoryMapper propertyIds;

    /**
     * Static setup of the two shared lookup tables. Nothing else in the class writes keyHashes
     * after this point, and propertyIds is final, so all instances share the same read-only
     * mappings.
     */
    static
    {
        // keyHashes is declared with its initializer earlier in the class text, and Java runs
        // static initializers in textual order, so the dictionary already exists when
        // initKeyHashes clears and fills it. Moving that declaration below this block would leave
        // it null here.
        initKeyHashes();
        // This argument list is the content the case numbers throughout the class refer to. Keep
        // it in step with those switches: adding, removing or moving an argument can change which
        // number a name yields and so which branch every lookup takes.
        propertyIds = new CategoryMapper(EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                "0", EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), "QQ",
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), "", "",
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), "",
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), "",
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), "",
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), "", "", "",
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), "",
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                "", EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                EncodedStrings.decode(new byte[]{}));
    }


	/**
	 * Leaves every source field unset and index at its default of 0, so the conversion methods
	 * treat this instance as holding a Contact, which is null here; ToContact then returns null.
	 */
	public ContactConverter()
	{
		reader = null;
	}

	/**
	 * Wraps an existing Contact as kind 0. This constructor does not assign reader, so it keeps
	 * the null from its field initializer.
	 */
	public ContactConverter(Contact contact)
	{
		// Check the input arguments.
		if (contact == null)
		{
			// Rejecting null here means that, for instances built through this constructor, the
			// kind-0 branches of the conversion methods never receive a missing contact.
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 0;
		this.contact = contact;
	}

	/**
	 * Wraps header entries as kind 2. The int argument only selects this overload and is not
	 * stored anywhere.
	 */
	public ContactConverter(Iterable<HeaderEntry> properties, int unused)
	{
		reader = null;
		if (properties == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// Code 2 is handled by ToContact, ToMapiContact, ToStream and ToContactData, but not by
		// toMapiMessage.
		this.index = 2;
		this.properties = properties;
	}

	/**
	 * Wraps an encoded contact as kind 5. The boolean argument only selects this overload and is
	 * not stored.
	 */
	public ContactConverter(com.aspose.email.internal.xml.InternalContact encoder, boolean unused)
	{
		reader = null;
		if (encoder == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// Code 5 makes each conversion start by decoding the encoded contact into a Contact;
		// ToMapiContact then converts that Contact again.
		this.index = 5;
		this.encoder = encoder;
	}

	/**
	 * Wraps an existing MapiContact as kind 3.
	 */
	public ContactConverter(MapiContact mapiContact)
	{
		reader = null;
		if (mapiContact == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// Code 3 makes ToMapiContact return the stored object, while ToContact, ToStream and
		// ToContactData convert from it.
		this.index = 3;
		this.mapiContact = mapiContact;
	}

	/**
	 * Wraps vCard data as kind 4. The stream is parsed right here by VCardFile.load, so it is read
	 * once, at construction, and every later conversion works from the parsed contactData rather
	 * than from the stream.
	 */
	public ContactConverter(Stream contactData)
	{
		this.reader = null;
		if (contactData == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		this.index = 4;
		this.contactData = VCardFile.load(contactData);
	}

	/**
	 * Wraps a flat ValueRecord as kind 6.
	 */
	public ContactConverter(ValueRecord rootProperty)
	{
		reader = null;
		if (rootProperty == null)
		{
			throw new AsposeArgumentNullException("Parameter can not be null");
		}
		// Code 6 routes each conversion method to its record-based branch.
		this.index = 6;
		this.context = rootProperty;
	}

	/**
	 * Wraps an XML property reader as kind 7. Unlike the other constructors it accepts null
	 * without throwing; ReadMessage then returns null, and toMapiMessage passes that null straight
	 * back.
	 */
	public ContactConverter(com.aspose.email.internal.xml.PropertyReader reader)
	{
		// Code 7 is handled only by ToMapiContact and toMapiMessage. ToContact, ToStream and
		// ToContactData have no case 7 and throw the out-of-range exception for a reader-based
		// instance.
		this.index = 7;
		this.reader = reader;
	}

	/**
	 * Returns the source as a Contact. Code 0 returns the stored object itself, and codes 2 to 6
	 * convert their source. Code 7 has no branch here, so a reader-based instance reaches the
	 * default and throws with 7 in the message.
	 */
	Contact ToContact()
	{
		switch (this.index)
		{
			case 0:
			{
				return this.contact;
			}

			case 1:
			{
				throw new NotImplementedException();
			}

			case 2:
			{
				return this.ReadContact(this.properties);
			}

			case 3:
			{
				return this.ContactFromMapi(this.mapiContact);
			}

			case 4:
			{
				return this.ContactFromVCard(this.contactData);
			}

			case 5:
			{
				return this.ContactFromInternal(this.encoder);
			}

			case 6:
			{
				return this.ReadContactRecord(this.context);
			}

			default:
			{
				// The unexpected code is formatted into the message, so the exception text shows
				// which index value had no branch.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", (Integer)this.index);
			}
		}
	}

	/**
	 * Returns the source as a MapiContact. Code 3 returns the stored object itself, code 5 goes
	 * through a Contact first, and code 7 reads an XML message and casts its message item.
	 */
	MapiContact ToMapiContact()
	{
		switch (this.index)
		{
			case 0:
			{
				return this.ConvertContact(this.contact);
			}

			case 1:
			{
				throw new NotImplementedException();
			}

			case 2:
			{
				return this.BuildContactFromProperties(this.properties);
			}

			case 3:
			{
				return this.mapiContact;
			}

			case 4:
			{
				return this.BuildContact(this.contactData);
			}

			case 5:
			{
				// Two-step path: the encoded contact becomes a Contact, and only that Contact is
				// converted, so the resulting MapiContact can hold only what the intermediate
				// Contact carries.
				return this.ConvertContact(this.ContactFromInternal(this.encoder));
			}

			case 6:
			{
				return this.BuildContactFromRecord(this.context);
			}

			case 7:
			{
				return (MapiContact)this.ReadMessage().toMapiMessageItem();
			}

			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", (Integer)this.index);
			}
		}
	}

	/**
	 * Only the XML-reader kind (code 7) can produce a plain MapiMessage; every other code throws
	 * NotImplementedException.
	 */
	MapiMessage toMapiMessage()
	{
		switch (this.index)
		{
			case 7:
			{
				return this.ReadMessage();
			}

			default:
			{
				throw new NotImplementedException();
			}
		}
	}

	// Reads the contact under the reader's root element into a MAPI message; null when the reader is not on that element.
	private MapiMessage ReadMessage()
	{
		// A missing reader gives null rather than an exception, matching the reader constructor's
		// acceptance of null.
		if (this.reader == null)
		{
			return null;
		}
		MapiMessage message;
		String propertyValue;
		// The reader must already sit on the root: node type 1 at depth 0 whose name equals the
		// expected root name. Nothing is read before this check, so the caller has to position the
		// reader on that element first; otherwise the result is null.
		if (((this.reader.getNodeType() != 1) || (this.reader.getDepth() != 0)) || !ResourceStringDecoder.decode(new byte[]{}).equals(this.reader.getName()))
		{
			return null;
		}
		(message = new MapiMessage(1)).setProperty(KnownPropertyList.MESSAGE_CLASS, ResourceStringDecoder.decode(new byte[]{}));
		// Each read advances to the next node. The loop ends at the end of input or as soon as
		// depth falls back to 0 or less, that is, once the root element's subtree has been
		// consumed.
		while (this.reader.read())
		{
			if (this.reader.getDepth() <= 0)
			{
				break;
			}
			// Only element nodes carry fields; text, whitespace and end-tag nodes are skipped
			// here, and each field case reads the element's content through MapiHelper.
			if (this.reader.getNodeType() != 1)
			{
				continue;
			}
			// The element name is looked up in propertyIds and the resulting number picks the
			// target property. Names with no case are ignored, so unknown elements do not stop the
			// read.
			switch (propertyIds.indexOf(this.reader.getName()))
			{
				// One value fills two properties: the display name and the subject receive the
				// same text.
				case 29:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.DISPLAY_NAME, propertyValue);
					message.setProperty(KnownPropertyList.TAG_SUBJECT, propertyValue);
					break;
				}
				case 33:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.GIVEN_NAME, propertyValue);
					break;
				}
				case 66:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.MIDDLE_NAME, propertyValue);
					break;
				}
				case 34:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.SURNAME, propertyValue);
					break;
				}
				case 79:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, propertyValue);
					break;
				}
				case 67:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.NICKNAME, propertyValue);
					break;
				}
				case 20:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.DEPARTMENT_NAME, propertyValue);
					break;
				}
				case 16:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.COMPANY_NAME, propertyValue);
					break;
				}
				case 21:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.OFFICE_LOCATION, propertyValue);
					break;
				}
				case 24:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.TITLE, propertyValue);
					break;
				}
				case 36:
				{
					propertyValue = MapiHelper.getString(this.reader);
					// Body text is stored through setBodyContent with format code 1 rather than as
					// a plain property.
					message.setBodyContent(propertyValue, 1);
					break;
				}
				// Each telephone element maps to exactly one telephone property; the element
				// number alone decides which one.
				case 63:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 10:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 5:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 62:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 71:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 75:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 18:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 76:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 84:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, propertyValue);
					break;
				}
				case 8:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, propertyValue);
					break;
				}
				case 61:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_FAX_NUMBER, propertyValue);
					break;
				}
				case 9:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, propertyValue);
					break;
				}
				// Home address parts map one element each to the matching home property; the
				// other-address parts below follow the same pattern.
				case 41:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, propertyValue);
					break;
				}
				case 42:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, propertyValue);
					break;
				}
				case 43:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, propertyValue);
					break;
				}
				case 45:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, propertyValue);
					break;
				}
				case 44:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, propertyValue);
					break;
				}
				case 68:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, propertyValue);
					break;
				}
				case 69:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, propertyValue);
					break;
				}
				case 72:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, propertyValue);
					break;
				}
				case 74:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, propertyValue);
					break;
				}
				case 73:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, propertyValue);
					break;
				}
				// The three e-mail elements share one handler, which reads their child elements
				// itself and picks slot 1, 2 or 3 from the element name. It advances the shared
				// reader, so when it returns the outer loop reads on from the node where it
				// stopped.
				case 31:
				case 32:
				case 30:
				{
					this.ReadEmailAddresses(this.reader, message);
					break;
				}
				case 14:
				{
					// Birthday and anniversary are stored as MapiHelper.getDateTime returns them,
					// with no MinValue check, unlike the modification time below.
					DateTime birthday = MapiHelper.getDateTime(this.reader);
					birthday = birthday.Clone();
					message.setProperty(KnownPropertyList.BIRTHDAY, birthday);
					break;
				}
				case 4:
				{
					DateTime weddingAnniversary = MapiHelper.getDateTime(this.reader);
					weddingAnniversary = weddingAnniversary.Clone();
					message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, weddingAnniversary);
					break;
				}
				case 35:
				{
					DateTime dateTime = MapiHelper.getDateTime(this.reader);
					dateTime = dateTime.Clone();
					// MinValue counts as no date: the last-modification time is set only for a
					// real value.
					if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
					{
						message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dateTime.Clone());
					}
					break;
				}
				case 78:
				{
					propertyValue = MapiHelper.getString(this.reader);
					message.setProperty(KnownPropertyList.SPOUSE_NAME, propertyValue);
					break;
				}
				case 15:
				{
					propertyValue = MapiHelper.getString(this.reader);
					// These five elements are stored through ContactPropertyHelper with fixed
					// numeric tags instead of KnownPropertyList descriptors; each tag is tied to
					// its element number here.
					ContactPropertyHelper.setProperty(975634463L, propertyValue, message);
					break;
				}
				case 19:
				{
					propertyValue = MapiHelper.getString(this.reader);
					ContactPropertyHelper.setProperty(975568927L, propertyValue, message);
					break;
				}
				case 22:
				{
					propertyValue = MapiHelper.getString(this.reader);
					ContactPropertyHelper.setProperty(975699999L, propertyValue, message);
					break;
				}
				case 23:
				{
					propertyValue = MapiHelper.getString(this.reader);
					ContactPropertyHelper.setProperty(975765535L, propertyValue, message);
					break;
				}
				case 25:
				{
					propertyValue = MapiHelper.getString(this.reader);
					ContactPropertyHelper.setProperty(975831071L, propertyValue, message);
					break;
				}
			}
		}
		// The message is returned even when no field element matched, in which case it carries
		// only the message class.
		return message;
	}

	/**
	 * Reads the child elements of one e-mail element and writes address, display name, address
	 * type and entry id into the slot chosen by the parent element's name.
	 */
	private void ReadEmailAddresses(com.aspose.email.internal.xml.PropertyReader reader, MapiMessage message)
	{
		PidLidPropertyDescriptor propertyDescriptor = null;
		PidLidPropertyDescriptor propertyDescriptor2 = null;
		PidLidPropertyDescriptor propertyDescriptor3 = null;
		PidLidPropertyDescriptor propertyDescriptor4 = null;
		// The slot comes from the current element name, so this must run while the reader is still
		// on the parent e-mail element. For any name other than numbers 30 to 32 all four
		// descriptors stay null; ReadMessage calls it only for those three.
		switch (propertyIds.indexOf(reader.getName()))
		{
			case 30:
			{
				propertyDescriptor = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
				propertyDescriptor2 = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
				propertyDescriptor3 = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
				propertyDescriptor4 = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
				break;
			}
			case 31:
			{
				propertyDescriptor = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
				propertyDescriptor2 = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
				propertyDescriptor3 = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
				propertyDescriptor4 = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
				break;
			}
			case 32:
			{
				propertyDescriptor = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
				propertyDescriptor2 = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
				propertyDescriptor3 = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
				propertyDescriptor4 = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
				break;
			}
		}
		// Consumes nodes while they sit at depth 2, the children of an e-mail element under the
		// root. The first node at any other depth, such as the e-mail element's end tag or a
		// deeper nested node, ends the loop.
		while (reader.read())
		{
			if (reader.getDepth() != 2)
			{
				break;
			}
			if (reader.getNodeType() != 1)
			{
				continue;
			}
			// Children without attributes carry no address and are passed over.
			if (reader.getAttributeCount() <= 0)
			{
				continue;
			}
			// All three values start null so that a missing attribute can be told apart from one
			// that is present with empty text.
			String str = null;
			String displayName = null;
			String emailAddress = null;
			// The first attribute checked feeds the address type. If it exists, mapper number 85
			// gives one fixed routing type and any other value gives an empty string, never null,
			// so str stays null only when the attribute is missing.
			if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
			{
				switch (propertyIds.indexOf(reader.getValue()))
				{
					case 85:
					{
						str = ResourceStringDecoder.decode(new byte[]{});
						break;
					}
					default:
					{
						str = "";
						break;
					}
				}
			}

			if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
			{
				displayName = reader.getValue();
			}
			if (reader.moveToAttribute(ResourceStringDecoder.decode(new byte[]{})))
			{
				emailAddress = reader.getValue();
			}
			// Nothing is written for a child without the address attribute, even when it has a
			// display name.
			if (emailAddress != null)
			{
				// Every qualifying child writes the same slot, so with several children the last
				// one that has an address wins.
				message.setProperty(propertyDescriptor, emailAddress);
				String str2 = displayName;
				if (str2 == null)
				{
					str2 = emailAddress;
				}
				message.setProperty(propertyDescriptor2, str2);
				// Address type and entry id are written only when the type attribute was present.
				// An unmatched type still counts, so it stores an empty type and an entry id built
				// with that empty type.
				if (str != null)
				{
					message.setProperty(propertyDescriptor3, str);
					String entryDisplayName = displayName;
					if (entryDisplayName == null)
					{
						entryDisplayName = emailAddress;
					}
					// The entry id is built from the address, the display name with the same
					// fallback to the address, and the type.
					message.setProperty(propertyDescriptor4, ContactPropertyHelper.createEntryId(emailAddress, entryDisplayName, str));
				}
			}
		}
	}

	/**
	 * Produces a stream. Code 3 serializes the MapiContact directly, while codes 0, 2, 4, 5 and 6
	 * first obtain a Contact and then write that Contact, so all those outputs go through one
	 * Contact writer. Code 7 reaches the default and throws.
	 */
	Stream ToStream()
	{
		switch (this.index)
		{
			case 0:
			{
				return this.WriteContact(this.contact);
			}

			case 1:
			{
				throw new NotImplementedException();
			}

			case 2:
			{
				return this.WriteContact(this.ReadContact(this.properties));
			}

			case 3:
			{
				return this.Serialize(this.mapiContact);
			}

			case 4:
			{
				return this.WriteContact(this.ContactFromVCard(this.contactData));
			}

			case 5:
			{
				return this.WriteContact(this.ContactFromInternal(this.encoder));
			}

			case 6:
			{
				return this.WriteContact(this.ReadContactRecord(this.context));
			}

			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", (Integer)this.index);
			}
		}
	}

	/**
	 * Builds the vCard property list. Code 4 returns the list parsed at construction, the same
	 * object, so changes made to it by a caller show up in later calls. Code 3 converts the
	 * MapiContact directly, and the other codes build a Contact first.
	 */
	VCardPropertyList ToContactData()
	{
		switch (this.index)
		{
			case 0:
			{
				return this.BuildVCardProperties(this.contact);
			}

			case 1:
			{
				throw new NotImplementedException();
			}

			case 2:
			{
				return this.BuildVCardProperties(this.ReadContact(this.properties));
			}

			case 3:
			{
				return this.ToContactRecord(this.mapiContact);
			}

			case 4:
			{
				return this.contactData;
			}

			case 5:
			{
				return this.BuildVCardProperties(this.ContactFromInternal(this.encoder));
			}

			case 6:
			{
				return this.BuildVCardProperties(this.ReadContactRecord(this.context));
			}

			default:
			{
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", (Integer)this.index);
			}
		}
	}

	/**
	 * Builds the vCard property list for the given contact.
	 * 
	 * @param contact the contact to convert
	 * @return the vCard properties*/
	protected final PropertyList buildVCardProperties(Contact contact)
	{
		// The list is filled in a fixed order: name, display name, nickname, notes, organization,
		// job title, photo and other single fields, then e-mails, phones, addresses, URLs, people,
		// events and messenger addresses.
		PropertyList vCardProperties = new PropertyList();

		PropertyEntry pe = new PropertyEntry();
		// Name parts in fixed order surname, given, middle, prefix, suffix. readContact and
		// buildContact split the value back by positions 0 to 4 in this order, so the order here
		// must not change.
		String[] items = {contact.getSurname(), contact.getGivenName(), contact.getMiddleName(),
					contact.getPrefix(), contact.getSuffix() };
		// setValue supplies the key the entry is filed under (setByName reads it back through
		// getValue), while setDecodedValue carries the content; the entries below follow the same
		// pattern.
		pe.setValue("");
		pe.setDecodedValue(PropertyEntry.joinSemicolons(items));
		// Single-valued entries such as this one go in through setByName; from the job title on,
		// entries are added with addItem.
		vCardProperties.setByName(pe.getValue(), pe);

		// Display name, nickname and notes are written only when non-empty, so an empty field
		// produces no entry at all rather than an empty one.
		if (!StringHelper.isNullOrEmpty(contact.getDisplayName()))
		{
			pe = new PropertyEntry();
			pe.setValue("");
			pe.setDecodedValue(contact.getDisplayName());
			vCardProperties.setByName(pe.getValue(), pe);
		}

		if (!StringHelper.isNullOrEmpty(contact.getNickname()))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(contact.getNickname());
			vCardProperties.setByName(pe.getValue(), pe);
		}

		if (!StringHelper.isNullOrEmpty(contact.getNotes()))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			// Notes pass through StringHelper.convert, which receives the current culture and a
			// format argument, before being stored.
			pe.setDecodedValue(StringHelper.convert(contact.getNotes(), CultureInfos.getCurrent(), EncodedStrings.decode(new byte[]{})));
			vCardProperties.setByName(pe.getValue(), pe);
		}

		// Company and department are formatted into one string, then text matching a pattern is
		// replaced with nothing. readContact later splits this value with splitValues, taking
		// position 0 as company and position 1 as department.
		String company = com.aspose.email.internal.regex.ImageTagPattern.replace(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{contact.getCompanyName(), contact.getDepartmentName() }), EncodedStrings.decode(new byte[]{}), StringHelper.EMPTY);
		// The organization entry is skipped when the combined result is null or empty.
		if(!StringHelper.isNullOrEmpty(company))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(company);
			vCardProperties.setByName(pe.getValue(), pe);
		}

		if (!StringHelper.isNullOrEmpty(contact.getJobTitle()))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(contact.getJobTitle());
			vCardProperties.addItem(pe);
		}

		// The photo is stored inline: value location 0 is also the value buildContact requires
		// before it reads photo bytes back.
		if (contact.getPhoto() != null)
		{
			VCardPhoto ph = new VCardPhoto();
			// The photo type written to the card is derived from the contact photo's image format.
			ph.setPhotoType(MapiContactPhoto.formatToVCardType(contact.getPhoto().getPhotoImageFormat()));
			ph.setValueLocation(0);
			ph.setData(TypeCast.cast(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));
			vCardProperties.addItem(ph.toProperty(EncodedStrings.decode(new byte[]{})));
		}

		if (!StringHelper.isNullOrEmpty(contact.getHobbies()))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(contact.getHobbies());
			vCardProperties.addItem(pe);
		}

		if (!StringHelper.isNullOrEmpty(contact.getLanguage()))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(contact.getLanguage());
			vCardProperties.addItem(pe);
		}

		if (!StringHelper.isNullOrEmpty(contact.getProfession()))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(contact.getProfession());
			vCardProperties.addItem(pe);
		}

		if (!StringHelper.isNullOrEmpty(contact.getFileAs()))
		{
			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(contact.getFileAs());
			vCardProperties.addItem(pe);
		}

		// E-mail entries keep list order, and the position i numbers preferred entries below.
		for (int i = 0; i < contact.getEmailAddresses().size(); i++)
		{
			EmailAddress email = contact.getEmailAddresses().get_Item(i);

			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(email.getAddress());

			// The category value is looked up in propertyIds; five category numbers give the entry
			// a type, and any other category leaves it untyped.
			switch (propertyIds.indexOf(email.getCategory()
				.getValue()))
			{
				case 86:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 87:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 88:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 89:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 90:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				default:
					break;
			}
			// A preferred address gets its 1-based position appended to its types. With i = 2 and
			// no type yet, the types become a fixed prefix followed by 3; with a type already set
			// they become that type, a fixed joiner and 3.
			if (email.getPrefered())
			{
				// preferred addresses also carry their position
				pe.setTypes(StringHelper.isNullOrEmpty(pe.getTypes()) ? StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), NumberParser.toString((i + 1)) }) : StringHelper.concat(new String[]{pe.getTypes(), EncodedStrings.decode(new byte[]{}), NumberParser.toString((i + 1)) }));
			}
			vCardProperties.addItem(pe);
		}

		// Phone entries get both their property name and their types from the category. type
		// starts as a default name and each matched category replaces it, so an unmatched category
		// still yields an entry under the default name, with no types.
		for (int i = 0; i < contact.getPhoneNumbers().size(); i++)
		{
			PhoneNumber phone = contact.getPhoneNumbers().get_Item(i);
			String type = EncodedStrings.decode(new byte[]{});

			pe = new PropertyEntry();
			pe.setDecodedValue(phone.getNumber());

			switch (propertyIds.indexOf(phone.getCategory().getValue()))
			{
				case 86:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 87:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 91:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 92:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 93:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 94:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 95:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 96:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 97:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 98:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 99:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 100:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 101:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 102:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 103:
					type = EncodedStrings.decode(new byte[]{});
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				default:
					break;
			}

			if (phone.getPrefered())
			{
				// Preferred numbers get one extra marker, appended after any types already set;
				// unlike e-mails, no position number is added.
				pe.setTypes(StringHelper.isNullOrEmpty(pe.getTypes()) ? EncodedStrings.decode(new byte[]{}) : StringHelper.concat(new String[]{pe.getTypes(), EncodedStrings.decode(new byte[]{}) }));
			}

			// The property name is set last because the switch above may have replaced type.
			pe.setValue(type);
			vCardProperties.addItem(pe);

		}

		for (int i = 0; i < contact.getPhysicalAddresses().size(); i++)
		{
			PostalAddress address = contact.getPhysicalAddresses().get_Item(i);
			// Seven semicolon-joined parts: post office box, an always-empty second part, street,
			// city, state or province, postal code and country. readContact reads positions 0 and
			// 2 to 6 and skips 1, matching that empty part.
			String val = PropertyEntry.joinSemicolons(new String[]{address.getPostOfficeBox(), StringHelper.EMPTY, address.getStreet(), address.getCity(), address.getStateOrProvince(), address.getPostalCode(), address.getCountry() });

			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(val);

			// Unlike e-mails, every address gets a type: the work and home categories pick their
			// own, and everything else gets a common fallback.
			switch (propertyIds.indexOf(address.getCategory().getValue()))
			{
				case 86:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				case 87:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;

				default:
					pe.setTypes(EncodedStrings.decode(new byte[]{}));
					break;
			}

			if (address.getPrefered())
			{
				pe.setTypes(StringHelper.isNullOrEmpty(pe.getTypes()) ? EncodedStrings.decode(new byte[]{}) : StringHelper.concat(new String[]{pe.getTypes(), EncodedStrings.decode(new byte[]{}) }));
			}

			vCardProperties.addItem(pe);
			// the same address is written a second time under another property name
			PropertyEntry peOther = PropertyEntry.copy(pe);
			// The copy already carries the types and preference marker set above; only its
			// property name changes.
			peOther.setValue(EncodedStrings.decode(new byte[]{}));
			vCardProperties.addItem(peOther);
		}

		for (int i = 0; i < contact.getUrls().size(); i++)
		{
			Url url = contact.getUrls().get_Item(i);

			// URLs go through VCardUrl, which turns them into a property. urlType 1 or 2 is set
			// for the two matched categories and left unchanged otherwise.
			VCardUrl e = new VCardUrl();
			e.setUrl(url.getHref());

			switch (propertyIds.indexOf(url.getCategory().getValue()))
			{
				case 86:
					e.setUrlType(1);
					break;

				case 87:
					e.setUrlType(2);
					break;

				default:
					break;
			}

			vCardProperties.addItem(e.toDataObject());
		}

		// Only four associated-person categories have a property name. People in any other
		// category are dropped, because type stays null and the entry is skipped below.
		for (int i = 0; i < contact.getAssociatedPersons().size(); i++ )
		{
			String type= null;

			AssociatedPerson person = contact.getAssociatedPersons().get_Item(i);

			switch (propertyIds.indexOf(person.getCategory().getValue()))
			{
				case 98:
					type = EncodedStrings.decode(new byte[]{});
					break;

				case 104:

					type = EncodedStrings.decode(new byte[]{});
					break;

				case 105:
					type = EncodedStrings.decode(new byte[]{});
					break;

				case 106:
					type = EncodedStrings.decode(new byte[]{});
					break;

				default:
					break;
			}

			if (!StringHelper.isNullOrEmpty(type))
			{
				pe = new PropertyEntry();
				pe.setValue(type);
				pe.setDecodedValue(person.getName());
				vCardProperties.addItem(pe);
			}

		}

		// Only two event categories are written, each date formatted with a fixed pattern; events
		// in other categories are dropped.
		for (int i = 0; i < contact.getEvents().size(); i++)
		{
			String type = null;

			CustomerEvent customerEvent = contact.getEvents().get_Item(i);

			switch (propertyIds.indexOf(customerEvent.getCategory().getValue()))
			{
				case 115:
					type = EncodedStrings.decode(new byte[]{});
					break;

				case 116:
					type = EncodedStrings.decode(new byte[]{});
					break;

				default:
					break;
			}


			if (!StringHelper.isNullOrEmpty(type))
			{
				pe = new PropertyEntry();
				pe.setValue(type);
				pe.setDecodedValue(customerEvent.getDateTime().toString(EncodedStrings.decode(new byte[]{})));
				vCardProperties.addItem(pe);
			}
		}

		// Every messenger address produces an entry. A matched category adds one parameter, and an
		// unmatched one leaves the entry without parameters.
		for (int i = 0; i < contact.getInstantMessengers().size(); i++)
		{
			InstantMessengerAddress address = contact.getInstantMessengers().get_Item(i);

			pe = new PropertyEntry();
			pe.setValue(EncodedStrings.decode(new byte[]{}));
			pe.setDecodedValue(address.getAddress());

			switch (propertyIds.indexOf(address.getCategory().getValue()))
			{
				case 117:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 118:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 119:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 120:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 121:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 122:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 123:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 124:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 125:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 126:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				case 127:
					pe.addParameter(EncodedStrings.decode(new byte[]{}));
					break;

				default:
					break;
			}

			vCardProperties.addItem(pe);
		  
		}

		return vCardProperties;
	}

    protected int mode;

    /**
     * Builds a Contact from parsed vCard properties by upper-casing each property name and
     * dispatching on its propertyIds number. Properties with no case are ignored, single fields
     * take the last value seen, and repeatable kinds such as URLs, e-mails, phones, addresses,
     * events and people are appended in input order.
     */
    protected final Contact readContact(PropertyList p) {
        Contact contact = new Contact();
       
        for (PropertyEntry property : p) {
            switch (propertyIds.lookup(StringHelper.toUpper(property.getName()))) {
            case 128: {
                contact.setDisplayName(property.getValue());
                break;
            }
            // Splits the structured name and sets only the parts present: "Doe;Jane" sets surname
            // Doe and given name Jane and leaves middle name, prefix and suffix untouched.
            case 129: {
                String[] array3 = PropertyEntry.splitValues(property.getValue());
                if (array3.length > (0))
                    contact.setSurname(array3[0]);
                if (array3.length > (1))
                    contact.setGivenName(array3[1]);
                if (array3.length > (2))
                    contact.setMiddleName(array3[2]);
                if (array3.length > (3))
                    contact.setPrefix(array3[3]);
                if (array3.length > (4))
                    contact.setSuffix(array3[4]);
                break;
            }
            case 130: {
                contact.setNickname(property.getValue());
                break;
            }
            case 131: {
                contact.setFileAs(property.getValue());
                break;
            }
            // The six replacements nest, so the innermost runs first: one marker is removed,
            // another becomes the line separator from CultureInfos, and the last four restore
            // period, comma, colon and semicolon in that order. Changing the nesting changes how
            // overlapping sequences decode.
            case 132: {
                // Unescape the encoded notes text
                contact.setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(property.getValue(), EncodedStrings.decode(new byte[] {}), StringHelper.Empty), EncodedStrings.decode(new byte[] {}), com.aspose.email.internal.common.CultureInfos.lineSeparator()), EncodedStrings.decode(new byte[] {}), "."), EncodedStrings.decode(new byte[] {}), ","), EncodedStrings.decode(new byte[] {}), ":"), EncodedStrings.decode(new byte[] {}), ";"));
                break;
            }
            // Two property names both map to hobbies; when both appear, the one that comes later
            // in the list wins.
            case 133:
            case 134: {
                contact.setHobbies(property.getValue());
                break;
            }
            case 135: {
                String[] array4 = PropertyEntry.splitValues(property.getValue());
                if (array4.length > (0))
                    contact.setCompanyName(array4[0]);
                if (array4.length > (1))
                    contact.setDepartmentName(array4[1]);
                break;
            }
            case 136: {
                contact.setJobTitle(property.getValue());
                break;
            }
            // Two property names both map to profession, and the later one wins.
            case 137:
            case 138: {
                contact.setProfession(property.getValue());
                break;
            }
            case 139: {
                // The photo entry is wrapped in a VCardPhoto and converted through
                // MapiContactPhoto.fromVCardPhoto before it is set on the contact.
                contact.setPhoto(MapiContactPhoto.fromVCardPhoto(new VCardPhoto(property)));
                break;
            }
            case 140: {
                // Gender is 2 when the value matches a fixed text and 1 for anything else,
                // including empty or unrecognised values.
                contact.setGender(StringHelper.matches(property.getValue(), EncodedStrings.decode(new byte[] {}), (short) 5) ? 2 : 1);

                break;
            }
            case 141: {
                Url url = new Url();
                url.setHref(property.getValue());
                // Each parameter is checked in turn, and the last work or home parameter decides
                // the category; other parameters leave it unchanged.
                for (String str : PropertyParameters.collectParameterValues(property)) {
                    switch (propertyIds.lookup(StringHelper.toUpper(str))) {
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
            case 142: {
                contact.setLanguage(property.getValue());
                break;
            }
            case 143: {
                DateTime birthday = new DateTime();
                // The one-element array stands in for an out parameter: the parser writes into
                // slot 0 and CloneTo carries the result into birthday.
                DateTime[] parsedBirthday = { birthday };
                // tryParse is tried first; on failure the holder is reset and tryParseExact tries
                // a fixed pattern. No check follows the second attempt, so the birthday event is
                // added whichever way parsing went.
                boolean birthdayNotParsed = !DateTime.tryParse(property.getValue(), parsedBirthday);
                parsedBirthday[0].CloneTo(birthday);
                if (birthdayNotParsed) {
                    parsedBirthday[0] = birthday;
                    DateTime.tryParseExact(property.getValue(), EncodedStrings.decode(new byte[] {}), null, 0, parsedBirthday);
                    parsedBirthday[0].CloneTo(birthday);
                }

                CustomerEvent e0 = new CustomerEvent();
                e0.setDateTime(birthday.Clone());
                e0.setCategory(EventCategory.getBirthday());
                contact.getEvents().add(e0);

                break;
            }
            // Four property names are all treated as anniversaries and parsed the same way as the
            // birthday, with the same two attempts.
            case 144:
            case 145:
            case 146:
            case 147:
            {
                DateTime anniversary = new DateTime();
                DateTime[] parsedAnniversary = { anniversary };
                boolean anniversaryNotParsed = !DateTime.tryParse(property.getValue(), parsedAnniversary);
                parsedAnniversary[0].CloneTo(anniversary);
                if (anniversaryNotParsed) {
                    parsedAnniversary[0] = anniversary;
                    DateTime.tryParseExact(property.getValue(), EncodedStrings.decode(new byte[] {}), null, 0, parsedAnniversary);
                    parsedAnniversary[0].CloneTo(anniversary);
                }

                CustomerEvent e1 = new CustomerEvent();
                e1.setDateTime(anniversary.Clone());
                e1.setCategory(EventCategory.getAnniversary());
                contact.getEvents().add(e1);

                break;
            }
            // Four names are read as the assistant's name; each match appends one assistant, so
            // several such properties give several people.
            case 148:
            case 149:
            case 150:
            case 151:
            {
                AssociatedPerson assistant = new AssociatedPerson();
                assistant.setName(property.getValue());
                assistant.setCategory(AssociatedPersonCategory.getAssistant());

                contact.getAssociatedPersons().add(assistant);

                break;
            }
            // Four names are read as the manager's name, one person appended per match.
            case 152:
            case 153:
            case 154:
            case 155:
            {
                AssociatedPerson manager = new AssociatedPerson();
                manager.setName(property.getValue());
                manager.setCategory(AssociatedPersonCategory.getManager());

                contact.getAssociatedPersons().add(manager);

                break;
            }
            // Four names are read as the spouse's name, one person appended per match.
            case 156:
            case 157:
            case 158:
            case 159:
            {
                AssociatedPerson spouse = new AssociatedPerson();
                spouse.setName(property.getValue());
                spouse.setCategory(AssociatedPersonCategory.getSpouse());

                contact.getAssociatedPersons().add(spouse);

                break;
            }
            // One name gives a child; each occurrence appends another child.
            case 160:
            {
                AssociatedPerson child = new AssociatedPerson();
                child.setName(property.getValue());
                child.setCategory(AssociatedPersonCategory.getChild());

                contact.getAssociatedPersons().add(child);

                break;
            }
            case 161:
            {
                // The value holds an embedded vCard; read its own properties

                if (property.getValueType() == 0) {
                    // Only an inline value (type 0) is parsed. Newlines are replaced with one
                    // marker and another marker becomes a semicolon, then the text is loaded as
                    // ASCII bytes through VCardFile.load.
                    String embeddedText = StringHelper.replace(StringHelper.replace(property.getValue(), "\n", EncodedStrings.decode(new byte[] {})), EncodedStrings.decode(new byte[] {}), ";");

                    PropertyList embeddedProperties = VCardFile.load(new MemoryStream(com.aspose.email.internal.text.AsciiEncoder.getInstance().getBytes(embeddedText)),
                            com.aspose.email.internal.text.AsciiEncoder.getInstance());

                    // A name in the embedded card becomes an assistant, and a phone there becomes
                    // an assistant phone number; either may be missing independently.
                    if (embeddedProperties.containsName("")) {
                        AssociatedPerson embeddedAssistant = new AssociatedPerson();
                        embeddedAssistant.setName(embeddedProperties.getByName("").getValue());
                        embeddedAssistant.setCategory(AssociatedPersonCategory.getAssistant());
                        contact.getAssociatedPersons().add(embeddedAssistant);
                    }

                    if (embeddedProperties.containsName(EncodedStrings.decode(new byte[] {}))) {
                        PhoneNumber assistantPhone = new PhoneNumber();
                        assistantPhone.setNumber(embeddedProperties.getByName(EncodedStrings.decode(new byte[] {})).getValue());
                        assistantPhone.setCategory(PhoneNumberCategory.getAssistant());
                        contact.getPhoneNumbers().add(assistantPhone);
                    }
                }

                break;
            }
            case 162:
            case 163: {
                InstantMessengerAddress imAddress = new InstantMessengerAddress();
                imAddress.setAddress(property.getValue());

                // Parameters are checked in order and each overwrites the category, so the last
                // one decides. An unrecognised parameter becomes a custom category named by its
                // own text, even if a recognised one came before it.
                for (String str : PropertyParameters.collectParameterValues(property)) {
                    switch (propertyIds.lookup(StringHelper.toUpper(str))) {
                    case 169: {
                        imAddress.setCategory(InstantMessengerCategory.getImAddress1());
                        break;
                    }
                    case 170: {
                        imAddress.setCategory(InstantMessengerCategory.getImAddress2());
                        break;
                    }
                    case 171: {
                        imAddress.setCategory(InstantMessengerCategory.getImAddress3());
                        break;
                    }
                    case 172: {
                        imAddress.setCategory(InstantMessengerCategory.getAIM());
                        break;
                    }
                    case 173: {
                        imAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
                        break;
                    }
                    case 174: {
                        imAddress.setCategory(InstantMessengerCategory.getICQ());
                        break;
                    }
                    case 175: {
                        imAddress.setCategory(InstantMessengerCategory.getJabber());
                        break;
                    }
                    case 176: {
                        imAddress.setCategory(InstantMessengerCategory.getMSN());
                        break;
                    }
                    case 177: {
                        imAddress.setCategory(InstantMessengerCategory.getQQ());
                        break;
                    }
                    case 178: {
                        imAddress.setCategory(InstantMessengerCategory.getSkype());
                        break;
                    }
                    case 179: {
                        imAddress.setCategory(InstantMessengerCategory.getYahoo());
                        break;
                    }
                    default: {
                        imAddress.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, str));
                        break;
                    }
                    }
                }

                contact.getInstantMessengers().add(imAddress);

                break;
            }
            case 164: {
                PostalAddress curAddress = new PostalAddress();
                // Positions match the address layout written by buildVCardProperties: 0 post
                // office box, 2 street, 3 city, 4 state, 5 postal code, 6 country; position 1 is
                // not read, and missing trailing parts leave fields unset.
                String[] addressStrs = PropertyEntry.splitValues(property.getValue());
                if (addressStrs.length > 0)
                    curAddress.setPostOfficeBox(addressStrs[0]);
                if (addressStrs.length > 2)
                    curAddress.setStreet(addressStrs[2]);
                if (addressStrs.length > 3)
                    curAddress.setCity(addressStrs[3]);
                if (addressStrs.length > 4)
                    curAddress.setStateOrProvince(addressStrs[4]);
                if (addressStrs.length > 5)
                    curAddress.setPostalCode(addressStrs[5]);
                if (addressStrs.length > 6)
                    curAddress.setCountry(addressStrs[6]);
                // Work and home set the category, and the preferred parameter sets the preferred
                // flag; the category follows the last of work or home.
                for (String str : PropertyParameters.collectParameterValues(property)) {
                    switch (propertyIds.lookup(StringHelper.toUpper(str))) {
                    case 167: {
                        curAddress.setCategory(PostalAddressCategory.getWork());
                        break;
                    }
                    case 168: {
                        curAddress.setCategory(PostalAddressCategory.getHome());
                        break;
                    }
                    case 180: {
                        curAddress.setPrefered(true);
                        break;
                    }
                    }
                }
                contact.getPhysicalAddresses().add(curAddress);
                break;
            }
            case 165: {
                EmailAddress email = new EmailAddress();
                email.setAddress(property.getValue());
                // Work, home and the three numbered slots set known categories; any other
                // parameter becomes a custom category with its own text, so the final parameter
                // decides.
                for (String str : PropertyParameters.collectParameterValues(property)) {
                    switch (propertyIds.lookup(StringHelper.toUpper(str))) {
                    case 167: {
                        email.setCategory(EmailAddressCategory.getWork());
                        break;
                    }
                    case 168: {
                        email.setCategory(EmailAddressCategory.getHome());
                        break;
                    }
                    case 181: {
                        email.setCategory(EmailAddressCategory.getEmail1());
                        break;
                    }
                    case 182: {
                        email.setCategory(EmailAddressCategory.getEmail2());
                        break;
                    }
                    case 183: {
                        email.setCategory(EmailAddressCategory.getEmail3());
                        break;
                    }
                    default: {
                        email.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE, str));
                        break;
                    }
                    }
                }
                contact.getEmailAddresses().add(email);
                break;
            }
            case 166:

            {
                // Two passes over the parameters. The first only records whether work, home and
                // fax appear anywhere, so the second can tell a fax from a plain number whatever
                // order the parameters come in.
                List<String> additionalTypes = new List<String>();
                boolean isFax = false;
                boolean isHome = false;
                boolean isWork = false;

                PhoneNumber phone = new PhoneNumber();
                phone.setNumber(property.getValue());

                List<String> types = PropertyParameters.collectParameterValues(property);
                for (String str : types) {
                    // A null parameter is treated as empty text in this first pass.
                    if (str == null) {
                        str = "";
                    }
                    switch (propertyIds.lookup(StringHelper.toUpper(str))) {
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

                // additionalTypes receives the same parameters again, in the same order, for the
                // second pass.
                additionalTypes.addRange(types);

                // Apart from the fax rule, each matched parameter overwrites the category, so
                // parameters work then mobile leave the number as mobile.
                for (String str : additionalTypes) {
                    switch (propertyIds.lookup(StringHelper.toUpper(str))) {
                    case 167: {
                        // When fax is present, work and home do not set a category themselves;
                        // they only qualify the fax below.
                        if (isFax) {
                            continue;
                        }
                        phone.setCategory(PhoneNumberCategory.getWork());
                        break;
                    }
                    case 168: {
                        if (isFax) {
                            continue;
                        }
                        phone.setCategory(PhoneNumberCategory.getHome());
                        break;
                    }
                    case 180: {
                        phone.setCategory(PhoneNumberCategory.getPrimary());
                        break;
                    }
                    case 184: {
                        // Fax with home gives home fax, fax with work gives work fax, and fax
                        // alone gives plain fax. Home is checked first, so fax with both home and
                        // work gives home fax.
                        if (isHome) {
                            phone.setCategory(PhoneNumberCategory.getHomeFax());
                        } else if (isWork) {
                            phone.setCategory(PhoneNumberCategory.getWorkFax());
                        } else {
                            phone.setCategory(PhoneNumberCategory.getFax());
                        }

                        break;
                    }
                    case 185: {
                        phone.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    }
                    case 186: {
                        phone.setCategory(PhoneNumberCategory.getCar());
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
                    // These five numbers keep the raw parameter text as a custom category.
                    case 193:
                    case 192:
                    case 191:
                    case 190:
                    case 189: {
                        phone.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, str));
                        break;
                    }
                    }
                }
                contact.getPhoneNumbers().add(phone);
                break;
            }

            }
           
        }
        return contact;
    }

	/**
	 * Builds a Contact from an encoded element tree. Lists of child elements (e-mails, addresses,
	 * phones, URLs, events, messengers, people) are read first, then single elements for photo,
	 * id, name, organization and notes.
	 */
	protected final Contact readContact(InternalContact encodedContact)
	{
		Contact message = new Contact();

		// The context built here is passed to the getElements and getElement calls and to the
		// scoped reads below.
		context = new ElementContext(encodedContact.getRootElement());
		context.add("", StringConstants3.firstKey);
		context.add(EncodedStrings.decode(new byte[]{}), StringConstants3.secondKey);

		encoder = encodedContact.getEncoder();

		// FileAs is read at the start but used only at the end, where it is combined with the uid
		// into the contact id.
		String FileAs = readPropertyValue(encoder, ElementNames2.FILE_AS);

		Iterable<ContactEncoder> emailAddresses = encoder.getElements(ElementNames2.EMAIL_ADDRESSES, context);
		// Each list lookup is checked for null before iterating, so a missing group simply adds
		// nothing.
		if (emailAddresses != null)
		{
			for (ContactEncoder emailAddress : emailAddresses)
			{
				String preferedValue = readPropertyValue(emailAddress, ConfigKeys.PRIMARY);
				EmailAddress email = new EmailAddress(readPropertyValue(emailAddress, ConfigKeys.ADDRESS), readPropertyValue(emailAddress, ConfigKeys.DISPLAY_NAME));
				// An empty or missing primary attribute falls back to a fixed default text before
				// being converted to a boolean.
				email.setPrefered(ValueConverter.toBoolean(
						(StringHelper.isNullOrEmpty(preferedValue)
								? EncodedStrings.decode(new byte[]{})
								: preferedValue)));
				// Every e-mail read here gets the custom category, whatever its source element
				// holds.
				email.setCategory(EmailAddressCategory.getCustom());
				message.getEmailAddresses().add(email);
			}
		}

		Iterable<ContactEncoder> postalAddresses = encoder.getElements(ElementNames2.POSTAL_ADDRESSES, context);
		if (postalAddresses != null)
		{
			for (ContactEncoder postalAddress : postalAddresses)
			{
				PostalAddress addr = convertPostalAddress(postalAddress);
				// convertPostalAddress has already set the preferred flag from the element's
				// attribute; this line overrides it, so every address read here is preferred.
				addr.setPrefered(true);
				message.getPhysicalAddresses().add(addr);
			}
		}

		Iterable<ContactEncoder> phoneNumbers = encoder.getElements(ElementNames2.PHONE_NUMBERS, context);
		if (phoneNumbers != null)
		{
			for (ContactEncoder phoneNumber : phoneNumbers)
			{
				PhoneNumber number = new PhoneNumber();

				// The number is the element's text, while the category comes from an attribute
				// that is lower-cased and mapped through categoryMapper.
				number.setNumber(phoneNumber.getText());
				String category = readPropertyValue(phoneNumber, ConfigKeys.CATEGORY);

				// A missing category becomes empty text so it can still be lower-cased and mapped.
				// An unmatched value ends in a custom category named by the original, not the
				// lower-cased, text.
				if (category == null)
				{
					category = StringHelper.EMPTY;
				}

				switch (categoryMapper.map(StringHelper.toLower(category)))
				{
					case 196:
						number.setCategory(PhoneNumberCategory.getHome());
						break;
					case 194:
						number.setCategory(PhoneNumberCategory.getWork());
						break;
					case 207:
						number.setCategory(PhoneNumberCategory.getWorkFax());
						break;
					case 208:
						number.setCategory(PhoneNumberCategory.getHomeFax());
						break;
					case 197:
						number.setCategory(PhoneNumberCategory.getPager());
						break;
					case 195:
						number.setCategory(PhoneNumberCategory.getMobile());
						break;
					case 205:
						number.setCategory(PhoneNumberCategory.getCompany());
						break;
					case 200:
						number.setCategory(PhoneNumberCategory.getCar());
						break;
					case 204:
						number.setCategory(PhoneNumberCategory.getTtyTdd());
						break;
					case 206:
						number.setCategory(PhoneNumberCategory.getTelex());
						break;
					case 199:
						number.setCategory(PhoneNumberCategory.getIsdn());
						break;
					case 203:
						number.setCategory(PhoneNumberCategory.getAssistant());
						break;
					case 198:
						number.setCategory(PhoneNumberCategory.getCustom());
						number.setPrefered(true);
						break;
					case 202:
						number.setCategory(PhoneNumberCategory.getCustom());
						break;
					case 201:
						number.setCategory(PhoneNumberCategory.getCallback());
						break;
					default:
						number.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, category));
						break;
				}

				// Every phone read here is marked preferred, whatever its category, including the
				// one case above that already sets it.
				number.setPrefered(true);
				message.getPhoneNumbers().add(number);
			}
		}

		Iterable<ContactEncoder> urls = encoder.getElements(ElementNames2.URLS, context);
		if (urls != null)
		{
			for (ContactEncoder urlElement : urls)
			{
				Url url = new Url();
				// Each URL takes its address from an attribute; unmatched categories become a
				// UrlCategory named by the raw text.
				url.setHref(readPropertyValue(urlElement, ConfigKeys.HREF));

				String category = readPropertyValue(urlElement, ConfigKeys.CATEGORY);

				if (category == null)
				{
					category = StringHelper.EMPTY;
				}

				switch (categoryMapper.map(StringHelper.toLower(category)))
				{
					case 213:
						url.setCategory(UrlCategory.getHomePage());
						break;
					case 212:
						url.setCategory(UrlCategory.getHome());
						break;
					case 210:
						url.setCategory(UrlCategory.getWork());
						break;
					case 211:
						url.setCategory(UrlCategory.getBlog());
						break;
					case 209:
						url.setCategory(UrlCategory.getProfile());
						break;
					default:
						url.setCategory(new UrlCategory(category));
						break;
				}

				// Every URL read here is marked preferred.
				url.setPrefered(true);
				message.getUrls().add(url);
			}
		}

		// Only one birthday element is read; its date attribute goes through DateTime.parse, with
		// no fallback pattern here.
		ContactEncoder birthday = encoder.getElement(ElementNames2.BIRTHDAY, context);
		if (birthday != null)
		{
			CustomerEvent e = new CustomerEvent();
			e.setCategory(EventCategory.getBirthday());
			e.setDateTime(DateTime.parse(readPropertyValue(birthday, ConfigKeys.BIRTHDAY_VALUE)).Clone());
			message.getEvents().add(e);
		}

		Iterable<ContactEncoder> customEvents = encoder.getElements(ElementNames2.CUSTOM_EVENTS, context);
		if (customEvents != null)
		{
			for (ContactEncoder customEvent : customEvents)
			{
				CustomerEvent e = new CustomerEvent();
				// A custom event without a date element is skipped entirely.
				ContactEncoder eventDateValue = customEvent.getElement(ElementNames2.EVENT_DATE, context);

				if (eventDateValue == null)
				{
					continue;
				}

				e.setDateTime(DateTime.parse(readPropertyValue(eventDateValue, ConfigKeys.DATE_VALUE)).Clone());
				String category = readPropertyValue(customEvent, ConfigKeys.CATEGORY);

				if (category == null)
				{
					category = StringHelper.EMPTY;
				}

				// One category number maps to anniversary; any other text becomes a custom event
				// category with an empty second part.
				switch (categoryMapper.map(StringHelper.toLower(category)))
				{
					case 214:
						e.setCategory(EventCategory.getAnniversary());
						break;
					default:
						e.setCategory(new EventCategory(category, StringHelper.EMPTY));
						break;
				}

				message.getEvents().add(e);
			}
		}

		Iterable<ContactEncoder> instantMessengers = encoder.getElements(ElementNames2.INSTANT_MESSENGERS, context);
		if (instantMessengers != null)
		{
			for (ContactEncoder instantMessenger : instantMessengers)
			{
				InstantMessengerAddress im = new InstantMessengerAddress();
				im.setAddress(readPropertyValue(instantMessenger, ConfigKeys.ADDRESS));
				// The protocol attribute, lower-cased, picks a named messenger category; anything
				// else becomes a category named by the protocol text.
				String category = readPropertyValue(instantMessenger, ConfigKeys.PROTOCOL);

				if (category == null)
				{
					category = StringHelper.EMPTY;
				}

				switch (categoryMapper.map(StringHelper.toLower(category)))
				{
					case 219:
						im.setCategory(InstantMessengerCategory.getMSN());
						break;
					case 215:
						im.setCategory(InstantMessengerCategory.getAIM());
						break;
					case 222:
						im.setCategory(InstantMessengerCategory.getYahoo());
						break;
					case 221:
						im.setCategory(InstantMessengerCategory.getSkype());
						break;
					case 220:
						im.setCategory(InstantMessengerCategory.getQQ());
						break;
					case 216:
						im.setCategory(InstantMessengerCategory.getGoogleTalk());
						break;
					case 217:
						im.setCategory(InstantMessengerCategory.getICQ());
						break;
					case 218:
						im.setCategory(InstantMessengerCategory.getJabber());
						break;
					default:
						im.setCategory(new InstantMessengerCategory(category));
						break;
				}

				// Every messenger address read here is marked preferred.
				im.setPrefered(true);
				message.getInstantMessengers().add(im);
			}
		}

		Iterable<ContactEncoder> associatedPersons = encoder.getElements(ElementNames2.ASSOCIATED_PERSONS, context);
		if (associatedPersons != null)
		{
			for (ContactEncoder associatedPerson : associatedPersons)
			{
				AssociatedPerson person = new AssociatedPerson();
				person.setName(associatedPerson.getText());
				String category = readPropertyValue(associatedPerson, ConfigKeys.CATEGORY);

				if (category == null)
				{
					category = StringHelper.EMPTY;
				}

				// Two pairs of mapper numbers each lead to one category: 226 and 227 both give
				// domestic partner, and 234 and 235 both give referred-by.
				switch (categoryMapper.map(StringHelper.toLower(category)))
				{
					case 238:
						person.setCategory(AssociatedPersonCategory.getSpouse());
						break;
					case 233:
						person.setCategory(AssociatedPersonCategory.getPartner());
						break;
					case 232:
						person.setCategory(AssociatedPersonCategory.getParent());
						break;
					case 231:
						person.setCategory(AssociatedPersonCategory.getMother());
						break;
					case 228:
						person.setCategory(AssociatedPersonCategory.getFather());
						break;
					case 225:
						person.setCategory(AssociatedPersonCategory.getChild());
						break;
					case 223:
						person.setCategory(AssociatedPersonCategory.getAssistant());
						break;
					case 224:
						person.setCategory(AssociatedPersonCategory.getBrother());
						break;
					case 226:
						person.setCategory(AssociatedPersonCategory.getDomesticPartner());
						break;
					case 227:
						person.setCategory(AssociatedPersonCategory.getDomesticPartner());
						break;
					case 237:
						person.setCategory(AssociatedPersonCategory.getSister());
						break;
					case 230:
						person.setCategory(AssociatedPersonCategory.getManager());
						break;
					case 229:
						person.setCategory(AssociatedPersonCategory.getFriend());
						break;
					case 236:
						person.setCategory(AssociatedPersonCategory.getRelative());
						break;
					case 234:
						person.setCategory(AssociatedPersonCategory.getReferredBy());
						break;
					case 235:
						person.setCategory(AssociatedPersonCategory.getReferredBy());
						break;
					default:
						person.setCategory(new AssociatedPersonCategory(category));
						break;
				}

				person.setPrefered(true);
				message.getAssociatedPersons().add(person);
			}
		}

		// The photo element is looked up by a name built from a prefix and the link key.
		String photoName = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{ElementNames2.PHOTO_PREFIX, ConfigKeys.PHOTO_LINK});
		ContactEncoder photoReference = encoder.findByName(photoName);

		// A photo is created only when that element has both required attributes, and only its id
		// is filled, not its data.
		if (photoReference != null &&
				photoReference.getAttributes() != null &&
				photoReference.getAttributes().getAttribute(EncodedStrings.decode(new byte[]{})) != null &&
				photoReference.getAttributes().getAttribute(ConfigKeys.HREF) != null)
		{
			message.setPhoto(new ContactPhoto());
			message.getPhoto().getId().setValue(readPropertyValue(photoReference, ConfigKeys.HREF));
		}

		// The id value combines the uid with the FileAs read at the start.
		String uid = readProperty(encoder, "");
		message.getId().setValue(HeaderField.describe(new HeaderField(uid, FileAs)));

		ContactEncoder nameElement = encoder.getElement(ElementNames2.NAME, context);

		// Name parts are read from children of the name element within the context.
		// readPropertyInScope gives empty text for a missing child, so those fields become empty
		// rather than staying null.
		if (nameElement != null)
		{
			message.setPrefix(readPropertyInScope(nameElement, ElementNames2.PREFIX, context));
			message.setGivenName(readPropertyInScope(nameElement, ElementNames2.GIVEN_NAME, context));
			message.setSurname(readPropertyInScope(nameElement, ElementNames2.SURNAME, context));
			message.setMiddleName(readPropertyInScope(nameElement, ElementNames2.MIDDLE_NAME, context));
			message.setDisplayName(readPropertyInScope(nameElement, ElementNames2.DISPLAY_NAME, context));
			message.setSuffix(readPropertyInScope(nameElement, ElementNames2.SUFFIX, context));
		}

		ContactEncoder organizationElement = encoder.getElement(ElementNames2.ORGANIZATION, context);

		// Organization fields follow the same scoped read, with the same empty-text result for
		// missing children.
		if (organizationElement != null)
		{
			message.setJobTitle(readPropertyInScope(organizationElement, ElementNames2.JOB_TITLE, context));
			message.setDepartmentName(readPropertyInScope(organizationElement, ElementNames2.DEPARTMENT, context));
			message.setCompanyName(readPropertyInScope(organizationElement, ElementNames2.COMPANY, context));
			message.setProfession(readPropertyInScope(organizationElement, ElementNames2.PROFESSION, context));
		}

		// Notes come from a direct child read without a namespace scope.
		message.setNotes(readProperty(encoder, ElementNames2.NOTES));

		String notesFormat = readPropertyValue(encoder, EncodedStrings.decode(new byte[]{}));


		// The notes format is set only for its two known values, one giving 1 and the other 0; any
		// other value leaves the contact's default format.
		if (notesFormat != null)
		{
			switch (categoryMapper.map(StringHelper.toLower(notesFormat)))
			{
				case 239:
					message.setNotesFormat(1);
					break;
				case 240:
					message.setNotesFormat(0);
					break;
			}
		}

		return message;
	}

	/**
	 * Copies the flat record fields onto a new Contact.
	 */
	protected final Contact readContactRecord(ValueRecord record)
	{
		Contact message = new Contact();
		message.setGivenName(record.getGivenName());
		message.setSurname(record.getSurname());
		message.setDisplayName(record.getDisplayName());
		message.setNickname(record.getNickname());
		// The work phone goes in through the phone list's work setter rather than as a new
		// PhoneNumber.
		message.getPhoneNumbers().setWork(record.getWorkPhone());
		message.setCompanyName(record.getCompanyName());
		message.setDepartmentName(record.getDepartmentName());
		message.setOfficeLocation(record.getOfficeLocation());
		message.setJobTitle(record.getJobTitle());

		// The e-mail entry is added unconditionally as the preferred Email1, so a record without
		// an address still yields one e-mail entry holding whatever the record returned.
		EmailAddress email = new EmailAddress();
		email.setCategory(EmailAddressCategory.getEmail1());
		email.setPrefered(true);
		email.setAddress(record.getEmailAddress());

		message.getEmailAddresses().add(email);

		return message;
	}

// Maps category names to the case numbers used in the switches above
	private static final CategoryMapper categoryMapper;

	// Fills a Contact from the given header entries, mapping each known property code to the
	// matching contact field, postal address, phone number or URL.
	protected final Contact readContact(Iterable<HeaderEntry> entries) 
	{
		// Each HeaderEntry is read as three parts: getValue names the group, getName names the
		// field inside that group, and getType carries the data.
		Contact contact = new com.aspose.email.Contact();
		// Home, work and other addresses are created only when their first field arrives, and each
		// is registered on the contact at that moment; later fields fill the same object.
		PostalAddress homeAddress = null;
		PostalAddress workAddress = null;
		PostalAddress otherAddress = null;
		// Address preference number taken from one field below. After the loop 1 marks home, 2
		// work and 3 other as the mailing address; 0 or any other number marks none.
		int mostPreferedAddress = 0;
		for (HeaderEntry entry : entries)
		{
			// The data is HTML-decoded once per entry, before dispatch, so every field case
			// receives decoded text.
			String value = WebEncoder.htmlDecode(entry.getType());
			// Group and field names are normalized before lookup. Three groups are handled, 241,
			// 242 and 243; entries in any other group are ignored.
			switch (ContactConverter.propertyIds.indexOf(StringHelper.normalize(entry.getValue())))
			{
				case 241:
					switch (ContactConverter.propertyIds.indexOf(StringHelper.normalize(entry.getName())))
					{
						case 244:
							contact.getId().setValue(value);
							break;
						// A validation field: its data must equal one of two fixed texts,
						// otherwise InvalidOperationException aborts the whole conversion.
						case 245:
							if (!EncodedStrings.decode(new byte[] {}).equals(StringHelper.normalize(entry.getType()))
									&& !EncodedStrings.decode(new byte[] {}).equals(StringHelper.normalize(entry.getType())))
							{
								throw new InvalidOperationException(
										EncodedStrings.decode(new byte[] {}));
							}
							break;
					}
					break;

				case 242:
					switch (ContactConverter.propertyIds.indexOf(StringHelper.normalize(entry.getName())))
					{
						case 246:
							contact.setNotes(value);
							break;
					}
					break;
				case 243:
					// value1 is created fresh for each entry of this group and serves the two date
					// cases as the parse target.
					DateTime value1 = new DateTime();
					switch (ContactConverter.propertyIds.indexOf(StringHelper.normalize(entry.getName())))
					{
						case 230:
							contact.getAssociatedPersons().setManager(value);
							break;
						case 235:
							contact.getAssociatedPersons().setReferredBy(value);
							break;
						// The three e-mail field names parse the data as mail addresses. A value
						// giving no address adds nothing, and only the first address is used.
						case 247:
						case 248:
						case 249:
							MailAddressCollection mailAddressCollection = new MailAddressCollection();
							mailAddressCollection.addAddresses(value);
							if (mailAddressCollection.size() == 0)
							{
								break;
							}

							MailAddress mailAddress = mailAddressCollection.get_Item(0);
							EmailAddress address = new EmailAddress(mailAddress.getAddress(), mailAddress
									.getDisplayName());
							// The sixth character of the entry name selects the e-mail slot.
							switch (entry.getName().charAt(5))
							{
								// A field name whose sixth character is 2 fills Email2; a sixth
								// character other than 1, 2 or 3 matches no case and the address
								// is dropped.
								case '1':
									contact.getEmailAddresses().set_Item(
											EmailAddressCategory.getEmail1(), address);
									break;
								case '2':
									contact.getEmailAddresses().set_Item(
											com.aspose.email.EmailAddressCategory.getEmail2(), address);
									break;
								case '3':
									contact.getEmailAddresses().set_Item(
											com.aspose.email.EmailAddressCategory.getEmail3(), address);
									break;
							}
							break;
						case 250:
							contact.setFileAs(value);
							break;
						// The parsed number becomes a stored mapping: 1 to 5 map to fixed values,
						// any other parsed number to 4294967295, and text that does not parse
						// leaves the mapping unset. writeContact reverses this, so 3 becomes 14870
						// here and 14870 becomes 3 there.
						case 251:
							long fileAsMapping;
							int[] parsed = {0};
							if (com.aspose.email.internal.b.IntParser.tryParse(value, parsed))
							{
								switch (parsed[0])
								{
									case 1:
										fileAsMapping = 32791L;
										break;
									case 2:
										fileAsMapping = 32823L;
										break;
									case 3:
										fileAsMapping = 14870L;
										break;
									case 4:
										fileAsMapping = 32793L;
										break;
									case 5:
										fileAsMapping = 32792L;
										break;
									default:
										fileAsMapping = 4294967295L;
										break;
								}
								contact.setFileAsMapping(fileAsMapping);
							}
							break;
						case 252:
							contact.setAccount(value);
							break;
						case 253:
							contact.getUrls().setBusinessHomePage(value);
							break;
						case 254:
							contact.setDisplayName(value);
							break;
						case 255:
							contact.setCustomerId(value);
							break;
						case 256:
							contact.setDepartmentName(value);
							break;
						case 257:
							contact.getUrls().setFtp(value);
							break;
						case 258:
							contact.setGender(com.aspose.email.internal.b.NumberParser.parseInt(value));
							break;
						case 259:
							contact.setGivenName(value);
							break;
						case 260:
							contact.setGovernmentIdNumber(value);
							break;
						case 261:
							contact.setHobbies(value);
							break;
						case 262:
							contact.setInitials(value);
							break;
						case 263:
							contact.setLanguage(value);
							break;
						case 264:
							contact.setLocation(value);
							break;
						case 265:
							contact.getUrls().setProfile(value);
							break;
						case 266:
							contact.setMiddleName(value);
							break;
						case 267:
							contact.setSuffix(value);
							break;
						case 268:
							contact.setNickname(value);
							break;
						case 269:
							contact.setCompanyName(value);
							break;
						case 270:
							contact.getUrls().setHomePage(value);
							break;
						case 271:
							contact.setPrefix(value);
							break;
						case 272:
							contact.setProfession(value);
							break;
						case 273:
							contact.setOfficeLocation(value);
							break;
						case 274:
							contact.getAssociatedPersons().setAssistant(value);
							break;
						case 275:
							contact.setSurname(value);
							break;
						case 276:
							contact.getAssociatedPersons().setSpouse(value);
							break;
						case 277:
							contact.setJobTitle(value);
							break;
						// Parsed dates are converted to universal time before storing; text that
						// does not parse clears the date by storing null.
						case 278:
							DateTime[] outTime = new DateTime[]{ value1 };
							if (DateTime.tryParse(value, outTime))
							{
								outTime[0].toUniversalTime().CloneTo(value1);
								contact.getEvents().setDate(value1);
							}
							else
							{
								contact.getEvents().setDate((DateTime) null);
							}
							break;
						case 279:
							DateTime[] outTime1 = new DateTime[]{ value1 };
							if (DateTime.tryParse(value, outTime1))
							{
								outTime1[0].toUniversalTime().CloneTo(value1);
								contact.getEvents().setOtherDate(value1);
							}
							else
							{
								contact.getEvents().setOtherDate(null);
							}
							break;
						case 280:
							// The first work-address field creates the address and registers it
							// with setWorkAddress. The same check repeats in every work case, so
							// the order of fields in the input does not matter.
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setAddress(value);
							break;
						case 281:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setCountryCode(value);
							break;
						case 282:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setCountry(value);
							break;
						case 283:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setCity(value);
							break;
						case 284:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setPostalCode(value);
							break;
						case 285:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setPostOfficeBox(value);
							break;
						case 286:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setStateOrProvince(value);
							break;
						case 287:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
								contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}

							workAddress.setStreet(value);
							break;
						case 288:
							// Home-address fields use the same create-on-first-field pattern with
							// setHomeAddress.
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}

							homeAddress.setCity(value);
							break;
						case 289:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}

							homeAddress.setCountry(value);
							break;
						case 290:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}

							homeAddress.setAddress(value);
							break;
						case 291:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}

							homeAddress.setPostalCode(value);
							break;
						case 292:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}

							homeAddress.setPostOfficeBox(value);
							break;
						case 293:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}

							homeAddress.setStateOrProvince(value);
							break;
						case 294:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
								contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}

							homeAddress.setStreet(value);
							break;
						case 295:
							// Other-address fields use the same pattern with setOtherAddress.
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setCountryCode(value);
							break;
						case 296:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setCity(value);
							break;
						case 297:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setCountry(value);
							break;
						case 298:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setAddress(value);
							break;
						case 299:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setPostalCode(value);
							break;
						case 300:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setPostOfficeBox(value);
							break;
						case 301:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setStateOrProvince(value);
							break;
						case 302:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
								contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}

							otherAddress.setStreet(value);
							break;
						case 303:
							contact.getPhoneNumbers().setCustom(value);
							break;
						// These fields go into the known-properties bag under fixed descriptors
						// rather than into dedicated Contact fields.
						case 304:
							contact.getKnownProperties().addItem(KnownPropertyList.LOCALITY, value);
							break;
						case 305:
							contact.getKnownProperties().addItem(KnownPropertyList.COUNTRY, value);
							break;
						case 306:
							contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, value);
							break;
						case 307:
							contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_CODE, value);
							break;
						case 308:
							contact.getKnownProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, value);
							break;
						case 309:
							contact.getKnownProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, value);
							break;
						case 310:
							contact.getKnownProperties().addItem(KnownPropertyList.STREET_ADDRESS, value);
							break;
						case 311:
							// The preference number is both kept for the mailing-address step
							// after the loop and stored, boxed, in the known-properties bag.
							mostPreferedAddress = com.aspose.email.internal.b.NumberParser.parseInt(value);
							contact.getKnownProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID,
									com.aspose.email.internal.runtime.TypeCast.box(mostPreferedAddress));
							break;
						case 312:
							contact.getKnownProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, value);
							break;
						case 313:
							contact.getKnownProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, value);
							break;
						case 314:
							contact.getKnownProperties().addItem(KnownPropertyList.BILLING, value);
							break;
						case 315:
							contact.getKnownProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, value);
							break;
						case 316:
							// The organizational id is kept in two places, the dedicated field and
							// the known-properties bag.
							contact.setOrganizationalIdNumber(value);
							contact.getKnownProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, value);
							break;
						case 317:
							long[] parsedLatitude = {0L};
							// The text is parsed as a long, and the property is added only when
							// parsing succeeds.
							boolean longParse = LongParser.tryParse(value, parsedLatitude);
							long latitudeValue = parsedLatitude[0];
							if (longParse)
							{
								contact.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE,
										com.aspose.email.internal.runtime.TypeCast.box(latitudeValue));
							}
							break;
						case 318:
							long[] parsedLatitude2 = {0L};
							boolean longParse2 = LongParser.tryParse(value, parsedLatitude2);
							long latitudeValue2 = parsedLatitude2[0];
							if (longParse2)
							{
								contact.getKnownProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE,
										com.aspose.email.internal.runtime.TypeCast.box(latitudeValue2));
							}
							break;
						case 326:
							contact.getKnownProperties().addItem(KnownPropertyList.USER_CERTIFICATE, value);
							break;
						case 330:
							contact.getPhoneNumbers().setCallback(value);
							break;
						case 331:
							contact.getPhoneNumbers().setWorkFax(value);
							break;
						case 332:
							contact.getPhoneNumbers().setHomeFax(value);
							break;
						case 333:
							contact.getPhoneNumbers().setHome(value);
							break;
						// A second home number is appended as a separate, non-preferred entry
						// instead of going through setHome.
						case 334:
							PhoneNumber phoneNumber = new PhoneNumber();
							phoneNumber.setNumber(value);
							phoneNumber.setCategory(PhoneNumberCategory.getHome());
							phoneNumber.setPrefered(false);
							contact.getPhoneNumbers().add(phoneNumber);
							break;
						case 335:
							contact.getPhoneNumbers().setIsdn(value);
							break;
						case 336:
							contact.getPhoneNumbers().setMobile(value);
							break;
						case 337:
							// Two fields add office numbers as new entries: this one leaves the
							// preference unchanged, and the next marks it preferred.
							PhoneNumber phoneNumb = new PhoneNumber();
							phoneNumb.setNumber(value);
							phoneNumb.setCategory(PhoneNumberCategory.getOffice());
							contact.getPhoneNumbers().add(phoneNumb);
							break;
						case 338:
							PhoneNumber phone = new PhoneNumber();
							phone.setNumber(value);
							phone.setCategory(PhoneNumberCategory.getOffice());
							phone.setPrefered(true);
							contact.getPhoneNumbers().add(phone);
							break;
						case 339:
							contact.getPhoneNumbers().setCompany(value);
							break;
						case 340:
							contact.getPhoneNumbers().setFax(value);
							break;
						case 341:
							contact.getPhoneNumbers().setCar(value);
							break;
						case 342:
							PhoneNumber phoneNum = new PhoneNumber();
							phoneNum.setCategory(PhoneNumberCategory.getPager());
							phoneNum.setNumber(value);
							contact.getPhoneNumbers().add(phoneNum);
							break;
						case 343:
							contact.getPhoneNumbers().setPager(value);
							break;
						case 344:
							contact.getPhoneNumbers().setAssistant(value);
							break;
						case 345:
							contact.getPhoneNumbers().setWork(value);
							break;
						case 346:
							PhoneNumber phoneNumberWork = new PhoneNumber();
							phoneNumberWork.setCategory(PhoneNumberCategory.getWork());
							phoneNumberWork.setNumber(value);
							contact.getPhoneNumbers().add(phoneNumberWork);
							break;
						case 347:
							contact.getPhoneNumbers().setTelex(value);
							break;
						case 348:
							contact.getPhoneNumbers().setTtyTdd(value);
							break;
					}
					break;
			}
		}
		PostalAddress defAddress = null;
		// Picks the mailing address from the preference number. The chosen address may not exist
		// if none of its fields were seen, which the null check below covers.
		switch (mostPreferedAddress)
		{
			case 1:
				defAddress = contact.getPhysicalAddresses().getHomeAddress();
				break;
			case 2:
				defAddress = contact.getPhysicalAddresses().getWorkAddress();
				break;
			case 3:
				defAddress = contact.getPhysicalAddresses().getOtherAddress();
				break;
		}

		if (defAddress != null)
		{
			defAddress.setMailingAddress(true);
		}
		return contact;
	}

private XmlContext xmlContext;

    /**
     * Saves Contact object to MemoryStream.
     *
     * @param contact the contact to save.
     * @return A stream.
     */
    protected final Stream writeContact(Contact contact) {
        // The XML is written into this memory stream, which is returned once the writer has been
        // disposed.
        MemoryStream ms = new MemoryStream();
        // XmlTextWriter over ms with the default text encoding; it is disposed in the finally
        // block even when a write throws.
        XmlTextWriter reader = new XmlTextWriter(ms, TextEncodings.defaultEncoding());
        try {
            reader.setFormatting(1);
            reader.writeStartDocument();

            // One root element with seven attributes, followed by fixed-value elements, then the
            // contact fields as flat child elements.
            reader.writeStartElement("", ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            reader.writeAttributeString(ResourceStringDecoder.decode(new byte[]{}), "", null, ResourceStringDecoder.decode(new byte[]{}));
            reader.writeAttributeString(ResourceStringDecoder.decode(new byte[]{}), "", null, ResourceStringDecoder.decode(new byte[]{}));
            reader.writeAttributeString(ResourceStringDecoder.decode(new byte[]{}), "", null, ResourceStringDecoder.decode(new byte[]{}));
            reader.writeAttributeString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), null, ResourceStringDecoder.decode(new byte[]{}));
            reader.writeAttributeString(ResourceStringDecoder.decode(new byte[]{}), "", null, ResourceStringDecoder.decode(new byte[]{}));
            reader.writeAttributeString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), null, ResourceStringDecoder.decode(new byte[]{}));
            reader.writeAttributeString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), null, ResourceStringDecoder.decode(new byte[]{}));
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
            // The display name is written twice, under two different element names.
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getDisplayName());
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getGivenName());
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getMiddleName());
            reader.writeElementString("", ResourceStringDecoder.decode(new byte[]{}), contact.getSurname());
            reader.writeElementString("", ResourceStringDecoder.decode(new byte[]{}), contact.getDisplayName());
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getFileAs());
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getNotes());

            // Reverse of the mapping readContact applies: each stored mapping value becomes a
            // small code, three stored values share each of the codes 1, 5 and 4, and anything
            // unknown writes 0. For example 32793 and 32820 both write 4.
            int mapping;
            // get fileAs
            switch ((int) contact.getFileAsMapping()) {
                case 32791:
                case 32816:
                case 32817:
                    mapping = 1;
                    break;
                case 32792:
                case 32818:
                case 32819:
                    mapping = 5;
                    break;
                case 32793:
                case 32820:
                case 32821:
                    mapping = 4;
                    break;
                case 32823:
                    mapping = 2;
                    break;
                case 14870:
                    mapping = 3;
                    break;
                default: {
                    mapping = 0;
                }

            }

            // The computed code is written as text whatever its value, including 0.
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), NumberParser.format(mapping));
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getInitials());
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getNickname());
            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getPrefix());

            // Addresses are written in fixed order home, work, other. state records the mailing
            // address, and each later mailing address overwrites it, so the last one wins: home
            // and work both mailing give 2.
            if (contact.getPhysicalAddresses() != null) {
                PostalAddress address = null;
                int state = 0;
                address = contact.getPhysicalAddresses().getHomeAddress();

                if (address != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getStreet());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getPostOfficeBox());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getCity());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getStateOrProvince());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getPostalCode());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getCountry());
                    if (address.isMailingAddress()) {
                        state = 1;
                    }
                }

                address = contact.getPhysicalAddresses().getWorkAddress();
                if (address != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getStreet());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getPostOfficeBox());
                    reader.writeElementString("", ResourceStringDecoder.decode(new byte[]{}), address.getCity());
                    reader.writeElementString("", ResourceStringDecoder.decode(new byte[]{}), address.getStateOrProvince());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getPostalCode());
                    reader.writeElementString("", ResourceStringDecoder.decode(new byte[]{}), address.getCountry());
                    if (address.isMailingAddress()) {
                        state = 2;
                    }
                }

                address = contact.getPhysicalAddresses().getOtherAddress();
                if (address != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getStreet());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getPostOfficeBox());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getCity());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getStateOrProvince());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getPostalCode());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), address.getCountry());
                    if (address.isMailingAddress()) {
                        state = 3;
                    }
                }

                // The mailing-address element is omitted when no address was marked.
                if (state != 0) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), NumberParser.format(state));
                }
            }

            // A stored postal-address id from the property bag is also written, as text,
            // separately from the state computed above.
            if (contact.getPropertyBag().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID)) {
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getPropertyBag().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
            }

            if (contact.getPhoneNumbers() != null) {
                // dictionary for counting phones
                Dictionary<String, Integer> d = new Dictionary<String, Integer>();

                // Counts numbers per category value: the first number of a category gets 0, the
                // next 1, and so on. Categories 86 and 87, the ones convertContact sends to home
                // and business numbers, have two element slots, and every other handled category
                // has one.
                for (PhoneNumber number : contact.getPhoneNumbers()) {
                    // skip numbers that are null or empty
                    if (StringHelper.isNullOrEmpty(number.getNumber()) == true) {
                        continue;
                    }

                    // add counters into dictionary
                    if (d.containsKey(number.getCategory().getValue())) {
                        d.set_Item(number.getCategory().getValue(), d.get_Item(number.getCategory().getValue()) + 1);
                    } else {
                        d.addItem(number.getCategory().getValue(), 0);
                    }

                    // zero-based index of this number within its category
                    int fc = d.get_Item(number.getCategory().getValue());
                    // A category with no case here is not written at all.
                    switch (propertyIds.getIndex(number.getCategory().getValue())) {
                        case 86:
                            // For these two categories the first number goes to one element and
                            // the second to another; a third or later number is not written.
                            switch (fc) {
                                case 0:
                                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                                    break;
                                case 1:
                                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                                    break;
                            }
                            break;
                        case 87:
                            switch (fc) {
                                case 0:
                                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                                    break;
                                case 1:
                                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                                    break;
                            }
                            break;
                        // only the first number of the following categories is written
                        case 91:
                            // Later numbers in these categories are not written, so a second
                            // mobile number is lost in this output.
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 92:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 93:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 94:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 95:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 96:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 97:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 98:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 99:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 102:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 103:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                        case 349:
                            if (fc <= 0) {
                                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), number.getNumber());
                            }
                            break;
                    }
                }
            }

            // The e-mail group begins with a fixed element holding 1, then each of the three slots
            // that exists writes a fixed type, the address and the display name.
            if (contact.getEmailAddresses() != null) {
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), "1");
                EmailAddress emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());
                if (emailAddress != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), emailAddress.getAddress());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), emailAddress.getDisplayName());
                }

                emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());
                if (emailAddress != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), emailAddress.getAddress());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), emailAddress.getDisplayName());
                }

                emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());
                if (emailAddress != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), emailAddress.getAddress());
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), emailAddress.getDisplayName());
                }
            }

            // Employment
            {
                reader.writeElementString("", ResourceStringDecoder.decode(new byte[]{}), contact.getCompanyName());
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getDepartmentName());
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getProfession());
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getJobTitle());
            }

            // Related names
            if (contact.getAssociatedPersons() != null) {
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getManager());
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getAssistant());
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getAssociatedPersons().getSpouse());
            }


            if (contact.getEvents() != null) {
                // Each event date is written only when present, formatted with a fixed pattern.
                if (contact.getEvents().getBirthday() != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getEvents().getBirthdayDate().toString(ResourceStringDecoder.decode(new byte[]{})));
                }

                if (contact.getEvents().getAnniversary() != null) {
                    reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getEvents().getAnniversaryDate().toString(ResourceStringDecoder.decode(new byte[]{})));
                }
            }

            // Urls
            {
                // The three URL fields are written from their getters whether or not they hold a
                // value.
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getUrls().getHomePage());
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getUrls().getBusinessHomePage());
                reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getUrls().getFtp());
            }


            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getHobbies());

            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getCustomerId());

            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getAccount());

            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getLanguage());

            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getLocation());

            reader.writeElementString(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), contact.getGovernmentIdNumber());

            reader.writeEndElement();
            reader.writeEndElement();
            reader.writeEndElement();
        }
        finally {
            // The writer is disposed even when a write throws; in that case the exception
            // propagates and ms is not returned.
            if (reader != null) {
                reader.dispose();
            }
        }

        return ms;
    }

    /**
     * Builds a Contact from the property sets of a MapiContact. Each set is checked for null and
     * skipped when absent, and within each set only non-empty values produce list entries.
     */
    private Contact toContact(MapiContact mapiContact) {
        Contact con = new Contact();

        //email
        if (mapiContact.getElectronicAddresses() != null) {
            // Each e-mail slot goes to its matching category; addElectronicAddress drops a slot
            // that lacks either display name or address.
            addElectronicAddress(con.getEmailAddresses(), EmailAddressCategory.getEmail1(),
                    mapiContact.getElectronicAddresses().getEmail1());
            addElectronicAddress(con.getEmailAddresses(), EmailAddressCategory.getEmail2(),
                    mapiContact.getElectronicAddresses().getEmail2());
            addElectronicAddress(con.getEmailAddresses(), EmailAddressCategory.getEmail3(),
                    mapiContact.getElectronicAddresses().getEmail3());
        }

        //Address
        if (mapiContact.getPhysicalAddresses() != null) {
            // Home and work keep their categories, and the other address becomes a custom-category
            // address.
            if (mapiContact.getPhysicalAddresses().getHomeAddress() != null) {
                con.getPhysicalAddresses().add(convertPhysicalAddress(mapiContact.getPhysicalAddresses().getHomeAddress(),
                        PostalAddressCategory.getHome()));
            }

            if (mapiContact.getPhysicalAddresses().getWorkAddress() != null) {
                con.getPhysicalAddresses().add(convertPhysicalAddress(mapiContact.getPhysicalAddresses().getWorkAddress(),
                        PostalAddressCategory.getWork()));
            }

            if (mapiContact.getPhysicalAddresses().getOtherAddress() != null) {
                con.getPhysicalAddresses().add(convertPhysicalAddress(mapiContact.getPhysicalAddresses().getOtherAddress(),
                        PostalAddressCategory.getCustom()));
            }
        }

        // telephones
        if (mapiContact.getTelephones() != null) {
            if (!StringHelper.isNullOrEmpty((mapiContact.getTelephones().getAssistantTelephoneNumber())))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getAssistantTelephoneNumber(),
                        PhoneNumberCategory.getAssistant()));
            // Second business and home numbers are added as non-preferred and the main ones as
            // preferred; convertContact splits home and work numbers into main and second slots by
            // this same flag.
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusiness2TelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getBusiness2TelephoneNumber(),
                        PhoneNumberCategory.getWork(), false));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusinessTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getBusinessTelephoneNumber(),
                        PhoneNumberCategory.getWork(), true));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCallbackTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCallbackTelephoneNumber(),
                        PhoneNumberCategory.getCallback()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCarTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCarTelephoneNumber(),
                        PhoneNumberCategory.getCar()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCompanyMainTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCompanyMainTelephoneNumber(),
                        PhoneNumberCategory.getCompany()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHome2TelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getHome2TelephoneNumber(),
                        PhoneNumberCategory.getHome(), false));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHomeTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumberWithPreference(mapiContact.getTelephones().getHomeTelephoneNumber(),
                        PhoneNumberCategory.getHome(), true));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getIsdnNumber(), PhoneNumberCategory.getIsdn()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getMobileTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getMobileTelephoneNumber(),
                        PhoneNumberCategory.getMobile()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getOtherTelephoneNumber()))
                con.getPhoneNumbers().add((createPhoneNumber(mapiContact.getTelephones().getOtherTelephoneNumber(),
                        PhoneNumberCategory.getCustom())));
            // Primary and the remaining kinds go through createPhoneNumber, which marks them
            // preferred.
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPrimaryTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPrimaryTelephoneNumber(),
                        PhoneNumberCategory.getPrimary()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPagerTelephoneNumber()))
                con.getPhoneNumbers().add((createPhoneNumber(mapiContact.getTelephones().getPagerTelephoneNumber(),
                        PhoneNumberCategory.getPager())));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getRadioTelephoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getRadioTelephoneNumber(), PhoneNumberCategory.getRadio()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTelexNumber(), PhoneNumberCategory.getTelex()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTtyTddPhoneNumber()))
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTtyTddPhoneNumber(), PhoneNumberCategory.getTtyTdd()));
        }

        if (mapiContact.getElectronicAddresses() != null) {
            // Fax numbers are added whenever the fax object exists, without the empty check used
            // for phones above.
            if (mapiContact.getElectronicAddresses().getBusinessFax() != null) {
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber(),
                        PhoneNumberCategory.getWorkFax()));
            }
            if (mapiContact.getElectronicAddresses().getHomeFax() != null) {
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber(),
                        PhoneNumberCategory.getHomeFax()));
            }
            if (mapiContact.getElectronicAddresses().getPrimaryFax() != null) {
                con.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(),
                        PhoneNumberCategory.getFax()));
            }
        }
        //url
        if (mapiContact.getPersonalInfo() != null) {
            // A work URL is added when either the business home page or Html is non-empty. The
            // business home page wins, and Html is used only when the business page is null or empty.
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getBusinessHomePage())
                    || !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getHtml())) {
                String strUrl = mapiContact.getPersonalInfo().getBusinessHomePage();

                if (StringHelper.isNullOrEmpty(strUrl)) {
                    strUrl = mapiContact.getPersonalInfo().getHtml();
                }
                con.getUrls().add(createUrl(strUrl, UrlCategory.getWork(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getPersonalHomePage()))
                con.getUrls().add(createUrl(mapiContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getFtpSite()))
                con.getUrls().add(createUrl(mapiContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
        }

        // Events
        if (mapiContact.getEvents() != null) {
            // A date counts as set only when it is later than MinValue.
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getBirthdayValue(), DateTime.MinValue))
                con.getEvents().add(createEvent(mapiContact.getEvents().getBirthdayValue().Clone(), EventCategory.getBirthday()));
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getAnniversaryValue(), DateTime.MinValue))
                con.getEvents().add(createEvent(mapiContact.getEvents().getAnniversaryValue().Clone(), EventCategory.getAnniversary()));
        }

        //Instant Messenger
        if (mapiContact.getPersonalInfo() != null) {
            // The messaging address is added here with the custom category and again in the
            // personal-info block below under ImAddress1, so a non-empty address yields two
            // messenger entries.
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getInstantMessagingAddress()))
                con.getInstantMessengers().add(createInstantMessenger(mapiContact.getPersonalInfo().getInstantMessagingAddress(),
                        InstantMessengerCategory.getCustom()));
        }

        //Attachments
        if (mapiContact.getAttachments() != null) {
            for (MapiAttachment mapiAttachment : mapiContact.getAttachments()) {
                // Attachments without data are skipped.
                if (mapiAttachment != null
                        && mapiAttachment.getBinaryData() != null
                        && mapiAttachment.getBinaryData().length > 0) {
                    Attachment attachment = convertAttachment(mapiAttachment);
                    con.getAttachments().addItem(attachment);
                }

            }
        }

        //Photo
        if (mapiContact.getPhoto() != null) {
            // The photo bytes are copied into a new array; a photo without data keeps an empty
            // array rather than null.
            byte[] val = new byte[0];
            if (mapiContact.getPhoto().getData() != null && mapiContact.getPhoto().getData().length > 0) {
                val = new byte[mapiContact.getPhoto().getData().length];
                Array.boxing(mapiContact.getPhoto().getData()).copyTo(Array.boxing(val), 0);
            }

            con.setPhoto(new ContactPhoto(val, mapiContact.getPhoto().getPhotoImageFormat()));
        }

        //Associated Person

        //Professional Info
        if (mapiContact.getProfessionalInfo() != null) {
            // Assistant and manager become associated people only when their names are non-empty.
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getAssistant()))
                con.getAssociatedPersons().add(toAssociatedPerson(mapiContact.getProfessionalInfo().getAssistant(),
                        AssociatedPersonCategory.getAssistant()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getManagerName()))
                con.getAssociatedPersons().add(toAssociatedPerson(mapiContact.getProfessionalInfo().getManagerName(),
                        AssociatedPersonCategory.getManager()));
        }

        //Personal Info
        if (mapiContact.getPersonalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getSpouseName()))
                con.getAssociatedPersons().add(toAssociatedPerson(mapiContact.getPersonalInfo().getSpouseName(),
                        AssociatedPersonCategory.getSpouse()));
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getReferredByName()))
                con.getAssociatedPersons().add(toAssociatedPerson(mapiContact.getPersonalInfo().getReferredByName(),
                        AssociatedPersonCategory.getReferredBy()));
            // Each child name becomes its own associated person with the child category.
            if (mapiContact.getPersonalInfo().getChildren() != null) {
                for (String child : mapiContact.getPersonalInfo().getChildren()) {
                    con.getAssociatedPersons().add(toAssociatedPerson(child, AssociatedPersonCategory.getChild()));
                }
            }
        }

        //NameInfo
        if (mapiContact.getNameInfo() != null) {
            // Name fields are copied as they are, including nulls.
            con.setDisplayName(mapiContact.getNameInfo().getDisplayName());
            con.setPrefix(mapiContact.getNameInfo().getDisplayNamePrefix());
            con.setGivenName(mapiContact.getNameInfo().getGivenName());
            con.setMiddleName(mapiContact.getNameInfo().getMiddleName());
            con.setSurname(mapiContact.getNameInfo().getSurname());
            con.setInitials(mapiContact.getNameInfo().getInitials());
            con.setSuffix(mapiContact.getNameInfo().getGeneration());
            con.setNickname(mapiContact.getNameInfo().getNickname());
            // The file-as text is followed by its mapping id, where the mask keeps only the low 32
            // bits, so an id of -1 becomes 4294967295.
            con.setFileAs(mapiContact.getNameInfo().getFileUnder());
            // the id is an unsigned 32-bit value
            con.setFileAsMapping(mapiContact.getNameInfo().getFileUnderID() & 0xffffffffL);
        }

        //PersonalInfo
        if (mapiContact.getPersonalInfo() != null) {
            con.setComputerNetworkName(mapiContact.getPersonalInfo().getComputerNetworkName());
            con.setFreeBusyLocation(mapiContact.getPersonalInfo().getFreeBusyLocation());
            con.setGender(mapiContact.getPersonalInfo().getGender());
            con.setNotes(mapiContact.getPersonalInfo().getNotes());

            // Notes format codes 0 and 1 map directly. Code 2 also gives format 1 but replaces the
            // notes set just above with StringCodec.encodeDefault of them, and other codes leave
            // the default format.
            switch (mapiContact.getPersonalInfo().getNotesFormatCode()) {
                case 0:
                    con.setNotesFormat(0);
                    break;
                case 1:
                    con.setNotesFormat(1);
                    break;
                case 2:
                    con.setNotesFormat(1);
                    con.setNotes(StringCodec.encodeDefault(mapiContact.getPersonalInfo().getNotes()));
                    break;
            }

            con.setAccount(mapiContact.getPersonalInfo().getAccount());
            con.setCustomerId(mapiContact.getPersonalInfo().getCustomerId());
            con.setGovernmentIdNumber(mapiContact.getPersonalInfo().getGovernmentIdNumber());
            con.setHobbies(mapiContact.getPersonalInfo().getHobbies());
            con.setLanguage(mapiContact.getPersonalInfo().getLanguage());
            con.setLocation(mapiContact.getPersonalInfo().getLocation());
            con.setOrganizationalIdNumber(mapiContact.getPersonalInfo().getOrganizationalIdNumber());
            // A null messaging address is treated as empty here, so no second messenger entry is
            // made for it.
            String imAddress = (mapiContact.getPersonalInfo().getInstantMessagingAddress() == null)
                    ? "" : mapiContact.getPersonalInfo().getInstantMessagingAddress();

            if (!StringHelper.isNullOrEmpty(imAddress)) {
                InstantMessengerAddress imAdd = new InstantMessengerAddress();
                imAdd.setAddress(mapiContact.getPersonalInfo().getInstantMessagingAddress());
                imAdd.setPrefered(true);
                imAdd.setCategory(InstantMessengerCategory.getImAddress1());
                con.getInstantMessengers().add(imAdd);
            }
        }

        //ProfessionalInfo
        if (mapiContact.getProfessionalInfo() != null) {
            con.setCompanyName(mapiContact.getProfessionalInfo().getCompanyName());
            con.setProfession(mapiContact.getProfessionalInfo().getProfession());
            con.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
            con.setDepartmentName(mapiContact.getProfessionalInfo().getDepartmentName());
            con.setOfficeLocation(mapiContact.getProfessionalInfo().getOfficeLocation());
        }

        //ID
        con.getId().setEntryId(mapiContact.getEntryId());
        con.getId().setChangeKey(mapiContact.getChangeKey());
        con.getId().setSourceKey(mapiContact.getSourceKey());
        return con;
    }

    /**
     * Every person created this way is marked preferred.
     */
    private AssociatedPerson toAssociatedPerson(String name, AssociatedPersonCategory category) {
        AssociatedPerson person = new AssociatedPerson();
        person.setCategory(category);
        person.setName(name);
        person.setPrefered(true);
        return person;
    }

    /**
     * The attachment reads from a stream over the binary data and is named by the long file name.
     */
    private Attachment convertAttachment(MapiAttachment attachment) {
        MemoryStream memStream = new MemoryStream(attachment.getBinaryData());
        return new Attachment(memStream, attachment.getLongFileName());
    }

    /** 
     Creates instant messenger address.
    */
    private InstantMessengerAddress createInstantMessenger(String address, InstantMessengerCategory category) {
        // Every messenger address created this way is marked preferred.
        InstantMessengerAddress i = new InstantMessengerAddress();
        i.setCategory(category);
        i.setAddress(address);
        i.setPrefered(true);
        return i;
    }

    /** 
     Creates customer event.
    */
    private CustomerEvent createEvent(DateTime dateTime, EventCategory category) {
        CustomerEvent Event = new CustomerEvent();
        Event.setDateTime(dateTime.Clone());
        Event.setCategory(category);
        return Event;
    }

    /** 
     Create URL element.
    */
    private Url createUrl(String url, UrlCategory urlCat, boolean isPrefered) {
        // The preference is passed in, since toContact builds all its URLs through this helper.
        Url u = new Url();
        u.setHref(url);
        u.setCategory(urlCat);
        u.setPrefered(isPrefered);
        return u;
    }

    /**
     * Defaults the preference to true; toContact passes false explicitly for the second home and
     * business numbers.
     */
    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category) {
        return createPhoneNumberWithPreference(number, category, true);
    }

    private PhoneNumber createPhoneNumberWithPreference(String number, PhoneNumberCategory category,
            boolean isPrefered) {
        PhoneNumber ph = new PhoneNumber();
        ph.setCategory(category);
        ph.setNumber(number);
        ph.setPrefered(isPrefered);
        return ph;
    }

    /**
     * Copies every field, including the mailing flag, and marks the result preferred.
     */
    private PostalAddress convertPhysicalAddress(MapiContactPhysicalAddress address, PostalAddressCategory category) {
        PostalAddress pa = new PostalAddress();
        pa.setAddress(address.getAddress());
        pa.setCity(address.getCity());
        pa.setCountry(address.getCountry());
        pa.setCountryCode(address.getCountryCode());
        pa.setPostOfficeBox(address.getPostOfficeBox());
        pa.setPostalCode(address.getPostalCode());
        pa.setStateOrProvince(address.getStateOrProvince());
        pa.setStreet(address.getStreet());
        pa.setMailingAddress(address.isMailingAddress());

        pa.setCategory(category);
        pa.setPrefered(true);
        return pa;
    }

    private void addElectronicAddress(EmailAddressList addresses, EmailAddressCategory category,
            MapiContactElectronicAddress e_address) {
        addElectronicAddressWithPreference(addresses, category, e_address, true);
    }

    private void addElectronicAddressWithPreference(EmailAddressList addresses, EmailAddressCategory category,
            MapiContactElectronicAddress e_address, boolean isPrefered) {
        // An entry is dropped unless it has both a display name and an address, so an address
        // without a display name is not carried over.
        if ((e_address == null) || StringHelper.isNullOrEmpty(e_address.getDisplayName()) ||
                StringHelper.isNullOrEmpty(e_address.getEmailAddress())) {
            return;
        }

        EmailAddress address = new EmailAddress(e_address.getEmailAddress(), e_address.getDisplayName());
        // The MAPI address type becomes the routing type, which convertContact copies back into
        // the address type.
        address.setRoutingType(e_address.getAddressType());
        address.setCategory(category);
        address.setPrefered(isPrefered);
        addresses.add(address);
    }

    /**
     * Reads a direct child without a namespace scope.
     */
    private String readProperty(ContactEncoder mapiContactEncoder, String key) {
        return readPropertyInScope(mapiContactEncoder, key, null);
    }

    /**
     * A non-null context selects the child within that namespace; otherwise a plain child lookup
     * is used.
     */
    private String readPropertyInScope(ContactEncoder mapiContactEncoder, String key, XmlNamespace contextForType) {
        ContactEncoder mce = null;
        if (contextForType != null) {
            mce = mapiContactEncoder.getChildInNamespace(key, contextForType);
        } else {
            mce = mapiContactEncoder.getChild(key);
        }
        // A missing child gives empty text; a found one has its inner text HTML-decoded.
        if (mce == null) return "";

        return WebEncoder.htmlDecode(mce.getInnerText());
    }

    /**
     * Returns an attribute's value by name. A null encoder throws, while an encoder without
     * attributes, or without the named attribute, gives StringHelper.empty.
     */
    static String readPropertyValue(ContactEncoder encoder, String key) {
        if (encoder == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        if (encoder.getAttributes() == null) {
            return StringHelper.empty;
        }
        RuleCondition o = encoder.getAttributes().getNamedItem(key);
        return (o != null) ? o.getValue() : StringHelper.empty;
    }

    /** 
     Creates PostalAddress from an encoded element.
    */
    private PostalAddress convertPostalAddress(ContactEncoder mce) {
        PostalAddress pa = new PostalAddress();
        // read category
        String category = readPropertyValue(mce, ConfigKeys.categoryKey);
        // readPropertyValue already gives StringHelper.empty for a missing attribute, so this
        // check only covers an attribute whose value is null.
        if (category == null) {
            category = StringHelper.empty;
        }
        // read IsPrefered
        String isPrefered = readPropertyValue(mce, ConfigKeys.preferedKey);
        // An empty preferred attribute falls back to a fixed default text before being parsed as a
        // boolean.
        if (StringHelper.isNullOrEmpty(isPrefered))
            isPrefered = EncodedStrings.decode(new byte[]{});
        pa.setPrefered(ValueConverter.parseBoolean(isPrefered));
        String category_id = StringHelper.normalize(category);
        // Category numbers 194 and 196 give work and home; anything else becomes the custom
        // category.
        switch (propertyIds.getIndex(category_id)) {
            case 194:
                pa.setCategory(PostalAddressCategory.getWork());
                break;
            case 196:
                pa.setCategory(PostalAddressCategory.getHome());
                break;
            default:
                pa.setCategory(PostalAddressCategory.getCustom());
                break;
        }
        // Field children are read within the context2 scope.
        pa.setStreet(readPropertyInScope(mce, ElementNames2.street, context2));
        pa.setPostOfficeBox(readPropertyInScope(mce, ElementNames2.postOfficeBox, context2));
        pa.setCity(readPropertyInScope(mce, ElementNames2.city, context2));
        pa.setStateOrProvince(readPropertyInScope(mce, ElementNames2.stateOrProvince, context2));
        pa.setPostalCode(readPropertyInScope(mce, ElementNames2.postalCode, context2));
        pa.setCountry(readPropertyInScope(mce, ElementNames2.country, context2));
        pa.setAddress(readPropertyInScope(mce, ElementNames2.address, context2));

        return pa;
    }

    /**
     * Builds a MapiContact from a Contact: names, phones, professional data, e-mail and fax slots,
     * addresses, events, personal data, photo, attachments and ids. Lists collapse into fixed
     * slots, so when several entries map to the same slot the last one wins.
     */
    private MapiContact convertContact(Contact contact) {
        MapiContact mc = new MapiContact();
        // name info
        MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
        nameInfo.setDisplayName(contact.getDisplayName());
        nameInfo.setDisplayNamePrefix(contact.getPrefix());
        nameInfo.setGeneration(contact.getSuffix());
        nameInfo.setFileUnder(contact.getFileAs());
        // Only the low 32 bits of the mapping are kept.
        nameInfo.setFileUnderID(contact.getFileAsMapping() & 0xFFFFFFFFL);
        nameInfo.setGivenName(contact.getGivenName());
        nameInfo.setMiddleName(contact.getMiddleName());
        nameInfo.setSurname(contact.getSurname());
        nameInfo.setNickname(contact.getNickname());
        nameInfo.setInitials(contact.getInitials());
        mc.setNameInfo(nameInfo);
        // telephones
        MapiContactTelephonePropertySet telephoneInfo = new MapiContactTelephonePropertySet();
        // Home and work numbers go to the main slot when preferred and to the second slot
        // otherwise; two preferred home numbers leave only the later one in the main slot.
        for (PhoneNumber pn : contact.getPhoneNumbers()) {
            switch (propertyIds.getIndex(pn.getCategory().getValue())) {
                case 86:
                    if (pn.getPrefered()) {
                        telephoneInfo.setHomeTelephoneNumber(pn.getNumber());
                    } else {
                        telephoneInfo.setHome2TelephoneNumber(pn.getNumber());
                    }
                    break;
                case 87:
                    if (pn.getPrefered()) {
                        telephoneInfo.setBusinessTelephoneNumber(pn.getNumber());
                    } else {
                        telephoneInfo.setBusiness2TelephoneNumber(pn.getNumber());
                    }
                    break;
                case 94:
                    telephoneInfo.setIsdnNumber(pn.getNumber());
                    break;
                case 95:
                    telephoneInfo.setMobileTelephoneNumber(pn.getNumber());
                    break;
                case 96:
                    telephoneInfo.setPagerTelephoneNumber(pn.getNumber());
                    break;
                case 97:
                    telephoneInfo.setCarTelephoneNumber(pn.getNumber());
                    break;
                case 98:
                    telephoneInfo.setAssistantTelephoneNumber(pn.getNumber());
                    break;
                case 99:
                    telephoneInfo.setCallbackTelephoneNumber(pn.getNumber());
                    break;
                case 100:
                    telephoneInfo.setCompanyMainTelephoneNumber(pn.getNumber());
                    break;
                case 101:
                    telephoneInfo.setRadioTelephoneNumber(pn.getNumber());
                    break;
                case 102:
                    telephoneInfo.setTelexNumber(pn.getNumber());
                    break;
                case 103:
                    telephoneInfo.setTtyTddPhoneNumber(pn.getNumber());
                    break;
                case 349:
                    telephoneInfo.setOtherTelephoneNumber(pn.getNumber());
                    break;
                case 350:
                    telephoneInfo.setPrimaryTelephoneNumber(pn.getNumber());
                    break;
                default:
                    break;
            }
        }
        mc.setTelephones(telephoneInfo);
        // professiona info
        MapiContactProfessionalPropertySet profesionalInfo = new MapiContactProfessionalPropertySet();
        // Assistant and manager names come from the associated-persons getters, not from the loop
        // over persons below.
        profesionalInfo.setAssistant(contact.getAssociatedPersons().getAssistant());
        profesionalInfo.setManagerName(contact.getAssociatedPersons().getManager());
        profesionalInfo.setCompanyName(contact.getCompanyName());
        profesionalInfo.setProfession(contact.getProfession());
        profesionalInfo.setTitle(contact.getJobTitle());
        profesionalInfo.setDepartmentName(contact.getDepartmentName());
        profesionalInfo.setOfficeLocation(contact.getOfficeLocation());
        mc.setProfessionalInfo(profesionalInfo);
        // email info
        MapiContactElectronicAddressPropertySet contactElectronicAddresses = new
                MapiContactElectronicAddressPropertySet();
        // E-mail slots follow the category, and addresses in any other category are not carried
        // over.
        for (EmailAddress address : contact.getEmailAddresses()) {
            MapiContactElectronicAddress ma = new MapiContactElectronicAddress();
            ma.setEmailAddress(address.getAddress());
            ma.setDisplayName(address.getDisplayName());
            ma.setAddressType(address.getRoutingType());
            switch (propertyIds.getIndex(address.getCategory().getValue())) {
                case 88:
                    contactElectronicAddresses.setEmail1(ma);
                    break;
                case 89:
                    contactElectronicAddresses.setEmail2(ma);
                    break;
                case 90:
                    contactElectronicAddresses.setEmail3(ma);
                    break;
                default:
                    break;
            }
        }
        // Fax numbers are taken in a second pass over the phones because faxes live in the
        // electronic-address set; the fax categories have no case in the first phone loop.
        for (PhoneNumber pn : contact.getPhoneNumbers()) {
            MapiContactElectronicAddress ma = new MapiContactElectronicAddress();
            ma.setFaxNumber(pn.getNumber());
            switch (propertyIds.getIndex(pn.getCategory().getValue())) {
                case 91:
                    contactElectronicAddresses.setPrimaryFax(ma);
                    break;
                case 92:
                    contactElectronicAddresses.setHomeFax(ma);
                    break;
                case 93:
                    contactElectronicAddresses.setBusinessFax(ma);
                    break;
                default:
                    break;
            }
        }

        mc.setElectronicAddresses(contactElectronicAddresses);
        MapiContactPhysicalAddressPropertySet contactPhysicalAddresses = new
                MapiContactPhysicalAddressPropertySet();
        // Addresses fill the home, work and other slots by category; others are not carried over.
        for (PostalAddress address : contact.getPhysicalAddresses()) {
            MapiContactPhysicalAddress ma = new MapiContactPhysicalAddress();
            ma.setAddress(address.getAddress());
            ma.setCity(address.getCity());
            ma.setCountry(address.getCountry());
            ma.setCountryCode(address.getCountryCode());
            ma.setPostOfficeBox(address.getPostOfficeBox());
            ma.setPostalCode(address.getPostalCode());
            ma.setStateOrProvince(address.getStateOrProvince());
            ma.setStreet(address.getStreet());
            ma.setMailingAddress(address.isMailingAddress());
            switch (propertyIds.getIndex(address.getCategory().getValue())) {
                case 86: // HomeAddress
                    contactPhysicalAddresses.setHomeAddress(ma);
                    break;
                case 87: // WorkAddress
                    contactPhysicalAddresses.setWorkAddress(ma);
                    break;
                case 349: // OtherAddress
                    contactPhysicalAddresses.setOtherAddress(ma);
                    break;
                default:
                    break;
            }
        }
        mc.setPhysicalAddresses(contactPhysicalAddresses);
        MapiContactEventPropertySet eventInfo = new MapiContactEventPropertySet();
        // Each event date is set only when its getter returns non-null.
        DateTime date = contact.getEvents().getWeddingAnniversary();
        if (date != null) {
            eventInfo.setWeddingAnniversaryTime(date.Clone());
        }
        date = contact.getEvents().getBirthday();
        if (date != null) {
            eventInfo.setBirthdayTime(date.Clone());
        }
        mc.setEvents(eventInfo);
        MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
        List<String> children = new List<String>();
        // Spouse and referred-by keep the last match, while every child is collected into one
        // array.
        for (AssociatedPerson person : contact.getAssociatedPersons()) {
            switch (propertyIds.getIndex(person.getCategory().getValue())) {
                case 104:
                    personalInfo.setSpouseName(person.getName());
                    break;
                case 106:
                    children.addItem(person.getName());
                    break;
                case 112:
                    personalInfo.setReferredByName(person.getName());
                    break;
                default:
                    break;
            }
        }
        // The children array is set even when empty.
        personalInfo.setChildren(children.toArray(new String[0]));

        for (Url url : contact.getUrls()) {
            switch (propertyIds.getIndex(url.getCategory().getValue())) {
                case 86: // PersonalHomePage
                    personalInfo.setPersonalHomePage(url.getHref());
                    break;
                case 87: // Html, BusinessHomePage
                    personalInfo.setHtml(url.getHref()); 
                    personalInfo.setBusinessHomePage(url.getHref());
                    break;
                case 351: // FtpSite
                    personalInfo.setFtpSite(url.getHref());
                    break;
                default:
                    break;
            }
        }

        // Only one messenger category reaches the single messaging-address field, and the last
        // match wins.
        for (InstantMessengerAddress address : contact.getInstantMessengers()) {
            switch (propertyIds.getIndex(address.getCategory().getValue())) {
                case 117: //InstantMessagingAddress
                    personalInfo.setInstantMessagingAddress(address.getAddress());
                    break;
                default:
                    break;
            }
        }
        personalInfo.setNotes(contact.getNotes());
        int fmt = contact.getNotesFormat();
        // Notes formats 0 and 1 map to body types; any other format leaves the body type unset.
        switch (fmt) {
            case 0:
                personalInfo.setBodyType(0);
                break;
            case 1:
                personalInfo.setBodyType(1);
                break;
            default:
                break;
        }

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

        mc.setPersonalInfo(personalInfo);
        // The photo bytes are copied into a new array, or left empty when the photo has no data.
        if (contact.getPhoto() != null) {
            byte[] buffer = new byte[0];
            if ((contact.getPhoto().getData() != null) && (contact.getPhoto().getData().length > 0)) {
                buffer = new byte[contact.getPhoto().getData().length];
                Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(buffer), 0);
            }
            MapiContactPhoto photo = new MapiContactPhoto(buffer, contact.getPhoto().getPhotoImageFormat());
            mc.setPhoto(photo);
        }
        for (Attachment attachment : contact.getAttachments()) {
            MapiAttachment mapiAttach = toMapiAttachment(attachment, contact.getAttachments().size());
            if (mapiAttach != null) {
                mc.getAttachments().addMapiAttachment(mapiAttach);
            }
        }

        // Read Id
        if (contact.getId() != null) {
            mc.setSortKey(contact.getId().getEWSId());
            mc.setFileAsKey(contact.getId().getWebDavId());
            mc.setPathKey(contact.getId().getGoogleId());
        }

        return mc;
    }

	/**
	 * Builds a MapiContact from a vCard property list. Every property set is created and attached
	 * before it is filled, so the result has name, personal, professional, telephone, electronic,
	 * address and event sets even when the card lacks those properties.
	 */
	private MapiContact buildContact(PropertyList cards) {
		MapiContact converted = new MapiContact();
		MapiContactNamePropertySet names = new MapiContactNamePropertySet();
		converted.setNameInfo(names);
		if (cards.containsName("")) {

			// Name parts come in the order surname, given, middle, prefix, generation, and each is
			// set only if present.
			String[] arr = PropertyEntry.splitSemicolons(cards.getByName("").getDecodedValue());
			if (arr.length > 0) {
				names.setSurname(arr[0]);
				if (arr.length > 1) {
					names.setGivenName(arr[1]);
					if (arr.length > 2) {
						names.setMiddleName(arr[2]);
						if (arr.length > 3) {
							names.setDisplayNamePrefix(arr[3]);
							if (arr.length > 4) {
								names.setGeneration(arr[4]);
							}

						}

					}

				}

			}

		}

		MapiContactPersonalInfoPropertySet personal = new MapiContactPersonalInfoPropertySet();
		converted.setPersonalInfo(personal);
		// Hobbies and spouse each have several source names. The checks run in order, so when more
		// than one is present the last one checked wins.
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setHobbies(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setHobbies(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setSpouseName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setSpouseName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setSpouseName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setSpouseName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		// Notes get the same six nested replacements as in readContact, here with the new-line
		// text from CultureInfos.getNewLine.
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setNotes(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), StringDecoder.decode(new byte[]{}), CultureInfos.getNewLine()), StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}), ";"));
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setInstantMessagingAddress(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			personal.setInstantMessagingAddress(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		// Gender is 2 when the value equals a fixed text and 1 otherwise.
		if (cards.containsName(StringDecoder.decode(new byte[]{}))) {

			if (StringHelper.equals(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), StringDecoder.decode(new byte[]{}), (short) 5))
				personal.setGender(2);
			else
				personal.setGender(1);
		}

		// Only URL properties with parameters are considered. Work and home choose the target; a
		// URL with neither fills the business home page while it is empty and the personal page
		// after that, so untyped A then B give business A and personal B, and a third untyped C
		// replaces B.
		PropertyEntry[] urlProperties = cards.getAllByName(StringDecoder.decode(new byte[]{}));
		if (urlProperties != null) {

			for (PropertyEntry property : urlProperties) {

				if (property.getParameters() != null) {
					boolean workUrl = false;
					boolean personalUrl = false;
					for (String tokenGeneric : VCardParameters.getValues(property)) {
						// parameter indices: 167 work, 168 home, 180 preferred
						switch (categoryMapper.getIndex(StringHelper.toLowerInvariant(tokenGeneric))) {
							case 167:
								workUrl = true;
								break;
							case 168:
								personalUrl = true;
								break;
							default:
								break;
						}
					}
					if (personalUrl)
						personal.setPersonalHomePage(property.getDecodedValue());
					if (workUrl)
						personal.setBusinessHomePage(property.getDecodedValue());
					if (!workUrl && !personalUrl) {
						if (StringHelper.isNullOrEmpty(personal.getBusinessHomePage()))
							personal.setBusinessHomePage(property.getDecodedValue());
						else
							personal.setPersonalHomePage(property.getDecodedValue());
					}

				}

			}

		}

		MapiContactProfessionalPropertySet professional = new MapiContactProfessionalPropertySet();
		converted.setProfessionalInfo(professional);
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setTitle(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{}))) {

			// The organization value splits into company at position 0 and department at position
			// 1.
			String[] arr = PropertyEntry.splitSemicolons(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
			if (arr.length > 0) {
				professional.setCompanyName(arr[0]);
				if (arr.length > 1)
					professional.setDepartmentName(arr[1]);
			}

		}

		// Four names can hold the manager; the last one present wins, as for the assistant and
		// profession below.
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setManagerName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setManagerName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setManagerName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setManagerName(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setAssistant(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setAssistant(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setAssistant(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setAssistant(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setProfession(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			professional.setProfession(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		// Telephone values come from two token passes over property lists, then from single-value
		// properties that can override them.
		MapiContactTelephonePropertySet phone = new MapiContactTelephonePropertySet();
		converted.setTelephones(phone);
		PropertyEntry[] telephoneProps = cards.getAllByName(StringDecoder.decode(new byte[]{}));
		if (telephoneProps != null) {

			for (PropertyEntry property : telephoneProps) {

				List<String> tokens = VCardParameters.getValues(property);
				// First telephone pass: properties whose tokens include one fixed token are
				// skipped here, and every other token routes the number. A property with both work
				// and home tokens fills both.
				if (!tokens.containsItem(StringDecoder.decode(new byte[]{}))) {

					for (String tokenGeneric : tokens) {
						switch (categoryMapper.getIndex(StringHelper.toLowerInvariant(tokenGeneric))) {
							case 167:
								// The first work number fills the business slot and each later one
								// the second business slot, overwriting it: work numbers A, B, C
								// leave business A and business 2 C. Home numbers follow the same
								// rule.
								if (StringHelper.isNullOrEmpty(phone.getBusinessTelephoneNumber()))
									phone.setBusinessTelephoneNumber(property.getDecodedValue());
								else
									phone.setBusiness2TelephoneNumber(property.getDecodedValue());
								break;
							case 168:
								if (StringHelper.isNullOrEmpty(phone.getHomeTelephoneNumber()))
									phone.setHomeTelephoneNumber(property.getDecodedValue());
								else
									phone.setHome2TelephoneNumber(property.getDecodedValue());
								break;
							case 180:
								phone.setPrimaryTelephoneNumber(property.getDecodedValue());
								break;
							case 185:
								phone.setMobileTelephoneNumber(property.getDecodedValue());
								break;
							case 186:
								phone.setCarTelephoneNumber(property.getDecodedValue());
								break;
							case 187:
								phone.setIsdnNumber(property.getDecodedValue());
								break;
							case 188:
								phone.setPagerTelephoneNumber(property.getDecodedValue());
								break;
							case 189:
							case 190:
							case 191:
							case 192:
							case 193:
								phone.setOtherTelephoneNumber(property.getDecodedValue());
								break;
							default:
								break;
						}
					}
				}

			}

		}

		// A second pass over another property name fills the remaining telephone kinds by token,
		// skipping properties with one fixed token.
		telephoneProps = cards.getAllByName(StringDecoder.decode(new byte[]{}));
		if (telephoneProps != null) {

			for (PropertyEntry property : telephoneProps) {

				List<String> tokens = VCardParameters.getValues(property);
				if (!tokens.containsItem(StringDecoder.decode(new byte[]{}))) {

					for (String tokenGeneric : tokens) {
						switch (categoryMapper.getIndex(StringHelper.toLowerInvariant(tokenGeneric))) {
							case 352:
								phone.setAssistantTelephoneNumber(property.getDecodedValue());
								break;
							case 353:
								phone.setRadioTelephoneNumber(property.getDecodedValue());
								break;
							case 354:
								phone.setCallbackTelephoneNumber(property.getDecodedValue());
								break;
							case 355:
								phone.setCompanyMainTelephoneNumber(property.getDecodedValue());
								break;
							case 356:
								phone.setTtyTddPhoneNumber(property.getDecodedValue());
								break;
							case 357:
								phone.setTelexNumber(property.getDecodedValue());
								break;
							default:
								break;
						}
					}
				}

			}

		}

		// Single-value properties for callback, radio, telex and TTY/TDD are applied after the
		// token passes and override values those passes set.
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			phone.setCallbackTelephoneNumber(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			phone.setRadioTelephoneNumber(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			phone.setTelexNumber(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			phone.setTtyTddPhoneNumber(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		MapiContactElectronicAddressPropertySet e = new MapiContactElectronicAddressPropertySet();
		converted.setElectronicAddresses(e);
		// The first three e-mail properties fill slots 1 to 3 in card order; their parameters and
		// any fourth address are ignored.
		PropertyEntry[] emails = cards.getAllByName(StringDecoder.decode(new byte[]{}));
		if (emails.length > 0) {
			e.setEmail1(new MapiContactElectronicAddress());
			e.getEmail1().setEmailAddress(emails[0].getDecodedValue());
			if (emails.length > 1) {
				e.setEmail2(new MapiContactElectronicAddress());
				e.getEmail2().setEmailAddress(emails[1].getDecodedValue());
				if (emails.length > 2) {
					e.setEmail3(new MapiContactElectronicAddress());
					e.getEmail3().setEmailAddress(emails[2].getDecodedValue());
				}

			}

		}

		// Fax pass: only properties that contain a certain token are used, and each work, home or
		// preferred token writes a fresh fax entry to its slot.
		PropertyEntry[] faxProperties = cards.getAllByName(StringDecoder.decode(new byte[]{}));
		if (faxProperties != null) {

			for (PropertyEntry property : faxProperties) {

				List<String> tokens = VCardParameters.getValues(property);
				if (tokens.containsItem(StringDecoder.decode(new byte[]{}))) {

					for (String tokenGeneric : tokens) {

						MapiContactElectronicAddress entry = new MapiContactElectronicAddress();
						entry.setFaxNumber(property.getDecodedValue());
						switch (categoryMapper.getIndex(StringHelper.toLowerInvariant(tokenGeneric))) {
							case 167:
								e.setBusinessFax(entry);
								break;
							case 168:
								e.setHomeFax(entry);
								break;
							case 180:
								e.setPrimaryFax(entry);
								break;
							default:
								break;
						}
					}
				}

			}

		}

		MapiContactPhysicalAddressPropertySet address = new MapiContactPhysicalAddressPropertySet();
		converted.setPhysicalAddresses(address);
		// All three addresses are pre-filled with empty objects, so the mailing-address step below
		// can call setMailingAddress on any of them.
		address.setWorkAddress(new MapiContactPhysicalAddress());
		address.setHomeAddress(new MapiContactPhysicalAddress());
		address.setOtherAddress(new MapiContactPhysicalAddress());
		PropertyEntry[] addressProperties = cards.getAllByName(StringDecoder.decode(new byte[]{}));
		if (addressProperties != null) {

			for (PropertyEntry property : addressProperties) {

				// The flags are reset per property, so each address takes its slot only from its
				// own tokens.
				boolean mailing = false;
				boolean work = false;
				boolean home = false;
				for (String tokenGeneric : VCardParameters.getValues(property)) {
					switch (categoryMapper.getIndex(StringHelper.toLowerInvariant(tokenGeneric))) {
						case 167:
							work = true;
							break;
						case 168:
							home = true;
							break;
						case 180:
							mailing = true;
							break;
						default:
							break;
					}
				}
				// Each address is parsed from the decoded value. Work and home tokens choose the
				// slot, with neither it goes to other, and with both the same object is placed in
				// both slots.
				MapiContactPhysicalAddress entry = MapiContactPhysicalAddress.parseAddress(property.getDecodedValue());
				entry.setMailingAddress(mailing);
				if (work)
					address.setWorkAddress(entry);
				if (home)
					address.setHomeAddress(entry);
				if (!work && !home)
					address.setOtherAddress(entry);

			}

		}

		// An explicit mailing-address number, when it parses, adds a mailing flag on top of any
		// already set from preferred tokens; unparseable text or other numbers change nothing.
		if (cards.containsName(StringDecoder.decode(new byte[]{}))) {

			int[] value = { ((Number)0).intValue() };
			if (NumberParser.tryParse(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), value)) {
				// 1 home, 2 work, 3 other
				switch (value[0]) {
					case 1:
						address.getHomeAddress().setMailingAddress(true);
						break;
					case 2:
						address.getWorkAddress().setMailingAddress(true);
						break;
					case 3:
						address.getOtherAddress().setMailingAddress(true);
						break;
					default:
						break;
				}
			}

		}

		MapiContactEventPropertySet events = new MapiContactEventPropertySet();
		converted.setEvents(events);
		// weddingAnniversary first receives the birthday parse result and is reused for the
		// anniversary below.
		DateTime weddingAnniversary = new DateTime();
		DateTime[] prm0 = { weddingAnniversary };
		boolean bBday = cards.containsName(StringDecoder.decode(new byte[]{})) && cards.getByName(StringDecoder.decode(new byte[]{})).tryParseDateTime(prm0);
		 weddingAnniversary = ((DateTime)prm0[0]).Clone() ;
		if (bBday)
			events.setBirthdayTime(weddingAnniversary.Clone());
		// Several names can hold the anniversary, and the last one present supplies the text.
		String weddingValue = StringHelper.EMPTY;
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			weddingValue = cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			weddingValue = cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			weddingValue = cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		if (cards.containsName(StringDecoder.decode(new byte[]{})))
			weddingValue = cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue();
		// The text is parsed with tryParse and then with a fixed pattern; if both fail the
		// anniversary stays unset.
		if (!StringHelper.isNullOrEmpty(weddingValue)) {

			DateTime[] prm1 = { weddingAnniversary };
			boolean b = DateTime.tryParse(weddingValue, prm1);
			 weddingAnniversary = ((DateTime)prm1[0]).Clone() ;
			if (b) {
				events.setWeddingAnniversaryTime(weddingAnniversary.Clone());
			} else {

				DateTime[] prm2 = { weddingAnniversary };
				b = DateTime.tryParseExact(weddingValue, StringDecoder.decode(new byte[]{}), null, 0, prm2);
				 weddingAnniversary = ((DateTime)prm2[0]).Clone() ;
				if (b)
					events.setWeddingAnniversaryTime(weddingAnniversary.Clone());
			}

		}

		// Only an inline photo is used. Its format comes from the photo type, and when
		// getPhotoFormat returns -1 the format is detected from the bytes.
		if (cards.containsName(StringDecoder.decode(new byte[]{}))) {
			VCardPhoto photo = new VCardPhoto(cards.getByName(StringDecoder.decode(new byte[]{})));
			if (photo.getValueLocation() == 0) {

				byte[] photoBytes = TypeCast.cast(Array.boxing(photo.getData()).deepClone(), byte[].class);
				int photoFormat = getPhotoFormat(photo.getPhotoType());
				if (photoFormat == -1)
					photoFormat = ImageFormatDetector.detect(photoBytes);
				converted.setPhoto(new MapiContactPhoto(photoBytes, photoFormat));
			}

		}

		// An inline embedded card yields the assistant's name and phone, parsed the same way as in
		// readContact.
		if (cards.containsName(StringDecoder.decode(new byte[]{})) && cards.getByName(StringDecoder.decode(new byte[]{})).getValueLocation() == 0) {

			// the value holds an embedded card describing the assistant
			String value = StringHelper.replace(StringHelper.replace(cards.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue(), "\n", StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ";");
			MemoryStream assistantStream = new MemoryStream(AsciiEncoder.getInstance().getBytes(value));
			PropertyList assistantVCard;
			// The temporary stream is disposed even if loading the embedded card fails.
			try {
				assistantVCard = VCardFile.load(assistantStream, AsciiEncoder.getInstance());
			} finally {
				if (assistantStream != null) {
					assistantStream.dispose();
				}
			}
			if (assistantVCard.containsName(""))
				converted.getProfessionalInfo().setAssistant(assistantVCard.getByName("").getDecodedValue());
			if (assistantVCard.containsName(StringDecoder.decode(new byte[]{})))
				converted.getTelephones().setAssistantTelephoneNumber(assistantVCard.getByName(StringDecoder.decode(new byte[]{})).getDecodedValue());
		}

		// Message class, body and subject come from the filled sets: the notes become the body and
		// the display name the subject.
		converted.setsIMapiMessageItemMembers(MapiContact.contactMessageClass, converted.getPersonalInfo().getNotes(), converted.getNameInfo().getDisplayName());
		return converted;
	}

	/**
	 * Turns header entries into a MapiPropertyCollection and builds each property set from that
	 * collection; subject, body and file-as key are taken from three fixed tags when present.
	 */
	private MapiContact buildContactFromProperties(Iterable<HeaderEntry> properties) {
		MapiPropertyCollection mapiProperties = buildPropertyCollection(properties);
		MapiContact converted = new MapiContact();
		converted.setNameInfo(new MapiContactNamePropertySet(mapiProperties));
		converted.setTelephones(new MapiContactTelephonePropertySet(mapiProperties));
		converted.setProfessionalInfo(new MapiContactProfessionalPropertySet(mapiProperties));
		converted.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(mapiProperties));
		converted.setEvents(new MapiContactEventPropertySet(mapiProperties));
		converted.setPersonalInfo(new MapiContactPersonalInfoPropertySet(mapiProperties));
		// Body and subject start empty here and are replaced below only when their tags exist.
		converted.setsIMapiMessageItemMembers(MapiContact.contactMessageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		// get_Item is checked for null first, so a missing tag leaves the subject or body unset.
		if (mapiProperties.get_Item(3604510L) != null)
			converted.setSubject(mapiProperties.get_Item(3604510L).getString());
		if (mapiProperties.get_Item(268435486L) != null)
			converted.setBody(mapiProperties.get_Item(268435486L).getString());
		if (mapiProperties.containsKey(1728512030L))
			converted.setFileAsKey(mapiProperties.get_Item(1728512030L).getString());
		return converted;
	}

	/**
	 * Only the name set is always created. Telephone, professional and electronic sets are created
	 * only when the record has data for them, so they stay unset otherwise.
	 */
	private MapiContact buildContactFromRecord(ValueRecord record) {
		MapiContact converted = new MapiContact();
		converted.setNameInfo(new MapiContactNamePropertySet(record.getGivenName(), StringHelper.EMPTY, record.getSurname()));
		converted.getNameInfo().setDisplayName(record.getDisplayName());
		converted.getNameInfo().setNickname(record.getNickname());
		if (!StringHelper.isNullOrEmpty(record.getBusinessPhone())) {
			converted.setTelephones(new MapiContactTelephonePropertySet());
			converted.getTelephones().setBusinessTelephoneNumber(record.getBusinessPhone());
		}

		// The professional set is created when any one of title, company, department or office
		// location is non-empty.
		if (!StringHelper.isNullOrEmpty(record.getTitle()) || !StringHelper.isNullOrEmpty(record.getCompanyName()) || !StringHelper.isNullOrEmpty(record.getDepartmentName()) || !StringHelper.isNullOrEmpty(record.getOfficeLocation()))
			converted.setProfessionalInfo(new MapiContactProfessionalPropertySet(record.getTitle(), record.getCompanyName(), record.getDepartmentName(), record.getOfficeLocation(), null, null, null));
		if (!StringHelper.isNullOrEmpty(record.getEmailAddress()))
			converted.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(record.getEmailAddress()));
		converted.setsIMapiMessageItemMembers(MapiContact.contactMessageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		return converted;
	}

	// Writes the contact's name, address, phone, e-mail, professional, event and personal data as XML into a new memory stream.
	private Stream writeContact(MapiContact contact)
	{
		MemoryStream stream = null;
		{
			stream = new MemoryStream();
			// Output uses the encoding from AsciiEncoder.getEncoding, whereas
			// writeContact(Contact) uses the default text encoding.
			com.aspose.email.internal.ai.XmlOutputWriter mapi =
				new com.aspose.email.internal.ai.XmlOutputWriter(stream,  com.aspose.email.internal.text.AsciiEncoder.getEncoding());
			try
			{
				mapi.setFormatting(1);
				mapi.writeStartDocument();

				// Root element with seven attributes, two nested start elements, fixed-value
				// elements and the subject, then the field groups in fixed order.
				mapi.writeStartElement("", ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeAttributeString(ResourceStringDecoder.decode(new byte[] { }), "", null, ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeAttributeString(ResourceStringDecoder.decode(new byte[] { }), "", null, ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeAttributeString(ResourceStringDecoder.decode(new byte[] { }), "", null, ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeAttributeString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), null, ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeAttributeString(ResourceStringDecoder.decode(new byte[] { }), "", null, ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeAttributeString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), null, ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeAttributeString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), null, ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeStartElement(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeStartElement(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }));
				mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getSubject());
				if (contact.getNameInfo() != null)
				{
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getGivenName());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getMiddleName());
					mapi.writeElementString("", ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getSurname());
					mapi.writeElementString("", ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getDisplayName());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getFileUnder());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getInitials());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getNickname());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getNameInfo().getDisplayNamePrefix());
				}
				if (contact.getPhysicalAddresses() != null)
				{
					// 0 = no mailing address, 1 = home, 2 = work, 3 = other
					int physicalAddressIndex = 0;
					// Unlike writeContact(Contact), the first mailing address found in home, work,
					// other order wins, because each later check runs only while the index is
					// still 0.
					if (contact.getPhysicalAddresses().getHomeAddress() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getStreet());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getCity());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getHomeAddress().getCountry());
						if (physicalAddressIndex == 0)
						{
							if (contact.getPhysicalAddresses().getHomeAddress().isMailingAddress())
							{
								physicalAddressIndex = 1;
							}
						}
					}

					if (contact.getPhysicalAddresses().getWorkAddress() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getStreet());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
						mapi.writeElementString("", ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getCity());
						mapi.writeElementString("", ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
						mapi.writeElementString("", ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getWorkAddress().getCountry());
						if (physicalAddressIndex == 0)
						{
							if (contact.getPhysicalAddresses().getWorkAddress().isMailingAddress())
							{
								physicalAddressIndex = 2;
							}
						}
					}

					if (contact.getPhysicalAddresses().getOtherAddress() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getStreet());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getCity());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPhysicalAddresses().getOtherAddress().getCountry());
						if (physicalAddressIndex == 0)
						{
							if (contact.getPhysicalAddresses().getOtherAddress().isMailingAddress())
								physicalAddressIndex = 3;
						}
					}

					// The mailing-address index is written whenever the address set exists, even
					// as 0.
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), NumberParser.toString(physicalAddressIndex));
				}
				if (contact.getTelephones() != null)
				{
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getAssistantTelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getBusinessTelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getBusiness2TelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getHomeTelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getHome2TelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getOtherTelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getPagerTelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getMobileTelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getCarTelephoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getIsdnNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getTelexNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getTtyTddPhoneNumber());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getTelephones().getCallbackTelephoneNumber());
				}
				// Fax numbers are written only for fax objects that exist; the e-mail group then
				// starts with a fixed element holding 1, as in writeContact(Contact).
				if (contact.getElectronicAddresses() != null)
				{
					if (contact.getElectronicAddresses().getBusinessFax() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
					}
					if (contact.getElectronicAddresses().getHomeFax() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getHomeFax().getFaxNumber());
					}
					if (contact.getElectronicAddresses().getPrimaryFax() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
					}
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), "1");
					if (contact.getElectronicAddresses().getEmail1() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail1().getEmailAddress());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail1().getDisplayName());
					}
					if (contact.getElectronicAddresses().getEmail2() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail2().getEmailAddress());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail2().getDisplayName());
					}
					if (contact.getElectronicAddresses().getEmail3() != null)
					{
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail3().getEmailAddress());
						mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getElectronicAddresses().getEmail3().getDisplayName());
					}
				}
				if (contact.getProfessionalInfo() != null)
				{
					mapi.writeElementString("", ResourceStringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getCompanyName());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getDepartmentName());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getTitle());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getManagerName());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getAssistant());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getProfessionalInfo().getProfession());
				}
				// Both dates are written whenever the event set exists, each formatted with a
				// fixed pattern.
				if (contact.getEvents() != null)
				{
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }),  contact.getEvents().getBirthdayDateTime().toString(ResourceStringDecoder.decode(new byte[] { })));
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }),  contact.getEvents().getAnniversaryDateTime().toString(ResourceStringDecoder.decode(new byte[] { })));
				}
				if (contact.getPersonalInfo() != null)
				{
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getSpouseName());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getPersonalHomePage());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getBusinessHomePage());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getHobbies());
					// Gender is written as the name of its MapiContactGender value through
					// EnumExtensions.toString.
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }),  EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getCustomerId());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getAccount());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getFtpSite());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getLanguage());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getLocation());
					mapi.writeElementString(ResourceStringDecoder.decode(new byte[] { }), ResourceStringDecoder.decode(new byte[] { }), contact.getPersonalInfo().getGovernmentIdNumber());
				}
				mapi.writeEndElement();
				mapi.writeEndElement();
				mapi.writeEndElement();
			}
			finally
			{
				// The writer is disposed even when a write throws.
				if (mapi != null)
				{
					mapi.dispose();
				}
			}
		}
		return stream;
	}

    /**
     * Collects MAPI properties from header entries.
     */
    private MapiPropertyCollection buildPropertyCollection(Iterable<HeaderEntry> entries) {
        MapiPropertyCollection collection = new MapiPropertyCollection();

        for (HeaderEntry entry : entries) {
            // An entry whose (name, value) pair is in keyHashes and whose data converts is added
            // by tryAddProperty; only entries it rejects fall through to the group switch.
            if (!this.tryAddProperty(entry, collection)) {
                // Every branch below ends in continue or a throw, so no case falls through into
                // the next.
                switch (propertyIds.lookup(StringHelper.trim(entry.getValue()))) {
                    case 241:
                        switch (propertyIds.lookup(StringHelper.trim(entry.getName()))) {
                            case 245:
                                // Same validation as readContact: the data must be one of two
                                // fixed texts or the conversion throws.
                                if (EncodedStrings.decode(new byte[]{}).equals(StringHelper.trim(entry.getType())) || EncodedStrings.decode(new byte[]{}).equals(StringHelper.trim(entry.getType()))) {
                                    continue;
                                }

                                throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
                            default:
                                continue;
                        }
                    case 243:
                        {
                            // The data is HTML-decoded once for all field cases of this group.
                            String decoded = WebEncoder.htmlDecode(entry.getType());
                            switch (propertyIds.lookup(StringHelper.trim(entry.getName()))) {
                                case 247:
                                case 248:
                                case 249:
                                {
                                    MailAddressCollection addresses = new MailAddressCollection();
                                    // addStrict is used here, where readContact uses addAddresses;
                                    // an empty result skips the entry.
                                    addresses.addStrict(decoded);
                                    if (addresses.size() == 0) {
                                        continue;
                                    }

                                    MailAddress address = addresses.get_Item(0);
                                    long tag;
                                    // The sixth character picks the tag: 49 is 1 and 50 is 2 in
                                    // ASCII, and any other character uses the third tag, so no
                                    // address is dropped here.
                                    switch (entry.getName().charAt(5)) {
                                        case 49:
                                            tag = 2156068894L;
                                            break;
                                        case 50:
                                            tag = 2157117470L;
                                            break;
                                        default:
                                            tag = 2158166046L;
                                    }

                                    // Only the address part is stored, ASCII-encoded, under the
                                    // chosen tag.
                                    MapiProperty property = new MapiProperty(tag, AsciiEncoder.getInstance().encodeString(address.getAddress()));
                                    collection.add(tag, property);
                                    continue;
                                }
                                case 251:
                                {
                                    long[] parsed = {0L};
                                    // Text that does not parse as an unsigned integer is skipped.
                                    if (!UnsignedIntParser.tryParse(decoded, parsed)) {
                                        continue;
                                    }

                                    long value = parsed[0];
                                    // 0 keeps 0, the listed numbers map to fixed values, and
                                    // numbers without a case, such as 2 or 9, become 4294967293.
                                    switch ((int) value) {
                                        case 0:
                                            break;
                                        case 1:
                                            value = 32791L;
                                            break;
                                        case 3:
                                            value = 14870L;
                                            break;
                                        case 4:
                                            value = 32793L;
                                            break;
                                        case 5:
                                            value = 32792L;
                                            break;
                                        case 6:
                                            value = 32816L;
                                            break;
                                        case 7:
                                            value = 32820L;
                                            break;
                                        case 8:
                                            value = 32818L;
                                            break;
                                        case 10:
                                            value = 32821L;
                                            break;
                                        case 11:
                                            value = 32819L;
                                            break;
                                        case 12:
                                            value = 32817L;
                                            break;
                                        default:
                                            value = 4294967293L;
                                            break;
                                    }

                                    // The converted bytes are copied to the start of a zeroed
                                    // eight-byte buffer.
                                    byte[] bytes = new byte[8];
                                    Array.boxing(BitConverter.getBytesUInt32(value)).copyTo(Array.boxing(bytes), 0);
                                    MapiProperty property = new MapiProperty(2147876867L, bytes);
                                    collection.add(2147876867L, property);
                                    continue;
                                }
                                default:
                                    continue;
                            }
                        }
                    default:
                        continue;
                }
            }
        }

        return collection;
    }

    /**
     * Returns -1 for any code without a case, so a caller can treat a negative result as no match.
     */
    private int mapCode(int code) {
        switch (code) {
            case 0:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 8:
                return 4;
            case 11:
                return 0;
            default:
                return -1;
        }
    }

    /**
     * Serializes the attachment to bytes and wraps them as a MapiAttachment, with flags for the
     * text encoding, optional content type and content id, and a final size property.
     */
    private MapiAttachment toMapiAttachment(Attachment attachment, int attachMethod) {
        MemoryStream stream = new MemoryStream();
        // saveTo writes the whole attachment, and the stream's bytes become the attachment
        // content.
        attachment.saveTo(stream);
        byte[] content = stream.toArray();
        // The attachment's preferred charset picks the encoding; when fromCharset gives null, the
        // default AsciiEncoder instance is used.
        AsciiEncoder encoding = AsciiEncoder.fromCharset(attachment.getPreferredTextEncoding());
        if (encoding == null) {
            encoding = AsciiEncoder.getInstance();
        }

        int unicode = 0;
        int codePageId = 0;
        // A Unicode encoding sets the unicode flag and leaves code page 0, the default instance
        // leaves both at 0, and any other encoding records its code page.
        if (EncodingUtils.areEncodingsEqual(encoding, AsciiEncoder.getUnicode())) {
            unicode = 1;
        } else if (!EncodingUtils.areEncodingsEqual(encoding, AsciiEncoder.getInstance())) {
            codePageId = encoding.getCodePage();
        }

        MapiAttachment mapiAttachment = new MapiAttachment(attachment.getName(), content, attachMethod, unicode, true, codePageId);
        // The media type is stored only when a content type with a non-empty media type exists.
        if (attachment.getContentType() != null && !StringHelper.isNullOrEmpty(attachment.getContentType().getMediaType())) {
            mapiAttachment.setPropertyStringCodePage(923664414L, attachment.getContentType().getMediaType(), unicode);
        }

        String contentId = attachment.part.getHeaders().get_Item(KnownTagTable.getName(5));
        if (!StringHelper.isNullOrEmpty(contentId)) {
            // The content id is cleaned with removeChars and trim, and it is stored only if
            // something remains, together with a fixed flag value 4.
            String trimmed = StringHelper.trim(StringHelper.removeChars(contentId, new char[]{}), new char[]{});
            if (trimmed.length() > 0) {
                mapiAttachment.setPropertyStringCodePage(923926558L, trimmed, unicode);
                mapiAttachment.setPropertyLong(924057603L, 4L);
            }
        }

        // Set last because it reads the current properties size and adds 4; properties set after
        // it would not be counted.
        mapiAttachment.setPropertyLong(236978179L, mapiAttachment.getPropertiesSize() + 4);
        return mapiAttachment;
    }

    /**
     * Adds a MAPI property for an entry whose (name, value) pair is listed in keyHashes,
     * converting the HTML-decoded data by the tag's type. It returns false when the pair is
     * unknown, the type is not handled, or the text does not parse, which lets
     * buildPropertyCollection try its own handling.
     */
    private boolean tryAddProperty(HeaderEntry entry, MapiPropertyCollection collection) {
        StringPair2 key = new StringPair2(entry.getName(), entry.getValue());
        if (keyHashes.containsKey(key)) {
            long tag = ValueConverter.toLong(keyHashes.get_Item(key));
            String text = WebEncoder.htmlDecode(entry.getType());
            MapiProperty property;
            // The low 16 bits of the tag select the conversion. The int cast runs before the mask
            // and keeps those bits even for tags above int range: 2149711875 (0x80220003) gives 3,
            // the integer branch, and 907214878 (0x3613001E) gives 30, the string branch.
            switch ((int) tag & '\uffff') {
                case 2:
                case 11:
                {
                    short[] parsedShort = {0};
                    if (!ShortParser.tryParse(text, parsedShort)) {
                        return false;
                    }

                    // The parsed number's bytes are copied to the start of a zeroed eight-byte
                    // buffer.
                    byte[] bytes = new byte[8];
                    Array.boxing(BitConverter.getBytesInt16(parsedShort[0])).copyTo(Array.boxing(bytes), 0);
                    property = new MapiProperty(tag, bytes);
                    break;
                }
                case 3:
                {
                    int[] parsedInt = {0};
                    if (!NumberParser.tryParseInt(text, parsedInt)) {
                        return false;
                    }

                    byte[] bytes = new byte[8];
                    Array.boxing(BitConverter.getBytesInt32(parsedInt[0])).copyTo(Array.boxing(bytes), 0);
                    property = new MapiProperty(tag, bytes);
                    break;
                }
                case 30:
                case 4126:
                    // Both string type codes are stored as ASCII-encoded bytes.
                    property = new MapiProperty(tag, AsciiEncoder.getInstance().encodeString(text));
                    break;
                case 64:
                {
                    DateTime time = new DateTime();
                    DateTime[] times = {time};
                    // A date that does not parse rejects the entry.
                    boolean parsed = DateTime.tryParse(text, times);
                    times[0].CloneTo(time);
                    if (!parsed) {
                        return false;
                    }

                    property = MapiProperty.fromDateTime(tag, time.Clone());
                    break;
                }
                default:
                    return false;
            }

            // The property is added under the tag from keyHashes.
            collection.add(tag, property);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a vCard property list from a MapiContact by letting each present property set add its
     * own entries, then adding body, subject and at most one entry taken from a binary
     * multi-valued property.
     */
    private PropertyList toContactRecord(MapiContact contact) {
        PropertyList record = new PropertyList();
        if (contact.getNameInfo() != null) {
            contact.getNameInfo().addTo(record);
        }

        if (contact.getPersonalInfo() != null) {
            contact.getPersonalInfo().addTo(record);
        }

        if (contact.getProfessionalInfo() != null) {
            contact.getProfessionalInfo().addTo(record);
        }

        if (contact.getTelephones() != null) {
            contact.getTelephones().addTo(record);
        }

        if (contact.getElectronicAddresses() != null) {
            contact.getElectronicAddresses().addTo(record);
        }

        if (contact.getPhysicalAddresses() != null) {
            // The office location is passed along with the addresses, and is empty when there is
            // no professional set or no location.
            String officeLocation = contact.getProfessionalInfo() != null && !StringHelper.isNullOrEmpty(contact.getProfessionalInfo().getOfficeLocation()) ? contact.getProfessionalInfo().getOfficeLocation() : StringHelper.EMPTY;
            contact.getPhysicalAddresses().addTo(record, officeLocation);
        }

        if (contact.getEvents() != null) {
            contact.getEvents().addTo(record);
        }

        if (contact.getOtherFields() != null) {
            contact.getOtherFields().addTo(record);
        }

        if (contact.getPhoto() != null) {
            contact.getPhoto().addTo(record);
        }

        // The body is added only when non-empty, with kind 0.
        if (!StringHelper.isNullOrEmpty(contact.getBody())) {
            PropertyEntry bodyEntry = new PropertyEntry();
            bodyEntry.setValue(EncodedStrings.decode(new byte[]{}));
            bodyEntry.setKind(0);
            bodyEntry.setDecodedValue(contact.getBody());
            record.setByName(EncodedStrings.decode(new byte[]{}), bodyEntry);
        }

        // The subject is used only when the record has no entry yet under the key it would take,
        // so an entry added earlier by the name set keeps priority.
        if (!StringHelper.isNullOrEmpty(contact.getSubject()) && !record.containsName("")) {
            PropertyEntry subjectEntry = new PropertyEntry();
            subjectEntry.setValue("");
            subjectEntry.setDecodedValue(contact.getSubject());
            record.setByName("", subjectEntry);
        }

        if (contact.getProperties() != null && contact.getProperties().containsKey(980422914L)) {
            MapiProperty property = contact.getProperties().get_Item(980422914L);
            // Only a multi-valued property with at least one entry is searched.
            if (property.getMVEntries().size() > 0) {
                for (byte[] mvEntry : (Iterable<byte[]>) property.getMVEntries()) {
                    byte[] payload = null;

                    // Walks the type/length records and takes the payload of the first record of type 3.
                    int recordLength;
                    // Each record starts with a 16-bit type and a 16-bit length that includes the
                    // 4-byte header, and the offset advances by that length. Records (type 1,
                    // length 6) then (type 3, length 8) put the second at offset 6 and give a
                    // 4-byte payload from offset 10.
                    for (int offset = 0; offset < mvEntry.length - 4; offset += recordLength & '\uffff') {
                        // The masks below treat both 16-bit values as unsigned.
                        int recordType = BitConverter.toUInt16(mvEntry, offset);
                        recordLength = BitConverter.toUInt16(mvEntry, offset + 2);
                        // A length under 4, or one running past the end of the array, stops the
                        // walk; this also keeps a zero length from looping forever.
                        if ((recordLength & '\uffff') < 4 || offset + (recordLength & '\uffff') > mvEntry.length) {
                            break;
                        }

                        if ((recordType & '\uffff') == 3) {
                            payload = new byte[(recordLength & '\uffff') - 4];
                            ArrayCopier.copy(Array.boxing(mvEntry), offset + 4, Array.boxing(payload), 0, (recordLength & '\uffff') - 4);
                            break;
                        }
                    }

                    // The payload becomes one entry with a parameter, kind 1, ASCII encoding and a
                    // group built from the payload.
                    if (payload != null) {
                        PropertyEntry entry = new PropertyEntry();
                        entry.setValue(EncodedStrings.decode(new byte[]{}));
                        entry.addParameter(EncodedStrings.decode(new byte[]{}));
                        entry.setKind(1);
                        entry.setEncoding(AsciiEncoder.getInstance());
                        entry.setGroup(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}),
                                StringHelper.join(ValueConverter.toStringAt(payload, 1), EncodedStrings.decode(new byte[]{}),
                                EncodedStrings.decode(new byte[]{})), EncodedStrings.decode(new byte[]{})}));
                        record.setByName(EncodedStrings.decode(new byte[]{}), entry);
                        // Returns at the first payload found, so at most one such entry is added.
                        return record;
                    }
                }
            }
        }

        return record;
    }

    // Refills the lookup table from string pairs to their numeric values.
    private static void initKeyHashes() {
        // Clearing first makes the method rebuild the table from scratch rather than add to
        // earlier contents.
        keyHashes.clear();

        // Each pair is an entry name and value as tryAddProperty sees them; the number is the tag
        // whose low 16 bits choose how the data is converted.
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(907214878L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(1703966L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2234843166L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2149187614L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2149318686L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2149711875L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2148401182L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2149253150L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2152071198L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2152267806L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2152202270L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2152333342L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2152136734L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2152005662L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973078558L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(976224286L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(976093214L));
        // 977403968 has low bits 64, so entries for this pair take the date branch of
        // tryAddProperty.
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977403968L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974848030L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975437854L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978386974L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973602846L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973209630L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975044638L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978780190L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974520350L));
        // Different pairs may share a tag: this pair and the one before both map to 974520350
        // (0x3A16001E), whose low bits 30 make both store their text as a string.
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974520350L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975568926L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977928222L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974651422L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(805371934L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977600542L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978059294L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978124802L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973406238L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973471774L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973537310L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977469470L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(976158750L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978911262L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978976798L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979042334L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979238942L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979107870L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979173406L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975503390L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973668382L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973733918L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(976027678L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973864990L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975634462L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(973930526L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978190366L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974061598L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977535006L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974913566L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978255902L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974716958L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974127134L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979304478L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979370014L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979435550L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979632158L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979501086L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(979566622L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975110174L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975241246L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(978321438L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974454814L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975831070L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975896606L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975372318L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977666078L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977797150L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975699998L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975765534L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974192670L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977993758L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975962142L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(974585886L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(975306782L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(977338432L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(268435486L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(284360734L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(1728512030L));
        // 284557323 has low bits 11, so entries for this pair are parsed as 16-bit numbers.
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(284557323L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(236650507L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(241762315L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(805765184L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(805830720L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(3604510L));
        keyHashes.addItem(new StringPair2("", ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2161836062L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2161901598L));
        keyHashes.addItem(new StringPair2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), Long.valueOf(2147811358L));
    }
}
