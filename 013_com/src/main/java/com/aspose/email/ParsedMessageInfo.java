/*
 * Builds an ExchangeMessageInfo from a MessageData by reading header fields out of content parts
 * with one particular name. tryParseMessage walks every part, HTML-unescapes each known field's
 * value and maps it onto the new object. Errors in single fields are swallowed so one bad value
 * does not stop the rest. The boolean result tells whether any recognised field or a unique URI
 * was seen.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;

class ParsedMessageInfo extends ExchangeMessageInfo {
	private ParsedMessageInfo() {

	}

	/**
	 * The result comes back through info[0]. It is null only when there is no data or no parts;
	 * otherwise a new object is returned even when the method yields false.
	 */
	static boolean tryParseMessage(MessageData messageData, ParsedMessageInfo[] info) {
		info[0] = null;
		boolean isHeaderFound = false;

		if ((messageData == null) || (messageData.getParts() == null) || (messageData.getParts().length == 0)) {
			return false;
		}

		info[0] = new ParsedMessageInfo();

		// A unique URI alone is enough to make the method return true.
		if (messageData.getUniqueUri() != null) {
			info[0].setUniqueUri(messageData.getUniqueUri());

			isHeaderFound = true;
		}

		for (ContentPart contentPart : messageData.getParts()) {
			try {

				// A part with a null or different name is skipped, as is a matching part with no
				// property entries.
				if ((contentPart.getName() != null) && StringHelper.areEqual(contentPart.getName(),
						ResourceStringDecoder.decode(new byte[] {}))) {
					if (contentPart.getPropertySet() == null || contentPart.getPropertySet().getEntries() == null
							|| contentPart.getPropertySet().getEntries().length <= 0) {
						continue;
					}

					for (PropertyEntry2 headerField : contentPart.getPropertySet().getEntries()) {

						if (headerField.getName() == null) {
							continue;
						}

						String key;

						// The case is headerNames.indexOf of the lower-cased field name, so
						// matching ignores case, and an index outside 0 to 10 hits no case and the
						// field is ignored. For example, the table's fourth entry is "cc", so a
						// field named "CC" gives 3 and goes to the CC list.
						switch (headerNames
								.indexOf(StringHelper.toLowerInvariant(headerField.getName()))) {
						case 0:
							// The flag is set as soon as a known field is met, before its value is
							// parsed, so a field whose value fails still counts.
							isHeaderFound = true;
							String subjectValue = HtmlDecoder.unescapeHtml(headerField.getValue());

							try {
								info[0].setSubject(HeaderDecoder.decodeHeaderValue(subjectValue));
							} catch (RuntimeException e) {

								// If header decoding throws, the unescaped but undecoded text is
								// kept as the subject.
								info[0].setSubject(subjectValue);
							}

							break;
						case 1:
							isHeaderFound = true;

							try {
								MailAddressCollection addresses = new MailAddressCollection();
								addresses.add(HtmlDecoder.unescapeHtml(headerField.getValue()));

								// Only the first address parsed from the value becomes From; an
								// empty collection leaves From unset.
								if (addresses.size() > 0) {
									info[0].setFrom(addresses.get_Item(0));
								}
							} catch (RuntimeException e1) {
							}

							break;
						case 2:
							isHeaderFound = true;

							try {

								info[0].getTo().add(HtmlDecoder.unescapeHtml(headerField.getValue()));

							} catch (RuntimeException e1) {

								// On failure the value and the message's unique URI are written to
								// the debug log instead.
								com.aspose.email.internal.diagnostics.DebugLog
										.write(HtmlDecoder.unescapeHtml(headerField.getValue()));
								com.aspose.email.internal.diagnostics.DebugLog.write(info[0].getUniqueUri());

							}

							break;
						case 3:
							isHeaderFound = true;

							try {
								info[0].getCC().add(HtmlDecoder.unescapeHtml(headerField.getValue()));
							} catch (RuntimeException e1) {

							}

							break;
						case 4:
							isHeaderFound = true;

							try {
								info[0].getBcc().add(HtmlDecoder.unescapeHtml(headerField.getValue()));
							} catch (RuntimeException e1) {

							}

							break;
						case 5:
							isHeaderFound = true;
							try {
								info[0].setMessageId(HtmlDecoder.unescapeHtml(headerField.getValue()));
							} catch (RuntimeException e1) {

							}

							break;
						case 6:
							isHeaderFound = true;
							try {
								info[0].setDate(DateTime.parse(HtmlDecoder.unescapeHtml(headerField.getValue()))
										.Clone());
							} catch (RuntimeException e1) {

							}

							break;
						case 7:
							isHeaderFound = true;
							try {
								info[0].setReceivedDate(DateTime.parse(HtmlDecoder.unescapeHtml(headerField.getValue()))
										.Clone());
							} catch (RuntimeException e1) {

							}

							break;
						case 8:
							isHeaderFound = true;

							try {
								// Any value other than exactly "1" sets the flag to false.
								info[0].setRead(
										"1".equals(HtmlDecoder.unescapeHtml(headerField.getValue())));
							} catch (RuntimeException e1) {

								key = e1.getMessage();

								com.aspose.email.internal.diagnostics.DebugLog.write(key);
							}

							break;
						case 9:
							isHeaderFound = true;

							// This case has no try of its own, so an exception here reaches the
							// outer catch and the rest of this part's fields are skipped.
							info[0].setHasAttachments("1".equals(HtmlDecoder.unescapeHtml(headerField.getValue())));

							break;
						case 10:
							isHeaderFound = true;
							key = HtmlDecoder.unescapeHtml(headerField.getValue());

							// Comparisons ignore case; a value matching none of the three strings
							// sets type 0.
							if (StringHelper.equalsIgnoreCase(key,
									ResourceStringDecoder.decode(new byte[] {}))) {
								info[0].setMessageInfoType(1);
							} else if (StringHelper.equalsIgnoreCase(key,
									ResourceStringDecoder.decode(new byte[] {}))) {
								info[0].setMessageInfoType(5);
							} else if (StringHelper.equalsIgnoreCase(key,
									ResourceStringDecoder.decode(new byte[] {}))) {
								info[0].setMessageInfoType(2);
							} else {
								info[0].setMessageInfoType(0);
							}
							break;
						}
					}
				}
			}

			catch (RuntimeException ex) {
				continue;
			}
		}

		return isHeaderFound;
	}

	/**
	 * Header names, looked up in lower case, whose positions 0 to 10 give the switch cases above.
	 */
	private static final MediaTypeTable headerNames = new MediaTypeTable(
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), "", "cc",
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}));
}
