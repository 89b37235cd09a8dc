package com.aspose.email;

/**
 * Represents a collection of parsed messages.
 */
final class ParsedMessageInfoCollection extends ExchangeMessageInfoCollection {
    /**
     * Initializes a new instance of the ParsedMessageInfoCollection class.
     */
    public ParsedMessageInfoCollection() {
    }

    /**
     * Parses the feed entries and populates the collection.
     * @param feedEntries The feed entries to parse.
     * @return Returns the ParsedMessageInfoCollection object.
     */
    static ParsedMessageInfoCollection parseMessages(
            FeedEntry[] feedEntries) {
        ParsedMessageInfoCollection messages = new ParsedMessageInfoCollection();
        if (feedEntries == null || feedEntries.length == 0)
            return messages;

        try {
            for (FeedEntry feedEntry : feedEntries) {
                ParsedMessageInfo[] msgInfo = new ParsedMessageInfo[1];
                msgInfo[0] = null;

                boolean msgParsed = ParsedMessageInfo.tryParse(feedEntry, msgInfo);
                ParsedMessageInfo val = msgInfo[0];

                if (msgParsed) {
                    messages.addItem(val);
                }
            }
        } catch (RuntimeException ignored) {
        }
        return messages;
    }
}
