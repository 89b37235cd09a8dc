package com.aspose.email;

/** 
 <p>IPageSaveOptions template properties fields</p>
*/
public class MhtTemplateName
{
	/** 
	* Specifies page header value
	*/
	public final static String PAGE_HEADER = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'from' field
	*/
	public final static String FROM = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'sent' field
	*/
	public final static String SENT = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'to' field
	*/
	public final static String TO = "";
	/** 
	* Specifies 'cc' field
	*/
	public final static String CC = "";
	/** 
	* Specifies 'bcc' field
	*/
	public final static String BCC = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'subject' field
	*/
	public final static String SUBJECT = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'date/time' field
	*/
	public final static String DATE_TIME = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'importance' field
	*/
	public final static String IMPORTANCE = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'attachments' field
	*/
	public final static String ATTACHMENTS = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'location' field
	*/
	public final static String LOCATION = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'start' field
	*/
	public final static String START = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'end' field
	*/
	public final static String END = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'show time as' field
	*/
	public final static String SHOW_TIME_AS = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'recurrence' field
	*/
	public final static String RECURRENCE = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'recurrence pattern' field
	*/
	public final static String RECURRENCE_PATTERN = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'organizer' field
	*/
	public final static String ORGANIZER = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'required attendees' field
	*/
	public final static String REQUIRED_ATTENDEES = StringDecoder.decode(new byte[]{});
	/** 
	* Specifies 'tab' field
	*/
	public final static String TAB_FIELD = StringDecoder.decode(new byte[]{});
}
