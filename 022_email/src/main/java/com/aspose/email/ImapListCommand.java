/*
 * Builds and sends a folder-listing IMAP command, then turns its response lines into
 * ImapFolderInfo objects. start() writes the tag and name, optional selection options taken from
 * the attribute bits, the reference/pattern pair from buildArguments(), and optional return
 * options taken from the special-flag bits. The optional parts are written only when their bits
 * are non-zero and the session state reports extended syntax support. processResponses() rebuilds
 * the folders collection and writes back to the shared session state: the hierarchy delimiter
 * after a blank reference and pattern, and a special-mailbox summary after a blank reference with
 * a bare '*' or '%' pattern.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.regex.ParseResult;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.ColorIndex;

/**
 Class lists folders.
*/
class ImapListCommand extends ImapCommand
{
    /**
     Reference.
    */
    private final String reference;
    
    /**
     Mailbox name.
    */
    private final String pattern;
    
    /**
     Folder attributes.
    */
    private int attributes;
    
    /**
     Folder special flags.
    */
    private int specialFlags;
    
    /**
     The collection of folders.
    */
    private final ImapFolderInfoCollection folders = new ImapFolderInfoCollection();
    
    /**
     Flag, specifying if recursive search should be performed.
    */
    private boolean recursive;
    
    /**
     Creates new instance of command class.
     @param session Session for communication.
     @param reference Reference.
     @param pattern Mailbox name.
     @param recursive Recursive flag.
    */
    public ImapListCommand(NotifyingOperation session, String reference, String pattern, boolean recursive)
    {
        // Zero attributes and zero special flags make start() skip both optional parenthesised
        // lists, so only the tag, name and reference/pattern pair are sent.
        this(session, reference, pattern, recursive, 0, 0);
    }
    
    /**
     Creates new instance of command class.
     @param session Session for communication.
     @param reference Reference.
     @param pattern Mailbox name.
     @param recursive Recursive flag.
     @param attributes Folder attributes.
     @param specialFlags Folder special flags.
    */
    public ImapListCommand(NotifyingOperation session, String reference, String pattern, boolean recursive, int attributes, int specialFlags)
    {
    	// The command name passed here is what start() writes after the tag and what
    	// processResponses() expects as the second token of each folder line.
    	super(zbny.a(new byte[]{}), session);
        this.reference = reference;
        this.pattern = pattern;
        this.attributes = attributes;
        this.specialFlags = specialFlags;
        this.recursive = recursive;
    }
    
    /**
     Folder attributes.
     @return Folder attributes.
    */
    public final int getAttributes()
    {
        return this.attributes;
    }
    
    /**
     Folder special flags.
     @return Folder special flags.
    */
    public final int getSpecialFlags()
    {
        return this.specialFlags;
    }
    
    /**
     Collection of folders.
     @return Collection of folders.
    */
    public final ImapFolderInfoCollection getFolders()
    {
        return this.folders;
    }
    
    /**
     Method sends command.
    */
    @Override
    public void start()
    {
        // The finally block marks the command as sent even when building or sending throws, so
        // callers waiting on the sent state are not left hanging.
        try
        {
            // The line is assembled in a fixed order: tag, space, name, optional selection list,
            // space, reference and pattern, optional return list, terminator.
            ByteWriter2 writer = new ByteWriter2();
            writer.writeString(this.getTag());
            writer.writeChar(' ');
            writer.writeString(this.getName());
            // supply the following fields only if the session supports them and
            // attributes are required.
            if (getAttributes() != 0 && getSessionState().getExtendedSyntaxSupported() != null && getSessionState().getExtendedSyntaxSupported())
            {
                // Reached only when attributes are non-zero and the extended-syntax flag is both
                // non-null and true; testing for null first keeps the Boolean from being unboxed
                // while null.
                writer.writeChar(' ');
                writer.writeChar('(');
                // flags counts options already written so each later option gets a leading space.
                // Example: attributes = 5 sets bits 4 and 1, giving "(", option for 4, flags = 1,
                // bit 2 skipped, space, option for 1, ")".
                int flags = 0;
                if ((getAttributes() & 4) == 4)
                {
                    flags += 1;
                    writer.writeString(zbny.a(new byte[]{}));
                }
                if ((getAttributes() & 2) == 2)
                {
                    if (flags > 0)
                    {
                        writer.writeChar(' ');
                    }
                    flags += 1;
                    writer.writeString(zbny.a(new byte[]{}));
                }
                if ((getAttributes() & 1) == 1)
                {
                    if (flags > 0)
                    {
                        writer.writeChar(' ');
                    }
                    // Bit 1 is the last option checked, so its branch does not need to raise
                    // flags.
                    writer.writeString(zbny.a(new byte[]{}));
                }
                writer.writeChar(')');
            }
            // The reference and pattern always follow, whether or not the selection list was
            // written.
            writer.writeChar(' ');
            writer.writeString(this.buildArguments());
            // supply the following fields only if the session supports them and
            // special flag processing is required.
            if (getSpecialFlags() != 0 && getSessionState().getExtendedSyntaxSupported() != null && getSessionState().getExtendedSyntaxSupported())
            {
                // return extension part.
                writer.writeString(zbny.a(new byte[]{}));
                // Same spacing scheme as the selection list, checking bit 2 before bit 1. Example:
                // specialFlags = 3 writes the option for 2, a space, the option for 1, then ")".
                int flags = 0;
                if ((getSpecialFlags() & 2) == 2)
                {
                    flags += 1;
                    writer.writeString(zbny.a(new byte[]{}));
                }
                if ((getSpecialFlags() & 1) == 1)
                {
                    if (flags > 0)
                    {
                        writer.writeChar(' ');
                    }
                    writer.writeString(zbny.a(new byte[]{}));
                }
                writer.writeChar(')');
            }
            // Without the terminator the server would not see the command as complete.
            writer.writeString(this.lineTerminator);
            // The whole command goes out as one byte array through the session.
            getSessionBase().send(writer.toByteArray());
        }
        catch (RuntimeException e)
        {
            // Only runtime exceptions are wrapped; the original is kept as the cause.
            throw new ImapException("An error has arisen while command is sent.", e);
        }
        finally
        {
            this.setCommandSent(true);
        }
    }
    
    /**
     Builds command arguments.
     @return Command arguments.
    */
    @Override
    public String buildArguments()
    {
        // A null reference passes through encodeFolderName unchanged, since that method returns
        // null or empty input as it is.
        String reference = FolderNameCodec.encodeFolderName(this.reference);
        String pattern = null;
        // realPattern stands in for a null pattern so the endsWith checks never see null.
        String realPattern = this.pattern != null ? this.pattern : "";
        // An empty pattern, or one already ending in a wildcard, is sent exactly as given; only
        // other patterns get a wildcard added.
        if (StringUtil.isNullOrEmpty(this.pattern) || StringUtil.endsWith(realPattern, "%") || StringUtil.endsWith(realPattern, "*"))
        {
            pattern = FolderNameCodec.encodeFolderName(this.pattern);
        }
        else
        {
            // append the wildcard, adding the hierarchy delimiter when the pattern doesn't end with it
            if (StringUtil.endsWith(this.pattern, getSessionState().getDelimiter()))
            {
                pattern = recursive ? FolderNameCodec.encodeFolderName(StringUtil.concat(new String[]{this.pattern, "*"})) : FolderNameCodec.encodeFolderName(StringUtil.concat(new String[]{this.pattern, "%"}));
            }
            else
            {
                pattern = recursive ? FolderNameCodec.encodeFolderName(StringUtil.concat(new String[]{this.pattern, getSessionState().getDelimiter(), "*"})) : FolderNameCodec.encodeFolderName(StringUtil.concat(new String[]{this.pattern, getSessionState().getDelimiter(), "%"}));
            }
        }
        // The format places the encoded reference at position 0 and the encoded pattern at
        // position 1.
        return StringUtil.format(zbny.a(new byte[]{}),
            new Object[]{reference, pattern});
    }
    
    /**
     Method executes after response received.
    */
    @Override
    public void processResponses()
    {
        // The base class runs first; clearing the collection afterwards stops repeated processing
        // from piling up duplicate folders.
        super.processResponses();
        this.folders.clear();
        for (int i = 0; i < getResponses().length; i += 1)
        {
            ImapResponseLine response = getResponses()[i];
            // Only lines with index 1 (folder data) and 2 (checked for failure) are acted on;
            // other indices are ignored.
            switch (response.getIndex())
            {
                case 1:
                    {
                        // The first hasNext() steps over a leading token; the second must land on
                        // a token equal to this command's name (compare returns 0) or the line is
                        // skipped.
                        ImapTokenizer tokenizer = response.createTokenizer();
                        //skip command name
                        tokenizer.hasNext();
                        // when accept command name value equal to input param value then, parse response and folder info
                        if (tokenizer.hasNext() && (StringUtil.compare(tokenizer.currentToken(), getName(), true) == 0))
                        {
                            // The folder starts with an empty name; name, delimiter and flags are
                            // filled in from the tokens that follow.
                            ImapFolderInfo folder = new ImapFolderInfo("");
                            // read attribute list
                            if (tokenizer.readList())
                            {
                                if (!tokenizer.isCurrentEmpty())
                                {
                                    // The bracketed attribute list is tokenized on its own so each
                                    // attribute can be looked up separately.
                                    ImapTokenizer attributeTokenizer = new ImapTokenizer(tokenizer.currentToken());
                                    // enumerate attributes
                                    while (attributeTokenizer.hasNext())
                                    {
                                        if (!attributeTokenizer.isCurrentEmpty())
                                        {
                                            // An attribute's position in attributeMap selects the
                                            // folder property to set; any position outside 0 to
                                            // 16, including an attribute not in the map, matches
                                            // no case and is ignored.
                                            int num = attributeMap.indexOf(attributeTokenizer.currentToken());
                                            switch (num)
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
                                                    // Positions 4 to 11 map to folder types 1 to 8,
                                                    // which the mailbox-summary step below uses to pick
                                                    // out the special mailboxes.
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
                                                //Has no children?
                                                case 12:
                                                    folder.setHasChildren(false);
                                                    break;
                                                //Has children?
                                                case 13:
                                                    folder.setHasChildren(true);
                                                    break;
                                                //Remote folder?
                                                case 14:
                                                    folder.setRemote(true);
                                                    break;
                                                //Subscribed folder?
                                                case 15:
                                                    folder.setSubscribed(true);
                                                    break;
                                                //Non existent folder?
                                                case 16:
                                                    folder.setNonExistent(true);
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                            // read delimiter
                            tokenizer.hasNext();
                            // A delimiter already known to the session wins over the one in this
                            // response; the response token is used only while the session has
                            // none.
                            String delimiter = getSessionState().getDelimiter();
                            if (delimiter == null)
                            {
                                delimiter = tokenizer.currentToken();
                            }
                            folder.setDelimiter(delimiter);
                            // read folder name
                            tokenizer.hasNext();
                            // When the name token matches the pattern, the real name is taken from
                            // the line's first literal decoded as UTF-8; otherwise the token
                            // itself is the name.
                            ParseResult result = new Pattern2(zbny.a(new byte[]{}), 0).match(tokenizer.currentToken());
                            // A line with no literals yields an empty byte array, so a matching
                            // token then produces an empty name rather than an exception.
                            byte[] nameData = (response.getLiterals().size() > 0) ? (byte[])response.getLiterals().get_Item(0) : new byte[0];
                            folder.setName(FolderNameCodec.decodeFolderName(result.isSuccess() ? TextEncoding.getUtf8().getString(nameData) : tokenizer.currentToken()));
                            // The folder is added even when the attribute list was missing or
                            // empty, keeping its default flags.
                            folders.add(folder);
                        }
                    }
                    break;
                case 2:
                    {
                        // A line with index 2 and size 4 aborts processing with an ImapException
                        // carrying that size and the raw line; other sizes are ignored.
                        if (response.getSize() == 4)
                        {
                            throw new ImapException(getResponses()[i].getSize(), getResponses()[i].getLine());
                        }
                    }
                    break;
            }
        }
        // Null reference and pattern are treated as empty so trim and equals can be applied
        // safely.
        String realReference = reference != null ? reference : "";
        String realName = pattern != null ? pattern : "";
        // With a blank reference and pattern, the first folder's delimiter is saved to the session
        // state, where buildArguments() and later parsing read it.
        if ("".equals(StringUtil.trim(realReference))
            && "".equals(StringUtil.trim(realName))
            && (folders.size() > 0))
        {
            // providing this delimiter to the session state.
            getSessionState().setDelimiter(folders.get_Item(0).getDelimiter());
        }
        // The mailbox summary is rebuilt only for a blank reference with the bare pattern "*" or
        // "%", when the listing covers the full top level or hierarchy.
        if ("".equals(StringUtil.trim(realReference))
            && (("*".equals(pattern) || "%".equals(pattern))))
        {
            // collect the special mailboxes by folder type.
            ImapFolderInfo universalMailbox = null;
            ImapFolderInfo sentMailbox = null;
            ImapFolderInfo draftsMailbox = null;
            ImapFolderInfo trashMailbox = null;
            ImapFolderInfo junkMailbox = null;
            ImapFolderInfo importantMailbox = null;
            ImapFolderInfo archiveMailbox = null;
            ImapFolderInfo favouritesMailbox = null;
            ImapFolderInfo mainMailbox = null;
            // Each folder type keeps only the last folder seen, so a later folder of the same type
            // replaces an earlier one.
            java.util.Iterator<ImapFolderInfo> folderEnumerator = folders.iterator();
            while (folderEnumerator.hasNext())
            {
                ImapFolderInfo folder = folderEnumerator.next();
                        switch (folder.getFolderType())
                        {
                            case 1:
                                universalMailbox = folder;
                                break;
                            case 2:
                                sentMailbox = folder;
                                break;
                            case 3:
                                draftsMailbox = folder;
                                break;
                            case 4:
                                trashMailbox = folder;
                                break;
                            case 5:
                                junkMailbox = folder;
                                break;
                            case 6:
                                importantMailbox = folder;
                                break;
                            case 7:
                                archiveMailbox = folder;
                                break;
                            case 8:
                                favouritesMailbox = folder;
                                break;
                            default:
                                // A folder with no special type becomes the main mailbox only if
                                // its name equals ImapFolderInfo.IN_BOX under comparison mode 3.
                                if (StringUtil.equals(ImapFolderInfo.IN_BOX, folder.getName(), (short) 3))
                                {
                                    mainMailbox = folder;
                                }
                                break;
                        }
            }
            // The new summary replaces whatever mailbox info the session state held before, with
            // null for any type not found.
            getSessionState().setMailboxInfo(new ImapMailboxInfo(
                universalMailbox,
                sentMailbox,
                draftsMailbox,
                trashMailbox,
                junkMailbox,
                importantMailbox,
                archiveMailbox,
                favouritesMailbox,
                mainMailbox));
        }
    }
    
    /**
     Attribute map.
    */
    private static final ColorIndex attributeMap = new ColorIndex(
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}),
        zbny.a(new byte[]{}));
}
