/*
 * Builds a message info collection from parsed message data, keeping only the messages that the
 * single-message parser reports as holding data.
 */
package com.aspose.email;

final class MessageInfoCollectionParser extends ExchangeMessageInfoCollection {
    public MessageInfoCollectionParser() {
    }

    static MessageInfoCollectionParser parseMessages(ParsedMessageData[] messages) {
        MessageInfoCollectionParser info = new MessageInfoCollectionParser();
        // A null or empty array gives an empty collection. A RuntimeException ends the loop, so
        // messages added before the failing one stay in the result and later ones are dropped.
        if (messages != null && messages.length != 0) {
            try {
                for (ParsedMessageData message : messages) {
                    MessageInfoParser[] messageInfo = new MessageInfoParser[]{null};
                    boolean result = MessageInfoParser.parseMessage(message, messageInfo);
                    MessageInfoParser curMessageInfo = messageInfo[0];
                    if (result) {
                        info.addItem(curMessageInfo);
                    }
                }
            } catch (RuntimeException ex) {
                // do nothing
            }
        }

        return info;
    }
}
