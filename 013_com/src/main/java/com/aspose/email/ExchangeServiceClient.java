/*
 * Wraps an Exchange Web Services connection to a mailbox and sends each new item to a creator
 * chosen by its MAPI item type. The constructor passes the service URI, credentials and proxy to
 * the base class, then rejects a null or empty URI. It stores the autodiscovery flag, archive
 * mailbox and server version, then sets a 30000 notifications check interval and an event filter
 * for each standard folder. The one-argument createItem calls the two-argument form with a null
 * folder. That form picks a type-specific creator and, for notes, tasks and messages, uses the
 * matching folder URI from the mailbox info when none is given.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

class ExchangeServiceClient extends ExchangeTaskServiceBase implements IEWSClient
{

	public ExchangeServiceClient(String serviceUri, ICredentials credentials, WebProxy proxy, boolean enableDnsAutodiscovery, String archiveMailbox, ServerVersionInfo serverInfo)
	{
		// Java requires the super call to come first, so the base class receives the URI before
		// the null and empty checks below have run.
		super(serviceUri, credentials, proxy);
		if (serviceUri == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (serviceUri.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		this.enableDnsAutodiscovery = enableDnsAutodiscovery;
		this.archiveMailbox = archiveMailbox;
		this.serverInfo = serverInfo;
		setNotificationsCheckInterval(30000);
		// Every folder gets the same filter value except the Inbox, which alone gets a different
		// value and is set last.
		setRootFolderEventFilter(55);
		setOutboxFolderEventFilter(55);
		setSentItemsFolderEventFilter(55);
		setDeletedItemsFolderEventFilter(55);
		setCalendarFolderEventFilter(55);
		setContactsFolderEventFilter(55);
		setDraftsFolderEventFilter(55);
		setJournalFolderEventFilter(55);
		setNotesFolderEventFilter(55);
		setTasksFolderEventFilter(55);
		setInboxFolderEventFilter(119);
	}

	// <summary>
	// Puts new item to the default folder for its type.
	// </summary>
	// <param name="item">Item to add to the mailbox.</param>
	// <returns>String representing the URI of created item.</returns>
	@Override
	public String createItem(MapiMessageItemBase item)
	{
		return createItem(null, item);
	}

	// <summary>
	// Puts new item to the selected folder of the mailbox.
	// </summary>
	// <param name="folderUri">URI of folder.</param>
	// <param name="item">Item to add to the mailbox.</param>
	// <returns>String representing the link to created item.</returns>
	@Override
	public String createItem(String folderUri, MapiMessageItemBase item)
	{
		if (item == null)
		{
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		String itemUri = null;
		// Types are tested in this fixed order and the first match wins. An item of none of these
		// five types raises NotSupportedException.
		if (TypeCaster.isInstanceOf(item, MapiContact.class))
		{
			// Contacts and calendar items take folderUri exactly as given, null or empty included,
			// and no default folder is substituted here.
			itemUri = createContactItem(folderUri, (MapiContact)item);
		}
		else if (TypeCaster.isInstanceOf(item, MapiNote.class))
		{
			if (StringHelper.isNullOrEmpty(folderUri))
			{
				folderUri = getMailboxInfo().getNotesUri();
			}

			itemUri = createNoteItem(folderUri, (MapiNote)item);
		}
		else if (TypeCaster.isInstanceOf(item, MapiTask.class))
		{
			if (StringHelper.isNullOrEmpty(folderUri))
			{
				folderUri = getMailboxInfo().getTasksUri();
			}

			itemUri = createTaskItem(folderUri, (MapiTask)item);
		}
		else if (TypeCaster.isInstanceOf(item, MapiCalendar.class))
		{
			itemUri = createAppointment((MapiCalendar)item, folderUri, false);
		}
		else if (TypeCaster.isInstanceOf(item, MapiMessage.class))
		{
			if (StringHelper.isNullOrEmpty(folderUri))
			{
				folderUri = getMailboxInfo().getInboxUri();
			}

			itemUri = appendMessage(folderUri, (MapiMessage)item, false);
		}
		else
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}

		return itemUri;
	}
}
