package com.aspose.email;

/**
 * Contains a list of properties supported by Object Model.
 * 
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    public final static PidTagPropertyDescriptor EMS_AB_MONITORING_RPC_UPDATE_UNITS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80EC0003L);
    
    public final static PidTagPropertyDescriptor EMS_AB_MONITORING_WARNING_DELAY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80ED0003L);
    
    public final static PidTagPropertyDescriptor EMS_AB_MONITORING_WARNING_UNITS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80EE0003L);
    
    public final static PidTagPropertyDescriptor EMS_AB_MTA_LOCAL_CRED = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80EF001EL);
    
    public final static PidTagPropertyDescriptor EMS_AB_MTA_LOCAL_DESIG = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F0001EL);
    
    public final static PidTagPropertyDescriptor EMS_AB_N_ADDRESS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F10102L);
    
    public final static PidTagPropertyDescriptor EMS_AB_N_ADDRESS_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F20003L);
    
    public final static PidTagPropertyDescriptor EMS_AB_NEWSFEED_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81940003L);
    
    public final static PidTagPropertyDescriptor EMS_AB_NEWSGROUP = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x8198001EL);
    
    public final static PidTagPropertyDescriptor EMS_AB_NEWSGROUP_LIST = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81960102L);

    public final static PidTagPropertyDescriptor EMS_AB_NNTP_CHARACTER_SET = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x817D001EL);
    
    public final static PidTagPropertyDescriptor EMS_AB_NNTP_CONTENT_FORMAT = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x8176001EL);

    public final static PidTagPropertyDescriptor EMS_AB_NNTP_DISTRIBUTIONS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x8197101EL);
    
    public final static PidTagPropertyDescriptor EMS_AB_NNTP_DISTRIBUTIONS_FLAG = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81A4000BL);
    
    public final static PidTagPropertyDescriptor EMS_AB_NNTP_NEWSFEEDS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81A6101EL);
    
    public final static PidTagPropertyDescriptor EMS_AB_NNTP_NEWSFEEDS_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81A6000DL);
    
    public final static PidTagPropertyDescriptor EMS_AB_NT_MACHINE_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F3001EL);
    
    public final static PidTagPropertyDescriptor EMS_AB_NT_SECURITY_DESCRIPTOR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80130102L);

    public final static PidTagPropertyDescriptor EMS_AB_NUM_OF_OPEN_RETRIES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F40003L);
    
    public final static PidTagPropertyDescriptor EMS_AB_NUM_OF_TRANSFER_RETRIES = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F50003L);
    
    public final static PidTagPropertyDescriptor EMS_AB_OBJ_VIEW_CONTAINERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81C7101EL);
    
    public final static PidTagPropertyDescriptor EMS_AB_OBJ_VIEW_CONTAINERS_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81C7000DL);
    
    public final static PidTagPropertyDescriptor EMS_AB_OBJECT_CLASS_CATEGORY = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F60003L);

    public final static PidTagPropertyDescriptor EMS_AB_OBJECT_OID = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0xFFFA0102L);
    
    public final static PidTagPropertyDescriptor EMS_AB_OBJECT_VERSION = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F70003L);
    
    public final static PidTagPropertyDescriptor EMS_AB_OFF_LINE_AB_CONTAINERS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F8101EL);
    
    public final static PidTagPropertyDescriptor EMS_AB_OFF_LINE_AB_CONTAINERS_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F8000DL);
    
    public final static PidTagPropertyDescriptor EMS_AB_OFF_LINE_AB_SCHEDULE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80F90102L);
    
    public final static PidTagPropertyDescriptor EMS_AB_OFF_LINE_AB_SERVER = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80FA001EL);
    
    public final static PidTagPropertyDescriptor EMS_AB_OFF_LINE_AB_SERVER_O = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80FA000DL);
    
    public final static PidTagPropertyDescriptor EMS_AB_OFF_LINE_AB_STYLE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80FB0003L);
    
    public final static PidTagPropertyDescriptor EMS_AB_OID_TYPE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80FC0003L);
    
    public final static PidTagPropertyDescriptor EMS_AB_OM_OBJECT_CLASS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80FD0102L);
    
    public final static PidTagPropertyDescriptor EMS_AB_OM_SYNTAX = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80FE0003L);
    
    public final static PidTagPropertyDescriptor EMS_AB_OOF_REPLY_TO_ORIGINATOR = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x80FF000BL);
    
    public final static PidTagPropertyDescriptor EMS_AB_OPEN_RETRY_INTERVAL = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81000003L);

    public final static PidTagPropertyDescriptor EMS_AB_ORGANIZATION_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x8101101EL);
    
    public final static PidTagPropertyDescriptor EMS_AB_ORGANIZATIONAL_UNIT_NAME = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x8102101EL);
    
    public final static PidTagPropertyDescriptor EMS_AB_ORIGINAL_DISPLAY_TABLE = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81030102L);
    
    public final static PidTagPropertyDescriptor EMS_AB_ORIGINAL_DISPLAY_TABLE_MSDOS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0x81040102L);
    
    public final static PidTagPropertyDescriptor EMS_AB_OTHER_RECIPS = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.guid(""), 0xF000000DL);
}
