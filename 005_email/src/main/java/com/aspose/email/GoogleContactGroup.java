/*
 * Holds one Google contact group's id, title, content and last update time. Setters are
 * package-private, so only package code can fill a group. The update time is kept as the library's
 * DateTime and converted to java.util.Date on read.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Represents a Google contact group.
 *
 */
public final class GoogleContactGroup {
    private String id;
    /**
     * Starts as a default DateTime so setUpdated always has an object to copy into.
     */
    private DateTime _updated = new DateTime();
    private String title;
    private String content;

    GoogleContactGroup() {
    }

    // Id.
    public final String getId() {
        return id;
    }

    final void setId(String value) {
        id = value;
    }

    /// Updated date.

    public final Date getUpdated() {
        return DateTime.toJava(getUpdatedDateTime());
    }

    DateTime getUpdatedDateTime() {
        return _updated;
    }

    final void setUpdated(DateTime value) {
        // Calls CloneTo with the existing _updated as the target, so the field is never
        // reassigned; a null value throws NullPointerException.
        value.CloneTo(_updated);
    }

    // Title.
    public final String getTitle() {
        return title;
    }

    final void setTitle(String value) {
        title = value;
    }

    // Content.
    public final String getContent() {
        return content;
    }

    final void setContent(String value) {
        content = value;
    }

    /**
     * Creates and returns string representation of the current object.
     *
     * @return String representation.
     */
    @Override
    public String toString() {
        // Passes id, title, content and the boxed update time as the four format arguments, in
        // that order.
        return StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{id, title, content, TypeCast.box(_updated)});
    }
}
