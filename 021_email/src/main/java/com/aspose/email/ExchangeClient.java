/*
 * Implements a mailbox client that works over HTTP with a WebDAV-style mail server. It sends
 * SEARCH, PROPFIND, PROPPATCH, PUT, GET, MOVE, MKCOL and DELETE requests whose bodies are built
 * from XML or SQL-like query text. Every request is made by createRequest, which copies the
 * client's shared settings onto a fresh request; the caller then writes a body and parses the
 * multistatus or property XML that comes back. The no-argument getMailboxInfo fetches mailbox
 * information once and caches it, and its folder URIs drive sending, contact creation and restore.
 * Backup and restore walk folder trees between the server and a PersonalStorage, matching folders
 * by display name and messages by subject and date.
 */
package com.aspose.email;

import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.lang.ByteConverter;
import com.aspose.email.internal.lang.CharHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.lang.PropertyNameFormatter;
import com.aspose.email.internal.util.RandomGenerator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.NetworkCredentials;
import com.aspose.email.internal.net.ProxySettings;
import com.aspose.email.internal.net.UserCredentials;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.security.ClientCertificate;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.internal.util.ObjectConverter;
import com.aspose.email.internal.xml.QueryStreamReader;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.nio.charset.Charset;

public final class ExchangeClient extends com.aspose.email.ExchangeClientBase {

	/**
	 * Column list shared by the listMessages overloads and listMessagesById. Its closing space
	 * lets callers append "FROM SCOPE" directly, so a finished query reads SELECT ...
	 * "urn:schemas:httpmail:datereceived" FROM SCOPE(...).
	 */
	private static final String selectClause = StringHelper.concat(new String[] { "SELECT \"DAV:contentclass\"",
			",\"urn:schemas:mailheader:subject\"", ",\"urn:schemas:mailheader:from\"",
			",\"urn:schemas:mailheader:to\"", ",\"urn:schemas:mailheader:date\"", ",\"urn:schemas:mailheader:cc\"",
			",\"urn:schemas:httpmail:read\"", ",\"urn:schemas:mailheader:message-id\"",
			",\"urn:schemas:httpmail:hasattachment\"", ",\"urn:schemas:httpmail:datereceived\"", " " });

	/**
	 * Whether search requests send a Content-Length header.
	 */
	private final boolean sendContentLength;

	/**
	 * Set to true by every constructor; createWebRequest copies it onto each request as the
	 * auto-redirect setting.
	 */
	private final boolean allowRedirects;

	/**
	 * Filled by the first call to getMailboxInfo() and reused afterwards. Nothing in this class
	 * clears it, so a later setMailboxUri does not refresh it.
	 */
	private ExchangeMailboxInfo cachedMailboxInfo;
	/**
	 * Applied to a request by createWebRequest only when non-null; setCredentials accepts null,
	 * which leaves the credentials of later requests unset.
	 */
	private NetworkCredentials credentials;
	private ProxySettings proxy;
	/**
	 * Base URI for mailbox-relative operations. resolveFolderUri returns it for an empty folder
	 * name and borrows its scheme, host and port otherwise. The constructors store it
	 * HTML-escaped, while setMailboxUri stores its value as given.
	 */
	private String mailboxUri;
	/**
	 * Copied onto each request's chunked-transfer setting; false unless setSendChunked is called.
	 */
	private boolean sendChunked;
	/**
	 * Encoding used to count request-body bytes for Content-Length in getMailboxSize,
	 * getItemProperties, queryProperties, propfindTree and searchItems; starts as
	 * ByteEncoding.getDefault() and is replaced by setEncoding.
	 */
	private ByteEncoding encodingHelper;
	/**
	 * Holds the request last built by getMailboxSize, the attachment loop of listMessages,
	 * fetchAttachment, getItemProperties, queryProperties, searchItems, propfindTree or
	 * searchGlobalAddressList. Each of them overwrites it, so only the most recent one is kept.
	 */
	private HttpWebRequest currentRequest;
	/**
	 * Timeout
	 */

	private int timeout;

	/**
	 * Client certificate attached to the requests sent to the server.
	 */

	private ClientCertificate clientCertificate;
	/**
	 * When set, the same container is attached to every request, so all requests of this client
	 * share one cookie store.
	 */
	private CookieContainer cookieContainer;
	/**
	 * Defaults to true; copied onto each request by createWebRequest.
	 */
	private boolean keepAlive;
	/**
	 * Defaults to true in every constructor; copied onto each request by createWebRequest.
	 */
	private boolean preAuthenticate;

	/**
	 * Rejects a null or empty mailbox URI before any field is set, stores the URI HTML-escaped and
	 * wraps the user name and password in UserCredentials. The timeout, pre-authentication,
	 * keep-alive, redirect and Content-Length defaults are all set here.
	 */
	public ExchangeClient(String mailboxUri, String username, String password) {
		if (null == mailboxUri) {
			throw new ArgumentNullException("mailboxUri");
		}

		if (mailboxUri.length() == 0) {
			throw new ArgumentException("mailboxUri should not be empty.");
		}

		timeout = 100000;
		preAuthenticate = true;
		encodingHelper = ByteEncoding.getDefault();
		this.mailboxUri = UrlCodec.escapeHtml(mailboxUri);
		credentials = new UserCredentials(username, password);
		keepAlive = true;
		allowRedirects = true;
		sendContentLength = true;

	}

	/**
	 * Same as the three-argument constructor, except that the credentials also carry a domain.
	 */
	public ExchangeClient(String mailboxUri, String username, String password, String domain) {
		if (null == mailboxUri) {
			throw new ArgumentNullException("mailboxUri");
		}

		if (mailboxUri.length() == 0) {
			throw new ArgumentException("mailboxUri should not be empty.");
		}

		timeout = 100000;
		preAuthenticate = true;
		encodingHelper = ByteEncoding.getDefault();
		this.mailboxUri = UrlCodec.escapeHtml(mailboxUri);
		credentials = new UserCredentials(username, password, domain);
		keepAlive = true;
		allowRedirects = true;
		sendContentLength = true;

	}

	/**
	 * Takes ready-made credentials and, unlike the other constructors, also rejects null
	 * credentials.
	 */
	public ExchangeClient(String mailboxUri, NetworkCredentials credentials) {
		if (null == mailboxUri) {
			throw new ArgumentNullException("mailboxUri");
		}

		if (mailboxUri.length() == 0) {
			throw new ArgumentException("mailboxUri should not be empty.");
		}

		if (null == credentials) {
			throw new ArgumentNullException("credentials");
		}

		timeout = 100000;
		preAuthenticate = true;
		encodingHelper = ByteEncoding.getDefault();
		this.mailboxUri = UrlCodec.escapeHtml(mailboxUri);
		this.credentials = credentials;
		keepAlive = true;
		allowRedirects = true;
		sendContentLength = true;

	}

	/**
	 * Gets the client certificate attached to the requests.
	 */
	public ClientCertificate getClientCertificate() {
		return clientCertificate;
	}

	/**
	 * Sets the client certificate attached to the requests.
	 */
	public void setClientCertificate(ClientCertificate value) {
		clientCertificate = value;
	}

	public boolean getKeepAlive() {
		return keepAlive;
	}

	public void setKeepAlive(boolean value) {
		keepAlive = value;
	}

	/**
	 * Gets a value indicating whether the PreAuthenticate property is enabled.
	 */
	public boolean getPreAuthenticate() {
		return preAuthenticate;
	}

	/**
	 * Sets a value indicating whether the PreAuthenticate property is enabled.
	 */
	public void setPreAuthenticate(boolean value) {
		preAuthenticate = value;
	}

	/**
	 * Gets the request timeout.
	 */
	@Override
	public int getTimeout() {
		return timeout;
	}

	/**
	 * Sets the request timeout.
	 */
	@Override
	public void setTimeout(int value) {
		timeout = value;
	}

	ByteEncoding getEncodingHelper() {
		return encodingHelper;
	}

	/**
	 * Gets the character encoding.
	 */
	public Charset getEncoding() {
		// Converts the stored ByteEncoding to a Charset on every call; setEncoding converts the
		// other way, so both views go through encodingHelper.
		return ByteEncoding.toCharset(getEncodingHelper());
	}

	void setEncodingHelper(ByteEncoding encodingHelper) {
		this.encodingHelper = encodingHelper;
	}

	/**
	 * Sets the character encoding.
	 */
	public void setEncoding(Charset value) {
		setEncodingHelper(ByteEncoding.fromCharset(value));
	}

	/**
	 * Gets the user credentials to use when requesting to the server.
	 */
	@Override
	public NetworkCredentials getCredentials() {
		return credentials;
	}

	/**
	 * Sets the user credentials to use when requesting to the server.
	 */
	@Override
	public void setCredentials(NetworkCredentials value) {
		credentials = value;
	}

	/**
	 * Gets the proxy to use when requesting to the server.
	 */
	@Override
	public ProxySettings getProxy() {
		return proxy;
	}

	/**
	 * Sets the proxy to use when requesting to the server.
	 */
	@Override
	public void setProxy(ProxySettings value) {
		proxy = value;
	}

	/**
	 * Gets the mailbox to be used by ExchangeClient.
	 */
	@Override
	public String getMailboxUri() {
		return mailboxUri;
	}

	/**
	 * Sets the mailbox to be used by ExchangeClient.
	 */
	@Override
	public void setMailboxUri(String value) {
		// Stores the value unchanged: it is not HTML-escaped as in the constructors, and the
		// cached mailbox information is kept.
		mailboxUri = value;
	}

	/**
	 * Gets the mailbox information
	 */
	@Override
	public ExchangeMailboxInfo getMailboxInfo() {
		// On first use this calls getMailboxInfo(null), which resolves to the configured mailbox
		// URI; later calls return the cached object without a request.
		ExchangeMailboxInfo cached = cachedMailboxInfo;
		if (cached == null) {
			ExchangeMailboxInfo mailboxInfo = getMailboxInfo(null);
			cachedMailboxInfo = mailboxInfo;
			cached = mailboxInfo;
		}
		return cached;
	}

	/**
	 * Gets cookies container
	 */
	public CookieContainer getCookieContainer() {
		return cookieContainer;
	}

	/**
	 * Sets cookies container
	 */
	public void setCookieContainer(CookieContainer value) {
		cookieContainer = value;
	}

	/**
	 * Gets whether request data is sent in chunks.
	 */

	public boolean getSendChunked() {
		return sendChunked;
	}

	/**
	 * Sets whether request data is sent in chunks.
	 */

	public void setSendChunked(boolean value) {
		sendChunked = value;
	}

	/**
	 * Creates a contact inside the Contacts folder.
	 */

	@Override
	public String createContact(MapiContact contact) {
		// Builds the item URI as the Contacts folder URI plus "/" plus a new GUID and PROPPATCHes
		// the properties that writeProperties produces. Statuses 201 and 207 count as success.
		// ExchangeException passes through unchanged, and any other runtime failure is wrapped
		// with its cause kept.
		if (null == contact) {
			throw new ArgumentNullException("contact");
		}
		try {
			// The URI is stored on the contact before the request, so it stays set even if the
			// request fails; deleteContact(MapiContact) requires it.
			contact.setItemUri(
					StringHelper.concat(new String[] { getMailboxInfo().getContactsUri(), "/", Guid.newGuid().toString() }));
					HttpWebRequest request = createRequest("PROPPATCH", contact.getItemUri());
					MemoryStream stream = new MemoryStream();
					contact.writeProperties(stream, 1);
					byte[] body = stream.toArray();

					request.getHeaders().add("Translate", "F");
					request.setContentType("text/xml");
					// The body is already a byte array, so Content-Length is exact and is set
					// before the request stream is opened.
					request.setContentLength((long) body.length);

					// The request stream is disposed before getResponse, so the body is complete
					// when the response is requested.
					Stream requestStream = request.getRequestStream();

					try {
						requestStream.write(body, 0, body.length);
					} finally {
						if (requestStream != null) {
							requestStream.dispose();
						}
					}

					HttpWebResponse response = (HttpWebResponse) request.getResponse();

					try {
						if (response.getStatusCode() != 201 && response.getStatusCode() != 207) {
							throw new ExchangeException(
									StringHelper.format("Fail to append mail message:{0}", new Object[] { response.getStatusDescription() }));
						}
					} finally {
						if (response != null) {
							response.dispose();
						}
					}

					return contact.getItemUri();
		} catch (ExchangeException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw new ExchangeException("Fail to create contact.", ex);
		}
	}

	/**
	 * Gets the size of message store.
	 */

	@Override
	public long getMailboxSize() {
		return getMailboxSize(null);
	}

	/**
	 * Gets the size of the specified folder.
	 */

	@Override
	public long getMailboxSize(String mailbox) {
		// Resolves the folder (null or empty means the configured mailbox) and SEARCHes it with a
		// deep traversal restricted to folders. parseFolderSize then sums the one selected
		// property over every folder returned. The response is closed in finally even when parsing
		// throws.
		String selectCommand = "SELECT \"http://schemas.microsoft.com/mapi/proptag/x0e080003\" FROM SCOPE ('DEEP TRAVERSAL OF \"{0}\"') WHERE \"DAV:isfolder\" = true";
		HttpWebResponse response = null;
		long size;
		String folderUri = resolveFolderUri(mailbox);

		try {
			currentRequest = createRequest("SEARCH", folderUri);
			String requestBody = buildSearchXml(
					StringHelper.format(
							"SELECT \"http://schemas.microsoft.com/mapi/proptag/x0e080003\" FROM SCOPE ('DEEP TRAVERSAL OF \"{0}\"') WHERE \"DAV:isfolder\" = true",
							new Object[] { folderUri }),
							null, null);
			currentRequest.setContentType("text/xml");
			currentRequest.getHeaders().set("Translate", "F");

			// Content-Length counts encoded bytes rather than characters, so it comes from
			// encodingHelper and not from requestBody.length().
			int encodedBodyLength = encodingHelper.getByteCount(requestBody);
			currentRequest.setContentLength((long) encodedBodyLength);

			StreamWriter writer = new StreamWriter(currentRequest.getRequestStream());
			writer.write(requestBody);
			// Closing the writer flushes the body and ends the request stream before getResponse
			// is called.
			writer.close();

			response = (HttpWebResponse) currentRequest.getResponse();
			size = parseFolderSize(response.getResponseStream());
		} catch (RuntimeException ex) {
			throw ex;
		} finally {
			if (response != null) {
				response.close();
			}
		}

		return size;
	}

	/**
	 * Gets the MS-WebStorage version information from the Exchange server.
	 */

	@Override
	public String getVersionInfo() {
		// Sends a SEARCH for the DAV:href of every folder under the mailbox in a hierarchical
		// traversal. Only a named header of the response is returned; the response body is never
		// read. The body is encoded with the default encoding, and Content-Length is the exact
		// length of that byte array.
		String searchUrl = mailboxUri;
		String requestBody = StringHelper.format(
				"<?xml version=\"1.0\"?>"
						+ "<D:searchrequest xmlns:D = \"DAV:\" >"
						+ "<D:sql>SELECT \"DAV:href\" FROM scope(\'hierarchical traversal of \"{0}\"\')</D:sql>"
						+ "</D:searchrequest>", new Object[] { searchUrl });

		ByteEncoding encoding = ByteEncoding.getDefault();
		byte[] content = encoding.getBytes(requestBody);

		HttpWebRequest request = createRequest("SEARCH", mailboxUri);
		request.setContentLength((long) content.length);
		request.setContentType("text/xml");

		Stream stream = request.getRequestStream();
		stream.write(content, 0, content.length);
		stream.close();

		HttpWebResponse response = (HttpWebResponse) request.getResponse();
		return response.getHeaders().get("MS-WebStorage");
	}

	/**
	 * Gets information about selected mailbox.
	 */

	@Override
	public ExchangeMailboxInfo getMailboxInfo(String mailbox) {

		// Builds one PROPFIND key per property that DavMailboxInfo declares, queries them on the
		// resolved folder, then copies back each returned value whose name and namespace both
		// match, URL-decoded by decodeUrl. Properties the server leaves out keep whatever value
		// DavMailboxInfo gave them. Failures other than ExchangeException are rewrapped with their
		// message.
		DavMailboxInfo mailboxInfo = new DavMailboxInfo();

		try {
			String folderUri = resolveFolderUri(mailbox);

			NamedPropertyKey[] namedPropertyKeys = new NamedPropertyKey[mailboxInfo.getProperties().length];
			for (int i = 0; i < mailboxInfo.getProperties().length; i++) {
				String propertyName = mailboxInfo.getProperties()[i].getName();
				String propertyNamespace = mailboxInfo.getProperties()[i].getNamespace();
				namedPropertyKeys[i] = new NamedPropertyKey(propertyName, propertyNamespace);
			}

			MapiNamedProperty[] mapiNamedProperties = queryProperties(folderUri, namedPropertyKeys);

			// Every declared property is compared with every returned one, so if the server
			// returned the same name twice, the later value wins.
			for (int i = 0; i < mailboxInfo.getProperties().length; i++) {
				for (int j = 0; j < mapiNamedProperties.length; j++) {
					if (StringHelper.equals(mailboxInfo.getProperties()[i].getName(), mapiNamedProperties[j].getName()) && StringHelper
							.equals(mailboxInfo.getProperties()[i].getNamespace(), mapiNamedProperties[j].getNamespace())) {
						mailboxInfo.getProperties()[i].setValue(decodeUrl(mapiNamedProperties[j].getValue()));
					}
				}
			}

			// The result records the folder URI that was actually queried, not the mailbox
			// argument.
			mailboxInfo.setMailboxUri(folderUri);

			return mailboxInfo;
		} catch (ExchangeException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw new ExchangeException(ex.getMessage(), ex);
		}
	}

	/**
	 * Gets an array of MapiContacts of the specified folder.
	 */

	@Override
	public MapiContact[] listContacts(String folderUri) {
		// Sends a PROPFIND for all properties with Depth: infinity through propfindTree.
		// parseContacts then turns the responses into MapiContacts, and the response is disposed
		// after parsing.
		if (null == folderUri) {
			throw new ArgumentNullException("folderUri");
		}

		if (folderUri.length() == 0) {
			throw new ArgumentException("folderUri should not be empty.");
		}

		HttpWebResponse response = propfindTree(folderUri);
		try {
			return parseContacts(response.getResponseStream());
		} finally {
			if (response != null) {
				response.dispose();
			}
		}
	}

	/**
	 * Gets collection of ExchangeMessageInfo objects that contains information
	 * about mail messages in the specified folder.
	 */

	public ExchangeMessageInfoCollection listMessages(String folder, String messageClass, boolean recursive) {
		// Picks the shallow or deep traversal template and restricts DAV:contentclass to the given
		// class. {0} receives the HTML-escaped folder and {1} the class, and a null class is
		// passed to the format call as null. Every matching row is requested, because -1 disables
		// the row range in searchItems.
		if (StringHelper.isNullOrEmpty(folder)) {
			throw new ArgumentException("folder should not be null or empty.");
		}

		String searchclauseNonDeep = StringHelper.concat(
				new String[] { selectClause, "FROM SCOPE", "(\'shallow traversal of \"{0}\"\')", " WHERE ",
						"\"DAV:contentclass\" = \'{1}\' " });
		String searchclauseDeep = StringHelper.concat(new String[] { selectClause, "FROM SCOPE",
				"(\'deep traversal of \"{0}\"\')", " WHERE ", "\"DAV:contentclass\" = \'{1}\' " });
		String queryFolder = UrlCodec.escapeHtml(folder);
		String query = recursive ? searchclauseDeep : searchclauseNonDeep;
		// Quotes inside the SQL string literal are doubled.
		String quotedMessageClass = messageClass == null ? null : StringHelper.replace(messageClass, "'", "''");
		// For a class O'x the clause reads "DAV:contentclass" = 'O''x', so the quote cannot end
		// the literal early.
		String searchClause = StringHelper.format(query, new Object[] { queryFolder, quotedMessageClass });

		return DavMessageInfoCollection.fromResponses(searchItems(queryFolder, searchClause, -1));
	}

	/**
	 * This overload lists all the messages in a specific folder.
	 */

	public ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
		// Bit 1 of the options selects deep traversal, so recursive maps to 1 and non-recursive to
		// 0; -1 lists every message.
		return listMessages(folder, -1, recursive ? 1 : 0);
	}

	/**
	 * This overload lists all messages in the specified folder with the
	 * specified query string.
	 */

	public ExchangeMessageInfoCollection listMessages(String folder, String query) {
		// The caller's text is sent, HTML-escaped, as the whole SQL of the SEARCH, and the escaped
		// folder is the request target. Unlike the other overloads, no SELECT list or scope is
		// added here.
		if (StringHelper.isNullOrEmpty(folder)) {
			throw new ArgumentException("folder should not be null or empty.");
		}

		if (StringHelper.isNullOrEmpty(query)) {
			throw new ArgumentException("query should not be null or empty.");
		}

		String queryFolder = UrlCodec.escapeHtml(folder);
		String searchClause = UrlCodec.escapeHtml(query);
		return DavMessageInfoCollection.fromResponses(searchItems(queryFolder, searchClause, -1));
	}

	/**
	 * Gets ExchangeMessageInfoCollection that contains information about mail
	 * messages in the specified folder.
	 */

	public ExchangeMessageInfoCollection listMessages(String folder, MailQuery query,
			boolean recursive) {
		// Turns the MailQuery into SQL text through buildQueryString, HTML-escapes it and places
		// it after WHERE in the shallow or deep template. Every matching row is requested.
		if (StringHelper.isNullOrEmpty(folder)) {
			throw new ArgumentNullException("folder", "folder should not be null or empty.");
		}

		if (query == null) {
			throw new ArgumentNullException("query", "query should not be null or empty.");
		}

		if (StringHelper.isNullOrEmpty(folder)) {
			throw new ArgumentException("folder should not be null or empty.");
		}

		String queryFolder = UrlCodec.escapeHtml(folder);
		String searchclauseNonDeep = StringHelper.concat(
				new String[] { selectClause, "FROM SCOPE", "(\'shallow traversal of \"{0}\"\')", " WHERE ", "{1} " });
		String searchclauseDeep = StringHelper.concat(new String[] { selectClause, "FROM SCOPE",
				"(\'deep traversal of \"{0}\"\')", " WHERE ", "{1} " });
		String queryString = UrlCodec.escapeHtml(buildQueryString(query));
		String searchClause = StringHelper.format(recursive ? searchclauseDeep : searchclauseNonDeep,
				new Object[] { queryFolder, queryString });

		int maxRows = -1;
		return DavMessageInfoCollection.fromResponses(searchItems(queryFolder, searchClause, -1));
	}

	/**
	 * Gets collection of ExchangeMessageInfo objects that contains
	 * information about mail messages in the specified folder.
	 */

	public ExchangeMessageInfoCollection listMessagesById(String folder, String messageId) {
		// Normalizes the ID to angle-bracket form and searches the folder deeply for message items
		// with that message-id header. The finished clause goes to listMessages(String, String),
		// which HTML-escapes it and the folder.
		if (StringHelper.isNullOrEmpty(folder)) {
			throw new ArgumentException("folder should not be null or empty.");
		}

		if (StringHelper.isNullOrEmpty(messageId)) {
			throw new ArgumentException("messageId should not be null or empty.");
		}

		// Each bracket is added on its own: abc@host becomes <abc@host>, while <abc@host only
		// gains the closing bracket.
		if (!StringHelper.startsWith(messageId, "<")) {
			messageId = StringHelper.concat(new String[] { "<", messageId });
		}

		if (!StringHelper.endsWith(messageId, ">")) {
			messageId = StringHelper.concat(messageId, ">");
		}

		String searchclauseFmt = StringHelper.concat(new String[] { selectClause,
				"FROM SCOPE(\'deep traversal of \"{0}\"\') WHERE ", "\"DAV:contentclass\" = \'urn:content-classes:message\'",
				" AND ", "\"urn:schemas:mailheader:message-id\" =\'{1}\'" });

		// Quotes inside the SQL string literal are doubled.
		String searchClause = StringHelper.format(searchclauseFmt,
				new Object[] { folder, StringHelper.replace(messageId, "'", "''") });

		return listMessages(folder, searchClause);
	}

	/**
	 * Gets collection of ExchangeMessageInfo objects that contains information
	 * about mail messages in the specified folder.
	 */

	@Override
	public ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
		// Lists every message; options are the bit flags read by listMessages(String, int, int).
		return listMessages(folder, -1, options);
	}

	/**
	 * Saves the message with the specified URI to a file.
	 */

	@Override
	public void saveMessage(String messageUri, String path) {
		// Validates both arguments, then GETs the escaped URI with Translate: f and copies the raw
		// response body to the file in 1024-byte blocks until a read returns 0. The file stream is
		// disposed in finally even when the request or a read throws.
		if (messageUri == null) {
			throw new ArgumentNullException("messageUri");
		}

		if (messageUri.length() == 0) {
			throw new ArgumentException("messageUri should not be empty.");
		}

		if (path == null) {
			throw new ArgumentNullException("path");
		}

		if (path.length() == 0) {
			throw new ArgumentException("path should not be empty.");
		}

		HttpWebRequest request = createRequest("GET", UrlCodec.escapeHtml(messageUri));
		request.getHeaders().set("Translate", "f");

		FileStream fileStream = new FileStream(path, 2, 2);

		try {

			HttpWebResponse response = (HttpWebResponse) request
					.endGetResponse(request.beginGetResponse(null, null));
			Stream responseStream = response.getResponseStream();

			byte[] contentBuffer = new byte[1024];
			// Each beginRead is ended at once by endRead, so every read completes before its block
			// is written, as a blocking read would.
			int read = responseStream.endRead(responseStream.beginRead(contentBuffer, 0, contentBuffer.length, null, null));
			while (read > 0) {
				fileStream.write(contentBuffer, 0, read);
				read = responseStream.endRead(responseStream.beginRead(contentBuffer, 0, contentBuffer.length, null, null));
			}

			responseStream.close();
		} finally {
			if (fileStream != null) {
				fileStream.dispose();
			}
		}
	}

	/**
	 * Saves the message with the specified URI to a stream.
	 */

	@Override
	public void saveMessageInternal(String messageUri, Stream stream) {
		// Does the same download as saveMessage but into a stream owned by the caller, which is
		// neither rewound nor closed here; loadMessage rewinds its own memory stream afterwards.
		if (StringHelper.isNullOrEmpty(messageUri)) {
			throw new ArgumentNullException("messageUri should not be null or emtpy.");
		}

		if (null == stream) {
			throw new ArgumentNullException("stream");
		}

		HttpWebRequest request = createRequest("GET", UrlCodec.escapeHtml(messageUri));
		request.getHeaders().set("Translate", "f");

		HttpWebResponse response = (HttpWebResponse) request.endGetResponse(request.beginGetResponse(null, null));
		Stream responseStream = response.getResponseStream();

		byte[] contentBuffer = new byte[1024];
		int read = responseStream.endRead(responseStream.beginRead(contentBuffer, 0, contentBuffer.length, null, null));
		while (read > 0) {
			stream.write(contentBuffer, 0, read);
			read = responseStream.endRead(responseStream.beginRead(contentBuffer, 0, contentBuffer.length, null, null));
		}

		responseStream.close();
	}

	/**
	 * Sends the specified MailMessage.
	 */

	@Override
	public void send(MailMessage message) {

		// PUTs the message's EML form to a new GUID-named .eml item in the Drafts folder and
		// expects 201. It then MOVEs that item to the submission URI with overwrite and rename off
		// and infinite depth. ExchangeException passes through; other runtime failures are wrapped
		// as a send failure.
		if (message == null) {
			throw new ArgumentNullException("message");
		}

		// The flag is changed on the caller's own object before the EML is written, so the
		// uploaded copy is marked as not a draft.
		message.isDraft(false);

		String uid = StringHelper.Empty;
		String time = Guid.newGuid().toString();
		String href = StringHelper.concat(new String[] { getMailboxInfo().getDraftsUri(), "/", time, ".eml" });
		HttpWebResponse response = null;

		try {
			HttpWebRequest request = createRequest("PUT", href);

			MemoryStream memoryStream = new MemoryStream();
			try {
				message.writeEml(memoryStream);
				memoryStream.setPosition(0L);
				byte[] sendBufferBody = memoryStream.toArray();

				request.setContentLength((long) sendBufferBody.length);
				Stream requestStream = request.getRequestStream();
				if (requestStream != null) {
					requestStream.write(sendBufferBody, 0, sendBufferBody.length);
					requestStream.close();
				}
			} finally {
				if (memoryStream != null) {
					memoryStream.dispose();
				}
			}

			response = (HttpWebResponse) request.getResponse();

			if (response.getStatusCode() != 201) {
				throw new ExchangeException("Fail to create draft mail message:");
			}

			// The MOVE is issued only after the draft upload returned 201, and the draft's href is
			// its source.
			moveResource(href, getMailboxInfo().getSubmissionUri(), false, false, "infinity", timeout);

		} catch (ExchangeException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw new ExchangeException("Fail to send mail message.", ex);
		} finally {
			if (response != null) {
				response.close();
			}
		}
	}

	/**
	 * This method sets the read flag for the message
	 */

	@Override
	public void setReadFlag(String messageUri) {
		setReadFlag(messageUri, true);
	}

	/**
	 * This method sets the read flag for the message
	 */

	public void setReadFlag(String messageUri, boolean suppressReceipt) {
		if (StringHelper.isNullOrEmpty(messageUri)) {
			throw new ArgumentException("The messageUri is not specified.");
		}

		// With suppressReceipt the element becomes <ns0:read ns0:flags="1">1</ns0:read>; otherwise
		// it is <ns0:read>1</ns0:read>. The PROPPATCH goes to messageUri as given, without
		// HTML-escaping, and its response is closed unread.
		String flags = suppressReceipt ? " ns0:flags=\"1\"" : StringHelper.Empty;

		String readFmt = StringHelper.concat(new String[] { "<?xml version=\"1.0\" encoding=\"utf-8\"?>",
				"<D:propertyupdate xmlns:ns0=\"urn:schemas:httpmail:\" xmlns:D=\"DAV:\">",
				"<D:set><D:prop><ns0:read{0}>1</ns0:read></D:prop></D:set></D:propertyupdate>" });
		String readFlagPatch = StringHelper.format(readFmt, new Object[] { flags });

		HttpWebRequest request = createRequest("PROPPATCH", messageUri);
		request.setContentType("text/xml");
		// Content-Length is the byte count of the patch text in the default encoding.
		request.setContentLength((long) ByteEncoding.getDefault().getBytes(readFlagPatch).length);
		StreamWriter writer = new StreamWriter(request.getRequestStream());
		writer.write(readFlagPatch);
		writer.close();

		request.getResponse().close();
	}

	/**
	 * Gets collection of ExchangeFolderInfo that contains information about
	 * public folder tree.
	 */

	@Override
	public ExchangeFolderInfoCollection listPublicFolders() {
		// Keeps only the scheme, the host and any non-default port of the mailbox root URI, then
		// appends /public/. A root of <scheme>://<host>:<port>/<path> therefore lists the folders
		// under <scheme>://<host>:<port>/public/.
		Uri itemUri = new Uri(getMailboxInfo().getRootUri());
		TextBuilder builder = new TextBuilder();
		builder.appendFormat("{0}://{1}", new Object[] { itemUri.getScheme(), itemUri.getHost() });

		if (!itemUri.isDefaultPort()) {
			builder.appendFormat(":{0}", new Object[] { ObjectConverter.toObject(Integer.valueOf(itemUri.getPort())) });
		}

		builder.append("/public/");

		return listSubFolders(builder.toString());
	}

	/**
	 * Gets collection of ExchangeFolderInfo that contains information about
	 * folder tree.
	 */

	@Override
	public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
		// A null folder name makes listFolders return every visible folder instead of one matched
		// by display name.
		return listFolders(parentFolderUri, null);
	}

	/**
	 * Gets the MailMessage.
	 */

	@Override
	public MailMessage fetchMessage(String messageUri) {
		// Downloads through loadMessage after HTML-escaping the URI, so the whole EML is held in
		// memory before it is parsed.
		if (messageUri == null) {
			throw new ArgumentNullException("messageUri");
		}

		if (messageUri.length() == 0) {
			throw new ArgumentException("messageUri should not be empty.");
		}

		return loadMessage(UrlCodec.escapeHtml(messageUri));
	}

	/**
	 * Gets the MapiMessage.
	 */

	public MapiMessage fetchMapiMessage(String messageUri) {
		// Makes two requests for the same item: a GET for the EML content and a PROPFIND for all
		// its properties, which fromMailMessageWithNamedProperties then combines.
		if (messageUri == null) {
			throw new ArgumentNullException("messageUri");
		}

		if (messageUri.length() == 0) {
			throw new ArgumentException("messageUri should not be empty.");
		}

		return MapiMessage.fromMailMessageWithNamedProperties(fetchMessage(messageUri),
				getItemProperties(UrlCodec.escapeHtml(messageUri)));
	}

	/**
	 * Deletes the specified mail message
	 */

	@Override
	public void deleteMessage(String messageUri) {
		// Deletes without first patching the read flag.
		deleteMessage(messageUri, false);
	}

	/**
	 * Deletes the specified mail message
	 */

	public void deleteMessage(String messageUri, boolean suppressReceipt) {
		// When suppressReceipt is true, a PROPPATCH first sets read with ns0:flags="96" on the URI
		// as given. A DELETE then goes to the HTML-escaped URI, and 200, 202 and 204 count as
		// success.
		if (messageUri == null) {
			throw new ArgumentNullException("messageUri");
		}

		if (messageUri.length() == 0) {
			throw new ArgumentException("messageUri should not be empty.");
		}

		HttpWebResponse response = null;
		String itemUri;

		itemUri = UrlCodec.escapeHtml(messageUri);
		try {

			String readFlag = StringHelper.concat(new String[] { "<?xml version=\"1.0\" encoding=\"utf-8\"?>",
					"<D:propertyupdate xmlns:ns0=\"urn:schemas:httpmail:\" xmlns:D=\"DAV:\">",
					"<D:set><D:prop><ns0:read ns0:flags=\"96\">1</ns0:read></D:prop></D:set></D:propertyupdate>" });

			if (suppressReceipt) {
				HttpWebRequest request = createRequest("PROPPATCH", messageUri);
				request.setContentType("text/xml");
				request.setContentLength((long) ByteEncoding.getDefault().getBytes(readFlag).length);
				StreamWriter writer = new StreamWriter(request.getRequestStream());
				writer.write(readFlag);
				writer.close();

				// The PROPPATCH response is closed right away; the variable is then reused for the
				// DELETE, so the finally block closes that response.
				response = (HttpWebResponse) request.getResponse();
				response.close();
			}
			HttpWebRequest webReq = createRequest("DELETE", itemUri);
			response = (HttpWebResponse) webReq.getResponse();

			if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
				throw new ExchangeException(StringHelper.concat(new String[] { "Fail to delete :", response.getStatusDescription() }));
			}
		} catch (ExchangeException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw new ExchangeException(ex.getMessage(), ex);
		} finally {
			if (response != null) {
				response.close();
			}
		}
	}

	/**
	 * Removes a MapiContact associated with ExchangeClient.
	 */

	@Override
	public void deleteContact(MapiContact contact) {
		// Only a contact that carries an item URI, such as one set by createContact, can be
		// removed; otherwise this throws before any request.
		if (StringHelper.isNullOrEmpty(contact.getItemUri())) {
			throw new ExchangeException(
					"MapiContact can be deleted only in case if contact has been created or retrieved by ExchangeClient.");
		}

		deleteContact(contact.getItemUri());
	}

	/**
	 * Removes a Contact Id.
	 */

	@Override
	public void deleteContact(String id) {
		// Sends DELETE to the HTML-escaped ID and accepts 200, 202 or 204. Other statuses throw
		// ExchangeException with the status description, and other runtime failures are rewrapped
		// with their message.
		if (null == id) {
			throw new ArgumentNullException("id");
		}

		if (id.length() == 0) {
			throw new ArgumentException("id should not be empty.");
		}

		HttpWebResponse response = null;
		String itemUri = UrlCodec.escapeHtml(id);

		try {
			HttpWebRequest webReq = createRequest("DELETE", itemUri);
			response = (HttpWebResponse) webReq.getResponse();

			if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
				throw new ExchangeException(StringHelper.concat(new String[] { "Fail to delete :", response.getStatusDescription() }));
			}
		} catch (ExchangeException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw new ExchangeException(ex.getMessage(), ex);
		} finally {
			if (response != null) {
				response.close();
			}
		}
	}

	/**
	 * Appends the specified MailMessage to a folder.
	 */

	@Override
	public String appendMessage(String folder, MailMessage message) {
		// A message counts as sent unless it is a draft, so this overload never changes the draft
		// flag.
		return appendMessage(folder, message, !message.isDraft());
	}

	/**
	 * Appends the specified MailMessage to a folder
	 */

	@Override
	public String appendMessage(String folder, MailMessage message, boolean markAsSent) {
		if (StringHelper.isNullOrEmpty(folder)) {
			throw new ArgumentException("Folder should be specified", "folder");
		}

		if (message == null) {
			throw new ArgumentNullException("message");
		}

		// The message is cloned only when its flag must change, so the caller's message keeps its
		// own state: a draft passed with markAsSent true is uploaded as a non-draft copy.
		if (!message.isDraft() != markAsSent) {
			message = message.deepClone();
			message.isDraft(!markAsSent);
		}

		String time = Guid.newGuid().toString();
		// The item name is a new GUID plus .eml, joined with exactly one slash: both folder and
		// folder/ give folder/<guid>.eml.
		String uri = StringHelper.concat(
				new String[] { folder.charAt(folder.length() - 1) == '/' ? folder : StringHelper.concat(new String[] {folder, "/"}),
						time, ".eml" });

		HttpWebResponse response = null;

		try {
			HttpWebRequest request = createRequest("PUT", uri);

			// For an unsent message an empty item is created first, by a zero-length PUT that must
			// return 201. The content then goes out in a second PUT to the same URI on a fresh
			// request.
			if (!markAsSent) {
				request.setContentLength(0L);
				response = (HttpWebResponse) request.getResponse();

				if (response.getStatusCode() != 201) {
					throw new ExchangeException(
							StringHelper.format("Fail to append mail message:{0}", new Object[] { response.getStatusDescription() }));
				}

				response.close();
				request = createRequest("PUT", uri);
			}

			MemoryStream memoryStream = new MemoryStream();
			try {
				message.writeEml(memoryStream);
				memoryStream.setPosition(0L);
				byte[] sendBufferBody = memoryStream.toArray();
				request.setContentLength((long) sendBufferBody.length);
				Stream requestStream = request.getRequestStream();
				if (requestStream != null) {
					requestStream.write(sendBufferBody, 0, sendBufferBody.length);
					requestStream.close();
				}
			} finally {
				if (memoryStream != null) {
					memoryStream.dispose();
				}
			}

			response = (HttpWebResponse) request.getResponse();

			// The content PUT may return 200 as well as 201; on the unsent path it targets an item
			// that already exists.
			if (response.getStatusCode() != 200 && response.getStatusCode() != 201) {
				throw new ExchangeException(
						StringHelper.format("Fail to append mail message:{0}", new Object[] { response.getStatusDescription() }));
			}
		} catch (ExchangeException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw new ExchangeException("Fail to append mail message.", ex);
		} finally {
			if (response != null) {
				response.close();
			}
		}

		// The generated URI is returned so the caller can later fetch, move or delete the item.
		return uri;
	}

	/**
	 * Lists messages in the specified folder; bit 1 of the options enables
	 * deep traversal, bit 2 loads attachment details.
	 */

	@Override
	public ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages, int options) {
		// Builds a message-only query over the escaped folder and asks searchItems for at most
		// maxNumberOfMessages rows (-1 for all). When bit 2 is set, it then sends one
		// attachment-enumeration request per listed message and adds the entries it finds.
		if (StringHelper.isNullOrEmpty(folder)) {
			throw new ArgumentException("folder should not be null or empty.");
		}

		String queryFolder = UrlCodec.escapeHtml(folder);
		String searchclauseNonDeep = StringHelper.concat(new String[] { selectClause, "FROM SCOPE",
				"(\'shallow traversal of \"{0}\"\')", " WHERE ",
				"\"DAV:contentclass\" = \'urn:content-classes:message\' " });

		String searchclauseDeep = StringHelper.concat(new String[] { selectClause, "FROM SCOPE",
				"(\'deep traversal of \"{0}\"\')", " WHERE ", "\"DAV:contentclass\" = \'urn:content-classes:message\' " });

		String query = (options & 1) == 1 ? searchclauseDeep : searchclauseNonDeep;
				// These templates hold only {0}, so only the folder is substituted.
				String searchClause = StringHelper.format(query, new Object[] { queryFolder });

				DavMessageInfoCollection infoList = DavMessageInfoCollection.fromResponses(searchItems(queryFolder, searchClause, maxNumberOfMessages));

				if ((options & 2) == 2) {
					// Get each message's attachments:
					for (ExchangeMessageInfo info : infoList) {
						// currentRequest is overwritten for each message, so this branch makes one
						// extra round trip per listed message.
						currentRequest = createRequest("X-MS-ENUMATTS", info.getUniqueUri());

						HttpWebResponse webResponse = (HttpWebResponse) currentRequest.getResponse();

						try {

							XmlReader xmlReader = new XmlReader(webResponse.getResponseStream());
							xmlReader.read();
							MultiStatusResponse responseList = parseMultiStatus(xmlReader);
							ResponseEntry[] entries = responseList.getResponses();
							if (entries != null && entries.length > 0) {
								for (ResponseEntry entry : entries) {
									// tryCreate reports through a one-element array. Entries it
									// cannot turn into an attachment are skipped, and the rest are
									// appended to the message info's attachment list.
									ExchangeAttachmentInfo[] attachInfo = new ExchangeAttachmentInfo[] { null };
									boolean result = ExchangeAttachmentInfo.tryCreate(entry, attachInfo);
									ExchangeAttachmentInfo attachment = attachInfo[0];
									if (result) {
										info.getAttachments().addItem(attachment);
									}
								}
							}

							xmlReader.close();

						} finally {
							if (webResponse != null) {
								webResponse.dispose();
							}
						}
					}
				}
				return infoList;
	}

	/**
	 * Gets the Attachment.
	 */

	@Override
	public Attachment fetchAttachment(String attachmentUri) {

		// Takes the attachment name from the last path segment, URL-decoded. It then GETs the
		// escaped URI with Translate: f and buffers the whole body in memory in 4096-byte reads.
		if (StringHelper.isNullOrEmpty(attachmentUri)) {
			throw new ArgumentException("Attachment uri is not specified");
		}

		String attachmentName = UrlCodec
				.decodeUrlDefault(PathHelper.getFileName(attachmentUri));

		currentRequest = createRequest("GET", UrlCodec.escapeHtml(attachmentUri));
		currentRequest.getHeaders().set("Translate", "f");
		HttpWebResponse response = (HttpWebResponse) currentRequest.getResponse();

		byte[] content = new byte[4096];
		Stream responseStream = response.getResponseStream();
		int position = 0;

		MemoryStream ms = new MemoryStream();

		// The loop ends when read returns 0 at the end of the stream.
		while ((position = responseStream.read(content, 0, content.length)) >= 1) {
			ms.write(content, 0, position);
		}
		response.close();

		// The memory stream is rewound so the Attachment reads its content from the start rather
		// than from the end position left by the writes.
		ms.seek(0L, 0);

		return new Attachment(ms, attachmentName);
	}

	/**
	 * This method stores specified folder tree to a new PersonalStorage file on
	 * a disk.
	 */

	@Override
	public void backup(ExchangeFolderInfoCollection folders, String fileName, int options) {
		// Creates a new PersonalStorage file and writes the folders into it through backupFolders;
		// the storage is disposed even if a folder fails.
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentException("A personal storage file is not specified");
		}

		PersonalStorage pst = PersonalStorage.create(fileName, 0);
		try {
			backupFolders(folders, pst, options);
		} finally {
			if (pst != null) {
				pst.dispose();
			}
		}
	}

	/**
	 * This method stores specified folder tree to a given stream.
	 */

	@Override
	public void backupInternal(ExchangeFolderInfoCollection folders, Stream stream, int options) {
		// Does what backup does, but builds the storage on a stream from the caller, which must be
		// writable; this is checked before anything is written.
		if (null == folders) {
			throw new ArgumentNullException("folders");
		}

		if (null == stream) {
			throw new ArgumentNullException("stream");
		}

		if (!stream.canWrite()) {
			throw new NotSupportedException("The given stream does not support writting");
		}

		PersonalStorage pst = PersonalStorage.createOnStream(stream, 0);
		try {
			backupFolders(folders, pst, options);
		} finally {
			if (pst != null) {
				pst.dispose();
			}
		}
	}

	/**
	 * This method returns information about the folder specified by its URI.
	 */

	public ExchangeFolderInfo getFolderInfo(String folderUri) {
		// Reads six DAV folder properties with a Depth 0 PROPFIND and builds the folder info from
		// whatever came back; only a completely empty result counts as failure.
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new ArgumentException("Folder is not specified.");
		}
		NamedPropertyKey[] namedPropertyKeys = new NamedPropertyKey[6];
		namedPropertyKeys[0] = new NamedPropertyKey("displayname", "DAV:");
		namedPropertyKeys[1] = new NamedPropertyKey("href", "DAV:");
		namedPropertyKeys[2] = new NamedPropertyKey("childcount", "DAV:");
		namedPropertyKeys[3] = new NamedPropertyKey("visiblecount", "DAV:");
		namedPropertyKeys[4] = new NamedPropertyKey("objectcount", "DAV:");
		namedPropertyKeys[5] = new NamedPropertyKey("parentname", "DAV:");
		MapiNamedProperty[] mapiNamedProperties = queryProperties(folderUri, namedPropertyKeys);

		if (mapiNamedProperties == null || mapiNamedProperties.length < 1) {
			throw new ExchangeException("Could not get the folder information.");
		}
		ExchangeFolderInfo folder = new ExchangeFolderInfo(mapiNamedProperties);
		return folder;
	}

	/**
	 * Gets whether specified folder exists.
	 */

	@Override
	public boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder) {
		// Uses a one-element array as an output slot: on success folder[0] holds the first folder
		// whose display name matches, otherwise it is set to null. The caller must pass an array
		// with at least one element.
		if (StringHelper.isNullOrEmpty(parentFolderUri)) {
			throw new ArgumentException("Parent folder is not specified");
		}

		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new ArgumentException("Folder name is not specified");
		}

		ExchangeFolderInfoCollection folders = listFolders(parentFolderUri, folderName);

		if (folders.size() == 0) {
			folder[0] = null;
			return false;
		}

		folder[0] = folders.get_Item(0);

		return true;
	}

	/**
	 * Creates a folder.
	 */

	@Override
	public void createFolder(String parentFolderUri, String name) {
		// Sends MKCOL to parent + "/" + name + "/", adding the separating slash only when it is
		// missing, so both parent and parent/ give parent/name/. Only 201 counts as success.
		if (StringHelper.isNullOrEmpty(parentFolderUri)) {
			throw new ArgumentException("Parent folder is not specified");
		}

		if (StringHelper.isNullOrEmpty(name)) {
			throw new ArgumentException("Folder name is not specified");
		}

		HttpWebRequest request = createRequest("MKCOL",
				StringHelper.concat(new String[] { parentFolderUri.charAt(parentFolderUri.length() - 1) == '/' ? parentFolderUri
						: StringHelper.concat(new String[] { parentFolderUri, "/" }), name, "/" }));

		HttpWebResponse response = (HttpWebResponse) request.getResponse();

		try {
			if (response.getStatusCode() != 201) {
				throw new ExchangeException(
						StringHelper.format("Fail to create folder:{0}", new Object[] { response.getStatusDescription() }));
			}
		} finally {
			if (response != null) {
				response.dispose();
			}
		}
	}

	/**
	 * Deletes a folder.
	 */

	@Override
	public void deleteFolder(String folderUri) {
		// Sends DELETE to the URI as given, without escaping; 200, 202 and 204 count as success.
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new ArgumentException("Folder is not specified");
		}

		HttpWebRequest request = createRequest("DELETE", folderUri);

		HttpWebResponse response = (HttpWebResponse) request.getResponse();

		try {
			if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
				throw new ExchangeException(
						StringHelper.format("Fail to delete folder:{0}", new Object[] { response.getStatusDescription() }));
			}
		} finally {
			if (response != null) {
				response.dispose();
			}
		}
	}

	/**
	 * Restores the entire personal storage file.
	 */

	@Override
	public void restore(String fileName, int options) {
		// Opens an existing storage file and restores all of its top-level folders through
		// restore(PersonalStorage, int); the storage is disposed afterwards.
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentException("Personal storage file is not speciifed");
		}

		PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
		try {
			restore(pst, options);
		} finally {
			if (pst != null) {
				pst.dispose();
			}
		}

	}

	/**
	 * Restores the entire personal storage from a given stream.
	 */

	@Override
	public void restoreInternal(Stream stream, int options) {
		// The stream must be readable; the storage opened on it is disposed once restoring ends or
		// fails.
		if (null == stream) {
			throw new ArgumentNullException("stream");
		}

		if (!stream.canRead()) {
			throw new NotSupportedException("The given stream does not support reading");
		}

		PersonalStorage pst = PersonalStorage.open(stream, false);
		try {
			restore(pst, options);
		} finally {
			if (pst != null) {
				pst.dispose();
			}
		}
	}

	/**
	 * Restores the entire personal storage file.
	 */

	@Override
	public void restore(PersonalStorage pst, int options) {
		// Restores each top-level folder of the storage under the mailbox root URI, except a
		// folder whose display name matches "Deleted items".
		if (null == pst) {
			throw new ArgumentNullException("pst");
		}

		FolderInfoCollection rootFolders = pst.getRootFolder().getSubFolders();

		for (FolderInfo rootFolder : rootFolders) {
			if (!StringHelper.equals(rootFolder.getDisplayName(), "Deleted items", (short) 5)) {
				// getMailboxInfo() is cached after its first call, so the root URI is fetched at
				// most once for the whole loop.
				restoreFolder(pst, rootFolder, getMailboxInfo().getRootUri(), options);
			}
		}

	}

	/**
	 * Restores the specified list of folders of the same top level folder.
	 */

	@Override
	public void restore(String fileName, ExchangeFolderInfoCollection folders, int options) {
		// Entry point that restores chosen server folders from the matching folders of a storage
		// file.
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentException("Personal storage file is not speciifed");
		}

		PersonalStorage pst = PersonalStorage.fromFile(fileName, false);
		try {
			restore(pst, folders, options);
		} finally {
			if (pst != null) {
				pst.dispose();
			}
		}
	}

	/**
	 * Restores the specified list of folders from a given stream of the same
	 * top level folder.
	 */

	@Override
	public void restoreInternal(Stream stream, ExchangeFolderInfoCollection folders, int options) {
		if (null == stream) {
			throw new ArgumentNullException("stream");
		}

		if (!stream.canRead()) {
			throw new NotSupportedException("The given stream does not support reading");
		}

		PersonalStorage pst = PersonalStorage.open(stream, false);
		try {
			restore(pst, folders, options);
		} finally {
			if (pst != null) {
				pst.dispose();
			}
		}
	}

	/**
	 * Restores the specified list of folders of the same top level folder.
	 */

	@Override
	public void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options) {
		// Each server folder is located in the storage by its path of display names through
		// restoreFolderByPath; an empty collection returns before any request.
		if (null == pst) {
			throw new ArgumentNullException("pst");
		}

		if (null == folders) {
			throw new ArgumentNullException("folders");
		}

		if (folders.size() == 0) {
			return;
		}

		for (ExchangeFolderInfo folder : folders) {
			restoreFolderByPath(pst, folder, options);
		}

	}

	/**
	 * Gets Global Address list
	 */

	@Override
	public MapiContactCollection listMailboxes() {

		// Builds the list from 26 address-list searches, one for each letter from a to z, all
		// appending to one collection. No duplicates are removed, so an entry returned by several
		// searches appears once per search.
		MapiContactCollection contactsList = new MapiContactCollection();

		for (char c = 'a'; c <= 'z'; c++) {

			searchGlobalAddressList(CharHelper.asString(c), contactsList);

		}

		return contactsList;
	}

	/**
	 * Resovles the specified unresolvedEntry against the global address list.
	 */

	@Override
	public MapiContactCollection resolveContact(String unresolvedEntry) {

		// Runs a single address-list search for the given text; searchGlobalAddressList rejects
		// empty text.
		MapiContactCollection contactsList = new MapiContactCollection();

		searchGlobalAddressList(unresolvedEntry, contactsList);

		return contactsList;
	}

    /**
     * Decodes %XX escapes and + signs. Plain characters are copied and each + becomes a space. A
     * run of consecutive escapes is collected into bytes and decoded at once with the default
     * encoding, so a multi-byte character spread over several escapes comes out whole. When
     * nothing was decoded, the input instance itself is returned.
     */
    static String decodeUrl(String encodedData) {

        if (encodedData == null) {
            return null;
        }

        boolean hasEscaped = false;
        StringBuilder buf = new StringBuilder();
        int len = encodedData.length();
        int idx = 0;
        while (idx < len) {
            char chr = encodedData.charAt(idx);
            if (chr != '%') {
                if (chr == '+') {
                    hasEscaped = true;
                    buf.append(' ');
                    idx++;
                    continue;
                }
                buf.append(chr);
                idx++;
                continue;
            }

            // Each escape takes three characters, so (len - idx) / 3 bytes is enough for the
            // longest run that can start here: for %41%42 at idx 0, 6 / 3 = 2 bytes.
            byte[] urlDecodedBytes = new byte[(len - idx) / 3];
            int urlDecodedBytesLen = 0;

            // The run ends at the first character that is not %, or when fewer than three
            // characters remain; idx + 2 < len ensures both digits exist before substring reads
            // them.
            while ((idx + 2 < len) && (chr == '%')) {
                final String csq = encodedData.substring(idx + 1, idx + 3);
                // The two characters after % are parsed by NumberParser and narrowed to one byte
                // by ObjectConverter.
                byte decodedByte = ObjectConverter.toByte(Integer.valueOf(NumberParser.parse(csq, 16)), 9);
                urlDecodedBytes[urlDecodedBytesLen++] = decodedByte;
                idx += 3;
                if (idx < len) {
                    chr = encodedData.charAt(idx);
                }
            }

            // A '%' too close to the end to start an escape sequence is kept as is.
            if (urlDecodedBytesLen == 0) {
                buf.append(chr);
                idx++;
                continue;
            }

            String decodedString = ByteEncoding.getDefault().getString(urlDecodedBytes,
                    0, urlDecodedBytesLen);
            buf.append(decodedString);
            // Set only once bytes were actually decoded, so a kept trailing % does not by itself
            // force a rebuilt string.
            hasEscaped = true;
        }

        if (!hasEscaped) {
            return encodedData;
        }

        return buf.toString();
    }

	/**
	 * Sums the folder sizes found in a SEARCH response.
	 */
	long parseFolderSize(Stream str) {

		// Scans the whole SEARCH response and adds up the text of every proptag element named
		// x0e080003 at depth 4, the depth of a property under multistatus, response, propstat and
		// prop. Each value must parse as a long. Both the stream and the reader are closed when
		// done.
		long size = 0;
		XmlReader xmlReader = null;

		try {
			xmlReader = new XmlReader(str);
			xmlReader.setWhitespaceHandling(2);

			while (xmlReader.read()) {
				if (xmlReader.isStartElement("x0e080003",
						"http://schemas.microsoft.com/mapi/proptag/")
						&& xmlReader.getDepth() == 4) {
					size += LongHelper.parse(xmlReader.readString());
				}
			}
		} catch (RuntimeException ex) {
			throw ex;
		} finally {
			if (str != null) {
				str.close();
			}
			if (xmlReader != null) {
				xmlReader.close();
			}
		}

		return size;
	}

	String buildQueryString(MailQuery mailQuery) {
		// Serializes the MailQuery under a MailQuery root element in memory and loads that XML
		// into a QueryStreamReader. It returns the URL-decoded, trimmed text of the MailQuery/Key
		// node. The stream is rewound to 0 before loading, because the writer leaves it at the
		// end.
		String mailQueryTag = "MailQuery";
		String xpath = StringHelper.format("{0}/{1}", new Object[] { mailQueryTag, "Key" });

		QueryStreamReader reader = new QueryStreamReader();

		MemoryStream memStream = new MemoryStream();
		try {
			XmlStreamWriter writer = XmlStreamWriter.create(memStream);
			writer.writeStartElement(mailQueryTag);
			mailQuery.writeXml(writer);
			writer.writeEndDocument();
			writer.flush();
			memStream.seek(0L, 0);
			// The reader loads the XML here, before the memory stream is disposed in finally, so
			// the later selectNodeValue call works on the reader alone.
			reader.load(memStream);
			writer.close();
		} finally {
			if (memStream != null) {
				memStream.dispose();
			}
		}

		String queryString = reader.selectNodeValue(xpath);

		return StringHelper.trim(decodeUrl(queryString));
	}

	/**
	 * Gets set of properties associated with specified resource.
	 */
	DavNamedProperty[] getItemProperties(String resourceAddress) {
		// PROPFINDs all properties of a single resource (Depth 0) and parses them with
		// parseNamedProperties. The writer is disposed before the response is requested, so the
		// body is finished.
		if (null == resourceAddress) {
			throw new ArgumentNullException("address");
		}

		if (resourceAddress.length() == 0) {
			throw new ArgumentException("address should not be empty.");
		}

		currentRequest = createRequest("PROPFIND", resourceAddress);

		String requestBody = StringHelper.concat(
				new String[] { "<?xml version=\"1.0\" ?>\n",
						"<D:propfind xmlns:D=\"DAV:\">\n<D:allprop/>\n</D:propfind>\n" });
		currentRequest.setContentType("text/xml");
		currentRequest.getHeaders().set("Depth", "0");
		int encodedBodyLength = encodingHelper.getByteCount(requestBody);
		currentRequest.setContentLength((long) encodedBodyLength);

		StreamWriter writer = new StreamWriter(currentRequest.getRequestStream());
		try {
			writer.write(requestBody);
		} finally {
			if (writer != null) {
				writer.dispose();
			}
		}
		HttpWebResponse response = (HttpWebResponse) currentRequest.getResponse();
		try {
			return parseNamedProperties(response.getResponseStream());
		} finally {
			if (response != null) {
				response.dispose();
			}
		}
	}

	/**
	 * Queries the specified properties of a resource.
	 */
	MapiNamedProperty[] queryProperties(String resourceAddress, NamedPropertyKey[] namedPropertyKeys) {
		// PROPFINDs only the listed properties (Depth 0), with a body from buildPropfindXml. It
		// returns the children of the first DAV:prop element in the reply and closes the response
		// in finally.
		XmlReader reader = null;
		HttpWebResponse response = null;
		try {
			currentRequest = createRequest("PROPFIND", resourceAddress);
			String requestBody = buildPropfindXml(namedPropertyKeys);
			currentRequest.setContentType("text/xml");
			currentRequest.getHeaders().set("Depth", "0");
			int encodedBodyLength = encodingHelper.getByteCount(requestBody);
			currentRequest.setContentLength((long) encodedBodyLength);

			StreamWriter writer = new StreamWriter(currentRequest.getRequestStream());

			writer.write(requestBody);
			writer.close();
			Stream responseStream;
			response = (HttpWebResponse) currentRequest.getResponse();
			responseStream = response.getResponseStream();
			return parseProperties(responseStream);
		} catch (RuntimeException ex) {
			throw ex;
		} finally {

			if (response != null) {
				response.close();
			}
			if (reader != null) {
				reader.close();
			}
		}
	}

	/**
	 * Loads the contents of the mail message.
	 */
	MailMessage loadMessage(String uri) {
		// Downloads the raw EML into memory, rewinds it to position 0 and parses it with
		// MailMessage.readEml. The URI must already be escaped, as fetchMessage does before
		// calling.
		MemoryStream memoryStream = new MemoryStream();
		try {
			saveMessageInternal(uri, memoryStream);
			memoryStream.setPosition(0L);
			return MailMessage.readEml(memoryStream);
		} finally {
			if (memoryStream != null) {
				memoryStream.dispose();
			}
		}
	}

	@Override
	protected void dispose(boolean disposing) {
		// Has nothing of its own to release; the base class performs the disposal.
		super.dispose(disposing);

	}

	/**
	 * Reads the named properties of a PROPFIND response.
	 */
	private static DavNamedProperty[] parseNamedProperties(Stream stream) {
		// Reads only the first DAV:prop element. Each child becomes a DavNamedProperty: its name
		// has _xNNNN_ escapes decoded, its type comes from the dt attribute (empty when absent),
		// and its value is the element text. A property is kept only when its namespace URI is
		// empty or its decoded name is the one name checked below.
		XmlReader reader = new XmlReader(stream);
		try {
			ArrayList ps = new ArrayList();
			reader.setWhitespaceHandling(2);
			while (reader.read()) {
				if ("prop".equals(reader.getLocalName()) && "DAV:".equals(reader.getNamespaceURI())) {
					int propLevel = reader.getDepth() + 1;
					if (reader.read()) {
						// readElementContent moves the reader past each child, so the depth check
						// ends the loop at the closing prop element.
						while (reader.getDepth() == propLevel) {
							String name = reader.getNamespaceURI();
							DavNamedProperty psprop = new DavNamedProperty();
							psprop.setName(decodePropertyName(reader.getLocalName()));

							String typeName;
							typeName = reader.getAttribute("dt", "urn:uuid:c2f41010-65b3-11d1-a29f-00aa00c14882/");
							if (typeName == null)
							{
								typeName = StringHelper.Empty;
							}

							psprop.setType(typeName);
							psprop.setValue(reader.readElementContent());
							if ("outlookmessageclass".equals(psprop.getName()) ||
								StringHelper.isNullOrEmpty(name) ) {
								ps.addItem(psprop);
							}
						}
						break;
					}
				}
			}

			return ObjectConverter.castArray(ps.toArray(ObjectConverter.typeOf(DavNamedProperty.class)),
					DavNamedProperty[].class);
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}

	/**
	 * Replaces the _xNNNN_ escapes of a property name with the characters
	 * they encode.
	 */
	private static String decodePropertyName(String input) {
		// Splits on _x<digits>_ escapes; the resulting pieces include the escapes themselves,
		// which are recognized by their leading underscore. For _x0020_ the text between _x and
		// the closing underscore (offset 2, length 7 - 3 = 4) is 0020. It is parsed by
		// PropertyNameFormatter, and the int's bytes are decoded as Unicode text.
		String[] arrayString = RegexHelper.split(input, "(_x[0-9]+_)");
		TextBuilder bld = new TextBuilder();
		for (String str : arrayString) {
			if (!StringHelper.isNullOrEmpty(str)) {
				if (str.charAt(0) == '_') {
					int val = PropertyNameFormatter.parse(StringHelper.substring(str, 2, str.length() - 3), 515);
					bld.append(ByteEncoding.getUnicode().getString(ByteConverter.getBytes(val)));
				} else {
					bld.append(str);
				}
			}
		}

		return bld.toString();
	}

	/**
	 * Reads the contacts of a PROPFIND response.
	 */
	private static MapiContact[] parseContacts(Stream stream) {
		// Collects the children of each DAV:prop element into a property list. Whenever a
		// DAV:response node is reached, the list becomes a MapiContact and a new list starts. A
		// final flush after the loop handles properties that no response node follows, and lists
		// that MapiContact rejects with InvalidOperationException are dropped.
		XmlReader reader = new XmlReader(stream);
		try {
			reader.setWhitespaceHandling(2);
			ArrayList allProperties = new ArrayList();
			ArrayList properties = new ArrayList();
			while (reader.read()) {
				if ("prop".equals(reader.getLocalName()) && "DAV:".equals(reader.getNamespaceURI())) {
					int propLevel = reader.getDepth() + 1;
					if (reader.read()) {
						while (reader.getDepth() == propLevel) {
							MapiNamedProperty prop = new MapiNamedProperty();
							prop.setName(reader.getLocalName());
							prop.setNamespace(reader.getNamespaceURI());
							prop.setValue(reader.readElementContent());
							properties.addItem(prop);
						}
					}
				}
				// Both the start and end tags of a response match here. At a start tag the list is
				// normally empty, so each contact is built at the closing tag of the response that
				// held its properties.
				if ("response".equals(reader.getLocalName()) && "DAV:".equals(reader.getNamespaceURI())) {
					if (properties.size() > 0) {
						try {
							MapiNamedProperty[] javaPropList = ObjectConverter
									.castArray(properties.toArray(ObjectConverter.typeOf(MapiNamedProperty.class)),
											MapiNamedProperty[].class);
							MapiContact contact = new MapiContact(javaPropList);
							allProperties.addItem(contact);
						} catch (InvalidOperationException ex) {
							// Entries that cannot form a contact are skipped.
						}
					}

					properties = new ArrayList();
				}
			}

			if (properties.size() > 0) {
				try {
					MapiNamedProperty[] javaPropList = ObjectConverter
							.castArray(properties.toArray(ObjectConverter.typeOf(MapiNamedProperty.class)),
									MapiNamedProperty[].class);
					MapiContact contact = new MapiContact(javaPropList);
					allProperties.addItem(contact);
				} catch (InvalidOperationException ex) {
					// Entries that cannot form a contact are skipped.
				}
			}
			return ObjectConverter.castArray(allProperties.toArray(ObjectConverter.typeOf(MapiContact.class)),
					MapiContact[].class);
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}

	/**
	 * Builds the PROPFIND request body for the specified properties.
	 */
	private static String buildPropfindXml(NamedPropertyKey[] keys) {
		// Writes <D:propfind> with one xmlns declaration per distinct key namespace: DAV: is fixed
		// as D, and others get ns0, ns1 and so on in first-seen order. An empty prefix:name
		// element per key follows inside <D:prop>, and the document is returned as text read back
		// with the default encoding.
		boolean hasRename = false;
		Hashtable namespaces = new Hashtable();
		namespaces.addItem("DAV:", "D");

		Stream stream = new MemoryStream();
		XmlTextWriter xmlwriter = new XmlTextWriter(stream, ByteEncoding.getDefault());

		xmlwriter.writeStartDocument();
		xmlwriter.writeStartElement("D", "propfind", "DAV:");

		int i = 0;
		for (int num1 = 0; num1 < keys.length; num1++) {
			String ns = keys[num1].getNamespace();

			if (!namespaces.containsKey(ns)) {

				namespaces.addItem(ns, StringHelper.concat(new String[] { "ns", IntFormatter.format(i) }));

				// The declarations are written right after the propfind start tag, while it is
				// still open, because attributes cannot be added once a child element has started.
				xmlwriter.writeAttributeString(StringHelper.concat(new String[] { "xmlns:ns", IntFormatter.format(i) }), ns);

				i++;
			}
		}


		xmlwriter.writeStartElement("D", "prop", "DAV:");
		for (int num1 = 0; num1 < keys.length; num1++) {
			String name = keys[num1].getName();
			String ns = keys[num1].getNamespace();

			// Names starting with "0x" are written with a placeholder prefix and restored afterwards.
			if (StringHelper.startsWith(name, "0x")) {
				// XML element names cannot start with a digit, so a name such as 0x1234 is written
				// as xxx01234 and turned back by the replace after serialization; with the first
				// extra namespace the result reads ns0:0x1234.
				name = StringHelper.replace(name, "0x", "xxx0");
				hasRename = true;
			}

			xmlwriter.writeStartElement(StringHelper.concat(new String[] { (String) namespaces.get_Item(ns), ":", name }));
			xmlwriter.writeEndElement();
		}

		xmlwriter.writeEndElement();
		xmlwriter.writeEndDocument();
		xmlwriter.flush();
		stream.seek(0L, 0);
		StreamReader reader = new StreamReader(stream, ByteEncoding.getDefault());
		String result = reader.readToEnd();
		xmlwriter.close();
		reader.close();

		if (hasRename) {
			result = StringHelper.replace(result, "xxx0", "0x");
		}
		return result;
	}

	/**
	 * builds search xml.
	 */

	private static String buildSearchXml(String sqlQuery, String scopeData, String[] excludes) {
		// Produces <D:searchrequest> with the SQL text in a DAV:sql element, escaped by the XML
		// writer. When scopeData is non-null, a repl block with a collblob (empty for an empty
		// string) and an optional resourcetag list comes first. Callers in this class pass null,
		// so only the sql element is written.
		Stream stream = new MemoryStream();
		XmlTextWriter xmlwriter = new XmlTextWriter(stream, ByteEncoding.getDefault());
		xmlwriter.writeStartDocument();
		xmlwriter.writeStartElement("D", "searchrequest", "DAV:");

		if (scopeData != null) {
			xmlwriter.writeAttributeString("xmlns:R", "http://schemas.microsoft.com/repl/");
			xmlwriter.writeStartElement("repl", "http://schemas.microsoft.com/repl/");
			xmlwriter.writeStartElement("collblob", "http://schemas.microsoft.com/repl/");

			if (scopeData.length() > 0) {
				xmlwriter.writeString(scopeData);
			}
			xmlwriter.writeEndElement();

			if (excludes != null) {
				xmlwriter.writeStartElement("resourcetaglist", "http://schemas.microsoft.com/repl/");
				for (int i = 0; i < excludes.length; i++) {
					xmlwriter.writeStartElement("resourcetag", "http://schemas.microsoft.com/repl/");
					xmlwriter.writeString(excludes[i]);
					xmlwriter.writeEndElement();
				}
				xmlwriter.writeEndElement();
			}
			xmlwriter.writeEndElement();
		}

		xmlwriter.writeStartElement("sql", "DAV:");
		xmlwriter.writeString(sqlQuery);
		xmlwriter.writeEndElement();
		xmlwriter.writeEndDocument();
		xmlwriter.flush();
		stream.seek(0L, 0);
		StreamReader reader = new StreamReader(stream, ByteEncoding.getDefault());
		String result = reader.readToEnd();
		xmlwriter.close();
		reader.close();
		return result;
	}

	private String buildSearchKey(XmlElement node) {
		// Turns a query element into SQL text, recursively. An element with a Disjunction
		// attribute becomes a parenthesized group of its children joined by AND or OR, and an
		// element with a Name attribute becomes one field restriction. For children A and B under
		// Or the result is "(A OR B) ". Another Disjunction value yields "() ", and an element
		// with neither attribute yields an empty string.
		if (null == node) {
			throw new ArgumentNullException("xmlQuery");
		}

		String vCon = StringHelper.Empty;
		if (node.getAttributes() != null) {
			if (node.getAttributes().getNamedItem("Disjunction") != null) {

				String curatr = node.getAttributes().getNamedItem("Disjunction").getValue();
				TextBuilder sb = new TextBuilder("(");
				if ("And".equals(curatr) || "Or".equals(curatr)) {
					Iterable<XmlElement> elementIterator = (Iterable<XmlElement>) node.getChildNodes();

					for (XmlElement elem : elementIterator) {
						// The builder equals "(" only before the first child, which is therefore
						// added without the connective.
						sb.append("(".equals(sb.toString()) ? buildSearchKey(elem)
								: StringHelper.format("{0} {1}",
										new Object[] { StringHelper.toUpperInvariant(curatr), buildSearchKey(elem) }));
					}
				}
				vCon = StringHelper.format("{0}) ", new Object[] { StringHelper.trim(sb.toString()) });
			} else if (node.getAttributes().getNamedItem("Name") != null) {
				String vConAtom = buildFieldRestriction(node);
				if (StringHelper.isNullOrEmpty(vConAtom)) {
					throw new InvalidOperationException("It is not possible to create the search key");
				}

				vCon = StringHelper.concat(vCon, StringHelper.format("{0} ", new Object[] { vConAtom }));
			}
		}

		return vCon;
	}

	/**
	 * Reads the Name, Operator and Value attributes, each empty when absent, and maps them through
	 * restrictionTokens. Indexes 0-8 are text fields, 9-10 date fields and 11-13 flag fields, and
	 * the operator's index picks the SQL form. Without a name or an operator the result is an
	 * empty string, which buildSearchKey rejects.
	 */
	private String buildFieldRestriction(XmlElement node) {
		if (node == null) {
			throw new ArgumentNullException("node");
		}

		if (node.getAttributes() != null) {
			String fieldName = StringHelper.Empty;
			String fieldOperator = StringHelper.Empty;
			String fieldValue = StringHelper.Empty;

			if (node.getAttributes().getNamedItem("Name") != null) {
				fieldName = node.getAttributes().getNamedItem("Name").getValue();
			}

			if (node.getAttributes().getNamedItem("Operator") != null) {
				fieldOperator = node.getAttributes().getNamedItem("Operator").getValue();
			}

			if (node.getAttributes().getNamedItem("Value") != null) {
				fieldValue = node.getAttributes().getNamedItem("Value").getValue();
			}

			if (!StringHelper.isNullOrEmpty(fieldName) && !StringHelper.isNullOrEmpty(fieldOperator)) {
				switch (restrictionTokens.indexOf(fieldName)) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				{

					switch (restrictionTokens.indexOf(fieldOperator)) {
					// For =, an empty value becomes the mapped IsEmpty test instead of a
					// comparison with ''.
					case 17:
					{
						return !StringHelper.isNullOrEmpty(fieldValue)
								? StringHelper.format("{0} {1} \'{2}\'", new Object[] {
										/* 0 */SqlTokenMapper.getPropertyName(fieldName),
										/* 1 */SqlTokenMapper.getOperator("="),
										/* 2 */fieldValue })
										: StringHelper.format("{0} {1}", new Object[] {
												/* 0 */SqlTokenMapper.getPropertyName(fieldName),
												/* 1 */SqlTokenMapper.getOperator("IsEmpty") });
					}
					// For !=, an empty value places the mapped Not before the field through the
					// {2} {0} {1} pattern.
					case 19:
					{
						return !StringHelper.isNullOrEmpty(fieldValue)
								? StringHelper.format("{0} {1} \'{2}\'", new Object[] {
										/* 0 */SqlTokenMapper.getPropertyName(fieldName),
										/* 1 */SqlTokenMapper.getOperator("!="),
										/* 2 */fieldValue })
										: StringHelper.format("{2} {0} {1}", new Object[] {
												/* 0 */SqlTokenMapper.getPropertyName(fieldName), /* 1 */
												SqlTokenMapper.getOperator("IsEmpty"),
												SqlTokenMapper.getOperator("Not") });
					}
					// Contains wraps the value in % signs, so a Value of abc yields <field> <op>
					// '%abc%'.
					case 14:
					{
						return !StringHelper.isNullOrEmpty(fieldValue)
								? StringHelper.format("{0} {1} \'%{2}%\'", new Object[] {
										/* 0 */SqlTokenMapper.getPropertyName(fieldName),
										/* 1 */SqlTokenMapper.getOperator("Contains"),
										/* 2 */fieldValue })
										: StringHelper.format("{0} {1}", new Object[] {
												/* 0 */SqlTokenMapper.getPropertyName(fieldName),
												/* 1 */SqlTokenMapper.getOperator("IsEmpty") });
					}
					// NotContains puts the mapped Not between the field and the Contains operator
					// through the {3} placeholder.
					case 15:
					{
						return !StringHelper.isNullOrEmpty(fieldValue)
								? StringHelper.format("{0} {3} {1} \'%{2}%\'", new Object[] {
										/* 0 */SqlTokenMapper.getPropertyName(fieldName),
										/* 1 */SqlTokenMapper.getOperator("Contains"),
										/* 2 */fieldValue, /* 3 */
										SqlTokenMapper.getOperator("Not") })
										: StringHelper.format("{2} {0} {1}", new Object[] {
												/* 0 */SqlTokenMapper.getPropertyName(fieldName),
												/* 1 */SqlTokenMapper.getOperator("IsEmpty"), /* 2 */
												SqlTokenMapper.getOperator("Not") });
					}
					// IsEmpty and IsNotEmpty ignore Value altogether.
					case 16:
					{
						return StringHelper.format("{0} {1}", new Object[] {
								/* 0 */SqlTokenMapper.getPropertyName(fieldName),
								/* 1 */SqlTokenMapper.getOperator("IsEmpty") });
					}
					case 18:
					{
						return StringHelper.format("{2} {0} {1}", new Object[] {
								/* 0 */SqlTokenMapper.getPropertyName(fieldName),
								/* 1 */SqlTokenMapper.getOperator("IsEmpty"), /* 2 */
								SqlTokenMapper.getOperator("Not") });
					}
					default: {
						throw new NotSupportedException(StringHelper.format(
								"Exchange protocol does not support \"{0}\" operator for text fields", new Object[] {
									/* 0 */fieldOperator }));
					}
					}
				}
				// The value is parsed as a date and written in the yyyy-MM-ddTHH:mm:ssZ pattern
				// inside a CAST to dateTime.
				case 9:
				case 10: {
					// Dates are compared as CAST("..." as 'dateTime') expressions.
					DateTime value = DateTime.parse(fieldValue).Clone();

					String tmpStr = StringHelper.format("CAST(\"{0}\" as 'dateTime')",
							new Object[] { value.toString("yyyy-MM-ddTHH:mm:ssZ") });

					switch (restrictionTokens.indexOf(fieldOperator)) {
					// For a value V this yields field >= CAST(V), joined by the mapped & operator
					// to field < CAST(V plus one day).
					case 17:
					{
						// Equality matches the whole day.
						String exclStr = StringHelper.format("CAST(\"{0}\" as 'dateTime')",
								new Object[] { value.addDays(1.0).Clone().toString("yyyy-MM-ddTHH:mm:ssZ") });
						tmpStr = StringHelper.format("{0} {1} {2}",
								new Object[] { SqlTokenMapper.getPropertyName(fieldName), SqlTokenMapper.getOperator(">="), tmpStr });
						exclStr = StringHelper.format("{0} {1} {2}",
								new Object[] { SqlTokenMapper.getPropertyName(fieldName), SqlTokenMapper.getOperator("<"), exclStr });
						tmpStr = StringHelper.format("{0} {1} {2}", new Object[] { tmpStr, SqlTokenMapper.getOperator("&"), exclStr });
						return tmpStr;
					}
					// The remaining date operators leave the switch and reach the shared return
					// below, which maps the operator token itself.
					case 19:
					{
						break;
					}
					case 20:
					{
						break;
					}
					case 21:
					{
						break;
					}
					default: {
						throw new NotSupportedException(StringHelper.format(
								"Exchange protocol does not support \"{0}\" operator for date fields",
								new Object[] { fieldOperator }));
					}
					}

					return StringHelper.format("{0} {1} {2}",
							new Object[] { SqlTokenMapper.getPropertyName(fieldName), SqlTokenMapper.getOperator(fieldOperator), tmpStr });
				}
				case 11:
				case 12:
				case 13:
				{
					// Flag fields accept only =, and the value is inserted without quotes.
					if ("=".equals(fieldOperator)) {
						return StringHelper.format("{0} = {1}", new Object[] {
								/* 0 */SqlTokenMapper.getPropertyName(fieldName), /* 1 */fieldValue });
					}

					throw new NotSupportedException(StringHelper.format(
							"Exchange protocol does not support \"{0}\" operator for flags", new Object[] {
								/* 0 */fieldOperator }));
				}
				// Field names outside indexes 0-13, including the operator and address-list
				// tokens, are rejected.
				default:
					throw new NotSupportedException(StringHelper
							.format("Exchange protocol does not support \"{0}\" as field name", new Object[] { fieldName }));
				}
			}
		}

		return StringHelper.Empty;
	}

	/**
	 * Moves the specified mail message to specified folder.
	 */
	public void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri) {

		// Moves without overwriting an item of the same name at the destination.
		moveMessage(msgInfo, destinationFolderUri, false);
	}

	/**
	 * Moves the specified mail message to specified folder.
	 */

	public void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri, boolean overwrite) {
		// The destination item is destinationFolderUri + "/" + the URL-escaped subject, so two
		// messages with the same subject map to the same target and the overwrite flag is sent to
		// the server as the Overwrite header.
		if (msgInfo == null) {
			throw new ArgumentNullException("msgInfo");
		}

		if (destinationFolderUri == null) {
			throw new ArgumentNullException("destinationFolderUri");
		}

		if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri))) {
			throw new ArgumentException("destinationFolderUri");
		}

		moveResource(msgInfo.getUniqueUri(),
				StringHelper.concat(new String[] { destinationFolderUri, "/", UrlCodec.escapeUrl(msgInfo.getSubject()) }), overwrite, false,
				"infinity", timeout);
	}

	/**
	 * Moves the message or the folder with the specified URI to the specified
	 * destination. Deprecated, use moveItems.
	 */
	@Deprecated
	public void moveItem(String source, String destination) {
		// Moves one resource to an exact destination URI with overwrite off.
		if (StringHelper.isNullOrEmpty(source)) {
			throw new ArgumentException("source");
		}

		if (StringHelper.isNullOrEmpty(destination)) {
			throw new ArgumentException("destination");
		}

		moveResource(source, destination, false, false, "infinity", timeout);
	}

	/**
	 * Moves the messages to the specified folder.
	 */

	public void moveItems(String destinationFolderUri, String... itemsUriArray) {

		// Moves each item into the folder under a generated name and retries with a fresh name
		// whenever the MOVE fails with 412. Any other failure ends the loop, and the items moved
		// before it stay moved.
		if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
			throw new ArgumentException("destinationFolderUri");
		}

		if (itemsUriArray == null || itemsUriArray.length == 0) {
			throw new ArgumentException("itemUriArray");
		}

		RandomGenerator increment = new RandomGenerator();

		for (String messageUri : itemsUriArray) {
			boolean retry = true;
			while (retry) {
				// The name joins the current ticks, a GUID with its dashes removed and the next
				// value of one RandomGenerator created for this call, so each retry gets a new
				// GUID.
				String messageUniqueName = StringHelper.concat(new String[] { destinationFolderUri, "/",
						LongHelper.format(DateTime.getNow().getTicks()),

						"-", StringHelper.replace(Guid.newGuid().toString(), "-", StringHelper.Empty),

						"-", IntFormatter.format(increment.next()) });

				try {
					moveResource(messageUri, messageUniqueName, false, false, "infinity", timeout);
					retry = false;
				} catch (WebException ex) {
					// A failed precondition on MOVE means the name is taken; retry with a new one.
					HttpWebResponse response = ObjectConverter.tryCast(ex.getResponse(), HttpWebResponse.class);
					String method = response != null ? response.getMethod() : null;
					method = method != null ? method : StringHelper.Empty;
					// Both the status and the request method are checked, so only a 412 answer to
					// a MOVE causes a retry; an exception without a response is rethrown.
					if (response != null && response.getStatusCode() == 412 && "MOVE".equals(StringHelper.toUpperInvariant(method))) {
						continue;
					} else {
						throw ex;
					}

				}
			}
		}
	}

	/**
	 * Sends MOVE with Destination, Depth, Overwrite (T/F) and Allow-rename (t/f) headers. The
	 * timeout argument replaces the one that createWebRequest set. The response is only closed,
	 * and errors are left to getResponse.
	 */
	private void moveResource(String source, String destination, boolean overwrite, boolean allowRename, String depth,
			int timeout) {
		HttpWebResponse response = null;
		try {
			HttpWebRequest request = createRequest("MOVE", source);

			request.getHeaders().set("Destination", destination);
			request.getHeaders().set("Depth", depth);
			request.setTimeout(timeout);
			request.getHeaders().set("Overwrite", overwrite ? "T" : "F");
			request.getHeaders().set("Allow-rename", allowRename ? "t" : "f");

			response = (HttpWebResponse) request.getResponse();
		} finally {
			if (response != null) {
				response.close();
			}
		}
	}

	/**
	 * Reads the properties of the first prop element of a PROPFIND response.
	 */
	private MapiNamedProperty[] parseProperties(Stream stream) {
		// Returns the children of the first DAV:prop element as name, namespace and text, or an
		// empty array if there is none; reading stops after that element, and the reader is not
		// closed here.
		ArrayList list = new ArrayList();
		XmlReader xmlReader = null;
		xmlReader = new XmlReader(stream);
		xmlReader.setWhitespaceHandling(2);

		while (xmlReader.read()) {
			if ("prop".equals(xmlReader.getLocalName()) && "DAV:".equals(xmlReader.getNamespaceURI())) {
				int propLevel = xmlReader.getDepth() + 1;
				MapiNamedProperty prop;

				if (xmlReader.read()) {
					while (xmlReader.getDepth() == propLevel) {
						prop = new MapiNamedProperty();

						prop.setName(xmlReader.getLocalName());
						prop.setNamespace(xmlReader.getNamespaceURI());
						prop.setValue(xmlReader.readElementContent());
						list.addItem(prop);
					}
					break;
				}
			}
		}

		MapiNamedProperty[] props = new MapiNamedProperty[list.size()];

		for (int i = 0; i < list.size(); i++) {
			props[i] = (MapiNamedProperty) list.get_Item(i);
		}

		return props;

	}

	/**
	 * Wraps the SQL text with buildSearchXml, SEARCHes the URI and parses the multistatus reply. A
	 * rowsCount other than -1 adds a rows range from 0 to rowsCount - 1, so 50 asks for rows 0-49.
	 * The reader is moved to its first node before parseMultiStatus continues reading.
	 */
	private ResponseEntry[] searchItems(String uri, String searchClause, int rowsCount) {
		XmlReader xmlReader = null;
		HttpWebResponse response = null;

		try {
			currentRequest = createRequest("SEARCH", uri);

			String searchXml = buildSearchXml(searchClause, null, null);
			currentRequest.setContentType("text/xml");

			if (rowsCount != -1) {
				currentRequest.addRange("rows", 0, rowsCount - 1);
			}

			if (sendContentLength) {
				currentRequest.setContentLength((long) encodingHelper.getByteCount(searchXml));
			}

			StreamWriter writer = new StreamWriter(currentRequest.getRequestStream());
			writer.write(searchXml);
			writer.close();

			response = (HttpWebResponse) currentRequest.getResponse();
			xmlReader = new XmlReader(response.getResponseStream());
			xmlReader.read();

			return parseMultiStatus(xmlReader).getResponses();
		} catch (RuntimeException ex) {
			throw ex;
		} finally {
			if (response != null) {
				response.close();
			}

			if (xmlReader != null) {
				xmlReader.close();
			}

		}
	}

	/**
	 * Walks a multistatus document. A repl/collblob value becomes the collection blob. Each
	 * DAV:response start element becomes a ResponseEntry holding its href, status and description
	 * plus one ComponentHolder per propstat, which holds the properties under prop along with its
	 * status and responsedescription. Unknown children are skipped, and each inner loop runs only
	 * while the reader stays one level below the element it started from.
	 */
	private MultiStatusResponse parseMultiStatus(XmlReader xmlReader) {
		ArrayList entriesList = new ArrayList();
		MultiStatusResponse entry = new MultiStatusResponse();
		xmlReader.setWhitespaceHandling(2);

		try {
			while (xmlReader.read()) {
				if ("repl".equals(xmlReader.getLocalName()) && "http://schemas.microsoft.com/repl/".equals(xmlReader.getNamespaceURI())) {
					if (xmlReader.isStartElement()) {
						if (xmlReader.read() && "collblob".equals(xmlReader.getLocalName())
								&& "http://schemas.microsoft.com/repl/".equals(xmlReader.getNamespaceURI())) {
							entry.setCollectionBlob(xmlReader.readString());
							xmlReader.skip();
						}
					}
				}

				if ("response".equals(xmlReader.getLocalName()) && "DAV:".equals(xmlReader.getNamespaceURI())
						&& xmlReader.isStartElement()) {
					int responseLevel = xmlReader.getDepth() + 1;

					ResponseEntry responseEntry = new ResponseEntry();
					ArrayList componentsList = new ArrayList();

					if (xmlReader.read()) {
						// Every branch either reads or skips, so the reader keeps moving forward
						// and the loop ends once it leaves the response's child level.
						while (xmlReader.getDepth() == responseLevel) {
							if ("propstat".equals(xmlReader.getLocalName()) && "DAV:".equals(xmlReader.getNamespaceURI())
									&& xmlReader.isStartElement()) {
								ComponentHolder component = new ComponentHolder();
								int propstatLevel = xmlReader.getDepth() + 1;
								if (xmlReader.read()) {
									while (xmlReader.getDepth() == propstatLevel) {
										if ("prop".equals(xmlReader.getLocalName())
												&& "DAV:".equals(xmlReader.getNamespaceURI())
												&& xmlReader.isStartElement()) {
											ItemArrayHolder itemArray = new ItemArrayHolder();
											ArrayList propertiesList = new ArrayList();
											int propLevel = xmlReader.getDepth() + 1;
											if (xmlReader.read()) {
												while (xmlReader.getDepth() == propLevel) {
													MapiNamedProperty prop = new MapiNamedProperty();
													prop.setName(xmlReader.getLocalName());
													prop.setNamespace(xmlReader.getNamespaceURI());
													prop.setValue(xmlReader.readElementContent());
													propertiesList.addItem(prop);
												}
											}

											MapiNamedProperty[] properties = new MapiNamedProperty[propertiesList
											                                                       .size()];
											for (int i = 0; i < propertiesList.size(); i++) {
												properties[i] = (MapiNamedProperty) propertiesList
														.get_Item(i);
											}

											itemArray.setItems(properties);
											component.setContents(itemArray);
										} else if ("status".equals(xmlReader.getLocalName())
												&& "DAV:".equals(xmlReader.getNamespaceURI())) {
											component.setName(xmlReader.readString());
											xmlReader.skip();
										} else if ("responsedescription".equals(xmlReader.getLocalName())
												&& "DAV:".equals(xmlReader.getNamespaceURI())) {
											component.setDescription(xmlReader.readString());
											xmlReader.skip();
										} else {
											xmlReader.skip();
										}
									}

									// A propstat is added even when it held no prop child; its
									// contents are then never set.
									componentsList.addItem(component);
								}
							} else if ("href".equals(xmlReader.getLocalName()) && "DAV:".equals(xmlReader.getNamespaceURI())) {
								responseEntry.setName(xmlReader.readString());
								xmlReader.skip();
							} else if ("status".equals(xmlReader.getLocalName()) && "DAV:".equals(xmlReader.getNamespaceURI())) {
								responseEntry.setCategory(xmlReader.readString());
								xmlReader.skip();
							} else if ("description".equals(xmlReader.getLocalName()) && "DAV:".equals(xmlReader.getNamespaceURI())) {
								responseEntry.setDescription(xmlReader.readString());
								xmlReader.skip();
							} else if ("changetype".equals(xmlReader.getLocalName())
									&& "http://schemas.microsoft.com/repl/".equals(xmlReader.getNamespaceURI())) {
								xmlReader.skip();
							} else {
								xmlReader.skip();
							}
						}

						ComponentHolder[] components = new ComponentHolder[componentsList.size()];
						for (int i = 0; i < componentsList.size(); i++) {
							components[i] = (ComponentHolder) componentsList.get_Item(i);
						}

						responseEntry.setEntries(components);
					}

					entriesList.addItem(responseEntry);
				} else if ("responsedescription".equals(xmlReader.getLocalName()) && "DAV:".equals(xmlReader.getNamespaceURI())) {
					// A top-level responsedescription is kept on the MultiStatusResponse itself
					// rather than on an entry.
					entry.setResponseDescription(xmlReader.readString());
				}
			}

			ResponseEntry[] entries = new ResponseEntry[entriesList.size()];

			for (int i = 0; i < entriesList.size(); i++) {
				entries[i] = (ResponseEntry) entriesList.get_Item(i);
			}
			entry.setResponses(entries);

			return entry;
		} catch (RuntimeException ex) {
			throw ex;
		}
	}

	/**
	 * Create a web request instance
	 */
	private HttpWebRequest createWebRequest(String path) {
		// Copies every client setting onto a new request for the path: chunking, redirects,
		// pre-authentication, keep-alive and timeout, plus cookies, client certificate,
		// credentials and proxy when each is set. A fixed browser-style User-Agent string goes
		// with each request.
		try {

			HttpWebRequest httpReq = (HttpWebRequest) WebRequest.create(path);
			httpReq.setSendChunked(sendChunked);
			httpReq.setAllowAutoRedirect(allowRedirects);

			httpReq.setPreAuthenticate(preAuthenticate);
			httpReq.setKeepAlive(keepAlive);
			httpReq.setTimeout(timeout);

			if (cookieContainer != null) {
				httpReq.setCookieContainer(cookieContainer);
			}

			if (clientCertificate != null) {
				httpReq.getClientCertificates().add(clientCertificate);
			}

			if (credentials != null) {
				httpReq.setCredentials(credentials);
			}

			if (proxy != null) {
				httpReq.setProxy(proxy);
			}

			httpReq.setUserAgent("Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");

			return httpReq;
		} catch (RuntimeException ex) {
			throw ex;
		}
	}

	/**
	 * Create a DAV request instance
	 */
	private HttpWebRequest createRequest(String method, String path) {
		// Every request in this class is built here; the method string, including WebDAV verbs
		// such as SEARCH or PROPPATCH, is set after the shared settings.
		HttpWebRequest httpReq = createWebRequest(path);
		httpReq.setMethod(method);

		if (cookieContainer != null) {
			httpReq.setCookieContainer(cookieContainer);
		}

		return httpReq;
	}

	/**
	 * Resolves the URI of the named mailbox, or returns the configured mailbox
	 * URI when no name is given.
	 */
	private String resolveFolderUri(String folderName) {
		// For a named mailbox the URI is rebuilt as <scheme>://<host>[:<port>]/exchange/<name>,
		// dropping the configured mailbox path. The port appears only when it is not the scheme's
		// default.
		if (StringHelper.isNullOrEmpty(folderName)) {
			return mailboxUri;
		} else {
			TextBuilder sb = new TextBuilder();
			Uri itemUri = new Uri(mailboxUri);

			sb.appendFormat("{0}://{1}", new Object[] { itemUri.getScheme(), itemUri.getHost() });
			if (!itemUri.isDefaultPort()) {
				sb.appendFormat(":{0}", new Object[] { ObjectConverter.toObject(Integer.valueOf(itemUri.getPort())) });
			}
			sb.appendFormat("/exchange/{0}", new Object[] { folderName });

			return sb.toString();
		}
	}

	/**
	 * Sends a PROPFIND request for all properties of the resource and its
	 * descendants.
	 */
	private HttpWebResponse propfindTree(String resourcePath) {
		// Works like getItemProperties but with Depth: infinity, so every descendant of the
		// resource is included; the caller owns the returned response and must dispose it.
		currentRequest = createRequest("PROPFIND", resourcePath);
		String requestBody = StringHelper.concat(new String[] { "<?xml version=\"1.0\" ?>\n",
				"<D:propfind xmlns:D=\"DAV:\">\n<D:allprop/>\n</D:propfind>\n" });
		currentRequest.setContentType("text/xml");
		currentRequest.getHeaders().set("Depth", "infinity");
		int encodedBodyLength = encodingHelper.getByteCount(requestBody);
		currentRequest.setContentLength((long) encodedBodyLength);

		StreamWriter writer = new StreamWriter(currentRequest.getRequestStream());
		try {
			writer.write(requestBody);
		} finally {
			if (writer != null) {
				writer.dispose();
			}
		}
		return (HttpWebResponse) currentRequest.getResponse();
	}

	private ExchangeFolderInfoCollection listFolders(String parentFolderUri, String folderName) {
		// Runs a SEARCH for visible folders directly in the escaped parent URI, narrowed to one
		// display name when one is given. An ExchangeFolderInfo is built from each response that
		// has at least one propstat component.
		if (StringHelper.isNullOrEmpty(parentFolderUri)) {
			throw new ArgumentException("parentFolderUri should be specified");
		}

		String allFoldersQuery = StringHelper
				.concat(new String[] {
						"SELECT \"DAV:displayname\", \"DAV:href\", \"DAV:childcount\", \"DAV:visiblecount\", \"DAV:objectcount\", \"DAV:parentname\"",
						" FROM \"{0}\" WHERE \"DAV:ishidden\" = False AND \"DAV:isfolder\" = True" });

		String concreteFolderQuery = StringHelper.concat(new String[] {
				"SELECT \"DAV:displayname\", \"DAV:href\", \"DAV:childcount\", \"DAV:visiblecount\", \"DAV:objectcount\", \"DAV:parentname\"",
				" FROM \"{0}\" WHERE \"DAV:ishidden\" = False AND \"DAV:isfolder\" = True AND \"DAV:displayname\" = '{1}'" });

		String uri = UrlCodec.escapeHtml(parentFolderUri);
		String query = null;

		if (StringHelper.isNullOrEmpty(folderName)) {
			query = StringHelper.format(allFoldersQuery, new Object[] { uri });
		} else {
			// Quotes inside the SQL string literal are doubled.
			query = StringHelper.format(concreteFolderQuery,
					new Object[] { uri, StringHelper.replace(folderName, "'", "''") });
		}

		ResponseEntry[] foldersList = searchItems(uri, query, -1);

		ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();
		if (foldersList != null && foldersList.length > 0) {
			for (ResponseEntry entry : foldersList) {
				if (entry != null && entry.getEntries() != null && entry.getEntries().length > 0) {
					folders.addItem(new ExchangeFolderInfo(entry.getEntries()));
				}
			}
		}

		return folders;
	}

	private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int options) {
		// Backs up each folder as the root of its own path; an empty collection returns without
		// touching the storage.
		if (null == folders) {
			throw new ArgumentNullException("folders");
		}

		if (null == pst) {
			throw new ArgumentNullException("pst");
		}

		if (folders.size() == 0) {
			return;
		}

		for (ExchangeFolderInfo folder : folders) {
			backupFolder(folder, pst, null, options);
		}
	}

	/**
	 * Finds or creates the storage folder for the server folder and adds every message in it,
	 * converted to a Unicode MapiMessage. With option bit 1 it recurses into the subfolders under
	 * the storage folder just found.
	 */
	private void backupFolder(ExchangeFolderInfo folder, PersonalStorage pst, FolderInfo pstParentFolder, int options) {
		if (null == folder) {
			throw new ArgumentNullException("folder");
		}

		if (null == pst) {
			throw new ArgumentNullException("pst");
		}

		StringCollection fNames = new StringCollection();
		ExchangeFolderInfo temp;
		FolderInfo pstFolder;

		// For a top-level call, display names are collected up the parent chain with one
		// getFolderInfo request per level, leaving out the folder that has no parent URI. For root
		// > Inbox > Work the names are Work, Inbox, and the loop below creates Inbox and then Work
		// under the storage root.
		if (pstParentFolder == null) {
			fNames.addItem(folder.getDisplayName());
			temp = folder;
			while (!StringHelper.isNullOrEmpty(temp.getParentUri())) {
				temp = getFolderInfo(temp.getParentUri());

				if (!StringHelper.isNullOrEmpty(temp.getParentUri())) {
					fNames.addItem(temp.getDisplayName());
				}
			}

			pstFolder = pst.getRootFolder();
			for (int i = fNames.size() - 1; i >= 0; i--) {
				FolderInfo tmp = pstFolder.getSubFolder(fNames.get_Item(i));

				if (tmp == null) {
					tmp = pstFolder.addSubFolder(fNames.get_Item(i));
				}

				pstFolder = tmp;
			}
		} else {
			// Nested calls reuse the parent storage folder and match the subfolder by display
			// name, creating it when absent.
			pstFolder = pstParentFolder.getSubFolder(folder.getDisplayName());

			if (pstFolder == null) {
				pstFolder = pstParentFolder.addSubFolder(folder.getDisplayName());
			}
		}

		ExchangeMessageInfoCollection mInfo = listMessages(folder.getUri());

		for (ExchangeMessageInfo msgInfo : mInfo) {
			// Each message is fetched in full, with one GET per message, before conversion.
			pstFolder.addMessage(MapiMessage.fromMailMessage(fetchMessage(msgInfo.getUniqueUri()),
					MapiConversionOptions.getUnicodeFormat()));
		}

		if ((options & 1) == 1) {
			ExchangeFolderInfoCollection subFolders = listSubFolders(folder.getUri());

			for (ExchangeFolderInfo subF : subFolders) {
				backupFolder(subF, pst, pstFolder, options);
			}
		}
	}

	/**
	 * Looks up a server folder under the destination with the storage folder's display name. When
	 * none exists it creates one and looks it up again. It then restores the folder's contents and
	 * subfolders into it.
	 */
	private void restoreFolder(PersonalStorage pst, FolderInfo pstFolder, String strDestinationFolder, int options) {
		if (pst == null) {
			throw new ArgumentNullException("pst");
		}

		if (pstFolder == null) {
			throw new ArgumentNullException("pstFolder");
		}

		ExchangeFolderInfo[] exFolder = new ExchangeFolderInfo[] { null };

		// The local holds the negated lookup result: true means no folder with that name was
		// found.
		boolean folderExists = !folderExists(strDestinationFolder, pstFolder.getDisplayName(), exFolder);
		ExchangeFolderInfo info = exFolder[0];

		if (folderExists) {
			createFolder(strDestinationFolder, pstFolder.getDisplayName());
			exFolder[0] = info;
			folderExists(strDestinationFolder, pstFolder.getDisplayName(), exFolder);
			info = exFolder[0];
		}

		restoreFolderContents(pst, pstFolder, info, options, true);
	}

	/**
	 * Brings one server folder in line with a storage folder. Option bit 2 deletes server
	 * subfolders that have no storage folder of the same display name, and subfolders are restored
	 * recursively when restoreSubFolders is true or bit 1 is set. Each storage message with no
	 * server message of equal subject and date is converted by the interpreter for its message
	 * class and appended. With bit 4, server messages with no storage match are deleted.
	 */
	private void restoreFolderContents(PersonalStorage pst, FolderInfo pstFolder, ExchangeFolderInfo exFolder,
			int options, boolean restoreSubFolders) {
		if (pst == null) {
			throw new ArgumentNullException("pst");
		}

		if (pstFolder == null) {
			throw new ArgumentNullException("pstFolder");
		}

		FolderInfoCollection subFoldersPst = pstFolder.getSubFolders();
		if ((options & 2) == 2)
		{
			ExchangeFolderInfoCollection subFoldersEx = listSubFolders(exFolder.getUri());
			deleteMissingFolders(subFoldersPst, subFoldersEx);
		}

		if (restoreSubFolders
				|| (options & 1) == 1) {
			for (FolderInfo subPst : subFoldersPst) {
				restoreFolder(pst, subPst, exFolder.getUri(), options);
			}
		}

		MessageInfoCollection pstMessages = pstFolder.getContents();
		ExchangeMessageInfoCollection exMessages = listMessages(exFolder.getUri());

		boolean found = false;
		
		for (MessageInfo p : pstMessages) {
			found = false;

			MapiMessage mapiMsg = pst.extractMessage(p);

			for (ExchangeMessageInfo ex : exMessages) {
				// A pair matches when the subjects are both null or equal and either the dates
				// agree in UTC or the server's internal date is DateTime.MinValue, so an undated
				// server message matches any storage message with the same subject.
				if (((ex.getSubject() == null && mapiMsg.getSubject() == null)
				|| (ex.getSubject() != null && StringHelper.equals(ex.getSubject(), mapiMsg.getSubject()))) &&
					(DateTime.op_Equality(ex.getInternalDate().toUniversalTime(), mapiMsg.getMessageFlags().toUniversalTime()) ||
							DateTime.op_Equality(ex.getInternalDate(), DateTime.MinValue))) {
					found = true;
					break;
				}
			}

			if (!found) {

				MailMessageInterpretor interpretor = MailMessageInterpretorFactory.getInstance()
						.getIntepretor(mapiMsg.getMessageClass());

				MailMessage newMsg = interpretor.interpret(mapiMsg);
				// appendMessage(folder, message) keeps the interpreted message's draft flag, so a
				// message that counts as sent stays sent.
				appendMessage(exFolder.getUri(), newMsg);
			}
		}

		if ((options & 4) == 4)
		{
			for (ExchangeMessageInfo ex : exMessages) {
				found = false;

				for (MessageInfo p : pstMessages) {
					MapiMessage mapiMsg = pst.extractMessage(p);

					if (((ex.getSubject() == null && mapiMsg.getSubject() == null)
					|| (ex.getSubject() != null && StringHelper.equals(ex.getSubject(), mapiMsg.getSubject()))) &&
						(DateTime.op_Equality(ex.getInternalDate().toUniversalTime(), mapiMsg.getMessageFlags().toUniversalTime()) ||
								DateTime.op_Equality(ex.getInternalDate(), DateTime.MinValue))) {
						found = true;
						break;
					}
				}

				if (!found) {
					deleteMessage(ex.getUniqueUri());
				}
			}
		}
	}
	/**
	 * Restore folder by path
	 */
	private void restoreFolderByPath(PersonalStorage pst, ExchangeFolderInfo exFolder, int options) {
		// Rebuilds the display-name path of the server folder the way backupFolder does and
		// follows it down from the storage root, returning silently when any level is missing. The
		// contents are restored without recursion unless option bit 1 asks for subfolders.
		if (pst == null) {
			throw new ArgumentNullException("pst");
		}

		StringCollection fNames = new StringCollection();
		ExchangeFolderInfo temp;
		FolderInfo pstFolder;

		fNames.addItem(exFolder.getDisplayName());
		temp = exFolder;

		while (!StringHelper.isNullOrEmpty(temp.getParentUri())) {
			temp = getFolderInfo(temp.getParentUri());

			if (!StringHelper.isNullOrEmpty(temp.getParentUri())) {
				fNames.addItem(temp.getDisplayName());
			}
		}

		pstFolder = pst.getRootFolder();
		for (int i = fNames.size() - 1; i >= 0; i--) {
			pstFolder = pstFolder.getSubFolder(fNames.get_Item(i));

			if (pstFolder == null) {
				return;
			}
		}
		restoreFolderContents(pst, pstFolder, exFolder, options, false);
	}

    /**
     * Deletes every server folder whose display name has no equal among the storage subfolders;
     * the comparison uses display names only.
     */
    private void deleteMissingFolders(FolderInfoCollection subFoldersPst, ExchangeFolderInfoCollection subFoldersEx) {
    	boolean found = false;
		for (ExchangeFolderInfo f : subFoldersEx) {
			found = false;
			for (FolderInfo fp : subFoldersPst) {
				if (StringHelper.equals(f.getDisplayName(), fp.getDisplayName()))
				{
					found = true;
					break;
				}
			}
			if (!found)
			{
				deleteFolder(f.getUri());
			}
		}

	}
	/**
	 * Searches the global address list and adds the found contacts to the list.
	 */
	private void searchGlobalAddressList(String searchString, MapiContactCollection contactsList) {
		// Sends a GET to <scheme>://<host>[:<port>]/public/?cmd=galfind&DN=<text>, inserting the
		// search text as given. Each item under an addresslist element is read into a
		// GalContactEntry, and one MapiContact is added per item.
		if (StringHelper.isNullOrEmpty(searchString)) {
			throw new ArgumentException("A contact to be searched is not specified.", "unresolvedEntry");
		}

		if (contactsList == null) {
			throw new ArgumentNullException("contacts");
		}

		Uri mailboxUrl = new Uri(mailboxUri);

		TextBuilder b = new TextBuilder();
		b.appendFormat("{0}://{1}", new Object[] { mailboxUrl.getScheme(), mailboxUrl.getHost() });

		if (!mailboxUrl.isDefaultPort()) {
			b.appendFormat(":{0}", new Object[] { ObjectConverter.toObject(Integer.valueOf(mailboxUrl.getPort())) });
		}

		b.appendFormat("/public/?cmd=galfind&", new Object[] {});

		String gallinkUrl = b.toString();

		currentRequest = createRequest("GET", StringHelper.format("{0}DN={1}",
				new Object[] { gallinkUrl, searchString }));

		HttpWebResponse response = (HttpWebResponse) currentRequest.getResponse();

		try {

			XmlReader xmlReader = new XmlReader(response.getResponseStream());
			try {
				while (xmlReader.read()) {
					if (StringHelper.equals(xmlReader.getLocalName(), "addresslist", (short) 5)) {
						int addresslistLevel = xmlReader.getDepth();
						// Depth checks keep each loop inside its element: the item loop stops at
						// the first node no deeper than the item itself.
						while (xmlReader.read() && xmlReader.getDepth() > addresslistLevel) {
							if (StringHelper.equals(xmlReader.getLocalName(), "item", (short) 5)) {
								GalContactEntry contact = new GalContactEntry();

								int itemLevel = xmlReader.getDepth();

								while (xmlReader.read() && xmlReader.getDepth() > itemLevel) {

									// Child tags are lower-cased and looked up in
									// restrictionTokens, whose indexes 22-32 hold the short
									// address-list tags; unknown tags match no case and are
									// ignored.
									switch (restrictionTokens.indexOf(StringHelper.toLowerInvariant(xmlReader.getLocalName()))) {
									case 22: // dn
										contact.setDisplayName(xmlReader.readString());
										break;
									case 23: // fn
										contact.setFirstName(xmlReader.readString());
										break;
									case 24: // ln
										contact.setLastName(xmlReader.readString());
										break;
									case 25: // an
										contact.setAlias(xmlReader.readString());
										break;
									case 26: // tl
										contact.setTitle(xmlReader.readString());
										break;
									case 27: // ph
										contact.setPhone(xmlReader.readString());
										break;
									case 28: // cp
										contact.setCompany(xmlReader.readString());
										break;
									case 29: // dp
										contact.setDepartment(xmlReader.readString());
										break;
									case 30: // of
										contact.setOffice(xmlReader.readString());
										break;
									case 31: // cy
										contact.setCity(xmlReader.readString());
										break;
									case 32: // em
										contact.setEmail(xmlReader.readString());
										break;

									}
								}

								contactsList.addItem(new MapiContact(contact));
							}
						}
					}
				}
			} finally {
				if (xmlReader != null) {
					xmlReader.dispose();
				}
			}
		} finally {
			if (response != null) {
				response.dispose();
			}
		}
	}
	
    /**
     * The position of an entry in this list is the case number used by the switches above: 0-8
     * text fields, 9-10 date fields, 11-13 flag fields, 14-21 operators and 22-32 address-list
     * tags. Reordering the entries changes the branch every name takes.
     */
    private static final ItemFieldLookup restrictionTokens = new ItemFieldLookup(
    		
            "To",
            "Text",
            "Bcc",
            "Body",
            "Cc",
            "From",
            "Subject",
            "ContentClass",
            "MessageId",
            "InternalDate",
            "SentDate",
            "IsRead",
            "HasAttachment",
            "IsSubmitted",
            "Contains",
            "NotContains",
            "IsEmpty",
            "=",
            "IsNotEmpty",
            "!=",
            "<",
            ">=",
            "dn",
            "fn",
            "ln",
            "an",
            "tl",
            "ph",
            "cp",
            "dp",
            "of",
            "cy",
            "em"
    );
}
