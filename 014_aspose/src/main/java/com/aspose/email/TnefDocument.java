/*
 * Holds a TNEF stream as two lists of frames, message-level frames and per-attachment groups, and
 * converts between that form, MapiMessage and MapiAttachment objects, and mail Attachment objects.
 * Parsing goes through readFrom, which finds the header with TnefHeader and routes each following
 * frame through addAttribute. The MapiMessage constructor instead builds frames with
 * writeMessageAttributes and createAttachmentGroup. Property-table frames are decoded on demand by
 * parseProperties and re-encoded by the write helpers near the end, which pad values to four-byte
 * boundaries. addAttachmentsTo stamps each attachment and its group with a shared index, and
 * updateAttachments later uses that index to match edited attachments back to their groups.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class TnefDocument
{
    /**
     * Message-level frames (flag 1) in stream order. Stays null until readFrom,
     * writeMessageAttributes or the MapiAttachment constructor assigns it.
     */
    private List<PacketFrame> attributes;
    /**
     * One frame list per attachment; addAttribute opens a new list at each 430082 frame. After
     * addAttachmentsTo, each group's id equals its index in this list.
     */
    private List<AttributeList> attachments;

    /**
     * Starts with neither a version frame nor a code-page frame. readFrom fills both and
     * createDefault supplies both. The MapiMessage constructor leaves them unset, so write2 then
     * emits only the signature and padding.
     */
    private TnefHeader header = new TnefHeader();
    /**
     * Taken from the header's code-page frame in readFrom. It decodes attachment names and is
     * handed to every MapiPropertyValue that parseProperties reads. It stays null for documents
     * not built by readFrom.
     */
    private Encoding encoding;

    /**
     * Media type that isTnefAttachment compares against, ignoring case.
     */
    public static final String EMPTY = StringDecoder.decodeString(new byte[]{});

    /**
     * Set to the wrapped attachment's name, or to a fixed string for documents built from MAPI
     * objects. It stays null when the document is built from a bare stream.
     */
    public String name;

    /**
     * Changed only through setModified; nothing else in this class reads or writes it.
     */
    private boolean modified;

    /**
     * Gets the flag indicating whether TNEF was modified.
     */
    public final boolean getModified()
    {
        return modified;
    }

    /**
     * Sets the flag indicating whether TNEF was modified.
     */
    public final void setModified(boolean value)
    {
        modified = value;
    }

    /**
     * Leaves both frame lists null.
     */
    private TnefDocument()
    {
    }

    /**
     * True only for a non-null part whose content type has a non-empty media type equal to EMPTY,
     * ignoring case.
     */
    public static boolean isTnefAttachment(MimePartContent part)
    {
        return part != null && part.getContentType() != null
                && (!(StringHelper.isNullOrEmpty(part.getContentType().getMediaType())))
                && StringHelper.equalsIgnoreCase(part.getContentType().getMediaType(), EMPTY, (short)5);
    }

    /**
     * Copies the attachment into a memory stream and parses it. Any runtime failure is logged and
     * swallowed. If the failure happens before readFrom assigns the lists, they stay null, which
     * isEmpty reports as empty. The name is set only after parsing succeeds.
     */
    public TnefDocument(Attachment attachment)
    {
        Guard.requireNonNull(attachment, StringDecoder.decodeString(new byte[]{}));

        try
        {
            MemoryStream stream = new MemoryStream();
            try
            {
                attachment.copyStream(stream);
                // The header search sets absolute positions starting at 0, so the copy is scanned
                // from its start even though writing left the position at its end.
                readFrom(stream, true);
                this.name = attachment.getName();
            }
            finally
            {
                if (stream != null) stream.dispose();
            }
        }
        catch (RuntimeException e)
        {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Parses an existing TNEF stream from offset 0. Failures, including a missing signature, are
     * logged rather than thrown, which leaves an empty or partly filled document.
     */
    public TnefDocument(Stream inputStream)
    {
        try
        {
            readFrom(inputStream, true);
        }
        catch (RuntimeException e)
        {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Builds frames from a MAPI message: message attributes first, then one group per attachment.
     * The header keeps no version or code-page frame.
     */
    public TnefDocument(MapiMessage message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        writeMessageAttributes(message);
        readAttachments(message);
        this.name = StringDecoder.decodeString(new byte[]{});
    }

    /**
     * Wraps a single attachment: default header, no message frames, and one group built without a
     * parent item.
     */
    public TnefDocument(MapiAttachment attachment)
    {
        header = TnefHeader.createDefault();
        attributes = new List<PacketFrame>();
        attachments = new List<AttributeList>();
        attachments.addItem(createAttachmentGroup(attachment, (MapiMessage)null));
        this.name = StringDecoder.decodeString(new byte[]{});
    }

    /**
     * Turns each frame group into an Attachment and appends it to the given collection. Frame
     * 98320 gives the name, 425999 the raw bytes, and 430085 a property table that can supply
     * names, content id, data and an embedded object. For an embedded object, the value of tag
     * 923074563 chooses the handling: 5 unpacks a nested TNEF message and 6 a compound storage.
     * asStream decides whether a nested message stays as MSG bytes or becomes an EML attachment.
     */
    public final void addAttachmentsTo(AttachmentCollection attachments, boolean asStream)
    {
        for (int attachmentIndex = 0; attachmentIndex < this.attachments.size(); attachmentIndex++)
        {
            AttributeList attachment = this.attachments.get_Item(attachmentIndex);
            
            // Each group gets a fresh attachment with an empty memory stream, so later frames can
            // write data into it.
            Attachment attach = new Attachment(new MemoryStream(), "");
        
            for (PacketFrame attr : attachment)
            {
                switch (attr.getKind())
                {
                    case 98320:
                    {
                        int len = attr.getData().length;
                        // len - 1 drops the trailing zero byte that stringToBytes appends; an
                        // 8-byte name frame decodes to 7 bytes of text.
                        attach.setName(encoding.decode(attr.getData(), 0, len - 1));
                        break;
                    }
                    case 425999:
                        attach.getStream().write(attr.getData(), 0, attr.getData().length);
                        // Rewinds so that readers of the attachment start at the first byte.
                        attach.getStream().setPosition(0);
                        break;
                    case 430085:
                    {
                        String altName = StringHelper.EMPTY;
                        Iterable<MapiPropertyValue> iterable = parseProperties(attr.getData());
                        byte[] MAPI = null;
                        String longName = StringHelper.EMPTY;
                        // Holds the value of tag 923074563. It stays 0 when that tag is absent,
                        // and 0 matches neither embedded case below.
                        int tag = 0;
                        int kindMessage = 5;
                        int kindStorage = 6;
                        for (MapiPropertyValue property : iterable)
                        {
                            // Properties without values are ignored; every case reads only the
                            // first value.
                            if (property.getValues().size() > 0)
                            {
                                // Each tag packs the identifier in its high 16 bits and the data
                                // type in its low 16 bits. Each pair of cases therefore differs
                                // only in type 30 versus 31. For example, 805371934 and 805371935
                                // are both 12289 × 65536, plus 30 or 31.
                                switch ((int)property.getPropertyTag())
                                {
                                    // Embedded object bytes (identifier 14081, type 13). The first
                                    // 16 bytes form a header that the unpacking below skips.
                                    case 922812429:
                                        MAPI = (byte[])property.getValues().get_Item(0);
                                        break;
                                    case 805371934:
                                    case 805371935:
                                        altName = (String)property.getValues().get_Item(0);
                                        break;

                                    case 923009054:
                                    case 923009055:
                                        longName = (String)property.getValues().get_Item(0);
                                        break;

                                    // Writes at the stream's current position. If frame 425999
                                    // already filled and rewound the stream, that position is 0,
                                    // so these bytes overwrite from the start.
                                    case 922812674:
                                        byte[] data = (byte[])property.getValues().get_Item(0);
                                        attach.getStream().write(data, 0, Array.boxing(data).getLength());
                                        attach.getStream().setPosition(0);
                                        break;
                                    case 923926559:
                                        attach.setContentId((String)property.getValues().get_Item(0));
                                        break;
                                    // The stored value is converted to a boolean and passed to
                                    // setEmptyContent.
                                    case 2147352587:
                                        attach.setEmptyContent(TypeHelper.convertTo(property.getValues().get_Item(0),
                                                boolean.class).booleanValue());
                                        break;
                                    case 923205662:
                                    case 923205663:
                                        attach.setName((String)property.getValues().get_Item(0));
                                        break;
                                    case 923074563:
                                        tag = (Integer)property.getValues().get_Item(0);
                                        break;
                                }
                            }
                        }

                        // altName (identifier 12289) is used only when no name came from frame
                        // 98320 or tags 923205662/923205663, or when the name equals a fixed
                        // placeholder.
                        if (StringHelper.isNullOrEmpty(attach.getName())
                                || StringDecoder.decodeString(new byte[]{}).equals(attach.getName()))
                            if (!StringHelper.isNullOrEmpty(altName))
                                attach.setName(altName);

                        // Only data longer than the 16-byte header carries a payload to unpack.
                        if (MAPI != null && MAPI.length > 16)
                        {
                            switch (tag)
                            {
                                case 5:
                                    // Parses the bytes after the 16-byte header as a nested TNEF
                                    // document. It then builds a MapiMessage without body text and
                                    // writes it as MSG.
                                    MapiMessage EMBEDDEDMSG = buildMapiMessage(
                                            new TnefDocument(new MemoryStream(MAPI, 16, MAPI.length - 16)), false);
                                    MemoryStream stream = new MemoryStream();
                                    try
                                    {
                                        EMBEDDEDMSG.writeMsg(stream);
                                        MemoryStream mstream = new MemoryStream();
                                        // With asStream, the MSG bytes are appended to the
                                        // attachment stream and the name gets a fixed suffix if it
                                        // lacks one. Otherwise the bytes are reloaded as a
                                        // MailMessage, saved as EML, and the attachment is
                                        // replaced under the same name.
                                        if (asStream)
                                        {
                                            attach.getStream().write(stream.toArray(), 0, (int)stream.getLength());
                                            if (!StringHelper.endsWith(attach.getName(), StringDecoder.decodeString(new byte[]{})))
                                                attach.setName(attach.getName() + StringDecoder.decodeString(new byte[]{}));
                                        }
                                        else
                                        {
                                            MailMessage message = MailMessage.loadFromStream(stream);
                                            message.writeEml(mstream);
                                            
                                            attach = new Attachment(mstream, attach.getName(), StringDecoder.decodeString(new byte[]{}));
                                        }
                                    }
                                    finally
                                    {
                                        if (stream != null) stream.dispose();
                                    }
                                    break;
                                case 6:
                                    CompoundDocument doc = null;
                                    try
                                    {
                                        // A storage that cannot be opened leaves the attachment as
                                        // built so far.
                                        doc = new CompoundDocument(new MemoryStream(MAPI, 16, MAPI.length - 16));
                                    }
                                    catch (InvalidOperationException e)
                                    {
                                        break;
                                    }

                                    // Walks the root entries. The first key that keywordTable
                                    // recognises (indices 0 to 4) decides the content and stops
                                    // the walk; unknown keys are passed over.
                                    for (String k : doc.start().getKeys())
                                    {
                                        if (StringHelper.isNullOrEmpty(k))
                                            continue;

                                        MemoryStream ms =
                                                (MemoryStream)TypeHelper.asType(doc.start().get(k),
                                                        (Class) MemoryStream.class);
                                        // Entries that are not memory streams, or are empty, are
                                        // skipped.
                                        if (ms == null || ms.getLength() == 0)
                                            continue;

                                        boolean decided = false;
                                        switch (keywordTable.lookup(StringHelper.toLower(k)))
                                        {
                                            // Case 0: the stream itself becomes the attachment
                                            // content. longName is preferred over the current
                                            // name, and getContentType may append an extension
                                            // through the one-element array.
                                            case 0:
                                                String fileName = StringHelper.isNullOrEmpty(longName) ? attach.getName()
                                                        : longName;

                                                String[] fileNameArr = new String[]{fileName};
                                                ContentType contentType = getContentType(altName, ms, fileNameArr);
                                                fileName = fileNameArr[0];
                                                attach.setStream(ms);
                                                attach.setContentType(contentType);
                                                attach.setName(fileName);
                                                decided = true;
                                                break;
                                            case 1:
                                                // Cases 1 and 2 only set a fixed media type and keep
                                                // whatever data the stream already holds.
                                                attach.getContentType().setMediaType(StringDecoder.decodeString(new byte[]{}));
                                                decided = true;
                                                break;
                                            case 2:
                                                attach.getContentType().setMediaType(StringDecoder.decodeString(new byte[]{}));
                                                decided = true;
                                                break;
                                            case 3:
                                                // Case 3 reads attachment header fields from the
                                                // stream into attach.
                                                MapiPropertyWriter.readAttachmentHeader(ms, attach);
                                                decided = true;
                                                break;
                                            case 4:
                                                // Case 4 gives way when the root also holds a
                                                // non-empty stream under the empty key. The continue
                                                // then moves on to the next key without deciding.
                                                if (doc.start().containsKey(""))
                                                {
                                                    MemoryStream contents =
                                                            (MemoryStream)TypeHelper.asType(doc.start().get(""),
                                                                    (Class) MemoryStream.class);
                                                    if (contents != null && contents.getLength() != 0)
                                                        continue;
                                                }

                                                if (!StringHelper.isNullOrEmpty(altName))
                                                    if (StringHelper.isNullOrEmpty(attach.getName()))
                                                        attach.setName(altName);

                                                int off = 0;
                                                int len = 0;
                                                String ext = StringHelper.EMPTY;

                                                int[] offout = new int[]{0};
                                                int[] lenout = new int[]{0};
                                                String[] extout = new String[]{ext};

                                                // readStreamHeader returns the content and reports
                                                // offset, length and extension through one-element
                                                // arrays. Only the content and the extension are
                                                // used here.
                                                byte[] content = MapiPropertyWriter.readStreamHeader(ms, offout, lenout, extout);

                                                off = offout[0];
                                                len = lenout[0];
                                                ext = extout[0];

                                                if (content != null)
                                                {
                                                    attach.getContentType().setMediaType(StringDecoder.decodeString(new byte[]{}));
                                                    attach.getStream().write(content, 0, content.length);
                                                    attach.getStream().seek(0, 0);
                                                    // The formatted extension is appended only when both
                                                    // the extension and the name are non-empty.
                                                    if (!StringHelper.isNullOrEmpty(ext))
                                                        if (!StringHelper.isNullOrEmpty(attach.getName()))
                                                            attach.setName(StringHelper.concatAll(attach.getName(),
                                                                    StringHelper.format(StringDecoder.decodeString(new byte[]{}), ext)));
                                                }

                                                decided = true;
                                                break;
                                        }

                                        if (decided)
                                            break;
                                    }

                                    // If no entry filled the stream, the whole storage is saved as
                                    // the attachment content and rewound.
                                    if (attach.getStream().getLength() < 1)
                                    {
                                        CompoundDocument copy = new CompoundDocument(doc.start());
                                        copy.save(attach.getStream());
                                        attach.getStream().seek(0, 0);
                                    }
                                    break;
                            }
                        }
                        break;
                    }
                }
            }
        
            // The group index is stored on the attachment (cachedSize) and on the group (setId).
            // updateAttachments compares the two to decide which groups survive an edit. For
            // example, the third group gets 2 on both.
            attach.cachedSize = attachmentIndex;
            attachment.setId(attachmentIndex);
            attachments.addItem(attach);
        }
    }

    /**
     * Null lists, as left by a failed parse, count as empty.
     */
    public final boolean isEmpty()
    {
        return (attachments == null || attachments.size() == 0)
                && (attributes == null || attributes.size() == 0);
    }

    /**
     * Searches the property frames (430083) for identifier 4105 and returns its first value
     * decompressed. The first match ends the search. It yields null if decompression throws, and
     * null also when no frame holds the property.
     */
    public final byte[] getRtfBody()
    {
        for (PacketFrame attr : attributes)
        {
            if (attr.getKind() == 430083)
            {
				List<MapiPropertyValue> tablePropertyValues =
						parseProperties(attr.getData());
							
				if (tablePropertyValues != null && tablePropertyValues.size() > 0)
				{
					for (MapiPropertyValue propValue : tablePropertyValues)
					{
						if ((propValue.getIdentifier() & 0xFFFFFFFFL) == 4105L
								&& propValue.getValues().size() > 0)
						{
							byte[] bytes = null;
							try
							{
							    bytes =
							        new RtfCompressor().decompress((byte[])propValue.getValues().get_Item(0));
							}
							catch (RuntimeException e)
							{
							}
				
							return bytes;
						}
					}
				}            	
            }
        }

        return null;
    }
    
    /**
     * Reads only the first property frame. codePage[0] receives the value of identifier 16350 when
     * present and is left unchanged otherwise. String values (types 30 and 31) are returned as
     * UTF-8 bytes and binary values (258) as stored. If several properties match, the last one
     * read wins.
     */
    public final byte[] getHtmlBody(int[] codePage)
    {
        for (PacketFrame attr : attributes)
        {
            if (attr.getKind() == 430083)
            {
				Iterable<MapiPropertyValue> tablePropertyValues =
								parseProperties(attr.getData());
	
				byte[] HTMLBody = null;
	
				for (MapiPropertyValue propValue : tablePropertyValues)
				{
					if ((propValue.getIdentifier() & 0xFFFFFFFFL) == 16350L && propValue.getValues().size() > 0)
					{
						codePage[0] = (Integer)propValue.getValues().get_Item(0);
					}
	
					if ((propValue.getIdentifier() & 0xFFFFFFFFL) == 4115L && propValue.getValues().size() > 0)
					{
						switch (propValue.getDataType())
						{
							case 30:
							case 31:
								String str = (String)TypeHelper.asType(propValue.getValues().get_Item(0), String.class);
								if (str != null)
									HTMLBody = Encoding.getUTF8().encode(str);
								break;
							case 258:
								HTMLBody = (byte[])TypeHelper.asType(propValue.getValues().get_Item(0), (Class) byte[].class);
								break;
							default:
								break;
						}
					}
				}
	
				// Returns after the first property frame, whether or not that frame held a body.
				return HTMLBody;
            }
        }

        return null;
    }

    /**
     * Writes the header, then the message frames, then each group's frames in sequence. Keeping
     * each group contiguous lets its 430082 frame open the same group again when the stream is
     * parsed. The stream is rewound to 0 at the end.
     */
    public final void write2(Stream stream)
    {
        StreamWriter2 writer = new StreamWriter2(stream, Encoding.getUTF8());

        header.writeHeader(writer);

        for (PacketFrame attr : attributes)
        {
            attr.writeTo(writer);
        }

        for (AttributeList attribute : attachments)
        {
            for (PacketFrame attr : attribute)
            {
                attr.writeTo(writer);
            }
        }

        writer.flush();
        writer.seek(0, 0);
    }

    /**
     * Replaces the compressed RTF body with the RTF view of the given collection.
     *
     * @param views alternate views holding the RTF body
     */
    public final void updateRtfBody(AlternateViewCollection views)
    {
        if (views == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        byte[] rtfBody = null;
        // The RTF view is chosen by exact media-type match. If several views match, the last one's
        // bytes are kept.
        String mediaType = StringDecoder.decodeString(new byte[]{});
        for (AlternateView view : views)
        {
            if (mediaType.equals(view.getContentType().getMediaType()))
            {
                // Reads from the view stream's current position into a buffer sized to the
                // stream's whole length.
                rtfBody = new byte[(int)view.getStream().getLength()];
                view.getStream().read(rtfBody, 0, rtfBody.length);
            }
        }

        if (rtfBody == null)
        {
            return;
        }

        // Rewrites each property frame: first the count, then every property. The first value of
        // tag 269025538 (4105 × 65536 + 258) is replaced by the recompressed RTF.
        for (PacketFrame attr : attributes)
        {
            switch (attr.getKind())
            {
                case 430083:
                    List<MapiPropertyValue> props = parseProperties(attr.getData());
                    MemoryStream stream = new MemoryStream();
                    try
                    {
                        StreamWriter2 writer = new StreamWriter2(stream);
                        try
                        {
                            // The count is written before the loop, so the property list must not
                            // grow or shrink while it is being rewritten.
                            writer.writeInt32(props.size());

                            for (MapiPropertyValue propValue : props)
                            {
                                if (propValue.getPropertyTag() == 269025538L
                                        && propValue.getValues().size() > 0)
                                    propValue.getValues().set_Item(0,
                                            new RtfCompressor().compress(rtfBody));

                                propValue.write(writer);
                            }

                            writer.flush();
                            attr.setData(stream.toArray());
                        }
                        finally
                        {
                            if (writer != null) writer.dispose();
                        }
                    }
                    finally
                    {
                        if (stream != null) stream.dispose();
                    }

                    break;
            }
        }
    }

    /**
     * Creates a temporary MapiMessage as parent so that addAttachment can register named
     * properties. Only the first group is converted, and the result is that message's first
     * attachment.
     */
    public final MapiAttachment toMapiAttachment()
    {
        if (attachments == null)
            return null;

        MapiMessage message = new MapiMessage(false);
        addAttachment(attachments.get_Item(0), message, 0);
        return message.getAttachments().get_Item(0);
    }

    /**
     * Includes subject and body text, unlike the nested messages built in addAttachmentsTo.
     */
    final MapiMessage toMapiMessage()
    {
        return buildMapiMessage(this, true);
    }

    /**
     * Determines whether message strings are to be stored as Unicode.
     *
     * @return 1 for Unicode strings, 0 for 8 bit strings
     */
    final int getUnicodeFlag()
    {
        int unicode = 1;
        long codepage = 262144L;
        int cntBin = 0;
        int cntStr = 0;

        for (PacketFrame attr : attributes)
        {
            if (attr.getKind() == 430083)
            {
                List<MapiPropertyValue> props = parseProperties(attr.getData());

                if (props != null && props.size() > 0)
                {
                    for (MapiPropertyValue propValue : props)
                    {
                        // If bit 0x40000 is set in this tag's value, the method returns 1 at once,
                        // whatever the string types say.
                        if (propValue.getPropertyTag() == 873267203L
                                && (propValue.toMapiProperty().getLong() & 0x00040000L) == 262144L)
                            return 1; ///Unicode

                        // Type-31 values are counted in cntBin and type-30 values in cntStr.
                        if (propValue.getDataType() == 31) cntBin++;
                        else if (propValue.getDataType() == 30) cntStr++;
                    }

                    // Counts build up across frames. With 3 type-31 and 5 type-30 values the
                    // result is 0; with 4 and 2 it is 1. A tie, including 0 and 0, falls through
                    // to the next frame, and 1 is returned when no frame decides.
                    if (cntBin > 0 && cntStr == 0)
                        return 1;
                    else if (cntBin > cntStr)
                        return 1;
                    else if (cntBin == 0 && cntStr > 0)
                        return 0;
                    else if (cntBin < cntStr)
                        return 0;
                }
            }
        }

        return unicode;
    }

    /**
     * Gets message class.
     *
     * @return the value of the message class property
     */
    final String getMessageClass()
    {
        String messageClass = StringHelper.EMPTY;

        for (PacketFrame attr : attributes)
        {
            if (attr.getKind() == 430083)
            {
                List<MapiPropertyValue> props = parseProperties(attr.getData());

                if (props != null && props.size() > 0)
                    for (MapiPropertyValue propValue : props)
                    {
                        // Tags 1703966 and 1703967 are identifier 26 as type 30 or 31. The first
                        // occurrence across frames wins, and an empty string is returned when
                        // neither exists.
                        if (propValue.getPropertyTag() == 1703966L
                                || propValue.getPropertyTag() == 1703967L)
                        {
                            return (String)propValue.getValues().get_Item(0);
                        }
                    }
            }
        }

        return messageClass;
    }

    /**
     * Reads a property table as a count followed by that many properties, repeated until the
     * stream ends. Each value is decoded with this instance's encoding. Errors are logged and the
     * properties read so far are returned, so a truncated table yields a partial list instead of
     * an exception.
     */
    private List<MapiPropertyValue> parseProperties(byte[] data)
    {
        List<MapiPropertyValue> properties = new List<MapiPropertyValue>();
        StreamReader2 reader =
            new StreamReader2(new MemoryStream(data));

        try
        {
            while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
            {
                long count = reader.readCount();
                while ((count & 0xFFFFFFFFL) > 0)
                {
                    MapiPropertyValue property = new MapiPropertyValue(reader, encoding, true);

                    // A property with a non-zero numeric name id is dropped when an earlier kept
                    // property has the same numeric name id. Properties whose numeric name id is 0
                    // are always kept.
                    if ((property.getNumericNameId() & 0xFFFFFFFFL) != 0
                            && containsProperty(properties, property))
                    {
                        /// Skipping duplicate property.
                    }
                    else
                    {
                        properties.addItem(property);
                    }
                    count--;
                }
            }
        }
        catch (RuntimeException e)
        {
            Logger.error(e.getMessage());
        }
        finally
        {
            reader.close();
        }

        return properties;
    }

    /**
     * Converts one frame group into a MapiAttachment of parentItem at position index. Frame 430085
     * supplies properties, with named ones renumbered through the parent's mapping. Frame 425999
     * supplies binary data as tag 922812674 (14081 × 65536 + 258). The attachment is then numbered
     * and added to the parent.
     */
    private void addAttachment(IGenericEnumerable<PacketFrame> frames, MapiMessage parentItem, int index)
    {
        Guard.requireNonNull(parentItem, StringDecoder.decodeString(new byte[]{}));

        if (frames == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        MapiAttachment mapiAttachment = new MapiAttachment();
        mapiAttachment.setParentItem(parentItem);

        for (PacketFrame frame : frames)
        {
            switch (frame.getKind())
            {
                case 430085:
                    List<MapiPropertyValue> properties = parseProperties(frame.getData());

                    for (MapiPropertyValue pv : properties)
                    {
                        MapiProperty mapiProperty = pv.toMapiProperty();

                        if (parentItem != null && parentItem.getNamedPropertyMapping() != null &&
                                mapiProperty.isNamed())
                        {
                            // A named property gets the next free identifier for its type from the
                            // parent mapping. The mapping also records the string name or numeric
                            // id so the property can later be written under a named header.
                            mapiProperty.setIdentifier(parentItem.getNamedPropertyMapping()
                                    .getNextAvailablePropertyId(mapiProperty.getDataType()));

                            /// Update property identifier for re-write.
                            if (!StringHelper.isNullOrEmpty(pv.getStringName()))
                                parentItem.getNamedPropertyMapping().addMapping(mapiProperty, pv.getStringName(),
                                        pv.getEncoding().copy());
                            else if (pv.getNumericNameId() != 0L)
                                parentItem.getNamedPropertyMapping().addMapping(mapiProperty, pv.getNumericNameId(),
                                        pv.getEncoding().copy());
                        }

                        switch (pv.getDataType())
                        {
                                // Special Case: Embedded Object
                            case 13:
                                // Type-13 values need more than the 16-byte header to carry
                                // anything; shorter values are dropped and add no property.
                                if (mapiProperty.getData().length <= 16)
                                    break;

                                byte[] header = new byte[16];
                                ArrayUtil.copy(Array.boxing(mapiProperty.getData()), 0, Array.boxing(header), 0,
                                        header.length);
                                // The 16-byte header is compared against two fixed identifiers.
                                // One marks a nested TNEF message and the other a compound
                                // storage. Data matching neither adds no property.
                                if (EnvironmentInfo.areEqual(new EnvironmentInfo(header),
                                        new EnvironmentInfo(StringDecoder.decodeString(new byte[]{}))))
                                {
                                    /// Embedded Msg.
                                    MapiMessage eMsg =
                                        MapiMessage.loadTnefStream(new MemoryStream(mapiProperty.getData(), 16,
                                                mapiProperty.getData().length - 16));

                                    // The nested message is added at index. The attachment object
                                    // that call returns replaces the one being filled, so later
                                    // properties go to it.
                                    if (parentItem != null)
                                        mapiAttachment =
                                            parentItem.getAttachments().addEmbeddedMessage(StringHelper.EMPTY, eMsg, index);
                                }
                                else if (EnvironmentInfo.areEqual(new EnvironmentInfo(header),
                                        new EnvironmentInfo(StringDecoder.decodeString(new byte[]{}))))
                                {
                                    /// Embedded Storage.
                                    MapiObjectProperty eObject = new MapiObjectProperty(pv.getPropertyTag() & 0xFFFFFFFFL);

                                    byte[] bytes = new byte[mapiProperty.getData().length - 16];
                                    ArrayUtil.copy(Array.boxing(mapiProperty.getData()), 16, Array.boxing(bytes), 0, bytes.length);
                                    eObject.setData(bytes);
                                    long mapiPropertyIndex = 0;

                                    // Each root stream becomes a property numbered from 0 in key
                                    // order. Entries that are not streams are skipped and take no
                                    // number.
                                    CompoundDocument doc = new CompoundDocument(new MemoryStream(bytes));
                                    for (String key : doc.start().getKeys())
                                    {
                                        MemoryStream ms =
                                            (MemoryStream)TypeHelper.asType(doc.start().get(key),
                                                    (Class) MemoryStream.class);

                                        if (ms == null)
                                            continue;

                                        byte[] buffer = ms.toArray();
                                        MapiProperty ioProperty = new MapiProperty(key, mapiPropertyIndex, 6L, buffer);
                                        eObject.getProperties().add(mapiPropertyIndex, ioProperty);
                                        mapiPropertyIndex++;
                                    }

                                    eObject.setOleDocumentFormat(new OleDocumentFormat(
                                            doc.start().getEntry().getClassId()));
                                    mapiAttachment.setProperty(eObject);

                                    // Marks the attachment with 923074563 = 6, the value that
                                    // addAttachmentsTo treats as a storage, unless a value is
                                    // already set.
                                    if (!mapiAttachment.getProperties().containsKey(923074563L))
                                        mapiAttachment
                                            .setProperty(MapiProperty.createMapiPropertyFromLong(923074563L, 6L));
                                }
                                break;
                            default:
                                mapiAttachment.setProperty(mapiProperty);
                                break;
                        }
                    }

                    break;
                case 425999:
                    mapiAttachment.setProperty(new MapiProperty(922812674L, 6L, frame.getData()));
                    break;
            }
        }

        // The position property equals the group's index as passed by buildMapiMessage, for
        // example 0 for the first group.
        mapiAttachment.getProperties().add(237043715L,
                MapiProperty.createMapiPropertyFromLong(237043715L, index));
        parentItem.getAttachments().addMapiAttachment(mapiAttachment);
    }

    /**
     * Builds a message from the document's attributes and then adds each of its groups with a
     * running index starting at 0. The groups go through this instance's addAttachment and
     * parseProperties. Their values are therefore decoded with this instance's encoding, not the
     * document's.
     */
    private MapiMessage buildMapiMessage(TnefDocument document, boolean includeBody)
    {
        if (document == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        MapiMessage message = document.createMessage(includeBody);
        int index = 0;
        for (AttributeList group : document.attachments)
        {
            addAttachment(group, message, index);
            index++;
        }

        message.completeLoading();
        return message;
    }

    /**
     * Resolves the content type of an attachment and appends a matching extension to its file name.
     */
    private static ContentType getContentType(String displayName, MemoryStream stream, String[] fileName)
    {
        String mediaType;
        String extension;
        // The lower-cased display name selects one of three cases. The first uses a fixed media
        // type and extension. The second sniffs the type from the stream bytes and builds the
        // extension from the text after a fixed prefix. The third uses a fixed media type with no
        // extension.
        if (StringHelper.matches(StringHelper.toLower(displayName), StringDecoder.decodeString(new byte[]{})))
        {
            mediaType = StringDecoder.decodeString(new byte[]{});
            extension = StringDecoder.decodeString(new byte[]{});
        }
        else if (StringHelper.matches(StringHelper.toLower(displayName), StringDecoder.decodeString(new byte[]{})))
        {
            mediaType = MapiPropertyWriter.detectMediaType(stream.toArray());
            if (StringHelper.isNullOrEmpty(mediaType))
            {
                mediaType = StringDecoder.decodeString(new byte[]{});
                extension = StringHelper.EMPTY;
            }
            else if (StringHelper.startsWith(mediaType, StringDecoder.decodeString(new byte[]{})))
            {
                extension = StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                        new Object[]{StringHelper.substring(mediaType, StringDecoder.decodeString(new byte[]{}).length())});
            }
            else
            {
                extension = StringHelper.EMPTY;
            }
        }
        else
        {
            mediaType = StringDecoder.decodeString(new byte[]{});
            extension = StringHelper.EMPTY;
        }

        // The extension is appended only when the name does not already end with it. fileName[0]
        // carries the new name back to the caller.
        if (!StringHelper.isNullOrEmpty(extension) && !StringHelper.isNullOrEmpty(fileName[0])
                && !StringHelper.endsWith(fileName[0], extension, (short)5))
        {
            fileName[0] = StringHelper.concat(fileName[0], extension);
        }

        // With a name present, the media type is formatted together with the name; otherwise the
        // bare media type is used.
        return new ContentType(StringHelper.isNullOrEmpty(fileName[0]) ? mediaType
                : StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                        new Object[]{mediaType, fileName[0]}));
    }

    /**
     * Collects message frames into a MapiMessage. Subject (98308) and body (163852) are kept as
     * raw bytes, property frames give regular and named properties, 430084 gives recipients and
     * 491528 the class. Named properties are created only once the message exists, because they
     * need its named-property mapping.
     */
    private MapiMessage createMessage(boolean includeBody)
    {
        if (attributes == null)
        {
            return new MapiMessage(false);
        }

        Dictionary<MapiPropertyValue, MapiProperty> namedValues = new Dictionary<MapiPropertyValue, MapiProperty>();
        MapiPropertyCollection properties = new MapiPropertyCollection();
        Iterable recipients = null;
        byte[] subject = null;
        byte[] rtfBody = null;
        byte[] body = null;
        String messageClass = null;
        Boolean unicode = null;

        for (PacketFrame attr : attributes)
        {
            switch (attr.getKind())
            {
                case 98308:
                    subject = attr.getData();
                    break;
                case 163852:
                    body = attr.getData();
                    break;
                case 430083:
                    for (MapiPropertyValue propValue : parseProperties(attr.getData()))
                    {
                        // The first string-typed property fixes the Unicode choice for the rest.
                        // Type 31 or 4127 means Unicode and type 30 or 4126 means 8-bit; later
                        // properties cannot change it.
                        if (unicode == null)
                        {
                            if (propValue.getDataType() == 31 || propValue.getDataType() == 4127)
                                unicode = true;

                            if (propValue.getDataType() == 30 || propValue.getDataType() == 4126)
                                unicode = false;
                        }

                        // In 8-bit mode, type-31 values are dropped.
                        if (unicode != null && !unicode && propValue.getDataType() == 31)
                            continue;

                        MapiProperty property = propValue.toMapiProperty();
                        if (property != null)
                        {
                            if (property.isNamed())
                                namedValues.addItem(propValue, property);
                            else
                                properties.add(propValue.getPropertyTag() & 0xFFFFFFFFL, property);
                        }

                        // The compressed RTF value is decompressed here as well. It becomes the
                        // RTF body only when includeBody is set.
                        if (propValue.getPropertyTag() == 269025538L && propValue.getValues().size() > 0)
                            rtfBody = new RtfCompressor().decompress((byte[])propValue.getValues().get_Item(0));
                    }

                    // Added once per property frame, choosing between two fixed values by the
                    // Unicode decision. A decision still null counts as 8-bit.
                    properties.add(873267203L,
                            MapiProperty.createMapiPropertyFromLong(873267203L,
                                    unicode != null && unicode.booleanValue() ? 265849 : 134777, 0L));
                    break;
                case 430084:
                    recipients = RecipientTableReader.read(attr.getData());
                    break;
                case 491528:
                    // Trailing zero bytes are trimmed before mapping, so a class written by
                    // stringToBytes is looked up without its terminator.
                    messageClass = getCharsetName(StringHelper.trim(Encoding.getASCII().decode(attr.getData()),
                            new char[]{'\0'}));
                    break;
                default:
                    break;
            }
        }

        // The body goes under identifier 4096 (268435456 + 31 or + 30). It is stored as type 31
        // when Unicode was detected and as type 30 otherwise, including when no string property
        // was seen.
        if (includeBody && body != null && body.length > 0)
        {
            if (unicode != null && unicode)
                properties.add(268435487L, new MapiProperty(268435487L, body));
            else
                properties.add(268435486L, new MapiProperty(268435486L, body));
        }

        // The class is added only when the property table did not already hold it in the chosen
        // string type.
        if (!StringHelper.isNullOrEmpty(messageClass))
        {
            if (unicode != null && unicode)
            {
                if (!properties.containsKey(1703967L))
                    properties.add(1703967L,
                            new MapiProperty(StringDecoder.decodeString(new byte[]{}), 1703967L, 6L,
                                    Encoding.getUnicode().encode(messageClass)));
            }
            else if (!properties.containsKey(1703966L))
                properties.add(1703966L,
                        new MapiProperty(StringDecoder.decodeString(new byte[]{}), 1703966L, 6L,
                                Encoding.getASCII().encode(messageClass)));
        }

        MapiMessage message = MapiMessage.fromPropertyCollection(properties, true);
        // Makes sure a class property exists in the string form the message stores, falling back
        // to a fixed default.
        if (message.isStoreUnicodeOk() && !message.getProperties().containsKey(1703967L))
            message.setProperty(new MapiProperty(1703967L,
                    Encoding.getUnicode().encode(StringDecoder.decodeString(new byte[]{}))));
        else if (!message.isStoreUnicodeOk() && !message.getProperties().containsKey(1703966L))
            message.setProperty(new MapiProperty(1703966L,
                    Encoding.getASCII().encode(StringDecoder.decodeString(new byte[]{}))));

        // Named values with empty data are skipped. A string name takes precedence over a numeric
        // id.
        if (message.getNamedPropertyMapping() != null)
        {
            for (MapiPropertyValue propValue : namedValues.getKeys())
            {
                MapiProperty property = namedValues.get_Item(propValue);
                if (property.getData() != null && property.getData().length > 0)
                {
                    if (!StringHelper.isNullOrEmpty(propValue.getStringName()))
                    {
                        MapiNamedProperty namedProperty = message.createNamedProperty(propValue.getDataType(),
                                property.getData(), propValue.getStringName(), propValue.getEncoding().copy());
                        namedProperty.setMVEntries(property.getMVEntries());
                        message.namedProperties.add(namedProperty.getTag(), namedProperty);
                        continue;
                    }

                    if (propValue.getNumericNameId() != 0L)
                    {
                        MapiNamedProperty namedProperty = message.createNamedProperty(propValue.getDataType(),
                                property.getData(), propValue.getNumericNameId() & 0xFFFFFFFFL,
                                propValue.getEncoding().copy());
                        namedProperty.setMVEntries(property.getMVEntries());
                        message.namedProperties.add(namedProperty.getTag(), namedProperty);
                    }
                }
            }
        }

        if (recipients != null)
        {
            for (MapiRecipient recipient : (Iterable<MapiRecipient>)recipients)
            {
                message.getRecipients().addMapiRecipient(recipient);
            }
        }

        if (includeBody)
        {
            // Subject and RTF are decoded with the code page from the first four bytes of the
            // header frame. ASCII is used when that frame is missing, is shorter than four bytes,
            // or names an unsupported code page.
            Encoding textEncoding = Encoding.getASCII();
            if (header.getOemCodePageAttribute() != null && header.getOemCodePageAttribute().getData() != null
                    && header.getOemCodePageAttribute().getData().length > 3)
            {
                int codePage = BitConverter.toInt32(header.getOemCodePageAttribute().getData(), 0);
                try
                {
                    textEncoding = TextEncodingUtils.fromCodePage(codePage);
                }
                catch (ArgumentOutOfRangeException e)
                {
                    textEncoding = Encoding.getASCII();
                }
                catch (ArgumentException | UnsupportedOperationException e)
                {
                    textEncoding = Encoding.getASCII();
                }
            }

            // The subject frame is used only when the properties did not already give the message
            // a subject.
            if (StringHelper.isNullOrEmpty(message.getSubject()) && subject != null && subject.length > 0)
                message.setSubject(textEncoding.decode(subject));

            if (rtfBody != null && rtfBody.length > 0)
                message.setBodyRtf(textEncoding.decode(rtfBody));
        }

        return message;
    }

    /**
     * Compares numeric name ids only; parseProperties relies on this to drop duplicate named
     * properties.
     */
    private static boolean containsProperty(List<MapiPropertyValue> properties, MapiPropertyValue property)
    {
        for (MapiPropertyValue pv : properties)
        {
            if (pv.getNumericNameId() == property.getNumericNameId())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Thirteen lookup keys. Indices 0 to 4 are matched against lower-cased storage entry names in
     * addAttachmentsTo, and indices 5 to 12 against class values in getCharsetName.
     */
    final static private DayNameTable keywordTable =
            new DayNameTable(StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    "",
                    "",
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}));

    /**
     * Maps the message class attribute value to the message class to store.
     *
     * @param charset message class attribute value
     * @return the message class to store or null
     */
    private String getCharsetName(String charset)
    {
        // Known values (indices 5 to 12) map to fixed classes. Any other value is kept only if it
        // starts with a fixed prefix; otherwise the result is null, which createMessage treats as
        // no class.
        switch (keywordTable.lookup(charset))
        {
            case 5:
                return StringDecoder.decodeString(new byte[]{});

            case 6:
                return StringDecoder.decodeString(new byte[]{});

            case 7:
                return StringDecoder.decodeString(new byte[]{});

            case 8:
                return StringDecoder.decodeString(new byte[]{});

            case 9:
                return StringDecoder.decodeString(new byte[]{});

            case 10:
                return StringDecoder.decodeString(new byte[]{});

            case 11:
                return StringDecoder.decodeString(new byte[]{});

            case 12:
                return StringDecoder.decodeString(new byte[]{});

        }

        if (!StringHelper.isNullOrEmpty(charset))
        {
            if (StringHelper.startsWith(charset, StringDecoder.decodeString(new byte[]{})))
                return charset;
        }

        return null;
    }

    /**
     * Routes a frame by its flag: 1 goes to the message list and 2 to the current attachment
     * group. A 430082 frame opens a new group, so it must come before the other frames of its
     * attachment. Frames with any other flag are discarded.
     */
    private void addAttribute(PacketFrame attr)
    {
        switch (attr.getFlags())
        {
            case 1:
                attributes.addItem(attr);
                break;
            case 2:
                if (attr.getKind() == 430082)
                    attachments.addItem(new AttributeList());

                attachments.get_Item(attachments.size() - 1).addItem(attr);
                break;
        }
    }

    /**
     * Frames are added in a fixed order: version, code page, class, importance, optional subject,
     * dates and topic, then the property table and the recipient table.
     */
    private void writeMessageAttributes(MapiMessage message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        
        attributes = new List<PacketFrame>();
        attributes.addItem(new PacketFrame(561158, 1,
                BitConverter.getBytesInt32(0x00010000)));
        // The message's code page is stored as an 8-byte value.
        attributes.addItem(new PacketFrame(430087, 1,
                BitConverter.getBytesInt64(message.cachedCodePage)));

        // One particular class value is written as a different fixed string. Any other class is
        // written as is, with a zero terminator from stringToBytes.
        if (StringDecoder.decodeString(new byte[]{}).equals(message.getMessageClass()))
            attributes.addItem(new PacketFrame(491528, 1,
                    stringToBytes(StringDecoder.decodeString(new byte[]{}))));
        else
            attributes.addItem(new PacketFrame(491528, 1,
                    stringToBytes(message.getMessageClass())));

        byte[] importance;
        // Importance is stored as 3 minus the property value, so 2 becomes 1 and 0 becomes 3. A
        // present but null value counts as 1 and gives 2, the same as when the property is absent.
        if (message.getProperties().containsKey(1507331L))
            importance =
                BitConverter.getBytesInt16(
                    (short)(3 - (message.getPropertyInt32(1507331L) == null ? 1 : message
                            .getPropertyInt32(1507331L).intValue())));
        else
            importance = BitConverter.getBytesInt16((short)2);

        attributes.addItem(new PacketFrame(294925, 1, importance));

        if (!(StringHelper.isNullOrEmpty(message.getSubject())))
            attributes.addItem(new PacketFrame(98308, 1,
                    stringToBytes(message.getSubject())));

        // The time returned by hasCompressedBody is written only when it differs from
        // DateTime.MinValue.
        if (DateTime.op_Inequality(message.hasCompressedBody(), DateTime.MinValue))
            attributes.addItem(new PacketFrame(229381, 1,
                    toSystemTimeBytes(message.hasCompressedBody().Clone())));

        if (message.getProperties().containsKey(805830720L))
        {
            DateTime clientSubmitTime = message.getDateTimeValue(805830720L);
            if (clientSubmitTime == null)
                DateTime.MinValue.CloneTo(clientSubmitTime);

            attributes.addItem(new PacketFrame(229408, 1,
                    toSystemTimeBytes(clientSubmitTime.Clone())));
        }

        if (message.getProperties().containsKey(806027522L))
        {
            // The topic bytes become hex text through BitConverter.toString before being written
            // as a zero-terminated string.
            String conversationTopic =
                    bytesToString(message.getPropertyBytes(806027522L));
            attributes.addItem(new PacketFrame(98313, 1,
                    stringToBytes(conversationTopic)));
        }

        attributes.addItem(new PacketFrame(430083, 1,
                serializeMessageProperties(message)));

        attributes.addItem(new PacketFrame(430084, 1,
                serializeRecipients(message)));
    }

    /**
     * Adds one group per attachment, in the message's attachment order, each with the message as
     * parent for named properties.
     */
    private void readAttachments(MapiMessage message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        attachments = new List<AttributeList>();
        for (MapiAttachment attachment : message.getAttachments())
        {
            AttributeList attachmentGroup = createAttachmentGroup(attachment, message);
            attachments.addItem(attachmentGroup);
        }
    }

    /**
     * Builds one attachment group. The 430082 frame comes first, then optional data, name,
     * rendering and date frames, and last the property table. readFrom's grouping relies on 430082
     * coming first.
     */
    private AttributeList createAttachmentGroup(MapiAttachment attachment,
            MapiMessageItemBase parentItem)
    {
        if (attachment == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        AttributeList group = new AttributeList();

        // The 14-byte opening payload holds Int16 1 at offset 0 and Int32 -1 at offset 2; the
        // remaining 8 bytes stay zero.
        byte[] attachAttr = new byte[14];
        Array.boxing(BitConverter.getBytesInt16((short)1)).copyTo(Array.boxing(attachAttr), 0);
        Array.boxing(BitConverter.getBytesInt32(-1)).copyTo(Array.boxing(attachAttr), 2);

        group.addItem(new PacketFrame(430082, 2, attachAttr));


        if (attachment.getBinaryData() != null)
            group.addItem(new PacketFrame(425999, 2,
                    attachment.getBinaryData()));

        // The long file name takes precedence over the short one. When neither is set, no name
        // frame is written.
        if (!StringHelper.isNullOrEmpty(attachment.getLongFileName()))
            group.addItem(new PacketFrame(98320, 2,
                    stringToBytes(attachment.getLongFileName())));
        else if (!StringHelper.isNullOrEmpty(attachment.getFileName()))
            group.addItem(new PacketFrame(98320, 2,
                    stringToBytes(attachment.getFileName())));

        if (attachment.getProperties().containsKey(923336962L))
            group.addItem(new PacketFrame(426001,
                    2, attachment.getPropertyBytes(923336962L)));

        if (attachment.getProperties().containsKey(805765184L))
        {
            DateTime creationTime = attachment.getDateTimeValue(805765184L);
            if (creationTime == null)
                DateTime.MinValue.CloneTo(creationTime);

            group
                .addItem(new PacketFrame(229394,
                        2, toSystemTimeBytes(creationTime.Clone())));
        }
        if (attachment.getProperties().containsKey(805830720L))
        {
            DateTime modificationTime =
                attachment.getDateTimeValue(805830720L);
            if (modificationTime == null)
                DateTime.MinValue.CloneTo(modificationTime);

            group.addItem(new PacketFrame(229395, 2,
                    toSystemTimeBytes(modificationTime.Clone())));
        }
        if (attachment.getProperties().containsKey(923533342L))
            group.addItem(new PacketFrame(430081, 2,
                    stringToBytes(attachment.getPropertyString(923533342L))));

        group.addItem(new PacketFrame(430085, 2,
                serializeAttachmentProperties(attachment, parentItem)));

        return group;
    }

    /**
     * Serialises one property through MapiPropertyValue, which resolves named properties against
     * parentItem.
     */
    private byte[] serializeProperty(MapiProperty property, MapiMessageItemBase parentItem)
    {
        if (property == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        MapiPropertyValue value = new MapiPropertyValue(property, parentItem);
        
        MemoryStream stream = new MemoryStream();
        try
        {
            StreamWriter2 writer = new StreamWriter2(stream);
            value.write(writer);
            writer.flush();
            return stream.toArray();
        }
        finally
        {
            if (stream != null) stream.dispose();
        }
    }

    /**
     * Builds an attachment property table: an Int32 count, then each property whose identifier is
     * below 0x8000 and whose data is non-empty. Tag 922812674 is always excluded. For example, 5
     * properties of which 2 are skipped give a count of 3.
     */
    private byte[] serializeAttachmentProperties(MapiAttachment attachment,
            MapiMessageItemBase parentItem)
    {
        byte[] properties = null;
        int count = 0;

        for (MapiProperty property : (IGenericCollection<MapiProperty>)attachment.getProperties().getValues())
        {
            /// Skip these properties.
            if (property.getIdentifier() >= 0x8000 
                    || property.getData() == null || property.getData().length == 0
                    || property.getTag() == 922812674L)
                continue;


            properties = PropertyCodec.concat(properties, serializeProperty(property, parentItem));

            count++;
        }
        return PropertyCodec.concat(BitConverter.getBytesInt32(count), properties);
    }

    /**
     * Builds the table for frame 430084: a UInt32 recipient count, then for each recipient a
     * UInt32 property count and that recipient's properties.
     */
    private byte[] serializeRecipients(MapiMessage message)
    {
        MemoryStream stream = new MemoryStream();
        writeRecipients(stream, message);
        return stream.toArray();
    }

    private void writeRecipients(Stream stream, MapiMessage message)
    {
        byte[] count = BitConverter.getBytesUInt32(message.getRecipients().size() & 0xFFFFFFFFL);
        stream.write(count, 0, count.length);

        for (MapiRecipient recipient : message.getRecipients())
        {
            writeProperties(stream, recipient);
        }
    }

    private void writeProperties(Stream stream, MapiPropertyContainer container)
    {
        byte[] count = BitConverter.getBytesUInt32(container.getProperties().size() & 0xFFFFFFFFL);
        stream.write(count, 0, count.length);


        for (KeyValuePair<Long, MapiProperty> kvp : container.getProperties())
        {
            writeProperty(stream, kvp.getValue());
        }
    }

    private void writeProperty(Stream stream, MapiProperty property)
    {
        writePropertyHeader(stream, property);
        writePropertyValue(stream, property);
    }

    /**
     * The header is a UInt16 type and a UInt16 identifier. An identifier above 0x8000 adds a named
     * header and requires the property to be a MapiNamedProperty, or the cast fails.
     */
    private void writePropertyHeader(Stream stream, MapiProperty property)
    {
        byte[] dataType = BitConverter.getBytesUInt16((int)(property.getDataType() & 0xFFFF));
        stream.write(dataType, 0, dataType.length);


        byte[] propID = BitConverter.getBytesUInt16((int)property.getIdentifier());
        stream.write(propID, 0, propID.length);

        if (property.getIdentifier() > 0x8000)
            writeNamedProperty(stream, (MapiNamedProperty)property);
    }

    /**
     * The named header holds the GUID bytes, a UInt32 kind, and then the name id in the form that
     * kind selects.
     */
    private void writeNamedProperty(Stream stream, MapiNamedProperty namedProperty)
    {
        byte[] guid = namedProperty.getGuidInfo().toByteArray();
        stream.write(guid, 0, guid.length);


        byte[] nameIDKind = BitConverter.getBytesUInt32(namedProperty.getKind() & 0xFFFFFFFFL);
        stream.write(nameIDKind, 0, nameIDKind.length);


        writeNamedPropertyId(stream, namedProperty);
    }

    private void writeNamedPropertyId(Stream stream, MapiNamedProperty property)
    {
        if (property.getKind() == 0)
            writeNumericPropertyId(stream, property);
        else
            writeStringPropertyId(stream, property);
    }

    /**
     * For kind 0, the name id string is parsed to a number and written as UInt32.
     */
    private void writeNumericPropertyId(Stream stream, MapiNamedProperty property)
    {
        byte[] longID =
            BitConverter.getBytesUInt32(LongParser.parse(property.getNameId(), 515));
        stream.write(longID, 0, longID.length);
    }

    /**
     * For other kinds, writes a UInt32 byte length, then the Unicode-encoded name. Two zero bytes
     * follow when the length is not a multiple of four, so a 6-byte name is padded to 8.
     */
    private void writeStringPropertyId(Stream stream, MapiNamedProperty property)
    {
        byte[] strID = Encoding.getUnicode().encode(property.getNameId());
        byte[] strIDLength = BitConverter.getBytesUInt32(strID.length & 0xFFFFFFFFL);
        stream.write(strIDLength, 0, strIDLength.length);


        stream.write(strID, 0, strID.length);

        if ((strID.length) % 4 != 0)
        {
            byte[] padding = new byte[] {0, 0};
            stream.write(padding, 0, padding.length);
        }
    }

    /**
     * Writes a value after its header. Scalars are written directly, with 16-bit and boolean
     * values padded to four bytes. Single strings and binaries go through the list writers as
     * one-element lists, while multi-valued types pass their entries. Type 10 writes nothing, and
     * any type not listed throws ArgumentOutOfRangeException.
     */
    private void writePropertyValue(Stream stream, MapiProperty property)
    {
        switch (property.getDataType())
        {
            case 2:
                writeInt16(stream, property.getShort());
                break;

            case 3:
                writeInt32(stream, property.getInt32());
                break;

            case 4:
                writeFloat(stream, property.getFloat());
                break;

            case 5:
                writeDouble(stream, property.getDouble());
                break;

            case 10:
                break;

            case 11:
                writeBoolean(stream, property.getBoolean());
                break;

            case 20:
                writeInt64(stream, property.getLong());
                break;

            case 30:
                List<String> s_values = new List<String>();
                s_values.addItem(property.getString());
                writeStringList(stream, Encoding.getASCII(), s_values);
                break;

            case 31:
                List<String> ws_values = new List<String>();
                ws_values.addItem(property.getString());
                writeStringList(stream, Encoding.getUnicode(), ws_values);
                break;

            case 64:
                // The time is written as a 64-bit file time.
                writeInt64(stream, property.getDateTime().toFileTime());
                break;

            case 72:
                writeBytes(stream, new EnvironmentInfo(property.getData()).copy());
                break;

            case 258:
                List<byte[]> b_values = new List<byte[]>();
                b_values.addItem(property.getData());
                writeBinaryList(stream, b_values);
                break;

            case 4098:
                List<Short> i16_values = new List<Short>();
                /// -> to Int16[]
                if (property.getData() != null)
                {
                    // Splits the data into 16-bit values. An odd trailing byte is ignored, so 5
                    // bytes give 2 values.
                    int numIntegers16 = property.getData().length / 2;

                    for (int i = 0; i < numIntegers16; i++)
                    {
                        Short i16 = BitConverter.toInt16(property.getData(), i * 2);
                        i16_values.addItem(i16);
                    }
                }

                writeInt16List(stream, i16_values);
                break;

            case 4126:
                List<String> ss_values = new List<String>();
                for (Object item : property.getMVEntries())
                {
                    ss_values.addItem((String)item);
                }

                writeStringList(stream, Encoding.getASCII(), ss_values);
                break;

            case 4127:
                List<String> wss_values = new List<String>();
                for (Object item : property.getMVEntries())
                {
                    wss_values.addItem((String)item);
                }

                writeStringList(stream, Encoding.getUnicode(), wss_values);
                break;

            case 4354:
                List<byte[]> ms_values = new List<byte[]>();
                for (Object item : property.getMVEntries())
                {
                    ms_values.addItem((byte[])item);
                }

                writeBinaryList(stream, ms_values);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Writes an Int32 entry count. Each entry is an Int32 length, the bytes, and zero padding to a
     * four-byte boundary.
     */
    private void writeBinaryList(Stream stream, List<byte[]> values)
    {
        byte[] count = BitConverter.getBytesInt32(values.size());
        stream.write(count, 0, count.length);

        for (byte[] value : values)
        {
            byte[] length = BitConverter.getBytesInt32(value.length);
            stream.write(length, 0, length.length);

            stream.write(value, 0, value.length);

            // i starts at the length mod 4 and counts up to 4, writing one zero byte per step.
            // Length 5 gets 3 zero bytes, while length 8 gives remainder 0 and no padding.
            int i = value.length % 4;
            while (i != 0 && i < 4)
            {
                stream.writeByte((byte)0);
                i++;
            }
        }
    }

    /**
     * Uses the same layout as writeBinaryList after encoding each string. A null entry is written
     * as an empty string with length 0.
     */
    private void writeStringList(Stream stream, Encoding encoding, List<String> values)
    {
        byte[] count = BitConverter.getBytesInt32(values.size());
        stream.write(count, 0, count.length);

        for (String value : values)
        {
            String valueCopy = value;
            if (valueCopy == null) valueCopy = StringHelper.EMPTY;

            byte[] dataEnc = encoding.encode(valueCopy);

            byte[] length = BitConverter.getBytesInt32(dataEnc.length);
            stream.write(length, 0, length.length);

            stream.write(dataEnc, 0, dataEnc.length);

            int i = dataEnc.length % 4;
            while (i != 0 && i < 4)
            {
                stream.writeByte((byte)0);
                i++;
            }
        }
    }

    /**
     * Write Guid.
     */
    private void writeBytes(Stream stream, EnvironmentInfo environmentInfo)
    {
        byte[] bytes = environmentInfo.toByteArray();
        stream.write(bytes, 0, bytes.length);
    }

    /**
     * Two value bytes followed by two zero bytes fill the four-byte slot.
     */
    private void writeInt16(Stream stream, short value)
    {
        byte[] bytes = BitConverter.getBytesInt16(value);
        stream.write(bytes, 0, bytes.length);

        byte[] padding = new byte[]{0, 0};
        stream.write(padding, 0, padding.length);
    }

    private void writeInt32(Stream stream, int value)
    {
        byte[] bytes = BitConverter.getBytesInt32(value);
        stream.write(bytes, 0, bytes.length);
    }

    private void writeInt64(Stream stream, long value)
    {
        byte[] bytes = BitConverter.getBytesInt64(value);
        stream.write(bytes, 0, bytes.length);
    }

    private void writeDouble(Stream stream, double value)
    {
        byte[] bytes = BitConverter.getBytesDouble(value);
        stream.write(bytes, 0, bytes.length);
    }

    private void writeFloat(Stream stream, float value)
    {
        byte[] bytes = BitConverter.getBytesSingle(value);
        stream.write(bytes, 0, bytes.length);
    }

    /**
     * Three zero bytes follow the boolean bytes to fill the slot.
     */
    private void writeBoolean(Stream stream, boolean value)
    {
        byte[] bytes = BitConverter.getBytesBoolean(value);
        stream.write(bytes, 0, bytes.length);

        byte[] padding = new byte[]{0, 0, 0};
        stream.write(padding, 0, padding.length);
    }

    private void writeInt16List(Stream stream, List<Short> values)
    {
        byte[] count = BitConverter.getBytesInt32(values.size());
        stream.write(count, 0, count.length);

        for (Short value : values)
        {
            writeInt16(stream, value);
        }
    }

    /**
     * Builds the message property table: an Int32 count, then regular properties with identifiers
     * below 0x8000 and non-empty data, then named properties with non-empty data. When compressed
     * RTF (269025538) exists, tags 269680898, 268435487 and 268435486 are left out.
     */
    private byte[] serializeMessageProperties(MapiMessage message)
    {
        byte[] properties = null;
        int count = 0;

        for (MapiProperty property : (IGenericCollection<MapiProperty>)message.getProperties().getValues())
        {
            if (property.getIdentifier() < 0x8000 && property.getData() != null && property.getData().length != 0)
            {
                //Skip these properties.
                if (property.getTag() == 269680898L
                        || property.getTag() == 268435487L
                        || property.getTag() == 268435486L)
                {
                    if (message.getProperties().containsKey(269025538L))
                        continue;
                }


                // The RTF is decompressed and compressed again before writing. Decompressing the
                // stored data takes precedence over the raw bytes of an RtfMapiProperty, because
                // that assignment runs last.
                if (property.getTag() == 269025538L)
                {
                    byte[] rtfUncompressed = null;

                    MapiProperty prop = message.getProperties().get_Item(269025538L);

                    RtfMapiProperty rtfProperty = (RtfMapiProperty)TypeHelper.asType(prop, RtfMapiProperty.class);
                    if (rtfProperty != null && rtfProperty.getRawBytes() != null)
                        rtfUncompressed = rtfProperty.getRawBytes();

                    if (prop != null && prop.getData() != null)
                        rtfUncompressed = new RtfCompressor().decompress(prop.getData());

                    if (rtfUncompressed != null)
                    {
                        byte[] compressedRtf = new RtfCompressor().compress(rtfUncompressed);
                        MapiProperty rtfProp = new MapiProperty(property.getTag());
                        rtfProp.setData(compressedRtf);

                        properties = PropertyCodec.concat(properties, serializeProperty(rtfProp, message));
                    }
                }
                else
                {
                    properties = PropertyCodec.concat(properties, serializeProperty(property, message));
                }
                count++;
            }
        }

        for (Object value : message.getNamedProperties().getValues())
        {
            MapiNamedProperty namedProperty = (MapiNamedProperty)value;
            if (namedProperty.getData() != null && namedProperty.getData().length != 0)
            {
                properties = PropertyCodec.concat(properties, serializeProperty(namedProperty, message));
                count++;
            }
        }

        return PropertyCodec.concat(BitConverter.getBytesInt32(count), properties);
    }

    private String bytesToString(byte[] data)
    {
        return StringHelper.replace(BitConverter.toString(data), "", StringHelper.EMPTY);
    }

    /**
     * Encodes the string as ASCII with a trailing zero byte, which addAttachmentsTo's name
     * decoding drops again. For example, "a.txt" becomes 6 bytes.
     */
    private byte[] stringToBytes(String str)
    {
        return Encoding.getASCII().encode(StringHelper.concatObjects(new Object[]{str, Character.valueOf('\0')}));
    }

    /**
     * Builds a 14-byte time record of seven Int16 fields. Year, month, day, hour, minute, second
     * and day of week sit at offsets 0, 2, 4, 6, 8, 10 and 12.
     */
    private byte[] toSystemTimeBytes(DateTime htime)
    {
        byte[] timeBytes = new byte[14];
        Array.boxing(BitConverter.getBytesInt16((short)htime.getYear())).copyTo(Array.boxing(timeBytes), 0);
        Array.boxing(BitConverter.getBytesInt16((short)htime.getMonth())).copyTo(Array.boxing(timeBytes), 2);
        Array.boxing(BitConverter.getBytesInt16((short)htime.getDay())).copyTo(Array.boxing(timeBytes), 4);
        Array.boxing(BitConverter.getBytesInt16((short)htime.getHour())).copyTo(Array.boxing(timeBytes), 6);
        Array.boxing(BitConverter.getBytesInt16((short)htime.getMinute())).copyTo(Array.boxing(timeBytes), 8);
        Array.boxing(BitConverter.getBytesInt16((short)htime.getSecond())).copyTo(Array.boxing(timeBytes), 10);
        Array.boxing(BitConverter.getBytesInt16((short)htime.getDayOfWeek())).copyTo(Array.boxing(timeBytes), 12);

        return timeBytes;
    }

    /**
     * Resets both lists, reads the header, then reads every following frame. The lists are
     * assigned before the header check, so a stream without a signature leaves them empty before
     * InvalidOperationException is thrown. The text encoding comes from the first four bytes of
     * the code-page frame.
     */
    private void readFrom(Stream stream, boolean raise)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        attributes = new List<PacketFrame>();
        attachments = new List<AttributeList>();

        StreamReader2 reader = new StreamReader2(stream);
        long position = stream.getPosition();
        if (header.readHeader(reader, raise))
        {
            encoding =
                    TextEncodingUtils.fromCodePage(BitConverter.toInt32(
                        header.getOemCodePageAttribute().getData(), 0));

            // Frames are read until readOptionalByte reports the end of the stream with -1.
            int b;
            do
            {
                b = reader.readOptionalByte();
                if (b != -1)
                {
                    PacketFrame attr = new PacketFrame(reader);
                    addAttribute(attr);
                }
            }
            while (b != -1);
        }
        else
        {
            throw new InvalidOperationException(StringDecoder.decodeString(new byte[]{}));
        }
    }

    /**
     * Brings the groups in line with an edited attachment list, and an empty list clears every
     * group. Otherwise, groups whose id matches no attachment's cachedSize are removed.
     * Attachments with cachedSize -1 get new groups. The rest rewrite the name, data and property
     * frames of the group whose id equals their cachedSize.
     */
    public final void updateAttachments(List<AttachmentBase> attachments)
    {
        if (attachments == null)
        {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }

        if (attachments.size() == 0)
        {
            this.attachments.clear();

            return;
        }

        // Groups to delete are collected first, so the list is not changed while it is being
        // iterated.
        List<AttributeList> toDelete = new List<AttributeList>();

        for (AttributeList group : this.attachments)
        {
            if (!attachments.exists(new Predicate() {
               
                public boolean matches(AttachmentBase attach)
                {
                    return (attach.cachedSize == group.getId());
                }

                @Override
				public boolean invoke(Object obj) {
					return matches((AttachmentBase)obj);
				}
            }))
            {
                toDelete.addItem(group);
            }
        }

        for (int i = 0; i < toDelete.size(); i++)
        {
            this.attachments.removeItem(toDelete.get_Item(i));
        }

        // Add attachments the TNEF does not hold yet.
        label0: for (final AttachmentBase atBase : attachments)
        {
            if (atBase.cachedSize == -1)
            {
                int offset;

                // The offset passed to createMapi is the group count for linked resources. For
                // other attachments it is a code page: the header's, or the ASCII code page when
                // the header has none.
                if (atBase instanceof LinkedResource)
                    offset = this.attachments.size();
                else
                    offset = header.getOemCodePageAttribute() != null &&
                            header.getOemCodePageAttribute().getData() != null ?
                            BitConverter.toInt32(header.getOemCodePageAttribute().getData(), 0)
                            : Encoding.getASCII().getCodePage();


                MapiAttachment mapiAttachment =
                    atBase.createMapi(getUnicodeFlag(), offset, this.attachments.size(), true);
                // No parent item is given, so named properties are serialised without a parent
                // mapping.
                AttributeList group = createAttachmentGroup(mapiAttachment, null);

                this.attachments.addItem(group);
                // Stores the new group count, which is the group's index plus one, as the
                // attachment's cachedSize.
                atBase.cachedSize = this.attachments.size();
                continue label0;
            }

            // Update matching attachment.
            for (final PacketFrame attr : this.attachments.find(new Predicate() {
           
               public boolean matches(AttributeList group)
               {
                   return group.getId() == atBase.cachedSize ? true : false;
               }

				@Override
				public boolean invoke(Object obj) 
				{
					return(matches((AttributeList)obj));
				}
            }))
            {
                switch (attr.getKind())
                {
                    case 98320:
                        Attachment attachment = (Attachment)TypeHelper.asType(atBase, Attachment.class);
                        if (attachment != null)
                            if (!StringHelper.isNullOrEmpty(attachment.getName()))
                            {
                                // The name is encoded with the attachment's own encoding, else
                                // this document's, else the default. The copy is one byte longer
                                // than the encoded name, leaving a zero terminator; a 7-byte name
                                // becomes 8 bytes.
                                Encoding attachmentHeaderEncoding = attachment.buildHeaderText();
                                attachmentHeaderEncoding =
                                    attachmentHeaderEncoding != null ? attachmentHeaderEncoding : encoding;

                                attachmentHeaderEncoding =
                                    attachmentHeaderEncoding != null ? attachmentHeaderEncoding : TextEncodingUtils
                                            .getDefaultEncoding();

                                byte[] fileNameBuffer = attachmentHeaderEncoding.encode(attachment.getName());
                                byte[] buffer = new byte[fileNameBuffer.length + 1];

                                ArrayUtil.copy(Array.boxing(fileNameBuffer), 0, Array.boxing(buffer), 0,
                                        fileNameBuffer.length);
                                attr.setData(buffer);
                            }

                        break;
                    case 425999:
                        // Reads the attachment stream from its current position into a buffer
                        // sized to the stream's full length.
                        int streamLength = (int)atBase.getStream().getLength();
                        byte[] data = new byte[streamLength];
                        atBase.getStream().read(data, 0, streamLength);
                        attr.setData(data);
                        break;
                    case 430085:
                        attachment = (Attachment)TypeHelper.asType(atBase, Attachment.class);
                        if (attachment != null)
                        {
                            List<MapiPropertyValue> props = parseProperties(attr.getData());

                            // 12289 is the identifier part of tags 805371934 and 805371935 (12289
                            // × 65536 + 30 or 31).
                            boolean longNameExist = false;
                            for (MapiPropertyValue prop : props)
                            {
                                if ((prop.getIdentifier() & 0xFFFFFFFFL) == 12289L)
                                {
                                    longNameExist = true;
                                }
                            }

                            // When that property is absent, adds tag 805371934 or 805371935,
                            // depending on getUnicodeFlag, with empty data; the loop below then
                            // fills in the name.
                            if (!longNameExist && !StringHelper.isNullOrEmpty(attachment.getName())
                                    && !StringHelper.equalsIgnoreCase(attachment.getName(), StringDecoder.decodeString(new byte[]{}), (short)5))
                                props
                                    .addItem(new MapiPropertyValue(
                                            MapiProperty.createMapiPropertyFromBytes(
                                                805371934L
                                                        + (getUnicodeFlag() == 1 ? 1 : 0), new byte[]{}), null));

                            MemoryStream stream = new MemoryStream();
                            try
                            {
                                StreamWriter2 writer = new StreamWriter2(stream);
                                try
                                {
                                    writer.writeInt32(props.size());
                                    for (MapiPropertyValue prop : props)
                                    {
                                        // Identifiers 14084, 14087 and 12289 are the tags that
                                        // addAttachmentsTo reads into longName, the attachment
                                        // name and altName, so all three receive the current name.
                                        if ((prop.getIdentifier() & 0xFFFFFFFFL) == 14084L
                                                || (prop.getIdentifier() & 0xFFFFFFFFL) == 14087L
                                                || (prop.getIdentifier() & 0xFFFFFFFFL) == 12289L)
                                            prop.getValues().set_Item(0, attachment.getName());

                                        // For embedded-object data, the attachment stream's format
                                        // is detected. Type 1 loads as MSG and type 2 as EML; any
                                        // other type keeps the stored value. A loaded message is
                                        // written as TNEF and stored as the new value.
                                        if ((prop.getPropertyTag() & 0xFFFFFFFFL) == 922812429L)
                                        {
                                            LoadOptions loadOptions = null;
                                            
                                            attachment.getStream().setPosition(0);
                                            FileFormatInfo info = FileFormatUtil.detectStreamFormat(attachment.getStream(), true);
                                            
                                            if(info.getFileFormatType() == 1)
                                            	loadOptions = new MsgLoadOptions();
                                            else if (info.getFileFormatType() == 2)
                                            	loadOptions = new EmlLoadOptions();
                                            
                                            if (loadOptions != null)
                                            {
                                                MapiMessage nMessage = MapiMessage.loadByFormat(attachment.getStream(), loadOptions);

                                                MemoryStream nStream = new MemoryStream();

                                                try
                                                {
                                                    nMessage.writeTnef(nStream);

                                                    byte[] test = new byte[] {};
                                                    prop.getValues().set_Item(0, PropertyCodec.concat(test, nStream.toArray()));
                                                }
                                                finally
                                                {
                                                    if (nStream != null) nStream.dispose();
                                                }
                                            }
                                        }


                                        prop.write(writer);
                                    }

                                    writer.flush();
                                    attr.setData(stream.toArray());
                                }
                                finally
                                {
                                    if (writer != null) writer.dispose();
                                }
                            }
                            finally
                            {
                                if (stream != null) stream.dispose();
                            }
                        }

                        break;
                }
            }
        }
    }

    /**
     * Reads and writes the TNEF header: a signature, then the version frame and the code-page
     * frame, in that order.
     */
    private static class TnefHeader
    {
        private PacketFrame versionAttribute; /// TNEF_VERSION
        private PacketFrame oemCodePageAttribute; /// OEM_CODEPAGE

        final PacketFrame getOemCodePageAttribute()
        {
            return oemCodePageAttribute;
        }

        /**
         * With raise set, the stream is first moved to offset 0. It returns false when no
         * signature is found. Both frames are read immediately after the aligned signature.
         */
        public final boolean readHeader(StreamReader2 reader, boolean raise)
        {
            if (raise)
                reader.getBaseStream().seek(0, 0);

            if (!findSignature(reader))
                return false;
            reader.alignToBoundary();
            

            versionAttribute = new PacketFrame(reader);
            oemCodePageAttribute = new PacketFrame(reader);
            

            return true;
        }

        /**
         * Tries each start offset from 0 to 99 and reads an Int32 at each, so a signature at
         * offset 3 is found on the fourth try. Reaching the end of the stream ends the search with
         * false.
         */
        private static boolean findSignature(StreamReader2 reader)
        {
            for (int i = 0; i < 100; i++)
            {
                reader.getBaseStream().setPosition(i);

                if (reader.getBaseStream().getPosition() == reader.getBaseStream().getLength())
                    return false;

                if (reader.readInt32() == 574529400)
                    return true;
            }
            return false;
        }

        /**
         * Always writes the signature, but writes the two frames only when both are set.
         */
        public final void writeHeader(StreamWriter2 writer)
        {
            writer.seek(0, 0);
            writer.writeInt32(574529400);
            writer.writePadding(0);

            if (versionAttribute != null && oemCodePageAttribute != null)
            {
                versionAttribute.writeTo(writer);
                oemCodePageAttribute.writeTo(writer);
            }
        }

        /**
         * Default header for new documents, with version 0x00010000 and code page 65001.
         */
        public static TnefHeader createDefault()
        {
            TnefHeader header = new TnefHeader();
            header.versionAttribute =
                new PacketFrame(561158, 1, BitConverter
                        .getBytesInt32(0x00010000));
            header.oemCodePageAttribute =
                new PacketFrame(430087, 1, BitConverter
                        .getBytesInt32(65001));
            return header;
        }
    }
}
