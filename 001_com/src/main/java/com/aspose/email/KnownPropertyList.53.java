package com.aspose.email;

/// <summary>
/// Contains all known property descriptors.
/// </summary>
public final class KnownPropertyList implements Iterable<PropertyDescriptor>   
{
	/// <summary>
	/// Transmittable X25 facilities on outgoing calls.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_X_25_FACILITIES_DATA_OUTGOING = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 2170290434L);
	/// <summary>
	/// The X25 port of a message transfer agent (MTA).
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_X_25_LEASED_LINE_PORT = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 2170355970L);
	/// <summary>
	/// Whether a connection is leased or switched.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_X_25_LEASED_OR_SWITCHED = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 2170421259L);
	/// <summary>
	/// The X25 address of a remote message transfer agent (MTA).
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_X_25_REMOTE_MTA_PHONE = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 2170486814L);
	public static final PidTagPropertyDescriptor EMS_AB_X_400_ATTACHMENT_TYPE = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 2170552578L);
	/// <summary>
	/// The selector(s) that the current recipient's MTA accepts on incoming messages.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_X_400_SELECTOR_SYNTAX = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 2170617859L);
	/// <summary>
	/// The access control list for a distribution list.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_X_500_ACCESS_CONTROL_LIST = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 2170683650L);
	public static final PidTagPropertyDescriptor EMS_AB_X_500_NC = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 2174877726L);
	/// <summary>
	/// The relative distinguished name (RDN) for an object in the directory.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_X_500_RDN = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 2174812190L);
	/// <summary>
	/// The period when a low-priority message expires.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_XMIT_TIMEOUT_NON_URGENT = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 2170748931L);
	/// <summary>
	/// The period when a normal-priority message expires.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_XMIT_TIMEOUT_NORMAL = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 2170814467L);
	/// <summary>
	/// The period when an urgent-priority message expires.
	/// </summary>
	public static final PidTagPropertyDescriptor EMS_AB_XMIT_TIMEOUT_URGENT = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 2170880003L);
	/// <summary>
	/// The EntryID of the Calendar folder.
	/// </summary>
	public static final PidTagPropertyDescriptor EVENTS_ROOT_FOLDER_ENTRYID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1720320258L);
	/// <summary>
	/// The additional storage space used by the user.
	/// </summary>
	public static final PidTagPropertyDescriptor EXCESS_STORAGE_USED = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1073086467L);
	/// <summary>
	/// The extended access control list (ACL) data.
	/// </summary>
	public static final PidTagPropertyDescriptor EXTENDED_ACL_DATA = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1073611010L);
	public static final PidTagPropertyDescriptor FAST_TRANSFER = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1714356237L);
	/// <summary>
	/// The default display name of the current favorite folder.
	/// </summary>
	public static final PidTagPropertyDescriptor FAVORITES_DEFAULT_NAME = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1714749470L);
	/// <summary>
	/// The number of folders inside a folder.
	/// </summary>
	public static final PidTagPropertyDescriptor FOLDER_CHILD_COUNT = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1714946051L);
	/// <summary>
	/// The design flags of a folder.
	/// </summary>
	public static final PidTagPropertyDescriptor FOLDER_DESIGN_FLAGS = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1071775747L);
	/// <summary>
	/// The full path name of a folder.
	/// </summary>
	public static final PidTagPropertyDescriptor FOLDER_PATHNAME = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1723138078L);
	public static final PidTagPropertyDescriptor FOREIGN_ID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1718026498L);
	public static final PidTagPropertyDescriptor FOREIGN_REPORT_ID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1718092034L);
	public static final PidTagPropertyDescriptor FOREIGN_SUBJECT_ID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1718157570L);
	/// <summary>
	/// The EntryID of the site free/busy data store.
	/// </summary>
	public static final PidTagPropertyDescriptor FREE_BUSY_FOR_LOCAL_SITE_ENTRYID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1713701122L);
	/// <summary>
	/// The attributes of the user account on a gateway.
	/// </summary>
	public static final PidTagPropertyDescriptor GW_ADMIN_OPERATIONS = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1717043203L);
	/// <summary>
	/// The EntryID of the inbound Message Transfer Service (MTS) queue.
	/// </summary>
	public static final PidTagPropertyDescriptor GW_MTSIN_ENTRYID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1713897730L);
	/// <summary>
	/// The EntryID of the outbound Message Transfer Service (MTS) queue.
	/// </summary>
	public static final PidTagPropertyDescriptor GW_MTSOUT_ENTRYID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1713963266L);
	/// <summary>
	/// Whether a folder has moderator rules.
	/// </summary>
	public static final PidTagPropertyDescriptor HAS_MODERATOR_RULES = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1715404811L);
	/// <summary>
	/// The display name of the host server for this hierarchy table.
	/// </summary>
	public static final PidTagPropertyDescriptor HIERARCHY_SERVER = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1713569822L);
	/// <summary>
	/// A value that identifies the contents of the Hierarchy synchronizer stream.
	/// </summary>
	public static final PidTagPropertyDescriptor HIERARCHY_SYNCHRONIZER = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1714159629L);
	/// <summary>
	/// The date and time when a message was received by the Internet Message Access Protocol (IMAP) server.
	/// </summary>
	public static final PidTagPropertyDescriptor IMAP_INTERNAL_DATE = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1710555200L);
	/// <summary>
	/// Whether the message has never been uploaded to the message queue since its composition.
	/// </summary>
	public static final PidTagPropertyDescriptor IN_TRANSIT = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1712848907L);
	/// <summary>
	/// The distinguished name (DN) of the subscription object that contains information about the configuration of the inbound newsfeed.
	/// </summary>
	public static final PidTagPropertyDescriptor INBOUND_NEWSFEED_DN = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1720516638L);
	/// <summary>
	/// The character set of an RFC 822 message.
	/// </summary>
	public static final PidTagPropertyDescriptor INTERNET_CHARSET = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1721368606L);
	/// <summary>
	/// The name of the newsgroup.
	/// </summary>
	public static final PidTagPropertyDescriptor INTERNET_NEWSGROUP_NAME = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1722220574L);
	public static final PidTagPropertyDescriptor IPM_DAF_ENTRYID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1713307906L);
	/// <summary>
	/// The EntryID of the Favorites root folder.
	/// </summary>
	public static final PidTagPropertyDescriptor IPM_FAVORITES_ENTRYID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1714422018L);
	/// <summary>
	/// The EntryID of the Public folder root folder in the foreign system.
	/// </summary>
	public static final PidTagPropertyDescriptor IPM_PUBLIC_FOLDERS_ENTRYID = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1714487554L);
	/// <summary>
	/// Whether the folder is a newsgroup.
	/// </summary>
	public static final PidTagPropertyDescriptor IS_NEWSGROUP = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1721171979L);
	/// <summary>
	/// Whether the folder is an anchor point for newsgroup information.
	/// </summary>
	public static final PidTagPropertyDescriptor IS_NEWSGROUP_ANCHOR = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1721106443L);
	/// <summary>
	/// The time the user last accessed Microsoft Exchange.
	/// </summary>
	public static final PidTagPropertyDescriptor LAST_ACCESS_TIME = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1722351680L);
	/// <summary>
	/// The date and time of the last full backup of the mailbox content.
	/// </summary>
	public static final PidTagPropertyDescriptor LAST_FULL_BACKUP = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1719992384L);
	/// <summary>
	/// The date and time when the user last logged off from the database.
	/// </summary>
	public static final PidTagPropertyDescriptor LAST_LOGOFF_TIME = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1721958464L);
	/// <summary>
	/// The date and time when the user last logged on to the database.
	/// </summary>
	public static final PidTagPropertyDescriptor LAST_LOGON_TIME = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1721892928L);
	/// <summary>
	/// The EntryID of the message in a long-term store.
	/// </summary>
	public static final PidTagPropertyDescriptor LONGTERM_ENTRYID_FROM_TABLE = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1718616322L);
	/// <summary>
	/// Whether a message was processed by the mailbox assistant.
	/// </summary>
	public static final PidTagPropertyDescriptor MESSAGE_PROCESSED = new PidTagPropertyDescriptor ("", ExtendedPropertiesComparisonField.Appointment.resolveString(""), 1709703179L);

}
