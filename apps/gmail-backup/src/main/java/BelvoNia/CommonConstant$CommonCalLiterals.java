package BelvoNia;

/**
 * The Class CommonCalLiterals.
 */
class CommonConstant$CommonCalLiterals extends CommonConstant$CommonItemLiterals {

    /**
     * The Constant AltChair.
     */
    static String AltChair = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant Chair.
     */
    static String Chair = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant Owner.
     */
    static String Owner = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant CopyTo.
     */
    static String CopyTo = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant BlindCopyTo.
     */
    static String BlindCopyTo = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant OrgConfidential.
     */
    static String OrgConfidential = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant PublicAccess.
     */
    static String PublicAccess = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant BusyPriority.
     */
    static String BusyPriority = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant AltFYINames.
     */
    static String AltFYINames = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant FYIAttendees.
     */
    static String FYIAttendees = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant INetFYINames.
     */
    static String INetFYINames = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant tmpFYIAttendees.
     */
    static String tmpFYIAttendees = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant RequiredAttendees.
     */
    static String RequiredAttendees = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant AltRequiredNames.
     */
    static String AltRequiredNames = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant INetRequiredNames.
     */
    static String INetRequiredNames = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant tmpRequiredAttendees.
     */
    static String tmpRequiredAttendees = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant AltOptionalNames.
     */
    static String AltOptionalNames = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant INetOptionalNames.
     */
    static String INetOptionalNames = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant tmpOptionalAttendees.
     */
    static String tmpOptionalAttendees = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant Location.
     */
    static String Location = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant Alarm.
     */
    static String Alarm = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant AlarmOffset.
     */
    static String AlarmOffset = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant AlarmUnit.
     */
    static String AlarmUnit = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant Repeats.
     */
    static String Repeats = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant OrgRepeats.
     */
    static String OrgRepeats = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant RepeatForUnit.
     */
    static String RepeatForUnit = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant RepeatUnit.
     */
    static String RepeatUnit = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant RepeatInterval.
     */
    static String RepeatInterval = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant RepeatHow.
     */
    static String RepeatHow = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant RepeatHow_U.
     */
    static String RepeatHow_U = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant RepeatsType_W.
     */
    static String RepeatsType_W = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant RepeatStartDate.
     */
    static String RepeatStartDate = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant RepeatEndDates.
     */
    static String RepeatEndDates = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant RepeatUntil.
     */
    static String RepeatUntil = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant RepeatFor.
     */
    static String RepeatFor = CommonConstant$CommonConstant.decryptString("");

    /**
     * The Constant RepeatAdjust.
     */
    static String RepeatAdjust = CommonConstant$CommonConstant.decryptString("");

}
