package com.aspose.email;

import java.util.ArrayList;

/**
* A collection of MessageObjectRecipientEntity items.
*/

public final class MessageObjectRecipientsCollection extends ArrayList<MessageObjectRecipientEntity>
{

}
