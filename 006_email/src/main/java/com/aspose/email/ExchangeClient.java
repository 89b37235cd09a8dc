/*
 * Drives a mail server through HTTP requests with XML bodies to list, fetch, append, move and
 * delete messages, manage folders and contacts, resolve directory entries, and copy folders to and
 * from a PersonalStorage. Every request comes from createRequest, which takes a RequestWrapper
 * from newRequest carrying the client's credentials, proxy, cookies, certificate, timeout and
 * flags. Searches send buildRequestXml bodies through queryRecords and turn the reply into
 * ItemAttachmentInfo records via parseResponse, while property lookups pair buildPropFindXml with
 * parseProperties. The mailbox's special folder URIs are fetched once by getMailboxInfo and cached
 * for send, contact creation, public folders and restore. Backup copies remote folder trees into
 * storage, and restore recreates missing folders and matches messages by subject and date before
 * appending or deleting.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.b.CharUtils;
import com.aspose.email.internal.core.DoubleUtils;
import com.aspose.email.internal.core.EncodingInfo;
import com.aspose.email.internal.core.FloatUtils;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.LongArrayLookup;
import com.aspose.email.internal.core.RadixParser;
import com.aspose.email.internal.core.SequenceCounter;
import com.aspose.email.internal.core.ShortUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.globalization.Cultures;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.net.HttpResponse;
import com.aspose.email.internal.net.RequestOptions;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.security.X509Certificate;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.xml.CalendarProperty;
import com.aspose.email.internal.xml.ContactItemSource;
import com.aspose.email.internal.xml.ResponseReader;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.internal.xml.XmlWriter;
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
import java.util.Iterator;

public final class ExchangeClient extends ExchangeClientBase
{
    /**
     * Joined once when the class loads: the decoded parts are concatenated in order and a single
     * space is appended at the end, giving one constant string.
     */
    private static final String PROPERTY_NAMES = StringUtils.concat(new String[] { XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}), " " });
    /** Whether search requests send their content length. */
    private final boolean sendLength;
    /** Buffering flag passed to every new request. */
    private final boolean autoRedirect;
    /** Mailbox info loaded on first use. */
    private ExchangeMailboxInfo cachedMailboxInfo;
    /** Whether to send data in segments. */
    private boolean sendChunked;
    /** Encoding used for request bodies. */
    private EncodingHelper codec;
    /** The last request built by a query method. */
    private RequestWrapper currentRequest;
    /** The client certificate. */
    private X509Certificate clientCertificate;
    /** Container with the cookies used in communication with the server. */
    private RequestOptions cookies;
    /** Whether the keep alive is enabled. */
    private boolean keepAlive;
    /** The pre-authentication mode. */
    private boolean preAuthenticate;
    /** Maps property names and operators to the switch indexes used below. */
    private static final StringSwitchMap operatorMap = new StringSwitchMap(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}), "", XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}), "",
            XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}),
            XorStringDecoder.decode(new byte[] {}), "=",
            XorStringDecoder.decode(new byte[] {}), "!=", "<", ">=", "", "", "", "",
            "", "", "", "", "", "", "");

    /**
     * Creates new ExchangeClient instance using given Uri and basic credentials.
     * @param url Url for the mailbox.
     * @param userName User name.
     * @param password Password.
     */
    public ExchangeClient(String url, String userName, String password) {
        // Java requires the base constructor call first, so the base class receives the escaped
        // URL and a NetworkCredential built from the name and password before the URL checks below
        // run.
        super(HtmlUrlCodec.escapeHtml(url), new NetworkCredential(userName, password), null);
        if (url == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (url.length() == 0) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        // All three constructors set the same defaults: pre-authentication, keep-alive,
        // autoRedirect and sendLength start true, and the body codec is the default encoding.
        // newRequest reads these fields each time it builds a request, and sendLength, being
        // final, stays true for the client's lifetime.
        preAuthenticate = true;
        codec = EncodingHelper.getDefault();
        keepAlive = true;
        autoRedirect = true;
        sendLength = true;
        resetLogSettings();
    }

    /**
     * Creates new ExchangeClient instance using given Uri and domain credentials.
     * @param url Url for the mailbox.
     * @param userName User name.
     * @param password Password.
     * @param domain Domain.
     */
    public ExchangeClient(String url, String userName, String password, String domain) {

        // Same as the two-credential constructor, except that the NetworkCredential also carries
        // the domain.
        super(HtmlUrlCodec.escapeHtml(url), new NetworkCredential(userName, password, domain), null);

        if (url == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (url.length() == 0) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        preAuthenticate = true;
        codec = EncodingHelper.getDefault();
        keepAlive = true;
        autoRedirect = true;
        sendLength = true;
        resetLogSettings();
    }

    /**
     * Creates new ExchangeClient instance using given Uri and ICredentials
     * interface for the credentials.
     * @param url Url for the mailbox.
     * @param credentials Credentials.
     */
    public ExchangeClient(String url, ICredentials credentials) {
        super(HtmlUrlCodec.escapeHtml(url), credentials, null);
        if (url == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (url.length() == 0) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        // Unlike the other constructors, the credentials object comes from the caller and is
        // checked for null here, after the base class has already received it.
        if (credentials == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        preAuthenticate = true;
        codec = EncodingHelper.getDefault();
        keepAlive = true;
        autoRedirect = true;
        sendLength = true;
        resetLogSettings();
    }

    /**
     * Gets or sets the client certificate.
     */
    public final X509Certificate getClientCertificate() {
        return clientCertificate;
    }

    /**
     * Stored only; newRequest attaches it to each request it builds afterwards, so requests
     * created earlier keep what they had.
     */
    public final void setClientCertificate(X509Certificate value) {
        clientCertificate = value;
    }

    /**
     * <p>Returns or sets a value that specifies whether the keep alive will
     * always be enabled</p>
     */
    public final boolean getKeepAlive() {
        return keepAlive;
    }

    /**
     * Read by newRequest and passed to setNoDelay on every request created after the change.
     */
    public final void setKeepAlive(boolean value) {
        keepAlive = value;
    }

    /**
     * <p>Returns or sets the pre-authentication mode.</p>
     */
    public final boolean getPreAuthenticate() {
        return preAuthenticate;
    }

    /**
     * Read by newRequest and passed to setVerbose on every request created after the change.
     */
    public final void setPreAuthenticate(boolean value) {
        preAuthenticate = value;
    }

    /**
     * <p>Returns or sets encoding that is used for WebDAV requests.</p>
     */
    public final Charset getEncoding() {
        // Converts the stored EncodingHelper back to a Charset on every call; request code uses
        // the helper itself.
        return EncodingHelper.toCharset(getCodec());
    }

    /**
     * The codec measures body sizes for the content length in getMailboxSize, findProperties,
     * listContactProperties, queryRecords and sendRequestContent; other bodies are measured with
     * EncodingHelper.getDefault() instead.
     */
    final EncodingHelper getCodec() {
        return codec;
    }

    /**
     * Wraps the Charset in an EncodingHelper; only content lengths computed after this call see
     * the change.
     */
    public final void setEncoding(Charset value) {
        setCodec(EncodingHelper.fromCharset(value));
    }

    final void setCodec(EncodingHelper value) {
        codec = value;
    }

    /**
     * <p>Returns information about the current mailbox</p>
     * <p><b>Note:</b> This method internally sends a request to exchange
     * server to get mailbox info.</p>
     */
    public final ExchangeMailboxInfo getMailboxInfo() {
        // Lazy cache: the first call sends a request through getMailboxInfo(null) and keeps the
        // result, and later calls return the same object. Nothing in this class clears
        // cachedMailboxInfo, so later changes to the special folders on the server are not
        // reflected by this client.
        ExchangeMailboxInfo result;
        if ((result = cachedMailboxInfo) == null)
            cachedMailboxInfo = (result = getMailboxInfo(null));
        return result;
    }

    /**
     * <p>Returns or sets cookie container used in communication with exchange
     * server.</p>
     */
    public final RequestOptions getCookieContainer() {
        return cookies;
    }

    /**
     * Stored only; newRequest and createRequest both hand it to each new request when it is not
     * null.
     */
    public final void setCookieContainer(RequestOptions value) {
        cookies = value;
    }

    public final boolean getSendChunked() {
        return sendChunked;
    }

    /**
     * Read by newRequest and passed to setTracing on every request created after the change.
     */
    public final void setSendChunked(boolean value) {
        sendChunked = value;
    }

    /**
     * <p>Moves a message to specified destination URI.</p>
     */
    public final void moveMessage(ExchangeMessageInfo message, String destinationUri) {

        // Validate the arguments

        if (message == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (destinationUri == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        // A destination made only of whitespace is rejected here, whereas the String-based
        // overloads only reject null or empty values.
        if (StringUtils.isNullOrEmpty(StringUtils.trim(destinationUri))) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // Send a move request

        moveItems(destinationUri, false, new String[] { message.getUniqueUri() });
    }

    /**
     * Moves a message to specified destination URI. In case message with the
     * same name exists, it can be overwritten or not.
     * @param message Message to move.
     * @param destinationUri Destination Uri path.
     * @param overWriteExisting flag which defines whether existing message
     * should be overwritten.
     */
    public final void moveMessage(ExchangeMessageInfo message, String destinationUri, boolean overWriteExisting) {
        // Validate the arguments

        if (message == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (destinationUri == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        // Same checks as the two-argument overload; the overwrite flag goes straight to moveItems,
        // which sends it with each move.
        if (StringUtils.isNullOrEmpty(StringUtils.trim(destinationUri))) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // Send a move request

        moveItems(destinationUri, overWriteExisting, new String[] { message.getUniqueUri() });
    }

    /**
     * <p>Moves the message represented by the messageUri to a different
     * location defined by the destinationUri.</p>
     */
    public final void moveMessage(String destinationUri, String messageUri) {

        // Validate the arguments

        if (StringUtils.isNullOrEmpty(messageUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        // Arguments are destination first and message second, the reverse of the
        // ExchangeMessageInfo overloads; both are only checked for null or empty.
        if (StringUtils.isNullOrEmpty(destinationUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // Send a move request

        moveItems(destinationUri, false, new String[] { messageUri });
    }

    /**
     * Moves the message represented by the messageUri to a different location
     * defined by the destinationUri. In case a message with the same name
     * exists, it can be overwritten or not.
     * @param destinationUri Destination Uri path.
     * @param overWriteExisting flag which defines whether existing message
     * should be overwritten.
     * @param messageUri URL for the message to move.
     */
    public final void moveMessage(String destinationUri, boolean overWriteExisting, String messageUri) {
        // Validate the arguments

        if (StringUtils.isNullOrEmpty(messageUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        // Same as the previous overload but forwards the caller's overwrite flag instead of false.
        if (StringUtils.isNullOrEmpty(destinationUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // Send a move request

        moveItems(destinationUri, overWriteExisting, new String[] { messageUri });
    }

    /**
     * Moves multiple items to a different mailbox folder without overwriting.
     * @param destinationUri A destination URL of where the items should be
     * moved.
     * @param messageUris Multiple items message uri to be moved.
     */
    public final void moveItems(String destinationUri, String... messageUris) {
        // Equivalent to the three-argument moveItems with overwrite set to false.
        moveItems(destinationUri, false, messageUris);
    }

    /**
     * Moves multiple items to a different mailbox folder. In case
     * destination folder already contains a message with the same name, it
     * will be overwritten only if overwrite option is defined.
     * @param destinationUri A destination URL of where the items should be
     * moved.
     * @param overWriteExisting Flag which defines whether existing message
     * should be overwritten.
     * @param messageUris Multiple items message uri to be moved.
     */
    public final void moveItems(String destinationUri, boolean overWriteExisting, String... messageUris) {
        // Validate the arguments

        if (StringUtils.isNullOrEmpty(destinationUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        // An empty array is rejected, but individual elements are not checked; each one goes as it
        // is to sendMoveRequest.
        if (messageUris == null || messageUris.length == 0) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // Send request for every message
        SequenceCounter counter = new SequenceCounter();
        // Messages are moved one by one in array order. If one move throws, the loop stops and the
        // messages already moved stay at the destination. The counter is shared across the whole
        // call, so no two attempts in one call get the same suffix number.
        for (String messageUri : messageUris) {
            boolean retry = true;
            // Each pass builds a new destination name; the loop repeats only when the catch block
            // marks the attempt as failed without rethrowing.
            do {
                boolean operationSucceeded = true;
                // The item is not moved under its own name. The target is destinationUri, a slash,
                // the current DateTime ticks, a dash, a fresh GUID with its dashes removed, a dash
                // and the counter value: with destination D, ticks T, GUID text g1-g2 and counter
                // value n the URI is D/T-g1g2-n.
                String destination = StringUtils.concat(new String[] { destinationUri, "/", LongArrayLookup
                    .toString(DateTime.getNow().getTicks()), "-", StringUtils.replace(Guid.newGuid()
                    .toString(), "-", ""), "-", IntFormatter
                    .toString(counter.next()) });
                try {
                    // Uses the client's configured timeout and the connection header constant,
                    // never asks for a copy, and forwards the caller's overwrite flag.
                    sendMoveRequest(messageUri, destination, overWriteExisting, false, MimeConstants.secondConstant, getTimeout());
                } catch (WebException lEx) {
                    operationSucceeded = false;
                    // A missing response leaves content empty and leads to the rethrow below.
                    HttpResponse response = (HttpResponse) TypeCast.cast(lEx.getResponse(), HttpResponse.class);
                    String content = response != null ? response.getErrorBody() : null;
                    // Replacing a missing body with an empty string keeps the lower-case
                    // comparison below from working on null.
                    if (content == null) content = "";

                    // retry with a new destination name only on this precondition failure
                    if (response == null || response.getCode() != 412 || !XorStringDecoder.decode(new byte[] {}).equals(StringUtils
                        .toLower(content))) {
                        // Anything other than status 412 with the expected lower-cased error body
                        // ends the whole call with the original exception.
                        throw lEx;
                    }
                }
                // Only the caught 412 case reaches here with operationSucceeded false, so only
                // that case loops with a freshly named destination.
                retry = !operationSucceeded;
            } while (retry);
        }
    }

    /**
     * Sends a request to perform the Move and Copy commands.
     * @param uri source item uri
     * @param destination destination item uri
     * @param overwrite bool (T/F)
     * @param isCopy bool (T/F)
     * @param connection String connection header
     * @param timeout Request timeout
     */
    private void sendMoveRequest(String uri, String destination, boolean overwrite, boolean isCopy, String connection, int timeout) {

        // Sends one move-or-copy request and releases the response; it returns nothing, and
        // failures surface only as exceptions.
        ResponseWrapper response = null;
        try {
            // Create request for moving

            String method = XorStringDecoder.decode(new byte[] {});
            // A fixed method string and the source URI form the request; the target is given in a
            // header rather than in the URL.
            RequestWrapper request = createRequest(method, uri);
            // One header carries the generated destination and the next carries the connection
            // value chosen by the caller.
            request.getResponse().setHeader(XorStringDecoder.decode(new byte[] {}), destination);
            request.getResponse().setHeader(XorStringDecoder.decode(new byte[] {}), connection);

            // Overrides the timeout newRequest copied from getTimeout(); send passes a fixed
            // 86400000 here while moveItems passes getTimeout().
            request.setTimeout(timeout);

            // Mention overwrite value

            request.getResponse().setHeader(XorStringDecoder.decode(new byte[] {}), overwrite ? "" : "");
            // The overwrite and copy flags each select one of two header values; every caller in
            // this class passes false for isCopy.
            request.getResponse().setHeader(XorStringDecoder.decode(new byte[] {}), isCopy ? "" : "");

            // Nothing inspects the status here, so success means connect returned without
            // throwing.
            response = request.connect();
        } finally {
            // Runs even when connect throws; response is still null then and nothing is released.
            if (response != null) response.finish();
        }
    }

    /**
     * <p>Returns the total size of the mailbox</p>
     */
    public final long getMailboxSize() {
        // Passing null makes buildFolderUri fall back to the mailbox URI, so this measures the
        // whole mailbox.
        return getMailboxSize(null);
    }

    /**
     * <p>Returns the total size of the given folder, or of the mailbox when
     * no folder is given</p>
     */
    public final long getMailboxSize(String folderUri) {

        // Format template for the search body; its first argument is filled with the resolved
        // folder URI below.
        String content = XorStringDecoder.decode(new byte[] {});
        ResponseWrapper response = null;
        // A relative path becomes an absolute URI on the mailbox's scheme and host; null or empty
        // means the mailbox itself.
        folderUri = buildFolderUri(folderUri);

        try {
            // Create a request for getting size

            currentRequest = createRequest(XorStringDecoder.decode(new byte[] {}), folderUri);

            // Build the request xml

            String xml = buildRequestXml(StringUtils.format(content, new Object[] { folderUri }), null, null);

            // Setup the request and add the XML to the request stream

            currentRequest.setEncoding(XorStringDecoder.decode(new byte[] {}));
            // Sets one extra header on the size request before the body is written.
            currentRequest.getResponse().setHeader(XorStringDecoder.decode(new byte[] {}), "");
            // The declared length comes from the client's codec, and the body written through
            // StreamWriter has to encode to the same number of bytes for the server to read all of
            // it.
            currentRequest.setContentLength((long) codec.getByteCount(xml));

            // The writer is closed in finally so the request body is complete before connect is
            // called.
            final StreamWriter streamWriter = new StreamWriter(currentRequest.getStream());
            try {
                streamWriter.write(xml);
            } finally {
                streamWriter.close();
            }

            // Get the response and calculate the size

            ResponseWrapper tempVar = currentRequest.connect();
            // Kept in response so the finally block can release it even if summing fails.
            response = tempVar;

            // calculateMailboxSize reads the body and closes it itself, before the finally block
            // here calls finish.
            return calculateMailboxSize(tempVar.getBody());
        } catch (RuntimeException e) {
            throw e;
        } finally {
            if (response != null) response.finish();
        }
    }

    /**
     * <p>Gets the WebDAV/Exchange version that the exchange server supports</p>
     */
    public final String getVersionInfo() {

        // The body is built from a template holding the mailbox URI and encoded with the default
        // encoding up front, so its byte count is known before anything is sent.
        byte[] contentSupported = EncodingHelper.getDefault().encodeString(StringUtils.format(
            XorStringDecoder.decode(new byte[] {}), new Object[] { getMailboxUri() }));

        // Build a new request for pulling the info

        RequestWrapper request = createRequest(XorStringDecoder.decode(new byte[] {}), getMailboxUri());
        // The content length equals the encoded array's length, which is exactly what is written
        // below.
        request.setContentLength((long) contentSupported.length);
        request.setEncoding(XorStringDecoder.decode(new byte[] {}));

        // Write the buffer to the request stream

        Stream requestStream = request.getStream();
        try {
            // The stream is disposed in finally so the request body is complete before connect.
            requestStream.write(contentSupported, 0, contentSupported.length);
        } finally {
            if (requestStream != null) {
                requestStream.dispose();
            }
        }

        // Pull the version info

        ResponseWrapper lResponseWrapper = request.connect();
        try {
            // The version comes from one response header; the body is not read.
            return lResponseWrapper.getHeaders().getHeader(XorStringDecoder.decode(new byte[] {}));
        } finally {
            if (lResponseWrapper != null) {
                lResponseWrapper.dispose();
            }
        }
    }

    /**
     * <p>Retrieves information about the mailbox as well as some special known
     * folders.</p>
     * <p><b>Returns: </b>Mailbox related folder info</p>
     */
    public final ExchangeMailboxInfo getMailboxInfo(String folderUri) {
        // MailboxFolderInfo holds a fixed set of special-folder entries, each with two name parts
        // and a URI slot to be filled from the server's reply.
        MailboxFolderInfo result = new MailboxFolderInfo();
        try {
            // Build the folder uri

            folderUri = buildFolderUri(folderUri);
            // Copies each entry's two name parts into StringPair objects, in the same order, for
            // findProperties to request.
            StringPair[] pairs = new StringPair[result.getAllUris().length];
            for (int idx = 0; idx < result.getAllUris().length; idx++) {
                String first = result.getAllUris()[idx].getFirst();
                String second = result.getAllUris()[idx].getSecond();
                pairs[idx] = new StringPair(first, second);
            }
            // One request fetches every property at once; trList holds whatever the server
            // returned, in reply order.
            NamedStringTriple[] trList = findProperties(folderUri, pairs);
            for (int idx = 0; idx < result.getAllUris().length; idx++) {
                for (int idx2 = 0; idx2 < trList.length; idx2++) {
                    // Matching ignores case on both parts, and every returned triple is checked
                    // for every entry, so if two triples match one entry the later one wins;
                    // entries with no match keep their previous URI.
                    if (StringUtils.equalsIgnoreCase(result.getAllUris()[idx].getFirst(), trList[idx2].getFirst()) && StringUtils
                        .equalsIgnoreCase(result.getAllUris()[idx].getSecond(), trList[idx2].getSecond())) {
                        // Returned values pass through urlDecode before being stored, so escapes
                        // such as %20 and plus signs in folder URIs become plain characters.
                        result.getAllUris()[idx].setUri(urlDecode(trList[idx2].getThird()));
                    }
                }
            }

            // The resolved folder URI, not the raw argument, is stored as the mailbox URI.
            result.setMailboxUri(folderUri);

        } catch (ExchangeException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            // Other runtime failures are wrapped in ExchangeException with the same message, while
            // ExchangeException itself passes through unchanged.
            throw new ExchangeException(ex.getMessage(), ex);
        }

        return result;
    }

    /**
     * <p>Lists messages of the folder which satisfy the given query.</p>
     * @param folderUri Uri of the folder.
     * @param query Query inserted into the search request.
     * @param onlyUnread Specifies whether only unread messages should be
     * listed.
     */
    public final ExchangeMessageInfoCollection listMessages(String folderUri, String query, boolean onlyUnread) {
        if (StringUtils.isNullOrEmpty(folderUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        String searchTemplate = StringUtils.concat(new String[] {});
        String andTemplate = StringUtils.concat(new String[] {});
        // The folder URI is escaped once and used both as the request target and as the first
        // template argument.
        String escapedUri = HtmlUrlCodec.escapeHtml(folderUri);
        // onlyUnread picks between two templates; either is formatted with the escaped folder URI
        // first and the caller's query second, and -1 asks queryRecords for no range limit.
        return ParsedMessageInfoCollection.fromRecords(queryRecords(escapedUri, StringUtils.format(onlyUnread ? andTemplate : searchTemplate,
            new Object[] { escapedUri, query }), -1));
    }

    /**
     * <p>Lists all of the messages contained in the specified folder.</p>
     * <p><b>Note:</b> Message info returned only contains the Subject,
     * Size, DateTime, Unread and HasAttachments properties.</p>
     * @param folderUri Uri of the folder you are downloading the message
     * from.
     * @param onlyUnread Specifies whether only unread messages should be
     * downloaded
     */
    public final ExchangeMessageInfoCollection listMessages(String folderUri, boolean onlyUnread) {
        // Maps the flag onto the method bits of listMessagesByOption: true becomes 1, false
        // becomes 0, and bit 2 is never set, so no attachment info is loaded.
        return listMessagesByOption(folderUri, -1, onlyUnread ? 1 : 0);
    }

    /**
     * <p>Lists messages based on the specified search criteria.</p>
     * @param folderUri Uri of the folder you are downloading the message
     * from.
     * @param searchCriteria Search XML string.
     */
    public final ExchangeMessageInfoCollection listMessages(String folderUri, String searchCriteria) {
        // Validate arguments

        if (StringUtils.isNullOrEmpty(folderUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        // Both arguments are escaped, and the criteria are sent as the whole query text without
        // any template.
        if (StringUtils.isNullOrEmpty(searchCriteria)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // Parse the items and add to the return collection

        ExchangeMessageInfoCollection result = ParsedMessageInfoCollection.fromRecords(queryRecords(HtmlUrlCodec.escapeHtml(folderUri), HtmlUrlCodec.escapeHtml(searchCriteria), -1));

        return result;
    }

    /**
     * Lists messages based on the specified search criteria and flag
     * onlyUnread. _MailQuery_ is converted to a search condition.
     * @param folderUri Uri of the folder you are downloading the message
     * from.
     * @param query Filter query.
     * @param onlyUnread Specifies whether only unread messages should be
     * downloaded.
     */
    public final ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query, boolean onlyUnread) {
        // Validate arguments

        if (StringUtils.isNullOrEmpty(folderUri)) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        if (query == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        if (StringUtils.isNullOrEmpty(folderUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // Get the initial query and xml string

        folderUri = HtmlUrlCodec.escapeHtml(folderUri);
        String searchTemplate = StringUtils.concat(new String[] {});
        String andTemplate = StringUtils.concat(new String[] {});
        // The MailQuery is turned into condition text by buildFilterXml and escaped before it is
        // placed into the search template.
        String condition = HtmlUrlCodec.escapeHtml(buildFilterXml(query));

        // Run the search using special query and return the message info items

        ExchangeMessageInfoCollection result = ParsedMessageInfoCollection.fromRecords(queryRecords(folderUri, StringUtils.format(onlyUnread ? andTemplate : searchTemplate,
            new Object[] { folderUri, condition }), -1));

        return result;
    }

    /**
     * <p>List messages using Message-Id, supports following format
     * &lt;message-id&gt; or message-id</p>
     */
    public final ExchangeMessageInfoCollection listMessagesById(String folderUri, String messageId) {
        // argument validation

        if (StringUtils.isNullOrEmpty(folderUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        if (StringUtils.isNullOrEmpty(messageId)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // correct message-id for query

        if (!StringUtils.startsWith(messageId, "<")) messageId = StringUtils.concat(new String[] { "<", messageId });
        // Missing angle brackets are added separately at each end, so abc, <abc and abc> all
        // become <abc>; the result and the folder URI then fill a search passed to listMessages.
        if (!StringUtils.endsWith(messageId, ">")) messageId = StringUtils.concat(messageId, ">");

        // get the message info

        ExchangeMessageInfoCollection items = listMessages(folderUri, StringUtils.format(StringUtils.concat(new String[] {}),
            new Object[] { folderUri, messageId }));

        return items;
    }

    /**
     * <p>Lists messages of the folder using the given option flags.</p>
     */
    public final ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int method) {
        // Short form with maxMessages -1, so no range is sent; the method bits are passed on
        // unchanged.
        return listMessagesByOption(folderUri, -1, method);
    }

    /**
     * <p>Saves the specified message to a file.</p>
     */
    public final void saveMessage(String messageUri, String fileName) {
        // Both arguments must be non-null and non-empty; null and empty raise different exception
        // types.
        if (messageUri == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (messageUri.length() == 0) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        if (fileName == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (fileName.length() == 0) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // The caller passes the URI unescaped; it is escaped here before the request.
        String escapedUri = HtmlUrlCodec.escapeHtml(messageUri);
        RequestWrapper request = createRequest(XorStringDecoder.decode(new byte[] {}), escapedUri);
        request.getResponse().setHeader(XorStringDecoder.decode(new byte[] {}), "");
        // The file is opened with fixed mode and access arguments and is disposed in finally
        // whether or not the download succeeds.
        FileStream fileStream = new FileStream(fileName, 2, 2);
        try {
            // The begin and end connect calls run back to back, so this waits for the response
            // just as connect would.
            ResponseWrapper response = request.endConnect(request.beginConnect(null, null));
            Stream body = response.getBody();
            byte[] buffer = new byte[1024];
            // Copies the body in 1024-byte chunks until a read returns 0 or less; each read is
            // also a begin/end pair that completes before the write.
            for (int readCount = body.endRead(body.beginRead(buffer, 0, 1024, null, null)); readCount > 0; readCount = body.endRead(body.beginRead(buffer,
                    0, 1024, null, null))) {
                fileStream.write(buffer, 0, readCount);
            }
            body.close();
            // Consumption is reported once for the whole file stream after copying, whereas
            // saveMessageInternal reports each chunk.
            Metered.reportStreamConsumption(fileStream);
        } finally {
            fileStream.dispose();
        }
    }

    /**
     * <p>Saves the specified message to a stream.</p>
     */
    public final void saveMessage(String messageUri, OutputStream stream) {
        // Runs a MessageSaveTask built from this client, the output stream and the URI through
        // TaskRunner.
        TaskRunner.run(new MessageSaveTask(this, stream, messageUri));
    }

    /**
     * <p>Saves the specified message to a stream.</p>
     */
    public final void saveMessageInternal(String messageUri, Stream stream) {
        // A null or empty URI throws the null-argument exception built with two arguments, and a
        // null stream throws it with one.
        if (StringUtils.isNullOrEmpty(messageUri)) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        if (stream == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        String escapedUri = HtmlUrlCodec.escapeHtml(messageUri);
        RequestWrapper request = createRequest(XorStringDecoder.decode(new byte[] {}), escapedUri);
        request.getResponse().setHeader(XorStringDecoder.decode(new byte[] {}), "");
        // Waits for the response; the body is then read on the calling thread.
        ResponseWrapper response = request.endConnect(request.beginConnect(null, null));
        Stream body = response.getBody();
        byte[] buffer = new byte[1024];
        // Reads 1024 bytes at a time until a read yields 0 or less, so an empty body writes
        // nothing.
        for (int readCount = body.endRead(body.beginRead(buffer, 0, 1024, null, null)); readCount > 0; readCount = body.endRead(body.beginRead(buffer,
                0, 1024, null, null))) {
            // Each chunk is reported before it is written, so reported totals include a chunk even
            // if its write then fails.
            Metered.reportConsumption(readCount);
            stream.write(buffer, 0, readCount);
        }
        // The body is closed only after a complete copy; the caller's stream stays open and is not
        // rewound.
        body.close();
    }

    /**
     * <p>Sends the message: stores it in the drafts folder and moves it to the
     * submission uri.</p>
     */
    public final void send(MailMessage message) {
        // The caller's message is changed: its draft flag is cleared before it is saved and stays
        // cleared after the call.
        if (message == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        message.isDraft(false);
        // A new GUID names the draft, so repeated sends of one message never collide in the drafts
        // folder.
        String id = Guid.newGuid().toString();
        // getMailboxInfo() sends a request only on first use; later calls use the cached drafts
        // URI.
        String draftUri = StringUtils.concat(new String[] { getMailboxInfo().getDraftsUri(), "/", id,
                XorStringDecoder.decode(new byte[] {}) });
        ResponseWrapper response = null;
        try {
            // Creates the draft item by writing the serialized message to draftUri.
            RequestWrapper request = createRequest(XorStringDecoder.decode(new byte[] {}), draftUri);
            final MemoryStream data = new MemoryStream();
            try {
                // The message is serialized into memory first so the exact byte count can be set
                // as the content length before writing.
                message.saveToStream(data);
                data.setPosition(0L);
                final byte[] buffer = data.toArray();
                request.setContentLength((long) buffer.length);
                Stream requestStream;
                // When getStream returns null nothing is written, although the length has already
                // been set.
                if ((requestStream = request.getStream()) != null) {
                    requestStream.write(buffer, 0, buffer.length);
                    requestStream.close();
                }
            } finally {
                data.dispose();
            }
            // Only status 201 counts as a created draft; anything else aborts before the move, so
            // nothing is submitted.
            if ((response = request.connect()).getStatusCode() != 201) {
                throw new ExchangeException(XorStringDecoder.decode(new byte[] {}));
            }
            // Submission is a move of the draft to the cached submission URI, never overwriting,
            // with a fixed 86400000 timeout instead of getTimeout().
            sendMoveRequest(draftUri, getMailboxInfo().getSubmissionUri(), false, false, MimeConstants.secondConstant, 86400000);
        } catch (ExchangeException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            // Other runtime failures, including those from the move, are wrapped in an
            // ExchangeException with a fixed message and the cause.
            throw new ExchangeException(XorStringDecoder.decode(new byte[] {}), ex);
        } finally {
            // Releases the draft-creation response; sendMoveRequest releases its own.
            if (response != null) response.finish();
        }
    }

    /**
     * <p>Sets the read flag of the specified message.</p>
     */
    public final void setReadFlag(String messageUri) {
        // Passes true, so this overload always marks the message as read.
        setReadFlag(messageUri, true);
    }

    /**
     * <p>Sets the read flag of the specified message.</p>
     */
    public final void setReadFlag(String messageUri, boolean isRead) {
        if (StringUtils.isNullOrEmpty(messageUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        String template = StringUtils.concat(new String[] {});
        String body = StringUtils.format(template, new Object[] {});
        RequestWrapper request = createRequest(XorStringDecoder.decode(new byte[] {}), messageUri);
        request.setEncoding(XorStringDecoder.decode(new byte[] {}));
        // The length is the default-encoding byte count of the body, not the client codec's count.
        request.setContentLength((long) EncodingHelper.getDefault().encodeString(body).length);
        final StreamWriter writer = new StreamWriter(request.getStream());
        try {
            writer.write(body);
        } finally {
            writer.close();
        }
        // The response is released straight away; no status is checked, so only exceptions from
        // connect signal failure.
        request.connect().finish();
    }

    /**
     * <p>Fetches an attachment from the server.</p>
     */
    public final Attachment fetchAttachment(String attachmentUri) {

        // Validate the attachment uri

        if (StringUtils.isNullOrEmpty(attachmentUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        // The attachment's file name is the last path segment of the raw URI, URL-decoded, taken
        // before the URI itself is escaped below.
        final String attachmentShortName = HtmlUrlCodec.urlDecode(PathUtils.getFileName(attachmentUri));

        // Create a new request and do the request for the attachment

        attachmentUri = HtmlUrlCodec.escapeHtml(attachmentUri);
        currentRequest = createRequest(XorStringDecoder.decode(new byte[] {}), attachmentUri);
        // Adds one header to the attachment request before connecting.
        currentRequest.getResponse().setHeader(XorStringDecoder.decode(new byte[] {}), "");
        // Get a response from the request
        ResponseWrapper response = currentRequest.connect();

        // Write the stream to the attachment stream
        int bufferSize = 4096;
        int readCount;
        byte[] buffer = new byte[bufferSize];
        // The whole body is buffered in memory with 4096-byte reads, so attachment size is bounded
        // by available memory.
        Stream stream = response.getBody();
        MemoryStream ms = new MemoryStream();
        while ((readCount = stream.read(buffer, 0, buffer.length)) > 0)
        {
            ms.write(buffer, 0, readCount);
        }

        // Cleanup
        response.finish();

        // Rewinds the buffer so the Attachment reads from the first byte rather than from the end
        // of the copied data.
        ms.seek(0L, 0);

        // Consumption is reported once for the whole buffered attachment.
        Metered.reportStreamConsumption(ms);
        // The Attachment takes over the memory stream, which is not disposed here.
        return new Attachment(ms, attachmentShortName);
    }

    /**
     * <p>Create local backup of remote Mailbox or its subfolders.</p>
     */
    public final void backup(ExchangeFolderInfoCollection folders, String dataFile, int backupOptions) {
        // check file name

        if (StringUtils.isNullOrEmpty(dataFile)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // create new personal storage file

        PersonalStorage personalStorage = PersonalStorage.create(dataFile, 0);
        // PersonalStorage.create makes a new storage at dataFile, which backupFolders then fills;
        // the storage is disposed even after a failed backup.
        try {
            // backup folders to storage

            backupFolders(folders, personalStorage, backupOptions);
        } finally {
            if (personalStorage != null) {
                personalStorage.dispose();
            }
        }
    }

    /**
     * <p>Create local backup of remote Mailbox or its subfolders.</p>
     */
    public final void backup(ExchangeFolderInfoCollection folders, OutputStream dataStream, int backupOptions) {
        // Runs a FolderBackupTask built from this client, the stream, the folders and the options
        // through TaskRunner.
        TaskRunner.run(new FolderBackupTask(this, dataStream, folders, backupOptions));
    }

    /**
     * <p>Create local backup of remote Mailbox or its subfolders.</p>
     */
    public final void backupInternal(ExchangeFolderInfoCollection folders, Stream dataStream, int backupOptions) {
        // check parameters

        if (folders == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (dataStream == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        // The stream must be writable because a new storage is created directly on it.
        if (!dataStream.canWrite()) throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));

        // create new personal storage

        PersonalStorage personalStorage = PersonalStorage.createFromStream(dataStream, 0);
        // The storage is disposed when done, even if backing up a folder fails.
        try {
            // backup folders

            backupFolders(folders, personalStorage, backupOptions);
        } finally {
            if (personalStorage != null) {
                personalStorage.dispose();
            }
        }
    }

    /**
     * <p>Retrieves information about a mail folder</p>
     * <p><b>Returns: </b>Folder info</p>
     */
    public final ExchangeFolderInfo getFolderInfo(String folderUri) {
        // verify arguments

        if (StringUtils.isNullOrEmpty(folderUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // find properties

        NamedStringTriple[] properties =
            findProperties(folderUri, new StringPair[] {
                new StringPair(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {})),
                new StringPair(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {})),
                new StringPair(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {})),
                new StringPair(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {})),
                new StringPair(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {})),
                new StringPair(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {})) });
        // Six properties are requested in one lookup; a null or empty reply throws
        // ExchangeException instead of returning an empty folder info.
        if (properties == null || properties.length <= 0) throw new ExchangeException(XorStringDecoder.decode(new byte[] {}));

        // fill up a folder info

        ExchangeFolderInfo result = new ExchangeFolderInfo();
        // Fills a new ExchangeFolderInfo from the returned triples; properties the server left out
        // keep their defaults.
        fillFolderInfoFromProperties(result, properties);

        return result;
    }

    /**
     * <p>Fills the folder info from the search results.</p>
     */
    private void fillFolderInfoFromResults(ExchangeFolderInfo info, Attachment2[] attchColl) {
        // check arguments

        if (attchColl == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // parse all results

        for (Attachment2 attach : attchColl) {
            // skip entries with other names

            if (attach.getName() == null || !StringUtils.endsWith(attach.getName(), XorStringDecoder.decode(new byte[] {})))
                continue;

            // check additional info

            if (attach.getProperties() == null || attach.getProperties().getFields() == null || attach.getProperties().getFields().length <= 0)
                continue;

            // fill folder info data

            fillFolderInfoFromProperties(info, attach.getProperties().getFields());
        }
    }

    /**
     * <p>Method is used to fill the folder properties.</p>
     */
    private void fillFolderInfoFromProperties(ExchangeFolderInfo folderInfo, NamedStringTriple[] properties) {

        // set defaults

        int totalItems = 0, unreadItems = 0, newItems = 0;

        // parse all properties

        for (NamedStringTriple nst : properties) {
            // name can't be null

            if (nst.getFirst() == null) continue;

            // operatorMap turns the normalized property name into a small integer; indexes 0 to 5
            // are the folder properties handled below, and every other index is ignored.
            final int powerSHelperSwitchVariable = operatorMap.map(StringUtils.normalize(nst.getFirst()));

            // map parameters

            switch (powerSHelperSwitchVariable) {
                case 0: {
                    folderInfo.setDisplayName(nst.getThird());
                    break;
                }
                case 1: {
                    folderInfo.setUri(nst.getThird());
                    break;
                }
                // The unread count goes through a one-element array so the parse call can write
                // back its result; the array starts with the current count.
                case 2: {
                    int[] unreadItemsBox =
                    {
                    		unreadItems
                    };

                    IntFormatter.parseIntInto(nst.getThird(), unreadItemsBox);

                    unreadItems = unreadItemsBox[0];
                    // The unread count is applied at once, unlike total and new, which only feed
                    // the item count after the loop.
                    folderInfo.setUnreadCount(unreadItems);
                    break;
                }
                // Total and new stay in locals. After the loop the item count is set to total
                // minus new when total is positive: total 10 and new 3 give 7, while total 0
                // leaves the item count untouched.
                case 3: {
                    int[] totalItemsBox =
                    {
                    		totalItems
                    };

                    IntFormatter.parseIntInto(nst.getThird(), totalItemsBox);

                    totalItems = totalItemsBox[0];
                    break;
                }
                case 4: {
                    int[] newItemsBox =
                    {
                    		newItems
                    };

                    IntFormatter.parseIntInto(nst.getThird(), newItemsBox);

                    newItems = newItemsBox[0];
                    break;
                }
                // The folder class is copied as text.
                case 5: {
                    folderInfo.setFolderClass(nst.getThird());
                    break;
                }
                default:
                    break;
            }
        }

        // check new items value

        if (totalItems > 0) folderInfo.setItemCount(totalItems - newItems);
    }

    /**
     * <p>Check if specific mailbox folder exists</p>
     */
    public final boolean folderExists(String rootUri, String name) {
        // Passes a one-element holder for the folder info and discards it, returning only whether
        // the folder exists.
        return folderExists(rootUri, name, new ExchangeFolderInfo[] { null });
    }

    /**
     * <p>Check if specific mailbox folder exists and return info for it</p>
     */
    public final boolean folderExists(String rootUri, String name, ExchangeFolderInfo[] info) {
        // argument validation

        if (StringUtils.isNullOrEmpty(rootUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        if (StringUtils.isNullOrEmpty(name)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // get folders

        ExchangeFolderInfoCollection folders = listFolders(rootUri, name);
        // No match stores null into the holder, so callers never see a value left over from an
        // earlier call.
        if (folders.size() == 0) {
            info[0] = null;
            return false;
        }

        // return the first one

        info[0] = (ExchangeFolderInfo) folders.get_Item(0);

        // When several folders match, the first one in reply order is the one returned through the
        // holder.
        return true;
    }

    /**
     * <p>Creates a new folder. Always returns null.</p>
     */
    public final ExchangeFolderInfo createFolder(String parentUri, String folderName) {
        // Validate the arguments

        if (StringUtils.isNullOrEmpty(parentUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        if (StringUtils.isNullOrEmpty(folderName)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // Build the folder url

        String mkcolUri = StringUtils.concat(new String[] { (parentUri.charAt(parentUri.length() - 1) == '/') ? parentUri
            : StringUtils.concat(new String[] { parentUri, "/" }), folderName, "/" });

        // Build the request and perform it

        RequestWrapper request = createRequest(XorStringDecoder.decode(new byte[] {}), mkcolUri);

        // The folder URI always ends in a slash: parent a/b with name x gives a/b/x/, and parent
        // a/b/ gives the same without doubling the slash. The name is appended as given.
        ResponseWrapper response = request.connect();
        try {
            // Only status 201 counts as created; any other status throws with the server's status
            // text.
            if (response.getStatusCode() != 201) {
                throw new ExchangeException(StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                    new Object[] { response.getStatusText() }));
            }
        } finally {
            if (response != null) {
                response.dispose();
            }
        }

        return null;
    }

    /**
     * <p>Lists information about all the public folders that are contained in
     * the default public folder.</p>
     */
    public final ExchangeFolderInfoCollection listPublicFolders() {
        // get root url

        EncodingInfo info = new EncodingInfo(getMailboxInfo().getRootUri());

        // create a builder base

        MessageBuilder mb = new MessageBuilder();
        // Starts from the scheme and host of the cached mailbox root URI.
        mb.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { info.getScheme(), info.getHost() });
        // The port is written only when it differs from the scheme's default, so a standard port
        // yields a URL without one.
        if (!info.isDefaultPort()) mb.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(info.getPort()) });
        // Appends a fixed path, and the resulting URL is listed like any other folder.
        mb.append(XorStringDecoder.decode(new byte[] {}));

        // list subfolders

        return listSubFolders(mb.toString());
    }

    /**
     * <p>Lists information about the subfolders contained in the specified
     * folder.</p>
     */
    public final ExchangeFolderInfoCollection listSubFolders(String folderUri) {
        // A null display name makes listFolders use its unfiltered template, so every subfolder is
        // returned.
        return listFolders(folderUri, null);
    }

    /**
     * <p>Downloads the specified message and returns it as a MailMessage
     * object.</p>
     */
    public final MailMessage fetchMessage(String messageUri) {

        // Validate the uri

        if (messageUri == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }
        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));
        }

        // The URI is escaped here; loadMessage downloads the raw message into memory and parses
        // it.
        return loadMessage(HtmlUrlCodec.escapeHtml(messageUri));
    }

    /**
     * <p>Downloads the specified message and returns it as a MapiMessage
     * object, including its custom named properties.</p>
     */
    public final MapiMessage fetchMapiMessage(String messageUri) {
        // validate the uri

        if (messageUri == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (messageUri.length() == 0) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // get mailmessage

        MailMessage msg = fetchMessage(messageUri);
        // Two separate requests are made: fetchMessage downloads the message, then
        // listContactProperties asks for its extra properties on the escaped URI.
        NamedPropertyEntry[] entries = listContactProperties(HtmlUrlCodec.escapeHtml(messageUri));

        // convert and add the named properties

        MapiMessage result = MapiMessage.fromMailMessage(msg);
        // The named properties are merged after conversion, alongside whatever fromMailMessage
        // produced.
        applyNamedProperties(result, entries);

        return result;
    }

    /**
     * <p>Copy all the custom named properties to the _MapiMessage_.</p>
     */
    private void applyNamedProperties(MapiMessage message, NamedPropertyEntry[] properties) {
        // strms starts as a copy of the existing name stream and grows by one record per named
        // property; it is written back at the end.
        final MemoryStream strms = new MemoryStream();
        try {
            // Copy the name stream

            strms.write(message.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData(), 0, message.namedPropertyMappingStorage.getProperties()
                .get_Item(262402L).getData().length);
            // strmg starts as a copy of the guid stream; each property appends one 8-byte entry to
            // it.
            final MemoryStream strmg = new MemoryStream();
            try {

                // Copy the guid stream

                strmg.write(message.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData(), 0, message.namedPropertyMappingStorage
                    .getProperties().get_Item(196866L).getData().length);

                // create all custom named properties

                for (NamedPropertyEntry entry : properties) {
                    // check for message class

                    if (XorStringDecoder.decode(new byte[] {}).equals(entry.getName())) {
                        // An entry with this reserved name sets the message class instead of
                        // becoming a named property.
                        message.setMessageClass2(entry.getValue());
                    } else {
                        // Values arrive HTML-escaped and are unescaped before being parsed by
                        // type.
                        final String val = HtmlUrlCodec.unescapeHtml(entry.getValue());
                        // The record offset is the name stream length before this name is written,
                        // held as an unsigned 32-bit value.
                        final long idx = strms.getLength() & 0xffffffffL;
                        // Names are stored in the Unicode encoding; the same bytes feed the
                        // checksum used for the mapping entry below.
                        final byte[] bName = EncodingHelper.getUnicode().encodeString(entry.getName());

                        // Store name, padded to 4 bytes

                        strms.write(BitConverter.getBytesInt32(bName.length), 0, 4);
                        // Each name record is a 4-byte length followed by the name bytes.
                        strms.write(bName, 0, bName.length);
                        // Pads with zero bytes to the next multiple of four: a length of 14 after
                        // writing leaves remainder 2, so 2 bytes are added and the stream reaches
                        // 16; a length already divisible by four gets nothing.
                        if (strms.getLength() % 4L > 0L) {
                            strms.write(new byte[(int) (4L - strms.getLength() % 4L)], 0, (int) (4L - strms.getLength() % 4L));
                        }

                        // GUID

                        final int guidIdx = (int) (strmg.getLength() / 8L);
                        // The entry holds the name offset (4 bytes), the constant 5 (2 bytes) and
                        // the entry's own index (2 bytes), 8 bytes in total.
                        strmg.write(BitConverter.getBytesUInt32(idx), 0, 4);
                        strmg.write(BitConverter.getBytesUInt16(5), 0, 2);
                        strmg.write(BitConverter.getBytesUInt16(guidIdx), 0, 2);
                        // The tag puts 0x8000 plus the index in the upper 16 bits and the type in
                        // the lower bits: index 2 with type 3 gives (0x8002 << 16) | 3 =
                        // 0x80020003.
                        final long tag = (0x8000L + (guidIdx & 0xffff)) << 16 | (entry.getType() & 0xffffffffL);

                        // The name string is a fixed prefix followed by the tag formatted by
                        // LongArrayLookup.formatLong; only the default string case below uses it.
                        final String name = StringUtils.concat(new String[] { XorStringDecoder.decode(new byte[] {}), LongArrayLookup.formatLong(tag, "") });

                        // create a property from the type

                        byte[] bprop = new byte[8];
                        MapiProperty prop;
                        // Numeric types are written into an 8-byte buffer or at their exact width;
                        // any type not listed is stored as an ANSI-encoded string.
                        switch (entry.getType()) {
                            // Types 2 and 11 are both parsed as a 16-bit integer and copied into
                            // the first two of eight zeroed bytes.
                            case 2:
                            case 11: {
                                Array.boxing(BitConverter.getBytesInt16(ShortUtils.parse(val))).copyTo(Array.boxing(bprop), 0);
                                prop = new MapiProperty(tag, bprop);
                                break;
                            }
                            // Type 3 is a 32-bit integer in the first four of eight bytes.
                            case 3: {
                                Array.boxing(BitConverter.getBytesInt32(IntFormatter.parse(val))).copyTo(Array.boxing(bprop), 0);
                                prop = new MapiProperty(tag, bprop);
                                break;
                            }
                            // Type 4 is a 32-bit float in the first four of eight bytes.
                            case 4: {
                                Array.boxing(BitConverter.getBytesSingle(FloatUtils.parse(val))).copyTo(Array.boxing(bprop), 0);
                                prop = new MapiProperty(tag, bprop);
                                break;
                            }
                            // Type 5 is a double whose eight bytes are used directly.
                            case 5: {
                                prop = new MapiProperty(tag, BitConverter.getBytesDouble(DoubleUtils.parse(val)));
                                break;
                            }
                            case 6: {
                                // Type 6 is scaled by 10000 and rounded to a 64-bit integer, so
                                // the text 1.5 becomes 15000; the value is parsed as a float, so
                                // long inputs lose precision before scaling.
                                long lprop = TypeCast.roundTo(FloatUtils.parse(val) * 10000.0F, 13);
                                prop = new MapiProperty(tag, BitConverter.getBytesInt64(lprop));
                                break;
                            }
                            // Type 20 is parsed as a 64-bit integer.
                            case 20: {
                                prop = new MapiProperty(tag, BitConverter.getBytesInt64(LongArrayLookup.parseLong(val)));
                                break;
                            }
                            // Type 64 is parsed as a date and stored through
                            // MapiProperty.fromDateTime.
                            case 64: {
                                prop = MapiProperty.fromDateTime(tag, DateTime.parse(val).Clone());
                                break;
                            }
                            // Every other type becomes a string property built with the name and
                            // the ANSI bytes of the value.
                            default: {
                                prop = new MapiProperty(name, tag, 6L, EncodingHelper.getAnsi().encodeString(val));
                                break;
                            }
                        }

                        // add the property

                        message.properties.add(tag, prop);

                        // add the mapping property

                        final long hash32 = ByteArrayUtils.computeChecksum(bName);
                        // The mapping key puts the name checksum into one of 31 buckets: (4096 +
                        // ((hash xor 5) mod 31)) << 16, then OR 0x102. With hash 36: 36 xor 5 =
                        // 33, 33 mod 31 = 2, so the key is 4098 << 16 | 0x102 = 0x10020102.
                        final long mapidx = 4096L + (((hash32 & 0xffffffffL ^ 5L) & 0xffffffffL) % 31L & 0xffffffffL) << 16 | 0x102L;
                        // The 8-byte mapping record holds the checksum, the constant 5 and the
                        // guid index, in the same layout as the guid entry but with the checksum
                        // in place of the offset.
                        final byte[] map = new byte[8];
                        Array.boxing(BitConverter.getBytesUInt32(hash32)).copyTo(Array.boxing(map), 0);
                        Array.boxing(BitConverter.getBytesUInt16(5)).copyTo(Array.boxing(map), 4);
                        Array.boxing(BitConverter.getBytesUInt16(guidIdx)).copyTo(Array.boxing(map), 6);
                        // Names landing in the same bucket share one property: its data grows by 8
                        // bytes with the new record at the end; otherwise a new property holds
                        // just this record.
                        if (message.namedPropertyMappingStorage.getProperties().containsKey(mapidx)) {
                            byte[] dat = new byte[message.namedPropertyMappingStorage.getProperties().get_Item(mapidx).getData().length + 8];
                            Array.boxing(message.namedPropertyMappingStorage.getProperties().get_Item(mapidx).getData())
                                .copyTo(Array.boxing(dat), 0);
                            Array.boxing(map).copyTo(Array.boxing(dat), dat.length - 8);
                            message.namedPropertyMappingStorage.getProperties().get_Item(mapidx).setData(dat);
                        } else {
                            // Create a new map entry

                            message.namedPropertyMappingStorage.getProperties().add(mapidx, new MapiProperty(mapidx, map));
                        }
                    }
                }

                // Store the streams

                message.namedPropertyMappingStorage.getProperties().get_Item(196866L).setData(strmg.toArray());

            } finally {
                strmg.dispose();
            }

            // The name stream is written back after the guid stream, both replacing the data
            // copied at the start.
            message.namedPropertyMappingStorage.getProperties().get_Item(262402L).setData(strms.toArray());
        } finally {
            strms.dispose();
        }
    }

    /**
     * <p>Deletes the specified message from the server.</p>
     */
    public final void deleteMessage(String messageUri) {
        // Passes false, so no update request precedes the delete.
        deleteMessage(messageUri, false);
    }

    /**
     * <p>Deletes the specified message from the server. Optionally clears body</p>
     * @param hard send a property update request before deleting
     */
    public final void deleteMessage(String messageUri, boolean hard) {
        // validate the uri

        if (messageUri == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (messageUri.length() == 0) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // process Uri

        ResponseWrapper response = null;
        // Only the delete request uses the escaped URI; the optional update request below uses the
        // raw one.
        String escapedUri = HtmlUrlCodec.escapeHtml(messageUri);

        try {
            // prepare body

            final String body = StringUtils.concat(new String[] {});

            // With hard set, a body is first sent to the message as a separate request and its
            // response released at once, before the delete is issued.
            if (hard) {
                RequestWrapper request = createRequest(XorStringDecoder.decode(new byte[] {}), messageUri);
                request.setEncoding(XorStringDecoder.decode(new byte[] {}));
                // The length is the default-encoding byte count of the body.
                request.setContentLength((long) EncodingHelper.getDefault().encodeString(body).length);
                final StreamWriter writer = new StreamWriter(request.getStream());
                try {
                    writer.write(body);
                } finally {
                    writer.close();
                }
                ResponseWrapper tempVar = request.connect();
                response = tempVar;
                tempVar.finish();
            }

            // build the request to delete

            RequestWrapper request = createRequest(XorStringDecoder.decode(new byte[] {}), escapedUri);

            // send the request to delete the item

            response = request.connect();

            // verify request status

            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) throw new ExchangeException(StringUtils
                .concat(new String[] {}));

        } catch (ExchangeException ex) {
            // Only 200, 202 and 204 count as deleted; other codes throw an ExchangeException,
            // which passes through here unchanged while other runtime failures are wrapped with
            // their message.
            throw ex;
        } catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        } finally {
            if (response != null) response.finish();
        }
    }

    /**
     * <p>Adds a mail message to a specified mail folder.</p>
     */
    public final String appendMessage(String folderUri, MailMessage message) {
        // Uses the message's own draft flag: a non-draft allows a scheduled item and a draft does
        // not, so the message is never cloned on this path.
        return appendMessage(folderUri, message, !message.isDraft());
    }

    /**
     * <p>Adds a mail message to a specified mail folder.</p>
     * <p><b>Returns: </b>Uri of the appended message</p>
     */
    public final String appendMessage(String folderUri, MailMessage message, boolean allowScheduledItem) {
        // validate the arguments

        if (StringUtils.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        }
        if (message == null) {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        }

        // When the draft flag disagrees with allowScheduledItem, a deep copy gets its draft flag
        // set to the opposite of allowScheduledItem, leaving the caller's message unchanged; a
        // draft passed with allowScheduledItem true is cloned and the clone saved as non-draft.
        if (!message.isDraft() != allowScheduledItem) {
            message = message.deepClone();
            message.isDraft(!allowScheduledItem);
        }
        // The item URI is the folder with exactly one trailing slash, a new GUID and a fixed
        // suffix; it is also the return value.
        final String appendUri = StringUtils.concat(new String[] { (folderUri.charAt(folderUri.length() - 1) == '/') ? folderUri
            : StringUtils.concat(new String[] { folderUri, "/" }), Guid.newGuid().toString(), XorStringDecoder.decode(new byte[] {}) });
        ResponseWrapper response = null;
        try {
            // create new request

            RequestWrapper request = createRequest(XorStringDecoder.decode(new byte[] {}), appendUri);
            // When scheduled items are not allowed, an empty item is created first with a
            // zero-length body and must answer 201; the message is then written to the same URI
            // with a fresh request.
            if (!allowScheduledItem) {
                // create an empty item first

                request.setContentLength(0L);

                ResponseWrapper tempVar = request.connect();
                response = tempVar;

                if (tempVar.getStatusCode() != 201) {
                    throw new ExchangeException(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { response
                        .getStatusText() }));
                }

                // close response

                response.finish();

                // A new request for the same URI carries the message content, since the empty-item
                // request has already been sent.
                request = createRequest(XorStringDecoder.decode(new byte[] {}), appendUri);
            }

            // write the message to the request stream

            final MemoryStream data = new MemoryStream();
            try {
                // Serializing to memory first gives the exact length for the content length before
                // writing.
                message.saveToStream(data);
                data.setPosition(0L);
                final byte[] buffer = data.toArray();
                request.setContentLength((long) buffer.length);

                Stream requestStream;
                if ((requestStream = request.getStream()) != null) {
                    requestStream.write(buffer, 0, buffer.length);
                    requestStream.close();
                }
            } finally {
                data.dispose();
            }

            // connect a response

            ResponseWrapper tempVar2 = request.connect();
            response = tempVar2;

            // 200 and 201 both count as success; after the empty-item step this write replaces an
            // existing item rather than creating one.
            if (tempVar2.getStatusCode() != 200 && tempVar2.getStatusCode() != 201) {
                throw new ExchangeException(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { response
                    .getStatusText() }));
            }
        } catch (ExchangeException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            // Other runtime failures are wrapped in an ExchangeException with a fixed message and
            // the cause.
            throw new ExchangeException(XorStringDecoder.decode(new byte[] {}), ex);
        } finally {
            if (response != null) response.finish();
        }

        // The URI was generated before any request, but the caller only receives it after every
        // step succeeded.
        return appendUri;
    }

    /**
     * <p>Overloaded method to list messages with custom maxMessages and
     * special flags.</p>
     * @param folderUri Folder URI.
     * @param maxMessages Maximum messages count. -1 - no limit
     * @param method Flags: 1 - only unread, 2 - load attachment info
     */
    public final ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int maxMessages, int method) {
        // Validate the arguments

        if (StringUtils.isNullOrEmpty(folderUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // Get the initial query and xml string

        folderUri = HtmlUrlCodec.escapeHtml(folderUri);
        // Two templates: bit 1 of method selects the unread-only one, otherwise the plain one;
        // either is formatted with the escaped folder URI as its only argument.
        String searchTemplate = StringUtils.concat(new String[] {});
        String andTemplate = StringUtils.concat(new String[] {});

        // Run the search using special query and return the message info items

        ExchangeMessageInfoCollection result = ParsedMessageInfoCollection.fromRecords(queryRecords(folderUri, StringUtils.format((method & 1) == 1 ? andTemplate : searchTemplate,
            new Object[] { folderUri }), maxMessages));

        // check whether attachment info is requested

        if ((method & 2) != 2) return result;

        // With bit 2 set, every listed message costs one extra request to read its attachments, so
        // n messages take n + 1 requests in total.
        for (ExchangeMessageInfo info : (Iterable<ExchangeMessageInfo>) result) {
            // Requests the message's unique URI with a fixed method and parses the reply with the
            // same parseResponse used for searches.
            currentRequest = createRequest(XorStringDecoder.decode(new byte[] {}), info.getUniqueUri());
            ResponseWrapper response = currentRequest.connect();
            try {
                ResponseReader xmlResponse = new ResponseReader(response.getBody());
                try {
                    // Moves onto the first node, since parseResponse expects an already started
                    // reader.
                    xmlResponse.moveNext();
                    TableRecord results = parseResponse(xmlResponse);
                    ItemAttachmentInfo[] items;
                    // A message whose reply has no item records keeps an empty attachment list;
                    // continue still runs both finally blocks.
                    if ((items = results.getItems()) == null || items.length <= 0) continue;

                    // parse all attachments

                    for (ItemAttachmentInfo itemAttachmentInfo : items) {
                        ExchangeAttachmentInfo[] attachmentBox =
                        {
                        		null
                        };

                        // parse fills the one-element holder and reports success; only
                        // successfully parsed attachments are added.
                        boolean parsed = ExchangeAttachmentInfo.parse(itemAttachmentInfo, attachmentBox);
                        ExchangeAttachmentInfo attachment = attachmentBox[0];
                        if (parsed) info.getAttachments().addItem(attachment);
                    }
                } finally {
                    xmlResponse.dispose();
                }
            } finally {
                if (response != null) response.dispose();
            }
        }

        return result;
    }

    /**
     * Decodes a URL-encoded string.
     */
    static String urlDecode(String encoded) {
        // Null gives null; text with neither a plus sign nor a percent sign is returned as the
        // same instance.
        if (encoded == null) return null;
        final int len = encoded.length();
        boolean needToChange = false;
        int i = 0, c;
        final MessageBuilder result = new MessageBuilder();
        byte[] bytes;
        char ch;

        while (i < len) {
            switch ((ch = encoded.charAt(i))) {
                // A plus sign becomes a space, as in form encoding.
                case '+': {
                    result.append(' ');
                    i++;
                    needToChange = true;
                    break;
                }
                case '%': {
                    // an incomplete escape at the end is kept as it is
                    if (i + 2 >= len) {
                        // A percent sign with fewer than two characters after it is copied
                        // literally: in a%4 both the % and the 4 stay as they are.
                        result.append(ch);
                        i++;
                        break;
                    }
                    // The byte buffer is sized for the most escapes that fit in the remaining text
                    // at three characters each: from position 0 in %41%42 that is 6 / 3 = 2 bytes.
                    bytes = new byte[(len - i) / 3];
                    c = 0;
                    // Consecutive %XX groups are gathered into one byte array and decoded
                    // together, so a character spread over several escaped bytes is rebuilt as
                    // one.
                    while (((i + 2) < len) && (ch == '%')) {
                        // The two characters after the percent sign are parsed as hexadecimal and
                        // narrowed to a byte, so values up to FF fit.
                        bytes[c++] = (byte) BooleanConverter.parseWithRadix(StringUtils.substring(encoded, i + 1, 2), 16);
                        i += 3;
                        // Peeks at the next character to decide whether the run of escapes
                        // continues; at the end of the input the i + 2 < len test ends the loop.
                        if (i < len) ch = encoded.charAt(i);
                    }
                    // append the decoded bytes
                    result.append(EncodingHelper.getDefault().decodeRange(bytes, 0, c));
                    needToChange = true;
                    break;
                }
                default: {
                    result.append(ch);
                    i++;
                    break;
                }
            }
        }

        // needToChange avoids building a new string for text that had nothing to decode.
        return !needToChange ? encoded : result.toString();
    }

    /**
     * <p>Sums all of the size items in the stream</p>
     */
    final long calculateMailboxSize(Stream responseData) {
        long result = 0L;
        ResponseReader reader = null;
        try {
            reader = new ResponseReader(responseData);
            // Seek the 2nd depth

            reader.seekDepth(2);
            // From two levels deep, every matching element that sits exactly at depth 4 adds its
            // numeric text to the total: elements reading 1024 and 2048 give 3072.
            while (reader.moveNext()) {
                if (reader.matchesElement(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {})) && reader.getDepth() == 4) {
                    // Add to the count

                    result += LongArrayLookup.parseLong(reader.readText());
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } finally {
            // Closes the caller's stream as well as the reader, so the response body cannot be
            // read again afterwards.
            if (responseData != null) {
                responseData.close();
            }
            if (reader != null) {
                reader.close();
            }
        }

        return result;
    }

    /**
     * Builds the search condition from the query.
     */
    final String buildFilterXml(MailQuery query) {

        // The selection path is built from StringTable.text7, the root element name used below,
        // and StringTable.queryPath.
        String queryTemplate = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { StringTable.text7, StringTable.queryPath });

        // The query is written to XML in memory, loaded into a document, and the node at the
        // selection path is then handed to buildCondition.
        ContactItemSource xdoc = new ContactItemSource();
        final MemoryStream data = new MemoryStream();
        try {
            XmlWriter writer = XmlWriter.create(data);
            // A root element named StringTable.text7 wraps whatever the query writes, so the
            // selection path can start from it.
            writer.startElement(StringTable.text7);
            query.writeTo(writer);
            writer.endElement();
            writer.flush();
            // Restore the data
            data.seek(0L, 0);
            // Create the document

            xdoc.load(data);
            // The writer is closed only after the document has been loaded from the rewound
            // buffer.
            writer.close();
        } finally {
            data.dispose();
        }

        // The condition is trimmed before returning; buildCondition throws when the selection
        // gives null.
        return StringUtils.trim(buildCondition(xdoc.selectXml(queryTemplate)));
    }

    /**
     * <p>Returns collection of additional properties of an item specified
     * with its URI</p>
     */
    final NamedPropertyEntry[] listContactProperties(String encoded) {
        if (encoded == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (encoded.length() == 0) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // Stored in currentRequest like the other query requests; the body text is fixed and does
        // not depend on the URI.
        this.currentRequest = createRequest(XorStringDecoder.decode(new byte[] {}), encoded);
        String content = StringUtils.concat(new String[] {});

        currentRequest.setEncoding(XorStringDecoder.decode(new byte[] {}));

        // header
        currentRequest.getResponse().setHeader(XorStringDecoder.decode(new byte[] {}), "0");

        // content length

        currentRequest.setContentLength((long) codec.getByteCount(content));
        // Length from the client's codec, body through StreamWriter; the writer is disposed before
        // connect so the body is complete.
        final StreamWriter sw = new StreamWriter(currentRequest.getStream());
        try {
            sw.write(content);
        } finally {
            sw.dispose();
        }

        // Send the stream and get the response with the properties

        ResponseWrapper response = currentRequest.connect();
        try {
            // The body is parsed while the response is open, and dispose in finally releases it
            // afterwards.
            return parseContactProperties(response.getBody());
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Requests the given name pairs on one URI and returns the first property block of the reply
     * as triples; getMailboxInfo and getFolderInfo use it.
     */
    final NamedStringTriple[] findProperties(String uri, StringPair[] properties) {
        ResponseWrapper response = null;
        try {
            currentRequest = createRequest(XorStringDecoder.decode(new byte[] {}), uri);
            // buildPropFindXml gives each distinct namespace its own prefix and lists every pair
            // as prefix:name.
            String content = buildPropFindXml(properties);

            currentRequest.setEncoding(XorStringDecoder.decode(new byte[] {}));
            currentRequest.getResponse().setHeader(XorStringDecoder.decode(new byte[] {}), "0");

            currentRequest.setContentLength((long) codec.getByteCount(content));
            final StreamWriter sw = new StreamWriter(currentRequest.getStream());
            // Closing the writer completes the body before connect.
            sw.write(content);
            sw.close();

            response = currentRequest.connect();
            // parseProperties reads the body before finally calls finish on the response.
            return parseProperties(response.getBody());
        } catch (RuntimeException ex) {
            throw ex;
        } finally {
            if (response != null) response.finish();
        }
    }

    /**
     * <p>Loads a mail message from the specified URI.</p>
     */
    final MailMessage loadMessage(String messageUri) {
        // The whole message is held in memory: saveMessageInternal copies the download into stm,
        // which is rewound, parsed and then disposed.
        final MemoryStream stm = new MemoryStream();
        try {
            saveMessageInternal(messageUri, stm);
            // Without rewinding, loadFromStream would start at the end of the copied data.
            stm.setPosition(0L);
            return MailMessage.loadFromStream(stm);
        } finally {
            stm.dispose();
        }
    }

    /**
     * <p>Parses the list of custom properties from the _Stream_</p>
     */
    private static NamedPropertyEntry[] parseContactProperties(Stream stream) {
        // Reads the property block of a reply into NamedPropertyEntry records; the reader is
        // disposed in finally.
        ResponseReader reader = new ResponseReader(stream);
        try {
            ArrayList list = new ArrayList();

            // parse all records
            reader.seekDepth(2);
            while (reader.moveNext()) {
                // Every node is skipped until the first element matching the fixed namespace and
                // name; that element's children are the properties.
                if (!XorStringDecoder.decode(new byte[] {}).equals(reader.getNamespace()) || !XorStringDecoder.decode(new byte[] {}).equals(reader.getLocalName())) continue;

                // parse internal properties

                int depth = reader.getDepth();
                // If nothing follows the matching element, the search moves on to the next node.
                if (!reader.moveNext()) continue;

                // Collects each child exactly one level deeper. Nothing here calls moveNext, so
                // the reads of the child move the reader on, and the loop stops once the depth
                // changes.
                while (reader.getDepth() == depth + 1) {
                    // create record and set parts

                    final String namespace = reader.getLocalName();
                    NamedPropertyEntry record = new NamedPropertyEntry();
                    // The record name is the reader's namespace passed through decodeXmlName; the
                    // local name comes from an attribute and falls back to an empty string.
                    record.setName(decodeXmlName(reader.getNamespace()));
                    String tempLocalName;
                    record.setLocalName((null != (tempLocalName = reader.getAttribute("", XorStringDecoder
                        .decode(new byte[] {})))) ? tempLocalName : StringUtils.EMPTY);
                    // Only records with one specific name, or whose local name read at the start
                    // of the step is empty, are kept; others are read and dropped.
                    record.setValue(reader.getTextValue());

                    // check the name

                    if (XorStringDecoder.decode(new byte[] {}).equals(record.getName()) || StringUtils.isNullOrEmpty(namespace)) list.addItem(record);
                }

                // Only the first matching block is used; the loop stops after it even if more
                // follow.
                break;
            }

            // convert list to array and return

            return (NamedPropertyEntry[]) TypeCast.castArray(list.toArray(TypeCast.newArray(NamedPropertyEntry.class)), NamedPropertyEntry[].class);
        } finally {
            reader.dispose();
        }
    }

    /**
     * <p>Decode xml name</p>
     */
    private static String decodeXmlName(String text) {
        // split parts

        String[] parts = Formatter.split(text, XorStringDecoder.decode(new byte[] {}));

        // construct proper name

        MessageBuilder mb = new MessageBuilder();
        // Splits the text at a fixed separator and rebuilds it: empty parts vanish, parts starting
        // with an underscore are numeric escapes turned into one character decoded from two bytes
        // with the Unicode encoding, and other parts are copied as they are.
        for (String part : parts) {
            if (StringUtils.isNullOrEmpty(part)) continue;

            // escaped character

            if (part.charAt(0) == '_') {
                int temp = RadixParser.parse(StringUtils.substring(part, 2, part.length() - 3), 515);
                mb.append(EncodingHelper.getUnicode().decode(BitConverter.getBytesUInt16(temp)));
            } else
                mb.append(part);
        }

        return mb.toString();
    }

    /**
     * Creates the content for a Find Property request
     */
    private static String buildPropFindXml(StringPair[] allUris) {

        // Offset to add to the local prefix
        int localOffset = 0;

        // Build the namespace prefixes
        Hashtable namespacePrefixes = new Hashtable();
        // The first namespace in the table has a fixed prefix; each further namespace gets the
        // next number as prefix.
        namespacePrefixes.addItem(XorStringDecoder.decode(new byte[] {}), "");

        Stream stream = new MemoryStream();
        // The XML is written into memory with the default encoding and read back as text at the
        // end.
        XmlStreamWriter writer = new XmlStreamWriter(stream, EncodingHelper.getDefault());

        // Write XML start document
        writer.writeStartDocument();
        // Opens the root element; the loop below writes one entry per distinct namespace.
        writer.startElement("", XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        for (int i = 0; i < allUris.length; i++) {
            String nameSpace = allUris[i].getSecond();
            // A namespace already in the table is skipped, so repeated namespaces share one
            // prefix: namespaces A, B, A get numbers 0 and 1, and the second A reuses 0.
            if (namespacePrefixes.containsKey(nameSpace)) continue;

            namespacePrefixes.addItem(nameSpace, StringUtils.concat(new String[] { "", IntFormatter.toString(localOffset) }));

            // The entry name is a fixed prefix followed by the same number, which keeps it in step
            // with the prefix used on the properties.
            writer.startNamedElement(StringUtils.concat(new String[] { XorStringDecoder.decode(new byte[] {}), IntFormatter.toString(localOffset) }), nameSpace);
            localOffset++;
        }
        // Opens the element that holds the requested property names.
        writer.startElement("", XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));

        // Write the properties
        boolean hasDav = false;
        for (int i = 0; i < allUris.length; i++) {
            String localName = allUris[i].getFirst();
            String nameSpace = allUris[i].getSecond();
            if (StringUtils.startsWith(localName, "")) {
                hasDav = true;
                localName = StringUtils.replace(localName, "", XorStringDecoder.decode(new byte[] {}));
            }
            // Each property is written raw as prefix:localName; every namespace was added by the
            // first loop, so the prefix lookup always finds one.
            writer.writeRaw(StringUtils.concat(new String[] { (String) namespacePrefixes.get_Item(nameSpace), ":", localName }));
            writer.endElement();
        }
        // Closes the property container before the document is ended.
        writer.endElement();

        // Write XML end document
        writer.writeEndDocument();

        // write the stream to buffer
        writer.flush();

        // Rewinds the buffer so the reader returns the whole document.
        stream.seek(0L, 0);
        StreamReader streamReader = new StreamReader(stream, EncodingHelper.getDefault());
        String xml = streamReader.readToEnd();
        writer.close();
        streamReader.close();

        // When the flag was raised, one fixed piece of text is removed from the finished XML.
        if (hasDav) {
            xml = StringUtils.replace(xml, XorStringDecoder.decode(new byte[] {}), "");
        }

        return xml;
    }

    /**
     * Creates the content of a WebDAV search request
     */
    private static String buildRequestXml(String query, String sort, String[] props) {

        // Builds the search body in memory; both callers in this class pass null for sort and
        // props, so for them only the query element is written.
        Stream stream = new MemoryStream();
        XmlStreamWriter writer = new XmlStreamWriter(stream, EncodingHelper.getDefault());
        // Write XML start document
        writer.writeStartDocument();
        writer.startElement("", XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));

        // write sort

        if (sort != null) {
            writer.startNamedElement(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
            writer.writeAttribute(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
            writer.writeAttribute(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));

            // An empty sort string still writes the sort element, just without text.
            if (sort.length() > 0) writer.writeText(sort);

            writer.endElement();

            // properties to fetch
            if (props != null) {
                // Each requested property becomes its own element with the name as text, inside a
                // container element.
                writer.writeAttribute(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
                for (int i = 0; i < props.length; i++) {
                    writer.writeAttribute(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
                    writer.writeText(props[i]);
                    writer.endElement();
                }
                writer.endElement();
            }

            writer.endElement();
        }

        // write the query
        writer.writeAttribute(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
        // The query is written as element text of the query element.
        writer.writeText(query);
        writer.endElement();

        writer.writeEndDocument();

        // write the stream to buffer
        writer.flush();

        // Rewinds before reading the document back as a string.
        stream.seek(0L, 0);
        StreamReader streamReader = new StreamReader(stream, EncodingHelper.getDefault());

        String xml = streamReader.readToEnd();
        writer.close();
        streamReader.close();

        return xml;
    }

    /**
     * Builds the search condition from a query node and its children
     */
    private String buildCondition(CalendarProperty filterNode) {
        // Recursively turns a query node into condition text: group nodes combine their children,
        // leaf nodes become single comparisons, and a node without parameters contributes an empty
        // string.
        if (filterNode == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        String condition = StringUtils.EMPTY;
        if (filterNode.getParameters() == null) return condition;

        // A node carrying the StringTable.text5 parameter is a group whose value is the joining
        // operator.
        if (filterNode.getParameters().getParameter(StringTable.text5) != null) {
            String op = filterNode.getParameters().getParameter(StringTable.text5).getStringValue();
            // The builder starts with an opening parenthesis, and comparing its content with that
            // parenthesis tells whether a child is the first one.
            MessageBuilder mb = new MessageBuilder("(");

            // Children are combined only for the StringTable.text6 operator or an empty one; any
            // other operator yields the wrapped builder text without its children.
            if (StringTable.text6.equals(op) || "".equals(op)) {
                // parse children

                for (CalendarProperty cp : (Iterable<CalendarProperty>) filterNode.getChildren()) {
                    // The first child is appended as it is, and each later child is formatted
                    // together with the lower-cased operator, so children c1, c2 and c3 give c1
                    // followed by an op c2 part and an op c3 part.
                    mb.append("(".equals(mb.toString()) ? buildCondition(cp) : StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                        new Object[] { StringUtils.toLower(op), buildCondition(cp) }));
                }
            }
            // The trimmed builder text, still starting with its parenthesis, is placed into a
            // template to form the group's condition.
            condition = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { StringUtils.trim(mb.toString()) });

        } else if (filterNode.getParameters().getParameter(StringTable.text1) != null) {
            // A node carrying the StringTable.text1 parameter is a single comparison built by
            // buildConditionValue.
            final String value = buildConditionValue(filterNode);
            // An empty comparison, for example when the operator parameter is missing, stops the
            // whole conversion with InvalidOperationException.
            if (StringUtils.isNullOrEmpty(value)) throw new InvalidOperationException(XorStringDecoder.decode(new byte[] {}));

            // condition is still empty at this point, so the result is just the formatted
            // comparison.
            condition = StringUtils.concat(condition, StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { value }));
        }

        return condition;
    }

    /**
     * Builds the condition of a single query node
     */
    private String buildConditionValue(CalendarProperty filterNode) {
        // Reads the field name, operator and value parameters of one node and builds one
        // comparison; the field name decides which operators are allowed.
        if (filterNode == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        if (filterNode.getParameters() == null) return StringUtils.EMPTY;

        String keyName = StringUtils.EMPTY;
        String keyOp = StringUtils.EMPTY;
        String keyText = StringUtils.EMPTY;

        // parse filter parameter name
        if (filterNode.getParameters().getParameter(StringTable.text1) != null) keyName = filterNode.getParameters().getParameter(StringTable.text1).getStringValue();

        // parse operator of search
        if (filterNode.getParameters().getParameter(StringTable.text2) != null) keyOp = filterNode.getParameters().getParameter(StringTable.text2).getStringValue();

        // parse value of parameter
        if (filterNode.getParameters().getParameter(StringTable.text4) != null) keyText = filterNode.getParameters().getParameter(StringTable.text4).getStringValue();

        // Without a field name or an operator the node counts as empty, and buildCondition then
        // throws.
        if (StringUtils.isNullOrEmpty(keyName) || StringUtils.isNullOrEmpty(keyOp)) return StringUtils.EMPTY;

        // create filter search

        switch (operatorMap.map(keyName)) {
            // Text fields, operatorMap indexes 6 to 14, accept six operator forms selected by the
            // operator's indexes 20 to 25; several forms switch to another template when the value
            // is empty.
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14: {
                // check operator

                switch (operatorMap.map(keyOp)) {
                    // With a value the comparison uses one operator constant and the value;
                    // without one it becomes a test built from another constant and no value.
                    case 20: {
                        if (!StringUtils.isNullOrEmpty(keyText)) return StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                            new Object[] { PropertyNameMap.getPropertyName(keyName), PropertyNameMap.getOperator(ContentTypeConstants.contentTypeEncrypted), keyText });
                        return StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                            new Object[] { PropertyNameMap.getPropertyName(keyName), PropertyNameMap.getOperator(ContentTypeConstants.contentTypeSignatureTag) });
                    }
                    // Like the previous form, with an extra operator constant appended in both
                    // variants.
                    case 21: {
                        if (!StringUtils.isNullOrEmpty(keyText)) return StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                            new Object[] { PropertyNameMap.getPropertyName(keyName), PropertyNameMap.getOperator(ContentTypeConstants.contentTypeEncrypted), keyText, PropertyNameMap.getOperator(ContentTypeConstants.contentTypeSigned) });
                        return StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                            new Object[] { PropertyNameMap.getPropertyName(keyName), PropertyNameMap.getOperator(ContentTypeConstants.contentTypeSignatureTag), PropertyNameMap.getOperator(ContentTypeConstants.contentTypeSigned) });
                    }
                    // Ignores the value and always builds the value-less test.
                    case 22: {
                        return StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                            new Object[] { PropertyNameMap.getPropertyName(keyName), PropertyNameMap.getOperator(ContentTypeConstants.contentTypeSignatureTag) });
                    }
                    // Passes = to getOperator, so a non-empty value is compared for equality; an
                    // empty value falls back to the value-less test.
                    case 23: {
                        if (!StringUtils.isNullOrEmpty(keyText)) return StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                            new Object[] { PropertyNameMap.getPropertyName(keyName), PropertyNameMap.getOperator("="), keyText });
                        return StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                            new Object[] { PropertyNameMap.getPropertyName(keyName), PropertyNameMap.getOperator(ContentTypeConstants.contentTypeSignatureTag) });
                    }
                    // Also ignores the value, combining the value-less test with the extra
                    // operator constant.
                    case 24: {
                        return StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                            new Object[] { PropertyNameMap.getPropertyName(keyName), PropertyNameMap.getOperator(ContentTypeConstants.contentTypeSignatureTag), PropertyNameMap.getOperator(ContentTypeConstants.contentTypeSigned) });
                    }
                    // Passes != to getOperator for a non-empty value; an empty value gives the
                    // value-less test with the extra constant.
                    case 25: {
                        if (!StringUtils.isNullOrEmpty(keyText)) return StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                            new Object[] { PropertyNameMap.getPropertyName(keyName), PropertyNameMap.getOperator("!="), keyText });
                        return StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                            new Object[] { PropertyNameMap.getPropertyName(keyName), PropertyNameMap.getOperator(ContentTypeConstants.contentTypeSignatureTag), PropertyNameMap.getOperator(ContentTypeConstants.contentTypeSigned) });
                    }
                    // Any other operator on a text field is rejected with its name in the message.
                    default: {
                        throw new NotSupportedException(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { keyOp }));
                    }
                }
            }
            // Date fields, indexes 15 and 16, parse the value with the invariant culture, so the
            // text must be in a culture-independent form.
            case 15:
            case 16: {
                // date values

                DateTime dateItem = DateTime.parse(keyText, Cultures.getInvariant()).Clone();
                // The parsed date is formatted once and reused by every branch below.
                String dateItemValue = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { dateItem.Clone() });

                switch (operatorMap.map(keyOp)) {
                    // Equality on a date covers the whole day: the field must be at or after the
                    // given date and before the same time one day later, joined with an and
                    // operator, so date D gives D ≤ field < D plus one day.
                    case 23: {
                        // the whole day: from the date up to the next day
                        String greaterStatement = StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                            new Object[] { PropertyNameMap.getPropertyName(keyName), PropertyNameMap.getOperator(">="), dateItemValue });
                        DateTime nextDay = dateItem.addDays(1.0).Clone();
                        String nextDayValue = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { nextDay.Clone() });
                        String lessStatement = StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                            new Object[] { PropertyNameMap.getPropertyName(keyName), PropertyNameMap.getOperator("<"), nextDayValue });
                        return StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                            new Object[] { greaterStatement, PropertyNameMap.getOperator("&"), lessStatement });
                    }
                    // These three operators go to getOperator unchanged and compare the field with
                    // the single formatted date.
                    case 25:
                    case 26:
                    case 27: {
                        return StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                            new Object[] { PropertyNameMap.getPropertyName(keyName), PropertyNameMap.getOperator(keyOp), dateItemValue });
                    }
                    default: {
                        throw new NotSupportedException(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { keyOp }));
                    }
                }
            }
            // Fields at indexes 17 to 19 accept only the literal = operator, and the value is
            // inserted as given.
            case 17:
            case 18:
            case 19: {
                // only equality is supported

                if ("=".equals(keyOp)) return StringUtils.format(XorStringDecoder.decode(new byte[] {}),
                    new Object[] { PropertyNameMap.getPropertyName(keyName), keyText });

                // Any other operator on these fields throws NotSupportedException naming it.
                throw new NotSupportedException(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { keyOp }));
            }
            default: {
                // A field name without a branch is rejected, so a new field needs a case here and
                // a matching operatorMap entry.
                throw new NotSupportedException(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { keyName }));
            }
        }
    }

    /**
     * <p>Parse the input stream to build a collection of properties</p>
     * <p><b>Returns:</b>Collection of property triples</p>
     */
    private NamedStringTriple[] parseProperties(Stream stream) {
        // Collects the children of the first matching property block into NamedStringTriple
        // objects holding namespace, local name and text value.
        ArrayList responseList = new ArrayList();
        ResponseReader responseReader = new ResponseReader(stream);

        // Seek the 2nd depth

        responseReader.seekDepth(2);
        while (responseReader.moveNext()) {
            // Nodes are skipped until one matches the fixed namespace and name; its children
            // follow one level deeper.
            if (!XorStringDecoder.decode(new byte[] {}).equals(responseReader.getNamespace()) || !XorStringDecoder.decode(new byte[] {}).equals(responseReader
                .getLocalName())) continue;
            int depth = responseReader.getDepth();
            if (!responseReader.moveNext()) continue;
            // Each pass reads one child; nothing calls moveNext inside, so reading the text value
            // has to move the reader forward for the depth test to end the loop.
            while (responseReader.getDepth() == depth + 1) {
                // Add to the response list

                NamedStringTriple info = new NamedStringTriple();
                info.setFirst(responseReader.getNamespace());
                info.setSecond(responseReader.getLocalName());
                info.setThird(responseReader.getTextValue());
                // The byte size of each triple's text form in the default encoding is reported for
                // metering.
                Metered.reportConsumption(EncodingHelper.getDefault().getByteCount(info.toString()));
                responseList.addItem(info);
            }
            // Only the first matching block is read; anything after it is ignored.
            break;
        }

        // Build the result

        NamedStringTriple[] result = new NamedStringTriple[responseList.size()];
        // Copies the list into a typed array in reply order; an empty reply yields an empty array
        // rather than null.
        for (int i = 0; i < responseList.size(); i++) {
            result[i] = (NamedStringTriple) responseList.get_Item(i);
        }

        return result;
    }

    /**
     * <p>Queries the records with a particular search criteria.</p>
     */
    private ItemAttachmentInfo[] queryRecords(String folderUri, String queryString, int maxItems) {

        ResponseReader responseReader = null;
        ItemAttachmentInfo[] records;
        ResponseWrapper response = null;
        try {
            // The search request is kept in currentRequest, replacing whatever request an earlier
            // call stored there.
            currentRequest = createRequest(XorStringDecoder.decode(new byte[] {}), folderUri);
            String queryXml = buildRequestXml(queryString, null, null);
            currentRequest.setEncoding(XorStringDecoder.decode(new byte[] {}));
            // A limit adds a range from 0 to maxItems - 1: maxItems 10 asks for items 0 to 9,
            // while -1 sends no range.
            if (maxItems != -1) currentRequest.addRange(XorStringDecoder.decode(new byte[] {}), 0, maxItems - 1);

            // sendLength is final and every constructor sets it true, so the length is always
            // declared.
            if (sendLength) {
                currentRequest.setContentLength((long) codec.getByteCount(queryXml));
            }
            final StreamWriter sw = new StreamWriter(currentRequest.getStream());
            sw.write(queryXml);
            sw.close();

            response = currentRequest.connect();

            // Parse the response

            responseReader = new ResponseReader(response.getBody());
            // Steps onto the first node so parseResponse starts from an initialised reader.
            responseReader.moveNext();
            TableRecord item = parseResponse(responseReader);
            // Only the item records are returned; the primary and secondary texts collected by
            // parseResponse are dropped here.
            records = item.getItems();

        } finally {
            // The response is finished before the reader is closed, and both happen even when
            // parsing fails.
            if (response != null) {
                response.finish();
            }
            if (responseReader != null) {
                responseReader.close();
            }
        }

        return records;
    }

    /**
     * Parse response for items
     */
    private TableRecord parseResponse(ResponseReader responseReader) {

        ArrayList attachmentList = new ArrayList();
        TableRecord result = new TableRecord();

        // parse the stream

        responseReader.seekDepth(2);
        // Walks every node from depth 2 onward: an error element stores the text of its child as
        // secondary text, an item element becomes one ItemAttachmentInfo, and another fixed
        // element sets the primary text.
        while (responseReader.moveNext()) {
            // check for an error

            if (XorStringDecoder.decode(new byte[] {}).equals(responseReader.getNamespace()) && XorStringDecoder.decode(new byte[] {}).equals(responseReader
                .getLocalName()) && responseReader.isElementStart()) {
                // The text is stored and the rest skipped only when the node after the error
                // element matches the expected child.
                if (responseReader.moveNext() && XorStringDecoder.decode(new byte[] {}).equals(responseReader.getNamespace()) && XorStringDecoder.decode(new byte[] {}).equals(responseReader
                    .getLocalName())) {
                    result.setSecondary(responseReader.readText());
                    responseReader.skipElement();
                }
            }

            // items

            if (XorStringDecoder.decode(new byte[] {}).equals(responseReader.getNamespace()) && XorStringDecoder.decode(new byte[] {}).equals(responseReader
                .getLocalName()) && responseReader.isElementStart()) {
                // The item element's depth decides which nodes belong to it: the inner loop runs
                // while nodes sit exactly one level below.
                int depth2 = responseReader.getDepth();
                ItemAttachmentInfo messageAttachment = new ItemAttachmentInfo();
                ArrayList collAttach = new ArrayList();

                // An item element with nothing after it is still added, without attachments.
                if (responseReader.moveNext()) {
                    while (responseReader.getDepth() == depth2 + 1) {
                        if (XorStringDecoder.decode(new byte[] {}).equals(responseReader.getNamespace()) && XorStringDecoder.decode(new byte[] {}).equals(responseReader
                            .getLocalName()) && responseReader.isElementStart()) {
                            // Each property-status child becomes an Attachment2 holding its name,
                            // id and property list; unrecognised children are skipped whole.
                            Attachment2 attachInfo = new Attachment2();
                            int depth1 = responseReader.getDepth();
                            if (responseReader.moveNext()) {
                                while (responseReader.getDepth() == depth1 + 1) {
                                    if (XorStringDecoder.decode(new byte[] {}).equals(responseReader.getNamespace()) && XorStringDecoder.decode(new byte[] {}).equals(responseReader
                                        .getLocalName()) && responseReader.isElementStart()) {
                                        // set properties

                                        PropertyGroup propsInfo = new PropertyGroup();

                                        // Property children one level below the properties element
                                        // become triples of namespace, local name and text, in
                                        // reply order.
                                        ArrayList collProps = new ArrayList();

                                        int depth = responseReader.getDepth();
                                        if (responseReader.moveNext()) {
                                            // As in parseProperties, reading the text value is
                                            // what moves the reader to the next child.
                                            while (responseReader.getDepth() == depth + 1) {
                                                NamedStringTriple prop = new NamedStringTriple();
                                                prop.setFirst(responseReader.getNamespace());
                                                prop.setSecond(responseReader.getLocalName());
                                                prop.setThird(responseReader.getTextValue());
                                                collProps.addItem(prop);
                                            }
                                        }
                                        NamedStringTriple[] nst = new NamedStringTriple[collProps.size()];
                                        for (int i = 0; i < collProps.size(); i++) {
                                            nst[i] = (NamedStringTriple) collProps.get_Item(i);
                                        }
                                        propsInfo.setFields(nst);

                                        attachInfo.setProperties(propsInfo);

                                    } else

                                    if (XorStringDecoder.decode(new byte[] {}).equals(responseReader.getNamespace()) && XorStringDecoder.decode(new byte[] {}).equals(responseReader
                                        .getLocalName())) {
                                        // readText takes the element's text, and skipElement then
                                        // moves past the element so the depth test sees the next
                                        // sibling.
                                        attachInfo.setName(responseReader.readText());
                                        responseReader.skipElement();

                                    } else

                                    if (XorStringDecoder.decode(new byte[] {}).equals(responseReader.getNamespace()) && XorStringDecoder.decode(new byte[] {}).equals(responseReader
                                        .getLocalName())) {
                                        attachInfo.setId(responseReader.readText());
                                        responseReader.skipElement();
                                    } else {
                                        // Any other child is skipped whole so its nested nodes do
                                        // not disturb the depth test.
                                        responseReader.skipElement();
                                    }
                                }
                                // The Attachment2 is added only when its element had content after
                                // it.
                                collAttach.addItem(attachInfo);
                            }
                        } else

                        if (XorStringDecoder.decode(new byte[] {}).equals(responseReader.getNamespace()) && XorStringDecoder.decode(new byte[] {}).equals(responseReader
                            .getLocalName())) {
                            // Item-level name, content id and MIME type come from fixed child
                            // elements; one more known element and all unknown ones are skipped.
                            messageAttachment.setName(responseReader.readText());
                            responseReader.skipElement();
                        } else

                        if (XorStringDecoder.decode(new byte[] {}).equals(responseReader.getNamespace()) && XorStringDecoder.decode(new byte[] {}).equals(responseReader
                            .getLocalName())) {
                            messageAttachment.setContentId(responseReader.readText());
                            responseReader.skipElement();
                        } else

                        if (XorStringDecoder.decode(new byte[] {}).equals(responseReader.getNamespace()) && XorStringDecoder.decode(new byte[] {}).equals(responseReader
                            .getLocalName())) {
                            messageAttachment.setMimeType(responseReader.readText());
                            responseReader.skipElement();
                        } else

                        if (XorStringDecoder.decode(new byte[] {}).equals(responseReader.getNamespace()) && XorStringDecoder.decode(new byte[] {}).equals(responseReader
                            .getLocalName())) {
                            responseReader.skipElement();
                        } else {
                            responseReader.skipElement();
                        }
                    }

                    // set attachments

                    Attachment2[] na2 = new Attachment2[collAttach.size()];
                    for (int i = 0; i < collAttach.size(); i++) {
                        na2[i] = (Attachment2) collAttach.get_Item(i);
                    }
                    // Attachments are stored as a typed array in reply order, possibly empty.
                    messageAttachment.setAttachments(na2);
                }

                // Every item element found yields one record, whether or not it had children.
                attachmentList.addItem(messageAttachment);
            } else

            if (XorStringDecoder.decode(new byte[] {}).equals(responseReader.getNamespace()) && XorStringDecoder.decode(new byte[] {}).equals(responseReader
                .getLocalName())) {
                // This element's text becomes the primary value; its node is not skipped, so the
                // walk continues inside it.
                result.setPrimary(responseReader.readText());
            }
        }

        // store items

        ItemAttachmentInfo[] na3 = new ItemAttachmentInfo[attachmentList.size()];
        for (int i = 0; i < attachmentList.size(); i++) {
            na3[i] = (ItemAttachmentInfo) attachmentList.get_Item(i);
        }
        // Items keep the order they appeared in the reply.
        result.setItems(na3);

        return result;
    }


    /**
     * Builds a request for the URI from the base class's request context, then copies the client's
     * settings onto it; createRequest is the only caller.
     */
    private RequestWrapper newRequest(String uri) {
        try {
            RequestWrapper request = new RequestWrapper(uri, getRequestContext());
            // The four boolean fields map one-to-one onto request setters: sendChunked to
            // setTracing, autoRedirect to setBuffered, preAuthenticate to setVerbose and keepAlive
            // to setNoDelay.
            request.setTracing(sendChunked);
            request.setBuffered(autoRedirect);
            request.setVerbose(preAuthenticate);
            request.setNoDelay(keepAlive);
            // The default timeout, which sendMoveRequest may replace for its own request.
            request.setTimeout(getTimeout());

            if (cookies != null) request.setHandler(cookies);

            // The client certificate goes on the request's state object rather than on the request
            // itself.
            if (clientCertificate != null) request.getState().setCertificate(clientCertificate);

            // Credentials

            if (getCredentials() != null) request.setCredentials(getCredentials());

            // Proxy

            if (getProxy() != null) request.setProxy(getProxy());

            // Every request carries the same fixed user string.
            request.setUser(XorStringDecoder.decode(new byte[] {}));
            return request;
        } catch (RuntimeException e) {
            throw e;
        }
    }

    private RequestWrapper createRequest(String method, String uri) {
        RequestWrapper request = newRequest(uri);
        // setPath receives the caller's method string; the cookie container is attached again when
        // present.
        request.setPath(method);
        if (cookies != null) request.setHandler(cookies);

        return request;
    }

    /**
     * <p>Builds the folder URI from a relative folder path.</p>
     */
    private String buildFolderUri(String folderUri) {
        // Null or empty means the mailbox URI itself, returned unchanged.
        if (StringUtils.isNullOrEmpty(folderUri)) return getMailboxUri();

        EncodingInfo rootUri = new EncodingInfo(getMailboxUri());

        MessageBuilder builder = new MessageBuilder();
        // Otherwise the result is the mailbox's scheme and host, the port only when it is not the
        // scheme default, and then the given folder path placed through a fixed template.
        builder.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { rootUri.getScheme(), rootUri.getHost() });
        if (!rootUri.isDefaultPort()) builder.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(rootUri.getPort()) });
        builder.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { folderUri });

        return builder.toString();
    }

    /**
     * <p>Sends the request for the items of the folder and returns the response.</p>
     */
    private ResponseWrapper sendRequestContent(String folderUri) {
        // Sends a fixed listing request to the folder and returns the open response; the caller
        // must release it, as getContacts and listContacts do in finally.
        currentRequest = createRequest(XorStringDecoder.decode(new byte[] {}), folderUri);

        // Build the content

        String content = StringUtils.concat(new String[] {});

        // Setup the request and add the XML to the request stream

        currentRequest.setEncoding(XorStringDecoder.decode(new byte[] {}));
        currentRequest.getResponse().setHeader(XorStringDecoder.decode(new byte[] {}), MimeConstants.secondConstant);
        // The length of the fixed body is counted with the client's codec.
        currentRequest.setContentLength((long) codec.getByteCount(content));

        final StreamWriter streamWriter = new StreamWriter(currentRequest.getStream());
        try {
            streamWriter.write(content);
        } finally {
            streamWriter.dispose();
        }

        return currentRequest.connect();
    }

    /**
     * <p>Lists all of the mailbox sub-folders. Can optionally filter by display
     * name.</p>
     */
    private ExchangeFolderInfoCollection listFolders(String folderUri, String displayName) {
        // Validate the arguments

        if (StringUtils.isNullOrEmpty(folderUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // filter criteria

        String plainTemplate = StringUtils.concat(new String[] {});
        // The plain template lists every subfolder; the filter template also takes the display
        // name.
        String filterTemplate = StringUtils.concat(new String[] {});
        String escapedUri = HtmlUrlCodec.escapeHtml(folderUri);

        // Send the request and parse the response

        ItemAttachmentInfo[] items = queryRecords(escapedUri,
            StringUtils.isNullOrEmpty(displayName) ? StringUtils.format(plainTemplate, new Object[] { escapedUri })
            : StringUtils.format(filterTemplate, new Object[] { escapedUri, displayName }), -1);

        // Construct the result

        ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();
        // A null or empty item array gives an empty collection, and items with no property blocks
        // are skipped.
        if (items != null && items.length > 0) {
            for (ItemAttachmentInfo item : items) {
                if (item == null || item.getAttachments() == null || item.getAttachments().length <= 0) continue;

                ExchangeFolderInfo fi = new ExchangeFolderInfo();
                // All property blocks of one item feed the same folder info, so a later block can
                // overwrite values set by an earlier one.
                fillFolderInfoFromResults(fi, item.getAttachments());

                result.addItem(fi);
            }
        }

        return result;
    }

    /**
     * <p>Backup folders data to the local personal storage.</p>
     */
    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage outputPst, int backupOptions) {

        // check parameters

        if (folders == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (outputPst == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // do nothing for empty backups

        if (folders.size() == 0) return;

        // Each folder in the collection is backed up as a top-level entry: passing null as
        // localFolder makes backupFolder rebuild its path in the storage from the server.
        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            backupFolder((ExchangeFolderInfo) iterator.next(), outputPst, null, backupOptions);
        }
    }

    /**
     * <p>Backup folder data to the local personal storage.</p>
     */
    private void backupFolder(ExchangeFolderInfo folder, PersonalStorage outputPst, FolderInfo localFolder, int backupOptions) {
        // check parameters

        if (folder == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (outputPst == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // display names of the folder tree in reversed order

        StringCollection names = new StringCollection();

        // For a top-level folder the local path must be rebuilt: names are gathered from the
        // folder up through its parents, leaf first, leaving out the topmost folder whose parent
        // URI is empty.
        if (localFolder == null) {
            names.addItem(folder.getDisplayName());
            ExchangeFolderInfo info = folder;

            while (!StringUtils.isNullOrEmpty(info.getParentUri())) {
                // Each level costs one getFolderInfo request; a folder Sub inside Inbox under the
                // root gives the names Sub, Inbox.
                info = getFolderInfo(info.getParentUri());

                // don't add root folder

                if (!StringUtils.isNullOrEmpty(info.getParentUri())) names.addItem(info.getDisplayName());
            }

            // find or create the local folder tree

            localFolder = outputPst.getRootFolder();
            // Walks the names from the one nearest the root down to the folder itself, reusing
            // existing subfolders and creating missing ones, so repeated backups reuse the same
            // tree.
            for (int idx = names.size() - 1; idx >= 0; idx--) {
                FolderInfo fi = localFolder.getSubFolder(names.get_Item(idx));
                if (fi == null) fi = localFolder.addSubFolder(names.get_Item(idx));

                localFolder = fi;
            }
        } else {
            // In recursive calls the parent local folder is known, so only this folder's own
            // subfolder is found or created.
            FolderInfo fi = localFolder.getSubFolder(folder.getDisplayName());
            if (fi == null) fi = localFolder.addSubFolder(folder.getDisplayName());
            localFolder = fi;
        }

        // copy all messages

        Iterator messages = listMessages(folder.getUri()).iterator();
        // Every message is downloaded in full and converted to a Unicode MapiMessage before being
        // added to the local folder.
        while (messages.hasNext()) {
            localFolder.addMessage(MapiMessage.fromMailMessage(fetchMessage(((ExchangeMessageInfo) messages.next()).getUniqueUri()),
                MapiConversionOptions.getUnicodeFormat()));
        }

        // process subfolders

        if ((backupOptions & 1) == 1) {
            // Bit 1 of the options turns on recursion; subfolders are added under the local folder
            // just filled.
            Iterator subfolders = listSubFolders(folder.getUri()).iterator();
            while (subfolders.hasNext()) {
                backupFolder((ExchangeFolderInfo) subfolders.next(), outputPst, localFolder, backupOptions);
            }
        }
    }

    /**
     * <p>Restore folder and subfolders structure from personal storage.</p>
     */
    private void restoreFolderTree(PersonalStorage inputPst, FolderInfo localFolder, String uri, int backupOptions) {

        // check parameters

        if (inputPst == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (localFolder == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // check folder existence

        ExchangeFolderInfo[] folderBox =
        {
        		null
        };

        // Looks for the local folder's display name among the remote folders below uri; the holder
        // receives the match or null.
        boolean missing = !folderExists(uri, localFolder.getDisplayName(), folderBox);
        ExchangeFolderInfo folder = folderBox[0];
        // A missing folder is created under uri and then looked up again so that folder holds its
        // server-side info.
        if (missing) {
            // create new folder

            createFolder(uri, localFolder.getDisplayName());

            // Get the info about new folder

            folderBox[0] = folder;
            folderExists(uri, localFolder.getDisplayName(), folderBox);
            folder = folderBox[0];
        }

        // recursive is always true from here, so subfolders are restored whatever bit 1 says.
        restoreFolderContents(inputPst, localFolder, folder, backupOptions, true);
    }

    /**
     * <p>Restore folder data from personal storage</p>
     */
    private void restoreFolderContents(PersonalStorage inputPst, FolderInfo localFolder, ExchangeFolderInfo remoteFolder, int backupOptions, boolean recursive) {
        // check parameters

        if (inputPst == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (localFolder == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // First of all - subfolders

        FolderInfoCollection localSubfolders = localFolder.getSubFolders();

        // delete extra folders

        if ((backupOptions & 2) == 2) {
            // Bit 2 deletes remote subfolders whose names do not appear among the local
            // subfolders, comparing names without regard to case.
            deleteMissingFolders(localSubfolders, listSubFolders(remoteFolder.getUri()));
        }

        // check recursion or force recursion

        if (recursive || (backupOptions & 1) == 1) {
            // Subfolders are restored before messages, each through restoreFolderTree under this
            // folder's URI.
            Iterator iterator = localSubfolders.iterator();
            while (iterator.hasNext()) {
                restoreFolderTree(inputPst, (FolderInfo) iterator.next(), remoteFolder.getUri(), backupOptions);
            }
        }

        // message operation

        Iterable localMessages = localFolder.getContents();
        // The remote list is fetched once before any message is appended, so appended messages are
        // not part of it and the bit 4 pass below never deletes them.
        Iterable messages = listMessages(remoteFolder.getUri());

        for (MessageInfo item : (Iterable<MessageInfo>) localMessages) {
            boolean found = false;
            // Each local message is extracted from the storage to compare it with the remote list.
            MapiMessage localItem = inputPst.extractMessage(item);

            // check all remote mail objects

            for (ExchangeMessageInfo info : (Iterable<ExchangeMessageInfo>) messages) {
                // Two messages match when their subjects are both null or equal ignoring case, and
                // the remote date equals the local value with both in universal time, or the
                // remote date is DateTime.MinValue.
                if (info.getSubject() == null && localItem.getSubject() == null || info.getSubject() != null && StringUtils.equalsIgnoreCase(info.getSubject(), localItem.getSubject())) {
                    // check date time

                    if (DateTime.op_Equality(info.getDateTime().toUniversalTime(), localItem.createDefaultNamedPropertyMappingStorage().toUniversalTime()) || DateTime.op_Equality(info
                        .getDateTime(), DateTime.MinValue)) {
                        found = true;
                        break;
                    }
                }
            }

            // add to exchange

            if (!found) {
                // Unmatched local messages are converted by the provider registered for their
                // message class and appended to the remote folder.
                appendMessage(remoteFolder.getUri(), ProviderRegistry.getInstance().getProvider(localItem.getMessageClass()).convert(localItem));
            }
        }

        // process deletion

        if ((backupOptions & 4) == 4) {
            // Bit 4 removes remote messages that have no local match, using the same subject and
            // date test.
            for (ExchangeMessageInfo info : (Iterable<ExchangeMessageInfo>) messages) {
                boolean found = false;
                for (MessageInfo item : (Iterable<MessageInfo>) localMessages) {
                    // Local messages are extracted again for every remote message, so L local and
                    // R remote messages cost up to L × R extractions.
                    MapiMessage localItem = inputPst.extractMessage(item);

                    if (info.getSubject() == null && localItem.getSubject() == null || info.getSubject() != null && StringUtils.equalsIgnoreCase(info.getSubject(), localItem.getSubject())) {
                        // check date time

                        if (DateTime.op_Equality(info.getDateTime().toUniversalTime(),
                            localItem.createDefaultNamedPropertyMappingStorage().toUniversalTime()) || DateTime.op_Equality(info.getDateTime(), DateTime.MinValue)) {
                            found = true;
                            break;
                        }
                    }
                }

                // delete from exchange

                if (!found) {
                    // deleteMessage escapes the URI and accepts only 200, 202 and 204.
                    deleteMessage(info.getUniqueUri());
                }
            }
        }
    }

    /**
     * <p>Restores the contents of a remote folder from the matching local folder</p>
     */
    private void restoreFolder(PersonalStorage inputPst, ExchangeFolderInfo rFolder, int backupOptions) {
        // check input personal storage

        if (inputPst == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // create base folder tree

        StringCollection names = new StringCollection();

        // Builds the same name path as backupFolder, from the folder up to just below the root,
        // with one getFolderInfo request per level.
        names.addItem(rFolder.getDisplayName());
        ExchangeFolderInfo info = rFolder;

        // generate names

        while (!StringUtils.isNullOrEmpty(info.getParentUri())) {
            info = getFolderInfo(info.getParentUri());
            if (!StringUtils.isNullOrEmpty(info.getParentUri())) names.addItem(info.getDisplayName());
        }

        // find the local folder, stop when it is missing

        FolderInfo localFolder = inputPst.getRootFolder();
        for (int idx = names.size() - 1; idx >= 0; idx--) {
            FolderInfo fi = localFolder.getSubFolder(names.get_Item(idx));
            // If any level is missing from the storage, the folder is skipped silently and nothing
            // is created on either side.
            if (fi == null) return;

            localFolder = fi;
        }

        // recursive is false, so subfolders are restored only when bit 1 is set.
        restoreFolderContents(inputPst, localFolder, rFolder, backupOptions, false);
    }

    /**
     * <p>Removes remote folders that are not in the local storage</p>
     */
    private void deleteMissingFolders(FolderInfoCollection localFolders, ExchangeFolderInfoCollection remoteFolders) {

        // For each remote folder, looks for a local folder with the same display name ignoring
        // case; remote folders without a match are deleted on the server.
        for (ExchangeFolderInfo remoteFolder : (Iterable<ExchangeFolderInfo>) remoteFolders) {
            boolean fnd = false;
            for (FolderInfo localFolder : (Iterable<FolderInfo>) localFolders) {
                // compare by name

                if (StringUtils.equalsIgnoreCase(remoteFolder.getDisplayName(), localFolder.getDisplayName())) {
                    fnd = true;
                    break;
                }
            }

            // delete if not found

            if (!fnd) {
                deleteFolder(remoteFolder.getUri());
            }
        }
    }

    /**
     * <p>Deletes the specified mail folder.</p>
     */
    public final void deleteFolder(String folderUri) {
        // Validate the arguments

        if (StringUtils.isNullOrEmpty(folderUri)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // Build and send the request

        ResponseWrapper response = null;

        RequestWrapper request = createRequest(XorStringDecoder.decode(new byte[] {}), folderUri);

        try {
            // Only 200, 202 and 204 count as success; other statuses throw with the server's
            // status text, and the response is released in finally.
            response = request.connect();

            // verify response

            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) throw new ExchangeException(StringUtils
                .format(XorStringDecoder.decode(new byte[] {}), new Object[] { response.getStatusText() }));

        } finally {
            if (response != null) response.dispose();
        }
    }

    /**
     * <p>Restore entire mailbox</p>
     */
    public final void restore(String dataFile, int backupOptions) {

        // check file name

        if (StringUtils.isNullOrEmpty(dataFile)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // Opens the file with the second argument false and disposes the storage when done, even
        // after a failure.
        PersonalStorage infile = PersonalStorage.fromFile(dataFile, false);
        try {
            restore(infile, backupOptions);
        } finally {
            if (infile != null) {
                infile.dispose();
            }
        }
    }

    /**
     * <p>Restore entire mailbox from stream</p>
     */
    public final void restore(InputStream dataStream, int backupOptions) {
        // Wraps the Java stream and delegates, so the checks of restoreInternal apply.
        restoreInternal(Stream.fromJava(dataStream), backupOptions);
    }

    /**
     * <p>Restore entire mailbox from stream</p>
     */
    public final void restoreInternal(Stream dataStream, int backupOptions) {
        // check stream parameters

        if (dataStream == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        // The stream must be readable; the storage is opened on it and disposed afterwards.
        if (!dataStream.canRead()) throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));

        PersonalStorage storage = PersonalStorage.openStream(dataStream, false);
        try {
            restore(storage, backupOptions);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /**
     * <p>Restore entire mailbox from personal storage</p>
     */
    public final void restore(PersonalStorage inputPst, int backupOptions) {

        // validate the storage

        if (inputPst == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // restore the top level folders

        Iterator iterator = inputPst.getRootFolder().getSubFolders().iterator();
        // Each top-level local folder is restored below the cached mailbox root URI, except one
        // whose name matches a fixed pattern.
        while (iterator.hasNext()) {
            FolderInfo folderInfo = (FolderInfo) iterator.next();

            // skip the folder with the excluded display name

            if (StringUtils.matchesWith(folderInfo.getDisplayName(), XorStringDecoder.decode(new byte[] {}), (short) 5)) continue;
            // getMailboxInfo() is cached, so at most the first folder triggers its request.
            restoreFolderTree(inputPst, folderInfo, getMailboxInfo().getRootUri(), backupOptions);
        }
    }

    /**
     * <p>Restore the specified folders from file</p>
     */
    public final void restore(String dataFile, ExchangeFolderInfoCollection folders, int backupOptions) {

        // check file name

        if (StringUtils.isNullOrEmpty(dataFile)) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // Same file handling as the whole-mailbox restore, but only the listed remote folders are
        // restored.
        PersonalStorage inputPst = PersonalStorage.fromFile(dataFile, false);
        try {
            restore(inputPst, folders, backupOptions);
        } finally {
            if (inputPst != null) {
                inputPst.dispose();
            }
        }
    }

    /**
     * <p>Restore the specified folders from stream</p>
     */
    public final void restore(InputStream dataStream, ExchangeFolderInfoCollection folders, int backupOptions) {
        restoreInternal(Stream.fromJava(dataStream), folders, backupOptions);
    }

    /**
     * <p>Restore the specified folders from stream</p>
     */
    public final void restoreInternal(Stream dataStream, ExchangeFolderInfoCollection folders, int backupOptions) {
        // check stream parameters

        if (dataStream == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        // Same stream checks as the whole-mailbox restoreInternal.
        if (!dataStream.canRead()) throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));

        PersonalStorage storage = PersonalStorage.openStream(dataStream, false);
        try {
            restore(storage, folders, backupOptions);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /**
     * <p>Restore the specified folders from personal storage</p>
     */
    public final void restore(PersonalStorage inputPst, ExchangeFolderInfoCollection folders, int backupOptions) {
        // check personal storage

        if (inputPst == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // check folders contents

        if (folders == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        // An empty collection returns without touching the storage or the server.
        if (folders.size() == 0) return;

        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            // Each listed remote folder is matched to the local folder on the same path; ones
            // missing locally are skipped by restoreFolder.
            restoreFolder(inputPst, (ExchangeFolderInfo) iterator.next(), backupOptions);
        }
    }

    /**
     * <p>Creates the contact in the contacts folder of the mailbox.</p>
     * <p><b>Returns: </b>Uri of the created contact</p>
     */
    public final String createContact(MapiContact contact) {
        if (contact == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        try {
            // The contact's WebDAV URI is set to the contacts folder URI plus a new GUID before
            // any request, so it stays changed even if creation fails.
            contact.setWebDavUri(StringUtils.concat(new String[] { getMailboxInfo().getContactsUri(), "/",
                    Guid.newGuid().toString() }));
            RequestWrapper request = createRequest(XorStringDecoder.decode(new byte[] {}), contact.getWebDavUri());
            MemoryStream stream = new MemoryStream();
            // The contact is serialized into memory so its length is known before the body is
            // written.
            contact.saveInternal(stream, 1);
            byte[] bs = stream.toArray();
            // Adds one header and the content encoding before sending.
            request.getResponse().addHeader(XorStringDecoder.decode(new byte[] {}), "");
            request.setEncoding(XorStringDecoder.decode(new byte[] {}));
            request.setContentLength((long) bs.length);
            Stream requestStream = request.getStream();
            try {
                requestStream.write(bs, 0, bs.length);
            } finally {
                if (requestStream != null) {
                    requestStream.dispose();
                }
            }
            ResponseWrapper response = request.connect();
            try {
                // Both 201 and 207 count as success.
                if (response.getStatusCode() != 201 && response.getStatusCode() != 207) {
                    throw new ExchangeException(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { response.getStatusText() }));
                }
            } finally {
                if (response != null) {
                    response.dispose();
                }
            }
            // Returns the URI assigned above.
            return contact.getWebDavUri();
        } catch (ExchangeException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            // Other runtime failures are wrapped in ExchangeException with a fixed message and the
            // cause.
            throw new ExchangeException(XorStringDecoder.decode(new byte[] {}), ex);
        }
    }

    /**
     * <p>Creates the contact in the contacts folder of the mailbox.</p>
     * <p><b>Returns: </b>Uri of the created contact</p>
     */
    public final String createContact(Contact contact) {
        if (contact == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        try {
            // The Contact overload stores the generated URI as its id's WebDAV id and otherwise
            // follows the MapiContact overload step by step.
            contact.getId()
                    .setWebDavId(StringUtils.concat(new String[] { getMailboxInfo().getContactsUri(), "/",
                    Guid.newGuid().toString() }));
            RequestWrapper request = createRequest(XorStringDecoder.decode(new byte[] {}), contact.getId().getWebDavId());
            MemoryStream stream = new MemoryStream();
            contact.saveInternal(stream, 1);
            byte[] bs = stream.toArray();
            request.getResponse().addHeader(XorStringDecoder.decode(new byte[] {}), "");
            request.setEncoding(XorStringDecoder.decode(new byte[] {}));
            request.setContentLength((long) bs.length);
            Stream requestStream = request.getStream();
            try {
                requestStream.write(bs, 0, bs.length);
            } finally {
                if (requestStream != null) {
                    requestStream.dispose();
                }
            }
            ResponseWrapper response = request.connect();
            try {
                if (response.getStatusCode() != 201 && response.getStatusCode() != 207) {
                    throw new ExchangeException(StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { response.getStatusText() }));
                }
            } finally {
                if (response != null) {
                    response.dispose();
                }
            }
            return contact.getId().getWebDavId();
        } catch (ExchangeException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw new ExchangeException(XorStringDecoder.decode(new byte[] {}), ex);
        }
    }

    /**
     * <p>Deletes the contact from the server.</p>
     */
    public final void deleteContact(Contact contact) {
        // A contact without an id or WebDAV id cannot be addressed, so ExchangeException is thrown
        // and nothing is sent.
        if (contact.getId() != null && !StringUtils.isNullOrEmpty(contact.getId().getWebDavId())) {
            deleteContact(contact.getId().getWebDavId());
            return;
        }
        throw new ExchangeException(XorStringDecoder.decode(new byte[] {}));
    }

    /**
     * <p>Deletes the contact from the server.</p>
     */
    public final void deleteContact(MapiContact contact) {
        // Same rule for MapiContact: an empty WebDAV URI throws ExchangeException.
        if (StringUtils.isNullOrEmpty(contact.getWebDavUri())) throw new ExchangeException(XorStringDecoder.decode(new byte[] {}));
        deleteContact(contact.getWebDavUri());
    }

    /**
     * <p>Deletes the contact with the given uri from the server.</p>
     */
    public final void deleteContact(String contactUri) {
        if (contactUri == null) throw new AsposeArgumentNullException("");
        if (contactUri.length() == 0) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        ResponseWrapper response = null;
        // The URI is escaped before the request, and 200, 202 and 204 count as success.
        String escapedUri = HtmlUrlCodec.escapeHtml(contactUri);
        try {
            RequestWrapper request = createRequest(XorStringDecoder.decode(new byte[] {}), escapedUri);
            response = request.connect();
            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
                throw new ExchangeException(StringUtils.concat(new String[] {}));
            }
        } catch (ExchangeException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        } finally {
            if (response != null) response.finish();
        }
    }

    /**
     * <p>Gets the contacts of the specified folder.</p>
     */
    public final Contact[] getContacts(String folderUri) {
        if (folderUri == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (folderUri.length() == 0) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        // sendRequestContent returns an open response, released in finally after parsing.
        ResponseWrapper response = sendRequestContent(folderUri);
        try {
            // parseContactRecords groups the reply into one list of property triples per contact.
            Iterable records = parseContactRecords(response.getBody());
            List list = new List();
            for (Iterable record : (Iterable<Iterable>) records) {
                try {
                    // Records that ContactConverter cannot convert raise InvalidOperationException
                    // and are left out, so the array can be shorter than the number of records.
                    list.addItem(new ContactConverter(record, 0).toContact());
                } catch (InvalidOperationException e) {
                    // records that cannot be converted are skipped
                }
            }
            return (Contact[]) list.toArray(new Contact[0]);
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * <p>Lists the contacts of the specified folder.</p>
     */
    public final MapiContact[] listContacts(String folderUri) {
        if (folderUri == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));
        if (folderUri.length() == 0) throw new AsposeArgumentException(XorStringDecoder.decode(new byte[] {}));

        ResponseWrapper response = sendRequestContent(folderUri);
        try {
            Iterable records = parseContactRecords(response.getBody());
            List list = new List();
            for (Iterable record : (Iterable<Iterable>) records) {
                try {
                    // Same flow as getContacts, but each record becomes a MapiContact.
                    list.addItem(new ContactConverter(record, 0).toMapiContact());
                } catch (InvalidOperationException e) {
                    // records that cannot be converted are skipped
                }
            }
            return (MapiContact[]) list.toArray(new MapiContact[0]);
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * <p>Parses the property lists of the contact records from the stream.</p>
     */
    private static Iterable parseContactRecords(Stream stream) {
        // Groups property triples into records: triples from matching property elements pile up in
        // current, and an end-of-record element closes the record when current is not empty.
        ResponseReader reader = new ResponseReader(stream);
        try {
            reader.seekDepth(2);
            List records = new List();
            List current = new List();
            while (reader.moveNext()) {
                if (XorStringDecoder.decode(new byte[] {}).equals(reader.getNamespace())
                        && XorStringDecoder.decode(new byte[] {}).equals(reader.getLocalName())) {
                    // depth is the child level, one below the matched element; children are read
                    // while the reader stays at that level.
                    int depth = reader.getDepth() + 1;
                    if (reader.moveNext()) {
                        while (reader.getDepth() == depth) {
                            NamedStringTriple info = new NamedStringTriple();
                            info.setFirst(reader.getNamespace());
                            info.setSecond(reader.getLocalName());
                            info.setThird(reader.getTextValue());
                            Metered.reportConsumption(EncodingHelper.getDefault().getByteCount(info.toString()));
                            current.addItem(info);
                        }
                    }
                }
                // end of a record
                if (XorStringDecoder.decode(new byte[] {}).equals(reader.getNamespace())
                        && XorStringDecoder.decode(new byte[] {}).equals(reader.getLocalName()) && current.size() > 0) {
                    // A new list starts for the next record, so records never share triples.
                    records.addItem(current);
                    current = new List();
                }
            }
            // Triples left after the last end-of-record element form one more record, so trailing
            // data is kept.
            if (current.size() > 0) {
                records.addItem(current);
            }
            return records;
        } finally {
            reader.dispose();
        }
    }

    /**
     * <p>Resolves the contacts matching the given name.</p>
     */
    public final MapiContactCollection resolveContact(String name) {
        List list = new List();
        // resolveEntries fills the list with one DirectoryEntry per match, and each becomes a
        // MapiContact in reply order.
        resolveEntries(name, list);
        MapiContactCollection collection = new MapiContactCollection();
        for (DirectoryEntry entry : (Iterable<DirectoryEntry>) list) {
            collection.addItem(new ContactConverter(entry).toMapiContact());
        }
        return collection;
    }

    /**
     * <p>Resolves the contacts matching the given name.</p>
     */
    public final Contact[] resolveContacts(String name) {
        List list = new List();
        // Same lookup as resolveContact, converted to Contact objects.
        resolveEntries(name, list);
        List contacts = new List();
        for (DirectoryEntry entry : (Iterable<DirectoryEntry>) list) {
            contacts.addItem(new ContactConverter(entry).toContact());
        }
        return (Contact[]) contacts.toArray(new Contact[0]);
    }

    /**
     * <p>Queries the server for the entries matching the given name and adds
     * them to the list.</p>
     */
    private void resolveEntries(String name, List list) {
        // An empty name is rejected before any request; the list is filled in place, so callers
        // can collect results across calls.
        if (StringUtils.isNullOrEmpty(name)) throw new AsposeArgumentException("Parameter '{0}' is not specified", XorStringDecoder.decode(new byte[] {}));
        if (list == null) throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[] {}));

        // The lookup URL uses the mailbox's scheme, host and non-default port followed by a fixed
        // path.
        EncodingInfo rootUri = new EncodingInfo(getMailboxUri());
        MessageBuilder builder = new MessageBuilder();
        builder.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { rootUri.getScheme(), rootUri.getHost() });
        if (!rootUri.isDefaultPort()) builder.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[] { TypeCast.box(rootUri.getPort()) });
        builder.appendFormat(XorStringDecoder.decode(new byte[] {}), new Object[0]);
        String baseUri = builder.toString();
        // The name is placed into the URL template as given.
        currentRequest = createRequest(XorStringDecoder.decode(new byte[] {}),
                StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { baseUri, name }));
        ResponseWrapper response = currentRequest.connect();
        try {
            ResponseReader reader = new ResponseReader(response.getBody());
            try {
                // Outer nodes are scanned for a container element; entries inside it are read
                // until the depth returns to the container's level.
                while (reader.moveNext()) {
                    if (!StringUtils.matchesWith(reader.getNamespace(), XorStringDecoder.decode(new byte[] {}), (short) 5)) continue;
                    int depth = reader.getDepth();
                    // Each node below the container starts a DirectoryEntry if it matches the
                    // entry pattern; non-matching nodes are skipped.
                    while (reader.moveNext() && reader.getDepth() > depth) {
                        if (!StringUtils.matchesWith(reader.getNamespace(), XorStringDecoder.decode(new byte[] {}), (short) 5)) continue;
                        DirectoryEntry entry = new DirectoryEntry();
                        // Fields come from the entry's descendants and are mapped through
                        // operatorMap indexes 28 to 38; unknown fields are ignored.
                        int entryDepth = reader.getDepth();
                        while (reader.moveNext() && reader.getDepth() > entryDepth) {
                            switch (operatorMap.map(StringUtils.normalize(reader.getNamespace()))) {
                                case 28:
                                    entry.setDisplayName(reader.readText());
                                    // Each field's byte count in the default encoding is reported
                                    // for metering as it is read.
                                    Metered.reportConsumption(EncodingHelper.getDefault().getByteCount(entry.getDisplayName()));
                                    break;
                                case 29:
                                    entry.setEmailAddress(reader.readText());
                                    Metered.reportConsumption(EncodingHelper.getDefault().getByteCount(entry.getEmailAddress()));
                                    break;
                                case 30:
                                    entry.setAlias(reader.readText());
                                    Metered.reportConsumption(EncodingHelper.getDefault().getByteCount(entry.getAlias()));
                                    break;
                                case 31:
                                    entry.setPhone(reader.readText());
                                    Metered.reportConsumption(EncodingHelper.getDefault().getByteCount(entry.getPhone()));
                                    break;
                                case 32:
                                    entry.setTitle(reader.readText());
                                    Metered.reportConsumption(EncodingHelper.getDefault().getByteCount(entry.getTitle()));
                                    break;
                                case 33:
                                    entry.setCompany(reader.readText());
                                    Metered.reportConsumption(EncodingHelper.getDefault().getByteCount(entry.getCompany()));
                                    break;
                                case 34:
                                    entry.setOffice(reader.readText());
                                    Metered.reportConsumption(EncodingHelper.getDefault().getByteCount(entry.getOffice()));
                                    break;
                                case 35:
                                    entry.setDepartment(reader.readText());
                                    Metered.reportConsumption(EncodingHelper.getDefault().getByteCount(entry.getDepartment()));
                                    break;
                                case 36:
                                    entry.setMobilePhone(reader.readText());
                                    Metered.reportConsumption(EncodingHelper.getDefault().getByteCount(entry.getMobilePhone()));
                                    break;
                                case 37:
                                    entry.setCity(reader.readText());
                                    Metered.reportConsumption(EncodingHelper.getDefault().getByteCount(entry.getCity()));
                                    break;
                                case 38:
                                    entry.setState(reader.readText());
                                    Metered.reportConsumption(EncodingHelper.getDefault().getByteCount(entry.getState()));
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Every entry is added, even when none of its fields matched.
                        list.addItem(entry);
                    }
                }
            } finally {
                reader.dispose();
            }
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * <p>Lists the mailboxes by resolving every letter from a to z.</p>
     */
    public final MapiContactCollection listMailboxes() {
        MapiContactCollection collection = new MapiContactCollection();
        List list = new List();
        // Sends 26 lookups, one per letter from a to z, into one list; results are not
        // de-duplicated, so an entry returned for several letters appears several times.
        for (char c = 'a'; c <= 'z'; c++) {
            resolveEntries(CharUtils.toString(c), list);
        }
        // Each entry becomes a MapiContact in the order the lookups returned them.
        for (DirectoryEntry entry : (Iterable<DirectoryEntry>) list) {
            collection.addItem(new ContactConverter(entry).toMapiContact());
        }
        return collection;
    }

    /**
     * <p>Gets the mailboxes by resolving every letter from a to z.</p>
     */
    public final Contact[] getMailboxes() {
        List contacts = new List();
        List list = new List();
        // Same 26 lookups as listMailboxes, converted to Contact objects.
        for (char c = 'a'; c <= 'z'; c++) {
            resolveEntries(CharUtils.toString(c), list);
        }
        for (DirectoryEntry entry : (Iterable<DirectoryEntry>) list) {
            contacts.addItem(new ContactConverter(entry).toContact());
        }
        return (Contact[]) contacts.toArray(new Contact[0]);
    }

    /**
     * <p>Lists information about the subfolders of the specified folder.</p>
     */
    public final ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo folder) {
        // Delegates with the folder's URI.
        return listSubFolders(folder.getUri());
    }

    /**
     * <p>Lists all of the messages contained in the specified folder.</p>
     */
    public final ExchangeMessageInfoCollection listMessages(String folderUri) {
        // No limit and method 0: read and unread messages alike, without attachment info.
        return listMessagesByOption(folderUri, 0);
    }

    /**
     * <p>Lists at most the given number of messages of the folder.</p>
     */
    public final ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumberOfMessages) {
        // Method 0, so read and unread messages without attachment info; maxNumberOfMessages sets
        // the range sent with the search.
        return listMessagesByOption(folderUri, maxNumberOfMessages, 0);
    }

    /**
     * <p>Lists at most the given number of messages of the folder.</p>
     */
    public final ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folderUri, int maxNumberOfMessages) {
        // Identical to listMessages(String, int).
        return listMessagesByOption(folderUri, maxNumberOfMessages, 0);
    }
}
