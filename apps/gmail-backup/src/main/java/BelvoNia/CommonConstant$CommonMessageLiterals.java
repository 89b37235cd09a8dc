package BelvoNia;

/**
 * The Class CommonMessageLiterals.
 */
class CommonConstant$CommonMessageLiterals {

    /**
     * The Constant PSTMaxFileSizeLimit.
     */
    static double PSTMaxFileSizeLimit = 0;

    /**
     * The Constant DBNull.
     */
    static String DBNull = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant SessionNull.
     */
    static String SessionNull = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant PathNull.
     */
    static String PathNull = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant ObjectNull.
     */
    static String ObjectNull = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant MailTemplate.
     */
    static String MailTemplate = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant ContactsTemplate.
     */
    static String ContactsTemplate = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant JournalTemplate.
     */
    static String JournalTemplate = BelvoNia$ASPOSEWriter.decodeString("");

    //Item Forms
    /**
     * The Constant AppoinmentType.
     */
    static String AppoinmentType = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant ContactType.
     */
    static String ContactType = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant TaskType.
     */
    static String TaskType = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant NoteType.
     */
    static String NoteType = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant JournalType.
     */
    static String JournalType = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant StickyNote.
     */
    static String StickyNote = BelvoNia$ASPOSEWriter.decodeString("");

    String ContactGroupType = "";

    /**
     * The Constant AllFolderType.
     */
    static String AllFolderType = "";

    /**
     * The Constant OthersType.
     */
    static String OthersType = "";
}
