package com.aspose.email;

/**
 * Represents IMAP command.
 */
abstract class ImapCommand extends ImapCommandBase {

    /**
     * Current folder name.
     */
    private volatile String folderPath;


    /**
     * Tagged response.
     */
    private volatile ImapLiteral taggedResponse;

    /**
     * Initializes a new instance of the {@link ImapCommand} class.
     * 
     * @param name
     *            Command name.
     * @param operation
     *            Parent operation.
     */
    protected ImapCommand(String name, CancelableCommand operation) {
        this(name, operation, null);
    }

    /**
     * Initializes a new instance of the {@link ImapCommand} class.
     * 
     * @param name
     *            Command name.
     * @param operation
     *            Parent operation.
     * @param tag
     *            Command tag.
     */
    protected ImapCommand(String name, CancelableCommand operation, String tag) {
        super(name, operation, tag);        
    }

    /**
     * Gets the current connection.
     * 
     * @return The value.
     */
    public ImapConnection getConnection() {
        return (ImapConnection) (getBaseConnection());
    }

    /**
     * Gets the current folder.
     * 
     * @return The value.
     */
    public String getFolderPath() {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(folderPath))
            folderPath = getConnection().getSession().getCurrentFolder();

        return folderPath;
    }

    /**
     * Gets the tagged response.
     * 
     * @return The value.
     */
    public ImapLiteral getTaggedResponse() {
        return this.taggedResponse;
    }

    /**
     * Gets the server responses.
     * 
     * @return The value.
     */
    public ImapLiteral[] getResponses() {
        return (ImapLiteral[]) com.aspose.email.internal.hu.ResponseCodeFormatter.cast(super.getResults(), ImapLiteral[].class);
    }

    /**
     * Saves responses during parsing.
     * 
     * @param values
     *            The entries.
     */
    final void storeResponses(ImapLiteral[] values) {
        setResults(values);
    }

    /**
     * Sends the command.
     */
    @Override
    public void send() {
        try {
            TextBuilder writer = new TextBuilder();
            writer.append(getFolderPath());
            writer.appendChar(' ');
            writer.append(getName());

            if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(getArguments())) {
                writer.appendChar(' ');
                writer.append(getArguments());
            }

            writer.append(lineEnd);
            getBaseConnection().sendCommand(writer.getText());
        } catch (RuntimeException ex) {
            throw new ImapException("An error has arisen while command is sent.", ex);
        } finally {
            setSent(true);
        }
    }

    /**
     * Checks whether the command has been successfully completed. Throws
     * exception otherwise.
     */
    @Override
    public void checkSuccess() {
        validateResponses(3);
    }

    /**
     * Check whether the command has been successfully completed. Throws
     * exception otherwise.
     * 
     * @param mask
     *            The mask.
     */
    public void validateResponses(int mask) {
        if ((getResponses() == null) || (getResponses().length == 0))
            throw new ImapException("Empty response was received");
        for (ImapLiteral literal : getResponses()) {
            switch (literal.getOffset()) {
            case 1:
                if (literal.getIndex() == 4)
                    throw new ImapException(literal.getIndex(), literal.getQuotedText());

                break;
            case 2:
                this.taggedResponse = literal;
                if ((literal.getIndex() & mask) != 0)
                    throw new ImapException(literal.getIndex(),literal.getQuotedText());

                break;
            }
        }
    }
}
