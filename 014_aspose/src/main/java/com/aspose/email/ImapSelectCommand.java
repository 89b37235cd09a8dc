/*
 * Selects an IMAP folder and turns the server's replies into an ImapFolderInfo. buildCommandText
 * fills a format string with the mailbox name encoded by ImapUtf7Codec, then appends the option
 * items joined by single spaces and a closing parenthesis. One extra option is added when the
 * session's select option flag is set. verifyDefault rebuilds folderInfo from the responses,
 * reading counts and UID values from a parenthesized attribute list, and clears it when a matching
 * completion response arrives. folderInfo is volatile, so a thread calling getFolderInfo2 sees the
 * latest assignment.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapSelectCommand extends ImapCommand {
    private final String folderName;
    private volatile ImapFolderInfo folderInfo;

    public ImapSelectCommand(AsyncCommand2 cs, String folderName) {
        super(StringDecoder.decodeString(new byte[]{}), cs);
        this.folderName = folderName;
    }

    @Override
    public String buildCommandText() {
        List<String> items = new List<String>();

        items.addRange(Array.toGenericList(new String[]{}));

        // The null check comes first because unboxing a null Boolean would throw.
        if (getFolder().getSession().getSelectOptionEnabled() != null && getFolder().getSession().getSelectOptionEnabled()) {
            items.addItem(StringDecoder.decodeString(new byte[]{}));
        }

        TextBuilder sb = new TextBuilder();
        sb.appendFormat(StringDecoder.decodeString(new byte[]{}),
                new Object[]{ImapUtf7Codec.encodeMailboxName(folderName)});

        // Items are joined without a leading space: items A and B give "A B)".
        int index = 0;
        for (String str : items) {
            sb.append(index++ > 0 ? " " : "").append(str);
        }
        sb.append(")");
        return sb.toString();
    }

    //properties
    public final ImapFolderInfo getFolderInfo2() {
        return folderInfo;
    }

    @Override
    public void verifyDefault() {
        verifyResponses(16);

        // Cleared first so a reply without usable data leaves null rather than an earlier result.
        folderInfo = null;
        for (ImapResponse value : getResponses()) {
            switch (value.getIndex()) {
                case 1:
                    // An index-1 response of size 16 ends verification with an ImapException
                    // carrying its size and value.
                    if (value.getSize() == 16) {
                        throw new ImapException(value.getSize(), value.getValue());
                    }

                    ImapTokenEnumerator parser = value.createTokenizer();
                    // These three hasNext calls advance past the leading tokens; their results are
                    // not checked.
                    parser.hasNext();
                    parser.hasNext();
                    parser.hasNext();

                    // Each index-1 response replaces folderInfo with a fresh object, so only the
                    // last such response's counts survive.
                    folderInfo = new ImapFolderInfo(folderName);
                    // The group's text is tokenized again as name/value pairs only when the group
                    // is found and is not NIL; otherwise folderInfo keeps its defaults.
                    if (parser.skipParenthesizedGroup() && !parser.isNilToken()) {
                        ImapTokenEnumerator attributes = new ImapTokenEnumerator(parser.getToken());
                        while (attributes.hasNext()) {
                            // Each recognized name is followed by its value: hasNext moves to the
                            // value token, which is parsed through a one-element array used as an
                            // out parameter. A name at position 0 followed by 12 sets the message
                            // count to 12, while a non-numeric value leaves the field unchanged.
                            // An unrecognized token is skipped on its own, so the token after it
                            // is tried as a name.
                            switch (keyTable.indexOf(attributes.getToken())) {
                                case 0:
                                    int[] tmpExists = {0};
                                    boolean flag = attributes.hasNext() && NumberParser.tryParse(attributes.getToken(), tmpExists);
                                    int exists = tmpExists[0];

                                    if (flag) {
                                        folderInfo.setMessageCount(exists);
                                    }
                                    break;
                                case 1:
                                    int[] tmpRecent = {0};
                                    boolean flag1 = attributes.hasNext() && NumberParser.tryParse(attributes.getToken(), tmpRecent);
                                    int recent = tmpRecent[0];

                                    if (flag1) {
                                        folderInfo.setRecentCount(recent);
                                    }
                                    break;
                                case 2:
                                    // UID values are parsed as long rather than int.
                                    long[] tmpUIDNEXT = {0L};
                                    boolean flag2 = attributes.hasNext() && NumberParser.tryParse(attributes.getToken(), tmpUIDNEXT);
                                    long uidNext = tmpUIDNEXT[0];

                                    if (flag2) {
                                        folderInfo.setUidNext(uidNext);
                                    }
                                    break;
                                case 3:
                                    long[] tmpUIDVALIDITY = {0L};
                                    boolean flag3 = attributes.hasNext() && NumberParser.tryParse(attributes.getToken(), tmpUIDVALIDITY);
                                    long uidValidate = tmpUIDVALIDITY[0];

                                    if (flag3) {
                                        folderInfo.setUidValidity(uidValidate);
                                    }
                                    break;
                                case 4:
                                    int[] tmpUNSEEN = {0};
                                    boolean flag4 = attributes.hasNext() && NumberParser.tryParse(attributes.getToken(), tmpUNSEEN);
                                    int unseen = tmpUNSEEN[0];

                                    if (flag4) {
                                        folderInfo.setUnseenCount(unseen);
                                    }
                                    break;
                                case 5:
                                    int[] tmpExists2 = {0};
                                    boolean flag5 = attributes.hasNext() && NumberParser.tryParse(attributes.getToken(), tmpExists2);
                                    int exists2 = tmpExists2[0];

                                    if (flag5) {
                                        // Parsed as int, then widened for the long setter.
                                        folderInfo.setFirstUnseen((long) exists2);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    break;
                case 2:
                    // Trace: size 2, or size 4 whose text contains the fixed string, clears
                    // folderInfo and returns. Size 4 without that string throws, and any other
                    // size is ignored.
                    if (value.getSize() != 2
                            && (value.getSize() != 4
                            || !StringHelper.contains(value.getText(),
                            StringDecoder.decodeString(new byte[]{}))))
                    {
                        if (value.getSize() == 4) {
                            throw new ImapException(value.getSize(), value.getValue());
                        }
                        break;
                    }

                    folderInfo = null;
                    return;
                default:
                    break;
            }
        }
    }

    /**
     * Six names whose positions 0 to 5 are the cases of the attribute switch above.
     */
    private static final DayNameTable keyTable =
            new DayNameTable(
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}),
                    StringDecoder.decodeString(new byte[]{}));
}
