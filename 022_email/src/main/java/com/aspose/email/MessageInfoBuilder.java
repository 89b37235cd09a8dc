/*
 * Turns one parsed entry into message info by matching property labels against a fixed list and
 * copying each recognised value onto a new builder. parse is the only way instances are created
 * here. It fills result[0] through an out-array and reports through its boolean whether anything
 * usable was found. Values are HTML-decoded first, and most per-field parse errors are swallowed
 * so one bad value does not lose the others. The class-level colorIndex decides which field each
 * label feeds.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.system.DateTime;

class MessageInfoBuilder extends ExchangeMessageInfo {
    /**
     * Private so instances come only from parse.
     */
    private MessageInfoBuilder() {
    }

    /**
     * Returns false with result[0] left null for a null entry or one without items. Otherwise
     * result[0] always holds a new builder, even when the method returns false, so callers must
     * check the boolean rather than the slot.
     */
    static boolean parse(EntryData2 entryData, MessageInfoBuilder[] result) {
        result[0] = null;

        boolean retVal = false;
        if (entryData == null || entryData.getItems() == null || entryData.getItems().length == 0) {
            return false;
        } else {
            result[0] = new MessageInfoBuilder();
            // A non-null entry value becomes the unique URI and alone is enough for a true result.
            if (entryData.getValue() != null) {
                result[0].setUniqueUri(entryData.getValue());
                retVal = true;
            }

            for (ItemData itemData : entryData.getItems()) {
                // Any runtime exception escaping the property loop is caught below. That drops the
                // rest of this item's properties but moves on to the next item.
                try {
                    // Only items whose name matches one decoded name have their property set read;
                    // all other items are skipped.
                    if (itemData.getName() != null && StringUtil.sameText(itemData.getName(), StringDecoder.decode(new byte[] {}))) {
                        if (itemData.getPropertySet() != null && itemData.getPropertySet().getProperties() != null && itemData.getPropertySet().getProperties().length > 0) {
                            for (StringTriple2 property : itemData.getPropertySet().getProperties()) {
                                if (property.getLabel() == null) {
                                    continue;
                                }

                                // the label is mapped to its index in colorIndex
                                switch (colorIndex.indexOf(StringUtil.toLower(property.getLabel()))) {
                                // Subject: MIME encoded words are decoded after HTML decoding; if
                                // that throws, the HTML-decoded text is kept as is.
                                case 0:
                                    retVal = true;
                                    String data = HttpUtility.htmlDecode(property.getDescription());
                                    try {
                                        result[0].setSubject(MimeHelper.decodeMimeWords(data));
                                    } catch (RuntimeException ex) {
                                        result[0].setSubject(data);
                                    }
                                    break;
                                // From: only the first address parsed from the value is kept, and
                                // a parse failure leaves From unset.
                                case 1:
                                    // retVal is set before parsing, so a recognised label counts
                                    // as success even if its value is then rejected.
                                    retVal = true;
                                    try {
                                        MailAddressCollection coll = new MailAddressCollection();
                                        coll.add(HttpUtility.htmlDecode(property.getDescription()));
                                        if (coll.size() > 0) {
                                            result[0].setFrom(coll.get_Item(0));
                                        }
                                    } catch (RuntimeException ex) {

                                    }
                                    break;
                                case 2:
                                    retVal = true;
                                    try {
                                        // A bad To value is traced together with the entry's
                                        // unique URI and then ignored.
                                        result[0].getTo().add(HttpUtility.htmlDecode(property.getDescription()));
                                    } catch (RuntimeException ex) {
                                        Debug.trace(HttpUtility.htmlDecode(property.getDescription()));
                                        Debug.trace(result[0].getUniqueUri());
                                    }
                                    break;
                                case 3:
                                    retVal = true;
                                    try {
                                        result[0].getCC().add(HttpUtility.htmlDecode(property.getDescription()));
                                    } catch (RuntimeException ex) {

                                    }
                                    break;
                                case 4:
                                    retVal = true;
                                    try {
                                        result[0].getBcc().add(HttpUtility.htmlDecode(property.getDescription()));
                                    } catch (RuntimeException ex) {

                                    }
                                    break;
                                case 5:
                                    retVal = true;
                                    try {
                                        result[0].setMessageId(HttpUtility.htmlDecode(property.getDescription()));
                                    } catch (RuntimeException ex) {

                                    }
                                    break;
                                case 6:
                                    retVal = true;
                                    try {
                                        // A date that DateTime.parse rejects leaves the submit
                                        // time unset; the same holds for the internal date below.
                                        result[0].setClientSubmitTime(DateTime.parse(HttpUtility.htmlDecode(property.getDescription())).Clone());
                                    } catch (RuntimeException ex) {

                                    }
                                    break;
                                case 7:
                                    retVal = true;
                                    try {
                                        result[0].setInternalDate(DateTime.parse(HttpUtility.htmlDecode(property.getDescription())).Clone());
                                    } catch (RuntimeException ex) {

                                    }
                                    break;
                                case 8:
                                    retVal = true;
                                    try {
                                        // Only the exact text "1" marks the message read; any
                                        // other text, such as "0" or "true", gives false.
                                        result[0].setRead("1".equals(HttpUtility.htmlDecode(property.getDescription())));
                                    } catch (RuntimeException ex) {
                                        Debug.trace(ex.getMessage());
                                    }

                                    break;
                                case 9:
                                    retVal = true;
                                    // Unlike the other cases this call has no local try. An
                                    // exception here goes to the outer catch and skips the item's
                                    // remaining properties.
                                    result[0].setHasAttachments("1".equals(HttpUtility.htmlDecode(property.getDescription())));
                                    break;
                                case 10:
                                    retVal = true;
                                    String type = HttpUtility.htmlDecode(property.getDescription());
                                    // The three decoded patterns are tried in order and give types
                                    // 1, 5 and 2; a value matching none of them gives 0.
                                    if (StringUtil.matchText(type, StringDecoder.decode(new byte[] {}))) {
                                        result[0].setMessageInfoType(1);
                                    } else if (StringUtil.matchText(type, StringDecoder.decode(new byte[] {}))) {
                                        result[0].setMessageInfoType(5);
                                    } else if (StringUtil.matchText(type, StringDecoder.decode(new byte[] {}))) {
                                        result[0].setMessageInfoType(2);
                                    } else {
                                        result[0].setMessageInfoType(0);
                                    }
                                    break;
                                // Labels whose index is not from 0 to 10 are ignored and do not
                                // change retVal.
                                default:
                                    break;
                                }
                            }
                        }
                    }
                } catch (RuntimeException ex) {
                    // Continue - cannot parse message info for some reason
                }
            }
        }

        return retVal;
    }

    /**
     * Eleven labels whose positions are the case numbers in parse. For example "cc" sits at
     * position 3, so a property labelled "CC" lowercases to "cc" and fills the CC list.
     */
    private static final ColorIndex colorIndex = new ColorIndex(
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                "",
                "cc",
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
}
