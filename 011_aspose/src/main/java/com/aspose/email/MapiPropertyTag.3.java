package com.aspose.email;

/**
 * Holds MAPI property tags as 32-bit values: the upper 16 bits are the property ID and the lower
 * 16 bits the property type. For example, PR_EMS_AB_RAS_CALLBACK_NUMBER is 2165637150 =
 * 0x8115001E, which is ID 0x8115 with type 0x001E (8-bit string). Any tag whose ID is 0x8000 or
 * above exceeds Integer.MAX_VALUE (2147483647), which is why the fields are long. Narrowing such a
 * tag to int turns it negative, so compare tags as long or mask them with 0xFFFFFFFFL. Within each
 * family the unsuffixed name equals its _A twin, _W is one higher (type 0x001F, Unicode string),
 * and _O carries type 0x000D (object). Because the fields are not final they are not compile-time
 * constants, so they cannot be used as switch case labels.
 */
public final class MapiPropertyTag
{

	// EMS

	/**
	 * 
	 * RAS account.
	 * 
	 */
	public static long PR_EMS_AB_RAS_ACCOUNT_W = 2175598623l;

	/**
	 * 
	 * RAS Callback phone number.
	 * 
	 */
	public static long PR_EMS_AB_RAS_CALLBACK_NUMBER = 2165637150l;

	/**
	 * 
	 * RAS Callback phone number.
	 * 
	 */
	public static long PR_EMS_AB_RAS_CALLBACK_NUMBER_A = 2165637150l;

	/**
	 * 
	 * RAS Callback phone number.
	 * 
	 */
	public static long PR_EMS_AB_RAS_CALLBACK_NUMBER_W = 2165637151l;

	/**
	 * 
	 * RAS password.
	 * 
	 */
	public static long PR_EMS_AB_RAS_PASSWORD = 2175664386l;

	/**
	 * 
	 * RAS phone number.
	 * 
	 */
	public static long PR_EMS_AB_RAS_PHONE_NUMBER = 2165702686l;

	/**
	 * 
	 * RAS phone number.
	 * 
	 */
	public static long PR_EMS_AB_RAS_PHONE_NUMBER_A = 2165702686l;

	/**
	 * 
	 * RAS phone number.
	 * 
	 */
	public static long PR_EMS_AB_RAS_PHONE_NUMBER_W = 2165702687l;

	/**
	 * 
	 * RAS phone book entry name.
	 * 
	 */
	public static long PR_EMS_AB_RAS_PHONEBOOK_ENTRY_NAME = 2165768222l;

	/**
	 * 
	 * RAS phone book entry name.
	 * 
	 */
	public static long PR_EMS_AB_RAS_PHONEBOOK_ENTRY_NAME_A = 2165768222l;

	/**
	 * 
	 * RAS phone book entry name.
	 * 
	 */
	public static long PR_EMS_AB_RAS_PHONEBOOK_ENTRY_NAME_W = 2165768223l;

	/**
	 * 
	 * Remote RAS server name.
	 * 
	 */
	public static long PR_EMS_AB_RAS_REMOTE_SRVR_NAME = 2165833758l;

	/**
	 * 
	 * Remote RAS server name.
	 * 
	 */
	public static long PR_EMS_AB_RAS_REMOTE_SRVR_NAME_A = 2165833758l;

	/**
	 * 
	 * Remote RAS server name.
	 * 
	 */
	public static long PR_EMS_AB_RAS_REMOTE_SRVR_NAME_W = 2165833759l;

	/**
	 * 
	 * Referral list.
	 * 
	 */
	public static long PR_EMS_AB_REFERRAL_LIST = 2174947358l;

	/**
	 * 
	 * Registered address.
	 * 
	 */
	public static long PR_EMS_AB_REGISTERED_ADDRESS = 2165903618l;

	/**
	 * 
	 * Remote bridgehead.
	 * 
	 */
	public static long PR_EMS_AB_REMOTE_BRIDGE_HEAD = 2165964830l;

	/**
	 * 
	 * Remote bridgehead.
	 * 
	 */
	public static long PR_EMS_AB_REMOTE_BRIDGE_HEAD_A = 2165964830l;

	/**
	 * 
	 * Remote bridgehead.
	 * 
	 */
	public static long PR_EMS_AB_REMOTE_BRIDGE_HEAD_W = 2165964831l;

	/**
	 * 
	 * Remote bridgehead address.
	 * 
	 */
	public static long PR_EMS_AB_REMOTE_BRIDGE_HEAD_ADDRESS = 2166030366l;

	/**
	 * 
	 * Remote bridgehead address.
	 * 
	 */
	public static long PR_EMS_AB_REMOTE_BRIDGE_HEAD_ADDRESS_A = 2166030366l;

	/**
	 * 
	 * Remote bridgehead address.
	 * 
	 */
	public static long PR_EMS_AB_REMOTE_BRIDGE_HEAD_ADDRESS_W = 2166030367l;

	/**
	 * 
	 * Remote outgoing bridgehead server.
	 * 
	 */
	public static long PR_EMS_AB_REMOTE_OUT_BH_SERVER = 2166095902l;

	/**
	 * 
	 * Remote outgoing bridgehead server.
	 * 
	 */
	public static long PR_EMS_AB_REMOTE_OUT_BH_SERVER_A = 2166095902l;

	/**
	 * 
	 * Remote outgoing bridgehead server.
	 * 
	 */
	public static long PR_EMS_AB_REMOTE_OUT_BH_SERVER_W = 2166095903l;
	
	/**
	 * Object form of the same ID, 0x811C000D. It sits 0x11 = 17 below the bare tag (2166095902 -
	 * 2166095885) because only the type changes, from 0x001E to 0x000D. The ID bits must stay
	 * identical, or the two tags no longer name the same property.
	 */
	public static long PR_EMS_AB_REMOTE_OUT_BH_SERVER_O = 2166095885l;

	/**
	 * 
	 * Remote site.
	 * 
	 */
	public static long PR_EMS_AB_REMOTE_SITE = 2166161438l;

	/**
	 * 
	 * Remote site.
	 * 
	 */
	public static long PR_EMS_AB_REMOTE_SITE_A = 2166161438l;

	/**
	 * 
	 * Remote site.
	 * 
	 */
	public static long PR_EMS_AB_REMOTE_SITE_W = 2166161439l;
	
	/**
	 * Object form 0x811D000D, 17 below PR_EMS_AB_REMOTE_SITE. Only the type half differs.
	 */
	public static long PR_EMS_AB_REMOTE_SITE_O = 2166161421l;

	/**
	 * 
	 * Replicated object version.
	 * 
	 */
	public static long PR_EMS_AB_REPLICATED_OBJECT_VERSION = 2355232771l;

	/**
	 * 
	 * Replication mail message size.
	 * 
	 */
	public static long PR_EMS_AB_REPLICATION_MAIL_MSG_SIZE = 2171076611l;

	/**
	 * 
	 * Replication sensitivity.
	 * 
	 */
	public static long PR_EMS_AB_REPLICATION_SENSITIVITY = 2166226947l;

	/**
	 * 
	 * Replication stagger.
	 * 
	 */
	public static long PR_EMS_AB_REPLICATION_STAGGER = 2166292483l;

	/**
	 * 
	 * Report to originator.
	 * 
	 */
	public static long PR_EMS_AB_REPORT_TO_ORIGINATOR = 2166358027l;

	/**
	 * 
	 * Report to owner.
	 * 
	 */
	public static long PR_EMS_AB_REPORT_TO_OWNER = 2166423563l;

	/**
	 * 
	 * Reports.
	 * 
	 */
	public static long PR_EMS_AB_REPORTS = 2148401165l;

	/**
	 * 
	 * Reports.
	 * 
	 */
	public static long PR_EMS_AB_REPORTS_T = 2148401165l;

	/**
	 * 
	 * Request sequence.
	 * 
	 */
	public static long PR_EMS_AB_REQ_SEQ = 2166489091l;

	/**
	 * 
	 * Require SSL.
	 * 
	 */
	public static long PR_EMS_AB_REQUIRE_SSL = 2351235083l;

	/**
	 * 
	 * Responsible local DXA.
	 * 
	 */
	public static long PR_EMS_AB_RESPONSIBLE_LOCAL_DXA = 2166554654l;

	/**
	 * 
	 * Responsible local DXA.
	 * 
	 */
	public static long PR_EMS_AB_RESPONSIBLE_LOCAL_DXA_A = 2166554654l;

	/**
	 * 
	 * Responsible local DXA.
	 * 
	 */
	public static long PR_EMS_AB_RESPONSIBLE_LOCAL_DXA_W = 2166554655l;
	
	/**
	 * Object form 0x8123000D of the responsible local DXA ID, 17 below the string tag.
	 */
	public static long PR_EMS_AB_RESPONSIBLE_LOCAL_DXA_O = 2166554637l;

	/**
	 * 
	 * Return exact message size.
	 * 
	 */
	public static long PR_EMS_AB_RETURN_EXACT_MSG_SIZE = 2354184203l;

	/**
	 * 
	 * RID server name.
	 * 
	 */
	public static long PR_EMS_AB_RID_SERVER = 2166620190l;

	/**
	 * 
	 * RID server name.
	 * 
	 */
	public static long PR_EMS_AB_RID_SERVER_A = 2166620190l;

	/**
	 * 
	 * RID server name.
	 * 
	 */
	public static long PR_EMS_AB_RID_SERVER_W = 2166620191l;
	
	/**
	 * Object form 0x8124000D of the RID server ID, 17 below the string tag.
	 */
	public static long PR_EMS_AB_RID_SERVER_O = 2166620173l;

	/**
	 * 
	 * Role occupant.
	 * 
	 */
	public static long PR_EMS_AB_ROLE_OCCUPANT = 2166689822l;
	
	/**
	 * Object form of a multi-valued property. The base tag 0x8125101E ends in 0x101E, an 8-bit
	 * string type with the 0x1000 multi-value flag set. This tag, 0x8125000D, has no flag, so the
	 * gap is 0x1011 = 4113 (2166689822 - 2166685709), not the 17 seen in single-valued families.
	 */
	public static long PR_EMS_AB_ROLE_OCCUPANT_O = 2166685709l;

	/**
	 * 
	 * Root newsgroups folder ID.
	 * 
	 */
	public static long PR_EMS_AB_ROOT_NEWSGROUPS_FOLDER_ID = 2175926530l;

	/**
	 * 
	 * Routing list.
	 * 
	 */
	public static long PR_EMS_AB_ROUTING_LIST = 2166755358l;

	/**
	 * 
	 * RTS Checkpoint Size.
	 * 
	 */
	public static long PR_EMS_AB_RTS_CHECKPOINT_SIZE = 2166816771l;

	/**
	 * 
	 * RTS Recovery Timeout.
	 * 
	 */
	public static long PR_EMS_AB_RTS_RECOVERY_TIMEOUT = 2166882307l;

	/**
	 * 
	 * RTS Window Size.
	 * 
	 */
	public static long PR_EMS_AB_RTS_WINDOW_SIZE = 2166947843l;

	/**
	 * 
	 * Runs on.
	 * 
	 */
	public static long PR_EMS_AB_RUNS_ON = 2167017502l;
	
	/**
	 * The base tag here is multi-valued (0x812A101E), so this object tag 0x812A000D is 4113 below
	 * it, not 17.
	 */
	public static long PR_EMS_AB_RUNS_ON_O = 2167013389l;

	/**
	 * 
	 * S selector.
	 * 
	 */
	public static long PR_EMS_AB_S_SELECTOR = 2167079170l;

	/**
	 * 
	 * S selector (Inbound).
	 * 
	 */
	public static long PR_EMS_AB_S_SELECTOR_INBOUND = 2167144706l;

	/**
	 * 
	 * AD schema flags.
	 * 
	 */
	public static long PR_EMS_AB_SCHEMA_FLAGS = 2171797507l;

	/**
	 * 
	 * DS schema version.
	 * 
	 */
	public static long PR_EMS_AB_SCHEMA_VERSION = 2172391427l;

	/**
	 * 
	 * AD search flags.
	 * 
	 */
	public static long PR_EMS_AB_SEARCH_FLAGS = 2167209987l;

	/**
	 * 
	 * Search guide.
	 * 
	 */
	public static long PR_EMS_AB_SEARCH_GUIDE = 2167279874l;

	/**
	 * 
	 * Security policy.
	 * 
	 */
	public static long PR_EMS_AB_SECURITY_POLICY = 2353467650l;

	/**
	 * 
	 * Security protocol.
	 * 
	 */
	public static long PR_EMS_AB_SECURITY_PROTOCOL = 2151092482l;

	/**
	 * 
	 * See also.
	 * 
	 */
	public static long PR_EMS_AB_SEE_ALSO = 2167345182l;
	
	/**
	 * Multi-valued base 0x812F101E; this object tag 0x812F000D is 4113 lower.
	 */
	public static long PR_EMS_AB_SEE_ALSO_O = 2167341069l;

	/**
	 * 
	 * Send Email message.
	 * 
	 */
	public static long PR_EMS_AB_SEND_EMAIL_MESSAGE = 2352021515l;

	/**
	 * 
	 * Send TNEF.
	 * 
	 */
	public static long PR_EMS_AB_SEND_TNEF = 2173763595l;

	/**
	 * 
	 * Serial number.
	 * 
	 */
	public static long PR_EMS_AB_SERIAL_NUMBER = 2167410718l;

	/**
	 * This is the largest tag in the class: 4294836254 = 0xFFFE001E, with ID 0xFFFE at the top of
	 * the ID range. Cast to int it becomes -131042.
	 */
	public static long PR_EMS_AB_SERVER = 4294836254l;

	/**
	 * Same value as PR_EMS_AB_SERVER; the bare name and _A both denote the 8-bit string form.
	 */
	public static long PR_EMS_AB_SERVER_A = 4294836254l;

	/**
	 * One above the _A value: type 0x001F, the Unicode string form of ID 0xFFFE.
	 */
	public static long PR_EMS_AB_SERVER_W = 4294836255l;

	/**
	 * 
	 * Service action first.
	 * 
	 */
	public static long PR_EMS_AB_SERVICE_ACTION_FIRST = 2167472131l;

	/**
	 * 
	 * Service action other.
	 * 
	 */
	public static long PR_EMS_AB_SERVICE_ACTION_OTHER = 2167537667l;

	/**
	 * 
	 * Service action second.
	 * 
	 */
	public static long PR_EMS_AB_SERVICE_ACTION_SECOND = 2167603203l;

	/**
	 * 
	 * Service restart delay.
	 * 
	 */
	public static long PR_EMS_AB_SERVICE_RESTART_DELAY = 2167668739l;

	/**
	 * 
	 * Service restart message.
	 * 
	 */
	public static long PR_EMS_AB_SERVICE_RESTART_MESSAGE = 2167734302l;

	/**
	 * 
	 * Service restart message.
	 * 
	 */
	public static long PR_EMS_AB_SERVICE_RESTART_MESSAGE_A = 2167734302l;

	/**
	 * 
	 * Service restart message.
	 * 
	 */
	public static long PR_EMS_AB_SERVICE_RESTART_MESSAGE_W = 2167734303l;

	/**
	 * 
	 * Session disconnect timer.
	 * 
	 */
	public static long PR_EMS_AB_SESSION_DISCONNECT_TIMER = 2167799811l;

	/**
	 * 
	 * Site affinity.
	 * 
	 */
	public static long PR_EMS_AB_SITE_AFFINITY = 2167869470l;

	/**
	 * 
	 * Site Folder GUID.
	 * 
	 */
	public static long PR_EMS_AB_SITE_FOLDER_GUID = 2170945794l;

	/**
	 * 
	 * Site Folder server.
	 * 
	 */
	public static long PR_EMS_AB_SITE_FOLDER_SERVER = 2171011102l;

	/**
	 * 
	 * Site Folder server.
	 * 
	 */
	public static long PR_EMS_AB_SITE_FOLDER_SERVER_A = 2171011102l;

	/**
	 * 
	 * Site Folder server.
	 * 
	 */
	public static long PR_EMS_AB_SITE_FOLDER_SERVER_W = 2171011103l;
	
	/**
	 * Object form 0x8167000D of the site folder server ID, 17 below the string tag.
	 */
	public static long PR_EMS_AB_SITE_FOLDER_SERVER_O = 2171011085l;

	/**
	 * 
	 * Site proxy space.
	 * 
	 */
	public static long PR_EMS_AB_SITE_PROXY_SPACE = 2167935006l;

	/**
	 * 
	 * S/MIME algorithm list (NA).
	 * 
	 */
	public static long PR_EMS_AB_SMIME_ALG_LIST_NA = 2352156702l;

	/**
	 * 
	 * S/MIME algorithm list (other).
	 * 
	 */
	public static long PR_EMS_AB_SMIME_ALG_LIST_OTHER = 2352222238l;

	/**
	 * 
	 * Selected SMIME algorithm.
	 * 
	 */
	public static long PR_EMS_AB_SMIME_ALG_SELECTED_NA = 2352283678l;

	/**
	 * 
	 * Selected SMIME algorithm.
	 * 
	 */
	public static long PR_EMS_AB_SMIME_ALG_SELECTED_NA_A = 2352283678l;

	/**
	 * 
	 * Selected SMIME algorithm.
	 * 
	 */
	public static long PR_EMS_AB_SMIME_ALG_SELECTED_NA_W = 2352283679l;

	/**
	 * 
	 * Selected S/MIME algorithm.
	 * 
	 */
	public static long PR_EMS_AB_SMIME_ALG_SELECTED_OTHER = 2352349214l;

	/**
	 * 
	 * Selected S/MIME algorithm.
	 * 
	 */
	public static long PR_EMS_AB_SMIME_ALG_SELECTED_OTHER_A = 2352349214l;

	/**
	 * 
	 * Selected S/MIME algorithm.
	 * 
	 */
	public static long PR_EMS_AB_SMIME_ALG_SELECTED_OTHER_W = 2352349215l;

	/**
	 * 
	 * Space last computed.
	 * 
	 */
	public static long PR_EMS_AB_SPACE_LAST_COMPUTED = 2167996480l;

	/**
	 * 
	 * Street address.
	 * 
	 */
	public static long PR_EMS_AB_STREET_ADDRESS = 2168061982l;

	/**
	 * 
	 * Street address.
	 * 
	 */
	public static long PR_EMS_AB_STREET_ADDRESS_A = 2168061982l;

	/**
	 * 
	 * Street address.
	 * 
	 */
	public static long PR_EMS_AB_STREET_ADDRESS_W = 2168061983l;

	/**
	 * 
	 * Subordinate references.
	 * 
	 */
	public static long PR_EMS_AB_SUB_REFS = 2168131614l;
	
	/**
	 * Multi-valued base 0x813B101E; this object tag 0x813B000D is 4113 lower.
	 */
	public static long PR_EMS_AB_SUB_REFS_O = 2168127501l;

	/**
	 * 
	 * Sub site.
	 * 
	 */
	public static long PR_EMS_AB_SUB_SITE = 2172321822l;

	/**
	 * 
	 * Sub site.
	 * 
	 */
	public static long PR_EMS_AB_SUB_SITE_A = 2172321822l;

	/**
	 * 
	 * Sub site.
	 * 
	 */
	public static long PR_EMS_AB_SUB_SITE_W = 2172321823l;

	/**
	 * 
	 * Submission content length.
	 * 
	 */
	public static long PR_EMS_AB_SUBMISSION_CONT_LENGTH = 2168193027l;

	/**
	 * 
	 * Supports S/MIME signature.
	 * 
	 */
	public static long PR_EMS_AB_SUPPORT_SMIME_SIGNATURES = 2353528843l;

	/**
	 * 
	 * Supported algorithms.
	 * 
	 */
	public static long PR_EMS_AB_SUPPORTED_ALGORITHMS = 2354381058l;

	/**
	 * 
	 * Supported application context.
	 * 
	 */
	public static long PR_EMS_AB_SUPPORTED_APPLICATION_CONTEXT = 2168262914l;

	/**
	 * 
	 * Supporting stack.
	 * 
	 */
	public static long PR_EMS_AB_SUPPORTING_STACK = 2168328222l;

	/**
	 * 
	 * Supporting BL.
	 * 
	 */
	public static long PR_EMS_AB_SUPPORTING_STACK_BL = 2168393758l;
	
	/**
	 * Multi-valued base 0x813F101E; this object tag 0x813F000D is 4113 lower. Its ID is one above
	 * PR_EMS_AB_SUPPORTING_STACK, so the two families differ only in the ID half.
	 */
	public static long PR_EMS_AB_SUPPORTING_STACK_BL_O = 2168389645l;
	
	/**
	 * Belongs to the PR_EMS_AB_SUPPORTING_STACK family (ID 0x813E) even though it is declared
	 * after the _BL pair. Declaration order has no effect on any value. The multi-valued base is
	 * 0x813E101E, and this tag 0x813E000D is 4113 lower.
	 */
	public static long PR_EMS_AB_SUPPORTING_STACK_O = 2168324109l;

	/**
	 * 
	 * T selector.
	 * 
	 */
	public static long PR_EMS_AB_T_SELECTOR = 2168455426l;

	/**
	 * 
	 * T selector (Inbound).
	 * 
	 */
	public static long PR_EMS_AB_T_SELECTOR_INBOUND = 2168520962l;

	/**
	 * 
	 * S/MIME X.509 certificate.
	 * 
	 */
	public static long PR_EMS_AB_TAGGED_X_509_CERT = 2355761410l;

	/**
	 * 
	 * Target address.
	 * 
	 */
	public static long PR_EMS_AB_TARGET_ADDRESS = 2148597790l;

	/**
	 * 
	 * Target address.
	 * 
	 */
	public static long PR_EMS_AB_TARGET_ADDRESS_A = 2148597790l;

	/**
	 * 
	 * Target address.
	 * 
	 */
	public static long PR_EMS_AB_TARGET_ADDRESS_W = 2148597791l;

	/**
	 * 
	 * Target MTAS.
	 * 
	 */
	public static long PR_EMS_AB_TARGET_MTAS = 2168590366l;

	/**
	 * 
	 * Telephone number.
	 * 
	 */
	public static long PR_EMS_AB_TELEPHONE_NUMBER = 2148667422l;

	/**
	 * 
	 * Personal telephone pager.
	 * 
	 */
	public static long PR_EMS_AB_TELEPHONE_PERSONAL_PAGER = 2355626014l;

	/**
	 * 
	 * Personal telephone pager.
	 * 
	 */
	public static long PR_EMS_AB_TELEPHONE_PERSONAL_PAGER_A = 2355626014l;

	/**
	 * 
	 * Personal telephone pager.
	 * 
	 */
	public static long PR_EMS_AB_TELEPHONE_PERSONAL_PAGER_W = 2355626015l;

	/**
	 * 
	 * Teletex Terminal Identifier.
	 * 
	 */
	public static long PR_EMS_AB_TELETEX_TERMINAL_IDENTIFIER = 2168656130l;

	/**
	 * 
	 * TEMP assoc threshold.
	 * 
	 */
	public static long PR_EMS_AB_TEMP_ASSOC_THRESHOLD = 2168717315l;

	/**
	 * 
	 * Tombstone lifetime.
	 * 
	 */
	public static long PR_EMS_AB_TOMBSTONE_LIFETIME = 2168782851l;

	/**
	 * 
	 * Tracking log path name.
	 * 
	 */
	public static long PR_EMS_AB_TRACKING_LOG_PATH_NAME = 2168848414l;

	/**
	 * 
	 * Tracking log path name.
	 * 
	 */
	public static long PR_EMS_AB_TRACKING_LOG_PATH_NAME_A = 2168848414l;

	/**
	 * 
	 * Tracking log path name.
	 * 
	 */
	public static long PR_EMS_AB_TRACKING_LOG_PATH_NAME_W = 2168848415l;

	/**
	 * 
	 * Transfer retry mins.
	 * 
	 */
	public static long PR_EMS_AB_TRANS_RETRY_MINS = 2168913923l;

	/**
	 * 
	 * Transfer timeout mins.
	 * 
	 */
	public static long PR_EMS_AB_TRANS_TIMEOUT_MINS = 2168979459l;

	/**
	 * 
	 * Transfer retry interval.
	 * 
	 */
	public static long PR_EMS_AB_TRANSFER_RETRY_INTERVAL = 2169044995l;

	/**
	 * 
	 * Transfer timeout non-urgent.
	 * 
	 */
	public static long PR_EMS_AB_TRANSFER_TIMEOUT_NON_URGENT = 2169110531l;

	/**
	 * 
	 * Transfer timeout normal.
	 * 
	 */
	public static long PR_EMS_AB_TRANSFER_TIMEOUT_NORMAL = 2169176067l;

	/**
	 * 
	 * Transfer timeout urgent.
	 * 
	 */
	public static long PR_EMS_AB_TRANSFER_TIMEOUT_URGENT = 2169241603l;

	/**
	 * 
	 * Translation table used.
	 * 
	 */
	public static long PR_EMS_AB_TRANSLATION_TABLE_USED = 2169307139l;

	/**
	 * 
	 * Transport expedited data.
	 * 
	 */
	public static long PR_EMS_AB_TRANSPORT_EXPEDITED_DATA = 2169372683l;

	/**
	 * 
	 * Trust level.
	 * 
	 */
	public static long PR_EMS_AB_TRUST_LEVEL = 2169438211l;

	/**
	 * 
	 * Turn request threshold.
	 * 
	 */
	public static long PR_EMS_AB_TURN_REQUEST_THRESHOLD = 2169503747l;

	/**
	 * 
	 * Two way alternate facility.
	 * 
	 */
	public static long PR_EMS_AB_TWO_WAY_ALTERNATE_FACILITY = 2169569291l;

	/**
	 * 
	 * Type.
	 * 
	 */
	public static long PR_EMS_AB_TYPE = 2352480286l;

	/**
	 * 
	 * Type.
	 * 
	 */
	public static long PR_EMS_AB_TYPE_A = 2352480286l;

	/**
	 * 
	 * Type.
	 * 
	 */
	public static long PR_EMS_AB_TYPE_W = 2352480287l;

	/**
	 * 
	 * Unauthenticated original BL.
	 * 
	 */
	public static long PR_EMS_AB_UNAUTH_ORIG_BL = 2169638942l;
	
	/**
	 * Multi-valued base 0x8152101E; this object tag 0x8152000D is 4113 lower.
	 */
	public static long PR_EMS_AB_UNAUTH_ORIG_BL_O = 2169634829l;

	/**
	 * 
	 * Use server values.
	 * 
	 */
	public static long PR_EMS_AB_USE_SERVER_VALUES = 2172518411l;

	/**
	 * 
	 * Use site values.
	 * 
	 */
	public static long PR_EMS_AB_USE_SITE_VALUES = 2172846091l;

	/**
	 * 
	 * USENET site name.
	 * 
	 */
	public static long PR_EMS_AB_USENET_SITE_NAME = 2173239326l;

	/**
	 * 
	 * USENET site name.
	 * 
	 */
	public static long PR_EMS_AB_USENET_SITE_NAME_A = 2173239326l;

	/**
	 * 
	 * USENET site name.
	 * 
	 */
	public static long PR_EMS_AB_USENET_SITE_NAME_W = 2173239327l;

	/**
	 * 
	 * Password.
	 * 
	 */
	public static long PR_EMS_AB_USER_PASSWORD = 2169704706l;

	/**
	 * 
	 * High propagation USN.
	 * 
	 */
	public static long PR_EMS_AB_USN_CHANGED = 2150170627l;

	/**
	 * 
	 * USN Created.
	 * 
	 */
	public static long PR_EMS_AB_USN_CREATED = 2169765891l;

	/**
	 * 
	 * USN DSA last object removed.
	 * 
	 */
	public static long PR_EMS_AB_USN_DSA_LAST_OBJ_REMOVED = 2169831427l;

	/**
	 * 
	 * Intersite USNs.
	 * 
	 */
	public static long PR_EMS_AB_USN_INTERSITE = 2172256259l;

	/**
	 * 
	 * USN last object removed.
	 * 
	 */
	public static long PR_EMS_AB_USN_LAST_OBJ_REM = 2169896963l;

	/**
	 * 
	 * USN source.
	 * 
	 */
	public static long PR_EMS_AB_USN_SOURCE = 2169962499l;

	/**
	 * 
	 * View container 1.
	 * 
	 */
	public static long PR_EMS_AB_VIEW_CONTAINER_1 = 2176778270l;

	/**
	 * 
	 * View container 1.
	 * 
	 */
	public static long PR_EMS_AB_VIEW_CONTAINER_1_A = 2176778270l;

	/**
	 * 
	 * View container 1.
	 * 
	 */
	public static long PR_EMS_AB_VIEW_CONTAINER_1_W = 2176778271l;

	/**
	 * 
	 * View container 2.
	 * 
	 */
	public static long PR_EMS_AB_VIEW_CONTAINER_2 = 2176843806l;

	/**
	 * 
	 * View container 2.
	 * 
	 */
	public static long PR_EMS_AB_VIEW_CONTAINER_2_A = 2176843806l;

	/**
	 * 
	 * View container 2.
	 * 
	 */
	public static long PR_EMS_AB_VIEW_CONTAINER_2_W = 2176843807l;

	/**
	 * 
	 * View container 3.
	 * 
	 */
	public static long PR_EMS_AB_VIEW_CONTAINER_3 = 2176909342l;

	/**
	 * 
	 * View container 3.
	 * 
	 */
	public static long PR_EMS_AB_VIEW_CONTAINER_3_A = 2176909342l;

	/**
	 * 
	 * View container 3.
	 * 
	 */
	public static long PR_EMS_AB_VIEW_CONTAINER_3_W = 2176909343l;

	/**
	 * 
	 * View Definition.
	 * 
	 */
	public static long PR_EMS_AB_VIEW_DEFINITION = 2350584066l;

	/**
	 * 
	 * View flags.
	 * 
	 */
	public static long PR_EMS_AB_VIEW_FLAGS = 2350383107l;

	/**
	 * 
	 * List of View Sites Used By DS.
	 * 
	 */
	public static long PR_EMS_AB_VIEW_SITE = 2176712734l;

	/**
	 * 
	 * List of View Sites Used By DS.
	 * 
	 */
	public static long PR_EMS_AB_VIEW_SITE_A = 2176712734l;

	/**
	 * 
	 * List of View Sites Used By DS.
	 * 
	 */
	public static long PR_EMS_AB_VIEW_SITE_W = 2176712735l;

	/**
	 * 
	 * Voice mail flags.
	 * 
	 */
	public static long PR_EMS_AB_VOICE_MAIL_FLAGS = 2353008898l;

	/**
	 * 
	 * Voice mail greetings.
	 * 
	 */
	public static long PR_EMS_AB_VOICE_MAIL_GREETINGS = 2352943134l;

	/**
	 * 
	 * Voice mail password.
	 * 
	 */
	public static long PR_EMS_AB_VOICE_MAIL_PASSWORD = 2352807966l;

	/**
	 * 
	 * Voice mail password.
	 * 
	 */
	public static long PR_EMS_AB_VOICE_MAIL_PASSWORD_A = 2352807966l;

	/**
	 * 
	 * Voice mail password.
	 * 
	 */
	public static long PR_EMS_AB_VOICE_MAIL_PASSWORD_W = 2352807967l;

	/**
	 * 
	 * Voice mail recorded name.
	 * 
	 */
	public static long PR_EMS_AB_VOICE_MAIL_RECORDED_NAME = 2352873730l;

	/**
	 * 
	 * Maximum recording length.
	 * 
	 */
	public static long PR_EMS_AB_VOICE_MAIL_RECORDING_LENGTH = 2353205251l;

	/**
	 * 
	 * Voice mail speed.
	 * 
	 */
	public static long PR_EMS_AB_VOICE_MAIL_SPEED = 2353135619l;

	/**
	 * 
	 * Voice mail system Guid.
	 * 
	 */
	public static long PR_EMS_AB_VOICE_MAIL_SYSTEM_GUID = 2352677122l;

	/**
	 * 
	 * Voice mail user ID.
	 * 
	 */
	public static long PR_EMS_AB_VOICE_MAIL_USER_ID = 2352742430l;

	/**
	 * 
	 * Voice mail user ID.
	 * 
	 */
	public static long PR_EMS_AB_VOICE_MAIL_USER_ID_A = 2352742430l;

	/**
	 * 
	 * Voice mail user ID.
	 * 
	 */
	public static long PR_EMS_AB_VOICE_MAIL_USER_ID_W = 2352742431l;

	/**
	 * 
	 * Voice mail volume.
	 * 
	 */
	public static long PR_EMS_AB_VOICE_MAIL_VOLUME = 2353070083l;

	/**
	 * 
	 * WWW home page.
	 * 
	 */
	public static long PR_EMS_AB_WWW_HOME_PAGE = 2171928606l;

	/**
	 * 
	 * WWW home page.
	 * 
	 */
	public static long PR_EMS_AB_WWW_HOME_PAGE_A = 2171928606l;

	/**
	 * 
	 * WWW home page.
	 * 
	 */
	public static long PR_EMS_AB_WWW_HOME_PAGE_W = 2171928607l;

	/**
	 * 
	 * X.121 address.
	 * 
	 */
	public static long PR_EMS_AB_X_121_ADDRESS = 2170032158l;

	/**
	 * 
	 * X.25 call user data incoming.
	 * 
	 */
	public static long PR_EMS_AB_X_25_CALL_USER_DATA_INCOMING = 2170093826l;

	/**
	 * 
	 * X.25 call user data outgoing.
	 * 
	 */
	public static long PR_EMS_AB_X_25_CALL_USER_DATA_OUTGOING = 2170159362l;

	/**
	 * 
	 * X.25 facilities data incoming.
	 * 
	 */
	public static long PR_EMS_AB_X_25_FACILITIES_DATA_INCOMING = 2170224898l;

	/**
	 * 
	 * X.25 facilities data outgoing.
	 * 
	 */
	public static long PR_EMS_AB_X_25_FACILITIES_DATA_OUTGOING = 2170290434l;

	/**
	 * 
	 * X.25 leased line port.
	 * 
	 */
	public static long PR_EMS_AB_X_25_LEASED_LINE_PORT = 2170355970l;

	/**
	 * 
	 * X.25 leased or switched.
	 * 
	 */
	public static long PR_EMS_AB_X_25_LEASED_OR_SWITCHED = 2170421259l;

	/**
	 * 
	 * X.25 remote MTA phone.
	 * 
	 */
	public static long PR_EMS_AB_X_25_REMOTE_MTA_PHONE = 2170486814l;

	/**
	 * 
	 * X.25 remote MTA phone.
	 * 
	 */
	public static long PR_EMS_AB_X_25_REMOTE_MTA_PHONE_A = 2170486814l;

	/**
	 * 
	 * X.25 remote MTA phone.
	 * 
	 */
	public static long PR_EMS_AB_X_25_REMOTE_MTA_PHONE_W = 2170486815l;

	/**
	 * 
	 * X.400 attachment type.
	 * 
	 */
	public static long PR_EMS_AB_X_400_ATTACHMENT_TYPE = 2170552578l;

	/**
	 * 
	 * X.400 selector syntax.
	 * 
	 */
	public static long PR_EMS_AB_X_400_SELECTOR_SYNTAX = 2170617859l;

	/**
	 * 
	 * X.500 access control list.
	 * 
	 */
	public static long PR_EMS_AB_X_500_ACCESS_CONTROL_LIST = 2170683650l;

	/**
	 * 
	 * X.500 naming context.
	 * 
	 */
	public static long PR_EMS_AB_X_500_NC = 2174877726l;

	/**
	 * 
	 * X.500 naming context.
	 * 
	 */
	public static long PR_EMS_AB_X_500_NC_A = 2174877726l;

	/**
	 * 
	 * X.500 naming context.
	 * 
	 */
	public static long PR_EMS_AB_X_500_NC_W = 2174877727l;

	/**
	 * 
	 * X.500 RDN.
	 * 
	 */
	public static long PR_EMS_AB_X_500_RDN = 2174812190l;

	/**
	 * 
	 * X.500 RDN.
	 * 
	 */
	public static long PR_EMS_AB_X_500_RDN_A = 2174812190l;

	/**
	 * 
	 * X.500 RDN.
	 * 
	 */
	public static long PR_EMS_AB_X_500_RDN_W = 2174812191l;

	/**
	 * 
	 * Transmission timeout non-urgent.
	 * 
	 */
	public static long PR_EMS_AB_XMIT_TIMEOUT_NON_URGENT = 2170748931l;

	/**
	 * 
	 * Transmission timeout normal.
	 * 
	 */
	public static long PR_EMS_AB_XMIT_TIMEOUT_NORMAL = 2170814467l;

	/**
	 * 
	 * Transmission timeout urgent.
	 * 
	 */
	public static long PR_EMS_AB_XMIT_TIMEOUT_URGENT = 2170880003l;

	/**
	 * From here on the IDs are below 0x8000, so these tags stay under 2^31 and would also fit in
	 * an int. 1720320258 = 0x668A0102: ID 0x668A with type 0x0102 (binary), the type used for
	 * entry identifiers.
	 */
	public static long PR_EVENTS_ROOT_FOLDER_ENTRYID = 1720320258l;

	/**
	 * 1073086467 = 0x3FF60003: ID 0x3FF6 with type 0x0003 (32-bit integer).
	 */
	public static long PR_EXCESS_STORAGE_USED = 1073086467l;

	/**
	 * 0x3FED0003, a 32-bit integer. Its ID is one below PR_EXPIRY_UNITS.
	 */
	public static long PR_EXPIRY_NUMBER = 1072496643l;

	public static long PR_EXPIRY_UNITS = 1072562179l;

	/**
	 * 0x3FFE0102: binary type, like the entry ID tag above.
	 */
	public static long PR_EXTENDED_ACL_DATA = 1073611010l;

	/**
	 * 0x662F000D: object type, unlike its string and integer neighbours.
	 */
	public static long PR_FAST_TRANSFER = 1714356237l;

	/**
	 * 0x6635001E, the 8-bit string form; PR_FAVORITES_DEFAULT_NAME_A repeats this value, and the
	 * _W variant is one higher.
	 */
	public static long PR_FAVORITES_DEFAULT_NAME = 1714749470l;

	public static long PR_FAVORITES_DEFAULT_NAME_A = 1714749470l;

	public static long PR_FAVORITES_DEFAULT_NAME_W = 1714749471l;

	/**
	 * 0x66380003: a 32-bit integer count.
	 */
	public static long PR_FOLDER_CHILD_COUNT = 1714946051l;

	public static long PR_FOLDER_DESIGN_FLAGS = 1071775747l;

	public static long PR_FOLDER_FLAGS = 1722286083l;

	/**
	 * 0x66B5001E; as with the other string families, the bare and _A names share the value, and _W
	 * adds 1 for type 0x001F.
	 */
	public static long PR_FOLDER_PATHNAME = 1723138078l;

	public static long PR_FOLDER_PATHNAME_A = 1723138078l;

	public static long PR_FOLDER_PATHNAME_W = 1723138079l;
}
