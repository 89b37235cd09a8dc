package com.aspose.email;

/**
 * One entry of the table of CSS property names: the code its name hashes to, the name, and the
 * property's own number (0 for entries that stand for no property).
 */
final class CssProperty
{
    final short code;
    final String text;
    final int id;

    CssProperty(short code, String text, int id)
    {
        this.code = code;
        this.text = text;
        this.id = id;
    }
}
