package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Represents a Google Contact Group.
 */
public final class GoogleContactGroup {
    private String id;
    private DateTime updated = new DateTime();
    private String title;
    private String content;

    GoogleContactGroup() {

    }

    /**
     * Gets the ContactGroup ID.
     */
    public final String getId() {
        return id;
    }

    final void setId(String value) {
        id = value;
    }

    /**
     * Gets the updated date of ContactGroup.
     */
    public final Date getUpdated() {
        return DateTime.toJava(this.getUpdatedDateTime());
    }

    DateTime getUpdatedDateTime() {
        return updated;
    }

    /**
     * Gets the name of ContactGroup.
     */
    public final String getTitle() {
        return title;
    }

    final void setTitle(String value) {
        title = value;
    }

    /**
     * Gets the description of ContactGroup.
     */
    public final String getContent() {
        return content;
    }

    /**
     * Returns a String that represents the current GoogleContactGroup object.
     *
     * @return String that represents the current GoogleContactGroup object.
     */
    @Override
    public String toString() {
        return StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{id, title, content, TypeCaster.box(updated)});
    }
}
