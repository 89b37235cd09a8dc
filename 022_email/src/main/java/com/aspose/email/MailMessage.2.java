/*
 * Loads a MailMessage from a file or stream by picking a reader for the message's format. Every
 * load overload ends in loadByFormat, which first uses resolveOptions to check the stream and fill
 * in or validate the load options. It then dispatches to the EML, MSG, MHTML, length-prefixed,
 * HTML or TNEF reader, then optionally strips the signature, applies settings and unwraps an AMP
 * view. Usage is reported to Metered only when LicenseManager reports a license. Each instance
 * holds the message's views, attachments, linked resources, HTML body, TNEF data and, for signed
 * input, a raw copy of the source stream.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.b.EntropySource;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.io.DirectoryUtil;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import java.io.Closeable;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * Represents mail message with attachments.
 */
@ClassMarker
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable,
		IGenericEnumerable<MailMessage>, Closeable {
	// Built from a new GUID, the current time and a random value
	private final String uniqueId = StringUtil.join(new String[] { GuidGenerator.getInstance().toString(),
			StringDecoder.decode(new byte[] {}), DateTime.getNow().toLongTimeString(),
			StringDecoder.decode(new byte[] {}), Formatter.format(new EntropySource().next()) });
	private static final String blankText = StringDecoder.decode(new byte[] {});
	private static final String separator = StringDecoder.decode(new byte[] {});
	private static final String encryptedHeaderName = StringDecoder.decode(new byte[] {});

	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String htmlBody;
	TextEncoding bodyEncoding;
	boolean disposed;

	/**
	 * Returned by getAmpMessage; nothing in this part assigns it.
	 */
	MessageHeaders mimeEntity2;

	boolean contentLoaded;

	private TnefContainer tnefData;

	/**
	 * Filled by loadEml and loadWithFirstLine only when the message is signed and the source
	 * stream is seekable; otherwise it stays null.
	 */
	Stream cachedStream;

	/**
	 * Signs data with a private key and its certificate.
	 */
	static class CertificateSigner implements Signer {
		/**
		 * The signing key and the single certificate passed as a one-element chain to
		 * PalCryptographyBC.sign.
		 */
		private final PrivateKey privateKey;
		private final X509Certificate certificate;

		public CertificateSigner(PrivateKey privateKey, X509Certificate certificate) {
			this.privateKey = privateKey;
			this.certificate = certificate;
		}

		@Override
		public byte[] sign(byte[] data, boolean detached) {
			// The detached flag is passed through unchanged, so the caller chooses between a
			// detached signature and one that wraps the data.
			return PalCryptographyBC.sign(data, privateKey, new X509Certificate[] { certificate }, detached);
		}

		@Override
		public String getName() {
			return StringDecoder.decode(new byte[] {});
		}
	}

	/**
	 * Abstraction over a signing backend: sign returns the signed bytes for the given data, and
	 * getName identifies the signer.
	 */
	interface Signer {
		byte[] sign(byte[] data, boolean detached);

		String getName();
	}

	@Override
	public final void setFrom(IMailAddress value) {
		// Only MailAddress instances are accepted; any other IMailAddress implementation is
		// rejected here, so the cast below always receives a MailAddress.
		if (!(value instanceof MailAddress)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		setFrom(TypeCaster.castAs(value, MailAddress.class));
	}

	/**
	 * Gets the MIME entity of this message.
	 */
	final MessageHeaders getAmpMessage() {
		return this.mimeEntity2;
	}

	final TnefContainer getTnefData() {
		return this.tnefData;
	}

	final void setTnefData(TnefContainer value) {
		this.tnefData = value;
	}

	/**
	 * Loads a email message from specified file.
	 * 
	 * @param fileName The MIME message file.
	 * @return A new instance of MailMessage.
	 */
	public static MailMessage load(String fileName) {
		// A null or empty path is rejected before any file is opened.
		if (StringUtil.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		}

		// The file stream is disposed in the finally block even when parsing throws; consumption
		// is reported from it before disposal.
		FileStream streamObj = FileStreamFactory.open(fileName);
		try {
			MailMessage mailMessage = loadDefault(streamObj);

			if (LicenseManager.isLicensed()) {
				Metered.reportStreamConsumption(streamObj);
			}

			return mailMessage;
		} finally {
			if (streamObj != null)
				streamObj.dispose();
		}

	}

	/**
	 * Loads email message from stream.
	 * 
	 * @param stream The stream containing MIME message.
	 * @return A new instance of MailMessage.
	 */
	public static MailMessage load(InputStream stream) {
		// The wrapped caller stream is not disposed here, so the caller keeps ownership of it.
		return loadDefault(Stream.fromJava(stream));
	}

	/**
	 * Passing null options lets resolveOptions pick MSG or EML options by sniffing the stream
	 * content.
	 */
	static MailMessage loadDefault(Stream stream) {
		MailMessage message = loadByFormat(stream, (LoadOptions) null);
		if (LicenseManager.isLicensed()) {
			Metered.reportRequest();
		}
		return message;
	}

	/**
	 * Same load path as loadDefault but without its reportRequest call.
	 */
	static MailMessage loadUnmetered(Stream stream) {
		MailMessage message = loadByFormat(stream, (LoadOptions) null);
		return message;
	}

	/**
	 * Loads a email message from specified file.
	 * 
	 * @param fileName    The MIME message file.
	 * @param loadOptions The specified load options.
	 * @return A new instance of MailMessage.
	 */
	public static MailMessage load(String fileName, LoadOptions loadOptions) {

		FileStream fileStream = FileStreamFactory.open(fileName);
		try {
			// Setting this flag makes loadByFormat call Metered.reportRequest when licensed; a
			// null loadOptions fails here before loading.
			loadOptions.preferredEncodingSet = true;

			// The length is captured before parsing so the reported consumption is the whole file
			// size.
			long sizeStream = fileStream.getLength();
			MailMessage message = loadByFormat(fileStream, loadOptions);
			if (LicenseManager.isLicensed()) {
				Metered.reportConsumption(sizeStream);
			}

			return message;
		} finally {
			if (fileStream != null)
				fileStream.dispose();
		}

	}

	/**
	 * Loads an email message from stream using specified LoadOptions.
	 * 
	 * @param stream      The stream containing the MIME message.
	 * @param loadOptions The specified load options.
	 * @return A new instance of MailMessage.
	 */
	public static MailMessage load(InputStream stream, LoadOptions loadOptions) {
		return loadWithOptions(Stream.fromJava(stream), loadOptions);
	}

	static MailMessage loadWithOptions(Stream stream, LoadOptions loadOptions) {
		// Marks the options for request metering in loadByFormat; loadUnmeteredWithOptions below
		// leaves the flag as the caller set it.
		loadOptions.preferredEncodingSet = true;
		MailMessage message = loadByFormat(stream, loadOptions);
		return message;
	}

	static MailMessage loadUnmeteredWithOptions(Stream stream, LoadOptions loadOptions) {
		MailMessage message = loadByFormat(stream, loadOptions);
		return message;
	}

	private static MailMessage loadByFormat(Stream stream, LoadOptions loadOptions) {

		// A one-element array serves as an out parameter so resolveOptions can replace a null
		// options object with a default one.
		LoadOptions[] loadOptionsRef = new LoadOptions[] { loadOptions };
		resolveOptions(stream, loadOptionsRef);
		loadOptions = loadOptionsRef[0];

		MailMessage message = null;

		// The format's string form is looked up in mediaTypeIndex; indexes 0 to 5 select a reader,
		// and any other index throws FormatNotSupportedException.
		switch (mediaTypeIndex.indexOf(loadOptions.getMessageFormat().toString())) {
			case 0:
				message = loadEml(stream, TypeCaster.castAs(loadOptions, EmlLoadOptions.class));
				break;
			case 1:
				message = loadMsg(stream, TypeCaster.castAs(loadOptions, MsgLoadOptions.class));
				break;
			case 2:
				message = loadMhtml(stream, TypeCaster.castAs(loadOptions, MhtmlLoadOptions.class));
				break;
			case 3:
				message = loadWithFirstLine(stream);
				break;
			case 4:
				message = loadHtml(stream, TypeCaster.castAs(loadOptions, HtmlLoadOptions.class));
				break;
			case 5:
				message = loadTnef(stream, TypeCaster.castAs(loadOptions, TnefLoadOptions.class));
				break;
			default:
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[] {}));
		}

		// Runs after every reader, so signature removal applies to formats whose reader does not
		// handle it itself.
		if (message.isSigned() && loadOptions.getRemoveSignature()) {
			message = message.removeSignature();
		}

		// The settings from the options become the message owner's settings.
		message.setOwner(loadOptions.getSettings());

		// Metered license check
		if (loadOptions.preferredEncodingSet && LicenseManager.isLicensed()) {
			Metered.reportRequest();
		}

		// When an alternate view has the AMP media type, the caller gets the result of
		// extractAmpMessage instead of the outer message.
		if (message.getAlternateViews().findByMediaType(AmpMessage.ampViewKey) != null) {
			return message.extractAmpMessage();
		}
		return message;
	}

	private static void resolveOptions(Stream stream, LoadOptions[] loadOptions) {
		// Preconditions: the stream must be non-null and readable, otherwise loading stops before
		// any byte is consumed.
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (!stream.canRead()) {
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}

		// The MSG sniff drives both the default options type and the consistency check further
		// down.
		boolean isMsg = MapiMessage.isMsgStream(stream);

		// For example, null options with MSG content become MsgLoadOptions, and null options with
		// anything else become EmlLoadOptions.
		if (loadOptions[0] == null && isMsg) {
			loadOptions[0] = new MsgLoadOptions();
		} else if (loadOptions[0] == null) {
			loadOptions[0] = new EmlLoadOptions();
		}

		// Only the six listed formats pass; any other format is rejected before dispatch.
		if (loadOptions[0].getMessageFormat() != MessageFormat.getEml()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getMht()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getEmlx()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getMsg()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getHtml()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getTnef()) {
			throw new FormatNotSupportedException(StringDecoder.decode(new byte[] {}));
		}

		// The content and the options must agree in both directions: MSG bytes with
		// EmlLoadOptions, or non-MSG bytes with MsgLoadOptions, throw with the requested format in
		// the message.
		if ((isMsg && loadOptions[0].getMessageFormat() != MessageFormat.getMsg())
				|| (!isMsg && loadOptions[0].getMessageFormat() == MessageFormat.getMsg())) {
			throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[] {}),
					new Object[] { loadOptions[0].getMessageFormat() }));
		}
	}

	private static MailMessage loadEml(Stream stream, EmlLoadOptions loadOptions) {
		MimeMessageData imd = parseEml(stream, loadOptions);
		MailMessage mis = new MailMessage(imd, loadOptions);
		// For signed messages on seekable streams, the whole input from position 0 is copied into
		// cachedStream, so the raw bytes survive after parsing; non-seekable input leaves it null.
		if (stream.canSeek()) {
			if (mis.isSigned()) {

				mis.cachedStream = new MemoryStream();
				stream.setPosition(0);
				StreamUtils.copyStream(stream, mis.cachedStream);
			}

		}
		return mis;
	}

	private static MimeMessageData parseEml(Stream stream, EmlLoadOptions loadOptions) {
		CodePages.ignoreText(StringDecoder.decode(new byte[] {}));
		// With null options, as passed by loadWithFirstLine, the reader gets a null text encoding.
		MessageReader reader = new MessageReader(stream, loadOptions != null ? loadOptions.getTextEncoding() : null);
		return reader.readMessage();
	}

	private static MailMessage loadMsg(Stream stream, MsgLoadOptions loadOptions) {
		MapiMessage mapiMessage;
		MapiMessageReader messageReader = null;

		try {
			// The reader is disposed in the finally block whether or not reading succeeds.
			messageReader = new MapiMessageReader(stream);
			messageReader.setOptions(loadOptions.getSettings());

			mapiMessage = messageReader.readMessage();
			if (mapiMessage.typeCode == 20127) {
				mapiMessage.initCollections();
			}
			// An explicit text encoding in the options overrides the code page read from the file.
			if (loadOptions.getTextEncoding() != null) {
				mapiMessage.typeCode = loadOptions.getTextEncoding().getCodePage();
			}

		} finally {
			if (messageReader != null)
				messageReader.dispose();
		}
		// The converter is chosen by the MAPI message class, and the MSG load options are copied
		// onto it before conversion.
		MessageConverter messageConverter = ConverterRegistry.getInstance()
				.getHandler(mapiMessage.getMessageClass());
		messageConverter.setEmbedded(loadOptions.getPreserveEmbeddedMessageFormat());
		messageConverter.setInline(loadOptions.getKeepOriginalEmailAddresses());
		messageConverter.setRtfEnabled(loadOptions.getPreserveRtfContent());
		messageConverter.setBodyLimit(loadOptions.getTimeout());
		// Timeout events are forwarded to the options with the sender cast to MailMessage, so the
		// sender must be a MailMessage.
		messageConverter.setTimeoutReachedHandler(new TimeoutReachedHandler() {

			@Override
			public void invoke(Object sender, EventArgs e) {
				loadOptions.notifyTimeoutReached((MailMessage) sender);
			}
		});

		// With TNEF preservation enabled, convertAsAttachment is used instead of convertMessage.
		MailMessage mailMessage = loadOptions.getPreserveTnefAttachments()
				? messageConverter.convertAsAttachment(mapiMessage)
				: messageConverter.convertMessage(mapiMessage);
		mapiMessage.dispose();
		if (mailMessage.isSigned() && loadOptions.getRemoveSignature()) {
			return mailMessage.removeSignature();
		}
		return mailMessage;
	}

	private static MailMessage loadMhtml(Stream stream, MhtmlLoadOptions loadOptions) {
		// MHTML is parsed as EML using a fresh EmlLoadOptions that takes only the encoding, TNEF
		// preservation and settings; embedLinkedResources may then replace the message through the
		// array.
		EmlLoadOptions options = new EmlLoadOptions();
		options.setTextEncoding(loadOptions.getTextEncoding());
		options.setPreserveTnefAttachments(loadOptions.getPreserveTnefAttachments());
		options.setSettings(loadOptions.getSettings());
		MailMessage mail = loadEml(stream, options);
		MailMessage[] mailRef = new MailMessage[] { mail };
		embedLinkedResources(mailRef);
		return mailRef[0];
	}

	private static MailMessage loadHtml(Stream stream, HtmlLoadOptions loadOptions) {
		if (stream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		// The whole stream is read as text before any resource handling.
		String htmlStr = new StreamReader(stream).readToEnd();
		MailMessage msg = new MailMessage(false);
		String[] files = null;
		// The resources directory is scanned only when the path is non-empty and exists; otherwise
		// the HTML is used as is.
		if (!StringUtil.isNullOrEmpty(loadOptions.getPathToResources())
				&& DirectoryUtil.exists(loadOptions.getPathToResources())) {
			files = DirectoryUtil.listFiles(loadOptions.getPathToResources());
		}

		if (files != null) {
			for (String file : files) {
				String fileName = PathUtil.getFileName(file);

				// The file extensions to be ignored
				if (!StringDecoder.decode(new byte[] {}).equals(PathUtil.getExtension(fileName))
						&& !StringDecoder.decode(new byte[] {}).equals(PathUtil.getExtension(fileName))
						&& !StringDecoder.decode(new byte[] {}).equals(PathUtil.getExtension(fileName))) {

					// A file with the matched extension, or the exact matched name, is not
					// attached; its references in the HTML are rewritten by regex to text built
					// from its full path.
					if (StringDecoder.decode(new byte[] {}).equals(PathUtil.getExtension(fileName))
							|| StringDecoder.decode(new byte[] {}).equals(fileName)) {
						String path = FileStreamFactory.getFullPath(file);
						// The file name is escaped so regex metacharacters in it, such as a dot,
						// match literally.
						String eFileName = escapeRegex(fileName);

						htmlStr = Pattern2.replace(htmlStr,
								StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { eFileName }),
								StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { path }), 66);
					} else {
						// Every other file becomes a linked resource with a content disposition
						// naming the file and a content ID made from a fixed prefix plus a new
						// GUID.
						LinkedResource lres = new LinkedResource(file);
						ContentDisposition cd = new ContentDisposition(StringDecoder.decode(new byte[] {}));
						cd.setFileName(fileName);
						lres.getData2().headers.put(StringDecoder.decode(new byte[] {}), cd);

						lres.setContentId(StringUtil.join(new String[] { StringDecoder.decode(new byte[] {}),
								GuidGenerator.getInstance().format("")
						}));
						boolean[] imageRef = new boolean[] { false };
						htmlStr = replaceFirstMatch(htmlStr, fileName, lres.getContentId(), imageRef);
						// The resource is added only if replaceFirstMatch reports that it replaced
						// a reference to the file in the HTML.
						if (imageRef[0]) {
							msg.getLinkedResources().addItem(lres);
						}
					}
				}
			}
		}

		// fix embedded images:
		msg.setHtmlBody(getHtmlWithResources(htmlStr, msg));
		msg.isBodyHtml(true);

		// add plain text body:
		if (loadOptions.shouldAddPlainTextView()) {
			// The plain-text body is derived from the final HTML body, so it runs after the HTML
			// has been set.
			msg.setBody(msg.getHtmlBodyText(true));
		}
		return msg;
	}

	private static MailMessage loadTnef(Stream stream, TnefLoadOptions tnefLoadOptions) {
		// TNEF input is turned into a MapiMessage and converted through the same converter
		// registry as MSG; only the embedded-format flag is applied, and only when options are
		// given.
		TnefContainer tnefContainer = new TnefContainer(stream);
		MapiMessage msg = tnefContainer.toMapiMessage();
		MessageConverter messageConverter = ConverterRegistry.getInstance()
				.getHandler(msg.getMessageClass());
		if (tnefLoadOptions != null) {
			messageConverter.setEmbedded(tnefLoadOptions.getPreserveEmbeddedMessageFormat());
		}
		MailMessage mailMessage = messageConverter.convertMessage(msg);
		return mailMessage;
	}

	private static MailMessage loadWithFirstLine(Stream stream) {
		List[] bodyRef = new List[] { null };

		// readHeaderLine consumes a numeric first line and returns the rest of the stream in
		// memory with trailing boundary padding removed.
		MemoryStream memoryStream = readHeaderLine(stream, bodyRef);
		List body = bodyRef[0];

		MimeMessageData imd = parseEml((Stream) memoryStream, (EmlLoadOptions) null);
		MailMessage mis = new MailMessage(imd);
		if (stream.canSeek()) {
			if (mis.isSigned()) {
				mis.cachedStream = new MemoryStream();
				// Skips the first line plus its newline: a first line of "1234" (4 bytes) makes
				// the copy start at offset 5.
				stream.seek(body.size() + 1, 0);
				StreamUtils.copyStream(stream, mis.cachedStream);
			}

		}

		return mis;
	}

	static MemoryStream readHeaderLine(Stream stream, List<Byte>[] body) {
		int b;
		body[0] = new List<Byte>();

		// Reads up to the first '\n' or end of stream; the newline is consumed but not stored.
		while (((b = stream.readByte()) != -1) && (b != '\n')) {
			body[0].addItem((byte) b);
		}

		int len = 0;
		int[] lenRef = new int[] { len };
		byte[] val = new byte[body[0].size()];
		Byte[] ba = body[0].toArray(new Byte[0]);
		Array.copy(Array.boxing(ba), 0, Array.boxing(val), 0, ba.length);
		// Parsing uses the default encoding; if parsing fails, len stays 0 and is rejected below,
		// just like a literal "0".
		Int32Parser.tryParse(TextEncoding.getDefault().decode(val), lenRef);
		len = lenRef[0];

		if (len == 0) {
			throw new InvalidDataException(StringDecoder.decode(new byte[] {}));
		}

		MemoryStream streamCopy = StreamUtils.copyToMemory(stream);
		// The trailing padding length is trimmed from the in-memory copy before it is positioned
		// at an offset equal to the first line's byte count.
		int lengthOfPad = countTrailingBoundary(streamCopy);
		streamCopy.setLength(streamCopy.getLength() - lengthOfPad);
		streamCopy.seek(body[0].size(), 0);

		return streamCopy;
	}

	/**
	 * Measures the trailing content to strip: the bytes are reversed so that lines are read from
	 * the end backwards, and each line adds its length plus one for its newline.
	 */
	private static int countTrailingBoundary(MemoryStream ms) {
		String line;
		boolean boundarySeen = false;
		int trailingBoundaryLength = 0;

		byte[] b = ms.toArray();
		Array.reverse(Array.boxing(b));
		StreamReader reader = new StreamReader(new MemoryStream(b), TextEncoding.getAscii());
		try {
			while ((line = reader.readLine()) != null) {
				trailingBoundaryLength += line.length() + 1;
				if (StringUtil.contains(line, StringDecoder.decode(new byte[] {}))) {
					boundarySeen = true;
				}
				// Because && binds tighter than ||, a line that starts and ends with "--" stops
				// the scan even before the first marker is seen. For example, lines of 10 and 3
				// characters before the stop count as 15.
				if (boundarySeen
						&& StringUtil.contains(line,
								StringDecoder.decode(new byte[] {}))
						|| StringUtil.startsWith(line, "--")
								&& StringUtil.endsWith(line, "--")) {
					break;
				}
			}

			// If the first marker was never seen, nothing is trimmed, whatever was counted.
			if (!boundarySeen) {
				trailingBoundaryLength = 0;
			}

			return trailingBoundaryLength;
		} finally {
			if (reader != null)
				reader.dispose();
		}
	}
}
