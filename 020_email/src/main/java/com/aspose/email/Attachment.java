/*
 * Represents a file attachment whose display name lives in the MIME part's Content-Disposition
 * filename or Content-Type name parameter. Setting a name goes through applyName, which turns
 * non-ASCII text into an encoded word using the stored name encoding, or UTF-8 when none is set,
 * and writes it to whichever header already holds the name. getName reads the name back and
 * decodes it. A separate preferred text encoding falls back to the name encoding. The content can
 * be exported as a MemoryBlock or written into a MapiAttachment with media type, content id and
 * size properties.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.util.ArrayUtil;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.nio.charset.Charset;

public class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider
{
	/**
	 * Read by applyName when encoding non-ASCII names. resolveNameEncoding may overwrite it from a
	 * parameter value that is already encoded.
	 */
	private TextEncoding nameEncoding;
	private TextEncoding preferredTextEncoding;

	/**
	 * super must run first, because setName writes into the part's headers through getMimePart.
	 */
	public Attachment(String fileName)
	{
		super(fileName);
		setName(PathUtil.getFileName(fileName));
	}

	public Attachment(String fileName, String mediaType)
	{
		super(fileName, mediaType);
		setName(PathUtil.getFileName(fileName));
	}

	public Attachment(String fileName, ContentType contentType)
	{
		super(fileName, contentType);
		// The charset must be stored before the name is set below, since applyName uses
		// nameEncoding to encode a non-ASCII name.
		if (contentType != null && !StringUtil.isNullOrEmpty(contentType.getCharSet()))
		{
			nameEncoding = TextEncoding.getEncoding(contentType.getCharSet());
		}
		// A null or empty content-type name falls back to PathUtil.getFileName of the given path.
		if (contentType.getName() != null && !StringUtil.equals(contentType.getName(), StringUtil.EMPTY))
		{
			setName(contentType.getName());
		}
		else
		{
			setName(PathUtil.getFileName(fileName));
		}
	}

	Attachment(Stream contentStream, String name)
	{
		super(contentStream, null, null);
		setName(name);
	}

	public Attachment(InputStream contentStream, String name)
	{
		this(Stream.fromJava(contentStream), name);
	}

	/**
	 * Unlike the two-argument form, a null name leaves the part's naming untouched.
	 */
	Attachment(Stream contentStream, String name, String mediaType)
	{
		super(contentStream, null, mediaType);
		if (name != null)
		{
			setName(name);
		}
	}

	public Attachment(InputStream contentStream, String name, String mediaType)
	{
		this(Stream.fromJava(contentStream), name, mediaType);
	}

	/**
	 * The name comes only from what contentType itself carries; no setName call is made.
	 */
	Attachment(Stream contentStream, ContentType contentType)
	{
		super(contentStream, contentType);
	}

	public Attachment(InputStream contentStream, ContentType contentType)
	{
		this(Stream.fromJava(contentStream), contentType);
	}

	Attachment()
	{
	}

	Attachment(MimePart part)
	{
		super(part);
	}

	/**
	 * The raw value is taken from the Content-Type name first, then from the Content-Disposition
	 * filename. An encoded word is decoded; anything else is returned as stored, including an
	 * empty string when neither header is set.
	 */
	public String getName()
	{
		String raw = getRawName();
		return NameEncodingUtil.isEncodedWord(raw) ? NameEncodingUtil.decodeWord(raw) : raw;
	}

	public void setName(String value)
	{
		applyName(value);
	}

	/**
	 * Reading has a side effect. When the raw parameter is an encoded word, its encoding replaces
	 * nameEncoding, and later applyName calls then use it.
	 */
	TextEncoding resolveNameEncoding()
	{
		String raw = getNameFromParameters();
		if (NameEncodingUtil.isEncodedWord(raw))
			nameEncoding = NameEncodingUtil.getWordEncoding(raw);
		return nameEncoding;
	}

	public Charset getNameEncoding()
	{
		return TextEncoding.toCharset(resolveNameEncoding());
	}

	/**
	 * Order matters: the field changes first, then the current decoded name is written again, so
	 * applyName re-encodes it with the new encoding.
	 */
	void applyNameEncoding(TextEncoding enc)
	{
		nameEncoding = enc;
		applyName(getName());
	}

	public void setNameEncoding(Charset value)
	{
		applyNameEncoding(TextEncoding.fromCharset(value));
	}

	/**
	 * Creates and attaches an empty disposition when the part has none, so even a read changes the
	 * part. Because that disposition has no filename, resolveFileName still routes names to the
	 * content type.
	 */
	public ContentDisposition getContentDisposition()
	{
		ContentDisposition disposition = getMimePart().getContentDisposition();
		if (disposition == null)
		{
			disposition = new ContentDisposition();
			getMimePart().setContentDisposition(disposition);
		}

		return disposition;
	}

	// Falls back to the name encoding when no preferred encoding is set.
	TextEncoding resolvePreferredEncoding()
	{
		TextEncoding enc = preferredTextEncoding;
		if (enc == null)
			enc = nameEncoding;
		return enc;
	}

	public Charset getPreferredTextEncoding()
	{
		return TextEncoding.toCharset(resolvePreferredEncoding());
	}

	void applyPreferredEncoding(TextEncoding enc)
	{
		preferredTextEncoding = enc;
	}

	public void setPreferredTextEncoding(Charset value)
	{
		applyPreferredEncoding(TextEncoding.fromCharset(value));
	}

	/**
	 * Content gets no encoding and an empty media type before the name is applied.
	 */
	public static Attachment createAttachmentFromString(String content, String name)
	{
		Attachment att = new Attachment();
		att.setStringContent(content, null, StringUtil.EMPTY);
		att.setName(name);
		return att;
	}

	static Attachment createFromParts(String content, String name, TextEncoding enc, String mediaType)
	{
		Attachment att = new Attachment();
		att.setStringContent(content, enc, mediaType);
		att.setName(name);
		return att;
	}

	public static Attachment createAttachmentFromString(String content, String name, Charset contentEncoding, String mediaType)
	{
		return createFromParts(content, name, TextEncoding.fromCharset(contentEncoding), mediaType);
	}

	/**
	 * The name taken from contentType is applied after the content, under the same encoding rules
	 * as setName.
	 */
	public static Attachment createAttachmentFromString(String content, ContentType contentType)
	{
		Attachment att = new Attachment();
		att.setStringContentWithType(content, contentType);
		att.setName(contentType.getName());
		return att;
	}

	/**
	 * The MIME entity is deep-cloned, but settings is shared by reference. preferredTextEncoding
	 * is not carried over, so the copy's preferred encoding falls back to the copied name
	 * encoding.
	 */
	Attachment copy()
	{
		Attachment result = new Attachment();
		result.nameEncoding = nameEncoding;
		result.mimeEntity = mimeEntity.deepClone();
		result.settings = settings;
		return result;
	}

	MemoryBlock toMemoryBlock()
	{
		// Returns null when the part has no content stream. Otherwise the stream is cast to
		// MemoryStream, so another stream type throws ClassCastException.
		if(getMimePart().getContentStream() != null)
		{
			byte[] raw = ((MemoryStream) getMimePart().getContentStream()).toArray();
			byte[] clone = new byte[raw.length];
			ArrayUtil.copy(Array.boxing(raw), 0, Array.boxing(clone), 0, raw.length);
			MemoryBlock attachment = new MemoryBlock(clone);
			// The decoded name travels with the copied bytes in an X-FILENAME header.
			attachment.getHeaders().add(new HeaderField("X-FILENAME", getName()));
			return attachment;
		}
		return null;
	}

	@Override
	MapiAttachment toMapiAttachment(int argAttachmentType, int argPos, int argFlags, boolean ms_compatible)
	{

		String name = "";

		// A name counts as a message file only when the media type is application/octet-stream and
		// the decoded name ends in .msg.
		boolean isMsg = "application/octet-stream".equals(getContentType().getMediaType()) && StringUtil.endsWith(getName(), ".msg");
		if (isMsg)
		{
			name = StringUtil.replace(getName(), "", StringUtil.EMPTY);
		}
		else
		{
			name = getName();
		}

		MemoryStream ms =  new MemoryStream();
		byte[] memoryBlock;
		try
		{
			// Content is serialized into a memory stream and taken out with toArray before the
			// finally block disposes the stream.
			writeContent(ms);
			memoryBlock = ms.toArray();
		}
		finally
		{
			if (ms != null)
				ms.dispose();
		}
		MapiAttachment attachment = new MapiAttachment(name, memoryBlock, argFlags, argAttachmentType, ms_compatible, argPos);

		if (getContentType() != null && !StringUtil.isNullOrEmpty(getContentType().getMediaType()))
		{
			// Type 1 stores the media type with the Unicode encoding under the wide tag; every
			// other type uses ASCII under the narrow tag.
			if (argAttachmentType == 1)
			{
				byte[] data = TextEncoding.getUnicode().getBytes((getContentType().getMediaType()));
				// PR_ATTACH_MIME_TAG_W
				attachment.setProperty(new MapiProperty(923664415L, data));
			}
			else
			{
				byte[] data = TextEncoding.getAscii().getBytes(getContentType().getMediaType());
				// PR_ATTACH_MIME_TAG
				attachment.setProperty(new MapiProperty(923664414L, data));
			}
		}

		String attachmentMimeIdString = mimeEntity.getHeaders().get_Item(PropertyKey.getKey(5));
		// The content id is written only when it is non-empty both before and after trimming, and
		// in that case the flags property is set as well.
		if (!StringUtil.isNullOrEmpty(attachmentMimeIdString))
		{
			attachmentMimeIdString = StringUtil.trimEnd(StringUtil.trimStart(attachmentMimeIdString, new char[] {}), new char[] {});

			if (attachmentMimeIdString.length() > 0)
			{
				// PR_ATTACH_CONTENT_ID / PR_ATTACH_CONTENT_ID_W
				long propTag = argAttachmentType == 0 ? 923926558L : 923926559L;
				// Here type 0 selects ASCII and every other type selects Unicode, the reverse of
				// the media-type test above. So with a type of 2 the media type is ASCII while the
				// content id is Unicode.
				TextEncoding enc = argAttachmentType == 0 ? TextEncoding.getAscii() : TextEncoding.getUnicode();
				byte[] encodedValue = enc.getBytes(attachmentMimeIdString);
				attachment.setProperty(new MapiProperty(propTag, encodedValue));
				// PR_ATTACH_FLAGS
				attachment.setProperty(MapiProperty.fromLong(924057603L, 4L));
			}
		}
		// The stored size is the data size plus 4, so 100 bytes of data are reported as 104.
		int attachSize = attachment.getDataSize() + 4;
		// PR_ATTACH_SIZE
		attachment.setProperty(MapiProperty.fromLong(236978179L, attachSize));

		return attachment;
	}

	/**
	 * applyName uses only the boolean in the one-element array. The disposition filename wins when
	 * non-empty, then the content-type name, and otherwise an empty string is returned.
	 */
	private String resolveFileName(boolean[] isInContentDisposition)
	{
		ContentDisposition disposition = getMimePart().getContentDisposition();
		String filePath = null;
		if (disposition != null && !StringUtil.isNullOrEmpty(disposition.getFileName()))
		{
			isInContentDisposition[0] = true;
			filePath = disposition.getFileName();
		}
		else
		{
			isInContentDisposition[0] = false;
			ContentType ct = getMimePart().getContentType();
			if (ct != null && !StringUtil.isNullOrEmpty(ct.getName()))
			{
				filePath = ct.getName();
			}
			else
			{
				filePath = StringUtil.EMPTY;
			}
		}
		return filePath;
	}

	/**
	 * Returns the raw parameter value rather than the parsed name, so encoded-word detection sees
	 * the header text. Unlike getRawName, it checks the disposition before the content type.
	 */
	private String getNameFromParameters()
	{
		ContentDisposition disposition = getMimePart().getContentDisposition();
		if (disposition != null && !StringUtil.isNullOrEmpty(disposition.getFileName()))
			return disposition.getParameters().getValue("filename");

		ContentType ct = getMimePart().getContentType();
		if (ct != null && !StringUtil.isNullOrEmpty(ct.getName()))
			return ct.getParameters().getValue("name");

		return StringUtil.EMPTY;
	}

	private String getRawName()
	{
		String fileName = StringUtil.EMPTY;
		if (getMimePart().getContentType() != null && !StringUtil.isNullOrEmpty(getMimePart().getContentType().getName()))
		{
			fileName = getMimePart().getContentType().getName();
		}
		else if (getMimePart().getContentDisposition() != null && !StringUtil.isNullOrEmpty(getMimePart().getContentDisposition().getFileName()))
		{
			fileName = getMimePart().getContentDisposition().getFileName();
		}
		return fileName;
	}

	private void applyName(String value)
	{
		boolean[] flag = new boolean[1];
		resolveFileName(flag);
		boolean isInContentDisposition = flag[0];
		// Null, empty and plain ASCII names are stored as given. Others become an encoded word
		// whose transfer encoding is picked from the chosen charset.
		if(!StringUtil.isNullOrEmpty(value) && !NameEncodingUtil.isPlainAscii(value, true))
		{
			TextEncoding enc = nameEncoding != null ? nameEncoding : TextEncoding.getEncoding("utf-8");
			value = NameEncodingUtil.encodeWord(value, enc, NameEncodingUtil.selectTransferEncoding(enc));
		}

		ContentType contentType = getMimePart().getContentType();
		// Keeps the name where it already lives. With a disposition filename, the name is updated
		// there, and the content-type name changes only if one already exists.
		if (isInContentDisposition)
		{
			getMimePart().getContentDisposition().setFileName(value);
			if(contentType != null && !StringUtil.isNullOrEmpty(contentType.getName()))
				contentType.setName(value);
		}
		else
		{
			// With no disposition filename, a missing content type is created as
			// application/octet-stream so the name has a header to live in.
			if (contentType == null)
			{
				contentType = new ContentType("application/octet-stream");
				getMimePart().setContentType(contentType);
			}
			contentType.setName(value);
		}
	}
}
