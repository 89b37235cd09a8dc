/*
 * Holds named Guid constants for property sets, each built once during class initialization by
 * passing the text returned from zbfa.a for its byte array to the Guid constructor. The class has
 * no methods, and callers read these public static final fields directly, so every reader gets the
 * same Guid instance for a given name.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;

/**
 GUIDs for MS internal property sets
 */
public class KnownPropertySets
{
	/**
	 * Static initializers run in declaration order on first use of the class, so an exception in
	 * any one of these constructions stops the class from initializing.
	 */
	public static final Guid MEETING = new Guid(zbfa.a(new byte[]{}));
	public static final Guid APPOINTMENT = new Guid(zbfa.a(new byte[]{}));
	public static final Guid COMMON = new Guid(zbfa.a(new byte[]{}));
	public static final Guid PUBLIC_STRINGS = new Guid(zbfa.a(new byte[]{}));
	public static final Guid ADDRESS = new Guid(zbfa.a(new byte[]{}));
	public static final Guid INTERNET_HEADERS = new Guid(zbfa.a(new byte[]{}));
	public static final Guid CALENDAR_ASSISTANT = new Guid(zbfa.a(new byte[]{}));
	public static final Guid UNIFIED_MESSAGING = new Guid(zbfa.a(new byte[]{}));
	public static final Guid TASK = new Guid(zbfa.a(new byte[]{}));
	public static final Guid SHARING = new Guid(zbfa.a(new byte[]{}));
	public static final Guid LOG = new Guid(zbfa.a(new byte[]{}));
	public static final Guid MESSAGING = new Guid(zbfa.a(new byte[]{}));
	public static final Guid NOTE = new Guid(zbfa.a(new byte[]{}));
	public static final Guid POST_RSS = new Guid(zbfa.a(new byte[]{}));
	public static final Guid MAPI = new Guid(zbfa.a(new byte[]{}));
	public static final Guid AIR_SYNC = new Guid(zbfa.a(new byte[]{}));
	public static final Guid ENTITIES = new Guid(zbfa.a(new byte[]{}));
	public static final Guid ATTACHMENT = new Guid(zbfa.a(new byte[]{}));
}
