package com.aspose.email;

import java.util.ArrayList;

/**
 * Represents a collection of com.aspose.email.ReminderAttachment objects.
*/
public class ReminderAttachmentCollection extends ArrayList<ReminderAttachment>
{
}
