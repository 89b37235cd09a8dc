/*
 * Keeps a list of ContentType2 spans, parsed from comma-separated text or added one by one, and
 * normalizes each span on entry. When enabled, every span is marked UTC; otherwise it gets
 * defaultEncoding as its time zone. toString writes the spans back comma-separated.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class ContentTypeList extends List {
    private boolean enabled;
    private TimeZoneInfo2 defaultEncoding;

    public boolean isEnabled() {
        return enabled;
    }

    public ContentTypeList() {
        this(true);
    }

    public ContentTypeList(boolean flag) {

        enabled = flag;
    }

    public ContentTypeList(String s) {
        // Chains to the no-argument constructor, so every span parsed from s is marked UTC.
        this();

        CommaTokenizer stringtokenizer = new CommaTokenizer(s, ",");
        while (stringtokenizer.hasMoreTokens())
            addMediaType(new ContentType2(stringtokenizer.nextToken()));
    }


    @Override
    public String toString() {
        HtmlStringBuilder builder = new HtmlStringBuilder();
        for (Iterator iterator = this.iterator(); iterator.hasNext(); builder.append(((ContentType2) iterator.next()).toString()).append(','))
            ;
        // Drops the trailing comma: two items build "a,b," and return "a,b"; an empty list returns
        // "".
        if (builder.getLength() > 0)
            return builder.toString(0, builder.getLength() - 1);
        else
            return builder.toString();
    }

    public final boolean addMediaType(ContentType2 mediatype) {
        if (isEnabled())
            mediatype.setFlag(true);
        else
            mediatype.setEncoding(defaultEncoding);
        super.addItem(mediatype);
        return true;
    }

    @Override
    public boolean add(Object object) {
        // Routes the list's add through addMediaType so items added this way are normalized too; a
        // non-ContentType2 argument throws ClassCastException.
        return addMediaType((ContentType2) object);
    }
}
