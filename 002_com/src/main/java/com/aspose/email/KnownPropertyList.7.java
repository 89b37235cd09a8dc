package com.aspose.email;

import com.aspose.email.internal.util.Guid;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	/**
	 * PidLid: 0x0003
	 * PropertyType: 0x0102 (PtypBinary) - Binary array
	 */
	public final static PidLidPropertyDescriptor GLOBAL_OBJECT_ID =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x0003L, 0x0102, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x8015
	 * PropertyType: 0x000B (PtypBoolean) - Boolean (non-zero is true)
	 */
	public final static PidLidPropertyDescriptor HAS_PICTURE =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8015L, 0x000B, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x801A
	 * PropertyType: 0x001F (PtypString) - Unicode string
	 */
	public final static PidLidPropertyDescriptor HOME_ADDRESS =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x801AL, 0x001F, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x80DA
	 * PropertyType: 0x001F (PtypString) - Unicode string
	 */
	public final static PidLidPropertyDescriptor HOME_ADDRESS_COUNTRY_CODE =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x80DAL, 0x001F, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x802B
	 * PropertyType: 0x001F (PtypString) - Unicode string
	 */
	public final static PidLidPropertyDescriptor HTML =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x802BL, 0x001F, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x1001
	 * PropertyType: 0x0003 (PtypInteger32) - 32-bit signed integer
	 */
	public final static PidLidPropertyDescriptor I_CALENDAR_DAY_OF_WEEK_MASK =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x1001L, 0x0003, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x827A
	 * PropertyType: 0x0102 (PtypBinary) - Binary array
	 */
	public final static PidLidPropertyDescriptor INBOUND_I_CAL_STREAM =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x827AL, 0x0102, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x85B1
	 * PropertyType: 0x001F (PtypString) - Unicode string
	 */
	public final static PidLidPropertyDescriptor INFO_PATH_FORM_NAME =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x85B1L, 0x001F, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x8062
	 * PropertyType: 0x001F (PtypString) - Unicode string
	 */
	public final static PidLidPropertyDescriptor INSTANT_MESSAGING_ADDRESS =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8062L, 0x001F, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x8224
	 * PropertyType: 0x0003 (PtypInteger32) - 32-bit signed integer
	 */
	public final static PidLidPropertyDescriptor INTENDED_BUSY_STATUS =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8224L, 0x0003, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x8580
	 * PropertyType: 0x001F (PtypString) - Unicode string
	 */
	public final static PidLidPropertyDescriptor INTERNET_ACCOUNT_NAME =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8580L, 0x001F, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x8581
	 * PropertyType: 0x001F (PtypString) - Unicode string
	 */
	public final static PidLidPropertyDescriptor INTERNET_ACCOUNT_STAMP =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8581L, 0x001F, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x80E0
	 * PropertyType: 0x000B (PtypBoolean) - Boolean (non-zero is true)
	 */
	public final static PidLidPropertyDescriptor IS_CONTACT_LINKED =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x80E0L, 0x000B, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x000A
	 * PropertyType: 0x000B (PtypBoolean) - Boolean (non-zero is true)
	 */
	public final static PidLidPropertyDescriptor IS_EXCEPTION =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x000AL, 0x000B, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x0005
	 * PropertyType: 0x000B (PtypBoolean) - Boolean (non-zero is true)
	 */
	public final static PidLidPropertyDescriptor IS_RECURRING =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x0005L, 0x000B, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x0004
	 * PropertyType: 0x000B (PtypBoolean) - Boolean (non-zero is true)
	 */
	public final static PidLidPropertyDescriptor IS_SILENT =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x0004L, 0x000B, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x820C
	 * PropertyType: 0x1102 (PtypMultipleBinary) - Multiple variable length items consisting of contiguous values
	 */
	public final static PidLidPropertyDescriptor LINKED_TASK_ITEMS =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x820CL, 0x1102, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x8208
	 * PropertyType: 0x001F (PtypString) - Unicode string
	 */
	public final static PidLidPropertyDescriptor LOCATION =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8208L, 0x001F, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x8711
	 * PropertyType: 0x000B (PtypBoolean) - Boolean (non-zero is true)
	 */
	public final static PidLidPropertyDescriptor LOG_DOCUMENT_POSTED =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8711L, 0x000B, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x870E
	 * PropertyType: 0x000B (PtypBoolean) - Boolean (non-zero is true)
	 */
	public final static PidLidPropertyDescriptor LOG_DOCUMENT_PRINTED =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x870EL, 0x000B, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x8710
	 * PropertyType: 0x000B (PtypBoolean) - Boolean (non-zero is true)
	 */
	public final static PidLidPropertyDescriptor LOG_DOCUMENT_ROUTED =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8710L, 0x000B, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x870F
	 * PropertyType: 0x000B (PtypBoolean) - Boolean (non-zero is true)
	 */
	public final static PidLidPropertyDescriptor LOG_DOCUMENT_SAVED =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x870FL, 0x000B, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x8707
	 * PropertyType: 0x0003 (PtypInteger32) - 32-bit signed integer
	 */
	public final static PidLidPropertyDescriptor LOG_DURATION =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8707L, 0x0003, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x8708
	 * PropertyType: 0x0040 (PtypTime) - FILETIME
	 */
	public final static PidLidPropertyDescriptor LOG_END =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x8708L, 0x0040, new Guid(ErrorMessageLookup.lookup("")));

	/**
	 * PidLid: 0x870C
	 * PropertyType: 0x0003 (PtypInteger32) - 32-bit signed integer
	 */
	public final static PidLidPropertyDescriptor LOG_FLAGS =
		new PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x870CL, 0x0003, new Guid(ErrorMessageLookup.lookup("")));
}
