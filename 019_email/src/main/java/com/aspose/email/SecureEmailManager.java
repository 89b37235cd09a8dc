package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

public class SecureEmailManager {
	/**
	 * Check digital signature in mail message.
	 * 
	 * @param map
	 *            Instance of MapiMessage.
	 * @return Instance of SmimeResult
	 */
	public final SmimeResult checkSignature(MapiMessage map) {
		return this.checkSignature(map, (SmimeKey) null);
	}

	/**
	 * Check digital signature in mail message.
	 * 
	 * @param map
	 *            Instance of MapiMessage.
	 * @param smimeKey
	 *            Set the password and/or verification method.
	 * @return Instance of SmimeResult
	 */
	public final SmimeResult checkSignature(MapiMessage map, SmimeKey smimeKey) {
		// Convert map to mail
		return this.checkSignature(map.toMailMessage(new MailConversionOptions()), smimeKey);
	}

	/**
	 * Check digital signature in mail message.
	 * 
	 * @param mail
	 *            Instance of MailMessage.
	 * @return Instance of SmimeResult
	 */
	public final SmimeResult checkSignature(MailMessage mail) {
		return this.checkSignature(mail, null);
	}

	/**
	 * Check digital signature in mail message.
	 * 
	 * @param mail
	 *            Instance of MailMessage.
	 * @param smimeKey
	 *            Set the password and/or verification method.
	 * @return Instance of SmimeResult
	 */
	public final SmimeResult checkSignature(MailMessage mail, SmimeKey smimeKey) {
		SmimeResult smimeResult = new SmimeResult();
		MailMessage mailMessage = null;
		try {
			if (mail.isEncrypted()) {
				byte[] encryptionCert = extractSignatureBytes(mail);
				if (encryptionCert != null) {
					smimeResult.getEncryptionCertificates().addAll(PalCryptographyBC.extractEncryptionCertificates(encryptionCert, smimeKey));
				}
				mailMessage = mail.decrypt(smimeKey);
			} else {
				mailMessage = mail;
			}
		} catch (RuntimeException ex) {
			smimeResult.addError(ex);
			return smimeResult;
		}
		ContentType ct =  TypeHelper.cast(mailMessage.getHeaders().getParsedValue(MailHeaderNames.nameOf(8)), ContentType.class);
		if (ct == null || StringHelper.isNullOrEmpty(ct.getMediaType())) {
			smimeResult.addError(new InvalidOperationException(zblm.a(new byte[]{})));
			return smimeResult;
		}
		switch (typeLookup.indexOf(StringHelper.canonicalize(ct.getMediaType()))) {
		case 2:
		{
			String hinting = ct.getParameters().get_Item(zblm.a(new byte[]{}));
			if (StringHelper.isNullOrEmpty(hinting)) {
				smimeResult.addError(
						new InvalidOperationException(zblm.a(new byte[]{})));
				return smimeResult;
			}
			switch (typeLookup.indexOf(StringHelper.canonicalize(hinting))) {
			case 3:
			case 4:
			{
				MemoryStream contentStream = new MemoryStream();
				try {
					EmlSaveOptions eso = SaveOptions.getDefaultEml();
					if (!mailMessage.getOriginalIsTnef()) {
						eso.setPreserveSignedContent(true);
					}
					mailMessage.save(contentStream, eso);
					MimeParser p = new MimeParser(contentStream);
					p.readHeaders();
					byte[] boundary = TextEncoding.getDefault().getBytes(ct.getBoundary());
					p.getReader().readEntity(boundary); // Skip first
					byte[] signature = ((MemoryStream) p.getReader().readEntity(boundary)).toArray();
					byte[] data = ((MemoryStream) ((MimeEntity) p.parseEntity(boundary)).getContent())
							.toArray();
					try {
						smimeResult.getSigningCertificates().addAll(PalCryptographyBC.verifySignedData(data, signature));
					} catch (RuntimeException ex) {
						smimeResult.addError(ex);
					}
				} finally {
					if (contentStream != null) {
						contentStream.dispose();
					}
				}
			}
				break;
			default:
				smimeResult.addError(new NotSupportedException(
						StringHelper.format(zblm.a(new byte[]{}), new Object[]{hinting})));
				break;
			}
		}
			break;
		case 0:
		case 1:
		{
			try {
				MemoryStream memory = new MemoryStream();
				try {
					for (AttachmentBase att : mailMessage.getAttachmentBases()) {
						if (StringHelper.regionMatches(att.getContentType().getMediaType(),
								zblm.a(new byte[]{}), (short) 5)|| StringHelper.regionMatches(att.getContentType().getMediaType(),
								zblm.a(new byte[]{}), (short) 5))
						{
							att.copyStreamContent(memory);
							break;
						}
					}
					if (memory.getLength() == 0) // No attachment found to verify
					{
						smimeResult.addError(new InvalidOperationException(
								zblm.a(new byte[]{})));
						return smimeResult;
					}

					byte[] bytes = (byte[]) memory.toArray();
					smimeResult.getSigningCertificates().addAll(PalCryptographyBC.verifySignedData(bytes, (byte[]) null));

				} finally {
					if (memory != null) {
						memory.dispose();
					}
				}
			} catch (RuntimeException ex) {
				smimeResult.addError(ex);
			}
		}
			break;
		default:
			smimeResult.addError(new InvalidOperationException(zblm.a(new byte[]{})));
			break;
		}
		return smimeResult;
	}

	/**
	 * Adds a new object that implements the <see cref="T:Aspose.Email.ISmimeKey" /> interface. to the <see cref="T:Aspose.Email.MailMessage" /> object's attachments and sign the <see cref="T:Aspose.Email.MailMessage" /> object
	 * with it.
	 * 
	 * @param mailMessage
	 *            An object that contains additional smimeKey data associated with this SecureEmailManager.
	 * @param smimeKey
	 *            An object that represents a certificate.
	 */
	public MailMessage attachSignature(MailMessage mailMessage, SmimeKey smimeKey) {
		ArgumentGuard.requireNonNull(mailMessage, zblm.a(new byte[]{}));
		return mailMessage.attachSignature(smimeKey);
	}

	/**
	 * Adds a new object that implements the ISmimeKey interface to the MapiMessage object's attachments and sign the MapiMessage object with it.
	 * 
	 * @param map
	 *            An object that contains additional smimeKey data associated with this SecureEmailManager.
	 * @param smimeKey
	 *            An object that represents a certificate.
	 * @return The signed message.
	 */
	public MapiMessage attachSignature(MapiMessage map, SmimeKey smimeKey) {
		ArgumentGuard.requireNonNull(map, zblm.a(new byte[]{}));
		return MapiMessage.fromMailMessage(map.toMailMessage(new MailConversionOptions()).attachSignature(smimeKey));
	}

	/**
	 * Adds a new signature into MailMessage object by selected sign type.
	 * 
	 * @param mailMessage
	 *            An object that contains additional smimeKey data associated with this SecureEmailManager.
	 * @param smimeKey
	 *            An object that represents a certificate.
	 * @param signatureOptions
	 *            Set use of the detached signature.(default is false)
	 * @return The signed message.
	 */
	public MailMessage attachSignature(MailMessage mailMessage, SmimeKey smimeKey, SignatureOptions signatureOptions) {
		ArgumentGuard.requireNonNull(mailMessage, zblm.a(new byte[]{}));
		if (signatureOptions.getDetached()) {
			return mailMessage.attachDetachedSignature(smimeKey);
		}

		else {
			return mailMessage.attachSignature(smimeKey);
		}
	}

	/**
	 * Adds a new object that implements the <see cref="T:Aspose.Email.ISmimeKey" /> interface. to the <see cref="T:Aspose.Email.MailMessage" /> object's attachments and sign the <see cref="T:Aspose.Email.MailMessage" /> object
	 * with it.
	 * 
	 * @param map
	 *            An object that contains additional smimeKey data associated with this SecureEmailManager.
	 * @param smimeKey
	 *            An object that represents a certificate.
	 * @param signatureOptions
	 *            Set use of the detached signature.(default is false)
	 * @return The signed message.
	 */
	public MapiMessage attachSignature(MapiMessage map, SmimeKey smimeKey, SignatureOptions signatureOptions) {
		ArgumentGuard.requireNonNull(map, zblm.a(new byte[]{}));
		MailMessage mailMessage;
		if (signatureOptions.getDetached()) {
			mailMessage = map.toMailMessage(new MailConversionOptions()).attachDetachedSignature(smimeKey);
		} else {
			mailMessage = map.toMailMessage(new MailConversionOptions()).attachSignature(smimeKey);
		}
		return MapiMessage.fromMailMessage(mailMessage);
	}

	private static byte[] extractSignatureBytes(MailMessage mail) {
		MemoryStream memory = new MemoryStream();
		try {
			ContentType contentType = new ContentType();
			if (mail.getHeaders().get_Item(zblm.a(new byte[]{})) != null) {
				contentType = new ContentType(mail.getHeaders().get_Item(zblm.a(new byte[]{})));
			}
			if (smimeMediaType.equals(contentType.getMediaType()) || smimeAltMediaType.equals(contentType.getMediaType())) {
				for (Attachment attachment : mail.getAttachments()) {
					if (zblm.a(new byte[]{}).equals(attachment.getName())) {
						attachment.writeTo(memory);
						switch (typeLookup.indexOf(contentType.getParameters().get_Item(zblm.a(new byte[]{})))) {
						case 5:
						{
							return (byte[]) memory.toArray();
						}
						default:
							break;
						}
						// Only the first matching attachment is examined
						break;
					}
				}
			}
			for (AttachmentBase att : mail.getAttachmentBases()) {
				if (smimeMediaType.equals(att.getContentType().getMediaType())) {
					att.writeTo(memory);
					switch (typeLookup.indexOf(att.getContentType().getParameters().get_Item(zblm.a(new byte[]{})))) {
					case 5:
						return (byte[]) memory.toArray();
					default:
						return null;
					}
				}
			}
		} finally {
			if (memory != null) {
				memory.dispose();
			}
		}

		return null;
	}

	private static final String signatureFileName = zblm.a(new byte[]{});
	private static final String smimeMediaType = zblm.a(new byte[]{});
	private static final String smimeAltMediaType = zblm.a(new byte[]{});
	private static final String smimeFileNameHint = zblm.a(new byte[]{});
	private static final String smimeExtensionHint = zblm.a(new byte[]{});
	private static final ContactSchema typeLookup = new ContactSchema(zblm.a(new byte[]{}),
			zblm.a(new byte[]{}), zblm.a(new byte[]{}), zblm.a(new byte[]{}),
			zblm.a(new byte[]{}), zblm.a(new byte[]{}));
}
