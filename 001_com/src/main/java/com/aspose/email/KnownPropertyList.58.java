package com.aspose.email;

// This file shows one part of the KnownPropertyList class: a run of static final
// PidTagPropertyDescriptor constants for well-known MAPI message store and message properties.
// The other parts of the class hold its remaining members.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    // All Known Properties.
    public static final PidTagPropertyDescriptor IPM_SUBTREE_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 903872770L);
    public static final PidTagPropertyDescriptor IPM_SUBTREE_SEARCH_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 873464066L);
    public static final PidTagPropertyDescriptor IPM_WASTEBASKET_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 904069378L);
    public static final PidTagPropertyDescriptor IPM_WASTEBASKET_SEARCH_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 873595138L);
    public static final PidTagPropertyDescriptor LANGUAGES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 3080222L);
    public static final PidTagPropertyDescriptor LATEST_DELIVERY_TIME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 1638464L);
    public static final PidTagPropertyDescriptor MAIL_PERMISSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 973996043L);
    public static final PidTagPropertyDescriptor MDB_PROVIDER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 873726210L);
    public static final PidTagPropertyDescriptor MESSAGE_DELIVERY_ID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 1769730L);
    public static final PidTagPropertyDescriptor MESSAGE_DOWNLOAD_TIME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 236453891L);
    public static final PidTagPropertyDescriptor MESSAGE_SECURITY_LABEL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 1966338L);
    public static final PidTagPropertyDescriptor MESSAGE_TOKEN = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 201523458L);
    public static final PidTagPropertyDescriptor MINI_ICON = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 268173570L);
    public static final PidTagPropertyDescriptor MODIFY_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 236584980L);
    public static final PidTagPropertyDescriptor NEWSGROUP_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 237240350L);
    public static final PidTagPropertyDescriptor NNTP_XREF = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 272629790L);
    public static final PidTagPropertyDescriptor NON_RECEIPT_REASON = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 4063235L);
    public static final PidTagPropertyDescriptor OBSOLETED_IPMS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2031874L);
    public static final PidTagPropertyDescriptor ORIGIN_CHECK = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2556162L);
    public static final PidTagPropertyDescriptor ORIGINAL_AUTHOR_ADDRTYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 7929886L);
    public static final PidTagPropertyDescriptor ORIGINAL_AUTHOR_EMAIL_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 7995422L);
    public static final PidTagPropertyDescriptor ORIGINAL_AUTHOR_SEARCH_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 5636354L);
    public static final PidTagPropertyDescriptor ORIGINAL_DISPLAY_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 974323742L);
    public static final PidTagPropertyDescriptor ORIGINAL_EITS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2162946L);
    public static final PidTagPropertyDescriptor ORIGINAL_SEARCH_KEY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 974389506L);
    public static final PidTagPropertyDescriptor ORIGINALLY_INTENDED_RECIP_ADDRTYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 8060958L);
    public static final PidTagPropertyDescriptor ORIGINALLY_INTENDED_RECIP_EMAIL_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 8126494L);
    public static final PidTagPropertyDescriptor ORIGINALLY_INTENDED_RECIP_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 269615362L);
    public static final PidTagPropertyDescriptor ORIGINALLY_INTENDED_RECIPIENT_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2097410L);
    public static final PidTagPropertyDescriptor ORIGINATING_MTA_CERTIFICATE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 237306114L);
    public static final PidTagPropertyDescriptor ORIGINATOR_AND_DL_EXPANSION_HISTORY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 268566786L);
    public static final PidTagPropertyDescriptor ORIGINATOR_CERTIFICATE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2228482L);
    public static final PidTagPropertyDescriptor ORIGINATOR_REQUESTED_ALTERNATE_RECIPIENT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 201916674L);
    public static final PidTagPropertyDescriptor ORIGINATOR_RETURN_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 2359554L);
    public static final PidTagPropertyDescriptor OWN_STORE_ENTRYID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 1040580866L);
    public static final PidTagPropertyDescriptor PARENT_DISPLAY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 235208734L);
    public static final PidTagPropertyDescriptor PHYSICAL_DELIVERY_BUREAU_FAX_DELIVERY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 201981963L);
    public static final PidTagPropertyDescriptor PHYSICAL_DELIVERY_MODE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 202047491L);
    public static final PidTagPropertyDescriptor PHYSICAL_DELIVERY_REPORT_REQUEST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 202113027L);
    public static final PidTagPropertyDescriptor PHYSICAL_FORWARDING_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 202178818L);
    public static final PidTagPropertyDescriptor PHYSICAL_FORWARDING_ADDRESS_REQUESTED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 202244107L);
    public static final PidTagPropertyDescriptor PHYSICAL_FORWARDING_PROHIBITED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 202309643L);
    public static final PidTagPropertyDescriptor PHYSICAL_RENDITION_ATTRIBUTES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.decodeString(""), 202375426L);

}
