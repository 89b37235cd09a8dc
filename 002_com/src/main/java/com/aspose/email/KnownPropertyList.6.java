package com.aspose.email;

import com.aspose.email.internal.util.Guid;

// Named (PidLid) property descriptors for the fax, file-under, flag, forward and free/busy properties.
// Each is built from a name, a property id, a property type and the GUID of its property set.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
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
}
