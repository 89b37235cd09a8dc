/*
 * Turns one parsed message record into an ExchangeMessageInfo. The record's name becomes the
 * unique URI, and headers of matching entries are routed by category number into the subject,
 * addresses, IDs, dates and flags. The caller passes a one-element array as an out parameter and
 * reads the boolean result to learn whether anything was recognized. Most field failures are
 * caught per field, and any other RuntimeException only abandons the rest of that entry.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Logger2;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.DateTime;

class MessageInfoParser extends ExchangeMessageInfo {
    private MessageInfoParser() {
    }

    /**
     * Sets messageInfo[0] to null first, so a caller that reuses the array never sees a stale
     * object. When entries exist, messageInfo[0] holds a new instance even if the method returns
     * false.
     */
    static boolean parseMessage(ParsedMessageData item, MessageInfoParser[] messageInfo) {
        messageInfo[0] = null;
        boolean containsData = false;

        // A null item, null entries or zero entries return false and leave messageInfo[0] null.
        if (item == null || item.getEntries() == null || item.getEntries().length == 0) {
            return containsData;
        }

        messageInfo[0] = new MessageInfoParser();
        if (item.getName() != null) {
            messageInfo[0].setUniqueUri(item.getName());
            containsData = true;
        }

        // Each entry gets its own try, so a RuntimeException outside the per-field handlers skips
        // the remaining headers of that entry and moves on to the next entry.
        for (ParsedEntry entry : item.getEntries()) {
            try {
                // Only entries whose kind equals one fixed string are read, and a null kind is
                // skipped before the comparison.
                if (entry.getKind() == null || !StringHelper.areEqual(entry.getKind(), zbfi.a(new byte[]{})))
                    continue;
                if (entry.getHeaders() != null && entry.getHeaders().getItems() != null &&
                        entry.getHeaders().getItems().length > 0) {
                    for (HeaderEntry header : entry.getHeaders().getItems()) {
                        if (header.getName() == null)
                            continue;

                        // The header name is normalized before the lookup. The category number
                        // picks the field to set, and any number outside 0 to 10 falls to default
                        // and is ignored. Every handled case reads its text from getType(),
                        // HTML-decoded.
                        switch (FIELD_MAP.mapCategory(StringHelper.normalize(header.getName()))) {
                            // In every handled case containsData is set before the field is
                            // written, so a header whose value fails to parse still makes the
                            // method return true.
                            case 0:
                                containsData = true;
                                String subject = WebEncoder.htmlDecode(header.getType());
                                // When decoding encoded words throws, the HTML-decoded subject is
                                // stored as it is.
                                try {
                                    messageInfo[0].message.setSubject(MailHeaderSupport.decodeEncodedWords(subject));
                                } catch (RuntimeException e) {
                                    messageInfo[0].message.setSubject(subject);
                                }
                                break;
                            case 1:
                                containsData = true;
                                try {
                                    MailAddressCollection from = new MailAddressCollection();
                                    from.add(WebEncoder.htmlDecode(header.getType()));
                                    // Only the first address parsed from the header becomes the
                                    // sender, and any further addresses are dropped.
                                    if (from.size() > 0)
                                        messageInfo[0].message.setFrom(from.get_Item(0));
                                } catch (RuntimeException ex) {
                                    // do nothing
                                }
                                break;

                            case 2:
                                containsData = true;
                                try {
                                    messageInfo[0].message.getTo().add(WebEncoder.htmlDecode(header.getType()));
                                } catch (RuntimeException ex) {
                                    // A failed recipient parse logs the decoded text and the
                                    // unique URI, so the bad header can be traced to its message.
                                    Logger2.logMessage(WebEncoder.htmlDecode(header.getType()));
                                    Logger2.logMessage(messageInfo[0].getUniqueUri());
                                }
                                break;

                            case 3:
                                containsData = true;
                                try {
                                    messageInfo[0].message.getCC().add(WebEncoder.htmlDecode(header.getType()));
                                } catch (RuntimeException ex) {
                                    // do nothing
                                }
                                break;

                            case 4:
                                containsData = true;
                                try {
                                    messageInfo[0].message.getBcc().add(WebEncoder.htmlDecode(header.getType()));
                                } catch (RuntimeException ex) {
                                    // do nothing
                                }
                                break;

                            case 5:
                                containsData = true;
                                try {
                                    messageInfo[0].message.setMessageId(WebEncoder.htmlDecode(header.getType()));
                                } catch (RuntimeException ex) {
                                    // do nothing
                                }
                                break;
                            case 6:
                                containsData = true;
                                // A date that DateTime.parse rejects leaves the date unset. The
                                // parsed value is cloned before it is stored.
                                try {
                                    messageInfo[0].message.setDate(DateTime.parse(WebEncoder.htmlDecode(header.getType())).Clone());
                                } catch (RuntimeException ex) {
                                    // do nothing
                                }
                                break;
                            case 7:
                                containsData = true;
                                try {
                                    messageInfo[0].setInternalDateTime(DateTime.parse(WebEncoder.htmlDecode(header.getType())).Clone());
                                } catch (RuntimeException ex) {
                                    // do nothing
                                }
                                break;
                            case 8:
                                containsData = true;
                                try {
                                    // The read flag is true only for the exact decoded text "1",
                                    // so "0", "true" or " 1" all give false.
                                    messageInfo[0].setRead("1".equals(WebEncoder.htmlDecode(header.getType())));
                                } catch (RuntimeException ex) {
                                    Logger2.logMessage(ex.getMessage());
                                }
                                break;
                            case 9:
                                containsData = true;
                                // This case has no inner try. If it throws, the entry-level
                                // handler catches it and the header loop for that entry ends.
                                messageInfo[0].setHasAttachments("1".equals(WebEncoder.htmlDecode(header.getType())));
                                break;
                            case 10:
                                containsData = true;
                                // The text is compared, ignoring case, against three fixed strings
                                // that give types 1, 5 and 2 in the order checked. Any other text
                                // gives type 0.
                                String headerValue = WebEncoder.htmlDecode(header.getType());
                                if (StringHelper.isEqualIgnoreCase(headerValue, zbfi.a(new byte[]{}))) {
                                    messageInfo[0].setMessageInfoType(1);
                                } else if (StringHelper.isEqualIgnoreCase(headerValue, zbfi.a(new byte[]{}))) {
                                    messageInfo[0].setMessageInfoType(5);
                                } else if (StringHelper.isEqualIgnoreCase(headerValue, zbfi.a(new byte[]{}))) {
                                    messageInfo[0].setMessageInfoType(2);
                                } else {
                                    messageInfo[0].setMessageInfoType(0);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (RuntimeException ex) {
                // do nothing
            }
        }
        return containsData;
    }

    /**
     * Eleven names are supplied, the same count as the switch cases 0 to 10 in parseMessage.
     * Header names are normalized before they are looked up here.
     */
    private static final CategoryMapper FIELD_MAP = new CategoryMapper(
            zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
            "",
            "cc",
            zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}));
}
