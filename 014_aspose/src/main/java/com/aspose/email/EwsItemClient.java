package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

class EwsItemClient extends ExchangeTaskService implements IEWSClient {
	public EwsItemClient(String exchangeWebServiceUrl, ICredentials credentials, WebProxy proxy,
						 boolean autodiscoverUrl, String emailAddress, ServerVersionInfo version) {
		super(exchangeWebServiceUrl, credentials, proxy);

		if (exchangeWebServiceUrl == null) {
			throw new ArgumentNullException(ResourceStringReader.getString(new byte[] {}));
		}
		if (exchangeWebServiceUrl.length() == 0) {
			throw new ArgumentException(ResourceStringReader.getString(new byte[] {}));
		}

		autoDiscover = autodiscoverUrl;
		mailboxAddress = emailAddress;
		serverVersion = version;

		setNotificationsCheckInterval(30000);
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

	/**
	 * Create an item that is represented using a {@link MapiMessageItemBase} - a contact, a note,
	 * a task, a calendar item or a message.
	 *
	 * @param item An item that can be represented as a {@link MapiMessageItemBase}
	 * @return The ID of the newly created item
	 */
	@Override
	public String createItem(MapiMessageItemBase item) {
		return createItem((String)null, item);
	}

	/**
	 * Create an item that is represented using a {@link MapiMessageItemBase} - a contact, a note,
	 * a task, a calendar item or a message.
	 *
	 * @param folderUri The folder to save the item
	 * @param item     An item that can be represented as a {@link MapiMessageItemBase}
	 * @return The ID of the newly created item
	 */
	@Override
	public String createItem(String folderUri, MapiMessageItemBase item) {
		if (item == null) {
			throw new AsposeArgumentNullException(ResourceStringReader.getString(new byte[] {}));
		}

		if (TypeHelper.isInstanceOf(item, MapiContact.class)) {
			// Create a contact
			return createContact(folderUri, (MapiContact) item);
		} else if (TypeHelper.isInstanceOf(item, MapiNote.class)) {
			// Create a note
			if (StringHelper.isNullOrEmpty(folderUri))
				folderUri = this.getMailboxInfo().getNotesUri();
			return createNote(folderUri, (MapiNote) item);
		} else if (TypeHelper.isInstanceOf(item, MapiTask.class)) {
			// Create a task
			if (StringHelper.isNullOrEmpty(folderUri))
				folderUri = this.getMailboxInfo().getTasksUri();
			return createTask(folderUri, (MapiTask) item);
		} else if (TypeHelper.isInstanceOf(item, MapiCalendar.class)) {
			// Create a calendar item
			return createAppointment((MapiCalendar) item, folderUri, false);
		} else if (TypeHelper.isInstanceOf(item, MapiMessage.class)) {
			// Append the message, to the Inbox by default
			if (StringHelper.isNullOrEmpty(folderUri))
				folderUri = this.getMailboxInfo().getInboxUri();
			return appendMessage(folderUri, (MapiMessage) item, false);
		}

		// Trying to create an unsupported item
		throw new NotSupportedException(ResourceStringReader.getString(new byte[] {}));
	}
}
