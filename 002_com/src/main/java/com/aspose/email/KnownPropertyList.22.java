/*
 * Holds shared descriptor constants for message properties. There are two kinds: named
 * descriptors, built from two looked-up strings, a numeric type code and a Guid, and tag
 * descriptors, built from one looked-up string, a tag number and a type code. All of them are
 * static finals, so they are created once, in textual order, when the class is initialised, and
 * callers share the same instances.
 */
package com.aspose.email;

/**
 * The class is final, so it cannot be subclassed, and because it implements Iterable of
 * PropertyDescriptor an instance can be used directly in a for-each loop.
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor> {

	/**
	 * Each named descriptor passes two strings from ErrorMessageLookup, then a type code, then a
	 * Guid constructed from a third looked-up string. If a lookup or the Guid constructor throws
	 * here, the static initialiser fails and the class raises ExceptionInInitializerError on first
	 * use.
	 */
	public static final PidNamePropertyDescriptor X_SHARING_CAPABILITIES = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_SHARING_CONFIG_URL = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_SHARING_EXENDED_CAPS = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_SHARING_FLAVOR = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_SHARING_INSTANCE_GUID = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_SHARING_LOCAL_TYPE = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_SHARING_PROVIDER_GUID = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_SHARING_PROVIDER_NAME = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_SHARING_PROVIDER_URL = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_NAME = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_PATH = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_STORE_UID = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_TYPE = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_SHARING_REMOTE_UID = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_VOICE_MESSAGE_ATTACHMENT_ORDER = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	/**
	 * This is the only named descriptor in this group with type code 0x0002 rather than 0x001F, so
	 * code that reads or writes its value must not assume the type its neighbours use.
	 */
	public static final PidNamePropertyDescriptor X_VOICE_MESSAGE_DURATION = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x0002, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	public static final PidNamePropertyDescriptor X_VOICE_MESSAGE_SENDER_NAME = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 0x001F, new com.aspose.email.internal.util.Guid(ErrorMessageLookup.lookup("")));

	/**
	 * Tag descriptors take one looked-up string, then a tag number, then a type code. ACCESS is
	 * tag 0x0FF4 with type 0x0003.
	 */
	public static final PidTagPropertyDescriptor ACCESS = new PidTagPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x0FF4, 0x0003);

	/**
	 * This uses type code 0x0102, which appears nowhere else here, so values for tag 0x3FE0 are
	 * handled differently from the integer-typed ACCESS entries around it.
	 */
	public static final PidTagPropertyDescriptor ACCESS_CONTROL_LIST_DATA = new PidTagPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x3FE0, 0x0102);

	/**
	 * ACCESS_LEVEL shares type 0x0003 with ACCESS, and only the tag tells them apart: 0x0FF7
	 * versus 0x0FF4.
	 */
	public static final PidTagPropertyDescriptor ACCESS_LEVEL = new PidTagPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x0FF7, 0x0003);

	/**
	 * ACCOUNT passes the same type value 0x001F that most named descriptors use, so one type code
	 * serves both descriptor kinds.
	 */
	public static final PidTagPropertyDescriptor ACCOUNT = new PidTagPropertyDescriptor(ErrorMessageLookup.lookup(""), 0x3A00, 0x001F);

}
