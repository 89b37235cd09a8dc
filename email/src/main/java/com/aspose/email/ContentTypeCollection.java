/*
 * Holds ContentTypeValue items that are parsed from or written as a comma-separated string; each
 * added value is adjusted according to the multi-valued flag before it is stored.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class ContentTypeCollection extends List
{
    private TimeZoneInfo defaultCharset;

    private boolean multiValued;

    public boolean isMultiValued()
    {
        return multiValued;
    }

    public ContentTypeCollection()
    {
        this(true);
    }

    public ContentTypeCollection(boolean isMultiValued)
    {
        multiValued = isMultiValued;
    }

    /**
     * Uses the multi-valued default, so every parsed token is marked encoded.
     */
    public ContentTypeCollection(String value)
    {
        this();
        ValueTokenizer tokenizer = new ValueTokenizer(value, ","); //$NON-NLS-1$
        while (tokenizer.hasMoreTokens())
        {
            String token = tokenizer.nextToken();

            addContentType(new ContentTypeValue(token));
        }
    }

    @Override
    public String toString()
    {
        TextBuffer sb = new TextBuffer();

        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            ContentTypeValue contentType = (ContentTypeValue)iterator.next();
            sb.appendText(contentType.toString()).appendChar(',');
        }

        // Drops the trailing comma left by the loop; an empty list returns an empty string.
        if (sb.length() > 0)
        {
            return sb.substring(0, sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * Multi-valued collections mark the value encoded; single-valued ones set its charset from
     * defaultCharset instead. The method always returns true.
     */
    public final boolean addContentType(ContentTypeValue value)
    {
        if (isMultiValued())
        {
            value.setEncoded(true);
        }
        else
        {
            value.setCharset(defaultCharset);
        }

        super.addItem(value);
        return true;
    }
    
    /**
     * Routes the raw List add through addContentType; an object that is not a ContentTypeValue
     * throws ClassCastException.
     */
    @Override
    public boolean add(Object obj)
    {
        return addContentType((ContentTypeValue)obj);
    }
}
