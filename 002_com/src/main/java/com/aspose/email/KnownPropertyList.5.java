package com.aspose.email;

import com.aspose.email.internal.util.Guid;

// Known distribution list, email address and recurrence end property descriptors.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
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
}
