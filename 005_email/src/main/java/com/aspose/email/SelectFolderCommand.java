/*
 * Selects a folder over IMAP and turns the server's replies into an ImapFolderInfo. send writes a
 * single request line and then marks the command canceled. validateResponse walks the responses
 * and fills a fresh folder info from keyword tokens matched through categoryMapper. It then hands
 * the info and the read-only flag to the client.
 */
package com.aspose.email;

import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;

class SelectFolderCommand extends ImapCommand {
    private volatile ImapFolderInfo folderInfo;
    private final String folderName;

    public SelectFolderCommand(CompletableImapOperation parentCommand, String folderName) {
        this(EncodedStrings.decode(new byte[] {}), parentCommand, folderName);
    }

    /**
     * Lets a derived class pass its own tag to the base constructor while reusing the same sending
     * and parsing; the public constructor passes a fixed one.
     */
    protected SelectFolderCommand(String tag, CompletableImapOperation parentCommand, String folderName) {
        super(tag, parentCommand);
        this.folderName = folderName;
    }

    /**
     * The client receives this value after parsing. The method is overridable, so a variant built
     * through the protected constructor can report the folder as read-only.
     */
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public void send() {
        HtmlStringBuilder params = new HtmlStringBuilder();
        ByteBuilder writer = new ByteBuilder();
        writer.writeString(getMailboxNameValue());
        writer.writeChar(' ');
        writer.writeString(this.getCommandName());
        writer.writeChar(' ');
        writer.writeFormatted(EncodedStrings.decode(new byte[] {}), MailboxNameEncoder.encode(folderName));


        // The parameter list is added only when the capabilities explicitly enable the select
        // extension; a null setting counts as disabled. An empty list writes no parentheses.
        if (getImapClient().getCapabilities().getUseSelectExtension() != null && getImapClient().getCapabilities().getUseSelectExtension()) {
            params.append(EncodedStrings.decode(new byte[] {}));
        }

        if (params.length() > 0) {
            writer.writeString(" (")
                  .writeString(params.toString())
                  .writeString(")");
        }

        writer.writeString(lineTerminator);
        getTransport().write(writer.toBytes());

        setCanceled(true);
    }

    @Override
    public void validateResponse() {
        super.validateResponse();
        // A new info object is built on every validation, so values from an earlier selection
        // never carry over into this one.
        folderInfo = new ImapFolderInfo(folderName);
        for (int i = 0; i < getResponses().length;i ++){
            ServerResponse serverResponse = getResponses()[i];
            switch (serverResponse.getIndex()) {
                case 1:
                    ResponseReader reader = serverResponse.toValue();
                    // Skips the first token; getLength then chooses between the two layouts of
                    // this response kind.
                    reader.hasNext();

                    // In this layout each keyword is followed by its value, so the value is read
                    // with an extra hasNext after the keyword matches. A value that fails to parse
                    // leaves the default in place.
                    if (serverResponse.getLength() == 0) {
                        reader.hasNext();
                        while (reader.hasNext()) {
                            switch (categoryMapper.getIndex(reader.getToken())) {
                                case 0:
                                    if (reader.hasNext()) {
                                        int[] count = new int[] {0};
                                        boolean result = TokenParser.matchesInts(reader.getToken(), count);
                                        if (result) {
                                            folderInfo.setNewMessageCount(count[0]);
                                        }
                                    }
                                    break;
                                case 1:
                                    // A flag list is read only when a parenthesized group is
                                    // present and is not NIL; NIL entries inside the group are
                                    // skipped.
                                    if (reader.skipParenthesized() && !reader.isNil()) {
                                        ResponseReader flagReader = new ResponseReader(reader.getToken());
                                        while (flagReader.hasNext()) {
                                            if (!flagReader.isNil())
                                                folderInfo.getFlags().addItem(flagReader.getToken());
                                        }
                                    }
                                    break;
                                case 2:
                                    if (reader.hasNext()) {
                                        long[] uid = new long[] {0};
                                        boolean result = TokenParser.matchesLongs(reader.getToken(), uid);
                                        if (result) {
                                            folderInfo.setUIDNext(uid[0]);
                                        }
                                    }
                                    break;
                                case 3:
                                    if (reader.hasNext()) {
                                        long[] number =  new long[] {0};
                                        boolean result = TokenParser.matchesLongs(reader.getToken(), number);
                                        if (result) {
                                            folderInfo.setValidityId(number[0]);
                                        }
                                    }
                                    break;
                                case 4:
                                    if (reader.hasNext()) {
                                        long[] number = new long[] {0};
                                        boolean result = TokenParser.matchesLongs(reader.getToken(), number);
                                        if (result) {
                                            folderInfo.setHighestModSequence(number[0]);
                                        }
                                    }
                                    break;
                                // These two keywords carry no value; seeing one is enough to set
                                // its flag.
                                case 5:
                                    folderInfo.setNoModSeq(true);
                                    break;
                                case 6:
                                    folderInfo.setUidNotSticky(true);
                                    break;
                            }
                        }
                    } else {
                        // In this layout the number comes before its keyword, so lastToken keeps
                        // the previous token. For the token 5 followed by the keyword matched as
                        // case 7, the value 5 is parsed from lastToken when the keyword is
                        // reached.
                        String lastToken = StringHelper.EMPTY;
                        while (reader.hasNext()) {
                            switch (categoryMapper.getIndex(reader.getToken())) {
                                case 7:
                                    int[] existsCount = new int[] {0};
                                    boolean result = TokenParser.matchesInts(lastToken, existsCount);
                                    if (result)
                                        folderInfo.setRecentMessageCount(existsCount[0]);
                                    break;
                                case 8:
                                    int[] recentCount = new int[] {0};
                                    result = TokenParser.matchesInts(lastToken, recentCount);
                                    if (result)
                                        folderInfo.setTotalMessageCount(recentCount[0]);
                                    break;
                                case 9:
                                    if (reader.skipParenthesized() && !reader.isNil())
                                    {
                                        ResponseReader permFlagReader = new ResponseReader(reader.getToken());
                                        while (permFlagReader.hasNext())
                                        {
                                            if (!permFlagReader.isNil()) {
                                                folderInfo.getPermanentFlags().addItem(permFlagReader.getToken());
                                            }
                                        }
                                    }
                                    break;
                            }

                            // Updated after every token, matched or not, so each keyword case sees
                            // the token directly before it.
                            lastToken = reader.getToken();
                        }
                    }

                    break;
            }
        }

        // The client's folder info and read-only state are replaced only after all responses have
        // been parsed.
        getImapClient().setFolderInfo(folderInfo);
        getImapClient().setReadOnly(isReadOnly());
    }

    /**
     * Ten keywords whose positions, 0 to 9, are the case values used in validateResponse; the
     * switches ignore any other index.
     */
    private static final CategoryMapper categoryMapper = new CategoryMapper(
        EncodedStrings.decode(new byte[] {}),
        EncodedStrings.decode(new byte[] {}),
        EncodedStrings.decode(new byte[] {}),
        EncodedStrings.decode(new byte[] {}),
        EncodedStrings.decode(new byte[] {}),
        EncodedStrings.decode(new byte[] {}),
        EncodedStrings.decode(new byte[] {}),
        EncodedStrings.decode(new byte[] {}),
        EncodedStrings.decode(new byte[] {}),
        EncodedStrings.decode(new byte[] {}));
}
