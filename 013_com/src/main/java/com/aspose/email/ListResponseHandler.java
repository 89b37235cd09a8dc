/*
 * Turns a POP3 LIST reply into a Pop3MessageInfoCollection of message numbers and sizes, with no
 * unique ids. The constructor with a message number passes it as the command argument, and
 * hasArgument then sets how many tokens a valid line must have. parseList clears the previous
 * result, skips lines with the wrong token count and stores a new collection only when the first
 * line's encoding type is 1.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.IntegerExtensions;
import com.aspose.email.internal.system.LongExtensions;

class ListResponseHandler extends Pop3Command {
    private Pop3MessageInfoCollection messages;

    public ListResponseHandler(CompletableRequest task) {
        super(zbpb.a(new byte[]{}), false, task);
    }

    public ListResponseHandler(CompletableRequest task, int messageNumber) {
        super(zbpb.a(new byte[]{}), true, task, IntegerExtensions.toString(messageNumber));
    }


    /**
     * Gets the messages.
     *
     * @return **Property Value Description:**</br></br>The messages.
     */
    public final Pop3MessageInfoCollection getMessages() {
        // Null until parseList has stored a collection, and again null when the first line's
        // encoding type is not 1.
        return this.messages;
    }


    /**
     * Parses the list.
     */
    @Override
    public void parseList() {
        messages = null;
        // A missing or empty reply is an error, not an empty list.
        if (getLines() == null || getLines().length < 1) {
            throw new Pop3Exception("The server returned an invalid response to the LIST command.");
        }

        Pop3MessageInfoCollection list = new Pop3MessageInfoCollection();

        if (getLines()[0].getEncodingType() == 1) {
            // A valid line has three tokens when an argument was sent and two otherwise; at most
            // three tokens are read, and lines with any other count are skipped.
            int maxTokens = this.hasArgument() ? 3 : 2;

            for (ContentData cd : getLines()) {
                String[] tokens = new String[3];
                int count = new SearchTokenizer(cd.getText()).readTokens(tokens.length, tokens);
                if (maxTokens != count) {
                    continue;
                }

                try {
                    switch (count) {
                        case 2:
                            // A two-token line whose first token equals the marker string is
                            // skipped; a line "7 2048" otherwise gives number 7, no unique id and
                            // size 2048.
                            if (zbpb.a(new byte[]{}).equals(tokens[0])) {
                                continue;
                            }
                            list.addItem(new Pop3MessageInfo(IntegerExtensions.parse(tokens[0]), null, LongExtensions.parse(tokens[1])));
                            break;
                        case 3:
                            // A three-token line is used only when its first token equals the
                            // marker string; number and size then come from the second and third
                            // tokens.
                            if (!zbpb.a(new byte[]{}).equals(tokens[0])) {
                                continue;
                            }
                            list.addItem(new Pop3MessageInfo(IntegerExtensions.parse(tokens[1]), null, LongExtensions.parse(tokens[2])));
                            break;
                    }
                } catch (RuntimeException e) {
                    throw new Pop3Exception("The server returned an invalid response to the LIST command.");
                }
            }
            messages = list;
        }
    }
}
