package com.aspose.email;

/**
 Specifies known MAPI property sets.
*/
public class KnownPropertySets
{
	/**
	 Meeting.
	*/
	public final static com.aspose.email.internal.util.Guid MEETING =
		new com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Appointment.
	*/
	public final static com.aspose.email.internal.util.Guid APPOINTMENT = new
		com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Common.
	*/
	public final static com.aspose.email.internal.util.Guid COMMON = new
		com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Public strings.
	*/
	public final static com.aspose.email.internal.util.Guid PUBLIC_STRINGS = new
		com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Address.
	*/
	public final static com.aspose.email.internal.util.Guid ADDRESS = new
		com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Internet headers.
	*/
	public final static com.aspose.email.internal.util.Guid INTERNET_HEADERS = new
		com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Calendar assistant.
	 
	*/
	public final static com.aspose.email.internal.util.Guid CALENDAR_ASSISTANT = new
		com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Unified messaging.
	 
	*/
	public final static com.aspose.email.internal.util.Guid UNIFIED_MESSAGING = new
		com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Task.
	*/
	public final static com.aspose.email.internal.util.Guid TASK =
		new com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Sharing.
	*/
	public final static com.aspose.email.internal.util.Guid SHARING =
		new com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Log.
	*/
	public final static com.aspose.email.internal.util.Guid LOG =
		new com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Messaging.
	*/
	public final static com.aspose.email.internal.util.Guid MESSAGING = new
		com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Note.
	*/
	public final static com.aspose.email.internal.util.Guid NOTE =
		new com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Post RSS.
	 
	*/
	public final static com.aspose.email.internal.util.Guid POST_RSS =
		new com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 MAPI default property set.
	*/
	public final static com.aspose.email.internal.util.Guid MAPI =
		new com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 AIR Sync.
	*/
	public final static com.aspose.email.internal.util.Guid AIR_SYNC = new
		com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Entities.
	*/
	public final static com.aspose.email.internal.util.Guid ENTITIES = new
		com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Attachment.
	 
	*/
	public final static com.aspose.email.internal.util.Guid ATTACHMENT =
		new com.aspose.email.internal.util.Guid(ZLicense.getString(new byte[]{}));
}
