package com.aspose.email;

public final class KnownPropertyList implements Iterable<PropertyDescriptor>

{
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
