package com.aspose.email;

/** 
 IDs of the known property sets.
*/
public class KnownPropertySets
{

	/** 
	 Meeting property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo MEETING = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 Appointment property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo APPOINTMENT = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The common property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo COMMON = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The public strings property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo PUBLIC_STRINGS = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The address property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo ADDRESS = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The internet headers property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo INTERNET_HEADERS = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The calendar assistant property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo CALENDAR_ASSISTANT = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The Unified Messaging (UM) property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo UNIFIED_MESSAGING = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The task property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo TASK = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The sharing property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo SHARING = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The log property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo LOG = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The messaging property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo MESSAGING = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The note property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo NOTE = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The post RSS property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo POST_RSS = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The MAPI property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo MAPI = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The AirSync property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo AIR_SYNC = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The entities property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo ENTITIES = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
	/** 
	 The attachment property set.
	*/
	public static final com.aspose.email.internal.b.EnvironmentInfo ATTACHMENT = new com.aspose.email.internal.b.EnvironmentInfo(ResourceStringReader.decodeString(new byte[]{}));
}
