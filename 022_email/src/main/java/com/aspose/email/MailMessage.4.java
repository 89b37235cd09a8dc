/*
 * Saves a message to EML streams under save options, checks whether the HTML body survives its
 * text encoding, builds read receipts, adds views and attachments, handles disposal and produces
 * S/MIME signed copies. Saving sets conversionProgressHandler for the duration of one save and
 * clears it afterwards. Several paths clear the cached source stream and mimeEntity so that the
 * next serialization is rebuilt from the current object state and not copied from what was loaded.
 * Signing serializes the message to MIME bytes, passes them through a BodyEncoder, and returns a
 * new ReadOnlyMailMessage that carries the signature as an attachment.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.b.EntropySource;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.streams.SaveAction;
import com.aspose.email.internal.streams.SaveRunner;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/** 
 Represents an email message.
*/
@ClassMarker
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable
{
	/**
	 * Built once per instance from a new GUID, the current long time string and formatted entropy,
	 * with separators between the three pieces, so two messages created in the same instant still
	 * differ.
	 */
	private final String uniqueId = StringUtil.concat(new String[]{ GuidGenerator.newGuid().toString(),
			ByteStringDecoder.decode(new byte[]{ }), 
			DateTime.getNow().toLongTimeString(), 
			ByteStringDecoder.decode(new byte[]{ }), 
			Formatter.format(new EntropySource().getEntropy()) });
	private static final String reservedText = ByteStringDecoder.decode(new byte[]{ });
	private static final String auxiliaryText = ByteStringDecoder.decode(new byte[]{ });
	private static final String signedContentHeaderValue = ByteStringDecoder.decode(new byte[]{ });
	private static final String attachmentHeaderName = ByteStringDecoder.decode(new byte[]{ });
	private static final String supplementaryText = ByteStringDecoder.decode(new byte[]{ });
	/**
	 * Returned by getMimeOwner; each message gets its own BlobEntry.
	 */
	private Object loadState = new BlobEntry();
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String htmlBody;
	TextEncoding bodyEncoding;
	boolean bodyChecked;
	boolean disposed;
	MessageInfo mimeEntity2;
	private String[] cachedHeaderNames;
	int deliveryNotificationOptions = 0;
	TextEncoding baseUri;
	boolean contentLoaded;
	private TnefContainer tnefData;
	List<String> references = new List<String>();
	/**
	 * Source bytes of a loaded message, copied verbatim when signed content is preserved; set to
	 * null before re-serializing or signing so output is rebuilt.
	 */
	Stream cachedStream;
	boolean isClosed = false;
	private MimeData mimeEntity;
	// Nesting depth of saves that use a boundaries template, per thread
	private static final ThreadLocal<Integer> depth = new ThreadLocal<>();
	/**
	 * Backing flag for isContentChecked and setContentChecked.
	 */
	private boolean converted;
	/**
	 * Set by attachSignatureCore to the encoder that produced the signature.
	 */
	BodyEncoder mimeListener;
	private ConversionProgressEventHandler conversionProgressHandler;
	
	/**
	 * ByteTransformer bound to a single SmimeKey: encode passes the bytes to
	 * PalCryptographyBC.decrypt with that key, and decode extracts content without using the key.
	 */
	static class KeyedMessageCipher implements ByteTransformer
	{
		private final SmimeKey key;
		
		public KeyedMessageCipher(SmimeKey key)
		{
			this.key = key;
		}
		
		@Override
		public byte[] encode(byte[] encodedValue)
		{
			return PalCryptographyBC.decrypt(encodedValue, key);
		}
		
		@Override
		public byte[] decode(byte[] rawData)
		{
			return PalCryptographyBC.extractContent(rawData);
		}
	}
	
	/**
	 * BodyEncoder that signs with one private key and a one-certificate chain, forwarding the
	 * detached flag to PalCryptographyBC.sign.
	 */
	static class CertificateCryptoTransform implements BodyEncoder
	{
		private final PrivateKey privateKey;
		private final X509Certificate certificate;
		public CertificateCryptoTransform(PrivateKey privateKey, 
									  X509Certificate certificate)
		{
			this.privateKey = privateKey;
			this.certificate = certificate;
		}
		
		@Override
		public byte[] transform(byte[] body, boolean isDetached)
		{
			return PalCryptographyBC.sign(body, privateKey, new X509Certificate[]{ certificate }, isDetached);
		}
		
		@Override
		public String getName()
		{
			return ByteStringDecoder.decode(new byte[]{ });
		}
	}
	
	/**
	 * transform turns serialized body bytes into signature bytes; getName is placed into the
	 * Content-Type built by attachSignatureCore.
	 */
	interface BodyEncoder
	{
		byte[] transform(byte[] bytes, boolean forVerification);
		
		String getName();
	}
	
	/**
	 * Chooses one of three paths: copy preserved signed source, save a TNEF-synced clone, or
	 * serialize this message, optionally under a boundaries template. Every path ends with a
	 * completion progress event.
	 */
	private void saveWithOptions(Stream stream, EmlSaveOptions options, ContentWriter contentWriter)
	{
		try
		{
			conversionProgressHandler = options.getCustomProgressHandler();
			ProgressEventHandlerInfo info = new ProgressEventHandlerInfo();
			// Headers of this message that are missing or empty in a reload of the cached source
			// are written first. The original bytes then follow unchanged, and progress reports a
			// single MIME part.
			if (options.getPreserveSignedContent() && cachedStream != null)
			{
				MailMessage m = MailMessage.loadUnmetered(cachedStream);
				for (String s : getHeaders().getKeys())
				{
					if ((!m.getHeaders().contains(s)) || StringUtil.isNullOrEmpty(m.getHeaders().get_Item(s)))
					{
						contentWriter.addHeader(s, getHeaders().get_Item(s), true);
					}
				}
				
				// Flushes the buffered headers so they reach the stream before the raw copied
				// body.
				contentWriter.flushBuffer();
				info.setEventType(0);
				info.setTotalMimePartCount(1);
				raiseProgress(info);
				copySignedContent(stream);
				info.setEventType(2);
				info.setSavedMimePartCount(1);
				raiseProgress(info);
			}
			else
			{
				// With bit 2 of the compatibility mode set, a deep clone gets this message's TNEF
				// data and is synced and saved, so this instance is not changed.
				if ((options.getFileCompatibilityMode() & 2) == 2)
				{
					MailMessage mail = deepClone();
					mail.tnefData = getTnefData();
					mail.syncMessageContent();
					mail.saveTo(contentWriter, info);
					contentWriter.endWrite(true);
				}
				else
				{
					// The per-thread depth lets nested saves share one template. For example, an
					// outer save goes 0 to 1 and installs it, an embedded save goes 1 to 2 and
					// leaves it alone, and on exit only the step from 1 back to 0 resets it to
					// null.
					if (options.getBoundariesTemplate() != null)
					{
						if (depth.get() == null)
						{
							depth.set(0);
						}
						
						if (depth.get() == 0)
						{
							MultipartEntity.needsQuoting(options.getBoundariesTemplate());
						}
						
						depth.set(depth.get() + 1);
						try
						{
							// Each embedded message is reloaded, stripped of its cached source and
							// re-saved with the same options, and its bytes then replace the
							// attachment's stream. The loaded copy is closed in finally, even if
							// saving fails.
							for (Attachment attachment : getAttachments())
							{
								if (attachment.isEmbeddedMessage())
								{
									MailMessage m = load(attachment.getContentStream());
									try
									{
										m.cachedStream = null;
										m.mimeEntity = null;
										MemoryStream ms = new MemoryStream();
										m.saveToStream(ms, options);
										attachment.getStream().close();
										attachment.setStream(ms);
									}
									finally
									{
										{
											m.close();
										}
									}
								}
							}
							
							// Forces saveTo to rebuild from the current object, so the template
							// applies to this message too.
							cachedStream = null;
							mimeEntity = null;
							saveTo(contentWriter, info);
							contentWriter.endWrite(true);
						}
						finally
						{
							depth.set(depth.get() - 1);
							if (depth.get() == 0)
							{
								MultipartEntity.needsQuoting(null);
							}
						}
					}
					else
					{
						saveTo(contentWriter, info);
						contentWriter.endWrite(true);
					}
				}
			}
			
			info.setEventType(2);
			raiseProgress(info);
		}
		finally
		{
			// Cleared even when saving throws, so a later raiseProgress outside a save does not
			// reach this handler.
			conversionProgressHandler = null;
		}
	}
	
	/**
	 * Does nothing without an HTML body. Only EML, EMLX, MHTML and HTML save types read
	 * CheckBodyContentEncoding; for other types encode stays false. When it is enabled, the
	 * current encoding is kept if the body round-trips through it. Otherwise the getHtmlBody2
	 * encoding is used if it differs and round-trips, and the preferred encoding is used as a last
	 * resort. bodyEncoding then takes the default encoding.
	 */
	private void ensureBodyEncoding(SaveOptions options)
	{
		if (htmlBody == null)
		{
			return;
		}
		
		boolean encode = false;
		if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat())
		{
			// The cast relies on the options object matching the reported save type.
			EmlSaveOptions emlOptions = com.aspose.email.internal.casting.TypeCaster.cast(options, EmlSaveOptions.class);
			encode = emlOptions.getCheckBodyContentEncoding();
		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat())
		{
			MhtSaveOptions mhtOptions = com.aspose.email.internal.casting.TypeCaster.cast(options, MhtSaveOptions.class);
			encode = mhtOptions.getCheckBodyContentEncoding();
		}
		else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat())
		{
			HtmlSaveOptions htmlOptions = com.aspose.email.internal.casting.TypeCaster.cast(options, HtmlSaveOptions.class);
			encode = htmlOptions.getCheckBodyContentEncoding();
		}
		
		if (encode)
		{
			if (isEncodableWith(htmlBody, bodyEncoding))
			{
				return;
			}
			else if (!(CodePages.isSameEncoding(bodyEncoding, getHtmlBody2())) && (isEncodableWith(htmlBody, getHtmlBody2())))
			{
				setDefaultEncoding(getHtmlBody2());
			}
			else
			{
				setDefaultEncoding(PreferredEncodingHolder.instance.getEncoding());
			}
			
			bodyEncoding = getDefaultEncoding();
		}
	}
	
	/**
	 * Encodes and decodes the body in 100-character blocks and fails on the first block that
	 * changes. A null encoding gives false, and an empty body gives true because the loop never
	 * runs. For example, length 250 checks 0–100, 100–200 and then 200–250.
	 */
	private boolean isEncodableWith(String body, TextEncoding encoding)
	{
		if (encoding == null)
		{
			return false;
		}
		
		int block = 100;
		int length = body.length();
		for (int offset = 0; offset < length; offset += block)
		{
			// Shrinks only the final short block; there is no later iteration for the new size to
			// affect.
			if (offset + block > length)
			{
				block = length - offset;
			}
			
			String substring = StringUtil.substring(body, offset, block);
			byte[] bytes = encoding.getBytes(substring);
			String check = encoding.decode(bytes);
			if (!StringUtil.equals(substring, check))
			{
				return false;
			}
		}
		
		return true;
	}
	
	private void copySignedContent(Stream stream)
	{
		// Rewinds so the whole cached source is copied whatever was read before. The caller checks
		// that cachedStream is not null.
		cachedStream.setPosition(0L);
		StreamUtils.copyStream(cachedStream, stream);
	}
	
	/** 
	 Saves this instance of <see cref="MailMessage" /> as an Email message (*.eml)
	 
	 @param stream The stream to save message in.
	*/
	@Override
	public void save(java.io.OutputStream stream)
	{
		// Wraps the java.io OutputStream in the internal Stream type and runs saveEml against it.
		SaveRunner.run(new SaveAction(stream)
		{
			@Override
			public void execute(Stream stream)
			{
				MailMessage.this.saveEml(stream);
			}
		});
	}
	
	void saveEml(Stream stream)
	{
		saveToStream(stream, SaveOptions.getDefaultEml());
	}
	
	/** 
	 Gets and sets the addresses to send the read receipt to.
	*/
	public final MailAddressCollection getReadReceiptTo()
	{
		// Read-receipt addresses live in the from-collection of mimeEntity2; the setter writes
		// that same collection.
		return this.mimeEntity2.getFromCollection();
	}
	
	public final void setReadReceiptTo(MailAddressCollection value)
	{
		this.mimeEntity2.setFromCollection(value);
	}
	
	final boolean isContentChecked()
	{
		return converted;
	}
	
	final void setContentChecked(boolean value)
	{
		converted = value;
	}
	
	final Object getMimeOwner()
	{
		return loadState;
	}
	
	final boolean isSimpleMessage()
	{
		// True only when the Content-Type header was created manually and the message has no
		// recipients, an unset date, no sender, from or certificate, and no attachments or linked
		// resources.
		ContentType contentType = com.aspose.email.internal.casting.TypeCaster.cast(getHeaders().getFirstObject(NameTable.nameAt(8)), ContentType.class);
		if ((contentType != null && contentType.isCreatedManually()) && mimeEntity2.getReplyTo().size() == 0 && mimeEntity2.getCc().size() == 0 && mimeEntity2.getTo().size() == 0 && mimeEntity2.getBcc().size() == 0 && (DateTime.op_Equality(mimeEntity2.getDate(), DateTime.MinValue)) && mimeEntity2.getSenderAddress() == null && mimeEntity2.getFrom() == null && mimeEntity2.getCertificate() == null && getAttachments().size() == 0 && getLinkedResources().size() == 0)
		{
			return true;
		}
		
		return false;
	}
	
	/** 
	 Creates a read receipt for this email.
	 
	 @param reportingAO Email address of the MUA sending the receipt.
	 @param userAction A free-form text field for the MUA to provide additional information.
	 @return Returns a read receipt.
	*/
	public final MailMessage createReadReceipt(String reportingAO, String userAction)
	{
		// A null or empty reporting address throws before anything is built.
		if (StringUtil.isNullOrEmpty(reportingAO))
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{ }), ByteStringDecoder.decode(new byte[]{ }));
		}
		
		String ct1 = ByteStringDecoder.decode(new byte[]{ });
		String subject = StringUtil.format(ByteStringDecoder.decode(new byte[]{ }), new Object[]{ getSubject() });
		HeaderCollection mainHeaders = new HeaderCollection();
		mainHeaders.addObject(NameTable.nameAt(8), new ContentType(ct1));
		String bodyPartContentType = ByteStringDecoder.decode(new byte[]{ });
		HeaderCollection bodyHeaders = new HeaderCollection();
		bodyHeaders.addObject(NameTable.nameAt(8), new ContentType(bodyPartContentType));
		// An empty userAction is replaced by default text formatted with the reporting address.
		String receiptText = (StringUtil.isNullOrEmpty(userAction)) ? StringUtil.format(ByteStringDecoder.decode(new byte[]{ }), new Object[]{ reportingAO }) : userAction;
		MimePart textPart = new MimePart(bodyHeaders);
		textPart.setContent(new MemoryStream(TextEncoding.getUtf8().getBytes(receiptText)));
		textPart.setTransferEncoding(2);
		String reportPartContentType = ByteStringDecoder.decode(new byte[]{ });
		String tEncode = ByteStringDecoder.decode(new byte[]{ });
		HeaderCollection reportPartHeader = new HeaderCollection();
		reportPartHeader.addObject(NameTable.nameAt(8), new ContentType(reportPartContentType));
		reportPartHeader.encodeValue(NameTable.nameAt(4), tEncode);
		// Report lines are formatted from the reporting address and this message's id.
		TextBuilder report = new TextBuilder();
		report.append(StringUtil.format(ByteStringDecoder.decode(new byte[]{ }), new Object[]{ reportingAO }));
		report.append(StringUtil.format(ByteStringDecoder.decode(new byte[]{ }), new Object[]{ getMessageId() }));
		report.append(ByteStringDecoder.decode(new byte[]{ }));
		MimePart reportPart = new MimePart(reportPartHeader);
		reportPart.setContent(new MemoryStream(TextEncoding.getUtf8().getBytes(report.toString())));
		reportPart.setTransferEncoding(2);
		// Part order is kept: the readable text first, then the report.
		List parts = new List();
		parts.addItem(textPart);
		parts.addItem(reportPart);
		// The receipt is assembled from the two parts, synced, and then addressed from reportingAO
		// to this message's read-receipt addresses.
		MailMessage msg = new MailMessage(new MimeData(mainHeaders, parts));
		MessageHeaderSync.applyToMessage(msg);
		msg.setFrom(MailAddress.to_MailAddress(reportingAO));
		msg.setTo(getReadReceiptTo());
		msg.setSubject(subject);
		return msg;
	}
	
	/** 
	 Adds an alternate view to the message.
	 
	 @param alternateView An <see cref="AlternateView" /> that contains the alternate view of the message content to add.
	*/
	public void addAlternateView(AlternateView alternateView)
	{
		// A null view throws; otherwise it is appended to the collection.
		if (alternateView == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{ }));
		}
		
		getAlternateViews().addItem(alternateView);
	}
	
	/** 
	 Adds an attachment to the message.
	 
	 @param attachment An <see cref="Attachment" /> that contains the attachment to add.
	*/
	public void addAttachment(Attachment attachment)
	{
		// A null attachment throws; otherwise it is appended to the collection.
		if (attachment == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[]{ }));
		}
		
		getAttachments().addItem(attachment);
	}
	
	@Override
	public final void dispose()
	{
		// Returns at once when the disposed flag is already set; otherwise events are unsubscribed
		// before dispose(true) runs.
		if (disposed)
		{
			return;
		}
		
		unSubscribeFromEvents();
		dispose(true);
	}
	
	@Override
	public void close()
	{
		// Lets try-with-resources dispose the message.
		dispose();
	}
	
	/**
	 * The intermediate message's headers are emptied while it is serialized so that the signed
	 * bytes hold only the body part, and they are restored afterwards. The signature over those
	 * bytes becomes an attachment, and the message's Content-Type names the encoder and a unique
	 * token.
	 */
	private MailMessage attachSignatureCore(BodyEncoder transform, boolean isDetached)
	{
		this.mimeEntity = null;
		cachedStream = null;
		ReadOnlyMailMessage signed = toIntermediateMessage();
		HeaderCollection savedHeaders = signed.getAmpMessage().buildHeaders();
		signed.getAmpMessage().setHeaders(new HeaderCollection());
		// Single-element array used as an out parameter; the serializer fills it with the parts
		// list stored in references.
		Object[] parts = new Object[]{ null };
		byte[] bytes = signed.toMimeBytesWithNewline(parts, isDetached);
		signed.getAmpMessage().setHeaders(savedHeaders);
		signed.getHeaders().remove(attachmentHeaderName);
		signed.references = (List) parts[0];
		// A new GUID makes the token differ on every call.
		String uniqueToken = StringUtil.concat(new String[]{ ByteStringDecoder.decode(new byte[]{ }), "_", GuidGenerator.newGuid().toString() });
		ContentType bodyContentType = new ContentType(StringUtil.concat(new String[]{ ByteStringDecoder.decode(new byte[]{ }) + transform.getName() + ByteStringDecoder.decode(new byte[]{ }), uniqueToken, "\"" }));
		// Replaces the header when present and adds it otherwise, so only one copy exists.
		if (signed.getHeaders().contains(ByteStringDecoder.decode(new byte[]{ })))
		{
			signed.getHeaders().setObject(ByteStringDecoder.decode(new byte[]{ }), bodyContentType);
		}
		else
		{
			signed.getHeaders().addObject(ByteStringDecoder.decode(new byte[]{ }), bodyContentType);
		}
		
		// Always passes true, so the signature is computed apart from the content bytes.
		byte[] signature = transform.transform(bytes, true);
		MemoryStream ms = new MemoryStream(signature);
		Attachment s = new Attachment(ms, ByteStringDecoder.decode(new byte[]{ }), ByteStringDecoder.decode(new byte[]{ }));
		ContentDisposition cd = new ContentDisposition();
		cd.setFileName(ByteStringDecoder.decode(new byte[]{ }));
		s.getData2().setContentDisposition(cd);
		signed.unSubscribeFromEvents();
		signed.attachments.addItem(s);
		signed.mimeListener = transform;
		return signed;
	}
	
	/** 
	 AttachSignature with certificate data and its password.
	 
	 @param certRawData Byte array of certificate.
	 @param certPass Password for the certificate.
	 @param isDetached Detached signature.
	 @return The <see cref="MailMessage" /> instance with the signature attached.
	*/
	public MailMessage attachSignature(byte[] certRawData, String certPass, boolean isDetached)
	{
		// The certificate is loaded from PFX bytes and password; a null password fails in
		// toCharArray.
		SmimeKey cert = SmimeKey.loadPFX(new java.io.ByteArrayInputStream(certRawData), certPass.toCharArray());
		return (isDetached) ? attachDetachedSignature(cert) : attachSignature(cert);
	}
	
	/** 
	 AttachSignature with certificate data and its password. Always signs as a full (non-detached) signature.
	 
	 @param certRawData Byte array of certificate.
	 @param certPass Password for the certificate.
	 @return The <see cref="MailMessage" /> instance with the signature attached.
	*/
	public MailMessage attachSignature(byte[] certRawData, String certPass)
	{
		// Always takes the non-detached path.
		return attachSignature(SmimeKey.loadPFX(new java.io.ByteArrayInputStream(certRawData), certPass.toCharArray()));
	}
	
	/** 
	 AttachSignature with wrapped certificate. Always signs as a full (non-detached) signature.
	 
	 @param cert SmimeKey.
	 @return The <see cref="MailMessage" /> instance with the signature attached.
	*/
	public MailMessage attachSignature(SmimeKey cert)
	{
		try
		{
			// Any Throwable is rethrown wrapped in RuntimeException, so callers see only unchecked
			// exceptions.
			return attachSignatureAsAttachment(new CertificateCryptoTransform(cert.getPrivateKey(), cert.getCertificate()));
		}
		catch (Throwable e)
		{
			throw new RuntimeException(e);
		}
	}
	
	/** 
	 AttachSignature as a detached signature.
	 
	 @param cert SmimeKey that contains data of certificate.
	 @return The <see cref="MailMessage" /> instance with the signature attached.
	*/
	public MailMessage attachDetachedSignature(SmimeKey cert)
	{
		try
		{
			// The false here is only the serialization flag; attachSignatureCore still signs in
			// detached mode.
			return attachSignatureCore(new CertificateCryptoTransform(cert.getPrivateKey(), cert.getCertificate()), false);
		}
		catch (Throwable e)
		{
			throw new RuntimeException(e);
		}
	}
	
	/** 
	 AttachSignature with wrapped certificate.
	 
	 @param cert SmimeKey.
	 @param isDetached Detached signature.
	 @return The <see cref="MailMessage" /> instance with the signature attached.
	*/
	public MailMessage attachSignature(SmimeKey cert, boolean isDetached)
	{
		return (isDetached) ? attachDetachedSignature(cert) : attachSignature(cert);
	}
	
	/**
	 * Signs the whole serialized message with isDetached false, so the content is embedded in the
	 * signature. It then builds a new message with headers from mimeEntity2, applied content
	 * headers, and a fresh attachment collection that holds only the signature.
	 */
	MailMessage attachSignatureAsAttachment(BodyEncoder transform)
	{
		this.mimeEntity = null;
		cachedStream = null;
		byte[] signature = transform.transform(toMimeBytesWithNewline(new Object[]{ null }, false), false);
		ReadOnlyMailMessage signed = new ReadOnlyMailMessage();
		signed.setHeaders(mimeEntity2);
		applyContentHeaders(signed, signedContentHeaderValue);
		signed.attachments = new AttachmentCollection();
		MemoryStream ms = new MemoryStream(signature);
		Attachment s = new Attachment(ms, ByteStringDecoder.decode(new byte[]{ }), ByteStringDecoder.decode(new byte[]{ }));
		signed.unSubscribeFromEvents();
		signed.attachments.addItem(s);
		return signed;
	}
	
}
