/*
 * Fetches one page of messages from an IMAP folder by one of two paths. With a PageInfo, it
 * searches for matching sequence numbers, slices out the page and fetches it, and widens the
 * window until enough messages pass the query. Without one, it computes a range of sequence
 * numbers straight from page size, page offset and the folder's message count. Either way
 * doExecute publishes the page, then re-sorts its items by sequence number according to the
 * ascending flag.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.api.engine.support.operators.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.ComparerDelegate;
import com.belvovio.parser.internal.collections.generic.GenericList;

class ImapPagedMessagesTask extends ImapListTask
{
	private PageInfo pageInfo;
	private int pageIndex;
	private int pageSize;

	public ImapPagedMessagesTask(IConnection connection, String folderName, int pageIndex, int pageSize,
			long notDownloadLargerThan, Iterable<String> specificHeaders, boolean largerThanEnabled)
	{
		super(connection, folderName, notDownloadLargerThan, false, specificHeaders, largerThanEnabled);
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	public ImapPagedMessagesTask(EmailClient client, String folderName, int pageIndex, int pageSize,
			long notDownloadLargerThan, Iterable<String> specificHeaders, boolean largerThanEnabled)
	{
		super(client, folderName, notDownloadLargerThan, false, specificHeaders, largerThanEnabled);
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	public ImapPagedMessagesTask(IConnection connection, String folderName, MailQuery query, PageInfo pageInfo,
			long notDownloadLargerThan, Iterable<String> specificHeaders, boolean largerThanEnabled)
	{
		super(connection, folderName, query, 0L, notDownloadLargerThan, specificHeaders, largerThanEnabled);
		this.pageInfo = pageInfo;
	}

	public ImapPagedMessagesTask(EmailClient client, String folderName, MailQuery query, PageInfo pageInfo,
			long notDownloadLargerThan, Iterable<String> specificHeaders, boolean largerThanEnabled)
	{
		super(client, folderName, query, 0L, notDownloadLargerThan, specificHeaders, largerThanEnabled);
		this.pageInfo = pageInfo;
	}

    @Override
	void doExecute()

    {
		ImapPageInfo pageInfo;

		// The query-based path is taken only when a PageInfo was supplied to the constructor.
		if (this.pageInfo != null)
		{
			pageInfo = fetchPage(mailQuery, this.pageInfo, notDownloadLargerThan, specificHeaders);
			setResult(pageInfo);
		}
		else
		{
			pageInfo = fetchPageByNumber(pageIndex, pageSize, notDownloadLargerThan, specificHeaders);
			setResult(pageInfo);
		}

		// Sorting a copy and setting it back keeps the published page object but puts its items in
		// order; equal sequence numbers compare as 0.
		GenericList<ImapMessageInfo> pageMessages = new GenericList<ImapMessageInfo>(pageInfo.getItems());
		pageMessages.sort(new ComparerDelegate() {
            public int compare(ImapMessageInfo x, ImapMessageInfo y) {
                if (x.getSequenceNumber() == y.getSequenceNumber()) {
					return 0;
				}
				return ascending ? (x.getSequenceNumber() > y.getSequenceNumber() ? 1 : -1) : (x.getSequenceNumber() < y.getSequenceNumber() ? 1 : -1);
            }

            @Override
            public int invoke(Object x, Object y) {
                return compare((ImapMessageInfo)x, (ImapMessageInfo)y);
            }
        });
		pageInfo.setItems(new ImapMessageInfoCollection(pageMessages));
	}

	private ImapPageInfo fetchPage(MailQuery query, PageInfo pageInfo, long notDownloadLargerThan, Iterable<String> specificHeaders)
    {
		// Select IMAP Folder
		if (pageInfo.getPageOffset() == 0 || getContext().getSelectedFolder() == null)
		{
			// A null or blank folder name falls back to the selected folder's name when that is
			// non-blank, otherwise to the inbox.
			folderName = folderName == null ? "" : folderName;
			if ("".equals(InternalStrings.trim(folderName)))
			{
				String fname = getContext().getSelectedFolder() != null ? getContext().getSelectedFolder().getName() : "";
				if (fname == null)
                {
                    fname = "";
                }
				folderName = (getContext().getSelectedFolder() != null && !"".equals(InternalStrings.trim(fname))) ? getContext().getSelectedFolder().getName() : ImapFolderInfo.IN_BOX;
			}
			// This runs only on the first page or when no folder is selected, so later pages reuse
			// the current selection.
			FolderInfoCommand cmd = new FolderInfoCommand(this, folderName);
			cmd.execute();
		}

		// Fetch sequence numbers
		GenericList<Long> sequence = null;
		// Sequence numbers carried by an earlier ImapPageInfo are reused, so later pages skip the
		// search command.
		ImapPageInfo ci = NumericConverter.tryCast(pageInfo, ImapPageInfo.class);
		if (ci != null && ci.getSequenceNumbers() != null)
		{
			sequence = ci.getSequenceNumbers();
		}
		else
		{
			ContentHolder2[] criteria;
			criteria = buildCriteria(query);

			ImapMessageListCommand cmd = new ImapMessageListCommand(this, criteria);
			cmd.execute();
            sequence = cmd.getSequenceNumbers();

			// A fresh search result is sorted in the direction of the ascending flag before
			// slicing, so page boundaries follow that order.
			sequence.sort(new ComparerDelegate() {
                public int compare(Long x, Long y) {
                    if (x.equals(y)) {
						return 0;
					}
					return ascending ? (x.longValue() > y.longValue() ? 1 : -1) : (x.longValue() < y.longValue() ? 1 : -1);
                }

                @Override
                public int invoke(Object x, Object y) {
                    return compare((Long)x, (Long)y);
                }
            });
		}

		// Slice the sequence to match given page size and offset
		int start = pageInfo.getAbsoluteOffset() + pageInfo.getItemsPerPage() * pageInfo.getPageOffset();
		// Example: absolute offset 0, 10 items per page, page offset 2 gives start 20 and end 30,
		// as zero-based indices into the sequence list.
		int end = start + pageInfo.getItemsPerPage();

		// The last-page flag is fixed here from the first window's end, before any widening below.
		ImapPageInfo info = new ImapPageInfo(sequence.size(), pageInfo.getItemsPerPage(), pageInfo.getPageOffset(),
				end >= sequence.size(), sequence);
		int messageCount = 0;

		int partCount = 0;
        GenericList<Long> part = new GenericList<Long>();
		// Each pass fetches the window and counts messages that fail the query; the loop ends when
		// a pass rejects none or the window holds no valid index.
		do
		{
			messageCount = 0;
			part.clear();
			for (int i = start; i < end; i++)
			{
				// Indices below zero or past the list are skipped, so a window reaching beyond the
				// end just yields fewer numbers.
				if ((i >= 0) && (i < sequence.size()))
				{
					part.addItem(sequence.get_Item(i));
				}
			}
			if (part.size() == 0)
			{
				break;
			}

			// Fetch messages
			ImapMessageFetch cmd;
			cmd = new ImapMessageFetch(this, part, notDownloadLargerThan, specificHeaders, 1);
			cmd.setFetchOption(fetchOption());
			cmd.execute();

			ImapMessageInfoCollection coll = cmd.getMessages();

			for (ImapMessageInfo mi : coll)
			{
				// Add message if satisfies search criteria
				if (matchesQuery(mi, query))
				{
					info.getItems().add(mi);
				}
				else
				{
					messageCount++;
				}
			}

			// Slide bounds to match more messages
			if (messageCount > 0)
			{
				// The window slides past what was fetched by the number rejected: with window 20
				// to 30 and 3 rejections, the next pass fetches 30 to 33.
				start = end;
				end += messageCount;
			}
		} while (messageCount != 0);

		return info;
	}

	private ImapPageInfo fetchPageByNumber(int pageSize, int pageOffset, long notDownloadLargerThan,
			Iterable<String> specificHeaders)
	{
		// Select IMAP Folder
		if (pageOffset == 0 || getContext().getSelectedFolder() == null)
		{
			folderName = folderName == null ? "" : folderName;
			if ("".equals(InternalStrings.trim(folderName)))
			{
				String fname = getContext().getSelectedFolder() != null ? getContext().getSelectedFolder().getName() : "";
				if (fname == null)
                {
                    fname = "";
                }
				folderName = (getContext().getSelectedFolder() != null && !"".equals(InternalStrings.trim(fname))) ? getContext().getSelectedFolder().getName() : ImapFolderInfo.IN_BOX;
			}
			FolderInfoCommand cmd = new FolderInfoCommand(this, folderName);
			cmd.execute();
		}

		ImapPageInfo info = null;

		// Fetch messages
		if (ascending)
		{
			// IMAP sequence numbers start at 1: page size 10 and offset 2 give messages 21 to 30.
			int start = pageSize * pageOffset + 1;
			// A start past the folder's message count returns an empty page marked as last without
			// fetching anything.
			if (start > getContext().getSelectedFolder().getTotalMessageCount())
			{
				info = new ImapPageInfo(getContext().getSelectedFolder().getTotalMessageCount(), pageSize, pageOffset, true,
						new ImapMessageInfoCollection());
				return info;
			}
			int end = start + pageSize - 1;
			// The end is clamped to the message count, so a short final page fetches only the
			// messages that exist.
			if (end > getContext().getSelectedFolder().getTotalMessageCount())
			{
				end = getContext().getSelectedFolder().getTotalMessageCount();
			}

			ImapMessageFetch cmd = new ImapMessageFetch(this, start, end, notDownloadLargerThan, specificHeaders);
			cmd.setFetchOption(fetchOption());
			cmd.execute();

			ImapMessageInfoCollection coll = cmd.getMessages();
			info = new ImapPageInfo(getContext().getSelectedFolder().getTotalMessageCount(), pageSize, pageOffset,
					getContext().getSelectedFolder().getTotalMessageCount() <= end, coll);
			return info;
		}
		else
		{
			// Descending pages count back from the newest: 95 messages, size 10, offset 2 give end
			// 75 and start 66.
			int end = getContext().getSelectedFolder().getTotalMessageCount() - pageSize * pageOffset;
			if (end < 1)
			{
				info = new ImapPageInfo(getContext().getSelectedFolder().getTotalMessageCount(), pageSize, pageOffset, true,
						new ImapMessageInfoCollection());
				return info;
			}
			int start = end - pageSize + 1;
			if (start < 1)
			{
				// The start is clamped to 1, and a page that reaches 1 is marked as last.
				start = 1;
			}

			ImapMessageFetch cmd = new ImapMessageFetch(this, start, end, notDownloadLargerThan, specificHeaders);
			cmd.setFetchOption(fetchOption());  // Imap mail fetch
			cmd.execute();

			ImapMessageInfoCollection coll = cmd.getMessages();

			info = new ImapPageInfo(getContext().getSelectedFolder().getTotalMessageCount(), pageSize, pageOffset, start <= 1,
					coll);
			return info;
		}
	}
}
