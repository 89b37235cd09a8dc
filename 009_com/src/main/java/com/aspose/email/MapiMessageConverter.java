/*
 * Converts between a binary record stream, made of a header and a sequence of typed records, and
 * the MapiMessage, MapiAttachment and Attachment models. Loading finds a marker in the stream,
 * reads two header blocks, and sorts each following record either into topLevelRecords (message
 * level) or into attachments, where each BLOCK_ATT_RENDDATA record opens a new group of attachment
 * records. Building from a MapiMessage goes the other way, turning its properties, recipients and
 * attachments into records in a fixed order. buildMessage and fillAttachments read the records
 * back into models, updateAttachments and updateAlternateViews rewrite record payloads in place,
 * and writeTo emits the header, the message records and then the attachment groups. Most readers
 * decode property payloads through parseProperties, which uses the textEncoding chosen during
 * load.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.G;
import com.belvovio.parser.internal.conversion.W;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.g.a_2;
import com.belvovio.parser.internal.c.a.e.i.ht.e;
import com.belvovio.parser.internal.core.compat.runtime.system.io.c;
import com.belvovio.parser.internal.c.a.e.system.b;
import com.belvovio.parser.internal.collections.generic.h;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.F;
import com.belvovio.parser.internal.exceptions.f;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.c.a.e.system.v;

final class MapiMessageConverter
{
    /**
     * Set by the Attachment constructor (to the attachment name, once load has succeeded) and by
     * the MapiMessage constructor; the stream constructor leaves it null.
     */
    public String fileName;

    /**
     * Compared with the MIME media type in isEmbeddedMessage, using r.h with mode 5.
     */
    public final static String DefaultText = zbno.a(new byte[]{});

    //Header Constants
    private final static int HEADER_MARKER = 574529400;

    //Block Constants
    private final static int BLOCK_MESSAGE = 1;
    private final static int BLOCK_ATTACHMENT = 2;

    /**
     * Attachment-level record ids, compared with zbjh.a(). buildAttachmentRecord emits them in the
     * order RENDDATA, DATA, TITLE, METAFILE, create date, modify date, transport file name, FLAGS.
     */
    private final static int BLOCK_ATT_DATA = 425999;
    private final static int BLOCK_ATT_FLAGS = 430085;
    /**
     * When a loaded record has this id, addRecord opens a new attachment group, so every group
     * read from a stream is expected to begin with it.
     */
    private final static int BLOCK_ATT_RENDDATA = 430082;
    private final static int BLOCK_ATT_TITLE = 98320;
    private final static int BLOCK_ATT_METAFILE = 426001;
    private final static int BLOCK_ATT_CREATE_DATE = 229394;
    private final static int BLOCK_ATT_MODIFY_DATE = 229395;
    private final static int BLOCK_ATT_TRANSPORT_FILENAME = 430081;

    /**
     * Message-level record ids for the property list payload and the recipient list payload.
     */
    private final static int BLOCK_MSG_PROPERTIES = 430083;
    private final static int BLOCK_MSG_RECIPIENTS = 430084;

    /**
     * Other message-level record ids; initFromMessage writes all of them, while createMapiMessage
     * reads back only SUBJECT, BODY and MESSAGE_CLASS.
     */
    private final static int BLOCK_SUBJECT = 98308;
    private final static int BLOCK_BODY = 163852;
    private final static int BLOCK_MESSAGE_CLASS = 491528;
    private final static int BLOCK_TNEF_VERSION = 561158;
    private final static int BLOCK_OEM_CODEPAGE = 430087;
    private final static int BLOCK_PRIORITY = 294925;
    private final static int BLOCK_DATE_SENT = 229381;
    private final static int BLOCK_DATE_MODIFIED = 229408;
    private final static int BLOCK_MESSAGE_ID = 98313;

    // Lookup table for the string switches below
    private final static e SWITCH_MAP = new e(zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}), "",
            "",
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}),
            zbno.a(new byte[]{}));

    /**
     * Message-level records in the order they were read or built; null until load or
     * initFromMessage runs.
     */
    private i<zbjh> topLevelRecords;
    /**
     * One zail per attachment, holding that attachment's records; the position of a group in this
     * list is the index that fillAttachments stores in zail.a() and Attachment.c, which
     * updateAttachments later matches on.
     */
    private i<zail> attachments;
    /**
     * Holds the two header blocks read by load. For a converter built from a MapiMessage both stay
     * null, so getTail() returns null and writeTo writes only the dummy header.
     */
    private final MessageHeader header = new MessageHeader();

    /**
     * Chosen in load from the code page at the start of the tail header block and used to decode
     * property and title payloads; never set when the converter is built from a MapiMessage.
     */
    private l textEncoding;
    /**
     * Read and written only through getDirty and setDirty in this class.
     */
    private boolean dirty;

    private MapiMessageConverter()
    {
    }

    /**
     * Writes the attachment content into a new d, parses it as a record stream from the start, and
     * records the attachment name.
     */
    public MapiMessageConverter(Attachment attachment)
    {
        // This check runs outside the try block, so its failure reaches the caller instead of
        // being logged.
        zata.a(attachment, zbno.a(new byte[]{}));
        try
        {
            d stream = new d();
            try
            {
                // attachment.b fills the stream; load(stream, true) then seeks back to offset 0
                // before searching for the header marker.
                attachment.b(stream);
                load(stream, true);
                // Reached only when load returns normally, so fileName stays null after a failed
                // parse.
                fileName = attachment.getName();
            }
            finally
            {
                if (stream != null) 	stream.dispose();
            }
        }
        catch (RuntimeException ex)
        {
            // A parse failure is logged and swallowed, so the object may be left with null or
            // partly filled record lists; isEmpty treats null lists as empty.
            a_2.d(ex.getMessage());
        }
    }

    /**
     * Parses the given stream from offset 0; load failures that are RuntimeExceptions are logged
     * and leave the converter partly initialised.
     */
    public MapiMessageConverter(com.belvovio.parser.internal.c.a.e.s.io.e stream)
    {
        try
        {
            load(stream, true);
        }
        catch (RuntimeException ex)
        {
            a_2.d(ex.getMessage());
        }
    }

    public final boolean getDirty()
    {
        return dirty;
    }

    public final void setDirty(boolean value)
    {
    dirty = value;
    }

    /**
     * Returns false for a null part, a part whose e() is null, or a media type rejected by r.a;
     * otherwise the result is r.h of the media type against DefaultText in mode 5.
     */
    public static boolean isEmbeddedMessage(zaqu mime)
    {
        boolean result = false;
        if (mime != null && mime.e() != null && !r.a(mime.e().getMediaType()))
        {
            result = r.h(mime.e().getMediaType(), DefaultText, (short) 5);
        }
        return result;
    }

    /**
     * Builds one Attachment per attachment group and adds it to attColl. Each group's records are
     * handled in stream order, so for groups made by buildAttachmentRecord the FLAGS record comes
     * last and the names it sets override the TITLE record. With fillContainers true, embedded
     * messages are kept as raw bytes in the attachment; otherwise they are re-wrapped through
     * MailMessage.
     */
    public final void fillAttachments(AttachmentCollection attColl, boolean fillContainers)
    {
        Attachment attachment;

        for (int i = 0; i < attachments.size(); i++)
        {
            zail ab = attachments.get_Item(i);
            // Every attachment starts with an empty d and name; the records below fill in content
            // and name.
            attachment = new Attachment(new d(), "");
            for (zbjh cb : ab)
            {
                switch (cb.a())
                {
                    // The property block can carry the display name, the file name, an embedded
                    // object and a method number; the embedded object is handled after the loop
                    // because method may appear after it in the list.
                    case BLOCK_ATT_FLAGS:
                    {
                        int method = 0;
                        String filename = r.a;
                        String displayName = r.a;

                        // Parsed with this converter's textEncoding; duplicates by f() were
                        // already dropped by parseProperties.
                        Iterable<zbjm> props = parseProperties(cb.b());

                        byte[] pstObjectBytes = null;
                        for (zbjm prop : props)
                        {
                            // Properties whose value list is empty are skipped, so get_Item(0)
                            // below always has an element.
                            if (prop.b().size() > 0)
                            {
                                // Tags come in pairs that differ by one; the low 16 bits of each
                                // pair are 30 and 31, the two string types that writePropertyValue
                                // encodes with l.n() and l.t().
                                switch ((int) prop.d())
                                {
                                    case 805371934:
                                    case 805371935:
                                    {
                                        displayName = (String) prop.b().get_Item(0);
                                        break;
                                    }
                                    case 922812429:
                                    {
                                        // Kept raw here; the first 16 bytes are skipped later,
                                        // when the method number is known.
                                        pstObjectBytes = (byte[]) prop.b().get_Item(0);
                                        break;
                                    }
                                    case 922812674:
                                    {
                                        byte[] oleBytes = (byte[]) prop.b().get_Item(0);
                                        // Writes this binary value into the attachment content and
                                        // rewinds the content to offset 0 so later readers start
                                        // at the beginning.
                                        int length = b.bG(oleBytes).getLength();
                                        attachment.g().write(oleBytes, 0, length);
                                        attachment.g().setPosition(0L);
                                        break;
                                    }
                                    case 923009054:
                                    case 923009055:
                                    {
                                        filename = (String) prop.b().get_Item(0);
                                        break;
                                    }
                                    case 923074563:
                                    {
                                        // Selects the branch used after the loop for
                                        // pstObjectBytes: 5 and 6 are handled, any other value
                                        // leaves the bytes unused.
                                        method = (Integer) prop.b().get_Item(0);
                                        break;
                                    }
                                    case 923205662:
                                    case 923205663:
                                    {
                                        attachment.setName((String) prop.b().get_Item(0));
                                        break;
                                    }
                                    case 923926559:
                                    {
                                        attachment.setContentId((String) prop.b().get_Item(0));
                                        break;
                                    }
                                    case 2147352587:
                                    {
                                        // The value is converted to boolean and passed to
                                        // attachment.a.
                                        attachment.a(com.belvovio.parser.internal.c.a.e.i.ht.b.d(prop.b().get_Item(0), boolean.class).booleanValue());
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        }

                        // The display name is used only as a fallback, when the name is empty or
                        // equals the zbno constant, and only if the display name is not empty.
                        if ((r.a(attachment.getName()) || zbno.a(new byte[]{}).equals(attachment.getName())) && !r.a(displayName))
                        {
                            attachment.setName(displayName);
                        }

                        // At least 17 bytes are needed because the first 16 are skipped before
                        // parsing, matching addAttachment, which reads those 16 bytes as a W
                        // value.
                        if (pstObjectBytes != null && pstObjectBytes.length > 16)
                        {
                            // Method 5 parses the bytes after the first 16 as a nested record
                            // stream; method 6 parses them with zvh and picks streams out of its
                            // map.
                            switch (method)
                            {
                                case 5:
                                {
                                    byte[] array = pstObjectBytes;
                                    // A new converter parses the nested stream, and buildMessage
                                    // is called with outlook2003 false, so createMapiMessage skips
                                    // the body, subject and RTF steps for the nested message. The
                                    // nested attachments are parsed by this converter's
                                    // addAttachment, with this converter's textEncoding.
                                    MapiMessage emb = buildMessage(new MapiMessageConverter(new d(array, 16, array.length - 16)), false);

                                    d stre = new d();
                                    try
                                    {
                                        emb.f(stre);

                                        d ms1 = new d();

                                        // With fillContainers the serialized message bytes are
                                        // appended to the existing content and the name gets the
                                        // zbno suffix unless r.c already holds for it; otherwise a
                                        // new Attachment replaces the current one, and only the
                                        // name is carried over.
                                        if (fillContainers)
                                        {
                                            attachment.g().write(stre.toArray(), 0, (int)stre.getLength());
                                            if(!r.c(attachment.getName(), zbno.a(new byte[]{})))
                                            {
                                                attachment.setName(attachment.getName() + zbno.a(new byte[]{}));
                                            }
                                        }
                                        else
                                        {
                                            // The serialized message is loaded by MailMessage.b
                                            // and written into ms1, which becomes the content of
                                            // the replacement attachment.
                                            MailMessage.b(stre).e(ms1);
                                            attachment = new Attachment(ms1, attachment.getName(), zbno.a(new byte[]{}));
                                        }
                                    }
                                    finally
                                    {
                                        if (stre != null) 	stre.dispose();
                                    }
                                    break;
                                }
                                case 6:
                                {
                                    // A zvh parse failure of type F ends method 6 handling,
                                    // leaving the attachment with whatever content it already had.
                                    zvh ps;
                                    try
                                    {
                                        byte[] array = pstObjectBytes;
                                        ps = new zvh(new d(array, 16, array.length - 16));
                                    }
                                    catch (F ex)
                                    {
                                        break;
                                    }

                                    // Keys that r.a rejects and streams that are null or empty are
                                    // passed over; the first key that maps to a handled index ends
                                    // the loop through the break after the switch.
                                    for (String key : ps.a().getKeys())
                                    {
                                        if (r.a(key))
                                        {
                                            continue;
                                        }

                                        d ms = com.belvovio.parser.internal.c.a.e.i.ht.b.a(ps.a().a(key), d.class);
                                        if (ms == null || ms.getLength() == 0L)
                                        {
                                            continue;
                                        }

                                        // Index 0 takes the stream as the file content, 1 and 2
                                        // only set a fixed media type, 3 lets zaty.a fill the
                                        // attachment, and 4 extracts an embedded payload;
                                        // unmatched keys continue to the next key.
                                        switch (SWITCH_MAP.a(r.e(key)))
                                        {
                                            case 0:
                                            {
                                                // Falls back to the attachment name, which
                                                // buildContentType may extend with a suffix through
                                                // the one-element array.
                                                if (r.a(filename))
                                                {
                                                    filename = attachment.getName();
                                                }

                                                String[] filenameSwitch0 = new String[] { filename };
                                                // buildContentType chooses the media type from the
                                                // display name and the stream content, and may
                                                // rewrite filenameSwitch0[0].
                                                ContentType contType = buildContentType(displayName, ms, filenameSwitch0);

                                                attachment.a(ms);
                                                attachment.setContentType(contType);
                                                attachment.setName(filenameSwitch0[0]);
                                                break;
                                            }
                                            case 1:
                                            {
                                                attachment.getContentType().setMediaType(zbno.a(new byte[]{}));
                                                break;
                                            }
                                            case 2:
                                            {
                                                attachment.getContentType().setMediaType(zbno.a(new byte[]{}));
                                                break;
                                            }
                                            case 3:
                                            {
                                                zaty.a(ms, attachment);
                                                break;
                                            }
                                            case 4:
                                            {
                                                // Case 4 gives way when the map also holds a
                                                // non-empty stream under the key checked here:
                                                // continue moves to the next key instead of ending
                                                // the loop.
                                                if (ps.a().containsKey(""))
                                                {
                                                    d existing = com.belvovio.parser.internal.c.a.e.i.ht.b.a(ps.a().a(""), d.class);
                                                    if (existing != null && existing.getLength() != 0L)
                                                    {
                                                        continue;
                                                    }
                                                }

                                                // The display name is used only when the attachment
                                                // has no name yet.
                                                if (!r.a(displayName) && r.a(attachment.getName()))
                                                {
                                                    attachment.setName(displayName);
                                                }

                                                // One-element arrays serve as output parameters that
                                                // zaty.a fills; only name[0] is used afterwards.
                                                int[] s = new int[] { 0 };
                                                int[] tag = new int[] { 0 };
                                                String[] name = new String[] { r.a };
                                                byte[] arr = zaty.a(ms, s, tag, name);
                                                String fn = name[0];
                                                // When zaty.a returns null the content and media
                                                // type are left unchanged.
                                                if (arr != null)
                                                {
                                                    attachment.getContentType().setMediaType(zbno.a(new byte[]{}));

                                                    attachment.g().write(arr, 0, arr.length);
                                                    attachment.g().seek(0L, 0);

                                                    // The name is extended with the formatted fn only
                                                    // when both are non-empty.
                                                    if (!r.a(fn) && !r.a(attachment.getName()))
                                                    {
                                                        attachment.setName(r.a(new String[] { attachment.getName(),
                                                                r.a(zbno.a(new byte[]{}), new Object[] { fn }) }));
                                                    }
                                                }
                                                break;
                                            }
                                            default:
                                                continue;
                                        }

                                        // Reached by every handled case, so at most one stream of
                                        // the storage is applied.
                                        break;
                                    }

                                    // If no stream filled the content, the whole map is written
                                    // back as a new zvh into the attachment content and rewound,
                                    // so the attachment still carries the storage bytes.
                                    if (attachment.g().getLength() < 1L)
                                    {
                                        ps = new zvh(ps.a());
                                        ps.b(attachment.g());
                                        attachment.g().seek(0L, 0);
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    // The payload is written at the current position and the content is then
                    // rewound; a second DATA record in the same group would be written after the
                    // first.
                    case BLOCK_ATT_DATA:
                    {
                        attachment.g().write(cb.b(), 0, cb.b().length);
                        attachment.g().setPosition(0L);
                        break;
                    }
                    case BLOCK_ATT_TITLE:
                    {
                        int arraySize = cb.b().length;
                        // The last byte is dropped because encodeString ends every title with a
                        // terminator character.
                        attachment.setName(textEncoding.a(cb.b(), 0, arraySize - 1));
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }
            }
            // Stores the group index in both the attachment and the group, so updateAttachments
            // can pair them later.
            attachment.c = i;
            ab.a(i);

            attColl.addItem(attachment);
        }
    }

    /**
     * Null lists count as empty, so this is the check that works even when a load failed.
     */
    public final boolean isEmpty()
    {
        return (attachments == null || attachments.size() == 0) && (topLevelRecords == null || topLevelRecords.size() == 0);
    }

    /**
     * Searches the property blocks in order and returns the converted value of the first property
     * whose c() is 4105 and has a value; a conversion failure returns null instead of throwing,
     * and no match also gives null.
     */
    public final byte[] getRtfBody()
    {
        for (zbjh block : topLevelRecords)
        {
            if (block.a() == BLOCK_MSG_PROPERTIES)
            {
                i<zbjm> entries = parseProperties(block.b());
                if (entries != null && entries.size() > 0)
                {
                    for (zbjm e : entries)
                    {
                        // Masking with 0xffffffffL compares c() as an unsigned 32-bit value, so
                        // tags with the high bit set still match.
                        if ((e.c() & 0xffffffffL) == 4105L)
                        {
                            if (e.b().size() > 0)
                            {
                                try
                                {
                                    // zbbf().a converts the raw value; the result comes from this
                                    // first match even if later blocks also carry the property.
                                    return new zbbf().a((byte[]) e.b().get_Item(0));
                                }
                                catch (RuntimeException ex)
                                {
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads only the first property block: it returns that block's value, possibly null, without
     * looking at later blocks, and returns null when there is none. bodyCodePage[0] is set only
     * when property 16350 has a value, otherwise the caller's value stays.
     */
    public final byte[] getBodyBytes(int[] bodyCodePage)
    {
        for (zbjh block : topLevelRecords)
        {
            if (block.a() == BLOCK_MSG_PROPERTIES)
            {
                Iterable<zbjm> props = parseProperties(block.b());

                byte[] value = null;

                for (zbjm prop : props)
                {
                    // If the property appears more than once, the last value wins; the same holds
                    // for value below.
                    if ((prop.c() & 0xffffffffL) == 16350L && prop.b().size() > 0)
                    {
                        bodyCodePage[0] = (Integer) prop.b().get_Item(0);
                    }

                    if ((prop.c() & 0xffffffffL) == 4115L && prop.b().size() > 0)
                    {
                        switch (prop.a())
                        {
                            // String values are encoded with l.r(); a value that does not convert
                            // to String leaves value unchanged.
                            case 30:
                            case 31:
                            {
                                String val = com.belvovio.parser.internal.c.a.e.i.ht.b.a(prop.b().get_Item(0), String.class);
                                if (val != null)
                                {
                                    value = l.r().c(val);
                                }
                                break;
                            }
                            // Type 258 values are returned as they are.
                            case 258:
                            {
                                value = com.belvovio.parser.internal.c.a.e.i.ht.b.a(prop.b().get_Item(0), byte[].class);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                return value;
            }
        }

        return null;
    }

    /**
     * Writes the header, then every message-level record, then each attachment group in order.
     * Because load splits message records from attachment records, message records that followed
     * attachments in the input are written before them here.
     */
    public final void writeTo(com.belvovio.parser.internal.c.a.e.s.io.e stream)
    {
        // The writer uses the l.r() encoding for any text it writes.
        c writer = new c(stream, l.r());
        header.writeTo(writer);

        for (zbjh cb : topLevelRecords)
        {
            cb.a(writer);
        }

        for (zail list : attachments)
        {
            for (zbjh cb : list)
            {
                cb.a(writer);
            }
        }

        // writer.c() runs after all records, followed by writer.a(0, 0).
        writer.c();
        writer.a(0, 0);
    }

    /**
     * Brings the attachment groups in line with list: groups whose index matches no item's c are
     * removed, items with an index rewrite their group's title, data and property records, and
     * items with c == -1 get a new group. A null list throws; an empty list removes every group.
     */
    public final void updateAttachments(i<AttachmentBase> list)
    {
        if (list == null)
        {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }

        // With nothing left to keep, all groups are dropped and no records are rewritten.
        if (list.size() == 0)
        {
            attachments.clear();
            return;
        }

        // Groups are collected first and removed afterwards, so the attachments list is not
        // changed while it is being iterated.
        i<zail> toRemove = new i<zail>();

        // A group is kept when some item has c equal to the group's a().
        for (final zail atts : attachments)
        {
            if (!list.exists(new v()
            {
                @Override
                public boolean invoke(Object o)
                {
                    return ((AttachmentBase) o).c == atts.a();
                }
            }))
            {
                toRemove.addItem(atts);
            }
        }

        // Removal happens by identity of the collected groups, after the scan.
        for (int i = 0; i < toRemove.size(); i++)
        {
            attachments.removeItem(toRemove.get_Item(i));
        }

        // Items are processed in list order; new groups are appended, so attachments.size() grows
        // within this loop.
        for (final AttachmentBase item : list)
        {
            // c == -1 marks an item that has no group yet; every other value is looked up against
            // zail.a().
            if (item.c != -1)
            {
                for (zbjh cb : attachments.find(new v()
                {
                    @Override
                    public boolean invoke(Object o)
                    {
                        return ((zail) o).a() == item.c;
                    }
                }))
                {
                    switch (cb.a())
                    {
                        // The title payload is rewritten from the current name, but only when the
                        // item is an Attachment with a non-empty name.
                        case BLOCK_ATT_TITLE:
                        {
                            Attachment attachment = com.belvovio.parser.internal.c.a.e.i.ht.b.a(item, Attachment.class);

                            if (attachment != null && !r.a(attachment.getName()))
                            {
                                l encoding;
                                // Encoding preference: the attachment's own encoding, then
                                // textEncoding from the loaded header, then zni.c().
                                encoding = attachment.d();
                                if (encoding == null)
                                {
                                    encoding = textEncoding;
                                }

                                // Example: a 5-byte encoded name gives a 6-byte payload whose last
                                // byte stays zero from the new array, matching the terminator that
                                // fillAttachments drops.
                                byte[] subject = encoding != null ? encoding.c(attachment.getName()) : zni.c().c(attachment.getName());

                                // G.a copies subject into the start of value, leaving the extra
                                // final byte as 0.
                                byte[] value = new byte[subject.length + 1];
                                G.a(b.bG(subject), 0, b.bG(value), 0, subject.length);
                                cb.a(value);
                            }
                            break;
                        }
                        // The data record is replaced with length bytes read from item.g() at its
                        // current position.
                        case BLOCK_ATT_DATA:
                        {
                            int length = (int)item.g().getLength();

                            byte[] data = new byte[length];
                            item.g().read(data, 0, length);
                            cb.a(data);
                            break;
                        }
                        // Rebuilds the property payload: the name properties are refreshed, and an
                        // embedded message or document found in the content is re-serialized
                        // before the list is written back.
                        case BLOCK_ATT_FLAGS:
                        {
                            boolean fd = false;
                            Attachment attachment = com.belvovio.parser.internal.c.a.e.i.ht.b.a(item, Attachment.class);
                            if (attachment != null)
                            {
                                i<zbjm> entries = parseProperties(cb.b());
                                for (zbjm prop : entries)
                                {
                                    // fd records whether a property with tag 12289 is already in
                                    // the list.
                                    if ((prop.c() & 0xffffffffL) == 12289L)
                                    {
                                        fd = true;
                                    }
                                }

                                // Without that property, and when the name is non-empty and not
                                // matched by r.h against the zbno constant, an empty-valued name
                                // property is added.
                                if (!fd && !r.a(attachment.getName()) && !r.h(attachment.getName(), zbno.a(new byte[]{}), (short) 5))
                                {
                                    // The tag is 805371934 or 805371935, depending on whether
                                    // getEmbeddedFlag() returns 1.
                                    entries.addItem(new zbjm(MapiProperty.createMapiPropertyFromBytes((805371934L + (getEmbeddedFlag() == 1 ? 1 : 0)), new byte[] { }), null));
                                }

                                d ms = new d();
                                try
                                {
                                    c writer = new c(ms);
                                    try
                                    {
                                        // The entry count goes first, then each entry, mirroring
                                        // what parseProperties reads.
                                        writer.b(entries.size());
                                        for (zbjm e : entries)
                                        {
                                            // Entries with tag 14084, 14087 or 12289 get the
                                            // current attachment name as their first value.
                                            if ((e.c() & 0xffffffffL) == 14084L || (e.c() & 0xffffffffL) == 14087L || (e.c() & 0xffffffffL) == 12289L)
                                            {
                                                e.b().set_Item(0, attachment.getName());
                                            }

                                            // For this tag the content is sniffed with
                                            // FileFormatUtil and, when it is of format type 1 or
                                            // 2, loaded as a MapiMessage with the matching options
                                            // and re-serialized into the entry's value; other
                                            // formats leave the value unchanged.
                                            if ((e.d() & 0xffffffffL) == 922812429L)
                                            {
                                                FileFormatInfo format;
                                                LoadOptions loadOptions = null;

                                                attachment.g().setPosition(0L);
                                                format = FileFormatUtil.a(attachment.g());
                                                // Only format types 1 and 2 lead to a conversion;
                                                // loadOptions stays null otherwise.
                                                if (format.getFileFormatType() == 1)
                                                {
                                                    loadOptions = new MsgLoadOptions();
                                                }
                                                else if (format.getFileFormatType() == 2)
                                                {
                                                    loadOptions = new EmlLoadOptions();
                                                }

                                                if (loadOptions != null)
                                                {
                                                    MapiMessage converted = MapiMessage.b(attachment.g(), loadOptions);
                                                    byte[] data = new byte[0];

                                                    d ms1 = new d();
                                                    try
                                                    {
                                                        converted.e(ms1);
                                                        // zaxv.a joins the empty array with the serialized
                                                        // bytes, so data ends up holding only the serialized
                                                        // message.
                                                        data = zaxv.a(data, ms1.toArray());
                                                        e.b().set_Item(0, data);
                                                    }
                                                    finally
                                                    {
                                                        if (ms1 != null) 	ms1.dispose();
                                                    }
                                                }
                                            }
                                            e.a(writer);
                                        }

                                        writer.c();
                                        // The record's payload is replaced by the rewritten list.
                                        cb.a(ms.toArray());
                                    }
                                    finally
                                    {
                                        if (writer != null) 	writer.dispose();
                                    }
                                }
                                finally
                                {
                                    if (ms != null) 	ms.dispose();
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
            else
            {
                // cp is passed to item.a: a LinkedResource gets the current group count, other
                // items the code page from the loaded tail header, and without a header l.n().d().
                int cp;
                if (item instanceof LinkedResource)
                {
                    cp = attachments.size();
                }
                else if (header.getTail() != null && header.getTail().b() != null)
                {
                    // Reads an int from offset 0 of the tail block, the same value load uses to
                    // pick textEncoding.
                    cp = com.belvovio.parser.internal.c.a.e.s.d.am(header.getTail().b(), 0);
                }
                else
                {
                    cp = l.n().d();
                }

                // The new MapiAttachment takes getEmbeddedFlag() and the current group count, and
                // buildAttachmentRecord is given a null item.
                MapiAttachment att = item.a(getEmbeddedFlag(), cp, attachments.size(), true);
                zail record = buildAttachmentRecord(att, null);
                attachments.addItem(record);
                // Set after addItem, so c equals the new group count, not the zero-based position
                // of the new group.
                item.c = attachments.size();
            }
        }
    }

    /**
     * Takes the bytes of the last view whose media type equals the zbno constant and stores them,
     * through zbbf().b, as the value of property 269025538 in every property record. A null
     * collection throws; without a matching view nothing changes.
     */
    public final void updateAlternateViews(AlternateViewCollection views)
    {
        if (views == null)
        {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }

        // Stays null when no view matches, which ends the method before any record is touched.
        byte[] ar = null;
        String media = zbno.a(new byte[]{});
        for (AlternateView av : views)
        {
            // Each match overwrites ar, so the last matching view wins; its bytes are read from
            // the view's current position.
            if (media.equals(av.getContentType().getMediaType()))
            {
                ar = new byte[(int)av.g().getLength()];
                av.g().read(ar, 0, ar.length);
            }
        }

        if (ar == null)
        {
            return;
        }

        // Each property record is re-serialized, even when it has no entry with the tag.
        for (zbjh record : topLevelRecords)
        {
            switch (record.a())
            {
                case BLOCK_MSG_PROPERTIES:
                {
                    i<zbjm> entries = parseProperties(record.b());
                    d ms = new d();
                    try
                    {
                        c writer = new c(ms);
                        try
                        {
                            writer.b(entries.size());
                            for (zbjm entry : entries)
                            {
                                // Only entries that already carry a value are replaced; the
                                // property is not added if missing.
                                if (entry.d() == 269025538L && entry.b().size() > 0)
                                {
                                    entry.b().set_Item(0, new zbbf().b(ar));
                                }

                                // Entries go through parseProperties first, so duplicates that it
                                // dropped are not written back.
                                entry.a(writer);
                            }

                            writer.c();
                            record.a(ms.toArray());
                        }
                        finally
                        {
                            if (writer != null) 	writer.dispose();
                        }
                    }
                    finally
                    {
                        if (ms != null) 	ms.dispose();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Passes true so createMapiMessage also fills the body, subject and RTF body from the records.
     */
    final MapiMessage toMapiMessage()
    {
        return buildMessage(this, true);
    }

    /**
     * Returns 1 as soon as a property 873267203 has bit 0x40000 set. Otherwise it counts type 31
     * entries in msg and type 30 entries in ole, totals that carry over from one property block to
     * the next, and returns 1 when msg is larger, 0 when ole is larger. A tie moves on to the next
     * block, and the result is 1 when no block decides.
     */
    final int getEmbeddedFlag()
    {
        final long PR_STORE_SUPPORT_MASK = 873267203L;
        final long STORE_UNICODE_OK = 0x40000L;

        int ole = 0, msg = 0;

        for (zbjh record : topLevelRecords)
        {
            if (record.a() == BLOCK_MSG_PROPERTIES)
            {
                i<zbjm> entries = parseProperties(record.b());

                if (entries != null && entries.size() > 0)
                {
                    for (zbjm entry : entries)
                    {
                        // entry.i() gives the MapiProperty whose long value is tested.
                        if (entry.d() == PR_STORE_SUPPORT_MASK)
                        {
                            if ((entry.i().getLong() & STORE_UNICODE_OK) == STORE_UNICODE_OK)
                            {
                                return 1;
                            }
                        }

                        // Example: 3 entries of type 31 and 1 of type 30 in one block give 1; 0
                        // and 2 give 0.
                        if (entry.a() == 31)
                        {
                            msg++;
                        }
                        else if (entry.a() == 30)
                        {
                            ole++;
                        }
                    }

                    // Because msg > ole already covers the case msg > 0 and ole == 0, only the
                    // comparison matters here.
                    if ((msg > 0 && ole == 0) || msg > ole)
                    {
                        return 1;
                    }
                    else if ((msg == 0 && ole > 0) || msg < ole)
                    {
                        // Falls through only when both totals are equal, including both zero.
                        return 0;
                    }
                }
            }
        }

        // Default when there are no property blocks or every block was a tie.
        return 1;
    }

    /**
     * Returns the first value of the first entry tagged 1703966 or 1703967, the tags that
     * createMapiMessage also uses to store the message class; r.a is returned when none is found.
     */
    final String getBodyText()
    {
        for (zbjh record : topLevelRecords)
        {
            if (record.a() == BLOCK_MSG_PROPERTIES)
            {
                i<zbjm> entries = parseProperties(record.b());

                if (entries != null && entries.size() > 0)
                {
                    for (zbjm entry : entries)
                    {
                        // Entries with other tags are skipped.
                        if (entry.d() != 1703966L && entry.d() != 1703967L)
                        {
                            continue;
                        }

                        // The value is cast to String.
                        return (String) entry.b().get_Item(0);
                    }
                }
            }
        }

        return r.a;
    }

    /**
     * Reads a property payload made of one or more groups, each an unsigned count followed by that
     * many entries, until the stream ends. An entry is kept when its f() is 0 or differs from
     * every entry kept so far. A RuntimeException is logged and the entries read up to that point
     * are returned.
     */
    private i<zbjm> parseProperties(byte[] data)
    {
        i<zbjm> result = new i<zbjm>();

        com.belvovio.parser.internal.c.a.e.i.n.b reader = new com.belvovio.parser.internal.c.a.e.i.n.b(new d(data));
        long count;
        try
        {
            // The outer loop lets several count-prefixed groups follow each other in one payload.
            while (reader.a().getPosition() < reader.a().getLength())
            {
                // count is compared as an unsigned 32-bit value, so a count with the high bit set
                // is read as a large positive number.
                count = reader.l();
                while ((count & 0xffffffffL) > 0)
                {
                    zbjm entry = new zbjm(reader, textEncoding, true);
                    // Example: if two entries both have f() equal to 7, only the first is kept;
                    // entries with f() equal to 0 are always kept.
                    if ((entry.f() & 0xffffffffL) == 0 || !containsProperty(result, entry))
                    {
                        result.addItem(entry);
                    }
                    count--;
                }
            }
        }
        catch (RuntimeException e)
        {
            // The partial list is returned, so callers cannot tell a truncated payload from a
            // short one.
            a_2.d(e.getMessage());
            return result;
        }
        finally
        {
            // reader.b() runs on both the normal and the failure path.
            reader.b();
        }

        return result;
    }

    /**
     * Builds one MapiAttachment from an attachment group and adds it to message. The data record
     * becomes property 922812674, and the property record is split into ordinary properties, named
     * properties mapped onto new ids, and type 13 objects whose first 16 bytes choose between an
     * embedded message and a storage. The group's position is stored as property 237043715.
     */
    private void addAttachment(com.belvovio.parser.internal.c.a.e.s.collections.generic.d<zbjh> chunks, MapiMessage message, int selectedIndex)
    {
        MapiProperty mProp;

        // Checked before chunks, so a null message is reported first.
        zata.a(message, zbno.a(new byte[]{}));

        if (chunks == null)
        {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }

        // attachment.a(message) links the new attachment to the message it is built for.
        MapiAttachment attachment = new MapiAttachment();
        attachment.a(message);

        for (zbjh block : chunks)
        {
            switch (block.a())
            {
                case BLOCK_ATT_DATA:
                {
                    // The raw payload of the data record is stored unchanged as the attachment's
                    // binary property.
                    attachment.setProperty(new MapiProperty(922812674L, 6L, block.b()));
                    break;
                }
                // Each property is processed in turn; named ones are first given a free id in
                // message's named property mapping.
                case BLOCK_ATT_FLAGS:
                {
                    i<zbjm> props = parseProperties(block.b());
                    for (zbjm prop : props)
                    {
                        MapiProperty m = prop.i();
                        // The new id is taken from getNextAvailablePropertyId for the property's
                        // data type, so it cannot collide with ids already used in the message.
                        if (message != null && message.getNamedPropertyMapping() != null && m.isNamed())
                        {
                            m.b(message.getNamedPropertyMapping().getNextAvailablePropertyId(m.getDataType()));

                            // A named property is registered by its string name when prop.g() is
                            // non-empty, otherwise by its numeric id when f() is non-zero, and
                            // otherwise not registered.
                            if (!r.a(prop.g()))
                            {
                                message.getNamedPropertyMapping().a(m, prop.g(), prop.e().c());
                            }
                            else if (prop.f() != 0L)
                            {
                                message.getNamedPropertyMapping().a(m, prop.f(), prop.e().c());
                            }
                        }

                        // Type 13 values are handled only when longer than 16 bytes and their
                        // first 16 bytes match one of two W constants; otherwise they are not
                        // stored on the attachment.
                        switch (prop.a())
                        {
                            case 13:
                            {
                                // The first 16 bytes are copied into cl and compared as a W value.
                                if (m.getData().length > 16)
                                {
                                    byte[] cl = new byte[16];
                                    G.a(b.bG(m.getData()), 0, b.bG(cl), 0, cl.length);
                                    W clsid = new W(cl);

                                    if (W.a(clsid, new W(zbno.a(new byte[]{}))))
                                    {
                                        // The bytes after the first 16 are parsed as a
                                        // MapiMessage.
                                        MapiMessage emb = MapiMessage.c(new d(m.getData(), 16, m.getData().length - 16));
                                        if (message != null)
                                        {
                                            // The attachment is replaced by the one returned from
                                            // message.getAttachments().a, so properties handled
                                            // later land on that replacement.
                                            attachment = message.getAttachments().a(r.a, emb, selectedIndex);
                                        }
                                    }
                                    else if (W.a(clsid, new W(zbno.a(new byte[]{}))))
                                    {
                                        // The storage parsed by zvh is turned into an object
                                        // property with one sub-property per stream, numbered from
                                        // 0 in key order; keys whose value is not a d are skipped
                                        // and use no number.
                                        MapiObjectProperty mop = new MapiObjectProperty(prop.d() & 0xffffffffL);
                                        byte[] arr = new byte[m.getData().length - 16];
                                        G.a(b.bG(m.getData()), 16, b.bG(arr), 0, arr.length);
                                        mop.a(arr);
                                        long index = 0;
                                        zvh ps = new zvh(new d(arr));
                                        d ms;
                                        byte[] ar;

                                        for (String name : ps.a().getKeys())
                                        {
                                            ms = com.belvovio.parser.internal.c.a.e.i.ht.b.a(ps.a().a(name), d.class);
                                            if (ms != null)
                                            {
                                                ar = ms.toArray();
                                                mProp = new MapiProperty(name, index, 6L, ar);
                                                mop.getProperties().add(index, mProp);
                                                index++;
                                            }
                                        }
                                        // The object property also records the format taken from
                                        // the storage map.
                                        mop.a(new OleDocumentFormat(ps.a().a().c()));
                                        attachment.setProperty(mop);
                                        // Property 923074563 is set to 6 only if the attachment
                                        // does not have it yet.
                                        if (!attachment.getProperties().containsKey(923074563L))
                                        {
                                            mProp = MapiProperty.createMapiPropertyFromLong(923074563L, 6L);
                                            attachment.setProperty(mProp);
                                        }
                                    }
                                }
                                break;
                            }
                            default:
                            {
                                // Every other type is stored as it is, with its possibly remapped
                                // id.
                                attachment.setProperty(m);
                                break;
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Example: the third group gets selectedIndex 2.
        attachment.getProperties().add(237043715L, MapiProperty.createMapiPropertyFromLong(237043715L, selectedIndex));
        message.getAttachments().add(attachment);
    }

    /**
     * Builds the message from converter's message-level records and then adds one attachment per
     * group of converter, numbering them from 0. The attachment property records are parsed by
     * this converter's parseProperties, even when converter is a different instance.
     */
    private MapiMessage buildMessage(MapiMessageConverter converter, boolean outlook2003)
    {
        MapiMessage message;

        if (converter == null)
        {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }

        // createMapiMessage uses the records and header of converter.
        message = converter.createMapiMessage(outlook2003);

        int selectedIndex = 0;
        // selectedIndex follows the order of the groups, so it equals the group's position.
        for (zail vals : converter.attachments)
        {
            addAttachment(vals, message, selectedIndex);
            selectedIndex++;
        }

        // message.i() runs once, after all attachments are added.
        message.i();

        return message;
    }

    /**
     * Chooses a media type and a name suffix from the object type and content, appends the suffix
     * to inputName[0] unless r.b reports the name already has it, and, when the name is non-empty,
     * combines media type and name through the zbno format. inputName is a one-element array used
     * as an output parameter.
     */
    private static ContentType buildContentType(String pstObjectType, d fileData, String[] inputName)
    {
        String sig;

        String mediaType;

        // The object type is passed through r.e before each r.j comparison.
        if (r.j(r.e(pstObjectType), zbno.a(new byte[]{})))
        {
            mediaType = zbno.a(new byte[]{});
            sig = zbno.a(new byte[]{});
        }
        else if (r.j(r.e(pstObjectType), zbno.a(new byte[]{})))
        {
            // zaty.b derives the media type from the content bytes; when that fails, a fixed media
            // type and no suffix are used.
            mediaType = zaty.b(fileData.toArray());
            if (r.a(mediaType))
            {
                mediaType = zbno.a(new byte[]{});
                sig = r.a;
            }
            else if (r.b(mediaType, zbno.a(new byte[]{})))
            {
                sig = r.a(zbno.a(new byte[]{}), new Object[] { r.b(mediaType, zbno.a(new byte[]{}).length()) });
            }
            else
            {
                sig = r.a;
            }
        }
        else
        {
            mediaType = zbno.a(new byte[]{});
            sig = r.a;
        }

        // The suffix is appended only when both the suffix and the name are non-empty.
        if (!r.a(sig) && !r.a(inputName[0]) && !r.b(inputName[0], sig, (short) 5))
        {
            inputName[0] = r.a(inputName[0], sig);
        }

        // Without a name the media type is used as it is.
        mediaType = r.a(inputName[0]) ? mediaType : r.a(zbno.a(new byte[]{}), new Object[] { mediaType, inputName[0] });
        return new ContentType(mediaType);
    }

    /**
     * Builds the records from an existing message; the header stays empty and textEncoding is
     * never set.
     */
    public MapiMessageConverter(MapiMessage message)
    {
        if (message == null)
        {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }

        // Message-level records must exist before loadAttachments, whose attachment groups are
        // appended separately.
        initFromMessage(message);
        loadAttachments(message);

        // fileName is set to the zbno constant whatever the message holds.
        fileName = zbno.a(new byte[]{});
    }

    /**
     * Turns message-level records into a MapiMessage. Property records supply ordinary and named
     * properties and the RTF body, the recipient record supplies recipients, and the class record
     * the message class. When converted is true, the body, subject and RTF body are also taken
     * from the records.
     */
    private MapiMessage createMapiMessage(boolean converted)
    {
        // A converter whose records were never created yields an empty message.
        if (topLevelRecords == null)
        {
            return new MapiMessage(false);
        }

        // Named properties are kept apart because they can only be added once msg and its named
        // property mapping exist.
        com.belvovio.parser.internal.c.a.e.s.collections.generic.a_2<zbjm, MapiProperty> namedProperties = new com.belvovio.parser.internal.c.a.e.s.collections.generic.a_2<zbjm, MapiProperty>();
        MapiPropertyCollection properties = new MapiPropertyCollection();
        Iterable<MapiRecipient> recipients = null;
        byte[] subjectBytes = null;
        byte[] rtfBodyBytes = null;
        byte[] bodyBytes = null;
        String messageClass = null;
        Boolean unicode = null;

        // Later records of the same kind overwrite subjectBytes, bodyBytes, recipients and
        // messageClass.
        for (zbjh record : topLevelRecords)
        {
            switch (record.a())
            {
                case BLOCK_SUBJECT:
                    subjectBytes = record.b();
                    break;

                case BLOCK_BODY:
                    bodyBytes = record.b();
                    break;

                case BLOCK_MSG_PROPERTIES:
                    for (zbjm prop : parseProperties(record.b()))
                    {
                        // The first property of type 31 or 4127 sets unicode to true, and one of
                        // type 30 or 4126 sets it to false; once set it stays, also for later
                        // property blocks.
                        if (unicode == null)
                        {
                            if (prop.a() == 31 || prop.a() == 4127)
                            {
                                unicode = true;
                            }

                            if (prop.a() == 30 || prop.a() == 4126)
                            {
                                unicode = false;
                            }
                        }

                        // When the message was found not to be unicode, type 31 properties are
                        // dropped.
                        if (unicode != null && !unicode && prop.a() == 31)
                        {
                            continue;
                        }

                        MapiProperty m = prop.i();
                        if (m != null)
                        {
                            // Named properties go to the side table; others are keyed by their tag
                            // masked to 32 bits.
                            if (m.isNamed())
                            {
                                namedProperties.addItem(prop, m);
                            }
                            else
                            {
                                properties.add(prop.d() & 0xffffffffL, m);
                            }
                        }

                        // The RTF body is taken from the converted first value of property
                        // 269025538, also kept as an ordinary property above.
                        if (prop.d() == 269025538L && prop.b().size() > 0)
                        {
                            rtfBodyBytes = new zbbf().a((byte[]) prop.b().get_Item(0));
                        }
                    }
                    // 265849 has the 0x40000 bit that getEmbeddedFlag tests under this same tag;
                    // 134777 does not. A null unicode counts as false.
                    properties.add(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, (unicode != null && unicode) ? 265849 : 134777, 0L));
                    break;

                case BLOCK_MSG_RECIPIENTS:
                    // zans.a reads the recipient list from the record payload.
                    recipients = zans.a(record.b());
                    break;

                case BLOCK_MESSAGE_CLASS:
                    // The payload is decoded with l.n(), trailing '\0' characters are trimmed, and
                    // mapKeyword may turn the result into null.
                    messageClass = mapKeyword(r.c(l.n().a(record.b()), new char[] { Character.MIN_VALUE }));
                    break;

                default:
                    break;
            }
        }

        // The body record becomes property 268435487 when unicode, otherwise 268435486, which is
        // also used when unicode was never decided.
        if (converted && bodyBytes != null && bodyBytes.length > 0)
        {
            if (unicode != null && unicode)
            {
                properties.add(268435487L, new MapiProperty(268435487L, bodyBytes));
            }
            else
            {
                properties.add(268435486L, new MapiProperty(268435486L, bodyBytes));
            }
        }

        // The message class is added only when no property block already supplied it.
        if (!r.a(messageClass))
        {
            if (unicode != null && unicode)
            {
                if (!properties.containsKey(1703967L))
                {
                    properties.add(1703967L, new MapiProperty(zbno.a(new byte[]{}), 1703967L, 6L, l.t().c(messageClass)));
                }
            }
            else
            {
                if (!properties.containsKey(1703966L))
                {
                    properties.add(1703966L, new MapiProperty(zbno.a(new byte[]{}), 1703966L, 6L, l.n().c(messageClass)));
                }
            }
        }

        // The message is built from the collected ordinary properties.
        MapiMessage msg = MapiMessage.a(properties, true);

        // If no class property exists yet, the zbno default is added, under the tag and encoding
        // that match isStoreUnicodeOk.
        if (msg.isStoreUnicodeOk())
        {
            if (!msg.getProperties().containsKey(1703967L))
            {
                msg.setProperty(new MapiProperty(1703967L, l.t().c(zbno.a(new byte[]{}))));
            }
        }
        else
        {
            if (!msg.getProperties().containsKey(1703966L))
            {
                msg.setProperty(new MapiProperty(1703966L, l.n().c(zbno.a(new byte[]{}))));
            }
        }

        // Named properties are re-added by string name, or by numeric id when the name is empty
        // and f() is non-zero; those with empty data are left out.
        if (msg.getNamedPropertyMapping() != null)
        {
            for (zbjm key : namedProperties.getKeys())
            {
                MapiProperty k = namedProperties.get_Item(key);
                // k.g() is passed along with the data, name and the value from key.e().c().
                if (k.getData() != null && k.getData().length > 0)
                {
                    if (!r.a(key.g()))
                    {
                        msg.a(key.a(), k.getData(), key.g(), key.e().c(), k.g());
                    }
                    else if (key.f() != 0L)
                    {
                        msg.a(key.a(), k.getData(), key.f(), key.e().c(), k.g());
                    }
                }
            }
        }

        // Recipients are added in record order.
        if (recipients != null)
        {
            for (MapiRecipient recip : recipients)
            {
                msg.getRecipients().addMapiRecipient(recip);
            }
        }

        // The code page comes from the first four bytes of the tail header block; a failure in
        // zni.a falls back to l.n().
        if (converted)
        {
            l encoding = l.n();

            // More than three bytes are required so the int read at offset 0 fits.
            if (header.getTail() != null && header.getTail().b() != null && header.getTail().b().length > 3)
            {
                int cp = com.belvovio.parser.internal.c.a.e.s.d.am(header.getTail().b(), 0);
                try
                {
                    encoding = zni.a(cp);
                }
                catch (f ex)
                {
                    encoding = l.n();
                }
                catch (com.belvovio.parser.internal.c.a.e.s.exceptions.d | UnsupportedOperationException nsup)
                {
                    encoding = l.n();
                }
            }

            // The subject record is used only when the properties gave no subject.
            if (r.a(msg.getSubject()) && subjectBytes != null && subjectBytes.length > 0)
            {
                msg.setSubject(encoding.a(subjectBytes));
            }

            // The RTF body bytes are decoded with the same encoding as the subject.
            if (rtfBodyBytes != null && rtfBodyBytes.length > 0)
            {
                msg.setBodyRtf(encoding.a(rtfBodyBytes));
            }
        }

        return msg;
    }

    /**
     * Linear search by f(), so parseProperties costs grows with the square of the entry count.
     */
    private static boolean containsProperty(i<zbjm> container, zbjm entry)
    {
        for (zbjm e : container)
        {
            // Only f() is compared; entries with different tags but equal f() count as duplicates.
            if (e.f() == entry.f())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Maps SWITCH_MAP indexes 5 to 12 onto fixed zbno strings; any other input is returned
     * unchanged when it is non-empty and r.b holds for it against the zbno constant, and null
     * otherwise.
     */
    private String mapKeyword(String input)
    {
        // Indexes 0 to 4 belong to the stream names used in fillAttachments and fall to the
        // default branch here.
        switch (SWITCH_MAP.a(input))
        {
            case 5:
                return zbno.a(new byte[]{});
            case 6:
                return zbno.a(new byte[]{});
            case 7:
                return zbno.a(new byte[]{});
            case 8:
                return zbno.a(new byte[]{});
            case 9:
                return zbno.a(new byte[]{});
            case 10:
                return zbno.a(new byte[]{});
            case 11:
                return zbno.a(new byte[]{});
            case 12:
                return zbno.a(new byte[]{});

            default:
            if (!r.a(input) && r.b(input, zbno.a(new byte[]{})))
            {
                return input;
            }
            break;
        }

        // A null result makes createMapiMessage skip the message class property.
        return null;
    }

    /**
     * Routes one record read by load according to its level code in record.c().
     */
    private void addRecord(zbjh record)
    {
        switch (record.c())
        {
            case BLOCK_MESSAGE:
                topLevelRecords.addItem(record);
                break;
            case BLOCK_ATTACHMENT:
                // A RENDDATA record opens a new group and is itself stored as that group's first
                // record.
                if (record.a() == BLOCK_ATT_RENDDATA)
                {
                    attachments.addItem(new zail());
                }

                // Every other attachment record joins the most recently opened group.
                attachments.get_Item(attachments.size() - 1).addItem(record);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the message-level records from message in a fixed order: version, code page, class,
     * priority, then subject, sent date, modified date and message id when present, and finally
     * the property list and recipient list records.
     */
    private void initFromMessage(MapiMessage message)
    {
        if (message == null)
        {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }

        // Replaces any earlier records.
        topLevelRecords = new i<zbjh>();
        topLevelRecords.addItem(new zbjh(BLOCK_TNEF_VERSION, BLOCK_MESSAGE, com.belvovio.parser.internal.c.a.e.s.d.sT(65536)));
        // The code page record is built from message.b_4 with d.bw.
        topLevelRecords.addItem(new zbjh(BLOCK_OEM_CODEPAGE, BLOCK_MESSAGE, com.belvovio.parser.internal.c.a.e.s.d.bw(message.b_4)));

        // When the message class equals the first zbno constant, a different zbno constant is
        // written instead of it.
        if (zbno.a(new byte[]{}).equals(message.getMessageClass()))
        {
            topLevelRecords.addItem(new zbjh(BLOCK_MESSAGE_CLASS, BLOCK_MESSAGE, encodeString(zbno.a(new byte[]{}))));
        }
        else
        {
            topLevelRecords.addItem(new zbjh(BLOCK_MESSAGE_CLASS, BLOCK_MESSAGE, encodeString(message.getMessageClass())));
        }

        // Priority is 3 minus property 1507331, with 1 assumed when the value is null, and 2 when
        // the property is missing. Example: a value of 2 gives 1, a value of 0 gives 3.
        byte[] bs = message.getProperties().containsKey(1507331L)
                ? com.belvovio.parser.internal.c.a.e.s.d.H((short)(3 - (message.getPropertyInt32(1507331L) == null ? 1 : message.getPropertyInt32(1507331L).intValue())))
                : com.belvovio.parser.internal.c.a.e.s.d.H((short)2);
        // The priority record carries the value as a short.
        topLevelRecords.addItem(new zbjh(BLOCK_PRIORITY, BLOCK_MESSAGE, bs));

        if (!r.a(message.getSubject()))
        {
            topLevelRecords.addItem(new zbjh(BLOCK_SUBJECT, BLOCK_MESSAGE, encodeString(message.getSubject())));
        }

        //Adding sent on date
        if (g.i(message.b(), g.dRe))
        {
            // The sent date is written only when g.i holds for message.b() and g.dRe.
            topLevelRecords.addItem(new zbjh(BLOCK_DATE_SENT, BLOCK_MESSAGE, serializeSystemTime(message.b().bAZ())));
        }

        // The modified date comes from property 805830720, serialized with serializeSystemTime.
        if (message.getProperties().containsKey(805830720L))
        {
            g date = message.a(805830720L);

            if (date == null)
            {
                g.dRe.F(date);
            }

            topLevelRecords.addItem(new zbjh(BLOCK_DATE_MODIFIED, BLOCK_MESSAGE, serializeSystemTime(date.bAZ())));
        }

        // The message id bytes are turned into text by bytesToString and then written as a
        // terminated string.
        if (message.getProperties().containsKey(806027522L))
        {
            String value = bytesToString(message.getPropertyBytes(806027522L));
            topLevelRecords.addItem(new zbjh(BLOCK_MESSAGE_ID, BLOCK_MESSAGE, encodeString(value)));
        }

        // Despite its name, serializeNamedProperties writes both the ordinary and the named
        // properties of the message.
        topLevelRecords.addItem(new zbjh(BLOCK_MSG_PROPERTIES, BLOCK_MESSAGE, serializeNamedProperties(message)));

        // serializeMessageProperties writes only the recipients.
        topLevelRecords.addItem(new zbjh(BLOCK_MSG_RECIPIENTS, BLOCK_MESSAGE, serializeMessageProperties(message)));
    }

    /**
     * Creates one attachment group per attachment of message, in collection order; zail.a() is not
     * set here.
     */
    private void loadAttachments(MapiMessage message)
    {
        if (message == null)
        {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }

        // Replaces any earlier groups.
        attachments = new i<zail>();

        for (MapiAttachment attachment : message.getAttachments())
        {
            attachments.addItem(buildAttachmentRecord(attachment, message));
        }
    }

    /**
     * Builds the records for one attachment: the 14-byte render record first, then data, title,
     * metafile, creation date, modification date and transport file name when present, and the
     * property record last.
     */
    private zail buildAttachmentRecord(MapiAttachment attachment, MapiMessageItemBase item)
    {
        zail record = new zail();

        // The empty record list is created before the check, so a null attachment throws before
        // anything is added.
        if (attachment == null)
        {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }

        zbjh block;

        //Saving attachment meta information
        byte[] attAttributes = new byte[14];
        // The short 1 goes at offset 0 and the int -1 at offset 2; the remaining bytes stay zero.
        b.bG(com.belvovio.parser.internal.c.a.e.s.d.H((short)1)).copyTo(b.bG(attAttributes), 0);
        b.bG(com.belvovio.parser.internal.c.a.e.s.d.sT(-1)).copyTo(b.bG(attAttributes), 2);
        block = new zbjh(BLOCK_ATT_RENDDATA, BLOCK_ATTACHMENT, attAttributes);
        record.addItem(block);

        //Saving attachment data
        if (attachment.getBinaryData() != null)
        {
            // Binary data is stored in its own record, which is why serializeAttachmentProperties
            // leaves property 922812674 out.
            block = new zbjh(BLOCK_ATT_DATA, BLOCK_ATTACHMENT, attachment.getBinaryData());
            record.addItem(block);
        }

        // The long file name is preferred; the short name is used only when the long one is empty,
        // and no title record is written when both are empty.
        if (!r.a(attachment.getLongFileName()))
        {
            block = new zbjh(BLOCK_ATT_TITLE, BLOCK_ATTACHMENT, encodeString(attachment.getLongFileName()));
            record.addItem(block);
        }
        else if (!r.a(attachment.getFileName()))
        {
            block = new zbjh(BLOCK_ATT_TITLE, BLOCK_ATTACHMENT, encodeString(attachment.getFileName()));
            record.addItem(block);
        }

        // The metafile record is added only when property 923336962 exists.
        if (attachment.getProperties().containsKey(923336962L))
        {
            record.addItem(new zbjh(BLOCK_ATT_METAFILE, BLOCK_ATTACHMENT, attachment.getPropertyBytes(923336962L)));
        }

        //Saving attachment creation date
        if (attachment.getProperties().containsKey(805765184L))
        {
            // The creation date comes from property 805765184.
            g date = attachment.a(805765184L);

            if (date == null)
            {
                g.dRe.F(date);
            }

            record.addItem(new zbjh(BLOCK_ATT_CREATE_DATE, BLOCK_ATTACHMENT, serializeSystemTime(date.bAZ())));
        }

        //Saving attachment last modification date
        if (attachment.getProperties().containsKey(805830720L))
        {
            // The modification date comes from property 805830720, the same tag initFromMessage
            // uses for the message.
            g date = attachment.a(805830720L);

            if (date == null)
            {
                g.dRe.F(date);
            }

            record.addItem(new zbjh(BLOCK_ATT_MODIFY_DATE, BLOCK_ATTACHMENT, serializeSystemTime(date.bAZ())));
        }

        // The transport file name is written as a terminated string from property 923533342.
        if (attachment.getProperties().containsKey(923533342L))
        {
            block = new zbjh(BLOCK_ATT_TRANSPORT_FILENAME, BLOCK_ATTACHMENT, encodeString(attachment.getPropertyString(923533342L)));
            record.addItem(block);
        }

        //Saving attachment properties
        block = new zbjh(BLOCK_ATT_FLAGS, BLOCK_ATTACHMENT, serializeAttachmentProperties(attachment, item));
        // The property record comes last, so when fillAttachments reads the group back its names
        // override the title record.
        record.addItem(block);

        return record;
    }

    /**
     * Serializes one property through zbjm into a fresh d and returns its bytes; a null property
     * throws.
     */
    private byte[] serializeProperty(MapiProperty prop, MapiMessageItemBase item)
    {
        if (prop == null)
        {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }

        zbjm entry = new zbjm(prop, item);

        d ms = new d();
        try
        {
            c writer = new c(ms);
            entry.a(writer);
            // writer.c() runs before the bytes are taken.
            writer.c();
            return ms.toArray();
        }
        finally
        {
            if (ms != null) 	ms.dispose();
        }
    }

    /**
     * Joins the serialized ordinary properties of the attachment behind a count prefix: only
     * identifiers below 0x8000 with non-empty data count, and property 922812674 is left out
     * because buildAttachmentRecord puts it in its own record.
     */
    private byte[] serializeAttachmentProperties(MapiAttachment attachment, MapiMessageItemBase item)
    {
        byte[] bytes = null, buff;
        int count = 0;

        for (MapiProperty prop : (com.belvovio.parser.internal.c.a.e.s.collections.generic.b<MapiProperty>) attachment.getProperties().getValues())
        {
            // Named properties, with identifiers from 0x8000, are not written here.
            if (prop.getIdentifier() < 0x8000 && prop.getData() != null && prop.getData().length != 0)
            {
                if (prop.getTag() != 922812674L)
                {
                    buff = serializeProperty(prop, item);
                    bytes = zaxv.a(bytes, buff);
                    count++;
                }
            }
        }
        // Example: three qualifying properties give sT(3) followed by their three serialized
        // entries; with none, only the count is written.
        bytes = zaxv.a(com.belvovio.parser.internal.c.a.e.s.d.sT(count), bytes);
        return bytes;
    }

    /**
     * Writes the recipient list into a new d and returns its bytes.
     */
    private byte[] serializeMessageProperties(MapiMessage obj)
    {
        d ms = new d();
        writeRecipients(ms, obj);
        return ms.toArray();
    }

    /**
     * Writes the recipient count, then each recipient's properties.
     */
    private void writeRecipients(com.belvovio.parser.internal.c.a.e.s.io.e stream, MapiMessage message)
    {
        byte[] buffer;

        //recipients count
        buffer = com.belvovio.parser.internal.c.a.e.s.d.bv(message.getRecipients().size() & 0xffffffffL);
        stream.write(buffer, 0, buffer.length);
        // Each recipient is cast to MapiRecipient.
        for (Object recipient : message.getRecipients())
        {
            writeProperties(stream, (MapiRecipient) recipient);
        }
    }

    /**
     * Writes the property count, then each property taken from the entries of the collection.
     */
    private void writeProperties(com.belvovio.parser.internal.c.a.e.s.io.e stream, MapiPropertyContainer container)
    {
        byte[] buffer;

        //properties count
        buffer = com.belvovio.parser.internal.c.a.e.s.d.bv(container.getProperties().size() & 0xffffffffL);
        stream.write(buffer, 0, buffer.length);
        // Each entry is cast to h and its value written as a MapiProperty.
        for (Object prop : container.getProperties())
        {
            writeProperty(stream, (MapiProperty) ((h) prop).getValue());
        }
    }

    /**
     * Header first, value second, which is the layout of each property entry.
     */
    private void writeProperty(com.belvovio.parser.internal.c.a.e.s.io.e stream, MapiProperty prop)
    {
        writePropertyHeader(stream, prop);
        writePropertyValue(stream, prop);
    }

    /**
     * Writes the data type masked to 16 bits and the identifier, then the named header for
     * identifiers above 0x8000.
     */
    private void writePropertyHeader(com.belvovio.parser.internal.c.a.e.s.io.e stream, MapiProperty prop)
    {
        byte[] buffer;

        //type
        buffer = com.belvovio.parser.internal.c.a.e.s.d.sS(prop.getDataType() & 0xffff);
        stream.write(buffer, 0, buffer.length);

        //id
        buffer = com.belvovio.parser.internal.c.a.e.s.d.sS((int)prop.getIdentifier());
        stream.write(buffer, 0, buffer.length);

        // An identifier of exactly 0x8000 gets no named header.
        if (prop.getIdentifier() > 0x8000)
        {
            writeNamedPropertyHeader(stream, (MapiNamedProperty)prop);
        }
    }

    /**
     * Writes the extended id bytes from prop.a().a(), then the kind, then the id that matches the
     * kind.
     */
    private void writeNamedPropertyHeader(com.belvovio.parser.internal.c.a.e.s.io.e stream, MapiNamedProperty prop)
    {
        byte[] buffer;

        //extended id
        buffer = prop.a().a();
        stream.write(buffer, 0, buffer.length);

        //kind
        buffer = com.belvovio.parser.internal.c.a.e.s.d.bv(prop.getKind() & 0xffffffffL);
        stream.write(buffer, 0, buffer.length);

        writeNamedPropertyId(stream, prop);
    }

    /**
     * Kind 0 means a numeric id; every other kind is written as a string id.
     */
    private void writeNamedPropertyId(com.belvovio.parser.internal.c.a.e.s.io.e stream, MapiNamedProperty prop)
    {
        switch (prop.getKind())
        {
            case 0:
                writeNumericNameId(stream, prop);
                break;
            default:
                writeStringNameId(stream, prop);
                break;
        }
    }

    /**
     * The numeric id is combined with 0x0203 by v.a before being written.
     */
    private void writeNumericNameId(com.belvovio.parser.internal.c.a.e.s.io.e stream, MapiNamedProperty prop)
    {
        byte[] buffer;

        buffer = com.belvovio.parser.internal.c.a.e.s.d.bv(com.belvovio.parser.internal.c.a.e.i.b.v.a(prop.getNameId(), 0x0203));
        stream.write(buffer, 0, buffer.length);
    }

    /**
     * Writes the length, then the name encoded with l.t(), then two zero bytes when the length is
     * not a multiple of 4.
     */
    private void writeStringNameId(com.belvovio.parser.internal.c.a.e.s.io.e stream, MapiNamedProperty prop)
    {
        byte[] buffer = l.t().c(prop.getNameId());
        byte[] lengthBuffer = com.belvovio.parser.internal.c.a.e.s.d.bv(buffer.length & 0xffffffffL);

        stream.write(lengthBuffer, 0, lengthBuffer.length);
        stream.write(buffer, 0, buffer.length);

        // Two bytes are added whatever the remainder; for example a 6-byte name is padded to 8.
        if (buffer.length % 4 != 0)
        {
            //align data
            buffer = new byte[] { 0x00, 0x00 };
            stream.write(buffer, 0, buffer.length);
        }
    }

    /**
     * Writes the value according to the data type; single strings and single binaries are written
     * as one-element arrays, type 10 writes nothing, and any other type throws f.
     */
    private void writePropertyValue(com.belvovio.parser.internal.c.a.e.s.io.e stream, MapiProperty prop)
    {
        i<String> values;
        i<byte[]> barr;

        switch (prop.getDataType())
        {
            case 2:
                writeInt16(stream, prop.getShort());
                break;
            case 3:
                writeInt32(stream, prop.getInt32());
                break;
            case 4:
                writeFloat(stream, prop.getFloat());
                break;
            case 5:
                writeDouble(stream, prop.getDouble());
                break;
            // Type 10 values write no bytes.
            case 10:
                break;
            case 11:
                writeBoolean(stream, prop.getBoolean());
                break;
            case 20:
                writeInt64(stream, prop.getLong());
                break;

            // Type 30 strings use l.n() and type 31 strings use l.t(), the same split used for the
            // multi-valued types 4126 and 4127.
            case 30:
                values = new i<String>(b.f(new String[] { prop.getString() }));
                writeStringArray(stream, l.n(), values);
                break;
            case 31:
                values = new i<String>(b.f(new String[] { prop.getString() }));
                writeStringArray(stream, l.t(), values);
                break;

            // Type 64 is written as the 64-bit value from prop.h().bAR().
            case 64:
                writeInt64(stream, prop.h().bAR());
                break;
            case 72:
                writeBytes(stream, new W(prop.getData()).c());
                break;

            case 258:
                barr = new i<byte[]>();
                barr.addItem(prop.getData());
                writeBinaryArray(stream, barr);
                break;

            // Type 4098 takes the data two bytes at a time as shorts.
            case 4098:
                i<Short> values3 = new i<Short>();
                if (prop.getData() != null)
                {
                    // An odd trailing byte is ignored; 5 data bytes give 2 values.
                    int length = prop.getData().length / 2;
                    for (int i = 0; i < length; i++)
                    {
                        values3.addItem((short)com.belvovio.parser.internal.c.a.e.s.d.al(prop.getData(), i * 2));
                    }
                }
                writeInt16Array(stream, values3);
                break;

            case 4126:
                values = new i<String>();
                for (Object val : prop.getMVEntries())
                {
                    values.addItem((String) val);
                }
                writeStringArray(stream, l.n(), values);
                break;

            case 4127:
                values = new i<String>();
                for (Object val : prop.getMVEntries())
                {
                    values.addItem((String) val);
                }
                writeStringArray(stream, l.t(), values);
                break;

            case 4354:
                barr = new i<byte[]>();
                for (Object val : prop.getMVEntries())
                {
                    barr.addItem((byte[]) val);
                }
                writeBinaryArray(stream, barr);
                break;

            // Unsupported types stop serialization with f, so the caller's stream holds a partial
            // entry.
            default:
                throw new f();
        }
    }

    /**
     * Writes the item count, then for each item its length, its bytes and zero padding up to a
     * multiple of 4.
     */
    private void writeBinaryArray(com.belvovio.parser.internal.c.a.e.s.io.e stream, i<byte[]> values)
    {
        byte[] buffer;

        //array size
        buffer = com.belvovio.parser.internal.c.a.e.s.d.sT(values.size());
        stream.write(buffer, 0, buffer.length);

        // Example: a 5-byte item leaves remainder 1, so 3 zero bytes follow and the item takes 8
        // bytes; an item whose length is a multiple of 4 gets no padding.
        for (byte[] value : values)
        {
            //item length
            buffer = com.belvovio.parser.internal.c.a.e.s.d.sT(value.length);
            stream.write(buffer, 0, buffer.length);

            //item data
            stream.write(value, 0, value.length);

            //align data
            for (int i = value.length % 4; i != 0 && i < 4; i++)
            {
                stream.writeByte((byte) 0);
            }
        }
    }

    /**
     * Writes the count, then each string encoded with the given encoding, preceded by its byte
     * length and followed by padding to a multiple of 4.
     */
    private void writeStringArray(com.belvovio.parser.internal.c.a.e.s.io.e stream, l encoding, i<String> values)
    {
        byte[] buffer;

        //array size
        buffer = com.belvovio.parser.internal.c.a.e.s.d.sT(values.size());
        stream.write(buffer, 0, buffer.length);

        for (String value : values)
        {
            // Null strings are written as r.a.
            String val = (value == null ? r.a : value);
            buffer = encoding.c(val);

            //item length
            byte[] lengthBuffer = com.belvovio.parser.internal.c.a.e.s.d.sT(buffer.length);
            stream.write(lengthBuffer, 0, lengthBuffer.length);

            //item data
            stream.write(buffer, 0, buffer.length);

            //align data
            for (int i = buffer.length % 4; i != 0 && i < 4; i++)
            {
                stream.writeByte((byte) 0);
            }
        }
    }

    /**
     * Writes the bytes that guid.a() returns.
     */
    private void writeBytes(com.belvovio.parser.internal.c.a.e.s.io.e stream, W guid)
    {
        byte[] buffer = guid.a();
        stream.write(buffer, 0, buffer.length);
    }

    /**
     * Writes the short, followed by two zero bytes.
     */
    private void writeInt16(com.belvovio.parser.internal.c.a.e.s.io.e stream, short value)
    {
        byte[] buffer = com.belvovio.parser.internal.c.a.e.s.d.H(value);
        stream.write(buffer, 0, buffer.length);

        buffer = new byte[] {0, 0};
        stream.write(buffer, 0, buffer.length);
    }

    private void writeInt32(com.belvovio.parser.internal.c.a.e.s.io.e stream, int value)
    {
        byte[] buffer = com.belvovio.parser.internal.c.a.e.s.d.sT(value);
        stream.write(buffer, 0, buffer.length);
    }

    private void writeInt64(com.belvovio.parser.internal.c.a.e.s.io.e stream, long value)
    {
        byte[] buffer = com.belvovio.parser.internal.c.a.e.s.d.bw(value);
        stream.write(buffer, 0, buffer.length);
    }

    private void writeDouble(com.belvovio.parser.internal.c.a.e.s.io.e stream, double value)
    {
        byte[] buffer = com.belvovio.parser.internal.c.a.e.s.d.bS(value);
        stream.write(buffer, 0, buffer.length);
    }

    private void writeFloat(com.belvovio.parser.internal.c.a.e.s.io.e stream, float value)
    {
        byte[] buffer = com.belvovio.parser.internal.c.a.e.s.d.O(value);
        stream.write(buffer, 0, buffer.length);
    }

    /**
     * Writes the boolean from d.az, followed by three zero bytes.
     */
    private void writeBoolean(com.belvovio.parser.internal.c.a.e.s.io.e stream, boolean value)
    {
        byte[] buffer = com.belvovio.parser.internal.c.a.e.s.d.az(value);
        stream.write(buffer, 0, buffer.length);

        buffer = new byte[] {0, 0, 0};
        stream.write(buffer, 0, buffer.length);
    }

    /**
     * Writes the count, then each value through writeInt16, so each is followed by two zero bytes.
     */
    private void writeInt16Array(com.belvovio.parser.internal.c.a.e.s.io.e stream, i<Short> values)
    {
        byte[] buffer;

        //array size
        buffer = com.belvovio.parser.internal.c.a.e.s.d.sT(values.size());
        stream.write(buffer, 0, buffer.length);

        for (short value : values)
        {
            writeInt16(stream, value);
        }
    }

    /**
     * Joins the message's ordinary properties and then its named properties behind a count prefix.
     * Properties 269680898, 268435487 and 268435486 are left out when 269025538 is present, and
     * 269025538 itself is converted and rebuilt before it is serialized.
     */
    private byte[] serializeNamedProperties(MapiMessage message)
    {
        byte[] bytes = null, buff, value;
        int count = 0;
        MapiProperty bodyProperty = null;

        for (MapiProperty prop : (com.belvovio.parser.internal.c.a.e.s.collections.generic.b<MapiProperty>) message.getProperties().getValues())
        {
            // Ordinary properties need an identifier below 0x8000 and non-empty data; named ones
            // are handled by the second loop.
            if (prop.getIdentifier() < 0x8000 && prop.getData() != null && prop.getData().length != 0 &&
                (prop.getTag() != 269680898L && prop.getTag() != 268435487L && prop.getTag() != 268435486L || !message.getProperties().containsKey(269025538L)))
            {
                // The value is first taken from zamh.a() when the property is a zamh, and then
                // replaced with zbbf().a of the raw data whenever that data is not null.
                if (prop.getTag() == 269025538L)
                {
                    zamh messageBody = null;
                    byte[] decompressedBody = null;

                    bodyProperty = message.getProperties().get_Item(269025538L);
                    messageBody = com.belvovio.parser.internal.c.a.e.i.ht.b.a(bodyProperty, zamh.class);

                    // messageBody stays null when the property does not convert to zamh.
                    if (messageBody != null && messageBody.a() != null)
                    {
                        decompressedBody = messageBody.a();
                    }

                    // When both sources exist, the raw data wins because it is assigned last.
                    if (bodyProperty != null && bodyProperty.getData() != null)
                    {
                        decompressedBody = new zbbf().a(bodyProperty.getData());
                    }

                    // The result is passed through zbbf().b and stored in a new property with the
                    // same tag, so the original property object is not changed.
                    if (decompressedBody != null)
                    {
                        value = new zbbf().b(decompressedBody);
                        MapiProperty compressed = new MapiProperty(prop.getTag());
                        compressed.a(value);
                        buff = serializeProperty(compressed, message);
                        bytes = zaxv.a(bytes, buff);
                    }
                }
                else
                {
                    buff = serializeProperty(prop, message);
                    bytes = zaxv.a(bytes, buff);
                }
                count++;
            }
        }

        // Named properties with non-empty data are appended after the ordinary ones.
        for (Object namedValue : message.getNamedProperties().getValues())
        {
            MapiNamedProperty prop = (MapiNamedProperty) namedValue;
            if (prop.getData() != null && prop.getData().length != 0)
            {
                buff = serializeProperty(prop, message);
                bytes = zaxv.a(bytes, buff);
                count++;
            }
        }
        // The count is placed in front of all collected bytes.
        bytes = zaxv.a(com.belvovio.parser.internal.c.a.e.s.d.sT(count), bytes);
        return bytes;
    }

    /**
     * Turns the bytes into text with d.toString, then applies r.a to the result.
     */
    private String bytesToString(byte[] bytes)
    {
        String s = com.belvovio.parser.internal.c.a.e.s.d.toString(bytes);
        s = r.a(s, "", r.a);
        return s;
    }

    /**
     * Appends '\0' to the value and encodes the whole string with l.n(), giving the terminator
     * that readers of title payloads drop.
     */
    private byte[] encodeString(String value)
    {
        return l.n().c(r.a(new Object[] { value, Character.valueOf('\0') }));
    }

    /**
     * Packs the date into 14 bytes as seven shorts at offsets 0, 2, 4, 6, 8, 10 and 12: year,
     * month, day, hour, minute, second and day of week.
     */
    private byte[] serializeSystemTime(g dt)
    {
        byte[] buffer = new byte[14];
        b.bG(com.belvovio.parser.internal.c.a.e.s.d.H((short)dt.getYear())).copyTo(b.bG(buffer), 0);
        b.bG(com.belvovio.parser.internal.c.a.e.s.d.H((short)dt.getMonth())).copyTo(b.bG(buffer), 2);
        b.bG(com.belvovio.parser.internal.c.a.e.s.d.H((short)dt.getDay())).copyTo(b.bG(buffer), 4);
        b.bG(com.belvovio.parser.internal.c.a.e.s.d.H((short)dt.getHour())).copyTo(b.bG(buffer), 6);
        b.bG(com.belvovio.parser.internal.c.a.e.s.d.H((short)dt.getMinute())).copyTo(b.bG(buffer), 8);
        b.bG(com.belvovio.parser.internal.c.a.e.s.d.H((short)dt.getSecond())).copyTo(b.bG(buffer), 10);
        b.bG(com.belvovio.parser.internal.c.a.e.s.d.H((short)dt.getDayOfWeek())).copyTo(b.bG(buffer), 12);
        return buffer;
    }

    /**
     * Parses a whole stream: resets both record lists, locates the header, picks textEncoding from
     * the tail block, and reads records until reader.c() returns -1. A null stream throws, and a
     * stream without a header throws F.
     */
    private void load(com.belvovio.parser.internal.c.a.e.s.io.e stream, boolean seekToStart)
    {
        if (stream == null)
        {
            throw new com.belvovio.parser.internal.c.a.e.s.exceptions.e(zbno.a(new byte[]{}));
        }

        // Lists are replaced before reading, so records from any earlier load are discarded.
        topLevelRecords = new i<zbjh>();
        attachments = new i<zail>();

        com.belvovio.parser.internal.c.a.e.i.n.b reader = new com.belvovio.parser.internal.c.a.e.i.n.b(stream);
        stream.getPosition();

        // tryLoad seeks to offset 0 first when seekToStart is true.
        if (header.tryLoad(reader, seekToStart))
        {
            // The code page is the int at offset 0 of the tail block.
            textEncoding = zni.a(com.belvovio.parser.internal.c.a.e.s.d.am(header.getTail().b(), 0));
            // Each record is routed by addRecord as soon as it is read.
            while (reader.c() != -1)
            {
                addRecord(new zbjh(reader));
            }
            return;
        }

        // Thrown only when no header marker was found.
        throw new F(zbno.a(new byte[]{}));
    }

    /**
     * Holds the two blocks that follow the marker; the tail block's first bytes carry the code
     * page used by load, updateAttachments and createMapiMessage.
     */
    private static class MessageHeader
    {
        private zbjh head;
        private zbjh tail;

        final zbjh getTail()
        {
            return tail;
        }

        /**
         * Returns false when the marker is missing; otherwise skips the value read by reader.k()
         * and reads the head and tail blocks.
         */
        public final boolean tryLoad(com.belvovio.parser.internal.c.a.e.i.n.b reader, boolean setpos)
        {
            // Without setpos the search still starts at offset 0, since findHeaderMarker sets
            // absolute positions.
            if (setpos)
            {
                reader.a().seek(0L, 0);
            }

            //Find Header Marker Position
            if (!findHeaderMarker(reader))
            {
                return false;
            }

            //Skip Unknown Header
            reader.k();

            //Read Header Blocks
            head = new zbjh(reader);
            tail = new zbjh(reader);

            // The reader is now at the first record, where load continues.
            return true;
        }

        /**
         * Tries byte offsets 0 to 99, reading a value at each and comparing it with HEADER_MARKER;
         * it gives up at the end of the stream or after 100 offsets. tryLoad goes on reading from
         * wherever reader.h() left the position.
         */
        private static boolean findHeaderMarker(com.belvovio.parser.internal.c.a.e.i.n.b reader)
        {
            // Example: a marker starting at offset 3 is found on the fourth try; one starting at
            // offset 100 is not found.
            for (int i = 0; i < 100; i++)
            {
                reader.a().setPosition(i);
                if (reader.a().getPosition() == reader.a().getLength())
                {
                    return false;
                }

                // Offsets are tried one byte apart, so the marker need not be aligned.
                if (reader.h() == HEADER_MARKER)
                {
                    return true;
                }
            }

            return false;
        }

        /**
         * Writes the dummy header and the marker, then the head and tail blocks only when both
         * were loaded.
         */
        public final void writeTo(c writer)
        {
            //Write Dummy Header
            writer.a(0, 0);
            writer.b(HEADER_MARKER);
            writer.a(0);

            //Write Header Blocks
            if (head != null && tail != null)
            {
                // Head is written before tail, the order in which tryLoad reads them.
                head.a(writer);
                tail.a(writer);
            }
        }
    }
}
