package com.aspose.email;

/**
 * The ContactQueryBuilder is used to build query(ies) for searching Contact within the MessageInfoCollection.
 **/
public final class ContactQueryBuilder extends MailQueryBuilder
{
    private ExchangeQueryBuilder exchangeBuilder;
    /**
     //<summary example="true">
     Represents the creation time of contact to be found within the MessageInfoCollection.
     //</summary>
     Sample :
    [Java]
    // Create mail query builder to filter MAPIMessages
    MailQueryBuilder builder = new MailQueryBuilder();
    // Build query to get all contacts created on 1st May 2019
    long contactFilter = builder.getContact().getCreationTime().on(new java.util.Date("01-May-2019"));
    // Get all .msg files in a directory
    String[] files = Directory.getFiles("C:\\\\EmailDocs", "*.msg");
    // Create a boolean variable to check whether specified files contains contact document or not
    boolean bResult = false;
    // Check every MAPIMessage if any file contains contact
    for(String file:files)
    {
        // create a MAPIMessage from file
        MAPIMessage message = MAPIMessage.fromFile(file);
        // Check and process if message types matches to query
        if(message.getType() == MapiMessageType.MESSAGE_CLASS_CONTACT && message.contains(contactFilter))
        {
            bResult = true;
        }
    }
    ////
     */
    private DateComparisonField creationTime;
    /**
     //<summary example="true">
     Represents the display name of contact to be found within the MessageInfoCollection.
     //</summary>
     Sample :
    [Java]
    // Create mail query builder to filter MAPIMessages
    MailQueryBuilder builder = new MailQueryBuilder();
    // Build query to get all contacts that has display name starts with "test"
    long contactFilter = builder.getContact().getDisplayName().startsWith("test");
    // Get all .msg files in a directory
    String[] files = Directory.getFiles("C:\\\\EmailDocs", "*.msg");
    // Create a boolean variable to check whether specified files contains contact document or not
    boolean bResult = false;
    // Check every MAPIMessage if any file contains contact
    for(String file:files)
    {
        // create a MAPIMessage from file
        MAPIMessage message = MAPIMessage.fromFile(file);
        // Check and process if message types matches query
        if(message.getType() == MapiMessageType.MESSAGE_CLASS_CONTACT && message.contains(contactFilter))
        {
            bResult = true;
        }
        
    }
    ////
     */
    private StringComparisonField displayName;
    /**
     //<summary example="true">
     Represents the creation time of contact to be found within the MessageInfoCollection.
     //</summary>
     Sample :
    [Java]
    // get a PST object from a file
    PersonalStorage pst = PersonalStorage.fromFile ("Outlook.pst");
    // get creation time property from a contact
    ContactQueryBuilder builder = new ContactQueryBuilder ();
    // build a filter that searches for all contacts which were created from August 12 of 2012
    long filter = builder.getContactCreationTime ().on (new Date("12 Aug 2012"));
    // display all contacts that match the filter criteria
    MessageInfoCollection messages = pst.enumerateMessages (FolderInfo.contactsFolder, filter);
    java.util.Iterator<MessageInfo> iter = messages.iterator();
    while (iter.hasNext())
    {
    	MessageInfo info = iter.next();
    	System.out.println (String.format("%s %s", info.getSubject(), info.getCreationTime()));
    }
    ////
     */
    private DateComparisonField contactCreationTime;

    /**
     //<summary example="true">
     Represents the creation time of contact to be found within the MessageInfoCollection.
     //</summary>
     Sample :
    [Java]
    // get a PST object from a file
    PersonalStorage pst = PersonalStorage.fromFile ("Outlook.pst");
    // get creation time property from a contact
    ContactQueryBuilder builder = new ContactQueryBuilder ();
    // build a filter that searches for all contacts which were created from August 12 of 2012
    long filter = builder.getContactCreationTime ().on (new Date("12 Aug 2012"));
    // display all contacts that match the filter criteria
    MessageInfoCollection messages = pst.enumerateMessages (FolderInfo.contactsFolder, filter);
    java.util.Iterator<MessageInfo> iter = messages.iterator();
    while (iter.hasNext())
    {
    	MessageInfo info = iter.next();
    	System.out.println (String.format("%s %s", info.getSubject(), info.getCreationTime()));
    }
    ////
     * @deprecated Use ContactQueryBuilder.getCreationTime() instead.
     */
    @Deprecated
    public DateComparisonField getContactCreationTime() 
    {
        return contactCreationTime;
    }

    /**
     //<summary example="true">
     Gets the display name of contact to be found within the MessageInfoCollection.
     //</summary>
     Sample :
    [Java]
    // get a PST object from a file
    PersonalStorage pst = PersonalStorage.fromFile ("Outlook.pst");
    // get display name property from a contact
    ContactQueryBuilder builder = new ContactQueryBuilder ();
    // build a filter that searches for all contacts which end with "MSDevelopment"
    long filter = builder.getContactDisplayName ().endsWith ("MSDevelopment");
    // display all contacts that match the filter criteria
    MessageInfoCollection messages = pst.enumerateMessages (FolderInfo.contactsFolder, filter);
    java.util.Iterator<MessageInfo> iter = messages.iterator();
    while (iter.hasNext())
    {
    	MessageInfo info = iter.next();
    	System.out.println (String.format("%s %s", info.getSubject(), info.getDisplayName()));
    }
    ////
     * @deprecated Use ContactQueryBuilder.getDisplayName() instead.
     */
    @Deprecated
    public StringComparisonField getContactDisplayName() 
    {
        return contactDisplayName;
    }

    /**
     * A StringComparisonField to compare display name of contact to a string.
     */
    public final StringComparisonField getDisplayName() 
    {
        return displayName;
    }

    /**
     * A DateComparisonField to compare creation time of contact to a DateTime.
     */
    public final DateComparisonField getCreationTime() 
    {
        return creationTime;
    }

    /**
     * StringComparisonField to compare display name of contact to a string.
     */
    private StringComparisonField contactDisplayName;

    /**
    * Creates query builder for contact, initializes creation time and display
    * name.
     */
    ContactQueryBuilder(ExchangeQueryBuilder exchangeBuilder)
    {
        this.exchangeBuilder = exchangeBuilder; 
        creationTime = new DateComparisonField(StringDecoder.decode(new byte[]{}), exchangeBuilder);
        displayName = new StringComparisonField(StringDecoder.decode(new byte[]{}), exchangeBuilder);
    }
    /**
    * Creates query builder for contact, initializes creation time and display
    * name.
     */
    @Deprecated
    public ContactQueryBuilder() 
    {
        contactCreationTime = new DateComparisonField(StringDecoder.decode(new byte[]{}), this);
        contactDisplayName = new StringComparisonField(StringDecoder.decode(new byte[]{}), this);
    }
}
