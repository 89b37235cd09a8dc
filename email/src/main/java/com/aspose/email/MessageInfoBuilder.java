/*
 * Builds an ExchangeMessageInfo from a record of property groups. populate scans each PropStat
 * whose status matches a fixed string and maps each property to a message field by the position of
 * its normalized name in fieldDescriptor. The result comes back through the one-element info
 * array. The boolean tells whether the item id or any known field was found. Parse errors of
 * single fields are swallowed, so one bad value does not drop the others.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.DateTime;

class MessageInfoBuilder extends ExchangeMessageInfo {
	private static final CategoryMapping fieldDescriptor =
		new CategoryMapping(
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "", "cc",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	private MessageInfoBuilder() {
	}

	/**
	 * A null record or one without items leaves info[0] null and returns false; a record whose
	 * items match nothing still returns false but leaves an empty builder in info[0].
	 */
	static boolean populate(final MessageRecord record, MessageInfoBuilder[] info) {
		info[0] = null;

		boolean hasResultCell = false;

		if ((record == null || record.getItems() == null || record.getItems().length == 0))
			return false;

		info[0] = new MessageInfoBuilder();
		// An item id alone is enough for a true result.
		if (record.getItemId() != null) {
			info[0].setUniqueUri(record.getItemId());
			hasResultCell = true;
		}

		for (PropStat item : record.getItems()) {
			try {
				// The status comparison ignores case; groups with another status, a null status or
				// no properties are skipped.
				if (item.getStatus() == null || !StringHelper.equalsIgnoreCase(item.getStatus(),
					StringDecoder.decode(new byte[] {})))
					continue;
				if (item.getProp() == null || item.getProp().getProperties() == null || item.getProp().getProperties().length <= 0)
					continue;
				for (DavProperty entry : item.getProp().getProperties()) {
					if (entry.getName() == null) continue;
					// Positions 0 to 10 select subject, from, to, cc, bcc, message id, submit
					// time, internal date, read flag, attachment flag and item type; unknown names
					// fall to default.
					switch (fieldDescriptor.indexOf(StringHelper.normalize(entry.getName()))) {
						case 0: {
							// The flag is set before parsing, so a value that fails to parse still
							// counts as found.
							hasResultCell = true;
							String value = WebEncoding.decodeHtml(entry.getValue());
							try {
								// If decoding encoded words throws, the HTML-decoded text is used
								// as the subject unchanged.
								info[0].setSubject(HeaderValueCodec.decodeEncodedWords(value));
							} catch (RuntimeException ex) {
								info[0].setSubject(value);
							}
							break;
						}
						case 1:
							hasResultCell = true;
							try {
								MailAddressCollection temp = new MailAddressCollection();
								temp.add(WebEncoding.decodeHtml(entry.getValue()));
								// Only the first parsed address becomes the sender.
								if (temp.size() > 0)
									info[0].setFrom(temp.get_Item(0));
							} catch (RuntimeException ex) {
							}

							break;
						case 2:
							hasResultCell = true;
							try {
								info[0].getTo().add(WebEncoding.decodeHtml(entry.getValue()));
							} catch (RuntimeException ex) {
								// Unlike the other fields, a failing recipient is reported with
								// its value and the item's URI.
								com.aspose.email.internal.diagnostics.ErrorReporter.report(WebEncoding.decodeHtml(entry.getValue()));
								com.aspose.email.internal.diagnostics.ErrorReporter.report(info[0].getUniqueUri());
							}
							break;
						case 3:
							hasResultCell = true;
							try {
								info[0].getCC().add(WebEncoding.decodeHtml(entry.getValue()));
							} catch (RuntimeException ex) {
							}
							break;
						case 4:
							hasResultCell = true;
							try {
								info[0].getBcc().add(WebEncoding.decodeHtml(entry.getValue()));
							} catch (RuntimeException ex) {
							}
							break;
						case 5:
							hasResultCell = true;
							try {
								info[0].setMessageId(WebEncoding.decodeHtml(entry.getValue()));
							} catch (RuntimeException ex) {
							}
							break;

						case 6:
							hasResultCell = true;
							try {
								info[0].setClientSubmitTime(DateTime.parse(WebEncoding.decodeHtml(entry.getValue())).Clone());
							} catch (RuntimeException ex) {

							}

							break;
						case 7:
							hasResultCell = true;
							try {
								info[0].setInternalDate(DateTime.parse(WebEncoding.decodeHtml(entry.getValue())).Clone());
							} catch (RuntimeException ex) {

							}
							break;
						case 8:
							hasResultCell = true;
							try {
								// The flag is true only for exactly "1"; any other text gives
								// false.
								info[0].setRead("1".equals(WebEncoding.decodeHtml(entry.getValue())));
							} catch (RuntimeException ex) {
								com.aspose.email.internal.diagnostics.ErrorReporter.report(ex.getMessage());
							}
							break;
						case 9:
							hasResultCell = true;
							// This case has no own try, so an exception here goes to the outer
							// catch and skips the remaining properties of this PropStat.
							info[0].setHasAttachments("1".equals(WebEncoding.decodeHtml(entry.getValue())));
							break;
						case 10:
							hasResultCell = true;
							String importance = WebEncoding.decodeHtml(entry.getValue());
							// Three fixed strings map to mail, contact and appointment; any other
							// value sets None.
							if (StringHelper.equals(importance, StringDecoder.decode(new byte[] {})))
								info[0].setMessageInfoType(MessageInfoType.MailMessage);
							else if (StringHelper.equals(importance,
								StringDecoder.decode(new byte[] {})))
								info[0].setMessageInfoType(MessageInfoType.Contact);
							else if (StringHelper.equals(importance, StringDecoder.decode(new byte[] {})))
								info[0].setMessageInfoType(MessageInfoType.Appointment);
							else
								info[0].setMessageInfoType(MessageInfoType.None);
							break;
						default:
							break;
					}
				}
			} catch (RuntimeException ex) {
			}
		}

		return hasResultCell;
	}
}
