package com.aspose.email;

import com.aspose.email.internal.convert.TypeCast;
import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.b.CultureInfos;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/**
 The base class of reply message builders which covers reply with a new body,
 reply with quote, forward and reply with attach.
*/
public abstract class ResponseMessageBuilder
{
	private static final String footer = StringDecoder.decode(new byte[]{});

	/**
	 0=ReplyWithNewBody
	 1=ReplyWithAttach
	 2=ReplyWithQuote
	*/
	private int additionMode = 0;

	private MailAddress sender;

	private String responseText;

	private Object encodingState = new EncodedBuffer();

	final String buildQuoteHeaderText()
	{
		byte[][] buffer = {null};

		if (EncodedBuffer.unpack((EncodedBuffer) this.encodingState, buffer) == 1)
		{
			return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{(buffer[0] != null) && (buffer[0].length != 0) ? MessageEncodings.getString(buffer[0]) : StringHelper.EMPTY});
		}
		else
		{
			if ((EncodedBuffer.unpack((EncodedBuffer) this.encodingState, buffer) == 0) && (LicenseState.getLicenseStatus() == 0))
			{
				return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{MessageEncodings.getTitle(), MessageEncodings.getVersion(), MessageEncodings.getDetails()});
			}
		}

		return null;
	}

	final String buildQuoteHeaderHtml()
	{
		byte[][] buffer = {null};

		if (EncodedBuffer.unpack((EncodedBuffer) this.encodingState, buffer) == 1)
		{
			return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{(buffer[0] != null) && (buffer[0].length != 0) ? MessageEncodings.getString(buffer[0]) : StringHelper.EMPTY, CultureInfos.getCurrent()});
		}
		else
		{
			if ((EncodedBuffer.unpack((EncodedBuffer) this.encodingState, buffer) == 0) && (LicenseState.getLicenseStatus() == 0))
			{
				return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{MessageEncodings.getTitle(), CultureInfos.getCurrent(), MessageEncodings.getDetails(), MessageEncodings.getVersion()});
			}
		}

		return null;
	}

	final String buildQuoteHeaderRtf()
	{
		byte[][] buffer = {null};

		if (EncodedBuffer.unpack((EncodedBuffer) this.encodingState, buffer) == 1)
		{
			return StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), buffer[0] != null && buffer[0].length != 0 ? MessageEncodings.getString(buffer[0]) : StringHelper.EMPTY});
		}
		else
		{
			if ((EncodedBuffer.unpack((EncodedBuffer) this.encodingState, buffer) == 0) && (LicenseState.getLicenseStatus() == 0))
			{
				return StringHelper.concat(new String[]{});
			}
		}

		return null;
	}

	// properties

	/**
	 Gets or sets value indicating how original message is added to response
	 message. Possible values are: ReplyWithNewBody, ReplyWithAttach and
	 ReplyWithQuote.
	 Default value is ReplyWithNewBody.
	*/
	public final int getAdditionMode()
	{
		return additionMode;
	}

	public final void setAdditionMode(int value)
	{
		additionMode = value;
	}

	/**
	 Sender for a response message.
	*/
	public final MailAddress getSender()
	{
		return sender;
	}

	public final void setSender(MailAddress value)
	{
		sender = value;
	}

	/**
	 Response body to be added to each generated response message.
	 Keep in mind that this value is treated as Text or HTML, depending which one
	 is found in the original message.
	*/
	public final String getResponseText()
	{
		return responseText;
	}

	public final void setResponseText(String value)
	{
		responseText = value;
	}

	// implementation

	/**
	 Generate response message with recepients and actions set.

	 @param original Original message to generate response for.
	 @return Response message.
	*/
	public abstract MailMessage buildResponse(MailMessage original);

	public abstract MapiMessage buildResponse(MapiMessage original);

	// common scenarios

	/**
	 Helper method to process AdditionMode on a behalf of any generating method.

	 @param original
	 @param response
	*/
	final void appendBody(MailMessage original, MailMessage response)
	{
		switch (this.getAdditionMode())
		{
			// Add original message's body as is.
			case 0:
				copyBodyAndAttachments(original, response, null);
				break;
				// Make original message as attachment and add new body to response
			case 1:
				attachMessage(original, response);
				copyBodyAndAttachments(original, response, null);
				break;
				// Add response text together with the quoted body of the original message.
			case 2:
				copyBodyAndAttachments(original, response, buildQuote(original));
				break;
		}
	}

	/**
	 Adds contents of original mail message to the mail message.

	 @param original
	 @param response
	*/
	private void attachMessage(MailMessage original, MailMessage response)
	{
		final MemoryStream attached = new MemoryStream();
		original.writeEml(attached);
		Attachment attachment = new Attachment(attached, original.getSubject(), StringDecoder.decode(new byte[]{}));
		response.getAttachments().addItem(attachment);
	}

	/**
	 Processes body and attachment content based on additional parameters.

	 @param original
	 @param response
	 @param quotedText
	*/
	private void copyBodyAndAttachments(MailMessage original, MailMessage response, AbstractEncoder quotedText)
	{
		final String text = quotedText != null ? quotedText.encode(this.getResponseText()) : this.getResponseText();

		if (original.isBodyHtml() == true)
		{
			response.setHtmlBody(text);
			response.isBodyHtml(true);

			// looking for linkedResources embedded into an alternative view of original

			final AlternateView originalAlternateView = original.findHtmlView();

			if (originalAlternateView != null)
			{
				final AlternateView responseAlternateView = response.findHtmlView();

				if (responseAlternateView != null)
				{
					// Copying linkedResources originaly embedded into an
					// alternative view

					for (LinkedResource resource : originalAlternateView.getLinkedResources())
					{
						if (StringHelper.contains(original.getHtmlBody(), resource.getContentId()))
						{
							responseAlternateView.getLinkedResources().addItem(resource.copy());
						}
					}
				}
			}
		}
		else
		{
			response.setBody(text);
		}

		if (quotedText != null)
		{
			for (LinkedResource resource : original.getLinkedResources())
			{
				if (StringHelper.contains(original.getHtmlBody(), resource.getContentId()))
				{
					response.getLinkedResources().addItem(resource.copy());
				}
			}

			for (Attachment attachment : original.getAttachments())
			{
				if (StringHelper.contains(original.getHtmlBody(), attachment.getContentId()))
				{
					response.getAttachments().addItem(attachment.deepCopy());
				}
			}
		}
	}

	/**
	 Builds quoted text build from the original message.

	 @param original
	 @return Builded quote.
	*/
	private AbstractEncoder buildQuote(MailMessage original)
	{
		// Return quoted body with head to response.body
		AbstractEncoder encoder = ContentCoderFactory.createEncoder(original.isBodyHtml() ? 1 : 0);

		encoder.setText(original.isBodyHtml() ? original.getHtmlBody() : original.getBody());

		encoder.setRepeatLast(true);

		encoder.setStart(0);

		encoder.setCount(2);

		encoder.setText(encoder.encode(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{original.getSubject()})));

		encoder.setCount(0);

		if (original.getCC().size() > 0)
		{
			final String cc = original.isBodyHtml() ? wrapInAngleBrackets(original.getCC().toAddressString()) : original.getCC().toAddressString();
			encoder.setText(encoder.encode(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{cc})));
		}

		if (original.getTo().size() > 0)
		{
			final String to = original.isBodyHtml() ? wrapInAngleBrackets(original.getTo().toAddressString()) : original.getTo().toAddressString();
			encoder.setText(encoder.encode(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{to})));
		}

		encoder.setText(encoder.encode(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{original.getDateTime().toString(ConstantsProvider.getCulture(StringDecoder.decode(new byte[]{})))})));

		encoder.setText(encoder.encode(StringHelper.isNullOrEmpty(original.getFrom().getDisplayName()) ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{original.isBodyHtml() ? wrapInAngleBrackets(original.getFrom().getAddress()) : original.getFrom().getAddress()}) : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{original.getFrom().getDisplayName(), original.isBodyHtml() ? wrapInAngleBrackets(original.getFrom().toAngleAddress()) : original.getFrom().toAngleAddress()})));

		encoder.setText(encoder.encode(footer));

		encoder.setCount(2);

		return encoder;
	}

	// escapes angle brackets so that addresses stay visible in HTML bodies
	private static String wrapInAngleBrackets(String input)
	{
		if (StringHelper.isNullOrEmpty(input))
		{
			return StringHelper.EMPTY;
		}
		else
		{
			return StringHelper.replace(StringHelper.replace(input, "<", StringDecoder.decode(new byte[]{})), ">", StringDecoder.decode(new byte[]{}));
		}
	}

	// MAPIMESSAGE scenarios

	final void appendBody(MapiMessage original, MapiMessage response)
	{
		switch (this.getAdditionMode())
		{
			// Add original message's body as is.
			case 0:
				copyBodyAndAttachments(original, response, null);
				break;
				// Make original message as attachment and add new body to response
			case 1:
				attachMessage(original, response);
				copyBodyAndAttachments(original, response, null);
				break;
				// Add passed value and quoted values of original message's body.
			case 2:
				copyBodyAndAttachments(original, response, buildQuote(original));
				break;
		}

		response.setMessageFlags(8L);
	}

	/**
	 Adds contents of original mail message to the mail message.

	 @param original
	 @param response
	*/
	private void attachMessage(MapiMessage original, MapiMessage response)
	{
		response.getAttachments().add(original.getSubject(), original);
	}

	/**
	 Processes body and attachment content based on additional parameters.

	 @param original
	 @param response
	 @param quotedText
	*/
	private void copyBodyAndAttachments(MapiMessage original, MapiMessage response, AbstractEncoder quotedText)
	{
		if (quotedText != null)
		{
			for (MapiAttachment attachment : original.getAttachments())
			{
				// try use ContentId as attach name if it presents
				String attachName = attachment.getPropertyString(923926558L);

				if (attachName == null)
				{
					attachName = attachment.getPropertyString(923926559L);
				}

				if (attachName == null)
				{
					attachName = !StringHelper.isNullOrEmpty(attachment.getLongFileName()) ? attachment.getLongFileName() : attachment.getFileName();
				}

				if (StringHelper.isNullOrEmpty(attachName) == false && attachment.getBinaryData() != null)
				{
					String fileName = attachment.getLongFileName();

					if (fileName == null)
					{
						fileName = attachment.getFileName();
					}

					if (fileName == null)
					{
						fileName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(original.getAttachments().indexOfItem(attachment) + 1)});
					}

					response.getAttachments().add(fileName, attachment.getBinaryData());

					final int c = response.isStoreUnicodeOk()? 1 : 0;

					final MapiProperty p = new MapiProperty(923926558L + c, response.getTextEncoding().getBytes(attachName));

					response.getAttachments().get_Item(response.getAttachments().size() - 1).setProperty(p);

					final MapiProperty d = attachment.getProperties().get_Item(2147352587L);

					if (d != null && d.getBoolean() == true)
					{
						response.getAttachments().get_Item(response.getAttachments().size() - 1).setProperty(MapiProperty.createMapiPropertyFromLong(2147352587L, 1L));
					}
				}
			}
		}

		final String text = quotedText != null ? quotedText.encode(this.getResponseText()) : this.getResponseText();

		if (LicenseState.getLicenseStatus() == 0)
		{
			AbstractEncoder encoder = quotedText != null ? quotedText : ContentCoderFactory.createEncoder(original.getBodyType());

			encoder.setRepeatLast(true);

			encoder.setStart(0);

			encoder.setCount(2);

			encoder.setText(text);

			switch (original.getBodyType())
			{
				case 1:
					response.setBodyContent(encoder.encode(buildQuoteHeaderText()), original.getBodyType());
					break;
				case 2:
					response.setBodyContent(encoder.encode(buildQuoteHeaderRtf()), original.getBodyType());
					break;
				default:
					response.setBodyContent(encoder.encode(buildQuoteHeaderHtml()), original.getBodyType());
					break;
			}
		}
		else
		{
			response.setBodyContent(text, original.getBodyType());
		}
	}

	/**
	 Builds quoted text build from the original message.

	 @param original
	 @return Builded quote.
	*/
	private AbstractEncoder buildQuote(MapiMessage original)
	{
		// Return quoted body with head to response.body
		AbstractEncoder encoder = ContentCoderFactory.createEncoder(original.getBodyType());
		switch (original.getBodyType())
		{
			case 0:
				encoder.setText(original.getBody());
				break;
			case 1:
				encoder.setText(original.getBodyHtml());
				break;
			case 2:
				encoder.setText(original.getBodyRtf());
				break;
		}
		encoder.setRepeatLast(true);
		encoder.setStart(0);
		encoder.setCount(2);
		encoder.setText(encoder.encode(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{original.getSubject()})));
		encoder.setCount(0);

		// prepare cc & to recipients
		HtmlStringBuilder toList = new HtmlStringBuilder();
		HtmlStringBuilder ccList = new HtmlStringBuilder();

		for (MapiRecipient recip : original.getRecipients())
		{
			switch (recip.getRecipientType())
			{
			case 1:
				toList.append(StringHelper.concat(new String[]{recip.getEmailAddress(), ", "}));
				break;
			case 2:
				ccList.append(StringHelper.concat(new String[]{recip.getEmailAddress(), ", "}));
				break;
			}
		}

		if (ccList.length() > 0)
		{
			ccList.remove(ccList.length() - 2, 2);
			encoder.setText(encoder.encode(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ccList.toString()})));
		}
		if (toList.length() > 0)
		{
			toList.remove(toList.length() - 2, 2);
			encoder.setText(encoder.encode(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{toList.toString()})));
		}

		if (DateTime.op_Inequality(original.getDeliveryDateTime(), DateTime.MinValue))
		{
			encoder.setText(encoder.encode(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{original.getDeliveryDateTime().toString(ConstantsProvider.getCulture(StringDecoder.decode(new byte[]{})))})));
		}
		
		if (StringHelper.isNullOrEmpty(original.getSenderName()))
		{
			encoder.setText(encoder.encode(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{original.getSenderEmailAddress()})));
		}
		else
		{
			encoder.setText(encoder.encode(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{original.getSenderName(), original.getSenderEmailAddress()})));
		}

		encoder.setText(encoder.encode(footer));
		encoder.setCount(2);

		return encoder;
	}
}
