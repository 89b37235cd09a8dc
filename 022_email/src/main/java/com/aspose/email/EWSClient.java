package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.WebProxy;

import java.net.URL;

///<summary>
///Base class of the EWS clients for the different Exchange server versions.
///</summary>
public abstract class EWSClient extends ExchangeClientBase {
    static boolean listItemsWithChangeKey = false;

    /**
     * Sets whether the methods which list folder items also request the change key of the items.
     * @param value
     */
    public static void listItemsWithChangeKey(boolean value)
    {
        listItemsWithChangeKey = value;
    }

    /*
     * Sets whether the SAAJ API is used to send the SOAP requests.
    **/
    public static void useSAAJAPI(boolean value)
    {
        SoapRequestHandler.enabled = value;
    }

    public static void useOAUTHImpersonation(boolean value)
    {
        SoapRequestHandler.oauthImpersonation = value;
    }

    @Deprecated
    public static void disableSAAJCertificateValidation(){};
    protected static final ObjectFactory Factory = ObjectFactory.getInstance();
    protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory Factory2 =
            com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();
    protected java.net.URL saajUrl;

    protected int auto_NotificationTimeout;

    protected int auto_NotificationsCheckInterval;

    protected EventHandler<ServerNotificationEventArgs> RootFolderServerNotificationsDelegate;


    EWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy) {
    	super(mailboxUri, credentials, proxy);
        this.resetLogSettings();
    }

    ///<summary>
    ///Returns IEwsClient for the specified mailbox URL. The server version is identified automatically.
    ///</summary>
    ///<param name="mailboxUrl">Exchange Web Services URL</param>
    ///<returns>Returns IEwsClient for specified parameters</returns>
    public static IEWSClient getEWSClient(java.net.URL mailboxUrl)
    {
        ExchangeWebServiceClient client = (ExchangeWebServiceClient)createClientByLocation(mailboxUrl, new NetworkCredential("" , ""), (WebProxy)null, 0);
        client.saajUrl = mailboxUrl;
        return client;
    }

    ///<summary>
    ///Get Ews client for known exchange server version.
    ///</summary>
    ///<param name="mailboxUrl">Exchange Web Services URL</param>
    ///<param name="serverVersion">Microsoft Exchange Server version</param>
    ///<returns>Returns IEwsClient for specified parameters</returns>
    public static IEWSClient getEWSClient(java.net.URL mailboxUrl, int serverVersion)
    {
        ExchangeWebServiceClient ewsClient = (ExchangeWebServiceClient)getEWSClient(serverVersion, false, (String)null,
                mailboxUrl.toString(), new NetworkCredential("" , ""), (WebProxy)null);
        ewsClient.saajUrl = mailboxUrl;
        return ewsClient;
    }

    ///<summary>
    ///Returns IEwsClient for the specified parameters. The server version is identified automatically.
    ///</summary> 
    ///<param name="mailboxUri">Exchange Web Services URI</param>
    ///<param name="credentials">Credentials for MS Exchange server</param>
    ///<returns>Returns IEwsClient for specified parameters</returns>
    public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials)
    {
        return getEWSClient(mailboxUri, credentials, null);
    }

    ///<summary>
    ///Returns IEwsClient for the specified parameters. The server version is identified automatically.
    ///</summary> 
    ///<param name="mailboxUri">Exchange Web Services URI</param>
    ///<param name="username">Username</param>
    ///<param name="password">Username password</param>
    ///<returns>Returns IEwsClient for specified parameters</returns>
    public static IEWSClient getEWSClient(String mailboxUri, String username, String password)
    {
        return getEWSClient(mailboxUri, new NetworkCredential(username, password), (WebProxy)null);
    }

    public static IEWSClient getEWSClient(String mailboxUri, String username, String password, WebProxy proxy)
    {
        return getEWSClient(mailboxUri, new NetworkCredential(username, password), proxy);
    }


    ///<summary>
    ///Returns IEwsClient for the specified parameters. The server version is identified automatically.
    ///</summary> 
    ///<param name="mailboxUri">Exchange Web Services URI</param>
    ///<param name="username">Username</param>
    ///<param name="password">Username password</param>
    ///<param name="domain">Domain</param>
    ///<returns>Returns IEwsClient for specified parameters</returns>
    public static IEWSClient getEWSClient(
        String mailboxUri,
        String username,
        String password,
        String domain)
    {
        return getEWSClient(mailboxUri, new NetworkCredential(username, password, domain), (WebProxy)null);
    }

    public static IEWSClient getEWSClient(
        String mailboxUri,
        String username,
        String password,
        String domain,
        WebProxy proxy)
    {
        return getEWSClient(mailboxUri, new NetworkCredential(username, password, domain), proxy);
    }

    ///<summary>
    ///Get Ews client for known exchange server version.
    ///</summary>
    ///<param name="serverVersion">Microsoft Exchange Server version</param>
    ///<param name="mailboxUri">Exchange Web Services URI</param>
    ///<param name="username">Username</param>
    ///<param name="password">Password</param>
    ///<returns>Returns IEwsClient for specified parameters</returns>
    public static IEWSClient getEWSClient(
        int serverVersion,
        String mailboxUri,
        String username,
        String password)
    {
        return getEWSClient(serverVersion, false, (String)null, mailboxUri, new NetworkCredential(username, password), (WebProxy)null);
    }

    ///<summary>
    ///Get Ews client for known exchange server version.
    ///</summary>
    ///<param name="serverVersion">Microsoft Exchange Server version</param>
    ///<param name="mailboxUri">Exchange Web Services URI</param>
    ///<param name="credentials">Credentials for MS Exchange server</param>
    ///<param name="proxy">Web proxy</param>
    ///<returns>Returns IEwsClient for specified parameters</returns>
    public static IEWSClient getEWSClient(
        int serverVersion,
        String mailboxUri,
        ICredentials credentials,
        WebProxy proxy)
    {
        return getEWSClient(serverVersion, false, (String)null, mailboxUri, credentials, proxy);
    }

    ///<summary>
    ///Get Ews client for known exchange server version.
    ///</summary>
    ///<param name="serverVersion">Microsoft Exchange Server version</param>
    ///<param name="formbasedAuthenticationRequired">
    ///Set true to use form based authentication.
    ///</param>
    ///<param name="formbasedAuthenticationLocation">Form based authentication location</param>
    ///<param name="mailboxUri">Exchange Web Services URI</param>
    ///<param name="credentials">Credentials for MS Exchange server</param>
    ///<param name="proxy">Web proxy</param>
    ///<returns>Returns IEwsClient for specified parameters</returns>
    public static IEWSClient getEWSClient(
        int serverVersion,
        boolean formbasedAuthenticationRequired,
        String formbasedAuthenticationLocation,
        String mailboxUri,
        ICredentials credentials,
        WebProxy proxy)
    {
        return createClientForVersion(
            serverVersion, formbasedAuthenticationRequired,
            formbasedAuthenticationLocation, mailboxUri, credentials, proxy);
    }

    private static IEWSClient createClientForVersion(
        int serverVersion,
        boolean formbasedAuthenticationRequired,
        String formbasedAuthenticationLocation,
        String mailboxUri,
        ICredentials credentials,
        WebProxy proxy)
    {
        if (credentials == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (mailboxUri == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (mailboxUri.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        ServerVersionInfo info = new ServerVersionInfo();

        switch (serverVersion)
        {
            case 0:
            case 1:
                info.setMajorVersion(8);
                info.setMinorVersion(1);
                info.setMajorBuildNumber(240);
                info.setMinorBuildNumber(6);
                return new ExchangeWebServiceClient(
                    mailboxUri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, info);
            case 2:
            case 3:
            case 4:
                info.setMajorVersion(14);
                info.setMinorVersion(2);
                info.setMajorBuildNumber(247);
                info.setMinorBuildNumber(5);
                return new ExchangeEwsClient(
                    mailboxUri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, info);
            case 5:
            case 6:
                info.setMajorVersion(15);
                info.setMinorVersion(0);
                info.setMajorBuildNumber(847);
                info.setMinorBuildNumber(32);
                return new Exchange2013Client(
                    mailboxUri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, info);
            case 7:
                ServerVersionInfo versionInfo = new ServerVersionInfo();
                versionInfo.setMajorVersion(15);
                versionInfo.setMinorVersion(1);
                versionInfo.setMajorBuildNumber(225);
                versionInfo.setMinorBuildNumber(42);
                return new Exchange2016Client(
                    mailboxUri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, versionInfo);
            default:
                throw new AsposeException("Server version is unknown.");
        }
    }

    private static class VersionProbeClient extends EWSClient
    {
        public VersionProbeClient()
        {
            super("", null, null);
            serviceBinding = new SoapRequestHandler();
            serviceBinding.setLogger(getLogger());
        }

        @Override
        public void dispose() {
        }
    }

    ///<summary>
    ///Returns IEwsClient for the specified parameters. The server version is identified automatically.
    ///</summary> 
    ///<param name="mailboxUri">Exchange Web Services URI</param>
    ///<param name="credentials">Credentials for MS Exchange server</param>
    ///<param name="proxy">Web proxy</param>
    ///<returns>Returns IEwsClient for specified parameters</returns>
    public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy)
    {
        return getEWSClient(mailboxUri, credentials, proxy, 180000);
    }

    ///<summary>
    ///Returns IEwsClient for the specified parameters. The server version is identified automatically.
    ///</summary> 
    ///<param name="mailboxUri">Exchange Web Services URI</param>
    ///<param name="credentials">Credentials for MS Exchange server</param>
    ///<param name="proxy">Web proxy</param>
    ///<param name="timeout">Connection timeout</param>
    ///<returns>Returns IEwsClient for specified parameters</returns>
    public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy, int timeout)
    {
        return createClientByLocation(mailboxUri, credentials, proxy, timeout);
    }

    static IEWSClient createClientByLocation(Object mailboxLocation, ICredentials credentials, WebProxy proxy, int timeout)
    {
        if (credentials == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        if (mailboxLocation == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        String mailboxUri = "";
        java.net.URL mailboxUrl = null;
        if(mailboxLocation instanceof String)
            mailboxUri = (String)mailboxLocation;
        if(mailboxLocation instanceof java.net.URL)
        {
            mailboxUrl = (java.net.URL)mailboxLocation;
            mailboxUri = mailboxUrl.toString();
        }
        if (mailboxUri.length() == 0)
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));

        VersionProbeClient probe = new VersionProbeClient();
        probe.serviceBinding.setTimeout(timeout);
        probe.serviceBinding.setCredentials(credentials);
        probe.serviceBinding.setMailboxUri(mailboxUri);
        probe.serviceBinding.setMailboxUrl(mailboxUrl);

        //Request the inbox folder to find out the server version
        RequestServerVersion version = new RequestServerVersion();
        version.setVersion(ExchangeVersionType.EXCHANGE_2007_SP_1);
        probe.serviceBinding.setRequestServerVersion(version);
        NonEmptyArrayOfBaseFolderIdsType folderIds = new NonEmptyArrayOfBaseFolderIdsType();
        DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();
        distinguishedFolderId.setId(DistinguishedFolderIdNameType.INBOX);
        folderIds.getFolderIdOrDistinguishedFolderId().add(distinguishedFolderId);
        GetFolderType getFolder = new GetFolderType();
        getFolder.setFolderIds(folderIds);
        //Only the folder id and one extended property are requested
        getFolder.setFolderShape(new FolderResponseShapeType());
        getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

        PathToExtendedFieldType extendedField = new PathToExtendedFieldType();
        extendedField.setPropertyTag(StringDecoder.decode(new byte[] {}));
        extendedField.setPropertyType(MapiPropertyTypeType.INTEGER);

        NonEmptyArrayOfPathsToElementType pathsToElement = new NonEmptyArrayOfPathsToElementType();
        pathsToElement.getPath().add(Factory.createExtendedFieldURI(extendedField));
        getFolder.getFolderShape().setAdditionalProperties(pathsToElement);
        boolean formbasedAuthenticationRequired = false;
        String formbasedAuthenticationLocation = null;
        probe.serviceBinding.getFolder(getFolder);
        if (probe.serviceBinding.getServerVersionInfo() == null)
            throw new AsposeException("Server version hasn't been retrieved.");

        ServerVersionInfo info = probe.serviceBinding.getServerVersionInfo();
        IEWSClient client;
        switch (info.getMajorVersion())
        {
            case 8:
                client = new ExchangeWebServiceClient(
                    mailboxUri, credentials, proxy,
                    formbasedAuthenticationRequired, formbasedAuthenticationLocation, info);
                break;
            case 14:
                client = new ExchangeEwsClient(
                    mailboxUri, credentials, proxy,
                    formbasedAuthenticationRequired, formbasedAuthenticationLocation, info);
                break;
            case 15:
                switch (info.getMinorVersion())
                {
                    case 0:
                        client = new Exchange2013Client(
                            mailboxUri, credentials, proxy,
                            formbasedAuthenticationRequired, formbasedAuthenticationLocation, info);
                        client.setTimeout(timeout);
                        ((EWSClient)client).serviceBinding = probe.serviceBinding;
                        return client;
                    default:
                        ServerVersionInfo copiedInfo = new ServerVersionInfo();
		                copiedInfo.setMajorVersion(info.getMajorVersion());
		                copiedInfo.setMinorVersion(info.getMinorVersion());
		                copiedInfo.setMajorBuildNumber(info.getMajorBuildNumber());
		                copiedInfo.setMinorBuildNumber(info.getMinorBuildNumber());
                        client = new Exchange2016Client(
                            mailboxUri, credentials, proxy,
                            formbasedAuthenticationRequired, formbasedAuthenticationLocation, copiedInfo);
                        client.setTimeout(timeout);
                        ((EWSClient)client).serviceBinding = probe.serviceBinding;
                        return client;
                }
            default:
                throw new AsposeException("Server version is unknown.");
        }
        client.setTimeout(timeout);
        ((EWSClient)client).serviceBinding = probe.serviceBinding;
        return client;
    }

    public int getNotificationTimeout()
    {
        return auto_NotificationTimeout;
    }

    public void setNotificationTimeout(int value)
    {
        auto_NotificationTimeout = value;
    }

    public int getNotificationsCheckInterval()
    {
        return auto_NotificationsCheckInterval;
    }

    public void setNotificationsCheckInterval(int value)
    {
        auto_NotificationsCheckInterval = value;
    }

    public final Event<EventHandler<ServerNotificationEventArgs>> RootFolderServerNotifications =
        new Event<EventHandler<ServerNotificationEventArgs>>()
    {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value)
        {
            RootFolderServerNotificationsDelegate = value;
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value)
        {
            if (RootFolderServerNotificationsDelegate == value)
                RootFolderServerNotificationsDelegate = null;
        }
    };

    protected EventHandler<ServerNotificationEventArgs> CalendarFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> CalendarFolderServerNotifications =
        new Event<EventHandler<ServerNotificationEventArgs>>()
    {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value)
        {
            CalendarFolderServerNotificationsDelegate = value;
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value)
        {
            if (CalendarFolderServerNotificationsDelegate == value)
                CalendarFolderServerNotificationsDelegate = null;
        }
    };

    protected EventHandler<ServerNotificationEventArgs> ContactsFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> ContactsFolderServerNotifications =
        new Event<EventHandler<ServerNotificationEventArgs>>()
    {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value)
        {
            ContactsFolderServerNotificationsDelegate = value;
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value)
        {
            if (ContactsFolderServerNotificationsDelegate == value)
                ContactsFolderServerNotificationsDelegate = null;
        }
    };

    protected EventHandler<ServerNotificationEventArgs> DeletedItemsFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> DeletedItemsFolderServerNotifications =
        new Event<EventHandler<ServerNotificationEventArgs>>()
    {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value)
        {
            DeletedItemsFolderServerNotificationsDelegate = value;
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value)
        {
            if (DeletedItemsFolderServerNotificationsDelegate == value)
                DeletedItemsFolderServerNotificationsDelegate = null;
        }
    };

    protected EventHandler<ServerNotificationEventArgs> DraftsFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> DraftsFolderServerNotifications =
        new Event<EventHandler<ServerNotificationEventArgs>>()
    {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value)
        {
            DraftsFolderServerNotificationsDelegate = value;
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value)
        {
            if (DraftsFolderServerNotificationsDelegate == value)
                DraftsFolderServerNotificationsDelegate = null;
        }
    };

    protected EventHandler<ServerNotificationEventArgs> InboxFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> InboxFolderServerNotifications =
        new Event<EventHandler<ServerNotificationEventArgs>>()
    {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value)
        {
            InboxFolderServerNotificationsDelegate = value;
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value)
        {
            if (InboxFolderServerNotificationsDelegate == value)
                InboxFolderServerNotificationsDelegate = null;
        }
    };

    protected EventHandler<ServerNotificationEventArgs> JournalFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> JournalFolderServerNotifications =
        new Event<EventHandler<ServerNotificationEventArgs>>()
    {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value)
        {
            JournalFolderServerNotificationsDelegate = value;
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value)
        {
            if (JournalFolderServerNotificationsDelegate == value)
                JournalFolderServerNotificationsDelegate = null;
        }
    };

    protected EventHandler<ServerNotificationEventArgs> NotesFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> NotesFolderServerNotifications =
        new Event<EventHandler<ServerNotificationEventArgs>>()
    {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value)
        {
            NotesFolderServerNotificationsDelegate = value;
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value)
        {
            if (NotesFolderServerNotificationsDelegate == value)
                NotesFolderServerNotificationsDelegate = null;
        }
    };

    protected EventHandler<ServerNotificationEventArgs> OutboxFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> OutboxFolderServerNotifications =
        new Event<EventHandler<ServerNotificationEventArgs>>()
    {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value)
        {
            OutboxFolderServerNotificationsDelegate = value;
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value)
        {
            if (OutboxFolderServerNotificationsDelegate == value)
                OutboxFolderServerNotificationsDelegate = null;
        }
    };

    protected EventHandler<ServerNotificationEventArgs> SentItemsFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> SentItemsFolderServerNotifications =
        new Event<EventHandler<ServerNotificationEventArgs>>()
    {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value)
        {
            SentItemsFolderServerNotificationsDelegate = value;
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value)
        {
            if (SentItemsFolderServerNotificationsDelegate == value)
                SentItemsFolderServerNotificationsDelegate = null;
        }
    };

    protected EventHandler<ServerNotificationEventArgs> TasksFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> TasksFolderServerNotifications =
        new Event<EventHandler<ServerNotificationEventArgs>>()
    {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value)
        {
            TasksFolderServerNotificationsDelegate = value;
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value)
        {
            if (TasksFolderServerNotificationsDelegate == value)
                TasksFolderServerNotificationsDelegate = null;
        }
    };

    protected int auto_RootFolderEventFilter;

    ///<summary>
    ///Filter of the root folder events which will be listened.
    ///</summary>
    public int getRootFolderEventFilter()
    {
        return auto_RootFolderEventFilter;
    }

    ///<summary>
    ///Filter of the root folder events which will be listened.
    ///</summary>
    public void setRootFolderEventFilter(int value)
    {
        auto_RootFolderEventFilter = value;
    }

    protected int auto_CalendarFolderEventFilter;

    ///<summary>
    ///Filter of the calendar folder events which will be listened.
    ///</summary>
    public int getCalendarFolderEventFilter()
    {
        return auto_CalendarFolderEventFilter;
    }

    ///<summary>
    ///Filter of the calendar folder events which will be listened.
    ///</summary>
    public void setCalendarFolderEventFilter(int value)
    {
        auto_CalendarFolderEventFilter = value;
    }

    protected int auto_ContactsFolderEventFilter;

    ///<summary>
    ///Filter of the contacts folder events which will be listened.
    ///</summary>
    public int getContactsFolderEventFilter()
    {
        return auto_ContactsFolderEventFilter;
    }

    ///<summary>
    ///Filter of the contacts folder events which will be listened.
    ///</summary>
    public void setContactsFolderEventFilter(int value)
    {
        auto_ContactsFolderEventFilter = value;
    }

    protected int auto_DeletedItemsFolderEventFilter;

    ///<summary>
    ///Filter of the deleted items folder events which will be listened.
    ///</summary>
    public int getDeletedItemsFolderEventFilter()
    {
        return auto_DeletedItemsFolderEventFilter;
    }

    ///<summary>
    ///Filter of the deleted items folder events which will be listened.
    ///</summary>
    public void setDeletedItemsFolderEventFilter(int value)
    {
        auto_DeletedItemsFolderEventFilter = value;
    }

    protected int auto_DraftsFolderEventFilter;

    ///<summary>
    ///Filter of the drafts folder events which will be listened.
    ///</summary>
    public int getDraftsFolderEventFilter()
    {
        return auto_DraftsFolderEventFilter;
    }

    ///<summary>
    ///Filter of the drafts folder events which will be listened.
    ///</summary>
    public void setDraftsFolderEventFilter(int value)
    {
        auto_DraftsFolderEventFilter = value;
    }

    protected int auto_InboxFolderEventFilter;

    ///<summary>
    ///Filter of the inbox folder events which will be listened.
    ///</summary>
    public int getInboxFolderEventFilter()
    {
        return auto_InboxFolderEventFilter;
    }

    ///<summary>
    ///Filter of the inbox folder events which will be listened.
    ///</summary>
    public void setInboxFolderEventFilter(int value)
    {
        auto_InboxFolderEventFilter = value;
    }

    protected int auto_JournalFolderEventFilter;

    ///<summary>
    ///Filter of the journal folder events which will be listened.
    ///</summary>
    public int getJournalFolderEventFilter()
    {
        return auto_JournalFolderEventFilter;
    }

    ///<summary>
    ///Filter of the journal folder events which will be listened.
    ///</summary>
    public void setJournalFolderEventFilter(int value)
    {
        auto_JournalFolderEventFilter = value;
    }

    protected int auto_NotesFolderEventFilter;

    ///<summary>
    ///Filter of the notes folder events which will be listened.
    ///</summary>
    public int getNotesFolderEventFilter()
    {
        return auto_NotesFolderEventFilter;
    }

    ///<summary>
    ///Filter of the notes folder events which will be listened.
    ///</summary>
    public void setNotesFolderEventFilter(int value)
    {
        auto_NotesFolderEventFilter = value;
    }

    protected int auto_OutboxFolderEventFilter;

    ///<summary>
    ///Filter of the outbox folder events which will be listened.
    ///</summary>
    public int getOutboxFolderEventFilter()
    {
        return auto_OutboxFolderEventFilter;
    }

    ///<summary>
    ///Filter of the outbox folder events which will be listened.
    ///</summary>
    public void setOutboxFolderEventFilter(int value)
    {
        auto_OutboxFolderEventFilter = value;
    }

    protected int auto_SentItemsFolderEventFilter;

    ///<summary>
    ///Filter of the sent items folder events which will be listened.
    ///</summary>
    public int getSentItemsFolderEventFilter()
    {
        return auto_SentItemsFolderEventFilter;
    }

    ///<summary>
    ///Filter of the sent items folder events which will be listened.
    ///</summary>
    public void setSentItemsFolderEventFilter(int value)
    {
        auto_SentItemsFolderEventFilter = value;
    }

    protected int auto_TasksFolderEventFilter;

    ///<summary>
    ///Filter of the tasks folder events which will be listened.
    ///</summary>
    public int getTasksFolderEventFilter()
    {
        return auto_TasksFolderEventFilter;
    }

    ///<summary>
    ///Filter of the tasks folder events which will be listened.
    ///</summary>
    public void setTasksFolderEventFilter(int value)
    {
        auto_TasksFolderEventFilter = value;
    }

    protected static int folderClassToFolderType(String folderClass)
    {
        //Maps a container class to the folder type; an empty class gives 0
        if (StringUtil.isNullOrEmpty(folderClass))
            return 0;

        if (StringUtil.matches(folderClass, StringDecoder.decode(new byte[] {}), (short)5))
            return 1;
        else if (StringUtil.matches(folderClass, StringDecoder.decode(new byte[] {}), (short)5))
            return 2;
        else if (StringUtil.matches(folderClass, StringDecoder.decode(new byte[] {}), (short)5))
            return 3;
        else if (StringUtil.matches(folderClass, StringDecoder.decode(new byte[] {}), (short)5))
            return 4;
        else if (StringUtil.matches(folderClass, StringDecoder.decode(new byte[] {}), (short)5))
            return 5;
        else if (StringUtil.matches(folderClass, StringDecoder.decode(new byte[] {}), (short)5))
            return 6;
        else if (StringUtil.matches(folderClass, StringDecoder.decode(new byte[] {}), (short)5))
            return 7;
        else if (StringUtil.matches(folderClass, StringDecoder.decode(new byte[] {}), (short)5))
            return 8;
        else if (StringUtil.matches(folderClass, StringDecoder.decode(new byte[] {}), (short)5))
            return 9;
        else if (StringUtil.matches(folderClass, StringDecoder.decode(new byte[] {}), (short)5))
            return 10;
        else if (StringUtil.matches(folderClass, StringDecoder.decode(new byte[] {}), (short)5))
            return 11;
        else
            //Any other class is a generic folder
            return 12;
    }

    protected static String folderTypeToFolderClass(int folderType)
    {
        return folderTypeToFolderClass(folderType, (String)null);
    }

    protected static String folderTypeToFolderClass(int folderType, String customFolderClass)
    {
        //A generic folder (12) takes the custom folder class
        switch (folderType)
        {
            case 0:
                return null;
            case 1:
                return StringDecoder.decode(new byte[] {});
            case 2:
                return StringDecoder.decode(new byte[] {});
            case 3:
                return StringDecoder.decode(new byte[] {});
            case 4:
                return StringDecoder.decode(new byte[] {});
            case 5:
                return StringDecoder.decode(new byte[] {});
            case 6:
                return StringDecoder.decode(new byte[] {});
            case 7:
                return StringDecoder.decode(new byte[] {});
            case 8:
                return StringDecoder.decode(new byte[] {});
            case 9:
                return StringDecoder.decode(new byte[] {});
            case 10:
                return StringDecoder.decode(new byte[] {});
            case 12:
                return customFolderClass;
            case 11:
                return StringDecoder.decode(new byte[] {});
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ExchangeFolderType.class, folderType));
        }
    }

    protected SoapRequestHandler serviceBinding;

    ///<summary>
    ///Makes actions to release allocated resources.
    ///</summary>
    @Override
    public void dispose()
    {
        super.dispose();
        if (serviceBinding != null)
            serviceBinding.dispose();
    }
}
