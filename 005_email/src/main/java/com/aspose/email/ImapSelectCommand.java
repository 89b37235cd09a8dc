/*
 * Builds the text of a folder-selection command and turns the server's reply lines into an
 * ImapFolderInfo. getCommandText puts the encoded folder name into a fixed pattern and appends
 * keywords, adding one only when the client reports mod-sequence support. validateResponse runs
 * once replies are collected: it checks them, clears any earlier result, then walks each line. A
 * line may stop the method with no folder info, throw ImapException, or be parsed as a
 * parenthesized key/value list into a fresh ImapFolderInfo, which getFolderInfo then returns.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapSelectCommand extends ImapCommandBase
{
    private final String folderName;

    /**
     * Volatile so a thread calling getFolderInfo sees the value last written by validateResponse;
     * it stays null until a matching reply line is parsed.
     */
    private volatile ImapFolderInfo folderInfo;

    public ImapSelectCommand(AsyncCommand token, String name)
    {
        super(EncodedStrings.decode(new byte[] { }), token);
        folderName = name;
    }

    @Override
    public String getCommandText()
    {
        List < String > keywords = new List<String>();
        keywords.addRange(Array.toGenericList(new String[] { }));

        // The null check comes first because getModSequenceEnabled yields a Boolean, and unboxing
        // null would throw NullPointerException.
        if (super.getImapClient().getCapabilities().getModSequenceEnabled() != null && super.getImapClient().getCapabilities().getModSequenceEnabled())
        {
            keywords.addItem(EncodedStrings.decode(new byte[] { }));
        }


        HtmlStringBuilder sb = new HtmlStringBuilder();
        sb.appendFormat(EncodedStrings.decode(new byte[] { }), new Object[] { ImapNameEncoder.encode(folderName) });

        int r = 0;
        // Keywords are joined by single spaces with none before the first, so keywords A and B
        // give "A B" ahead of the closing parenthesis.
        for (String k : keywords)
        {
            sb.append((r++ > 0 ? " " : "")).append(k);
        }

        sb.append(")");
        return sb.toString();
    }

    public final ImapFolderInfo getFolderInfo()
    {
        return folderInfo;
    }

    @Override
    public void validateResponse()
    {
        checkResponses(4);

        // Cleared so that a result from an earlier run cannot survive a reply that carries no
        // folder data.
        folderInfo = null;

        for (ImapResponseLine response : getResponses())
        {
            switch (response.getIndex())
            {
                case 2:
                {
                    // This case ends the method at once with no folder info and skips any reply
                    // lines still left in the list.
                    if (response.getLength() == 1 || (response.getLength() == 2 && StringHelper.matchesText(response.getText(), EncodedStrings.decode(new byte[] { }))))
                    {
                        folderInfo = null;
                        return;
                    }

                    if (response.getLength() == 2)
                    {
                        throw new ImapException(response.getLength(), response.getQuotedText());
                    }

                    break;
                }

                case 1:
                {
                    if (response.getLength() == 4)
                    {
                        throw new ImapException(response.getLength(), response.getQuotedText());
                    }

                    // As in the key/value loop below, each hasNext moves the reader on by one
                    // token, so these three calls step past the leading tokens before the
                    // parenthesized part.
                    ImapTokenReader tokens = response.toValue();
                    tokens.hasNext();
                    tokens.hasNext();
                    tokens.hasNext();

                    // A new object is made for each such line, so when several lines match, the
                    // last one wins; it holds only the folder name when no list follows.
                    folderInfo = new ImapFolderInfo(folderName);

                    if (!tokens.skipParenthesized() || tokens.isNil())
                    {
                        break;
                    }

                    // walk the key/value pairs of the parenthesized list
                    ImapTokenReader list = new ImapTokenReader(tokens.getToken());
                    while (list.hasNext())
                    {
                        // The key's position in responseKeys picks the case, and a key that
                        // matches none of the six entries hits no case. Each case reads the next
                        // token as the value and passes a one-element array as an out parameter:
                        // under key 0, a value token 42 gives setTotalMessageCount(42). A value
                        // that fails to parse leaves that property unset.
                        switch (responseKeys.indexOf(list.getToken()))
                        {
                            case 0:
                            {
                                int[] int1 = new int[] { 0 };
                                if (list.hasNext() && ImapNumberParser.matchesInts(list.getToken(), int1))
                                {
                                    folderInfo.setTotalMessageCount(int1[0]);
                                }
                                break;
                            }
                            case 1:
                            {
                                int[] int1 = new int[] { 0 };
                                if (list.hasNext() && ImapNumberParser.matchesInts(list.getToken(), int1))
                                {
                                    folderInfo.setRecentMessageCount(int1[0]);
                                }
                                break;
                            }

                            case 2:
                            {
                                long[] int2 = new long[] { 0 };
                                if (list.hasNext() && ImapNumberParser.matchesLongs(list.getToken(), int2))
                                {
                                    folderInfo.setUIDNext(int2[0]);
                                }
                                break;
                            }

                            case 3:
                            {
                                long[] int2 = new long[] { 0 };
                                if (list.hasNext() && ImapNumberParser.matchesLongs(list.getToken(), int2))
                                {
                                    folderInfo.setValidityId(int2[0]);
                                }
                                break;
                            }

                            case 4:
                            {
                                int[] int1 = new int[] { 0 };
                                if (list.hasNext() && ImapNumberParser.matchesInts(list.getToken(), int1))
                                {
                                    folderInfo.setNewMessageCount(int1[0]);
                                }
                                break;
                            }

                            case 5:
                            {
                                int[] int2 = new int[] { 0 };
                                if (list.hasNext() && ImapNumberParser.matchesInts(list.getToken(), int2))
                                {
                                    // The value is parsed as an int and widened to long for this
                                    // setter.
                                    folderInfo.setHighestModSequence((long) int2[0]);
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Order matters here: each key's position is the case number used in validateResponse, so
     * reordering the entries would send values to the wrong setters.
     */
    private final static CategoryMapper responseKeys = new CategoryMapper(EncodedStrings.decode(new byte[] { }),
        EncodedStrings.decode(new byte[] { }), EncodedStrings.decode(new byte[] { }), EncodedStrings.decode(new byte[] { }), EncodedStrings.decode(new byte[] { }),
        EncodedStrings.decode(new byte[] { }));
}
