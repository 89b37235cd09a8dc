/*
 * Parses the LIST reply into a Pop3MessageInfoCollection of message numbers and sizes. It builds
 * on Pop3UidlCommand, passing null for a full listing or a single message number as text, and
 * parseUidlResponse replaces messageInfos with the parsed lines.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.IntConverter;
import com.aspose.email.internal.lang.LongConverter;

class Pop3ListCommand extends Pop3UidlCommand {

    public Pop3ListCommand(CancelableCommand client) {
        super(beg.a(new byte[]{}), client, null);
    }

    public Pop3ListCommand(CancelableCommand client, int callID) {
        super(beg.a(new byte[]{}), client, IntConverter.toString(callID));
    }

    @Override
    public void parseUidlResponse() {
        // Reset first, so when the first entry's kind is not 1 the result stays an empty
        // collection.
        this.messageInfos = new Pop3MessageInfoCollection();

        // A reply with no entries is an error rather than an empty list.
        if (this.getEntries() == null || this.getEntries().length <= 0) {
            throw new Pop3Exception("The server returned an invalid response to the LIST command.");
        }

        Pop3MessageInfoCollection messages = new Pop3MessageInfoCollection();
        if (this.getEntries()[0].getKind() == 1) {
            // Three tokens are expected when isEnabled is true, otherwise two, and lines with any
            // other count are skipped.
            int tokensExpected = this.isEnabled() ? 3 : 2;
            for (EncodedValue enc : this.getEntries()) {
                String[] tokens = new String[3];
                int tokensGot = new TokenEnumerator(enc.getText()).nextTokens(tokens.length, tokens);
                if (tokensExpected != tokensGot) {
                    continue;
                }

                try {
                    switch (tokensGot) {
                        // Two tokens are number and size, so "3 1200" gives message 3 of size
                        // 1200. A line whose first token equals the fixed string is skipped.
                        case 2:
                            if (beg.a(new byte[]{}).equals(tokens[0])) {
                                continue;
                            }

                            messages.addItem(new Pop3MessageInfo(IntConverter.parseInt(tokens[0]), null,
                                    LongConverter.parseLong(tokens[1])));
                            break;

                        // Three-token lines must start with the fixed string, followed by number
                        // and size.
                        case 3:
                            if (!beg.a(new byte[]{}).equals(tokens[0])) {
                                continue;
                            }

                            messages.addItem(new Pop3MessageInfo(IntConverter.parseInt(tokens[1]), null,
                                    LongConverter.parseLong(tokens[2])));
                            break;
                    }
                } catch (RuntimeException ex) {
                    throw new Pop3Exception("The server returned an invalid response to the LIST command.");
                }
            }

            messageInfos = messages;
        }
    }
}
