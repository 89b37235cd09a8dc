/*
 * Sorts the parts of a parsed MIME tree into the message's alternate views, attachments and linked
 * resources, and merges TNEF content into the message. addContentNodes and addMimeParts walk a
 * multipart container's children and register its boundary. They hand each child, by the position
 * of its lowercased media type in mediaTypeIndex, to loadParts, readPlainBody, addHtmlPart,
 * processMultipartBody, a recursive call or addAttachment3. addAttachment3 names the Attachment
 * and either stores it or, for a TNEF part, passes it to loadMapiAttachment, which may reimport
 * the whole message. The htmlBody field is shared state: isLinkedResource returns false until it
 * is set, so child order decides whether a referenced part becomes a resource.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.af.HtmlTag;
import com.aspose.email.internal.af.HtmlTagScanner;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.Operators;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Holds the message's views, attachments, linked resources and body strings as package-visible
 * fields that the part-sorting methods below fill in place.
 */
public class MailMessage extends CodecHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, 
		IGenericEnumerable<MailMessage> {
	private static final String FIRST_LITERAL = StringDecoder.decode(new byte[]{});
	private static final String SECOND_LITERAL = StringDecoder.decode(new byte[]{});
	private static final byte[] DATA_BYTES = {};
	/**
	 Additional versions of the body in different formats.
	*/
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	/**
	 The attachments of the message.
	*/
	AttachmentCollection attachments = new AttachmentCollection();
	/**
	 The resources linked to the message body.
	*/
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String bodyText;
	/**
	 The HTML body text.
	*/
	String htmlBody;
	/**
	 * loadMapiAttachment reads this header collection after importStream and then replaces it with
	 * the headers saved before the import.
	 */
	HeaderAddressReader contentCache;
	int bodyType = 0;
	/**
	 * Set by addAttachment3 to the TnefMessage built from a TNEF part when that part is merged
	 * into the message instead of being stored as an attachment.
	 */
	private TnefMessage mimeState;
	/**
	 * Forwarded to extractAttachments only in the loadMapiAttachment branch that builds views from
	 * the TNEF bytes.
	 */
	private boolean bodyLoaded;
	boolean disposed = false;

	/*Walks the children of a multipart node and dispatches each part by its media type.*/
	private void addContentNodes(MimeHeaderBase parent, AlternateView mainView) {
		// A null or non-container parent returns without effect; the boundary is registered before
		// the child check, so even an empty container records it.
		if (parent != null && Operators.castTo(parent, MultipartContainer.class) != null) {
			addBoundary((MimeHeaderBase) Operators.castTo(parent, MultipartContainer.class));
			List<MimeHeaderBase> children = ((MultipartContainer) parent).getChildren();
			if (children == null || children.size() < 1) {
				return;
			}

			for (MimeHeaderBase child : children) {
				// Every child is cast to MimePart, so a child of another type throws
				// ClassCastException here.
				MimePart part = (MimePart) child;

				ContentType contentType = part.getContentType();
				// A missing content type is replaced by a default that is stored on the part
				// itself, so later reads of the part see it too.
				if (contentType == null) {
					contentType = new ContentType(StringDecoder.decode(new byte[]{}));
					part.setContentType(contentType);
				}

				// A media type absent from mediaTypeIndex gives -1 and falls to default; unlike
				// addMimeParts, this passes mainView so text parts are attached to it.
				switch (mediaTypeIndex.indexOf(StringHelper.toLowerCase(contentType.getMediaType()))) {
					case 14:
						loadParts((MimeHeaderBase) part);
						break;
					case 19:
						readPlainBody(part, false, mainView);
						break;
					case 18:
						addHtmlPart(part, false, mainView);
						break;
					case 15:
						processMultipartBody((MimeHeaderBase) part, false);
						break;
					default:
						// An unmatched part becomes an attachment only when both its media type
						// and its name match; otherwise it goes to mainView's resources if that
						// view already has content, else to the message's. mainView must be
						// non-null when this is reached.
						if (StringHelper.containsIgnoreCase(contentType.getMediaType(), 
								StringDecoder.decode(new byte[]{}), (short)5) && StringHelper.endsWithIgnoreCase(contentType.getName(),
										StringDecoder.decode(new byte[]{}), (short)5)) {
							addAttachment3(part, false);
						} else if (mainView.getContentStream() != null && mainView.getContentStream().getLength() > 0L) {
							mainView.getLinkedResources().addItem(new LinkedResource(part));
						} else {
							this.getLinkedResources().addItem(new LinkedResource(part));
						}

						break;
				}
			}
		}
	}

	/**
	 * Only the first non-null view whose media type matches is removed, and removal waits until
	 * after the loop so the collection is not changed while it is iterated.
	 */
	private void removeMainTextView() {
		AlternateView removeItem = null;
		for (AlternateView view : getAlternateViews()) {
			if (view != null) {
				if (StringHelper.compareIgnoreCase(view.getContentType().getMediaType(), 
						StringDecoder.decode(new byte[]{}), (short)5) == 0) {
					removeItem = view;
					break;
				}
			}
		}

		if (removeItem != null) {
			getAlternateViews().removeItem(removeItem);
		}
	}

	/*Walks the children of a multipart node and sorts them into bodies, attachments and linked resources.*/
	private void addMimeParts(MimeHeaderBase parent) {
		if (parent != null && Operators.castTo(parent, MultipartContainer.class) != null) {
			addBoundary((MimeHeaderBase) Operators.castTo(parent, MultipartContainer.class));
			List<MimeHeaderBase> children = ((MultipartContainer) parent).getChildren();
			if (children == null || children.size() < 1) {
				return;
			}

			for (MimeHeaderBase child : children) {
				MimePart part = (MimePart) child;

				ContentType contentType = part.getContentType();
				if (contentType == null) {
					contentType = new ContentType(StringDecoder.decode(new byte[]{}));
					part.setContentType(contentType);
				}

				// castTo yields null when the header is absent or is not a ContentDisposition,
				// which the null checks below rely on.
				ContentDisposition contentDisposition = Operators.castTo(part.getHeaders().
						getFirstValue(StringDecoder.decode(new byte[]{})), ContentDisposition.class);
				// Lowercased once and reused for the index lookup and the suffix tests in the
				// default case.
				String mediaType = StringHelper.toLowerCase(contentType.getMediaType());

				switch (mediaTypeIndex.indexOf(mediaType)) {
					case 14:
						loadParts((MimeHeaderBase) part);
						break;
					case 19:
						readPlainBody(part, false, null);
						break;
					case 18:
						// Even at index 18 a part is treated as an attachment when its disposition
						// file name equals the given text or its content type name starts with the
						// given prefix; only otherwise is it handed to addHtmlPart.
						if (contentDisposition != null && contentDisposition.getFileName() != null
								&& StringHelper.equalsIgnoreCase(contentDisposition.getFileName(), 
										StringDecoder.decode(new byte[]{}))) {
							addAttachment3(part, false);
						} else if (!StringHelper.isNullOrEmpty(contentType.getName())
								&& StringHelper.startsWith(contentType.getName(), 
										StringDecoder.decode(new byte[]{}))) {
							addAttachment3(part, false);
						} else {
							addHtmlPart(part, false, null);
						}

						break;
					case 16:
						// Nested containers are walked with the same rules, adding their parts to
						// the same collections.
						addMimeParts((MimeHeaderBase) part);
						break;
					default:
						// A part referenced from htmlBody becomes a resource first. Otherwise it
						// is an attachment if any test holds: either media type suffix when there
						// is no disposition, an exact media type, a file name suffix, or a
						// disposition type containing the given text. Anything else still becomes
						// a message-level resource.
						if (isLinkedResource(part)) {
							getLinkedResources().addItem(new LinkedResource(part));
						} else if ((contentDisposition == null && StringHelper.endsWith(mediaType, 
								StringDecoder.decode(new byte[]{})))
								|| (contentDisposition == null && StringHelper.endsWith(mediaType,
										StringDecoder.decode(new byte[]{})))
								|| StringHelper.equalsIgnoreCase(mediaType,
										StringDecoder.decode(new byte[]{}))
								|| (contentDisposition != null && !StringHelper.isNullOrEmpty(contentDisposition.getFileName())
										&& StringHelper.endsWithIgnoreCase(contentDisposition.getFileName(),
												StringDecoder.decode(new byte[]{}), (short)5))
								|| (contentDisposition != null && StringHelper.containsIgnoreCase(
										contentDisposition.getDispositionType(),
										StringDecoder.decode(new byte[]{}),
										(short)5))) {
							addAttachment3(part, false);
						} else {
							getLinkedResources().addItem(new LinkedResource(part));
						}

						break;
				}
			}
		}
	}

	/*Check if content is linked resource for message's HTML body part.*/
	private boolean isLinkedResource(MimePart part) {
		if (StringHelper.isNullOrEmpty(htmlBody)) {
			return false;
		}

		// With no primary header, the secondary header is matched against each tag scanned from
		// htmlBody; with one, the trimmed primary header is formatted into a pattern and searched
		// for in htmlBody.
		if (StringHelper.isNullOrEmpty(part.getPrimaryTextHeader())) {
			if (!StringHelper.isNullOrEmpty(part.getSecondaryTextHeader())) {
				for (HtmlTag htmlTag : HtmlTagScanner.findTags(htmlBody, 
						StringDecoder.decode(new byte[]{}), 0)) {
					String contentId = htmlTag.getContent();
					if (!StringHelper.isNullOrEmpty(contentId)) {
						// A slice starting at index 5 of the tag content is trimmed, then searched
						// for inside the secondary header, so a partial match is enough.
						contentId = StringHelper.trim(StringHelper.substring(htmlTag.getContent(), 5, 
								htmlTag.getContent().length() - 6), new char[]{});
						if (StringHelper.indexOf(part.getSecondaryTextHeader(), contentId) != -1) {
							return true;
						}
					}
				}
			}

			return false;
		} else {
			return StringHelper.contains(htmlBody, 
					StringHelper.format(StringDecoder.decode(new byte[]{}), 
							new Object[]{StringHelper.trimAll(StringHelper.trim(part.getPrimaryTextHeader(), new char[]{}), new char[]{})}));
		}
	}

	/*Generate pseudo attachment names.*/
	private String getAttachmentName(MimePart part) {
		// A null part throws ArgumentNullException.
		if (part == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		ContentType ct = part.getContentType();
		// The number is attachments.size() + 1, taken before this part is added; with two
		// attachments already stored it is 3.
		String retname = StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[]{Operators.box(attachments.size() + 1)});
		if (ct.getMediaType() != null) {
			// Only the listed index positions produce a name: case 29 replaces the numbered base
			// and the others append a suffix to it. Any other media type, or a null one, gives
			// null.
			switch (mediaTypeIndex.indexOf(StringHelper.toLowerCase(ct.getMediaType()))) {
				case 29:
					retname = StringDecoder.decode(new byte[]{});
					break;
				case 28:
					retname = StringHelper.concatAll(new String[]{retname, StringDecoder.decode(new byte[]{})});
					break;
				case 25:
					retname = StringHelper.concatAll(new String[]{retname, StringDecoder.decode(new byte[]{})});
					break;
				case 18:
					retname = StringHelper.concatAll(new String[]{retname, StringDecoder.decode(new byte[]{})});
					break;
				case 27:
					retname = StringHelper.concatAll(new String[]{retname, StringDecoder.decode(new byte[]{})});
					break;
				case 26:
					retname = StringHelper.concatAll(new String[]{retname, StringDecoder.decode(new byte[]{})});
					break;
				case 22:
					retname = StringHelper.concat(retname, StringDecoder.decode(new byte[]{}));
					break;
				default:
					return null;
			}

			return retname;
		}

		return null;
	}

	/*Adds an attachment to the mail message.*/
	private void addAttachment3(MimePart part, boolean cached) {
		// A null part is ignored.
		if (part == null) {
			return;
		}

		// Registered even for non-container parts.
		addBoundary((MimeHeaderBase) part);
		Attachment a;
		// A cached part gets an Attachment built from its stream, a copy of its content type and a
		// separately copied disposition; otherwise the Attachment is built from the part itself.
		if (cached) {
			a = new Attachment(part.getContentStream(), part.getContentType().copy());

			if (part.getContentDisposition() != null) {
				a.contentDisposition.copyFrom(part.getContentDisposition().copy());
			}
		} else {
			a = new Attachment(part);
		}

		if (cached) {
			// For a cached part the header at HeaderNames index 7 is read from the source and set
			// again on the new attachment's part. A missing name falls back to the disposition
			// file name.
			String requestString = part.getHeaders().get_Item(HeaderNames.getName(7));
			if (StringHelper.isNullOrEmpty(a.getName())) {
				ContentDisposition da = part.getContentDisposition();
				if (da != null) {
					if (!StringHelper.isNullOrEmpty(da.getFileName())) {
						a.setName(da.getFileName());
					}
				}
			}

			if (!StringHelper.isNullOrEmpty(requestString)) {
				a.getPart().getHeaders().set_Item(HeaderNames.getName(7), requestString);
			}
		}

		// Naming applies only to unnamed parts that are not inline with a primary header.
		if (StringHelper.isNullOrEmpty(a.getName()) && !isInlineDisposition(part)) {
			if (part.getContentType() != null && 
					StringDecoder.decode(new byte[]{}).equals(part.getContentType().getMediaType())) {
				if (part.getContentStream() != null && part.getContentStream().getLength() > 0L) {
					// The stream is reset before parsing and again after, so later readers start
					// at the beginning. A parse failure is swallowed and leaves the attachment
					// unnamed.
					part.resetStream();
					EncodedString eString = null;
					try {
						HeaderCollection headers = new MimeParser(part.getContentStream()).readHeaders();
						part.resetStream();
						eString = Operators.castTo(headers.getFirstValue(
								HeaderNames.getName(30)), EncodedString.class);
					} catch (RuntimeException ex) {
					}

					if (eString != null && !StringHelper.isNullOrEmpty(eString.getText())) {
						a.setRawName(eString.getText());
					}
				}
			} else {
				// An encoded disposition file name wins; getAttachmentName is the fallback and may
				// itself return null.
				String fileName = decodeFileName(part.getContentDisposition());
				if (fileName == null) {
					fileName = getAttachmentName(part);
				}

				a.setName(fileName);
			}
		}

		// A TNEF part with content, when isLicenseChecked() returns false, is merged into this
		// message and kept in mimeState instead of being added to attachments.
		if (TnefMessage.isTnef(part) && !isLicenseChecked() && part.getContentStream() != null
				&& part.getContentStream().getLength() > 0L) {
			TnefMessage tnef = new TnefMessage(a);
			loadMapiAttachment(tnef);
			mimeState = tnef;
		} else {
			getAttachments().addItem(a);
		}
	}

	/*Check if it's an inline part with a content id.*/
	private boolean isInlineDisposition(MimePart part) {
		ContentDisposition cd = part.getContentDisposition();
		if (cd != null && StringHelper.equalsIgnoreCase(DispositionTypeNames.INLINE, 
				cd.getDispositionType())) {
			// An inline part without a primary header still counts as not inline, so it gets a
			// name.
			return !StringHelper.isNullOrEmpty(part.getPrimaryTextHeader());
		}

		return false;
	}

	/*Decodes a filename from Content-Disposition header.*/
	private String decodeFileName(ContentDisposition disposition) {
		String attFileName = null;
		if (disposition != null) {
			// The parameter value is split on apostrophes: the first piece names the charset, and
			// the last piece is URL-decoded with it. For a'b'c, c is decoded using charset a. A
			// value without an apostrophe yields one piece that serves as both.
			if (disposition.getParameters().containsKey(StringDecoder.decode(new byte[]{}))) {
				String[] tmp = StringHelper.split(
						disposition.getParameters().get_Item(StringDecoder.decode(new byte[]{})), '\'');

				EncodingProvider codec = null;
				try {
					codec = EncodingUtils.getEncodingByName(tmp[0]);
				} catch (RuntimeException ex) {
					// An unknown charset name makes the lookup throw, and the holder's own codec
					// is used instead.
					codec = this.getCodec();
				}

				attFileName = WebEncoding.urlDecodeWith(tmp[tmp.length - 1], codec);
			}
		}

		return attFileName;
	}

	/*loads a tnef attachment with MapiMessage class.*/
	private void loadMapiAttachment(TnefMessage tnef) {
		if (tnef == null) {
			// A null TnefMessage throws ArgumentNullException.
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		// The TNEF body text selects a path. Two values reimport a converted message and replace
		// the attachments with the embedded ones. A third reimports and keeps only the new content
		// type. Anything else builds views from the TNEF bytes.
		String docType = tnef.getBodyText();

		MapiMessage message = tnef.toMapiMessage();
		if (StringDecoder.decode(new byte[]{}).equals(docType)
				|| StringDecoder.decode(new byte[]{}).equals(docType)) {
			MailMessage m = AttachmentDefaultsHelper.getInstance().findType(message.getMessageClass())
					.convert(message);

			// Captured before importStream replaces the message content, so the original headers
			// can be put back afterwards.
			HeaderCollection hCol = getHeaders();

			MemoryStream mStream = new MemoryStream();
			try {
				m.saveAsEml(mStream);
				importStream(mStream);
			} finally {
				if (mStream != null) {
					// Disposal sits in finally so the buffer is released even when saving or
					// importing throws.
					mStream.dispose();
				}
			}

			this.contentCache.setHeaders(hCol);

			// Clear the attachments collection and extract the embedded ones.
			getAttachments().clear();

			tnef.extractAttachments(getAttachments(), false);
		} else if (StringDecoder.decode(new byte[]{}).equals(docType)) {
			MailMessage m = AttachmentDefaultsHelper.getInstance().findType(message.getMessageClass())
					.convert(message);

			HeaderCollection hCol = getHeaders();

			MemoryStream mStream = new MemoryStream();
			try {
				m.saveAsEml(mStream);
				importStream(mStream);
			} finally {
				if (mStream != null) {
					mStream.dispose();
				}
			}

			// Restore all other headers from the original MailMessage, only blend in content type.
			ContentType ct = Operators.castTo(
					this.contentCache.getHeaderCollection().getFirstValue(HeaderNames.getName(8)), ContentType.class);
			// The content type produced by the import is written into the saved headers, which
			// then replace the imported collection.
			hCol.setRawValue(HeaderNames.getName(8), ct);

			this.contentCache.setHeaders(hCol);
		} else {
			// Attachments are extracted before the body is examined so the loop below can match
			// the body against them.
			byte[] htmlStream = tnef.getRtfBytes();
			tnef.extractAttachments(getAttachments(), bodyLoaded);

			// The getRtfBytes data becomes a view only when the MAPI body type equals 2.
			if (htmlStream != null && message.getBodyType() == 2) {
				AlternateView av = new AlternateView(new MemoryStream(htmlStream), 
						StringDecoder.decode(new byte[]{}));
				getAlternateViews().addItem(av);
			}

			// getBodyBytes returns a code page through the one-element array. A value of 0 keeps
			// the default encoding, and a code page that cannot be resolved also falls back to it.
			int[] bp = {0};
			byte[] bodyBytes = tnef.getBodyBytes(bp);
			int bodyIdx = bp[0];

			EncodingProvider bodyCodec = EncodingProvider.getDefault();
			if (bodyIdx != 0) {
				try {
					bodyCodec = EncodingUtils.getEncodingByCodePage(bodyIdx);
				} catch (RuntimeException ex) {
					bodyCodec = EncodingProvider.getDefault();
				}
			}

			// Without body bytes, the getRtfBytes data is decoded and re-encoded with the body
			// codec so the same decode step below handles it.
			if (bodyBytes == null && htmlStream != null) {
				bodyBytes = bodyCodec.encode(TextCodec.decodeStream(new MemoryStream(htmlStream), 
						bodyCodec));
			}

			if (bodyBytes != null) {
				htmlBody = bodyCodec.decode(bodyBytes);
				if (!StringHelper.isNullOrEmpty(htmlBody)) {
					List<LinkedResource> resources = new List<LinkedResource>();
					if (getAttachments().size() > 0) {
						// Copied to an array first because matched attachments are removed from
						// the collection inside the loop.
						Attachment[] attachs = new Attachment[getAttachments().size()];
						getAttachments().copyToTArray(attachs, 0);
						for (Attachment a : attachs) {
							boolean fnd = false;
							String referString = StringHelper.format(
									StringDecoder.decode(new byte[]{}), new Object[]{a.getName()});
							// An attachment moves to the view's resources when the body already
							// references its content id, or references its name; a name reference
							// is rewritten to the content-id form.
							if (htmlBody.contains(StringHelper.format(
									StringDecoder.decode(new byte[]{}), new Object[]{a.getContentId()})))
								fnd = true;
							else if (StringHelper.contains(htmlBody, referString)) {
								fnd = true;

								htmlBody = htmlBody.replace(referString, 
										StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{a.getContentId()}));
							}

							if (fnd) {
								// The cast requires the attachment's stream to be a MemoryStream;
								// the resource keeps the attachment's content id, type and
								// position.
								LinkedResource res = new LinkedResource(new MemoryStream(
										((MemoryStream) a.getPart().getContentStream()).toArray()));
								res.setContentId(a.getContentId());
								res.setContentType(a.getContentType());
								res.position = a.position;
								resources.addItem(res);
								getAttachments().removeItem(a);
							}

							// Separately, when the body contains the given marker, its first
							// occurrence is pointed at this attachment's content id. The
							// attachment becomes a resource only if ContentHelper recognises its
							// bytes, meaning the type code is not -1.
							if (StringHelper.contains(htmlBody, 
									StringDecoder.decode(new byte[]{}))) {
								htmlBody = ContentHelper.replaceFirst(htmlBody, 
										StringDecoder.decode(new byte[]{}), 
										StringDecoder.decode(new byte[]{}) + a.getContentId());
								byte[] content = ((MemoryStream) a.getPart().getContentStream()).toArray();
								if (ContentHelper.getFileTypeCode(content) != -1) {
									LinkedResource res = new LinkedResource(new MemoryStream(content));
									res.setContentId(a.getContentId());
									res.setContentType(a.getContentType());
									res.position = a.position;
									resources.addItem(res);
									getAttachments().removeItem(a);
								}
							}
						}
					}

					// The charset in the view's content type is the web name of the codec that
					// decoded htmlBody, so the declared and actual encodings agree.
					ContentType ct = new ContentType(StringHelper.format(
							StringDecoder.decode(new byte[]{}), new Object[]{EncodingUtils.getWebName(bodyCodec)}));
					AlternateView htmlView = AlternateView.createAlternateViewFromString(htmlBody, ct);

					for (LinkedResource resource : resources) {
						htmlView.getLinkedResources().addItem(resource);
					}

					getAlternateViews().addItem(htmlView);
				}
			}
		}
	}

	/*Replaces the content-id references in the HTML body for embedded pictures.*/
	private String replaceContentIdReference(String htmlBody, LinkedResource res, 
			String contentId) {
		// Only a resource with a link URI changes the body, and a null or empty body comes back
		// unchanged. Relative paths ending with the given suffix have every contentId occurrence
		// prefixed with the resource's own content id. For absolute URIs the resource first takes
		// contentId, and the replacement runs only if the prefixed form is absent.
		if (res.getLinkUri() != null) {
			if (res.getLinkUri().isRelative()) {
				if (StringHelper.endsWith(res.getLinkUri().getPath(), 
						StringDecoder.decode(new byte[]{})) && !StringHelper.isNullOrEmpty(htmlBody)) {
					htmlBody = StringHelper.replace(htmlBody, contentId, 
							StringHelper.concatAll(new String[]{StringDecoder.decode(new byte[]{}), res.getContentId()}));
				}
			} else if (!StringHelper.isNullOrEmpty(htmlBody)
					&& !StringHelper.contains(htmlBody, StringHelper.concatAll(
							new String[]{StringDecoder.decode(new byte[]{}), contentId}))) {
				res.setContentId(contentId);
				htmlBody = StringHelper.replace(htmlBody, contentId, 
						StringHelper.concatAll(new String[]{StringDecoder.decode(new byte[]{}), res.getContentId()}));
			}
		}

		return htmlBody;
	}

	/*Collect all the boundary strings into a list.*/
	private void collectBoundary(MimePart child, List<String> boundaries) {
		// Parts without a content type or boundary are skipped, and duplicates are ignored. Each
		// new boundary is inserted at the front, so later-collected boundaries come first.
		if (child != null && child.getContentType() != null
				&& child.getContentType().getBoundary() != null
				&& !boundaries.containsItem(child.getContentType().getBoundary())) {
			boundaries.insertItem(0, child.getContentType().getBoundary());
		}
	}
}
