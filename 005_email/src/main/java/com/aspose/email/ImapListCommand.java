/*
 * Builds and sends a folder-listing request, then turns the server's replies into ImapFolderInfo
 * entries. send writes, in order, getMailboxNameValue, getMailboxName, an optional parenthesised
 * selection list, the quoted reference and pattern from buildArguments, an optional return list
 * and commandName, then passes the bytes to the connection. validateResponse rebuilds the folders
 * collection from responses with index 1, mapping each attribute token through flagNames to a
 * folder setting, and throws on an index-2 response of length 2. When the reference is blank it
 * also updates the owning folder object: its parent value for an all-blank query, or a role
 * summary for a '*' or '%' query.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.regex.ImageTagMatch;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;

/** 
 Represents the LIST and LSUB IMAP commands.
*/
class ImapListCommand extends ImapCommand
{

    /** 
     The reference name.
    */
    private final String attributes;

    /** 
     The mailbox name or pattern.
    */
    private final String mailboxPattern;

    /** 
     The selection options sent with the command.
    */
    private int selectionFlags;

    /** 
     Gets the return options for returning information with the command.
    */
    private int returnFlags;

    /** 
     Gets a collection of folders returned in response to the LIST command.
    */
    private final ImapFolderInfoCollection folders = new ImapFolderInfoCollection();

    /**
     * Only buildArguments reads this, and only when the pattern is non-empty and holds no wildcard
     * of its own.
     */
    private boolean subscribedOnly;

    /** 
     Initializes a new instance of the ImapListCommand class.

     @param client The AsyncCommand.
     @param attributes The reference name.
     @param mailboxPattern The mailbox name or pattern.
     @param subscribedOnly Whether the pattern is completed with '*' instead of '%'.
    */
    public ImapListCommand(AsyncCommand client, String attributes, String mailboxPattern, boolean subscribedOnly)
    {
        // Passes zero selection and return flags, so send writes neither option list.
        this(client, attributes, mailboxPattern, subscribedOnly, 0, 0);
    }

    /**
     * Both flag arguments are bit sets. send tests bits 4, 2 and 1 of selectionFlags and bits 2
     * and 1 of returnFlags, and ignores any other bit.
     */
    public ImapListCommand(AsyncCommand client, String attributes, String mailboxPattern, boolean subscribedOnly, int selectionFlags, int returnFlags)
    {

        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.attributes = attributes;
        this.mailboxPattern = mailboxPattern;
        this.selectionFlags = selectionFlags;
        this.returnFlags = returnFlags;
        this.subscribedOnly = subscribedOnly;
    }

    /** 
     Gets the selection options.
    */
    public final int getAttributes()
    {
        // Returns selectionFlags; the reference string kept in the attributes field has no getter
        // here.
        return selectionFlags;
    }

    /** 
     Gets the return options for returning information with the command.
    */
    public final int getReturnFlags()
    {
        return returnFlags;
    }

    /** 
     Gets a collection of folders returned in response to the LIST command.
    */
    public final ImapFolderInfoCollection getFolders()
    {
        // Returns the live collection that validateResponse clears and refills, so it holds
        // results only after validation and reflects only the latest validation.
        return folders;
    }

    /** 
     Sends the request to the server.
    */
    @Override
    public void send()
    {
        try
        {
            ByteBuilder byteBuilder = new ByteBuilder();
            byteBuilder.writeString(getMailboxNameValue());
            byteBuilder.writeChar(' ');
            byteBuilder.writeString(getMailboxName());

            // isExtended yields a Boolean that may be null. The null test comes before the
            // unboxing test, so an unknown state counts as not extended and no selection list is
            // written.
            if ((getAttributes() != 0) && (getFolder().isExtended() != null) && (getFolder().isExtended()))
            {
                byteBuilder.writeChar(' ');
                byteBuilder.writeChar('(');
                // count records how many options are already written, so that a space goes before
                // every option except the first. Example: selectionFlags 5 (4|1) writes the bit-4
                // keyword with count 1, skips bit 2, and bit 1 sees count > 0 and writes a space
                // first, giving two keywords in one list.
                int count = 0;

                if ((getAttributes() & 4) == 4)
                {
                    count++;
                    byteBuilder.writeString(ResourceStringDecoder.decode(new byte[]{}));
                }
                if ((getAttributes() & 2) == 2)
                {
                    if (count > 0)
                    {
                        byteBuilder.writeChar(' ');
                    }
                    count++;

                    byteBuilder.writeString(ResourceStringDecoder.decode(new byte[]{}));
                }
                // This is the last option, so count is not raised; no later option needs the
                // separator.
                if ((getAttributes() & 1) == 1)
                {
                    if (count > 0)
                    {
                        byteBuilder.writeChar(' ');
                    }
                    byteBuilder.writeString(ResourceStringDecoder.decode(new byte[]{}));
                }
                byteBuilder.writeChar(')');
            }

            byteBuilder.writeChar(' ');
            // The reference and pattern come already quoted from buildArguments.
            byteBuilder.writeString(buildArguments());

            // Same gating as the selection list: non-zero flags and an explicit true from
            // isExtended.
            if ((getReturnFlags() != 0) && (getFolder().isExtended() != null) && (getFolder().isExtended()))
            {
                // The return list opens with a decoded resource string and is closed by the ')'
                // written after the options.
                byteBuilder.writeString(ResourceStringDecoder.decode(new byte[]{}));
                int count = 0;

                if ((getReturnFlags() & 2) == 2)
                {
                    count++;
                    byteBuilder.writeString(ResourceStringDecoder.decode(new byte[]{}));
                }
                if ((getReturnFlags() & 1) == 1)
                {
                    if (count > 0)
                    {
                        byteBuilder.writeChar(' ');
                    }
                    byteBuilder.writeString(ResourceStringDecoder.decode(new byte[]{}));
                }
                byteBuilder.writeChar(')');
            }

            // commandName is written after all arguments, as the last part of the buffer.
            byteBuilder.writeString(commandName);
            getConnection().send(byteBuilder.toBytes());
        }
        catch (RuntimeException e)
        {
            // Any runtime failure while building or sending is rethrown as ImapException, with the
            // original exception kept as the cause.
            throw new ImapException("An error has arisen while command is sent.", e);
        }
        finally
        {
            // Runs in finally, so the command is marked canceled both after a successful send and
            // after a failure.
            setCanceled(true);
        }
    }

    /** 
     Builds the required arguments for this IMAP command.

     @return The required arguments for this IMAP command.
    */
    @Override
    public String buildArguments()
    {
        String m1 = ImapStrings.quote(attributes);
        String m2 = null;
        // tmp is a null-safe copy used only for the wildcard tests; the null original is still
        // what gets quoted below.
        String tmp = mailboxPattern;
        if (tmp == null)
            tmp = "";
        if (StringHelper.isNullOrEmpty(mailboxPattern) || StringHelper.contains(tmp, "%") ||
                StringHelper.contains(tmp, "*"))
        {
            m2 = ImapStrings.quote(mailboxPattern);
        }
        else if (StringHelper.contains(mailboxPattern, getFolder().getDelimiter()))
        {
            m2 = subscribedOnly
                    ? ImapStrings.quote(StringHelper.concat(new String[] {mailboxPattern, "*"}))
                    : ImapStrings.quote(StringHelper.concat(new String[] {mailboxPattern, "%"}));
        }
        else
        {
            m2 = subscribedOnly
                    ? ImapStrings.quote(StringHelper.concat(new String[] {mailboxPattern, getFolder().getDelimiter(), "*"}))
                    : ImapStrings.quote(StringHelper.concat(new String[] {mailboxPattern, getFolder().getDelimiter(), "%"}));
        }

        // The quoted reference and pattern fill placeholders 0 and 1 of a decoded resource format.
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {m1, m2});
    }

    /** 
     Validates the response to this request.
    */
    @Override
    public void validateResponse()
    {
        // Base validation runs first and can throw before the folders collection is touched.
        super.validateResponse();

        // Cleared each time, so validating again does not duplicate entries.
        folders.clear();
        for (int i = 0; i < getResponses().length; i++)
        {
            ImapResponseItem response = getResponses()[i];
            // Responses with index 1 are parsed as folder lines and index 2 is checked for
            // failure. Any other index is ignored.
            switch (response.getIndex())
            {
                case 1:

                    ResponseTokenizer tok = response.toValue();

                    // The first hasNext steps over the leading token. The second reaches the token
                    // that is compared with getMailboxName. Lines that do not match add no folder.
                    tok.hasNext();
                    if (tok.hasNext())
                    {
                        if (StringHelper.compare(tok.getToken(), getMailboxName(), true) == 0)
                        {
                            // Starts with an empty name, which is replaced once the name token has
                            // been read below.
                            ImapFolderInfo folderInfo = new ImapFolderInfo("");
                            // If no parenthesised group follows, or the group is the ignored
                            // marker, the folder keeps its default attributes.
                            if (tok.skipParenthesized() && !tok.isIgnoredToken())
                            {
                                // getToken drops the group's outer parentheses, so subTok walks
                                // the individual attribute tokens.
                                ResponseTokenizer subTok = new ResponseTokenizer(tok.getToken());
                                while (subTok.hasNext())
                                {
                                    if (!subTok.isIgnoredToken())
                                    {
                                        // The token's position in flagNames selects the setting.
                                        // Positions 0 to 3 set inferiors, selectability and
                                        // marking, and 4 to 11 set folder types 1 to 8 (position
                                        // minus 3). Positions 12 and 13 set children, and 14 to 16
                                        // set remote, subscribed and non-existent. A result
                                        // outside 0 to 16 leaves folderInfo unchanged.
                                        switch (flagNames.indexOf(subTok.getToken()))
                                        {
                                            case 0:
                                                folderInfo.setNoInferiors(true);
                                                break;
                                            case 1:
                                                folderInfo.setSelectable(false);
                                                break;
                                            case 2:
                                                folderInfo.setMarked(true);
                                                break;
                                            case 3:
                                                folderInfo.setMarked(false);
                                                break;
                                            case 4:
                                                folderInfo.setFolderType(1);
                                                break;
                                            case 5:
                                                folderInfo.setFolderType(2);
                                                break;
                                            case 6:
                                                folderInfo.setFolderType(3);
                                                break;
                                            case 7:
                                                folderInfo.setFolderType(4);
                                                break;
                                            case 8:
                                                folderInfo.setFolderType(5);
                                                break;
                                            case 9:
                                                folderInfo.setFolderType(6);
                                                break;
                                            case 10:
                                                folderInfo.setFolderType(7);
                                                break;
                                            case 11:
                                                folderInfo.setFolderType(8);
                                                break;
                                            case 12:
                                                folderInfo.setHasChildren(false);
                                                break;
                                            case 13:
                                                folderInfo.setHasChildren(true);
                                                break;
                                            case 14:
                                                folderInfo.setRemote(true);
                                                break;
                                            case 15:
                                                folderInfo.setSubscribed(true);
                                                break;
                                            case 16:
                                                folderInfo.setNonExistent(true);
                                                break;
                                        }
                                    }
                                }
                            }

                            // Steps to the delimiter field. The folder's known delimiter takes
                            // priority, and the server's token is used only when that delimiter is
                            // null.
                            tok.hasNext();
                            String parentFolder = getFolder().getDelimiter();
                            if (parentFolder == null)
                                parentFolder = tok.getToken();
                            folderInfo.setParentFolder(parentFolder);

                            // Steps to the name token. When it matches a decoded pattern, the name
                            // comes from the response's attached data bytes, read as ASCII, with
                            // null data treated as no bytes. Otherwise the token itself is used.
                            // The result is unquoted either way.
                            tok.hasNext();
                            ImageTagMatch m = new ImageTagPattern(ResourceStringDecoder.decode(new byte[]{}), 0).match(tok.getToken());
                            byte[] data = new byte[0];
                            data = response.getData();
                            if (data == null)
                                data = new byte[0];
                            folderInfo.setName(ImapStrings.unquote(m.isSuccess() ? AsciiEncoder.getInstance().decode(data) : tok.getToken()));
                            folders.add(folderInfo);
                        }
                    }

                    break;

                case 2:

                    // Only an index-2 response whose length is 2 throws; the exception carries
                    // that length and the response's quoted text. Other index-2 responses pass.
                    if (response.getLength() == 2)
                    {
                        throw new ImapException(getResponses()[i].getLength(), getResponses()[i].getQuotedText());
                    }

                    break;
            }
        }

        // A null reference or pattern is treated as blank for the two checks below.
        String tmp1 = attributes;
        String tmp2 = mailboxPattern;
        if (tmp1 == null)
            tmp1 = "";
        if (tmp2 == null)
            tmp2 = "";
        // A blank reference and a blank pattern copy the first folder's parent value onto the
        // folder object. An empty result list changes nothing.
        if ("".equals(StringHelper.trim(tmp1)) && "".equals(StringHelper.trim(tmp2)))
        {
            if (folders.size() > 0)
                getFolder().setParentFolder(folders.get_Item(0).getParentFolder());
        }

        // Only a blank reference with a pattern of exactly "*" or "%" rebuilds the mailbox role
        // summary. Partial listings leave the previous summary in place.
        if ("".equals(StringHelper.trim(tmp1)) && ("*".equals(mailboxPattern) || "%".equals(mailboxPattern)))
        {
            ImapFolderInfo archiveFolder = null;
            ImapFolderInfo draftsFolder = null;
            ImapFolderInfo sentFolder = null;
            ImapFolderInfo junkFolder = null;
            ImapFolderInfo trashFolder = null;
            ImapFolderInfo outboxFolder = null;
            ImapFolderInfo importantFolder = null;
            ImapFolderInfo allFolder = null;
            ImapFolderInfo inboxFolder = null;

            // When several folders share a type, the last one in the list wins. A folder that has
            // a type is never considered for the inbox slot.
            for (ImapFolderInfo imapFolderInfo : folders)
            {
                switch (imapFolderInfo.getFolderType())
                {
                    case 1:
                        archiveFolder = imapFolderInfo;
                        break;
                    case 2:
                        draftsFolder = imapFolderInfo;
                        break;
                    case 3:
                        sentFolder = imapFolderInfo;
                        break;
                    case 4:
                        junkFolder = imapFolderInfo;
                        break;
                    case 5:
                        trashFolder = imapFolderInfo;
                        break;
                    case 6:
                        outboxFolder = imapFolderInfo;
                        break;
                    case 7:
                        importantFolder = imapFolderInfo;
                        break;
                    case 8:
                        allFolder = imapFolderInfo;
                        break;
                    default:
                        // Only untyped folders are compared with ImapFolderInfo.IN_BOX, using
                        // comparison flags 3.
                        if (StringHelper.equalsWithFlags(ImapFolderInfo.IN_BOX, imapFolderInfo.getName(), (short) 3))
                        {
                            inboxFolder = imapFolderInfo;
                        }
                        break;
                }
            }

            // Any role with no matching folder is passed as null.
            getFolder().setMailboxInfo(new ImapMailboxInfo(
                    archiveFolder,
                    draftsFolder,
                    sentFolder,
                    junkFolder,
                    trashFolder,
                    outboxFolder,
                    importantFolder,
                    allFolder,
                    inboxFolder));
        }
    }

    /**
     * The order of these 17 entries is part of the logic. Positions 0 to 16 are the case labels in
     * validateResponse, so inserting or reordering an entry remaps every later attribute.
     */
    private static final CategoryMapper flagNames = new CategoryMapper(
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
