package com.aspose.email;

/**
 * Keeps result data.
 */
class ResultHolder2 extends Pop3Command {
    // Fields
    protected volatile ContentData result;
    // Properties:

    /**
     * Returns result.
     */
    public final ContentData getResult() {
        return result;
    }

    // Constructors:

    /**
     * Initializes a new instance of the {@link ResultHolder2} class.
     *
     * @param command Command to send.
     * @param handler Handler that processes result.
     */
    public ResultHolder2(String command, CompletableRequest handler) {
        super(command, true, handler);
    }

    public ResultHolder2(String command, CompletableRequest handler, String additions) {
        super(command, true, handler, additions);
    }

    // Methods:

    /**
     * Initializes embedded command.
     */
    @Override
    public void initialize() {
        result = (getResults() != null && getResults().length > 0) ? getResults()[0] : new ContentData();
    }
}
