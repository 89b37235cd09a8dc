package com.aspose.email;

// Constant property descriptors for contact user fields, conversation actions,
// recurrence and delegation settings, distribution lists and e-mail fields.
public final class KnownPropertyList implements Iterable<PropertyDescriptor> {
    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_1 = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32847L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_2 = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32848L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_3 = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32849L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_4 = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32850L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_LAST_APPLIED_TIME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34250L, 64, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_MAX_DELIVERY_TIME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34248L, 64, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_MOVE_FOLDER_EID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34246L, 258, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_MOVE_STORE_EID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34247L, 258, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_VERSION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34251L, 3, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor CONVERSATION_PROCESSED = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34249L, 3, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor CURRENT_VERSION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34130L, 3, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor CURRENT_VERSION_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 34132L, 31, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor DAY_INTERVAL = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 17L, 2, KnownPropertySets.MEETING.toPropertySetId());

    public static final PidLidPropertyDescriptor DAY_OF_MONTH = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), null, 4096L, 3, KnownPropertySets.COMMON.toPropertySetId());

    public static final PidLidPropertyDescriptor DELEGATE_MAIL = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 9L, 11, KnownPropertySets.MEETING.toPropertySetId());

    public static final PidLidPropertyDescriptor DEPARTMENT = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32784L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor DIRECTORY = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 33346L, 31, KnownPropertySets.APPOINTMENT.toPropertySetId());

    public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_CHECKSUM = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32844L, 3, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_MEMBERS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32853L, 4354, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32851L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_ONE_OFF_MEMBERS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32852L, 4354, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_STREAM = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32868L, 258, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor EMAIL_1_ADDRESS_TYPE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32898L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor EMAIL_1_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32896L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

    public static final PidLidPropertyDescriptor EMAIL_1_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""), ExtendedPropertiesComparisonField$Appointment.decodeString(""), 32899L, 31, KnownPropertySets.ADDRESS.toPropertySetId());

}
