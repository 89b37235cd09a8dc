/*
 * Maps a storage entry name to the MapiNode that handles it. Names that StorageNameParser
 * recognizes go straight to a StreamPropertyWriter for the parsed id. Other names are split on
 * dots and chosen by the third character and a five-character prefix of their first part.
 * Unmatched names fall back to a binary handler. One shared instance is handed out through
 * getInstance.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;

class PropertyNodeFactory
{
    /**
     * Being protected, the constructor keeps outside callers on getInstance while still allowing
     * subclasses.
     */
    protected PropertyNodeFactory()
    {
    }

    public static PropertyNodeFactory getInstance()
    {
        return INSTANCE;
    }

    private static final PropertyNodeFactory INSTANCE = new PropertyNodeFactory();

    public MapiNode createTopLevelProperties()
    {
        return new PropertyTableParser();
    }

    public MapiNode createRecipientProperties()
    {
        return new MapiRecipientSerializer();
    }

    public MapiNode createAttachmentProperties()
    {
        return new AttachmentSerializer();
    }

    public MapiNode createNameIdProperties()
    {
        return new PropertyOrderSerializer();
    }

    /**
     * value must be non-null; a null name throws before any parsing.
     */
    public MapiNode create(String value)
    {
        Preconditions.requireNonNull(value, StringDecoder.decode(new byte[]{}));
        char[] SEPARATOR = {'.'};
        String[] parts = StringUtil.split(value, SEPARATOR);
        long propId = StorageNameParser.mapEncodingName(value);
        // -1 marks a name the parser could not map to an id; any other result is used directly as
        // the property id.
        if (propId == -1)
        {
            if (parts.length > 1)
            {
                // If the first part is null or has three characters or fewer, control falls
                // through to the binary handler returned at the end.
                if (parts[0] != null && parts[0].length() > 3)
                {
                    // Only the third character (index 2) picks a branch, in either case. The
                    // five-character prefix check must then match as well, or the switch breaks
                    // out to the binary handler.
                    switch (parts[0].charAt(2))
                    {
                        case 'P':
                        case 'p':
                            if (StringUtil.compareRange(parts[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0)
                            {
                                return createTopLevelProperties();
                            }

                            break;
                        case 'R':
                        case 'r':
                            if (StringUtil.compareRange(parts[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0)
                            {
                                return createRecipientProperties();
                            }

                            break;
                        case 'A':
                        case 'a':
                            if (StringUtil.compareRange(parts[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0)
                            {
                                return createAttachmentProperties();
                            }

                            break;
                        case 'N':
                        case 'n':
                            if (StringUtil.compareRange(parts[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0)
                            {
                                return createNameIdProperties();
                            }

                            break;
                        case 'S':
                        case 's':
                            if (StringUtil.compareRange(parts[0], StringDecoder.decode(new byte[]{}), (short) 5) == 0)
                            {
                                try
                                {
                                    /**
                                     *  Parse hexadecimal id
                                    */
                                    String idStr = StringUtil.skip(parts[1], 2);
                                    // The id text is parts[1] with its first two characters
                                    // skipped; anything past eight characters is cut off before
                                    // parsing.
                                    if (idStr.length() > 8)
                                    {
                                        idStr = StringUtil.substring(idStr, 0, 8);
                                    }

                                    /**
                                     *  Try to parse the property id
                                    */
                                    long streamId = Int64Parser.parse(idStr, 515);
                                    // The mask 0x1d looks at bits 0, 2, 3 and 4 and needs bits 0,
                                    // 2 and 3 set with bit 4 clear; bit 1 is ignored. So 0x0D and
                                    // 0x0F both select the linked writer, while 0x1D does not.
                                    if ((streamId & 0x1d) == 0xd)
                                    {
                                        return new LinkedPropertyWriter(streamId);
                                    }
                                    else
                                    {
                                        return new StreamPropertyWriter(streamId);
                                    }
                                }
                                catch (RuntimeException e)
                                {
                                }

                            }

                            // A parse failure is swallowed by the catch and ends up here, so a
                            // malformed id also gets the binary handler.
                            break;
                        default:
                            break;
                    }

                    /**
                     *  By default return binary handler
                    */
                    return new BinaryPropertyHandler();
                }
            }
            else
            {
                // A name with no dot is always handled as binary.
                return new BinaryPropertyHandler();
            }
        }
        else
        {
            return new StreamPropertyWriter(propId);
        }

        return new BinaryPropertyHandler();
    }
}
