/*
 * Represents an OLE document format as a value object keyed by a format identifier held in an
 * EnvironmentInfo, which the public constructor converts from a UUID. Equality and hashing use
 * only that identifier. A fixed set of shared static instances is exposed through static getters.
 * toString first checks for those instances by reference, then looks in a per-instance name table,
 * and finally builds text around the identifier.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;

/**
 
 OLE document format.
 
*/
public final class OleDocumentFormat
{
	/**
	 Initializes a new instance of the OleDocumentFormat class.
	 
	 @param formatId The format identifier.
	*/
	public OleDocumentFormat(java.util.UUID formatId)
	{
		// Converts the UUID to the internal identifier type and delegates, so both constructors
		// share the same identifier and name-table setup.
		this(EnvironmentInfo.fromJava(formatId));
	}

	OleDocumentFormat(EnvironmentInfo formatId)
	{
		// Fills the guid field allocated at its declaration from the argument. The field is final,
		// so writing into it is the only way to set it.
		formatId.copyTo(guid);

		// The name table is built again for every instance, including each static constant, and
		// toString is its only reader.
		formatNames = new com.aspose.email.system.collections.generic.Dictionary<EnvironmentInfo, String>();
		formatNames.addItem(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] {})), MessageClassNames.mailClass);
		formatNames.addItem(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] {})), MessageClassNames.mailClass);

	}

	/**
	 Equalses the specified object.
	 
	 @param obj The object.
	 @return system.Boolean
	*/
	@Override
	public boolean equals(Object obj)
	{
		// as yields null for objects that are not OleDocumentFormat, and that null becomes false
		// below. Only identifiers are compared, so the name table plays no part.
		OleDocumentFormat target = com.aspose.email.internal.types.TypeHelper.as(obj, OleDocumentFormat.class);

		if (target == null)
		{
			return false;
		}

		// value compare
		return EnvironmentInfo.areEqual(guid, target.guid);
	}

	/**
	 Returns the hash code of the format identifier.
	 
	 @return The hash code.
	*/
	@Override
	public int hashCode()
	{
		// Hashes the same identifier that equals compares, so equal formats produce equal hash
		// codes.
		return guid.hashCode();
	}

	/**
	 Returns the name of this format.
	 
	 @return system.String
	*/
	@Override
	public String toString()
	{
		// These checks use reference identity. Only the shared static instances match, and a
		// separately built format with an equal identifier skips them and falls through to the
		// name-table lookup.
		if (this == microsoftOfficeExcelWorksheet)
		{
			return MessageClassNames.mailClass;
		}
		if (this == microsoftPowerPointPresentation)
		{
			return MessageClassNames.reportClass;
		}
		if (this == microsoftOfficeWordDocument)
		{
			return MessageClassNames.noteClass;
		}
		if (this == microsoftOutlookMessage)
		{
			return MessageClassNames.taskClass;
		}
		if (this == adobeAcrobatDocument)
		{
			return MessageClassNames.calendarClass;
		}
		if (this == unknown)
		{
			return ResourceStringReader.decodeString(new byte[] {});
		}

		if (formatNames.containsKey(guid.cloneValue()))
		{
			return formatNames.get_Item(guid.cloneValue());
		}

		// When no name is found, the result joins a prefix, the boxed identifier and a closing
		// bracket.
		return com.aspose.ms.System.StringHelper.concat(new Object[] {ResourceStringReader.decodeString(new byte[] {}), com.aspose.email.internal.types.TypeHelper.boxEnvironmentInfo(guid), "]"});
	}

	private final EnvironmentInfo guid = new EnvironmentInfo();

	final EnvironmentInfo getGuid()
	{
		return this.guid;
	}

	public static OleDocumentFormat getMicrosoftOutlookMessage()
	{
		return microsoftOutlookMessage;
	}

	public static OleDocumentFormat getAdobeAcrobatDocument()
	{
		return adobeAcrobatDocument;
	}

	public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet()
	{
		return microsoftOfficeExcelWorksheet;
	}

	public static OleDocumentFormat getMicrosoftOfficeWordDocument()
	{
		return microsoftOfficeWordDocument;
	}

	public static OleDocumentFormat getMicrosoftPowerPointPresentation()
	{
		return microsoftPowerPointPresentation;
	}

	public static OleDocumentFormat getPaintbrush()
	{
		return paintbrush;
	}

	public static OleDocumentFormat getMicrosoftPhotoEditor()
	{
		return microsoftPhotoEditor;
	}

	public static OleDocumentFormat getPictureMetafile()
	{
		return pictureMetafile;
	}

	public static OleDocumentFormat getUnknown()
	{
		return unknown;
	}

	/**
	 * Static fields initialise in the order written and each runs the constructor, so every shared
	 * instance gets its own name table.
	 */
	static OleDocumentFormat emptyFormat = new OleDocumentFormat(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] {})));

	/**
	 Microsoft Excel worksheet
	*/

	static final OleDocumentFormat microsoftOfficeExcelWorksheet = new OleDocumentFormat(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] {})));

	/**
	 Microsoft PowerPoint presentation
	*/

	static final OleDocumentFormat microsoftPowerPointPresentation = new OleDocumentFormat(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] {})));

	/**
	 Microsoft Word document
	*/

	static final OleDocumentFormat microsoftOfficeWordDocument = new OleDocumentFormat(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] {})));

	/**
	 Microsoft Outlook e-mail message
	*/

	static final OleDocumentFormat microsoftOutlookMessage = new OleDocumentFormat(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] {})));

	/**
	 Adobe Acrobat document
	*/
	static final OleDocumentFormat adobeAcrobatDocument = new OleDocumentFormat(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] {})));

	/**
	 PaintBrush
	*/
	static final OleDocumentFormat paintbrush = new OleDocumentFormat(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] {})));

	/**
	 Microsoft Photo Editor
	*/
	static final OleDocumentFormat microsoftPhotoEditor = new OleDocumentFormat(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] {})));

	/**
	 Picture Meta File
	*/
	static final OleDocumentFormat pictureMetafile = new OleDocumentFormat(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] {})));

	/**
	 Unknown format
	*/
	static final OleDocumentFormat unknown = new OleDocumentFormat(new EnvironmentInfo(ResourceStringReader.decodeString(new byte[] {})));

	/**
	 * Assigned once in the identifier constructor, and maps identifiers to the display names that
	 * toString returns.
	 */
	private final com.aspose.email.system.collections.generic.Dictionary<EnvironmentInfo, String> formatNames;
}
