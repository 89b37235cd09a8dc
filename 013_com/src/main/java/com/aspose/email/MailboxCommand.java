/*
 * An IMAP operation that runs one inner command against a folder and stores that command's result,
 * the command being chosen by which constructor built the object. Each of six modes has three
 * constructors that differ only in the connection passed to the base: an IConnection, an
 * EmailClient or an ImapSession. process picks the inner command from mode and executes it. It
 * then sets the result to the TokenParameterField's parsed value or the IntegerListCommand's
 * result string.
 */
package com.aspose.email;

import com.aspose.email.internal.util.TypeCaster;

class MailboxCommand extends ImapOperation
{
    // selects which command process() builds
    private final int mode;
    /**
     * Folder name passed to every inner command as its last argument.
     */
    private final String folder;
    /**
     * Used only in mode 1.
     */
    private String filter;
    /**
     * Mode 2 pair, passed to the inner command in this order before the folder.
     */
    private String from;
    private String to;
    /**
     * Mode 3 list of strings.
     */
    private Iterable<String> names;
    /**
     * Mode 4 single number, passed as the inner command's start with no count.
     */
    private int index;
    /**
     * Mode 5 pair, passed to IntegerListCommand as its start and count; the ImapSession overload's
     * end argument is stored here unchanged as the count.
     */
    private int rangeStart;
    private int rangeCount;
    /**
     * Mode 6 list, which IntegerListCommand joins with commas.
     */
    private Iterable<Integer> indexes;

    /**
     * Mode 1 takes a single criteria string.
     */
    public MailboxCommand(IConnection connection, String mailboxName, String searchCriteria)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        this.mode = 1;
        this.folder = mailboxName;
        this.filter = searchCriteria;
    }

    public MailboxCommand(EmailClient client, String folder, String searchCriteria)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        this.mode = 1;
        this.folder = folder;
        this.filter = searchCriteria;
    }

    public MailboxCommand(ImapSession session, String mailbox, String params)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), session);
        this.mode = 1;
        this.folder = mailbox;
        this.filter = params;
    }

    /**
     * Mode 2 stores its two strings as from and to.
     */
    public MailboxCommand(IConnection connection, String mailboxName, String nameFilter, String emailsAddressesFilter)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        this.mode = 2;
        this.folder = mailboxName;
        this.from = nameFilter;
        this.to = emailsAddressesFilter;
    }

    public MailboxCommand(EmailClient client, String folderName, String fromFolderNames, String toFolderNames)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        this.mode = 2;
        this.folder = folderName;
        this.from = fromFolderNames;
        this.to = toFolderNames;
    }

    public MailboxCommand(ImapSession session, String accountName, String message, String flags)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), session);
        this.mode = 2;
        this.folder = accountName;
        this.from = message;
        this.to = flags;
    }

    /**
     * Mode 3 stores a list of strings.
     */
    public MailboxCommand(IConnection connection, String mailboxName, Iterable<String> messageFlags, boolean isNegated)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        this.mode = 3;
        this.folder = mailboxName;
        this.names = messageFlags;
    }

    public MailboxCommand(EmailClient client, String folder, Iterable<String> params, boolean recursive)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        this.mode = 3;
        this.folder = folder;
        this.names = params;
    }

    public MailboxCommand(ImapSession session, String folder, Iterable<String> namespaces, boolean includeSharedFolders)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), session);
        this.mode = 3;
        this.folder = folder;
        this.names = namespaces;
    }

    /**
     * Mode 4 stores one number; count stays zero.
     */
    public MailboxCommand(IConnection connection, String mailbox, int index)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        this.mode = 4;
        this.folder = mailbox;
        this.index = index;
    }

    public MailboxCommand(EmailClient client, String mailbox, int index)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        this.mode = 4;
        this.folder = mailbox;
        this.index = index;
    }

    public MailboxCommand(ImapSession session, String mailboxName, int sourceIndex)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), session);
        this.mode = 4;
        this.folder = mailboxName;
        this.index = sourceIndex;
    }

    /**
     * Mode 5 stores a start and a count.
     */
    public MailboxCommand(IConnection connection, String mailbox, int offset, int count)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        this.mode = 5;
        this.folder = mailbox;
        this.rangeStart = offset;
        this.rangeCount = count;
    }

    public MailboxCommand(EmailClient client, String mailbox, int offset, int size)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        this.mode = 5;
        this.folder = mailbox;
        this.rangeStart = offset;
        this.rangeCount = size;
    }

    public MailboxCommand(ImapSession session, String name, int start, int end)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), session);
        this.mode = 5;
        this.folder = name;
        this.rangeStart = start;
        this.rangeCount = end;
    }

    /**
     * Mode 6 stores a list of numbers.
     */
    public MailboxCommand(IConnection connection, String mailboxName, Iterable<Integer> indexes, int filterType)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), connection);
        this.mode = 6;
        this.folder = mailboxName;
        this.indexes = indexes;
    }

    public MailboxCommand(EmailClient client, String folder, Iterable<Integer> indices, int filter)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), client);
        this.mode = 6;
        this.folder = folder;
        this.indexes = indices;
    }

    public MailboxCommand(ImapSession session, String mailbox, Iterable<Integer> entries, int flag)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), session);
        this.mode = 6;
        this.folder = mailbox;
        this.indexes = entries;
    }

    /**
     * Fields that the current mode does not set keep their defaults of null or zero, and no other
     * case reads them.
     */
    @Override
    void process()
    {
        Object searchResult = null;
        ImapCommand command;
        switch (this.mode)
        {
            case 1:
                command = new TokenParameterField(this, this.filter, this.folder);
                break;
            case 2:
                command = new TokenParameterField(this, this.from, this.to, this.folder);
                break;
            case 3:
                command = new TokenParameterField(this, this.names, this.folder);
                break;
            case 4:
                command = new IntegerListCommand(this, this.index, this.folder);
                break;
            case 5:
                command = new IntegerListCommand(this, this.rangeStart, this.rangeCount, this.folder);
                break;
            case 6:
                command = new IntegerListCommand(this, this.indexes, this.folder);
                break;
            default:
                // Every constructor sets mode to a value from 1 to 6, so the constructors shown
                // never reach this branch.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.mode);
        }

        // The result is read only after execute returns.
        command.execute();
        // tryCast yields null for an IntegerListCommand, so modes 4 to 6 take the cast branch and
        // return getResult, which is null when the response did not match.
        TokenParameterField tp = TypeCaster.tryCast(command, TokenParameterField.class);
        searchResult = (tp != null) ? tp.getParsedValue() : ((IntegerListCommand)command).getResult();
        setResult(searchResult);
    }
}
