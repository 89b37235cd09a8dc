package com.aspose.email;

import java.util.ArrayList;

/**
 * Represents a collection of com.aspose.email.ReminderAttendee objects.
*/
public class ReminderAttendeeCollection extends ArrayList<ReminderAttendee>
{
}
