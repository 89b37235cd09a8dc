/*
 * Holds a TNEF stream as a header plus two record lists, message-level records and per-attachment
 * record blocks, and converts between that form, MapiMessage objects and mail attachments. Data
 * enters through load, which finds the signature, reads the header and routes each record by kind.
 * It can also enter through initFromMessage and initAttachments, which build the same records from
 * a MapiMessage. getRtfBody, getBodyType, createMessage, fillAttachments and the other readers
 * decode property-list records through parseProperties. fillAttachments stamps each attachment
 * with its block index, and applyAttachments later uses that index to edit, drop or add blocks
 * before writeTo serializes everything.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.core.LongParser2;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.g.TraceLog;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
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

/**
 * The properties and attachments lists stay null until load or initFromMessage and initAttachments
 * create them, so most public methods expect a constructor to have succeeded first. isEmpty is the
 * one reader that treats null lists as empty.
 */
final class TnefContainer {
    private boolean modified;

    public final boolean getModified() {
        return modified;
    }

    public final void setModified(boolean value) {
        modified = value;
    }

    /**
     * Media type that isTnefPart compares a part's content type against.
     */
    public static final String EMPTY_TEXT = XorStringDecoder.decode(new byte[] {});
    /**
     * Records of kind 1, in stream order. writeTo emits them before any attachment record, and
     * every body and class reader scans them for type 430083 property-list records.
     */
    private List<DataBlock2> properties;
    /**
     * One block per attachment, each itself a list of kind-2 records. A block begins at a 430082
     * record, and its position in this list is the index that fillAttachments and applyAttachments
     * use to pair blocks with Attachment objects.
     */
    private List<TnefAttachmentBlock> attachments;
    private final Header header = new Header();

    /**
     * Set by load from the code page in the header's last record and used to decode property
     * strings and attachment names. It stays null for containers built from a MapiMessage, which
     * is why applyAttachments has a further fallback after it.
     */
    private TextEncoding encoding;
    /**
     * Set to the source attachment's name, or to a fixed value when built from a MapiMessage. The
     * Stream constructor leaves it null.
     */
    public String fileName;

    private TnefContainer() {
    }

    /**
     * Copies the attachment's bytes into a memory stream, parses them and disposes the stream
     * either way. A null attachment is rejected before the try. Any runtime failure during parsing
     * is written to the trace log rather than thrown. fileName then stays unset and the lists hold
     * whatever load managed to build before the error.
     */
    public TnefContainer(Attachment sourceAttachment) {
        Guard.requireNonNull(sourceAttachment, XorStringDecoder.decode(new byte[] {}));
        try {
            MemoryStream stream = new MemoryStream();
            try {
                sourceAttachment.copyStreamContent(stream);

                // Passing true makes the header reader seek to offset 0, so the whole copied
                // stream is scanned for the signature.
                load(stream, true);
                fileName = sourceAttachment.getName();
            } finally {
                if (stream != null) {stream.dispose();}
            }
        } catch (RuntimeException ae) {
            TraceLog.write(ae.getMessage());
        }
    }

    /**
     * Parses the stream from its start, because load asks the header reader to seek to offset 0
     * first. Failures are logged, not thrown. When no signature is found, load has already created
     * empty lists, so isEmpty reports true. When the stream is null the lists stay null, and
     * isEmpty also reports true.
     */
    public TnefContainer(Stream stream) {
        try {
            load(stream, true);
        } catch (RuntimeException ae) {
            TraceLog.write(ae.getMessage());
        }
    }

    /**
     * Builds records directly from the message rather than parsing bytes. The header's first and
     * last records stay null, so writeTo emits only the signature and a zero key before the
     * records, and code page lookups that read the header fall back to defaults.
     */
    public TnefContainer(MapiMessage mapiMessage) {
        if (mapiMessage == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        initFromMessage(mapiMessage);
        initAttachments(mapiMessage);
        fileName = XorStringDecoder.decode(new byte[] {});
    }

    /**
     * True only for a non-null part whose content type has a non-empty media type that matches
     * EMPTY_TEXT under comparison mode 5. A missing content type or an empty media type gives
     * false without any comparison.
     */
    public static boolean isTnefPart(MimePart part) {
        return part != null && part.getContentType() != null && !StringHelper.isNullOrEmpty(part.getContentType().getMediaType())
                ? StringHelper.equalsWithComparison(part.getContentType().getMediaType(), EMPTY_TEXT, (short) 5) : false;
    }

    /**
     * Null lists count as empty, so this also reports true after a constructor that logged a
     * failure before creating the lists.
     */
    public final boolean isEmpty() {
        return (attachments == null || attachments.size() == 0) && (properties == null || properties.size() == 0);
    }

    /**
     * Scans each 430083 record for identifier 4105, which is 0x1009, the same property that
     * createMessage reads under tag 269025538 (0x10090102). The first value found is decompressed
     * and returned. If decompression throws, null is returned at once and later records are not
     * tried. A record without the property moves the search on to the next record.
     */
    public final byte[] getRtfBody() {
        for (DataBlock2 curProp : properties) {
            if (curProp.getType() == 430083) {
                List<PropertyReader> propReaderList = parseProperties(curProp.getPayload());
                if (propReaderList != null && propReaderList.size() > 0) {
                    for (PropertyReader propReader : propReaderList) {
                        if ((propReader.getIdentifier() & 0xffffffffL) == 4105L && propReader.getValues().size() > 0) {
                            try {
                                return new RtfCompressor().decompress((byte[]) propReader.getValues().get_Item(0));
                            } catch (RuntimeException ae) {
                                return null;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * codePage is an out parameter and must hold at least one slot. Only the first 430083 record
     * is examined. Within it, identifier 16350 supplies the code page and identifier 4115 the
     * HTML. When several properties match, the later ones overwrite earlier results.
     */
    public final byte[] getHtmlBody(int[] codePage) {
        for (DataBlock2 curProp : properties) {
            if (curProp.getType() == 430083) {
                List<PropertyReader> propReaderList = parseProperties(curProp.getPayload());
                byte[] htmlBody = null;
                for (PropertyReader propReader : propReaderList) {
                    if ((propReader.getIdentifier() & 0xffffffffL) == 16350L && propReader.getValues().size() > 0) {
                        // The value is cast to Integer, and the caller's slot keeps its previous
                        // value when the property is absent.
                        codePage[0] = (Integer) propReader.getValues().get_Item(0);
                    }
                    if ((propReader.getIdentifier() & 0xffffffffL) == 4115L && propReader.getValues().size() > 0) {
                        // String types 30 and 31 are re-encoded with the stream encoding, while
                        // type 258 is returned as raw bytes. Any other type leaves htmlBody
                        // unchanged.
                        switch (propReader.getType()) {
                            case 30:
                            case 31:
                                String text = TypeHelper.castAs(propReader.getValues().get_Item(0), String.class);
                                if (text != null) {
                                    htmlBody = TextEncoding.getStreamEncoding().getBytes(text);
                                }
                                break;
                            case 258:
                                htmlBody = TypeHelper.castAs(propReader.getValues().get_Item(0), byte[].class);
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Returns after the first 430083 record whether or not it held an HTML body, so
                // records of that type further down are never searched.
                return htmlBody;
            }
        }
        return null;
    }

    /**
     * Serializes in a fixed order: header, then every message record, then each attachment block's
     * records in block order. The header writer seeks to offset 0 first, so output always starts
     * at the beginning of the stream whatever its position was.
     */
    public final void writeTo(Stream stream) {
        BinaryWriter writer = new BinaryWriter(stream, TextEncoding.getStreamEncoding());
        header.write2(writer);

        for (DataBlock2 currentProperty : properties) {
            currentProperty.writeTo(writer);
        }

        for (List<DataBlock2> currentAttachment : attachments) {
            for (DataBlock2 attachmentProperty : currentAttachment) {
                attachmentProperty.writeTo(writer);
            }
        }

        writer.flush();
        // Rewinds to the start so the caller can read the TNEF bytes back immediately without
        // seeking.
        writer.seek(0, 0);
    }

    /**
     * Reconciles the attachment blocks with list, where each item's cachedSize holds the block
     * index that fillAttachments gave it, or -1. Blocks with no matching item are removed. Matched
     * blocks get their name, data and property records rewritten from the item. Items with
     * cachedSize -1 become new blocks appended at the end. A null list throws.
     */
    public final void applyAttachments(List<AttachmentBase> list) {
        {
            if (list == null) {
                throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
            }

            // An empty list means every attachment was removed, so all blocks go without any
            // matching.
            if (list.size() == 0) {
                attachments.clear();
                return;
            }

            // Matches are collected first and removed afterwards, so the attachments list is not
            // modified while it is being iterated.
            List<TnefAttachmentBlock> attachmentsToRemove = new List<TnefAttachmentBlock>();
            for (final TnefAttachmentBlock sourceAttachment : attachments) {
                if (!list.exists(new Predicate() {
                    public boolean matches(AttachmentBase obj) {
                        // A block survives only when some item's cachedSize equals its index. For
                        // example, blocks with indexes 0, 1 and 2 and items carrying 0 and 2 leave
                        // block 1 to be removed.
                        return obj.cachedSize == sourceAttachment.getIndex();
                    }

                    @Override
                    public boolean invoke(Object item) {
                        return matches((AttachmentBase) item);
                    }
                })) {
                    attachmentsToRemove.addItem(sourceAttachment);
                }
            }

            for (int i = 0; i < attachmentsToRemove.size(); i++) {
                attachments.removeItem(attachmentsToRemove.get_Item(i));
            }

            for (final AttachmentBase cur : list) {
                if (cur.cachedSize != -1) {
                    // find can return several blocks with the same index, and each of their
                    // records is examined in turn. Record types other than the three handled below
                    // are left untouched.
                    for (DataBlock2 attachmentProperty : attachments.find(new Predicate() {
                        public boolean matches(TnefAttachmentBlock item) {
                            return item.getIndex() == cur.cachedSize;
                        }

                        @Override
                        public boolean invoke(Object item) {
                            return matches((TnefAttachmentBlock) item);
                        }
                    })) {
                        switch (attachmentProperty.getType()) {
                            // Name record. It is rebuilt from the attachment name using the
                            // attachment's preferred charset, then the container encoding, then
                            // the fallback encoding, in that order. Items that are not Attachment
                            // objects, or that have an empty name, keep the old payload.
                            case 98320:
                                Attachment tempAtt = TypeHelper.castAs(cur, Attachment.class);
                                if (tempAtt != null && !StringHelper.isNullOrEmpty(tempAtt.getName())) {
                                    TextEncoding attnamecodepage = TextEncoding.fromCharset(tempAtt.getPreferredTextEncoding());
                                    if (attnamecodepage == null) {
                                        attnamecodepage = encoding;
                                    }
                                    if (attnamecodepage == null) {
                                        attnamecodepage = EncodingHelper.getFallback();
                                    }

                                    byte[] attname = attnamecodepage.getBytes(tempAtt.getName());
                                    // one extra byte keeps the terminating zero
                                    byte[] name = new byte[attname.length + 1];
                                    // Only attname.length bytes are copied, so the last byte of
                                    // name stays zero and forms the terminator that
                                    // fillAttachments strips when reading.
                                    ArrayCopier.copy(Array.boxing(attname), 0, Array.boxing(name), 0, attname.length);
                                    attachmentProperty.setPayload(name);
                                }
                                break;
                            // Data record. The payload is replaced by a buffer sized to the
                            // stream's length and filled with a single read from that stream.
                            case 425999:
                                int len = (int) cur.getStream().getLength();
                                byte[] buf = new byte[len];
                                cur.getStream().read(buf, 0, len);
                                attachmentProperty.setPayload(buf);
                                break;
                            // Property-list record. It is parsed, possibly extended with a
                            // file-name property, and rewritten as a 32-bit count followed by each
                            // property. Names and embedded-message bytes are refreshed from the
                            // attachment on the way through.
                            case 430085:
                                Attachment attachment = TypeHelper.castAs(cur, Attachment.class);
                                if (attachment != null) {
                                    List<PropertyReader> propList = parseProperties(attachmentProperty.getPayload());
                                    boolean isFilenameExist = false;

                                    for (PropertyReader prop : propList) {
                                        if ((prop.getIdentifier() & 0xffffffffL) == 0x3001L) {
                                            isFilenameExist = true;
                                        }
                                    }

                                    if (!isFilenameExist && !StringHelper.isNullOrEmpty(attachment.getName()) &&
                                            !StringHelper.equalsWithComparison(attachment.getName(), XorStringDecoder.decode(new byte[] {}), (short) 5)) {
                                        byte[] pvData = new byte[0];
                                        // 805371934 is 0x3001001E, so the added property has
                                        // identifier 0x3001 and type 30. Adding 1 when getBodyType
                                        // returns 1 yields 0x3001001F, type 31. Its empty data is
                                        // replaced by the attachment name in the writing loop
                                        // below, because identifier 0x3001 is one of the replaced
                                        // identifiers.
                                        propList.addItem(new PropertyReader(MapiProperty.createMapiPropertyFromBytes(805371934L + (getBodyType() == 1 ? 1 : 0), pvData), null));
                                    }
                                    {
                                        MemoryStream memoryStream = new MemoryStream();
                                        try {
                                            BinaryWriter binaryWriter = new BinaryWriter(memoryStream);
                                            try {
                                                // The count is written from the current list, so it
                                                // includes a property added just above.
                                                binaryWriter.writeInt32(propList.size());
                                                for (PropertyReader p : propList) {
                                                    // Identifiers 0x3704, 0x3707 and 0x3001 all receive
                                                    // the attachment's current name as their first
                                                    // value, keeping the stored names in step after a
                                                    // rename.
                                                    if (((p.getIdentifier() & 0xffffffffL) == 0x3704L) ||
                                                            ((p.getIdentifier() & 0xffffffffL) == 0x3707L) ||
                                                            ((p.getIdentifier() & 0xffffffffL) == 0x3001L)) {
                                                        p.getValues().set_Item(0, attachment.getName());
                                                    }
                                                    // 922812429 is 0x3701000D, identifier 0x3701 with
                                                    // type 13. When the attachment stream is detected as
                                                    // format type 1 or 2, it is loaded with the matching
                                                    // load options and re-saved as TNEF, and that TNEF
                                                    // replaces the stored object bytes. Any other format
                                                    // leaves the value as it was.
                                                    if ((p.getPropertyTag() & 0xffffffffL) == 922812429L) {
                                                        FileFormatInfo inf;
                                                        LoadOptions loadopt = null;

                                                        // Format detection reads from the stream, so it is
                                                        // rewound first. The load call that follows then
                                                        // uses whatever position detection left.
                                                        attachment.getStream().setPosition(0);
                                                        inf = FileFormatUtil.detectFormat(attachment.getStream());

                                                        if (inf.getFileFormatType() == 1) {
                                                            loadopt = new MsgLoadOptions();
                                                        } else if (inf.getFileFormatType() == 2) {
                                                            loadopt = new EmlLoadOptions();
                                                        }

                                                        if (loadopt != null) {
                                                            MapiMessage msg = MapiMessage.loadByFormat(attachment.getStream(), loadopt);
                                                            MemoryStream toSave = new MemoryStream();
                                                            try {
                                                                msg.saveAsTnefStream(toSave);
                                                                // Concatenating onto an empty array produces the new
                                                                // value from the TNEF bytes alone.
                                                                byte[] temp = {};
                                                                p.getValues().set_Item(0, MapiPropertyUtils.concat(temp, toSave.toArray()));
                                                            } finally {
                                                                if (toSave != null) {toSave.dispose();}
                                                            }
                                                        }
                                                    }
                                                    p.write(binaryWriter);
                                                }
                                                binaryWriter.flush();
                                                attachmentProperty.setPayload(memoryStream.toArray());
                                            } finally {
                                                if (binaryWriter != null) {binaryWriter.dispose();}
                                            }
                                        } finally {
                                            if (memoryStream != null) {memoryStream.dispose();}
                                        }
                                    }
                                }

                                break;
                        }
                    }
                } else {
                    // Code page for the new attachment. LinkedResource items pass the current
                    // block count. Other items use the first four bytes of the header's last
                    // record when that record has a payload, and otherwise the default encoding's
                    // code page.
                    int codePageId = ((cur instanceof LinkedResource)) ? attachments.size() :
                            (header.getLast() != null && header.getLast().getPayload() != null) ? BitConverter.toInt32(
                                    header.getLast().getPayload(),
                                    0) :
                            TextEncoding.getDefault().getCodePage();
                    // The MapiAttachment is created with the container's body type and the current
                    // block count, then converted to records by createAttachmentRecord with no
                    // parent message.
                    MapiAttachment newMapiAttachment = cur.createMapi(getBodyType(), codePageId, attachments.size(), true);
                    attachments.addItem(createAttachmentRecord(newMapiAttachment, null));
                    // cachedSize becomes the block count after the append. For example, if two
                    // blocks existed, the new one sits at position 2 and cachedSize is set to 3.
                    cur.cachedSize = attachments.size();
                }
            }
        }
    }

    /**
     * Takes the bytes of the alternate view whose media type matches a fixed value; if several
     * match, the last one wins. It then rewrites every 430083 record, storing the compressed bytes
     * in tag 269025538. The value is set only where that property already exists with a value, and
     * no new property is added. Without a matching view nothing changes. A null collection throws.
     */
    public final void updateHtmlBody(AlternateViewCollection alternateViews) {
        if (alternateViews == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        byte[] htmlBody = null;

        String htmlMime = XorStringDecoder.decode(new byte[] {});
        for (AlternateView view : alternateViews) {
            if (htmlMime.equals(view.getContentType().getMediaType())) {
                // The buffer is sized to the view stream's whole length and filled by one read
                // call.
                htmlBody = new byte[(int) view.getStream().getLength()];
                view.getStream().read(htmlBody, 0, htmlBody.length);
            }
        }

        if (htmlBody == null) {
            return;
        }

        for (DataBlock2 currentProperty : properties) {
            switch (currentProperty.getType()) {
                case 430083:
                    List<PropertyReader> propList = parseProperties(currentProperty.getPayload());
                    {
                        MemoryStream memoryStream = new MemoryStream();
                        try {
                            BinaryWriter writer = new BinaryWriter(memoryStream);
                            try {
                                // The count prefix comes from the parsed list. parseProperties
                                // drops repeated GUIDs, so the rewritten record can hold fewer
                                // properties than the original.
                                writer.writeInt32(propList.size());

                                for (PropertyReader p : propList) {
                                    if ((p.getPropertyTag() == 269025538L) && (p.getValues().size() > 0)) {
                                        byte[] temp = new RtfCompressor().compress(htmlBody);
                                        p.getValues().set_Item(0, temp);
                                    }

                                    p.write(writer);
                                }

                                writer.flush();
                                currentProperty.setPayload(memoryStream.toArray());
                            } finally {
                                if (writer != null) {writer.dispose();}
                            }
                        } finally {
                            if (memoryStream != null) {memoryStream.dispose();}
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Builds a MapiMessage including body, subject and all attachment blocks. See buildMapiMessage
     * and createMessage.
     */
    final MapiMessage toMapiMessage() {
        return buildMapiMessage(this, true);
    }

    /**
     * Returns 1 for a unicode message and 0 otherwise. A store-support-mask property with bit
     * 0x40000 set decides 1 at once. Otherwise type-31 and type-30 properties are counted, and the
     * counts carry over from one 430083 record to the next. When nothing decides, the result is 1.
     */
    final int getBodyType() {
        int unicodeCount = 0;
        int nonUnicodeCount = 0;

        for (DataBlock2 curProp : properties) {
            if (curProp.getType() == 430083) {
                List<PropertyReader> propReaderList = parseProperties(curProp.getPayload());
                if (propReaderList != null && propReaderList.size() > 0) {
                    for (PropertyReader propReader : propReaderList) {
                        // store support mask with the unicode flag set
                        if (propReader.getPropertyTag() == 873267203L &&
                                (propReader.toMapiProperty().getLong() & 0x40000L) == 262144L) {
                            return 1;
                        } else if (propReader.getType() == 31) {
                            unicodeCount++;
                        } else if (propReader.getType() == 30) {
                            nonUnicodeCount++;
                        }
                    }

                    // For example, 3 properties of type 31 against 5 of type 30 give 0, and 2
                    // against 0 give 1. Equal counts, including a record with no string properties
                    // at all, move on to the next record.
                    if ((unicodeCount > 0 && nonUnicodeCount == 0) || unicodeCount > nonUnicodeCount) {
                        return 1;
                    } else if ((unicodeCount == 0 && nonUnicodeCount > 0) || unicodeCount < nonUnicodeCount) {
                        return 0;
                    }
                }
            }
        }

        // Reached when no record holds any property list or every tally was tied. The default then
        // favours unicode.
        return 1;
    }

    /**
     * The message class is read from tag 0x1a001e or 0x1a001f, identifier 0x1A with type 30 or 31.
     * The first value of the first match anywhere in the 430083 records is cast to String. The
     * result is the empty string when no such property exists.
     */
    final String getMessageClass() {
        for (DataBlock2 curProp : properties) {
            if (curProp.getType() == 430083) {
                List<PropertyReader> propReaderList = parseProperties(curProp.getPayload());
                if (propReaderList != null && propReaderList.size() > 0) {
                    for (PropertyReader propReader : propReaderList) {
                        if (propReader.getPropertyTag() == 0x1a001e || propReader.getPropertyTag() == 0x1a001f) {
                            return (String) propReader.getValues().get_Item(0);
                        }
                    }
                }
            }
        }

        return StringHelper.EMPTY;
    }

    /**
     * A payload is a sequence of groups, each a 32-bit unsigned count followed by that many
     * encoded properties. Groups are read until the stream ends. Parsing uses the container's
     * current encoding.
     */
    private List<PropertyReader> parseProperties(byte[] data) {
        List<PropertyReader> propertyList = new List<PropertyReader>();

        {
            BinaryReader reader = new BinaryReader(new MemoryStream(data));
            try {
                while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
                    // The count is masked to 32 bits before each test, so a value read as unsigned
                    // counts down correctly to zero.
                    for (long propIndex = reader.readUInt32(); (propIndex & 0xffffffffL) > 0; propIndex--) {
                        PropertyReader prop = new PropertyReader(reader, encoding, true);

                        // Properties with a zero GUID are always kept. A property with a non-zero
                        // GUID is kept only when no earlier property shares that GUID, so for
                        // named properties the first one read wins.
                        if (((prop.getGuid() & 0xffffffffL) == 0) || (!containsPropertyId(propertyList, prop))) {
                            propertyList.addItem(prop);
                        }
                    }
                }
            } catch (RuntimeException ae) {
                // A malformed payload does not abort the caller. Everything parsed up to the
                // failure is returned, and the error goes to the trace log.
                TraceLog.write(ae.getMessage());
                return propertyList;
            } finally {
                reader.close();
            }
        }

        return propertyList;
    }

    /**
     * Converts one attachment block into a MapiAttachment under message. The data record becomes
     * tag 922812674, which is 0x37010102. The property-list record supplies the remaining
     * properties. The attachment is stamped with index under tag 237043715 (0x0E210003) and then
     * added to the message. Both arguments must be non-null. Other record types are ignored.
     */
    private void addAttachment(IGenericEnumerable<DataBlock2> records, MapiMessage message, int index) {
        Guard.requireNonNull(message, XorStringDecoder.decode(new byte[] {}));
        if (records == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        MapiAttachment attachment = new MapiAttachment();
        attachment.setParentMessage(message);
        for (DataBlock2 record : records) {
            switch (record.getType()) {
                case 425999:
                    attachment.setProperty(new MapiProperty(922812674L, 6L, record.getPayload()));
                    break;
                case 430085:
                    for (PropertyReader reader : parseProperties(record.getPayload())) {
                        MapiProperty property = reader.toMapiProperty();
                        // Named properties get a fresh identifier from the message's mapping, and
                        // the mapping records either the string name or, failing that, the numeric
                        // GUID with its property set. Without a name or a non-zero GUID, the new
                        // identifier is left without a mapping.
                        if (message != null && message.getNamedPropertyMapping() != null && property.isNamed()) {
                            property.setIdentifierTag(message.getNamedPropertyMapping()
                                    .getNextAvailablePropertyId(property.getDataType()));
                            if (!StringHelper.isNullOrEmpty(reader.getPropertyName())) {
                                message.getNamedPropertyMapping().addStringMapping(property, reader.getPropertyName(), reader.getPropertySet().toGuid());
                            } else if (reader.getGuid() != 0L) {
                                message.getNamedPropertyMapping().addIdMapping(property, reader.getGuid(), reader.getPropertySet().toGuid());
                            }
                        }

                        // Type 13 holds an object whose first 16 bytes are a class id. Data of 16
                        // bytes or fewer is dropped. Every other type is stored on the attachment
                        // as it is.
                        switch (reader.getType()) {
                            case 13:
                                if (property.getData().length > 16) {
                                    // the first 16 bytes identify the kind of embedded object
                                    byte[] classId = new byte[16];
                                    ArrayCopier.copy(Array.boxing(property.getData()), 0, Array.boxing(classId), 0, classId.length);
                                    if (Bytes.areEqual(new Bytes(classId), new Bytes(XorStringDecoder.decode(new byte[] {})))) {
                                        // The embedded message is loaded from the bytes after the
                                        // class id and inserted at position index. The local
                                        // attachment then refers to the inserted one, so later
                                        // properties and the final index stamp apply to it.
                                        // continue skips the OLE check for this property.
                                        MapiMessage embeddedMessage = MapiMessage.loadFromStreamDefault(new MemoryStream(property.getData(), 16,
                                                property.getData().length - 16));
                                        if (message != null) {
                                            attachment = message.getAttachments().insertEmbeddedMessage(StringHelper.EMPTY, embeddedMessage, index);
                                        }
                                        continue;
                                    }

                                    // OLE storage. Every root entry that is a memory stream
                                    // becomes a numbered sub-property, in key order starting at 0.
                                    // The document format comes from the root entry's class id.
                                    if (Bytes.areEqual(new Bytes(classId), new Bytes(XorStringDecoder.decode(new byte[] {})))) {
                                        MapiObjectProperty objectProperty = new MapiObjectProperty(reader.getPropertyTag() & 0xffffffffL);
                                        byte[] storageData = new byte[property.getData().length - 16];
                                        ArrayCopier.copy(Array.boxing(property.getData()), 16, Array.boxing(storageData), 0, storageData.length);
                                        objectProperty.setDataCopy(storageData);
                                        long entryIndex = 0L;
                                        OleStorage storage = new OleStorage(new MemoryStream(storageData));
                                        for (String entryName : storage.getRootStorage().getKeys()) {
                                            MemoryStream entry = TypeHelper.castAs(storage.getRootStorage().getEntry(entryName), MemoryStream.class);
                                            if (entry != null) {
                                                byte[] entryData = entry.toArray();
                                                MapiProperty entryProperty = new MapiProperty(entryName, entryIndex, 6L, entryData);
                                                objectProperty.getProperties().add(entryIndex, entryProperty);
                                                entryIndex += 1L;
                                            }
                                        }
                                        objectProperty.setDocumentFormat(new OleDocumentFormat(storage.getRootStorage().getDirectoryEntry().getClassId()));
                                        attachment.setProperty(objectProperty);
                                        // 923074563 is 0x37050003, the same tag fillAttachments
                                        // reads as FlagsEx. It is set to 6, which fillAttachments
                                        // treats as an embedded OLE object, unless the attachment
                                        // already has a value.
                                        if (!attachment.getProperties().containsKey(923074563L)) {
                                            attachment.setProperty(MapiProperty.createMapiPropertyFromLong(923074563L, 6L));
                                        }
                                    }
                                }
                                break;
                            default:
                                attachment.setProperty(property);
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        attachment.getProperties().add(237043715L, MapiProperty.createMapiPropertyFromLong(237043715L, index));
        message.getAttachments().addMapiAttachment(attachment);
    }

    /**
     * Creates the message from the container's records and then adds one attachment per block,
     * passing each block's position as its index. updateState runs only after every attachment is
     * in place. loadBody controls whether body, subject and RTF are filled.
     */
    private MapiMessage buildMapiMessage(TnefContainer source, boolean loadBody) {
        if (source == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        MapiMessage message = source.createMessage(loadBody);
        int index = 0;
        for (TnefAttachmentBlock attachmentBlock : source.attachments) {
            addAttachment(attachmentBlock, message, index);
            index++;
        }
        message.updateState();
        return message;
    }

    /**
     * name is an in/out parameter: name[0] may come back with an extension appended. fileType
     * selects one of two known kinds or a default. For the second kind the media type is detected
     * from the stream bytes, and an extension is derived from the part after a known prefix. The
     * returned content type carries the name when it is non-empty.
     */
    private static ContentType resolveContentType(String fileType, MemoryStream stream, String[] name) {
        String mediaType;
        String extension;
        if (StringHelper.isEqual(StringHelper.toLowerInvariant(fileType), XorStringDecoder.decode(new byte[] {}))) {
            mediaType = XorStringDecoder.decode(new byte[] {});
            extension = XorStringDecoder.decode(new byte[] {});
        } else if (StringHelper.isEqual(StringHelper.toLowerInvariant(fileType), XorStringDecoder.decode(new byte[] {}))) {
            mediaType = OleAttachmentReader.detectMimeType(stream.toArray());
            if (StringHelper.isNullOrEmpty(mediaType)) {
                mediaType = XorStringDecoder.decode(new byte[] {});
                extension = StringHelper.EMPTY;
            } else if (StringHelper.startsWith(mediaType, XorStringDecoder.decode(new byte[] {}))) {
                extension = StringHelper.format(XorStringDecoder.decode(new byte[] {}),
                        new Object[] {StringHelper.substring(mediaType, XorStringDecoder.decode(new byte[] {}).length())});
            } else {
                extension = StringHelper.EMPTY;
            }
        } else {
            mediaType = XorStringDecoder.decode(new byte[] {});
            extension = StringHelper.EMPTY;
        }

        // The extension is added only when the name does not already end with it under comparison
        // mode 5, so applying this twice does not double it.
        if (!StringHelper.isNullOrEmpty(extension) && !StringHelper.isNullOrEmpty(name[0])
                && !StringHelper.endsWithComparison(name[0], extension, (short) 5)) {
            name[0] = StringHelper.concat(name[0], extension);
        }

        return new ContentType(StringHelper.isNullOrEmpty(name[0]) ? mediaType
                : StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {mediaType, name[0]}));
    }

    /**
     * Walks the message records once. It collects subject, plain body, recipients and message
     * class, and sorts the property-list entries into plain and named properties. It then builds
     * the message from the plain collection and adds named properties, recipients and, when
     * loadBody is set, subject and RTF body. With no properties list the result is an empty
     * message.
     */
    private MapiMessage createMessage(boolean loadBody) {
        if (properties == null) {
            return new MapiMessage(false);
        }

        Dictionary<PropertyReader, MapiProperty> namedProperties = new Dictionary<PropertyReader, MapiProperty>();
        MapiPropertyCollection collection = new MapiPropertyCollection();
        Iterable recipients = null;
        byte[] subject = null;
        byte[] rtfBody = null;
        byte[] body = null;
        String messageClass = null;
        Boolean isUnicode = null;
        for (DataBlock2 record : properties) {
            switch (record.getType()) {
                case 98308:
                    subject = record.getPayload();
                    break;
                case 163852:
                    body = record.getPayload();
                    break;
                case 430083:
                    for (PropertyReader reader : parseProperties(record.getPayload())) {
                        // the first string property decides whether the message is unicode
                        if (isUnicode == null) {
                            // Only the first string-typed property sets the flag, and single- and
                            // multi-valued types both count.
                            if (reader.getType() == 31 || reader.getType() == 4127) {
                                isUnicode = true;
                            }
                            if (reader.getType() == 30 || reader.getType() == 4126) {
                                isUnicode = false;
                            }
                        }
                        // Once the message is judged non-unicode, type-31 properties are dropped
                        // so that only the type-30 variants remain.
                        if (isUnicode != null && !isUnicode && reader.getType() == 31) {
                            continue;
                        }

                        MapiProperty property = reader.toMapiProperty();
                        if (property != null) {
                            if (property.isNamed()) {
                                // Named properties are held back because they can only be added
                                // once the message and its named property mapping exist.
                                namedProperties.addItem(reader, property);
                            } else {
                                collection.add(reader.getPropertyTag() & 0xffffffffL, property);
                            }
                        }
                        // Tag 269025538 is the compressed RTF. It is decompressed here, and later
                        // records overwrite earlier results.
                        if (reader.getPropertyTag() == 269025538L && reader.getValues().size() > 0) {
                            rtfBody = new RtfCompressor().decompress((byte[]) reader.getValues().get_Item(0));
                        }
                    }
                    // A store support mask is added after every 430083 record. It holds 265849
                    // when the message was judged unicode and 134777 otherwise, so later code such
                    // as isStoreUnicodeOk agrees with that judgement.
                    collection.add(873267203L,
                            MapiProperty.createMapiPropertyFromLong(873267203L,
                            isUnicode != null && isUnicode.booleanValue() ? 265849 : 134777, 0L));
                    break;
                case 430084:
                    recipients = RecipientTableParser.parse(record.getPayload());
                    break;
                case 491528:
                    messageClass = normalizeMessageClass(StringHelper.trimEnd(TextEncoding.getDefault().getString(record.getPayload()), new char[] {'\0'}));
                    break;
                default:
                    break;
            }
        }

        // The plain body record goes under 268435487 (0x1000001F) for unicode messages and
        // 268435486 (0x1000001E) otherwise. The raw bytes are used without re-encoding.
        if (loadBody && body != null && body.length > 0) {
            if (isUnicode != null && isUnicode) {
                collection.add(268435487L, new MapiProperty(268435487L, body));
            } else {
                collection.add(268435486L, new MapiProperty(268435486L, body));
            }
        }

        // The normalized message class is added only when no property list already supplied one of
        // the matching string type. A null from normalizeMessageClass skips this step entirely.
        if (!StringHelper.isNullOrEmpty(messageClass)) {
            if (isUnicode != null && isUnicode) {
                if (!collection.containsKey(1703967L)) {
                    collection.add(1703967L,
                            new MapiProperty(XorStringDecoder.decode(new byte[] {}), 1703967L, 6L,
                            TextEncoding.getUnicode().getBytes(messageClass)));
                }
            } else if (!collection.containsKey(1703966L)) {
                collection.add(1703966L,
                        new MapiProperty(XorStringDecoder.decode(new byte[] {}), 1703966L, 6L, TextEncoding.getDefault().getBytes(messageClass)));
            }
        }

        MapiMessage message = MapiMessage.fromPropertyCollection(collection, true);
        // Guarantees a message class property of the string type that matches the message's
        // unicode state, filling in a fixed class when none exists.
        if (message.isStoreUnicodeOk() && !message.getProperties().containsKey(1703967L)) {
            message.setProperty(new MapiProperty(1703967L,
                    TextEncoding.getUnicode().getBytes(XorStringDecoder.decode(new byte[] {}))));
        } else if (!message.isStoreUnicodeOk() && !message.getProperties().containsKey(1703966L)) {
            message.setProperty(new MapiProperty(1703966L,
                    TextEncoding.getDefault().getBytes(XorStringDecoder.decode(new byte[] {}))));
        }

        if (message.getNamedPropertyMapping() != null) {
            for (PropertyReader reader : (Dictionary.KeyCollection<PropertyReader, MapiProperty>) namedProperties.getKeys()) {
                MapiProperty property = namedProperties.get_Item(reader);
                // Named properties with empty or null data are skipped. A name takes priority over
                // a numeric GUID. Properties with neither are dropped.
                if (property.getData() != null && property.getData().length > 0) {
                    if (!StringHelper.isNullOrEmpty(reader.getPropertyName())) {
                        message.addNamedPropertyByName(reader.getType(), property.getData(), reader.getPropertyName(), reader.getPropertySet().toGuid(), property.getFlags());
                        continue;
                    }
                    if (reader.getGuid() != 0L) {
                        message.addNamedPropertyById(reader.getType(), property.getData(), reader.getGuid(), reader.getPropertySet().toGuid(), property.getFlags());
                    }
                }
            }
        }

        if (recipients != null) {
            for (MapiRecipient recipient : (Iterable<MapiRecipient>) recipients) {
                message.getRecipients().addMapiRecipient(recipient);
            }
        }

        // The body code page is read from the first four bytes of the header's last record, which
        // needs at least 4 bytes of payload. An unknown or unsupported code page falls back to the
        // default encoding rather than failing.
        if (loadBody) {
            TextEncoding bodyEncoding = TextEncoding.getDefault();
            if (this.header.getLast() != null && this.header.getLast().getPayload() != null && this.header.getLast().getPayload().length > 3) {
                int codePage = BitConverter.toInt32(this.header.getLast().getPayload(), 0);
                try {
                    bodyEncoding = EncodingHelper.encodingForCodePage(codePage);
                } catch (ArgumentOutOfRangeException ae) {
                    bodyEncoding = TextEncoding.getDefault();
                } catch (ArgumentException | UnsupportedOperationException ae) {
                    bodyEncoding = TextEncoding.getDefault();
                }
            }

            // The subject record is used only when the property lists gave no subject, so a
            // subject property wins over the record.
            if (StringHelper.isNullOrEmpty(message.getSubject()) && subject != null && subject.length > 0) {
                message.setSubject(bodyEncoding.getString(subject));
            }
            if (rtfBody != null && rtfBody.length > 0) {
                message.setBodyRtf(bodyEncoding.getString(rtfBody));
            }
        }

        return message;
    }

    /**
     * Compares only GUIDs, so two different properties that share a GUID count as duplicates.
     */
    private static boolean containsPropertyId(List<PropertyReader> propReaderList, PropertyReader pr2) {
        for (PropertyReader rr : propReaderList) {
            if (rr.getGuid() == pr2.getGuid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends one Attachment per block to the given collection, built from the block's name, data
     * and property-list records. Embedded messages and OLE objects are unpacked along the way.
     * Each attachment and its block are stamped with the same position e, which is what
     * applyAttachments later matches on. The container's encoding must be set, as it is after
     * load.
     */
    public final void fillAttachments(AttachmentCollection attachments, boolean embedMsgAsIs) {
        for (int e = 0; e < this.attachments.size(); e++) {
            TnefAttachmentBlock mapiAttachment = this.attachments.get_Item(e);
            Attachment curAttachment = new Attachment(new MemoryStream(), "");

            for (DataBlock2 curProp : mapiAttachment) {
                switch (curProp.getType()) {
                    case 98320:
                        {
                            // the stored name ends with a terminating zero
                            int ashLen = curProp.getPayload().length;
                            // A one-byte payload, just the terminator, yields an empty name.
                            curAttachment.setName(encoding.getString(curProp.getPayload(), 0, ashLen - 1));
                        }
                        break;
                    case 425999://record_AttachmentData
                        // The data is written and the stream rewound, so a later data property
                        // appends after these bytes once it writes from position 0.
                        curAttachment.getStream().write(curProp.getPayload(), 0, curProp.getPayload().length);
                        curAttachment.getStream().setPosition(0);
                        break;
                    case 430085:
                        {
                            int nfIndex = 5;
                            int nsIndex = 6;
                            List<PropertyReader> propList = parseProperties(curProp.getPayload());

                            byte[] flData = null;
                            int FlagsEx = 0;
                            String shortFileName = StringHelper.EMPTY;
                            String displayName = StringHelper.EMPTY;

                            // Only properties with at least one value are considered. Each case
                            // keeps the first value, and later duplicates overwrite earlier ones.
                            for (PropertyReader property : propList) {
                                if (property.getValues().size() > 0) {
                                    switch ((int) property.getPropertyTag()) {
                                        case 805371934:
                                        case 805371935:
                                            // Tags 805371934 and 805371935 (identifier 0x3001,
                                            // types 30 and 31) give the display name used as a
                                            // fallback name and as the OLE file type.
                                            displayName = (String) property.getValues().get_Item(0);
                                            break;

                                        case 922812429:
                                            // Tag 922812429 (0x3701000D) holds the object bytes,
                                            // whose first 16 bytes are a class id. They are
                                            // unpacked below according to FlagsEx.
                                            flData = (byte[]) property.getValues().get_Item(0);
                                            break;

                                        case 0x37010102://PR_ATTACH_DATA_BIN
                                            byte[] binValue = (byte[]) property.getValues().get_Item(0);
                                            curAttachment.getStream().write(binValue, 0, binValue.length);
                                            curAttachment.getStream().setPosition(0);
                                            break;

                                        case 923009054:
                                        case 923009055:
                                            shortFileName = (String) property.getValues().get_Item(0);
                                            break;

                                        case 923074563:
                                            // Tag 923074563 (0x37050003) decides how the object
                                            // bytes are unpacked: 5 for an embedded message, 6 for
                                            // OLE storage. Other values leave them unused.
                                            FlagsEx = (Integer) property.getValues().get_Item(0);
                                            break;

                                        case 923205662:
                                        case 923205663:
                                            // Tags 923205662 and 923205663 (identifier 0x3707) set
                                            // the name directly and override any name from the
                                            // name record.
                                            curAttachment.setName((String) property.getValues().get_Item(0));
                                            break;

                                        case 923926559:
                                            curAttachment.setContentId((String) property.getValues().get_Item(0));
                                            break;

                                        case 2147352587:
                                            curAttachment.setExplicitEmpty(TypeHelper.unboxValue(property.getValues().get_Item(0), boolean.class).booleanValue());
                                            break;

                                        default:
                                            break;
                                    }
                                }
                            }

                            // Falls back to the display name when the name is empty or equals one
                            // fixed value.
                            if ((StringHelper.isNullOrEmpty(curAttachment.getName()) || (XorStringDecoder.decode(new byte[] {}).equals(curAttachment.getName()))) && (!StringHelper.isNullOrEmpty(displayName))) {
                                curAttachment.setName(displayName);
                            }

                            // the object data starts with a 16-byte class id
                            if (flData != null && flData.length > 16) {
                                switch (FlagsEx) {
                                    //Embedded Msg
                                    case 5:
                                        {
                                            // The bytes after the class id are parsed as a nested
                                            // container and converted without body loading, then
                                            // saved in MSG form.
                                            MapiMessage embeddedMessage = buildMapiMessage(new TnefContainer(new MemoryStream(
                                                    flData,
                                                    16,
                                                    flData.length - 16)),
                                                    false);

                                            MemoryStream msgStream = new MemoryStream();
                                            try {
                                                embeddedMessage.saveMsgStream(msgStream);
                                                MemoryStream eMsgAsAttStream = new MemoryStream();

                                                // With embedMsgAsIs, the MSG bytes are appended to
                                                // the current attachment and a suffix is added to
                                                // the name when missing. Otherwise the message is
                                                // converted to EML and the attachment is replaced by
                                                // a new one with the same name, so the data and
                                                // content id gathered so far are lost.
                                                if (embedMsgAsIs) {
                                                    curAttachment.getStream().write(msgStream.toArray(), 0, (int) msgStream.getLength());
                                                    if (!StringHelper.endsWith(curAttachment.getName(), XorStringDecoder.decode(new byte[] {}))) {
                                                        curAttachment.setName(curAttachment.getName() + XorStringDecoder.decode(new byte[] {}));
                                                    }
                                                } else {
                                                    MailMessage.loadFromMsg(msgStream).saveAsEml(eMsgAsAttStream);
                                                    curAttachment = new Attachment(eMsgAsAttStream, curAttachment.getName(), XorStringDecoder.decode(new byte[] {}));
                                                }
                                            } finally {
                                                if (msgStream != null) {msgStream.dispose();}
                                            }
                                        }
                                        break;

                                    //Embedded OLE
                                    case 6:
                                        {
                                            // If the bytes after the class id are not a readable
                                            // storage, the attachment is kept as built so far.
                                            OleStorage plain;
                                            try {
                                                plain = new OleStorage(new MemoryStream(flData, 16, flData.length - 16));
                                            } catch (InvalidOperationException ae) {
                                                break;
                                            }

                                            for (String entryName : plain.getRootStorage().getKeys()) {
                                                if (StringHelper.isNullOrEmpty(entryName)) {
                                                    continue;
                                                }

                                                MemoryStream oleEntry = TypeHelper.castAs(plain.getRootStorage().getEntry(entryName), MemoryStream.class);
                                                if (oleEntry == null || oleEntry.getLength() == 0) {
                                                    continue;
                                                }

                                                // Entry names are matched, lowercased, against
                                                // positions 0 to 4 of mimeTypeIndex. Any other name
                                                // falls to default and the loop tries the next
                                                // entry.
                                                switch (mimeTypeIndex.indexOf(StringHelper.toLowerInvariant(entryName))) {
                                                    case 0:
                                                        {
                                                            // With no short file name, the current attachment
                                                            // name is used as the base for resolveContentType's
                                                            // in/out name.
                                                            if (StringHelper.isNullOrEmpty(shortFileName)) {
                                                                shortFileName = curAttachment.getName();
                                                            }
                                                            String[] out_name = new String[] {shortFileName};
                                                            // The display name acts as the file type here, and
                                                            // the entry stream itself becomes the content
                                                            // stream.
                                                            ContentType contentType = resolveContentType(displayName, oleEntry, out_name);
                                                            String resolvedName = out_name[0];
                                                            curAttachment.setContentStream(oleEntry);
                                                            curAttachment.setContentType(contentType);
                                                            curAttachment.setName(resolvedName);
                                                        }
                                                        break;

                                                    case 1:
                                                        curAttachment.getContentType().setMediaType(XorStringDecoder.decode(new byte[] {}));
                                                        break;

                                                    case 2:
                                                        curAttachment.getContentType().setMediaType(XorStringDecoder.decode(new byte[] {}));
                                                        break;

                                                    case 3:
                                                        OleAttachmentReader.parseAttachmentStream(oleEntry, curAttachment);
                                                        break;

                                                    case 4:
                                                        {
                                                            // When the root storage has a non-empty entry under
                                                            // the empty key, this entry is skipped and the loop
                                                            // moves on.
                                                            if (plain.getRootStorage().containsKey("")) {
                                                                MemoryStream oleEntryAlt = TypeHelper.castAs(plain.getRootStorage().getEntry(""), MemoryStream.class);
                                                                if (oleEntryAlt != null && oleEntryAlt.getLength() != 0) {
                                                                    continue;
                                                                }
                                                            }

                                                            if (!StringHelper.isNullOrEmpty(displayName) && StringHelper.isNullOrEmpty(curAttachment.getName())) {
                                                                curAttachment.setName(displayName);
                                                            }

                                                            int isUnicode = 0;
                                                            int compressedSize = 0;
                                                            String filename = StringHelper.EMPTY;

                                                            int out_isUnicode[] = new int[] {isUnicode};
                                                            int out_compressedSize[] = new int[] {compressedSize};
                                                            String out_filename[] = new String[] {filename};
                                                            // readFileRecord returns the file bytes and reports
                                                            // the unicode flag, compressed size and file name
                                                            // through one-slot arrays. Only the file name is
                                                            // used afterwards.
                                                            byte[] file = OleAttachmentReader.readFileRecord(oleEntry, out_isUnicode, out_compressedSize, out_filename);
                                                            isUnicode = out_isUnicode[0];
                                                            compressedSize = out_compressedSize[0];
                                                            filename = out_filename[0];
                                                            if (file != null) {
                                                                curAttachment.getContentType().setMediaType(XorStringDecoder.decode(new byte[] {}));
                                                                curAttachment.getStream().write(file, 0, file.length);
                                                                curAttachment.getStream().seek(0, 0);

                                                                // The file name is appended to the attachment name
                                                                // in a fixed format, and only when both are
                                                                // non-empty.
                                                                if (!StringHelper.isNullOrEmpty(filename) && !StringHelper.isNullOrEmpty(curAttachment.getName())) {
                                                                    curAttachment.setName(StringHelper.concatAll(new String[] {curAttachment.getName(),
                                                                            StringHelper.format(XorStringDecoder.decode(new byte[] {}), new Object[] {filename})}));
                                                                }
                                                            }
                                                        }
                                                        break;

                                                    default:
                                                        continue;
                                                }

                                                // only the first recognised entry is used
                                                break;
                                            }

                                            // When no entry produced any content, the whole
                                            // storage is re-saved into the attachment stream, so
                                            // the attachment is never left empty in this case.
                                            if (curAttachment.getStream().getLength() < 1) {
                                                (new OleStorage(plain.getRootStorage())).save(curAttachment.getStream());
                                                curAttachment.getStream().seek(0, 0);
                                            }
                                        }
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }

                        break;
                }
            }
            // The same position e goes on both sides. applyAttachments later keeps, rewrites or
            // removes the block by matching cachedSize to this index.
            curAttachment.cachedSize = e;
            mapiAttachment.setIndex(e);
            attachments.addItem(curAttachment);
        }
    }

    /**
     * Lookup table of 13 names. Positions 0 to 4 are OLE entry names matched in fillAttachments.
     * Positions 5 to 12 are message classes that normalizeMessageClass rewrites.
     */
    private static final ContactSchema mimeTypeIndex = new ContactSchema(XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}), "",
            "",
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}));

    /**
     * Kind 1 records belong to the message, and kind 2 records to attachments. Other kinds are
     * dropped.
     */
    private void addRecord(DataBlock2 record) {
        switch (record.getKind()) {
            case 1:
                properties.addItem(record);
                break;

            case 2:
                // this record type starts a new attachment
                if (record.getType() == 430082) {
                    attachments.addItem(new TnefAttachmentBlock());
                }
                attachments.get_Item(attachments.size() - 1).addItem(record);
                break;

            default:
                break;
        }
    }

    /**
     * Classes found at positions 5 to 12 of mimeTypeIndex map to fixed replacements. Any other
     * class is kept only if it starts with a fixed prefix, and otherwise becomes null, which stops
     * createMessage from adding a class property.
     */
    private String normalizeMessageClass(String messageClass) {
        switch (mimeTypeIndex.indexOf(messageClass)) {
            case 5:
                return XorStringDecoder.decode(new byte[] {});
            case 6:
                return XorStringDecoder.decode(new byte[] {});
            case 7:
                return XorStringDecoder.decode(new byte[] {});
            case 8:
                return XorStringDecoder.decode(new byte[] {});
            case 9:
                return XorStringDecoder.decode(new byte[] {});
            case 10:
                return XorStringDecoder.decode(new byte[] {});
            case 11:
                return XorStringDecoder.decode(new byte[] {});
            case 12:
                return XorStringDecoder.decode(new byte[] {});
            default:
                if (!StringHelper.isNullOrEmpty(messageClass) && StringHelper.startsWith(messageClass, XorStringDecoder.decode(new byte[] {}))) {
                    return messageClass;
                }
                return null;
        }
    }

    /**
     * Builds the message records in a fixed order. The records carry the version-like value, code
     * page, message class, priority, subject, sent date, the 805830720 date, conversation index,
     * the full property list and the recipient table. Strings are written zero-terminated in the
     * default encoding through stringToBytes.
     */
    private void initFromMessage(MapiMessage mapiMessage) {
        if (mapiMessage == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        properties = new List<DataBlock2>();
        // The first record carries the 32-bit value 0x10000.
        properties.addItem(new DataBlock2(561158, 1, BitConverter.getBytesInt32(0x10000)));
        // The message's cached code page is written as an 8-byte value.
        properties.addItem(new DataBlock2(430087, 1, BitConverter.getBytesInt64(mapiMessage.cachedCodePage)));

        // One specific message class is written as a different fixed class, and every other class
        // is written unchanged.
        if (XorStringDecoder.decode(new byte[] {}).equals(mapiMessage.getMessageClass())) {
            properties.addItem(new DataBlock2(491528, 1, stringToBytes(XorStringDecoder.decode(new byte[] {}))));
        } else {
            properties.addItem(new DataBlock2(491528, 1, stringToBytes(mapiMessage.getMessageClass())));
        }

        // Priority is 3 minus the message's 1507331 (0x00170003) value, with null counted as 1,
        // and stored in 16 bits. For example, 0 gives 3 and 2 gives 1. Without the property it is
        // 2, the same as a value of 1.
        byte[] priority = mapiMessage.getProperties().containsKey(1507331L) ? BitConverter.getBytesInt16((short) (3 - ((((mapiMessage.getPropertyInt32(1507331L))) == null ? 1 : (mapiMessage.getPropertyInt32(1507331L)).intValue())))) : BitConverter.getBytesInt16((short) 2);
        properties.addItem(new DataBlock2(294925, 1, priority));

        if (!StringHelper.isNullOrEmpty(mapiMessage.getSubject())) {
            properties.addItem(new DataBlock2(0x18004, 1, stringToBytes(mapiMessage.getSubject())));
        }

        if (DateTime.op_Inequality(mapiMessage.getSentDate(), DateTime.MinValue)) {
            properties.addItem(new DataBlock2(229381, 1, dateToBytes(mapiMessage.getSentDate().Clone())));
        }

        if (mapiMessage.getProperties().containsKey(805830720L)) {
            DateTime date = mapiMessage.getDateTimeValue(805830720L);
            if (date == null) {
                DateTime.MinValue.CloneTo(date);
            }

            properties.addItem(new DataBlock2(229408, 1, dateToBytes(date.Clone())));
        }

        if (mapiMessage.getProperties().containsKey(806027522L)) {
            // The conversation index bytes are turned into text through BitConverter.toString and
            // then stored as a zero-terminated string.
            String conversationIndex = bytesToString(mapiMessage.getPropertyBytes(806027522L));
            properties.addItem(new DataBlock2(98313, 1, stringToBytes(conversationIndex)));
        }

        // The full property list and recipient table always go last, even when empty, after the
        // optional records above.
        properties.addItem(new DataBlock2(430083, 1, serializeMessageProps(mapiMessage)));
        properties.addItem(new DataBlock2(430084, 1, serializeRecipients(mapiMessage)));
    }

    /**
     * One block is created per message attachment, in the message's order, so block positions
     * match attachment positions.
     */
    private void initAttachments(MapiMessage mapiMessage) {
        if (mapiMessage == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        attachments = new List<TnefAttachmentBlock>();

        for (MapiAttachment currentAttach : mapiMessage.getAttachments()) {
            attachments.addItem(createAttachmentRecord(currentAttach, mapiMessage));
        }
    }

    /**
     * Builds one block in a fixed order. The order is start record, optional data, name, 923336962
     * bytes, the two attachment dates, the 923533342 string, and finally the serialized property
     * list. Every record has kind 2, so addRecord would file them under attachments.
     */
    private TnefAttachmentBlock createAttachmentRecord(MapiAttachment currentAttach, MapiMessageItemBase item) {
        if (currentAttach == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        TnefAttachmentBlock attachmentBlock = new TnefAttachmentBlock();

        // The start record is 14 bytes: 16-bit 1 at offset 0, 32-bit -1 at offsets 2 to 5, and
        // zeros from 6 to 13.
        byte[] fpvData = new byte[14];
        Array.boxing(BitConverter.getBytesInt16((short) 1)).copyTo(Array.boxing(fpvData), 0);
        Array.boxing(BitConverter.getBytesInt32(-1)).copyTo(Array.boxing(fpvData), 2);
        attachmentBlock.addItem(new DataBlock2(430082, 2, fpvData));
        if (currentAttach.getBinaryData() != null) {
            attachmentBlock.addItem(new DataBlock2(425999, 2, currentAttach.getBinaryData()));
        }
        // 0x18010 equals 98320, the name record read by fillAttachments and rewritten by
        // applyAttachments. The long file name is preferred over the short one.
        if (!StringHelper.isNullOrEmpty(currentAttach.getLongFileName())) {
            attachmentBlock.addItem(new DataBlock2(0x18010, 2, stringToBytes(currentAttach.getLongFileName())));
        } else if (!StringHelper.isNullOrEmpty(currentAttach.getFileName())) {
            attachmentBlock.addItem(new DataBlock2(0x18010, 2, stringToBytes(currentAttach.getFileName())));
        }
        if (currentAttach.getProperties().containsKey(923336962L)) {
            attachmentBlock.addItem(new DataBlock2(426001, 2, currentAttach.getPropertyBytes(923336962L)));
        }
        if (currentAttach.getProperties().containsKey(805765184L)) {
            DateTime temp = currentAttach.getDateTimeValue(805765184L);
            if (temp == null) {
                DateTime.MinValue.CloneTo(temp);
            }
            attachmentBlock.addItem(new DataBlock2(229394, 2, dateToBytes(temp.Clone())));
        }
        if (currentAttach.getProperties().containsKey(805830720L)) {
            DateTime temp2 = currentAttach.getDateTimeValue(805830720L);
            if (temp2 == null) {
                DateTime.MinValue.CloneTo(temp2);
            }
            attachmentBlock.addItem(new DataBlock2(229395, 2, dateToBytes(temp2.Clone())));
        }

        if (currentAttach.getProperties().containsKey(923533342L)) {
            attachmentBlock.addItem(new DataBlock2(430081, 2, stringToBytes(currentAttach.getPropertyString(923533342L))));
        }

        attachmentBlock.addItem(new DataBlock2(430085, 2, serializeAttachmentProps(currentAttach, item)));

        return attachmentBlock;
    }

    private String bytesToString(byte[] value) {
        String val = StringHelper.replace(BitConverter.toString(value), "", StringHelper.EMPTY);
        return val;
    }

    /**
     * The default encoding is used with a trailing '\0'. For example, a 5-character name in a
     * single-byte code page becomes 6 bytes, and readers strip the last byte.
     */
    private byte[] stringToBytes(String val) {
        return TextEncoding.getDefault().getBytes(StringHelper.concatObjects(new Object[] {val, Character.valueOf('\0')}));
    }

    /**
     * Seven 16-bit fields at offsets 0, 2, 4, 6, 8, 10 and 12 hold year, month, day, hour, minute,
     * second and day of week, filling exactly 14 bytes.
     */
    private byte[] dateToBytes(DateTime date) {
        byte[] value = new byte[14];
        Array.boxing(BitConverter.getBytesInt16((short) date.getYear())).copyTo(Array.boxing(value), 0);
        Array.boxing(BitConverter.getBytesInt16((short) date.getMonth())).copyTo(Array.boxing(value), 2);
        Array.boxing(BitConverter.getBytesInt16((short) date.getDay())).copyTo(Array.boxing(value), 4);
        Array.boxing(BitConverter.getBytesInt16((short) date.getHour())).copyTo(Array.boxing(value), 6);
        Array.boxing(BitConverter.getBytesInt16((short) date.getMinute())).copyTo(Array.boxing(value), 8);
        Array.boxing(BitConverter.getBytesInt16((short) date.getSecond())).copyTo(Array.boxing(value), 10);
        Array.boxing(BitConverter.getBytesInt16((short) date.getDayOfWeek())).copyTo(Array.boxing(value), 12);

        return value;
    }

    /**
     * Encodes one property through PropertyReader.write into a standalone byte array. msg supplies
     * the context for named properties. A null property throws.
     */
    private byte[] serializeProperty(MapiProperty property, MapiMessageItemBase msg) {
        if (property == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        PropertyReader reader = new PropertyReader(property, msg);

        MemoryStream str = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(str);
            reader.write(writer);
            writer.flush();
            return str.toArray();
        } finally {
            if (str != null) {str.dispose();}
        }
    }

    /**
     * The recipient table is written into a fresh memory stream and returned as its bytes.
     */
    private byte[] serializeRecipients(MapiMessage mapiMessage) {
        MemoryStream stream = new MemoryStream();
        writeRecipients(stream, mapiMessage);
        return stream.toArray();
    }

    /**
     * Payload is a 32-bit count followed by the encoded properties. Only non-named properties
     * (identifier below 0x8000) with data are included. Tag 922812674 (0x37010102) is left out
     * because the attachment data travels in its own 425999 record.
     */
    private byte[] serializeAttachmentProps(MapiAttachment attachment, MapiMessageItemBase msg) {
        int len = 0;
        byte[] data = null;

        for (MapiProperty property : (IGenericCollection<MapiProperty>) attachment.getProperties().getValues()) {
            if (property.getIdentifier() < 0x8000 && property.getData() != null && property.getData().length != 0) {
                if (property.getTag() != 922812674L) {
                    byte[] pdata = serializeProperty(property, msg);
                    data = MapiPropertyUtils.concat(data, pdata);
                    len++;
                }
            }
        }

        byte[] lenDate = BitConverter.getBytesInt32(len);
        return MapiPropertyUtils.concat(lenDate, data);
    }

    /**
     * Same layout as serializeAttachmentProps, a 32-bit count then the properties. Plain
     * properties come first, then every named property with data. The count covers both groups.
     */
    private byte[] serializeMessageProps(MapiMessage mapiMessage) {
        int len = 0;
        byte[] data = null;

        for (MapiProperty property : (IGenericCollection<MapiProperty>) mapiMessage.getProperties().getValues()) {
            if (property.getIdentifier() < 0x8000 && property.getData() != null && property.getData().length != 0) {
                // body properties are skipped when a compressed RTF body is present
                if ((property.getTag() != 269680898L) && (property.getTag() != 268435487L) && (property.getTag() != 268435486L) || !mapiMessage.getProperties().containsKey(269025538L)) {
                    // The compressed RTF is rebuilt from its text before being stored. A
                    // multi-valued string form is used if present, and the decompressed data
                    // replaces it when the property has data. The text is then recompressed into a
                    // fresh property of the same tag.
                    if (property.getTag() == 269025538L) {
                        byte[] rtfCompressedBody = null;
                        MapiProperty rtfProperty = mapiMessage.getProperties().get_Item(269025538L);
                        MultiValueProperty mvProperty = TypeHelper.castAs(rtfProperty, MultiValueProperty.class);
                        if (mvProperty != null) {
                            if (mvProperty.getMultipleValuesAsString() != null) {
                                rtfCompressedBody = mvProperty.getMultipleValuesAsString();
                            }
                        }
                        if (rtfProperty != null && rtfProperty.getData() != null) {
                            rtfCompressedBody = new RtfCompressor().decompress(rtfProperty.getData());
                        }
                        if (rtfCompressedBody != null) {
                            byte[] data0 = new RtfCompressor().compress(rtfCompressedBody);
                            MapiProperty newRtfProperty = new MapiProperty(property.getTag());
                            newRtfProperty.setDataCopy(data0);
                            byte[] pdata = serializeProperty(newRtfProperty, mapiMessage);
                            data = MapiPropertyUtils.concat(data, pdata);
                        }
                    } else {
                        byte[] pdata = serializeProperty(property, mapiMessage);
                        data = MapiPropertyUtils.concat(data, pdata);
                    }

                    // The count rises for every property that passed the filter, including the RTF
                    // tag.
                    len++;
                }
            }
        }

        for (MapiProperty pr : (IGenericCollection<MapiProperty>) mapiMessage.getNamedProperties().getValues()) {
            MapiNamedProperty nminfo = (MapiNamedProperty) pr;

            if (nminfo.getData() != null && nminfo.getData().length != 0) {
                byte[] pdata = serializeProperty(nminfo, mapiMessage);
                data = MapiPropertyUtils.concat(data, pdata);
                len++;
            }
        }

        byte[] lenDate = BitConverter.getBytesInt32(len);
        return MapiPropertyUtils.concat(lenDate, data);
    }

    /**
     * The recipient table is a 32-bit unsigned count followed by each recipient's property block.
     */
    private void writeRecipients(Stream stream, MapiMessage message) {
        byte[] value = BitConverter.getBytesUInt32((message.getRecipients().size() & 0xffffffffL));
        stream.write(value, 0, value.length);
        for (MapiRecipient recipient : message.getRecipients()) {
            writeProperties(stream, recipient);
        }
    }

    /**
     * Each block is a 32-bit unsigned property count followed by each property's header and value,
     * in the collection's iteration order.
     */
    private void writeProperties(Stream stream, MapiPropertyContainer item) {
        byte[] value = BitConverter.getBytesUInt32((item.getProperties().size() & 0xffffffffL));
        stream.write(value, 0, value.length);

        for (KeyValuePair<Long, MapiProperty> prop : item.getProperties()) {
            writeProperty(stream, prop.getValue());
        }
    }

    private void writeProperty(Stream stream, MapiProperty prop) {
        writePropertyHeader(stream, prop);
        writePropertyValue(stream, prop);
    }

    /**
     * The header is a 16-bit type and a 16-bit identifier. Identifiers above 0x8000 also carry the
     * named-property header, and the cast assumes such properties are MapiNamedProperty.
     */
    private void writePropertyHeader(Stream stream, MapiProperty prop) {
        byte[] dataType = BitConverter.getBytesUInt16((prop.getDataType() & 0xffff));
        stream.write(dataType, 0, dataType.length);

        byte[] identifier = BitConverter.getBytesUInt16((int) prop.getIdentifier());
        stream.write(identifier, 0, identifier.length);

        if (prop.getIdentifier() > 0x8000) {
            writeNamedPropertyHeader(stream, (MapiNamedProperty) prop);
        }
    }

    /**
     * The named-property header holds the property-set GUID bytes, a 32-bit kind, and then the id
     * whose form depends on the kind.
     */
    private void writeNamedPropertyHeader(Stream stream, MapiNamedProperty namedProperty) {
        byte[] guid = namedProperty.getPropertySetGuid().toByteArray();
        stream.write(guid, 0, guid.length);

        byte[] kind = BitConverter.getBytesUInt32((namedProperty.getKind() & 0xffffffffL));
        stream.write(kind, 0, kind.length);

        writeNamedPropertyId(stream, namedProperty);
    }

    /**
     * Kind 0 writes a numeric id, and any other kind writes a string name.
     */
    private void writeNamedPropertyId(Stream stream, MapiNamedProperty namedProperty) {
        if (namedProperty.getKind() == 0) {
            writeNumericId(stream, namedProperty);
        } else {
            writeStringId(stream, namedProperty);
        }
    }

    private void writeNumericId(Stream stream, MapiNamedProperty namedProperty) {
        // The numeric id is stored as text in the property and parsed back to a number before
        // being written as 32 bits.
        byte[] id = BitConverter.getBytesUInt32(LongParser2.parse((namedProperty.getNameId()), 515));
        stream.write(id, 0, id.length);
    }

    /**
     * The name is written as a 32-bit byte length followed by the name encoded with the unicode
     * encoding.
     */
    private void writeStringId(Stream stream, MapiNamedProperty namedProperty) {
        byte[] value = TextEncoding.getUnicode().getBytes(namedProperty.getNameId());

        byte[] length = BitConverter.getBytesUInt32((value.length & 0xffffffffL));
        stream.write(length, 0, length.length);

        stream.write(value, 0, value.length);

        // Padding follows a length that is not a multiple of four. For example, a 6-byte name gets
        // 2 zero bytes, reaching 8. Exactly two bytes are added, which fills the gap only for
        // lengths that are 2 modulo 4.
        if (value.length % 4 != 0) {
            byte[] padding = new byte[2];
            stream.write(padding, 0, padding.length);
        }
    }

    /**
     * Values are written by data type. Type 10 writes nothing. Fixed-size scalars are written
     * directly, with 16-bit and boolean values padded to 4 bytes. Binary and string values, single
     * or multi-valued, go out as counted, padded lists. Types 31 and 4127 use the unicode
     * encoding, 30 and 4126 the default. Any other type throws, which aborts the recipient table.
     */
    private void writePropertyValue(Stream stream, MapiProperty prop) {

        switch (prop.getDataType()) {
            case 10:
                return;
            case 2:
                writeInt16(stream, prop.getShort());
                return;
            case 3:
                writeInt32(stream, prop.getInt32());
                return;
            case 20:
                writeInt64(stream, prop.getLong());
                return;
            case 64:
                writeInt64(stream, prop.getFileTime().toFileTime());
                return;
            case 5:
                writeDouble(stream, prop.getDouble());
                return;
            case 4:
                writeFloat(stream, prop.getFloat());
                return;
            case 11:
                writeBoolean(stream, prop.getBoolean());
                return;
            case 258:
                List<byte[]> bin = new List<byte[]>();
                // A single binary value is written as a list of one, so it still carries a count
                // prefix.
                bin.addItem(prop.getData());
                writeBinaryList(stream, bin);
                return;
            case 4354:
                List<byte[]> binm = new List<byte[]>();
                for (Object bo : prop.getMVEntries()) {
                    byte[] b = (byte[]) bo;
                    binm.addItem(b);
                }
                writeBinaryList(stream, binm);
                return;
            case 31:
                List<String> sl = new List<String>(Array.toGenericList(new String[] {prop.getString()}));
                writeStringList(stream, TextEncoding.getUnicode(), sl);
                return;
            case 4127:
                List<String> slm = new List<String>();
                for (Object so : prop.getMVEntries()) {
                    String s = (String) so;
                    slm.addItem(s);
                }
                writeStringList(stream, TextEncoding.getUnicode(), slm);
                return;
            case 30:
                List<String> sl2 = new List<String>(Array.toGenericList(new String[] {prop.getString()}));
                writeStringList(stream, TextEncoding.getDefault(), sl2);
                return;
            case 4126:
                List<String> slm2 = new List<String>();
                for (Object so : prop.getMVEntries()) {
                    String s = (String) so;
                    slm2.addItem(s);
                }
                writeStringList(stream, TextEncoding.getDefault(), slm2);
                return;
            // Type 4098 values are read from the raw data as consecutive 16-bit numbers. An odd
            // trailing byte is ignored, and null data gives an empty list.
            case 4098:
                List<Short> enl = new List<Short>();
                if (prop.getData() != null) {
                    int temp = prop.getData().length / 2;
                    for (int i = 0; i < temp; i++) {
                        enl.addItem((short) BitConverter.toInt16(prop.getData(), (i * 2)));
                    }
                }
                writeInt16List(stream, enl);
                return;
            case 72:
                // Type 72 is written as raw bytes with no length prefix or padding.
                Bytes uid = new Bytes(prop.getData());
                writeRaw(stream, uid.copy());
                return;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Layout is a 32-bit count, then for each item a 32-bit length, the bytes, and padding.
     */
    private void writeBinaryList(Stream stream, List<byte[]> binaryList) {
        byte[] value = BitConverter.getBytesInt32(binaryList.size());
        stream.write(value, 0, value.length);
        for (byte[] data : binaryList) {
            value = BitConverter.getBytesInt32(data.length);
            stream.write(value, 0, value.length);
            stream.write(data, 0, data.length);
            // pad to a 4-byte boundary
            for (int modRemainder = data.length % 4; modRemainder != 0 && modRemainder < 4; modRemainder++) {
                // The loop writes 4 minus the remainder. For example, a 5-byte item has remainder
                // 1, gets 3 zeros and ends at 8 bytes, while a 4-byte item gets none.
                stream.writeByte((byte) 0);
            }
        }
    }

    /**
     * Same layout as writeBinaryList. No terminator is written, and null strings become empty
     * strings.
     */
    private void writeStringList(Stream stream, TextEncoding tc, List<String> value) {
        byte[] datalen = BitConverter.getBytesInt32(value.size());
        stream.write(datalen, 0, datalen.length);
        for (String s : value) {
            String sval = (s != null) ? s : StringHelper.EMPTY;
            byte[] data = tc.getBytes(sval);
            byte[] dl = BitConverter.getBytesInt32(data.length);
            stream.write(dl, 0, dl.length);
            stream.write(data, 0, data.length);

            // pad to a 4-byte boundary
            for (int modRemainder = data.length % 4; modRemainder != 0 && modRemainder < 4; modRemainder++) {
                stream.writeByte((byte) 0);
            }
        }
    }

    private void writeRaw(Stream stream, Bytes value) {
        byte[] temp = value.toByteArray();
        stream.write(temp, 0, temp.length);
    }

    /**
     * Each 16-bit value occupies a 4-byte slot: 2 value bytes and then 2 zero bytes.
     */
    private void writeInt16(Stream stream, short int16) {
        byte[] tmp = BitConverter.getBytesInt16(int16);
        stream.write(tmp, 0, tmp.length);

        byte[] date = new byte[2];
        stream.write(date, 0, date.length);
    }

    private void writeInt32(Stream stream, int int32) {
        byte[] tmp = BitConverter.getBytesInt32(int32);
        stream.write(tmp, 0, tmp.length);
    }

    private void writeInt64(Stream stream, long int64) {
        byte[] tmp = BitConverter.getBytesInt64(int64);
        stream.write(tmp, 0, tmp.length);
    }

    private void writeDouble(Stream stream, double d) {
        byte[] tmp = BitConverter.getBytesDouble(d);
        stream.write(tmp, 0, tmp.length);
    }

    private void writeFloat(Stream stream, float f) {
        byte[] tmp = BitConverter.getBytesSingle(f);
        stream.write(tmp, 0, tmp.length);
    }

    /**
     * The boolean bytes are followed by three zeros to pad the value.
     */
    private void writeBoolean(Stream stream, boolean b) {
        byte[] value = BitConverter.getBytesBoolean(b);
        stream.write(value, 0, value.length);

        byte[] data = {0, 0, 0};
        stream.write(data, 0, data.length);
    }

    /**
     * A 32-bit count is followed by 4-byte slots. For example, 3 values take 4 + 12 = 16 bytes.
     */
    private void writeInt16List(Stream stream, List<Short> int16List) {
        byte[] value = BitConverter.getBytesInt32(int16List.size());
        stream.write(value, 0, value.length);
        for (short pvData : int16List) {
            writeInt16(stream, pvData);
        }
    }

    /**
     * Resets both lists, then reads the header. On success it reads records until the stream ends,
     * filing each through addRecord. The lists are replaced before the header check, so a stream
     * without a signature leaves them empty and then throws InvalidOperationException. A null
     * stream throws before anything changes.
     */
    private void load(Stream stream, boolean processHeader) {
        if (stream == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        properties = new List<DataBlock2>();
        attachments = new List<TnefAttachmentBlock>();

        BinaryReader reader = new BinaryReader(stream);
        stream.getPosition();

        if (header.read2(reader, processHeader)) {
            // The code page is the first four bytes of the header's last record, and it sets the
            // encoding used for property strings and attachment names.
            this.encoding = EncodingHelper.encodingForCodePage(BitConverter.toInt32(header.getLast().getPayload(), 0));
            // peekChar returning -1 marks the end of the stream. Each record read advances past
            // its own bytes.
            while (reader.peekChar() != -1) {
                DataBlock2 rec = new DataBlock2(reader);
                addRecord(rec);
            }
        } else {
            throw new InvalidOperationException(XorStringDecoder.decode(new byte[] {}));
        }
    }

    /**
     * Holds the signature position logic and the two records that follow the signature and its
     * 16-bit key. The last record carries the code page that load, applyAttachments and
     * createMessage read.
     */
    private static class Header {
        private DataBlock2 first;
        private DataBlock2 last;

        final DataBlock2 getLast() {
            return last;
        }

        /**
         * When processHeader is set, scanning starts from offset 0 of the stream. After the
         * signature, the 16-bit key is read and discarded, and then the first and last records are
         * read. Returns false without reading any record when no signature is found.
         */
        public final boolean read2(BinaryReader reader, boolean processHeader) {
            if (processHeader) {
                reader.getBaseStream().seek(0, 0);
            }

            if (!seekSignature(reader)) {
                return false;
            }

            reader.readUInt16();
            first = new DataBlock2(reader);
            last = new DataBlock2(reader);
            return true;
        }

        // looks for the TNEF signature (0x223E9F78) within the first 100 bytes
        private static boolean seekSignature(BinaryReader reader) {
            // Each of offsets 0 to 99 is tried by reading 32 bits there. A match leaves the stream
            // just after the signature, ready for the key. Reaching the end of the stream stops
            // the search early.
            for (int i = 0; i < 100; i++) {
                reader.getBaseStream().setPosition(i);

                if (reader.getBaseStream().getPosition() == reader.getBaseStream().getLength()) {
                    return false;
                }

                if (reader.readInt32() == 574529400) {
                    return true;
                }
            }

            return false;
        }

        /**
         * The signature and a zero key are always written at offset 0. The two records are written
         * only when both exist, so a container built from a MapiMessage gets a header of only 6
         * bytes.
         */
        public final void write2(BinaryWriter writer) {
            writer.seek(0, 0);
            writer.writeInt32(574529400);
            writer.writeUInt16(0);
            if (first != null && last != null) {
                first.writeTo(writer);
                last.writeTo(writer);
            }
        }
    }
}
