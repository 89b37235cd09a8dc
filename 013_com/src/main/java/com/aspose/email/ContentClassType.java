package com.aspose.email;

/**
 * Represents the Content-Class property.
 * 
 */
public final class ContentClassType
{
    /** 
     Initializes a new instance of the class.
     
     @param outlookContentClass The Outlook content class.
    */
    public ContentClassType(String outlookContentClass)
    {
        this.contentClass = outlookContentClass;
    }
    
    /** 
     Gets the ContentClassType object that corresponds to the activity content class.
    */
    public static ContentClassType getActivity()
    {
        return activity;
    }
    
    /** 
     Gets the contentClassType object that corresponds to the appointment content class.
    */
    public static ContentClassType getAppointment()
    {
        return appointment;
    }
    
    /** 
     Gets the content class for calendar folders
     
     @return ContentClassType
    */
    public static ContentClassType getCalendarFolder()
    {
        return calendarFolder;
    }
    
    /** 
     Gets the ContentClassType object that corresponds to the calendar message content class.
    */
    public static ContentClassType getCalendarMessage()
    {
        return calendarMessage;
    }
    
    /** 
     Gets the Content Class object for Contact Folders
     
     @return ContentClassType
    */
    public static ContentClassType getContactFolder()
    {
        return contactFolder;
    }
    
    /** 
     Gets the ContentClassType object that corresponds to the document content class.
    */
    public static ContentClassType getDocument()
    {
        return document;
    }
    
    /** 
     Gets the ContentClassType object that corresponds to the delivery status notification content class.
    */
    public static ContentClassType getDSN()
    {
        return dsn;
    }
    
    /** 
     Gets the folder content class
     
     @return ContentClassType
    */
    public static ContentClassType getFolder()
    {
        return folder;
    }
    
    /** 
     Gets the ContentClassType object that corresponds to the group content class.
    */
    public static ContentClassType getGroup()
    {
        return group;
    }
    
    /** 
     Gets the content class for journal folders
     
     @return ContentClassType
    */
    public static ContentClassType getJournalFolder()
    {
        return journalFolder;
    }
    
    /** 
     Gets the mail folder content class
     
     @return ContentClassType
    */
    public static ContentClassType getMailFolder()
    {
        return mailFolder;
    }
    
    /** 
     Gets the ContentClassType object that corresponds to the message disposition notification content 
     class.
    */
    public static ContentClassType getMDN()
    {
        return mdn;
    }
    
    /** 
     Gets the ContentClassType object that corresponds to the message content class.
    */
    public static ContentClassType getMessage()
    {
        return message;
    }
    
    /** 
     Gets the ContentClassType object that corresponds to the note content class.

     @return ContentClassType
    */
    public static ContentClassType getNote()
    {
        return note;
    }
    
    /** 
     Gets the content class for note folders
     
     @return ContentClassType
    */
    public static ContentClassType getNoteFolder()
    {
        return noteFolder;
    }
    
    /** 
     Gets the ContentClassType object that corresponds to the person content class.
    */
    public static ContentClassType getPerson()
    {
        return person;
    }
    
    /** 
     Gets the ContentClassType object that corresponds to the recall message content class.
    */
    public static ContentClassType getRecallMesage()
    {
        return recallMessage;
    }
    
    /** 
     Gets the ContentClassType object that corresponds to the recall report content class.
    */
    public static ContentClassType getRecallReport()
    {
        return recallReport;
    }
    
    /** 
     Gets the ContentClassType object that corresponds to the report content class.
    */
    public static ContentClassType getReportMessage()
    {
        return reportMessage;
    }
    
    /** 
     Gets the ContentClassType object that corresponds to the task content class.
    */
    public static ContentClassType getTask()
    {
        return task;
    }
    
    /** 
     Gets the content class for task folders
     
     @return ContentClassType
    */
    public static ContentClassType getTaskFolder()
    {
        return taskFolder;
    }
    
    @Override
    public String toString()
    {
        return contentClass;
    }
    
    private static final ContentClassType activity = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType appointment = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType calendarMessage = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType document = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType dsn = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType group = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType mdn = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType message = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType person = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType recallMessage = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType recallReport = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType reportMessage = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType note = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType task = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType calendarFolder = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType contactFolder = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType folder = new ContentClassType(ByteStringHelper.decode(new byte[] {  }));
    private static final ContentClassType journalFolder = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType mailFolder = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType noteFolder = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private static final ContentClassType taskFolder = new ContentClassType(ByteStringHelper.decode(new byte[] { }));
    private final String contentClass;
}
