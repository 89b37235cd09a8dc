package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

class StringPropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readStored(SectionList sl, CodePageHolder cp, byte[] prop)
    {
        super.readStored(sl, cp, prop);

        long dwValue = (readDwordValue(prop));
        MessageObjectProperty result;
        String streamName = StreamNames.getStreamName(dwValue);
        String val = null;
        com.aspose.email.system.io.MemoryStream stream = sl.getStream(streamName);
        if (stream != null)
        {
            byte[] buffer = new byte[(int) stream.getLength()];
            stream.read(buffer, 0, (int) stream.getLength());

            TextEncoding content = cp.getEncoding();
            if (content == null)
                content = EncodingResolver.getDefaultEncoding();

            val = content.getString(buffer);
            stream.setPosition(0);
        }

        result = new MessageObjectProperty((int) (dwValue >> 16), 30, readTypeCode(prop), val);
        return result;
    }

}
