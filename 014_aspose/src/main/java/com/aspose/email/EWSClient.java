package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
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

/// <summary>
/// Represents a base class to access Exchange mailbox via Exchange Web Services.
/// </summary>
public abstract class EWSClient extends ExchangeClientBase {
    static boolean listItemsWithChangeKeyEnabled = false;

    /// <summary>
    /// Whether the ChangeKey should be fetched together with ItemId when listing items.
    /// </summary>
    public static void listItemsWithChangeKey(boolean value) {
        listItemsWithChangeKeyEnabled = value;
    }

    /// <summary>
    /// Indicates whether SAAJ or SOAP library will be used to process Web Service Calls.
    /// </summary>
    public static void useSAAJAPI(boolean value) {
        SoapMessageHandler.enabled = value;
    }

    /// <summary>
    /// Indicates whether OAuth authentication will be used with Impersonation.
    /// </summary>
    public static void useOAUTHImpersonation(boolean value) {
        SoapMessageHandler.oauthImpersonationEnabled = value;
    }

    /// <summary>
    /// Has no effect.
    /// </summary>
    @Deprecated
    public static void disableSAAJCertificateValidation() { // obsolete
    }

    protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory Factory = com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getInstance();
    protected static final com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory Factory2 = com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();
    protected URL saajUrl;
    protected int auto_NotificationTimeout;
    protected int auto_NotificationsCheckInterval;
    protected EventHandler<ServerNotificationEventArgs> RootFolderServerNotificationsDelegate;

    EWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy) {
        super(mailboxUri, credentials, proxy);
        resetLogSettings();
    }

    /// <summary>
    /// Returns EWS client interface to perform operations with Exchange Mailbox.
    /// </summary>
    /// <param name="mailboxUrl">The URL address of required mailbox.</param>
    /// <returns>Returns EWSClient object.</returns>
    public static IEWSClient getEWSClient(URL mailboxUrl) {
        EwsItemClient ewsClient = (EwsItemClient)createClientFromUri(mailboxUrl, new NetworkCredential("", ""), null, 0);
        ewsClient.saajUrl = mailboxUrl;
        return ewsClient;
    }

    /// <summary>
    /// Returns EWS client interface to perform operations with Exchange Mailbox.
    /// </summary>
    /// <param name="mailboxUrl">The URL address of required mailbox.</param>
    /// <param name="serverVersion">Exchange server version.</param>
    /// <returns>Returns EWSClient object.</returns>
    public static IEWSClient getEWSClient(URL mailboxUrl, int serverVersion) {
        EwsItemClient ewsClient = (EwsItemClient)getEWSClient(serverVersion, false, null, mailboxUrl.toString(),
                                    new NetworkCredential("", ""), null);
        ewsClient.saajUrl = mailboxUrl;
        return ewsClient;
    }

    /// <summary>
    /// Returns EWS client interface to perform operations with Exchange Mailbox.
    /// </summary>
    /// <param name="mailboxUri">Mailbox URL address.</param>
    /// <param name="credentials">An object that represents user's credentials</param>
    /// <returns>Returns EWSClient object.</returns>
    public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials) {
        return getEWSClient(mailboxUri, credentials, null);
    }

    /// <summary>
    /// Returns EWS client interface to perform operations with Exchange Mailbox.
    /// </summary>
    /// <param name="mailboxUri">Mailbox URL address.</param>
    /// <param name="username">User name to access mailbox.</param>
    /// <param name="password">User password to access mailbox.</param>
    /// <returns>Returns EWSClient object.</returns>
    public static IEWSClient getEWSClient(String mailboxUri, String username, String password) {
        return getEWSClient(mailboxUri, new NetworkCredential(username, password), null);
    }

    /// <summary>
    /// Returns EWS client interface to perform operations with Exchange Mailbox.
    /// </summary>
    /// <param name="mailboxUri">Mailbox URL address.</param>
    /// <param name="username">User name to access mailbox.</param>
    /// <param name="password">User password to access mailbox.</param>
    /// <param name="proxy"> An object that represents proxy settings.</param>
    /// <returns>Returns EWSClient object.</returns>
    public static IEWSClient getEWSClient(String mailboxUri, String username, String password, WebProxy proxy) {
        return getEWSClient(mailboxUri, new NetworkCredential(username, password), proxy);
    }

    /// <summary>
    /// Returns EWS client interface to perform operations with Exchange Mailbox.
    /// </summary>
    /// <param name="mailboxUri">Mailbox URL address.</param>
    /// <param name="username">User name to access mailbox.</param>
    /// <param name="password">User password to access mailbox.</param>
    /// <param name="domain">A string that represents the Windows Domain to which the credentials obeys.</param>
    /// <returns>Returns EWSClient object.</returns>
    public static IEWSClient getEWSClient(String mailboxUri, String username, String password, String domain) {
        return getEWSClient(mailboxUri, new NetworkCredential(username, password, domain), null);
    }

    /// <summary>
    /// Returns EWS client interface to perform operations with Exchange Mailbox.
    /// </summary>
    /// <param name="mailboxUri">Mailbox URL address.</param>
    /// <param name="username">User name to access mailbox.</param>
    /// <param name="password">User password to access mailbox.</param>
    /// <param name="domain">A string that represents the Windows Domain to which the credentials obeys.</param>
    /// <param name = "proxy"> An object that represents proxy server settings.</param>
    /// <returns>Returns EWSClient object.</returns>
    public static IEWSClient getEWSClient(String mailboxUri, String username, String password, String domain, WebProxy proxy) {
        return getEWSClient(mailboxUri, new NetworkCredential(username, password, domain), proxy);
    }

    /// <summary>
    /// Returns EWS client interface to perform operations with Exchange Mailbox.
    /// </summary>
    /// <param name="serverVersion">Exchange server version.</param>
    /// <param name="mailboxUri">Mailbox URL address.</param>
    /// <param name="username">User name to access mailbox.</param>
    /// <param name="password">User password to access mailbox.</param>
    /// <returns>Returns EWSClient object.</returns>
    public static IEWSClient getEWSClient(int serverVersion, String mailboxUri, String username, String password) {
        return getEWSClient(serverVersion, false, null, mailboxUri, new NetworkCredential(username, password), null);
    }

    /// <summary>
    /// Returns EWS client interface to perform operations with Exchange Mailbox.
    /// </summary>
    /// <param name="serverVersion">Exchange server version.</param>
    /// <param name="mailboxUri">Mailbox URL address.</param>
    /// <param name="credentials">An object that represents user's credentials</param>
    /// <param name="proxy"> An object that represents proxy settings.</param>
    /// <returns>Returns EWSClient object.</returns>
    public static IEWSClient getEWSClient(int serverVersion, String mailboxUri, ICredentials credentials, WebProxy proxy) {
        return getEWSClient(serverVersion, false, null, mailboxUri, credentials, proxy);
    }

    /// <summary>
    /// Returns EWS client interface to perform operations with Exchange Mailbox.
    /// </summary>
    /// <param name="serverVersion">Exchange server version.</param>
    /// <param name="mailboxUri">Mailbox URL address.</param>
    /// <param name="formbasedAuthenticationRequired">Sets that form-based authentication is required.</param>
    /// <param name="formbasedAuthenticationLocation">Sets that location of form-based authentication.</param>
    /// <param name="credentials">An object that represents user's credentials</param>
    /// <param name="proxy"> An object that represents proxy settings.</param>
    /// <returns>Returns EWSClient object.</returns>
    public static IEWSClient getEWSClient(int serverVersion,
                                                boolean formbasedAuthenticationRequired,
                                                String formbasedAuthenticationLocation, String mailboxUri,
                                                ICredentials credentials, WebProxy proxy) {
        return createClientForVersion(serverVersion, formbasedAuthenticationRequired, formbasedAuthenticationLocation,
                                        mailboxUri, credentials, proxy);
    }

    private static IEWSClient createClientForVersion(int serverVersion, boolean formbasedAuthenticationRequired,
                                          String formbasedAuthenticationLocation, String mailboxUri,
                                          ICredentials credentials, WebProxy proxy) {
        if (credentials == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (mailboxUri.isEmpty()) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        ServerVersionInfo info = new ServerVersionInfo();

        switch (serverVersion) {
            case 0:
            case 1:
                info.setMajorVersion(8);
                info.setMinorVersion(1);
                info.setMajorBuildNumber(240);
                info.setMinorBuildNumber(6);
                return new EwsItemClient(mailboxUri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, info);
            case 2:
            case 3:
            case 4:
                info.setMajorVersion(14);
                info.setMinorVersion(2);
                info.setMajorBuildNumber(247);
                info.setMinorBuildNumber(5);
                return new EwsClient2(mailboxUri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, info);
            case 5:
            case 6:
                info.setMajorVersion(15);
                info.setMinorVersion(0);
                info.setMajorBuildNumber(847);
                info.setMinorBuildNumber(32);
                return new EwsWebServiceClient(mailboxUri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, info);
            case 7:
                ServerVersionInfo info1 = new ServerVersionInfo();
                info1.setMajorVersion(15);
                info1.setMinorVersion(1);
                info1.setMajorBuildNumber(225);
                info1.setMinorBuildNumber(42);
                return new Exchange2016Client(mailboxUri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, info1);
            default:
                throw new AsposeException("Server version is unknown.");
        }
    }

    private static class VersionProbeClient extends EWSClient {
        public VersionProbeClient() {
            super("", null, null);
            serviceBinding = new SoapMessageHandler();
            serviceBinding.setLogger(getActiveLogger());
        }

        @Override
        public void dispose() { }
    }

    /// <summary>
    /// Returns EWS client interface to perform operations with Exchange Mailbox.
    /// </summary>
    /// <param name="mailboxUri">Mailbox URL address.</param>
    /// <param name="credentials">An object that represents user's credentials.</param>
    /// <param name="proxy"> An object that represents proxy settings.</param>
    /// <returns>Returns EWSClient object.</returns>
    public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy) {
        return getEWSClient(mailboxUri, credentials, proxy, 3 * 60 * 1000);
    }

    /// <summary>
    /// Returns EWS client interface to perform operations with Exchange Mailbox.
    /// </summary>
    /// <param name="mailboxUri">Mailbox URL address.</param>
    /// <param name="credentials">An object that represents user's credentials.</param>
    /// <param name="proxy"> An object that represents proxy server settings.</param>
    /// <param name = "timeout">Timeout for Web Request</param>
    /// <returns>Returns EWSClient object.</returns>
    public static IEWSClient getEWSClient(String mailboxUri, ICredentials credentials, WebProxy proxy, int timeout) {
        return createClientFromUri(mailboxUri, credentials, proxy, timeout);
    }

    // Requests the Inbox folder to learn the server version, then creates the matching client.
    static IEWSClient createClientFromUri(Object mailboxUri, ICredentials credentials, WebProxy proxy, int timeout) {

        if (credentials == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));
        }

        String uri;
        URL url = null;

        uri = "";
        if (mailboxUri instanceof String)
            uri = (String)mailboxUri;

        if (mailboxUri instanceof URL) {
            url = (URL)mailboxUri;
            uri = url.toString();
        }

        if (uri.length() == 0) {
            throw new AsposeArgumentException(ResourceStringReader.decodeString(new byte[]{}));
        }

        final VersionProbeClient probe = new VersionProbeClient();
        probe.serviceBinding.setTimeout(timeout);
        probe.serviceBinding.setCredentials(credentials);
        probe.serviceBinding.setUrl(uri);
        probe.serviceBinding.setUrl(url);

        final RequestServerVersion requestVersion = new RequestServerVersion();

        requestVersion.setVersion(ExchangeVersionType.EXCHANGE_2007_SP_1);
        probe.serviceBinding.setRequestServerVersion(requestVersion);

        final NonEmptyArrayOfBaseFolderIdsType folderIds = new NonEmptyArrayOfBaseFolderIdsType();
        final DistinguishedFolderIdType distinguishedFolderId = new DistinguishedFolderIdType();

        distinguishedFolderId.setId(DistinguishedFolderIdNameType.INBOX);
        folderIds.getFolderIdOrDistinguishedFolderId().add(distinguishedFolderId);

        final GetFolderType getFolderRequest = new GetFolderType();

        getFolderRequest.setFolderIds(folderIds);
        getFolderRequest.setFolderShape(new FolderResponseShapeType());
        getFolderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

        final PathToExtendedFieldType extendedField = new PathToExtendedFieldType();

        extendedField.setPropertyTag(ResourceStringReader.decodeString(new byte[]{}));
        extendedField.setPropertyType(MapiPropertyTypeType.INTEGER);

        final NonEmptyArrayOfPathsToElementType pathList = new NonEmptyArrayOfPathsToElementType();

        pathList.getPath().add(Factory.createExtendedFieldURI(extendedField));
        getFolderRequest.getFolderShape().setAdditionalProperties(pathList);
        boolean formbasedAuthenticationRequired = false;
        String formbasedAuthenticationLocation = null;
        probe.serviceBinding.executeGetFolder(getFolderRequest);

        if (probe.serviceBinding.getServerVersion() == null) {
            throw new AsposeException("Server version hasn't been retrieved.");
        }

        ServerVersionInfo info = probe.serviceBinding.getServerVersion();
        IEWSClient client;
        switch (info.getMajorVersion()) {
            case 8:
                client = new EwsItemClient(uri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, info);
                break;
            case 14:
                client = new EwsClient2(uri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, info);
                break;
            case 15:
                switch (info.getMinorVersion()) {
                    case 0:
                        client = new EwsWebServiceClient(uri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, info);
                        client.setTimeout(timeout);
                        ((EWSClient)client).serviceBinding = probe.serviceBinding;
                        return client;
                    default:
                        ServerVersionInfo info1 = new ServerVersionInfo();
                        info1.setMajorVersion(info.getMajorVersion());
                        info1.setMinorVersion(info.getMinorVersion());
                        info1.setMajorBuildNumber(info.getMajorBuildNumber());
                        info1.setMinorBuildNumber(info.getMinorBuildNumber());
                        client = new Exchange2016Client(uri, credentials, proxy, formbasedAuthenticationRequired, formbasedAuthenticationLocation, info1);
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

    /// <summary>Gets or sets the notification timeout.</summary>
    public int getNotificationTimeout() {
        return auto_NotificationTimeout;
    }

    /// <summary>Gets or sets the notification timeout.</summary>
    public void setNotificationTimeout(int value) {
        auto_NotificationTimeout = value;
    }

    /// <summary>Gets or sets the notification check interval.</summary>
    public int getNotificationsCheckInterval() {
        return auto_NotificationsCheckInterval;
    }

    /// <summary>Gets or sets the notification check interval.</summary>
    public void setNotificationsCheckInterval(int value) {
        auto_NotificationsCheckInterval = value;
    }

    /// <summary>
    /// Occurres on server notification.
    /// </summary>
    public final Event<EventHandler<ServerNotificationEventArgs>> RootFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value) {
            subscribe(EWSFolderType.ROOT_FOLDER, 0, value);
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value) {
            unSubscribeNotification(EWSFolderType.ROOT_FOLDER);
        }
    };

    /// <summary>
    /// Occurres on server notification.
    /// </summary>
    protected EventHandler<ServerNotificationEventArgs> CalendarFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> CalendarFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value) {
            subscribe(EWSFolderType.CALENDAR_FOLDER, 0, value);
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value) {
            unSubscribeNotification(EWSFolderType.CALENDAR_FOLDER);
        }
    };

    /// <summary>
    /// Occurres on server notification.
    /// </summary>
    protected EventHandler<ServerNotificationEventArgs> ContactsFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> ContactsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value) {
            subscribe(EWSFolderType.CONTACTS_FOLDER, 0, value);
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value) {
            unSubscribeNotification(EWSFolderType.CONTACTS_FOLDER);
        }
    };

    /// <summary>
    /// Occurres on server notification.
    /// </summary>
    protected EventHandler<ServerNotificationEventArgs> DeletedItemsFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> DeletedItemsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value) {
            subscribe(EWSFolderType.DELETED_ITEMS_FOLDER, 0, value);
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value) {
            unSubscribeNotification(EWSFolderType.DELETED_ITEMS_FOLDER);
        }
    };

    /// <summary>
    /// Occurres on server notification.
    /// </summary>
    protected EventHandler<ServerNotificationEventArgs> DraftsFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> DraftsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value) {
            subscribe(EWSFolderType.DRAFTS_FOLDER, 0, value);
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value) {
            unSubscribeNotification(EWSFolderType.DRAFTS_FOLDER);
        }
    };

    /// <summary>
    /// Occurres on server notification.
    /// </summary>
    protected EventHandler<ServerNotificationEventArgs> InboxFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> InboxFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value) {
            subscribe(EWSFolderType.INBOX_FOLDER, 0, value);
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value) {
            unSubscribeNotification(EWSFolderType.INBOX_FOLDER);
        }
    };

    /// <summary>
    /// Occurres on server notification.
    /// </summary>
    protected EventHandler<ServerNotificationEventArgs> JournalFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> JournalFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value) {
            subscribe(EWSFolderType.JOURNAL_FOLDER, 0, value);
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value) {
            unSubscribeNotification(EWSFolderType.JOURNAL_FOLDER);
        }
    };

    /// <summary>
    /// Occurres on server notification.
    /// </summary>
    protected EventHandler<ServerNotificationEventArgs> NotesFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> NotesFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value) {
            subscribe(EWSFolderType.NOTES_FOLDER, 0, value);
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value) {
            unSubscribeNotification(EWSFolderType.NOTES_FOLDER);
        }
    };

    /// <summary>
    /// Occurres on server notification.
    /// </summary>
    protected EventHandler<ServerNotificationEventArgs> OutboxFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> OutboxFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value) {
            subscribe(EWSFolderType.OUTBOX_FOLDER, 0, value);
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value) {
            unSubscribeNotification(EWSFolderType.OUTBOX_FOLDER);
        }
    };

    /// <summary>
    /// Occurres on server notification.
    /// </summary>
    protected EventHandler<ServerNotificationEventArgs> SentItemsFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> SentItemsFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value) {
            subscribe(EWSFolderType.SENT_ITEMS_FOLDER, 0, value);
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value) {
            unSubscribeNotification(EWSFolderType.SENT_ITEMS_FOLDER);
        }
    };

    /// <summary>
    /// Occurres on server notification.
    /// </summary>
    protected EventHandler<ServerNotificationEventArgs> TasksFolderServerNotificationsDelegate;
    public final Event<EventHandler<ServerNotificationEventArgs>> TasksFolderServerNotifications = new Event<EventHandler<ServerNotificationEventArgs>>() {
        @Override
        public void add(EventHandler<ServerNotificationEventArgs> value) {
            subscribe(EWSFolderType.TASKS_FOLDER, 0, value);
        }

        @Override
        public void remove(EventHandler<ServerNotificationEventArgs> value) {
            unSubscribeNotification(EWSFolderType.TASKS_FOLDER);
        }
    };

    /// <summary>
    /// Gets or sets the event notification filters for the root folder.
    /// </summary>
    protected int auto_RootFolderEventFilter;

    /// <summary>
    /// Gets or sets the event notification filters for the root folder.
    /// </summary>
    public int getRootFolderEventFilter() {
        return auto_RootFolderEventFilter;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the root folder.
    /// </summary>
    public void setRootFolderEventFilter(int value) {
        auto_RootFolderEventFilter = value;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the calendar folder.
    /// </summary>
    protected int auto_CalendarFolderEventFilter;

    /// <summary>
    /// Gets or sets the event notification filters for the calendar folder.
    /// </summary>
    public int getCalendarFolderEventFilter() {
        return auto_CalendarFolderEventFilter;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the calendar folder.
    /// </summary>
    public void setCalendarFolderEventFilter(int value) {
        auto_CalendarFolderEventFilter = value;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the contacts folder.
    /// </summary>
    protected int auto_ContactsFolderEventFilter;

    /// <summary>
    /// Gets or sets the event notification filters for the contacts folder.
    /// </summary>
    public int getContactsFolderEventFilter() {
        return auto_ContactsFolderEventFilter;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the contacts folder.
    /// </summary>
    public void setContactsFolderEventFilter(int value) {
        auto_ContactsFolderEventFilter = value;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the deleted items folder.
    /// </summary>
    protected int auto_DeletedItemsFolderEventFilter;

    /// <summary>
    /// Gets or sets the event notification filters for the deleted items folder.
    /// </summary>
    public int getDeletedItemsFolderEventFilter() {
        return auto_DeletedItemsFolderEventFilter;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the deleted items folder.
    /// </summary>
    public void setDeletedItemsFolderEventFilter(int value) {
        auto_DeletedItemsFolderEventFilter = value;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the drafts folder.
    /// </summary>
    protected int auto_DraftsFolderEventFilter;

    /// <summary>
    /// Gets or sets the event notification filters for the drafts folder.
    /// </summary>
    public int getDraftsFolderEventFilter() {
        return auto_DraftsFolderEventFilter;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the drafts folder.
    /// </summary>
    public void setDraftsFolderEventFilter(int value) {
        auto_DraftsFolderEventFilter = value;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the inbox folder.
    /// </summary>
    protected int auto_InboxFolderEventFilter;

    /// <summary>
    /// Gets or sets the event notification filters for the inbox folder.
    /// </summary>
    public int getInboxFolderEventFilter() {
        return auto_InboxFolderEventFilter;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the inbox folder.
    /// </summary>
    public void setInboxFolderEventFilter(int value) {
        auto_InboxFolderEventFilter = value;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the journal folder.
    /// </summary>
    protected int auto_JournalFolderEventFilter;

    /// <summary>
    /// Gets or sets the event notification filters for the journal folder.
    /// </summary>
    public int getJournalFolderEventFilter() {
        return auto_JournalFolderEventFilter;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the journal folder.
    /// </summary>
    public void setJournalFolderEventFilter(int value) {
        auto_JournalFolderEventFilter = value;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the notes folder.
    /// </summary>
    protected int auto_NotesFolderEventFilter;

    /// <summary>
    /// Gets or sets the event notification filters for the notes folder.
    /// </summary>
    public int getNotesFolderEventFilter() {
        return auto_NotesFolderEventFilter;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the notes folder.
    /// </summary>
    public void setNotesFolderEventFilter(int value) {
        auto_NotesFolderEventFilter = value;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the outbox folder.
    /// </summary>
    protected int auto_OutboxFolderEventFilter;

    /// <summary>
    /// Gets or sets the event notification filters for the outbox folder.
    /// </summary>
    public int getOutboxFolderEventFilter() {
        return auto_OutboxFolderEventFilter;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the outbox folder.
    /// </summary>
    public void setOutboxFolderEventFilter(int value) {
        auto_OutboxFolderEventFilter = value;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the sent items folder.
    /// </summary>
    protected int auto_SentItemsFolderEventFilter;

    /// <summary>
    /// Gets or sets the event notification filters for the sent items folder.
    /// </summary>
    public int getSentItemsFolderEventFilter() {
        return auto_SentItemsFolderEventFilter;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the sent items folder.
    /// </summary>
    public void setSentItemsFolderEventFilter(int value) {
        auto_SentItemsFolderEventFilter = value;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the tasks folder.
    /// </summary>
    protected int auto_TasksFolderEventFilter;

    /// <summary>
    /// Gets or sets the event notification filters for the tasks folder.
    /// </summary>
    public int getTasksFolderEventFilter() {
        return auto_TasksFolderEventFilter;
    }

    /// <summary>
    /// Gets or sets the event notification filters for the tasks folder.
    /// </summary>
    public void setTasksFolderEventFilter(int value) {
        auto_TasksFolderEventFilter = value;
    }

    protected SoapMessageHandler serviceBinding;


    protected static int folderClassToFolderType(String folderClass) {
        if (StringHelper.isNullOrEmpty(folderClass)) return 0;
        if (StringHelper.equals(folderClass, ResourceStringReader.decodeString(new byte[]{}), (short)5)) return 1;
        if (StringHelper.equals(folderClass, ResourceStringReader.decodeString(new byte[]{}), (short)5)) return 2;
        if (StringHelper.equals(folderClass, ResourceStringReader.decodeString(new byte[]{}), (short)5)) return 3;
        if (StringHelper.equals(folderClass, ResourceStringReader.decodeString(new byte[]{}), (short)5)) return 4;
        if (StringHelper.equals(folderClass, ResourceStringReader.decodeString(new byte[]{}), (short)5)) return 5;
        if (StringHelper.equals(folderClass, ResourceStringReader.decodeString(new byte[]{}), (short)5)) return 6;
        if (StringHelper.equals(folderClass, ResourceStringReader.decodeString(new byte[]{}), (short)5)) return 7;
        if (StringHelper.equals(folderClass, ResourceStringReader.decodeString(new byte[]{}), (short)5)) return 8;
        if (StringHelper.equals(folderClass, ResourceStringReader.decodeString(new byte[]{}), (short)5)) return 9;
        if (StringHelper.equals(folderClass, ResourceStringReader.decodeString(new byte[]{}), (short)5)) return 10;
        if (StringHelper.equals(folderClass, ResourceStringReader.decodeString(new byte[]{}), (short)5)) return 11;
        return 12;
    }

    protected static String folderTypeToFolderClass(int folderType) {
        return folderTypeToFolderClass(folderType, null);
    }

    protected static String folderTypeToFolderClass(int folderType, String customFolderClass) {
        switch(folderType) {
            case 0:
                return null;
            case 1:
                return ResourceStringReader.decodeString(new byte[]{});
            case 2:
                return ResourceStringReader.decodeString(new byte[]{});
            case 3:
                return ResourceStringReader.decodeString(new byte[]{});
            case 4:
                return ResourceStringReader.decodeString(new byte[]{});
            case 5:
                return ResourceStringReader.decodeString(new byte[]{});
            case 6:
                return ResourceStringReader.decodeString(new byte[]{});
            case 7:
                return ResourceStringReader.decodeString(new byte[]{});
            case 8:
                return ResourceStringReader.decodeString(new byte[]{});
            case 9:
                return ResourceStringReader.decodeString(new byte[]{});
            case 10:
                return ResourceStringReader.decodeString(new byte[]{});
            case 11:
                return ResourceStringReader.decodeString(new byte[]{});
            case 12:
                return customFolderClass;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", EnumExtensions.toString(ExchangeFolderType.class, folderType));
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        if (serviceBinding != null) {
            serviceBinding.dispose();
        }
    }

}
