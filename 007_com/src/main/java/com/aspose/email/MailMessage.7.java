/*
 * Sorts the parts of a parsed MIME message into this message's attachments, linked resources and
 * alternate views, and merges an embedded MsgDocument into the message. collectLinkedResources and
 * processNestedParts walk the parts of a multipart entity. Each part is routed by the lookup code
 * of its lower-cased media type, either to helper routines or to addAttachmentPart.
 * addAttachmentPart names the new Attachment and then lists it, or, for a part MsgDocument accepts
 * while isLocalOnly is false, passes it to applyTnefContent. That method either re-imports a
 * converted message through importStream or builds an RTF view and an HTML view with linked
 * resources. The fields htmlBody, bodyPart and encryptionInfo carry state between these steps.
 */
package com.aspose.email;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

/// <summary>
/// Represents an e-mail message.
/// </summary>
public class MailMessage extends MailObject implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable
{
	private static final String sharedLiteral = StringDecoder.decode(new byte[]{});
	private static final String auxiliaryLiteral = StringDecoder.decode(new byte[]{});

	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	String bodyText;
	/**
	 * Read by isReferencedInBody, which reports nothing until this holds text. applyTnefContent
	 * overwrites it with the decoded body and rewrites references inside it.
	 */
	String htmlBody;
	/**
	 * Top-level headers. applyTnefContent reads the header at NameTable index 8 from it and sets a
	 * saved header collection back on it after an import.
	 */
	MessageHeaders bodyPart;
	int flags = 0;
	/**
	 * Receives the MsgDocument built in addAttachmentPart, after applyTnefContent has run on it,
	 * in place of listing that part as an attachment.
	 */
	private MsgDocument encryptionInfo;
	/**
	 * Passed as the second argument of populateAttachments when applyTnefContent takes its default
	 * path.
	 */
	private boolean attached;
	boolean markerFlag = false;

	// Fills up the inline resources for message from the parts of a multipart entity.
	private void collectLinkedResources(MimeEntity commandInterface, AlternateView aview)
	{
		// A null entity, a failed cast to MultipartEntity and an empty part list all return
		// without changing the message.
		if (commandInterface == null)
		{
			return;
		}

		MultipartEntity entity = (MultipartEntity) ResponseCodeFormatter.tryCast(commandInterface, MultipartEntity.class);

		if (entity == null)
		{
			return;
		}

		// Called before the parts are read, so the boundary is registered even when the part list
		// turns out to be empty.
		registerBoundary((MimeEntity) ResponseCodeFormatter.tryCast(commandInterface, MultipartEntity.class));

		List eline = ((MultipartEntity)entity).getParts();
		if (eline == null || eline.size() <= 0)
		{
			return;
		}

		// Each part is cast to MimeBody, so a part of another MimeEntity subtype throws
		// ClassCastException here.
		for ( MimeEntity part  : (com.aspose.email.system.collections.generic.List<com.aspose.email.MimeEntity>)eline )
		{
			MimeBody body = (MimeBody)part;
			ContentType ct = body.getContentType();
			// A missing content type is replaced by a default ContentType and stored back on the
			// part, so the lookup and the helpers always see a non-null type.
			if (ct == null)
			{
				ct = new ContentType(StringDecoder.decode(new byte[]{}));
				body.setContentType(ct);
			}

			// Codes 14, 15, 18 and 19 go to dedicated helpers with false as the flag; 18 and 19
			// also receive the current view.
			switch (MailMessage.headerSettings.lookup(StringHelper.toLowerInvariant(ct.getMediaType())))
			{
				case 14:
				{

					processMultipartChildren(part);
					break;
				}
				case 15:
				{

					processEntityParts(part, (boolean) false);
					break;
				}
				case 18:
				{

					addInlinePart((MimeBody)part, (boolean) false, aview);
					break;
				}
				case 19:
				{

					addAlternateViewPart((MimeBody)part, (boolean) false, aview);
					break;
				}
				default:
				{
					// An unmatched part whose media type and name suffix both match fixed strings
					// becomes an attachment. Otherwise it becomes a LinkedResource of the view
					// when the view already has content, and of the message when it does not.
					if (StringHelper.equalsWithComparison(ct.getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) && 
									(StringHelper.endsWithComparison(ct.getName(), StringDecoder.decode(new byte[]{}), (short) 5)))
					{
						addAttachmentPart((MimeBody)part, false);
					}
					else if (aview.getContentStream() != null && aview.getContentStream().getLength() > 0L)
					{
						aview.getLinkedResources().addItem(new LinkedResource((MimeBody)part));
					}
					else
					{
						getLinkedResources().addItem(new LinkedResource((MimeBody)part));
					}
					break;
				}
			}
		}
	}

	private void removeMatchingAlternateView()
	{
		// Only the first view whose media type compares equal to a fixed string is removed. The
		// removal runs after the loop so the collection is not changed while its iterator is in
		// use.
		AlternateView av = null;
		Iterator iterator = getAlternateViews().iterator();
		while (iterator.hasNext())
		{
			AlternateView alternateView = (AlternateView)iterator.next();
			if (alternateView != null && StringHelper.compareWithComparison(alternateView.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) == 0)
			{
				av = alternateView;
				break;
			}
		}
		if (av != null)
		{
			getAlternateViews().removeItem(av);
		}
	}

	// Fills up the inline resources for message from the parts of a nested multipart entity.
	private void processNestedParts(MimeEntity commandInterface)
	{
		if (commandInterface == null)
		{
			return;
		}

		MultipartEntity relEntity = (MultipartEntity) ResponseCodeFormatter.tryCast(commandInterface, MultipartEntity.class);
		if (relEntity == null)
		{
			return;
		}

		registerBoundary((MimeEntity) ResponseCodeFormatter.tryCast(commandInterface, MultipartEntity.class));

		List eline = ((MultipartEntity)relEntity).getParts();
		if (eline == null || eline.size() <= 0)
		{
			return;
		}

		for ( MimeEntity part  : (com.aspose.email.system.collections.generic.List<com.aspose.email.MimeEntity>)eline )
		{
			MimeBody body = (MimeBody)part;
			ContentType ct = body.getContentType();
			if (ct == null)
			{
				ct = new ContentType(StringDecoder.decode(new byte[]{}));
				body.setContentType(ct);
			}

			// Read before the switch because several branches test its file name and type. It is
			// null when the header is absent or not a ContentDisposition.
			ContentDisposition disp = (ContentDisposition) ResponseCodeFormatter.tryCast(body.getHeaders().getFirstObject(StringDecoder.decode(new byte[]{})), ContentDisposition.class);
			String partType = StringHelper.toLowerInvariant(ct.getMediaType());
			// Unlike collectLinkedResources, code 16 recurses into this method and code 15 falls
			// to the default branch. No view is passed to the helpers here.
			switch (MailMessage.headerSettings.lookup(partType))
			{
				case 14:
				{

					processMultipartChildren(part);
					break;
				}
				case 16:
				{

					processNestedParts(part);
					break;
				}
				case 18:
				{

					// For code 18, a disposition file name equal to a fixed string, or a
					// content-type name ending in a fixed suffix, makes the part an attachment.
					// Any other part goes to addInlinePart.
					if (disp != null && disp.getFileName() != null && StringHelper.equalsOrdinal(disp.getFileName(), StringDecoder.decode(new byte[]{})))
					{
						addAttachmentPart((MimeBody)part, false);
					}
					else if (!StringHelper.isNullOrEmpty(ct.getName()) && StringHelper.endsWithOrdinal(ct.getName(), StringDecoder.decode(new byte[]{})))
					{
						addAttachmentPart((MimeBody)part, false);
					}
					else
					{
						addInlinePart((MimeBody)part, (boolean) false, null);
					}
					break;
				}
				case 19:
				{

					addAlternateViewPart((MimeBody)part, (boolean) false, null);
					break;
				}
				default:
				{
					// A part that the HTML body references is kept as a linked resource before any
					// attachment test runs.
					if (isReferencedInBody((MimeBody)part))
					{
						getLinkedResources().addItem(new LinkedResource((MimeBody)part));
						break;
					}
					// Any one of these tests makes the part an attachment: no disposition and a
					// media type with a fixed prefix, a fixed media type, a file name with a fixed
					// suffix, or a fixed disposition type. Everything else becomes a linked
					// resource.
					if (((disp == null) && (StringHelper.startsWithOrdinal(partType, StringDecoder.decode(new byte[]{})))) ||
						((disp == null) && (StringHelper.startsWithOrdinal(partType, StringDecoder.decode(new byte[]{})))) ||
						(StringHelper.equalsOrdinal(partType, StringDecoder.decode(new byte[]{}))) ||
						(disp != null && !StringHelper.isNullOrEmpty(disp.getFileName()) && StringHelper.endsWithComparison(disp.getFileName(), StringDecoder.decode(new byte[]{}), (short) 5)) ||
						(disp != null && StringHelper.equalsWithComparison(disp.getDispositionType(), StringDecoder.decode(new byte[]{}), (short) 5)))
					{
						addAttachmentPart((MimeBody)part, false);
					}
					else
					{
						getLinkedResources().addItem(new LinkedResource((MimeBody)part));
					}
					break;
				}
			}
		}
	}

	private boolean isReferencedInBody(MimeBody mb)
	{
		// Without an HTML body no part can be referenced.
		if (StringHelper.isNullOrEmpty(htmlBody))
		{
			return false;
		}

		// A part without a description is matched by Content-ID. A part with one is matched by
		// searching the body for a formatted form of its trimmed description.
		if (StringHelper.isNullOrEmpty(mb.getContentDescription()))
		{
			if (!StringHelper.isNullOrEmpty(mb.getContentId()))
			{
				MatchCollection results = Regex.matches(htmlBody, StringDecoder.decode(new byte[]{}),  0);
				Iterator iterator = results.iterator();
				while (iterator.hasNext())
				{
					Match m = (Match)iterator.next();
					if (!StringHelper.isNullOrEmpty(m.getValue()))
					{
						// A trimmed slice of each non-empty regex hit, starting at index 5, is
						// searched for inside the part's Content-ID. It counts when found anywhere
						// in the ID, not only when it equals the whole ID.
						String id = StringHelper.trim(StringHelper.substring(m.getValue(), 5, m.getValue().length() - 6), new char[]{});
						if (StringHelper.indexOfOrdinal(mb.getContentId(), id) != -1)
						{
							return true;
						}
					}
				}
			}

			// A part with neither a description nor a matching Content-ID counts as unreferenced.
			return false;
		}

		return StringHelper.containsOrdinal(htmlBody, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ StringHelper.trimStart(StringHelper.trim(mb.getContentDescription(), new char[]{}), new char[]{}) }));
	}

	private String createAttachmentName(MimeBody mb)
	{
		if (mb == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		ContentType ct = mb.getContentType();
		// The number is the current attachment count plus one, so with 2 attachments already
		// listed the name uses 3.
		String attachmentName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ ResponseCodeFormatter.box(attachments.size() + 1) });
		if (ct.getMediaType() != null)
		{
			String ext = null;
			// The lookup code picks a suffix for the numbered name. Code 29 returns a fixed name
			// without the number, and any other code returns null, as does a null media type.
			switch (MailMessage.headerSettings.lookup(StringHelper.toLowerInvariant(ct.getMediaType())))
			{
				case 18:
				{

					ext = StringHelper.concatAll(new String[]{ attachmentName ,StringDecoder.decode(new byte[]{})});
					break;
				}
				case 22:
				{

					ext = StringHelper.concat(attachmentName, StringDecoder.decode(new byte[]{}));
					break;
				}
				case 25:
				{

					ext = StringHelper.concatAll(new String[]{ attachmentName ,StringDecoder.decode(new byte[]{})});
					break;
				}
				case 26:
				{

					ext = StringHelper.concatAll(new String[]{ attachmentName ,StringDecoder.decode(new byte[]{})});
					break;
				}
				case 27:
				{

					ext = StringHelper.concatAll(new String[]{ attachmentName ,StringDecoder.decode(new byte[]{})});
					break;
				}
				case 28:
				{

					ext = StringHelper.concatAll(new String[]{ attachmentName ,StringDecoder.decode(new byte[]{})});
					break;
				}
				case 29:
				{

					ext = StringDecoder.decode(new byte[]{});
					break;
				}
				default:
				{
					return null;
				}
			}

			return ext;
		}

		return null;
	}

	/// <summary>
	/// Adds an Attachment created from the specified mime entity to the AttachmentCollection.
	/// </summary>
	/// <param name="att">Specifies mime entity which will be used for Attachment</param>
	/// <param name="force">Builds the Attachment from the raw content and copies its headers</param>
	private void addAttachmentPart(MimeBody att, boolean force)
	{
		// A null part is ignored.
		if (att == null)
		{
			return;
		}

		registerBoundary(att);

		Attachment attachment = null;
		// With force set, the Attachment is built from the part's content and the copy() results
		// of its content type and disposition. Otherwise the constructor takes the whole part.
		if (force)
		{
			attachment = new Attachment(att.getContent(), att.getContentType().copy());
			if (att.getContentDisposition() != null)
			{
				attachment.contentInfo.setContentDisposition(att.getContentDisposition().copy());
			}

		}
		else
		{
			attachment = new Attachment(att);
		}

		if (force)
		{
			// The header at NameTable index 7 is carried over to the attachment's own headers only
			// when non-empty.
			String contentLocation = att.getHeaders().get_Item(NameTable.getName(7));
			// take the file name from the disposition when the attachment has none
			if (StringHelper.isNullOrEmpty(attachment.getName()) && att.getContentDisposition() != null && !StringHelper.isNullOrEmpty(att.getContentDisposition().getFileName()))
			{
				attachment.setName(att.getContentDisposition().getFileName());
			}

			if (!StringHelper.isNullOrEmpty(contentLocation))
			{
				attachment.getContentInfo().getHeaders().set_Item(NameTable.getName(7),contentLocation);
			}

		}

		String attachmentName = null;
		// Naming runs only when the attachment still has no name and the part is not an inline
		// part with a description.
		if (StringHelper.isNullOrEmpty(attachment.getName()) && !isInlineDisposition(att))
		{
			// For one fixed media type, a header block is parsed from the part's own content. The
			// content is rewound before parsing so reading starts at the beginning, and rewound
			// again afterwards so the attachment reads it from the start. The raw value at
			// NameTable index 30 becomes the raw name.
			if (att.getContentType() != null && StringDecoder.decode(new byte[]{}).equals(att.getContentType().getMediaType()))
			{
				if (att.getContent() != null && att.getContent().getLength() > 0L)
				{
					att.rewind();
					ContentHolder ha = null;
					try
					{
						MimeReader reader = new MimeReader(att.getContent());
						HeaderCollection headers = reader.readHeaders();
						att.rewind();
						ha = (ContentHolder) ResponseCodeFormatter.tryCast(headers.getFirstObject(NameTable.getName(30)), ContentHolder.class);
					}
					catch (RuntimeException cachedException)
					{
						// unreadable embedded headers leave the name unset
					}

					if (ha != null && !StringHelper.isNullOrEmpty(ha.getRawValue()))
					{
						attachment.setRawName(ha.getRawValue());
					}
				}

			}
			else
			{
				// Other parts take the decoded disposition file name, then fall back to
				// createAttachmentName, which may itself return null.
				attachmentName = decodeDispositionFileName(att.getContentDisposition());
				if (attachmentName == null)
				{
					attachmentName = createAttachmentName(att);
				}

				attachment.setName(attachmentName);
			}
		}

		// A part MsgDocument accepts, when isLocalOnly is false, is merged into this message
		// instead of being listed as an attachment.
		if (MsgDocument.isAttachmentMediaType(att) && !isLocalOnly())
		{
			MsgDocument doc = new MsgDocument(attachment);
			applyTnefContent(doc);
			encryptionInfo = doc;
		}
		else
		{
			getAttachments().addItem(attachment);
		}
	}

	private boolean isInlineDisposition(MimeBody att)
	{
		ContentDisposition disp = att.getContentDisposition();
		// The disposition type must equal INLINE by ordinal comparison and the part must have a
		// description. A missing disposition gives false.
		return disp != null && StringHelper.equalsOrdinal(DispositionTypeNames.INLINE, disp.getDispositionType()) && 
			(!StringHelper.isNullOrEmpty(att.getContentDescription()));
	}

	private String decodeDispositionFileName(ContentDisposition disp)
	{
		String fileName = null;
		if (disp != null && (disp.getParameters().containsKey(StringDecoder.decode(new byte[]{}))))
		{
			String s = disp.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
			String fName = s;
			String enc = null;
			// The parameter is split on apostrophes. For a'b'c the pieces are a, b and c: a names
			// the encoding and c is decoded. A value without an apostrophe gives one piece that
			// serves as both.
			String[] parts = StringHelper.split(fName, '\'');
			enc = parts[0];
			TextEncoding te = null;
			try
			{
				te = EncodingResolver.getByName(enc);
			}
			catch (RuntimeException e)
			{
				// An encoding name that cannot be resolved falls back to the message's own
				// encoding.
				te = getEncoding();
			}

			fileName = HeaderDecoder.decode(parts[parts.length - 1], te);
		}

		return fileName;
	}

	private void applyTnefContent(MsgDocument doc)
	{
		if (doc == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// Two fixed message classes re-import the message and replace its attachments with the
		// document's. A third re-imports it and keeps the imported content type. Any other class
		// builds views from the document directly.
		String msgClass = doc.getMessageClass();
		MapiMessage message = doc.toMapiMessage();
		if (StringDecoder.decode(new byte[]{}).equals(msgClass) || StringDecoder.decode(new byte[]{}).equals(msgClass))
		{
			MapiMessageConverter ms = FormatRegistry.getInstance().getProvider(message.getMessageClass());
			MailMessage convertedMessage = ms.toMailMessage(message);
			// The headers are captured before importStream and set back on bodyPart afterwards, so
			// the headers present before the import are the ones left in place.
			HeaderCollection hc = getHeaders();
			MemoryStream tempStream = new MemoryStream();
			try
			{
				convertedMessage.writeEml(tempStream);
				importStream(tempStream);
			}
			finally
			{
				// The temporary stream is disposed in finally, even when writing or importing
				// throws.
				tempStream.dispose();
			}

			bodyPart.setHeaders(hc);
			getAttachments().clear();
			doc.populateAttachments(getAttachments(), false);
			return;
		}
		else if (StringDecoder.decode(new byte[]{}).equals(msgClass))
		{
			MapiMessageConverter ms = FormatRegistry.getInstance().getProvider(message.getMessageClass());
			MailMessage convertedMessage = ms.toMailMessage(message);
			HeaderCollection hc = getHeaders();
			MemoryStream tempStream = new MemoryStream();
			try
			{
				convertedMessage.writeEml(tempStream);
				importStream(tempStream);
			}
			finally
			{
				tempStream.dispose();
			}

			// The content type from the imported headers is copied into the saved collection
			// before it is restored, so the result keeps the saved headers but the imported type.
			ContentType contentType = (ContentType) ResponseCodeFormatter.tryCast(bodyPart.getAllHeaders().getFirstObject(NameTable.getName(8)), ContentType.class);
			hc.putValue(NameTable.getName(8), contentType);
			bodyPart.setHeaders(hc);
			return;
		}

		byte[] bodyRtf = doc.getRtfBody();
		// Attachments are filled before the body is examined, because the HTML scan below moves
		// referenced ones into linked resources.
		doc.populateAttachments(getAttachments(), attached);
		// An RTF view is added only when RTF bytes exist and the MapiMessage reports body type 2.
		if (bodyRtf != null && message.getBodyType() == 2)
		{
			AlternateView rtfView = new AlternateView(new MemoryStream(bodyRtf), StringDecoder.decode(new byte[]{}));
			getAlternateViews().addItem(rtfView);
		}

		//Encoding of Mime part still can differ from Encoding of string
		int[] codepage = new int[]{ 0 };
		// The code page comes back through a one-element array. A value of 0, or one that cannot
		// be resolved, keeps the default encoding.
		byte[] bc = doc.getBodyBytes(codepage);
		int bodyCodePage = codepage[0];
		TextEncoding bodyEncoding = TextEncoding.getDefault();
		if (bodyCodePage != 0)
		{
			try
			{
				bodyEncoding = EncodingResolver.getByCodePage(bodyCodePage);
			}
			catch (RuntimeException e)
			{
				bodyEncoding = TextEncoding.getDefault();
			}

		}

		// With no body bytes but RTF present, the RTF stream is decoded to text and re-encoded, so
		// the code below handles both cases the same way.
		if (bc == null && bodyRtf != null)
		{
			String text = MailTextCodec.decodeStream(new MemoryStream(bodyRtf), bodyEncoding);
			bc = bodyEncoding.getBytes(text);
		}

		if (bc != null)
		{
			htmlBody = bodyEncoding.getString(bc);
			if (!StringHelper.isNullOrEmpty(htmlBody))
			{
				List<LinkedResource> linkedResources = new List();
				if (getAttachments().size() > 0)
				{
					// The loop runs over an array copy because matching attachments are removed
					// from the collection inside it.
					Attachment[] attachmentArray = new Attachment[getAttachments().size()];
					getAttachments().copyToTArray(attachmentArray, 0);
					Attachment[] tmpAttach = attachmentArray;
					for (Attachment attachment : tmpAttach)
					{
						boolean removeAttachment = false;
						String searchValueSrc = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ attachment.getName() });
						// A match on the formatted Content-ID, or on the formatted name, which is
						// then rewritten to the Content-ID form, turns the attachment into a
						// LinkedResource carrying its bytes, type, ID and index.
						if (htmlBody.contains(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ attachment.getContentId() })))
						{
							removeAttachment = true;
						}
						else if (StringHelper.containsOrdinal(htmlBody, searchValueSrc))
						{
							removeAttachment = true;
							htmlBody = htmlBody.replace(searchValueSrc, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ attachment.getContentId() }));
						}

						if (removeAttachment)
						{
							LinkedResource resource = new LinkedResource(new MemoryStream(((MemoryStream)attachment.getContentInfo().getContent()).toArray()));
							resource.setContentId(attachment.getContentId());
							resource.setContentType(attachment.getContentType());
							resource.contentIndex = attachment.contentIndex;
							linkedResources.addItem(resource);
							getAttachments().removeItem(attachment);
						}

						// a body marker pointing at the attachment turns recognised pictures into linked resources
						if (StringHelper.containsOrdinal(htmlBody, StringDecoder.decode(new byte[]{})) && attachment.getName().startsWith(StringDecoder.decode(new byte[]{})))
						{
							htmlBody = MailHelper.replaceText(htmlBody, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) + attachment.getContentId());
							byte[] pictureDataBytes = ((MemoryStream)attachment.getContentInfo().getContent()).toArray();
							// Only data that detectFormatCode recognises, with a code other than
							// -1, is moved. Anything else stays an attachment.
							int picformatCode = MailHelper.detectFormatCode(pictureDataBytes);
							if (picformatCode != -1)
							{
								//create linked resource and add it to the message
								LinkedResource resource = new LinkedResource(new MemoryStream(pictureDataBytes));
								resource.setContentId(attachment.getContentId());
								resource.setContentType(attachment.getContentType());
								resource.contentIndex = attachment.contentIndex;
								linkedResources.addItem(resource);
								getAttachments().removeItem(attachment);
							}

						}

					}
				}

				// The content type is built from a format string and the encoding's web name. The
				// collected resources are attached to the view before it joins the message's
				// views.
				ContentType defaultType = new ContentType(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ bodyEncoding.getWebName() }));
				AlternateView alternateViewHtml = AlternateView.createAlternateViewFromString(htmlBody, defaultType);
				for (LinkedResource tmp : linkedResources)
				{
					alternateViewHtml.getLinkedResources().addItem(tmp);
				}

				getAlternateViews().addItem(alternateViewHtml);
			}

		}
	}

	private String replaceResourceReference(String html, LinkedResource resource, String cid)
	{
		// Without a content link, html is returned unchanged. With an absolute link that starts
		// with a fixed prefix, each occurrence of cid is replaced by a prefix plus the resource's
		// Content-ID.
		if (resource.getContentLinkValue() != null)
		{
			if (resource.getContentLinkValue().isAbsoluteUri())
			{
				if (StringHelper.startsWithOrdinal(resource.getContentLinkValue().getOriginalString(), StringDecoder.decode(new byte[]{})) && !StringHelper.isNullOrEmpty(html))
				{
					html = StringHelper.replace(html, cid, StringHelper.concatAll(new String[]{ StringDecoder.decode(new byte[]{}) ,resource.getContentId()}));
				}

			}
			else if (!StringHelper.isNullOrEmpty(html) && !StringHelper.containsOrdinal(html, StringHelper.concatAll(new String[]{ StringDecoder.decode(new byte[]{}) ,cid})))
			{
				// With a relative link, the resource takes cid as its Content-ID. This branch runs
				// only while the prefixed cid is absent, so a second call does not prefix it
				// twice.
				resource.setContentId(cid);
				html = StringHelper.replace(html, cid, StringHelper.concatAll(new String[]{ StringDecoder.decode(new byte[]{}) ,resource.getContentId()}));
			}

		}

		return html;
	}

	private void addBoundary(MimeBody mb, List boundaries)
	{
		// A non-null boundary is added once and at the front, so the newest comes first: adding A
		// then B gives [B, A].
		if (mb != null && mb.getContentType() != null && mb.getContentType().getBoundary() != null && !boundaries.containsItem(mb.getContentType().getBoundary()))
		{
			boundaries.insertItem(0, mb.getContentType().getBoundary());
		}

	}

	private boolean isMediaTypeMatch(String matchString)
	{
		// The direct cast throws if the first header object is not a ContentType. A missing header
		// or media type gives false, and a match anywhere inside the media type counts.
		ContentType ct = (ContentType) bodyPart.getAllHeaders().getFirstObject(StringDecoder.decode(new byte[]{}));
		return ct != null && ct.getMediaType() != null && StringHelper.indexOfWithComparison(ct.getMediaType(), matchString, (short) 5) >= 0;
	}
}
