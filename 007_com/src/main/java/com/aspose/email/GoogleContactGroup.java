/*
 * A contact group record with id, title, content and update time, created empty inside the package
 * and filled through setters. The time is held as a DateTime and converted to java.util.Date
 * whenever it is read.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

public final class GoogleContactGroup {
    private String id;
    /**
     * Initialised up front because setUpdatedDateTime writes into this instance instead of
     * replacing it.
     */
    private DateTime updated = new DateTime();
    private String title;
    private String content;

    GoogleContactGroup() {
    }

    public final String getId() {
        return id;
    }

    final void setId(String value) {
        id = value;
    }

    public final Date getUpdated() {
        // Converts on every call, so each call returns a separately built Date.
        return DateTime.toJava(getUpdatedDateTime());
    }

    final DateTime getUpdatedDateTime() {
        return updated;
    }

    final void setUpdatedDateTime(DateTime value) {
        // Calls CloneTo on the argument into the existing field rather than reassigning it; a null
        // value fails at this call.
        value.CloneTo(updated);
    }

    public final String getTitle() {
        return title;
    }

    final void setTitle(String value) {
        title = value;
    }

    public final String getContent() {
        return content;
    }

    final void setContent(String value) {
        content = value;
    }

    @Override
    public final String toString() {
        // Formats id, title, content and the update time, with the update time passed through
        // ResponseCodeFormatter.
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{id, title, content, ResponseCodeFormatter.format(updated)});
    }
}
