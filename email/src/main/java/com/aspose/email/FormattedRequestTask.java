/*
 * A task that holds a key, a mailbox and a count. When executed, it runs one FormattedRequest with
 * them and stores that request's response data as its result.
 */
package com.aspose.email;

class FormattedRequestTask extends ImapCommandBase2 {

    private final String sessionKey;
    private final String mailbox;
    private final int maxResults;

    /**
     * The parameter names differ from the fields: mailboxName goes to sessionKey, folderName to
     * mailbox and resultCount to maxResults.
     */
    public FormattedRequestTask(IConnection connection, String mailboxName, String folderName, int resultCount) {
        super(zbpi.a(new byte[]{}), connection);
        sessionKey = mailboxName;
        mailbox = folderName;
        maxResults = resultCount;
    }

    public FormattedRequestTask(EmailClient client, String sessionKey, String mailbox, int maxResults) {
        super(zbpi.a(new byte[]{}), client);
        this.sessionKey = sessionKey;
        this.mailbox = mailbox;
        this.maxResults = maxResults;
    }

    @Override
    void executeCore() {
        // The request receives maxResults as its errorCode argument.
        FormattedRequest request = new FormattedRequest(this, sessionKey, mailbox, maxResults);
        request.execute();
        setResult(request.getResponseData());
    }
}
