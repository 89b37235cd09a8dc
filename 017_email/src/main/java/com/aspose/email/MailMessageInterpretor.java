/*
 * Converts a MapiMessage into a MailMessage in three fixed steps: header fields, then bodies, then
 * attachments. It can also write the result to a stream as EML. Header loading may first parse a
 * stored MIME header property, then overlays sender, subject, message id, date, priority,
 * sensitivity and recipients taken from properties. Body loading adds a plain-text view, then
 * builds the HTML body from one of three sources: an HTML property, an HTML string property, or
 * the RTF body converted to HTML. RTF pictures and embedded objects become linked resources, and
 * their placeholders are rewritten to content ids. Attachment loading runs last because it
 * searches the finished HTML body to decide whether each attachment is inline or regular, and it
 * interprets embedded messages recursively through the interpretor factory.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.streams.AsyncWriter;
import com.aspose.email.internal.streams.StreamWriteCallback;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/**
 * @hide
 *       This is the basic class for MailMessage interpretor. Use the derived
 *       class of this class to retrieve MailMessage object from MapiMessage.
 */
public abstract class MailMessageInterpretor {
	/**
	 * Slash separator list for Mime type parsing.
	 */
	private static final char[] slashSeparators = { '/' };

	/**
	 * Protected constructor.
	 */
	protected MailMessageInterpretor() {

	}

	/**
	 * Load the mail message object from MapiMessage
	 * 
	 * @param mapiMessage
	 *            MapiMessage object to load.
	 * @return The loaded mail message.
	 */
	public MailMessage interpret(MapiMessage mapiMessage) {
		// A new MailMessage is built on every call, so the interpretor keeps no per-message state
		// between calls.
		MailMessage mailMessage = new MailMessage();

		// Order matters. Header loading may parse a MIME stream and then clear the views,
		// attachments and resources that parsing produced. Body loading fills linkedResources and
		// the HTML body, and loadEachAttachment reads both of them.
		loadMessageHeader(mailMessage, mapiMessage);
		loadMessageBody(mailMessage, mapiMessage);
		loadAttachment(mailMessage, mapiMessage);

		return mailMessage;
	}

	/**
	 * Converts the MapiMessage and writes it to the stream in the given format.
	 * 
	 * @param mapiMessage
	 *            MapiMessage object to convert.
	 * @param stream
	 *            The stream to write.
	 */
	void writeToStream(MapiMessage mapiMessage, Stream stream,
			MessageFormat messageFormat) {
		// The message is fully interpreted before the format is checked, so a Msg or unknown
		// format still pays the full conversion cost before it throws.
		MailMessage mailMessage = interpret(mapiMessage);

		if (messageFormat == MessageFormat.getEml()) {
			mailMessage.saveEml(stream);
		} else if (messageFormat == MessageFormat.getMht()) {
			// Mht goes through the same saveEml call as Eml, so both formats produce the same
			// output.
			mailMessage.saveEml(stream);
		} else if (messageFormat == MessageFormat.getMsg()) {
			throw new MailException(
					"Recent Aspose.Email does not support saving to Msg format file.");
		} else {
			throw new MailException("Unknown file format, not support.");
		}

	}

	/**
	 * Converts the MapiMessage and writes it to the output stream in the given
	 * format.
	 * 
	 * @param mapiMessage
	 *            MapiMessage object to convert.
	 * @param outputStream
	 *            The stream to write.
	 * @param messageFormat
	 *            The target message format. The valid values are:
	 *            MessageFormat.Eml and MessageFormat.Mht
	 */
	public void save(final MapiMessage mapiMessage,
			OutputStream outputStream, final MessageFormat messageFormat) {
		// The anonymous StreamWriteCallback adapts the java.io OutputStream to the internal Stream
		// type that writeToStream expects. The parameters are final so the anonymous class can
		// capture them.
		AsyncWriter.execute(new StreamWriteCallback(outputStream) {
					@Override
					public void writeTo(Stream value) {
						writeToStream(mapiMessage, value, messageFormat);
					}
				});

	}

	/**
	 * Creates a deep copy of this interpretor.
	 * 
	 * @return The cloned object of this class.
	 */
	public abstract MailMessageInterpretor deepClone();

	/**
	 * Joins the addresses with ';', using each display name when it is non-empty and the address's
	 * toString text otherwise. For example, a named "Ann" and an unnamed address give "Ann;" plus
	 * that address's text. A null or empty collection returns StringArrayUtil.EMPTY without
	 * decoding.
	 */
	static String formatAddresses(MailAddressCollection addressBook) {
		if (addressBook == null || addressBook.size() == 0)
			return StringArrayUtil.EMPTY;

		StringBuilderWriter strbuilder = new StringBuilderWriter(50);

		for (MailAddress addr : addressBook) {
			// if no name in email address, write we just use string of email
			// address.
			strbuilder
					.appendFormat(
							"{0};",
							new Object[] { !StringArrayUtil.isNullOrEmpty(addr.getDisplayName())
									? addr.getDisplayName() : addr.toString() });
		}

		// remove last ';'.
		if (strbuilder.getLength() > 0)
			strbuilder.remove(strbuilder.getLength() - 1, 1);

		// The collection is known to be non-empty here, so the trailing ';' removed above always
		// existed. The joined text is then passed through ParameterDecoder.decode.
		return ParameterDecoder.decode(strbuilder.toString());
	}

	/**
	 * A helper function to load mail message header for derived class.
	 * 
	 * @param mailMessage
	 *            The mail message object.
	 * @param mapiMessage
	 *            The MapiMessage object.
	 */
	protected void loadMessageHeader(MailMessage mailMessage,
			MapiMessage mapiMessage) {
		// This one code page is applied to the message and reused for every address and for the
		// subject charset below.
		CodePage defaultEncoding = CodePage.fromCodePage(mapiMessage.internetCodePage);
		mailMessage.applyEncoding(defaultEncoding);

		// The contains checks that follow call getProperties without their own null check.
		Logger.assertTrue(mapiMessage.getProperties() != null);

		// if contains 0x007d001f or 0x007d001e
		if (mapiMessage.getProperties().contains(0x007d001fL)
				|| mapiMessage.getProperties().contains(0x007d001eL)) {
			// Only this tag's string is read. When it yields null, nothing is parsed and every
			// field comes from the properties handled below.
			String mimeMsg = mapiMessage.tryGetPropertyString(0x007d001eL);
			if (mimeMsg != null) {

				// load mail message
				MemoryStream memStream = new MemoryStream(
						CodePage.getDefault().getBytes(mimeMsg));
				// The stream is disposed even when MIME parsing throws, and the exception then
				// propagates out of interpret.
				try {
					mailMessage.loadMimeFromStream(memStream);
				} finally {
					if (memStream != null)
						memStream.dispose();
				}

				// only the header part is kept
				if (mailMessage.getAlternateViews().size() != 0) {
					// Only the parsed headers are kept, so bodies and attachments come solely from
					// loadMessageBody and loadAttachment and are not added twice.
					mailMessage.getAlternateViews().clear();
				}
				if (mailMessage.getAttachments().size() > 0) {
					mailMessage.getAttachments().clear();
				}
				if (mailMessage.getLinkedResources().size() > 0) {
					mailMessage.getLinkedResources().clear();
				}

			}
		}

		// From is filled from properties only when MIME parsing did not set it. The
		// sent-representing pair wins, and the sender pair is used only when both representing
		// values are null.
		if (mailMessage.getFrom() == null) {
			if ((mapiMessage.getSentRepresentingEmailAddress() == null) && (mapiMessage.getSentRepresentingName() == null)) {
				if (mapiMessage.getSenderEmailAddress() != null || mapiMessage.getSenderName() != null) {
					// An address type that is present but blank after trimming yields a name-only
					// address. A null address type goes to the else branch instead.
					if ((mapiMessage.getSenderAddressType() != null) && ("".equals(StringArrayUtil.trim(mapiMessage.getSenderAddressType()))))
					{
						if (mapiMessage.getSenderName() != null)
							mailMessage.setFrom(MailAddress.create(null, mapiMessage.getSenderName(), defaultEncoding));
					}
					else
					{
						// The email is used only when it differs from the name and passes
						// isEmailAddress. If email and name are both "Ann", the result is a
						// name-only address.
						mailMessage.setFrom(!StringArrayUtil.areEqual(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName()) && MailRtfConverter.isEmailAddress(mapiMessage.getSenderEmailAddress()) ? MailAddress.create(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), defaultEncoding) : MailAddress.create(null, mapiMessage.getSenderName(), defaultEncoding));
					}
				}
			}
			else
			{
				if ((mapiMessage.getSentRepresentingAddressType() != null) && ("".equals(StringArrayUtil.trim(mapiMessage.getSentRepresentingAddressType()))))
				{
					if (mapiMessage.getSentRepresentingName() != null)
					{
						mailMessage.setFrom(MailAddress.create(null, mapiMessage.getSentRepresentingName(), defaultEncoding));
					}
				}
				else
				{
					// This representing branch is looser than the sender branch: an email that
					// fails isEmailAddress is still used when the message has no headers (null or
					// size zero).
					mailMessage.setFrom(!StringArrayUtil.areEqual(mapiMessage.getSentRepresentingEmailAddress(), mapiMessage.getSentRepresentingName()) && (MailRtfConverter.isEmailAddress(mapiMessage.getSentRepresentingEmailAddress()) || mapiMessage.getHeaders() == null || mapiMessage.getHeaders().size() <= 0) ? MailAddress.create(mapiMessage.getSentRepresentingEmailAddress(), mapiMessage.getSentRepresentingName(), defaultEncoding) : MailAddress.create(null, mapiMessage.getSentRepresentingName(), defaultEncoding));
				}
			}
		}

		if (mailMessage.getFrom() != null && StringArrayUtil.endsWith(mailMessage.getFrom().getDisplayName(), mailMessage.getFrom().getAddressString()))
		{
			mailMessage.getFrom().setDisplayName(StringArrayUtil.substring(mailMessage.getFrom().getDisplayName(), 0, mailMessage.getFrom().getDisplayName().length() - mailMessage.getFrom().getAddressString().length()));
		}

		if (mapiMessage.getSubject() != null) {
			// CR and LF are removed separately and no space is inserted, so "a\r\nb" becomes "ab".
			mailMessage.setSubject(StringArrayUtil.replace(StringArrayUtil.replace(mapiMessage.getSubject(), "\n", StringArrayUtil.EMPTY), "\r", StringArrayUtil.EMPTY));
			
			mailMessage.setSubjectCharset(defaultEncoding);
		} else if (mapiMessage.getNormalizedSubject() != null) {

			// The normalized subject is used as it is, without the line-break removal applied
			// above.
			mailMessage.setSubject(mapiMessage.getNormalizedSubject());
			mailMessage.setSubjectCharset(defaultEncoding);
		}

		String msgID = mapiMessage.getInternetMessageId();

		if (msgID != null) {
			// Drops the surrounding angle brackets by taking length-2 characters from index 1, so
			// "<abc>" becomes "abc". A single "<" is left alone because the length must exceed 1.
			if (msgID.length() > 1 && msgID.charAt(0) == '<'
					&& msgID.charAt(msgID.length() - 1) == '>') {
				msgID = StringArrayUtil.substring(msgID, 1, msgID.length() - 2);
			}

			if (mailMessage.getHeaders().containsKey(
					HeaderType.toString(HeaderType.getMessageID()))) {
				String temp = mailMessage.getHeaders().get_Item(
						HeaderType.toString(HeaderType.getMessageID()));
				if (temp == null
						|| !(temp.length() > msgID.length())
						|| !StringArrayUtil.startsWith(temp, msgID)) {
					mailMessage.setMessageId(msgID);
				}
			} else {
				mailMessage.setMessageId(msgID);
			}
		}

		// The one-element array stands in for an out parameter. CloneTo copies the returned value
		// back, and the date is set only when the property exists.
		DateTime clientSubmitTime = DateTime.MinValue.Clone();
		DateTime[] clientSubmitTimeValue = { clientSubmitTime };
		boolean hasClientSubmitTime = mapiMessage.tryGetPropertyDateTime(0x00390040L,
				clientSubmitTimeValue);
		clientSubmitTimeValue[0].CloneTo(clientSubmitTime);
		if (hasClientSubmitTime) {
			mailMessage.setDateTimeValue(clientSubmitTime.Clone());
		}
		// Only importance 0 and 2 are mapped. Any other value, or a missing property, leaves the
		// priority the message already had, including one set from parsed MIME headers.
		int[] importanceValue = new int[] { -1 };
		boolean hasImportance = mapiMessage.tryGetPropertyInt32(0x00170003,
				importanceValue);
		int importance = importanceValue[0];
		if (hasImportance) {
			switch (importance) {
			case 0:
				mailMessage.setPriority(MailPriority.Low);
				break;
			case 2:
				mailMessage.setPriority(MailPriority.High);
				break;
			default:
				break;
			}
		}
		// Sensitivity values other than 1, 2 and 3 leave the existing sensitivity unchanged.
		int[] sensitivityValue = new int[] { 0 };
		boolean hasSensitivity = mapiMessage.tryGetPropertyInt32(0x00360003,
				sensitivityValue);
		int sensitivity = sensitivityValue[0];
		if (hasSensitivity) {
			switch (sensitivity) {
			case 1:
				mailMessage.setSensitivity(MailSensitivity.Personal);
				break;
			case 2:
				mailMessage.setSensitivity(MailSensitivity.Private);
				break;
			case 3:
				mailMessage
						.setSensitivity(MailSensitivity.CompanyConfidential);
				break;
			default:
				break;
			}
		}

		// To, CC and Bcc filled from parsed MIME headers are discarded only when the recipient
		// table is non-empty. Otherwise those header recipients survive.
		if (mapiMessage.getRecipients() != null
				&& mapiMessage.getRecipients().size() > 0) {
			mailMessage.getTo().clear();
			mailMessage.getCC().clear();
			mailMessage.getBcc().clear();

			for (MapiRecipient recipient : mapiMessage.getRecipients()) {
				// Recipient types other than 1, 2 and 3 are skipped without error.
				switch (recipient.getRecipientType()) {
				case 1: // MapiRecipientType.MAPI_TO
					mailMessage.getTo().addMailAddress(
							MailAddress.create(recipient.getEmailAddress(),
									recipient.getDisplayName(), defaultEncoding));
					break;
				case 2: // MapiRecipientType.MAPI_CC
					mailMessage.getCC().addMailAddress(
							MailAddress.create(recipient.getEmailAddress(),
									recipient.getDisplayName(), defaultEncoding));
					break;
				case 3: // MapiRecipientType.MAPI_BCC
					mailMessage.getBcc().addMailAddress(
							MailAddress.create(recipient.getEmailAddress(),
									recipient.getDisplayName(), defaultEncoding));
					break;
				}
			}
		}

		// When bit 0x00000008 of the flags is set, the message gets an X-Unsent: 1 header and any
		// follow-up request is exported as headers.
		if ((mapiMessage.getFlags() & 0x00000008) == 0x00000008) {

			mailMessage.getHeaders().add("X-Unsent", "1");

			// if contains followup option, add the followup requests
			FollowUpOptions followOption = FollowUpManager.getFlag(mapiMessage);
			if (followOption != null) {
				if (!StringArrayUtil.isNullOrEmpty(followOption
						.getRecipientsFlagRequest())) {
					mailMessage.getHeaders().add("X-Message-Flag",
							followOption.getRecipientsFlagRequest());
				}
				// The reply-by date is skipped when it equals DateTime.MinValue. It is written
				// with set, so only one Reply-By header remains, whereas X-Message-Flag is
				// appended with add.
				if (DateTime.op_Inequality(followOption.getReplyByDate(),
						DateTime.MinValue)) {
					mailMessage.getHeaders().set("Reply-By",
							MailHeaderParser.formatLocalDate(followOption.getReplyByDate().Clone(),
									null));
				}
			}
		}
	}

	/**
	 * Load Html body of the message.
	 * 
	 * @param mailMessage
	 *            The mail message.
	 * @param mapiMessage
	 *            The MapiMessage object.
	 */
	protected void loadMessageBodyHtml(MailMessage mailMessage,
			MapiMessage mapiMessage) {
		// Three HTML sources are tried in turn: this property, then an HTML string property (only
		// when the uncompressed RTF property is absent), and otherwise the RTF body.
		long tag = 269680898L;
		if (mapiMessage.getProperties().contains((long) tag)) {
			String strBodyHtml = mapiMessage.getBodyHtml();
			// Embedded objects are registered first, so the count of linked resources can be
			// compared with the image matches below.
			addEmbeddedObjects(mapiMessage, mailMessage);
			if (mailMessage.getLinkedResources() != null
					&& mailMessage.getLinkedResources().size() != 0) {
				MatchCollection m = null;
				if (!StringArrayUtil.isNullOrEmpty(strBodyHtml))
					m = RegexHelper.findMatches(strBodyHtml,
							"<IMG SRC=\"([\\w-]*)\"", 66);
				// Rewriting is positional. It runs only when the number of matches equals the
				// number of linked resources, and the i-th match is paired with the i-th resource.
				// With 2 matches and 3 resources, nothing is rewritten. Resources whose id does
				// not start with "obj" leave their match untouched.
				if (m != null && m.getCount() != 0
						&& m.getCount() == mailMessage.linkedResources.size()) {
					for (int i = 0; i < mailMessage.linkedResources.size(); ++i) {
						if ((StringArrayUtil.startsWith(
								mailMessage.linkedResources.get_Item(i)
										.getContentId(), "obj"))) {
							String strRepace = StringArrayUtil.format(
									"<IMG SRC=\"cid:{0}\"", new Object[] { mailMessage.linkedResources
											.get_Item(i).getContentId() });
							strBodyHtml = StringArrayUtil.replace(strBodyHtml, m.get(i)
									.getValue(), strRepace);
						}
					}
				}
			}
			mailMessage.setHtmlBody(strBodyHtml);
			// The preference is computed after the body is set because isHtmlBodyPreferred falls
			// back to whether the HTML body is non-empty.
			mailMessage.preferHtmlBody = isHtmlBodyPreferred(
					mailMessage, mapiMessage);
		} else if (mapiMessage.getProperties().contains((long) 269680670L)
				&& !mapiMessage.getProperties().contains((long) 269025310L)) {
			// The code page comes from its own property, or from the message code page when that
			// property is missing.
			int[] codePage = new int[] { 0 };
			boolean cpMissing = !(mapiMessage.tryGetPropertyInt32(
					0x3FDE0003, codePage));

			if (cpMissing) {
				codePage[0] = mapiMessage.getCodePage();
			}
			// Only code pages 1 to 0xFFFF are passed explicitly. Zero, negative or larger values
			// read the string without a code page.
			if (codePage[0] <= 0 || codePage[0] > 0xFFFF) {
				mailMessage.setHtmlBody(mapiMessage
						.tryGetPropertyString((long) 269680670));
			} else {
				mailMessage
						.setHtmlBody(mapiMessage.tryGetPropertyString(
								(long) 269680670, codePage[0]));

			}
			mailMessage.preferHtmlBody = isHtmlBodyPreferred(
					mailMessage, mapiMessage);

		} else {
			// The uncompressed RTF property is preferred, and the compressed one is decompressed
			// through RtfCompressor. With neither, rtfRawData stays null and no HTML body is set,
			// though embedded objects are still added.
			byte[] rtfRawDataField = null;
			byte[] rtfRawData = null;
			String bodyHtml = null;
			if (mapiMessage.getProperties().contains((long) 269025310L))
				rtfRawData = mapiMessage.getPropertyBytes((long) 269025310L);
			else if (mapiMessage.getProperties().contains(269025538L)) {
				rtfRawDataField = mapiMessage.getPropertyBytes(269025538L);
				rtfRawData = new RtfCompressor().decompress(rtfRawDataField);
			}

			// Images are registered before conversion so their content ids can fill the rtfimage
			// placeholders afterwards.
			addRtfImages(rtfRawData, mailMessage);
			addEmbeddedObjects(mapiMessage, mailMessage);

			// convert the rtf body to html
			if (rtfRawData != null) {
				try {
					// A conversion failure in this inner try yields an empty body and placeholder
					// substitution still runs. A failure after that reaches the outer catch.
					try {
						// Data for code page 20127 is passed through RtfCodec.decodeAscii before
						// conversion.
						if (mapiMessage.internetCodePage == 20127)
							rtfRawData = RtfCodec.decodeAscii(rtfRawData);
						MemoryStream rtfStream = new MemoryStream(rtfRawData);

						try {
							// With a Unicode-capable store and body type 0, the HTML is built from
							// the plain body text instead of the RTF. Otherwise the RTF is
							// converted with the body encoding when one is set. A store that is
							// not Unicode-capable uses UTF-8 only for code page 65001.
							if (mapiMessage.isStoreUnicodeOk()) {
								if (mapiMessage.getBodyType() == 0)
									if (mailMessage.getBodyEncoding() != null)
										bodyHtml = RtfCodec.textToHtml(
												mapiMessage.getBody(), mailMessage.getBodyEncoding());
									else
										bodyHtml = RtfCodec.textToHtml(
												mapiMessage.getBody(), null);
								else if (mailMessage.getBodyEncoding() != null)
									bodyHtml = RtfCodec.rtfToHtml(rtfStream, mailMessage.getBodyEncoding());
								else
									bodyHtml = RtfCodec.rtfToHtml(rtfStream, null);
							} else if (mapiMessage.internetCodePage == 65001)
								bodyHtml = RtfCodec.rtfToHtml(rtfStream,
										CodePage.getUtf8());
							else
								bodyHtml = RtfCodec.rtfToHtml(rtfStream, null);
						} finally {
							// The RTF stream is disposed even when conversion throws, before the
							// catch below resets the body.
							if (rtfStream != null)
								rtfStream.dispose();
						}
					} catch (RuntimeException e) {
						bodyHtml = StringArrayUtil.EMPTY;
					}
					// Object placeholders are filled before the per-resource loop that consumes
					// the remaining placeholders.
					bodyHtml = replaceObjectPlaceholders(mapiMessage, bodyHtml);
					// Each pass replaces only the first remaining placeholder, so the i-th
					// matching resource fills the i-th placeholder in document order. Resource
					// order (RTF images first, then embedded objects) must therefore follow
					// placeholder order.
					for (int i = 0; i < mailMessage.linkedResources.size(); ++i) {
						if (StringArrayUtil.startsWith(
								mailMessage.linkedResources.get_Item(i).getContentId(), "")) {
							bodyHtml = MailRtfConverter
									.replaceFirst(
											bodyHtml,
											"rtfimage://",
											StringArrayUtil
													.concat(new String[] {
															"",
															mailMessage.linkedResources
																	.get_Item(i)
																	.getContentId() }));
						} else if (StringArrayUtil.startsWith(mailMessage.linkedResources
								.get_Item(i).getContentId(), "obj")) {
							bodyHtml = MailRtfConverter
									.replaceFirst(
											bodyHtml,
											"objattph://",
											StringArrayUtil
													.concat(new String[] {
															"",
															mailMessage.linkedResources
																	.get_Item(i)
																	.getContentId() }));
						}
					}
					mailMessage.setHtmlBody(bodyHtml);
					mailMessage.preferHtmlBody = isHtmlBodyPreferred(
							mailMessage, mapiMessage);
				} catch (RuntimeException e) {
					// Any failure after conversion leaves the message with no HTML body rather
					// than a half-rewritten one.
					mailMessage.resetHtmlBody();
				}
			}

		}
	}

	/**
	 * Load Text body of the message.
	 * 
	 * @param mailMessage
	 *            The mail message.
	 * @param mapiMessage
	 *            The MapiMessage object.
	 */
	protected void loadMessageBodyText(MailMessage mailMessage,
			MapiMessage mapiMessage) {
		// A null body adds no text view. The text body and the alternate view are both set from
		// the same string.
		if (mapiMessage.getBody() != null) {
			CodePage codePage = null;
			// The code page is UTF-8 for a Unicode-capable store and the message code page
			// otherwise. An unsupported code page throws ArgumentException, which is logged, and
			// codePage stays null for the view.
			try {
				if (mapiMessage.isStoreUnicodeOk()) {
					codePage = CodePage.getUtf8();
				} else {
					codePage = CodePage
							.fromCodePage(mapiMessage.getCodePage());
				}
			} catch (ArgumentException e) {
				Logger.debug(e.getMessage());
			}

			mailMessage.textBody = mapiMessage.getBody();
			mailMessage.getAlternateViews().addItem(
					AlternateView.a(mapiMessage.getBody(), codePage,
							"text/plain"));
		}
	}

	/**
	 * Load message body to mail message object.
	 * 
	 * @param mailMessage
	 *            The mail message.
	 * @param mapiMessage
	 *            The MapiMessage object.
	 * 
	 */
	protected void loadMessageBody(MailMessage mailMessage,
			MapiMessage mapiMessage) {
		// text body
		loadMessageBodyText(mailMessage, mapiMessage);

		// html body
		loadMessageBodyHtml(mailMessage, mapiMessage);

	}

	/**
	 * Load message attachment to mail message object.
	 * 
	 * @param mailMessage
	 *            The mail message.
	 * @param mapiMessage
	 *            The MapiMessage object.
	 * 
	 */
	protected void loadAttachment(MailMessage mailMessage,
			MapiMessage mapiMessage) {
		// Attachments are visited by index because loadEachAttachment uses the index in its
		// fallback file name.
		if (mapiMessage.getAttachments().size() > 0) {

			for (int j = 0; j < mapiMessage.getAttachments().size(); j++) {
				loadEachAttachment(mailMessage, mapiMessage, j);
			}
		}

	}

	/**
	 * Load each attachment of mail message.
	 * 
	 * @param mailMessage
	 *            The mail message.
	 * @param mapiMessage
	 *            The MapiMessage object.
	 * @param index
	 *            The MapiAttachment index in attachment collection.
	 */
	protected void loadEachAttachment(MailMessage mailMessage,
			MapiMessage mapiMessage, int index) {
		// Attachments with binary data and no object data become inline resources or regular
		// attachments. Embedded messages are interpreted and attached as message/rfc822, and other
		// object data becomes an OLE attachment unless the method property is 6. Attachments with
		// neither kind of data are dropped.
		MapiAttachment attachment = mapiMessage.getAttachments().get_Item(index);
		String defaultMimeType = "application/octet-stream";
		String fileName;

		// The long file name is preferred, then the short one, then a name formatted from the
		// index.
		if (!StringArrayUtil.isNullOrEmpty(attachment.getLongFileName())) {
			fileName = attachment.getLongFileName();
		} else if (!StringArrayUtil.isNullOrEmpty(attachment.getFileName())) {
			fileName = attachment.getFileName();
		} else {
			fileName = StringArrayUtil.format("", new Object[] { Integer.valueOf(index) });
		}

		if (attachment.getBinaryData() != null
				&& attachment.getObjectData() == null) {
			// resolveMimeType always returns a type/subtype pair, falling back to
			// application/octet-stream.
			String mimeType = resolveMimeType(attachment);

			// The content id is read from one tag and falls back to its second tag variant when
			// the first is missing.
			String contentId = attachment
					.getPropertyString(923926558L);
			if (contentId == null) {
				contentId = attachment
						.getPropertyString(923926559L);
			}

			// Without a content id, an HTML img src equal to the long file name makes that name
			// the content id, so the attachment can still be treated as inline.
			if (contentId == null
					&& StringArrayUtil.contains(mailMessage.getHtmlBody(),
							StringArrayUtil.format("<img src=\"{0}\"",
									new Object[] { attachment.getLongFileName() }))) {
				contentId = attachment.getLongFileName();
			}

			// The disposition is coalesced to EMPTY so the comparisons below need no null checks.
			String disposition = attachment
					.getPropertyString(924188702L);
			if (disposition == null) {
				disposition = attachment
						.getPropertyString(924188703L);
			}
			disposition = TypeUtils.coalesce(disposition, StringArrayUtil.EMPTY);

			// attach as inline
			if (contentId != null
					&& StringArrayUtil.contains(
							mailMessage.getHtmlBody(),
							StringArrayUtil.format(
									"",
									new Object[] { StringArrayUtil.trimEnd(StringArrayUtil.trimStart(contentId,
											new char[] {}), new char[] {}) }))) {
				// This is the inline case: the content id is set and the HTML body contains text
				// built from it. The resource's content type carries the file name when there is
				// one.
				ContentType cntType = new ContentType(mimeType);
				if (!StringArrayUtil.isNullOrEmpty(fileName)) {
					cntType.setName(fileName);
				}
				LinkedResource resource = new LinkedResource(new MemoryStream(
						attachment.getBinaryData()), cntType);
				resource.setContentId(contentId);
				mailMessage.getLinkedResources().addItem(resource);
			} else if (contentId == null || MailRtfConverter.isGuid(contentId)
					|| "attachment".equals(disposition)
					|| StringArrayUtil.areEqual(disposition, StringArrayUtil.EMPTY)
					&& !StringArrayUtil.isNullOrEmpty(attachment.getMimeTag())
					&& StringArrayUtil.startsWith(attachment.getMimeTag(), "application/")) {
				// if the attachment is not inline, save as attachment
				Attachment attach = new Attachment(new MemoryStream(
						attachment.getBinaryData()), fileName, mimeType);
				// This branch is reached when the content id is missing, is a GUID, or the
				// disposition is "attachment". Because && binds tighter than ||, it is also
				// reached when the disposition is empty and the MIME tag starts with
				// "application/". A text/calendar part without a content id gets an explicit
				// attachment disposition.
				if (contentId == null && "text/calendar".equals(mimeType)) {
					attach.getMimePart().setContentDisposition(
							new ContentDisposition("attachment"));
				}
				mailMessage.getAttachments().addItem(attach);
			} else {
				// the linkedResource
				if (StringArrayUtil.isNullOrEmpty(fileName)
						|| StringArrayUtil.contains(mailMessage.getHtmlBody(),
								StringArrayUtil
										.format("src=\"{0}\"",
												new Object[] { StringArrayUtil.trimEnd(
														StringArrayUtil.trimStart(contentId,
																new char[] {}),
														new char[] {}) }))) {
					// The remaining case has a content id that is not a GUID. It becomes a linked
					// resource when the file name is empty or the HTML contains src="<content
					// id>", and a regular attachment otherwise.
					LinkedResource resource = new LinkedResource(
							new MemoryStream(attachment.getBinaryData()),
							mimeType);

					resource.setContentId(contentId);
					if (!StringArrayUtil.isNullOrEmpty(fileName)) {
						// The file name goes into an added Content-Disposition header rather than
						// into the content type name.
						resource.getMimePart().headers
								.add("Content-Disposition", (Object) StringArrayUtil.format(
										"filename=\"{0}\";", new Object[] { fileName }));
					}
					mailMessage.getLinkedResources().addItem(resource);
					mailMessage.setHtmlBody(StringArrayUtil.replace(
							mailMessage.getHtmlBody(),
							StringArrayUtil.concat(new String[] { "\"", resource.getContentId(), "\"" }),
							StringArrayUtil.concat(new String[] { "", resource.getContentId(), "\"" })));
				} else {
					// A content id the HTML never references still yields an ordinary attachment,
					// so no data is lost.
					Attachment attach = new Attachment(new MemoryStream(
							attachment.getBinaryData()), fileName, mimeType);
					mailMessage.getAttachments().addItem(attach);
				}

			}
		} else if (attachment.getObjectData() != null) {

			// embedded/forwarded msg
			if (attachment.getObjectData().isOutlookMessage()) {
				String mimeType = "message/rfc822";
				MapiMessage mapiDoc = MapiMessage.loadEmbeddedMessage(attachment
						.getObjectData());
				// The parent's named-property mapping is shared so the embedded message resolves
				// named properties the same way.
				mapiDoc.setNamedPropertyMapping(mapiMessage
						.getNamedPropertyMapping());

				// The interpretor is chosen by the embedded message class. interpret is called
				// again here, so nesting is handled to any depth.
				MailMessage embeddedMsg = MailMessageInterpretorFactory
						.getInstance()
						.getIntepretor(mapiDoc.getMessageClass())
						.interpret(mapiDoc);
				MemoryStream stream = new MemoryStream();
				embeddedMsg.saveEml(stream);
				// The stream is rewound after saving so the Attachment reads the EML from its
				// first byte.
				stream.setPosition(0);

				// The attachment's display name wins, and the embedded subject is used when the
				// display name is null or empty.
				fileName = StringArrayUtil.isNullOrEmpty(attachment.getDisplayName()) ? embeddedMsg
						.getSubject() : attachment.getDisplayName();
				Attachment attach = new Attachment(stream, fileName,
						mimeType);
				mailMessage.getAttachments().addItem(attach);
			} else if (attachment.getProperties().contains(
					0x37050003L)
					&& attachment
							.getProperties()
							.get_Item(0x37050003L)
							.getInt32() != 6) {
				// OLE object
				if (attachment.getObjectData().getProperties()
						.contains(2L)) {
					// The OLE name comes from object property 2. getOleFileName returns EMPTY on
					// any parse failure, and when property 2 is absent fileName keeps the name
					// chosen above.
					fileName = getOleFileName(attachment.getObjectData()
							.getProperties()
							.get_Item(2L)
							.getData());
				}

				// Only when the name is still EMPTY: the display name is tried first, and a
				// non-null document name then overrides it.
				if (StringArrayUtil.areEqual(fileName, StringArrayUtil.EMPTY)) {
					if (!StringArrayUtil.isNullOrEmpty(attachment.getDisplayName())) {
						fileName = attachment.getDisplayName();
					}

					if (attachment.getObjectData().getDocumentName() != null) {
						fileName = attachment.getObjectData().getDocumentName();
					}
				}

				// The content is the bytes of object property 3, always typed
				// application/octet-stream.
				Attachment attach = new Attachment(
						new MemoryStream(
								attachment
										.getObjectData()
										.getProperties()
										.get_Item(3L)
										.getData()), fileName, defaultMimeType);
				mailMessage.getAttachments().addItem(attach);
			}
		}
	}

	/**
	 * Maps "image/pdf" to application/pdf and keeps only the first and last '/' segments, so
	 * "a/b/c" becomes "a/c". A tag with no slash, or a null or empty tag, gives
	 * application/octet-stream.
	 */
	private static String resolveMimeType(MapiAttachment attachment) {
		String mimeType = "image/pdf".equals(attachment.getMimeTag()) ? "application/pdf"
				: attachment.getMimeTag();

		if (!StringArrayUtil.isNullOrEmpty(mimeType)) {
			String[] parts = StringArrayUtil.split(mimeType, slashSeparators);
			if (Array.boxing(parts).getLength() > 1) {
				mimeType = StringArrayUtil.concatObjects(new Object[] { parts[0], Character.valueOf('/'),
						parts[Array.boxing(parts).getLength() - 1] });
			} else {
				mimeType = "application/octet-stream";
			}
		} else {
			mimeType = "application/octet-stream";
		}

		return mimeType;
	}

	/**
	 * The first "content-type" named property that starts with "text/plain;" returns false, and
	 * one lacking it entirely returns true. One containing it later in the value lets the scan
	 * continue. Without a decision, a non-empty HTML body means the HTML is preferred.
	 */
	private static boolean isHtmlBodyPreferred(MailMessage mailMessage,
			MapiMessage mapiMessage) {
		if (mapiMessage.getNamedProperties() != null) {
			for (MapiNamedProperty prop : (ICollection<MapiNamedProperty>) mapiMessage.getNamedProperties()
					.getValues()) {
				if ("content-type".equals(prop.getNameId())) {
					if (StringArrayUtil.indexOf(prop.getString(),
							"text/plain;") == 0)
						return false;
					if (StringArrayUtil.indexOf(prop.getString(),
							"text/plain;") < 0)
						return true;
				}
			}
		}
		if (!StringArrayUtil.isNullOrEmpty(mailMessage.getHtmlBody())) {
			return true;
		} else
			return false;
	}

	/**
	 * Parses a name and extension from OLE object bytes and returns them joined only when both are
	 * non-empty, with trailing NULs cut from the name. Any RuntimeException, such as reading past
	 * short data, yields EMPTY.
	 */
	private static String getOleFileName(byte[] data) {
		String fileName = StringArrayUtil.EMPTY;

		try {
			MemoryStream stream = new MemoryStream(data);
			try {
				BinaryReader br = new BinaryReader(stream);

				// The name length is read as an unsigned 32-bit value from offset 28.
				br.getBaseStream().seek(28, 0);
				long temp = br.readUInt32();
				String name = StringArrayUtil.EMPTY;
				String extension = StringArrayUtil.EMPTY;

				// Get the file name
				if ((temp & 0xFFFFFFFFL) != 0) {
					// The name is decoded as code page 1252. A length of 2^31 or more turns
					// negative after the int cast.
					name = CodePage.fromCodePage(1252)
							.getString(br.readBytes((int) (temp & 0xFFFFFFFFL)));
				}

				// Get the extension
				long t = br.readUInt32();
				// Only the two special values 0xFFFFFFFE and 0xFFFFFFFF lead to an object type.
				// Object types 2 and 8 give ".bmp", and any other value leaves extension at EMPTY,
				// so no name is returned.
				if ((t & 0xFFFFFFFFL) != 0x0L) {
					if ((t & 0xFFFFFFFFL) == 0xFFFFFFFEL || (t & 0xFFFFFFFFL) == 0xFFFFFFFFL) {
						// special length values: an object type follows
						// instead of a name
						int objType = (int) br.readUInt32();
						switch (objType) {

						case 0x00000002:
						case 0x00000008:
							extension = ".bmp";
							break;

						case 0x00000003:
							extension = "";
							break;

						case 0x0000000E:
							extension = "";
							break;

						default:
							break;
						}
					}
					if (!StringArrayUtil.areEqual(name, StringArrayUtil.EMPTY)
							&& !StringArrayUtil.areEqual(extension, StringArrayUtil.EMPTY)) {
						fileName = StringArrayUtil.concat(new String[] {
								StringArrayUtil.trimEnd(name, new char[] { '\0' }),
								extension });
					}

				}

				br.close();

			} finally {
				if (stream != null)
					stream.dispose();
			}
		} catch (RuntimeException e) {
			fileName = StringArrayUtil.EMPTY;
		}
		return fileName;
	}

	/**
	 * Turns attachments whose method property equals 6 into linked resources with content ids of
	 * "obj" plus a new GUID. These "obj" ids are what the HTML rewriting looks for. Embedded
	 * messages and attachments without object data are skipped.
	 */
	private void addEmbeddedObjects(MapiMessage mapiMessage,
			MailMessage mailMessage) {
		for (MapiAttachment mapiAttachment : mapiMessage.getAttachments()) {
			if (mapiAttachment.getProperties().contains(
					0x37050003L)
					&& 6 == mapiAttachment
							.getProperties()
							.get_Item(0x37050003L)
							.getInt32()) {
				LinkedResource linkedResource = null;

				if (mapiAttachment.getObjectData() != null
						&& !mapiAttachment.getObjectData().isOutlookMessage()) {
					if (mapiAttachment.getObjectData().getProperties()
							.contains(3L)) {
						// The media type is sniffed from the bytes of property 3. An empty result
						// creates no resource at all.
						String contentType = MailRtfConverter
								.detectImageMediaType(mapiAttachment
										.getObjectData()
										.getProperties()
										.get_Item(3L)
										.getData());
						if (!StringArrayUtil.isNullOrEmpty(contentType)) {
							if ("application/x-ole-storage"
									.equals(contentType)) {
								// For OLE storage, the whole object data is used instead of the
								// bytes of property 3.
								linkedResource = new LinkedResource(
										new MemoryStream(
												mapiAttachment.getObjectData()
														.getData()));
							} else {
								linkedResource = new LinkedResource(
										new MemoryStream(mapiAttachment
												.getObjectData()
												.getProperties()
												.get_Item(3L)
												.getData()));
							}
							linkedResource.setContentId(StringArrayUtil.concat(new String[] { "obj",
									Guid.newGuid().format("") }));
							linkedResource.setContentType(new ContentType(
									contentType));
						}
					} else {
						// Without property 3, an empty resource is filled by whichever of
						// properties 7 and 8 are present.
						linkedResource = new LinkedResource(new MemoryStream(),
								new ContentType());

						for (MapiProperty prop : (ICollection<MapiProperty>) mapiAttachment.getObjectData()
								.getProperties().getValues()) {
							if (prop.getTag() == 0x7) {
								MailRtfConverter.readEmbeddedObject(
										new MemoryStream(prop.getData()),
										linkedResource);
							}
							if (prop.getTag() == 0x8) {
								MailRtfConverter.readOlePackage(
										new MemoryStream(prop.getData()),
										linkedResource);
							}
						}

						linkedResource.setContentId(StringArrayUtil.concat(new String[] { "obj",
								Guid.newGuid().format("") }));
					}

				}

				if (linkedResource != null) {
					mailMessage.getLinkedResources().addItem(linkedResource);
				}

			}

		}
	}

	/**
	 * Extracts JPEG pictures embedded with \bin from the RTF as linked resources whose content id
	 * comes from \*\blipuid. Offsets found in the decoded text are used as byte offsets into
	 * rtfBytes, which holds only while decoding maps each byte to one char.
	 */
	private void addRtfImages(byte[] rtfBytes, MailMessage mailMessage) {
		if (rtfBytes == null || Array.boxing(rtfBytes).getLength() == 0) {
			return;
		}

		String rtfCode = CodePage.getDefault().getString(rtfBytes);
		if (StringArrayUtil.find(rtfCode, "\\bin", (short) 5) == -1) {
			return;
		}

		int index = 0;
		int searchStart = 0;
		int index1;
		while (index != -1) {
			index1 = StringArrayUtil.findFrom(rtfCode, "\\pict", searchStart, (short) 5);
			index = StringArrayUtil.findFrom(rtfCode, "\\*\\blipuid", searchStart, (short) 5);

			// 1. Find the \pict in rtf code.
			if (index1 == -1 || index == -1) {
				// When \*\blipuid is not found, index is -1 and the while condition ends the loop.
				continue;
			}

			// 2. find the content id of image.
			boolean find = false;

			// Get the attach id.
			String contentID = StringArrayUtil.substring(rtfCode, index,
					StringArrayUtil.findFrom(rtfCode, "}", index, (short) 5) - index);
			contentID = StringArrayUtil.substringFrom(contentID, 11);

			// Get the attach data.
			int paramInt1 = StringArrayUtil.findFrom(rtfCode, "\\bin", index, (short) 5);
			if (paramInt1 == -1) {
				break;
			}
			// The length is the text between "\bin" and the next space, with the 4 characters of
			// "\bin" removed, so "\bin1024 " gives "1024".
			int paramInt2 = StringArrayUtil.findFrom(rtfCode, " ", paramInt1, (short) 5);
			String strHexLength = StringArrayUtil.substring(rtfCode, paramInt1, paramInt2
					- paramInt1);
			strHexLength = StringArrayUtil.substringFrom(strHexLength, 4);
			int attachmentLength = StringFormatter.parseInt(strHexLength);
			// A negative length, or one longer than the bytes after the space, skips this picture
			// and resumes searching after it.
			if (attachmentLength < 0
					|| attachmentLength > Array.boxing(rtfBytes).getLength() - (paramInt2 + 1)) {
				searchStart = paramInt2 + 1;
				continue;
			}
			byte[] image = new byte[attachmentLength];
			// The data starts one byte after the space that ends the length.
			ArrayCopy.copy(Array.boxing(rtfBytes), paramInt2 + 1,
					Array.boxing(image), 0, attachmentLength);
			searchStart = paramInt2 + 1;

			// Determine its media type.
			if (StringArrayUtil.findInRange(rtfCode, "\\jpegblip", index1,
					index - index1, (short) 5) != -1) {
				LinkedResource resource = new LinkedResource(
						new MemoryStream(image));

				ContentType contentType = new ContentType("image/jpeg");
				resource.setContentType(contentType);

				resource.setContentId(StringArrayUtil.concat(new String[] { "", contentID }));
				Iterator iterator = mailMessage.linkedResources.iterator();
				while (iterator.hasNext()) {
					LinkedResource resInstance = (LinkedResource) iterator.next();
					if (StringArrayUtil.areEqual(resInstance.getContentId(),
							StringArrayUtil.concat(new String[] { "", contentID }))) {
						find = true;
						break;
					}
				}
				if (!find) {
					mailMessage.linkedResources.addItem(resource);
				}

			}
		}

	}

	private String replaceObjectPlaceholders(MapiMessage msg, String htmlBody) {
		MapiAttachmentCollection collection = new MapiAttachmentCollection(msg);

		if (msg.getAttachments().size() > 0) {
			for (MapiAttachment att : msg.getAttachments()) {
				if (att.getObjectData() != null) {
					collection.addMapiAttachment(att);
				}
			}
		}

		if (collection.size() > 0) {
			try {
				String bodyText = msg.getBody();
				MatchCollection matches = null;
				if (!StringArrayUtil.isNullOrEmpty(bodyText)) {
					matches = RegexHelper.findAll(bodyText,
							"");
					// A plain body with no matches returns the HTML unchanged, even when document
					// names are available.
					if (matches.getCount() == 0) {
						return htmlBody;
					}
				}
				StringBuilderWriter sb = new StringBuilderWriter(
						htmlBody.length() + 50);
				int curPos = 0;
				int startPos = -1;
				int matchIdx = 0;

				startPos = StringArrayUtil
						.indexOfFrom(htmlBody, "<img src=\"objattph://\">", curPos);
				// Stops when placeholders run out or when every collected attachment has been
				// used. Any later placeholders are copied unchanged by the final append.
				while (startPos >= 0 && matchIdx < collection.size()) {
					sb.append(StringArrayUtil.substring(htmlBody, curPos,
							startPos - curPos));

					if (collection.get_Item(matchIdx) != null
							&& collection.get_Item(matchIdx).getObjectData()
									.getDocumentName() != null) {
						sb.append(ParameterDecoder.decode(StringArrayUtil.format("<<{0}>>",
								new Object[] { collection.get_Item(matchIdx).getObjectData()
										.getDocumentName() })));
					} else if (matches != null && matches.getCount() > matchIdx) {
						sb.append(ParameterDecoder.decode(matches.get(matchIdx).getValue()));
					} else {
						sb.append("<img src=\"objattph://\">");
					}
					matchIdx++;
					curPos = startPos + "<img src=\"objattph://\">".length();
					startPos = StringArrayUtil.indexOfFrom(htmlBody,
							"<img src=\"objattph://\">", curPos);
				}

				sb.append(StringArrayUtil.substringFrom(htmlBody, curPos));
				return sb.toString();
			} catch (RuntimeException e) {
				// Any failure, including a null htmlBody failing at length(), returns the input as
				// it came in.
				return htmlBody;
			}
		}
		return htmlBody;
	}
}
