/*
 * Builds and sends a folder-listing command, then turns the server's reply lines into
 * ImapFolderInfo entries kept in folders. start writes the tag, the command name, optional
 * selection items and options, and the reference and pattern text produced by getCommandText.
 * Selection items and options are written only when the session reports extended-list support.
 * processResponse rebuilds folders from the matching reply lines. It then may set the session's
 * current folder and, for a full-listing pattern with an empty reference, the session's
 * special-folder mailbox info.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.tokens.DecodedToken;
import com.aspose.email.internal.tokens.TokenDecoder;

/**
 * Runs generic IMAP folder listing command.
 */
class ListFoldersCommand extends ImapCommand
{
	/**
	 * Encoded as given in getCommandText; processResponse treats null as empty when deciding
	 * whether to update session state.
	 */
	private final String mailboxReference;
	private final String mailboxPattern;
	/**
	 * Bit mask read in start: bits 4, 2 and 1 each add one selection item, written in that order;
	 * zero writes no selection block.
	 */
	private int attributes;
	/**
	 * Bit mask read in start: bits 2 and 1 each add one option; zero writes no option block.
	 */
	private int optionFlags;
	private final ImapFolderInfoCollection folders = new ImapFolderInfoCollection();
	/**
	 * Chooses the wildcard that getCommandText appends when it completes a plain pattern: true
	 * gives "*", false gives "%".
	 */
	private boolean subscribedOnly;

	public ListFoldersCommand(CompletableRequest request, String reference, String name, boolean flag)
    {
		// Passes zero attributes and options, so start never writes the extended selection or
		// option blocks for commands made here.
		this(request, reference, name, flag, 0, 0);
    }

	public ListFoldersCommand(CompletableRequest request, String reference,
    	String name, boolean flag, int attributes, int options)
    {
    	super(ResourceStringDecoder.decode(new byte[]{}), request);

    	mailboxReference = reference;
        mailboxPattern = name;
        this.attributes = attributes;
        optionFlags = options;
        subscribedOnly = flag;
    }

	/**
	 * Folder selection attributes property.
	 */
    public final int getAttributes()
    {
    	return attributes;
    }

    /**
     * Command options property.
     */
    public final int getOptionFlags()
    {
    	return optionFlags;
    }

    /**
     * Folders parsed from the response.
     */
    public final ImapFolderInfoCollection getFolders()
    {
    	return folders;
    }

    /**
     * Sends IMAP LIST command to server.
     */
    @Override
    public void start()
    {
    	try
    	{
	        ByteBuilder builder = new ByteBuilder();
	        builder.append(getTag());
	        builder.append(' ');
	        builder.append(getCommandName());

	        // The null check keeps the Boolean capability from being unboxed when it is unknown,
	        // so unknown support counts as unsupported. Example: attributes 5 with support writes
	        // "(", the bit-4 item, a space, the bit-1 item and ")".
	        if (getAttributes() != 0 && getSessionInfo().supportsListExtended() != null && getSessionInfo().supportsListExtended())
	        {
	            builder.append(' ');
	            builder.append('(');
	            int attributesAppended = 0;
	            // The counter only decides whether a separating space is needed before the next
	            // item, so no leading space follows the "(".
	            if ((getAttributes() & 4) == 4)
	            {
	                attributesAppended++;
	                builder.append(ResourceStringDecoder.decode(new byte[]{}));
	            }

	            if ((getAttributes() & 2) == 2)
	            {
	                if (attributesAppended > 0)
	                {
	                    builder.append(' ');
	                }

	                attributesAppended++;

	                builder.append(ResourceStringDecoder.decode(new byte[]{}));
	            }

	            if ((getAttributes() & 1) == 1)
	            {
	                if (attributesAppended > 0)
	                {
	                    builder.append(' ');
	                }

	                builder.append(ResourceStringDecoder.decode(new byte[]{}));
	            }

	            builder.append(')');
	        }

	        builder.append(' ');
	        builder.append(getCommandText());

	        // Uses the same capability rule as the selection block; the option block opens with a
	        // decoded prefix and is closed by the ")" below.
	        if(getOptionFlags() != 0 && getSessionInfo().supportsListExtended() != null && getSessionInfo().supportsListExtended())
	        {
	            builder.append(ResourceStringDecoder.decode(new byte[]{}));

	            int optionFlagsAppended = 0;
	            if ((getOptionFlags() & 2) == 2)
	            {
	                optionFlagsAppended++;

	                builder.append(ResourceStringDecoder.decode(new byte[]{}));
	            }

	            if ((getOptionFlags() & 1) == 1)
	            {
	                if (optionFlagsAppended > 0)
	                {
	                    builder.append(' ');
	                }

	                builder.append(ResourceStringDecoder.decode(new byte[]{}));
	            }

	            builder.append(')');
	        }

	        builder.append(lineEnding);
	        // The whole line, ending in lineEnding, is written in one call.
	        getChannel().writeAll(builder.toByteArray());
    	}
    	catch(RuntimeException e)
    	{
    		// Runtime failures while building or writing the line are rethrown as ImapException,
    		// with the cause kept.
    		throw new ImapException(
				"An error has arisen while command is sent.", e);
    	}
    	finally
    	{
    		// Runs on success and on failure, so the command is always marked completed once start
    		// returns or throws.
    		setCompleted(true);
    	}
    }

    /**
     * Builds IMAP command text.
     */
    @Override
    public String getCommandText()
    {
        // Null or empty references pass through encode unchanged.
        String reference = MailboxNameCodec.encode(mailboxReference);
        Object unused = null;
        String pattern;

        String mailboxPatternFilter = mailboxPattern;
        // Null is treated as empty for the suffix checks that follow.
        if(mailboxPatternFilter == null)
        {
        	mailboxPatternFilter = "";
        }

        // A pattern that is empty or already ends with a wildcard is sent as given.
        if (StringHelper.isNullOrEmpty(mailboxPattern)
    		|| StringHelper.endsWith(mailboxPatternFilter, "%") 
        	|| StringHelper.endsWith(mailboxPatternFilter, "*"))
        {
            pattern = MailboxNameCodec.encode(mailboxPattern);
        }
        else if (StringHelper.endsWith(mailboxPattern, getSessionInfo().getDelimiter()))
        {
            pattern = subscribedOnly
                ? MailboxNameCodec.encode(StringHelper.concat(new String[]{mailboxPattern, "*"}))
                : MailboxNameCodec.encode(StringHelper.concat(new String[]{mailboxPattern, "%"}));
        }
        else
        {
            // Otherwise the delimiter and wildcard are both appended. Example: "Work" with
            // delimiter "/" and subscribedOnly false gives "Work/%".
            pattern = subscribedOnly 
                ? MailboxNameCodec.encode(StringHelper.concat(new String[]{mailboxPattern, getSessionInfo().getDelimiter(), "*"}))
                : MailboxNameCodec.encode(StringHelper.concat(new String[]{mailboxPattern, getSessionInfo().getDelimiter(), "%"}));
        }

        // The decoded format receives the encoded reference as argument 0 and the completed
        // pattern as argument 1.
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
            new Object[]{reference, pattern});
    }

    @Override
    public void processResponse()
    {
    	super.processResponse();

        // Cleared first, so calling processResponse again rebuilds the list instead of appending
        // duplicates.
        folders.clear();
        for(int lineIndex = 0; lineIndex < getResponseLines().length; lineIndex++)
        {
        	ResponseLine line = getResponseLines()[lineIndex];
            switch (line.getSequence())
            {
	            case 1:
	            {
	                ResponseTokenizer tokens = line.createTokenizer();
	                // The first hasNext steps past the line's leading token; the second moves to
	                // the word that is compared with the command name. Lines whose word differs
	                // are skipped.
	                tokens.hasNext();
	                if (tokens.hasNext() && StringHelper.compare(
                		tokens.currentToken(), getCommandName(), true) == 0)
	                {
	                    // Starts with an empty name; flags, delimiter and name from the line fill
	                    // it in below.
	                    ImapFolderInfo folder = new ImapFolderInfo("");
	                    // The flag list is read only when a parenthesized group is present and is
	                    // not NIL.
	                    if (tokens.skipParenthesized() && !tokens.isNil())
	                    {
	                        ResponseTokenizer options =
                    			new ResponseTokenizer(tokens.currentToken());

	                        while(options.hasNext())
	                        {
	                            if(options.isNil())
	                            {
	                            	// NIL tokens inside the flag list are skipped; hasNext in the
	                            	// loop condition advances past them.
	                            	continue;
	                            }

	                            // The index is the flag's position in flagLookup. Indices 4 to 11
	                            // map to folder types 1 to 8, which pick the special folders at
	                            // the end of processResponse. Results outside 0 to 16 are ignored.
	                            // When two flags set the same property, as with indices 2 and 3,
	                            // the later flag wins.
	                            switch (flagLookup.lookup(options.currentToken()))
	                            {
		                            case 0:
		                                folder.setNoInferiors(true);
		                                break;
		                            case 1:
		                                folder.setSelectable(false);
		                                break;
		                            case 2:
		                                folder.setMarked(true);
		                                break;
		                            case 3:
		                                folder.setMarked(false);
		                                break;
		                            case 4:
		                                folder.setFolderType(1);
		                                break;
		                            case 5:
		                                folder.setFolderType(2);
		                                break;
		                            case 6:
		                                folder.setFolderType(3);
		                                break;
		                            case 7:
		                                folder.setFolderType(4);
		                                break;
		                            case 8:
		                                folder.setFolderType(5);
		                                break;
		                            case 9:
		                                folder.setFolderType(6);
		                                break;
		                            case 10:
		                                folder.setFolderType(7);
		                                break;
		                            case 11:
		                                folder.setFolderType(8);
		                                break;
		                            case 12:
		                                folder.setHasChildren(false);
		                                break;
		                            case 13:
		                                folder.setHasChildren(true);
		                                break;
		                            case 14:
		                                folder.setRemote(true);
		                                break;
		                            case 15:
		                                folder.setSubscribed(true);
		                                break;
		                            case 16:
		                                folder.setNonExistent(true);
		                                break;
		                            default:
		                                break;
	                            }
	                        }
	                    }

	                    tokens.hasNext();
	                    // The session's delimiter takes priority; the delimiter token on this line
	                    // is used only when the session has none.
	                    String delimiter = getSessionInfo().getDelimiter();
	                    if (delimiter == null)
	                    {
	                        delimiter = tokens.currentToken();
	                    }

	                    folder.setFullPath(delimiter);

	                    tokens.hasNext();
	                    // The decoder reports whether the name token is encoded. An encoded name
	                    // is read from the line's first data block as UTF-8, and a line with no
	                    // data block yields an empty name. Either way, the result is then passed
	                    // through MailboxNameCodec.decode.
	                    DecodedToken nameDetail =
                    		new TokenDecoder(ResourceStringDecoder.decode(new byte[]{}),
            			0).decode(tokens.currentToken());

	                    byte[] encodedName = line.getData().size() > 0
                    		? (byte[])line.getData().get_Item(0) : new byte[0];

	                    folder.setName(MailboxNameCodec.decode(nameDetail.isEncoded()
	                        ? Encodings.utf8().getString(encodedName) : tokens.currentToken()));
	                    folders.add(folder);
	                }

	                break;
	            }
	            case 2:
	            {
	                // Only sequence-2 lines with count 4 raise ImapException, carrying the count
	                // and the line text; other sequence-2 lines are ignored.
	                if (line.getCount() == 4)
	                {
	                    throw new com.aspose.email.ImapException(
	                    	getResponseLines()[lineIndex].getCount(),
	                    	getResponseLines()[lineIndex].getLine());
	                }

	                break;
	            }
	            default:
	                break;
            }
        }
        
        String reference = mailboxReference;
        if(reference == null)
        {
        	reference = "";
        }

        String pattern = mailboxPattern;
        if(pattern == null)
        {
        	pattern = "";
        }

        // With both reference and pattern empty and at least one folder parsed, the first folder's
        // full path becomes the session's current folder.
        if ("".equals(StringHelper.nullToEmpty(reference)) && "".equals(StringHelper.nullToEmpty(pattern)) && folders.size() > 0)
        {
            getSessionInfo().setCurrentFolder(folders.get_Item(0).getFullPath());
        }

        // Special folders are chosen only for an empty reference and a pattern that is exactly "*"
        // or "%"; a null pattern never matches here.
        if ("".equals(StringHelper.nullToEmpty(reference)) &&
    			("*".equals(mailboxPattern) || "%".equals(mailboxPattern)))
        {
        	ImapFolderInfo draftsFolder = null;
        	ImapFolderInfo outboxFolder = null;
        	ImapFolderInfo trashFolder = null;
        	ImapFolderInfo sentFolder = null;
        	ImapFolderInfo junkFolder = null;
        	ImapFolderInfo flaggedFolder = null;
        	ImapFolderInfo archiveFolder = null;
        	ImapFolderInfo importantFolder = null;
        	ImapFolderInfo inboxFolder = null;

        	// A later folder of the same type overwrites an earlier one. Example: if two folders
        	// carry type 3, the second becomes the trash entry.
        	for (ImapFolderInfo folder: folders)
            {
                switch (folder.getFolderType())
                {
                case 1: draftsFolder = folder; break;
                case 2: outboxFolder = folder; break;
                case 3: trashFolder = folder; break;
                case 4: sentFolder = folder; break;
                case 5: junkFolder = folder; break;
                case 6: flaggedFolder = folder; break;
                case 7: archiveFolder = folder; break;
                case 8: importantFolder = folder; break;
                default:
                {
                    // Only folders without a special type are checked against IN_BOX, and the last
                    // match wins.
                    if (StringHelper.matchesRegion(ImapFolderInfo.IN_BOX, folder.getName(), (short) 3))
                    {
                        inboxFolder = folder;
                    }

                    break;
                }
                }
            }

            // Any type that no folder carried is passed as null.
            getSessionInfo().setMailboxInfo(
				new ImapMailboxInfo(draftsFolder, outboxFolder, trashFolder,
            		sentFolder, junkFolder, flaggedFolder, archiveFolder,
            		importantFolder, inboxFolder));
        }
    }

    /**
     * Holds 17 flag names in order. Each name's position is the case number in the switch of
     * processResponse, so inserting or reordering entries shifts every mapping after that point.
     */
    private static final FieldMap flagLookup = new FieldMap(
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}));
}
