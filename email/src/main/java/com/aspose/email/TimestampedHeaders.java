/*
 * Keeps a string dictionary of headers along with four timestamps, each starting at the current
 * time. The setters pass the given value to CloneTo with the existing field as the target instead
 * of reassigning the field, and clear empties the headers and resets all four timestamps.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringDictionary;

class TimestampedHeaders
{
    private StringDictionary headers = new StringDictionary();

    public final void setHeader(String key, String value)
    {
        headers.set_Item(key, value);
    }

    private DateTime createdTime = DateTime.getNow().Clone();

    public final void setCreatedTime(DateTime value)
    {
        value.CloneTo(createdTime);
    }

    private DateTime modifiedTime = DateTime.getNow().Clone();

    public final void setModifiedTime(DateTime value)
    {
        value.CloneTo(modifiedTime);
    }

    private DateTime accessedTime = DateTime.getNow().Clone();

    public final void setAccessedTime(DateTime value)
    {
        value.CloneTo(accessedTime);
    }

    private DateTime expiresTime = DateTime.getNow().Clone();

    public final void setExpiresTime(DateTime value)
    {
        value.CloneTo(expiresTime);
    }

    public final void clear()
    {
        headers.clear();
        // Each reset reads the clock separately, so the four reset times can differ slightly.
        DateTime.getNow().CloneTo(createdTime);
        DateTime.getNow().CloneTo(modifiedTime);
        DateTime.getNow().CloneTo(accessedTime);
        DateTime.getNow().CloneTo(expiresTime);
    }
}
