/*
 * Provides the copy and folder-creation operations of an IMAP client in the begin/end asynchronous
 * style, along with blocking wrappers and constructors that set the host and port. The begin
 * overloads fill in a missing connection, callback or state with null and forward to one of five
 * full forms: copy by start index and count, copy a uid string from one folder to another, copy by
 * an iterable of sequences, copy by an iterable of uids, and create a folder. The
 * iterable-of-messages form collects each message's unique id and reuses the uid form. Each full
 * form checks its arguments, builds a task bound either to the given connection or to this client,
 * and starts it with beginExecute. The end methods hand the returned IAsyncResult to endOperation,
 * so a blocking call is a begin followed at once by its end on the same thread.
 */
package com.aspose.email;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import java.util.Iterator;

/// <summary>
/// Represents IMAPClient which is responsible for dealing with IMAP server.
/// </summary>
public final class ImapClient extends CredentialsByHostClient
{
    // methods
    public final String copyMessage(IConnection icon, String sourcefolder, String uids)
    {
        // Blocking single-message copy through an explicit connection. It starts the copy with a
        // null callback and null state, then waits for it through endCopyMessage and returns the
        // String that the end call yields.
        return this.endCopyMessage(this.beginCopyMessage(icon, sourcefolder, uids,
                                                         (AsyncCallback) null, (Object) null));
    }
    
    /**
     * Blocking copy of one message identified by an int uid. A null connection is passed to
     * beginCopyMessage, and the String result of endCopyMessage is returned unchanged.
     */
    public final String copyMessage(int oldUid, String sourcefolder)
    {
        return this.endCopyMessage(this.beginCopyMessage(null, oldUid, sourcefolder,
                                                         (AsyncCallback) null, null));
    }
    
    /**
     * Same blocking pattern as the int form, but the uid is given as a String.
     */
    public final String copyMessage(String oldUid, String sourcefolder)
    {
        return this.endCopyMessage(this.beginCopyMessage(null, oldUid, sourcefolder,
                                                         (AsyncCallback) null, null));
    }
    
    // begin/end copyMessages
    
    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable messages,
                                                String folder, boolean flag)
    {
        // Shortest explicit-connection overload for copying message objects. It forwards to the
        // five-argument messages form with a null callback and null state, so the ids are
        // collected and copied by uid there.
        return this.beginCopyMessages(connection, messages, folder, null, null);
    }
    
    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable messages,
                                                String folder, boolean flag, AsyncCallback asyncCallback)
    {
        return this.beginCopyMessages(connection, messages, folder, asyncCallback, null);
    }
    
    /**
     * Forwards the connection, messages, folder, callback and state to the five-argument messages
     * form.
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable messages,
                                                String folder, boolean flag, AsyncCallback asyncCallback, Object state)
    {
        return this.beginCopyMessages(connection, messages, folder, asyncCallback, state);
    }
    
    /**
     * Connection-less variant. The null connection reaches the uid form, which then binds the task
     * to this client.
     */
    public final IAsyncResult beginCopyMessages(Iterable messages, String folder, boolean flag)
    {
        return this.beginCopyMessages(null, messages, folder, null, null);
    }
    
    public final IAsyncResult beginCopyMessages(Iterable messages, String folder, boolean flag,
                                                AsyncCallback asyncCallback)
    {
        return this.beginCopyMessages(null, messages, folder, asyncCallback, null);
    }
    
    public final IAsyncResult beginCopyMessages(Iterable messages, String folder, boolean flag,
                                                AsyncCallback asyncCallback, Object state)
    {
        return this.beginCopyMessages(null, messages, folder, asyncCallback, state);
    }
    
    /**
     * Uid overloads from here on forward to the five-argument beginCopyMessagesByUids, which does
     * the null and empty checks.
     */
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable uids,
                                                      String folder, boolean flag)
    {
        return this.beginCopyMessagesByUids(connection, uids, folder, null, null);
    }
    
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable uids,
                                                      String folder, boolean flag, AsyncCallback asyncCallback)
    {
        return this.beginCopyMessagesByUids(connection, uids, folder, asyncCallback, null);
    }
    
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable uids,
                                                      String folder, boolean flag, AsyncCallback asyncCallback, Object state)
    {
        return this.beginCopyMessagesByUids(connection, uids, folder, asyncCallback, state);
    }
    
    /**
     * Connection-less uid copy with no callback or state. The task ends up bound to this client.
     */
    public final IAsyncResult beginCopyMessagesByUids(Iterable uids, String folder, boolean flag)
    {
        return this.beginCopyMessagesByUids(null, uids, folder, null, null);
    }
    
    public final IAsyncResult beginCopyMessagesByUids(Iterable uids, String folder, boolean flag,
                                                      AsyncCallback asyncCallback)
    {
        return this.beginCopyMessagesByUids(null, uids, folder, asyncCallback, null);
    }
    
    public final IAsyncResult beginCopyMessagesByUids(Iterable uids, String folder, boolean flag,
                                                      AsyncCallback asyncCallback, Object state)
    {
        return this.beginCopyMessagesByUids(null, uids, folder, asyncCallback, state);
    }
    
    /**
     * Sequence overloads forward to the five-argument beginCopyMessagesBySequences, where the null
     * check on the sequences and the folder check happen.
     */
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection,
                                                           Iterable sequences, String folder, boolean flag)
    {
        return this.beginCopyMessagesBySequences(connection, sequences, folder, null, null);
    }
    
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection,
                                                           Iterable sequences, String folder, boolean flag,
                                                           AsyncCallback asyncCallback)
    {
        return this.beginCopyMessagesBySequences(connection, sequences, folder,
                                                 asyncCallback, null);
    }
    
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection,
                                                           Iterable sequences, String folder, boolean flag,
                                                           AsyncCallback asyncCallback, Object state)
    {
        return this.beginCopyMessagesBySequences(connection, sequences, folder,
                                                 asyncCallback, state);
    }
    
    /**
     * Connection-less sequence copy with a null callback and null state.
     */
    public final IAsyncResult beginCopyMessagesBySequences(Iterable sequences,
                                                           String folder, boolean flag)
    {
        return this.beginCopyMessagesBySequences(null, sequences, folder, null, null);
    }
    
    public final IAsyncResult beginCopyMessagesBySequences(Iterable sequences,
                                                           String folder, boolean flag, AsyncCallback asyncCallback)
    {
        return this.beginCopyMessagesBySequences(null, sequences, folder, asyncCallback, null);
    }
    
    public final IAsyncResult beginCopyMessagesBySequences(Iterable sequences,
                                                           String folder, boolean flag, AsyncCallback asyncCallback,
                                                           Object state)
    {
        return this.beginCopyMessagesBySequences(null, sequences, folder, asyncCallback,
                                                 state);
    }
    
    /**
     * Folder-to-folder overloads taking a uid string forward to the six-argument form. That form
     * requires oldFolder, uids and newFolder to be non-empty.
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, String oldFolder, String uids,
                                                String newFolder, boolean flag)
    {
        return this.beginCopyMessages(connection, oldFolder, uids, newFolder, null, null);
    }
    
    public final IAsyncResult beginCopyMessages(IConnection connection, String oldFolder, String uids,
                                                String newFolder, boolean flag, AsyncCallback asyncCallback)
    {
        return this.beginCopyMessages(connection, oldFolder, uids, newFolder,
                                      asyncCallback, null);
    }
    
    public final IAsyncResult beginCopyMessages(IConnection connection, String oldFolder, String uids,
                                                String newFolder, boolean flag, AsyncCallback asyncCallback,
                                                Object state)
    {
        return this.beginCopyMessages(connection, oldFolder, uids, newFolder,
                                      asyncCallback, state);
    }
    
    /**
     * Connection-less form of the folder-to-folder uid-string copy.
     */
    public final IAsyncResult beginCopyMessages(String oldFolder, String uids, String newFolder,
                                                boolean flag)
    {
        return this.beginCopyMessages(null, oldFolder, uids, newFolder, null, null);
    }
    
    public final IAsyncResult beginCopyMessages(String oldFolder, String uids, String newFolder,
                                                boolean flag, AsyncCallback asyncCallback)
    {
        return this.beginCopyMessages(null, oldFolder, uids, newFolder, asyncCallback, null);
    }
    
    public final IAsyncResult beginCopyMessages(String oldFolder, String uids, String newFolder,
                                                boolean flag, AsyncCallback asyncCallback, Object state)
    {
        return this.beginCopyMessages(null, oldFolder, uids, newFolder, asyncCallback,
                                      state);
    }
    
    /**
     * Index-and-count overloads forward to the six-argument form, which rejects a negative start
     * index or count.
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, int startIndex, int cnt,
                                                String folder, boolean flag)
    {
        return this.beginCopyMessages(connection, startIndex, cnt, folder, null, null);
    }
    
    public final IAsyncResult beginCopyMessages(IConnection connection, int startIndex, int cnt,
                                                String folder, boolean flag, AsyncCallback asyncCallback)
    {
        return this.beginCopyMessages(connection, startIndex, cnt, folder,
                                      asyncCallback, null);
    }
    
    public final IAsyncResult beginCopyMessages(IConnection connection, int startIndex, int cnt,
                                                String folder, boolean flag, AsyncCallback asyncCallback,
                                                Object state)
    {
        return this.beginCopyMessages(connection, startIndex, cnt, folder,
                                      asyncCallback, state);
    }
    
    /**
     * Connection-less index-and-count copy with no callback or state.
     */
    public final IAsyncResult beginCopyMessages(int startIndex, int cnt, String folder,
                                                boolean flag)
    {
        return this.beginCopyMessages(null, startIndex, cnt, folder, null, null);
    }
    
    public final IAsyncResult beginCopyMessages(int startIndex, int cnt, String folder,
                                                boolean flag, AsyncCallback asyncCallback)
    {
        return this.beginCopyMessages(null, startIndex, cnt, folder, asyncCallback, null);
    }
    
    public final IAsyncResult beginCopyMessages(int startIndex, int cnt, String folder,
                                                boolean flag, AsyncCallback asyncCallback, Object state)
    {
        return this.beginCopyMessages(null, startIndex, cnt, folder, asyncCallback,
                                      state);
    }
    
    /**
     * Index-and-count overload without the trailing boolean, with the same forwarding to the full
     * form.
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, int startIndex, int cnt,
                                                String folder)
    {
        return this.beginCopyMessages(connection, startIndex, cnt, folder,
                                      null, null);
    }
    
    public final IAsyncResult beginCopyMessages(IConnection connection, int startIndex, int cnt,
                                                String folder, AsyncCallback asyncCallback)
    {
        return this.beginCopyMessages(connection, startIndex, cnt, folder,
                                      asyncCallback, null);
    }
    
    /**
     * Full index-and-count copy. It validates its arguments, picks the task's target, and starts
     * the task asynchronously. The returned IAsyncResult must later be passed to endCopyMessages
     * to finish the operation.
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, int startIndex, int cnt,
                                                String folder, AsyncCallback asyncCallback, Object state)
    {
        IAsyncResult result;
        CopyMessagesTask copyMessagesTask;
        // Zero is accepted as a start index, and only negative values are rejected. A call such as
        // startIndex -1, cnt 5 fails here before the count or folder is looked at.
        if (startIndex < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder
                    .decode(new byte[]{}));
        }
        
        // A count of zero passes this check, and the task is still created for it. Only negative
        // counts raise ArgumentOutOfRangeException.
        if (cnt < 0)
        {
            throw new ArgumentOutOfRangeException(StringDecoder
                    .decode(new byte[]{}));
        }
        
        // The destination folder must be neither null nor empty. Because the checks run in
        // sequence, a negative index or count is reported in preference to a bad folder.
        if (StringUtils.isNullOrEmpty(folder))
        {
            throw new AsposeArgumentException(StringDecoder
                    .decode(new byte[]{}));
        }
        
        // With an explicit connection the task runs on that connection. Otherwise it is built
        // against this client, which is what every connection-less overload relies on.
        if (connection != null)
        {
            copyMessagesTask = new CopyMessagesTask(connection, folder, startIndex,
                                                    cnt);
        }
        else
        {
            copyMessagesTask = new CopyMessagesTask(this, folder, startIndex, cnt);
        }
        
        // beginExecute starts the task with the caller's callback and state. The method returns
        // right away with the handle for the pending work.
        result = copyMessagesTask.beginExecute(asyncCallback, state);
        return result;
    }
    
    /**
     * Connection-less index-and-count copy. Passing null here sends the task to this client in the
     * full form.
     */
    public final IAsyncResult beginCopyMessages(int startIndex, int cnt, String folder)
    {
        return this.beginCopyMessages(null, startIndex, cnt, folder, null,
                                      null);
    }
    
    public final IAsyncResult beginCopyMessages(int startIndex, int cnt, String folder,
                                                AsyncCallback asyncCallback)
    {
        return this.beginCopyMessages(null, startIndex, cnt, folder, asyncCallback,
                                      null);
    }
    
    /**
     * Connection-less index-and-count copy with caller-supplied callback and state.
     */
    public final IAsyncResult beginCopyMessages(int startIndex, int cnt, String folder,
                                                AsyncCallback asyncCallback, Object state)
    {
        return this.beginCopyMessages(null, startIndex, cnt, folder, asyncCallback,
                                      state);
    }
    
    /**
     * Folder-to-folder uid-string copy through an explicit connection, with no callback or state.
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, String oldFolder,
                                                String uids, String newFolder)
    {
        return this.beginCopyMessages(connection, oldFolder, uids, newFolder,
                                      null, null);
    }
    
    public final IAsyncResult beginCopyMessages(IConnection connection, String oldFolder,
                                                String uids, String newFolder, AsyncCallback asyncCallback)
    {
        return this.beginCopyMessages(connection, oldFolder, uids, newFolder,
                                      asyncCallback, null);
    }
    
    /**
     * Full form for copying the messages named by a uid string from oldFolder into newFolder. It
     * validates all three strings before building the task.
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, String oldFolder,
                                                String uids, String newFolder, AsyncCallback asyncCallback,
                                                Object state)
    {
        IAsyncResult result;
        CopyMessagesTask copyMessagesTask;
        // The source folder is checked first. A null or empty oldFolder is reported even when the
        // uids or the destination are also missing.
        if (StringUtils.isNullOrEmpty(oldFolder))
        {
            throw new AsposeArgumentException(StringDecoder
                    .decode(new byte[]{}));
        }
        
        // The uid string must be non-empty. Its format is not examined here, only its presence.
        if (StringUtils.isNullOrEmpty(uids))
        {
            throw new AsposeArgumentException(StringDecoder
                    .decode(new byte[]{}));
        }
        
        // The destination folder is checked last, with the same null-or-empty rule.
        if (StringUtils.isNullOrEmpty(newFolder))
        {
            throw new AsposeArgumentException(StringDecoder
                    .decode(new byte[]{}));
        }
        
        // The task constructor takes the destination first, then the source, then the uids, which
        // is not the order of this method's parameters. Because all three are Strings, swapping
        // them would still compile, so keep this order when editing.
        if (connection != null)
        {
            copyMessagesTask = new CopyMessagesTask(connection, newFolder, oldFolder,
                                                    uids);
        }
        else
        {
            // Same argument order as the explicit-connection branch, with this client as the
            // target.
            copyMessagesTask = new CopyMessagesTask(this, newFolder, oldFolder,
                                                    uids);
        }
        
        // Starts the copy and returns its handle for endCopyMessages.
        result = copyMessagesTask.beginExecute(asyncCallback, state);
        return result;
    }
    
    /**
     * Connection-less uid-string copy with no callback or state.
     */
    public final IAsyncResult beginCopyMessages(String oldFolder, String uids, String newFolder)
    {
        return this.beginCopyMessages(null, oldFolder, uids, newFolder, null,
                                      null);
    }
    
    public final IAsyncResult beginCopyMessages(String oldFolder, String uids, String newFolder,
                                                AsyncCallback asyncCallback)
    {
        return this.beginCopyMessages(null, oldFolder, uids, newFolder,
                                      asyncCallback, null);
    }
    
    public final IAsyncResult beginCopyMessages(String oldFolder, String uids, String newFolder,
                                                AsyncCallback asyncCallback, Object state)
    {
        return this.beginCopyMessages(null, oldFolder, uids, newFolder,
                                      asyncCallback, state);
    }
    
    /**
     * Explicit-connection sequence copy without a callback or state.
     */
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection,
                                                           Iterable sequences, String folder)
    {
        return this.beginCopyMessagesBySequences(connection, sequences, folder,
                                                 null, null);
    }
    
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection,
                                                           Iterable sequences, String folder, AsyncCallback asyncCallback)
    {
        return this.beginCopyMessagesBySequences(connection, sequences, folder,
                                                 asyncCallback, null);
    }
    
    /**
     * Full sequence-copy form. It requires a non-null iterable and a non-empty folder, then starts
     * a task built from the sequences.
     */
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection,
                                                           Iterable sequences, String folder, AsyncCallback asyncCallback,
                                                           Object state)
    {
        IAsyncResult result;
        CopyMessagesTask copyMessagesTask;
        // A null iterable raises ArgumentOutOfRangeException here, whereas the uid form raises
        // AsposeArgumentException for a null iterable. An empty iterable is not rejected and goes
        // on to the task.
        if (sequences == null)
        {
            throw new ArgumentOutOfRangeException(StringDecoder
                    .decode(new byte[]{}));
        }
        
        // The destination folder must be non-empty. This check runs only after the sequences pass.
        if (StringUtils.isNullOrEmpty(folder))
        {
            throw new AsposeArgumentException(StringDecoder
                    .decode(new byte[]{}));
        }
        
        // The int literal selects the task constructor that takes an Iterable and an int. The uid
        // form instead uses the boolean one, so changing the literal's type would switch
        // constructors.
        if (connection != null)
        {
            copyMessagesTask = new CopyMessagesTask(connection, folder, sequences,
                                                    1);
        }
        else
        {
            copyMessagesTask = new CopyMessagesTask(this, folder, sequences, 1);
        }
        
        // Starts the sequence copy with the caller's callback and state.
        result = copyMessagesTask.beginExecute(asyncCallback, state);
        return result;
    }
    
    /**
     * Connection-less sequence copy with no callback or state.
     */
    public final IAsyncResult beginCopyMessagesBySequences(Iterable sequences, String folder)
    {
        return this.beginCopyMessagesBySequences(null, sequences, folder, null, null);
    }
    
    public final IAsyncResult beginCopyMessagesBySequences(Iterable sequences,
                                                           String folder, AsyncCallback asyncCallback)
    {
        return this.beginCopyMessagesBySequences(null, sequences, folder, asyncCallback,
                                                 null);
    }
    
    /**
     * Connection-less sequence copy with caller-supplied callback and state.
     */
    public final IAsyncResult beginCopyMessagesBySequences(Iterable sequences,
                                                           String folder, AsyncCallback asyncCallback, Object state)
    {
        return this.beginCopyMessagesBySequences(null, sequences, folder, asyncCallback,
                                                 state);
    }
    
    /**
     * Explicit-connection uid copy without a callback or state.
     */
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable uids,
                                                      String folder)
    {
        return this.beginCopyMessagesByUids(connection, uids, folder, null,
                                            null);
    }
    
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable uids,
                                                      String folder, AsyncCallback asyncCallback)
    {
        return this.beginCopyMessagesByUids(connection, uids, folder, asyncCallback,
                                            null);
    }
    
    /**
     * Full uid-copy form, also reached by the message-object overloads after they turn messages
     * into uids.
     */
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable uids,
                                                      String folder, AsyncCallback asyncCallback, Object state)
    {
        IAsyncResult result;
        CopyMessagesTask copyMessagesTask;
        // Only a null iterable is rejected. An empty iterable passes and is handed to the task as
        // is.
        if (uids == null)
        {
            throw new AsposeArgumentException(StringDecoder
                    .decode(new byte[]{}));
        }
        
        // The destination folder must be non-empty. This is the only check a message-object call
        // can fail here, because the list it builds is never null.
        if (StringUtils.isNullOrEmpty(folder))
        {
            throw new AsposeArgumentException(StringDecoder
                    .decode(new byte[]{}));
        }
        
        if (connection != null)
        {
            // The boolean literal selects the Iterable-plus-boolean task constructor, which is
            // distinct from the Iterable-plus-int one used for sequences.
            copyMessagesTask = new CopyMessagesTask(connection, folder, uids, true);
        }
        else
        {
            copyMessagesTask = new CopyMessagesTask(this, folder, uids, true);
        }
        
        // Starts the uid copy and returns the handle.
        result = copyMessagesTask.beginExecute(asyncCallback, state);
        return result;
    }
    
    /**
     * Connection-less uid copy with no callback or state.
     */
    public final IAsyncResult beginCopyMessagesByUids(Iterable uids, String folder)
    {
        return this.beginCopyMessagesByUids(null, uids, folder, null, null);
    }
    
    public final IAsyncResult beginCopyMessagesByUids(Iterable uids, String folder,
                                                      AsyncCallback asyncCallback)
    {
        return this.beginCopyMessagesByUids(null, uids, folder, asyncCallback, null);
    }
    
    public final IAsyncResult beginCopyMessagesByUids(Iterable uids, String folder,
                                                      AsyncCallback asyncCallback, Object state)
    {
        return this.beginCopyMessagesByUids(null, uids, folder, asyncCallback, state);
    }
    
    /**
     * Explicit-connection message-object copy with no callback or state.
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable messages,
                                                String folder)
    {
        return this.beginCopyMessages(connection, messages, folder, null, null);
    }
    
    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable messages,
                                                String folder, AsyncCallback asyncCallback)
    {
        return this.beginCopyMessages(connection, messages, folder, asyncCallback,
                                      null);
    }
    
    /**
     * Full message-object form. It turns each message into its unique id and delegates to
     * beginCopyMessagesByUids, so the copy always runs by uid.
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable messages,
                                                String folder, AsyncCallback asyncCallback, Object state)
    {
        // A null iterable raises AsposeArgumentNullException with a format string whose parameter
        // name comes from StringDecoder. An empty iterable is accepted and yields an empty uid
        // list.
        if (messages == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                                                  StringDecoder.decode(new byte[]{}));
        }
        
        // collect the unique ids of the given messages and copy by uid
        com.aspose.email.system.collections.generic.List uids =
                new com.aspose.email.system.collections.generic.List();
        // The whole iterable is walked before the folder is checked. A bad folder is therefore
        // reported only after every element has been read.
        Iterator listStorage = messages.iterator();
        while (listStorage.hasNext())
        {
            // Each element is cast to ImapMessageInfo, so an element of any other type throws
            // ClassCastException and a null element throws NullPointerException. For example, two
            // messages with unique ids 5 and 9 give the list [5, 9].
            uids.addItem(((ImapMessageInfo) listStorage.next()).getUniqueId());
        }
        
        // Passes the collected ids, along with the original connection, callback and state, to the
        // uid form. The result is the same handle that endCopyMessages accepts.
        return this.beginCopyMessagesByUids(connection, uids, folder,
                                            asyncCallback, state);
    }
    
    /**
     * Connection-less message-object copy with no callback or state.
     */
    public final IAsyncResult beginCopyMessages(Iterable messages, String folder)
    {
        return this.beginCopyMessages(null, messages, folder, null, null);
    }
    
    public final IAsyncResult beginCopyMessages(Iterable messages, String folder,
                                                AsyncCallback asyncCallback)
    {
        return this.beginCopyMessages(null, messages, folder, asyncCallback, null);
    }
    
    /**
     * Connection-less message-object copy with caller-supplied callback and state.
     */
    public final IAsyncResult beginCopyMessages(Iterable messages, String folder,
                                                AsyncCallback asyncCallback, Object state)
    {
        return this.beginCopyMessages(null, messages, folder, asyncCallback, state);
    }
    
    // endCopyMessages-----------------
    
    public final void endCopyMessages(IAsyncResult iar)
    {
        // Finishes any of the copy operations started above by passing its handle to endOperation.
        // Nothing is returned, and whatever endOperation raises reaches the caller.
        this.endOperation(iar);
    }
    
    /**
     * Blocking uid-string copy through an explicit connection. The begin and end calls run back to
     * back, so this returns only once endOperation has completed.
     */
    public final void copyMessages(IConnection connection, String oldFolder, String uids,
                                   String newFolder, boolean flag)
    {
        this.endCopyMessages(
                             this.beginCopyMessages(connection, oldFolder, uids,
                                                    newFolder, (AsyncCallback) null, null));
    }
    
    /**
     * Blocking folder-to-folder uid-string copy using this client as the target.
     */
    public final void copyMessages(String oldFolder, String uids, String newFolder,
                                   boolean flag)
    {
        this.endCopyMessages(this.beginCopyMessages(null, oldFolder, uids, newFolder, null, null));
    }
    
    /**
     * Blocking sequence copy through an explicit connection.
     */
    public final void copyMessagesBySequences(IConnection connection, Iterable sequences,
                                              String folder, boolean flag)
    {
        this.endCopyMessages(this.beginCopyMessagesBySequences(connection,
                                                               sequences, folder, null, null));
    }
    
    /**
     * Blocking message-object copy. The ids are collected in the begin call before the task
     * starts.
     */
    public final void copyMessages(IConnection connection, Iterable messages,
                                   String folder, boolean flag)
    {
        this.endCopyMessages(
                             this.beginCopyMessages(connection, messages, folder, null, null));
    }
    
    /**
     * Blocking message-object copy on this client.
     */
    public final void copyMessages(Iterable messages, String folder, boolean flag)
    {
        this.endCopyMessages(this.beginCopyMessages(null, messages, folder, null, null));
    }
    
    /**
     * Blocking uid copy through an explicit connection.
     */
    public final void copyMessagesByUids(IConnection connection, Iterable uids,
                                         String folder, boolean flag)
    {
        this.endCopyMessages(this.beginCopyMessagesByUids(connection, uids,
                                                          folder, null, null));
    }
    
    /**
     * Blocking uid copy on this client.
     */
    public final void copyMessagesByUids(Iterable uids, String folder, boolean flag)
    {
        this.endCopyMessages(this.beginCopyMessagesByUids(null, uids, folder, null, null));
    }
    
    /**
     * Blocking index-and-count copy through an explicit connection. Argument errors surface from
     * the begin call before any task exists.
     */
    public final void copyMessages(IConnection connection, int startIndex, int cnt,
                                   String folder, boolean flag)
    {
        this.endCopyMessages(
                             this.beginCopyMessages(connection, startIndex, cnt, folder, null, null));
    }
    
    /**
     * Blocking index-and-count copy on this client.
     */
    public final void copyMessages(int startIndex, int cnt, String folder, boolean flag)
    {
        this.endCopyMessages(this.beginCopyMessages(null, startIndex, cnt, folder, null, null));
    }
    
    /**
     * Blocking index-and-count copy through an explicit connection, without the boolean.
     */
    public final void copyMessages(IConnection connection, int startIndex, int cnt,
                                   String folder)
    {
        this.endCopyMessages(this.beginCopyMessages(connection, startIndex,
                                                    cnt, folder, null, null));
    }
    
    /**
     * Blocking index-and-count copy on this client, without the boolean.
     */
    public final void copyMessages(int startIndex, int cnt, String folder)
    {
        this.endCopyMessages(this.beginCopyMessages(null, startIndex, cnt, folder, null, null));
    }
    
    /**
     * Blocking uid-string copy through an explicit connection, without the boolean.
     */
    public final void copyMessages(IConnection connection, String oldFolder, String uids,
                                   String newFolder)
    {
        this.endCopyMessages(this.beginCopyMessages(connection, oldFolder, uids,
                                                    newFolder, null, null));
    }
    
    /**
     * Blocking uid-string copy on this client, without the boolean.
     */
    public final void copyMessages(String oldFolder, String uids, String newFolder)
    {
        this.endCopyMessages(this.beginCopyMessages(null, oldFolder, uids, newFolder, null, null));
    }
    
    /**
     * Blocking sequence copy on this client.
     */
    public final void copyMessagesBySequences(Iterable sequences, String folder,
                                              boolean flag)
    {
        this.endCopyMessages(this.beginCopyMessagesBySequences(null, sequences, folder, null, null));
    }
    
    /**
     * Blocking sequence copy through an explicit connection, without the boolean.
     */
    public final void copyMessagesBySequences(IConnection connection, Iterable sequences,
                                              String folder)
    {
        this.endCopyMessages(this.beginCopyMessagesBySequences(connection,
                                                               sequences, folder, null, null));
    }
    
    /**
     * Blocking sequence copy on this client, without the boolean.
     */
    public final void copyMessagesBySequences(Iterable sequences, String folder)
    {
        this.endCopyMessages(this.beginCopyMessagesBySequences(null, sequences, folder, null, null));
    }
    
    /**
     * Blocking uid copy through an explicit connection, without the boolean.
     */
    public final void copyMessagesByUids(IConnection connection, Iterable uids,
                                         String folder)
    {
        this.endCopyMessages(this.beginCopyMessagesByUids(connection, uids,
                                                          folder, null, null));
    }
    
    /**
     * Blocking uid copy on this client, without the boolean.
     */
    public final void copyMessagesByUids(Iterable uids, String folder)
    {
        this.endCopyMessages(this.beginCopyMessagesByUids(null, uids, folder, null, null));
    }
    
    /**
     * Blocking message-object copy through an explicit connection, without the boolean.
     */
    public final void copyMessages(IConnection connection, Iterable messages, String folder)
    {
        this.endCopyMessages(this.beginCopyMessages(connection, messages,
                                                    folder, null, null));
    }
    
    /**
     * Blocking message-object copy on this client, without the boolean.
     */
    public final void copyMessages(Iterable messages, String folder)
    {
        this.endCopyMessages(this.beginCopyMessages(null, messages, folder, null, null));
    }
    
    // begin/end createFolder
    
    public final IAsyncResult beginCreateFolder(IConnection connection, String folderName)
    {
        // Explicit-connection folder creation without a callback or state. It forwards to the
        // four-argument form.
        return this.beginCreateFolder(connection, folderName, null, null);
    }
    
    public final IAsyncResult beginCreateFolder(IConnection connection, String folderName,
                                                AsyncCallback callback)
    {
        return this.beginCreateFolder(connection, folderName, callback, null);
    }
    
    /**
     * Full folder-creation form. It validates the name, binds the task to the given connection or
     * to this client, and starts it.
     */
    public final IAsyncResult beginCreateFolder(IConnection connection, String folderName,
                                                AsyncCallback callback, Object state)
    {
        IAsyncResult result;
        CreateFolderTask createFolderTask;
        // A null or empty folder name is rejected before any task is built, so nothing is sent in
        // that case.
        if (StringUtils.isNullOrEmpty(folderName))
        {
            throw new AsposeArgumentException(StringDecoder
                    .decode(new byte[]{}));
        }
        
        // The connection choice follows the same rule as the copy methods: a supplied connection
        // wins, and otherwise this client is used.
        if (connection != null)
        {
            createFolderTask = new CreateFolderTask(connection, folderName);
        }
        else
        {
            createFolderTask = new CreateFolderTask(this, folderName);
        }
        
        // Returns the pending handle, which endCreateFolder must receive to complete the creation.
        result = createFolderTask.beginExecute(callback, state);
        return result;
    }
    
    /**
     * Connection-less folder creation with no callback or state.
     */
    public final IAsyncResult beginCreateFolder(String folderName)
    {
        return this.beginCreateFolder(null, folderName, null, null);
    }
    
    public final IAsyncResult beginCreateFolder(String folderName,
                                                AsyncCallback callback)
    {
        return this.beginCreateFolder(null, folderName, callback, null);
    }
    
    /**
     * Connection-less folder creation with caller-supplied callback and state.
     */
    public final IAsyncResult beginCreateFolder(String folderName,
                                                AsyncCallback callback, Object state)
    {
        return this.beginCreateFolder(null, folderName, callback, state);
    }
    
    // end createFolder
    
    public final void endCreateFolder(IAsyncResult iar)
    {
        // Completes a folder creation by passing its handle to endOperation.
        this.endOperation(iar);
    }
    
    public final void createFolder(IConnection connection, String folderName)
    {
        // Blocking folder creation: begin, then end at once on the same thread.
        this.endCreateFolder(this.beginCreateFolder(connection, folderName, null, null));
    }
    
    public final void createFolder(String folderName)
    {
        // Creates the folder on this client by passing a null connection to the
        // explicit-connection overload.
        this.createFolder((IConnection) null, folderName);
    }
    
    // constructors-------------
    /// <summary>
    /// Initializes a new instance of the <see cref="T:Aspose.Email.Clients.Imap.ImapClient" /> class.
    /// </summary>
    public ImapClient()
    {
        // Builds a client with no host given. Host and port come from whatever the base class sets
        // by default.
        super();
    }
    
    /// <summary>
    /// Initializes a new instance for the given host on the default IMAP port 143.
    /// </summary>
    /// <param name="host">The host.</param>
    public ImapClient(String host)
    {
        // Uses 143, the standard IMAP port, when only a host is supplied.
        super(host, 143);
    }
    
    /// <summary>
    /// Initializes a new instance for the given host on the default IMAP port 143.
    /// </summary>
    /// <param name="host">The host.</param>
    /// <param name="secureOptions">The secure options.</param>
    public ImapClient(String host, short secureOptions)
    {
        // Keeps port 143 and forwards the secure options value unchanged to the base constructor.
        super(host, 143, secureOptions);
    }
    
    /// <summary>
    /// Initializes a new instance for the given host and port.
    /// </summary>
    /// <param name="host">The host.</param>
    /// <param name="port">The port.</param>
    public ImapClient(String host, int port)
    {
        // Uses the caller's port instead of 143, for servers listening elsewhere.
        super(host, port);
    }
}
