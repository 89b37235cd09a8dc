package BelvoNia;

/**
 * The Class CommonMailLiterals.
 */
class CommonConstant$CommonMailLiterals extends CommonConstant$CommonItemLiterals {

    /**
     * The Constant SendTo.
     */
    static String SendTo = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant BlindCopyTo.
     */
    static String BlindCopyTo = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant CopyTo.
     */
    static String CopyTo = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Memo.
     */
    static String Memo = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant DeliveryPriority.
     */
    static String DeliveryPriority = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Importance.
     */
    static String Importance = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Importance_L.
     */
    static String Importance_L = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant Importance_H.
     */
    static String Importance_H = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant KeepPrivate.
     */
    static String KeepPrivate = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant OrgConfidential.
     */
    static String OrgConfidential = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant SENTITEMS.
     */
    static String SENTITEMS = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant PostedDate.
     */
    static String PostedDate = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant DRAFTS.
     */
    static String DRAFTS = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant DocCreatedDate.
     */
    static String DocCreatedDate = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant DisplayDate.
     */
    static String DisplayDate = BelvoNia$ASPOSEWriter.decodeString("");

    /**
     * The Constant DeliveredDate.
     */
    static String DeliveredDate = BelvoNia$ASPOSEWriter.decodeString("");
}
