package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    public static final PidTagPropertyDescriptor EMS_AB_ASSOC_REMOTE_DXA_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8051000DL);
    public static final PidTagPropertyDescriptor EMS_AB_ASSOCIATION_LIFETIME = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x80520003L);
    public static final PidTagPropertyDescriptor EMS_AB_ATTRIBUTE_CERTIFICATE = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8C451102L);
    public static final PidTagPropertyDescriptor EMS_AB_AUTH_ORIG_BL = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8053101EL);
    public static final PidTagPropertyDescriptor EMS_AB_AUTH_ORIG_BL_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8053000DL);
    public static final PidTagPropertyDescriptor EMS_AB_AUTHENTICATION_TO_USE = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x819A001EL);
    public static final PidTagPropertyDescriptor EMS_AB_AUTHORITY_REVOCATION_LIST = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x80261102L);
    public static final PidTagPropertyDescriptor EMS_AB_AUTHORIZED_DOMAIN = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8054001EL);
    public static final PidTagPropertyDescriptor EMS_AB_AUTHORIZED_PASSWORD = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x80550102L);
    public static final PidTagPropertyDescriptor EMS_AB_AUTHORIZED_PASSWORD_CONFIRM = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x81920102L);
    public static final PidTagPropertyDescriptor EMS_AB_AUTHORIZED_USER = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8056001EL);
    public static final PidTagPropertyDescriptor EMS_AB_AUTOREPLY = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x800B000BL);
    public static final PidTagPropertyDescriptor EMS_AB_AUTOREPLY_MESSAGE = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x800A001EL);
    public static final PidTagPropertyDescriptor EMS_AB_AUTOREPLY_SUBJECT = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x803E001EL);
    public static final PidTagPropertyDescriptor EMS_AB_AVAILABLE_AUTHORIZATION_PACKAGES = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8181101EL);
    public static final PidTagPropertyDescriptor EMS_AB_AVAILABLE_DISTRIBUTIONS = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x818B001EL);
    public static final PidTagPropertyDescriptor EMS_AB_BRIDGEHEAD_SERVERS = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8174101EL);
    public static final PidTagPropertyDescriptor EMS_AB_BRIDGEHEAD_SERVERS_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8174000DL);
    public static final PidTagPropertyDescriptor EMS_AB_BUSINESS_CATEGORY = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8057101EL);
    public static final PidTagPropertyDescriptor EMS_AB_BUSINESS_ROLES = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x80230102L);
    public static final PidTagPropertyDescriptor EMS_AB_CA_CERTIFICATE = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x80031102L);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8058101EL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF_BL = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8059101EL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF_BL_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8059000DL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF_DL = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x805A101EL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF_DL_BL = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x805B101EL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF_DL_BL_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x805B000DL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF_DL_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x805A000DL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_CREATE_PF_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8058000DL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x805C101EL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF_BL = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x805D101EL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF_BL_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x805D000DL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF_DL = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x805E101EL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF_DL_BL = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x805F101EL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF_DL_BL_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x805F000DL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF_DL_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x805E000DL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_NOT_CREATE_PF_O = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x805C000DL);
    public static final PidTagPropertyDescriptor EMS_AB_CAN_PRESERVE_DNS = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8060000BL);
    public static final PidTagPropertyDescriptor EMS_AB_CERTIFICATE_CHAIN_V_3 = new PidTagPropertyDescriptor("",ExtendedPropertiesComparisonField$Appointment.guid(""),(long)0x8C270102L);
}
