package com.aspose.email;

import com.aspose.email.internal.core.AgentEventHandler;
import com.aspose.email.internal.diagnostics.DiagnosticLog;
import com.aspose.email.internal.lang.ObjectConverter;
import com.aspose.email.internal.threading.NotificationWatcher;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WaitCallback;
import com.aspose.email.internal.threading.WorkItem;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
    Manages, sends, and delivers a set of MailMessage instances using client threads. Threads handle sending individual messages from the pool. This class is multi-thread safe.
*/
public class SmtpClientBulkSendAgent implements IDisposable {

    /**
    Initialize SmtpClientBulkSendAgent.
    @param client The SmtpClient instance used to send messages.
    */
    public SmtpClientBulkSendAgent(SmtpClient client) {
        // The default is 5 concurrent workers.
        this(client, 5);
    }

    /**
    Constructor for SmtpClientBulkSendAgent.
    @param client The SmtpClient instance used to send messages.
    @param concurrent The number of concurrent threads to run.
    */
    public SmtpClientBulkSendAgent(SmtpClient client, int concurrent) {
        messagePool = new MailMessageCollection();
        failedDeliveryMessages = new MailMessageCollection();

        this.client = client;
        concurrentThreads = concurrent;
        innerExceptions = new ArrayList();
        resetCounters();
    }

    private ArrayList innerExceptions;
    private MailMessageCollection messagePool;
    private MailMessageCollection failedDeliveryMessages;
    private SmtpClient client;

    /**
    Returns MailMessageCollection containing messages that cannot be delivered.
    @return A MailMessageCollection containing failed messages.
    */
    public MailMessageCollection getFailedDeliveryMessages() {
        return failedDeliveryMessages;
    }

    /**
    Returns pool of messages.
    @return The pool of MailMessage objects to send and deliver.
    */
    public MailMessageCollection getMessagePool() {
        return messagePool;
    }


    

    private int concurrentThreads;

    /**
    Returns actual number of active threads. It is less or equal ConcurrentThreads.
    @return The number of active threads.
    */
    public int getActiveThreads() {
        // Before start(), idleThreads is 0, so this reports every configured worker as active.
        return concurrentThreads - idleThreads.get();
    }


    private boolean stopped;

    /**
    Returns the total number of sent messages. Read-only.
    @return The total number of sent messages.
    */
    public int getTotalSent() {
        return totalSent.get();
    }


    private AtomicInteger idleThreads = new AtomicInteger(0);
    private AtomicInteger startedThreads = new AtomicInteger(0);

    private int deliveryInterval = 10;


    private AtomicInteger totalFailed = new AtomicInteger(0);

    /**
    Returns the total number of failed delivery messages.
    @return The total number of failed messages.
    */
    public int getTotalFailed() {
        return totalFailed.get();
    }

    private AtomicInteger totalSent = new AtomicInteger(0);
    private AtomicInteger totalQueued = new AtomicInteger(0);
    private AtomicInteger totalProcessed = new AtomicInteger(0);

    /**
    Returns the number of currently queued messages. Read-only.
    @return The number of queued messages.
    */
    public int getTotalQueued() {
        return totalQueued.get();
    }


    /**
    Returns the total number of processed messages. Read-only.
    @return The total number of processed messages.
    */
    public int getTotalProcessed() {
        return totalProcessed.get();
    }


    private Object stateLock = new Object();

    /**
    Returns the SmtpClient that each sending thread clones for its transport.
    @return The base client for multi-thread transport.
    */
    public SmtpClient getClient() {
        return client;
    }


    /**
    Returns internal ArrayList containing inner exceptions.
    */
    ArrayList getInnerExceptionList() {
        return innerExceptions;
    }

    /**
    Returns the exceptions thrown during mail delivery.
    @return The list containing exception objects.
    */
    public List getInnerExceptions() {
        return ArrayList.toJava(getInnerExceptionList());
    }

    /**
    Gets or sets interval between message deliveries in milliseconds.
    Default value is 10 milliseconds.
    */
    public int getDeliveryInterval() {
        return deliveryInterval;
    }

    public void setDeliveryInterval(int value) {
        // Zero or a negative value falls back to the 10 ms default.
        deliveryInterval = (value > 0) ? value : 10;
    }


    /**
    Waits until the agent send messages and ready to send new ones.
    */
    public void waitForIdle() {
        // This polls every 10 ms and returns only once every configured worker has gone idle. If
        // start() was never called, it returns only when concurrentThreads is 0 or less.
        while (idleThreads.get() < concurrentThreads) {
            NotificationWatcher.pause(10);
        }
    }


    /**
    Adds a set of messages to the pool.
    */
    public void addMessages(MailMessageCollection messages) {
        if (messages == null) {
            throw new ArgumentNullException("messages");
        }
        // An empty collection is rejected, unlike a single message added with addMessage.
        if (messages.size() <= 0) {
            throw new ArgumentException("message should not be empty.");
        }

        synchronized (messagePool.getSyncRoot()) {
            messagePool.addAllFrom(messages);
        }
    }

    /**
    Adds a message to the pool.
    */
    public void addMessage(MailMessage message) {
        if (message == null) {
            throw new ArgumentNullException("messages");
        }
        synchronized (messagePool.getSyncRoot()) {
            messagePool.addItem(message);
        }
    }

    /**
    Start the bulk send message loop.
    */
    public void start() {
        stopped = false;
        // The idle count is reset on each start, but the started count is not. Only resetCounters
        // clears that.
        idleThreads = new AtomicInteger(0);

        int threadCount = concurrentThreads;
        for (int i = 0; i < threadCount; ++i) {
            ThreadPool.queue(new WorkItem() {
                @Override
                public void run(Object s) {
                    doSendMailMessage(s);
                }
            });
            // Each queued worker is counted. The completion check compares idle workers against
            // this count.
            startedThreads.incrementAndGet();
        }
    }


    /**
    Stop the bulk send message loop.
    */
    public void stop() {
        // Workers read the flag only between messages, so a message already being sent is finished
        // first.
        synchronized (stateLock) {
            stopped = true;
        }
    }

    /**
    Clears messages collection.
    */
    public void clearMessages() {
        synchronized (messagePool.getSyncRoot()) {
            messagePool.clear();
        }
        synchronized (failedDeliveryMessages.getSyncRoot()) {
            failedDeliveryMessages.clear();
        }
        // Counters are reset after both collections are cleared, so the totals start again at
        // zero.
        resetCounters();
    }

    /**
    Releases resources used by the agent.
    */
    @Override
    public void dispose() {
        dispose(true);
    }

    protected void dispose(boolean disposing) {
    }

    private void resetCounters() {
        synchronized (stateLock) {
            stopped = false;
            idleThreads = new AtomicInteger(0);
            startedThreads = new AtomicInteger(0);
            totalFailed = new AtomicInteger(0);
            totalSent = new AtomicInteger(0);
            totalQueued = new AtomicInteger(0);
            totalProcessed = new AtomicInteger(0);
        }
    }

    protected void doSendMailMessage(Object state) {
        try {
            // Each worker sends through its own clone, so workers never share one connection.
            IMailTransferAgent agent = client.deepClone();
            try {
                while (!stopped) {
                    MailMessage message = null;
                    // The unlocked size check avoids taking the lock when the pool looks empty.
                    // The check is repeated under the lock because another worker may take the
                    // last message in between.
                    if (messagePool.size() > 0) {
                        synchronized (messagePool.getSyncRoot()) {
                            if (messagePool.size() > 0) {
                                message = messagePool.get_Item(0);
                                messagePool.removeAt(0);
                            }
                            // This is raised whenever a worker finds the pool empty while holding
                            // the lock. With several workers it can therefore fire more than once.
                            if (messagePool.size() == 0) {
                                raiseLastMessageSending();
                            }
                        }
                    }

                    // An empty pool ends this worker. Messages added after all workers exit are
                    // sent only after another start().
                    if (message == null) {
                        break;
                    }

                    try {
                        // totalQueued counts messages currently in flight. Every path below
                        // decrements it again.
                        totalQueued.incrementAndGet();
                        raiseMessageSending(message);
                        agent.send(message);
                        totalQueued.decrementAndGet();
                        totalSent.incrementAndGet();
                        raiseMessageSent(message);
                    } catch (SmtpException ex) {
                        totalQueued.decrementAndGet();
                        totalFailed.incrementAndGet();
                        synchronized (failedDeliveryMessages.getSyncRoot()) {
                            failedDeliveryMessages.addItem(message);
                            innerExceptions.addItem(ex);
                        }
                    } catch (RuntimeException ex) {
                        totalQueued.decrementAndGet();
                        totalFailed.incrementAndGet();
                        DiagnosticLog.debug(ex.toString());
                        synchronized (failedDeliveryMessages.getSyncRoot()) {
                            failedDeliveryMessages.addItem(message);
                            innerExceptions.addItem(ex);
                        }
                    } finally {
                        // A message counts as processed whether it was sent or failed.
                        totalProcessed.incrementAndGet();
                    }
                    // The pause follows every message, success or failure, and uses the interval
                    // read at that moment.
                    NotificationWatcher.pause(deliveryInterval);
                }
            } finally {
                if (agent != null) {
                    agent.dispose();
                }
            }
        } catch (RuntimeException ex) {

        } finally {
            idleThreads.incrementAndGet();
        }

        synchronized (stateLock) {
            // The last worker to go idle raises completion. The lock keeps this check from
            // overlapping resetCounters.
            if (idleThreads.get() >= startedThreads.get()) {
                raiseBulkSendCompleted();
            }
        }
    }

    AgentEventHandler lastMessageSendingHandler;
    /**
    This event indicates that all messages sending now and further checking the number of messages in the pool will return 0.
    A handler of this event can add more messages to the pool. Without adding any messages the BulkSendCompleted event will be raised.
    */
    public final Event<AgentEventHandler> LastMessageSending = new Event<AgentEventHandler>() {
        {
            lastMessageSendingHandler = new BulkSendForwarder1(this);
        }
    };

    /**
     * Handlers run on a pool thread, not on the sending worker. Their order relative to other
     * events is therefore not fixed.
     */
    private void raiseLastMessageSending() {
        if (lastMessageSendingHandler != null) {
            ThreadPool.queue(new WorkItem() {
                @Override
                public void run(Object s) {
                    invokeLastMessageSending(s);
                }
            });
        }
    }

    private void invokeLastMessageSending(Object state) {
        if (lastMessageSendingHandler != null) {
            lastMessageSendingHandler.invoke(this, EventArgs.Empty);
        }
    }

    AgentEventHandler bulkSendCompletedHandler;
    /**
    This event indicates all messages were sent.
    */
    public final Event<AgentEventHandler> BulkSendCompleted = new Event<AgentEventHandler>() {
        {
            bulkSendCompletedHandler = new BulkSendForwarder2(this);
        }
    };

    private void raiseBulkSendCompleted() {
        if (bulkSendCompletedHandler != null) {
            ThreadPool.queue(new WorkItem() {
                @Override
                public void run(Object s) {
                    invokeBulkSendCompleted(s);
                }
            });
        }
    }

    private void invokeBulkSendCompleted(Object state) {
        if (bulkSendCompletedHandler != null) {
            bulkSendCompletedHandler.invoke(this, EventArgs.Empty);
        }
    }

    AgentEventHandler messageSentHandler;
    /**
    This event indicates when message was sent.
    */
    public final Event<AgentEventHandler> MessageSent = new Event<AgentEventHandler>() {
        {
            messageSentHandler = new BulkSendForwarder3(this);
        }
    };


    private void raiseMessageSent(MailMessage message) {
        if (messageSentHandler != null) {
            // The message is passed as the work item's state and cast back in invokeMessageSent.
            ThreadPool.queueUserWorkItem(new WaitCallback() {
                @Override
                public void invoke(Object s) {
                    invokeMessageSent(s);
                }
            }, message);
        }
    }

    private void invokeMessageSent(Object state) {
        if (messageSentHandler != null) {
            messageSentHandler.invoke(this, new SmtpClientBulkSendEventArgs(ObjectConverter.cast(state, MailMessage.class)));
        }
    }

    AgentEventHandler messageSendingHandler;
    /**
    This event indicates when message sending to SMTP server started.
    */
    public final Event<AgentEventHandler> MessageSending = new Event<AgentEventHandler>() {
        {
            messageSendingHandler = new BulkSendForwarder4(this);
        }
    };


    private void raiseMessageSending(MailMessage message) {
        if (messageSendingHandler != null) {
            ThreadPool.queueUserWorkItem(new WaitCallback() {
                @Override
                public void invoke(Object s) {
                    invokeMessageSending(s);
                }
            }, message);
        }
    }

    private void invokeMessageSending(Object state) {
        if (messageSendingHandler != null) {
            messageSendingHandler.invoke(this, new SmtpClientBulkSendEventArgs(ObjectConverter.cast(state, MailMessage.class)));
        }
    }

   
}
