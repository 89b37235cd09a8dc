/*
 * Handles the security side of a mail message: checking and removing signatures, encrypting and
 * decrypting, DKIM signing, bounce checks, header serialization and disposal. Signature and crypto
 * work follows one path: message content is written into a MemoryStream, passed through
 * CmsProcessor, and the resulting bytes are parsed by MimeParser into a new MailMessage. That new
 * message gets this message's headers through setHeaderCollection. formatInfo holds the header
 * state shared by those copies, toEmlString and writeTo, and dispose releases the view, attachment
 * and resource collections.
 */
package com.aspose.email;
import com.aspose.email.internal.cms.SignedContent;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.security.CertificateData;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.util.TypeBridge;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.security.RSACryptoServiceProvider;

import java.io.InputStream;

/**
 * Iterating a message yields a MailMessageIterator built over this instance.
 */
public class MailMessage extends MailMessageBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable {
	private static final String encodedStringQ = StringDecoder.decode(new byte[]{});
	private static final String encodedStringR = StringDecoder.decode(new byte[]{});
	private static final String constantText = StringDecoder.decode(new byte[]{});
	private static final String encodedStringT = StringDecoder.decode(new byte[]{});
	private static final String encodedStringU = StringDecoder.decode(new byte[]{});
	private static final String encodedStringV = StringDecoder.decode(new byte[]{});
	/**
	 * Replaced through setContent, which then re-applies the encoded headers.
	 */
	private Object cachedContent = new ValidatedBlob();
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String subject;
	String htmlBody;
	EncodingHelper bodyEncoding;
	boolean bodyDecoded;
	boolean disposed;

	MessageHeaderInfo formatInfo;
	/**
	 * Bit set read by describeFlags: bits 1, 2 and 4 each add a label, and the exact value
	 * 134217728 (bit 27 alone) produces its own single label.
	 */
	int counter = 0;
	EncodingHelper alternateBodyEncoding;
	private AlternateView alternateView;
	Stream rawStream;
	boolean rawStreamOwned;
	boolean stateFlag = false;
	private MailAddress cachedAddress;

	/**
	 * Sets the content type, built by formatting a pattern with dispositionType, and a content
	 * disposition with a fixed file name. Each header is overwritten with putList when present,
	 * otherwise added, so it is never duplicated. One header is then removed. Used by encryption
	 * and by decryption of signed output.
	 */
	private static void applyContentHeaders(MailMessage message, String dispositionType) {
		ContentType ct =
			new ContentType(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{dispositionType}));
		if (message.getHeaders().contains(StringDecoder.decode(new byte[]{})))
			message.getHeaders().putList(StringDecoder.decode(new byte[]{}), ct);
		else
			message.getHeaders().addValueObject(StringDecoder.decode(new byte[]{}), ct);
		ContentDisposition cd =
			new ContentDisposition(StringDecoder.decode(new byte[]{}));
		cd.setFileName(StringDecoder.decode(new byte[]{}));
		if (message.getHeaders().contains(StringDecoder.decode(new byte[]{})))
			message.getHeaders().putList(StringDecoder.decode(new byte[]{}), cd);
		else
			message.getHeaders().addValueObject(StringDecoder.decode(new byte[]{}), cd);
		message.getHeaders().remove(encodedStringV);
	}

	/**
	 * Rejects a null or empty name and a missing file before opening. The finally block disposes
	 * the file stream even when verification throws. Stream consumption is reported only after a
	 * successful check.
	 */
	public static boolean checkSignature(String fileName) {
		if (StringUtils.isNullOrEmpty(fileName))
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

		if (!FileHelper.exists(fileName))
			throw new FileNotFoundException(StringDecoder.decode(new byte[]{}), fileName);

		FileStream stream = null;
		try {
			boolean retValue;
			stream = FileHelper.openRead(fileName);
			retValue = verifySignature(stream);
			Metered.reportStreamConsumption(stream);
			return retValue;
		} finally {
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	 * The caller keeps ownership of inputStream; it is wrapped but not closed here.
	 */
	public static boolean checkSignature(InputStream inputStream) {
		return verifySignature(Stream.fromJava(inputStream));
	}

	/**
	 * Reads only the top-level headers, then dispatches on the lowercased media type. Cases 6 and
	 * 7 rewind and load the whole message. Case 8 picks its handling from the protocol parameter.
	 * Any other media type returns false rather than throwing.
	 */
	static boolean verifySignature(Stream stream) {
		if (stream == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		MimeParser reader = new MimeParser(stream);
		ContentType ct =
			(ContentType)TypeBridge.bridge(reader.readHeaders().getFirstValue(KnownHeaders.nameAt(8)),
				ContentType.class);
		// A missing or empty content type is an error, not an unsigned result.
		if (ct == null || StringUtils.isNullOrEmpty(ct.getMediaType()))
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

		switch (switchMap.getIndex(StringUtils.toLower(ct.getMediaType()))) {
			case 6:
			case 7:
				// Header parsing has moved the position, so the stream is rewound before the full
				// load.
				stream.seek(0L, 0);
				MailMessage msg = loadWithDefaults(stream);
				try {
					return msg.hasSignaturePart();
				} catch (CryptographicException cryptoEx) {
					return false;
				}
			case 8: {
				// A multipart with nothing after its headers cannot hold a signed part.
				if (reader.getReader().isAtEnd())
					throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

				String protocol =
					ct.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
				if (StringUtils.isNullOrEmpty(protocol))
					throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

				switch (switchMap.getIndex(StringUtils.toLower(protocol))) {
					case 9:
					case 10: {
						byte[] boundaryBytes = EncodingHelper.getDefault().getBytes(ct.getBoundary());
						// The first read discards everything up to the first boundary. The second
						// read captures the bytes of the signed section that follows.
						reader.getReader().readToBoundary(boundaryBytes);
						byte[] headers = ((MemoryStream)reader.getReader().readToBoundary(boundaryBytes)).toArray();
						// The next part is the signature itself. Its decoded bytes are checked
						// against the captured section.
						MimePart payload = (MimePart)reader.readPart(boundaryBytes);
						byte[] content = ((MemoryStream)payload.getContentStream()).toArray();
						try {
							CmsProcessor.transform(content, new SignedContent(headers));
							return true;
						} catch (CryptographicException cryptoEx) {
							return false;
						}
					}
				}
				// Reached for any protocol other than cases 9 and 10.
				throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{protocol}));
			}
			default:
				return false;
		}
	}

	/**
	 * Serializes this message and verifies the bytes, throwing on an invalid signature instead of
	 * returning false. Signed content is preserved on save unless the original came from TNEF.
	 */
	public void checkSignature() {
		MemoryStream ms = new MemoryStream();
		try {
			EmlSaveOptions op = SaveOptions.getDefaultEml();
			if (!getOriginalIsTnef())
				op.setPreserveSignedContent(true);
			saveTo(ms, op);
			if (!verifySignature(ms))
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));

		} finally {
			ms.dispose();
		}
	}

	/**
	 * Tries two layouts. When the top-level media type matches, it looks for a matching attachment
	 * and drops it from a reloaded copy. Otherwise it takes the first matching alternate view and
	 * attachment, unwraps their bytes with CmsProcessor, and parses the result into a new message.
	 */
	public MailMessage removeSignature() {
		MemoryStream ms = new MemoryStream();
		try {
			boolean found = false;

			ContentType type =
				(getHeaders().get_Item(StringDecoder.decode(new byte[]{})) != null) ?
					new ContentType(getHeaders().get_Item(StringDecoder.decode(new byte[]{}))) : new ContentType();
			boolean detached =
				StringUtils.areEqual(type.getMediaType(), StringDecoder.decode(new byte[]{}), (short)5);
			if (detached) {
				// The index i is reused on the reloaded copy, which relies on that copy keeping
				// the same attachment order.
				for (int i = 0; i < getAttachments().size(); i++) {
					Attachment att = (Attachment)getAttachments().get_Item(i);
					if ((StringUtils.areEqual(att.getContentType().getMediaType(),
						StringDecoder.decode(new byte[]{}), (short)5) || StringUtils.areEqual(att.getContentType().getMediaType(),
							StringDecoder.decode(new byte[]{}), (short)5)) && StringUtils.areEqual(att.getName(),
						StringDecoder.decode(new byte[]{}), (short)5)) {
						saveToStream(ms);
						MailMessage msg = loadWithDefaults(ms);
						// The reloaded copy gets an empty content type in place of the signed one.
						msg.getHeaders().putList(StringDecoder.decode(new byte[]{}), new ContentType());
						msg.getAttachments().removeAt(i);
						return msg;
					}
				}
			}

			for (AlternateView alt : (Iterable<AlternateView>)getAlternateViews()) {
				if ((StringDecoder.decode(new byte[]{}).equals(alt.getContentType().getMediaType())
					|| StringDecoder.decode(new byte[]{}).equals(alt.getContentType().getMediaType()))
					&& (StringDecoder.decode(new byte[]{}).equals(alt.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})))
					|| StringDecoder.decode(new byte[]{}).equals(alt.getContentType().getName()))) {
					alt.writeContentTo(ms);
					found = true;
					break;
				}
			}
			for (Attachment att : (Iterable<Attachment>)getAttachments()) {
				if ((StringDecoder.decode(new byte[]{}).equals(att.getContentType().getMediaType())
					|| StringDecoder.decode(new byte[]{}).equals(att.getContentType().getMediaType()))
					&& (StringDecoder.decode(new byte[]{}).equals(att.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})))
					|| StringDecoder.decode(new byte[]{}).equals(att.getContentType().getName()))) {
					att.writeContentTo(ms);
					found = true;
					break;
				}
			}
			// Neither an alternate view nor an attachment held signed data.
			if (!found)
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			byte[] buffer =
				CmsProcessor.transform((byte[])ms.toArray(),
					(SignedContent)null);
			// Headers come from this message; the content type is then reset so the parsed body
			// can supply its own.
			MailMessage resultStream = new MailMessage(false);
			resultStream.setHeaderCollection(this.formatInfo);
			resultStream.getHeaders().putList(StringDecoder.decode(new byte[]{}), new ContentType());

			MimeParser reader = new MimeParser(new MemoryStream(buffer));
			try {
				MimeEntity part = reader.parse();
				resultStream.processPart((MimeMessageEntity)part);
			} finally {
				reader.dispose();
			}
			return resultStream;
		} finally {
			ms.dispose();
		}
	}

	/**
	 * With no certificate, null options reach CmsProcessor.encode for switch case 12.
	 */
	public MailMessage decrypt() {
		return decryptWithOptions((CertificateData)null);
	}

	public MailMessage decrypt(byte[] key, String password) {
		return decryptWithOptions(new CertificateData(key, password));
	}

	/**
	 * First checks top-level media types Q, R or the constant text, taking the attachment whose
	 * name matches. A parameter of the top content type chooses between unwrapping (case 11) and
	 * CmsProcessor.encode with options (case 12). Any other parameter value leaves the result
	 * null.
	 */
	MailMessage decryptWithOptions(CertificateData options) {
		byte[] stream = null;
		MemoryStream ms = new MemoryStream();
		try {
			ContentType type =
				(getHeaders().get_Item(StringDecoder.decode(new byte[]{})) != null) ?
					new ContentType(getHeaders().get_Item(StringDecoder.decode(new byte[]{}))) : new ContentType();
			if (encodedStringQ.equals(type.getMediaType())
				|| encodedStringR.equals(type.getMediaType())
				|| constantText.equals(type.getMediaType())
				) {
				for (Attachment att : (Iterable<Attachment>)getAttachments()) {
					if (StringDecoder.decode(new byte[]{}).equals(att.getName())) {
						att.writeContentTo(ms);
						switch (switchMap.getIndex(type.getParameters().get_Item(StringDecoder.decode(new byte[]{})))) {
							case 11:
								stream = CmsProcessor.transform((byte[])ms.toArray(), (SignedContent)null);
								break;
							case 12:
								stream = CmsProcessor.encode(ms.toArray(), options);
								break;
						}
						break;
					}
				}
			}

			// Fallback: searches every attachment and view from collectAllAttachments for the
			// first part with media type Q or R.
			if (stream == null) {
				for (AttachmentBase ab : (Iterable<AttachmentBase>)collectAllAttachments()) {
					if (encodedStringQ.equals(ab.getContentType().getMediaType()) || encodedStringR.equals(ab.getContentType().getMediaType())) {
						ab.writeContentTo(ms);
						switch (switchMap.getIndex(ab.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[]{})))) {
							case 11:
								stream = CmsProcessor.transform((byte[])ms.toArray(), (SignedContent)null);
								break;
							case 12:
								stream = CmsProcessor.encode(ms.toArray(), options);
								break;
						}
						break;
					}
				}
			}

			// No part produced decoded bytes, so there is nothing to build a message from.
			if (stream == null)
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
			MailMessage msg = new MailMessage(false);
			msg.setHeaderCollection(formatInfo);
			// One header copied from this message is dropped before the decoded body is parsed
			// into the result.
			msg.getHeaders().remove(StringDecoder.decode(new byte[]{}));
			MimeParser reader = new MimeParser(new MemoryStream(stream));
			try {
				MimeEntity part = reader.parse();
				msg.processPart((MimeMessageEntity)part);
			} finally {
				reader.dispose();
			}

			// A decoded message that is itself signed gets the content and disposition headers for
			// disposition type T.
			if (msg.isSigned()) {
				applyContentHeaders(msg, encodedStringT);
			}

			return msg;
		} finally {
			ms.dispose();
		}
	}

	public MailMessage encrypt(byte[] cert, String password) {
		return encryptWithOptions(new CertificateData(cert, password));
	}

	/**
	 * Requires options. Serializes the whole message and passes the bytes to CmsProcessor.decode
	 * with the certificate. It then wraps the output as the single attachment of an
	 * EncryptedMailMessage that carries this message's headers.
	 */
	MailMessage encryptWithOptions(CertificateData options) {
		if (options == null)
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

		byte[] originalContent = serializeMessage(new Object[]
		{
			null
		});
		byte[] encryptedContent = CmsProcessor.decode(originalContent, options);

		EncryptedMailMessage msg = new EncryptedMailMessage();
		msg.setHeaderCollection(formatInfo);
		applyContentHeaders(msg, encodedStringU);
		// A fresh collection ensures the encrypted blob is the only attachment.
		msg.attachments = new AttachmentCollection();

		Attachment att =
			new Attachment(new MemoryStream(encryptedContent), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		msg.attachments.addItem(att);
		return msg;
	}

	/**
	 * Returns the message produced by the signer; this instance is passed in as the source.
	 */
	public MailMessage dKIMSign(RSACryptoServiceProvider mailKey, DKIMSignatureInfo info) {
		DkimSigner dkimSigner = new DkimSigner(mailKey, info);
		return dkimSigner.signMessage(this);
	}

	public BounceResult checkBounced() {
		BounceChecker parser = new BounceChecker();
		return parser.parseMailMessage(this);
	}

	@Override
	public final IGenericEnumerator iterator() {
		return new MailMessageIterator(this);
	}

	/**
	 * Copies into the existing formatInfo, so formatInfo must already be set, for example by
	 * loadHeaders.
	 */
	final void setHeaderCollection(MessageHeaderInfo value) {
		ArgumentChecks.requireNonNull(value, StringDecoder.decode(new byte[]{}));
		formatInfo.copyFrom(value);
	}

	/**
	 * Parses the whole stream but keeps only the top entity's headers. A null parse result gives
	 * an empty header collection.
	 */
	final void loadHeaders(Stream stream) {
		MimeParser reader = new MimeParser(stream);
		MimeEntity part = reader.parse();
		formatInfo = new MessageHeaderInfo(part != null ? part.getHeaders() : new HeaderCollection());
	}

	/**
	 * Emits only the send headers, not the body. The line buffer is flushed before finish so the
	 * last header reaches the byte stream.
	 */
	final String toEmlString() {
		MemoryByteStream ms = new MemoryByteStream();
		try {
			MimeHeaderWriter writer = new MimeHeaderWriter(ms);
			writer.writeHeaders(formatInfo.getSendHeaders());
			writer.flushLineBuffer();
			writer.finish();
			return ms.toString();
		} finally {
			ms.dispose();
		}
	}

	final void noop() {
	}

	/**
	 * buildEntities runs first so formatInfo reflects the current body, views and attachments
	 * before they are written.
	 */
	final void writeTo(MimeContent target) {
		buildEntities();
		target.setEncodingSettings(getEncoding());
		formatInfo.writeTo(target);
	}

	/**
	 * Joins labels for set bits with commas. For example, counter 5 (bits 1 and 4) yields the
	 * prefix, the first label, a comma and the third label. Counter 8 yields only the prefix, and
	 * zero yields an empty string.
	 */
	final String describeFlags() {
		if (counter != 0) {
			MessageBuilder sb = new MessageBuilder(StringDecoder.decode(new byte[]{}));
			boolean anythingIncluded = false;
			// Exact equality, so 134217728 combined with bit 1 falls through to the bit checks.
			if (counter == 134217728) {
				sb.append(StringDecoder.decode(new byte[]{}));
				return sb.toString();
			}

			if ((counter & 1) > 0) {
				sb.append(StringDecoder.decode(new byte[]{}));
				anythingIncluded = true;
			}

			if ((counter & 2) > 0) {
				if (anythingIncluded)
					sb.append(",");
				sb.append(StringDecoder.decode(new byte[]{}));
				anythingIncluded = true;
			}
			// The last label needs no flag update, since nothing follows it.
			if ((counter & 4) > 0) {
				if (anythingIncluded)
					sb.append(",");
				sb.append(StringDecoder.decode(new byte[]{}));
			}

			String output = sb.toString();
			return output;
		}

		return StringUtils.EMPTY;
	}

	final void setContent(Object value) {
		cachedContent = value;
		applyEncodedHeaders();
	}

	/**
	 * Acts only when releasing managed state. The disposed flag makes repeat calls no-ops. The
	 * collections and the stored alternate view are disposed, and the subject, HTML body and
	 * encodings are cleared.
	 */
	protected void dispose(boolean releasingManaged) {
		if (releasingManaged) {
			if (!disposed) {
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
				subject = null;
				htmlBody = null;
				alternateBodyEncoding = null;
				bodyEncoding = null;
			}
		}
	}
}
