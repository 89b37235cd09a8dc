/*
 * Defines the folder kinds as plain int constants. When the class loads, it registers the same
 * numbers with the enum support in its base class, so they can be handled by value and by name.
 * Callers pass the int values around directly.
 */
package com.aspose.email;

/**

  <p>Specifies the folder type.</p>
*/
public final  class ExchangeFolderType extends com.aspose.email.system.Enum
{
    /**
     * The private constructor keeps this a holder of constants only.
     */
    private ExchangeFolderType() { }

    /**
       <p>Mime or Underfined</p>
    */
    public static final int Undefined = 0;

    /**
       <p>Note</p>
    */
    public static final int Note = 1;

    /**
       <p>RSS Feeds</p>
    */
    public static final int RSSFeeds = 2;

    /**
       <p>Appointment</p>
    */
    public static final int Appointment = 3;

    /**
       <p>Contact</p>
    */
    public static final int Contact = 4;

    /**
       <p>Quick Contacts</p>
    */
    public static final int QuickContacts = 5;

    /**
       <p>IM Contacts List</p>
    */
    public static final int ImContactsList = 6;

    /**
       <p>Document Libraries</p>
    */
    public static final int DocumentLibraries = 7;

    /**
       <p>Journal</p>
    */
    public static final int Journal = 8;

    /**
       <p>Sticky Note</p>
    */
    public static final int StickyNote = 9;

    /**
       <p>Task</p>
    */
    public static final int Task = 10;

    /**
       <p>Imap folder</p>
    */
    public static final int Imap = 11;

    /**
       <p>Unknown</p>
    */
    public static final int Unknown = 12;

    /**
     * Runs once, when the class loads. The registration should cover every public constant, so a
     * new folder kind needs both a field and a matching addConstant line.
     */
    static
    {
        // SimpleEnum is used here rather than FlaggedEnum, with Integer as the underlying type.
        register(new SimpleEnum(ExchangeFolderType.class, Integer.class)
        {
            {
                // Each call pairs a number with the name returned by StringDecoder.decode. The
                // numbers 0 to 12 match the fields above, in the same order.
                addConstant(StringDecoder.decode(new byte[]{}), 0);
                addConstant(StringDecoder.decode(new byte[]{}), 1);
                addConstant(StringDecoder.decode(new byte[]{}), 2);
                addConstant(StringDecoder.decode(new byte[]{}), 3);
                addConstant(StringDecoder.decode(new byte[]{}), 4);
                addConstant(StringDecoder.decode(new byte[]{}), 5);
                addConstant(StringDecoder.decode(new byte[]{}), 6);
                addConstant(StringDecoder.decode(new byte[]{}), 7);
                addConstant(StringDecoder.decode(new byte[]{}), 8);
                addConstant(StringDecoder.decode(new byte[]{}), 9);
                addConstant(StringDecoder.decode(new byte[]{}), 10);
                addConstant(StringDecoder.decode(new byte[]{}), 11);
                addConstant(StringDecoder.decode(new byte[]{}), 12);
            }
        });
    }
}
