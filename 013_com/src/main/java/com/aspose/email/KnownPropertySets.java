/*
 * Holds a fixed set of named GuidGenerator constants. Each one is built once, when the class is
 * initialized, by passing the string returned from ResourceStringDecoder.decode to the
 * GuidGenerator constructor. Callers read these shared public static fields directly; the class
 * declares no methods and no instance state.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;

public class KnownPropertySets
{
	/**
	 * Field initializers run in declaration order during class initialization. If any decode or
	 * constructor call here throws, the whole class fails to load, not just this one constant.
	 */
	public static final GuidGenerator MEETING = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator APPOINTMENT = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator COMMON = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator PUBLIC_STRINGS = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator ADDRESS = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator INTERNET_HEADERS = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator CALENDAR_ASSISTANT = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator UNIFIED_MESSAGING = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator TASK = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator SHARING = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator LOG = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator MESSAGING = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator NOTE = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator POST_RSS = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator MAPI = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator AIR_SYNC = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	public static final GuidGenerator ENTITIES = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
	/**
	 * Being final, no field reference can be reassigned after initialization, though each
	 * referenced object's own state depends on GuidGenerator.
	 */
	public static final GuidGenerator ATTACHMENT = new GuidGenerator(ResourceStringDecoder.decode(new byte[] { }));
}
