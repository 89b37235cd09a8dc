package com.aspose.email;

import com.aspose.email.internal.util.Guid;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.UUID;

/** Enumerated constants used to specify formats for embedded OLE document objects. */
public final class OleDocumentFormat
{
	/**
	 Initializes a new instance with the specified GUID.
	 
	 @param format The GUID of the format.
	*/
	public OleDocumentFormat(UUID format)
	{
		this(com.aspose.email.internal.util.Guid.fromJava(format));
	}

	OleDocumentFormat(Guid format)
	{
		format.cloneTo(guid);

		namesByGuid = new Dictionary<Guid, String>();

		namesByGuid.addItem(new Guid(ResourceStringDecoder.decode(new byte[]{})), MapiReaderFactory.MESSAGE_PREFIX);
		namesByGuid.addItem(new Guid(ResourceStringDecoder.decode(new byte[]{})), MapiReaderFactory.MESSAGE_PREFIX);
	}

	/**
	 Returns a value indicating whether this instance is equal to a specified object.
	 
	 @param obj An object to compare with this instance.
	 @return true if obj is an instance of OleDocumentFormat and is equal to the value
	 of this instance; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		OleDocumentFormat that = com.aspose.email.internal.util.TypeCast.safeCast(obj, OleDocumentFormat.class);
		if (that == null)
		{
			return false;
		}

		return Guid.areEqual(guid, that.guid);
	}

	/**
	 Returns the hash code for this instance.
	 
	 @return A 32-bit signed integer hash code.
	*/
	@Override
	public int hashCode()
	{
		return guid.hashCode();
	}

	/**
	 Returns the name of the format.
	 
	 @return A String containing the name of the format.
	*/
	@Override
	public String toString()
	{
		if (this == OleDocumentFormat.MicrosoftOfficeExcelWorksheet)
		{
			return MapiReaderFactory.MESSAGE_PREFIX;
		}
		else if (this == OleDocumentFormat.MicrosoftPowerPointPresentation)
		{
			return MapiReaderFactory.MEETING_PREFIX;
		}
		else if (this == OleDocumentFormat.MicrosoftOfficeWordDocument)
		{
			return MapiReaderFactory.REPORT_PREFIX;
		}
		else if (this == OleDocumentFormat.MicrosoftOutlookMessage)
		{
			return MapiReaderFactory.CONTACT_PREFIX;
		}
		else if (this == OleDocumentFormat.AdobeAcrobatDocument)
		{
			return MapiReaderFactory.APPOINTMENT_PREFIX;
		}
		else if (this == OleDocumentFormat.Unknown)
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}
		else if (namesByGuid.containsKey(guid.cloneValue()))
		{
			return namesByGuid.get_Item(guid.cloneValue());
		}
		else
		{
			return StringHelper.concat(new Object[]{ResourceStringDecoder.decode(new byte[]{}), com.aspose.email.internal.util.TypeCast.box(guid), "]"});
		}
	}

	final Guid getGuid()
	{
		return guid;
	}

	private final Guid guid = new Guid();

	private final Dictionary<Guid, String> namesByGuid;

	static OleDocumentFormat empty = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));

	static final OleDocumentFormat MicrosoftOfficeExcelWorksheet =new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
	static final OleDocumentFormat MicrosoftPowerPointPresentation = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
	static final OleDocumentFormat MicrosoftOfficeWordDocument = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
	static final OleDocumentFormat MicrosoftOutlookMessage = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
	static final OleDocumentFormat AdobeAcrobatDocument = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
	static final OleDocumentFormat Paintbrush = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
	static final OleDocumentFormat MicrosoftPhotoEditor = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
	static final OleDocumentFormat PictureMetafile = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));
	static final OleDocumentFormat Unknown = new OleDocumentFormat(new Guid(ResourceStringDecoder.decode(new byte[]{})));

	public static OleDocumentFormat getMicrosoftOutlookMessage()
	{
		return MicrosoftOutlookMessage;
	}

	public static OleDocumentFormat getAdobeAcrobatDocument()
	{
		return AdobeAcrobatDocument;
	}

	public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet()
	{
		return MicrosoftOfficeExcelWorksheet;
	}

	public static OleDocumentFormat getMicrosoftOfficeWordDocument()
	{
		return MicrosoftOfficeWordDocument;
	}

	public static OleDocumentFormat getMicrosoftPowerPointPresentation()
	{
		return MicrosoftPowerPointPresentation;
	}

	public static OleDocumentFormat getPaintbrush()
	{
		return Paintbrush;
	}

	public static OleDocumentFormat getMicrosoftPhotoEditor()
	{
		return MicrosoftPhotoEditor;
	}

	public static OleDocumentFormat getPictureMetafile()
	{
		return PictureMetafile;
	}

	public static OleDocumentFormat getUnknown()
	{
		return Unknown;
	}
}
