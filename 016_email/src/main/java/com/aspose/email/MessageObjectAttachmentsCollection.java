package com.aspose.email;

import java.util.ArrayList;

/**
 * Plain list whose order is the order in which attachments were added.
 */
public final class MessageObjectAttachmentsCollection extends ArrayList<MessageObjectAttachmentEntity>
{
}
