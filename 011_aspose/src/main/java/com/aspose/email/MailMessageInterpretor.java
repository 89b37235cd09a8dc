package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.io.OutputStreamAdapter;
import com.aspose.email.private_.regex.MatchList;
import com.aspose.email.internal.regex.Regex;
import com.aspose.ms.System.ArrayHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Iterator;

/**
 * <p>A mail message interpretor calss that copies MAPI message content to MailMessage object </p>
 */
public abstract class MailMessageInterpretor
{
	private static char[] mimeTypeSeparator = new char[] { '/' };

	/**
	 * Protected constructor for call from derived class constructor only;
	 */
	protected MailMessageInterpretor()
	{
	}

	/**
	 * <p>Converts a MapiMessage to a MailMessage object. </p>
	 * @param mapiMsg<p>A MapiMessage object</p>
	 * @return  <p>A new MailMessage object</p>
	 */
	public MailMessage interpret(MapiMessage mapiMsg)
	{
		// The order matters: headers first, then the body, then attachments. addAttachment reads
		// the HTML body that copyPlainBody produced to choose between a linked resource and an
		// attachment.
		MailMessage mailMsg = new MailMessage();
		copyMessageHeaders(mailMsg, mapiMsg);
		copyPlainBody(mailMsg, mapiMsg);
		addAttachments(mailMsg, mapiMsg);

		return mailMsg;
	}

	/**
	 * The message is always converted first. Eml and Mht are both written by MailMessage.writeTo,
	 * while Msg and any other format throw MailException.
	 */
	void writeMessage(MapiMessage msg, Stream stream, MessageFormat format)
	{
		MailMessage mailMsg = this.interpret(msg);
		if (format == MessageFormat.getEml())
		{
			mailMsg.writeTo(stream);
		}
		else if (format == MessageFormat.getMht())
		{
			mailMsg.writeTo(stream);
		}
		else if (format == MessageFormat.getMsg())
		{
			throw new MailException("Recent Aspose.Email does not support saving to Msg format file.");
		}
		else
		{
			throw new MailException("Unknown file format, not support.");
		}
	}

	/// <summary>
	/// Saves MAPI message to stream in specific format.
	/// </summary>
	/// <param name="message">MapiMessage to save.</param>
	/// <param name="outStream">Stream to write.</param>
	/// <param name="format">Message format to set.</param>
	public void save(MapiMessage message, OutputStream outStream, MessageFormat format)
	{
		// The anonymous adapter gets the message, format and enclosing instance through init, and
		// its writeTo passes the stream it is given on to writeMessage.
		OutputStreamAdapter adapter = new OutputStreamAdapter(outStream)
		{
			private MapiMessage message;
			private MessageFormat format;
			private MailMessageInterpretor outerInst;


			public OutputStreamAdapter init(MailMessageInterpretor outer, MapiMessage message, MessageFormat format)
			{
				this.outerInst = outer;
				this.message = message;
				this.format = format;
				return this;
			}

			public final void writeTo(Stream stream)
			{
				outerInst.writeMessage(message, stream, format);
			}
		}.init(this, message,  format);

		adapter.execute();
	}

	/**
	 * <p>Creates a copy of the current object.</p>
	 * @return A copy of current object.
	 */
	public abstract MailMessageInterpretor deepClone();

	/**
	 * <p>Joins the display names (or the addresses where no display name is set) into one
	 * semicolon-separated, XML-escaped string.</p>
	 * @param addresses<p>A list of addresses to convert</p>
	 * @return  <p>A string representing the addresses, or an empty string</p>
	 */
	static String joinAddresses(MailAddressCollection addresses)
	{
		// A null collection and an empty one both yield "", never null.
		if (addresses == null || addresses.size() == 0)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer(50);
		Iterator iterator = _Iterable.iterator(addresses);
		while (iterator.hasNext())
		{
			MailAddress mailAddress = (MailAddress) iterator.next();
			// Each entry gets a trailing ';'. A display name "A" plus an unnamed "b@x" give
			// "A;b@x;" before the last ';' is removed.
			com.aspose.email.private_.encoding.StringFormatter.appendFormat(sb, "{0};",
					new Object[] { com.aspose.ms.System.StringHelper.isNullOrEmpty(mailAddress.getDisplayName()) ? mailAddress.toString()
					: mailAddress.getDisplayName() });
		}

		// Remove the trailing ;
		if (sb.length() > 0)
		{
			sb.delete(sb.length() - 1, sb.length() - 1 + 1);
		}

		String allAdd = sb.toString();

		// Escaping runs once on the joined string, so names containing '<' or '&' come out as XML
		// entities.
		allAdd = XmlEscaper.escapeXml(allAdd);

		return allAdd;
	}

	/**
	 * <p>Must implement. Copies the message headers.</p>
	 * @param mailMessage<p>A MailMessage object</p>
	 * @param mapiMessage<p>A MapiMessage object</p>
	 */
	protected void copyMessageHeaders(MailMessage mailMessage, MapiMessage mapiMessage)
	{
		// This encoding is set on the message and used for every address built below.
		TextEncoding preferredTextEncoding = TextEncoding.forCodePage(mapiMessage.codePage);

		// this value is used to create all other strings to be consistent
		mailMessage.setPreferredTextEncodingInternal(preferredTextEncoding);

		MapiPropertyCollection messageProp = mapiMessage.getProperties();
		com.aspose.email.private_.diagnostics.Assertions.isTrue(messageProp != null);
		byte[] _data;

		// Let's get headers from MAPI message if possible
		if ((mapiMessage.getProperties().contains(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS)) &&
				((_data = mapiMessage.tryGetPropertyData(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS)) != null))
		{
			// Parsing the transport headers fills in fields first, and the MAPI properties copied
			// afterwards overwrite them where present.
			MemoryStream stream = new MemoryStream(_data);

			try
			{
				mailMessage.readFrom(stream);
			}
			finally
			{
				stream.dispose();
			}

			// Drop the attachments parsed from the headers
			if (mailMessage.getAttachments().size() > 0)
			{
				mailMessage.getAttachments().clear();
			}
		}

		// Always copy the fields from the MAPI message
		// Decode MAPI PR_SENDER_EMAIL_ADDRESS
		MailAddress ma = MailAddress.createLenient(mapiMessage.getSenderEmailAddress(),
				mapiMessage.getSenderName(), preferredTextEncoding);
		// set the from
		mailMessage.setFrom(ma);

		// subject
		if (mapiMessage.getSubject() != null)
		{
			// Subject wins over NormalizedSubject. When both are null, the subject parsed from the
			// headers is kept.
			mailMessage.setSubject(mapiMessage.getSubject());
		}
		else if (mapiMessage.getNormalizedSubject() != null)
		{
			mailMessage.setSubject(mapiMessage.getNormalizedSubject());
		}

		// Message-ID:
		String messageId = mapiMessage.getInternetMessageId();
		if (messageId != null)
		{
			// Brackets are stripped only when both are present, so "<a@b>" becomes "a@b", while
			// "<" or "<a@b" stay unchanged.
			if (messageId.length() > 1 && messageId.charAt(0) == '<' && messageId.charAt(messageId.length() - 1) == '>')
			{
				messageId = messageId.substring(1, 1 + (messageId.length() - 2));
			}
			mailMessage.setMessageId(messageId);
		}

		// Date
		DateTime _date = DateTime.MIN_VALUE.copy();
		// The one-element array acts as an out parameter, and the date is applied only when the
		// property was found.
		DateTime[] dateRef = new DateTime[] { _date };
		boolean tg_result = mapiMessage.tryGetDateTimeValue(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, dateRef);
		dateRef[0].copyTo(_date);
		if (tg_result)
		{
			mailMessage.setDateInternal(_date.copy());
		}
		// Priority
		int[] priorityRef = new int[] { -1 };
		boolean pg_result = mapiMessage.tryGetPropertyInt32(MapiPropertyTag.PR_IMPORTANCE, priorityRef);
		int _priority = priorityRef[0];
		if (pg_result)
		{
			// Importance 0 maps to priority 1 and 2 maps to 2. Any other value leaves the priority
			// as already set.
			switch (_priority)
			{
				case 0:
					mailMessage.setPriority(1);
					break;
				case 2:
					mailMessage.setPriority(2);
					break;
			}
		}


		// Sensitivity
		int[] sensitivityRef = new int[] { 0 };
		boolean sg_result = mapiMessage.tryGetPropertyInt32(MapiPropertyTag.PR_SENSITIVITY, sensitivityRef);
		int _sensitivity = sensitivityRef[0];
		if (sg_result)
		{
			// None, Personal, Private, Company confidential
			switch (_sensitivity)
			{
				// Values 1 to 3 map to 2 to 4. Zero or unknown values leave the sensitivity
				// unchanged.
				case 1:
					mailMessage.setSensitivity(2);
					break;
				case 2:
					mailMessage.setSensitivity(3);
					break;
				case 3:
					mailMessage.setSensitivity(4);
					break;
			}
		}

		// recipients
		if (mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0)
		{
			// The lists are cleared only when MAPI recipients exist, so header-parsed recipients
			// survive otherwise. Recipient types other than 1 to 3 are dropped.
			mailMessage.getTo().clear();
			mailMessage.getCC().clear();
			mailMessage.getBcc().clear();

			// the recipients can be in any order.
			Iterator iterator = _Iterable.iterator(mapiMessage.getRecipients());
			while (iterator.hasNext())
			{
				MapiRecipient recipient = (MapiRecipient) iterator.next();
				switch (recipient.getRecipientType())
				{
					case 1: // To
						mailMessage.getTo().addMailAddress(MailAddress.createLenient(recipient.getEmailAddress(),
								recipient.getDisplayName(), preferredTextEncoding));
						break;
					case 2: // CC
						mailMessage.getCC().addMailAddress(MailAddress.createLenient(recipient.getEmailAddress(),
							recipient.getDisplayName(), preferredTextEncoding));
						break;
					case 3: // Bcc
						mailMessage.getBcc().addMailAddress(MailAddress.createLenient(recipient.getEmailAddress(),
							recipient.getDisplayName(), preferredTextEncoding));
						break;
				}
			}
		}
	}

	/**
	 * <p>The sub function that converts rtf body to message html body</p>
	 * @param mailMessage<p>A mail message object to save the converted message</p>
	 * @param mapiMessage<p>A Mapi message object</p>
	 */
	protected void convertRtfBody(MailMessage mailMessage, MapiMessage mapiMessage)
	{
		// Pictures are scanned for only when the RTF bytes contain a \bin group.
		byte[] compressedRtf = mapiMessage.getPropertyBytes(MapiPropertyTag.PR_RTF_DECOMPRESSED);

		byte[] rtfBuffer = compressedRtf;

		if (compressedRtf != null && ByteTextHelper.indexOf(compressedRtf, "\\bin") != -1)
		{
			// every embedded picture is introduced by a \*\blipuid group followed by its \bin data
			Integer[] blipUidPositions = ByteTextHelper.indexesOf(compressedRtf, "\\*\\blipuid");
			for (int p = 0; p < blipUidPositions.length; p++)
			{
				int blipUidPos = blipUidPositions[p];
				boolean resExists = false;
				String blipGroup = ByteTextHelper.substring(compressedRtf, blipUidPos,
						ByteTextHelper.indexOf(compressedRtf, "}", blipUidPos) - blipUidPos);
				// Index 11 skips the 10-character "\*\blipuid" plus one space, so "\*\blipuid
				// 1a2b" gives "1a2b".
				String blipUid = blipGroup.substring(11); //skip \*\blipuid and the space
				int indexOfBin = ByteTextHelper.indexOf(compressedRtf, "\\bin", blipUidPos);
				if (indexOfBin == -1)
				{
					continue;
				}
				int indexOfspace = ByteTextHelper.indexOf(compressedRtf, " ", indexOfBin);
				String strSize = ByteTextHelper.substring(compressedRtf, indexOfBin, indexOfspace - indexOfBin);
				// Index 4 skips "\bin", so "\bin1024" gives a size of 1024.
				int dataSize = Integer.parseInt(strSize.substring(4)); //skip \bin
				// A negative size or one past the buffer end is skipped. With a length of 100 and
				// data starting at 60, a size of 50 is skipped.
				if (dataSize < 0 || dataSize > compressedRtf.length - (indexOfspace + 1))
				{
					continue;
				}
				byte[] imgData = new byte[dataSize];
				ArrayHelper.copy(compressedRtf, indexOfspace + 1, imgData, 0, imgData.length);

				LinkedResource linkRes;
				MemoryStream stream;



				stream = new MemoryStream(imgData);
				linkRes = new LinkedResource(stream);
				linkRes.setContentType(new ContentType("image/jpeg"));
				linkRes.setContentId(("rtf") + (blipUid));

				// A resource whose "rtf" content ID is already present is not added again.
				Iterator iterator = _Iterable.iterator(mailMessage.linkedResources);
				while (iterator.hasNext())
				{
					LinkedResource res = (LinkedResource) iterator.next();
					if (com.aspose.ms.System.StringHelper.isEqual(res.getContentId(), "rtf" + blipUid))
					{
						resExists = true;
						break;
					}
				}

				if (resExists == false)
				{
					mailMessage.linkedResources.add(linkRes);
				}
			}
		}

		// Embedded objects must be added before conversion so that the "obj" resources exist when
		// placeholders are replaced below.
		addEmbeddedObjects(mapiMessage, mailMessage);
		if (rtfBuffer != null)
		{
			// Any failure after conversion leaves the HTML body and htmlPreferred untouched.
			try
			{
				String html;
				try
				{
					// A converter failure yields empty HTML, which still goes through placeholder
					// replacement.
					html = TrueMagic.converter.convertText(
							TextEncoding.getAscii().getString(TrueMagic.converter.convertBytes(rtfBuffer)));
				}
				catch (Exception ex)
				{
					html = "";
				}
				html = replaceObjectPlaceholders(mapiMessage, html);

				for (int ilR = 0; ilR < mailMessage.linkedResources.size(); ilR++)
				{
					if (((LinkedResource) mailMessage.linkedResources.get(ilR)).getContentId().startsWith("rtf"))
					{
						html = ByteTextHelper.replaceFirst(html, "rtfimage://", "cid:" + ((LinkedResource) mailMessage.linkedResources.get(ilR)).getContentId());
					}
					else if (((LinkedResource) mailMessage.linkedResources.get(ilR)).getContentId().startsWith("obj"))
					{
						html = ByteTextHelper.replaceFirst(html, "objattph://", "cid:" + ((LinkedResource) mailMessage.linkedResources.get(ilR)).getContentId());
					}
				}

				mailMessage.setHtmlBody(html);

				// Decide the HTML is preferred
				mailMessage.htmlPreferred = isHtmlPreferred(mailMessage, mapiMessage);
			}
			catch (Exception ignored)
			{
			}
		}
	}

	/**
	 * <p>The sub function that copy the plain message body here we need to first decide if we have an rtf body or a
	 *  html body</p>
	 * @param mailMessage<p>A mail message object to save the converted message</p>
	 * @param mapiMessage<p>A Mapi message object</p>
	 */
	protected void copyPlainBody(MailMessage mailMessage, MapiMessage mapiMessage)
	{
		MapiMessage msg = mapiMessage;
		MailMessage mm = mailMessage;
		// A plain-text view is added only when a body exists, but RTF conversion always runs.
		if (msg.getBody() != null)
		{
			TextEncoding encoding = null;

			try
			{

				// An unsupported code page fails the assertion and then continues with a null
				// encoding.
				encoding = TextEncoding.forCodePage(msg.getCodePage());
			}
			catch (com.aspose.ms.System.IllegalArgumentException ex)
			{
				com.aspose.email.private_.diagnostics.Assertions.fail(ex.getMessage());
				encoding = null;
			}

			mm.body = msg.getBody();
			mm.getAlternateViews().add(AlternateView.createFromString(msg.getBody(), encoding, "text/plain"));
		}

		convertRtfBody(mailMessage, mapiMessage);
	}

	/**
	 * <p>This is where we copy the attachments and other interesting stuff from the msg file to eml</p>
	 * @param mailMessage<p>MailMessage object</p>
	 * @param mapiMessage<p>MapiMessage object</p>
	 */
	private void addAttachments(MailMessage mailMessage, MapiMessage mapiMessage)
	{
		MapiMessage msg = mapiMessage;
		MailMessage mm = mailMessage;
		// The loop index is passed on so that unnamed attachments get a numbered name.
		for (int i = 0; i < msg.getAttachments().size(); i++)
		{
			MapiAttachment attachment = (MapiAttachment) msg.getAttachments().get(i);
			addAttachment(mm, attachment, i);
		}
	}

	/**
	 * <p>Adds the attachment.</p>
	 * @param mailMessage<p>A MailMessage object that saves the converted message</p>
	 * @param mapiAttachment<p>An MapiAttachment object that saves the MAPI attachment</p>
	 * @param i<p>The index of the current attachment</p>
	 */
	private static void addAttachment(MailMessage mailMessage, MapiAttachment mapiAttachment, int i)
	{
		Attachment attachment = null;
		String docName = "application/octet-stream";
		String _docName;
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(mapiAttachment.getLongFileName()))
		{
			_docName = mapiAttachment.getLongFileName();
		}
		else
		{
			if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(mapiAttachment.getFileName()))
			{
				_docName = mapiAttachment.getFileName();
			}
			else
			{
				// The index is padded to five digits, so index 3 becomes "ATT00003".
				_docName = com.aspose.ms.System.StringHelper.format("ATT{0:D5}", new Object[] { _Integer.valueOf(i) });
			}
		}

		if (mapiAttachment.getBinaryData() != null)
		{
			MapiAttachment atch = mapiAttachment;
			String result;
			if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(mapiAttachment.getMimeTag()))
			{
				// Only the first and last segments are kept: "image/png" stays as is, "a/b/c"
				// becomes "a/c", and a tag without '/' falls back to application/octet-stream.
				String[] words = com.aspose.ms.System.StringHelper.splitByChars(mapiAttachment.getMimeTag(), mimeTypeSeparator);
				if (words.length > 1)
				{
					result = words[0] + '/' + words[words.length - 1];
				}
				else
				{
					result = "application/octet-stream";
				}
			}
			else
			{
				result = "application/octet-stream";
			}
			docName = result;
			// The non-wide content ID property is checked before the wide one.
			String contentID = mapiAttachment.getPropertyString(MapiPropertyTag.PR_ATTACH_CONTENT_ID) != null ? mapiAttachment.getPropertyString(MapiPropertyTag.PR_ATTACH_CONTENT_ID) : mapiAttachment.getPropertyString(MapiPropertyTag.PR_ATTACH_CONTENT_ID_W);

			// in normal message, many times, the text/html has img src="filename" and the attachment's contentid is also empty.
			if (contentID == null)
			{
				// Without a content ID, an img tag whose src is the long file name lets that name
				// serve as the ID.
				if (_String.contains(mailMessage.getHtmlBody(), com.aspose.ms.System.StringHelper.format("<img src=\"{0}\"", new Object[] { mapiAttachment.getLongFileName() })))
				{
					contentID = mapiAttachment.getLongFileName();
				}
			}

			String disposition = mapiAttachment.getPropertyString(924188702L) != null ? mapiAttachment.getPropertyString(924188702L)
					: mapiAttachment.getPropertyString(924188703L);
			disposition = disposition != null ? disposition : "";

			LinkedResource lr;
			// The checks run in this order: a cid: reference in the HTML gives a linked resource.
			// A missing or blank ID, or an "attachment" disposition, gives an attachment. An empty
			// disposition with an application/ tag also gives an attachment. Anything else becomes
			// a linked resource.
			if (contentID != null && _String.contains(mailMessage.getHtmlBody(), com.aspose.ms.System.StringHelper.format("src=\"cid:{0}\"", new Object[] { contentID })))
			{
				lr = new LinkedResource(new MemoryStream(mapiAttachment.getBinaryData()), docName);
				lr.setContentId(contentID);
				mailMessage.getLinkedResources().add(lr);
			}
			else if (contentID == null || ByteTextHelper.isBlank(contentID) || "attachment".equals(disposition))
			{
				attachment = new Attachment(new MemoryStream(mapiAttachment.getBinaryData()), _docName, docName);
				mailMessage.getAttachments().add(attachment);
			}
			else if (com.aspose.ms.System.StringHelper.isEqual(disposition, "") && (!com.aspose.ms.System.StringHelper.isNullOrEmpty(mapiAttachment.getMimeTag())) && mapiAttachment.getMimeTag().startsWith("application/"))
			{
				// if without disposition, still think it is attachement. otherwise all text rtf may be considered as linked content.
				// if it is with mimetag, we think it previously is a attachment. so we view it as attachment
				attachment = new Attachment(new MemoryStream(mapiAttachment.getBinaryData()), _docName, docName);
				mailMessage.getAttachments().add(attachment);
			}
			else
			{
				// Quoted references to the ID in the HTML are rewritten to "cid:" form, so "x.png"
				// becomes "cid:x.png".
				lr = new LinkedResource(new MemoryStream(mapiAttachment.getBinaryData()), docName);
				lr.setContentId(contentID);
				mailMessage.getLinkedResources().add(lr);
				// Change the html body
				mailMessage.setHtmlBody(_String.replace(mailMessage.getHtmlBody(), "\"" + lr.getContentId() + "\"", "\"" + "cid:" + lr.getContentId() + "\""));
			}
		}
		else if (mapiAttachment.getObjectData() != null)
		{
			if (mapiAttachment.getObjectData().isOutlookMessage())
			{
				// Embedded Outlook messages are converted recursively by the interpretor for their
				// own message class and attached as EML bytes.
				docName = "message/rfc822";
				if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(mapiAttachment.getDisplayName()))
				{
					// When a display name exists, the attachment is named after it with ".eml"
					// appended.
					_docName = mapiAttachment.getDisplayName() + ".eml";
				}

				MapiMessage msg2 = null;
				MemoryStream stream = new MemoryStream(mapiAttachment.getObjectData().getData());
				try
				{
					msg2 = MapiMessage.readMessageFrom(stream);
				}
				finally
				{
					stream.dispose();
				}

				MailMessageInterpretor interpreter = MailMessageInterpretorFactory.getInstance().getIntepretor(msg2.getMessageClass());
				MailMessage mail2 = interpreter.interpret(msg2);

				MemoryStream ms = new MemoryStream();
				mail2.writeTo(ms);
				// The stream is rewound so the attachment reads the written message from its
				// start.
				ms.setPosition(0L);

				attachment = new Attachment(ms, _docName, docName);
				mailMessage.getAttachments().add(attachment);
				return;
			}
			else if (mapiAttachment.getProperties().contains(MapiPropertyTag.PR_ATTACH_METHOD) && mapiAttachment.getProperties().get_Item(MapiPropertyTag.PR_ATTACH_METHOD).getInt32() != 6)
			{
				if (mapiAttachment.getObjectData().getProperties().contains(2L))
				{
					// An empty result falls back to the display name, and then to the document
					// name, which wins when both are set.
					_docName = getObjectFileExtension(mapiAttachment.getObjectData().getProperties().get_Item(2L).getData());
				}

				if (com.aspose.ms.System.StringHelper.isEqual(_docName, ""))
				{
					if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(mapiAttachment.getDisplayName()))
					{
						_docName = mapiAttachment.getDisplayName();
					}
					if (mapiAttachment.getObjectData().getDocumentName() != null)
					{
						_docName = mapiAttachment.getObjectData().getDocumentName();
					}
				}


				attachment = new Attachment(new MemoryStream(mapiAttachment.getObjectData().getProperties().get_Item(3L).getData()), _docName, docName);
				mailMessage.getAttachments().add(attachment);
			}
		}
	}

	/**
	 * <p>A helper function to decied if a mail message should have its HTML preferred</p>
	 * @param mailMessage<p>A mail message object to save the converted message</p>
	 * @param mapiMessage<p> A Mapi message object</p>
	 * @return true if the HTML body is preferred
	 */
	private static boolean isHtmlPreferred(MailMessage mailMessage, MapiMessage mapiMessage)
	{
		if (mapiMessage.getNamedProperties() != null)
		{
			// If the content-type has been set in the named MAPI properties,
			// we trust that and set htmlPreferred
			Iterator iterator = _Iterable.iterator(mapiMessage.getNamedProperties().getValues());
			while (iterator.hasNext())
			{
				MapiNamedProperty item = (MapiNamedProperty) iterator.next();
				if ("content-type".equals(item.getNameId()))
				{
					// A content-type starting with "text/plain;" means plain text and one lacking
					// it means HTML. When it appears later in the value, the search goes on.
					if (item.getString().indexOf("text/plain;") == 0)
					{
						return false;
					}
					else if (item.getString().indexOf("text/plain;") < 0)
					{
						return true;
					}
				}
			}
		}

		// Without a content-type named property, a non-empty HTML body decides.
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(mailMessage.getHtmlBody()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// Reads the application id string and the clipboard format from the CompObj data
	// of an embedded object and joins them into a file name; returns "" if either is missing.
	private static String getObjectFileExtension(byte[] property)
	{
		String fileExtension = "";

		try
		{
			MemoryStream streamWrapper = new MemoryStream(property);
			try
			{
				BinaryReader binaryReader = new BinaryReader(streamWrapper);

				//Skip CompObj header
				binaryReader.getBaseStream().seek(28L, 0);
				// The application ID is a length-prefixed string decoded with code page 1252.
				// Trailing NULs are trimmed before use.
				long strLength = binaryReader.readUInt32();
				String applicationId = "";
				String applicationExt = "";

				if ((strLength & 0xffffffffL) != 0)
				{
					byte[] str = binaryReader.readBytes((int)strLength);
					applicationId = TextEncoding.forCodePage(1252).getString(str);
				}

				strLength = binaryReader.readUInt32();

				if ((strLength & 0xffffffffL) != 0)
				{
					long magicNumber = 0L;
					// A length of 0xFFFFFFFE or 0xFFFFFFFF means a clipboard format number
					// follows. Formats 2 and 8 give .bmp, 3 gives .wmf and 14 gives .emf, while
					// any other format yields "".
					if (((strLength & 0xffffffffL) == 0xfffffffeL) || ((strLength & 0xffffffffL) == 0xffffffffL))
					{
						magicNumber = binaryReader.readUInt32();

						switch ((int)magicNumber)
						{
							case 2:
							case 8:
								applicationExt = ".bmp";
								break;
							case 3:
								applicationExt = ".wmf";
								break;
							case 14:
								applicationExt = ".emf";
								break;
						}
					}
					if (!com.aspose.ms.System.StringHelper.isEqual(applicationId, "") && !com.aspose.ms.System.StringHelper.isEqual(applicationExt, ""))
					{
						fileExtension = com.aspose.ms.System.StringHelper.trimEnd(applicationId, (char)0x0) + applicationExt;
					}
				}


				binaryReader.close();
			}
			finally
			{
				streamWrapper.dispose();
			}
		}
		catch (Exception ex)
		{
			// Truncated or malformed data yields "" instead of an exception.
			fileExtension = "";
		}

		return fileExtension;
	}


	/**
	 * <p>Adds a linked resource for every OLE object attachment (attach method 6) that is not an Outlook message</p>
	 * @param mapiMessage<p>MapiMessage Object Representation</p>
	 * @param mailMessage<p>MailMessage Object</p>
	 */
	private static void addEmbeddedObjects(MapiMessage mapiMessage, MailMessage mailMessage)
	{
		MapiAttachment attch = null;
		LinkedResource linkRes = null;

		Iterator iterator = _Iterable.iterator(mapiMessage.getAttachments());
		while (iterator.hasNext())
		{
			attch = (MapiAttachment) iterator.next();
			// Only attach method 6 objects that are not Outlook messages and carry property 3
			// become resources.
			if (attch.getProperties().contains(MapiPropertyTag.PR_ATTACH_METHOD) && 6 == attch.getProperties().get_Item(MapiPropertyTag.PR_ATTACH_METHOD).getInt32())
			{
				linkRes = null;
				if (attch.getObjectData() != null)
				{
					if (!attch.getObjectData().isOutlookMessage())
					{
						if (attch.getObjectData().getProperties().contains(3L))
						{
							MemoryStream stream = new MemoryStream(attch.getObjectData().getProperties().get_Item(3L).getData());
							linkRes = new LinkedResource(stream);
							linkRes.setContentType(new ContentType("image/jpeg"));
							// The "obj" prefix is what convertRtfBody matches, and the GUID keeps
							// each ID unique.
							linkRes.setContentId(("obj") + (Guid.newGuid().toString("N")));
						}
					}
				}
				if (linkRes != null)
				{
					mailMessage.getLinkedResources().add(linkRes);
				}
			}
		}
	}

	// Replaces the object placeholder images in the HTML body with the names of the embedded objects.
	private static String replaceObjectPlaceholders(MapiMessage mapiMessage, String htmlBody)
	{
		// Only attachments with object data are collected. The ix-th placeholder pairs with the
		// ix-th such attachment.
		MapiAttachmentCollection attachmentCollection = new MapiAttachmentCollection(mapiMessage);
		if (mapiMessage.getAttachments().size() > 0)
		{
			Iterator iterator = _Iterable.iterator(mapiMessage.getAttachments());
			while (iterator.hasNext())
			{
				MapiAttachment att = (MapiAttachment) iterator.next();
				if (att.getObjectData() != null)
				{
					attachmentCollection.addMapiAttachment(att);
				}
			}
		}
		if (attachmentCollection.size() > 0)
		{
			try
			{
				String msgText = "";
				MatchList regex = null;
				if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(mapiMessage.getBody()))
				{
					msgText = mapiMessage.getBody();
					// If the plain body has no <<...>> markers, the HTML is returned unchanged.
					regex = Regex.matches(msgText, "<<[^>]*>>");
					if (regex.size() == 0)
					{
						return htmlBody;
					}
				}
				StringBuffer sb = new StringBuffer(htmlBody.length() + 50);
				int start = 0;
				int ix = 0;
				int i = htmlBody.indexOf("<img src=\"objattph://\">", 0);

				// The loop stops when either the placeholders or the attachments run out, and any
				// remaining placeholders stay in the HTML.
				while (i >= 0 && ix < attachmentCollection.size())
				{

					sb.append(htmlBody.substring(start, start + (i - start)));
					// Use the document name from ATTACH_DATA_OBJ stream, if available;
					// otherwise take it from the source MAPI message itself.
					if (attachmentCollection.get(ix) != null && ((MapiAttachment) attachmentCollection.get(ix)).getObjectData().getDocumentName() != null)
					{
						// The document name is preferred, then the ix-th <<...>> text from the
						// plain body. If neither exists, the placeholder is removed with nothing
						// in its place.
						sb.append(XmlEscaper.escapeXml(com.aspose.ms.System.StringHelper.format("<<{0}>>", new Object[] { ((MapiAttachment) attachmentCollection.get(ix)).getObjectData().getDocumentName() })));
					}
					else if (regex != null && regex.size() > ix)
					{
						sb.append(XmlEscaper.escapeXml(regex.get(ix).getValue()));
					}
					ix++;
					start = i + "<img src=\"objattph://\">".length();
					i = htmlBody.indexOf("<img src=\"objattph://\">", start);
				}
				sb.append(htmlBody.substring(start));
				return sb.toString();
			}
			catch (Exception ex)
			{
				// just return the original html.
				return htmlBody;

			}
		}
		else
		{
			return htmlBody;
		}
	}
}
