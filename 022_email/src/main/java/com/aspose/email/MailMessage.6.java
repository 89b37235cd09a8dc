/*
 * Part of a mail message class that keeps a message's headers, bodies, alternate views,
 * attachments and linked resources, and converts between that state and parsed MIME entities.
 * Loading runs resetState and then applyLoadedData, which fills the header data and then applies
 * headers, multipart content and body in that order, while loadParts and addPart sort each MIME
 * part into views, attachments or body text. convertPart settles the text encoding and stores it
 * in messageEncoding and bodyEncoding, so later parts start from it. Other methods copy the state
 * into AMP or read-only messages, pack content into a TNEF attachment, or dispose the collections.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.b.EntropySource;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.RegexUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;
import java.util.Iterator;

/**
 * Represents E-Mail Message.
 */
@ClassMarker
public class MailMessage extends HeaderBase
		implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {

	/**
	 * Built once per instance: a new GUID, the current long time string and a formatted entropy
	 * value, joined by decoded separators, so two instances made in the same second still differ.
	 */
	private final String uniqueId = StringUtil.concat(new String[]{GuidGenerator.newGuid().toString(), StringDecoder.decode(new byte[]{}),
			DateTime.getNow().toLongTimeString(), StringDecoder.decode(new byte[]{}), Formatter.format(new EntropySource().next())});
	private static final String defaultText = StringDecoder.decode(new byte[]{});
	private static final String blankText = StringDecoder.decode(new byte[]{});
	private static final String separator = StringDecoder.decode(new byte[]{});
	private static final String attachmentMarker = StringDecoder.decode(new byte[]{});
	private static final String encryptedHeaderName = StringDecoder.decode(new byte[]{});
	private static final String attachmentHeaderName = StringDecoder.decode(new byte[]{});
	/**
	 * Starts as a BlobEntry; setLoadState replaces it and then syncs the headers from it.
	 */
	private Object loadState = new BlobEntry();
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String plainBody;
	String htmlBody;
	TextEncoding bodyEncoding;
	boolean bodyChecked;
	boolean disposed;
	MimeHeaderData headerData;
	private String[] cachedHeaderNames;
	/**
	 * Bit flags read by flagsToString: bits 1, 2 and 4 each add one entry, and the exact value
	 * 134217728 is treated as a case of its own.
	 */
	int deliveryNotificationOptions = 0;
	TextEncoding messageEncoding;
	private AlternateView mainView;
	boolean contentLoaded;
	List<String> references = new List<>();
	/**
	 * Raw message stream; the copy methods rewind it to 0 before copying, so its position changes
	 * as a side effect.
	 */
	Stream cachedStream;
	/**
	 * When true, part charsets are not adopted in convertPart but overwritten with the current
	 * encoding, and applyMimeHeaders re-encodes a header even when a preferred encoding is set.
	 */
	private boolean charsetOverride;
	boolean isClosed = false;
	/**
	 * Set only by applyLoadedData on import, and only when the entity has at least one part.
	 */
	private MimeMessageEntity mimeEntity;

	interface BodyEncoder {
		byte[] transform(byte[] data, boolean flag);

		String getName();
	}

	// Builds the delivery notification flags text from the option bits.
	final String flagsToString() {
		// Zero means no options and gives the empty string.
		if (this.deliveryNotificationOptions != 0) {
			TextBuilder sb = new TextBuilder(StringDecoder.decode(new byte[]{}));
			boolean commaDisplayed = false;
			// Only an exact match short-circuits; if that bit is combined with bits 1, 2 or 4, the
			// bit tests below are used instead.
			if (this.deliveryNotificationOptions == 134217728) {
				sb.append(StringDecoder.decode(new byte[]{}));
				return sb.toString();
			}

			if ((this.deliveryNotificationOptions & 1) > 0) {
				sb.append(StringDecoder.decode(new byte[]{}));
				commaDisplayed = true;
			}

			// The comma goes before an entry only if an earlier entry was written. For example,
			// options 6 writes the bit-2 text with no comma, then a comma and the bit-4 text.
			if ((this.deliveryNotificationOptions & 2) > 0) {
				if (commaDisplayed) {
					sb.append(",");
				}

				sb.append(StringDecoder.decode(new byte[]{}));
				commaDisplayed = true;
			}

			if ((this.deliveryNotificationOptions & 4) > 0) {
				if (commaDisplayed) {
					sb.append(",");
				}

				// Bit 4 is the last entry, so commaDisplayed is not updated after it.
				sb.append(StringDecoder.decode(new byte[]{}));
			}
			return sb.toString();
		} else {
			return StringUtil.EMPTY;
		}
	}

	final void setLoadState(Object loadState) {
		this.loadState = loadState;
		// Runs after the assignment so that header sync sees the new load state.
		MessageHeaderSync.applyToMessage(this);
	}

	/**
	 * Works only when disposing is true. The disposed flag is set first, so a second call does
	 * nothing until resetState clears it again. Each collection that is not null is disposed, and
	 * bodies and encodings are set to null.
	 */
	protected void dispose(boolean disposing) {
		if (disposing) {
			if (!disposed) {
				disposed = true;
				if (alternateViews != null) {
					alternateViews.dispose();
				}
				if (attachments != null) {
					attachments.dispose();
				}
				if (mainView != null) {
					mainView.dispose();
				}
				if (linkedResources != null) {
					linkedResources.dispose();
				}

				plainBody = null;
				htmlBody = null;
				messageEncoding = null;
				bodyEncoding = null;
			}
		}

	}

	/**
	 * Builds an AmpMessage holding this message's state: body strings are copied, the cached
	 * stream is copied into a new MemoryStream, and views and linked resources are deep-cloned
	 * while attachments are deep-copied. After the copy, the view whose media type equals
	 * AmpMessage.ampViewKey supplies ampHtmlBody; if there is none, that field is not set.
	 */
	private AmpMessage extractAmpMessage() {
		AmpMessage msg = new AmpMessage();

		msg.setMimeHeaderData(this.headerData);

		if (this.plainBody != null) {
			msg.plainBody = StringUtil.copy(this.plainBody);
		}

		if (this.htmlBody != null) {
			msg.htmlBody = StringUtil.copy(this.htmlBody);
		}

		if (this.cachedStream != null) {
			this.cachedStream.setPosition(0L);
			msg.cachedStream = new MemoryStream();
			StreamUtils.copyStream(this.cachedStream, msg.cachedStream);
		}

		msg.bodyChecked = this.bodyChecked;
		msg.bodyEncoding = this.bodyEncoding;
		msg.deliveryNotificationOptions = this.deliveryNotificationOptions;
		msg.contentLoaded = this.contentLoaded;
		msg.messageEncoding = this.messageEncoding;
		if (this.alternateViews.size() > 0) {

			for (int i = 0; i < this.alternateViews.size(); i++) {
				msg.alternateViews.addItem(this.alternateViews.get_Item(i).deepClone());
			}
		}

		if (this.linkedResources.size() > 0) {

			for (int i = 0; i < this.linkedResources.size(); i++) {
				msg.linkedResources.addItem(this.linkedResources.get_Item(i).deepClone());
			}
		}

		if (this.attachments.size() > 0) {

			for (int i = 0; i < this.attachments.size(); i++) {
				msg.attachments.addItem(this.attachments.get_Item(i).deepCopy());
			}
		}

		// References are appended to the new message's existing list.
		msg.references.addRange(this.references);

		AlternateView view = msg.getAlternateViews().findByMediaType(AmpMessage.ampViewKey);

		if (view != null) {
			msg.ampHtmlBody = view.getMimeContent().getText();
		}

		return msg;
	}

	/**
	 * Same copy steps as extractAmpMessage, but into a ReadOnlyMailMessage and without the AMP
	 * view lookup.
	 */
	private ReadOnlyMailMessage toIntermediateMessage() {
		ReadOnlyMailMessage msg = new ReadOnlyMailMessage();

		msg.setMimeHeaderData(this.headerData);

		if (this.plainBody != null) {
			msg.plainBody = StringUtil.copy(this.plainBody);
		}

		if (this.htmlBody != null) {
			msg.htmlBody = StringUtil.copy(this.htmlBody);
		}

		if (this.cachedStream != null) {
			this.cachedStream.setPosition(0L);
			msg.cachedStream = new MemoryStream();
			StreamUtils.copyStream(this.cachedStream, msg.cachedStream);
		}

		msg.bodyChecked = this.bodyChecked;
		msg.bodyEncoding = this.bodyEncoding;
		msg.deliveryNotificationOptions = this.deliveryNotificationOptions;
		msg.contentLoaded = this.contentLoaded;
		msg.messageEncoding = this.messageEncoding;
		if (this.alternateViews.size() > 0) {

			for (int i = 0; i < this.alternateViews.size(); i++) {
				msg.alternateViews.addItem(this.alternateViews.get_Item(i).deepClone());
			}
		}

		if (this.linkedResources.size() > 0) {

			for (int i = 0; i < this.linkedResources.size(); i++) {
				msg.linkedResources.addItem(this.linkedResources.get_Item(i).deepClone());
			}
		}

		if (this.attachments.size() > 0) {

			for (int i = 0; i < this.attachments.size(); i++) {
				msg.attachments.addItem(this.attachments.get_Item(i).deepCopy());
			}
		}

		msg.references.addRange(this.references);

		return msg;
	}

	/**
	 * Works only on messages[0]. The HTML is matched once, and each match is trimmed by taking the
	 * text after its first five characters and dropping its last one; for an 11-character match
	 * that leaves characters 5 to 9. Absolute links whose scheme starts with a decoded prefix get
	 * a generated content id, and their HTML reference is replaced when a match occurs in the link
	 * path. Relative links whose disposition file name equals the path have every matching
	 * reference replaced. The rewritten HTML is then set through getHtmlWithResources.
	 */
	private static void embedLinkedResources(MailMessage[] messages) {
		String html = messages[0].getHtmlBody();
		Iterable matches = RegexUtil.matches(html,
				StringDecoder.decode(new byte[]{}), 0);
		for (LinkedResource resource : messages[0].linkedResources) {
			if (resource.getContentLinkData() != null) {
				if (resource.getContentLinkData().isAbsolute()) {
					if (StringUtil.startsWith(resource.getContentLinkData().getScheme(), StringDecoder.decode(new byte[]{}))) {
						String contentId = StringUtil.EMPTY;
						for (RegexMatch match : (Iterable<RegexMatch>) matches) {
							if (StringUtil.isNullOrEmpty(match.getValue())) {
								continue;
							}
							// Get src value from the match
							contentId = StringUtil.trim(StringUtil.substring(match.getValue(), 5, match.getValue().length() - 6), new char[]{});
							if (StringUtil.indexOf(resource.getContentLinkData().getPath(), contentId, (short) 4) != -1) {
								break;
							}
							// Cleared so that, if no match fits the path, the HTML is left
							// unchanged for this resource.
							contentId = StringUtil.EMPTY;
						}
						// A GUID is assigned only when there is no content id yet; either way the
						// id is rebuilt below from the last URI segment.
						if (StringUtil.isNullOrEmpty(resource.getContentId())) {
							resource.setContentId(GuidGenerator.newGuid().toString());
						}

						// Generated content id: name@<first 8 digits>.<second 8 digits> of the GUID
						String guidText = StringUtil.replace(StringUtil.canonicalize(resource.getContentId()), "-", StringUtil.EMPTY);
						resource.setContentId(StringUtil.concat(new String[]{resource.getContentLinkData().getSegments()[resource.getContentLinkData().getSegments().length - 1], "@",
								StringUtil.substring(guidText, 0, 8), ".", StringUtil.substring(guidText, 9, 8)}));

						if (!StringUtil.areEqual(contentId, StringUtil.EMPTY)) {
							html = messages[0].replaceContentIdReference(html, resource, contentId);
						}
						// Clearing the link ensures the resource is not handled again as a
						// link-based resource.
						resource.setContentLinkData((TextValue) null);
					}
					// Absolute links never reach the file-name check below, even if their scheme
					// did not match.
					continue;
				}
				if (resource.getMimeContent() != null && resource.getMimeContent().getContentDisposition() != null
						&& StringUtil.areEqual(resource.getMimeContent().getContentDisposition().getFileName(), resource.getContentLinkData().getPath())) {
					for (RegexMatch match : (Iterable<RegexMatch>) matches) {
						if (!StringUtil.isNullOrEmpty(match.getValue())) {
							// Get src value from the match
							String src = StringUtil.trim(StringUtil.substring(match.getValue(), 5, match.getValue().length() - 6), new char[]{});
							if (StringUtil.indexOf(resource.getContentLinkData().getPath(), src, (short) 5) != -1) {
								html = messages[0].replaceContentIdReference(html, resource, src);
							}
						}
					}
				}
			}
		}
		messages[0].setHtmlBody(getHtmlWithResources(html, messages[0]));
	}

	/**
	 * Both arguments must be non-null, or ArgumentNullException is thrown. Each source key is
	 * lowercased and looked up in mediaTypeIndex; keys found at positions 13 and 25 are skipped,
	 * and every value of every other key is passed to setObject on the target.
	 */
	private static void copyHeaders(HeaderCollection fromWhere, HeaderCollection toWhere) {
		if (fromWhere == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (toWhere == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		String[] keyNames = fromWhere.getAllKeys();
		for (String key : keyNames) {
			String keyName = StringUtil.toLowerInvariant(key);
			switch (mediaTypeIndex.indexOf(keyName)) {
				case 13:
				case 25:
					break;
				default:
					for (Object val : fromWhere.findList(key)) {
						toWhere.setObject(key, val);
					}
					break;
			}
		}
	}

	/**
	 * Copies only headers that the target does not yet contain (checked with the original key) and
	 * whose trimmed, lowercased name starts with one decoded prefix but not with another.
	 * NameTable.isEnabled decides whether each value is set or added, so names that are not
	 * enabled can collect several values.
	 */
	private static void copyFilteredHeaders(MimePart fromWhere, HeaderCollection toWhere) {
		if (fromWhere == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (toWhere == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		String[] hds = fromWhere.getHeaders().getAllKeys();
		for (String keyName : hds) {
			String lKeyName = keyName.trim().toLowerCase();

			if (!toWhere.contains(keyName) && lKeyName.startsWith(StringDecoder.decode(new byte[]{}))
					&& !lKeyName.startsWith(StringDecoder.decode(new byte[]{}))) {
				for (Object val : fromWhere.getHeaders().findList(keyName)) {
					if (NameTable.isEnabled(keyName)) {
						toWhere.setObject(keyName, val);
					} else {
						toWhere.addObject(keyName, val);
					}
				}
			}
		}
	}

	// Moves attachments, linked resources and alternate views into the TNEF data and re-attaches it.
	private void syncMessageContent() {
		// The body is read before the collections are cleared and set again afterwards, so the
		// text survives the move into TNEF.
		String body = this.getBody();
		if (this.getTnefData() == null) {
			// With no TNEF data yet, the whole message is converted through MapiMessage, which
			// already carries the attachments and views.
			MapiMessage fallbackMessage = MapiMessage.fromMailMessage(this, new MapiConversionOptions());
			this.setTnefData(new TnefContainer(fallbackMessage));
		} else {
			// Collects top-level attachments, top-level linked resources and the linked resources
			// of each alternate view into one list for the TNEF update.
			List attachmentAssociates = new List();
			for (Object attachment : this.attachments) {
				attachmentAssociates.addItem(attachment);
			}

			for (Object linkedRes : this.linkedResources) {
				attachmentAssociates.addItem(linkedRes);
			}

			for (Object alternativeView : this.alternateViews) {
				for (Object linkedResource : ((AlternateView) alternativeView).getLinkedResources()) {
					attachmentAssociates.addItem(linkedResource);
				}
			}

			this.getTnefData().updateAttachments(attachmentAssociates);
			this.getTnefData().setAlternateViews(this.alternateViews);
		}

		this.attachments.clear();
		this.alternateViews.clear();
		this.linkedResources.clear();

		this.setBody(body);

		MemoryStream ms = new MemoryStream();
		this.getTnefData().writeTo(ms);
		String fileName;
		if (!StringUtil.isNullOrEmpty(this.getTnefData().name)) {
			fileName = this.getTnefData().name;
		} else {
			fileName = StringDecoder.decode(new byte[]{});
		}

		// After the clear, this TNEF attachment is the only attachment left. Its name comes from
		// the container, or a decoded default when the container name is null or empty.
		this.attachments.addItem(new Attachment(ms, fileName, TnefContainer.contentType));
	}

	// Resets the instance variables to accept new data.
	private void resetState() {
		// Fresh collections are created rather than cleared, so copies made earlier keep their own
		// items. messageEncoding, references, cachedStream, contentLoaded, charsetOverride,
		// mimeEntity and cachedHeaderNames are not reset here.
		this.alternateViews = new AlternateViewCollection();
		this.attachments = new AttachmentCollection();
		this.linkedResources = new LinkedResourceCollection();

		this.mainView = null;
		this.plainBody = null;
		this.htmlBody = null;
		this.bodyEncoding = null;
		this.bodyChecked = false;

		this.disposed = false;

		this.headerData = null;

		this.deliveryNotificationOptions = 0;
	}

	// Fills the instance variables from the loaded entity.
	private void applyLoadedData(MimeMessageEntity entity, boolean isImport) {
		// A null entity gets an empty header collection, and the apply steps below still run with
		// the null entity.
		if (entity != null) {
			if (isImport && entity.getParts().size() > 0) {
				this.mimeEntity = entity;
			}
			this.headerData = new MimeHeaderData(entity.getHeaders());

			if (entity.getHeaders().contains(EnumExtensions.toString(StatusCodeEnum.class, 13L))) {
				// Header names are split on commas from the header named by StatusCodeEnum value
				// 13.
				this.cachedHeaderNames = StringUtil.split(entity.getHeaders().get_Item(EnumExtensions.toString(StatusCodeEnum.class, 13L)), new char[]{','}, (short) 1);
			}
			// The entity is cast to MultipartEntity here before its parts are parsed.
			parseEntity((MultipartEntity) entity);
			// The content type is stored in the header fields only when the message is neither
			// signed nor encrypted.
			if (entity.getContentType() != null && !isSigned() && !isEncrypted()) {
				this.headerData.getHeaderFields().put(StringDecoder.decode(new byte[]{}), entity.getContentType());
			}
		} else {
			this.headerData = new MimeHeaderData(new HeaderCollection());
		}
		// Headers are applied first because they settle messageEncoding, which the parts and body
		// steps then use to decode.
		applyMimeHeaders(entity);
		// Parts are applied only for multipart media types.
		if (entity != null && entity.getContentType() != null
				&& !StringUtil.isNullOrEmpty(entity.getContentType().getMediaType())
				&& StringUtil.startsWith(entity.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))) {
			applyMimeParts(entity);
		}
		applyMimeBody(entity);
	}

	private void applyMimeHeaders(MimeMessageEntity entity) {
		// Chosen only once: the preferred encoding, else the entity's own encoding, else
		// MessageReader.defaultCharset.
		if (messageEncoding == null) {
			if (this.getPreferredTextEncoding() != null) {
				messageEncoding = this.getPreferredTextEncoding();
			} else if (entity != null) {
				// Copy message level charset for further use in body decoding
				messageEncoding = entity.getEncoding();
			} else {
				// Use default charset if none is specified in the message
				messageEncoding = MessageReader.defaultCharset;
			}
		}

		// Re-encode the header field with the message encoding.
		if (getPreferredTextEncoding() == null && messageEncoding != null || messageEncoding != null && charsetOverride) {
			// asType gives null when the header field at NameTable position 30 is not EncodedText,
			// and then nothing is re-encoded.
			EncodedText encodedText = TypeCaster.asType(headerData.getHeaderFields().get(NameTable.nameAt(30)), EncodedText.class);
			if (encodedText != null) {
				encodedText.reencode(messageEncoding);
			}
		}
	}

	private void applyMimeBody(MimeMessageEntity entity) {
		// Only a readable MemoryStream body with a length above zero is used; any other stream
		// type is ignored.
		if (entity != null && entity.getBodyStream() != null &&
				entity.getBodyStream().canRead()) {
			MemoryStream ms = TypeCaster.asType(entity.getBodyStream(), MemoryStream.class);
			if (ms != null && ms.getLength() > 0L) {
				TextEncoding enc = this.messageEncoding;

				if (enc == null) {
					enc = TextEncoding.getDefault();
				}
				// Trailing CR and LF are stripped. For example, "Hi\r\n\r\n" is stored as "Hi".
				headerData.setBodyText(StringUtil.trimEnd(enc.getString(ms.toArray()), '\r', '\n'));
			}
		}
	}

	private void applyMimeParts(MimeMessageEntity entity) {
		// Same decoding as applyMimeBody, but reads the entity content and stores the result as
		// the content text.
		if (entity != null && entity.getContent().canRead()) {
			MemoryStream ms = TypeCaster.asType(entity.getContent(), MemoryStream.class);
			if (ms != null && ms.getLength() > 0L) {
				TextEncoding enc = this.messageEncoding;
				if (enc == null) {
					enc = TextEncoding.getDefault();
				}
				headerData.setContentText(StringUtil.trimEnd(enc.getString(ms.toArray()), '\r', '\n'));
			}
		}
	}

	/**
	 * Returns early for a null parent, a parent that is not multipart, or one with no parts. The
	 * boundary is registered before the parts are walked.
	 */
	private void loadParts(MimeEntityBase parent) {
		if (parent == null) {
			return;
		}

		if (TypeCaster.asType(parent, MultipartEntity.class) == null) {
			return;
		}
		registerBoundary((MimeEntityBase) TypeCaster.asType(parent, MultipartEntity.class));
		List ls = ((MultipartEntity) parent).getParts();
		if (ls == null || ls.size() < 1) {
			return;
		}
		Iterator enu = ls.iterator();
		while (enu.hasNext()) {
			MimePart entity = (MimePart) (MimeEntityBase) enu.next();
			ContentType type = entity.getContentType();
			// A part with no content type is given a decoded default type, which changes the part
			// itself.
			if (type == null) {
				type = new ContentType(StringDecoder.decode(new byte[]{}));
				entity.setContentType(type);
			}

			String mediaType = StringUtil.toLowerInvariant(type.getMediaType());
			// Dispatches on the lowercased media type's position in mediaTypeIndex. Position 14
			// recurses through parseEntity, and position 15 goes to parseMultipartParts.
			switch (mediaTypeIndex.indexOf(mediaType)) {
				case 14: {
					parseEntity((MultipartEntity) TypeCaster.asType(entity, MultipartEntity.class));
				}
				break;

				case 15: {
					parseMultipartParts((MimeEntityBase) entity, true);
				}
				break;

				case 16:
				case 17: {
					AlternateView view = new AlternateView();
					parseAlternateViewParts(entity, view);
					// A view is kept only if its content stream is non-empty, so empty
					// alternatives are dropped.
					if (view.getContentStream() != null && view.getContentStream().getLength() > 0L) {
						getAlternateViews().addItem(view);
					}
				}
				break;

				case 18: {
					// The first plain-text part is used; later ones are skipped once plainBody is
					// set.
					if (plainBody == null) {
						parseTextPart(entity, false, null);
					}
				}
				break;

				case 19: {
					parseHtmlPart(entity, false, null);
				}
				break;

				default: {
					// A part becomes an attachment when a named header has a given value, or when
					// its media type starts with a decoded prefix and the type carries a name.
					// Every other part becomes an alternate view.
					if (entity.getHeaders().contains(StringDecoder.decode(new byte[]{})) && StringDecoder.decode(new byte[]{}).equals(entity.getHeaders().get_Item(StringDecoder.decode(new byte[]{})))
							|| StringUtil.startsWith(mediaType, StringDecoder.decode(new byte[]{})) && !StringUtil.isNullOrEmpty(type.getName())) {
						getAttachments().addItem(new Attachment(entity));
					} else {
						getAlternateViews().addItem(new AlternateView(entity));
					}

				}
				break;
			}
		}
	}

	private static boolean isAttachmentPart(MimePart part) {
		// A missing disposition gives false. Otherwise the part counts as an attachment when the
		// disposition type matches a decoded value or hasAttachmentFilename is true.
		ContentDisposition cd = part.getContentDisposition();
		if (cd != null &&
				(StringUtil.areEqual(cd.getDispositionType(),
						StringDecoder.decode(new byte[]{}), (short) 5)
						|| hasAttachmentFilename(part))) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean hasAttachmentFilename(MimePart part) {
		ContentDisposition cd = part.getContentDisposition();
		// Requires the matching disposition type, a non-empty file name, and a lowercased file
		// name ending with a decoded suffix.
		if (part != null && StringUtil.areEqual(cd.getDispositionType(),
				StringDecoder.decode(new byte[]{}), (short) 5)
				&& !StringUtil.isNullOrEmpty(cd.getFileName()) && StringUtil.endsWith(
				cd.getFileName().toLowerCase(), StringDecoder.decode(new byte[]{}))) {
			return true;
		} else {
			return false;
		}
	}

	private String addPart(MimePart part, boolean removeFromHeader, AlternateView av) {
		// With no target view, attachment parts are handed to addAttachment2 and no body text is
		// returned.
		if (av == null && isAttachmentPart(part)) {
			addAttachment2(part, removeFromHeader);
			return null;
		}

		// convertPart runs before the read because it also updates messageEncoding and
		// bodyEncoding, which later parts inherit.
		TextEncoding currentEncoding = convertPart(part);
		if (part.getContent() != null && part.getContent().getLength() != 0L) {
			// Reset the stream before reading the body
			part.reset();
			String body = readBodyText(part, removeFromHeader, currentEncoding);
			ContentType type = part.getContentType();
			if (!StringUtil.isNullOrEmpty(body)) {
				if (av == null) {
					AlternateView view;
					// When the part is the message entity itself, a new view is built from the
					// decoded text, passing the transfer encoding unless it is -1. Only the
					// filtered headers are copied over.
					if (TypeCaster.isType(part, MimeMessageEntity.class)) {
						int encodeMethod = part.getTransferEncoding();
						if (encodeMethod == -1) {
							view = AlternateView.createAlternateViewFromString(body,
									type);
						} else {
							view = AlternateView.createAlternateViewFromString(body,
									type, encodeMethod);
						}
						copyFilteredHeaders(part, view.getMimeContent().headers);
					} else {
						view = new AlternateView(part);
						view.buildFromString(body, currentEncoding, type, part.getTransferEncoding());
					}

					getAlternateViews().addItem(view);
				} else {
					// With a target view, the text and all headers go into it, except those at
					// mediaTypeIndex positions 13 and 25.
					av.setText(body, type);
					copyHeaders(part.getHeaders(), av.getMimeContent().headers);
				}
			}

			// An empty body is turned into null, so callers see null both for no content and for
			// empty text.
			if (StringUtil.isNullOrEmpty(body)) {
				return null;
			} else {
				return body;
			}
		}
		return null;
	}

	// Resolves the encoding of a part's body, falling back to the currently available encoding.
	private TextEncoding convertPart(MimePart mimePart) {
		// Starts from the current bodyEncoding, and the single-element array serves as the out
		// parameter for tryGetEncodingByName.
		TextEncoding currentEncoding = bodyEncoding;
		ContentType type = mimePart.getContentType();
		TextEncoding[] partEncoding = {currentEncoding};
		boolean updateSender = !charsetOverride &&
				type != null && type.getCharSet() != null &&
				EncodingInfo.tryGetEncodingByName(type.getCharSet(), partEncoding);
		currentEncoding = partEncoding[0];
		// A charset that resolves by name is adopted for the whole message, but only when
		// charsetOverride is false.
		if (updateSender) {
			messageEncoding = currentEncoding;
			bodyEncoding = currentEncoding;
		} else if (charsetOverride &&
				type != null && currentEncoding != null) {
			// With an override, the current encoding's web name is written back into the part's
			// charset.
			type.setCharSet(currentEncoding.getWebName());
		}

		if (currentEncoding == null) {
			// For one decoded media type, the encoding is detected from the content decoded with
			// the default encoding, and the subject is decoded again with the result. The content
			// must be a MemoryStream for this cast to succeed.
			if (type != null && StringDecoder.decode(new byte[]{}).equals(type.getMediaType())) {
				TextEncoding enc = detectEncoding(TextEncoding.getDefault()
						.getString(((MemoryStream) mimePart.getContent()).toArray()));
				if (enc != null) {
					currentEncoding = enc;
					decodeSubject(currentEncoding);
				}
			}

			if (currentEncoding == null && getHeaders() != null &&
					getHeaders().contains(StringDecoder.decode(new byte[]{}))) {
				// The next fallback takes the charset from an encoded word in a message header.
				currentEncoding = MimeEntityBase.getCharsetFromEncodedWord(getHeaders().get_Item(StringDecoder.decode(new byte[]{})));
			}

			// No charset found anywhere: detect one or use the last resort
			if (currentEncoding == null) {
				TextEncoding detected = detectCharset(mimePart);
				if (detected == null) {
					detected = MessageReader.defaultCharset;
				}
				currentEncoding = detected;
			}
		}

		// Code page 50220 is checked again against the part content, because
		// CodePages.detectEncoding may pick a different encoding for it.
		if (currentEncoding.getCodePage() == 50220) { //iso-2022-jp
			currentEncoding = CodePages.detectEncoding(currentEncoding, mimePart.getContent());
		}

		// Stored in both fields so the resolved encoding becomes the starting point for the next
		// part.
		messageEncoding = currentEncoding;
		bodyEncoding = currentEncoding;
		return currentEncoding;
	}

}
