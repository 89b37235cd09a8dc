/*
 * Models an embedded-document format as a value identified by GUID bytes, with shared instances
 * created at class load and returned by the static getters. Equality and hashing go only through
 * the stored guid, so a format built from the same GUID equals the matching shared instance.
 * toString first checks identity against some shared instances, then looks in the per-instance
 * formatNames map, and finally falls back to a bracketed form built from the guid text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ByteBlob;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.UUID;

public final class OleDocumentFormat
{
	public OleDocumentFormat(UUID guid)
	{

            // Converts the UUID to a ByteBlob and defers to the package-private constructor.
            this(ByteBlob.fromUuid(guid));
	}
	
        OleDocumentFormat(ByteBlob guid) {
            guid.copyFrom(this.guid);
            // Each instance builds its own formatNames map with two fixed entries, which toString
            // consults when no identity check matches.
            formatNames = new Dictionary<ByteBlob, String>();
            formatNames.addItem(new ByteBlob(StringDecoder.decode(new byte[] {})), ContentParserFactory.mailClassPrimary);
            formatNames.addItem(new ByteBlob(StringDecoder.decode(new byte[] {})), ContentParserFactory.mailClassPrimary);
        }

	@Override
	public boolean equals(Object value)
	{
		com.aspose.email.OleDocumentFormat that = ResponseCodeFormatter.tryCast(value, OleDocumentFormat.class);
		if (that == null)
		{
			return false;
		}

		// Compares GUID bytes, not references, so two separately built formats with the same GUID
		// are equal; a value whose cast yields null is never equal.
		return ByteBlob.equalsBytes(this.guid, that.guid);
	}

	@Override
	public int hashCode()
	{
		return this.guid.hashCode();
	}

	@Override
	public String toString()
	{
		// These checks compare references, so an equal but separately built format skips them and
		// falls to the map lookup or the bracketed fallback; the paintbrush, photo editor and
		// metafile instances have no branch here.
		if (this == excelWorksheet)
		{
			return ContentParserFactory.mailClassPrimary;
		}
		if (this == powerPointPresentation)
		{
			return ContentParserFactory.mailClassAlt;
		}
		if (this == wordDocument)
		{
			return ContentParserFactory.meetingPrefix;
		}
		if (this == outlookMessage)
		{
			return ContentParserFactory.postPrefix;
		}
		if (this == acrobatDocument)
		{
			return ContentParserFactory.appointmentClass;
		}
		if (this == unknown)
		{
			return StringDecoder.decode(new byte[] {});
		}
		if (formatNames.containsKey(this.guid))
		{
			return formatNames.get_Item(this.guid);
		}
		// The fallback output is a fixed prefix, then the guid's text and a closing bracket.
		return StringHelper.concat(new Object[] { StringDecoder.decode(new byte[] {}), this.guid.toString(), "]" });
	}

        final ByteBlob getGuid()
        {
            return guid;
        }

	public static OleDocumentFormat getMicrosoftOutlookMessage()
	{
		return outlookMessage;
	}
	public static OleDocumentFormat getAdobeAcrobatDocument()
	{
		return acrobatDocument;
	}
	public static OleDocumentFormat getMicrosoftOfficeExcelWorksheet()
	{
		return excelWorksheet;
	}
	public static OleDocumentFormat getMicrosoftOfficeWordDocument()
	{
		return wordDocument;
	}
	/// Microsoft PowerPoint Presentation OLE Document Format.
	public static OleDocumentFormat getMicrosoftPowerPointPresentation()
	{
		return powerPointPresentation;
	}
        /// Paintbrush Picture OLE Document Format.
	public static OleDocumentFormat getPaintbrush()
	{
		return paintbrush;
	}
	/// Microsoft Photo Editor OLE Document Format.
	public static OleDocumentFormat getMicrosoftPhotoEditor()
	{
		return photoEditor;
	}
	/// Picture (Metafile) OLE Document Format.
	public static OleDocumentFormat getPictureMetafile()
	{
		return pictureMetafile;
	}
        /// Unknown OLE Document Format.
	public static OleDocumentFormat getUnknown()
	{
		return unknown;
	}
	/**
	 * Initialized before the constructor body runs, so it is never null when equals, hashCode or
	 * toString read it.
	 */
	private final ByteBlob guid = new ByteBlob();
	private final Dictionary<ByteBlob, String> formatNames;
	/**
	 * Unlike the instances below, it is not final and has no public getter.
	 */
	static OleDocumentFormat unspecified = new OleDocumentFormat(new ByteBlob(StringDecoder.decode(new byte[] {})));
	static final OleDocumentFormat excelWorksheet = new OleDocumentFormat(new ByteBlob(StringDecoder.decode(new byte[] {})));
	static final OleDocumentFormat powerPointPresentation = new OleDocumentFormat(new ByteBlob(StringDecoder.decode(new byte[] {})));
	static final OleDocumentFormat wordDocument = new OleDocumentFormat(new ByteBlob(StringDecoder.decode(new byte[] {})));
	static final OleDocumentFormat outlookMessage = new OleDocumentFormat(new ByteBlob(StringDecoder.decode(new byte[] {})));
	static final OleDocumentFormat acrobatDocument = new OleDocumentFormat(new ByteBlob(StringDecoder.decode(new byte[] {})));
	static final OleDocumentFormat paintbrush = new OleDocumentFormat(new ByteBlob(StringDecoder.decode(new byte[] {})));
	static final OleDocumentFormat photoEditor = new OleDocumentFormat(new ByteBlob(StringDecoder.decode(new byte[] {})));
	static final OleDocumentFormat pictureMetafile = new OleDocumentFormat(new ByteBlob(StringDecoder.decode(new byte[] {})));
	static final OleDocumentFormat unknown = new OleDocumentFormat(new ByteBlob(StringDecoder.decode(new byte[] {})));
}
