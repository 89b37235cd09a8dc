/*
 * Builds an Exchange Web Services client on top of the shared Exchange task operations. The base
 * constructor receives the URL, credentials and proxy first. The URL is then checked for null and
 * for being empty, and the cookie jar, pre-authentication flag, user name and server version are
 * stored. Finally, default notification settings are applied to every standard folder.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class EwsClient extends ExchangeTaskOperations implements IEWSClient
{
    static {initializeStatics();}

    public EwsClient(String url, ICredentials credentials, WebProxy proxy, boolean preAuthenticate, String username, ServerVersionInfo serverVersion, CookieJar cookieContainer)
    {
        super(url, credentials, proxy);
        // These checks run only after super has already received the URL, so a null or empty URL
        // is rejected once the base constructor has returned.
        if (url == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (url.length() == 0)
        {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }

        this.cookieContainer = cookieContainer;

        this.preAuthenticate = preAuthenticate;

        this.username = username;

        this.serverVersion = serverVersion;

        // By default
        setNotificationsCheckInterval(30000);
        // Every standard folder except Inbox gets the filter value 55. Inbox, set last, gets 64
        // more, which is 119.
        setRootFolderEventFilter(53 + 2);
        setOutboxFolderEventFilter(53 + 2);
        setSentItemsFolderEventFilter(53 + 2);
        setDeletedItemsFolderEventFilter(53 + 2);
        setCalendarFolderEventFilter(53 + 2);
        setContactsFolderEventFilter(53 + 2);
        setDraftsFolderEventFilter(53 + 2);
        setJournalFolderEventFilter(53 + 2);
        setNotesFolderEventFilter(53 + 2);
        setTasksFolderEventFilter(53 + 2);
        setInboxFolderEventFilter(53 + 64 + 2);
    }
}
