package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The attachments of a message listed on an Exchange server.
 */
public class ExchangeAttachmentInfoCollection extends List<ExchangeAttachmentInfo>
{
}
