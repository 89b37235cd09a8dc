package com.aspose.email;

class UnicodePropertyReader extends PropertyReader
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

            val = com.aspose.email.internal.text.TextEncoding.getUnicode().getString(buffer);
            stream.setPosition(0);
        }

        result = new MessageObjectProperty((int) (dwValue >> 16), 31, readTypeCode(prop), val);
        return result;
    }

}
