/*
 * Part of the mail message class that sorts a parsed MIME tree into a message's body slots,
 * alternate views, attachments and linked resources, and that renders the message as MHT or as
 * HTML. The collect methods recurse through containers and share two one-element arrays as output
 * slots, so the first plain part and the first HTML part found anywhere in the tree win. Later
 * candidates of the same kind fall through to attachments. The MHT path works on a deep clone and
 * reshapes it according to option bit flags. The HTML path writes the body straight to a stream
 * after embedding or relocating resources. Two helpers locate a charset declaration inside the
 * HTML text, one to rewrite it and one to read it.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;
import java.util.Iterator;

public class MailMessage extends EncodingHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable
{
	private static final String encodedString = StringDecoder.decode(new byte[] {});
	private static final String encodedText = StringDecoder.decode(new byte[] {});
	private static final String constantText = StringDecoder.decode(new byte[] {});

	/**
	 * Flag kept alongside the collections; nothing in these methods reads or sets it.
	 */
	boolean disposed;
	/**
	 * The three collections are created with the instance, so the collect and render methods below
	 * can add to or iterate them without null checks.
	 */
	AlternateViewCollection alternateViews=new AlternateViewCollection();
	AttachmentCollection attachments=new AttachmentCollection();
        LinkedResourceCollection linkedResources=new LinkedResourceCollection();
	String subject;
	String htmlBody;
	com.aspose.email.internal.text.EncodingHelper bodyEncoding;
	com.aspose.email.internal.text.EncodingHelper alternateBodyEncoding;
	private AlternateView alternateView;
	MessageFormatInfo formatInfo;

	boolean bodyDecoded;

	boolean loaded;
	/**
	 * Final per-instance map; the reference never changes, but its entries can.
	 */
	private final Dictionary cachedValues = new Dictionary();

	private MailAddress sender;

	/**
	 * Walks the children of an alternative container. Kinds 18 and 19 fill the plain and HTML body
	 * slots, but only while the slot is empty and the part's disposition type does not match the
	 * decoded constant. Otherwise the part becomes an attachment. Kind 15 is handed to
	 * distributeParts and kind 16 becomes an alternate view filled by collectRelatedParts. Any
	 * other kind becomes a bare alternate view.
	 */
	private void collectAlternateViews(MimeContainer container, MimeEntity2[] body, MimeEntity2[] htmlBody)
	{
		Iterator iterator = container.getChildren().iterator();
		while (iterator.hasNext())
		{
			MimeEntity2 entity;
			String mediaType = (entity = ((MimeEntity2)iterator.next())).getContentType().getMediaType();
			switch (mediaTypeClassifier.getIndex(mediaType))
			{
			case 18:
				// The disposition test guards against a null disposition before reading its type,
				// so a part with no disposition header is eligible for the body slot.
				if (body[0] == null && (entity.getContentDisposition() == null || !com.aspose.email.internal.util.StringUtils.equalsWith(entity.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
				{
					body[0] = entity;
				}
				else
				{
					this.addAttachment2(entity);
				}
				break;
			case 15:
				// The same body arrays are passed down, so a body found in the nested container
				// also blocks later siblings here.
				this.distributeParts((MimeContainer)entity, body, htmlBody);
				break;
			case 16:
				AlternateView alternateView;
				(alternateView = new AlternateView()).setContentType(entity.getContentType());
				// The entity's charset value is what is stored as the view's content id.
				alternateView.setContentId(entity.getCharset());
				alternateView.setTransferEncoding(entity.getEncodingCode());
				// The related parts are collected before the view is added, so the view enters the
				// collection already holding its linked resources.
				this.collectRelatedParts((MimeContainer)entity, alternateView, body, htmlBody);
				this.getAlternateViews().addItem(alternateView);
				break;

			case 19:
				if (htmlBody[0] == null && (entity.getContentDisposition() == null || !com.aspose.email.internal.util.StringUtils.equalsWith(entity.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
				{
					htmlBody[0] = entity;
				}
				else
				{
					this.addAttachment2(entity);
				}
				break;
			default: 
				AlternateView alternate;
				(alternate = new AlternateView()).setContentType(entity.getContentType());
				alternate.setContentId(entity.getCharset());
				alternate.setTransferEncoding(entity.getEncodingCode());
				this.getAlternateViews().addItem(alternate);
				break;
			}
		}
	}

	/**
	 * Inside a related container, text parts fill the body slots without any disposition check,
	 * unlike the other walkers. Every other part becomes a linked resource of the given view, not
	 * of the message.
	 */
	private void collectRelatedParts(MimeContainer container, AlternateView alternateView, MimeEntity2[] body, MimeEntity2[] htmlBody)
	{
		Iterator iterator = container.getChildren().iterator();
		while (iterator.hasNext())
		{
			MimeEntity2 entity;
			String mediaType = (entity = ((MimeEntity2)iterator.next())).getContentType().getMediaType();
			switch (mediaTypeClassifier.getIndex(mediaType))
			{
			case 18:
				if (body[0] == null)
				{
					body[0] = entity;
				}
				else
				{
					this.addAttachment2(entity);
				}
				break;

			case 19:
				if (htmlBody[0] == null)
				{
					htmlBody[0] = entity;
				}
				else
				{
					this.addAttachment2(entity);
				}
				break;
			default: 
				this.addLinkedResource(entity, alternateView.getLinkedResources());
				break;
			}
		}
	}

	/**
	 * Builds a linked resource from an entity's content type and transfer encoding code, using the
	 * entity's charset value as the content id. It then appends the resource to whichever
	 * collection the caller supplies.
	 */
	private void addLinkedResource(MimeEntity2 entity, LinkedResourceCollection collection)
	{
		LinkedResource linkedResource;
		(linkedResource = new LinkedResource()).setContentId(entity.getCharset());
		linkedResource.setContentType(entity.getContentType());
		linkedResource.setTransferEncoding(entity.getEncodingCode());
		collection.addItem(linkedResource);
	}

	/**
	 * Copies the entity's disposition into the attachment's content holder before the name check.
	 * A name supplied through the disposition therefore takes precedence, and the entity's own
	 * name is used only when that leaves the name null or empty.
	 */
	private void addAttachment2(MimeEntity2 entity)
	{
		Attachment attachment;
		(attachment = new Attachment()).setContentType(entity.getContentType());
		attachment.getContentHolder().copyFrom(entity.getContentDisposition());
		attachment.setTransferEncoding(entity.getEncodingCode());
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(attachment.getName()))
		{
			attachment.setName(entity.getName2());
		}
		this.getAttachments().addItem(attachment);
	}

	/**
	 * Entry walker for a mixed container: kind 14 recurses into the alternative walker and kinds
	 * 18 and 19 follow the same first-wins body rule. Any other part is an attachment if it has no
	 * disposition and its media type starts with a decoded prefix, or if its disposition type
	 * matches the decoded constant. What remains becomes a message-level linked resource.
	 */
	private void collectMixedParts(MimeContainer container, MimeEntity2[] body, MimeEntity2[] htmlBody)
	{
		Iterator iterator = container.getChildren().iterator();
		while (iterator.hasNext())
		{
			MimeEntity2 entity;
			String mediaType = (entity = ((MimeEntity2)iterator.next())).getContentType().getMediaType();
			switch (mediaTypeClassifier.getIndex(mediaType))
			{
			case 14:
				this.collectAlternateViews((MimeContainer)entity, body, htmlBody);
				break;

			case 18:
				if (body[0] == null && (entity.getContentDisposition() == null || !com.aspose.email.internal.util.StringUtils.equalsWith(entity.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
				{
					body[0] = entity;
				}
				else
				{
					this.addAttachment2(entity);
				}
				break;
			case 19:
				if (htmlBody[0] == null && (entity.getContentDisposition() == null || !com.aspose.email.internal.util.StringUtils.equalsWith(entity.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5)))
				{
					htmlBody[0] = entity;
				}
				else
				{
					this.addAttachment2(entity);
				}
				break;
			default: 
				// In Java, && binds tighter than ||, so this reads as two alternatives: no
				// disposition plus a prefix match, or a disposition whose type matches.
				if (entity.getContentDisposition() == null && com.aspose.email.internal.util.StringUtils.startsWith(mediaType, StringDecoder.decode(new byte[] {})) || entity.getContentDisposition() != null && com.aspose.email.internal.util.StringUtils.equalsWith(entity.getContentDisposition().getDispositionType(), StringDecoder.decode(new byte[] {}), (short)5))
				{
					this.addAttachment2(entity);
				}
				else
				{
					this.addLinkedResource(entity, this.getLinkedResources());
				}
				break;
			}
		}
	}

	/**
	 * Builds a separate message for MHT output so the caller's message is left untouched. After
	 * the body is prepared, bit 1 of the format options chooses full formatter output over plain
	 * CSS insertion. A clear bit 2 drops non-inline attachments, and bit 8 resets every transfer
	 * encoding. The headers are then rebuilt.
	 */
	private MailMessage toMhtMessage(MhtSaveOptions options)
	{
		int mhtFormatOptions = options.getMhtFormatOptions();
		MailMessage message = this.deepClone();
		// When inline images are skipped, each non-empty first capture group of the pattern is
		// removed from the HTML. A match with an empty group is left in place.
		if (options.getSkipInlineImages())
		{
			String pattern = StringDecoder.decode(new byte[] {});
			com.aspose.email.internal.regex.Formatter regex;
			com.aspose.email.internal.regex.MatchCollection matches = (regex = new com.aspose.email.internal.regex.Formatter(pattern)).matches(message.getHtmlBody());
			Iterable match = matches;
			if (matches.getCount() > 0)
			{
				com.aspose.email.internal.text.MessageBuilder sb = new com.aspose.email.internal.text.MessageBuilder(message.getHtmlBody());
				for (com.aspose.email.internal.regex.Match found : (Iterable<com.aspose.email.internal.regex.Match>)match)
				{
					String value;
					if ((value = found.getGroups().getItem(1).getValue()) != null && !com.aspose.email.internal.util.StringUtils.equals(value, com.aspose.email.internal.util.StringUtils.EMPTY))
					{
						// The builder's replace acts on the captured text itself, so the removal
						// reaches every occurrence of that text, not only the matched span.
						sb.replace(value, com.aspose.email.internal.util.StringUtils.EMPTY);
					}
				}
				message.setHtmlBody(sb.toString());
			}
		}
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(message.htmlBody))
		{
			message.htmlBody = com.aspose.email.internal.util.StringUtils.replace(message.htmlBody, StringDecoder.decode(new byte[] {}), com.aspose.email.internal.util.StringUtils.EMPTY);
			// When the first decoded marker is absent but the second sits past position zero, the
			// body is rebuilt from a formatted prefix carrying the alternate encoding's web name.
			// The original text from the marker onward follows it, so anything before the marker
			// is dropped.
			if (com.aspose.email.internal.util.StringUtils.indexOf(message.htmlBody,StringDecoder.decode(new byte[] {}), CodepageDefaults.getDefaultVersion()) == -1)
			{
				int offset;
				if ((offset = com.aspose.email.internal.util.StringUtils.indexOf(message.htmlBody,StringDecoder.decode(new byte[] {}), CodepageDefaults.getDefaultVersion())) > 0)
				{
					com.aspose.email.internal.text.MessageBuilder sb;
					(sb = new com.aspose.email.internal.text.MessageBuilder(1024)).appendFormat(StringDecoder.decode(new byte[] {}), new Object[]{  message.alternateBodyEncoding.getWebName() });
					// This substring helper takes a length, not an end index; from offset 40 in a
					// 500-character body it copies 460 characters, which is the rest of the text.
					sb.append(com.aspose.email.internal.util.StringUtils.substring(message.htmlBody, offset, message.htmlBody.length()-offset));
					message.setHtmlBody(sb.toString());
				}
			}
			else if (message.getSubjectCharset() != null && message.alternateBodyEncoding != null && StringDecoder.decode(new byte[] {}).equals(message.alternateBodyEncoding.getEncodingName()))
			{

				String body;
				// A charset rewrite that yields an empty string means no declaration was found,
				// and the body is then kept as it was.
				if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(body =this.extractBodyValue(message.getHtmlBody(), message.getSubjectCharset())))
				{
					message.setHtmlBody(body);
				}
			}
			else
			{
				String body;
				if (message.alternateBodyEncoding != null && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(body =this.extractBodyValue(message.getHtmlBody(), message.alternateBodyEncoding)))
				{
					message.setHtmlBody(body);
				}
			}
		}
		else if (message.subject != null)
		{
			// A body-less message falls back to its subject, encoded with the message encoding.
			// The substituted encoding is swapped for the fallback encoding, and with no encoding
			// the default codec form is used.
			message.setHtmlBody(message.getEncoding() != null ? MimeTextCodec.encodeStringWith(message.subject, message.getEncoding().equals(com.aspose.email.internal.text.EncodingHelper.getSubstitutedEncoding()) ? com.aspose.email.internal.text.EncodingHelper.getFallbackEncoding() : message.getEncoding()) : MimeTextCodec.encodeString(message.subject));
		}
		else
		{
			message.setHtmlBody(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[]{ message.alternateBodyEncoding.getWebName() }));
		}
		if ((mhtFormatOptions & 1) == 1)
		{
			(new MhtMessageFormatter(options)).writeMessage(message, mhtFormatOptions);
		}
		else
		{
			message.setHtmlBody(MhtMessageFormatter.insertIntoBody(message.getHtmlBody(), options.getCssStyles()));
		}
		if ((mhtFormatOptions & 2) != 2)
		{
			// Removal runs from the last index down, so removing one item never shifts an item
			// that is still to be checked.
			for (int i = message.getAttachments().size() - 1; i >= 0; i--)
			{
				if (!((Attachment)message.getAttachments().get_Item(i)).getContentDisposition().getInline())
				{
					message.getAttachments().removeAt(i);
				}
			}
		}
		if ((mhtFormatOptions & 8) == 8)
		{
			Iterator iterator = message.getAlternateViews().iterator();
			while (iterator.hasNext())
			{
				AlternateView view;
				(view = (AlternateView)iterator.next()).setTransferEncoding(3);
				Iterator iterator1 = view.getLinkedResources().iterator();
				while (iterator1.hasNext())
				{
					LinkedResource resource;
					(resource = (LinkedResource)iterator1.next()).setTransferEncoding(3);
				}

			}
			Iterator iterator2 = message.getAttachments().iterator();
			while (iterator2.hasNext())
			{
				Attachment attachment;
				(attachment = (Attachment)iterator2.next()).setTransferEncoding(3);
			}
			Iterator iterator1 = message.getLinkedResources().iterator();
			while (iterator1.hasNext())
			{
				LinkedResource resource2;
				(resource2 = (LinkedResource)iterator1.next()).setTransferEncoding(3);
			}

		}
		// All headers are cleared; only the one named by the decoded key survives, and only if it
		// had a non-empty value. The header at known-name index 16 is then set.
		String preservedHeader = message.getHeaders().get_Item(StringDecoder.decode(new byte[] {}));
		message.getHeaders().clear();
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(preservedHeader))
		{
			message.getHeaders().set_Item(StringDecoder.decode(new byte[] {}), preservedHeader);
		}
		message.getHeaders().set_Item(KnownHeaderNames.nameAt(16), StringDecoder.decode(new byte[] {}));
		return message;
	}

	/**
	 * Finds the first occurrence of a decoded marker and takes the text between the marker's end
	 * and the next '>'. Every occurrence of that text in the whole HTML is then replaced with the
	 * encoding's web name followed by a double quote. It returns the rewritten document, or an
	 * empty string when the marker is absent, which callers treat as no change.
	 */
	private String extractBodyValue(String html, com.aspose.email.internal.text.EncodingHelper encoding)
	{
		String charset = com.aspose.email.internal.util.StringUtils.EMPTY;
		int offset;
		if ((offset = com.aspose.email.internal.util.StringUtils.indexOf(html, StringDecoder.decode(new byte[] {}), CodepageDefaults.getDefaultVersion())) != -1)
		{
			int endIndex = com.aspose.email.internal.util.StringUtils.indexOfFrom(html, ">", offset);
			// Worked case: a marker of length 8 found at offset 100, with '>' at 130, gives start
			// 108 and length 130 - 108 = 22 characters of old value.
			charset = com.aspose.email.internal.util.StringUtils.replace(html, com.aspose.email.internal.util.StringUtils.substring(html, offset + StringDecoder.decode(new byte[] {}).length(), endIndex - (offset + StringDecoder.decode(new byte[] {}).length())), com.aspose.email.internal.util.StringUtils.concat((new Object[] { encoding.getWebName(),'"' })));
		}
		return charset;
	}

	/**
	 * Reads the last occurrence of the marker rather than the first, strips double quotes from the
	 * value up to the next '>', and looks up the encoding by that name. Null or empty input
	 * returns null, and a runtime exception from the lookup is swallowed so the result is also
	 * null.
	 */
	static com.aspose.email.internal.text.EncodingHelper parseEncodingFromHtml(String html)
	{
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(html))
		{
			return null;
		}
		com.aspose.email.internal.text.EncodingHelper encoding = null;
		int offset;
		if ((offset = com.aspose.email.internal.util.StringUtils.lastIndexOf(html, StringDecoder.decode(new byte[] {}), CodepageDefaults.getDefaultVersion())) != -1)
		{
			int endIndex = com.aspose.email.internal.util.StringUtils.indexOfFrom(html, ">", offset);
			String charset = com.aspose.email.internal.util.StringUtils.substring(html, offset + StringDecoder.decode(new byte[] {}).length(), endIndex - (offset + StringDecoder.decode(new byte[] {}).length()));
			try
			{
				encoding = CodepageDefaults.getEncodingByName(com.aspose.email.internal.util.StringUtils.replace(charset, "\"", com.aspose.email.internal.util.StringUtils.EMPTY));
			}
			catch (java.lang.RuntimeException e)
			{
			}
		}
		return encoding;
	}

	/**
	 * Chooses the HTML text first: the body rewritten with the alternate encoding's charset, or
	 * the raw body if that rewrite came back empty.
	 */
	private void writeHtml(Stream outputStream, HtmlSaveOptions options)
	{
		String htmlBody = com.aspose.email.internal.util.StringUtils.EMPTY;
		if (alternateBodyEncoding != null)
		{
			htmlBody = extractBodyValue(getHtmlBody(), alternateBodyEncoding);
		}
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(htmlBody))
		{
			htmlBody = getHtmlBody();
		}
		// Bit 1 of the HTML format options enables a header block; the higher bits 2 through 64
		// each switch one feature of that block. A non-empty block gets a decoded separator
		// appended. The block is then set into the body after CSS styles have been inserted.
		if ((options.getHtmlFormatOptions() & 1) == 1)
		{
			boolean includeMessageHeader = (options.getHtmlFormatOptions() & 2) == 2;
			boolean includeHiddenHeader = (options.getHtmlFormatOptions() & 4) == 4;
			boolean addNoProcessFlag = (options.getHtmlFormatOptions() & 8) == 8;
			boolean useInlineResources = (options.getHtmlFormatOptions() & 16) == 16;
			boolean html = (options.getHtmlFormatOptions() & 32) == 32;
			boolean resourceBlocks = (options.getHtmlFormatOptions() & 64) == 64;
			MhtMessageFormatter formatter;
			com.aspose.email.internal.text.MessageBuilder headerBuilder;
			if ((headerBuilder = (formatter = new MhtMessageFormatter()).buildHeaderBlock(this, includeMessageHeader, addNoProcessFlag, true, includeHiddenHeader, useInlineResources, html, resourceBlocks)).getLength() > 0)
			{
				headerBuilder.append(StringDecoder.decode(new byte[] {}));
			}
			// The subject fallback is applied here so a body-less message still gets content under
			// the header. The later identical check covers the case where bit 1 is clear.
			if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(htmlBody) && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(subject))
			{
				htmlBody = MimeTextCodec.encodeStringWith(subject, getEncoding());
			}
			QuotedReplyFormatter quotedReplyFormatter;
			(quotedReplyFormatter = new QuotedReplyFormatter()).setHtml(MhtMessageFormatter.insertIntoBody(htmlBody, formatter.getCssStyles()));
			htmlBody = quotedReplyFormatter.insertHeader(headerBuilder.toString());
		}
		// Resources are gathered in a fixed order: message linked resources, then attachments,
		// then the HTML view's linked resources. Each is replaced in that order, so an earlier
		// resource's replacement is applied first.
		List resources = new List();
		Iterator iterator1= getLinkedResources().iterator();
		while (iterator1.hasNext())
		{
			resources.addItem((LinkedResource)iterator1.next());
		}
		Iterator iterator2= getAttachments().iterator();
		while (iterator2.hasNext())
		{
			resources.addItem((Attachment)iterator2.next());
		}
		AlternateView htmlView;
		if ((htmlView = getHtmlView()) != null)
		{
			Iterator iterator3=htmlView.getLinkedResources().iterator();
			while (iterator3.hasNext())
			{
				resources.addItem((LinkedResource)iterator3.next());
			}
		}
		if (options.getEmbedResources())
		{
			Iterator iterator4 = resources.iterator();
			while (iterator4.hasNext())
			{
				htmlBody = embedResource(htmlBody, (AttachmentBase)iterator4.next());
			}
		}
		else if (options.getSaveResourceHandler() != null)
		{
			for (AttachmentBase resource : (Iterable<AttachmentBase>)resources)
			{
				// the handler returns the resource location through the first array element
				String[] location = { null };
				options.getSaveResourceHandler().invoke(resource, location);
				htmlBody = replaceResourceReference(htmlBody, resource, location[0]);
			}
		}
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(htmlBody) && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(subject))
		{
			htmlBody = MimeTextCodec.encodeStringWith(subject, getEncoding());
		}
		// If neither decoded marker occurs in the body, the body is wrapped in a formatted
		// template so the output has the enclosing structure.
		if (com.aspose.email.internal.util.StringUtils.indexOf(htmlBody,StringDecoder.decode(new byte[] {}), CodepageDefaults.getDefaultVersion()) < 0 && com.aspose.email.internal.util.StringUtils.indexOf(htmlBody,StringDecoder.decode(new byte[] {}), CodepageDefaults.getDefaultVersion()) < 0)
		{
			htmlBody = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[]{ htmlBody });
		}
		com.aspose.email.internal.text.EncodingHelper encoding;
		// The body charset is preferred for writing; the message encoding is used only when no
		// body charset is set.
		if ((encoding = getBodyCharset()) == null)
		{
			encoding = getEncoding();
		}
		StreamWriter writer;
		(writer = new StreamWriter(outputStream, encoding)).write(htmlBody);
		// Flushing pushes the buffered text into the stream; the writer is not closed here, so the
		// stream stays in the caller's hands.
		writer.flush();
	}

	/**
	 * Replaces a resource reference in the HTML with a data string made of a formatted
	 * content-type prefix and the Base64 of the resource bytes. A missing or empty media type
	 * falls back to a decoded default. The resource's stream is cast to a memory stream, so any
	 * other stream type raises a class cast exception.
	 */
	private static String embedResource(String html, AttachmentBase resource)
	{
		String contentType = (resource.getContentType() != null && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(resource.getContentType().getMediaType())) ? resource.getContentType().getMediaType() : StringDecoder.decode(new byte[] {});
		String contentTypeString = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { contentType });
		String contentDataString = com.aspose.email.internal.lang.BooleanConverter.toBase64String(((MemoryStream)resource.getStream()).toArray());
		String resourceRefence = com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { resource.getContentId() });
		// When the reference built from the content id does not occur in the HTML, the encoding's
		// original string is tried instead, provided the resource has an encoding.
		if (!com.aspose.email.internal.util.StringUtils.contains(html, resourceRefence) && resource.getEncoding() != null)
		{
			resourceRefence = resource.getEncoding().getOriginalString();
		}
		String replacedHtmlBody;
		replacedHtmlBody = com.aspose.email.internal.util.StringUtils.replace(html, resourceRefence, com.aspose.email.internal.util.StringUtils.concatStrings(new String[] { contentTypeString, contentDataString }));
		return replacedHtmlBody;
	}

	/**
	 * Swaps every reference built from the resource's content id for the location the save handler
	 * returned.
	 */
	private static String replaceResourceReference(String html, AttachmentBase resource, String location)
	{
		return com.aspose.email.internal.util.StringUtils.replace(html, com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[]{ resource.getContentId() }), location);
	}

	/**
	 * Returns the first alternate view whose media type matches the HTML type name, skipping views
	 * with no content type or an empty media type. It returns null when none matches.
	 */
	final AlternateView getHtmlView()
	{
		Iterator iterator = this.getAlternateViews().iterator();
		while (iterator.hasNext())
		{
			AlternateView alternate;
			if ((alternate = (AlternateView)iterator.next()).getContentType() != null && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(alternate.getContentType().getMediaType()) && com.aspose.email.internal.util.StringUtils.equalsWith(alternate.getContentType().getMediaType(), MediaTypeNames.Text.HTML, (short)5))
			{
				return alternate;
			}
		}
		return null;
	}

	/**
	 * Same first-match search as getHtmlView, but for the plain text type name.
	 */
	final AlternateView getPlainTextView()
	{
		Iterator iterator = this.getAlternateViews().iterator();
		while (iterator.hasNext())
		{
			AlternateView alternate;
			if ((alternate = (AlternateView)iterator.next()).getContentType() != null && !com.aspose.email.internal.util.StringUtils.isNullOrEmpty(alternate.getContentType().getMediaType()) && com.aspose.email.internal.util.StringUtils.equalsWith(alternate.getContentType().getMediaType(), MediaTypeNames.Text.PLAIN, (short)5))
			{
				return alternate;
			}
		}
		return null;
	}

	/**
	 * Scans all attachments and stops at the first whose content type meets the nested-message
	 * test; attachments without a content type are skipped. The test passes on a media type
	 * suffix, or on a parameter with a given value. It also passes when one of two media types is
	 * paired with a parameter value, or with a name whose parameter differs.
	 */
	private boolean hasNestedMessage()
	{
		Iterator iterator = collectAllAttachments().iterator();
		while (iterator.hasNext())
		{
			AttachmentBase attachment;
			if ((attachment = (AttachmentBase)iterator.next()).getContentType() != null
					&& ((com.aspose.email.internal.util.StringUtils.endsWith(attachment.getContentType().getMediaType(), StringDecoder.decode(new byte[] {}))
					|| attachment.getContentType().getParameters().containsKey(StringDecoder.decode(new byte[] {}))
					&& com.aspose.email.internal.util.StringUtils.equalsWith(attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), (short)5))
					|| (StringDecoder.decode(new byte[] {}).equals(attachment.getContentType().getMediaType()) || StringDecoder.decode(new byte[] {}).equals(attachment.getContentType().getMediaType()))
					&& (StringDecoder.decode(new byte[] {}).equals(attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[] {})))
					|| StringDecoder.decode(new byte[] {}).equals(attachment.getContentType().getName())
					&& !StringDecoder.decode(new byte[] {}).equals(attachment.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[] {}))))))
			{
				return true;
			}
		}
		return false;
	}
}
