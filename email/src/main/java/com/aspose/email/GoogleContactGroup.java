package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;

/// <summary>
///     Represents a Google contact group.
/// </summary>
public final class GoogleContactGroup {
    private String groupId;

    private com.aspose.email.system.DateTime updated = new com.aspose.email.system.DateTime();

    private String title;
    private String content;

    GoogleContactGroup() {
    }

    /// <summary>
    ///     Gets the ID for the contact group.
    /// </summary>
    public final String getId() {
        return this.groupId;
    }

    final void setGroupId(String value) {
        this.groupId = value;
    }

    /// <summary>
    ///     Gets last modification time for contact group.
    /// </summary>
    public final java.util.Date getUpdated() {
        return com.aspose.email.system.DateTime.toJava(this.getUpdatedDateTime());
    }

    com.aspose.email.system.DateTime getUpdatedDateTime() {
        return this.updated;
    }

    final void setUpdatedDateTime(com.aspose.email.system.DateTime value) {
        value.CloneTo(this.updated);
    }

    /// <summary>
    ///     Gets the title for the contact group.
    /// </summary>
    public final String getTitle() {
        return this.title;
    }

    final void setTitle(String value) {
        this.title = value;
    }

    /// <summary>
    ///     Gets the content for contact group.
    /// </summary>
    public final String getContent() {
        return this.content;
    }

    final void setContent(String value) {
        this.content = value;
    }

    @Override
    public String toString() {
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {
                this.groupId,
                this.title,
                this.content,
                ResponseCodeFormatter.format(this.updated)
        });
    }
}
