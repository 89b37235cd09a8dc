/*
 * Reports whether the POP3 session is ready by first trying a connect, then setting the session's
 * isReady value as the boolean result.
 */
package com.aspose.email;

class ConnectionStatusTask extends Pop3Task {

    public ConnectionStatusTask(IConnection s) {
        super(StringDecoder.decode(new byte[]{}), s);
    }

    public ConnectionStatusTask(EmailClient s) {
        super(StringDecoder.decode(new byte[]{}), s);
    }

    @Override
    void start() {
        // A failed connect is swallowed, so the result always comes from isReady and never from an
        // exception.
        try {
            new ConnectTask(this).perform();
        } catch (RuntimeException error) {
        }

        setResult(getPop3Session().isReady());
    }
}
