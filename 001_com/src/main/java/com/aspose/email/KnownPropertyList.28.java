package com.aspose.email;

// 所有 PidTagPropertyDescriptor 都是同一种用法：
// new PidTagPropertyDescriptor(name1, name2, tag, type)
// 只是 tag / type / 命名不同。

public final class KnownPropertyList implements Iterable<PropertyDescriptor> {

    public static final PidTagPropertyDescriptor IN_CONFLICT = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            26220, 11);

    public static final PidTagPropertyDescriptor INITIAL_DETAILS_PANE = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            16136, 3);

    public static final PidTagPropertyDescriptor INITIALS = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14858, 31);

    public static final PidTagPropertyDescriptor IN_REPLY_TO_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            4162, 31);

    public static final PidTagPropertyDescriptor INSTANCE_KEY = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            4086, 258);

    public static final PidTagPropertyDescriptor INSTANCE_NUM = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            null, 26446, 3);

    public static final PidTagPropertyDescriptor INST_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            null, 26445, 20);

    public static final PidTagPropertyDescriptor INTERNET_CODEPAGE = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            16350, 3);

    public static final PidTagPropertyDescriptor INTERNET_MAIL_OVERRIDE_FORMAT = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            22786, 3);

    public static final PidTagPropertyDescriptor INTERNET_MESSAGE_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            4149, 31);

    public static final PidTagPropertyDescriptor INTERNET_REFERENCES = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            4153, 31);

    public static final PidTagPropertyDescriptor IPM_APPOINTMENT_ENTRY_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14032, 258);

    public static final PidTagPropertyDescriptor IPM_CONTACT_ENTRY_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14033, 258);

    public static final PidTagPropertyDescriptor IPM_DRAFTS_ENTRY_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14039, 258);

    public static final PidTagPropertyDescriptor IPM_JOURNAL_ENTRY_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14034, 258);

    public static final PidTagPropertyDescriptor IPM_NOTE_ENTRY_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14035, 258);

    public static final PidTagPropertyDescriptor IPM_TASK_ENTRY_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14036, 258);

    public static final PidTagPropertyDescriptor ISDN_NUMBER = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14893, 31);

    public static final PidTagPropertyDescriptor JUNK_ADD_RECIPIENTS_TO_SAFE_SENDERS_LIST = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            24835, 3);

    public static final PidTagPropertyDescriptor JUNK_INCLUDE_CONTACTS = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            24832, 3);

    public static final PidTagPropertyDescriptor JUNK_PERMANENTLY_DELETE = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            24834, 3);

    public static final PidTagPropertyDescriptor JUNK_PHISHING_ENABLE_LINKS = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            24839, 11);

    public static final PidTagPropertyDescriptor JUNK_THRESHOLD = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            24833, 3);

    public static final PidTagPropertyDescriptor KEYWORD = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14859, 31);

    public static final PidTagPropertyDescriptor LANGUAGE = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            14860, 31);

    public static final PidTagPropertyDescriptor LAST_MODIFICATION_TIME = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            12296, 64);

    public static final PidTagPropertyDescriptor LAST_MODIFIER_ENTRY_ID = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            16379, 258);

    public static final PidTagPropertyDescriptor LAST_MODIFIER_NAME = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            16378, 31);

    public static final PidTagPropertyDescriptor LAST_VERB_EXECUTED = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            4225, 3);

    public static final PidTagPropertyDescriptor LAST_VERB_EXECUTION_TIME = new PidTagPropertyDescriptor(
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            ExtendedPropertiesComparisonField$Appointment.decodeString(""),
            4226, 64);
}
