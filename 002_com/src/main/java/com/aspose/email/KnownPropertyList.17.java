/*
 * Declares a fixed set of named-property descriptors as public static final constants, each built
 * once during class initialisation in the order written. Every constant passes two strings
 * resolved through ErrorMessageLookup.lookup, an integer code and a Guid built from another
 * looked-up string to the PidNamePropertyDescriptor constructor. Callers read the constants
 * directly; the class keeps no per-instance state.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;

/**
 * The class is final, so it cannot be subclassed, and as an Iterable of PropertyDescriptor its
 * instances can be used in an enhanced for loop.
 */
public final class KnownPropertyList implements Iterable<PropertyDescriptor>
{
	/**
	 * All constructor arguments run during static initialisation, so if a lookup or the Guid
	 * constructor throws here, class initialisation fails with ExceptionInInitializerError and
	 * none of these constants can then be read.
	 */
	public static final PidNamePropertyDescriptor CALENDAR_GEO_LONGITUDE = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 5, new Guid(ErrorMessageLookup.lookup("")));
	public static final PidNamePropertyDescriptor CALENDAR_INSTANCE_TYPE = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 3, new Guid(ErrorMessageLookup.lookup("")));
	public static final PidNamePropertyDescriptor CALENDAR_IS_ORGANIZER = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 11, new Guid(ErrorMessageLookup.lookup("")));
	/**
	 * The integer code 64 appears only on this constant; the others use 3, 5, 11 or 31.
	 */
	public static final PidNamePropertyDescriptor CALENDAR_LAST_MODIFIED = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 64, new Guid(ErrorMessageLookup.lookup("")));
	public static final PidNamePropertyDescriptor CALENDAR_LOCATION_URL = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
	/**
	 * Code 31 recurs on many constants; each one still constructs its own descriptor and its own
	 * Guid, so editing one line leaves the others unchanged.
	 */
	public static final PidNamePropertyDescriptor CALENDAR_MEETING_STATUS = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
	public static final PidNamePropertyDescriptor CALENDAR_METHOD = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
	public static final PidNamePropertyDescriptor CALENDAR_PRODUCT_ID = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
	public static final PidNamePropertyDescriptor CALENDAR_RECURRENCE_ID_RANGE = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
	public static final PidNamePropertyDescriptor CALENDAR_REMINDER_OFFSET = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 3, new Guid(ErrorMessageLookup.lookup("")));
	public static final PidNamePropertyDescriptor CALENDAR_RESOURCES = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
	public static final PidNamePropertyDescriptor CALENDAR_RSVP = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 11, new Guid(ErrorMessageLookup.lookup("")));
	public static final PidNamePropertyDescriptor CALENDAR_SEQUENCE = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 3, new Guid(ErrorMessageLookup.lookup("")));
	public static final PidNamePropertyDescriptor CALENDAR_TIME_ZONE = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
	/**
	 * This constant uses code 3 while the one just above uses 31, so check each line's code on its
	 * own when editing.
	 */
	public static final PidNamePropertyDescriptor CALENDAR_TIME_ZONE_ID = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 3, new Guid(ErrorMessageLookup.lookup("")));
	public static final PidNamePropertyDescriptor CALENDAR_TRANSPARENT = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
	/**
	 * These final references cannot be reassigned, so every read within one class loader returns
	 * the same descriptor object.
	 */
	public static final PidNamePropertyDescriptor CALENDAR_UID = new PidNamePropertyDescriptor(ErrorMessageLookup.lookup(""), ErrorMessageLookup.lookup(""), 31, new Guid(ErrorMessageLookup.lookup("")));
}
