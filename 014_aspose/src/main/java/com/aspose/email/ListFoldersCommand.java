/*
 * Builds and parses an IMAP folder listing. sendCommand writes one command line with optional
 * selection and status clauses, and verifyDefault turns the matching response lines into
 * ImapFolderInfo entries. Mailbox names go out and come back through ImapUtf7Codec. The parse also
 * updates the shared folder info: a listing with blank reference and pattern records the server
 * delimiter, and a top-level "*" or "%" listing records which folder holds each special-use role.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encoding;

class ListFoldersCommand extends ImapCommand
{
    public ListFoldersCommand(AsyncCommand2 command, String referenceName, String mailboxPattern, boolean subscribedOnly)
    {
        // Passes zero for folderFlags and statusFlags, so neither optional clause is written.
        this(command, referenceName, mailboxPattern, subscribedOnly, 0, 0);
    }

    public ListFoldersCommand(AsyncCommand2 command, String referenceName, String mailboxPattern,
        boolean subscribedOnly, int folderFlags, int statusFlags)
    {
        super(zbpi.a(new byte[]{}), command);
        this.referenceName = referenceName;
        this.mailboxPattern = mailboxPattern;
        this.folderFlags = folderFlags;
        this.statusFlags = statusFlags;
        this.subscribedOnly = subscribedOnly;
    }

    private final String referenceName;
    private final String mailboxPattern;
    /**
     * Bits 0x04, 0x02 and 0x01 each add one selection option in sendCommand.
     */
    private int folderFlags;
    /**
     * Bits 0x02 and 0x01 each add one status item in sendCommand.
     */
    private int statusFlags;
    /**
     * Cleared and refilled by each verifyDefault, so it holds only the latest response.
     */
    private final ImapFolderInfoCollection folders = new ImapFolderInfoCollection();
    private boolean subscribedOnly;

    public final int getFolderFlags()
    {
        return this.folderFlags;
    }

    public final int getStatusFlags()
    {
        return this.statusFlags;
    }

    public final ImapFolderInfoCollection getFolders()
    {
        return this.folders;
    }

    @Override
    public void sendCommand()
    {

        try
        {
            ByteBuilder2 builder = new ByteBuilder2();

            builder.append(this.getFolderName());
            builder.append(' ');
            builder.append(this.getCommandName());

            // supportsFlags returns a Boolean that may be null; the null check avoids unboxing it,
            // and a null or false value omits the clause. Options are written in the order 0x04,
            // 0x02, 0x01, separated by single spaces; e.g. flags 0x05 give the 0x04 option, a
            // space and the 0x01 option.
            if (this.getFolderFlags() != 0 && this.getFolderInfo().supportsFlags() != null
                && this.getFolderInfo().supportsFlags())
            {
                builder.append(' ');
                builder.append('(');
                int flagAdded = 0;

                if ((this.getFolderFlags() & 0x04) == 0x04)
                {
                    flagAdded++;
                    builder.append(zbpi.a(new byte[]{}));
                }

                if ((this.getFolderFlags() & 0x02) == 0x02)
                {
                    if (flagAdded > 0)
                    {
                        builder.append(' ');
                    }

                    flagAdded++;
                    builder.append(zbpi.a(new byte[]{}));
                }

                if ((this.getFolderFlags() & 0x01) == 0x01)
                {
                    if (flagAdded > 0)
                    {
                        builder.append(' ');
                    }

                    builder.append(zbpi.a(new byte[]{}));
                }

                builder.append(')');
            }

            builder.append(' ');
            builder.append(this.buildArguments());

            // Written after the arguments under the same support check; the items for 0x02 and
            // 0x01 are separated by a space and the clause is closed by the ')' below.
            if (this.getStatusFlags() != 0 && this.getFolderInfo().supportsFlags() != null
                && this.getFolderInfo().supportsFlags())
            {
                builder.append(zbpi.a(new byte[]{}));
                int flagAdded = 0;

                if ((this.getStatusFlags() & 0x02) == 0x02)
                {
                    flagAdded++;
                    builder.append(zbpi.a(new byte[]{}));
                }

                if ((this.getStatusFlags() & 0x01) == 0x01)
                {
                    if (flagAdded > 0)
                    {
                        builder.append(' ');
                    }

                    builder.append(zbpi.a(new byte[]{}));
                }

                builder.append(')');
            }

            builder.append(lineEnd);

            this.getResponseBase().write(builder.toByteArray());
        }
        catch (RuntimeException e)
        {
            throw new ImapException("An error has arisen while command is sent.", e);            
        }
        finally
        {
            // Runs even when building or writing throws, so completion is signalled on failure as
            // well.
            this.setCompleted(true);
        }
    }

    @Override
    public String buildArguments()
    {
        String reference = ImapUtf7Codec.encodeMailboxName(this.referenceName);
        String mailbox = null;
        String mailboxPattern = this.mailboxPattern != null ? this.mailboxPattern : "";

        // Patterns that already end with a wildcard are sent as they are.
        if (StringHelper.isNullOrEmpty(this.mailboxPattern)
            || StringHelper.endsWith(mailboxPattern, "%") || StringHelper.endsWith(mailboxPattern, "*"))
        {
            mailbox = ImapUtf7Codec.encodeMailboxName(this.mailboxPattern);
        }
        else
        {
            if (StringHelper.endsWith(this.mailboxPattern, this.getFolderInfo().getDelimiter()))
            {
                mailbox =
                    this.subscribedOnly ? ImapUtf7Codec.encodeMailboxName(StringHelper.concat(new String[] {
                        this.mailboxPattern, "*" })) : ImapUtf7Codec.encodeMailboxName(StringHelper.concat(
                        new String[] { this.mailboxPattern, "%" }));
            }
            else
            {
                mailbox =
                    this.subscribedOnly ? ImapUtf7Codec.encodeMailboxName(StringHelper.concat(new String[] {
                        this.mailboxPattern, this.getFolderInfo().getDelimiter(), "*" })) : ImapUtf7Codec
                        .encodeMailboxName(StringHelper.concat(new String[] { this.mailboxPattern,
                            this.getFolderInfo().getDelimiter(), "%" }));
            }
        }

        return StringHelper.format(zbpi.a(new byte[]{}), new Object[] { reference, mailbox });
    }

    @Override
    public void verifyDefault()
    {
        super.verifyDefault();
        // Cleared after the base verification so a repeated call does not append duplicates.
        this.folders.clear();

        for (int i = 0; i < this.getResponses().length; i++)
        {
            ImapResponseLine r = this.getResponses()[i];

            switch (r.getIndex())
            {

                // The first token is skipped and the second must equal the command name, compared
                // ignoring case; other lines of this index add nothing.
                case 1:
                    ImapTokenEnumerator tokenizer = r.createTokenizer();
                    tokenizer.hasNext();

                    if (tokenizer.hasNext() && StringHelper.compare(tokenizer.getToken(), this.getCommandName(), true) == 0)
                    {
                        ImapFolderInfo info = new ImapFolderInfo("");

                        // Attributes are read only when a parenthesized group is present and is
                        // not NIL. Each token's position in imapAttributeLookup selects a setter:
                        // positions 4 to 11 give folder types 1 to 8, and any position outside
                        // 0..16 is ignored.
                        if (tokenizer.skipParenthesizedGroup() && !tokenizer.isNilToken())
                        {
                            ImapTokenEnumerator attributeTokenizer = new ImapTokenEnumerator(tokenizer.getToken
                                ());

                            while (attributeTokenizer.hasNext())
                            {
                                if (attributeTokenizer.isNilToken())
                                {
                                    // continue goes back to hasNext, which advances, so NIL tokens
                                    // are skipped.
                                    continue;
                                }

                                switch (imapAttributeLookup.indexOf(attributeTokenizer.getToken()))
                                {
                                    case 0:
                                        info.setNoInferiors(true);
                                        break;
                                    case 1:
                                        info.setSelectable(false);
                                        break;
                                    case 2:
                                        info.setMarked(true);
                                        break;
                                    case 3:
                                        info.setMarked(false);
                                        break;
                                    case 4:
                                        info.setFolderType(1);
                                        break;
                                    case 5:
                                        info.setFolderType(2);
                                        break;
                                    case 6:
                                        info.setFolderType(3);
                                        break;
                                    case 7:
                                        info.setFolderType(4);
                                        break;
                                    case 8:
                                        info.setFolderType(5);
                                        break;
                                    case 9:
                                        info.setFolderType(6);
                                        break;
                                    case 10:
                                        info.setFolderType(7);
                                        break;
                                    case 11:
                                        info.setFolderType(8);
                                        break;
                                    case 12:
                                        info.setHasChildren(false);
                                        break;
                                    case 13:
                                        info.setHasChildren(true);
                                        break;
                                    case 14:
                                        info.setRemote(true);
                                        break;
                                    case 15:
                                        info.setSubscribed(true);
                                        break;
                                    case 16:
                                        info.setNonExistent(true);
                                        break;
                                }
                            }
                        }

                        tokenizer.hasNext();
                        // A delimiter already stored in the shared folder info takes precedence
                        // over the one in this line; the hasNext calls keep the tokenizer in step
                        // either way.
                        String name = this.getFolderInfo().getDelimiter();

                        if (name == null)
                        {
                            name = tokenizer.getToken();
                        }

                        info.setDelimiter(name);
                        tokenizer.hasNext();

                        PatternMatch nameMatch =
                            new PatternMatcher(zbpi.a(new byte[]{}), 0).match(tokenizer
                                .getToken());
                        byte[] bytes = r.getData().size() > 0 ? (byte[]) r.getData().get_Item(0) : new byte[0];

                        // When the token matches the pattern, the name comes from the line's first
                        // data block decoded as UTF-8, and it is empty if the line has no data;
                        // otherwise the token itself is the name.
                        name = nameMatch.isSuccess() ? Encoding.getUTF8().decode(bytes) : tokenizer.getToken();
                        name = ImapUtf7Codec.decodeMailboxName(name);
                        info.setName(name);
                        folders.add(info);
                    }

                    break;
                case 2:
                    // A line of index 2 with size 4 stops the parse with ImapException; folders
                    // added before it stay in the collection.
                    if (this.getResponses()[i].getSize() == 4)
                    {
                        throw new ImapException(this.getResponses()[i].getSize(), this.getResponses()[i].getValue());
                    }

                    break;
            }
        }

        String reference = this.referenceName != null ? this.referenceName : "";
        String mailboxPattern = this.mailboxPattern != null ? this.mailboxPattern : "";

        // Only a listing whose reference and pattern are both blank after trimming sets the stored
        // delimiter, taken from the first folder; with no folders the stored value is kept.
        if ("".equals(StringHelper.trim(reference)) && "".equals(StringHelper.trim(mailboxPattern)) && this.folders.size() > 0)
        {
            this.getFolderInfo().setDelimiter(this.folders.get_Item(0).getDelimiter());
        }

        // Runs for a blank reference with a pattern of exactly "*" or "%", untrimmed. For each
        // role the last folder of that type wins; a folder of no listed type whose name equals
        // ImapFolderInfo.IN_BOX under comparison mode 3 is kept separately as inBox.
        if ("".equals(StringHelper.trim(reference)) && ("*".equals(this.mailboxPattern) || "%".equals(this.mailboxPattern)))
        {
            ImapFolderInfo archive = null;
            ImapFolderInfo drafts = null;
            ImapFolderInfo inbox = null;
            ImapFolderInfo junk = null;
            ImapFolderInfo outbox = null;
            ImapFolderInfo sent = null;
            ImapFolderInfo trash = null;
            ImapFolderInfo unsent = null;
            ImapFolderInfo inBox = null;

            for (ImapFolderInfo folder : this.folders)
            {
                switch (folder.getFolderType())
                {

                    case 1:
                        archive = folder;
                        break;
                    case 2:
                        drafts = folder;
                        break;
                    case 3:
                        junk = folder;
                        break;
                    case 4:
                        outbox = folder;
                        break;
                    case 5:
                        sent = folder;
                        break;
                    case 6:
                        trash = folder;
                        break;
                    case 7:
                        unsent = folder;
                        break;
                    case 8:
                        inbox = folder;
                        break;
                    default:
                        if (StringHelper.equals(ImapFolderInfo.IN_BOX, folder.getName(), (short) 3))
                        {
                            inBox = folder;
                        }
                        break;
                }
            }

            // Replaces the previous mailbox info, so roles absent from this listing become null.
            this.getFolderInfo().setMailboxInfo(new ImapMailboxInfo(archive, drafts, junk, outbox, sent, trash, unsent, inbox, inBox));
        }
    }

    /**
     * verifyDefault uses the position that indexOf returns as its case number. The 17 entries map
     * to cases 0 to 16, so reordering them changes which setter runs.
     */
    private static final DayNameTable imapAttributeLookup = new DayNameTable(zbpi.a(new byte[]{}),
        zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}),
        zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}),
        zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}),
        zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
}
