/*
 * Runs the POP3 UIDL command and turns its reply lines into a UidlMap of message numbers to unique
 * ids. validateResponse builds the map, which getUidlMap then returns. The map is also handed to
 * the command response while suppressUpdate is false.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GenderHelper;

class UidlCommand extends ImapFlagCommand {
    private boolean suppressUpdate = false;
    /**
     * Volatile, so a map published by validateResponse is visible to other threads calling
     * getUidlMap; it is null until validateResponse succeeds.
     */
    private volatile UidlMap uidlMap;

    public UidlCommand(IConnection connection) {
        super(StringDecoder.decode(new byte[] {}), false, connection);
    }


    public UidlCommand(TaskContainer parent) {
        super(StringDecoder.decode(new byte[] {}), false, parent);
    }

    public UidlMap getUidlMap() {
        return uidlMap;
    }

    @Override 
    public void validateResponse() {
        // A missing or empty reply is rejected before a new map is created, so getUidlMap keeps
        // its earlier value.
        if (getItems() == null || getItems().length < 1) {
            throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
        }

        uidlMap = new UidlMap();
        // Lines are parsed only when the first item has response type 1; otherwise the new map
        // stays empty.
        if (getItems()[0].getResponseType() == 1) {
            // With an argument the reply concerns one message, so three tokens are expected;
            // without one, each listing line has two. Lines with any other token count are
            // skipped.
            int expectedCount = hasArgument()
                    ? 3
                    : 2;

            for (ResponseLine item : getItems()) {
                // a listing line holds 2 tokens: <msg-id> <uniqueID>,
                // a single-message reply holds 3 tokens: <status> <msg-id> <uniqueID>
                String[] args = new String[3];
                if (expectedCount == new Pop3Tokenizer(item.getText()).tokenize(args.length, args)) {
                    try {
                        switch (expectedCount) {
                            case 2:
                                // A two-token line whose first token equals the decoded constant
                                // is skipped rather than parsed as a number.
                                if (StringDecoder.decode(new byte[] {}).equals(args[0])) {
                                    continue;
                                }
                                uidlMap.add(GenderHelper.parseInt(args[0]), args[1]);
                                break;
                            case 3:
                                // A three-token line is added only when its first token equals the
                                // decoded constant; for example, tokens s, 2, abc add 2 mapped to
                                // abc.
                                if (StringDecoder.decode(new byte[] {}).equals(args[0])) {
                                    uidlMap.add(GenderHelper.parseInt(args[1]), args[2]);
                                }
                                break;
                        }
                    } catch (RuntimeException e) {
                        throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
                    }
                }
            }
        }

        if (!suppressUpdate) {
            getCommandResponse().setUidlMap(uidlMap);
        }
    }
}
