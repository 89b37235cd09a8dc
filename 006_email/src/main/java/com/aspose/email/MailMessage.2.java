/*
 * Builds mail messages from files or streams in several formats and holds the collections and
 * state of a loaded message. Each public load method ends in loadWithOptions, which checks or
 * infers the load options, picks a format loader by the format's position in a lookup list,
 * applies the options' settings and may report usage. EML and MHTML go through the EML parser, and
 * MSG and TNEF through a MAPI message and a converter chosen by message class. HTML is read as
 * text, and local files and inline base64 data become linked resources. The view and resource
 * accessors throw once the message is disposed.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;

public class MailMessage extends MailMessageBase 
			implements IMessage , IPreferredTextEncodingProvider , IDisposable, IGenericEnumerable
{
	MessageFormatInfo formatInfo;
	
	private static final String constantText = StringDecoder.decode(new byte[] {});
	private static final String secondaryConstantText = StringDecoder.decode(new byte[] {});
	AlternateViewCollection alternateViews = new AlternateViewCollection();
	AttachmentCollection attachments = new AttachmentCollection();
	LinkedResourceCollection linkedResources = new LinkedResourceCollection();
	String subject;
	String htmlBody;
	boolean bodyDecoded;
	boolean disposed;
	int counter = 0;
	com.aspose.email.internal.text.EncodingHelper alternateBodyEncoding;
	private AlternateView alternateView;
	/**
	 * Non-null only when TNEF data was attached through setMapiData; getOriginalIsTnef reports the
	 * message as TNEF-sourced exactly when this is set.
	 */
	private TnefMessage contentState;
	/** 
	 Raw stream of a signed message, kept so that it can be saved unchanged.
	 
	*/
	Stream rawStream;
	/**
	 * Set outside this part of the class; nothing here reads or writes it.
	 */
	boolean loaded;

	/** 
	 Gets the collection of linked resources of the message.
	 
	*/
	
	public LinkedResourceCollection getLinkedResources() {
		// Disposal is checked before the lazy re-creation below, so a disposed message never gets
		// a fresh collection.
		if (this.disposed) {
			throw new ObjectDisposedException(com.aspose.email.internal.core.TypeHelper.getType(this).getFullName());
		}
		// Re-creates the collection if it was set to null, so callers always receive a usable
		// instance.
		return (this.linkedResources != null ? this.linkedResources : 
					(this.linkedResources = new LinkedResourceCollection()));
	}

	/** 
	 Gets the collection of alternate views of the message.
	 
	*/
	
	public AlternateViewCollection getAlternateViews() {
		if (this.disposed) {
			throw new ObjectDisposedException(com.aspose.email.internal.core.TypeHelper.getType(this).getFullName());
		}
		return (this.alternateViews != null ? this.alternateViews : 
					(this.alternateViews = new AlternateViewCollection()));
	}

	/** 
	 Gets the body type: 1 for html, 0 for plain text.
	 
	*/
	
	@Override
	public final int getBodyType() {
		return isBodyHtml() ? 1 : 0;
	}

	/** 
	 True if the message was loaded from TNEF data.
	 
	*/
	
	public boolean getOriginalIsTnef() {	
	if (null != contentState) return true;else return false;
	}

	@Override
	public final IGenericCollection getCc() {
		return getCC();
	}

	@Override
	public final void setFrom(IMailAddress value) {
		// Only the concrete MailAddress type is accepted; any other IMailAddress implementation,
		// and also null, throws ArgumentException before the typed setter is reached.
		if (!(value instanceof MailAddress)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		setFrom((MailAddress) com.aspose.email.internal.lang.TypeCast.cast(value, MailAddress.class));
	}

	final MessageFormatInfo getFormatInfo() {
		return this.formatInfo;
	}

	final TnefMessage getMapiData() {
		return this.contentState;
	}

	final void setMapiData(TnefMessage value) {
		this.contentState = value;
	}

	public static MailMessage load(String filePath) {
		// An empty path is rejected the same way as null, before any file is opened.
		if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(filePath))
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {}));
		FileStream fileStream = null;
		try {
			fileStream = com.aspose.email.internal.io.FileHelper.openRead(filePath);
			// Usage is reported only when loading succeeds; on failure the finally block still
			// disposes the file stream.
			MailMessage mailMessage = loadFromStream(fileStream);
			Metered.reportStreamConsumption(fileStream);
			return mailMessage;
		} finally {
			if (fileStream != null)
				fileStream.dispose();
		}
	}

	public static MailMessage load(InputStream input) {
		// The wrapped Java stream is not disposed here, so closing it stays with the caller.
		return loadFromStream(Stream.fromJava(input));
	}

	static MailMessage loadFromStream(Stream fileStream) {
		MailMessage result = loadWithOptions(fileStream, null);
		// Reports one transaction after loading, in addition to any that loadWithOptions reports
		// itself.
		Metered.reportTransaction();
		return result;
	}

	/**
	 * Same load path as loadFromStream but without the extra transaction report.
	 */
	static MailMessage loadWithDefaults(Stream fileStream) {
		return loadWithOptions(fileStream, null);
	}

	public static MailMessage load(String fileName, LoadOptions loadOptions) {
		FileStream fileStream = null;
		try {
			fileStream = com.aspose.email.internal.io.FileHelper.openRead(fileName);
			// This mutates the caller's options object, and the flag makes loadWithOptions report
			// a transaction.
			loadOptions.ignoreEncoding = true;
			// The length is read before loading, because loading moves the stream position, and it
			// is used for the consumption report after a successful load.
			long length = fileStream.getLength();
			MailMessage mailMessage = loadWithOptions(fileStream, loadOptions);
			Metered.reportConsumption(length);
			return mailMessage;
		} finally {
			if (fileStream != null)
				fileStream.dispose();
		}
	}

	public static MailMessage load(InputStream input, LoadOptions loadOptions) {
		return loadReported(Stream.fromJava(input), loadOptions);
	}

	static MailMessage loadReported(Stream fileStream, LoadOptions loadOptions) {
		// Despite the method name, reporting comes from this flag: loadWithOptions sees it set and
		// reports a transaction.
		loadOptions.ignoreEncoding = true;
		MailMessage msg = loadWithOptions(fileStream, loadOptions);
		return msg;
	}

	static MailMessage loadWithoutReport(Stream fileStream, LoadOptions loadOptions) {
		// Passes the options unchanged, so a report happens only if the caller already set
		// ignoreEncoding.
		MailMessage mm = loadWithOptions(fileStream, loadOptions);
		return mm;
	}

	private static MailMessage loadWithOptions(Stream fileStream, LoadOptions loadOptions) {
		MailMessage mailMessage = null;
		// One-element array so checkLoadOptions can replace a null options object with a default
		// one and hand it back.
		LoadOptions[] loadOptionsByRef = new LoadOptions[] {
			loadOptions
		};
		checkLoadOptions(fileStream, loadOptionsByRef);
		loadOptions = loadOptionsByRef[0];
		// Position in the format lookup list selects the loader; any format not in the list falls
		// through to FormatNotSupportedException.
		int switchVar1 = formatSwitch.indexOf(loadOptions.getMessageFormat().toString());
		if (switchVar1 == 0)
			mailMessage = loadEml(fileStream, (EmlLoadOptions) com.aspose.email.internal.lang.TypeCast.cast(loadOptions, EmlLoadOptions.class));
		else if (switchVar1 == 1)
			mailMessage = loadMsg(fileStream, (MsgLoadOptions) com.aspose.email.internal.lang.TypeCast.cast(loadOptions, MsgLoadOptions.class));
		else if (switchVar1 == 2)
			mailMessage = loadMhtml(fileStream, (MhtmlLoadOptions) com.aspose.email.internal.lang.TypeCast.cast(loadOptions, MhtmlLoadOptions.class));
		else if (switchVar1 == 3)
			mailMessage = loadMimeHeaderFormat(fileStream);
		else if (switchVar1 == 4)
			mailMessage = loadHtml(fileStream, (HtmlLoadOptions) com.aspose.email.internal.lang.TypeCast.cast(loadOptions, HtmlLoadOptions.class));
		else if (switchVar1 == 5)
			mailMessage = loadTnef(fileStream);
		else
			throw new FormatNotSupportedException(StringDecoder.decode(new byte[] {}));
		// Settings from the options are applied after the format loader has built the message.
		mailMessage.applySettings(loadOptions.getSettings());
		if (loadOptions.ignoreEncoding)
			Metered.reportTransaction();
		return mailMessage;
	}

	private static void checkLoadOptions(Stream fileStream, LoadOptions[] loadOptionsByRef) {
		// The checks run in order: null stream, then an unreadable stream, then the MSG detection
		// that needs the stream readable.
		if (fileStream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		if (!fileStream.canRead()) {
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		boolean isMsg = MapiMessage.isMsgStream(fileStream);
		// With no options given, the detected stream type decides the defaults: MSG options for an
		// MSG stream, EML options otherwise.
		if (loadOptionsByRef[0] == null && isMsg) {
			loadOptionsByRef[0] = new MsgLoadOptions();
		} else if (loadOptionsByRef[0] == null) {
			loadOptionsByRef[0] = new EmlLoadOptions();
		}
		// Only these six formats are loadable; any other format fails here before any parsing.
		if (loadOptionsByRef[0].getMessageFormat() != MessageFormat.getEml()
				&& loadOptionsByRef[0].getMessageFormat() != MessageFormat.getMht()
				&& loadOptionsByRef[0].getMessageFormat() != MessageFormat.getEmlx()
				&& loadOptionsByRef[0].getMessageFormat() != MessageFormat.getMsg()
				&& loadOptionsByRef[0].getMessageFormat() != MessageFormat.getHtml()
				&& loadOptionsByRef[0].getMessageFormat() != MessageFormat.getTnef()) {
			throw new FormatNotSupportedException(StringDecoder.decode(new byte[] {}));
		} else if (isMsg && loadOptionsByRef[0].getMessageFormat() != MessageFormat.getMsg()
				|| !isMsg && loadOptionsByRef[0].getMessageFormat() == MessageFormat.getMsg()) {
			throw new InvalidOperationException(com.aspose.email.internal.util.StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {
					loadOptionsByRef[0].getMessageFormat()
			}));
		}
	}

	private static MailMessage loadEml(Stream fileStream, EmlLoadOptions emlLoadOptions) {
		MailMessage mailMessage = null;
		HeaderBackedPart headerBackedPart = parseEml(fileStream, emlLoadOptions);
		mailMessage = new MailMessage(headerBackedPart, emlLoadOptions.getPreserveTnefAttachments(), false,
				emlLoadOptions.getPreserveEmbeddedMessageFormat());
		// For a signed message on a seekable stream, the whole stream is copied from position 0
		// into rawStream so the signed bytes can be saved exactly as read.
		if (fileStream.canSeek() && mailMessage.isSigned()) {
			mailMessage.rawStream = new MemoryStream();
			fileStream.setPosition(0);
			StreamCopier.copyStream(fileStream, mailMessage.rawStream);
		}
		// An encoding given in the options overrides the one found while parsing, because it is
		// set after the message is built.
		if (null != emlLoadOptions.getTextEncoding())
			mailMessage.setEncoding(emlLoadOptions.getTextEncoding());
		return mailMessage;
	}

	private static HeaderBackedPart parseEml(Stream fileStream, EmlLoadOptions emlLoadOptions) {
		CodepageDefaults.validateName(StringDecoder.decode(new byte[] {}));
		EmlParser parser = new EmlParser(fileStream,
				emlLoadOptions != null ? emlLoadOptions.getTextEncoding() : null);
		return parser.parse();
	}

	private static MailMessage loadMsg(Stream fileStream, MsgLoadOptions msgLoadOptions) {
		MailMessage mailMessage = null;
		MapiMessage mapiMessage = null;
		MapiMessageReader mapiMessageReader = new MapiMessageReader(fileStream);
		try {
			mapiMessageReader.setProperties(msgLoadOptions.getSettings());
			mapiMessage = mapiMessageReader.readMessage();
			// This check runs before the encoding override below, so it sees the code page read
			// from the file, not the one from the options.
			if (mapiMessage.codePage == 20127)
				mapiMessage.initCollections();
			if (null != msgLoadOptions.getTextEncoding())
				mapiMessage.codePage = msgLoadOptions.getTextEncoding().getCodePage();
		} finally {
			// The reader is disposed even if reading fails; a failure then propagates without any
			// conversion.
			mapiMessageReader.dispose();
		}
		// The converter is chosen by the message class, so different message classes can produce
		// differently built MailMessage objects.
		MapiMessageConverter provider = ProviderRegistry.getInstance().getProvider(mapiMessage.getMessageClass());
		provider.setFlag(msgLoadOptions.getPreserveEmbeddedMessageFormat());
		// With TNEF preservation on, the converter's attachment-preserving path is used instead of
		// the plain conversion.
		mailMessage = msgLoadOptions.getPreserveTnefAttachments() ? provider.convertAsAttachment(mapiMessage)
				: provider.convert(mapiMessage);
		// The MAPI message is disposed only after conversion has produced the MailMessage.
		mapiMessage.dispose();
		return mailMessage;
	}

	private static MailMessage loadMhtml(Stream fileStream, MhtmlLoadOptions mhtmlLoadOptions) {
		// Only the text encoding and TNEF preservation are carried over; every other EML option
		// keeps its default.
		EmlLoadOptions emlLoadOptions = new EmlLoadOptions();
		emlLoadOptions.setTextEncoding(mhtmlLoadOptions.getTextEncoding());
		emlLoadOptions.setPreserveTnefAttachments(mhtmlLoadOptions.getPreserveTnefAttachments());
		MailMessage mailMessage = loadEml(fileStream, emlLoadOptions);
		// The one-element array lets embedLinkedResources replace the message, so the result is
		// read back from the array.
		MailMessage[] messages = new MailMessage[] {
			mailMessage
		};
		embedLinkedResources(messages);
		return messages[0];
	}

	private static MailMessage loadHtml(Stream fileStream, HtmlLoadOptions htmlLoadOptions) {
		if (fileStream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}
		StreamReader reader = new StreamReader(fileStream);
		// The whole stream is read as text with the reader's default decoding; the options supply
		// no encoding here.
		String html = reader.readToEnd();
		MailMessage message = new MailMessage(false);
		String[] files = null;
		// Local files are considered only when the resource path is non-empty and names an
		// existing directory.
		if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(htmlLoadOptions.getPathToResources())
				&& com.aspose.email.internal.io.DirectoryUtils.exists(htmlLoadOptions.getPathToResources())) {
			files = com.aspose.email.internal.io.DirectoryUtils.getFiles(htmlLoadOptions.getPathToResources());
		}
		if (null != files) {
			for (String imagePath : files) {
				String imageName = com.aspose.email.internal.io.PathUtils.getFileName(imagePath);
				// Files with any of these three extensions are skipped entirely.
				if (!StringDecoder.decode(new byte[] {}).equals(com.aspose.email.internal.io.PathUtils.getExtension(imageName))
						&& !StringDecoder.decode(new byte[] {}).equals(com.aspose.email.internal.io.PathUtils.getExtension(imageName))
						&& !StringDecoder.decode(new byte[] {}).equals(com.aspose.email.internal.io.PathUtils.getExtension(imageName))) {
					if (!StringDecoder.decode(new byte[] {}).equals(com.aspose.email.internal.io.PathUtils.getExtension(imageName))
							&& !StringDecoder.decode(new byte[] {}).equals(imageName)) {
						// Each other file becomes a linked resource with a new GUID-based content
						// id, and the file name in the html is replaced by that id.
						LinkedResource resource = new LinkedResource(imagePath);
						ContentDisposition contentDisposition = new ContentDisposition(
								StringDecoder.decode(new byte[] {}));
						contentDisposition.setFileName(imageName);
						resource.getContentHolder().headers
								.add(StringDecoder.decode(new byte[] {}), contentDisposition);
						resource.setContentId(com.aspose.email.internal.util.StringUtils.concat(new String[] {
								StringDecoder.decode(new byte[] {}), com.aspose.email.internal.util.Guid.newGuid().toString("")
						}));
						boolean[] found = new boolean[] {
							false
						};
						html = replaceSegment(html, imageName, resource.getContentId(), found);
						// The resource is added only if replaceSegment found the file name in the
						// html, so unreferenced files are not attached.
						if (found[0]) {
							message.getLinkedResources().addItem(resource);
						}
					} else {
						String link = com.aspose.email.internal.io.FileHelper.getLink(imagePath);
						// The file name is escaped so the pattern matches it literally; references
						// to it are rewritten to the file's link instead of being embedded.
						String imageReference = escapeRegexChars(imageName);
						html = com.aspose.email.internal.regex.Formatter.replace(html,
								com.aspose.email.internal.util.StringUtils.format(
										StringDecoder.decode(new byte[] {}), new Object[] {
										imageReference
								}),
								com.aspose.email.internal.util.StringUtils.format(
										StringDecoder.decode(new byte[] {}), new Object[] {
										link
								}), 66);
					}
				}
			}
		}
		// Inline data is extracted after the file references are rewritten, so both kinds of
		// resource end up in the same message.
		html = extractInlineResources(html, message);
		message.setHtmlBody(html);
		message.isBodyHtml(true);
		if (htmlLoadOptions.shouldAddPlainTextView()) {
			// The plain-text body is derived from the html already set above, so this step must
			// follow setHtmlBody.
			String plainTextBody = message.getHtmlBodyText();
			message.setBody(plainTextBody);
		}
		message.applyEncodedHeaders();
		return message;
	}

	private static MailMessage loadTnef(Stream fileStream) {
		// TNEF data is turned into a MAPI message and then converted by the same provider lookup
		// as MSG, but always with the plain conversion.
		TnefMessage tnefMessage = new TnefMessage(fileStream);
		MapiMessage msg = tnefMessage.toMapiMessage();
		MapiMessageConverter provider = ProviderRegistry.getInstance().getProvider(msg.getMessageClass());
		MailMessage mailMessage = provider.convert(msg);
		return mailMessage;
	}

	private static MailMessage loadMimeHeaderFormat(Stream input) {
		// The first line holds the length of the message data as a number.
		List<Byte> array = new List<Byte>();
		int tempMail;
		// Reads bytes up to the first newline, or to end of stream; the newline itself is not
		// stored.
		while ((tempMail = input.readByte()) != -1) {
			if (tempMail == '\n')
				break;
			array.addItem((byte) tempMail);
		}
		int[] emlHeadersLen = new int[] {
				0
		};
		byte[] tempMailBuf = new byte[array.size()];
		Byte[] boxedBuf = (Byte[]) array.toArray(new Byte[0]);
		Array.copy(Array.boxing(boxedBuf), 0, Array.boxing(tempMailBuf), 0, boxedBuf.length);
		com.aspose.email.internal.core.IntFormatter.tryParse(
				com.aspose.email.internal.text.EncodingHelper.getHeaderEncoding().getString(tempMailBuf), emlHeadersLen);
		if (emlHeadersLen[0] == 0) {
			throw new InvalidDataException(StringDecoder.decode(new byte[] {}));
		}
		MemoryStream input_temp = StreamCopier.copyToMemory(input);
		int trailerLen = getTrailerLength(input_temp);
		// Shortening the memory copy by the trailer length makes the EML parser stop before the
		// trailer.
		input_temp.setLength(input_temp.getLength() - trailerLen);
		input_temp.seek(array.size(), 0);
		HeaderBackedPart headerBackedPart = parseEml(input_temp, null);
		MailMessage message = new MailMessage(headerBackedPart, false);
		// As in loadEml, a signed message on a seekable input keeps the complete original bytes,
		// first line and trailer included.
		if (input.canSeek() && message.isSigned()) {
			message.rawStream = new MemoryStream();
			input.setPosition(0);
			StreamCopier.copyStream(input, message.rawStream);
		}
		return message;
	}

	private static int getTrailerLength(MemoryStream input) {
		// Reads the data backwards to measure the trailer that follows the message.
		int trailerLength = 0;
		// The bytes are reversed so that reading lines from the start walks the data from its last
		// line backwards.
		byte[] bytes = input.toArray();
		Array.reverse(Array.boxing(bytes));
		StreamReader reader = new StreamReader(new MemoryStream(bytes),
				com.aspose.email.internal.text.EncodingHelper.getReaderEncoding());
		try {
			boolean foundMarker = false;
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line counts its characters plus one for a line break, and the line that
				// stops the loop is counted too. For example, final lines of 5 and 3 characters
				// with a stop on the second give 6 + 4 = 10.
				trailerLength += line.length() + 1;
				if (com.aspose.email.internal.util.StringUtils.areEqual(line,
						StringDecoder.decode(new byte[] {}))) {
					foundMarker = true;
				}
				// The loop stops at a line that starts and ends with two dashes, which reads the
				// same reversed, or at a second marker line once the first marker has been seen.
				if (foundMarker && com.aspose.email.internal.util.StringUtils.areEqual(line,
						StringDecoder.decode(new byte[] {}))
						|| com.aspose.email.internal.util.StringUtils.startsWith(line, "--")
								&& com.aspose.email.internal.util.StringUtils.endsWith(line, "--")) {
					break;
				}
			}
			// Without the marker nothing is treated as trailer, so the whole copy is passed to the
			// parser.
			if (!foundMarker) {
				trailerLength = 0;
			}
		} finally {
			reader.dispose();
		}
		return trailerLength;
	}

	private static String extractInlineResources(String htmlBody, MailMessage message) {
		// Moves inline base64 data out of the html into linked resources.
		if (com.aspose.email.internal.util.StringUtils.contains(htmlBody,
				StringDecoder.decode(new byte[] {}))) {
			String savedValue = null;
			com.aspose.email.internal.regex.Match firstMatch = com.aspose.email.internal.regex.Formatter.match(htmlBody,
					StringDecoder.decode(new byte[] {}));
			// The first match's group 1 is saved and its text replaced now, and the saved value is
			// written back in the final step, after all matches are processed.
			if (firstMatch.getSuccess()) {
				savedValue = firstMatch.getGroups().get(1).getValue();
				htmlBody = com.aspose.email.internal.regex.Formatter.replace(htmlBody,
						StringDecoder.decode(new byte[] {}),
						StringDecoder.decode(new byte[] {}));
			}
			String pattern = StringDecoder.decode(new byte[] {});
			com.aspose.email.internal.regex.Formatter r = new com.aspose.email.internal.regex.Formatter(pattern, 0);
			// Matches are collected once, before the loop edits the html. Each edit replaces only
			// the first remaining occurrence of a match's text, so identical inline images are
			// replaced one per match.
			com.aspose.email.internal.regex.MatchCollection ms = r.matches(htmlBody);
			Iterator iterator = ms.iterator();
			while (iterator.hasNext()) {
				com.aspose.email.internal.regex.Match m = (com.aspose.email.internal.regex.Match) iterator.next();
				String altText = m.getGroups().get(2).getValue();
				String mimeType = m.getGroups().get(3).getValue();
				String filetype = m.getGroups().get(4).getValue();
				String data = m.getGroups().get(5).getValue();
				// A match with any of groups 2 to 5 empty is left in the html as it was.
				if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(altText)
						|| com.aspose.email.internal.util.StringUtils.isNullOrEmpty(mimeType)
						|| com.aspose.email.internal.util.StringUtils.isNullOrEmpty(filetype)
						|| com.aspose.email.internal.util.StringUtils.isNullOrEmpty(data)) {
					continue;
				}
				byte[] mediaData = com.aspose.email.internal.core.BooleanConverter.fromBase64String(data);
				// The decoded bytes become the resource content, and its content type is built
				// from groups 2 and 3.
				LinkedResource resource = new LinkedResource(new MemoryStream(mediaData),
						com.aspose.email.internal.util.StringUtils.format(
								StringDecoder.decode(new byte[] {}),
								new Object[] {
										altText, mimeType
								}));
				resource.setContentId(com.aspose.email.internal.util.StringUtils.concat(new String[] {
						StringDecoder.decode(new byte[] {}),
						com.aspose.email.internal.util.Guid.newGuid().toString("")
				}));
				message.getLinkedResources().addItem(resource);
				htmlBody = StringReplacer.replaceFirst(htmlBody, m.toString(), com.aspose.email.internal.util.StringUtils.concat(
						new String[] {
								StringDecoder.decode(new byte[] {}),
								resource.getContentId()
						}));
				// Drop an attachment that holds the same content as the new linked resource.
				int attachmentToRemove = -1;
				Iterator attachmentIterator = message.getAttachments().iterator();
				while (attachmentIterator.hasNext()) {
					Attachment attach = (Attachment) attachmentIterator.next();
					// An attachment counts as a duplicate only with the same media type, two
					// non-null content streams of equal length, and then identical bytes.
					if (attach.getContentType() != null
							&& com.aspose.email.internal.util.StringUtils.areEqual(attach.getContentType().getMediaType(),
									resource.getContentType().getMediaType())
							&& attach.getContentHolder().getContentStream() != null
							&& resource.getContentHolder().getContentStream() != null
							&& attach.getContentHolder().getContentStream().getLength() == resource.getContentHolder().getContentStream()
									.getLength()) {
						// Both content streams are cast to MemoryStream so their full byte arrays
						// can be compared.
						MemoryStream ms1 = (MemoryStream) com.aspose.email.internal.lang.TypeCast.cast(
								attach.getContentHolder().getContentStream(),
								MemoryStream.class);
						MemoryStream ms2 = (MemoryStream) com.aspose.email.internal.lang.TypeCast.cast(
								resource.getContentHolder().getContentStream(),
								MemoryStream.class);
						if (Arrays.equals(ms1.toArray(),
								ms2.toArray())) {
							attachmentToRemove = message.getAttachments().indexOfItem(attach);
						}
					}
				}
				// Removal happens after iteration ends, so the collection is not changed while it
				// is being iterated.
				if (attachmentToRemove >= 0) {
					message.getAttachments().removeAt(attachmentToRemove);
				}
			}
			// Runs only when the first match succeeded, and puts the value saved from group 1 back
			// into the html.
			if (null != savedValue) {
				htmlBody = com.aspose.email.internal.regex.Formatter.replace(htmlBody,
						StringDecoder.decode(new byte[] {}),
						com.aspose.email.internal.util.StringUtils.format(
								StringDecoder.decode(new byte[] {}),
								new Object[] {
										savedValue
								}));
			}
		}
		return htmlBody;
	}
}
