/*
 * Issues a POP3 LIST request, either for the whole mailbox or, through the second constructor, for
 * one formatted message number. parseList turns the response lines into a Pop3MessageInfo
 * collection that callers read with getListing after execution. Each accepted line yields an int
 * and a long, with no unique id.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberParser;

class Pop3ListCommand extends ImapSimpleCommand2 {
    private Pop3MessageInfoCollection listing;

    public Pop3ListCommand(AsyncCommand owner) {
        super(zbfi.a(new byte[]{}), false, owner);
    }

    public Pop3ListCommand(AsyncCommand owner, int number) {
        super(zbfi.a(new byte[]{}), true, owner, NumberParser.format(number));
    }

    public final Pop3MessageInfoCollection getListing() {
        return listing;
    }

    @Override
    public void parseList() {
        // Cleared first, so a response whose first line lacks status 1 leaves getListing()
        // returning null rather than an earlier listing.
        listing = null;
        if (getItems() == null ||
                getItems().length < 1) {
            throw new Pop3Exception("The server returned an invalid response to the LIST command.");
        }

        Pop3MessageInfoCollection info = new Pop3MessageInfoCollection();
        if (getItems()[0].getStatus() == 1) {

            // When isFlagged() is true each line must split into three tokens, otherwise two.
            // Lines with any other token count are skipped rather than rejected.
            int expectedElementsCount = isFlagged() ? 3 : 2;
            for (Pop3ResponseLine item : getItems()) {

                String[] strings = new String[3];
                int cnt = new ResponseLineTokenizer(item.getText()).split(strings.length, strings);

                if (expectedElementsCount == cnt) {
                    try {
                        switch (cnt) {
                            case 2:
                                // Two-token lines are kept unless the first token equals the
                                // string from zbfi.a. Three-token lines are kept only when it
                                // does, and their number and value are then read from the second
                                // and third tokens.
                                if (!zbfi.a(new byte[]{}).equals(strings[0])) {
                                    info.addItem(new Pop3MessageInfo(NumberParser.parseInt(strings[0]),
                                            null,
                                            LongParser.parseLong(strings[1])));
                                }
                                break;
                            case 3:
                                if (zbfi.a(new byte[]{}).equals(strings[0])) {
                                    info.addItem(new Pop3MessageInfo(NumberParser.parseInt(strings[1]),
                                            null,
                                            LongParser.parseLong(strings[2])));
                                }
                                break;
                        }
                    } catch (RuntimeException ex) {
                        // Any parse failure, such as a non-numeric token, becomes a Pop3Exception
                        // with the same text as an empty response.
                        throw new Pop3Exception("The server returned an invalid response to the LIST command.");
                    }
                }
            }
            listing = info;
        }
    }
}
