package com.aspose.email;

/**
 * Settings of an item update through the Graph client.
 */
public class UpdateSettings
{
    private boolean skipAttachments;

    /**
     * Gets whether the attachments of the item are left as they are on the server.
     *
     * @return true to skip the attachments.
     */
    public final boolean getSkipAttachments()
    {
        return skipAttachments;
    }

    /**
     * Sets whether the attachments of the item are left as they are on the server.
     *
     * @param value true to skip the attachments.
     */
    public final void setSkipAttachments(boolean value)
    {
        skipAttachments = value;
    }
}
