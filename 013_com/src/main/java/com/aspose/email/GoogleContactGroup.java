/*
 * Record of one Google contact group. The id and title setters are package-private, so only code
 * in this package fills them. The content field and the update time have no setter in this class.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.DateTime;

public final class GoogleContactGroup
{

    private String id;
    public final String getId()
    {
        return id;
    }
    final void setId(String value)
    {
    	id = value;
    }

    /**
     * Converts the stored DateTime on each call. The field is private, starts as new DateTime()
     * and is never reassigned here, so it is not null.
     */
    public final java.util.Date getUpdated()
    {
    	return DateTime.toJava(getUpdatedDateTime());
    }

    private DateTime updatedDateTime = new DateTime();
    DateTime getUpdatedDateTime()
    {
    	return updatedDateTime;
    }

    private String title;
    public final String getTitle()
    {
        return title;
    }
    final void setTitle(String value)
    {
        title = value;
    }

    private String content;
    public final String getContent()
    {

        return content;
    }

    GoogleContactGroup()
    {
    }

    @Override
    public String toString()
    {
        // Formats id, title, content and the converted update time, in that order, as the four
        // format arguments.
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
        		new Object[] {getId(), title, content, TypeConverter.convert(getUpdatedDateTime())});
    }
}
