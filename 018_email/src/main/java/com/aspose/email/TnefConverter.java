package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.ByteHelper;
import com.aspose.email.internal.core.GuidValue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.runtime.TypeConverter;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class TnefConverter {
    private TnefConverter() {
    }

    /**
     * Gets the decompressed RTF body from the MAPI properties attribute.
     *
     * @return The decompressed RTF body, or null if it is missing or cannot be decompressed.
     */
    public final byte[] getDecompressedRtf() {
        for (TnefAttribute attribute : this.messageAttributes) {
            if (attribute.getId() == 430083) {
                ArrayList propertyList = parseAttributeList(attribute.getData());
                if (propertyList != null && propertyList.size() > 0) {
                    for (TnefProperty prop : (Iterable<TnefProperty>) propertyList) {
                        if (((prop.getId() & 0xFFFFFFFFL) == 4105L) && prop.getValues().size() > 0) {
                            Object binData = null;
                            try {
                                binData = RtfCompressor.decompress((byte[]) prop.getValues().get_Item(0));
                                return (byte[]) binData;
                            } catch (RuntimeException rtf_ex) {
                                // decompression failed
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
     * Returns the body bytes stored in the MAPI properties attribute.
     *
     * @param codePage Receives the code page found in the properties.
     * @return The body bytes, or null if none were found.
     */
    public final byte[] getBodyBytes(int[] codePage) {
        for (TnefAttribute attribute : this.messageAttributes) {
            if (attribute.getId() == 430083) {
                Iterable<TnefProperty> propertyList = parseAttributeList(attribute.getData());

                byte[] result = null;
                for (TnefProperty prop : propertyList) {
                    if (((prop.getId() & 0xFFFFFFFFL) == 16350L) && prop.getValues().size() > 0) {
                        codePage[0] = (Integer) prop.getValues().get_Item(0);
                    }

                    if (((prop.getId() & 0xFFFFFFFFL) == 4115L) && prop.getValues().size() > 0) {
                        switch (prop.getType()) {
                            case 258:
                                result = TypeConverter.tryCast(prop.getValues().get_Item(0), byte[].class);
                                break;

                            case 30:
                            case 31:
                                String value = TypeConverter.tryCast(prop.getValues().get_Item(0), String.class);
                                if (value != null) {
                                    EncodingProvider encoding = EncodingProvider.getBodyEncoding();
                                    result = encoding.encode(value);
                                }
                                break;
                        }
                    }
                }

                return result;
            }
        }
        return null;
    }

    private List<TnefAttribute> messageAttributes;
    private List<TnefAttribute> currentAttributes;
    private List<List<TnefAttribute>> attachmentGroups;
    private TnefHeader header = new TnefHeader();

    public boolean isFlagSet = false;

    /**
     * Tnef header information.
     */
    private static class TnefHeader {
        private TnefAttribute firstAttribute;
        private TnefAttribute secondAttribute;

        TnefAttribute getSecondAttribute() {
            return this.secondAttribute;
        }

        public boolean read2(BinaryReader reader, boolean rewind) {
            if (rewind) {
                reader.getBaseStream().seek(0L, 0);
            }

            // TNEF signature
            if (!(reader.readInt32() == 574529400)) {
                return false;
            }

            reader.readUInt16();

            this.firstAttribute = new TnefAttribute(reader);
            this.secondAttribute = new TnefAttribute(reader);

            return true;
        }

        public void write2(BinaryWriter writer) {
            writer.seek(0, 0);
            writer.writeInt32(574529400);
            writer.writeUInt16(0);

            if (this.firstAttribute != null && this.secondAttribute != null) {
                this.firstAttribute.write(writer);
                this.secondAttribute.write(writer);
            }
        }
    }

    /**
     * Initializes a new instance of the TnefConverter class using TNEF stream.
     *
     * @param tnefAttachment The attachment contains TNEF stream.
     */
    public TnefConverter(Attachment tnefAttachment) {
        try {
            MemoryStream ms = new MemoryStream();
            try {
                tnefAttachment.saveContentTo(ms);
                load(ms, true);
                this.attachmentName = tnefAttachment.getName();
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
        } catch (RuntimeException re) {
            Debug.writeLine(re.getMessage());
        }
    }

    /**
     * Initializes a new instance of the TnefConverter class using TNEF stream.
     *
     * @param tnefStream TNEF stream.
     */
    public TnefConverter(Stream tnefStream) {
        try {
            load(tnefStream, true);
        } catch (RuntimeException re) {
            Debug.writeLine(re.getMessage());
        }
    }

    /**
     * Initializes a new instance of the TnefConverter class using MapiMessage object.
     *
     * @param msg MapiMessage object.
     */
    public TnefConverter(MapiMessage msg) {
        if (msg == null) {
            throw new ArgumentNullException("msg");
        }
        setMessageAttributes(msg);
        setAttachmentAttributes(msg);
    }

    public static boolean isTnefContent(ContentItem contentItem) {
        return StringHelper.areEqual(contentItem.getContentType().getMediaType(), "application/ms-tnef", (short) 5);
    }

    public String attachmentName;

    public void toAttachments(AttachmentCollection attachments) {
        for (List<TnefAttribute> attrList : this.attachmentGroups) {
            Attachment currentAttachment = new Attachment(new MemoryStream(), "");
            for (TnefAttribute attr : attrList) {
                switch (attr.getId()) {
                    case 98320:
                        currentAttachment.setName(EncodingProvider.getFileNameEncoding().decodeRange(
                                attr.getData(), 0, Array.boxing(attr.getData()).getLength() - 1));
                        break;

                    case 425999:
                        currentAttachment.getContentStream().write(attr.getData(), 0, Array.boxing(attr.getData()).getLength());
                        currentAttachment.getContentStream().setPosition(0L);
                        break;

                    case 430085:
                        byte[] rawData = null;
                        int objectType = 0;
                        String actualName = "";
                        String actualExtension = "";

                        Iterable<TnefProperty> propsList = parseAttributeList(attr.getData());
                        for (TnefProperty prop : propsList) {
                            if (prop.getValues().size() > 0) {
                                switch ((int) prop.getTag()) {
                                    case 805371934:
                                    case 805371935:
                                        actualExtension = (String) prop.getValues().get_Item(0);
                                        break;

                                    case 922812429:
                                        // the attachment data object
                                        rawData = (byte[]) prop.getValues().get_Item(0);
                                        break;

                                    case 922812674:
                                        byte[] result = (byte[]) prop.getValues().get_Item(0);
                                        currentAttachment.getContentStream().write(result, 0, Array.boxing(result).getLength());
                                        currentAttachment.getContentStream().setPosition(0L);
                                        break;

                                    case 923009054:
                                    case 923009055:
                                        actualName = (String) prop.getValues().get_Item(0);
                                        break;

                                    case 923074563:
                                        objectType = (Integer) prop.getValues().get_Item(0);
                                        break;

                                    case 923205662:
                                    case 923205663:
                                        currentAttachment.setName((String) prop.getValues().get_Item(0));
                                        break;

                                    case 923926559:
                                        currentAttachment.setContentId((String) prop.getValues().get_Item(0));
                                        break;
                                }
                            }
                        }

                        // decide what we have found
                        if (rawData != null) {
                            // the data is wrapped in a 16 byte header
                            switch (objectType) {
                                case 5:
                                {
                                    // embedded message: read its properties recursively
                                    TnefConverter sourceConverter = new TnefConverter(new MemoryStream(rawData, 16,
                                            Array.boxing(rawData).getLength() - 16));

                                    MapiMessage embeddedMsg = buildMapiMessage(sourceConverter, false);

                                    MemoryStream ms = new MemoryStream();
                                    try {
                                        embeddedMsg.writeTo(ms);
                                        currentAttachment.getContentStream().write(ms.toArray(),
                                                0, (int) ms.getLength());

                                        if (!StringHelper.endsWith(currentAttachment.getName(), ".msg")) {
                                            currentAttachment.setName(currentAttachment.getName() + ".msg");
                                        }
                                    } finally {
                                        if (ms != null) {
                                            ms.dispose();
                                        }
                                    }
                                }
                                break;

                                case 6:
                                {
                                    // OLE package: look for the entry holding the data
                                    OleStorage olePackageStorage = new OleStorage(new MemoryStream(rawData, 16,
                                            Array.boxing(rawData).getLength() - 16));

                                    for (String entryName : (ICollection<String>) olePackageStorage.getEntries().getKeys()) {
                                        if (StringHelper.isNullOrEmpty(entryName)) {
                                            continue;
                                        }

                                        MemoryStream valueStream = TypeConverter.tryCast(
                                                olePackageStorage.getEntries().get_Item(entryName),
                                                MemoryStream.class);
                                        if (valueStream == null || valueStream.getLength() == 0L) {
                                            continue;
                                        }

                                        switch (oleStreamNames.indexOf(StringHelper.toLower(entryName))) {
                                            case 0: // contents
                                                String[] actualFilename = {!StringHelper.isNullOrEmpty(actualName) ? actualName : currentAttachment.getName()};
                                                ContentType actualContentType = getContentTypeFor(actualExtension, actualFilename);
                                                currentAttachment.setContentStream(valueStream);
                                                currentAttachment.setContentType(actualContentType);
                                                currentAttachment.setName(actualFilename[0]);
                                                break;

                                            case 1: // workbook
                                                currentAttachment.getContentType().setMediaType("application/vnd.ms-excel");
                                                break;

                                            case 2: // worddocument
                                                currentAttachment.getContentType().setMediaType("application/msword");
                                                break;

                                            case 3: // ole10native
                                                readOlePackage(valueStream, currentAttachment);
                                                break;

                                            case 4: // olepres000
                                                boolean hasOle10Native = olePackageStorage.getEntries().contains("\u0001ole10native");
                                                MemoryStream secondStream = null;
                                                if (hasOle10Native) {
                                                    secondStream = TypeConverter.tryCast(olePackageStorage.getEntries().get_Item("\u0001ole10native"),
                                                            MemoryStream.class);
                                                }
                                                if (hasOle10Native && secondStream != null && secondStream.getLength() != 0L) {
                                                    // the native data entry is used instead
                                                    continue;
                                                }
                                                // only use the name of the object as the filename if it isnt going to be supplied
                                                if (!StringHelper.isNullOrEmpty(actualExtension) && StringHelper.isNullOrEmpty(currentAttachment.getName())) {
                                                    currentAttachment.setName(actualExtension);
                                                }
                                                readOlePicture(valueStream, currentAttachment);
                                                break;
                                            default:
                                                continue;
                                        }

                                        // we only want the first recognized entry as the rest are resources relating to it
                                        break;
                                    }

                                    if (currentAttachment.getContentStream().getLength() < 1L) {
                                        // unknown object type: store the whole package as the content
                                        OleStorage pack = new OleStorage(olePackageStorage.getEntries());
                                        pack.writeTo(currentAttachment.getContentStream());
                                        currentAttachment.getContentStream().seek(0L, 0);
                                    }
                                }
                                break;
                            }
                        }
                        break;
                }
            }
            attachments.addItem(currentAttachment);
        }
    }

    private static final StringSwitchMap oleStreamNames = new StringSwitchMap(
            "contents", "workbook", "worddocument", "\u0001ole10native", "\u0002olepres000");

    private static ContentType getContentTypeFor(String ole10nativeClassName, String[] filename) {
        String mediaType;
        String extension;
        if (StringHelper.contains(StringHelper.toLower(ole10nativeClassName), "acrobat")) {
            mediaType = "application/pdf";
            extension = ".pdf";
        } else if (StringHelper.contains(StringHelper.toLower(ole10nativeClassName), "picture")) {
            mediaType = "image/jpeg";
            extension = ".jpg";
        } else {
            mediaType = "application/octet-stream";
            extension = "";
        }

        // maybe correct the filename
        if (!StringHelper.isNullOrEmpty(extension) && !StringHelper.isNullOrEmpty(filename[0]) &&
                !StringHelper.endsWithComparison(filename[0], extension, (short) 5)) {
            filename[0] = StringHelper.concat(filename[0], extension);
        }

        return new ContentType(StringHelper.isNullOrEmpty(filename[0]) ? mediaType :
                StringHelper.format("{0}; name=\"{1}\"", new Object[]{mediaType, filename[0]}));
    }


    private static void readOlePackage(MemoryStream ms, Attachment attachment) {
        // the first bytes are of no interest
        byte[] buff = new byte[10];
        ms.read(buff, 0, 6);

        // filename string terminated with a null
        while (ms.readByte() > 0) {
        }

        // original path string terminated with a null
        while (ms.readByte() > 0) {
        }

        ms.read(buff, 0, 8);

        // temp file name string terminated with a null
        while (ms.readByte() > 0) {
        }

        // next 4 are filesize
        ms.read(buff, 0, 4);

        int filesize = boundedLength(ByteHelper.toInt32(buff, 0), ms);

        // next filesize bytes is the actual data.
        byte[] bffr = new byte[filesize];
        int filesizeread = ms.read(bffr, 0, filesize);

        attachment.getContentType().setMediaType("application/octet-stream");

        attachment.getContentStream().write(bffr, 0, filesizeread);
        attachment.getContentStream().seek(0L, 0);

        // The remaining data holds the attachment's filename.

        bffr = new byte[(int) (ms.getLength() - ms.getPosition())];
        ms.read(bffr, 0, bffr.length);

        String trailingText = EncodingProvider.getUnicode().decode(bffr);

        String[] msgparts = StringHelper.split(trailingText, new char[]{'\0'}, (short) 1);

        if (Array.boxing(msgparts).getLength() > 0) {
            attachment.setName(PathHelper.getFileName(msgparts[Array.boxing(msgparts).getLength() - 1]));
        }

    }

    private static void readOlePicture(MemoryStream ms, Attachment attachment) {
        String extension = "";
        byte[] buff = new byte[4];
        ms.read(buff, 0, buff.length);

        long technology = ByteHelper.toUInt32(buff, 0);
        if ((technology & 0xFFFFFFFFL) == 0xFFFFFFFFL || (technology & 0xFFFFFFFFL) == 0xFFFFFFFEL) {
            ms.read(buff, 0, buff.length);
            long type = ByteHelper.toUInt32(buff, 0);
            switch ((int) type) {
                case 2:
                    return;
                case 3:
                    extension = "wmf";
                    break;
                case 8:
                    extension = "dib";
                    break;
                case 14:
                    extension = "emf";
                    break;
                default:
                    break;
            }
        } else if ((technology & 0xFFFFFFFFL) > 0x0) {
            // class name string
            byte[] nameBuff = new byte[boundedLength(technology & 0xFFFFFFFFL, ms)];
            ms.read(nameBuff, 0, nameBuff.length);

            extension = EncodingProvider.getDefault().decode(nameBuff);
        } else if ((technology & 0xFFFFFFFFL) == 0 || (technology & 0xFFFFFFFFL) > 0x201) {
            return;
        }

        // filename string, skipped
        buff = new byte[4];
        ms.read(buff, 0, buff.length);
        long fileNameSize = ByteHelper.toUInt32(buff, 0);
        if ((fileNameSize & 0xFFFFFFFFL) >= 0x5 && (fileNameSize & 0xFFFFFFFFL) <= 0xFFFFFFFFL) {
            byte[] nameBuff = new byte[boundedLength(fileNameSize & 0xFFFFFFFFL, ms)];
            ms.read(nameBuff, 0, nameBuff.length);
        }

        // class id
        byte[] cidbuff = new byte[16];
        ms.read(cidbuff, 0, cidbuff.length);

        // width
        buff = new byte[4];
        ms.read(buff, 0, buff.length);
        ByteHelper.toInt32(buff, 0);
        // height
        ms.read(buff, 0, buff.length);
        ByteHelper.toInt32(buff, 0);
        // data size followed by the data
        ms.read(buff, 0, 4);
        int size = boundedLength(ByteHelper.toInt32(buff, 0), ms);
        byte[] data = new byte[size];
        ms.read(data, 0, data.length);
        attachment.getContentType().setMediaType("application/octet-stream");
        attachment.getContentStream().write(data, 0, data.length);
        attachment.getContentStream().seek(0L, 0);

        if (!StringHelper.isNullOrEmpty(attachment.getName())) {
            attachment.setName(attachment.getName() + StringHelper.format(".{0}", new Object[]{extension}));
        }
    }

    private static int boundedLength(long length, MemoryStream ms) {
        long remaining = Math.max(0L, ms.getLength() - ms.getPosition());
        if (length < 0L) {
            return 0;
        }
        return (int) Math.min(length, remaining);
    }

    /**
     * Loads the TNEF attributes from the stream, rewinding it first if rewind is true.
     */
    private void load(Stream tnefStream, boolean rewind) {
        if (tnefStream == null) {
            throw new ArgumentNullException("stream");
        }

        this.messageAttributes = new List<TnefAttribute>();
        this.currentAttributes = new List<TnefAttribute>();
        this.attachmentGroups = new List<List<TnefAttribute>>();

        try {
            BinaryReader tnefReader = new BinaryReader(tnefStream);

            try {
                if (!this.header.read2(tnefReader, rewind)) {
                    throw new InvalidOperationException("The Attachment is not in a TNEF format");
                }

                while (tnefReader.peek() != -1) {
                    addAttribute(new TnefAttribute(tnefReader));
                }
            } finally {
                if (tnefReader != null) {
                    tnefReader.dispose();
                }
            }
        } finally {
            if (tnefStream != null) {
                tnefStream.close();
            }
            tnefStream = null;
        }
    }

    /**
     * Build a MapiMessage from the TNEF stream.
     */
    MapiMessage toMapiMessage() {
        return buildMapiMessage(this, true);
    }

    /**
     * Creates a converter from the stream without rewinding it.
     *
     * @param tnefStream TNEF stream.
     * @return The converter; it is empty if the stream could not be read.
     */
    private static TnefConverter fromStream(Stream tnefStream) {
        TnefConverter tnefConverter = new TnefConverter();
        try {
            tnefConverter.load(tnefStream, false);
        } catch (RuntimeException re) {
            Debug.writeLine(re.getMessage());
        }
        return tnefConverter;
    }

    /**
     * Parses the property lists in bufferData.
     *
     * @param bufferData The serialized property lists.
     * @return The properties read before the end of the data or the first error.
     */
    private static ArrayList parseAttributeList(byte[] bufferData) {
        ArrayList props = new ArrayList();
        BinaryReader reader = new BinaryReader(new MemoryStream(bufferData));
        long propCount = 0;
        try {
            while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength()) {
                propCount = reader.readUInt32();

                while (((propCount & 0xFFFFFFFFL) > 0L)) {
                    props.addItem(new TnefProperty(reader));
                    propCount--;
                }
            }
        } catch (RuntimeException e) {
            Debug.writeLine(e.getMessage());
        } finally {
            reader.close();
        }
        return props;
    }

    private static MapiAttachment toMapiAttachment(IGenericEnumerable<TnefAttribute> attributes) {
        if (attributes == null) {
            throw new ArgumentNullException("attributes");
        }

        MapiAttachment mapiAttachment = new MapiAttachment();
        for (TnefAttribute attr : attributes) {
            switch (attr.getId()) {
                case 425999:
                    MapiProperty mapiBinProp = new MapiProperty(922812674L, MapiProperty.DEFAULT_FLAGS, attr.getData());
                    mapiAttachment.setProperty(mapiBinProp,
                            MapiProperty.DEFAULT_FLAGS, 922812674L);

                    mapiAttachment.getPropertyStream().getProperties().add(
                            922812674L, MapiProperty.fromInt32WithFlags(
                                    922812674L, Array.boxing(mapiBinProp.getData()).getLength(),
                            50391043L));
                    break;

                case 430085:
                    for (TnefProperty prop : (Iterable<TnefProperty>) parseAttributeList(attr.getData())) {
                        MapiProperty currentProp = prop.toMapiProperty();
                        switch (prop.getType()) {
                            case 13:
                                byte[] embeddedClassId = new byte[16];
                                ArrayHelper.copy(Array.boxing(currentProp.getData()), 0, Array.boxing(embeddedClassId), 0, Array.boxing(embeddedClassId).getLength());
                                if (GuidValue.areEqual(new GuidValue(embeddedClassId),
                                        new GuidValue("{00020307-0000-0000-c000-000000000046}"))) {
                                    // Embedded *.msg file
                                    MapiMessage nestedMsg = buildMapiMessage(fromStream(
                                            new MemoryStream(currentProp.getData(), 16, Array.boxing(currentProp.getData()).getLength() - 16)), true);

                                    MemoryStream ms = new MemoryStream();
                                    try {
                                        nestedMsg.writeTo(ms);
                                        MapiObjectProperty msgProperty = new MapiObjectProperty(prop.getTag() & 0xFFFFFFFFL);
                                        msgProperty.setObjectData(ms.toArray());
                                        for (MapiProperty nestedMsgProp : (ICollection<MapiProperty>) nestedMsg.getProperties().getValues()) {
                                            msgProperty.getProperties().add(nestedMsgProp.getTag(), nestedMsgProp);
                                        }
                                        msgProperty.getProperties().add(
                                                235405315L, MapiProperty.fromInt32(235405315L, nestedMsg.getMessageSize()));
                                        msgProperty.setDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
                                        mapiAttachment.setProperty(msgProperty,
                                                6L, prop.getTag() & 0xFFFFFFFFL);

                                        mapiAttachment.getPropertyStream().getProperties().add(
                                                prop.getTag() & 0xFFFFFFFFL, MapiProperty.fromInt64WithFlags(
                                                        prop.getTag() & 0xFFFFFFFFL, 4294967295L,
                                                16777216L));
                                    } finally {
                                        if (ms != null) {
                                            ms.dispose();
                                        }
                                    }
                                } else if (GuidValue.areEqual(new GuidValue(embeddedClassId),
                                        new GuidValue("{0000000b-0000-0000-c000-000000000046}"))) {
                                    // The attachment is an OLE attachment, convert to storage and look for
                                    // the binary data
                                    MapiObjectProperty olePropVal = new MapiObjectProperty(prop.getTag() & 0xFFFFFFFFL);
                                    byte[] storageBuffer = new byte[Array.boxing(currentProp.getData()).getLength() - 16];
                                    ArrayHelper.copy(Array.boxing(currentProp.getData()), 16, Array.boxing(storageBuffer), 0, Array.boxing(storageBuffer).getLength());
                                    olePropVal.setObjectData(storageBuffer);

                                    long oleProps = 0L;
                                    OleStorage storage = new OleStorage(new MemoryStream(storageBuffer));
                                    for (String key : (ICollection<String>) storage.getEntries().getKeys()) {
                                        if (!(storage.getEntries().get_Item(key) instanceof MemoryStream)) {
                                            continue;
                                        }
                                        byte[] oleBuffer = ((MemoryStream) storage.getEntries().get_Item(key)).toArray();
                                        MapiProperty contentStoreProp = new MapiProperty(key, oleProps, 6L, oleBuffer);
                                        olePropVal.getProperties().add(oleProps, contentStoreProp);
                                        oleProps++;
                                    }
                                    olePropVal.setDocumentFormat(new OleDocumentFormat(storage.getEntries().getRootEntry().getClassId()));

                                    mapiAttachment.setProperty(olePropVal,
                                            6L, prop.getTag() & 0xFFFFFFFFL);

                                    mapiAttachment.getPropertyStream().getProperties().add(
                                            prop.getTag() & 0xFFFFFFFFL, MapiProperty.fromInt64WithFlags(
                                                    prop.getTag() & 0xFFFFFFFFL, 4294967295L,
                                                    67108864L));
                                }
                                break;

                            case 30:
                                mapiAttachment.setProperty(currentProp,
                                        MapiProperty.DEFAULT_FLAGS, prop.getTag() & 0xFFFFFFFFL);

                                mapiAttachment.getPropertyStream().getProperties().add(
                                        prop.getTag() & 0xFFFFFFFFL, MapiProperty.fromInt32(
                                                prop.getTag() & 0xFFFFFFFFL, Array.boxing(currentProp.getData()).getLength() + 1));
                                break;

                            case 31:
                                mapiAttachment.setProperty(currentProp,
                                        MapiProperty.DEFAULT_FLAGS, prop.getTag() & 0xFFFFFFFFL);

                                mapiAttachment.getPropertyStream().getProperties().add(
                                        prop.getTag() & 0xFFFFFFFFL, MapiProperty.fromInt32(
                                                prop.getTag() & 0xFFFFFFFFL, Array.boxing(currentProp.getData()).getLength() + 2));
                                break;

                            case 258:
                                mapiAttachment.setProperty(currentProp,
                                        MapiProperty.DEFAULT_FLAGS, prop.getTag() & 0xFFFFFFFFL);

                                mapiAttachment.getPropertyStream().getProperties().add(
                                        prop.getTag() & 0xFFFFFFFFL, MapiProperty.fromInt32WithFlags(
                                                prop.getTag() & 0xFFFFFFFFL, Array.boxing(currentProp.getData()).getLength(),
                                        50391043L));
                                break;

                            default:
                                mapiAttachment.getPropertyStream().getProperties().add(prop.getTag() & 0xFFFFFFFFL, currentProp);
                                break;
                        }
                    }
                    break;

                default:
                    break;
            }
        }

        return mapiAttachment;
    }

    private static MapiMessage buildMapiMessage(TnefConverter tnef, boolean returnContentForEmbedded) {
        if (tnef == null) {
            throw new ArgumentNullException("tnef");
        }

        MapiMessage messageObject = tnef.createMessage(returnContentForEmbedded);

        MapiAttachmentCollection tnefAttachments = new MapiAttachmentCollection(messageObject);
        for (List<TnefAttribute> attrList : tnef.attachmentGroups) {
            MapiAttachment currentAttachment = toMapiAttachment((IGenericEnumerable<TnefAttribute>) attrList);
            tnefAttachments.addMapiAttachment(currentAttachment);
        }

        int attachmentNumber = 0;
        for (MapiAttachment att : tnefAttachments) {
            // Need to set the 0x0E21 MapiProperty to the attachment number
            att.getPropertyStream().getProperties().add(
                    237043715L, MapiProperty.fromInt32(
                            237043715L, attachmentNumber));

            messageObject.getAttachments().addMapiAttachment(att);
            attachmentNumber++;
        }

        return messageObject;
    }

    private MapiMessage createMessage(boolean returnContentForEmbedded) {
        if (messageAttributes == null) {
            MapiMessage message = new MapiMessage();
            return message;
        }

        Dictionary<TnefProperty, MapiProperty> namedProps = new Dictionary<TnefProperty, MapiProperty>();
        MapiPropertyCollection mapiProperties = new MapiPropertyCollection();

        Iterable namedPropList = null;
        byte[] bodyBuffer = null;
        byte[] rtfBody = null;
        byte[] propHost = null;

        Boolean useUnicode = null;
        for (TnefAttribute attr : messageAttributes) {
            switch (attr.getId()) {
                case 430083:
                    Iterable<TnefProperty> messageProperties = parseAttributeList(attr.getData());
                    for (TnefProperty prop : messageProperties) {
                        if (useUnicode == null) {
                            // the first string property decides between the Unicode and ANSI variants
                            if (prop.getType() == 31 ||
                                    (prop.getType() == 4127)) {
                                useUnicode = true;
                            }

                            if (prop.getType() == 30 ||
                                    (prop.getType() == 4126)) {
                                useUnicode = false;
                            }
                        }

                        if (useUnicode != null && !useUnicode && prop.getType() == 31) {
                            // skip Unicode values when the ANSI variants are used
                            continue;
                        }

                        // named properties are added to the message later
                        MapiProperty mapiProp = prop.toMapiProperty();
                        if (mapiProp != null) {
                            if (mapiProp.getIdentifier() >= 0x8000L
                                    && mapiProp.getIdentifier() <= 0xFFFEL) {
                                namedProps.addItem(prop, mapiProp);
                            } else {
                                mapiProperties.add(prop.getTag() & 0xFFFFFFFFL, mapiProp);
                            }
                        }

                        // decompresses the compressed RTF
                        if ((prop.getId() & 0xFFFFFFFFL) == 4105L
                                && (prop.getValues().size() > 0)) {
                            rtfBody = RtfCompressor.decompress((byte[]) prop.getValues().get_Item(0));
                        }
                    }

                    // tag the message with the detected string variant
                    mapiProperties.add(873267203L, MapiProperty.fromInt32WithFlags(873267203L,
                            useUnicode != null && useUnicode.booleanValue() ? 265849 : 134777, 0L));

                    break;

                case 430084:
                    namedPropList = RecipientTableParser.parse(attr.getData());
                    break;

                case 98308:
                    bodyBuffer = attr.getData();
                    break;

                case 163852:
                    propHost = attr.getData();
                    break;

                default:
                    break;
            }
        }

        if (returnContentForEmbedded && propHost != null && Array.boxing(propHost).getLength() > 0) {
            if (useUnicode != null && useUnicode) {
                mapiProperties.add(268435487L, new MapiProperty(
                        268435487L, propHost));
            } else {
                mapiProperties.add(268435486L, new MapiProperty(
                        268435486L, propHost));
            }
        }

        MapiMessage msg = MapiMessage.fromProperties(mapiProperties);

        // default the message class if it is missing
        if (msg.isStoreUnicodeOk() && !msg.getProperties().contains(1703967L)) {
            msg.setProperty(new MapiProperty(1703967L,
                    EncodingProvider.getUnicode().encode("IPM.Note")));
        } else if (!msg.isStoreUnicodeOk() && !msg.getProperties().contains(1703966L)) {
            msg.setProperty(new MapiProperty(1703966L,
                    EncodingProvider.getDefault().encode("IPM.Note")));
        }

        // now finally set these properties we intercepted earlier
        for (TnefProperty prop : (Dictionary.KeyCollection<TnefProperty, ?>) namedProps.getKeys()) {
            MapiProperty value = namedProps.get_Item(prop);
            msg.addNamedProperty(prop.getType(), value.getData(), prop.getNamedId() & 0xFFFFFFFFL,
                    prop.getNamedInfo().getPropertySet());
        }

        if (namedPropList != null) {
            for (MapiRecipient ani : (Iterable<MapiRecipient>) namedPropList) {
                msg.getRecipients().addMapiRecipient(ani);
            }
        }

        if (returnContentForEmbedded) {
            EncodingProvider encoding = EncodingProvider.getDefault();
            if (header.getSecondAttribute() != null && header.getSecondAttribute().getData() != null
                    && Array.boxing(header.getSecondAttribute().getData()).getLength() > 3) {
                int codePage = ByteHelper.toInt32(header.getSecondAttribute().getData(), 0);
                try {
                    encoding = EncodingProvider.getEncoding(codePage);
                } catch (ArgumentOutOfRangeException aor_ex) {
                    encoding = EncodingProvider.getDefault();        // default
                } catch (ArgumentException a_ex) {
                    encoding = EncodingProvider.getDefault();        // default
                } catch (UnsupportedOperationException ae_ex) {
                    encoding = EncodingProvider.getDefault();        // default
                }
            }
            if (StringHelper.isNullOrEmpty(msg.getSubject()) && bodyBuffer != null && Array.boxing(bodyBuffer).getLength() > 0) {
                msg.setSubject(encoding.decode(bodyBuffer));
            }
            if (rtfBody != null && Array.boxing(rtfBody).getLength() > 0) {
                msg.setBodyRtf(encoding.decode(rtfBody));
            }
        }

        return msg;
    }

    private void addAttribute(TnefAttribute attr) {
        switch (attr.getLevel()) {
            case 1: // message level
                this.messageAttributes.addItem(attr);
                break;

            case 2: // attachment level
                if (attr.getId() == 430082) {
                    this.currentAttributes.clear();
                    this.attachmentGroups.addItem(new List<TnefAttribute>());
                }

                this.currentAttributes.addItem(attr);
                List<TnefAttribute> currentAttachment = this.attachmentGroups.get_Item(this.attachmentGroups.size() - 1);
                currentAttachment.addItem(attr);

                break;
        }
    }

    private void setMessageAttributes(MapiMessage msg) {
        if (msg == null) {
            throw new ArgumentNullException("msg");
        }

        this.messageAttributes = new List<TnefAttribute>();
        this.messageAttributes.addItem(new TnefAttribute(561158, 1, ByteHelper.fromInt32(0x10000)));
        this.messageAttributes.addItem(new TnefAttribute(430087, 1, ByteHelper.fromUInt32((long) msg.oemCodePage)));
        if ("IPM.Note".equals(msg.getMessageClass())) {
            this.messageAttributes.addItem(new TnefAttribute(491528, 1,
                    encodeUnicodeString("IPM.Microsoft Mail.Note")));
        }

        Integer prio = 3 - msg.getPropertyInt32(1507331L);
        if (prio == null) {
            prio = 1;
        }

        byte[] priority = msg.getProperties().contains(1507331L) ? ByteHelper.fromInt16(prio.shortValue()) :
                ByteHelper.fromInt16((short) 2);  // default priority
        this.messageAttributes.addItem(new TnefAttribute(294925, 1, priority));

        if (!StringHelper.isNullOrEmpty(msg.getSubject())) {
            this.messageAttributes.addItem(
                    new TnefAttribute(98308, 1, encodeUnicodeString(msg.getSubject())));
        }

        this.messageAttributes.addItem(
                new TnefAttribute(229381, 1, encodeDateTime(msg.getDateSent().Clone())));

        if (msg.getProperties().contains(805830720L)) {
            DateTime dt_msg = msg.getDateTimeProperty(805830720L);

            if (dt_msg == null) {
                DateTime.MinValue.CloneTo(dt_msg);
            }

            this.messageAttributes.addItem(
                    new TnefAttribute(229408, 1, encodeDateTime(dt_msg.Clone())));
        }

        if (msg.getProperties().contains(806027522L)) {
            String messageID = toHyphenatedHex(msg.getPropertyBytes(806027522L));
            this.messageAttributes.addItem(
                    new TnefAttribute(98313, 1, encodeUnicodeString(messageID)));
        }

        this.messageAttributes.addItem(
                new TnefAttribute(430083, 1, serializeMessageProperties(msg)));
    }

    private void setAttachmentAttributes(MapiMessage msg) {
        if (msg == null) {
            throw new ArgumentNullException("msg");
        }

        attachmentGroups = new List<List<TnefAttribute>>();
        for (MapiAttachment att : msg.getAttachments()) {
            attachmentGroups.addItem(buildAttachmentAttributes(att));
        }
    }

    private List<TnefAttribute> buildAttachmentAttributes(MapiAttachment att) {
        if (att == null) {
            throw new ArgumentNullException("att");
        }
        List<TnefAttribute> attachmentAttributes = new List<TnefAttribute>();
        byte[] attachRendData = new byte[14];              // we set fixed length to the attach render data.

        Array.boxing(ByteHelper.fromInt16((short) 1))
                .copyTo(Array.boxing(attachRendData), 0);

        Array.boxing(ByteHelper.fromInt32(-1)).copyTo(Array.boxing(attachRendData), 2);

        // AttachRendData
        attachmentAttributes.addItem(new TnefAttribute(430082, 2, attachRendData));

        // AttachData
        if (att.getBinaryData() != null) {
            attachmentAttributes.addItem(new TnefAttribute(425999, 2,
                    att.getBinaryData()));
        }
        if (!StringHelper.isNullOrEmpty(att.getLongFileName())) {
            attachmentAttributes.addItem(new TnefAttribute(98320,
                    2, encodeUnicodeString(att.getLongFileName())));
        } else if (!StringHelper.isNullOrEmpty(att.getFileName())) {
            attachmentAttributes.addItem(new TnefAttribute(98320,
                    2, encodeUnicodeString(att.getFileName())));
        }

        if (att.getProperties().contains(923336962L)) {
            attachmentAttributes.addItem(new TnefAttribute(426001, 2,
                    att.getPropertyBytes(923336962L)));
        }

        // creation date
        if (att.getProperties().contains(805765184L)) {
            DateTime dt_creation = att.getDateTimeProperty(805765184L);

            if (dt_creation == null) {
                DateTime.MinValue.CloneTo(dt_creation);
            }

            attachmentAttributes.addItem(new TnefAttribute(229394, 2,
                    encodeDateTime(dt_creation.Clone())));
        }

        // modification date
        if (att.getProperties().contains(805830720L)) {
            DateTime dt_modified = att.getDateTimeProperty(805830720L);

            if (dt_modified == null) {
                DateTime.MinValue.CloneTo(dt_modified);
            }

            attachmentAttributes.addItem(new TnefAttribute(229395, 2,
                    encodeDateTime(dt_modified.Clone())));
        }

        if (att.getProperties().contains(923533342L)) {
            attachmentAttributes.addItem(new TnefAttribute(430081, 2,
                    encodeUnicodeString(att.getPropertyString(923533342L))));
        }

        // attachment properties
        attachmentAttributes.addItem(new TnefAttribute(430085, 2, serializeAttachmentProperties(att)));

        return attachmentAttributes;
    }

    private byte[] serializeProperty(MapiProperty prop) {
        if (prop == null) {
            throw new ArgumentNullException("property");
        }

        TnefProperty tnefProp = new TnefProperty(prop);
        MemoryStream propByteStream = new MemoryStream();
        try {
            BinaryWriter memoryWriter = new BinaryWriter(propByteStream);
            tnefProp.write(memoryWriter);
            memoryWriter.flush();

            return propByteStream.toArray();
        } finally {
            if (propByteStream != null) {
                propByteStream.dispose();
            }
        }
    }

    private byte[] serializeAttachmentProperties(MapiAttachment att) {
        byte[] collection = null;
        int count = 0;
        for (MapiProperty property : (ICollection<MapiProperty>) att.getProperties().getValues()) {
            if ((property.getIdentifier() < 0x8000L)
                    && (property.getData()) != null
                    && (Array.boxing(property.getData()).getLength() != 0)
                    && (property.getTag() != 922812674L)) {
                collection = ByteArrayHelper.concat(collection, serializeProperty(property));
                count++;
            }
        }

        byte[] list = ByteHelper.fromInt32(count);
        return ByteArrayHelper.concat(list, collection);
    }

    private byte[] serializeMessageProperties(MapiMessage msg) {
        byte[] collection = null;
        int count = 0;

        for (MapiProperty property : (ICollection<MapiProperty>) msg.getProperties().getValues()) {
            if ((property.getIdentifier() < 0x8000L)
                    && (property.getData()) != null
                    && (Array.boxing(property.getData()).getLength() != 0)
                    && (property.getTag() != 269025310L)) {
                collection = ByteArrayHelper.concat(collection, serializeProperty(property));
                count++;
            }
        }

        for (MapiNamedProperty property : (ICollection<MapiNamedProperty>) msg.getNamedProperties().getValues()) {
            if ((property.getData() != null)
                    && (Array.boxing(property.getData()).getLength() != 0)) {
                collection = ByteArrayHelper.concat(collection, serializeProperty(property));
                count++;
            }
        }

        byte[] list = ByteHelper.fromInt32(count);
        return ByteArrayHelper.concat(list, collection);
    }

    private String toHyphenatedHex(byte[] ba) {
        String hex = ByteHelper.toHexString(ba);
        String result = StringHelper.replace(hex, "-", StringHelper.EMPTY);
        return result;
    }

    private byte[] encodeUnicodeString(String str) {
        return EncodingProvider.getDefault().encode(StringHelper.concatObjects(new Object[]{str, Character.valueOf('\0')}));
    }

    private byte[] encodeDateTime(DateTime dateTime) {
        byte[] dtArray = new byte[14];
        Array.boxing(ByteHelper.fromInt16((short) dateTime.getYear())).copyTo(Array.boxing(dtArray), 0);
        Array.boxing(ByteHelper.fromInt16((short) dateTime.getMonth())).copyTo(Array.boxing(dtArray), 2);
        Array.boxing(ByteHelper.fromInt16((short) dateTime.getDay())).copyTo(Array.boxing(dtArray), 4);
        Array.boxing(ByteHelper.fromInt16((short) dateTime.getHour())).copyTo(Array.boxing(dtArray), 6);
        Array.boxing(ByteHelper.fromInt16((short) dateTime.getMinute())).copyTo(Array.boxing(dtArray), 8);
        Array.boxing(ByteHelper.fromInt16((short) dateTime.getSecond())).copyTo(Array.boxing(dtArray), 10);
        Array.boxing(ByteHelper.fromInt16((short) dateTime.getDayOfWeek()))
                .copyTo(Array.boxing(dtArray), 12);

        return dtArray;
    }

    /**
     * Writes the TNEF header and all attributes to the stream.
     */
    public void writeTo(Stream toStream) {
        BinaryWriter writer = new BinaryWriter(toStream);
        this.header.write2(writer);
        for (TnefAttribute attribute : messageAttributes) {
            attribute.write(writer);
        }
        for (List<TnefAttribute> attList : this.attachmentGroups) {
            for (TnefAttribute attribute : attList) {
                attribute.write(writer);
            }
        }

        writer.flush();
        writer.seek(0, 0);
    }

    /**
     * Update the attributes of TNEF from the data in the given collection of the attachments.
     *
     * @param attachments List of attachments used to update the attributes.
     */
    public void updateAttributes(IGenericList<AttachmentBase> attachments) {
        int attachmentNumber = 0;
        if (attachments == null) {
            throw new ArgumentNullException("attachments");
        }
        for (List<TnefAttribute> attList : this.attachmentGroups) {
            for (TnefAttribute attr : attList) {
                switch (attr.getId()) {
                    case 425999:
                        {
                            int size = (int) attachments.get_Item(attachmentNumber).getContentStream().getLength();
                            byte[] d = new byte[size];
                            attachments.get_Item(attachmentNumber).getContentStream().read(d, 0, size);
                            attr.setData(d);
                        }
                        break;

                    case 98320:
                        if (attachments.get_Item(attachmentNumber) instanceof Attachment) {
                            Attachment att = (Attachment) attachments.get_Item(attachmentNumber);
                            if (!StringHelper.isNullOrEmpty(att.getName())) {
                                EncodingProvider enc = att.getNameEncoding();
                                if (enc == null) {
                                    enc = EncodingProvider.getFileNameEncoding();
                                }

                                // the name is stored null terminated
                                byte[] nameBytes = enc.encode(att.getName());
                                byte[] fileNameBytes = new byte[Array.boxing(nameBytes).getLength() + 1];
                                ArrayHelper.copy(Array.boxing(nameBytes), 0,
                                        Array.boxing(fileNameBytes), 0,
                                        Array.boxing(nameBytes).getLength());

                                attr.setData(fileNameBytes);
                            }
                        }
                        break;

                    case 430085:
                        Attachment attachment = TypeConverter.tryCast(attachments.get_Item(attachmentNumber), Attachment.class);

                        if (attachment != null) {
                            ArrayList props = parseAttributeList(attr.getData());
                            MemoryStream buffer = new MemoryStream();
                            try {
                                BinaryWriter writer = new BinaryWriter(buffer);
                                writer.writeInt32(props.size());
                                for (TnefProperty prop : (Iterable<TnefProperty>) props) {
                                    if (((prop.getId() & 0xFFFFFFFFL) == 14084L)
                                            || ((prop.getId() & 0xFFFFFFFFL) == 14087L)
                                            || ((prop.getId() & 0xFFFFFFFFL) == 12289L)) {
                                        prop.getValues().set_Item(0, attachment.getName());
                                    }
                                    if ((prop.getTag() & 0xFFFFFFFFL) == 922812429L) {
                                        attachment.getContentStream().setPosition(0L);
                                        // read the msg and create byte arrays from it
                                        MapiMessage msg = MapiMessage.loadFrom(attachment.getContentStream());
                                        MemoryStream data = new MemoryStream();
                                        try {
                                            msg.writeAsEmbedded(data);
                                            byte[] completeDataPackage = null;

                                            // class id {00020307-0000-0000-c000-000000000046} in front of the message data
                                            byte[] embeddedMsgHeader = new byte[] {
                                                    0x07, 0x03, 0x02, 0x00, 0x00, 0x00, 0x00, 0x00,
                                                    (byte) 0xC0, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x46
                                            };

                                            completeDataPackage = ByteArrayHelper.concat(embeddedMsgHeader, data.toArray());

                                            prop.getValues().set_Item(0, completeDataPackage);
                                        } finally {
                                            if (data != null) {
                                                data.dispose();
                                            }
                                        }
                                    }
                                    prop.write(writer);
                                }

                                writer.flush();
                                attr.setData(buffer.toArray());
                                writer.close();
                            } finally {
                                if (buffer != null) {
                                    buffer.dispose();
                                }
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
            attachmentNumber++;
        }
    }

    /**
     * Update the attributes of TNEF with the AlternateView.
     *
     * @param views AlternateView collection.
     */
    public void updateRtfBody(AlternateViewCollection views) {
        if (views == null) {
            throw new ArgumentNullException("views");
        }

        byte[] rtfBuffer = null;
        String rtfType = "text/rtf";
        for (AlternateView av : views) {
            if ("text/rtf".equals(av.getContentType().getMediaType())) {
                rtfBuffer = new byte[(int) av.getContentStream().getLength()];
                av.getContentStream().read(rtfBuffer, 0, Array.boxing(rtfBuffer).getLength());
            }
        }

        if (rtfBuffer != null) {
            for (TnefAttribute attr : this.messageAttributes) {
                switch (attr.getId()) {
                    case 430083:
                        ArrayList props = parseAttributeList(attr.getData());
                        MemoryStream buffer = new MemoryStream();
                        try {
                            BinaryWriter writer = new BinaryWriter(buffer);
                            writer.writeInt32(props.size());
                            for (TnefProperty prop : (Iterable<TnefProperty>) props) {
                                if (((prop.getId() & 0xFFFFFFFFL) == 4105L)
                                        && prop.getValues().size() > 0) {
                                    prop.getValues().set_Item(0, RtfCompressor.compress(rtfBuffer));
                                }
                                prop.write(writer);
                            }
                            writer.flush();
                            attr.setData(buffer.toArray());
                            writer.close();
                        } finally {
                            if (buffer != null) {
                                buffer.dispose();
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        }

        return;
    }
}
