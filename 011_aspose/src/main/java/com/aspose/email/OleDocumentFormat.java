/*
 * Identifies an OLE document format by a GUID. Equality and hashing compare GUID values. toString
 * picks a readable name by reference identity against six shared static instances, so a separately
 * built instance with the same GUID is equal to one of them but prints as "[DocumentFormat:
 * guid]".
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.util.UUID_;
import com.aspose.email.internal.util.Guid;

/**
Specifies OLE document format.
*/
public final class OleDocumentFormat
{
	private Guid guid = new Guid();

	OleDocumentFormat(Guid value)
	{
		// The incoming GUID is copied into this instance's own field, so later changes to the
		// argument do not affect this format.
		value.copyTo(guid);
	}

	public OleDocumentFormat(UUID_ value)
	{
		this(Guid.fromUUID(value));
	}

	@Override
	public final boolean equals(Object obj)
	{
		OleDocumentFormat other;
		// Anything that is not an OleDocumentFormat, including null, compares unequal.
		if ((other = (OleDocumentFormat) com.aspose.email.private_.lang.ObjectCaster.tryCast(obj, OleDocumentFormat.class)) == null)
		{
			return false;
		}
		return Guid.areEqual(this.guid, other.guid);
	}

	@Override
	public final int hashCode()
	{
		return guid.hashCode();
	}

	@Override
	public final String toString()
	{
		// This compares references, not GUIDs; only the static instances returned by the getters
		// get a readable name.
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
		else if (this == unknownFormat)
		{
			return "Unknown";
		}
		else
		{
			return "[DocumentFormat: " + this.guid + "]";
		}
	}

	final Guid getGuid()
	{
		return guid;
	}

	private static OleDocumentFormat excelWorksheet = new OleDocumentFormat(new Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D45"));

	/**
	Microsoft Office Excel Worksheet.
	*/
	public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet()
	{
		return excelWorksheet;
	}

	private static OleDocumentFormat powerPointPresentation = new OleDocumentFormat(new Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D44"));

	/**
	Microsoft PowerPoint Presentation.
	*/
	public static OleDocumentFormat getMicrosoftPowerPointPresentation()
	{
		return powerPointPresentation;
	}

	private static OleDocumentFormat wordDocument = new OleDocumentFormat(new Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D43"));

	/**
	Microsoft Office Word Document.
	*/
	public static OleDocumentFormat getMicrosoftOfficeWordDocument()
	{
		return wordDocument;
	}

	private static OleDocumentFormat outlookMessage = new OleDocumentFormat(new Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D42"));

	/**
	Microsoft Outlook Message.
	*/
	public static OleDocumentFormat getMicrosoftOutlookMessage()
	{
		return outlookMessage;
	}

	private static OleDocumentFormat acrobatDocument = new OleDocumentFormat(new Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D41"));

	/**
	Adobe Acrobat Document.
	*/
	public static OleDocumentFormat getAdobeAcrobatDocument()
	{
		return acrobatDocument;
	}

	private static OleDocumentFormat unknownFormat = new OleDocumentFormat(new Guid("8C20D75D-F0E8-4dc4-9A56-162BBC6C8D40"));

	/**
	Unknown OLE object.
	*/
	public static OleDocumentFormat getUnknown()
	{
		return unknownFormat;
	}

}
