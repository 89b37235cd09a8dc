/*
 * Builds a message info collection from an array of entries, adding each entry for which
 * MessageInfoBuilder.parse reports success; a null or empty array gives an empty collection.
 */
package com.aspose.email;

final class MessageInfoListBuilder extends ExchangeMessageInfoCollection {
    public MessageInfoListBuilder() {

    }

    static MessageInfoListBuilder parseAll(EntryData2[] entries) {
        MessageInfoListBuilder res = new MessageInfoListBuilder();

        if (entries == null || entries.length == 0) {
        } else {
            // A runtime exception stops the loop; entries already added are kept and the partial
            // collection is returned.
            try {
                for (EntryData2 data : entries) {
                    MessageInfoBuilder[] tmp = new MessageInfoBuilder[1];
                    boolean isSuccess = MessageInfoBuilder.parse(data, tmp);
                    MessageInfoBuilder message = tmp[0];
                    if (isSuccess) {
                        res.addItem(message);
                    }
                }
            } catch (RuntimeException ex) {
            }
        }
        return res;
    }
}
