package com.aspose.email;

import java.util.HashMap;

/** 
 <p>This class contains all constant variables for property tags.</p> 
*/
public final class MapiPropertyTag
{
	/**
	 * Every tag below packs two 16-bit halves into one value, in the MAPI layout: the high half is
	 * the property ID and the low half is the property type. For example, 0x3712001E splits into
	 * ID 0x3712 and type 0x001E. All the values fit in 32 bits and stay positive, so the long type
	 * adds no sign bits.
	 */
	private static HashMap tagMap = new HashMap<>();

	// Definitions
	/** 
	 The LTP row ID 
	*/
	public static long PR_LTP_ROW_ID = 0x67F20003L;
	
	/** 
	 The content ID of the attachment 
	*/
	public static long PR_ATTACH_CONTENT_ID = 0x3712001EL;
	
	/** 
	 The content ID of the attachment 
	*/
	public static long PR_ATTACH_CONTENT_ID_A = 0x3712001EL;
	
	/** 
	 The content ID of the attachment 
	*/
	public static long PR_ATTACH_CONTENT_ID_W = 0x3712001FL;
	
	/** 
	 The recipient's display name in the 7-bit ASCII character set 
	*/
	public static long PR_7BIT_DISPLAY_NAME = 0x39FF001EL;
	
	/** 
	 The recipient's display name in the 7-bit ASCII character set 
	*/
	public static long PR_7BIT_DISPLAY_NAME_A = 0x39FF001EL;
	
	/** 
	 The recipient's display name in the 7-bit ASCII character set 
	*/
	public static long PR_7BIT_DISPLAY_NAME_W = 0x39FF001FL;
	
	/** 
	 The default directory for personal address book (PAB) containers 
	*/
	public static long PR_AB_DEFAULT_DIR = 0x3D060102L;
	
	/** 
	 The default PAB container 
	*/
	public static long PR_AB_DEFAULT_PAB = 0x3D070102L;
	
	/** 
	 The address book (AB) provider ID 
	*/
	public static long PR_AB_PROVIDER_ID = 0x36150102L;
	
	/** 
	 The address book (AB) providers 
	*/
	public static long PR_AB_PROVIDERS = 0x3D010102L;
	
	/** 
	 The address book (AB) search path 
	*/
	public static long PR_AB_SEARCH_PATH = 0x3D051102L;
	
	/** 
	 The address book (AB) search path update 
	*/
	public static long PR_AB_SEARCH_PATH_UPDATE = 0x3D110102L;
	
	/** 
	 The access restrictions on the object 
	*/
	public static long PR_ACCESS = 0x0FF40003L;
	
	/** 
	 The permissions that the account has for an object in a table 
	*/
	public static long PR_ACCESS_LEVEL = 0x0FF70003L;
	
	/** 
	 The account name 
	*/
	public static long PR_ACCOUNT = 0x3A00001EL;
	
	/** 
	 The account name 
	*/
	public static long PR_ACCOUNT_A = 0x3A00001EL;
	
	/** 
	 The account name 
	*/
	public static long PR_ACCOUNT_W = 0x3A00001FL;
	
	/** 
	 The acknowledgment mode 
	*/
	public static long PR_ACKNOWLEDGEMENT_MODE = 0x00010003L;
	
	/** 
	 The e-mail address type 
	*/
	public static long PR_ADDRTYPE = 0x3002001EL;
	
	/** 
	 The e-mail address type 
	*/
	public static long PR_ADDRTYPE_A = 0x3002001EL;
	
	/** 
	 The e-mail address type 
	*/
	public static long PR_ADDRTYPE_W = 0x3002001FL;
	
	/** 
	 Alternate recipient 
	*/
	public static long PR_ALTERNATE_RECIPIENT = 0x3A010102L;
	
	/** 
	 Allowed alternate recipient 
	*/
	public static long PR_ALTERNATE_RECIPIENT_ALLOWED = 0x0002000BL;
	
	/** 
	 The ambiguous name resolution data 
	*/
	public static long PR_ANR = 0x360C001EL;
	
	/** 
	 The ambiguous name resolution data 
	*/
	public static long PR_ANR_A = 0x360C001EL;
	
	/** 
	 The ambiguous name resolution data 
	*/
	public static long PR_ANR_W = 0x360C001FL;
	
	/** 
	 The name of the recipient's assistant 
	*/
	public static long PR_ASSISTANT = 0x3A30001EL;
	
	/** 
	 The name of the recipient's assistant 
	*/
	public static long PR_ASSISTANT_A = 0x3A30001EL;
	
	/** 
	 The name of the recipient's assistant 
	*/
	public static long PR_ASSISTANT_W = 0x3A30001FL;
	
	/** 
	 The assistant phone number 
	*/
	public static long PR_ASSISTANT_TELEPHONE_NUMBER = 0x3A2E001EL;
	
	/** 
	 The assistant phone number 
	*/
	public static long PR_ASSISTANT_TELEPHONE_NUMBER_A = 0x3A2E001EL;
	
	/** 
	 The assistant phone number 
	*/
	public static long PR_ASSISTANT_TELEPHONE_NUMBER_W = 0x3A2E001FL;
	
	/** 
	 The number of associated content messages in the folder 
	*/
	public static long PR_ASSOC_CONTENT_COUNT = 0x36170003L;
	
	/** 
	 The MIME attachment information 
	*/
	public static long PR_ATTACH_ADDITIONAL_INFO = 0x370F0102L;
	
	/** 
	 The attachment data 
	*/
	public static long PR_ATTACH_DATA_BIN = 0x37010102L;
	
	/** 
	 The attachment data as an object 
	*/
	public static long PR_ATTACH_DATA_OBJ = 0x3701000DL;
	
	/** 
	 The attachment encoding format 
	*/
	public static long PR_ATTACH_ENCODING = 0x37020102L;
	
	/** 
	 The attachment extension 
	*/
	public static long PR_ATTACH_EXTENSION = 0x3703001EL;
	
	/** 
	 The attachment extension 
	*/
	public static long PR_ATTACH_EXTENSION_A = 0x3703001EL;
	
	/** 
	 The attachment extension 
	*/
	public static long PR_ATTACH_EXTENSION_W = 0x3703001FL;
	
	/** 
	 The attached file name 
	*/
	public static long PR_ATTACH_FILENAME = 0x3704001EL;
	
	/** 
	 The attached file name 
	*/
	public static long PR_ATTACH_FILENAME_A = 0x3704001EL;
	
	/** 
	 The attached file name 
	*/
	public static long PR_ATTACH_FILENAME_W = 0x3704001FL;
	
	/** 
	 A long filename attached to the message 
	*/
	public static long PR_ATTACH_LONG_FILENAME = 0x3707001EL;
	
	/** 
	 A long filename attached to the message 
	*/
	public static long PR_ATTACH_LONG_FILENAME_A = 0x3707001EL;
	
	/** 
	 A long filename attached to the message 
	*/
	public static long PR_ATTACH_LONG_FILENAME_W = 0x3707001FL;
	
	/** 
	 A UNC-style path name for an attached file. 
	*/
	public static long PR_ATTACH_LONG_PATHNAME = 0x370D001EL;
	
	/** 
	 A UNC-style path name for an attached file. 
	*/
	public static long PR_ATTACH_LONG_PATHNAME_A = 0x370D001EL;
	
	/** 
	 A UNC-style path name for an attached file. 
	*/
	public static long PR_ATTACH_LONG_PATHNAME_W = 0x370D001FL;
	
	/** 
	 The attachment method 
	*/
	public static long PR_ATTACH_METHOD = 0x37050003L;
	
	/** 
	 The PR_ATTACH_MIME_TAG contains the MIME header information for the attachment. 
	*/
	public static long PR_ATTACH_MIME_TAG = 0x370E001EL;
	
	/** 
	 The PR_ATTACH_MIME_TAG contains the MIME header information for the attachment. 
	*/
	public static long PR_ATTACH_MIME_TAG_A = 0x370E001EL;
	
	/** 
	 The PR_ATTACH_MIME_TAG contains the MIME header information for the attachment. 
	*/
	public static long PR_ATTACH_MIME_TAG_W = 0x370E001FL;
	
	/** 
	 The attachment number 
	*/
	public static long PR_ATTACH_NUM = 0x0E210003L;

	public static long PR_RECIPIENT_NUMBER = 0x66620003L;
	
	/** 
	 PR_ATTACH_PATHNAME in Unicode or ASCII format 
	*/
	public static long PR_ATTACH_PATHNAME = 0x3708001EL;
	
	/** 
	 PR_ATTACH_PATHNAME in Unicode or ASCII format 
	*/
	public static long PR_ATTACH_PATHNAME_A = 0x3708001EL;
	
	/** 
	 PR_ATTACH_PATHNAME in Unicode or ASCII format 
	*/
	public static long PR_ATTACH_PATHNAME_W = 0x3708001FL;
	
	/** 
	 The preferred rendered attachment 
	*/
	public static long PR_ATTACH_RENDERING = 0x37090102L;
	
	/** 
	 The attachment size in bytes 
	*/
	public static long PR_ATTACH_SIZE = 0x0E200003L;
	
	/** 
	 The tagged binary property 
	*/
	public static long PR_ATTACH_TAG = 0x370A0102L;
	
	/** 
	 The transport name of the attachment 
	*/
	public static long PR_ATTACH_TRANSPORT_NAME = 0x370C001EL;
	
	/** 
	 The transport name of the attachment 
	*/
	public static long PR_ATTACH_TRANSPORT_NAME_A = 0x370C001EL;
	
	/** 
	 The transport name of the attachment 
	*/
	public static long PR_ATTACH_TRANSPORT_NAME_W = 0x370C001FL;
	
	/** 
	 The X.400 parameter from an attachment object 
	*/
	public static long PR_ATTACHMENT_X_400_PARAMETERS = 0x37000102L;
	
	/** 
	 The users who authorized the sending of the message 
	*/
	public static long PR_AUTHORIZING_USERS = 0x00030102L;
	
	/** 
	 The automatic forwarding comment 
	*/
	public static long PR_AUTO_FORWARD_COMMENT = 0x0004001EL;
	
	/** 
	 The automatic forwarding comment 
	*/
	public static long PR_AUTO_FORWARD_COMMENT_A = 0x0004001EL;
	
	/** 
	 The automatic forwarding comment 
	*/
	public static long PR_AUTO_FORWARD_COMMENT_W = 0x0004001FL;
	
	/** 
	 Whether automatic forwarding occurred 
	*/
	public static long PR_AUTO_FORWARDED = 0x0005000BL;
	
	/** 
	 The beeper phone number 
	*/
	public static long PR_BEEPER_TELEPHONE_NUMBER = 0x3A21001EL;
	
	/** 
	 The beeper phone number 
	*/
	public static long PR_BEEPER_TELEPHONE_NUMBER_A = 0x3A21001EL;
	
	/** 
	 The beeper phone number 
	*/
	public static long PR_BEEPER_TELEPHONE_NUMBER_W = 0x3A21001FL;
	
	/** 
	 The birthday of the recipient 
	*/
	public static long PR_BIRTHDAY = 0x3A420040L;

	/** 
	 The wedding anniversary of the contact 
	*/
	public static long PR_WEDDING_ANNIVERSARY = 0x3A410040L;
	
	/** 
	 The message text body 
	*/
	public static long PR_BODY = 0x1000001EL;
	
	/** 
	 The message text body 
	*/
	public static long PR_BODY_A = 0x1000001EL;
	
	/** 
	 The message text body 
	*/
	public static long PR_BODY_W = 0x1000001FL;
	
	/** 
	 Cyclic redundancy check (CRC) value for the message text body 
	*/
	public static long PR_BODY_CRC = 0x0E1C0003L;
	
	/** 
	 Business address city 
	*/
	public static long PR_BUSINESS_ADDRESS_CITY = 0x3A27001EL;
	
	/** 
	 Business address city 
	*/
	public static long PR_BUSINESS_ADDRESS_CITY_A = 0x3A27001EL;
	
	/** 
	 Business address city 
	*/
	public static long PR_BUSINESS_ADDRESS_CITY_W = 0x3A27001FL;
	
	/** 
	 Business address country 
	*/
	public static long PR_BUSINESS_ADDRESS_COUNTRY = 0x3A26001EL;
	
	/** 
	 Business address country 
	*/
	public static long PR_BUSINESS_ADDRESS_COUNTRY_A = 0x3A26001EL;
	
	/** 
	 Business address country 
	*/
	public static long PR_BUSINESS_ADDRESS_COUNTRY_W = 0x3A26001FL;
	
	/** 
	 Business address postal box 
	*/
	public static long PR_BUSINESS_ADDRESS_POST_OFFICE_BOX = 0x3A2B001EL;
	
	/** 
	 Business address postal box 
	*/
	public static long PR_BUSINESS_ADDRESS_POST_OFFICE_BOX_A = 0x3A2B001EL;
	
	/** 
	 Business address postal box 
	*/
	public static long PR_BUSINESS_ADDRESS_POST_OFFICE_BOX_W = 0x3A2B001FL;
	
	/** 
	 Business postal code 
	*/
	public static long PR_BUSINESS_ADDRESS_POSTAL_CODE = 0x3A2A001EL;
	
	/** 
	 Business postal code 
	*/
	public static long PR_BUSINESS_ADDRESS_POSTAL_CODE_A = 0x3A2A001EL;
	
	/** 
	 Business postal code 
	*/
	public static long PR_BUSINESS_ADDRESS_POSTAL_CODE_W = 0x3A2A001FL;
	
	/** 
	 Business state or province 
	*/
	public static long PR_BUSINESS_ADDRESS_STATE_OR_PROVINCE = 0x3A28001EL;
	
	/** 
	 Business state or province 
	*/
	public static long PR_BUSINESS_ADDRESS_STATE_OR_PROVINCE_A = 0x3A28001EL;
	
	/** 
	 Business state or province 
	*/
	public static long PR_BUSINESS_ADDRESS_STATE_OR_PROVINCE_W = 0x3A28001FL;
	
	/** 
	 Business address street 
	*/
	public static long PR_BUSINESS_ADDRESS_STREET = 0x3A29001EL;
	
	/** 
	 Business address street 
	*/
	public static long PR_BUSINESS_ADDRESS_STREET_A = 0x3A29001EL;
	
	/** 
	 Business address street 
	*/
	public static long PR_BUSINESS_ADDRESS_STREET_W = 0x3A29001FL;
	
	/** 
	 Business fax number for the recipient 
	*/
	public static long PR_BUSINESS_FAX_NUMBER = 0x3A24001EL;
	
	/** 
	 Business fax number for the recipient 
	*/
	public static long PR_BUSINESS_FAX_NUMBER_A = 0x3A24001EL;
	
	/** 
	 Business fax number for the recipient 
	*/
	public static long PR_BUSINESS_FAX_NUMBER_W = 0x3A24001FL;
	
	/** 
	 Business home page URL 
	*/
	public static long PR_BUSINESS_HOME_PAGE = 0x3A51001EL;
	
	/** 
	 Business home page URL 
	*/
	public static long PR_BUSINESS_HOME_PAGE_A = 0x3A51001EL;
	
	/** 
	 Business home page URL 
	*/
	public static long PR_BUSINESS_HOME_PAGE_W = 0x3A51001FL;
	
	/** 
	 The primary business phone number 
	*/
	public static long PR_BUSINESS_TELEPHONE_NUMBER = 0x3A08001EL;
	
	/** 
	 The primary business phone number 
	*/
	public static long PR_BUSINESS_TELEPHONE_NUMBER_A = 0x3A08001EL;
	
	/** 
	 The primary business phone number 
	*/
	public static long PR_BUSINESS_TELEPHONE_NUMBER_W = 0x3A08001FL;
	
	/** 
	 The secondary business phone number 
	*/
	public static long PR_BUSINESS_2_TELEPHONE_NUMBER = 0x3A1B001EL;
	
	/** 
	 The secondary business phone number 
	*/
	public static long PR_BUSINESS_2_TELEPHONE_NUMBER_A = 0x3A1B001EL;
	
	/** 
	 The secondary business phone number 
	*/
	public static long PR_BUSINESS_2_TELEPHONE_NUMBER_W = 0x3A1B001FL;
	
	/** 
	 Callback telephone number 
	*/
	public static long PR_CALLBACK_TELEPHONE_NUMBER = 0x3A02001EL;
	
	/** 
	 Callback telephone number 
	*/
	public static long PR_CALLBACK_TELEPHONE_NUMBER_A = 0x3A02001EL;
	
	/** 
	 Callback telephone number 
	*/
	public static long PR_CALLBACK_TELEPHONE_NUMBER_W = 0x3A02001FL;
	
	/** 
	 The primary car phone number of the recipient 
	*/
	public static long PR_CAR_TELEPHONE_NUMBER = 0x3A1E001EL;
	
	/** 
	 The primary car phone number of the recipient 
	*/
	public static long PR_CAR_TELEPHONE_NUMBER_A = 0x3A1E001EL;
	
	/** 
	 The primary car phone number of the recipient 
	*/
	public static long PR_CAR_TELEPHONE_NUMBER_W = 0x3A1E001FL;
	
	/** 
	 The primary cellular phone number of the recipient 
	*/
	public static long PR_CELLULAR_TELEPHONE_NUMBER = 0x3A1C001EL;
	
	/** 
	 The primary cellular phone number of the recipient 
	*/
	public static long PR_CELLULAR_TELEPHONE_NUMBER_A = 0x3A1C001EL;
	
	/** 
	 The primary cellular phone number of the recipient 
	*/
	public static long PR_CELLULAR_TELEPHONE_NUMBER_W = 0x3A1C001FL;
	
	/** 
	 The names of children in the household of a recipient 
	*/
	public static long PR_CHILDRENS_NAMES = 0x3A58101EL;
	
	/** 
	 The client submit time 
	*/
	public static long PR_CLIENT_SUBMIT_TIME = 0x00390040L;
	
	/** 
	 The comment about the object 
	*/
	public static long PR_COMMENT = 0x3004001EL;
	
	/** 
	 The comment about the object 
	*/
	public static long PR_COMMENT_A = 0x3004001EL;
	
	/** 
	 The comment about the object 
	*/
	public static long PR_COMMENT_W = 0x3004001FL;
	
	/** 
	 The entry identifier (entry ID) for the Common Views folder for the message store 
	*/
	public static long PR_COMMON_VIEWS_ENTRYID = 0x35E60102L;
	
	/** 
	 The primary phone number at the recipient\'s place of business 
	*/
	public static long PR_COMPANY_MAIN_PHONE_NUMBER = 0x3A57001EL;
	
	/** 
	 The primary phone number at the recipient\'s place of business 
	*/
	public static long PR_COMPANY_MAIN_PHONE_NUMBER_A = 0x3A57001EL;
	
	/** 
	 The primary phone number at the recipient\'s place of business 
	*/
	public static long PR_COMPANY_MAIN_PHONE_NUMBER_W = 0x3A57001FL;
	
	/** 
	 The name of the recipient\'s company 
	*/
	public static long PR_COMPANY_NAME = 0x3A16001EL;
	
	/** 
	 The name of the recipient\'s company 
	*/
	public static long PR_COMPANY_NAME_A = 0x3A16001EL;
	
	/** 
	 The name of the recipient\'s company 
	*/
	public static long PR_COMPANY_NAME_W = 0x3A16001FL;
	
	/** 
	 The computer network name of the recipient 
	*/
	public static long PR_COMPUTER_NETWORK_NAME = 0x3A49001EL;
	
	/** 
	 The computer network name of the recipient 
	*/
	public static long PR_COMPUTER_NETWORK_NAME_A = 0x3A49001EL;
	
	/** 
	 The computer network name of the recipient 
	*/
	public static long PR_COMPUTER_NETWORK_NAME_W = 0x3A49001FL;
	
	/** 
	 Contact address types 
	*/
	public static long PR_CONTACT_ADDRTYPES = 0x3A54101EL;
	
	/** 
	 Contact default address index 
	*/
	public static long PR_CONTACT_DEFAULT_ADDRESS_INDEX = 0x3A550003L;
	
	/** 
	 Contact e-mail addresses 
	*/
	public static long PR_CONTACT_EMAIL_ADDRESSES = 0x3A56101EL;
	
	/** 
	 Contact Entry ID 
	*/
	public static long PR_CONTACT_ENTRYIDS = 0x3A531102L;
	
	/** 
	 The contact version 
	*/
	public static long PR_CONTACT_VERSION = 0x3A520048L;
	
	/** 
	 The container type 
	*/
	public static long PR_CONTAINER_CLASS = 0x3613001EL;
	
	/** 
	 The container type 
	*/
	public static long PR_CONTAINER_CLASS_A = 0x3613001EL;
	
	/** 
	 The container type 
	*/
	public static long PR_CONTAINER_CLASS_W = 0x3613001FL;
	
	/** 
	 The contents table of the container 
	*/
	public static long PR_CONTAINER_CONTENTS = 0x360F000DL;
	
	/** 
	 The container flags 
	*/
	public static long PR_CONTAINER_FLAGS = 0x36000003L;
	
	/** 
	 The hierarchy table of the container 
	*/
	public static long PR_CONTAINER_HIERARCHY = 0x360E000DL;
	
	/** 
	 The modify version for the container object 
	*/
	public static long PR_CONTAINER_MODIFY_VERSION = 0x36140014L;
	
	/** 
	 encryption algorithm identifier 
	*/
	public static long PR_CONTENT_CONFIDENTIALITY_ALGORITHM_ID = 0x00060102L;
	
	/** 
	 The content correlator for the message 
	*/
	public static long PR_CONTENT_CORRELATOR = 0x00070102L;
	
	/** 
	 The number of items in the folder 
	*/
	public static long PR_CONTENT_COUNT = 0x36020003L;
	
	/** 
	 An identifier that identifies the message to the user 
	*/
	public static long PR_CONTENT_IDENTIFIER = 0x0008001EL;
	
	/** 
	 An identifier that identifies the message to the user 
	*/
	public static long PR_CONTENT_IDENTIFIER_A = 0x0008001EL;
	
	/** 
	 An identifier that identifies the message to the user 
	*/
	public static long PR_CONTENT_IDENTIFIER_W = 0x0008001FL;
	
	/** 
	 An integrity check for the message 
	*/
	public static long PR_CONTENT_INTEGRITY_CHECK = 0x0C000102L;
	
	/** 
	 The length of the message text body in bytes 
	*/
	public static long PR_CONTENT_LENGTH = 0x00090003L;
	
	/** 
	 Whether to request that the sender receive a copy of the message if a recipient does not get it 
	*/
	public static long PR_CONTENT_RETURN_REQUESTED = 0x000A000BL;
	
	/** 
	 The count of unread messages 
	*/
	public static long PR_CONTENT_UNREAD = 0x36030003L;
	
	/** 
	 The sort order for the Contents table 
	*/
	public static long PR_CONTENTS_SORT_ORDER = 0x360D1003L;
	
	/** 
	 Controls the behavior of the control 
	*/
	public static long PR_CONTROL_FLAGS = 0x3F000003L;
	
	/** 
	 The form control ID 
	*/
	public static long PR_CONTROL_ID = 0x3F070102L;
	
	/** 
	 The form control structure 
	*/
	public static long PR_CONTROL_STRUCTURE = 0x3F010102L;
	
	/** 
	 The form control type 
	*/
	public static long PR_CONTROL_TYPE = 0x3F020003L;
	
	/** 
	 The e-mail conversation index 
	*/
	public static long PR_CONVERSATION_INDEX = 0x00710102L;
	
	/** 
	 The conversation key 
	*/
	public static long PR_CONVERSATION_KEY = 0x000B0102L;
	
	/** 
	 The conversation topic 
	*/
	public static long PR_CONVERSATION_TOPIC = 0x0070001EL;
	
	/** 
	 The conversation topic 
	*/
	public static long PR_CONVERSATION_TOPIC_A = 0x0070001EL;
	
	/** 
	 The conversation topic 
	*/
	public static long PR_CONVERSATION_TOPIC_W = 0x0070001FL;
	
	/** 
	 The encoded information types (EITs) for conversion 
	*/
	public static long PR_CONVERSION_EITS = 0x000C0102L;
	
	/** 
	 The prohibition against MTAs converting a given message 
	*/
	public static long PR_CONVERSION_PROHIBITED = 0x3A03000BL;
	
	/** 
	 Whether conversion is prohibited when the conversion code is unable to convert a message without losing information 
	*/
	public static long PR_CONVERSION_WITH_LOSS_PROHIBITED = 0x000D000BL;
	
	/** 
	 The converted EITS 
	*/
	public static long PR_CONVERTED_EITS = 0x000E0102L;
	
	/** 
	 Whether MAPI should correlate a new object with an object in a message store or address book 
	*/
	public static long PR_CORRELATE = 0x0E0C000BL;
	
	/** 
	 The MTSID of the message the client is correlating with 
	*/
	public static long PR_CORRELATE_MTSID = 0x0E0D0102L;
	
	/** 
	 The country or region of the recipient 
	*/
	public static long PR_COUNTRY = 0x3A26001EL;
	
	/** 
	 The country or region of the recipient 
	*/
	public static long PR_COUNTRY_A = 0x3A26001EL;
	
	/** 
	 The country or region of the recipient 
	*/
	public static long PR_COUNTRY_W = 0x3A26001FL;
	
	/** 
	 The table of templates for creating new entries 
	*/
	public static long PR_CREATE_TEMPLATES = 0x3604000DL;
	
	/** 
	 The date and time the object was created by the store provider 
	*/
	public static long PR_CREATION_TIME = 0x30070040L;
	
	/** 
	 The creation version for the object 
	*/
	public static long PR_CREATION_VERSION = 0x0E190014L;
	
	/** 
	 The current versions 
	*/
	public static long PR_CURRENT_VERSION = 0x0E000014L;
	
	/** 
	 The customer ID 
	*/
	public static long PR_CUSTOMER_ID = 0x3A4A001EL;
	
	/** 
	 The customer ID 
	*/
	public static long PR_CUSTOMER_ID_A = 0x3A4A001EL;
	
	/** 
	 The customer ID 
	*/
	public static long PR_CUSTOMER_ID_W = 0x3A4A001FL;
	
	/** 
	 The entry identifier of the template for creating distribution lists 
	*/
	public static long PR_DEF_CREATE_DL = 0x36110102L;
	
	/** 
	 The entry identifier of the template for creating mail users 
	*/
	public static long PR_DEF_CREATE_MAILUSER = 0x36120102L;
	
	/** 
	 The default profile name 
	*/
	public static long PR_DEFAULT_PROFILE = 0x3D04000BL;
	
	/** 
	 Whether the store is the default store 
	*/
	public static long PR_DEFAULT_STORE = 0x3400000BL;
	
	/** 
	 The entry identifier (EntryID) of the default view 
	*/
	public static long PR_DEFAULT_VIEW_ENTRYID = 0x36160102L;
	
	/** 
	 For outgoing messages, the time the sender specifies messages can be delivered on 
	*/
	public static long PR_DEFERRED_DELIVERY_TIME = 0x000F0040L;
	
	/** 
	 The delegate user 
	*/
	public static long PR_DELEGATION = 0x007E0102L;
	
	/** 
	 Whether the sender wants copies of the message objects deleted from the server after the messages have been successfully delivered 
	*/
	public static long PR_DELETE_AFTER_SUBMIT = 0x0E01000BL;
	
	/** 
	 The time after submission at which the sender wants the messages delivered 
	*/
	public static long PR_DELIVER_TIME = 0x00100040L;
	
	/** 
	 The user\'s delivery point 
	*/
	public static long PR_DELIVERY_POINT = 0x0C070003L;
	
	/** 
	 The deltax 
	*/
	public static long PR_DELTAX = 0x3F030003L;
	
	/** 
	 The deltay 
	*/
	public static long PR_DELTAY = 0x3F040003L;
	
	/** 
	 The recipient\'s department 
	*/
	public static long PR_DEPARTMENT_NAME = 0x3A18001EL;
	
	/** 
	 The recipient\'s department 
	*/
	public static long PR_DEPARTMENT_NAME_A = 0x3A18001EL;
	
	/** 
	 The recipient\'s department 
	*/
	public static long PR_DEPARTMENT_NAME_W = 0x3A18001FL;
	
	/** 
	 For hierarchy tables, the depth below 0 
	*/
	public static long PR_DEPTH = 0x30050003L;
	
	/** 
	 The Details table 
	*/
	public static long PR_DETAILS_TABLE = 0x3605000DL;
	
	/** 
	 The intended discard value for a message, defined by client/service provider agreement 
	*/
	public static long PR_DISC_VAL = 0x004A000BL;
	
	/** 
	 The reason a message was discarded 
	*/
	public static long PR_DISCARD_REASON = 0x00110003L;
	
	/** 
	 Whether the recipient is disclosed to the other recipients 
	*/
	public static long PR_DISCLOSE_RECIPIENTS = 0x3A04000BL;
	
	/** 
	 The prohibition against other recipients seeing who the original message was sent to 
	*/
	public static long PR_DISCLOSURE_OF_RECIPIENTS = 0x0012000BL;
	
	/** 
	 A set of discrete values for a property 
	*/
	public static long PR_DISCRETE_VALUES = 0x0E0E000BL;
	
	/** 
	 The Bcc line for a message 
	*/
	public static long PR_DISPLAY_BCC = 0x0E02001EL;
	
	/** 
	 The Bcc line for a message 
	*/
	public static long PR_DISPLAY_BCC_A = 0x0E02001EL;
	
	/** 
	 The Bcc line for a message 
	*/
	public static long PR_DISPLAY_BCC_W = 0x0E02001FL;
	
	/** 
	 The Cc line for a message 
	*/
	public static long PR_DISPLAY_CC = 0x0E03001EL;
	
	/** 
	 The Cc line for a message 
	*/
	public static long PR_DISPLAY_CC_A = 0x0E03001EL;
	
	/** 
	 The Cc line for a message 
	*/
	public static long PR_DISPLAY_CC_W = 0x0E03001FL;
	
	/** 
	 The display name of the object 
	*/
	public static long PR_DISPLAY_NAME = 0x3001001EL;
	
	/** 
	 The display name of the object 
	*/
	public static long PR_DISPLAY_NAME_A = 0x3001001EL;
	
	/** 
	 The display name of the object 
	*/
	public static long PR_DISPLAY_NAME_W = 0x3001001FL;
	
	/** 
	 The recipient\'s title 
	*/
	public static long PR_DISPLAY_NAME_PREFIX = 0x3A45001EL;
	
	/** 
	 The recipient\'s title 
	*/
	public static long PR_DISPLAY_NAME_PREFIX_A = 0x3A45001EL;
	
	/** 
	 The recipient\'s title 
	*/
	public static long PR_DISPLAY_NAME_PREFIX_W = 0x3A45001FL;
	
	/** 
	 The To line for a message 
	*/
	public static long PR_DISPLAY_TO = 0x0E04001EL;
	
	/** 
	 The To line for a message 
	*/
	public static long PR_DISPLAY_TO_A = 0x0E04001EL;
	
	/** 
	 The To line for a message 
	*/
	public static long PR_DISPLAY_TO_W = 0x0E04001FL;
	
	/** 
	 The type of object the recipient\'s display name represents 
	*/
	public static long PR_DISPLAY_TYPE = 0x39000003L;
	
	/** 
	 The DL expansion history 
	*/
	public static long PR_DL_EXPANSION_HISTORY = 0x00130102L;
	
	/** 
	 The prohibition against a recipient having a DL expanded by an MTA on its route 
	*/
	public static long PR_DL_EXPANSION_PROHIBITED = 0x0014000BL;
	
	/** 
	 The recipient\'s e-mail address 
	*/
	public static long PR_EMAIL_ADDRESS = 0x3003001EL;
	
	/** 
	 The recipient\'s e-mail address 
	*/
	public static long PR_EMAIL_ADDRESS_A = 0x3003001EL;
	
	/** 
	 The recipient\'s e-mail address 
	*/
	public static long PR_EMAIL_ADDRESS_W = 0x3003001FL;
	
	/** 
	 The end date 
	*/
	public static long PR_END_DATE = 0x00610040L;

	/** 
	 The start date 
	*/
	public static long PR_START_DATE = 0x00600040L;

	/** 
	 The message class (Unicode) 
	*/
	public static long PR_MESSAGE_CLASS_W = 0x001A001FL;
	
	/** 
	 The object identifier 
	*/
	public static long PR_ENTRYID = 0x0FFF0102L;
	
	/** 
	 Expiration time for a message; defined by client/service provider agreement 
	*/
	public static long PR_EXPIRY_TIME = 0x00150040L;
	
	/** 
	 The explicit conversion requested for the message 
	*/
	public static long PR_EXPLICIT_CONVERSION = 0x0C010003L;
	
	/** 
	 The filtering hooks 
	*/
	public static long PR_FILTERING_HOOKS = 0x3D080102L;
	
	/** 
	 The entry identifier of the finder folder 
	*/
	public static long PR_FINDER_ENTRYID = 0x35E70102L;
	
	/** 
	 Associated contents for a folder 
	*/
	public static long PR_FOLDER_ASSOCIATED_CONTENTS = 0x3610000DL;
	
	/** 
	 The folder type 
	*/
	public static long PR_FOLDER_TYPE = 0x36010003L;
	
	/** 
	 The category of form 
	*/
	public static long PR_FORM_CATEGORY = 0x3304001EL;
	
	/** 
	 The category of form 
	*/
	public static long PR_FORM_CATEGORY_A = 0x3304001EL;
	
	/** 
	 The category of form 
	*/
	public static long PR_FORM_CATEGORY_W = 0x3304001FL;
	
	/** 
	 The form category subclass 
	*/
	public static long PR_FORM_CATEGORY_SUB = 0x3305001EL;
	
	/** 
	 The form category subclass 
	*/
	public static long PR_FORM_CATEGORY_SUB_A = 0x3305001EL;
	
	/** 
	 The form category subclass 
	*/
	public static long PR_FORM_CATEGORY_SUB_W = 0x3305001FL;
	
	/** 
	 The default form CLSID 
	*/
	public static long PR_FORM_CLSID = 0x33020048L;
	
	/** 
	 The form designer\'s contact name 
	*/
	public static long PR_FORM_CONTACT_NAME = 0x3303001EL;
	
	/** 
	 The form designer\'s contact name 
	*/
	public static long PR_FORM_CONTACT_NAME_A = 0x3303001EL;
	
	/** 
	 The form designer\'s contact name 
	*/
	public static long PR_FORM_CONTACT_NAME_W = 0x3303001FL;
	
	/** 
	 The GUID created by the designer 
	*/
	public static long PR_FORM_DESIGNER_GUID = 0x33090048L;
	
	/** 
	 The name of the form designer 
	*/
	public static long PR_FORM_DESIGNER_NAME = 0x3308001EL;
	
	/** 
	 The name of the form designer 
	*/
	public static long PR_FORM_DESIGNER_NAME_A = 0x3308001EL;
	
	/** 
	 The name of the form designer 
	*/
	public static long PR_FORM_DESIGNER_NAME_W = 0x3308001FL;
	
	/** 
	 Whether the form is hidden 
	*/
	public static long PR_FORM_HIDDEN = 0x3307000BL;
	
	/** 
	 The forms host map 
	*/
	public static long PR_FORM_HOST_MAP = 0x33061003L;
	
	/** 
	 The form message class behavior flags 
	*/
	public static long PR_FORM_MESSAGE_BEHAVIOR = 0x330A0003L;
	
	/** 
	 The form version 
	*/
	public static long PR_FORM_VERSION = 0x3301001EL;
	
	/** 
	 The form version 
	*/
	public static long PR_FORM_VERSION_A = 0x3301001EL;
	
	/** 
	 The form version 
	*/
	public static long PR_FORM_VERSION_W = 0x3301001FL;
	
	/** 
	 The FTP site 
	*/
	public static long PR_FTP_SITE = 0x3A4C001EL;
	
	/** 
	 The FTP site 
	*/
	public static long PR_FTP_SITE_A = 0x3A4C001EL;
	
	/** 
	 The FTP site 
	*/
	public static long PR_FTP_SITE_W = 0x3A4C001FL;
	
	/** 
	 The gender of the recipient 
	*/
	public static long PR_GENDER = 0x3A4D0002L;
	
	/** 
	 The recipient\'s generation name 
	*/
	public static long PR_GENERATION = 0x3A05001EL;
	
	/** 
	 The recipient\'s generation name 
	*/
	public static long PR_GENERATION_A = 0x3A05001EL;
	
	/** 
	 The recipient\'s generation name 
	*/
	public static long PR_GENERATION_W = 0x3A05001FL;
	
	/** 
	 The recipient\'s given name 
	*/
	public static long PR_GIVEN_NAME = 0x3A06001EL;
	
	/** 
	 The recipient\'s given name 
	*/
	public static long PR_GIVEN_NAME_A = 0x3A06001EL;
	
	/** 
	 The recipient\'s given name 
	*/
	public static long PR_GIVEN_NAME_W = 0x3A06001FL;
	
	/** 
	 The government ID number of the recipient 
	*/
	public static long PR_GOVERNMENT_ID_NUMBER = 0x3A07001EL;
	
	/** 
	 The government ID number of the recipient 
	*/
	public static long PR_GOVERNMENT_ID_NUMBER_A = 0x3A07001EL;
	
	/** 
	 The government ID number of the recipient 
	*/
	public static long PR_GOVERNMENT_ID_NUMBER_W = 0x3A07001FL;
	
	/** 
	 Whether a message has an attachment 
	*/
	public static long PR_HASATTACH = 0x0E1B000BL;
	
	/** 
	 The entry identifier of the header folder 
	*/
	public static long PR_HEADER_FOLDER_ENTRYID = 0x3E0A0102L;
	
	/** 
	 List of the hobbies of a recipient 
	*/
	public static long PR_HOBBIES = 0x3A43001EL;
	
	/** 
	 List of the hobbies of a recipient 
	*/
	public static long PR_HOBBIES_A = 0x3A43001EL;
	
	/** 
	 List of the hobbies of a recipient 
	*/
	public static long PR_HOBBIES_W = 0x3A43001FL;
	
	/** 
	 The home address city 
	*/
	public static long PR_HOME_ADDRESS_CITY = 0x3A59001EL;
	
	/** 
	 The home address city 
	*/
	public static long PR_HOME_ADDRESS_CITY_A = 0x3A59001EL;
	
	/** 
	 The home address city 
	*/
	public static long PR_HOME_ADDRESS_CITY_W = 0x3A59001FL;
	
	/** 
	 The home address country 
	*/
	public static long PR_HOME_ADDRESS_COUNTRY = 0x3A5A001EL;
	
	/** 
	 The home address country 
	*/
	public static long PR_HOME_ADDRESS_COUNTRY_A = 0x3A5A001EL;
	
	/** 
	 The home address country 
	*/
	public static long PR_HOME_ADDRESS_COUNTRY_W = 0x3A5A001FL;
	
	/** 
	 The home address post office (PO) box 
	*/
	public static long PR_HOME_ADDRESS_POST_OFFICE_BOX = 0x3A5E001EL;
	
	/** 
	 The home address post office (PO) box 
	*/
	public static long PR_HOME_ADDRESS_POST_OFFICE_BOX_A = 0x3A5E001EL;
	
	/** 
	 The home address post office (PO) box 
	*/
	public static long PR_HOME_ADDRESS_POST_OFFICE_BOX_W = 0x3A5E001FL;
	
	/** 
	 The home postal code 
	*/
	public static long PR_HOME_ADDRESS_POSTAL_CODE = 0x3A5B001EL;
	
	/** 
	 The home postal code 
	*/
	public static long PR_HOME_ADDRESS_POSTAL_CODE_A = 0x3A5B001EL;
	
	/** 
	 The home postal code 
	*/
	public static long PR_HOME_ADDRESS_POSTAL_CODE_W = 0x3A5B001FL;
	
	/** 
	 The home state or province 
	*/
	public static long PR_HOME_ADDRESS_STATE_OR_PROVINCE = 0x3A5C001EL;
	
	/** 
	 The home state or province 
	*/
	public static long PR_HOME_ADDRESS_STATE_OR_PROVINCE_A = 0x3A5C001EL;
	
	/** 
	 The home state or province 
	*/
	public static long PR_HOME_ADDRESS_STATE_OR_PROVINCE_W = 0x3A5C001FL;
	
	/** 
	 The home street mailing address 
	*/
	public static long PR_HOME_ADDRESS_STREET = 0x3A5D001EL;

	/**
	 * The name of the tag constant of this class that holds the given tag, or null when none does.
	 * Where several constants hold the same tag (PR_X and PR_X_A), the shortest name is given.
	 */
	static String getPropertyName(long tag)
	{
		synchronized (tagMap)
		{
			if (tagMap.isEmpty())
			{
				for (java.lang.reflect.Field field : MapiPropertyTag.class.getFields())
				{
					if (field.getType() != long.class || !java.lang.reflect.Modifier.isStatic(field.getModifiers()))
						continue;
					try
					{
						Long value = Long.valueOf(field.getLong(null));
						String known = (String) tagMap.get(value);
						String name = field.getName();
						if (known == null || name.length() < known.length()
								|| (name.length() == known.length() && name.compareTo(known) < 0))
							tagMap.put(value, name);
					}
					catch (IllegalAccessException e)
					{
						// public fields only: cannot happen
					}
				}
			}
			return (String) tagMap.get(Long.valueOf(tag));
		}
	}
}
