/*
 * Turns a MapiMessage into a MailMessage and can write the result to a stream. interpret copies
 * headers, then bodies, then attachments into one new MailMessage. The HTML body comes from the
 * first available HTML property, or else from converted RTF. While converting RTF, inline pictures
 * and OLE objects become linked resources, and the HTML placeholders for them are rewritten to
 * cid: links. addAttachment reads the finished HTML body to decide whether each MAPI attachment
 * becomes a linked resource or an ordinary attachment. Embedded Outlook messages are interpreted
 * again through the factory and attached as message/rfc822.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.private_.diagnostics.Debug;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.private_.streams.OutputStreamAction;
import com.aspose.email.private_.streams.OutputStreamActionRunner;
import com.aspose.email.private_.text.Encoding;
import com.aspose.email.private_.text.StringBuilderExtensions;

import java.io.OutputStream;
import java.util.Collection;

/**
 * Base class for instance of MessageInterpretor such as Outlook message
 * interpreter.
 * 
 */
public abstract class MailMessageInterpretor
{
	/**
	 * Used by getAttachmentContentType to split a MIME tag into its '/' segments.
	 */
	private static char[] separatorChars = new char[] { '/' };

	/**
	 * Default constructor for MessageInterpretor class.
	 */
	protected MailMessageInterpretor()
	{
	}

	/**
	 * The order matters. Headers come first so that the preferred text encoding and any
	 * header-derived fields are set. Bodies come next because addAttachment searches the HTML body
	 * for references. Attachments come last.
	 */
	public MailMessage interpret(MapiMessage mapiMessage)
	{
		MailMessage mailMsg = new MailMessage();
		populateMessageHeaders(mailMsg, mapiMessage);
		addBodies(mailMsg, mapiMessage);
		addAttachments(mailMsg, mapiMessage);
		return mailMsg;
	}

	/**
	 * The message is interpreted before the format is checked. EML and MHT reach the same
	 * saveToStream call, so the chosen format does not change what is written here. MSG and any
	 * other format throw MailException.
	 */
	void writeMessage(MapiMessage mapiMsg, Stream stream, MessageFormat format)
	{
		MailMessage mailMsg = interpret(mapiMsg);
		if (format == MessageFormat.getEml())
		{
			mailMsg.saveToStream(stream);
		}
		else
		{
			if (format != MessageFormat.getMht())
			{
				if (format == MessageFormat.getMsg())
				{
					throw new MailException("Recent Aspose.Email does not support saving to Msg format file.");
				}
				throw new MailException("Unknown file format, not support.");
			}
			mailMsg.saveToStream(stream);
		}
	}

	public void save(MapiMessage mapiMessage, OutputStream stream, MessageFormat messageFormat)
	{
		// The anonymous action connects the java OutputStream to the library Stream type; execute
		// receives the wrapped stream and delegates to writeMessage with the captured arguments.
		OutputStreamActionRunner.run(new OutputStreamAction(stream)
		{
			@Override
			public void execute(Stream outputStream)
			{
				MailMessageInterpretor.this.writeMessage(mapiMessage, outputStream, messageFormat);
			}
		});
	}

	/**
	 * Deep clone of current instace.
	 * 
	 * @return MessageInterpretor
	 */
	abstract public MailMessageInterpretor deepClone();

	// helper function - convert recipient collection 
	// into string of display names
	// format: display_name;display_name
	static String joinAddresses(MailAddressCollection addresses)
	{
		// A null or empty collection yields "" rather than null.
		if (addresses == null || addresses.size() == 0)
		{
			return "";
		}

		// get display names for recipients
		StringBuilder retval = new StringBuilder(50);
		// Each address contributes its display name, or its full string form when the name is null
		// or empty, followed by ';'. Names A and B give "A;B;" before the trim below.
		for (MailAddress addr : (Iterable<MailAddress>) addresses)
		{
			StringBuilderExtensions.appendFormat(retval, "{0};",
					new Object[]
					{ (StringExtensions.isNullOrEmpty(addr.getDisplayName())) ? addr.toString() : addr.getDisplayName() });
		}

		// remove trailing ';'
		if (retval.length() > 0)
		{
			// Deletes only the last character, which is the final ';'.
			retval.delete(retval.length() - 1, (retval.length() - 1) + 1);
		}

		return TextSanitizer.sanitize(retval.toString());
	}

	/**
	 * Populates <mailMsg> headers from <mapiMsg> properties.
	 * 
	 * @param mailMsg
	 * @param mapiMsg
	 */
	protected void populateMessageHeaders(MailMessage mailMsg, MapiMessage mapiMsg)
	{
		// set the encoding to be used for text headers like subject, displayname, etc
		Encoding prfdtc = Encoding.getEncoding(mapiMsg.codePageInternal);
		// The encoding is stored on the message first; MailAddress.create and applySubjectEncoding
		// below are passed the same encoding.
		mailMsg.setPreferredTextEncodingInternal(prfdtc);

		Debug.assertTrue(mapiMsg.getProperties() != null);

		// Raw transport headers, when readable as a string, are parsed as a whole message to fill
		// header fields. The MAPI properties handled afterwards overwrite what they set.
		if (mapiMsg.getProperties().contains(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS)
			|| mapiMsg.getProperties().contains(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS_W))
		{
			String headers = mapiMsg.tryGetPropertyString(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS);

			if (headers != null)
			{
				// The header text is encoded with the default encoding; the stream is disposed in
				// finally even when parsing throws.
				MemoryStream stream = new MemoryStream(Encoding.DEFAULT.getBytes(headers));
				try
				{
					mailMsg.loadFromStream(stream);
				}
				finally
				{
					if (stream != null)
						stream.dispose();
				}

				// delete any attachments or alternatives that might have been created
				if (mailMsg.getAlternateViews().size() != 0)
				{
					// Parsing the headers may create bodies or attachments; they are cleared so
					// that only addBodies and addAttachments fill them.
					mailMsg.getAlternateViews().clear();
				}

				if (mailMsg.getAttachments().size() > 0)
					mailMsg.getAttachments().clear();
			}
		}

		//set from name and from address
		//only if address type isn't "ex"
		if ((mapiMsg.getSenderEmailAddress() != null || mapiMsg.getSenderName() != null) && (mapiMsg.getSenderAddressType() == null || !"ex".equals(mapiMsg.getSenderAddressType().toLowerCase())))
		{
			// The sender is replaced when an address or a name exists and the address type is
			// missing or is anything other than "ex", compared in lower case. Otherwise any From
			// parsed from the headers stays.
			mailMsg.setFrom(MailAddress.create(mapiMsg.getSenderEmailAddress(), mapiMsg.getSenderName(), true, prfdtc));
		}

		//set the subject, don't convert crlf to space
		if (mapiMsg.getSubject() != null)
		{
			// Both CR and LF are removed, so "A\r\nB" becomes "AB". The normalized subject is used
			// only when Subject is null, and it is not stripped.
			mailMsg.setSubject(mapiMsg.getSubject().replace("\n", "").replace("\r", ""));
			mailMsg.applySubjectEncoding(prfdtc);
		}
		else if (mapiMsg.getNormalizedSubject() != null)
		{
			mailMsg.setSubject(mapiMsg.getNormalizedSubject());
			mailMsg.applySubjectEncoding(prfdtc);
		}

		//set the message id
		String msgid = mapiMsg.getInternetMessageId();
		if (msgid != null)
		{
			// strip off opening and closing braces if necessary; 
			if ((msgid.length() > 1 && msgid.charAt(0) == '<') && msgid.charAt(msgid.length() - 1) == '>')
			{
				// "<abc>" becomes "abc". A lone "<" fails the length check and stays, and "<>"
				// becomes "".
				msgid = msgid.substring(1, 1 + (msgid.length() - 2));
			}
			mailMsg.setMessageId(msgid);
		}

		// Set sent date
		DateTime defDate = DateTime.MIN_VALUE.copy();
		// The one-element array works as an out parameter: the call writes into slot 0, which is
		// copied back into defDate. The date is set only when the property was found.
		DateTime[] sentDate = new DateTime[] { defDate };
		boolean hasSentDate = mapiMsg.tryGetPropertyDateTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, sentDate);
		sentDate[0].copyTo(defDate);
		if (hasSentDate)
			mailMsg.setDateInternal(defDate.copy());

		//Set the priority
		int[] priority = new int[] { -1 };
		// Only importance 0 and 2 change the priority; 1 and any other value leave the MailMessage
		// default.
		boolean hasPriority = mapiMsg.tryGetPropertyInt32(MapiPropertyTag.PR_IMPORTANCE, priority);
		int prio = priority[0];
		if (hasPriority)
		{
			switch (prio)
			{
				case 0:
					mailMsg.setPriority(MailPriority.Low);
					break;
				case 2:
					mailMsg.setPriority(MailPriority.High);
					break;
			}
		}

		//Set the sensitivity
		int[] sensitivity = new int[] { 0 };
		// Values 0 and anything above 3 leave the sensitivity unchanged.
		boolean hasSensitivity = mapiMsg.tryGetPropertyInt32(MapiPropertyTag.PR_SENSITIVITY, sensitivity);
		int senstivity = sensitivity[0];
		if (hasSensitivity)
		{
			switch (senstivity)
			{
				case 1:
					mailMsg.setSensitivity(MailSensitivity.Personal);
					break;
				case 2:
					mailMsg.setSensitivity(MailSensitivity.Private);
					break;
				case 3:
					mailMsg.setSensitivity(MailSensitivity.CompanyConfidential);
					break;
				default:
					break;
			}
		}

		//populate recipients even if placed in headers
		if (mapiMsg.getRecipients() != null && mapiMsg.getRecipients().size() > 0)
		{
			// The lists are emptied so that the recipient table replaces addresses parsed from the
			// headers rather than duplicating them. When the table is null or empty, the
			// header-derived lists are kept.
			mailMsg.getTo().clear();
			mailMsg.getCC().clear();
			mailMsg.getBcc().clear();

			for (MapiRecipient recipient : (Iterable<MapiRecipient>) mapiMsg.getRecipients())
			{
				// recipient types: 1 = To, 2 = Cc, 3 = Bcc
				switch (recipient.getRecipientType())
				{
					case 1:
						mailMsg.getTo().addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), true, prfdtc));
						break;
					case 2:
						mailMsg.getCC().addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), true, prfdtc));
						break;
					case 3:
						mailMsg.getBcc().addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), true, prfdtc));
						break;
					// Recipients of any other type are dropped.
					default:
						break;
				}
			}
		}

		// 8 = MSGFLAG_UNSENT
		if ((mapiMsg.getFlags() & 8L) == 8L)
		{
			// A flags value of 9 passes the mask and 7 does not. Only unsent messages get X-Unsent
			// and the follow-up headers below.
			mailMsg.getHeaders().add("X-Unsent", "1");

			// follow up and reply options (from mapi messages)
			FollowUpOptions followUp = FollowUpManager.getFlag(mapiMsg);
			if (followUp != null)
			{
				// The flag request is written only when it is non-empty. A reply time equal to
				// DateTime.MIN_VALUE means none is set, so no Reply-By header is added.
				if (!StringExtensions.isNullOrEmpty(followUp.getRecipientsFlagRequest()))
					mailMsg.getHeaders().add("X-Message-Flag", followUp.getRecipientsFlagRequest());

				//Add follow-up reminder
				if (!DateTime.areEqual(followUp.getReplyTime(), DateTime.MIN_VALUE))
					mailMsg.getHeaders().b("Reply-By", DateFormatter.format(followUp.getReplyTime().copy(), null));
			}
		}
	}

	/**
	 * Picks the HTML source in priority order: binary PR_HTML decoded with the code page, then the
	 * string property, then RTF converted to HTML. After each one, isBodyHtml is recomputed by
	 * hasHtmlBody.
	 */
	protected void populateHtmlBody(MailMessage mailMsg, MapiMessage mapiMsg)
	{
		//first try PR_HTML (0x10130102)
		//then PR_BODY_HTML as string (0x1013001E)
		long PR_HTML = 0x10130102;
		long PR_BODY_HTML_82 = 0x1013001E;

		if (mapiMsg.getProperties().contains(PR_HTML))
		{
			Encoding prfenc = null;
			// Code pages outside 1..65535, including 0, fall back to Encoding.DEFAULT.
			if (mapiMsg.getCodePage() > 0 && mapiMsg.getCodePage() <= 65535)
				prfenc = Encoding.getEncoding(mapiMsg.getCodePage());

			mailMsg.setHtmlBody(prfenc != null ? (prfenc.getString(mapiMsg.getProperties().getProperty(PR_HTML).getData())) : (Encoding.DEFAULT.getString(mapiMsg.getProperties().getProperty(PR_HTML).getData())));

			mailMsg.isBodyHtml = hasHtmlBody(mailMsg, mapiMsg);
		}
		else if (mapiMsg.getProperties().contains(PR_BODY_HTML_82))
		{
			// html is contained in a string

			if (mapiMsg.getCodePage() > 0 && mapiMsg.getCodePage() <= 65535)
				mailMsg.setHtmlBody(mapiMsg.tryGetPropertyString(PR_BODY_HTML_82, mapiMsg.getCodePage()));
			else
				mailMsg.setHtmlBody(mapiMsg.tryGetPropertyString(PR_BODY_HTML_82));

			mailMsg.isBodyHtml = hasHtmlBody(mailMsg, mapiMsg);
		}
		else
		{
			//try to get from rtf
			byte[] rtf = null;

			// Decompressed RTF is preferred. Compressed RTF is expanded by RtfHelper.decompress,
			// which returns its result through the array slot. With neither property present, rtf
			// stays null.
			if (mapiMsg.getProperties().contains(MapiPropertyTag.PR_RTF_DECOMPRESSED))
			{
				rtf = mapiMsg.getPropertyBytes(MapiPropertyTag.PR_RTF_DECOMPRESSED);
			}
			else if (mapiMsg.getProperties().contains(MapiPropertyTag.PR_RTF_COMPRESSED))
			{
				byte[][] decompressed = new byte[][] { rtf };
				RtfHelper.decompress(mapiMsg.getPropertyBytes(MapiPropertyTag.PR_RTF_COMPRESSED), decompressed);
				rtf = decompressed[0];
			}
			// get inline images ... update using browser's data placeholders
			addRtfImages(rtf, mailMsg);
			// Both calls run even when rtf is null. addRtfImages then does nothing, but
			// addLinkedObjects still adds OLE objects as linked resources.
			addLinkedObjects(mapiMsg, mailMsg);

			if (rtf != null)
			{
				try
				{
					// stream must contain rich text data
					String htmlbody = "";
					try
					{
						// The RTF bytes are read as text with the default encoding.
						// Unicode-capable stores convert with the preferred encoding when one is
						// set. Otherwise only code page 65001 selects UTF-8 explicitly.
						String strdata = Encoding.DEFAULT.getString(RtfConverter.decode(rtf));
						if (mapiMsg.isStoreUnicodeOk())
						{
							if (mailMsg.getPreferredTextEncodingInternal() != null)
								htmlbody = RtfConverter.toHtmlWithEncoding(strdata, mailMsg.getPreferredTextEncodingInternal());
							else
								htmlbody = RtfConverter.toHtml(strdata);
						}
						else
						{
							if (mapiMsg.codePageInternal == 65001)
								htmlbody = RtfConverter.toHtmlWithEncoding(strdata, Encoding.UTF_8); // UTF-8
							else
								htmlbody = RtfConverter.toHtml(strdata);
						}
					}
					catch (Exception e1)
					{
						// A failed conversion leaves an empty string, which still goes through
						// placeholder replacement.
						htmlbody = "";
					}

					// Re-place place holders
					htmlbody = replaceObjectPlaceholders(mapiMsg, htmlbody);

					for (int i = 0; i < mailMsg.linkedResourceList.size(); i++)
					{
						if (((LinkedResource) mailMsg.linkedResourceList.get(i)).getContentId().startsWith("rtf"))
						{
							htmlbody = RtfHelper.replaceFirst(htmlbody, "rtfimage://", StringExtensions.concat(new String[] { "cid:", ((LinkedResource) mailMsg.linkedResourceList.get(i))
									.getContentId() }));
						}
						else if (((LinkedResource) mailMsg.linkedResourceList.get(i)).getContentId().startsWith("obj"))
						{
							htmlbody = RtfHelper.replaceFirst(htmlbody, "objattph://", StringExtensions.concat(new String[] { "cid:", ((LinkedResource) mailMsg.linkedResourceList.get(i))
									.getContentId() }));
						}
					}

					mailMsg.setHtmlBody(htmlbody);
					mailMsg.isBodyHtml = hasHtmlBody(mailMsg, mapiMsg);
				}
				catch (Exception e1)
				{
					// Any other failure in this block clears the HTML body.
					mailMsg.clearHtmlBody();
				}
			}
		}
	}

	/**
	 * Stores the plain body both in bodyText and as a text/plain alternate view. If getEncoding
	 * throws IllegalArgumentException, Debug.fail reports it and a null encoding is passed to
	 * createFromString.
	 */
	protected void addPlainTextBody(MailMessage mailMsg, MapiMessage mapiMsg)
	{
		if (mapiMsg.getBody() != null)
		{
			Encoding prfenc = null;
			try
			{
				prfenc = (mapiMsg.isStoreUnicodeOk()) ? Encoding.UTF_8 : Encoding.getEncoding(mapiMsg
						.getCodePage());
			}
			catch (IllegalArgumentException e)
			{
				Debug.fail(e.getMessage());
			}

			mailMsg.bodyText = mapiMsg.getBody();
			mailMsg.getAlternateViews().add(AlternateView.createFromString(mapiMsg.getBody(), prfenc, "text/plain"));
		}
	}

	/**
	 * The plain text view is added before any HTML work. The HTML body must exist before
	 * addAttachments runs, because addAttachment searches it.
	 */
	protected void addBodies(MailMessage mailMsg, MapiMessage mapiMsg)
	{
		//populate alternateviews

		addPlainTextBody(mailMsg, mapiMsg);

		//first try PR_HTML (0x10130102)
		//then let rtf2html have a go at it
		populateHtmlBody(mailMsg, mapiMsg);
	}

	/**
	 * The index becomes the counter, which is used only to generate names for unnamed attachments.
	 */
	protected void addAttachments(MailMessage mailMsg, MapiMessage mapiMsg)
	{
		if (mapiMsg.getAttachments().size() > 0)
		{
			for (int i = 0; i < mapiMsg.getAttachments().size(); i++)
			{
				addAttachment(mailMsg, (MapiAttachment) mapiMsg.getAttachments().get(i), i);
			}
		}
	}

	/**
	 * Turns one MAPI attachment into a linked resource that the HTML refers to, or into an
	 * ordinary attachment. An attachment with neither binary nor object data adds nothing.
	 */
	protected void addAttachment(MailMessage mailMsg, MapiAttachment attachment, int counter)
	{
		//attachment properties not as easy as recipient
		//use long file name if it exists
		String DEFAULT_CONTENT_TYPE = "application/octet-stream";
		String filename;

		// The name comes from the long name, then the short name, else "ATT" plus the counter
		// padded to five digits, so counter 3 gives "ATT00003".
		if (!StringExtensions.isNullOrEmpty(attachment.getLongFileName()))
		{
			filename = attachment.getLongFileName();
		}
		else if (!StringExtensions.isNullOrEmpty(attachment.getFileName()))
		{
			filename = attachment.getFileName();
		}
		else
		{
			//no filename for attachment so make one up
			filename = StringExtensions.format("ATT{0:D5}", new Object[] { counter });
		}

		if (attachment.getBinaryData() != null)
		{
			//we have raw data for the attachment
			String contenttype = getAttachmentContentType(attachment);

			//sometimes content-id is not in properties
			//in this case use the long file name as the cid
			//   but only if it is used in html body as <img src="[filename]" 
			String contentId = (attachment.getPropertyString(MapiPropertyTag.PR_ATTACH_CONTENT_ID) != null ? attachment
					.getPropertyString(MapiPropertyTag.PR_ATTACH_CONTENT_ID)
					: attachment.getPropertyString(MapiPropertyTag.PR_ATTACH_CONTENT_ID_W));

			// Without a content-id property, the long file name becomes the id only when the HTML
			// holds an img tag whose src is exactly that name in double quotes.
			if (contentId == null && mailMsg.getHtmlBody().contains(StringExtensions.format("<img src=\"{0}\"", new Object[] { attachment.getLongFileName() })))
			{
				contentId = attachment.getLongFileName();
			}

			// attachment disposition: 0x3716001E, or 0x3716001F as Unicode
			String disposition = "";
			// The disposition is read as ANSI, then as Unicode; it stays "" when neither property
			// exists.
			String disposition1 = (attachment.getPropertyString(924188702L) != null ? attachment
					.getPropertyString(924188702L)
					: attachment.getPropertyString(924188703L));
			if (disposition1 != null)
				disposition = (attachment.getPropertyString(924188702L) != null ? attachment
						.getPropertyString(924188702L)
						: attachment.getPropertyString(924188703L));

			// First case: the HTML refers to the id as src="cid:<id>". The data becomes a linked
			// resource whose content type carries the file name.
			if (contentId != null && mailMsg.getHtmlBody().contains(StringExtensions.format("src=\"cid:{0}\"",
					new Object[] { contentId }))) //if the image is referred to by html body
			{
				ContentType ct = new ContentType(contenttype);
				if (!StringExtensions.isNullOrEmpty(filename))
					ct.setName(filename);

				LinkedResource lres = new LinkedResource(new MemoryStream(attachment.getBinaryData()), ct);
				lres.setContentId(contentId);
				mailMsg.getLinkedResources().add(lres);
			}
			else
			{
				// Second case: a non-blank id and a disposition other than "attachment". An empty
				// disposition with an "application/" MIME tag still goes to the attachments.
				if (contentId != null && !RtfHelper.isBlank(contentId)
					&& !"attachment".equals(disposition))
				{
					if (StringExtensions.areEqual(disposition, "") && (!StringExtensions.isNullOrEmpty(attachment.getMimeTag()) && attachment
							.getMimeTag().startsWith("application/")))
					{
						Attachment newAttachment = new Attachment(new MemoryStream(attachment.getBinaryData()), filename, contenttype);
						mailMsg.getAttachments().add(newAttachment);
					}
					else
					{
						// A linked resource is made when there is no long name or the HTML uses
						// the bare id as src. Every quoted id is then rewritten, so src="img1"
						// becomes src="cid:img1".
						if (StringExtensions.isNullOrEmpty(attachment.getLongFileName()) || mailMsg.getHtmlBody().contains(StringExtensions.format("src=\"{0}\"", new Object[] { contentId })))
						{
							LinkedResource lres = new LinkedResource(new MemoryStream(attachment.getBinaryData()), contenttype);
							lres.setContentId(contentId);
							if (!StringExtensions.isNullOrEmpty(filename))
								lres.getMimePart().headers.set(
										"Content-Disposition",
										(Object) StringExtensions.format("filename=\"{0}\";", new Object[] { filename }));

							mailMsg.getLinkedResources().add(lres);
							mailMsg.setHtmlBody(mailMsg.getHtmlBody().replace(StringExtensions.concat(new String[] { "\"",
								lres.getContentId(), "\"" }), StringExtensions.concat(new String[] { "\"cid:", lres.getContentId(),
								"\"" })));
						}
						else
						{
							// An id the HTML never uses, together with a long name, gives an
							// ordinary attachment.
							Attachment newAttachment = new Attachment(new MemoryStream(attachment.getBinaryData()), filename,
									contenttype);
							mailMsg.getAttachments().add(newAttachment);
						}
					}
				}
				else
				{
					// No id, a blank id, or disposition "attachment" gives an ordinary attachment.
					// A calendar part without an id gets an explicit attachment disposition.
					Attachment newAttachment = new Attachment(new MemoryStream(attachment.getBinaryData()), filename,
							contenttype);
					if (contentId == null && "text/calendar".equals(contenttype))
					{
						newAttachment.getMimePart().setContentDisposition(new ContentDisposition("attachment"));
					}
					mailMsg.getAttachments().add(newAttachment);
				}
			}
		}
		else if (attachment.getObjectData() != null)
		{
			//embedded olmsg attachment
			if (attachment.getObjectData().isOutlookMessage())
			{
				// The inner message is interpreted by the interpreter the factory returns for its
				// message class, then saved, and attached under its display name or else its
				// subject.
				String contenttype = "message/rfc822";
				MapiMessage om2 = MapiMessage.fromObjectData(attachment.getObjectData());
				MailMessageInterpretor intp = MailMessageInterpretorFactory.getInstance().getIntepretor(om2.getMessageClass());
				MailMessage mm2 = intp.interpret(om2);

				MemoryStream memstream = new MemoryStream();
				mm2.saveToStream(memstream);
				// Rewinds so that the attachment reads the saved message from the start, not from
				// where saveToStream stopped.
				memstream.setPosition(0L);

				if (!StringExtensions.isNullOrEmpty(attachment.getDisplayName()))
				{
					filename = attachment.getDisplayName();
				}
				else
				{
					filename = mm2.getSubject();
				}

				Attachment newAttachment = new Attachment(memstream, filename, contenttype);
				mailMsg.getAttachments().add(newAttachment);
			}
			else if (attachment.getProperties().contains(MapiPropertyTag.PR_ATTACH_METHOD)
					&& attachment.getProperties().getProperty(MapiPropertyTag.PR_ATTACH_METHOD).getInt32() != 0x00000006)
			{
				//another embedded object (not OL message)
				if (attachment.getObjectData().getProperties().contains(2L))
				{
					// Applies only when the attach method property exists and is not 6. A method
					// of 6, or no method, adds nothing here. When property 2 exists, its result
					// replaces the name chosen above, and it may be "".
					byte[] oleclsid = attachment.getObjectData().getProperties().getProperty(2L).getData();
					filename = getOleFileExtension(oleclsid);
				}

				// if filename is still empty then use data from outlook
				if (StringExtensions.areEqual(filename, ""))
				{
					if (!StringExtensions.isNullOrEmpty(attachment.getDisplayName()))
					{
						filename = attachment.getDisplayName();
					}
					// Document name wins over display name when both exist; the content is the
					// bytes of object property 3.
					if (attachment.getObjectData().getDocumentName() != null)
					{
						filename = attachment.getObjectData().getDocumentName();
					}
				}

				Attachment newAttachment = new Attachment(new MemoryStream(
						attachment.getObjectData().getProperties().getProperty(3L).getData()), filename,
						DEFAULT_CONTENT_TYPE);
				mailMsg.getAttachments().add(newAttachment);
			}
		}
	}

	private static String getAttachmentContentType(MapiAttachment attachment)
	{
		String contenttype;
		String al = "image/pdf";
		// "image/pdf" is mapped to "application/pdf". Otherwise the first and last '/' segments
		// are kept, so "a/b/c" gives "a/c". A tag without '/', or an empty tag, gives
		// application/octet-stream.
		String mtg = al.equals(attachment.getMimeTag()) ? ("application/pdf")
				: attachment.getMimeTag();
		if (!StringExtensions.isNullOrEmpty(mtg))
		{
			String[] tag = StringExtensions.split(mtg, separatorChars);
			if (tag.length > 1)
			{
				contenttype = StringExtensions.concatObjects(new Object[] { tag[0], Character.valueOf('/'),
					tag[tag.length - 1] });
			}
			else
			{
				contenttype = "application/octet-stream";
			}
		}
		else
		{
			contenttype = "application/octet-stream";
		}
		return contenttype;
	}

	private static boolean hasHtmlBody(MailMessage mailMsg, MapiMessage mapiMsg)
	{
		// A "content-type" named property decides when its value starts with "text/plain;" (false)
		// or lacks that text (true). When the text appears later in the value, the loop goes on.
		// With no decision, the answer is whether the HTML body is non-empty.
		if (mapiMsg.getNamedProperties() != null)
		{
			for (MapiNamedProperty item : ((Collection<MapiNamedProperty>)mapiMsg
					.getNamedProperties().getValues()))
			{
				if ("content-type".equals(item.getNameId()))
				{
					if (item.getString().indexOf("text/plain;") == 0)
					{
						return false;
					}
					if (item.getString().indexOf("text/plain;") < 0)
					{
						return true;
					}
				}
			}

		}

		if (!StringExtensions.isNullOrEmpty(mailMsg.getHtmlBody()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private static String getOleFileExtension(byte[] oleclsid)
	{
		String retval = "";
		try
		{
			MemoryStream stream = new MemoryStream(oleclsid);
			try
			{
				BinaryReader reader = new BinaryReader(stream);
				// Reads from offset 28 a 32-bit length, then that many name bytes decoded with
				// code page 1252, then a second 32-bit length.
				reader.getBaseStream().seek(28L, 0);

				long unilen = reader.readUInt32();
				String clsidstr = "";

				if ((unilen & 0xFFFFFFFFL) != 0L)
				{
					// name bytes, read with code page 1252
					byte[] fxname = reader.readBytes((int)(unilen & 0xFFFFFFFFL));
					clsidstr = Encoding.getEncoding(1252).getString(fxname);
				}
				long ansilen = reader.readUInt32();
				String clsidansistr = "";
				// ANSILEN can be 0xFFFFFFFF/0xFFFFFFFE if ANSI version is missing.
				// when this happens a SerializedByteArray structure containing an
				// IEnhMetaFileBlob or IMetaFileBlob structure might be present
				if ((ansilen & 0xFFFFFFFFL) != 0L)
				{
					// Only a second length of 0xFFFFFFFE or 0xFFFFFFFF leads to reading a tag that
					// picks an extension. Any other non-zero length leaves the extension "", so
					// the result stays "".
					if ((ansilen & 0xFFFFFFFFL) == 4294967294L
						|| (ansilen & 0xFFFFFFFFL) == 4294967295L)
					{
						long ptag = reader.readUInt32();
						switch ((int)ptag)
						{
							case 3:
								clsidansistr = ".wmf";
								break;
							case 14:
								clsidansistr = ".emf";
								break;
							case 2:
							case 8:
								clsidansistr = ".bmp";
								break;
							default:
								break;
						}
					}

					if (!StringExtensions.areEqual(clsidstr, "") && !StringExtensions.areEqual(clsidansistr, ""))
					{
						// Trailing NULs are trimmed from the name, so name "Pic\0" with tag 14
						// gives "Pic.emf".
						retval = StringExtensions.concat(new String[] { StringExtensions.trimEnd(clsidstr, (char)0), clsidansistr });
					}
				}

				// The reader is closed on success; the stream is disposed in finally either way.
				reader.close();
			}
			finally
			{
				if (stream != null)
					stream.dispose();
			}
		}
		catch (Exception ex)
		{
			// not an OLE stream. ignore
			retval = "";
		}

		return retval;
	}

	// Add linked OLE objects which are not contained in rtf body
	private void addLinkedObjects(MapiMessage mapiMsg, MailMessage mailMsg)
	{
		// Only method-6 attachments with non-Outlook object data that holds property 3 are
		// considered. Objects whose content type is empty are skipped.
		for (MapiAttachment attachment : (Iterable<MapiAttachment>) mapiMsg.getAttachments())
		{
			// attach method 6 = OLE object
			if (attachment.getProperties().contains(
					MapiPropertyTag.PR_ATTACH_METHOD)
					&& 6 == attachment.getProperties()
						.getProperty(MapiPropertyTag.PR_ATTACH_METHOD).getInt32())
			{
				LinkedResource linres = null;

				if (attachment.getObjectData() != null && !attachment.getObjectData().isOutlookMessage()
						&& attachment.getObjectData().getProperties().contains(3L))
				{
					// the attachment is not a Outlook Message object and
					// its object data has an ole data property
					// get content type of object
					String contenttype = RtfHelper.getOleContentType(attachment.getObjectData().getProperties()
							.getProperty(3L).getData());
					if (!StringExtensions.isNullOrEmpty(contenttype))
					{
						if ("application/x-ole-storage".equals(contenttype))
						{
							// For "application/x-ole-storage" the whole object data is used;
							// otherwise only the property 3 bytes are used.
							linres = new LinkedResource(new MemoryStream(attachment.getObjectData().getData()));
						}
						else
						{
							linres = new LinkedResource(new MemoryStream(attachment.getObjectData()
									.getProperties().getProperty(3L).getData()));
						}

						linres.setContentId(StringExtensions.concat(new String[] { "obj", Guid.newGuid().toFormattedString("N") }));
						linres.setContentType(new ContentType(contenttype));
					}
				}

				if (linres != null)
					mailMsg.getLinkedResources().add(linres);
			}
		}
	}

	private void addRtfImages(byte[] rtf, MailMessage mailMsg)
	{
		// Only RTF that contains "\bin" is scanned for picture groups.
		if ((rtf != null) && RtfHelper.indexOf(rtf, "\\bin") != -1)
		{
			// go through each blipuid and add to our linked resources collection
			Integer[] blipuids = RtfHelper.findAll(rtf, "\\*\\blipuid");

			for (int blipindex : blipuids)
			{
				boolean bfound = false;
				// The id is the text after the 11-character "\*\blipuid " prefix, up to the next
				// "}".
				int blipend = RtfHelper.indexOfFrom(rtf, "}", blipindex) - blipindex;
				String cid = RtfHelper.getString(rtf, blipindex, blipend);
				cid = cid.substring(11); // "\*\blipuid "
				int binIndex = RtfHelper.indexOfFrom(rtf, "\\bin", blipindex);
				int spaceIndex = binIndex < 0 ? -1 : RtfHelper.indexOfFrom(rtf, " ", binIndex);
				if (binIndex < 0 || spaceIndex < 0)
				{
					continue;
				}
				// In "\bin2048 " the count is 2048, and the data starts right after the space. A
				// non-numeric count makes Integer.parseInt throw, and nothing here catches it.
				int count = Integer.parseInt(RtfHelper.getString(rtf, binIndex, spaceIndex - binIndex)
						.substring(4));
				// the binary data must lie within the rtf buffer
				if (count < 0 || spaceIndex < 0 || count > rtf.length - (spaceIndex + 1))
				{
					continue;
				}
				// assuming only JPEG supported
				byte[] dib = new byte[count];
				// The check above keeps the copy inside the buffer. For a 100-byte rtf with the
				// space at 49, count can be at most 50.
				com.aspose.email.system.Array.copy(rtf, spaceIndex + 1, dib, 0, count);
				LinkedResource l = new LinkedResource(new MemoryStream(dib));
				l.setContentType(new ContentType("image/jpeg"));
				l.setContentId(StringExtensions.concat(new String[] { "rtf", cid }));
				// When a resource with the same id is already listed, the first one is kept and
				// this one is dropped.
				for (Object r : mailMsg.linkedResourceList)
				{
					if (StringExtensions.areEqual(((LinkedResource) r).getContentId(), StringExtensions.concat(new String[] { "rtf", cid })))
					{
						bfound = true;
						break;
					}
				}

				if (!bfound)
				{
					mailMsg.linkedResourceList.add(l);
				}
			}
		}
	}

	/**
	 * Replaces object placeholders in the converted HTML with "<<name>>" text; it leaves the HTML
	 * unchanged when there is nothing to map.
	 */
	private String replaceObjectPlaceholders(MapiMessage mapiMsg, String htmlbody)
	{
		// If we have no embedded messages or message doesn't contain place holders
		// for embedded messages then returned converted body

		MapiAttachmentCollection mapiAttach = new MapiAttachmentCollection(mapiMsg);

		// Only attachments with object data count, in their original order.
		if (mapiMsg.getAttachments().size() > 0)
		{
			for (MapiAttachment mapiattachment : (Iterable<MapiAttachment>) mapiMsg.getAttachments())
			{
				if (mapiattachment.getObjectData() != null)
				{
					mapiAttach.addMapiAttachment(mapiattachment);
				}
			}
		}
		if ((mapiAttach.size() > 0))
		{
			try
			{
				MatchCollection collection = null;

				String bodyPlain = mapiMsg.getBody();
				// A non-empty plain body without any <<...>> marker returns the HTML unchanged. An
				// empty plain body goes on with collection left null.
				if (!StringExtensions.isNullOrEmpty(bodyPlain))
				{
					// We cannot use bodyPlain.Split because <> are not part of place holders
					collection = Regex.matches(bodyPlain, "<<[^>]*>>");

					if ((collection.count() == 0))
					{
						// There is no place holder in plain text so return converted body
						return htmlbody;
					}
				}

				StringBuilder builder = new StringBuilder(htmlbody.length() + 50);
				int startIndex = 0;
				int index = -1;
				int counter = 0;
				index = htmlbody.indexOf("<img src=\"objattph://\">", startIndex);			

				while ((index >= 0 && counter < mapiAttach.size()))
				{
					// Append part of html body from start index
					builder.append(htmlbody.substring(startIndex, startIndex + (index - startIndex)));

					if ((mapiAttach.get(counter) != null)
							&& (((MapiAttachment) mapiAttach.get(counter)).getObjectData().getDocumentName() != null))
					{
						builder.append(TextSanitizer.sanitize(StringExtensions.format("<<{0}>>", new Object[] { ((MapiAttachment) mapiAttach
								.get(counter)).getObjectData().getDocumentName() })));
					}
					else if ((collection != null) && (collection.count() > counter))
					{
						builder.append(TextSanitizer.sanitize(collection.get(counter).getValue()));
					}

					counter = counter + 1;
					// Moves past the whole placeholder tag so that the next search starts after
					// it.
					startIndex = index + "<img src=\"objattph://\">".length();
					
					index = htmlbody.indexOf("<img src=\"objattph://\">", startIndex);
				}

				//set remaining part of body to builder
				builder.append(htmlbody.substring(startIndex));


				return builder.toString();
			}
			catch (Exception e1)
			{
				// Any failure returns the HTML as it was converted.
				return htmlbody;
			}
		}
		else
		{
			return htmlbody;
		}
	}
}
