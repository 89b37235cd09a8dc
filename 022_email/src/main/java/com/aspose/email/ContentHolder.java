/*
 * Collects text in a mutable builder, together with an optional source encoding and a name.
 * getText hands out the live builder, so callers append in place, and toString returns its current
 * contents.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;

class ContentHolder
{
    private final TextBuilder text = new TextBuilder();
    private TextEncoding source;
    private String name;

    public ContentHolder()
    {
    }

    public ContentHolder(String s)
    {
        text.append(s);
    }

    /**
     * Starts with empty text and only the encoding set.
     */
    public ContentHolder(TextEncoding s)
    {
        this.source = s;
    }

    public final TextBuilder getText()
    {
        return text;
    }

    public final TextEncoding getSource()
    {
        return source;
    }

    public final void setSource(TextEncoding value)
    {
        source = value;
    }

    public final String getName()
    {
        return name;
    }

    public final void setName(String value)
    {
        name = value;
    }

    @Override
    public String toString()
    {
        return getText().toString();
    }
}
