package com.aspose.email;

// Known MAPI property descriptors, each given by its property tag and type code.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{

    /**
     Describes the PR_START_DATE property.
    
     Tag: 0x0060
     Type: PT_SYSTIME
    
    */    
    public static final PidTagPropertyDescriptor START_DATE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0060,0x0040);
    
    /**
     Describes the PR_STARTDATE_ETC property.
    
     Tag: 0x301B
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor START_DATE_ETC = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x301B,0x0102);
    
    /**
     Describes the PR_STATE_OR_PROVINCE property.
    
     Tag: 0x3A28
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor STATE_OR_PROVINCE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A28,0x001F);
    
    /**
     Describes the PR_STORE_ENTRYID property.
    
     Tag: 0x0FFB
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor STORE_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0FFB,0x0102);
    
    /**
     Describes the PR_STORE_STATE property.
    
     Tag: 0x340E
     Type: PT_LONG
    
    */    
    public static final PidTagPropertyDescriptor STORE_STATE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x340E,0x0003);
    
    /**
     Describes the PR_STORE_SUPPORT_MASK property.
    
     Tag: 0x340D
     Type: PT_LONG
    
    */    
    public static final PidTagPropertyDescriptor STORE_SUPPORT_MASK = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x340D,0x0003);
    
    /**
     Describes the PR_STREET_ADDRESS property.
    
     Tag: 0x3A29
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor STREET_ADDRESS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A29,0x001F);
    
    /**
     Describes the PR_SUBFOLDERS property.
    
     Tag: 0x360A
     Type: PT_BOOLEAN
    
    */    
    public static final PidTagPropertyDescriptor SUBFOLDERS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x360A,0x000B);

    /**
     Describes the PR_SUBJECT property.

     Tag: 0x0037
     Type: PT_UNICODE

    */
    public static final PidTagPropertyDescriptor TAG_SUBJECT = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0037,0x001F);

    /**
     Describes the PR_SUBJECT_PREFIX property.
    
     Tag: 0x003D
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor SUBJECT_PREFIX = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x003D,0x001F);

    /**
     Describes the PR_SUPPLEMENTARY_INFO property.
    
     Tag: 0x0C1B
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor SUPPLEMENTARY_INFO = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0C1B,0x001F);

    /**
     Describes the PR_SURNAME property.
    
     Tag: 0x3A11
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor SURNAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A11,0x001F);

    /**
     Describes the PR_SWAPPED_TODO_DATA property.
    
     Tag: 0x0E2D
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor SWAPPED_TO_DO_DATA = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0E2D,0x0102);

    /**
     Describes the PR_SWAPPED_TODO_STORE property.
    
     Tag: 0x0E2C
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor SWAPPED_TO_DO_STORE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0E2C,0x0102);

    /**
     Describes the PR_TARGET_ENTRYID property.
    
     Tag: 0x3010
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor TARGET_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3010,0x0102);

    /**
     Describes the PR_TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER property.
    
     Tag: 0x3A4B
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A4B,0x001F);

    /**
     Describes the PR_TELEX_NUMBER property.
    
     Tag: 0x3A2C
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor TELEX_NUMBER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A2C,0x001F);

    /**
     Describes the PR_TEMPLATE_DATA property.
    
     Tag: 0x0001
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor TEMPLATE_DATA = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0001,0x0102);

    /**
     Describes the PR_TEMPLATEID property.
    
     Tag: 0x3902
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor TEMPLATEID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3902,0x0102);

    /**
     Describes the PR_TEXT_ATTACHMENT_CHARSET property.
    
     Tag: 0x371B
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor TEXT_ATTACHMENT_CHARSET = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),null,0x371B,0x001F);

    /**
     Describes the PR_THUMBNAIL_PHOTO property.
    
     Tag: 0x8C9E
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor THUMBNAIL_PHOTO = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x8C9E,0x0102);

    /**
     Describes the PR_TITLE property.
    
     Tag: 0x3A17
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor TAG_TITLE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A17,0x001F);

    /**
     Describes the PR_TNEF_CORRELATION_KEY property.
    
     Tag: 0x007F
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor TNEF_CORRELATION_KEY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x007F,0x0102);

    /**
     Describes the PR_TODO_ITEM_FLAGS property.
    
     Tag: 0x0E2B
     Type: PT_LONG
    
    */    
    public static final PidTagPropertyDescriptor TO_DO_ITEM_FLAGS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0E2B,0x0003);

    /**
     Describes the PR_TRANSMITABLE_DISPLAY_NAME property.
    
     Tag: 0x3A20
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor TRANSMITTABLE_DISPLAY_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A20,0x001F);

    /**
     Describes the PR_TRANSPORT_MESSAGE_HEADERS property.

     Tag: 0x007D
     Type: PT_UNICODE

    */
    public static final PidTagPropertyDescriptor TRANSPORT_MESSAGE_HEADERS = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x007D,0x001F);

    /**
     Describes the PR_TRUST_SENDER property.
    
     Tag: 0x0E79
     Type: PT_LONG
    
    */    
    public static final PidTagPropertyDescriptor TRUST_SENDER = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x0E79,0x0003);

    /**
     Describes the PR_USER_CERTIFICATE property.
    
     Tag: 0x3A22
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor USER_CERTIFICATE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A22,0x0102);

    /**
     Describes the PR_USER_ENTRYID property.
    
     Tag: 0x6619
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor USER_ENTRY_ID = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x6619,0x0102);

    /**
     Describes the PR_USER_X509_CERTIFICATE property.
    
     Tag: 0x3A70
     Type: PT_MV_BINARY
    
    */    
    public static final PidTagPropertyDescriptor USER_X_509_CERTIFICATE = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x3A70,0x1102);

    /**
     Describes the PR_VIEW_DESCRIPTOR_BINARY property.
    
     Tag: 0x7001
     Type: PT_BINARY
    
    */    
    public static final PidTagPropertyDescriptor VIEW_DESCRIPTOR_BINARY = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x7001,0x0102);

    /**
     Describes the PR_VIEW_DESCRIPTOR_NAME property.
    
     Tag: 0x7006
     Type: PT_UNICODE
    
    */    
    public static final PidTagPropertyDescriptor VIEW_DESCRIPTOR_NAME = new PidTagPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decodeString(""),ExtendedPropertiesComparisonField$Appointment.decodeString(""),0x7006,0x001F);

}
