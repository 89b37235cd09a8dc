package BelvoNia;

/**
 * The Class CommonTaskLiterals.
 */
class CommonConstant$CommonTaskLiterals extends CommonConstant$CommonItemLiterals {

    /**
     * The Constant CopyTo.
     */
    // TASK Specific property values

    static String CopyTo = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Task.
     */
    static String Task = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant DueDate.
     */
    static String DueDate = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Importance.
     */
    static String Importance = BelvoNia$ASPOSEWriter.decodeString("");
}
