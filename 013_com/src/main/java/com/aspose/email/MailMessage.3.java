package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.common.RandomSource;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.streams.DeferredWriter;
import com.aspose.email.internal.streams.StreamCallback;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * \\lang{en} MailMessage is the primary class of the library. It wraps both
 * ends of the e-mail: envelope and body.}}
 */
@ApiMarker
public class MailMessage extends ValueHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {
	private final String instanceId = StringHelper.concat(new String[] { GuidGenerator.newGuid().toString(), ResourceStringDecoder.decode(new byte[0]), DateTime.getNow().toLongTimeString(), ResourceStringDecoder.decode(new byte[0]), NumberFormatter.format(new RandomSource().next()) });
	private static final String emptyText = ResourceStringDecoder.decode(new byte[0]);
	private static final String boundaryText = ResourceStringDecoder.decode(new byte[0]);
	private static final String importanceHeaderName = ResourceStringDecoder.decode(new byte[0]);
	private Object lockObject = new ChecksummedValue();

	/**
	 * Holds \\lang{en} the alternate views of the e-mail body.}}
	 */
	AlternateViewCollection alternateViews = new AlternateViewCollection();

	/**
	 * Holds \\lang{en} E-mail attachments collection.\\lang{ru}
	 * Коллекция аттачментов\прикрепленных файлов.}}
	 */
	AttachmentCollection attachments = new AttachmentCollection();

	/**
	 * Holds \\lang{en} E-mail linked resources collection.}}
	 */
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();

	String textBody;
	String htmlBody;
	Encodings bodyEncoding;
	boolean hasHtmlBody;
	boolean disposed;
	MessageHeaders context;
	int bodyFlags = 0;
	/**
	 * Encoding detected from the html text when the body encoding is not set.
	 */
	Encodings fallbackEncoding;
	private AlternateView alternateView;
	private TnefMessage attachmentSource;
	List<String> boundaries = new List<String>();
	Stream sourceStream;
	private MimeData cachedData;
	private MailAddress primaryAddress;
	private MailboxInfo mailboxInfo;
	Signer signer;

	private ConversionProgressEventHandler progressHandler;

	static class CertificateSigner implements Signer {
		private final PrivateKey privateKey;
		private final X509Certificate certificate;

		public CertificateSigner(java.security.PrivateKey privateKey, X509Certificate certificate) {
			this.privateKey = privateKey;
			this.certificate = certificate;
		}

		@Override
		public byte[] encode(byte[] input, boolean cms) {
			java.security.cert.X509Certificate[] chain = new java.security.cert.X509Certificate[1];
			chain[0] = certificate;

			return PalCryptographyBC.sign(input, privateKey, chain, cms);
		}

		@Override
		public String getEncodingName() {
			return ResourceStringDecoder.decode(new byte[0]);
		}
	}

	static class CryptoTransform implements ByteEncryptor {
		private final SmimeKey key;

		public CryptoTransform(SmimeKey key) {
			this.key = key;
		}

		@Override
		public byte[] encrypt2(byte[] source) {
			return PalCryptographyBC.decrypt(source, key);
		}

		@Override
		public byte[] decrypt2(byte[] source) {
			return PalCryptographyBC.extractSignedContent(source);
		}
	}

	/**
	 * \\lang{en} Moves data embedded in the HTML into linked resources of the
	 * message and refers to them by content id.}}
	 * 
	 * @param html
	 *            \\lang{en} The HTML string\\lang{ru} The HTML string}}
	 * @param msg
	 *            \\lang{en} MailMessage Object\\lang{ru} MailMessage
	 *            Object}}
	 * @return \\lang{en} The updated HTML string}}
	 */
	public static String getHtmlWithResources(String html, MailMessage msg) throws com.aspose.email.system.exceptions.Exception {
		if (html.contains(ResourceStringDecoder.decode(new byte[0]))) {
			String disposition = null;
			Pattern patt = Pattern.compile(ResourceStringDecoder.decode(new byte[0]));
			Matcher matcher = patt.matcher(html);

			if (matcher.find()) {
				disposition = matcher.group(1);
				html = matcher.replaceFirst(ResourceStringDecoder.decode(new byte[0]));
			}

			patt = Pattern
					.compile(ResourceStringDecoder.decode(new byte[0]));
			matcher = patt.matcher(html);

			while (matcher.find()) {
				String outergroup = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				String nestedgroup = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				String nestedgroup2 = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				String nestedgroup3 = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				String nestedgroup4 = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				String nestedgroup5 = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				String filename = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				String filename2 = matcher.group(ResourceStringDecoder.decode(new byte[0]));
				filename = (filename + " " + filename2).trim().replaceAll(ResourceStringDecoder.decode(new byte[0]),
						"");

				if (!outergroup.isEmpty() && !nestedgroup.isEmpty() && !nestedgroup2.isEmpty() && !nestedgroup3.isEmpty()
						&& !nestedgroup4.isEmpty() && !nestedgroup5.isEmpty()) {
					byte[] imageBytes = ByteStringConverter.toBytes(nestedgroup3);
					LinkedResource lr = new LinkedResource(new MemoryStream(imageBytes),
							StringHelper.format(ResourceStringDecoder.decode(new byte[0]), new Object[] { outergroup, nestedgroup }));
					lr.setContentId(StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[0]), GuidGenerator.newGuid().format("") }));
					msg.getLinkedResources().addItem(lr);

					String cidReferenceString = ResourceStringDecoder.decode(new byte[0])
							+ filename + ResourceStringDecoder.decode(new byte[0])
							+ lr.getContentId() + ResourceStringDecoder.decode(new byte[0]);

					html = PropertyWriter.replaceFirst(html, matcher.group(0), cidReferenceString);

					// drop an attachment that holds the same data as the new resource
					int indextoRemove = -1;
					for (Attachment attachment : msg.getAttachments()) {
						if (attachment.getContentType() != null) {
							if (StringHelper.equals(attachment.getContentType().getMediaType(), lr.getContentType().getMediaType())) {
								if (attachment.getData2().getData2() != null
										&& lr.getData2().getData2() != null
										&& attachment.getData2().getData2().getLength() == lr.getData2().getData2().getLength()
										&& Arrays.equals(Operators.as(attachment.getData2().getData2(), MemoryStream.class).toArray(),
												Operators.as(lr.getData2().getData2(), MemoryStream.class).toArray()))
									indextoRemove = msg.getAttachments().indexOfItem(attachment);
							}
						}
					}
					if (indextoRemove >= 0)
						msg.getAttachments().removeAt(indextoRemove);

				}
			}

			if (disposition != null) {
				html = html.replace(ResourceStringDecoder.decode(new byte[0]), ResourceStringDecoder.decode(new byte[0])
						+ disposition + ResourceStringDecoder.decode(new byte[0]));
			}
		}

		return html;
	}

	public static void resetBoundaryTemplate(String boundaryTemplate) {
	}

	/**
	 * \\lang{en} Load mail message from stream.\\lang{ru} Загрузить письмо из
	 * потока.}}
	 *
	 * @param stream
	 *            \\lang{en} Stream.\\lang{ru} поток}}
	 * @throws ArgumentNullException
	 *             \\lang{en} Stream cannot be null.\\lang{ru} Null stream is
	 *             not allowed.}}
	 */
	public void importMessage(InputStream stream) {
		importStream(Stream.fromJava(stream));
	}

	void importStream(Stream source) {
		if (source == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[0]));
		clearState();
		MimeData temp = parseEml(source, (EmlLoadOptions) null);
		context = new MessageHeaders();
		load2(temp, false);
		BodySyncHelper.syncMailMessage(this);
	}

	/**
	 * \\lang{en} Create a deep copy of a mail message.\\lang{ru} Сделать детальную
	 * копию письма.}}
	 *
	 * @return \\lang{en} Copy of the current instance.\\lang{ru} копия текущего
	 *         экземпляра}}
	 */
	public MailMessage deepClone() {
		MailMessage msg2 = new MailMessage(false);
		msg2.unSubscribeFromEvents(); // force unsubscribe from internal
		// messages
		// copy basic header info
		msg2.assignEntity(context);
		// copy directly
		if (textBody != null)
			msg2.textBody = StringHelper.copy(textBody);
		if (htmlBody != null)
			msg2.htmlBody = StringHelper.copy(htmlBody);
		if (sourceStream != null) {
			sourceStream.setPosition(0);
			msg2.sourceStream = new MemoryStream();
			StreamCopier.copy(sourceStream, msg2.sourceStream);
		}
		msg2.hasHtmlBody = hasHtmlBody;
		msg2.bodyEncoding = bodyEncoding;
		msg2.bodyFlags = bodyFlags;
		msg2.setTnefPreserved(isTnef());
		msg2.setValue(getValue());
		msg2.lockObject = lockObject;
		msg2.primaryAddress = primaryAddress;
		// copy headers
		if (getRawHeaders() != null)
			msg2.setRawHeaders(Operators.convert(Array.boxing(getRawHeaders()).deepClone(), String[].class));
		// alternateViews
		if (alternateViews.size() > 0) {
			for (int i = 0; i < alternateViews.size(); i++) {
				msg2.alternateViews.addItem(alternateViews.get_Item(i).hasData());
			}
		}

		// linked resources
		if (linkedResources.size() > 0) {
			for (int i = 0; i < linkedResources.size(); i++) {
				msg2.linkedResources.addItem(linkedResources.get_Item(i).readContentString());
			}
		}

		// clone attachments
		if (attachments.size() > 0) {
			for (int i = 0; i < attachments.size(); i++) {
				msg2.attachments.addItem(attachments.get_Item(i).copy());
			}
		}

		// Clone attachment source
		if (attachmentSource != null)
			msg2.attachmentSource = attachmentSource;

		msg2.boundaries.addRange(boundaries);

		msg2.detachEvents();
		return msg2;
	}

	/**
	 * \\lang{en} Recompose the TNEF content type according to the preserve TNEF
	 * properties.\\lang{ru} Recompose the TNEF content type according to the
	 * preserve TNEF properties.}}
	 */
	public final void recomposeTnefContent() {
		if (!isTnef() && getTnefBody() != null)
			resetComposition();
	}

	/**
	 * \\lang{en} Sets HTML version of the e-mail body.\\lang{ru} Задает HTML
	 * версию тела письма.}}
	 *
	 * @param value
	 *            \\lang{en} Html string.\\lang{ru} Строка HTML.}}
	 * @param detectEncoding
	 *            \\lang{en} Detect the encoding from the html text.}}
	 */
	public void setHtmlBody(String value, boolean detectEncoding) {
		setHtmlBodyInternal(value, detectEncoding, false);
	}

	/**
	 * \\lang{en} Sets HTML version of the e-mail body.\\lang{ru} Задает HTML
	 * версию тела письма.}}
	 *
	 * @param value
	 *            \\lang{en} Html string.\\lang{ru} Строка HTML.}}
	 * @param detectEncoding
	 *            \\lang{en} Detect the encoding from the html text.}}
	 * @param suppressEncodingUpdate
	 *            \\lang{en} Prevent encoding update.\\lang{ru} Предотвратить
	 *            обновление кодировки.}}
	 */
	void setHtmlBodyInternal(String value, boolean detectEncoding, boolean suppressEncodingUpdate) {
		if (value == null) {
			clearBody();
		} else {
			this.htmlBody = value;
			this.hasHtmlBody = true;
			this.clearHtmlCache();
			boolean requireEncoding = false;
			if (!suppressEncodingUpdate)
				requireEncoding = !HeaderValueCodec.isAsciiText(this.htmlBody, true);

			if (requireEncoding && (bodyEncoding == null
					|| EncodingHelper.areEqual(bodyEncoding, Encodings.getAscii()))) {
				if (EncodingHelper.areEqual(this.getValue(), Encodings.getAscii())) {
					if (this.getPlainBodyEncoding() != null && !EncodingHelper.areEqual(this.getPlainBodyEncoding(), Encodings.getAscii())) {
						this.setValue(this.getPlainBodyEncoding());
					} else {
						this.setValue(DefaultTextEncodingProvider.INSTANCE.getValue());
					}
				} else if (this.fallbackEncoding == null && this.bodyEncoding == null && detectEncoding) {
					TextAppender sbSerializedBody = new TextAppender();
					sbSerializedBody.append(this.htmlBody);
					int codepage = sbSerializedBody.getLength();
					sbSerializedBody.clear();
					this.fallbackEncoding = EncodingHelper.getEncodingByCodePage(codepage);
				}
				this.bodyEncoding = this.getValue();
			}

			// find html view if it exists
			AlternateView htmlView = this.findHtmlView();

			if (htmlView != null) {
				// if html view is found then reuse it
				htmlView.createFromStringInternal(this.htmlBody, this.bodyEncoding, new ContentType(MediaTypeNames.Text.HTML), 0);
				this.cachedData = null;
				this.sourceStream = null;
			} else {
				// otherwise create and add new view
				AlternateView view = AlternateView.createFromStringAndMediaType(this.htmlBody, this.bodyEncoding,
						MediaTypeNames.Text.HTML);
				this.alternateViews.addItem(view);
			}
			BodySyncHelper.syncMailMessage(this);
		}
	}

	/**
	 * \\lang{en} Returns the text of the HTML body.}}
	 *
	 * @param showUrl
	 *            \\lang{en} If true show url of the HTML link.\\lang{ru}
	 *            Показывать URL у HTML ссылки.}}
	 * @return \\lang{en} Text of the body.\\lang{ru} String содержащий HTML
	 *         plain text.}}
	 */
	public String getHtmlBodyText(boolean showUrl) {
		if (!StringHelper.isNullOrEmpty(htmlBody)) {
			HtmlToPlainText htmlToPlainText = new HtmlToPlainText();
			return htmlToPlainText.convertHtml(htmlBody, showUrl);
		} else {
			return StringHelper.EMPTY;
		}
	}

	/**
	 * \\lang{en} Returns the text of the HTML body.}}
	 *
	 * @param hyperlinkRenderingCallback
	 *            \\lang{en} Renders the HTML links.}}
	 * @return \\lang{en} Text of the body.\\lang{ru} String содержащий HTML
	 *         plain text.}}
	 */
	public String getHtmlBodyText(HyperlinkRenderingCallback hyperlinkRenderingCallback) {
		if (!StringHelper.isNullOrEmpty(htmlBody)) {
			return new HtmlToPlainText().convert(htmlBody, hyperlinkRenderingCallback);
		} else {
			return StringHelper.EMPTY;
		}
	}

	/**
	 * \\lang{en} Save a MailMessage to a specified path in an Eml format.\\lang{ru}
	 * Сохраняет письмо по указанному пути в формате Eml.}}
	 *
	 * @param fileName
	 *            \\lang{en} Full path including name of the file.\\lang{ru}
	 *            Полный путь, включая имя файла.}}
	 * @throws ArgumentException
	 *             \\lang{en} Full path to the file can't be
	 *             empty.\\lang{ru} Полный путь к файлу не может быть пустым.}}
	 */
	@Override
	public void save(String fileName) {
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[0]));

		FileStream fstream = new FileStream(fileName, 2, 2);
		try {
			saveEml(fstream);

			if (LicenseState.isMetered()) Metered.reportStreamUsage(fstream);
		} finally {
			if (fstream != null) {
				fstream.dispose();
			}
		}
	}

	/**
	 * \\lang{en} Save a MailMessage to a specified path in a given
	 * format.\\lang{ru} Сохраняет письмо по указанному пути в заданном
	 * формате.}}
	 *
	 * @param fileName
	 *            \\lang{en} Full path including name of the file.\\lang{ru}
	 *            Полный путь, включая имя файла.}}
	 * @param options
	 *            \\lang{en} Options of the file to save.}}
	 * @throws ArgumentException
	 *             \\lang{en} Full path to the file can't be
	 *             empty.\\lang{ru} Полный путь к файлу не может быть пустым.}}
	 */
	public void save(String fileName, SaveOptions options) {
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[0]));

		FileStream stream = new FileStream(fileName, 2, 2);
		try {
			saveToStream(stream, options);

			if (LicenseState.isMetered())
				Metered.reportStreamUsage(stream);
		} finally {
			if (stream != null)
				stream.dispose();
		}
	}

	/**
	 * \\lang{en} Save a MailMessage to a specified stream in a given
	 * format.\\lang{ru} Сохраняет письмо по ссылке на поток в заданном
	 * формате.}}
	 *
	 * @param stream
	 *            \\lang{en} Output stream.}}
	 * @param options
	 *            \\lang{en} Options of the file to save.}}
	 */
	public void save(final OutputStream stream, final SaveOptions options) {
		DeferredWriter.execute(new StreamCallback(stream) {

			@Override
			public void process(Stream sStream) {
				saveToStream(sStream, options);

			}
		});
	}

	void saveToStream(Stream stream, SaveOptions options) {
		if (stream == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[0]));

		if (options == null) {
			options = SaveOptions.getDefaultEml();
		}

		HtmlSaveOptions htmlOptions = Operators.as(options, HtmlSaveOptions.class);
		if (htmlOptions != null) {
			FileStream fileStream = Operators.as(stream, FileStream.class);
			if (fileStream != null) {
				htmlOptions.setOutputPath(fileStream.getName());
			}
		}

		BodySyncHelper.syncMailMessage(this);
		ensureBodyEncoding(options);

		if (options.getMailMessageSaveType() == MailMessageSaveType.getEmlFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getEmlxFormat()) {

			EmlSaveOptions emlOptions = (EmlSaveOptions) options;

			HeaderWriter hdrWriter = new HeaderWriter(stream);

			if (emlOptions.getMailMessageSaveType().equals(MailMessageSaveType.getEmlxFormat())) {

				// reserve room for the length line, write the message, then fill the line in
				long offset = stream.getPosition();
				int size = 10;
				hdrWriter.setData(new byte[] { '\n' });
				stream.setPosition(stream.getPosition() + size);
				boolean isSigned = StringHelper.equals((getHeaders().get_Item(ResourceStringDecoder.decode(new byte[0])) != null
						? new ContentType(getHeaders().get_Item(ResourceStringDecoder.decode(new byte[0])))
						: new ContentType()).getMediaType(), ResourceStringDecoder.decode(new byte[0]), (short) 5);
				if (isSigned() && isSigned && signer != null) {
					MailMessage cleanMessage = removeSignature();
					cleanMessage.signMessage(signer, true).saveWithOptions(stream, emlOptions, hdrWriter);
				} else
					saveWithOptions(stream, emlOptions, hdrWriter);

				long current = stream.getPosition();

				String offsetLine = StringHelper.format(ResourceStringDecoder.decode(new byte[0]), new Object[] { Long.valueOf(current - offset - size) });

				stream.setPosition(offset);

				stream.write(Encodings.getAscii().getBytes(offsetLine), 0, size - 1);
				stream.writeByte((byte) '\n');
				stream.seek(0L, 2);
			} else {
				saveWithOptions(stream, emlOptions, hdrWriter);
			}
		} else if (options.getMailMessageSaveType() == MailMessageSaveType.getMHtmlFormat()) {
			com.aspose.email.MhtSaveOptions mhtSaveOptions = Operators.as(options, MhtSaveOptions.class);

			MailMessage msg = prepareForMht(mhtSaveOptions);
			EmlSaveOptions emlOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
			emlOptions.setCustomProgressHandler(options.getCustomProgressHandler());

			msg.saveToStream(stream, emlOptions);
		} else if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat() || options.getMailMessageSaveType() == MailMessageSaveType.getOutlookTemplateFormat() || options
				.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormatUnicode()) {

			try {
				progressHandler = options.getCustomProgressHandler();
				MapiConversionOptions mapiOptions;
				if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookMessageFormat())
					mapiOptions = MapiConversionOptions.getASCIIFormat();
				else
					mapiOptions = MapiConversionOptions.getUnicodeFormat();
				mapiOptions.setCustomProgressHandler(options.getCustomProgressHandler());
				mapiOptions.setPreserveOriginalDates(Operators.as(options, MsgSaveOptions.class).getPreserveOriginalDates());
				if (DateTime.op_Equality(this.getDate2(), DateTime.MinValue) && mapiOptions.getPreserveOriginalDates()) {
					mapiOptions.setPreserveEmptyDates(true);
				}
				MapiMessage msg = MapiMessage.fromMailMessage(this, mapiOptions);

				if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookTemplateFormat())
					msg.saveAsTemplateStream(stream);
				else
					msg.saveAsMsgStream(stream);
				mapiOptions.getProgressInfo().setEventType(2);
				this.raiseProgress(mapiOptions.getProgressInfo());
			} finally {
				progressHandler = null;
			}
		} else if (options.getMailMessageSaveType() == MailMessageSaveType.getHtmlFormat()) {
			writeHtml(stream, Operators.as(options, HtmlSaveOptions.class));
		} else {
			// Throw exception of type MailException
			throw new MailException(ResourceStringDecoder.decode(new byte[0]));
		}
	}

	/**
	 * \\lang{en} Returns the string representation of the instance of
	 * MailMessage.\\lang{ru} Переопределнный метод, выводит
	 * представление\отображение в виде строки для экземпляра класса
	 * MailMessage.}}
	 *
	 * @return \\lang{en} The subject of the message.}}
	 */
	@Override
	public String toString() {
		return getSubject();
	}

	/**
	 * \\lang{en} Obtains a hash code for the MailMessage object. \\lang{ru}
	 * Выводит хеш-код объекта MailMessage.}}
	 *
	 * @return \\lang{en} A hash code for the object.\\lang{ru} Хеш-код.}}
	 */
	@Override
	public int hashCode() {
		return instanceId.hashCode();
	}

	/**
	 * \\lang{en} Check to see whether this object is equal to the given
	 * object.\\lang{ru} Проверяет равны ли объекты.}}
	 *
	 * @param obj
	 *            \\lang{en} The object to compare with the current
	 *            instance.}}
	 * @return \\lang{en} True if both objects are the same message.}}
	 */
	@Override
	public boolean equals(Object obj) {
		MailMessage outer = Operators.as(obj, MailMessage.class);

		if (outer == null)
			return false;

		return StringHelper.equals(this.instanceId, outer.instanceId);
	}
}
