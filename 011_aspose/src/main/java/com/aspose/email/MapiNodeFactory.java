/*
 * Chooses a PropertyWriter for a named storage entry, using one shared instance created when the
 * class loads. createMapiNode splits the name on '.' and tests a few fixed suffixes and names. It
 * then uses the first segment to pick a recipient, attachment, property or named-property node.
 * For __substg1 entries it parses a property id from the second segment and looks it up in the
 * handlers map before falling back to generic value nodes. Unrecognised or malformed names get a
 * BinaryPropertyHandler.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.email.private_.culture.NumberHelper;
import com.aspose.ms.System.StringHelper;

import java.util.HashMap;

class MapiNodeFactory implements MapiNodeFactory2
{
    private static MapiNodeFactory INSTANCE;
    /**
     * Maps Long property tags to prototype writers; only the compressed RTF tag is registered
     * here.
     */
    private HashMap handlers;
    private char[] separators;

    static
    {
        INSTANCE = new MapiNodeFactory();
    }

    protected MapiNodeFactory()
    {
        this.separators = new char[]
        {
            '.'
        };

        this.handlers = new HashMap();
        this.handlers.put(_Long.valueOf(MapiPropertyTag.PR_RTF_COMPRESSED), new CompressedRtfProperty());
    }

    public static MapiNodeFactory getInstance()
    {
        return INSTANCE;
    }

    public PropertyWriter createPropertiesNode()
    {
        return (PropertyWriter) new PropertyStreamParser();
    }

    public PropertyWriter createRecipientNode()
    {
        return (PropertyWriter) new RecipientListWriter();
    }

    public PropertyWriter createAttachmentNode()
    {
        return (PropertyWriter) new AttachmentFileNameSetter();
    }

    public PropertyWriter createMapiNode(String name)
    {
        String[] strArray;
        PropertyWriter handlerValue = null;
        long propertyId = 0;

        // For example, "__substg1.0_1000001F" splits into "__substg1" and "0_1000001F".
        strArray = StringHelper.splitByChars(name, this.separators);
        if (name.endsWith(""))
        {
            return new BinaryPropertyValue(1, name);
        }
        if (name.endsWith("CompObj"))
        {
            return new BinaryPropertyValue((long)2, name);
        }
        if ("CONTENTS".equals(name))
        {
            return new BinaryPropertyValue((long)3, name);
        }
        if (name.endsWith("MailStream"))
        {
            return new BinaryPropertyValue((long)4, name);
        }

        // A name with no '.' gives a single segment and gets the generic handler.
        if (strArray.length <= 1)
            return (PropertyWriter)new BinaryPropertyHandler();

        // Requiring more than three characters ensures that charAt(2) below exists. Every expected
        // name starts with "__", so index 2 is its first distinguishing letter.
        if (strArray[0] == null || strArray[0].length() <= 3)
            return (PropertyWriter)new BinaryPropertyHandler();
        // The third character of the stream name selects the node kind.
        switch (strArray[0].charAt(2))
        {
            case 'n':
            case 'N':
                {
                    // Each case still compares the whole first segment, ignoring case; a matching
                    // letter alone is not enough.
                    if (StringHelper.compareIgnoreCase(strArray[0], "__nameid_version1", true) != 0)
                    {
                        return (PropertyWriter)new BinaryPropertyHandler();
                    }
                    return (PropertyWriter)new NamedPropertyMappingSerializer();
                }
            case 'r':
            case 'R':
                {
                    if (StringHelper.compareIgnoreCase(strArray[0], "__recip_version1", true) != 0)
                    {
                        return (PropertyWriter)new BinaryPropertyHandler();
                    }
                    return this.createRecipientNode();
                }
            case 'a':
            case 'A':
                {
                    if (StringHelper.compareIgnoreCase(strArray[0], "__attach_version1", true) != 0)
                    {
                        return (PropertyWriter)new BinaryPropertyHandler();
                    }
                    return this.createAttachmentNode();
                }
            case 'p':
            case 'P':
                {
                    if (StringHelper.compareIgnoreCase(strArray[0], "__properties_version1", true) != 0)
                    {
                        return (PropertyWriter)new BinaryPropertyHandler();
                    }
                    return this.createPropertiesNode();
                }
            case 's':
            case 'S':
                {
                    if (StringHelper.compareIgnoreCase(strArray[0], "__substg1", true) != 0)
                    {
                        return (PropertyWriter)new BinaryPropertyHandler();
                    }

                    try
                    {
                        String suffix;
                        // The first two characters of the second segment are skipped and at most
                        // eight of the rest are kept, so "0_1000001F" yields "1000001F".
                        if (strArray[1].substring((int)2).length() > 8)
                        {
                            suffix = strArray[1].substring((int)2).substring(0, 8);
                        }
                        else
                        {
                            suffix = strArray[1].substring((int)2);
                        }
                        propertyId = (long)NumberHelper.parseLongWithFlags(suffix, (int)515);

                        // The map is keyed by Long, so the parsed id is boxed the same way the
                        // keys were stored.
                        handlerValue = (PropertyWriter) this.handlers.get(_Long.valueOf(propertyId));

                        if (handlerValue == null)
                        {
                            // Only ids whose low five bits are 01101 or 01111 pass. For an id
                            // whose low byte is 0x1F, the AND gives 0x1D (29), not 13, so a
                            // BinaryPropertyValue is returned.
                            if ((propertyId & 0x1DL) == 13L)
                            {
                                return new AttachmentDataProperty(propertyId, name);
                            }
                            return new BinaryPropertyValue(propertyId, name);
                        }
                        else
                        {
                            // The map entry stays in place as a prototype, and callers get the
                            // result of its copy().
                            return (PropertyWriter)handlerValue.copy();
                        }
                    }
                    catch (RuntimeException e)
                    {
                        // Reached on any RuntimeException in this block, for example when the
                        // second segment has fewer than two characters for substring(2).
                        return (PropertyWriter)new BinaryPropertyHandler();
                    }
                }
            default:
                return (PropertyWriter)new BinaryPropertyHandler();
        }
    }

}
