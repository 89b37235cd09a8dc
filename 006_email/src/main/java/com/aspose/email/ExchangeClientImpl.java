/*
 * Builds an Exchange client by handing the host, credentials and proxy to the base constructor,
 * then checking the host, storing the rest of the connection state and setting the notification
 * defaults. The static block calls initialize() once, when the class is loaded, before any
 * instance exists.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class ExchangeClientImpl extends ExchangeTaskClient implements IEWSClient
{
	static
	{
		initialize();
	}
	public ExchangeClientImpl(String exchangeHost, ICredentials credentials, WebProxy proxy,
	                          boolean isExchOnline, String mailboxAddress,
	                          ServerVersionInfo serverVersion, ValueHolder cookieContainer)
	{
		super(exchangeHost, credentials, proxy);

		// Java requires super(...) to run first, so the base constructor has already received the
		// host by the time these checks run. A null host throws ArgumentNullException and an empty
		// one throws ArgumentException.
		if (exchangeHost == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}
		else if (exchangeHost.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		
		this.cookieContainer = cookieContainer;
		// isExchOnline is stored in the field named enabled.
		this.enabled = isExchOnline;
		this.mailboxAddress = mailboxAddress;
		this.serverVersion = serverVersion;
		
		this.setNotificationsCheckInterval(30000);
		
		// Ten folders get the filter value 55; only the inbox, set last, gets 119.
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
}
