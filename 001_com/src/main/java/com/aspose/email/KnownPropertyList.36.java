package com.aspose.email;

// Property descriptors for schedule information, search folders and script data.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATE_NAMES_W =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26698,
                    4127);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATOR_WANTS_COPY =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26690,
                    11);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DELEGATOR_WANTS_INFO =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26699,
                    11);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DISALLOW_OVERLAPPING_APPTS =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26735,
                    11);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DISALLOW_RECURRING_APPTS =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26734,
                    11);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_DONT_MAIL_DELEGATES =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26691,
                    11);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26732,
                    258);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY_AWAY =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26710,
                    4354);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY_BUSY =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26708,
                    4354);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY_MERGED =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26704,
                    4354);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_FREE_BUSY_TENTATIVE =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26706,
                    4354);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_MONTHS_AWAY =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26709,
                    4099);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_MONTHS_BUSY =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26707,
                    4099);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_MONTHS_MERGED =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26703,
                    4099);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_MONTHS_TENTATIVE =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26705,
                    4099);

    public static final PidTagPropertyDescriptor SCHEDULE_INFO_RESOURCE_TYPE =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26689,
                    3);

    public static final PidTagPropertyDescriptor SCHEDULE_PLUS_FREE_BUSY_ENTRY_ID =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26146,
                    258);

    public static final PidTagPropertyDescriptor SCRIPT_DATA =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    4,
                    258);

    public static final PidTagPropertyDescriptor SEARCH_FOLDER_DEFINITION =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26693,
                    258);

    public static final PidTagPropertyDescriptor SEARCH_FOLDER_EFP_FLAGS =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26696,
                    3);

    public static final PidTagPropertyDescriptor SEARCH_FOLDER_EXPIRATION =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26682,
                    3);

    public static final PidTagPropertyDescriptor SEARCH_FOLDER_ID =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26690,
                    258);

    public static final PidTagPropertyDescriptor SEARCH_FOLDER_LAST_USED =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26676,
                    3);

    public static final PidTagPropertyDescriptor SEARCH_FOLDER_RECREATE_INFO =
            new com.aspose.email.PidTagPropertyDescriptor(
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    ExtendedPropertiesComparisonField$Appointment.decodeString(""),
                    26692,
                    258);
}
