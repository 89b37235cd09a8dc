package com.aspose.email.internal.blocks;

/** Checks of XML names and name tokens (XML 1.0, fifth edition). */
final class NameChecker
{
    private NameChecker()
    {
    }

    /** Whether the text is an XML Name: a name start char, then name chars. */
    static boolean isValidName(String value)
    {
        if (value == null || value.isEmpty() || !isNameStartChar(value.codePointAt(0)))
        {
            return false;
        }
        return isValidToken(value);
    }

    /** Whether the text is an XML Nmtoken: one or more name chars. */
    static boolean isValidToken(String value)
    {
        if (value == null || value.isEmpty())
        {
            return false;
        }
        for (int i = 0; i < value.length(); )
        {
            int c = value.codePointAt(i);
            if (!isNameChar(c))
            {
                return false;
            }
            i += Character.charCount(c);
        }
        return true;
    }

    private static boolean isNameStartChar(int c)
    {
        return c == ':' || c == '_' || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
                || (c >= 0xC0 && c <= 0xD6) || (c >= 0xD8 && c <= 0xF6) || (c >= 0xF8 && c <= 0x2FF)
                || (c >= 0x370 && c <= 0x37D) || (c >= 0x37F && c <= 0x1FFF) || (c >= 0x200C && c <= 0x200D)
                || (c >= 0x2070 && c <= 0x218F) || (c >= 0x2C00 && c <= 0x2FEF) || (c >= 0x3001 && c <= 0xD7FF)
                || (c >= 0xF900 && c <= 0xFDCF) || (c >= 0xFDF0 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0xEFFFF);
    }

    private static boolean isNameChar(int c)
    {
        return isNameStartChar(c) || c == '-' || c == '.' || (c >= '0' && c <= '9') || c == 0xB7
                || (c >= 0x300 && c <= 0x36F) || (c >= 0x203F && c <= 0x2040);
    }
}
