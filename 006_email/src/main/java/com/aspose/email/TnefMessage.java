/*
 * Converts between TNEF byte streams and the library's message and attachment objects.
 * readFromStream checks the header through TnefHeader, then sorts every following BinaryRecord by
 * kind into message-level `attributes` or into the per-attachment `attachmentBlocks`, where each
 * block is opened by a 0x69002 record. Reading goes through buildMapiMessage, createMapiMessage
 * and buildMapiAttachment to produce a MapiMessage, or through addAttachmentsTo to fill an
 * AttachmentCollection. Writing goes the other way: populateFromMessage and toAttachmentBlock
 * build records from a MapiMessage, and the writeProperty family serializes them. The query
 * methods re-parse the 0x69003 property-list record on every call, and 8-bit text is decoded with
 * the codepage held in the first four bytes of the header's second block.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.ErrorLogger;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.runtime.LongArrayMatcher;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class TnefMessage
{
	/**
	 * One lookup table serves two lookups. Indices 0 to 4 pick the handling for a lower-cased
	 * compound-file stream name in addAttachmentsTo. Indices 5 to 12 pick a replacement value in
	 * normalizeCodePage.
	 */
	private static final ValueMapper nameIndex = new ValueMapper(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), "",
        "", EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), 
        EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), 
        EncodedStrings.decode(new byte[]{}));

	/**
	 * Filled only by readFromStream. A message built from a MapiMessage never reads a header, so
	 * its second block stays null.
	 */
	private final TnefHeader header = new TnefHeader();
	/**
	 * Message-level records (kind 0x01), kept in stream order. The field stays null until
	 * readFromStream or populateFromMessage runs, which is why createMapiMessage checks for null.
	 */
	private List attributes;
	/**
	 * Holds one TnefAttachmentBlock per attachment, in stream order. addAttribute appends kind
	 * 0x02 records to the last block in the list.
	 */
	private List attachmentBlocks;
	/**
	 * Media type that isTnefAttachment compares a MIME part's media type against.
	 */
	public final static String attachmentMediaType = EncodedStrings.decode(new byte[]{});
	/**
	 * Set only by the Attachment constructor, and only after reading finished without an
	 * exception.
	 */
	public String fileName;

	public boolean strict = false;
	/**
	 * Used by readFrom. Both record lists stay null until readFromStream assigns them.
	 */
	private TnefMessage()
	{
	}

	/**
	 * Copies the attachment content into memory and parses it from offset 0. A RuntimeException
	 * thrown while reading is logged at debug level and swallowed. The object may then hold only
	 * the records read before the failure, and fileName stays unset.
	 */
	public TnefMessage(Attachment att)
	{ 
		ArgumentChecks.requireNonNull(att, EncodedStrings.decode(new byte[]{}));
		try
		{
			MemoryStream ms = new MemoryStream();
			try
			{
                 // readFromStream is called with true, which makes the header reader seek back to
                 // 0, so the bytes just written are read from their start.
                 att.writeContentTo(ms);
                 readFromStream(ms, true);
                 fileName = att.getName();
			}
		     finally
		     {
                    // Runs whether or not parsing threw, so the temporary buffer is released in
                    // both cases.
                    ms.dispose();
		     }
		}
		catch(RuntimeException ex)
		{
            ErrorLogger.debug(ex.getMessage());
		}
	}

	/**
	 * Parsing rewinds the stream to position 0 first, so the TNEF data must start at the stream's
	 * beginning. Read errors are logged and swallowed, as in the Attachment constructor.
	 */
	public TnefMessage(Stream stream)
	{ 
		try
		{
			readFromStream(stream, true);

		}
		catch(RuntimeException e)
		{
            ErrorLogger.debug(e.getMessage());
		}
	}

	/**
	 * Builds the records from a MapiMessage instead of parsing bytes. The header is never read
	 * here, so writeTo later emits only the signature and stream key ahead of the records.
	 */
	public TnefMessage(MapiMessage mapiMessage)
	{

		if (mapiMessage == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// populateFromMessage creates `attributes` and populateAttachments creates
		// `attachmentBlocks`. Both must run before any method that iterates those lists.
		populateFromMessage(mapiMessage);
		populateAttachments(mapiMessage);
	}

	/**
	 * Compares only the media type of the part's content type with attachmentMediaType. The
	 * comparison mode is passed as the short 5.
	 */
	public static boolean isTnefAttachment(MimePart part)
	{
		return StringUtils.equals(part.getContentType().getMediaType(), attachmentMediaType, (short)5);
	}

	/**
	 * Builds one Attachment per block, reading the title (0x18010), raw data (0x6800F) and
	 * property-list (0x69005) records. Embedded messages (attach method 5) and OLE storages
	 * (method 6) are unpacked from the 0x3701000D object data. The header must have been read,
	 * because the codepage comes from its second block.
	 */
	public final void addAttachmentsTo(AttachmentCollection attachments, boolean keepEmbeddedAsMsg)
	{
		// The first four bytes of the second header block form a little-endian Int32 codepage. It
		// is used to decode 8-bit names for every block in this loop.
		int codepage = BitConverter.toInt32(header.getSecondBlock().getData(), 0);
		EncodingHelper enc = CodepageDefaults.getEncodingById(codepage);
		for (int i = 0; i < attachmentBlocks.size(); i++)
		{
			TnefAttachmentBlock block = (TnefAttachmentBlock)attachmentBlocks.get_Item(i);

            // Each attachment starts with an empty memory stream. The records below fill in its
            // stream, name and content id.
            Attachment att = new Attachment(new MemoryStream(), "");

			for (BinaryRecord record : (Iterable<BinaryRecord>) block)
			{
				switch (record.getType())
				{
					// The title is stored with a trailing zero byte (see encodeString), so the
					// last byte is dropped. For example, the 6 bytes of "a.txt" plus its
					// terminator decode to 5 characters.
					case 0x18010:
                    {
                        att.setName(enc.getString(record.getData(), 0, record.getData().length - 1));
                    }
					break;
					// After this write the stream is rewound. Any later write to the same stream,
					// such as the 0x37010102 property below, therefore starts again at offset 0.
					case 0x6800F:
                    {
                        att.getStream().write(record.getData(), 0, record.getData().length);
                        // set position back to the beginning
                        att.getStream().setPosition(0);
                    }
					break;
					case 0x69005:
                    {
                        // These values are collected over the whole property list and used only
                        // after the loop. Property order inside the record therefore does not
                        // matter for them.
                        String longFileName = StringUtils.Empty, shortFileName = StringUtils.Empty;
                        byte[] data = null;
                        int binaryAttachType = 0;

                        List entries = parseAttributes(record.getData());
                        for (MapiPropertyEntry entry : (Iterable<MapiPropertyEntry>) entries)
                        {

                            // Entries without values are skipped, so the get_Item(0) calls below
                            // always have an element to read.
                            if (entry.getValues().size() > 0)
                            {
                                // The low 16 bits of a tag give the value type and the high 16
                                // bits give the property id. For example, 0x3001001E and
                                // 0x3001001F are the same property id 0x3001 with types 0x1E and
                                // 0x1F. That is why the cases come in pairs.
                                switch ((int)entry.getTag())
                                {
                                    case 0x3001001E:
                                    case 0x3001001F:
                                        shortFileName = (String)entry.getValues().get_Item(0);
                                        break;
                                    // The object data is kept aside and processed after the loop,
                                    // according to the value of 0x37050003 (binaryAttachType).
                                    case 0x3701000D:
                                        data = (byte[])entry.getValues().get_Item(0);
                                        break;
                                    case 0x37010102:
                                        byte[] tmp = (byte[])entry.getValues().get_Item(0);
                                        att.getStream().write(tmp, 0, Array.boxing(tmp).getLength());

                                        // set position back to the beginning
                                        att.getStream().setPosition(0);
                                        break;
                                    case 0x3704001E:
                                    case 0x3704001F:
                                        longFileName = (String)entry.getValues().get_Item(0);
                                        break;
                                    // Only the values 5 and 6 lead to extra processing below. Any
                                    // other value leaves the object data unused.
                                    case 0x37050003:
                                        binaryAttachType = (Integer)entry.getValues().get_Item(0);
                                        break;
                                    // The 8-bit name string is turned back into bytes with the
                                    // system encoding, then decoded with the codepage taken from
                                    // the header. The resulting name follows the stream's declared
                                    // codepage.
                                    case 0x3707001E:
                                        byte[] byteAcpName = CodepageDefaults.getSystemEncoding().getBytes((String)entry.getValues().get_Item(0));
                                        att.setName(enc.getString(byteAcpName));
                                        break;
                                    case 0x3707001F:
                                        att.setName((String)entry.getValues().get_Item(0));
                                        break;
                                    case 0x3712001F:
                                        att.setContentId((String)entry.getValues().get_Item(0));
                                        break;
                                }
                            }
                        }

                        // fall back to the display name (0x3001)
                        if (StringUtils.isNullOrEmpty(att.getName()) || EncodedStrings.decode(new byte[]{}).equals(att.getName()))
                        {
                            // shortFileName is used only if the name is still empty or equals the
                            // decoded constant after all properties have been applied.
                            if (!StringUtils.isNullOrEmpty(shortFileName))
                                att.setName(shortFileName);
                        }


                        if (data != null)
                        {
                            switch (binaryAttachType)
                            {
                                // The object data carries a 16-byte prefix, then a complete TNEF
                                // stream. That stream is parsed and converted with embedded set to
                                // false, so createMapiMessage skips its subject, RTF and body
                                // attributes. The result is then saved as an MSG stream.
                                case 5:
                                    TnefMessage tnef = new TnefMessage(new MemoryStream(data, 16, data.length - 16));
                                    MapiMessage message = buildMapiMessage(tnef, false);

                                    MemoryStream embStream = new MemoryStream();
                                    try
                                    {
                                        message.saveAsMsgStream(embStream);

                                        MemoryStream newStream = new MemoryStream();
                                        // When the caller keeps embedded items as MSG, the MSG
                                        // bytes go into the existing attachment and the name gets
                                        // a suffix unless it already ends with it. Otherwise the
                                        // message is converted to a MailMessage and a new
                                        // Attachment replaces `att`. The replacement carries only
                                        // the name, so a content id set earlier is not copied to
                                        // it.
                                        if (keepEmbeddedAsMsg)
                                        {
                                            att.getStream().write(embStream.toArray(), 0, (int)embStream.getLength());
                                            if (!StringUtils.endsWith(att.getName(), EncodedStrings.decode(new byte[]{})))
                                                att.setName(att.getName() + EncodedStrings.decode(new byte[]{}));
                                        }
                                        else
                                        {
                                            MailMessage eml = MailMessage.loadWithDefaults(embStream);
                                            eml.saveToStream(newStream);

                                            att = new Attachment(newStream, att.getName(), EncodedStrings.decode(new byte[]{}));
                                        }
                                    }
                                    finally
                                    {
                                        embStream.dispose();
                                    }
                                    break;
                                // The object data carries a 16-byte prefix, then a compound file.
                                // Root entries that are not non-empty memory streams are skipped.
                                case 6:
                                    CompoundFile cs = new CompoundFile(new MemoryStream(data, 16, data.length - 16));
                                    for (String key : (Iterable<String>) cs.getRoot().getKeys())
                                    {
                                        if (StringUtils.isNullOrEmpty(key))
                                            continue;

                                        MemoryStream ms = (MemoryStream)TypeCast.as(cs.getRoot().get(key), MemoryStream.class);
                                        if (ms == null || ms.getLength() == 0)
                                            continue;

                                        // The inner switch's break exits only the switch. The
                                        // break after it then ends the key loop, so only the first
                                        // recognised stream is used, while `continue` moves on to
                                        // the next key.
                                        switch (nameIndex.indexOf(StringUtils.toLowerInvariant(key)))
                                        {
                                            case 0:
                                                // resolveContentType may append a suffix to the
                                                // name. The one-element array carries that updated
                                                // name back, acting as an out parameter.
                                                if (StringUtils.isNullOrEmpty(longFileName))
                                                    longFileName = att.getName();

                                                String[] generatedLongFileName = { longFileName };

                                                ContentType contentType = resolveContentType(shortFileName, ms, generatedLongFileName);
                                                longFileName = generatedLongFileName[0];

                                                // The attachment content is replaced by this
                                                // compound-file stream, and the content type and
                                                // name are set to match it.
                                                att.setStream(ms);

                                                att.setContentType(contentType);
                                                att.setName(longFileName);
                                                break;
                                            case 1:
                                                // Changes only the media type of the existing
                                                // content type and leaves the stream empty. The
                                                // fallback below will then store the whole compound
                                                // file.
                                                att.getContentType().setMediaType(EncodedStrings.decode(new byte[]{}));
                                                break;
                                            case 2:
                                                att.getContentType().setMediaType(EncodedStrings.decode(new byte[]{}));
                                                break;
                                            case 3:
                                                // The attachment fields are filled by
                                                // AttachmentContentParser from this stream's
                                                // contents.
                                                AttachmentContentParser.parseAttachmentStream(ms, att);
                                                break;
                                            case 4:
                                                // a non-empty stream under the empty key takes precedence
                                                if (cs.getRoot().containsKey(""))
                                                {
                                                    MemoryStream subStream = (MemoryStream)TypeCast.as(cs.getRoot().get(""), MemoryStream.class);
                                                    if (subStream != null && subStream.getLength() != 0)
                                                        continue;
                                                }
                                                // A short file name is used only when the attachment
                                                // has no name yet. parseOleAttachment may set it
                                                // again.
                                                if (!StringUtils.isNullOrEmpty(shortFileName) && StringUtils.isNullOrEmpty(att.getName()))
                                                    att.setName(shortFileName);

                                                AttachmentContentParser.parseOleAttachment(ms, att);
                                                break;
                                            default:
                                                continue;
                                        }
                                        break;
                                    }

                                    // store the whole compound file when no content was taken
                                    if (att.getStream().getLength() < 1)
                                    {
                                        // The compound file is rebuilt from its root and saved
                                        // whole into the still-empty attachment stream. seek(0L,
                                        // 0) then rewinds it to the beginning for readers.
                                        cs = new CompoundFile(cs.getRoot());
                                        cs.save(att.getStream());
                                        att.getStream().seek(0L, 0);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                    default:
					break;
				}
			}
			// charsetIndex records the block's 0-based position. setAttachments treats any value
			// other than -1 as an existing attachment and looks up its block by it.
			att.charsetIndex = i;
			block.setIndex(i);
			// The name is written into the content disposition as well.
			att.setNameInDisposition(true);
			attachments.addItem(att);
		}
	}

	/**
	 * Scans every 0x69003 property-list record and returns the decompressed value of the first
	 * 0x1009 entry that has a value. If decompression throws, it returns null instead of trying
	 * later entries. It also returns null when no such entry exists.
	 */
	public final byte[] getDecompressedRtf()
	{
		for (BinaryRecord b : (Iterable<BinaryRecord>) attributes)
		{
			if (b.getType() == 0x69003)
			{
				List entries = parseAttributes(b.getData());
				if (entries != null && entries.size() > 0)
				{
					for (MapiPropertyEntry entry : (Iterable<MapiPropertyEntry>) entries)
					{
						// The id is masked to an unsigned 32-bit value before comparing, so a
						// negative int id cannot slip past the check.
						long id = (entry.getId() & 0xFFFFFFFFL);
						if ((id == 0x1009 /*PR_RTF_COMPRESSED*/) && entry.getValues().size() > 0)
						{
							try
							{
								return new Compressor().decompress(((byte[])entry.getValues().get_Item(0)));
							}
							catch(RuntimeException e)
							{
                               return null;
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * The body comes from the first 0x69003 record only, and the method returns after scanning
	 * that record even when no 0x1013 entry was found. internetEncoding is a one-element out
	 * parameter, written only when a 0x3FDE entry with a value is present.
	 */
	public final byte[] getBodyBytes(int[] internetEncoding)
	{
		for (BinaryRecord b : (Iterable<BinaryRecord>) attributes)
		{
			if (b.getType() == 0x69003)
			{
				byte[] bodyBytes = null;
                String asciiBody = null;
                List entries = parseAttributes(b.getData());
				for (MapiPropertyEntry entry : (Iterable<MapiPropertyEntry>) entries)
				{
					long id = (entry.getId() & 0xFFFFFFFFL);
					if ((id == 0x3FDE /*0x3FDE is internet Codepage */) && entry.getValues().size() > 0)
					{
						// The caller's array keeps its previous value when the record has no
						// 0x3FDE entry.
						internetEncoding[0] = (Integer)entry.getValues().get_Item(0);
					}

					if ((entry.getId() & 0xFFFFFFFFL) == 0x1013)
					{
						//0x1013 is PR_BODY_HTML
						if (entry.getValues().size() > 0)
						{
							// String-typed bodies (0x1E, 0x1F) are re-encoded as ASCII, and binary
							// bodies (0x102) are returned as stored. If the list holds several
							// 0x1013 entries, the last one wins.
							switch (entry.getPropertyType())
							{
								case 0x1e:
								case 0x1f:
                                    asciiBody = (String)TypeCast.as(entry.getValues().get_Item(0), String.class);
                                    if (asciiBody != null)
                                    {
                                        bodyBytes = EncodingHelper.getAscii().getBytes(asciiBody);
                                    }
                                    break;

								case 0x102:
									bodyBytes = (byte[])TypeCast.as(entry.getValues().get_Item(0), byte[].class);
									break;
								default:
									break;
							}
						}
					}
				}
				return bodyBytes;
			}
		}
		return null;
	}

	/**
	 * Emits the header, then all message attributes, then each attachment block, in that order.
	 * writeHeader first seeks to 0, so existing bytes at the stream start are overwritten. The
	 * final seek leaves the stream at 0, ready for reading, which means the stream must be
	 * seekable.
	 */
	public final void writeTo(Stream stream)
	{
		// The writer uses ASCII for any text it writes itself. Record payloads are written as
		// bytes already encoded.
		BinaryWriter writer = new BinaryWriter(stream, EncodingHelper.getAscii());
		header.writeHeader(writer);

		for (BinaryRecord record : (Iterable<BinaryRecord>) attributes)
		{
			record.write(writer);
		}

		for (List block : (Iterable<List>) attachmentBlocks)
		{
			for (BinaryRecord rec : (Iterable<BinaryRecord>) block)
			{
				rec.write(writer);
			}
		}

		writer.flush();
		writer.seek(0, 0);
	}

	/**
	 * Brings attachmentBlocks in line with the given list. Blocks that match no entry are removed,
	 * blocks of entries already present have their records updated, and entries with charsetIndex
	 * -1 get new blocks. An empty list clears all blocks, and a null list throws.
	 */
	public final void setAttachments(List attachments)
	{
		if (attachments == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (attachments.size() == 0)
		{
			attachmentBlocks.clear();
		}
		else
		{

			List toRemove = new List();
			for (TnefAttachmentBlock adt : (Iterable<TnefAttachmentBlock>) attachmentBlocks)
			{
				// AttachmentSourcePredicate decides whether some new-list entry corresponds to
				// this block.
				boolean isInNewList = attachments.exists(new com.aspose.email.AttachmentSourcePredicate(this, adt));
				if (!isInNewList)
				{
					toRemove.addItem(adt);
				}
			}

			// Removal happens after the scan, so attachmentBlocks is not changed while it is being
			// iterated.
			for (int i = 0; i < toRemove.size(); i++)
			{
				attachmentBlocks.removeItem(toRemove.get_Item(i));
			}

			// new list may contain new attachments as well as
			// the ones we have already had
			for (AttachmentBase ab : (Iterable<AttachmentBase>) attachments)
			{
				// if it is not a new item
				if (ab.charsetIndex != -1)
				{
					// The block paired with this attachment is found through
					// AttachmentOwnerPredicate.
					TnefAttachmentBlock records = (TnefAttachmentBlock)attachmentBlocks.find(new com.aspose.email.AttachmentOwnerPredicate(this, ab));
					for (BinaryRecord rec : (Iterable<BinaryRecord>) records)
					{
						switch (rec.getType())
						{
							// The title is rewritten with the attachment's preferred encoding, or
							// the system encoding if it has none. One extra zero byte is added as
							// terminator, so "ab" in a single-byte encoding becomes 3 bytes.
							case 0x18010:
                        {
                            Attachment att = (Attachment)TypeCast.as(ab, Attachment.class);
                            if (att != null && !StringUtils.isNullOrEmpty(att.getName()))
                            {
                                EncodingHelper enc = att.resolvePreferredEncoding();
                                if (enc == null)
                                    enc = CodepageDefaults.getSystemEncoding();

                                byte[] buffer = enc.getBytes(att.getName());
                                byte[] data = new byte[buffer.length + 1];
                                ArrayHelper.copy(Array.boxing(buffer), 0, Array.boxing(data), 0, buffer.length);
                                rec.setData(data);
                            }
                        }
                        break;

                        // The array is sized to the stream's full length, and the bytes are read
                        // from the stream's current position.
                        case 0x6800F:
                        {
                            byte[] data = new byte[(int)ab.getStream().getLength()];
                            ab.getStream().read(data, 0, data.length);
                            rec.setData(data);
                        }
                        break;

                        case 0x69005:
                        {
                            Attachment att = (Attachment)TypeCast.as(ab, Attachment.class);
                            if (att != null)
                            {
                                // The stored property list is parsed, edited in memory and written
                                // back as a count followed by the entries.
                                List mapiProps = parseAttributes(rec.getData());
                                boolean renderedInBody = false;
                                for (MapiPropertyEntry entry : (Iterable<MapiPropertyEntry>) mapiProps)
                                {
                                    if ((entry.getId() & 0xFFFFFFFFL) == 0x3001)
                                    {
                                        renderedInBody = true;
                                    }
                                }
                                // add a display name property when none is present
                                if (renderedInBody == false)
                                {
                                    if (!StringUtils.isNullOrEmpty(att.getName()) && !StringUtils.equals(att.getName(), EncodedStrings.decode(new byte[]{}), (short)5))
                                    {
                                        // The 0x3001 display-name property is added with no bytes
                                        // and gets its value in the loop below. Its type is 0x1F
                                        // when getStringType returns 1 and 0x1E otherwise, giving
                                        // tag 0x3001001F or 0x3001001E.
                                        MapiProperty shortFilename = MapiProperty.createMapiPropertyFromBytes(0x3001001EL + (getStringType() == 1 ? 1 : 0), new byte[0]);
                                        mapiProps.addItem(new MapiPropertyEntry(shortFilename));
                                    }
                                }
                                MemoryStream serializedMapiMem = new MemoryStream();
                                try
                                {
                                    BinaryWriter propsWriter = new BinaryWriter(serializedMapiMem);
                                    try
                                    {
                                        // The Int32 count comes first, matching the layout
                                        // parseAttributes expects when it reads the record back.
                                        propsWriter.writeInt32(mapiProps.size());
                                        for (MapiPropertyEntry newprop : (Iterable<MapiPropertyEntry>) mapiProps)
                                        {
                                            // file name, long file name and display name take the attachment name
                                            if ((newprop.getId() & 0xFFFFFFFFL) == 0x3704 || (newprop.getId() & 0xFFFFFFFFL) == 0x3707 || (newprop.getId() & 0xFFFFFFFFL) == 0x3001)
                                            {
                                                // Long file name (0x3704), display name (0x3707) and
                                                // 0x3001 all take the current attachment name,
                                                // replacing what the record held.
                                                newprop.getValues().set_Item(0, att.getName());
                                            }

                                            // re-encode an embedded message as TNEF
                                            if ((newprop.getTag() & 0xFFFFFFFFL) == 0x3701000DL)
                                            {
                                                // Only streams detected as format type 1 or 2 get
                                                // load options and are converted. For any other
                                                // format the stored object value is written
                                                // unchanged.
                                                LoadOptions options = null;
                                                att.getStream().setPosition(0);
                                                FileFormatInfo info = FileFormatUtil.detectFormat(att.getStream());
                                                if (info.getFileFormatType() == 1)
                                                {
                                                    options = new MsgLoadOptions();
                                                }
                                                else if (info.getFileFormatType() == 2)
                                                {
                                                    options = new EmlLoadOptions();
                                                }
                                                if (options != null)
                                                {
                                                    MapiMessage msg = MapiMessage.loadMessageByFormat(att.getStream(), options);
                                                    MemoryStream ms = new MemoryStream();
                                                    try
                                                    {
                                                        msg.saveAsTnefStream(ms);
                                                        byte[] header = new byte[0];
                                                        // Concatenating with the zero-length header array
                                                        // leaves just the TNEF bytes as the new value.
                                                        newprop.getValues().set_Item(0, MessageFilters.concat(header, ms.toArray()));
                                                    }
                                                    finally
                                                    {
                                                        ms.dispose();
                                                    }
                                                }
                                            }

                                            newprop.write(propsWriter);
                                        }
                                        propsWriter.flush();
                                        rec.setData(serializedMapiMem.toArray());
                                    }
                                    finally
                                    {
                                        propsWriter.dispose();
                                    }
                                }
                                finally
                                {
                                    serializedMapiMem.dispose();
                                }
                            }
                        }
                        break;
                        default:
							break;
						}
					}
				}

				// create new attachment if necessary
				else
				{

					// A LinkedResource passes the current block count in the codepage argument.
					// Other attachments use the header codepage, or the default encoding's
					// codepage when no header was read, as for a message built from a MapiMessage.
					int codepage = 0;
					if (ab instanceof LinkedResource)
					{
						codepage = attachmentBlocks.size();
					}
					else
					{
						codepage = (header.getSecondBlock() != null && header.getSecondBlock().getData() != null) ? 
                        				BitConverter.toInt32(header.getSecondBlock().getData(), 0) 
                        				: EncodingHelper.getDefault().getCodePage();
					}
					// The fourth argument is passed as true, and the block count is passed as the
					// attachment's position.
					MapiAttachment attach = ab.createMapiAttachment(getStringType(), codepage, attachmentBlocks.size(),
                                                                    true);
					TnefAttachmentBlock blk = toAttachmentBlock(attach);
					attachmentBlocks.addItem(blk);
					// The new attachment receives the block count after the add, a 1-based value.
					// For example, with 2 existing blocks it gets 3, so a later call treats it as
					// existing rather than new.
					ab.charsetIndex = attachmentBlocks.size();
				}
			}
		}
	}

	/**
	 * Takes the bytes of the last alternate view whose media type matches the decoded constant,
	 * reading from each stream's current position. It then recompresses them into every existing
	 * 0x10090102 entry. When no view matches, nothing changes, and no RTF entry is added if none
	 * exists.
	 */
	public final void setRtfFromAlternateViews(AlternateViewCollection alternateViews)
	{
		if (alternateViews == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		byte[] text = null;
        String rtf = EncodedStrings.decode(new byte[]{});
        for (AlternateView view : (Iterable<AlternateView>) alternateViews)
        {
            if (rtf.equals(view.getContentType().getMediaType()))
            {
                text = new byte[(int)view.getStream().getLength()];
                view.getStream().read(text, 0, text.length);
            }
        }

		if (text == null)
		{
			return;
		}

		for (BinaryRecord record : (Iterable<BinaryRecord>) attributes)
		{
			switch (record.getType())
			{
				case 0x69003:
                {
                    List list = parseAttributes(record.getData());
                    MemoryStream memStream = new MemoryStream();
                    try
                    {
                        BinaryWriter serMapi = new BinaryWriter(memStream);
                        try
                        {
                            // Each 0x69003 record is rewritten as count plus entries, and entries
                            // that are not RTF are written back unchanged.
                            serMapi.writeInt32(list.size());
                            for (MapiPropertyEntry entry : (Iterable<MapiPropertyEntry>) list)
                            {
                                if (entry.getTag() == 0x10090102L && entry.getValues().size() > 0)
                                {
                                    entry.getValues().set_Item(0, new Compressor().compress(text));
                                }
                                entry.write(serMapi);
                            }
                            serMapi.flush();
                            record.setData(memStream.toArray());
                        }
                        finally
                        {
                            serMapi.dispose();
                        }
                    }
                    finally
                    {
                        memStream.dispose();
                    }
                }
				break;
                default:
				break;
			}
		}
	}

	/**
	 * The conversion uses embedded set to true, so subject, RTF and body attributes from the TNEF
	 * records are applied.
	 */
	final MapiMessage toMapiMessage()
	{
		return buildMapiMessage(this, true);
	}

	/**
	 * Returns 1 for Unicode strings and 0 for 8-bit strings. A store support mask with bit 0x40000
	 * gives 1 at once. Otherwise the counts of 0x1F and 0x1E entries decide, and they accumulate
	 * across records. For example, 3 Unicode and 1 8-bit gives 1, and 1 and 2 gives 0. Equal
	 * non-zero counts decide nothing and lead to the default 1.
	 */
	final int getStringType()
	{
		int u = 0, a = 0;

		for (BinaryRecord record : (Iterable<BinaryRecord>) attributes)
		{
			if (record.getType() == 0x69003)
			{
				List list = parseAttributes(record.getData());
				if (list != null && list.size() > 0)
				{
					for (MapiPropertyEntry entry : (Iterable<MapiPropertyEntry>) list)
					{
						if (entry.getTag() == 0x340D0003L)
						{
							// Unicode flag of the store support mask
							MapiProperty me = entry.toMapiProperty();
							// createMapiMessage writes 0x40E79 for Unicode content, which has this
							// bit set, and 0x20E79 otherwise, which does not.
							if ((me.getLong() & 0x40000L) == 0x40000L)
								return 1;
						}

						if (entry.getPropertyType() == 0x1F)
							u++;
						else if (entry.getPropertyType() == 0x1E)
							a++;
					}
					// otherwise compare the counts of Unicode and 8-bit string properties
					if ((u > 0 && a == 0) || (u > a))
						return 1;
					if ((u == 0 && a > 0) || (u < a))
						return 0;
				}
			}
		}
		return 1;
	}

	/**
	 * Returns the value of the first entry tagged 0x001A001E or 0x001A001F in any 0x69003 record,
	 * or an empty string if there is none.
	 */
	final String getPlainText()
	{
		for (BinaryRecord record : (Iterable<BinaryRecord>) attributes)
		{
			if (record.getType() == 0x69003)
			{
				List list = parseAttributes(record.getData());
				if (list != null && list.size() > 0)
				{
					for (MapiPropertyEntry entry : (Iterable<MapiPropertyEntry>) list)
					{
						if (entry.getTag() == 0x001A001EL || entry.getTag() == 0x001A001FL)
							return (String)entry.getValues().get_Item(0);
					}
				}
			}
		}

		return StringUtils.Empty;
	}

	/**
	 * Unlike the public constructors, this reads without rewinding, starting at the stream's
	 * current position. buildMapiAttachment relies on this for a stream that begins past a 16-byte
	 * prefix. Errors are logged and a possibly partial message is returned.
	 */
	private static TnefMessage readFrom(Stream stream)
	{
		TnefMessage message = new TnefMessage();
		try
		{
			message.readFromStream(stream, false);

		}
		catch(RuntimeException e)
		{
            ErrorLogger.debug(e.getMessage());
		}
		return message;
	}

	/**
	 * Reads one or more groups, each an unsigned 32-bit count followed by that many
	 * MapiPropertyEntry values, until the data ends. An empty array yields an empty list. A read
	 * error is logged and the entries parsed so far are returned.
	 */
	private static List parseAttributes(byte[] properties)
	{
		List attributes = new List();

		BinaryReader reader = new BinaryReader(new MemoryStream(properties));
		try
		{

			while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
			{
				long num = reader.readUInt32();
				// The count is handled as an unsigned value in a long, so a count with the top bit
				// set is not treated as negative.
				for (; (num & 0xFFFFFFFFL) > 0; num--)
				{
					MapiPropertyEntry newAttr = new MapiPropertyEntry(reader);
					attributes.addItem(newAttr);
				}
			}
		}
		catch(RuntimeException e)
		{
            ErrorLogger.debug(e.getMessage());

		}
		finally
		{
			reader.close();
		}
		return attributes;
	}

	/**
	 * Turns one attachment block into a MapiAttachment. Raw data (0x6800F) becomes binary property
	 * 0x37010102, and each entry of the property list is copied across. Object-typed (0x000D)
	 * entries are handled by their 16-byte GUID prefix: one GUID means an embedded TNEF message
	 * and another means an OLE storage. An object whose prefix matches neither GUID is not added.
	 */
	private static MapiAttachment buildMapiAttachment(IGenericEnumerable attributes, MapiMessage message)
	{

		if (attributes == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		MapiAttachment attachment = new MapiAttachment();
		for (BinaryRecord record : (Iterable<BinaryRecord>) attributes)
		{
			switch (record.getType())
			{
				case 0x6800F:
				{
					attachment.setProperty(new MapiProperty(0x37010102L, 6L, record.getData()));
					break;
				}

				case 0x69005:
				{
					List eaten = parseAttributes(record.getData());
					for (MapiPropertyEntry m : (Iterable<MapiPropertyEntry>) eaten)
					{
						MapiProperty me = m.toMapiProperty();
						if (message != null && message.getNamedPropertyMapping() != null && me.isNamed())
						{

							// A named property gets a fresh identifier from the parent message's
							// mapping before it is registered. Its id therefore cannot collide
							// with properties already in the message.
							me.setIdentifier(message.getNamedPropertyMapping().getNextAvailablePropertyId(me.getDataType()));

							if (!StringUtils.isNullOrEmpty(m.getName()))
							{
								message.getNamedPropertyMapping().registerMapping(me, m.getName(), m.getGuid().Clone());
							}
							else if (m.getNameId() != 0)
							{
								message.getNamedPropertyMapping().registerMapping(me, m.getNameId(), m.getGuid().Clone());
							}
						}

						switch (m.getPropertyType())
						{
							case 0x000D:
							{
								// The first 16 bytes of the object value are taken as the GUID, so
								// the value must be at least 16 bytes long.
								byte[] guidBuf = new byte[16];
								ArrayHelper.copy(Array.boxing(me.getData()), 0, Array.boxing(guidBuf), 0, Array.boxing(guidBuf).getLength());
								Guid guid = new Guid(guidBuf);
								if (Guid.op_Equality(guid, new Guid(EncodedStrings.decode(new byte[]{}))))
								{
									// The embedded TNEF stream starts after the 16-byte prefix. It
									// is fully converted, including its own attachments, and saved
									// as MSG.
									TnefMessage inner = readFrom(new MemoryStream(me.getData(), 16, me.getData().length - 16));
									MapiMessage innerMessage = buildMapiMessage(inner, true);
									MemoryStream embUnicodeStream = new MemoryStream();
									try
									{
										innerMessage.saveAsMsgStream(embUnicodeStream);
										MapiObjectProperty objProp = new MapiObjectProperty(m.getTag() & 0xFFFFFFFFL); //as_unsigned
										objProp.setObjectData(embUnicodeStream.toArray());
										for (MapiProperty innerMessageMapiProperty : (Iterable<MapiProperty>) innerMessage.getProperties().getValues())
										{
											objProp.getProperties().add(innerMessageMapiProperty.getTag(), innerMessageMapiProperty);
										}

										// The size property 0x0E080003 is filled from the inner
										// message's computed size.
										objProp.getProperties().add(0x0E080003L, MapiProperty.createMapiPropertyFromLong(0x0E080003L, innerMessage.computeSize()));


										// substitute OLE object with embedded MAPI message
										objProp.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
										attachment.setProperty(objProp);
										// The object property now carries the content, so the raw
										// binary copy made from the 0x6800F record is removed.
										attachment.removeProperty(0x37010102L);
									}
									finally
									{
										embUnicodeStream.dispose();
									}
								}
								else if (Guid.op_Equality(guid, new Guid(EncodedStrings.decode(new byte[]{}))))
								{
									MapiObjectProperty prop = new MapiObjectProperty(m.getTag() & 0xFFFFFFFFL); //as_unsigned
									// The 16-byte GUID is stripped and the remaining bytes are
									// opened as a compound file.
									byte[] dataWithShiftedGuid = new byte[me.getData().length - 16];
									ArrayHelper.copy(Array.boxing(me.getData()), 16, Array.boxing(dataWithShiftedGuid), 0, dataWithShiftedGuid.length);
									prop.setData(dataWithShiftedGuid);
									long innerPrId = 0;
									CompoundFile storage = new CompoundFile(new MemoryStream(dataWithShiftedGuid));
									// Each root memory stream becomes a binary sub-property named
									// after its key, with ids assigned 0, 1, 2 in enumeration
									// order. For example, streams "A" and "B" get ids 0 and 1.
									for (String key : (Iterable<String>) storage.getRoot().getKeys())
									{
										MemoryStream bm = (MemoryStream)TypeCast.as(storage.getRoot().get(key), MemoryStream.class);
										if (bm != null)
										{
											byte[] bytes = bm.toArray();
											MapiProperty streamProp = new MapiProperty(key, innerPrId, 6L, bytes);
                                            prop.getProperties().add(innerPrId, streamProp);
											innerPrId = innerPrId + 1;
										}
									}

									OleDocumentFormat docType = new OleDocumentFormat(storage.getRoot().getClassId().Clone());
									prop.setOleDocumentFormat(docType);
									attachment.setProperty(prop);
									// The attach method 0x37050003 is set to 6 unless the block
									// already supplied one.
									if (!attachment.getProperties().containsKey(0x37050003L))
									{
										attachment.setProperty(MapiProperty.createMapiPropertyFromLong(0x37050003L, 6L));
									}
								}
								break;
							}
							default:
                        {
                            attachment.setProperty(me);
                            break;
                        }
						}
					}
					break;
				}
				default:
				{
					break;
				}
			}
		}
		return attachment;
	}

	/**
	 * The message is built from the message-level records first, because buildMapiAttachment
	 * registers named properties in that message's mapping. Each attachment gets 0x0E210003 set to
	 * its 0-based position. updateAttachmentFlag runs only after all attachments have been added.
	 */
	private static MapiMessage buildMapiMessage(TnefMessage tnefMessage, boolean embedded)
	{

		if (tnefMessage == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

        MapiMessage message = tnefMessage.createMapiMessage(embedded);

		// add attachments
		int counter = 0;
		for (List attr : (Iterable<List>) tnefMessage.attachmentBlocks)
		{
			MapiAttachment attachment = buildMapiAttachment(attr, message);

			attachment.getProperties().add(0x0E210003L, MapiProperty.createMapiPropertyFromLong(0x0E210003L, counter));
			message.getAttachments().addMapiAttachment(attachment);
			counter++;
		}
		message.updateAttachmentFlag();
		return message;
	}

	/**
	 * Chooses a media type and an optional name suffix from the lower-cased short file name. In
	 * the second branch the media type is detected from the stream bytes. The suffix is appended
	 * unless the long name already ends with it. The content type includes the name through a
	 * format string only when a name is present.
	 */
	private static ContentType resolveContentType(String att_shortfilename, MemoryStream ms, String[] generatedLongFileName)
	{
        String mediaType;
		String begin;

		// The short name is lower-cased so the substring checks below ignore case.
		att_shortfilename = StringUtils.toLowerInvariant(att_shortfilename);
		if (StringUtils.contains(att_shortfilename, EncodedStrings.decode(new byte[]{})))
		{
			mediaType = EncodedStrings.decode(new byte[]{});
			begin = EncodedStrings.decode(new byte[]{});
		}
		else if (StringUtils.contains(att_shortfilename, EncodedStrings.decode(new byte[]{})))
		{
			// An empty detection result falls back to the decoded default media type, with no
			// suffix.
			mediaType = AttachmentContentParser.detectMimeType(ms.toArray());
			if (StringUtils.isNullOrEmpty(mediaType))
			{
				mediaType = EncodedStrings.decode(new byte[]{});
				begin = StringUtils.Empty;
			}
			else
			{
				if (StringUtils.startsWith(mediaType, EncodedStrings.decode(new byte[]{})))
				{
					begin = StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[] { StringUtils.substring(mediaType, EncodedStrings.decode(new byte[]{}).length()) });
				}
				else
				{
					begin = StringUtils.Empty;
				}
			}
		}
		else
		{
			mediaType = EncodedStrings.decode(new byte[]{});
			begin = StringUtils.Empty;
		}

		// append the suffix when the name does not end with it
		if (!StringUtils.isNullOrEmpty(begin) && !StringUtils.isNullOrEmpty(generatedLongFileName[0]) && !StringUtils.endsWith(generatedLongFileName[0], begin, (short)5))
		{
			generatedLongFileName[0] = StringUtils.concat(generatedLongFileName[0], begin);
		}

		return new ContentType(StringUtils.isNullOrEmpty(generatedLongFileName[0]) ? mediaType : StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[] { mediaType, generatedLongFileName[0] }));
	}

	/**
	 * Collects the subject, recipients, body, message class and properties from the message-level
	 * records. It builds the MapiMessage, then applies named properties, recipients and, when
	 * embedded is true, the subject, RTF and body. Without attributes it returns an empty
	 * MapiMessage(false).
	 */
	private MapiMessage createMapiMessage(boolean embedded)
	{
		if (attributes == null)
		{
			return new MapiMessage(false);
		}

		Dictionary namedProperties = new Dictionary();
		MapiPropertyCollection properties = new MapiPropertyCollection();
		Iterable recipients = null;
		byte[] subject = null;
		byte[] rtf = null;
		byte[] body = null;
		String messageClassFromTnef = null;
		// Remains null until the first string-typed entry is seen. The first such entry decides
		// Unicode or 8-bit for the whole message, across all records.
		Boolean isUnicode = null;

		//first of all get attributes
		for (BinaryRecord record : (Iterable<BinaryRecord>) attributes)
		{
			switch (record.getType())
			{
				case 0x18004:
					subject = record.getData();
					break;

				case 0x69004:
					recipients = RecipientTableReader.readRecipients(record.getData());
					break;

				case 0x2800C:
					body = record.getData();
					break;

				case 0x78008:
                     EncodingHelper defaultEncoding = EncodingHelper.getDefault();
					 // The class is decoded with the default encoding and trailing zero characters
					 // are trimmed. It is then passed through normalizeCodePage, which may return
					 // null.
					 messageClassFromTnef = normalizeCodePage(StringUtils.trimEnd(defaultEncoding.getString(record.getData()), new char[] { (char)(0) }));
					 break;

				case 0x69003:
				{
					List list = parseAttributes(record.getData());


					for (MapiPropertyEntry entry : (Iterable<MapiPropertyEntry>) list)
					{
						if (isUnicode == null)
						{
							// Perform codepage detection based on Unicode types usage inside the file
							if(entry.getPropertyType() == 0x1F || entry.getPropertyType() == 0x101F)
							{
								isUnicode = Boolean.TRUE;
							}
							if (entry.getPropertyType() == 0x1E || entry.getPropertyType() == 0x101E)
							{
								isUnicode = Boolean.FALSE;
							}
						}

						// When the first string entry was 8-bit, single-valued Unicode (0x001F)
						// entries are dropped. Multi-valued 0x101F entries are still kept.
						if (isUnicode != null && isUnicode == Boolean.FALSE && entry.getPropertyType() == 0x001F)
						{
							continue;
						}

                        MapiProperty mp = entry.toMapiProperty();
						if (mp != null)
						{
							if (mp.isNamed())
							{
                                // Named properties are held back until the MapiMessage exists,
                                // because their registration needs its named-property mapping.
                                namedProperties.addItem(entry, mp);
							}
							else
							{
								properties.add(entry.getTag() & 0xFFFFFFFFL, mp); //as_unsigned
							}
						}

						if (entry.getTag() == 0x10090102L && entry.getValues().size() > 0)
						{
                            // RTF is decompressed now but applied only at the end, when embedded
                            // is true.
                            rtf = new Compressor().decompress(((byte[])entry.getValues().get_Item(0)));
						}
					}

					// store support mask matching the detected string encoding
					properties.add(0x340D0003L, MapiProperty.createMapiPropertyFromLong(0x340D0003L, (isUnicode != null && isUnicode == Boolean.TRUE) ? 0x40E79 : 0x20E79, 0L));
					break;
				}
				default:
					break;
			}

		}

		//since now we have all information we need to generate and add properties to message
		if (embedded && body != null && body.length > 0)
		{
			// The body goes in as 0x1000001F when Unicode was detected and as 0x1000001E
			// otherwise, including when no string entry was seen.
			if (isUnicode != null && isUnicode == Boolean.TRUE)
				properties.add(0x1000001FL, new MapiProperty(0x1000001FL, body));
			else
				properties.add(0x1000001EL, new MapiProperty(0x1000001EL, body));
		}

		// The class from the 0x78008 record is added only when the property list did not already
		// set the class in the matching string type.
		if (!StringUtils.isNullOrEmpty(messageClassFromTnef))
		{
			if (isUnicode != null && isUnicode == Boolean.TRUE)
			{
				if (!properties.containsKey(0x001A001FL))
					properties.add(0x001A001FL, new MapiProperty(EncodedStrings.decode(new byte[]{}), 0x001A001FL, 6L, EncodingHelper.getUnicode().getBytes(messageClassFromTnef)));
			}
			else
			{
				if (!properties.containsKey(0x001A001EL))
					properties.add(0x001A001EL, new MapiProperty(EncodedStrings.decode(new byte[]{}), 0x001A001EL, 6L, EncodingHelper.getDefault().getBytes(messageClassFromTnef)));
			}
		}

		MapiMessage message = MapiMessage.createFromProperties(properties, true);

		// A decoded default class is added when neither string form of 0x001A is present, in the
		// form matching the store's Unicode flag.
		if (message.isStoreUnicodeOk() && !message.getProperties().containsKey(0x001A001FL))
			message.setProperty(new MapiProperty(0x001A001FL, EncodingHelper.getUnicode().getBytes(EncodedStrings.decode(new byte[]{}))));
		else if (!message.isStoreUnicodeOk() && !message.getProperties().containsKey(0x001A001EL))
			message.setProperty(new MapiProperty(0x001A001EL, EncodingHelper.getDefault().getBytes(EncodedStrings.decode(new byte[]{}))));

		if (message.getNamedPropertyMapping() != null)
		{
			for (MapiPropertyEntry entry : (Iterable<MapiPropertyEntry>) namedProperties.getKeys())
			{
				MapiProperty property = (MapiProperty)namedProperties.get_Item(entry);

				// Named properties with empty data are skipped. Each remaining one is registered
				// by string name, or by numeric id when the name is empty and the id is non-zero.
				// An entry with neither is skipped.
				if (property.getData() != null && property.getData().length > 0)
				{
					if (!StringUtils.isNullOrEmpty(entry.getName()))
					{
						message.setNamedPropertyByNameWithList(entry.getPropertyType(), property.getData(), entry.getName(), entry.getGuid().Clone(),
								property.getValueList());
					}
					else if (entry.getNameId() != 0)
					{
						message.setNamedPropertyByLidWithList(entry.getPropertyType(), property.getData(), entry.getNameId(), entry.getGuid().Clone(), property.getValueList());
					}
				}

			}
		}

		// add recipients
		if (recipients != null)
		{
			for (MapiRecipient recipient : (Iterable<MapiRecipient>) recipients)
			{
				message.getRecipients().addMapiRecipient(recipient);
			}
		}

		if (embedded)
		{
			EncodingHelper enc = EncodingHelper.getDefault();
			// At least four bytes are needed to read the Int32 codepage. An unknown codepage, or
			// any of the caught exceptions, falls back to the default encoding.
			if (header.getSecondBlock() != null && header.getSecondBlock().getData() != null && header.getSecondBlock().getData().length > 3)
			{
				// get the codepage first
				int codepage = BitConverter.toInt32(header.getSecondBlock().getData(), 0);
				try
				{
					enc = CodepageDefaults.getEncodingById(codepage);
				}
				catch(ArgumentOutOfRangeException o)
				{
					enc = EncodingHelper.getDefault();
				}
				catch (ArgumentException | UnsupportedOperationException e)
				{
					enc = EncodingHelper.getDefault();
				}
			}

			// set subject
			if (StringUtils.isNullOrEmpty(message.getSubject()))
			{
				// The subject from the 0x18004 record is used only when the property list did not
				// already supply one.
				if (subject != null && subject.length > 0)
				{
					message.setSubject(enc.getString(subject));
				}
			}

			// if RTF attribute found - save it to the message
			if (rtf != null && rtf.length > 0)
			{
				message.setBodyRtf(enc.getString(rtf));
			}
		}
		return message;
	}

	/**
	 * Returns the replacement string for values at table indices 5 to 12. Any other value is
	 * returned unchanged only if it starts with the decoded prefix, and null otherwise, which
	 * makes createMapiMessage skip it.
	 */
	private String normalizeCodePage(String value)
	{
		switch (nameIndex.indexOf(value))
		{
			case 5: return EncodedStrings.decode(new byte[]{});
			case 6: return EncodedStrings.decode(new byte[]{});
			case 7: return EncodedStrings.decode(new byte[]{});
			case 8: return EncodedStrings.decode(new byte[]{});
			case 9: return EncodedStrings.decode(new byte[]{});
			case 10: return EncodedStrings.decode(new byte[]{});
			case 11: return EncodedStrings.decode(new byte[]{});
			case 12: return EncodedStrings.decode(new byte[]{});
			default:
				break;
		}
		if (!StringUtils.isNullOrEmpty(value) && StringUtils.startsWith(value, EncodedStrings.decode(new byte[]{})))
		{
			return value;
		}
		else
		{
			return null;
		}
	}

	private void addAttribute(BinaryRecord record)
	{
		// Kind 0x01 records belong to the message. Kind 0x02 records go to the current attachment
		// block. Any other kind is dropped.
		switch (record.getKind())
		{
			case 0x01:
				attributes.addItem(record);
				break;
			case 0x02:
				// A 0x69002 record opens a new block, and the records that follow join it. A kind
				// 0x02 record therefore needs a 0x69002 record before it.
				if (record.getType() == 0x69002)
				{
					attachmentBlocks.addItem(new TnefAttachmentBlock());
				}
				((TnefAttachmentBlock)attachmentBlocks.get_Item(attachmentBlocks.size() - 1)).addItem(record);
				break;
            default:
                break;
		}
	}

	private void populateFromMessage(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		attributes = new List();

		// 0: Version
		attributes.addItem(new BinaryRecord(0x89006, 0x01, BitConverter.getBytesInt32(65536))); // TNEF_VERSION

		// 1: Message Codepage
		attributes.addItem(new BinaryRecord(0x69007, 0x01, BitConverter.getBytesInt64(message.codePage)));

		// 2: MessageClass
		if (EncodedStrings.decode(new byte[]{}).equals(message.getMessageClass()))
		{
			attributes.addItem(new BinaryRecord(0x78008, 0x01, encodeString(EncodedStrings.decode(new byte[]{}))));
		}
		else
		{
			attributes.addItem(new BinaryRecord(0x78008, 0x01, encodeString(message.getMessageClass())));
		}

		// 3: Importance
		byte[] importance;
		if ((message.getProperties().containsKey(0x00170003L)))
		{
			// Priority is stored as 3 minus the 0x00170003 value. A value of 2 gives 1 and 0 gives
			// 3. A present property whose Int32 reads null counts as 1, giving 2, the same as when
			// the property is absent.
			importance = BitConverter.getBytesInt16(
					(short)(0x3 - (message.getPropertyInt32(0x00170003L) == null ? 0x1 : message.getPropertyInt32(0x00170003L).intValue())));
		}
		else
		{
			importance = BitConverter.getBytesInt16((short)0x2);
		}
		attributes.addItem(new BinaryRecord(0x4800D, 0x01, importance));

		// 5 Subject
		if (!StringUtils.isNullOrEmpty(message.getSubject()))
		{
			attributes.addItem(new BinaryRecord(0x18004, 0x01, encodeString(message.getSubject())));
		}

		// 6 Date Sent
		if (DateTime.op_Inequality(message.getClientSubmitDateTime(), DateTime.MinValue))
		{
			attributes.addItem(new BinaryRecord(0x38005, 0x01, toSystemTimeBytes(message.getClientSubmitDateTime().Clone())));
		}

		// 7 Date Modified
		if (message.getProperties().containsKey(0x30080040L))
		{
			// A property that exists but cannot be read as a date is written as DateTime.MinValue.
			DateTime d = message.getDateTimeValue(0x30080040L);
			if (d == null)
			{
                d = DateTime.MinValue.Clone();
			}
			attributes.addItem(new BinaryRecord(0x38020, 0x01, toSystemTimeBytes(d.Clone())));
		}

		// 8 MessageID
		if (message.getProperties().containsKey(0x300B0102L))
		{
			// The binary message id is written as hexadecimal text built by BitConverter.toString,
			// with a terminating zero.
			String value = toHexString(message.getPropertyBytes(0x300B0102L));
			attributes.addItem(new BinaryRecord(0x18009, 0x01, encodeString(value)));
		}

		// 9 Properties
		attributes.addItem(new BinaryRecord(0x69003, 0x01, serializeMessageProperties(message)));

		// 10 Recipients
		attributes.addItem(new BinaryRecord(0x69004, 0x01, serializeRecipients(message)));
	}

	private void populateAttachments(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// Blocks follow the message's attachment order, one block per MapiAttachment.
		attachmentBlocks = new List();
		for (MapiAttachment attachment : (Iterable<MapiAttachment>) message.getAttachments())
		{
			attachmentBlocks.addItem(toAttachmentBlock(attachment));
		}
	}

	/**
	 * Builds the records for one attachment in a fixed order. The leading 0x69002 record is what
	 * addAttribute uses to open a new block when the bytes are read back. The long file name is
	 * preferred over the plain file name for the title.
	 */
	private TnefAttachmentBlock toAttachmentBlock(MapiAttachment attachment)
	{
		if (attachment == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		TnefAttachmentBlock records = new TnefAttachmentBlock();

		// 0 AttachRenddata
		byte[] data = new byte[14];
		Array.boxing(BitConverter.getBytesInt16((short)1)).copyTo(Array.boxing(data), 0);
		Array.boxing(BitConverter.getBytesInt32(-1)).copyTo(Array.boxing(data), 2);
		records.addItem(new BinaryRecord(0x69002, 0x02, data));

		// 1 AttachData
		if (attachment.getBinaryData() != null)
		{
			records.addItem(new BinaryRecord(0x6800F, 0x02, attachment.getBinaryData()));
		}

		// 2 AttachTitle
		if (!StringUtils.isNullOrEmpty(attachment.getLongFileName()))
		{
			records.addItem(new BinaryRecord(0x18010, 0x02,
					encodeString(attachment.getLongFileName())));
		}
		else if (!StringUtils.isNullOrEmpty(attachment.getFileName()))
		{
			records.addItem(new BinaryRecord(0x18010, 0x02,
					encodeString(attachment.getFileName())));
		}

		// 3 AttachMetaFile
		if (attachment.getProperties().containsKey(0x37090102L))
		{
			records.addItem(new BinaryRecord(0x68011, 0x02,
					attachment.getPropertyBytes(0x37090102L)));
		}

		// 5 AttachCreateDate
		if (attachment.getProperties().containsKey(0x30070040L))
		{
			DateTime d = attachment.getDateTimeValue(0x30070040L);
			if (d == null)
			{
                d = DateTime.MinValue.Clone();
			}
			records.addItem(new BinaryRecord(0x38012, 0x02, toSystemTimeBytes(d.Clone())));
		}

		// 6 AttachModifyDate
		if (attachment.getProperties().containsKey(0x30080040L))
		{
			DateTime d = attachment.getDateTimeValue(0x30080040L);
			if (d == null)
			{
                d = DateTime.MinValue.Clone();
			}
			records.addItem(new BinaryRecord(0x38013, 0x02, toSystemTimeBytes(d.Clone())));
		}

		// 7 AttachTransportFilename
		if (attachment.getProperties().containsKey(0x370C001EL))
		{
			records.addItem(new BinaryRecord(0x69001, 0x02,
					encodeString(attachment.getPropertyString(0x370C001EL))));
		}

		// 8 AttachProps
		records.addItem(new BinaryRecord(0x69005, 0x02, serializeAttachmentProperties(attachment)));

		return records;
	}

	/**
	 * Writes a single entry with no count prefix. Callers add the count themselves.
	 */
	private byte[] serializeProperty(MapiProperty property)
	{
		if (property == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		MapiPropertyEntry entry = new MapiPropertyEntry(property);
		MemoryStream stream = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(stream);
			entry.write(writer);
			writer.flush();
			return (stream.toArray());
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 * Includes only properties with identifier below 0x8000 and non-empty data, leaving out the
	 * binary data 0x37010102, which the 0x6800F record already carries. The Int32 count of
	 * included properties is put in front, so 3 matching properties give a count of 3.
	 */
	private byte[] serializeAttachmentProperties(MapiAttachment attachment)
	{
		byte[] result = null;
		int size = 0;
		for (MapiProperty property : (Iterable<MapiProperty>) attachment.getProperties().getValues())
		{
			if (property.getIdentifier() < 0x8000 && property.getData() != null && property.getData().length != 0 && property.getTag() != 0x37010102L)
			{
				result = MessageFilters.concat(result, serializeProperty(property));
				size++;
			}
		}

		result = MessageFilters.concat(BitConverter.getBytesInt32(size), result);
		return result;
	}

	private byte[] serializeRecipients(MapiMessage message)
	{
		MemoryStream ms = new MemoryStream();
		writeRecipients(ms, message);
		return ms.toArray();
	}

	/**
	 * Writes an unsigned 32-bit recipient count, then for each recipient its property count and
	 * properties.
	 */
	private void writeRecipients(Stream s, MapiMessage msg)
	{
		// number of recipients
		byte[] buff = BitConverter.getBytesUInt32(msg.getRecipients().size() & 0xFFFFFFFFL); // as_unsigned
		s.write(buff, 0, buff.length);

		// iterate thru recipient rows
		for (MapiRecipient rec : (Iterable<MapiRecipient>) msg.getRecipients())
		{
			writeProperties(s, rec);
		}
	}

	private void writeProperties(Stream s, MapiPropertyContainer container)
	{

		// number of props
		byte[] buff = BitConverter.getBytesUInt32(container.getProperties().size() & 0xFFFFFFFFL); // as_unsigned
		s.write(buff, 0, buff.length);

		// write each property
		for (KeyValuePair kvp : (Iterable<KeyValuePair>) container.getProperties())
		{
			MapiProperty prop = (MapiProperty)kvp.getValue();
			writeProperty(s, prop);
		}
	}

	private void writeProperty(Stream s, MapiProperty prop)
	{
		writePropertyHeader(s, prop);
		writePropertyValue(s, prop);
	}

	/**
	 * Writes the type and the identifier as unsigned 16-bit values. Only identifiers strictly
	 * above 0x8000 also get the named-property header, and that path casts the property to
	 * MapiNamedProperty.
	 */
	private void writePropertyHeader(Stream s, MapiProperty prop)
	{

		// DataType
		byte[] buff = BitConverter.getBytesUInt16(prop.getDataType() & 0xffff);
		s.write(buff, 0, buff.length);

		// Identifier
		buff = BitConverter.getBytesUInt16((int)prop.getIdentifier());
		s.write(buff, 0, buff.length);

		// Named property header, if applicable
		if (prop.getIdentifier() > 0x8000)
		{
			writeNamedPropertyHeader(s, (MapiNamedProperty)prop);
		}
	}

	/**
	 * Writes the 16-byte GUID, then the kind as an unsigned 32-bit value, then the name or numeric
	 * id chosen by that kind.
	 */
	private void writeNamedPropertyHeader(Stream s, MapiNamedProperty prop)
	{

		// GUID
		byte[] buff = prop.getGuidHolder().toByteArray();
		s.write(buff, 0, buff.length);

		// Kind
		buff = BitConverter.getBytesUInt32(prop.getKind() & 0xffffffffL);
		s.write(buff, 0, buff.length);

		writeNamedPropertyId(s, prop);
	}

	private void writeNamedPropertyId(Stream s, MapiNamedProperty prop)
	{
		// Kind 0 means a numeric id, and any other kind is written as a string name.
		if (prop.getKind() == 0)
		{
			writeNumericNameId(s, prop);
		}
		else
		{
			writeStringNameId(s, prop);
		}
	}

	private void writeNumericNameId(Stream s, MapiNamedProperty prop)
	{
		// PropertyName.Id
		byte[] buff = BitConverter.getBytesUInt32(LongArrayMatcher.convert(prop.getNameId(), 515));
		s.write(buff, 0, buff.length);
	}

	private void writeStringNameId(Stream s, MapiNamedProperty prop)
	{
		// Writes the byte length, the name bytes, then two zero bytes when the length is not a
		// multiple of 4. For example, a 6-byte name gets 2 bytes of padding and ends on 8.
		byte[] bytesName = EncodingHelper.getUnicode().getBytes(prop.getNameId());

		// name length
		byte[] buff = BitConverter.getBytesUInt32(bytesName.length & 0xFFFFFFFFL); // as_unsigned
		s.write(buff, 0, buff.length);

		// name
		s.write(bytesName, 0, bytesName.length);

		// fill gap
		int alignment = bytesName.length % 4;
		if (alignment != 0)
		{
			s.write(new byte[] { 0x00, 0x00 }, 0, 2);
		}
	}

	/**
	 * Chooses the value layout by data type. Single binary and string values are written as
	 * one-element lists with a count of 1. Type 0x000A writes nothing, and any type not listed
	 * throws ArgumentOutOfRangeException, which aborts the whole serialization.
	 */
	private void writePropertyValue(Stream s, MapiProperty prop)
	{
		switch (prop.getDataType())
		{
			case 0x0002:
				writeInt16(s, prop.getShort());
				break;
			case 0x0003:
				writeInt32(s, prop.getInt32());
				break;
			case 0x0004:
				writeFloat(s, prop.getFloat());
				break;
			case 0x0005:
				writeDouble(s, prop.getDouble());
				break;
			case 0x000B:
				writeBoolean(s, prop.getBoolean());
				break;
			case 0x0014:
				writeInt64(s, prop.getLong());
				break;
			case 0x0040:
				writeInt64(s, prop.toDateTime().toFileTime());
				break;
			case 0x0048:
				writeRawBytes(s, new Guid(prop.getData()).Clone());
				break;
			case 0x000A:
				// writes no bytes in the stream
				break;
			case 0x0102:
				List temp = new List();
				temp.addItem(prop.getData());
				writeBinaryList(s, temp);
				break;
			case 0x001e:
				List temp2 = new List(Array.toGenericList(new String[] { prop.getString() }));
				writeStringList(s, EncodingHelper.getDefault(), temp2);
				break;
			case 0x001f:
				List temp3 = new List(Array.toGenericList(new String[] { prop.getString() }));
				writeStringList(s, EncodingHelper.getUnicode(), temp3);
				break;
			case 0x1002:
			{
				List ts = new List();
				if (prop.getData() != null)
				{
					// The raw data is read as Int16 values. An odd trailing byte is ignored, so 5
					// bytes give 2 values.
					int shortCount = prop.getData().length / 2;
					for (int i = 0; i < shortCount; i++)
					{
						ts.addItem((short)BitConverter.toInt16(prop.getData(), i << 1));
					}
				}
				writeInt16List(s, ts);
				break;
			}
			case 0x1102:
			{
				List tl = new List();
				for (byte[] entry : (Iterable<byte[]>) prop.getMVEntries())
				{
					tl.addItem(entry);
				}
				writeBinaryList(s, tl);
				break;
			}
			case 0x101E:
			{
				List tl = new List();
				for (String entry : (Iterable<String>) prop.getMVEntries())
				{
					tl.addItem(entry);
				}
				writeStringList(s, EncodingHelper.getDefault(), tl);
				break;
			}
			case 0x101F:
			{
				List tl = new List();
				for (String entry : (Iterable<String>) prop.getMVEntries())
				{
					tl.addItem(entry);
				}
				writeStringList(s, EncodingHelper.getUnicode(), tl);
				break;
			}
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * Writes an Int32 count, then for each value an Int32 length, the bytes, and zero padding up
	 * to a multiple of 4. For a 5-byte value, 5 % 4 is 1, so the loop writes 3 zero bytes for 8 in
	 * total.
	 */
	private void writeBinaryList(Stream s, List values)
	{
		// count
		byte[] buff = BitConverter.getBytesInt32(values.size());
		s.write(buff, 0, buff.length);

		// values
		for (byte[] value : (Iterable<byte[]>) values)
		{
			// length
			buff = BitConverter.getBytesInt32(value.length);
			s.write(buff, 0, buff.length);

			// value and alignment
			s.write(value, 0, value.length);
			int alignment = value.length % 4;
			while (alignment != 0 && alignment < 4)
			{
				s.writeByte((byte)0);
				alignment++;
			}
		}
	}

	/**
	 * Uses the same layout as writeBinaryList, applied to the encoded bytes. A null string is
	 * written as an empty string with length 0 and no padding.
	 */
	private void writeStringList(Stream s, EncodingHelper enc, List values)
	{
		// count
		byte[] buff = BitConverter.getBytesInt32(values.size());
		s.write(buff, 0, buff.length);

		// values
		for (String value : (Iterable<String>) values)
		{
			String str = (value == null) ? StringUtils.Empty : value;
			byte[] bytes = enc.getBytes(str);

			// length
			buff = BitConverter.getBytesInt32(bytes.length);
			s.write(buff, 0, buff.length);

			// value and alignment
			s.write(bytes, 0, bytes.length);
			int alignment = bytes.length % 4;
			while (alignment != 0 && alignment < 4)
			{
				s.writeByte((byte)0);
				alignment++;
			}
		}
	}

	private void writeRawBytes(Stream s, Guid data)
	{
		byte[] buff = data.toByteArray();
		s.write(buff, 0, buff.length);
	}

	/**
	 * Each Int16 takes a 4-byte slot: 2 value bytes and 2 zero bytes.
	 */
	private void writeInt16(Stream s, short data)
	{
		byte[] buff = BitConverter.getBytesInt16(data);
		s.write(buff, 0, buff.length);

		// 2 bytes filler
		s.write(new byte[] { 0x00, 0x00 }, 0, 2);
	}

	private void writeInt32(Stream s, int data)
	{
		byte[] buff = BitConverter.getBytesInt32(data);
		s.write(buff, 0, buff.length);
	}

	private void writeInt64(Stream s, long data)
	{
		byte[] buff = BitConverter.getBytesInt64(data);
		s.write(buff, 0, buff.length);
	}

	private void writeDouble(Stream s, double data)
	{
		byte[] buff = BitConverter.getBytesDouble(data);
		s.write(buff, 0, buff.length);
	}

	private void writeFloat(Stream s, float data)
	{
		byte[] buff = BitConverter.getBytesSingle(data);
		s.write(buff, 0, buff.length);
	}

	/**
	 * The boolean bytes from BitConverter are followed by 3 zero bytes, filling a 4-byte slot for
	 * a one-byte value.
	 */
	private void writeBoolean(Stream s, boolean data)
	{
		byte[] buff = BitConverter.getBytesBoolean(data);
		s.write(buff, 0, buff.length);

		// 3 bytes filler
		s.write(new byte[] { 0x00, 0x00, 0x00 }, 0, 3);
	}

	/**
	 * Writes an Int32 count, then each value in its own 4-byte slot through writeInt16.
	 */
	private void writeInt16List(Stream s, List data)
	{
		byte[] buff = BitConverter.getBytesInt32(data.size());
		s.write(buff, 0, buff.length);

		for (short i : (Iterable<Short>)data)
		{
			writeInt16(s, i);
		}
	}

	/**
	 * Writes the message's non-named properties, then its named ones, behind a single Int32 count.
	 * The HTML body (0x10130102) and plain bodies (0x1000001F, 0x1000001E) are left out only when
	 * compressed RTF 0x10090102 is present.
	 */
	private byte[] serializeMessageProperties(MapiMessage message)
	{
		byte[] result = null;
		int size = 0;
		for (MapiProperty property : (Iterable<MapiProperty>) message.getProperties().getValues())
		{
			// non-named, non-empty properties; HTML and plain bodies are skipped when compressed RTF is present
			if (property.getIdentifier() < 0x8000 && property.getData() != null && property.getData().length != 0 && (property.getTag() != 0x10130102L && property.getTag() != 0x1000001FL && property.getTag() != 0x1000001EL || !message.getProperties().containsKey(0x10090102L)))
			{
				if (property.getTag() == 0x10090102L)
				{
					// The stored RTF is decompressed and compressed again before writing. When the
					// property's data is present, its decompressed form replaces the bytes taken
					// from StringPropertyValue.
					byte[] compressedRTF = null;
					MapiProperty ps = message.getProperties().get_Item(0x10090102L);
					StringPropertyValue psv = (StringPropertyValue)TypeCast.as(ps, StringPropertyValue.class);
					if (psv != null && psv.getBytes() != null)
					{
						compressedRTF = psv.getBytes();
					}
					if (ps != null && ps.getData() != null)
					{
						compressedRTF = new Compressor().decompress(ps.getData());
					}
					if (compressedRTF != null)
					{
                        byte[] newBuf = new Compressor().compress(compressedRTF);
						MapiProperty mp = new MapiProperty(property.getTag());
						mp.setData(newBuf);
						result = MessageFilters.concat(result, serializeProperty(mp));
					}
				}
				else
				{
					result = MessageFilters.concat(result, serializeProperty(property));
				}

				size++;
			}
		}

		// Named properties with empty data are skipped, and each one written adds to the same
		// count as the non-named ones.
		for (MapiProperty namedProperty : (Iterable<MapiProperty>) message.getNamedProperties().getValues())
		{
			MapiNamedProperty prop = (MapiNamedProperty)namedProperty;

			if (prop.getData() != null && prop.getData().length != 0)
			{
				result = MessageFilters.concat(result, serializeProperty(prop));
				size++;
			}
		}

		result = MessageFilters.concat(BitConverter.getBytesInt32(size), result);
		return result;
	}

	private String toHexString(byte[] data)
	{
        return StringUtils.replace(BitConverter.toString(data), "", StringUtils.Empty);
	}

	/**
	 * The text is encoded with the default encoding plus a trailing zero. With one byte per
	 * character, "ab" becomes 3 bytes.
	 */
	private byte[] encodeString(String text)
	{
		// appends a terminating zero
		return EncodingHelper.getDefault().getBytes(StringUtils.concat(new Object[] { text, Character.valueOf('\0') }));
	}

	/**
	 * Packs seven Int16 fields into 14 bytes: year, month, day, hour, minute, second and day of
	 * week, at offsets 0 to 12 in steps of 2.
	 */
	private byte[] toSystemTimeBytes(DateTime date)
	{
        byte[] st = new byte[14];
		Array.boxing(BitConverter.getBytesInt16((short)date.getYear())).copyTo(Array.boxing(st), 0);
		Array.boxing(BitConverter.getBytesInt16((short)date.getMonth())).copyTo(Array.boxing(st), 2);
		Array.boxing(BitConverter.getBytesInt16((short)date.getDay())).copyTo(Array.boxing(st), 4);
		Array.boxing(BitConverter.getBytesInt16((short)date.getHour())).copyTo(Array.boxing(st), 6);
		Array.boxing(BitConverter.getBytesInt16((short)date.getMinute())).copyTo(Array.boxing(st), 8);
		Array.boxing(BitConverter.getBytesInt16((short)date.getSecond())).copyTo(Array.boxing(st), 10);
		Array.boxing(BitConverter.getBytesInt16((short)date.getDayOfWeek())).copyTo(Array.boxing(st), 12);
		return st;
	}

	/**
	 * Resets both record lists, then reads the header, seeking to 0 first when keepOpen is true.
	 * Records are read until peekChar reports the end, and each is routed by addAttribute. A wrong
	 * signature throws InvalidOperationException.
	 */
	private void readFromStream(Stream stream, boolean keepOpen)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		attributes = new List();
		attachmentBlocks = new List();
		stream.getPosition();
		BinaryReader reader = new BinaryReader(stream);

		if (header.readHeader(reader, keepOpen))
		{
			while (reader.peekChar() != -1)
			{
				BinaryRecord record = new BinaryRecord(reader);
				addAttribute(record);
			}
		}
		else
		{
			// The public constructors catch this exception and log it, so they leave an object
			// with empty record lists.
			throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
		}
	}
}
