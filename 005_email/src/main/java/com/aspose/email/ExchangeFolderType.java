/*
 * Exchange folder types as int constants 0 through 12 with no gaps, registered once at class
 * initialization as a SimpleEnum over Integer. Each field has exactly one addConstant call with
 * the same value, so name lookup by value covers every type. Because it is a SimpleEnum, the
 * values are separate choices, not combinable bits.
 */
package com.aspose.email;

/**
 * Enumeration of types of Exchange folders
*/
public final class ExchangeFolderType extends com.aspose.email.system.Enum {
    
    /**
     * Zero, the first value registered.
     */
    public static final int Undefined = 0;
    
    /**
     * Notes
    */
    public static final int Note = 1;
 
    /**
     * RSS
    */
    public static final int RSSFeeds = 2;
    
    /**
     * Calendar
    */
    public static final int Appointment = 3;
    
    /**
     * Contacts
    */
    public static final int Contact = 4;
    
    /**
     * QuickContacts
    */
    public static final int QuickContacts = 5;
    
    /**
     * ImContactsList
    */
    public static final int ImContactsList = 6;
    
    /**
     * DocumentLibraries
    */
    public static final int DocumentLibraries = 7;
    
    /**
     * Journal
    */
    public static final int Journal = 8;
    
    /**
     * StickyNote
    */
    public static final int StickyNote = 9;
    
    /**
     * Tasks
    */
    public static final int Task = 10;
    
    /**
     * Imap folder
     */
    public static final int Imap = 11;
    
    /**
     * The highest value; a new type would follow it as 13, with a matching addConstant line.
     */
    public static final int Unknown = 12;
    
    /**
    * Constructor for ExchangeFolderType.
    */
    private ExchangeFolderType() {
    }

    static {
        // Registration order follows the numeric values 0 to 12.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderType.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 9L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 10L);
                // The value 11 registered here is Imap.
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 11L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 12L);
            }
        });    
    }
}
