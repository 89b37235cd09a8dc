/*
 * Provides the COPY, CREATE folder and client-setup parts of an IMAP client, plus accessors for
 * its protocol state. Each copy or create request is validated by a five- or four-argument begin
 * method, which builds a task bound to either the given connection or, when that is null, to this
 * client, and starts it with the caller's callback and state. The synchronous methods pass the
 * begin call's IAsyncResult straight to the matching end method, which calls endAsyncOperation.
 * Most capability flags, the delimiter, the selected-folder state and the validation handler come
 * from the single protocol object that createProtocol stores. That object must exist before any of
 * those accessors are used.
 */
package com.aspose.email;

import com.aspose.email.internal.security.CertificateValidationCallback;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Final IMAP client whose operations accept an optional IConnection. A null connection means the
 * operation runs against the client itself.
 */
public final class ImapClient extends CredentialsByHostClient
{
    // Begin stage of asynchronous COPY by UID range
    public final IAsyncResult beginCopyMessages(IConnection connection, String startUID, String endUID, String folderName, AsyncCallback callback)
    {
        // Forwards with a null state so that every UID-range request goes through the validating
        // six-argument overload below.
        return beginCopyMessages(connection, startUID, endUID, folderName, callback, null);
    }

    /**
     * Starts copying the messages whose UIDs run from startUID to endUID into folderName. The
     * method returns at once, and the caller must later pass the result to endCopyMessages to
     * complete the copy.
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, String startUID, String endUID, String folderName, AsyncCallback callback, Object state)
    {
        // The checks run in this order and the first failure wins. For example, with startUID "5",
        // endUID "" and folderName null, the exception comes from the endUID check. No task is
        // created when any argument is null or empty.
        if (StringHelper.isNullOrEmpty(startUID))
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(endUID))
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        CommandDispatchRequest task;
        // A null connection binds the task to this client. Any other connection binds it to that
        // connection, so one client can drive several sessions.
        if (connection == null)
        {
            task = new CommandDispatchRequest(this, folderName, startUID, endUID);
        }
        else
        {
            task = new CommandDispatchRequest(connection, folderName, startUID, endUID); 
        }
        // The callback and state are handed to the task untouched. The returned IAsyncResult is
        // the token that endCopyMessages expects.
        return task.beginExecute(callback, state);
    }

    /**
     * Fire-and-forget form with no connection, callback or state. The result still has to be ended
     * to observe completion or failure.
     */
    public final IAsyncResult beginCopyMessages(String startUID, String endUID, String folderName)
    {
        return beginCopyMessages(null, startUID, endUID, folderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(String startUID, String endUID, String folderName, AsyncCallback callback)
    {
        return beginCopyMessages(null, startUID, endUID, folderName, callback, null);
    }

    public final IAsyncResult beginCopyMessages(String startUID, String endUID, String folderName, AsyncCallback callback, Object state)
    {
        return beginCopyMessages(null, startUID, endUID, folderName, callback, state);
    }

    // Begin stage of asynchronous COPY by sequence numbers
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, 
                                                           Iterable<Integer> sequences, String folderName)
    {
        // Connection-first overloads fill the missing callback and state with null and reach the
        // validating five-argument version.
        return beginCopyMessagesBySequences(connection, sequences, folderName, null, null);
    }

    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, 
                                                           Iterable<Integer> sequences, String folderName, AsyncCallback callback)
    {
        return beginCopyMessagesBySequences(connection, sequences, folderName, callback, null);
    }

    /**
     * Starts copying the messages with the given sequence numbers into folderName. The same
     * sequence iterable object is handed to the task.
     */
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, 
                                                           Iterable<Integer> sequences, String folderName, AsyncCallback callback, Object state)
    {
        // A null sequence iterable is reported as ArgumentOutOfRangeException, unlike the other
        // null checks in this file. An empty iterable passes this check and is handed to the task
        // as is.
        if (sequences == null)
        {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        CommandDispatchRequest task;
        // Same binding rule as the UID-range copy: no connection means the client itself carries
        // out the command.
        if (connection == null)
        {
            // The Iterable<Integer> argument and the int 1 select the CommandDispatchRequest
            // constructor used for sequence sets. Both branches pass the same constant.
            task = new CommandDispatchRequest(this, folderName, sequences, 1);
        }
        else
        {
            task = new CommandDispatchRequest(connection, folderName, sequences, 1);
        }
        return task.beginExecute(callback, state);
    }

    /**
     * Client-bound shortcuts for sequence copies, all funnelled into the five-argument overload
     * with a null connection.
     */
    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequences, String folderName)
    {
        return beginCopyMessagesBySequences(null, sequences, folderName, null, null);
    }

    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequences, String folderName, AsyncCallback callback)
    {
        return beginCopyMessagesBySequences(null, sequences, folderName, callback, null);
    }

    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> sequences, String folderName, 
                                                           AsyncCallback callback, Object state)
    {
        return beginCopyMessagesBySequences(null, sequences, folderName, callback, state);
    }

    // Begin stage of asynchronous COPY by UIDs
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uids, String folderName)
    {
        return beginCopyMessagesByUids(connection, uids, folderName, null, null);
    }

    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uids, String folderName, AsyncCallback callback)
    {
        return beginCopyMessagesByUids(connection, uids, folderName, callback, null);
    }

    /**
     * Starts copying the messages with the given UIDs into folderName. This is also the target of
     * the ImapMessageInfo overloads, so its checks apply to them too.
     */
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uids, String folderName, AsyncCallback callback, Object state)
    {
        // Only null is rejected. An empty UID iterable reaches the task unchanged.
        if (uids == null)
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        
        CommandDispatchRequest task;
        if (connection == null)
        {
            // The string iterable and the boolean true pick the CommandDispatchRequest constructor
            // for UID sets, distinct from the integer-range and sequence forms.
            task = new CommandDispatchRequest(this, folderName, uids, true);
        }
        else
        {
            task = new CommandDispatchRequest(connection, folderName, uids, true);
        }
        return task.beginExecute(callback, state);
    }
    
    /**
     * Overloads without a connection bind the copy to this client by passing null.
     */
    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uids, String folderName)
    {
        return beginCopyMessagesByUids(null, uids, folderName, null, null);
    }

    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uids, String folderName, AsyncCallback callback)
    {
        return beginCopyMessagesByUids(null, uids, folderName, callback, null);
    }

    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uids, String folderName, 
                                                      AsyncCallback callback, Object state)
    {
        return beginCopyMessagesByUids(null, uids, folderName, callback, state);
    }

    // Begin stage of asynchronous COPY of message infos
    public final IAsyncResult beginCopyMessages(IConnection connection, 
                                                Iterable<ImapMessageInfo> messages, 
                                                String folderName)
    {
        // Delegates with null callback and state to the overload that converts message infos to
        // UIDs.
        return beginCopyMessages(connection, messages, folderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(IConnection connection, 
                                                Iterable<ImapMessageInfo> messages, 
                                                String folderName, AsyncCallback callback)
    {
        return beginCopyMessages(connection, messages, folderName, callback, null);
    }

    /**
     * Copies message-info objects by turning each one into its unique id and reusing the UID copy
     * path.
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, 
                                                Iterable<ImapMessageInfo> messages, 
                                                String folderName, AsyncCallback callback, Object state)
    {
        // The message is a format pattern with a {0} placeholder, filled by the decoded parameter
        // name.
        if (messages == null)
        {
            throw new AsposeArgumentNullException(
                            "Parameter '{0}' can not be null",
                            ResourceStringDecoder.decode(new byte[]{})
                       );
        }

        // Copy is performed by the unique ids of the messages
        com.aspose.email.system.collections.generic.List<String> uids = new com.aspose.email.system.collections.generic.List<String>();
        // Walks the messages once, keeping their order. For example, three infos give a
        // three-element UID list in the same order. A null element fails when getUniqueId is
        // called on it.
        for (ImapMessageInfo info : messages)
        {
            uids.addItem(info.getUniqueId());
        }

        // folderName is checked only inside beginCopyMessagesByUids. An empty folder name is
        // therefore rejected after the whole iterable has been walked and the UID list built.
        return beginCopyMessagesByUids(connection, uids, folderName, callback, state);
    }

    public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messages, String folderName)
    {
        return beginCopyMessages(null, messages, folderName, null, null);
    }

    public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messages, String folderName, AsyncCallback callback)
    {
        return beginCopyMessages(null, messages, folderName, callback, null);
    }

    public final IAsyncResult beginCopyMessages(Iterable<ImapMessageInfo> messages, String folderName,
            AsyncCallback callback, Object state)
    {
        return beginCopyMessages(null, messages, folderName, callback, state);
    }

    /**
     * One end method serves all four copy families (UID range, sequences, UIDs, message infos),
     * because each begin method returns an IAsyncResult that endAsyncOperation accepts.
     */
    public final void endCopyMessages(IAsyncResult result)
    {
        endAsyncOperation(result);
    }

    @Deprecated
    public final void copyMessages(IConnection connection, String startUID,
            String endUID, String folderName, boolean commitDeletions) 
    {
        // Synchronous form: the begin result goes straight into endCopyMessages, so the call
        // returns only after endAsyncOperation has finished with that result.
        endCopyMessages(beginCopyMessages(connection, startUID, endUID, folderName, null, null));
    }

    @Deprecated
    public final void copyMessages(String startUID,
    String endUID, String folderName, boolean commitDeletions)
    {
        // Same blocking pattern, bound to this client because the connection is null.
        endCopyMessages(beginCopyMessages(null, startUID, endUID, folderName, null, null));
    }

    @Deprecated
    public final void copyMessagesBySequences(IConnection connection,
                                              Iterable<Integer> sequences, String folderName, boolean commitDeletions)
    {
        endCopyMessages(beginCopyMessagesBySequences(connection, sequences, folderName, null, null));
    }

    @Deprecated
    public final void copyMessages(IConnection connection,
                                   Iterable<ImapMessageInfo> messages, String folderName,
                                   boolean commitDeletions)
    {
        endCopyMessages(beginCopyMessages(connection, messages, folderName, null, null));
    }

    @Deprecated
    public final void copyMessages(Iterable<ImapMessageInfo> messages, String folderName,
    boolean commitDeletions)
    {
        endCopyMessages(beginCopyMessages(null, messages, folderName, null, null));
    }

    @Deprecated
    public final void copyMessagesByUids(IConnection connection,
                                         Iterable<String> uids, String folderName, boolean commitDeletions)
    {
        endCopyMessages(beginCopyMessagesByUids(connection, uids, folderName, null, null));
    }

    @Deprecated
    public final void copyMessagesByUids(Iterable<String> uids, String folderName,
            boolean commitDeletions)
    {
        endCopyMessages(beginCopyMessagesByUids(null, uids, folderName, null, null));
    }

    @Deprecated
    public final void copyMessages(IConnection connection, int startSequence,
                                   int endSequence, String folderName, boolean commitDeletions) 
    {
        // Integer start and end sequence numbers resolve to a beginCopyMessages overload taking
        // two ints. The pattern is the same begin-then-end chain.
        endCopyMessages(beginCopyMessages(connection, startSequence, endSequence, folderName, null, null));
    }

    @Deprecated
    public final void copyMessages(int startSequence,
                                   int endSequence, String folderName, boolean commitDeletions)
    {
        endCopyMessages(beginCopyMessages(null, startSequence, endSequence, folderName, null, null));
    }

    public final void copyMessages(IConnection connection, int startSequence,
            int endSequence, String folderName)
    {
        // Non-deprecated integer-range copy. It has the same behaviour as the deprecated form
        // without the trailing boolean.
        endCopyMessages(beginCopyMessages(connection, startSequence, endSequence, folderName, null, null));
    }

    public final void copyMessages(int startSequence, int endSequence, String folderName)
    {   
        endCopyMessages(beginCopyMessages(null, startSequence, endSequence, folderName, null, null));
    }

    public final void copyMessages(IConnection connection, String startUID,
            String endUID, String folderName)
    {   
        // Blocking UID-range copy on the given connection. Validation errors from
        // beginCopyMessages surface here before any task starts.
        endCopyMessages(beginCopyMessages(connection, startUID, endUID, folderName, null, null));
    }

    public final void copyMessages(String startUID,
            String endUID, String folderName)
    {   
        endCopyMessages(beginCopyMessages(null, startUID, endUID, folderName, null, null));
    }

    public final void copyMessagesBySequences(Iterable<Integer> sequences,
            String folderName, boolean commitDeletions)
    {
        // Client-bound blocking sequence copy. The boolean parameter does not change the call that
        // is made.
        endCopyMessages(beginCopyMessagesBySequences(null, sequences, folderName, null, null));
    }

    public final void copyMessagesBySequences(IConnection connection,
            Iterable<Integer> sequences, String folderName)
    {   
        endCopyMessages(beginCopyMessagesBySequences(connection, sequences, folderName, null, null));
    }

    public final void copyMessagesBySequences(Iterable<Integer> sequences,
            String folderName)
    {   
        endCopyMessages(beginCopyMessagesBySequences(null, sequences, folderName, null, null));
    }

    public final void copyMessagesByUids(IConnection connection,
       Iterable<String> uids, String folderName) 
    {   
        // Blocking copy by UIDs. A null connection reaches the client-bound branch of
        // beginCopyMessagesByUids.
        endCopyMessages(beginCopyMessagesByUids(connection, uids, folderName, null, null));
    }

    public final void copyMessagesByUids(Iterable<String> uids,
       String folderName)
    {   
        endCopyMessages(beginCopyMessagesByUids(null, uids, folderName, null, null));
    }

    public final void copyMessages(IConnection connection,
           Iterable<ImapMessageInfo> messages, String folderName)
    {   
        // Blocking copy of message infos. The infos are converted to UIDs before the request is
        // dispatched.
        endCopyMessages(beginCopyMessages(connection, messages, folderName, null, null));
    }

    public final void copyMessages(Iterable<ImapMessageInfo> messages, String folderName)
    {   
        endCopyMessages(beginCopyMessages(null, messages, folderName, null, null));
    }

    // Create Folder...
    public final IAsyncResult beginCreateFolder(IConnection context, String folderName)
    {
        // Shorter create-folder overloads pad callback and state with null and reach the
        // validating four-argument version.
        return beginCreateFolder(context, folderName, null, null);
    }

    public final IAsyncResult beginCreateFolder(IConnection context, String folderName, AsyncCallback callback)
    {
        return beginCreateFolder(context, folderName, callback, null);
    }

    /**
     Begins creating a folder asynchronously.
    
     @param context The reference to the instance of the imap connection.
     @param folderName The folder name to be created.  
     @param callback The callback. May be null.
     @param state A user-defined object that qualifies or contains information about an asynchronous operation.
     @return an IAsyncResult interface.
         */
    public final IAsyncResult beginCreateFolder(IConnection context, String folderName, AsyncCallback callback, Object state)
    {
        // A null or empty folder name fails before any ResourceTask is built, so nothing is sent.
        if (StringHelper.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        ResourceTask task;
        // As with copies, a null context makes the client itself the target of the folder
        // creation.
        if (context == null)
        {
            task = new ResourceTask(this, folderName);
        }
        else
        {
            task = new ResourceTask(context, folderName);
        }
        // The caller's callback and state go to the task, and the returned result must be passed
        // to endCreateFolder.
        return task.beginExecute(callback, state);
    }

    public final IAsyncResult beginCreateFolder(String folderName)
    {
        return beginCreateFolder(null, folderName, null, null);
    }

    public final IAsyncResult beginCreateFolder(String folderName, AsyncCallback callback)
    {
        return beginCreateFolder(null, folderName, callback, null);
    }

    public final IAsyncResult beginCreateFolder(String folderName, AsyncCallback callback, Object state)
    {
        return beginCreateFolder(null, folderName, callback, state);
    }

    /**
     * Completes a folder creation by handing the result to the shared endAsyncOperation used by
     * endCopyMessages as well.
     */
    public final void endCreateFolder(IAsyncResult asynResult)
    {
        endAsyncOperation(asynResult);
    }

    /// <summary>
    ///  Create a new folder.
    /// </summary>
    ///<param name="context">the reference to the instance of the imap connection.</param>
    ///<param name="folderName">The folder name to be created.</param>
    ///    <example>
    ///        <code>
    /// // Create a folder with 'MyMessages' name
    /// imapClient.createFolder(connection, "MyMessages");
    /// </code>
    /// </example>
    public final void createFolder(IConnection context, String folderName)
    {
        // Blocks by chaining begin and end, with no callback or state.
        endCreateFolder(beginCreateFolder(context, folderName, null, null));
    }
    /// <summary>
    ///  Create a new folder.
    /// </summary>
    /// <param name="folderName">The folder name to be created.</param>
    ///    <example>
    ///        <code>
    /// // Create a folder with 'MyMessages' name
    /// imapClient.createFolder("MyMessages");
    /// </code>
    /// </example>

    public final void createFolder(String folderName)
    {
        // Routes through the connection overload with null, which picks the client-bound task.
        createFolder(null, folderName);
    }

    // Whether changes are committed automatically
    private boolean autoCommit = true;
    // Protocol handler created by createProtocol
    private AsyncOperationFactory protocol;

    // Default constructor
    public ImapClient()
    {
        // Leaves server and port to the base class defaults.
        super();
    }

    public ImapClient(String server)
    {
        // 143 is the standard IMAP port, which is also what getDefaultPort returns. The port-less
        // constructors below all use the same value.
        super(server, 143);
    }

    public ImapClient(String server, short securityOptions)
    {
        // securityOptions is a short here, while the other overloads take an int
        // sslSecurityProtocols. Both are passed to the base class unchanged.
        super(server, 143, securityOptions);
    }

    public ImapClient(String server, int port)
    {
        super(server, port);
    }

    public ImapClient(String server, int port, int sslSecurityProtocols)
    {
        super(server, port, sslSecurityProtocols);
    }

    public ImapClient(String server, String username, String password)
    {
        // Credentials are stored by the base class, and the port falls back to 143 as in the other
        // port-less constructors.
        super(server, 143, username, password);
    }

    public ImapClient(String server, String username, String password, int sslSecurityProtocols)
    {
        super(server, 143, username, password, sslSecurityProtocols);
    }

    public ImapClient(String host, int port, String userName, String password)
    {
        super(host, port, userName, password);
    }

    public ImapClient(String host, int port, String userName, String password, int sslSecurityProtocols)
    {
        super(host, port, userName, password, sslSecurityProtocols);
    }

    public ImapClient(String host, int port,
            String userName, String password, CertificateValidationCallback userCertificateValidationCallback)
    {
        // The base constructor runs first. The protocol field has no initializer, so a value
        // assigned to it while super runs is kept after the base constructor returns.
        super(host, port ,userName, password);
        // getValidationHandler returns protocol. This line therefore needs protocol to be non-null
        // once super returns, otherwise it throws NullPointerException.
        getValidationHandler().setCertificateValidationCallback(userCertificateValidationCallback);
    }

    public ImapClient(String host, int port, String userName, String password, CertificateValidationCallback userCertificateValidationCallback, int sslSecurityProtocols)
    {
        super(host, port, userName, password, sslSecurityProtocols);
        // Same callback installation as the constructor without security protocols, applied after
        // the five-argument base constructor.
        getValidationHandler().setCertificateValidationCallback(userCertificateValidationCallback);
    }

    public ImapClient(String host, String userOrEmail, String authInfo, boolean isOAuth)
    {
        // isOAuth tells the base class whether authInfo is an OAuth token or a password. The port
        // defaults to 143.
        super(host, 143, userOrEmail, authInfo, isOAuth);
    }

    public ImapClient(String host, String userOrEmail, String authInfo, boolean isOAuth, int sslSecurityProtocols)
    {
        super(host, 143, userOrEmail, authInfo, isOAuth, sslSecurityProtocols);
    }

    public ImapClient(String host, int port, String userOrEmail, String authInfo, boolean isOAuth)
    {
        super(host, port, userOrEmail, authInfo, isOAuth);
    }

    public ImapClient(String host, int port, String userOrEmail, String authInfo, boolean isOAuth, int sslSecurityProtocols)
    {
        super(host, port, userOrEmail, authInfo, isOAuth, sslSecurityProtocols);
    }
    
    public ImapClient(String host, String userName, ITokenProvider tokenProvider)
    {
        // A token provider is given in place of a password, and the port defaults to 143.
        super(host, 143, userName, tokenProvider);
    }
    
    public ImapClient(String host, String userName, ITokenProvider tokenProvider, int sslSecurityProtocols)
    {
        super(host, 143, userName, tokenProvider, sslSecurityProtocols);
    }
    
    public ImapClient(String host, int port, String userName, ITokenProvider tokenProvider)
    {
        super(host, port, userName, tokenProvider);
    }

    public ImapClient(String host, int port, String userName, ITokenProvider tokenProvider, int sslSecurityProtocols)
    {
        super(host, port, userName, tokenProvider, sslSecurityProtocols);
    }

    @Override
    void createProtocol()
    {
        // Creates the one protocol object that all protocol-backed accessors in this class read.
        // Calling it again replaces the object, and with it any flags, delimiter or folder state
        // stored in the old one.
        protocol = new AsyncOperationFactory(this);
    }

    @Override
    ImapProtocolBase getValidationHandler()
    {
        // Returns the same object as getProtocol, typed as ImapProtocolBase. Certificate callbacks
        // and capability flags therefore live on one instance.
        return protocol;
    }

    final AsyncOperationFactory getProtocol()
    {
        return protocol;
    }

    public final String getDelimiter()
    {
        // The delimiter is held by the protocol object, not by the client. It throws if protocol
        // is still null.
        return getProtocol().getDelimiter();
    }

    public final void setDelimiter(String value)
    {
        getProtocol().setDelimiter(value);
    }

    /**
     Gets whether changes are committed automatically. By default, AutoCommit is 'true'.
     */
    public final boolean getAutoCommit()
    {
        return autoCommit;
    }

    public final void setAutoCommit(boolean value)
    {
        // Only stored here. Setting it has no effect on any method in this file.
        autoCommit = value;
    }

    public final boolean getReadOnly()
    {
        // Read-only is a property of the selected-folder state. Reading it touches both the
        // protocol and its folder state.
        return getProtocol().getSelectedFolderState().isReadOnly();
    }

    public final void setReadOnly(boolean value)
    {
        //Marks readonly flag
        getProtocol().getSelectedFolderState().setReadOnly(value);
    }

    public final boolean getQuotaSupported()
    {
        // The protocol keeps a nullable Boolean, and an unset value counts as false. For example,
        // before any value is recorded the getter is null, so this returns false without unboxing.
        // The same pattern is used by every capability getter below.
        return getProtocol().getQuotaSupported() != null && getProtocol().getQuotaSupported();
    }

    public final void setQuotaSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setQuotaSupported(Boolean.valueOf(value));
    }

    public final boolean getExtendedListSupported()
    {
        return getProtocol().getExtendedListSupported() != null && getProtocol().getExtendedListSupported();
    }

    public final void setExtendedListSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setExtendedListSupported(Boolean.valueOf(value));
    }

    public final boolean getSpecialUseSupported()
    {
        // The null check comes before the unboxing second call, which would otherwise throw on an
        // unset flag.
        return getProtocol().getSpecialUseSupported() != null && getProtocol().getSpecialUseSupported();
    }

    public final void setSpecialUseSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setSpecialUseSupported(Boolean.valueOf(value));
    }

    public final boolean getIdSupported()
    {
        return getProtocol().getIdSupported() != null && getProtocol().getIdSupported();
    }

    public final void setIdSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setIdSupported(Boolean.valueOf(value));
    }

    public final boolean getNamespaceSupported()
    {
        // Same nullable-flag rule: false until a value is stored in the protocol.
        return getProtocol().getNamespaceSupported() != null && getProtocol().getNamespaceSupported();
    }

    public final void setNamespaceSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setNamespaceSupported(Boolean.valueOf(value));
    }
    
    public final boolean getUnselectSupported()
    {
        return getProtocol().getUnselectSupported() != null && getProtocol().getUnselectSupported();
    }

    public final void setUnselectSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setUnselectSupported(Boolean.valueOf(value));
    }
    
    public final boolean getSaslIrSupported()
    {
        return getProtocol().getSaslIrSupported() != null && getProtocol().getSaslIrSupported();
    }

    public final void setSaslIrSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setSaslIrSupported(Boolean.valueOf(value));
    }

    public final boolean getMoveSupported()
    {
        // The move capability uses the same tri-state storage as the others, where null means not
        // yet known and reads as false.
        return getProtocol().getMoveSupported() != null && getProtocol().getMoveSupported();
    }

    public final void setMoveSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setMoveSupported(Boolean.valueOf(value));
    }

    public final boolean getCondstoreSupported()
    {
        return getProtocol().getCondstoreSupported() != null && getProtocol().getCondstoreSupported();
    }

    public final void setCondstoreSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setCondstoreSupported(Boolean.valueOf(value));
    }

    public final boolean getQresyncSupported()
    {
        // Unset reads as false, and any explicit set makes the getter return that value.
        return getProtocol().getQresyncSupported() != null && getProtocol().getQresyncSupported();
    }

    public final void setQresyncSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setQresyncSupported(Boolean.valueOf(value));
    }

    public final boolean getAnnotateSupported()
    {
        return getProtocol().getAnnotateSupported() != null && getProtocol().getAnnotateSupported();
    }

    public final void setAnnotateSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setAnnotateSupported(Boolean.valueOf(value));
    }

    public final boolean getUidPlusSupported()
    {
        // Follows the same null-then-unbox check as the other capability getters.
        return getProtocol().getUidPlusSupported() != null && getProtocol().getUidPlusSupported();
    }

    public final void setUidPlusSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setUidPlusSupported(Boolean.valueOf(value));
    }

    public final boolean getEnableSupported()
    {
        return getProtocol().getEnableSupported() != null && getProtocol().getEnableSupported();
    }

    public final void setEnableSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setEnableSupported(Boolean.valueOf(value));
    }

    public final boolean getChildrenSupported()
    {
        // Follows the same nullable handling, with null read as false.
        return getProtocol().getChildrenSupported() != null && getProtocol().getChildrenSupported();
    }

    public final void setChildrenSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setChildrenSupported(Boolean.valueOf(value));
    }
    
    /// <summary>
    /// Gets and sets support the extension "ESEARCH"
    /// </summary>
    public final boolean getESearchSupported()
    {
        // Reads the ESEARCH flag with the same null guard before unboxing.
        return getProtocol().getESearchSupported() != null && getProtocol().getESearchSupported();
    }

    
    /// <summary>
    /// Gets and sets support the extension "ESEARCH"
    /// </summary>
    public final void setESearchSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setESearchSupported(Boolean.valueOf(value));
    }
    
    /// <summary>
    /// Holds a flag indicating whether COMPRESS is supported.
    /// </summary>
    public final boolean getCompressSupported()
    {
        // Reads the COMPRESS flag, with an unset value treated as not supported.
        return getProtocol().getCompressSupported() != null && getProtocol().getCompressSupported();
    }

    
    /// <summary>
    /// Holds a flag indicating whether COMPRESS is supported.
    /// </summary>
    public final void setCompressSupported(boolean value)
    {
        //Marks supported state for mail service.
        getProtocol().setCompressSupported(Boolean.valueOf(value));
    }

    
    /// <summary>
    /// Gets the server supported compression algorithm.
    /// </summary>
    public final int getServerSupportedCompression()
    {
        // Returned as an int straight from the protocol, with no null handling of its own.
        return getProtocol().getServerSupportedCompression();
    }    

    /// <summary>
    /// Gets and sets support to execute Exchange ID command automatically
    /// </summary>
    public final boolean getExchangeIdAutomatically()
    {
        // Unlike the capability flags, this is a plain boolean from the protocol with no null
        // guard here.
        return getProtocol().getExchangeIdAutomatically();
    }

    public final void setExchangeIdAutomatically(boolean value)
    {
        getProtocol().setExchangeIdAutomatically(value);
    }
    
    /// <summary>
    /// Gets or sets client identification information sent during ID
    /// IMAP extension.
    /// </summary>
    public final ImapIdentificationInfo getClientIdentificationInfo()
    {
        // The identification object is shared with the protocol rather than held by the client.
        return getProtocol().getClientIdentificationInfo();
    }

    public final void setClientIdentificationInfo(ImapIdentificationInfo value)
    {
        getProtocol().setClientIdentificationInfo(value);
    }
    
    /// <summary>
    /// Gets server identification information sent during ID
    /// IMAP extension.
    /// </summary>
    public final ImapIdentificationInfo getServerIdentificationInfo()
    {
        // Read-only accessor, since the client exposes no setter for the server's identification.
        return getProtocol().getServerIdentificationInfo();
    }

    /**
     Gets mailbox information of the folder.
     @see ImapMailboxInfo
     */
    public final ImapMailboxInfo getMailboxInfo()
    {
        // Mailbox information is read from the protocol object on each call.
        return getProtocol().getMailboxInfo();
    }

    // Standard IMAP port
    @Override
    public int getDefaultPort()
    {
        // Matches the 143 used by the port-less constructors.
        return 143;
    }

    /**
     Gets/sets the default folder.
     */
    public static String getDefaultFolder()
    {
        // Static and delegated to AsyncOperationFactory, so the default folder is shared by all
        // clients rather than held per instance.
        return AsyncOperationFactory.getDefaultFolder();
    }

    public static void setDefaultFolder(String value)
    {
        // Changing it affects every ImapClient, because the setting lives in a static on
        // AsyncOperationFactory.
        AsyncOperationFactory.setDefaultFolder(value);
    }

    /**
     Gets current folder info in the server.
     @see ImapFolderInfo
     */
    public final ImapFolderInfo getCurrentFolder()
    {
        // The current folder lives in the protocol's selected-folder state, the same object that
        // holds the read-only flag.
        return getProtocol().getSelectedFolderState().getCurrentFolder();
    }


    /**
     Sets current selected folder.
     @see ImapFolderInfo
     */
    public final void setCurrentFolder(ImapFolderInfo value)
    {
        // Writes into the shared selected-folder state, so getReadOnly and getCurrentFolder read
        // from the same object.
        getProtocol().getSelectedFolderState().setCurrentFolder(value);
    }

    // Stops monitoring before the base class releases its resources
    @Override
    public void dispose()
    {
        // Monitoring is stopped first, so that it is halted while the resources released by the
        // base class still exist.
        stopMonitoring();
        super.dispose();
    }
    
    /// <summary>
    /// Begin stage of asynchronous DeleteFolder method
    /// </summary>
    /// <param name="context">the reference to the instance of the connection</param>
    /// <param name="folderName">name of one of the mailbox's.</param>
    public final IAsyncResult beginDeleteFolder(IConnection context, String folderName)
    {
        // Forwards with null callback and state to the four-argument beginDeleteFolder overload.
        return beginDeleteFolder(context, folderName, null, null);
    }

}
