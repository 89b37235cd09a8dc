package com.aspose.email;

// Descriptors of named (PidLid) properties, each built from two names, a property id,
// a property type and the property set it belongs to.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	public static final PidLidPropertyDescriptor FAX_3_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80D4L, 31, KnownPropertySets.ADDRESS.getPropertySetId());
	
	public static final PidLidPropertyDescriptor FAX_3_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80D5L, 258, KnownPropertySets.ADDRESS.getPropertySetId());
	
	public static final PidLidPropertyDescriptor F_EXCEPTIONAL_ATTENDEES = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x822BL, 11, KnownPropertySets.APPOINTMENT.getPropertySetId());
	
	public static final PidLidPropertyDescriptor F_EXCEPTIONAL_BODY = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8206L, 11, KnownPropertySets.APPOINTMENT.getPropertySetId());
	
	public static final PidLidPropertyDescriptor FILE_UNDER = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8005L, 31, KnownPropertySets.ADDRESS.getPropertySetId());
	
	public static final PidLidPropertyDescriptor FILE_UNDER_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8006L, 3, KnownPropertySets.ADDRESS.getPropertySetId());
	
	public static final PidLidPropertyDescriptor FILE_UNDER_LIST = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8026L, 4099, KnownPropertySets.ADDRESS.getPropertySetId());
	
	public static final PidLidPropertyDescriptor F_INVITED = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8229L, 11, KnownPropertySets.APPOINTMENT.getPropertySetId());
	
	public static final PidLidPropertyDescriptor FLAG_REQUEST = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8530L, 31, KnownPropertySets.COMMON.getPropertySetId());
	
	public static final PidLidPropertyDescriptor FLAG_STRING = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x85C0L, 3, KnownPropertySets.COMMON.getPropertySetId());
	
	public static final PidLidPropertyDescriptor FORWARD_INSTANCE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x820AL, 11, KnownPropertySets.APPOINTMENT.getPropertySetId());
	
	public static final PidLidPropertyDescriptor FORWARD_NOTIFICATION_RECIPIENTS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8261L, 258, KnownPropertySets.APPOINTMENT.getPropertySetId());
	
	public static final PidLidPropertyDescriptor F_OTHERS_APPOINTMENT = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x822FL, 11, KnownPropertySets.APPOINTMENT.getPropertySetId());
	
	public static final PidLidPropertyDescriptor FREE_BUSY_LOCATION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80D8L, 31, KnownPropertySets.ADDRESS.getPropertySetId());
	
	public static final PidLidPropertyDescriptor GLOBAL_OBJECT_ID = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x3L, 258, KnownPropertySets.MEETING.getPropertySetId());
	
	public static final PidLidPropertyDescriptor HAS_PICTURE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8015L, 11, KnownPropertySets.ADDRESS.getPropertySetId());
	
	public static final PidLidPropertyDescriptor HOME_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x801AL, 31, KnownPropertySets.ADDRESS.getPropertySetId());
	
	public static final PidLidPropertyDescriptor HOME_ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80DAL, 31, KnownPropertySets.ADDRESS.getPropertySetId());
	
	public static final PidLidPropertyDescriptor HTML = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x802BL, 31, KnownPropertySets.ADDRESS.getPropertySetId());
	
	// This descriptor has no second name.
	public static final PidLidPropertyDescriptor I_CALENDAR_DAY_OF_WEEK_MASK = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 0x1001L, 3, KnownPropertySets.COMMON.getPropertySetId());
	
	public static final PidLidPropertyDescriptor INBOUND_I_CAL_STREAM = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x827AL, 258, KnownPropertySets.APPOINTMENT.getPropertySetId());
	
	// This descriptor has no second name.
	public static final PidLidPropertyDescriptor INFO_PATH_FORM_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), null, 0x85B1L, 31, KnownPropertySets.COMMON.getPropertySetId());
	
	public static final PidLidPropertyDescriptor INSTANT_MESSAGING_ADDRESS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8062L, 31, KnownPropertySets.ADDRESS.getPropertySetId());
	
	public static final PidLidPropertyDescriptor INTENDED_BUSY_STATUS = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8224L, 3, KnownPropertySets.APPOINTMENT.getPropertySetId());
	
	public static final PidLidPropertyDescriptor INTERNET_ACCOUNT_NAME = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8580L, 31, KnownPropertySets.COMMON.getPropertySetId());
	
	public static final PidLidPropertyDescriptor INTERNET_ACCOUNT_STAMP = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x8581L, 31, KnownPropertySets.COMMON.getPropertySetId());
	
	public static final PidLidPropertyDescriptor IS_CONTACT_LINKED = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0x80E0L, 11, KnownPropertySets.ADDRESS.getPropertySetId());
	
	public static final PidLidPropertyDescriptor IS_EXCEPTION = new PidLidPropertyDescriptor(ExtendedPropertiesComparisonField$Appointment.decode(""), ExtendedPropertiesComparisonField$Appointment.decode(""), 0xAL, 11, KnownPropertySets.MEETING.getPropertySetId());
}
