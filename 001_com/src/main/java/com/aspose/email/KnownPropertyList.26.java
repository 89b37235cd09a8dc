package com.aspose.email;

public final class KnownPropertyList implements java.lang.Iterable<PropertyDescriptor>
{
	// Each descriptor takes two names, the property id and the MAPI property type.
	public static final PidTagPropertyDescriptor DISPLAY_NAME_PREFIX = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		14917,
		31);
    
	public static final PidTagPropertyDescriptor DISPLAY_TO = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3588,
		31);
    
	public static final PidTagPropertyDescriptor DISPLAY_TYPE = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		14592,
		3);
    
	public static final PidTagPropertyDescriptor DISPLAY_TYPE_EX = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		14597,
		3);
    
	public static final PidTagPropertyDescriptor EMAIL_ADDRESS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		12291,
		31);
    
	public static final PidTagPropertyDescriptor END_DATE = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		97,
		64);
    
	public static final PidTagPropertyDescriptor ENTRY_ID = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		4095,
		258);
    
	public static final PidTagPropertyDescriptor EXCEPTION_END_TIME = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		32764,
		64);
    
	public static final PidTagPropertyDescriptor TAG_EXCEPTION_REPLACE_TIME = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		32761,
		64);
    
	public static final PidTagPropertyDescriptor EXCEPTION_START_TIME = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		32763,
		64);
    
	public static final PidTagPropertyDescriptor EXCHANGE_NT_SECURITY_DESCRIPTOR = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		null,
		3716,
		258);
    
	public static final PidTagPropertyDescriptor EXPIRY_NUMBER = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		16365,
		3);
    
	public static final PidTagPropertyDescriptor EXPIRY_TIME = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		21,
		64);
    
	public static final PidTagPropertyDescriptor EXPIRY_UNITS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		16366,
		3);
    
	public static final PidTagPropertyDescriptor EXTENDED_FOLDER_FLAGS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		14042,
		258);
    
	public static final PidTagPropertyDescriptor EXTENDED_RULE_MESSAGE_ACTIONS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3737,
		258);
    
	public static final PidTagPropertyDescriptor EXTENDED_RULE_MESSAGE_CONDITION = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3738,
		258);
    
	public static final PidTagPropertyDescriptor EXTENDED_RULE_SIZE_LIMIT = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		3739,
		3);
    
	public static final PidTagPropertyDescriptor FAX_NUMBER_OF_PAGES = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		null,
		26628,
		3);
    
	public static final PidTagPropertyDescriptor FLAG_COMPLETE_TIME = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		4241,
		64);
    
	public static final PidTagPropertyDescriptor FLAG_STATUS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		4240,
		3);
    
	public static final PidTagPropertyDescriptor FLAT_URL_NAME = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26382,
		31);
    
	public static final PidTagPropertyDescriptor FOLDER_ASSOCIATED_CONTENTS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		13840,
		13);
    
	public static final PidTagPropertyDescriptor FOLDER_ID = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		null,
		26440,
		20);
    
	public static final PidTagPropertyDescriptor FOLDER_FLAGS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26280,
		3);
    
	public static final PidTagPropertyDescriptor FOLDER_TYPE = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		13825,
		3);
    
	public static final PidTagPropertyDescriptor FOLLOWUP_ICON = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		4245,
		3);
    
	public static final PidTagPropertyDescriptor FREE_BUSY_COUNT_MONTHS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26729,
		3);
    
	public static final PidTagPropertyDescriptor FREE_BUSY_ENTRY_IDS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		14052,
		4354);
    
	public static final PidTagPropertyDescriptor FREE_BUSY_MESSAGE_EMAIL_ADDRESS = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26697,
		31);
    
	public static final PidTagPropertyDescriptor FREE_BUSY_PUBLISH_END = new PidTagPropertyDescriptor( 
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		26696,
		3);
    
}
