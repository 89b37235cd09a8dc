/*
 * Sets up a client on top of ExchangeTasksClient. The constructor hands url, credentials and proxy
 * to the base class, rejects a null or empty url, and stores the cookie container, certificate
 * flag, user agent and server version. It then sets a notification check interval and an event
 * filter for each of eleven folders.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class EwsClientBase extends ExchangeTasksClient implements IEWSClient
{
	/**
	 * Runs staticInitialize once, when the class is first loaded and before any instance is built.
	 */
	static
	{
		staticInitialize();
	}
	
    public EwsClientBase(String url, ICredentials credentials, WebProxy webProxy, boolean skipCertificate, String strUserAgent, ServerVersionInfo serverVersionInfo, ContentHolder cookieContainer)
    {
		super(url, credentials, webProxy);
		
        // A null url fails with ArgumentNullException and an empty one with ArgumentException, but
        // only after the base constructor has already received it.
        if (url == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        if( url.length() == 0 )
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        this.cookieContainer = cookieContainer;
		this.ignoreCertificateErrors = skipCertificate;
		this.userAgent = strUserAgent;
		this.serverVersion = serverVersionInfo;
		
		this.setNotificationsCheckInterval(30000);
		
        // Ten folders share the filter value 55, while the inbox, set last, is given 119 instead.
        this.setRootFolderEventFilter( 55 );
        this.setOutboxFolderEventFilter( 55 );
        this.setSentItemsFolderEventFilter( 55 );
        this.setDeletedItemsFolderEventFilter( 55 );
        this.setCalendarFolderEventFilter( 55 );
        this.setContactsFolderEventFilter( 55 );
        this.setDraftsFolderEventFilter( 55 );
        this.setJournalFolderEventFilter( 55 );
        this.setNotesFolderEventFilter( 55 );
        this.setTasksFolderEventFilter( 55 );
        this.setInboxFolderEventFilter( 119 );
    }

}
