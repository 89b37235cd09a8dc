package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.exceptions.NotImplementedException;

public class MapiMessagePropertyStream extends MapiPropertyStream {

    // the current mapi message
    private MapiMessageItemBase message;

    //The constructor for a MapiMessagePropertyStream object
    //parent: The current mapi message
    public MapiMessagePropertyStream(MapiMessageItemBase parent) {

        // Both build methods read their counts from this message; buildHeaderStream is the
        // exception, taking them as arguments.
        message = parent;
        properties = parent.getProperties();
    }

    /**
     * Leaves message null, so only buildHeaderStream can be used: it takes its counts as arguments
     * and reads no message.
     */
    MapiMessagePropertyStream() {
    }

    /**
     * Builds the same layout as _getContent from explicit counts. The header is 32 bytes: 8 zero
     * bytes, recipient count, attachment count, both counts again, then 8 zero bytes. One record
     * per property follows. Unlike _getContent, both attachment fields get attachCount.
     */
    MemoryStream buildHeaderStream(int recCount, int attachCount) {

        MemoryStream ms = new MemoryStream();

        //write 8 bytes reserved
        ms.write(new byte[8], 0, 8);

        //writes the number of recipients (4 bytes)
        ms.write(com.aspose.email.system.BitConverter.getBytesUInt32(recCount), 0, 4);

        //writes the number of attachments (4 bytes)
        ms.write(com.aspose.email.system.BitConverter.getBytesUInt32(attachCount), 0, 4);

        //writes the number of recipients again (4 bytes)
        ms.write(com.aspose.email.system.BitConverter.getBytesUInt32(recCount), 0, 4);

        //writes the number of attachments again (4 bytes)
        ms.write(com.aspose.email.system.BitConverter.getBytesUInt32(attachCount), 0, 4);

        //write 8 bytes reserved.
        ms.write(new byte[8], 0, 8);

        if (attachCount > 0) {
            long attachmentFlagTag = 0x0E1B000BL;

            // The flag property is stored in this stream's own properties, so it persists after
            // the call. Checking for it first keeps repeated builds from adding it twice. It must
            // be added before the loop below, or it would not be written.
            if (getProperties().get_Item(attachmentFlagTag) == null) {
                // fixed data added when the message has attachments
                byte[] attachmentData = new byte[]
                        {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74,
                                0x00};
                getProperties().add(attachmentFlagTag,
                        MapiProperty.createMapiPropertyFromBytes(attachmentFlagTag, attachmentData));
            }
        }

        //write mapi properties
        for (long tag : super.getProperties().getKeyArray()) {
            // Each record is a 4-byte tag, one flag byte (6 when signed, else 2), three zero
            // bytes, then the value in an 8-byte slot. Values shorter than 8 bytes are preceded by
            // zero padding: 4 data bytes get 4 zero bytes first, giving a 16-byte record. Longer
            // values are written whole with no padding.
            ms.write(toBytes32(tag), 0, 4);
            MapiProperty property = super.getProperties().get_Item(tag);
            if (property.isSigned()) {
                ms.writeByte((byte) 6);
            } else {
                ms.writeByte((byte) 2);
            }
            ms.writeByte((byte) 0x00);
            ms.writeByte((byte) 0x00);
            ms.writeByte((byte) 0x00);
            for (int i = 8 - property.getData().length; i > 0; i--) {
                ms.writeByte((byte) 0x00);
            }
            ms.write(property.getData(), 0, property.getData().length);
        }
        return ms;
    }

    //return content for root message storage
    @Override
    protected MemoryStream _getContent() {
        MemoryStream ms = new MemoryStream();

        //write 8 bytes reserved
        ms.write(new byte[8], 0, 8);

        //writes the number of recipients (4 bytes)
        ms.write(com.aspose.email.system.BitConverter.getBytesUInt32(message.getRecipients().size()), 0, 4);

        //writes the number of attachments (4 bytes)
        int maxAttachmentId = message.getAttachments().size(); //lower bound
        //the next value will be used for ATTACH_NUM. lets find the highest number used for ATTACH_NUM to make sure that we have a unique value
        for (MapiAttachment att : message.getAttachments()) {
            if (att.getProperties().containsKey(MapiPropertyTag.PR_ATTACH_NUM)) {
                int attachNum = att.getProperties().get_Item(MapiPropertyTag.PR_ATTACH_NUM).getInt32() + 1;
                if (maxAttachmentId < attachNum) {
                    maxAttachmentId = attachNum;
                }
            }
        }
        // This field holds the next free attachment number, not the count. It is the larger of the
        // attachment count and the highest PR_ATTACH_NUM plus one. With 2 attachments numbered 0
        // and 5 it is 6, while the second attachment field below still holds 2.
        ms.write(com.aspose.email.system.BitConverter.getBytesUInt32(maxAttachmentId), 0, 4);

        //writes the number of recipients again (4 bytes)
        ms.write(com.aspose.email.system.BitConverter.getBytesUInt32(message.getRecipients().size()), 0, 4);

        //writes the number of attachments again (4 bytes)
        ms.write(com.aspose.email.system.BitConverter.getBytesUInt32(message.getAttachments().size()), 0, 4);

        //write 8 bytes reserved.
        ms.write(new byte[8], 0, 8);

        long attachmentFlagTag = 0x0E1B000BL;

        // Same flag property as in buildHeaderStream. It is added to this stream's own properties
        // only when attachments exist and it is absent, and before the loop so that it is written.
        if (message.getAttachments().size() > 0 && getProperties().get_Item(attachmentFlagTag) == null) {
            // fixed data added when the message has attachments
            byte[] attachmentData = new byte[]
                    {0x01, 0x00, 0x6F, 0x00, 0x6E, 0x00, 0x74,
                            0x00};
            getProperties().add(attachmentFlagTag,
                    MapiProperty.createMapiPropertyFromBytes(attachmentFlagTag, attachmentData));
        }

        //write mapi properties
        for (long tag : super.getProperties().getKeyArray()) {
            // Record layout matches buildHeaderStream.
            ms.write(toBytes32(tag), 0, 4);
            MapiProperty property = super.getProperties().get_Item(tag);
            if (property.isSigned()) {
                ms.writeByte((byte) 6);
            } else {
                ms.writeByte((byte) 2);
            }
            ms.writeByte((byte) 0x00);
            ms.writeByte((byte) 0x00);
            ms.writeByte((byte) 0x00);
            for (int i = 8 - property.getData().length; i > 0; i--) {
                ms.writeByte((byte) 0x00);
            }
            ms.write(property.getData(), 0, property.getData().length);
        }



        return ms;
    }

    // Always throws NotImplementedException
    @Override
    public void setProperty(MapiProperty value) {
        throw new NotImplementedException();
    }
}
