package com.aspose.email;

/**
 * Represents IMAP flag command.
 */
abstract class ImapFlagCommand extends ImapCommandBase {
	
    /**
     * Initializes a new instance of the {@link ImapFlagCommand} class.
     * 
     * @param name
     *            Command name.
     * @param operation
     *            Parent operation.
     */
    protected ImapFlagCommand(String name, CancelableCommand operation) {
        this(name, false, operation, null);
    }

    /**
     * Initializes a new instance of the {@link ImapFlagCommand} class.
     * 
     * @param name
     *            Command name.
     * @param enabled
     *            Indicates whether command is enabled.
     * @param operation
     *            Parent operation.
     */
    protected ImapFlagCommand(String name, boolean enabled, CancelableCommand operation) {
        this(name, enabled, operation, null);
    }

    /**
     * Indicates whether the command is enabled.
     */
    private volatile boolean enabled;
    
    private final Object  lock = new Object();
    
    /**
     * Initializes a new instance of the {@link ImapFlagCommand} class.
     * 
     * @param name
     *            The name.
     * @param enabled
     *            Indicates whether command is enabled.
     * @param operation
     *            Parent operation.
     * @param tag
     *            Command tag.
     */
    protected ImapFlagCommand(String name, boolean enabled, CancelableCommand operation, String tag) {
        super(name, operation, tag);
        this.enabled = enabled;
    }

    /**
     * Gets the identifiers.
     * 
     * @return The value.
     */
    public EncodedValue[] getEntries() {
        return (EncodedValue[]) getResults();
    }

    /**
     * Sets the identifiers.
     * 
     * @param value
     *            The value.
     */
    final void setEntries(EncodedValue[] value) {
        setResults(value);
    }

    /**
     * Gets whether the command is enabled.
     * 
     * @return The value.
     */
    public boolean isEnabled() {
    	synchronized (lock)
    	{
    	    return this.enabled;
    	}    
    }

    /**
     * Sends the command.
     */
    @Override
    public void send() {
        try {
            TextBuilder writer = new TextBuilder();
            writer.append(getName());
            writer.append(lineEnd);
            getBaseConnection().sendCommand(writer.getText());
        } finally {
            setSent(true);
        }
    }
}
