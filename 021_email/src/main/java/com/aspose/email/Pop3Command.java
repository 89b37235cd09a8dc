/*
 * Wraps a POP3 command for the session and keeps one Pop3Response: processResponse takes the first
 * parsed response, or an empty one with status code 0 when none were read, and getResponse returns
 * it.
 */
package com.aspose.email;

class Pop3Command extends Pop3Command2 {
    protected Pop3Response response = new Pop3Response();

    public Pop3Command(Pop3Client2 session) {
        super(null, true, session);
    }

    public Pop3Command(String command, Pop3Client2 session) {
        super(command, true, session);
    }

    public Pop3Command(String command, Pop3Client2 session, String recipient) {
        super(command, true, session, recipient);
    }

    public Pop3Response getResponse() {
        return response;
    }

    @Override
    public void processResponse() {
        response = (this.getResponses() != null && this.getResponses().length > 0) ? this.getResponses()[0] :
                new Pop3Response();
    }

}
