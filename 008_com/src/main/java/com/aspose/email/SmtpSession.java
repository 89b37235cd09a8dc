/*
 * Holds the settings and live state of an SMTP client: host name, port, credentials, SSL flag,
 * connection flag, current async result and two message events. Each value has its own lock
 * object, so access to one field never waits on another field's lock. The reported host name is
 * the custom name when one is set; otherwise it is a default built once from the local host and
 * domain names. createConnection chooses the connection class from the port. Both event raisers
 * swallow RuntimeExceptions thrown by handlers, so these never reach the caller.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;

/// <summary>
/// Session parameters
/// </summary>
class SmtpSession extends ClientCredentials {
    private final String defaultHostName;
    private String customHostName;
    private final Object hostNameLock = new Object();


    /**
     * A fresh array is built for each session, so CredentialMechanism's per-connection cache is
     * not shared between sessions.
     */
    private static AuthMechanism[] createMechanisms() {
        return new AuthMechanism[]
                {
                        new CredentialMechanism(),
                        new PlainMechanism(),
                        new LoginMechanism()
                };
    }

    public SmtpSession(SmtpClient client) {
        // 25 is passed to the base class as the port, the same value that getDefaultPort returns.
        super(client, createMechanisms(), 25);

        // The format pattern depends on whether the local domain name is empty; both patterns
        // receive the host name and the domain name, and the result stays fixed for the life of
        // the session.
        defaultHostName = StringHelper.format(StringHelper.isNullOrEmpty(LocalHostInfo.getDomainName())
                ? zbfb.a(new byte[]{})
                : zbfb.a(new byte[]{}), new Object[]{LocalHostInfo.getHostName(), LocalHostInfo.getDomainName()});
    }

    @Override
    public String getProtocolName() {
        return zbfb.a(new byte[]{});
    }

    @Override
    protected ConnectionBase createConnection(int streamBufferSize, int maxNesting) {
        // For example, port 0 gives an SmtpConnection and port 25 gives an SslSmtpConnection;
        // getPort reads the port field, not the port passed to the base class.
        return getPort() == 0
                ?
                new SmtpConnection(this, getMechanisms(), getLogger(), streamBufferSize, maxNesting)
                :
                new SslSmtpConnection(this, getMechanisms(), getLogger(), streamBufferSize, maxNesting);
    }

    public final String getHostName() {
        synchronized (hostNameLock) {
            // An empty custom name counts as unset, so setting null or an empty string brings back
            // the default name.
            return StringHelper.isNullOrEmpty(customHostName) ? defaultHostName : customHostName;
        }
    }

    public final void setCustomHostName(String value) {
        synchronized (hostNameLock) {
            customHostName = value;
        }
    }

    /**
     * Starts at 0, so createConnection returns a plain SmtpConnection until setPort stores another
     * value.
     */
    private int port = 0;
    private final Object portLock = new Object();

    public final int getPort() {
        synchronized (portLock) {
            return port;
        }
    }

    public final void setPort(int value) {
        synchronized (portLock) {
            port = value;
        }
    }

    // Credentials
    private String userName;
    private final Object userNameLock = new Object();

    public final String getUserName() {
        synchronized (userNameLock) {
            return userName;
        }
    }

    public final void setUserName(String value) {
        synchronized (userNameLock) {
            userName = value;
        }
    }

    private String password;
    private final Object passwordLock = new Object();

    public final String getPassword() {
        synchronized (passwordLock) {
            return password;
        }
    }

    public final void setPassword(String value) {
        synchronized (passwordLock) {
            password = value;
        }
    }

    // SSL enabled
    private boolean sslEnabled;
    private final Object sslLock = new Object();

    public final boolean getSslEnabled() {
        synchronized (sslLock) {
            return sslEnabled;
        }
    }

    public final void setSslEnabled(boolean value) {
        synchronized (sslLock) {
            sslEnabled = value;
        }
    }

    // Message sending event
    private final Object messageSendingLock = new Object();
    public EventHandler<MailMessageEventArgs> messageSending;

    /**
     * The handler runs while messageSendingLock is held, so a slow handler delays any other raise
     * of this event; getClient() is passed as the sender. raiseMessageSent below behaves the same
     * way.
     */
    public final void raiseMessageSending(MailMessage message) {
        synchronized (messageSendingLock) {
            if (messageSending != null) {
                try {
                    messageSending.invoke(getClient(), new MailMessageEventArgs(message));
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    // Message sent event
    private final Object messageSentLock = new Object();
    public EventHandler<MailMessageEventArgs> messageSent;

    public final void raiseMessageSent(MailMessage message) {
        synchronized (messageSentLock) {
            if (messageSent != null) {
                try {
                    messageSent.invoke(getClient(), new MailMessageEventArgs(message));
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    // Is connected
    private boolean connected;
    private final Object connectedLock = new Object();

    public final boolean getConnected() {
        synchronized (connectedLock) {
            return connected;
        }
    }

    public final void setConnected(boolean value) {
        synchronized (connectedLock) {
            connected = value;
        }
    }

    // Current async result
    private IAsyncResult asyncResult;
    private final Object asyncResultLock = new Object();

    public final IAsyncResult getAsyncResult() {
        synchronized (asyncResultLock) {
            return asyncResult;
        }
    }

    public final void setAsyncResult(IAsyncResult value) {
        synchronized (asyncResultLock) {
            asyncResult = value;
        }
    }

    @Override
    public int getDefaultPort() {
        return 25;
    }
}
