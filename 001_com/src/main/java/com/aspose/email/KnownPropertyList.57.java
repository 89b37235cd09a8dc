package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    public static final PidTagPropertyDescriptor DEF_CREATE_MAILUSER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 907149570L);
    public static final PidTagPropertyDescriptor DEFAULT_PROFILE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1023672331L);
    public static final PidTagPropertyDescriptor DEFAULT_STORE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 872415243L);
    public static final PidTagPropertyDescriptor DEFAULT_VIEW_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 907411714L);
    public static final PidTagPropertyDescriptor DELEGATION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 8257794L);
    public static final PidTagPropertyDescriptor DELIVERY_POINT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 201785347L);
    public static final PidTagPropertyDescriptor DELTAX = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1057161219L);
    public static final PidTagPropertyDescriptor DELTAY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1057226755L);
    public static final PidTagPropertyDescriptor DETAILS_TABLE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 906297357L);
    public static final PidTagPropertyDescriptor DISC_VAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 4849675L);
    public static final PidTagPropertyDescriptor DISCARD_REASON = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1114115L);
    public static final PidTagPropertyDescriptor DISCLOSE_RECIPIENTS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 973340683L);
    public static final PidTagPropertyDescriptor DISCLOSURE_OF_RECIPIENTS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1179659L);
    public static final PidTagPropertyDescriptor DISCRETE_VALUES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 235798539L);
    public static final PidTagPropertyDescriptor DL_EXPANSION_HISTORY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1245442L);
    public static final PidTagPropertyDescriptor DL_EXPANSION_PROHIBITED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1310731L);
    public static final PidTagPropertyDescriptor EXPLICIT_CONVERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 201392131L);
    public static final PidTagPropertyDescriptor FILTERING_HOOKS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1023934722L);
    public static final PidTagPropertyDescriptor FINDER_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 904331522L);
    public static final PidTagPropertyDescriptor FORM_CATEGORY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 855900190L);
    public static final PidTagPropertyDescriptor FORM_CATEGORY_SUB = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 855965726L);
    public static final PidTagPropertyDescriptor FORM_CLSID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 855769160L);
    public static final PidTagPropertyDescriptor FORM_CONTACT_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 855834654L);
    public static final PidTagPropertyDescriptor FORM_DESIGNER_GUID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 856227912L);
    public static final PidTagPropertyDescriptor FORM_DESIGNER_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 856162334L);
    public static final PidTagPropertyDescriptor FORM_HIDDEN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 856096779L);
    public static final PidTagPropertyDescriptor FORM_HOST_MAP = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 856035331L);
    public static final PidTagPropertyDescriptor FORM_MESSAGE_BEHAVIOR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 856293379L);
    public static final PidTagPropertyDescriptor FORM_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 855703582L);
    public static final PidTagPropertyDescriptor HEADER_FOLDER_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040843010L);
    public static final PidTagPropertyDescriptor ICON = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 268239106L);
    public static final PidTagPropertyDescriptor IDENTITY_DISPLAY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040187422L);
    public static final PidTagPropertyDescriptor IDENTITY_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040253186L);
    public static final PidTagPropertyDescriptor IDENTITY_SEARCH_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1040515330L);
    public static final PidTagPropertyDescriptor IMPLICIT_CONVERSION_PROHIBITED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1441803L);
    public static final PidTagPropertyDescriptor INCOMPLETE_COPY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 3473419L);
    public static final PidTagPropertyDescriptor INTERNET_APPROVED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 271581214L);
    public static final PidTagPropertyDescriptor INTERNET_ARTICLE_NUMBER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 237174787L);
    public static final PidTagPropertyDescriptor INTERNET_CONTROL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 271646750L);
    public static final PidTagPropertyDescriptor INTERNET_DISTRIBUTION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 271712286L);
    public static final PidTagPropertyDescriptor INTERNET_FOLLOWUP_TO = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 271777822L);
    public static final PidTagPropertyDescriptor INTERNET_LINES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 271843331L);
    public static final PidTagPropertyDescriptor INTERNET_NEWSGROUPS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 271974430L);
    public static final PidTagPropertyDescriptor INTERNET_NNTP_PATH = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272105502L);
    public static final PidTagPropertyDescriptor INTERNET_ORGANIZATION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272039966L);
    public static final PidTagPropertyDescriptor INTERNET_PRECEDENCE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 272695326L);
    public static final PidTagPropertyDescriptor IPM_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 1573122L);
    public static final PidTagPropertyDescriptor IPM_OUTBOX_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 904003842L);
    public static final PidTagPropertyDescriptor IPM_OUTBOX_SEARCH_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 873529602L);
    public static final PidTagPropertyDescriptor IPM_RETURN_REQUESTED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 201457675L);
    public static final PidTagPropertyDescriptor IPM_SENTMAIL_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 904134914L);
    public static final PidTagPropertyDescriptor IPM_SENTMAIL_SEARCH_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decode(""), 873660674L);

}
