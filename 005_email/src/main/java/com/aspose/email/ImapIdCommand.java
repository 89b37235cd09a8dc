/*
 * Builds the arguments of an IMAP identification command from the client's key/value entries and
 * parses the server's reply into an ImapIdentificationInfo. getArguments writes the entries as a
 * parenthesized list, or a fixed encoded literal when there are none. validateResponse runs the
 * base validation, then reads the response lines whose index is 1. It stores the parsed info both
 * as the command result and in the client's session info. When the text after the prefix starts
 * with a second literal, it stores null in both instead.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;

class ImapIdCommand extends ImapCommand {
    /**
     * Client entries to send; may be null, which getArguments treats like an empty list.
     */
    private final ImapIdentificationInfo identificationInfo;
    public ImapIdCommand(AsyncCommand async, ImapIdentificationInfo clientIdentificationInfo) {
        super("", async);
        this.identificationInfo = clientIdentificationInfo;
    }

    @Override
    public String getArguments(){
        HtmlStringBuilder commandString = new HtmlStringBuilder();
        // A null info or one with no entries sends a single encoded literal instead of a list.
        if (identificationInfo == null || identificationInfo.getEntries().size() == 0) {
            commandString.append(EncodedStrings.decode(new byte[]{}));
        }
        else {
            commandString.append("(");
            // Counts the pairs already written, so the first pair uses one format and each later
            // pair uses the other.
            int n = 0;

            for (KeyValuePair pair : identificationInfo.getEntries()) {
                commandString.appendFormat((n++) > 0 ? EncodedStrings.decode(new byte[]{}) : EncodedStrings.decode(new byte[]{}),
                        new Object[]{pair.getKey(), pair.getValue()});
            }
            commandString.append(")");
        }
        return commandString.toString();
    }

    @Override
    public void validateResponse() {
        super.validateResponse();

        // One object collects the pairs from every matching line, so several index-1 lines add to
        // the same entries; if no line matches, neither the result nor the session info changes.
        ImapIdentificationInfo info = new ImapIdentificationInfo();

        for (ImapResponseLine response : getResponses()) {
            if (response.getIndex() != 1) continue;

            // Checks the received string
            String quotedText = StringHelper.trim(response.getQuotedText());
            // A blank reply, or one that does not begin with the expected literal, throws before
            // anything is stored.
            if (StringHelper.isNullOrEmpty(quotedText) || !StringHelper.startsWith(quotedText, EncodedStrings.decode(new byte[]{}))) {
                throw new ImapException("Imap server returned an invalid response.");
            }

            // Drops the first five characters of the trimmed text; what remains is either the pair
            // list or the alternative marker tested next.
            String start = StringHelper.remove(quotedText, 0, 5);
            if (StringHelper.startsWith(start, EncodedStrings.decode(new byte[]{}))) {
                // This branch clears any earlier server info and returns at once, so later lines
                // are not read.
                getImapClient().getSessionInfo().setServerIdentificationInfo((ImapIdentificationInfo) null);
                this.setResult((Object) null);
                return;
            } else {
                // Gets the name/value array and fill it
                String[] nameValuesArray = StringHelper.split(StringHelper.replace(StringHelper.replace(start, "(", ""), ")", ""), new String[]{EncodedStrings.decode(new byte[]{})}, 0);
                // Parentheses are stripped everywhere, including inside values, before splitting.
                // Tokens are then taken two at a time as name and value, so an odd trailing token
                // is dropped; for example, five tokens give two pairs.
                for (int i = 0; i + 1 < nameValuesArray.length; i += 2) {
                    String name = StringHelper.trimChars(nameValuesArray[i], new char[]{});
                    String value = StringHelper.trimChars(nameValuesArray[i + 1], new char[]{});
                    info.getEntries().addItem(name, value);
                }

                // The session info and the result are set after each matching line, so the last
                // such line decides the final state.
                getImapClient().getSessionInfo().setServerIdentificationInfo(info);
                this.setResult(info);
            }
        }
    }
}
