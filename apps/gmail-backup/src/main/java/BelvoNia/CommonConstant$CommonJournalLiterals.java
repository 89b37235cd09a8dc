package BelvoNia;

/**
 * The Class CommonJournalLiterals.
 */
class CommonConstant$CommonJournalLiterals extends CommonConstant$CommonItemLiterals {

    /**
     * The Constant DairyDate.
     */
    //Journal

    static String DairyDate = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant TimeCreated.
     */
    static String TimeCreated = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant JournalEntry.
     */
    static String JournalEntry = CommonConstant$CommonConstant.decryptString("");
}
