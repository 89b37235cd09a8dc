/*
 * Holds a fixed catalog of MAPI property tag descriptors as public static final constants, each
 * built once when the class is initialized. Every constant is a PidTagPropertyDescriptor made from
 * a decoded name string and two integers, so callers refer to a tag by its constant instead of
 * rebuilding its numbers. Because each initializer calls StringResources.Decoder.decode, the first
 * use of any constant runs every decode call in this list, in the order written.
 */
package com.aspose.email;

/**
 * <p> Represents known MAPI Property Tags.</p>
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor> {
	/**
	 * Java runs these initializers top to bottom. If any decode call throws, class initialization
	 * fails: the first access gets ExceptionInInitializerError, and every later access to the
	 * class gets NoClassDefFoundError, not just access to the failing constant.
	 */
	public static final PidTagPropertyDescriptor ATTACH_ADDITIONAL_INFORMATION = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14095, 258);
	public static final PidTagPropertyDescriptor ATTACH_CONTENT_BASE = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14097, 31);
	public static final PidTagPropertyDescriptor ATTACH_CONTENT_ID = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14098, 31);
	public static final PidTagPropertyDescriptor ATTACH_CONTENT_LOCATION = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14099, 31);
	/**
	 * 14081 appears here and on the next line with different second arguments (258 and 13), so the
	 * first integer alone does not identify a descriptor; a map keyed only on that integer would
	 * let one entry overwrite the other.
	 */
	public static final PidTagPropertyDescriptor ATTACH_DATA_BINARY = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14081, 258);
	public static final PidTagPropertyDescriptor ATTACH_DATA_OBJECT = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14081, 13);
	public static final PidTagPropertyDescriptor ATTACH_ENCODING = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14082, 258);
	public static final PidTagPropertyDescriptor ATTACH_EXTENSION = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14083, 31);
	public static final PidTagPropertyDescriptor ATTACH_FILENAME = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14084, 31);
	public static final PidTagPropertyDescriptor ATTACH_FLAGS = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14100, 3);
	public static final PidTagPropertyDescriptor ATTACH_LONG_FILENAME = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14087, 31);
	public static final PidTagPropertyDescriptor ATTACH_LONG_PATHNAME = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14093, 31);
	/**
	 * The ATTACHMENT_* constants sit among the ATTACH_* ones by name, but their first integers
	 * (32762 to 32767) lie far above the 14081 to 14106 block that most ATTACH_* entries use, so
	 * neighbours in the text are not neighbours in number.
	 */
	public static final PidTagPropertyDescriptor ATTACHMENT_CONTACT_PHOTO = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),32767, 11);
	public static final PidTagPropertyDescriptor ATTACHMENT_FLAGS = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),32765, 3);
	public static final PidTagPropertyDescriptor ATTACHMENT_HIDDEN = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),32766, 11);
	public static final PidTagPropertyDescriptor ATTACHMENT_LINK_ID = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),32762, 3);
	public static final PidTagPropertyDescriptor ATTACH_METHOD = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14085, 3);
	public static final PidTagPropertyDescriptor ATTACH_MIME_TAG = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14094, 31);
	/**
	 * ATTACH_NUMBER (3617) and ATTACH_SIZE (3616, further down) fall outside the 14081 to 14106
	 * block despite the shared prefix, so a name prefix says nothing about the numeric range of
	 * its first integer.
	 */
	public static final PidTagPropertyDescriptor ATTACH_NUMBER = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),3617, 3);
	public static final PidTagPropertyDescriptor ATTACH_PATHNAME = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14088, 31);
	public static final PidTagPropertyDescriptor ATTACH_PAYLOAD_CLASS = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14106, 31);
	public static final PidTagPropertyDescriptor ATTACH_PAYLOAD_PROVIDER_GUID_STRING = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14105, 31);
	public static final PidTagPropertyDescriptor ATTACH_RENDERING = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14089, 258);
	public static final PidTagPropertyDescriptor ATTACH_SIZE = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),3616, 3);
	public static final PidTagPropertyDescriptor ATTACH_TAG = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14090, 258);
	public static final PidTagPropertyDescriptor ATTACH_TRANSPORT_NAME = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14092, 31);
	public static final PidTagPropertyDescriptor ATTRIBUTE_HIDDEN = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),4340, 11);
	public static final PidTagPropertyDescriptor ATTRIBUTE_READ_ONLY = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),4342, 11);
	/**
	 * The list follows constant names, not the first integer: the values drop here from 4342 on
	 * the line above to 4, then 5 on the next line.
	 */
	public static final PidTagPropertyDescriptor AUTO_FORWARD_COMMENT = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),4, 31);
	public static final PidTagPropertyDescriptor AUTO_FORWARDED = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),5, 11);
	public static final PidTagPropertyDescriptor AUTO_RESPONSE_SUPPRESS = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),16351, 3);
	/**
	 * Second-argument values repeat across unrelated entries (31, 258, 3, 11 and 64 each occur
	 * many times), so that value alone never singles out one constant; only the pair of integers
	 * does.
	 */
	public static final PidTagPropertyDescriptor BIRTHDAY = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14914, 64);
	public static final PidTagPropertyDescriptor BLOCK_STATUS = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),4246, 3);
	public static final PidTagPropertyDescriptor BODY = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),4096, 31);
	public static final PidTagPropertyDescriptor BODY_CONTENT_ID = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),4117, 31);
	public static final PidTagPropertyDescriptor BODY_CONTENT_LOCATION = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),4116, 31);
	public static final PidTagPropertyDescriptor BODY_HTML = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),4115, 31);
	public static final PidTagPropertyDescriptor BUSINESS_2_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14875, 31);
	/**
	 * Shares 14875 with BUSINESS_2_TELEPHONE_NUMBER above. Here 4127 equals 4096 + 31, the other
	 * line's second argument with 4096 added; CHILDRENS_NAMES also passes 4127.
	 */
	public static final PidTagPropertyDescriptor BUSINESS_2_TELEPHONE_NUMBERS = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14875, 4127);
	public static final PidTagPropertyDescriptor BUSINESS_FAX_NUMBER = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14884, 31);
	public static final PidTagPropertyDescriptor BUSINESS_HOME_PAGE = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14929, 31);
	public static final PidTagPropertyDescriptor BUSINESS_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14856, 31);
	public static final PidTagPropertyDescriptor CALLBACK_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14850, 31);
	public static final PidTagPropertyDescriptor CALL_ID = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),26630, 31);
	public static final PidTagPropertyDescriptor CAR_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14878, 31);
	public static final PidTagPropertyDescriptor CDO_RECURRENCEID = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),4293, 64);
	public static final PidTagPropertyDescriptor CHANGE_KEY = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),26082, 258);
	/**
	 * CHANGE_NUMBER is the only constant here passing 20 as the second argument, and
	 * ATTACH_DATA_OBJECT the only one passing 13. Code that switches on this value must handle
	 * these rare cases as well as the common 3, 11, 31, 64, 258 and 4127.
	 */
	public static final PidTagPropertyDescriptor CHANGE_NUMBER = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),26532, 20);
	public static final PidTagPropertyDescriptor CHILDRENS_NAMES = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14936, 4127);
	public static final PidTagPropertyDescriptor CLIENT_ACTIONS = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),26181, 258);
	public static final PidTagPropertyDescriptor CLIENT_SUBMIT_TIME = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),57, 64);
	public static final PidTagPropertyDescriptor CODE_PAGE_ID = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),26307, 3);
	public static final PidTagPropertyDescriptor COMMENT = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),12292, 31);
	/**
	 * This is the last constant, so it is initialized after all the others. Any static initializer
	 * placed above a field that reads that field sees null, because these values are not
	 * compile-time constants.
	 */
	public static final PidTagPropertyDescriptor COMPANY_MAIN_TELEPHONE_NUMBER = new PidTagPropertyDescriptor(StringResources.Decoder.decode(""),14935, 31);
}
