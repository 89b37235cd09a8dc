package com.aspose.email;

import com.aspose.email.internal.util.Guid;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{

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

}
