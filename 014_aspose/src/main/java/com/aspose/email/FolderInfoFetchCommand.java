/*
 * Sends a folder query for one mailbox and turns the reply into an ImapFolderInfo that is attached
 * to the owning folder. sendCommand builds and writes the request line. verifyDefault reads the
 * collected responses, rebuilds folderInfo from scratch and looks up reply tokens in the shared
 * static responseKeys table. It then hands the result, together with the isExtended flag, to
 * getFolder(). Through the protected constructor a subclass can reuse this parsing under its own
 * command name, and it can override isExtended.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;

class FolderInfoFetchCommand extends ImapCommand {
    /**
     * Mailbox name exactly as the caller gave it; ImapUtf7Codec encodes it only when it is written
     * into the request line.
     */
    private final String folderName;
    /**
     * A new instance replaces this on every verifyDefault call, so values from an earlier reply
     * never carry over into a later one. The field is volatile so that the reference the parsing
     * thread writes is visible to other threads.
     */
    private volatile ImapFolderInfo folderInfo;

    public FolderInfoFetchCommand(AsyncCommand2 asyncCommand, String name) {
        // The public constructor uses this class's fixed command name; the protected one lets a
        // subclass supply a different name.
        this(ResourceStringReader.decodeString(new byte[] {}), asyncCommand, name);
    }

    protected FolderInfoFetchCommand(String commandName, AsyncCommand2 asyncCommand, String name) {
        super(commandName, asyncCommand);
        this.folderName = name;
    }

    /**
     * Reported to the folder at the end of verifyDefault; this class always reports false, and a
     * subclass can override it.
     */
    public boolean isExtended() {
        return false;
    }

    @Override
    public void sendCommand() {
        // Collects optional parameters; while it stays empty, no parenthesised list is written.
        TextBuilder editUserAttribute = new TextBuilder();
        ByteBuilder2 imapCommand = new ByteBuilder2();

        // The line is built in this order, with single spaces between the parts: getFolderName(),
        // the command name, then the encoded mailbox formatted through the decoded pattern.
        imapCommand.append(getFolderName());
        imapCommand.append(' ');
        imapCommand.append(getCommandName());
        imapCommand.append(' ');
        imapCommand.appendFormat(ResourceStringReader.decodeString(new byte[] {}),
                ImapUtf7Codec.encodeMailboxName(this.folderName));

        // The setting is a Boolean, so null is checked first; null and false both leave the
        // parameter out.
        if (getFolder().getSettings().getUseSelectParameter() != null
                && getFolder().getSettings().getUseSelectParameter().booleanValue()) {
            editUserAttribute.append(ResourceStringReader.decodeString(new byte[] {}));
        }

        // Only a non-empty parameter list is appended, wrapped as " (...)" after the mailbox.
        if (editUserAttribute.length() > 0) {
            imapCommand.append(" (").append(editUserAttribute.toString()).append(")");
        }

        imapCommand.append(lineEnd);

        // The whole line, including lineEnd, goes out in one write. The command is marked sent
        // only after that write returns, so a write that throws leaves it unsent.
        getResponseBase().write(imapCommand.toByteArray());
        setSent(true);
    }

    @Override
    public void verifyDefault() {
        // Base verification runs before any parsing starts.
        super.verifyDefault();

        this.folderInfo = new ImapFolderInfo(this.folderName);

        // Only response items whose index is 1 are parsed; all others fall into the empty default
        // branch.
        for (int i = 0; i < getResponses().length; i++) {
            ImapResponseItem orderedListOption = getResponses()[i];

            switch (orderedListOption.getIndex()) {
                case 1:
                    ImapTokenEnumerator enumerator = orderedListOption.createTokenizer();

                    // Each hasNext call advances the enumerator and reports whether a token is
                    // there; these two calls step over the item's first two tokens before keywords
                    // are matched.
                    boolean hasNext = enumerator.hasNext();
                    hasNext = enumerator.hasNext();

                    // Two layouts are handled. With size 1, each keyword comes before its value,
                    // and the case advances once more to read that value. Otherwise each keyword
                    // follows its value, and the previously seen token is parsed.
                    if (orderedListOption.getSize() == 1) {
                        hasNext = enumerator.hasNext();

                        // Try to parse
                        while (hasNext) {

                            // The token's position in responseKeys selects the case, so the order
                            // of the table entries fixes which field each keyword fills; tokens
                            // that match no case are skipped.
                            switch (responseKeys.indexOf(enumerator.getToken())) {
                                case 0:
                                    // The token after the keyword is parsed as an int. If that
                                    // token is missing or not a number, the status number is never
                                    // set. Example: the keyword followed by "42" stores 42.
                                    if (enumerator.hasNext()) {
                                        int tokenInt = (int) 0;
                                        boolean parsed = false;
                                        int[] outParam = new int[] { 0 };
                                        parsed = ParseHelper.matchIntArray(enumerator.getToken(), outParam);
                                        tokenInt = outParam[0];
                                        if (parsed)
                                            this.folderInfo.setStatusNumber(tokenInt);
                                    }

                                    break;
                                case 1:

                                    // When the enumerator's current token is a non-NIL group, a
                                    // fresh enumerator walks its inner tokens, and each non-NIL
                                    // one is appended to the status token list.
                                    if (enumerator.isGroup()) {
                                        if (!enumerator.isNilToken()) {
                                            ImapTokenEnumerator iterator = new ImapTokenEnumerator(enumerator.getToken());
                                            while (iterator.hasNext() == true) {
                                                if (!iterator.isNilToken())
                                                    this.folderInfo.getStatusTokens().addItem(iterator.getToken());
                                            }
                                        }
                                    }
                                    break;
                                case 2:
                                    // Cases 2 to 4 follow the same pattern as case 0 but parse a
                                    // long, so a value such as 4294967295, which is above
                                    // Integer.MAX_VALUE, is kept whole.
                                    if (enumerator.hasNext()) {
                                        long tokenLong = 0;
                                        boolean parsed = false;
                                        long[] outParam = new long[] { 0L };
                                        parsed = ParseHelper.matchLongArray(enumerator.getToken(), outParam);
                                        tokenLong = outParam[0];
                                        if (parsed)
                                            this.folderInfo.setStatusValue(tokenLong);
                                    }
                                    break;
                                case 3:
                                    if (enumerator.hasNext()) {
                                        long tokenLong = 0;
                                        boolean parsed = false;
                                        long[] outParam = new long[] { 0L };
                                        parsed = ParseHelper.matchLongArray(enumerator.getToken(), outParam);
                                        tokenLong = outParam[0];
                                        if (parsed)
                                            this.folderInfo.setStatusIdentifier(tokenLong);
                                    }

                                    break;
                                case 4:
                                    if (enumerator.hasNext()) {
                                        long tokenLong = 0;
                                        boolean parsed = false;
                                        long[] outParam = new long[] { 0L };
                                        parsed = ParseHelper.matchLongArray(enumerator.getToken(), outParam);
                                        tokenLong = outParam[0];
                                        if (parsed)
                                            this.folderInfo.setStatusSequence(tokenLong);
                                    }

                                    break;
                                // Cases 5 and 6 are bare flags: the keyword alone sets the flag
                                // and no value token is consumed.
                                case 5:
                                    this.folderInfo.setStatusOption(true);
                                    break;
                                case 6:
                                    this.folderInfo.setStatusMode(true);
                                    break;
                            }
                            // When a case has already advanced onto its value token, this step
                            // moves past that value to the next keyword.
                            hasNext = enumerator.hasNext();
                        }
                    } else {
                        // outParam is shared by both int keywords, but a setter runs only after a
                        // successful parse, so a stale value from an earlier parse is never
                        // stored.
                        int tokenInt = (int) 0;
                        boolean parsed = false;
                        int[] outParam = new int[] { 0 };

                        // Try to parse; a keyword applies to the token before it
                        String token = StringHelper.EMPTY;
                        while (hasNext) {

                            switch (responseKeys.indexOf(enumerator.getToken())) {
                                // Example: the token "17" followed by the case-7 keyword. When the
                                // keyword matches, token still holds "17", so the data count
                                // becomes 17. Case 8 does the same for the data total.
                                case 7:
                                    parsed = ParseHelper.matchIntArray(token, outParam);
                                    tokenInt = outParam[0];
                                    if (parsed)
                                        this.folderInfo.setDataCount(tokenInt);
                                    break;
                                case 8:
                                    parsed = ParseHelper.matchIntArray(token, outParam);
                                    tokenInt = outParam[0];
                                    if (parsed)
                                        this.folderInfo.setDataTotal(tokenInt);
                                    break;
                                case 9:
                                    // Unlike cases 7 and 8, case 9 takes its group from the
                                    // current token rather than the previous one and adds each
                                    // non-NIL member to the data token list.
                                    if (enumerator.isGroup()) {
                                        if (!enumerator.isNilToken()) {
                                            ImapTokenEnumerator iterator = new ImapTokenEnumerator(enumerator.getToken());
                                            while (iterator.hasNext() == true) {
                                                if (!iterator.isNilToken())
                                                    this.folderInfo.getDataTokens().addItem(iterator.getToken());
                                            }
                                        }
                                    }
                                    break;
                            }

                            // Saved after the switch so that a keyword on the next pass can parse
                            // this token as its value.
                            token = enumerator.getToken();
                            hasNext = enumerator.hasNext();

                        }

                    }

                    break;
                default:
                    break;
            }
        }

        // The folder receives the newly built info even when no item matched; in that case the
        // info carries only the folder name it was constructed with.
        getFolder().setFolderInfo(this.folderInfo);
        getFolder().setExtended(isExtended());
    }

    /**
     * Keyword table shared by all instances; its indexOf positions are the switch case numbers in
     * verifyDefault, so the entries must stay in this order.
     */
    private final static DayNameTable responseKeys = new DayNameTable(ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}),
            ResourceStringReader.decodeString(new byte[] {}));

}
