package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    // region Emsab Properties
    /// <summary>
    /// Specifies the import sensitivity for all messages sent by an agent.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_IMPORT_SENSITIVITY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2159738883L);

    /// <summary>
    /// Specifies the import source for all messages sent by an agent.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_IMPORTED_FROM = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2151809054L);

    /// <summary>
    /// Specifies whether an agent allows all inbound messages or only inbound messages sent by the senders listed in PR_EMS_AB_INBOUND_DN(PidTagEmsAbInboundDn) or PR_EMS_AB_INBOUND_DN_O(PidTagEmsAbInboundDnO).
    /// TRUE-Allow all inbound messages
    /// FALSE-Reject all messages sent by senders not listed in PR_EMS_AB_INBOUND_DN(PidTagEmsAbInboundDn) or PR_EMS_AB_INBOUND_DN_O(PidTagEmsAbInboundDnO)
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_ACCEPT_ALL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2350907403L);

    /// <summary>
    /// Specifies the distinguished names of the senders from which the agent will accept messages.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_DN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2350776350L);

    /// <summary>
    /// Specifies the distinguished names of the senders from which the agent will accept messages.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_DN_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2350776333L);

    /// <summary>
    /// Specifies the name of the newsfeed host.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_HOST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2173571102L);

    /// <summary>
    /// Specifies the name of the inbound newsfeed.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_NEWSFEED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2173894686L);

    /// <summary>
    /// Specifies the type of the newsfeed.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_NEWSFEED_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2350841867L);

    /// <summary>
    /// Specifies the inbound sites from which messages are accepted. The sites are identified by their site distinguished names.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_SITES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2159808542L);

    /// <summary>
    /// Specifies the inbound sites from which messages are accepted. The sites are identified by their site distinguished names.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INBOUND_SITES_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2159804429L);

    /// <summary>
    /// Specifies the maximum size, in kilobytes, for incoming messages.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INCOMING_MSG_SIZE_LIMIT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2173698051L);

    /// <summary>
    /// Specifies the string used to verify inbound newsfeed information.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INCOMING_PASSWORD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2175729922L);

    /// <summary>
    /// Specifies the legacy exchange distinguished name of the administrator of the agent.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INSADMIN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2177171486L);

    /// <summary>
    /// Specifies the legacy exchange distinguished name of the administrator of the agent.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INSADMIN_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2177171469L);

    /// <summary>
    /// Specifies the instance type.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INSTANCE_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2159869955L);

    /// <summary>
    /// Specifies the international ISDN phone number for a recipient.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INTERNATIONAL_ISDN_NUMBER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2159939614L);

    /// <summary>
    /// Uniquely identifies a replica.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_INVOCATION_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160001282L);

    /// <summary>
    /// Specifies whether an object has been deleted.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_IS_DELETED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160066571L);

    /// <summary>
    /// PR_EMS_AB_IS_SINGLE_VALUED
    /// Specifies whether an object is single valued. If it is set to FALSE, the object can have multiple values.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_IS_SINGLE_VALUED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160132107L);

    /// <summary>
    /// Specifies the status of the Knowledge Consistency Checker (KCC).
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_KCC_STATUS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160201986L);

    /// <summary>
    /// Specifies the Knowledge Management Server name.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_KM_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2148335646L);

    /// <summary>
    /// Specifies the Knowledge Management Server name.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_KM_SERVER_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2148335629L);

    /// <summary>
    /// Specifies the Knowledge Management (KM) information.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_KNOWLEDGE_INFORMATION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160267294L);

    /// <summary>
    /// Specifies the labeled Uniform Resource Identifier (URI) of a recipient.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LABELEDURI = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2354118686L);

    /// <summary>
    /// Specifies the language in which objects can receive non-delivery reports.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LANGUAGE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2172125187L);

    /// <summary>
    /// Specifies the ISO 639 two-character language codes.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LANGUAGE_ISO_639 = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2355888158L);

    /// <summary>
    /// Specifies the Lightweight Directory Access Protocol (LDAP) directory display name.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LDAP_DISPLAY_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2171670558L);

    /// <summary>
    /// Specifies the LDAP searching configuration information.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LDAP_SEARCH_CFG = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2350710787L);

    /// <summary>
    /// Specifies the maximum length of a line before a new line character should be inserted.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LINE_WRAP = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160328707L);

    /// <summary>
    /// Specifies the internal mapping ID for a link between Directory Synchronization requestors.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LINK_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160394243L);

    /// <summary>
    /// Specifies whether public folders are listed.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LIST_PUBLIC_FOLDERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2354053131L);

    /// <summary>
    /// Specifies the distinguished name of the local mail transfer agent (MTA) to which the agent connects.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LOCAL_BRIDGE_HEAD = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160459806L);

    /// <summary>
    /// Address of local bridge head.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LOCAL_BRIDGE_HEAD_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160525342L);

    /// <summary>
    /// Specifies whether the local side takes the initial turn.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LOCAL_INITIAL_TURN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160590859L);

    /// <summary>
    /// Specifies a set of servers within a site.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LOCAL_SCOPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160660510L);

    /// <summary>
    /// Specifies a set of servers within a site.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LOCAL_SCOPE_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160656397L);

    /// <summary>
    /// Specifies the log file name.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LOG_FILENAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160721950L);

    /// <summary>
    /// Specifies the log roll-over interval.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_LOG_ROLLOVER_INTERVAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160787459L);

    /// <summary>
    /// Specifies the drop location for mail.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_MAIL_DROP = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2355298334L);

    /// <summary>
    /// Specifies whether to keep a record of people or networks to whom an automatic reply is sent.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_MAINTAIN_AUTOREPLY_HISTORY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160853003L);

    /// <summary>
    /// Specifies the MAPI display type for the address book object.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_MAPI_DISPLAY_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160918531L);

    /// <summary>
    /// Specifies the MAPI identifier.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_MAPI_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2160984067L);

    /// <summary>
    /// Specifies the maximum allowable object identifier used.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_MAXIMUM_OBJECT_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2171142402L);

    /// <summary>
    /// Specifies the maximum backoff time in seconds between attempts to connect to an Mdb.
    /// </summary>
    public final static PidTagPropertyDescriptor EMS_AB_MDB_BACKOFF_INTERVAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField.Appointment.resolveName(""), 2161049603L);
}
