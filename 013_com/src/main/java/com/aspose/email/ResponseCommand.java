package com.aspose.email;

class ResponseCommand extends BaseCommand {
    // Contains the response.
    protected volatile ResponseLine response;

    /**
     * Initializes a new instance of the ResponseCommand class.
     *
     * @param cmdText - Command text.
     * @param session
     */
    public ResponseCommand(String cmdText, ImapSession session) {
        super(cmdText, true, session);
    }

    /**
     * Initializes a new instance of the ResponseCommand class.
     *
     * @param cmdText
     * @param session
     * @param other
     */
    public ResponseCommand(String cmdText, ImapSession session, String other) {
        super(cmdText, true, session, other);
    }

    // Gets the response.
    public final ResponseLine getResponse() {
        return response;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void processResponses() {
        response = getResponses() != null && getResponses().length > 0 ? getResponses()[0]
            : new ResponseLine();
    }
}
