/*
 * Turns a parsed MIME tree into this message's body text, alternate views, attachments and linked
 * resources. collectMultipartParts and parseRelatedParts walk the children of a multipart entity,
 * classify each child by a lookup code of its lowercased media type, and send it to a body setter,
 * a recursive parse, addAttachment3 or a linked-resource list. addAttachment3 names attachments
 * through decodeFileName or generateFileName, and diverts parts that MapiMessageCodec recognizes
 * into applyMapiData, which may reload the whole message from a regenerated stream. The fields
 * below are the shared state these methods fill, and isReferencedResource reads htmlBody, so an
 * HTML part must be handled before the related parts it references.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.regex.ImageTagMatch;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

/**
 * <p>Represents an email message.</p>
 */
public class MailMessage extends EncodingHolder2 implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
	private static final String DECODED_TEXT = ResourceStringDecoder.decode(new byte[]{});
	private static final String DECODED_EXTRA_TEXT = ResourceStringDecoder.decode(new byte[]{});
	private static final byte[] EMPTY_BYTES = {};

	/**
	 * Filled while parsing; attachments.size() also feeds the numbering in generateFileName.
	 */
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String plainBody;
	/**
	 * Read by isReferencedResource and rewritten by applyMapiData when image references are turned
	 * into Content-ID references.
	 */
	String htmlBody;
	/**
	 * Root entity whose headers isMediaType reads and applyMapiData replaces after a reload.
	 */
	MailSource mimeEntity;

	int bodyFormat = 0;

	/**
	 * Holds the codec of the most recent part that addAttachment3 diverted to applyMapiData; such
	 * a part is not added to the attachments.
	 */
	private MapiMessageCodec tnefData;
	/**
	 * Passed to codec.extractAttachments only in the branch of applyMapiData that rebuilds the
	 * body in place.
	 */
	private boolean hasSubjectOverride;

	boolean closed = false;

	/**
	 * Visits the direct children of a multipart part and returns quietly when the part is null or
	 * not a MultipartEntity. The altView argument receives HTML and text bodies, and also linked
	 * resources, but only once its content stream holds data.
	 */
	private void collectMultipartParts(MailHeaderSupport parentPart, AlternateView altView) {
		if (parentPart == null || TypeCast.as(parentPart, MultipartEntity.class) == null) {
			return;
		}

		// Boundaries are recorded before any child is handled, including children that recurse
		// further.
		collectBoundaries(TypeCast.as(parentPart, MultipartEntity.class));

		List collectedParts = ((MultipartEntity) parentPart).getChildren();
		if (collectedParts == null || collectedParts.size() < 1) {
			return;
		}

		Iterator iterator = collectedParts.iterator();
		while (iterator.hasNext()) {
			MimePart mimePart = (MimePart) iterator.next();
			ContentType partContentType = mimePart.getContentType();

			// A part with no Content-Type gets a default one written back onto it, so later code
			// reading the same part never sees null.
			if (partContentType == null) {
				partContentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
				mimePart.setContentType(partContentType);
			}

			// Code 14 goes to processPart, 15 to parseEntity as not embedded, 18 to the HTML body
			// and 19 to the text body of altView; every other code falls to the default branch.
			switch (MEDIA_TYPES.lookup(StringHelper.toLower(partContentType.getMediaType()))) {
				case 14:
					processPart(mimePart);
					break;
				case 15:
					parseEntity(mimePart, false);
					break;
				case 18:
					setHtmlBody2(mimePart, false, altView);
					break;
				case 19:
					setTextBody(mimePart, false, altView);
					break;
				default:
					// A part becomes an attachment only when both the media-type prefix and the
					// content-type name suffix match under comparison mode 5.
					if (StringHelper.startsWith(partContentType.getMediaType(),
							ResourceStringDecoder.decode(new byte[]{}), (short) 5)
							&& StringHelper.endsWith(partContentType.getName(),
							ResourceStringDecoder.decode(new byte[]{}),
							(short) 5)) {
						addAttachment3(mimePart, false);
					} else {
						// For example, a view whose stream has length 0 sends the resource to the
						// message-level list rather than to the view.
						if (altView.getContentStream() != null && altView.getContentStream().getLength() > 0) {
							altView.getLinkedResources().addItem(new LinkedResource(mimePart));
						} else {
							getLinkedResources().addItem(new LinkedResource(mimePart));
						}
					}
					break;
			}
		}
	}

	/**
	 * Finds the first alternate view whose media type compares equal to a fixed value and removes
	 * it after the loop ends, so the collection is not changed while it is being iterated. At most
	 * one view is removed.
	 */
	private void clearBodyCache() {
		AlternateView altView = null;

		for (AlternateView aView : getAlternateViews()) {
			if (aView != null && StringHelper.compare(
					aView.getContentType().getMediaType(),
					ResourceStringDecoder.decode(new byte[]{}), (short) 5) == 0) {
				altView = aView;
				break;
			}
		}

		if (altView != null) {
			getAlternateViews().removeItem(altView);
		}
	}

	/**
	 * Same walk as collectMultipartParts but with no alternate view, so bodies go to the message
	 * level. Code 16 recurses into this method, so the call depth grows with nesting.
	 */
	private void parseRelatedParts(MailHeaderSupport part) {
		// return if not MultipartEntity
		if (part == null || TypeCast.as(part, MultipartEntity.class) == null)
			return;

		collectBoundaries(TypeCast.as(part, MultipartEntity.class));

		List collectedParts = ((MultipartEntity) part).getChildren();
		if (collectedParts == null || collectedParts.size() < 1) {
			return;
		}

		Iterator iterator = collectedParts.iterator();
		while (iterator.hasNext()) {
			MimePart mimePart = (MimePart) iterator.next();

			ContentType partContentType = mimePart.getContentType();

			if (partContentType == null) {
				partContentType = new ContentType(ResourceStringDecoder.decode(new byte[]{}));
				mimePart.setContentType(partContentType);
			}

			// TypeCast.as yields null when the header value is not a ContentDisposition, and the
			// checks below treat that as having no disposition.
			ContentDisposition contentDisposition = TypeCast.as(mimePart.getHeaders()
					.getFirstValue(ResourceStringDecoder.decode(new byte[]{})), ContentDisposition.class);
			String mediaType = StringHelper.toLower(partContentType.getMediaType());
			switch (MEDIA_TYPES.lookup(mediaType)) {
				case 14:
					processPart(mimePart);
					break;
				case 16:
					parseRelatedParts(mimePart);
					break;
				case 18:
					// An HTML part is stored as an attachment when its disposition file name
					// equals a fixed name or its content-type name ends with a fixed suffix; only
					// otherwise does it become the HTML body.
					if (contentDisposition != null && contentDisposition.getFileName() != null
							&& StringHelper.areEqual(contentDisposition.getFileName(),
							ResourceStringDecoder.decode(new byte[]{}))) {
						addAttachment3(mimePart, false);
						break;
					}

					if (!StringHelper.isNullOrEmpty(partContentType.getName())
							&& StringHelper.endsWith(partContentType.getName(),
							ResourceStringDecoder.decode(new byte[]{}))) {
						addAttachment3(mimePart, false);
						break;
					}

					setHtmlBody2(mimePart, false, null);
					break;
				case 19:
					setTextBody(mimePart, false, null);
					break;
				default:
					// Parts that the HTML body references become linked resources. Otherwise any
					// of five conditions makes the part an attachment, and a part that meets none
					// still becomes a linked resource.
					if (isReferencedResource(mimePart)) {
						getLinkedResources().addItem(new LinkedResource(mimePart));
					} else {
						// Because && binds tighter than ||, each contentDisposition == null test
						// pairs only with the startsWith that follows it.
						if (contentDisposition == null
								&& StringHelper.startsWith(mediaType,
								ResourceStringDecoder.decode(new byte[]{}))
								|| contentDisposition == null
								&& StringHelper.startsWith(mediaType,
								ResourceStringDecoder.decode(new byte[]{}))
								|| StringHelper.areEqual(mediaType,
								ResourceStringDecoder.decode(new byte[]{}))
								|| (contentDisposition != null && !StringHelper.isNullOrEmpty(contentDisposition.getFileName())
								&& StringHelper.endsWith(contentDisposition.getFileName(),
								ResourceStringDecoder.decode(new byte[]{}), (short) 5))
								|| (contentDisposition != null && StringHelper.startsWith(contentDisposition.getDispositionType(),
								ResourceStringDecoder.decode(new byte[]{}), (short) 5))) {
							addAttachment3(mimePart, false);
						} else {
							getLinkedResources().addItem(new LinkedResource(mimePart));
						}
					}
			}
		}
	}

	/**
	 * Returns false when there is no HTML body yet. A part with a Content-ID matches when the body
	 * contains the formatted reference built from the trimmed ID; a part without one matches by
	 * its Content-Location instead.
	 */
	private boolean isReferencedResource(MimePart part) {
		if (StringHelper.isNullOrEmpty(htmlBody)) {
			return false;
		}

		if (StringHelper.isNullOrEmpty(part.getContentId())) {
			if (StringHelper.isNullOrEmpty(part.getContentLocation())) {
				return false;
			}
			for (ImageTagMatch match : ImageTagPattern.matches(htmlBody,
					ResourceStringDecoder.decode(new byte[]{}), 0)) {
				if (!StringHelper.isNullOrEmpty(match.getValue())) {
					// Cuts 5 characters from the front and 6 from the end of each tag match. A
					// 20-character match, for example, keeps substring(5, 14), which is 9
					// characters, and that piece is then trimmed.
					String im = StringHelper.trim(StringHelper.substring(match.getValue(), 5, match.getValue().length() - 6),
							new char[]{});
					// The location only has to contain the extracted piece, so a longer location
					// that includes it still counts as a reference.
					if (StringHelper.indexOf(part.getContentLocation(), im) != -1) {
						return true;
					}
				}
			}

			return false;
		}
		return StringHelper.contains(htmlBody,
				StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
						new Object[]{StringHelper.trimEnd(StringHelper.trim(part.getContentId(), new char[]{}),
								new char[]{})}));
	}

	/**
	 * Throws on a null part. The base name is formatted with attachments.size() + 1, so with two
	 * attachments already stored the name carries 3. Code 29 returns a fixed name with no number,
	 * and a null media type or an unlisted code returns null.
	 */
	private String generateFileName(MimePart item) {
		if (item == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		ContentType contentType = item.getContentType();
		String fileName =
				StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
						new Object[]{TypeCast.box(attachments.size() + 1)});
		if (contentType.getMediaType() != null) {

			switch (MEDIA_TYPES.lookup(StringHelper.toLower(contentType.getMediaType()))) {
				case 18:
					return StringHelper.concatAll(new String[]{fileName,
							ResourceStringDecoder.decode(new byte[]{})});
				case 22:
					return StringHelper.concat(fileName, ResourceStringDecoder.decode(new byte[]{}));
				case 25:
					return StringHelper.concatAll(new String[]{fileName,
							ResourceStringDecoder.decode(new byte[]{})});
				case 26:
					return StringHelper.concatAll(new String[]{fileName,
							ResourceStringDecoder.decode(new byte[]{})});
				case 27:
					return StringHelper.concatAll(new String[]{fileName,
							ResourceStringDecoder.decode(new byte[]{})});
				case 28:
					return StringHelper.concatAll(new String[]{fileName,
							ResourceStringDecoder.decode(new byte[]{})});
				case 29:
					return ResourceStringDecoder.decode(new byte[]{});
				default:
					return null;
			}
		}
		return null;
	}

	/**
	 * Does nothing for a null part. Embedded parts are rebuilt from their stream with copied
	 * content type and disposition, so the attachment does not hold the source part's header
	 * objects. Non-embedded parts are wrapped as they are.
	 */
	private void addAttachment3(MimePart item, boolean isEmbedded) {
		if (item == null) {
			return;
		}

		collectBoundaries(item);

		Attachment attachment ;

		// Handle the embedded attachments.
		if (isEmbedded) {
			attachment = new Attachment(item.getContentStream(), item.getContentType().copy());

			if (item.getContentDisposition() != null) {
				attachment.contentPart.setContentDisposition(item.getContentDisposition().copy());
			}
		} else {
			attachment = new Attachment(item);
		}

		if (isEmbedded) {
			// Only for embedded parts, the header named by tag 7 is carried over, and an empty
			// name is filled from the disposition file name.
			String contentBase = item.getHeaders().get_Item(KnownTagTable.getName(7));
			if (StringHelper.isNullOrEmpty(attachment.getName())) {
				ContentDisposition cd = item.getContentDisposition();
				if (cd != null && !StringHelper.isNullOrEmpty(cd.getFileName()))
					attachment.setName(cd.getFileName());
			}

			if (!StringHelper.isNullOrEmpty(contentBase)) {
				attachment.getEntity().getHeaders().set_Item(KnownTagTable.getName(7), contentBase);
			}
		}

		// Naming applies only when the attachment has no name and is not inline. Inline means an
		// inline disposition together with a non-empty Content-ID.
		if (StringHelper.isNullOrEmpty(attachment.getName()) && !isInlineAttachment(item)) {
			if (item.getContentType() != null && ResourceStringDecoder.decode(new byte[]{}).equals(item.getContentType().getMediaType())) {
				if (item.getContentStream() != null && item.getContentStream().getLength() > 0) {
					// Headers nested in the part's own content are parsed. Rewinding before and
					// after leaves the stream at its start for later readers.
					item.rewind();
					HeaderValue header = null;

					try {
						HeaderCollection headerCollection = new MimeParser(item.getContentStream()).readHeaders();
						item.rewind();
						header = TypeCast.as(headerCollection.getFirstValue(KnownTagTable.getName(30)), HeaderValue.class);
					} catch (RuntimeException exp) {
					}
					if (header != null && !StringHelper.isNullOrEmpty(header.getText()))
						attachment.setNameFromHeader(header.getText());
				}
			} else {
				// A null result from decodeFileName falls back to a generated name, and that name
				// can itself be null for unlisted media types.
				String filename = this.decodeFileName(item.getContentDisposition());
				if (filename == null) {
					filename = this.generateFileName(item);
				}
				attachment.setName(filename);
			}
		}

		// A codec-recognized part with non-empty content, when isLicenseChecked() is false, is
		// decoded into this message and kept in tnefData instead of being stored as an attachment.
		if (MapiMessageCodec.hasMatchingMediaType(item) && !isLicenseChecked() && item.getContentStream() != null && item.getContentStream().getLength() > 0) {
			MapiMessageCodec codec = new MapiMessageCodec(attachment);
			applyMapiData(codec);
			tnefData = codec;
		} else {
			getAttachments().addItem(attachment);
		}
	}

	private boolean isInlineAttachment(MimePart item) {
		ContentDisposition disposition = item.getContentDisposition();
		if (disposition != null && StringHelper.areEqual(DispositionTypeNames.INLINE, disposition.getDispositionType())) {
			String cid = item.getContentId();
			return !StringHelper.isNullOrEmpty(cid);
		} else {
			return false;
		}
	}

	/**
	 * Returns null unless the disposition carries a specific parameter. The value is split on
	 * apostrophes: the first piece names the charset and the last piece is URL-decoded. For
	 * example, "a'b'c" uses "a" as the charset and decodes "c". A value with no apostrophe
	 * supplies the charset name and the text from the same piece. An unknown charset falls back to
	 * getEncoding().
	 */
	private String decodeFileName(ContentDisposition disposition) {
		String filename = null;

		if (disposition != null
				&& disposition.getParameters().containsKey(ResourceStringDecoder.decode(new byte[]{}))) {

			String[] parts = StringHelper.split(disposition.getParameters()
					.get_Item(ResourceStringDecoder.decode(new byte[]{})), '\'');

			AsciiEncoder encoding;
			try {
				encoding = EncodingUtils.getEncodingByName(parts[0]);
			} catch (RuntimeException ex) {
				encoding = getEncoding();
			}

			filename = WebEncoder.urlDecodeWith(parts[parts.length - 1], encoding);
		}

		return filename;
	}

	/*
	 * Applies the data of a decoded MAPI message to this instance.
	 */
	private void applyMapiData(MapiMessageCodec codec) {
		if (codec == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		String messageClass = codec.getMessageClass();
		MapiMessage mapiMessage = codec.toMapiMessage();

		// Three paths depend on the message class. It can match one of two fixed classes (reload,
		// then take the codec's attachments). It can match neither but match a third class
		// (reload, keeping the old headers with the new Content-Type). Any other class rebuilds
		// the body from RTF and body bytes in place.
		if (!ResourceStringDecoder.decode(new byte[]{}).equals(messageClass)
				&& !ResourceStringDecoder.decode(new byte[]{}).equals(messageClass)) {
			if (ResourceStringDecoder.decode(new byte[]{}).equals(messageClass)) {
				MailMessage iMsg = ProviderRegistry.getInstance().getProvider(mapiMessage.getMessageClass()).toMailMessage(mapiMessage);
				HeaderCollection oldHeaders = this.getHeaders();
				MemoryStream stream = new MemoryStream();
				// The stream is disposed in finally even when writeEml or loadStream2 throws.
				try {
					iMsg.writeEml(stream);
					loadStream2(stream);
				} finally {
					if (stream != null) stream.dispose();
				}
				// Content-Type is read from the reloaded entity before the old header set replaces
				// its headers, so those headers describe the new body structure.
				ContentType contentType = TypeCast.as(mimeEntity.getHeaders().getFirstValue(KnownTagTable.getName(8)), ContentType.class);
				oldHeaders.putObject(KnownTagTable.getName(8), contentType);
				mimeEntity.setHeaders(oldHeaders);
			} else {
				byte[] rtfCompressed = codec.getDecompressedRtf();

				// extract the attachments
				codec.extractAttachments(getAttachments(), hasSubjectOverride);

				// rebuild the content
				if (rtfCompressed != null && mapiMessage.getBodyType() == 2) {
					AlternateView aView = new AlternateView(new MemoryStream(rtfCompressed),
							ResourceStringDecoder.decode(new byte[]{}));
					this.getAlternateViews().addItem(aView);
				}
				// The code page comes back through a one-element array. Zero keeps the default
				// encoding, and an unknown code page falls back to it as well.
				int[] intRef = new int[]{0};
				byte[] bodyDecompressed = codec.getBodyBytes(intRef);
				int codePage = intRef[0];

				AsciiEncoder encoding = AsciiEncoder.getDefault();
				if (codePage != 0) {
					try {
						encoding = EncodingUtils.getEncodingByCodePage(codePage);
					} catch (RuntimeException e) {
						encoding = AsciiEncoder.getDefault();
					}
				}

				// With no body bytes but RTF present, the RTF stream is decoded as text in the
				// chosen encoding and re-encoded to bytes.
				if (bodyDecompressed == null && rtfCompressed != null) {
					String htmlString = StringCodec.decodeStream(new MemoryStream(rtfCompressed), encoding);
					bodyDecompressed = encoding.getBytes(htmlString);
				}

				if (bodyDecompressed != null) {
					this.htmlBody = encoding.getString(bodyDecompressed);

					if (!StringHelper.isNullOrEmpty(htmlBody)) {
						List<LinkedResource> linked = new List<LinkedResource>();
						// Find the attachments referenced from the body and convert them to linked resources.
						if (this.getAttachments().size() > 0) {
							Attachment[] attArray = new Attachment[this.getAttachments().size()];
							this.getAttachments().copyToTArray(attArray, 0);
							for (Attachment at : attArray) {
								boolean match = false;

								String im = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
										new Object[]{at.getName()});

								// An attachment matches when the body refers to its Content-ID or
								// to its name; a name reference is rewritten to the Content-ID
								// form, so the view refers to it by ID.
								if (htmlBody.contains(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
										new Object[]{at.getContentId()}))) {
									match = true;
								} else if (StringHelper.contains(this.htmlBody, im)) {
									match = true;
									this.htmlBody = htmlBody.replace(im, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
											new Object[]{at.getContentId()}));
								}

								if (match) {
									// The cast expects the attachment's content stream to be a
									// MemoryStream.
									LinkedResource lr = new LinkedResource(
											new MemoryStream(((MemoryStream) at.getEntity().getContentStream()).toArray()));
									lr.setContentId(at.getContentId());
									lr.setContentType(at.getContentType());
									lr.transferEncoding = at.transferEncoding;

									linked.addItem(lr);
									this.getAttachments().removeItem(at);
								}

								// Find the new referenced CID
								if (StringHelper.contains(htmlBody, ResourceStringDecoder.decode(new byte[]{}))) {
									htmlBody = ContentUtils.replaceFirstOccurrence(htmlBody,
											ResourceStringDecoder.decode(new byte[]{}),
											ResourceStringDecoder.decode(new byte[]{}) + at.getContentId());

									byte[] ginfo = ((MemoryStream) at.getEntity().getContentStream()).toArray();

									int format = ContentUtils.detectFormatCode(ginfo);
									if (format != -1) {
										LinkedResource lr = new LinkedResource(new MemoryStream(ginfo));
										lr.setContentId(at.getContentId());
										lr.setContentType(at.getContentType());
										lr.transferEncoding = at.transferEncoding;

										linked.addItem(lr);
										this.getAttachments().removeItem(at);
									}
								}
							}
						}

						// The view's content type names the same encoding used to decode the body,
						// so the text and the declared charset agree.
						ContentType type = new ContentType(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
								new Object[]{EncodingUtils.getHeaderName(encoding)}));
						AlternateView aView = AlternateView.createAlternateViewFromString(this.htmlBody, type);
						for (LinkedResource res : linked) {
							aView.getLinkedResources().addItem(res);
						}
						this.getAlternateViews().addItem(aView);
					}
				}
			}
		} else {
			MailMessage iMsg = ProviderRegistry.getInstance().getProvider(mapiMessage.getMessageClass()).toMailMessage(mapiMessage);
			HeaderCollection oldHeaders = this.getHeaders();
			MemoryStream stream = new MemoryStream();
			try {
				iMsg.writeEml(stream);
				loadStream2(stream);
			} finally {
				if (stream != null) stream.dispose();
			}
			mimeEntity.setHeaders(oldHeaders);

			// also extract the attachments
			getAttachments().clear();
			codec.extractAttachments(getAttachments(), false);
		}
	}

	/**
	 * Returns content unchanged when the resource has no content link. An absolute link starting
	 * with a fixed prefix gets contentId replaced by prefix plus the resource's Content-ID. A
	 * relative link, when content does not already hold prefix plus contentId, first sets the
	 * resource's ID to contentId; "img1" thus becomes prefix plus "img1".
	 */
	private String updateContentReference(String content, LinkedResource resource, String contentId) {
		if (resource.getContentLink() != null) {
			if (resource.getContentLink().isAbsoluteUri()) {
				if (StringHelper.startsWith(resource.getContentLink().getOriginalString(), ResourceStringDecoder.decode(new byte[]{}))
						&& !StringHelper.isNullOrEmpty(content)) {
					content = StringHelper.replace(content, contentId,
							StringHelper.concatAll(new String[]{ResourceStringDecoder.decode(new byte[]{}), resource.getContentId()}));
				}
			} else {
				if (!StringHelper.isNullOrEmpty(content)
						&& !StringHelper.contains(content,
						StringHelper.concatAll(new String[]{ResourceStringDecoder.decode(new byte[]{}),
								contentId}))) {
					resource.setContentId(contentId);
					content = StringHelper.replace(content, contentId, StringHelper.concatAll(
							new String[]{ResourceStringDecoder.decode(new byte[]{}),
									resource.getContentId()}));
				}
			}
		}
		return content;
	}

	/**
	 * Inserts at index 0, so the most recently added boundary comes first. Duplicates are skipped,
	 * and a null entity, content type or boundary is ignored.
	 */
	private void addBoundary(MimePart entity, List<String> boundaries) {
		if (entity != null && entity.getContentType() != null && entity.getContentType().getBoundary() != null) {
			if (!boundaries.containsItem(entity.getContentType().getBoundary())) {
				boundaries.insertItem(0, entity.getContentType().getBoundary());
			}
		}
	}

	/**
	 * Requires mimeEntity to be set. True when the root media type contains type anywhere under
	 * comparison mode 5, so a partial string also matches; a missing header gives false.
	 */
	private boolean isMediaType(String type) {
		ContentType contentType = (ContentType) mimeEntity.getHeaders().getFirstValue(ResourceStringDecoder.decode(new byte[]{}));
		return contentType != null && contentType.getMediaType() != null && StringHelper.indexOfWithComparison(contentType.getMediaType(), type, (short) 5) >= 0;
	}

}
