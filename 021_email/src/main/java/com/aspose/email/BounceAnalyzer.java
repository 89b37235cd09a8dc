/*
 * Decides whether a message is a delivery failure and fills a BounceResult. A Content-Type
 * report-type of delivery-status marks it bounced first, and only then are the attachments read: a
 * details.txt part is parsed for recipient, action, status and diagnostic code, and a
 * message/rfc822 part is kept as the original message. If nothing has marked it bounced, the
 * X-Failed-Recipients header is tried and then a scan against from, subject and body patterns
 * loaded from an XML resource. MAPI messages are first converted to MailMessage and then go
 * through the same path.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.resources.ResourceLoader;
import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.internal.runtime.ObjectExtensions;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.xml.QueryStreamReader;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Bounced messages analyzer
 */
class BounceAnalyzer {
	/**
	 * Lookup indices 0 to 3 are the delivery-status field names read by parseDeliveryStatus, and 4
	 * to 8 are the action names matched by applyActionFromSignature.
	 */
	private static final ItemFieldLookup bounceHeaderKeys = new ItemFieldLookup(
		"Final-Recipient", "Action", "Status", "Diagnostic-Code", "Failed", "Delayed",
		"Relayed", "Expanded", "Delivered");

	/**
	 * Analyzes MAPI message for delivery failure reasons
	 */
	public BounceResult analyzeMapi(MapiMessage msg) {
		// Picks an interpreter by message class, converts the MAPI message to a MailMessage and
		// runs the MIME analysis on it.
		return analyze(MailMessageInterpretorFactory.getInstance()
			.getIntepretor(msg.getMessageClass()).interpret(msg));
	}

	/**
	 * Analyzes MIME message for delivery failure reasons
	 * @param message MIME source message
	 * @return Instance of BounceResult class that describes delivery
	 * failure detected after message analysis
	 */
	public BounceResult analyze(MailMessage message) {
		BounceResult result = new BounceResult();
		markBouncedFromReportType(message, result);
		// The attachment checks run only after the report-type header has marked the message
		// bounced, and the fallbacks below run only while it is still unmarked.
		if (result.isBounced()) {
			if (message.getAttachments().size() > 0) {
				if ("details.txt".equals(message.getAttachments().get_Item(0)
					.getName())) {
					parseDeliveryStatus(ObjectExtensions.safeCast(message.getAttachments().get_Item(0).getContentStream(),
						MemoryStream.class), result);
				}
				else {
					if (message.getAttachments().get_Item(0).getContentType() != null &&
						"message/rfc822".equals(message.getAttachments().get_Item
						(0).getContentType().getMediaType())) {
						result.setOriginalMessage(MailMessage.fromStream(message.getAttachments().get_Item(0
							).getContentStream()));
					}
					scanSignatures(message, result);
				}
				// A message/rfc822 second attachment replaces any original message taken from the
				// first one.
				if (message.getAttachments().size() > 1 && message.getAttachments().get_Item(1).
					getContentType() != null && "message/rfc822".equals(message
					.getAttachments().get_Item(1).getContentType().getMediaType())) {
					result.setOriginalMessage(MailMessage.fromStream(message.getAttachments().get_Item(1
						).getContentStream()));
				}
			}
		}
		if (!result.isBounced()) {
			checkFailedRecipientsHeader(message, result);
		}
		if (!result.isBounced()) {
			scanSignatures(message, result);
		}
		return result;
	}

	private void checkFailedRecipientsHeader(MailMessage message, BounceResult result) {
		// The whole header value becomes the recipient, so several listed addresses stay together
		// in one string.
		String failedRecipients = (String)((String)message.getHeaders().getDecodedValue("X-Failed-Recipients"));
		if (!StringExtensions.isNullOrEmpty(failedRecipients)) {
			result.setBounced(true);
			result.setAction(4);
			result.setRecipient(failedRecipients);
		}
	}

	private void markBouncedFromReportType(MailMessage message, BounceResult result) {

		ContentType contentType = (ContentType)(message.getHeaders().getDecodedValue("Content-Type"));
		// Both the parameter and its exact value delivery-status are required, and the value
		// comparison is case-sensitive.
		if ((contentType != null) && contentType.getParameters().containsKey("report-type")) {
			if ("delivery-status".equals(contentType.getParameters().getValue(
				"report-type"))) {
				result.setBounced(true);
			}
		}
	}

	private void parseDeliveryStatus(MemoryStream detailsStream, BounceResult result) {
		// Decodes with the default encoding and splits only on CRLF, so lines ending in a bare LF
		// are not separated.
		String[] lines = StringExtensions.split(ByteEncoding.getDefault().getString(detailsStream.toArray()),
			new String[] {"\r\n"}, 1);
		for (String line : lines) {
			String[] elems = StringExtensions.splitChars(line, new char[] {':'}, (short)1);
			// Only lines that split into exactly two parts are used, and the case numbers follow
			// the order of names in bounceHeaderKeys.
			if (elems.length == 2) {
				switch (bounceHeaderKeys.lookup(elems[0])) {
					case 0:
						// For example, " rfc822; X" trims to "rfc822; X", loses the prefix and
						// trims again to "X".
						result.setRecipient(StringExtensions.trim(StringExtensions.replace(
							StringExtensions.trim(elems[1]), "rfc822;", StringExtensions.EMPTY)));
						break;
					case 1:
						// Values other than failed and delayed leave the action unchanged.
						if ("failed".equals(StringExtensions.trim(
							elems[1]))) {
							result.setAction(4);
						}
						else if ("delayed".equals(StringExtensions
							.trim(elems[1]))) {
							result.setAction(1);
						}
						break;
					case 2:
						result.setStatus(StringExtensions.trim(elems[1]));
						break;
					case 3:
						result.setDiagnosticCode(StringExtensions.trim(elems[1]));
						break;
				}
			}
		}
	}

	private void scanSignatures(MailMessage msg, BounceResult result) {
		QueryStreamReader signDoc = loadSignatureDocument();
		// curMatch counts how many of the from, subject and body attributes match this signature,
		// up to three. matches keeps the highest count seen and is never reset, so once any
		// signature reaches two, every later signature also enters the recipient search below.
		int curMatch = 0, matches = 0;
		for (XmlElement signature : (Iterable<XmlElement>)signDoc.getElementsByTagName(
			"signature")) {
			curMatch = 0;
			// Blank attributes are skipped, so a signature can match only on the criteria it
			// defines.
			if (!"".equals(
				StringExtensions.trim(signature.getAttribute("from"))) && msg.getFrom() !=
				null && !StringExtensions.isNullOrEmpty(msg.getFrom().getAddress()) &&
				StringExtensions.indexOf(msg.getFrom().getAddress(), signature.getAttribute(
				"from"), (short)5) != -1) {
				curMatch++;
			}
			if ((msg.getSubject() != null) && !"".equals(StringExtensions
				.trim(signature.getAttribute("subject"))) && StringExtensions.indexOf(
				msg.getSubject(), signature.getAttribute("subject"), (short)5) != -1) {
				curMatch++;
			}
			if (!"".equals(StringExtensions.trim(signature.getAttribute("body"))) &&
				StringExtensions.indexOf(msg.getBody(), signature.getAttribute("body"), (short)5) != -1) {
				curMatch++;
				// Only a body match sets the action from the signature.
				applyActionFromSignature(signature, result);
			}
			// keep the best match count seen so far
			matches = Math.max(matches, curMatch);
			if (matches > 1) {
				int index = 0;
				String body = msg.getBody();
				if (!StringExtensions.areEqual(signature.getAttribute("body"), StringExtensions.EMPTY)) {
					// The address search starts where the signature's body text is found, or at
					// the start of the body when it is absent.
					index = StringExtensions.indexOf(body, signature.getAttribute("body"), (short)5);
				}
				if (index < 0) {
					index = 0;
				}
				Match regMatch = new Regex(
					"\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*").match(body, index);
				if ((regMatch != null) && regMatch.isSuccess()) {
					result.setRecipient(regMatch.getValue());
				}
				result.setBounced(true);
				// The loop stops early only once both an action and a recipient are known; until
				// then later signatures may overwrite the recipient.
				if (result.getAction() != 0 && !StringExtensions.isNullOrEmpty(result.getRecipient()))  {
					break;
				}
			}
		}
	}

	private void applyActionFromSignature(XmlElement signature, BounceResult result) {
		// Cases 4 to 8 line up with Failed, Delayed, Relayed, Expanded and Delivered in
		// bounceHeaderKeys, and any other action leaves the result unchanged.
		switch (bounceHeaderKeys.lookup(signature.getAttribute("action"))) {
			case 4:
				result.setAction(4);
				break;
			case 5:
				result.setAction(1);
				break;
			case 6:
				result.setAction(5);
				break;
			case 7:
				result.setAction(3);
				break;
			case 8:
				result.setAction(2);
				break;
		}
	}

	private QueryStreamReader loadSignatureDocument() {
		// The pattern document is reloaded from the resource on every scan, and the stream is
		// disposed even when loading throws.
		QueryStreamReader xmlReader = new QueryStreamReader();
		Stream stream = ResourceLoader.getInstance().getResourceStream(ObjectExtensions.typeOf(BounceAnalyzer.class),
			"bouncedPatternData.xml");
		try {
			xmlReader.load(stream);
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
		return xmlReader;
	}
}
