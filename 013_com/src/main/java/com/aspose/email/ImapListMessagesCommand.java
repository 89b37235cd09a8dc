/*
 * Lists message summaries from an IMAP mailbox, choosing a strategy in start from whichever
 * request fields the constructor set. A positive UID or a UID set leads to one fetch in the
 * selected folder, and non-empty sequence numbers or UID strings lead to a fetch of exactly those
 * messages. A batch size leads to a batched fetch of a capped range. Otherwise the folder, plus
 * its subfolders when recursive, is read sequentially or across pooled sessions, sorted by
 * sequence number, and the previously selected folder is selected again. With a MailQuery,
 * convertQuery turns the query's XML form into server search criteria, and matches re-checks each
 * fetched message locally against the same XML, using the shared operators table to map tokens to
 * switch indices.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BooleanParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CultureInfoDefaults;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.threading.ThreadPool;
import com.aspose.email.internal.threading.WorkItem;
import com.aspose.email.internal.xml.ContactEncoder;
import com.aspose.email.internal.xml.FolderNode;
import com.aspose.email.internal.xml.NodeAttribute;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * The fields form a request description: each constructor fills only its own subset and leaves the
 * rest at these defaults, and start branches on which ones are set. start also overwrites limit,
 * so one instance is meant for a single run.
 */
class ImapListMessagesCommand extends ImapCommandBase {
	/**
	 * Null or blank means no explicit folder, so start falls back to the selected folder, the root
	 * folder or INBOX.
	 */
	protected String folderName = null;
	protected MailQuery query = null;
	/**
	 * A value of 0 or less means no cap; the listing path in start replaces it with
	 * Long.MAX_VALUE, while the batch path uses it directly as the end of the fetched range.
	 */
	protected long limit = 0;
	/**
	 * Passed unchanged to every ImapFetchCommand this class builds, including those of child
	 * commands in fetchConcurrently.
	 */
	protected long offset = 0;
	/**
	 * When set, start adds every subfolder to the listing and, if nothing is selected, starts from
	 * the settings' root folder instead of INBOX.
	 */
	protected boolean recursive = false;
	protected Iterable<String> fields = null;
	/**
	 * A positive value takes precedence over every other selection field in start.
	 */
	protected long uid = 0;
	protected String uidSet = null;
	/**
	 * Sets the sort direction for sequence numbers and searched UIDs, and also decides whether
	 * fetchSequential walks a folder forward from message 1 or backward from its last message.
	 */
	protected boolean ascending = true;
	/**
	 * Used only when non-empty, and only when sequenceNumbers is null or empty, because start
	 * checks sequence numbers first.
	 */
	protected Iterable<String> uidStrings = null;
	protected Iterable<Integer> sequenceNumbers = null;
	/**
	 * Boxed so that null can mean "no batch mode"; only the two batch constructors set it.
	 */
	protected Integer batchSize = null;

	/**
	 * Batch request: start fetches messages 1 through min(limit, folder total) in batches of
	 * batchSize.
	 */
	public ImapListMessagesCommand(IConnection connection, String folderName, int batchSize, int limit) {
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		this.folderName = folderName;
		this.batchSize = batchSize;
		this.limit = limit;
	}

	public ImapListMessagesCommand(EmailClient client, String folderName, int batchSize, int limit) {
		super(ResourceStringDecoder.decode(new byte[] {}), client);
		this.folderName = folderName;
		this.batchSize = batchSize;
		this.limit = limit;
	}

	/**
	 * Requests exactly the listed UIDs; start selects the folder first if it is not already
	 * selected.
	 */
	public ImapListMessagesCommand(IConnection connection, String folderName, Iterable<String> uidStrings, boolean isUid) {
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		this.folderName = folderName;
		this.uidStrings = uidStrings;
	}

	public ImapListMessagesCommand(EmailClient client, String folderName, Iterable<String> uidStrings, boolean isUid) {
		super(ResourceStringDecoder.decode(new byte[] {}), client);
		this.folderName = folderName;
		this.uidStrings = uidStrings;
	}

	/**
	 * Requests exactly the listed sequence numbers; these win over UID strings when both are
	 * non-empty.
	 */
	public ImapListMessagesCommand(IConnection connection, String folderName, Iterable<Integer> sequenceNumbers, int mode) {
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		this.folderName = folderName;
		this.sequenceNumbers = sequenceNumbers;
	}

	public ImapListMessagesCommand(EmailClient client, String folderName, Iterable<Integer> sequenceNumbers, int mode) {
		super(ResourceStringDecoder.decode(new byte[] {}), client);
		this.folderName = folderName;
		this.sequenceNumbers = sequenceNumbers;
	}

	/**
	 * Leaves folderName null, so the UID set is fetched from the selected folder, or from INBOX
	 * when none is selected.
	 */
	public ImapListMessagesCommand(IConnection connection, String uidSet, long offset, Iterable<String> fields, boolean ascending) {
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		this.offset = offset;
		this.uidSet = uidSet;
		this.fields = fields;
		this.ascending = ascending;
	}

	public ImapListMessagesCommand(EmailClient client, String uidSet, long offset, Iterable<String> fields, boolean ascending) {
		super(ResourceStringDecoder.decode(new byte[] {}), client);
		this.offset = offset;
		this.uidSet = uidSet;
		this.fields = fields;
		this.ascending = ascending;
	}

	/**
	 * The int uid widens to long; a value of 0 or less is ignored, and start falls through to the
	 * other paths.
	 */
	public ImapListMessagesCommand(IConnection connection, int uid, long offset, Iterable<String> fields, boolean ascending) {
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		this.offset = offset;
		this.uid = uid;
		this.fields = fields;
		this.ascending = ascending;
	}

	public ImapListMessagesCommand(EmailClient client, int uid, long offset, Iterable<String> fields, boolean ascending) {
		super(ResourceStringDecoder.decode(new byte[] {}), client);
		this.offset = offset;
		this.uid = uid;
		this.fields = fields;
		this.ascending = ascending;
	}

	/**
	 * Query listing with a cap; the query drives the server search and the local matches filter in
	 * fetchSequential.
	 */
	public ImapListMessagesCommand(IConnection connection, String folderName, MailQuery query, long limit, long offset, Iterable<String> fields, boolean ascending) {
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		this.folderName = folderName;
		this.query = query;
		this.limit = limit;
		this.offset = offset;
		this.fields = fields;
		this.ascending = ascending;
	}

	public ImapListMessagesCommand(EmailClient client, String folderName, MailQuery query, long limit, long offset, Iterable<String> fields, boolean ascending) {
		super(ResourceStringDecoder.decode(new byte[] {}), client);
		this.folderName = folderName;
		this.query = query;
		this.limit = limit;
		this.offset = offset;
		this.fields = fields;
		this.ascending = ascending;
	}

	/**
	 * Used by fetchConcurrently to list one folder with a query, always passed recursive false so
	 * a child command never fans out again.
	 */
	public ImapListMessagesCommand(IConnection connection, String folderName, MailQuery query, long offset, boolean recursive, Iterable<String> fields, boolean ascending) {
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		this.folderName = folderName;
		this.query = query;
		this.recursive = recursive;
		this.offset = offset;
		this.fields = fields;
		this.ascending = ascending;
	}

	/**
	 * Plain listing without query or limit, so start treats the limit as unlimited.
	 */
	public ImapListMessagesCommand(IConnection connection, String folderName, long offset, boolean recursive, Iterable<String> fields, boolean ascending) {
		super(ResourceStringDecoder.decode(new byte[] {}), connection);
		this.folderName = folderName;
		this.offset = offset;
		this.recursive = recursive;
		this.fields = fields;
		this.ascending = ascending;
	}

	public ImapListMessagesCommand(EmailClient client, String folderName, long offset, boolean recursive, Iterable<String> fields, boolean ascending) {
		super(ResourceStringDecoder.decode(new byte[] {}), client);
		this.folderName = folderName;
		this.offset = offset;
		this.recursive = recursive;
		this.fields = fields;
		this.ascending = ascending;
	}

	public ImapListMessagesCommand(CompletableRequest request, String folderName, long offset, boolean recursive, Iterable<String> fields, boolean ascending) {
		super(ResourceStringDecoder.decode(new byte[] {}), request);
		this.folderName = folderName;
		this.offset = offset;
		this.recursive = recursive;
		this.fields = fields;
		this.ascending = ascending;
	}

	@Override
	void start() {
		// Stays empty if the execution mode is unexpected and safe mode suppresses the exception;
		// the result is then an empty collection.
		List<ImapMessageInfo> messages = new List<ImapMessageInfo>();
		ImapSession2 session = getSession();
		String name = folderName;
		if (name == null) {
			name = "";
		}

		// Names that are blank after trimming give no folder, so a default is chosen below. When a
		// folder is created, the original folderName is used, which is non-blank in that case.
		ImapFolderInfo folder = "".equals(StringHelper.trim(name)) ? null : new ImapFolderInfo(folderName);
		// Captured before any SELECT runs so the listing path can select this folder again at the
		// end.
		ImapFolderInfo previousFolder = session.getSelectedFolder();
		if (folder == null) {
			if (session.getSelectedFolder() == null) {
				if (recursive) {
					// Marked unselectable so fetchSequential skips the root itself, while the
					// recursive folder listing still supplies its children.
					folder = new ImapFolderInfo(session.getSettings().getRootFolderName());
					folder.setSelectable(false);
				} else {
					folder = new ImapFolderInfo(ImapFolderInfo.IN_BOX);
				}
			} else {
				folder = session.getSelectedFolder();
			}
		}

		// A single UID wins over a UID set when both are present; neither path sorts the result or
		// restores the previous folder.
		if (this.uid > 0 || this.uidSet != null) {
			// SELECT is only issued when the target differs from the current selection, which
			// avoids a round trip when the folder is already open.
			if (session.getSelectedFolder() == null || !StringHelper.equals(folder.getName(), session.getSelectedFolder().getName(), (short) 3)) {
				new ImapFolderInfoTask(this, folder.getName()).execute();
			}

			ImapFetchCommand fetchCommand;
			if (this.uid > 0) {
				fetchCommand = new ImapFetchCommand(this, this.uid, this.offset, this.fields);
			} else {
				fetchCommand = new ImapFetchCommand(this, this.uidSet, this.offset, this.fields);
			}

			fetchCommand.setSafeMode(isSafeMode());
			fetchCommand.execute();
			setResult(fetchCommand.getMessageInfos());
		} else if ((this.sequenceNumbers == null || !hasItems(this.sequenceNumbers)) && (uidStrings == null || !hasItems(uidStrings))) {
			if (this.batchSize != null) {
				ImapFolderInfo batchFolder;
				// If the folder is already selected, FolderTask returns fresh folder info,
				// including the message count. Otherwise ImapFolderInfoTask selects it, and the
				// session's selected folder then holds the info.
				if (session.getSelectedFolder() != null && StringHelper.equals(folder.getName(), session.getSelectedFolder().getName(), (short) 3)) {
					batchFolder = TypeConverter.castAs(new FolderTask(this, folder.getName()).execute().getResult(), ImapFolderInfo.class);
				} else {
					new ImapFolderInfoTask(this, folder.getName()).execute();
					batchFolder = session.getSelectedFolder();
				}

				long first = 1L;
				// Caps the range at the folder size: with limit 50 and 30 messages the range is
				// 1..30, and with limit 20 it is 1..20.
				long last = this.limit < batchFolder.getTotalMessageCount() ? this.limit : batchFolder.getTotalMessageCount();
				ImapFetchCommand fetchCommand = new ImapFetchCommand(this, first, last, this.offset, this.batchSize.intValue());
				fetchCommand.setSafeMode(isSafeMode());
				fetchCommand.execute();
				setResult(fetchCommand.getMessageInfos());
			} else {
				// The collection starts with the target folder itself, so the non-recursive case
				// lists just that one folder.
				ImapFolderInfoCollection folders = new ImapFolderInfoCollection(folder);
				if (recursive) {
					// Appends every folder found under the target's name after the target, so
					// fetchSequential visits parent before children.
					ListFoldersCommand listCommand = new ListFoldersCommand(this, null, folder.getName(), true);
					listCommand.execute();
					folders.addRange(listCommand.getFolders());
				}

				// no limit given means all messages
				if (this.limit < 1L) {
					this.limit = Long.MAX_VALUE;
				}

				if (this.uid <= 0 && this.uidSet == null) {
					// Mode 0 uses pooled sessions only for an unlimited recursive listing, because
					// the concurrent path has no global cap. Mode 1 forces the sequential path,
					// which is what child commands in fetchConcurrently request. Any other mode
					// throws unless safe mode is on, in which case the result stays empty.
					switch (getExecutionMode()) {
						case 0:
							if (this.limit >= Long.MAX_VALUE && recursive) {
								messages = fetchConcurrently(folders);
							} else {
								messages = fetchSequential(session, folders);
							}
							break;
						case 1:
							messages = fetchSequential(session, folders);
							break;
						default:
							if (!isSafeMode()) {
								throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", getExecutionMode());
							}
							break;
					}
				}

				// Orders by sequence number in the chosen direction and returns 0 for equal
				// numbers. Sequence numbers are per folder, so in a recursive listing messages
				// from different folders interleave by number.
				messages.sort(new Comparison() {
					public int compare(ImapMessageInfo first, ImapMessageInfo second) {
						if (first.getSequenceNumber() == second.getSequenceNumber()) {
							return 0;
						} else if (ascending) {
							return first.getSequenceNumber() > second.getSequenceNumber() ? 1 : -1;
						} else {
							return first.getSequenceNumber() < second.getSequenceNumber() ? 1 : -1;
						}
					}

					@Override
					public int invoke(Object first, Object second) {
						return this.compare((ImapMessageInfo) first, (ImapMessageInfo) second);
					}
				});
				// go back to the folder that was selected before the listing
				if (previousFolder != null && previousFolder.getName() != null && previousFolder.getSelectable() && (session.getSelectedFolder() == null || session.getSelectedFolder().getName() == null || !StringHelper.equals(previousFolder.getName(), session.getSelectedFolder().getName(), (short) 3))) {
					new ImapFolderInfoTask(this, previousFolder.getName()).execute();
				}

				setResult(ImapMessageInfoCollection.to_ImapMessageInfoCollection(messages));
			}
		} else {
			// Makes the target folder current so the sequence numbers or UIDs refer to it.
			if (session.getSelectedFolder() == null || !StringHelper.equals(folder.getName(), session.getSelectedFolder().getName(), (short) 3)) {
				new ImapFolderInfoTask(this, folder.getName()).execute();
			}

			ImapFetchCommand fetchCommand;
			if (sequenceNumbers != null && hasItems(sequenceNumbers)) {
				fetchCommand = new ImapFetchCommand(this, sequenceNumbers, this.offset, this.fields, 1);
			} else {
				fetchCommand = new ImapFetchCommand(this, uidStrings, this.offset, this.fields, true);
			}

			fetchCommand.setSafeMode(isSafeMode());
			fetchCommand.execute();
			setResult(fetchCommand.getMessageInfos());
		}
	}

	/**
	 * Runs one child ImapListMessagesCommand per folder, each on a session borrowed from the
	 * folder-session pool. The number of sessions is the smaller of the folder count and the pool
	 * maximum: with 5 folders and a maximum of 3, three sessions are borrowed, and folders 4 and 5
	 * wait until a completion callback returns a session id to the free list.
	 */
	final List<ImapMessageInfo> fetchConcurrently(ImapFolderInfoCollection folders) {
		List<ImapMessageInfo> messages = new List<ImapMessageInfo>();
		int sessionCount = folders.size() < this.getFolderSession().getMaxCount() ? folders.size() : this.getFolderSession().getMaxCount();
		Dictionary<Integer, ImapSession2> sessions = new Dictionary<Integer, ImapSession2>();
		List<Integer> freeSessionIds = new List<Integer>();
		List<IAsyncResult> results = new List<IAsyncResult>();
		// Signalled by each completion callback so a waiting folder loop can retry taking a free
		// session.
		ManualResetEvent sessionReleased = new ManualResetEvent(false);

		try {
			for (int index = 0; index < sessionCount; index++) {
				// Each borrowed session is recorded both by id in the dictionary and as a free
				// token in the list; the id links the callback back to its session.
				ImapSession2 pooled = TypeConverter.castAs(this.getFolderSession().acquire(false, null), ImapSession2.class);
				sessions.addItem(Integer.valueOf(pooled.getId()), pooled);
				freeSessionIds.addItem(pooled.getId());
			}

			for (ImapFolderInfo folder : folders) {
				// 0 is the loop's marker for "no session taken yet".
				int sessionId = 0;

				// wait until one of the pooled sessions is free
				while (sessionId == 0) {
					// The free list is shared with the callbacks running on other threads, so
					// every read and write of it holds this lock.
					synchronized (freeSessionIds) {
						if (freeSessionIds.size() > 0) {
							sessionId = (Integer) freeSessionIds.get_Item(0);
							freeSessionIds.removeAt(0);
						}
					}

					if (sessionId == 0) {
						// Reset before waiting so only a release after this point wakes the loop,
						// which then retries the free list. The wait is bounded by the command's
						// timeout.
						sessionReleased.reset();
						if (!sessionReleased.waitOne(getTimeout())) {
							if (isSafeMode()) {
								// Child results are collected only after the loop, so this early
								// return yields an empty list; the finally block still returns the
								// sessions to the pool.
								return messages;
							}

							throw new TimeoutException("The operation \'{0}\' terminated. Timeout \'{1}\' has been reached.", getOperationName(), getTimeoutValue());
						}
					}
				}

				ImapSession2 pooled = (ImapSession2) sessions.get_Item(sessionId);
				ImapListMessagesCommand folderCommand;
				if (query != null) {
					// The child runs on the pooled session's own connection, with recursive false
					// and no limit, so it lists exactly one folder completely.
					folderCommand = new ImapListMessagesCommand(pooled.getConnection(), folder.getName(), query, offset, false, fields, ascending);
				} else {
					folderCommand = new ImapListMessagesCommand(pooled.getConnection(), folder.getName(), offset, false, fields, ascending);
				}

				folderCommand.setTimeout(this.getTimeout());
				folderCommand.setSession(this.isSafeMode());
				// Mode 1 makes the child take the sequential path in start instead of borrowing
				// more sessions.
				folderCommand.setExecutionMode(1);
				// The session id is passed as the async state, so the callback can put exactly
				// that id back into the free list and wake a waiting folder loop.
				results.addItem(folderCommand.beginExecute(new AsyncCallback() {
					@Override
					public void invoke(IAsyncResult ar) {
						int releasedId = TypeConverter.unbox(ar.getAsyncState(), int.class).intValue();
						synchronized (freeSessionIds) {
							freeSessionIds.addItem(releasedId);
							sessionReleased.set();
						}
					}
				}, Integer.valueOf(sessionId)));
			}

			// Waits for the children in submission order and concatenates their collections; start
			// sorts the combined list afterwards.
			Iterator iterator = results.iterator();
			while (iterator.hasNext()) {
				ImapListMessagesCommand folderCommand = (ImapListMessagesCommand) iterator.next();
				folderCommand.waitForCompletion();
				messages.addRange((ImapMessageInfoCollection) folderCommand.getResult());
			}

			return messages;
		} finally {
			// Cleanup runs on the thread pool, so the caller does not wait for the event to close
			// or the sessions to be released; each release has its own try block.
			ThreadPool.queueUserWorkItem(new WorkItem() {
				@Override
				public void invoke(Object state) {
					sessionReleased.close();
					for (ImapSession2 pooled : sessions.getValues()) {
						try {
							ImapListMessagesCommand.this.getFolderSession().release(new int[] { pooled.getId() });
						} catch (RuntimeException e) {
							// a session that cannot be released must not keep the others
						}
					}
				}
			});
		}
	}

	/**
	 * Visits folders in order and stops once the gathered count reaches limit. Unselectable
	 * folders are skipped, and a folder whose selection fails with an AsposeException is marked
	 * unselectable and skipped. Each folder is then read by query search, a forward range walk or
	 * a backward range walk, and everything goes into one list.
	 */
	final List<ImapMessageInfo> fetchSequential(ImapSession2 session, ImapFolderInfoCollection folders) {
		List<ImapMessageInfo> messages = new List<ImapMessageInfo>();
		for (ImapFolderInfo current : folders) {
			if (messages.size() >= limit) {
				break;
			}

			ImapFolderInfo folder = current;
			if (!folder.getSelectable()) {
				continue;
			}

			// When the folder is already the selected one, an explicit SELECT refreshes it, and
			// the returned info, with its current message count, replaces the collection entry.
			if (session.getSelectedFolder() != null && StringHelper.equals(folder.getName(), session.getSelectedFolder() == null ? "" : session.getSelectedFolder().getName(), (short) 3)) {
				ImapSelectCommand selectCommand = new ImapSelectCommand(this, session.getSelectedFolder().getName());
				selectCommand.execute();
				folder = selectCommand.getFolderInfo();
			} else {
				try {
					new ImapFolderInfoTask(this, folder.getName()).execute();
				} catch (AsposeException e) {
					folder.setSelectable(false);
					continue;
				}
			}

			// Query path: the server search returns UIDs, which are sorted in the chosen direction
			// and cut to limit. They are then fetched, and each message is kept only if matches
			// accepts it under the same query.
			if (this.query != null) {
				ValueBuffer[] criteria = this.convertQuery(this.query);
				TaskedCommand searchCommand = new TaskedCommand(this, criteria);
				searchCommand.execute();
				List uids = searchCommand.getUids();
				uids.sort(new Comparison() {
					public int compare(Long first, Long second) {
						if (first.equals(second)) {
							return 0;
						} else if (ascending) {
							return first.longValue() > second.longValue() ? 1 : -1;
						} else {
							return first.longValue() < second.longValue() ? 1 : -1;
						}
					}

					@Override
					public int invoke(Object first, Object second) {
						return this.compare((Long) first, (Long) second);
					}
				});
				if (uids.size() == 0) {
					continue;
				}

				// Keeps the first limit UIDs in the sorted order: with limit 3 and descending UIDs
				// 9, 7, 4, 2 the list becomes 9, 7, 4. The cap applies per folder; the check at
				// the top of the loop stops further folders.
				if (this.limit > 0L && uids.size() > this.limit) {
					Long[] firstUids = new Long[(int) this.limit];
					uids.copyTo(0, firstUids, 0, (int) this.limit);
					uids.clear();
					uids.addRange(Array.toGenericList(Array.boxing(firstUids)));
				}

				ImapFetchCommand fetchCommand = new ImapFetchCommand(this, uids, this.offset, this.fields, 1);
				fetchCommand.setSafeMode(isSafeMode());
				fetchCommand.execute();
				new ImapMessageInfoCollection();
				// matches serializes and parses the query again for every message, so its cost
				// grows with the number of UIDs fetched.
				for (ImapMessageInfo info : fetchCommand.getMessageInfos()) {
					if (matches(info, this.query)) {
						messages.addItem(info);
					}
				}
				continue;
			}

			if (ascending) {
				long first = 1L;
				// First forward range: with limit 10 and 25 messages it is 1..10, and with an
				// unlimited listing it is the whole folder.
				long last = this.limit < folder.getTotalMessageCount() ? this.limit : folder.getTotalMessageCount();
				ImapFetchCommand fetchCommand = new ImapFetchCommand(this, first, last, this.offset, this.fields);
				fetchCommand.setSafeMode(isSafeMode());
				fetchCommand.execute();
				messages.addRange(fetchCommand.getMessageInfos());
				// fetch further ranges until the limit is reached or the folder is exhausted
				while (messages.size() < this.limit) {
					// Missing is recomputed after each range from the overall count. If range
					// 1..10 yielded 8 messages, missing is 2, next is 11 and last is 13, so 11..13
					// is fetched next; last is then clamped to the folder size.
					long missing = limit - messages.size();
					long next = last + 1L;
					last = next + missing;
					if (last > folder.getTotalMessageCount()) {
						last = folder.getTotalMessageCount();
					}

					if (next >= last) {
						break;
					}

					try {
						ImapFetchCommand nextFetch = new ImapFetchCommand(this, next, last, this.offset, this.fields);
						nextFetch.setSafeMode(isSafeMode());
						nextFetch.execute();
						messages.addRange(nextFetch.getMessageInfos());
						// Reaching the folder's final message ends the walk even if the limit is
						// still not met.
						if (last == folder.getTotalMessageCount()) {
							break;
						}
					} catch (RuntimeException e) {
						// a failed range is skipped
					}
				}
				continue;
			}

			// Backward walk: the first range covers the newest limit messages. With 25 messages
			// and limit 10 it is 16..25; with an unlimited listing first becomes negative and is
			// clamped to 1, so the whole folder is fetched.
			long last = folder.getTotalMessageCount();
			long first = last - this.limit + 1L;
			if (first < 1L) {
				first = 1L;
			}
			ImapFetchCommand fetchCommand = new ImapFetchCommand(this, first, last, this.offset, this.fields);
			fetchCommand.setSafeMode(isSafeMode());
			fetchCommand.execute();
			messages.addRange(fetchCommand.getMessageInfos());
			// Computed once here and not updated inside the loop. If 16..25 yielded 7 messages,
			// missing is 3, and the next range is 12..15.
			long missing = this.limit - messages.size();

			// fetch further ranges backwards until the limit is reached or the folder start
			while (messages.size() < this.limit) {
				long previous = first - 1L;
				first = previous - missing;
				if (first < 1L) {
					first = 1L;
				}

				if (first >= previous) {
					break;
				}

				try {
					ImapFetchCommand previousFetch = new ImapFetchCommand(this, first, previous, this.offset, this.fields);
					previousFetch.setSafeMode(isSafeMode());
					previousFetch.execute();
					messages.addRange(previousFetch.getMessageInfos());
					if (first == 1L) {
						break;
					}
				} catch (RuntimeException e) {
					// a failed range is skipped
				}
			}
		}
		return messages;
	}

	/**
	 * Serializes the query to XML under a root element and loads it into a document. A root
	 * attribute can select a character set, and the item node is walked into a list of criteria
	 * parts. A ValueBuffer holds command text, and a ByteTextValue holds a literal in that
	 * charset, which appendTermValue inserts as a separate list element.
	 */
	final ValueBuffer[] convertQuery(MailQuery query) {
		String path = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { Tokens.ROOT_ELEMENT, Tokens.ITEM_ELEMENT });
		ContactEncoder document = new ContactEncoder();
		MemoryStream stream = new MemoryStream();

		try {
			XmlStreamWriter writer = XmlStreamWriter.create(stream);
			writer.writeStartElement(Tokens.ROOT_ELEMENT);
			query.writeXml(writer);
			writer.writeEndElement();
			writer.flush();
			// Rewinds the stream so the document loads from the start of what the writer flushed.
			stream.seek(0L, 0);
			document.load(stream);
			writer.close();
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}

		List<ValueBuffer> criteria = new List<ValueBuffer>();
		Encodings encoding = null;
		// Attribute names are upper-cased before lookup; only the one at table index 0 is used, to
		// pick the encoding for literal values, and the rest are ignored.
		for (NodeAttribute attribute : (Iterable<NodeAttribute>) document.getDocumentElement().getAttributes()) {
			switch (operators.indexOf(StringHelper.toUpper(attribute.getName()))) {
				case 0:
					encoding = EncodingHelper.getEncodingByName(attribute.getValue());
					continue;
				default:
					continue;
			}
		}

		// The path selects the item element under the root; if the query wrote no such element,
		// appendQueryTerm throws on the null node.
		appendQueryTerm(document.selectSingleNode(path), criteria, encoding);
		// The last part is trimmed because each term and group leaves a trailing space for the
		// term that would follow it.
		TextBuffer buffer = ((ValueBuffer) criteria.get_Item(criteria.size() - 1)).getBuffer();

		// drop the trailing blanks left by the last term
		while (buffer.getLength() != 0 && buffer.charAt(buffer.getLength() - 1) == ' ') {
			buffer.remove(buffer.getLength() - 1, 1);
		}

		return (ValueBuffer[]) criteria.toArray(new ValueBuffer[0]);
	}

	/**
	 * Recursively appends one XML node. A group node wraps its children in parentheses, and a term
	 * node appends its criterion followed by a space. A group of terms a and b yields "(a b) ".
	 * Nodes with neither attribute add nothing.
	 */
	private void appendQueryTerm(FolderNode node, List<ValueBuffer> criteria, Encodings encoding) {
		if (node == null) {
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		} else {
			if (node.getAttributes() != null) {
				if (node.getAttributes().getNamedItem(Tokens.GROUP_ATTRIBUTE) != null) {
					// Lets a group that opens the query create the first buffer for its opening
					// parenthesis.
					if (criteria.size() == 0) {
						criteria.addItem(new ValueBuffer());
					}

					ValueBuffer current = (ValueBuffer) criteria.get_Item(criteria.size() - 1);
					String group = node.getAttributes().getNamedItem(Tokens.GROUP_ATTRIBUTE).getValue();
					current.getBuffer().append("(");
					Iterator iterator;
					if (Tokens.GROUP_VALUE.equals(group)) {
						iterator = node.getChildNodes().iterator();

						while (iterator.hasNext()) {
							appendQueryTerm((FolderNode) iterator.next(), criteria, encoding);
						}
					}

					// Fetched again because a child term with a literal value may have appended
					// new parts, and the text must continue in the last one.
					current = (ValueBuffer) criteria.get_Item(criteria.size() - 1);
					if ("".equals(group)) {
						current.getBuffer().append(ResourceStringDecoder.decode(new byte[] {}));
						iterator = node.getChildNodes().iterator();

						while (iterator.hasNext()) {
							appendQueryTerm((FolderNode) iterator.next(), criteria, encoding);
						}
					}

					current = (ValueBuffer) criteria.get_Item(criteria.size() - 1);
					TextBuffer buffer = current.getBuffer();

					// Removes the space left by the group's last child so the closing parenthesis
					// follows it directly.
					while (buffer.getLength() != 0 && buffer.charAt(buffer.getLength() - 1) == ' ') {
						buffer.remove(buffer.getLength() - 1, 1);
					}

					buffer.append(") ");
				} else if (node.getAttributes().getNamedItem(Tokens.FIELD_ATTRIBUTE) != null) {
					appendTermValue(node, criteria, encoding);
					if (criteria.size() > 0) {
						((ValueBuffer) criteria.get_Item(criteria.size() - 1)).getBuffer().append(" ");
					}
				}
			}

		}
	}

	/**
	 * Appends the criterion for one term node built from its field, operator and value attributes,
	 * each of which is required. It writes to the last buffer or starts a new one, and an empty
	 * field or operator leaves the buffer unchanged. The field and operator are mapped through the
	 * operators table, and unsupported combinations throw AsposeNotSupportedException.
	 */
	private void appendTermValue(FolderNode node, List<ValueBuffer> criteria, Encodings encoding) {
		if (node == null) {
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		} else {
			if (node.getAttributes() != null) {
				if (node.getAttributes().getNamedItem(Tokens.FIELD_ATTRIBUTE) == null) {
					throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
				}

				String field = node.getAttributes().getNamedItem(Tokens.FIELD_ATTRIBUTE).getValue();
				if (node.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE) == null) {
					throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
				}

				String operator = node.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE).getValue();
				if (node.getAttributes().getNamedItem(Tokens.VALUE_ATTRIBUTE) == null) {
					throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
				}

				String value = node.getAttributes().getNamedItem(Tokens.VALUE_ATTRIBUTE).getValue();
				ValueBuffer current;
				if (criteria.size() > 0) {
					current = (ValueBuffer) criteria.get_Item(criteria.size() - 1);
					// a literal value closes its buffer, the next term needs a new one
					if (TypeConverter.isInstance(current, ByteTextValue.class)) {
						current = new ValueBuffer();
						criteria.addItem(current);
					}
				} else {
					current = new ValueBuffer();
					criteria.addItem(current);
				}

				if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(operator)) {
					return;
				}

				// Field positions in the operators table choose the branch: 1 to 7 are text
				// fields, 8 and 9 are date fields, and the rest have their own forms.
				switch (operators.indexOf(field)) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7: {
						byte[] bytes = null;
						// With a query encoding, the value is turned into bytes in that charset,
						// so its length is counted in bytes and not characters.
						if (encoding != null) {
							current.setStream(encoding);
							if (current.getStream() != null) {
								bytes = current.getStream().getBytes(value);
							}
						}

						switch (operators.indexOf(operator)) {
							// Index 24 is the operator that compareText treats as substring
							// containment, and 25 is its negation.
							case 24:
								if (current.getStream() != null) {
									Checks.requireNonNull(bytes, ResourceStringDecoder.decode(new byte[] {}));
									current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.toUpper(field), Integer.valueOf(bytes.length) });
									// With a charset, the buffer gets the field and the byte
									// count, and the bytes follow as a separate ByteTextValue
									// part. The next term therefore starts a new ValueBuffer.
									criteria.addItem(new ByteTextValue(bytes, current.getStream()));
								} else {
									current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.toUpper(field), value });
								}

								return;
							case 25:
								if (current.getStream() != null) {
									Checks.requireNonNull(bytes, ResourceStringDecoder.decode(new byte[] {}));
									current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { ImapKeywords.NOT, StringHelper.toUpper(field), Integer.valueOf(bytes.length) });
									criteria.addItem(new ByteTextValue(bytes, current.getStream()));
								} else {
									current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.toUpper(field), value, ImapKeywords.NOT });
								}

								return;
							default:
								throw new AsposeNotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { operator }));
						}
					}
					case 8:
					case 9: {
						// values longer than a plain date carry a time of day
						boolean withTime = value.length() > 12;
						// Parsed with the default culture and then formatted with a fixed format
						// and culture, so the criteria text does not depend on the local culture.
						DateTime date = DateTime.parse(value, CultureInfoDefaults.getDefault()).Clone();
						String formatted = date.toString(ResourceStringDecoder.decode(new byte[] {}), CultureInfoProvider.getCulture(ResourceStringDecoder.decode(new byte[] {})));
						switch (operators.indexOf(operator)) {
							case 26:
								// The date field compared against a fixed token gets the
								// unprefixed keywords, and the other date field gets the prefixed
								// forms.
								current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { formatted, ResourceStringDecoder.decode(new byte[] {}).equals(field) ? "" : ImapKeywords.DATE_PREFIX });
								return;
							case 27:
								// Only a value without a time adds a negated on-date criterion;
								// with a time, no server criterion is added.
								if (!withTime) {
									current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { formatted, ImapKeywords.NOT, ResourceStringDecoder.decode(new byte[] {}).equals(field) ? "" : ImapKeywords.DATE_PREFIX });
								}
								return;
							case 28:
								// With a time of day the bound moves to the next day, so messages
								// later on that same day still reach the local minute-level check
								// in compareDate.
								if (withTime) {
									date.addDays(1.0D).CloneTo(date);
									formatted = date.toString(ResourceStringDecoder.decode(new byte[] {}), CultureInfoProvider.getCulture(ResourceStringDecoder.decode(new byte[] {})));
								}
								current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { formatted, ResourceStringDecoder.decode(new byte[] {}).equals(field) ? ImapKeywords.BEFORE : ImapKeywords.PREFIXED_BEFORE });
								return;
							case 29: {
								// "Up to and including day D" is written as "before day D+1",
								// since the date criteria here only have a before or a since form.
								date.addDays(1.0D).CloneTo(date);
								String nextDay = date.toString(ResourceStringDecoder.decode(new byte[] {}), CultureInfoProvider.getCulture(ResourceStringDecoder.decode(new byte[] {})));
								current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { nextDay, ResourceStringDecoder.decode(new byte[] {}).equals(field) ? ImapKeywords.BEFORE : ImapKeywords.PREFIXED_BEFORE });
								return;
							}
							case 30:
								current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { formatted, ResourceStringDecoder.decode(new byte[] {}).equals(field) ? ImapKeywords.SINCE : ImapKeywords.PREFIXED_SINCE });
								return;
							case 31:
								if (!withTime) {
									// For "after day D" without a time, the bound becomes "since
									// day D+1"; with a time it stays at day D, and compareDate
									// does the finer filtering.
									date.addDays(1.0D).CloneTo(date);
									formatted = date.toString(ResourceStringDecoder.decode(new byte[] {}), CultureInfoProvider.getCulture(ResourceStringDecoder.decode(new byte[] {})));
								}
								current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { formatted, ResourceStringDecoder.decode(new byte[] {}).equals(field) ? ImapKeywords.SINCE : ImapKeywords.PREFIXED_SINCE });
								return;
							default:
								throw new AsposeNotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { operator }));
						}
					}
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
						// Only "=" is supported here; the value, checked against a fixed token,
						// chooses between two format strings. Other operators break out and append
						// nothing.
						if ("=".equals(operator)) {
							current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}).equals(value) ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.toUpper(field) });
							return;
						}
						break;
					case 15:
					case 16:
					case 17:
						if ("=".equals(operator)) {
							// For "=", the value chooses between the upper-cased field on its own
							// and a NOT form of it.
							current.getBuffer().append(ResourceStringDecoder.decode(new byte[] {}).equals(value) ? StringHelper.toUpper(field) : StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.toUpper(field), ImapKeywords.NOT }));
							return;
						}
						break;
					case 18:
						current.getBuffer().appendFormat("=".equals(operator) ? ResourceStringDecoder.decode(new byte[] {}) : ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.toUpper(field), value });
						break;
					case 19:
						// Stores the value as the part's name instead of appending criteria text.
						current.setName(value);
						break;
					case 20:
					case 21:
						current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { field, value });
						return;
					case 22:
						switch (operators.indexOf(operator)) {
							// Size terms map "<" to SMALLER and ">" to LARGER; any other operator
							// throws.
							case 28:
								current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { value, ImapKeywords.SMALLER });
								return;
							case 31:
								current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { value, ImapKeywords.LARGER });
								return;
							default:
								throw new AsposeNotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { operator }));
						}
					case 23:
						// The value is used as the format string with no arguments, so it goes
						// into the criteria as raw text.
						current.getBuffer().appendFormat(value, new Object[0]);
						break;
					default:
						if (StringHelper.startsWith(field, ResourceStringDecoder.decode(new byte[] {})) && "=".equals(operator)) {
							// For header fields, the text after the first colon is taken as the
							// header name; split keeps only that second segment, so anything after
							// a further colon is dropped.
							current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { StringHelper.split(field, ':')[1], value, ImapKeywords.HEADER });
							return;
						}

						if (StringHelper.matchesPrefix(field, "", EncodingHelper.getDefaultEncodingProvider()) && "=".equals(operator)) {
							current.getBuffer().appendFormat(ResourceStringDecoder.decode(new byte[] {}), new Object[] { field, value });
							return;
						}

						// Any field that no case handles stops the conversion with an
						// AsposeNotSupportedException.
						throw new AsposeNotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { field }));
				}
			}

		}
	}

	/**
	 * Rebuilds the query document the same way convertQuery does and evaluates its item node
	 * against one message, so the server search and the local filter read the same tree.
	 */
	protected final boolean matches(ImapMessageInfo info, MailQuery query) {
		if (info == null) {
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		} else {
			String path = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { Tokens.ROOT_ELEMENT, Tokens.ITEM_ELEMENT });
			ContactEncoder document = new ContactEncoder();
			MemoryStream stream = new MemoryStream();

			try {
				XmlStreamWriter writer = XmlStreamWriter.create(stream);
				writer.writeStartElement(Tokens.ROOT_ELEMENT);
				query.writeXml(writer);
				writer.writeEndElement();
				writer.flush();
				stream.seek(0L, 0);
				document.load(stream);
				writer.close();
			} finally {
				if (stream != null) {
					stream.dispose();
				}

			}

			return evaluate(info, document.selectSingleNode(path));
		}
	}

	/**
	 * Group index 32 needs every child to be true and stops at the first false; for children true,
	 * false, true it returns false after the second. Group 33 needs any child and stops at the
	 * first true. Empty or unknown groups, and nodes with neither attribute, give false.
	 */
	private boolean evaluate(ImapMessageInfo info, FolderNode node) {
		if (info == null) {
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		} else if (node == null) {
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		} else {
			boolean result = false;
			if (node.getAttributes() != null) {
				if (node.getAttributes().getNamedItem(Tokens.GROUP_ATTRIBUTE) != null) {
					String group = node.getAttributes().getNamedItem(Tokens.GROUP_ATTRIBUTE).getValue();
					Iterator iterator;
					switch (operators.indexOf(group)) {
						case 32:
							iterator = node.getChildNodes().iterator();

							while (iterator.hasNext()) {
								result = evaluate(info, (FolderNode) iterator.next());
								if (!result) {
									break;
								}
							}
							break;
						case 33:
							iterator = node.getChildNodes().iterator();

							while (iterator.hasNext()) {
								result = evaluate(info, (FolderNode) iterator.next());
								if (result) {
									break;
								}
							}
							break;
						default:
							break;
					}
				} else if (node.getAttributes().getNamedItem(Tokens.FIELD_ATTRIBUTE) != null) {
					result = evaluateTerm(info, node);
				}
			}

			return result;
		}
	}

	/**
	 * Checks one term locally. The option attribute defaults to true and chooses the text
	 * comparison mode. Text fields 1 and 5 to 7 and date fields 8 and 9 are compared; any other
	 * field passes when option is true and throws when option is false.
	 */
	private boolean evaluateTerm(ImapMessageInfo info, FolderNode node) {
		if (info == null) {
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		} else if (node == null) {
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		} else {
			if (node.getAttributes() != null) {
				boolean option = true;
				if (node.getAttributes().getNamedItem(Tokens.OPTION_ATTRIBUTE) != null) {
					boolean[] parsed = { option };
					BooleanParser.tryParse(node.getAttributes().getNamedItem(Tokens.OPTION_ATTRIBUTE).getValue(), parsed);
					option = parsed[0];
				}

				if (node.getAttributes().getNamedItem(Tokens.FIELD_ATTRIBUTE) == null) {
					throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
				}

				String field = node.getAttributes().getNamedItem(Tokens.FIELD_ATTRIBUTE).getValue();
				if (node.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE) == null) {
					throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
				}

				String operator = node.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE).getValue();
				if (node.getAttributes().getNamedItem(Tokens.VALUE_ATTRIBUTE) == null) {
					throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
				}

				String value = node.getAttributes().getNamedItem(Tokens.VALUE_ATTRIBUTE).getValue();
				if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(operator)) {
					return false;
				}

				switch (operators.indexOf(field)) {
					case 1:
						// Addresses are compared through their string form, so the value can match
						// any part of the printed list.
						return compareText(info.getTo().toString(), operator, value, option);
					case 5:
						return compareText(info.getCC().toString(), operator, value, option);
					case 6:
						return compareText(info.getFrom().toString(), operator, value, option);
					case 7:
						return compareText(info.getSubject(), operator, value, option);
					case 8:
					case 9: {
						DateTime expected = DateTime.parse(value, CultureInfoDefaults.getDefault()).Clone();
						// One date field is read from the parsed transport headers and the other
						// from the message date.
						DateTime actual = (ResourceStringDecoder.decode(new byte[] {}).equals(field) ? info.parseTransportHeaders() : info.getDateTime()).Clone();
						boolean withTime = value.length() > 12;
						return compareDate(actual.Clone(), operator, expected.Clone(), withTime);
					}
					default:
						if (!option) {
							throw new AsposeNotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { field }));
						}
						return true;
				}
			} else {
				return false;
			}
		}
	}

	/**
	 * Null text counts as empty for the first four operators. Index 24 tests containment, 25
	 * non-containment, 26 equality and 27 inequality, and 34 and 35 test for empty and non-empty
	 * text. The option flag picks between two StringHelper comparison modes.
	 */
	private boolean compareText(String text, String operator, String value, boolean option) {
		switch (operators.indexOf(operator)) {
			case 24: {
				String first = text;
				if (first == null) {
					first = "";
				}

				String second = text;
				if (second == null) {
					second = "";
				}

				return option ? StringHelper.indexOf(first, value, EncodingHelper.getDefaultEncodingProvider()) != -1 : StringHelper.indexOf(second, value, (short) 4) != -1;
			}
			case 25: {
				String first = text;
				if (first == null) {
					first = "";
				}

				String second = text;
				if (second == null) {
					second = "";
				}

				return option ? StringHelper.indexOf(first, value, EncodingHelper.getDefaultEncodingProvider()) == -1 : StringHelper.indexOf(second, value, (short) 4) == -1;
			}
			case 26: {
				String first = text;
				if (first == null) {
					first = "";
				}

				String second = text;
				if (second == null) {
					second = "";
				}

				return option ? StringHelper.equals(first, value, EncodingHelper.getDefaultEncodingProvider()) : StringHelper.equals(second, value);
			}
			case 27: {
				String first = text;
				if (first == null) {
					first = "";
				}

				String second = text;
				if (second == null) {
					second = "";
				}

				return option ? !StringHelper.equals(first, value, EncodingHelper.getDefaultEncodingProvider()) : !StringHelper.equals(second, value);
			}
			case 34:
				return StringHelper.isNullOrEmpty(text);
			case 35:
				return !StringHelper.isNullOrEmpty(text);
			default:
				throw new AsposeNotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { operator }));
		}
	}

	/**
	 * Callers pass clones, so the in-place truncation through CloneTo changes only these copies.
	 * With a time, seconds are dropped, so an actual 10:15:42 equals an expected 10:15 under "=".
	 */
	private boolean compareDate(DateTime actual, String operator, DateTime expected, boolean withTime) {
		// without a time only the dates are compared, otherwise minutes are the finest unit
		if (!withTime) {
			actual.getDate().CloneTo(actual);
			expected.getDate().CloneTo(expected);
		} else {
			actual = new DateTime(actual.getYear(), actual.getMonth(), actual.getDay(), actual.getHour(), actual.getMinute(), 0);
			expected = new DateTime(expected.getYear(), expected.getMonth(), expected.getDay(), expected.getHour(), expected.getMinute(), 0);
		}

		if (StringHelper.isNullOrEmpty(operator)) {
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		} else {
			// Indices 26 to 31 are the six comparison symbols in table order, which is why they
			// map here to equality through greater-than.
			switch (operators.indexOf(operator)) {
				case 26:
					return DateTime.op_Equality(actual, expected);
				case 27:
					return DateTime.op_Inequality(actual, expected);
				case 28:
					return DateTime.op_LessThan(actual, expected);
				case 29:
					return DateTime.op_LessThanOrEqual(actual, expected);
				case 30:
					return DateTime.op_GreaterThanOrEqual(actual, expected);
				case 31:
					return DateTime.op_GreaterThan(actual, expected);
				default:
					throw new AsposeNotSupportedException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { operator }));
			}
		}
	}

	/**
	 * One static table shared by every switch: a token's position in it is the case number used
	 * for fields, operators, groups and root attributes. Reordering entries changes the meaning of
	 * every numbered case, and a token whose index has no case reaches the default branches.
	 */
	private static final FieldMap operators = new FieldMap(ResourceStringDecoder.decode(new byte[] {}), "",
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), "", ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), "=", "!=", "<", "<=", ">=", ">",
			ResourceStringDecoder.decode(new byte[] {}), "", ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}));

}
