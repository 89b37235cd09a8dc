package com.aspose.email;

/**
 * ListFoldersCommand command class
 */
class ListFoldersCommand extends ImapCommandBase2
{
    // Type of ListFoldersCommand command 
    // 0 - get top level folder list 
    // 1 - get folder list in specific folder 
    // 2 - get additional folder list 
    // 3 - get folder infos 
    private final int mode;

    // folder name 
    private String folderName;

    // reference name 
    private String referenceName;

    // mailbox pattern 
    private String mailboxPattern;

    // sub folder names 
    private Iterable<String> folderNames;

    // depth defining sub folder lists need to be retrieved
    private int depth;

    /** Default Constructor. 
     * @param completionSource The completion source. */
    public ListFoldersCommand(CompletableImapOperation completionSource) {
        this(completionSource, 0);
    }

    /**
     * Initializes a new instance of the ListFoldersCommand class.
     *
     * @param context  The Imap client context.
     * @param depth  The number of sub folder lists need to be retrieved.
     */
    public ListFoldersCommand(IConnection context, int depth)
    {
        super(zblm.a(new byte[]{}), context);

        // set the mode 
        this.mode = 0;

        this.depth = depth;
    }

    public ListFoldersCommand(EmailClient context, int depth)
    {
        super(zblm.a(new byte[]{}), context);

        // set the mode 
        this.mode = 0;

        this.depth = depth;
    }

    public ListFoldersCommand(CompletableImapOperation completionSource, int depth) {
        super(zblm.a(new byte[]{}), completionSource);
        this.mode = 0;
        this.depth = depth;
    }

    /**
     * Initializes a new instance of the ListFoldersCommand class.
     *
     * @param context The Imap client context.
     * @param folderName The folder name to get sub folder list in.
     */
    public ListFoldersCommand(IConnection context, String folderName)
    {
        super(zblm.a(new byte[]{}), context);

        // set the mode 
        this.mode = 1;

        this.folderName = folderName;
    }

    public ListFoldersCommand(EmailClient context, String folderName)
    {
        super(zblm.a(new byte[]{}), context);

        // set the mode 
        this.mode = 1;

        this.folderName = folderName;
    }

    public ListFoldersCommand(CompletableImapOperation completionSource, String folderName) {
        super(zblm.a(new byte[]{}), completionSource);
        this.mode = 1;
        this.folderName = folderName;
    }

    /**
     * Initializes a new instance of the ListFoldersCommand class.
     *
     * @param context The Imap client context.
     * @param referenceName The reference name to get additional folder list in.
     * @param mailboxPattern The mailbox pattern.
     */
    public ListFoldersCommand(IConnection context, String referenceName, String mailboxPattern)
    {
        super(zblm.a(new byte[]{}), context);

        // set the mode 
        this.mode = 2;

        this.referenceName = referenceName;
        this.mailboxPattern = mailboxPattern;
    }

    public ListFoldersCommand(EmailClient context, String referenceName, String mailboxPattern)
    {
        super(zblm.a(new byte[]{}), context);

        // set the mode 
        this.mode = 2;

        this.referenceName = referenceName;
        this.mailboxPattern = mailboxPattern;
    }

    public ListFoldersCommand(CompletableImapOperation completionSource, String referenceName, String mailboxPattern) {
        super(zblm.a(new byte[]{}), completionSource);
        this.mode = 2;
        this.referenceName = referenceName;
        this.mailboxPattern = mailboxPattern;
    }

    /**
     * Initializes a new instance of the ListFoldersCommand class.
     *
     * @param context The Imap client context.
     * @param folderNames The folder Names to get folder list in.
     */
    public ListFoldersCommand(IConnection context, Iterable<String> folderNames)
    {
        super(zblm.a(new byte[]{}), context);

        // set the mode 
        this.mode = 3;

        this.folderNames = folderNames;
    }

    public ListFoldersCommand(EmailClient context, Iterable<String> folderNames)
    {
        super(zblm.a(new byte[]{}), context);

        // set the mode 
        this.mode = 3;

        this.folderNames = folderNames;
    }

    public ListFoldersCommand(CompletableImapOperation completionSource, Iterable<String> folderNames) {
        super(zblm.a(new byte[]{}), completionSource);
        this.mode = 3;
        this.folderNames = folderNames;
    }


    /**
     * Starts pipelined request execution.
     */
    @Override void startCore()
    {
        // The session must be available before folders can be listed
        if (getSession().getServerInfo() == null)
        {
            throw new AsposeInvalidOperationException(zblm.a(new byte[]{}));
        }

        switch (this.mode)
        {
            case 1:
                if(getClient().getExtendedListSupport()!=null && getClient().getExtendedListSupport()) {
                    new ImapNameListCommand(this, this.folderName).execute();
                }
                else {
                    listAll();
                }
                break;
            case 2:
                if(getClient().getExtendedListSupport()!=null && getClient().getExtendedListSupport()) {
                    new ImapNameListCommand(this, this.referenceName, this.mailboxPattern).execute();
                }
                else {
                    listAll();
                }
                break;
            case 3:
                if(getClient().getExtendedListSupport()!=null && getClient().getExtendedListSupport()) {
                    new ImapNameListCommand(this, this.folderNames).execute();
                }
                else {
                    listAll();
                }
                break;
            default:
                listAll();
                break;
        }
    }

    /**
     * Retrieves the folder list down to the configured depth.
     */
    public final void listAll()
    {
        // Retrieve folder list in background
        new DelayedOperation(this, depth).execute();
    }


}
