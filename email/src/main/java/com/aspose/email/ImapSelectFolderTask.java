/*
 * Sends a select command for one mailbox and turns the replies into a new ImapFolderInfo stored on
 * the session. sendCommand writes a single line from getMailbox(), the operation name, the encoded
 * folder name and, when the session reports conditional store enabled, a parenthesized option
 * list. parseResponse first lets the base class collect responses, then walks their tokens and
 * matches each one against responseKeys by position, calling the matching setter on folderInfo.
 * After parsing, the session's folder info is replaced and its selected flag is set from
 * usesUid().
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.text.TextBuilder;

class ImapSelectFolderTask extends ImapCommand
{
    private final String folderName;
    /**
     * Rebuilt on each parseResponse call and handed to the session at the end; volatile makes the
     * newly assigned object visible to other threads.
     */
    private volatile ImapFolderInfo folderInfo;

    public ImapSelectFolderTask(CompletableImapOperation parent, String mailboxName)
    {
        this(XorStringDecoder.decode(new byte[]{}), parent, mailboxName);
    }

    /**
     * Takes the command name as a parameter; the public constructor passes its own fixed name.
     */
    protected ImapSelectFolderTask(String commandName, CompletableImapOperation parent, String mailboxName)
    {
        super(commandName, parent);
        folderName = mailboxName;
    }


    /**
     * Returns false here, and parseResponse passes this value to the session's setSelected.
     */
    public boolean usesUid()
    {
        return false;
    }

    @Override
    public void sendCommand()
    {
        // Holds optional arguments; it stays empty unless conditional store is enabled, and an
        // empty builder adds nothing to the command.
        TextBuilder options = new TextBuilder();

        ByteWriter sb = new ByteWriter();

        sb.appendString(getMailbox());
        sb.appendChar(' ');
        sb.appendString(getOperationName());
        sb.appendChar(' ');
        // The folder name is passed through MailboxNameCodec.encode before formatting, so the raw
        // name is not written into the command.
        sb.appendFormat(XorStringDecoder.decode(new byte[]{}), MailboxNameCodec.encode(folderName));

        // isCondStoreEnabled returns a Boolean that may be null; the null test comes first so the
        // second call can unbox without a NullPointerException, and null is treated like false.
        if ((getSession().getSessionInfo().isCondStoreEnabled() != null) && (getSession().getSessionInfo().isCondStoreEnabled()))
        {
            options.append(XorStringDecoder.decode(new byte[]{}));
        }

        // Keeps an empty "()" off the command line when no option was added.
        if (options.length() > 0)
        {
            sb.appendString(" (").appendString(options.toString()).appendString(")");
        }

        sb.appendString(lineTerminator);

        // The whole command is written in one call and only then marked as sent.
        getBaseSession().write(sb.toByteArray());
        setSent(true);
    }

    @Override
    public void parseResponse()
    {
        // The base class reads the raw reply first; the loop below walks the responses it leaves
        // in getResponses().
        super.parseResponse();

        //clear any previous folder info.
        folderInfo = new ImapFolderInfo(folderName);

        String prevString;
        for (int x = 0; x < getResponses().length; x++)
        {
            ImapResponse response = getResponses()[x];

            // Only responses whose getOffset() is 1 are examined; any other value matches no case
            // and is skipped.
            switch (response.getOffset())
            {
                case 1:
                    ImapTokenReader tokens = response.createTokenizer();
                    // Each hasNext() call advances the reader, so this call steps past the first
                    // token before any key is looked for.
                    tokens.hasNext();
                    // When getIndex() is 1, one more token is skipped and the rest are read as key
                    // then value: a key's position in responseKeys selects the case, and the token
                    // after it is its value.
                    if (response.getIndex() == 1)
                    {
                        tokens.hasNext();
                        while (tokens.hasNext())
                        {
                            switch (responseKeys.indexOf(tokens.getToken()))
                            {
                                case 0:

                                    if ((tokens.hasNext()))
                                    {
                                        {
                                            int[] valueRef = new int[1];
                                            // matchesIntArray reports success and writes the
                                            // number into valueRef[0]; the setter runs only on
                                            // success, so a token "7" sets the count to 7 while
                                            // "abc" leaves it unchanged.
                                            boolean parsed = (ArrayStrings.matchesIntArray(tokens.getToken(), valueRef));
                                            int value = valueRef[0];
                                            if (parsed)
                                            {
                                                folderInfo.setNewMessageCount(value);
                                            }
                                        }
                                    }

                                    break;

                                case 1:
                                {
                                    {
                                        // The parenthesized group is read as one token and
                                        // re-tokenized by a second reader; a NIL group adds
                                        // nothing, and inside the group each non-NIL item becomes
                                        // a permanent flag.
                                        if (tokens.readParenthesized())
                                        {
                                            if (tokens.isNil() == false)
                                            {
                                                ImapTokenReader permFlags = new ImapTokenReader(tokens.getToken());
                                                {
                                                    while (permFlags.hasNext())
                                                    {
                                                        if (permFlags.isNil() == false)
                                                        {
                                                            folderInfo.getPermanentFlags().addItem(permFlags.getToken());
                                                        }
                                                    }
                                                }

                                            }
                                        }

                                    }
                                    break;
                                }
                                case 2:
                                {
                                    if (tokens.hasNext())
                                    {
                                        {
                                            long[] valueRef = new long[1];
                                            // Parsed as a long so values above Integer.MAX_VALUE
                                            // are kept; an unparsable token leaves UIDNext
                                            // unchanged.
                                            boolean parsed = (ArrayStrings.matchesLongArray(tokens.getToken(), valueRef));
                                            long value = valueRef[0];
                                            if (parsed)
                                            {
                                                folderInfo.setUIDNext(value);
                                            }
                                        }
                                    }
                                    break;
                                }
                                case 3:
                                {
                                    if (tokens.hasNext())
                                    {
                                        {
                                            long[] valueRef = new long[1];
                                            boolean parsed = (ArrayStrings.matchesLongArray(tokens.getToken(), valueRef));
                                            long value = valueRef[0];
                                            if (parsed)
                                            {
                                                folderInfo.setValidityId(value);
                                            }
                                        }
                                    }


                                    break;
                                }
                                case 4:
                                {
                                    if (tokens.hasNext())
                                    {
                                        {
                                            long[] valueRef = new long[1];
                                            boolean parsed = (ArrayStrings.matchesLongArray(tokens.getToken(), valueRef));
                                            long value = valueRef[0];
                                            if (parsed)
                                            {
                                                folderInfo.setHighestModSequence(value);
                                            }
                                        }
                                    }

                                    break;
                                }
                                case 5:
                                {
                                    // Keys at positions 5 and 6 carry no value, so matching them
                                    // only sets a flag.
                                    folderInfo.setNoModSeq(true);
                                    break;
                                }
                                case 6:
                                {
                                    folderInfo.setUidNotSticky(true);
                                    break;
                                }
                            }
                        }
                    }
                    else
                    {
                        // Here the value comes before its key, so prevString holds the token read
                        // just before the current one; it is reset for each response so no value
                        // leaks across responses.
                        prevString = StringHelper.EMPTY;

                        while (tokens.hasNext())
                        {
                            // the value precedes its key, so the previous token is parsed
                            switch (responseKeys.indexOf(tokens.getToken()))
                            {
                                case 7:
                                {
                                    {
                                        int[] valueRef = new int[1];
                                        // Example: tokens "3" then the key at position 7 leave
                                        // prevString as "3" when the key is read, so
                                        // setMessageCountBase(3) runs.
                                        boolean parsed = (ArrayStrings.matchesIntArray(prevString, valueRef));
                                        int value = valueRef[0];
                                        if (parsed)
                                        {
                                            folderInfo.setMessageCountBase(value);
                                        }
                                    }
                                    break;
                                }
                                case 8:
                                {
                                    {
                                        int[] valueRef = new int[1];
                                        // Example: tokens "12" then the key at position 8 leave
                                        // prevString as "12", so setTotalMessageCount(12) runs.
                                        boolean parsed = (ArrayStrings.matchesIntArray(prevString, valueRef));
                                        int value = valueRef[0];
                                        if (parsed)
                                        {
                                            folderInfo.setTotalMessageCount(value);
                                        }
                                    }

                                    break;
                                }
                                case 9:
                                {
                                    ImapTokenReader vaues;
                                    {
                                        // Same group reading as for permanent flags, but each
                                        // non-NIL item goes to getFlags().
                                        if (tokens.readParenthesized())
                                        {
                                            if (tokens.isNil() == false)
                                            {
                                                vaues = new ImapTokenReader(tokens.getToken());
                                                {
                                                    while (vaues.hasNext())
                                                    {
                                                        if (vaues.isNil() == false)
                                                        {
                                                            folderInfo.getFlags().addItem(vaues.getToken());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    break;
                                }
                            }
                            // Updated after every token, keys included, so each key sees only the
                            // token directly before it.
                            prevString = tokens.getToken();
                        }
                        break;
                    }

                    break;
            }
        }
        //save the folder data to the session...
        getSession().setFolderInfo(folderInfo);
        // The session's folder info is replaced with the object built here, discarding what an
        // earlier select stored.
        getSession().setSelected(usesUid());
    }

    /**
     * Ten keys; a token's position in this list, from 0 to 9, selects the case in parseResponse.
     */
    private static final ContactSchema responseKeys = new ContactSchema(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
}
