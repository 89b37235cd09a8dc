package com.aspose.email;

/** 
 Content Class.
 
 Defines content class types.
*/
public final class ContentClassType
{
    private final String value;

    /** 
     Initializes a new instance of the ContentClassType class.
     
     @param value
     Content class
    */
    public ContentClassType(String value)
    {
        this.value = value;
    }

    private static final ContentClassType ACTIVITY = new ContentClassType(
        zbfa.a(new byte[]{}));
    private static final ContentClassType APPOINTMENT = new ContentClassType(
        zbfa.a(new byte[]{}));
    private static final ContentClassType CALENDAR_MESSAGE = new ContentClassType(
        zbfa.a(new byte[]{}));
    private static final ContentClassType DOCUMENT = new ContentClassType(
        zbfa.a(new byte[]{}));
    private static final ContentClassType DSN = new ContentClassType(zbfa.a(new byte[]{}));
    private static final ContentClassType GROUP = new ContentClassType(zbfa.a(new byte[]{}));
    private static final ContentClassType MDN = new ContentClassType(zbfa.a(new byte[]{}));
    private static final ContentClassType MESSAGE = new ContentClassType(zbfa.a(new byte[]{}));
    private static final ContentClassType PERSON = new ContentClassType(zbfa.a(new byte[]{}));
    private static final ContentClassType RECALL_MESSAGE = new ContentClassType(zbfa.a(new byte[]{}));
    private static final ContentClassType RECALL_REPORT = new ContentClassType(zbfa.a(new byte[]{}));
    private static final ContentClassType REPORT_MESSAGE = new ContentClassType(zbfa.a(new byte[]{}));
    private static final ContentClassType NOTE = new ContentClassType(zbfa.a(new byte[]{}));
    private static final ContentClassType TASK = new ContentClassType(zbfa.a(new byte[]{}));
    private static final ContentClassType CALENDAR_FOLDER = new ContentClassType(
        zbfa.a(new byte[]{}));
    private static final ContentClassType CONTACT_FOLDER = new ContentClassType(
        zbfa.a(new byte[]{}));
    private static final ContentClassType FOLDER = new ContentClassType(zbfa.a(new byte[]{}));
    private static final ContentClassType JOURNAL_FOLDER = new ContentClassType(
        zbfa.a(new byte[]{}));
    private static final ContentClassType MAIL_FOLDER = new ContentClassType(zbfa.a(new byte[]{}));
    private static final ContentClassType NOTE_FOLDER = new ContentClassType(
        zbfa.a(new byte[]{}));
    private static final ContentClassType TASK_FOLDER = new ContentClassType(zbfa.a(new byte[]{}));

    /** 
     Gets content class for Activity item.
     
     @return Content class for Activity item.
    */
    public static ContentClassType getActivity()
    {
        return ACTIVITY;
    }

    /** 
     Gets content class for Appointment item.
     
     @return Content class for Appointment item.
    */
    public static ContentClassType getAppointment()
    {
        return APPOINTMENT;
    }

    /** 
     Gets content class for the Calendar folder.
     
     @return Content class for the Calendar folder.
    */
    public static ContentClassType getCalendarFolder()
    {
        return CALENDAR_FOLDER;
    }

    /** 
     Gets content class for Calendar message item.
     
     @return Content class for Calendar message item.
    */
    public static ContentClassType getCalendarMessage()
    {
        return CALENDAR_MESSAGE;
    }

    /** 
     Gets content class for the Contact folder.
     
     @return Content class for the Contact folder.
    */
    public static ContentClassType getContactFolder()
    {
        return CONTACT_FOLDER;
    }

    /** 
     Gets content class for a document item.
     
     @return Content class for a document item.
    */
    public static ContentClassType getDocument()
    {
        return DOCUMENT;
    }

    /** 
     Gets content class for delivery status notification (DSN).
     
     @return Content class for delivery status notification (DSN).
    */
    public static ContentClassType getDSN()
    {
        return DSN;
    }

    /** 
     Gets content class for generic folder.
     
     @return Content class for generic folder.
    */
    public static ContentClassType getFolder()
    {
        return FOLDER;
    }

    /** 
     Gets content class for the group.
     
     @return Content class for the group.
    */
    public static ContentClassType getGroup()
    {
        return GROUP;
    }

    /** 
     Gets content class for the Journal folder.
     
     @return Content class for the Journal folder.
    */
    public static ContentClassType getJournalFolder()
    {
        return JOURNAL_FOLDER;
    }

    /** 
     Gets content class for the Mail folder.
     
     @return Content class for the Mail folder.
    */
    public static ContentClassType getMailFolder()
    {
        return MAIL_FOLDER;
    }

    /** 
     Gets content class for disposition notification (MDN).
     
     @return Content class for disposition notification (MDN).
    */
    public static ContentClassType getMDN()
    {
        return MDN;
    }

    /** 
     Gets content class for a mail message.
     
     @return Content class for a mail message.
    */
    public static ContentClassType getMessage()
    {
        return MESSAGE;
    }

    /** 
     Gets content class for the Sticky note item.
     
     @return Content class for the Sticky note item.
    */
    public static ContentClassType getNote()
    {
        return NOTE;
    }

    /** 
     Gets content class for Sticky note folder.
     
     @return Content class for Sticky note folder.
    */
    public static ContentClassType getNoteFolder()
    {
        return NOTE_FOLDER;
    }

    /** 
     Gets content class for a Person item.
     
     @return Content class for a Person item.
    */
    public static ContentClassType getPerson()
    {
        return PERSON;
    }

    /** 
     Gets content class for a message recall request.
     
     @return Content class for a message recall request.
    */
    public static ContentClassType getRecallMesage()
    {
        return RECALL_MESSAGE;
    }

    /** 
     Gets content class for the report status of a message recall.
     
     @return Content class for the report status of a message recall.
    */
    public static ContentClassType getRecallReport()
    {
        return RECALL_REPORT;
    }

    /** 
     Gets content class for a delivery report (DR) of the report message.
     
     @return Content class for a delivery report (DR) of the report message.
    */
    public static ContentClassType getReportMessage()
    {
        return REPORT_MESSAGE;
    }

    /** 
     Gets content class for a Task item.
     
     @return Content class for a Task item.
    */
    public static ContentClassType getTask()
    {
        return TASK;
    }

    /** 
     Gets content class for the Task folder.
     
     @return Content class for the Task folder.
    */
    public static ContentClassType getTaskFolder()
    {
        return TASK_FOLDER;
    }

    /** 
     Returns a string that represents the current object.
     
     @return Content class.
    */
    @Override
    public final String toString()
    {
        return this.value;
    }
}
