package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Bytes;
import com.aspose.email.internal.casting.TypeHelper;

/**  Provides enum of save options for the message. */
public final class MailMessageSaveType
{
	/**  Save the message in Outlook template format. */
	public static MailMessageSaveType getOutlookTemplateFormat()
	{
		return outlookTemplate;
	}
	
	private static MailMessageSaveType outlookTemplate = new MailMessageSaveType(
			new Bytes(StringDecoder.decode(new byte[]{})));
	
	/**  Save the message in EML format. */
	public static MailMessageSaveType getEmlFormat()
	{
		return eml;
	}
	
	private static MailMessageSaveType eml = new MailMessageSaveType(
			new Bytes(StringDecoder.decode(new byte[]{})));
	
	/**  Save the message in Emlx format. */
	public static MailMessageSaveType getEmlxFormat()
	{
		return emlx;
	}
	
	private static MailMessageSaveType emlx = new MailMessageSaveType(
			new Bytes(StringDecoder.decode(new byte[]{})));
	
	/**  Save the message in Html format. */
	public static MailMessageSaveType getHtmlFormat()
	{
		return html;
	}
	
	private static MailMessageSaveType html = new MailMessageSaveType(
			new Bytes(StringDecoder.decode(new byte[]{})));
	
	/**  Save the message in MHtml format. */
	public static MailMessageSaveType getMHtmlFormat()
	{
		return mHtml;
	}
	
	private static MailMessageSaveType mHtml = new MailMessageSaveType(
			new Bytes(StringDecoder.decode(new byte[]{}))) ;
	
	/**  Save the message in OutlookMessage format. */
	public static MailMessageSaveType getOutlookMessageFormat()
	{
		return outlookMessage;
	}
	
	private static MailMessageSaveType outlookMessage = new MailMessageSaveType(
			new Bytes(StringDecoder.decode(new byte[]{})));
	
	/**  Save the message in OutlookMessage format. Unicode encoding is used for message headers. */
	public static MailMessageSaveType getOutlookMessageFormatUnicode()
	{
		return outlookMessageUnicode;
	}
	
	private static MailMessageSaveType outlookMessageUnicode = new MailMessageSaveType(
			new Bytes(StringDecoder.decode(new byte[]{})));
	
	/**  Supports equality comparison.
	 
	 @param obj Object to compare with.
	 @return True if objects are equal.*/
	@Override
	public boolean equals(Object obj)
	{
		MailMessageSaveType otherMessageSaveType = TypeHelper.tryCast(obj, MailMessageSaveType.class);
		if (otherMessageSaveType == null) return false;
		return Bytes.areEqual(this.guid,otherMessageSaveType.guid);
	}
	
	/**  Supports get HashCode.
	 
	 @return Int32: HashCode.*/
	@Override
	public int hashCode()
	{
		return this.guid.hashCode();
	}
	
	/**  Gets <see cref="T:com.aspose.email.MailMessageSaveType" /> as a string.
	 
	 @result the string format of the Message Save Type */
	@Override
	public String toString()
	{
		if (this == outlookMessage || this == outlookMessageUnicode)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == eml)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == mHtml)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == emlx)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == html)
		{
			return StringDecoder.decode(new byte[]{});
		}
		else if (this == outlookTemplate)
		{
			return StringDecoder.decode(new byte[]{});
		}
		
		return StringHelper.format(new Object[]{StringDecoder.decode(new byte[]{}),guid,"]"});
	}
	
	private final Bytes guid = new Bytes();
	
	/*Constructors*/
	
	private MailMessageSaveType(Bytes guid)
	{
		guid.assign(this.guid);
	}
}
