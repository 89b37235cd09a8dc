package com.aspose.email;

import com.aspose.email.private_.stringindex.StringIndex;
import com.aspose.email.private_.diagnostics.Assertions;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.regex.RegexMatch;
import com.aspose.ms.System.ArrayHelper;
import com.aspose.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.ms.System.IO.Path;
import com.aspose.email.system.io.Stream;

import java.util.ArrayList;

final class TnefParser
{
	private ArrayList messageAttributes;
	private ArrayList attachmentAttributes;
	private ArrayList attachmentBlocks;
	private TimeZoneBlock signature = new TimeZoneBlock();
	private static final StringIndex streamNames = new StringIndex(new String[] { "contents", "workbook", "worddocument", "\u0001ole10native" });
	public boolean valid = false;
	public String fileName;

	static Class byteArrayClass;
	static Class stringClass;
	static Class streamClass;

	public TnefParser(Attachment attachment) {

        try
        {
            MemoryStream sourceTmp = new MemoryStream();
            try
            {
                attachment.saveRawContent(sourceTmp);

                readStream(sourceTmp);
                fileName = attachment.getName();
            }
            finally
            {
                sourceTmp.close();
            }
        }
        catch (RuntimeException exception)
        {
            Assertions.fail(exception.getMessage());
        }
    }

	public TnefParser(Stream source) {
        try
        {
            readStream(source);
        }
        catch (RuntimeException exception)
        {
            Assertions.fail(exception.getMessage());
        }
    }

	public static boolean isTnef(MimePart part)
	{
		return StringHelper.equalsComparison(part.getContentType().getMediaType(), "application/ms-tnef", StringComparison.ORDINAL_IGNORE_CASE);
	}

	public final void fillAttachments(AttachmentCollection attachments) {

        for (Object blockObject : attachmentBlocks)
        {
            ArrayList attachmentAttributes = (ArrayList)blockObject;
            Attachment attachment = new Attachment(new MemoryStream(), "");
            {
                java.util.Iterator attributeIterator = attachmentAttributes.iterator();
                while (attributeIterator.hasNext())
                {
                    AttributeRecord attr = (AttributeRecord)attributeIterator.next();
                    {
                        switch (attr.getId())
                        {
                            case 0x18010:
                            {
                                int dataLength = attr.getData().length;
                            	attachment.setName(TextEncoding.getDefault().getString(attr.getData(),0, dataLength-1));
                                break;
                            }
                            case 0x6800F:
                            {
                                attachment.getContentStream().write(attr.getData(), 0, attr.getData().length);
                                attachment.getContentStream().setPosition(0L);
                                break;
                            }
                            case 0x69005:
                            {
                                String longFileName = "";
                                String mimeTag = "";
                                byte[] attachData = null;
                                int pdoType = 0;

                                ArrayList attachProps = readAttributes(attr.getData());
                                {
                                    java.util.Iterator propertyIterator = attachProps.iterator();
                                    while (propertyIterator.hasNext())
                                    {
                                        TnefProperty prop = (TnefProperty)propertyIterator.next();
                                        {
                                            if (prop.getValues().size() > 0)
                                            {
                                                switch ((int)prop.getTag())
                                                {
                                                    case 0x3001001E:
                                                    case 0x3001001F:
                                                    {
                                                        mimeTag = (String)prop.getValues().get(0);
                                                        break;
                                                    }
                                                    case 0x3704001E:
                                                    case 0x3704001F:
                                                    {
                                                        longFileName = (String)prop.getValues().get(0);
                                                        break;
                                                    }
                                                    case 0x37050003:
                                                    {
                                                        pdoType = (int)prop.getValues().get(0);
                                                        break;
                                                    }
                                                    case 0x3701000D:
                                                    {
                                                        attachData = (byte [])prop.getValues().get(0);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                if (attachData != null)
                                {
                                    switch (pdoType)
                                    {
                                        case 5:
                                        {
											TnefParser parser;
                                            MapiMessage innerMsg = buildMapiMessage((parser = new TnefParser(new MemoryStream(attachData, 16, attachData.length - 16))), false);
                                            MemoryStream messageMsStream = new MemoryStream();
                                            try
                                            {
                                                innerMsg.writeToStream(messageMsStream);
                                                attachment.getContentStream().write(messageMsStream.toArray(), 0, (int)messageMsStream.getLength());
                                                attachment.setName(attachment.getName() + ".msg");
                                            }
                                            finally
                                            {
                                                messageMsStream.close();
                                            }
                                            break;
                                        }
                                        case 6:
                                        {
                                            CompoundFile cf;
                                            {
                                                java.util.Iterator nameIterator = (cf = new CompoundFile(new MemoryStream(attachData, 16, attachData.length - 16))).getRootStorage().getEntryNames().iterator();
                                                while (nameIterator.hasNext())
                                                {
                                                    String streamName = (String)nameIterator.next();
                                                    {
                                                        if (StringHelper.isNullOrEmpty(streamName))
                                                        {
                                                            continue;
                                                        }
                                                        Object entry = cf.getRootStorage().getEntry((Object)streamName);
												streamClass = new MemoryStream[0].getClass().getComponentType();
												MemoryStream mscf;
                                                        if ((mscf = (MemoryStream)ObjectCaster.tryCast(entry, streamClass)) == null)
                                                        {
                                                            continue;
                                                        }
                                                        
                                                        switch (streamNames.indexOf(streamName.toLowerCase()))
                                                        {
                                                            case 0:
                                                            {
																String FILENAME = longFileName;
                                                                if (StringHelper.isNullOrEmpty(FILENAME))
                                                                {
                                                                    FILENAME = attachment.getName();
                                                                }
                                                                String[] nameHolder = {FILENAME};
                                                                String[] filename = nameHolder;
                                                                String type;
																String ext;
                                                                if (mimeTag.toLowerCase().contains("acrobat"))
                                                                {
                                                                    type = "application/pdf";
                                                                    ext = ".pdf";
                                                                }
                                                                else if (mimeTag.toLowerCase().contains("picture"))
                                                                {
                                                                    type = "image/jpeg";
                                                                    ext = ".jpg";
                                                                }
                                                                else
                                                                {
                                                                    type = "application/octet-stream";
                                                                    ext = "";
                                                                }
                                                                if (!StringHelper.isNullOrEmpty(ext) && !StringHelper.isNullOrEmpty(filename[0]) && !StringHelper.endsWith(filename[0], ext,StringComparison.ORDINAL_IGNORE_CASE))
                                                                    filename[0] += ext;
                                                                ContentType contentType = new ContentType(StringHelper.isNullOrEmpty(filename[0])
                                                                            ? type
                                                                            : StringHelper.format("{0}; name=\"{1}\"", new Object[] { type, filename[0]}));
                                                                String fName = nameHolder[0];
                                                                attachment.setContentStream(mscf);
                                                                attachment.setContentType(contentType);
                                                                attachment.setName(fName);
                                                                break;
                                                            }
                                                            case 1:
                                                            {
                                                                attachment.getContentType().setMediaType( "application/vnd.ms-excel");
                                                                break;
                                                            }
                                                            case 2:
                                                            {
                                                                attachment.getContentType().setMediaType("application/msword");
                                                                break;
                                                            }
                                                            case 3:
                                                            {
                                                                readAttachmentPath(mscf, attachment);
                                                                break;
                                                            }
                                                            default:
                                                            {
                                                                continue;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                            if (attachment.getContentStream().getLength() < 1)
                                            {
                                                CompoundFile newCompoundFile = new CompoundFile(cf.getRootStorage());
                                                newCompoundFile.saveTo(attachment.getContentStream());
                                                attachment.getContentStream().seek((long)0, (int)0);
                                            }
                                            break;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
            attachments.addItem(attachment);
        }
    }

	public final byte[] getRtfBody()
	{
        for (Object attributeObject : messageAttributes)
        {
            AttributeRecord attr = (AttributeRecord)attributeObject;
            if (attr.getId() == 0x69003)
            {
                ArrayList attrs = readAttributes(attr.getData());
                if (attrs != null && attrs.size() > 0)
                {
                    {
                        java.util.Iterator propertyIterator = attrs.iterator();
                        while (propertyIterator.hasNext())
                        {
                            TnefProperty prop = (TnefProperty)propertyIterator.next();
                            {
                                if ((prop.getPropertyId() & 4294967295L) == (long)0x1009 && prop.getValues().size() > 0){
                            		byte[][] rtfBody = {null};
                            	    RtfCompressor.decompress((byte [])prop.getValues().get(0), rtfBody);
                                    return rtfBody[0];
                            	}
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

	public final byte[] getHtmlBody() {
        for (Object attributeObject : messageAttributes)
        {
            AttributeRecord attr = (AttributeRecord)attributeObject;
            if (attr.getId() == 0x69003)
            {

                ArrayList attrs = readAttributes(attr.getData());
                {
                    java.util.Iterator propertyIterator = attrs.iterator();
                    while (propertyIterator.hasNext())
                    {
                        TnefProperty prop = (TnefProperty)propertyIterator.next();
                        {
                            if ((prop.getPropertyId() & 4294967295L) == (long)0x1013 && prop.getValues().size() > 0)
                            {
                                switch (prop.getPropertyType())
                                {
                                    case 0x1E:
                                    case 0x1F:
                                    {
										stringClass = new String[0].getClass().getComponentType();
                                        String value;
                                        if ((value = (String)ObjectCaster.tryCast(prop.getValues().get(0), stringClass)) != null)
                                        {
                                            return TextEncoding.getUtf8().getBytes(value);
                                        }
                                        break;
                                    }
                                    case 0x102:
                                    {
										byteArrayClass = new byte[0].getClass();
                                        byte[] data;
                                        return data = (byte [])ObjectCaster.tryCast(prop.getValues().get(0), byteArrayClass);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

	public final Stream toStream() {
		MemoryStream tnefStream = new MemoryStream();
        
        com.aspose.email.private_.io.ListUtil writer = new com.aspose.email.private_.io.ListUtil(tnefStream);
        
        signature.write(writer);
        for (Object attributeObject : messageAttributes)
        {
            AttributeRecord attr = (AttributeRecord)attributeObject;
            attr.write(writer);
        }
        for (Object blockObject : attachmentBlocks)
        {
            ArrayList block = (ArrayList)blockObject;
            {
                java.util.Iterator attributeIterator = block.iterator();
                while (attributeIterator.hasNext())
                {
                    AttributeRecord attr = (AttributeRecord)attributeIterator.next();
                    attr.write(writer);
                }
            }
        }
        writer.flush();
        writer.seek(0, 0);
        return tnefStream;
    }

	public final void updateAttachments(AttachmentCollection attachments) {

        int i = 0;
        if (attachments == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("attachments");
        }
        if (attachments.size() == 0)
        {
            return;
        }
        for (Object blockObject : attachmentBlocks)
        {
            ArrayList block = (ArrayList)blockObject;
            {
                {
                    java.util.Iterator attributeIterator = block.iterator();
                    while (attributeIterator.hasNext())
                    {
                        AttributeRecord attr = (AttributeRecord)attributeIterator.next();
                        {
                            switch (attr.getId())
                            {
                                case 0x6800F:
                                {
                                    int length = (int)attachments.get_Item(i).getContentStream().getLength();
                                    byte[] buffer = new byte[length];
                                    attachments.get_Item(i).getContentStream().read(buffer, 0, length);
                                    attr.setData(buffer);
                                    break;
                                }
                                case 0x18010:
                                {
                                    if (!StringHelper.isNullOrEmpty(attachments.get_Item(i).getName()))
                                    {
                                        byte[] tb = TextEncoding.getDefault().getBytes(attachments.get_Item(i).getName());
                                        byte[] attachmentNameBuffer = new byte[tb.length + 1];
                                        ArrayHelper.copy(tb, 0, attachmentNameBuffer, 0, tb.length);
                                        attr.setData(attachmentNameBuffer);
                                    }
                                    break;
                                }
                                case 0x69005:
                                {
                                    ArrayList attachProps = readAttributes(attr.getData());
                                    MemoryStream attachPropsStream = new MemoryStream();
                                    try
                                    {
                                        com.aspose.email.private_.io.ListUtil statWriter;
                                        (statWriter = new com.aspose.email.private_.io.ListUtil(attachPropsStream)).writeInt32(attachProps.size());
                                        {
                                            java.util.Iterator propertyIterator = attachProps.iterator();
                                            while (propertyIterator.hasNext())
                                            {
                                                TnefProperty prop = (TnefProperty)propertyIterator.next();
                                                {
                                                    if ((prop.getPropertyId() & 4294967295L) == (long)0x3704 || (prop.getPropertyId() & 4294967295L) == (long)0x3707 || (prop.getPropertyId() & 4294967295L) == (long)0x3001)
                                                    {
                                                        prop.getValues().set(0, attachments.get_Item(i).getName());
                                                    }
                                                    prop.writeTo(statWriter);
                                                }
                                            }
                                        }
                                        statWriter.flush();
                                        attr.setData(attachPropsStream.toArray());
                                        statWriter.close();
                                    }
                                    finally
                                    {
                                        attachPropsStream.close();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            i += 1;
        }
    }

	public final void updateRtfBody(AlternateViewCollection colSavedViews) {
        if (colSavedViews == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("views");
        }

        byte[] rtfbody = null;
        String rtfType = "text/rtf";
        {
            java.util.Iterator viewIterator = colSavedViews.iterator();
            while (viewIterator.hasNext())
            {
                AlternateView av = (AlternateView)viewIterator.next();
                if (rtfType.equals(av.getContentType().getMediaType()))
                {
                    rtfbody = new byte[(int)av.getContentStream().getLength()];
                    av.getContentStream().read(rtfbody, 0, rtfbody.length);
                }
            }
        }

        if (rtfbody != null)
        {
            for (Object attributeObject : messageAttributes)
            {
                AttributeRecord attr = (AttributeRecord)attributeObject;
                switch (attr.getId())
                {
                    case 0x69003:
                    {
                        ArrayList attrs = readAttributes(attr.getData());
                        MemoryStream attrsStream = new MemoryStream();
                        try
                        {
                            com.aspose.email.private_.io.ListUtil statWriter;
                            (statWriter = new com.aspose.email.private_.io.ListUtil(attrsStream)).writeInt32(attrs.size());
                            {
                                java.util.Iterator propertyIterator = attrs.iterator();
                                while (propertyIterator.hasNext())
                                {
                                    TnefProperty prop = (TnefProperty)propertyIterator.next();
                                    {
										long b = 0xffffffffL;
                                        if ((prop.getPropertyId() & b) == (long)0x1009 && prop.getValues().size() > 0)
                                        {
                                            prop.getValues().set(0, RtfCompressor.compress(rtfbody));
                                        }
                                        prop.writeTo(statWriter);
                                    }
                                }
                            }
                            statWriter.flush();
                            attr.setData(attrsStream.toArray());
                            statWriter.close();
                        }
                        finally
                        {
                            attrsStream.close();
                        }
                        break;
                    }
                }
            }
        }
    }

	final MapiMessage toMapiMessage() {
        return buildMapiMessage(this, true);
    }

	private static ArrayList readAttributes(byte[] buffer) {
        
		ArrayList properties = new ArrayList();
        BinaryReader br = new BinaryReader(new MemoryStream(buffer));
        try
        {
            while (br.getBaseStream().getPosition() < br.getBaseStream().getLength())
            {
                for (long j = br.readUInt32(); (j & 4294967295L) > 0; j--)
                {
                    com.aspose.email.private_.io.ListUtil.addItem(properties, new TnefProperty(br));
                }
            }
        }
        catch (RuntimeException exception)
        {
            Assertions.fail(exception.getMessage());
        }
        finally
        {
            br.close();
        }
        return properties;
    }

	private static MapiMessage buildMapiMessage(TnefParser tnef, boolean includeBody) {
        if (tnef == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("tnef");
        }
        int i = 0;
        MapiMessage msg = tnef.buildMessage(includeBody);
        MapiAttachmentCollection msgAttachmentCollection = new MapiAttachmentCollection(msg);
        {
            java.util.Iterator blockIterator = tnef.attachmentBlocks.iterator();
            while (blockIterator.hasNext())
            {
                ArrayList attr = (ArrayList)blockIterator.next();
                {
					ArrayList attrObject = attr;
                    if (attrObject == null)
                    {
                        throw new com.aspose.ms.System.IllegalArgumentException("attributes");
                    }
					MapiAttachment attach = new MapiAttachment();
                    {
                        java.util.Iterator attributeIterator = attr.iterator();
                        while (attributeIterator.hasNext())
                        {
                            AttributeRecord prop = (AttributeRecord)attributeIterator.next();
                            {
                                switch (prop.getId())
                                {
                                    case 0x6800F:
                                    {
                                        MapiProperty attachBinProperty = new MapiProperty(MapiPropertyTag.PR_ATTACH_DATA_BIN, MapiProperty.defaultFlags, prop.getData());
                                        attach.setProperty(attachBinProperty, MapiProperty.defaultFlags, MapiPropertyTag.PR_ATTACH_DATA_BIN);
                                        attach.getPropertyStream().getProperties().add(MapiPropertyTag.PR_ATTACH_DATA_BIN, MapiProperty.createInt64(MapiPropertyTag.PR_ATTACH_DATA_BIN, attachBinProperty.getData().length, 50391043L));
                                        break;
                                    }
                                    case 0x69005:
                                    {
                                        ArrayList attachProps = readAttributes(prop.getData());
                                        {
                                            java.util.Iterator propertyIterator = attachProps.iterator();
                                            while (propertyIterator.hasNext())
                                            {
                                                TnefProperty tnefProp = (TnefProperty)propertyIterator.next();
                                                {
                                                    MapiProperty mapiProperty = tnefProp.toMapiProperty();
                                                    switch (tnefProp.getPropertyType())
                                                    {
                                                        case 0x102:
                                                        {
                                                            attach.setProperty(mapiProperty, MapiProperty.defaultFlags, (long)tnefProp.getTag() & 4294967295L);
                                                            attach.getPropertyStream().getProperties().add((long)tnefProp.getTag() & 4294967295L, MapiProperty.createInt64((long)tnefProp.getTag() & 4294967295L, mapiProperty.getData().length, 50391043L));
                                                            break;
                                                        }
                                                        case 0x1E:
                                                        {
                                                            attach.setProperty(mapiProperty, MapiProperty.defaultFlags, (long)tnefProp.getTag() & 4294967295L);
                                                            attach.getPropertyStream().getProperties().add((long)tnefProp.getTag() & 4294967295L, MapiProperty.createInt32((long)tnefProp.getTag() & 4294967295L, mapiProperty.getData().length + 1));
                                                            break;
                                                        }
                                                        case 0x1F:
                                                        {
                                                            attach.setProperty(mapiProperty, MapiProperty.defaultFlags, (long)tnefProp.getTag() & 4294967295L);
                                                            attach.getPropertyStream().getProperties().add((long)tnefProp.getTag() & 4294967295L, MapiProperty.createInt32((long)tnefProp.getTag() & 4294967295L, mapiProperty.getData().length + 2));
                                                            break;
                                                        }
                                                        default:
                                                        {
                                                            attach.getPropertyStream().getProperties().add((long)tnefProp.getTag() & 4294967295L, mapiProperty);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    msgAttachmentCollection.addMapiAttachment(attach);
                }
            }
        }

        {
            java.util.Iterator attachmentIterator = msgAttachmentCollection.iterator();
            while (attachmentIterator.hasNext())
            {
                MapiAttachment at = (MapiAttachment)attachmentIterator.next();
                {
                    at.getPropertyStream().getProperties().add(MapiPropertyTag.PR_ATTACH_NUM, MapiProperty.createInt32(MapiPropertyTag.PR_ATTACH_NUM, i));
                    msg.getAttachments().addMapiAttachment(at);
                    i += 1;
                }
            }
        }
        return msg;
    }

	private static void readAttachmentPath(MemoryStream tBuffer, Attachment attachment) {
        
		byte[] pBuf = new byte[10];
        // Skip the fixed-size header
        tBuffer.read(pBuf, 0, 6);

        // Skip two null-terminated strings
        while (tBuffer.readByte() > 0)
        {
        }

        while (tBuffer.readByte() > 0)
        {
        }

        tBuffer.read(pBuf, 0, 8);

        // Skip another null-terminated string
        while (tBuffer.readByte() > 0)
        {
        }
        tBuffer.read(pBuf, 0, 4);

        // Length-prefixed embedded data
        int dataLength = RegexMatch.readSignedInt32(pBuf, 0);
        long remaining = tBuffer.getLength() - tBuffer.getPosition();
        if (dataLength < 0 || remaining < 0)
        {
            dataLength = 0;
        }
        else if (dataLength > remaining)
        {
            dataLength = (int)remaining;
        }
        byte[] lpPathName = new byte[dataLength];
        int nRead = tBuffer.read(lpPathName, 0, lpPathName.length);

        attachment.getContentType().setMediaType("application/octet-stream");
        attachment.getContentStream().write(lpPathName, 0, nRead);
        attachment.getContentStream().seek(0L, 0);

        // The remaining bytes hold null-separated UTF-16 strings; the last one gives the file name
        int bufSize = (int)(tBuffer.getLength() - tBuffer.getPosition());

        byte[] buffer = new byte[bufSize];
        tBuffer.read(buffer, 0, bufSize);
        String unicodeName = TextEncoding.getUtf16Le().getString(buffer);
        String[] str_array = StringHelper.splitByChars(unicodeName, new char[] { (char)0 } );
        if (str_array.length > 0)
        {
            attachment.setName(Path.getFileName(str_array[str_array.length - 1]));
        }
    }

	private MapiMessage buildMessage(boolean includeBody) {
        byte[] msg = null;
        byte[] textBodyValue = null;
        int codepage = 0;
        MapiPropertyCollection properties = new MapiPropertyCollection();
        MapiRecipientCollection recipients = null;
        byte[] rtfb = null;

        if (messageAttributes == null)
        {
            return new MapiMessage();
        }
        MapiProperty property;

        {
            java.util.Iterator attributeIterator = messageAttributes.iterator();
            while (attributeIterator.hasNext())
            {
                AttributeRecord attr = (AttributeRecord)attributeIterator.next();
                {
                    switch (attr.getId())
                    {
                        case 0x69004:
                        {
                            recipients = TagMapper.RecipientTable.read(attr.getData());
                            break;
                        }
                        case 0x2800C:
                        {
                            textBodyValue = attr.getData();
                            break;
                        }
                        case 0x18004:
                        {
                            msg = attr.getData();
                            break;
                        }
                        case 0x69003:
                        {
                            ArrayList attrs = readAttributes(attr.getData());

                            {
                                java.util.Iterator propertyIterator = attrs.iterator();
                                while (propertyIterator.hasNext())
                                {
                                    TnefProperty prop = (TnefProperty)propertyIterator.next();
                                    {
                                        if ((property = prop.toMapiProperty()) != null)
                                        {
                                            properties.add((long)prop.getTag() & 4294967295L, property);
                                        }
                                        if (prop.getPropertyType() == 31)
                                        {
                                            codepage = 1;
                                        }

                                        if ((prop.getPropertyId() & 4294967295L) == (long)0x1009 && prop.getValues().size() > 0)
                                        {
                                        	byte[][] rtfbody = {rtfb};
                                    	    RtfCompressor.decompress((byte [])prop.getValues().get(0), rtfbody);
                                        	rtfb = rtfbody[0];
                                        }
                                    }
                                }
                            }
                            int storeSupport = (codepage != 0) ? 0x40E79 : 0x20E79;
                            MapiProperty p = MapiProperty.createInt64(MapiPropertyTag.PR_STORE_SUPPORT_MASK, storeSupport, (long)0x00);
                            properties.add(MapiPropertyTag.PR_STORE_SUPPORT_MASK, p);
                            break;
                        }
                    }
                }
            }
        }

        if (includeBody)
        {
            if (textBodyValue != null && textBodyValue.length > 0)
            {
                if (codepage != 0)
                {
                    MapiProperty p = new MapiProperty(MapiPropertyTag.PR_BODY_W, textBodyValue);
                    properties.add(MapiPropertyTag.PR_BODY_W, p);
                }
                else
                {
                    MapiProperty p = new MapiProperty(MapiPropertyTag.PR_BODY, textBodyValue);
                    properties.add(MapiPropertyTag.PR_BODY, p);
                }
            }
        }

        MapiMessage m = MapiMessage.fromProperties(properties);
        if (recipients != null)
        {
            {
                java.util.Iterator recipientIterator = recipients.iterator();
                while (recipientIterator.hasNext())
                {
                    MapiRecipient r = (MapiRecipient)recipientIterator.next();
                    {
                        m.getRecipients().addMapiRecipient(r);
                    }
                }
            }
        }

        if (includeBody)
        {
            TextEncoding enc = TextEncoding.getAscii();
            if (this.signature.getCodePageAttribute().getData() != null && this.signature.getCodePageAttribute().getData().length > 3)
            {
                int cp = RegexMatch.readSignedInt32(this.signature.getCodePageAttribute().getData(), 0);
                try
                {
                    enc = TextEncoding.forCodePage(cp);
                }
                catch (com.aspose.ms.System.IllegalArgumentException | UnsupportedOperationException exception)
                {
                	enc = TextEncoding.getAscii();
                }
            }
            if (StringHelper.isNullOrEmpty(m.getSubject()) && msg != null && msg.length > 0)
            {
                m.setSubject(enc.getString(msg));
            }
            if (rtfb != null && rtfb.length > 0)
            {
                m.setBodyRtf(enc.getString(rtfb));
            }
        }

        return m;
    }

	private void readStream(Stream stream) {
        
        if (stream == null)
        {
            throw new com.aspose.ms.System.IllegalArgumentException("stream");
        }

        this.messageAttributes = new ArrayList();
        this.attachmentAttributes = new ArrayList();
        this.attachmentBlocks = new ArrayList();

        try
        {
            BinaryReader rr = new BinaryReader(stream);

            try
            {
                if (this.signature.read(rr))
                {
                    while (rr.peekChar() != -1)
                    {
                        AttributeRecord attr = new AttributeRecord(rr);
                        TnefParser parser = this;
                        switch (attr.getLevel())
                        {
                            case 0x01:
                            {
                            	parser.messageAttributes.add(attr);
                                break;
                            }
                            case 0x02:
                            {
                                if (attr.getId() == 0x69002)
                                {
                                    parser.attachmentAttributes.clear();
                                    parser.attachmentBlocks.add(new ArrayList());
                                }
                                parser.attachmentAttributes.add(attr);
                                ArrayList list = (ArrayList)parser.attachmentBlocks.get(parser.attachmentBlocks.size() - 1);
                                list.add(attr);
                                break;
                            }
                        }
                    }
                }
                else
                {
                    throw new IllegalStateException("The Attachment is not in a TNEF format");
                }
            }
            finally
            {
                rr.close();
            }
        }
        finally
        {
            if (stream != null){
				stream.close();
			}
        }
    }
}
