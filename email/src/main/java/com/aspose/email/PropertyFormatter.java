package com.aspose.email;

/**
 * The thread key of a message: the header of its conversation index (PR_CONVERSATION_INDEX; the first
 * 22 bytes: reserved byte, time stamp and conversation GUID) in upper-case hex, or null when the message has
 * none. The messages of one conversation share it; their indexes differ only in the child blocks appended.
 */
final class PropertyFormatter
{
    private static final long CONVERSATION_INDEX = 7405826L;
    private static final int HEADER_LENGTH = 22;

    private PropertyFormatter()
    {
    }

    static String format(MapiPropertyCollection properties)
    {
        if (properties == null || !properties.containsKey(CONVERSATION_INDEX))
        {
            return null;
        }
        byte[] data = properties.get_Item(CONVERSATION_INDEX).getData();
        if (data == null || data.length < HEADER_LENGTH)
        {
            return null;
        }
        StringBuilder hex = new StringBuilder(HEADER_LENGTH * 2);
        for (int i = 0; i < HEADER_LENGTH; i++)
        {
            hex.append(Character.toUpperCase(Character.forDigit((data[i] >> 4) & 0xF, 16)));
            hex.append(Character.toUpperCase(Character.forDigit(data[i] & 0xF, 16)));
        }
        return hex.toString();
    }
}
