package com.aspose.email;

import java.util.UUID;

/** 
 This class represents document format of OLE Attachments.
*/
public final class OleDocumentFormat
{
	/** 
	 Format GUID.
	 
	*/
	private com.aspose.email.internal.util.Guid guid = new com.aspose.email.internal.util.Guid();

	/** 
	 Microsoft Office Excel Worksheet
	 
	*/
	static OleDocumentFormat excelWorksheet = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D45"));

	/** 
	 Microsoft PowerPoint Presentation
	 
	*/
	static OleDocumentFormat powerPointPresentation = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D44"));

	/** 
	 Microsoft Office Word Document
	 
	*/
	static OleDocumentFormat wordDocument = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D43"));

	/** 
	 Microsoft Outlook Message
	 
	*/
	static OleDocumentFormat outlookMessage = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D42"));

	/** 
	 Adobe Acrobat Document
	 
	*/
	static OleDocumentFormat acrobatDocument = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D41"));

	/** 
	 Unknown format
	 
	*/
	static OleDocumentFormat unknown = new OleDocumentFormat(new com.aspose.email.internal.util.Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D40"));

	/**
	 * Copies the value into this instance's own Guid, so the format does not share the caller's
	 * Guid object.
	 */
	OleDocumentFormat(com.aspose.email.internal.util.Guid guid)
	{
		guid.cloneTo(this.guid);
	}

	/**
	 * Public entry point that wraps a Java UUID in the library's Guid type.
	 */
	public OleDocumentFormat(UUID guid)
	{
		this(com.aspose.email.internal.util.Guid.fromUUID(guid));
	}

	/** 
	 Compares the GUIDs of two document formats.
	 
	 @return true if the other object is an <see cref="OleDocumentFormat" /> with the same GUID.
	*/
	@Override
	public boolean equals(Object value)
	{
		OleDocumentFormat obj = com.aspose.email.private_.lang.Operators.castOrNull(value, OleDocumentFormat.class);

		// Anything that is not an OleDocumentFormat, null included, is unequal. Otherwise equality
		// depends on the GUID alone.
		return obj == null ? false : com.aspose.email.internal.util.Guid.areEqual(guid, obj.guid);
	}

	/** 
	 Returns hash code from GUID.
	 
	 @return HashCode of OleDocumentFormat object
	*/
	@Override
	public int hashCode()
	{
		// Hashes the same GUID that equals compares, so equal formats always share a hash code.
		return guid.hashCode();
	}

	/** 
	 Gets friendly name of document format.
	 
	 @return Friendly name or <c>[DocumentFormat: Guid] for unknown formats.</c>
	*/
	@Override
	public String toString()
	{
		// Friendly names are chosen by identity with the predefined instances. A separately built
		// format with one of their GUIDs still equals that instance but prints in the bracketed
		// form.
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
		else if (this == acrobatDocument)
		{
			return "Adobe Acrobat Document";
		}
		else if (this == unknown)
		{
			return "Unknown";
		}

		return "[DocumentFormat: " + guid + "]";
	}

	com.aspose.email.internal.util.Guid getGuid()
	{
		return guid;
	}

	/** 
	 Gets Microsoft Outlook Message format.
	 
	*/
	public static OleDocumentFormat getMicrosoftOutlookMessage()
	{
		return outlookMessage;
	}

	/** 
	 Gets Adobe Acrobat format.
	 
	*/
	public static OleDocumentFormat getAdobeAcrobatDocument()
	{
		return acrobatDocument;
	}

	/** 
	 Gets Microsoft Office Excel format.
	 
	*/
	public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet()
	{
		return excelWorksheet;
	}

	/** 
	 Gets Microsoft Office Word format.
	 
	*/
	public static OleDocumentFormat getMicrosoftOfficeWordDocument()
	{
		return wordDocument;
	}

	/** 
	 Gets Microsoft PowerPoint format.
	 
	*/
	public static OleDocumentFormat getMicrosoftPowerPointPresentation()
	{
		return powerPointPresentation;
	}

	/** 
	 Gets unknown format.
	 
	*/
	public static OleDocumentFormat getUnknown()
	{
		return unknown;
	}
}
