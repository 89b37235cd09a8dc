/*
 * A typed list of attachment entities that adds no members to its base List.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

public final class MessageObjectAttachmentsCollection extends List<MessageObjectAttachmentEntity>
{
}
