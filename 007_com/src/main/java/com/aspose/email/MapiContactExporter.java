/*
 * Converts one contact, supplied in any of several forms, into the other forms: a Contact model, a
 * MapiContact, a vCard property list, a MapiMessage read from XML, and a memory stream written by
 * VCardWriter. Each constructor that takes a source rejects null, except the XML reader one,
 * stores the source in its own field and records a kind code. getContact, getMapiContact,
 * getMapiMessage, toStream and getContactRecord switch on that code and chain the private
 * converters; for example, kind 5 goes from XML document to Contact to MapiContact. Two static
 * tables are shared by all instances: keyIds maps name and group pairs to MAPI property tags, and
 * categoryCodes turns names, parameters and category values into the numbers that the switches
 * test. toVCard and fromVCard use the same part positions for names and postal addresses, so those
 * parts keep their places when a Contact is written out and read back.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.ai.ContactEncoder;
import com.aspose.email.internal.ai.ContactPropertyBag;
import com.aspose.email.internal.ai.MapiPropertyReader;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.runtime.IntConverter;
import com.aspose.email.internal.runtime.Locales;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.common.Context;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.ai.NamedAttribute;
import com.aspose.email.internal.ai.PropertyEncoding;
import com.aspose.email.internal.b.BooleanHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import java.util.Iterator;
import com.aspose.email.internal.model.ModelContext;
import com.aspose.email.internal.writers.VCardWriter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.b.ConvertHelper;
import com.aspose.email.internal.b.Int16Helper;
import com.aspose.email.internal.b.Int32Helper;
import com.aspose.email.internal.core.UInt32Helper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Each instance holds one source, picked by kind. No getter modifies the stored fields, so every
 * getter call converts again from the same stored value. Only three cases hand back the stored
 * object itself: getContact for kind 0, getMapiContact for kind 3 and getContactRecord for kind 4.
 */
class MapiContactExporter
{
	/**
	 * Chooses which source field is set and which branch each getter takes. The values are 0
	 * Contact, 2 property iterable, 3 MapiContact, 4 vCard read from a stream, 5 XML document, 6
	 * contact source and 7 XML reader. The no-argument constructor leaves this at 0 with no
	 * contact stored.
	 */
	protected int kind;
	/**
	 * Source for kind 2. getContact, toStream and getContactRecord convert it with toContact, and
	 * getMapiContact converts it with fromPropertyCollection.
	 */
	protected Iterable items;
	/**
	 * Source for kind 0. getContact returns this object as is; the other getters convert it with
	 * toMapiContact, toVCard or writeContact.
	 */
	protected Contact contact;
	/**
	 * Source for kind 3. getMapiContact returns this object as is; getContact converts it with
	 * convertContact, and toStream passes it to the MapiContact overload of writeContact.
	 */
	protected MapiContact mapiContact;
	/**
	 * The parsed vCard for kind 4, filled once by the stream constructor. getContactRecord returns
	 * it as is, and the other getters convert it with fromVCard or with the vCard overload of
	 * toMapiContact.
	 */
	protected VCardPropertyList contactRecord;
	private XmlNode contactMapper;
	/**
	 * Passed as the namespace argument of readStringProperty when readPostalAddress reads the
	 * address parts.
	 */
	private ContactEncoder encoder;
	/**
	 * Source for kind 5. Every getter sends it through toContact first, so a change in that one
	 * conversion affects every output form.
	 */
	protected ContactPropertyBag buffer;
	/**
	 * Source for kind 6. fromContactDetails builds the MAPI result from it, and toContactRecord
	 * builds the Contact used by getContact, toStream and getContactRecord.
	 */
	protected ContactDetails contactSource;
	/**
	 * Maps a (name, group) pair to a MAPI property tag whose low 16 bits give the value type. It
	 * is filled once in the static initializer and read by tryAddKnownProperty, so every instance
	 * shares one copy.
	 */
	private static final Dictionary keyIds = new Dictionary();
	/**
	 * Source for kind 7. It stays null unless the XML reader constructor sets it, and
	 * buildMapiMessage returns null while it is null.
	 */
	protected MapiPropertyReader parser = null;
	/**
	 * Returns the numbers that the switches in this class compare against. The inputs are XML
	 * element names, vCard property names and parameters, and category values. The table is built
	 * once per class load in the static initializer.
	 */
	private static final KeywordLookup categoryCodes;

	static
	{
		// fills keyIds before the lookup table is built
		populate();
		// Built after keyIds is filled. The case labels in buildMapiMessage, readEmailAddresses,
		// toVCard, fromVCard, both toMapiContact overloads, readPostalAddress and toMapiProperties
		// all refer to what this table returns for a string. This argument list and those labels
		// must therefore change together.
		categoryCodes = new KeywordLookup(StringDecoder.decode(new byte[]{}),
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
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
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
				StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}),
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
				StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
				StringDecoder.decode(new byte[]{}));
	}


    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    public MapiContactExporter()
    {
    }

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    /// <param name="items">The MAPI collection.</param>
    public MapiContactExporter(Iterable items, int format)
    {
        // Null is rejected here, so later getters can pass items straight to toContact or
        // fromPropertyCollection without checking it again.
        if (items == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // With kind 2, getContact, toStream and getContactRecord go through toContact(items), and
        // getMapiContact goes through fromPropertyCollection(items).
        kind = 2;
        this.items = items;
    }

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    /// <param name="bytes">The source document.</param>
    /// <param name="dum">Unused.</param>
    public MapiContactExporter(com.aspose.email.internal.xml.XmlDocument bytes, boolean dum)
    {
        // Same null guard as the other constructors. The document is only stored here; it is first
        // read when a getter calls toContact(buffer).
        if (bytes == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // Kind 5 has no direct MAPI path: getMapiContact first turns the document into a Contact
        // and then passes that to toMapiContact.
        kind = 5;
        buffer = bytes;
    }

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    /// <param name="contact">The VCard contact.</param>
    public MapiContactExporter(Contact contact)
    {
        // The guard keeps every getter from dispatching on a missing Contact, since kind 0 reads
        // only this field.
        if (contact == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // With kind 0, getContact returns this same object. Changes the caller makes to the
        // Contact after construction therefore show up in every later conversion.
        kind = 0;
        this.contact = contact;
    }

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    /// <param name="stream">The stream.</param> 
    public MapiContactExporter(Stream stream)
    {
        // A null stream is rejected before any reading starts, so contactRecord is never built
        // from nothing.
        if (stream == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        kind = 4;
        // The stream is parsed once, here, into contactRecord. getContactRecord returns that list,
        // and the other getters convert it with fromVCard or toMapiContact without touching the
        // stream again.
        contactRecord = VCardRecordReader.read(stream);
    }

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    /// <param name="contact">The MAPI contact.</param>
    public MapiContactExporter(MapiContact contact)
    {
        // Guards the only field that kind 3 reads. Without it, getMapiContact would return null
        // and convertContact would fail on its first access.
        if (contact == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // With kind 3, getMapiContact returns this same object, and toStream writes it through the
        // MapiContact overload of writeContact without an intermediate Contact.
        kind = 3;
        mapiContact = contact;
    }

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    /// <param name="contactSource">The contact source.</param> 
    public MapiContactExporter(ContactSource contactSource)
    {
        // The null guard matches the other source constructors, so fromContactDetails and
        // toContactRecord always receive a non-null argument.
        if (contactSource == null)
        {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }

        // With kind 6, MAPI results come from fromContactDetails and Contact results from
        // toContactRecord; toStream and getContactRecord also start from toContactRecord.
        kind = 6;
        this.contactSource = contactSource;
    }

    /// <summary> 
    /// Initializes a new instance of the 'MapiContactExporter' class. 
    /// </summary>
    /// <param name="parser">The XML reader.</param> 
    public MapiContactExporter(com.aspose.email.internal.xml.XmlReader parser)
    {
        // This constructor has no null check. With a null reader, buildMapiMessage returns null,
        // so getMapiMessage returns null instead of throwing.
        kind = 7;
        this.parser = parser;
    }

    // Converts data to a contact
    Contact getContact()
    {
        // Each kind maps to exactly one converter. Only the field that belongs to the
        // constructor's kind is set, so this switch relies on kind and that field staying in step.
        switch (kind)
        {
            case 0:
                // The stored Contact is returned without conversion, so the caller gets the same
                // object passed to the constructor.
                return contact;

            case 1:
                throw new NotImplementedException();

            case 2:
                return toContact(items);

            case 3:
                // convertContact builds a new Contact on each call, so two calls return separate
                // objects with equal data.
                return convertContact(mapiContact);

            case 4:
                return fromVCard(contactRecord);

            case 5:
                return toContact(buffer);

            case 6:
                return toContactRecord(contactSource);

            // Kind 7 also lands here, because an XML reader source has no Contact conversion in
            // this switch.
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
        }
    }

    // Converts to a MAPI contact
    MapiContact getMapiContact()
    {
        // The same kinds as getContact, except that kind 7 is also accepted here by converting the
        // message that buildMapiMessage produces.
        switch (kind)
        {
            case 0:
                // A new MapiContact is built from the stored Contact on each call, through the
                // Contact overload of toMapiContact.
                return toMapiContact(contact);

            case 1:
                throw new NotImplementedException();

            case 2:
                return fromPropertyCollection(items);

            case 3:
                return mapiContact;

            case 4:
                // For a stream source, the vCard overload of toMapiContact reads the parsed
                // property list directly, without going through a Contact.
                return toMapiContact(contactRecord);

            // XML documents reach MAPI form only through an intermediate Contact, so anything
            // toContact drops is also missing from the result.
            case 5:
                return toMapiContact(toContact(buffer));

            case 6:
                return fromContactDetails(contactSource);

            case 7:
                // buildMapiMessage advances the reader, so the message is built from wherever the
                // reader stands when this call runs. The result is then converted with
                // toMapiMessageItem and cast to MapiContact.
                return (MapiContact)buildMapiMessage().toMapiMessageItem();

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
        }
    }

    // Gets the MAPI message.
    MapiMessage getMapiMessage()
    {
        // Only the XML reader source yields a MapiMessage. Every other kind throws
        // NotImplementedException.
        switch (kind)
        {
            case 7:
                // buildMapiMessage moves the reader forward with read(). A later call starts where
                // the previous one stopped and returns null unless the reader is again on a
                // depth-0 root element.
                return buildMapiMessage();

            default:
                throw new NotImplementedException();
        }
    }

    // Builds the MAPI message.
    private MapiMessage buildMapiMessage()
    {
        // A null reader gives null here rather than an exception.
        if(parser == null)
            return null;        

        // The reader must already be on an element node (type 1) at depth 0 whose local name
        // equals the StringDecoder constant. Anything else returns null without reading further.
        if (parser.getNodeType() == 1 && parser.getDepth() == 0 && StringDecoder.decode(new byte[] { }).equals(parser.getLocalName()))
        {
            // The message is created only after the root check passes, so a wrong root leaves the
            // reader where it was.
            MapiMessage message = new MapiMessage(1);

            // The message class is set before any child is read, so it is present even when the
            // root has no children.
            message.setProperty(KnownPropertyList.MESSAGE_CLASS, StringDecoder.decode(new byte[] { }));

            // Reads forward until the reader has no more nodes or returns to depth 0. Every
            // element below the root, at any depth, is tested against the table, and names the
            // table does not place in a case are ignored.
            while (parser.read() && parser.getDepth() > 0)
            {
                if (parser.getNodeType() == 1)
                {
                    // The element's local name picks the target property. Each branch reads the
                    // element value with XmlValueReader and stores it under one key, so a repeated
                    // element overwrites the value from an earlier one.
                    switch (categoryCodes.indexOf(parser.getLocalName()))
                    {
                        // Cases 41 to 45 fill the home address parts: city, country, state or
                        // province, street and postal code.
                        case 41:
                            //PidTaggedPR_HOME_ADDRESS_CITY 
                            message.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, XmlValueReader.readString(parser));
                            break;

                        case 42:
                            //PidTaggedPR_HOME_ADDRESS_COUNTRY
                            message.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, XmlValueReader.readString(parser));
                            break;

                        case 43:
                            //PidTaggedPR_HOME_ADDRESS_STATE_OR_PROVINCE
                            message.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, XmlValueReader.readString(parser));
                            break;

                        case 44:
                            //PidTaggedPR_HOME_ADDRESS_STREET
                            message.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, XmlValueReader.readString(parser));
                            break;

                        case 45:
                            //PidTaggedPR_HOME_ADDRESS_POSTAL_CODE
                            message.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, XmlValueReader.readString(parser));
                            break;

                        // Indexes 30 to 32 share one handler. readEmailAddresses repeats the
                        // lookup to pick slot 1, 2 or 3 and consumes the element's children
                        // itself.
                        case 30:
                        case 31:
                        case 32:
                            readEmailAddresses(parser, message);
                            break;

                        // Cases 61 to 63 fill the home fax and the two home telephone numbers.
                        // Each is read as plain text and stored without validation.
                        case 61:
                            //PidTaggedPR_HOME_FAX_NUMBER
                            message.setProperty(KnownPropertyList.HOME_FAX_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 62:
                            //PidTaggedPR_HOME_TELEPHONE_NUMBER 
                            message.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 63:
                            //PidTaggedPR_HOME_TELEPHONE_NUMBER_2
                            message.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 33:
                            //PidTaggedPR_GIVEN_NAME 
                            message.setProperty(KnownPropertyList.GIVEN_NAME, XmlValueReader.readString(parser));
                            break;

                        case 66:
                            //PidTaggedPR_MIDDLE_NAME
                            message.setProperty(KnownPropertyList.MIDDLE_NAME, XmlValueReader.readString(parser));
                            break;

                        // The date read from the element is cloned and stored without checking it
                        // against DateTime.MinValue, unlike the last-modification branch below.
                        case 4:
                            //PidTaggedPR_WEDDING_ANNIVERSARY 
                            message.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, XmlValueReader.readDateTime(parser).Clone());
                            break;

                        case 15:
                            // Stores under a numeric tag through
                            // ContactPropertyHelper.setStringProperty instead of a
                            // KnownPropertyList entry. Cases 19, 22, 23 and 25 use the same
                            // pattern with their own tags.
                            ContactPropertyHelper.setStringProperty(975634463L, XmlValueReader.readString(parser), message);
                            break;

                        case 20:
                            //PidTaggedPR_DEPARTMENT_NAME 
                            message.setProperty(KnownPropertyList.DEPARTMENT_NAME, XmlValueReader.readString(parser));
                            break;

                        case 21:
                            //PidTaggedPR_OFFICE_LOCATION 
                            message.setProperty(KnownPropertyList.OFFICE_LOCATION, XmlValueReader.readString(parser));
                            break;

                        case 16:
                            //PidTaggedPR_COMPANY_NAME
                            message.setProperty(KnownPropertyList.COMPANY_NAME, XmlValueReader.readString(parser));
                            break;

                        case 22:
                            ContactPropertyHelper.setStringProperty(975699999L, XmlValueReader.readString(parser), message);
                            break;

                        case 23:
                            ContactPropertyHelper.setStringProperty(975765535L, XmlValueReader.readString(parser), message);
                            break;

                        case 24:
                            message.setProperty(KnownPropertyList.TITLE, XmlValueReader.readString(parser));
                            break;

                        case 25:
                            ContactPropertyHelper.setStringProperty(975831071L, XmlValueReader.readString(parser), message);
                            break;

                        case 34:
                            //PidTaggedPR_SURNAME 
                            message.setProperty(KnownPropertyList.SURNAME, XmlValueReader.readString(parser));
                            break;

                        case 9:
                            //PidTaggedPR_BUSINESS_HOME_PAGE 
                            message.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, XmlValueReader.readString(parser));
                            break;

                        // Cases 68, 69, 72, 73 and 74 fill the "other" address parts in the same
                        // order as the home address cases.
                        case 68:
                            //PidTaggedPR_OTHER_ADDRESS_CITY 
                            message.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, XmlValueReader.readString(parser));
                            break;

                        case 69:
                            //PidTaggedPR_OTHER_ADDRESS_COUNTRY 
                            message.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, XmlValueReader.readString(parser));
                            break;

                        case 72:
                            //PidTaggedPR_OTHER_ADDRESS_STATE_OR_PROVINCE 
                            message.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, XmlValueReader.readString(parser));
                            break;

                        case 73:
                            //PidTaggedPR_OTHER_ADDRESS_STREET
                            message.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, XmlValueReader.readString(parser));
                            break;

                        case 74:
                            //PidTaggedPR_OTHER_ADDRESS_POSTAL_CODE 
                            message.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, XmlValueReader.readString(parser));
                            break;

                        case 35:
                            //PidTagLastModificationTime
                            com.aspose.email.system.DateTime dt = XmlValueReader.readDateTime(parser).Clone();
                            // A read date equal to DateTime.MinValue leaves the last modification
                            // time unset rather than storing the minimum date.
                            if (DateTime.op_Inequality(dt, DateTime.MinValue))
                            {
                                message.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dt.Clone());
                            }
                            break;

                        case 19:
                            ContactPropertyHelper.setStringProperty(975568927L, XmlValueReader.readString(parser), message);
                            break;

                        case 5:
                            //PidTaggedPR_ASSISTANT_TELEPHONE_NUMBER 
                            message.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 8:
                            //PidTaggedPR_BUSINESS_FAX_NUMBER 
                            message.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 10:
                            //PidTaggedPR_BUSINESS2_TELEPHONE_NUMBER 
                            message.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        // The birthday is stored whatever date the reader returned, including
                        // DateTime.MinValue.
                        case 14:
                            //PidTaggedPR_BIRTHDAY 
                            message.setProperty(KnownPropertyList.BIRTHDAY, XmlValueReader.readDateTime(parser).Clone());
                            break;

                        case 67:
                            //PidTaggedPR_NICKNAME 
                            message.setProperty(KnownPropertyList.NICKNAME, XmlValueReader.readString(parser));
                            break;

                        case 71:
                            //PidTaggedPR_OTHER_TELEPHONE_NUMBER 
                            message.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 18:
                            //PidTaggedPR_MOBILE_TELEPHONE_NUMBER
                            message.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 36:
                            //PidTaggedPR_BODY
                            message.setBodyContent(XmlValueReader.readString(parser), 1);
                            break;

                        case 79:
                            //PidTaggedPR_DISPLAY_NAME_PREFIX
                            message.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, XmlValueReader.readString(parser));
                            break;

                        case 29:
                            // The same value is used as display name and subject
                            String name  = XmlValueReader.readString(parser);
                            message.setProperty(KnownPropertyList.DISPLAY_NAME, name);
                            message.setProperty(KnownPropertyList.TAG_SUBJECT, name);
                            break;

                        case 78:
                            //PidTaggedPR_SPOUSE_NAME
                            message.setProperty(KnownPropertyList.SPOUSE_NAME, XmlValueReader.readString(parser));
                            break;

                        case 76:
                            //PidTaggedPR_RADIO_TELEPHONE_NUMBER 
                            message.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        case 75:
                            //PidTaggedPR_PAGER_TELEPHONE_NUMBER 
                            message.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;

                        // Any index without a case, including the root's own name, falls out of
                        // the switch without reading, and the loop moves to the next node.
                        case 84:
                            //PidTaggedPR_COMPANY_MAIN_PHONE_NUMBER 
                            message.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, XmlValueReader.readString(parser));
                            break;
                    }
                }
            }

            // Returned even when no known child element was found; in that case it holds only the
            // message class.
            return message;
        }

        // Reached when the reader was not on the expected root element.
        return null;
    }

    // Reads the email addresses.
    private void readEmailAddresses(com.aspose.email.internal.xml.XmlReader parser, MapiMessage message)
    {
        // The four keys choose which of the three e-mail slots receives the values. Only
        // buildMapiMessage calls this method, and only for indexes 30 to 32, so all four keys are
        // set before use.
        PidLidPropertyDescriptor nameKey = null, dislpayNameKey = null, addrTypeKey = null, originalEntryKey = null;

        // Repeats the lookup from buildMapiMessage on the same element name to pick the slot,
        // because the caller passes only the reader.
        switch (categoryCodes.indexOf(parser.getLocalName()))
        {
            case 30:
                nameKey = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
                dislpayNameKey = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
                addrTypeKey = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
                originalEntryKey = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
                break;

            case 31:
                nameKey = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
                dislpayNameKey = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
                addrTypeKey = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
                originalEntryKey = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
                break;

            case 32:
                nameKey = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
                dislpayNameKey = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
                addrTypeKey = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
                originalEntryKey = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
                break;
        }

        // Consumes only child nodes at depth 2. The first node read at any other depth ends the
        // loop, and that node has already been read when control returns to buildMapiMessage.
        while (parser.read() && parser.getDepth() == 2)
        {
            // Only elements that carry attributes are considered, because the address data comes
            // from attributes, not from element text.
            if (parser.getNodeType() == 1 && parser.getAttributeCount() > 0)
            {

                // The three values are reset for each child element, so one element's attributes
                // never leak into the next.
                String type = null;
                String dispName = null;
                String address = null;

                // The type attribute is mapped: a value the table gives index 85 becomes a fixed
                // StringDecoder constant, and any other value becomes the empty string. Without
                // the attribute, type stays null.
                if (parser.moveToAttribute(StringDecoder.decode(new byte[] { })))
                {
                    switch (categoryCodes.indexOf(parser.getValue()))
                    {
                        case 85:
                            type = StringDecoder.decode(new byte[] { });
                            break;
                        default:
                            type = "";
                            break;
                    }
                }

                // The display name attribute is taken verbatim when present.
                if (parser.moveToAttribute(StringDecoder.decode(new byte[] { })))
                {
                    dispName = parser.getValue();
                }

                if (parser.moveToAttribute(StringDecoder.decode(new byte[] { })))
                {
                    address = parser.getValue();
                }

                // Nothing is stored unless the address attribute exists. A missing display name
                // falls back to the address, so an element with address "a@x" and no display name
                // stores "a@x" in both properties.
                if (address != null)
                {
                    // Every qualifying child writes the same slot keys, so when several children
                    // carry an address, the last one read wins.
                    message.setProperty(nameKey, address);
                    message.setProperty(dislpayNameKey, (dispName != null) ? dispName : address);
                    // The address type and one-off entry id are written only when the type
                    // attribute existed. An unrecognized type still counts here, with the empty
                    // string as its type.
                    if (type != null)
                    {
                        message.setProperty(addrTypeKey, type);
                        // The entry id is built from the same address, display name and type just
                        // stored, so the four properties describe one recipient.
                        message.setProperty(originalEntryKey, ContactPropertyHelper.createOneOffEntryId(address, (dispName != null) ? dispName : address, type));
                    }
                }
            }
        }
    }

    // Converts to a stream.
    Stream toStream()
    {
        // Each kind goes through the same intermediate conversion as getContact, and the result
        // goes to writeContact. Kind 3 is the exception: its MapiContact is passed to writeContact
        // unconverted.
        switch (kind)
        {
            case 0:
                return writeContact(contact);

            case 1:
                throw new NotImplementedException();

            case 2:
                return writeContact(toContact(items));

            case 3:
                // Writing the MapiContact directly avoids the convertContact round trip that
                // getContact uses for this kind.
                return writeContact(mapiContact);

            case 4:
                return writeContact(fromVCard(contactRecord));

            case 5:
                return writeContact(toContact(buffer));

            case 6:
                return writeContact(toContactRecord(contactSource));

            // Kind 7 throws here as well, so an XML reader source can only produce MAPI output.
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
        }
    }

    // Gets the contact record
    VCardRecord getContactRecord()
    {
        // Mirrors toStream. Kind 4 returns the list parsed at construction; the other kinds build
        // a new list through toVCard.
        switch (kind)
        {
            case 0:
                return toVCard(contact);

            case 1:
                throw new NotImplementedException();

            case 2:
                return toVCard(toContact(items));

            case 3:
                // The MapiContact is passed to toVCard as it is, without the convertContact step
                // that getContact uses for this kind.
                return toVCard(mapiContact);

            case 4:
                return contactRecord;

            case 5:
                return toVCard(toContact(buffer));

            case 6:
                return toVCard(toContactRecord(contactSource));

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", kind);
        }
    }

	/**
	 * Builds a vCard property list from a Contact. Single-valued properties are stored with
	 * setByName, so a later one with the same name would replace the earlier one. Repeatable ones,
	 * such as title, photo, e-mail, phone, address, URL, person, event and messenger entries, are
	 * appended with addItem. fromVCard reads the same shapes back.
	 */
	protected final VCardPropertyList toVCard(Contact mapiContact) {
		VCardPropertyList result = new VCardPropertyList();

		VCardProperty p = new VCardProperty();
		// Name parts are joined in the fixed order surname, given, middle, prefix, suffix.
		// fromVCard splits them back using the same positions 0 to 4.
		String[] item = { mapiContact.getSurname(), mapiContact.getGivenName(),
				mapiContact.getMiddleName(), mapiContact.getPrefix(),
				mapiContact.getSuffix() };
		// This name property is always written, even when every part is empty, so the list is
		// never empty.
		p.setName("");
		p.setDecodedValue(VCardProperty.joinValues(item));
		result.setByName(p.getName(), p);

		// Display name, nickname and notes are each written only when non-empty.
		if (!StringExtensions.isNullOrEmpty(mapiContact.getDisplayName())) {
			p = new VCardProperty();
			p.setName("");
			p.setDecodedValue(mapiContact.getDisplayName());
			result.setByName(p.getName(), p);
		}

		if (!StringExtensions.isNullOrEmpty(mapiContact.getNickname())) {
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(mapiContact.getNickname());
			result.setByName(p.getName(), p);
		}

		if (!StringExtensions.isNullOrEmpty(mapiContact.getNotes())) {
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			// Line breaks in the notes are replaced with a DecoderMapping constant before storing.
			// fromVCard's replacement chain turns a constant back into Locales.newLine().
			p.setDecodedValue(StringExtensions.replace(mapiContact.getNotes(),
					Locales.getNewLine(),
					DecoderMapping.decode(new byte[]{})));
			result.setByName(p.getName(), p);
		}

		// Company and department are combined through a DecoderMapping format string, and a
		// DecoderMapping substring is then removed. If nothing remains afterwards, no organization
		// property is written.
		String organization = StringExtensions.format(DecoderMapping.decode(new byte[]{}),
				new Object[] { mapiContact.getCompanyName(), mapiContact.getDepartmentName() });
		organization = StringHelper.replace(organization, DecoderMapping.decode(new byte[]{}), StringExtensions.EMPTY);
		if (!StringExtensions.isNullOrEmpty(organization)) {
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(organization);
			result.setByName(p.getName(), p);
		}

		if (!StringExtensions.isNullOrEmpty(mapiContact.getJobTitle())) {
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(mapiContact.getJobTitle());
			// Title, photo, hobbies, language, profession and file-as are appended with addItem
			// rather than set by name.
			result.addItem(p);
		}

		if (mapiContact.getPhoto() != null) {
			VCardPhoto photo = new VCardPhoto();
			// The photo's image format is converted by MapiContactPhoto.toMapiFormat and the value
			// location is set to 0. The bytes pass through Array.boxing(...).deepClone() before
			// being attached under a DecoderMapping name.
			photo.setPhotoType(MapiContactPhoto.toMapiFormat(mapiContact
					.getPhoto().getPhotoImageFormat()));
			photo.setValueLocation(0);
			photo.setData((byte[]) ResponseCodeFormatter.castTo(
					Array.boxing(mapiContact.getPhoto().getData()).deepClone(), byte[].class));
			result.addItem(photo.createProperty(DecoderMapping.decode(new byte[]{})));
		}

		if (!StringExtensions.isNullOrEmpty(mapiContact.getHobbies())) {

			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(mapiContact.getHobbies());
			result.addItem(p);
		}

		if (!StringExtensions.isNullOrEmpty(mapiContact.getLanguage())) {
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(mapiContact.getLanguage());
			result.addItem(p);
		}

		if (!StringExtensions.isNullOrEmpty(mapiContact.getProfession())) {

			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(mapiContact.getProfession());
			result.addItem(p);
		}

		if (!StringExtensions.isNullOrEmpty(mapiContact.getFileAs())) {

			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(mapiContact.getFileAs());
			result.addItem(p);
		}

		// Each e-mail address becomes one property. Categories 86 to 90 each add one type
		// parameter, and any other category adds none.
		for (int i = 0; i < mapiContact.getEmailAddresses().size(); i++) {
			EmailAddress emailAddress = mapiContact
					.getEmailAddresses().get_Item(i);
			List<String> parameters = new List<String>();
			switch (categoryCodes.getCode(emailAddress.getCategory().getValue())) {
			case 86:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 87:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 88:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 89:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 90:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			default:
				break;
			}
			// A preferred address also gets a parameter made of a constant followed by its
			// one-based position in the list. For example, the third address (i = 2), when
			// preferred, gets a parameter ending in "3".
			if ((emailAddress.getPrefered()))
				parameters.addItem(StringExtensions.concat(new String[] { DecoderMapping.decode(new byte[]{}),
						IntConverter.toDecimalString(i + 1) }));

			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setValues(parameters.toArray(new String[0]));
			p.setDecodedValue(emailAddress.getAddress());
			result.addItem(p);
		}

		for (int i = 0; i < mapiContact.getPhoneNumbers().size(); i++) {
			PhoneNumber phone = mapiContact.getPhoneNumbers()
					.get_Item(i);
			List<String> parameters = new List<String>();
			// Starts with a default property name. Categories 86, 87 and 91 to 103 each replace
			// the name and add one parameter; any other category keeps the default name and adds
			// no parameter.
			String telName = DecoderMapping.decode(new byte[]{});

			switch (categoryCodes.getCode(phone.getCategory().getValue())) {
			case 86:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 87:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 91:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 92:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 93:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 94:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 95:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 96:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 97:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 98:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 99:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 100:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 101:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 102:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 103:
				telName = DecoderMapping.decode(new byte[]{});
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			default:
				break;
			}

			// Preference adds one fixed parameter here, not the position-based one used for
			// e-mail.
			if ((phone.getPrefered())) {
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
			}
			p = new VCardProperty();
			p.setName(telName);
			p.setValues(parameters.toArray(new String[0]));
			p.setDecodedValue(phone.getNumber());
			result.addItem(p);
		}

		for (int i = 0; i < mapiContact.getPhysicalAddresses().size(); i++) {
			PostalAddress address = mapiContact
					.getPhysicalAddresses().get_Item(i);
			// Joins seven parts: post office box, an empty second part, street, city, state or
			// province, postal code and country. fromVCard reads back indexes 0 and 2 to 6 and
			// skips index 1.
			String addressValue = VCardProperty
					.joinValues(new String[] { address.getPostOfficeBox(),
							StringExtensions.EMPTY, address.getStreet(),
							address.getCity(), address.getStateOrProvince(),
							address.getPostalCode(), address.getCountry() });

			List<String> parameters = new List<String>();
			// Unlike e-mail, every address gets exactly one type parameter: 86 and 87 each choose
			// their own, and every other category gets a third one.
			switch (categoryCodes.getCode(address.getCategory().getValue())) {
			case 86:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 87:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			default:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			}

			// A preferred address adds a second parameter after its type.
			if ((address.getPrefered())) {
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
			}
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(addressValue);
			p.setValues(parameters.toArray(new String[0]));
			result.addItem(p);

			// The same address is added once more under a second property name
			p = VCardProperty.copyOf(p);
			// Only the name changes on the copy, so each postal address appears twice in the list
			// under two property names.
			p.setName(DecoderMapping.decode(new byte[]{}));
			result.addItem(p);
		}

		// URLs get a type parameter only for categories 86 and 87; the address itself always goes
		// out as the value.
		for (int i = 0; i < mapiContact.getUrls().size(); i++) {
			Url wp = mapiContact.getUrls().get_Item(i);
			List<String> parameters = new List<String>();
			switch (categoryCodes.getCode(wp.getCategory().getValue())) {
			case 86:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 87:
				parameters.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			default:
				break;
			}
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setValues(parameters.toArray(new String[0]));
			p.setDecodedValue(wp.getHref());
			result.addItem(p);
		}

		// Associated persons are written only for categories 98, 104, 105 and 106. Any other
		// category leaves apName null, and that person is dropped.
		for (int i = 0; i < mapiContact.getAssociatedPersons().size(); i++) {
			String apName = null;
			AssociatedPerson ap = mapiContact
					.getAssociatedPersons().get_Item(i);
			switch (categoryCodes.getCode(ap.getCategory().getValue())) {
			case 98:
				apName = DecoderMapping.decode(new byte[]{});
				break;
			case 104:
				apName = DecoderMapping.decode(new byte[]{});
				break;
			case 105:
				apName = DecoderMapping.decode(new byte[]{});
				break;
			case 106:
				apName = DecoderMapping.decode(new byte[]{});
				break;
			default:
				break;
			}
			if (!StringExtensions.isNullOrEmpty(apName)) {
				p = new VCardProperty();
				p.setName(apName);
				p.setDecodedValue(ap.getName());
				result.addItem(p);
			}
		}

		// Only events with category 115 or 116 are written, and the date is formatted with a
		// DecoderMapping format string. Other events are dropped.
		for (int i = 0; i < mapiContact.getEvents().size(); i++) {
			String ceName = null;
			CustomerEvent ce = mapiContact.getEvents().get_Item(
					i);
			switch (categoryCodes.getCode(ce.getCategory().getValue())) {
			case 115:
				ceName = DecoderMapping.decode(new byte[]{});
				break;
			case 116:
				ceName = DecoderMapping.decode(new byte[]{});
				break;
			default:
				break;
			}
			if (!StringExtensions.isNullOrEmpty(ceName)) {
				p = new VCardProperty();
				p.setName(ceName);
				p.setDecodedValue(ce.getDateTime().toString(
						DecoderMapping.decode(new byte[]{})));
				result.addItem(p);
			}
		}

		// Every messenger address is written under one property name. Categories 117 to 127 each
		// add one parameter; other categories add none, but the address is still written.
		for (int i = 0; i < mapiContact.getInstantMessengers().size(); i++) {
			InstantMessengerAddress ima = mapiContact
					.getInstantMessengers().get_Item(i);
			p = new VCardProperty();
			p.setName(DecoderMapping.decode(new byte[]{}));
			p.setDecodedValue(ima.getAddress());
			List<String> values = new List<String>();

			switch (categoryCodes.getCode(ima.getCategory()
					.getValue())) {
			case 117:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 118:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 119:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 120:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 121:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 122:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 123:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 124:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 125:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 126:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			case 127:
				values.addItem(DecoderMapping.decode(new byte[]{}));
				break;
			default:
				break;
			}
			p.setValues(values.toArray(new String[0]));
			result.addItem(p);
		}
		return result;
	}

	private Context context;

	/**
	 * Rebuilds a Contact from vCard properties. Each property name is upper-cased with the
	 * invariant culture before lookup, so letter case in the input does not matter, and names the
	 * table does not place in a case are ignored.
	 */
	protected final Contact fromVCard(VCardPropertyList properties)
	{
		// A one-element array acts as the out parameter for DateTime.tryParse and tryParseExact.
		// After each call, its element is copied back into a local with CloneTo.
		com.aspose.email.system.DateTime[] datetime = new com.aspose.email.system.DateTime[1];
		
		Contact contact = new Contact();
		for (VCardProperty p : properties )
			switch (this.categoryCodes.lookup(StringHelper.toUpperInvariant(p.getName())))
		{
			// Scalar fields such as display name and nickname are set from each matching property,
			// so a repeated property overwrites the earlier value.
			case 128:
				contact.setDisplayName(p.getValue());
				break;
			case 130:
				contact.setNickname(p.getValue());
				break;
			case 129:
				// Missing trailing parts leave the matching fields untouched. A value that splits
				// into two parts sets only the surname and the given name.
				String[] propNames = VCardProperty.splitValue(p.getValue());
				if (propNames.length > 0)
					contact.setSurname(propNames[0]);
				if (propNames.length > 1)
					contact.setGivenName(propNames[1]);
				if (propNames.length > 2)
					contact.setMiddleName(propNames[2]);
				if (propNames.length > 3)
					contact.setPrefix(propNames[3]);
				if (propNames.length > 4)
					contact.setSuffix(propNames[4]);
				break;
			case 131:
				contact.setFileAs(p.getValue());
				break;
			case 132:
				// Six replacements run in this order: one StringDecoder constant is removed, one
				// becomes a line break, and four more become ".", ",", ":" and ";". The order
				// matters whenever one constant occurs inside another.
				contact.setNotes((StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(p.getValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), StringDecoder.decode(new byte[]{}), Locales.newLine()), StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}), ";")));
				break;
			case 133:
				// Cases 133 and 134 both fill hobbies, and 137 and 138 both fill profession, so
				// whichever of a pair appears later in the list decides the value.
				contact.setHobbies(p.getValue());
				break;
			case 137:
				contact.setProfession(p.getValue());
				break;
			case 134:
				contact.setHobbies(p.getValue());
				break;
			case 135:
				// The organization value is split into company (first part) and department (second
				// part). A single part leaves the department unset.
				String[] arrayValues = VCardProperty.splitValue(p.getValue());
				if (arrayValues.length > 0)
					contact.setCompanyName(arrayValues[0]);
				if (arrayValues.length > 1)
					contact.setDepartmentName(arrayValues[1]);
				break;
			case 136:
				contact.setJobTitle(p.getValue());
				break;
			case 138:
				contact.setProfession(p.getValue());
				break;
			case 139:
				// The property is wrapped in VCardPhoto and converted by
				// MapiContactPhoto.fromVCard before it is set as the contact photo.
				contact.setPhoto(MapiContactPhoto.fromVCard(new VCardPhoto(p)));
				break;
			case 140:
				// Gender is 2 when the value equals a StringDecoder constant under comparison mode
				// 5 and 1 otherwise, so an empty or unknown value gives 1.
				contact.setGender(StringHelper.areEqual(p.getValue(), StringDecoder.decode(new byte[]{}), (short)5) ? 2 : 1);
				break;
			case 141:
				Url url = new Url();
				url.setHref(p.getValue());
				
				// Each parameter is either a prefixed list or a single value. For a prefixed list,
				// the text after the first "=" is split on commas, so text "a,b" checks both "a"
				// and "b". The last recognized value sets the category.
				if (p.getParameters() != null)
				for (String str : p.getParameters())
				{
					if (StringHelper.isNullOrEmpty(str))
						continue;
					String[] categoryStrings = StringHelper.startsWith(str, StringDecoder.decode(new byte[]{}), (short)5) ? StringHelper.split(StringHelper.substring(str, StringHelper.indexOf(str, "=") + 1), ',') : new String[]{str};
					
					for (String categoryString : categoryStrings)
					switch (categoryCodes.lookup(StringHelper.toUpperInvariant(categoryString)))
					{
						case 167:
							url.setCategory(UrlCategory.getWork());
							break;
						case 168:
							url.setCategory(UrlCategory.getHomePage());
							break;
					}
				}
				// The URL is added even when no parameter matched, and it then keeps its default
				// category.
				contact.getUrls().add(url);
				break;
			case 142:
				contact.setLanguage(p.getValue());
				break;
			// Four property names share this branch, and each matching property adds one
			// anniversary event.
			case 147:
			case 146:
			case 145:
			case 144:
				DateTime time = new DateTime();
				datetime[0] = time;
				// Tries a general parse first and falls back to an exact parse with a
				// StringDecoder format only when the general parse fails.
				boolean parsedOK = DateTime.tryParse(p.getValue(), datetime);
				datetime[0].CloneTo(time);

				if (!parsedOK)
				{
					datetime[0] = time;
					DateTime.tryParseExact(p.getValue(), StringDecoder.decode(new byte[]{}), null, 0, datetime);
					datetime[0].CloneTo(time);
				}

				// The event is added whatever the parse results were, with the value the last
				// parse attempt left in time.
				CustomerEvent wedding = new CustomerEvent();
				wedding.setDateTime(time.Clone());
				
				wedding.setCategory(EventCategory.getAnniversary());
				contact.getEvents().add(wedding);
				break;
			// Uses the same two-step parse as the anniversary branch, but the event is tagged as a
			// birthday.
			case 143:
				time = new DateTime();
				datetime[0] = time;
				parsedOK = DateTime.tryParse(p.getValue(), datetime);
				datetime[0].CloneTo(time);
				if (!parsedOK)
				{
					datetime[0] = time;
					DateTime.tryParseExact(p.getValue(), StringDecoder.decode(new byte[]{}), null, 0, datetime);
					datetime[0].CloneTo(time);
				}

				CustomerEvent birthday = new CustomerEvent();
				birthday.setDateTime(time.Clone());
				birthday.setCategory(EventCategory.getBirthday());
				contact.getEvents().add(birthday);
				break;
			// Each group of property names maps to one person category: 152 to 155 manager, 156 to
			// 159 spouse, 148 to 151 assistant and 160 child. Every matching property adds a new
			// person, so duplicates are kept.
			case 152:
			case 153:
			case 154:
			case 155:
				AssociatedPerson manager = new AssociatedPerson();
				manager.setName(p.getValue());
				manager.setCategory(AssociatedPersonCategory.getManager());
				contact.getAssociatedPersons().add(manager);
				break;
			case 156:
			case 157:
			case 158:
			case 159:
				AssociatedPerson spouse = new AssociatedPerson();
				spouse.setName(p.getValue());
				spouse.setCategory(AssociatedPersonCategory.getSpouse());
				contact.getAssociatedPersons().add(spouse);
				break;
			case 148:
			case 149:
			case 150:
			case 151:
				AssociatedPerson assistant = new AssociatedPerson();
				assistant.setName(p.getValue());
				assistant.setCategory(AssociatedPersonCategory.getAssistant());
				contact.getAssociatedPersons().add(assistant);
				break;
			case 160:
				AssociatedPerson child = new AssociatedPerson();
				child.setName(p.getValue());
				child.setCategory(AssociatedPersonCategory.getChild());
				contact.getAssociatedPersons().add(child);
				break;
			// Only value kind 0 is parsed as a nested card; other kinds skip the property.
			case 161:
				if (p.getValueKind() != 0)
					break;
				// The value holds an embedded vCard; parse it as its own property list
				String vcard = StringHelper.replace(StringHelper.replace(p.getValue(), "\n", StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ";");
				
				// After the replacements, the text is loaded as a standalone vCard using the
				// default text encoding for both the bytes and the loader.
				MemoryStream memoryStream = new MemoryStream(TextEncoding.getDefault().getBytes(vcard));
				VCardPropertyList properties0 = VCardSerializer.loadFromStreamWithEncoding(memoryStream, TextEncoding.getDefault());

				// The nested name becomes an assistant, and a nested StringDecoder-named property
				// becomes an assistant phone number. Either one may be missing on its own.
				if (properties0.contains(""))
				{
					AssociatedPerson nm = new AssociatedPerson();
					nm.setName(properties0.getByName("").getValue());
					nm.setCategory(AssociatedPersonCategory.getAssistant());
					contact.getAssociatedPersons().add(nm);
				}
				if (properties0.contains(StringDecoder.decode(new byte[]{})))
				{
					PhoneNumber phone = new PhoneNumber();
					phone.setNumber(properties0.getByName(StringDecoder.decode(new byte[]{})).getValue());
					phone.setCategory(PhoneNumberCategory.getAssistant());
					contact.getPhoneNumbers().add(phone);
				}
				break;
			case 162:
			case 163:
				// Messenger values 169 to 179 map to named categories. Any other value becomes a
				// custom category carrying the raw text, so the last non-empty parameter value
				// always decides the category.
				InstantMessengerAddress imAddress = new InstantMessengerAddress();
				imAddress.setAddress(p.getValue());
				
				if (p.getParameters() != null)
				for (String str : p.getParameters())
				{
					if (StringHelper.isNullOrEmpty(str))
						continue;
					String[] categoryStrings = StringHelper.startsWith(str, StringDecoder.decode(new byte[]{}), (short)5) ? StringHelper.split(StringHelper.substring(str, StringHelper.indexOf(str, "=") + 1), ',') : new String[]{str};
					
					for (String categoryString : categoryStrings)
					switch (categoryCodes.lookup(StringHelper.toUpperInvariant(categoryString)))
					{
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
							imAddress.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, categoryString));
							break;
					}
				}
				contact.getInstantMessengers().add(imAddress);
				break;
			case 164:
				PostalAddress postal = new PostalAddress();
				// Index 1 is skipped, matching the empty part that toVCard writes at that
				// position.
				arrayValues = VCardProperty.splitValue(p.getValue());
				if (arrayValues.length > 0)
					postal.setPostOfficeBox(arrayValues[0]);
				if (arrayValues.length > 2)
					postal.setStreet(arrayValues[2]);
				if (arrayValues.length > 3)
					postal.setCity(arrayValues[3]);
				if (arrayValues.length > 4)
					postal.setStateOrProvince(arrayValues[4]);
				if (arrayValues.length > 5)
					postal.setPostalCode(arrayValues[5]);
				if (arrayValues.length > 6)
					postal.setCountry(arrayValues[6]);
				// Values 167 and 168 set work or home, and 180 marks the address preferred. Unlike
				// the messenger branch, other values are ignored here.
				if (p.getParameters() != null)
				for (String str : p.getParameters())
				if (!StringHelper.isNullOrEmpty(str))
				{
					String[] categoryStrings = StringHelper.startsWith(str, StringDecoder.decode(new byte[]{}), (short)5) ? StringHelper.split(StringHelper.substring(str, StringHelper.indexOf(str, "=") + 1), ',') : new String[]{str};
					
					for (String categoryString : categoryStrings)
					switch (categoryCodes.lookup(StringHelper.toUpperInvariant(categoryString)))
					{
						case 167:
							postal.setCategory(PostalAddressCategory.getWork());
							break;
						case 168:
							postal.setCategory(PostalAddressCategory.getHome());
							break;
						case 180:
							postal.setPrefered(true);
							break;
					}
				}
				contact.getPhysicalAddresses().add(postal);
				break;
			case 165:
				// The address is added to the list before its parameters are read; the later
				// setCategory calls change the same object already in the list.
				EmailAddress email = new EmailAddress();
				email.setAddress(p.getValue());
				contact.getEmailAddresses().add(email);
				if (p.getParameters() != null)
				for (String str : p.getParameters())
				{
					if (StringHelper.isNullOrEmpty(str))
						continue;
					// As with messengers, any unrecognized value becomes a custom category, so the
					// last non-empty value decides the category.
					String[] categoryStrings = StringHelper.startsWith(str, StringDecoder.decode(new byte[]{}), (short)5) ? StringHelper.split(StringHelper.substring(str, StringHelper.indexOf(str, "=") + 1), ',') : new String[]{str};
					
					for (String categoryString : categoryStrings)
					switch (categoryCodes.lookup(StringHelper.toUpperInvariant(categoryString)))
					{
						case 167:
							email.setCategory(EmailAddressCategory.getWork());
							break;
						case 168:
							email.setCategory(EmailAddressCategory.getHome());
							break;
						case 181:
							email.setCategory(EmailAddressCategory.getEmail1());
							break;
						case 182:
							email.setCategory(EmailAddressCategory.getEmail2());
							break;
						case 183:
							email.setCategory(EmailAddressCategory.getEmail3());
							break;
						default:
							email.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE, categoryString));
							break;
					}
				}
				break;
			case 166:
				// First pass collects the type flags, second pass picks the category
				List<String> categories = new List<String>();
				// The three flags let the second pass tell a plain home or work number from a home
				// or work fax, whatever order the type values come in.
				boolean isHomeCategory = false;
				boolean isWorkCategory = false;
				boolean isFax = false;
				PhoneNumber phone = new PhoneNumber();
				phone.setNumber(p.getValue());
				
				if (p.getParameters() != null)
				for (String str : p.getParameters())
				{
					if (StringHelper.isNullOrEmpty(str))
						continue;
					// A prefixed parameter is split on commas after the first "=". Each part sets
					// the flags, and all parts are kept in categories for the second pass.
					if (StringHelper.startsWith(str, StringDecoder.decode(new byte[]{}), (short)5))
					{
						String[] categoryStrings = StringHelper.split(StringHelper.substring(str, StringHelper.indexOf(str, "=") + 1), ',');
						
						for (String categoryString : categoryStrings)
						switch (categoryCodes.lookup(StringHelper.toUpperInvariant(categoryString != null ? categoryString : "")))
						{
							case 167:
								isWorkCategory = true;
								break;
							case 168:
								isHomeCategory = true;
								break;
							case 184:
								isFax = true;
								break;
						}
						categories.addRange(Array.toGenericList(categoryStrings));
						continue;
					}
					
					// A plain parameter is matched as a whole and kept as one entry.
					switch (categoryCodes.lookup(StringHelper.toUpperInvariant(str != null ? str : "")))
					{
						case 167:
							isWorkCategory = true;
							break;
						case 168:
							isHomeCategory = true;
							break;
						case 184:
							isFax = true;
							break;
					}
					categories.addItem(str);
				}
				
				// Second pass over the collected values. Example: values resolving to 167 and 184
				// set isWorkCategory and isFax; here 167 is skipped because isFax is true, and 184
				// picks WorkFax because isHomeCategory is false. A later matching value can still
				// overwrite the category.
				for (String str : categories)
				switch (categoryCodes.lookup(StringHelper.toUpperInvariant(str)))
				{
					case 167:
						if (!isFax)
							phone.setCategory(PhoneNumberCategory.getWork());
						break;
					case 168:
						if (!isFax)
							phone.setCategory(PhoneNumberCategory.getHome());
						break;
					case 184:
						if (isHomeCategory)
							phone.setCategory(PhoneNumberCategory.getHomeFax());
						else if (isWorkCategory)
							phone.setCategory(PhoneNumberCategory.getWorkFax());
						else
							phone.setCategory(PhoneNumberCategory.getFax());
						break;
					// Codes 189 to 193 keep the raw text as a custom category.
					case 189:
					case 190:
					case 191:
					case 192:
					case 193:
						phone.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, str));
						break;
					case 180:
						phone.setCategory(PhoneNumberCategory.getPrimary());
						break;
					case 185:
						phone.setCategory(PhoneNumberCategory.getMobile());
						break;
					case 186:
						phone.setCategory(PhoneNumberCategory.getCar());
						break;
					case 187:
						phone.setCategory(PhoneNumberCategory.getIsdn());
						break;
					case 188:
						phone.setCategory(PhoneNumberCategory.getPager());
						break;
				}
				// Every phone property adds one number, even when none of its types was
				// recognized.
				contact.getPhoneNumbers().add(phone);
		}
		return contact;
	}

    /**
     * Converts a MapiContact into a Contact section by section, skipping any section whose
     * property set is null. The entry, parent and store ids are copied at the end in every case.
     */
    private Contact convertContact(MapiContact msgContact) {
        Contact msg = new Contact();
        // E-mail slots 1 to 3 become categories Email1 to Email3, all marked preferred.
        // addEmailAddressWithPreference drops any slot that lacks its display name or its address.
        if (msgContact.getElectronicAddresses() != null) {
            addEmailAddress(msg.getEmailAddresses(), EmailAddressCategory.getEmail1(),
                    msgContact.getElectronicAddresses().getEmail1());
            addEmailAddress(msg.getEmailAddresses(), EmailAddressCategory.getEmail2(),
                    msgContact.getElectronicAddresses().getEmail2());
            addEmailAddress(msg.getEmailAddresses(), EmailAddressCategory.getEmail3(),
                    msgContact.getElectronicAddresses().getEmail3());
        }
        // Home, work and other addresses map to the Home, Work and Custom categories, each marked
        // preferred by createPostalAddress.
        if (msgContact.getPhysicalAddresses() != null) {
            if (msgContact.getPhysicalAddresses().getHomeAddress() != null) {
                PostalAddress postal = createPostalAddress(msgContact.getPhysicalAddresses().getHomeAddress(),
                        PostalAddressCategory.getHome());
                msg.getPhysicalAddresses().add(postal);
            }
            if (msgContact.getPhysicalAddresses().getWorkAddress() != null) {
                PostalAddress postal = createPostalAddress(msgContact.getPhysicalAddresses().getWorkAddress(),
                        PostalAddressCategory.getWork());
                msg.getPhysicalAddresses().add(postal);
            }
            if (msgContact.getPhysicalAddresses().getOtherAddress() != null) {
                PostalAddress postal = createPostalAddress(msgContact.getPhysicalAddresses().getOtherAddress(),
                        PostalAddressCategory.getCustom());
                msg.getPhysicalAddresses().add(postal);
            }
        }
        // Each non-empty phone field becomes one entry in a fixed order. The business and home
        // numbers are marked preferred, and their second numbers are not, which keeps the two
        // apart in the resulting list.
        if (msgContact.getTelephones() != null) {
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getAssistantTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getAssistantTelephoneNumber(),
                        PhoneNumberCategory.getAssistant());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getBusiness2TelephoneNumber())) {
                PhoneNumber number = createPhoneNumberWithPreference(
                        msgContact.getTelephones().getBusiness2TelephoneNumber(), PhoneNumberCategory.getWork(), false);
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getBusinessTelephoneNumber())) {
                PhoneNumber number = createPhoneNumberWithPreference(
                        msgContact.getTelephones().getBusinessTelephoneNumber(), PhoneNumberCategory.getWork(), true);
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getCallbackTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getCallbackTelephoneNumber(),
                        PhoneNumberCategory.getCallback());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getCarTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getCarTelephoneNumber(),
                        PhoneNumberCategory.getCar());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getCompanyMainTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getCompanyMainTelephoneNumber(),
                        PhoneNumberCategory.getCompany());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getHome2TelephoneNumber())) {
                PhoneNumber number = createPhoneNumberWithPreference(msgContact.getTelephones().getHome2TelephoneNumber(),
                        PhoneNumberCategory.getHome(), false);
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getHomeTelephoneNumber())) {
                PhoneNumber number = createPhoneNumberWithPreference(msgContact.getTelephones().getHomeTelephoneNumber(),
                        PhoneNumberCategory.getHome(), true);
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getIsdnNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getIsdnNumber(),
                        PhoneNumberCategory.getIsdn());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getMobileTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getMobileTelephoneNumber(),
                        PhoneNumberCategory.getMobile());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getOtherTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getOtherTelephoneNumber(),
                        PhoneNumberCategory.getCustom());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getPrimaryTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getPrimaryTelephoneNumber(),
                        PhoneNumberCategory.getPrimary());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getPagerTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getPagerTelephoneNumber(),
                        PhoneNumberCategory.getPager());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getRadioTelephoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getRadioTelephoneNumber(),
                        PhoneNumberCategory.getRadio());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getTelexNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getTelexNumber(),
                        PhoneNumberCategory.getTelex());
                msg.getPhoneNumbers().add(number);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getTelephones().getTtyTddPhoneNumber())) {
                PhoneNumber number = createPhoneNumber(msgContact.getTelephones().getTtyTddPhoneNumber(),
                        PhoneNumberCategory.getTtyTdd());
                msg.getPhoneNumbers().add(number);
            }
        }
        // Fax numbers come from the electronic address set and are stored as phone numbers in the
        // WorkFax, HomeFax and Fax categories. Only non-null fax entries are read.
        if (msgContact.getElectronicAddresses() != null) {
            if (msgContact.getElectronicAddresses().getBusinessFax() != null) {
                PhoneNumber number = createPhoneNumber(msgContact.getElectronicAddresses().getBusinessFax().getFaxNumber(),
                        PhoneNumberCategory.getWorkFax());
                msg.getPhoneNumbers().add(number);
            }
            if (msgContact.getElectronicAddresses().getHomeFax() != null) {
                PhoneNumber number = createPhoneNumber(msgContact.getElectronicAddresses().getHomeFax().getFaxNumber(),
                        PhoneNumberCategory.getHomeFax());
                msg.getPhoneNumbers().add(number);
            }
            if (msgContact.getElectronicAddresses().getPrimaryFax() != null) {
                PhoneNumber number = createPhoneNumber(msgContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(),
                        PhoneNumberCategory.getFax());
                msg.getPhoneNumbers().add(number);
            }
        }
        if (msgContact.getPersonalInfo() != null) {
            // Either field being non-empty adds one preferred Work URL. The business home page
            // wins, and Html is used only when the business home page is null or empty.
            if (!StringHelper.isNullOrEmpty(msgContact.getPersonalInfo().getBusinessHomePage())
                    || !StringHelper.isNullOrEmpty(msgContact.getPersonalInfo().getHtml())) {
                String url = msgContact.getPersonalInfo().getBusinessHomePage();
                if (StringHelper.isNullOrEmpty(url)) {
                    url = msgContact.getPersonalInfo().getHtml();
                }
                msg.getUrls().add(createUrl(url, UrlCategory.getWork(), true));
            }
            // The personal home page and the FTP site each add their own preferred URL when
            // non-empty.
            if (!StringHelper.isNullOrEmpty(msgContact.getPersonalInfo().getPersonalHomePage())) {
                msg.getUrls().add(createUrl(msgContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getPersonalInfo().getFtpSite())) {
                msg.getUrls().add(createUrl(msgContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
            }
        }
        if (msgContact.getEvents() != null) {
            // Only dates after DateTime.MinValue become events, so an unset birthday or
            // anniversary adds nothing.
            if (DateTime.op_GreaterThan(msgContact.getEvents().getBirthdayDateTime(), DateTime.MinValue)) {
                msg.getEvents().add(createCustomerEvent(msgContact.getEvents().getBirthdayDateTime().Clone(),
                        EventCategory.getBirthday()));
            }
            if (DateTime.op_GreaterThan(msgContact.getEvents().getAnniversaryDateTime(), DateTime.MinValue)) {
                msg.getEvents().add(createCustomerEvent(msgContact.getEvents().getAnniversaryDateTime().Clone(),
                        EventCategory.getAnniversary()));
            }
        }
        // A non-empty messaging address is added here with the Custom category, marked preferred
        // by createInstantMessengerAddress.
        if (msgContact.getPersonalInfo() != null
                && !StringHelper.isNullOrEmpty(msgContact.getPersonalInfo().getInstantMessagingAddress())) {
            InstantMessengerAddress address = createInstantMessengerAddress(
                    msgContact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom());
            msg.getInstantMessengers().add(address);
        }
        // Attachments without binary data, or with zero-length data, are skipped, and null entries
        // are tolerated.
        if (msgContact.getAttachments() != null) {
            for (Object item : msgContact.getAttachments()) {
                MapiAttachment att = (MapiAttachment) item;

                if (att != null && att.getBinaryData() != null && att.getBinaryData().length > 0) {
                    Attachment originalAtt = createAttachment(att);
                    msg.getAttachments().addItem(originalAtt);
                }
            }
        }
        if (msgContact.getPhoto() != null) {
            // The photo bytes are copied into a new array. Null or empty photo data still produces
            // a photo, with a zero-length array.
            byte[] buffer = new byte[0];
            if (msgContact.getPhoto().getData() != null && msgContact.getPhoto().getData().length > 0) {
                buffer = new byte[msgContact.getPhoto().getData().length];
                Array.boxing(msgContact.getPhoto().getData()).copyTo(Array.boxing(buffer), 0);
            }
            msg.setPhoto(new ContactPhoto(buffer, msgContact.getPhoto().getPhotoImageFormat()));
        }
        if (msgContact.getProfessionalInfo() != null) {
            // The assistant and manager names become associated persons only when non-empty.
            if (!StringHelper.isNullOrEmpty(msgContact.getProfessionalInfo().getAssistant())) {
                AssociatedPerson person = createAssociatedPerson(msgContact.getProfessionalInfo().getAssistant(),
                        AssociatedPersonCategory.getAssistant());
                msg.getAssociatedPersons().add(person);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getProfessionalInfo().getManagerName())) {
                AssociatedPerson person = createAssociatedPerson(msgContact.getProfessionalInfo().getManagerName(),
                        AssociatedPersonCategory.getManager());
                msg.getAssociatedPersons().add(person);
            }
        }
        if (msgContact.getPersonalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(msgContact.getPersonalInfo().getSpouseName())) {
                AssociatedPerson person = createAssociatedPerson(msgContact.getPersonalInfo().getSpouseName(),
                        AssociatedPersonCategory.getSpouse());
                msg.getAssociatedPersons().add(person);
            }
            if (!StringHelper.isNullOrEmpty(msgContact.getPersonalInfo().getReferredByName())) {
                AssociatedPerson person = createAssociatedPerson(msgContact.getPersonalInfo().getReferredByName(),
                        AssociatedPersonCategory.getReferredBy());
                msg.getAssociatedPersons().add(person);
            }
            // Each child name adds one Child person, in array order.
            if (msgContact.getPersonalInfo().getChildren() != null) {
                for (String str : msgContact.getPersonalInfo().getChildren()) {
                    AssociatedPerson person = createAssociatedPerson(str, AssociatedPersonCategory.getChild());
                    msg.getAssociatedPersons().add(person);
                }
            }
        }
        // Name fields are copied even when empty, so a null name set leaves the Contact's own
        // defaults, while a present one overwrites them all.
        if (msgContact.getNameInfo() != null) {
            msg.setDisplayName(msgContact.getNameInfo().getDisplayName());
            msg.setPrefix(msgContact.getNameInfo().getDisplayNamePrefix());
            msg.setGivenName(msgContact.getNameInfo().getGivenName());
            msg.setMiddleName(msgContact.getNameInfo().getMiddleName());
            msg.setSurname(msgContact.getNameInfo().getSurname());
            msg.setInitials(msgContact.getNameInfo().getInitials());
            msg.setSuffix(msgContact.getNameInfo().getGeneration());
            msg.setNickname(msgContact.getNameInfo().getNickname());
            msg.setFileAs(msgContact.getNameInfo().getFileUnder());
            // The id is an int, and masking with 0xFFFFFFFFL reads it as unsigned: -1 becomes
            // 4294967295.
            int mapping = msgContact.getNameInfo().getFileUnderID();
            msg.setFileAsMapping(mapping & 0xFFFFFFFFL);
        }
        if (msgContact.getPersonalInfo() != null) {
            msg.setComputerNetworkName(msgContact.getPersonalInfo().getComputerNetworkName());
            msg.setFreeBusyLocation(msgContact.getPersonalInfo().getFreeBusyLocation());
            msg.setGender(msgContact.getPersonalInfo().getGender());
            msg.setNotes(msgContact.getPersonalInfo().getNotes());
            // Format 2 is stored as format 1, with the notes decoded by
            // MailTextCodec.decodeFromBase. Any other unlisted value leaves the notes format at
            // its default, while the raw notes set above stay.
            switch (msgContact.getPersonalInfo().getNotesFormat()) {
            case 0:
                msg.setNotesFormat(0);
                break;
            case 1:
                msg.setNotesFormat(1);
                break;
            case 2:
                msg.setNotesFormat(1);
                msg.setNotes(MailTextCodec.decodeFromBase(msgContact.getPersonalInfo().getNotes()));
                break;
            default:
                break;
            }
            msg.setAccount(msgContact.getPersonalInfo().getAccount());
            msg.setCustomerId(msgContact.getPersonalInfo().getCustomerId());
            msg.setGovernmentIdNumber(msgContact.getPersonalInfo().getGovernmentIdNumber());
            msg.setHobbies(msgContact.getPersonalInfo().getHobbies());
            msg.setLanguage(msgContact.getPersonalInfo().getLanguage());
            msg.setLocation(msgContact.getPersonalInfo().getLocation());
            msg.setOrganizationalIdNumber(msgContact.getPersonalInfo().getOrganizationalIdNumber());
            // Null becomes "" so the next check needs no null test. A non-empty address then adds
            // an entry marked preferred with category ImAddress1.
            String str = msgContact.getPersonalInfo().getInstantMessagingAddress();
            if (str == null) {
                str = "";
            }
            if (!StringHelper.isNullOrEmpty(str)) {
                InstantMessengerAddress address = new InstantMessengerAddress();
                address.setAddress(msgContact.getPersonalInfo().getInstantMessagingAddress());
                address.setPrefered(true);
                address.setCategory(InstantMessengerCategory.getImAddress1());
                msg.getInstantMessengers().add(address);
            }
        }
        if (msgContact.getProfessionalInfo() != null) {
            // Professional fields are copied whether or not they are empty.
            msg.setCompanyName(msgContact.getProfessionalInfo().getCompanyName());
            msg.setProfession(msgContact.getProfessionalInfo().getProfession());
            msg.setJobTitle(msgContact.getProfessionalInfo().getTitle());
            msg.setDepartmentName(msgContact.getProfessionalInfo().getDepartmentName());
            msg.setOfficeLocation(msgContact.getProfessionalInfo().getOfficeLocation());
        }
        // Ids are copied whether or not any section was present.
        msg.getId().setEntryId(msgContact.getEntryId());
        msg.getId().setParentId(msgContact.getParentId());
        msg.getId().setStoreId(msgContact.getStoreId());
        return msg;
    }

    /**
     * Every associated person built for convertContact is marked preferred.
     */
    private AssociatedPerson createAssociatedPerson(String name, AssociatedPersonCategory category) {
        AssociatedPerson assocPerson = new AssociatedPerson();
        assocPerson.setCategory(category);
        assocPerson.setName(name);
        assocPerson.setPrefered(true);
        return assocPerson;
    }

    /**
     * Wraps the attachment's bytes in a memory stream and names the new attachment after the long
     * file name.
     */
    private Attachment createAttachment(MapiAttachment mapiAttachment) {
        MemoryStream stream = new MemoryStream(mapiAttachment.getBinaryData());
        Attachment attachment = new Attachment(stream, mapiAttachment.getLongFileName());
        return attachment;
    }

    /**
     * Messenger entries built here are always marked preferred; the caller supplies only the
     * address and category.
     */
    private InstantMessengerAddress createInstantMessengerAddress(String address, InstantMessengerCategory category) {
        InstantMessengerAddress immessAddress = new InstantMessengerAddress();
        immessAddress.setCategory(category);
        immessAddress.setAddress(address);
        immessAddress.setPrefered(true);
        return immessAddress;
    }

    /**
     * The date is cloned once more before it is stored in the event.
     */
    private CustomerEvent createCustomerEvent(DateTime dateTime, EventCategory category) {
        CustomerEvent cevent = new CustomerEvent();
        cevent.setDateTime(dateTime.Clone());
        cevent.setCategory(category);
        return cevent;
    }

    /**
     * The preference flag is passed in; every call in convertContact passes true.
     */
    private Url createUrl(String href, UrlCategory category, boolean isPref) {
        Url url = new Url();
        url.setHref(href);
        url.setCategory(category);
        url.setPrefered(isPref);
        return url;
    }

    /**
     * Defaults to preferred. Only the business2 and home2 numbers use the overload with an
     * explicit false.
     */
    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category) {
        return createPhoneNumberWithPreference(number, category, true);
    }

    /**
     * Sets the category, number and preference flag, and nothing else.
     */
    private PhoneNumber createPhoneNumberWithPreference(String number, PhoneNumberCategory category, boolean isPrefered) {
        PhoneNumber phone = new PhoneNumber();
        phone.setCategory(category);
        phone.setNumber(number);
        phone.setPrefered(isPrefered);
        return phone;
    }

    /**
     * Copies every address field, including the mailing-address flag, and marks the result
     * preferred.
     */
    private PostalAddress createPostalAddress(MapiContactPhysicalAddress physicalAddress, PostalAddressCategory category) {
        PostalAddress item = new PostalAddress();
        item.setAddress(physicalAddress.getAddress());
        item.setCity(physicalAddress.getCity());
        item.setCountry(physicalAddress.getCountry());
        item.setCountryCode(physicalAddress.getCountryCode());
        item.setPostOfficeBox(physicalAddress.getPostOfficeBox());
        item.setPostalCode(physicalAddress.getPostalCode());
        item.setStateOrProvince(physicalAddress.getStateOrProvince());
        item.setStreet(physicalAddress.getStreet());
        item.setMailingAddress(physicalAddress.isMailingAddress());
        item.setCategory(category);
        item.setPrefered(true);
        return item;
    }

    /**
     * Always passes true, so each e-mail slot added by convertContact is preferred.
     */
    private void addEmailAddress(EmailAddressList emailAddress, EmailAddressCategory category, MapiContactElectronicAddress address) {
        addEmailAddressWithPreference(emailAddress, category, address, true);
    }

    private void addEmailAddressWithPreference(EmailAddressList emailAddress, EmailAddressCategory category, MapiContactElectronicAddress address, boolean isPrefered) {
        // The address, its display name and its e-mail address must all be present and non-empty;
        // otherwise nothing is added and no error is raised.
        if ((address != null) && (!StringHelper.isNullOrEmpty(address.getDisplayName())) && (!StringHelper.isNullOrEmpty(address.getEmailAddress()))) {
            EmailAddress emailAddr = new EmailAddress(address.getEmailAddress(), address.getDisplayName());
            emailAddr.setRoutingType(address.getAddressType());
            emailAddr.setCategory(category);
            emailAddr.setPrefered(isPrefered);
            emailAddress.add(emailAddr);
        }
    }

    /**
     * A plain lookup by key, with no namespace.
     */
    private String getStringProperty(XmlNode property, String key) {
        return readStringProperty(property, key, null);
    }

    /**
     * Uses the namespace lookup only when an encoding is given. A missing node yields "" rather
     * than null, and text that is found passes through HeaderDecoder.
     */
    private String readStringProperty(XmlNode property, String key, PropertyEncoding encoding) {
        XmlNode prop = encoding != null ? property.findNodeInNamespace(key, encoding) : property.findNode(key);
        if (prop == null) {
            return "";
        }
        return HeaderDecoder.decode(prop.getText());
    }

    /**
     * A null node throws ArgumentNullException. A node without attributes, or without the named
     * attribute, yields an empty string.
     */
    static String getNamedPropertyValue(XmlNode ps, String stringGuid) {
        if (ps == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (ps.getAttributes() == null) {
            return StringHelper.EMPTY;
        }
        NamedAttribute prop = ps.getAttributes().getItem(stringGuid);
        if (prop != null) {
            return prop.getValue();
        }
        return StringHelper.EMPTY;
    }

    /**
     * Reads a postal address from one node: the category and preference come from named
     * attributes, and the parts come from child properties.
     */
    private PostalAddress readPostalAddress(XmlNode ps) {
        PostalAddress result = new PostalAddress();
        String namedProp = getNamedPropertyValue(ps, ConstantStrings.tokenB);
        if (namedProp == null) {
            namedProp = StringHelper.EMPTY;
        }
        String str = getNamedPropertyValue(ps, ConstantStrings.tokenC);
        // A missing or empty preference attribute falls back to a StringDecoder constant before
        // BooleanHelper.parse runs.
        result.setPrefered(BooleanHelper.parse(StringHelper.isNullOrEmpty(str) ? StringDecoder.decode(new byte[]{}) : str));
        // The category value is normalized before lookup. 194 is work and 196 is home; anything
        // else, including an empty value, becomes custom.
        switch (categoryCodes.getIndex(StringHelper.normalize(namedProp))) {
            case 194: {
                result.setCategory(PostalAddressCategory.getWork());
                break;
            }
            case 196: {
                result.setCategory(PostalAddressCategory.getHome());
                break;
            }
            default: {
                result.setCategory(PostalAddressCategory.getCustom());
                break;
            }
        }
        // Each part comes from readStringProperty with the encoder, so a missing part becomes ""
        // rather than null.
        result.setStreet(readStringProperty(ps, EncodedStrings.encodedText17, this.encoder));
        result.setPostOfficeBox(readStringProperty(ps, EncodedStrings.encodedText18, this.encoder));
        result.setCity(readStringProperty(ps, EncodedStrings.encodedText20, this.encoder));
        result.setStateOrProvince(readStringProperty(ps, EncodedStrings.encodedText22, this.encoder));
        result.setPostalCode(readStringProperty(ps, EncodedStrings.encodedText23, this.encoder));
        result.setCountry(readStringProperty(ps, EncodedStrings.encodedText24, this.encoder));
        result.setAddress(readStringProperty(ps, EncodedStrings.encodedText25, this.encoder));
        return result;
    }

    /**
     * Converts a Contact into a MapiContact by filling one property set per section. Every set is
     * created and attached, even when the Contact has no data for it.
     */
    private MapiContact toMapiContact(Contact contact) {
        MapiContact complete = new MapiContact();
        MapiContactNamePropertySet propertySet = new MapiContactNamePropertySet();
        propertySet.setDisplayName(contact.getDisplayName());
        propertySet.setDisplayNamePrefix(contact.getPrefix());
        propertySet.setGeneration(contact.getSuffix());
        propertySet.setFileUnder(contact.getFileAs());
        // Masked to an unsigned 32-bit value before it is stored in the name set.
        propertySet.setFileUnderID(contact.getFileAsMapping() & 0xFFFFFFFFL);
        propertySet.setGivenName(contact.getGivenName());
        propertySet.setMiddleName(contact.getMiddleName());
        propertySet.setSurname(contact.getSurname());
        propertySet.setNickname(contact.getNickname());
        propertySet.setInitials(contact.getInitials());
        complete.setNameInfo(propertySet);

        MapiContactTelephonePropertySet telephoneSet = new MapiContactTelephonePropertySet();
        // Numbers are placed by category index. For 86 and 87, the preferred flag picks the first
        // or second slot, and a later number of the same kind overwrites the earlier one. Indexes
        // without a case, including the fax indexes 91 to 93, are skipped here and handled by the
        // fax loop below.
        for (Object entry : contact.getPhoneNumbers()) {
            PhoneNumber phoneNum = (PhoneNumber) entry;
            switch (categoryCodes.getIndex(phoneNum.getCategory().getValue())) {
                case 86: {
                    if (phoneNum.getPrefered()) {
                        telephoneSet.setHomeTelephoneNumber(phoneNum.getNumber());
                        break;
                    } else {
                        telephoneSet.setHome2TelephoneNumber(phoneNum.getNumber());
                        break;
                    }
                }
                case 87: {
                    if (phoneNum.getPrefered()) {
                        telephoneSet.setBusinessTelephoneNumber(phoneNum.getNumber());
                        break;
                    } else {
                        telephoneSet.setBusiness2TelephoneNumber(phoneNum.getNumber());
                        break;
                    }
                }
                case 94: {
                    telephoneSet.setIsdnNumber(phoneNum.getNumber());
                    break;
                }
                case 95: {
                    telephoneSet.setMobileTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 96: {
                    telephoneSet.setPagerTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 97: {
                    telephoneSet.setCarTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 98: {
                    telephoneSet.setAssistantTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 99: {
                    telephoneSet.setCallbackTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 100: {
                    telephoneSet.setCompanyMainTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 101: {
                    telephoneSet.setRadioTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 102: {
                    telephoneSet.setTelexNumber(phoneNum.getNumber());
                    break;
                }
                case 103: {
                    telephoneSet.setTtyTddPhoneNumber(phoneNum.getNumber());
                    break;
                }
                case 349: {
                    telephoneSet.setOtherTelephoneNumber(phoneNum.getNumber());
                    break;
                }
                case 350: {
                    telephoneSet.setPrimaryTelephoneNumber(phoneNum.getNumber());
                    break;
                }
            }
        }
        complete.setTelephones(telephoneSet);

        MapiContactProfessionalPropertySet professionalSet = new MapiContactProfessionalPropertySet();
        // The assistant and manager names come from accessors on the associated-person list, not
        // from the loop further down.
        professionalSet.setAssistant(contact.getAssociatedPersons().getAssistant());
        professionalSet.setManagerName(contact.getAssociatedPersons().getManager());
        professionalSet.setCompanyName(contact.getCompanyName());
        professionalSet.setProfession(contact.getProfession());
        professionalSet.setTitle(contact.getJobTitle());
        professionalSet.setDepartmentName(contact.getDepartmentName());
        professionalSet.setOfficeLocation(contact.getOfficeLocation());
        complete.setProfessionalInfo(professionalSet);
        MapiContactElectronicAddressPropertySet electronicSet = new MapiContactElectronicAddressPropertySet();
        // Only categories 88 to 90 fill e-mail slots 1 to 3. Other e-mail categories are dropped,
        // and a later address with the same category replaces the earlier one.
        Iterator emailAddress = contact.getEmailAddresses().iterator();
        EmailAddress email1;
        MapiContactElectronicAddress mapiElecAddr;
        while (emailAddress.hasNext()) {
            email1 = (EmailAddress) emailAddress.next();
            mapiElecAddr = new MapiContactElectronicAddress();
            mapiElecAddr.setEmailAddress(email1.getAddress());
            mapiElecAddr.setDisplayName(email1.getDisplayName());
            mapiElecAddr.setAddressType(email1.getRoutingType());
            switch (categoryCodes.getIndex(email1.getCategory().getValue())) {
                case 88: {
                    electronicSet.setEmail1(mapiElecAddr);
                    break;
                }
                case 89: {
                    electronicSet.setEmail2(mapiElecAddr);
                    break;
                }
                case 90: {
                    electronicSet.setEmail3(mapiElecAddr);
                    break;
                }
            }
        }
        // A second pass over the phones for the fax slots: 91 primary, 92 home and 93 business.
        // Each gets a new electronic address holding only the fax number.
        Iterator enumerator = contact.getPhoneNumbers().iterator();
        while (enumerator.hasNext()) {
            Object entry = enumerator.next();
            PhoneNumber phoneNum = (PhoneNumber) entry;
            mapiElecAddr = new MapiContactElectronicAddress();
            mapiElecAddr.setFaxNumber(phoneNum.getNumber());
            switch (categoryCodes.getIndex(phoneNum.getCategory().getValue())) {
                case 91: {
                    electronicSet.setPrimaryFax(mapiElecAddr);
                    break;
                }
                case 92: {
                    electronicSet.setHomeFax(mapiElecAddr);
                    break;
                }
                case 93: {
                    electronicSet.setBusinessFax(mapiElecAddr);
                    break;
                }
            }
        }
        complete.setElectronicAddresses(electronicSet);


        MapiContactPhysicalAddressPropertySet physicalAddressSet = new MapiContactPhysicalAddressPropertySet();
        // Addresses go to home (86), work (87) or other (349). Other categories are dropped, and
        // repeated categories overwrite earlier ones.
        Iterator physicalAddEnum = contact.getPhysicalAddresses().iterator();
        PostalAddress postalAddress;
        MapiContactPhysicalAddress mapiPhyAddress;
        while (physicalAddEnum.hasNext()) {
            postalAddress = (PostalAddress) physicalAddEnum.next();
            mapiPhyAddress = new MapiContactPhysicalAddress();
            mapiPhyAddress.setAddress(postalAddress.getAddress());
            mapiPhyAddress.setCity(postalAddress.getCity());
            mapiPhyAddress.setCountry(postalAddress.getCountry());
            mapiPhyAddress.setCountryCode(postalAddress.getCountryCode());
            mapiPhyAddress.setPostOfficeBox(postalAddress.getPostOfficeBox());
            mapiPhyAddress.setPostalCode(postalAddress.getPostalCode());
            mapiPhyAddress.setStateOrProvince(postalAddress.getStateOrProvince());
            mapiPhyAddress.setStreet(postalAddress.getStreet());
            mapiPhyAddress.setMailingAddress(postalAddress.isMailingAddress());
            switch (categoryCodes.getIndex(postalAddress.getCategory().getValue())) {
                case 86: {
                    physicalAddressSet.setHomeAddress(mapiPhyAddress);
                    break;
                }
                case 87: {
                    physicalAddressSet.setWorkAddress(mapiPhyAddress);
                    break;
                }
                case 349: {
                    physicalAddressSet.setOtherAddress(mapiPhyAddress);
                    break;
                }
            }
        }
        complete.setPhysicalAddresses(physicalAddressSet);


        MapiContactEventPropertySet eventSet = new MapiContactEventPropertySet();
        // A null date means the contact has no such event, and the slot is left unset.
        DateTime anniversary = contact.getEvents().getWeddingAnniversary();
        if (anniversary != null) {
            eventSet.setWeddingAnniversaryTime(anniversary.Clone());
        }
        DateTime birthday = contact.getEvents().getBirthday();
        if (birthday != null) {
            eventSet.setBirthdayTime(birthday.Clone());
        }
        complete.setEvents(eventSet);

        MapiContactPersonalInfoPropertySet personalInfoSet = new MapiContactPersonalInfoPropertySet();
        List children = new List();
        AssociatedPerson ap;
        Iterator apIterator = contact.getAssociatedPersons().iterator();
        // 106 collects child names in order. 104 sets the spouse and 112 the referred-by name, and
        // later entries overwrite those two.
        while (apIterator.hasNext()) {
            ap = (AssociatedPerson) apIterator.next();
            switch (categoryCodes.getIndex(ap.getCategory().getValue())) {
                case 106: {
                    children.addItem(ap.getName());
                    break;
                }
                case 104: {
                    personalInfoSet.setSpouseName(ap.getName());
                    break;
                }
                case 112: {
                    personalInfoSet.setReferredByName(ap.getName());
                    break;
                }
            }
        }
        // The children array is set even when it is empty.
        personalInfoSet.setChildren((String[]) children.toArray(new String[0]));

        Url u;
        Iterator urlIterator = contact.getUrls().iterator();
        while (urlIterator.hasNext()) {
            u = (Url) urlIterator.next();
            // A work URL (87) fills both the HTML field and the business home page. 86 fills the
            // personal page and 351 the FTP site.
            switch (categoryCodes.getIndex(u.getCategory().getValue())) {
                case 86: {
                    personalInfoSet.setPersonalHomePage(u.getHref());
                    break;
                }
                case 87: {
                    personalInfoSet.setHtml(u.getHref());
                    personalInfoSet.setBusinessHomePage(u.getHref());
                    break;
                }
                case 351: {
                    personalInfoSet.setFtpSite(u.getHref());
                    break;
                }
            }
        }

        InstantMessengerAddress ima;
        Iterator imAddressIterator = contact.getInstantMessengers().iterator();
        while (imAddressIterator.hasNext()) {
            ima = (InstantMessengerAddress) imAddressIterator.next();
            // Only category 117 reaches the single messaging address field, and a later one
            // overwrites an earlier one.
            switch (categoryCodes.getIndex(ima.getCategory().getValue())) {
                case 117: {
                    personalInfoSet.setInstantMessagingAddress(ima.getAddress());
                    break;
                }
            }
        }

        personalInfoSet.setNotes(contact.getNotes());
        // Only formats 0 and 1 set the body type; other values leave it at its default.
        switch (contact.getNotesFormat()) {
            case 0: {
                personalInfoSet.setBodyType(0);
                break;
            }
            case 1: {
                personalInfoSet.setBodyType(1);
                break;
            }
        }
        personalInfoSet.setAccount(contact.getAccount());
        personalInfoSet.setCustomerId(contact.getCustomerId());
        personalInfoSet.setGovernmentIdNumber(contact.getGovernmentIdNumber());
        personalInfoSet.setHobbies(contact.getHobbies());
        personalInfoSet.setLanguage(contact.getLanguage());
        personalInfoSet.setGender(contact.getGender());
        personalInfoSet.setLocation(contact.getLocation());
        personalInfoSet.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
        personalInfoSet.setComputerNetworkName(contact.getComputerNetworkName());
        personalInfoSet.setFreeBusyLocation(contact.getFreeBusyLocation());
        complete.setPersonalInfo(personalInfoSet);


        if (contact.getPhoto() != null) {
            // Photo bytes are copied into a new array. Null or empty data still gives a photo with
            // a zero-length array.
            byte[] photoContent = new byte[0];
            if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
                photoContent = new byte[contact.getPhoto().getData().length];

                Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(photoContent), 0);
            }

            MapiContactPhoto photo = new MapiContactPhoto(photoContent,
                    contact.getPhoto().getPhotoImageFormat());
            complete.setPhoto(photo);
        }

        Iterator attIterator = contact.getAttachments().iterator();
        while (attIterator.hasNext()) {
            Attachment att = (Attachment) attIterator.next();
            // The attachment collection's size, not the loop position, is passed as the index for
            // every attachment. toMapiAttachment stores that value plus 4 in a long property, and
            // null results are skipped.
            MapiAttachment mapiAttachment = toMapiAttachment(att, contact.getAttachments().size());
            if (mapiAttachment != null) {
                complete.getAttachments().addMapiAttachment(mapiAttachment);
            }
        }

        // When an id is present, its three values are passed to detectBodyType, setFormattedName
        // and setSummary respectively.
        if (contact.getId() != null) {
            complete.detectBodyType(contact.getId().getEWSId());
            complete.setFormattedName(contact.getId().getWebDavId());
            complete.setSummary(contact.getId().getGoogleId());
        }
        return complete;
    }

    // Methods

    /**
     * Converts the given vCard property list into a MAPI contact.
     * @param source vCard contact to export.
     * @return exported MAPI contact object.
    */
    private MapiContact ToMapiContact(VCardPropertyList source)
    {
        // Create an contact object
        MapiContact entry = new MapiContact();
        // Copy name information
        MapiContactNamePropertySet nameInfo = new MapiContactNamePropertySet();
        // The name set is attached before it is filled, so it is present even when the vCard has
        // no name property.
        entry.setNameInfo(nameInfo);
        if (source.contains(""))
        {
            String[] valueInfo;
            // Each deeper part is read only when the earlier parts exist, so a two-part value sets
            // only the surname and the given name.
            if ((valueInfo = VCardProperty.splitSemicolonList(source.getByName("").getValue())).length > 0)
            {
                nameInfo.setSurname(valueInfo[0]);
                if (valueInfo.length > 1)
                {
                    nameInfo.setGivenName(valueInfo[1]);
                    if (valueInfo.length > 2)
                    {
                        nameInfo.setMiddleName(valueInfo[2]);
                        if (valueInfo.length > 3)
                        {
                            nameInfo.setDisplayNamePrefix(valueInfo[3]);
                            if (valueInfo.length > 4)
                            {
                                nameInfo.setGeneration(valueInfo[4]);
                            }
                        }
                    }
                }
            }
        }
        // Copy personal information
        MapiContactPersonalInfoPropertySet personalInfo = new MapiContactPersonalInfoPropertySet();
        entry.setPersonalInfo(personalInfo);
        // Pairs or groups of StringDecoder names fill the same field, so when several are present
        // the last check wins. The same pattern repeats below for spouse, manager, assistant,
        // profession and the anniversary date.
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setHobbies(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setHobbies(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setSpouseName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setSpouseName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setSpouseName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setSpouseName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            String data = source.getByName(StringDecoder.decode(new byte[]{})).getValue();
            // The same six-step replacement as fromVCard's notes branch, applied before the notes
            // are stored.
            data = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(data, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY), StringDecoder.decode(new byte[]{}), Locales.newLine()), StringDecoder.decode(new byte[]{}), "."), StringDecoder.decode(new byte[]{}), ","), StringDecoder.decode(new byte[]{}), ":"), StringDecoder.decode(new byte[]{}), ";");
            personalInfo.setNotes(data);
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setInstantMessagingAddress(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            personalInfo.setInstantMessagingAddress(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            // Gender is 2 for a match under comparison mode 5 and 1 otherwise. It is set only when
            // the property exists.
            if (StringHelper.equals(source.getByName(StringDecoder.decode(new byte[]{})).getValue(), StringDecoder.decode(new byte[]{}), (short) 5))
            {
                personalInfo.setGender(2);
            }
            else
            {
                personalInfo.setGender(1);
            }
        }
        VCardProperty[] homePages;
        // Each home page property is classified by its parameters. Type lists after "=" are split
        // on commas and lower-cased before lookup, whereas fromVCard upper-cases.
        if ((homePages = source.getAllByName(StringDecoder.decode(new byte[]{}))) != null)
        {
            for (VCardProperty homePage : homePages)
            {
                if (homePage.getValues() != null)
                {
                    boolean bIsHomePage = false;
                    boolean bIsBusinessHomePage = false;
                    for (String strValue : homePage.getValues())
                    {
                        if (StringHelper.isNullOrEmpty(strValue))
                        {
                            continue;
                        }
                        String[] strTypes;
                        if (StringHelper.startsWith(strValue, StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            strTypes = StringHelper.split(StringHelper.substring(strValue, StringHelper.indexOf(strValue, "=") + 1), ',');
                        }
                        else
                        {
                            strTypes = new String[] {strValue};
                        }

                        for (String strType : strTypes)
                        {
                            switch (categoryCodes.lookup(StringHelper.toLower(strType)))
                            {
                                case 167:
                                    bIsBusinessHomePage = true;
                                    break;
                                case 168:
                                    bIsHomePage = true;
                                    break;
                            }
                        }
                    }
                    if (bIsHomePage)
                    {
                        personalInfo.setPersonalHomePage(homePage.getValue());
                    }
                    if (bIsBusinessHomePage)
                    {
                        personalInfo.setBusinessHomePage(homePage.getValue());
                    }
                    // An untyped page goes to the business home page while that is still empty,
                    // and otherwise to the personal page. Of two untyped pages, the first becomes
                    // business and the second personal.
                    if (bIsBusinessHomePage == false && bIsHomePage == false)
                    {
                        if (StringHelper.isNullOrEmpty(personalInfo.getBusinessHomePage()))
                        {
                            personalInfo.setBusinessHomePage(homePage.getValue());
                        }
                        else
                        {
                            personalInfo.setPersonalHomePage(homePage.getValue());
                        }
                    }
                }
            }
        }
        // Copy professional information
        MapiContactProfessionalPropertySet professionalInfo = new MapiContactProfessionalPropertySet();
        entry.setProfessionalInfo(professionalInfo);
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setTitle(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        String[] valuesPair;
        // Company is the first part and department the second; a single part leaves the department
        // unset.
        if (source.contains(StringDecoder.decode(new byte[]{})) &&
                (valuesPair = VCardProperty.splitSemicolonList(source.getByName(StringDecoder.decode(new byte[]{})).getValue())).length > 0)
        {
            professionalInfo.setCompanyName(valuesPair[0]);
            if (valuesPair.length > 1)
            {
                professionalInfo.setDepartmentName(valuesPair[1]);
            }
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setManagerName(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setAssistant(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setProfession(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            professionalInfo.setProfession(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        // Copy telephone information
        MapiContactTelephonePropertySet phonesInfo = new MapiContactTelephonePropertySet();
        entry.setTelephones(phonesInfo);
        VCardProperty[] vTelephones;
        // Telephone properties are scanned one by one. A primary marker, found either in a type
        // list or as a plain parameter, stops the scan of that property at once.
        if ((vTelephones = source.getAllByName(StringDecoder.decode(new byte[]{}))) != null)
        {
            for (VCardProperty vTelephone : vTelephones)
            {
                List<String> deferredSubItems = new List<String>();
                boolean bIsPrimary = false;
                // Loop through parameter values looking for attributes
                for (String strValue : vTelephone.getValues())
                {
                    if (StringHelper.isNullOrEmpty(strValue))
                    {
                        continue;
                    }
                    if (StringHelper.startsWith(strValue, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        // Split multiple "type" values into array
                        String strTypes = StringHelper.substring(strValue, StringHelper.indexOf(strValue, "=") + 1);
                        String[] temp_0 = StringHelper.split(strTypes, ',');
                        for (String strType : temp_0)
                        {
                            if (StringHelper.equals(strType, StringDecoder.decode(new byte[]{}), (short) 5))
                            {
                                bIsPrimary = true;
                                break;
                            }
                        }
                        if (bIsPrimary)
                        {
                            break;
                        }
                        deferredSubItems.addRange(Array.toGenericList(temp_0));
                    }
                    else if (StringHelper.equals(strValue, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        bIsPrimary = true;
                        break;
                    }
                    else
                    {
                        deferredSubItems.addItem(strValue);
                    }
                }
                // Place the phone numbers in MAPI properties according to thier properties
                if (bIsPrimary == false)
                {
                    // A phone flagged primary by that scan is not placed in any slot. Work and
                    // home numbers fill the first slot and then the second. For example, work
                    // numbers 111, 222 and 333 end as business 111 and business2 333, because the
                    // third overwrites the second. A number with several recognized types fills
                    // each of their slots.
                    for (String strType : deferredSubItems)
                    {
                        switch (categoryCodes.lookup(StringHelper.toLower(strType)))
                        {
                            case 167:
                                if (StringHelper.isNullOrEmpty(phonesInfo.getBusinessTelephoneNumber()))
                                {
                                    phonesInfo.setBusinessTelephoneNumber(vTelephone.getValue());
                                }
                                else
                                {
                                    phonesInfo.setBusiness2TelephoneNumber(vTelephone.getValue());
                                }
                                break;
                            case 168:
                                if (StringHelper.isNullOrEmpty(phonesInfo.getHomeTelephoneNumber()))
                                {
                                    phonesInfo.setHomeTelephoneNumber(vTelephone.getValue());
                                }
                                else
                                {
                                    phonesInfo.setHome2TelephoneNumber(vTelephone.getValue());
                                }
                                break;
                            case 180:
                                phonesInfo.setPrimaryTelephoneNumber(vTelephone.getValue());
                                break;
                            case 185:
                                phonesInfo.setMobileTelephoneNumber(vTelephone.getValue());
                                break;
                            case 186:
                                phonesInfo.setCarTelephoneNumber(vTelephone.getValue());
                                break;
                            case 187:
                                phonesInfo.setIsdnNumber(vTelephone.getValue());
                                break;
                            case 188:
                                phonesInfo.setPagerTelephoneNumber(vTelephone.getValue());
                                break;
                            case 189:
                            case 190:
                            case 191:
                            case 192:
                            case 193:
                                phonesInfo.setOtherTelephoneNumber(vTelephone.getValue());
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }
        VCardProperty[] vAsstTelephones;
        // A second group of phone properties, under another name. Types 352 to 357 choose the
        // assistant, radio, callback, company main, TTY/TDD and telex slots, with no primary
        // handling.
        if ((vAsstTelephones = source.getAllByName(StringDecoder.decode(new byte[]{}))) != null)
        {
            for (VCardProperty vAsstTelephone : vAsstTelephones)
            {
                List<String> deferredSubItems = new List<String>();
                // Check each properties sub properties
                for (String strValue : vAsstTelephone.getValues())
                {
                    if (StringHelper.isNullOrEmpty(strValue))
                    {
                        continue;
                    }
                    if (StringHelper.startsWith(strValue, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        String strTypes = StringHelper.substring(strValue, StringHelper.indexOf(strValue, "=") + 1);
                        String[] temp_1 = StringHelper.split(strTypes, ',');
                        deferredSubItems.addRange(Array.toGenericList(temp_1));
                    }
                    else
                    {
                        deferredSubItems.addItem(strValue);
                    }
                }
                for (String strType : deferredSubItems)
                {
                    switch (categoryCodes.lookup(StringHelper.toLower(strType)))
                    {
                        case 352:
                            phonesInfo.setAssistantTelephoneNumber(vAsstTelephone.getValue());
                            break;
                        case 353:
                            phonesInfo.setRadioTelephoneNumber(vAsstTelephone.getValue());
                            break;
                        case 354:
                            phonesInfo.setCallbackTelephoneNumber(vAsstTelephone.getValue());
                            break;
                        case 355:
                            phonesInfo.setCompanyMainTelephoneNumber(vAsstTelephone.getValue());
                            break;
                        case 356:
                            phonesInfo.setTtyTddPhoneNumber(vAsstTelephone.getValue());
                            break;
                        case 357:
                            phonesInfo.setTelexNumber(vAsstTelephone.getValue());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // These dedicated properties are checked after the typed phones, so when present they
        // overwrite those slots.
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            phonesInfo.setCallbackTelephoneNumber(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            phonesInfo.setRadioTelephoneNumber(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            phonesInfo.setTelexNumber(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            phonesInfo.setTtyTddPhoneNumber(source.getByName(StringDecoder.decode(new byte[]{})).getValue());
        }
        // Copy Email addresses
        // Get the address that will be copied into each tag
        MapiContactElectronicAddressPropertySet emailAddrInfo = new MapiContactElectronicAddressPropertySet();
        entry.setElectronicAddresses(emailAddrInfo);
        VCardProperty[] vEmailProps;
        // The first three e-mail properties fill slots 1 to 3 in order, and any further ones are
        // ignored. Only the address is set, not the display name.
        if ((vEmailProps = source.getAllByName(StringDecoder.decode(new byte[]{}))).length > 0)
        {
            emailAddrInfo.setEmail1(new MapiContactElectronicAddress());
            emailAddrInfo.getEmail1().setEmailAddress(vEmailProps[0].getValue());
            if (vEmailProps.length > 1)
            {
                emailAddrInfo.setEmail2(new MapiContactElectronicAddress());
                emailAddrInfo.getEmail2().setEmailAddress(vEmailProps[1].getValue());
                if (vEmailProps.length > 2)
                {
                    emailAddrInfo.setEmail3(new MapiContactElectronicAddress());
                    emailAddrInfo.getEmail3().setEmailAddress(vEmailProps[2].getValue());
                }
            }
        }
        // Copy fax telephone numbers
        VCardProperty[] vFaxes;
        // A phone property counts as a fax only when one of its types or parameters matches the
        // fax constant. Each of its types then picks a slot, 167 business, 168 home or 180
        // primary, each with its own new object.
        if ((vFaxes = source.getAllByName(StringDecoder.decode(new byte[]{}))) != null)
        {
            for (VCardProperty vFaxProp : vFaxes)
            {
                List<String> deferredSubItems = new List<String>();
                boolean bIsFaxTelephone = false;
                // Loop through parameter values looking for attributes
                for (String strValue : vFaxProp.getValues())
                {
                    if (StringHelper.isNullOrEmpty(strValue))
                    {
                        continue;
                    }
                    if (StringHelper.startsWith(strValue, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        // Split the attribute list into multiple atributes
                        String strTypes = StringHelper.substring(strValue, StringHelper.indexOf(strValue, "=") + 1);
                        String[] temp_2 = StringHelper.split(strTypes, ',');
                        for (String strType : temp_2)
                        {
                            if (StringHelper.equals(strType, StringDecoder.decode(new byte[]{}), (short) 5))
                            {
                                bIsFaxTelephone = true;
                                break;
                            }
                        }
                        deferredSubItems.addRange(Array.toGenericList(temp_2));
                    }
                    else if (StringHelper.equals(strValue, StringDecoder.decode(new byte[]{}), (short) 5))
                    {
                        bIsFaxTelephone = true;
                        deferredSubItems.addItem(strValue);
                    }
                    else
                    {
                        deferredSubItems.addItem(strValue);
                    }
                }
                // Only continue if we really have a fax
                if (bIsFaxTelephone)
                {
                    // Insert the phone number into the correct MAPI slot
                    for (String strType : deferredSubItems)
                    {
                        MapiContactElectronicAddress faxAddress = new MapiContactElectronicAddress();
                        faxAddress.setFaxNumber(vFaxProp.getValue());
                        switch (categoryCodes.lookup(StringHelper.toLower(strType)))
                        {
                            case 167:
                                emailAddrInfo.setBusinessFax(faxAddress);
                                break;
                            case 168:
                                emailAddrInfo.setHomeFax(faxAddress);
                                break;
                            case 180:
                                emailAddrInfo.setPrimaryFax(faxAddress);
                            default:
                                break;
                        }
                    }
                }
            }
        }
        // Copy addresses
        MapiContactPhysicalAddressPropertySet physicalAddrInfo = new MapiContactPhysicalAddressPropertySet();
        entry.setPhysicalAddresses(physicalAddrInfo);
        // Preset all address properties to avoid null reference
        physicalAddrInfo.setWorkAddress(new MapiContactPhysicalAddress());
        physicalAddrInfo.setHomeAddress(new MapiContactPhysicalAddress());
        physicalAddrInfo.setOtherAddress(new MapiContactPhysicalAddress());
        VCardProperty[] vAdrProps;
        if ((vAdrProps = source.getAllByName(StringDecoder.decode(new byte[]{}))) != null)
        {
            // Types are gathered first. An address typed both work and home is stored in both
            // slots as the same object, an untyped one goes to other, and later addresses of the
            // same type overwrite earlier ones.
            for (VCardProperty vAdrProp : vAdrProps)
            {
                boolean sPref = false;
                boolean bWork = false;
                boolean bHome = false;
                List<String> deferredSubItems = new List<String>();
                if (vAdrProp.getValues() != null)
                {
                    // Loop through values looking for attributes
                    for (String strValue : vAdrProp.getValues())
                    {
                        if (StringHelper.isNullOrEmpty(strValue))
                        {
                            continue;
                        }
                        if (StringHelper.startsWith(strValue, StringDecoder.decode(new byte[]{}), (short) 5))
                        {
                            // Split multiple types into single attributes
                            String temp_3 = StringHelper.substring(strValue, StringHelper.indexOf(strValue, "=") + 1);
                            deferredSubItems.addRange(Array.toGenericList(StringHelper.split(temp_3, ',')));
                        }
                        else
                        {
                            deferredSubItems.addItem(strValue);
                        }
                    }
                    // Place postal addresses into filed types according to attribute type
                    for (String strType : deferredSubItems)
                    {
                        switch (categoryCodes.lookup(StringHelper.toLower(strType)))
                        {
                            case 168:
                                bHome = true;
                                break;
                            case 167:
                                bWork = true;
                                break;
                            case 180:
                                sPref = true;
                                break;
                            default:
                                break;
                        }
                    }
                }
                MapiContactPhysicalAddress physicalAddress = MapiContactPhysicalAddress.parse(vAdrProp.getValue());
                // The preferred type becomes the mailing-address flag of that address.
                physicalAddress.setMailingAddress(sPref);
                if (bWork)
                {
                    physicalAddrInfo.setWorkAddress(physicalAddress);
                }
                if (bHome)
                {
                    physicalAddrInfo.setHomeAddress(physicalAddress);
                }
                if (bWork == false && bHome == false)
                {
                    physicalAddrInfo.setOtherAddress(physicalAddress);
                }
            }
        }
        // Set the mailing address
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            // A numeric selector picks the mailing address: 1 home, 2 work, 3 other. The presets
            // above keep these slots non-null even when no address of that type was read, and any
            // other number or a failed parse changes nothing.
            int[] addressCountRef = {0};
            boolean bResult = IntConverter.tryParse(source.getByName(StringDecoder.decode(new byte[]{})).getValue(), addressCountRef);
            int addressCount = addressCountRef[0];
            if (bResult == true)
            {
                switch (addressCount)
                {
                    case 1:
                    physicalAddrInfo.getHomeAddress().setMailingAddress(true);
                    break;
                    case 2:
                    physicalAddrInfo.getWorkAddress().setMailingAddress(true);
                    break;
                    case 3:
                    physicalAddrInfo.getOtherAddress().setMailingAddress(true);
                    break;
                    default:
                    break;
                }
            }
        }
        // Copy events
        MapiContactEventPropertySet eventsInfo = new MapiContactEventPropertySet();
        entry.setEvents(eventsInfo);
        DateTime itemDate = new DateTime();
        DateTime[] itemDateRef = {itemDate};
        // The birthday is parsed through the property's own tryParseDate. The && keeps getByName
        // from running when the property is absent.
        boolean bResult = source.contains(StringDecoder.decode(new byte[]{})) && source.getByName(StringDecoder.decode(new byte[]{})).tryParseDate(itemDateRef);
        itemDateRef[0].CloneTo(itemDate);
        if (bResult == true)
        {
            eventsInfo.setBirthdayTime(itemDate.Clone());
        }
        // Four property names can supply the anniversary date, and the last one present wins.
        String sAnivDate = StringHelper.EMPTY;
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            sAnivDate = source.getByName(StringDecoder.decode(new byte[]{})).getValue();
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            sAnivDate = source.getByName(StringDecoder.decode(new byte[]{})).getValue();
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            sAnivDate = source.getByName(StringDecoder.decode(new byte[]{})).getValue();
        }
        if (source.contains(StringDecoder.decode(new byte[]{})))
        {
            sAnivDate = source.getByName(StringDecoder.decode(new byte[]{})).getValue();
        }
        // Uses the same general-then-exact parse as fromVCard, but here nothing is stored when
        // both attempts fail.
        if (StringHelper.isNullOrEmpty(sAnivDate) == false)
        {
            itemDateRef[0] = itemDate;
            boolean bParsed = DateTime.tryParse(sAnivDate, itemDateRef);
            itemDateRef[0].CloneTo(itemDate);
            if (bParsed)
            {
                eventsInfo.setWeddingAnniversaryTime(itemDate.Clone());
            }
            else
            {
                itemDateRef[0] = itemDate;
                boolean bParsedExact = DateTime.tryParseExact(sAnivDate, StringDecoder.decode(new byte[]{}), null, 0, itemDateRef);
                itemDateRef[0].CloneTo(itemDate);
                if (bParsedExact)
                {
                    eventsInfo.setWeddingAnniversaryTime(itemDate.Clone());
                }
            }
        }
        // Copy photo
        VCardPhoto vPhotoData = null;
        // Only embedded photos (value location 0) are copied. The image type comes from
        // mapRecipientType, and a result of -1 falls back to detecting the format from the bytes.
        if ((source.contains(StringDecoder.decode(new byte[]{})) &&
                (vPhotoData = new VCardPhoto(source.getByName(StringDecoder.decode(new byte[]{})))).getValueLocation() == 0))
        {
            byte[] photoData = (byte[]) ResponseCodeFormatter.cast(Array.boxing(vPhotoData.getData()).deepClone(), byte[].class);
            int pictureType = mapRecipientType(vPhotoData.getPhotoType());
            if (pictureType == -1)
            {
                pictureType = MailHelper.detectFormatCode(photoData);
            }
            entry.setPhoto(new MapiContactPhoto(photoData, pictureType));
        }
        // Copy the inline agent data as assistant information if supplied
        if (source.contains(StringDecoder.decode(new byte[]{}))
                && (source.getByName(StringDecoder.decode(new byte[]{})).getValueLocation() == 0))
        {
            // Parse the agent value as a nested vCard
            String sAgent0DataBlock = StringHelper.replace(StringHelper.replace(source.getByName(StringDecoder.decode(new byte[]{})).getValue(), "\n", StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), ";");
            // The nested vCard is read as UTF-8 here, whereas fromVCard uses the default encoding.
            // The stream is disposed even if loading throws.
            MemoryStream agentDataStream = new MemoryStream(TextEncoding.getUTF8().getBytes(sAgent0DataBlock));
            VCardPropertyList vAgentData = null;
            try
            {
                vAgentData = VCardSerializer.loadFromStreamWithEncoding(agentDataStream, TextEncoding.getUTF8());
            }
            finally
            {
                agentDataStream.dispose();
            }
            // Assistant name
            if (vAgentData.contains(""))
            {
                // The assistant set here from the nested card replaces any value the named
                // assistant properties gave earlier.
                entry.getProfessionalInfo().setAssistant(vAgentData.getByName("").getValue());
            }
            // Assistant phone number
            if (vAgentData.contains(StringDecoder.decode(new byte[]{})))
            {
                entry.getTelephones().setAssistantTelephoneNumber(vAgentData.getByName(StringDecoder.decode(new byte[]{})).getValue());
            }
        }
        // The message class, the notes as body and the display name are set last, after every
        // property set has been filled.
        entry.setsIMapiMessageItemMembers(MapiContact.messageClassName, entry.getPersonalInfo().getNotes(), entry.getNameInfo().getDisplayName());
        return entry;
    }

private ModelContext modelContext;

	private MapiContact FromPropertyCollection(Iterable props)
	{
		// Builds one property collection, and each property set constructor then reads its own
		// properties from it.
		MapiPropertyCollection propsCol=CreatePropertyCollection(props);
		MapiContact outMapiContact=new MapiContact();
		outMapiContact.setNameInfo(new MapiContactNamePropertySet(propsCol));
		outMapiContact.setTelephones(new MapiContactTelephonePropertySet(propsCol));
		outMapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(propsCol));
		outMapiContact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(propsCol));
		outMapiContact.setEvents(new MapiContactEventPropertySet(propsCol));
		outMapiContact.setPersonalInfo(new MapiContactPersonalInfoPropertySet(propsCol));

		// The body and subject start empty and are replaced below only when their properties
		// exist.
		outMapiContact.setsIMapiMessageItemMembers(MapiContact.messageClassName,StringExtensions.Empty,StringExtensions.Empty);

		//subject (0x0037001E)
		if(propsCol.get_Item(3604510L)!=null)
			outMapiContact.setSubject(propsCol.get_Item(3604510L).getString());
		//body (0x1000001E)
		if(propsCol.get_Item(268435486L)!=null)
			outMapiContact.setBody(propsCol.get_Item(268435486L).getString());
		//formatted name (0x6707001E)
		if(propsCol.containsKey(1728512030L))
			outMapiContact.setFormattedName(propsCol.get_Item(1728512030L).getString());

		return outMapiContact;
	}

	private MapiContact FromContactDetails(ContactDetails cd)
	{
		// Builds a MAPI contact from flat contact details. Apart from the name, each section is
		// created only when the details carry data for it.
		MapiContact outMapiContact=new MapiContact();

		//name
		outMapiContact.setNameInfo(new MapiContactNamePropertySet(cd.getGivenName(),StringExtensions.Empty,cd.getSurname()));
		// The display name and nickname are set after the name set is built from the given name,
		// an empty middle name and the surname.
		outMapiContact.getNameInfo().setDisplayName(cd.getDisplayName());
		outMapiContact.getNameInfo().setNickname(cd.getNickname());

		//default phone number
		if(!StringExtensions.isNullOrEmpty(cd.getBusinessTelephoneNumber()))
		{
			// The telephones are replaced only when a business number exists; otherwise the
			// MapiContact keeps the telephone set it was created with.
			outMapiContact.setTelephones(new MapiContactTelephonePropertySet());
			outMapiContact.getTelephones().setBusinessTelephoneNumber(cd.getBusinessTelephoneNumber());
		}
		//professional info
		if(!StringExtensions.isNullOrEmpty(cd.getTitle())||!StringExtensions.isNullOrEmpty(cd.getCompanyName())
				||!StringExtensions.isNullOrEmpty(cd.getDepartmentName())||!StringExtensions.isNullOrEmpty(cd.getOfficeLocation()))
			outMapiContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(cd.getTitle(),
																					 cd.getCompanyName(),
																					 cd.getDepartmentName(),
																					 cd.getOfficeLocation(),
																					 null,
																					 null,
																					 null));
		//electronic addresses
		if(!StringExtensions.isNullOrEmpty(cd.getEmailAddress()))
			outMapiContact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(cd.getEmailAddress()));

		// The body and subject are left empty.
		outMapiContact.setsIMapiMessageItemMembers(MapiContact.messageClassName,StringExtensions.Empty,StringExtensions.Empty);
		return outMapiContact;
	}

    // <summary>
    // Writes the properties of a MAPI contact into a new memory stream and returns that stream.
    // </summary>	
	private Stream writeContact( MapiContact contact)
	{
		// The output stays in memory. The writer is disposed in the finally block, while the
		// stream itself is returned to the caller.
		MemoryStream stream = new MemoryStream();
		VCardWriter vcw = new VCardWriter( stream, TextEncoding.getEncoding());
		try 
		{
			// Formatting mode 1 is set before anything is written.
			vcw.setFormatting(1);

			vcw.writeStartDocument();
			vcw.writeStartElement( "",  ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}));
			vcw.writeAttribute( ByteStrings.decode(new byte[]{}),  "", null,  ByteStrings.decode(new byte[]{}));
			vcw.writeAttribute( ByteStrings.decode(new byte[]{}),  "", null,  ByteStrings.decode(new byte[]{}));
			vcw.writeAttribute( ByteStrings.decode(new byte[]{}),  "", null,  ByteStrings.decode(new byte[]{}));
			vcw.writeAttribute( ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}), null,  ByteStrings.decode(new byte[]{}));
			vcw.writeAttribute( ByteStrings.decode(new byte[]{}),  "", null,  ByteStrings.decode(new byte[]{}));
			vcw.writeAttribute( ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}), null,  ByteStrings.decode(new byte[]{}));
			vcw.writeAttribute( ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}), null,  ByteStrings.decode(new byte[]{}));
			vcw.writeElementString( ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}));

			vcw.writeElementString( ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}));			
			vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}));			
			vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),  ByteStrings.decode(new byte[]{}));			
			vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getSubject());

			// Each section is written only when its property set is non-null. Fields inside a
			// section are written whatever their value.
			if (contact.getNameInfo() != null)
			{
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNameInfo().getGivenName());
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNameInfo().getMiddleName());
				vcw.writeElement( "", ByteStrings.decode(new byte[]{}),  contact.getNameInfo().getSurname());
				vcw.writeElement( "", ByteStrings.decode(new byte[]{}), contact.getNameInfo().getDisplayName());
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNameInfo().getFileUnder() );
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNameInfo().getInitials());
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNameInfo().getNickname() );
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNameInfo().getDisplayNamePrefix() );
			}

			if (contact.getPhysicalAddresses() != null)
			{
				// Each of the three addresses is written only when present, always with six parts
				// in the same order.
				if (contact.getPhysicalAddresses().getHomeAddress() != null)
				{
					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStreet() );					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox() );					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCity() );
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getPostalCode());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getHomeAddress().getCountry());					
				}

				if (contact.getPhysicalAddresses().getWorkAddress() != null)
				{					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStreet());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());					
					vcw.writeElement( "", ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCity());					
					vcw.writeElement( "", ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getPostalCode());					
					vcw.writeElement( "", ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getWorkAddress().getCountry());					
				}

				if (contact.getPhysicalAddresses().getOtherAddress() != null)
				{					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStreet());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCity());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getPostalCode());					
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPhysicalAddresses().getOtherAddress().getCountry());					
				}			
				// A fixed "0" element follows the address parts whenever the address set exists.
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), IntConverter.toString(0) );
			}
					
			if (contact.getTelephones() != null)
			{
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getAssistantTelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getBusinessTelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getBusiness2TelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getHomeTelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getHome2TelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getOtherTelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getPagerTelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getMobileTelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getCarTelephoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getIsdnNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getTelexNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getTtyTddPhoneNumber());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getTelephones().getCallbackTelephoneNumber());				
			}
			
			if (contact.getElectronicAddresses() != null)
			{
				// Each fax number is written only when its slot is set.
				if (contact.getElectronicAddresses().getBusinessFax() != null)
				{
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
				}
				if (contact.getElectronicAddresses().getHomeFax() != null)
				{
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getHomeFax().getFaxNumber());
				}
				if (contact.getElectronicAddresses().getPrimaryFax() != null)
				{
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
				}
				// A fixed "1" is written whenever the electronic address set exists, between the
				// fax numbers and the e-mail slots.
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), "1");
				
				// Each e-mail slot writes its address followed by its display name.
				if (contact.getElectronicAddresses().getEmail1() != null)
				{
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getEmailAddress());
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getEmail1().getDisplayName());
				}
				if (contact.getElectronicAddresses().getEmail2() != null)
				{
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getEmailAddress());
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getEmail2().getDisplayName());
				}
				if (contact.getElectronicAddresses().getEmail3() != null)
				{
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getEmailAddress());
					vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getElectronicAddresses().getEmail3().getDisplayName());
				}
			}

			if (contact.getProfessionalInfo() != null)
			{
				vcw.writeElement( "", ByteStrings.decode(new byte[]{}), contact.getProfessionalInfo().getCompanyName());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getProfessionalInfo().getDepartmentName());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getProfessionalInfo().getTitle());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getProfessionalInfo().getManagerName());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getProfessionalInfo().getAssistant());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getProfessionalInfo().getProfession());				
			}
			if (contact.getEvents() != null)
			{
				// Both dates are formatted with a ByteStrings format string, and they are written
				// even when the event set holds no real date.
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getEvents().getBirthdayDate().toString(ByteStrings.decode(new byte[]{})));
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getEvents().getAnniversaryDate().toString(ByteStrings.decode(new byte[]{})));
			}
			if (contact.getPersonalInfo() != null)
			{				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getSpouseName());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getPersonalHomePage());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getBusinessHomePage());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getHobbies());				
				// Gender is written as its MapiContactGender name through EnumExtensions.
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getCustomerId());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getAccount());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getFtpSite());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getLanguage());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getLocation());				
				vcw.writeElement( ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPersonalInfo().getGovernmentIdNumber());				
			}

			// Three end calls close the elements still open before the writer is disposed.
			vcw.writeEndElement();
			vcw.writeEndElement();
			vcw.writeEndElement();
		}
		finally 
		{
			vcw.dispose();
		}
		return stream;
	}

	// Builds MAPI properties from the given fields; known tags first, then the special cases below
	private MapiPropertyCollection toMapiProperties(Iterable iterable)
	{
		// Each field is first offered to tryAddKnownProperty. Only fields it declines reach the
		// group and name switch, and unrecognized groups or names are skipped without error.
		MapiPropertyCollection collection = new MapiPropertyCollection();
		for (NamedField field : (Iterable<NamedField>) iterable) {
			if (!tryAddKnownProperty(field, collection)) {
				switch (categoryCodes.lookup(StringHelper.toUpper(field.getGroup()))) {
					// Group 241 only validates: name 245 must hold one of two EncodedStrings
					// values, compared upper-case, or the whole conversion fails with
					// InvalidOperationException. Nothing is added for this group.
					case 241:
						switch (categoryCodes.lookup(StringHelper.toUpper(field.getName()))) {
							case 245:
								if (!EncodedStrings.decode(new byte[]{})
										.equals(StringHelper.toUpper(field.getValue())) && !EncodedStrings.decode(new byte[]{})
										.equals(StringHelper.toUpper(field.getValue()))) {
									throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
								}
								continue;
							default:
								continue;
						}
					case 243:
						{
							// Values in group 243 are decoded by FieldValueDecoder before use.
							String value = FieldValueDecoder.decode(field.getValue());
							long tag;
							MapiProperty property;
							switch (categoryCodes.lookup(StringHelper.toUpper(field.getName()))) {
								case 247:
								case 248:
								case 249:
									{
										MailAddressCollection addresses;
										(addresses = new MailAddressCollection()).parse(value);
										if (addresses.size() != 0) {
											MailAddress address = (MailAddress) addresses.get_Item(0);
											// The sixth character of the field name selects the e-mail slot
											switch (field.getName().charAt(5)) {
												case '1':
													tag = 2156068894L;
													break;
												case '2':
													tag = 2157117470L;
													break;
												default:
													tag = 2158166046L;
													break;
											}
											// The address is stored as bytes in the default
											// encoding under the chosen slot tag.
											property = new MapiProperty(tag,
													TextEncoding.getDefault().getBytes(address.getAddress()));
											break;
										}
										continue;
									}
								case 251:
									{
										long[] parsed = {0L};
										// A value that does not parse as an unsigned 32-bit number
										// skips the field. 0 is kept as is, the listed values are
										// remapped (for example 3 becomes 14870), and any other
										// number, such as 2 or 9, becomes 4294967293.
										int failed = !UInt32Helper.tryParse(value, parsed) ? 1 : 0;
										long code = parsed[0];
										if (failed == 0) {
											switch ((int) code) {
												case 0:
													break;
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
												default:
													code = 4294967293L;
													break;
											}
											// The code fills the first four bytes of an eight-byte
											// buffer, and the remaining four stay zero.
											byte[] bs = new byte[8];
											Array.boxing(BitConverter.getBytesUInt32(code)).copyTo(Array.boxing(bs), 0);
											tag = 2147876867L;
											property = new MapiProperty(2147876867L, bs);
											break;
										}
										continue;
									}
								default:
									continue;
							}
							// Reached only after a branch has set both tag and property; every
							// failure path has already continued to the next field.
							collection.add(tag, property);
							continue;
						}
					default:
						continue;
				}
			}
		}
		return collection;
	}

	/**
	 * Maps 0, 2, 3, 8 and 11 to 1, 2, 3, 4 and 0 respectively; every other code gives -1.
	 */
	private int translateCode(int code)
	{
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

	private MapiAttachment toMapiAttachment(Attachment attachment, int index)
	{
		// The attachment is saved into memory, and the saved bytes become the MAPI attachment's
		// data.
		MemoryStream stream = new MemoryStream();
		attachment.save(stream);
		byte[] bs = stream.toArray();
		TextEncoding encoding;
		// Falls back to the default encoding when the attachment has none.
		if ((encoding = attachment.getTextEncoding()) == null) {
			encoding = TextEncoding.getDefault();
		}
		TextEncoding nameEncoding = encoding;
		int unicodeFlag = 0;
		int codePage = 0;
		// A Unicode web name sets the unicode flag. Any encoding other than Unicode or the default
		// passes its code page, and the default leaves both at 0.
		if (StringHelper.areEqual(nameEncoding.getWebName(), TextEncoding.getUnicode().getWebName())) {
			unicodeFlag = 1;
		} else if (!StringHelper.areEqual(nameEncoding.getWebName(), TextEncoding.getDefault().getWebName())) {
			codePage = nameEncoding.getCodePage();
		}
		MapiAttachment mapiAttachment = new MapiAttachment(attachment.getName(), bs, index, unicodeFlag, true, codePage);
		// The media type is stored only when a content type with a non-empty media type exists.
		if (attachment.getContentType() != null
				&& !StringHelper.isNullOrEmpty(attachment.getContentType().getMediaType())) {
			mapiAttachment.setStringProperty(923664414L, attachment.getContentType().getMediaType(), unicodeFlag);
		}
		String headerValue;
		String trimmed;
		// The header named by KnownStrings.get(5) is trimmed at both ends. Only a non-empty result
		// sets the string property and the long property with value 4.
		if (!StringHelper.isNullOrEmpty(headerValue = attachment.mimePart.getHeaders().get_Item(KnownStrings.get(5)))
				&& (trimmed = StringHelper.trimEnd(StringHelper.trimStart(headerValue, new char[]{}),
				new char[]{})).length() > 0) {
			mapiAttachment.setStringProperty(923926558L, trimmed, unicodeFlag);
			mapiAttachment.setLongProperty(924057603L, 4L);
		}
		// Stores the index plus 4, so the index that toMapiContact passes decides this value.
		mapiAttachment.setLongProperty(236978179L, mapiAttachment.getIndex() + 4);
		return mapiAttachment;
	}

	// Adds the field as a typed MAPI property when its (name, group) pair has a known tag
	private boolean tryAddKnownProperty(NamedField field, MapiPropertyCollection collection)
	{
		// The lookup key is the field's name paired with its group. A field with no entry returns
		// false, so toMapiProperties can try its own cases.
		StringPairKey key = new StringPairKey(field.getName(), field.getGroup());
		if (keyIds.containsKey(key)) {
			// The stored number is converted to an unsigned 32-bit tag; its low word then picks
			// the parse rule below.
			long tag = ConvertHelper.toUInt32(keyIds.get_Item(key));
			String value = FieldValueDecoder.decode(field.getValue());
			MapiProperty property;
			// The low word of the tag holds the property type
			switch ((int) tag & 0xffff) {
				// The int cast happens before the mask, which changes nothing because only the low
				// 16 bits are kept. For 3604510 (0x0037001E) the low word is 30 and the value is
				// stored as text; for 236650507 it is 11 and the value is parsed as a 16-bit
				// number.
				case 2:
				case 11:
					{
						short[] shorts = {0};
						// A value that is not a valid 16-bit number makes the method return false
						// without storing anything. For "1", the two bytes of the number fill the
						// start of an eight-byte buffer.
						int failed = !Int16Helper.tryParse(value, shorts) ? 1 : 0;
						short shortValue = shorts[0];
						if (failed != 0) {
							return false;
						}
						byte[] bs = new byte[8];
						Array.boxing(BitConverter.getBytesInt16(shortValue)).copyTo(Array.boxing(bs), 0);
						property = new MapiProperty(tag, bs);
						break;
					}
				case 3:
					{
						int[] ints = {0};
						// Works the same way for 32-bit integers: the four bytes go at the start
						// of the eight-byte buffer, and a failed parse returns false.
						int failed = !Int32Helper.tryParse(value, ints) ? 1 : 0;
						int intValue = ints[0];
						if (failed != 0) {
							return false;
						}
						byte[] bs = new byte[8];
						Array.boxing(BitConverter.getBytesInt32(intValue)).copyTo(Array.boxing(bs), 0);
						property = new MapiProperty(tag, bs);
						break;
					}
				case 30:
				case 4126:
					// Types 30 and 4126 store the decoded value as bytes in the default encoding.
					property = new MapiProperty(tag, TextEncoding.getDefault().getBytes(value));
					break;
				case 64:
					{
						DateTime time = new DateTime();
						DateTime[] times = {time};
						// A date that fails to parse also returns false. A parsed date is stored
						// through MapiProperty.fromDateTime.
						int failed = !DateTime.tryParse(value, times) ? 1 : 0;
						times[0].CloneTo(time);
						if (failed != 0) {
							return false;
						}
						property = MapiProperty.fromDateTime(tag, time.Clone());
						break;
					}
				// Any other type is not handled here, so the caller falls back to its own cases.
				default:
					return false;
			}
			// Reached only after a successful conversion, so a true result always means a property
			// was added.
			collection.add(tag, property);
			return true;
		}
		return false;
	}

	private ContactCard toContactCard(MapiContact mapiContact)
	{
		// Each section exports itself into the card, in this order, only when present.
		ContactCard card = new ContactCard();
		if (mapiContact.getNameInfo() != null) {
			mapiContact.getNameInfo().exportTo(card);
		}
		if (mapiContact.getPersonalInfo() != null) {
			mapiContact.getPersonalInfo().exportTo(card);
		}
		if (mapiContact.getProfessionalInfo() != null) {
			mapiContact.getProfessionalInfo().exportTo(card);
		}
		if (mapiContact.getTelephones() != null) {
			mapiContact.getTelephones().exportTo(card);
		}
		if (mapiContact.getElectronicAddresses() != null) {
			mapiContact.getElectronicAddresses().exportTo(card);
		}
		if (mapiContact.getPhysicalAddresses() != null) {
			// Physical addresses also receive the office location, or an empty string when there
			// is no professional info or its office location is empty.
			String officeLocation = mapiContact.getProfessionalInfo() != null
					&& !StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getOfficeLocation())
					? mapiContact.getProfessionalInfo().getOfficeLocation() : StringHelper.EMPTY;
			mapiContact.getPhysicalAddresses().exportTo(card, officeLocation);
		}
		if (mapiContact.getEvents() != null) {
			mapiContact.getEvents().exportTo(card);
		}
		if (mapiContact.getOtherFields() != null) {
			mapiContact.getOtherFields().exportTo(card);
		}
		if (mapiContact.getPhoto() != null) {
			mapiContact.getPhoto().exportTo(card);
		}
		// A non-empty body becomes a card property with encoding type 0.
		if (!StringHelper.isNullOrEmpty(mapiContact.getBody())) {
			ContactCardProperty cardProperty;
			(cardProperty = new ContactCardProperty()).setName(EncodedStrings.decode(new byte[]{}));
			cardProperty.setEncodingType(0);
			cardProperty.setValue(mapiContact.getBody());
			card.addProperty(EncodedStrings.decode(new byte[]{}), cardProperty);
		}
		// The subject is used only when the card has no property under that name yet, so a name
		// exported earlier is kept.
		if (!StringHelper.isNullOrEmpty(mapiContact.getSubject()) && !card.containsProperty("")) {
			ContactCardProperty cardProperty;
			(cardProperty = new ContactCardProperty()).setName("");
			cardProperty.setValue(mapiContact.getSubject());
			card.addProperty("", cardProperty);
		}
		MapiProperty property;
		// Reads one multi-valued property by its tag, and only when it exists and has at least one
		// entry.
		if (mapiContact.getProperties() != null && mapiContact.getProperties().containsKey(980422914L)
				&& (property = mapiContact.getProperties().get_Item(980422914L)).getMVEntries().size() > 0) {
			for (byte[] entry : (Iterable<byte[]>) property.getMVEntries()) {
				byte[] data = null;
				int blockLength;
				// Each entry is a sequence of blocks: 2-byte type, 2-byte length (header included), payload
				for (int i = 0; i < entry.length - 4; i += blockLength & 0xffff) {
					int blockType = BitConverter.toUInt16(entry, i);
					blockLength = BitConverter.toUInt16(entry, i + 2);
					// Each block starts with a 2-byte type and a 2-byte length that includes the
					// header. A length below 4, or one that runs past the entry, ends the scan,
					// which also stops a zero length from looping forever. Example: a 12-byte
					// entry whose first block has type 3 and length 10 yields the 6 payload bytes
					// at offsets 4 to 9.
					if ((blockLength & 0xffff) < 4 || i + (blockLength & 0xffff) > entry.length) {
						break;
					}
					// Other block types are skipped by adding their length to i.
					if ((blockType & 0xffff) == 3) {
						data = new byte[(blockLength & 0xffff) - 4];
						ArrayHelper.copy(Array.boxing(entry), i + 4, Array.boxing(data), 0,
								(blockLength & 0xffff) - 4);
						break;
					}
				}
				// The first entry with a type-3 block produces a property with encoding type 1,
				// holding the payload in base64 between two EncodedStrings values, and the card is
				// returned at once; later entries are not read.
				if (data != null) {
					ContactCardProperty cardProperty;
					(cardProperty = new ContactCardProperty()).setName(EncodedStrings.decode(new byte[]{}));
					cardProperty.setParameters(new String[]{EncodedStrings.decode(new byte[]{})});
					cardProperty.setEncodingType(1);
					cardProperty.setCharset(TextEncoding.getDefault());
					cardProperty.setRawValue(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}),
							ConvertHelper.toBase64String(data, 1), EncodedStrings.decode(new byte[]{})}));
					card.addProperty(EncodedStrings.decode(new byte[]{}), cardProperty);
					return card;
				}
			}
		}
		// Reached when the property is absent or no entry held a type-3 block.
		return card;
	}

    // Refills the table that maps pairs of key strings to numeric ids.
    private static void fillKeyIds()
    {
        // Clears the table first, so a repeated call does not add the pairs a second time.
        keyIds.clear();

        // Each entry pairs a name with a group and maps them to a tag whose low 16 bits give the
        // type that tryAddKnownProperty parses. 907214878 has low word 30, so its value is stored
        // as text.
        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),907214878L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),1703966L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2234843166L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2149187614L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2149318686L);

        // 2149711875 has low word 3, so this field's value is parsed as a 32-bit integer.
        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2149711875L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2148401182L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2149253150L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),2152071198L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),2152267806L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2152202270L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2152333342L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),2152136734L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2152005662L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973078558L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),976224286L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),976093214L);

        // 977403968 has low word 64, so this field is parsed as a date.
        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977403968L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974848030L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975437854L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978386974L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973602846L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973209630L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975044638L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978780190L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),974520350L);

        // This pair maps to the same tag as the previous one, so either pair produces the same
        // property.
        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974520350L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975568926L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977928222L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974651422L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),805371934L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977600542L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978059294L);

        // 978124802 has low word 2, so this value is parsed as a 16-bit number.
        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978124802L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973406238L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973471774L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973537310L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977469470L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),976158750L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978911262L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978976798L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979042334L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979238942L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979107870L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979173406L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975503390L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973668382L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973733918L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),976027678L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973864990L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975634462L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),973930526L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978190366L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),974061598L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977535006L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974913566L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978255902L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974716958L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974127134L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979304478L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979370014L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979435550L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979632158L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979501086L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),979566622L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975110174L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975241246L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),978321438L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974454814L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975831070L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975896606L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975372318L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977666078L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977797150L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975699998L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975765534L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),974192670L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977993758L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975962142L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),974585886L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),975306782L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),977338432L);

        // 268435486 (0x1000001E) is the body tag that FromPropertyCollection also reads.
        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),268435486L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),284360734L);

        // 1728512030 is the formatted-name tag that FromPropertyCollection checks with
        // containsKey.
        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),1728512030L);

        // 284557323 has low word 11, parsed as a 16-bit number like type 2.
        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),284557323L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),236650507L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),241762315L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),805765184L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),805830720L);

        // 3604510 is the subject tag, the same one FromPropertyCollection reads.
        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),3604510L);

        keyIds.addItem(new StringPairKey("" ,
        StringDecoder.decode(new byte[] {})),2161836062L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2161901598L);

        keyIds.addItem(new StringPairKey(StringDecoder.decode(new byte[] {}) ,
        StringDecoder.decode(new byte[] {})),2147811358L);
    }
}
