package com.aspose.email;

import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;

/**
 * Factory class that parses MAPI property stream names and produces the
 * corresponding MapiPropertyWriter instance.
 */
class NodeFactory
{
    protected NodeFactory() { }

    public static NodeFactory getInstance() { return instance; }

    private static final NodeFactory instance = new NodeFactory();

    private final char[] separator = { '.' };

    /**
     * Creates a MapiPropertyStreamParser.
     *
     * @return A new MapiPropertyStreamParser instance.
     */
    public MapiPropertyWriter createP()
    {
        return new MapiPropertyStreamParser();
    }

    /**
     * Creates a RecipientPropertyWriter.
     *
     * @return A new RecipientPropertyWriter instance.
     */
    public MapiPropertyWriter createR()
    {
        return new RecipientPropertyWriter();
    }

    /**
     * Creates an AttachmentFlagSetter.
     *
     * @return A new AttachmentFlagSetter instance.
     */
    public MapiPropertyWriter createA()
    {
        return new AttachmentFlagSetter();
    }

    /**
     * Creates a NamedPropertyMapper.
     *
     * @return A new NamedPropertyMapper instance.
     */
    public MapiPropertyWriter createN()
    {
        return new NamedPropertyMapper();
    }

    /**
     * Parses a MAPI property stream entry name and returns the corresponding writer.
     * Splits the name into parts using '.' as a separator, inspects the third character
     * of the prefix to determine the category, decodes the property tag from the suffix
     * for stream entries, and returns the matching writer.
     * Falls back to BinaryPropertyReader for unrecognized entries.
     *
     * @param streamName The MAPI property stream entry name.
     * @return A MapiPropertyWriter for the given entry name.
     */
    public MapiPropertyWriter parseEntryName(String streamName)
    {
        ArgumentGuard.requireNonNull(streamName, StringDecoder.decodeString(new byte[]{}));
        String[] strArray = StringHelper.split(streamName, separator);
        long propTag = MapiTagUtils.mapCharsetToLcid(streamName);
        if (propTag == -1L)
        {
            if (strArray.length <= 1)
            return new BinaryPropertyReader();
            if (strArray[0] == null || strArray[0].length() <= 3)
            return new BinaryPropertyReader();
            switch (strArray[0].charAt(2))
            {
                case 'A':
                case 'a':
                    if (StringHelper.compare(strArray[0], StringDecoder.decodeString(new byte[]{}), (short) 5) == 0)
                    return createA();
                    break;
                case 'N':
                case 'n':
                    if (StringHelper.compare(strArray[0], StringDecoder.decodeString(new byte[]{}), (short) 5) == 0)
                    return createN();
                    break;
                case 'P':
                case 'p':
                    if (StringHelper.compare(strArray[0], StringDecoder.decodeString(new byte[]{}), (short) 5) == 0)
                    return createP();
                    break;
                case 'R':
                case 'r':
                    if (StringHelper.compare(strArray[0], StringDecoder.decodeString(new byte[]{}), (short) 5) == 0)
                    return createR();
                    break;
                case 'S':
                case 's':
                    if (StringHelper.compare(strArray[0], StringDecoder.decodeString(new byte[]{}), (short) 5) == 0)
                    {
                        try
                        {
                            String text = StringHelper.substring(strArray[1], 2);
                            if (text.length() > 8)
                            text = StringHelper.substring(text, 0, 8);
                            // Parse the hexadecimal property tag
                            long prop = NumberFormatter.parse(text, 515);
                            if ((prop & 0x1dL) == 13L)
                            return new ObjectPropertyWriter(prop);
                            return new StreamPropertyWriter(prop);
                        }
                        catch (RuntimeException argEx)
                        {
                            return new BinaryPropertyReader();
                        }
                    }
                    break;
                default:
                    break;
            }
            return new BinaryPropertyReader();
        }
        else
        {
            return new StreamPropertyWriter(propTag);
        }
    }
}
