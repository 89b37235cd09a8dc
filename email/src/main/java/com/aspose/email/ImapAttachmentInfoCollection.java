/*
 * Builds a list of attachment descriptors from IMAP body-structure text. parsePart walks the text
 * recursively with ImapTokenReader, making a BodyStructureMultipart for each parenthesized group
 * and a BodyStructurePart for each leaf, with section ids, content type, encoding, size and
 * disposition. The constructor then checks only the root's direct children, keeping those whose
 * disposition type or media type matches and sizing them with decodedSize for one transfer
 * encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHelper;
import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of IMAP Attachments
 */
public final class ImapAttachmentInfoCollection extends Collection<ImapAttachmentInfo>
{
	/** Initializes a new instance of the {@link ImapAttachmentInfoCollection} class. */
	public ImapAttachmentInfoCollection()
	{
	}

	/** Initializes a new instance of the {@link ImapAttachmentInfoCollection} class.
	 * @param bodyStructure Represents body structure information of the message, including attachments
	 * @param sectionId Subpart index information is used to assemble the response id for nested subparts.*/
	ImapAttachmentInfoCollection(String bodyStructure, String sectionId)
	{
		this();
		// Requires the text to open with a parenthesized part, because only then does parsePart
		// return a BodyStructureMultipart that the cast accepts.
		BodyStructureMultipart mimeMultipart = (BodyStructureMultipart)parsePart(bodyStructure, sectionId);
		for (BodyStructurePart mimePart : mimeMultipart.getChildren() )
		{
			long size = StringDecoder.decode(new byte[]{}).equals(mimePart.getTransferEncoding()) ? decodedSize(mimePart.getSize()) : mimePart.getSize();
			// A disposition match wins and takes its name from the disposition's file name;
			// otherwise a media-type match takes the content type's name; parts matching neither
			// are skipped.
			if (mimePart.getContentDisposition() != null
					&& StringDecoder.decode(new byte[]{}).equals(mimePart.getContentDisposition().getDispositionType()))
			{
				this.addItem(new ImapAttachmentInfo(mimePart.getContentDisposition().getFileName(), mimePart.getContentType().getMediaType(), size));
			}
			else if (mimePart.getContentType() != null && StringDecoder.decode(new byte[]{}).equals(mimePart.getContentType().getMediaType()))
			{
				this.addItem(new ImapAttachmentInfo(mimePart.getContentType().getName(), mimePart.getContentType().getMediaType(), size));
			}
		}
	}

	private BodyStructurePart parsePart(String imapText, String sectionId)
	{
		ImapTokenReader reader = new ImapTokenReader(imapText);
		BodyStructurePart part;
		String partMediaType;
		if (reader.readParenthesized())
		{
			part = new BodyStructureMultipart();
			int i = 1;
			do
			{
				// Child ids count from 1. With an empty sectionId the children are "1", "2" and so
				// on; otherwise the parent id and the index are combined through a format string.
				String partId = StringHelper.isEmpty(sectionId) ? IntHelper.toString(i) :
						StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { sectionId, Integer.valueOf(i) });
				BodyStructurePart mpart = parsePart(reader.getToken(), partId);
				((BodyStructureMultipart)part).getChildren().addItem(mpart);
				i++;

			} while (reader.readParenthesized());
			partMediaType = StringDecoder.decode(new byte[]{});
		} else
		{
			part = new BodyStructurePart();

			reader.hasNext();
			// For a leaf part, the first token is the media type.
			partMediaType = StringHelper.trim(reader.getToken());
		}

		part.setId(sectionId);

		reader.hasNext();
		TextBuilder value = new TextBuilder();
		// The full content-type string is built from the media type and the next token, the
		// subtype, before any parameters are added.
		value.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ partMediaType, StringHelper.trim(reader.getToken())});

		if (reader.readParenthesized())
		{
			appendParams(value, reader.getToken());
		}
		else if (!StringHelper.equalsIgnoreCase(StringDecoder.decode(new byte[]{}), partMediaType, EncodingHelper.getEncodingFormatId()))
		{
			// Without a parameter list, one token is skipped here, unless the media type matches
			// the one special value.
			reader.hasNext();
		}

		part.setContentType(new ContentType(value.toString()));

		// Non-matching parts read their fields in a fixed order: name, boundary and transfer
		// encoding (each skipped when NIL), then size and start as numbers.
		if (!StringHelper.equalsIgnoreCase(StringDecoder.decode(new byte[]{}), partMediaType, EncodingHelper.getEncodingFormatId()))
		{
			reader.hasNext();
			if (!reader.isNil())
			{
				part.setName(reader.getToken());
			}

			reader.hasNext();
			if (!reader.isNil())
			{
				part.setBoundary(reader.getToken());
			}

			reader.hasNext();
			if (!reader.isNil())
			{
				part.setTransferEncoding(reader.getToken());
			}

			reader.hasNext();
			long[] size = {0L};
			// The one-element arrays act as out-parameters for parseInto.
			LongParser.parseInto(reader.getToken(), size);
			part.setSize(size[0]);

			reader.hasNext();
			int[] start = {0};
			IntHelper.parseInto(reader.getToken(), start);
			part.setStart(start[0]);

			if (!StringDecoder.decode(new byte[]{}).equals(reader.readNextToken())
					&& !StringDecoder.decode(new byte[]{}).equals(reader.readNextToken()))
			{
				// Runs out of tokens, so the part is returned without an end value.
				if (!reader.hasNext())
				{
					return part;
				}
				int[] end = {0};
				IntHelper.parseInto(reader.getToken(), end);
				part.setEnd(end[0]);
			}
		}

		// Read Content-Disposition
		if (reader.readParenthesized())
		{
			// The disposition group is read with its own reader: its type comes first, then an
			// optional parenthesized parameter list, and both are parsed as a ContentDisposition.
			ImapTokenReader dispositionReader = new ImapTokenReader(reader.getToken());

			dispositionReader.hasNext();
			TextBuilder disposition = new TextBuilder(dispositionReader.getToken());

			if (dispositionReader.readParenthesized())
			{
				appendParams(disposition, dispositionReader.getToken());
			}
			part.setContentDisposition(new ContentDisposition(disposition.toString()));
		}
		else if (!reader.hasNext())
			return part;

		// Skip the remaining fields (language and location)
		if (reader.readParenthesized() || reader.hasNext())
		{
			// The language and location fields are only consumed; every branch returns the same
			// part.
			if (reader.readParenthesized() || reader.hasNext())
			{
				return part;
			}
			return part;
		}
		return part;
	}

	/**
	 * Tokens are read in pairs, name then value, each written through a format string; a trailing
	 * name with no value is written alone. A null target throws before reading.
	 */
	private void appendParams(TextBuilder imapText, String mimeText)
	{
		if (imapText == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));

		ImapTokenReader reader = new ImapTokenReader(mimeText);
		while (reader.hasNext())
		{
			imapText.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trim(reader.getToken())});
			if (reader.hasNext())
				imapText.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{reader.getToken()});
		}
	}

	private long decodedSize(long size)
	{
		// Counts three bytes for every four characters, and integer division drops any remainder:
		// 1000 gives 750, and so does 1002.
		return 3	// decode 3 bytes from
				* (size / 4);		// 4 chars
	}

}
