package com.aspose.email;

/**
 Specifies known MAPI property sets.
*/
public class KnownPropertySets
{
	/**
	 Meeting.
	*/
	public final static com.aspose.email.internal.b.Guid MEETING =
		new com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Appointment.
	*/
	public final static com.aspose.email.internal.b.Guid APPOINTMENT = new
		com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Common.
	*/
	public final static com.aspose.email.internal.b.Guid COMMON = new
		com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Public strings.
	*/
	public final static com.aspose.email.internal.b.Guid PUBLIC_STRINGS = new
		com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Address.
	*/
	public final static com.aspose.email.internal.b.Guid ADDRESS = new
		com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Internet headers.
	*/
	public final static com.aspose.email.internal.b.Guid INTERNET_HEADERS = new
		com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Calendar assistant.
	 
	*/
	public final static com.aspose.email.internal.b.Guid CALENDAR_ASSISTANT = new
		com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Unified messaging.
	 
	*/
	public final static com.aspose.email.internal.b.Guid UNIFIED_MESSAGING = new
		com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Task.
	*/
	public final static com.aspose.email.internal.b.Guid TASK =
		new com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Sharing.
	*/
	public final static com.aspose.email.internal.b.Guid SHARING =
		new com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Log.
	*/
	public final static com.aspose.email.internal.b.Guid LOG =
		new com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Messaging.
	*/
	public final static com.aspose.email.internal.b.Guid MESSAGING = new
		com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Note.
	*/
	public final static com.aspose.email.internal.b.Guid NOTE =
		new com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Post RSS.
	 
	*/
	public final static com.aspose.email.internal.b.Guid POST_RSS =
		new com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 MAPI default property set.
	*/
	public final static com.aspose.email.internal.b.Guid MAPI =
		new com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 AIR Sync.
	*/
	public final static com.aspose.email.internal.b.Guid AIR_SYNC = new
		com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Entities.
	*/
	public final static com.aspose.email.internal.b.Guid ENTITIES = new
		com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
	/**
	 Attachment.
	 
	*/
	public final static com.aspose.email.internal.b.Guid ATTACHMENT =
		new com.aspose.email.internal.b.Guid(ZLicense.getString(new byte[]{}));
}
