package com.aspose.email;

import com.aspose.email.internal.conversion.TypeHelper;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/**
 * Class containing logic to build response messages for different mail
 * formats(MIME and MSG).
 * 
 */
public abstract class ResponseMessageBuilder {
    private static final String separator = StringDecoder.decode(new byte[] {});
    private int additionMode = 0;
    private MailAddress sender;
    private String responseText = StringHelper.EMPTY;

    /**
     * Gets and sets mode of addition that determines what original material
     * should be included in the response message, see AdditionMode
     * for more information.
     * 
     */
    public final int getAdditionMode() {
	return additionMode;
    }

    public final void setAdditionMode(int value) {
	additionMode = value;
    }

    /**
     * Gets and sets custom sender address for reply message.
     * 
     */
    public final MailAddress getSender() {
	return sender;
    }

    public final void setSender(MailAddress value) {
	sender = value;
    }

    /**
     * Gets and sets response text that should be added at the top of original
     * content.
     * 
     */
    public final String getResponseText() {
	return responseText;
    }

    public final void setResponseText(String value) {
	responseText = value;
    }

    /**
     * Creates and builds response message based on the original one.
     * 
     */
    public abstract MailMessage buildResponse(MailMessage original);

    /**
     * Creates and builds response message based on the original one.
     * 
     */
    public abstract MapiMessage buildResponse(MapiMessage original);

    /**
     * Apply additionMode to the given original message and reply message.
     * 
     * @param original
     *            Original MailMessage from that the response is created
     * @param message
     *            Response of the supplied MailMessage
     */
    final void applyAdditionMode(MailMessage original, MailMessage message) {
	switch (getAdditionMode()) {
	case 0:
	    applyBody(original, message, null);
	    break;
	case 1:
	    attachOriginal(original, message);
	    applyBody(original, message, null);
	    break;
	case 2:
	    PatternEncoder encoder = createQuoteTemplate(original);
	    applyBody(original, message, encoder);
	    break;
	}
    }

    /**
     * Save original MailMessage to stream and add it as an attachment to reply
     * message.
     * 
     * @param original
     *            Original MailMessage to be attached
     * @param message
     *            Reply of the supplied MailMessage
     */
    private void attachOriginal(MailMessage original, MailMessage message) {
	MemoryStream os = new MemoryStream();
	original.writeTo(os);
	Attachment att = new Attachment(os, original.getSubject(), StringDecoder.decode(new byte[] {}));
	message.getAttachments().addItem(att);
    }

    /**
     * Apply body to message.
     * 
     * @param original
     *            Original MailMessage from that the response is created
     * @param message
     *            Response of the supplied MailMessage
     */
    private void applyBody(MailMessage original, MailMessage message, PatternEncoder patternEncoder) {
	String body;

	if (original.isBodyHtml()) {
	    body = patternEncoder != null ? patternEncoder.encodeText(getResponseText()) : getResponseText();
	    message.setHtmlBody(body);
	    message.isBodyHtml(true);

	    AlternateView altViewMessage = original.getAlternateView();
	    if (altViewMessage != null) {
		// linked resources are also should be included to message
		AlternateView altViewHtml = message.getAlternateView();
		if (altViewHtml != null) {
		    for (LinkedResource lr : altViewMessage.getLinkedResources()) {
			if (StringHelper.contains(original.getHtmlBody(), lr.getContentId())) {
			    altViewHtml.getLinkedResources().addItem(lr.copyResource());
			}
		    }
		}
	    }
	} else {
	    body = patternEncoder != null ? patternEncoder.encodeText(getResponseText()) : getResponseText();
	    message.setBody(body);
	}
	if (patternEncoder != null) {
	    for (LinkedResource resource : original.getLinkedResources()) {
		if (StringHelper.contains(original.getHtmlBody(), resource.getContentId())) {
		    message.getLinkedResources().addItem(resource.copyResource());
		}
	    }
	    // add attachments referenced from the HTML body
	    for (Attachment attachment : original.getAttachments()) {
		if (StringHelper.contains(original.getHtmlBody(), attachment.getContentId())) {
		    message.getAttachments().addItem(attachment.deepCopy());
		}
	    }
	}
    }

    /**
     * Creates the PatternEncoder object with the previous correspondence.
     * 
     * @param original
     *            Original MailMessage from that the response is created
     * @return PatternEncoder object with the previous correspondence
     */
    private PatternEncoder createQuoteTemplate(MailMessage original) {
	PatternEncoder patternEncoder = PatternEncoderFactory.create(original.isBodyHtml() ? 1 : 0);
	patternEncoder.setText(original.isBodyHtml() ? original.getHtmlBody() : original.getBody());
	patternEncoder.setIncludeExtra(true);

	// write the header fields of the original message
	patternEncoder.setRepeatCount(0);
	patternEncoder.setCount(2);

	String tmpRefinedText = StringHelper.format(StringDecoder.decode(new byte[] {}), original.getSubject());
	patternEncoder.setText(patternEncoder.encodeText(tmpRefinedText));
	patternEncoder.setCount(0);

	if (original.getCC().size() > 0) {
	    String to = original.isBodyHtml() ? wrapAddress(original.getCC().toDisplayString()) : original.getCC().toDisplayString();
	    String tmpTo = StringHelper.format(StringDecoder.decode(new byte[] {}), to);
	    patternEncoder.setText(patternEncoder.encodeText(tmpTo));
	}

	if (original.getTo().size() > 0) {
	    String to = original.isBodyHtml() ? wrapAddress(original.getTo().toDisplayString()) : original.getTo().toDisplayString();
	    String tmpTo = StringHelper.format(StringDecoder.decode(new byte[] {}), to);
	    patternEncoder.setText(patternEncoder.encodeText(tmpTo));
	}

	String tmpRefinedText1 = StringHelper.format(StringDecoder.decode(new byte[] {}), original.getDate().toString(
		CodePageSpec.getFormatProvider(StringDecoder.decode(new byte[] {}))));
	patternEncoder.setText(patternEncoder.encodeText(tmpRefinedText1));

	String displayName = StringHelper.isNullOrEmpty(original.getFrom().getDisplayName()) ? StringHelper.format(StringDecoder.decode(new byte[] {}), original.isBodyHtml() ? wrapAddress(original.getFrom().getAddress()) : original
		.getFrom().getAddress()) : StringHelper.format(StringDecoder.decode(new byte[] {}), original.getFrom()
		.getDisplayName(), original.isBodyHtml() ? wrapAddress(original.getFrom().formatAddress()) : original.getFrom().formatAddress());
	patternEncoder.setText(patternEncoder.encodeText(displayName));
	patternEncoder.setText(patternEncoder.encodeText(separator));
	patternEncoder.setCount(2);
	return patternEncoder;
    }

    private static String wrapAddress(String s) {
	if (StringHelper.isNullOrEmpty(s))
	    return StringHelper.EMPTY;
	return StringHelper.replace(StringHelper.replace(s, "<", StringDecoder.decode(new byte[] {})), ">", StringDecoder.decode(new byte[] {}));
    }

    /**
     * Apply additionMode to the given original message and reply message.
     * 
     * @param original
     *            Original MapiMessage from that the response is created
     * @param message
     *            Response of the supplied MapiMessage
     */
    final void applyAdditionMode(MapiMessage original, MapiMessage message) {
	switch (getAdditionMode()) {
	case 0:
	    applyBodyAndAttachments(original, message, null);
	    break;
	case 1:
	    attachOriginal(original, message);
	    applyBodyAndAttachments(original, message, null);
	    break;
	case 2:
	    PatternEncoder encoder = createQuoteTemplate(original);
	    applyBodyAndAttachments(original, message, encoder);
	    break;
	}
	// mark the message as unsent so it is shown as a draft
	message.setMessageFlags(8L);
    }

    /**
     * Save original MapiMessage to stream and add it as an attachment to reply
     * message.
     * 
     * @param original
     *            Original MapiMessage to be attached
     * @param message
     *            Reply of the supplied MapiMessage
     */
    private void attachOriginal(MapiMessage original, MapiMessage message) {
	message.getAttachments().add(original.getSubject(), original);
    }

    /**
     * Apply body to message.
     * 
     * @param original
     *            Original MapiMessage from that the response is created
     * @param message
     *            Response of the supplied MapiMessage
     */
    private void applyBodyAndAttachments(MapiMessage original, MapiMessage message, PatternEncoder patternEncoder) {
	if (patternEncoder != null) {
	    // Add attachments
	    for (MapiAttachment attachment : original.getAttachments()) {
		String contentId = attachment.getPropertyString(923926558L);
		if (contentId == null) {
		    contentId = attachment.getPropertyString(923926559L);
		}
		if (contentId == null) {
		    contentId = !(StringHelper.isNullOrEmpty(attachment.getLongFileName())) ? attachment.getLongFileName() : attachment.getFileName();
		}
		if (StringHelper.isNullOrEmpty(contentId) || attachment.getBinaryData() == null) {
		    continue;
		}

		String attachLongFileName = attachment.getLongFileName();
		if (attachLongFileName == null)
		    attachLongFileName = attachment.getFileName();
		if (attachLongFileName == null)
		    attachLongFileName = StringHelper.format(StringDecoder.decode(new byte[] {}),
			    TypeHelper.toStringValue(original.getAttachments().indexOfItem(attachment) + 1));
		message.getAttachments().add(attachLongFileName, attachment.getBinaryData());
		MapiProperty contentIdProperty = new MapiProperty(923926558L + (message.isStoreUnicodeOk() ? 1 : 0),
			message.getEncoding().encode(contentId));
		message.getAttachments().get_Item(message.getAttachments().size() - 1).setProperty(contentIdProperty);

				// keep the attachment hidden if it was hidden in the original
				MapiProperty property =attachment.getProperties().get_Item(2147352587L);
				if(property != null && property.getBoolean()){
					 message.getAttachments().get_Item(message.getAttachments().size() - 1).setProperty(MapiProperty.createMapiPropertyFromLong(2147352587L, 1L));
				}

	    }
	}
	String body = patternEncoder != null ? patternEncoder.encodeText(getResponseText()) : getResponseText();
	message.setBodyContent(body, original.getBodyType());
    }

    /**
     * Creates the PatternEncoder object with the previous correspondence.
     * 
     * @param original
     *            Original MapiMessage from that the response is created
     * @return PatternEncoder object with the previous correspondence
     */
    private PatternEncoder createQuoteTemplate(MapiMessage original) {
	PatternEncoder patternEncoder = PatternEncoderFactory.create(original.getBodyType());
	switch (original.getBodyType()) {
	case 0:
	    patternEncoder.setText(original.getBody());
	    break;
	case 2:
	    patternEncoder.setText(original.getBodyRtf());
	    break;
	case 1:
	    patternEncoder.setText(original.getBodyHtml());
	    break;
	}
	patternEncoder.setIncludeExtra(true);

	// write the header fields of the original message
	patternEncoder.setRepeatCount(0);
	patternEncoder.setCount(2);

	String copyText = StringHelper.format(StringDecoder.decode(new byte[] {}), original.getSubject());
	patternEncoder.setText(patternEncoder.encodeText(copyText));
	patternEncoder.setCount(0);
	TextBuilder to = new TextBuilder();
	TextBuilder cc = new TextBuilder();
	for (MapiRecipient recipient : original.getRecipients()) {
	    switch (recipient.getRecipientType()) {
	    case 1:
		to.append(StringHelper.concat(recipient.getEmailAddress(), ", "));
		break;
	    case 2:
		cc.append(StringHelper.concat(recipient.getEmailAddress(), ", "));
		break;
	    }
	}
	if (cc.length() > 0) {
	    cc.remove(cc.length() - 2, 2);
	    patternEncoder.setText(patternEncoder.encodeText(StringHelper.format(StringDecoder.decode(new byte[] {}), cc.toString())));
	}
	if (to.length() > 0) {
	    to.remove(to.length() - 2, 2);
	    patternEncoder.setText(patternEncoder.encodeText(StringHelper.format(StringDecoder.decode(new byte[] {}), to.toString())));
	}
	if (DateTime.op_Inequality(original.getDeliveryTime(), DateTime.MinValue)) {
	    patternEncoder.setText(patternEncoder.encodeText(StringHelper.format(StringDecoder.decode(new byte[] {}), original.getDeliveryTime().toString(
		    CodePageSpec.getFormatProvider(StringDecoder.decode(new byte[] {}))))));
	}
	if (StringHelper.isNullOrEmpty(original.getSenderName())) {
	    // without a sender name only the address is written
	    patternEncoder.setText(patternEncoder.encodeText(StringHelper.format(StringDecoder.decode(new byte[] {}), original.getSenderEmailAddress())));
	} else {
	    patternEncoder.setText(patternEncoder.encodeText(StringHelper.format(StringDecoder.decode(new byte[] {}), original.getSenderName(), original.getSenderEmailAddress())));
	}
	patternEncoder.setText(patternEncoder.encodeText(separator));
	patternEncoder.setCount(2);
	return patternEncoder;
    }
}
