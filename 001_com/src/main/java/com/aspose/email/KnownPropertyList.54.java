package com.aspose.email;

/**
 *  Contains well-known @see PropertyDescriptor objects.
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    /**
     * Tagged Property with ID = 1709637662.
     */
    public static final PidTagPropertyDescriptor MESSAGE_SITE_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1709637662L);

    /**
     * Tagged Property with ID = 1072890114.
     */
    public static final PidTagPropertyDescriptor MOVE_TO_STORE_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1072890114L);

    /**
     * Tagged Property with ID = 1072955650.
     */
    public static final PidTagPropertyDescriptor MOVE_TO_FOLDER_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1072955650L);

    /**
     * Tagged Property with ID = 1071448067.
     */
    public static final PidTagPropertyDescriptor MSG_BODY_ID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1071448067L);

    /**
     * Tagged Property with ID = 1717764354.
     */
    public static final PidTagPropertyDescriptor MTS_SUBJECT_ID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1717764354L);

    /**
     * Tagged Property with ID = 1709572107.
     */
    public static final PidTagPropertyDescriptor NEW_SUBS_GET_AUTO_ADD = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1709572107L);

    /**
     * Tagged Property with ID = 1722155266.
     */
    public static final PidTagPropertyDescriptor NEWSFEED_INFO = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1722155266L);

    /**
     * Tagged Property with ID = 1722089502.
     */
    public static final PidTagPropertyDescriptor NEWSGROUP_COMPONENT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1722089502L);

    /**
     * Tagged Property with ID = 1720451330.
     */
    public static final PidTagPropertyDescriptor NEWSGROUP_ROOT_FOLDER_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1720451330L);

    /**
     * Tagged Property with ID = 1720320258.
     */
    public static final PidTagPropertyDescriptor NNTP_ARTICLE_FOLDER_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1720320258L);

    /**
     * Tagged Property with ID = 1720385794.
     */
    public static final PidTagPropertyDescriptor NNTP_CONTROL_FOLDER_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1720385794L);

    /**
     * Tagged Property with ID = 1713373442.
     */
    public static final PidTagPropertyDescriptor NON_IPM_SUBTREE_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1713373442L);

    /**
     * Tagged Property with ID = 1723006979.
     */
    public static final PidTagPropertyDescriptor NORMAL_MESSAGE_SIZE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1723006979L);

    /**
     * Tagged Property with ID = 1723006996.
     */
    public static final PidTagPropertyDescriptor NORMAL_MESSAGE_SIZE_EXTENDED = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1723006996L);

    /**
     * Tagged Property with ID = 1722613763.
     */
    public static final PidTagPropertyDescriptor NORMAL_MSG_W_ATTACH_COUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1722613763L);

    /**
     * Tagged Property with ID = 1721761822.
     */
    public static final PidTagPropertyDescriptor NT_USER_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1721761822L);

    /**
     * Tagged Property with ID = 1713570050.
     */
    public static final PidTagPropertyDescriptor OFFLINE_ADDRBOOK_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1713570050L);

    /**
     * Tagged Property with ID = 1715273731.
     */
    public static final PidTagPropertyDescriptor OFFLINE_FLAGS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1715273731L);

    /**
     * Tagged Property with ID = 1713832194.
     */
    public static final PidTagPropertyDescriptor OFFLINE_MESSAGE_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1713832194L);

    /**
     * Tagged Property with ID = 1715601472.
     */
    public static final PidTagPropertyDescriptor OLDEST_DELETED_ON = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1715601472L);

    /**
     * Tagged Property with ID = 1717305374.
     */
    public static final PidTagPropertyDescriptor ORIGINATOR_ADDR = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1717305374L);

    /**
     * Tagged Property with ID = 1717370910.
     */
    public static final PidTagPropertyDescriptor ORIGINATOR_ADDRTYPE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1717370910L);

    /**
     * Tagged Property with ID = 1717436674.
     */
    public static final PidTagPropertyDescriptor ORIGINATOR_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1717436674L);

    /**
     * Tagged Property with ID = 1717239838.
     */
    public static final PidTagPropertyDescriptor ORIGINATOR_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1717239838L);

    /**
     * Tagged Property with ID = 1728184323.
     */
    public static final PidTagPropertyDescriptor OST_ENCRYPTION = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1728184323L);

    /**
     * Tagged Property with ID = 1720582174.
     */
    public static final PidTagPropertyDescriptor OUTBOUND_NEWSFEED_DN = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1720582174L);

    /**
     * Tagged Property with ID = 1721303043.
     */
    public static final PidTagPropertyDescriptor OVERALL_AGE_LIMIT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1721303043L);

    /**
     * Tagged Property with ID = 1720909827.
     */
    public static final PidTagPropertyDescriptor OVERALL_MSG_AGE_LIMIT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1720909827L);

    /**
     * Tagged Property with ID = 284229662.
     */
    public static final PidTagPropertyDescriptor OWA_URL = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            284229662L);

    /**
     * Tagged Property with ID = 1723203587.
     */
    public static final PidTagPropertyDescriptor OWNER_COUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1723203587L);

    /**
     * Tagged Property with ID = 285212930.
     */
    public static final PidTagPropertyDescriptor P1_CONTENT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            285212930L);

    /**
     * Tagged Property with ID = 285278466.
     */
    public static final PidTagPropertyDescriptor P1_CONTENT_TYPE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            285278466L);

    /**
     * Tagged Property with ID = 1710489611.
     */
    public static final PidTagPropertyDescriptor PREVENT_MSG_CREATE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1710489611L);

    /**
     * Tagged Property with ID = 1071185950.
     */
    public static final PidTagPropertyDescriptor PREVIEW = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1071185950L);

    /**
     * Tagged Property with ID = 1071120414.
     */
    public static final PidTagPropertyDescriptor PREVIEW_UNREAD = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1071120414L);

    /**
     * Tagged Property with ID = 1712193566.
     */
    public static final PidTagPropertyDescriptor PROFILE_AB_FILES_PATH = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1712193566L);

    /**
     * Tagged Property with ID = 1720123650.
     */
    public static final PidTagPropertyDescriptor PROFILE_ADDR_INFO = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1720123650L);

    /**
     * Tagged Property with ID = 1712783390.
     */
    public static final PidTagPropertyDescriptor PROFILE_ALLPUB_COMMENT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1712783390L);

    /**
     * Tagged Property with ID = 1712717854.
     */
    public static final PidTagPropertyDescriptor PROFILE_ALLPUB_DISPLAY_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1712717854L);

    /**
     * Tagged Property with ID = 1711865886.
     */
    public static final PidTagPropertyDescriptor PROFILE_BINDING_ORDER = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1711865886L);

    /**
     * Tagged Property with ID = 1711341571.
     */
    public static final PidTagPropertyDescriptor PROFILE_CONFIG_FLAGS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1711341571L);

    /**
     * Tagged Property with ID = 1711538179.
     */
    public static final PidTagPropertyDescriptor PROFILE_CONNECT_FLAGS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1711538179L);

    /**
     * Tagged Property with ID = 1712652318.
     */
    public static final PidTagPropertyDescriptor PROFILE_FAVFLD_COMMENT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1712652318L);

    /**
     * Tagged Property with ID = 1712259102.
     */
    public static final PidTagPropertyDescriptor PROFILE_FAVFLD_DISPLAY_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1712259102L);

    /**
     * Tagged Property with ID = 1711407134.
     */
    public static final PidTagPropertyDescriptor PROFILE_HOME_SERVER = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1711407134L);

    /**
     * Tagged Property with ID = 1712525342.
     */
    public static final PidTagPropertyDescriptor PROFILE_HOME_SERVER_ADDRS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1712525342L);

    /**
     * Tagged Property with ID = 1712455710.
     */
    public static final PidTagPropertyDescriptor PROFILE_HOME_SERVER_DN = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1712455710L);

    /**
     * Tagged Property with ID = 1711996958.
     */
    public static final PidTagPropertyDescriptor PROFILE_MAILBOX = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField.Appointment.decode(""),
            1711996958L);

}
