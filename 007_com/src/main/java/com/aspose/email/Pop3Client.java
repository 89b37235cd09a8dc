package com.aspose.email;

import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.security.ClientCertificate;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Represents a Client to communicate with a [Post Office Protocol](http://www.faqs.org/rfcs/rfc1939.html) (POP3) mail
 * server.
 */
public final class Pop3Client extends CredentialsByHostClient {
    /**
     * Initializes a new instance of the Pop3Client class.
     */
    public Pop3Client() {
        initialize();
    }

    /**
     * Initializes a new instance of the Pop3Client class.
     *
     * @param host
     *            Server name or IP address
     */
    public Pop3Client(String host) {
        super(host, 110);
    }

    /**
     * Initializes a new instance of the Pop3Client class.
     *
     * @param host
     *            Server name or IP address
     * @param timeout
     *            Timeout in milliseconds or -1 if no timeout.
     */
    public Pop3Client(String host, short timeout) {
        super(host, 110, timeout);
    }

    /**
     * Initializes a new instance of the Pop3Client class.
     *
     * @param host
     *            Server name or IP address
     * @param port
     *            Server port, 110 by default
     */
    public Pop3Client(String host, int port) {
        super(host, port);
    }

    /**
     * Initializes a new instance of the Pop3Client class.
     *
     * @param host
     *            Server name or IP address
     * @param port
     *            Server port, 110 by default
     * @param timeout
     *            Timeout in milliseconds or -1 if no timeout.
     */
    public Pop3Client(String host, int port, int timeout) {
        super(host, port, timeout);
    }

    /**
     * Initializes a new instance of the Pop3Client class.
     *
     * @param host
     *            Server name or IP address
     * @param user
     *            Account name
     * @param password
     *            Account password
     */
    public Pop3Client(String host, String user, String password) {
        super(host, 110, user, password);
    }

    public Pop3Client(String host, String user, String password, int timeout) {
        super(host, 110, user, password, timeout);
    }

    /**
     * Initializes a new instance of the Pop3Client class.
     *
     * @param host
     *            Server name or IP address
     * @param port
     *            Server port
     * @param user
     *            Account name
     * @param password
     *            Account password
     */
    public Pop3Client(String host, int port, String user, String password) {
        super(host, port, user, password);
    }

    /**
     * Initializes a new instance of the Pop3Client class.
     *
     * @param host
     *            Server name or IP address
     * @param port
     *            Server port
     * @param user
     *            Account name
     * @param password
     *            Account password
     * @param timeout
     *            Timeout in milliseconds or -1 if no timeout.
     */
    public Pop3Client(String host, int port, String user, String password, int timeout) {
        super(host, port, user, password, timeout);
    }

    /**
     * Initializes a new instance of the Pop3Client class.
     *
     * @param host
     *            Server name or IP address
     * @param port
     *            Server port
     * @param user
     *            Account name
     * @param password
     *            Account password
     * @param certificate
     *            to invoke a TlsConnection
     */
    public Pop3Client(String host, int port, String user, String password, ClientCertificate certificate) {
        super(host, port, user, password);
        getSession().setCertificate(certificate);
    }

    /**
     * Initializes a new instance of the Pop3Client class.
     *
     * @param host
     *            Server name or IP address
     * @param port
     *            Server port
     * @param user
     *            Account name
     * @param password
     *            Account password
     * @param timeout
     *            Timeout in milliseconds or -1 if no timeout.
     * @param certificate
     *            to invoke a TlsConnection
     */
    public Pop3Client(String host, int port, String user, String password, ClientCertificate certificate, int timeout) {
        super(host, port, user, password, timeout);
        getSession().setCertificate(certificate);
    }

    @Override
    public final int getDefaultPort() {
        return 110;
    }

    /**
     * Initializes future POP3 Mail Client functionality.
     */
    @Override
    final void initialize() {
        setContext(new Pop3ClientContext(this));
        super.initialize();
    }

    /**
     * Begins asynchronous operation permanently removing previously deleted messages from POP3 server.
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback, Object state) {
        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3FlushTask task = new Pop3FlushTask(session);
        return task.begin(callback, state);
    }

    /**
     * Begins asynchronous operation permanently removing previously deleted messages from POP3 server.
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection) {
        return beginCommitDeletes(connection, null, null);
    }

    /**
     * Begins asynchronous operation permanently removing previously deleted messages from POP3 server.
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback) {
        return beginCommitDeletes(connection, callback, null);
    }

    /**
     * Begins asynchronous operation permanently removing previously deleted messages from POP3 server.
     */
    public final IAsyncResult beginCommitDeletes() {
        return beginCommitDeletes(null, null, null);
    }

    /**
     * Begins asynchronous operation permanently removing previously deleted messages from POP3 server.
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginCommitDeletes(AsyncCallback callback) {
        return beginCommitDeletes(null, callback, null);
    }

    /**
     * Begins asynchronous operation permanently removing previously deleted messages from POP3 server.
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginCommitDeletes(AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, callback, state);
    }

    /**
     * Ends the asynchronous operation permanently removing previously deleted messages from POP3 server.
     *
     * @param asyncResult
     *            A IAsyncResult returned by a call to a BeginCommitDeletes method.
     */
    public final void endCommitDeletes(IAsyncResult asyncResult) {
        endAsync(asyncResult);
    }

    /**
     * Waits the operation permanently removing previously deleted messages from POP3 server.
     *
     * @param timeout
     *            Time to wait in milliseconds
     */
    public final void commitDeletes(int timeout) {
        commitDeletes(null);

        if (timeout > 0) {
            ThreadUtil.sleep(timeout);
        }
    }

    /**
     * Waits the operation permanently removing previously deleted messages from POP3 server.
     */
    public final void commitDeletes(IConnection connection) {
        endCommitDeletes(beginCommitDeletes(connection, null, null));
    }

    /**
     * Waits the operation permanently removing previously deleted messages from POP3 server.
     */
    public final void commitDeletes() {
        commitDeletes(null);
    }

    /**
     * Begins asynchronous operation deleting a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     */
    public final IAsyncResult beginDeleteMessage(IConnection connection, int messageNumber) {
        return beginDeleteMessage(connection, messageNumber, null, null);
    }

    /**
     * Begins asynchronous operation deleting a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     *
     */
    public final IAsyncResult beginDeleteMessage(IConnection connection, int messageNumber, AsyncCallback callback) {
        return beginDeleteMessage(connection, messageNumber, callback, null);
    }

    /**
     * Begins asynchronous operation deleting a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginDeleteMessage(IConnection connection, int messageNumber, AsyncCallback callback,
            Object state) {
        if (messageNumber <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3RetrieveTask task = new Pop3RetrieveTask(session, messageNumber);
        return task.begin(callback, state);
    }

    /**
     * Begins asynchronous operation deleting a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String messageId) {
        return beginDeleteMessage(connection, messageId, null, null);
    }

    /**
     * Begins asynchronous operation deleting a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String messageId, AsyncCallback callback) {
        return beginDeleteMessage(connection, messageId, callback, null);
    }

    /**
     * Begins asynchronous operation deleting a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginDeleteMessage(IConnection connection, String messageId, AsyncCallback callback,
            Object state) {
        if (StringExtensions.isNullOrWhiteSpace(messageId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3RetrieveTask task = new Pop3RetrieveTask(session, messageId);
        return task.begin(callback, state);
    }

    /**
     * Begins asynchronous operation deleting a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     */
    public final IAsyncResult beginDeleteMessage(int messageNumber) {
        return beginDeleteMessage(null, messageNumber, null, null);
    }

    /**
     * Begins asynchronous operation deleting a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginDeleteMessage(int messageNumber, AsyncCallback callback) {
        return beginDeleteMessage(null, messageNumber, callback, null);
    }

    /**
     * Begins asynchronous operation deleting a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginDeleteMessage(int messageNumber, AsyncCallback callback, Object state) {
        return beginDeleteMessage(null, messageNumber, callback, state);
    }

    /**
     * Begins asynchronous operation deleting a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     */
    public final IAsyncResult beginDeleteMessage(String messageId) {
        return beginDeleteMessage(null, messageId, null, null);
    }

    /**
     * Begins asynchronous operation deleting a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginDeleteMessage(String messageId, AsyncCallback callback) {
        return beginDeleteMessage(null, messageId, callback, null);
    }

    /**
     * Begins asynchronous operation deleting a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginDeleteMessage(String messageId, AsyncCallback callback, Object state) {
        return beginDeleteMessage(null, messageId, callback, state);
    }

    /**
     * Ends the asynchronous operation deleting a specified message from POP3 server.
     *
     * @param asyncResult
     *            A IAsyncResult returned by a call to the BeginDeleteMessage method.
     */
    public final void endDeleteMessage(IAsyncResult asyncResult) {
        endAsync(asyncResult);
    }

    /**
     * Deletes a specified message from POP3 server
     *
     * @param messageNumber
     *            1-based sequence number of a message
     */
    public final void deleteMessage(IConnection connection, int messageNumber) {
        endDeleteMessage(beginDeleteMessage(connection, messageNumber, null, null));
    }

    /**
     * Deletes a specified message from POP3 server
     *
     * @param messageId
     *            UniqueId of a message
     */
    public final void deleteMessage(IConnection connection, String messageId) {
        endDeleteMessage(beginDeleteMessage(connection, messageId, null, null));
    }

    /**
     * Deletes a specified message from POP3 server
     *
     * @param messageNumber
     *            1-based sequence number of a message
     */
    public final void deleteMessage(int messageNumber) {
        deleteMessage(null, messageNumber);
    }

    /**
     * Deletes a specified message from POP3 server
     *
     * @param messageId
     *            UniqueId of a message
     */
    public final void deleteMessage(String messageId) {
        deleteMessage(null, messageId);
    }

    /**
     * Begins asynchronous operation deleting all previously retrieved messages from the POP3 server
     */
    public final IAsyncResult beginDeleteMessages(IConnection connection, AsyncCallback callback, Object state) {
        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3RetrieveTask task = new Pop3RetrieveTask(session);
        return task.begin(callback, state);
    }

    /**
     * Begins asynchronous operation deleting all previously retrieved messages from the POP3 server
     */
    public final IAsyncResult beginDeleteMessages(IConnection connection) {
        return beginDeleteMessages(connection, null, null);
    }

    /**
     * Begins asynchronous operation deleting all previously retrieved messages from the POP3 server
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginDeleteMessages(IConnection connection, AsyncCallback callback) {
        return beginDeleteMessages(connection, callback, null);
    }

    /**
     * Begins asynchronous operation deleting all previously retrieved messages from the POP3 server
     */
    public final IAsyncResult beginDeleteMessages() {
        return beginDeleteMessages(null, null, null);
    }

    /**
     * Begins asynchronous operation deleting all previously retrieved messages from the POP3 server
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginDeleteMessages(AsyncCallback callback) {
        return beginDeleteMessages(null, callback, null);
    }

    /**
     * Begins asynchronous operation deleting all previously retrieved messages from the POP3 server
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginDeleteMessages(AsyncCallback callback, Object state) {
        return beginDeleteMessages(null, callback, state);
    }

    /**
     * Ends the asynchronous operation deleting all previously retrieved messages from the POP3 server
     *
     * @param asyncResult
     *            A IAsyncResult returned by a call to the BeginDeleteMessages method.
     */
    public final void endDeleteMessages(IAsyncResult asyncResult) {
        endAsync(asyncResult);
    }

    /**
     * Waits the completion of the operation deleting all previously retrieved messages from the POP3 server
     */
    public final void deleteMessages(IConnection connection) {
        endDeleteMessages(beginDeleteMessages(connection, null, null));
    }

    /**
     * Waits the completion of the operation deleting all previously retrieved messages from the POP3 server
     */
    public final void deleteMessages() {
        deleteMessages(null);
    }

    /**
     * Begins asynchronous operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     */
    public final IAsyncResult beginFetchMessage(IConnection connection, int messageNumber) {
        if (messageNumber <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        return fetchMessageInto(connection, messageNumber, new MemoryStream(), null, null);
    }

    /**
     * Begins asynchronous operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginFetchMessage(IConnection connection, int messageNumber, AsyncCallback callback) {
        if (messageNumber <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        return fetchMessageInto(connection, messageNumber, new MemoryStream(), callback, null);
    }

    /**
     * Begins asynchronous operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginFetchMessage(IConnection connection, int messageNumber, AsyncCallback callback,
            Object state) {
        if (messageNumber <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        return fetchMessageInto(connection, messageNumber, new MemoryStream(), callback, state);
    }

    /**
     * Begins asynchronous operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     */
    public final IAsyncResult beginFetchMessage(IConnection connection, String messageId) {
        if (StringExtensions.isNullOrWhiteSpace(messageId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return fetchMessageByIdInto(connection, messageId, new MemoryStream(), null, null);
    }

    /**
     * Begins asynchronous operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginFetchMessage(IConnection connection, String messageId, AsyncCallback callback) {
        if (StringExtensions.isNullOrWhiteSpace(messageId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return fetchMessageByIdInto(connection, messageId, new MemoryStream(), callback, null);
    }

    /**
     * Begins asynchronous operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginFetchMessage(IConnection connection, String messageId, AsyncCallback callback,
            Object state) {
        if (StringExtensions.isNullOrWhiteSpace(messageId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return fetchMessageByIdInto(connection, messageId, new MemoryStream(), callback, state);
    }

    /**
     * Begins asynchronous operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     */
    public final IAsyncResult beginFetchMessage(int messageNumber) {
        if (messageNumber <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        return fetchMessageInto(messageNumber, new MemoryStream(), null, null);
    }

    /**
     * Begins asynchronous operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginFetchMessage(int messageNumber, AsyncCallback callback) {
        if (messageNumber <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        return fetchMessageInto(messageNumber, new MemoryStream(), callback, null);
    }

    /**
     * Begins asynchronous operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginFetchMessage(int messageNumber, AsyncCallback callback, Object state) {
        if (messageNumber <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        return fetchMessageInto(messageNumber, new MemoryStream(), callback, state);
    }

    /**
     * Begins asynchronous operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     */
    public final IAsyncResult beginFetchMessage(String messageId) {
        if (StringExtensions.isNullOrWhiteSpace(messageId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return fetchMessageByIdInto(messageId, new MemoryStream(), null, null);
    }

    /**
     * Begins asynchronous operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginFetchMessage(String messageId, AsyncCallback callback) {
        if (StringExtensions.isNullOrWhiteSpace(messageId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return fetchMessageByIdInto(messageId, new MemoryStream(), callback, null);
    }

    /**
     * Begins asynchronous operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginFetchMessage(String messageId, AsyncCallback callback, Object state) {
        if (StringExtensions.isNullOrWhiteSpace(messageId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        return fetchMessageByIdInto(messageId, new MemoryStream(), callback, state);
    }

    /**
     * Ends the asynchronous operation fetching full copy of a specified message from POP3 server.
     *
     * @param asyncResult
     *            A IAsyncResult returned by a call to the BeginFetchMessage method.
     * @return A MailMessage object.
     */
    public final MailMessage endFetchMessage(IAsyncResult asyncResult) {
        Stream stream = (Stream) endAsync(asyncResult);
        return MailMessage.loadDefault(stream);
    }

    /**
     * Performs the operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @return A MailMessage object.
     */
    public final MailMessage fetchMessage(IConnection connection, String messageId) {
        return endFetchMessage(beginFetchMessage(connection, messageId, null, null));
    }

    /**
     * Performs the operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @return A MailMessage object.
     */
    public final MailMessage fetchMessage(IConnection connection, int messageNumber) {
        return endFetchMessage(beginFetchMessage(connection, messageNumber, null, null));
    }

    /**
     * Performs the operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @return A MailMessage object.
     */
    public final MailMessage fetchMessage(String messageId) {
        return fetchMessage(null, messageId);
    }

    /**
     * Performs the operation fetching full copy of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @return A MailMessage object.
     */
    public final MailMessage fetchMessage(int messageNumber) {
        return fetchMessage(null, messageNumber);
    }

    /**
     * Begins asynchronous operation capturing information about POP3 mail box
     */
    public final IAsyncResult beginGetMailboxInfo(IConnection connection, boolean useTop, AsyncCallback callback,
            Object state) {
        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3MailboxInfoTask task = new Pop3MailboxInfoTask(session, useTop);
        return task.begin(callback, state);
    }

    /**
     * Begins asynchronous operation capturing information about POP3 mail box
     */
    public final IAsyncResult beginGetMailboxInfo(IConnection connection, AsyncCallback callback) {
        return beginGetMailboxInfo(connection, false, callback, null);
    }

    /**
     * Begins asynchronous operation capturing information about POP3 mail box
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginGetMailboxInfo(IConnection connection, AsyncCallback callback, Object state) {
        return beginGetMailboxInfo(connection, false, callback, state);
    }

    /**
     * Begins asynchronous operation capturing information about POP3 mail box
     */
    public final IAsyncResult beginGetMailboxInfo(IConnection connection) {
        return beginGetMailboxInfo(connection, false, null, null);
    }

    /**
     * Begins asynchronous operation capturing information about POP3 mail box
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMailboxInfo(AsyncCallback callback) {
        return beginGetMailboxInfo(null, callback, null);
    }

    /**
     * Begins asynchronous operation capturing information about POP3 mail box
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMailboxInfo(AsyncCallback callback, Object state) {
        return beginGetMailboxInfo(null, false, callback, state);
    }

    /**
     * Begins asynchronous operation capturing information about POP3 mail box
     */
    public final IAsyncResult beginGetMailboxInfo() {
        return beginGetMailboxInfo(null, null, null);
    }

    /**
     * Ends asynchronous operation capturing information about POP3 mail box
     *
     * @param asyncResult
     *            A IAsyncResult returned by a call to the BeginGetMailboxInfo method.
     * @return A Pop3MailboxInfo object.
     */
    public final Pop3MailboxInfo endGetMailboxInfo(IAsyncResult asyncResult) {
        return (Pop3MailboxInfo) endAsync(asyncResult);
    }

    /**
     * Captures information about POP3 mail box
     * @return A Pop3MailboxInfo object.
     */
    public final Pop3MailboxInfo getMailboxInfo(IConnection connection) {
        return getMailboxInfo(connection, false);
    }

    /**
     * Captures information about POP3 mail box
     * @param useTop
     *            Enable or disable the usage of TOP command for getting messages count
     * @return A Pop3MailboxInfo object.
     */
    public final Pop3MailboxInfo getMailboxInfo(boolean useTop) {
        return getMailboxInfo(null, useTop);
    }

    /**
     * Captures information about POP3 mail box
     * @return A Pop3MailboxInfo object.
     */
    public final Pop3MailboxInfo getMailboxInfo() {
        return getMailboxInfo(null, false);
    }

    /**
     * Captures information about POP3 mail box
     * @param useTop
     *            Enable or disable the usage of TOP command for getting messages count
     * @return A Pop3MailboxInfo object.
     */
    public final Pop3MailboxInfo getMailboxInfo(IConnection connection, boolean useTop) {
        return endGetMailboxInfo(beginGetMailboxInfo(connection, useTop, null, null));
    }

    /**
     * Begins asynchronous operation retrieving the mail box size in bytes
     */
    public final IAsyncResult beginGetMailboxSize(IConnection connection, AsyncCallback callback, Object state) {
        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3MailboxInfoTask task = new Pop3MailboxInfoTask(session, false);
        return task.begin(callback, state);
    }

    /**
     * Begins asynchronous operation retrieving the mail box size in bytes
     */
    public final IAsyncResult beginGetMailboxSize(IConnection connection) {
        return beginGetMailboxSize(connection, null, null);
    }

    /**
     * Begins asynchronous operation retrieving the mail box size in bytes
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMailboxSize(IConnection connection, AsyncCallback callback) {
        return beginGetMailboxSize(connection, callback, null);
    }

    /**
     * Begins asynchronous operation retrieving the mail box size in bytes
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMailboxSize(AsyncCallback callback) {
        return beginGetMailboxSize(null, callback, null);
    }

    /**
     * Begins asynchronous operation retrieving the mail box size in bytes
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMailboxSize(AsyncCallback callback, Object state) {
        return beginGetMailboxSize(null, callback, state);
    }

    /**
     * Begins asynchronous operation retrieving the mail box size in bytes
     */
    public final IAsyncResult beginGetMailboxSize() {
        return beginGetMailboxSize(null, null, null);
    }

    /**
     * Ends the asynchronous operation retrieving the mail box size in bytes
     *
     * @param asyncResult
     *            A IAsyncResult returned by a call to the BeginGetMailboxSize method.
     * @return The mail box size in bytes.
     */
    public final long endGetMailboxSize(IAsyncResult asyncResult) {
        Pop3MailboxInfo info = (Pop3MailboxInfo) endAsync(asyncResult);
        return info.getOccupiedSize();
    }

    /**
     * Retrieves the mail box size in bytes
     *
     * @return The mail box size in bytes.
     */
    public final long getMailboxSize(IConnection connection) {
        return endGetMailboxSize(beginGetMailboxSize(connection, null, null));
    }

    /**
     * Retrieves the mail box size in bytes
     *
     * @return The mail box size in bytes.
     */
    public final long getMailboxSize() {
        return getMailboxSize(null);
    }

    /**
     * Begins asynchronous operation retrieving the number of messages in the mail box
     *
     * @param useTop
     *            Enable or disable the usage of TOP command for getting messages count
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMessageCount(IConnection connection, boolean useTop, AsyncCallback callback,
            Object state) {
        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3MailboxInfoTask task = new Pop3MailboxInfoTask(session, useTop);
        return task.begin(callback, state);
    }

    /**
     * Begins asynchronous operation retrieving the number of messages in the mail box
     */
    public final IAsyncResult beginGetMessageCount(IConnection connection) {
        return beginGetMessageCount(connection, false, null, null);
    }

    /**
     * Begins asynchronous operation retrieving the number of messages in the mail box
     *
     * @param useTop
     *            Enable or disable the usage of TOP command for getting messages count
     */
    public final IAsyncResult beginGetMessageCount(IConnection connection, boolean useTop) {
        return beginGetMessageCount(connection, useTop, null, null);
    }

    /**
     * Begins asynchronous operation retrieving the number of messages in the mail box
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMessageCount(IConnection connection, AsyncCallback callback) {
        return beginGetMessageCount(connection, false, callback, null);
    }

    /**
     * Begins asynchronous operation retrieving the number of messages in the mail box
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginGetMessageCount(IConnection connection, AsyncCallback callback, Object state) {
        return beginGetMessageCount(connection, false, callback, state);
    }

    /**
     * Begins asynchronous operation retrieving the number of messages in the mail box
     *
     * @param useTop
     *            Enable or disable the usage of TOP command for getting messages count
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMessageCount(IConnection connection, boolean useTop, AsyncCallback callback) {
        return beginGetMessageCount(connection, useTop, callback, null);
    }

    /**
     * Begins asynchronous operation retrieving the number of messages in the mail box
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMessageCount(AsyncCallback callback) {
        return beginGetMessageCount(null, callback, null);
    }

    /**
     * Begins asynchronous operation retrieving the number of messages in the mail box
     *
     * @param useTop
     *            Enable or disable the usage of TOP command for getting messages count
     */
    public final IAsyncResult beginGetMessageCount(boolean useTop) {
        return beginGetMessageCount(null, useTop, null, null);
    }

    /**
     * Begins asynchronous operation retrieving the number of messages in the mail box
     *
     * @param useTop
     *            Enable or disable the usage of TOP command for getting messages count
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMessageCount(boolean useTop, AsyncCallback callback) {
        return beginGetMessageCount(null, useTop, callback, null);
    }

    /**
     * Begins asynchronous operation retrieving the number of messages in the mail box
     *
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginGetMessageCount(AsyncCallback callback, Object state) {
        return beginGetMessageCount(null, callback, state);
    }

    /**
     * Begins asynchronous operation retrieving the number of messages in the mail box
     *
     * @param useTop
     *            Enable or disable the usage of TOP command for getting messages count
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginGetMessageCount(boolean useTop, AsyncCallback callback, Object state) {
        return beginGetMessageCount(null, useTop, callback, state);
    }

    /**
     * Begins asynchronous operation retrieving the number of messages in the mail box
     */
    public final IAsyncResult beginGetMessageCount() {
        return beginGetMessageCount(null, null, null);
    }

    /**
     * Ends the asynchronous operation retrieving the number of messages in the mail box
     *
     * @param asyncResult
     *            A IAsyncResult returned by a call to the BeginGetMessageCount method.
     * @return The number of messages.
     */
    public final int endGetMessageCount(IAsyncResult asyncResult) {
        Pop3MailboxInfo info = (Pop3MailboxInfo) endAsync(asyncResult);
        return info.getMessageCount();
    }

    /**
     * Retrieves the number of messages in the mail box
     *
     * @return The number of messages.
     */
    public final int getMessageCount(IConnection connection) {
        return getMessageCount(connection, false);
    }

    /**
     * Retrieves the number of messages in the mail box
     *
     * @param useTop
     *            Enable or disable the usage of TOP command for getting messages count
     * @return The number of messages.
     */
    public final int getMessageCount(IConnection connection, boolean useTop) {
        return endGetMessageCount(beginGetMessageCount(connection, useTop, null, null));
    }

    /**
     * Retrieves the number of messages in the mail box
     *
     * @return The number of messages.
     */
    public final int getMessageCount() {
        return getMessageCount(null, false);
    }

    /**
     * Retrieves the number of messages in the mail box
     *
     * @param useTop
     *            Enable or disable the usage of TOP command for getting messages count
     * @return The number of messages.
     */
    public final int getMessageCount(boolean useTop) {
        return getMessageCount(null, useTop);
    }

    /**
     * Begins asynchronous operation fetching a headers of mail message
     *
     * @param messageNumber
     *            1-based sequence number of a message
     */
    public final IAsyncResult beginGetMessageHeaders(IConnection connection, int messageNumber) {
        return beginGetMessageHeaders(connection, messageNumber, null, null);
    }

    /**
     * Begins asynchronous operation fetching a headers of mail message
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMessageHeaders(IConnection connection, int messageNumber, AsyncCallback callback) {
        return beginGetMessageHeaders(connection, messageNumber, callback, null);
    }

    /**
     * Begins asynchronous operation fetching a headers of mail message
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginGetMessageHeaders(IConnection connection, int messageNumber, AsyncCallback callback,
            Object state) {
        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3MessageHeadersTask task = new Pop3MessageHeadersTask(session, messageNumber, 1);
        return task.begin(callback, state);
    }

    /**
     * Begins asynchronous operation fetching a headers of mail message
     *
     * @param messageNumber
     *            1-based sequence number of a message
     */
    public final IAsyncResult beginGetMessageHeaders(int messageNumber) {
        return beginGetMessageHeaders(null, messageNumber, null, null);
    }

    /**
     * Begins asynchronous operation fetching a headers of mail message
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMessageHeaders(int messageNumber, AsyncCallback callback) {
        return beginGetMessageHeaders(null, messageNumber, callback, null);
    }

    /**
     * Begins asynchronous operation fetching a headers of mail message
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginGetMessageHeaders(int messageNumber, AsyncCallback callback, Object state) {
        return beginGetMessageHeaders(null, messageNumber, callback, state);
    }

    /**
     * Begins asynchronous operation fetching a headers of mail message
     *
     * @param messageId
     *            UniqueId of a message
     */
    public final IAsyncResult beginGetMessageHeaders(IConnection connection, String messageId) {
        return beginGetMessageHeaders(connection, messageId, null, null);
    }

    /**
     * Begins asynchronous operation fetching a headers of mail message
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMessageHeaders(IConnection connection, String messageId, AsyncCallback callback) {
        return beginGetMessageHeaders(connection, messageId, callback, null);
    }

    /**
     * Begins asynchronous operation fetching a headers of mail message
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginGetMessageHeaders(IConnection connection, String messageId, AsyncCallback callback,
            Object state) {
        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3MessageHeadersTask task = new Pop3MessageHeadersTask(session, messageId, 1);
        return task.begin(callback, state);
    }

    /**
     * Begins asynchronous operation fetching a headers of mail message
     *
     * @param messageId
     *            UniqueId of a message
     */
    public final IAsyncResult beginGetMessageHeaders(String messageId) {
        return beginGetMessageHeaders(null, messageId, null, null);
    }

    /**
     * Begins asynchronous operation fetching a headers of mail message
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMessageHeaders(String messageId, AsyncCallback callback) {
        return beginGetMessageHeaders(null, messageId, callback, null);
    }

    /**
     * Begins asynchronous operation fetching a headers of mail message
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginGetMessageHeaders(String messageId, AsyncCallback callback, Object state) {
        return beginGetMessageHeaders(null, messageId, callback, state);
    }

    /**
     * Ends the asynchronous operation fetching a headers of mail message
     *
     * @param asyncResult
     *            A IAsyncResult returned by a call to the BeginGetMessageHeaders method.
     * @return A HeaderCollection of retrieved message headers
     */
    public final HeaderCollection endGetMessageHeaders(IAsyncResult asyncResult) {
        return (HeaderCollection) endAsync(asyncResult);
    }

    /**
     * Performs the operation fetching a headers of mail message
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @return A HeaderCollection of retrieved message headers
     */
    public final HeaderCollection getMessageHeaders(IConnection connection, int messageNumber) {
        return endGetMessageHeaders(beginGetMessageHeaders(connection, messageNumber, null, null));
    }

    /**
     * Performs the operation fetching a headers of mail message
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @return A HeaderCollection of retrieved message headers
     */
    public final HeaderCollection getMessageHeaders(int messageNumber) {
        return getMessageHeaders(null, messageNumber);
    }

    /**
     * Performs the operation fetching a headers of mail message
     *
     * @param messageId
     *            UniqueId of a message
     * @return A HeaderCollection of retrieved message headers
     */
    public final HeaderCollection getMessageHeaders(IConnection connection, String messageId) {
        return endGetMessageHeaders(beginGetMessageHeaders(connection, messageId, null, null));
    }

    /**
     * Performs the operation fetching a headers of mail message
     *
     * @param messageId
     *            UniqueId of a message
     * @return A HeaderCollection of retrieved message headers
     */
    public final HeaderCollection getMessageHeaders(String messageId) {
        return getMessageHeaders(null, messageId);
    }

    /**
     * Begins asynchronous operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     */
    public final IAsyncResult beginGetMessageSize(IConnection connection, int messageNumber) {
        return beginGetMessageSize(connection, messageNumber, null, null);
    }

    /**
     * Begins asynchronous operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMessageSize(IConnection connection, int messageNumber, AsyncCallback callback) {
        return beginGetMessageSize(connection, messageNumber, callback, null);
    }

    /**
     * Begins asynchronous operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginGetMessageSize(IConnection connection, int messageNumber, AsyncCallback callback,
            Object state) {
        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3MessageInfoTask task = new Pop3MessageInfoTask(session, messageNumber, 6);
        return task.begin(callback, state);
    }

    /**
     * Begins asynchronous operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     */
    public final IAsyncResult beginGetMessageSize(int messageNumber) {
        return beginGetMessageSize(null, messageNumber, null, null);
    }

    /**
     * Begins asynchronous operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMessageSize(int messageNumber, AsyncCallback callback) {
        return beginGetMessageSize(null, messageNumber, callback, null);
    }

    /**
     * Begins asynchronous operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginGetMessageSize(int messageNumber, AsyncCallback callback, Object state) {
        return beginGetMessageSize(null, messageNumber, callback, state);
    }

    /**
     * Begins asynchronous operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     */
    public final IAsyncResult beginGetMessageSize(IConnection connection, String messageId) {
        return beginGetMessageSize(connection, messageId, null, null);
    }

    /**
     * Begins asynchronous operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMessageSize(IConnection connection, String messageId, AsyncCallback callback) {
        return beginGetMessageSize(connection, messageId, callback, null);
    }

    /**
     * Begins asynchronous operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     * @param state
     *            Arbitrary user-defined object or null.
     */
    public final IAsyncResult beginGetMessageSize(IConnection connection, String messageId, AsyncCallback callback,
            Object state) {
        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3MessageInfoTask task = new Pop3MessageInfoTask(session, messageId, 6);
        return task.begin(callback, state);
    }

    /**
     * Begins asynchronous operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     */
    public final IAsyncResult beginGetMessageSize(String messageId) {
        return beginGetMessageSize(null, messageId, null, null);
    }

    /**
     * Begins asynchronous operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMessageSize(String messageId, AsyncCallback callback) {
        return beginGetMessageSize(null, messageId, callback, null);
    }

    /**
     * Begins asynchronous operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @param callback
     *            Delegate which is notified when the async operation completes. May be null.
     */
    public final IAsyncResult beginGetMessageSize(String messageId, AsyncCallback callback, Object state) {
        return beginGetMessageSize(null, messageId, callback, state);
    }

    /**
     * Ends the asynchronous operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param asyncResult
     *            A IAsyncResult returned by a call to the BeginGetMessageSize method.
     * @return The message size in bytes.
     */
    public final long endGetMessageSize(IAsyncResult asyncResult) {
        Pop3MessageInfo info = (Pop3MessageInfo) endAsync(asyncResult);
        return info.getSize();
    }

    /**
     * Performs the operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @return The message size in bytes.
     */
    public final long getMessageSize(IConnection connection, String messageId) {
        return endGetMessageSize(beginGetMessageSize(connection, messageId, null, null));
    }

    /**
     * Performs the operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageId
     *            UniqueId of a message
     * @return The message size in bytes.
     */
    public final long getMessageSize(String messageId) {
        return getMessageSize(null, messageId);
    }

    /**
     * Performs the operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @return The message size in bytes.
     */
    public final long getMessageSize(IConnection connection, int messageNumber) {
        return endGetMessageSize(beginGetMessageSize(connection, messageNumber, null, null));
    }

    /**
     * Performs the operation fetching size in bytes of a specified message from POP3 server.
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @return The message size in bytes.
     */
    public final long getMessageSize(int messageNumber) {
        return getMessageSize(null, messageNumber);
    }

    /**
     * Begins asynchronous operation fetching specified message's unique identifier
     */
    public final IAsyncResult beginGetMessageUniqueId(IConnection connection, int messageNumber, AsyncCallback callback,
            Object state) {
        if (messageNumber <= 0) {
            throw new AsposeArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3UniqueIdTask task = new Pop3UniqueIdTask(session, messageNumber);
        return task.begin(callback, state);
    }

    /**
     * Begins asynchronous operation fetching specified message's unique identifier
     */
    public final IAsyncResult beginGetMessageUniqueId(IConnection connection, int messageNumber) {
        return beginGetMessageUniqueId(connection, messageNumber, null, null);
    }

    /**
     * Begins asynchronous operation fetching specified message's unique identifier
     */
    public final IAsyncResult beginGetMessageUniqueId(IConnection connection, int messageNumber,
            AsyncCallback callback) {
        return beginGetMessageUniqueId(connection, messageNumber, callback, null);
    }

    /**
     * Begins asynchronous operation fetching specified message's unique identifier
     */
    public final IAsyncResult beginGetMessageUniqueId(int messageNumber, AsyncCallback callback) {
        return beginGetMessageUniqueId(null, messageNumber, callback, null);
    }

    /**
     * Begins asynchronous operation fetching specified message's unique identifier
     */
    public final IAsyncResult beginGetMessageUniqueId(int messageNumber, AsyncCallback callback, Object state) {
        return beginGetMessageUniqueId(null, messageNumber, callback, state);
    }

    /**
     * Begins asynchronous operation fetching specified message's unique identifier
     */
    public final IAsyncResult beginGetMessageUniqueId(int messageNumber) {
        return beginGetMessageUniqueId(null, messageNumber, null, null);
    }

    /**
     * Ends the asynchronous operation fetching specified message's unique identifier
     *
     * @param asyncResult
     *            A IAsyncResult returned by a call to the BeginGetMessageUniqueId method.
     * @return The unique identifier of the message.
     */
    public final String endGetMessageUniqueId(IAsyncResult asyncResult) {
        return (String) endAsync(asyncResult);
    }

    /**
     * Fetches specified message's unique identifier
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @return The unique identifier of the message.
     */
    public final String getMessageUniqueId(IConnection connection, int messageNumber) {
        return endGetMessageUniqueId(beginGetMessageUniqueId(connection, messageNumber, null, null));
    }

    /**
     * Fetches specified message's unique identifier
     */
    public final String getMessageUniqueId(int messageNumber) {
        return getMessageUniqueId(null, messageNumber);
    }

    /**
     * Begins asynchronous operation fetching information about a specified message without complete fetch
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param queryParameters
     *            Enumerator, determining what to download
     */
    public final IAsyncResult beginGetMessageInfo(IConnection connection, int messageNumber, int queryParameters) {
        return beginGetMessageInfo(connection, messageNumber, queryParameters, null, null);
    }

    /**
     * Begins asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(IConnection connection, int messageNumber, int queryParameters,
            AsyncCallback callback) {
        return beginGetMessageInfo(connection, messageNumber, queryParameters, callback, null);
    }

    /**
     * Begins asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(IConnection connection, int messageNumber, int queryParameters,
            AsyncCallback callback, Object state) {
        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3MessageInfoTask task = new Pop3MessageInfoTask(session, messageNumber, queryParameters);
        return task.begin(callback, state);
    }

    /**
     * Begins asynchronous operation fetching information about a specified message without complete fetch
     *
     * @param messageNumber
     *            1-based sequence number of a message
     */
    public final IAsyncResult beginGetMessageInfo(IConnection connection, int messageNumber) {
        return beginGetMessageInfo(connection, messageNumber, 15, null, null);
    }

    /**
     * Begins asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(IConnection connection, int messageNumber, AsyncCallback callback) {
        return beginGetMessageInfo(connection, messageNumber, 15, callback, null);
    }

    /**
     * Begins asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(IConnection connection, int messageNumber, AsyncCallback callback,
            Object state) {
        return beginGetMessageInfo(connection, messageNumber, 15, callback, state);
    }

    /**
     * Begins asynchronous operation fetching information about a specified message without complete fetch
     *
     * @param messageId
     *            UniqueId of a message
     * @param queryParameters
     *            Enumerator, determining what to download
     */
    public final IAsyncResult beginGetMessageInfo(IConnection connection, String messageId, int queryParameters) {
        return beginGetMessageInfo(connection, messageId, queryParameters, null, null);
    }

    /**
     * Begins asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(IConnection connection, String messageId, int queryParameters,
            AsyncCallback callback) {
        return beginGetMessageInfo(connection, messageId, queryParameters, callback, null);
    }

    /**
     * Begins asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(IConnection connection, String messageId, int queryParameters,
            AsyncCallback callback, Object state) {
        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3MessageInfoTask task = new Pop3MessageInfoTask(session, messageId, queryParameters);
        return task.begin(callback, state);
    }

    /**
     * Begins asynchronous operation fetching information about a specified message without complete fetch
     *
     * @param messageId
     *            UniqueId of a message
     */
    public final IAsyncResult beginGetMessageInfo(IConnection connection, String messageId) {
        return beginGetMessageInfo(connection, messageId, 15, null, null);
    }

    /**
     * Begins asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(IConnection connection, String messageId, AsyncCallback callback) {
        return beginGetMessageInfo(connection, messageId, 15, callback, null);
    }

    /**
     * Begins asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(IConnection connection, String messageId, AsyncCallback callback,
            Object state) {
        return beginGetMessageInfo(connection, messageId, 15, callback, state);
    }

    /**
     * Starts the asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(int messageNumber, int queryParameters) {
        return beginGetMessageInfo(null, messageNumber, queryParameters, null, null);
    }

    /**
     * Starts the asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(int messageNumber, int queryParameters, AsyncCallback callback) {
        return beginGetMessageInfo(null, messageNumber, queryParameters, callback, null);
    }

    /**
     * Starts the asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(int messageNumber, int queryParameters, AsyncCallback callback,
            Object state) {
        return beginGetMessageInfo(null, messageNumber, queryParameters, callback, state);
    }

    /**
     * Starts the asynchronous operation fetching information about a specified message without complete fetch
     *
     * @param messageNumber
     *            1-based sequence number of a message
     */
    public final IAsyncResult beginGetMessageInfo(int messageNumber) {
        return beginGetMessageInfo(null, messageNumber, 15, null, null);
    }

    /**
     * Starts the asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(int messageNumber, AsyncCallback callback) {
        return beginGetMessageInfo(null, messageNumber, 15, callback, null);
    }

    /**
     * Starts the asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(int messageNumber, AsyncCallback callback, Object state) {
        return beginGetMessageInfo(null, messageNumber, 15, callback, state);
    }

    /**
     * Starts the asynchronous operation fetching information about a specified message without complete fetch
     *
     * @param messageId
     *            UniqueId of a message
     * @param queryParameters
     *            Enumerator, determining what to download
     */
    public final IAsyncResult beginGetMessageInfo(String messageId, int queryParameters) {
        return beginGetMessageInfo(null, messageId, queryParameters, null, null);
    }

    /**
     * Starts the asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(String messageId, int queryParameters, AsyncCallback callback) {
        return beginGetMessageInfo(null, messageId, queryParameters, callback, null);
    }

    /**
     * Starts the asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(String messageId, int queryParameters, AsyncCallback callback,
            Object state) {
        return beginGetMessageInfo(null, messageId, queryParameters, callback, state);
    }

    /**
     * Starts the asynchronous operation fetching information about a specified message without complete fetch
     *
     * @param messageId
     *            UniqueId of a message
     */
    public final IAsyncResult beginGetMessageInfo(String messageId) {
        return beginGetMessageInfo(null, messageId, 15, null, null);
    }

    /**
     * Starts the asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(String messageId, AsyncCallback callback) {
        return beginGetMessageInfo(null, messageId, 15, callback, null);
    }

    /**
     * Starts the asynchronous operation fetching information about a specified message without complete fetch
     */
    public final IAsyncResult beginGetMessageInfo(String messageId, AsyncCallback callback, Object state) {
        return beginGetMessageInfo(null, messageId, 15, callback, state);
    }

    /**
     * Ends the asynchronous operation fetching information about a specified message without complete fetch
     *
     * @param asyncResult
     *            A IAsyncResult returned by a call to the BeginGetMessageInfo method.
     * @return A Pop3MessageInfo object.
     */
    public final Pop3MessageInfo endGetMessageInfo(IAsyncResult asyncResult) {
        return (Pop3MessageInfo) endAsync(asyncResult);
    }

    /**
     * Performs the operation fetching information about a specified message without complete fetch
     *
     * @param messageId
     *            UniqueId of a message
     * @param queryParameters
     *            Enumerator, determining what to download
     * @return A Pop3MessageInfo object.
     */
    public final Pop3MessageInfo getMessageInfo(IConnection connection, String messageId, int queryParameters) {
        return endGetMessageInfo(beginGetMessageInfo(connection, messageId, queryParameters, null, null));
    }

    /**
     * Performs the operation fetching information about a specified message without complete fetch
     *
     * @param messageId
     *            UniqueId of a message
     * @return A Pop3MessageInfo object.
     */
    public final Pop3MessageInfo getMessageInfo(IConnection connection, String messageId) {
        return getMessageInfo(connection, messageId, 15);
    }

    /**
     * Performs the operation fetching information about a specified message without complete fetch
     *
     * @param messageId
     *            UniqueId of a message
     * @return A Pop3MessageInfo object.
     */
    public final Pop3MessageInfo getMessageInfo(String messageId) {
        return getMessageInfo(null, messageId, 15);
    }

    /**
     * Performs the operation fetching information about a specified message without complete fetch
     *
     * @param messageId
     *            UniqueId of a message
     * @param queryParameters
     *            Enumerator, determining what to download
     * @return A Pop3MessageInfo object.
     */
    public final Pop3MessageInfo getMessageInfo(String messageId, int queryParameters) {
        return getMessageInfo(null, messageId, queryParameters);
    }

    /**
     * Performs the operation fetching information about a specified message without complete fetch
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param queryParameters
     *            Enumerator, determining what to download
     * @return A Pop3MessageInfo object.
     */
    public final Pop3MessageInfo getMessageInfo(IConnection connection, int messageNumber, int queryParameters) {
        return endGetMessageInfo(beginGetMessageInfo(connection, messageNumber, queryParameters, null, null));
    }

    /**
     * Performs the operation fetching information about a specified message without complete fetch
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @return A Pop3MessageInfo object.
     */
    public final Pop3MessageInfo getMessageInfo(IConnection connection, int messageNumber) {
        return getMessageInfo(connection, messageNumber, 15);
    }

    /**
     * Performs the operation fetching information about a specified message without complete fetch
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @return A Pop3MessageInfo object.
     */
    public final Pop3MessageInfo getMessageInfo(int messageNumber) {
        return getMessageInfo(null, messageNumber, 15);
    }

    /**
     * Performs the operation fetching information about a specified message without complete fetch
     *
     * @param messageNumber
     *            1-based sequence number of a message
     * @param queryParameters
     *            Enumerator, determining what to download
     * @return A Pop3MessageInfo object.
     */
    public final Pop3MessageInfo getMessageInfo(int messageNumber, int queryParameters) {
        return getMessageInfo(null, messageNumber, queryParameters);
    }

    /**
     * Starts asynchronous operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     *
     * @param getUid
     *            Return UniqueIds of messages
     */
    public final IAsyncResult beginListMessages(IConnection connection, int limit, boolean getUid, MailQuery query,
            AsyncCallback callback, Object state) {
        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3ListMessagesTask task = new Pop3ListMessagesTask(session, query, getUid, limit);
        return task.begin(callback, state);
    }

    /**
     * Starts asynchronous operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final IAsyncResult beginListMessages(IConnection connection) {
        return beginListMessages(connection, 15, false, null, null, null);
    }

    /**
     * Starts asynchronous operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final IAsyncResult beginListMessages(IConnection connection, AsyncCallback callback) {
        return beginListMessages(connection, 15, false, null, callback, null);
    }

    /**
     * Starts asynchronous operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final IAsyncResult beginListMessages(IConnection connection, AsyncCallback callback, Object state) {
        return beginListMessages(connection, 15, false, null, callback, state);
    }

    /**
     * Starts asynchronous operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final IAsyncResult beginListMessages(IConnection connection, MailQuery query) {
        return beginListMessages(connection, 15, false, query, null, null);
    }

    /**
     * Starts asynchronous operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final IAsyncResult beginListMessages(IConnection connection, MailQuery query, AsyncCallback callback) {
        return beginListMessages(connection, 15, false, query, callback, null);
    }

    /**
     * Starts asynchronous operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final IAsyncResult beginListMessages(IConnection connection, MailQuery query, AsyncCallback callback,
            Object state) {
        return beginListMessages(connection, 15, false, query, callback, state);
    }

    /**
     * Starts asynchronous operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final IAsyncResult beginListMessages() {
        return beginListMessages(null, 15, false, null, null, null);
    }

    /**
     * Starts asynchronous operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final IAsyncResult beginListMessages(AsyncCallback callback) {
        return beginListMessages(null, 15, false, null, callback, null);
    }

    /**
     * Starts asynchronous operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final IAsyncResult beginListMessages(AsyncCallback callback, Object state) {
        return beginListMessages(null, 15, false, null, callback, state);
    }

    /**
     * Starts asynchronous operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final IAsyncResult beginListMessages(MailQuery query) {
        return beginListMessages(null, 15, false, query, null, null);
    }

    /**
     * Starts asynchronous operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback) {
        return beginListMessages(null, 15, false, query, callback, null);
    }

    /**
     * Starts asynchronous operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final IAsyncResult beginListMessages(MailQuery query, AsyncCallback callback, Object state) {
        return beginListMessages(null, 15, false, query, callback, state);
    }

    /**
     * Ends asynchronous operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final Pop3MessageInfoCollection endListMessages(IAsyncResult asyncResult) {
        return (Pop3MessageInfoCollection) endAsync(asyncResult);
    }

    /**
     * Performs operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final Pop3MessageInfoCollection listMessages() {
        return listMessages(null, 15, false, null);
    }

    /**
     * Performs operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final Pop3MessageInfoCollection listMessages(boolean enableUidSupport) {
        return listMessages(null, 15, enableUidSupport, null);
    }

    /**
     * Performs operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final Pop3MessageInfoCollection listMessages(MailQuery query) {
        return listMessages(null, 15, false, query);
    }

    /**
     * Performs operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final Pop3MessageInfoCollection listMessages(int messagesCount) {
        return listMessages(null, messagesCount, false, null);
    }

    /**
     * Performs operation fetching the list of Pop3MessageInfo objects, representing summary of the messages
     */
    public final Pop3MessageInfoCollection listMessages(IConnection connection, int limit, boolean getUid, MailQuery query) {
        return endListMessages(beginListMessages(connection, limit, getUid, query, null, null));
    }

    /**
     * Starts asynchronous operation sending Noop command to the server to keep connection alive
     */
    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback, Object state) {
        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        SubmitActionRequest request = new SubmitActionRequest(session);
        return request.begin(callback, state);
    }

    /**
     * Starts asynchronous operation sending Noop command to the server to keep connection alive
     */
    public final IAsyncResult beginNoop(IConnection connection) {
        return beginNoop(connection, null, null);
    }

    /**
     * Starts asynchronous operation sending Noop command to the server to keep connection alive
     */
    public final IAsyncResult beginNoop(IConnection connection, AsyncCallback callback) {
        return beginNoop(connection, callback, null);
    }

    /**
     * Starts asynchronous operation sending Noop command to the server to keep connection alive
     */
    public final IAsyncResult beginNoop(AsyncCallback callback) {
        return beginNoop(null, callback, null);
    }

    /**
     * Starts asynchronous operation sending Noop command to the server to keep connection alive
     */
    public final IAsyncResult beginNoop(AsyncCallback callback, Object state) {
        return beginNoop(null, callback, state);
    }

    /**
     * Starts asynchronous operation sending Noop command to the server to keep connection alive
     */
    public final IAsyncResult beginNoop() {
        return beginNoop(null, null, null);
    }

    /**
     * Ends asynchronous operation sending Noop command to the server to keep connection alive
     *
     * @param asyncResult
     *            A IAsyncResult returned by a call to the BeginNoop method.
     */
    public final void endNoop(IAsyncResult asyncResult) {
        endAsync(asyncResult);
    }

    /**
     * Sends Noop command to the server to keep connection alive
     */
    @Override
    public final void noop(IConnection connection) {
        endNoop(beginNoop(connection, null, null));
    }

    /**
     * Sends Noop command to the server to keep connection alive
     */
    @Override
    public final void noop() {
        noop(null);
    }

    @Override
    final void connectTo(BaseConnection connection, int actionType) {
        SubmitActionRequest request = new SubmitActionRequest(connection);
        request.setActionType(actionType);
        endNoop(request.start());
    }

    /**
     * Fetches full copy of a specified message from POP3 server into the stream.
     */
    final IAsyncResult fetchMessageInto(IConnection connection, int messageNumber, Stream destination) {
        return fetchMessageInto(connection, messageNumber, destination, null, null);
    }

    /**
     * Begins saving a specified message to the output stream; the task runner stores the result in the array.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int messageNumber, OutputStream stream)
    {
        IAsyncResult[] results = new IAsyncResult[1];
        TaskRunner.run(new SaveByNumberBeginAction(this, stream, results, connection, messageNumber));
        return results[0];
    }

    /**
     * Fetches full copy of a specified message from POP3 server into the stream.
     */
    final IAsyncResult fetchMessageInto(IConnection connection, int messageNumber, Stream destination, AsyncCallback callback) {
        return fetchMessageInto(connection, messageNumber, destination, callback, null);
    }

    /**
     * Begins saving a specified message to the output stream; the task runner stores the result in the array.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int messageNumber, OutputStream stream, AsyncCallback callback)
    {
        IAsyncResult[] results = new IAsyncResult[1];
        TaskRunner.run(new SaveByNumberBeginWithCallbackAction(this, stream, results, connection, messageNumber, callback));
        return results[0];
    }

    /**
     * Fetches full copy of a specified message from POP3 server into the stream.
     */
    final IAsyncResult fetchMessageInto(IConnection connection, int messageNumber, Stream destination, AsyncCallback callback, Object state) {
        if (messageNumber <= 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        if (destination == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3SaveMessageTask task = new Pop3SaveMessageTask(session, messageNumber, destination, false);
        return task.begin(callback, state);
    }

    /**
     * Begins saving a specified message to the output stream; the task runner stores the result in the array.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, int messageNumber, OutputStream stream, AsyncCallback callback, Object state)
    {
        IAsyncResult[] results = new IAsyncResult[1];
        TaskRunner.run(new SaveByNumberBeginWithStateAction(this, stream, results, connection, messageNumber, callback, state));
        return results[0];
    }

    /**
     * Fetches full copy of a specified message from POP3 server into the stream.
     */
    final IAsyncResult fetchMessageByIdInto(IConnection connection, String messageId, Stream destination) {
        return fetchMessageByIdInto(connection, messageId, destination, null, null);
    }

    /**
     * Begins saving a specified message to the output stream; the task runner stores the result in the array.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, String messageId, OutputStream stream)
    {
        IAsyncResult[] results = new IAsyncResult[1];
        TaskRunner.run(new SaveByIdBeginAction(this, stream, results, connection, messageId));
        return results[0];
    }

    /**
     * Fetches full copy of a specified message from POP3 server into the stream.
     */
    final IAsyncResult fetchMessageByIdInto(IConnection connection, String messageId, Stream destination, AsyncCallback callback) {
        return fetchMessageByIdInto(connection, messageId, destination, callback, null);
    }

    /**
     * Begins saving a specified message to the output stream; the task runner stores the result in the array.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, String messageId, OutputStream stream, AsyncCallback callback)
    {
        IAsyncResult[] results = new IAsyncResult[1];
        TaskRunner.run(new SaveByIdBeginWithCallbackAction(this, stream, results, connection, messageId, callback));
        return results[0];
    }

    /**
     * Fetches full copy of a specified message from POP3 server into the stream.
     */
    final IAsyncResult fetchMessageByIdInto(IConnection connection, String messageId, Stream destination, AsyncCallback callback, Object state) {
        if (StringExtensions.isNullOrWhiteSpace(messageId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (destination == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        Pop3SaveMessageTask task = new Pop3SaveMessageTask(session, messageId, destination, false);
        return task.begin(callback, state);
    }

    /**
     * Begins saving a specified message to the output stream; the task runner stores the result in the array.
     */
    public final IAsyncResult beginSaveMessage(IConnection connection, String messageId, OutputStream stream, AsyncCallback callback, Object state)
    {
        IAsyncResult[] results = new IAsyncResult[1];
        TaskRunner.run(new SaveByIdBeginWithStateAction(this, stream, results, connection, messageId, callback, state));
        return results[0];
    }

    /**
     * Fetches full copy of a specified message from POP3 server into the stream.
     */
    final IAsyncResult fetchMessageInto(int messageNumber, Stream destination) {
        return fetchMessageInto(null, messageNumber, destination, null, null);
    }

    /**
     * Begins saving a specified message to the output stream; the task runner stores the result in the array.
     */
    public final IAsyncResult beginSaveMessage(int messageNumber, OutputStream stream)
    {
        IAsyncResult[] results = new IAsyncResult[1];
        TaskRunner.run(new DefaultSaveByNumberBeginAction(this, stream, results, messageNumber));
        return results[0];
    }

    /**
     * Fetches full copy of a specified message from POP3 server into the stream.
     */
    final IAsyncResult fetchMessageInto(int messageNumber, Stream destination, AsyncCallback callback) {
        return fetchMessageInto(null, messageNumber, destination, callback, null);
    }

    /**
     * Begins saving a specified message to the output stream; the task runner stores the result in the array.
     */
    public final IAsyncResult beginSaveMessage(int messageNumber, OutputStream stream, AsyncCallback callback)
    {
        IAsyncResult[] results = new IAsyncResult[1];
        TaskRunner.run(new DefaultSaveByNumberBeginWithCallbackAction(this, stream, results, messageNumber, callback));
        return results[0];
    }

    /**
     * Fetches full copy of a specified message from POP3 server into the stream.
     */
    final IAsyncResult fetchMessageInto(int messageNumber, Stream destination, AsyncCallback callback, Object state) {
        return fetchMessageInto(null, messageNumber, destination, callback, state);
    }

    /**
     * Begins saving a specified message to the output stream; the task runner stores the result in the array.
     */
    public final IAsyncResult beginSaveMessage(int messageNumber, OutputStream stream, AsyncCallback callback, Object state)
    {
        IAsyncResult[] results = new IAsyncResult[1];
        TaskRunner.run(new DefaultSaveByNumberBeginWithStateAction(this, stream, results, messageNumber, callback, state));
        return results[0];
    }

    /**
     * Fetches full copy of a specified message from POP3 server into the stream.
     */
    final IAsyncResult fetchMessageByIdInto(String messageId, Stream destination) {
        return fetchMessageByIdInto(null, messageId, destination, null, null);
    }

    /**
     * Begins saving a specified message to the output stream; the task runner stores the result in the array.
     */
    public final IAsyncResult beginSaveMessage(String messageId, OutputStream stream)
    {
        IAsyncResult[] results = new IAsyncResult[1];
        TaskRunner.run(new DefaultSaveByIdBeginAction(this, stream, results, messageId));
        return results[0];
    }

    /**
     * Fetches full copy of a specified message from POP3 server into the stream.
     */
    final IAsyncResult fetchMessageByIdInto(String messageId, Stream destination, AsyncCallback callback) {
        return fetchMessageByIdInto(null, messageId, destination, callback, null);
    }

    /**
     * Begins saving a specified message to the output stream; the task runner stores the result in the array.
     */
    public final IAsyncResult beginSaveMessage(String messageId, OutputStream stream, AsyncCallback callback)
    {
        IAsyncResult[] results = new IAsyncResult[1];
        TaskRunner.run(new DefaultSaveByIdBeginWithCallbackAction(this, stream, results, messageId, callback));
        return results[0];
    }

    /**
     * Fetches full copy of a specified message from POP3 server into the stream.
     */
    final IAsyncResult fetchMessageByIdInto(String messageId, Stream destination, AsyncCallback callback, Object state) {
        return fetchMessageByIdInto(null, messageId, destination, callback, state);
    }

    /**
     * Begins saving a specified message to the output stream; the task runner stores the result in the array.
     */
    public final IAsyncResult beginSaveMessage(String messageId, OutputStream stream, AsyncCallback callback, Object state)
    {
        IAsyncResult[] results = new IAsyncResult[1];
        TaskRunner.run(new DefaultSaveByIdBeginWithStateAction(this, stream, results, messageId, callback, state));
        return results[0];
    }

    /**
     * Ends the asynchronous operation saving a specified message.
     */
    public final void endSaveMessage(IAsyncResult asyncResult)
    {
        endAsync(asyncResult);
    }

    /**
     * Saves a specified message from POP3 server into the stream.
     */
    final void fetchMessageByIdIntoSync(IConnection connection, String messageId, Stream destination) {
        endSaveMessage(fetchMessageByIdInto(connection, messageId, destination, null, null));
    }

    /**
     * Saves a specified message to the output stream through the task runner.
     */
    public final void saveMessage(IConnection connection, String messageId, OutputStream stream)
    {
        TaskRunner.run(new SaveByIdAction(this, stream, connection, messageId));
    }

    public final void saveMessage(IConnection connection, String messageId, String fileName)
    {
        FileStream file = FileStreamFactory.create(fileName);
        try {
            fetchMessageByIdIntoSync(connection, messageId, file);
        }
        finally {
            if (file != null) {
                file.dispose();
            }
        }
    }

    /**
     * Saves a specified message from POP3 server into the stream.
     */
    final void fetchMessageIntoSync(IConnection connection, int messageNumber, Stream destination) {
        endSaveMessage(fetchMessageInto(connection, messageNumber, destination, null, null));
    }

    /**
     * Saves a specified message to the output stream through the task runner.
     */
    public final void saveMessage(IConnection connection, int messageNumber, OutputStream stream)
    {
        TaskRunner.run(new SaveByNumberAction(this, stream, connection, messageNumber));
    }

    public final void saveMessage(IConnection connection, int messageNumber, String fileName)
    {
        FileStream file = FileStreamFactory.create(fileName);
        try {
            fetchMessageIntoSync(connection, messageNumber, file);
        }
        finally {
            if (file != null) {
                file.dispose();
            }
        }
    }

    /**
     * Saves a specified message from POP3 server into the stream.
     */
    final void fetchMessageByIdIntoSync(String messageId, Stream destination) {
        fetchMessageByIdIntoSync(null, messageId, destination);
    }

    /**
     * Saves a specified message to the output stream through the task runner.
     */
    public final void saveMessage(String messageId, OutputStream stream)
    {
        TaskRunner.run(new DefaultSaveByIdAction(this, stream, messageId));
    }

    public final void saveMessage(String messageId, String fileName)
    {
        saveMessage(null, messageId, fileName);
    }

    /**
     * Saves a specified message from POP3 server into the stream.
     */
    final void fetchMessageIntoSync(int messageNumber, Stream destination) {
        fetchMessageIntoSync(null, messageNumber, destination);
    }

    /**
     * Saves a specified message to the output stream through the task runner.
     */
    public final void saveMessage(int messageNumber, OutputStream stream)
    {
        TaskRunner.run(new DefaultSaveByNumberAction(this, stream, messageNumber));
    }

    public final void saveMessage(int messageNumber, String fileName)
    {
        saveMessage(null, messageNumber, fileName);
    }

    /**
     * Untags all previously deleted messages from POP3 server.
     */
    public final IAsyncResult beginUndeleteMessages(IConnection connection, AsyncCallback callback, Object state) {
        Pop3Session session = (Pop3Session) this .getSession().resolveConnection(connection);
        ImapCapabilityTask task = new ImapCapabilityTask(session);
        return task.begin(callback, state);
    }

    /**
     * Untags all previously deleted messages from POP3 server.
     */
    public final IAsyncResult beginUndeleteMessages(IConnection connection) {
        return beginUndeleteMessages(connection, null, null);
    }

    /**
     * Untags all previously deleted messages from POP3 server.
     */
    public final IAsyncResult beginUndeleteMessages(IConnection connection, AsyncCallback callback) {
        return beginUndeleteMessages(connection, callback, null);
    }

    /**
     * Untags all previously deleted messages from POP3 server.
     */
    public final IAsyncResult beginUndeleteMessages() {
        return beginUndeleteMessages(null, null, null);
    }

    /**
     * Untags all previously deleted messages from POP3 server.
     */
    public final IAsyncResult beginUndeleteMessages(AsyncCallback callback) {
        return beginUndeleteMessages(null, callback, null);
    }

    /**
     * Untags all previously deleted messages from POP3 server.
     */
    public final IAsyncResult beginUndeleteMessages(AsyncCallback callback, Object state) {
        return beginUndeleteMessages(null, callback, state);
    }

    /**
     * Untags all previously deleted messages from POP3 server.
     */
    public final void endUndeleteMessages(IAsyncResult asyncResult) {
        endAsync(asyncResult);
    }

    /**
     * Untags all previously deleted messages from POP3 server.
     */
    public final void undeleteMessages(IConnection connection) {
        endUndeleteMessages(beginUndeleteMessages(connection, null, null));
    }

    /**
     * Untags all previously deleted messages from POP3 server.
     */
    public final void undeleteMessages() {
        undeleteMessages(null);
    }

    private boolean enabled = true;

}
