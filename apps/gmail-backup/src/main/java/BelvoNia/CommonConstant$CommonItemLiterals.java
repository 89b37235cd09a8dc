package BelvoNia;

/**
 * The inner class CommonItemLiterals.
 */
class CommonConstant$CommonItemLiterals {

    /**
     * The Constant Subject.
     */
    //Common Items

    static String Subject = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Body.
     */
    static String Body = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant From.
     */
    static String From = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Form.
     */
    static String Form = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Type.
     */
    static String Type = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Categories.
     */
    static String Categories = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant CalendarDateTime.
     */
    static String CalendarDateTime = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant STARTDATETIME.
     */
    static String STARTDATETIME = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant EndDateTime.
     */
    static String EndDateTime = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant STARTDATE.
     */
    static String STARTDATE = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant EndDate.
     */
    static String EndDate = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant StartTime.
     */
    static String StartTime = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant EndTime.
     */
    static String EndTime = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Attachment.
     */
    static String Attachment = BelvoNia$ASPOSEWriter.decodeString("");

    //Item Forms
    String AppoinmentType = CommonConstant$CommonConstant.decryptString("");

    String ContactType = CommonConstant$CommonConstant.decryptString("");

    String TaskType = "";

    String NoteType = CommonConstant$CommonConstant.decryptString("");

    String JournalType = "";

    String StickyNote = "";

    String ContactGroupType = "";


    String AllFolderType = "";

    String OthersType = "";
}
