package com.aspose.email;

import com.aspose.email.internal.ae.Encoding;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.NameIdMapper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Logger2;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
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

final class MapiMessageCodec
{
    public static final String mediaType = ResourceStringDecoder.decode(new byte[] {});
    private List<DataBlock> records;
    private List<IndexedMessageList> attachments;
    public String fileName;
    private final RecordHeader header = new RecordHeader();
    public boolean modified = false;

    public static boolean hasMatchingMediaType(MimePart part)
    {
        return StringHelper.startsWith(part.getContentType().getMediaType(), mediaType, (short) 5);
    }

    private MapiMessageCodec()
    {
    }

    public MapiMessageCodec(Attachment attachment)
    {
        Preconditions.requireNonNull(attachment, ResourceStringDecoder.decode(new byte[] {}));
        try
        {

            MemoryStream memoryStream = new MemoryStream();
            try
            {
                attachment.saveTo(memoryStream);
                readStream(memoryStream, true); // Read data from stream
                fileName = attachment.getName();
            }
            finally
            {
                if (memoryStream != null)
                {
                    memoryStream.dispose();
                }
            }


        }
        catch (RuntimeException ex)
        {
            Logger2.error(ex.getMessage());
        }
    }

    public MapiMessageCodec(Stream stream)
    {

        try
        {
            readStream(stream, true); // Read data from stream
        }
        catch (RuntimeException ex)
        {
            Logger2.error(ex.getMessage());
        }
    }

    public MapiMessageCodec(MapiMessage mapiMessage)
    {
        if (mapiMessage == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        fillFromMessage(mapiMessage);
        loadAttachments(mapiMessage);
    }

    private static class RecordHeader
    {
        private DataBlock start;
        private DataBlock end;

        final DataBlock getEnd()
        {
            return end;
        }

        public final boolean readHeader(BinaryReader reader, boolean shouldSeekInitialPos)
        {
            if (shouldSeekInitialPos)
            {
                reader.getStream().seek(0L, 0);
            }
            if (reader.readInt32() != 574529400)
            {
                return false;
            }
            reader.skipHeaderPadding();
            this.start = new DataBlock(reader);
            this.end = new DataBlock(reader);
            return true;
        }

        public final void writeHeader(BinaryWriter writer)
        {
            writer.seek(0, 0);
            writer.writeInt32(574529400);
            writer.writeUInt16(0);
            if ((start != null) && (end != null))
            {
                start.writeTo(writer);
                end.writeTo(writer);
            }
        }
    }

    public final void extractAttachments(AttachmentCollection list, boolean extractMessageAttachments)
    {
        Encoding encoding = EncodingUtils.getEncodingByCodePage(BitConverter.toInt32(header
                .getEnd().getData(), 0));
        for (int i = 0; i < attachments.size(); i++)
        {
            IndexedMessageList attachmentRecords = attachments.get_Item(i);
            Attachment attachment = new Attachment(new MemoryStream(), "");
            for (DataBlock dataRecordBlock : attachmentRecords)
            {
                switch (dataRecordBlock.getKind())
                {
                    case 425999:
                    {
                        attachment.getStream().write(dataRecordBlock.getData(), 0, dataRecordBlock.getData().length);
                        attachment.getStream().setPosition(0L);
                    }
                    break;
                    case 98320:
                    {
                        //file name
                        int blockLength = dataRecordBlock.getData().length;
                        //encoding payload without zero terminator character
                        attachment.setName(encoding.decode(dataRecordBlock.getData(), 0, blockLength - 1));
                    }
                    break;
                    case 430085:
                    {

                        final int EMBEDDED_MESSAGE = 5;
                        final int OLE_OBJECT = 6;
                        List<TnefPropertyRecord> propertySet = parseProperties(dataRecordBlock.getData());
                        byte[] binaryData = null;
                        int attachmentType = 0;
                        String contentType = StringHelper.EMPTY;
                        String longName = StringHelper.EMPTY;
                        for (TnefPropertyRecord propertyRecord : propertySet)
                        {
                            if (propertyRecord.getValues().size() > 0)
                            {
                                switch ((int) propertyRecord.getTag())
                                {
                                    case 805371934:
                                    case 805371935:
                                    {
                                        longName = (String) propertyRecord.getValues().get_Item(0);
                                    }
                                    break;
                                    case 922812429:
                                    {
                                        binaryData = (byte[]) propertyRecord.getValues().get_Item(0);
                                    }
                                    break;
                                    case 922812674:
                                    {
                                        byte[] multivalueBinaryData = (byte[]) propertyRecord.getValues().get_Item(0);
                                        attachment.getStream().write(multivalueBinaryData, 0,
                                                Array.boxing(multivalueBinaryData).getLength());
                                        attachment.getStream().setPosition(0L);
                                    }
                                    break;
                                    case 923074563:
                                    {
                                        attachmentType = (Integer) propertyRecord.getValues().get_Item(0);
                                    }
                                    break;
                                    case 923205662:
                                    {
                                        attachment.setName(encoding.decode(EncodingUtils
                                                .getDefaultEncoding().encode((String) propertyRecord.getValues()
                                                        .get_Item(0))));
                                    }
                                    break;
                                    case 923205663:
                                    {
                                        attachment.setName((String) propertyRecord.getValues().get_Item(0));
                                    }
                                    break;
                                    case 923009054:
                                    case 923009055:
                                    {
                                        contentType = (String) propertyRecord.getValues().get_Item(0);
                                    }
                                    break;
                                    case 923926559:
                                    {
                                        attachment.setContentId((String) propertyRecord.getValues().get_Item(0));
                                    }
                                    break;
                                    default:
                                        break;
                                }
                            }
                        }
                        if (StringHelper.isNullOrEmpty(attachment.getName())
                                || ResourceStringDecoder.decode(new byte[] {}).equals(attachment.getName()))
                        {
                            if (!StringHelper.isNullOrEmpty(longName))
                            {
                                attachment.setName(longName);
                            }
                        }
                        if (binaryData != null)
                        {
                            switch (attachmentType)
                            {
                                case EMBEDDED_MESSAGE:
                                {
                                    MapiMessage mapiMessage = buildMapiMessage(new MapiMessageCodec(
                                            new MemoryStream(binaryData, 16, binaryData.length - 16)), false);
                                    MemoryStream ms = new MemoryStream();
                                    try
                                    {
                                        mapiMessage.writeMsg(ms);
                                        MemoryStream emlStream = new MemoryStream();
                                        if (extractMessageAttachments)
                                        {
                                            attachment.getStream().write(ms.toArray(), 0, (int) ms.getLength());
                                            if (!StringHelper.endsWith(attachment.getName(), ResourceStringDecoder.decode(new byte[] {})))
                                            {
                                                attachment.setName(
                                                        attachment.getName() + ResourceStringDecoder.decode(new byte[] {}));
                                            }
                                        }
                                        else
                                        {
                                            // convert embedded MSG to EML format
                                            MailMessage mailMessage = MailMessage.loadUnmetered(ms);
                                            mailMessage.writeEml(emlStream);
                                            attachment = new Attachment(emlStream, attachment.getName(), ResourceStringDecoder.decode(new byte[] {}));
                                        }
                                    }
                                    finally
                                    {
                                        if (ms != null)
                                        {
                                            ms.dispose();
                                        }
                                    }
                                }
                                break;
                                case OLE_OBJECT:
                                {
                                    CompoundFile compoundFile =
                                            new CompoundFile(new MemoryStream(binaryData, 16, binaryData.length - 16));
                                    for (String key : compoundFile.getRoot().getKeys())
                                    {
                                        if (StringHelper.isNullOrEmpty(key))
                                        {
                                            continue;
                                        }
                                        MemoryStream innerMessageStream = TypeCast.cast(
                                                compoundFile.getRoot().get(key), MemoryStream.class);
                                        if ((innerMessageStream == null) || (innerMessageStream.getLength() == 0L))
                                        {
                                            continue;
                                        }
                                        int messageType = keyTable.lookup(StringHelper.toLowerCase(key));
                                        switch (messageType)
                                        {
                                            case 0:
                                            {
                                                if (StringHelper.isNullOrEmpty(contentType))
                                                {
                                                    contentType = attachment.getName();
                                                }
                                                String[] refParam = new String[] {contentType};
                                                ContentType tempVar = resolveContentType(longName, innerMessageStream,
                                                        refParam);

                                                contentType = refParam[0];
                                                attachment.setStream(innerMessageStream);
                                                attachment.setContentType(tempVar);
                                                attachment.setName(contentType);
                                            }
                                            break;
                                            case 1:
                                            {
                                                attachment.
                                                        getContentType().
                                                        setMediaType(
                                                                ResourceStringDecoder.decode(new byte[] {}));
                                            }
                                            break;
                                            case 2:
                                            {
                                                attachment.
                                                        getContentType().
                                                        setMediaType(
                                                                ResourceStringDecoder.decode(new byte[] {}));
                                            }
                                            break;
                                            case 3:
                                            {
                                                MessageUtils.readSimpleAttachment(innerMessageStream, attachment);
                                            }
                                            break;
                                            case 4:
                                            {
                                                if (compoundFile.getRoot().containsKey(""))
                                                {
                                                    MemoryStream rootStream = TypeCast.cast(
                                                            compoundFile.getRoot().get(""), MemoryStream.class);
                                                    if ((rootStream != null) && (rootStream.getLength() != 0L))
                                                    {
                                                        continue;
                                                    }
                                                }
                                                if (!StringHelper.isNullOrEmpty(longName)
                                                        && StringHelper.isNullOrEmpty(attachment.getName()))
                                                {
                                                    attachment.setName(longName);
                                                }
                                                MessageUtils.readEmbeddedAttachment(innerMessageStream, attachment);
                                            }
                                            break;
                                            default:
                                                continue;
                                        }

                                        //only the first recognized stream is processed
                                        break;
                                    } // for each inner stream

                                    if (attachment.getStream().getLength() < 1L)
                                    {
                                        CompoundFile cf = new CompoundFile(compoundFile.getRoot());
                                        cf.save(attachment.getStream());
                                        attachment.getStream().seek(0L, 0);


                                    }
                                }
                                break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
            attachment.cachedSize = i;
            attachmentRecords.setIndex(i);
            //
            attachment.setNameFromDisposition(true);
            //

            list.addItem(attachment);
        }
    }

    public final byte[] getRtfBytes()
    {
        for (DataBlock dataBlock : records)
        {
            if (dataBlock.getKind() == 430083)
            {
                List<TnefPropertyRecord> propertySet = parseProperties(dataBlock.getData());
                if ((propertySet != null) && (propertySet.size() > 0))
                {
                    for (TnefPropertyRecord propertyRecord : propertySet)
                    {
                        if ((propertyRecord.getId() & 0xFFFFFFFFL) == 4105L && propertyRecord.getValues().size() > 0)
                        {
                            Object o = null;
                            try
                            {
                                return new RtfCompressor().decompress((byte[]) propertyRecord.getValues().get_Item(0));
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
        return null;
    }

    public final byte[] getHtmlBytes(int[] codePage)
    {
        for (DataBlock dataBlock : records)
        {
            if (dataBlock.getKind() == 430083)
            {
                List<TnefPropertyRecord> propertySet = parseProperties(dataBlock.getData());
                byte[] htmlData = null;
                for (TnefPropertyRecord propertyRecord : propertySet)
                {
                    if ((propertyRecord.getId() & 0xFFFFFFFFL) == 16350L && propertyRecord.getValues().size() > 0)
                    {
                        codePage[0] = (Integer) propertyRecord.getValues().get_Item(0);
                    }
                    if ((propertyRecord.getId() & 0xFFFFFFFFL) == 4115L && propertyRecord.getValues().size() > 0)
                    {
                        switch (propertyRecord.getDataType())
                        {
                            case 30:
                            case 31:
                            {
                                String text = TypeCast.cast(propertyRecord.getValues().get_Item(0), String.class);
                                if (text != null)
                                {
                                    htmlData = Encoding.getUtf8().encode(text);
                                }
                            }
                            break;
                            case 258:
                                htmlData = TypeCast.cast(propertyRecord.getValues().get_Item(0), byte[].class);
                                break;
                            default:
                                break;
                        }
                    }
                }
                return htmlData;
            }
        }
        return null;
    }

    public final void save(Stream stream)
    {
        BinaryWriter writer = new BinaryWriter(stream, Encoding.getUtf8());
        header.writeHeader(writer);
        for (DataBlock dataBlock : records)
        {
            dataBlock.writeTo(writer);
        }
        for (IndexedMessageList attachmentRecords : attachments)
        {
            for (DataBlock dataBlock : attachmentRecords)
            {
                dataBlock.writeTo(writer);
            }
        }
        writer.flush();
        writer.seek(0, 0);
    }

    public final void updateAttachments(List<AttachmentBase> list)
    {
        if (list == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        if (list.size() == 0)
        {
            attachments.clear();
            return;
        }
        List<IndexedMessageList> removedRecords = new List<IndexedMessageList>();
        for (IndexedMessageList attachmentRecords : attachments)
        {
            if (!list.exists(new Predicate()
            {
                public boolean matches(AttachmentBase attachmentBase)
                {
                    return attachmentBase.cachedSize == attachmentRecords.getIndex();
                }

                @Override
                public boolean invoke(Object x0)
                {
                    return matches((AttachmentBase) x0);
                }
            }))
            {
                removedRecords.addItem(attachmentRecords);
            }
        }
        for (int i = 0; i < removedRecords.size(); i++)
        {
            attachments.removeItem(removedRecords.get_Item(i));
        }
        for (AttachmentBase attachmentBase : list)
        {
            if (attachmentBase.cachedSize != -1)
            {
                for (DataBlock dataBlock : attachments.find(new Predicate()
                {
                    public boolean matches(IndexedMessageList attachmentRecords)
                    {
                        return attachmentRecords.getIndex() == attachmentBase.cachedSize;
                    }

                    @Override
                    public boolean invoke(Object x0)
                    {
                        return matches((IndexedMessageList) x0);
                    }
                }))
                {
                    switch (dataBlock.getKind())
                    {
                        case 98320:
                        {
                            Attachment attachment = TypeCast.cast(attachmentBase, Attachment.class);
                            if ((attachment != null) && !StringHelper.isNullOrEmpty(attachment.getName()))
                            {
                                Encoding encoding = attachment.getNameEncoding();
                                if (encoding == null)
                                {
                                    encoding = EncodingUtils.getDefaultEncoding();
                                }
                                byte[] nameBytes = encoding.encode(attachment.getName());
                                // name with zero terminator
                                byte[] terminatedName = new byte[nameBytes.length + 1];
                                ArrayCopier.copy(Array.boxing(nameBytes), 0, Array.boxing(terminatedName), 0,
                                        nameBytes.length);
                                dataBlock.setData(terminatedName);
                            }
                        }
                        break;
                        case 425999:
                        {
                            int length = (int) attachmentBase.getStream().getLength();
                            byte[] content = new byte[length];
                            attachmentBase.getStream().read(content, 0, length);
                            dataBlock.setData(content);
                        }
                        break;
                        case 430085:
                        {
                            Attachment attachment = TypeCast.cast(attachmentBase, Attachment.class);
                            if (attachment != null)
                            {
                                List<TnefPropertyRecord> propertySet = parseProperties(dataBlock.getData());
                                boolean hasDisplayName = false;
                                for (TnefPropertyRecord propertyRecord : propertySet)
                                {
                                    if ((propertyRecord.getId() & 0xFFFFFFFFL) == 12289L)
                                    {
                                        hasDisplayName = true;
                                    }
                                }
                                if (!hasDisplayName && !StringHelper.isNullOrEmpty(attachment.getName())
                                        && !StringHelper.startsWith(attachment.getName(),
                                        ResourceStringDecoder.decode(new byte[] {}), (short) 5))
                                {
                                    propertySet.addItem(new TnefPropertyRecord(MapiProperty.createMapiPropertyFromBytes(
                                            805371934L + (getUnicodeMode() == 1 ? 1 : 0), new byte[0]), null));
                                }
                                MemoryStream memoryStream = new MemoryStream();
                                try
                                {
                                    BinaryWriter writer = new BinaryWriter(memoryStream);
                                    try
                                    {
                                        writer.writeInt32(propertySet.size());
                                        for (TnefPropertyRecord propertyRecord : propertySet)
                                        {
                                            if ((propertyRecord.getId() & 0xFFFFFFFFL) == 14084L
                                                    || (propertyRecord.getId() & 0xFFFFFFFFL) == 14087L
                                                    || (propertyRecord.getId() & 0xFFFFFFFFL) == 12289L)
                                            {
                                                propertyRecord.getValues().set_Item(0, attachment.getName());
                                            }
                                            if ((propertyRecord.getTag() & 0xFFFFFFFFL) == 922812429L)
                                            {
                                                LoadOptions options = null;
                                                attachment.getStream().setPosition(0L);
                                                FileFormatInfo info = FileFormatUtil.detectFileFormat(attachment.getStream());
                                                if (info.getFileFormatType() == 1)
                                                {
                                                    options = new MsgLoadOptions();
                                                }
                                                else if (info.getFileFormatType() == 2)
                                                {
                                                    options = new EmlLoadOptions();
                                                }
                                                if (options != null)
                                                {
                                                    MapiMessage message = MapiMessage.loadStream(attachment.getStream(), options);
                                                    MemoryStream messageStream = new MemoryStream();
                                                    try
                                                    {
                                                        message.writeTnef(messageStream);
                                                        byte[] prefix = {};
                                                        propertyRecord.getValues().set_Item(0,
                                                                BinaryUtils.concat(prefix, messageStream.toArray()));
                                                    }
                                                    finally
                                                    {
                                                        if (messageStream != null)
                                                        {
                                                            messageStream.dispose();
                                                        }
                                                    }
                                                }
                                            }
                                            propertyRecord.write(writer);
                                        }
                                        writer.flush();
                                        dataBlock.setData(memoryStream.toArray());
                                    }
                                    finally
                                    {
                                        if (writer != null)
                                        {
                                            writer.dispose();
                                        }
                                    }
                                }
                                finally
                                {
                                    if (memoryStream != null)
                                    {
                                        memoryStream.dispose();
                                    }
                                }
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }
                continue;
            }
            int codePage = attachmentBase instanceof LinkedResource ? attachments.size()
                    : header.getEnd() != null && header.getEnd().getData() != null
                    ? BitConverter.toInt32(header.getEnd().getData(), 0)
                    : Encoding.getDefault().getCodePage();
            MapiAttachment mapiAttachment = attachmentBase.createMapi(getUnicodeMode(), codePage,
                    attachments.size(), true);
            attachments.addItem(buildAttachmentRecords(mapiAttachment, null));
            attachmentBase.cachedSize = attachments.size();
        }
    }

    public final void updateRtfBody(AlternateViewCollection collection)
    {
        if (collection == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        byte[] rtfData = null;
        String viewMediaType = ResourceStringDecoder.decode(new byte[] {});
        for (AlternateView view : collection)
        {
            if (viewMediaType.equals(view.getContentType().getMediaType()))
            {
                rtfData = new byte[(int) view.getStream().getLength()];
                view.getStream().read(rtfData, 0, rtfData.length);
            }
        }
        if (rtfData == null)
        {
            return;
        }
        for (DataBlock dataBlock : records)
        {
            switch (dataBlock.getKind())
            {
                case 430083:
                {
                    List<TnefPropertyRecord> propertySet = parseProperties(dataBlock.getData());
                    MemoryStream memoryStream = new MemoryStream();
                    try
                    {
                        BinaryWriter writer = new BinaryWriter(memoryStream);
                        try
                        {
                            writer.writeInt32(propertySet.size());
                            for (TnefPropertyRecord propertyRecord : propertySet)
                            {
                                if (propertyRecord.getTag() == 269025538L && propertyRecord.getValues().size() > 0)
                                {
                                    propertyRecord.getValues().set_Item(0, new RtfCompressor().compress(rtfData));
                                }
                                propertyRecord.write(writer);
                            }
                            writer.flush();
                            dataBlock.setData(memoryStream.toArray());
                        }
                        finally
                        {
                            if (writer != null)
                            {
                                writer.dispose();
                            }
                        }
                    }
                    finally
                    {
                        if (memoryStream != null)
                        {
                            memoryStream.dispose();
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    final MapiMessage toMapiMessage()
    {
        return buildMapiMessage(this, true);
    }

    final int getUnicodeMode()
    {
        long storeUnicodeMask = 262144L;
        int unicodeCount = 0;
        int ansiCount = 0;
        for (DataBlock dataBlock : records)
        {
            if (dataBlock.getKind() == 430083)
            {
                List<TnefPropertyRecord> propertySet = parseProperties(dataBlock.getData());
                if ((propertySet != null) && (propertySet.size() > 0))
                {
                    for (TnefPropertyRecord propertyRecord : propertySet)
                    {
                        if (propertyRecord.getTag() == 873267203L
                                && (propertyRecord.toMapiProperty().getLong() & 0x40000L) == 262144L)
                        {
                            return 1;
                        }
                        if (propertyRecord.getDataType() == 31)
                        {
                            unicodeCount++;
                            continue;
                        }
                        if (propertyRecord.getDataType() == 30)
                        {
                            ansiCount++;
                        }
                    }
                    if (unicodeCount > 0 && ansiCount == 0 || unicodeCount > ansiCount)
                    {
                        return 1;
                    }
                    if (unicodeCount == 0 && ansiCount > 0 || unicodeCount < ansiCount)
                    {
                        return 0;
                    }
                }
            }
        }
        return 1;
    }

    final String getMessageClass()
    {
        for (DataBlock dataBlock : records)
        {
            if (dataBlock.getKind() == 430083)
            {
                List<TnefPropertyRecord> propertySet = parseProperties(dataBlock.getData());
                if ((propertySet != null) && (propertySet.size() > 0))
                {
                    for (TnefPropertyRecord propertyRecord : propertySet)
                    {
                        if (propertyRecord.getTag() != 1703966L && propertyRecord.getTag() != 1703967L)
                        {
                            continue;
                        }
                        return (String) propertyRecord.getValues().get_Item(0);
                    }
                }
            }
        }
        return StringHelper.EMPTY;
    }

    private static List<TnefPropertyRecord> parseProperties(byte[] data)
    {
        List<TnefPropertyRecord> properties = new List<TnefPropertyRecord>();
        BinaryReader reader = new BinaryReader(new MemoryStream(data));
        try
        {
            while (reader.getStream().getPosition() < reader.getStream().getLength())
            {
                for (long propertyCount = reader.readUInt32(); (propertyCount & 0xFFFFFFFFL) > 0;
                     propertyCount--)
                {
                    TnefPropertyRecord property = new TnefPropertyRecord(reader);
                    properties.addItem(property);
                }
            }
        }
        catch (RuntimeException ex)
        {
            Logger2.error(ex.getMessage());
        }
        finally
        {
            reader.close();
        }
        return properties;
    }

    private static void addAttachmentToMessage(IGenericEnumerable<DataBlock> dataBlocks, MapiMessage message,
                                               int attachIndex)
    {
        if (dataBlocks == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        MapiAttachment mapiAttachment = new MapiAttachment();
        for (DataBlock dataBlock : dataBlocks)
        {
            switch (dataBlock.getKind())
            {
                case 430085:
                {
                    List<TnefPropertyRecord> propertySet = MapiMessageCodec.parseProperties(dataBlock.getData());
                    for (TnefPropertyRecord propertyRecord : propertySet)
                    {
                        MapiProperty property = propertyRecord.toMapiProperty();
                        if ((message != null) && (message.getNamedPropertyMapping() != null))
                        {
                            if (property.isNamed())
                            {
                                // attachment might have named properties of its own
                                property
                                        .setIdentifier(message.getNamedPropertyMapping()
                                                .getNextAvailablePropertyId(property.getDataType()));
                                if (!StringHelper.isNullOrEmpty(propertyRecord.getName()))
                                {
                                    message.getNamedPropertyMapping().addNamedProperty(property, propertyRecord
                                            .getName(), propertyRecord.getGuid().copy());
                                }
                                //numeric id
                                else if (propertyRecord.getLongId() != 0L)
                                {
                                    message.getNamedPropertyMapping().addNamedProperty(property, propertyRecord
                                            .getLongId(), propertyRecord.getGuid().copy());
                                }
                            }
                        }
                        switch (propertyRecord.getDataType())
                        {
                            case 13:
                            {
                                byte[] guidByteBuffer = new byte[16];
                                ArrayCopier.copy(Array.boxing(property.getData()), 0,
                                        Array.boxing(guidByteBuffer), 0, Array.boxing(guidByteBuffer).getLength());

                                if (Guid.areEqual(new Guid(guidByteBuffer),
                                        new Guid(ResourceStringDecoder.decode(new byte[] {}))))
                                {
                                    MapiMessage emailMessage =
                                            MapiMessage
                                                    .loadTnef(new MemoryStream(property.getData(), 16,
                                                            property.getData().length - 16));
                                    mapiAttachment = message.getAttachments().createAttachment(StringHelper.EMPTY, emailMessage, attachIndex);
                                    break;
                                }
                                if (Guid.areEqual(new Guid(guidByteBuffer),
                                        new Guid(ResourceStringDecoder.decode(new byte[] {}))))
                                {
                                    MapiObjectProperty objectProp = new MapiObjectProperty(propertyRecord.getTag() & 0xFFFFFFFFL);
                                    byte[] compFileBytes = new byte[property.getData().length - 16];

                                    ArrayCopier.copy(Array.boxing(property.getData()), 16,
                                            Array.boxing(compFileBytes),
                                            0, compFileBytes.length);
                                    objectProp.setData(compFileBytes);
                                    // read all streams in compound document as properties
                                    long propCount = 0L;
                                    CompoundFile
                                            msgCF =
                                            new CompoundFile(new MemoryStream(compFileBytes));
                                    for (String key : msgCF.getRoot().getKeys())
                                    {
                                        MemoryStream ms =
                                                TypeCast.cast(msgCF.getRoot()
                                                        .get(key), MemoryStream.class);
                                        if (ms != null)
                                        {
                                            byte[] data = ms.toArray();
                                            MapiProperty proxy = new MapiProperty(key, propCount, 6L, data);
                                            objectProp.getProperties().add(propCount, proxy);
                                            propCount += 1L;
                                        }
                                    }
                                    objectProp.setOleDocumentFormat(
                                            new OleDocumentFormat(msgCF.getRoot().getStorage().toGuid()));
                                    mapiAttachment.setProperty(objectProp);
                                    if (!mapiAttachment.getProperties().containsKey(923074563L))
                                    {
                                        mapiAttachment
                                                .setProperty(MapiProperty.createMapiPropertyFromLong(923074563L, 6L));
                                    }
                                }
                            }
                            break;
                            default:
                                mapiAttachment.setProperty(property);
                                break;
                        }
                    }
                }
                break;
                case 425999:
                {
                    MapiProperty attachDataProperty =
                            new MapiProperty(922812674L, 6L, dataBlock.getData());
                    mapiAttachment.setProperty(attachDataProperty);
                }
                break;
                default:
                    break;
            }
        }
        // add attachment index property
        mapiAttachment.getProperties().add(237043715L, MapiProperty.createMapiPropertyFromLong(237043715L, attachIndex));
        // add it to message attachment collection
        message.getAttachments().add(mapiAttachment);
    }

    /**
     * Converts parsed message data to MapiMessage
     *
     * @param messageCodec parsed message data to convert
     * @param completeExtraction true if body, subject and RTF shall be mapped as well
     * @return Converted MapiMessage
     */
    private static MapiMessage buildMapiMessage(MapiMessageCodec messageCodec, boolean completeExtraction)
    {
        if (messageCodec == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        MapiMessage mapiMessage = messageCodec.createMapiMessage(completeExtraction);
        // one block group per attached file
        int attachIndex = 0;
        for (IndexedMessageList extractedAttachment : messageCodec.attachments)
        {
            addAttachmentToMessage(extractedAttachment, mapiMessage, attachIndex);
            attachIndex++;
        }
        mapiMessage.normalizeProperties();
        return mapiMessage;
    }

    /**
     * Attempts to resolve content type related info according to specified
     * parameters
     *
     * @param attachmentPseudoContentType
     * @param attachmentContent
     * @param longNameArray
     * @return
     */
    private static ContentType resolveContentType(String attachmentPseudoContentType,
                                                  MemoryStream attachmentContent,
                                                  String[] longNameArray)
    {
        String mediaType;
        String extension;

        if (StringHelper.equalsIgnoreCase(StringHelper.toLowerCase(attachmentPseudoContentType),
                ResourceStringDecoder.decode(new byte[] {})))
        {
            mediaType =
                    ResourceStringDecoder.decode(new byte[] {});
            extension = ResourceStringDecoder.decode(new byte[] {});
        }
        else if (StringHelper.equalsIgnoreCase(StringHelper.toLowerCase(attachmentPseudoContentType), ResourceStringDecoder.decode(new byte[] {})))
        {
            mediaType = MessageUtils.detectFileType(attachmentContent.toArray());
            if (StringHelper.isNullOrEmpty(mediaType))
            {
                mediaType = ResourceStringDecoder.decode(new byte[] {});
                extension = StringHelper.EMPTY;
            }
            else if (StringHelper.containsText(mediaType, ResourceStringDecoder.decode(new byte[] {})))
            {
                extension = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
                        new Object[] {StringHelper.substring(mediaType, ResourceStringDecoder.decode(new byte[] {})
                                .length())});
            }
            else
            {
                extension = StringHelper.EMPTY;
            }
        }
        else
        {
            mediaType = ResourceStringDecoder.decode(new byte[] {});
            extension = StringHelper.EMPTY;
        }
        if (!StringHelper.isNullOrEmpty(extension))
        {
            if (!StringHelper.isNullOrEmpty(longNameArray[0])
                    && !StringHelper.endsWith(longNameArray[0], extension, (short) 5))
            {
                // append with name if possible
                longNameArray[0] = StringHelper.concat(longNameArray[0], extension);
            }
        }

        //build content type for underlying stream:
        return new ContentType(StringHelper.isNullOrEmpty(longNameArray[0]) ? mediaType
                : StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] {mediaType, longNameArray[0]}));
    }

    /**
     * Builds a MapiMessage from the parsed message blocks
     *
     * @return Created MapiMessage
     */
    private MapiMessage createMapiMessage(boolean callExtractApi)
    {
        if (records == null)
        {
            return new MapiMessage(false);
        }
        Dictionary<TnefPropertyRecord, MapiProperty> namedProps =
                new Dictionary<TnefPropertyRecord, MapiProperty>();
        MapiPropertyCollection msgProperties = new MapiPropertyCollection();
        Iterable recipients = null;
        byte[] bodyText = null;
        byte[] bodyRtf = null;
        byte[] bodyHtml = null;
        String msgClass = null;
        Boolean isUnicodePropFormat = null;
        // extract properties from data structure
        for (DataBlock dataBlock : records)
        {
            switch (dataBlock.getKind())
            {

                case 163852:
                {
                    bodyHtml = dataBlock.getData();
                }
                break;
                case 430083: // create properties
                {
                    List<TnefPropertyRecord> propertySet = parseProperties(dataBlock.getData());

                    for (TnefPropertyRecord propertyRecord : propertySet)
                    {
                        if (isUnicodePropFormat == null)
                        {
                            if ((propertyRecord.getDataType() == 31)
                                    || (propertyRecord.getDataType() == 4127))
                            {
                                // unicode property set
                                isUnicodePropFormat = true;
                            }
                            if ((propertyRecord.getDataType() == 30) || (propertyRecord.getDataType() == 4126))
                            {
                                // non unicode property set
                                isUnicodePropFormat = false;
                            }
                        }
                        if ((isUnicodePropFormat != null) && !isUnicodePropFormat)
                        //skip unicode properties in ANSI mode
                        {
                            if (propertyRecord.getDataType() == 31)
                            {
                                continue;
                            }
                        }

                        MapiProperty msgProperty = propertyRecord.toMapiProperty();
                        if (msgProperty != null)
                        {
                            //named property
                            if (msgProperty.isNamed())
                            {
                                namedProps.addItem(propertyRecord, msgProperty);
                            }
                            else
                            {
                                msgProperties.add(propertyRecord.getTag() & 0xFFFFFFFFL,
                                        msgProperty);
                            }
                        }
                        if (propertyRecord.getTag() == 269025538L)
                        {
                            if (propertyRecord.getValues().size() > 0)
                            {
                                // remember RTF body separately
                                bodyRtf = new RtfCompressor()
                                        .decompress((byte[]) propertyRecord.getValues().get_Item(0));
                            }
                        }
                    }
                    msgProperties.add(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, isUnicodePropFormat != null && isUnicodePropFormat ? 265849 : 134777, 0L));
                }
                break;
                case 430084: // recipients
                {
                    recipients = RecipientTableReader.readRecipients(dataBlock.getData());
                }
                break;
                case 491528: // message class
                {
                    msgClass = getMimeTypeName(StringHelper.trimEnd(Encoding
                            .getDefault().decode(dataBlock.getData()), new char[] {'\u0000'}));
                }
                break;
                case 98308:
                {
                    bodyText = dataBlock.getData();
                }
                break;
                default:
                    break;
            }

        }

        if (callExtractApi && (bodyHtml != null) && (bodyHtml.length > 0))
        {
            if ((isUnicodePropFormat != null) && isUnicodePropFormat)
            {
                msgProperties.add(0x1000001FL,
                        new MapiProperty(0x1000001FL, bodyHtml));
            }
            else
            {
                msgProperties.add(0x1000001EL,
                        new MapiProperty(0x1000001EL, bodyHtml));
            }
        }

        if (!StringHelper.isNullOrEmpty(msgClass))
        {
            if ((isUnicodePropFormat != null) && isUnicodePropFormat)
            {
                if (!msgProperties.containsKey(0x001A001FL))
                {
                    msgProperties.add(0x001A001FL,
                            new MapiProperty(
                                    ResourceStringDecoder.decode(new byte[] {}),
                                    0x001A001FL, 6L,
                                    Encoding.getUnicode().encode(msgClass)));
                }
            }
            else
            {
                if (!msgProperties.containsKey(0x001A001EL))
                {
                    msgProperties.add(0x001A001EL,
                            new MapiProperty(
                                    ResourceStringDecoder.decode(new byte[] {}),
                                    0x001A001EL, 6L,
                                    Encoding.getDefault().encode(msgClass)));
                }
            }
        }
        MapiMessage mapiMessage = MapiMessage.fromPropertyCollection(msgProperties, true);

        // check if message class set properly
        if (mapiMessage.isStoreUnicodeOk() && !mapiMessage.getProperties().containsKey(0x001A001FL))
        {
            mapiMessage.setProperty(new MapiProperty(0x001A001FL,
                    Encoding.getUnicode().encode(
                            ResourceStringDecoder.decode(new byte[] {}))));
        }
        else if (!mapiMessage.isStoreUnicodeOk() && !mapiMessage.getProperties().containsKey(0x001A001EL))
        {
            mapiMessage.setProperty(new MapiProperty(0x001A001EL,
                    Encoding.getDefault().encode(
                            ResourceStringDecoder.decode(new byte[] {}))));
        }
        // set named properties
        if (mapiMessage.getNamedPropertyMapping() != null)
        {
            {
                for (TnefPropertyRecord namedProperty : namedProps.getKeys())
                {
                    MapiProperty mapiProperty = namedProps.get_Item(namedProperty);
                    // add property value
                    if ((mapiProperty.getData() != null) && (mapiProperty.getData().length > 0))
                    {
                        if (!StringHelper.isNullOrEmpty(namedProperty.getName()))
                        {
                            mapiMessage.setNamedPropertyValue(namedProperty.getDataType(),
                                    mapiProperty.getData(),
                                    namedProperty.getName(), namedProperty.getGuid().copy(),
                                    mapiProperty.getFlags());
                        }
                        //numeric properties
                        else if (namedProperty.getLongId() != 0L)
                        {
                            mapiMessage.setNamedPropertyValue(namedProperty.getDataType(),
                                    mapiProperty.getData(),
                                    namedProperty.getLongId(), namedProperty.getGuid().copy(),
                                    mapiProperty.getFlags());
                        }
                    }
                }

            }
        }

        // set recipients
        if (recipients != null)
        {
            for (MapiRecipient recipient : (Iterable<MapiRecipient>) recipients)
            {
                mapiMessage.getRecipients().addMapiRecipient(recipient);
            }
        }

        if (callExtractApi)
        {
            Encoding enc = Encoding.getDefault();
            if ((header.getEnd() != null) && (header.getEnd().getData() != null)
                    && (header.getEnd().getData().length > 3))
            {

                int codePageValue = BitConverter.toInt32(header.getEnd().getData(), 0);
                try
                {
                    enc = EncodingUtils.getEncodingByCodePage(codePageValue);

                }
                catch (ArgumentOutOfRangeException ex)
                {

                    enc = Encoding.getDefault();
                }
                catch (ArgumentException ex)
                {

                    enc = Encoding.getDefault();
                }
                catch (UnsupportedOperationException ex)
                {
                    enc = Encoding.getDefault();
                }
            }

            // set 8-bit strings if still empty
            if (StringHelper.isNullOrEmpty(mapiMessage.getSubject())
                    && (bodyText != null) && (bodyText.length > 0))
            {
                mapiMessage.setSubject(enc.decode(bodyText));
            }

            if ((bodyRtf != null) && (bodyRtf.length > 0))
            {
                mapiMessage.setBodyRtf(enc.decode(bodyRtf));
            }
        }
        return mapiMessage;
    }

    private String getMimeTypeName(String registeredName)
    {
        int innerValType = keyTable.lookup(registeredName);
        switch (innerValType)
        {
            case 5:
                return ResourceStringDecoder.decode(new byte[] {});
            case 6:
                return ResourceStringDecoder.decode(new byte[] {});
            case 7:
                return ResourceStringDecoder.decode(new byte[] {});
            case 8:
                return ResourceStringDecoder.decode(new byte[] {});
            case 9:
                return ResourceStringDecoder.decode(new byte[] {});
            case 10:
                return ResourceStringDecoder.decode(new byte[] {});
            case 11:
                return ResourceStringDecoder.decode(new byte[] {});
            case 12:
                return ResourceStringDecoder.decode(new byte[] {});
            default:
                return !StringHelper.isNullOrEmpty(registeredName)
                        && StringHelper.containsText(registeredName, ResourceStringDecoder.decode(new byte[] {})) ? registeredName : null;
        }
    }

    private void addRecord(DataBlock dataRecordBlock)
    {
        switch (dataRecordBlock.getCode())
        {
            //Message data block
            case 1:
                records.addItem(dataRecordBlock);
                break;
            case 2:
                //Attachment data block
                if (dataRecordBlock.getKind() == 430082)
                {
                    //means, that new group has been started
                    attachments.addItem(new IndexedMessageList());
                }
                attachments.get_Item(attachments.size() - 1).addItem(dataRecordBlock);
                break;
            default:
                break;
        }
    }

    /**
     * Fills message blocks from MapiMessage
     *
     * @param message MapiMessage to convert
     */
    private void fillFromMessage(MapiMessage message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        records = new List<DataBlock>();
        records
                .addItem(new DataBlock(561158, 1,
                        BitConverter.getBytesInt32(0x00010000)));
        records
                .addItem(new DataBlock(430087, 1,
                        BitConverter.getBytesInt64(message.deliveryTimeTicks)));
        if (ResourceStringDecoder.decode(new byte[] {}).equals(message.getMessageClass()))
        {
            records
                    .addItem(new DataBlock(491528, 1,
                            encodeString(ResourceStringDecoder.decode(new byte[] {}))));
        }
        else
        {
            records
                    .addItem(new DataBlock(491528, 1,
                            encodeString(message.getMessageClass())));
        }

        long propertyImport = 1507331L;

        byte[] flags;
        if (message.getProperties().containsKey(propertyImport))
        {
            flags =
                    BitConverter.getBytesInt16((short) (3 - (message
                            .getPropertyInt32(propertyImport) == null ? 1 : message
                            .getPropertyInt32(propertyImport).intValue())));
        }
        else
        {
            flags = BitConverter.getBytesInt16((short) 2);
        }

        records.addItem(new DataBlock(294925, 1, flags));
        if (!StringHelper.isNullOrEmpty(message.getSubject()))
        {
            records
                    .addItem(new DataBlock(98308, 1,
                            encodeString(message.getSubject())));
        }
        if (DateTime.op_Inequality(message.getClientSubmitDateTime(), DateTime.MinValue))
        {
            records
                    .addItem(new DataBlock(229381, 1,
                            encodeDateTime(message.getClientSubmitDateTime().Clone())));
        }
        if (message.getProperties().containsKey(805830720L))
        {
            DateTime time = message.getRawDateTime(805830720L);
            if (time == null)
            {
                DateTime.MinValue.CloneTo(time);
            }
            records
                    .addItem(new DataBlock(229408, 1,
                            encodeDateTime(time.Clone())));
        }

        if (message.getProperties().containsKey(806027522L))
        {
            String messageID = bytesToString(message.getPropertyBytes(806027522L));
            records
                    .addItem(new DataBlock(98313, 1,
                            encodeString(messageID)));
        }

        records
                .addItem(new DataBlock(430083, 1,
                        serializeProperties(message)));
        records
                .addItem(new DataBlock(430084, 1,
                        serializeRecipients(message)));
    }

    /**
     * Loads properties of attachment records
     *
     * @param message MapiMessage from which parse attachments
     */
    private void loadAttachments(MapiMessage message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        this.attachments = new List<IndexedMessageList>();
        for (MapiAttachment att : message.getAttachments())
        {
            IndexedMessageList attrs = buildAttachmentRecords(att, message);
            this.attachments.addItem(attrs);

        }

    }

    // assemble all records from MAPI attachment into one block group
    private IndexedMessageList buildAttachmentRecords(MapiAttachment att,
                                                      MapiMessageItemBase parentMessage)
    {
        if (att == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        // add group header
        IndexedMessageList attBlocks = new IndexedMessageList();
        byte[] grpBuffer = new byte[14];
        Array.boxing(BitConverter.getBytesInt16((short) 1)).copyTo(Array.boxing(grpBuffer), 0);
        Array.boxing(BitConverter.getBytesInt32(-1)).copyTo(Array.boxing(grpBuffer), 2);
        attBlocks.addItem(new DataBlock(430082, 2, grpBuffer));

        if (att.getBinaryData() != null)
        {
            // add record for storing attachment content
            attBlocks.addItem(new DataBlock(425999, 2, att
                    .getBinaryData()));
        }

        if (!StringHelper.isNullOrEmpty(att.getLongFileName()))
        {
            // long file name
            attBlocks.addItem(new DataBlock(98320, 2,
                    encodeString(att.getLongFileName())));
        }
        else
        {
            if (!StringHelper.isNullOrEmpty(att.getFileName()))
            {
                attBlocks.addItem(new DataBlock(98320, 2,
                        encodeString(att.getFileName())));
            }
        }

        if (att.getProperties().containsKey(923336962L))
        {
            attBlocks.addItem(new DataBlock(426001, 2, att
                    .getPropertyBytes(923336962L)));
        }
        if (att.getProperties().containsKey(805765184L))
        {
            DateTime time = att.getRawDateTime(805765184L);
            if (time == null)
            {
                DateTime.MinValue.CloneTo(time);
            }
            attBlocks.addItem(new DataBlock(229394, 2,
                    encodeDateTime(time.Clone())));
        }

        if (att.getProperties().containsKey(805830720L))
        {
            DateTime time = att.getRawDateTime(805830720L);
            if (time == null)
            {
                DateTime.MinValue.CloneTo(time);
            }
            attBlocks.addItem(new DataBlock(229395, 2,
                    encodeDateTime(time.Clone())));
        }

        if (att.getProperties().containsKey(923533342L))
        {
            attBlocks.addItem(new DataBlock(430081, 2,
                    encodeString(att.getPropertyString(923533342L))));
        }

        // add property records
        attBlocks.addItem(new DataBlock(430085, 2,
                serializeAttachmentProperties(att, parentMessage)));
        return attBlocks;
    }

    private byte[] serializeProperty(MapiProperty prop, MapiMessageItemBase parentMessage)
    {
        if (prop == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }

        TnefPropertyRecord propertyRecord = new TnefPropertyRecord(prop, parentMessage);
        MemoryStream afterMemStream = new MemoryStream();
        try
        {
            BinaryWriter writer = new BinaryWriter(afterMemStream);
            propertyRecord.write(writer);
            writer.flush();
            return afterMemStream.toArray();
        }
        finally
        {
            if (afterMemStream != null)
            {
                afterMemStream.dispose();
            }
        }
    }

    private byte[] serializeAttachmentProperties(MapiAttachment att, MapiMessageItemBase parentMessage)
    {
        byte[] memoData = null;
        int propertyCount = 0;
        for (MapiProperty mapiProperty : (IGenericCollection<MapiProperty>) att.getProperties().getValues())
        {
            if (mapiProperty.getIdentifier() < 0x8000L)
            {
                if ((mapiProperty.getData() == null) || (mapiProperty.getData().length == 0))
                {
                    continue;
                }
                if (mapiProperty.getTag() == 0x37010102L)
                {
                    continue;
                }
                memoData = BinaryUtils.concat(memoData, serializeProperty(mapiProperty, parentMessage));
                propertyCount++;
            }
        }

        return BinaryUtils.concat(BitConverter.getBytesInt32(propertyCount), memoData);
    }

    /**
     * Serializes all recipients of MapiMessage
     *
     * @param message
     * @return byte[] of all recipient data
     */
    private byte[] serializeRecipients(MapiMessage message)
    {
        MemoryStream memStream = new MemoryStream();
        writeRecipients(memStream, message);
        return memStream.toArray();
    }

    /**
     * Writes recipients to specified stream
     *
     * @param stream Stream for recipients
     * @param message MapiMessage with recipient list
     */
    private void writeRecipients(Stream stream, MapiMessage message)
    {
        //write recipients count
        byte[] recipientsCount =
                BitConverter.getBytesUInt32(message.getRecipients().size() & 0xFFFFFFFFL);
        stream.write(recipientsCount, 0, recipientsCount.length);
        for (MapiRecipient recipient : message.getRecipients())
        {
            writeProperties(stream, (MapiPropertyContainer) recipient);
        }
    }

    /**
     * Writes properties of property container to stream
     *
     * @param stream Stream for properties
     * @param propertyContainer Container with properties to write
     */
    private void writeProperties(Stream stream, MapiPropertyContainer propertyContainer)
    {
        // write property record count
        byte[] recordCount =
                BitConverter.getBytesUInt32(propertyContainer.getProperties().size() & 0xFFFFFFFFL);
        stream.write(recordCount, 0, recordCount.length);

        for (KeyValuePair<Long, MapiProperty> kvp : propertyContainer.getProperties())
        {
            writeProperty(stream, kvp.getValue());
        }
    }

    /**
     * Writes property to stream
     *
     * @param stream Stream for property
     * @param mapiProperty Property to write
     */
    private void writeProperty(Stream stream, MapiProperty mapiProperty)
    {
        writePropertyHeader(stream, mapiProperty);
        writePropertyValue(stream, mapiProperty);
    }

    /**
     * Writes property header to stream
     *
     * @param stream Stream for property header
     * @param mapiProperty Property to write
     */
    private void writePropertyHeader(Stream stream, MapiProperty mapiProperty)
    {
        byte[] data = BitConverter.getBytesUInt16(mapiProperty.getDataType() & 0xFFFF);
        stream.write(data, 0, data.length);
        data = BitConverter.getBytesUInt16((int) mapiProperty.getIdentifier());
        stream.write(data, 0, data.length);
        if (mapiProperty.getIdentifier() > 0x8000L)
        {
            writeNamedProperty(stream, (MapiNamedProperty) mapiProperty);
        }
    }

    /**
     * Writes named property's Unique Identifier and Kind
     *
     * @param stream Stream for named property's GUID and kind data
     * @param namedProperty Named property to write
     */
    private void writeNamedProperty(Stream stream, MapiNamedProperty namedProperty)
    {
        // write UID
        byte[] data = namedProperty.getGuidField().toBytes();
        stream.write(data, 0, data.length);
        // write property kind
        data = BitConverter.getBytesUInt32(namedProperty.getKind() & 0xFFFFFFFFL);
        stream.write(data, 0, data.length);

        // write named property id (string or numeric)
        writeNamedPropertyId(stream, namedProperty);
    }

    /**
     * Writes named property's ID. Depending on kind it can be string or numeric
     * type
     *
     * @param stream Stream for named property ID
     * @param namedProperty Named property to write
     */
    private void writeNamedPropertyId(Stream stream, MapiNamedProperty namedProperty)
    {
        if (namedProperty.getKind() == 0)
        {
            // write numeric property
            writeNumericPropertyId(stream, namedProperty);
        }
        else
        {
            // write string property
            writeStringPropertyName(stream, namedProperty);
        }
    }

    /**
     * Writes named propery identifier of numeric type
     *
     * @param stream Stream for numeric property ID
     * @param namedProperty Named property to write
     */
    private void writeNumericPropertyId(Stream stream, MapiNamedProperty namedProperty)
    {
        byte[] data = BitConverter.getBytesUInt32(NameIdMapper.computeId(namedProperty
                .getNameId(), 0x0203));
        stream.write(data, 0, data.length);
    }

    /**
     * Writes named propery identifier of string type
     *
     * @param stream Stream for string property ID
     * @param namedProperty Named property to write
     */
    private void writeStringPropertyName(Stream stream, MapiNamedProperty namedProperty)
    {
        // write property name
        //strings are in Unicode by default
        byte[] stringBytes = Encoding.getUnicode().encode(namedProperty.getNameId());
        // write string length
        byte[] data = BitConverter.getBytesUInt32((long) stringBytes.length & 0xFFFFFFFFL);
        stream.write(data, 0, data.length);
        // write string name
        stream.write(stringBytes, 0, stringBytes.length);
        if (stringBytes.length % 4 != 0)
        {
            // append 2 zero bytes for 4-byte alignment
            byte[] zeroBytes = new byte[] {0, 0};
            stream.write(zeroBytes, 0, zeroBytes.length);
        }
    }

    /**
     * Writes property value to stream
     *
     * @param stream Stream for property value
     * @param mapiProperty Property to write
     */
    private void writePropertyValue(Stream stream, MapiProperty mapiProperty)
    {
        switch (mapiProperty.getDataType())
        {
            // Fixed Length
            case 2:
                writeInt16(stream, mapiProperty.getShort());
                break;
            case 3:
                writeInt32(stream, mapiProperty.getInt32());
                break;
            case 4:
                writeSingle(stream, mapiProperty.getFloat());
                break;
            case 5:
                writeDouble(stream, mapiProperty.getDouble());
                break;
            case 10:
                break;
            case 11:
                writeBoolean(stream, mapiProperty.getBoolean());
                break;
            case 20:
                writeInt64(stream, mapiProperty.getLong());
                break;
            case 31:
                // Unicode strings
            {
                List<String> innerStrings = new List<String>(Array.toGenericList(new String[] {mapiProperty.getString()}));
                writeStringList(stream, Encoding.getUnicode(), innerStrings);
            }
            break;
            case 30:
                // 8-bit strings
            {
                List<String> innerStrings = new List<String>(Array.toGenericList(new String[] {mapiProperty.getString()}));
                writeStringList(stream, Encoding.getDefault(), innerStrings);
            }
            break;
            case 64:
                // 64-bit value as FILETIME
                writeInt64(stream, mapiProperty.getDateTime().toFileTime());
                break;


            // Variable Length
            case 72:
            {
                writeBytes(stream, new Guid(mapiProperty.getData()).copy());
            }
            break;
            case 4354:
                // Multi-value Binary values
            {
                List<byte[]> innerValues = new List<byte[]>();
                for (Object untypedInnerValue : mapiProperty.getMVEntries())
                {
                    byte[] innerValue = (byte[]) untypedInnerValue;
                    innerValues.addItem(innerValue);
                }
                writeBinaryList(stream, innerValues);
            }
            break;
            case 258:
                // Binary value
            {
                List<byte[]> innerValues = new List<byte[]>();
                innerValues.addItem(mapiProperty.getData());
                writeBinaryList(stream, innerValues);
            }
            break;
            case 4126:
                // MV String values 8-bit
            {
                List<String> innerValues = new List<String>();
                for (Object untypedInnerValue : mapiProperty.getMVEntries())
                {
                    String innerValue = (String) untypedInnerValue;
                    innerValues.addItem(innerValue);
                }
                writeStringList(stream, Encoding.getDefault(), innerValues);
            }
            break;
            case 4127:
                // MV String values Unicode
            {
                List<String> innerValues = new List<String>();
                for (Object untypedInnerValue : mapiProperty.getMVEntries())
                {
                    String innerValue = (String) untypedInnerValue;
                    innerValues.addItem(innerValue);
                }
                writeStringList(stream, Encoding.getUnicode(), innerValues);
            }
            break;
            case 4098:
                // MV short values
            {
                List<Short> innerValues = new List<Short>();
                if (mapiProperty.getData() != null)
                {
                    final int SHORT_SIZE = 2;
                    int elementCount = mapiProperty.getData().length / SHORT_SIZE;
                    for (int index = 0; index < elementCount; index++)
                    {
                        short innerValue = (short) BitConverter
                                .toInt16(mapiProperty.getData(), index * SHORT_SIZE);
                        innerValues.addItem(innerValue);
                    }
                }
                writeInt16List(stream, innerValues);
            }
            break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Writes variable list of binary values to stream
     *
     * @param stream Stream for writing to
     * @param binaryValues Binary values to write
     */
    private void writeBinaryList(Stream stream, List<byte[]> binaryValues)
    {
        byte[] data;
        // write value count
        data = BitConverter.getBytesInt32(binaryValues.size());
        stream.write(data, 0, data.length);
        for (byte[] value : binaryValues)
        {
            // write value length
            data = BitConverter.getBytesInt32(value.length);
            stream.write(data, 0, data.length);
            // write data
            stream.write(value, 0, value.length);
            int filled = value.length % 4;
            for (; ((filled != 0) && (filled < 4)); filled++)
            {
                // make sure value is padded to 4 bytes
                stream.writeByte((byte) 0);
            }
        }
    }

    /**
     * Writes simple string list to stream
     *
     * @param stream Stream for strings
     * @param encoding String encoding
     * @param strings Strings to write
     */
    private void writeStringList(Stream stream, Encoding encoding, List<String> strings)
    {
        byte[] data;
        // write value count
        data = BitConverter.getBytesInt32(strings.size());
        stream.write(data, 0, data.length);
        for (String str : strings)
        {
            String value = str;
            if (value == null)
            {
                value = StringHelper.EMPTY;
            }
            // encode string in specified encoding
            byte[] encoded = encoding.encode(value);
            // write byte count in encoded string
            data = BitConverter.getBytesInt32(encoded.length);
            stream.write(data, 0, data.length);
            // write encoded string
            stream.write(encoded, 0, encoded.length);
            int filled = encoded.length % 4;
            for (; ((filled != 0) && (filled < 4)); filled++)
            {
                // make sure value is padded to 4 bytes
                stream.writeByte((byte) 0);
            }
        }
    }

    /**
     * Writes Guid data to stream
     *
     * @param stream Stream for Guid
     * @param guid Guid to write
     */
    private void writeBytes(Stream stream, Guid guid)
    {
        byte[] data = guid.toBytes();
        stream.write(data, 0, data.length);
    }

    /**
     * Converts 16-bit integer number to byte array and writes into stream
     *
     * @param stream Stream for data
     * @param value Number to write
     */
    private void writeInt16(Stream stream, short value)
    {
        // write short (2 bytes) and pad to 4 bytes
        byte[] data = BitConverter.getBytesInt16(value);
        stream.write(data, 0, data.length);
        // pad to 4 bytes
        byte[] dummyBytes = new byte[] {0, 0};
        stream.write(dummyBytes, 0, dummyBytes.length);
    }

    /**
     * Converts 32-bit integer number to byte array and writes into stream
     *
     * @param stream Stream for data
     * @param value Number to write
     */
    private void writeInt32(Stream stream, int value)
    {
        byte[] data = BitConverter.getBytesInt32(value);
        stream.write(data, 0, data.length);
    }

    /**
     * Converts 64-bit integer number to byte array and writes into stream
     *
     * @param stream Stream for data
     * @param value Number to write
     */
    private void writeInt64(Stream stream, long value)
    {
        byte[] data = BitConverter.getBytesInt64(value);
        stream.write(data, 0, data.length);
    }

    /**
     * Converts double number to byte array and writes into stream
     *
     * @param stream Sream for data
     * @param value Number to write
     */
    private void writeDouble(Stream stream, double value)
    {
        byte[] data = BitConverter.getBytesDouble(value);
        stream.write(data, 0, data.length);
    }

    /**
     * Converts single precision floating point number to byte array and writes
     * into stream
     *
     * @param stream Stream for data
     * @param value Number to write
     */
    private void writeSingle(Stream stream, float value)
    {
        byte[] data = BitConverter.getBytesSingle(value);
        stream.write(data, 0, data.length);
    }

    /**
     * Converts boolean value to byte array and writes into stream
     *
     * @param stream Stream for data
     * @param value Number to write
     */
    private void writeBoolean(Stream stream, boolean value)
    {
        byte[] data = BitConverter.getBytesBoolean(value);
        stream.write(data, 0, data.length);
        // pad to 4 bytes
        byte[] dummyBytes = new byte[] {0, 0, 0};
        stream.write(dummyBytes, 0, dummyBytes.length);
    }

    /**
     * Converts 16-bit integer numbers to byte arrays and writes into stream
     *
     * @param stream Stream for data
     * @param values Numbers to write
     */
    private void writeInt16List(Stream stream, List<Short> values)
    {
        byte[] data;

        // write value count
        data = BitConverter.getBytesInt32(values.size());
        stream.write(data, 0, data.length);

        for (Short value : values)
        {
            writeInt16(stream, value.shortValue());
        }
    }

    /**
     * Serializes properties for MapiMessage
     *
     * @param message MapiMessage with properties
     * @return byte[] with serialized property data
     */
    private byte[] serializeProperties(MapiMessage message)
    {
        byte[] memoData = null;
        //first serialize common properties
        int propertyCount = 0;
        for (MapiProperty mapiProperty : (IGenericCollection<MapiProperty>) message.getProperties().getValues())
        {
            if (mapiProperty.getIdentifier() < 0x8000L)
            {
                if ((mapiProperty.getData() == null) || (mapiProperty.getData().length == 0))
                {
                    continue;
                }
                // body properties are skipped when compressed RTF is present
                if ((mapiProperty.getTag() == 0x10130102L) || (mapiProperty.getTag() == 0x1000001FL)
                        || (mapiProperty.getTag() == 0x1000001EL))
                {
                    if (message.getProperties().containsKey(0x10090102L))
                    {
                        continue;
                    }
                }
                if (mapiProperty.getTag() == 0x10090102L)
                {
                    byte[] rtfBinary = null;
                    MapiProperty rtfProperty =
                            message.getProperties().get_Item(0x10090102L);
                    EncodedStringProperty
                            encodedStringProperty =
                            TypeCast.cast(rtfProperty, EncodedStringProperty.class);
                    if ((encodedStringProperty != null) && (encodedStringProperty.getBinaryValue() != null))
                    {
                        rtfBinary = encodedStringProperty.getBinaryValue();
                    }
                    if (rtfProperty != null)
                    {
                        if (rtfProperty.getData() != null)
                        {
                            rtfBinary = new RtfCompressor().decompress(rtfProperty.getData());
                        }
                    }
                    if (rtfBinary != null)
                    {
                        byte[] rtfData = new RtfCompressor().compress(rtfBinary);

                        MapiProperty newRtfProperty = new MapiProperty(mapiProperty.getTag());
                        newRtfProperty.setData(rtfData);
                        memoData =
                                BinaryUtils.concat(memoData, serializeProperty(newRtfProperty, message));

                    }
                }
                else
                {
                    memoData = BinaryUtils.concat(memoData, serializeProperty(mapiProperty, message));
                }
                propertyCount++;
            }
        }
        // serialize named properties
        for (MapiProperty unusualProperty : message.getNamedProperties().getValues())
        {
            MapiNamedProperty mapiNamedProperty = (MapiNamedProperty) (unusualProperty);
            if ((mapiNamedProperty.getData() == null) || (mapiNamedProperty.getData().length == 0))
            {
                continue;
            }
            memoData = BinaryUtils.concat(memoData, serializeProperty(mapiNamedProperty, message));
            propertyCount++;
        }
        return BinaryUtils.concat(BitConverter.getBytesInt32(propertyCount), memoData);
    }

    private String bytesToString(byte[] element)
    {
        return StringHelper.replace(BitConverter.toString(element), "", StringHelper.EMPTY);
    }

    private byte[] encodeString(String value)
    {
        value = StringHelper.concat(new Object[] {value, Character.valueOf('\u0000')});
        return Encoding.getDefault().encode(value);
    }

    /**
     * Encodes year, month, day, hour, minute, second and day of week
     * as 16-bit values.
     *
     * @param timeSrc
     * @return
     */
    private byte[] encodeDateTime(DateTime timeSrc)
    {
        byte[] data = new byte[14];
        byte[] yearNumber =
                BitConverter.getBytesInt16((short) timeSrc.getYear());
        Array.boxing(yearNumber).copyTo(Array.boxing(data), 0);
        byte[] monthNumber =
                BitConverter.getBytesInt16((short) timeSrc.getMonth());
        Array.boxing(monthNumber).copyTo(Array.boxing(data), 2);
        byte[] dayNumber =
                BitConverter.getBytesInt16((short) timeSrc.getDay());
        Array.boxing(dayNumber).copyTo(Array.boxing(data), 4);
        byte[] hourNumber =
                BitConverter.getBytesInt16((short) timeSrc.getHour());
        Array.boxing(hourNumber).copyTo(Array.boxing(data), 6);
        byte[] minutesNumber =
                BitConverter.getBytesInt16((short) timeSrc.getMinute());
        Array.boxing(minutesNumber).copyTo(Array.boxing(data), 8);
        byte[] secondNumber =
                BitConverter.getBytesInt16((short) timeSrc.getSecond());
        Array.boxing(secondNumber).copyTo(Array.boxing(data), 10);
        byte[] weekdayNumber =
                BitConverter.getBytesInt16((short) timeSrc.getDayOfWeek());
        Array.boxing(weekdayNumber).copyTo(Array.boxing(data), 12);

        return data;
    }

    private void readStream(Stream inputStream, boolean resetStreamPos)
    {
        if (inputStream == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
        }
        this.records = new List<DataBlock>();
        this.attachments = new List<IndexedMessageList>();
        BinaryReader binaryReader = new BinaryReader(inputStream);
        inputStream.getPosition();
        if (header.readHeader(binaryReader, resetStreamPos))
        {
            // read until stream is exhausted
            while (binaryReader.peekByte() != -1)
            {
                addRecord(new DataBlock(binaryReader));
            }
            return;
        }
        throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
    }

    private static final CategoryMapper keyTable = new CategoryMapper(
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            "", "",
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
}
