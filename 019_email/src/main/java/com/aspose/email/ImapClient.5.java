package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 <summary>
 Provides methods for retrieving emails from an Imap server. This class cannot be inherited.
 </summary>
 */
public final class ImapClient extends EmailClient {
    /**
     <summary>
     Begins an asynchronous operation to get a list of the client's capabilities.
     </summary>
     <param name="requestedCapabilities">A list of  names of the requested capabilities.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>Asynchronous result. Pass this value to the EndClientCapabilities method to retrieve the value.</returns>
     */
    public final IAsyncResult beginClientCapabilities(java.lang.String[] requestedCapabilities, AsyncCallback callback,
                                                      Object state) {
        return beginClientCapabilities((IConnection) null, requestedCapabilities, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to get a list of the client's capabilities.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="requestedCapabilities">A list of names of the requested capabilities.</param>
     <returns>Asynchronous result. Pass this value to the EndClientCapabilities method to retrieve the value.</returns>
     */
    public final IAsyncResult beginClientCapabilities(IConnection connection, java.lang.String... requestedCapabilities) {
        return beginClientCapabilities(connection, requestedCapabilities, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to get a list of the client's capabilities.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="requestedCapabilities">An array of requested capability names.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>Asynchronous result. Pass this value to the EndClientCapabilities method to retrieve the value.</returns>
     */
    public final IAsyncResult beginClientCapabilities(IConnection connection, java.lang.String[] requestedCapabilities,
                                                      AsyncCallback callback) {
        return beginClientCapabilities(connection, requestedCapabilities, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to get a list of the client's capabilities.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="requestedCapabilities">An array of requested capability names.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>Asynchronous result. Pass this value to the EndClientCapabilities method to retrieve the value.</returns>
     */
    public final IAsyncResult beginClientCapabilities(IConnection connection, java.lang.String[] requestedCapabilities,
                                                      AsyncCallback callback, Object state) {
        return (connection == null
                ? (new NameListTask(this, Array.toGenericList(requestedCapabilities)))
                : (new NameListTask(connection, Array.toGenericList(requestedCapabilities))))
                .beginExecute(callback, state);
    }

    /**
     <summary>
     Ends an asynchronous operation to get a list of the client's capabilities.
     </summary>
     <param name="asyncResult">An IAsyncResult object obtained by calling the BeginClientCapabilities method.</param>
     <returns>The capability names.</returns>
     */
    public final java.lang.String[] endClientCapabilities(IAsyncResult asyncResult) {
        return TypeHelper.cast(finishAsync(asyncResult), String[].class);
    }

    /**
     <summary>
     Gets a list of the client's capabilities.
     </summary>
     <param name="requestedCapabilities">An array of requested capability names.</param>
     <returns>The capability names.</returns>
     */
    public final java.lang.String[] clientCapabilities(java.lang.String... requestedCapabilities) {
        return endClientCapabilities(beginClientCapabilities(null, requestedCapabilities, null, null));
    }

    /**
     <summary>
     Gets a list of the client's capabilities.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="requestedCapabilities">An array of requested capability names.</param>
     <returns>The capability names.</returns>
     */
    public final java.lang.String[] clientCapabilities(IConnection connection, java.lang.String... requestedCapabilities) {
        return endClientCapabilities(beginClientCapabilities(connection, requestedCapabilities, null, null));
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <overloads>
     Begins an asynchronous operation to commit pending deletion operation.
     </overloads>
     <param name="connection">The connection to use.</param>
     <param name="sleep">Period of time to sleep during operation, in ms.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, int sleep) {
        return beginCommitDeletes(connection, sleep, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection) {
        return beginCommitDeletes(connection, 0, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback) {
        return beginCommitDeletes(connection, 0, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, AsyncCallback callback, Object state) {
        return beginCommitDeletes(connection, 0, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="sleep">Period of time to sleep during operation, in ms.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, int sleep, AsyncCallback callback, Object state) {
        return (connection == null ? (new ListFoldersCommand(this, sleep)) : (new ListFoldersCommand(connection, sleep)))
                .beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="sleep">Period of time to sleep during operation, in ms.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(int sleep) {
        return beginCommitDeletes(null, sleep, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes() {
        return beginCommitDeletes(null, 0, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(AsyncCallback callback) {
        return beginCommitDeletes(null, 0, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, 0, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="sleep">Period of time to sleep during operation, in ms.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(int sleep, AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, sleep, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="messageUIDSet">Collection of UIDs</param>
     <returns>Asynchronous result. Pass this value to the EndCommitDeletes method to complete the operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(Iterable<String> messageUIDSet) {
        return beginCommitDeletes(null, messageUIDSet, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="messageUIDSet">Collection of UIDs</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(Iterable<String> messageUIDSet, AsyncCallback callback) {
        return beginCommitDeletes(null, messageUIDSet, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="messageUIDSet">Collection of UIDs</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(Iterable<String> messageUIDSet, AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, messageUIDSet, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messageUIDSet">Collection of UIDs</param>
     <returns>Asynchronous result. Pass this value to the EndCommitDeletes method to complete the operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable<String> messageUIDSet) {
        return beginCommitDeletes(connection, messageUIDSet, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messageUIDSet">Collection of UIDs</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable<String> messageUIDSet,
                                                 AsyncCallback callback) {
        return beginCommitDeletes(connection, messageUIDSet, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messageUIDSet">Collection of UIDs</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, Iterable<String> messageUIDSet,
                                                 AsyncCallback callback, Object state) {
        return (connection == null ? (new ListFoldersCommand(this, messageUIDSet))
                : (new ListFoldersCommand(connection, messageUIDSet))).beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(String startUid, String endUid) {
        return beginCommitDeletes(null, startUid, endUid, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(String startUid, String endUid, AsyncCallback callback) {
        return beginCommitDeletes(null, startUid, endUid, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(String startUid, String endUid, AsyncCallback callback, Object state) {
        return beginCommitDeletes(null, startUid, endUid, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, String startUid, String endUid) {
        return beginCommitDeletes(connection, startUid, endUid, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, String startUid, String endUid,
                                                 AsyncCallback callback) {
        return beginCommitDeletes(connection, startUid, endUid, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, String startUid, String endUid,
                                                 AsyncCallback callback, Object state) {
        return (connection == null ? (new ListFoldersCommand(this, startUid, endUid))
                : (new ListFoldersCommand(connection, startUid, endUid))).beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="uid">UID.</param>
     <returns>Asynchronous result. Pass this value to the EndCommitDeletes method to complete the operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(String uid) {
        return beginCommitDeletes((IConnection) null, uid, (String) null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="uid">UID.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(String uid, AsyncCallback callback) {
        return beginCommitDeletes((IConnection) null, uid, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="uid">UID.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(String uid, AsyncCallback callback, Object state) {
        return beginCommitDeletes((IConnection) null, uid, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uid">UID.</param>
     <returns>Asynchronous result. Pass this value to the EndCommitDeletes method to complete the operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, String uid) {
        return beginCommitDeletes(connection, uid, (String) null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uid">UID.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, String uid, AsyncCallback callback) {
        return beginCommitDeletes(connection, uid, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to send commit pending delete operation. If you call the BeginCommitDeletes method, you must call the EndCommitDeletes method to complete the call and prevent resource leaks. To do this, call the EndCommitDeletes method in your IMAPCommitDeletesCallback method.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uid">UID.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCommitDeletes(IConnection connection, String uid, AsyncCallback callback, Object state) {
        return (connection == null ? (new ListFoldersCommand(this, uid)) : (new ListFoldersCommand(connection, uid)))
                .beginExecute(callback, state);
    }

    /**
     <summary>
     Ends an asynchronous operation to commit pending delete operation.
     </summary>
     <param name="asyncResult">An IAsyncResult object obtained by calling the BeginCommitDeletes method.</param>
     */
    public final void endCommitDeletes(IAsyncResult asyncResult) {
        finishAsync(asyncResult);
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="connection">The connection to use.</param>
     */
    public final void commitDeletes(IConnection connection) {
        commitDeletes(connection, 0);
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="sleep">Period of time to sleep during operation, in ms.</param>
     */
    public final void commitDeletes(IConnection connection, int sleep) {
        endCommitDeletes(beginCommitDeletes(connection, sleep, null, null));
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     */
    public final void commitDeletes() {
        commitDeletes((IConnection) null, 0);
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="sleep">Period of time to sleep during operation, in ms.</param>
     */
    public final void commitDeletes(int sleep) {
        commitDeletes((IConnection) null, sleep);
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="messageUIDSet">Collection of UIDs</param>
     */
    public final void commitDeletes(Iterable<String> messageUIDSet) {
        commitDeletes((IConnection) null, messageUIDSet);
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="uid">UID.</param>
     */
    public final void commitDeletes(String uid) {
        commitDeletes((IConnection) null, uid);
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     */
    public final void commitDeletes(String startUid, String endUid) {
        commitDeletes((IConnection) null, startUid, endUid);
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messageUIDSet">Collection of UIDs</param>
     */
    public final void commitDeletes(IConnection connection, Iterable<String> messageUIDSet) {
        endCommitDeletes(beginCommitDeletes(connection, messageUIDSet));
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uid">UID.</param>
     */
    public final void commitDeletes(IConnection connection, String uid) {
        endCommitDeletes(beginCommitDeletes(connection, uid, (AsyncCallback) null, null));
    }

    /**
     <summary>
     Commits pending delete operations.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startUid">Start UID.</param>
     <param name="endUid">End UID.</param>
     */
    public final void commitDeletes(IConnection connection, String startUid, String endUid) {
        endCommitDeletes(beginCommitDeletes(connection, startUid, endUid, null, null));
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessage method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(IConnection connection, String uniqueId, String toFolder) {
        return beginCopyMessage(connection, uniqueId, toFolder, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(IConnection connection, String uniqueId, String toFolder,
                                               AsyncCallback callback) {
        return beginCopyMessage(connection, uniqueId, toFolder, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(IConnection connection, String uniqueId, String toFolder,
                                               AsyncCallback callback, Object state) {
        if (StringExtensions.isNullOrEmpty(uniqueId))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(toFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return (connection == null
                ? (new CommandDispatchTask(this, toFolder, uniqueId))
                : (new CommandDispatchTask(connection, toFolder, uniqueId))).beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessage method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(IConnection connection, int sequenceNumber, String toFolder) {
        return beginCopyMessage(connection, sequenceNumber, toFolder, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(IConnection connection, int sequenceNumber, String toFolder,
                                               AsyncCallback callback) {
        return beginCopyMessage(connection, sequenceNumber, toFolder, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(IConnection connection, int sequenceNumber, String toFolder,
                                               AsyncCallback callback, Object state) {
        if (sequenceNumber < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(toFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return (connection == null
                ? (new CommandDispatchTask(this, toFolder, sequenceNumber))
                : (new CommandDispatchTask(connection, toFolder, sequenceNumber))).beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessage method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(String uniqueId, String toFolder) {
        return beginCopyMessage((IConnection) null, uniqueId, toFolder);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(String uniqueId, String toFolder, AsyncCallback callback) {
        return beginCopyMessage((IConnection) null, uniqueId, toFolder, callback);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(String uniqueId, String toFolder, AsyncCallback callback, Object state) {
        return beginCopyMessage((IConnection) null, uniqueId, toFolder, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessage method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(int sequenceNumber, String toFolder) {
        return beginCopyMessage((IConnection) null, sequenceNumber, toFolder);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(int sequenceNumber, String toFolder, AsyncCallback callback) {
        return beginCopyMessage((IConnection) null, sequenceNumber, toFolder, callback);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessage(int sequenceNumber, String toFolder, AsyncCallback callback,
                                               Object state) {
        return beginCopyMessage((IConnection) null, sequenceNumber, toFolder, callback, state);
    }

    /**
     <summary>
     Ends an asynchronous operation to copy a message to the specified folder.
     </summary>
     <param name="asyncResult">An IAsyncResult object obtained by calling the BeginCopyMessage method.</param>
     <returns>Uid of a copied message.</returns>
     */
    public final String endCopyMessage(IAsyncResult asyncResult) {
        return (String) finishAsync(asyncResult);
    }

    /**
     <summary>
     Copies a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Uid of a copied message.</returns>
     */
    public final String copyMessage(IConnection connection, int sequenceNumber, String toFolder) {
        return endCopyMessage(beginCopyMessage(connection, sequenceNumber, toFolder, null, null));
    }

    /**
     <summary>
     Copies a message to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Uid of a copied message.</returns>
     */
    public final String copyMessage(IConnection connection, String uniqueId, String toFolder) {
        return endCopyMessage(beginCopyMessage(connection, uniqueId, toFolder, null, null));
    }

    /**
     <summary>
     Copies a message to the specified folder.
     </summary>
     <param name="sequenceNumber">The sequence number of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Uid of a copied message.</returns>
     */
    public final String copyMessage(int sequenceNumber, String toFolder) {
        return copyMessage((IConnection) null, sequenceNumber, toFolder);
    }

    /**
     <summary>
     Copies a message to the specified folder.
     </summary>
     <param name="uniqueId">The uid of the message to copy.</param>
     <param name="toFolder">The name of the folder to copy the message to.</param>
     <returns>Uid of a copied message.</returns>
     */
    public final String copyMessage(String uniqueId, String toFolder) {
        return copyMessage((IConnection) null, uniqueId, toFolder);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startSequence">The start sequence number of the message range to copy.</param>
     <param name="endSequence">The end sequence number of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, int startSequence, int endSequence,
                                                String toFolder) {
        return beginCopyMessages(connection, startSequence, endSequence, toFolder, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startSequence">The start sequence number of the message range to copy.</param>
     <param name="endSequence">The end sequence number of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, int startSequence, int endSequence,
                                                String toFolder, AsyncCallback callback) {
        return beginCopyMessages(connection, startSequence, endSequence, toFolder, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startSequence">The start sequence number of the message range to copy.</param>
     <param name="endSequence">The end sequence number of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, int startSequence, int endSequence,
                                                String toFolder, AsyncCallback callback, Object state) {
        if (startSequence < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        if (endSequence < 0)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(toFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return (connection == null
                ? (new CommandDispatchTask(this, toFolder, startSequence, endSequence))
                : (new CommandDispatchTask(connection, toFolder, startSequence, endSequence)))
                .beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="startSequence">The start sequence number of the message range to copy.</param>
     <param name="endSequence">The end sequence number of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String toFolder) {
        return beginCopyMessages((IConnection) null, startSequence, endSequence, toFolder);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="startSequence">The start sequence number of the message range to copy.</param>
     <param name="endSequence">The end sequence number of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String toFolder,
                                                AsyncCallback callback) {
        return beginCopyMessages((IConnection) null, startSequence, endSequence, toFolder, callback);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="startSequence">The start sequence number of the message range to copy.</param>
     <param name="endSequence">The end sequence number of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(int startSequence, int endSequence, String toFolder,
                                                AsyncCallback callback, Object state) {
        return beginCopyMessages((IConnection) null, startSequence, endSequence, toFolder, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startUid">The start UID of the message range to copy.</param>
     <param name="endUid">The end UID of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, String startUid, String endUid,
                                                String toFolder) {
        return beginCopyMessages(connection, startUid, endUid, toFolder, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startUid">The start UID of the message range to copy.</param>
     <param name="endUid">The end UID of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, String startUid, String endUid, String toFolder,
                                                AsyncCallback callback) {
        return beginCopyMessages(connection, startUid, endUid, toFolder, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="startUid">The start UID of the message range to copy.</param>
     <param name="endUid">The end UID of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, String startUid, String endUid, String toFolder,
                                                AsyncCallback callback, Object state) {
        if (StringExtensions.isNullOrEmpty(startUid))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(endUid))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(toFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return (connection == null
                ? (new CommandDispatchTask(this, toFolder, startUid, endUid))
                : (new CommandDispatchTask(connection, toFolder, startUid, endUid))).beginExecute(callback,
                state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="startUid">The start UID of the message range to copy.</param>
     <param name="endUid">The end UID of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(String startUid, String endUid, String toFolder) {
        return beginCopyMessages((IConnection) null, startUid, endUid, toFolder);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="startUid">The start UID of the message range to copy.</param>
     <param name="endUid">The end UID of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(String startUid, String endUid, String toFolder,
                                                AsyncCallback callback) {
        return beginCopyMessages((IConnection) null, startUid, endUid, toFolder, callback);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy a range of messages to the specified folder.
     </summary>
     <param name="startUid">The start UID of the message range to copy.</param>
     <param name="endUid">The end UID of the message range to copy.</param>
     <param name="toFolder">The name of the folder to copy the message range to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(String startUid, String endUid, String toFolder, AsyncCallback callback,
                                                Object state) {
        return beginCopyMessages((IConnection) null, startUid, endUid, toFolder, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messageSequenceSet">A set of message sequences to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessagesBySequences method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> messageSequenceSet,
                                                           String toFolder) {
        return beginCopyMessagesBySequences(connection, messageSequenceSet, toFolder, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messageSequenceSet">A set of message sequences to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> messageSequenceSet,
                                                           String toFolder, AsyncCallback callback) {
        return beginCopyMessagesBySequences(connection, messageSequenceSet, toFolder, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messageSequenceSet">A set of message sequences to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesBySequences(IConnection connection, Iterable<Integer> messageSequenceSet,
                                                           String toFolder, AsyncCallback callback, Object state) {
        if (messageSequenceSet == null)
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(toFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return (connection == null
                ? (new CommandDispatchTask(this, toFolder, messageSequenceSet, 1))
                : (new CommandDispatchTask(connection, toFolder, messageSequenceSet, 1)))
                .beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="messageSequenceSet">A set of message sequences to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessagesBySequences method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> messageSequenceSet, String toFolder) {
        return beginCopyMessagesBySequences((IConnection) null, messageSequenceSet, toFolder);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="messageSequenceSet">A set of message sequences to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> messageSequenceSet, String toFolder,
                                                           AsyncCallback callback) {
        return beginCopyMessagesBySequences((IConnection) null, messageSequenceSet, toFolder, callback);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="messageSequenceSet">A set of message sequences to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesBySequences(Iterable<Integer> messageSequenceSet, String toFolder,
                                                           AsyncCallback callback, Object state) {
        return beginCopyMessagesBySequences((IConnection) null, messageSequenceSet, toFolder, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uids">A set of UIDs copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessagesByUids method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uids, String toFolder) {
        return beginCopyMessagesByUids(connection, uids, toFolder, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uids">A set of UIDs copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uids, String toFolder,
                                                      AsyncCallback callback) {
        return beginCopyMessagesByUids(connection, uids, toFolder, callback, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="uids">A set of UIDs copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesByUids(IConnection connection, Iterable<String> uids, String toFolder,
                                                      AsyncCallback callback, Object state) {
        if (uids == null)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringExtensions.isNullOrEmpty(toFolder))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        return (connection == null
                ? (new CommandDispatchTask(this, toFolder, uids, true))
                : (new CommandDispatchTask(connection, toFolder, uids, true))).beginExecute(callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="uids">A set of UIDs copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <returns>Asynchronous result. Pass this value to the EndCopyMessagesByUids method to complete the operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uids, String toFolder) {
        return beginCopyMessagesByUids((IConnection) null, uids, toFolder);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="uids">A set of UIDs copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uids, String toFolder, AsyncCallback callback) {
        return beginCopyMessagesByUids((IConnection) null, uids, toFolder, callback);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="uids">A set of UIDs copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed.</param>
     <param name="state">A user-defined object that is passed to the callback procedure.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessagesByUids(Iterable<String> uids, String toFolder, AsyncCallback callback,
                                                      Object state) {
        return beginCopyMessagesByUids((IConnection) null, uids, toFolder, callback, state);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messages">A set of message to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messages,
                                                String toFolder) {
        return beginCopyMessages(connection, messages, toFolder, null, null);
    }

    /**
     <summary>
     Begins an asynchronous operation to copy messages to the specified folder.
     </summary>
     <param name="connection">The connection to use.</param>
     <param name="messages">A set of message to copy.</param>
     <param name="toFolder">The name of the folder to copy the messages to.</param>
     <param name="callback">An AsyncCallback delegate that references the method to invoke when the operation is completed. </param>
     <returns>An IAsyncResult object that references the asynchronous operation.</returns>
     */
    public final IAsyncResult beginCopyMessages(IConnection connection, Iterable<ImapMessageInfo> messages,
                                                String toFolder, AsyncCallback callback) {
        return beginCopyMessages(connection, messages, toFolder, callback, null);
    }

}
