/*
 * Exposes IMAP operations as begin/end asynchronous pairs with synchronous wrappers: fetching
 * attachments and messages, batch fetches by sequence numbers or UIDs, folder information,
 * namespaces, quotas, quota roots, client identification and folder listing. The shown operations
 * funnel through a full overload that builds a command object, bound to this client when the
 * connection argument is null or to the given connection otherwise, and starts it with
 * beginExecute, returning its IAsyncResult. The matching end method passes that result to
 * endOperation and casts the value to the operation's result type, and each synchronous form feeds
 * its begin call straight into its end call. Folder monitoring keeps two maps keyed by a
 * normalized path under one lock and opens two connections for each monitored folder.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * The Imap Email Client.
 */
public final class ImapClient extends CredentialsByHostClient
{
    private ImapSession handleFactory;
    /**
     * Maps a normalized folder path to its ImapIdleMonitor; entries are added only by
     * startMonitoring and removed by either stopMonitoring overload.
     */
    private final Dictionary monitors = new Dictionary();
    /**
     * Maps the same normalized keys to the ImapFolderMonitor paired with each idle monitor; the
     * shown code adds to and removes from this map together with monitors under the lock, so both
     * maps hold the same key set.
     */
    private final Dictionary monitorPumps = new Dictionary();
    /**
     * Guards monitors, monitorPumps and limit; each shown read or write of these three fields
     * happens inside a synchronized block on this object.
     */
    private final Object lock = new Object();

    /**
     * Counter whose current value is passed to createConnection before it is incremented, twice
     * per startMonitoring call: the first call uses 1073741823 for the idle connection and
     * 1073741824 for the pump, leaving 1073741825 for the next call.
     */
    private int limit = 1073741823;
    
    /**
     * Passes a null connection and fills the missing callback and state with null before
     * delegating to the five-argument overload.
     */
    public final IAsyncResult beginFetchAttachment(int sequenceNum, String attachName)
    {
        return beginFetchAttachment(null, sequenceNum, attachName, null, null);
    }

    /**
     * Same delegation as above, with the callback kept and the state set to null.
     */
    public final IAsyncResult beginFetchAttachment(int sequenceNum, String attachName, AsyncCallback callback)
    {
        return beginFetchAttachment(null, sequenceNum, attachName, callback, null);
    }

    public final IAsyncResult beginFetchAttachment(int sequenceNum, String attachName, AsyncCallback callback, Object state)
    {
        return beginFetchAttachment(null, sequenceNum, attachName, callback, state);
    }
    
    /**
     * Pass only a result returned by a beginFetchAttachment overload, since the value from
     * endOperation is cast straight to Attachment.
     */
    public final Attachment endFetchAttachment(IAsyncResult asyncResult)
    {
        return (Attachment)this.endOperation(asyncResult);
    }
        
    /**
     * Synchronous form: starts the fetch with no callback or state and hands the returned
     * IAsyncResult directly to endFetchAttachment.
     */
    public final Attachment fetchAttachment(IConnection connection, int sequenceNumber, String attachmentBodyReference)
    {
        return this.endFetchAttachment(this.beginFetchAttachment(connection, sequenceNumber, attachmentBodyReference, null, null));
    }

    public final Attachment fetchAttachment(int sequenceNumber, String attachmentBodyReference)
    {
        return this.fetchAttachment(null, sequenceNumber, attachmentBodyReference);
    }
    
    /**
     * Connection-aware reference overloads fill callback and state with null and end in the
     * four-argument form, which does the validation.
     */
    public final IAsyncResult beginFetchMessage(IConnection connection, String messageBodyReference)
    {
        return this.beginFetchMessage(connection, messageBodyReference, null, null);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, String messageBodyReference, AsyncCallback callback)
    {
        return this.beginFetchMessage(connection, messageBodyReference, callback, null);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, String messageBodyReference, AsyncCallback callback, Object state)
    {
        // A null or empty reference is rejected here, before any MessageRetriever is built, so no
        // retrieval is started for it.
        if (StringUtils.isNullOrEmpty(messageBodyReference))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }
        // A null connection binds the retriever to this client; otherwise the supplied connection
        // is used, so callers can pick a specific connection per call.
        MessageRetriever messageRetriever = (connection == null ? new MessageRetriever(this, messageBodyReference) : new MessageRetriever(connection, messageBodyReference));
        // The returned IAsyncResult must later be passed to endFetchMessage to obtain the
        // MailMessage.
        return messageRetriever.beginExecute(callback, state);
    }

    /**
     * Sequence-number overloads without headersOnly pass false, so the full message is requested.
     */
    public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNum)
    {
        return this.beginFetchMessage(connection, sequenceNum, false, null, null);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNum, AsyncCallback callback)
    {
        return this.beginFetchMessage(connection, sequenceNum, false, callback, null);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNum, AsyncCallback callback, Object state)
    {
        return this.beginFetchMessage(connection, sequenceNum, false, callback, state);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNum, boolean headersOnly)
    {
        return this.beginFetchMessage(connection, sequenceNum, headersOnly, null, null);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNum, boolean headersOnly, AsyncCallback callback)
    {
        return this.beginFetchMessage(connection, sequenceNum, headersOnly, callback, null);
    }

    public final IAsyncResult beginFetchMessage(IConnection connection, int sequenceNum, boolean headersOnly, AsyncCallback callback, Object state)
    {
        // Only negative numbers are rejected: -1 throws ArgumentOutOfRangeException, while 0
        // passes this check and reaches the retriever.
        if (sequenceNum < 0)
        {
            throw new ArgumentOutOfRangeException(zbfa.a(new byte[]{}));
        }
        // Same connection choice as the reference form, but the retriever also receives the
        // headersOnly flag.
        MessageRetriever messageRetriever = (connection == null ? new MessageRetriever(this, sequenceNum, headersOnly) : new MessageRetriever(connection, sequenceNum, headersOnly));
        return messageRetriever.beginExecute(callback, state);
    }

    /** 
     Receives the message asynchronously.
     
     @param messageBodyReference Reference to the message.
     @return IAsyncResult.
    */
    public final IAsyncResult beginFetchMessage(String messageBodyReference)
    {
        // Delegates with a null connection, so the retriever built below is bound to this client
        // itself.
        return this.beginFetchMessage(null, messageBodyReference, null, null);
    }

    /** 
     Receives the message asynchronously.
     
     @param messageBodyReference Reference to the message.
     @param callback The callback.
     @return IAsyncResult.
    */
    public final IAsyncResult beginFetchMessage(String messageBodyReference, AsyncCallback callback)
    {
        return this.beginFetchMessage(null, messageBodyReference, callback, null);
    }

    /** 
     Receives the message asynchronously.
     
     @param messageBodyReference Reference to the message.
     @param callback The callback.
     @param state User's state.
     @return IAsyncResult.
    */
    public final IAsyncResult beginFetchMessage(String messageBodyReference, AsyncCallback callback, Object state)
    {
        return this.beginFetchMessage(null, messageBodyReference, callback, state);
    }

    /** 
     Receives the message asynchronously.
     
     @param sequenceNum Message sequence number.
     @return IAsyncResult.
    */
    public final IAsyncResult beginFetchMessage(int sequenceNum)
    {
        // Both callback and state are null here and headersOnly is false, giving a plain
        // full-message fetch on this client.
        return this.beginFetchMessage(null, sequenceNum, false, null, null);
    }

    /** 
     Receives the message asynchronously.
     
     @param sequenceNum Message sequence number.
     @param callback The callback.
     @return IAsyncResult.
    */
    public final IAsyncResult beginFetchMessage(int sequenceNum, AsyncCallback callback)
    {
        return this.beginFetchMessage(null, sequenceNum, false, callback, null);
    }

    /** 
     Receives the message asynchronously.
     
     @param sequenceNum Message sequence number.
     @param callback The callback.
     @param state User's state.
     @return IAsyncResult.
    */
    public final IAsyncResult beginFetchMessage(int sequenceNum, AsyncCallback callback, Object state)
    {
        return this.beginFetchMessage(null, sequenceNum, false, callback, state);
    }

    /** 
     Receives the message asynchronously.
     
     @param sequenceNum Message sequence number.
     @param headersOnly Whether to receive headers or the full message.
     @return IAsyncResult.
    */
    public final IAsyncResult beginFetchMessage(int sequenceNum, boolean headersOnly)
    {
        // Keeps headersOnly but supplies null callback and state.
        return this.beginFetchMessage(null, sequenceNum, headersOnly, null, null);
    }

    /** 
     Receives the message asynchronously.
     
     @param sequenceNum Message sequence number.
     @param headersOnly Whether to receive headers or the full message.
     @param callback The callback.
     @return IAsyncResult.
    */
    public final IAsyncResult beginFetchMessage(int sequenceNum, boolean headersOnly, AsyncCallback callback)
    {
        return this.beginFetchMessage(null, sequenceNum, headersOnly, callback, null);
    }

    /** 
     Receives the message asynchronously.
     
     @param sequenceNum Message sequence number.
     @param headersOnly Whether to receive headers or the full message.
     @param callback The callback.
     @param state User's state.
     @return IAsyncResult.
    */
    public final IAsyncResult beginFetchMessage(int sequenceNum, boolean headersOnly, AsyncCallback callback, Object state)
    {
        return this.beginFetchMessage(null, sequenceNum, headersOnly, callback, state);
    }
    
    /** 
     Waits for completion of asynchronous message receiving commands.
     
     @param asyncResult The AsyncResult.
     @return Received message.
    */
    public final MailMessage endFetchMessage(IAsyncResult asyncResult)
    {
        // Serves both the reference-based and the sequence-number-based begin methods, since both
        // start a MessageRetriever.
        return (MailMessage)this.endOperation(asyncResult);
    }
    
    /** 
     Receives the message.
     
     @param connection The connection to be used for the operation
     @param sequenceNumber Message sequence number.
     @return Received message.
    */
    public final MailMessage fetchMessage(IConnection connection, int sequenceNumber)
    {
        // Defaults headersOnly to false before delegating.
        return this.fetchMessage(connection, sequenceNumber, false);
    }

    public final MailMessage fetchMessage(IConnection connection, int sequenceNumber, boolean headersOnly)
    {
        // Chains begin into end with no callback or state; the result is whatever endFetchMessage
        // yields for that retriever.
        return this.endFetchMessage(this.beginFetchMessage(connection, sequenceNumber, headersOnly, null, null));
    }

    /** 
     Receives the message.
     
     @param sequenceNumber Message sequence number.
     @return Received message.
    */
    public final MailMessage fetchMessage(int sequenceNumber)
    {
        // Null connection plus headersOnly false, so the message is fetched in full through this
        // client.
        return this.fetchMessage(null, sequenceNumber, false);
    }

    /** 
     Receives the message.
     
     @param sequenceNumber Message sequence number.
     @param headersOnly true to headers only option is specified.
     @return Received message.
    */
    public final MailMessage fetchMessage(int sequenceNumber, boolean headersOnly)
    {
        return this.fetchMessage(null, sequenceNumber, headersOnly);
    }

    /** 
     Receives the message.
     
     @param connection The connection to be used for the operation
     @param messageReference Reference to the message.
     @return Received message.
    */
    public final MailMessage fetchMessage(IConnection connection, String messageReference)
    {
        // Reference-based synchronous fetch; the empty-reference check of the four-argument begin
        // overload still applies.
        return this.endFetchMessage(this.beginFetchMessage(connection, messageReference, null, null));
    }

    /** 
     Receives the message.
     
     @param messageReference Reference to the message.
     @return Received message.
    */
    public final MailMessage fetchMessage(String messageReference)
    {
        // Goes through the three-argument string overload, which in turn passes a null connection.
        return this.endFetchMessage(this.beginFetchMessage(messageReference, null, null));
    }

    /**
     * Overloads without a connection pass null so the batch command is bound to this client.
     */
    public final IAsyncResult beginFetchMessagesBySequences(Iterable sequences)
    {
        return this.beginFetchMessagesBySequences(null, sequences, null, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(Iterable sequences, AsyncCallback callback)
    {
        return this.beginFetchMessagesBySequences(null, sequences, callback, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(Iterable sequences, AsyncCallback callback, Object state)
    {
        return this.beginFetchMessagesBySequences(null, sequences, callback, state);
    }

    public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable sequences)
    {
        return this.beginFetchMessagesBySequences(connection, sequences, null, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable sequences, AsyncCallback callback)
    {
        return this.beginFetchMessagesBySequences(connection, sequences, callback, null);
    }

    public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable sequences, AsyncCallback callback, Object state)
    {
        // The third constructor argument is 1 here, while the UID form passes true, so the two
        // batch fetches use different ImapBatchCommand constructor overloads; the iterable is
        // passed on without any check in this method.
        ImapBatchCommand fetchResult = (connection == null ? new ImapBatchCommand(this, sequences, 1) : new ImapBatchCommand(connection, sequences, 1));
        return fetchResult.beginExecute(callback, state);
    }

    public final IAsyncResult beginFetchMessagesByUids(Iterable uids)
    {
        return this.beginFetchMessagesByUids(null, uids, null, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(Iterable uids, AsyncCallback callback)
    {
        return this.beginFetchMessagesByUids(null, uids, callback, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(Iterable uids, AsyncCallback callback, Object state)
    {
        return this.beginFetchMessagesByUids(null, uids, callback, state);
    }

    public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable uids)
    {
        return this.beginFetchMessagesByUids(connection, uids, null, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable uids, AsyncCallback callback)
    {
        return this.beginFetchMessagesByUids(connection, uids, callback, null);
    }

    public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable uids, AsyncCallback callback, Object state)
    {
        // Same pattern as the sequence batch, but passing true as the third argument selects the
        // constructor overload used for UIDs.
        ImapBatchCommand fetchResult = (connection == null ? new ImapBatchCommand(this, uids, true) : new ImapBatchCommand(connection, uids, true));
        return fetchResult.beginExecute(callback, state);
    }
        
    /**
     * Shared end method for both batch forms; the value from endOperation is cast to Iterable.
     */
    public final Iterable endFetchMessages(IAsyncResult asyncResult)
    {
        return (Iterable)this.endOperation(asyncResult);
    }
    
    /**
     * Synchronous batch fetch by sequence numbers on this client, with no callback or state.
     */
    public final Iterable fetchMessagesBySequences(Iterable sequences)
    {
        return this.endFetchMessages(this.beginFetchMessagesBySequences(null, sequences, null, null));
    }

    /**
     * Synchronous batch fetch by UIDs on this client.
     */
    public final Iterable fetchMessagesByUids(Iterable uids)
    {
        return this.endFetchMessages(this.beginFetchMessagesByUids(null, uids, null, null));
    }

    /**
     * Connection-aware synchronous form of the sequence batch.
     */
    public final Iterable fetchMessagesBySequences(IConnection connection, Iterable sequences)
    {
        return this.endFetchMessages(this.beginFetchMessagesBySequences(connection, sequences, null, null));
    }

    /**
     * Connection-aware synchronous form of the UID batch.
     */
    public final Iterable fetchMessagesByUids(IConnection connection, Iterable uids)
    {
        return this.endFetchMessages(this.beginFetchMessagesByUids(connection, uids, null, null));
    }

    /** 
     Retrieves the Imap folder information.
     
     @param connection The connection to be used for the operation.
     @param path Path to retrieve the information from, e.g. "INBOX"
     @return IAsyncResult.
    */
    public final IAsyncResult beginGetFolderInfo(IConnection connection, String path)
    {
        // Fills callback and state with null; validation happens in the four-argument form.
        return this.beginGetFolderInfo(connection, path, null, null);
    }

    /** 
     Retrieves the Imap folder information.
     
     @param connection The connection to be used for the operation.
     @param path Path to retrieve the information from, e.g. "INBOX"
     @param callback The callback.
     @return IAsyncResult.
    */
    public final IAsyncResult beginGetFolderInfo(IConnection connection, String path, AsyncCallback callback)
    {
        return this.beginGetFolderInfo(connection, path, callback, null);
    }

    public final IAsyncResult beginGetFolderInfo(IConnection connection, String path, AsyncCallback callback, Object state)
    {
        // A null or empty path is refused before a ServiceTask exists, so no request is started.
        if (StringUtils.isNullOrEmpty(path))
        {
            throw new AsposeArgumentException(zbfa.a(new byte[]{}));
        }
        // A null connection binds the task to this client, otherwise to the given connection.
        ServiceTask infoResult = (connection == null ? new ServiceTask(this, path) : new ServiceTask(connection, path));
        return infoResult.beginExecute(callback, state);
    }
    
    /** 
     Retrieves the Imap folder information.
     
     @param path Path to retrieve the information from, e.g. "INBOX"
     @return IAsyncResult.
    */
    public final IAsyncResult beginGetFolderInfo(String path)
    {
        return this.beginGetFolderInfo(null, path, null, null);
    }

    /** 
     Retrieves the Imap folder information.
     
     @param path Path to retrieve the information from, e.g. "INBOX"
     @param callback The callback.
     @return IAsyncResult.
    */
    public final IAsyncResult beginGetFolderInfo(String path, AsyncCallback callback)
    {
        return this.beginGetFolderInfo(null, path, callback, null);
    }

    /** 
     Retrieves the Imap folder information.
     
     @param path Path to retrieve the information from, e.g. "INBOX"
     @param callback The callback.
     @param state User's state.
     @return IAsyncResult.
    */
    public final IAsyncResult beginGetFolderInfo(String path, AsyncCallback callback, Object state)
    {
        return this.beginGetFolderInfo(null, path, callback, state);
    }
        
    /**
     * Casts the value from endOperation to ImapFolderInfo; use it only with results from
     * beginGetFolderInfo.
     */
    public final ImapFolderInfo endGetFolderInfo(IAsyncResult asyncResult)
    {
        return (ImapFolderInfo)this.endOperation(asyncResult);
    }
    
    /**
     * Synchronous folder-info lookup that still goes through the path check above.
     */
    public final ImapFolderInfo getFolderInfo(IConnection connection, String path)
    {
        return this.endGetFolderInfo(this.beginGetFolderInfo(connection, path, null, null));
    }
    
    /** 
     Retrieves the Imap folder information.
     
     @param path Path to retrieve the information from, e.g. "INBOX"
     @return Imap folder information.
    */
    public final ImapFolderInfo getFolderInfo(String path)
    {
        // Uses a null connection, so the task runs through this client.
        return this.getFolderInfo(null, path);
    }

    /**
     * Namespace overloads take no arguments besides connection, callback and state; missing ones
     * are passed as null.
     */
    public final IAsyncResult beginGetNamespaces()
    {
        return this.beginGetNamespaces(null, null, null);
    }
    
    public final IAsyncResult beginGetNamespaces(AsyncCallback callback)
    {
        return this.beginGetNamespaces(null, callback, null);
    }
    
    public final IAsyncResult beginGetNamespaces(AsyncCallback callback, Object state)
    {
        return this.beginGetNamespaces(null, callback, state);
    }
    
    public final IAsyncResult beginGetNamespaces(IConnection connection)
    {
        return this.beginGetNamespaces(connection, null, null);
    }

    public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback)
    {
        return this.beginGetNamespaces(connection, callback, null);
    }
    
    public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback, Object state)
    {
        // Connection choice as elsewhere: this client when connection is null, otherwise the
        // supplied connection.
        ImapGetNamespacesCommand nsTask = (connection == null ? new ImapGetNamespacesCommand(this) : new ImapGetNamespacesCommand(connection));
        return nsTask.beginExecute(callback, state);
    }
        
    public final ImapNamespace[] endGetNamespaces(IAsyncResult asyncResult)
    {
        // The array result is converted through TypeCast.cast rather than a plain Java cast.
        return (ImapNamespace[])TypeCast.cast(this.endOperation(asyncResult), ImapNamespace[].class);
    }
    
    public final ImapNamespace[] getNamespaces()
    {
        return this.getNamespaces(null);
    }
    
    /**
     * Synchronous namespace query: begin with no callback or state, then end immediately.
     */
    public final ImapNamespace[] getNamespaces(IConnection connection)
    {
        return this.endGetNamespaces(this.beginGetNamespaces(connection, null, null));
    }

    /**
     * Quota overloads without a connection pass null so the command is bound to this client.
     */
    public final IAsyncResult beginGetQuota(String quotedRoot)
    {
        return this.beginGetQuota(null, quotedRoot, null, null);
    }

    public final IAsyncResult beginGetQuota(String quotedRoot, AsyncCallback callback)
    {
        return this.beginGetQuota(null, quotedRoot, callback, null);
    }

    public final IAsyncResult beginGetQuota(String quotedRoot, AsyncCallback callback, Object state)
    {
        return this.beginGetQuota(null, quotedRoot, callback, state);
    }
    
    public final IAsyncResult beginGetQuota(IConnection connection, String quotedRoot)
    {
        return this.beginGetQuota(connection, quotedRoot, null, null);
    }

    public final IAsyncResult beginGetQuota(IConnection connection, String quotedRoot, AsyncCallback callback)
    {
        return this.beginGetQuota(connection, quotedRoot, callback, null);
    }

    public final IAsyncResult beginGetQuota(IConnection connection, String quotedRoot, AsyncCallback callback, Object state)
    {
        // quotedRoot is handed to the command as given; unlike the folder-info path, no null or
        // empty check is made in this method.
        ImapGetQuotaCommand quotaTask = (connection == null ? new ImapGetQuotaCommand(this, quotedRoot) : new ImapGetQuotaCommand(connection, quotedRoot));
        return quotaTask.beginExecute(callback, state);
    }

    public final ImapQuota[] endGetQuota(IAsyncResult asyncResult)
    {
        // Converts the endOperation value to ImapQuota[] through TypeCast.cast.
        return (ImapQuota[])TypeCast.cast(this.endOperation(asyncResult), ImapQuota[].class);
    }
    
    public final ImapQuota[] getQuota(IConnection connection, String quotedRoot)
    {
        // Synchronous quota query built from the begin and end pair.
        return this.endGetQuota(this.beginGetQuota(connection, quotedRoot, null, null));
    }

    public final ImapQuota[] getQuota(String quotedRoot)
    {
        return this.getQuota(null, quotedRoot);
    }
    
    /**
     * Quota-root overloads without a connection pass null for it and for any missing callback or
     * state.
     */
    public final IAsyncResult beginGetQuotaRoot(String quotedRoot)
    {
        return this.beginGetQuotaRoot(null, quotedRoot, null, null);
    }

    public final IAsyncResult beginGetQuotaRoot(String quotedRoot, AsyncCallback callback)
    {
        return this.beginGetQuotaRoot(null, quotedRoot, callback, null);
    }

    public final IAsyncResult beginGetQuotaRoot(String quotedRoot, AsyncCallback callback, Object state)
    {
        return this.beginGetQuotaRoot(null, quotedRoot, callback, state);
    }
    
    public final IAsyncResult beginGetQuotaRoot(IConnection connection, String quotedRoot)
    {
        return this.beginGetQuotaRoot(connection, quotedRoot, null, null);
    }

    public final IAsyncResult beginGetQuotaRoot(IConnection connection, String quotedRoot, AsyncCallback callback)
    {
        return this.beginGetQuotaRoot(connection, quotedRoot, callback, null);
    }

    public final IAsyncResult beginGetQuotaRoot(IConnection connection, String quotedRoot, AsyncCallback callback, Object state)
    {
        // quotedRoot is passed unchecked to ImapGetQuotaRootsCommand, bound to this client or to
        // the given connection.
        ImapGetQuotaRootsCommand quotaTask = (connection == null ? new ImapGetQuotaRootsCommand(this, quotedRoot) : new ImapGetQuotaRootsCommand(connection, quotedRoot));
        return quotaTask.beginExecute(callback, state);
    }

    public final ImapQuotaRoot[] endGetQuotaRoot(IAsyncResult asyncResult)
    {
        // Converts the endOperation value to ImapQuotaRoot[] through TypeCast.cast.
        return (ImapQuotaRoot[])TypeCast.cast(this.endOperation(asyncResult), ImapQuotaRoot[].class);
    }
    
    public final ImapQuotaRoot[] getQuotaRoot(IConnection connection, String quotedRoot)
    {
        // Synchronous quota-root query built from the begin and end pair.
        return this.endGetQuotaRoot(this.beginGetQuotaRoot(connection, quotedRoot, null, null));
    }

    public final ImapQuotaRoot[] getQuotaRoot(String quotedRoot)
    {
        return this.getQuotaRoot(null, quotedRoot);
    }
    
    public final void startMonitoring(ImapMonitoringEventHandler callback) 
    {
        // Supplies a fixed default path and delegates, so the same argument checks and duplicate
        // check apply.
        this.startMonitoring(zbfa.a(new byte[]{}), callback);
    }
    
    public final void startMonitoring(String path, ImapMonitoringEventHandler callback) 
    {
        // Both arguments are checked before the lock is taken, so invalid input creates no
        // connections and leaves the maps untouched.
        if (StringUtils.isNullOrEmpty(path))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", zbfa.a(new byte[]{}));
        }
        if (callback == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", zbfa.a(new byte[]{}));
        }
        // The map key is the normalized path, so two paths with the same normalized form count as
        // the same folder, while the idle monitor itself receives the path as given.
        String key = StringUtils.normalize(path);
        ImapIdleMonitor idle;
        ImapFolderMonitor pump;
        synchronized (lock)
        {
            // Checked under the lock so two concurrent calls for one folder cannot both pass; the
            // second gets ImapException before any connection is created.
            if (monitors.containsKey(key))
            {
                throw new ImapException("Previous operation is still in progress.");
            }
            // The idle monitor gets its own new session connection, numbered with the current
            // limit, together with the path and callback.
            idle = new ImapIdleMonitor((ImapSessionConnection)getSession().createConnection(limit++, null), path, callback);
            // The pump gets a second connection and the idle monitor's response reader, so the two
            // objects share that reader.
            pump = new ImapFolderMonitor((ImapSessionConnection)getSession().createConnection(limit++, null), idle.getResponseReader());
            // Both entries are registered before the lock is released, so stopMonitoring can find
            // and stop them as soon as this block ends.
            monitors.addItem(key, idle);
            monitorPumps.addItem(key, pump);
        }
        // Both monitors are started after the lock is released, so other start and stop calls are
        // not held up while execute runs; the idle monitor is started first, then the pump.
        idle.execute();
        pump.execute();
    }
    
    public final void stopMonitoring(String path) 
    {
        // Same path check as startMonitoring, made before taking the lock.
        if (StringUtils.isNullOrEmpty(path))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", zbfa.a(new byte[]{}));
        }
        synchronized (lock)
        {
            // Uses the same normalization as startMonitoring so the key matches the one stored
            // there.
            String key = StringUtils.normalize(path);
            // A path that is not being monitored is ignored without error.
            if (monitors.containsKey(key))
            {
                // The idle monitor is removed from the map before it is completed and its
                // connection disposed, all while holding the lock.
                ImapIdleMonitor monitor = (ImapIdleMonitor)monitors.get_Item(key);
                monitors.removeItemByKey(key);
                monitor.complete();
                monitor.getConnection().dispose();
                                
                // The pump is looked up without a containsKey check because startMonitoring always
                // adds both entries under one lock; it is completed and disposed after the idle
                // monitor.
                ImapFolderMonitor pump = (ImapFolderMonitor)monitorPumps.get_Item(key);
                monitorPumps.removeItemByKey(key);
                pump.complete();
                pump.getConnection().dispose();
            }
        }
    }

    /**
     * Stops every monitored folder; with empty maps the arrays have length zero and both loops do
     * nothing.
     */
    public final void stopMonitoring() 
    {
        synchronized (lock)
        {
            // Values are copied into an array sized from the map before clear, because clear would
            // otherwise discard the only references to the monitors.
            ImapIdleMonitor[] tmp1 = new ImapIdleMonitor[monitors.size()];
            monitors.getValues().copyToTArray(tmp1, 0);
            monitors.clear();
            
            // Same snapshot-then-clear step for the pumps, so both maps are empty before any
            // monitor is completed.
            ImapFolderMonitor[] tmp2 = new ImapFolderMonitor[monitorPumps.size()];
            monitorPumps.getValues().copyToTArray(tmp2, 0);
            monitorPumps.clear();
            
            // The for-each over CompletableCommand compiles only because ImapIdleMonitor is
            // assignable to that type; each monitor is completed and then its channel disposed.
            for (CompletableCommand monitor : tmp1)
            {
                monitor.complete();
                monitor.getChannel().dispose();
            }

            // Pumps are stopped after all idle monitors, matching the idle-then-pump order of the
            // single-path stop.
            for (CompletableCommand monitor : tmp2)
            {
                monitor.complete();
                monitor.getChannel().dispose();
            }
        }
    }

    /**
     * Identification overloads without idInfo pass null for it, as well as null for any missing
     * connection, callback or state.
     */
    public final IAsyncResult beginIntroduceClient()
    {
        return this.beginIntroduceClient(null, null, null, null);
    }

    public final IAsyncResult beginIntroduceClient(AsyncCallback callback)
    {
        return this.beginIntroduceClient(null, null, callback, null);
    }

    public final IAsyncResult beginIntroduceClient(AsyncCallback callback, Object state)
    {
        return this.beginIntroduceClient(null, null, callback, state);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection)
    {
        return this.beginIntroduceClient(connection, null, null, null);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback)
    {
        return this.beginIntroduceClient(connection, null, callback, null);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback, Object state)
    {
        return this.beginIntroduceClient(connection, null, callback, state);
    }

    /**
     * Overloads taking idInfo but no connection bind the command to this client.
     */
    public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo idInfo)
    {
        return this.beginIntroduceClient(null, idInfo, null, null);
    }

    public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo idInfo, AsyncCallback callback)
    {
        return this.beginIntroduceClient(null, idInfo, callback, null);
    }

    public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo idInfo, AsyncCallback callback, Object state)
    {
        return this.beginIntroduceClient(null, idInfo, callback, state);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo idInfo)
    {
        return this.beginIntroduceClient(connection, idInfo, null, null);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo idInfo, AsyncCallback callback)
    {
        return this.beginIntroduceClient(connection, idInfo, callback, null);
    }

    public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo idInfo, AsyncCallback callback, Object state)
    {
        // idInfo is passed to ImapIdentifyCommand as given, including null from the shorter
        // overloads.
        ImapIdentifyCommand task = (connection == null ? new ImapIdentifyCommand(this, idInfo) : new ImapIdentifyCommand(connection, idInfo));
        return task.beginExecute(callback, state);
    }

    public final ImapIdentificationInfo endIntroduceClient(IAsyncResult asyncResult)
    {
        // The value from endOperation is cast to ImapIdentificationInfo, so use only results from
        // beginIntroduceClient.
        return (ImapIdentificationInfo)this.endOperation(asyncResult);
    }
    
    public final ImapIdentificationInfo introduceClient()
    {
        // Synchronous identification with no connection and no idInfo.
        return this.introduceClient(null, null);
    }

    public final ImapIdentificationInfo introduceClient(IConnection connection)
    {
        return this.introduceClient(connection, null);
    }

    public final ImapIdentificationInfo introduceClient(ImapIdentificationInfo idInfo)
    {
        return this.introduceClient(null, idInfo);
    }

    public final ImapIdentificationInfo introduceClient(IConnection connection, ImapIdentificationInfo idInfo)
    {
        // Begins with no callback or state and ends immediately, returning the
        // ImapIdentificationInfo the command produced.
        return this.endIntroduceClient(this.beginIntroduceClient(connection, idInfo, null, null));
    }
    
    /**
     * Callback and state are filled with null before delegating to the full listing overload.
     */
    public final IAsyncResult beginListFolders(IConnection connection, String path, boolean matchAsPattern, int offset, int count)
    {
        return this.beginListFolders(connection, path, matchAsPattern, offset, count, null, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, String path, boolean matchAsPattern, int offset, int count, AsyncCallback callback)
    {
        return this.beginListFolders(connection, path, matchAsPattern, offset, count, callback, null);
    }

    public final IAsyncResult beginListFolders(IConnection connection, String path, boolean matchAsPattern, int offset, int count, AsyncCallback callback, Object state)
    {
        // The second constructor argument is always null in the shown listing calls; path,
        // matchAsPattern, offset and count are forwarded unchanged with no range check here.
        ImapListFoldersCommand asyncOp = (connection == null ? new ImapListFoldersCommand(this, null, path, matchAsPattern, offset, count) : new ImapListFoldersCommand(connection, null, path, matchAsPattern, offset, count));
        return asyncOp.beginExecute(callback, state);
    }
    
    /** 
     Retrieves information about mailbox folders asynchronously.
     
     @param path Path of the folders to list.
     @param matchAsPattern Whether to match the path as a pattern.
     @param offset zero-based offset in the matched folders
     @param count the number of matched folders from offset to retrieve
     @return IAsyncResult.
    */
    public final IAsyncResult beginListFolders(String path, boolean matchAsPattern, int offset, int count)
    {
        // Delegates with a null connection, so the listing command is bound to this client.
        return this.beginListFolders(null, path, matchAsPattern, offset, count, null, null);
    }

    /** 
     Retrieves information about mailbox folders.
     
     @param path Path of the folders to list.
     @param matchAsPattern Whether to match the path as a pattern.
     @param offset zero-based offset in the matched folders
     @param count the number of matched folders from offset to retrieve
     @param callback The callback.
     @return IAsyncResult.
    */
    public final IAsyncResult beginListFolders(String path, boolean matchAsPattern, int offset, int count, AsyncCallback callback)
    {
        return this.beginListFolders(null, path, matchAsPattern, offset, count, callback, null);
    }

    /** 
     Retrieves information about mailbox folders.
     
     @param path Path of the folders to list.
     @param matchAsPattern Whether to match the path as a pattern.
     @param offset zero-based offset in the matched folders
     @param count the number of matched folders from offset to retrieve
     @param callback The callback.
     @param state User's state.
     @return IAsyncResult.
    */
    public final IAsyncResult beginListFolders(String path, boolean matchAsPattern, int offset, int count, AsyncCallback callback, Object state)
    {
        return this.beginListFolders(null, path, matchAsPattern, offset, count, callback, state);
    }

    /**
     * Lists with a null path, matchAsPattern false, offset 0 and count 0 on the given connection.
     */
    public final IAsyncResult beginListFolders(IConnection connection)
    {
        return this.beginListFolders(connection, null, false, 0, 0, null, null);
    }

    /**
     * Same defaults as above but keeps the callback; state is null.
     */
    public final IAsyncResult beginListFolders(IConnection connection, AsyncCallback callback)
    {
        return this.beginListFolders(connection, null, false, 0, 0, callback, null);
    }

}
