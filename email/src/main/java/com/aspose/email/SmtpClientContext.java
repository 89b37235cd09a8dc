/*
 * Holds the per-client SMTP state that the pool's worker connections share: the name sent in
 * EHLO/HELO, server name and greeting, authentication masks, STARTTLS and login flags, connection
 * mode and delivery settings. As a ConnectionPool it builds its workers in createConnection,
 * picking the worker class from the connection mode. Most mutable fields are guarded by a lock
 * object of their own or are volatile, so dispatcher threads can read and write them without a
 * shared lock. Sent and failed notifications are queued on a one-thread executor, so handlers run
 * off the caller's thread, one at a time, in submission order.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class SmtpClientContext extends ConnectionPool {
    /**
     * Computed once in the constructor from the local host and domain names; getName returns it
     * whenever no override is set.
     */
    private final String clientName;
    private final Object nameLock = new Object();
    /**
     * Null or empty means unset; getName then falls back to clientName.
     */
    private String overrideName;
    /**
     * 0 makes createConnection build a SmtpWorker; any other value builds a SmtpPassiveWorker.
     */
    private int connectionMode = 0;
    private final Object connectionModeLock = new Object();
    private String serverName;
    private final Object serverNameLock = new Object();
    private String serverGreeting;
    private final Object serverGreetingLock = new Object();
    private boolean ready;
    private final Object readyLock = new Object();
    private boolean closing;
    private final Object closingLock = new Object();
    private IAsyncResult pendingResult;
    private final Object pendingLock = new Object();
    private final Object failedLock = new Object();
    private final Object sentLock = new Object();
    private final Object sessionMaskLock = new Object();
    /**
     * Boxed so it can be null, which getSessionMask reports as 0; SmtpConnector.isUsable ANDs it
     * with securityMask, and SmtpConnector.sendHello sets it to 1 when the server rejects EHLO.
     */
    private Long sessionMask = 0L;
    private final Object securityMaskLock = new Object();
    /**
     * Starts at 47 and is changed only through setSecurityMask; an auth method is usable only if
     * its flag shares a bit with this mask and the session mask.
     */
    private long securityMask = 47L;
    private final Object startTlsLock = new Object();
    /**
     * Null means not yet known and reads as false; when this reads false, SmtpConnector's security
     * option 1 fails with "The server does not support STARTTLS."
     */
    private Boolean startTls;
    private final Object loggedInLock = new Object();
    /**
     * Null means not yet set and reads as false.
     */
    private Boolean loggedIn;

    public static String getDefaultName() {
        return StringDecoder.decode(new byte[]{});
    }

    public SmtpClientContext(SmtpClient client) {
        super(getDefaultName(), client, 25);
        // One of two format patterns is chosen by whether the domain name is null or empty; both
        // receive the host name as {0} and the domain name as {1}.
        clientName = StringHelper.format(
                StringHelper.isNullOrEmpty(LocalHostInfo.getDomainName()) ? StringDecoder.decode(new byte[]{}) :
                        StringDecoder.decode(new byte[]{}),
                new Object[]{LocalHostInfo.getHostName(), LocalHostInfo.getDomainName()});
    }

    @Override
    protected ConnectionBase createConnection(int id, int parent) {
        // The mode is read when each connection is created, so changing it affects only
        // connections built afterwards.
        return getConnectionMode() == 0 ? new SmtpWorker(this, this.getHandlers(), id, parent)
                : new SmtpPassiveWorker(this, getHandlers(), id, parent);
    }

    public long getSessionMask() {
        synchronized (this.sessionMaskLock) {
            return sessionMask == null ? 0 : sessionMask;
        }
    }

    public void setSessionMask(long value) {
        synchronized (this.sessionMaskLock) {
            sessionMask = value;
        }
    }

    public long getSecurityMask() {
        synchronized (this.securityMaskLock) {
            return securityMask;
        }
    }

    public void setSecurityMask(long value) {
        synchronized (this.securityMaskLock) {
            securityMask = value;
        }
    }

    public boolean isStartTls() {
        synchronized (this.startTlsLock) {
            return startTls == null ? false : startTls;
        }
    }

    public void setStartTls(boolean value) {
        synchronized (this.startTlsLock) {
            startTls = value;
        }
    }

    public final boolean isLoggedIn() {
        synchronized (loggedInLock) {
            return loggedIn == null ? false : loggedIn;
        }
    }

    public final void setLoggedIn(boolean value) {
        synchronized (loggedInLock) {
            loggedIn = value;
        }
    }

    public final String getName() {
        synchronized (this.nameLock) {
            // An empty override counts as unset, the same as null.
            return StringHelper.isNullOrEmpty(overrideName) ? clientName : overrideName;
        }
    }

    public final void setOverrideName(String value) {

        synchronized (this.nameLock) {
            this.overrideName = value;
        }
    }

    public final int getConnectionMode() {

        synchronized (this.connectionModeLock) {
            return this.connectionMode;
        }
    }

    public final void setConnectionMode(int value) {

        synchronized (this.connectionModeLock) {
            this.connectionMode = value;
        }
    }

    public final String getServerName() {

        synchronized (this.serverNameLock) {
            return this.serverName;
        }
    }

    public final void setServerName(String value) {

        synchronized (this.serverNameLock) {
            this.serverName = value;
        }
    }

    public final String getServerGreeting() {

        synchronized (this.serverGreetingLock) {
            return this.serverGreeting;
        }
    }

    public final void setServerGreeting(String value) {

        synchronized (this.serverGreetingLock) {
            this.serverGreeting = value;
        }
    }

    private static ExecutorService createExecutor(int poolSize, long keepAliveTime, TimeUnit unit) {
        // Core and maximum size are equal and the queue is unbounded, so extra tasks wait in FIFO
        // order instead of being rejected; allowCoreThreadTimeOut lets the idle thread end after
        // keepAliveTime.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(poolSize, poolSize, keepAliveTime, unit, new LinkedBlockingQueue<Runnable>());
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    /**
     * One thread with a 1000 ms idle timeout: handlers never run concurrently, and no thread stays
     * alive between bursts of notifications.
     */
    final ExecutorService executor = createExecutor(1, 1000, TimeUnit.MILLISECONDS);

    /**
     * Read inside the queued task, so the handler set when the task runs, not when it was
     * submitted, gets the event; null drops the event.
     */
    public EventHandler<FailedMailMessageEventArgs> failedHandler;


    public final void notifyFailed(MailMessage message, Throwable error) {
        // The client is taken on the caller's thread at submit time.
        EmailClient client = getClient();

        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (SmtpClientContext.this.failedLock) {
                    if (failedHandler != null) {
                        // A RuntimeException from the handler is discarded, so the send path never
                        // sees it and later queued notifications still run.
                        try {
                            failedHandler.invoke(client, new FailedMailMessageEventArgs(message, error));
                        } catch (RuntimeException ignored) {

                        }
                    }
                }
            }
        });
    }

    public EventHandler<MailMessageEventArgs> sentHandler;

    /**
     * Works like notifyFailed: the event is queued on the executor and delivered under sentLock to
     * whatever sentHandler is set at run time.
     */
    public final void notifySent(MailMessage message) {
        EmailClient client = getClient();
        this.executor.submit(new Runnable() {
            @Override

            public void run() {
                synchronized (SmtpClientContext.this.sentLock) {
                    if (sentHandler != null) {
                        try {
                            sentHandler.invoke(client, new MailMessageEventArgs(message));
                        } catch (RuntimeException ignored) {

                        }
                    }
                }
            }
        });
    }

    public final boolean isClosing() {
        synchronized (this.closingLock) {
            return closing;
        }
    }

    public final void setClosing(boolean value) {
        synchronized (this.closingLock) {
            closing = value;
        }
    }

    public final IAsyncResult getPendingResult() {
        synchronized (this.pendingLock) {
            return pendingResult;
        }
    }

    public final void setPendingResult(IAsyncResult value) {
        synchronized (this.pendingLock) {
            pendingResult = value;
        }
    }

    public final boolean isReady() {
        synchronized (this.readyLock) {
            return this.ready;
        }
    }

    public final void setReady(boolean value) {
        synchronized (this.readyLock) {
            this.ready = value;
        }
    }

    /**
     * Volatile fields give each single read or write cross-thread visibility, but no lock ties
     * several of them together; delivery defaults to Network.
     */
    private volatile int deliveryMethod = SmtpDeliveryMethod.Network;
    private volatile String pickupDirectoryLocation;
    private volatile String smtpQueueLocation;
    private volatile boolean useTnef;
    private volatile boolean shortExtensionSupported;
    private volatile boolean preserveDefault;
    private volatile boolean appendIdToRecipient;

    /** Whether messages are sent as they are (no headers added) when the send call does not say. */
    public final boolean getPreserveDefault() {
        return preserveDefault;
    }

    public final void setPreserveDefault(boolean value) {
        preserveDefault = value;
    }

    /** Whether the message's tracking id is appended to each RCPT TO address. */
    public final boolean getAppendIdToRecipient() {
        return appendIdToRecipient;
    }

    public final void setAppendIdToRecipient(boolean value) {
        appendIdToRecipient = value;
    }
    private volatile boolean longExtensionSupported;

    public final boolean isShortExtensionSupported() {
        return shortExtensionSupported;
    }

    public final void setShortExtensionSupported(boolean value) {
        shortExtensionSupported = value;
    }

    public final boolean isLongExtensionSupported() {
        return longExtensionSupported;
    }

    public final void setLongExtensionSupported(boolean value) {
        longExtensionSupported = value;
    }

    public final int getDeliveryMethod() {
        return deliveryMethod;
    }

    public final void setDeliveryMethod(int value) {
        deliveryMethod = value;
    }

    public final String getPickupDirectoryLocation() {
        return pickupDirectoryLocation;
    }

    public final void setPickupDirectoryLocation(String value) {
        pickupDirectoryLocation = value;
    }

    public final String getSmtpQueueLocation() {
        return smtpQueueLocation;
    }

    public final void setSmtpQueueLocation(String value) {
        smtpQueueLocation = value;
    }

    public final boolean getUseTnef() {
        return useTnef;
    }

    public final void setUseTnef(boolean value) {
        useTnef = value;
    }

    @Override
    public int getProtocolVersion() {
        // Returns the same value that the constructor passes to the base class.
        return 25;
    }
}
