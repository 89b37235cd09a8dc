/*
 * Builds an EWS client. The constructor passes url, credentials and proxy to the superclass,
 * rejects a null or empty url, stores the other arguments, and then sets default notification
 * settings.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class EwsClient extends ExchangeTaskOperations implements IEWSClient {
	static {
		// Runs once when the class is initialized, before any instance is built.
		staticInitialize();
	}

	public EwsClient(String url, ICredentials credentials, WebProxy proxy,
			boolean autoDiscover, String domain,
			ServerVersionInfo serverVersion, SettingsHolder cookieContainer) {
		super(url, credentials, proxy);
		// Java requires the superclass call first, so the superclass has already received a null
		// or empty url by the time it is rejected here.
		if (url == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[] {}));
		if (url.length() == 0)
			throw new ArgumentException(EncodedStrings.decode(new byte[] {}));
		this.cookieContainer = cookieContainer;
		this.autoDiscover = autoDiscover;
		this.domain = domain;
		this.serverVersion = serverVersion;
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
		// The inbox gets its own filter value, 119, while the ten folders above all share 55.
		setInboxFolderEventFilter(119);
	}

}
