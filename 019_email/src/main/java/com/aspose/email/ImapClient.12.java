package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * Provides methods and properties which can be used to access an IMAP
 * Server.
 */
public final class ImapClient extends EmailClient {
    
    // <summary>
    // Asynchronously moves the message specified by its unique identifier from one folder to another. 
    // </summary>
    // <param name="uniqueId">The unique id of the message to move</param>
    // <param name="destinationFolder">The name of the folder to move the message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessage(String uniqueId, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessage(null, uniqueId, destinationFolder, commitDeletions, null, null);
    }
    
    // <summary>
    // Asynchronously moves the message specified by its unique identifier from one folder to another. 
    // </summary>
    // <param name="uniqueId">The unique id of the message to move</param>
    // <param name="destinationFolder">The name of the folder to move the message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessage(String uniqueId, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessage(null, uniqueId, destinationFolder, commitDeletions, callback, null);
    }
    
    // <summary>
    // Asynchronously moves the message specified by its unique identifier from one folder to another. 
    // </summary>
    // <param name="uniqueId">The unique id of the message to move</param>
    // <param name="destinationFolder">The name of the folder to move the message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessage(String uniqueId, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        return beginMoveMessage(null, uniqueId, destinationFolder, commitDeletions, callback, state);
    }
    
    // <summary>
    // Asynchronously moves the message specified by its sequence number from one folder to another. 
    // </summary>
    // <param name="sequenceNumber">The sequence/index of the message to move</param>
    // <param name="destinationFolder">The name of the folder to move the message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessage(null, sequenceNumber, destinationFolder, commitDeletions, null, null);
    }
    
    // <summary>
    // Asynchronously moves the message specified by its sequence number from one folder to another. 
    // </summary>
    // <param name="sequenceNumber">The sequence/index of the message to move</param>
    // <param name="destinationFolder">The name of the folder to move the message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessage(null, sequenceNumber, destinationFolder, commitDeletions, callback, null);
    }
    
    // <summary>
    // Asynchronously moves the message specified by its sequence number from one folder to another. 
    // </summary>
    // <param name="sequenceNumber">The sequence/index of the message to move</param>
    // <param name="destinationFolder">The name of the folder to move the message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessage(int sequenceNumber, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        return beginMoveMessage(null, sequenceNumber, destinationFolder, commitDeletions, callback, state);
    }
    
    // <summary>
    // Ends the asynchronous move of a message. 
    // </summary>
    // <param name="asyncResult">Asynchronous result created by one of beginMoveMessage methods</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String endMoveMessage(IAsyncResult asyncResult) {
        return (String)finishAsync(asyncResult);
    }
    
    // <summary>
    // Moves the message specified by its sequence number (index position) from one folder to another. 
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="sequenceNumber">The sequence/index of the message to move</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(IConnection connection, int sequenceNumber, String destinationFolderName, boolean commitDeletions) {
        return endMoveMessage(beginMoveMessage(connection, sequenceNumber, destinationFolderName, commitDeletions, null, null));
    }
    
    // <summary>
    // Moves the message specified by its unique id from one folder to another. 
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uniqueId">The unique id of the message to move.</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(IConnection connection, String uniqueId, String destinationFolderName, boolean commitDeletions) {
        return endMoveMessage(beginMoveMessage(connection, uniqueId, destinationFolderName, commitDeletions, null, null));
    }
    
    // <summary>
    // Moves the message specified by its sequence number (index position) from one folder to another. 
    // </summary>
    // <param name="sequenceNumber">The sequence/index of the message to move.</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(int sequenceNumber, String destinationFolderName, boolean commitDeletions) {
        return moveMessage(null, sequenceNumber, destinationFolderName, commitDeletions);
    }
    
    // <summary>
    // Moves the message specified by its unique id from one folder to another. 
    // </summary>
    // <param name="uniqueId">The unique id of the message to move.</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(String uniqueId, String destinationFolderName, boolean commitDeletions) {
        return moveMessage(null, uniqueId, destinationFolderName, commitDeletions);
    }
    
    // <summary>
    // Moves the message specified by its sequence number (index position) from one folder to another. 
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="sequenceNumber">The sequence/index of the message to move.</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(IConnection connection, int sequenceNumber, String destinationFolderName) {
        return moveMessage(connection, sequenceNumber, destinationFolderName, false);
    }
    
    // <summary>
    // Moves the message specified by its unique id from one folder to another. 
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uniqueId">The unique id of the message to move.</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(IConnection connection, String uniqueId, String destinationFolderName) {
        return moveMessage(connection, uniqueId, destinationFolderName, false);
    }
    
    // <summary>
    // Moves the message specified by its sequence number (index position) from one folder to another. 
    // </summary>
    // <param name="sequenceNumber">The sequence/index of the message to move.</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(int sequenceNumber, String destinationFolderName) {
        return moveMessage(null, sequenceNumber, destinationFolderName, false);
    }
    
    // <summary>
    // Moves the message specified by its unique id from one folder to another. 
    // </summary>
    // <param name="uniqueId">The unique id of the message to move.</param>
    // <param name="destinationFolderName">The name of the folder to move message to</param>
    // <returns>Generated unique id of the message in the destination</returns>
    public final String moveMessage(String uniqueId, String destinationFolderName) {
        return moveMessage(null, uniqueId, destinationFolderName, false);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder) {
        return beginMoveMessages(connection, start, end, destinationFolder, false, null, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessages(connection, start, end, destinationFolder, false, callback, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessages(connection, start, end, destinationFolder, false, callback, state);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder) {
        return beginMoveMessages(null, start, end, destinationFolder, false, null, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessages(null, start, end, destinationFolder, false, callback, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, start, end, destinationFolder, false, callback, state);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessages(connection, start, end, destinationFolder, commitDeletions, null, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessages(connection, start, end, destinationFolder, commitDeletions, callback, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, int start, int end, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        if (start < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        
        if (end < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        
        if (StringUtil.isNullOrEmpty(destinationFolder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        MoveMessagesOperation operation = (connection == null) ? new MoveMessagesOperation(this, destinationFolder, start, end, commitDeletions) : new MoveMessagesOperation(connection, destinationFolder, start, end, commitDeletions);
        return operation.start(callback, state);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, null, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, callback, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(int start, int end, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, callback, state);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String start, String end, String destinationFolder) {
        return beginMoveMessages(connection, start, end, destinationFolder, false, null, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String start, String end, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessages(connection, start, end, destinationFolder, false, callback, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String start, String end, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessages(connection, start, end, destinationFolder, false, callback, state);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(String start, String end, String destinationFolder) {
        return beginMoveMessages(null, start, end, destinationFolder, false, null, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(String start, String end, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessages(null, start, end, destinationFolder, false, callback, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(String start, String end, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, start, end, destinationFolder, false, callback, state);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String start, String end, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessages(connection, start, end, destinationFolder, commitDeletions, null, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String start, String end, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessages(connection, start, end, destinationFolder, commitDeletions, callback, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, String start, String end, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        if (StringUtil.isNullOrEmpty(start)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        if (StringUtil.isNullOrEmpty(end)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        if (StringUtil.isNullOrEmpty(destinationFolder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        MoveMessagesOperation operation = (connection == null) ? new MoveMessagesOperation(this, destinationFolder, start, end, commitDeletions) : new MoveMessagesOperation(connection, destinationFolder, start, end, commitDeletions);
        return operation.start(callback, state);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(String start, String end, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, null, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(String start, String end, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, callback, null);
    }
    
    // <summary>
    // Asynchronously moves the specified range of messages to another folder.
    // </summary>
    // <param name="start">The start of range.</param>
    // <param name="end">The end of range.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result.</returns>
    public final IAsyncResult beginMoveMessages(String start, String end, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, start, end, destinationFolder, commitDeletions, callback, state);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> indexes, String destinationFolder) {
        return beginMoveMessagesBySequences(connection, indexes, destinationFolder, false, null, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> indexes, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessagesBySequences(connection, indexes, destinationFolder, false, callback, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> indexes, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessagesBySequences(connection, indexes, destinationFolder, false, callback, state);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> indexes, String destinationFolder) {
        return beginMoveMessagesBySequences(null, indexes, destinationFolder, false, null, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> indexes, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessagesBySequences(null, indexes, destinationFolder, false, callback, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> indexes, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessagesBySequences(null, indexes, destinationFolder, false, callback, state);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> indexes, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessagesBySequences(connection, indexes, destinationFolder, commitDeletions, null, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> indexes, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessagesBySequences(connection, indexes, destinationFolder, commitDeletions, callback, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(IConnection connection, Iterable<Integer> indexes, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        if (indexes == null) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}));
        }
        
        if (StringUtil.isNullOrEmpty(destinationFolder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        MoveMessagesOperation operation = (connection == null) ? new MoveMessagesOperation(this, destinationFolder, indexes, commitDeletions, 1) : new MoveMessagesOperation(connection, destinationFolder, indexes, commitDeletions, 1);
        return operation.start(callback, state);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> indexes, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessagesBySequences(null, indexes, destinationFolder, commitDeletions, null, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> indexes, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessagesBySequences(null, indexes, destinationFolder, commitDeletions, callback, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their sequence numbers.
    // </summary>
    // <param name="indexes">The indexes of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesBySequences(Iterable<Integer> indexes, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        return beginMoveMessagesBySequences(null, indexes, destinationFolder, commitDeletions, callback, state);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder) {
        return beginMoveMessagesByUids(connection, uids, destinationFolder, false, null, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessagesByUids(connection, uids, destinationFolder, false, callback, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessagesByUids(connection, uids, destinationFolder, false, callback, state);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uids, String destinationFolder) {
        return beginMoveMessagesByUids(null, uids, destinationFolder, false, null, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uids, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessagesByUids(null, uids, destinationFolder, false, callback, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uids, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessagesByUids(null, uids, destinationFolder, false, callback, state);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessagesByUids(connection, uids, destinationFolder, commitDeletions, null, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessagesByUids(connection, uids, destinationFolder, commitDeletions, callback, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(IConnection connection, Iterable<String> uids, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        if (uids == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        if (StringUtil.isNullOrEmpty(destinationFolder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        MoveMessagesOperation operation = (connection == null) ? new MoveMessagesOperation(this, destinationFolder, uids, commitDeletions, true) : new MoveMessagesOperation(connection, destinationFolder, uids, commitDeletions, true);
        return operation.start(callback, state);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uids, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessagesByUids(null, uids, destinationFolder, commitDeletions, null, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uids, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessagesByUids(null, uids, destinationFolder, commitDeletions, callback, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="uids">The uids of messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessagesByUids(Iterable<String> uids, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        return beginMoveMessagesByUids(null, uids, destinationFolder, commitDeletions, callback, state);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String destinationFolder) {
        return beginMoveMessages(connection, messages, destinationFolder, false, null, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessages(connection, messages, destinationFolder, false, callback, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessages(connection, messages, destinationFolder, false, callback, state);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messages, String destinationFolder) {
        return beginMoveMessages(null, messages, destinationFolder, false, null, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messages, String destinationFolder, AsyncCallback callback) {
        return beginMoveMessages(null, messages, destinationFolder, false, callback, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messages, String destinationFolder, AsyncCallback callback, Object state) {
        return beginMoveMessages(null, messages, destinationFolder, false, callback, state);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessages(connection, messages, destinationFolder, commitDeletions, null, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessages(connection, messages, destinationFolder, commitDeletions, callback, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="connection">The connection to use, passing null parameter results to the default Imap Connection.</param>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <param name="state">Object containing state information for this asynchronous operation</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(IConnection connection, Iterable<ImapMessageInfo> messages, String destinationFolder, boolean commitDeletions, AsyncCallback callback, Object state) {
        if (messages == null) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        List<String> uids = new ArrayList<String>();
        
        for (final ImapMessageInfo info : messages) {
            uids.add(info.getUniqueId());
        }
        
        if (StringUtil.isNullOrEmpty(destinationFolder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        return beginMoveMessagesByUids(connection, uids, destinationFolder, commitDeletions, callback, state);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messages, String destinationFolder, boolean commitDeletions) {
        return beginMoveMessages(null, messages, destinationFolder, commitDeletions, null, null);
    }
    
    // <summary>
    // Asynchronously moves messages to another folder by their unique ids.
    // </summary>
    // <param name="messages">Message info objects for messages to move.</param>
    // <param name="destinationFolder">The folder to move to.</param>
    // <param name="commitDeletions">If set to true expunges the source folder.</param>
    // <param name="callback">Delegate that receives notification when the asynchronous move operation is complete</param>
    // <returns>Asynchronous result</returns>
    public final IAsyncResult beginMoveMessages(Iterable<ImapMessageInfo> messages, String destinationFolder, boolean commitDeletions, AsyncCallback callback) {
        return beginMoveMessages(null, messages, destinationFolder, commitDeletions, callback, null);
    }
}
