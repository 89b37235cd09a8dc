package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	
	/**
	 * The property identifies GUID of the provider involved in sharing the item.
	 */
	public static final PidLidPropertyDescriptor SHARING_PROVIDER_GUID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A01L,
		(int)0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * The property describes display name of the provider involved in sharing the item.
	 */
	public static final PidLidPropertyDescriptor SHARING_PROVIDER_NAME = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A02L,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * The property describes extension of the sharing provider.
	 */
	public static final PidLidPropertyDescriptor SHARING_PROVIDER_EXTENSION = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A0BL,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * The property describes display name of the initiator of the sharing communication.
	 */
	public static final PidLidPropertyDescriptor SHARING_INITIATOR_NAME = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A07L,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * The property identifies SMTP address of the initiator of the sharing communication.
	 */
	public static final PidLidPropertyDescriptor SHARING_INITIATOR_SMTP = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A08L,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds entry ID of the initiator of the sharing communication.
	 */
	public static final PidLidPropertyDescriptor SHARING_INITIATOR_ENTRY_ID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A09L,
		(int)0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds local type of the shared item.
	 */
	public static final PidLidPropertyDescriptor SHARING_LOCAL_TYPE = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A14L,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * The property holds folder entry id. 
	 * DataType of the property is "PTBinary" that corresponds to "byte[]".
	 */
	public static final PidLidPropertyDescriptor SHARING_FOLDER_ENTRY_ID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A15L,
		(int)0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds the sharing flavor.
	 */
	public static final PidLidPropertyDescriptor SHARING_FLAVOR = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A18L,
		0x0003,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds the sharing instance GUID.
	 */
	public static final PidLidPropertyDescriptor SHARING_INSTANCE_GUID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A1CL,
		(int)0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);

	/**
	 * Holds flags of the sharing.
	 * DataType of the property is "PTLong" that corresponds to "int".
	 */
	public static final PidLidPropertyDescriptor SHARING_FLAGS = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A0AL,
		0x0003,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds participants of the sharing.
	 */
	public static final PidLidPropertyDescriptor SHARING_PARTICIPANTS = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A1EL,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds parent binding entry identifier.
	 */
	public static final PidLidPropertyDescriptor SHARING_PARENT_BINDING_ENTRY_ID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A5CL,
		(int)0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds last sync time property.
	 */
	public static final PidLidPropertyDescriptor SHARING_LAST_SYNC_TIME = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A1FL,
		0x0040,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds the sharing filter.
	 */
	public static final PidLidPropertyDescriptor SHARING_FILTER = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A13L,
		(int)0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds entry ID of the original message.
	 * DataType of the property is "PTBinary" that corresponds to "byte[]".
	 */
	public static final PidLidPropertyDescriptor SHARING_ORIGINAL_MESSAGE_ENTRY_ID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A29L,
		(int)0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Records the auto sync time.
	 */
	public static final PidLidPropertyDescriptor SHARING_LAST_AUTO_SYNC_TIME = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A55L,
		0x0040,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds permissions of the sharing.
	 */
	public static final PidLidPropertyDescriptor SHARING_PERMISSIONS = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A1BL,
		0x0003,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds local path.
	 */
	public static final PidLidPropertyDescriptor SHARING_LOCAL_PATH = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A0EL,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds local name.
	 */
	public static final PidLidPropertyDescriptor SHARING_LOCAL_NAME = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A0FL,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds local store UID property.
	 */
	public static final PidLidPropertyDescriptor SHARING_LOCAL_STORE_UID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A49L,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds local UID.
	 */
	public static final PidLidPropertyDescriptor SHARING_LOCAL_UID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A10L,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds local comment.
	 */
	public static final PidLidPropertyDescriptor SHARING_LOCAL_COMMENT = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A4DL,
		0x001f,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Stores the value of local modification time.
	 */
	public static final PidLidPropertyDescriptor SHARING_LOCAL_LAST_MODIFICATION_TIME = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A23L,
		0x0040,
		KnownPropertySets.SHARING.toPropertySetId()
	);
	
	/**
	 * Holds index entry ID.
	 */
	public static final PidLidPropertyDescriptor SHARING_INDEX_ENTRY_ID = new PidLidPropertyDescriptor
	(
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		ExtendedPropertiesComparisonField$Appointment.decodeString(""),
		0x8A2EL,
		(int)0x0102,
		KnownPropertySets.SHARING.toPropertySetId()
	);

}
