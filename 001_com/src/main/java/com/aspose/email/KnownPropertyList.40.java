package com.aspose.email;

/*
 * Descriptors of known MAPI properties, each with its property tag.
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor> {
    public static final PidTagPropertyDescriptor CHANGE_ADVISOR = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1714683917L);

    public static final PidTagPropertyDescriptor CHANGE_NOTIFICATION_GUID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1714880584L);

    public static final PidTagPropertyDescriptor COLLECTOR = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1714290701L);

    public static final PidTagPropertyDescriptor CONTACT_COUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1723269123L);

    public static final PidTagPropertyDescriptor CONTENT_SEARCH_KEY = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1717960962L);

    public static final PidTagPropertyDescriptor CONTENTS_SYNCHRONIZER = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1714225165L);

    public static final PidTagPropertyDescriptor DELETED_ASSOC_MESSAGE_SIZE_EXTENDED = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1721565204L);

    public static final PidTagPropertyDescriptor DELETED_ASSOC_MSG_COUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1715666947L);

    public static final PidTagPropertyDescriptor DELETED_FOLDER_COUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1715535875L);

    public static final PidTagPropertyDescriptor DELETED_MESSAGE_SIZE_EXTENDED = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1721434132L);

    public static final PidTagPropertyDescriptor DELETED_MSG_COUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1715470339L);

    public static final PidTagPropertyDescriptor DELETED_NORMAL_MESSAGE_SIZE_EXTENDED = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1721499668L);

    public static final PidTagPropertyDescriptor DESIGN_IN_PROGRESS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1071906827L);

    public static final PidTagPropertyDescriptor DISABLE_FULL_FIDELITY = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            284295179L);

    public static final PidTagPropertyDescriptor DISABLE_WINSOCK = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1712848899L);

    public static final PidTagPropertyDescriptor DL_REPORT_FLAGS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1071316995L);

    public static final PidTagPropertyDescriptor EFORMS_FOR_LOCALE_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1713635586L);

    public static final PidTagPropertyDescriptor EFORMS_LOCALE_ID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1072234499L);

    public static final PidTagPropertyDescriptor EFORMS_REGISTRY_ENTRYID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            1713438978L);

    public static final PidTagPropertyDescriptor EMS_AB_ACCESS_CATEGORY = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2151940099L);

    public static final PidTagPropertyDescriptor EMS_AB_ACTIVATION_SCHEDULE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152005890L);

    public static final PidTagPropertyDescriptor EMS_AB_ACTIVATION_STYLE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152071171L);

    public static final PidTagPropertyDescriptor EMS_AB_ADDRESS_ENTRY_DISPLAY_TABLE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2148991234L);

    public static final PidTagPropertyDescriptor EMS_AB_ADDRESS_ENTRY_DISPLAY_TABLE_MSDOS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152136962L);

    public static final PidTagPropertyDescriptor EMS_AB_ADDRESS_SYNTAX = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2149056770L);

    public static final PidTagPropertyDescriptor EMS_AB_ADDRESS_TYPE = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152202270L);

    public static final PidTagPropertyDescriptor EMS_AB_ADMD = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152267806L);

    public static final PidTagPropertyDescriptor EMS_AB_ADMIN_DESCRIPTION = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152333342L);

    public static final PidTagPropertyDescriptor EMS_AB_ADMIN_DISPLAY_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152398878L);

    public static final PidTagPropertyDescriptor EMS_AB_ADMIN_EXTENSION_DLL = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152464414L);

    public static final PidTagPropertyDescriptor EMS_AB_ALIASED_OBJECT_NAME = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152529950L);

    public static final PidTagPropertyDescriptor EMS_AB_ALIASED_OBJECT_NAME_O = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152529933L);

    public static final PidTagPropertyDescriptor EMS_AB_ALT_RECIPIENT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152595486L);

    public static final PidTagPropertyDescriptor EMS_AB_ALT_RECIPIENT_BL = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152665118L);

    public static final PidTagPropertyDescriptor EMS_AB_ALT_RECIPIENT_BL_O = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152661005L);

    public static final PidTagPropertyDescriptor EMS_AB_ALT_RECIPIENT_O = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152595469L);

    public static final PidTagPropertyDescriptor EMS_AB_ANCESTOR_ID = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152726786L);

    public static final PidTagPropertyDescriptor EMS_AB_ANONYMOUS_ACCESS = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2173108235L);

    public static final PidTagPropertyDescriptor EMS_AB_ANONYMOUS_ACCOUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2351300638L);

    public static final PidTagPropertyDescriptor EMS_AB_ASSOC_NT_ACCOUNT = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2150039810L);

    public static final PidTagPropertyDescriptor EMS_AB_ASSOC_PROTOCOL_CFG_NNTP = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2175074334L);

    public static final PidTagPropertyDescriptor EMS_AB_ASSOC_PROTOCOL_CFG_NNTP_O = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2175074317L);

    public static final PidTagPropertyDescriptor EMS_AB_ASSOC_REMOTE_DXA = new PidTagPropertyDescriptor("",
            ExtendedPropertiesComparisonField$Appointment.decode(""),
            2152796190L);

}
