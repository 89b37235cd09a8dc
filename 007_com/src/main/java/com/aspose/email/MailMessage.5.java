/*
 * Represents a mail message: headers in bodyPart, plus collections of alternate views, attachments
 * and linked resources. Decryption finds the encrypted part among the attachments (then among all
 * resources), transforms its bytes and parses them into a new message. Encryption goes the other
 * way: it serializes this message, transforms the bytes and wraps them as the only attachment of a
 * new SignedMailMessage. setContent stores a CheckedBlob whose unpack status decides what
 * processLoaded adds to the subject, HTML body and text views. loadFromHeaders builds bodyPart
 * from parsed MIME data and picks a default encoding.
 */
package com.aspose.email;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.security.RSACryptoServiceProvider;
import java.util.Iterator;

public class MailMessage extends MailObject
		implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable {

	private static final String encryptedMediaType = StringDecoder.decode(new byte[] {});
	private static final String alternateEncryptedMediaType = StringDecoder.decode(new byte[] {});
	private static final String headerOnlyEncryptedMediaType = StringDecoder.decode(new byte[] {});
	private static final String signedHeaderKey = StringDecoder.decode(new byte[] {});
	private static final String encryptedHeaderKey = StringDecoder.decode(new byte[] {});

	/**
	 * Replaced by setContent. processLoaded casts it to CheckedBlob, so any value passed to
	 * setContent must be one.
	 */
	private Object syncLock = new CheckedBlob();

	private static final byte[] defaultBytes = {};

	AlternateViewCollection alternateViews = new AlternateViewCollection();

	AttachmentCollection attachments = new AttachmentCollection();

	LinkedResourceCollection linkedResources = new LinkedResourceCollection();

	/**
	 * Plain-text body. processLoaded assigns this field directly and then pushes the result into
	 * the matching alternate views.
	 */
	String bodyText;

	String htmlBody;

	TextEncoding bodyEncoding;

	/**
	 * processLoaded adds its HTML insertion only while this is true.
	 */
	boolean bodyChanged;

	/**
	 * Makes dispose run at most once; resetFields clears it again.
	 */
	boolean disposed;

	/**
	 * Holds every header of the message. It is read by setHeaderInfo, getHeaderString and writeTo,
	 * and rebuilt by loadHeaders and loadFromHeaders.
	 */
	MessageHeaders bodyPart;

	/**
	 * Bit set decoded by getFlagNames: bits 1, 2 and 4, plus one value handled on its own.
	 */
	int flags = 0;

	/**
	 * Default text encoding chosen by loadFromHeaders only while it is still null.
	 */
	TextEncoding contentLocation;

	private AlternateView alternateView;

	List boundaries = new List();

	Stream rawStream;

	boolean isEncrypted;

	private final Dictionary properties = new Dictionary();

	public MailMessage decrypt() {
		// Passes a null key. The case-12 transform in decryptBody then gets null options, while
		// the case-11 transform uses no key at all.
		return decryptBody((com.aspose.email.internal.crypto.CryptoKey) null);
	}

	public MailMessage decrypt(byte[] keyData, String password) {
		return decryptBody(new com.aspose.email.internal.crypto.CryptoKey(keyData, password));
	}

	/**
	 * Decrypts the message content.
	 */
	MailMessage decryptBody(com.aspose.email.internal.crypto.CryptoKey options) {
		// Stays null until one of the two transform cases runs; a null result later raises
		// InvalidOperationException.
		byte[] buffer = null;
		MemoryStream memoryStream = new MemoryStream();
		try {
			ContentType type = getHeaders().get_Item(StringDecoder.decode(new byte[] {})) != null
					? new ContentType(getHeaders().get_Item(StringDecoder.decode(new byte[] {})))
					: new ContentType();
			// First pass runs only when the message's own content type is one of the three
			// encrypted media types.
			if (encryptedMediaType.equals(type.getMediaType()) || alternateEncryptedMediaType.equals(type.getMediaType())
					|| headerOnlyEncryptedMediaType.equals(type.getMediaType())) {

				Iterator iterator = getAttachments().iterator();
				while (iterator.hasNext()) {
					Attachment attachment = (Attachment) iterator.next();
					// Only the first attachment with the expected name is used; the inner break
					// stops the scan even if neither switch case matched.
					if (StringDecoder.decode(new byte[] {}).equals(attachment.getName())) {
						attachment.writeContentTo(memoryStream);
						// The index comes from a content-type parameter. Index 11 transforms with
						// a null certificate source, 12 transforms with the caller's key, and any
						// other index leaves buffer null.
						switch (switchTable.getIndex(type.getParameters().get_Item(StringDecoder.decode(new byte[] {})))) {
						case 11:
							buffer = ByteTransforms.applyTransformWithSource((byte[]) memoryStream.toArray(),
									(com.aspose.email.internal.certificates.CertificateSource) null);
							break;
						case 12:
							buffer = ByteTransforms.encodeWithOptions(memoryStream.toArray(), options);
							break;
						}
						break;
					}
				}
			}
			if (buffer == null) {
				// Fallback scan over all resources for the first one with either of the first two
				// encrypted media types; the header-only type is not checked here.
				for (AttachmentBase attachmentBase : (Iterable<AttachmentBase>) getAllResources()) {
					if (encryptedMediaType.equals(attachmentBase.getContentType().getMediaType())
							|| alternateEncryptedMediaType.equals(attachmentBase.getContentType().getMediaType())) {
						attachmentBase.writeContentTo(memoryStream);
						switch (switchTable.getIndex(
								attachmentBase.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[] {})))) {
						case 11:
							buffer = ByteTransforms.applyTransformWithSource((byte[]) memoryStream.toArray(),
									(com.aspose.email.internal.certificates.CertificateSource) null);
							break;
						case 12:
							buffer = ByteTransforms.encodeWithOptions(memoryStream.toArray(), options);
							break;
						}
						break;
					}
				}
			}
			if (buffer == null) {
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}
			MailMessage mailMessage = new MailMessage();
			// The decrypted message starts from this message's headers, then drops one header
			// before the decrypted MIME content is parsed in.
			mailMessage.setHeaderInfo(bodyPart);
			mailMessage.getHeaders().remove(StringDecoder.decode(new byte[] {}));
			MimeReader parser = new MimeReader(new MemoryStream(buffer));
			try {
				mailMessage.processMultipart(parser.parse());
			} finally {
				// The parser is disposed even if parsing or processMultipart throws.
				parser.dispose();
			}
			/** check if it was a Signed message */
			if (mailMessage.isSigned()) {
				markHeader(mailMessage, signedHeaderKey);
			}
			return mailMessage;
		} finally {
			// Runs on every exit, including the exception when nothing could be decrypted.
			memoryStream.dispose();
		}

	}

	public MailMessage encrypt(byte[] keyData, String password) {
		return encryptBody(new com.aspose.email.internal.crypto.CryptoKey(keyData, password));
	}

	/**
	 * Encrypts the message with the given key.
	 */
	MailMessage encryptBody(com.aspose.email.internal.crypto.CryptoKey options) {
		// A null key is rejected before the message is serialized.
		if (options == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		// The one-element array holds a null argument for saveMessageBytes.
		byte[] rawData = saveMessageBytes(new Object[] { null });
		byte[] encrypted = ByteTransforms.decodeWithOptions(rawData, options);
		SignedMailMessage mailMessage = new SignedMailMessage();
		mailMessage.setHeaderInfo(bodyPart);
		markHeader(mailMessage, encryptedHeaderKey);
		// A fresh collection, so the result carries exactly one attachment: the encrypted bytes
		// under a fixed name and media type.
		mailMessage.attachments = new AttachmentCollection();
		Attachment attachment = new Attachment(new MemoryStream(encrypted),
				StringDecoder.decode(new byte[] {}),
				StringDecoder.decode(new byte[] {}));
		mailMessage.attachments.addItem(attachment);
		return mailMessage;
	}

	/** DKIM Signature */
	public MailMessage dKIMSign(RSACryptoServiceProvider privateKey, DKIMSignatureInfo info) {
		DkimSigner dkimSigner = new DkimSigner(privateKey, info);
		// The signer builds the signed result from this message; the work lives in DkimSigner.
		return dkimSigner.sign(this);
	}

	public BounceResult checkBounced() {
		BounceAnalyzer bounceAnalyzer = new BounceAnalyzer();
		return bounceAnalyzer.analyzeMail(this);
	}

	@Override
	public IGenericEnumerator iterator() {
		// Each call makes a new MessageEnumerator over this message.
		return new MessageEnumerator(this);
	}

	void setHeaderInfo(MessageHeaders headers) {
		Checks.checkNotNull(headers, StringDecoder.decode(new byte[] {}));
		// Copies the headers into the existing bodyPart rather than replacing it, so bodyPart must
		// already be set on this instance.
		bodyPart.copyHeadersFrom(headers);
	}

	void loadHeaders(Stream source) {
		MimeReader reader = new MimeReader(source);
		MailMessageData entity = reader.parse();
		// Only the headers of the parsed entity are kept; a null parse result gives an empty
		// header set.
		bodyPart = new MessageHeaders(entity != null ? entity.getHeaders() : new HeaderCollection());
	}

	String getHeaderString() {
		MemoryBufferStream memoryStream = new MemoryBufferStream();
		try {
			HeaderWriter writer = new HeaderWriter(memoryStream);
			writer.writeHeaders(bodyPart.getTransportHeaders());
			// Flushing before close moves the writer's buffered bytes into memoryStream before it
			// is read as text.
			writer.flushBuffer();
			writer.close();
			return memoryStream.toString();
		} finally {
			memoryStream.dispose();
		}
	}

	void ensureLoaded() {
	}

	void writeTo(MailWriter writer) {
		// MIME parts are rebuilt first, so bodyPart reflects the current views and attachments
		// when written.
		buildMimeParts();
		writer.setEncoding(getEncoding());
		bodyPart.writeTo(writer);
	}

	String getFlagNames() {
		if (flags != 0) {
			ItemTarget itemTarget = new ItemTarget(StringDecoder.decode(new byte[] {}));
			boolean flag = false;
			// Tested for exact equality, so this value combined with other bits falls through to
			// the bit checks below.
			if (flags == 134217728) {
				itemTarget.append(StringDecoder.decode(new byte[] {}));
				return itemTarget.toString();
			}
			// Only bits 1, 2 and 4 are named; other bits are ignored. For example, flags 5 gives
			// the first name, a comma, then the third name, and flags 4 alone gives the third name
			// with no comma.
			if ((flags & 1) > 0) {
				itemTarget.append(StringDecoder.decode(new byte[] {}));
				flag = true;
			}
			if ((flags & 2) > 0) {
				if (flag) {
					itemTarget.append(",");
				}
				itemTarget.append(StringDecoder.decode(new byte[] {}));
				flag = true;
			}
			if ((flags & 4) > 0) {
				if (flag) {
					itemTarget.append(",");
				}
				itemTarget.append(StringDecoder.decode(new byte[] {}));
			}
			return itemTarget.toString();
		} else {
			// With no flags set the result is empty, not the ItemTarget prefix.
			return com.aspose.ms.System.StringHelper.EMPTY;
		}
	}

	/**
	 * set Content of the Mail Message
	 * 
	 * @param value
	 */
	void setContent(Object value) {
		// Storing the value and calling processLoaded right away keeps the subject and body in
		// step with the new content.
		syncLock = value;
		processLoaded();
	}

	/** dispose for Dispose Pattern */
	protected void dispose(boolean disposing) {
		// A second call, or a call with disposing false, does nothing; the text fields are cleared
		// only on the first real dispose.
		if (disposing && !disposed) {
			disposed = true;

			if (alternateViews != null) {
				alternateViews.dispose();
			}

			if (attachments != null) {
				attachments.dispose();
			}

			if (alternateView != null) {
				alternateView.dispose();
			}

			if (linkedResources != null) {
				linkedResources.dispose();
			}

			bodyText = null;
			htmlBody = null;
			contentLocation = null;
			bodyEncoding = null;
		}
	}

	/**
	 * The one-element array lets this static helper work on a message passed in by the caller. It
	 * rewrites content ids and HTML references of the linked resources, then stores the result of
	 * embedInlineResources as the HTML body.
	 */
	private static void embedLinkedResources(MailMessage[] mailMessageContainer) {
		String htmlBody = mailMessageContainer[0].getHtmlBody();
		// The match set is built once and scanned again for each linked resource.
		Iterable resourceReferences = com.aspose.email.internal.regex.RegexHelper
				.matches(htmlBody, StringDecoder.decode(new byte[] {}), 0);
		Iterator iterator = mailMessageContainer[0].linkedResources.iterator();
		while (iterator.hasNext()) {
			LinkedResource resource = (LinkedResource) iterator.next();
			if (resource.getContentLinkValue() != null) {
				if (resource.getContentLinkValue().isAbsolute()) {
					if (com.aspose.ms.System.StringHelper.areEqual(resource.getContentLinkValue().getScheme(),
							StringDecoder.decode(new byte[] {}))) {
						String resolveContentIdByResourceId = com.aspose.ms.System.StringHelper.EMPTY;
						for (com.aspose.email.internal.regex.RegexMatch reference : (Iterable<com.aspose.email.internal.regex.RegexMatch>) resourceReferences) {
							if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(reference.getValue())) {
								// substring(value, 5, length - 6) drops the first five characters
								// and the last one before trimming; the result is the id searched
								// for in the resource's link.
								resolveContentIdByResourceId = com.aspose.ms.System.StringHelper.trim(
										com.aspose.ms.System.StringHelper.substring(reference.getValue(), 5,
												reference.getValue().length() - 6),
										new char[] {});
								if (com.aspose.ms.System.StringHelper.indexOf(
										resource.getContentLinkValue().getOriginalString(),
										resolveContentIdByResourceId) != -1) {
									break;
								}
								// Cleared when the link does not contain this id, so after the
								// loop it is non-empty only if a match broke out early.
								resolveContentIdByResourceId = com.aspose.ms.System.StringHelper.EMPTY;
							}
						}
						String contentId = com.aspose.ms.System.StringHelper.replace(
								com.aspose.ms.System.StringHelper.normalizeId(resource.getContentId()), "-",
								com.aspose.ms.System.StringHelper.EMPTY);
						resource.setContentId(com.aspose.ms.System.StringHelper.concat(
								new String[] { resource.getContentLinkValue().getSegments()[resource.getContentLinkValue()
										.getSegments().length - 1], "@",
										com.aspose.ms.System.StringHelper.substring(contentId, 0, 8),
										".", com.aspose.ms.System.StringHelper.substring(contentId, 9, 8) }));
						if (!com.aspose.ms.System.StringHelper.isSame(resolveContentIdByResourceId,
								com.aspose.ms.System.StringHelper.EMPTY)) {
							htmlBody = mailMessageContainer[0].replaceResourceReference(htmlBody, resource,
									resolveContentIdByResourceId);
						}
						// The absolute link is cleared once the resource is addressed by its new
						// content id.
						resource.setContentLinkValue((com.aspose.email.internal.core.ResourceUri) null);
					}
				} else if (resource.getContentInfo() != null && resource.getContentInfo().getDisposition() != null
						&& com.aspose.ms.System.StringHelper.isSame(
								resource.getContentInfo().getDisposition().getFileName(),
								resource.getContentLinkValue().getOriginalString())) {
					for (com.aspose.email.internal.regex.RegexMatch reference : (Iterable<com.aspose.email.internal.regex.RegexMatch>) resourceReferences) {
						if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(reference.getValue())) {
							String resolveContentIdByResourceId = com.aspose.ms.System.StringHelper.trim(
									com.aspose.ms.System.StringHelper.substring(reference.getValue(), 5,
											reference.getValue().length() - 6),
									new char[] {});
							if (com.aspose.ms.System.StringHelper.indexOfWithComparison(
									resource.getContentLinkValue().getOriginalString(), resolveContentIdByResourceId,
									(short) 5) != -1) {
								htmlBody = mailMessageContainer[0].replaceResourceReference(htmlBody, resource,
										resolveContentIdByResourceId);
							}
						}
					}
				}
			}
		}
		mailMessageContainer[0].setHtmlBody(embedInlineResources(htmlBody, mailMessageContainer[0]));
	}


	private static void copyHeaders(MimePart part, HeaderCollection headers) {

		if (part == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (headers == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		String[] allKeys;
		// The keys are read once; each key's values are then copied in order.
		int length = (allKeys = part.getHeaders().getAllKeys()).length;
		for (int i = 0; i < length; i++) {
			String key = allKeys[i];
			switch (switchTable.getIndex(com.aspose.ms.System.StringHelper.normalizeKey(key))) {
			// Keys whose normalized form maps to index 13 are not copied.
			case 13:
				continue;

			default:
				for (Object item : part.getHeaders().getValueList(key)) {
					// Keys flagged in NameTable go through putValue, and all others through
					// appendObject.
					if (NameTable.hasFlag(key)) {
						headers.putValue(key, item);
					} else {
						headers.appendObject(key, item);
					}
				}
				continue;
			}
		}
	}

	private void flattenResources() {
		// Runs only when a TNEF message is present; otherwise all collections are left unchanged.
		if (getTnefMessage() != null) {
			List attachmentList = new List();
			Iterator iterator = attachments.iterator();

			while (iterator.hasNext()) {
				Attachment att = (Attachment) iterator.next();
				attachmentList.addItem(att);
			}

			iterator = linkedResources.iterator();
			while (iterator.hasNext()) {
				LinkedResource att = (LinkedResource) iterator.next();
				attachmentList.addItem(att);
			}

			iterator = alternateViews.iterator();
			while (iterator.hasNext()) {
				AlternateView view = (AlternateView) iterator.next();
				Iterator innerIterator = view.getLinkedResources().iterator();

				while (innerIterator.hasNext()) {
					LinkedResource innerAttachment = (LinkedResource) innerIterator.next();
					attachmentList.addItem(innerAttachment);
				}
			}

			// Attachments, top-level linked resources and every view's linked resources are handed
			// over as one list, before the local collections are cleared.
			getTnefMessage().setAttachments(attachmentList);
			getTnefMessage().setAlternateViews(alternateViews);
			attachments.clear();
			alternateViews.clear();
			linkedResources.clear();
			// Without the unicode flag, the TNEF message is saved and becomes the single remaining
			// attachment, named by its display name.
			if (!getTnefMessage().unicodeFlag) {
				MemoryStream outStream = new MemoryStream();
				getTnefMessage().save(outStream);
				attachments.addItem(
						new Attachment(outStream, getTnefMessage().displayName, MsgDocument.attachmentMediaType));
			}
		}
	}

	/**
	 * Clears the content and body state. contentLocation, rawStream, boundaries, properties and
	 * syncLock keep their values.
	 */
	private void resetFields() {
		alternateViews = new AlternateViewCollection();
		attachments = new AttachmentCollection();
		linkedResources = new LinkedResourceCollection();
		alternateView = null;
		bodyText = null;
		htmlBody = null;
		bodyEncoding = null;
		bodyChanged = false;
		disposed = false;
		bodyPart = null;
		flags = 0;
	}

	private void processLoaded() {
		String signerName;
		String subjectSuffix = null;
		String htmlInsertion = null;
		String bodyPrefix = null;

		final byte[][] buffer = { null };
		// Status 1 and status 0 select the two text sources below; any other status adds nothing.
		int status = CheckedBlob.unpack((CheckedBlob) syncLock, buffer);
		byte[] data = buffer[0];
		// Read before any change, so the body prefix is built around the original body.
		String currentBody = getBody();

		if (status == 1) {
			signerName = LicenseText.getName(data);
			if (signerName == null) {
				signerName = com.aspose.ms.System.StringHelper.EMPTY;
			}

			subjectSuffix = com.aspose.ms.System.StringHelper
					.format(StringDecoder.decode(new byte[] {}), new Object[] { signerName });
			htmlInsertion = com.aspose.ms.System.StringHelper
					.format(StringDecoder.decode(new byte[] {}), new Object[] { signerName });

			// The body prefix is added only when the body does not already contain the name, so
			// repeated calls do not stack it.
			if (currentBody != null && !com.aspose.ms.System.StringHelper.contains(currentBody, signerName)) {
				bodyPrefix = com.aspose.ms.System.StringHelper.format(
						StringDecoder.decode(new byte[] {}),
						new Object[] { com.aspose.ms.System.StringHelper.replace(signerName,
								StringDecoder.decode(new byte[] {}),
								StringDecoder.decode(new byte[] {})),
						com.aspose.email.internal.core.Locales.newLine() });
			}
		}

		else if (status == 0) {

			// Status 0 adds text only when LicenseLoader reports state 0.
			if (LicenseLoader.getState() == 0) {
				subjectSuffix = LicenseText.getSubjectText();

				String productText = com.aspose.ms.System.StringHelper.format(
						StringDecoder.decode(new byte[] {}),
						new Object[] { LicenseText.getProductName(), LicenseText.getProductVersion() });
				htmlInsertion = com.aspose.ms.System.StringHelper.format(
						StringDecoder.decode(new byte[] {}), new Object[] { LicenseText.getBodyText(), productText });

				if (currentBody != null
						&& !com.aspose.ms.System.StringHelper.contains(currentBody, LicenseText.getBodyText())) {

					String productText1 = com.aspose.ms.System.StringHelper.format(
							StringDecoder.decode(new byte[] {}),
							new Object[] { LicenseText.getProductName(), LicenseText.getProductVersion() });

					bodyPrefix = com.aspose.ms.System.StringHelper.format(
							StringDecoder.decode(new byte[] {}),
							new Object[] { com.aspose.ms.System.StringHelper.replace(LicenseText.getBodyText(),
									StringDecoder.decode(new byte[] {}),
									StringDecoder.decode(new byte[] {})),
							com.aspose.email.internal.core.Locales.newLine(), productText1 });
				}

			}

		}

		// The endsWith check means the suffix is appended at most once.
		if (subjectSuffix != null && !com.aspose.ms.System.StringHelper.endsWith(getSubject(), subjectSuffix))
			setSubject(com.aspose.ms.System.StringHelper.concat(new String[] { getSubject(), subjectSuffix }));

		if (htmlInsertion != null && bodyChanged && htmlBody != null) {

			int tagStart = com.aspose.ms.System.StringHelper.indexOfWithComparison(htmlBody,
					StringDecoder.decode(new byte[] {}), (short) 5);

			// A match at index 0 passes neither this test nor the -1 test below, so no insertion
			// happens then. For example, with the tag text at 6 and the next ">" at 11, the
			// insertion goes in at 12, right after that ">".
			if (tagStart > 0 && !com.aspose.ms.System.StringHelper.contains(htmlBody, htmlInsertion)) {
				int tagEnd = com.aspose.ms.System.StringHelper.indexOfFrom(htmlBody, ">", tagStart, (short) 5);
				if (tagEnd > 0)
					setHtmlBody(com.aspose.ms.System.StringHelper.insert(htmlBody, tagEnd + 1, htmlInsertion));
				else
					setHtmlBody(
							com.aspose.ms.System.StringHelper.insert(htmlBody, tagStart + 6, htmlInsertion));
			}

			else if (tagStart == -1 && !com.aspose.ms.System.StringHelper.contains(htmlBody, htmlInsertion))
				setHtmlBody(com.aspose.ms.System.StringHelper.insert(htmlBody, 0, htmlInsertion));

			else if (htmlBody.length() == 0)
				setHtmlBody(com.aspose.ms.System.StringHelper.format(
						StringDecoder.decode(new byte[] {}), new Object[] { htmlInsertion }));

		}

		if (bodyPrefix != null) {
			// Builds the new body from the prefix, a line break and the original body, then copies
			// it into each alternate view whose media type starts with the expected prefix.
			this.bodyText = com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[] {}),
					new Object[] { bodyPrefix, com.aspose.email.internal.core.Locales.newLine(), currentBody });

			Iterator iterator = getAlternateViews().iterator();

			while (iterator.hasNext()) {
				AlternateView alternateView = (AlternateView) iterator.next();

				if (alternateView.getContentType() != null)
					if (com.aspose.ms.System.StringHelper.startsWith(alternateView.getContentType().getMediaType(),
							StringDecoder.decode(new byte[] {}), (short) 5)) {

						TextEncoding[] textEncoding = { null };
						// True only when a charset is named but CodePage does not know it; such a
						// charset is replaced before the text is written.
						boolean result = alternateView.getContentType().getCharSet() != null && (!CodePage.tryGetEncodingByName(alternateView.getContentType().getCharSet(), textEncoding));

						if (result) {
							alternateView.getContentType().setCharSet(MultipartEntity.emptyValue);
						}

						alternateView.setTextContent(bodyText, alternateView.getContentType());

					}
			}
		}
	}

	private void loadFromHeaders(MailMessageData endity) {
		// A null entity gives empty headers and skips multipart processing.
		bodyPart = new MessageHeaders(endity != null ? endity.getHeaders() : new HeaderCollection());

		if (endity != null) {
			this.processMultipart(endity);
		}

		/** set default encoding */
		if (contentLocation == null) {
			if (getSubjectEncodingValue() != null) {
				contentLocation = getSubjectEncodingValue();
			} else if (endity != null) {
				contentLocation = endity.getEncoding();
			} else {
				contentLocation = MimeReader.defaultEncoding;
			}
		}
		ContentHolder holder;
		// The chosen encoding is pushed into the header field named NameTable.getName(30) only
		// when there is no subject encoding and that field is a ContentHolder.
		if (getSubjectEncodingValue() == null && contentLocation != null) {
			if ((holder = (ContentHolder) com.aspose.email.internal.types.TypeHelper
					.castAs(bodyPart.getFieldMap().getValue(NameTable.getName(30)), ContentHolder.class)) != null) {
				holder.setEncoding(contentLocation);
			}
		}
	}

}
