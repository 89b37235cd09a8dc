package com.aspose.email;

import com.aspose.email.internal.util.Guid;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	/* 
	* Contains the time zone 
	* Type 0x3 (PtypInteger32) 
	*/ 
	public static final PidLidPropertyDescriptor TIME_ZONE = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 12L, 3, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the time zone description 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor TIME_ZONE_DESCRIPTION = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 33332L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains time zone information for the item 
	* Type 0x102 (PtypBinary) 
	*/ 
	public static final PidLidPropertyDescriptor TIME_ZONE_STRUCT = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 33331L, 258, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* A string of display names of the attendees 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor TO_ATTENDEES_STRING = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 33339L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* The ordinal date of the to-do item 
	* Type 0x40 (PtypTime) 
	*/ 
	public static final PidLidPropertyDescriptor TO_DO_ORDINAL_DATE = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 34208L, 64, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* The subordinal of the to-do item 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor TO_DO_SUB_ORDINAL = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 34209L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* The title of the to-do item 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor TO_DO_TITLE = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 34212L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Indicates whether this message uses TNEF 
	* Type 0xB (PtypBoolean) 
	*/ 
	public static final PidLidPropertyDescriptor USE_TNEF = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 34178L, 11, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains proof of the validity of the valid flag string 
	* Type 0x40 (PtypTime) 
	*/ 
	public static final PidLidPropertyDescriptor VALID_FLAG_STRING_PROOF = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 34239L, 64, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the response to the requested verb 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor VERB_RESPONSE = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 34084L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the serialized verb stream 
	* Type 0x102 (PtypBinary) 
	*/ 
	public static final PidLidPropertyDescriptor VERB_STREAM = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 34080L, 258, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the local wedding anniversary date 
	* Type 0x40 (PtypTime) 
	*/ 
	public static final PidLidPropertyDescriptor WEDDING_ANNIVERSARY_LOCAL = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 32991L, 64, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the week interval 
	* Type 0x2 (PtypInteger16) 
	*/ 
	public static final PidLidPropertyDescriptor WEEK_INTERVAL = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 18L, 2, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the location of the meeting 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor WHERE = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 2L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* The work address for the contact 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor WORK_ADDRESS = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 32795L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the city for the work address for the contact 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor WORK_ADDRESS_CITY = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 32838L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the country or region for the work address for the contact 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor WORK_ADDRESS_COUNTRY = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 32841L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the country code for the work address for the contact 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor WORK_ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 32987L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the postal or zip code for the work address for the contact 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor WORK_ADDRESS_POSTAL_CODE = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 32840L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the post office box number for the work address for the contact 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor WORK_ADDRESS_POST_OFFICE_BOX = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 32842L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the state or province for work address for the contact 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor WORK_ADDRESS_STATE = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 32839L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the street for the work address for the contact 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor WORK_ADDRESS_STREET = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 32837L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the year interval 
	* Type 0x2 (PtypInteger16) 
	*/ 
	public static final PidLidPropertyDescriptor YEAR_INTERVAL = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 20L, 2, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the Yomi company name 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor YOMI_COMPANY_NAME = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 32814L, 31, new Guid(ErrorMessageLookup.get(""))); 
	/* 
	* Contains the Yomi first name 
	* Type 0x1F (PtypString) 
	*/ 
	public static final PidLidPropertyDescriptor YOMI_FIRST_NAME = new PidLidPropertyDescriptor(ErrorMessageLookup.get(""), 32812L, 31, new Guid(ErrorMessageLookup.get(""))); 

}
