package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.ms.System.IO.FileNameHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.private_.collections.ArrayLists;
import com.aspose.email.private_.diagnostics.Diagnostics;
import com.aspose.email.private_.p.StringIndexMap;
import com.aspose.email.private_.text.Context;
import com.aspose.email.private_.q.TypeCaster;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class TnefConverter {
    // name of the attachment the TNEF data was read from
    public String attachmentName;
    public boolean modified = false;
    // message-level attributes
    private ArrayList<TnefAttribute> attributes;
    private ArrayList<TnefAttribute> lastAttachmentAttributes;
    // one attribute list per attachment
    private ArrayList<ArrayList<TnefAttribute>> attachmentLists;
    private TnefHeader header = new TnefHeader();

    private static final StringIndexMap oleStreamNames = new StringIndexMap("contents", "workbook",
            "worddocument", "" + (char) 1 + "ole10native", "" + (char) 2 + "olepres000");

    private TnefConverter() {
    }

    public TnefConverter(Attachment tnefAttach) {
        try {
            MemoryStream ms = new MemoryStream();
            try {
                tnefAttach.copyContentTo(ms);
                parseStream(ms, true);
                attachmentName = tnefAttach.getName();
            } finally {
                if (ms != null) {
                    ms.close();
                }
            }
        } catch (RuntimeException e) {
            Diagnostics.warn(e.getMessage());
        }
    }

    public TnefConverter(Stream stream) {
        try {
            parseStream(stream, true);
        } catch (RuntimeException e) {
            Diagnostics.warn(e.getMessage());
        }
    }

    public TnefConverter(MapiMessage msg) {
        if (msg == null) {
            throw new IllegalArgumentException("msg");
        }
        loadFromMessage(msg);
        loadAttachments(msg);
    }

    public static boolean isTnef(SinglePart part) {
        return StringHelper.equals(part.getHeaderContentType().getMediaType(), "application/ms-tnef",
                StringComparison.OrdinalIgnoreCase);
    }

    public void toAttachments(AttachmentCollection attachments) {
        for (ArrayList<TnefAttribute> list : attachmentLists) {
            Attachment a = new Attachment(new MemoryStream(), "");
            for (TnefAttribute attr : list) {
                switch (attr.getId()) {
                    case 98320: // attachment title
                        int titleLength = attr.getData().length;
                        a.setName(Context.TITLE_ENCODING.getString(attr.getData(), 0, titleLength - 1));
                        break;
                    case 425999: // attachment data
                        a.getDataStream().write(attr.getData(), 0, attr.getData().length);
                        a.getDataStream().setPosition(0L);
                        break;
                    case 430085: // attachment properties
                        byte[] innerData = null;
                        int evSource = 0;
                        String innerFileName = "";
                        String displayName = "";
                        ArrayList properties = parseAttributes(attr.getData());
                        for (Iterator iterator = properties.iterator(); iterator.hasNext();) {
                            PropertyReader property = (PropertyReader) iterator.next();
                            if (property.getValues().size() <= 0) {
                                continue;
                            }
                            switch ((int) property.getTag()) {
                                case 805371934:
                                case 805371935:
                                    displayName = (String) property.getValues().get(0);
                                    break;
                                case 922812429:
                                    innerData = (byte[]) property.getValues().get(0);
                                    break;
                                case 922812674:
                                    byte[] binaryData = (byte[]) property.getValues().get(0);
                                    a.getDataStream().write(binaryData, 0, binaryData.length);
                                    a.getDataStream().setPosition(0L);
                                    break;
                                case 923009054:
                                case 923009055:
                                    innerFileName = (String) property.getValues().get(0);
                                    break;
                                case 923074563:
                                    evSource = (Integer) property.getValues().get(0);
                                    break;
                                case 923205662:
                                case 923205663:
                                    a.setName((String) property.getValues().get(0));
                                    break;
                                case 923926559:
                                    a.setContentId((String) property.getValues().get(0));
                                    break;
                                default:
                                    break;
                            }
                        }
                        // parse embedded data
                        if (innerData != null) {
                            switch (evSource) {
                                case 5: {
                                    // embedded message
                                    MapiMessage embeddedMsg = convertToMessage(
                                            new TnefConverter(
                                                    new MemoryStream(innerData, 16, innerData.length - 16)),
                                            false);
                                    MemoryStream ms = new MemoryStream();
                                    try {
                                        embeddedMsg.saveTo(ms);
                                        a.getDataStream().write(ms.toArray(), 0, (int) ms.getLength());
                                        a.setName(a.getName() + ".msg");
                                    } finally {
                                        if (ms != null) {
                                            ms.close();
                                        }
                                    }
                                    break;
                                }
                                case 6: {
                                    // OLE compound storage
                                    CompoundFile compoundFile = new CompoundFile(
                                            new MemoryStream(innerData, 16, innerData.length - 16));
                                    Iterator iterator = compoundFile.getRootStorage().getKeys().iterator();
                                    while (iterator.hasNext()) {
                                        String streamName = (String) iterator.next();
                                        if (StringHelper.isNullOrEmpty(streamName)) {
                                            continue;
                                        }
                                        MemoryStream stream = TypeCaster.castOrNull(compoundFile.getRootStorage()
                                                .get(streamName), MemoryStream.class);
                                        if (stream == null || stream.getLength() == 0L) {
                                            continue;
                                        }
                                        switch (oleStreamNames.indexOf(streamName.toLowerCase())) {
                                            case 0:
                                                if (StringHelper.isNullOrEmpty(innerFileName)) {
                                                    innerFileName = a.getName();
                                                }
                                                String[] refString = { innerFileName };
                                                ContentType contentType = buildContentType(displayName,
                                                        refString);
                                                innerFileName = refString[0];
                                                a.setRawStream(stream);
                                                a.setContentType(contentType);
                                                a.setName(innerFileName);
                                                break;
                                            case 1:
                                                a.getContentType()
                                                        .setMediaType("application/vnd.ms-excel");
                                                break;
                                            case 2:
                                                a.getContentType().setMediaType("application/msword");
                                                break;
                                            case 3:
                                                readObjectAttachment(stream, a);
                                                break;
                                            case 4:
                                                // the presentation stream is used only without native data
                                                if (compoundFile.getRootStorage().contains((Object) "\u0001ole10native")) {
                                                    MemoryStream nativeStream = TypeCaster.castOrNull(
                                                            compoundFile.getRootStorage().get("\u0001ole10native"),
                                                            MemoryStream.class);
                                                    if (nativeStream != null && nativeStream.getLength() != 0L) {
                                                        continue;
                                                    }
                                                }
                                                if (!StringHelper.isNullOrEmpty(displayName)
                                                        && StringHelper.isNullOrEmpty(a.getName())) {
                                                    a.setName(displayName);
                                                }
                                                readPictureAttachment(stream, a);
                                                break;
                                            default:
                                                // ignore others
                                                continue;
                                        }
                                        break;
                                    }
                                    if (a.getDataStream().getLength() < 1L) {
                                        CompoundFile rawStorage = new CompoundFile(
                                                compoundFile.getRootStorage());
                                        rawStorage.save(a.getDataStream());
                                        a.getDataStream().seek(0L, 0);
                                    }
                                    break;
                                }
                                default:
                                    // ignore others
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            attachments.add(a);
        }
    }

    public byte[] getRtfBody() {
        for (Iterator iterator = attributes.iterator(); iterator.hasNext();) {
            TnefAttribute attr = (TnefAttribute) iterator.next();
            if (attr.getId() != 430083)
                continue;
            ArrayList properties = parseAttributes(attr.getData());
            if (properties == null || properties.size() <= 0)
                continue;
            for (Iterator iterator1 = properties.iterator(); iterator1.hasNext();) {
                PropertyReader property = (PropertyReader) iterator1.next();
                // compressed RTF
                if (((long) property.getId() & (long) 0xffffffffL) != 4105L
                        || property.getValues().size() <= 0)
                    continue;
                byte[] decompressed = null;
                try {
                    byte rawValue[][] = { decompressed };
                    MapiUtil.tryDecompress((byte[]) property.getValues().get(0), rawValue);
                    decompressed = rawValue[0];
                    return decompressed;

                } catch (Exception e) {
                    return null;
                }
            }

        }

        return null;

    }

    public byte[] getBodyText(int encoding[]) {
        for (Iterator iterator = attributes.iterator(); iterator.hasNext();) {
            TnefAttribute attr = (TnefAttribute) iterator.next();
            if (attr.getId() != 430083)
                continue;
            ArrayList properties = parseAttributes(attr.getData());
            byte textBody[] = null;
            for (Iterator iterator1 = properties.iterator(); iterator1.hasNext();) {
                PropertyReader property = (PropertyReader) iterator1.next();
                if (((long) property.getId() & (long) 0xffffffffL) == 16350L
                        && property.getValues().size() > 0)
                    encoding[0] = ((Integer) property.getValues().get(0)).intValue();
                if (((long) property.getId() & (long) 0xffffffffL) != 4115L
                        || property.getValues().size() <= 0)
                    continue;
                switch (property.getType()) {
                case 30:
                case 31:
                    String value = TypeCaster.castOrNull(property.getValues().get(0), String.class);
                    if (value != null)
                        textBody = Context.BODY_ENCODING.getBytes(value);
                    break;

                case 258:
                    textBody = TypeCaster.castOrNull(property.getValues().get(0), byte[].class);
                    break;
                }
            }

            return textBody;
        }

        return null;
    }

    public void writeTo(Stream s) {
        BinaryWriter w = new BinaryWriter(s);
        header.writeTo(w);
        for (Iterator iterator = attributes.iterator(); iterator.hasNext();)
            ((TnefAttribute) iterator.next()).writeTo(w);

        for (Iterator iterator1 = attachmentLists.iterator(); iterator1.hasNext();)
            for (Iterator iterator2 = ((ArrayList) iterator1.next())
                    .iterator(); iterator2.hasNext();)
                ((TnefAttribute) iterator2.next()).writeTo(w);

        w.flush();
        w.seek(0, 0);
    }

    public void updateAttachments(AttachmentCollection attachments) {
        if (attachments == null)
            throw new IllegalArgumentException("attachments");
        if (attachments.size() == 0)
            return;
        int i = 0;
        for (Iterator iterator = attachmentLists.iterator(); iterator.hasNext();) {
            ArrayList attributes = (ArrayList) iterator.next();
            Iterator iterator1 = attributes.iterator();
            while (iterator1.hasNext()) {
                TnefAttribute attr = (TnefAttribute) iterator1.next();
                switch (attr.getId()) {
                    case 98320: // attachment title
                        if (!StringHelper.isNullOrEmpty(attachments.get(i).getName())) {
                            byte b[] = Context.TITLE_ENCODING.getBytes(attachments.get(i).getName());
                            byte data[] = new byte[b.length + 1];
                            ArrayCopy.copy(b, 0, data, 0, b.length);
                            attr.setData(data);
                        }
                        break;

                    case 425999: // attachment data
                        int len = (int) attachments.get(i).getDataStream().getLength();
                        byte bytes[] = new byte[len];
                        attachments.get(i).getDataStream().read(bytes, 0, len);
                        attr.setData(bytes);
                        break;

                    case 430085: // attachment properties
                        ArrayList properties = parseAttributes(attr
                                .getData());
                        MemoryStream memoryStream = new MemoryStream();
                        try {
                            BinaryWriter writer = new BinaryWriter(memoryStream);
                            writer.writeInt32(properties.size());
                            for (Iterator iterator2 = properties.iterator(); iterator2.hasNext();) {
                                PropertyReader property = (PropertyReader) iterator2.next();
                                // file name, long file name and display name
                                if (((long) property.getId() & 0xffffffffL) == 14084L
                                        || ((long) property.getId() & 0xffffffffL) == 14087L
                                        || ((long) property.getId() & 0xffffffffL) == 12289L) {
                                    property.getValues().set(0, attachments.get(i).getName());
                                }
                                property.writeTo(writer);
                            }

                            writer.flush();
                            attr.setData(memoryStream.toArray());
                            writer.close();
                        } finally {
                            if (memoryStream != null) {
                                memoryStream.close();
                            }
                        }
                        break;
                }
            }
            i++;
        }
    }

    public void updateRtfBody(AlternateViewCollection views) {
        if (views == null)
            throw new IllegalArgumentException("views");
        byte rtfBody[] = null;
        String mediaType = "text/rtf";
        for (Iterator iterator = views.iterator(); iterator.hasNext();) {
            AlternateView view = (AlternateView) iterator.next();
            if (mediaType.equals(view.getContentType().getMediaType())) {
                rtfBody = new byte[(int) view.getDataStream().getLength()];
                view.getDataStream().read(rtfBody, 0, rtfBody.length);
            }
        }

        if (rtfBody == null)
            return;
        for (Iterator iterator1 = attributes.iterator(); iterator1.hasNext();) {
            TnefAttribute attr = (TnefAttribute) iterator1.next();
            switch (attr.getId()) {
                case 430083: // message properties
                    ArrayList properties = parseAttributes(attr.getData());
                    MemoryStream memoryStream = new MemoryStream();
                    try {
                        BinaryWriter writer = new BinaryWriter(memoryStream);
                        writer.writeInt32(properties.size());
                        for (Iterator iterator2 = properties.iterator(); iterator2.hasNext();) {
                            PropertyReader property = (PropertyReader) iterator2.next();
                            if (((long) property.getId() & 0xffffffffL) == 4105L
                                    && property.getValues().size() > 0)
                                property.getValues().set(0, MapiUtil.wrapWithHeader(rtfBody));
                            property.writeTo(writer);
                        }

                        writer.flush();
                        attr.setData(memoryStream.toArray());
                        writer.close();
                    } finally {
                        if (memoryStream != null) {
                            memoryStream.close();
                        }
                    }

            }
        }

    }

    MapiMessage toMapiMessage() {
        return convertToMessage(this, true);
    }

    private static TnefConverter fromStream(Stream s) {
        TnefConverter converter = new TnefConverter();
        try {
            converter.parseStream(s, false);
        } catch (RuntimeException e) {
            Diagnostics.warn(e.getMessage());
        }

        return converter;
    }

    private static ArrayList parseAttributes(byte source[]) {
        ArrayList props = new ArrayList();
        BinaryReader reader = new BinaryReader(new MemoryStream(source));
        try {
            while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
                for (long count = reader.readUInt32(); (count & 0xffffffffL) > 0L; count--)
                    ArrayLists.append(props, new PropertyReader(reader));

        } catch (RuntimeException e) {
            Diagnostics.warn(e.getMessage());
        } finally {
            reader.close();
        }
        return props;
    }

    private static MapiAttachment buildAttachment(Iterable<TnefAttribute> attrs) {
        if (attrs == null)
            throw new IllegalArgumentException("attributes");
        MapiAttachment attachment = new MapiAttachment();
        for (Iterator it = attrs.iterator(); it.hasNext();) {
            TnefAttribute attr = (TnefAttribute) it.next();
            switch (attr.getId()) {
                case 425999: // attachment data
                    MapiProperty dataMapiProp = new MapiProperty(MapiPropertyTag.PR_ATTACH_DATA_BIN,
                            MapiProperty.DEFAULT_FLAGS, attr.getData());
                    attachment.setProperty(dataMapiProp, MapiProperty.DEFAULT_FLAGS,
                            MapiPropertyTag.PR_ATTACH_DATA_BIN);
                    attachment.getPropertyStream().getProperties().add(
                            MapiPropertyTag.PR_ATTACH_DATA_BIN,
                            MapiProperty.createInt64(MapiPropertyTag.PR_ATTACH_DATA_BIN,
                                    dataMapiProp.getData().length, 50391043L));
                    break;

                case 430085: // attachment properties
                    ArrayList properties = parseAttributes(attr.getData());
                    for (Iterator propIt = properties.iterator(); propIt.hasNext();) {

                        PropertyReader propReader = (PropertyReader) propIt.next();
                        MapiProperty prop = propReader.toMapiProperty();
                        switch (propReader.getType()) {
                            default:
                                attachment.getPropertyStream().getProperties()
                                        .add(propReader.getTag() & 0xffffffffL, prop);
                                break;

                            case 30:
                                attachment.setProperty(prop, MapiProperty.DEFAULT_FLAGS,
                                        propReader.getTag() & 0xffffffffL);
                                attachment.getPropertyStream()
                                        .getProperties()
                                        .add(propReader.getTag() & 0xffffffffL,
                                                MapiProperty.createInt32(propReader.getTag() & 0xffffffffL,
                                                        prop.getData().length + 1));
                                break;

                            case 31:
                                attachment.setProperty(prop, MapiProperty.DEFAULT_FLAGS,
                                        propReader.getTag() & 0xffffffffL);
                                attachment.getPropertyStream()
                                        .getProperties()
                                        .add(propReader.getTag() & 0xffffffffL,
                                                MapiProperty.createInt32(propReader.getTag() & 0xffffffffL,
                                                        prop.getData().length + 2));
                                break;

                            case 258:
                                attachment.setProperty(prop, MapiProperty.DEFAULT_FLAGS,
                                        propReader.getTag() & 0xffffffffL);
                                attachment.getPropertyStream()
                                        .getProperties()
                                        .add(propReader.getTag() & 0xffffffffL,
                                                MapiProperty.createInt64(propReader.getTag() & 0xffffffffL,
                                                        prop.getData().length, 50391043L));
                                break;

                            case 13:
                                // object data starts with a 16-byte class id
                                byte propData[] = new byte[16];
                                ArrayCopy.copy(prop.getData(), 0, propData, 0, propData.length);
                                Guid guid = new Guid(propData);
                                if (Guid.areEqual(guid,
                                        new Guid("{00020307-0000-0000-c000-000000000046}"))) {
                                    MapiMessage embededMessage = convertToMessage(
                                            fromStream(
                                                    new MemoryStream(prop.getData(), 16, prop.getData().length - 16)),
                                            true);
                                    MemoryStream stream = new MemoryStream();
                                    try {
                                        embededMessage.saveTo(stream);
                                        MapiObjectProperty emailProp = new MapiObjectProperty(
                                                propReader.getTag() & 0xffffffffL);
                                        emailProp.setObjectData(stream.toArray());
                                        for (MapiProperty value : (Collection<MapiProperty>) embededMessage
                                                .getProperties().getValues())
                                            emailProp.getProperties().add(value.getTag(), value);

                                        emailProp.getProperties().add(
                                                MapiPropertyTag.PR_MESSAGE_SIZE,
                                                MapiProperty.createInt32(MapiPropertyTag.PR_MESSAGE_SIZE,
                                                        embededMessage.calculateSize()));
                                        emailProp.setOleDocumentFormat(OleDocumentFormat
                                                .getMicrosoftOutlookMessage());
                                        attachment.setProperty(emailProp, 6L,
                                                propReader.getTag() & 0xffffffffL);
                                        attachment.getPropertyStream()
                                                .getProperties()
                                                .add(propReader.getTag() & 0xffffffffL,
                                                        MapiProperty
                                                                .createInt64(
                                                                        propReader.getTag() & 0xffffffffL,
                                                                        4294967295L,
                                                                        16777216L));
                                    } finally {
                                        if (stream != null) {
                                            stream.close();
                                        }
                                    }
                                } else if (Guid.areEqual(guid,
                                        new Guid("{0000000b-0000-0000-c000-000000000046}"))) {
                                    MapiObjectProperty oleProp = new MapiObjectProperty(propReader.getTag() & 0xffffffffL);
                                    byte data[] = new byte[prop.getData().length - 16];
                                    ArrayCopy.copy(prop.getData(), 16, data, 0, data.length);
                                    oleProp.setObjectData(data);
                                    long propName = 0L;
                                    CompoundFile oleFile = new CompoundFile(new MemoryStream(data));
                                    for (Iterator it2 = oleFile.getRootStorage().getKeys().iterator(); it2
                                            .hasNext();) {
                                        String streamName = (String) it2.next();
                                        Object s = oleFile.getRootStorage().get(streamName);
                                        if (s instanceof MemoryStream) {
                                            byte streamData[] = ((MemoryStream) oleFile.getRootStorage().get(
                                                    streamName)).toArray();
                                            MapiProperty stream = new MapiProperty(streamName,
                                                    propName, 6L,
                                                    streamData);
                                            oleProp.getProperties().add(propName, stream);
                                            propName += 1L;
                                        }
                                    }

                                    oleProp.setOleDocumentFormat(new OleDocumentFormat(oleFile
                                            .getRootStorage().getEntry().getClassId()));
                                    attachment.setProperty(oleProp, 6L,
                                            propReader.getTag() & 0xffffffffL);
                                    attachment.getPropertyStream()
                                            .getProperties()
                                            .add(propReader.getTag() & 0xffffffffL,
                                                    MapiProperty
                                                            .createInt64(
                                                                    propReader.getTag() & 0xffffffffL,
                                                                    4294967295L,
                                                                    67108864L));
                                }
                                break;

                        }
                    }

                    break;

            }
        }

        return attachment;
    }

    private static MapiMessage convertToMessage(TnefConverter tnef, boolean rawMode) {
        if (tnef == null)
            throw new IllegalArgumentException("tnef");
        int attachNum = 0;
        MapiMessage message = tnef.buildMessage(rawMode);
        MapiAttachmentCollection mapiAttachments = new MapiAttachmentCollection(message);
        for (Iterator it = tnef.attachmentLists.iterator(); it.hasNext(); mapiAttachments
                .addMapiAttachment(buildAttachment((Iterable<TnefAttribute>) it.next())))
            ;
        MapiAttachment attachment;
        for (Iterator it1 = mapiAttachments.iterator(); it1.hasNext(); message
                .getAttachments().addMapiAttachment(attachment)) {
            attachment = (MapiAttachment) it1.next();
            attachment
                    .getPropertyStream()
                    .getProperties()
                    .add(MapiPropertyTag.PR_ATTACH_NUM,
                            MapiProperty.createInt32(MapiPropertyTag.PR_ATTACH_NUM,
                                    attachNum));
            attachNum++;
        }

        return message;
    }

    private static ContentType buildContentType(String tnefProgId, String refString[]) {
        String mediaType = "application/octet-stream";
        String fileExt = "";
        if (tnefProgId.toLowerCase().contains("acrobat")) {
            mediaType = "application/pdf";
            fileExt = ".pdf";
        } else if (tnefProgId.toLowerCase().contains("picture")) {
            mediaType = "image/jpeg";
            fileExt = ".jpg";
        }
        if (!StringHelper.isNullOrEmpty(fileExt) && !StringHelper.isNullOrEmpty(refString[0])
                && !StringHelper.endsWith(refString[0], fileExt,
                        StringComparison.OrdinalIgnoreCase))
            refString[0] = StringHelper.concat(refString[0], fileExt);
        return new ContentType(StringHelper.isNullOrEmpty(refString[0]) ? mediaType
                : StringHelper.format("{0}; name=\"{1}\"", new Object[] { mediaType,
                        refString[0] }));
    }

    private static void readObjectAttachment(MemoryStream s, Attachment a) {
        byte buf[] = new byte[10];
        // skip the header fields up to the size of the native data
        s.read(buf, 0, 6);
        while (s.readByte() > 0)
            ;
        while (s.readByte() > 0)
            ;
        s.read(buf, 0, 8);
        while (s.readByte() > 0)
            ;
        s.read(buf, 0, 4);
        int len = boundedLength(s, BitConverterHelper.toInt32(buf, 0));
        byte data[] = new byte[len];
        int nread = s.read(data, 0, len);
        a.getContentType().setMediaType("application/octet-stream");
        a.getDataStream().write(data, 0, nread);
        a.getDataStream().seek(0L, 0);
        len = (int) (s.getLength() - s.getPosition());
        byte tail[] = new byte[len];
        s.read(tail, 0, len);
        String nativeData = Context.NATIVE_ENCODING.getString(tail);
        String tailStrings[] = StringHelper.split(nativeData, new char[] { '\0' });
        if (tailStrings.length > 0)
            a.setName(FileNameHelper.getFileName(tailStrings[tailStrings.length - 1]));
    }

    private static void readPictureAttachment(MemoryStream s, Attachment a) {
        byte buf[] = new byte[4];
        s.read(buf, 0, buf.length);
        long ulType = BitConverterHelper.toUInt32(buf, 0);
        String fileExtension = "";
        if ((ulType & 0xffffffffL) == 4294967295L
                | (ulType & 0xffffffffL) == 4294967294L) {
            s.read(buf, 0, buf.length);
            switch ((int) BitConverterHelper.toUInt32(buf, 0)) {
                case 3: {
                    fileExtension = "wmf";
                    break;
                }

                case 8: {
                    fileExtension = "dib";
                    break;
                }

                case 14: {
                    fileExtension = "emf";
                    break;
                }

                case 2: {
                    return;
                }
            }
        } else if ((ulType & 0xffffffffL) > 0L) {
            byte name[] = new byte[boundedLength(s, ulType & 0xffffffffL)];
            s.read(name, 0, name.length);
            fileExtension = Context.DEFAULT_ENCODING.getString(name);
        } else if ((ulType & 0xffffffffL) == 0L || (ulType & 0xffffffffL) > 513L) {
            return;
        }
        buf = new byte[4];
        s.read(buf, 0, buf.length);
        long cbSize = BitConverterHelper.toUInt32(buf, 0);
        if ((cbSize & 0xffffffffL) >= 5L && (cbSize & 0xffffffffL) <= 4294967295L) {
            byte pmdat[] = new byte[boundedLength(s, cbSize & 0xffffffffL)];
            s.read(pmdat, 0, pmdat.length);
        }
        byte guid[] = new byte[16];
        s.read(guid, 0, guid.length);
        buf = new byte[4];
        s.read(buf, 0, buf.length);
        BitConverterHelper.toInt32(buf, 0);
        s.read(buf, 0, buf.length);
        BitConverterHelper.toInt32(buf, 0);
        s.read(buf, 0, 4);
        byte bytes[] = new byte[boundedLength(s, BitConverterHelper.toInt32(buf, 0))];
        s.read(bytes, 0, bytes.length);
        a.getContentType().setMediaType("application/octet-stream");
        a.getDataStream().write(bytes, 0, bytes.length);
        a.getDataStream().seek(0L, 0);
        if (!StringHelper.isNullOrEmpty(a.getName()))
            a.setName(a.getName()
                    + StringHelper.format(".{0}", new Object[] { fileExtension }));
    }

    private static int boundedLength(MemoryStream s, long length) {
        long remaining = s.getLength() - s.getPosition();
        if (length < 0L || remaining < 0L)
            return 0;
        return (int) Math.min(length, remaining);
    }

    private MapiMessage buildMessage(boolean rawMode) {
        if (attributes == null)
            return new MapiMessage();
        MapiPropertyCollection props = new MapiPropertyCollection();
        Iterable recipients = null;
        byte sourceBody[] = null;
        byte rtfBody[] = null;
        byte htmlBody[] = null;
        boolean unicode = false;
        for (Iterator iterator = attributes.iterator(); iterator.hasNext();) {
            TnefAttribute attr = (TnefAttribute) iterator.next();
            switch (attr.getId()) {
                case 98308: // subject
                    sourceBody = attr.getData();
                    break;

                case 163852: // body text
                    htmlBody = attr.getData();
                    break;

                case 430083: // message properties
                    ArrayList messageProps = parseAttributes(attr.getData());
                    for (Iterator iterator1 = messageProps.iterator(); iterator1.hasNext();) {
                        PropertyReader propReader = (PropertyReader) iterator1.next();
                        MapiProperty p = propReader.toMapiProperty();
                        if (p != null)
                            props.add(propReader.getTag() & 0xffffffffL, p);
                        if (propReader.getType() == 31)
                            unicode = true;
                        if (((long) propReader.getId() & (long) 0xffffffffL) == 4105L
                                && propReader.getValues().size() > 0) {
                            byte rawValue[][] = { rtfBody };
                            MapiUtil.tryDecompress((byte[]) propReader.getValues()
                                    .get(0), rawValue);
                            rtfBody = rawValue[0];
                        }
                    }
                    int storeSupportMask;
                    if (unicode) {
                        storeSupportMask = 0x40e79;
                    } else {
                        storeSupportMask = 0x20e79;
                    }
                    props.add(MapiPropertyTag.PR_STORE_SUPPORT_MASK, MapiProperty
                            .createInt64(MapiPropertyTag.PR_STORE_SUPPORT_MASK,
                                    storeSupportMask, 0L));
                    break;

                case 430084: // recipient table
                    recipients = TnefRecipients.parse(attr.getData());
                    break;

            }
        }
        if (rawMode && htmlBody != null && htmlBody.length > 0) {
            if (unicode) {
                props.add(MapiPropertyTag.PR_BODY_W, new MapiProperty(
                        MapiPropertyTag.PR_BODY_W, htmlBody));
            } else {
                props.add(MapiPropertyTag.PR_BODY, new MapiProperty(
                        MapiPropertyTag.PR_BODY, htmlBody));
            }
        }
        MapiMessage message = MapiMessage.fromProperties(props);
        if (recipients != null) {
            MapiRecipient recipient;
            for (Iterator iterator2 = recipients.iterator(); iterator2.hasNext(); message
                    .getRecipients().addMapiRecipient(recipient))
                recipient = (MapiRecipient) iterator2.next();

        }
        if (rawMode) {
            Context encoding = Context.DEFAULT_ENCODING;
            // the code page is stored in the second header attribute
            if (header.getSecondAttribute().getData() != null
                    && header.getSecondAttribute().getData().length > 3) {
                int codepage = BitConverterHelper.toInt32(header
                        .getSecondAttribute().getData(), 0);
                try {
                    encoding = Context.getEncoding(codepage);
                } catch (IllegalArgumentException | UnsupportedOperationException e) {
                    encoding = Context.DEFAULT_ENCODING;
                }
            }
            if (StringHelper.isNullOrEmpty(message.getSubject()) && sourceBody != null
                    && sourceBody.length > 0)
                message.setSubject(encoding.getString(sourceBody));
            if (rtfBody != null && rtfBody.length > 0)
                message.setBodyRtf(encoding.getString(rtfBody));
        }
        return message;
    }

    private void addAttribute(TnefAttribute attr) {
        switch (attr.getLevel()) {
            case 1: { // message level
                attributes.add(attr);
                break;
            }

            case 2: { // attachment level
                // the rendering attribute starts a new attachment
                if (attr.getId() == 430082) {
                    lastAttachmentAttributes.clear();
                    attachmentLists.add(new ArrayList());
                }
                lastAttachmentAttributes.add(attr);
                ArrayList list = (ArrayList) attachmentLists.get(attachmentLists.size() - 1);
                list.add(attr);
                break;
            }
        }
    }

    private void loadFromMessage(MapiMessage msg) {
        if (msg == null)
            throw new IllegalArgumentException("msg");
        attributes = new ArrayList();
        attributes.add(new TnefAttribute(561158,
                1, BitConverterHelper.getBytes(0x10000)));
        attributes.add(new TnefAttribute(430087,
                1, BitConverterHelper.getBytes((long) msg.messageFlags)));
        if ("IPM.Note".equals(msg.getMessageClass()))
            attributes.add(new TnefAttribute(491528,
                    1, encodeString("IPM.Microsoft Mail.Note")));
        byte priority[];
        if (msg.getProperties().contains(MapiPropertyTag.PR_IMPORTANCE)) {
            priority = BitConverterHelper
                    .getBytes((short) (msg.getPropertyInt32(MapiPropertyTag.PR_IMPORTANCE) != null
                            ? 3 - msg.getPropertyInt32(MapiPropertyTag.PR_IMPORTANCE).intValue()
                            : 1));
        } else {
            priority = BitConverterHelper.getBytes((short) 2);
        }
        attributes.add(new TnefAttribute(294925,
                1, priority));
        if (!StringHelper.isNullOrEmpty(msg.getSubject()))
            attributes.add(new TnefAttribute(98308,
                    1, encodeString(msg.getSubject())));
        attributes.add(new TnefAttribute(229381,
                1, serializeSystemTime(msg.readClientSubmitTime()
                        .toUniversalTime())));
        if (msg.getProperties().contains(MapiPropertyTag.PR_LAST_MODIFICATION_TIME)) {
            DateTime dt;
            if (msg.tryGetDateTime(MapiPropertyTag.PR_LAST_MODIFICATION_TIME) != null)
                dt = msg.tryGetDateTime(MapiPropertyTag.PR_LAST_MODIFICATION_TIME);
            else
                dt = DateTime.MIN_VALUE.toUniversalTime();
            attributes.add(new TnefAttribute(229408,
                    1, serializeSystemTime(dt.toUniversalTime())));
        }
        if (msg.getProperties().contains(MapiPropertyTag.PR_SEARCH_KEY)) {
            String searchKey = toHexKey(msg
                    .getPropertyBytes(MapiPropertyTag.PR_SEARCH_KEY));
            attributes.add(new TnefAttribute(98313,
                    1, encodeString(searchKey)));
        }
        attributes.add(new TnefAttribute(430083,
                1, serializeMessageProperties(msg)));
    }

    private void loadAttachments(MapiMessage msg) {
        if (msg == null)
            throw new IllegalArgumentException("msg");
        attachmentLists = new ArrayList();
        MapiAttachment att;
        for (Iterator iterator = msg.getAttachments().iterator(); iterator.hasNext(); attachmentLists
                .add(buildAttachmentAttributes(att)))
            att = (MapiAttachment) iterator.next();

    }

    private ArrayList<TnefAttribute> buildAttachmentAttributes(MapiAttachment att) {
        if (att == null)
            throw new IllegalArgumentException("att");
        ArrayList list = new ArrayList();
        byte attachRenderData[] = new byte[14];
        ArrayUtil.blockCopy(BitConverterHelper.getBytes((short) 1), 0, attachRenderData, 0,
                BitConverterHelper.getBytes((short) 1).length);
        ArrayUtil.blockCopy(BitConverterHelper.getBytes(-1), 0, attachRenderData, 2, BitConverterHelper
                .getBytes(-1).length);
        list.add(new TnefAttribute(430082,
                2, attachRenderData));
        list.add(new TnefAttribute(425999,
                2, att.getBinaryData()));
        if (!StringHelper.isNullOrEmpty(att.getLongFileName()))
            list.add(new TnefAttribute(98320,
                    2, encodeString(att.getLongFileName())));
        else if (!StringHelper.isNullOrEmpty(att.getFileName()))
            list.add(new TnefAttribute(98320,
                    2, encodeString(att.getFileName())));
        if (att.getProperties().contains(MapiPropertyTag.PR_ATTACH_RENDERING))
            list.add(new TnefAttribute(426001,
                    2, att
                            .getPropertyBytes(MapiPropertyTag.PR_ATTACH_RENDERING)));
        if (att.getProperties().contains(MapiPropertyTag.PR_CREATION_TIME)) {
            DateTime dt;
            if (att.tryGetDateTime(MapiPropertyTag.PR_CREATION_TIME) != null)
                dt = att.tryGetDateTime(MapiPropertyTag.PR_CREATION_TIME);
            else
                dt = DateTime.MIN_VALUE.toUniversalTime();
            list.add(new TnefAttribute(229394,
                    2, serializeSystemTime(dt)));
        }
        if (att.getProperties().contains(MapiPropertyTag.PR_LAST_MODIFICATION_TIME)) {
            DateTime dt;
            if (att.tryGetDateTime(MapiPropertyTag.PR_LAST_MODIFICATION_TIME) != null)
                dt = att.tryGetDateTime(MapiPropertyTag.PR_LAST_MODIFICATION_TIME);
            else
                dt = DateTime.MIN_VALUE.toUniversalTime();
            list.add(new TnefAttribute(229395,
                    2, serializeSystemTime(dt)));
        }
        if (att.getProperties().contains(MapiPropertyTag.PR_ATTACH_TRANSPORT_NAME))
            list.add(new TnefAttribute(430081,
                    2, encodeString(att
                            .getPropertyString(MapiPropertyTag.PR_ATTACH_TRANSPORT_NAME))));
        list.add(new TnefAttribute(430085,
                2,
                serializeAttachmentProperties(att)));
        return list;
    }

    private byte[] serializeProperty(MapiProperty prop) {
        if (prop == null)
            throw new IllegalArgumentException("property");
        PropertyReader propReader = new PropertyReader(prop);
        MemoryStream s = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(s);
            propReader.writeTo(writer);
            writer.flush();
            return s.toArray();
        } finally {
            if (s != null) {
                s.close();
            }
        }
    }

    private byte[] serializeAttachmentProperties(MapiAttachment att) {
        byte propBytes[] = null;
        int count = 0;
        for (MapiProperty prop : (Collection<MapiProperty>) att.getProperties().getValues()) {
            if (prop.getIdentifier() < 0x8000L && prop.getData() != null
                    && prop.getData().length != 0
                    && prop.getTag() != MapiPropertyTag.PR_ATTACH_DATA_BIN) {
                propBytes = ByteArrayUtils.concat(propBytes, serializeProperty(prop));
                count++;
            }
        }

        return ByteArrayUtils.concat(
                BitConverterHelper.getBytes(count), propBytes);
    }

    private byte[] serializeMessageProperties(MapiMessage msg) {
        byte propBytes[] = null;
        int count = 0;
        for (MapiProperty prop : (Collection<MapiProperty>) msg.getProperties().getValues()) {
            if (prop.getIdentifier() < 0x8000L && prop.getData() != null
                    && prop.getData().length != 0
                    && prop.getTag() != MapiPropertyTag.PR_RTF_DECOMPRESSED) {
                propBytes = ByteArrayUtils.concat(propBytes, serializeProperty(prop));
                count++;
            }
        }

        for (MapiNamedProperty prop : (Collection<MapiNamedProperty>) msg.getNamedProperties().getValues()) {
            if (prop.getData() != null && prop.getData().length != 0) {
                propBytes = ByteArrayUtils.concat(propBytes, serializeProperty(prop));
                count++;
            }
        }

        return ByteArrayUtils.concat(
                BitConverterHelper.getBytes(count), propBytes);
    }

    private String toHexKey(byte key[]) {
        return BitConverterHelper.toHexString(key).replace("-", "");
    }

    private byte[] encodeString(String value) {
        return Context.DEFAULT_ENCODING.getBytes(StringHelper.concat(new Object[] {
                value, Character.valueOf('\0') }));
    }

    private byte[] serializeSystemTime(DateTime value) {
        byte data[] = new byte[14];
        ArrayUtil.blockCopy(BitConverterHelper.getBytes((short) value.getYear()),
                0, data, 0, BitConverterHelper.getBytes((short) value.getYear()).length);
        ArrayUtil.blockCopy(BitConverterHelper.getBytes((short) value.getMonth()),
                0, data, 2, BitConverterHelper.getBytes((short) value.getMonth()).length);
        ArrayUtil.blockCopy(BitConverterHelper.getBytes((short) value.getDay()),
                0, data, 4, BitConverterHelper.getBytes((short) value.getDay()).length);
        ArrayUtil.blockCopy(BitConverterHelper.getBytes((short) value.getHour()),
                0, data, 6, BitConverterHelper.getBytes((short) value.getHour()).length);
        ArrayUtil.blockCopy(BitConverterHelper.getBytes((short) value.getMinute()),
                0, data, 8, BitConverterHelper.getBytes((short) value.getMinute()).length);
        ArrayUtil.blockCopy(BitConverterHelper.getBytes((short) value.getSecond()),
                0, data, 10, BitConverterHelper.getBytes((short) value.getSecond()).length);
        ArrayUtil.blockCopy(BitConverterHelper.getBytes((short) value.getDayOfWeek()),
                0, data, 12, BitConverterHelper.getBytes((short) value.getDayOfWeek()).length);
        return data;
    }

    private void parseStream(Stream s, boolean nativeCodepage) {
        if (s == null)
            throw new IllegalArgumentException("stream");
        attributes = new ArrayList();
        lastAttachmentAttributes = new ArrayList();
        attachmentLists = new ArrayList();
        try {
            BinaryReader r = new BinaryReader(s);
            try {
                if (!header.readFrom(r, nativeCodepage))
                    throw new IllegalStateException(
                            "The Attachment is not in a TNEF format");
                for (; r.peekChar() != -1; addAttribute(new TnefAttribute(r)))
                    ;
            } finally {
                if (r != null)
                    r.close();
            }
        } finally {
            if (s != null) {
                s.close();
                s = null;
            }
        }
    }

    // Nested Types
    private static class TnefHeader {
        private long key;
        private TnefAttribute firstAttribute;
        private TnefAttribute secondAttribute;

        TnefAttribute getSecondAttribute() {
            return secondAttribute;
        }

        public boolean readFrom(BinaryReader r, boolean nativeCodepage) {
            if (nativeCodepage)
                r.getBaseStream().seek(0L, 0);
            // TNEF signature
            if (r.readInt32() != 574529400)
                return false;
            key = r.readUInt16() & 0xffff;
            firstAttribute = new TnefAttribute(r);
            secondAttribute = new TnefAttribute(r);
            return true;
        }

        public void writeTo(BinaryWriter w) {
            w.seek(0, 0);
            w.writeInt32(574529400);
            w.writeUInt16(0);
            if (firstAttribute != null && secondAttribute != null) {
                firstAttribute.writeTo(w);
                secondAttribute.writeTo(w);
            }
        }
    }
}
