package com.aspose.email;

import com.aspose.email.internal.util.Guid;

// Static property descriptors for the sharing properties (SHARING_*), each built from a
// name, a property identifier, a type code and a GUID.
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	/** 
	 Specifies a query filter for a shared collection that is being advertised by individual items in a collection for the Calendar object. Type: PtypBinary. 
	*/
	public static final PidLidPropertyDescriptor SHARING_FILTER = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35347L, 258, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the status of the shared collection that is being advertised. Type: PtypInteger32. 
	*/
	public static final PidLidPropertyDescriptor SHARING_FLAGS = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35338L, 3, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the sharing providers for data objects. Type: PtypInteger32. 
	*/
	public static final PidLidPropertyDescriptor SHARING_FLAVOR = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35352L, 3, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the EntryID on the Calendar being advertised. Type: PtypBinary. 
	*/
	public static final PidLidPropertyDescriptor SHARING_FOLDER_ENTRY_ID = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35349L, 258, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the entryID of the associated item, through an index, of the collection being advertised. Type: PtypBinary. 
	*/
	public static final PidLidPropertyDescriptor SHARING_INDEX_ENTRY_ID = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35374L, 258, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the senders EntryID. If the account has multiple SMTP addresses, the string representation of the PidTagSenderSmtpAddress is in PidTagSenderSmtpAddress/0x5D02. Type: PtypBinary. 
	*/
	public static final PidLidPropertyDescriptor SHARING_INITIATOR_ENTRY_ID = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35337L, 258, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the senders name in the INITIATE and UPDATE messages. If there are more than one sender names, the string representation of the PidTagSenderName property is in PidTagSenderName. Type: PtypString. 
	*/
	public static final PidLidPropertyDescriptor SHARING_INITIATOR_NAME = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35335L, 31, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the main SMTP address from the senders address book entry. Type: PtypString. 
	*/
	public static final PidLidPropertyDescriptor SHARING_INITIATOR_SMTP = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35336L, 31, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the globally unique identifier of the sharing instance. Type: PtypBinary. 
	*/
	public static final PidLidPropertyDescriptor SHARING_INSTANCE_GUID = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35356L, 258, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the time of the last automatic refresh of the CalendarFolder. Type: PtypTime. 
	*/
	public static final PidLidPropertyDescriptor SHARING_LAST_AUTO_SYNC_TIME = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35413L, 64, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the local time of the last successful synchronization. Type: PtypTime. 
	*/
	public static final PidLidPropertyDescriptor SHARING_LAST_SYNC_TIME = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35359L, 64, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the user-defined comment associated with the local name. Type: PtypString. 
	*/
	public static final PidLidPropertyDescriptor SHARING_LOCAL_COMMENT = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35405L, 31, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the time of the last local modification. Type: PtypTime.
	*/
	public static final PidLidPropertyDescriptor SHARING_LOCAL_LAST_MODIFICATION_TIME = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35363L, 64, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the local name of the shared folder. Type: PtypString. 
	*/
	public static final PidLidPropertyDescriptor SHARING_LOCAL_NAME = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35343L, 31, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 The PidLidSharingLocalPath is formatted as follows:
		  
		                EntryID->folderEntryID + EntryID-> receiveStore + 0
		  
		            0 is 4 bytes (hex value is "00 00 00 00"). Type: PtypString. 
	*/
	public static final PidLidPropertyDescriptor SHARING_LOCAL_PATH = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35342L, 31, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the local deterministic identifier from the Receive folder. Type: PtypString. 
	*/
	public static final PidLidPropertyDescriptor SHARING_LOCAL_STORE_UID = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35401L, 31, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the message class or Remote container class of the data object. Type: PtypString. 
	*/
	public static final PidLidPropertyDescriptor SHARING_LOCAL_TYPE = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35348L, 31, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the local unique identifier of the shared data object. Type: PtypString. 
	*/
	public static final PidLidPropertyDescriptor SHARING_LOCAL_UID = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35344L, 31, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the entryID of the message passed in the INITIATE message or Hidden Message. Type: PtypBinary. 
	*/
	public static final PidLidPropertyDescriptor SHARING_ORIGINAL_MESSAGE_ENTRY_ID = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35369L, 258, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 This property is used to hold the WorkingBinding EntryID to later retrieve it when Sharing messages in reference to the advertised object. Type: PtypBinary.
		  
		            The SharingProvider objects does not set this property.
	*/
	public static final PidLidPropertyDescriptor SHARING_PARENT_BINDING_ENTRY_ID = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35420L, 258, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the participants of the sharing. Type: PtypString. 
	*/
	public static final PidLidPropertyDescriptor SHARING_PARTICIPANTS = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35358L, 31, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the permissions on the advertised collection type. Type: PtypInteger32. 
	*/
	public static final PidLidPropertyDescriptor SHARING_PERMISSIONS = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35355L, 3, new Guid(ErrorMessageLookup.lookup("")));

	/** 
	 Specifies the provider dll name or friendly name. Type: PtypString. 
	*/
	public static final PidLidPropertyDescriptor SHARING_PROVIDER_EXTENSION = new com.aspose.email.PidLidPropertyDescriptor(ErrorMessageLookup.lookup(""), 35339L, 31, new Guid(ErrorMessageLookup.lookup("")));

}
