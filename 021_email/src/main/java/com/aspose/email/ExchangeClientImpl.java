package com.aspose.email;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.lang.LongFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.Cookie;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.NetworkCredentials;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.internal.threading.NotificationWatcher;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.internal.util.ObjectConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.types.ArrayOfFoldersType;
import com.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBElement;

class ExchangeClientImpl extends EWSClient implements IEWSClient {
	/**
	 * Guards the settings fields below; getters copy the value under it and return the copy.
	 */
	protected Object lock = new Object();
	protected String serviceUrl;
	protected boolean useCredentialContainer;
	protected NotificationWatcher httpSettings;
	protected String subscriptionId;
	protected String watermark;
	protected ExchangeSoapClient requestState;
	protected String mailboxUri;
	protected ProxySettings proxy;
	/**
	 * Passed to the SOAP client as milliseconds, so the default is 100 seconds.
	 */
	protected int timeout = 100000;
	protected NetworkCredentials credentials;
	protected ExchangeMailboxInfo mailboxInfo;
	protected ServerVersionInfo serverVersion = null;
	protected ExchangeImpersonationType impersonation = null;
	protected String domain;
	private final AtomicBoolean connected = new AtomicBoolean(false);

	private static final ItemFieldLookup searchKeywords = new ItemFieldLookup(new String[] { "MessageId", "To",
			"Text", "Bcc", "Body", "Cc", "From", "Subject", "ContentClass", "InternalDate", "SentDate", "IsRead",
			"HasAttachment", "IsSubmitted", "=", "Contains", "NotContains", "IsEmpty", "IsNotEmpty", "!=", "<", "<=",
			">", ">=", "to", "day", "friday", "monday", "saturday", "sunday", "thursday", "tuesday", "wednesday",
			"weekday", "weekendday", "Birthday", "Anniversary", "Child", "Spouse", "Assistant", "Manager", "Home",
			"Work", "Custom", "Callback", "Car", "Company", "Fax", "HomeFax", "WorkFax", "Isdn", "Mobile", "Pager",
			"Radio", "Telex", "TtyTdd" });

	public ExchangeClientImpl(String mailboxUri, NetworkCredentials credentials, ProxySettings proxy,
			boolean useCredentialContainer, String serviceUrl, ServerVersionInfo serverVersion,
			ExchangeCookieContainer cookieContainer) {
		if (mailboxUri == null)
			throw new ArgumentNullException("mailboxUri");
		if (mailboxUri.length() == 0) {
			throw new ArgumentException("mailboxUri should not be empty.");
		}
		this.cookieContainer = cookieContainer;
		this.credentials = credentials;
		this.proxy = proxy;
		this.mailboxUri = mailboxUri;
		this.useCredentialContainer = useCredentialContainer;
		this.serviceUrl = serviceUrl;
		this.serverVersion = serverVersion;

		// Mailbox info is optional at construction: on failure mailboxInfo stays null and
		// getMailboxInfo loads it on first use. This call builds a request context, so every field
		// it reads must be assigned above.
		try {
			this.fetchMailboxInfo();
		} catch (RuntimeException e) {
			// failures are ignored; mailbox info is loaded again on demand
		}
		this.setNotificationTimeout(600000);
		this.setNotificationsCheckInterval(30000);
		this.setRootFolderEventFilter(55);
		this.setOutboxFolderEventFilter(55);
		this.setSentItemsFolderEventFilter(55);
		this.setDeletedItemsFolderEventFilter(55);
		this.setCalendarFolderEventFilter(55);
		this.setContactsFolderEventFilter(55);
		this.setDraftsFolderEventFilter(55);
		this.setJournalFolderEventFilter(55);
		this.setNotesFolderEventFilter(55);
		this.setTasksFolderEventFilter(55);
		this.setInboxFolderEventFilter(119);
	}

	public String getTimezoneId() {
		String tmp;
		synchronized (lock) {
			tmp = domain;
		}
		return tmp;
	}

	public void setTimezoneId(String value) {
		synchronized (lock) {
			domain = value;
		}
	}

	ExchangeImpersonationType getImpersonation() {
		ExchangeImpersonationType tmp;

		synchronized (this.lock) {
			tmp = this.impersonation;
		}

		return tmp;
	}

	void setImpersonation(ExchangeImpersonationType value) {
		synchronized (this.lock) {
			this.impersonation = value;
		}
	}

	ServerVersionInfo getServerVersion() {
		return serverVersion;
	}

	public ExchangeMailboxInfo getMailboxInfo() {

		ExchangeMailboxInfo tmp = null;

		synchronized (this.lock) {
			tmp = this.mailboxInfo;
		}

		if (null == tmp)
			tmp = fetchMailboxInfo();

		return this.mailboxInfo;

	}

	public ProxySettings getProxy() {
		ProxySettings tmp;

		synchronized (this.lock) {
			tmp = this.proxy;
		}

		return tmp;
	}

	public void setProxy(ProxySettings value) {
		synchronized (this.lock) {
			this.proxy = value;
		}
	}

	public NetworkCredentials getCredentials() {
		NetworkCredentials tmp;

		synchronized (this.lock) {
			tmp = this.credentials;
		}

		return tmp;

	}

	public void setCredentials(NetworkCredentials value) {
		synchronized (this.lock) {
			this.credentials = value;
			// New credentials void the cached folder URIs and cookies, so the next request signs
			// in again and mailbox info is reloaded under the new identity.
			this.mailboxInfo = null;
			this.cookieContainer.setContainer(null);
		}

	}

	public String getMailboxUri() {
		String tmp;

		synchronized (this.lock) {
			tmp = this.mailboxUri;
		}

		return tmp;
	}

	public void setMailboxUri(String value) {
	}

	public int getTimeout() {

		int tmp;

		synchronized (this.lock) {
			tmp = this.timeout;
		}

		return tmp;
	}

	public void setTimeout(int value) {
		synchronized (this.lock) {
			this.timeout = value;
		}
	}

	/**
	 * Builds a new SOAP client for each request from the current settings, read through the locked
	 * getters.
	 */
	protected ExchangeSoapClient createRequestContext() {
		ExchangeSoapClient state = new ExchangeSoapClient();
		state.setCookieContainer(this.cookieContainer);
		state.setCredentials(getCredentials());
		state.setEndpointUrl(getMailboxUri());
		state.setTimeoutMillis(getTimeout());
		state.setRequestServerVersion(createRequestServerVersion(getServerVersion()));

		if (getProxy() != null) {
			state.setProxy(getProxy());
		}

		state.setImpersonation(getImpersonation());

		// The time zone context is sent only when an id is set; the id is kept in the field
		// domain.
		if (!StringHelper.isNullOrEmpty(getTimezoneId())) {
			TimeZoneDefinitionType zone = new TimeZoneDefinitionType();
			zone.setId(getTimezoneId());
			TimeZoneContextType context = new TimeZoneContextType();
			context.setTimeZoneDefinition(zone);
			state.setTimeZoneContext(context);
		}

		if (useCredentialContainer) {
			// With a credential container, each new request context logs in to OWA at serviceUrl
			// and gets a fresh cookie container holding only that login cookie.
			Cookie credential = this.loginToOwa(this.serviceUrl, this.credentials.getCredential(null, null));
			state.getCookieContainer().setContainer(new CookieContainer());
			state.getCookieContainer().getContainer().add(credential);
		}

		return state;
	}

	public ExchangeMailboxInfo fetchMailboxInfo() {
		long version = 0;
		MailboxFolderInfo[] result = new MailboxFolderInfo[] { null };

		long[] argval1 = new long[] { version };
		this.loadFolderUris(null, result, argval1);
		version = argval1[0];

		MailboxFolderInfo folderInfo = result[0];
		ExchangeMailboxInfo tmp;

		// The result is cached only after loadFolderUris returns; if it throws, the previous
		// cached value stays.
		synchronized (this.lock) {
			this.mailboxInfo = folderInfo;
			tmp = this.mailboxInfo;
		}

		return tmp;
	}

	public ExchangeMailboxInfo getMailboxInfo(String mailbox) {
		// Null or empty means the client's own mailbox, and that result is cached; results for
		// another mailbox are returned without caching.
		if (StringHelper.isNullOrEmpty(mailbox)) {
			return fetchMailboxInfo();
		}

		long version = 0;
		MailboxFolderInfo[] result = new MailboxFolderInfo[] { null };
		long[] argval1 = new long[] { version };
		this.loadFolderUris(mailbox, result, argval1);
		version = argval1[0];
		return result[0];
	}

	void loadFolderUris(String mailbox, MailboxFolderInfo[] result, long[] version) {

		result[0] = new MailboxFolderInfo();
		// Twelve slots, one per distinguished folder set below; the array size and the setId calls
		// must change together.
		DistinguishedFolderIdType[] ids = new DistinguishedFolderIdType[12];

		for (int i = 0; i < ids.length; i++) {
			ids[i] = new DistinguishedFolderIdType();

			// With a mailbox name every folder id points into that mailbox; without one the
			// request addresses the client's own mailbox.
			if (!StringHelper.isNullOrEmpty(mailbox)) {
				ids[i].setMailbox(new EmailAddressType());
				ids[i].getMailbox().setEmailAddress(mailbox);

			}
		}

		ids[0].setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
		ids[1].setId(DistinguishedFolderIdNameType.CALENDAR);
		ids[2].setId(DistinguishedFolderIdNameType.CONTACTS);
		ids[3].setId(DistinguishedFolderIdNameType.DELETEDITEMS);
		ids[4].setId(DistinguishedFolderIdNameType.DRAFTS);
		ids[5].setId(DistinguishedFolderIdNameType.INBOX);
		ids[6].setId(DistinguishedFolderIdNameType.JOURNAL);
		ids[7].setId(DistinguishedFolderIdNameType.NOTES);
		ids[8].setId(DistinguishedFolderIdNameType.OUTBOX);
		ids[9].setId(DistinguishedFolderIdNameType.SENTITEMS);
		ids[10].setId(DistinguishedFolderIdNameType.TASKS);
		ids[11].setId(DistinguishedFolderIdNameType.JUNKEMAIL);

		GetFolderType request = new GetFolderType();
		NonEmptyArrayOfBaseFolderIdsType baseFolderIds = new NonEmptyArrayOfBaseFolderIdsType();
		for (BaseFolderIdType id : ids) {
			baseFolderIds.getFolderIdOrDistinguishedFolderId().add(id);
		}

		request.setFolderIds(baseFolderIds);
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

		PathToExtendedFieldType extendedPath = new PathToExtendedFieldType();
		extendedPath.setPropertyTag("0x0e08");
		extendedPath.setPropertyType(MapiPropertyTypeType.INTEGER);
		NonEmptyArrayOfPathsToElementType additional = new NonEmptyArrayOfPathsToElementType();
		JAXBElement<PathToExtendedFieldType> jaxbElement = Factory.createExtendedFieldURI(extendedPath);
		additional.getPath().add(jaxbElement);
		request.getFolderShape().setAdditionalProperties(additional);

		GetFolderResponseType response = this.createRequestContext().getFolder(request);

		boolean success = true;
		// Reset first so the version stays 0 when the Inbox response carries no value for the
		// extended property requested above.
		version[0] = 0;
		TextBuilder messages = new TextBuilder("Mailbox information can not be read.\r\n");
		int currentId = -1;

		if (response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
			for (JAXBElement<? extends ResponseMessageType> responseMessage : response
					.getResponseMessages()
					.getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
				// GetFolder answers with folder info response messages, so each element is cast to
				// that type.
				FolderInfoResponseMessageType msg = (FolderInfoResponseMessageType) responseMessage.getValue();
				currentId = currentId + 1;
				// Responses are matched to folders by position: the n-th response message belongs
				// to ids[n]. The request list must keep the same order as ids, and nothing may
				// skip the increment of currentId.
				DistinguishedFolderIdNameType id = ids[currentId].getId();

				// A failed folder does not stop the loop. Each failure adds one line to the
				// message, and the exception is thrown only after every response has been read, so
				// it lists all failing folders at once.
				if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
					messages.appendFormat("Folder Id: \'{0}\'; Message: {1}\r\n", new Object[] {
							ObjectConverter.asString(id),
							msg.getMessageText()
					});
					success = false;
					continue;
				}

				// A successful response without folders leaves that URI unset in the result
				// instead of failing.
				if ((msg.getFolders() == null)
						|| (msg.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() <= 0)) {
					continue;
				}

				// Only the first folder of a response is used, since each message answers one
				// requested folder id.
				BaseFolderType baseFolder = (BaseFolderType) msg.getFolders()
						.getFolderOrCalendarFolderOrContactsFolder().get(0);
				String baseUri = toFolderUri(baseFolder.getFolderId());

				switch (id) {
				case MSGFOLDERROOT:
					result[0].setRootUri(baseUri);
					break;

				case CALENDAR:
					result[0].setCalendarUri(baseUri);
					break;

				case CONTACTS:
					result[0].setContactsUri(baseUri);
					break;

				case DELETEDITEMS:
					result[0].setDeletedItemsUri(baseUri);
					break;

				case DRAFTS:
					result[0].setDraftsUri(baseUri);
					break;

				case INBOX:
					result[0].setInboxUri(baseUri);

					// Only the Inbox response is read for the extended property; its value is
					// parsed as a long into version[0].
					if ((baseFolder.getExtendedProperty() != null) && (baseFolder.getExtendedProperty().size() > 0)) {
						version[0] = LongFormatter.parse(((ExtendedPropertyType) baseFolder.getExtendedProperty()
								.get(0)).getValue());
					}
					break;

				case JOURNAL:
					result[0].setJournalUri(baseUri);
					break;

				case NOTES:
					result[0].setNotesUri(baseUri);
					break;

				case OUTBOX:
					result[0].setOutboxUri(baseUri);
					break;

				case SENTITEMS:
					result[0].setSentItemsUri(baseUri);
					break;

				case TASKS:
					result[0].setTasksUri(baseUri);
					break;

				case JUNKEMAIL:
					result[0].setJunkeMailsUri(baseUri);
					break;
				}
			}
		}

		if (!success) {
			throw new ExchangeException(messages.toString());
		}
	}

	RequestServerVersion createRequestServerVersion(ServerVersionInfo info) {
		ExchangeVersionType version = null;

		// Maps the server's major and minor version to the EWS schema version; for example, 14.1
		// gives EXCHANGE_2010_SP_1 and 14.2 gives EXCHANGE_2010_SP_2. With no major version, no
		// minor version, or an unknown major, the version stays null.
		if (EwsHelper.hasMajorVersion(info)) {
			switch (info.getMajorVersion()) {
			case 8: // Exchange2007
				// For major version 8, any minor other than 0 is treated as SP1.
				if (EwsHelper.hasMinorVersion(info)) {
					switch (info.getMinorVersion()) {
					case 0:
						version = ExchangeVersionType.EXCHANGE_2007;
						break;
					default:
						version = ExchangeVersionType.EXCHANGE_2007_SP_1;
						break;
					}
				}
				break;
			case 14: // Exchange2010
				if (EwsHelper.hasMinorVersion(info)) {
					switch (info.getMinorVersion()) {
					case 0:
						version = ExchangeVersionType.EXCHANGE_2010;
						break;
					case 1:
						version = ExchangeVersionType.EXCHANGE_2010_SP_1;
						break;
					default:
						version = ExchangeVersionType.EXCHANGE_2010_SP_2;
						break;
					}
				}
				break;
			case 15: // Exchange2013
				if (EwsHelper.hasMinorVersion(info)) {
					switch (info.getMinorVersion()) {
					default:
						version = ExchangeVersionType.EXCHANGE_2013;
						break;
					}
				}
				break;
			default:
				version = null;
				break;
			}
		}

		RequestServerVersion serv = new RequestServerVersion();
		serv.setVersion(version);
		return serv;
	}

	public ExchangeFolderInfoCollection listPublicFolders() {
		FindFolderType request = new FindFolderType();
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
		folderId.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		NonEmptyArrayOfBaseFolderIdsType array = new NonEmptyArrayOfBaseFolderIdsType();
		array.getFolderIdOrDistinguishedFolderId().add(folderId);
		request.setParentFolderIds(array);
		request.setTraversal(FolderQueryTraversalType.SHALLOW);
		FindFolderResponseMessageType response = (FindFolderResponseMessageType) EwsHelper.getResponseMessage(
				this.createRequestContext().findFolder(request), 0);

        // Only direct children of the public folders root are listed; a null or failed response
        // gives an empty collection.
        if ((response != null) && (response.getResponseClass() == ResponseClassType.SUCCESS)) {
            ExchangeFolderInfoCollection retval =  new ExchangeFolderInfoCollection();
            for (BaseFolderType folder : response.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
                retval.addItem(toFolderInfo(folder));

            return retval;
        }
        return new ExchangeFolderInfoCollection();
	}

	ExchangeFolderInfoCollection listFolders(String parentUri, String mask) {
		if (StringHelper.isNullOrEmpty(parentUri)) {
			throw new ArgumentException("The parent folder is not specified");
		}

		BaseFolderIdType baseFolderId = toBaseFolderId(parentUri);

		FindFolderType request = new FindFolderType();
		request.setTraversal(FolderQueryTraversalType.SHALLOW);
		NonEmptyArrayOfBaseFolderIdsType baseFolderIds = new NonEmptyArrayOfBaseFolderIdsType();
		baseFolderIds.getFolderIdOrDistinguishedFolderId().add(baseFolderId);
		request.setParentFolderIds(baseFolderIds);
		request.setFolderShape(new FolderResponseShapeType());
		request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

		// The mask is an exact display-name match, not a wildcard; a null or empty mask lists all
		// direct children.
		if (!StringHelper.isNullOrEmpty(mask)) {
			IsEqualToType isEqual = new IsEqualToType();
			PathToUnindexedFieldType path = new PathToUnindexedFieldType();
			path.setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
			isEqual.setPath(Factory.createFieldURI(path));
			isEqual.setFieldURIOrConstant(new FieldURIOrConstantType());

			ConstantValueType value = new ConstantValueType();
			value.setValue(mask);
			isEqual.getFieldURIOrConstant().setConstant(value);
			request.setRestriction(new RestrictionType());
			request.getRestriction().getExistsOrExcludesOrIsEqualTo().add(isEqual);
		}

		// Only one parent folder is sent, so only the first response message is read.
		ResponseMessageType response = EwsHelper.getResponseMessage((this.createRequestContext().findFolder(request)), 0);

		// A non-success response gives an empty collection, not an exception.
		if (response.getResponseClass() == ResponseClassType.SUCCESS) {
			ArrayOfFoldersType folders = ((FindFolderResponseMessageType) response).getRootFolder().getFolders();

			ExchangeFolderInfoCollection retval = new ExchangeFolderInfoCollection();
			for (BaseFolderType folder : folders.getFolderOrCalendarFolderOrContactsFolder()) {
				retval.addItem(toFolderInfo(folder));
            }
			return retval;
		}
        return new ExchangeFolderInfoCollection();
	}

	BaseFolderIdType toBaseFolderId(String folderUri) {
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new ArgumentException("folder should be specified");
		}

		// All spaces are removed before matching, so " Inbox " and "In box" both become "Inbox".
		String folder = StringHelper.replace(folderUri, " ", "");

		// "root" in any letter case stands for the message folder root.
		if (StringHelper.areEqual(StringHelper.toLowerInvariant(folder), "root")) {
			DistinguishedFolderIdType retval = new DistinguishedFolderIdType();
			retval.setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
			return retval;
		}

		if (EwsHelper.isDistinguishedFolderName(folder)) {
			DistinguishedFolderIdType retval = new DistinguishedFolderIdType();
			// The schema enum values are lowercase, so the name is lowercased before lookup.
			retval.setId(DistinguishedFolderIdNameType.fromValue(folder.toLowerCase()));
			return retval;
		}

		FolderIdType retval = new FolderIdType();

		// folder uri format: "<id length>:<id><change key>"
		int indx = StringHelper.indexOf(folder, ':');
		if (indx < 0) {
			throw new ArgumentException("invalid folder uri");
		}

		int[] argval1 = new int[] { 0 };
		// The prefix before the colon must parse as an integer; otherwise the uri is rejected with
		// the same message as a missing colon.
		boolean argval2 = !(IntFormatter.tryParse(StringHelper.substring(folder,
				0, indx), argval1));
		int len = argval1[0];
		if (argval2) {
			throw new ArgumentException("invalid folder uri");
		}

		// Folder URIs have the form "<id length>:<id><change key>". For "5:AAAAAxyz" the colon is
		// at index 1, so the id is the 5 characters from index 2, "AAAAA". The change key is the
		// rest from index 7, "xyz".
		retval.setId(StringHelper.substring(folder, indx + 1, len));
		retval.setChangeKey(StringHelper.substringFrom(folder, indx + 1 + len));
		return retval;
	}

	public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
		return listFolders(parentFolderUri, null);
	}

	/**
	 * Same format as toBaseFolderId but without its checks; the uri must contain a colon preceded
	 * by a number.
	 */
	static FolderIdType parseFolderIdUri(String uri) {
		FolderIdType id = new FolderIdType();

		int indx = StringHelper.indexOf(uri, ':');
		int len = IntFormatter.parse(StringHelper.substring(uri, 0, indx));
		id.setId(StringHelper.substring(uri, (indx + 1), len));
		id.setChangeKey(StringHelper.substringFrom(uri, (indx + 1 + len)));
		return id;
	}

	/**
	 * Returns only the id part of a folder uri and drops the change key.
	 */
	static String extractFolderId(String uri) {
		int indx = StringHelper.indexOf(uri, ':');
		int len = IntFormatter.parse(StringHelper.substring(uri, 0, indx));
		return StringHelper.substring(uri, indx + 1, len);
	}

	public void createPublicFolder(String name, ExchangeFolderPermissionCollection permissions) {
		if (name == null)
			throw new ArgumentNullException("name");
		if (permissions == null)
			throw new ArgumentNullException("permissions");
		if (name.length() < 1)
			throw new ArgumentException("name of new folder should be specified");
		// The new folder is always created directly under the public folders root.
		DistinguishedFolderIdType parentFolder = new DistinguishedFolderIdType();
		parentFolder.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
		createFolderIn(parentFolder, name, permissions);
	}

}
