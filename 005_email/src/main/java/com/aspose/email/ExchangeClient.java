/*
 * Talks to a mail server over HTTP to move, list, fetch, send, append and delete messages and
 * folders, to read mailbox sizes and special folder URIs, to back folders up to a PersonalStorage
 * and restore them from one, and to create, delete, list and resolve contacts. Public methods
 * check their arguments and build each request through createRequestForUri, which copies the
 * client's connection settings onto it. They then write an XML or message body, read the response,
 * and reset or dispose it in a finally block. The XML parsers turn answers into HeaderEntry
 * triples of local name, namespace and inner XML, which callers map onto folder, message and
 * contact objects. Special folder URIs are fetched once and cached, while backup, restore and
 * listing are steered by option bits 1, 2 and 4.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.lang.CharClassifier;
import com.aspose.email.internal.runtime.DoubleParser;
import com.aspose.email.internal.runtime.FloatParser;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.runtime.NumberStyleParser;
import com.aspose.email.internal.util.RandomGenerator;
import com.aspose.email.internal.runtime.ShortParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.ValueConverter;
import com.aspose.email.internal.runtime.WebUri;
import com.aspose.email.internal.security.ClientCertificate;
import com.aspose.email.internal.streams.SaveDispatcher;
import com.aspose.email.internal.streams.StreamSaveCallback;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.internal.xml.ContactEncoder;
import com.aspose.email.internal.xml.InternalContact;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.internal.xml.XmlTextReader;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Client for a mailbox on an Exchange server.
 */
public final class ExchangeClient extends ExchangeClientBase {

	/**
	 * Built once when the class loads by joining eleven fixed pieces and a trailing space in that
	 * order.
	 */
	private static final String TEMPLATE = StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), " "});

	/**
	 * Final and set to true by every constructor, so queryItems always sets a content length
	 * before it writes the search body.
	 */
	private final boolean sendContentLength;

	/**
	 * Final and set to true by every constructor; createRequest copies it into
	 * setAllowAutoRedirect on each new request.
	 */
	private final boolean followRedirects;

	/**
	 * Starts as false because no constructor sets it; createRequest copies it onto each request,
	 * so changing it affects only requests built afterwards.
	 */
	private boolean sendChunked;

	/**
	 * Set to UTF-8 by every constructor. getMailboxSize, fetchNamedProperties,
	 * queryFolderProperties, queryItems and sendGetRequest use it to count request body bytes for
	 * the content length, while setReadFlag, deleteMessage and getVersionInfo count with UTF-8
	 * directly.
	 */
	private AsciiEncoder encoding;

	/**
	 * Shared by several methods that build their request through this field; each such call
	 * replaces the previous value, so it holds only the latest request built that way.
	 */
	private NetworkClientProxy currentRequest;

	/**
	 * When not null, createRequest adds this certificate to the session of every new request.
	 */
	private ClientCertificate clientCertificate;

	/**
	 * When not null, the same container is attached to every request, so cookies set by one
	 * response are sent with later requests.
	 */
	private CookieContainer cookieContainer;

	/**
	 * Both flags start as true in every constructor and are copied onto each request by
	 * createRequest.
	 */
	private boolean keepAlive;
	private boolean preAuthenticate;

	/**
	 * Builds a NetworkCredential from the user name and password and hands the encoded mailbox URI
	 * to the base class, with null as the third argument.
	 */
	public ExchangeClient(String mailboxUri, String username, String password) {
		super(WebEncoder.htmlEncode(mailboxUri),
				new NetworkCredential(username, password), null);

		// The null and empty checks run after the base constructor, because Java requires the
		// super call to come first; an empty URI is rejected just as a null one is.
		if (mailboxUri == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (mailboxUri.length() == 0) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// Defaults shared by all three constructors; any new constructor must set the same values
		// to keep requests built the same way.
		this.preAuthenticate = true;
		this.encoding = AsciiEncoder.getUtf8();
		this.keepAlive = true;
		this.followRedirects = true;
		this.sendContentLength = true;
		// Called last, so that the log settings are reset only after every field above has its
		// default.
		this.resetLogSettings();
	}

	/**
	 * Same as the three-argument constructor, except that the domain is added to the
	 * NetworkCredential.
	 */
	public ExchangeClient(String mailboxUri, String username, String password,
			String domain) {
		super(WebEncoder.htmlEncode(mailboxUri),
				new NetworkCredential(username, password, domain), null);

		if (mailboxUri == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (mailboxUri.length() == 0) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		this.preAuthenticate = true;
		this.encoding = AsciiEncoder.getUtf8();
		this.keepAlive = true;
		this.followRedirects = true;
		this.sendContentLength = true;
		this.resetLogSettings();
	}

	/**
	 * Takes ready-made credentials instead of building a NetworkCredential; unlike the other
	 * constructors it also rejects null credentials.
	 */
	public ExchangeClient(String mailboxUri, ICredentials credentials) {
		super(WebEncoder.htmlEncode(mailboxUri), credentials, null);

		if (mailboxUri == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (mailboxUri.length() == 0) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		if (credentials == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		this.preAuthenticate = true;
		this.encoding = AsciiEncoder.getUtf8();
		this.keepAlive = true;
		this.followRedirects = true;
		this.sendContentLength = true;
		this.resetLogSettings();
	}

	public final ClientCertificate getClientCertificate() {
		return this.clientCertificate;
	}

	public final void setClientCertificate(ClientCertificate value) {
		this.clientCertificate = value;
	}

	public final boolean getKeepAlive() {
		return this.keepAlive;
	}

	public final void setKeepAlive(boolean value) {
		this.keepAlive = value;
	}

	public final boolean getPreAuthenticate() {
		return this.preAuthenticate;
	}

	public final void setPreAuthenticate(boolean value) {
		this.preAuthenticate = value;
	}

	/**
	 * Converts the stored encoder to a Charset on each call instead of keeping a Charset field;
	 * setEncoding converts in the other direction.
	 */
	public final Charset getEncoding() {
		return AsciiEncoder.toCharset(getEncodingSettings());
	}

	AsciiEncoder getEncodingSettings() {
		return this.encoding;
	}

	/**
	 * Replaces the encoder used for later content-length counts; requests that were already built
	 * are not touched.
	 */
	public final void setEncoding(Charset value) {
		setEncodingSettings(AsciiEncoder.fromCharset(value));
	}

	void setEncodingSettings(AsciiEncoder value) {
		this.encoding = value;
	}

	/**
	 * Holds the special folder URIs of the client's own mailbox once getMailboxInfo() has fetched
	 * them; no shown code clears it.
	 */
	private ExchangeMailboxInfo cachedMailboxInfo;

	/**
	 * Lazily fetches and caches the mailbox info, so only the first call sends a request. send,
	 * listPublicFolders, restore and createContact all rely on this cached value.
	 */
	public final ExchangeMailboxInfo getMailboxInfo() {
		if (this.cachedMailboxInfo == null) {
			this.cachedMailboxInfo = this.getMailboxInfo(null);
		}

		return this.cachedMailboxInfo;
	}

	/**
	 * Returns the container object itself, not a copy, so cookies added to it show up on later
	 * requests.
	 */
	public final CookieContainer getCookieContainer() {
		return this.cookieContainer;
	}

	public final void setCookieContainer(CookieContainer value) {
		this.cookieContainer = value;
	}

	public final boolean getSendChunked() {
		return this.sendChunked;
	}

	/**
	 * createRequest reads this flag when each request is built.
	 */
	public final void setSendChunked(boolean value) {
		this.sendChunked = value;
	}

	/**
	 * Moves the message identified by msgInfo to the folder identified by destinationFolderUri.
	 * @param msgInfo Information about the message that has to be moved.
	 * @param destinationFolderUri URI of the destination folder.
	 */
	public final void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri) {
		if (msgInfo == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (destinationFolderUri == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// Unlike the string overloads, these two overloads trim the destination first, so a
		// destination made only of whitespace is rejected as well.
		if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri))) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// Delegates to moveItems with a one-element array holding the message's unique URI,
		// without overwriting.
		this.moveItems(destinationFolderUri, false, new String[]{msgInfo.getUniqueUri()});
	}

	/**
	 * Moves the message identified by msgInfo to the folder identified by destinationFolderUri.
	 * @param msgInfo Information about the message that has to be moved.
	 * @param destinationFolderUri URI of the destination folder.
	 * @param overwrite Specifies whether to overwrite moved message, if it already exists in destination folder
	 */
	public final void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri,
			boolean overwrite) {
		if (msgInfo == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (destinationFolderUri == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri))) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		this.moveItems(destinationFolderUri, overwrite, new String[]{msgInfo.getUniqueUri()});
	}

	/**
	 * The string overloads check only for null or empty, without trimming, so a destination made
	 * of spaces is passed on to moveItems unchanged.
	 */
	public final void moveMessage(String destinationFolderUri, String messageUri) {
		if (StringHelper.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		this.moveItems(destinationFolderUri, false, new String[]{messageUri});
	}

	/**
	 * Moves the message identified by messageUri to the folder identified by destinationFolderUri
	 * @param destinationFolderUri Uri of the destination folder.
	 * @param overwrite Specifies whether to overwrite moved message, if it already exists in destination folder
	 * @param messageUri Unique Uri of the message to move.
	 */
	public final void moveMessage(String destinationFolderUri, boolean overwrite,
			String messageUri) {
		if (StringHelper.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		this.moveItems(destinationFolderUri, overwrite, new String[]{messageUri});
	}

	/**
	 * Delegates to the three-argument moveItems with overwrite set to false.
	 */
	public final void moveItems(String destinationFolderUri, String... itemsUriArray) {
		moveItems(destinationFolderUri, false, itemsUriArray);
	}

	/// <summary>
	/// Moves items to the specified destination folder.
	/// </summary>
	/// <param name="destinationFolderUri">Uri of the destination folder.</param>
	/// <param name="overwrite">Whether to overwrite existing items.</param>
	/// <param name="itemsUriArray">Collection of the items uri to move.</param>
	public final void moveItems(String destinationFolderUri, boolean overwrite,
			String... itemsUriArray) {
		// Both checks run before any request, so a bad argument moves nothing.
		if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// Rejects null and a zero-length array alike; a null entry inside a non-empty array is not
		// checked here.
		if (itemsUriArray == null || itemsUriArray.length == 0) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// One generator serves all items, so each retry gets a new index, in addition to the new
		// GUID and tick count.
		RandomGenerator uniqueNameIndex = new RandomGenerator();

		// Items are moved one at a time in array order. If one fails, the items before it stay
		// moved and the ones after it are not tried.
		for (String currentItem : itemsUriArray) {
			boolean retry = true;
			while (retry) {
				// The destination name is the folder, "/", the current tick count, "-", a new GUID
				// with its dashes removed, "-" and a random number; for example folder "F" gives
				// "F/<ticks>-<32 hex digits>-<n>".
				String destUri = StringHelper.concat(new String[]{destinationFolderUri, "/",
						LongParser.toText(DateTime.getNow().getTicks()), "-",
						StringHelper.replace(Guid.newGuid().toString(), "-", ""), "-",
						NumberParser.toText(uniqueNameIndex.next())});
				try {
					// Passes ConfigKeys2.secondKey as the order number and the client's own
					// timeout; suppressReceipt is always false here.
					setMoveHeaders(currentItem, destUri, overwrite, false,
							ConfigKeys2.secondKey, this.getTimeout());
					retry = false;
				} catch (WebException e) {
					// TypeCast.as yields null when the exception carries no HTTP response; the
					// code then sees a null status description and rethrows below.
					HttpWebResponse errorResponse = TypeCast.as(e.getResponse(), HttpWebResponse.class);
					String errorDescription = errorResponse != null ? errorResponse.getStatusDescription() : null;
					// A missing description becomes an empty string so that the lower-case
					// comparison below never receives null.
					if (errorDescription == null) {
						errorDescription = "";
					}
					// retry with another destination name while the server answers 412 with the expected description
					if (errorResponse != null
							&& errorResponse.getStatusCode() == 412
							&& EncodedStrings.decode(new byte[]{}).equals(StringHelper
									.toLowerInvariant(errorDescription))) {
						// A 412 (Precondition Failed) answer whose description matches the fixed
						// text leads to another attempt, with a name built afresh from the current
						// ticks, a new GUID and the next random index.
						retry = true;
					} else {
						// Any other web error ends the whole loop; items that were moved earlier
						// are not moved back.
						throw e;
					}
				}
			}
		}
	}

	/**
	 * Sends a request that moves the source item to the destination URI.
	 * @param sourceUri source URI
	 * @param destinationUri destination URI
	 * @param overWrite overwrite an existing destination
	 * @param suppressReceipt suppress read receipt
	 * @param orderNumber value of the ordering header
	 * @param timeout timeout
	 */
	private void setMoveHeaders(String sourceUri, String destinationUri,
			boolean overWrite, boolean suppressReceipt, String orderNumber,
			int timeout) {
		NetworkResponseWrapper response = null;

		try {
			// The source URI is the request target, and the destination and order number go into
			// request configuration entries under fixed keys.
			NetworkClientProxy request = createRequestForUri(
					EncodedStrings.decode(new byte[]{}), sourceUri);
			request.getConfig().set(EncodedStrings.decode(new byte[]{}),
					destinationUri);
			request.getConfig()
			.set(EncodedStrings.decode(new byte[]{}), orderNumber);
			// set the timeout for response
			request.setTimeout(timeout);
			// set the overWrite flag if specified
			request.getConfig().set(
					EncodedStrings.decode(new byte[]{}),
					overWrite ? "" : "");

			// Set the suppress read receipt flag if specified
			request.getConfig().set(
					EncodedStrings.decode(new byte[]{}),
					suppressReceipt ? "" : "");

			// Only the request's success matters here; a failing status surfaces as an exception
			// from getResponse, which moveItems catches as a WebException.
			response = request.getResponse();

		}
		finally {
			if (response != null) {
				// The response is reset even when nothing is read from it, so that a failure while
				// configuring the request still releases a response that was obtained.
				response.reset();
			}
		}
	}

	/**
	 * Returns the overall size (in bytes) of the mailbox.
	 * @return Mailbox size in bytes.
	 */
	public final long getMailboxSize() {
		// Passing null makes resolveFolderUri return the mailbox URI itself, so the whole mailbox
		// is measured.
		return getMailboxSize(null);
	}

	/**
	 * Returns the overall size (in bytes) of the mailbox or a particular folder.
	 * @param mailbox Name of the folder whose size should be evaluated. To retrieve the mailbox size
	 * use null or an empty string here.
	 * @return Mailbox size in bytes.
	 */
	public final long getMailboxSize(String mailbox) {
		long retVal = 0;
		NetworkResponseWrapper response = null;
		String template = EncodedStrings.decode(new byte[]{});

		// A null or empty name resolves to the mailbox URI; any other name is placed under the
		// mailbox's scheme, host and port.
		String targetUri = resolveFolderUri(mailbox);

		try {
			// Stores the request in the shared currentRequest field, replacing whatever an earlier
			// call left there.
			currentRequest = createRequestForUri(
					EncodedStrings.decode(new byte[]{}), targetUri);

			// The template is formatted with the target URI and becomes the target text of
			// buildSearchXml; restriction and properties are both null.
			String xmlData = buildSearchXml(
					StringHelper.format(template, new Object[]{targetUri}), null, null);

			currentRequest.setContentType(EncodedStrings.decode(new byte[]{}));

			currentRequest.getConfig().set(
					EncodedStrings.decode(new byte[]{}),
					"");

			// set the length of the stream
			currentRequest.setContentLength((long) encoding.getByteCount(xmlData));
			// The writer is closed in a finally block, so the request stream is closed before
			// getResponse is called, even if writing fails.
			StreamWriter writer = new StreamWriter(
					currentRequest.getStream());

			try {
				writer.write(xmlData);
			}
			finally {
				writer.close();
			}

			// Get server's response
			response = currentRequest.getResponse();

			// readMailboxSize adds up the sizes of the matching elements and closes the body
			// stream itself.
			retVal = readMailboxSize(response.getBodyStream());
		}
		catch (RuntimeException exp) {
			throw exp;
		}
		finally {
			if (response != null) {
				response.reset();
			}
		}
		return retVal;
	}

	public final String getVersionInfo() {
		// The body is the mailbox URI formatted into a fixed template and encoded as UTF-8,
		// whatever the encoding field says, and its byte length becomes the content length.
		byte[] requestBody = AsciiEncoder.getUtf8().getBytes(
				StringHelper.format(
						EncodedStrings.decode(new byte[]{}),
						new Object[] { getMailboxUri() }));
		NetworkClientProxy request = createRequestForUri(
				EncodedStrings.decode(new byte[]{}), getMailboxUri());
		request.setContentLength((long) requestBody.length);
		request.setContentType(EncodedStrings.decode(new byte[]{}));
		// The stream is disposed in a finally block before getResponse is called, so the body is
		// complete when the request is sent.
		Stream stream = request.getStream();
		try {
			stream.write(requestBody, 0, requestBody.length);
		}
		finally {
			if (stream != null) {
				stream.dispose();
			}
		}

		// The answer is read only from one fixed response header; the body is ignored, and the
		// response is disposed afterwards.
		NetworkResponseWrapper response = request.getResponse();
		try {
			return response.getHeaders().get(
					EncodedStrings.decode(new byte[]{}));
		}
		finally {
			if (response != null) {
				response.dispose();
			}
		}
	}

	/**
	 * Returns the URIs of the special folders of the specified mailbox.
	 */
	public final ExchangeMailboxInfo getMailboxInfo(String mailbox) {
		// Fills a fresh MailboxFolderUris on every call; unlike getMailboxInfo(), nothing is
		// cached here.
		MailboxFolderUris retVal = new MailboxFolderUris();
		try {
			String targetUri = resolveFolderUri(mailbox);
			// One property request is built per known special folder, pairing the folder's
			// property name with its namespace.
			StringPair2[] properties = new StringPair2[retVal
			                                           .getAllFolders().length];
			for (int c = 0; c < retVal.getAllFolders().length; c++) {
				String propName = retVal.getAllFolders()[c].getName();
				String propHref = retVal.getAllFolders()[c].getNamespace();
				properties[c] = new StringPair2(propName, propHref);
			}

			// Sends a single property query for all the folders at once, on the resolved mailbox
			// URI.
			HeaderEntry[] folderProperties = queryFolderProperties(targetUri,
					properties);

			// A folder gets a value only when both the property name and the namespace match; the
			// namespace is stored in HeaderEntry's value, and the URI text in its type. With 3
			// folders and 5 answers this makes 15 comparisons, and a later match overwrites an
			// earlier one.
			for (int i = 0; i < retVal.getAllFolders().length; i++) {
				for (int j = 0; j < folderProperties.length; j++) {
					if (StringHelper.areEqual(retVal.getAllFolders()[i].getName(),
							folderProperties[j].getName())
							&& StringHelper.areEqual(retVal.getAllFolders()[i].getNamespace(),
									folderProperties[j].getValue())) {
						// The returned URI is decoded with this class's urlDecode, so "%20"
						// becomes a space and "+" also becomes a space.
						retVal.getAllFolders()[i].setValue(urlDecode
								(folderProperties[j].getType()));
					}
				}
			}
			// The resolved URI, not the raw argument, is stored as the mailbox URI of the result.
			retVal.setMailboxUri(targetUri);
		}
		catch (ExchangeException exp) {
			throw exp;
		}
		catch (RuntimeException exp) {
			// Other runtime exceptions are wrapped in an ExchangeException with the same message,
			// while ExchangeExceptions above pass through unwrapped.
			throw new ExchangeException(exp.getMessage(), exp);
		}

		return retVal;
	}

	/**
	 * Get the message information of the given message class in a folder
	 * @param folder folder URI
	 * @param messageClass message class to look for
	 * @param recursive whether to search subfolders too
	 * @return MessageInfo collection
	 */
	public final ExchangeMessageInfoCollection listMessages(String folder,
			String messageClass, boolean recursive) {
		// The message class is inserted into the template as given, and only the folder is
		// encoded.
		if (StringHelper.isNullOrEmpty(folder)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		String xmlTemplate = StringHelper.concat(new String[]{});
		String xmlTemplateRecursive = StringHelper.concat(new String[]{});
		// The encoded folder name is used both inside the template and as the target URI of
		// queryItems.
		String encodedFolderName = WebEncoder.htmlEncode(folder);
		String xmlData = StringHelper.format(
				recursive ? xmlTemplateRecursive : xmlTemplate,
						new Object[]{encodedFolderName, messageClass});

		// -1 means no limit, so queryItems adds no range to the request.
		return MessageInfoCollectionParser.parseMessages(queryItems(encodedFolderName, xmlData, -1));
	}

	/**
	 * Returns list of message information objects on the contents of a folder and optionally all subfolders.
	 * @param folder URI of the folder.
	 * @param recursive if set to true list all contained emails
	 * @return Collection of information objects describing contained messages.
	 */
	public final ExchangeMessageInfoCollection listMessages(String folder,
			boolean recursive) {
		// Maps the flag onto option bit 1, which selects the recursive template; bit 2, which
		// fetches attachments, stays off.
		int options = recursive ? 1 : 0;
		int maxNumOfMsgs = -1;
		return listMessagesByOption(folder, maxNumOfMsgs, options);
	}

	public final ExchangeMessageInfoCollection listMessages(String folder,
			String query) {
		if (StringHelper.isNullOrEmpty(folder)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// The query text is encoded with WebEncoder.htmlEncode and sent as the search body itself,
		// so it must already be a complete query.
		if (StringHelper.isNullOrEmpty(query)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		int maxNumberOfMessages = -1;
		// Unlike listMessagesByOption, no template is applied here: the encoded query goes
		// straight to buildSearchXml as the target text.
		ParsedMessageData[] parsedMessageDataArray = queryItems(
				WebEncoder.htmlEncode(folder),
				WebEncoder.htmlEncode(query), maxNumberOfMessages);

		ExchangeMessageInfoCollection msgInfo = MessageInfoCollectionParser
				.parseMessages(parsedMessageDataArray);

		return msgInfo;
	}

	public final ExchangeMessageInfoCollection listMessages(String folder,
			MailQuery query, boolean recursive) {
		if (StringHelper.isNullOrEmpty(folder)) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}));
		}

		// The query object is required; it is turned into restriction text by buildRestriction
		// below.
		if (query == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(folder)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		String encodedFolderName = WebEncoder.htmlEncode(folder);

		String xmlTemplate = StringHelper.concat(new String[]{});
		String xmlTemplateRecursive = StringHelper.concat(new String[]{});

		// The restriction built from the MailQuery is encoded before it is inserted, so characters
		// such as "<" and "&" are escaped within the template.
		String restrictionExpression = WebEncoder.htmlEncode(buildRestriction
				(query));

		String xmlData = StringHelper.format(
				recursive ? xmlTemplateRecursive : xmlTemplate,
						new Object[]{encodedFolderName, restrictionExpression});

		int maxNumberOfMessages = -1;
		// Sent without a limit, like the other listMessages overloads.
		ParsedMessageData[] parsedMessageDataArray = queryItems(
				encodedFolderName, xmlData, -1);

		ExchangeMessageInfoCollection msgInfo = MessageInfoCollectionParser
				.parseMessages(parsedMessageDataArray);

		return msgInfo;
	}

	/**
	 * Finds messages by their Message-ID header value in the given folder.
	 */
	public final ExchangeMessageInfoCollection listMessagesById(String folder,
			String messageId) {
		if (StringHelper.isNullOrEmpty(folder)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(messageId)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// Adds the angle brackets only where they are missing: "abc" becomes "<abc>", "<abc"
		// becomes "<abc>", and "<abc>" stays as it is.
		if (!StringHelper.startsWith(messageId, "<")) {
			messageId = StringHelper.concat(new String[]{"<", messageId});
		}

		if (!StringHelper.endsWith(messageId, ">")) {
			messageId = StringHelper.concatPair(messageId, ">");
		}

		// The folder and bracketed id are formatted into a query string, which the string-query
		// overload then encodes as a whole.
		return listMessages(
				folder,
				StringHelper.format(StringHelper.concat(new String[]{}),
						new Object[]{folder, messageId}));
	}

	/**
	 * Same as listMessagesByOption(folder, -1, options), so no limit applies.
	 */
	public final ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
		return listMessagesByOption(folder, -1, options);
	}

	/**
	 * Downloads the raw message into a file at path, replacing the file's contents as FileStream
	 * mode 2 and access 2 allow.
	 */
	public final void saveMessage(String messageUri, String path) {
		if (messageUri == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (messageUri.length() == 0) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		if (path == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (path.length() == 0) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// The URI is encoded before the request is built, so callers pass it unencoded.
		String targetUri = WebEncoder.htmlEncode(messageUri);
		NetworkClientProxy request = createRequestForUri(
				EncodedStrings.decode(new byte[]{}), targetUri);
		request.getConfig().set(EncodedStrings.decode(new byte[]{}), "");
		// The file is opened before the request is sent, so a failing request can still leave a
		// file behind; the finally block only disposes it.
		FileStream fileStream = new FileStream(path, 2, 2);
		try {
			// The begin and end pairs are used back to back, so each call blocks until its step
			// has finished.
			Stream responseStream = request.endGetResponse(request.beginGetResponse(null, null)).getBodyStream();
			// Copies in 1024-byte chunks until a read returns 0; for example a 2500-byte body
			// takes three reads of 1024, 1024 and 452 bytes and then a fourth read of 0.
			byte[] buffer = new byte[1024];
			for (int bytesRead = responseStream.endRead(responseStream.beginRead(buffer, 0, buffer.length, null, null)); bytesRead > 0; bytesRead = responseStream.endRead(responseStream.beginRead(buffer,
					0, buffer.length, null, null))) {
				fileStream.write(buffer, 0, bytesRead);
			}
			// The response stream is closed only on the normal path; if copying fails, only the
			// file stream is disposed.
			responseStream.close();
			// The whole file stream is reported to Metered once, after the copy, whereas
			// saveMessageInternal reports every chunk.
			Metered.trackStream(fileStream);
		}
		finally {
			if (fileStream != null) {
				fileStream.dispose();
			}
		}
	}

	/**
	 * SaveDispatcher wraps the Java OutputStream in a Stream and calls saveMessageInternal with it
	 * through the callback.
	 */
	public final void saveMessage(final String messageUri, OutputStream stream) {
		SaveDispatcher.execute(new StreamSaveCallback(stream) {
			@Override
			public void invoke(Stream targetStream) {
				ExchangeClient.this.saveMessageInternal(messageUri, targetStream);
			}
		});
	}

	/**
	 * Also used by fetchMessageInternal, which passes a URI that fetchMessage has already encoded;
	 * this method encodes it once more before sending.
	 */
	public void saveMessageInternal(String messageUri, Stream stream) {
		if (StringHelper.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}));
		}

		if (stream == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		String targetUri = WebEncoder.htmlEncode(messageUri);
		NetworkClientProxy request = createRequestForUri(
				EncodedStrings.decode(new byte[]{}), targetUri);
		request.getConfig().set(EncodedStrings.decode(new byte[]{}), "");
		// Same chunked copy as the file overload; the target stream is neither flushed nor closed
		// here, so the caller keeps ownership of it.
		Stream responseStream = request.endGetResponse(request.beginGetResponse(null, null)).getBodyStream();
		byte[] buffer = new byte[1024];
		for (int bytesRead = responseStream.endRead(responseStream.beginRead(buffer, 0, buffer.length, null, null)); bytesRead > 0; bytesRead = responseStream.endRead(responseStream.beginRead(buffer,
				0, buffer.length, null, null))) {
			// Each chunk is reported to Metered before it is written, so a write that fails has
			// still been counted.
			Metered.trackBytes(bytesRead);
			stream.write(buffer, 0, bytesRead);
		}
		responseStream.close();
	}

	/**
	 * Sends a message by saving it as a draft and then moving the draft to the submission URI.
	 */
	public final void send(MailMessage message) {
		if (message == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// Clears the draft flag on the caller's own message object before it is saved, so the
		// change stays on that object after the call.
		message.isDraft(false);
		String emptyValue = StringHelper.EMPTY;
		String messageName = Guid.newGuid().toString();
		// The draft URI is the drafts folder, "/", a new GUID and a fixed suffix, so each send
		// creates a distinct draft name.
		String draftUri = StringHelper.concat(new String[]{getMailboxInfo().getDraftsUri(), "/", messageName,
				EncodedStrings.decode(new byte[]{})});
		NetworkResponseWrapper response = null;
		try {
			NetworkClientProxy request = createRequestForUri(EncodedStrings.decode(new byte[]{}), draftUri);
			MemoryStream stream = new MemoryStream();
			try {
				message.saveInternal(stream);
				// Resets the position after saving; toArray copies the whole buffer.
				stream.setPosition(0L);
				byte[] buffer = stream.toArray();
				request.setContentLength((long) buffer.length);
				Stream requestStream = request.getStream();
				// When the request gives no stream, nothing is written, but the content length has
				// already been set.
				if (requestStream != null) {
					requestStream.write(buffer, 0, buffer.length);
					requestStream.close();
				}
			}
			finally {
				if (stream != null) {
					stream.dispose();
				}
			}
			response = request.getResponse();
			// Only 201 (Created) counts as success for storing the draft; any other status aborts
			// before the move.
			if (response.getStatusCode() != 201) {
				throw new ExchangeException(EncodedStrings.decode(new byte[]{}));
			}
			// move the saved draft to the submission folder
			setMoveHeaders(draftUri, getMailboxInfo().getSubmissionUri(), false, false,
					ConfigKeys2.secondKey, 86400000);
		}
		catch (ExchangeException exp) {
			throw exp;
		}
		catch (RuntimeException exp) {
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}), exp);
		}
		finally {
			if (response != null) {
				response.reset();
			}
		}
	}

	/**
	 * The one-argument overload passes true for suppressReceipt.
	 */
	public final void setReadFlag(String messageUri) {
		setReadFlag(messageUri, true);
	}

	public final void setReadFlag(String messageUri, boolean suppressReceipt) {
		// Only checks for null or empty; the URI is used as given, without encoding.
		if (StringHelper.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		String body = StringHelper.format(StringHelper.concat(new String[]{}),
				new Object[]{});
		NetworkClientProxy request = createRequestForUri(EncodedStrings.decode(new byte[]{}), messageUri);
		request.setContentType(EncodedStrings.decode(new byte[]{}));
		// The content length is counted with UTF-8 directly, independent of the encoding field.
		request.setContentLength((long) AsciiEncoder.getUtf8().getBytes(body).length);
		StreamWriter writer = new StreamWriter(request.getStream());
		try {
			writer.write(body);
		}
		finally {
			writer.close();
		}
		// The response is reset right away, so a failure surfaces only as an exception from
		// getResponse.
		request.getResponse().reset();
	}

	/**
	 * Builds the public folder URI from the scheme and host of the mailbox root, adds the port
	 * only when it is not the scheme's default, appends a fixed path, and lists the subfolders
	 * there.
	 */
	public final ExchangeFolderInfoCollection listPublicFolders() {
		WebUri rootUri = new WebUri(getMailboxInfo().getRootUri());
		HtmlStringBuilder builder = new HtmlStringBuilder();
		builder.appendFormat(EncodedStrings.decode(new byte[]{}),
				new Object[]{rootUri.getScheme(), rootUri.getHost()});
		if (!rootUri.isDefaultPort()) {
			builder.appendFormat(EncodedStrings.decode(new byte[]{}),
					new Object[]{Integer.valueOf(rootUri.getPort())});
		}
		builder.append(EncodedStrings.decode(new byte[]{}));
		return listSubFolders(builder.toString());
	}

	/**
	 * Passing null as the filter lists all subfolders without a name filter.
	 */
	public final ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
		return listFolders(parentFolderUri, null);
	}

	/**
	 * Rejects null and empty URIs, then encodes the URI and downloads the message through an
	 * in-memory stream.
	 */
	public final MailMessage fetchMessage(String messageUri) {
		if (messageUri == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (messageUri.length() == 0) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		return fetchMessageInternal(WebEncoder.htmlEncode(messageUri));
	}

	public final MapiMessage fetchMapiMessage(String messageUri) {
		if (messageUri == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (messageUri.length() == 0) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// fetchMessage repeats the argument checks and encodes the URI itself, while the
		// named-property request gets its own encoded copy.
		MailMessage message = fetchMessage(messageUri);
		ParsedNamedProperty[] namedProperties = fetchNamedProperties(WebEncoder.htmlEncode(messageUri));
		// The message is converted first so that its named-property mapping storage exists before
		// applyNamedProperties adds entries to it.
		MapiMessage mapiMessage = MapiMessage.fromMailMessage(message);
		applyNamedProperties(mapiMessage, namedProperties);
		return mapiMessage;
	}

	// adds the named properties to the message and to its named property mapping streams
	private void applyNamedProperties(MapiMessage message, ParsedNamedProperty[] namedProperties) {
		// Starts from the existing contents of one mapping stream of the message; new names are
		// appended after them.
		MemoryStream stringStream = new MemoryStream();
		try {
			stringStream.write(message.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData(), 0,
					message.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData().length);
			// A second mapping stream is loaded the same way; each of its entries is 8 bytes long.
			MemoryStream entryStream = new MemoryStream();
			try {
				entryStream.write(message.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData(), 0,
						message.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData().length);
				for (ParsedNamedProperty namedProperty : namedProperties) {
					// The property with one fixed name goes to setNamedPropertyValue unchanged and
					// gets no mapping entry; every other property is mapped below.
					if (EncodedStrings.decode(new byte[]{}).equals(namedProperty.getName())) {
						message.setNamedPropertyValue(namedProperty.getValue());
					} else {
						// The value comes from XML inner text, so entities are decoded before it
						// is parsed by data type.
						String value = WebEncoder.htmlDecode(namedProperty.getValue());
						// The name's offset is the string stream length before the new name is
						// written, masked to an unsigned 32-bit value.
						long nameOffset = stringStream.getLength() & 0xffffffffL;
						byte[] nameBytes = AsciiEncoder.getUnicode().getBytes(namedProperty.getName());
						// Each name is stored as a 4-byte length followed by its Unicode bytes.
						stringStream.write(BitConverter.getBytesInt32(nameBytes.length), 0, 4);
						stringStream.write(nameBytes, 0, nameBytes.length);
						// Pads the string stream to a multiple of 4 bytes; for example a length of
						// 10 gets 2 zero bytes and becomes 12, while a length of 8 gets none.
						if (stringStream.getLength() % 4L > 0L) {
							stringStream.write(new byte[(int) (4L - stringStream.getLength() % 4L)], 0,
									(int) (4L - stringStream.getLength() % 4L));
						}
						// The new entry's index equals the number of 8-byte entries already
						// present; for example 24 bytes give index 3.
						int propertyIndex = (int) (entryStream.getLength() / 8L);
						// Writes the 8-byte entry as a 4-byte name offset, the 2-byte value 5 and
						// the 2-byte entry index.
						entryStream.write(BitConverter.getBytesUInt32(nameOffset), 0, 4);
						int guidIndex = 5;
						entryStream.write(BitConverter.getBytesUInt16(5), 0, 2);
						entryStream.write(BitConverter.getBytesUInt16(propertyIndex), 0, 2);
						// The shift binds after the addition and before the OR, so the tag is
						// ((32768 + index) << 16) | dataType; index 3 with type 3 gives 32771 <<
						// 16 = 0x80030000, then 0x80030003.
						long propertyTag = 32768L + (propertyIndex & 0xffff) << 16 | namedProperty.getDataType() & 0xffffffffL;
						// propertyName is used only by the default branch below, as the name of
						// the string property.
						String propertyName = StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}),
								LongParser.format(propertyTag, "")});
						// Fixed-size values are copied into the start of an 8-byte zeroed buffer.
						byte[] fixedData = new byte[8];
						MapiProperty property;
						switch (namedProperty.getDataType()) {
							// Types 2 and 11 are both parsed as a 16-bit short and stored in the
							// first two of the eight bytes.
							case 2:
							case 11:
								Array.boxing(BitConverter.getBytesInt16(ShortParser.parse(value)))
										.copyTo(Array.boxing(fixedData), 0);
								property = new MapiProperty(propertyTag, fixedData);
								break;
							// Type 3 is parsed as a 32-bit int and stored in the first four bytes.
							case 3:
								Array.boxing(BitConverter.getBytesInt32(NumberParser.parse(value)))
										.copyTo(Array.boxing(fixedData), 0);
								property = new MapiProperty(propertyTag, fixedData);
								break;
							// Type 4 is parsed as a float and stored as its four bytes.
							case 4:
								Array.boxing(BitConverter.getBytesSingle(FloatParser.parse(value)))
										.copyTo(Array.boxing(fixedData), 0);
								property = new MapiProperty(propertyTag, fixedData);
								break;
							// Type 5 is parsed as a double, whose own eight bytes form the data.
							case 5:
								property = new MapiProperty(propertyTag,
										BitConverter.getBytesDouble(DoubleParser.parse(value)));
								break;
							case 6:
								{
									// Type 6 is parsed as a float, scaled by 10000 and rounded
									// into a 64-bit integer; for example "1.25" gives 12500.
									long currencyValue = TypeCast.round(FloatParser.parse(value) * 10000.0F, 13);
									property = new MapiProperty(propertyTag, BitConverter.getBytesInt64(currencyValue));
									break;
								}
							// Type 20 is parsed as a 64-bit long and stored as its eight bytes.
							case 20:
								property = new MapiProperty(propertyTag, BitConverter.getBytesInt64(LongParser.parse(value)));
								break;
							// Type 64 is parsed as a DateTime and built through
							// MapiProperty.fromDateTime.
							case 64:
								property = MapiProperty.fromDateTime(propertyTag, DateTime.parse(value).Clone());
								break;
							// Any other data type is stored as the value's bytes in the default
							// encoding, with the string property name and the value 6 passed
							// along.
							default:
								property = new MapiProperty(propertyName, propertyTag, 6L,
										AsciiEncoder.getDefault().getBytes(value));
								break;
						}
						// The property is added under its computed tag; a tag that already exists
						// is handed to propertiesInternal.add as it is.
						message.propertiesInternal.add(propertyTag, property);
						// The hash of the name bytes picks the mapping stream below and is also
						// stored in the hash entry.
						long nameHash = PropertyNameHash.compute(nameBytes);
						// The shift binds after the addition, giving ((4096 + ((hash ^ 5) % 31))
						// << 16) | 0x102; for hash 10 this is 10 ^ 5 = 15, 4096 + 15 = 0x100F, so
						// 0x100F0102, one of 31 stream tags.
						long streamTag = 4096L + (((nameHash & 0xffffffffL ^ 5L) & 0xffffffffL) % 31L & 0xffffffffL) << 16 | 0x102L;
						// The 8-byte hash entry holds the 4-byte hash, the 2-byte value 5 and the
						// 2-byte entry index, matching the layout of the entry stream.
						byte[] hashEntry = new byte[8];
						Array.boxing(BitConverter.getBytesUInt32(nameHash)).copyTo(Array.boxing(hashEntry), 0);
						Array.boxing(BitConverter.getBytesUInt16(5)).copyTo(Array.boxing(hashEntry), 4);
						Array.boxing(BitConverter.getBytesUInt16(propertyIndex)).copyTo(Array.boxing(hashEntry), 6);
						// An existing stream with this tag is grown by 8 bytes with the new entry
						// at its end; otherwise a stream is created that holds only this entry.
						if (message.namedPropertyMappingStorage.getProperties().containsKey(streamTag)) {
							byte[] extended = new byte[message.namedPropertyMappingStorage.getProperties().get_Item(streamTag)
									.getData().length + 8];
							Array.boxing(message.namedPropertyMappingStorage.getProperties().get_Item(streamTag).getData())
									.copyTo(Array.boxing(extended), 0);
							Array.boxing(hashEntry).copyTo(Array.boxing(extended), extended.length - 8);
							message.namedPropertyMappingStorage.getProperties().get_Item(streamTag).setData(extended);
						} else {
							message.namedPropertyMappingStorage.getProperties().add(streamTag,
									new MapiProperty(streamTag, hashEntry));
						}
					}
				}
				// The entry stream is written back inside its try block, before it is disposed, so
				// all entries added by the loop are kept.
				message.namedPropertyMappingStorage.getProperties().get_Item(196866L).setData(entryStream.toArray());
			}
			finally {
				if (entryStream != null) {
					entryStream.dispose();
				}
			}
			// The string stream is written back last, after the entry stream, and before it is
			// disposed.
			message.namedPropertyMappingStorage.getProperties().get_Item(262402L).setData(stringStream.toArray());
		}
		finally {
			if (stringStream != null) {
				stringStream.dispose();
			}
		}
	}

	/**
	 * The one-argument overload passes false, so no extra request is sent before the delete.
	 */
	public final void deleteMessage(String messageUri) {
		deleteMessage(messageUri, false);
	}

	public final void deleteMessage(String messageUri, boolean suppressReceipt) {
		if (messageUri == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (messageUri.length() == 0) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		NetworkResponseWrapper response = null;
		// The encoded URI is used for the delete request, while the optional first request below
		// uses the raw URI.
		String targetUri = WebEncoder.htmlEncode(messageUri);
		try {
			String body = StringHelper.concat(new String[]{});
			// When suppressReceipt is set, a request with a fixed body goes to the message first,
			// and its response is reset before the delete is sent.
			if (suppressReceipt) {
				NetworkClientProxy request = createRequestForUri(EncodedStrings.decode(new byte[]{}), messageUri);
				request.setContentType(EncodedStrings.decode(new byte[]{}));
				request.setContentLength((long) AsciiEncoder.getUtf8().getBytes(body).length);
				StreamWriter writer = new StreamWriter(request.getStream());
				try {
					writer.write(body);
				}
				finally {
					writer.close();
				}
				response = request.getResponse();
				response.reset();
			}
			// The delete request has no body, and only the status of its response is checked.
			response = createRequestForUri(EncodedStrings.decode(new byte[]{}), targetUri).getResponse();
			// 200, 202 and 204 all count as success; any other status raises an ExchangeException.
			if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
				throw new ExchangeException(StringHelper.concat(new String[]{}));
			}
		}
		catch (ExchangeException exp) {
			throw exp;
		}
		catch (RuntimeException exp) {
			throw new ExchangeException(exp.getMessage(), exp);
		}
		finally {
			// Resets whichever response the variable holds last; the first request's response has
			// already been reset inside the branch.
			if (response != null) {
				response.reset();
			}
		}
	}

	/**
	 * Uses the message's own draft flag, so a message that is not a draft is marked as sent; a
	 * null message fails at isDraft before the checks of the overload run.
	 */
	public final String appendMessage(String folder, MailMessage message) {
		return appendMessage(folder, message, !message.isDraft());
	}

	/**
	 * Stores the message in the folder under a new GUID name and returns the URI it was stored at.
	 */
	public final String appendMessage(String folder, MailMessage message, boolean markAsSent) {
		if (StringHelper.isNullOrEmpty(folder)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}));
		}

		if (message == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// Clones only when the message's state differs from markAsSent, so the caller's object is
		// never changed; for example a draft appended with markAsSent true is cloned and the clone
		// has its draft flag cleared.
		if (!message.isDraft() != markAsSent) {
			message = message.deepClone();
			message.isDraft(!markAsSent);
		}

		String messageName = Guid.newGuid().toString();
		// Adds "/" only when the folder lacks it: "Inbox" and "Inbox/" both give "Inbox/<guid>"
		// followed by a fixed suffix.
		String messageUri = StringHelper.concat(new String[]{folder.charAt(folder.length() - 1) == '/' ? folder
				: StringHelper.concat(new String[]{folder, "/"}), messageName, EncodedStrings.decode(new byte[]{})});
		NetworkResponseWrapper response = null;
		try {
			NetworkClientProxy request = createRequestForUri(EncodedStrings.decode(new byte[]{}), messageUri);
			// An item stored as unsent is first created empty with content length 0 and must get
			// 201; a second request then uploads the content.
			if (!markAsSent) {
				request.setContentLength(0L);
				response = request.getResponse();
				if (response.getStatusCode() != 201) {
					throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
							new Object[]{response.getStatusText()}));
				}
				response.reset();
				// A fresh request is built because the first one has already been answered and
				// cannot carry the content.
				request = createRequestForUri(EncodedStrings.decode(new byte[]{}), messageUri);
			}
			MemoryStream stream = new MemoryStream();
			try {
				message.saveInternal(stream);
				stream.setPosition(0L);
				byte[] buffer = stream.toArray();
				request.setContentLength((long) buffer.length);
				Stream requestStream = request.getStream();
				if (requestStream != null) {
					requestStream.write(buffer, 0, buffer.length);
					requestStream.close();
				}
			}
			finally {
				if (stream != null) {
					stream.dispose();
				}
			}
			// The upload accepts 200 or 201, because it either creates the item or replaces the
			// empty one made above.
			response = request.getResponse();
			if (response.getStatusCode() != 200 && response.getStatusCode() != 201) {
				throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{response.getStatusText()}));
			}
		}
		catch (ExchangeException exp) {
			throw exp;
		}
		catch (RuntimeException exp) {
			// Non-Exchange runtime errors are wrapped with a fixed message, while
			// ExchangeExceptions pass through.
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}), exp);
		}
		finally {
			if (response != null) {
				response.reset();
			}
		}
		// Returns the URI that was built, not a value read from the server.
		return messageUri;
	}

	/**
	 * Option bit 1 selects the recursive template, and option bit 2 adds a request per message to
	 * collect attachments; maxNumberOfMessages of -1 means no limit.
	 */
	public ExchangeMessageInfoCollection listMessagesByOption(String folder,
			int maxNumberOfMessages, int options) {
		if (StringHelper.isNullOrEmpty(folder)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		String encodedFolderName = WebEncoder.htmlEncode(folder);

		String xmlTemplate = StringHelper.concat(new String[]{});

		String xmlTemplateRecursive = StringHelper.concat(new String[]{});

		// The encoded folder name serves both as the request target and as the template argument.
		MessageInfoCollectionParser msgInfo = MessageInfoCollectionParser.parseMessages(queryItems(
				encodedFolderName,
				StringHelper.format((options & 1) == 1 ? xmlTemplateRecursive : xmlTemplate,
						new Object[]{encodedFolderName}),
				maxNumberOfMessages));

		// Without bit 2 the listing is returned as parsed, with no attachment requests; for
		// example options 1 returns at once and options 3 goes on.
		if ((options & 2) != 2) {
			return msgInfo;
		}

		// One request per listed message; each request is stored in currentRequest and replaces
		// the one before.
		for (ExchangeMessageInfo messageInfo : msgInfo) {
			currentRequest = createRequestForUri(
					EncodedStrings.decode(new byte[]{}),
					messageInfo.getUniqueUri());

			NetworkResponseWrapper response = currentRequest.getResponse();
			try {

				XmlTextReader msgReader = new XmlTextReader(response.getBodyStream());
				try {
					// Moves the reader onto the first node before parseFolderTree starts its own
					// read loop.
					msgReader.read();
					// Each block parsed from the message's answer is treated as one attachment
					// candidate.
					ParsedMessageData[] msgAttachments = parseFolderTree(msgReader).getEntries();
					if (msgAttachments != null && msgAttachments.length > 0) {
						for (ParsedMessageData attachmentData : msgAttachments) {
							// A one-element array serves as an output parameter;
							// fillAttachmentInfo puts the attachment into slot 0.
							ExchangeAttachmentInfo[] refAttachmentInfo = new ExchangeAttachmentInfo[]{
									null };
							boolean parsedSuccessfully = ExchangeAttachmentInfo
									.fillAttachmentInfo(attachmentData,
											refAttachmentInfo);
							ExchangeAttachmentInfo attachment = refAttachmentInfo[0];
							// Only candidates that fillAttachmentInfo reports as parsed are added;
							// the others are dropped silently.
							if (parsedSuccessfully) {
								messageInfo.getAttachments().addItem(attachment);
							}
						}
					}
				}
				finally {
					// The reader is disposed before the response, because it reads from the
					// response's body stream.
					if (msgReader != null) {
						msgReader.dispose();
					}
				}
			}
			finally {
				if (response != null) {
					response.dispose();
				}
			}
		}
		return msgInfo;
	}

	/**
	 * Returns the attachment specified by the given uri into Attachment object.
	 * @param attachmentUri attachment URI
	 * @return Attachment object
	 */
	public final Attachment fetchAttachment(String attachmentUri) {
		// Downloads an attachment into memory and names it after the last path segment of its URI.
		if (StringHelper.isNullOrEmpty(attachmentUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// The file name is taken from the unencoded URI and decoded with WebEncoder.urlDecode, so
		// "a%20b.txt" becomes "a b.txt".
		String attachmentName = WebEncoder
				.urlDecode(PathHelper.getFileName(attachmentUri));

		String targetUri = WebEncoder.htmlEncode(attachmentUri);

		// Stores the request in currentRequest, replacing the one before.
		currentRequest = createRequestForUri(
				EncodedStrings.decode(new byte[]{}), targetUri);

		currentRequest.getConfig().set(
				EncodedStrings.decode(new byte[]{}),
				"");
		NetworkResponseWrapper response = currentRequest.getResponse();

		int bytesRead;
		byte[] buffer = new byte[4096];
		Stream responseStream = response.getBodyStream();
		MemoryStream attachmentContent = new MemoryStream();
		// Copies in 4096-byte chunks until read returns less than 1, so both 0 and -1 end the
		// loop.
		while ((bytesRead = responseStream.read(buffer, 0, buffer.length)) >= 1) {
			attachmentContent.write(buffer, 0, bytesRead);
		}
		// The response is reset only on the normal path, after the whole body has been read.
		response.reset();
		// Rewinds the buffer so that Attachment and Metered read it from the first byte.
		attachmentContent.seek(0L, 0);
		Metered.trackStream(attachmentContent);

		return new Attachment(attachmentContent, attachmentName);
	}

	/**
	 * Creates a backup copy of the specified folders saving all their contents.
	 * @param folders Folders to backup.
	 * @param fileName Name of the local file to create as a backup file.
	 * @param options Operation flags.
	 */
	public final void backup(ExchangeFolderInfoCollection folders,
			String fileName, int options) {

		// Creates a new storage file at fileName, passing 0 as the creation argument, backs the
		// folders up into it and disposes it in a finally block.
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		PersonalStorage backup = PersonalStorage.create(fileName, 0);

		try {
			// backupFolders rejects a null collection only after the file has been created.
			backupFolders(folders, backup, options);
		}
		finally {
			if (backup != null) {
				backup.dispose();
			}
		}
	}

	/**
	 * Creates a backup copy of the specified folders saving all their contents.
	 * @param folders Folders to backup.
	 * @param stream Stream to create the backup data storage.
	 * @param options Operation flags.
	 */
	public final void backup(final ExchangeFolderInfoCollection folders,
			OutputStream stream, final int options) {
		// SaveDispatcher adapts the Java OutputStream and calls backupInternal with the wrapped
		// stream.
		SaveDispatcher.execute(new StreamSaveCallback(stream) {
			@Override
			public void invoke(Stream targetStream) {
				ExchangeClient.this.backupInternal(folders, targetStream, options);
			}
		});
	}

	/**
	 * Checks its arguments before it creates a storage on the stream.
	 */
	public void backupInternal(ExchangeFolderInfoCollection folders, Stream stream,
			int options) {

		if (folders == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (stream == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// A read-only stream is refused with NotSupportedException before any storage is created
		// on it.
		if (!stream.canWrite()) {
			throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
		}

		// The storage is disposed after the backup, even if the backup fails.
		PersonalStorage backup = PersonalStorage.createFromStream(stream, 0);
		try {
			backupFolders(folders, backup, options);
		}
		finally {
			if (backup != null) {
				backup.dispose();
			}
		}
	}

	/**
	 * Returns information about the specified folder.
	 * @param folderUri URI of the folder for which information is taken.
	 * @return Folder information object.
	 */
	public final ExchangeFolderInfo getFolderInfo(String folderUri) {
		// Sends one property query for six fixed properties and fills a new folder info object
		// from the answer.
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		ExchangeFolderInfo folderInfo;
		// The six pairs name, in order, the properties that fillFolderProperties maps through the
		// first six positions of operatorMap.
		StringPair2[] properties = new StringPair2[] {
				new StringPair2(EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{})),
				new StringPair2(EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{})),
				new StringPair2(EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{})),
				new StringPair2(EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{})),
				new StringPair2(EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{})),
				new StringPair2(EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{})) };
		HeaderEntry[] headersArray = queryFolderProperties(folderUri, properties);
		// An answer with no properties at all is treated as a missing folder and raises an
		// ExchangeException.
		if (headersArray == null || headersArray.length < 1) {
			throw new ExchangeException(
					EncodedStrings.decode(new byte[]{}));
		}

		folderInfo = new ExchangeFolderInfo();
		// A folder info object always comes back when the query returns at least one property,
		// even if none of them is recognised.
		fillFolderProperties(folderInfo, headersArray);

		return folderInfo;
	}

	/**
	 * Used by listFolders for each parsed block; takes only the status entries whose status text
	 * ends with a fixed suffix.
	 */
	private void fillFolderInfo(ExchangeFolderInfo folderInfo,
			PropertyStatus[] statusEntries) {
		if (statusEntries == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		for (PropertyStatus statusEntry : statusEntries) {
			// Entries with a null status, or a status that does not end with the fixed suffix, are
			// skipped together with their properties.
			if (statusEntry.getStatus() == null
					|| !StringHelper.endsWith(statusEntry.getStatus(),
							EncodedStrings.decode(new byte[]{}))) {
				continue;
			}
			// Entries with no property group, or an empty one, are skipped; when several entries
			// pass, each one fills the same folder info in turn.
			if (statusEntry.getProperties() != null && statusEntry.getProperties().getEntries() != null
					&& statusEntry.getProperties().getEntries().length > 0) {
				fillFolderProperties(folderInfo, statusEntry.getProperties()
						.getEntries());
			}
		}
	}

	/**
	 * Maps property names to folder fields and derives the total count at the end.
	 */
	private void fillFolderProperties(ExchangeFolderInfo folderInfo,
			HeaderEntry[] properties) {
		int totalCount = 0;
		int deletedCount = 0;
		int unreadCount = 0;

		for (HeaderEntry headerEntry : properties) {
			String headerName = headerEntry.getName();

			// Properties without a name are skipped.
			if (headerName == null) {
				continue;
			}

			// Lower-cases the name and looks up its position in operatorMap; positions 0 to 5
			// select the folder fields, and any other position is ignored.
			switch (operatorMap
					.indexOf(StringHelper
							.toLower(headerName))) {
			case 0:
				folderInfo.setDisplayName(headerEntry.getType());
				break;
			case 1:
				folderInfo.setUri(headerEntry
						.getType());
				break;
			case 2: {
				// A one-element array serves as the output parameter of tryParse; the result is
				// written back into the local count.
				int[] refUnreadCount = new int[] { unreadCount };
				NumberParser.tryParse(headerEntry.getType(), refUnreadCount);
				unreadCount = refUnreadCount[0];
				// The unread count is set at once, unlike the total, which needs the deleted count
				// first.
				folderInfo.setUnreadCount(unreadCount);
			}
			break;
			case 3: {
				int[] refTotalCount = new int[] { totalCount };
				NumberParser.tryParse(headerEntry.getType(), refTotalCount);
				totalCount = refTotalCount[0];
			}
			break;
			case 4: {
				int[] refDeletedCount = new int[] { deletedCount };
				NumberParser.tryParse(headerEntry.getType(), refDeletedCount);
				deletedCount = refDeletedCount[0];
			}
			break;
			case 5:
				folderInfo.setParentUri(headerEntry.getType());
				break;
			default:
				break;
			}
		}
		// The total is set only when it is positive, and deleted items are subtracted from it; for
		// example total 10 with 3 deleted gives 7, while a total of 0 leaves the field unset.
		if (totalCount > 0) {
			folderInfo.setTotalCount(totalCount - deletedCount);
		}
	}

	/**
	 * Checks if a folder with the specified name exists in another folder.
	 * @param parentFolderUri URI to the folder which is to be searched for a subfolder with the name specified by <i>folderName</i>.
	 * @param folderName The name of the folder that is to be searched for.
	 * @param folder In case of success the reference to a folder information object is put in this parameter.
	 * In case of failure <b>null</b> is put in this parameter.
	 * @return True if the required folder is found, otherwise false.
	 */
	public final boolean folderExists(String parentFolderUri, String folderName,
			ExchangeFolderInfo[] folder) {
		// Callers pass a one-element array that receives the result; the overload without it
		// passes a fresh array.
		if (StringHelper.isNullOrEmpty(parentFolderUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(folderName)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// The folder name is passed to listFolders as a filter expression, so the match itself
		// happens on the server.
		ExchangeFolderInfoCollection folders = listFolders(parentFolderUri, folderName);
		// An empty result stores null in the output slot and reports false.
		if (folders.size() == 0) {
			folder[0] = null;
			return false;
		}
		// When several folders match, only the first is returned.
		folder[0] = folders.get_Item(0);
		return true;
	}

	/**
	 * Creates a subfolder under parentFolderUri and checks for 201. It returns no folder
	 * information, so backupNamedFolder looks the folder up again through folderExists.
	 */
	public ExchangeFolderInfo createFolder(String parentFolderUri, String name) {
		if (StringHelper.isNullOrEmpty(parentFolderUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		if (StringHelper.isNullOrEmpty(name)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		// Adds "/" after the parent only when it is missing and always ends the URI with "/"; "A"
		// and "A/" with name "B" both give "A/B/".
		String targetUri = StringHelper.concat(new String[]{parentFolderUri.charAt(parentFolderUri.length() - 1) == '/'
				? parentFolderUri : StringHelper.concat(new String[]{parentFolderUri, "/"}), name, "/"});

		NetworkClientProxy request = createRequestForUri(
				EncodedStrings.decode(new byte[]{}), targetUri);
		NetworkResponseWrapper response = request.getResponse();
		try {
			// Only 201 (Created) counts as success.
			if (response.getStatusCode() != 201) {
				throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{response.getStatusText()}));
			}
		}
		finally {
			if (response != null) {
				response.dispose();
			}
		}
		return null;
	}

	/**
	 * Deletes the specified folder.
	 * @param folderUri URI of the folder to delete.
	 */
	public final void deleteFolder(String folderUri) {
		// Deletes a folder by URI; the URI is used as given, without encoding.
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		NetworkClientProxy request = createRequestForUri(
				EncodedStrings.decode(new byte[]{}), folderUri);
		NetworkResponseWrapper response = request.getResponse();
		try {
			// 200, 202 and 204 all count as success.
			if (response.getStatusCode() != 204
					&& response.getStatusCode() != 200
					&& response.getStatusCode() != 202) {
				throw new ExchangeException(StringHelper.format(
						EncodedStrings.decode(new byte[]{}),
						new Object[]{response.getStatusText()}));
			}
		}
		finally {
			if (response != null) {
				response.dispose();
			}
		}
	}

	/**
	 * Restores the folders' contents from a local backup file. If a folder to be restored is missing from the server it is created.
	 * @param fileName Name of the local file to restore data from.
	 * @param options Operation flags.
	 */
	public final void restore(String fileName, int options) {
		// Opens the file as a storage, passing false to fromFile, and disposes it after the
		// restore.
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		PersonalStorage backup = PersonalStorage.fromFile(fileName, false);

		try {
			restore(backup, options);
		}
		finally {
			if (backup != null) {
				backup.dispose();
			}
		}
	}

	/**
	 * Restores the folders' contents from the specified stream containing a backup. If a folder to be restored is missing from the server it is created.
	 * @param stream Stream object to restore data from.
	 * @param options Operation flags.
	 */
	public final void restore(InputStream stream, int options) {
		// Wraps the Java InputStream and delegates to restoreInternal.
		restoreInternal(Stream.fromJava(stream), options);
	}

	public void restoreInternal(Stream stream, int options) {
		if (stream == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// A stream that cannot be read is refused before any storage is opened on it.
		if (!stream.canRead()) {
			throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
		}

		PersonalStorage backup = PersonalStorage.openStream(stream, false);
		try {
			restore(backup, options);
		}
		finally {
			if (backup != null) {
				backup.dispose();
			}
		}
	}

	/**
	 * Restores every top-level folder of the storage into the mailbox root, except one with a
	 * fixed display name.
	 */
	public final void restore(PersonalStorage pst, int options) {
		if (pst == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		FolderInfoCollection folders = pst.getRootFolder().getSubFolders();
		for (FolderInfo folder : folders) {
			// The folder whose display name matches the fixed name under comparison mode 5 is
			// skipped and never restored.
			if (StringHelper.equalsWithComparison(folder.getDisplayName(),
					EncodedStrings.decode(new byte[]{}),
					(short) 5)) {
				continue;
			}
			// backupNamedFolder creates a missing remote folder and then syncs its contents from
			// the storage.
			backupNamedFolder(pst, folder, this.getMailboxInfo()
					.getRootUri(), options);
		}
	}

	/**
	 * Restores data from a local file for particular folders specified as the parameter. If a folder to be restored is missing from the server it is created.
	 * @param fileName Name of the local file to restore data from.
	 * @param folders Folders to restore.
	 * @param options Operation flags.
	 */
	public final void restore(String fileName,
			ExchangeFolderInfoCollection folders, int options) {
		// Like restore(fileName, options), but only for the given remote folders.
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		PersonalStorage backup = PersonalStorage.fromFile(fileName, false);
		try {
			restore(backup, folders, options);
		}
		finally {
			if (backup != null) {
				backup.dispose();
			}
		}
	}

	/**
	 * Restores data from a stream for particular folders specified as the parameter.
	 * @param stream Stream object to restore data from.
	 * @param folders Folders to restore.
	 * @param options Operation flags.
	 */
	public final void restore(InputStream stream,
			ExchangeFolderInfoCollection folders, int options) {
		// Wraps the Java InputStream and delegates to restoreInternal.
		restoreInternal(Stream.fromJava(stream), folders, options);
	}

	/**
	 * The same stream checks as the other restoreInternal, before any storage is opened.
	 */
	public void restoreInternal(Stream stream,
			ExchangeFolderInfoCollection folders, int options) {
		if (stream == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (!stream.canRead()) {
			throw new NotSupportedException(EncodedStrings.decode(new byte[]{}));
		}

		PersonalStorage backup = PersonalStorage.openStream(stream, false);
		try {
			restore(backup, folders, options);
		}
		finally {
			if (backup != null) {
				backup.dispose();
			}
		}
	}

	/**
	 * Restores only the listed remote folders; those that have no matching path in the storage are
	 * skipped silently by restoreFolder.
	 */
	public final void restore(PersonalStorage pst,
			ExchangeFolderInfoCollection folders, int options) {
		if (pst == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (folders == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// An empty collection returns without doing anything.
		if (folders.size() == 0) {
			return;
		}

		for (ExchangeFolderInfo folderInfo : folders) {
			restoreFolder(pst, folderInfo, options);
		}
	}

	/**
	 * Decodes "+" to a space and runs of "%XX" to UTF-8 text; returns s itself when nothing was
	 * decoded.
	 */
	static String urlDecode(String s) {
		if (s == null) {
			return null;
		}

		// Becomes true once any "+" or "%XX" has been decoded, so an input with nothing to decode
		// comes back as the same object.
		boolean status = false;
		HtmlStringBuilder sb = new HtmlStringBuilder();
		int l = s.length();
		int i = 0;

		while (i < l) {
			char ch = s.charAt(i);
			if (ch != '%') {
				if (ch != '+') {
					sb.appendChar(ch);
					i++;
					continue;
				}
				sb.appendChar(' ');
				i++;
				status = true;
				continue;
			}

			// Each decoded byte uses 3 characters, so (l - i) / 3 bytes are always enough; for
			// example "%C3%A9" at i = 0 gives room for 2 bytes.
			byte[] bytes = new byte[(l - i) / 3];
			int byteCount = 0;
			// Collects consecutive "%XX" triples into one buffer so that multi-byte UTF-8
			// sequences decode together; "%C3%A9" yields the two bytes 0xC3 and 0xA9, which decode
			// to "é".
			while (i + 2 < l && ch == '%') {
				bytes[byteCount++] = (byte) ValueConverter.toInt32(
						StringHelper.substring(s, i + 1, 2), 16);
				i += 3;
				if (i < l) {
					ch = s.charAt(i);
				}
			}
			if (byteCount == 0) {
				// a '%' without two following characters is kept as it is
				sb.appendChar(ch);
				i++;
				continue;
			}
			// Only the bytes that were filled are decoded, and ch is not appended here because the
			// loop goes on from i.
			sb.append(AsciiEncoder.getUtf8().getStringRange(bytes, 0, byteCount));
			status = true;
		}
		return status ? sb.toString() : s;
	}

	/**
	 * Adds up the values of one fixed element found at depth 4; for example two such elements
	 * holding 100 and 250 give 350, and a response with none gives 0.
	 */
	final long readMailboxSize(Stream responseStream) {
		long size = 0;
		XmlTextReader msgReader = null;

		try {
			msgReader = new XmlTextReader(responseStream);

			msgReader.setWhitespaceHandling(2);

			while (msgReader.read()) {
				if (msgReader
						.matchesStartElement(EncodedStrings.decode(new byte[]{}),
								EncodedStrings.decode(new byte[]{}))
								&& msgReader.getDepth() == 4) {
					// Each value must be a valid long; a bad value ends the read with an
					// exception, after the finally block has closed the stream and the reader.
					size += LongParser.parse(msgReader.readElementString());
				}
			}
		}
		catch (RuntimeException exp) {
			throw exp;
		}
		finally {
			// The response stream is closed before the reader, and both are closed here rather
			// than by the caller.
			if (responseStream != null) {
				responseStream.close();
			}

			if (msgReader != null) {
				msgReader.close();
			}
		}

		return size;
	}

	/**
	 * Serialises the MailQuery under the root element, loads the XML into a node tree, selects the
	 * root with an expression built from QueryXml's root element and namespace, and turns that
	 * node into filter text.
	 */
	final String buildRestriction(MailQuery filter) {
		String restrictionExpression = StringHelper.format(
				EncodedStrings.decode(new byte[]{}),
				new Object[] {
						QueryXml.ROOT_ELEMENT,
						QueryXml.NAMESPACE });
		InternalContact searchExpression = new InternalContact();

		MemoryStream ms = new MemoryStream();
		try {
			QueryWriter writer = QueryWriter.create(ms);
			writer.writeStartElement(QueryXml.ROOT_ELEMENT);

			// The query writes its own conditions inside the root element; writeEndDocument then
			// closes every element still open.
			filter.applyTo(writer);

			writer.writeEndDocument();
			writer.flush();

			// Rewinds the buffer so that load reads the XML from its start.
			ms.seek(0L, 0);

			searchExpression.load(ms);
			// The writer is closed after the load, which has already read the whole buffer.
			writer.close();
		}
		finally {
			if (ms != null) {
				ms.dispose();
			}
		}

		// The result is trimmed; buildFilterExpression throws when the selected node is null.
		return StringHelper.trim(buildFilterExpression(searchExpression.selectSingleNode(restrictionExpression)));
	}

	/**
	 * Reads the named properties of one item; rejects null and empty URIs.
	 */
	final ParsedNamedProperty[] fetchNamedProperties(String namedPropUri) {
		if (namedPropUri == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (namedPropUri.length() == 0) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		currentRequest = createRequestForUri(
				EncodedStrings.decode(new byte[]{}), namedPropUri);

		// create the xml request for get named properties table
		String body = StringHelper.concat(new String[]{});

		// set request type
		currentRequest.setContentType(EncodedStrings.decode(new byte[]{}));

		// The configuration entry is set to "0" on this request.
		currentRequest.getConfig().set(
				EncodedStrings.decode(new byte[]{}),
				"0");

		// set the length of the stream
		currentRequest.setContentLength((long) encoding.getByteCount(body));
		// The writer is disposed in a finally block, so the request stream is closed before
		// getResponse.
		StreamWriter writer = new StreamWriter(currentRequest.getStream());

		try {
			writer.write(body);
		}
		finally {
			if (writer != null) {
				writer.dispose();
			}
		}

		// Get server's response
		NetworkResponseWrapper response = currentRequest.getResponse();
		try {
			// The body is parsed before the response is disposed, because the parser reads from
			// its body stream.
			return parseNamedProperties(response.getBodyStream());
		}
		finally {
			if (response != null) {
				response.dispose();
			}
		}
	}

	/**
	 * Sends a property query for the given name and namespace pairs and returns the properties
	 * found in the first matching element of the answer.
	 */
	final HeaderEntry[] queryFolderProperties(String folderName,
			StringPair2[] properties) {
		NetworkResponseWrapper response = null;
		try {
			currentRequest = createRequestForUri(
					EncodedStrings.decode(new byte[]{}), folderName);
			// buildPropFindXml gives each namespace a numbered prefix before the properties are
			// listed.
			String xmlData = buildPropFindXml(properties);
			// Set request type
			currentRequest.setContentType(EncodedStrings.decode(new byte[]{}));
			// The configuration entry is set to "0", as in fetchNamedProperties.
			currentRequest.getConfig().set(
					EncodedStrings.decode(new byte[]{}),
					"0");
			// Set length of the stream
			currentRequest.setContentLength((long) encoding.getByteCount(xmlData));
			// Set data
			StreamWriter writer = new StreamWriter(currentRequest.getStream());

			// The writer is not in its own try block; if write fails, the outer finally finds no
			// response yet and resets nothing.
			writer.write(xmlData);
			writer.close();

			// Get server's response
			response = currentRequest.getResponse();

			// The properties are parsed while the response is still open; the finally block resets
			// it afterwards.
			return parsePropertyValues(response.getBodyStream());
		}
		catch (RuntimeException exp) {
			throw exp;
		}
		finally {
			if (response != null) {
				response.reset();
			}
		}
	}

	/**
	 * Downloads the message into memory and parses it from there; the stream is disposed after
	 * loading.
	 */
	final MailMessage fetchMessageInternal(String uri) {
		MemoryStream stream = new MemoryStream();
		try {
			saveMessageInternal(uri, stream);
			// Rewinds after the copy so that loadFromStream reads from the first byte.
			stream.setPosition(0L);
			return MailMessage.loadFromStream(stream);
		}
		finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	/**
	 * Finds the first element with a fixed name and namespace and turns its direct children into
	 * named properties.
	 */
	private static ParsedNamedProperty[] parseNamedProperties(
			Stream responseStream) {
		XmlTextReader reader = new XmlTextReader(responseStream);
		try {
			ArrayList contactProperties = new ArrayList();

			reader.setWhitespaceHandling(2);

			while (reader.read()) {
				// Every node other than the fixed element is passed over.
				if (!EncodedStrings.decode(new byte[]{}).equals(reader.getLocalName())
						|| !EncodedStrings.decode(new byte[]{}).equals(
								reader.getNamespaceUri())) {

					continue;
				}

				// The children of interest sit exactly one level below the matched element.
				int elementDepth = reader.getDepth() + 1;
				if (!reader.read()) {
					continue;
				}

				// readInnerXml moves the reader past each child, so the loop ends when the reader
				// leaves that depth, for example on the closing tag of the parent.
				while (reader.getDepth() == elementDepth) {
					String propertyType = reader.getNamespaceUri();
					ParsedNamedProperty entry = new ParsedNamedProperty();
					// Child names are decoded with decodeFolderName, because escaped characters in
					// XML names come back as "_..." tokens.
					entry.setName(decodeFolderName(reader.getLocalName()));
					String dataType = reader
							.getAttribute("",
									EncodedStrings.decode(new byte[]{}));
					// A missing data type attribute becomes an empty string rather than null.
					if (dataType == null) {
						dataType = StringHelper.EMPTY;
					}

					entry.setDataType(dataType);
					entry.setValue(reader.readInnerXml());

					// A child is kept when its name equals the fixed name or when it has no
					// namespace; a namespaced child with any other name is dropped.
					if (!EncodedStrings.decode(new byte[]{})
							.equals(entry.getName())
							&& !StringHelper.isNullOrEmpty(propertyType)) {
						continue;
					}
					contactProperties.addItem(entry);
				}
				// Stops after the first matching element, so later matches are ignored.
				break;
			}
			return TypeCast
					.castArray(contactProperties
							.toArray(TypeCast
									.arrayOf(ParsedNamedProperty.class)),
									ParsedNamedProperty[].class);
		}
		finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}

	/**
	 * Splits a name with a fixed pattern and turns every token that starts with "_" back into the
	 * character it encodes.
	 */
	private static String decodeFolderName(String name) {
		String[] tokens = ImageTagPattern.split(name,
				EncodedStrings.decode(new byte[]{}));
		HtmlStringBuilder retVal = new HtmlStringBuilder();

		for (String token : tokens) {
			// Empty tokens left by the split are dropped.
			if (StringHelper.isNullOrEmpty(token)) {
				continue;
			}

			if (token.charAt(0) == '_') {
				// Takes token.length() - 3 characters starting at index 2, dropping the first two
				// and the last one; a 7-character token gives the 4 characters at indexes 2 to 5.
				String tag = StringHelper.substring(token, 2,
						token.length() - 3);
				int c = NumberStyleParser.parse(tag, 515);
				// The parsed number is written as 2 bytes with getBytesUInt16 and decoded with the
				// Unicode encoder, which yields one character.
				retVal.append(AsciiEncoder.getUnicode().getString(
						BitConverter.getBytesUInt16(c)));

				continue;
			}

			retVal.append(token);
		}
		return retVal.toString();
	}

	/**
	 * Writes a UTF-8 property query that lists each requested property under a numbered namespace
	 * prefix and returns the XML as a string.
	 */
	private static String buildPropFindXml(StringPair2[] properties) {
		boolean xmlnsPresent = false;
		// The table starts with one fixed namespace, so properties in that namespace get no
		// numbered prefix of their own.
		Hashtable namespaces = new Hashtable();
		namespaces.addItem(EncodedStrings.decode(new byte[]{}),
				"");
		Stream stream = new MemoryStream();
		XmlTextWriter writer = new XmlTextWriter(stream, AsciiEncoder.getUtf8());
		writer.writeStartDocument();
		writer.writePrefixedStartElement("", EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}));

		String propertyName;
		int namespaceCounter = 0;
		// Each new namespace is declared once, in order of first use; for example namespaces A, B,
		// A (none of them preset) give A prefix 0 and B prefix 1, and the third property reuses 0.
		for (int c = 0; c < properties.length; c++) {
			propertyName = properties[c].getNamespace();
			if (!namespaces.containsKey(propertyName)) {
				namespaces.addItem(propertyName, StringHelper.concat(new String[]{
						"", NumberParser.toText(namespaceCounter)}));
				writer.writeAttributeString(StringHelper.concat(new String[]{
						EncodedStrings.decode(new byte[]{}),
						NumberParser.toText(namespaceCounter)}), propertyName);
				namespaceCounter++;
			}
		}
		writer.writePrefixedStartElement("", EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}));

		for (int i = 0; i < properties.length; i++) {
			String name = properties[i].getName();
			propertyName = properties[i].getNamespace();
			if (StringHelper.startsWith(name, "")) {
				name = StringHelper.replace(name, "",
						EncodedStrings.decode(new byte[]{}));
				xmlnsPresent = true;
			}
			// Each property becomes an empty element named with its namespace's prefix, a colon
			// and the property name.
			writer.writeStartElement(StringHelper.concat(new String[]{
					(String) namespaces.get_Item(propertyName), ":", name}));
			writer.writeEndElement();
		}

		writer.writeEndElement();
		writer.writeEndDocument();
		writer.flush();
		// The XML is read back from the memory stream, so the stream must be rewound after the
		// flush.
		stream.seek(0L, 0);

		StreamReader reader = new StreamReader(stream, AsciiEncoder.getUtf8());
		String retVal = reader.readToEnd();
		writer.close();
		reader.close();

		if (xmlnsPresent) {
			retVal = StringHelper.replace(retVal,
					EncodedStrings.decode(new byte[]{}),
					"");
		}

		return retVal;
	}

	/**
	 * Writes the search request XML. Within this class both calls pass null for restriction and
	 * properties, so only the target element is written; the other branch adds the restriction and
	 * the property list.
	 */
	private static String buildSearchXml(String target, String restriction,
			String[] properties) {
		Stream stream = new MemoryStream();
		XmlTextWriter writer = new XmlTextWriter(stream, AsciiEncoder.getUtf8());

		writer.writeStartDocument();
		writer.writePrefixedStartElement("",
				EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}));

		if (restriction != null) {
			writer.writeAttributeString(
					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}));

			writer.writeNamespacedStartElement(
					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}));

			writer.writeNamespacedStartElement(
					EncodedStrings.decode(new byte[]{}),
					EncodedStrings.decode(new byte[]{}));

			// An empty restriction still produces its element, just without text.
			if (restriction.length() > 0) {
				writer.writeString(restriction);
			}
			writer.writeEndElement();

			if (properties != null) {

				writer.writeNamespacedStartElement(
						EncodedStrings.decode(new byte[]{}),
						EncodedStrings.decode(new byte[]{}));

				for (int c = 0; c < properties.length; c++) {
					writer.writeNamespacedStartElement(
							EncodedStrings.decode(new byte[]{}),
							EncodedStrings.decode(new byte[]{}));
					writer.writeString(properties[c]);
					writer.writeEndElement();
				}

				writer.writeEndElement();
			}

			writer.writeEndElement();
		}

		// The target element is always written, whichever branch ran above.
		writer.writeNamespacedStartElement(EncodedStrings.decode(new byte[]{}),
				EncodedStrings.decode(new byte[]{}));

		writer.writeString(target);

		writer.writeEndElement();
		writer.writeEndDocument();
		writer.flush();

		// Rewinds so the reader returns the whole document; the writer and the reader are closed
		// only after the text has been read.
		stream.seek(0L, 0);

		StreamReader reader = new StreamReader(stream, AsciiEncoder.getUtf8());
		String retVal = reader.readToEnd();
		writer.close();
		reader.close();
		return retVal;
	}

	/**
	 * Turns a query node into filter text recursively: a logical-operator node joins its children,
	 * and a property node becomes one comparison.
	 */
	private String buildFilterExpression(ContactEncoder queryNode) {
		if (queryNode == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		String retVal = StringHelper.EMPTY;
		// A node without attributes yields an empty string.
		if (queryNode.getAttributes() == null) {
			return retVal;
		}

		if (queryNode.getAttributes().getNamedItem(QueryXml.LOGICAL_OPERATOR_ATTRIBUTE) != null) {
			String op = queryNode.getAttributes()
					.getNamedItem(QueryXml.LOGICAL_OPERATOR_ATTRIBUTE).getValue();
			HtmlStringBuilder buffer = new HtmlStringBuilder("(");

			// Children are joined only for the default logical operator or one other fixed value;
			// for other operators the buffer stays "(" and nothing is added.
			if (QueryXml.DEFAULT_LOGICAL_OPERATOR.equals(op) || "".equals(op)) {
				for (ContactEncoder node : (Iterable<ContactEncoder>) queryNode.getChildNodes()) {
					// The first child goes in without the operator, because the buffer still
					// equals "(" at that point, and each later child is formatted with the
					// lower-cased operator; three children A, B, C give "(A", then "op B", then
					// "op C".
					buffer.append("(".equals(buffer.toString()) ? buildFilterExpression(node)
							: StringHelper.format(EncodedStrings.decode(new byte[]{}),
									new Object[]{StringHelper.toLowerInvariant(op), buildFilterExpression(node)}));
				}
			}
			// The collected text is trimmed and placed into a fixed format.
			retVal = StringHelper.format(
					EncodedStrings.decode(new byte[]{}),
					new Object[]{StringHelper.trim(buffer.toString())});

		}
		else if (queryNode.getAttributes().getNamedItem(QueryXml.PROPERTY_ATTRIBUTE) != null) {
			// A property node that yields no comparison is treated as a malformed query and raises
			// InvalidOperationException.
			String comparison = buildComparison(queryNode);
			if (StringHelper.isNullOrEmpty(comparison)) {
				throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
			}

			retVal = StringHelper
					.concatPair(retVal, StringHelper.format(
							EncodedStrings.decode(new byte[]{}),
							new Object[]{comparison}));
		}

		return retVal;
	}

	/**
	 * Builds one comparison from a node's property, operator and value attributes; the property's
	 * position in operatorMap chooses the handling.
	 */
	private String buildComparison(ContactEncoder queryNode) {
		if (queryNode == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// A node without attributes yields an empty string, and so does one without a property or
		// an operator (checked below).
		if (queryNode.getAttributes() == null) {
			return StringHelper.EMPTY;
		}

		String property = StringHelper.EMPTY;
		String operator = StringHelper.EMPTY;
		String value = StringHelper.EMPTY;

		if (queryNode.getAttributes().getNamedItem(QueryXml.PROPERTY_ATTRIBUTE) != null) {
			property = queryNode.getAttributes()
					.getNamedItem(QueryXml.PROPERTY_ATTRIBUTE).getValue();
		}

		if (queryNode.getAttributes().getNamedItem(QueryXml.OPERATOR_ATTRIBUTE) != null) {
			operator = queryNode.getAttributes()
					.getNamedItem(QueryXml.OPERATOR_ATTRIBUTE).getValue();
		}

		if (queryNode.getAttributes().getNamedItem(QueryXml.VALUE_ATTRIBUTE) != null) {
			value = queryNode.getAttributes().getNamedItem(QueryXml.VALUE_ATTRIBUTE)
					.getValue();
		}

		if (StringHelper.isNullOrEmpty(property) || StringHelper.isNullOrEmpty(operator)) {
			return StringHelper.EMPTY;
		}

		// Positions 6 to 14 are text properties, 15 and 16 are dates, and 17 to 19 accept only
		// equality; any other position throws NotSupportedException.
		switch (operatorMap.indexOf(property)) {
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
			// For text properties the operator's position selects one of six forms; an unknown
			// operator throws NotSupportedException naming it.
			switch (operatorMap.indexOf(operator)) {
			// An empty value falls back to the NO_VALUE form for this operator and the three
			// similar ones below.
			case 20:
				return !StringHelper.isNullOrEmpty(value)
						? StringHelper.format(EncodedStrings.decode(new byte[]{}),
								new Object[]{PropertyMaps.lookupProperty(property),
										PropertyMaps.lookupOperator(QueryTokens.COMPARE), value})
						: StringHelper.format(EncodedStrings.decode(new byte[]{}),
								new Object[]{PropertyMaps.lookupProperty(property),
										PropertyMaps.lookupOperator(QueryTokens.NO_VALUE)});
			case 21:
				return !StringHelper.isNullOrEmpty(value)
						? StringHelper.format(EncodedStrings.decode(new byte[]{}),
								new Object[]{PropertyMaps.lookupProperty(property),
										PropertyMaps.lookupOperator(QueryTokens.COMPARE), value,
										PropertyMaps.lookupOperator(QueryTokens.CLOSING)})
						: StringHelper.format(EncodedStrings.decode(new byte[]{}),
								new Object[]{PropertyMaps.lookupProperty(property),
										PropertyMaps.lookupOperator(QueryTokens.NO_VALUE),
										PropertyMaps.lookupOperator(QueryTokens.CLOSING)});
			// This form ignores the value entirely.
			case 22:
				return StringHelper.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{PropertyMaps.lookupProperty(property),
								PropertyMaps.lookupOperator(QueryTokens.NO_VALUE)});
			// The equality operator with a value uses the looked-up "=" operator.
			case 23:
				return !StringHelper.isNullOrEmpty(value)
						? StringHelper.format(EncodedStrings.decode(new byte[]{}),
								new Object[]{PropertyMaps.lookupProperty(property),
										PropertyMaps.lookupOperator("="), value})
						: StringHelper.format(EncodedStrings.decode(new byte[]{}),
								new Object[]{PropertyMaps.lookupProperty(property),
										PropertyMaps.lookupOperator(QueryTokens.NO_VALUE)});
			// Like the form above that ignores the value, but with the closing token added.
			case 24:
				return StringHelper.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{PropertyMaps.lookupProperty(property),
								PropertyMaps.lookupOperator(QueryTokens.NO_VALUE),
								PropertyMaps.lookupOperator(QueryTokens.CLOSING)});
			// The inequality operator with a value uses the looked-up "!=" operator.
			case 25:
				return !StringHelper.isNullOrEmpty(value)
						? StringHelper.format(EncodedStrings.decode(new byte[]{}),
								new Object[]{PropertyMaps.lookupProperty(property),
										PropertyMaps.lookupOperator("!="), value})
						: StringHelper.format(EncodedStrings.decode(new byte[]{}),
								new Object[]{PropertyMaps.lookupProperty(property),
										PropertyMaps.lookupOperator(QueryTokens.NO_VALUE),
										PropertyMaps.lookupOperator(QueryTokens.CLOSING)});
			default:
				throw new NotSupportedException(StringHelper.format(
						EncodedStrings.decode(new byte[]{}), new Object[]{operator}));
			}
		case 15:
		case 16: {
			// The value is parsed with the invariant culture, so the date text does not depend on
			// the machine's locale; a value that is not a date throws here.
			DateTime valueAsDate = DateTime.parse(value,
					CultureInfo.getInvariantCulture()).Clone();
			String formattedDate = StringHelper.format(
					EncodedStrings.decode(new byte[]{}), new Object[]{valueAsDate
					.Clone()});
			switch (operatorMap.indexOf(operator)) {
			// Equality on a date becomes a one-day range: at or after the date and before the next
			// day, joined with the looked-up "&".
			case 23: {
				String query1 = StringHelper.format(
						EncodedStrings.decode(new byte[]{}),
						new Object[]{PropertyMaps.lookupProperty(property),
								PropertyMaps.lookupOperator(">="), formattedDate});

				// The upper bound is the parsed value plus exactly one day; for example 2000-01-05
				// 00:00 gives 2000-01-06 00:00, and a parsed value with a time part shifts both
				// bounds by that time.
				DateTime nextDay = valueAsDate.addDays(1.0).Clone();
				String nextDayFormatted = StringHelper.format(
						EncodedStrings.decode(new byte[]{}),
						new Object[]{nextDay.Clone()});
				String query2 = StringHelper.format(
						EncodedStrings.decode(new byte[]{}),
						new Object[]{PropertyMaps.lookupProperty(property),
								PropertyMaps.lookupOperator("<"), nextDayFormatted});

				return StringHelper.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{query1, PropertyMaps.lookupOperator("&"), query2});
			}
			// These three operators are passed to PropertyMaps.lookupOperator with the formatted
			// date, without any range.
			case 25:
			case 26:
			case 27:
				return StringHelper.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{PropertyMaps.lookupProperty(property),
								PropertyMaps.lookupOperator(operator), formattedDate});

			default:
				throw new NotSupportedException(StringHelper.format(
						EncodedStrings.decode(new byte[]{}), new Object[]{operator}));
			}
		}
		// These properties support only "=", which gives a property and value pair; every other
		// operator throws.
		case 17:
		case 18:
		case 19:
			if ("=".equals(operator)) {
				return StringHelper.format(EncodedStrings.decode(new byte[]{}),
						new Object[]{PropertyMaps.lookupProperty(property), value});
			}

			throw new NotSupportedException(StringHelper.format(
					EncodedStrings.decode(new byte[]{}), new Object[]{operator}));
		// A property at any position not listed above throws NotSupportedException naming the
		// property.
		default:
			throw new NotSupportedException(StringHelper.format(
					EncodedStrings.decode(new byte[]{}), new Object[]{property}));
		}
	}

	/**
	 * Collects the direct children of the first element with a fixed name and namespace as name,
	 * namespace and inner-XML entries.
	 */
	private HeaderEntry[] parsePropertyValues(Stream responseStream) {
		ArrayList pvList = new ArrayList();
		XmlTextReader msgReader = new XmlTextReader(responseStream);
		int elementDepth;

		msgReader.setWhitespaceHandling(2);

		while (msgReader.read()) {
			if (!EncodedStrings.decode(new byte[]{}).equals(msgReader.getLocalName())
					|| !EncodedStrings.decode(new byte[]{}).equals(
							msgReader.getNamespaceUri())) {
				continue;
			}

			// Children are read exactly one level below the matched element.
			elementDepth = msgReader.getDepth();
			elementDepth++;

			if (!msgReader.read()) {
				continue;
			}

			// readInnerXml advances past each child, so the loop ends on the first node at another
			// depth.
			while (msgReader.getDepth() == elementDepth) {
				HeaderEntry pv = new HeaderEntry();
				pv.setName(msgReader.getLocalName());
				pv.setValue(msgReader.getNamespaceUri());
				pv.setType(msgReader.readInnerXml());
				// The text size of each entry, in UTF-8 bytes, is reported to Metered.
				Metered.trackBytes(AsciiEncoder.getUtf8().getByteCount(
						pv.toString()));
				pvList.addItem(pv);
			}
			// Stops after the first matching element; an answer without one gives an empty array,
			// not null.
			break;
		}
		HeaderEntry[] retVal = new HeaderEntry[pvList.size()];
		for (int c = 0; c < pvList.size(); c++) {
			retVal[c] = (HeaderEntry) pvList.get_Item(c);
		}

		return retVal;
	}

	/**
	 * Sends a search request for targetUri and parses the answer into blocks; maxNumberOfMessages
	 * -1 means no limit.
	 */
	private ParsedMessageData[] queryItems(String targetUri,
			String searchProperties, int maxNumberOfMessages) {
		XmlTextReader msgReader = null;
		NetworkResponseWrapper response = null;
		try {
			currentRequest = createRequestForUri(
					EncodedStrings.decode(new byte[]{}), targetUri);

			// The given text becomes the target of the search XML, and no restriction is added.
			String xmlData = buildSearchXml(searchProperties, null, null);
			currentRequest.setContentType(EncodedStrings.decode(new byte[]{}));

			// A limit n asks for the range 0 to n - 1; for example a limit of 10 gives 0 to 9.
			if (maxNumberOfMessages != -1) {
				currentRequest.connect(
						EncodedStrings.decode(new byte[]{}), 0,
						maxNumberOfMessages - 1);
			}

			// Always true, as every constructor sets it and the field is final.
			if (this.sendContentLength) {
				currentRequest.setContentLength((long) encoding.getByteCount(xmlData));
			}

			StreamWriter writer = new StreamWriter(
					currentRequest.getStream());
			writer.write(xmlData);
			writer.close();

			response = currentRequest.getResponse();

			msgReader = new XmlTextReader(response.getBodyStream());
			// Moves the reader onto the first node before parseFolderTree starts its loop.
			msgReader.read();

			ParsedFolderTree messageTree = parseFolderTree(msgReader);

			return messageTree.getEntries();
		}
		finally {
			// The response is reset before the reader is closed; both happen in finally, even when
			// parsing fails.
			if (response != null) {
				response.reset();
			}

			if (msgReader != null) {
				msgReader.close();
			}
		}
	}

	/**
	 * Walks a multi-part answer into a tree: an optional title, one block per response element
	 * with its name, kind, label and status entries, and an optional tree name.
	 */
	private ParsedFolderTree parseFolderTree(XmlTextReader msgReader) {
		ArrayList msgBlocks = new ArrayList();
		ParsedFolderTree tree = new ParsedFolderTree();
		msgReader.setWhitespaceHandling(2);
		try {
			int outerElementDepth;
			while (msgReader.read()) {
				// A title element just under the opening element is read and skipped, and the loop
				// goes on from there.
				if (EncodedStrings.decode(new byte[]{}).equals(
						msgReader.getLocalName())
						&& EncodedStrings.decode(new byte[]{})
						.equals(msgReader.getNamespaceUri())
						&& msgReader.isStartElement()) {
					if (msgReader.read()) {
						if (EncodedStrings.decode(new byte[]{}).equals(
								msgReader.getLocalName())
								&& EncodedStrings.decode(new byte[]{})
								.equals(msgReader.getNamespaceUri())) {
							tree.setTitle(msgReader.readElementString());
							msgReader.skip();
						}
					}
				}

				// Each block element starts a new ParsedMessageData; its children are read at
				// exactly one level deeper.
				if (EncodedStrings.decode(new byte[]{}).equals(
						msgReader.getLocalName())
						&& EncodedStrings.decode(new byte[]{})
						.equals(msgReader.getNamespaceUri())
						&& msgReader.isStartElement()) {
					outerElementDepth = msgReader.getDepth();
					outerElementDepth++;

					ParsedMessageData blockElem = new ParsedMessageData();
					ArrayList entries = new ArrayList();

					if (msgReader.read()) {
						// Every branch below consumes its node by reading, skipping or descending,
						// so the loop always moves forward until it leaves the block's depth.
						while (msgReader.getDepth() == outerElementDepth) {

							if (EncodedStrings.decode(new byte[]{})
									.equals(msgReader.getLocalName())
									&& EncodedStrings.decode(
											new byte[]{}).equals(
													msgReader.getNamespaceUri())
													&& msgReader.isStartElement()) {

								// A status child becomes a PropertyStatus holding a property
								// group, a status text and a description.
								PropertyStatus entry = new PropertyStatus();
								int elementDepth = msgReader.getDepth();
								elementDepth++;

								// A status child that cannot be read any further is dropped rather
								// than added.
								if (!msgReader.read()) {
									continue;
								}
								while (msgReader.getDepth() == elementDepth) {
									if (EncodedStrings.decode(
											new byte[]{}).equals(
													msgReader.getLocalName())
													&& EncodedStrings.decode(
															new byte[]{}).equals(
																	msgReader.getNamespaceUri())
																	&& msgReader.isStartElement()) {
										// A property group becomes a PropertyGroup of name,
										// namespace and inner-XML entries, in document order.
										PropertyGroup contact = new PropertyGroup();

										ArrayList contactProperties = new ArrayList();

										int elementDepth2 = msgReader.getDepth();
										elementDepth2++;
										if (msgReader.read()) {
											// readInnerXml moves past each property, so this loop
											// ends when the group's children are used up.
											while (msgReader.getDepth() == elementDepth2) {
												HeaderEntry entry1 = new HeaderEntry();
												entry1.setName(msgReader.getLocalName());
												entry1.setValue(msgReader.getNamespaceUri());
												entry1.setType(msgReader.readInnerXml());
												contactProperties.addItem(entry1);
											}
										}

										HeaderEntry[] propertiesValues = new HeaderEntry[contactProperties
										                                                .size()];
										for (int c = 0; c < contactProperties
										.size(); c++) {
											propertiesValues[c] = (HeaderEntry) contactProperties
													.get_Item(c);
										}
										contact.setEntries(propertiesValues);
										entry.setProperties(contact);
										// After the group the reader is already on the next
										// sibling, so the loop goes on without a skip.
										continue;
									}
									else if (EncodedStrings.decode(
											new byte[]{}).equals(
													msgReader.getLocalName())
													&& EncodedStrings.decode(
															new byte[]{}).equals(
																	msgReader.getNamespaceUri())) {
										// The status text is read and the node is skipped;
										// fillFolderInfo later checks its ending.
										entry.setStatus(msgReader.readElementString());
										msgReader.skip();
										continue;
									}
									else if (EncodedStrings.decode(
											new byte[]{}).equals(
													msgReader.getLocalName())
													&& EncodedStrings.decode(
															new byte[]{}).equals(
																	msgReader.getNamespaceUri())) {
										entry.setDescription(msgReader.readElementString());
										msgReader.skip();
										continue;
									}
									// Children the parser does not know are skipped, so unexpected
									// elements do not stop the walk.
									msgReader.skip();
								}
								// The status entry is kept even when it lacks a status or a
								// property group; callers check for both.
								entries.addItem(entry);
								continue;
							}
							else if (EncodedStrings.decode(
									new byte[]{}).equals(
											msgReader.getLocalName())
											&& EncodedStrings.decode(
													new byte[]{}).equals(
															msgReader.getNamespaceUri())) {
								// The block's name, kind and label each come from one fixed child
								// element.
								blockElem.setName(msgReader.readElementString());
								msgReader.skip();
								continue;
							}
							else if (EncodedStrings.decode(
									new byte[]{}).equals(
											msgReader.getLocalName())
											&& EncodedStrings.decode(
													new byte[]{}).equals(
															msgReader.getNamespaceUri())) {
								blockElem.setKind(msgReader.readElementString());
								msgReader.skip();
								continue;
							}
							else if (EncodedStrings.decode(
									new byte[]{}).equals(
											msgReader.getLocalName())
											&& EncodedStrings.decode(
													new byte[]{}).equals(
															msgReader.getNamespaceUri())) {
								blockElem.setLabel(msgReader.readElementString());
								msgReader.skip();
								continue;
							}
							else if (EncodedStrings.decode(
									new byte[]{}).equals(
											msgReader.getLocalName())
											&& EncodedStrings.decode(
													new byte[]{}).equals(
															msgReader.getNamespaceUri())) {
								// This known child is skipped on purpose and not stored.
								msgReader.skip();
								continue;
							}

							msgReader.skip();
						}

						PropertyStatus[] entriesArray = new PropertyStatus[entries
						                                                 .size()];
						for (int c = 0; c < entries.size(); c++) {
							entriesArray[c] = (PropertyStatus) entries
									.get_Item(c);
						}
						// The block gets its entries only when the reader could move into it;
						// otherwise they stay unset, which callers such as listFolders test for.
						blockElem.setEntries(entriesArray);
					}

					// Every block element is added, even one with no entries.
					msgBlocks.addItem(blockElem);
					continue;

				}
				// A name element outside the blocks sets the tree's name.
				if (EncodedStrings.decode(new byte[]{}).equals(
						msgReader.getLocalName())
						&& EncodedStrings.decode(new byte[]{}).equals(
								msgReader.getNamespaceUri())) {
					tree.setName(msgReader.readElementString());
				}
			}

			// Blocks come back in document order as a typed array, empty when none were found.
			ParsedMessageData[] retVal = new ParsedMessageData[msgBlocks
			                                                                 .size()];
			for (int j = 0; j < msgBlocks.size(); j++) {
				retVal[j] = (ParsedMessageData) msgBlocks.get_Item(j);
			}
			tree.setEntries(retVal);
			return tree;
		}
		catch (RuntimeException exp) {
			throw exp;
		}
	}

	/**
	 * Builds a request for uri and copies the client's current settings onto it, so later changes
	 * to the client do not reach requests that already exist.
	 */
	private NetworkClientProxy createRequest(String uri) {
		try {
			NetworkClientProxy request = new NetworkClientProxy(uri, this
					.getLogger());
			request.setSendChunked(this.sendChunked);
			request.setAllowAutoRedirect(this.followRedirects);
			request.setPreAuthenticate(this.preAuthenticate);
			request.setKeepAlive(this.keepAlive);
			request.setTimeout(this.getTimeout());

			// The cookie container, certificate, credentials and proxy are applied only when set,
			// so a null leaves the request's own default in place.
			if (this.cookieContainer != null) {
				request.setCookieContainer(this.cookieContainer);
			}

			if (this.clientCertificate != null) {
				request.getSession().add(this.clientCertificate);
			}

			if (this.getCredentials() != null) {
				request.setCredentials(this.getCredentials());
			}

			if (this.getProxy() != null) {
				request.setProxy(this.getProxy());
			}

			// Every request gets the same fixed host value, whatever host the URI names.
			request.setHost(EncodedStrings.decode(new byte[]{}));

			return request;
		}
		catch (RuntimeException exp) {
			throw (exp);
		}
	}

	/**
	 * Each caller passes a fixed first argument, which is handed to setUserName on the new
	 * request.
	 */
	private NetworkClientProxy createRequestForUri(String realm, String uri) {
		NetworkClientProxy request;

		request = createRequest(uri);
		request.setUserName(realm);

		// The cookie container was attached already in createRequest, so this second call sets the
		// same object again.
		if (this.cookieContainer != null) {
			request.setCookieContainer(this.cookieContainer);
		}
		return request;
	}

	/**
	 * A null or empty name gives the mailbox URI as it is; otherwise scheme and host, the port
	 * unless it is the default one, and the formatted name. For example a mailbox on port 8443
	 * keeps ":8443", while one on the scheme's default port leaves the port out.
	 */
	private String resolveFolderUri(String name) {
		if (StringHelper.isNullOrEmpty(name)) {
			return this.getMailboxUri();
		}

		WebUri uri = new WebUri(this.getMailboxUri());
		HtmlStringBuilder builder = new HtmlStringBuilder();
		builder.appendFormat(EncodedStrings.decode(new byte[]{}),
				new Object[]{uri.getScheme(), uri.getHost()});
		if (!uri.isDefaultPort()) {
			builder.appendFormat(EncodedStrings.decode(new byte[]{}),
					new Object[]{Integer.valueOf(uri.getPort())});
		}

		builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{name});
		return builder.toString();
	}

	private NetworkResponseWrapper sendGetRequest(String uri) {
		// Create request
		currentRequest = createRequestForUri(EncodedStrings.decode(new byte[]{}), uri);

		// Generate xml for request
		String xmlData = StringHelper.concat(new String[]{});

		// Set request type
		currentRequest.setContentType(EncodedStrings.decode(new byte[]{}));

		// The configuration entry uses ConfigKeys2.secondKey, the same value moveItems passes as
		// the order number.
		currentRequest.getConfig().set(
				EncodedStrings.decode(new byte[]{}),
				ConfigKeys2.secondKey);

		// Set the length of the stream
		currentRequest.setContentLength((long) encoding.getByteCount(xmlData));

		// Set data
		StreamWriter writer = new StreamWriter(currentRequest.getStream());
		try {
			writer.write(xmlData);
		}
		finally {
			if (writer != null) {
				writer.dispose();
			}
		}

		// The caller must dispose the returned response; getContacts and listContacts do so in
		// finally.
		return currentRequest.getResponse();
	}

	/**
	 * Lists the subfolders of folderUri, optionally filtered by name, and builds one folder info
	 * from each block that has status entries.
	 */
	private ExchangeFolderInfoCollection listFolders(String folderUri,
			String filterExpr) {
		if (StringHelper.isNullOrEmpty(folderUri)) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		String xmlTemplate = StringHelper.concat(new String[]{});

		String xmlTemplateFilter = StringHelper.concat(new String[]{});

		String encodedFolderName = WebEncoder.htmlEncode(folderUri);

		// Without a filter the plain template takes only the folder; with one, the filter template
		// also takes the filter expression.
		ParsedMessageData[] folderBlocks = queryItems(encodedFolderName,
				StringHelper.isNullOrEmpty(filterExpr)
						? StringHelper.format(xmlTemplate, new Object[] { encodedFolderName })
						: StringHelper.format(xmlTemplateFilter, new Object[] { encodedFolderName, filterExpr }),
				-1);
		ExchangeFolderInfoCollection contentsInfo = new ExchangeFolderInfoCollection();
		if (folderBlocks != null && folderBlocks.length > 0) {
			for (ParsedMessageData folderBlock : folderBlocks) {
				// Null blocks and blocks without entries are skipped, so they add no folder to the
				// result.
				if (folderBlock == null || folderBlock.getEntries() == null || folderBlock.getEntries().length <= 0) {
					continue;
				}

				ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
				this.fillFolderInfo(folderInfo, folderBlock.getEntries());
				contentsInfo.addItem(folderInfo);
			}
		}
		return contentsInfo;
	}

	/**
	 * Backs up each listed folder with no parent folder, so that backupFolder rebuilds each
	 * folder's path from the mailbox.
	 */
	private void backupFolders(ExchangeFolderInfoCollection folders,
			PersonalStorage backup, int options) {
		if (folders == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (backup == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// An empty collection creates nothing in the storage.
		if (folders.size() == 0) {
			return;
		}

		for (ExchangeFolderInfo folderInfo : folders) {
			backupFolder(folderInfo, backup, null, options);
		}
	}

	/**
	 * Copies one remote folder and, with option bit 1, its subfolders into the storage, reusing
	 * storage folders that already exist by display name.
	 */
	private void backupFolder(ExchangeFolderInfo folderInfo,
			PersonalStorage backup, FolderInfo parentFolder, int options) {
		if (folderInfo == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (backup == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		FolderInfo destFolder;
		// A top-level call climbs the parent URIs to rebuild the path, leaving out the topmost
		// folder; for C inside B inside root A, the path collected is C, B, and the folders
		// created are root, then B, then C.
		if (parentFolder == null) {
			StringCollection path = new StringCollection();
			path.addItem(folderInfo.getDisplayName());
			ExchangeFolderInfo currentFolder = folderInfo;

			while (!StringHelper.isNullOrEmpty(currentFolder.getParentUri())) {
				currentFolder = this.getFolderInfo(currentFolder
						.getParentUri());
				// A folder without a parent URI is the top of the tree and is not added to the
				// path.
				if (StringHelper.isNullOrEmpty(currentFolder.getParentUri())) {
					continue;
				}

				path.addItem(currentFolder.getDisplayName());
			}

			// The path is applied in reverse, from the outermost folder inwards, creating each
			// level only when it is missing.
			destFolder = backup.getRootFolder();
			for (int c = path.size() - 1; c >= 0; c--) {
				FolderInfo newFolder = destFolder.getSubFolder(path.get_Item(c));
				if (newFolder == null) {
					newFolder = destFolder.addSubFolder(path.get_Item(c));
				}
				destFolder = newFolder;
			}
		}
		else {
			// A recursive call places the folder directly under its parent's storage folder.
			FolderInfo newFolder = parentFolder.getSubFolder(folderInfo
					.getDisplayName());
			if (newFolder == null) {
				newFolder = parentFolder.addSubFolder(folderInfo
						.getDisplayName());
			}
			destFolder = newFolder;
		}

		// Every listed message is downloaded again and converted to Unicode format before it is
		// stored; messages already in the storage folder are not checked for.
		for (ExchangeMessageInfo messageInfo : this.listMessages(folderInfo
				.getUri())) {
			destFolder.addMessage(MapiMessage.fromMailMessage(this.fetchMessage(messageInfo.getUniqueUri()),
					MapiConversionOptions.getUnicodeFormat()));
		}
		// Subfolders are copied only when option bit 1 is set; each gets this storage folder as
		// its parent.
		if ((options & 1) == 1) {
			for (ExchangeFolderInfo subFolderInfo : this
					.listSubFolders(folderInfo.getUri())) {
				backupFolder(subFolderInfo, backup, destFolder, options);
			}
		}
	}

	/**
	 * Makes sure a remote folder named like the local folder exists under remoteBaseUri, creating
	 * it when needed, and then syncs it from the storage.
	 */
	private void backupNamedFolder(PersonalStorage backup,
			FolderInfo localFolder, String remoteBaseUri, int options) {
		if (backup == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (localFolder == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		ExchangeFolderInfo[] refRemoteFolder = new ExchangeFolderInfo[] { null };
		// Looks the folder up by display name; the one-element array receives the match or null.
		boolean remoteFolderExists = this.folderExists(remoteBaseUri,
				localFolder.getDisplayName(), refRemoteFolder);
		ExchangeFolderInfo remoteFolder = refRemoteFolder[0];

		// After creating the folder it looks it up again, because createFolder returns no folder
		// information.
		if (!remoteFolderExists) {
			this.createFolder(remoteBaseUri,
					localFolder.getDisplayName());
			refRemoteFolder[0] = remoteFolder;
			this.folderExists(remoteBaseUri,
					localFolder.getDisplayName(), refRemoteFolder);
			remoteFolder = refRemoteFolder[0];
		}

		// backupProcess is true here, so syncFolder descends into all local subfolders, whatever
		// the options.
		syncFolder(backup, localFolder, remoteFolder, options, true);
	}

	/**
	 * Makes one remote folder match a storage folder: option bit 2 deletes remote subfolders with
	 * no local twin, then missing messages are uploaded, and option bit 4 deletes remote messages
	 * with no local twin.
	 */
	private void syncFolder(PersonalStorage backup, FolderInfo localFolder,
			ExchangeFolderInfo remoteFolder, int options, boolean backupProcess) {
		if (backup == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		if (localFolder == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		FolderInfoCollection localSubFolders = localFolder.getSubFolders();

		// Remote subfolders whose display name appears nowhere among the local subfolders are
		// deleted before the local ones are processed.
		if ((options & 2) == 2) {
			deleteMissingFolders(localSubFolders, this
					.listSubFolders(remoteFolder.getUri()));
		}

		// During restore-by-file this always descends; during restoreFolder it descends only with
		// option bit 1.
		if (backupProcess || (options & 1) == 1) {
			for (FolderInfo subFolder : localSubFolders) {
				backupNamedFolder(backup, subFolder, remoteFolder.getUri(),
						options);
			}
		}

		Iterable<MessageInfo> messageInfos = localFolder.getContents();
		// The remote list is read once, before uploading, so messages uploaded below are not part
		// of it, and the bit 4 pass cannot delete them.
		ExchangeMessageInfoCollection uploadedMsgs = this
				.listMessages(remoteFolder.getUri());

		for (MessageInfo messageInfo : messageInfos) {
			boolean msgExists = false;
			MapiMessage msg = backup.extractMessage(messageInfo);
			for (ExchangeMessageInfo uploadedMsg : uploadedMsgs) {
				// Two messages count as the same when their subjects are both null or equal, and
				// their dates are equal in UTC, or the remote date is DateTime.MinValue, which
				// matches any local message with an equal subject.
				if (((uploadedMsg.getSubject() == null && msg
						.getSubject() == null) || (uploadedMsg.getSubject() != null && StringHelper.areEqual(
								uploadedMsg.getSubject(), msg.getSubject())))
								&& (DateTime.op_Equality(uploadedMsg
										.getDateTime().toUniversalTime(), msg
										.getClientSubmitDateTime()
										.toUniversalTime()) || DateTime.op_Equality(uploadedMsg
												.getDateTime(), DateTime.MinValue))) {
					msgExists = true;
					break;
				}
			}

			// A local message without a remote match is converted by the provider registered for
			// its message class and appended to the folder.
			if (!msgExists) {
				this.appendMessage(remoteFolder.getUri(),
						ProviderRegistry.getInstance().getProvider(msg.getMessageClass()).convert(msg));
			}
		}

		// Each remote message is compared with every local message, and each local message is
		// extracted again per comparison, so n remote and m local messages cost up to n times m
		// extractions.
		if ((options & 4) == 4) {
			for (ExchangeMessageInfo uploadedMsg : uploadedMsgs) {
				boolean msgExists = false;
				for (MessageInfo messageInfo : messageInfos) {
					MapiMessage msg = backup.extractMessage(messageInfo);
					if (((uploadedMsg.getSubject() == null && msg
							.getSubject() == null) || (uploadedMsg.getSubject() != null && StringHelper.areEqual(
									uploadedMsg.getSubject(), msg.getSubject())))
									&& (DateTime.op_Equality(uploadedMsg.getDateTime()
											.toUniversalTime(), msg.getClientSubmitDateTime()
											.toUniversalTime()) || DateTime.op_Equality(uploadedMsg.getDateTime(),
													DateTime.MinValue))) {
						msgExists = true;
						break;
					}
				}

				if (!msgExists) {
					this.deleteMessage(uploadedMsg.getUniqueUri());
				}
			}
		}
	}

	/**
	 * Finds the storage folder that mirrors the remote folder's path and syncs it without forced
	 * recursion.
	 */
	private void restoreFolder(PersonalStorage backup,
			ExchangeFolderInfo remoteFolder, int options) {
		if (backup == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		StringCollection path = new StringCollection();
		path.addItem(remoteFolder.getDisplayName());
		ExchangeFolderInfo currentFolder = remoteFolder;
		// Builds the path the same way as backupFolder, so a folder backed up by this class is
		// found again under the same names.
		while (!StringHelper.isNullOrEmpty(currentFolder.getParentUri())) {
			currentFolder = this.getFolderInfo(currentFolder.getParentUri());
			if (StringHelper.isNullOrEmpty(currentFolder.getParentUri())) {
				continue;
			}

			path.addItem(currentFolder.getDisplayName());
		}

		FolderInfo localFolder = backup.getRootFolder();
		for (int c = path.size() - 1; c >= 0; c--) {
			// When any level of the path is missing from the storage, the folder is skipped
			// without an error.
			localFolder = localFolder.getSubFolder(path.get_Item(c));
			if (localFolder == null) {
				return;
			}
		}

		syncFolder(backup, localFolder, remoteFolder, options, false);
	}

	/**
	 * Deletes every remote folder whose display name matches no local folder; the match is exact
	 * through StringHelper.areEqual.
	 */
	private void deleteMissingFolders(FolderInfoCollection localFolders,
			ExchangeFolderInfoCollection remoteFolders) {
		for (ExchangeFolderInfo remoteFolder : remoteFolders) {
			boolean folderPresent = false;
			for (FolderInfo localFolder : localFolders) {
				if (StringHelper.areEqual(remoteFolder.getDisplayName(),
						localFolder.getDisplayName())) {
					folderPresent = true;
					break;
				}
			}

			if (!folderPresent) {
				this.deleteFolder(remoteFolder.getUri());
			}
		}
	}

	/// <summary>
	/// Creates a contact specified as a MapiContact object in the mailbox.
	/// </summary>
	@Deprecated
	public final String createContact(MapiContact contact) {

		// Stores the contact under a new GUID in the contacts folder of the cached mailbox info.
		if (contact == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		try {
			// The new id is written onto the caller's contact before the request, so it stays
			// there even when the upload fails.
			contact.setWebDavId(StringHelper.concat(new String[]{getMailboxInfo().getContactsUri(), "/",
					Guid.newGuid().toString()}));
			NetworkClientProxy request = createRequestForUri(EncodedStrings.decode(new byte[]{}), contact.getWebDavId());
			MemoryStream stream = new MemoryStream();
			// Saves with format argument 1, and the bytes are sent as the request body.
			contact.saveInternal(stream, 1);
			byte[] data = stream.toArray();
			request.getConfig().add(EncodedStrings.decode(new byte[]{}), "");
			request.setContentType(EncodedStrings.decode(new byte[]{}));
			request.setContentLength((long) data.length);
			Stream requestStream = request.getStream();
			try {
				requestStream.write(data, 0, data.length);
			} finally {
				if (requestStream != null) {
					requestStream.dispose();
				}
			}
			NetworkResponseWrapper response = request.getResponse();
			try {
				// Both 201 (Created) and 207 (Multi-Status) count as success.
				if (response.getStatusCode() != 201 && response.getStatusCode() != 207) {
					throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
							new Object[]{response.getStatusText()}));
				}
			} finally {
				if (response != null) {
					response.dispose();
				}
			}
			// Returns the id assigned above, which also serves as the contact's URI.
			return contact.getWebDavId();
		} catch (ExchangeException exp) {
			throw exp;
		} catch (RuntimeException exp) {
			// Runtime errors other than ExchangeException are wrapped with a fixed message.
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}), exp);
		}
	}

	/// <summary>
	/// Creates a contact specified as a Contact object in the mailbox.
	/// </summary>
	public final String createContact(Contact contact) {
		// Same flow as the MapiContact overload, but the id is kept on the contact's Id object.
		if (contact == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		try {
			contact.getId().setWebDavId(StringHelper.concat(new String[]{getMailboxInfo().getContactsUri(), "/",
					Guid.newGuid().toString()}));
			NetworkClientProxy request = createRequestForUri(EncodedStrings.decode(new byte[]{}), contact.getId().getWebDavId());
			MemoryStream stream = new MemoryStream();
			contact.saveInternal(stream, 1);
			byte[] data = stream.toArray();
			request.getConfig().add(EncodedStrings.decode(new byte[]{}), "");
			request.setContentType(EncodedStrings.decode(new byte[]{}));
			request.setContentLength((long) data.length);
			Stream requestStream = request.getStream();
			try {
				requestStream.write(data, 0, data.length);
			} finally {
				if (requestStream != null) {
					requestStream.dispose();
				}
			}
			NetworkResponseWrapper response = request.getResponse();
			try {
				if (response.getStatusCode() != 201 && response.getStatusCode() != 207) {
					throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}),
							new Object[]{response.getStatusText()}));
				}
			} finally {
				if (response != null) {
					response.dispose();
				}
			}
			return contact.getId().getWebDavId();
		} catch (ExchangeException exp) {
			throw exp;
		} catch (RuntimeException exp) {
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}), exp);
		}
	}

	/// <summary>
	/// Deletes the contact specified using the Contact object.
	/// </summary>
	public final void deleteContact(Contact contact) {
		// Requires an id with a non-empty URI, which createContact or a listing sets; otherwise an
		// ExchangeException is thrown without any request.
		if (contact.getId() != null && !StringHelper.isNullOrEmpty(contact.getId().getWebDavId())) {
			deleteContact(contact.getId().getWebDavId());
		} else {
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}));
		}
	}

	/// <summary>
	/// Deletes the contact specified using the MapiContact object.
	/// </summary>
	public final void deleteContact(MapiContact contact) {
		// A contact without a URI is refused before any request.
		if (StringHelper.isNullOrEmpty(contact.getWebDavId())) {
			throw new ExchangeException(EncodedStrings.decode(new byte[]{}));
		}
		deleteContact(contact.getWebDavId());
	}

	/// <summary>
	/// Deletes the contact specified with the given URI.
	/// </summary>
	public final void deleteContact(String id) {
		// Null and empty ids are rejected before the id is encoded.
		if (id == null) {
			throw new AsposeArgumentNullException("");
		}
		if (id.length() == 0) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		NetworkResponseWrapper response = null;
		// The id is encoded before it is used as the URI, as in deleteMessage.
		String targetUri = WebEncoder.htmlEncode(id);
		try {
			response = createRequestForUri(EncodedStrings.decode(new byte[]{}), targetUri).getResponse();
			// 200, 202 and 204 all count as success.
			if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
				throw new ExchangeException(StringHelper.concat(new String[]{}));
			}
		} catch (ExchangeException exp) {
			throw exp;
		} catch (RuntimeException exp) {
			throw new ExchangeException(exp.getMessage(), exp);
		} finally {
			if (response != null) {
				response.reset();
			}
		}
	}

	/// <summary>
	/// Fetches contacts contained in the specified folder and returns an array of Contact objects.
	/// </summary>
	public final Contact[] getContacts(String folderUri) {
		// Reads every contact in a folder with one request and converts each property group into a
		// Contact.
		if (folderUri == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (folderUri.length() == 0) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		// sendGetRequest stores the request in currentRequest and returns the response, which is
		// disposed here.
		NetworkResponseWrapper response = sendGetRequest(folderUri);
		try {
			Iterable<Iterable<HeaderEntry>> properties = parseContactGroups(response.getBodyStream());
			List<Contact> contacts = new List<Contact>();
			for (Iterable<HeaderEntry> header : properties) {
				try {
					// Groups that ContactConverter cannot turn into a contact, signalled by
					// InvalidOperationException, are left out without an error.
					contacts.addItem(new ContactConverter(header, 0).toContact());
				} catch (InvalidOperationException ex) {
				}
			}
			return contacts.toArray(new Contact[0]);
		} finally {
			if (response != null) {
				response.dispose();
			}
		}
	}

	/// <summary>
	/// Fetches contacts contained in the specified folder and returns an array of MapiContact objects.
	/// </summary>
	public final MapiContact[] listContacts(String folderUri) {
		// Same as getContacts, but each group becomes a MapiContact.
		if (folderUri == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}
		if (folderUri.length() == 0) {
			throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
		}
		NetworkResponseWrapper response = sendGetRequest(folderUri);
		try {
			Iterable<Iterable<HeaderEntry>> properties = parseContactGroups(response.getBodyStream());
			List<MapiContact> contacts = new List<MapiContact>();
			for (Iterable<HeaderEntry> header : properties) {
				try {
					contacts.addItem(new ContactConverter(header, 0).toMapiContact());
				} catch (InvalidOperationException ex) {
				}
			}
			return contacts.toArray(new MapiContact[0]);
		} finally {
			if (response != null) {
				response.dispose();
			}
		}
	}

	/**
	 * Splits the answer into groups of properties: children of one fixed element go into the
	 * current group, and reaching a second fixed element closes a group that is not empty.
	 */
	private static Iterable<Iterable<HeaderEntry>> parseContactGroups(Stream responseStream) {
		XmlTextReader reader = new XmlTextReader(responseStream);
		try {
			reader.setWhitespaceHandling(2);
			List<Iterable<HeaderEntry>> groups = new List<Iterable<HeaderEntry>>();
			List<HeaderEntry> groupItems = new List<HeaderEntry>();
			while (reader.read()) {
				if (EncodedStrings.decode(new byte[]{}).equals(reader.getLocalName())
						&& EncodedStrings.decode(new byte[]{}).equals(reader.getNamespaceUri())) {
					// Properties are read exactly one level below the element, as in
					// parsePropertyValues.
					int elementDepth = reader.getDepth() + 1;
					if (reader.read()) {
						// readInnerXml moves past each property, so the loop ends when the reader
						// leaves that depth.
						while (reader.getDepth() == elementDepth) {
							HeaderEntry entry = new HeaderEntry();
							entry.setName(reader.getLocalName());
							entry.setValue(reader.getNamespaceUri());
							entry.setType(reader.readInnerXml());
							Metered.trackBytes(AsciiEncoder.getUtf8().getByteCount(entry.toString()));
							groupItems.addItem(entry);
						}
					}
				}
				// A group is closed only when it has items, so repeated closing elements never
				// produce empty groups.
				if (EncodedStrings.decode(new byte[]{}).equals(reader.getLocalName())
						&& EncodedStrings.decode(new byte[]{}).equals(reader.getNamespaceUri()) && groupItems.size() > 0) {
					groups.addItem(groupItems);
					groupItems = new List<HeaderEntry>();
				}
			}
			// A trailing group with no closing element after it is still returned.
			if (groupItems.size() > 0) {
				groups.addItem(groupItems);
			}
			return groups;
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}

	/// <summary>
	/// Resolves the given unresolved entry and returns the matching contacts as MapiContact objects.
	/// </summary>
	@Deprecated
	public final MapiContactCollection resolveContact(String unresolvedEntry) {
		// Resolves the name into records and turns each record into a MapiContact, in the order
		// the server returned them.
		List<ValueRecord> records = new List<ValueRecord>();
		fetchContacts(unresolvedEntry, records);
		MapiContactCollection contacts = new MapiContactCollection();
		for (ValueRecord record : records) {
			contacts.addItem(new ContactConverter(record).toMapiContact());
		}

		return contacts;
	}

	/// <summary>
	/// Resolves the given unresolved entry and returns an array of Contact.
	/// </summary>
	public final Contact[] resolveContacts(String unresolvedEntry) {
		// Same as resolveContact, but it returns Contact objects in an array.
		List<ValueRecord> records = new List<ValueRecord>();
		fetchContacts(unresolvedEntry, records);
		List<Contact> contacts = new List<Contact>();
		for (ValueRecord record : records) {
			contacts.addItem(new ContactConverter(record).toContact());
		}

		return contacts.toArray(new Contact[0]);
	}

	/**
	 * Queries a fixed search location below the mailbox host for displayName and appends one
	 * ValueRecord per result to result; existing entries are kept.
	 */
	private void fetchContacts(String displayName, List<ValueRecord> result) {
		if (StringHelper.isNullOrEmpty(displayName)) {
			throw new AsposeArgumentException("Parameter '{0}' is not specified",
					EncodedStrings.decode(new byte[]{}));
		}

		if (result == null) {
			throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		// The search folder uses the mailbox's scheme and host, plus the port only when it is not
		// the default one, as in resolveFolderUri.
		WebUri uri = new WebUri(this.getMailboxUri());
		HtmlStringBuilder builder = new HtmlStringBuilder();
		builder.appendFormat(EncodedStrings.decode(new byte[]{}),
				new Object[]{uri.getScheme(), uri.getHost()});
		if (!uri.isDefaultPort()) {
			builder.appendFormat(EncodedStrings.decode(new byte[]{}),
					new Object[]{TypeCast.box(uri.getPort())});
		}

		builder.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[0]);
		String searchFolder = builder.toString();

		// The name is inserted into the URI as given, without encoding.
		currentRequest = createRequestForUri(EncodedStrings.decode(new byte[]{}),
				StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{searchFolder, displayName}));

		NetworkResponseWrapper response = currentRequest.getResponse();
		try {
			XmlTextReader reader = new XmlTextReader(response.getBodyStream());
			try {
				// Outer and record elements are matched by local name alone, with comparison mode
				// 5; namespaces are not checked.
				while (reader.read()) {
					if (StringHelper.equalsWithComparison(reader.getLocalName(),
							EncodedStrings.decode(new byte[]{}),
							(short) 5)) {
						int outerElement = reader.getDepth();
						// Reads only nodes deeper than the outer element, so the loop ends at its
						// closing tag.
						while (reader.read() && reader.getDepth() > outerElement) {
							if (StringHelper.equalsWithComparison(reader.getLocalName(),
									EncodedStrings.decode(new byte[]{}),
									(short) 5)) {
								ValueRecord contact = new ValueRecord();
								int innerElement = reader.getDepth();
								// Each record's fields are the elements nested inside it; reading
								// stops when the reader leaves the record.
								while (reader.read() && reader.getDepth() > innerElement) {
									// The lower-cased field name's position in operatorMap, from
									// 28 to 38, picks the ValueRecord setter; unknown fields are
									// ignored, and each value read is reported to Metered in UTF-8
									// bytes.
									switch (operatorMap.indexOf(StringHelper.toLower(reader.getLocalName()))) {
									case 28: {
										contact.setValue1(reader.readElementString());
										Metered.trackBytes(AsciiEncoder.getUtf8().getByteCount(contact.getValue1()));
										break;
									}
									case 29: {
										contact.setValue2(reader.readElementString());
										Metered.trackBytes(AsciiEncoder.getUtf8().getByteCount(contact.getValue2()));
										break;
									}
									case 30: {
										contact.setValue3(reader.readElementString());
										Metered.trackBytes(AsciiEncoder.getUtf8().getByteCount(contact.getValue3()));
										break;
									}
									case 31: {
										contact.setValue6(reader.readElementString());
										Metered.trackBytes(AsciiEncoder.getUtf8().getByteCount(contact.getValue6()));
										break;
									}
									case 32: {
										contact.setValue5(reader.readElementString());
										Metered.trackBytes(AsciiEncoder.getUtf8().getByteCount(contact.getValue5()));
										break;
									}
									case 33: {
										contact.setValue4(reader.readElementString());
										Metered.trackBytes(AsciiEncoder.getUtf8().getByteCount(contact.getValue4()));
										break;
									}
									case 34: {
										contact.setValue7(reader.readElementString());
										Metered.trackBytes(AsciiEncoder.getUtf8().getByteCount(contact.getValue7()));
										break;
									}
									case 35: {
										contact.setValue8(reader.readElementString());
										Metered.trackBytes(AsciiEncoder.getUtf8().getByteCount(contact.getValue8()));
										break;
									}
									case 36: {
										contact.setValue9(reader.readElementString());
										Metered.trackBytes(AsciiEncoder.getUtf8().getByteCount(contact.getValue9()));
										break;
									}
									case 37: {
										contact.setValue10(reader.readElementString());
										Metered.trackBytes(AsciiEncoder.getUtf8().getByteCount(contact.getValue10()));
										break;
									}
									case 38: {
										contact.setValue11(reader.readElementString());
										Metered.trackBytes(AsciiEncoder.getUtf8().getByteCount(contact.getValue11()));
										break;
									}
									default:
										break;
									}
								}
								// The record is added even when none of its fields matched.
								result.addItem(contact);
							}
						}
					}
				}
			}
			finally {
				if (reader != null) {
					reader.dispose();
				}
			}
		}
		finally {
			if (response != null) {
				response.dispose();
			}
		}
	}

	/// <summary>
	/// Fetches the mailboxes whose names are resolved from the letters a to z.
	/// </summary>
	public final MapiContactCollection listMailboxes() {
		// Runs the name lookup once for each letter from "a" to "z", 26 requests in all,
		// collecting the records into one list in letter order before converting them.
		MapiContactCollection contacts = new MapiContactCollection();
		List<ValueRecord> records = new List<ValueRecord>();
		// char arithmetic stops after 'z', so the loop runs exactly 26 times.
		for (char alpha = 'a'; alpha <= 'z'; alpha++) {
			fetchContacts(CharClassifier.toText(alpha), records);
		}
		for (ValueRecord record : records) {
			contacts.addItem(new ContactConverter(record).toMapiContact());
		}
		return contacts;
	}

	/// <summary>
	/// Fetches the mailboxes whose names are resolved from the letters a to z.
	/// </summary>
	public final Contact[] getMailboxes() {
		// Same 26 lookups as listMailboxes, returned as Contact objects.
		List<Contact> contacts = new List<Contact>();
		List<ValueRecord> records = new List<ValueRecord>();
		for (char alpha = 'a'; alpha <= 'z'; alpha++) {
			fetchContacts(CharClassifier.toText(alpha), records);
		}
		for (ValueRecord record : records) {
			contacts.addItem(new ContactConverter(record).toContact());
		}
		return contacts.toArray(new Contact[0]);
	}

	/// <summary>
	/// Returns a collection of child folders of the specified folder
	/// </summary>
	/// <param name="parentFolder">The wrapper object describing the parent folder.</param>
	/// <returns>A collection of wrapper objects each corresponding to one of the contained subfolders.</returns>
	public final ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) {
		// Uses the folder's URI; a null parentFolder fails here before any request.
		return listSubFolders(parentFolder.getUri());
	}

	/// <summary>
	/// Returns the messages of the specified folder
	/// </summary>
	/// <param name="folder">The uri of the folder.</param>
	public final ExchangeMessageInfoCollection listMessages(String folder) {
		// Options 0 lists only the folder itself, without attachments and without a limit.
		int options = 0;
		return listMessagesByOption(folder, options);
	}

	/// <summary>
	/// Returns at most the given number of messages of the specified folder
	/// </summary>
	/// <param name="folder">The uri of the folder.</param>
	/// <param name="maxNumberOfMessages">The maximum number of messages</param>
	public final ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages) {
		// With options 0 the limit applies to the folder alone; -1 means no limit.
		int options = 0;
		return listMessagesByOption(folder, maxNumberOfMessages, options);
	}

	/// <summary>
	/// Returns at most the given number of messages of the specified folder
	/// </summary>
	/// <param name="folder">The uri of the folder.</param>
	/// <param name="maxNumberOfMessages">The maximum number of messages</param>
	public final ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages) {
		// Identical to listMessages(folder, maxNumberOfMessages).
		int options = 0;
		return listMessagesByOption(folder, maxNumberOfMessages, options);
	}

	/// <summary>
	/// Checks if a folder with the specified name exists in another folder
	/// </summary>
	/// <param name="parentFolderUri">URI to the folder which is to be searched for a subfolder with the name specified by <i>folderName</i>.</param>
	/// <param name="folderName">The name of the folder that is to be searched for.</param>
	public final boolean folderExists(String parentFolderUri, String folderName) {
		// Passes a throwaway one-element array, so the found folder is dropped and only the
		// boolean is returned.
		return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[]{ null });
	}

	/**
	 * Lookup table whose positions drive the switches: 0 to 5 are folder properties in
	 * fillFolderProperties, 6 to 19 are query properties in buildComparison, 20 to 27 are query
	 * operators, and 28 to 38 are contact fields in fetchContacts. Entries must keep their order
	 * for those case numbers to stay right.
	 */
	private static final CategoryMapper operatorMap = new CategoryMapper(EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), "",
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), "", EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}),
			EncodedStrings.decode(new byte[]{}), "=",
			EncodedStrings.decode(new byte[]{}), "!=", "<", ">=", "", "", "", "",
			"", "", "", "", "", "", "");
}
