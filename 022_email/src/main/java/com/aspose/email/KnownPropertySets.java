package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;

/** 
 Provides GUIDs (Globally Unique Identifiers) of known property sets.
*/
public class KnownPropertySets
{
	/** 
	 GUID (Globally Unique Identifier) of the meeting property set
	*/
	public static final GuidGenerator MEETING = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the appointment property set
	*/
	public static final GuidGenerator APPOINTMENT = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the common property set
	*/
	public static final GuidGenerator COMMON = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the public strings property set
	*/
	public static final GuidGenerator PUBLIC_STRINGS = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the address property set
	*/
	public static final GuidGenerator ADDRESS = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the Internet headers property set
	*/
	public static final GuidGenerator INTERNET_HEADERS = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the calendar assistant property set
	*/
	public static final GuidGenerator CALENDAR_ASSISTANT = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the unified messaging property set
	*/
	public static final GuidGenerator UNIFIED_MESSAGING = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the task property set
	*/
	public static final GuidGenerator TASK = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the sharing property set
	*/
	public static final GuidGenerator SHARING = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the log property set
	*/
	public static final GuidGenerator LOG = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the messaging property set
	*/
	public static final GuidGenerator MESSAGING = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the note property set
	*/
	public static final GuidGenerator NOTE = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the post rss property set
	*/
	public static final GuidGenerator POST_RSS = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the mapi property set
	*/
	public static final GuidGenerator MAPI = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the Air Sync property set
	*/
	public static final GuidGenerator AIR_SYNC = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the entities property set
	*/
	public static final GuidGenerator ENTITIES = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
	
	/** 
	 GUID (Globally Unique Identifier) of the attachment property set
	*/
	public static final GuidGenerator ATTACHMENT = new GuidGenerator(ByteStringDecoder.decode(new byte[]{}));
}
