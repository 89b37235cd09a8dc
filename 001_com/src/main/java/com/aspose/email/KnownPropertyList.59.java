package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor POST_FOLDER_ENTRIES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272302338L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor POST_FOLDER_NAMES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272367646L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor POST_REPLY_DENIED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272564482L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor POST_REPLY_FOLDER_ENTRIES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272433410L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor POST_REPLY_FOLDER_NAMES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272498718L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor PREPROCESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 237109259L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor PRIMARY_CAPABILITY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 956563714L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor PROFILE_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024589854L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor PROOF_OF_DELIVERY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 202440962L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor PROOF_OF_DELIVERY_REQUESTED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 202506251L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor PROOF_OF_SUBMISSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 237371650L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor PROOF_OF_SUBMISSION_REQUESTED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 2621451L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor PROVIDER_DISPLAY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 805699614L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor PROVIDER_DLL_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 805961758L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor PROVIDER_ORDINAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 806158339L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor PROVIDER_SUBMIT_TIME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 4718656L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor PROVIDER_UID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 806093058L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RECEIVE_FOLDER_SETTINGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 873791501L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RECIPIENT_CERTIFICATE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 202572034L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RECIPIENT_NUMBER_FOR_ADVICE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 202637342L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RECIPIENT_STATUS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 236257283L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor REDIRECTION_HISTORY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 2883842L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor REGISTERED_MAIL_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 202768387L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RELATED_IPMS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 2949378L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor REMOTE_PROGRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040908291L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor REMOTE_PROGRESS_TEXT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040973854L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor REMOTE_VALIDATE_OK = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1041039371L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor REPORTING_DL_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 268632322L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor REPORTING_MTA_CERTIFICATE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 268697858L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor REQUESTED_DELIVERY_METHOD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 202899459L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RESOURCE_FLAGS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 805896195L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RESOURCE_METHODS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040318467L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RESOURCE_PATH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040646174L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RESOURCE_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040384003L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RETURNED_IPM = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 3342347L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RTF_SYNC_BODY_COUNT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 268894211L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RTF_SYNC_BODY_CRC = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 268828675L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RTF_SYNC_BODY_TAG = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 268959774L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RTF_SYNC_PREFIX_COUNT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 269484035L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor RTF_SYNC_TRAILING_COUNT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 269549571L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor SEARCH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 906428429L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor EX_SECURITY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 3407875L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor SENTMAIL_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 235536642L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICE_DELETE_FILES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024462878L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICE_DLL_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024065566L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICE_ENTRY_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024131102L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICE_EXTRA_UIDS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024262402L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICE_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024000030L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICE_SUPPORT_FILES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024397342L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICE_UID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024196866L);
    /** Property descriptor. */
    public static final PidTagPropertyDescriptor SERVICES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1024327938L);

}
