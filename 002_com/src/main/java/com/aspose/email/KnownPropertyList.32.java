package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{

    /// <summary>
    /// Specifies the entry IDs of the rules.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_IDS = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26229, 258);

    /// <summary>
    /// Specifies the rule represented by the associated entry identifier.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_LEVEL = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26243, 3);

    /// <summary>
    /// Specifies the Search Folder object that results from evaluating the rule.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_MESSAGE_LEVEL = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26093, 3);

    /// <summary>
    /// Specifies the name of a rule for an incoming message.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_MESSAGE_NAME = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26092, 31);

    /// <summary>
    /// Specifies the name of the service provider that implements rules for an incoming message.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_MESSAGE_PROVIDER = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26091, 31);

    /// <summary>
    /// Specifies a binary-type value that contains rule-provider–specific data in a PR_RULE_MESSAGE_PROVIDER property of incoming messages.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_MESSAGE_PROVIDER_DATA = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26094, 258);

    /// <summary>
    /// Specifies the sequence in which the associated message is processed.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_MESSAGE_SEQUENCE = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26099, 3);

    /// <summary>
    /// Indicates the state of the associated rule.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_MESSAGE_STATE = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26089, 3);

    /// <summary>
    /// Specifies application-specific flags on the associated rule.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_MESSAGE_USER_FLAGS = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26090, 3);

    /// <summary>
    /// Specifies the name of the associated rule.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_NAME = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26242, 31);

    /// <summary>
    /// Specifies the rule provider that is responsible for the associated rule.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_PROVIDER = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26241, 31);

    /// <summary>
    /// Specifies a binary-type value for a rule used in a named property on messages in the Inbox folder of the calendar owner's mailbox.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_PROVIDER_DATA = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26244, 258);

    /// <summary>
    /// Specifies the sequence or priority of the rule relative to other rules.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_SEQUENCE = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26230, 3);

    /// <summary>
    /// Indicates the state of the associated rule to the caller.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_STATE = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26231, 3);

    /// <summary>
    /// Specifies application-specific rule flags on the associated rule.
    /// </summary>
    public static final PidTagPropertyDescriptor RULE_USER_FLAGS = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26232, 3);

    /// <summary>
    /// Specifies sub-object data to create and initialize rules on a folder.
    /// </summary>
    public static final PidTagPropertyDescriptor RW_RULES_STREAM = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26626, 258);

    /// <summary>
    /// Specifies the entry ID of a ScheduleFreeBusy message that is associated with the associated object.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_APPOINTMENT_TOMBSTONE = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26730, 258);

    /// <summary>
    /// Indicates whether the resource is configured to automatically accept and reserve time for meeting requests.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_AUTO_ACCEPT_APPOINTMENTS = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26733, 11);

    /// <summary>
    /// Specifies an array of delegate entry identifiers.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATE_ENTRY_IDS = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26693, 4354);

    /// <summary>
    /// Specifies a serialized list of display names for the delegates of a meeting resource.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATE_NAMES = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26692, 4127);

    /// <summary>
    /// Specifies a serialized list of display names for the delegates of the calendar owner.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATE_NAMES_W = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26698, 4127);

    /// <summary>
    /// Indicates whether the meeting delegate wants a copy of meeting requests and responses that are addressed to the delegator.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATOR_WANTS_COPY = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26690, 11);

    /// <summary>
    /// Specifies whether the meeting delegate should receive meeting requests that are sent to the delegate account alias.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATOR_WANTS_INFO = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26699, 11);

    /// <summary>
    /// Indicates whether the resource can be scheduled for another meeting at a time that overlaps with a previously scheduled meeting.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DISALLOW_OVERLAPPING_APPTS = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26735, 11);

    /// <summary>
    /// Indicates whether recurring appointments can be scheduled.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DISALLOW_RECURRING_APPTS = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26734, 11);

    /// <summary>
    /// Indicates whether meeting requests that are sent to this meeting resource should be delivered to the meeting resource delegates.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DONT_MAIL_DELEGATES = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26691, 11);

    /// <summary>
    /// Specifies a serialized FreeBusy data block that represents free/busy information.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26732, 258);

    /// <summary>
    /// Specifies an array of entry IDs of delegates or delegators for a meeting object whose free/busy times indicate that the delegate is out of the office.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY_AWAY = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26710, 4354);

    /// <summary>
    /// Specifies an array of entry IDs of delegates or delegators for a meeting object whose free/busy times indicate that the delegate is busy.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY_BUSY = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26708, 4354);

    /// <summary>
    /// Specifies an array of entry IDs of delegates or delegators for a meeting object whose free/busy time is a combination of the free/busy times from the entry IDs specified in PR_SCHDINFO_FREEBUSY_BUSY, PR_SCHDINFO_FREEBUSY_AWAY, and PR_SCHDINFO_FREEBUSY_TENTATIVE for this object.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY_MERGED = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26704, 4354);

    /// <summary>
    /// Specifies an array of entry identifiers of delegates or delegators for a meeting object whose free/busy times indicate that the delegate is tentatively scheduled.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY_TENTATIVE = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26706, 4354);

    /// <summary>
    /// Specifies the durations, in an array of integers identifying the months from the beginning of this year, of free/busy information tracked for the associated object.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_MONTHS_AWAY = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26709, 4099);

    /// <summary>
    /// Specifies the durations, in an array of integers identifying the months from the beginning of this year, of free/busy information tracked for the associated object.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_MONTHS_BUSY = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26707, 4099);

    /// <summary>
    /// Specifies the duration, in an array of integers identifying the months from the beginning of this year, of free/busy information tracked for the associated object.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_MONTHS_MERGED = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26703, 4099);

    /// <summary>
    /// Specifies the PR_MONTHS_TENTATIVE property contains the durations, in an array of integers identifying the months from the beginning of this year, of free/busy information tracked for the associated object.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_MONTHS_TENTATIVE = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26705, 4099);

    /// <summary>
    /// Specifies the resource type of associated object.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_RESOURCE_TYPE = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26689, 3);

    /// <summary>
    /// Specifies the ScheduleFreeBusy message that contains free/busy information.
    /// </summary>
    public static final PidTagPropertyDescriptor SCHEDULE_PLUS_FREE_BUSY_ENTRY_ID = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26146, 258);

    /// <summary>
    /// Specifies a rule for a user to store a rule in a message on a public folder so a server can use it to function as its own message recipient.
    /// </summary>
    public static final PidTagPropertyDescriptor SCRIPT_DATA = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            4, 258);

    /// <summary>
    /// Specifies the definition of the Search criteria, as an ordered list of Restriction data elements.
    /// </summary>
    public static final PidTagPropertyDescriptor SEARCH_FOLDER_DEFINITION = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26693, 258);

    /// <summary>
    /// Specifies whether a persisted search is enabled for a folder as a Search Folder.
    /// </summary>
    public static final PidTagPropertyDescriptor SEARCH_FOLDER_EFP_FLAGS = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26696, 3);

    /// <summary>
    /// Specifies the time when the persisted search will be deleted.
    /// </summary>
    public static final PidTagPropertyDescriptor SEARCH_FOLDER_EXPIRATION = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26682, 3);

    /// <summary>
    /// Specifies the identifier of the Search Folder.
    /// </summary>
    public static final PidTagPropertyDescriptor SEARCH_FOLDER_ID = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26690, 258);

    /// <summary>
    /// Specifies the time when the persisted search was last accessed.
    /// </summary>
    public static final PidTagPropertyDescriptor SEARCH_FOLDER_LAST_USED = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26676, 3);

    /// <summary>
    /// Specifies whether search criteria restrictions contain references to other Message objects.
    /// </summary>
    public static final PidTagPropertyDescriptor SEARCH_FOLDER_RECREATE_INFO = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26692, 258);

    /// <summary>
    /// Specifies on the associated folder, the type of search that it is.
    /// </summary>
    public static final PidTagPropertyDescriptor SEARCH_FOLDER_STORAGE_TYPE = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26694, 3);

    /// <summary>
    /// Specifies the persistence status of the search.
    /// </summary>
    public static final PidTagPropertyDescriptor SEARCH_FOLDER_TAG = new PidTagPropertyDescriptor(EncodedStrings.decode(""),
            26695, 3);
}
