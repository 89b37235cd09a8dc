/*
 * Holds MAPI property tag constants as 32-bit values stored in long fields, each laid out as
 * (property id << 16) | property type. Nothing here builds or checks a tag; callers read a field
 * and split it, with tag >>> 16 giving the id and tag & 0xFFFF giving the type. Several names
 * share one value, either as string-form aliases or as separate names for the identical tag, so a
 * tag value cannot be mapped back to a single name. The class keeps no instance state and cannot
 * be constructed, so all use goes through the static fields.
 */
package com.aspose.email;

/*
 * MAPI property tags: the property id sits in the high 16 bits, the property type in the low 16 bits.
 */
public final class MapiPropertyTag
{

    /**
     * A low half of 0x0102 marks a binary (byte array) property; the id and type split like this:
     * 0x66670102 >>> 16 = 0x6667 and 0x66670102 & 0xFFFF = 0x0102.
     */
    public static long PR_FOREIGN_ID = 0x66670102L;
    public static long PR_FOREIGN_REPORT_ID = 0x66680102L;
    public static long PR_FOREIGN_SUBJECT_ID = 0x66690102L;
    public static long PR_FREE_BUSY_FOR_LOCAL_SITE_ENTRYID = 0x66250102L;
    /**
     * A low half of 0x0003 marks a 32-bit integer property, so a reader of this tag expects four
     * bytes of value data rather than a byte array.
     */
    public static long PR_GW_ADMIN_OPERATIONS = 0x66580003L;
    public static long PR_GW_MTSIN_ENTRYID = 0x66280102L;
    public static long PR_GW_MTSOUT_ENTRYID = 0x66290102L;
    /**
     * A low half of 0x000B marks a boolean property; the id 0x3FEA sits well below the 0x66xx
     * block used by most neighbours, since fields are ordered by name and not by id.
     */
    public static long PR_HAS_DAMS = 0x3FEA000BL;
    public static long PR_HAS_MODERATOR_RULES = 0x663F000BL;
    public static long PR_HAS_NAMED_PROPERTIES = 0x664A000BL;
    public static long PR_HAS_RULES = 0x663A000BL;
    public static long PR_HIERARCHY_CHANGE_NUM = 0x663E0003L;
    /**
     * String tags come in threes: the unsuffixed name and the _A name hold the same 0x001E (8-bit
     * string) value, and the _W name holds 0x001F (Unicode string) with the same id 0x6623. So
     * PR_HIERARCHY_SERVER == PR_HIERARCHY_SERVER_A, and code wanting Unicode text must pick the _W
     * field explicitly.
     */
    public static long PR_HIERARCHY_SERVER = 0x6623001EL;
    public static long PR_HIERARCHY_SERVER_A = 0x6623001EL;
    public static long PR_HIERARCHY_SERVER_W = 0x6623001FL;
    /**
     * A low half of 0x000D marks an object property, which is opened as a sub-object rather than
     * read as a plain value.
     */
    public static long PR_HIERARCHY_SYNCHRONIZER = 0x662C000DL;
    /**
     * A low half of 0x0040 marks a time property (a 64-bit FILETIME in MAPI), the same type used
     * by the last-access, backup and logon time tags below.
     */
    public static long PR_IMAP_INTERNAL_DATE = 0x65F50040L;
    public static long PR_IN_CONFLICT = 0x666C000BL;
    public static long PR_IN_TRANSIT = 0x6618000BL;
    public static long PR_INBOUND_NEWSFEED_DN = 0x668D001EL;
    public static long PR_INBOUND_NEWSFEED_DN_A = 0x668D001EL;
    public static long PR_INBOUND_NEWSFEED_DN_W = 0x668D001FL;
    /**
     * This value 0x666A0102 is also held by PR_PROMOTE_PROP_ID_LIST, so comparing a read tag
     * against either field matches both, and a value-to-name lookup built from these fields cannot
     * tell them apart.
     */
    public static long PR_INTERNAL_TRACE_INFO = 0x666A0102L;
    public static long PR_INTERNET_CHARSET = 0x669A001EL;
    public static long PR_INTERNET_CHARSET_A = 0x669A001EL;
    public static long PR_INTERNET_CHARSET_W = 0x669A001FL;
    public static long PR_INTERNET_CPID = 0x3FDE0003L;
    public static long PR_INTERNET_NEWSGROUP_NAME = 0x66A7001EL;
    public static long PR_INTERNET_NEWSGROUP_NAME_A = 0x66A7001EL;
    public static long PR_INTERNET_NEWSGROUP_NAME_W = 0x66A7001FL;
    public static long PR_IPM_DAF_ENTRYID = 0x661F0102L;
    public static long PR_IPM_FAVORITES_ENTRYID = 0x66300102L;
    public static long PR_IPM_PUBLIC_FOLDERS_ENTRYID = 0x66310102L;
    public static long PR_IS_NEWSGROUP = 0x6697000BL;
    public static long PR_IS_NEWSGROUP_ANCHOR = 0x6696000BL;
    public static long PR_LAST_ACCESS_TIME = 0x66A90040L;
    public static long PR_LAST_FULL_BACKUP = 0x66850040L;
    public static long PR_LAST_LOGOFF_TIME = 0x66A30040L;
    public static long PR_LAST_LOGON_TIME = 0x66A20040L;
    public static long PR_LAST_MODIFIER_ENTRYID = 0x3FFB0102L;
    public static long PR_LAST_MODIFIER_NAME = 0x3FFA001EL;
    public static long PR_LAST_MODIFIER_NAME_A = 0x3FFA001EL;
    public static long PR_LAST_MODIFIER_NAME_W = 0x3FFA001FL;
    public static long PR_LOCALE_ID = 0x66A10003L;
    public static long PR_LONGTERM_ENTRYID_FROM_TABLE = 0x66700102L;
    public static long PR_MAILBOX_OWNER_ENTRYID = 0x661B0102L;
    public static long PR_MAILBOX_OWNER_NAME = 0x661C001EL;
    public static long PR_MAILBOX_OWNER_NAME_A = 0x661C001EL;
    public static long PR_MAILBOX_OWNER_NAME_W = 0x661C001FL;
    public static long PR_MEMBER_ENTRYID = 0x0FFF0102L;
    /**
     * A low half of 0x0014 marks a 64-bit integer property; PR_RULE_ID, PR_REPLICA_VERSION and
     * PR_MESSAGE_SIZE_EXTENDED use the same type.
     */
    public static long PR_MEMBER_ID = 0x66710014L;
    public static long PR_MEMBER_NAME = 0x6672001EL;
    public static long PR_MEMBER_NAME_A = 0x6672001EL;
    public static long PR_MEMBER_NAME_W = 0x6672001FL;
    public static long PR_MEMBER_RIGHTS = 0x66730003L;
    public static long PR_MESSAGE_CODEPAGE = 0x3FFD0003L;
    public static long PR_MESSAGE_LOCALE_ID = 0x3FF10003L;
    public static long PR_MESSAGE_PROCESSED = 0x65E8000BL;
    public static long PR_MESSAGE_SITE_NAME = 0x65E7001EL;
    public static long PR_MESSAGE_SITE_NAME_A = 0x65E7001EL;
    public static long PR_MESSAGE_SITE_NAME_W = 0x65E7001FL;
    public static long PR_MESSAGE_SIZE_EXTENDED = 0x0E080014L;
    public static long PR_MOVE_TO_FOLDER_ENTRYID = 0x3FF40102L;
    public static long PR_MOVE_TO_STORE_ENTRYID = 0x3FF30102L;
    public static long PR_MSG_BODY_ID = 0x3FDD0003L;
    /**
     * PR_MTS_ID and PR_MTS_REPORT_ID below hold the identical value 0x00470102, while
     * PR_MTS_SUBJECT_ID uses a different id (0x6663); any code telling the first two apart by
     * value will always see them as one tag.
     */
    public static long PR_MTS_ID = 0x00470102L;
    public static long PR_MTS_REPORT_ID = 0x00470102L;
    public static long PR_MTS_SUBJECT_ID = 0x66630102L;
    public static long PR_NEW_SUBS_GET_AUTO_ADD = 0x65E6000BL;
    public static long PR_NEWSFEED_INFO = 0x66A60102L;
    public static long PR_NEWSGROUP_COMPONENT = 0x66A5001EL;
    public static long PR_NEWSGROUP_COMPONENT_A = 0x66A5001EL;
    public static long PR_NEWSGROUP_COMPONENT_W = 0x66A5001FL;
    public static long PR_NEWSGROUP_ROOT_FOLDER_ENTRYID = 0x668C0102L;
    public static long PR_NNTP_ARTICLE_FOLDER_ENTRYID = 0x668A0102L;
    public static long PR_NNTP_CONTROL_FOLDER_ENTRYID = 0x668B0102L;
    public static long PR_NON_IPM_SUBTREE_ENTRYID = 0x66200102L;
    /**
     * This and the next field share id 0x66B3 but differ in type: 0x66B30003 is the 32-bit form
     * and 0x66B30014 the 64-bit form, so matching on the full tag selects the width, while
     * matching on tag >>> 16 alone would accept both.
     */
    public static long PR_NORMAL_MESSAGE_SIZE = 0x66B30003L;
    public static long PR_NORMAL_MESSAGE_SIZE_EXTENDED = 0x66B30014L;
    public static long PR_NORMAL_MSG_W_ATTACH_COUNT = 0x66AD0003L;
    public static long PR_NT_USER_NAME = 0x66A0001EL;
    public static long PR_NT_USER_NAME_A = 0x66A0001EL;
    public static long PR_NT_USER_NAME_W = 0x66A0001FL;
    /**
     * The id 0x6623 is also used by PR_HIERARCHY_SERVER with string types; only the low half
     * (0x0102 here, 0x001E/0x001F there) separates them, so the full 32-bit value must be
     * compared.
     */
    public static long PR_OFFLINE_ADDRBOOK_ENTRYID = 0x66230102L;
    public static long PR_OFFLINE_FLAGS = 0x663D0003L;
    public static long PR_OFFLINE_MESSAGE_ENTRYID = 0x66270102L;
    public static long PR_OLDEST_DELETED_ON = 0x66420040L;
    public static long PR_OOF_STATE = 0x661D000BL;
    public static long PR_ORIGINATOR_ADDR = 0x665C001EL;
    public static long PR_ORIGINATOR_ADDR_A = 0x665C001EL;
    public static long PR_ORIGINATOR_ADDR_W = 0x665C001FL;
    public static long PR_ORIGINATOR_ADDRTYPE = 0x665D001EL;
    public static long PR_ORIGINATOR_ADDRTYPE_A = 0x665D001EL;
    public static long PR_ORIGINATOR_ADDRTYPE_W = 0x665D001FL;
    public static long PR_ORIGINATOR_ENTRYID = 0x665E0102L;
    public static long PR_ORIGINATOR_NAME = 0x665B001EL;
    public static long PR_ORIGINATOR_NAME_A = 0x665B001EL;
    public static long PR_ORIGINATOR_NAME_W = 0x665B001FL;
    /**
     * PR_PST_ENCRYPTION further down holds the same value 0x67020003, so the two names are
     * interchangeable wherever tags are compared by value.
     */
    public static long PR_OST_ENCRYPTION = 0x67020003L;
    public static long PR_OUTBOUND_NEWSFEED_DN = 0x668E001EL;
    public static long PR_OUTBOUND_NEWSFEED_DN_A = 0x668E001EL;
    public static long PR_OUTBOUND_NEWSFEED_DN_W = 0x668E001FL;
    public static long PR_OVERALL_AGE_LIMIT = 0x66990003L;
    public static long PR_OVERALL_MSG_AGE_LIMIT = 0x66930003L;
    public static long PR_OWA_URL = 0x10F1001EL;
    public static long PR_OWA_URL_A = 0x10F1001EL;
    public static long PR_OWA_URL_W = 0x10F1001FL;
    public static long PR_OWNER_COUNT = 0x66B60003L;
    public static long PR_P_1_CONTENT = 0x11000102L;
    public static long PR_P_1_CONTENT_TYPE = 0x11010102L;
    public static long PR_PARENT_SOURCE_KEY = 0x65E10102L;
    public static long PR_PREDECESSOR_CHANGE_LIST = 0x65E30102L;
    public static long PR_PREVENT_MSG_CREATE = 0x65F4000BL;
    public static long PR_PREVIEW = 0x3FD9001EL;
    public static long PR_PREVIEW_A = 0x3FD9001EL;
    public static long PR_PREVIEW_W = 0x3FD9001FL;
    public static long PR_PREVIEW_UNREAD = 0x3FD8001EL;
    public static long PR_PREVIEW_UNREAD_A = 0x3FD8001EL;
    public static long PR_PREVIEW_UNREAD_W = 0x3FD8001FL;
    public static long PR_PROFILE_AB_FILES_PATH = 0x660E001EL;
    public static long PR_PROFILE_AB_FILES_PATH_A = 0x660E001EL;
    public static long PR_PROFILE_AB_FILES_PATH_W = 0x660E001FL;
    public static long PR_PROFILE_ADDR_INFO = 0x66870102L;
    public static long PR_PROFILE_ALLPUB_COMMENT = 0x6617001EL;
    public static long PR_PROFILE_ALLPUB_COMMENT_A = 0x6617001EL;
    public static long PR_PROFILE_ALLPUB_COMMENT_W = 0x6617001FL;
    public static long PR_PROFILE_ALLPUB_DISPLAY_NAME = 0x6616001EL;
    public static long PR_PROFILE_ALLPUB_DISPLAY_NAME_A = 0x6616001EL;
    public static long PR_PROFILE_ALLPUB_DISPLAY_NAME_W = 0x6616001FL;
    /**
     * Id 0x6619 is shared with PR_USER_ENTRYID: this tag has type 0x0003 (0x66190003) and that one
     * 0x0102 (0x66190102), so the two differ only in their low 16 bits.
     */
    public static long PR_PROFILE_AUTH_PACKAGE = 0x66190003L;
    public static long PR_PROFILE_BINDING_ORDER = 0x6609001EL;
    public static long PR_PROFILE_BINDING_ORDER_A = 0x6609001EL;
    public static long PR_PROFILE_BINDING_ORDER_W = 0x6609001FL;
    public static long PR_PROFILE_CONFIG_FLAGS = 0x66010003L;
    public static long PR_PROFILE_CONNECT_FLAGS = 0x66040003L;
    public static long PR_PROFILE_FAVFLD_COMMENT = 0x6615001EL;
    public static long PR_PROFILE_FAVFLD_COMMENT_A = 0x6615001EL;
    public static long PR_PROFILE_FAVFLD_COMMENT_W = 0x6615001FL;
    public static long PR_PROFILE_FAVFLD_DISPLAY_NAME = 0x660F001EL;
    public static long PR_PROFILE_FAVFLD_DISPLAY_NAME_A = 0x660F001EL;
    public static long PR_PROFILE_FAVFLD_DISPLAY_NAME_W = 0x660F001FL;
    public static long PR_PROFILE_HOME_SERVER = 0x6602001EL;
    public static long PR_PROFILE_HOME_SERVER_A = 0x6602001EL;
    public static long PR_PROFILE_HOME_SERVER_W = 0x6602001FL;
    /**
     * The type half 0x101E is the 8-bit string type 0x001E with the 0x1000 multi-value bit set, so
     * this tag carries a list of strings rather than one string: 0x6613101E & 0xFFFF = 0x101E, and
     * 0x101E & 0x0FFF = 0x001E.
     */
    public static long PR_PROFILE_HOME_SERVER_ADDRS = 0x6613101EL;
    public static long PR_PROFILE_HOME_SERVER_DN = 0x6612001EL;
    public static long PR_PROFILE_HOME_SERVER_DN_A = 0x6612001EL;
    public static long PR_PROFILE_HOME_SERVER_DN_W = 0x6612001FL;
    public static long PR_PROFILE_MAILBOX = 0x660B001EL;
    public static long PR_PROFILE_MAILBOX_A = 0x660B001EL;
    public static long PR_PROFILE_MAILBOX_W = 0x660B001FL;
    public static long PR_PROFILE_MAX_RESTRICT = 0x660D0003L;
    public static long PR_PROFILE_MOAB = 0x667B001EL;
    public static long PR_PROFILE_MOAB_A = 0x667B001EL;
    public static long PR_PROFILE_MOAB_W = 0x667B001FL;
    public static long PR_PROFILE_MOAB_GUID = 0x667C001EL;
    public static long PR_PROFILE_MOAB_GUID_A = 0x667C001EL;
    public static long PR_PROFILE_MOAB_GUID_W = 0x667C001FL;
    public static long PR_PROFILE_MOAB_SEQ = 0x667D0003L;
    public static long PR_PROFILE_OFFLINE_INFO = 0x66110102L;
    public static long PR_PROFILE_OFFLINE_STORE_PATH = 0x6610001EL;
    public static long PR_PROFILE_OFFLINE_STORE_PATH_A = 0x6610001EL;
    public static long PR_PROFILE_OFFLINE_STORE_PATH_W = 0x6610001FL;
    /**
     * Id 0x6609 also appears in PR_PROFILE_BINDING_ORDER (0x6609001E); this integer form
     * 0x66090003 differs from it only in the type half.
     */
    public static long PR_PROFILE_OPEN_FLAGS = 0x66090003L;
    public static long PR_PROFILE_OPTIONS_DATA = 0x66890102L;
    public static long PR_PROFILE_SECURE_MAILBOX = 0x67F00102L;
    public static long PR_PROFILE_SERVER = 0x660C001EL;
    public static long PR_PROFILE_SERVER_A = 0x660C001EL;
    public static long PR_PROFILE_SERVER_W = 0x660C001FL;
    public static long PR_PROFILE_SERVER_DN = 0x6614001EL;
    public static long PR_PROFILE_SERVER_DN_A = 0x6614001EL;
    public static long PR_PROFILE_SERVER_DN_W = 0x6614001FL;
    public static long PR_PROFILE_TRANSPORT_FLAGS = 0x66050003L;
    public static long PR_PROFILE_TYPE = 0x660A0003L;
    public static long PR_PROFILE_UI_STATE = 0x66060003L;
    public static long PR_PROFILE_UNRESOLVED_NAME = 0x6607001EL;
    public static long PR_PROFILE_UNRESOLVED_NAME_A = 0x6607001EL;
    public static long PR_PROFILE_UNRESOLVED_NAME_W = 0x6607001FL;
    public static long PR_PROFILE_UNRESOLVED_SERVER = 0x6608001EL;
    public static long PR_PROFILE_UNRESOLVED_SERVER_A = 0x6608001EL;
    public static long PR_PROFILE_UNRESOLVED_SERVER_W = 0x6608001FL;
    public static long PR_PROFILE_USER = 0x6603001EL;
    public static long PR_PROFILE_USER_A = 0x6603001EL;
    public static long PR_PROFILE_USER_W = 0x6603001FL;
    public static long PR_PROFILE_VERSION = 0x66000003L;
    /**
     * Holds the same value as PR_INTERNAL_TRACE_INFO, so either name can stand for this tag when
     * matching.
     */
    public static long PR_PROMOTE_PROP_ID_LIST = 0x666A0102L;
    public static long PR_PST_ENCRYPTION = 0x67020003L;
    public static long PR_PST_PATH = 0x6700001EL;
    public static long PR_PST_PATH_A = 0x6700001EL;
    public static long PR_PST_PATH_W = 0x6700001FL;
    public static long PR_PST_PW_SZ_NEW = 0x6704001EL;
    public static long PR_PST_PW_SZ_NEW_A = 0x6704001EL;
    public static long PR_PST_PW_SZ_NEW_W = 0x6704001FL;
    public static long PR_PST_PW_SZ_OLD = 0x6703001EL;
    public static long PR_PST_PW_SZ_OLD_A = 0x6703001EL;
    public static long PR_PST_PW_SZ_OLD_W = 0x6703001FL;
    public static long PR_PST_REMEMBER_PW = 0x6701000BL;
    public static long PR_PUBLIC_FOLDER_ENTRYID = 0x663C0102L;
    public static long PR_PUBLISH_IN_ADDRESS_BOOK = 0x3FE6000BL;
    public static long PR_RECIPIENT_ON_ASSOC_MSG_COUNT = 0x66B00003L;
    public static long PR_RECIPIENT_ON_NORMAL_MSG_COUNT = 0x66AF0003L;
    public static long PR_REPLICA_LIST = 0x66980102L;
    public static long PR_REPLICA_SERVER = 0x6644001EL;
    public static long PR_REPLICA_SERVER_A = 0x6644001EL;
    public static long PR_REPLICA_SERVER_W = 0x6644001FL;
    public static long PR_REPLICA_VERSION = 0x664B0014L;
    public static long PR_REPLICATION_ALWAYS_INTERVAL = 0x66940003L;
    public static long PR_REPLICATION_MESSAGE_PRIORITY = 0x66920003L;
    public static long PR_REPLICATION_MSG_SIZE = 0x66950003L;
    public static long PR_REPLICATION_SCHEDULE = 0x66910102L;
    public static long PR_REPLICATION_STYLE = 0x66900003L;
    public static long PR_REPLY_RECIPIENT_SMTP_PROXIES = 0x3FFC001EL;
    public static long PR_REPLY_RECIPIENT_SMTP_PROXIES_A = 0x3FFC001EL;
    public static long PR_REPLY_RECIPIENT_SMTP_PROXIES_W = 0x3FFC001FL;
    public static long PR_REPORT_DESTINATION_ENTRYID = 0x66650102L;
    public static long PR_REPORT_DESTINATION_NAME = 0x6664001EL;
    public static long PR_REPORT_DESTINATION_NAME_A = 0x6664001EL;
    public static long PR_REPORT_DESTINATION_NAME_W = 0x6664001FL;
    public static long PR_RESOLVE_METHOD = 0x3FE70003L;
    public static long PR_RESTRICTION_COUNT = 0x66AA0003L;
    public static long PR_RETENTION_AGE_LIMIT = 0x66C40003L;
    public static long PR_RIGHTS = 0x66390003L;
    public static long PR_RULE_ACTION_NUMBER = 0x66500003L;
    public static long PR_RULE_ACTION_TYPE = 0x66490003L;
    /**
     * This and the next field are the only tags in the class with type halves 0x00FE and 0x00FD;
     * code that switches on tag & 0xFFFF must cover these two codes besides the common ones to
     * handle every tag listed here.
     */
    public static long PR_RULE_ACTIONS = 0x668000FEL;
    public static long PR_RULE_CONDITION = 0x667900FDL;
    public static long PR_RULE_ERROR = 0x66480003L;
    public static long PR_RULE_FOLDER_ENTRYID = 0x66510102L;
    public static long PR_RULE_ID = 0x66740014L;
    public static long PR_RULE_IDS = 0x66750102L;
    public static long PR_RULE_LEVEL = 0x66830003L;
    public static long PR_RULE_NAME = 0x6682001EL;
    public static long PR_RULE_NAME_A = 0x6682001EL;
    public static long PR_RULE_NAME_W = 0x6682001FL;
    public static long PR_RULE_PROVIDER = 0x6681001EL;
    public static long PR_RULE_PROVIDER_A = 0x6681001EL;
    public static long PR_RULE_PROVIDER_W = 0x6681001FL;
    public static long PR_RULE_PROVIDER_DATA = 0x66840102L;
    public static long PR_RULE_SEQUENCE = 0x66760003L;
    public static long PR_RULE_STATE = 0x66770003L;
    public static long PR_RULE_TRIGGER_HISTORY = 0x3FF20102L;
    public static long PR_RULE_USER_FLAGS = 0x66780003L;
    /**
     * PR_RULES_DATA and PR_RULES_TABLE share id 0x3FE1 with types 0x0102 (binary) and 0x000D
     * (object), so the same property is reached either as raw bytes or as an opened object
     * depending on which tag is used.
     */
    public static long PR_RULES_DATA = 0x3FE10102L;
    public static long PR_RULES_TABLE = 0x3FE1000DL;
    public static long PR_SCHEDULE_FOLDER_ENTRYID = 0x661E0102L;
    public static long PR_SECURE_IN_SITE = 0x669E000BL;
    public static long PR_SECURE_ORIGINATION = 0x3FE5000BL;
    public static long PR_SORT_LOCALE_ID = 0x67050003L;
    public static long PR_SOURCE_KEY = 0x65E00102L;
    public static long PR_SPLUS_FREE_BUSY_ENTRYID = 0x66220102L;
    public static long PR_STORAGE_LIMIT_INFORMATION = 0x66A40003L;
    public static long PR_STORAGE_QUOTA_LIMIT = 0x3FF50003L;
    public static long PR_STORE_OFFLINE = 0x6632000BL;
    /**
     * Id 0x7C0A is the highest id in the class, and the value stays below 0x80000000, so like
     * every tag here it fits as a positive number in 32 bits.
     */
    public static long PR_STORE_SLOWLINK = 0x7C0A000BL;
    public static long PR_SUBJECT_TRACE_INFO = 0x66610102L;
    public static long PR_SVR_GENERATING_QUOTA_MSG = 0x3FF7001EL;
    public static long PR_SVR_GENERATING_QUOTA_MSG_A = 0x3FF7001EL;
    public static long PR_SVR_GENERATING_QUOTA_MSG_W = 0x3FF7001FL;
    public static long PR_SYNCHRONIZE_FLAGS = 0x65E40003L;
    public static long PR_SYS_CONFIG_FOLDER_ENTRYID = 0x66360102L;
    public static long PR_TEST_LINE_SPEED = 0x662B0102L;
    public static long PR_TRACE_INFO = 0x66600102L;
    public static long PR_TRANSFER_ENABLED = 0x662A000BL;
    public static long PR_USER_ENTRYID = 0x66190102L;
    public static long PR_USER_NAME = 0x661A001EL;
    public static long PR_USER_NAME_A = 0x661A001EL;
    public static long PR_USER_NAME_W = 0x661A001FL;
    public static long PR_X_400_ENVELOPE_TYPE = 0x66530003L;

    /**
     * Written as an int literal, unlike its neighbours; it is widened to long on assignment, and
     * because bit 31 of 0x403E001E is clear the result equals 0x403E001EL, so it still matches
     * PR_ORG_EMAIL_ADDR. An int literal with bit 31 set would sign-extend and yield a negative
     * long that matches no tag.
     */
    public static long PR_ORG_EMAIL_ADDR_A = 0x403E001E;

    /**
     * The Unicode form of the same id 0x403E, differing from the 8-bit forms only in type half
     * 0x001F.
     */
    public static long PR_ORG_EMAIL_ADDR_W = 0x403E001FL;

    /**
     * Equal in value to PR_ORG_EMAIL_ADDR_A, following the same rule as the other triples: the
     * unsuffixed name is the 8-bit string form.
     */
    public static long PR_ORG_EMAIL_ADDR = 0x403E001EL;

    /**
     * The private constructor means no instance can be made, so callers use the constants only
     * through the class name.
     */
    private MapiPropertyTag()
    {
    }
}
