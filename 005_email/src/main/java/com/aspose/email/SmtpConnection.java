/*
 * Holds the state of an SMTP client connection: its authentication mechanisms, default port 25,
 * the ehlo domain, credentials, connection mode, TLS and connected flags, an async result and two
 * message events. Each mutable property has its own lock object, so a thread reading one property
 * never waits on a writer of another. createSession uses the connection mode to choose between a
 * ClientSession and an SslSmtpSession. raiseMessageSent and raiseMessageFailed pass send results
 * to listeners, with the client as the sender.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;

class SmtpConnection extends ImapProtocolBase
{
    private static AuthMechanism[] createCommands()
    {
        // A new array is built for each connection, listing the three mechanisms in this order.
        return new AuthMechanism[] {new CredentialAuthenticator(), new LoginAuthMechanism(), new PlainAuthMechanism()};
    }


    public SmtpConnection(SmtpClient client)
    {
        super(client, createCommands(), 25);
        // The local domain is fixed at construction by formatting the host name and the domain
        // name with one of two patterns, chosen by whether the domain name is null or empty.
        this.localDomain =
                StringHelper.format(StringHelper.isNullOrEmpty(HostInfo.getDomainName()) ? ResourceStringDecoder.decode(new byte[] {}) :
                        ResourceStringDecoder.decode(new byte[] {}), new Object[] {HostInfo.getHostName(), HostInfo.getDomainName()});
    }


    @Override
    public String getProtocolName()
    {
        return ResourceStringDecoder.decode(new byte[] {});
    }

    @Override
    protected Connection createSession(int streamSize, int lineSize)
    {
        // Mode 0 gives a ClientSession; any other mode value gives an SslSmtpSession with the same
        // mechanisms, logger and sizes.
        return getConnectionMode() == 0 ? new ClientSession(this, getAuthMechanisms(), getLogger(), streamSize, lineSize) : new SslSmtpSession(this, getAuthMechanisms(), getLogger(), streamSize, lineSize);
    }


    private final String localDomain;
    private final Object domainLock = new Object();
    private String ehloDomain;

    public final String getEhloDomain()
    {
        synchronized (domainLock)
        {
            // A null or empty ehloDomain falls back to the local domain computed in the
            // constructor, so setting it back to null restores the default.
            return StringHelper.isNullOrEmpty(this.ehloDomain) ? this.localDomain : this.ehloDomain;
        }
    }

    public final void setEhloDomain(String value)
    {
        synchronized (domainLock)
        {
            this.ehloDomain = value;
        }
    }

    private final Object connectionModeLock = new Object();
    private int connectionMode = 0;

    public final int getConnectionMode()
    {
        synchronized (connectionModeLock)
        {
            return this.connectionMode;
        }
    }

    public final void setConnectionMode(int value)
    {
        synchronized (connectionModeLock)
        {
            this.connectionMode = value;
        }
    }


    private final Object userNameLock = new Object();
    private String userName;

    public final String getUserName()
    {
        synchronized (userNameLock)
        {
            return this.userName;
        }
    }

    public final void setUserName(String value)
    {
        synchronized (userNameLock)
        {
            this.userName = value;
        }
    }


    private final Object passwordLock = new Object();
    private String password;

    public final String getPassword()
    {
        synchronized (passwordLock)
        {
            return this.password;
        }
    }

    public final void setPassword(String value)
    {
        synchronized (passwordLock)
        {
            this.password = value;
        }
    }


    public EventHandler<MailMessageEventArgs> messageSent;
    private final Object messageSentLock = new Object();

    public final void raiseMessageSent(MailMessage message)
    {
        synchronized (messageSentLock)
        {
            // The handler runs while messageSentLock is held, so two threads raising this event
            // run their handlers one after the other.
            if (messageSent != null)
            {
                try
                {
                    MailMessageEventArgs e = new MailMessageEventArgs(message);
                    messageSent.invoke(getClient(), e);
                }
                catch (RuntimeException read)
                {
                    return;
                }
            }
        }
    }


    public EventHandler<MailMessageEventArgs> messageFailed;
    private final Object messageFailedLock = new Object();

    /**
     * Works like raiseMessageSent, but uses its own lock and handler field.
     */
    public final void raiseMessageFailed(MailMessage message)
    {
        synchronized (messageFailedLock)
        {
            if (messageFailed != null)
            {
                try
                {
                    MailMessageEventArgs e = new MailMessageEventArgs(message);
                    messageFailed.invoke(getClient(), e);
                }
                catch (RuntimeException read)
                {
                    return;
                }
            }
        }
    }

    @Override
    public int getDefaultPort()
    {
        // Matches the port passed to the base constructor.
        return 25;
    }

    private boolean connected;
    private final Object connectedLock = new Object();

    public final boolean isConnected()
    {
        synchronized (connectedLock)
        {
            return this.connected;
        }
    }

    public final void setConnected(boolean value)
    {
        synchronized (connectedLock)
        {
            this.connected = value;
        }
    }


    private IAsyncResult asyncResult;
    private final Object asyncLock = new Object();

    /**
     * Holds an IAsyncResult for other threads to read, guarded by asyncLock.
     */
    public final IAsyncResult getAsyncResult()
    {
        synchronized (asyncLock)
        {
            return this.asyncResult;
        }
    }

    public final void setAsyncResult(IAsyncResult value)
    {
        synchronized (asyncLock)
        {
            this.asyncResult = value;
        }
    }

    private boolean tlsEnabled;
    private final Object tlsLock = new Object();

    public final boolean isTlsEnabled()
    {
        synchronized (tlsLock)
        {
            return this.tlsEnabled;
        }
    }

    public final void setTlsEnabled(boolean value)
    {
        synchronized (tlsLock)
        {
            this.tlsEnabled = value;
        }
    }
}
