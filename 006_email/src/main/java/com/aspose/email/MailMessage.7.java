/*
 * Turns parsed MIME parts and TNEF content into this message's attachments, alternate views and
 * HTML body. addAttachment3 registers a part, wraps it in an Attachment and gives it a name or
 * content id. It then either adds it to the attachment collection or, for a non-empty TNEF part
 * when TNEF is not preserved, passes it to processMapiMessage. That method either reloads this
 * message from a provider-converted copy and restores the earlier headers, or decodes the TNEF
 * body into an HTML view whose referenced attachments become linked resources. The header helpers
 * read formatInfo's built headers, so formatInfo must be set before they run.
 */
package com.aspose.email;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

public class MailMessage extends MessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable
{
	private static final String constantText = StringDecoder.decode(new byte[] {});

	/**
	 * Starts empty and receives HTML and RTF views built in processMapiMessage.
	 */
	AlternateViewCollection alternateViews = new AlternateViewCollection();

	AttachmentCollection attachments = new AttachmentCollection();

	LinkedResourceCollection linkedResources = new LinkedResourceCollection();

	String bodyText;

	/**
	 * Set in processMapiMessage from the decoded TNEF body, then rewritten as attachment names and
	 * markers are replaced by content-id references.
	 */
	String htmlBody;

	/**
	 * Holds the message headers; the helpers rebuild headers from it on each call, and
	 * processMapiMessage replaces its headers after an import.
	 */
	MessageFormatInfo formatInfo;

	private String[] customHeaderKeys;

	int bodyType = 0;

	/**
	 * Keeps the last TNEF message that addAttachment3 unpacked instead of attaching.
	 */
	private TnefMessage contentState;

	/**
	 * Passed to addAttachmentsTo when TNEF attachments are copied in the RTF/body branch.
	 */
	private boolean embedInline;

	boolean disposed = false;

	/**
	 * Builds a fallback name from a numbered prefix plus a suffix chosen by the lower-cased media
	 * type's index in stringTable. A null or unlisted media type returns null, so the caller may
	 * set a null name.
	 */
	private String getDefaultAttachmentName(MimePart part)
	{
		if (part == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		ContentType ct = part.getContentType();

		// The number is one past the current count, so with two attachments already present the
		// new one gets 3.
		final String prefix = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {
			TypeCast.box(this.attachments.size() + 1)});

		if (ct.getMediaType() != null)
		{
			switch (stringTable.indexOf(StringUtils.toLower(ct.getMediaType())))
			{
				case 22:
					return StringUtils.append(prefix, StringDecoder.decode(new byte[] {}));
				case 25:
					return StringUtils.concat(new String[] {
						prefix, StringDecoder.decode(new byte[] {})});
				case 27:
					return StringUtils.concat(new String[] {
						prefix, StringDecoder.decode(new byte[] {})});
				case 18:
					return StringUtils.concat(new String[] {
						prefix, StringDecoder.decode(new byte[] {})});
				case 26:
					return StringUtils.concat(new String[] {
						prefix, StringDecoder.decode(new byte[] {})});
				case 28:
					return StringUtils.concat(new String[] {
						prefix, StringDecoder.decode(new byte[] {})});
				// This media type gets a fixed name with no numbered prefix.
				case 29:
					return StringDecoder.decode(new byte[] {});
				default:
					break;
			}
		}

		return null;
	}

	/**
	 * A null part is ignored. The part is registered before it is wrapped. Only unnamed parts get
	 * a name or content id, and a TNEF part is unpacked rather than stored.
	 */
	private void addAttachment3(MimePart part, boolean isEmbeddedImage)
	{
		if (part == null)
		{
			return;
		}

		this.registerPart((MimePartBase) part);

		Attachment attachment;

		if (isEmbeddedImage)
		{
			// An embedded image is rebuilt from its body and a copy of its content type rather
			// than from the part, so the disposition, name and content id header are carried over
			// separately below.
			attachment = new Attachment(part.getBody(), part.getContentType().copy());
            if (part.getContentDisposition() != null)
            {
                attachment.contentDisposition.copyFrom(part.getContentDisposition().copy());
            }
		}
		else
		{
			attachment = new Attachment(part);
		}

		if (isEmbeddedImage)
		{
			String contentIdRaw = part.getHeaders().get_Item(KnownHeaders.nameAt(7));

			ContentDisposition disposition;

			if (StringUtils.isNullOrEmpty(attachment.getName()) && (disposition = part.getContentDisposition()) != null)
			{
				if (!StringUtils.isNullOrEmpty(disposition.getFileName()))
				{
					attachment.setName(disposition.getFileName());
				}
			}

			if (!StringUtils.isNullOrEmpty(contentIdRaw))
			{
				// Copies the part's content id header onto the new attachment's own part, which
				// was not built from these headers.
				attachment.getMimePart().getHeaders().set_Item(KnownHeaders.nameAt(7), contentIdRaw);
			}
		}

		// Inline parts with a non-empty description keep whatever name they already have.
		if (StringUtils.isNullOrEmpty(attachment.getName()) && !isInlineWithoutName(part))
		{
			if (part.getContentType() != null && StringDecoder.decode(new byte[] {}).equals(part.getContentType().getMediaType()))
			{
				if (part.getBody() != null && part.getBody().getLength() > 0)
				{
					// Rewinds before reading headers from the body, and again after, so later
					// readers start at the beginning of the body.
					part.rewind();

					DecodedHeaderValue dh = null;

					try
					{
						HeaderReader reader;

						HeaderCollection m = (reader = new HeaderReader(part.getBody())).readHeaders();

						part.rewind();

						// A header-read failure in the try block leaves dh null, and the
						// attachment keeps no content id.
						dh = (DecodedHeaderValue) TypeCast.as(m.getFirstValue(KnownHeaders.nameAt(30)), DecodedHeaderValue.class);
					}
					catch (RuntimeException exception)
					{
						// unreadable headers leave the attachment without a content id
					}

					if (dh != null)
					{
						if (!StringUtils.isNullOrEmpty(dh.getValue()))
						{
							attachment.setRawContentId(dh.getValue());
						}
					}
				}
			}
			else
			{
                String t;

				if ((t = getFileNameFromDisposition(part.getContentDisposition())) == null)
				{
					// Used only when the disposition yields no file name.
					t = getDefaultAttachmentName(part);
				}

				attachment.setName(t);
			}
		}

		// a TNEF attachment is unpacked into this message instead of being attached as is
		if (TnefMessage.isTnefAttachment(part) && !this.isPreserveTnefAttachments()
				&& part.getBody() != null && part.getBody().getLength() > 0)
		{
			// The attachment is not added to the collection; its TNEF content is merged into this
			// message and kept in contentState.
			TnefMessage tnef = new TnefMessage(attachment);
			this.processMapiMessage(tnef);
			this.contentState = tnef;
		}
		else
		{
			getAttachments().addItem(attachment);
		}
	}

	/**
	 * Returns true only for a disposition type equal to inline (ignoring case) on a part with a
	 * non-empty content description; false when there is no disposition.
	 */
	private boolean isInlineWithoutName(MimePart part)
	{
		ContentDisposition disposition;

		if ((disposition = part.getContentDisposition()) != null && StringUtils.equalsIgnoreCase(DispositionTypeNames.INLINE, disposition.getDispositionType()))
		{
			return !StringUtils.isNullOrEmpty(part.getContentDescription());
		}

		return false;
	}

	/**
	 * Returns null without a disposition or without the looked-up parameter. A value with no
	 * apostrophe has one segment, which serves as both charset name and encoded text.
	 */
	private String getFileNameFromDisposition(ContentDisposition disposition)
	{
		String result = null;

		if (disposition != null)
		{
			if (disposition.getParameters().containsKey(StringDecoder.decode(new byte[] {})))
			{
				String value = disposition.getParameters().get_Item(StringDecoder.decode(new byte[] {}));

				// the first segment names the charset, the last one holds the encoded value
				String[] name = StringUtils.split(value, '\'');

				Encoding enc;

				try
				{
					enc = CodepageDefaults.getEncodingByName(name[0]);
				}
				catch (RuntimeException exception)
				{
					// An unknown charset name falls back to the message's own encoding instead of
					// failing.
					enc = this.getEncoding();
				}

				result = HtmlUrlCodec.urlDecodeWith(name[name.length - 1], enc);
			}
		}

		return result;
	}

	/**
	 * Branches on the TNEF message's class text. Two class values reload this message through a
	 * provider converter, and any other class is decoded into attachments and an HTML view.
	 */
	private void processMapiMessage(TnefMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		String messageClass = message.getPlainText();

		MapiMessage mapiMessage = message.toMapiMessage();

		if (StringDecoder.decode(new byte[] {}).equals(messageClass) || StringDecoder.decode(new byte[] {}).equals(messageClass))
		{
			MapiMessageConverter converter = ProviderRegistry.getInstance().getProvider(mapiMessage.getMessageClass());

			MailMessage providerMessage = converter.convert(mapiMessage);

			// Captured before importStream so these headers can be put back once the converted
			// content is loaded.
			HeaderCollection originHeaders = this.getHeaders();

			// reload this message from the converted one, keeping the original headers
			MemoryStream stream = new MemoryStream();
			try
			{
				providerMessage.saveToStream(stream);
				this.importStream(stream);
			}
			finally
			{
				// Disposed in finally, so the stream is released even when saving or importing
				// throws.
				stream.dispose();
			}

			this.formatInfo.setHeaders(originHeaders);

			// Drops attachments produced by the import and re-adds those from the TNEF message,
			// passing false in place of embedInline.
			this.getAttachments().clear();

			message.addAttachmentsTo(this.getAttachments(), false);
		}
		else if (StringDecoder.decode(new byte[] {}).equals(messageClass))
		{
			MapiMessageConverter converter = ProviderRegistry.getInstance().getProvider(mapiMessage.getMessageClass());

			MailMessage providerMessage = converter.convert(mapiMessage);

			HeaderCollection originHeaders = this.getHeaders();

			MemoryStream stream = new MemoryStream();
			try
			{
				providerMessage.saveToStream(stream);
				this.importStream(stream);
			}
			finally
			{
				stream.dispose();
			}

			ContentType ct = (ContentType) TypeCast.as(this.formatInfo.buildHeaders().getFirstValue(KnownHeaders.nameAt(8)), ContentType.class);

			// The imported Content-Type replaces that header in the restored set, so the old
			// headers describe the new body.
			originHeaders.putList(KnownHeaders.nameAt(8), ct);

			this.formatInfo.setHeaders(originHeaders);
		}
		else
		{
			byte[] rtfBody = message.getDecompressedRtf();

			message.addAttachmentsTo(this.getAttachments(), this.embedInline);

			if (rtfBody != null)
			{
				// The RTF body becomes its own view only when the MAPI body type is 2.
				if (mapiMessage.getBodyType() == 2)
				{
					AlternateView view = new AlternateView(new MemoryStream(rtfBody), StringDecoder.decode(new byte[] {}));

					this.getAlternateViews().addItem(view);
				}
			}

			// A one-element array acts as an out parameter for the codepage; 0 means none was
			// given and the default encoding stays.
			int[] codepageHolder = new int[] { 0 };

			byte[] codePageBytes = message.getBodyBytes(codepageHolder);

			int bodypart_codepage = codepageHolder[0];

			Encoding encoding = Encoding.getDefault();

			if (bodypart_codepage != 0)
			{
				try
				{
					encoding = CodepageDefaults.getEncodingById(bodypart_codepage);
				}
				catch (RuntimeException ignored)
				{
					encoding = Encoding.getDefault();
				}
			}

			if (codePageBytes == null && rtfBody != null)
			{
				// Without plain body bytes, the RTF is encoded to text and used as the body
				// instead.
				codePageBytes = encoding.getBytes(MimeTextCodec.encodeStream(new MemoryStream(rtfBody), encoding));
			}

			if (codePageBytes != null)
			{
				this.htmlBody = encoding.getString(codePageBytes);

				if (!StringUtils.isNullOrEmpty(this.htmlBody))
				{
					List linksList = new List();

					// attachments referenced from the body become linked resources of the view
					if (this.getAttachments().size() > 0)
					{
						// Iterates over a copy because matched attachments are removed from the
						// collection inside the loop.
						Attachment[] attachments = new Attachment[this.getAttachments().size()];

						this.getAttachments().copyToTArray(attachments, 0);

						for (Attachment attachment : attachments)
						{
							boolean needLink = false;

							String attName = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {attachment.getName()});

							// A body that already references the content id is linked as is;
							// otherwise a match on the formatted name is rewritten to the content
							// id reference before linking.
							if (this.htmlBody.contains(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {attachment.getContentId()})))
							{
								needLink = true;
							}
							else if (StringUtils.contains(this.htmlBody, attName))
							{
								needLink = true;
								this.htmlBody = this.htmlBody.replace(attName, StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {attachment.getContentId()}));
							}

							if (needLink)
							{
								// The resource gets its own copy of the attachment bytes, which
								// assumes the body is a MemoryStream, and shares the attachment's
								// sharedData.
								LinkedResource image = new LinkedResource(new MemoryStream(((MemoryStream) attachment.getMimePart().getBody()).toArray()));
								image.setContentId(attachment.getContentId());
								image.setContentType(attachment.getContentType());
								image.sharedData = attachment.sharedData;
								linksList.addItem(image);
								this.getAttachments().removeItem(attachment);
							}

							if (StringUtils.contains(this.htmlBody, StringDecoder.decode(new byte[] {})))
							{
								// Only the first marker is replaced per attachment, so each
								// attachment claims at most one marker.
								this.htmlBody = ContentUtils.replaceFirst(this.htmlBody, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}) + attachment.getContentId());

								byte[] data = ((MemoryStream) attachment.getMimePart().getBody()).toArray();

								// A marker-matched attachment is linked only when its bytes map to
								// a known content type (not -1).
								if (ContentUtils.mapContentType(data) != -1)
								{
									LinkedResource image = new LinkedResource(new MemoryStream(data));
									image.setContentId(attachment.getContentId());
									image.setContentType(attachment.getContentType());
									image.sharedData = attachment.sharedData;
									linksList.addItem(image);
									this.getAttachments().removeItem(attachment);
								}
							}
						}
					}

					// The view's charset is the web name of the encoding used to decode the body,
					// so text and header agree.
					ContentType contentType = new ContentType(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {encoding.getWebName()}));

					AlternateView view = AlternateView.createAlternateViewFromString(this.htmlBody, contentType);

					for (LinkedResource resource : (Iterable<LinkedResource>) linksList)
					{
						view.getLinkedResources().addItem(resource);
					}

					this.getAlternateViews().addItem(view);
				}
			}
		}
	}

	/**
	 * Returns the body unchanged when the resource has no link URI. An absolute URI with the
	 * matching scheme has its occurrences replaced by a prefixed content id. A relative one not
	 * yet prefixed in the body becomes the content id itself before replacement.
	 */
	private String replaceContentIdReferences(String htmlBody, LinkedResource linked, String relativeUri)
	{
		if (linked.getLinkUri() != null)
		{
			if (linked.getLinkUri().isAbsoluteUri())
			{
				if (StringUtils.equalsOrdinal(linked.getLinkUri().getScheme(), StringDecoder.decode(new byte[] {})) && !StringUtils.isNullOrEmpty(htmlBody))
				{
					htmlBody = StringUtils.replace(htmlBody, relativeUri, StringUtils.concat(new String[] {StringDecoder.decode(new byte[] {}), linked.getContentId()}));
				}
			}
			else
			{
				if (!StringUtils.isNullOrEmpty(htmlBody) && !StringUtils.contains(htmlBody, StringUtils.concat(new String[] {StringDecoder.decode(new byte[] {}), relativeUri})))
				{
					linked.setContentId(relativeUri);

					htmlBody = StringUtils.replace(htmlBody, relativeUri, StringUtils.concat(new String[] {StringDecoder.decode(new byte[] {}), linked.getContentId()}));
				}
			}
		}

		return htmlBody;
	}

	/**
	 * Null parts, content types or boundaries are skipped. Each new boundary is inserted at the
	 * front, so the list runs from most recently added to first.
	 */
	private void addBoundary(MimePart part, List boundaries)
	{
		if (part != null)
		{
			if (part.getContentType() != null)
			{
				if (part.getContentType().getBoundary() != null)
				{
					if (!boundaries.containsItem(part.getContentType().getBoundary())) // add only new items (to not duplicate)
					{
						boundaries.insertItem(0, part.getContentType().getBoundary());
					}
				}
			}
		}
	}

	/**
	 * True when the first value of the looked-up header is a ContentType whose media type contains
	 * the given text under the comparison mode passed. Otherwise, including when the header is
	 * absent, false.
	 */
	private boolean hasMediaType(String mediaType)
	{
		ContentType ct;

		if ((ct = (ContentType) this.formatInfo.buildHeaders().getFirstValue(StringDecoder.decode(new byte[] {}))) != null)
		{
			if (ct.getMediaType() != null && StringUtils.indexOf(ct.getMediaType(), mediaType, (short) 5) >= 0)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns one named parameter of the looked-up ContentType header, or null when the header or
	 * the parameter is absent.
	 */
	private String getContentTypeParameter()
	{
		ContentType contentType;

		if ((contentType = (ContentType) this.formatInfo.buildHeaders().getFirstValue(StringDecoder.decode(new byte[] {}))) != null)
		{
			if (contentType.getParameters().containsKey(StringDecoder.decode(new byte[] {})))
			{
				return contentType.getParameters().get_Item(StringDecoder.decode(new byte[] {}));
			}
		}

		return null;
	}
}
