package com.aspose.email;

/// The complete list of property ids.
/// <p>This class contains static fields which are tag names 
/// for MAPI properties.</p>
/// 
/// In terms of their tags, each MAPI property is an unsigned 32-bit value that 
/// combines a 16-bit property identifier with a 16-bit property type. For example, 
/// <b>PidTagDepth = ((PropertyId)0x300A)  << 16) | ((PropertyType)0x0003)</b>
/// 
/// 
public final class MapiPropertyTag {
    /// PR_HOME_ADDRESS_STREET_A 
    /// <p> The street portion of the home address of this recipient. </p>
    public static long PR_HOME_ADDRESS_STREET_A = 0x3A5D001E;

    /// PR_HOME_ADDRESS_STREET_W 
    /// <p> The street portion of the home address of this recipient. </p>
    public static long PR_HOME_ADDRESS_STREET_W = 0x3A5D001F;

    /// PR_HOME_FAX_NUMBER 
    /// <p> The primary fax number at the home of this recipient.</p>
    public static long PR_HOME_FAX_NUMBER = 0x3A25001E;

    /// PR_HOME_FAX_NUMBER_A 
    /// <p> The primary fax number at the home of this recipient. </p>
    public static long PR_HOME_FAX_NUMBER_A = 0x3A25001E;

    /// PR_HOME_FAX_NUMBER_W 
    /// <p> The primary fax number at the home of this recipient. </p>
    public static long PR_HOME_FAX_NUMBER_W = 0x3A25001F;

    /// PR_HOME_TELEPHONE_NUMBER 
    /// <p> The primary telephone number at the home of this recipient.</p>
    public static long PR_HOME_TELEPHONE_NUMBER = 0x3A09001E;

    /// PR_HOME_TELEPHONE_NUMBER_A 
    /// <p> The primary telephone number at the home of this recipient. </p>
    public static long PR_HOME_TELEPHONE_NUMBER_A = 0x3A09001E;

    /// PR_HOME_TELEPHONE_NUMBER_W 
    /// <p> The primary telephone number at the home of this recipient. </p>
    public static long PR_HOME_TELEPHONE_NUMBER_W = 0x3A09001F;

    /// PR_HOME_2_TELEPHONE_NUMBER 
    /// <p> An additional telephone number at the residence of this recipient. </p>
    public static long PR_HOME_2_TELEPHONE_NUMBER = 0x3A2F001E;

    /// PR_HOME_2_TELEPHONE_NUMBER_A 
    /// <p> An additional telephone number at the residence of this recipient. </p>
    public static long PR_HOME_2_TELEPHONE_NUMBER_A = 0x3A2F001E;

    /// PR_HOME_2_TELEPHONE_NUMBER_W 
    /// <p> An additional telephone number at the residence of this recipient.</p>
    public static long PR_HOME_2_TELEPHONE_NUMBER_W = 0x3A2F001F;

    /// PR_ICON 
    /// <p> The icon associated with a message or attachment. </p>
    public static long PR_ICON = 0x0FFD0102;

    /// PR_IDENTITY_DISPLAY 
    /// <p> The display name of an identity. </p>
    public static long PR_IDENTITY_DISPLAY = 0x3E00001E;

    /// PR_IDENTITY_DISPLAY_A 
    /// <p> The display name of an identity. </p>
    public static long PR_IDENTITY_DISPLAY_A = 0x3E00001E;

    /// PR_IDENTITY_DISPLAY_W 
    /// <p> The display name of an identity. </p>
    public static long PR_IDENTITY_DISPLAY_W = 0x3E00001F;

    /// PR_IDENTITY_ENTRYID 
    /// <p> The unique PermanentEntryID used to represent a pseudo-MAPI-compatible remote messaging user. </p>
    public static long PR_IDENTITY_ENTRYID = 0x3E010102;

    /// PR_IDENTITY_SEARCH_KEY 
    /// <p> The search key that defines a user's full address-book matching criteria.</p>
    public static long PR_IDENTITY_SEARCH_KEY = 0x3E050102;

    /// PR_IMPLICIT_CONVERSION_PROHIBITED 
    /// <p> Indicates whether implicit conversion from a string or integer value to an object type  is  to  be allowed </p>
    public static long PR_IMPLICIT_CONVERSION_PROHIBITED = 0x0016000B;

    /// PR_IMPORTANCE 
    /// <p> The importance of the item, with respect to other items in the same container. </p>
    public static long PR_IMPORTANCE = 0x00170003;

    /// PR_INCOMPLETE_COPY 
    /// <p> Indicates that an object or one of its attachments has not been copied. </p>
    public static long PR_INCOMPLETE_COPY = 0x0035000B;

    /// PR_INITIAL_DETAILS_PANE 
    /// <p> Identifies the initial details pane size to be used for messages going to a folder. </p>
    public static long PR_INITIAL_DETAILS_PANE = 0x3F080003;

    /// PR_INITIALS 
    /// <p> Initials for parts of the recipient's name. </p>
    public static long PR_INITIALS = 0x3A0A001E;

    /// PR_INITIALS_A 
    /// <p> Initials for parts of the recipient's name. </p>
    public static long PR_INITIALS_A = 0x3A0A001E;

    /// PR_INITIALS_W 
    /// <p> Initials for parts of the recipient's name. </p>
    public static long PR_INITIALS_W = 0x3A0A001F;

    /// PR_INSTANCE_KEY 
    /// <p> The client-defined identifier for an object. </p>
    public static long PR_INSTANCE_KEY = 0x0FF60102;

    /// PR_INTERNET_APPROVED 
    /// <p> Approval indicator for the posting and delivery of Usenet news. </p>
    public static long PR_INTERNET_APPROVED = 0x1030001E;

    /// PR_INTERNET_APPROVED_A 
    /// <p> Approval indicator for the posting and delivery of Usenet news. </p>
    public static long PR_INTERNET_APPROVED_A = 0x1030001E;

    /// PR_INTERNET_APPROVED_W 
    /// <p> Approval indicator for the posting and delivery of Usenet news. </p>
    public static long PR_INTERNET_APPROVED_W = 0x1030001F;

    /// PR_INTERNET_ARTICLE_NUMBER 
    /// <p> The article number of the message in a newsgroup. </p>
    public static long PR_INTERNET_ARTICLE_NUMBER = 0x0E230003;

    /// PR_INTERNET_CONTROL 
    /// <p> Control field for the posting and delivery of Usenet news. </p>
    public static long PR_INTERNET_CONTROL = 0x1031001E;

    /// PR_INTERNET_CONTROL_A 
    /// <p> Control field for the posting and delivery of Usenet news. </p>
    public static long PR_INTERNET_CONTROL_A = 0x1031001E;

    /// PR_INTERNET_CONTROL_W 
    /// <p> Control field for the posting and delivery of Usenet news. </p>
    public static long PR_INTERNET_CONTROL_W = 0x1031001F;

    /// PR_INTERNET_DISTRIBUTION 
    /// <p> Distribution header value for the posting and delivery of Internet news. </p>
    public static long PR_INTERNET_DISTRIBUTION = 0x1032001E;

    /// PR_INTERNET_DISTRIBUTION_A 
    /// <p> Distribution header value for the posting and delivery of Internet news. </p>
    public static long PR_INTERNET_DISTRIBUTION_A = 0x1032001E;

    /// PR_INTERNET_DISTRIBUTION_W 
    /// <p> Distribution header value for the posting and delivery of Internet news. </p>
    public static long PR_INTERNET_DISTRIBUTION_W = 0x1032001F;

    /// PR_INTERNET_FOLLOWUP_TO 
    /// <p> Delivery information for replies to an Internet message. </p>
    public static long PR_INTERNET_FOLLOWUP_TO = 0x1033001E;

    /// PR_INTERNET_FOLLOWUP_TO_A 
    /// <p> Delivery information for replies to an Internet message. </p>
    public static long PR_INTERNET_FOLLOWUP_TO_A = 0x1033001E;

    /// PR_INTERNET_FOLLOWUP_TO_W 
    /// <p> Delivery information for replies to an Internet message. </p>
    public static long PR_INTERNET_FOLLOWUP_TO_W = 0x1033001F;

    /// PR_INTERNET_LINES 
    /// <p> The number of lines in the body of the item content. </p>
    public static long PR_INTERNET_LINES = 0x10340003;

    /// PR_INTERNET_MESSAGE_ID 
    /// <p> The Message-Id header of an Internet-originated message. </p>
    public static long PR_INTERNET_MESSAGE_ID = 0x1035001E;

    /// PR_INTERNET_MESSAGE_ID_A 
    /// <p> The Message-Id header of an Internet-originated message. </p>
    public static long PR_INTERNET_MESSAGE_ID_A = 0x1035001E;

    /// PR_INTERNET_MESSAGE_ID_W 
    /// <p> The Message-Id header of an Internet-originated message. </p>
    public static long PR_INTERNET_MESSAGE_ID_W = 0x1035001F;

    /// PR_INTERNET_NEWSGROUPS 
    /// <p> Destinations for the posting and delivery of Usenet news. </p>
    public static long PR_INTERNET_NEWSGROUPS = 0x1036001E;

    /// PR_INTERNET_NEWSGROUPS_A 
    /// <p> Destinations for the posting and delivery of Usenet news. </p>
    public static long PR_INTERNET_NEWSGROUPS_A = 0x1036001E;

    /// PR_INTERNET_NEWSGROUPS_W 
    /// <p> Destinations for the posting and delivery of Usenet news. </p>
    public static long PR_INTERNET_NEWSGROUPS_W = 0x1036001F;

    /// PR_INTERNET_NNTP_PATH 
    /// <p> Article history for the posting and delivery of Usenet news. </p>
    public static long PR_INTERNET_NNTP_PATH = 0x1038001E;

    /// PR_INTERNET_NNTP_PATH_A 
    /// <p> The path that an Internet-originated message followed. </p>
    public static long PR_INTERNET_NNTP_PATH_A = 0x1038001E;

    /// PR_INTERNET_NNTP_PATH_W 
    /// <p> The path that an Internet-originated message followed. </p>
    public static long PR_INTERNET_NNTP_PATH_W = 0x1038001F;

    /// PR_INTERNET_ORGANIZATION 
    /// <p> The sender's organization, for newsgroup postings. </p>
    public static long PR_INTERNET_ORGANIZATION = 0x1037001E;

    /// PR_INTERNET_ORGANIZATION_A 
    /// <p> The sender's organization, for newsgroup postings. </p>
    public static long PR_INTERNET_ORGANIZATION_A = 0x1037001E;

    /// PR_INTERNET_ORGANIZATION_W 
    /// <p> The sender's organization, for newsgroup postings. </p>
    public static long PR_INTERNET_ORGANIZATION_W = 0x1037001F;

    /// PR_INTERNET_PRECEDENCE 
    /// <p> The Precedence  header of an Internet message.</p>
    public static long PR_INTERNET_PRECEDENCE = 0x1041001E;

    /// PR_INTERNET_PRECEDENCE_A 
    /// <p> The Precedence  header of an Internet message. </p>
    public static long PR_INTERNET_PRECEDENCE_A = 0x1041001E;

    /// PR_INTERNET_PRECEDENCE_W 
    /// <p> The Precedence  header of an Internet message.</p>
    public static long PR_INTERNET_PRECEDENCE_W = 0x1041001F;

    /// PR_INTERNET_REFERENCES 
    /// <p> References to related Internet newsgroup messages. </p>
    public static long PR_INTERNET_REFERENCES = 0x1039001E;

    /// PR_INTERNET_REFERENCES_A 
    /// <p> References to related Internet newsgroup messages. </p>
    public static long PR_INTERNET_REFERENCES_A = 0x1039001E;

    /// PR_INTERNET_REFERENCES_W 
    /// <p> References to related Internet newsgroup messages. </p>
    public static long PR_INTERNET_REFERENCES_W = 0x1039001F;

    /// PR_IPM_ID 
    /// <p> A system identifier for the original message. </p>
    public static long PR_IPM_ID = 0x00180102;

    /// PR_IPM_OUTBOX_ENTRYID 
    /// <p> The EntryID of the outgoing message queue for this message store. </p>
    public static long PR_IPM_OUTBOX_ENTRYID = 0x35E20102;

    /// PR_IPM_OUTBOX_SEARCH_KEY 
    /// <p> The search key of the parent of the outgoing message queue folder. </p>
    public static long PR_IPM_OUTBOX_SEARCH_KEY = 0x34110102;

    /// PR_IPM_RETURN_REQUESTED 
    /// <p> Indicates that the return of the associated message is requested. </p>
    public static long PR_IPM_RETURN_REQUESTED = 0x0C02000B;

    /// PR_IPM_SENTMAIL_ENTRYID 
    /// <p> The EntryID of the folder where copies of outgoing messages will be placed. </p>
    public static long PR_IPM_SENTMAIL_ENTRYID = 0x35E40102;

    /// PR_IPM_SENTMAIL_SEARCH_KEY 
    /// <p> The search key of the parent of the folder in which a copy of the outgoing messages will be placed.  </p>
    public static long PR_IPM_SENTMAIL_SEARCH_KEY = 0x34130102;

    /// PR_IPM_SUBTREE_ENTRYID 
    /// <p> The folder information store's IPM folder. </p>
    public static long PR_IPM_SUBTREE_ENTRYID = 0x35E00102;

    /// PR_IPM_SUBTREE_SEARCH_KEY 
    /// <p> The search key of the parent of the message information store's IPM folder. </p>
    public static long PR_IPM_SUBTREE_SEARCH_KEY = 0x34100102;

    /// PR_IPM_WASTEBASKET_ENTRYID 
    /// <p> The folder information store's Deleted Items Folder. </p>
    public static long PR_IPM_WASTEBASKET_ENTRYID = 0x35E30102;

    /// PR_IPM_WASTEBASKET_SEARCH_KEY 
    /// <p> The search key of the parent of the message information store's Deleted Items Folder.</p>
    public static long PR_IPM_WASTEBASKET_SEARCH_KEY = 0x34120102;

    /// PR_ISDN_NUMBER 
    /// <p> The ITU-T integrated services digital network (ISDN) telephone number for this messaging user.</p>
    public static long PR_ISDN_NUMBER = 0x3A2D001E;

    /// PR_ISDN_NUMBER_A 
    /// <p> The ITU-T integrated services digital network (ISDN) telephone number for this messaging user.</p>
    public static long PR_ISDN_NUMBER_A = 0x3A2D001E;

    /// PR_ISDN_NUMBER_W 
    /// <p> The ITU-T integrated services digital network (ISDN) telephone number for a messaging user.</p>
    public static long PR_ISDN_NUMBER_W = 0x3A2D001F;

    /// PR_KEYWORD 
    /// <p>This property specifies the key word or key words that the sender of the message has associated with the contents of the item.</p>
    public static long PR_KEYWORD = 0x3A0B001E;

    /// PR_KEYWORD_A 
    /// <p>This property specifies the key word or key words that the sender of the message has associated with the subject of the item.</p>
    public static long PR_KEYWORD_A = 0x3A0B001E;

    /// PR_KEYWORD_W 
    /// <p>This property specifies the key word or key words that the sender of the message has associated with the subject of the item.</p>
    public static long PR_KEYWORD_W = 0x3A0B001F;

    /// PR_LANGUAGE 
    /// <p>Contains a set of bytes that specifies the language used in an item or document.</p>
    /// <p><b>Remarks</b></p>
    /// <p>Programmers may set the PR_LANGUAGE property. For example, programmers may set this property on an Appointment object to specify the language to use when formatting the reminder message.</p>
    public static long PR_LANGUAGE = 0x3A0C001E;

    /// PR_LANGUAGE_A 
    /// <p>Contains a set of bytes that specifies the language used in an item or document.</p>
    /// <p><b>Remarks</b></p>
    /// <p>Programmers may set the PR_LANGUAGE property. For example, programmers may set this property on an Appointment object to specify the language to use when formatting the reminder message.</p>
    public static long PR_LANGUAGE_A = 0x3A0C001E;

    /// PR_LANGUAGE_W 
    /// <p>Contains a set of bytes that specifies the language used in an item or document.</p>
    /// <p><b>Remarks</b></p>
    /// <p>Programmers may set the PR_LANGUAGE property. For example, programmers may set this property on an Appointment object to specify the language to use when formatting the reminder message.</p>
    public static long PR_LANGUAGE_W = 0x3A0C001F;

    /// PR_LANGUAGES 
    /// <p>Stores information about the languages a user can read or write. </p>
    public static long PR_LANGUAGES = 0x002F001E;

    /// PR_LANGUAGES_A 
    /// <p>Stores information about the languages a user can read or write.</p>
    public static long PR_LANGUAGES_A = 0x002F001E;

    /// PR_LANGUAGES_W 
    /// <p>Stores information about the languages a user can read or write.</p>
    public static long PR_LANGUAGES_W = 0x002F001F;

    /// PR_LAST_MODIFICATION_TIME 
    /// <p>Stores the last modification time of an item.</p>
    public static long PR_LAST_MODIFICATION_TIME = 0x30080040;

    /// PR_LATEST_DELIVERY_TIME 
    /// <p>This property specifies the latest time desired for delivery of the item or message to the recipient.</p>
    public static long PR_LATEST_DELIVERY_TIME = 0x00190040;

    /// PR_LOCALITY 
    /// <p>The locality (for example, city) for an address of this messaging user.</p>
    public static long PR_LOCALITY = 0x3A27001E;

    /// PR_LOCALITY_A 
    /// <p>The locality (for example, city) for an address of this messaging user.</p>
    public static long PR_LOCALITY_A = 0x3A27001E;

    /// PR_LOCALITY_W 
    /// <p>The locality (for example, city) for an address of this messaging user.</p>
    public static long PR_LOCALITY_W = 0x3A27001F;

    /// PR_LOCATION 
    /// <p>Specifies the location for a meeting or appointment.</p>
    public static long PR_LOCATION = 0x3A0D001E;

    /// PR_LOCATION_A 
    /// <p>Specifies the location for a meeting or appointment.</p>
    public static long PR_LOCATION_A = 0x3A0D001E;

    /// PR_LOCATION_W 
    /// <p>Specifies the location for a meeting or appointment.</p>
    public static long PR_LOCATION_W = 0x3A0D001F;

    /// PR_MAIL_PERMISSION 
    /// <p>Stores the permissions for a message.</p>
    public static long PR_MAIL_PERMISSION = 0x3A0E000B;

    /// PR_MANAGER_NAME 
    /// <p>The manager of this messaging user.</p>
    public static long PR_MANAGER_NAME = 0x3A4E001E;

    /// PR_MANAGER_NAME_A 
    /// <p>The manager of this messaging user.</p>
    public static long PR_MANAGER_NAME_A = 0x3A4E001E;

    /// PR_MANAGER_NAME_W 
    /// <p>The manager of this messaging user.</p>
    public static long PR_MANAGER_NAME_W = 0x3A4E001F;

    /// PR_MAPPING_SIGNATURE 
    /// <p>This property specifies the GUID of the mapped form for custom properties.</p>
    public static long PR_MAPPING_SIGNATURE = 0x0FF80102;

    /// PR_MDB_PROVIDER 
    /// <p>This property specifies the GUID of the provider that sent the message.</p>
    public static long PR_MDB_PROVIDER = 0x34140102;

    /// PR_MESSAGE_ATTACHMENTS 
    /// <p>Specifies the attached message.</p>
    public static long PR_MESSAGE_ATTACHMENTS = 0x0E13000D;

    /// PR_MESSAGE_CC_ME 
    /// <p>Specifies whether the user is listed as a cc recipient.</p>
    public static long PR_MESSAGE_CC_ME = 0x0058000B;

    /// PR_MESSAGE_CLASS 
    /// <p>Specifies the string that categorizes the object.</p>
    public static long PR_MESSAGE_CLASS = 0x001A001E;

    /// PR_MESSAGE_CLASS_A 
    /// <p>Specifies the string that categorizes the object.</p>
    public static long PR_MESSAGE_CLASS_A = 0x001A001E;

    /// PR_MESSAGE_CLASS_W 
    /// <p>Specifies the string that categorizes the object.</p>
    public static long PR_MESSAGE_CLASS_W = 0x001A001F;

    /// PR_MESSAGE_DELIVERY_ID 
    /// <p>Specifies an internal ID from the transport provider about the object.</p>
    public static long PR_MESSAGE_DELIVERY_ID = 0x001B0102;

    /// PR_MESSAGE_DELIVERY_TIME 
    /// <p>The time that the message was delivered to the server.</p>
    public static long PR_MESSAGE_DELIVERY_TIME = 0x0E060040;

    /// PR_MESSAGE_DOWNLOAD_TIME 
    /// <p>Specifies the time, in minutes, that it takes to download the message; an application can display this information to users.</p>
    public static long PR_MESSAGE_DOWNLOAD_TIME = 0x0E180003;

    /// PR_MESSAGE_FLAGS 
    /// <p>Specifies the status of an object.</p>
    public static long PR_MESSAGE_FLAGS = 0x0E070003;

    /// PR_MESSAGE_RECIP_ME 
    /// <p>Specifies whether the user is a recipient of a message.</p>
    public static long PR_MESSAGE_RECIP_ME = 0x0059000B;

    /// PR_MESSAGE_RECIPIENTS 
    /// <p>Specifies information about the recipient(s) of the object.</p>
    public static long PR_MESSAGE_RECIPIENTS = 0x0E12000D;

    /// PR_MESSAGE_SECURITY_LABEL 
    /// <p>Specifies the security classification of an item assigned by the item's sender or the item's store.</p>
    public static long PR_MESSAGE_SECURITY_LABEL = 0x001E0102;

    /// PR_MESSAGE_SIZE 
    /// <p>The size, in bytes, consumed by an object on the server.</p>
    public static long PR_MESSAGE_SIZE = 0x0E080003;

    /// PR_MESSAGE_SUBMISSION_ID 
    /// <p>Specifies the message ID that the sender gives the message.</p>
    public static long PR_MESSAGE_SUBMISSION_ID = 0x00470102;

    /// PR_MESSAGE_TO_ME 
    /// <p>Specifies whether the user is listed as a to recipient.</p>
    public static long PR_MESSAGE_TO_ME = 0x0057000B;

    /// PR_MESSAGE_TOKEN 
    /// <p>Specifies the token value that a transport provider uses to identify an object. PR_MESSAGE_TOKEN re-associates the original submission ID with the new message ID.</p>
    public static long PR_MESSAGE_TOKEN = 0x0C030102;

    /// PR_MHS_COMMON_NAME 
    /// <p>The common (display) name of this messaging user.</p>
    public static long PR_MHS_COMMON_NAME = 0x3A0F001E;

    /// PR_MHS_COMMON_NAME_A 
    /// <p>The common (display) name of a messaging user.</p>
    public static long PR_MHS_COMMON_NAME_A = 0x3A0F001E;

    /// PR_MHS_COMMON_NAME_W 
    /// <p>The common (display) name of a messaging user.</p>
    public static long PR_MHS_COMMON_NAME_W = 0x3A0F001F;

    /// PR_MIDDLE_NAME 
    /// <p>The middle name of this messaging user.</p>
    public static long PR_MIDDLE_NAME = 0x3A44001E;

    /// PR_MIDDLE_NAME_A 
    /// <p>The middle name of this messaging user.</p>
    public static long PR_MIDDLE_NAME_A = 0x3A44001E;

    /// PR_MIDDLE_NAME_W 
    /// <p>The middle name of this messaging user.</p>
    public static long PR_MIDDLE_NAME_W = 0x3A44001F;

    /// PR_MINI_ICON 
    /// <p>The mini icon associated with the object. </p>
    public static long PR_MINI_ICON = 0x0FFC0102;

    /// PR_MOBILE_TELEPHONE_NUMBER 
    /// <p>The telephone number for mobile phone of this messaging user. </p>
    public static long PR_MOBILE_TELEPHONE_NUMBER = 0x3A1C001E;

    /// PR_MOBILE_TELEPHONE_NUMBER_A 
    /// <p> The telephone number for mobile phone of this messaging user. </p>
    public static long PR_MOBILE_TELEPHONE_NUMBER_A = 0x3A1C001E;

    /// PR_MOBILE_TELEPHONE_NUMBER_W 
    /// <p> The telephone number for mobile phone of a messaging user. </p>
    public static long PR_MOBILE_TELEPHONE_NUMBER_W = 0x3A1C001F;

    /// PR_MODIFY_VERSION 
    /// <p>Specifies the total number of modifications made to the content of an object.</p>
    public static long PR_MODIFY_VERSION = 0x0E1A0014;

    /// PR_MSG_STATUS 
    /// <p>Specifies the current status of a message within a subsystem.</p>
    public static long PR_MSG_STATUS = 0x0E170003;

    /// PR_NDR_DIAG_CODE 
    /// <p>Specifies the diagnostic code of a non-delivery report.</p>
    public static long PR_NDR_DIAG_CODE = 0x0C050003;

    /// PR_NDR_REASON_CODE 
    /// <p>Specifies the reason code of a non-delivery report.</p>
    public static long PR_NDR_REASON_CODE = 0x0C040003;

    /// PR_NEWSGROUP_NAME 
    /// <p>This property specifies the name of the newsgroup to which the content refers.</p>
    public static long PR_NEWSGROUP_NAME = 0x0E24001E;

    /// PR_NEWSGROUP_NAME_A 
    /// <p>This property specifies the name of the newsgroup to which the content refers.</p>
    public static long PR_NEWSGROUP_NAME_A = 0x0E24001E;

    /// PR_NEWSGROUP_NAME_W 
    /// <p>This property specifies the name of the newsgroup to which the content refers.</p>
    public static long PR_NEWSGROUP_NAME_W = 0x0E24001F;

    /// PR_NICKNAME 
    /// <p>The familiar (nick) name of this messaging user.</p>
    public static long PR_NICKNAME = 0x3A4F001E;

    /// PR_NICKNAME_A 
    /// <p>The familiar (nick) name of this messaging user.</p>
    public static long PR_NICKNAME_A = 0x3A4F001E;

    /// PR_NICKNAME_W 
    /// <p>The familiar (nick) name of this messaging user.</p>
    public static long PR_NICKNAME_W = 0x3A4F001F;

    /// PR_NNTP_XREF 
    /// <p>This property holds non-standard data from the source newsgroup server.</p>
    public static long PR_NNTP_XREF = 0x1040001E;

    /// PR_NNTP_XREF_A 
    /// <p>This property holds non-standard data from the source newsgroup server.</p>
    public static long PR_NNTP_XREF_A = 0x1040001E;

    /// PR_NNTP_XREF_W 
    /// <p> This property holds non-standard data from the source newsgroup server.</p>
    public static long PR_NNTP_XREF_W = 0x1040001F;

    /// PR_NON_RECEIPT_NOTIFICATION_REQUESTED 
    /// <p>Specifies whether non-receipt notifications are requested for the message.</p>
    public static long PR_NON_RECEIPT_NOTIFICATION_REQUESTED = 0x0C06000B;

    /// PR_NON_RECEIPT_REASON 
    /// <p>Specifies the reason why a message was not received.</p>
    public static long PR_NON_RECEIPT_REASON = 0x003E0003;

    /// PR_NORMALIZED_SUBJECT 
    /// <p>Specifies the subject of the message without its prefix.</p>
    public static long PR_NORMALIZED_SUBJECT = 0x0E1D001E;

    /// PR_NORMALIZED_SUBJECT_A 
    /// <p>Specifies the subject of the message without its prefix.</p>
    public static long PR_NORMALIZED_SUBJECT_A = 0x0E1D001E;

    /// PR_NORMALIZED_SUBJECT_W 
    /// <p>Specifies the subject of the message without its prefix.</p>
    public static long PR_NORMALIZED_SUBJECT_W = 0x0E1D001F;

    /// PR_OBJECT_TYPE 
    /// <p>Specifies the object type of an entity.</p>
    public static long PR_OBJECT_TYPE = 0x0FFE0003;

    /// PR_OBSOLETED_IPMS 
    /// <p>Specifies the messages that this message makes obsolete.</p>
    public static long PR_OBSOLETED_IPMS = 0x001F0102;

    /// PR_OFFICE_LOCATION 
    /// <p>The location of the office of this messaging user.</p>
    public static long PR_OFFICE_LOCATION = 0x3A19001E;

    /// PR_OFFICE_LOCATION_A 
    /// <p>The location of the office of this messaging user.</p>
    public static long PR_OFFICE_LOCATION_A = 0x3A19001E;

    /// PR_OFFICE_LOCATION_W 
    /// <p>The location of the office of this messaging user.</p>
    public static long PR_OFFICE_LOCATION_W = 0x3A19001F;

    /// PR_OFFICE_TELEPHONE_NUMBER 
    /// <p>Specifies the office telephone number for a recipient.</p>
    public static long PR_OFFICE_TELEPHONE_NUMBER = 0x3A08001E;

    /// PR_OFFICE_TELEPHONE_NUMBER_A 
    /// <p>Specifies the office telephone number for a recipient.</p>
    public static long PR_OFFICE_TELEPHONE_NUMBER_A = 0x3A08001E;

    /// PR_OFFICE_TELEPHONE_NUMBER_W 
    /// <p>Specifies the office telephone number for a recipient.</p>
    public static long PR_OFFICE_TELEPHONE_NUMBER_W = 0x3A08001F;

    /// PR_OFFICE_2_TELEPHONE_NUMBER 
    /// <p> An additional office telephone number for this recipient. </p>
    public static long PR_OFFICE_2_TELEPHONE_NUMBER = 0x3A1B001E;

    /// PR_OFFICE_2_TELEPHONE_NUMBER_A 
    /// <p>An additional office telephone number for this recipient. </p>
    public static long PR_OFFICE_2_TELEPHONE_NUMBER_A = 0x3A1B001E;

    /// PR_OFFICE_2_TELEPHONE_NUMBER_W 
    /// <p>An additional office telephone number for this recipient. </p>
    public static long PR_OFFICE_2_TELEPHONE_NUMBER_W = 0x3A1B001F;

    /// PR_ORGANIZATIONAL_ID_NUMBER 
    /// <p>The organizational ID number for this messaging user. </p>
    public static long PR_ORGANIZATIONAL_ID_NUMBER = 0x3A10001E;

    /// PR_ORGANIZATIONAL_ID_NUMBER_A 
    /// <p>The organizational ID number for this messaging user. </p>
    public static long PR_ORGANIZATIONAL_ID_NUMBER_A = 0x3A10001E;

    /// PR_ORGANIZATIONAL_ID_NUMBER_W 
    /// <p>The organizational ID number for this messaging user. </p>
    public static long PR_ORGANIZATIONAL_ID_NUMBER_W = 0x3A10001F;

    /// PR_ORIG_MESSAGE_CLASS 
    /// <p>Specifies the original object type.</p>
    public static long PR_ORIG_MESSAGE_CLASS = 0x004B001E;

    /// PR_ORIG_MESSAGE_CLASS_A 
    /// <p> Specifies the original object type.</p>
    public static long PR_ORIG_MESSAGE_CLASS_A = 0x004B001E;

    /// PR_ORIG_MESSAGE_CLASS_W 
    /// <p> Specifies the original object type.</p>
    public static long PR_ORIG_MESSAGE_CLASS_W = 0x004B001F;

    /// PR_ORIGIN_CHECK 
    /// <p>Specifies a check value computed on the origin of the message.</p>
    public static long PR_ORIGIN_CHECK = 0x00270102;

    /// PR_ORIGINAL_AUTHOR_ADDRTYPE 
    /// <p>Specifies the address type of the original owner of an item.</p>
    public static long PR_ORIGINAL_AUTHOR_ADDRTYPE = 0x0079001E;

    /// PR_ORIGINAL_AUTHOR_ADDRTYPE_A 
    /// <p>Specifies the address type of the original owner of an item.</p>
    public static long PR_ORIGINAL_AUTHOR_ADDRTYPE_A = 0x0079001E;

    /// PR_ORIGINAL_AUTHOR_ADDRTYPE_W 
    /// <p>Specifies the address type of the original owner of an item.</p>
    public static long PR_ORIGINAL_AUTHOR_ADDRTYPE_W = 0x0079001F;

    /// PR_ORIGINAL_AUTHOR_EMAIL_ADDRESS 
    /// <p>Specifies the email address of the original owner of an item.</p>
    public static long PR_ORIGINAL_AUTHOR_EMAIL_ADDRESS = 0x007A001E;

    /// PR_ORIGINAL_AUTHOR_EMAIL_ADDRESS_A 
    /// <p>Specifies the email address of the original owner of an item.</p>
    public static long PR_ORIGINAL_AUTHOR_EMAIL_ADDRESS_A = 0x007A001E;

    /// PR_ORIGINAL_AUTHOR_EMAIL_ADDRESS_W 
    /// <p>Specifies the email address of the original owner of an item.</p>
    public static long PR_ORIGINAL_AUTHOR_EMAIL_ADDRESS_W = 0x007A001F;

    /// PR_ORIGINAL_AUTHOR_ENTRYID 
    /// <p>Specifies the EntryID of the original owner of an item.</p>
    public static long PR_ORIGINAL_AUTHOR_ENTRYID = 0x004C0102;

    /// PR_ORIGINAL_AUTHOR_NAME 
    /// <p>Specifies the user name of the original owner of an item.</p>
    public static long PR_ORIGINAL_AUTHOR_NAME = 0x004D001E;

    /// PR_ORIGINAL_AUTHOR_NAME_A 
    /// <p>Specifies the user name of the original owner of an item.</p>
    public static long PR_ORIGINAL_AUTHOR_NAME_A = 0x004D001E;

    /// PR_ORIGINAL_AUTHOR_NAME_W 
    /// <p> Specifies the user name of the original owner of an item.</p>
    public static long PR_ORIGINAL_AUTHOR_NAME_W = 0x004D001F;

    /// PR_ORIGINAL_AUTHOR_SEARCH_KEY 
    /// <p>Specifies the search key of the original owner of an item.</p>
    public static long PR_ORIGINAL_AUTHOR_SEARCH_KEY = 0x00560102;

    /// PR_ORIGINAL_DELIVERY_TIME 
    /// <p>Specifies the time, in GMT, that the message was transferred to the delivery agent.</p>
    public static long PR_ORIGINAL_DELIVERY_TIME = 0x00550040;

    /// PR_ORIGINAL_DISPLAY_BCC 
    /// <p>Specifies the names of the original recipients in a reply or forward.</p>
    public static long PR_ORIGINAL_DISPLAY_BCC = 0x0072001E;

    /// PR_ORIGINAL_DISPLAY_BCC_A 
    /// <p>Specifies the names of the original recipients in a reply or forward.</p>
    public static long PR_ORIGINAL_DISPLAY_BCC_A = 0x0072001E;

    /// PR_ORIGINAL_DISPLAY_BCC_W 
    /// <p> Specifies the names of the original recipients in a reply or forward.</p>
    public static long PR_ORIGINAL_DISPLAY_BCC_W = 0x0072001F;

    /// PR_ORIGINAL_DISPLAY_CC 
    /// <p>Specifies the names configured for a display.</p>
    public static long PR_ORIGINAL_DISPLAY_CC = 0x0073001E;

    /// PR_ORIGINAL_DISPLAY_CC_A 
    /// <p>Specifies the names configured for a display.</p>
    public static long PR_ORIGINAL_DISPLAY_CC_A = 0x0073001E;

    /// PR_ORIGINAL_DISPLAY_CC_W 
    /// <p>Specifies the names configured for a display.</p>
    public static long PR_ORIGINAL_DISPLAY_CC_W = 0x0073001F;

    /// PR_ORIGINAL_DISPLAY_NAME 
    /// <p>Specifies a string containing the name of the original recipient.</p>
    public static long PR_ORIGINAL_DISPLAY_NAME = 0x3A13001E;

    /// PR_ORIGINAL_DISPLAY_NAME_A 
    /// <p> Specifies a string containing the name of the original recipient.</p>
    public static long PR_ORIGINAL_DISPLAY_NAME_A = 0x3A13001E;

    /// PR_ORIGINAL_DISPLAY_NAME_W 
    /// <p> Specifies a string containing the name of the original recipient.</p>
    public static long PR_ORIGINAL_DISPLAY_NAME_W = 0x3A13001F;

    /// PR_ORIGINAL_DISPLAY_TO 
    /// <p>Specifies a string containing the name of the original display recipient.</p>
    public static long PR_ORIGINAL_DISPLAY_TO = 0x0074001E;

    /// PR_ORIGINAL_DISPLAY_TO_A 
    /// <p>Specifies a string containing the name of the original display recipient.</p>
    public static long PR_ORIGINAL_DISPLAY_TO_A = 0x0074001E;

    /// PR_ORIGINAL_DISPLAY_TO_W 
    /// <p>Specifies a string containing the name of the original display recipient.</p>
    public static long PR_ORIGINAL_DISPLAY_TO_W = 0x0074001F;

    /// PR_ORIGINAL_EITS 
    /// <p>Specifies a set of incoming recipient-specific tables of an object in original form.</p>
    public static long PR_ORIGINAL_EITS = 0x00210102;

    /// PR_ORIGINAL_ENTRYID 
    /// <p>Specifies the ID of an entry.</p>
    public static long PR_ORIGINAL_ENTRYID = 0x3A120102;

    /// PR_ORIGINAL_SEARCH_KEY 
    /// <p>Specifies the search key of the original entry.</p>
    public static long PR_ORIGINAL_SEARCH_KEY = 0x3A140102;

    /// PR_ORIGINAL_SENDER_ADDRTYPE 
    /// <p>Specifies the address type of the original sender.</p>
    public static long PR_ORIGINAL_SENDER_ADDRTYPE = 0x0066001E;

    /// PR_ORIGINAL_SENDER_ADDRTYPE_A 
    /// <p> Specifies the address type of the original sender.</p>
    public static long PR_ORIGINAL_SENDER_ADDRTYPE_A = 0x0066001E;

    /// PR_ORIGINAL_SENDER_ADDRTYPE_W 
    /// <p> Specifies the address type of the original sender.</p>
    public static long PR_ORIGINAL_SENDER_ADDRTYPE_W = 0x0066001F;

    /// PR_ORIGINAL_SENDER_EMAIL_ADDRESS 
    /// <p> Specifies the corresponding email address of the original sender.</p>
    public static long PR_ORIGINAL_SENDER_EMAIL_ADDRESS = 0x0067001E;

    /// PR_ORIGINAL_SENDER_EMAIL_ADDRESS_A 
    /// <p> Specifies the corresponding email address of the original sender.</p>
    public static long PR_ORIGINAL_SENDER_EMAIL_ADDRESS_A = 0x0067001E;

    /// PR_ORIGINAL_SENDER_EMAIL_ADDRESS_W 
    /// <p> Specifies the corresponding email address of the original sender.</p>
    public static long PR_ORIGINAL_SENDER_EMAIL_ADDRESS_W = 0x0067001F;

    /// PR_ORIGINAL_SENDER_ENTRYID 
    /// <p>Specifies the ID of an entry that represents the original sender.</p>
    public static long PR_ORIGINAL_SENDER_ENTRYID = 0x005B0102;

    /// PR_ORIGINAL_SENDER_NAME 
    /// <p>Specifies the original sender.</p>
    public static long PR_ORIGINAL_SENDER_NAME = 0x005A001E;

    /// PR_ORIGINAL_SENDER_NAME_A 
    /// <p>Specifies the original sender.</p>
    public static long PR_ORIGINAL_SENDER_NAME_A = 0x005A001E;

    /// PR_ORIGINAL_SENDER_NAME_W 
    /// <p>Specifies the original sender.</p>
    public static long PR_ORIGINAL_SENDER_NAME_W = 0x005A001F;

    /// PR_ORIGINAL_SENDER_SEARCH_KEY 
    /// <p>Specifies the search key of the original sender.</p>
    public static long PR_ORIGINAL_SENDER_SEARCH_KEY = 0x005C0102;

    /// PR_ORIGINAL_SENSITIVITY 
    /// <p>Specifies the original sensitivity of an object.</p>
    public static long PR_ORIGINAL_SENSITIVITY = 0x002E0003;

    /// PR_ORIGINAL_SENT_REPRESENTING_ADDRTYPE 
    /// <p>Specifies the address type of the original represented sender's original value of PR_SENT_REPRESENTING_ADDRTYPE.</p>
    public static long PR_ORIGINAL_SENT_REPRESENTING_ADDRTYPE = 0x0068001E;

    /// PR_ORIGINAL_SENT_REPRESENTING_ADDRTYPE_A 
    /// <p>	The address type of the original represented sender's original value of PR_SENT_REPRESENTING_ADDRTYPE.</p>
    public static long PR_ORIGINAL_SENT_REPRESENTING_ADDRTYPE_A = 0x0068001E;

    /// PR_ORIGINAL_SENT_REPRESENTING_ADDRTYPE_W 
    /// <p>The address type of the original represented sender's original value of PR_SENT_REPRESENTING_ADDRTYPE.</p>
    public static long PR_ORIGINAL_SENT_REPRESENTING_ADDRTYPE_W = 0x0068001F;

    /// PR_ORIGINAL_SENT_REPRESENTING_EMAIL_ADDRESS 
    /// <p>The email address of the original represented sender's original value of PR_SENT_REPRESENTING_EMAIL.</p>
    public static long PR_ORIGINAL_SENT_REPRESENTING_EMAIL_ADDRESS = 0x0069001E;

    /// PR_ORIGINAL_SENT_REPRESENTING_EMAIL_ADDRESS_A 
    /// <p>The email address of the original represented sender's original value of PR_SENT_REPRESENTING_EMAIL.</p>
    public static long PR_ORIGINAL_SENT_REPRESENTING_EMAIL_ADDRESS_A = 0x0069001E;

    /// PR_ORIGINAL_SENT_REPRESENTING_EMAIL_ADDRESS_W 
    /// <p>The email address of the original represented sender's original value of PR_SENT_REPRESENTING_EMAIL.</p>
    public static long PR_ORIGINAL_SENT_REPRESENTING_EMAIL_ADDRESS_W = 0x0069001F;

    /// PR_ORIGINAL_SENT_REPRESENTING_ENTRYID 
    /// <p>Specifies the entry ID of and pointer to the original sender.</p>
    public static long PR_ORIGINAL_SENT_REPRESENTING_ENTRYID = 0x005E0102;

    /// PR_ORIGINAL_SENT_REPRESENTING_NAME 
    /// <p>Specifies the displayed name of the person that this message was sent to if the original senders sent on behalf of.</p>
    public static long PR_ORIGINAL_SENT_REPRESENTING_NAME = 0x005D001E;

    /// PR_ORIGINAL_SENT_REPRESENTING_NAME_A 
    /// <p>Specifies the displayed name of the person that this message was sent to if the original senders sent on behalf of.</p>
    public static long PR_ORIGINAL_SENT_REPRESENTING_NAME_A = 0x005D001E;

    /// PR_ORIGINAL_SENT_REPRESENTING_NAME_W 
    /// <p>Specifies the displayed name of the person that this message was sent to if the original senders sent on behalf of.</p>
    public static long PR_ORIGINAL_SENT_REPRESENTING_NAME_W = 0x005D001F;

    /// PR_ORIGINAL_SENT_REPRESENTING_SEARCH_KEY 
    /// <p>Specifies the search key of the original represented sender's data.</p>
    public static long PR_ORIGINAL_SENT_REPRESENTING_SEARCH_KEY = 0x005F0102;

    /// PR_ORIGINAL_SUBJECT 
    /// <p>Specifies the original subject name.</p>
    public static long PR_ORIGINAL_SUBJECT = 0x0049001E;

    /// PR_ORIGINAL_SUBJECT_A 
    /// <p>Specifies the original subject name.</p>
    public static long PR_ORIGINAL_SUBJECT_A = 0x0049001E;

    /// PR_ORIGINAL_SUBJECT_W 
    /// <p>Specifies the original subject name.</p>
    public static long PR_ORIGINAL_SUBJECT_W = 0x0049001F;

    /// PR_ORIGINAL_SUBMIT_TIME 
    /// <p>Specifies the original message submit time.</p>
    public static long PR_ORIGINAL_SUBMIT_TIME = 0x004E0040;

    /// PR_ORIGINALLY_INTENDED_RECIP_ADDRTYPE 
    /// <p>Specifies the originally intended recipient's address type.</p>
    public static long PR_ORIGINALLY_INTENDED_RECIP_ADDRTYPE = 0x007B001E;

    /// PR_ORIGINALLY_INTENDED_RECIP_ADDRTYPE_A 
    /// <p>Specifies the originally intended recipient's address type.</p>
    public static long PR_ORIGINALLY_INTENDED_RECIP_ADDRTYPE_A = 0x007B001E;

    /// PR_ORIGINALLY_INTENDED_RECIP_ADDRTYPE_W 
    /// <p>Specifies the originally intended recipient's address type.</p>
    public static long PR_ORIGINALLY_INTENDED_RECIP_ADDRTYPE_W = 0x007B001F;

    /// PR_ORIGINALLY_INTENDED_RECIP_EMAIL_ADDRESS 
    /// <p>Specifies the originally intended recipient's email address.</p>
    public static long PR_ORIGINALLY_INTENDED_RECIP_EMAIL_ADDRESS = 0x007C001E;

    /// PR_ORIGINALLY_INTENDED_RECIP_EMAIL_ADDRESS_A 
    /// <p>Specifies the originally intended recipient's email address.</p>
    public static long PR_ORIGINALLY_INTENDED_RECIP_EMAIL_ADDRESS_A = 0x007C001E;

    /// PR_ORIGINALLY_INTENDED_RECIP_EMAIL_ADDRESS_W 
    /// <p>Specifies the originally intended recipient's email address.</p>
    public static long PR_ORIGINALLY_INTENDED_RECIP_EMAIL_ADDRESS_W = 0x007C001F;

    /// PR_ORIGINALLY_INTENDED_RECIP_ENTRYID 
    /// <p>Specifies the originally intended recipient's entry ID.</p>
    public static long PR_ORIGINALLY_INTENDED_RECIP_ENTRYID = 0x10120102;

    /// PR_ORIGINALLY_INTENDED_RECIPIENT_NAME 
    /// <p>Specifies the originally intended recipient.</p>
    public static long PR_ORIGINALLY_INTENDED_RECIPIENT_NAME = 0x00200102;

    /// PR_ORIGINATING_MTA_CERTIFICATE 
    /// <p>Specifies information about the certification authority.</p>
    public static long PR_ORIGINATING_MTA_CERTIFICATE = 0x0E250102;

    /// PR_ORIGINATOR_AND_DL_EXPANSION_HISTORY 
    /// <p>Specifies information about an originator and distribution list expansion.</p>
    public static long PR_ORIGINATOR_AND_DL_EXPANSION_HISTORY = 0x10020102;

    /// PR_ORIGINATOR_CERTIFICATE 
    /// <p>Specifies information about the certification authority.</p>
    public static long PR_ORIGINATOR_CERTIFICATE = 0x00220102;

    /// PR_ORIGINATOR_DELIVERY_REPORT_REQUESTED 
    /// <p>Specifies whether a delivery report is requested.</p>
    public static long PR_ORIGINATOR_DELIVERY_REPORT_REQUESTED = 0x0023000B;

    /// PR_ORIGINATOR_NON_DELIVERY_REPORT_REQUESTED 
    /// <p>Specifies whether a non-delivery report is requested.</p>
    public static long PR_ORIGINATOR_NON_DELIVERY_REPORT_REQUESTED = 0x0C08000B;

    /// PR_ORIGINATOR_REQUESTED_ALTERNATE_RECIPIENT 
    /// <p>Specifies information about an originator's alternate recipient.</p>
    public static long PR_ORIGINATOR_REQUESTED_ALTERNATE_RECIPIENT = 0x0C090102;

    /// PR_ORIGINATOR_RETURN_ADDRESS 
    /// <p>Specifies the originator's return address.</p>
    public static long PR_ORIGINATOR_RETURN_ADDRESS = 0x00240102;

    /// PR_OTHER_ADDRESS_CITY 
    /// <p>This property contains an additional city for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_CITY = 0x3A5F001E;

    /// PR_OTHER_ADDRESS_CITY_A 
    /// <p>This property contains an additional city for the address of this contact. </p>
    public static long PR_OTHER_ADDRESS_CITY_A = 0x3A5F001E;

    /// PR_OTHER_ADDRESS_CITY_W 
    /// <p>This property contains an additional city for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_CITY_W = 0x3A5F001F;

    /// PR_OTHER_ADDRESS_COUNTRY 
    /// <p>This property contains an additional country for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_COUNTRY = 0x3A60001E;

    /// PR_OTHER_ADDRESS_COUNTRY_A 
    /// <p>This property contains an additional country for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_COUNTRY_A = 0x3A60001E;

    /// PR_OTHER_ADDRESS_COUNTRY_W 
    /// <p>This property contains an additional country for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_COUNTRY_W = 0x3A60001F;

    /// PR_OTHER_ADDRESS_POST_OFFICE_BOX 
    /// <p>This property contains an additional post office box for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_POST_OFFICE_BOX = 0x3A64001E;

    /// PR_OTHER_ADDRESS_POST_OFFICE_BOX_A 
    /// <p>This property contains an additional post office box for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_POST_OFFICE_BOX_A = 0x3A64001E;

    /// PR_OTHER_ADDRESS_POST_OFFICE_BOX_W 
    /// <p>This property contains an additional post office box for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_POST_OFFICE_BOX_W = 0x3A64001F;

    /// PR_OTHER_ADDRESS_POSTAL_CODE 
    /// <p>This property contains an additional postal code for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_POSTAL_CODE = 0x3A61001E;

    /// PR_OTHER_ADDRESS_POSTAL_CODE_A 
    /// <p>This property contains an additional postal code for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_POSTAL_CODE_A = 0x3A61001E;

    /// PR_OTHER_ADDRESS_POSTAL_CODE_W 
    /// <p>This property contains an additional postal code for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_POSTAL_CODE_W = 0x3A61001F;

    /// PR_OTHER_ADDRESS_STATE_OR_PROVINCE 
    /// <p>This property contains an additional state or province for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_STATE_OR_PROVINCE = 0x3A62001E;

    /// PR_OTHER_ADDRESS_STATE_OR_PROVINCE_A 
    /// <p>This property contains an additional state or province for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_STATE_OR_PROVINCE_A = 0x3A62001E;

    /// PR_OTHER_ADDRESS_STATE_OR_PROVINCE_W 
    /// <p>This property contains an additional state or province for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_STATE_OR_PROVINCE_W = 0x3A62001F;

    /// PR_OTHER_ADDRESS_STREET 
    /// <p>This property contains an additional street part for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_STREET = 0x3A63001E;

    /// PR_OTHER_ADDRESS_STREET_A 
    /// <p>This property contains an additional street part for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_STREET_A = 0x3A63001E;

    /// PR_OTHER_ADDRESS_STREET_W 
    /// <p>This property contains an additional street part for the address of this contact.</p>
    public static long PR_OTHER_ADDRESS_STREET_W = 0x3A63001F;

    /// PR_OTHER_TELEPHONE_NUMBER 
    /// <p>This property contains an additional phone number for this contact.</p>
    public static long PR_OTHER_TELEPHONE_NUMBER = 0x3A1F001E;

    /// PR_OTHER_TELEPHONE_NUMBER_A 
    /// <p>This property contains an additional phone number for this contact.</p>
    public static long PR_OTHER_TELEPHONE_NUMBER_A = 0x3A1F001E;

    /// PR_OTHER_TELEPHONE_NUMBER_W 
    /// <p>This property contains an additional phone number for this contact.</p>
    public static long PR_OTHER_TELEPHONE_NUMBER_W = 0x3A1F001F;

    /// PR_OWN_STORE_ENTRYID 
    /// <p>Specifies the EntryID of the user's own store.</p>
    public static long PR_OWN_STORE_ENTRYID = 0x3E060102;

    /// PR_OWNER_APPT_ID 
    /// <p>Specifies the object ID of the Appointment.</p>
    public static long PR_OWNER_APPT_ID = 0x00620003;

    /// PR_PAGER_TELEPHONE_NUMBER 
    /// <p>This property specifies the pager telephone number for a recipient.</p>
    public static long PR_PAGER_TELEPHONE_NUMBER = 0x3A21001E;

    /// PR_PAGER_TELEPHONE_NUMBER_A 
    /// <p>This property specifies the pager telephone number for a recipient.</p>
    public static long PR_PAGER_TELEPHONE_NUMBER_A = 0x3A21001E;

    /// PR_PAGER_TELEPHONE_NUMBER_W 
    /// <p>This property specifies the pager telephone number for a recipient.</p>
    public static long PR_PAGER_TELEPHONE_NUMBER_W = 0x3A21001F;

    /// PR_PARENT_DISPLAY 
    /// <p>This property specifies the folder's name of the parent object.</p>
    public static long PR_PARENT_DISPLAY = 0x0E05001E;

    /// PR_PARENT_DISPLAY_A 
    /// <p>This property specifies the folder's name of the parent object.</p>
    public static long PR_PARENT_DISPLAY_A = 0x0E05001E;

    /// PR_PARENT_DISPLAY_W 
    /// <p>This property specifies the folder's name of the parent object.</p>
    public static long PR_PARENT_DISPLAY_W = 0x0E05001F;

    /// PR_PARENT_ENTRYID 
    /// <p>Specifies the EntryID of the parent of the object.</p>
    public static long PR_PARENT_ENTRYID = 0x0E090102;

    /// PR_PARENT_KEY 
    /// <p>This property is the primary key (that is, the primary key for folders). </p>
    public static long PR_PARENT_KEY = 0x00250102;

    /// PR_PERSONAL_HOME_PAGE 
    /// <p>This property contains the URL (that is, Web address) of this contact's personal Web pages.</p>
    public static long PR_PERSONAL_HOME_PAGE = 0x3A50001E;

    /// PR_PERSONAL_HOME_PAGE_A 
    /// <p>This property contains the URL (that is, Web address) of this contact's personal Web pages. </p>
    public static long PR_PERSONAL_HOME_PAGE_A = 0x3A50001E;

    /// PR_PERSONAL_HOME_PAGE_W 
    /// <p>This property contains the URL (that is, Web address) of this contact's personal Web pages.</p>
    public static long PR_PERSONAL_HOME_PAGE_W = 0x3A50001F;

    /// PR_PHYSICAL_DELIVERY_BUREAU_FAX_DELIVERY 
    /// <p>Specifies whether physical delivery by bureau fax is requested.</p>
    public static long PR_PHYSICAL_DELIVERY_BUREAU_FAX_DELIVERY = 0x0C0A000B;

    /// PR_PHYSICAL_DELIVERY_MODE 
    /// <p>Specifies prohibited delivery methods for a recipient.</p>
    public static long PR_PHYSICAL_DELIVERY_MODE = 0x0C0B0003;

    /// PR_PHYSICAL_DELIVERY_REPORT_REQUEST 
    /// <p>Specifies delivery receipt behavior for a recipient.</p>
    public static long PR_PHYSICAL_DELIVERY_REPORT_REQUEST = 0x0C0C0003;
}
