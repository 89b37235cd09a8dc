package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/** 
 Provides methods to identify formats of OLE documents.
*/
public final class OleDocumentFormat
{
	/** 
	 Initializes a new instance of the <see cref="OleDocumentFormat" /> class based on specified class identifier.
	 
	 @param guid Class identifier of OLE document format.
	*/
	public OleDocumentFormat(java.util.UUID guid)
	{
		this(Bytes.fromUuid(guid));
	}

	/** 
	 Initializes a new instance of the <see cref="OleDocumentFormat" /> class based on specified class identifier.
	 
	 @param classId Class identifier of OLE document format.
	*/
	OleDocumentFormat(Bytes classId)
	{
		classId.CloneTo(this.classId);

		knownFormats = new com.aspose.email.system.collections.generic.Dictionary<Bytes, String>();
		knownFormats.addItem(new Bytes(zblm.a(new byte[]{})), OleFormatNames.EXCEL_WORKSHEET);
		knownFormats.addItem(new Bytes(zblm.a(new byte[]{})), OleFormatNames.EXCEL_WORKSHEET);
	}

	/** 
	 Determines whether the specified object is equal to the current object.
	 
	 @param obj The object to compare with this instance.
	 @return true if the specified objects are equal, otherwise false.
	*/
	@Override
	public boolean equals(Object obj)
	{
		OleDocumentFormat t2 = TypeHelper.cast(obj, OleDocumentFormat.class);
		if (t2 == null)
		{
			return false;
		}

		return (Bytes.equals(classId, t2.classId));
	}

	/** 
	 Retrieves hash code of this instance.
	 
	 @return Hash code of this instance.
	*/
	@Override
	public int hashCode()
	{
		return ((Object)(classId)).hashCode();
	}

	/** 
	 Provides extended information about the current instance.
	 
	 @return Short description of this document format.
	*/
	@Override
	public String toString()
	{
		if (this == excelWorksheet)
		{
			return OleFormatNames.EXCEL_WORKSHEET;
		}
		if (this == powerPointPresentation)
		{
			return OleFormatNames.POWERPOINT_PRESENTATION;
		}
		if (this == wordDocument)
		{
			return OleFormatNames.WORD_DOCUMENT;
		}
		if (this == outlookMessage)
		{
			return OleFormatNames.OUTLOOK_MESSAGE;
		}
		if (this == acrobatDocument)
		{
			return OleFormatNames.ACROBAT_DOCUMENT;
		}
		if (this == unknown)
		{
			return zblm.a(new byte[]{});
		}

		if (knownFormats.containsKey(classId.getKey()))
		{
			return knownFormats.get_Item(classId.getKey());
		}

		return StringHelper.concat(new Object[] {zblm.a(new byte[]{}), TypeHelper.box(classId), "]"});
	}

	/** 
	 Gets class identifier of this document format.
	 
	 @return Class identifier of this document format.
	*/
	final Bytes getClassId()
	{
		return classId;
	}

	private final Bytes classId = new Bytes();
	private final com.aspose.email.system.collections.generic.Dictionary<Bytes, String> knownFormats;

	/** 
	 Provides empty value of OLE document format.
	*/
	static OleDocumentFormat empty = new OleDocumentFormat(new Bytes(zblm.a(new byte[]{})));

	/** 
	 Provides access to Microsoft Office Excel Worksheet document format.
	*/
	final static OleDocumentFormat excelWorksheet = new OleDocumentFormat(new Bytes(zblm.a(new byte[]{})));

	/** 
	 Provides access to Microsoft PowerPoint Presentation document format.
	*/
	final static OleDocumentFormat powerPointPresentation = new OleDocumentFormat(new Bytes(zblm.a(new byte[]{})));

	/** 
	 Provides access to Microsoft Office Word Document document format.
	*/
	final static OleDocumentFormat wordDocument = new OleDocumentFormat(new Bytes(zblm.a(new byte[]{})));

	/** 
	 Provides access to Microsoft Outlook Message document format.
	*/
	final static OleDocumentFormat outlookMessage = new OleDocumentFormat(new Bytes(zblm.a(new byte[]{})));

	/** 
	 Provides access to Adobe Acrobat Document document format.
	*/
	final static OleDocumentFormat acrobatDocument = new OleDocumentFormat(new Bytes(zblm.a(new byte[]{})));

	/** 
	 Provides access to Paintbrush Picture document format.
	*/
	final static OleDocumentFormat paintbrush = new OleDocumentFormat(new Bytes(zblm.a(new byte[]{})));

	/** 
	 Provides access to Microsoft Photo Editor Picture document format.
	*/
	final static OleDocumentFormat photoEditor = new OleDocumentFormat(new Bytes(zblm.a(new byte[]{})));

	/** 
	 Provides access to Picture (Metafile) document format.
	*/
	final static OleDocumentFormat pictureMetafile = new OleDocumentFormat(new Bytes(zblm.a(new byte[]{})));

	/** 
	 Provides access to Unknown document format.
	*/
	final static OleDocumentFormat unknown = new OleDocumentFormat(new Bytes(zblm.a(new byte[]{})));

	/** 
	 Provides access to Microsoft Outlook message document format.
	*/
	public static OleDocumentFormat getMicrosoftOutlookMessage()
	{
		return outlookMessage;
	}

	/** 
	 Provides access to Adobe Acrobat Document document format.
	*/
	public static OleDocumentFormat getAdobeAcrobatDocument()
	{
		return acrobatDocument;
	}

	/** 
	 Provides access to Microsoft Office Excel Worksheet document format.
	*/
	public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet()
	{
		return excelWorksheet;
	}

	/** 
	 Provides access to Microsoft Office Word document format.
	*/
	public static OleDocumentFormat getMicrosoftOfficeWordDocument()
	{
		return wordDocument;
	}

	/** 
	 Provides access to Microsoft PowerPoint Presentation document format.
	*/
	public static OleDocumentFormat getMicrosoftPowerPointPresentation()
	{
		return powerPointPresentation;
	}

	/** 
	 Provides access to Paintbrush Picture document format.
	*/
	public static OleDocumentFormat getPaintbrush()
	{
		return paintbrush;
	}

	/** 
	 Provides access to Microsoft Photo Editor Picture document format.
	*/
	public static OleDocumentFormat getMicrosoftPhotoEditor()
	{
		return photoEditor;
	}

	/** 
	 Provides access to Picture (Metafile) document format.
	*/
	public static OleDocumentFormat getPictureMetafile()
	{
		return pictureMetafile;
	}

	/** 
	 Provides access to Unknown document format.
	*/
	public static OleDocumentFormat getUnknown()
	{
		return unknown;
	}
}
