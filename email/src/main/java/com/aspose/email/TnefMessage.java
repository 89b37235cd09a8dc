package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.diagnostics.ErrorReporter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.EncodingProvider;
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

import java.util.Iterator;

/** 
 <p>Represents a TNEF message.</p>
*/
final class TnefMessage
{
    /** 
     The TNEF media type.
    */
    public static final String tnefMediaType = StringDecoder.decode(new byte[] {});
    public String fileName;
    public boolean flag = false;

    /** 
     A collection of <see cref="T:Aspose.Email.Clients.Tnef.DataBlock" />.
    */
    private List<DataBlock> properties;
    /** 
     Gets attachments.
    */
    private List<IndexedItemList> attachments;
    /** 
     The TNEF header
    */
    private final TnefHeader header = new TnefHeader();

    /** 
     Initializes a new instance of the <see cref="TnefMessage" /> class.
    */
    private TnefMessage()
    {

    }

    /** 
     Initializes a new instance of the <see cref="TnefMessage" /> class for a TNEF stream.

     @param stream A <see cref="System.IO.Stream" /> object that contains the TNEF data to load.
    */
    public TnefMessage(com.aspose.email.system.io.Stream stream)
    {
        try
        {
            readFrom(stream, true);
        }
        catch (RuntimeException e)
        {
            ErrorReporter.report(e.getMessage());
        }
    }

    /** 
     Initializes a new instance of the <see cref="TnefMessage" /> class for a TNEF attachment.

     @param attachment An <see cref="Aspose.Email.Attachment" /> object that contains the TNEF data.
    */
    public TnefMessage(Attachment attachment)
    {
        ArgumentGuard.checkNotNull(attachment, StringDecoder.decode(new byte[] {}));
        MemoryStream s1 = null;
        try
        {
            s1 = new MemoryStream();
            attachment.copyStream(s1);
            readFrom(s1, true);
            fileName = attachment.getName();
        }
        catch (RuntimeException e)
        {
            ErrorReporter.report(e.getMessage());
        }
        finally
        {
            if (s1 != null)
            {
                s1.dispose();
            }

        }
    }

    /** 
     Initializes a new instance of the <see cref="TnefMessage" /> class.

     @param message The mapi message.
    */
    public TnefMessage(MapiMessage message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // header is already constructed by field initializer

        initFromMessage(message);
        initAttachments(message);
    }

    /** 
     Checks MIME part for TNEF/winmail.dat.

     @param part The part to check.
     @return True if the part media type starts with the TNEF media type (case insensitive).
    */
    public static boolean isTnef(MimePart part)
    {
        return StringHelper.startsWith(part.getContentType().getMediaType(), tnefMediaType, StringComparison.OrdinalIgnoreCase);
    }

    /** 
     Extracts the attachments into the specified collection.

     @param results The collection that receives the attachments.
     @param metered Whether embedded messages are kept in MSG form.
    */
    public final void extractAttachments(AttachmentCollection results, boolean metered)
    {
        EncodingProvider messageBodyCodePage = EncodingUtils.getEncodingByCodePage(com.aspose.email.system.BitConverter.toInt32(this.header.getValueRecord().getData(), 0));

        for (int i = 0; i < this.attachments.size(); i++)
        {
            IndexedItemList item = this.attachments.get_Item(i);
            Attachment attachment = new Attachment(new MemoryStream(), "");

            for (DataBlock block : item)
            {
                switch (block.getTypeId())
                {
                    case 430085:
                        int indx = 5;
                        int count = 6;
                        byte[] data = null;
                        List<MapiPropertyRecord> records = TnefMessage.readProperties(block.getData());
                        int attachMethod = 0;
                        String contentType = StringHelper.EMPTY;
                        String normalizedContentType = StringHelper.EMPTY;
                        for (MapiPropertyRecord current : records)
                        {
                            if (current.getValues().size() > 0)
                            {
                                switch ((int)current.getPropertyTag())
                                {
                                    case 805371934:
                                    case 805371935:
                                        normalizedContentType = (String)current.getValues().get_Item(0);
                                        break;
                                    case 923205663:
                                        attachment.setName((String)current.getValues().get_Item(0));
                                        break;
                                    case 923205662:
                                        attachment.setName(messageBodyCodePage.decode(EncodingUtils.getDefaultEncoding().encode((String) current.getValues().get_Item(0))));
                                        break;
                                    case 923926559:
                                        attachment.setContentId((String)current.getValues().get_Item(0));
                                        break;
                                    case 923009055:
                                    case 923009054:
                                        contentType = (String)current.getValues().get_Item(0);
                                        break;
                                    case 922812429:
                                        data = (byte[])current.getValues().get_Item(0);
                                        break;
                                    case 922812674:
                                        byte[] content = (byte[])current.getValues().get_Item(0);
                                        attachment.getStream().write(content, 0, Array.boxing(content).getLength());
                                        attachment.getStream().setPosition(0);
                                        break;
                                    case 923074563:
                                        attachMethod = (Integer)current.getValues().get_Item(0);
                                        break;
                                }

                            }

                        }
                        if (StringHelper.isNullOrEmpty(attachment.getName()) || StringDecoder.decode(new byte[] {}).equals(attachment.getName())) {
                            if (!StringHelper.isNullOrEmpty(normalizedContentType)) {
                                attachment.setName(normalizedContentType);
                            }
                        }

                        if (data != null)
                        {
                            switch (attachMethod)
                            {
                                case 5:
                                {
                                    MapiMessage content = TnefMessage.buildMessage(new TnefMessage(new MemoryStream(data, 16, data.length - 16)), false);
                                    MemoryStream stream = new MemoryStream();
                                    try
                                    {
                                        content.saveToStream(stream);
                                        MemoryStream emlStream = new MemoryStream();
                                        if (metered)
                                        {
                                            attachment.getStream().write(stream.toArray(), 0, (int)stream.getLength());
                                            if (!StringHelper.equalsIgnoreCase(attachment.getName(),
                                                StringDecoder.decode(new byte[] {})))
                                            {
                                                attachment.setName(
                                                    attachment.getName() + StringDecoder.decode(new byte[] {}));
                                            }
                                        }
                                        else
                                        {
                                            MailMessage.loadUnmetered(stream).saveEml(emlStream);
                                            attachment = new Attachment(emlStream, attachment.getName(), StringDecoder.decode(new byte[] {}));
                                        }

                                    }
                                    finally
                                    {
                                        if (stream != null)
                                        {
                                            stream.dispose();
                                        }

                                    }

                                    break;
                                }
                                case 6:
                                {
                                    CompoundFileStorage cfs = new CompoundFileStorage(new MemoryStream(data, 16, data.length - 16));
                                    for (String each : cfs.getRoot().getKeys())
                                    {
                                        if (StringHelper.isNullOrEmpty(each))
                                        {
                                            continue;
                                        }

                                        MemoryStream s = ResponseCodeFormatter.castTo(cfs.getRoot().getValue(each), MemoryStream.class);
                                        if (s == null || s.getLength() == 0)
                                        {
                                            continue;
                                        }

                                        switch (categoryMapping.getCategory(StringHelper.normalize(each)))
                                        {
                                            case 0:
                                            {
                                                if (StringHelper.isNullOrEmpty(contentType))
                                                {
                                                    contentType = attachment.getName();
                                                }

                                                String[] name = new String[] { contentType };
                                                ContentType destinationContentType = buildContentType(normalizedContentType, s, name);
                                                String attachName = name[0];
                                                attachment.setStream(s);
                                                attachment.setContentType(destinationContentType);
                                                attachment.setName(attachName);
                                                break;
                                            }
                                            case 1:
                                                attachment.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
                                                break;
                                            case 2:
                                                attachment.getContentType().setMediaType(StringDecoder.decode(new byte[] {}));
                                                break;
                                            case 3:
                                                MessageHelper.parseAttachmentStream(s, attachment);
                                                break;
                                            case 4:
                                                if (cfs.getRoot().containsKey(""))
                                                {
                                                    MemoryStream rootStream = ResponseCodeFormatter.castTo(cfs.getRoot().getValue(""), MemoryStream.class);
                                                    if (rootStream != null && rootStream.getLength() != 0)
                                                    {
                                                        continue;
                                                    }

                                                }

                                                if (!StringHelper.isNullOrEmpty(normalizedContentType) && StringHelper.isNullOrEmpty(attachment.getName()))
                                                {
                                                    attachment.setName(normalizedContentType);
                                                }

                                                MessageHelper.readOleAttachment(s, attachment);
                                                break;
                                            default:
                                                continue;
                                        }
                                        break;
                                    }

                                    if (attachment.getStream().getLength() < 1)
                                    {
                                        new CompoundFileStorage(cfs.getRoot()).save(attachment.getStream());
                                        attachment.getStream().seek(0, 0);
                                    }

                                    break;
                                }
                            }

                        }

                        break;
                    case 425999:
                        attachment.getStream().write(block.getData(), 0, (block.getData()).length);
                        attachment.getStream().setPosition(0);
                        break;
                    case 98320:
                        int length = (block.getData()).length;
                        attachment.setName(messageBodyCodePage.decode(block.getData(), 0, length - 1));
                        break;
                }

            }

            attachment.cachedSize = i;
            item.setSelectedIndex(i);
            attachment.setNameFromDisposition(true);
            results.addItem(attachment);
        }

    }

    /** 
     Gets RTF data.

     @return RTF data as byte[].
    */
    public final byte[] getRtfBytes()
    {
        List<MapiPropertyRecord> messageProps = null;
        for (DataBlock current : properties)
        {
            if (current.getTypeId() == 430083)
            {
                messageProps = TnefMessage.readProperties(current.getData());
                if (messageProps != null && messageProps.size() > 0)
                {
                    for (MapiPropertyRecord property : messageProps)
                    {
                        if ((property.getIdentifier() & 0xffffffffL) == 0x1009 && property.getValues().size() > 0)
                        {
                            Object o = null;
                            try
                            {
                                return new RtfCompressor().decompress((byte[])property.getValues().get_Item(0));
                            }
                            catch (RuntimeException e)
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

    /** 
     Gets body bytes.

     @param codePage Receives the code page.
     @return Body bytes.
    */
    public final byte[] getBodyBytes(int[] codePage)
    {
        byte[] object = null;
        for (DataBlock current : properties)
        {
            if (current.getTypeId() == 430083)
            {
                List<MapiPropertyRecord> messageProps = TnefMessage.readProperties(current.getData());
                for (MapiPropertyRecord property : messageProps)
                {
                    if ((property.getIdentifier() & 0xffffffffL) == 16350 && property.getValues().size() > 0)
                    {
                        codePage[0] = (Integer)property.getValues().get_Item(0);
                    }

                    if ((property.getIdentifier() & 0xffffffffL) == 0x1013 && property.getValues().size() > 0)
                    {
                        switch (property.getDataType())
                        {
                            case 0x1E:
                            case 0x1F:
                                String value = ResponseCodeFormatter.castTo(property.getValues().get_Item(0), String.class);
                                if (value != null)
                                {
                                    object = EncodingProvider.textEncoding().encode(value);
                                }

                                break;
                            case 258:
                                object = ResponseCodeFormatter.castTo(property.getValues().get_Item(0), byte[].class);
                                break;
                        }

                    }

                }
                return object;
            }

        }

        return null;
    }

    /** 
     Writes the TNEF data to the stream.

     @param stream The stream.
    */
    public final void writeTo(com.aspose.email.system.io.Stream stream)
    {
        BinaryWriter writer = new BinaryWriter(stream, EncodingProvider.textEncoding());
        header.writeHeader(writer);

        for (DataBlock p : properties)
        {
            p.writeTo(writer);
        }

        for (IndexedItemList records : attachments)
        {
            for (DataBlock record : records)
            {
                record.writeTo(writer);
            }

        }

        writer.flush();
        writer.seek(0, 0);
    }

    /** 
     Updates the attachments.

     @param attachments The attachments.
    */
    public final void updateAttachments(List<AttachmentBase> attachments)
    {
        if (attachments == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (attachments.size() == 0)
        {
            this.attachments.clear();
            return;
        }

        // remove deleted
        List<IndexedItemList> removed = new List<IndexedItemList>();
        for (IndexedItemList records : this.attachments)
        {
            if (!attachments.exists(new Predicate()
            {
                @Override
                public boolean invoke(Object value)
                {
                    return ((AttachmentBase) value).cachedSize == records.getSelectedIndex();
                }

            }))
            {
                removed.addItem(records);
            }

        }

        for (int i = 0; i < removed.size(); i++)
        {
            this.attachments.removeItem(removed.get_Item(i));
        }

        for (AttachmentBase attachmentBase : attachments)
        {
            if (attachmentBase.cachedSize != -1)
            {
                // replace
                for (DataBlock record : this.attachments.find(new Predicate()
                {
                    @Override
                    public boolean invoke(Object value)
                    {
                        return ((IndexedItemList) value).getSelectedIndex() == attachmentBase.cachedSize;
                    }

                }))
                {
                    switch (record.getTypeId())
                    {
                        case 430085:
                        {
                            Attachment temp1 = ResponseCodeFormatter.castTo(attachmentBase, Attachment.class);
                            if (temp1 != null)
                            {
                                List<MapiPropertyRecord> messageProps = TnefMessage.readProperties(record.getData());
                                boolean hasPr_attach_filename = false;
                                for (MapiPropertyRecord entry : messageProps)
                                {
                                    if ((entry.getIdentifier() & 0xffffffffL) == 0x3001)
                                    {
                                        hasPr_attach_filename = true;
                                    }

                                }

                                if (!hasPr_attach_filename && !StringHelper.isNullOrEmpty(temp1.getName()) && !StringHelper.startsWith(temp1.getName(), StringDecoder.decode(new byte[] {}), StringComparison.OrdinalIgnoreCase))
                                {
                                    messageProps.addItem(new MapiPropertyRecord(MapiProperty.createMapiPropertyFromBytes(805371934L + (getStoreFormat() == 1 ? 1 : 0), new byte[0]), null));
                                }

                                Iterator<MapiPropertyRecord> iterator = null;
                                MapiPropertyRecord property = null;
                                MemoryStream stream = null;
                                BinaryWriter writer = null;
                                try
                                {
                                    stream = new MemoryStream();
                                    writer = new BinaryWriter(stream);
                                    writer.writeInt32(messageProps.size());
                                    iterator = messageProps.iterator();
                                    while (iterator.hasNext())
                                    {
                                        property = iterator.next();
                                        if ((property.getIdentifier() & 0xffffffffL) == 0x3704 || (property.getIdentifier() & 0xffffffffL) == 0x3707 || (property.getIdentifier() & 0xffffffffL) == 0x3001)
                                        {
                                            property.getValues().set_Item(0, temp1.getName());
                                        }

                                        if ((property.getPropertyTag() & 0xffffffffL) == 922812429L)
                                        {
                                            LoadOptions loadOptions = null;
                                            temp1.getStream().setPosition(0);
                                            FileFormatInfo formatInfo = FileFormatUtil.detectFormatOfStream(temp1.getStream());
                                            if (formatInfo.getFileFormatType() == 1)
                                            {
                                                loadOptions = new MsgLoadOptions();
                                            }
                                            else if (formatInfo.getFileFormatType() == 2)
                                            {
                                                loadOptions = new EmlLoadOptions();
                                            }

                                            if (loadOptions != null)
                                            {
                                                MapiMessage mapiMessage = MapiMessage.loadMessage(temp1.getStream(), loadOptions);
                                                MemoryStream tempStream1 = new MemoryStream();
                                                try
                                                {
                                                    mapiMessage.saveAsTnefToStream(tempStream1);
                                                    byte[] offset = new byte[] {  };
                                                    property.getValues().set_Item(0, MapiUtils.concatBytes(offset, tempStream1.toArray()));
                                                }
                                                finally
                                                {
                                                    if (tempStream1 != null)
                                                    {
                                                        tempStream1.dispose();
                                                    }

                                                }

                                            }

                                        }

                                        property.serialize(writer);
                                    }

                                    writer.flush();
                                    record.setData(stream.toArray());
                                }
                                finally
                                {
                                    if (writer != null)
                                    {
                                        writer.dispose();
                                    }

                                    if (stream != null)
                                    {
                                        stream.dispose();
                                    }

                                }

                            }

                            break;
                        }
                        case 98320:
                        {
                            Attachment attach = ResponseCodeFormatter.castTo(attachmentBase, Attachment.class);
                            if (attach != null && !StringHelper.isNullOrEmpty(attach.getName()))
                            {
                                EncodingProvider currentEncoding = EncodingUtils.fromEncodings(attach.getPreferredEncodingInternal());
                                if (currentEncoding == null)
                                {
                                    currentEncoding = EncodingUtils.getDefaultEncoding();
                                }

                                byte[] bytes = currentEncoding.encode(attach.getName());
                                byte[] nbytes = new byte[bytes.length + 1];
                                ArrayCopy.copy(Array.boxing(bytes), 0, Array.boxing(nbytes), 0, bytes.length);
                                record.setData(nbytes);
                            }

                            break;
                        }
                        case 425999:
                        {
                            byte[] buffer = new byte[(int)attachmentBase.getStream().getLength()];
                            attachmentBase.getStream().read(buffer, 0, buffer.length);
                            record.setData(buffer);
                            break;
                        }
                    }

                }

            }
            else
            {
                // create new
                int codePage = attachmentBase instanceof LinkedResource ? this.attachments.size() : ( this.header.getValueRecord() != null && this.header.getValueRecord().getData() != null ? com.aspose.email.system.BitConverter.toInt32(this.header.getValueRecord().getData(), 0) : EncodingProvider.defaultEncoding().getCodePage());
                MapiAttachment mapiAttachment = attachmentBase.createMapi(getStoreFormat(), codePage, this.attachments.size(), true);
                this.attachments.addItem(toAttachmentRecord(mapiAttachment, null));
                attachmentBase.cachedSize = this.attachments.size();
            }

        }

    }

    /** 
     Updates HTML body in properties.

     @param alternateViews The alternate views.
    */
    public final void updateHtmlBody(AlternateViewCollection alternateViews)
    {
        if (alternateViews == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        byte[] buffer = null;
        String html = StringDecoder.decode(new byte[] {});

        for (AlternateView s : alternateViews)
        {
            if (html.equals(s.getContentType().getMediaType()))
            {
                buffer = new byte[(int)s.getStream().getLength()];
                s.getStream().read(buffer, 0, buffer.length);
            }

        }

        if (buffer == null)
        {
            return;
        }

        MemoryStream stream = null;

        for (DataBlock current : properties)
        {
            switch (current.getTypeId())
            {
                case 430083:
                    List<MapiPropertyRecord> messageProps = TnefMessage.readProperties(current.getData());
                    BinaryWriter binaryWriter1 = null;
                    try
                    {
                        stream = new MemoryStream();
                        binaryWriter1 = new BinaryWriter(stream);
                        binaryWriter1.writeInt32(messageProps.size());
                        for (MapiPropertyRecord property : messageProps)
                        {
                            if (property.getPropertyTag() == 269025538L && property.getValues().size() > 0)
                            {
                                property.getValues().set_Item(0, new RtfCompressor().compress(buffer));
                            }

                            property.serialize(binaryWriter1);
                        }

                        binaryWriter1.flush();
                        current.setData(stream.toArray());
                    }
                    finally
                    {
                        if (binaryWriter1 != null)
                        {
                            binaryWriter1.dispose();
                        }

                        if (stream != null)
                        {
                            stream.dispose();
                        }

                    }

                    break;
            }

        }

    }

    /** 
     Converts this instance to <see cref="T:MapiMessage" /> instance.

     @return <see cref="T:MapiMessage" /> instance.
    */
    final MapiMessage toMapiMessage()
    {
        return TnefMessage.buildMessage(this, true);
    }

    /** 
     Gets the store format of the message.
    */
    final int getStoreFormat()
    {
        long storeSmime = 0x00040000;
        int nTimePropertyCount = 0;
        int nBinaryPropertyCount = 0;
        for (DataBlock current : properties)
        {
            if (current.getTypeId() == 430083)
            {
                List<MapiPropertyRecord> messageProps = TnefMessage.readProperties(current.getData());
                if (messageProps != null && messageProps.size() > 0)
                {
                    for (MapiPropertyRecord property : messageProps)
                    {
                        if (property.getPropertyTag() == 873267203L && (property.toMapiProperty().getLong() & storeSmime) == storeSmime)
                        {
                            return 1;
                        }

                        if (property.getDataType() == MapiPropertyType.PT_UNICODE)
                        {
                            nTimePropertyCount++;
                        }
                        else if (property.getDataType() == MapiPropertyType.PT_STRING8)
                        {
                            nBinaryPropertyCount++;
                        }

                    }

                    if (nTimePropertyCount > 0 && nBinaryPropertyCount == 0)
                    {
                        return 1;
                    }

                    if ((nTimePropertyCount > nBinaryPropertyCount))
                    {
                        return 1;
                    }

                    if ((nTimePropertyCount == 0 && nBinaryPropertyCount > 0)
                        || (nTimePropertyCount < nBinaryPropertyCount))
                    {
                        return 0;
                    }

                }

            }

        }

        return 1;
    }

    public final boolean isEmpty()
    {
        return (attachments == null || attachments.size() == 0)
            && (properties == null || properties.size() == 0);
    }

    final String getBodyText()
    {
        String bodyText = StringHelper.EMPTY;
        for (DataBlock current : properties)
        {
            if (current.getTypeId() == 430083)
            {
                List<MapiPropertyRecord> messageProps = TnefMessage.readProperties(current.getData());
                if (messageProps != null && messageProps.size() > 0)
                {
                    for (MapiPropertyRecord property : messageProps)
                    {
                        if (property.getPropertyTag() == 0x001A001E || property.getPropertyTag() == 0x001A001F)
                        {
                            bodyText = (String)property.getValues().get_Item(0);
                            return bodyText;
                        }

                    }

                }

            }

        }

        return bodyText;
    }

    private static List<MapiPropertyRecord> readProperties(byte[] propertyBytes)
    {
        List<MapiPropertyRecord> properties = new List<MapiPropertyRecord>();
        BinaryReader reader = new BinaryReader(new MemoryStream(propertyBytes));
        try
        {
            while (reader.getStream().getPosition() < reader.getStream().getLength())
            {
                long propertyCount = reader.readUInt32();
                while ((propertyCount & 0xffffffffL) > 0)
                {
                    MapiPropertyRecord property = new MapiPropertyRecord(reader);
                    properties.addItem(property);
                    propertyCount--;
                }

            }

        }
        catch (RuntimeException e)
        {
            ErrorReporter.report(e.getMessage());
            return properties;
        }
        finally
        {
            reader.close();
        }

        return properties;
    }

    private static void addAttachment(IGenericEnumerable<DataBlock> record, MapiMessage parentMessage, int sequence)
    {
        if (record == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        MapiAttachment attachment = new MapiAttachment();
        for (DataBlock current : record)
        {
            switch (current.getTypeId())
            {
                case 430085:
                    for (MapiPropertyRecord mapiPropertyRecord : TnefMessage.readProperties(current.getData()))
                    {
                        MapiProperty property = mapiPropertyRecord.toMapiProperty();

                        if (parentMessage != null && parentMessage.getNamedPropertyMapping() != null && property.isNamed())
                        {
                            property.setTag(parentMessage.getNamedPropertyMapping().getNextAvailablePropertyId(property.getDataType()));
                            if (!StringHelper.isNullOrEmpty(mapiPropertyRecord.getName()))
                            {
                                parentMessage.getNamedPropertyMapping().addMappingWithStringId(property, mapiPropertyRecord.getName(), mapiPropertyRecord.getGuid());
                            }
                            else if (mapiPropertyRecord.getNameId() != 0)
                            {
                                parentMessage.getNamedPropertyMapping().addMappingWithLongId(property, mapiPropertyRecord.getNameId(), mapiPropertyRecord.getGuid());
                            }

                        }

                        switch (mapiPropertyRecord.getDataType())
                        {
                            case 13:
                                byte[] nameGuidBytes = new byte[16];
                                ArrayCopy.copy(Array.boxing(property.getData()), 0, Array.boxing(nameGuidBytes), 0, Array.boxing(nameGuidBytes).getLength());
                                ByteBlob guidBlob = new ByteBlob(nameGuidBytes);
                                ByteBlob messageBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));

                                if (ByteBlob.equals(guidBlob, messageBlob))
                                {
                                    MapiMessage embeddedMessage = MapiMessage.loadFromStreamDefault(new MemoryStream(property.getData(), 16, property.getData().length - 16));
                                    attachment = parentMessage.getAttachments().createAttachment(StringHelper.EMPTY, embeddedMessage, sequence);
                                }
                                else
                                {
                                    ByteBlob propertyBlob = new ByteBlob(StringDecoder.decode(new byte[] {}));
                                    if (ByteBlob.equals(new ByteBlob(nameGuidBytes), propertyBlob))
                                    {
                                        // OLE attachment
                                        MapiObjectProperty oleProperty = new MapiObjectProperty(mapiPropertyRecord.getPropertyTag() & 0xffffffffL);

                                        // skip the 16-byte GUID header
                                        byte[] oleData = new byte[property.getData().length - 16];
                                        ArrayCopy.copy(Array.boxing(property.getData()), 16, Array.boxing(oleData), 0, oleData.length);
                                        oleProperty.setData(oleData);
                                        long partId = 0;
                                        //open compound file for OLE property
                                        CompoundFileStorage cmpFileStorage = new CompoundFileStorage(new MemoryStream(oleData));
                                        for(String key : cmpFileStorage.getRoot().getKeys()){
                                            MemoryStream keyStream = ResponseCodeFormatter.castTo(cmpFileStorage.getRoot().getValue(key), MemoryStream.class);
                                                if(keyStream != null){
                                                    byte[] streamBytes = keyStream.toArray();
                                                    MapiProperty localProperty = new MapiProperty(key, partId, 6L, streamBytes);
                                                    oleProperty.getProperties().add(partId, localProperty);
                                                    ++partId;
                                                }

                                        }

                                        oleProperty.setOleDocumentFormat(new OleDocumentFormat(cmpFileStorage.getRoot().getSettings()));
                                        attachment.setProperty(oleProperty);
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
                case 425999:
                    MapiProperty p = new MapiProperty(922812674L, 6L, current.getData());
                    attachment.setProperty(p);
                    break;
            }

        }

        attachment.getProperties().add(0x0E210003L, MapiProperty.createMapiPropertyFromLong(0x0E210003L, sequence));
        parentMessage.getAttachments().add(attachment);
    }

    /** 
     The build message.

     @param tnefMessage The TNEF message.
     @param updateBody Whether the body and subject are set.
     @return The built message.
    */
    private static MapiMessage buildMessage(TnefMessage tnefMessage, boolean updateBody)
    {
        if (tnefMessage == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        MapiMessage parentMessage = tnefMessage.buildMapiMessage(updateBody);

        int sequence = 0;
        for (IndexedItemList attachment : tnefMessage.attachments)
        {
            addAttachment(attachment, parentMessage, sequence);
            sequence++;
        }

        parentMessage.applyStoreCodePage();
        return parentMessage;
    }

    /** 
     Fix Content type for attachment.

     @param originalMediaType The original media type.
     @param attachmentStream The attachmentStream.
     @param fileName The fileName.
     @return Content type for attachment.
    */
    private static ContentType buildContentType(String originalMediaType, MemoryStream attachmentStream, String [] fileName)
    {
        String mediaType;
        String extension;
        if (StringHelper.equals(StringHelper.normalize(originalMediaType), StringDecoder.decode(new byte[] {})))
        {
            mediaType = StringDecoder.decode(new byte[] {});
            extension = StringDecoder.decode(new byte[] {});
        }
        else if (StringHelper.equals(StringHelper.normalize(originalMediaType), StringDecoder.decode(new byte[] {})))
        {
            mediaType = MessageHelper.detectFormat(attachmentStream.toArray());

            if (StringHelper.isNullOrEmpty(mediaType))
            {
                mediaType = StringDecoder.decode(new byte[] {});
                extension = StringHelper.EMPTY;
            }
            else if (StringHelper.contains(mediaType, StringDecoder.decode(new byte[] {})))
            {
                extension = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringHelper.substring(mediaType, StringDecoder.decode(new byte[] {}).length()) });
            }
            else
            {
                extension = StringHelper.EMPTY;
            }

        }
        else
        {
            mediaType = StringDecoder.decode(new byte[] {});
            extension = StringHelper.EMPTY;
        }

        if (!StringHelper.isNullOrEmpty(extension) && !StringHelper.isNullOrEmpty(fileName[0]))
        {
            if (!StringHelper.endsWith(fileName[0], extension, StringComparison.OrdinalIgnoreCase))
            {
                fileName[0] = StringHelper.concat(fileName[0], extension);
            }

        }

        return new ContentType(StringHelper.isNullOrEmpty(fileName[0]) ? mediaType : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { mediaType, fileName[0] }));
    }

    /** 
     The build message.

     @return The built message.
    */
    private MapiMessage buildMapiMessage(boolean updateBody)
    {
        if (properties == null)
        {
            return new MapiMessage(false);
        }

        byte[] bufOriginalSubject = null;
        byte[] bufBody = null;
        byte[] bufBodyRtf = null;
        String bodyText = null;

        Dictionary<MapiPropertyRecord, MapiProperty> namedProperties = new Dictionary<MapiPropertyRecord, MapiProperty>();
        MapiPropertyCollection messageProps = new MapiPropertyCollection();

        Iterable recipients = null;

        Boolean storeUnicodeString = null;
        List<MapiPropertyRecord> props = null;
        for (DataBlock current : properties)
        {
            switch (current.getTypeId())
            {
                case 430084:
                    recipients = RecipientTableReader.readRecipients(current.getData());
                    break;
                case 491528:
                    bodyText = mapMediaType(StringHelper.trim(EncodingProvider.defaultEncoding().decode(current.getData()), new char[] { '\u0000' }));
                    break;
                case 163852:
                    bufBody = current.getData();
                    break;
                case 98308:
                    bufOriginalSubject = current.getData();
                    break;
                case 430083:
                    props = TnefMessage.readProperties(current.getData());
                    for (MapiPropertyRecord property : props)
                    {
                        // parent message store unicode
                        if (storeUnicodeString == null)
                        {
                            if (property.getDataType() == MapiPropertyType.PT_UNICODE || property.getDataType() == MapiPropertyType.PT_MV_UNICODE)
                            {
                                storeUnicodeString = true;
                            }

                            if (property.getDataType() == MapiPropertyType.PT_STRING8 || property.getDataType() == MapiPropertyType.PT_MV_STRING8)
                            {
                                storeUnicodeString = false;
                            }

                        }

                        // skip unicode string properties when the store is not unicode
                        if (storeUnicodeString != null && !storeUnicodeString  && property.getDataType() == MapiPropertyType.PT_UNICODE)
                        {
                            continue;
                        }

                        MapiProperty newProperty = property.toMapiProperty();
                        if (newProperty != null)
                        {
                            if (newProperty.isNamed())
                            {
                                namedProperties.addItem(property, newProperty);
                            }
                            else
                            {
                                messageProps.add(property.getPropertyTag() & 0xffffffffL, newProperty);
                            }

                        }

                        if (property.getPropertyTag() == 269025538L && property.getValues().size() > 0)
                        {
                            bufBodyRtf = new RtfCompressor().decompress((byte[])property.getValues().get_Item(0));
                        }

                    }

                    // create property indicating store specific type.
                    messageProps.add(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, (storeUnicodeString != null && storeUnicodeString ? 265849 : 134777), 0L));
                    break;
            }

        }

        if (updateBody && bufBody != null && bufBody.length > 0)
        {
            if (storeUnicodeString != null && storeUnicodeString)
            {
                messageProps.add(268435487L, new MapiProperty(268435487L, bufBody));
            }
            else
            {
                messageProps.add(268435486L, new MapiProperty(268435486L, bufBody));
            }

        }

        if (!StringHelper.isNullOrEmpty(bodyText))
        {
            if (storeUnicodeString != null && storeUnicodeString)
            {
                if (!messageProps.containsKey(0x001A001FL))
                {
                    messageProps.add(0x001A001FL, new MapiProperty(StringDecoder.decode(new byte[] {}), 0x001A001FL, 6L, EncodingProvider.unicode().encode(bodyText)));
                }

            }
            else
            {
                if (!messageProps.containsKey(0x001A001EL))
                {
                    messageProps.add(0x001A001EL, new MapiProperty(StringDecoder.decode(new byte[] {}), 0x001A001EL, 6L, EncodingProvider.defaultEncoding().encode(bodyText)));
                }

            }

        }

        MapiMessage message = MapiMessage.fromPropertyCollection(messageProps, true);

        if (message.isStoreUnicodeOk() && !message.getProperties().containsKey(0x001A001FL))
        {
            message.setProperty(new MapiProperty(0x001A001FL, EncodingProvider.unicode().encode(StringDecoder.decode(new byte[] {}))));
        }
        else if (!message.isStoreUnicodeOk() && !message.getProperties().containsKey(0x001A001EL))
        {
            message.setProperty(new MapiProperty(0x001A001EL, EncodingProvider.defaultEncoding().encode(StringDecoder.decode(new byte[] {}))));
        }

        if (message.getNamedPropertyMapping() != null)
        {
            for (MapiPropertyRecord record : namedProperties.getKeys())
            {
                MapiProperty np = namedProperties.get_Item(record);
                if (np.getData() != null && (np.getData()).length > 0)
                {
                    if (!StringHelper.isNullOrEmpty(record.getName()))
                    {
                        message.setNamedPropertyByNameWithList(record.getDataType(), np.getData(), record.getName(), record.getGuid(), np.getGenericEntries());
                    }
                    else if (record.getNameId() != 0)
                    {
                        message.setNamedPropertyByLidWithList(record.getDataType(), np.getData(), record.getNameId(), record.getGuid(), np.getGenericEntries());
                    }

                }

            }

        }

        //
        // Set recipients
        //
        if (recipients != null)
        {
            for (MapiRecipient recipient : (Iterable<MapiRecipient>) recipients)
            {
                message.getRecipients().addMapiRecipient(recipient);
            }

        }

        if (updateBody)
        {
            //
            // Set body
            //
            EncodingProvider messageBodyCodePage = EncodingProvider.defaultEncoding();
            if (this.header.getValueRecord() != null && this.header.getValueRecord().getData() != null && (this.header.getValueRecord().getData()).length > 3)
            {
                int codePage = com.aspose.email.system.BitConverter.toInt32(this.header.getValueRecord().getData(), 0);

                try
                {
                    messageBodyCodePage = EncodingUtils.getEncodingByCodePage(codePage);
                }
                catch (ArgumentOutOfRangeException exp)
                {
                    messageBodyCodePage = EncodingProvider.defaultEncoding();
                }
                catch (ArgumentException | UnsupportedOperationException exp) {
                    messageBodyCodePage = EncodingProvider.defaultEncoding();
                }

            }

            if (StringHelper.isNullOrEmpty(message.getSubject()) && bufOriginalSubject != null && bufOriginalSubject.length > 0)
            {
                message.setSubject(messageBodyCodePage.decode(bufOriginalSubject));
            }

            // Set rtf body
            if (bufBodyRtf != null && bufBodyRtf.length > 0)
            {
                message.setBodyRtf(messageBodyCodePage.decode(bufBodyRtf));
            }

        }

        return message;
    }

    private String mapMediaType(String mediaType)
    {
        switch (categoryMapping.getCategory(mediaType))
        {
            case 5:
                return StringDecoder.decode(new byte[] {});
            case 6:
                return StringDecoder.decode(new byte[] {});
            case 7:
                return StringDecoder.decode(new byte[] {});
            case 8:
                return StringDecoder.decode(new byte[] {});
            case 9:
                return StringDecoder.decode(new byte[] {});
            case 10:
                return StringDecoder.decode(new byte[] {});
            case 11:
                return StringDecoder.decode(new byte[] {});
            case 12:
                return StringDecoder.decode(new byte[] {});
        }

        // other
        if (StringHelper.isNullOrEmpty(mediaType) || !StringHelper.contains(mediaType, StringDecoder.decode(new byte[] {})))
        {
            return null;
        }

        return mediaType;
    }

    /** 
     The add record.

     @param r The record.
    */
    private void addRecord(DataBlock r)
    {
        switch (r.getKind())
        {
            case 1:
                properties.addItem(r);
                break;
            case 2:
                if (r.getTypeId() == 430082)
                {
                    attachments.addItem(new IndexedItemList());
                }

                attachments.get_Item(attachments.size() - 1).addItem(r);
                break;
            default:
                break;
        }

    }

    /** 
     Initialize the TNEF message from the specified MAPI message.

     @param message The mapi message.
    */
    private void initFromMessage(MapiMessage message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        properties = new List<DataBlock>();
        properties.addItem(new DataBlock(561158, 1, com.aspose.email.system.BitConverter.getBytesInt32(65536)));
        properties.addItem(new DataBlock(430087, 1, com.aspose.email.system.BitConverter.getBytesInt64(message.cachedCodePage)));

        if (StringDecoder.decode(new byte[] {}).equals(message.getMessageClass()))
        {
            properties.addItem(new DataBlock(491528, 1, encodeString(StringDecoder.decode(new byte[] {}))));
        }
        else
        {
            properties.addItem(new DataBlock(491528, 1, encodeString(message.getMessageClass())));
        }

        byte[] messageFlags;
        if (message.getProperties().containsKey(1507331L))
        {
            messageFlags = com.aspose.email.system.BitConverter.getBytesInt16((short)(3 - (message.getPropertyInt32(1507331L) == null ? 1 : message.getPropertyInt32(1507331L).intValue())));
        }
        else
        {
            messageFlags = com.aspose.email.system.BitConverter.getBytesInt16((short)0x002);
        }

        properties.addItem(new DataBlock(294925, 1, messageFlags));

        if (!StringHelper.isNullOrEmpty(message.getSubject()))
        {
            properties.addItem(new DataBlock(98308, 1, encodeString(message.getSubject())));
        }

        if (DateTime.op_Inequality(message.getClientSubmitDateTime(), DateTime.MinValue))
        {
            properties.addItem(new DataBlock(229381, 1, encodeDateTime((message.getClientSubmitDateTime()).Clone())));
        }

        if (message.getProperties().containsKey(805830720L))
        {
            DateTime messageDlvTime = message.getDateTime(805830720L);
            if (messageDlvTime == null)
            {
                DateTime.MinValue.CloneTo(messageDlvTime);
            }

            properties.addItem(new DataBlock(229408, 1, encodeDateTime((messageDlvTime).Clone())));
        }

        if (message.getProperties().containsKey(806027522L))
        {
            String key = this.decodeString(message.getPropertyBytes(806027522L));
            properties.addItem(new DataBlock(98313, 1, encodeString(key)));
        }

        properties.addItem(new DataBlock(430083, 1, serializeMessageProperties(message)));
        properties.addItem(new DataBlock(430084, 1, serializeRecipients(message)));
    }

    /** 
     The init attachments.

     @param message The mapi message.
    */
    private void initAttachments(MapiMessage message)
    {
        if (message == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        attachments = new List<IndexedItemList>();

        for (MapiAttachment attachment : message.getAttachments())
        {
            attachments.addItem(this.toAttachmentRecord(attachment, message));
        }

    }

    private IndexedItemList toAttachmentRecord(MapiAttachment attachment, MapiMessageItemBase parentMessage)
    {
        if (attachment == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        IndexedItemList records = new IndexedItemList();
        byte[] attachVersion = new byte[14];

        Array.boxing(com.aspose.email.system.BitConverter.getBytesInt16((short)0x0001)).copyTo(Array.boxing(attachVersion), 0);
        Array.boxing(com.aspose.email.system.BitConverter.getBytesInt32(-1)).copyTo(Array.boxing(attachVersion), 2);

        DataBlock aVer = new DataBlock(430082, 2, attachVersion);
        records.addItem(aVer);

        if (attachment.getBinaryData() != null)
        {
            records.addItem(new DataBlock(425999, 2, attachment.getBinaryData()));
        }

        if (!StringHelper.isNullOrEmpty(attachment.getLongFileName()))
        {
            records.addItem(new DataBlock(98320, 2, encodeString(attachment.getLongFileName())));
        }
        else if (!StringHelper.isNullOrEmpty(attachment.getFileName()))
        {
            records.addItem(new DataBlock(98320, 2, encodeString(attachment.getFileName())));
        }

        if (attachment.getProperties().containsKey(923336962L))
        {
            records.addItem(new DataBlock(426001, 2, attachment.getPropertyBytes(923336962L)));
        }

        if (attachment.getProperties().containsKey(0x30070040L))
        {
            DateTime attachCreateTime = attachment.getDateTime(0x30070040L);
            if (attachCreateTime == null)
            {
                DateTime.MinValue.CloneTo(attachCreateTime);
            }

            records.addItem(new DataBlock(229394, 2, encodeDateTime((attachCreateTime).Clone())));
        }

        if (attachment.getProperties().containsKey(0x30080040L))
        {
            DateTime attachModifyTime = attachment.getDateTime(0x30080040L);
            if (attachModifyTime == null)
            {
                DateTime.MinValue.CloneTo(attachModifyTime);
            }

            records.addItem(new DataBlock(229395, 2, encodeDateTime((attachModifyTime).Clone())));
        }

        if (attachment.getProperties().containsKey(923533342L))
        {
            records.addItem(new DataBlock(430081, 2, encodeString(attachment.getPropertyString(923533342L))));
        }

        records.addItem(new DataBlock(430085, 2, serializeAttachmentProperties(attachment, parentMessage)));

        return records;
    }

    private byte[] serializeProperty(MapiProperty property, MapiMessageItemBase item)
    {
        if (property == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        MapiPropertyRecord record = new MapiPropertyRecord(property, item);
        MemoryStream stream = null;
        BinaryWriter writer = null;
        try
        {
            stream = new MemoryStream();
            writer = new BinaryWriter(stream);
            record.serialize(writer);
            writer.flush();
            return stream.toArray();
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }

        }

    }

    private byte[] serializeAttachmentProperties(MapiAttachment attachment, MapiMessageItemBase item)
    {
        int propertyCount = 0;
        byte[] bytes = null;

        for (MapiProperty property : (IGenericCollection<MapiProperty>) attachment.getProperties().getValues())
        {
            if (property.getIdentifier() < 0x8000
                && property.getData() != null
                && (property.getData()).length != 0)
            {
                // skip the attachment data property
                if (property.getTag() == 922812674L)
                {
                    continue;
                }

                bytes = MapiUtils.concatBytes(bytes, serializeProperty(property, item));
                propertyCount++;
            }

        }

        return MapiUtils.concatBytes(com.aspose.email.system.BitConverter.getBytesInt32(propertyCount), bytes);
    }

    private byte[] serializeRecipients(MapiMessage message)
    {
        MemoryStream stream = new MemoryStream();
        writeRecipients(stream, message);
        return stream.toArray();
    }

    private void writeRecipients(com.aspose.email.system.io.Stream stream, MapiMessage message)
    {
        byte[] bufferRecipientCount = com.aspose.email.system.BitConverter.getBytesUInt32(message.getRecipients().size() & 0xffffffffL);
        stream.write(bufferRecipientCount, 0, bufferRecipientCount.length);

        for (MapiRecipient rcp : message.getRecipients())
        {
            writeProperties(stream, rcp);
        }

    }

    private void writeProperties(Stream stream, MapiPropertyContainer properties)
    {
        byte[] propertyCount = com.aspose.email.system.BitConverter.getBytesUInt32(properties.getProperties().size() & 0xffffffffL);
        stream.write(propertyCount, 0, propertyCount.length);

        for (Object entry : properties.getProperties() )
        {
            writeProperty(stream, (MapiProperty) ((KeyValuePair) entry).getValue());
        }

    }

    private void writeProperty(Stream stream, MapiProperty property)
    {
        writePropertyHeader(stream, property);
        writePropertyValue(stream, property);
    }

    private void writePropertyHeader(Stream stream, MapiProperty property)
    {
        byte[] dataType = com.aspose.email.system.BitConverter.getBytesUInt16(property.getDataType() & 0xffff);
        stream.write(dataType, 0, dataType.length);

        byte[] id = com.aspose.email.system.BitConverter.getBytesUInt16((int)property.getIdentifier());
        stream.write(id, 0, id.length);

        if (property.getIdentifier() > 0x8000)
        {
            writeNamedPropertyHeader(stream, (MapiNamedProperty)property);
        }

    }

    private void writeNamedPropertyHeader(Stream stream, MapiNamedProperty property)
    {
        byte[] guid = property.getInternalGuid().getBytes();
        stream.write(guid, 0, guid.length);

        byte[] eType = com.aspose.email.system.BitConverter.getBytesUInt32(property.getKind() & 0xffffffffL);
        stream.write(eType, 0, eType.length);

        writeNamedPropertyName(stream, property);
    }

    private void writeNamedPropertyName(Stream stream, MapiNamedProperty property)
    {
        if (property.getKind() == 0)
        {
            writeNumericName(stream, property);
        }
        else
        {
            writeStringName(stream, property);
        }

    }

    private void writeNumericName(Stream stream, MapiNamedProperty property)
    {
        byte[] hash = com.aspose.email.system.BitConverter.getBytesUInt32(LongParser.parse(property.getNameId(), 515));
        stream.write(hash, 0, hash.length);
    }

    private void writeStringName(Stream stream, MapiNamedProperty property)
    {
        byte[] name = EncodingProvider.unicode().encode(property.getNameId());
        // string length in bytes
        byte[] length = com.aspose.email.system.BitConverter.getBytesUInt32(name.length & 0xffffffffL);
        stream.write(length, 0, length.length);

        stream.write(name, 0, name.length);

        if (name.length % 4 != 0)
        {
            byte[] padding = { 0x00, 0x00 };
            stream.write(padding, 0, padding.length);
        }

    }

    private void writePropertyValue(Stream stream, MapiProperty property)
    {
        switch (property.getDataType())
        {
            case 0x2:
                writeInt16(stream, property.getShort());
                break;
            case 0x3:
                writeInt32(stream, property.getInt32());
                break;
            case 0x4:
                writeFloat(stream, property.getFloat());
                break;
            case 0x5:
                writeDouble(stream, property.getDouble());
                break;
            case 0xA:
                break;
            case 0xB:
                writeBoolean(stream, property.getBoolean());
                break;
            case 0x14:
                writeInt64(stream, property.getLong());
                break;
            case 0x1E:
            {
                List<String> values = new List<String>(Array.toGenericList(new String[] { property.getString() }));

                writeStringList(stream, EncodingProvider.defaultEncoding(), values);
                break;
            }
            case 0x1F:
            {
                List<String> values2 = new List<String>(Array.toGenericList(new String[] { property.getString() }));

                writeStringList(stream, EncodingProvider.unicode(), values2);
                break;
            }
            case 0x40:
                writeInt64(stream, DateTime.fromJava(property.getDateTime()).toFileTime());
                break;
            case 0x48:
                writeBytes(stream, new ByteBlob(property.getData()));
                break;
            case 0x102:
            {
                List<byte[]> values4 = new List<byte[]>();
                values4.addItem(property.getData());

                writeBinaryList(stream, values4);
                break;
            }
            case 0x1002:
            {
                List<Short> shortValues = new List<Short>();

                if (property.getData() != null)
                {
                    int shortsCount = (property.getData()).length / 2;

                    for (int i = 0; i < shortsCount; i += 1)
                    {
                        shortValues.addItem(com.aspose.email.system.BitConverter.toInt16(property.getData(), i * 2));
                    }

                }

                writeInt16List(stream, shortValues);
                break;
            }
            case 0x101E:
            {
                List<String> values5 = new List<String>();
                for (Object entry : property.getMVEntries())
                {
                    values5.addItem((String) entry);
                }

                writeStringList(stream, EncodingProvider.defaultEncoding(), values5);
                break;
            }
            case 0x101F:
            {
                List<String> values6 = new List<String>();
                for (Object entry : property.getMVEntries())
                {
                    values6.addItem((String) entry);
                }

                writeStringList(stream, EncodingProvider.unicode(), values6);
                break;
            }
            case 0x1102:
            {
                // multi value binary (list of byte[])
                List<byte[]> values7 = new List<byte[]>();
                for (Object entry : property.getMVEntries())
                {
                    values7.addItem((byte[]) entry);
                }

                writeBinaryList(stream, values7);
                break;
            }
            default:
                throw new ArgumentOutOfRangeException();
        }

    }

    private void writeBinaryList(Stream stream, List<byte[]> list)
    {
        byte[] len = com.aspose.email.system.BitConverter.getBytesInt32(list.size());
        stream.write(len, 0, len.length);

        for (byte[] binData : list)
        {
            // binary array len
            byte[] binLen = com.aspose.email.system.BitConverter.getBytesInt32(binData.length);
            stream.write(binLen, 0, binLen.length);

            // binary array
            stream.write(binData, 0, binData.length);

            // padding
            int padding = binData.length % 4;
            while (true)
            {
                if (padding != 0 && padding < 4)
                {
                    stream.writeByte((byte)0);
                    ++padding;
                    continue;
                }

                break;
            }

        }

    }

    private void writeStringList(Stream stream, EncodingProvider encoding, List<String> list)
    {
        byte[] len = com.aspose.email.system.BitConverter.getBytesInt32(list.size());
        stream.write(len, 0, len.length);

        for (String item : list)
        {
            String value = item == null ? StringHelper.EMPTY : item;

            byte[] data = encoding.encode(value);

            byte[] strLen = com.aspose.email.system.BitConverter.getBytesInt32(data.length);

            stream.write(strLen, 0, strLen.length);

            // string
            stream.write(data, 0, data.length);

            // padding
            int padding = data.length % 4;
            while (true)
            {
                if (padding != 0 && padding < 4)
                {
                    stream.writeByte((byte)0);
                    ++padding;
                    continue;
                }

                break;
            }

        }

    }

    private void writeBytes(Stream stream, ByteBlob bytes)
    {
        byte[] data = bytes.getBytes();
        stream.write(data, 0, data.length);
    }

    private void writeInt16(Stream stream, short value)
    {
        byte[] data = com.aspose.email.system.BitConverter.getBytesInt16(value);
        stream.write(data, 0, data.length);

        byte[] padding = { 0x00, 0x00 };
        stream.write(padding, 0, padding.length);
    }

    private void writeInt32(Stream stream, int value)
    {
        byte[] data = com.aspose.email.system.BitConverter.getBytesInt32(value);
        stream.write(data, 0, data.length);
    }

    private void writeInt64(Stream stream, long value)
    {
        byte[] data = com.aspose.email.system.BitConverter.getBytesInt64(value);
        stream.write(data, 0, data.length);
    }

    private void writeDouble(Stream stream, double value)
    {
        byte[] data = com.aspose.email.system.BitConverter.getBytesDouble(value);
        stream.write(data, 0, data.length);
    }

    private void writeFloat(Stream stream, float value)
    {
        byte[] data = com.aspose.email.system.BitConverter.getBytesSingle(value);
        stream.write(data, 0, data.length);
    }

    private void writeBoolean(Stream stream, boolean value)
    {
        byte[] data = com.aspose.email.system.BitConverter.getBytesBoolean(value);
        stream.write(data, 0, data.length);

        byte[] padding = { 0x00, 0x00, 0x00 };
        stream.write(padding, 0, padding.length);
    }

    private void writeInt16List(Stream stream, List<Short> values)
    {
        byte[] len = com.aspose.email.system.BitConverter.getBytesInt32(values.size());
        stream.write(len, 0, len.length);

        for (short value : values)
        {
            writeInt16(stream, value);
        }

    }

    private byte[] serializeMessageProperties(MapiMessage message)
    {
        byte[] bytes = null;
        int propertyCount = 0;

        for (MapiProperty property : (IGenericCollection<MapiProperty>) message.getProperties().getValues())
        {
            if (property.getIdentifier() < 0x8000
                && property.getData() != null
                && (property.getData()).length != 0)
            {
                if (property.getTag() == 0x10130102
                    || property.getTag() == 268435487L
                    || property.getTag() == 268435486L)
                {
                    if (message.getProperties().containsKey(269025538L))
                    {
                        continue;
                    }

                }

                if (property.getTag() == 269025538L)
                {
                    byte[] rtfBufer = null;
                    MapiProperty rtfProperty = message.getProperties().get_Item(269025538L);
                    LazyMapiProperty lazyProp = ResponseCodeFormatter.castTo(rtfProperty, LazyMapiProperty.class);
                    if (lazyProp != null && lazyProp.getBytes() != null)
                    {
                        rtfBufer = lazyProp.getBytes();
                    }

                    if (rtfProperty != null && rtfProperty.getData() != null)
                    {
                        rtfBufer = new RtfCompressor().decompress(rtfProperty.getData());
                    }

                    if (rtfBufer != null)
                    {
                        byte[] rtfData = new RtfCompressor().compress(rtfBufer);
                        MapiProperty compressedRtfProperty = new MapiProperty(property.getTag());
                        compressedRtfProperty.setData(rtfData);
                        bytes = MapiUtils.concatBytes(bytes, serializeProperty(compressedRtfProperty, message));
                    }

                }
                else
                {
                    bytes = MapiUtils.concatBytes(bytes, serializeProperty(property, message));
                }

                propertyCount++;
            }

        }

        for (Object p : message.getNamedProperties().getValues())
        {
            MapiNamedProperty property = (MapiNamedProperty) (MapiProperty) p;
            if (property.getData() != null && (property.getData()).length != 0)
            {
                bytes = MapiUtils.concatBytes(bytes, serializeProperty(property, message));
                propertyCount++;
            }

        }

        return MapiUtils.concatBytes(com.aspose.email.system.BitConverter.getBytesInt32(propertyCount), bytes);
    }

    private String decodeString(byte[] bytes)
    {
        String value = com.aspose.email.system.BitConverter.toString(bytes);
        return StringHelper.replace(value, "", StringHelper.EMPTY);
    }

    private byte[] encodeString(String value)
    {

        return EncodingProvider.defaultEncoding().encode(StringHelper.concat(new Object[] { value, Character.valueOf('\0') }));
    }

    private byte[] encodeDateTime(DateTime dateTime)
    {
        byte[] bufferDate = new byte[14];

        Array.boxing(com.aspose.email.system.BitConverter.getBytesInt16((short)dateTime.getYear())).copyTo(Array.boxing(bufferDate), 0);
        Array.boxing(com.aspose.email.system.BitConverter.getBytesInt16((short)dateTime.getMonth())).copyTo(Array.boxing(bufferDate), 2);
        Array.boxing(com.aspose.email.system.BitConverter.getBytesInt16((short)dateTime.getDay())).copyTo(Array.boxing(bufferDate), 4);

        Array.boxing(com.aspose.email.system.BitConverter.getBytesInt16((short)dateTime.getHour())).copyTo(Array.boxing(bufferDate), 6);
        Array.boxing(com.aspose.email.system.BitConverter.getBytesInt16((short)dateTime.getMinute())).copyTo(Array.boxing(bufferDate), 8);
        Array.boxing(com.aspose.email.system.BitConverter.getBytesInt16((short)dateTime.getSecond())).copyTo(Array.boxing(bufferDate), 10);

        Array.boxing(com.aspose.email.system.BitConverter.getBytesInt16((short)dateTime.getDayOfWeek())).copyTo(Array.boxing(bufferDate), 12);

        return bufferDate;
    }

    private void readFrom(Stream stream, boolean readProperties)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        properties = new List<DataBlock>();
        attachments = new List<IndexedItemList>();

        BinaryReader reader = new BinaryReader(stream);
        long streamOffset = stream.getPosition();
        if (header.readHeader(reader, readProperties))
        {
            while (reader.peekByte() != -1)
            {
                DataBlock record = new DataBlock(reader);
                addRecord(record);
            }

            return;
        }

        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
    }

    private static final CategoryMapping categoryMapping = new CategoryMapping(
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            "",
            "",
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {})
    );

    /** 
     TnefHeader class. Represents the header in TNEF.
    */
    private static class TnefHeader
    {
        private final static int SIGNATURE = 0x223e9f78;
        private DataBlock firstRecord;
        private DataBlock secondRecord;

        /** 
         Gets the record within the second header that contains a value.

         @return The record containing the value.
        */
        final DataBlock getValueRecord()
        {
            return secondRecord;
        }

        public final boolean readHeader(BinaryReader reader, boolean resetZero)
        {
            if (resetZero)
            {
                reader.getStream().seek(0, 0);
            }

            int signature = reader.readInt32();
            if (signature != SIGNATURE)
            {
                return false;
            }

            reader.readInt16();

            this.firstRecord = new DataBlock(reader);
            this.secondRecord = new DataBlock(reader);
            return true;
        }

        public final void writeHeader(BinaryWriter writer)
        {
            writer.seek(0, 0);

            // signature
            writer.writeInt32(SIGNATURE);

            writer.writeInt16(0);

            if (firstRecord != null && secondRecord != null)
            {
                firstRecord.writeTo(writer);
                secondRecord.writeTo(writer);
            }

        }

    }

}
