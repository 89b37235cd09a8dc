package com.aspose.email;

/**
 * List of known property descriptors.
 * */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    public static final PidLidPropertyDescriptor SHARING_PROVIDER_URL =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35331L, 31, KnownPropertySets.SHARING.c());

    public static final PidLidPropertyDescriptor SHARING_RANGE_END =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35399L, 3, KnownPropertySets.SHARING.c());

    public static final PidLidPropertyDescriptor SHARING_RANGE_START =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35398L, 3, KnownPropertySets.SHARING.c());

    public static final PidLidPropertyDescriptor SHARING_RECIPROCATION =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35354L, 3, KnownPropertySets.SHARING.c());

    public static final PidLidPropertyDescriptor SHARING_REMOTE_BYTE_SIZE =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35403L, 3, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_REMOTE_COMMENT =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35375L, 31, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_REMOTE_CRC =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35404L, 3, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_REMOTE_LAST_MODIFICATION_TIME =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35362L, 64, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_REMOTE_MESSAGE_COUNT =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35407L, 3, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_REMOTE_NAME =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35333L, 31, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_REMOTE_PASS =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35341L, 31, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_REMOTE_PATH =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35332L, 31, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_REMOTE_STORE_UID =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35400L, 31, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_REMOTE_TYPE =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35357L, 31, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_REMOTE_UID =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35334L, 31, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_REMOTE_USER =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35340L, 31, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_REMOTE_VERSION =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35419L, 31, KnownPropertySets.SHARING.c());


    public static final PidLidPropertyDescriptor SHARING_RESPONSE_TIME =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35368L, 64, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_RESPONSE_TYPE =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35367L, 3, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_ROAM_LOG =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35406L, 3, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_START =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35365L, 64, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_STATUS =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35328L, 3, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_STOP =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35366L, 64, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_SYNC_FLAGS =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35424L, 3, KnownPropertySets.SHARING.c());
    public static final PidLidPropertyDescriptor SHARING_SYNC_INTERVAL =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35370L, 3, KnownPropertySets.SHARING.c());

    public static final PidLidPropertyDescriptor SHARING_TIME_TO_LIVE =
            new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 35372L, 3, KnownPropertySets.SHARING.c());


}
