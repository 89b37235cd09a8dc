/*
 * Sends a folder command and turns the server's reply into an ImapFolderInfo. buildCommand puts
 * the encoded folder name into a decoded template, then appends attribute names separated by
 * single spaces. There are none by default, plus one more when the server capabilities report
 * cond-store support. processResponse then scans the collected responses. It fills folderInfo from
 * a parenthesized key/value list, clears it on certain status replies, or throws. Callers read the
 * outcome through getFolderInfo after processResponse has run.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapFolderCommand extends ImapCommand
{
    /**
     * The command keyword is a fixed decoded string; the folder name is stored raw and only
     * encoded when the command text is built.
     */
    public ImapFolderCommand(CompletableImapOperation operation, String folderName)
    {
        super(StringDecoder.decode(new byte[]{}), operation);
        this.folderName = folderName;
    }

    private final String folderName;

    @Override
    public String buildCommand()
    {
        List<String> attributes = new List<String>();
        attributes.addRange(Array.<String>toGenericList(new String[] {}));
        // isCondStoreSupported yields a Boolean that may be null, so the null check comes first
        // and an unknown capability counts as unsupported instead of failing on unboxing.
        if (getSession().getServerCapabilities().isCondStoreSupported() != null && getSession().getServerCapabilities().isCondStoreSupported())
        {
            attributes.addItem(StringDecoder.decode(new byte[]{}));
        }

        TextBuilder sb = new TextBuilder();
        // The folder name passes through MailboxNameCodec before it is placed in the decoded
        // template that starts the command text.
        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] { MailboxNameCodec.encode(this.folderName) });
        int index = 0;
        for (String attribute : attributes)
        {
            // index++ puts a space before every attribute except the first, so two attributes give
            // "A B" and a single one gets no leading space.
            sb.append(index++ > 0 ? " " : "").append(attribute);
        }

        // The closing parenthesis is appended even when no attribute was added.
        sb.append(")");
        return sb.toString();
    }

    /**
     * Volatile, so a read through getFolderInfo on another thread sees the latest assignment; it
     * stays null until a kind-1 response is parsed.
     */
    private volatile ImapFolderInfo folderInfo;

    public final ImapFolderInfo getFolderInfo()
    {
        return folderInfo;
    }

    @Override
    public void processResponse()
    {
        checkResponse(16);
        // Cleared before the scan so info from an earlier call is not returned when this reply
        // carries no attribute response.
        folderInfo = null;

        for (ImapResponse response : getResponses())
        {
            switch (response.getKind())
            {
                case 1:
                    if (response.getIndex() == 16)
                    {
                        // A kind-1 response with index 16 aborts processing; the exception keeps
                        // 16 as its status code and the response text as its message.
                        throw new ImapException(response.getIndex(), response.getText());
                    }

                    ImapTokenReader reader = response.createTokenizer();
                    // skip to the attribute list
                    reader.hasNext();
                    // The three steps place the reader on the parenthesized attribute list; the
                    // tokens passed over are not examined.
                    reader.hasNext();
                    reader.hasNext();

                    // A fresh info object is made for each kind-1 response, so with several such
                    // responses the last one wins, and keys absent from its list keep
                    // ImapFolderInfo's defaults.
                    folderInfo = new ImapFolderInfo(this.folderName);

                    // A missing or NIL list leaves folderInfo holding only the folder name.
                    if (reader.readParenthesized() && !reader.isNil())
                    {
                        ImapTokenReader attributesTokenizer = new ImapTokenReader(reader.getToken());
                        while (attributesTokenizer.hasNext())
                        {
                            // Tokens alternate key and value: a recognized key consumes the next
                            // token as its value, while an unrecognized key matches no case and
                            // the token after it is tried as a key.
                            switch (attributeKeys.indexOf(attributesTokenizer.getToken()))
                            {
                                case 0:
                                    int intValue = 0;
                                    int[] existsValue = { intValue };
                                    // The one-element array works as an out parameter for
                                    // tryParseInt; the setter runs only when a value token exists
                                    // and parses, so a bad value leaves the field untouched.
                                    boolean success = attributesTokenizer.hasNext() && ArrayStrings.tryParseInt(attributesTokenizer.getToken(), existsValue);
                                    intValue = existsValue[0];
                                    if (success)
                                    {
                                        folderInfo.setTotalMessageCount(intValue);
                                    }
                                    break;
                                case 1:
                                    int intValue2 = 0;
                                    int[] newValue = { intValue2 };
                                    boolean success2 = attributesTokenizer.hasNext() && ArrayStrings.tryParseInt(attributesTokenizer.getToken(), newValue);
                                    intValue2 = newValue[0];
                                    if (success2)
                                    {
                                        folderInfo.setNewMessageCount(intValue2);
                                    }
                                    break;
                                // Cases 2 and 3 parse with tryParseLong, so values beyond the int
                                // range are kept.
                                case 2:
                                    long longValue = 0;
                                    long[] uidValue = { longValue };
                                    boolean success3 = attributesTokenizer.hasNext() && ArrayStrings.tryParseLong(attributesTokenizer.getToken(), uidValue);
                                    longValue = uidValue[0];
                                    if (success3)
                                    {
                                        folderInfo.setUIDNext(longValue);
                                    }
                                    break;
                                case 3:
                                    long longValue2 = 0;
                                    long[] validityValue = { longValue2 };
                                    boolean success4 = attributesTokenizer.hasNext() && ArrayStrings.tryParseLong(attributesTokenizer.getToken(), validityValue);
                                    longValue2 = validityValue[0];
                                    if (success4)
                                    {
                                        folderInfo.setValidityId(longValue2);
                                    }
                                    break;
                                // Case 4 writes the same new-message count as case 1, so if both
                                // keys appear, the later one in the list decides the value.
                                case 4:
                                    int intValue3 = 0;
                                    int[] recentValue = { intValue3 };
                                    boolean success5 = attributesTokenizer.hasNext() && ArrayStrings.tryParseInt(attributesTokenizer.getToken(), recentValue);
                                    intValue3 = recentValue[0];
                                    if (success5)
                                    {
                                        folderInfo.setNewMessageCount(intValue3);
                                    }
                                    break;
                                case 5:
                                    int intValue4 = 0;
                                    int[] highestValue = { intValue4 };
                                    boolean success6 = attributesTokenizer.hasNext() && ArrayStrings.tryParseInt(attributesTokenizer.getToken(), highestValue);
                                    intValue4 = highestValue[0];
                                    if (success6)
                                    {
                                        // Parsed as an int, then widened to the long that the
                                        // setter takes.
                                        folderInfo.setHighestModSequence((long)intValue4);
                                    }
                                    break;
                            }
                        }
                    }
                    break;
                case 2:
                    // Index 2, or index 4 with a name equal to the decoded string, stops the scan
                    // at once with folderInfo cleared, dropping anything parsed from earlier
                    // responses.
                    if (response.getIndex() == 2 || (response.getIndex() == 4 && StringHelper.equalsIgnoreCase(response.getName(), StringDecoder.decode(new byte[]{}))))
                    {
                        folderInfo = null;
                        return;
                    }

                    if (response.getIndex() == 4)
                    {
                        // Any other index-4 response becomes an exception carrying 4 as its status
                        // code; other kind-2 indexes are ignored and the scan continues.
                        throw new ImapException(response.getIndex(), response.getText());
                    }

                    break;
            }
        }
    }

    /**
     * Position in this list is the case number used in processResponse, so reordering the six
     * strings changes which setter each key reaches.
     */
    private static final ContactSchema attributeKeys = new ContactSchema(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
