/*
 * Reads a Unicode string property: after the base header read, the tag from the header bytes names
 * a stream, whose whole content is decoded with the Unicode encoding and then rewound to position
 * 0. Without that stream the value stays null.
 */
package com.aspose.email;

class UnicodePropertyReader extends PropertyReader
{
    @Override
    protected MessageObjectProperty readPropertyHeader(PropertyStorage sl, PropertyReadContext cp, byte[] prop)
    {
        super.readPropertyHeader(sl, cp, prop);

        long dwValue = (readUInt32(prop));
        MessageObjectProperty result;
        String streamName = MessageTexts.formatLong(dwValue);
        String val = null;
        com.aspose.email.system.io.MemoryStream stream = sl.getStream(streamName);
        if (stream != null)
        {
            byte[] buffer = new byte[(int) stream.getLength()];
            stream.read(buffer, 0, (int) stream.getLength());

            val = com.aspose.email.internal.text.TextEncoding.getUnicode().getString(buffer);
            stream.setPosition(0);
        }

        // The id is the tag shifted right by 16 bits, and the type is fixed to PT_UNICODE whatever
        // the tag's low bits hold.
        result = new MessageObjectProperty((int) (dwValue >> 16), MapiPropertyType.PT_UNICODE, readKind(prop), val);
        return result;
    }

}
