package com.aspose.email;

class ItemAttachmentInfo
{
    ///  <summary>
    ///  Sets the MIME type.
    ///  </summary>
    private String mimeType;

    final void setMimeType(String value)
    {
        mimeType = value;
    }

    ///  <summary>
    ///  Gets or sets the attachment name.
    ///  </summary>
    private String name;

    final String getName()
    {
        return name;
    }

    final void setName(String value)
    {
        name = value;
    }

    ///  <summary>
    ///  Gets or sets the attachment.
    ///  </summary>
    private Attachment2[] attachments;

    final Attachment2[] getAttachments()
    {
        return attachments;
    }

    final void setAttachments(Attachment2[] value)
    {
        attachments = value;
    }

    ///  <summary>
    ///  Sets the content id.
    ///  </summary>
    private String contentId;

    final void setContentId(String value)
    {
        contentId = value;
    }
}
