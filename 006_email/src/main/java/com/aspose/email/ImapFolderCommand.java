/*
 * Sends an IMAP command for one folder and turns the server's untagged reply into an
 * ImapFolderInfo. buildCommand writes the encoded folder name through a decoded format string,
 * then a space-separated item list closed with ")", adding an item only when the server reports
 * CondStore as enabled. verifyResponse must run after the responses arrive: it rebuilds the info
 * from them. getFolderInfo reads the stored result, which stays null before that and also when the
 * reply ends the check early.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapFolderCommand extends ImapCommand3 {
    public ImapFolderCommand(CompletableCommand owner, String name) {
        // The decoded string is the name handed to ImapCommand3 together with the owning command.
        super(XorStringDecoder.decode(new byte[]{}), owner);
        folderName = name;
    }

    @Override
    public String buildCommand() {
        // The list starts from an empty array, so with CondStore off it holds no items and the
        // command ends with ")" right after the formatted folder part.
        List list;
        (list = new List()).addRange(Array.toGenericList(new String[]{}));
        // isCondStoreEnabled returns a nullable Boolean; testing for null first keeps an unknown
        // server state from unboxing into a NullPointerException and treats it as disabled.
        if ((getImapCommand().getServerInfo().isCondStoreEnabled() != null) && getImapCommand().getServerInfo().isCondStoreEnabled()) {
            list.addItem(XorStringDecoder.decode(new byte[]{}));
        }
        MessageBuilder builder;
        (builder = new MessageBuilder()).appendFormat(XorStringDecoder.decode(new byte[]{}), new Object[]{FolderNameEncoder.encode(folderName)});

        int index = 0;
        for (String item : (Iterable<String>) list) {
            // Items are joined by single spaces, e.g. items A and B give "A B" before the closing
            // parenthesis.
            builder.append((index++ > 0 ? " " : "")).append(item);
        }

        builder.append(")");
        return builder.toString();
    }

    public final ImapFolderInfo getFolderInfo() {
        return folderInfo;
    }

    @Override
    public void verifyResponse() {
        checkResponses(4);
        // Clearing first means a result from an earlier run is never returned when no response of
        // length 1 arrives.
        folderInfo = null;
        for (ImapResponse response : getResponses()) {
            switch (response.getLength()) {
                case 1: {
                    // A length-1 response with offset 4 is treated as a failure and raised with
                    // its decoded value.
                    if (response.getOffset() == 4) {
                        throw new ImapException(response.getOffset(), response.getDecodedValue());
                    }

                    // hasNext is called three times with its results ignored before
                    // skipParenthesized looks for the parenthesized list.
                    ImapTokenScanner scanner;
                    (scanner = response.createScanner()).hasNext();
                    scanner.hasNext();
                    scanner.hasNext();
                    // Each length-1 response creates a fresh ImapFolderInfo, so when several
                    // arrive the last one decides the result.
                    folderInfo = new ImapFolderInfo(folderName);
                    // Only a non-empty parenthesized group is parsed; otherwise the info carries
                    // just the folder name.
                    if (scanner.skipParenthesized() && !scanner.isEmptyToken()) {
                        ImapTokenScanner sc = new ImapTokenScanner(scanner.readValue());
                        while (sc.hasNext()) {
                            // Tokens are read as keyword-value pairs: keywordTable maps the
                            // keyword to an index from 0 to 5 and the next token is parsed as its
                            // number, while unknown keywords are skipped. For example, the keyword
                            // at index 0 followed by 12 sets a total message count of 12.
                            switch (keywordTable.getIndex(sc.readValue())) {
                                case 0: {
                                    int[] value = {0};
                                    // A missing next token or a non-numeric value leaves the
                                    // property unset, and the loop goes on with the following
                                    // token.
                                    boolean success = (sc.hasNext() && NumberParser.tryParseInt(sc.readValue(), value));
                                    if (success) {
                                        folderInfo.setTotalMessageCount(value[0]);
                                    }

                                    break;
                                }
                                case 1: {
                                    int[] value = {0};
                                    boolean success = (sc.hasNext() && NumberParser.tryParseInt(sc.readValue(), value));
                                    if (success) {
                                        folderInfo.setRecentBase(value[0]);
                                    }

                                    break;
                                }
                                case 4: {
                                    int[] value = {0};
                                    boolean success = (sc.hasNext() && NumberParser.tryParseInt(sc.readValue(), value));
                                    if (success) {
                                        folderInfo.setNewMessageCount(value[0]);
                                    }

                                    break;
                                }
                                case 2: {
                                    // UID-next and the validity id are parsed as long values; the
                                    // counts are parsed as int.
                                    long[] value = {0L};
                                    boolean success = (sc.hasNext() && NumberParser.tryParseLong(sc.readValue(), value));
                                    if (success) {
                                        folderInfo.setUIDNext(value[0]);
                                    }

                                    break;
                                }
                                case 3: {
                                    long[] value = {0L};
                                    boolean success = (sc.hasNext() && NumberParser.tryParseLong(sc.readValue(), value));
                                    if (success) {
                                        folderInfo.setValidityId(value[0]);
                                    }

                                    break;
                                }
                                case 5: {
                                    int[] value = {0};
                                    boolean success = (sc.hasNext() && NumberParser.tryParseInt(sc.readValue(), value));
                                    if (success) {
                                        folderInfo.setHighestModSequence((long) value[0]);
                                    }

                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                }
                case 2: {
                    // For a length-2 response, offset 1, or offset 2 whose raw value matches the
                    // decoded pattern, ends verification at once with folderInfo null, so later
                    // responses are not examined.
                    if (response.getOffset() == 1 || (response.getOffset() == 2 && StringUtils.matches(response.getRawValue(), XorStringDecoder.decode(new byte[]{})))) {
                        folderInfo = null;
                        return;
                    }

                    // Any other offset-2 response becomes an ImapException carrying the decoded
                    // text.
                    if (response.getOffset() == 2) {
                        throw new ImapException(response.getOffset(), response.getDecodedValue());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    private final String folderName;
    /**
     * Volatile so that a thread calling getFolderInfo sees the value stored by verifyResponse.
     */
    private volatile ImapFolderInfo folderInfo;
    /**
     * Holds the six decoded keywords; their order fixes the indices 0 to 5 used by the switch in
     * verifyResponse.
     */
    private static final ValueMapper keywordTable = new ValueMapper(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
}
