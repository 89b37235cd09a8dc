/*
 * Fetches one page of IMAP message infos from a folder, either by page number and page size or by
 * a PageInfo together with a mail query. execute picks the path by whether pageInfo was given,
 * stores the returned ImapPageInfo as the result, and then re-sorts its items by sequence number
 * using the descending flag. Before fetching, both paths open a folder when needed. A blank folder
 * name falls back to the session's selected folder and then to the inbox.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Represents message fetching task for complex queries and message ids.
/// </summary>
class PagedFetchMessagesTask extends FetchMessagesTask
{
	/**
	 * Set only by the query constructors. When it is non-null, execute takes the query path;
	 * otherwise it uses pageNumber and itemsPerPage.
	 */
	private PageInfo pageInfo;
	private int pageNumber;
	private int itemsPerPage;
	
	/**
	 * Constructor to fetch a page of messages by its number.
	 */
	public PagedFetchMessagesTask(IConnection imapClient, 
				String folder, int pageNumber, int itemsPerPage, long offset, Iterable<String> fieldNames, boolean descending)
	{
		super(imapClient, folder, offset, false, fieldNames, descending);
		
		this.pageNumber = pageNumber;
		this.itemsPerPage = itemsPerPage;
	}
	
	/**
	 * Constructor to fetch a page of messages by its number.
	 */
	public PagedFetchMessagesTask(EmailClient imapClient, 
			String folder, int pageNumber, int itemsPerPage, long offset, Iterable<String> fieldNames, boolean descending)
	{
		super(imapClient, folder, offset, false, fieldNames, descending);
		
		this.pageNumber = pageNumber;
		this.itemsPerPage = itemsPerPage;
	}

	/**
	 * Constructor to downloading messages using queries.
	 * @param imapClient The connection used for the task.
	 * @param folder The name of the folder with the messages.
	 * @param query Represents a query for message.
	 * @param pageInfo Represents necessary settings for messages downloading.
	 * @param offset Gets or sets the offset of downloading messages.
	 * @param fieldNames Collection of field names to fetch.
	 * @param descending The sort order of the messages.
	 */
	public PagedFetchMessagesTask(IConnection imapClient, 
				String folder, MailQuery query, PageInfo pageInfo, long offset, Iterable<String> fieldNames, boolean descending)
	{
		super(imapClient, folder, query, 0, offset, fieldNames, descending);
		
		this.pageInfo = pageInfo;
	}
	/**
	 * Constructor to downloading messages using queries.
	 * @param imapClient The client used for the task.
	 * @param folder The name of the folder with the messages.
	 * @param query Represents a query for message.
	 * @param pageInfo Represents necessary settings for messages downloading.
	 * @param offset Gets or sets the offset of downloading messages.
	 * @param fieldNames Collection of field names to fetch.
	 * @param descending The sort order of the messages.
	 */
	public PagedFetchMessagesTask(EmailClient imapClient, 
			String folder, MailQuery query, PageInfo pageInfo, long offset, Iterable<String> fieldNames, boolean descending)
	{
		super(imapClient, folder, query, 0, offset, fieldNames, descending);
		
		this.pageInfo = pageInfo;
	}
	/// <summary>
	/// When implemented, fetches messages from IMAPClient.
	/// </summary>
	@Override
	void execute(){
		
		ImapPageInfo pi;
		if (pageInfo != null){
			pi = fetchPageByInfo(query, pageInfo, offset, fieldNames);
			setResult(pi);
		}
		else{
			pi = fetchPageByNumber(pageNumber, itemsPerPage, offset, fieldNames);
			setResult(pi);
		}
		
		// The items are copied, sorted and written back into pi. pi is the same object already
		// stored as the result, so callers see the sorted order.
		List<ImapMessageInfo> messages = new List<ImapMessageInfo>(pi.getItems());
		
		messages.sort(new Comparison() {
						public int compare(ImapMessageInfo arg1, ImapMessageInfo arg2)
		        	   {
		        	  		
                        // Equal sequence numbers compare as 0; otherwise the descending flag
                        // decides which of the two comes first.
                        if (arg1.getSequenceNumber() == arg2.getSequenceNumber())
		        		{
		        			return 0;
		        		}
		        		else
		        		{
		        			if (descending)
		        			{
		        				return arg1.getSequenceNumber() > arg2.getSequenceNumber() ? 1 : -1;
		        			}
		        			else
		        			{
		        				return arg1.getSequenceNumber() < arg2.getSequenceNumber() ? 1 : -1;
		        			}	        			
		        		}
		            }

						@Override
						public int invoke(Object x0, Object x1)
						{
							return compare((ImapMessageInfo) x0, (ImapMessageInfo) x1);
						}
			});

		pi.setItems(new ImapMessageInfoCollection(messages));
	}

	private ImapPageInfo fetchPageByInfo(MailQuery query, PageInfo pageInfo, long offset, Iterable<String> fieldNames){
		
		// The folder is opened only for the first page, or when the session has no folder
		// selected, so later pages reuse the folder that the first page opened.
		if (pageInfo.getPageOffset() == 0 || getSession().getSelectedFolder() == null){
			String localFolder = folder;
			String temp = localFolder == null ? "" : localFolder;
			// A null or blank folder name resolves to the selected folder's name if that name is
			// non-blank, and to the inbox otherwise.
			if ("".equals(StringHelper.trim(temp)))
			{
				temp = getSession().getSelectedFolder() != null ? getSession().getSelectedFolder().getName() : null;
				temp = temp == null ? "" : temp;
				
				folder = getSession().getSelectedFolder() != null && !"".equals(StringHelper.trim(temp)) ? getSession().getSelectedFolder().getName()
					: ImapFolderInfo.IN_BOX;
			}

			FolderOpenCommand openCommand = new FolderOpenCommand(this, folder);
			openCommand.execute();
		}
		
		ImapPageInfo pi;
		List<Long> orderedSequenceNumbers = null;
		
		// A PageInfo that is an ImapPageInfo carrying sequence numbers, such as a page returned
		// earlier, reuses that ordered list and skips a new server search.
		if ((pi = TypeCast.tryCast(pageInfo, ImapPageInfo.class)) != null
			&& pi.getSequenceNumbers() != null)
		{
			orderedSequenceNumbers = pi.getSequenceNumbers();
		}
		else
		{
			// Otherwise the query is compiled into search commands, and the matching sequence
			// numbers are sorted with the same descending rule that execute uses.
			LineBuffer[] commands = compileQuery(query);
			SearchResultCommand searchResultCommand = new SearchResultCommand(this, commands);
			searchResultCommand.execute();
			orderedSequenceNumbers = searchResultCommand.getNumbers();
			
			orderedSequenceNumbers.sort(new Comparison(){
                public int compare(Long arg1, Long arg2)
                {

                    if (arg1 == arg2)
                    {
                        return 0;
                    }
                    else
                    {
                        if (descending)
                        {
                            return arg1.longValue() > arg2.longValue() ? 1 : -1;
                        }
                        else
                        {
                            return arg1.longValue() < arg2.longValue() ? 1 : -1;
                        }
                    }
                }

                @Override
                public int invoke(Object x0, Object x1)
                {
                    return compare((Long) x0, (Long) x1);
                }
			});
		}
		
		// The window counts positions in the ordered list. With absolute offset 0, 10 items per
		// page and page offset 2, it covers indices 20 to 29, and the page is marked last once the
		// window end reaches the list size.
		int startIndex = pageInfo.getAbsoluteOffset() + pageInfo.getItemsPerPage() * pageInfo.getPageOffset();
		int endIndex = startIndex + pageInfo.getItemsPerPage();
		
		ImapPageInfo result = new ImapPageInfo(orderedSequenceNumbers.size(), pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), 
				endIndex >= orderedSequenceNumbers.size(), orderedSequenceNumbers);
		
		ImapFetchCommand fetchCommand;
		List<Long> seqNumbers = new List<Long>();

		int incrementStep = 0;
		do
		{
			incrementStep = 0;

			seqNumbers.clear();		

			// Indices outside the list are skipped, so a last page may hold fewer numbers than the
			// page size.
			for (int j = startIndex; j < endIndex; j++)
			{
				if (j >= 0 && j < orderedSequenceNumbers.size())
				{
					seqNumbers.addItem(orderedSequenceNumbers.get_Item(j));
				}
			}
		
			// When no numbers are left in the window, the loop ends even if earlier messages were
			// filtered out.
			if (seqNumbers.size() == 0)
			{
				break;
			}
		
			fetchCommand = new ImapFetchCommand(this, seqNumbers, offset, fieldNames, 1);
			fetchCommand.setIgnoreErrors(isIgnoreErrors());
			fetchCommand.execute();
					
			for (ImapMessageInfo msgInfo : fetchCommand.getMessages())
			{
				// Each fetched message is checked against the query again, and each rejected one
				// widens the next pass by one.
				if (matchesQuery(msgInfo, query))
				{
			        result.getItems().add(msgInfo);
			    	}
				else
				{
					incrementStep++;
				}
				
			}
			
			// messages filtered out by the query are replaced by the following ones
			if (incrementStep > 0)
			{			
				// Example: a window of 20 to 29 with 3 rejected messages moves on to indices 30 to
				// 32, and passes repeat until one rejects nothing.
				startIndex = endIndex;
				endIndex += incrementStep;
			}
		}
		while (incrementStep != 0);
		
		return result;
}

	private ImapPageInfo fetchPageByNumber(int pageNumber, int itemsPerPage, long offset, Iterable<String> fieldNames)
	{
		ImapPageInfo imapPageInfo;

		// The folder is opened when itemsPerPage is 0 or no folder is selected, and a blank name
		// is resolved the same way as in fetchPageByInfo.
		if (itemsPerPage == 0 || getSession().getSelectedFolder() == null)
		{
			String localFolder = folder;
			String temp = localFolder == null ? "" : localFolder;
			if ("".equals(StringHelper.trim(temp)))
			{
				temp = getSession().getSelectedFolder() != null ? getSession().getSelectedFolder().getName() : null;
				temp = temp == null ? "" : temp;
				
				folder = getSession().getSelectedFolder() != null && !"".equals(StringHelper.trim(temp)) ? getSession().getSelectedFolder().getName()
					: ImapFolderInfo.IN_BOX;
			}
			FolderOpenCommand openCommand = new FolderOpenCommand(this, folder);
			openCommand.execute();
		}

		if (descending)
		{
			// Here pages count up from sequence number 1. Page 2 with 10 items per page starts at
			// 21, and a start past the folder's total returns an empty page marked last.
			int rangeStart = pageNumber * itemsPerPage + 1, rangeEnd;
			if (rangeStart > getSession().getSelectedFolder().getTotalMessageCount())
			{
				return new ImapPageInfo(getSession().getSelectedFolder().getTotalMessageCount(), pageNumber, itemsPerPage, true, new ImapMessageInfoCollection());
			}
			else
			{
				rangeEnd = rangeStart + pageNumber - 1;

				// The range end is clamped to the folder's total message count, and the page is
				// last when the total does not exceed that end.
				if (rangeEnd > getSession().getSelectedFolder().getTotalMessageCount())
				{
					rangeEnd = getSession().getSelectedFolder().getTotalMessageCount();
				}

				ImapFetchCommand fetchCommand = new ImapFetchCommand(this, rangeStart, rangeEnd, offset, fieldNames);
				fetchCommand.setIgnoreErrors(isIgnoreErrors());
				fetchCommand.execute();

				ImapMessageInfoCollection list = fetchCommand.getMessages();

				imapPageInfo = new ImapPageInfo(getSession().getSelectedFolder().getTotalMessageCount(), pageNumber, itemsPerPage, 
					getSession().getSelectedFolder().getTotalMessageCount() <= rangeEnd, list);
			}
		}
		else
		{
			// Here pages count down from the highest sequence number. With 100 messages, page 2
			// and 10 items per page, the range ends at 80, and an end below 1 gives an empty last
			// page.
			int messageId = getSession().getSelectedFolder().getTotalMessageCount() - pageNumber * itemsPerPage;
			if (messageId < 1)
			{
				return new ImapPageInfo(getSession().getSelectedFolder().getTotalMessageCount(), pageNumber, itemsPerPage, true, new ImapMessageInfoCollection());
			}
			else
			{
				int startId = messageId - pageNumber + 1;
				// The start is clamped to 1, and reaching it marks the page as last.
				if (startId < 1)
				{
					startId = 1;
				}

				ImapFetchCommand fetchCommand = new ImapFetchCommand(this, startId, messageId, offset, fieldNames);
				fetchCommand.setIgnoreErrors(isIgnoreErrors());
				fetchCommand.execute();

				ImapMessageInfoCollection list = fetchCommand.getMessages();
				imapPageInfo = new ImapPageInfo(getSession().getSelectedFolder().getTotalMessageCount(), pageNumber, itemsPerPage, startId <= 1, list);
			}
		}

		return imapPageInfo;
	}
}
