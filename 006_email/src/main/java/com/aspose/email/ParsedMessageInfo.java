/*
 * Builds one message summary from an item attachment record. The record's name becomes the unique
 * URI, and property triples found under specially named attachments fill the subject, sender,
 * recipients, message id, dates, read and attachment flags and an item type. Each triple's
 * normalized first element is looked up in fieldInfo, whose position picks the case, while its
 * HTML-unescaped third element supplies the value. tryParseMessage hands the result back through
 * slot 0 of the caller's array and returns whether anything was recognized.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.diagnostics.ErrorLogger;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

class ParsedMessageInfo extends ExchangeMessageInfo {
	/**
	 * Eleven names in a fixed order; a name's position is its case number in the switch below, so
	 * index 3, "cc", fills the CC list, and reordering entries changes which field each value
	 * lands in.
	 */
	private static final ValueMapper fieldInfo = new ValueMapper(StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), "", "cc",
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	private ParsedMessageInfo() {
	}

	static boolean tryParseMessage(ItemAttachmentInfo attachmentInfo, ParsedMessageInfo[] results) {
		// Cleared first so a caller sees null when the record is rejected by the check below.
		results[0] = null;

		if (attachmentInfo == null || attachmentInfo.getAttachments() == null
				|| attachmentInfo.getAttachments().length == 0) {
			return false;
		}

		boolean success = false;
		// Created before any field is read and left in the slot even when the method later returns
		// false.
		results[0] = new ParsedMessageInfo();

		// A name alone is enough for success, even if no property triple is recognized.
		if (attachmentInfo.getName() != null) {
			results[0].setUniqueUri(attachmentInfo.getName());
			success = true;
		}

		// Each attachment has its own try, so an exception from one attachment skips only that
		// attachment's remaining triples.
		for (Attachment2 attachment : attachmentInfo.getAttachments()) {
			try {
				// Only attachments whose name matches one fixed name, ignoring case, are read; the
				// rest are passed over.
				if (attachment.getName() != null && StringUtils.equalsIgnoreCase(attachment.getName(),
						StringDecoder.decode(new byte[] {}))) {
					if (attachment.getFolderInfo() != null && attachment.getFolderInfo().getAllUris() != null
							&& attachment.getFolderInfo().getAllUris().length > 0) {
						for (NamedStringTriple triple : attachment.getFolderInfo().getAllUris()) {
							if (triple.getFirst() != null) {
								// the index of the normalized property name selects the field to fill
								switch (fieldInfo.map(StringUtils.normalizeName(triple.getFirst()))) {
								case 0:
									success = true;
									// If header decoding throws, the unescaped text is kept as the
									// subject unchanged.
									String rawSubjectValue = HtmlUrlCodec.unescapeHtml(triple.getThird());
									try {
										results[0].message.setSubject(MimeEntity.decodeHeaderValue(rawSubjectValue));
									} catch (RuntimeException ex) {
										results[0].message.setSubject(rawSubjectValue);
									}
									break;
								case 1:
									success = true;
									try {
										MailAddressCollection addresses = new MailAddressCollection();
										// Only the first parsed address becomes the sender; an
										// unparsable value leaves the sender unset.
										addresses.add(HtmlUrlCodec.unescapeHtml(triple.getThird()));

										if (addresses.size() > 0) {
											results[0].message.setFrom((MailAddress) addresses.get_Item(0));
										}
									} catch (RuntimeException ex) {
									}
									break;
								case 2:
									success = true;
									try {
										results[0].message.getTo()
												.add(HtmlUrlCodec.unescapeHtml(triple.getThird()));
									} catch (RuntimeException ex) {
										// Failures here log both the value and the item's unique
										// URI, while the other address cases drop the error.
										ErrorLogger.log(HtmlUrlCodec.unescapeHtml(triple.getThird()));
										ErrorLogger.log(results[0].getUniqueUri());
									}
									break;
								case 3:
									success = true;
									try {
										results[0].message.getCC()
												.add(HtmlUrlCodec.unescapeHtml(triple.getThird()));
									} catch (RuntimeException ex) {
									}
									break;
								case 4:
									success = true;
									try {
										results[0].message.getBcc()
												.add(HtmlUrlCodec.unescapeHtml(triple.getThird()));
									} catch (RuntimeException ex) {
									}
									break;
								case 5:
									success = true;
									try {
										results[0].message.setMessageId(HtmlUrlCodec.unescapeHtml(triple.getThird()));
									} catch (RuntimeException ex) {
									}
									break;
								case 6:
									success = true;
									try {
										results[0].message.setDate(DateTime
												.parse(HtmlUrlCodec.unescapeHtml(triple.getThird())).Clone());
									} catch (RuntimeException ex) {
									}
									break;
								case 7:
									success = true;
									try {
										results[0].setInternalDateTime(DateTime
												.parse(HtmlUrlCodec.unescapeHtml(triple.getThird())).Clone());
									} catch (RuntimeException ex) {
									}
									break;
								case 8:
									success = true;
									try {
										// Only the exact text "1" counts as read; "0", "true" or
										// any other text gives false.
										results[0].setRead("1".equals(HtmlUrlCodec.unescapeHtml(triple.getThird())));
									} catch (RuntimeException ex) {
										ErrorLogger.log(ex.getMessage());
									}
									break;

								case 9:
									success = true;
									// No local try here, so an exception goes to the
									// per-attachment catch and ends that attachment's triples.
									results[0]
											.setHasAttachments("1".equals(HtmlUrlCodec.unescapeHtml(triple.getThird())));
									break;

								case 10:
									success = true;
									String obj = HtmlUrlCodec.unescapeHtml(triple.getThird());
									// Three fixed strings select types 1, 5 and 2 in that order;
									// any other value gives type 0.
									if (StringUtils.equals(obj, StringDecoder.decode(new byte[] {}))) {
										results[0].setMessageInfoType(1);
									} else if (StringUtils.equals(obj,
											StringDecoder.decode(new byte[] {}))) {
										results[0].setMessageInfoType(5);
									} else if (StringUtils.equals(obj, StringDecoder.decode(new byte[] {}))) {
										results[0].setMessageInfoType(2);
									} else {
										results[0].setMessageInfoType(0);
									}

									break;
								default:
									break;
								}
							}
						}
					}
				}
			} catch (RuntimeException tempVar) {
			}
		}

		// success is set before each value is parsed, so a recognized name whose value fails still
		// makes this true; for example, one date triple with unreadable text gives true with the
		// date unset.
		return success;
	}
}
