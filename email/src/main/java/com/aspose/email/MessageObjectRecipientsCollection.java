package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
* A collection of MessageObjectRecipientEntity items.
*/

public final class MessageObjectRecipientsCollection extends List<MessageObjectRecipientEntity>
{

}
