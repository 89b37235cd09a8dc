package com.aspose.email;

/*
 * internal
 */
class ConnectionCheckTask extends ClientTask {
    public ConnectionCheckTask(IConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }

    public ConnectionCheckTask(EmailClient client) {
        super(StringDecoder.decode(new byte[]{}), client);
    }

    @Override
    void execute() {
        try {
            PingTask cmd = new PingTask(this);
            cmd.run();
        } catch (RuntimeException e) {
        }

        setResult(getConnection().isConnected());
    }
}
