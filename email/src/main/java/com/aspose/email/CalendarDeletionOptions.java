package com.aspose.email;

/**
 Deletion options for calendar items: besides the deletion type, whom the meeting cancellations are sent to
 (0 keeps the server's handling, 1 sends to none, 2 sends only to all, 3 sends to all and saves a copy).
 */
public class CalendarDeletionOptions extends DeletionOptions
{
    private int notyficationType;

    public CalendarDeletionOptions()
    {
        super(DeletionType.Default);
    }

    /**
     Gets how meeting cancellations are sent.
     */
    public int getNotyficationType()
    {
        return notyficationType;
    }

    /**
     Sets how meeting cancellations are sent.
     */
    public void setNotyficationType(int value)
    {
        notyficationType = value;
    }
}
