package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.internal.types.TypeHelper;
import java.util.List;

/** 
 <p>Represents IMAP client.
 This class provides methods that help communicating with an IMAP server.</p>
*/
public final class ImapClient extends EmailClient {
	
	public final MailMessage fetchMessage(IConnection connection, int sequenceNumber) {
		return fetchMessage(connection, sequenceNumber, false);
	}
	
	/** 
	 <p>Fetches message from server.</p>
	 
	 
	 @param sequenceNumber Message sequence number in the mailbox.
	 @param ignoreAttachment Specifies whether to ignore attachments (true) or not (false).
	 @return Fetched message.
	 */
	
	public final MailMessage fetchMessage(IConnection connection, int sequenceNumber, boolean ignoreAttachment) {
		return endFetchMessage(beginFetchMessage(connection, sequenceNumber, ignoreAttachment, null, null));
	}
	
	public final MailMessage fetchMessage(int sequenceNumber) {
		return fetchMessage(null, sequenceNumber, false);
	}
	
	public final MailMessage fetchMessage(int sequenceNumber, boolean ignoreAttachment) {
		return fetchMessage(null, sequenceNumber, ignoreAttachment);
	}
	
	public final MailMessage fetchMessage(IConnection connection, String uniqueId) {
		return endFetchMessage(beginFetchMessage(connection, uniqueId, null, null));
	}
	
	/** 
	 <p>Fetches message from selected folder by message UId.</p>
	 
	 
	 
	 @param uniqueId UId of the message to fetch.
	 @return The fetched message.
	 */
	
	public final MailMessage fetchMessage(String uniqueId) {
		return endFetchMessage(beginFetchMessage(uniqueId, null, null));
	}
	
	public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers) {
		return beginFetchMessagesBySequences(null, sequenceNumbers, null, null);
	}
	
	public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers, AsyncCallback callback) {
		return beginFetchMessagesBySequences(null, sequenceNumbers, callback, null);
	}
	
	public final IAsyncResult beginFetchMessagesBySequences(Iterable<Integer> sequenceNumbers, AsyncCallback callback, Object state) {
		return beginFetchMessagesBySequences(null, sequenceNumbers, callback, state);
	}
	
	public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers) {
		return beginFetchMessagesBySequences(connection, sequenceNumbers, null, null);
	}
	
	public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, AsyncCallback callback) {
		return beginFetchMessagesBySequences(connection, sequenceNumbers, callback, null);
	}
	
	public final IAsyncResult beginFetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers, AsyncCallback callback, Object state) {
		return (connection == null) ? new FetchMessagesCommand(this, sequenceNumbers, 1).startAsync(callback, state) : new FetchMessagesCommand(connection, sequenceNumbers, 1).startAsync(callback, state);
	}
	
	public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids) {
		return beginFetchMessagesByUids(null, uids, null, null);
	}
	
	public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids, AsyncCallback callback) {
		return beginFetchMessagesByUids(null, uids, callback, null);
	}
	
	public final IAsyncResult beginFetchMessagesByUids(Iterable<String> uids, AsyncCallback callback, Object state) {
		return beginFetchMessagesByUids(null, uids, callback, state);
	}
	
	public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids) {
		return beginFetchMessagesByUids(connection, uids, null, null);
	}
	
	public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids, AsyncCallback callback) {
		return beginFetchMessagesByUids(connection, uids, callback, null);
	}
	
	public final IAsyncResult beginFetchMessagesByUids(IConnection connection, Iterable<String> uids, AsyncCallback callback, Object state) {
		return (connection == null) ? new FetchMessagesCommand(this, uids, true).startAsync(callback, state) : new FetchMessagesCommand(connection, uids, true).startAsync(callback, state);
	}
	
	public final Iterable<MailMessage> endFetchMessages(IAsyncResult asyncResult) {
		return (Iterable<MailMessage>)finishAsync(asyncResult);
	}
	
	/** 
	 <p>Fetches messages from server.</p>
	 
	 
	 
	 @param sequenceNumbers Array of message sequence numbers in the mailbox.
	 @return Fetched messages.
	 */
	
	public final Iterable<MailMessage> fetchMessagesBySequences(Iterable<Integer> sequenceNumbers) {
		return endFetchMessages(beginFetchMessagesBySequences(null, sequenceNumbers, null, null));
	}
	
	/** 
	 <p>Fetches messages from selected folder by message UIds.</p>
	 
	 
	 
	 @param uids The list of UIds of the messages to fetch.
	 @return The fetched messages.
	 */
	
	public final Iterable<MailMessage> fetchMessagesByUids(Iterable<String> uids) {
		return endFetchMessages(beginFetchMessagesByUids(null, uids, null, null));
	}
	
	public final Iterable<MailMessage> fetchMessagesBySequences(IConnection connection, Iterable<Integer> sequenceNumbers) {
		return endFetchMessages(beginFetchMessagesBySequences(connection, sequenceNumbers, null, null));
	}
	
	/** 
	 <p>Fetches messages from selected folder by message UIds.</p>
	 
	 
	 
	 @param connection The IConnection object to the IMAP server.
	 @param uids The list of UIds of the messages to fetch.
	 @return The fetched messages.
	 */
	
	public final Iterable<MailMessage> fetchMessagesByUids(IConnection connection, Iterable<String> uids) {
		return endFetchMessages(beginFetchMessagesByUids(connection, uids, null, null));
	}
	
	/** 
	 <p>Asynchronously gets IMAP folder information.</p>
	 
	 @param connection The IConnection object to the IMAP server.
	 @param folderName IMAP folder name.
	 @return IAsyncResult object which represents status of asyncronous request.
	 */
	
	public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName) {
		return beginGetFolderInfo(connection, folderName, null, null);
	}
	
	/** 
	 <p>Asynchronously gets IMAP folder information.</p>
	 
	 @param connection The IConnection object to the IMAP server.
	 @param folderName IMAP folder name.
	 @param callback Callback object which should be called when operation completes.
	 @return IAsyncResult object which represents status of asyncronous request.
	 */
	
	public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName, AsyncCallback callback) {
		return beginGetFolderInfo(connection, folderName, callback, null);
	}
	
	/** 
	 <p>Asynchronously gets IMAP folder information.</p>
	 
	 @param connection The IConnection object to the IMAP server.
	 @param folderName IMAP folder name. Must not be null or empty.
	 @param callback Callback object which should be called when operation completes.
	 @param state Custom data which may be passed to target callback object.
	 @return IAsyncResult object which represents status of asyncronous request.
	 */
	
	public final IAsyncResult beginGetFolderInfo(IConnection connection, String folderName, AsyncCallback callback, Object state) {
		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}
		return (connection == null) ? new FileFetchTask(this, folderName).startAsync(callback, state) : new FileFetchTask(connection, folderName).startAsync(callback, state);
	}
	
	/** 
	 <p>Asynchronously gets IMAP folder information.</p>
	 
	 @param folderName IMAP folder name.
	 @return IAsyncResult object which represents status of asyncronous request.
	 */
	
	public final IAsyncResult beginGetFolderInfo(String folderName) {
		return beginGetFolderInfo(null, folderName, null, null);
	}
	
	/** 
	 <p>Asynchronously gets IMAP folder information.</p>
	 
	 @param folderName IMAP folder name.
	 @param callback Callback object which should be called when operation completes.
	 @return IAsyncResult object which represents status of asyncronous request.
	 */
	
	public final IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback) {
		return beginGetFolderInfo(null, folderName, callback, null);
	}
	
	/** 
	 <p>Asynchronously gets IMAP folder information.</p>
	 
	 @param folderName IMAP folder name.
	 @param callback Callback object which should be called when operation completes.
	 @param state Custom data which may be passed to target callback object.
	 @return IAsyncResult object which represents status of asyncronous request.
	 */
	
	public final IAsyncResult beginGetFolderInfo(String folderName, AsyncCallback callback, Object state) {
		return beginGetFolderInfo(null, folderName, callback, state);
	}
	
	/** 
	 <p>Waits for the pending asynchronous request to finish.</p>
	 
	 @param asyncResult The IAsyncResult object which represents status of asyncronous request.
	 @return IMAP folder information.
	 */
	
	public final ImapFolderInfo endGetFolderInfo(IAsyncResult asyncResult) {
		return (ImapFolderInfo)finishAsync(asyncResult);
	}
	
	/** 
	 <p>Gets IMAP folder information.</p>
	 
	 
	 @param connection The IConnection object to the IMAP server.
	 @param folderName IMAP folder name.
	 @return IMAP folder information.
	 */
	
	public final ImapFolderInfo getFolderInfo(IConnection connection, String folderName) {
		return endGetFolderInfo(beginGetFolderInfo(connection, folderName, null, null));
	}
	
	/** 
	 <p>Gets IMAP folder information.</p>
	 
	 
	 @param folderName IMAP folder name.
	 @return IMAP folder information.
	 */
	
	public final ImapFolderInfo getFolderInfo(String folderName) {
		return getFolderInfo(null, folderName);
	}
	
	/** 
	 <p>Asynchronously returns message threads.</p>
	 
	 @param conditions The search conditions.
	 @param callback The callback method that is invoked when the operation completes.
	 @param state An object that contains state information for this asynchronous operation. This object is passed to the callback method.
	 @return An IAsyncResult object that represents the asynchronous operation.
	 */
	
	public final IAsyncResult beginGetMessageThreads(BaseSearchConditions conditions, AsyncCallback callback, Object state) {
		return beginGetMessageThreads(null, conditions, callback, state);
	}
	
	public final IAsyncResult beginGetMessageThreads(IConnection connection, BaseSearchConditions conditions, AsyncCallback callback, Object state) {
		if (conditions == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		return (connection == null) ? new ThreadSearchTask(this, conditions).startAsync(callback, state) : new ThreadSearchTask(connection, conditions).startAsync(callback, state);
	}
	
	public final List<MessageThreadResult> endGetMessageThreads(IAsyncResult asyncResult) {
		return com.aspose.email.system.collections.generic.List.toJava(toMessageThreadList(asyncResult));
	}
	
	com.aspose.email.system.collections.generic.List<MessageThreadResult> toMessageThreadList(IAsyncResult result) {
		return (com.aspose.email.system.collections.generic.List<MessageThreadResult>)finishAsync(result);
	}
	
	/** 
	 <p>Returns message threads.</p>
	 
	 
	 @param conditions The search conditions.
	 @return The list of message threads.
	 */
	
	public final List<MessageThreadResult> getMessageThreads(BaseSearchConditions conditions) {
		return com.aspose.email.system.collections.generic.List.toJava(getMessageThreadList(conditions));
	}
	
	com.aspose.email.system.collections.generic.List<MessageThreadResult> getMessageThreadList(BaseSearchConditions conditions) {
		return toMessageThreadList(beginGetMessageThreads(null, conditions, null, null));
	}
	
	/** 
	 <p>Returns message threads.</p>
	 
	 
	 @param connection The IConnection object to the IMAP server
	 @param conditions The search conditions.
	 @return The list of message threads.
	 */
	
	public final List<MessageThreadResult> getMessageThreads(IConnection connection, BaseSearchConditions conditions) {
		return com.aspose.email.system.collections.generic.List.toJava(getMessageThreadList(connection, conditions));
	}
	
	com.aspose.email.system.collections.generic.List<MessageThreadResult> getMessageThreadList(IConnection connection, BaseSearchConditions conditions) {
		return toMessageThreadList(beginGetMessageThreads(connection, conditions, null, null));
	}
	
	public final IAsyncResult beginGetNamespaces() {
		return beginGetNamespaces(null, null, null);
	}
	
	public final IAsyncResult beginGetNamespaces(AsyncCallback callback) {
		return beginGetNamespaces(null, callback, null);
	}
	
	public final IAsyncResult beginGetNamespaces(AsyncCallback callback, Object state) {
		return beginGetNamespaces(null, callback, state);
	}
	
	public final IAsyncResult beginGetNamespaces(IConnection connection) {
		return beginGetNamespaces(connection, null, null);
	}
	
	public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback) {
		return beginGetNamespaces(connection, callback, null);
	}
	
	public final IAsyncResult beginGetNamespaces(IConnection connection, AsyncCallback callback, Object state) {
		return (connection == null) ? new ImapNamespaceCommand(this).startAsync(callback, state) : new ImapNamespaceCommand(connection).startAsync(callback, state);
	}
	
	public final ImapNamespace[] endGetNamespaces(IAsyncResult asyncResult) {
		return TypeHelper.castTo(finishAsync(asyncResult), ImapNamespace[].class);
	}
	
	public final ImapNamespace[] getNamespaces() {
		return getNamespaces(null);
	}
	
	public final ImapNamespace[] getNamespaces(IConnection connection) {
		return endGetNamespaces(beginGetNamespaces(connection, null, null));
	}
	
	public final IAsyncResult beginGetQuota(String quotaRootName) {
		return beginGetQuota(null, quotaRootName, null, null);
	}
	
	public final IAsyncResult beginGetQuota(String quotaRootName, AsyncCallback callback) {
		return beginGetQuota(null, quotaRootName, callback, null);
	}
	
	public final IAsyncResult beginGetQuota(String quotaRootName, AsyncCallback callback, Object state) {
		return beginGetQuota(null, quotaRootName, callback, state);
	}
	
	public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName) {
		return beginGetQuota(connection, quotaRootName, null, null);
	}
	
	public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName, AsyncCallback callback) {
		return beginGetQuota(connection, quotaRootName, callback, null);
	}
	
	public final IAsyncResult beginGetQuota(IConnection connection, String quotaRootName, AsyncCallback callback, Object state) {
		return (connection == null) ? new ImapQuotaListCommand(this, quotaRootName).startAsync(callback, state) : new ImapQuotaListCommand(connection, quotaRootName).startAsync(callback, state);
	}
	
	public final ImapQuota[] endGetQuota(IAsyncResult asyncResult) {
		return TypeHelper.castTo(finishAsync(asyncResult), ImapQuota[].class);
	}
	
	public final ImapQuota[] getQuota(IConnection connection, String quotaRootName) {
		return endGetQuota(beginGetQuota(connection, quotaRootName, null, null));
	}
	
	public final ImapQuota[] getQuota(String quotaRootName) {
		return getQuota(null, quotaRootName);
	}
	
	public final IAsyncResult beginGetQuotaRoot(String mailboxName) {
		return beginGetQuotaRoot(null, mailboxName, null, null);
	}
	
	public final IAsyncResult beginGetQuotaRoot(String mailboxName, AsyncCallback callback) {
		return beginGetQuotaRoot(null, mailboxName, callback, null);
	}
	
	public final IAsyncResult beginGetQuotaRoot(String mailboxName, AsyncCallback callback, Object state) {
		return beginGetQuotaRoot(null, mailboxName, callback, state);
	}
	
	public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName) {
		return beginGetQuotaRoot(connection, mailboxName, null, null);
	}
	
	public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName, AsyncCallback callback) {
		return beginGetQuotaRoot(connection, mailboxName, callback, null);
	}
	
	public final IAsyncResult beginGetQuotaRoot(IConnection connection, String mailboxName, AsyncCallback callback, Object state) {
		return (connection == null) ? new ImapQuotaRootListCommand(this, mailboxName).startAsync(callback, state) : new ImapQuotaRootListCommand(connection, mailboxName).startAsync(callback, state);
	}
	
	public final ImapQuotaRoot[] endGetQuotaRoot(IAsyncResult asyncResult) {
		return TypeHelper.castTo(finishAsync(asyncResult), ImapQuotaRoot[].class);
	}
	
	public final ImapQuotaRoot[] getQuotaRoot(IConnection connection, String mailboxName) {
		return endGetQuotaRoot(beginGetQuotaRoot(connection, mailboxName, null, null));
	}
	
	public final ImapQuotaRoot[] getQuotaRoot(String mailboxName) {
		return getQuotaRoot(null, mailboxName);
	}
	
	private final Dictionary<String, FolderEventMonitor> folderEventMonitors = new Dictionary<String, FolderEventMonitor>();
	private final Dictionary<String, ImapFolderMonitor> folderErrorMonitors = new Dictionary<String, ImapFolderMonitor>();
	private final Object monitorLock = new Object();
	// Ids for the sessions opened by the monitors
	private int nextId = 1073741823;
	
	/** 
	 <p>Starts to monitor events that result in the loss of the selected state for the mailbox. Expunges or selects another IMAP folder.</p>
	 
	 
	 
	 @param callback Callback object which should be called when monitoring event occurs.
	 @param errorCallback Callback object which should be called when error occurs.
	 */
	
	public final void startMonitoring(ImapMonitoringEventHandler callback, ImapMonitoringErrorEventHandler errorCallback) {
		startFolderMonitoring(StringDecoder.decode(new byte[]{}), callback, errorCallback, null);
	}
	
	/** 
	 <p>Starts to monitor events that result in the loss of the selected state for the mailbox. Expunges or selects another IMAP folder.</p>
	 
	 
	 
	 @param callback Callback object which should be called when monitoring event occurs.
	 @param errorCallback Callback object which should be called when error occurs.
	 @param folderName Name of the IMAP folder to monitor.
	 */
	
	public final void startMonitoring(ImapMonitoringEventHandler callback, ImapMonitoringErrorEventHandler errorCallback, String folderName) {
		startFolderMonitoring(folderName, callback, errorCallback, null);
	}
	
	/** 
	 <p>Resumes to monitor events that result in the loss of the selected state for the mailbox. Expunges or selects another IMAP folder.</p>
	 
	 
	 
	 @param callback Callback object which should be called when monitoring event occurs.
	 @param errorCallback Callback object which should be called when error occurs.
	 @param monitoringState Monitoring state. Specifies the last checkpoint of monitoring process and the list of messages identifiers which should be tracked.
	 */
	
	public final void resumeMonitoring(ImapMonitoringEventHandler callback, ImapMonitoringErrorEventHandler errorCallback, IImapMonitoringState monitoringState) {
		throwIfNull(monitoringState, StringDecoder.decode(new byte[]{}));
		startFolderMonitoring(null, callback, errorCallback, monitoringState);
	}
	
	/** 
	 <p>Stops monitoring IMAP events of the given folder.</p>
	 
	 
	 */
	
	public final void stopMonitoring(String folderName) {
		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
		}
		synchronized (monitorLock) {
			String key = StringHelper.normalize(folderName);
			if (folderEventMonitors.containsKey(key)) {
				FolderEventMonitor eventMonitor = folderEventMonitors.get_Item(key);
				folderEventMonitors.removeItemByKey(key);
				eventMonitor.complete();
				eventMonitor.getSession().dispose();
				ImapFolderMonitor errorMonitor = folderErrorMonitors.get_Item(key);
				folderErrorMonitors.removeItemByKey(key);
				errorMonitor.complete();
				errorMonitor.getSession().dispose();
			}
		}
	}
	
	/** 
	 <p>Stops monitoring IMAP events.</p>
	 
	 
	 */
	
	public final void stopMonitoring() {
		synchronized (monitorLock) {
			FolderEventMonitor[] eventMonitors = new FolderEventMonitor[folderEventMonitors.size()];
			folderEventMonitors.getValues().copyToTArray(eventMonitors, 0);
			folderEventMonitors.clear();
			ImapFolderMonitor[] errorMonitors = new ImapFolderMonitor[folderErrorMonitors.size()];
			folderErrorMonitors.getValues().copyToTArray(errorMonitors, 0);
			folderErrorMonitors.clear();
			for(CompletableImapOperation completableImapOperation : eventMonitors){
				completableImapOperation.complete();
				completableImapOperation.onClose().dispose();
			}
			for(CompletableImapOperation completableImapOperation : errorMonitors){
				completableImapOperation.complete();
				completableImapOperation.onClose().dispose();
			}
		}
	}
	
	private void startFolderMonitoring(String folderName, ImapMonitoringEventHandler eventHandler, ImapMonitoringErrorEventHandler errorCallback, IImapMonitoringState monitoringState) {
		folderName = resolveFolderName(folderName, monitoringState);
		throwIfNull(eventHandler, StringDecoder.decode(new byte[]{}));
		throwIfNull(errorCallback, StringDecoder.decode(new byte[]{}));
		MessageMonitoringState messageState;
		if (monitoringState == null) {
			messageState = null;
		}
		else if (monitoringState instanceof MessageMonitoringState) {
			messageState = (MessageMonitoringState)monitoringState;
		}
		else {
			throw new ArgumentException(StringHelper.format("Wrong parameter: {0}", new Object[]{}), StringDecoder.decode(new byte[]{}));
		}
		String key = StringHelper.normalize(folderName);

		FolderEventMonitor eventMonitor;
		ImapFolderMonitor errorMonitor;
		synchronized (monitorLock) {
			if (folderEventMonitors.containsKey(key)) {
				throw new ImapException("Previous operation is still in progress.");
			}
			// Stops monitoring of the failed folder before passing the error on
			ImapMonitoringErrorEventHandler wrappedErrorHandler = new ImapMonitoringErrorEventHandler() {

				@Override
				public void invoke(Object sender, ImapMonitoringErrorEventArgs args) {
						ImapClient.this.stopMonitoring(args.getFolderName());
						errorCallback.invoke(sender, args);
				}
				
			};
			
			eventMonitor = new FolderEventMonitor((ImapSessionState)(getSession().openSession(nextId++, null)), folderName, eventHandler, wrappedErrorHandler, (messageState == null) ? null : messageState.getMessages());
			errorMonitor = new ImapFolderMonitor((ImapSessionState)(getSession().openSession(nextId++, null)), eventMonitor.getMonitor());
			folderEventMonitors.addItem(key, eventMonitor);
			folderErrorMonitors.addItem(key, errorMonitor);
		}
		eventMonitor.start();
		errorMonitor.start();
	}
	
	private static String resolveFolderName(String folderName, IImapMonitoringState monitoringState) {
		if (folderName != null && monitoringState != null && monitoringState.getFolderName() != null && !folderName.equals(monitoringState.getFolderName())) {
			throw new ArgumentException(StringHelper.format("Wrong parameter: {0}", new Object[]{}));
		}
		String resolvedName = "";
		if (folderName != null) {
			resolvedName = folderName;
		}
		else if (monitoringState != null && monitoringState.getFolderName() != null) {
			resolvedName = monitoringState.getFolderName();
		}
		throwIfEmpty(resolvedName, StringDecoder.decode(new byte[]{}));
		return resolvedName;
	}
	
	public final IAsyncResult beginIntroduceClient() {
		return beginIntroduceClient(null, null, null, null);
	}
	
	public final IAsyncResult beginIntroduceClient(AsyncCallback callback) {
		return beginIntroduceClient(null, null, callback, null);
	}
	
	public final IAsyncResult beginIntroduceClient(AsyncCallback callback, Object state) {
		return beginIntroduceClient(null, null, callback, state);
	}
	
	public final IAsyncResult beginIntroduceClient(IConnection connection) {
		return beginIntroduceClient(connection, null, null, null);
	}
	
	public final IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback) {
		return beginIntroduceClient(connection, null, callback, null);
	}
	
	public final IAsyncResult beginIntroduceClient(IConnection connection, AsyncCallback callback, Object state) {
		return beginIntroduceClient(connection, null, callback, state);
	}
	
	public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo) {
		return beginIntroduceClient(null, clientIdentificationInfo, null, null);
	}
	
	public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback) {
		return beginIntroduceClient(null, clientIdentificationInfo, callback, null);
	}
	
	public final IAsyncResult beginIntroduceClient(ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback, Object state) {
		return beginIntroduceClient(null, clientIdentificationInfo, callback, state);
	}
	
	public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo) {
		return beginIntroduceClient(connection, clientIdentificationInfo, null, null);
	}
	
	public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback) {
		return beginIntroduceClient(connection, clientIdentificationInfo, callback, null);
	}
	
	public final IAsyncResult beginIntroduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo, AsyncCallback callback, Object state) {
		return (connection == null) ? new ImapIdentifyCommand(this, clientIdentificationInfo).startAsync(callback, state) : new ImapIdentifyCommand(connection, clientIdentificationInfo).startAsync(callback, state);
	}
	
	public final ImapIdentificationInfo endIntroduceClient(IAsyncResult asyncResult) {
		return (ImapIdentificationInfo)finishAsync(asyncResult);
	}
	
	/** 
	 <p>Sends the identification information about the client to the server.</p>
	 
	 
	 @return  The identification information about the server.
	 */
	
	public final ImapIdentificationInfo introduceClient() {
		return introduceClient(null, null);
	}
	
	public final ImapIdentificationInfo introduceClient(IConnection connection) {
		return introduceClient(connection, null);
	}
	
	public final ImapIdentificationInfo introduceClient(ImapIdentificationInfo clientIdentificationInfo) {
		return introduceClient(null, clientIdentificationInfo);
	}
	
	public final ImapIdentificationInfo introduceClient(IConnection connection, ImapIdentificationInfo clientIdentificationInfo) {
		return endIntroduceClient(beginIntroduceClient(connection, clientIdentificationInfo, null, null));
	}
	
	public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
		return beginListFolders(connection, parentFolder, loadFullInfo, options, returnOptions, null, null);
	}
	
	public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback) {
		return beginListFolders(connection, parentFolder, loadFullInfo, options, returnOptions, callback, null);
	}
	
	public final IAsyncResult beginListFolders(IConnection connection, String parentFolder, boolean loadFullInfo, int options, int returnOptions, AsyncCallback callback, Object state) {
		return ((connection == null) ? new ListFoldersOperation(this, null, parentFolder, loadFullInfo, options, returnOptions) : new ListFoldersOperation(connection, null, parentFolder, loadFullInfo, options, returnOptions)).startAsync(callback, state);
	}
	
	public final IAsyncResult beginListFolders(String parentFolder, boolean loadFullInfo, int options, int returnOptions) {
		return beginListFolders((IConnection)null, parentFolder, loadFullInfo, options, returnOptions, null, null);
	}

}
