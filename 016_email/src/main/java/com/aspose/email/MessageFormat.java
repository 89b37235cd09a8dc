/*
 * Fixed set of four message formats, each a shared instance keyed by a GUID; the private
 * constructor means no other instances can be created. equals and hashCode compare the GUIDs.
 * toString and toSaveType choose their result by identity against the shared instances, and
 * toSaveType maps each instance to its MailMessageSaveType.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.q.TypeCaster;

/** 
 Represents the format of the mail message.
*/
public final class MessageFormat
{
	private Guid guid = new Guid();

	private MessageFormat(Guid guid)
	{
		// Copies the given GUID into this instance's own field rather than keeping the caller's
		// object.
		guid.copyTo(this.guid);
	}

	private static MessageFormat MHT = new MessageFormat(new Guid("{7829393E-1DDF-4894-A904-D15EC1290AE1}"));
	private static MessageFormat EML = new MessageFormat(new Guid("{7829393E-1DDF-4894-A904-D15EC1290AE0}"));
	private static MessageFormat MSG = new MessageFormat(new Guid("{7829393E-1DDF-4894-A904-D15EC1290AE2}"));
	/**
	 * Unlike the other three, EMLX takes a GUID generated at class initialization rather than a
	 * literal.
	 */
	private static MessageFormat EMLX = new MessageFormat(Guid.newGuid());

	public static MessageFormat getEml()
	{
		return EML;
	}

	public static MessageFormat getEmlx()
	{
		return EMLX;
	}

	public static MessageFormat getMht()
	{
		return MHT;
	}

	public static MessageFormat getMsg()
	{
		return MSG;
	}

	@Override
	public boolean equals(Object o)
	{
		MessageFormat that = (MessageFormat)TypeCaster.cast(o, MessageFormat.class);
		if (that == null)
		{
			return false;
		}
		return Guid.areEqual(this.guid, that.guid);
	}

	@Override
	public int hashCode()
	{
		return this.guid.hashCode();
	}

	@Override
	public String toString()
	{
		if (this == MessageFormat.MSG)
		{
			return "Msg";
		}
		else if (this == MessageFormat.EML)
		{
			return "Eml";
		}
		else if (this == MessageFormat.MHT)
		{
			return "Mht";
		}
		else if (this == MessageFormat.EMLX)
		{
			return "Emlx";
		}
		// Fallback text for an instance that is none of the shared four, showing its GUID.
		return StringHelper.concat(new Object[]{"[MessageFormat: ", this.guid, "]"});
	}

	MailMessageSaveType toSaveType()
	{
		if (this == MessageFormat.MSG)
		{
			return MailMessageSaveType.getOutlookMessageFormat();
		}
		else if (this == MessageFormat.EML)
		{
			return MailMessageSaveType.getEmlFormat();
		}
		else if (this == MessageFormat.MHT)
		{
			return MailMessageSaveType.getMHtmlFormat();
		}
		else if (this == MessageFormat.EMLX)
		{
			return MailMessageSaveType.getEmlxFormat();
		}
		else
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("Can not convert this MessageFormat into MailMessageSaveType");
		}
	}
}
