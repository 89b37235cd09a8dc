package com.aspose.email;

/// <summary>
/// This class contains a collection of predefined properties for MAPI object.
/// </summary>
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
    /// <summary>
    /// {search-folder-template-id}.
    /// <para>Property Identifier: 0x6841.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SEARCH_FOLDER_TEMPLATE_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26689, 3);
    /// <summary>
    /// :searchkey: {searchkey}.
    /// <para>Property Identifier: 0x300b.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SEARCH_KEY = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 12299, 258);
    /// <summary>
    /// PidTagSecurityDescriptorAsXml.
    /// </summary>
    public static final PidTagPropertyDescriptor SECURITY_DESCRIPTOR_AS_XML = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 3690, 31);
    /// <summary>
    /// PidTagSelectable.
    /// </summary>
    public static final PidTagPropertyDescriptor SELECTABLE = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 13833, 11);
    /// <summary>
    /// Sender Address Type.
    /// <para>Property Identifier: 0xc1e.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENDER_ADDRESS_TYPE = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 3102, 31);
    /// <summary>
    /// Sender Email Address.
    /// <para>Property Identifier: 0xc1f.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENDER_EMAIL_ADDRESS = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 3103, 31);
    /// <summary>
    /// Sender Entry Id.
    /// <para>Property Identifier: 0xc19.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENDER_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 3097, 258);
    /// <summary>
    /// PidTagSenderIdStatus: PidTagSenderIdStatus.
    /// <para>Property Identifier: 0x4079.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENDER_ID_STATUS = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 16505, 3);
    /// <summary>
    /// Sender Name.
    /// <para>Property Identifier: 0xc1a.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENDER_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 3098, 31);
    /// <summary>
    /// Sender Search Key.
    /// <para>Property Identifier: 0xc1d.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENDER_SEARCH_KEY = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 3101, 258);
    /// <summary>
    /// PidTagSenderSmtpAddress: PidTagSenderSmtpAddress.
    /// <para>Property Identifier: 0x5d01.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENDER_SMTP_ADDRESS = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 23809, 31);
    /// <summary>
    /// PidTagSenderTelephoneNumber: PidTagSenderTelephoneNumber.
    /// <para>Property Identifier: 0x6802.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENDER_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26626, 31);
    /// <summary>
    /// PidTagSendInternetEncoding: PidTagSendInternetEncoding.
    /// <para>Property Identifier: 0x3a71.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SEND_INTERNET_ENCODING = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14961, 3);
    /// <summary>
    /// PidTagSendRichInfo: Send Rich Info.
    /// <para>Property Identifier: 0x3a40.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SEND_RICH_INFO = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14912, 11);
    /// <summary>
    /// Sensitivity.
    /// <para>Property Identifier: 0x36.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENSITIVITY = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 54, 3);
    /// <summary>
    /// Sent mail server entry ID.
    /// <para>Property Identifier: 0x6740.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENT_MAIL_SVR_EID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26432, 251);
    /// <summary>
    /// Sent Representing Address Type.
    /// <para>Property Identifier: 0x64.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENT_REPRESENTING_ADDRESS_TYPE = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 100, 31);
    /// <summary>
    /// Sent Representing Email Address.
    /// <para>Property Identifier: 0x65.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENT_REPRESENTING_EMAIL_ADDRESS = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 101, 31);
    /// <summary>
    /// Sent Representing Entry ID.
    /// <para>Property Identifier: 0x41.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENT_REPRESENTING_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 65, 258);
    /// <summary>
    /// PidTagSentRepresentingFlags: PidTagSentRepresentingFlags.
    /// <para>Property Identifier: 0x401a.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENT_REPRESENTING_FLAGS = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 16410, 3);
    /// <summary>
    /// Sent Representing Name.
    /// <para>Property Identifier: 0x42.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENT_REPRESENTING_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 66, 31);
    /// <summary>
    /// Sent Representing Search Key.
    /// <para>Property Identifier: 0x3b.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENT_REPRESENTING_SEARCH_KEY = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 59, 258);
    /// <summary>
    /// PidTagSentRepresentingSmtpAddress: PidTagSentRepresentingSmtpAddress.
    /// <para>Property Identifier: 0x5d02.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SENT_REPRESENTING_SMTP_ADDRESS = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 23810, 31);
    /// <summary>
    /// Smtp Address.
    /// <para>Property Identifier: 0x39fe.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SMTP_ADDRESS = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14846, 31);
    /// <summary>
    /// Locale ID for sorting table contents.
    /// <para>Property Identifier: 0x6705.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SORT_LOCALE_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26373, 3);
    /// <summary>
    /// Source key.
    /// <para>Property Identifier: 0x65e0.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SOURCE_KEY = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 26080, 258);
    /// <summary>
    /// PidTagSpokenName.
    /// </summary>
    public static final PidTagPropertyDescriptor SPOKEN_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 36034, 258);
    /// <summary>
    /// Spouse/Partner's name.
    /// <para>Property Identifier: 0x3a48.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SPOUSE_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14920, 31);
    /// <summary>
    /// PidTagStartDate: Task Start Date.
    /// <para>Property Identifier: 0x60.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor START_DATE = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 96, 64);
    /// <summary>
    /// Start Date etc.
    /// <para>Property Identifier: 0x301b.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor START_DATE_ETC = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 12315, 258);
    /// <summary>
    /// State/Province.
    /// <para>Property Identifier: 0x3a28.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor STATE_OR_PROVINCE = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14888, 31);
    /// <summary>
    /// PidTagStoreEntryId: Entry ID of a store.
    /// <para>Property Identifier: 0xffb.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor STORE_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 4091, 258);
    /// <summary>
    /// Store state.
    /// <para>Property Identifier: 0x340e.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor STORE_STATE = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 13326, 3);
    /// <summary>
    /// PidTagStoreSupportMask: Store Support Mask.
    /// <para>Property Identifier: 0x340d.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor STORE_SUPPORT_MASK = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 13325, 3);
    /// <summary>
    /// Street Address.
    /// <para>Property Identifier: 0x3a29.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor STREET_ADDRESS = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14889, 31);
    /// <summary>
    /// Subfolders.
    /// <para>Property Identifier: 0x360a.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SUBFOLDERS = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 13834, 11);
    /// <summary>
    /// Subject.
    /// <para>Property Identifier: 0x37.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor TAG_SUBJECT = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 55, 31);
    /// <summary>
    /// Subject Prefix.
    /// <para>Property Identifier: 0x3d.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SUBJECT_PREFIX = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 61, 31);
    /// <summary>
    /// PidTagSupplementaryInfo: Supplementary Info.
    /// <para>Property Identifier: 0xc1b.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SUPPLEMENTARY_INFO = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 3099, 31);
    /// <summary>
    /// Surname.
    /// <para>Property Identifier: 0x3a11.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SURNAME = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14865, 31);
    /// <summary>
    /// Swapped todo data.
    /// <para>Property Identifier: 0xe2d.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SWAPPED_TO_DO_DATA = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 3629, 258);
    /// <summary>
    /// Swapped todo store.
    /// <para>Property Identifier: 0xe2c.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor SWAPPED_TO_DO_STORE = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 3628, 258);
    /// <summary>
    /// :targetentryid: {targetentryid}.
    /// <para>Property Identifier: 0x3010.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor TARGET_ENTRY_ID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 12304, 258);
    /// <summary>
    /// Telecommunications Device for Deaf Telephone Number.
    /// <para>Property Identifier: 0x3a4b.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor TELECOMMUNICATIONS_DEVICE_FOR_DEAF_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14923, 31);
    /// <summary>
    /// Telex Number.
    /// <para>Property Identifier: 0x3a2c.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor TELEX_NUMBER = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14892, 31);
    /// <summary>
    /// :templatedata: {templatedata}.
    /// <para>Property Identifier: 0x1.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor TEMPLATE_DATA = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 1, 258);
    /// <summary>
    /// ms:exch:EFORMS:templateID {templateID}.
    /// <para>Property Identifier: 0x3902.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor TEMPLATEID = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14594, 258);
    /// <summary>
    /// Text Attachment Charset.
    /// <para>Property Identifier: 0x371b.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor TEXT_ATTACHMENT_CHARSET = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14107, 31);
    /// <summary>
    /// Thumbnail photo.
    /// <para>Property Identifier: 0x8c9e.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor THUMBNAIL_PHOTO = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 35998, 258);
    /// <summary>
    /// Title.
    /// <para>Property Identifier: 0x3a17.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor TAG_TITLE = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14871, 31);
    /// <summary>
    /// :messageattribute:tnef-correlation-key {TNEFCorrelationKey}.
    /// <para>Property Identifier: 0x7f.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor TNEF_CORRELATION_KEY = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 127, 258);
    /// <summary>
    /// PidTagToDoItemFlags: PidTagToDoItemFlags.
    /// <para>Property Identifier: 0xe2b.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor TO_DO_ITEM_FLAGS = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 3627, 3);
    /// <summary>
    /// Transmittable Display Name.
    /// <para>Property Identifier: 0x3a20.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor TRANSMITTABLE_DISPLAY_NAME = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 14880, 31);
    /// <summary>
    /// Transport Message Headers.
    /// <para>Property Identifier: 0x7d.</para>
    /// </summary>
    public static final PidTagPropertyDescriptor TRANSPORT_MESSAGE_HEADERS = new PidTagPropertyDescriptor(ErrorMessageLookup.getString(""), 125, 31);
}
