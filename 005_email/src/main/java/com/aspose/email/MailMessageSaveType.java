/*
 * Defines a closed set of message export formats as singleton instances, each identified by a Guid
 * built from a decoded resource string. The private constructor keeps other code from creating
 * formats, so callers get instances only through the static getters. Equality and hashing go by
 * Guid value, while toString matches by reference against the known singletons.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/** Specifies the format to use in {@link MailMessage} export. */
public final class MailMessageSaveType
{
	
	private MailMessageSaveType(Guid guid)
	{		
		// Field initializers run before this body, so the target Guid already exists here; the
		// argument's value is copied into it rather than the argument reference being kept.
		guid.copyTo(this.guid);
	}
	
    private final Guid guid = new Guid();
	
    @Override
    public boolean equals(Object obj)
    {
        // When the cast helper yields null, as for an object of another type, the two are unequal.
        MailMessageSaveType otherSaveType = TypeCast.as(obj, MailMessageSaveType.class);
        if (otherSaveType == null)
        {
            return false;
        }
        else
        {
            return Guid.areEqual(this.guid, otherSaveType.guid);
        }
    }
    
	@Override
	public int hashCode()
	{
		// Derived from the Guid alone, matching equals, so formats with equal Guids hash alike.
		return guid.hashCode();		
	}

	@Override
	public String toString()
	{
		// Both Outlook variants return the same decoded name.
		if (this == MailMessageSaveType.outlookMessageFormat || this == MailMessageSaveType.outlookMessageFormatUnicode)
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}
		else if (this == MailMessageSaveType.emlFormat)
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}
		else if (this == MailMessageSaveType.mhtmlFormat)
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}
		else if (this == MailMessageSaveType.emlxFormat)
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}
		else if (this == MailMessageSaveType.htmlFormat)
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}
		else
		{
			// An instance matching none of the singletons by reference gets a name built around
			// its Guid, closed with a bracket.
			return StringHelper.concat(new Object[] { ResourceStringDecoder.decode(new byte[]{}), this.guid, "]" });
		}
	}

	/** Allows saving messages in .eml format. */
	public static MailMessageSaveType getEmlFormat()
	{
		return emlFormat;
	}

    /**
     * Static fields initialize in textual order when the class loads, so each getter returns one
     * shared instance.
     */
    private static MailMessageSaveType emlFormat = new MailMessageSaveType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

	/**
	 * Allows saving messages in MHTML format.
	 */
	public static MailMessageSaveType getMHtmlFormat()
	{
		return mhtmlFormat;
	}

	private static MailMessageSaveType mhtmlFormat = new MailMessageSaveType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

	/**
	 * Allows saving a MailMessage in native Outlook .msg format.
	 */
	public static MailMessageSaveType getOutlookMessageFormat()
	{
		return outlookMessageFormat;
	}

	private static MailMessageSaveType outlookMessageFormat = new MailMessageSaveType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

	/**
	 * Allows saving a MailMessage in native Outlook .msg format. Messages are saved in Unicode
	 */
	public static MailMessageSaveType getOutlookMessageFormatUnicode()
	{
		return outlookMessageFormatUnicode;
	}

	private static MailMessageSaveType outlookMessageFormatUnicode = new MailMessageSaveType(new Guid(ResourceStringDecoder.decode(new byte[]{})));


	/**
	 * Allows saving a MailMessage in .emlx format.
	 */
	public static MailMessageSaveType getEmlxFormat()
	{
		return emlxFormat;
	}

	private static MailMessageSaveType emlxFormat = new MailMessageSaveType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

	/**
	 * Allows saving a MailMessage in native Html format.
	 */
	public static MailMessageSaveType getHtmlFormat()
	{
		return htmlFormat;
	}

	private static MailMessageSaveType htmlFormat = new MailMessageSaveType(new Guid(ResourceStringDecoder.decode(new byte[]{})));
}
