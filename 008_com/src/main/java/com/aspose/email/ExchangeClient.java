package com.aspose.email;

import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.RandomSource;
import com.aspose.email.internal.b.FloatParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ContentReference;
import com.aspose.email.internal.o.SoapResponse;
import com.aspose.email.internal.o.ContentNode;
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
 * This class represents an Exchange client that talks to the mailbox over WebDAV.
 */
public final class ExchangeClient extends ExchangeClientBase {
    private static final String PROPERTY_QUERY = StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), " " });

    /**
     * Final and set to true by every constructor, so it never changes after construction;
     * fetchSubFolderList passes the body length to setBandwidth only when this is true, which
     * therefore happens on every listing.
     */
    private final boolean allowUnsafeHeaders;

    /**
     * Final and set to true by every constructor; createBaseRequest passes it to setPipelining on
     * each new ConnectionWrapper.
     */
    private final boolean contentLengthEnabled;

    /**
     * Cache filled by the first call of the no-argument getMailboxInfo and never cleared, so send,
     * listPublicFolders, restore and createContact make the server lookup only once per instance.
     */
    private ExchangeMailboxInfo mailboxInfo;

    /**
     * False unless setSendChunked changes it; createBaseRequest passes it to setAllowRedirects
     * when each request is built, not when the request is sent.
     */
    private boolean sendChunked;

    /**
     * Starts as EncodingProvider.getDefault(); getMailboxSize, fetchNamedProperties,
     * fetchFolderProperties, fetchSubFolderList and sendContactListRequest pass its byteCount of
     * their body to setBandwidth before writing, so replacing it changes those declared lengths.
     */
    private com.aspose.email.internal.text.EncodingProvider encoding;

    /**
     * Slot for the request being built. Each method that uses it assigns it first and reads it
     * only within that same call, so the value left over from an earlier call has no meaning for
     * the next one.
     */
    private ConnectionWrapper currentRequest;

    /**
     * Null by default; when it is set, createBaseRequest passes it to setProxy on the
     * getResponse() object of every request built afterwards.
     */
    private com.aspose.email.internal.aa.ClientCertificate clientCertificate;

    /**
     * Null by default; when it is set, both createBaseRequest and createRequest pass it to
     * setHandler on each new request.
     */
    private ContentNode cookieContainer;

    /**
     * Set to true by every constructor; createBaseRequest passes it to setSecure on each new
     * request.
     */
    private boolean keepAlive;

    /**
     * Set to true by every constructor; createBaseRequest passes it to setDebug on each new
     * request.
     */
    private boolean preAuthenticate;

    /**
     * Creates a new instance of <see cref="ExchangeClient">ExchangeClient</see>.
     * <p> @param mailboxUri String A predefined Exchange
     * mailbox URI to be used as the root url of this instance.
     * <p> @param username String Username value to be used when
     * authenticating with the server.
     * <p> @param password String Password value to be used when
     * authenticating with the provided username.<p>
     */
    public ExchangeClient(String mailboxUri, String username, String password) {
        // Java requires the base constructor call first, so the mailbox URI goes through
        // WebEncoding.encodeHtml and reaches the base class before the null and empty checks below
        // run; the username and password are wrapped in a NetworkCredential without any check of
        // their own.
        super(WebEncoding.encodeHtml(mailboxUri), new NetworkCredential(username, password), null);
        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // The same defaults are set by all three constructors: pre-authentication and keep-alive
        // on, the default encoding, and both final flags true; chunked sending stays false and no
        // certificate, cookie container or cached mailbox info is set.
        this.preAuthenticate = true;
        this.encoding = com.aspose.email.internal.text.EncodingProvider.getDefault();
        this.keepAlive = true;
        this.contentLengthEnabled = true;
        this.allowUnsafeHeaders = true;
        resetLogSettings();
    }

    /**
     * Creates a new instance of <see cref="ExchangeClient">ExchangeClient</see>.
     * <p> @param mailboxUri String A predefined Exchange
     * mailbox URI to be used as the root url of this instance.
     * <p> @param username String Username value to be used when
     * authenticating with the server.
     * <p> @param password String Password value to be used when
     * authenticating with the provided username.<p> <p> @param
     * domain String Domain value to be used when creating a NetworkCredential
     * object for authenticating with the mailbox instance.<p>
     */
    public ExchangeClient(String mailboxUri, String username, String password, String domain) {
        // Same as the three-argument constructor except that the domain is added to the
        // NetworkCredential; the URI checks again run only after the base call.
        super(WebEncoding.encodeHtml(mailboxUri), new NetworkCredential(username, password, domain), null);
        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        this.preAuthenticate = true;
        this.encoding = com.aspose.email.internal.text.EncodingProvider.getDefault();
        this.keepAlive = true;
        this.contentLengthEnabled = true;
        this.allowUnsafeHeaders = true;
        resetLogSettings();
    }

    /**
     * Creates a new instance of <see cref="ExchangeClient">ExchangeClient</see>.
     * <p> @param mailboxUri String A predefined Exchange
     * mailbox URI to be used as the root url of this instance.
     * <p> @param credentials ICredentials Credentials to be
     * used when authenticating with the mailbox. <p>
     */
    public ExchangeClient(String mailboxUri, ICredentials credentials) {
        super(WebEncoding.encodeHtml(mailboxUri), credentials, null);
        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Only this constructor checks the credentials object, and it does so after that object
        // has already been handed to the base constructor.
        if (credentials == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        this.preAuthenticate = true;
        this.encoding = com.aspose.email.internal.text.EncodingProvider.getDefault();
        this.keepAlive = true;
        this.contentLengthEnabled = true;
        this.allowUnsafeHeaders = true;
        resetLogSettings();
    }

    /**
     * Returns the certificate that createBaseRequest attaches to requests built from now on; null
     * means that no certificate is attached.
     */
    public final com.aspose.email.internal.aa.ClientCertificate getClientCertificate() {
        return clientCertificate;
    }

    /**
     * Takes effect only for requests created after this call, because the certificate is read
     * while each ConnectionWrapper is being built.
     */
    public final void setClientCertificate(com.aspose.email.internal.aa.ClientCertificate value) {
        clientCertificate = value;
    }

    /**
     * Gets/Sets a value indicating whether the client should try to keep the
     * connection alive between requests.
     */
    public final boolean getKeepAlive() {
        return this.keepAlive;
    }

    /**
     * Read when each request is built, so a request that already exists keeps the value it was
     * created with.
     */
    public final void setKeepAlive(boolean value) {
        this.keepAlive = value;
    }

    /**
     * Gets/Sets a value indicating whether the client should try to authenticate
     * its credentials before sending requests.
     */
    public final boolean getPreAuthenticate() {
        return this.preAuthenticate;
    }

    /**
     * Read when each request is built and passed to setDebug, so a change does not reach a request
     * that already exists.
     */
    public final void setPreAuthenticate(boolean value) {
        this.preAuthenticate = value;
    }

    /**
     * Gets or sets the content encoding of the requests sent to the Exchange
     * Mailbox.
     */
    public final Charset getEncoding() {
        // Converts the stored EncodingProvider to a Charset on every call instead of keeping a
        // Charset field.
        return com.aspose.email.internal.text.EncodingProvider.toCharset(getEncodingValue());
    }

    com.aspose.email.internal.text.EncodingProvider getEncodingValue() {
        return this.encoding;
    }

    /**
     * The Charset is converted with EncodingProvider.fromCharset and stored, so later requests
     * compute the lengths they pass to setBandwidth with the new encoding.
     */
    public final void setEncoding(Charset value) {
        setEncodingValue(com.aspose.email.internal.text.EncodingProvider.fromCharset(value));
    }

    void setEncodingValue(com.aspose.email.internal.text.EncodingProvider encoding) {
        this.encoding = encoding;
    }

    /**
     * Gets information about the primary mailbox of this ExchangeClient instance.
     */
    public final ExchangeMailboxInfo getMailboxInfo() {
        // The field is read once into a local so that the null check and the return use the same
        // value; on first use the primary mailbox is fetched through getMailboxInfo(null) and the
        // result is kept for the life of the instance.
        ExchangeMailboxInfo cached = this.mailboxInfo;
        if (cached == null) {
            cached = getMailboxInfo(null);
            this.mailboxInfo = cached;
        }

        return cached;
    }

    /**
     * Gets or sets the container to use when sending and receiving cookies.
     */
    public final ContentNode getCookieContainer() {
        return this.cookieContainer;
    }

    public final void setCookieContainer(ContentNode value) {
        // Applies to requests created afterwards; setting null stops both createBaseRequest and
        // createRequest from attaching a container.
        this.cookieContainer = value;
    }

    /**
     * Gets or sets a value indicating whether chunked transfer should be used
     * for requests.
     */
    public final boolean getSendChunked() {
        return this.sendChunked;
    }

    public final void setSendChunked(boolean value) {
        // Only stored here; createBaseRequest reads it when each request is built.
        this.sendChunked = value;
    }

    /**
     * Moves a message to the specified folder.
     * <p> @param msgInfo com.aspose.email.ExchangeMessageInfo
     * Message Info <p> @param destinationFolderUri String
     * Destination Folder Uri <p>
     */
    public final void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri) {
        // Null is checked separately from blank so that each case raises its own exception type; a
        // destination made only of spaces is rejected after trimming, before any request is made.
        if (msgInfo == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (destinationFolderUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri))) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        // Moves just this message's unique URI without overwrite; moveItems generates the target
        // name inside the destination folder.
        this.moveItems(destinationFolderUri, false, msgInfo.getUniqueUri());
    }

    /**
     * Moves a message to the specified folder.
     * <p> @param msgInfo com.aspose.email.ExchangeMessageInfo
     * Message Info <p> @param destinationFolderUri String
     * Destination Folder Uri <p>
     * @param overwrite boolean Overwrite mail item. <p>
     */
    public final void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri, boolean overwrite) {
        if (msgInfo == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (destinationFolderUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri))) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        // Same checks as the two-argument overload; the overwrite flag is forwarded unchanged to
        // moveItems.
        this.moveItems(destinationFolderUri, overwrite, msgInfo.getUniqueUri());
    }

    /**
     * Moves a message to the specified folder.
     * <p> @param destinationFolderUri String Destination Folder
     * Uri <p> @param messageUri String Message Uri <p>
     */
    public final void moveMessage(String destinationFolderUri, String messageUri) {
        // This overload does not trim, so a destination made of spaces passes here and goes on to
        // moveItems, which repeats the same empty test.
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        this.moveItems(destinationFolderUri, false, messageUri);
    }

    /**
     * Moves a message to the specified folder.
     * <p> @param destinationFolderUri String Destination Folder
     * Uri <p> @param overwrite boolean Overwrite mail item.
     * <p> @param messageUri String Message Uri <p>
     */
    public final void moveMessage(String destinationFolderUri, boolean overwrite, String messageUri) {
        // Same checks as the overload without overwrite; both strings must be non-empty before the
        // move is attempted.
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        this.moveItems(destinationFolderUri, overwrite, messageUri);
    }

    /**
     * Move Exchange Items
     * <p> @param destinationFolderUri String Destination Folder
     * Uri <p> @param itemsUriArray String[] Item Uris <p>
     */
    public final void moveItems(String destinationFolderUri, String... itemsUriArray) {
        // Delegates with overwrite set to false.
        moveItems(destinationFolderUri, false, itemsUriArray);
    }

    /**
     * Move Exchange Items
     * <p> @param destinationFolderUri String Destination Folder
     * Uri <p> @param overwrite boolean Overwrite mail item.
     * <p> @param itemsUriArray String[] Item Uris <p>
     */
    public final void moveItems(String destinationFolderUri, boolean overwrite, String... itemsUriArray) {
        // The list of item URIs must hold at least one entry; individual URIs in it are not
        // checked for null or empty here.
        if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (itemsUriArray == null || itemsUriArray.length == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // One RandomSource serves every item and every retry, so each new target name draws a
        // fresh number; the tick count and GUID also change on each attempt.
        RandomSource rand = new RandomSource();
        // Items are moved one at a time; an exception on one item ends the loop, so items moved
        // before it stay moved and later items are not attempted.
        for (String uri : itemsUriArray) {
            boolean needRetry = true;
            // Loops until the move succeeds; only the 412 case below repeats it, and each pass
            // builds a new target of the form destination/ticks-GUIDwithoutdashes-random before
            // sending again.
            while (needRetry) {
                // The target name is built from the current ticks, a GUID and a random number
                String targetUri = StringHelper.concat(new String[] { destinationFolderUri, "/",
                    LongParser.toText(DateTime.getNow().getTicks()), "-",
                    StringHelper.replace(com.aspose.email.internal.b.ByteBlob.newGuid().toString(), "-", ""), "-",
                    com.aspose.email.internal.b.GenderHelper.toText(rand.next()) });
                try {
                    // Sends the move with the client timeout from getTimeout(); reaching the next
                    // line means the request completed, which ends the retry loop for this item.
                    sendItemRequest(uri, targetUri, overwrite, false, ProtocolConstants3.terminator, getTimeout());
                    needRetry = false;
                } catch (WebException ex) {
                    // Reads the error body as a SoapResponse; a null response or a null body
                    // becomes an empty description, so the comparison below never works on null.
                    SoapResponse response = com.aspose.email.internal.hu.ResponseCodeFormatter.readResponseAs(ex.getResponse(), SoapResponse.class);
                    String description = response != null ? response.getBody() : null;
                    if (description == null) {
                        description = "";
                    }

                    // Repeats only when the status is 412 and the normalized body equals one fixed
                    // text; any other status or text rethrows the original WebException unchanged.
                    if (response != null && response.getStatusCode() == 412 && StringDecoder.decode(new byte[] {}).equals(StringHelper.normalize(description))) {
                        // Retry with a newly generated target name
                        continue;
                    }

                    throw ex;
                }
            }
        }
    }

    /**
     * Sends one item request from sourceUri: the destination, terminator, overwrite and
     * suppressReceipt values are set as entries on getLastError() of the request, the timeout goes
     * to setPort, and getReader sends it. The response is closed in finally even if reading it
     * throws; nothing from it is returned, so success simply means no exception.
     */
    private void sendItemRequest(String sourceUri, String destinationUri, boolean overwrite, boolean suppressReceipt, String terminatorValue, int timeout) {
        ServerResponse response = null;
        try {
            ConnectionWrapper request = createRequest(StringDecoder.decode(new byte[] {}), sourceUri);
            request.getLastError().set(StringDecoder.decode(new byte[] {}), destinationUri);
            request.getLastError().set(StringDecoder.decode(new byte[] {}), terminatorValue);
            request.setPort(timeout);
            request.getLastError().set(StringDecoder.decode(new byte[] {}), overwrite ? "" : "");
            request.getLastError().set(StringDecoder.decode(new byte[] {}), suppressReceipt ? "" : "");
            response = request.getReader();
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Returns the size of the primary mailbox of this ExchangeClient instance.
     * <p> @return long Mailbox size. <p>
     */
    public final long getMailboxSize() {
        // Passing null makes resolveFolderUri fall back to the client's own mailbox URI.
        return this.getMailboxSize(null);
    }

    /**
     * Returns the size of the specified mailbox.
     * <p> @param mailbox String Name of the mailbox; the primary mailbox if empty.
     * <p> @return long Mailbox size. <p>
     */
    public final long getMailboxSize(String mailbox) {
        // The command template is formatted with the resolved folder URI and then wrapped by
        // buildRequestXml; with query and properties both null, only the command element is
        // written.
        String command = StringDecoder.decode(new byte[] {});
        ServerResponse response = null;
        String folderUri = resolveFolderUri(mailbox);
        try {
            currentRequest = createRequest(StringDecoder.decode(new byte[] {}), folderUri);
            String request = buildRequestXml(StringHelper.format(command, folderUri), null, null);
            currentRequest.setPath(StringDecoder.decode(new byte[] {}));
            currentRequest.getLastError().set(StringDecoder.decode(new byte[] {}), "");
            // The length passed to setBandwidth is the client encoding's byte count of the exact
            // request string that is written below, computed before getStream opens the body.
            currentRequest.setBandwidth((long) encoding.byteCount(request));
            // Closing the writer in finally ends the body even if write throws, and it happens
            // before getReader asks for the response.
            StreamWriter writer = new StreamWriter(currentRequest.getStream());
            try {
                writer.write(request);
            } finally {
                writer.close();
            }

            response = currentRequest.getReader();
            // readItemCount closes the content stream itself; the finally block then closes the
            // response as well.
            return readItemCount(response.getContentStream());
        } catch (RuntimeException ex) {
            throw ex;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Retrieves the version information of the webdav enabled server.
     * <p> @return String Version info <p>
     */
    public final String getVersionInfo() {
        // The body is encoded to bytes first so that setBandwidth receives its byte length, which
        // can be larger than the character count when the text is not plain ASCII.
        byte[] body = com.aspose.email.internal.text.EncodingProvider.getDefault().encode(StringHelper.format(StringDecoder.decode(new byte[] {}), this.getMailboxUri()));
        ConnectionWrapper request = createRequest(StringDecoder.decode(new byte[] {}), this.getMailboxUri());
        request.setBandwidth((long) body.length);
        request.setPath(StringDecoder.decode(new byte[] {}));
        // The request stream is disposed before getReader is called, so the body is complete when
        // the response is requested.
        Stream stream = request.getStream();
        try {
            stream.write(body, 0, body.length);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }

        ServerResponse response = request.getReader();
        try {
            // Only one header of the response, looked up by a fixed name, is returned; the
            // response body is never read.
            return response.getHeaders().get(StringDecoder.decode(new byte[] {}));
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Gets information about the specified mailbox.
     * <p> @param mailbox String Name of the mailbox; the primary mailbox if empty.
     */
    public final ExchangeMailboxInfo getMailboxInfo(String mailbox) {
        // WebDavMailboxInfo supplies the folder properties to ask for; each one is requested by
        // name and namespace, all together in a single fetchFolderProperties call.
        WebDavMailboxInfo mailboxInfo = new WebDavMailboxInfo();
        try {
            String targetUri = resolveFolderUri(mailbox);
            QualifiedName[] rquestData = new QualifiedName[mailboxInfo.getFolders().length];
            for (int i = 0; i < mailboxInfo.getFolders().length; i++) {
                String name = mailboxInfo.getFolders()[i].getName();
                String space = mailboxInfo.getFolders()[i].getNamespace();
                rquestData[i] = new QualifiedName(name, space);
            }

            // Returned entries are matched back to the requested folders by case-insensitive name
            // and namespace; a folder with no match keeps its default value, and when several
            // entries match, the last one wins because the inner loop never stops early.
            PropertyEntry2[] requestedProperties = this.fetchFolderProperties(targetUri, rquestData);
            for (int i = 0; i < mailboxInfo.getFolders().length; i++) {
                for (int j = 0; j < requestedProperties.length; j++) {
                    if (StringHelper.equalsIgnoreCase(mailboxInfo.getFolders()[i].getName(), requestedProperties[j].getName()) && StringHelper.equalsIgnoreCase(mailboxInfo.getFolders()[i].getNamespace(), requestedProperties[j].getNamespace())) {
                        // Values are percent-decoded by decodeUri, which also turns '+' into a
                        // space, before being stored.
                        mailboxInfo.getFolders()[i].setValue(decodeUri(requestedProperties[j].getValue()));
                    }
                }
            }

            // The resolved URI is stored rather than the argument, so a null or empty mailbox
            // records the client's own mailbox URI.
            mailboxInfo.setMailboxUri(targetUri);
            return mailboxInfo;
        } catch (ExchangeException ex) {
            // ExchangeException passes through unchanged; any other RuntimeException is wrapped
            // with its message, so callers only see ExchangeException.
            throw ex;
        } catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        }
    }

    /**
     * Gets a list of all messages in a specified folder satisfying the given criteria.
     * <p> @param folder String Folder to obtain message list from.
     * <p> @param messageClass String Value of the message
     * class to fetch.
     * <p> @param recursive boolean If true, the subfolders are searched too.
     * <p> @return com.aspose.email.ExchangeMessageInfoCollection Collection
     * of messages.
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, String messageClass, boolean recursive) {
        // An empty folder fails before any template is used; the folder is passed through
        // WebEncoding.encodeHtml, while messageClass is inserted as given.
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        final String nonRecursiveCommand = StringHelper.concat(new String[] {});
        final String recursiveCommand = StringHelper.concat(new String[] {});
        String filter = WebEncoding.encodeHtml(folder);
        String request = StringHelper.format(recursive ? recursiveCommand : nonRecursiveCommand, filter, messageClass);
        // The encoded folder is the request URI and the formatted text is the command body; -1
        // tells fetchSubFolderList not to send a range limit.
        return MessageInfoCollectionBuilder.build(this.fetchSubFolderList(filter, request, -1));
    }

    /**
     * Gets a list of all messages in a specified folder.
     * <p> @param folder String Folder to obtain message list
     * from.
     * <p> @param recursive boolean If true, the subfolders are searched too.
     * <p> @return com.aspose.email.ExchangeMessageInfoCollection Collection
     * of messages.
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
        // Maps the flag onto option bit 1, so 1 searches subfolders and 0 lists only this folder,
        // with no limit on the number of messages.
        return this.listMessagesByOption(folder, -1, recursive ? 1 : 0);
    }

    /**
     * Gets a list of messages in a specified folder matching the given query.
     * <p> @param folder String Folder to obtain message list
     * from.
     * <p> @param query String Query to send to the server.
     * <p> @return com.aspose.email.ExchangeMessageInfoCollection Collection
     * of messages.
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, String query) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(query)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Both the folder and the whole query text go through WebEncoding.encodeHtml before
        // sending, so callers pass them unencoded; -1 means no range limit.
        return MessageInfoCollectionBuilder.build(this.fetchSubFolderList(WebEncoding.encodeHtml(folder), WebEncoding.encodeHtml(query), -1));
    }

    /**
     * Gets a list of messages in a specified folder matching the given query.
     * <p> @param folder String Folder to obtain message list
     * from.
     * <p> @param query com.aspose.email.MailQuery MailQuery
     * object describing the conditions of the messages to be fetched.
     * <p> @param recursive boolean If true, the subfolders are searched too.
     * <p> @return com.aspose.email.ExchangeMessageInfoCollection Collection
     * of messages.
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        if (query == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // The folder is encoded once and used both as the request URI and as the first format
        // argument, while buildQueryString turns the MailQuery into filter text that is encoded
        // separately.
        String safeFolder = WebEncoding.encodeHtml(folder);
        final String nonRecursiveCommand = StringHelper.concat(new String[] {});
        final String recursiveCommand = StringHelper.concat(new String[] {});
        String filter = WebEncoding.encodeHtml(buildQueryString(query));
        String request = StringHelper.format(recursive ? recursiveCommand : nonRecursiveCommand, safeFolder, filter);
        int maxNumberOfMessages = -1;
        // The listing is sent without a size limit, as -1 tells fetchSubFolderList to omit the
        // range.
        return MessageInfoCollectionBuilder.build(this.fetchSubFolderList(safeFolder, request, -1));
    }

    /**
     * Fetches a list of message details matching the given message ID.
     * <p> @param folder String Parent folder to search for this
     * message in.
     * <p> @param messageId String Message ID to match.
     * <p> @return com.aspose.email.ExchangeMessageInfoCollection Collection
     * of messages matching the given criteria.
     */
    public final ExchangeMessageInfoCollection listMessagesById(String folder, String messageId) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(messageId)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Message IDs are brought to bracketed form: 'abc@host' becomes '<abc@host>', '<abc@host'
        // only gets the closing '>', and an ID that is already bracketed is left unchanged.
        if (!StringHelper.startsWith(messageId, "<")) {
            messageId = StringHelper.concat(new String[] { "<", messageId });
        }

        if (!StringHelper.endsWith(messageId, ">")) {
            messageId = StringHelper.append(messageId, ">");
        }
        // The raw folder and the bracketed ID are formatted into a query string that
        // listMessages(folder, query) then encodes as a whole, together with the folder.
        return this.listMessages(folder, StringHelper.format(StringHelper.concat(new String[] {}), folder, messageId));
    }

    /**
     * Fetches a list of message details for a specified folder URI.
     * <p> @param folder String Folder URI
     * <p> @param options int Options of the listing.
     */
    public final ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
        // Delegates with -1, which means no limit on the number of messages.
        return listMessagesByOption(folder, -1, options);
    }

    /**
     * Saves the whole message to a specified path.
     * <p> @param messageUri String Unique message URI.
     * <p> @param path String Output local path including the file name.<p>
     */
    public final void saveMessage(String messageUri, String path) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (path == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (path.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        // The URI is encoded before the request is built, and an entry with a fixed name is set on
        // getLastError() before sending.
        String uri = WebEncoding.encodeHtml(messageUri);
        ConnectionWrapper request = createRequest(StringDecoder.decode(new byte[] {}), uri);
        request.getLastError().set(StringDecoder.decode(new byte[] {}), "");

        // The file is opened before the request is sent, so a bad path fails without any network
        // call; the file stream is disposed in finally even if the download throws.
        FileStream fs = new FileStream(path, 2, 2);
        try {
            // Each begin call is passed straight to its end call, for the request and for every
            // read, so the copy runs synchronously on the calling thread.
            Stream s = request.endRequest(request.beginRequest(null, null)).getContentStream();
            byte[] data = new byte[1024];
            // Copies 1024 bytes at a time until a read returns 0; a 2500-byte message, for
            // example, takes reads of 1024, 1024 and 452 bytes and then a final 0.
            for (int ret = s.endRead(s.beginRead(data, 0, data.length, null, null)); ret > 0; ret = s.endRead(s.beginRead(data, 0, data.length, null, null))) {
                fs.write(data, 0, ret);
            }
            s.close();
            // Usage is reported once for the whole file after the copy, whereas
            // saveMessageInternal reports each chunk as it is written.
            Metered.reportStreamUsage(fs);
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     * Saves a specific message to a specified stream.
     * <p> @param messageUri String Unique message URI.
     * <p> @param stream java.io.OutputStream Destination stream
     * where the message will be persisted.<p>
     */
    public final void saveMessage(final String messageUri, OutputStream stream) {
        // StreamSaver adapts the Java OutputStream to the library Stream type and calls invoke
        // with it, where saveMessageInternal performs the download.
        com.aspose.email.internal.ht.StreamSaver.save(new com.aspose.email.internal.ht.StreamCallback(stream) {
            @Override
            public void invoke(Stream pstream) {
                ExchangeClient.this.saveMessageInternal(messageUri, pstream);
            }
        });
    }

    /**
     * Copies the raw message at messageUri into the given stream without rewinding or closing it,
     * so the caller owns its position and lifetime; the URI is encoded here, so callers pass it
     * unencoded.
     */
    public void saveMessageInternal(String messageUri, Stream stream) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}),
            		StringDecoder.decode(new byte[] {}));
        }

        if (stream == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        String uri = WebEncoding.encodeHtml(messageUri);
        ConnectionWrapper request = createRequest(StringDecoder.decode(new byte[] {}), uri);
        request.getLastError().set(StringDecoder.decode(new byte[] {}), "");
        Stream s = request.endRequest(request.beginRequest(null, null)).getContentStream();

        byte[] data = new byte[1024];
        // Each chunk is reported to Metered before it is written; a 3000-byte message reports
        // 1024, 1024 and 952.
        for (int ret = s.endRead(s.beginRead(data, 0, data.length, null, null)); ret > 0; ret = s.endRead(s.beginRead(data, 0, data.length, null, null))) {
            Metered.reportUsage(ret);
            stream.write(data, 0, ret);
        }
        s.close();
    }

    /**
     * Sends the message: it is saved to the Drafts folder first and then
     * submitted from there.
     * <p> @param message com.aspose.email.MailMessage Mailmessage
     * object to be sent.<p>
     */
    public final void send(MailMessage message) {
        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // This changes the caller's object: the message's draft flag is cleared before it is
        // saved, and it is not restored afterwards.
        message.isDraft(false);
        String temporaryUri = StringHelper.EMPTY;
        // A new GUID names the item so that each send gets a distinct URI in the Drafts folder;
        // getMailboxInfo may make the first mailbox lookup at this point.
        String messageName = com.aspose.email.internal.b.ByteBlob.newGuid().toString();
        String payloadUri = StringHelper.concat(new String[] { this.getMailboxInfo().getDraftsUri(), "/", messageName, StringDecoder.decode(new byte[] {}) });
        ServerResponse response = null;
        try {
            ConnectionWrapper wrapper = this.createRequest(StringDecoder.decode(new byte[] {}), payloadUri);

            // The message is serialized to EML in memory first so that its exact byte length can
            // be passed to setBandwidth before the request stream is opened.
            MemoryStream stream = new MemoryStream();
            try {
                message.saveAsEml(stream);
                stream.setPosition(0L);
                byte[] buffer = stream.toArray();
                wrapper.setBandwidth((long) buffer.length);
                Stream cstream = wrapper.getStream();
                // When getStream returns null no body is written, and the request is still sent by
                // getReader below.
                if (cstream != null) {
                    cstream.write(buffer, 0, buffer.length);
                    cstream.close();
                }
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }

            response = wrapper.getReader();
            // Only status 201 counts as success for saving the draft; any other status stops the
            // send before the submission step.
            if (response.getStatusCode() != 201) {
                throw new ExchangeException(StringDecoder.decode(new byte[] {}));
            }
            // Move the saved draft to the submission folder
            this.sendItemRequest(payloadUri, this.getMailboxInfo().getSubmissionUri(), false, false, ProtocolConstants3.terminator, 86400000);
        } catch (ExchangeException ex) {
            // ExchangeException is rethrown as is; any other RuntimeException, including one
            // raised by the submission request, is wrapped in an ExchangeException with a fixed
            // message.
            throw ex;
        } catch (RuntimeException ex) {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}), ex);
        } finally {
            // Only the response from saving the draft is closed here; sendItemRequest closes its
            // own response.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Marks the specified message as read.
     * <p> @param messageUri String Unique message URI.<p>
     */
    public final void setReadFlag(String messageUri) {
        setReadFlag(messageUri, true);
    }

    /**
     * Marks the specified message as read.
     * <p> @param messageUri String Uri of the mailitem
     * @param suppressReceipt boolean Flag that indicates if
     * the read receipt should be suppressed.
     */
    public final void setReadFlag(String messageUri, boolean suppressReceipt) {
        // Only emptiness of the URI is checked, and the URI is sent without
        // WebEncoding.encodeHtml, unlike fetchMessage or deleteMessage.
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        String request = StringHelper.format(StringHelper.concat(new String[] {}), new Object[] {});
        ConnectionWrapper wrapper = this.createRequest(StringDecoder.decode(new byte[] {}), messageUri);
        wrapper.setPath(StringDecoder.decode(new byte[] {}));
        // The length passed to setBandwidth comes from the default encoding's encode result and is
        // computed before the writer opens the stream.
        wrapper.setBandwidth((long) com.aspose.email.internal.text.EncodingProvider.getDefault().encode(request).length);
        StreamWriter writer = new StreamWriter(wrapper.getStream());
        try {
            writer.write(request);
        } finally {
            writer.close();
        }

        // The response body is not read; the response is only closed, so success means that
        // getReader did not throw.
        ServerResponse response = wrapper.getReader();
        response.close();
    }

    /**
     * Fetches the list of public folders.
     * <p> @return com.aspose.email.ExchangeFolderInfoCollection
     * Public folders collection.
     */
    public final ExchangeFolderInfoCollection listPublicFolders() {
        // Only the scheme, the host and, for a non-default port, the port of the mailbox root are
        // kept; a fixed path appended below takes the place of the root's own path.
        ContentReference reference = new ContentReference(this.getMailboxInfo().getRootUri());
        com.aspose.email.internal.ae.StringBuilder builder = new com.aspose.email.internal.ae.StringBuilder();
        builder.appendFormat(StringDecoder.decode(new byte[] {}), reference.getScheme(), reference.getHost());

        // The port is written only when it differs from the scheme's default, so a root on the
        // usual port gets no explicit port.
        if (!reference.isDefaultPort()) {
            builder.appendFormat(StringDecoder.decode(new byte[] {}), Integer.valueOf(reference.getPort()));
        }
        builder.append(StringDecoder.decode(new byte[] {}));
        // The built URI is listed like any other parent folder, with no name filter.
        return this.listSubFolders(builder.toString());
    }

    /**
     * Fetches a list of subfolders for a specified parent folder.
     * <p> @param parentFolderUri String URI of the parent
     * folder.
     * <p> @return com.aspose.email.ExchangeFolderInfoCollection
     * List of subfolders.<p>
     */
    public final ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        // A null folder name makes listFolders send the command that lists every subfolder.
        return listFolders(parentFolderUri, null);
    }

    /**
     * Fetches message data from an Exchange server.
     * <p> @param messageUri String Unique message URI.
     * <p> @return com.aspose.email.MailMessage MailMessage object
     * fetched for the provided message.<p>
     */
    public final MailMessage fetchMessage(String messageUri) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // The URI is encoded here before fetchMessageInternal downloads the message into memory
        // and parses it.
        return fetchMessageInternal(WebEncoding.encodeHtml(messageUri));
    }

    /**
     * Fetches MapiMessage data from an Exchange server.
     * <p> @param messageUri String Unique message URI.
     * <p> @return com.aspose.email.MapiMessage MapiMessage
     * object fetched for the provided message.<p>
     */
    public final MapiMessage fetchMapiMessage(String messageUri) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        // fetchMessage checks and encodes the URI on its own, and the named properties are
        // requested separately with their own encoded copy, so this method makes two server
        // requests.
        MailMessage mailMessage = fetchMessage(messageUri);
        ContentTypeInfo[] namedProperties = this.fetchNamedProperties(WebEncoding.encodeHtml(messageUri));
        // Conversion must come first because applyNamedProperties extends the named-property
        // mapping of the converted message, which only exists after fromMailMessage.
        MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage);
        applyNamedProperties(mapiMessage, namedProperties);
        return mapiMessage;
    }

    /**
     * Adds each server-side named property to the MapiMessage: its UTF-8 name goes into a copy of
     * the names data held by property 262402 of namedPropertyMappingStorage, an 8-byte map entry
     * into a copy of property 196866, the value into mapiMessage.properties, and an 8-byte hash
     * entry into a hash-keyed property. Both 262402 and 196866 must already be present, since they
     * are read without a check, and both copies are written back at the end.
     */
    private void applyNamedProperties(MapiMessage mapiMessage, ContentTypeInfo[] namedProperties) {
        MemoryStream streamNames = new MemoryStream();
        try {
            // The existing names data is copied in first so that new names are appended after it
            // and the offsets already recorded stay valid.
            streamNames.write(mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData(), 0, mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData().length);

            MemoryStream streamMap = new MemoryStream();
            try {
                // The existing map data is copied too; its length divided by 8 gives the index
                // assigned to the next new entry.
                streamMap.write(mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData(), 0, mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData().length);

                for (ContentTypeInfo property : namedProperties) {
                    // An entry with this fixed name sets the message class instead of becoming a
                    // named property, and it adds nothing to any of the buffers.
                    if (StringDecoder.decode(new byte[] {}).equals(property.getContentType())) {
                        mapiMessage.setMessageClass(property.getCharset());
                        continue;
                    }
                    // Values arrive HTML-encoded and are decoded before they are parsed by type.
                    String value = WebEncoding.decodeHtml(property.getCharset());

                    // The offset is taken before the length prefix is written, so it points at the
                    // 4-byte length; masking keeps it as an unsigned 32-bit value.
                    long nameOffset = streamNames.getLength() & 0xFFFFFFFFL;
                    byte[] nameBuffer = com.aspose.email.internal.text.EncodingProvider.getUtf8().encode(property.getContentType());
                    // Each name is stored as a 4-byte length followed by its UTF-8 bytes.
                    streamNames.write(BitConverter.getBytesInt32(nameBuffer.length), 0, 4);
                    streamNames.write(nameBuffer, 0, nameBuffer.length);
                    // Pad the name stream to a 4-byte boundary
                    if (streamNames.getLength() % 4L > 0L) {
                        // Pads with zero bytes up to the next multiple of 4: from an empty stream,
                        // a 5-byte name gives 4 + 5 = 9 bytes, so 4 - 1 = 3 padding bytes bring it
                        // to 12.
                        byte[] padding = new byte[(int) (4L - streamNames.getLength() % 4L)];
                        streamNames.write(padding, 0, padding.length);
                    }

                    // Existing entries are 8 bytes each, so a map of 16 bytes gives this property
                    // the index 2.
                    int streamId = (int) (streamMap.getLength() / 8L);

                    // Writes one 8-byte map entry: the 4-byte name offset, then the 16-bit value 5
                    // and the 16-bit index.
                    streamMap.write(BitConverter.getBytesUInt32(nameOffset), 0, 4);
                    int guidIndex = 5;
                    streamMap.write(BitConverter.getBytesUInt16(0x5), 0, 2);
                    streamMap.write(BitConverter.getBytesUInt16(streamId), 0, 2);

                    // Addition binds tighter than the shift, so 0x8000 plus the index is shifted
                    // left 16 bits and the type code fills the low bits; index 2 with type code 3
                    // gives 0x80020003.
                    long namedId = (0x8000L + ((streamId & (long) 0xFFFFL)) << 16) | (long) (property.getEncodingCode() & 0xFFFFFFFFL);
                    // The same tag, formatted by LongParser.format, follows a fixed prefix to form
                    // the name that only the default case below uses.
                    String nameId = StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), LongParser.format(namedId, "") });

                    // Fixed-size values are copied into this 8-byte buffer from its start, so
                    // shorter values leave trailing zero bytes; a 16-bit value fills 2 bytes and
                    // leaves 6 zeros.
                    byte[] buffer = new byte[8];
                    MapiProperty namedProperty;
                    switch (property.getEncodingCode()) {
                        // Codes 0x2 and 0xB are both parsed as a 16-bit short.
                        case 0x2:
                        case 0xB:
                            Array.boxing(BitConverter.getBytesInt16(com.aspose.email.internal.b.ShortParser.parse(value))).copyTo(Array.boxing(buffer), 0);
                            namedProperty = new MapiProperty(namedId, buffer);
                            break;
                        // Code 0x3 is parsed as a 32-bit int and fills the first 4 bytes.
                        case 0x3:
                            Array.boxing(BitConverter.getBytesInt32(com.aspose.email.internal.b.GenderHelper.parseInt(value))).copyTo(Array.boxing(buffer), 0);
                            namedProperty = new MapiProperty(namedId, buffer);
                            break;
                        // Code 0x4 is parsed as a float and fills the first 4 bytes.
                        case 0x4:
                            Array.boxing(BitConverter.getBytesSingle(FloatParser.parse(value))).copyTo(Array.boxing(buffer), 0);
                            namedProperty = new MapiProperty(namedId, buffer);
                            break;
                        // Code 0x5, like 0x14 below, stores the 8 bytes of the parsed value
                        // directly instead of the padded buffer.
                        case 0x5:
                            namedProperty = new MapiProperty(namedId, BitConverter.getBytesDouble(com.aspose.email.internal.b.DoubleParser.parse(value)));
                            break;
                        // Code 0x40 is parsed as a DateTime and stored through
                        // MapiProperty.fromDateTime.
                        case 0x40:
                            namedProperty = MapiProperty.fromDateTime(namedId, DateTime.parse(value).Clone());
                            break;
                        case 0x14:
                            namedProperty = new MapiProperty(namedId, BitConverter.getBytesInt64(LongParser.parse(value)));
                            break;
                        // Code 0x6 multiplies the parsed float by 10000 and passes it through
                        // scaleRound with 13 before storing 64 bits, so '1.5' starts as 15000.0.
                        case 0x6:
                            long longValue = com.aspose.email.internal.hu.ResponseCodeFormatter.scaleRound(FloatParser.parse(value) * 10000.0F, 13);
                            namedProperty = new MapiProperty(namedId, BitConverter.getBytesInt64(longValue));
                            break;
                        // Any other code stores the value as bytes from the fallback encoding
                        // under the formatted name, with 6 as the third argument.
                        default:
                            namedProperty = new MapiProperty(nameId, namedId, 6L, com.aspose.email.internal.text.EncodingProvider.getFallback().encode(value));
                            break;
                    }

                    mapiMessage.properties.add(namedId, namedProperty);

                    // A CRC of the UTF-8 name picks one of 31 keys: the hash is XORed with 5,
                    // taken modulo 31, added to 4096, shifted left 16 bits, and then 0x102 is ORed
                    // in; a hash of 100 gives 97, then 4, then (4096 + 4) << 16 | 0x102 =
                    // 0x10040102.
                    long hash = MapiUtils.computeCrc(nameBuffer);
                    long hashId = 4096L + (((hash & 0xFFFFFFFFL ^ 5L) & 0xFFFFFFFFL) % 31L & 0xFFFFFFFFL) << 16 | 0x102L;
                    // The hash entry uses the layout of the map entry, but it begins with the hash
                    // instead of the name offset.
                    byte[] hashBuffer = new byte[8];
                    Array.boxing(BitConverter.getBytesUInt32(hash)).copyTo(Array.boxing(hashBuffer), 0);
                    Array.boxing(BitConverter.getBytesUInt16(0x5)).copyTo(Array.boxing(hashBuffer), 4);
                    Array.boxing(BitConverter.getBytesUInt16(streamId)).copyTo(Array.boxing(hashBuffer), 6);

                    // When the key already exists, the new 8 bytes are appended to its data;
                    // otherwise a property holding only this entry is created.
                    if (mapiMessage.namedPropertyMappingStorage.getProperties().containsKey(hashId)) {
                        byte[] mergedBuffer = new byte[mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(hashId).getData().length + 8];
                        Array.boxing(mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(hashId).getData()).copyTo(Array.boxing(mergedBuffer), 0);
                        Array.boxing(hashBuffer).copyTo(Array.boxing(mergedBuffer), mergedBuffer.length - 8);
                        mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(hashId).setRawData(mergedBuffer);
                    } else {
                        mapiMessage.namedPropertyMappingStorage.getProperties().add(hashId, new MapiProperty(hashId, hashBuffer));
                    }
                }

                // The map is written back before the names, and both only after every property has
                // been handled, so a parse failure midway leaves these two unchanged while
                // properties and hash entries added so far remain.
                mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(196866L).setRawData(streamMap.toArray());
            } finally {
                if (streamMap != null) {
                    streamMap.dispose();
                }
            }

            mapiMessage.namedPropertyMappingStorage.getProperties().get_Item(262402L).setRawData(streamNames.toArray());
        } finally {
            if (streamNames != null) {
                streamNames.dispose();
            }
        }
    }

    /**
     * Deletes a specified message from the Exchange mailbox.
     * <p> @param messageUri String Unique message URI.<p>
     */
    public final void deleteMessage(String messageUri) {
        // Delegates with suppressReceipt set to false, so only the delete request is sent.
        deleteMessage(messageUri, false);
    }

    /**
     * Deletes a specified message from the Exchange mailbox.
     * <p> @param messageUri String Unique message URI.
     * <p> @param suppressReceipt boolean Flag that indicates if
     * the read receipt should be suppressed before deletion.
     */
    public final void deleteMessage(String messageUri, boolean suppressReceipt) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ServerResponse response = null;
        String uri = WebEncoding.encodeHtml(messageUri);
        try {
            final String command = StringHelper.concat(new String[] {});
            // With suppressReceipt, a first request carrying a fixed command body goes to the URI
            // as given, and its response is closed before the delete is sent.
            if (suppressReceipt) {
                ConnectionWrapper wrapper = this.createRequest(StringDecoder.decode(new byte[] {}), messageUri);
                wrapper.setPath(StringDecoder.decode(new byte[] {}));
                wrapper.setBandwidth((long) com.aspose.email.internal.text.EncodingProvider.getDefault().encode(command).length);
                StreamWriter writer = new StreamWriter(wrapper.getStream());
                try {
                    writer.write(command);
                } finally {
                    writer.close();
                }

                response = wrapper.getReader();
                response.close();
            }

            // The delete uses the encoded URI and accepts status 204, 200 or 202; a 404, for
            // example, raises ExchangeException.
            response = this.createRequest(StringDecoder.decode(new byte[] {}), uri).getReader();
            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
                throw new ExchangeException(StringHelper.concat(new String[] {}));
            }
        } catch (ExchangeException ex1) {
            // ExchangeException passes through; other runtime failures are wrapped with their
            // original message.
            throw ex1;
        } catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        } finally {
            if (response != null) {
                response.close();
            }
        }

    }

    /**
     * Appends a specified message into the messaging server; a message that is
     * not a draft is marked as sent.
     * <p> @param folder String URI of the folder to save the
     * message to.
     * <p> @param message com.aspose.email.MailMessage Mailmessage
     * object to be saved to the server.
     * <p> @return String Unique URI of the saved message.<p>
     */
    public final String appendMessage(String folder, MailMessage message) {
        // markAsSent is the opposite of the message's draft flag, so the three-argument overload
        // finds the two in agreement and does not clone.
        return this.appendMessage(folder, message, !message.isDraft());
    }

    /**
     * Appends a specified message into the messaging server and sets it as being
     * sent or unsent.
     * <p> @param folder String URI of the folder to save the
     * message to.
     * <p> @param message com.aspose.email.MailMessage Mailmessage
     * object to be saved to the server.
     * <p> @param markAsSent boolean Indicates if the message
     * should be marked as sent or not.
     * <p> @return String Unique URI of the saved message.<p>
     */
    public final String appendMessage(String folder, MailMessage message, boolean markAsSent) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // When the requested state disagrees with the draft flag, a deep clone is changed instead,
        // so the caller's message keeps its flag; a draft appended with markAsSent true is cloned
        // and the clone is marked as not a draft.
        if (message.isDraft() != !markAsSent) {
            message = message.deepClone();
            message.isDraft(!markAsSent);
        }
        String itemName = com.aspose.email.internal.b.ByteBlob.newGuid().toString();
        // The folder is non-empty at this point, so its last character can be read: 'Inbox'
        // becomes 'Inbox/', 'Inbox/' stays as it is, and the GUID name and a fixed suffix follow.
        boolean needSlash = folder.charAt(folder.length() - 1) != '/';
        String payloadUri = StringHelper.concat(new String[] { needSlash ? StringHelper.concat(new String[] { folder, "/" }) : folder, itemName, StringDecoder.decode(new byte[] {}) });
        ConnectionWrapper wrapper;
        ServerResponse response = null;
        try {
            wrapper = this.createRequest(StringDecoder.decode(new byte[] {}), payloadUri);
            // For an unsent message, a request with an empty body is sent first and must return
            // 201; a new request for the same URI is then built to carry the message body.
            if (!markAsSent) {
                wrapper.setBandwidth(0L);
                response = wrapper.getReader();
                if (response.getStatusCode() != 201) {
                    throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), response.getStatusText()));
                }
                response.close();
                wrapper = this.createRequest(StringDecoder.decode(new byte[] {}), payloadUri);
            }

            // The message is serialized in memory so that its exact byte length is set before the
            // request stream is opened.
            MemoryStream stream = new MemoryStream();
            try {
                message.saveAsEml(stream);
                stream.setPosition(0L);
                byte[] buffer = stream.toArray();
                wrapper.setBandwidth((long) buffer.length);
                Stream cstream = wrapper.getStream();
                if (cstream != null) {
                    cstream.write(buffer, 0, buffer.length);
                    cstream.close();
                }
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }

            response = wrapper.getReader();
            // The body upload accepts 200 or 201; for any other status the status text goes into
            // the error message.
            if (response.getStatusCode() != 200 && response.getStatusCode() != 201) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), response.getStatusText()));
            }

        } catch (ExchangeException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}), ex);
        } finally {
            if (response != null) {
                response.close();
            }
        }
        // Returns the URI built locally; the server's reply is not used to find it.
        return payloadUri;
    }

    /**
     * Fetches a list of message details for a specified folder URI.
     * <p> @param folder String Uri of the folder
     * <p> @param maxNumberOfMessages int Maximum number of mail items
     * to be fetched; -1 for no limit.
     * <p> @param options int Options of the listing: 1 searches the
     * subfolders too, 2 also fetches the attachment details.<p>
     */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Option bit 1 chooses the recursive template and bit 2 adds attachment details, so
        // options 3 lists recursively and also loads attachments.
        String safeFolder = WebEncoding.encodeHtml(folder);
        final String nonRecursiveCommand = StringHelper.concat(new String[] {});
        final String recursiveCommand = StringHelper.concat(new String[] {});
        // maxNumberOfMessages is passed through unchanged, with -1 meaning no range limit.
        MessageInfoCollectionBuilder messageInfos = MessageInfoCollectionBuilder.build(this.fetchSubFolderList(safeFolder, StringHelper.format((options & 1) == 1 ? recursiveCommand : nonRecursiveCommand, safeFolder), maxNumberOfMessages));

        // Without bit 2 the listing is returned as it is; with it, one extra request per message
        // fills in attachment details.
        if ((options & 2) != 2) {
            return messageInfos;
        }

        for (ExchangeMessageInfo msg : messageInfos) {
            // currentRequest is reused for each message in turn, and the reply is parsed by the
            // same readFolderTree that listings use.
            this.currentRequest = this.createRequest(StringDecoder.decode(new byte[] {}), msg.getUniqueUri());
            ServerResponse response = this.currentRequest.getReader();
            try {
                com.aspose.email.internal.ai.ResponseReader resp = new com.aspose.email.internal.ai.ResponseReader(response.getContentStream());
                try {
                    // The reader is advanced once before readFolderTree, as fetchSubFolderList
                    // also does.
                    resp.advance();
                    MessageRecord[] result = this.readFolderTree(resp).getItems();
                    // The continue still runs both finally blocks, so the reader and the response
                    // are disposed for messages that have no records.
                    if (result == null || result.length <= 0) {
                        continue;
                    }
                    for (MessageRecord record : result) {
                        ExchangeAttachmentInfo[] attachmentInfos = new ExchangeAttachmentInfo[] { null };
                        // loadAttachmentInfo returns its result through a one-element array; only
                        // records it accepts are added to the message's attachments.
                        boolean isValid = ExchangeAttachmentInfo.loadAttachmentInfo(record, attachmentInfos);
                        ExchangeAttachmentInfo attachmentInfo = attachmentInfos[0];
                        if (isValid) {
                            msg.getAttachments().addItem(attachmentInfo);
                        }
                    }
                } finally {
                    if (resp != null) {
                        resp.dispose();
                    }
                }
            } finally {
                if (response != null) {
                    response.dispose();
                }
            }
        }

        return messageInfos;
    }

    /**
     * Fetches an attachment.
     * <p> @param attachmentUri String URI of the attachment.
     * <p> @return com.aspose.email.Attachment Attachment
     * object.<p>
     */
    public final Attachment fetchAttachment(String attachmentUri) {
        if (StringHelper.isNullOrEmpty(attachmentUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        // The file name is taken from the last segment of the raw URI and URL-decoded, before the
        // URI itself is encoded for the request.
        String fileName = WebEncoding.urlDecode(com.aspose.email.internal.n.Path.getFileName(attachmentUri));
        String uri = WebEncoding.encodeHtml(attachmentUri);
        this.currentRequest = this.createRequest(StringDecoder.decode(new byte[] {}), uri);
        this.currentRequest.getLastError().set(StringDecoder.decode(new byte[] {}), "");
        ServerResponse response = this.currentRequest.getReader();
        byte[] buffer = new byte[4096];
        Stream sourceStream = response.getContentStream();
        MemoryStream ms = new MemoryStream();
        // Reads 4096-byte chunks until read returns less than 1, so the whole attachment is held
        // in memory.
        int ret = sourceStream.read(buffer, 0, buffer.length);
        while (ret >= 1) {
            ms.write(buffer, 0, ret);
            ret = sourceStream.read(buffer, 0, buffer.length);
        }

        response.close();
        // Rewinding lets the Attachment read the buffered content from its first byte; usage is
        // then reported for the whole buffer.
        ms.seek(0L, 0);

        Metered.reportStreamUsage(ms);
        return new Attachment(ms, fileName);
    }

    /**
     * Fetches subfolder details for a specified ExchangeFolderInfo instance.
     * <p> @param parentFolder com.aspose.email.ExchangeFolderInfo
     * Folder to perform the subfolder search for.<p> @return
     * com.aspose.email.ExchangeFolderInfoCollection List of
     * subfolders.
     */
    public final ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) {
        // parentFolder must not be null; only its URI is used.
        return listSubFolders(parentFolder.getUri());
    }

    /**
     * Saves all messages of the specified folders into a personal storage file.
     * <p> @param folders com.aspose.email.ExchangeFolderInfoCollection
     * Collection of folders to backup.
     * <p> @param fileName String Path of the file to persist
     * the resulting data to.
     * <p> @param options int Backup options; 1 backs up the subfolders too.
     */
    public final void backup(ExchangeFolderInfoCollection folders, String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // The storage is created at fileName and disposed in finally, which also happens when
        // backupFolders fails partway.
        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, storage, options);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /**
     * StreamSaver wraps the OutputStream and calls backupInternal with the wrapped stream.
     */
    public final void backup(ExchangeFolderInfoCollection folders, OutputStream stream, int options) {
        com.aspose.email.internal.ht.StreamSaver.save(new com.aspose.email.internal.ht.StreamCallback(stream) {
            @Override
            public void invoke(Stream pstream) {
                ExchangeClient.this.backupInternal(folders, pstream, options);
            }
        });
    }

    /**
     * Requires a non-null, writable stream; the storage is created on it and disposed in finally
     * after the backup.
     */
    public void backupInternal(ExchangeFolderInfoCollection folders, Stream stream, int options) {
        if (folders == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (stream == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (!stream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }

        PersonalStorage storage = PersonalStorage.createStorage(stream, 0);
        try {
            backupFolders(folders, storage, options);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /**
     * Fetches details about a specified folder.
     * <p> @param folderUri String Folder URI.
     * <p> @return com.aspose.email.ExchangeFolderInfo Folder
     * details in an ExchangeFolderInfo object.<p>
     */
    public final ExchangeFolderInfo getFolderInfo(String folderUri) {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Asks for six fixed properties in a single request; applyFolderProperties then maps them
        // onto the ExchangeFolderInfo by name.
        QualifiedName[] rquestData = new QualifiedName[6];
        rquestData[0] = new QualifiedName(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        rquestData[1] = new QualifiedName(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        rquestData[2] = new QualifiedName(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        rquestData[3] = new QualifiedName(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        rquestData[4] = new QualifiedName(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        rquestData[5] = new QualifiedName(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        PropertyEntry2[] rspData = this.fetchFolderProperties(folderUri, rquestData);
        // A null or empty result is treated as a missing folder and raises ExchangeException.
        if (rspData == null || rspData.length < 1) {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));
        }
        ExchangeFolderInfo info = new ExchangeFolderInfo();
        this.applyFolderProperties(info, rspData);
        return info;
    }

    /**
     * Looks through the property list of one listing record; only properties whose name ends with
     * a fixed suffix and that hold at least one nested entry are applied, so a record with none of
     * them yields an ExchangeFolderInfo with default fields. A later matching property overwrites
     * fields set by an earlier one.
     */
    private void applyFolderInfos(ExchangeFolderInfo info, FolderProperty[] properties) {
        if (properties == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        for (FolderProperty property : properties) {
            if (property.getName() != null && StringHelper.endsWith(property.getName(), StringDecoder.decode(new byte[] {}))) {
                if (property.getValue() != null && property.getValue().getProperties() != null && property.getValue().getProperties().length > 0) {
                    this.applyFolderProperties(info, property.getValue().getProperties());
                }
            }
        }
    }

    /**
     * Maps entries onto info by the lookup code of the lowercased name: 0 sets the URI, 1 the
     * display name, 2 the total count, 3 and 4 give two counts kept locally, and 5 sets the parent
     * URI; null names and other codes are skipped.
     */
    private void applyFolderProperties(ExchangeFolderInfo info, PropertyEntry2[] properties) {
        int total = 0;
        int hidden = 0;
        int itemCount = 0;
        for (PropertyEntry2 property : properties) {
            if (property.getName() == null) {
                continue;
            }

            switch (propertyNameMap.lookup(StringHelper.toLowerCase(property.getName()))) {
                case 0:
                    info.setUri(property.getValue());
                    break;
                case 1:
                    info.setDisplayName(property.getValue());
                    break;
                case 2: {
                    // tryParse writes through a one-element array seeded with the current value,
                    // and the count is set on info right away.
                    int[] parsed = { itemCount };
                    com.aspose.email.internal.b.GenderHelper.tryParse(property.getValue(), parsed);
                    itemCount = parsed[0];
                    info.setTotalCount(itemCount);
                    break;
                }
                case 3: {
                    int[] parsed = { total };
                    com.aspose.email.internal.b.GenderHelper.tryParse(property.getValue(), parsed);
                    total = parsed[0];
                    break;
                }
                case 4: {
                    int[] parsed = { hidden };
                    com.aspose.email.internal.b.GenderHelper.tryParse(property.getValue(), parsed);
                    hidden = parsed[0];
                    break;
                }
                case 5:
                    info.setParentUri(property.getValue());
                    break;
                default:
                    break;
            }
        }
        // The unread count is set after the loop so that both counts are known in any entry order:
        // totals of 12 and 3 give 9, and a first count of 0 leaves the unread count unset.
        if (total > 0) {
            info.setUnreadCount(total - hidden);
        }
    }

    /**
     * Searches for a specified folder under a parent folder.
     * <p> @param parentFolderUri String URI for the parent
     * folder.
     * <p> @param folderName String (Display) name of the
     * subfolder to search for.
     * <p> @param folder
     * com.aspose.email.ExchangeFolderInfo[] If
     * method is successful, this out parameter will hold the instance of the
     * matched folder; otherwise 'null'.
     * <p> @return boolean If a folder matching the given
     * criteria is found, true; otherwise false.<p>
     */
    public final boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder) {
        // folder must be a non-null array with at least one element; it receives the first match,
        // or null when nothing matches.
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // listFolders sends the command for a named folder, so the server does the matching, and
        // only the first returned folder is kept.
        ExchangeFolderInfoCollection folders = this.listFolders(parentFolderUri, folderName);
        if (folders.size() == 0) {
            folder[0] = null;
            return false;
        } else {
            folder[0] = folders.get_Item(0);
        }
        return true;
    }

    /**
     * Creates a folder.
     * <p> @param parentFolderUri String Parent folder URI.
     * <p> @param name String Name of the folder to be created.
     * <p> @return com.aspose.email.ExchangeFolderInfo Always null.<p>
     */
    public ExchangeFolderInfo createFolder(String parentFolderUri, String name) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(name)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        // The parent is non-empty here; a missing trailing slash is added and the new URI ends
        // with '/', so 'root' and 'Archive' give 'root/Archive/'.
        boolean needSlash = parentFolderUri.charAt(parentFolderUri.length() - 1) != '/';
        String folderUri = StringHelper.concat(new String[] { needSlash ? StringHelper.concat(new String[] { parentFolderUri, "/" }) : parentFolderUri, name, "/" });

        ServerResponse response = this.createRequest(StringDecoder.decode(new byte[] {}), folderUri).getReader();
        try {
            // Only status 201 is accepted; the response is disposed in finally whether or not the
            // check throws.
            if (response.getStatusCode() != 201) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), response.getStatusText()));

            }
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
        return null;
    }

    /**
     * Deletes a specified folder.
     * <p> @param folderUri String Folder to delete.<p>
     */
    public final void deleteFolder(String folderUri) {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ServerResponse response = this.createRequest(StringDecoder.decode(new byte[] {}), folderUri).getReader();
        try {
            // Accepts 204, 200 or 202, as deleteMessage does; the folder URI is sent without
            // WebEncoding.encodeHtml.
            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), response.getStatusText()));
            }
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Restores messages/folders from a specified file into the current Exchange
     * instance.
     * <p> @param fileName String Path of the file to fetch
     * the data from.
     * <p> @param options int Restore options.
     */
    public final void restore(String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // The storage is opened from the file and disposed in finally once the restore ends or
        // fails.
        PersonalStorage storage = PersonalStorage.fromFile(fileName, false);
        try {
            restore(storage, options);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    public final void restore(InputStream stream, int options) {
        // Stream.fromJava adapts the InputStream, and restoreInternal performs the checks.
        restoreInternal(Stream.fromJava(stream), options);
    }

    public void restoreInternal(Stream stream, int options) {
        if (stream == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // A stream that cannot be read is rejected before the storage is opened.
        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }

        PersonalStorage storage = PersonalStorage.openStorage(stream, false);
        try {
            restore(storage, options);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /**
     * Restores messages/folders from a specified PersonalStorage instance into the
     * current Exchange instance.
     * <p> @param pst com.aspose.email.PersonalStorage A <see
     * cref="PersonalStorage">PersonalStorage</see> instance having the messages
     * which will be restored into the messaging server.
     * <p> @param options int Restore options.
     */
    public final void restore(PersonalStorage pst, int options) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // Each top-level storage folder except one with a fixed display name, compared in mode 5,
        // is restored under the mailbox root URI, which getMailboxInfo may fetch on first use.
        for (FolderInfo folder : pst.getRootFolder().getSubFolders()) {
            if (!StringHelper.equalsOrdinal(folder.getDisplayName(), StringDecoder.decode(new byte[] {}), (short) 5)) {
                this.restoreFolder(pst, folder, this.getMailboxInfo().getRootUri(), options);
            }
        }
    }

    /**
     * Restores the specified folders from a file into the current Exchange
     * instance.
     * <p> @param fileName String Path of the file to fetch
     * the data from.
     * <p> @param folders
     * com.aspose.email.ExchangeFolderInfoCollection Folders to be
     * restored.
     * <p> @param options int Restore options.
     */
    public final void restore(String fileName, ExchangeFolderInfoCollection folders, int options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        PersonalStorage storage = PersonalStorage.fromFile(fileName, false);
        try {
            restore(storage, folders, options);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    public final void restore(InputStream stream, ExchangeFolderInfoCollection folders, int options) {
        restoreInternal(Stream.fromJava(stream), folders, options);
    }

    public void restoreInternal(Stream stream, ExchangeFolderInfoCollection folders, int options) {
        if (stream == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }

        PersonalStorage storage = PersonalStorage.openStorage(stream, false);
        try {
            restore(storage, folders, options);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /**
     * Restores the specified folders from a PersonalStorage instance into
     * the current Exchange instance.
     * <p> @param pst com.aspose.email.PersonalStorage A <see
     * cref="PersonalStorage">PersonalStorage</see> instance having the messages
     * which will be restored into the messaging server.
     * <p> @param folders
     * com.aspose.email.ExchangeFolderInfoCollection Folders to be restored.
     * <p> @param options int Restore options.
     */
    public final void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options) {
        if (pst == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folders == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // An empty collection returns before any server call is made.
        if (folders.size() == 0) {
            return;
        }

        // Each folder is restored on its own; restoreExchangeFolder skips a folder whose path is
        // not present in the storage.
        for (ExchangeFolderInfo folder : folders) {
            restoreExchangeFolder(pst, folder, options);
        }
    }

    /**
     * Percent-decodes a URI value and turns '+' into a space. A run of escapes is collected and
     * decoded at once with the default encoding, so characters that span several bytes come out
     * whole. Null gives null, and the input itself is returned when nothing was decoded; 'a%20b+c'
     * gives 'a b c'.
     */
    static String decodeUri(String uri) {
        if (uri == null) {
            return null;
        }

        boolean needToDecode = false;
        com.aspose.email.internal.ae.StringBuilder builder = new com.aspose.email.internal.ae.StringBuilder();

        int len = uri.length();
        for (int i = 0; i < len; ) {
            char c = uri.charAt(i);
            switch (c) {
                case '%':
                    // Each escape takes 3 characters, so (len - i) / 3 bytes is room for every
                    // escape that can follow; 6 remaining characters fit 2.
                    byte[] bytes = new byte[(len - i) / 3];

                    int byteCount = 0;
                    // Collect consecutive escape sequences and decode them together
                    while (((i + 2) < len) && (c == '%')) {
                        // The two characters after '%' are parsed as base 16; the loop requires i
                        // + 2 < len so both exist, which for 'a%41' at i = 1 is 3 < 4.
                        bytes[byteCount++] = (byte) com.aspose.email.internal.b.ByteArrayHelper.parseRadix(StringHelper.substring(uri, i + 1, 2), 16);
                        i += 3;
                        if (i < len) {
                            c = uri.charAt(i);
                        }
                    }

                    // A '%' without two characters after it, as at the end of '50%', decodes
                    // nothing and is copied literally.
                    if (byteCount == 0) {
                        builder.appendChar(c);
                        i++;
                        break;
                    }

                    builder.append(com.aspose.email.internal.text.EncodingProvider.getDefault().decodeRange(bytes, 0, byteCount));
                    needToDecode = true;
                    break;
                case '+':
                    builder.appendChar(' ');
                    i++;
                    needToDecode = true;
                    break;
                default:
                    builder.appendChar(c);
                    i++;
                    break;
            }
        }

        return !(needToDecode) ? uri : builder.toString();
    }

    /**
     * Sums the numeric text of every matching element found at depth 4 after seek(2): values 10,
     * 20 and 5 give 35, and no match gives 0. Both the given stream and the reader are closed, so
     * callers must not reuse the stream.
     */
    final long readItemCount(Stream stream) {
        long itemCount = 0L;
        com.aspose.email.internal.ai.ResponseReader resp = null;
        try {
            resp = new com.aspose.email.internal.ai.ResponseReader(stream);
            resp.seek(2);
            while (resp.advance()) {
                if (resp.isAt(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})) && resp.getDepth() == 4) {
                    itemCount += LongParser.parse(resp.readText());
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } finally {
            if (stream != null) {
                stream.close();
            }

            if (resp != null) {
                resp.close();
            }
        }
        return itemCount;
    }

    /**
     * Serializes the MailQuery to XML through QueryWriter, loads it into an XmlDocument, compiles
     * it with a format built from the messageClass and folder keys, and turns the compiled tree
     * into filter text with buildFilterExpression, trimmed of surrounding spaces.
     */
    final String buildQueryString(MailQuery query) {
        String sql = StringHelper.format(StringDecoder.decode(new byte[] {}), XmlDocumentKeys.messageClass, XmlDocumentKeys.folder);
        XmlDocument doc = new XmlDocument();

        MemoryStream ms = new MemoryStream();
        try {
            com.aspose.email.internal.ai.QueryWriter writer = com.aspose.email.internal.ai.QueryWriter.create(ms);
            // The messageClass token is written before the query writes its own content, so the
            // compiled tree has it at its root.
            writer.writeToken(XmlDocumentKeys.messageClass);
            query.writeTo(writer);
            // endWrite and flush must come before the seek to 0; otherwise doc.load would read an
            // incomplete document or start at the end of the stream.
            writer.endWrite();
            writer.flush();
            ms.seek(0L, 0);
            doc.load(ms);
            writer.close();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        return StringHelper.trim(buildFilterExpression(doc.compile(sql)));
    }

    /**
     * Requests the named properties of one message with a fixed command body and an entry set to
     * "0" on getLastError(), then parses the reply with readNamedPropertyMappings; the response is
     * disposed even if parsing fails.
     */
    final ContentTypeInfo[] fetchNamedProperties(String messageUri) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        currentRequest = createRequest(StringDecoder.decode(new byte[] {}), messageUri);
        final String command = StringHelper.concat(new String[] {});
        currentRequest.setPath(StringDecoder.decode(new byte[] {}));
        currentRequest.getLastError().set(StringDecoder.decode(new byte[] {}), "0");
        currentRequest.setBandwidth((long) this.encoding.byteCount(command));
        StreamWriter writer = new StreamWriter(currentRequest.getStream());
        try {
            writer.write(command);
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }

        ServerResponse response = currentRequest.getReader();
        try {
            return readNamedPropertyMappings(response.getContentStream());
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Builds a property request for the given qualified names, sends it to folderUri with the same
     * "0" entry, and parses the first property block of the reply; the response is closed in
     * finally.
     */
    final PropertyEntry2[] fetchFolderProperties(String folderUri, QualifiedName[] requestData) {
        ServerResponse response = null;
        try {
            this.currentRequest = this.createRequest(StringDecoder.decode(new byte[] {}), folderUri);
            String request = buildPropertyRequestXml(requestData);
            this.currentRequest.setPath(StringDecoder.decode(new byte[] {}));
            this.currentRequest.getLastError().set(StringDecoder.decode(new byte[] {}), "0");
            this.currentRequest.setBandwidth((long) encoding.byteCount(request));
            StreamWriter writer = new StreamWriter(this.currentRequest.getStream());
            // The writer is closed right after writing and before getReader, so the body is
            // complete when the response is requested.
            writer.write(request);
            writer.close();
            response = this.currentRequest.getReader();
            return this.readFolderProperties(response.getContentStream());
        } catch (RuntimeException ex) {
            throw ex;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Downloads into memory through saveMessageInternal, which encodes messageUri, and rewinds to
     * 0 before parsing because writing left the position at the end.
     */
    final MailMessage fetchMessageInternal(String messageUri) {
        MemoryStream stream = new MemoryStream();
        try {
            this.saveMessageInternal(messageUri, stream);
            stream.setPosition(0L);
            return MailMessage.loadMessage(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Reads the first matching property block after seek(2). Each child becomes a ContentTypeInfo
     * that holds the decoded local name through setContentType, an attribute through
     * setEncodingName (empty when absent) and the element value through setCharset;
     * applyNamedProperties later reads these back as name, type and value.
     */
    private static ContentTypeInfo[] readNamedPropertyMappings(Stream responseStream) {
        com.aspose.email.internal.ai.ResponseReader reader = new com.aspose.email.internal.ai.ResponseReader(responseStream);
        try {
            ArrayList list = new ArrayList();
            reader.seek(2);
            while (reader.advance()) {
                if (!StringDecoder.decode(new byte[] {}).equals(reader.getLocalName()) || !StringDecoder.decode(new byte[] {}).equals(reader.getNamespace())) {
                    continue;
                }
                int depth = reader.getDepth();
                depth++;
                if (!reader.advance()) {
                    continue;
                }
                // There is no explicit advance in this loop: each pass relies on getValue moving
                // the reader on, and the loop ends once the depth changes.
                while (reader.getDepth() == depth) {
                    String namespace = reader.getNamespace();
                    ContentTypeInfo contentTypeInfo = new ContentTypeInfo();
                    contentTypeInfo.setContentType(decodeMapiName(reader.getLocalName()));
                    String encoding = reader.getAttributeValue("", StringDecoder.decode(new byte[] {}));
                    if (encoding == null) {
                        encoding = StringHelper.EMPTY;
                    }

                    contentTypeInfo.setEncodingName(encoding);
                    contentTypeInfo.setCharset(reader.getValue());
                    // Only the message class and properties without a namespace are kept
                    if (StringDecoder.decode(new byte[] {}).equals(contentTypeInfo.getContentType()) || StringHelper.isNullOrEmpty(namespace)) {
                        list.addItem(contentTypeInfo);
                    }

                }
                // Breaks after the first matching block, so any later blocks in the reply are
                // ignored.
                break;
            }
            return com.aspose.email.internal.hu.ResponseCodeFormatter.castArray(list.toArray(com.aspose.email.internal.hu.ResponseCodeFormatter.arrayTypeOf(ContentTypeInfo.class)), ContentTypeInfo[].class);

        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     * Splits the name on a fixed separator and rebuilds it: empty fragments are dropped, plain
     * fragments are copied, and a fragment starting with '_' keeps only the characters after its
     * first two and before its last, so 7 characters keep the middle 4. IntParser.parse reads
     * those as a number whose two bytes are decoded as UTF-8.
     */
    private static String decodeMapiName(String mapiName) {
        String[] fragments = com.aspose.email.internal.af.HtmlTagScanner.split(mapiName, StringDecoder.decode(new byte[] {}));
        com.aspose.email.internal.ae.StringBuilder decMapiName = new com.aspose.email.internal.ae.StringBuilder();
        for (String fragment : fragments) {
            if (!StringHelper.isNullOrEmpty(fragment)) {
                // Escaped characters are written as a hexadecimal code between underscores
                if (fragment.charAt(0) == '_') {
                    int code = com.aspose.email.internal.b.IntParser.parse(StringHelper.substring(fragment, 2, fragment.length() - 3), 515);
                    decMapiName.append(com.aspose.email.internal.text.EncodingProvider.getUtf8().decode(BitConverter.getBytesUInt16(code)));
                } else {
                    decMapiName.append(fragment);
                }
            }
        }

        return decMapiName.toString();
    }

    /**
     * Writes a property request with one namespace declaration per distinct namespace, in
     * first-seen order, and one raw element per property made of the prefix mapped in nsdefs, a
     * colon and the name. The first loop must finish before the second, because the second looks
     * up the mapping of every property's namespace.
     */
    private static String buildPropertyRequestXml(QualifiedName[] properties) {
        int nsIndex = 0;
        boolean hasEmpty = false;
        Hashtable nsdefs = new Hashtable();
        nsdefs.addItem(StringDecoder.decode(new byte[] {}), "");
        Stream stream = new MemoryStream();
        com.aspose.email.internal.ai.IndentWriter writer = new com.aspose.email.internal.ai.IndentWriter(stream, com.aspose.email.internal.text.EncodingProvider.getDefault());
        writer.startDocument();
        writer.startElement("", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        for (int i = 0; i < properties.length; i++) {
            String namespace = properties[i].getNamespace();
            if (!nsdefs.containsKey(namespace)) {
                // New namespaces get indexes counted from 0 in order of first appearance;
                // namespaces A, B, A give 0 and 1, and the third one reuses 0.
                nsdefs.addItem(namespace, StringHelper.concat(new String[] { "", com.aspose.email.internal.b.GenderHelper.toText(nsIndex) }));
                writer.writeNamespace(StringHelper.concat(new String[] { StringDecoder.decode(new byte[] {}), com.aspose.email.internal.b.GenderHelper.toText(nsIndex) }), namespace);
                nsIndex++;
            }

        }
        writer.startElement("", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        for (int i = 0; i < properties.length; i++) {
            String name = properties[i].getName();
            String namespace = properties[i].getNamespace();
            if (StringHelper.startsWith(name, "")) {
                name = StringHelper.replace(name, "", StringDecoder.decode(new byte[] {}));
                hasEmpty = true;
            }

            writer.writeRaw(StringHelper.concat(new String[] { (String) nsdefs.get_Item(namespace), ":", name }));
            writer.endElement();
        }
        writer.endElement();
        writer.endDocument();
        writer.flush();
        // The writer is flushed and the stream rewound so that the reader returns the whole
        // document from its start.
        stream.seek(0L, 0);
        StreamReader reader = new StreamReader(stream, com.aspose.email.internal.text.EncodingProvider.getDefault());
        String request = reader.readToEnd();
        writer.close();
        reader.close();
        if (hasEmpty) {
            request = StringHelper.replace(request, StringDecoder.decode(new byte[] {}), "");
        }

        return request;
    }

    /**
     * Builds the request document around command; the query block is written only for a non-null
     * query, with the properties inside it only when they are non-null. Both callers in this class
     * pass null for both, so they get just the command element.
     */
    private static String buildRequestXml(String command, String query, String[] properties) {
        Stream stream = new MemoryStream();
        com.aspose.email.internal.ai.IndentWriter writer = new com.aspose.email.internal.ai.IndentWriter(stream, com.aspose.email.internal.text.EncodingProvider.getDefault());
        writer.startDocument();
        writer.startElement("", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        if (query != null) {
            writer.writeNamespace(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            writer.writeAttribute(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            writer.writeAttribute(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

            // An empty query still gets its element, only without text.
            if (query.length() > 0) {
                writer.writeText(query);
            }
            writer.endElement();

            if (properties != null) {
                writer.writeAttribute(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                for (int x = 0; x < properties.length; x++) {
                    writer.writeAttribute(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                    writer.writeText(properties[x]);
                    writer.endElement();
                }
                writer.endElement();
            }
            writer.endElement();
        }
        writer.writeAttribute(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        writer.writeText(command);
        writer.endElement();
        writer.endDocument();
        writer.flush();
        stream.seek(0L, 0);
        StreamReader reader = new StreamReader(stream, com.aspose.email.internal.text.EncodingProvider.getDefault());
        String request = reader.readToEnd();
        writer.close();
        reader.close();
        return request;
    }

    /**
     * Recursively turns a compiled query node into filter text: a node carrying the and-key
     * attribute becomes a parenthesized group of its children, a node carrying a field attribute
     * becomes one restriction, and any other node, or a node with no fields, gives an empty
     * string.
     */
    private String buildFilterExpression(com.aspose.email.internal.ai.FieldValueHandler compiledTree) {
        if (compiledTree == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        String filter = StringHelper.EMPTY;
        // Process operations
        if (compiledTree.getFields() != null) {
            if (compiledTree.getFields().getNamedItem(XmlDocumentKeys.and) != null) {
                String op = compiledTree.getFields().getNamedItem(XmlDocumentKeys.and).getValue();
                com.aspose.email.internal.ae.StringBuilder str = new com.aspose.email.internal.ae.StringBuilder("(");
                // Children are joined only when the operator is XmlDocumentKeys.or or empty; for
                // any other value the group is formatted from the opening parenthesis alone.
                if (XmlDocumentKeys.or.equals(op) || "".equals(op)) {
                    for (com.aspose.email.internal.ai.FieldValueHandler child : (Iterable<com.aspose.email.internal.ai.FieldValueHandler>) compiledTree.getChildren()) {
                        // The first child is written without the joining operator
                        str.append("(".equals(str.toString()) ? this.buildFilterExpression(child)
                                : StringHelper.format(StringDecoder.decode(new byte[] {}), StringHelper.normalize(op), this.buildFilterExpression(child)));
                    }
                }

                // The collected text is trimmed before formatting; children A, B and C give '('
                // followed by A, then B and C each formatted with the normalized operator.
                filter = StringHelper.format(StringDecoder.decode(new byte[] {}), StringHelper.trim(str.toString()));
            } else if (compiledTree.getFields().getNamedItem(XmlDocumentKeys.field) != null) {
                // A field node must produce a non-empty restriction; an empty one, for example
                // from a missing operator, raises InvalidOperationException.
                String restriction = buildRestrictionString(compiledTree);
                if (StringHelper.isNullOrEmpty(restriction)) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                }

                filter = StringHelper.append(filter, StringHelper.format(StringDecoder.decode(new byte[] {}), restriction));
            }
        }

        return filter;
    }

    /**
     * Reads the field, operator and value attributes, each empty when missing, and formats one
     * restriction by field group: lookup codes 6 to 14 take operators 20 to 25, codes 15 and 16
     * are dates, and codes 17 to 19 allow only '='. An empty field or operator gives an empty
     * string; any other unknown field or operator raises NotSupportedException.
     */
    private String buildRestrictionString(com.aspose.email.internal.ai.FieldValueHandler restriction) {
        if (restriction == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (restriction.getFields() == null) {
            return StringHelper.EMPTY;
        }

        String fieldName = StringHelper.EMPTY;
        String fieldOperatorCode = StringHelper.EMPTY;
        String fieldValue = StringHelper.EMPTY;
        if (restriction.getFields().getNamedItem(XmlDocumentKeys.field) != null) {
            fieldName = restriction.getFields().getNamedItem(XmlDocumentKeys.field).getValue();
        }

        if (restriction.getFields().getNamedItem(XmlDocumentKeys.operator) != null) {
            fieldOperatorCode = restriction.getFields().getNamedItem(XmlDocumentKeys.operator).getValue();
        }

        if (restriction.getFields().getNamedItem(XmlDocumentKeys.value) != null) {
            fieldValue = restriction.getFields().getNamedItem(XmlDocumentKeys.value).getValue();
        }
        // Both the field and the operator are required
        if (!StringHelper.isNullOrEmpty(fieldName) && !StringHelper.isNullOrEmpty(fieldOperatorCode)) {
            switch (propertyNameMap.lookup(fieldName)) {
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    // String fields
                    switch (propertyNameMap.lookup(fieldOperatorCode)) {
                        case 20:
                            // Operators 20, 21, 23 and 25 fall back to the empty-value form when
                            // no value is given, so a missing value tests for emptiness; operators
                            // 22 and 24 never use the value.
                            return !StringHelper.isNullOrEmpty(fieldValue)
                                    ? StringHelper.format(StringDecoder.decode(new byte[] {}), SqlFilterMapper.mapField(fieldName), SqlFilterMapper.mapOperator(QueryTokens.valueOperator), fieldValue)
                                    : StringHelper.format(StringDecoder.decode(new byte[] {}), SqlFilterMapper.mapField(fieldName), SqlFilterMapper.mapOperator(QueryTokens.emptyOperator));
                        case 21:
                            return !StringHelper.isNullOrEmpty(fieldValue)
                                    ? StringHelper.format(StringDecoder.decode(new byte[] {}), SqlFilterMapper.mapField(fieldName), SqlFilterMapper.mapOperator(QueryTokens.valueOperator), fieldValue, SqlFilterMapper.mapOperator(QueryTokens.suffix))
                                    : StringHelper.format(StringDecoder.decode(new byte[] {}), SqlFilterMapper.mapField(fieldName), SqlFilterMapper.mapOperator(QueryTokens.emptyOperator), SqlFilterMapper.mapOperator(QueryTokens.suffix));
                        case 22:
                            return StringHelper.format(StringDecoder.decode(new byte[] {}), SqlFilterMapper.mapField(fieldName), SqlFilterMapper.mapOperator(QueryTokens.emptyOperator));
                        case 23:
                            // Code 23 is mapped with the literal '=' and code 25 below with '!=',
                            // the same strings found at those positions in propertyNameMap.
                            return !StringHelper.isNullOrEmpty(fieldValue)
                                    ? StringHelper.format(StringDecoder.decode(new byte[] {}), SqlFilterMapper.mapField(fieldName), SqlFilterMapper.mapOperator("="), fieldValue)
                                    : StringHelper.format(StringDecoder.decode(new byte[] {}), SqlFilterMapper.mapField(fieldName), SqlFilterMapper.mapOperator(QueryTokens.emptyOperator));
                        case 24:
                            return StringHelper.format(StringDecoder.decode(new byte[] {}), SqlFilterMapper.mapField(fieldName), SqlFilterMapper.mapOperator(QueryTokens.emptyOperator), SqlFilterMapper.mapOperator(QueryTokens.suffix));
                        case 25:
                            return !StringHelper.isNullOrEmpty(fieldValue)
                                    ? StringHelper.format(StringDecoder.decode(new byte[] {}), SqlFilterMapper.mapField(fieldName), SqlFilterMapper.mapOperator("!="), fieldValue)
                                    : StringHelper.format(StringDecoder.decode(new byte[] {}), SqlFilterMapper.mapField(fieldName), SqlFilterMapper.mapOperator(QueryTokens.emptyOperator), SqlFilterMapper.mapOperator(QueryTokens.suffix));
                        default:
                            throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), fieldOperatorCode));
                    }
                case 15:
                case 16: {
                    // Date fields
                    DateTime date = DateTime.parse(fieldValue, com.aspose.email.internal.globalization.DateCulture.getInvariantCulture()).Clone();
                    String convertedDateForm = StringHelper.format(StringDecoder.decode(new byte[] {}), date.Clone());
                    switch (propertyNameMap.lookup(fieldOperatorCode)) {
                        case 23: {
                            // Equality on a date matches the whole day
                            String lowerLimit = StringHelper.format(StringDecoder.decode(new byte[] {}), SqlFilterMapper.mapField(fieldName), SqlFilterMapper.mapOperator(">="), convertedDateForm);
                            // Equality becomes a half-open range from the parsed instant up to one
                            // day later via addDays(1.0), joined with the mapped '&', so a value
                            // without a time part matches any time on that day.
                            DateTime upperDate = date.addDays(1.0).Clone();
                            String upperDateForm = StringHelper.format(StringDecoder.decode(new byte[] {}), upperDate.Clone());
                            String upperLimit = StringHelper.format(StringDecoder.decode(new byte[] {}), SqlFilterMapper.mapField(fieldName), SqlFilterMapper.mapOperator("<"), upperDateForm);
                            return StringHelper.format(StringDecoder.decode(new byte[] {}), lowerLimit, SqlFilterMapper.mapOperator("&"), upperLimit);
                        }
                        case 25:
                        case 26:
                        case 27:
                            // Codes 25 to 27 pass the operator text itself to mapOperator,
                            // compared against the formatted date.
                            return StringHelper.format(StringDecoder.decode(new byte[] {}), SqlFilterMapper.mapField(fieldName), SqlFilterMapper.mapOperator(fieldOperatorCode), convertedDateForm);
                        default:
                            throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), fieldOperatorCode));
                    }
                }
                case 17:
                case 18:
                case 19:
                    // Only the literal '=' is accepted here, and the value is inserted as given,
                    // without an empty-value fallback.
                    if ("=".equals(fieldOperatorCode)) {
                        return StringHelper.format(StringDecoder.decode(new byte[] {}), SqlFilterMapper.mapField(fieldName), fieldValue);
                    }
                    throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), fieldOperatorCode));
                default:
                    throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), fieldName));
            }
        }

        return StringHelper.EMPTY;
    }

    /**
     * Returns the entries of the first matching block after seek(2), each with name, namespace and
     * value, and reports each entry's byte count to Metered; a reply with no matching block gives
     * an empty array.
     */
    private PropertyEntry2[] readFolderProperties(Stream responseStream) {
        ArrayList list = new ArrayList();
        com.aspose.email.internal.ai.ResponseReader reader = new com.aspose.email.internal.ai.ResponseReader(responseStream);
        reader.seek(2);
        while (reader.advance()) {
            if (!StringDecoder.decode(new byte[] {}).equals(reader.getLocalName()) || !StringDecoder.decode(new byte[] {}).equals(reader.getNamespace())) {
                continue;
            }
            int depth = reader.getDepth();
            depth++;
            if (!reader.advance()) {
                continue;
            }
            // The loop has no advance of its own and relies on getValue moving the reader to the
            // next child; it ends when the depth changes.
            while (reader.getDepth() == depth) {
                PropertyEntry2 entry = new PropertyEntry2();
                entry.setName(reader.getLocalName());
                entry.setNamespace(reader.getNamespace());
                entry.setValue(reader.getValue());
                Metered.reportUsage(com.aspose.email.internal.text.EncodingProvider.getDefault().byteCount(entry.toString()));
                list.addItem(entry);
            }
            break;
        }
        PropertyEntry2[] arr = new PropertyEntry2[list.size()];
        for (int target = 0; target < list.size(); target++) {
            arr[target] = (PropertyEntry2) list.get_Item(target);
        }
        return arr;
    }

    /**
     * Sends a listing command, wrapped by buildRequestXml, to folderUri and returns the records
     * that readFolderTree parses from the reply; the response and then the reader are closed in
     * finally.
     */
    private MessageRecord[] fetchSubFolderList(String folderUri, String request, int numberOfMessages) {
        com.aspose.email.internal.ai.ResponseReader resp = null;
        ServerResponse response = null;
        try {
            currentRequest = createRequest(StringDecoder.decode(new byte[] {}), folderUri);

            String requestContent = buildRequestXml(request, null, null);
            currentRequest.setPath(StringDecoder.decode(new byte[] {}));
            // A limit n asks sendRange for positions 0 to n - 1, so 10 gives 0 to 9; -1 sends no
            // range at all.
            if (numberOfMessages != -1) {
                currentRequest.sendRange(StringDecoder.decode(new byte[] {}), 0, numberOfMessages - 1);
            }
            // allowUnsafeHeaders is final and true in every constructor, so the body length is
            // always set.
            if (allowUnsafeHeaders) {
                currentRequest.setBandwidth((long) encoding.byteCount(requestContent));
            }
            StreamWriter writer = new StreamWriter(currentRequest.getStream());
            writer.write(requestContent);
            writer.close();
            response = currentRequest.getReader();
            resp = new com.aspose.email.internal.ai.ResponseReader(response.getContentStream());
            // One advance positions the reader before readFolderTree, which then seeks on its own.
            resp.advance();
            return this.readFolderTree(resp).getItems();
        } finally {
            if (response != null) {
                response.close();
            }

            if (resp != null) {
                resp.close();
            }
        }
    }

    /**
     * Walks a listing reply after seek(2) and builds a FolderTreeResult. One pair of matching
     * elements sets its comment and another element sets its title, while each record element
     * becomes a MessageRecord with item ID, folder ID, unique URI and a list of FolderProperty
     * objects, each having a name, a kind and a value of nested PropertyEntry2 entries.
     * Unrecognized children are skipped, and records keep the order of the reply.
     */
    private FolderTreeResult readFolderTree(com.aspose.email.internal.ai.ResponseReader resp) {
        ArrayList list = new ArrayList();
        FolderTreeResult folderTree = new FolderTreeResult();
        resp.seek(2);
        try {
            while (resp.advance()) {
                if (StringDecoder.decode(new byte[] {}).equals(resp.getLocalName()) && StringDecoder.decode(new byte[] {}).equals(resp.getNamespace()) && resp.isElement() && resp.advance()
                        && StringDecoder.decode(new byte[] {}).equals(resp.getLocalName())
                        && StringDecoder.decode(new byte[] {}).equals(resp.getNamespace())) {
                    folderTree.setComment(resp.readText());
                    resp.skip();
                }
                if (StringDecoder.decode(new byte[] {}).equals(resp.getLocalName()) && StringDecoder.decode(new byte[] {}).equals(resp.getNamespace()) && resp.isElement()) {
                    // A record's children sit one level below the record element, and the loop
                    // runs while the reader stays at that depth.
                    int entryDepth = resp.getDepth();
                    entryDepth++;
                    MessageRecord entry = new MessageRecord();

                    ArrayList properties = new ArrayList();
                    if (resp.advance()) {
                        while (resp.getDepth() == entryDepth) {
                            if (StringDecoder.decode(new byte[] {}).equals(resp.getLocalName()) && StringDecoder.decode(new byte[] {}).equals(resp.getNamespace()) && resp.isElement()) {
                                FolderProperty property = new FolderProperty();
                                int propDepth = resp.getDepth();
                                propDepth++;

                                // If the reader cannot move past a property element, that property
                                // is not added and the record loop checks the depth again.
                                if (!resp.advance()) {
                                    continue;
                                }

                                while (resp.getDepth() == propDepth) {
                                    if (StringDecoder.decode(new byte[] {}).equals(resp.getLocalName()) && StringDecoder.decode(new byte[] {}).equals(resp.getNamespace()) && resp.isElement()) {
                                        FolderPropertyValue value = new FolderPropertyValue();
                                        ArrayList valueEntries = new ArrayList();
                                        int valueDepth = resp.getDepth();
                                        valueDepth++;
                                        if (resp.advance()) {
                                            // Nested entries are collected until the depth
                                            // changes, relying on getValue to move the reader.
                                            while (resp.getDepth() == valueDepth) {
                                                PropertyEntry2 vEntry = new PropertyEntry2();
                                                vEntry.setName(resp.getLocalName());
                                                vEntry.setNamespace(resp.getNamespace());
                                                vEntry.setValue(resp.getValue());
                                                valueEntries.addItem(vEntry);
                                            }
                                        }

                                        PropertyEntry2[] entries = new PropertyEntry2[valueEntries.size()];
                                        for (int target = 0; target < valueEntries.size(); target++) {
                                            entries[target] = (PropertyEntry2) valueEntries.get_Item(target);
                                        }

                                        value.setProperties(entries);
                                        property.setValue(value);
                                    } else if (StringDecoder.decode(new byte[] {}).equals(resp.getLocalName()) && StringDecoder.decode(new byte[] {}).equals(resp.getNamespace())) {
                                        property.setName(resp.readText());
                                        resp.skip();
                                    } else if (StringDecoder.decode(new byte[] {}).equals(resp.getLocalName()) && StringDecoder.decode(new byte[] {}).equals(resp.getNamespace())) {
                                        property.setKind(resp.readText());
                                        resp.skip();
                                    } else {
                                        // Unrecognized children of a property are skipped whole so
                                        // that the depth check sees the next sibling.
                                        resp.skip();
                                    }
                                }

                                properties.addItem(property);
                            } else if (StringDecoder.decode(new byte[] {}).equals(resp.getLocalName()) && StringDecoder.decode(new byte[] {}).equals(resp.getNamespace())) {
                                entry.setItemId(resp.readText());
                                resp.skip();
                            } else if (StringDecoder.decode(new byte[] {}).equals(resp.getLocalName()) && StringDecoder.decode(new byte[] {}).equals(resp.getNamespace())) {
                                entry.setFolderId(resp.readText());
                                resp.skip();
                            } else if (StringDecoder.decode(new byte[] {}).equals(resp.getLocalName()) && StringDecoder.decode(new byte[] {}).equals(resp.getNamespace())) {
                                entry.setUniqueUri(resp.readText());
                                resp.skip();
                            } else if (StringDecoder.decode(new byte[] {}).equals(resp.getLocalName()) && StringDecoder.decode(new byte[] {}).equals(resp.getNamespace())) {
                                // This recognized child is skipped without storing anything, just
                                // as unknown children are.
                                resp.skip();
                            } else {
                                resp.skip();
                            }
                        }

                        FolderProperty[] propertyArray = new FolderProperty[properties.size()];
                        for (int target = 0; target < properties.size(); target++) {
                            propertyArray[target] = (FolderProperty) properties.get_Item(target);
                        }

                        entry.setItems(propertyArray);

                    }

                    // A record is added even when its element had no children; in that case
                    // setItems was never called on it.
                    list.addItem(entry);
                } else if (StringDecoder.decode(new byte[] {}).equals(resp.getLocalName()) && StringDecoder.decode(new byte[] {}).equals(resp.getNamespace())) {
                    folderTree.setTitle(resp.readText());
                }
            }
            MessageRecord[] results = new MessageRecord[list.size()];
            for (int i = 0; i < list.size(); i++) {
                results[i] = (MessageRecord) list.get_Item(i);
            }

            folderTree.setItems(results);
            return folderTree;
        } catch (RuntimeException ex) {
            throw ex;
        }
    }

    /**
     * Creates the ConnectionWrapper for uri and copies client settings onto it at creation time:
     * sendChunked, contentLengthEnabled, preAuthenticate and keepAlive go to setAllowRedirects,
     * setPipelining, setDebug and setSecure, the timeout goes to setPort, the cookie container,
     * certificate, credentials and proxy are set when non-null, and a fixed value goes to setHost.
     */
    private ConnectionWrapper createBaseRequest(String uri) {
        try {
            ConnectionWrapper wrapper = new ConnectionWrapper(uri, getHandler());
            wrapper.setAllowRedirects(sendChunked);
            wrapper.setPipelining(contentLengthEnabled);
            wrapper.setDebug(preAuthenticate);
            wrapper.setSecure(keepAlive);
            wrapper.setPort(getTimeout());
            if (cookieContainer != null) {
                wrapper.setHandler(cookieContainer);
            }

            if (clientCertificate != null) {
                wrapper.getResponse().setProxy(clientCertificate);
            }

            if (getCredentials() != null) {
                wrapper.setCredentials(getCredentials());
            }

            if (getProxy() != null) {
                wrapper.setProxy(getProxy());
            }
            wrapper.setHost(StringDecoder.decode(new byte[] {}));
            return wrapper;
        } catch (RuntimeException ex) {
            throw ex;
        }
    }

    /**
     * Every ConnectionWrapper in this class is built through here; the first argument, a fixed
     * value chosen at each call site, goes to setPassword, and the cookie container is applied
     * again.
     */
    private ConnectionWrapper createRequest(String accept, String uri) {
        ConnectionWrapper wrapper = this.createBaseRequest(uri);
        wrapper.setPassword(accept);
        if (cookieContainer != null) {
            wrapper.setHandler(cookieContainer);
        }

        return wrapper;
    }

    /**
     * Returns the client's mailbox URI for null or empty input; otherwise it keeps only the
     * scheme, host and non-default port of that URI and appends the mailbox name through a fixed
     * format, inserting the name unencoded.
     */
    private String resolveFolderUri(String mailbox) {
        if (StringHelper.isNullOrEmpty(mailbox)) {
            return this.getMailboxUri();
        }
        ContentReference reference = new ContentReference(this.getMailboxUri());
        com.aspose.email.internal.ae.StringBuilder builder = new com.aspose.email.internal.ae.StringBuilder();
        builder.appendFormat(StringDecoder.decode(new byte[] {}), reference.getScheme(), reference.getHost());

        if (!reference.isDefaultPort()) {
            builder.appendFormat(StringDecoder.decode(new byte[] {}), Integer.valueOf(reference.getPort()));
        }

        builder.appendFormat(StringDecoder.decode(new byte[] {}), mailbox);
        return builder.toString();
    }

    /**
     * Sends a fixed contact-listing command to folderUri and returns the response unread; the
     * caller must dispose it, as getContacts and listContacts do in finally.
     */
    private ServerResponse sendContactListRequest(String folderUri) {
        this.currentRequest = this.createRequest(StringDecoder.decode(new byte[] {}), folderUri);
        final String command = StringHelper.concat(new String[] {});
        this.currentRequest.setPath(StringDecoder.decode(new byte[] {}));
        this.currentRequest.getLastError().set(StringDecoder.decode(new byte[] {}), ProtocolConstants3.terminator);
        this.currentRequest.setBandwidth((long) this.encoding.byteCount(command));
        StreamWriter writer = new StreamWriter(this.currentRequest.getStream());
        try {
            writer.write(command);
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }

        return this.currentRequest.getReader();
    }

    /**
     * Lists the subfolders of parentUri: all of them when folderName is null or empty, otherwise
     * those the named command selects. Records without properties are skipped, and each remaining
     * record becomes an ExchangeFolderInfo through applyFolderInfos.
     */
    private ExchangeFolderInfoCollection listFolders(String parentUri, String folderName) {
        if (StringHelper.isNullOrEmpty(parentUri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        final String commandAll = StringHelper.concat(new String[] {});
        final String commandNamed = StringHelper.concat(new String[] {});

        // The parent URI is encoded once and used both as the request URI and in the command,
        // while folderName is formatted in as given.
        String uri = WebEncoding.encodeHtml(parentUri);
        MessageRecord[] records = this.fetchSubFolderList(uri, StringHelper.isNullOrEmpty(folderName) ? StringHelper.format(commandAll, uri) : StringHelper.format(commandNamed, uri, folderName), -1);
        ExchangeFolderInfoCollection collection = new ExchangeFolderInfoCollection();
        if (records != null && records.length > 0) {
            for (MessageRecord f : records) {
                if (f != null && f.getItems() != null && f.getItems().length > 0) {
                    ExchangeFolderInfo mfInfo = new ExchangeFolderInfo();
                    this.applyFolderInfos(mfInfo, f.getItems());
                    collection.addItem(mfInfo);
                }
            }
        }
        return collection;
    }

    /**
     * An empty collection returns without touching the storage; each top-level folder is placed at
     * its full server path inside the storage.
     */
    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage storage, int options) {
        if (folders == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (storage == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folders.size() == 0) {
            return;
        }

        for (ExchangeFolderInfo folderInfo : folders) {
            this.backupFolderTree(folderInfo, storage, null, options);
        }
    }

    /**
     * Copies one server folder into storage. Without a parent it recreates the folder's path of
     * display names from the storage root; with a parent it uses or adds a subfolder of that name.
     * Every message is then downloaded and added after conversion with
     * MapiConversionOptions.getUnicodeFormat(), and option bit 1 recurses into subfolders with
     * this folder as their parent.
     */
    private void backupFolderTree(ExchangeFolderInfo info, PersonalStorage storage, FolderInfo parent, int options) {
        if (info == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (storage == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        StringCollection categories = new StringCollection();
        FolderInfo destination;
        if (parent == null) {
            // Recreate the folder path of the Exchange folder in the storage
            categories.addItem(info.getDisplayName());
            ExchangeFolderInfo nfo = info;
            // Walks up through getFolderInfo, one request per level; the topmost folder, whose
            // parent URI is empty, is not added, so root, Inbox, Work gives the list Work, Inbox,
            // which is read backwards as Inbox then Work.
            while (!StringHelper.isNullOrEmpty(nfo.getParentUri())) {
                nfo = this.getFolderInfo(nfo.getParentUri());
                if (!StringHelper.isNullOrEmpty(nfo.getParentUri())) {
                    categories.addItem(nfo.getDisplayName());
                }
            }
            destination = storage.getRootFolder();
            // Storage folders that already have the name are reused, so a repeated backup adds to
            // the same folders instead of creating duplicate folders.
            for (int c = categories.size() - 1; c >= 0; c--) {
                FolderInfo pst = destination.getSubFolder(categories.get_Item(c));
                if (pst == null) {
                    pst = destination.addSubFolder(categories.get_Item(c));
                }

                destination = pst;
            }
        } else {
            FolderInfo pst = parent.getSubFolder(info.getDisplayName());
            if (pst == null) {
                pst = parent.addSubFolder(info.getDisplayName());
            }
            destination = pst;
        }

        // Backup all messages
        Iterable messages = this.listMessages(info.getUri());
        // Each message costs one download, and messages are added even if the folder already holds
        // them from an earlier backup.
        for (ExchangeMessageInfo messageInfo : (Iterable<ExchangeMessageInfo>) messages) {
            MailMessage message = this.fetchMessage(messageInfo.getUniqueUri());
            destination.addMessage(MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat()));
        }

        // Recursion passes destination as the parent, so subfolders skip the walk up the path.
        if ((options & 1) == 1) {
            // Backup subfolders
            Iterable df = this.listSubFolders(info.getUri());
            for (ExchangeFolderInfo subFolder : (Iterable<ExchangeFolderInfo>) df) {
                this.backupFolderTree(subFolder, storage, destination, options);
            }
        }
    }

    /**
     * Makes sure a server folder named after the storage folder exists under parentFolder,
     * creating it and looking it up again when needed, then restores its contents with recursion
     * forced.
     */
    private void restoreFolder(PersonalStorage storage, FolderInfo folder, String parentFolder, int options) {
        if (storage == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // One-element array that folderExists fills with the matching server folder.
        ExchangeFolderInfo[] pstFolder = new ExchangeFolderInfo[] { null };
        boolean bExists = this.folderExists(parentFolder, folder.getDisplayName(), pstFolder);
        if (!bExists) {
            this.createFolder(parentFolder, folder.getDisplayName());
            bExists = this.folderExists(parentFolder, folder.getDisplayName(), pstFolder);
        }

        this.restoreFolderContents(storage, folder, pstFolder[0], options, true);
    }

    /**
     * Option bits: 2 deletes server subfolders absent from the storage, 1 recurses into subfolders
     * (always done when bForce is true), and 4 deletes server messages absent from the storage.
     * Messages already on the server, matched by subject and date, are not appended again.
     */
    private void restoreFolderContents(PersonalStorage storage, FolderInfo folder, ExchangeFolderInfo exchangeFolder, int options, boolean bForce) {
        if (storage == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        FolderInfoCollection pstFolders = folder.getSubFolders();

        // Check for the overwrite option
        if ((options & 2) == 2) {
            // Deletion runs before the subfolder restore and removes only server folders with no
            // storage counterpart of the same name, so folders about to be restored are kept.
            this.deleteMissingFolders(pstFolders, this.listSubFolders(exchangeFolder.getUri()));
        }

        if (bForce || (options & 1) == 1) {
            for (FolderInfo f : pstFolders) {
                this.restoreFolder(storage, f, exchangeFolder.getUri(), options);
            }
        }

        // Restore messages
        Iterable messages = folder.getContents();
        // The server list is fetched once, before any append, so the bit-4 pass below works on
        // this earlier list and does not see messages appended in this call.
        Iterable msgInfo = this.listMessages(exchangeFolder.getUri());
        boolean bDuplicate;
        for (MessageInfo entryMsgInfo : (Iterable<MessageInfo>) messages) {
            bDuplicate = false;
            MapiMessage msg = storage.extractMessage(entryMsgInfo);
            for (ExchangeMessageInfo mInfo : (Iterable<ExchangeMessageInfo>) msgInfo) {
                // A message with the same subject and date is treated as already present
                if ((mInfo.getSubject() == null && msg.getSubject() == null) || (mInfo.getSubject() != null && StringHelper.equalsIgnoreCase(mInfo.getSubject(), msg.getSubject()))) {
                    // Subjects match case-insensitively or when both are null; dates match when
                    // equal in UTC, or when the server date is DateTime.MinValue, in which case
                    // any storage message with that subject counts as present.
                    if (DateTime.op_Equality(mInfo.getDateTime().toUniversalTime(), msg.getClientSubmitDateTime().toUniversalTime()) || DateTime.op_Equality(mInfo.getDateTime(), DateTime.MinValue)) {
                        bDuplicate = true;
                        break;
                    }
                }
            }
            if (!bDuplicate) {
                // The storage message is converted by the converter registered for its message
                // class and appended with appendMessage, which marks it sent unless it is a draft.
                MailMessage mmList = MessageClassRegistry.getInstance().findType(msg.getMessageClass()).convert(msg);
                this.appendMessage(exchangeFolder.getUri(), mmList);
            }

        }

        if ((options & 4) == 4) {
            // Delete messages that are not present in the storage
            for (ExchangeMessageInfo mInfo : (Iterable<ExchangeMessageInfo>) msgInfo) {
                bDuplicate = false;
                for (MessageInfo entryMsgInfo : (Iterable<MessageInfo>) messages) {
                    // The storage messages are extracted again for every server message, so this
                    // pass makes one extraction per pair of server and storage messages.
                    MapiMessage msg = storage.extractMessage(entryMsgInfo);
                    if ((mInfo.getSubject() == null && msg.getSubject() == null) || (mInfo.getSubject() != null && StringHelper.equalsIgnoreCase(mInfo.getSubject(), msg.getSubject()))) {
                        if (DateTime.op_Equality(mInfo.getDateTime().toUniversalTime(), msg.getClientSubmitDateTime().toUniversalTime()) || DateTime.op_Equality(mInfo.getDateTime(), DateTime.MinValue)) {
                            bDuplicate = true;
                            break;
                        }
                    }
                }
                if (!bDuplicate) {
                    this.deleteMessage(mInfo.getUniqueUri());
                }

            }
        }

    }

    /**
     * Finds the storage folder at the same path as exchangeFolder and restores into exchangeFolder
     * without forced recursion; if any folder on the path is missing from the storage, it returns
     * without doing anything.
     */
    private void restoreExchangeFolder(PersonalStorage storage, ExchangeFolderInfo exchangeFolder, int options) {
        if (storage == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        StringCollection folders = new StringCollection();
        folders.addItem(exchangeFolder.getDisplayName());
        ExchangeFolderInfo es = exchangeFolder;
        while (!StringHelper.isNullOrEmpty(es.getParentUri())) {
            es = this.getFolderInfo(es.getParentUri());
            if (!StringHelper.isNullOrEmpty(es.getParentUri())) {
                folders.addItem(es.getDisplayName());
            }

        }
        // Walk down from the storage root along the folder path
        FolderInfo folder = storage.getRootFolder();
        // The path list was built from the child upwards, so it is read backwards starting at the
        // storage root.
        for (int d = folders.size() - 1; d >= 0; d--) {
            folder = folder.getSubFolder(folders.get_Item(d));
            if (folder == null) {
                return;
            }

        }

        this.restoreFolderContents(storage, folder, exchangeFolder, options, false);
    }

    /**
     * Deletes each server folder whose display name matches no storage folder case-insensitively;
     * server folders A and B with a storage folder named a delete only B.
     */
    private void deleteMissingFolders(FolderInfoCollection pstFolders, ExchangeFolderInfoCollection exchangeFolders) {
        for (ExchangeFolderInfo exchangeFolder : exchangeFolders) {
            boolean bFound = false;
            for (FolderInfo pstFolder : pstFolders) {
                if (StringHelper.equalsIgnoreCase(exchangeFolder.getDisplayName(), pstFolder.getDisplayName())) {
                    bFound = true;
                    break;
                }
            }
            if (!bFound) {
                this.deleteFolder(exchangeFolder.getUri());
            }

        }
    }

    /**
     * Saves a specified MapiContact object to the Contacts folder of the
     * current Exchange mailbox.
     * <p> @param contact com.aspose.email.MapiContact Contact
     * to be saved.<p>
     */
    @Deprecated
    public final String createContact(MapiContact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        try {
            // The unique ID is set to the contacts folder URI plus a new GUID before the request,
            // so the contact keeps this ID even if the upload fails.
            contact.setUniqueId(StringHelper.concat(new String[] { this.getMailboxInfo().getContactsUri(), "/", com.aspose.email.internal.b.ByteBlob.newGuid().toString() }));
            ConnectionWrapper wrapper = this.createRequest(StringDecoder.decode(new byte[] {}), contact.getUniqueId());

            MemoryStream ms = new MemoryStream();
            // The contact is serialized with format 1 into memory so that its byte length is known
            // for setBandwidth.
            contact.writeToStreamFormat(ms, 1);
            byte[] buffer = ms.toArray();
            wrapper.getLastError().add(StringDecoder.decode(new byte[] {}), "");
            wrapper.setPath(StringDecoder.decode(new byte[] {}));

            wrapper.setBandwidth((long) buffer.length);
            Stream stream = wrapper.getStream();
            try {
                stream.write(buffer, 0, buffer.length);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }

            ServerResponse response = wrapper.getReader();
            try {
                // Status 201 or 207 counts as success; any other status raises ExchangeException
                // with the status text.
                if (response.getStatusCode() != 201 && response.getStatusCode() != 207) {

                    throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), response.getStatusText()));
                }
            } finally {
                if (response != null) {
                    response.dispose();
                }
            }

            return contact.getUniqueId();
        } catch (ExchangeException er) {
            // ExchangeException passes through; other runtime failures are wrapped with a fixed
            // message.
            throw er;
        } catch (RuntimeException ex) {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}), ex);
        }
    }

    /**
     * Saves a specified Contact object to the Contacts folder of the
     * current Exchange mailbox.
     * <p> @param contact com.aspose.email.Contact
     * Contact to be saved.
     * <p> @return String URI of the contact.<p>
     */
    public final String createContact(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        try {
            // Same flow as the MapiContact overload, but the generated URI is stored through
            // getId().setWebDavId, so getId must return a non-null object.
            contact.getId().setWebDavId(StringHelper.concat(new String[] { this.getMailboxInfo().getContactsUri(), "/", com.aspose.email.internal.b.ByteBlob.newGuid().toString() }));
            ConnectionWrapper wrapper = this.createRequest(StringDecoder.decode(new byte[] {}), contact.getId().getWebDavId());

            MemoryStream ms = new MemoryStream();
            contact.writeTo(ms, 1);
            byte[] buffer = ms.toArray();
            wrapper.getLastError().add(StringDecoder.decode(new byte[] {}), "");
            wrapper.setPath(StringDecoder.decode(new byte[] {}));

            wrapper.setBandwidth((long) buffer.length);
            Stream stream = wrapper.getStream();
            try {
                stream.write(buffer, 0, buffer.length);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }

            ServerResponse response = wrapper.getReader();
            try {
                if (response.getStatusCode() != 201 && response.getStatusCode() != 207) {

                    throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), response.getStatusText()));
                }
            } finally {
                if (response != null) {
                    response.dispose();
                }
            }

            return contact.getId().getWebDavId();
        } catch (ExchangeException er) {
            throw er;
        } catch (RuntimeException ex) {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}), ex);
        }
    }

    /**
     * Deletes the specified contact from the messaging server.
     * <p> @param contact com.aspose.email.Contact
     * Contact to be removed.<p>
     */
    public final void deleteContact(Contact contact) {
        // A contact without an ID or with an empty getWebDavId value cannot be located and fails
        // with ExchangeException before any request is made.
        if (contact.getId() == null || StringHelper.isNullOrEmpty(contact.getId().getWebDavId())) {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));
        }

        deleteContact(contact.getId().getWebDavId());
    }

    /**
     * Deletes the specified contact from the messaging server.
     * <p> @param contact com.aspose.email.MapiContact
     * MapiContact to be removed.<p>
     */
    public final void deleteContact(MapiContact contact) {
        // An empty unique ID fails with ExchangeException before any request, because there is no
        // URI to delete.
        if (StringHelper.isNullOrEmpty(contact.getUniqueId())) {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));
        }

        deleteContact(contact.getUniqueId());
    }

    /**
     * Deletes a contact entry from the messaging server.
     * <p> @param id String URI of the contact to be
     * deleted.<p>
     */
    public final void deleteContact(String id) {
        if (id == null) {
            throw new AsposeArgumentNullException("");
        }

        if (id.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }
        ServerResponse response = null;
        // The ID is encoded and deleted the same way as a message, accepting 204, 200 or 202.
        String uri = WebEncoding.encodeHtml(id);
        try {
            response = this.createRequest(StringDecoder.decode(new byte[] {}), uri).getReader();
            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
                throw new ExchangeException(StringHelper.concat(new String[] {}));
            }
        } catch (ExchangeException ex1) {
            throw ex1;
        } catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Fetches the contacts of the specified folder.
     * <p> @param folderUri String URI of the folder to take
     * contacts from.
     * <p> @return com.aspose.email.Contact[] The contacts fetched
     * from the specified folder.<p>
     */
    public final Contact[] getContacts(String folderUri) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folderUri.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // splitContactEntries groups the reply into one entry list per contact, and they are
        // converted in the order they arrived.
        ServerResponse response = this.sendContactListRequest(folderUri);
        try {
            Iterable contactEntries = splitContactEntries(response.getContentStream());
            List contacts = new List<>();
            for (Iterable properties : (Iterable<Iterable>) contactEntries) {
                try {
                    ContactConverter converter = new ContactConverter(properties, 0);
                    contacts.addItem(converter.toContact());
                } catch (InvalidOperationException ex) {
                    // Entries that cannot be converted are skipped
                }

            }
            return (Contact[]) contacts.toArray(new Contact[0]);
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Fetches the contacts of the specified folder.
     * <p> @param folderUri String URI of the folder to take
     * contacts from.
     * <p> @return com.aspose.email.MapiContact[] The contacts fetched
     * from the specified folder.<p>
     */
    public final MapiContact[] listContacts(String folderUri) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folderUri.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ServerResponse response = this.sendContactListRequest(folderUri);
        try {
            // Same grouping as getContacts, converted to MapiContact; entries that fail conversion
            // are left out, so the array can be shorter than the reply.
            Iterable contactEntries = splitContactEntries(response.getContentStream());
            List contacts = new List<>();
            for (Iterable properties : (Iterable<Iterable>) contactEntries) {
                try {
                    ContactConverter converter = new ContactConverter(properties, 0);
                    contacts.addItem(converter.toMapiContact());
                } catch (InvalidOperationException ex) {
                    // Entries that cannot be converted are skipped
                }

            }
            return (MapiContact[]) contacts.toArray(new MapiContact[0]);
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Groups the reply's property entries into one list per contact: children of each matching
     * element are appended to the current group, which is closed when the end element is reached
     * while it is non-empty. A leftover group is added at the end, so the result never holds an
     * empty group.
     */
    private static Iterable<Iterable<PropertyEntry2>> splitContactEntries(Stream responseStream) {
        com.aspose.email.internal.ai.ResponseReader reader = new com.aspose.email.internal.ai.ResponseReader(responseStream);
        try {
            reader.seek(2);
            List<Iterable<PropertyEntry2>> list = new List<Iterable<PropertyEntry2>>();
            List<PropertyEntry2> items = new List<PropertyEntry2>();
            while (reader.advance()) {
                if (StringDecoder.decode(new byte[] {}).equals(reader.getLocalName())
                        && StringDecoder.decode(new byte[] {}).equals(reader.getNamespace())) {
                    int depth = reader.getDepth();
                    depth++;
                    if (reader.advance()) {
                        while (reader.getDepth() == depth) {
                            PropertyEntry2 entry = new PropertyEntry2();
                            entry.setName(reader.getLocalName());
                            entry.setNamespace(reader.getNamespace());
                            entry.setValue(reader.getValue());
                            Metered.reportUsage(com.aspose.email.internal.text.EncodingProvider.getDefault().byteCount(entry.toString()));
                            items.addItem(entry);
                        }
                    }
                }
                // Each contact ends at the closing element of its entry
                if (StringDecoder.decode(new byte[] {}).equals(reader.getLocalName())
                        && StringDecoder.decode(new byte[] {}).equals(reader.getNamespace()) && items.size() > 0) {
                    list.addItem(items);
                    items = new List<PropertyEntry2>();
                }
            }
            if (items.size() > 0) {
                list.addItem(items);
            }

            return list;
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     * Resolves an unresolved contact query into a MapiContactCollection instance.
     * <p> @param unresolvedEntry String Unresolved contact data
     * to be resolved.
     * <p> @return com.aspose.email.MapiContactCollection
     * Resolution results in the form of MapiContactCollection.<p>
     */
    @Deprecated
    public final MapiContactCollection resolveContact(String unresolvedEntry) {
        List<ContactFieldSet> contacts = new List<ContactFieldSet>();

        fetchContactEntries(unresolvedEntry, contacts);

        MapiContactCollection converted = new MapiContactCollection();
        for (ContactFieldSet contact : contacts) {
            ContactConverter conv = new ContactConverter(contact);
            converted.addItem(conv.toMapiContact());
        }

        return converted;
    }

    /**
     * Resolves an unresolved contact query into contacts.
     * <p> @param unresolvedEntry String Unresolved contact data
     * to be resolved.
     * <p> @return com.aspose.email.Contact[] Resolution results.<p>
     */
    public final Contact[] resolveContacts(String unresolvedEntry) {
        List<ContactFieldSet> contacts = new List<ContactFieldSet>();

        fetchContactEntries(unresolvedEntry, contacts);

        List<Contact> converted = new List<Contact>();
        for (ContactFieldSet contact : contacts) {
            ContactConverter conv = new ContactConverter(contact);
            converted.addItem(conv.toContact());
        }

        return (Contact[]) converted.toArray(new Contact[0]);
    }

    /**
     * Resolves one query on the server and appends one ContactFieldSet per result to the caller's
     * list, which is never cleared, so successive calls accumulate. Fields are picked by lookup
     * codes 28 to 38 of the lowercased element name, and each value read is reported to Metered;
     * other elements are ignored.
     */
    private void fetchContactEntries(String unresolvedEntry, List<ContactFieldSet> contacts) {
        if (StringHelper.isNullOrEmpty(unresolvedEntry)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
        }

        if (contacts == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // The request URI keeps only the scheme, host and a non-default port from the mailbox URI
        // and adds a fixed path, and the query text is formatted in unencoded.
        ContentReference reference = new ContentReference(this.getMailboxUri());
        com.aspose.email.internal.ae.StringBuilder builder = new com.aspose.email.internal.ae.StringBuilder();
        builder.appendFormat(StringDecoder.decode(new byte[] {}), reference.getScheme(), reference.getHost());

        if (!reference.isDefaultPort()) {
            builder.appendFormat(StringDecoder.decode(new byte[] {}), com.aspose.email.internal.hu.ResponseCodeFormatter.box(reference.getPort()));
        }

        builder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[0]);
        final String baseUri = builder.toString();
        currentRequest = createRequest(StringDecoder.decode(new byte[] {}), StringHelper.format(StringDecoder.decode(new byte[] {}), baseUri, unresolvedEntry));
        ServerResponse response = currentRequest.getReader();
        try {
            com.aspose.email.internal.ai.ResponseReader reader = new com.aspose.email.internal.ai.ResponseReader(response.getContentStream());
            try {
                while (reader.advance()) {
                    if (StringHelper.equalsOrdinal(reader.getLocalName(), StringDecoder.decode(new byte[] {}), (short) 5)) {
                        int mainDepth = reader.getDepth();
                        // Children are read while the depth stays greater than the parent's, so
                        // the end of a level is found without an explicit end-element check.
                        while (reader.advance() && reader.getDepth() > mainDepth) {
                            if (StringHelper.equalsOrdinal(reader.getLocalName(), StringDecoder.decode(new byte[] {}), (short) 5)) {
                                ContactFieldSet fieldset = new ContactFieldSet();
                                int curDepth = reader.getDepth();
                                while (reader.advance() && reader.getDepth() > curDepth) {
                                    switch (propertyNameMap.lookup(StringHelper.toLowerCase(reader.getLocalName()))) {
                                        case 28:
                                            fieldset.setHeader(reader.readText());
                                            Metered.reportUsage(com.aspose.email.internal.text.EncodingProvider.getDefault().byteCount(fieldset.getHeader()));
                                            break;
                                        case 29:
                                            fieldset.setValue(reader.readText());
                                            Metered.reportUsage(com.aspose.email.internal.text.EncodingProvider.getDefault().byteCount(fieldset.getValue()));
                                            break;
                                        case 30:
                                            fieldset.setDisplayName(reader.readText());
                                            Metered.reportUsage(com.aspose.email.internal.text.EncodingProvider.getDefault().byteCount(fieldset.getDisplayName()));
                                            break;
                                        case 31:
                                            fieldset.setCharset(reader.readText());
                                            Metered.reportUsage(com.aspose.email.internal.text.EncodingProvider.getDefault().byteCount(fieldset.getCharset()));
                                            break;
                                        case 32:
                                            fieldset.setEncoding(reader.readText());
                                            Metered.reportUsage(com.aspose.email.internal.text.EncodingProvider.getDefault().byteCount(fieldset.getEncoding()));
                                            break;
                                        case 33:
                                            fieldset.setAddress(reader.readText());
                                            Metered.reportUsage(com.aspose.email.internal.text.EncodingProvider.getDefault().byteCount(fieldset.getAddress()));
                                            break;
                                        case 34:
                                            fieldset.setMimeType(reader.readText());
                                            Metered.reportUsage(com.aspose.email.internal.text.EncodingProvider.getDefault().byteCount(fieldset.getMimeType()));
                                            break;
                                        case 35:
                                            fieldset.setSubject(reader.readText());
                                            Metered.reportUsage(com.aspose.email.internal.text.EncodingProvider.getDefault().byteCount(fieldset.getSubject()));
                                            break;
                                        case 36:
                                            fieldset.setBody(reader.readText());
                                            Metered.reportUsage(com.aspose.email.internal.text.EncodingProvider.getDefault().byteCount(fieldset.getBody()));
                                            break;
                                        case 37:
                                            fieldset.setSignature(reader.readText());
                                            Metered.reportUsage(com.aspose.email.internal.text.EncodingProvider.getDefault().byteCount(fieldset.getSignature()));
                                            break;
                                        case 38:
                                            fieldset.setComment(reader.readText());
                                            Metered.reportUsage(com.aspose.email.internal.text.EncodingProvider.getDefault().byteCount(fieldset.getComment()));
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                contacts.addItem(fieldset);
                            }

                        }
                    }
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }

        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Fetches a list of all mailboxes known to the server.
     * <p> @return com.aspose.email.MapiContactCollection A
     * collection describing the available mailboxes.<p>
     */
    public final MapiContactCollection listMailboxes() {
        // Sends 26 resolve requests, one for each letter from a to z, into one list; results are
        // not deduplicated, so an entry returned for several letters is added once for each.
        MapiContactCollection converted = new MapiContactCollection();
        List<ContactFieldSet> folders = new List<ContactFieldSet>();
        // Resolve every initial letter to collect all entries
        for (char c = 'a'; c <= 'z'; c++) {
            fetchContactEntries(com.aspose.email.internal.b.CharHelper.toText(c), folders);
        }

        for (ContactFieldSet contact : folders) {
            ContactConverter conv = new ContactConverter(contact);
            converted.addItem(conv.toMapiContact());
        }
        return converted;
    }

    /**
     * Fetches a list of all mailboxes known to the server.
     * <p> @return com.aspose.email.Contact[] The available mailboxes.<p>
     */
    public final Contact[] getMailboxes() {
        // Same 26 requests as listMailboxes, converted to Contact instead of MapiContact, again
        // without deduplication.
        List<Contact> converted = new List<Contact>();
        List<ContactFieldSet> folders = new List<ContactFieldSet>();
        for (char c = 'a'; c <= 'z'; c++) {
            fetchContactEntries(com.aspose.email.internal.b.CharHelper.toText(c), folders);
        }

        for (ContactFieldSet contact : folders) {
            ContactConverter conv = new ContactConverter(contact);
            converted.addItem(conv.toContact());
        }
        return (Contact[]) converted.toArray(new Contact[0]);
    }

    /**
     * Fetches a list of message details for a specified folder.
     * <p> @param folder String Folder URI of interest.
     * <p> @return com.aspose.email.ExchangeMessageInfoCollection
     * Collection of messages.<p>
     */
    public final ExchangeMessageInfoCollection listMessages(String folder) {
        // Options 0 means this folder only, no attachment details and no limit.
        return listMessagesByOption(folder, 0);
    }

    /**
     * Fetches a list of message details for a specified folder.
     * <p> @param folder String Folder URI of interest.
     * @param maxNumberOfMessages int Specifies maximum number of
     * messages you want to fetch.
     * <p> @return com.aspose.email.ExchangeMessageInfoCollection
     * Collection of messages.<p>
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages) {
        // Same as listMessagesByMaxNumberOfMessages; -1 means no limit and other values go to
        // sendRange.
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    /**
     * Fetches a list of message details for a specified folder.
     * <p> @param folder String Folder URI
     * @param maxNumberOfMessages int Specifies maximum number of
     * messages you want to fetch.
     * <p> @return com.aspose.email.ExchangeMessageInfoCollection
     * Collection of messages.<p>
     */
    public final ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages) {
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    /**
     * Searches for a specified folder under a parent folder.
     * <p> @param parentFolderUri String URI for the parent
     * folder.
     * <p> @param folderName String (Display) name of the
     * subfolder to search for.
     * <p> @return boolean If a folder matching the given
     * criteria is found, true; otherwise false.<p>
     */
    public final boolean folderExists(String parentFolderUri, String folderName) {
        // Passes a one-element array that is then discarded and returns only the boolean.
        return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[] { null });
    }

    /**
     * Lookup table shared by the switches in this class. The literal operators '=', '!=', '<' and
     * '>=' sit at zero-based positions 23, 25, 26 and 27, the same numbers as the cases that
     * handle them in buildRestrictionString; the switches use codes 0 to 5 for folder properties,
     * 6 to 19 for query fields, 20 to 27 for operators and 28 to 38 for contact fields.
     */
    private static final com.aspose.email.internal.collections.CategoryMapping propertyNameMap = new com.aspose.email.internal.collections.CategoryMapping(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "",
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "", StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "=",
            StringDecoder.decode(new byte[] {}), "!=", "<", ">=", "", "", "", "",
            "", "", "", "", "", "", "");
}
