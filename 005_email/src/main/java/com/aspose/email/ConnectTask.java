/*
 * A client command that, when executed, builds a ConnectCommand from the stored host, user name
 * and timeout, sends it, and stores the returned quotas as its result. Either constructor works,
 * depending on whether a connection or an email client is at hand.
 */
package com.aspose.email;

class ConnectTask extends ClientCommand {

    private final String server;
    private final String user;
    private final int timeout;

    public ConnectTask(IConnection connection, String host, String userName, int connectionTimeout) {
        super(ResourceStringDecoder.decode(new byte[]{}), connection);

        this.server = host;
        this.user = userName;
        this.timeout = connectionTimeout;
    }

    public ConnectTask(EmailClient client, String host, String userName, int connectionTimeout) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);

        this.server = host;
        this.user = userName;
        this.timeout = connectionTimeout;
    }

    @Override
    void execute() {
        // The task is passed as the command's client, and the host goes into the tag slot.
        ConnectCommand query = new ConnectCommand(this, this.server, this.user, this.timeout);
        query.send();
        setResult(query.getQuotas());
    }
}
