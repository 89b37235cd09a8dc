package com.aspose.email;

import com.aspose.email.internal.util.Guid;

/**
 * Declares the static property descriptors of known named properties, such as the address book
 * and appointment properties.
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>  {

	/** 
	 The array of the service providers for global address book. 
	 
	*/	
	public final static PidLidPropertyDescriptor ADDRESS_BOOK_PROVIDER_ARRAY_TYPE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8029L, 3, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 An array of integers for provider type.
	*/	
	public final static PidLidPropertyDescriptor ADDRESS_BOOK_PROVIDER_EMAIL_LIST = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8028L, 4099, new Guid(ErrorMessageLookup.decode("")));

	/** 
	  Country/Region code (eg, "1" for USA; "44" for U.K.; and "61" for Australia). This property stores the ITU as the country/region code code. 	
	*/	
	public final static PidLidPropertyDescriptor ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x80DDL, 31, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 Flag that indicate if nonarchived data is immune from aging.	
	*/	
	public final static PidLidPropertyDescriptor AGING_DONT_AGE_ME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x850EL, 11, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 Declares all of the attendees of this object.
	*/	
	public final static PidLidPropertyDescriptor ALL_ATTENDEES_STRING = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8238L, 31, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 A flag that indicates whether the external check is allowed.	
	*/	
	public final static PidLidPropertyDescriptor ALLOW_EXTERNAL_CHECK = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8246L, 11, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 A binary array that contains the ID of an anniversary event.
	*/	
	public final static PidLidPropertyDescriptor ANNIVERSARY_EVENT_ENTRY_ID = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x804EL, 258, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 A 32-bit integer of flags used by Outlook for extra event behaviors such as turbo booking and entourage forms.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_AUXILIARY_FLAGS = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8207L, 3, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 The background color from the GUI when this object was last displayed.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_COLOR = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8214L, 3, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 Set if this appointment has a resent counter proposal.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_COUNTER_PROPOSAL = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8257L, 11, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 Duration, in minutes, between the start and end times of a meeting, appointment or event.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_DURATION = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8213L, 3, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 The end date of a calendar item(e.g.meeting, appointment, etc.)
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_END_DATE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8211L, 64, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 The  end time of a calendar item (e.g. meeting, appointment, etc.)
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_END_TIME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8210L, 64, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 The end date and time of the calendar item (e.g., meeting or appointment).
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_END_WHOLE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x820EL, 64, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 An integer indicating the last sequence value that was assigned to an appointment. 
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_LAST_SEQUENCE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8203L, 3, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 The message class of a Message.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_MESSAGE_CLASS = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x24L, 31, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 Set if the organizer does not allow for response proposals, any receivieng user agents should not offer counter proposal. 
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_NOT_ALLOW_PROPOSE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x825AL, 11, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 Indicates the attendee's proposal number.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_PROPOSAL_NUMBER = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8259L, 3, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 Duration, in minutes, between the start and end times of a proposed new appointment.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_PROPOSED_DURATION = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8256L, 3, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 The end date and time of a proposed new appointment.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_PROPOSED_END_WHOLE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8251L, 64, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 The start date and time of a proposed appoinment.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_PROPOSED_START_WHOLE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8250L, 64, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 A binary array of structures that describe the time, recurrence pattern, and location of a calendar item.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_RECUR = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8216L, 258, new Guid(ErrorMessageLookup.decode("")));

	/** 
	 A string containing the display name of the reply recipient.
	*/	
	public final static PidLidPropertyDescriptor APPOINTMENT_REPLY_NAME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8230L, 31, new Guid(ErrorMessageLookup.decode("")));

    // Known named (PidLid) property descriptors for appointment and contact properties.
    public static final PidLidPropertyDescriptor APPOINTMENT_REPLY_TIME = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33312L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_SEQUENCE = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33281L,
            3,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_SEQUENCE_TIME = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33282L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_START_DATE = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33298L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_START_TIME = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33295L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_START_WHOLE = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33293L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_STATE_FLAGS = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33303L,
            3,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_SUB_TYPE = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33301L,
            11,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_TIME_ZONE_DEFINITION_END_DISPLAY = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33375L,
            258,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_TIME_ZONE_DEFINITION_RECUR = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33376L,
            258,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_TIME_ZONE_DEFINITION_START_DISPLAY = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33374L,
            258,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_UNSENDABLE_RECIPIENTS = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33373L,
            258,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_UPDATE_TIME = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33318L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor ATTENDEE_CRITICAL_CHANGE = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            1L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor AUTO_FILL_LOCATION = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33338L,
            11,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor AUTO_LOG = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            32805L,
            11,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor AUTO_PROCESS_STATE = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            34074L,
            3,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor AUTO_START_CHECK = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33348L,
            11,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor BILLING = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            34101L,
            31,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor BIRTHDAY_EVENT_ENTRY_ID = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            32845L,
            258,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor BIRTHDAY_LOCAL = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            32990L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor BUSINESS_CARD_CARD_PICTURE = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            32833L,
            258,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor BUSINESS_CARD_DISPLAY_DEFINITION = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            32832L,
            258,
            new Guid(StringDecoder.decode("")));

   /**
    Busy status of an appointment.
   */
   public static final PidLidPropertyDescriptor BUSY_STATUS = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x8205, MapiPropertyType.PT_LONG, new Guid(ErrorMessageLookup.getString("")));
   /**
    Identifies the type of calendar.
   */
   public static final PidLidPropertyDescriptor CALENDAR_TYPE = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x1c, MapiPropertyType.PT_LONG, new Guid(ErrorMessageLookup.getString("")));
   /**
    This property is used to specify the categories for an item.
   */
   public static final PidLidPropertyDescriptor CATEGORIES = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x9000, MapiPropertyType.PT_MV_UNICODE, new Guid(ErrorMessageLookup.getString("")));
   /**
    The CC attendees of an item, as a single string.
   */
   public static final PidLidPropertyDescriptor CC_ATTENDEES_STRING = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x823c, MapiPropertyType.PT_UNICODE, new Guid(ErrorMessageLookup.getString("")));
   /**
    Specifies if information in this appointment has changed since last.
   */
   public static final PidLidPropertyDescriptor CHANGE_HIGHLIGHT = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x8204, MapiPropertyType.PT_LONG, new Guid(ErrorMessageLookup.getString("")));
   /**
    Identifies the classification for a conversation thread item.
   */
   public static final PidLidPropertyDescriptor CLASSIFICATION = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x85b6, MapiPropertyType.PT_UNICODE, new Guid(ErrorMessageLookup.getString("")));
   /**
    Identifies the description of the classification for a conversation thread item.
   */
   public static final PidLidPropertyDescriptor CLASSIFICATION_DESCRIPTION = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x85b7, MapiPropertyType.PT_UNICODE, new Guid(ErrorMessageLookup.getString("")));
   /**
    Identifies the GUID of the classification for a conversation thread item.
   */
   public static final PidLidPropertyDescriptor CLASSIFICATION_GUID = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x85b8, MapiPropertyType.PT_UNICODE, new Guid(ErrorMessageLookup.getString("")));
   /**
    Identifies whether to keep the classification properties on the conversation thread item.
   */
   public static final PidLidPropertyDescriptor CLASSIFICATION_KEEP = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x85ba, MapiPropertyType.PT_BOOLEAN, new Guid(ErrorMessageLookup.getString("")));
   /**
    Identifies whether a conversation thread item is classified.
   */
   public static final PidLidPropertyDescriptor CLASSIFIED = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x85b5, MapiPropertyType.PT_BOOLEAN, new Guid(ErrorMessageLookup.getString("")));
   /**
    Provides a shorter GlobalObjectId Parameter than the original, for compatibility with Internet standard protocols.
   */
   public static final PidLidPropertyDescriptor CLEAN_GLOBAL_OBJECT_ID = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x23, MapiPropertyType.PT_BINARY, new Guid(ErrorMessageLookup.getString("")));
   /**
    Identifies the action the client intends for an item.
   */
   public static final PidLidPropertyDescriptor CLIENT_INTENT = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x15, MapiPropertyType.PT_LONG, new Guid(ErrorMessageLookup.getString("")));
   /**
    Identifies the end date of a video clip from an item.
   */
   public static final PidLidPropertyDescriptor CLIP_END = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x8236, MapiPropertyType.PT_SYSTIME, new Guid(ErrorMessageLookup.getString("")));
   /**
    Identifies the start date of a video clip from an item.
   */
   public static final PidLidPropertyDescriptor CLIP_START = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x8235, MapiPropertyType.PT_SYSTIME, new Guid(ErrorMessageLookup.getString("")));
   /**
    Identifies an associated shared resource document.
   */
   public static final PidLidPropertyDescriptor COLLABORATE_DOC = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x8247, MapiPropertyType.PT_UNICODE, new Guid(ErrorMessageLookup.getString("")));
   /**
    Contains end date for the appointment.
   */
   public static final PidLidPropertyDescriptor COMMON_END = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x8517, MapiPropertyType.PT_SYSTIME, new Guid(ErrorMessageLookup.getString("")));
   /**
    Contains start date for the appointment.
   */
   public static final PidLidPropertyDescriptor COMMON_START = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x8516, MapiPropertyType.PT_SYSTIME, new Guid(ErrorMessageLookup.getString("")));
   /**
    This property is used to specify the companies associated with the item.
   */
   public static final PidLidPropertyDescriptor COMPANIES = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x8539, MapiPropertyType.PT_MV_UNICODE, new Guid(ErrorMessageLookup.getString("")));
   /**
    Identifies whether conferencing is checked.
   */
   public static final PidLidPropertyDescriptor CONFERENCING_CHECK = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x8240, MapiPropertyType.PT_BOOLEAN, new Guid(ErrorMessageLookup.getString("")));
   /**
    Identifies the type of conferencing used.
   */
   public static final PidLidPropertyDescriptor CONFERENCING_TYPE = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x8241, MapiPropertyType.PT_LONG, new Guid(ErrorMessageLookup.getString("")));
   /**
    Identifies the character set used in the contact item.
   */
   public static final PidLidPropertyDescriptor CONTACT_CHARACTER_SET = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x8023, MapiPropertyType.PT_LONG, new Guid(ErrorMessageLookup.getString("")));
   /**
    Specifies a contact data item.
   */
   public static final PidLidPropertyDescriptor CONTACT_ITEM_DATA = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x8007, MapiPropertyType.PT_MV_LONG, new Guid(ErrorMessageLookup.getString("")));
   /**
    The global address list entry identifier of the entry that corresponds to the contact.
   */
   public static final PidLidPropertyDescriptor CONTACT_LINKED_GLOBAL_ADDRESS_LIST_ENTRY_ID = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x80e2, MapiPropertyType.PT_BINARY, new Guid(ErrorMessageLookup.getString("")));
   /**
    The identifier of the entry that corresponds to the contact, should it exist.
   */
   public static final PidLidPropertyDescriptor CONTACT_LINK_ENTRY = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x8585, MapiPropertyType.PT_BINARY, new Guid(ErrorMessageLookup.getString("")));
   /**
    The global address list link identifier of the entry that corresponds to the contact.
   */
   public static final PidLidPropertyDescriptor CONTACT_LINK_GLOBAL_ADDRESS_LIST_LINK_ID = new PidLidPropertyDescriptor(ErrorMessageLookup.getString(""), 0x80e8, MapiPropertyType.PT_CLSID, new Guid(ErrorMessageLookup.getString("")));


    /** 
            <summary>Contact link GAL link state</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_LINK_GLOBAL_ADDRESS_LIST_LINK_STATE = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32998L, 3, new Guid(EncodedStrings.Decoder.decode("")));
    	
    /** 
            <summary>Contact link rejected properties history</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_LINK_LINK_REJECT_HISTORY = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32997L, 4354, new Guid(EncodedStrings.Decoder.decode("")));
        	
    /** 
            <summary>Contact link name</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_LINK_NAME = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34182L, 31, new Guid(EncodedStrings.Decoder.decode("")));	
    
	/** 
            <summary>Contact link search key</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_LINK_SEARCH_KEY = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34180L, 258, new Guid(EncodedStrings.Decoder.decode("")));	
    
	/** 
            <summary>Specifies a cache of contact link SMTP addresses</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_LINK_SMTP_ADDRESS_CACHE = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32995L, 4127, new Guid(EncodedStrings.Decoder.decode("")));
    	
    /** 
            <summary>Contact list members</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACTS = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34106L, 4127, new Guid(EncodedStrings.Decoder.decode("")));	
    
	/** 
            <summary>Contact user field 1</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_1 = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32847L, 31, new Guid(EncodedStrings.Decoder.decode("")));
		 	
    /** 
            <summary>Contact user field 2</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_2 = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32848L, 31, new Guid(EncodedStrings.Decoder.decode("")));
		 	
    /** 
            <summary>Contact user field 3</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_3 = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32849L, 31, new Guid(EncodedStrings.Decoder.decode("")));
		 	
    /** 
            <summary>Contact user field 4</summary>        
    */
    public static final PidLidPropertyDescriptor CONTACT_USER_FIELD_4 = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32850L, 31, new Guid(EncodedStrings.Decoder.decode("")));
	
    /** 
            <summary>Get or sets last applied time for the conversation action.</summary>        
    */
    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_LAST_APPLIED_TIME = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34250L, 64, new Guid(EncodedStrings.Decoder.decode("")));

    /** 
            <summary>Get or sets max delivery time for the conversation action.</summary>        
    */
    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_MAX_DELIVERY_TIME = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34248L, 64, new Guid(EncodedStrings.Decoder.decode("")));

    /** 
            <summary>Get or sets entry id of destination folder for the conversation action.</summary>        
    */
    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_MOVE_FOLDER_EID = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34246L, 258, new Guid(EncodedStrings.Decoder.decode("")));

    /** 
            <summary>Get or sets Entry ID of destination store for the conversation action.</summary>        
    */
    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_MOVE_STORE_EID = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34247L, 258, new Guid(EncodedStrings.Decoder.decode("")));

    /** 
            <summary>Get or sets conversation action item version.</summary>        
    */
    public static final PidLidPropertyDescriptor CONVERSATION_ACTION_VERSION = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34251L, 3, new Guid(EncodedStrings.Decoder.decode("")));

    /** 
            <summary>Get or sets an identifier to check if an item is conversation action processed or not.</summary>        
    */
    public static final PidLidPropertyDescriptor CONVERSATION_PROCESSED = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34249L, 3, new Guid(EncodedStrings.Decoder.decode("")));

    /** 
            <summary>Contact's current version</summary>        
    */
    public static final PidLidPropertyDescriptor CURRENT_VERSION = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34130L, 3, new Guid(EncodedStrings.Decoder.decode("")));	
    
	/** 
            <summary>Contact's current version name</summary>        
    */
    public static final PidLidPropertyDescriptor CURRENT_VERSION_NAME = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 34132L, 31, new Guid(EncodedStrings.Decoder.decode("")));	
    
	/** 
            <summary>Day Interval</summary>        
    */
    public static final PidLidPropertyDescriptor DAY_INTERVAL = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 17L, 2, new Guid(EncodedStrings.Decoder.decode("")));
	 	
    /** 
            <summary>Day Of Month</summary>        
    */
    public static final PidLidPropertyDescriptor DAY_OF_MONTH = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 4096L, 3, new Guid(EncodedStrings.Decoder.decode("")));
	
	/** 
            <summary>PidLidDelegateMail property descriptor.</summary>        
    */
    public static final PidLidPropertyDescriptor DELEGATE_MAIL = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 9L, 11, new Guid(EncodedStrings.Decoder.decode("")));
		 	
    /** 
            <summary>Contact department</summary>        
    */
    public static final PidLidPropertyDescriptor DEPARTMENT = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 32784L, 31, new Guid(EncodedStrings.Decoder.decode("")));		 	
    
	/** 
            <summary>Contact directory</summary>        
    */
    public static final PidLidPropertyDescriptor DIRECTORY = new PidLidPropertyDescriptor(EncodedStrings.Decoder.decode(""), 33346L, 31, new Guid(EncodedStrings.Decoder.decode("")));

    // Known distribution list, email address and recurrence end property descriptors.
    /// Key for the PidLidDistributionListChecksum property. The checksum of the distribution list.
    
	public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_CHECKSUM = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x804CL, 3, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidDistributionListMembers property. Represents the collection of members of a distribution list.
    
	public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_MEMBERS = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8055L, 4354, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidDistributionListName property. The name of the distribution list.
    
	public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_NAME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8053L, 31, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidDistributionListOneOffMembers property. The collection of one-off entries for a distribution list.
    
	public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_ONE_OFF_MEMBERS = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8054L, 4354, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidDistributionListStream property. Represents the buffer that contains the distribution list's data.
    
	public static final PidLidPropertyDescriptor DISTRIBUTION_LIST_STREAM = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8064L, 258, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail1AddressType property. Represents the email type of the first listed email address of the contact.
    
	public static final PidLidPropertyDescriptor EMAIL_1_ADDRESS_TYPE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8082L, 31, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail1DisplayName property. Represents the display name of the first listed email address of the contact.
    
	public static final PidLidPropertyDescriptor EMAIL_1_DISPLAY_NAME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8080L, 31, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail1EmailAddress property. Represents the actual address of the first listed email address of the contact.
    
	public static final PidLidPropertyDescriptor EMAIL_1_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8083L, 31, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail1OriginalDisplayName property. Original display name of the first listed contact's e-mail address.
    
	public static final PidLidPropertyDescriptor EMAIL_1_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8084L, 31, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail1OriginalEntryId property. Original entryID of the first listed contact's e-mail address.
    
	public static final PidLidPropertyDescriptor EMAIL_1_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8085L, 258, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail2AddressType property. Represents the email type of the second listed email address of the contact.
    
	public static final PidLidPropertyDescriptor EMAIL_2_ADDRESS_TYPE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8092L, 31, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail2DisplayName property. Represents the display name of the second listed email address of the contact.
    
	public static final PidLidPropertyDescriptor EMAIL_2_DISPLAY_NAME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8090L, 31, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail2EmailAddress property. Represents the actual address of the second listed email address of the contact.
    
	public static final PidLidPropertyDescriptor EMAIL_2_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8093L, 31, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail2OriginalDisplayName property. Original display name of the second listed contact's e-mail address.
    
	public static final PidLidPropertyDescriptor EMAIL_2_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8094L, 31, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail2OriginalEntryId property. Original entryID of the second listed contact's e-mail address.
    
	public static final PidLidPropertyDescriptor EMAIL_2_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8095L, 258, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail3AddressType property. Represents the email type of the third listed email address of the contact.
    
	public static final PidLidPropertyDescriptor EMAIL_3_ADDRESS_TYPE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x80A2L, 31, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail3DisplayName property. Represents the display name of the third listed email address of the contact.
    
	public static final PidLidPropertyDescriptor EMAIL_3_DISPLAY_NAME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x80A0L, 31, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail3EmailAddress property. Represents the actual address of the third listed email address of the contact.
    
	public static final PidLidPropertyDescriptor EMAIL_3_EMAIL_ADDRESS = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x80A3L, 31, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail3OriginalDisplayName property. Original display name of the third listed contact's e-mail address.
    
	public static final PidLidPropertyDescriptor EMAIL_3_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x80A4L, 31, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEmail3OriginalEntryId property. Original entryID of the third listed contact's e-mail address.
    
	public static final PidLidPropertyDescriptor EMAIL_3_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x80A5L, 258, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEndRecurrenceDate property. Represents the ending date for the recurring meeting.
    
	public static final PidLidPropertyDescriptor END_RECURRENCE_DATE = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x000FL, 3, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidEndRecurrenceTime property. Represents the end time for an appointment or meeting series.
    
	public static final PidLidPropertyDescriptor END_RECURRENCE_TIME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x0010L, 3, new Guid(ErrorMessageLookup.decode("")));
    
    /// Key for the PidLidExceptionReplaceTime property. Represents the replaced start time of an exception occurrence.
    
	public static final PidLidPropertyDescriptor EXCEPTION_REPLACE_TIME = new PidLidPropertyDescriptor(ErrorMessageLookup.decode(""), 0x8228L, 64, new Guid(ErrorMessageLookup.decode("")));

	// Named (PidLid) property descriptors for the fax, file-under, flag, forward and free/busy properties.
	// Each is built from a name, a property id, a property type and the GUID of its property set.
	public static final PidLidPropertyDescriptor FAX_1_ADDRESS_TYPE = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32946L, 31, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FAX_1_EMAIL_ADDRESS = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32947L, 31, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FAX_1_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32948L, 31, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FAX_1_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32949L, 258, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FAX_2_ADDRESS_TYPE = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32962L, 31, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FAX_2_EMAIL_ADDRESS = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32963L, 31, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FAX_2_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32964L, 31, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FAX_2_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32965L, 258, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FAX_3_ADDRESS_TYPE = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32978L, 31, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FAX_3_EMAIL_ADDRESS = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32979L, 31, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FAX_3_ORIGINAL_DISPLAY_NAME = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32980L, 31, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FAX_3_ORIGINAL_ENTRY_ID = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32981L, 258, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor F_EXCEPTIONAL_ATTENDEES = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 33323L, 11, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor F_EXCEPTIONAL_BODY = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 33286L, 11, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FILE_UNDER = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32773L, 31, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FILE_UNDER_ID = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32774L, 3, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FILE_UNDER_LIST = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32806L, 4099, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor F_INVITED = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 33321L, 11, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FLAG_REQUEST = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 34096L, 31, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FLAG_STRING = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 34240L, 3, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FORWARD_INSTANCE = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 33290L, 11, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FORWARD_NOTIFICATION_RECIPIENTS = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 33377L, 258, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor F_OTHERS_APPOINTMENT = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 33327L, 11, new Guid(TextResources.Decoder.decode("")));
	public static final PidLidPropertyDescriptor FREE_BUSY_LOCATION = new PidLidPropertyDescriptor(TextResources.Decoder.decode(""), 32984L, 31, new Guid(TextResources.Decoder.decode("")));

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

    /** Specifies the start date and time of a log entry. */
    public static final PidLidPropertyDescriptor LOG_START = new PidLidPropertyDescriptor(bz$zu.A(""), 34566L, 64, new Guid(bz$zu.A("")));

    /** Specifies the type of a log entry. */
    public static final PidLidPropertyDescriptor LOG_TYPE = new PidLidPropertyDescriptor(bz$zu.A(""), 34560L, 31, new Guid(bz$zu.A("")));

    /** Describes the type of a log entry. */
    public static final PidLidPropertyDescriptor LOG_TYPE_DESC = new PidLidPropertyDescriptor(bz$zu.A(""), 34578L, 31, new Guid(bz$zu.A("")));

    /** Specifies the type of meeting. */
    public static final PidLidPropertyDescriptor MEETING_TYPE = new PidLidPropertyDescriptor(bz$zu.A(""), 38L, 3, new Guid(bz$zu.A("")));

    /** Specifies the URL of the meeting workspace. */
    public static final PidLidPropertyDescriptor MEETING_WORKSPACE_URL = new PidLidPropertyDescriptor(bz$zu.A(""), 33289L, 31, new Guid(bz$zu.A("")));

    /** Represents the interval between recurrences, in months. */
    public static final PidLidPropertyDescriptor MONTH_INTERVAL = new PidLidPropertyDescriptor(bz$zu.A(""), 19L, 2, new Guid(bz$zu.A("")));

    /** Specifies the month of the year of the recurrence pattern. */
    public static final PidLidPropertyDescriptor MONTH_OF_YEAR = new PidLidPropertyDescriptor(bz$zu.A(""), 4102L, 3, new Guid(bz$zu.A("")));

    /** Specifies the months of the year of the recurrence pattern as a mask. */
    public static final PidLidPropertyDescriptor MONTH_OF_YEAR_MASK = new PidLidPropertyDescriptor(bz$zu.A(""), 23L, 3, new Guid(bz$zu.A("")));

    /** Specifies the NetShow URL of the item. */
    public static final PidLidPropertyDescriptor NET_SHOW_URL = new PidLidPropertyDescriptor(bz$zu.A(""), 33352L, 31, new Guid(bz$zu.A("")));

    /** Indicates whether the item has no end date. */
    public static final PidLidPropertyDescriptor NO_END_DATE_FLAG = new PidLidPropertyDescriptor(bz$zu.A(""), 4107L, 11, new Guid(bz$zu.A("")));

    /** Specifies the non-sendable bcc recipients. */
    public static final PidLidPropertyDescriptor NON_SENDABLE_BCC = new PidLidPropertyDescriptor(bz$zu.A(""), 34104L, 31, new Guid(bz$zu.A("")));

    /** Specifies the non-sendable cc recipients. */
    public static final PidLidPropertyDescriptor NON_SENDABLE_CC = new PidLidPropertyDescriptor(bz$zu.A(""), 34103L, 31, new Guid(bz$zu.A("")));

    /** Specifies the non-sendable to recipients. */
    public static final PidLidPropertyDescriptor NON_SENDABLE_TO = new PidLidPropertyDescriptor(bz$zu.A(""), 34102L, 31, new Guid(bz$zu.A("")));

    /** Specifies the track status of each non-sendable bcc recipient. */
    public static final PidLidPropertyDescriptor NON_SEND_BCC_TRACK_STATUS = new PidLidPropertyDescriptor(bz$zu.A(""), 34117L, 4099, new Guid(bz$zu.A("")));

    /** Specifies the track status of each non-sendable cc recipient. */
    public static final PidLidPropertyDescriptor NON_SEND_CC_TRACK_STATUS = new PidLidPropertyDescriptor(bz$zu.A(""), 34116L, 4099, new Guid(bz$zu.A("")));

    /** Specifies the track status of each non-sendable to recipient. */
    public static final PidLidPropertyDescriptor NON_SEND_TO_TRACK_STATUS = new PidLidPropertyDescriptor(bz$zu.A(""), 34115L, 4099, new Guid(bz$zu.A("")));

    /** Represents the color of the note. */
    public static final PidLidPropertyDescriptor NOTE_COLOR = new PidLidPropertyDescriptor(bz$zu.A(""), 35584L, 3, new Guid(bz$zu.A("")));

    /** Specifies the height of the note. */
    public static final PidLidPropertyDescriptor NOTE_HEIGHT = new PidLidPropertyDescriptor(bz$zu.A(""), 35587L, 3, new Guid(bz$zu.A("")));

    /** Specifies the width of the note. */
    public static final PidLidPropertyDescriptor NOTE_WIDTH = new PidLidPropertyDescriptor(bz$zu.A(""), 35586L, 3, new Guid(bz$zu.A("")));

    /** Represents the horizontal position of the note. */
    public static final PidLidPropertyDescriptor NOTE_X = new PidLidPropertyDescriptor(bz$zu.A(""), 35588L, 3, new Guid(bz$zu.A("")));

    /** Represents the vertical position of the note. */
    public static final PidLidPropertyDescriptor NOTE_Y = new PidLidPropertyDescriptor(bz$zu.A(""), 35589L, 3, new Guid(bz$zu.A("")));

    /** Represents the number of occurrences of the recurrence. */
    public static final PidLidPropertyDescriptor OCCURRENCES = new PidLidPropertyDescriptor(bz$zu.A(""), 4101L, 3, new Guid(bz$zu.A("")));

    /** Specifies the old location of the item. */
    public static final PidLidPropertyDescriptor OLD_LOCATION = new PidLidPropertyDescriptor(bz$zu.A(""), 40L, 31, new Guid(bz$zu.A("")));

    /** Specifies the old recurrence type of the item. */
    public static final PidLidPropertyDescriptor OLD_RECURRENCE_TYPE = new PidLidPropertyDescriptor(bz$zu.A(""), 24L, 2, new Guid(bz$zu.A("")));

    /** Specifies the old combined end date and time of the item. */
    public static final PidLidPropertyDescriptor OLD_WHEN_END_WHOLE = new PidLidPropertyDescriptor(bz$zu.A(""), 42L, 64, new Guid(bz$zu.A("")));

    /** Specifies the old combined start date and time of the item. */
    public static final PidLidPropertyDescriptor OLD_WHEN_START_WHOLE = new PidLidPropertyDescriptor(bz$zu.A(""), 41L, 64, new Guid(bz$zu.A("")));


	public static final PidLidPropertyDescriptor ONLINE_PASSWORD = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 33353L, 31,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidOptionalAttendees</summary>
	public static final PidLidPropertyDescriptor OPTIONAL_ATTENDEES = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 7L, 31, new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidOrganizerAlias</summary>
	public static final PidLidPropertyDescriptor ORGANIZER_ALIAS = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 33347L, 31,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidOriginalStoreEntryId</summary>
	public static final PidLidPropertyDescriptor ORIGINAL_STORE_ENTRY_ID = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 33335L, 258,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidOtherAddress</summary>
	public static final PidLidPropertyDescriptor OTHER_ADDRESS = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 32796L, 31,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidOtherAddressCountryCode</summary>
	public static final PidLidPropertyDescriptor OTHER_ADDRESS_COUNTRY_CODE = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 32988L, 31,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidOwnerCriticalChange</summary>
	public static final PidLidPropertyDescriptor OWNER_CRITICAL_CHANGE = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 26L, 64,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidOwnerName</summary>
	public static final PidLidPropertyDescriptor OWNER_NAME = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 33326L, 31,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidPendingStateForSiteMailboxDocument</summary>
	public static final PidLidPropertyDescriptor PENDING_STATE_FOR_SITE_MAILBOX_DOCUMENT = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 34272L, 3,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidPercentComplete</summary>
	public static final PidLidPropertyDescriptor PERCENT_COMPLETE = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 33026L, 5,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidPostalAddressId</summary>
	public static final PidLidPropertyDescriptor POSTAL_ADDRESS_ID = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 32802L, 3,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidPostRssChannel</summary>
	public static final PidLidPropertyDescriptor POST_RSS_CHANNEL = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 35076L, 31,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidPostRssChannelLink</summary>
	public static final PidLidPropertyDescriptor POST_RSS_CHANNEL_LINK = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 35072L, 31,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidPostRssItemGuid</summary>
	public static final PidLidPropertyDescriptor POST_RSS_ITEM_GUID = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 35075L, 31,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidPostRssItemHash</summary>
	public static final PidLidPropertyDescriptor POST_RSS_ITEM_HASH = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 35074L, 3,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidPostRssItemLink</summary>
	public static final PidLidPropertyDescriptor POST_RSS_ITEM_LINK = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 35073L, 31,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidPostRssItemXml</summary>
	public static final PidLidPropertyDescriptor POST_RSS_ITEM_XML = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 35077L, 31,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidPostRssSubscription</summary>
	public static final PidLidPropertyDescriptor POST_RSS_SUBSCRIPTION = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 35078L, 31,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidPrivate</summary>
	public static final PidLidPropertyDescriptor PRIVATE = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 34054L, 11,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidPromptSendUpdate</summary>
	public static final PidLidPropertyDescriptor PROMPT_SEND_UPDATE = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 32837L, 11,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidRecurrenceDuration</summary>
	public static final PidLidPropertyDescriptor RECURRENCE_DURATION = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 4109L, 3,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidRecurrencePattern</summary>
	public static final PidLidPropertyDescriptor RECURRENCE_PATTERN = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 33330L, 31,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidRecurrenceType</summary>
	public static final PidLidPropertyDescriptor RECURRENCE_TYPE = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 33329L, 3,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidRecurring</summary>
	public static final PidLidPropertyDescriptor RECURRING = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 33315L, 11,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
	// <summary>PidLidReferenceEntryId</summary>
	public static final PidLidPropertyDescriptor REFERENCE_ENTRY_ID = new PidLidPropertyDescriptor(
			EncodedStrings.decode(""), 34237L, 258,
			new com.aspose.email.internal.util.Guid(EncodedStrings.decode("")));
}
