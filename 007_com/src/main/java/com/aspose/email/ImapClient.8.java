package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.conversion.Operators;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public final class ImapClient extends CredentialsByHostClient {

    private final Dictionary<String, ImapMonitorTask>
            monitors = new Dictionary<String, ImapMonitorTask>();
    private final Dictionary<String, ImapMessageDiffTask>
            callbacks = new Dictionary<String, ImapMessageDiffTask>();
    private final Object monitorLock = new Object();
    private int maxBufferSize = 1073741823;

    //---------------------------------------------------------------------------
    // Namespaces
    //---------------------------------------------------------------------------
    /**
     * Starts retrieving list of namespaces available on the server.
     * 
     * @param connectionId IConnection. Connection ID.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginGetNamespaces(final IConnection connectionId,
            final AsyncCallback callback, final Object state) {
        final ImapConnection connection = (ImapConnection) getSession()
                .resolveConnection(connectionId);
        final ImapNamespaceCommand command = new ImapNamespaceCommand(
                connection);
        return command.beginExecute(callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Finalizes retrieving list of namespaces available on the server.
     * 
     * @param asyncResult IAsyncResult. Asynchronous result object.
     * @return {@link ImapNamespace}[]. The namespaces.
     */
    public final ImapNamespace[] endGetNamespaces(final IAsyncResult asyncResult) {
        return (ImapNamespace[]) Operators.convertTo(
                endAsync(asyncResult), ImapNamespace[].class);
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves list of namespaces available on the server.
     * 
     * @return {@link ImapNamespace}[]. The namespaces.
     */
    public final ImapNamespace[] getNamespaces() {
        return getNamespaces(null);
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves list of namespaces available on the server.
     * 
     * @param connectionId IConnection. Connection ID.
     * @return {@link ImapNamespace}[]. The namespaces.
     */
    public final ImapNamespace[] getNamespaces(final IConnection connectionId) {
        return endGetNamespaces(beginGetNamespaces(connectionId, null, null));
    }

    //---------------------------------------------------------------------------
    // Quotas
    //---------------------------------------------------------------------------
    /**
     * Starts retrieving current quota resource usage and limits for a mailbox
     * or mailbox hierarchy.
     * 
     * @param folder String. The folder name.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginGetQuota(final String folder) {
        return beginGetQuota(null, folder, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts retrieving current quota resource usage and limits for a mailbox
     * or mailbox hierarchy.
     * 
     * @param folder String. The folder name.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginGetQuota(final String folder,
            final AsyncCallback callback) {
        return beginGetQuota(null, folder, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts retrieving current quota resource usage and limits for a mailbox
     * or mailbox hierarchy.
     * 
     * @param folder String. The folder name.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginGetQuota(final String folder,
            final AsyncCallback callback,
            final Object state) {
        return beginGetQuota(null, folder, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts retrieving current quota resource usage and limits for a mailbox.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folder String. The folder name.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginGetQuota(final IConnection connectionId, final String folder) {
        return beginGetQuota(connectionId, folder, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts retrieving current quota resource usage and limits for a mailbox
     * or mailbox hierarchy.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folder String. The folder name.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginGetQuota(final IConnection connectionId,
            final String folder,
            final AsyncCallback callback) {
        return beginGetQuota(connectionId, folder, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts retrieving current quota resource usage and limits for a mailbox
     * or mailbox hierarchy.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folder String. The folder name.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginGetQuota(final IConnection connectionId,
            final String folder,
            final AsyncCallback callback,
            final Object state) {
        final ImapConnection connection = (ImapConnection) getSession()
                .resolveConnection(connectionId);
        final ImapQuotaTask task = new ImapQuotaTask(connection, folder);
        return task.beginExecute(callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Finalizes retrieving quota.
     * 
     * @param asyncResult IAsyncResult. Asynchronous result object.
     * @return {@link ImapQuota}[]. The quota.
     */
    public final ImapQuota[] endGetQuota(final IAsyncResult asyncResult) {
        return (ImapQuota[]) Operators.convertTo(
                endAsync(asyncResult), ImapQuota[].class);
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves current quota resource usage and limits for a mailbox or
     * mailbox hierarchy.
     * 
     * @param connectionId IConnection. Connection ID.
     * @param folder String. The folder name.
     * @return {@link ImapQuota}[]. The quota.
     */
    public final ImapQuota[] getQuota(final IConnection connectionId,
            final String folder) {
        return endGetQuota(beginGetQuota(connectionId, folder, null, null));
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves current quota resource usage and limits for a mailbox or
     * mailbox hierarchy.
     * 
     * @param folder String. The folder name.
     * @return {@link ImapQuota}[]. The quota.
     */
    public final ImapQuota[] getQuota(final String folder) {
        return getQuota(null, folder);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts retrieving the list of quota roots, and the resource usage and
     * limits of each root.
     * 
     * @param folder String. The folder name.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginGetQuotaRoot(final String folder) {
        return beginGetQuotaRoot(null, folder, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts retrieving the list of quota roots, and the resource usage and
     * limits of each root.
     * 
     * @param folder String. The folder name.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginGetQuotaRoot(final String folder,
            final AsyncCallback callback) {
        return beginGetQuotaRoot(null, folder, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts retrieving the list of quota roots, and the resource usage and
     * limits of each root.
     * 
     * @param folder String. The folder name.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginGetQuotaRoot(final String folder,
            final AsyncCallback callback,
            final Object state) {
        return beginGetQuotaRoot(null, folder, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts retrieving the list of quota roots, and the resource usage and
     * limits of each root.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folder String. The folder name.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginGetQuotaRoot(final IConnection connectionId, final String folder) {
        return beginGetQuotaRoot(connectionId, folder, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts retrieving the list of quota roots, and the resource usage and
     * limits of each root.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folder String. The folder name.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginGetQuotaRoot(
            final IConnection connectionId,
            final String folder,
            final AsyncCallback callback) {
        return beginGetQuotaRoot(connectionId, folder, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts retrieving the list of quota roots, and the resource usage and
     * limits of each root.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folder String. The folder name.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginGetQuotaRoot(
            final IConnection connectionId,
            final String folder,
            final AsyncCallback callback,
            final Object state) {
        final ImapConnection connection = (ImapConnection) getSession()
                .resolveConnection(connectionId);
        final ImapQuotaRootTask task = new ImapQuotaRootTask(connection,
                folder);
        return task.beginExecute(callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Finalizes retrieving quota root.
     * 
     * @param asyncResult IAsyncResult. Asynchronous result object.
     * @return {@link ImapQuotaRoot}[]. The quota root.
     */
    public final ImapQuotaRoot[] endGetQuotaRoot(final IAsyncResult asyncResult) {
        return (ImapQuotaRoot[]) Operators.convertTo(
                endAsync(asyncResult), ImapQuotaRoot[].class);
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves the list of quota roots, and the resource usage and
     * limits of each root.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folder String. The folder name.
     * @return {@link ImapQuotaRoot}[]. The quota root.
     */
    public final ImapQuotaRoot[] getQuotaRoot(final IConnection connectionId,
            final String folder) {
        return endGetQuotaRoot(beginGetQuotaRoot(
                connectionId, folder, null, null));
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves the list of quota roots, and the resource usage and
     * limits of each root.
     * 
     * @param folder String. The folder name.
     * @return {@link ImapQuotaRoot}[]. The quota root.
     */
    public final ImapQuotaRoot[] getQuotaRoot(final String folder) {
        return getQuotaRoot(null, folder);
    }

    //---------------------------------------------------------------------------
    // Monitor
    //---------------------------------------------------------------------------
    /**
     * Starts background monitoring for the new messages in the default folder.
     * 
     * @param monitorHandler {@link ImapMonitoringEventHandler}. The monitor
     * handler.
     */
    public final void startMonitoring(final ImapMonitoringEventHandler monitorHandler) {
        startMonitoring(StringDecoder.decode(new byte[]{}), monitorHandler);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts background monitoring for the new messages in the specified folder.
     * 
     * @param folder String. The folder name.
     * @param monitorHandler {@link ImapMonitoringEventHandler}. The monitor
     * handler.
     */
    public final void startMonitoring(final String folder,
            final ImapMonitoringEventHandler monitorHandler) {

        if (StringExtensions.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(
                    "Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }

        if (monitorHandler == null) {
            throw new AsposeArgumentNullException(
                    "Parameter '{0}' can not be null",
                    StringDecoder.decode(new byte[]{}));
        }

        final String normalizedFolder = StringExtensions.normalize(folder);
        final ImapMonitorTask task;
        final ImapMessageDiffTask callback;
        synchronized (monitorLock) {
            if (monitors.containsKey(normalizedFolder)) {
                throw new ImapException("Previous operation is still in progress.");
            }

            task = new ImapMonitorTask(
                    getSession().allocateId(maxBufferSize++), folder, monitorHandler);

            callback = new ImapMessageDiffTask(
                    getSession().allocateId(maxBufferSize++),
                    task.getWorker());

            monitors.addItem(normalizedFolder, task);
            callbacks.addItem(normalizedFolder, callback);
        }

        task.start();
        callback.start();
    }

    //---------------------------------------------------------------------------
    /**
     * Stops for new messages monitoring for the specified folder.
     * 
     * @param folder String. The folder name.
     */
    public final void stopMonitoring(final String folder) {
        if (StringExtensions.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(
                    "Parameter '{0}' is not specified",
                    StringDecoder.decode(new byte[]{}));
        }

        synchronized (monitorLock) {
            final String normalizedFolder = StringExtensions.normalize(folder);
            if (monitors.containsKey(normalizedFolder)) {
                final ImapMonitorTask task = monitors.get_Item(normalizedFolder);
                monitors.removeItemByKey(normalizedFolder);
                task.finish();
                task.getResource().dispose();

                final ImapMessageDiffTask cb = callbacks.get_Item(normalizedFolder);
                callbacks.removeItemByKey(normalizedFolder);
                cb.finish();
                cb.getResource().dispose();
            }
        }
    }

    //---------------------------------------------------------------------------
    /**
     * Stops for new messages monitoring for the all the previously selected
     * folders.
     */
    public final void stopMonitoring() {
        synchronized (monitorLock) {
            final ImapMonitorTask[] tasks = new ImapMonitorTask[monitors.size()];
            monitors.getValues().copyToTArray(tasks, 0);
            monitors.clear();

            final ImapMessageDiffTask[] callbacks0 = new ImapMessageDiffTask[callbacks.size()];
            callbacks.getValues().copyToTArray(callbacks0, 0);
            callbacks.clear();

            for (final ImapMonitorTask task : tasks) {
                task.finish();
                task.getResource().dispose();
            }

            for (final ImapMessageDiffTask task : callbacks0) {
                task.finish();
                task.getResource().dispose();
            }
        }
    }

    //---------------------------------------------------------------------------
    // Identification
    //---------------------------------------------------------------------------
    /**
     * Starts exchanging client and server identity.
     * 
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginIntroduceClient() {
        return beginIntroduceClient(null, null, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts exchanging client and server identity.
     * 
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginIntroduceClient(final AsyncCallback callback) {
        return beginIntroduceClient(null, null, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts exchanging client and server identity.
     * 
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginIntroduceClient(final AsyncCallback callback,
            final Object state) {
        return beginIntroduceClient(null, null, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts exchanging client and server identity.
     * 
     * @param connectionId IConnection. The connection ID.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginIntroduceClient(final IConnection connectionId) {
        return beginIntroduceClient(connectionId, null, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts exchanging client and server identity.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginIntroduceClient(final IConnection connectionId,
            final AsyncCallback callback) {
        return beginIntroduceClient(connectionId, null, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts exchanging client and server identity.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginIntroduceClient(final IConnection connectionId,
            final AsyncCallback callback,
            final Object state) {
        return beginIntroduceClient(connectionId, null, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts exchanging client and server identity.
     * 
     * @param identificationInfo {@link ImapIdentificationInfo}. The
     * identification response info.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginIntroduceClient(final ImapIdentificationInfo identificationInfo) {
        return beginIntroduceClient(null, identificationInfo, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts exchanging client and server identity.
     * 
     * @param identificationInfo {@link ImapIdentificationInfo}. The
     * identification response info.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginIntroduceClient(final ImapIdentificationInfo identificationInfo,
            final AsyncCallback callback) {
        return beginIntroduceClient(null, identificationInfo, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts exchanging client and server identity.
     * 
     * @param identificationInfo {@link ImapIdentificationInfo}. The
     * identification response info.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginIntroduceClient(final ImapIdentificationInfo identificationInfo,
            final AsyncCallback callback,
            final Object state) {
        return beginIntroduceClient(null, identificationInfo, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts exchanging client and server identity.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param identificationInfo {@link ImapIdentificationInfo}. The
     * identification response info.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginIntroduceClient(final IConnection connectionId,
            final ImapIdentificationInfo identificationInfo) {
        return beginIntroduceClient(connectionId, identificationInfo, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts exchanging client and server identity.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param identificationInfo {@link ImapIdentificationInfo}. The
     * identification response info.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginIntroduceClient(final IConnection connectionId,
            final ImapIdentificationInfo identificationInfo,
            final AsyncCallback callback) {
        return beginIntroduceClient(connectionId, identificationInfo, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts exchanging client and server identity.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param identificationInfo {@link ImapIdentificationInfo}. The
     * identification response info.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginIntroduceClient(final IConnection connectionId,
            final ImapIdentificationInfo identificationInfo,
            final AsyncCallback callback,
            final Object state) {
        final ImapConnection connection = (ImapConnection) getSession()
                .resolveConnection(connectionId);
        final ImapIdentificationCommand command =
                new ImapIdentificationCommand(connection, identificationInfo);
        return command.beginExecute(callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Finalizes exchanging client and server identity.
     * 
     * @param asyncResult IAsyncResult. Asynchronous result object.
     * @return {@link ImapIdentificationInfo}. The identification response info.
     */
    public final ImapIdentificationInfo endIntroduceClient(final IAsyncResult asyncResult) {
        return (ImapIdentificationInfo) endAsync(asyncResult);
    }

    //---------------------------------------------------------------------------
    /**
     * Exchanges client and server identity.
     * 
     * @return {@link ImapIdentificationInfo}. The identification response info.
     */
    public final ImapIdentificationInfo introduceClient() {
        return introduceClient(null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Exchanges client and server identity.
     * 
     * @param connectionId IConnection. The connection ID.
     * @return {@link ImapIdentificationInfo}. The identification response info.
     */
    public final ImapIdentificationInfo introduceClient(final IConnection connectionId) {
        return introduceClient(connectionId, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Exchanges client and server identity.
     * 
     * @param identificationInfo {@link ImapIdentificationInfo}. The
     * identification response info.
     * @return {@link ImapIdentificationInfo}. The identification response info.
     */
    public final ImapIdentificationInfo introduceClient(final ImapIdentificationInfo identificationInfo) {
        return introduceClient(null, identificationInfo);
    }

    //---------------------------------------------------------------------------
    /**
     * Exchanges client and server identity.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param identificationInfo {@link ImapIdentificationInfo}. The
     * identification response info.
     * @return {@link ImapIdentificationInfo}. The identification response info.
     */
    public final ImapIdentificationInfo introduceClient(
            final IConnection connectionId,
            final ImapIdentificationInfo identificationInfo) {
        return endIntroduceClient(beginIntroduceClient(
                connectionId, identificationInfo, null, null));
    }

    //---------------------------------------------------------------------------
    // List folders
    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param namespace String. The folder names.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param offset int. Offset for paging.
     * @param quantity int. Amount of returning list elements.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(
            final IConnection connectionId,
            final String namespace,
            final boolean includeSubfolders,
            final int offset,
            final int quantity) {
        return beginListFolders(connectionId, namespace,
                includeSubfolders, offset, quantity, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param namespace String. The folder names.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param offset int. Offset for paging.
     * @param quantity int. Amount of returning list elements.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(
            final IConnection connectionId,
            final String namespace,
            final boolean includeSubfolders,
            final int offset,
            final int quantity,
            final AsyncCallback callback) {
        return beginListFolders(connectionId, namespace,
                includeSubfolders, offset, quantity, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param namespace String. The folder names.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param offset int. Offset for paging.
     * @param quantity int. Amount of returning list elements.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(
            final IConnection connectionId,
            final String namespace,
            final boolean includeSubfolders,
            final int offset,
            final int quantity,
            final AsyncCallback callback,
            final Object state) {
        final ImapConnection connection = (ImapConnection) getSession()
                .resolveConnection(connectionId);
        final ImapFolderListCommand command =
                new ImapFolderListCommand(connection, null, namespace,
                includeSubfolders, offset, quantity);
        return command.beginExecute(callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param namespace String. The folder names.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param offset int. Offset for paging.
     * @param quantity int. Amount of returning list elements.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final String namespace,
            final boolean includeSubfolders,
            final int offset,
            final int quantity) {
        return beginListFolders(null, namespace,
                includeSubfolders, offset, quantity, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param namespace String. The folder names.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param offset int. Offset for paging.
     * @param quantity int. Amount of returning list elements.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final String namespace,
            final boolean includeSubfolders,
            final int offset,
            final int quantity,
            final AsyncCallback callback) {
        return beginListFolders(null, namespace,
                includeSubfolders, offset, quantity, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param namespace String. The folder names.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param offset int. Offset for paging.
     * @param quantity int. Amount of returning list elements.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final String namespace,
            final boolean includeSubfolders,
            final int offset,
            final int quantity,
            final AsyncCallback callback,
            final Object state) {
        return beginListFolders(null, namespace,
                includeSubfolders, offset, quantity, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final IConnection connectionId) {
        return beginListFolders(connectionId, (String) null, false, 0, 0, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(
            final IConnection connectionId,
            final AsyncCallback callback) {
        return beginListFolders(connectionId, (String) null, false, 0, 0, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(
            final IConnection connectionId,
            final AsyncCallback callback,
            final Object state) {
        return beginListFolders(connectionId, (String) null, false, 0, 0, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final IConnection connectionId,
            final boolean includeSubfolders) {
        return beginListFolders(connectionId, (String) null,
                includeSubfolders, 0, 0, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(
            final IConnection connectionId,
            final boolean includeSubfolders,
            final AsyncCallback callback) {
        return beginListFolders(connectionId, (String) null,
                includeSubfolders, 0, 0, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(
            final IConnection connectionId,
            final boolean includeSubfolders,
            final AsyncCallback callback,
            final Object state) {
        return beginListFolders(connectionId, (String) null,
                includeSubfolders, 0, 0, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param namespace String. The folder names.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final IConnection connectionId,
            final String namespace) {
        return beginListFolders(connectionId, namespace, false, 0, 0, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param namespace String. The folder names.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(
            final IConnection connectionId,
            final String namespace,
            final AsyncCallback callback) {
        return beginListFolders(connectionId, namespace, false, 0, 0, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param namespace String. The folder names.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(
            final IConnection connectionId,
            final String namespace,
            final AsyncCallback callback,
            final Object state) {
        return beginListFolders(connectionId, namespace, false, 0, 0, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param namespace String. The folder names.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(
            final IConnection connectionId,
            final String namespace,
            final boolean includeSubfolders) {
        return beginListFolders(connectionId, namespace,
                includeSubfolders, 0, 0, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param namespace String. The folder names.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(
            final IConnection connectionId,
            final String namespace,
            final boolean includeSubfolders,
            final AsyncCallback callback) {
        return beginListFolders(connectionId, namespace,
                includeSubfolders, 0, 0, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param namespace String. The folder names.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(
            final IConnection connectionId,
            final String namespace,
            final boolean includeSubfolders,
            final AsyncCallback callback,
            final Object state) {
        return beginListFolders(connectionId, namespace,
                includeSubfolders, 0, 0, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders() {
        return beginListFolders(null, (String) null, false, 0, 0, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final AsyncCallback callback) {
        return beginListFolders(null, (String) null, false, 0, 0, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final AsyncCallback callback,
            final Object state) {
        return beginListFolders(null, (String) null, false, 0, 0, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final boolean includeSubfolders) {
        return beginListFolders(null,
                (String) null, includeSubfolders, 0, 0, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final boolean includeSubfolders,
            final AsyncCallback callback) {
        return beginListFolders(null,
                (String) null, includeSubfolders, 0, 0, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final boolean includeSubfolders,
            final AsyncCallback callback,
            final Object state) {
        return beginListFolders(null,
                (String) null, includeSubfolders, 0, 0, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param namespace String. The folder names.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final String namespace) {
        return beginListFolders(null, namespace, false, 0, 0, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param folderName String. The folder names.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final String folderName,
            final AsyncCallback callback) {
        return beginListFolders(null, folderName, false, 0, 0, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param folderName String. The folder names.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final String folderName,
            final AsyncCallback callback,
            final Object state) {
        return beginListFolders(null, folderName, false, 0, 0, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param folderName String. The folder names.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final String folderName,
            final boolean includeSubfolders) {
        return beginListFolders(null, folderName, includeSubfolders, 0, 0, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param folderName String. The folder names.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final String folderName,
            final boolean includeSubfolders,
            final AsyncCallback callback) {
        return beginListFolders(null, folderName, includeSubfolders, 0, 0, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts asynchronous getting folders on the IMAP server. Folders specified
     * by the <code>Namespace</code> parameter will be retrieved.
     * 
     * @param folderName String. The folder names.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListFolders(final String folderName,
            final boolean includeSubfolders,
            final AsyncCallback callback,
            final Object state) {
        return beginListFolders(null, folderName, includeSubfolders, 0, 0, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Finalizes getting folders on the IMAP server.
     * 
     * @param asyncResult IAsyncResult. Asynchronous result object.
     * @return {@link ImapFolderInfoCollection}. The folder information
     * collection.
     */
    public final ImapFolderInfoCollection endListFolders(final IAsyncResult asyncResult) {
        return (ImapFolderInfoCollection) endAsync(asyncResult);
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves all folders on the IMAP server.
     * 
     * @param connectionId IConnection. The connection ID.
     * @return {@link ImapFolderInfoCollection}. The folder information
     * collection.
     */
    public final ImapFolderInfoCollection listFolders(final IConnection connectionId) {
        return listFolders(connectionId, (String) null, false, 0, 0);
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves folders on the IMAP server whose names match the given
     * parameter.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param namespace String. Name for matching.
     * @return {@link ImapFolderInfoCollection}. The folder information
     * collection.
     */
    public final ImapFolderInfoCollection listFolders(final IConnection connectionId,
            final String namespace) {
        return listFolders(connectionId, namespace, false, 0, 0);
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves all folders on the IMAP server.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @return {@link ImapFolderInfoCollection}. The folder information
     * collection.
     */
    public final ImapFolderInfoCollection listFolders(final IConnection connectionId,
            final boolean includeSubfolders) {
        return listFolders(connectionId, (String) null, includeSubfolders, 0, 0);
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves all folders on the IMAP server.
     * 
     * @return {@link ImapFolderInfoCollection}. The folder information
     * collection.
     */
    public final ImapFolderInfoCollection listFolders() {
        return listFolders((String) null, false, 0, 0);
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves folders on the IMAP server whose names match the given
     * parameter.
     * 
     * @param namespace String. Name for matching.
     * @return {@link ImapFolderInfoCollection}. The folder information
     * collection.
     */
    public final ImapFolderInfoCollection listFolders(final String namespace) {
        return listFolders(namespace, false, 0, 0);
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves all folders on the IMAP server.
     * 
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @return {@link ImapFolderInfoCollection}. The folder information
     * collection.
     */
    public final ImapFolderInfoCollection listFolders(final boolean includeSubfolders) {
        return listFolders((String) null, includeSubfolders, 0, 0);
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves folders on the IMAP server whose names match the given
     * parameter.
     * 
     * @param namespace String. Name for matching.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @return {@link ImapFolderInfoCollection}. The folder information
     * collection.
     */
    public final ImapFolderInfoCollection listFolders(final String namespace,
            final boolean includeSubfolders) {
        return listFolders((IConnection) null, namespace, includeSubfolders, 0, 0);
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves folders on the IMAP server whose names match the given
     * parameter.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param namespace String. Name for matching.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @return {@link ImapFolderInfoCollection}. The folder information
     * collection.
     */
    public final ImapFolderInfoCollection listFolders(final IConnection connectionId,
            final String namespace,
            final boolean includeSubfolders) {
        return listFolders(connectionId, namespace, includeSubfolders, 0, 0);
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves folders on the IMAP server whose names match the given
     * parameter.
     * 
     * @param namespace String. Name for matching.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param offset int. Offset (number of folders) for paging.
     * @param quantity int. Amount of folders.
     * @return {@link ImapFolderInfoCollection}. The folder information
     * collection.
     */
    public final ImapFolderInfoCollection listFolders(final String namespace,
            final boolean includeSubfolders,
            final int offset,
            final int quantity) {
        return listFolders((IConnection) null, namespace, includeSubfolders, offset, quantity);
    }

    //---------------------------------------------------------------------------
    /**
     * Retrieves folders on the IMAP server whose names match the given
     * parameter.
     * 
     * @param connectionId IConnection. Connection ID.
     * @param namespace String. Name for matching.
     * @param includeSubfolders boolean. Specifies folders with subfolders or
     * not.
     * @param offset int. Offset (number of folders) for paging.
     * @param quantity int. Amount of folders.
     * @return {@link ImapFolderInfoCollection}. The folder information
     * collection.
     */
    public final ImapFolderInfoCollection listFolders(final IConnection connectionId,
            final String namespace, final boolean includeSubfolders,
            final int offset,
            final int quantity) {
        return endListFolders(beginListFolders(connectionId,
                namespace, includeSubfolders, offset, quantity, null, null));
    }

    //---------------------------------------------------------------------------
    // Get message info
    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server by specifying
     * message number.
     * 
     * @param messageIndex int. Index of the message.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final int messageIndex) {
        return beginListMessage(null, messageIndex, null, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server by specifying
     * message number.
     * 
     * @param messageIndex int. Index of the message.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final int messageIndex,
            final AsyncCallback callback) {
        return beginListMessage(null, messageIndex, null, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server by specifying
     * message number.
     * 
     * @param messageIndex int. Index of the message.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final int messageIndex,
            final AsyncCallback callback,
            final Object state) {
        return beginListMessage(null, messageIndex, null, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server by specifying
     * message number.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param messageIndex int. Index of the message.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final IConnection connectionId,
            final int messageIndex) {
        return beginListMessage(connectionId, messageIndex, null, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server by specifying
     * message number.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param messageIndex int. Index of the message.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final IConnection connectionId,
            final int messageIndex,
            final AsyncCallback callback) {
        return beginListMessage(connectionId, messageIndex, null, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server by specifying
     * message number.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param messageIndex int. Index of the message.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final IConnection connectionId,
            final int messageIndex,
            final AsyncCallback callback,
            final Object state) {
        return beginListMessage(connectionId, messageIndex, null, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server by specifying
     * message number.
     * 
     * @param messageIndex int. Index of the message.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final int messageIndex,
            final Iterable extensionParameters) {
        return beginListMessage(null, messageIndex, extensionParameters, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server by specifying
     * message number.
     * 
     * @param messageIndex int. Index of the message.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final int messageIndex,
            final Iterable extensionParameters,
            final AsyncCallback callback) {
        return beginListMessage(null, messageIndex, extensionParameters, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server by specifying
     * message number.
     * 
     * @param messageIndex int. Index of the message.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final int messageIndex,
            final Iterable extensionParameters,
            final AsyncCallback callback,
            final Object state) {
        return beginListMessage(null, messageIndex, extensionParameters, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server by specifying
     * message number.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param messageIndex int. Index of the message.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final IConnection connectionId,
            final int messageIndex,
            final Iterable extensionParameters) {
        return beginListMessage(connectionId, messageIndex, extensionParameters, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server by specifying
     * message number.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param messageIndex int. Index of the message.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final IConnection connectionId,
            final int messageIndex,
            final Iterable extensionParameters,
            final AsyncCallback callback) {
        return beginListMessage(connectionId, messageIndex, extensionParameters, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server by specifying
     * message number.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param messageIndex int. Index of the message.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final IConnection connectionId,
            final int messageIndex,
            final Iterable extensionParameters,
            final AsyncCallback callback,
            final Object state) {
        if (messageIndex < 0) {
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }

        final ImapConnection connection = (ImapConnection) getSession()
                .resolveConnection(connectionId);
        final ImapMessageSearch task = new ImapMessageSearch(connection,
                messageIndex, 0L, extensionParameters);
        return task.beginExecute(callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server.
     * 
     * @param folderName String. The name of mailbox or folder.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final String folderName) {
        return beginListMessage(null, folderName, null, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server.
     * 
     * @param folderName String. The name of mailbox or folder.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final String folderName,
            final AsyncCallback callback) {
        return beginListMessage(null, folderName, null, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server.
     * 
     * @param folderName String. The name of mailbox or folder.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final String folderName,
            final AsyncCallback callback,
            final Object state) {
        return beginListMessage(null, folderName, null, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folderName String. The name of mailbox or folder.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final IConnection connectionId,
            final String folderName) {
        return beginListMessage(connectionId, folderName, null, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folderName String. The name of mailbox or folder.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final IConnection connectionId,
            final String folderName,
            final AsyncCallback callback) {
        return beginListMessage(connectionId, folderName, null, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folderName String. The name of mailbox or folder.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final IConnection connectionId,
            final String folderName,
            final AsyncCallback callback,
            final Object state) {
        return beginListMessage(connectionId, folderName, null, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server.
     * 
     * @param folderName String. The name of mailbox or folder.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final String folderName,
            final Iterable extensionParameters) {
        return beginListMessage(null, folderName, extensionParameters, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server.
     * 
     * @param folderName String. The name of mailbox or folder.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final String folderName,
            final Iterable extensionParameters,
            final AsyncCallback callback) {
        return beginListMessage(null, folderName, extensionParameters, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server.
     * 
     * @param folderName String. The name of mailbox or folder.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final String folderName,
            final Iterable extensionParameters,
            final AsyncCallback callback,
            final Object state) {
        return beginListMessage(null, folderName, extensionParameters, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folderName String. The name of mailbox or folder.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final IConnection connectionId,
            final String folderName,
            final Iterable extensionParameters) {
        return beginListMessage(connectionId, folderName, extensionParameters, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folderName String. The name of mailbox or folder.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final IConnection connectionId,
            final String folderName,
            final Iterable extensionParameters,
            final AsyncCallback callback) {
        return beginListMessage(connectionId, folderName, extensionParameters, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting message headers from the IMAP4 server.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folderName String. The name of mailbox or folder.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessage(final IConnection connectionId,
            final String folderName,
            final Iterable extensionParameters,
            final AsyncCallback callback,
            final Object state) {
        if (StringExtensions.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        final ImapConnection connection = (ImapConnection) getSession()
                .resolveConnection(connectionId);
        final ImapMessageSearch task = new ImapMessageSearch(connection, folderName, 0L, extensionParameters);
        return task.beginExecute(callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Finalizes getting message headers from the IMAP4 server.
     * 
     * @param asyncResult IAsyncResult. Asynchronous result object.
     * @return {@link ImapMessageInfo}. ImapMessageInfo class, representing
     * header of the IMAP4 message.
     */
    public final ImapMessageInfo endListMessage(final IAsyncResult asyncResult) {
        final ImapMessageInfoCollection infos =
                (ImapMessageInfoCollection) endAsync(asyncResult);
        return infos == null || infos.size() == 0
                ? null : infos.get_Item(0);
    }

    //---------------------------------------------------------------------------
    /**
     * Gets message headers from the IMAP4 server by specifying message number.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param messageIndex int. Index of the message.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @return {@link ImapMessageInfo}. ImapMessageInfo class, representing
     * header of the IMAP4 message.
     */
    public final ImapMessageInfo listMessage(final IConnection connectionId,
            final int messageIndex,
            final Iterable extensionParameters) {
        return endListMessage(beginListMessage(
                connectionId, messageIndex, extensionParameters, null, null));
    }

    //---------------------------------------------------------------------------
    /**
     * Gets message headers from the IMAP4 server by specifying message number.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param messageIndex int. Index of the message.
     * @return {@link ImapMessageInfo}. ImapMessageInfo class, representing
     * header of the IMAP4 message.
     */
    public final ImapMessageInfo listMessage(final IConnection connectionId,
            final int messageIndex) {
        return listMessage(connectionId, messageIndex, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Gets message headers from the IMAP4 server by specifying message number.
     * 
     * @param messageIndex int. Index of the message.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @return {@link ImapMessageInfo}. ImapMessageInfo class, representing
     * header of the IMAP4 message.
     */
    public final ImapMessageInfo listMessage(final int messageIndex,
            final Iterable extensionParameters) {
        return listMessage(null, messageIndex, extensionParameters);
    }

    //---------------------------------------------------------------------------
    /**
     * Gets message headers from the IMAP4 server by specifying message number.
     * 
     * @param messageIndex int. Index of the message.
     * @return {@link ImapMessageInfo}. ImapMessageInfo class, representing
     * header of the IMAP4 message.
     */
    public final ImapMessageInfo listMessage(final int messageIndex) {
        return listMessage(null, messageIndex, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Gets message headers from the IMAP4 server.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folderName String. The name of mailbox or folder.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @return {@link ImapMessageInfo}. ImapMessageInfo class, representing
     * header of the IMAP4 message.
     */
    public final ImapMessageInfo listMessage(final IConnection connectionId,
            final String folderName,
            final Iterable extensionParameters) {
        return endListMessage(beginListMessage(
                connectionId, folderName, extensionParameters, null, null));
    }

    //---------------------------------------------------------------------------
    /**
     * Gets message headers from the IMAP4 server.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param folderName String. The name of mailbox or folder.
     * @return {@link ImapMessageInfo}. ImapMessageInfo class, representing
     * header of the IMAP4 message.
     */
    public final ImapMessageInfo listMessage(final IConnection connectionId,
            final String folderName) {
        return listMessage(connectionId, folderName, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Gets message headers from the IMAP4 server.
     * 
     * @param folderName String. The name of mailbox or folder.
     * @return {@link ImapMessageInfo}. ImapMessageInfo class, representing
     * header of the IMAP4 message.
     */
    public final ImapMessageInfo listMessage(final String folderName) {
        return listMessage(null, folderName, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Gets message headers from the IMAP4 server.
     * 
     * @param folderName String. The name of mailbox or folder.
     * @param extensionParameters Iterable. The list of
     * extension parameters.
     * @return {@link ImapMessageInfo}. ImapMessageInfo class, representing
     * header of the IMAP4 message.
     */
    public final ImapMessageInfo listMessage(final String folderName,
            final Iterable extensionParameters) {
        return listMessage(null, folderName, extensionParameters);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting messages and their corresponding headers from the IMAP4
     * mail server. You can specify starting unique identifier.
     * 
     * @param uid long. Beginning unique identifier.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessages(final long uid) {
        return beginListMessages(null, null, uid, false, null, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting messages and their corresponding headers from the IMAP4
     * mail server. You can specify starting unique identifier.
     * 
     * @param uid long. Beginning unique identifier.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessages(final long uid,
            final AsyncCallback callback) {
        return beginListMessages(null, null, uid, false, null, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting messages and their corresponding headers from the IMAP4
     * mail server. You can specify starting unique identifier.
     * 
     * @param uid long. Beginning unique identifier.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessages(final long uid,
            final AsyncCallback callback,
            final Object state) {
        return beginListMessages(null, null, uid, false, null, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting messages and their corresponding headers from the IMAP4
     * mail server. You can specify starting unique identifier.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param uid long. Beginning unique identifier.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessages(final IConnection connectionId,
            final long uid) {
        return beginListMessages(connectionId, null, uid, false, null, null, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting messages and their corresponding headers from the IMAP4
     * mail server. You can specify starting unique identifier.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param uid long. Beginning unique identifier.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessages(final IConnection connectionId,
            final long uid,
            final AsyncCallback callback) {
        return beginListMessages(connectionId, null, uid, false, null, callback, null);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting messages and their corresponding headers from the IMAP4
     * mail server. You can specify starting unique identifier.
     * 
     * @param connectionId IConnection. The connection ID.
     * @param uid long. Beginning unique identifier.
     * @param callback AsyncCallback. Asynchronous Callback delegate.
     * @param state Object. Custom data object.
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessages(final IConnection connectionId,
            final long uid,
            final AsyncCallback callback,
            final Object state) {
        return beginListMessages(connectionId, null, uid, false, null, callback, state);
    }

    //---------------------------------------------------------------------------
    /**
     * Starts getting messages and their corresponding headers from the IMAP4
     * mail server. Starting uid equals to 0.
     * 
     * @return IAsyncResult. Asynchronous result object.
     */
    public final IAsyncResult beginListMessages() {
        return beginListMessages(null, null, 0L, false, null, null, null);
    }
}
