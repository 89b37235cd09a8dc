/*
 * Parses the server's UIDL reply into an IndexedEntryList that pairs message numbers with
 * unique-id strings. Unless deferred is set, it stores that list on the connection worker. Lines
 * are tokenized one at a time, and only lines with the expected token count are parsed. A missing
 * reply or an unparsable line raises Pop3Exception.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntHelper;

class UidlCommand extends Pop3ProtocolCommand {
    private volatile IndexedEntryList uidlMap;
    private boolean deferred = false;

    public IndexedEntryList getUidlMap() {
        return uidlMap;
    }

    public UidlCommand(CompletableImapOperation operation) {
        super(XorStringDecoder.decode(new byte[]{}), false, operation);
    }

    @Override
    public void handleResponse() {
        // A null or empty response array goes to the else branch and throws. Any non-empty reply
        // replaces the previous map.
        if ((getResponses() != null) && getResponses().length >= 1) {
            uidlMap = new IndexedEntryList();
            if (getResponses()[0].getType() == 1) {
                final ResponseData[] responses = getResponses();
                // Extended replies are expected to carry three tokens per line and plain replies
                // two. Lines with any other token count are skipped silently.
                final int total = (isExtendedResponse()) ? 3 : 2;
                for (int i = 0; i < responses.length; i++) {
                    String[] tokens = new String[3];
                    ResponseTokenizer tokenizer = new ResponseTokenizer(responses[i].getText());
                    if (total == tokenizer.nextTokens(tokens.length, tokens)) {
                        try {
                            switch (total) {
                                case 3:
                                    // In extended form, a line is used only when its first token
                                    // equals the fixed marker. The number and uid come from the
                                    // second and third tokens.
                                    if (XorStringDecoder.decode(new byte[]{}).equals(tokens[0]))
                                        uidlMap.add(IntHelper.parse(tokens[1]), tokens[2]);
                                    break;
                                case 2:
                                    // In plain form, lines starting with the marker are skipped.
                                    // For a line such as "1 abc", the number 1 maps to "abc".
                                    if (!XorStringDecoder.decode(new byte[]{}).equals(tokens[0]))
                                        uidlMap.add(IntHelper.parse(tokens[0]), tokens[1]);
                                    break;
                                default:
                                    break;
                            }
                        } catch (RuntimeException ex) {
                            // Any runtime failure while parsing the number or adding the pair is
                            // reported as this single Pop3Exception. For example, a non-numeric
                            // first token ends up here.
                            throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
                        }
                    }
                }
            }
            // The map is handed over even when the first response is not type 1. In that case it
            // is empty.
            if (!this.deferred) {
                ((Pop3ConnectionWorker) getConnection()).setMessageInfos(uidlMap);
            }
        } else {
            throw new Pop3Exception("The server returned an invalid response to the UIDL " +
                    "command.");
        }
    }

}
