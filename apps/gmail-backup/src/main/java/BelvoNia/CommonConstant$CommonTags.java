package BelvoNia;

/**
 * The Class CommonTags.
 */
class CommonConstant$CommonTags {

    /**
     * The Constant ConversionIndex.
     */
    final long ConversionIndex = 7405826L;

    /**
     * The Constant ConversionTopic.
     */
    final long ConversionTopic = 7340063L;

    /**
     * The Constant CreationTime.
     */
    final long CreationTime = 805765184L;

    /**
     * The Constant EntryId.
     */
    final long EntryId = 268370178L;

    /**
     * The Constant LastModificationTime.
     */
    final long LastModificationTime = 805830720L;

    /**
     * The Constant MessageFlag.
     */
    final long MessageFlag = 235339779L;

    /**
     * The Constant Importance.
     */
    final long Importance = 1507331L;

    /**
     * The Constant InetAccountName.
     */
    final static long InetAccountName = -2145779681L;

    /**
     * The Constant InetAccountID.
     */
    final static long InetAccountID = -2145714145L;

    /**
     * The Constant InternetMessageID.
     */
    final static long InternetMessageID = 271908895L;

    /**
     * The Constant MessageClass.
     */
    final static long MessageClass = 1703967L;

    /**
     * The Constant RecievedByEntryID.
     */
    final long RecievedByEntryID = 4129026L;

    /**
     * The Constant RecievedByName.
     */
    final long RecievedByName = 4194335L;

    /**
     * The Constant SenderEntryID.
     */
    final long SenderEntryID = 202965250L;

    /**
     * The Constant SenderName.
     */
    final long SenderName = 203030559L;

    /**
     * The Constant Senstivity.
     */
    final long Senstivity = 3538947L;

    /**
     * The Constant Contacts.
     */
    final long Contacts = -2127753185L;

    /**
     * The Constant DeferedDeliveredTime.
     */
    final long DeferedDeliveredTime = 983104L;

    /**
     * The Constant IsReminderSet.
     */
    final long IsReminderSet = -2145648629L;

    /**
     * The Constant RemindertimeBeforeStart.
     */
    final long RemindertimeBeforeStart = -2145452029L;

    /**
     * The Constant HTMLBODY.
     */
    final long HTMLBODY = 269680898L;

    /**
     * The Constant TransportHeader.
     */
    final static long TransportHeader = 8192031L;

    /**
     * The Constant MessageDeliveryTime.
     */
    final static long MessageDeliveryTime = 235274304L;

    /**
     * The Constant Keyword.
     */
    final static long Keyword = -2146496481L;
}
