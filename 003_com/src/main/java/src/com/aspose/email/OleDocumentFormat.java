package com.aspose.email;

import com.aspose.email.internal.runtime.Operators;

import java.util.UUID;

/** 
 Represents a format of a document embedded in a Microsoft Outlook message.
*/
public final class OleDocumentFormat
{
	private com.aspose.email.internal.util.Guid guid = new com.aspose.email.internal.util.Guid();

	/**
	 * The argument itself is not kept. Its value is written into this instance's own Guid through
	 * copyTo.
	 */
	OleDocumentFormat(com.aspose.email.internal.util.Guid documentFormatID)
	{
		documentFormatID.copyTo(guid);
	}

	/** 
	 Creates and initializes instance of the class.
	 
	 @param documentFormatId The document format id.
	*/
	public OleDocumentFormat(UUID documentFormatId)
	{
		this(com.aspose.email.internal.util.Guid.fromUUID(documentFormatId));

	}

	/** 
	 Determines if the specified OleDocumentFormat object is the same as the current instance.
	 
	 @param obj The OleDocumentFormat object to use for the comparison.
	 
	 @return true if the specified object is an OleDocumentFormat object identical to the current instance; otherwise, false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		// Null and objects of other types compare unequal. Otherwise the comparison is by Guid
		// value, not by reference.
		OleDocumentFormat item = Operators.as(obj, OleDocumentFormat.class);
		if (item == null)
		{
			return false;
		}
		else
		{
			return com.aspose.email.internal.util.Guid.areEqual(guid, item.guid);
		}
	}

	/** 
	 Returns the Hashcode of the document format.
	 
	 @return The Hashcode of the document format.
	*/
	@Override
	public int hashCode()
	{
		// Hashes the same Guid that equals compares, so equal formats hash alike.
		return guid.hashCode();
	}

	/** 
	 Returns a human readable representation of the document format.
	*/
	@Override
	public String toString()
	{
		// Named formats are matched by reference. A new instance built from the same id is equal
		// to a named one but still prints the generic "[DocumentFormat: ...]" text, as do the
		// paintbrush, photo editor and metafile formats.
		if (this == excelWorksheet)
		{
			return "Microsoft Office Excel Worksheet";
		}
		else if (this == powerPointPresentation)
		{
			return "Microsoft PowerPoint Presentation";
		}
		else if (this == wordDocument)
		{
			return "Microsoft Office Word Document";
		}
		else if (this == outlookMessage)
		{
			return "Microsoft Outlook Message";
		}
		else if (this == adobeAcrobatDocument)
		{
			return "Adobe Acrobat Document";
		}
		else if (this == unknown)
		{
			return "Unknown";
		}
		else
		{
			return com.aspose.ms.System.StringHelper.concatAll(new Object[]{"[DocumentFormat: ", guid, "]"});
		}
	}

	com.aspose.email.internal.util.Guid getGuid()
	{
		return guid;
	}

	/** 
	 Gets OleDocumentFormat representing a document of the type of Microsoft Oulook message.
	*/
	public static OleDocumentFormat getMicrosoftOutlookMessage()
	{
		return outlookMessage;
	}

	/** 
	 Gets OleDocumentFormat representing a Adobe Acrobat document.
	*/
	public static OleDocumentFormat getAdobeAcrobatDocument()
	{
		return adobeAcrobatDocument;
	}

	/** 
	 Gets OleDocumentFormat representing a Microsoft Office Excel worksheet.
	*/
	public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet()
	{
		return excelWorksheet;
	}

	/** 
	 Gets OleDocumentFormat representing a Microsoft Office Word document.
	*/
	public static OleDocumentFormat getMicrosoftOfficeWordDocument()
	{
		return wordDocument;
	}

	/** 
	 Gets OleDocumentFormat representing a Microsoft PowerPoint presentation.
	*/
	public static OleDocumentFormat getMicrosoftPowerPointPresentation()
	{
		return powerPointPresentation;
	}

	/** 
	 Gets OleDocumentFormat representing a Paintbrush picture.
	*/
	public static OleDocumentFormat getPaintbrush()
	{
		return paintbrush;
	}

	/** 
	 Gets OleDocumentFormat representing a Microsoft Photo Editor document.
	*/
	public static OleDocumentFormat getMicrosoftPhotoEditor()
	{
		return MicrosoftPhotoEditor;
	}

	/** 
	 Gets OleDocumentFormat representing a picture metafile.
	*/
	public static OleDocumentFormat getPictureMetafile()
	{
		return PictureMetafile;
	}

	/** 
	 Gets OleDocumentFormat representing a document which has no associated application.
	*/
	public static OleDocumentFormat getUnknown()
	{
		return unknown;
	}

	/**
	 * toString recognises these shared instances by identity, so the getters must keep returning
	 * these exact objects.
	 */
	static OleDocumentFormat excelWorksheet = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D45"));
	static OleDocumentFormat powerPointPresentation = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D44"));
	static OleDocumentFormat wordDocument = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D43"));
	static OleDocumentFormat outlookMessage = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D42"));
	static OleDocumentFormat adobeAcrobatDocument = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D41"));
	static OleDocumentFormat paintbrush = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("0003000a-0000-0000-c000-000000000046"));
	static OleDocumentFormat MicrosoftPhotoEditor = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("11943940-36de-11cf-953e-00c0a84029e9"));
	static OleDocumentFormat PictureMetafile = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("00000315-0000-0000-c000-000000000046"));
	/**
	 * Unknown is a real format with its own id, not null. It compares equal only to formats built
	 * with that same id.
	 */
	static OleDocumentFormat unknown = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D40"));
}
