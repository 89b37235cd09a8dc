/*
 * Sends one IMAP command line naming a single folder and parses the server responses into an
 * ImapFolderInfo, which it hands to the parent command. send writes the line and marks the command
 * sent. verifyResponse runs the base check, builds a fresh info object and walks every response,
 * matching tokens against a fixed keyword table. Responses at offset zero carry keywords followed
 * by their values. Other responses take a number from the token before its keyword. The parsed
 * info and the isFlagsSupported answer are stored on the parent command at the end.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.collections.ValueMapper;

/**
 * Subclasses can pass their own command name through the protected constructor and can override
 * isFlagsSupported, whose answer verifyResponse copies to the parent command.
 */
class FolderInfoCommand extends ImapCommand3
{
    // Key: item name, Value: item id
    private static final ValueMapper keywordTable =
        new ValueMapper(StringDecoder.decode(new byte[] {}),
        	StringDecoder.decode(new byte[] {}),
        	StringDecoder.decode(new byte[] {}),
        	StringDecoder.decode(new byte[] {}),
        	StringDecoder.decode(new byte[] {}),
        	StringDecoder.decode(new byte[] {}),
        	StringDecoder.decode(new byte[] {}),
        	StringDecoder.decode(new byte[] {}),
        	StringDecoder.decode(new byte[] {}),
        	StringDecoder.decode(new byte[] {}));

    /**
     * Set once by the constructor; it is encoded into the sent line and used as the name of every
     * ImapFolderInfo built in verifyResponse.
     */
    private final String folderName;
    /**
     * Volatile, so a thread reading the field sees the object assigned by the latest
     * verifyResponse call; each call replaces the object rather than updating it.
     */
    private volatile ImapFolderInfo folderInfo;

    /// Creates a new command instance
    ///
    /// <param name="command">The parent command</param>
    /// <param name="folder">The folder to get information for</param>
    ///
    public FolderInfoCommand(CompletableCommand command, String folder)
    {
        // Delegates with a fixed command name; the folder string is kept as given and is encoded
        // only when send builds the line.
        this(StringDecoder.decode(new byte[] {}), command, folder);
    }

    /// Creates a command instance with the given command name
    /// 
    /// <param name="command">The parent command</param>
    /// <param name="folder">The folder to get information for</param>
    ///
    protected FolderInfoCommand(String imapCommand, CompletableCommand command, String folder)
    {
        super(imapCommand, command);

        folderName = folder;
    }

    public boolean isFlagsSupported()
    {
        // Always false for this class; verifyResponse copies this answer to the parent command, so
        // an override changes that flag.
        return false;
    }

    /// <summary>
    /// Send the command to the server
    /// </summary>
    @Override
    public void send()
    {
        // The builder collects optional parameters; it stays empty unless extended select is on,
        // and an empty builder means no parenthesised part is written.
        MessageBuilder builder = new MessageBuilder();
        ByteWriter eol = new ByteWriter();
        eol.writeString(getMailboxName());
        eol.writeChar(' ');
        eol.writeString(getName());
        eol.writeChar(' ');
        // The folder name goes through FolderNameEncoder before it is formatted into the line, so
        // the caller's raw string is not written as it stands.
        eol.writeFormatted(StringDecoder.decode(new byte[] {}), FolderNameEncoder.encode(folderName));

        // A null extended-select option counts as off; only Boolean.TRUE adds the extra parameter.
        if (getImapCommand().getOptions().getExtendedSelect() != null
                && getImapCommand().getOptions().getExtendedSelect().booleanValue())
        {
            builder.append(StringDecoder.decode(new byte[] {}));
        }

        // With extended select on, the line ends with " (" plus the parameter plus ")" before the
        // line terminator; otherwise it ends right after the folder name.
        if (builder.getLength() > 0)
        {
            eol.writeString(" (").writeString(builder.toString()).writeString(")");
        }

        eol.writeBytes(lineEnd);

        // The whole line goes out in one write, and setSent runs only after the write returns, so
        // a throwing write leaves the command unsent.
        getWriter().write(eol.toBytes());

        setSent(true);
    }

    @Override
    public void verifyResponse()
    {
        super.verifyResponse();
        // A new info object per call means a repeated verification never mixes in values from an
        // earlier reply.
        folderInfo = new ImapFolderInfo(folderName);

        for (int resIx = 0; resIx < getResponses().length; resIx++)
        {
            BodyPartSpec res = getResponses()[resIx];
            // Only responses whose getLength is 1 are parsed; any other length is skipped, since
            // the switch has no default branch.
            switch (res.getLength())
            {
	            case 1:
	                TokenScanner scanner = res.createScanner();
	                // Called for its effect on the scanner; its boolean result is not checked.
	                scanner.hasNext();
	                // Offset zero selects keyword-then-value parsing; any other offset uses the
	                // branch below, where counts come from the token saved before their keyword.
	                if (res.getOffset() == 0)
	                {
	                    scanner.hasNext();
	                    while (scanner.hasNext())
	                    {
	                        String token = scanner.readValue();
	                        // indexOf gives the token's position in keywordTable; a token matching
	                        // none of the handled indexes falls through the switch and is skipped.
	                        switch (keywordTable.indexOf(token))
	                        {
	                            case 1:
	                                // Case 1 expects a non-empty list token; each non-empty entry
	                                // inside it becomes a status flag, and an empty list adds
	                                // nothing.
	                                if (scanner.isListToken() && !scanner.isEmptyToken())
	                                {
	                                    TokenScanner flagScanner = new TokenScanner(scanner.readValue());
	                                    while (flagScanner.hasNext())
	                                    {
	                                        if (!flagScanner.isEmptyToken())
	                                        {
	                                            folderInfo.getStatusFlags().addItem(flagScanner.readValue());
	                                        }
	                                    }
	                                }
	
	                                break;
	
	                            case 0:
	                                // Cases 0, 2, 3 and 4 read the following token as their value;
	                                // if it does not parse as a number, the field keeps its
	                                // earlier value.
	                                if (scanner.hasNext())
	                                {
	                                    // The one-element array is the output slot that
	                                    // NumberParser fills when the match succeeds.
	                                    int[] out = {0};
	                                    if (NumberParser.matchesIntList(scanner.readValue(), out))
	                                    {
	                                        folderInfo.setMatchCount(out[0]);
	                                    }
	                                    
	                                }

	                                break;

	                            case 2:
	                                if (scanner.hasNext())
	                                {
	                                    long[] out = {0};
	                                    // Long parsing is used for the three status values, so
	                                    // numbers beyond the int range are kept.
	                                    if (NumberParser.matchesLongList(scanner.readValue(), out))
	                                    {
	                                        folderInfo.setStatusValue(out[0]);
	                                    }

	                                }

	                                break;

	                            case 3:
	                                if (scanner.hasNext())
	                                {
	                                    long[] out = {0};
	                                    if (NumberParser.matchesLongList(scanner.readValue(), out))
	                                    {
	                                        folderInfo.setStatusLimit(out[0]);
	                                    }

	                                }

	                                break;

	                            case 4:
	                                if (scanner.hasNext())
	                                {
	                                    long[] out  = {0};
	                                    if (NumberParser.matchesLongList(scanner.readValue(), out))
	                                    {
	                                        folderInfo.setStatusSequence(out[0]);
	                                    }

	                                }

	                                break;

	                            case 5:
	                                // Cases 5 and 6 take no value; the keyword's presence alone
	                                // sets the mode.
	                                folderInfo.setPrimaryMode(true);
	                                break;

	                            case 6:
	                                folderInfo.setSecondaryMode(true);
	                                break;
	                        }
	                    }
	                }
	                else
	                {
	                    // The number precedes its keyword, so the previous token is kept
	                    String value = StringUtils.EMPTY;
	                    // In this loop case 9 reads a list of entries into getFlags, while cases 7
	                    // and 8 parse value, the token saved at the end of the previous pass, not
	                    // the current one.
	                    while (scanner.hasNext())
	                    {
	                        String item = scanner.readValue();
	                        switch (keywordTable.indexOf(item))
	                        {
	                            case 9:
	                                if (scanner.isListToken() && !scanner.isEmptyToken())
	                                {
	                                    TokenScanner permanentFlagScanner = new TokenScanner(scanner.readValue());
	                                    while (permanentFlagScanner.hasNext())
	                                    {
	                                        if (!permanentFlagScanner.isEmptyToken())
	                                        {
	                                            folderInfo.getFlags().addItem(permanentFlagScanner.readValue());
	                                        }
	                                    }
	                                }
	
	                                break;

	                            case 7:
	                            {
	                                int[] out = {0};
	                                if (NumberParser.matchesIntList(value, out))
	                                {
	                                    folderInfo.setLeadingCount(out[0]);
	                                }

	                                break;
	                            }

	                            case 8:
	                            {
	                                int[] out = {0};
	                                if (NumberParser.matchesIntList(value, out))
	                                {
	                                    folderInfo.setLeadingTotal(out[0]);
	                                }

	                                break;
	                            }
	                        }

	                        // Each pass ends by reading another token into value, and the next
	                        // pass hands that token to cases 7 and 8.
	                        value = scanner.readValue();
	                    }
	                }
	                break;
            }
        }

        // This runs even when no response matched, and the parent command then receives the
        // freshly built info object unchanged.
        getImapCommand().setFolderInfo(folderInfo);
        getImapCommand().setFlagsSupported(isFlagsSupported());
    }
}
