/*
 * Marks messages as deleted over IMAP and, when asked, follows up with a ListFoldersCommand. Each
 * constructor fixes one variant by its argument shape: 1 a folder, 2 two folders, 3 a list of
 * folder names, 4 one message index, 5 an index range, 6 a list of message numbers. Each shape
 * comes in three forms, taking an IConnection, an EmailClient or an enclosing
 * CompletableImapOperation, passed to ImapCommandBase2 with the same StringDecoder string.
 * startCore launches an AddMessageFlagsAsyncOperation with the Deleted flag, then picks the
 * follow-up from expunge and getUidPlusSupport.
 */
package com.aspose.email;

class ImapMessageListCommand extends ImapCommandBase2
{
    /**
     * Handed unchanged to the flag operation as its sequence argument in every variant.
     */
    private final long sequence;
    /**
     * When true, startCore runs a ListFoldersCommand after flagging; which form depends on variant
     * and on getUidPlusSupport.
     */
    private final boolean expunge;
    /**
     * Selects the branch in startCore; each constructor sets it once to a value from 1 to 6.
     */
    private final int variant;
    /**
     * Target folder for variant 1; the other variants leave it null.
     */
    private String folder;
    /**
     * firstFolder and secondFolder are the pair used by variant 2, passed on in that order.
     */
    private String firstFolder;
    private String secondFolder;
    /**
     * Folder list for variant 3, kept by reference, so the operations see its contents as they are
     * when startCore runs.
     */
    private Iterable<String> folderNames;
    /**
     * Single message index for variant 4.
     */
    private int messageIndex;
    /**
     * fromIndex and toIndex bound the range for variant 5 and are passed on as given.
     */
    private int fromIndex;
    private int toIndex;
    /**
     * Message numbers for variant 6, kept by reference like folderNames.
     */
    private Iterable<Integer> messageNumbers;
    
    /**
     * Variant 1 over a connection; only folder is set, and the fields of other variants stay at
     * their defaults.
     */
    public ImapMessageListCommand(IConnection connection, String folder, long sequence, boolean expunge)
    {
        super(StringDecoder.charset(new byte[]{}), connection);
        this.folder = folder;
        this.variant = 1;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    public ImapMessageListCommand(EmailClient client, String folder, long sequence, boolean expunge)
    {
        super(StringDecoder.charset(new byte[]{}), client);
        this.folder = folder;
        this.variant = 1;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    public ImapMessageListCommand(CompletableImapOperation operation, String folder, long sequence, boolean expunge)
    {
        super(StringDecoder.charset(new byte[]{}), operation);
        this.folder = folder;
        this.variant = 1;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    /**
     * Variant 2 over a connection; both folders are stored and the single-folder field stays null.
     */
    public ImapMessageListCommand(IConnection connection, String firstFolder, String secondFolder, long sequence, boolean expunge)
    {
        super(StringDecoder.charset(new byte[]{}), connection);
        this.firstFolder = firstFolder;
        this.secondFolder = secondFolder;
        this.variant = 2;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    public ImapMessageListCommand(EmailClient client, String firstFolder, String secondFolder, long sequence, boolean expunge)
    {
        super(StringDecoder.charset(new byte[]{}), client);
        this.firstFolder = firstFolder;
        this.secondFolder = secondFolder;
        this.variant = 2;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    public ImapMessageListCommand(CompletableImapOperation operation, String firstFolder, String secondFolder, long sequence, boolean expunge)
    {
        super(StringDecoder.charset(new byte[]{}), operation);
        this.firstFolder = firstFolder;
        this.secondFolder = secondFolder;
        this.variant = 2;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    /**
     * Variant 3 over a connection; folderNames is stored as given.
     */
    public ImapMessageListCommand(IConnection connection, Iterable<String> folderNames, long sequence, boolean expunge, boolean isPublic)
    {
        super(StringDecoder.charset(new byte[]{}), connection);
        this.folderNames = folderNames;
        this.variant = 3;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    public ImapMessageListCommand(EmailClient client, Iterable<String> folderNames, long sequence, boolean expunge, boolean isPublic)
    {
        super(StringDecoder.charset(new byte[]{}), client);
        this.folderNames = folderNames;
        this.variant = 3;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    public ImapMessageListCommand(CompletableImapOperation operation, Iterable<String> folderNames, long sequence, boolean expunge, boolean isPublic)
    {
        super(StringDecoder.charset(new byte[]{}), operation);
        this.folderNames = folderNames;
        this.variant = 3;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    /**
     * Variant 4 over a connection; startCore has no getUidPlusSupport branch for this variant.
     */
    public ImapMessageListCommand(IConnection connection, int messageIndex, long sequence, boolean expunge)
    {
        super(StringDecoder.charset(new byte[]{}), connection);
        this.messageIndex = messageIndex;
        this.variant = 4;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    public ImapMessageListCommand(EmailClient client, int messageIndex, long sequence, boolean expunge)
    {
        super(StringDecoder.charset(new byte[]{}), client);
        this.messageIndex = messageIndex;
        this.variant = 4;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    public ImapMessageListCommand(CompletableImapOperation operation, int messageIndex, long sequence, boolean expunge)
    {
        super(StringDecoder.charset(new byte[]{}), operation);
        this.messageIndex = messageIndex;
        this.variant = 4;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    /**
     * Variant 5 over a connection; the two ints are handed on in from, to order.
     */
    public ImapMessageListCommand(IConnection connection, int fromIndex, int toIndex, long sequence, boolean expunge)
    {
        super(StringDecoder.charset(new byte[]{}), connection);
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.variant = 5;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    public ImapMessageListCommand(EmailClient client, int fromIndex, int toIndex, long sequence, boolean expunge)
    {
        super(StringDecoder.charset(new byte[]{}), client);
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.variant = 5;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    public ImapMessageListCommand(CompletableImapOperation operation, int fromIndex, int toIndex, long sequence, boolean expunge)
    {
        super(StringDecoder.charset(new byte[]{}), operation);
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.variant = 5;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    /**
     * Variant 6 over a connection; messageNumbers is stored as given.
     */
    public ImapMessageListCommand(IConnection connection, Iterable<Integer> messageNumbers, long sequence, boolean expunge, int i)
    {
        super(StringDecoder.charset(new byte[]{}), connection);
        this.messageNumbers = messageNumbers;
        this.variant = 6;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    public ImapMessageListCommand(EmailClient client, Iterable<Integer> messageNumbers, long sequence, boolean expunge, int i)
    {
        super(StringDecoder.charset(new byte[]{}), client);
        this.messageNumbers = messageNumbers;
        this.variant = 6;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    public ImapMessageListCommand(CompletableImapOperation operation, Iterable<Integer> messageNumbers, long sequence, boolean expunge, int i)
    {
        super(StringDecoder.charset(new byte[]{}), operation);
        this.messageNumbers = messageNumbers;
        this.variant = 6;
        this.sequence = sequence;
        this.expunge = expunge;
    }
    
    @Override
    void startCore()
    {
        // In every branch the Deleted flag operation is executed before any follow-up command is
        // created.
        switch (variant)
        {
            case 1:
                {
                    new AddMessageFlagsAsyncOperation(this, ImapMessageFlags.getDeleted(), 0, sequence, folder).execute();
                    // getUidPlusSupport is checked for null before unboxing, so an unknown value
                    // counts as false and no NullPointerException arises.
                    if (expunge && (getClient().getUidPlusSupport() != null) && getClient().getUidPlusSupport())
                    {
                        // With support, the follow-up uses the same folder and the method returns,
                        // skipping the generic step below; variant 1 with expunge and support true
                        // runs the flags, then ListFoldersCommand(this, folder) only.
                        new ListFoldersCommand(this, folder).execute();
                        return;
                    }
                    
                    break;
                }
            case 2:
                {
                    new AddMessageFlagsAsyncOperation(this, ImapMessageFlags.getDeleted(), 0, sequence, firstFolder, secondFolder).execute();
                    if (expunge && (getClient().getUidPlusSupport() != null) && getClient().getUidPlusSupport())
                    {
                        new ListFoldersCommand(this, firstFolder, secondFolder).execute();
                        return;
                    }
                    
                    break;
                }
            case 3:
                {
                    new AddMessageFlagsAsyncOperation(this, ImapMessageFlags.getDeleted(), 0, sequence, folderNames, true).execute();
                    if (expunge && (getClient().getUidPlusSupport() != null) && getClient().getUidPlusSupport())
                    {
                        new ListFoldersCommand(this, folderNames).execute();
                        return;
                    }
                    
                    break;
                }
            // Variants 4 to 6 have no folder-specific follow-up, so with expunge on they always
            // reach the generic step.
            case 4:
                {
                    new AddMessageFlagsAsyncOperation(this, ImapMessageFlags.getDeleted(), 0, sequence, messageIndex).execute();
                    break;
                }
            case 5:
                {
                    new AddMessageFlagsAsyncOperation(this, ImapMessageFlags.getDeleted(), 0, sequence, fromIndex, toIndex).execute();
                    break;
                }
            case 6:
                {
                    new AddMessageFlagsAsyncOperation(this, ImapMessageFlags.getDeleted(), 0, sequence, messageNumbers, 1).execute();
                    break;
                }
            default:
                // Every constructor sets variant to 1 through 6, so this fires only if some other
                // value gets there.
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.variant);
        
        }
        
        // Reached by variants 4 to 6, and by 1 to 3 when support is null or false; with expunge
        // off, only the flag step runs.
        if (this.expunge)
        {
            new ListFoldersCommand(this).execute();
        }
    }
}
