package com.aspose.email;

/**
 *  Contains known properties.
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    public static final PidTagPropertyDescriptor EMS_AB_MDB_MSG_TIME_OUT_PERIOD 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161115139L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MDB_OVER_QUOTA_LIMIT 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161180675L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MDB_STORAGE_QUOTA 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161246211L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MDB_UNREAD_LIMIT 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161311747L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MDB_USE_DEFAULTS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161377291L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MESSAGE_TRACKING_ENABLED 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161442827L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MIME_TYPES 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2350645506L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MODERATED 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2175533067L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MODERATOR 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2174287902L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITOR_CLOCK 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161508363L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITOR_SERVERS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161573899L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITOR_SERVICES 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161639435L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORED_CONFIGURATIONS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161709086L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORED_CONFIGURATIONS_O 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161704973L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORED_SERVERS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161774622L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORED_SERVERS_O 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161770509L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORED_SERVICES 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161840158L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_ALERT_DELAY 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161901571L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_ALERT_UNITS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2161967107L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_AVAILABILITY_STYLE 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162032643L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_AVAILABILITY_WINDOW 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162098434L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_CACHED_VIA_MAIL 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162167838L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_CACHED_VIA_MAIL_O 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162163725L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_CACHED_VIA_RPC 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162233374L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_CACHED_VIA_RPC_O 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162229261L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_ESCALATION_PROCEDURE 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162299138L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_HOTSITE_POLL_INTERVAL 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162360323L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_HOTSITE_POLL_UNITS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162425859L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_MAIL_UPDATE_INTERVAL 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162491395L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_MAIL_UPDATE_UNITS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162556931L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_NORMAL_POLL_INTERVAL 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162622467L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_NORMAL_POLL_UNITS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162688003L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_RECIPIENTS 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162757662L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_RECIPIENTS_NDR 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162823198L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_RECIPIENTS_NDR_O 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162819085L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_RECIPIENTS_O 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162753549L);
    
    public static final PidTagPropertyDescriptor EMS_AB_MONITORING_RPC_UPDATE_INTERVAL 
        = new PidTagPropertyDescriptor("", ExtendedPropertiesComparisonField$Appointment.fromString(""), 2162884611L);
    
}
