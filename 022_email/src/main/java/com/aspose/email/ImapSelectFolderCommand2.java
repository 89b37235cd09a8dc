/*
 * Sends a folder-selection command for one folder and turns the reply into an ImapFolderInfo.
 * buildCommandText encodes the folder name with FolderNameCodec and adds an extra item when the
 * server's features report enabled. processResponse walks the response lines. A line with index 1
 * creates the ImapFolderInfo and fills its counters and UID values from a token list. A line with
 * index 2 decides whether the result is discarded or an ImapException is thrown. getFolderInfo
 * returns null until an index-1 line has been parsed, and again after an index-2 line clears it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapSelectFolderCommand2 extends ImapCommand {
    private final String folderName;
    /**
     * Written by processResponse and read by getFolderInfo. It is volatile so a reader on another
     * thread sees the latest assignment, including the reset to null.
     */
    private volatile ImapFolderInfo folderInfo;

    public ImapSelectFolderCommand2(NotifyingOperation operation, String folderName) {
        super(StringDecoder.a(new byte[]{}), operation);
        this.folderName = folderName;
    }

    @Override
    public String buildCommandText() {
        List<String> items = new List<String>();
        items.addRange(Array.toGenericList(new String[]{}));
        // isEnabled returns a Boolean that can be null, so it is checked before unboxing; null
        // counts as disabled.
        if (getServerInfo().getFeatures().isEnabled() != null && getServerInfo().getFeatures().isEnabled())
            items.addItem(StringDecoder.a(new byte[]{}));
        TextBuilder text = new TextBuilder();
        // The folder name is encoded by FolderNameCodec before it is placed into the formatted
        // prefix.
        text.appendFormat(StringDecoder.a(new byte[]{}), new Object[]{FolderNameCodec.encodeFolderName(folderName)});
        int index = 0;
        // index++ > 0 puts one space before every item but the first. With items a and b this
        // yields "a b", and the closing parenthesis follows.
        for (String item : items)
            text.append((index++ > 0) ? " " : "").append(item);
        text.append(")");
        return text.toString();
    }

    public final ImapFolderInfo getFolderInfo() {
        return folderInfo;
    }

    @Override
    public void processResponse() {
        expect(16);
        // Cleared first, so a reply without an index-1 line leaves getFolderInfo returning null
        // rather than a result from an earlier run.
        folderInfo = null;
        for (ImapResponseLine line : getLines()) {
            switch (line.getIndex()) {
                case 1:
                {
                    // A size of 16 on this line becomes an ImapException carrying the size and the
                    // raw line.
                    if (line.getSize() == 16)
                        throw new ImapException(line.getSize(), line.getLine());

                    ImapTokenizer tokens = line.createTokenizer();
                    // Together with the two calls below, these three hasNext calls step over the
                    // leading tokens so that readList starts at the list holding the folder
                    // values.
                    tokens.hasNext();

                    tokens.hasNext();
                    tokens.hasNext();

                    // A fresh ImapFolderInfo is created even when no list follows, so a bare line
                    // still yields a result with only the name set.
                    folderInfo = new ImapFolderInfo(folderName);
                    // Only a non-empty list is tokenized again. Each recognised key then takes the
                    // token after it as its value.
                    if (tokens.readList() && !tokens.isCurrentEmpty()) {
                        ImapTokenizer responseTokens = new ImapTokenizer(tokens.currentToken());

                        while (responseTokens.hasNext()) {
                            // Tokens not found in responseKeys match no case and are stepped over
                            // one at a time.
                            switch (responseKeys.indexOf(responseTokens.currentToken())) {
                                case 0:
                                {
                                    // The one-element array carries the parsed number out of
                                    // matchInts. The setter runs only when a next token exists and
                                    // parses, so a key at the end of the list leaves the field
                                    // unset. For a key followed by 42, the total message count
                                    // becomes 42.
                                    int[] nextUid_refvar = new int[]{0};
                                    boolean nextUid = responseTokens.hasNext() && ArrayMatchers.matchInts(responseTokens.currentToken(), nextUid_refvar);
                                    int nextUidNum = nextUid_refvar[0];
                                    if (nextUid)
                                        folderInfo.setTotalMessageCount(nextUidNum);

                                    break;
                                }
                                case 1:
                                {
                                    int[] nextUid_refvar = new int[]{0};
                                    boolean nextUid = responseTokens.hasNext() && ArrayMatchers.matchInts(responseTokens.currentToken(), nextUid_refvar);
                                    int nextUidNum = nextUid_refvar[0];
                                    if (nextUid)
                                        folderInfo.setRecentMessageCount(nextUidNum);

                                    break;
                                }
                                case 2: {
                                    long[] uidNum_refvar = new long[]{0};
                                    // UID next here, and the validity value below, are parsed as
                                    // long rather than int.
                                    boolean uid = responseTokens.hasNext() && ArrayMatchers.matchLongs(responseTokens.currentToken(), uidNum_refvar);
                                    long uidNum = uidNum_refvar[0];
                                    if (uid)
                                        folderInfo.setUIDNext(uidNum);

                                    break;
                                }
                                case 3: {
                                    long[] uidNum_refvar = new long[]{0};
                                    boolean uid = responseTokens.hasNext() && ArrayMatchers.matchLongs(responseTokens.currentToken(), uidNum_refvar);
                                    long uidNum = uidNum_refvar[0];
                                    if (uid)
                                        folderInfo.setValidityId(uidNum);

                                    break;
                                }
                                case 4: {
                                    int[] nextUid_refvar = new int[]{0};
                                    boolean nextUid = responseTokens.hasNext() && ArrayMatchers.matchInts(responseTokens.currentToken(), nextUid_refvar);
                                    int nextUidNum = nextUid_refvar[0];
                                    if (nextUid)
                                        folderInfo.setNewMessageCount(nextUidNum);

                                    break;
                                }
                                case 5: {
                                    int[] nextUid_refvar = new int[]{0};
                                    boolean nextUid = responseTokens.hasNext() && ArrayMatchers.matchInts(responseTokens.currentToken(), nextUid_refvar);
                                    int nextUidNum = nextUid_refvar[0];
                                    // The highest modification sequence is parsed as an int and
                                    // then widened to long for the setter.
                                    if (nextUid)
                                        folderInfo.setHighestModSequence((long) nextUidNum);

                                    break;
                                }
                            }
                        }
                    }

                    break;
                }
                case 2:
                {
                    // A size of 2, or a size of 4 whose text contains the decoded marker, drops
                    // any result and stops before the remaining lines. Any other size-4 line
                    // raises ImapException, and all other sizes reach the break.
                    if (line.getSize() == 2 || (line.getSize() == 4 && StringUtil.contains(line.getText(), StringDecoder.a(new byte[]{}))))
                    {
                        folderInfo = null;
                        return;
                    } else if (line.getSize() == 4)
                        throw new ImapException(line.getSize(), line.getLine());
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Six keys whose positions give the case numbers in processResponse; reordering them would
     * store values in the wrong ImapFolderInfo fields.
     */
    private static final ColorIndex responseKeys = new ColorIndex(StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}), StringDecoder.a(new byte[]{}));
}
