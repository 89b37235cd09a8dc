package com.aspose.email.services.msgraph.api;

import com.aspose.email.services.msgraph.client.MsGraphClient;
import com.aspose.email.services.msgraph.model.GraphAttachment;

import java.io.IOException;

/**
 * Client for a single Graph attachment.
 */
public final class AttachmentClient extends BaseGraphClient
{
    /**
     * basePath is the full path of one attachment; get and delete send their requests to it
     * unchanged.
     */
    public AttachmentClient(MsGraphClient graphClient, String basePath)
    {
        super(graphClient, basePath);
    }

    /** Gets the attachment (GET). */
    public GraphAttachment get() throws IOException
    {
        return GraphAttachment.fromJson(parseObject(doGet(basePath)));
    }

    /**
     * Deletes this attachment (DELETE).
     */
    public void delete() throws IOException
    {
        doDelete(basePath);
    }
}
