/*
 * Builds a fetch command for the selected folder in one of four modes, fixed by the constructor: a
 * limit, one uid, a key/value pair, or a collection of ids. Each mode has three constructors,
 * taking a connection, a client or an existing command, and they all pass the same command name to
 * ClientCommand. execute checks that a folder is selected. When the options prefer simple
 * commands, modes 1 to 3 are sent as an ImapSimpleCommand. Mode 0, and any mode without that
 * preference, is sent as a DelayedTaskAction that carries the limit.
 */
package com.aspose.email;

class FetchRequest extends ClientCommand
{
    /**
     * Chains to the limit constructor with 0, so this request runs in mode 0.
     */
    public FetchRequest(CompletableCommand command) {
        this(command, 0);
    }

    public FetchRequest(IConnection imapClient, int limit)
    {
        super(StringDecoder.decode(new byte[] {}), imapClient);
        mode = 0;
        this.limit = limit;
    }

    public FetchRequest(EmailClient imapClient, int limit)
    {
        super(StringDecoder.decode(new byte[] {}), imapClient);
        mode = 0;
        this.limit = limit;
    }

    public FetchRequest(CompletableCommand command, int limit)
    {
        super(StringDecoder.decode(new byte[] {}), command);
        mode = 0;
        this.limit = limit;
    }

    public FetchRequest(IConnection imapClient, String uid)
    {
        super(StringDecoder.decode(new byte[] {}), imapClient);
        mode = 1;
        name = uid;
    }

    public FetchRequest(EmailClient imapClient, String uid)
    {
        super(StringDecoder.decode(new byte[] {}), imapClient);
        mode = 1;
        name = uid;
    }

    public FetchRequest(CompletableCommand command, String uid)
    {
        super(StringDecoder.decode(new byte[] {}), command);
        mode = 1;
        name = uid;
    }

    public FetchRequest(IConnection imapClient, String key, String value)
    {
        super(StringDecoder.decode(new byte[] {}), imapClient);
        mode = 2;
        this.key = key;
        this.value = value;
    }

    public FetchRequest(EmailClient imapClient, String key, String value)
    {
        super(StringDecoder.decode(new byte[] {}), imapClient);
        mode = 2;
        this.key = key;
        this.value = value;
    }

    public FetchRequest(CompletableCommand command, String key, String value)
    {
        super(StringDecoder.decode(new byte[] {}), command);
        mode = 2;
        this.key = key;
        this.value = value;
    }

    public FetchRequest(IConnection imapClient, Iterable ids)
    {
        super(StringDecoder.decode(new byte[] {}), imapClient);
        mode = 3;
        items = ids;
    }

    public FetchRequest(EmailClient imapClient, Iterable ids)
    {
        super(StringDecoder.decode(new byte[] {}), imapClient);
        mode = 3;
        items = ids;
    }

    public FetchRequest(CompletableCommand command, Iterable ids)
    {
        super(StringDecoder.decode(new byte[] {}), command);
        mode = 3;
        items = ids;
    }

    @Override
    void execute()
    {
		// Throws before anything is sent when the session has no selected folder.
		if (getSession().getSelectedFolder() == null)
        {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
        }

        // mode 0: by limit, 1: by name, 2: by key and value, 3: by items
        switch (this.mode)
        {
            case 1:
                // The preference is a Boolean that may be null, so it is checked before unboxing;
                // null counts as false.
                if (getOptions().getPreferSimpleCommand() != null && getOptions().getPreferSimpleCommand()){
					ImapSimpleCommand cmd = new ImapSimpleCommand(this,
                            name);
					cmd.send();
                    // Leaves the switch so executeRequest is not run as well.
                    break;
                }
                // Without the preference, this mode goes through DelayedTaskAction just as mode 0
                // does.
                executeRequest();
                break;
            case 2:
                if (getOptions().getPreferSimpleCommand() != null && getOptions().getPreferSimpleCommand()){
					ImapSimpleCommand cmd = new ImapSimpleCommand(this,
                        key,	value);
					cmd.send();
                    break;
                }
                executeRequest();
                break;
            case 3:
                if (getOptions().getPreferSimpleCommand() != null && getOptions().getPreferSimpleCommand()){
					ImapSimpleCommand cmd = new ImapSimpleCommand(this,
                            items);
					cmd.send();
                    break;
                }
                executeRequest();
                break;
            // Mode 0 ignores the simple-command preference and always takes the delayed path.
            default:
            	executeRequest();
                break;
        }

    }
    
    public final void executeRequest()
    {
		// For modes 1 to 3, limit keeps its default of 0.
		DelayedTaskAction cmd = new DelayedTaskAction(this, limit);
		cmd.send();
    }

    /**
     * Final and set in every constructor, so a request never changes mode; the fields that its
     * mode does not use stay null or 0.
     */
    private final int mode;

    private String name;
    private String key;
    private String value;
    private Iterable items;
    private int limit;
}
