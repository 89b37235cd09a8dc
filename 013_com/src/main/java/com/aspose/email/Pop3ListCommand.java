/*
 * Parses the reply to a LIST command into a Pop3MessageInfoCollection that callers read through
 * getMessageInfos. parse expects three parts per line in single-line mode and two otherwise, and
 * skips any line that splits into a different count.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.primitives.LongIdFormatter;

class Pop3ListCommand extends ImapCommandBase {
    private Pop3MessageInfoCollection messageInfos;

    public Pop3ListCommand(ImapConnection session) {
        super(zblm.a(new byte[]{}), false, session);
    }

    /**
     * Passes maxCount, formatted as text, as the command argument together with the true flag.
     */
    public Pop3ListCommand(ImapConnection session, int maxCount) {
        super(zblm.a(new byte[]{}), true, session, IntFormatter.format(maxCount));
    }

    public final Pop3MessageInfoCollection getMessageInfos() {
        return messageInfos;
    }

    @Override
    public void parse() {
        // Cleared first, so a reply whose first status is not 1 leaves getMessageInfos returning
        // null.
        messageInfos = null;
        if (getResponses() == null || getResponses().length < 1) {
            throw new Pop3Exception("The server returned an invalid response to the LIST command.");
        }

        Pop3MessageInfoCollection messageInfos = new Pop3MessageInfoCollection();
        if (getResponses()[0].getStatus() == 1) {
            int groups = isSingleLine() ? 3 : 2;

            for (DecodedPayload line : getResponses()) {
                //
                // Split the response line into parts.
                //
                String[] parts = new String[3];

                ResponseParser parser = new ResponseParser(line.getText());
                int num_parts = parser.split(parts.length, parts);
                if (groups != num_parts) {
                    continue;
                }

                // Two-part lines are used unless their first part equals the marker, and
                // three-part lines only when it does; in both cases the last two parts become the
                // IntFormatter number and the LongIdFormatter value of a new info. A part that
                // fails to parse is reported as a Pop3Exception.
                try {
                    switch (num_parts) {
                        case 2:
                            if (!zblm.a(new byte[]{}).equals(parts[0])) {
                                //
                                // Create a PopMessageInfo object
                                //
                                messageInfos.addItem(
                                        new Pop3MessageInfo(IntFormatter.parse(parts[0]), null, LongIdFormatter.parse(parts[1])));
                            }

                            break;
                        case 3:
                            if (zblm.a(new byte[]{}).equals(parts[0])) {
                                //
                                // Create a PopMessageInfo object
                                //
                                messageInfos.addItem(
                                        new Pop3MessageInfo(IntFormatter.parse(parts[1]), null,
                                                LongIdFormatter.parse(parts[2])));
                            }

                            break;
                    }
                } catch (RuntimeException ex) {
                    throw new Pop3Exception("The server returned an invalid response to the LIST command.");
                }
            }

            this.messageInfos = messageInfos;
        }
    }
}
