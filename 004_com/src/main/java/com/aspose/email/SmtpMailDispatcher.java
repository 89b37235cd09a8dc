/*
 * Holds the settings of a protocol client built on ProtocolClientBase with default port 25. Each
 * setting is guarded by its own lock object, so threads can read and set settings independently.
 * Messages passed to sendMessageAsync or the deprecated method are queued on a one-thread
 * executor, whose task raises the sent event for the owning client. createChunk picks a plain or
 * compressed chunk type from the mode.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class SmtpMailDispatcher extends ProtocolClientBase {

    public static String getProtocolName() {
        return ByteStringDecoder.decode(new byte[]{});
    }

    private final String defaultName;

    public SmtpMailDispatcher(SmtpClient smtpClient) {
        super(getProtocolName(), smtpClient, 25);
        // The format string depends on whether a product version is known. Either way it is filled
        // with the product name and version, and the result is the name getName returns when none
        // is set.
        String format = StringHelper.isNullOrEmpty(RuntimeInfo.getProductVersion())
            ? ByteStringDecoder.decode(new byte[]{})
            : ByteStringDecoder.decode(new byte[]{});

        defaultName = StringHelper.format(format, new Object[] { RuntimeInfo.getProductName(), RuntimeInfo.getProductVersion() });
    }

    @Override
    protected ProtocolChunk createChunk(int offset, int size) {
        // Mode 0 gives a PlainChunk and any other mode gives a CompressedChunk, both bound to the
        // current host and port.
        return getMode() == 0 ? new PlainChunk(this, getHost(), getPort(), offset, size) : new CompressedChunk(this, getHost(), getPort(), offset, size);
    }
    
    /**
     * Boxed settings read a null value as 0 or false in their getters.
     */
    private Long sizeLimit = 0L;
    private final Object sizeLimitLock = new Object();
    public long getSizeLimit() {
        synchronized (sizeLimitLock) {
            return sizeLimit == null ? 0 : sizeLimit;
        }
    }
    
    public void setSizeLimit(long value) {
        synchronized (sizeLimitLock) {
            sizeLimit = value;
        }
    }
    
    private long timeout = 47;
    private final Object timeoutLock = new Object();
    public long getTimeout() {
        synchronized (timeoutLock) {
            return timeout;
        }
    }
    
    public void setTimeout(long value) {
        synchronized (timeoutLock) {
            timeout = value;
        }    }
    
    private Boolean enabled;
    private final Object enabledLock = new Object();
    public boolean getEnabled() {
        synchronized (enabledLock) {
            return enabled == null ? false : enabled;
        }
    }
    public void setEnabled(boolean value) {
        synchronized (enabledLock) {
            enabled = value;
        }
    }
    
    private Boolean trace;
    private final Object traceLock = new Object();
    public final boolean getTrace() {
        synchronized (traceLock) {
            return trace == null ? false : trace;
        }
    }
    public final void setTrace(boolean value) {
        synchronized (traceLock) {
            trace = value;
        }
    }

    private String name;
    private final Object nameLock = new Object();
    public final String getName() {
        synchronized (nameLock) {
            // An unset or empty name falls back to defaultName, built in the constructor.
            return StringHelper.isNullOrEmpty(name) ? defaultName : name;
        }
    }
    public final void setName(String value) {
        synchronized (nameLock) {
            name = value;
        }
    }

    private int mode = 0;
    private final Object modeLock = new Object();
    public final int getMode() {
        synchronized (modeLock) {
            return mode;
        }
    }
    public final void setMode(int value) {
        synchronized (modeLock) {
            mode = value;
        }
    }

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

    /**
     * Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait rather than
     * being rejected. allowCoreThreadTimeOut lets an idle thread end after the keep-alive, so an
     * idle pool holds no thread.
     */
    private static ExecutorService createExecutor(int corePoolSize, long keepAliveNumber, TimeUnit timeUnit) {
        ThreadPoolExecutor result = new java.util.concurrent.ThreadPoolExecutor(
                corePoolSize, corePoolSize, keepAliveNumber, timeUnit,
                new java.util.concurrent.LinkedBlockingQueue<Runnable>());

        result.allowCoreThreadTimeOut(true);
        return result;
    }

    /**
     * With a single worker, queued send notifications run one after another in submission order,
     * with at most one second of idle time before the thread ends.
     */
    final ExecutorService executor = createExecutor(1, 1000, TimeUnit.MILLISECONDS);

    @Deprecated
    public EventHandler<MailMessageEventArgs> deprecatedSentHandler;

    private final Object handlerLock = new Object();
    @Deprecated
    public final void sendMailDeprecated(final MailMessage message) {
        final EmailClient client = getClient();

        executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (handlerLock) {
                    if (deprecatedSentHandler != null) {
                        try {
                            deprecatedSentHandler.invoke(client, new MailMessageEventArgs(message));
                        } catch (RuntimeException ex) {

                        }
                    }
                }
            }
        });
    }

    public EventHandler<MailMessageEventArgs> sentHandler;

    /**
     * MessageSendTask locks this object while reading and invoking sentHandler.
     */
    final Object eventLock = new Object();
    /**
     * The client is read on the calling thread before submission. sentHandler is read only when
     * MessageSendTask runs, so a handler set after this call but before the task starts is still
     * invoked.
     */
    public final void sendMessageAsync(MailMessage message) {
        EmailClient client = getClient();
        executor.submit(new MessageSendTask(this, client, message));
    }

    @Override
    public int getDefaultPort() {
        return 25;
    }

    private boolean authenticated;
    private final Object authenticatedLock = new Object();
    public final boolean getAuthenticated() {
        synchronized (authenticatedLock) {
            return authenticated;
        }
    }
    public final void setAuthenticated(boolean value) {
        synchronized (authenticatedLock) {
            authenticated = value;
        }
    }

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

    private boolean useSsl;
    private final Object useSslLock = new Object();
    public final boolean getUseSsl() {
        synchronized (useSslLock) {
            return useSsl;
        }
    }
    public final void setUseSsl(boolean value) {
        synchronized (useSslLock) {
            useSsl = value;
        }
    }
}
