package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor> {

    // Named properties, each identified by its numeric id, property type and property set.
    public static final PidLidPropertyDescriptor SHARING_TIME_TO_LIVE_AUTO = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8a56L, 3, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_WORKING_HOURS_DAYS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8a42L, 3, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_WORKING_HOURS_END = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8a41L, 64, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_WORKING_HOURS_START = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8a40L, 64, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SHARING_WORKING_HOURS_TIME_ZONE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8a43L, 258, KnownPropertySets.SHARING.toGuid());

    public static final PidLidPropertyDescriptor SIDE_EFFECTS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8510L, 3, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor SINGLE_BODY_I_CAL = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x827BL, 11, KnownPropertySets.APPOINTMENT.toGuid());

    public static final PidLidPropertyDescriptor SMART_NO_ATTACH = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8514L, 11, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor SPAM_ORIGINAL_FOLDER = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x859CL, 258, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor START_RECURRENCE_DATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x000DL, 3, KnownPropertySets.MEETING.toGuid());

    public static final PidLidPropertyDescriptor START_RECURRENCE_TIME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x000EL, 3, KnownPropertySets.MEETING.toGuid());

    public static final PidLidPropertyDescriptor TASK_ACCEPTANCE_STATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x812AL, 3, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_ACCEPTED = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8108L, 11, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_ACTUAL_EFFORT = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8110L, 3, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_ASSIGNER = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8121L, 31, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_ASSIGNERS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8117L, 258, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_COMPLETE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x811CL, 11, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_CUSTOM_FLAGS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8139L, 3, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_DATE_COMPLETED = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x810FL, 64, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_DEAD_OCCURRENCE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8109L, 11, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_DUE_DATE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8105L, 64, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_ESTIMATED_EFFORT = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8111L, 3, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_F_CREATOR = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x811EL, 11, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_F_FIX_OFFLINE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x812CL, 11, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_F_RECURRING = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8126L, 11, KnownPropertySets.TASK.toGuid());

    public static final PidLidPropertyDescriptor TASK_GLOBAL_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8519L, 258, KnownPropertySets.COMMON.toGuid());

    public static final PidLidPropertyDescriptor TASK_HISTORY = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x811aL, 3, KnownPropertySets.TASK.toGuid());

}
