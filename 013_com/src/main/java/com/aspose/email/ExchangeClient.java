/*
 * Talks to a mail server over HTTP on behalf of one mailbox: network operations build a connection
 * through createMethodRequest, write an optional XML, MIME or contact body, open the response and
 * then either check the status code or parse the XML reply with a reader driven by element depth.
 * Listings go through queryItems and parseResponse, and property lookups through queryProperties
 * and parseFolderProperties; the results become folder, message and contact objects. Special
 * folder URIs come from getMailboxInfo, which is fetched on first use and then cached. Backup and
 * restore copy folder trees between the server and a PST storage, matching messages by subject and
 * date. The static operatorMap table maps lower-cased names to the case numbers used by several
 * parsers.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.lang.CharUtil;
import com.aspose.email.internal.lang.DoubleParser;
import com.aspose.email.internal.lang.FloatParser;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.lang.IntegerParser;
import com.aspose.email.internal.lang.ListLabelFormatter;
import com.aspose.email.internal.b.LongParser;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.util.RandomGenerator;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.runtime.NumberConverter;
import com.aspose.email.internal.security.ClientCertificate;
import com.aspose.email.internal.streams.DeferredWriter;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.strings.StringSplitter;
import com.aspose.email.internal.xml.ContactEncoder;
import com.aspose.email.internal.xml.FolderNode;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.internal.xml.XmlTextWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Iterator;

/** 
 This class fetches, stores and deletes mails from a MS Exchange server.
*/
public final class ExchangeClient extends ExchangeClientBase {
    /**
     * Cache for getMailboxInfo(). It stays null until the first call, which queries the server
     * once; send, createContact, listPublicFolders and restore then read special folder URIs from
     * the stored object without further requests.
     */
    private ExchangeMailboxInfo mailboxInfo;

    /**
     * Read by createRequest for each new connection, so changing it affects only requests created
     * afterwards, not connections already built.
     */
    private boolean sendChunked;

    /** 
@return The client certificate used for requests.
    */
    public final ClientCertificate getClientCertificate() {
        return clientCertificate;
    }

    public final void setClientCertificate(ClientCertificate value) {
        clientCertificate = value;
    }

    private ClientCertificate clientCertificate;

    /** 
@return Enables or disables Keep-Alive. The default value is true.
    */
    public final boolean getKeepAlive() {
        return keepAlive;
    }

    public final void setKeepAlive(boolean value) {
        keepAlive = value;
    }

    /**
     * Every constructor sets it to true. createRequest copies it onto each new connection, so a
     * change affects only later requests.
     */
    private boolean preAuthenticate;

    /** 
@return Enables or disables preauthentication. The default value is true.
    */
    public final boolean getPreAuthenticate() {
        return preAuthenticate;
    }

    public final void setPreAuthenticate(boolean value) {
        preAuthenticate = value;
    }

    /**
     * Every constructor sets it to true. Like the other flags, it is copied onto each connection
     * when createRequest builds it.
     */
    private boolean keepAlive;

    /** 
 Gets and sets encoding for server requests.
*/
    public final Charset getEncoding() {
        // Converts the stored Encodings value to a Java Charset on every call, so the getter
        // reflects the latest setEncoding or setEncoder call.
        return CharsetResolver.getCharset(getEncoder());
    }

    Encodings getEncoder() {
        return encoder;
    }

    public final void setEncoding(Charset value) {
        // Only the converted Encodings value is stored; the Charset object passed in is not kept.
        setEncoder(Encodings.fromCharset(value));
    }

    void setEncoder(Encodings encoder) {
        this.encoder = encoder;
    }

    /**
     * Encoding used to size request bodies: getMailboxSize, fetchNamedProperties, queryProperties,
     * queryItems and requestContacts set the content length from encoder.getByteCount before
     * writing the body. The constructors start it at Encodings.getDefault().
     */
    private Encodings encoder;

    /** 
@return Identifies the user and contains mailbox URIs for special folders.
    */
    public final ExchangeMailboxInfo getMailboxInfo() {
        // Lazy cache. The first call asks the server about the client's own mailbox (a null name)
        // and stores the result, and later calls return the stored object without a request. If
        // the query throws, the field stays null, so the next call tries again.
        ExchangeMailboxInfo i = mailboxInfo;

        if (mailboxInfo == null) {
            mailboxInfo = getMailboxInfo(null);
            i = mailboxInfo;
        }

        return i;
    }

    /** 
@return The content of the request is sent to the server as  "Transfer-encoding: chunked".
    */
    public final boolean getSendChunked() {
        return sendChunked;
    }

    public final void setSendChunked(boolean value) {
        sendChunked = value;
    }

    /** 
@param mailboxUri The string that contains URI specific to the user's mailbox.
@param username The string that identifies the user.
@param password The password of the user.
    */
    public ExchangeClient(String mailboxUri, String username, String password) {
        // The URI is encoded and paired with a credential built from the user name and password,
        // then passed to the base class. That call runs before the null and empty checks below.
        super(HttpUtility.encodeUri(mailboxUri), new NetworkCredential(username, password), null);

        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (mailboxUri.length()
                == 0) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        // Defaults shared by all three constructors: pre-authentication and keep-alive are on, the
        // default encoding is used, the final allowRedirects and sendContentLength flags are set
        // to true, and the log settings are reset last.
        preAuthenticate = true;
        encoder = Encodings.getDefault();
        keepAlive = true;
        allowRedirects = true;
        sendContentLength = true;
        resetLogSettings();
    }

    /** 
@param mailboxUri The string that contains URI specific to the user's mailbox.
@param username The string that identifies the user within specified domain.
@param password The password of the user.
@param domain The domain of the user.
    */
    public ExchangeClient(String mailboxUri, String username, String password, String domain) {
        // Same as the three-argument constructor, except that the credential also carries the
        // domain.
        super(HttpUtility.encodeUri(mailboxUri), new NetworkCredential(username, password, domain), null);

        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        preAuthenticate = true;
        encoder = Encodings.getDefault();
        keepAlive = true;
        allowRedirects = true;
        sendContentLength = true;
        resetLogSettings();
    }

    /** 
@param mailboxUri The string that contains URI specific to the user's mailbox.
@param credentials The credentials applied to the requests.
    */
    public ExchangeClient(String mailboxUri, ICredentials credentials) {
        // Uses the caller's credentials object as given. Unlike the other two constructors, this
        // one also rejects a null credentials argument.
        super(HttpUtility.encodeUri(mailboxUri), credentials, null);

        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (mailboxUri.length()
                == 0) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }
        if (credentials == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        preAuthenticate = true;
        encoder = Encodings.getDefault();
        keepAlive = true;
        allowRedirects = true;
        sendContentLength = true;
        resetLogSettings();
    }

    /** 
 Move message.
@param msgInfo a message to move.
@param destinationFolderUri a folder to relocate the item.
    */
    public final void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri) {
        // The item moved is the message's unique URI. The destination is trimmed only for the
        // emptiness test, so a value made only of spaces is rejected, while a value with
        // surrounding spaces is passed on untrimmed.
        if (msgInfo == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (destinationFolderUri == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri))) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        // Delegates with overwrite false, wrapping the single URI in a one-element array for
        // moveItems.
        moveItems(destinationFolderUri, false, new String[] {msgInfo.getUniqueUri()});
    }

    /** 
@param msgInfo a message to move.
@param destinationFolderUri a folder to relocate the item.
@param overwrite indicates whether to overwrite a message in the target folder if it has the same name.
    */
    public final void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri, boolean overwrite) {
        // Same checks as the two-argument form; the overwrite flag is passed through unchanged to
        // the copy request.
        if (msgInfo == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (destinationFolderUri == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri))) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        moveItems(destinationFolderUri, overwrite, new String[] {msgInfo.getUniqueUri()});
    }

    /** 
 Move message.
@param destinationFolderUri a folder to relocate the item.
@param messageUri a message to move.
    */
    public final void moveMessage(String destinationFolderUri, String messageUri) {
        // Unlike the overloads that take ExchangeMessageInfo, these string forms do not trim, so a
        // destination made only of spaces passes the check.
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        moveItems(destinationFolderUri, false, new String[] {messageUri});
    }

    /** 
 Move message.
@param destinationFolderUri a folder to relocate the item.
@param overwrite indicates whether to overwrite a message in the target folder if it has the same name.
@param messageUri a message to move
    */
    public final void moveMessage(String destinationFolderUri, boolean overwrite, String messageUri) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        moveItems(destinationFolderUri, overwrite, new String[] {messageUri});
    }

    /** 
 Move items.
@param destinationFolderUri a folder to relocate the items.
@param itemsUriArray a list of URIs of the elements to move.
    */
    public final void moveItems(String destinationFolderUri, String... itemsUriArray) {
        moveItems(destinationFolderUri, false, itemsUriArray);
    }

    /** 
 Move items.
@param destinationFolderUri a folder to relocate the items.
@param overwrite indicates whether to overwrite a message in the target folder if it has the same name.
@param itemsUriArray a list of URIs of the elements to move.
    */
    public final void moveItems(String destinationFolderUri, boolean overwrite, String... itemsUriArray) {
        // All arguments are checked before any request, so a null or empty URI list causes no
        // server traffic at all.
        if (StringHelper.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));

        }
        if (itemsUriArray == null) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }
        if (itemsUriArray.length == 0) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        // One random source serves every item in the call, so items named within the same clock
        // tick still get different numeric suffixes.
        RandomGenerator renamer = new RandomGenerator();

        // Items are processed in array order with one request each. An exception from copyItem
        // stops the loop, and the items before it stay processed.
        for (String itemUri : itemsUriArray) {
            boolean flag = true;

            while (flag) {
                // The target name is built inside the destination folder from the current tick
                // count, a GUID with its dashes removed (32 hex digits) and a random number, in
                // the shape destination + "/" + ticks + "-" + hex + "-" + n. This keeps new names
                // from colliding with items already there.
                final String newName = StringHelper.concatAll(new String[] {destinationFolderUri, "/",
                        LongParser.toText(DateTime.getNow().getTicks()), "-",
                        StringHelper.replace(GuidGenerator.newGuid().toString(), "-", ""), "-",
                        NumberFormatter.toText(renamer.next())});

                // Passes the client's timeout and the caller's overwrite flag; the root-folder
                // flag is false here.
                copyItem(itemUri, newName, overwrite, false, DefaultStrings.defaultString, getTimeout());
                flag = false;
                break;
            }
        }
    }

    /**
     * Sends one request to the source item, carrying the destination URI, a label, and the
     * overwrite and root-folder options as headers, with a timeout chosen by the caller. The
     * response is opened and closed but its status code is not read. moveItems and send both go
     * through this method.
     */
    private void copyItem(String itemUri, String destUri, boolean overwrite, boolean noRootFolder, String label, int timeout) {
        HttpResponseReader response = null;

        try {
            HttpRequestConnection request = createMethodRequest(zbpb.a(new byte[]{}), itemUri);
            request.getHeaders().put(zbpb.a(new byte[]{}), destUri);
            request.getHeaders().put(zbpb.a(new byte[]{}), label);
            // The timeout is chosen per call: moveItems passes the client timeout, while send
            // passes a full day.
            request.setTimeout(timeout);
            request.getHeaders().put(zbpb.a(new byte[]{}), overwrite ? "" : "");
            request.getHeaders().put(zbpb.a(new byte[]{}), noRootFolder ? "" : "");

            // Opening the response is what sends the request. The finally block closes the
            // response only if it was obtained.
            response = request.openResponse();
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /** 
 Returns the total size of contents on the Exchange Server.
@return The total size of contents on the Exchange Server.
    */
    public final long getMailboxSize() {
        // A null mailbox makes resolveFolderUri fall back to the client's own mailbox URI.
        return getMailboxSize(null);
    }

    /** 
 Returns the total size of contents on the Exchange Server for specified mailbox.
@param mailbox Mailbox to calculate size for.
@return The total size of contents on the Exchange Server.
    */
    public final long getMailboxSize(String mailbox) {

        // Format template with one placeholder, which is filled with the resolved folder URI
        // before buildItemRequest wraps it as the restriction.
        final String requestStart = zbpb.a(new byte[]{});

        HttpResponseReader response = null;
        // Resolved before the try block, so the URI is known before any connection is created.
        String folderUri = resolveFolderUri(mailbox);

        try {
            // Stored in the shared currentRequest field, which every request-building query method
            // overwrites.
            currentRequest = createMethodRequest(zbpb.a(new byte[]{}), folderUri);
            String request = buildItemRequest(StringHelper.format(requestStart, new Object[] {folderUri}), null, null);

            currentRequest.setAccept(zbpb.a(new byte[]{}));
            currentRequest.getHeaders().put(zbpb.a(new byte[]{}), "");

            // The content length is computed with the client encoder before the writer produces
            // the body, so the encoder and the writer must agree on the byte count of the request
            // text.
            currentRequest.setContentLength(encoder.getByteCount(request));
            StreamWriter writer = new StreamWriter(currentRequest.getOutputStream());

            try {
                writer.write(request);
            } finally {
                writer.close();
            }

            // sumSizes closes the content stream itself; the finally block below closes the
            // response.
            response = currentRequest.openResponse();
            Stream contentStream = response.getContentStream();

            return sumSizes(contentStream);
        } catch (RuntimeException ex) {
            throw ex;
        } finally {
            if (response != null) {
                response.close();
            }

        }
    }

    /** 
@return Version information reported by the server.
    */
    public final String getVersionInfo() {
        // The request body is a format template filled with the mailbox URI and encoded with the
        // default encoding. Its byte length becomes the content length.
        byte[] data = Encodings.getDefault().getBytes(StringHelper.format(zbpb.a(new byte[]{}), new Object[] {getMailboxUri()}));

        HttpRequestConnection request = createMethodRequest(zbpb.a(new byte[]{}), getMailboxUri());
        request.setContentLength(data.length);
        request.setAccept(zbpb.a(new byte[]{}));
        // The output stream is disposed before the response is opened, which completes the body
        // before sending.
        Stream stream = request.getOutputStream();
        try {
            stream.write(data, 0, data.length);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
        HttpResponseReader response = request.openResponse();
        try {
            // Only one response header is read and the body is ignored. The result is whatever
            // that header holds, cast to String.
            return (String) response.getHeaders().get(zbpb.a(new byte[]{}));
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /** 
 Returns mailbox information.
@param mailbox Name of the mailbox; if it is not specified, the mailbox URI of the client is used.
@return mailbox information. 
    */
    public final ExchangeMailboxInfo getMailboxInfo(String mailbox) {
        // Starts from the folder list that MailboxFolderUris defines; each known folder
        // contributes its name and namespace to a single property query.
        MailboxFolderUris folderUris = new MailboxFolderUris();
        String requestedUri;

        try {
            requestedUri = resolveFolderUri(mailbox);
            // One name and namespace pair per known folder, in the same order as getFolders().
            StringPair[] names = new StringPair[folderUris.getFolders().length];

            for (int i = 0; i < folderUris.getFolders().length; i++) {
                String name = folderUris.getFolders()[i].getName();
                String namespace = folderUris.getFolders()[i].getNamespace();
                names[i] = new StringPair(name, namespace);
            }

            // A single query returns all folder properties. parseFolderProperties stores each
            // element's namespace URI as its data type, which is why the match below compares the
            // namespace with getDataType().
            PropertyRecord3[] list = queryProperties(requestedUri, names);

            // Nested scan that compares every known folder with every returned record. A folder
            // with no match keeps whatever URI it already had, and a later matching record
            // overwrites an earlier one.
            for (int i = 0; i < folderUris.getFolders().length; i++) {
                for (int j = 0; j < list.length; j++) {
                    if (StringHelper.areEqual(folderUris.getFolders()[i].getName(),
                            list[j].getName()) && StringHelper.areEqual(
                            folderUris.getFolders()[i].getNamespace(), list[j].getDataType())) {
                        // Server values are URL-escaped. decodeUrl turns, for example, %20 into a
                        // space before the value is stored.
                        folderUris.getFolders()[i].setUri(decodeUrl(list[j].getValue()));
                    }
                }
            }

            // The recorded mailbox URI is the resolved one, so a named mailbox gets its own URI
            // built from the host.
            folderUris.setMailboxUri(requestedUri);
            return folderUris;
        } catch (ExchangeException ve) {
            throw ve;
        } catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        }
    }

    /** 
 List message headers.
@param folder Folder URI.
@param messageClass Message class template.
@param recursive Whether to search the subfolders too.
@return List of messages that obey the message class template.
    */
    public final ExchangeMessageInfoCollection listMessages(String folder, String messageClass, boolean recursive) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        // Two templates: the deep one also searches below the folder, the shallow one only the
        // folder itself. Both are formatted with the encoded folder URI as {0} and the message
        // class as {1}.
        final String templateShallow = StringHelper.concatAll(new String[] {});
        final String templateDeep = StringHelper.concatAll(new String[] {});

        String uriQuoted = HttpUtility.encodeUri(folder);
        // The folder is encoded once, and the same encoded text serves as both the request target
        // and the first template argument.
        ItemInfo[] entries = queryItems(uriQuoted,
                StringHelper.format(recursive ? templateDeep : templateShallow, new Object[] {uriQuoted,
                        messageClass}), -1);
        // Each ItemInfo from the parsed response becomes one message entry in the collection.
        return MessageInfoCollection.create(entries);
    }

    public final ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
        // Bit 1 of the options value selects recursion, so true maps to 1 and false to 0. No other
        // option bit is set, and -1 is passed as the maximum count.
        return listMessagesByOption(folder, -1, recursive ? 1 : 0);
    }

    /** 
 List messages.
@param folder a folder to list messages from.
@param query Search request.
@return returns list of messages.
    */
    public final ExchangeMessageInfoCollection listMessages(String folder, String query) {
        // The caller supplies the whole query text. It is URI-encoded before sending, just like
        // the folder.
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(query)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        ItemInfo[] infos = queryItems(HttpUtility.encodeUri(folder), HttpUtility.encodeUri(query), -1);

        return MessageInfoCollection.create(infos);
    }

    /** 
 List messages.
@param folder Where to search.
@param query Search preferences.
@param recursive Whether to search the subfolders too.
@return Collection of messages.
    */
    public final ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
        }

        if (query == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
        }

        // The folder is encoded before the template is formatted, so the query and the request
        // target carry the same encoded URI.
        String folderUri = HttpUtility.encodeUri(folder);
        final String reqShallow = StringHelper.concatAll(new String[] {});
        final String reqDeep = StringHelper.concatAll(new String[] {});
        // The MailQuery is rendered as an XML tree, turned into restriction text by buildQueryXml,
        // and that text is then URI-encoded.
        String xmlQuery = HttpUtility.encodeUri(buildQueryXml(query));
        // The recursive flag picks the deep or shallow template; {0} is the folder and {1} the
        // restriction.
        String request = StringHelper.format(recursive ? reqDeep : reqShallow, new Object[] {folderUri,
                xmlQuery});
        int maxItems = -1;
        ItemInfo[] info = queryItems(folderUri, request, maxItems);
        return MessageInfoCollection.create(info);
    }

    /** 
 List message with specified unique message identifier.
@param folder Folder URI.
@param messageId Unique message identifier.
@return Collection of messages that match the identifier.
    */
    public final ExchangeMessageInfoCollection listMessagesById(String folder, String messageId) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(messageId)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        // Identifiers are compared in angle-bracket form, so missing brackets are added: "abc"
        // becomes "<abc>", "<abc" becomes "<abc>" and "abc>" becomes "<abc>". A value that is
        // already wrapped is left unchanged.
        if (!StringHelper.startsWith(messageId, "<")) {
            messageId = StringHelper.concatAll(new String[] {"<", messageId});
        }
        if (!StringHelper.endsWith(messageId, ">")) {
            messageId = StringHelper.concat(messageId, ">");
        }

        final String queryBy = StringHelper.concatAll(new String[] {});
        // The formatted query goes through listMessages(folder, query), which encodes both the
        // folder and the query.
        return listMessages(folder, StringHelper.format(queryBy, new Object[] {folder, messageId}));
    }

    /** 
 List messages.
@param folder Folder URI.
@param options Operating mode.
@return Collection of messages.
    */
    public final ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
        // Forwards -1 as the maximum message count together with the caller's option bits.
        return listMessagesByOption(folder, -1, options);
    }

    /** 
 Method downloads raw message from MS Exchange server and saves it to file.
@param messageUri relative message Uri.
@param path Full filename to save EML message.
    */
    public final void saveMessage(String messageUri, String path) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (messageUri.length()
                == 0) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }
        if (path == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (path.length() == 0) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        // The URI is encoded here, so callers pass it in plain form.
        String encodedUri = HttpUtility.encodeUri(messageUri);
        HttpRequestConnection request = createMethodRequest(zbpb.a(new byte[]{}), encodedUri);
        request.getHeaders().put(zbpb.a(new byte[]{}), "");

        // The file is opened before the request is sent, and the finally block disposes it whether
        // or not the download succeeds.
        FileStream s = new FileStream(path, 2, 2);

        try {
            // Opening the response sends the request. Its content stream is then read in 1 KB
            // blocks.
            Stream responseStream = request.openResponse().getContentStream();
            byte[] bytes = new byte[1024];
            // Each read pairs beginRead with endRead in a single expression. A count of 0 ends the
            // loop, so an empty body writes no bytes to the file.
            int count = responseStream.endRead(
                    responseStream.beginRead(bytes, 0, bytes.length, null, null));

            while (count > 0) {
                s.write(bytes, 0, count);
                count = responseStream.endRead(
                        responseStream.beginRead(bytes, 0, bytes.length, null, null));
            }

            responseStream.close();

            // In metered mode the whole file stream is reported once after the copy, whereas
            // saveMessageInternal reports each block as it arrives.
            if (LicenseState.isMetered()) {
                Metered.trackStream(s);
            }

        } finally {
            if (s != null) {
                s.dispose();
            }
        }
    }

    /** 
 Method downloads raw message from MS Exchange server and saves it to stream.
@param messageUri relative message Uri.
@param stream Stream to save EML message.
    */
    public final void saveMessage(String messageUri, OutputStream stream) {
        // The Java output stream is wrapped by DeferredWriter and StreamCallback, which give
        // saveMessageInternal an internal Stream to write into.
        DeferredWriter.run(new StreamCallback(stream) {
            @Override
            public void process(Stream baseStream) {
                ExchangeClient.this.saveMessageInternal(messageUri, baseStream);
            }
        });
    }

    /**
     * Copies the raw message body into the caller's stream and neither closes nor rewinds it. The
     * caller keeps ownership and handles the position, as loadMailMessage does by resetting to 0
     * afterwards.
     */
    public void saveMessageInternal(String messageUri, Stream stream) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}),
                    zbpb.a(new byte[]{}));
        }
        if (stream == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        // The URI is encoded here before the request is created, as in the file-based overload.
        String encodedUri = HttpUtility.encodeUri(messageUri);
        HttpRequestConnection request = createMethodRequest(zbpb.a(new byte[]{}), encodedUri);
        request.getHeaders().put(zbpb.a(new byte[]{}), "");

        // Blocks of up to 1024 bytes are written as they arrive. In metered mode each block's byte
        // count is reported before the block is written.
        Stream responseStream = request.openResponse().getContentStream();
        byte[] bytes = new byte[1024];
        int count = responseStream.endRead(
                responseStream.beginRead(bytes, 0, bytes.length, null, null));

        while (count > 0) {
            if (LicenseState.isMetered()) {
                Metered.trackBytes(count);
            }
            stream.write(bytes, 0, count);
            count = responseStream.endRead(
                    responseStream.beginRead(bytes, 0, bytes.length, null, null));
        }

        responseStream.close();
    }

    /** 
 Upload and send message.
@param message Mail message to send.
    */
    public final void send(MailMessage message) {
        // The caller's message is modified: its draft flag is cleared before saving.
        // appendMessage, by contrast, clones the message before changing the flag.
        if (message == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        message.isDraft(false);
        // A new GUID names the temporary item in the Drafts folder, so two sends do not share a
        // path.
        String draftName = GuidGenerator.newGuid().toString();

        // getMailboxInfo() may run its one-time mailbox query here if nothing has called it yet.
        String draftPath = StringHelper.concatAll(new String[] {getMailboxInfo().getDraftsUri(), "/", draftName, zbpb.a(new byte[]{})});
        HttpResponseReader response = null;
        try {

            HttpRequestConnection request = createMethodRequest(zbpb.a(new byte[]{}), draftPath);
            MemoryStream inputStream = new MemoryStream();

            try {
                // The message is first written as EML into memory, because the content length must
                // be known before the request body is written.
                message.saveEml(inputStream);
                inputStream.setPosition(0L);
                byte[] bytes = inputStream.toArray();
                request.setContentLength(bytes.length);

                Stream requestStream = request.getOutputStream();
                if (requestStream != null) {
                    requestStream.write(bytes, 0, bytes.length);
                    requestStream.close();
                }

            } finally {
                if (inputStream != null) {
                    inputStream.dispose();
                }

            }
            response = request.openResponse();

            // Only status 201 counts as a created draft; any other status stops the send before
            // submission.
            if (response.getStatusCode()
                    != 201) {
                throw new ExchangeException(zbpb.a(new byte[]{}));
            }

            // The draft is then copied to the submission URI with a timeout of 24 * 60 * 60 * 1000
            // = 86,400,000 ms, one day. The overwrite and root-folder flags are both false.
            copyItem(draftPath, getMailboxInfo().getSubmissionUri(), false, false, DefaultStrings.defaultString, 24 * 60 * 60 * 1000);
        } catch (ExchangeException ve) {
            throw ve;
        } catch (RuntimeException ex) {
            throw new ExchangeException(zbpb.a(new byte[]{}), ex);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /** 
 Set mail message read flag.
@param messageUri Message uri.
    */
    public final void setReadFlag(String messageUri) {
        // Delegates with suppressReceipt set to true.
        setReadFlag(messageUri, true);
    }

    /** 
 Set mail message read flag.
@param messageUri Message uri.
@param suppressReceipt Receipt suppression flag.
    */
    public final void setReadFlag(String messageUri, boolean suppressReceipt) {
        if (StringHelper.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));

        }
        // The request body comes from a template. The response is opened only to send the request,
        // then closed without checking its status.
        final String templateRequest = StringHelper.concatAll(new String[] {});
        String request = StringHelper.format(templateRequest, new Object[] {});
        HttpRequestConnection connection = createMethodRequest(zbpb.a(new byte[]{}), messageUri);
        connection.setAccept(zbpb.a(new byte[]{}));
        // The content length uses the default encoding, not the client encoder set through
        // setEncoding.
        connection.setContentLength(Encodings.getDefault().getBytes(request).length);

        StreamWriter r = new StreamWriter(connection.getOutputStream());
        try {
            r.write(request);
        } finally {
            r.close();
        }

        HttpResponseReader response = connection.openResponse();

        response.close();
    }

    /** 
 List available public folders on Exchange server.
@return List of folders under Public Folder hierarchy.
    */
    public final ExchangeFolderInfoCollection listPublicFolders() {
        // The public folder root is built from the scheme and host of the mailbox root URI, plus
        // the port when it is not the default one, followed by a fixed path.
        RequestContext context = new RequestContext(getMailboxInfo().getRootUri());
        TextBuffer publicUri = new TextBuffer();
        publicUri.appendFormat(zbpb.a(new byte[]{}), new Object[] {context.getScheme(), context.getHost()});

        if (!context.isDefaultPort()) {
            publicUri.appendFormat(zbpb.a(new byte[]{}), new Object[] {Integer.valueOf(context.getPort())});
        }

        publicUri.append(zbpb.a(new byte[]{}));
        // From here, listing works like any other subfolder listing.
        return listSubFolders(publicUri.toString());
    }

    /** 
 List sub folders.
@param parentFolderUri which folders to list
@return collection of sub folders
    */
    public final ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        // A null folder name makes listFolders request all direct children rather than one named
        // folder.
        return listFolders(parentFolderUri, null);
    }

    /** 
 Fetch message from Exchange Server by message Uri.
@param messageUri Message URI.
@return mail message
    */
    public final MailMessage fetchMessage(String messageUri) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (messageUri.length()
                == 0) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }
        // The URI is encoded once here and passed to loadMailMessage, which downloads the raw body
        // and parses it.
        return loadMailMessage(HttpUtility.encodeUri(messageUri));
    }

    /** 
 Fetch message from MS Exchange server by message Uri.
@param messageUri Message Uri.
@return message.
    */
    public final MapiMessage fetchMapiMessage(String messageUri) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (messageUri.length()
                == 0) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }
        // Two requests are made: one for the MIME body and one for the named properties. Their
        // results are merged after the MailMessage is converted.
        MailMessage msg = fetchMessage(messageUri);
        NamedPropertyInfo[] fetchNamedProperties = fetchNamedProperties(HttpUtility.encodeUri(messageUri));
        MapiMessage msgInfo = MapiMessage.fromMailMessage(msg);
        // Writes the fetched named properties into the converted message's property storage; see
        // applyNamedProperties.
        applyNamedProperties(msgInfo, fetchNamedProperties);
        return msgInfo;
    }

    /**
     * Adds each fetched named property to the message and records its name in two mapping streams
     * taken from the property storage. The stream under key 262402 holds length-prefixed UTF-16
     * names; the one under key 196866 holds 8-byte entries made of the name offset, the constant 5
     * and the entry index. Both start from their existing data, so new entries follow those
     * already present, and both are written back at the end.
     */
    private void applyNamedProperties(MapiMessage msgInfo, NamedPropertyInfo[] namedPropertyInfo) {
        MemoryStream stream = new MemoryStream();
        try {
            // Existing name data is copied in first, so new names get offsets after it.
            stream.write(msgInfo.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData(), 0, msgInfo.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData().length);
            MemoryStream dataStream = new MemoryStream();
            try {
                dataStream.write(msgInfo.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData(), 0, msgInfo.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData().length);
                for (NamedPropertyInfo info : namedPropertyInfo) {
                    // One particular property name is not stored as a named property; its value
                    // becomes the message's transport headers instead.
                    if (zbpb.a(new byte[]{}).equals(info.getName())) {

                        msgInfo.setTransportHeaders(info.getValue());
                    } else {
                        String valString = HttpUtility.htmlDecode(info.getValue());
                        // The new name's offset is the current length of the name stream, masked
                        // to an unsigned 32-bit value.
                        long position = stream.getLength() & 0xFFFFFFFFL;
                        // Names are stored as UTF-16 bytes, so a 3-character name gives 6 bytes.
                        byte[] data = Encodings.getUnicode().getBytes(info.getName());

                        // Each name is prefixed with its byte length as a 32-bit integer, so a
                        // 3-character name writes 4 + 6 = 10 bytes.
                        stream.write(BitConverter.getBytesInt32(data.length), 0, 4);
                        stream.write(data, 0, data.length);

                        // Pads with zero bytes up to the next multiple of 4. After 10 bytes, 4 -
                        // 10 % 4 = 2 zeros bring the total to 12; a length already divisible by 4
                        // gets no padding.
                        if (stream.getLength() % 4L > 0L) {
                            stream.write(new byte[(int)(4L - stream.getLength() % 4L)], 0, (int)(4L - stream.getLength() % 4L));
                        }
                        // Each mapping entry is 8 bytes, so the entry index is the current length
                        // divided by 8. After 3 entries (24 bytes) the next index is 3.
                        int infoNumber = (int)(dataStream.getLength() / 8L);
                        final int valueOffset = 5;
                        // Entry layout: a 4-byte name offset, a 2-byte value of 5 and a 2-byte
                        // entry index.
                        dataStream.write(BitConverter.getBytesUInt32(position), 0, 4);
                        dataStream.write(BitConverter.getBytesUInt16(valueOffset), 0, 2);
                        dataStream.write(BitConverter.getBytesUInt16(infoNumber), 0, 2);
                        // Addition binds tighter than the shift, so the key is ((32768 + index) <<
                        // 16) | type. Index 0 with type 3 gives 0x80000000 | 3 = 0x80000003, and
                        // index 1 gives 0x80010003.
                        long propInfoKey = 32768L + (infoNumber & 0xFFFF) << 16 | info.getType() & 0xFFFFFFFFL;
                        // Textual name built from a prefix and the key; only the default branch
                        // below uses it.
                        String propName = StringHelper.concatAll(new String[] {zbpb.a(new byte[]{}), LongParser.format(propInfoKey, "")});
                        // Fixed-size values are copied into this 8-byte buffer, and the unused
                        // bytes stay zero.
                        byte[] val = new byte[8];
                        MapiProperty namedProp;
                        // The type code picks the conversion. 2 and 11 store a 16-bit value, 3 a
                        // 32-bit integer, 4 a float, 5 a double, 6 a float scaled by 10000 into a
                        // 64-bit integer, 20 a 64-bit integer and 64 a parsed date. Any other type
                        // stores the text as UTF-8 bytes.
                        switch (info.getType()) {
                            case 2:
                            case 11:
                                Array.boxing(BitConverter.getBytesInt16(ListLabelFormatter.parse(valString))).copyTo(Array.boxing(val), 0);
                                namedProp = new MapiProperty(propInfoKey, val);
                                break;
                            case 3:
                                Array.boxing(BitConverter.getBytesInt32(NumberFormatter.parse(valString))).copyTo(Array.boxing(val), 0);
                                namedProp = new MapiProperty(propInfoKey, val);
                                break;
                            case 4:
                                Array.boxing(BitConverter.getBytesSingle(FloatParser.parse(valString))).copyTo(Array.boxing(val), 0);
                                namedProp = new MapiProperty(propInfoKey, val);
                                break;
                            case 5:
                                namedProp = new MapiProperty(propInfoKey, BitConverter.getBytesDouble(DoubleParser.parse(valString)));
                                break;
                            case 6: {
                                // The value is scaled by 10000 and cast to a 64-bit integer, so
                                // "1.5" becomes 15000.
                                long currencyValueInt64 = NumberConverter.castToInt64(FloatParser.parse(valString) * 10000.0F, 13);
                                namedProp = new MapiProperty(propInfoKey, BitConverter.getBytesInt64(currencyValueInt64));
                                break;
                            }
                            case 20:
                                namedProp = new MapiProperty(propInfoKey, BitConverter.getBytesInt64(LongParser.parse(valString)));
                                break;
                            case 64:
                                // Dates are parsed from text and converted by
                                // MapiProperty.fromDateTime instead of being written as raw bytes.
                                namedProp = MapiProperty.fromDateTime(propInfoKey, DateTime.parse(valString).Clone());
                                break;
                            default:
                                namedProp = new MapiProperty(propName, propInfoKey, 6L, Encodings.getUtf8().getBytes(valString));
                                break;
                        }

                        //apply property
                        msgInfo.namedProperties.add(propInfoKey, namedProp);

                        //apply named property mapping
                        long nameCrc = MapiPropertyHelper.computeChecksum(data);

                        // The mapping key comes from the checksum of the UTF-16 name. ((crc ^ 5) %
                        // 31) picks one of 31 buckets, and the key is ((4096 + bucket) << 16) |
                        // 0x102, so bucket 0 gives 0x10000102 and bucket 30 gives 0x101E0102.
                        long propId = 4096L + (((nameCrc & 0xFFFFFFFFL ^ 5L) & 0xFFFFFFFFL) % 31L & 0xFFFFFFFFL) << 16 | 0x102L;
                        // Bucket entry: a 4-byte checksum, a 2-byte value of 5 and a 2-byte entry
                        // index, mirroring the layout of the entry stream.
                        byte[] propData = new byte[8];
                        Array.boxing(BitConverter.getBytesUInt32(nameCrc)).copyTo(Array.boxing(propData), 0);
                        Array.boxing(BitConverter.getBytesUInt16(5)).copyTo(Array.boxing(propData), 4);
                        Array.boxing(BitConverter.getBytesUInt16(infoNumber)).copyTo(Array.boxing(propData), 6);

                        // A name that falls into an existing bucket is appended to it: the
                        // bucket's data grows by 8 bytes, with the old entries kept first.
                        if (msgInfo.namedPropertyMappingStorage.getProperties().containsKey(propId)) {
                            byte[] newBytes = new byte[msgInfo.namedPropertyMappingStorage.getProperties().get_Item(propId).getData().length + 8];
                            Array.boxing(msgInfo.namedPropertyMappingStorage.getProperties().get_Item(propId).getData()).copyTo(Array.boxing(newBytes), 0);
                            Array.boxing(propData).copyTo(Array.boxing(newBytes), newBytes.length - 8);
                            msgInfo.namedPropertyMappingStorage.getProperties().get_Item(propId).setData(newBytes);
                        } else {
                            msgInfo.namedPropertyMappingStorage.getProperties().add(propId, new MapiProperty(propId, propData));
                        }
                    }
                }
                //save named properties
                msgInfo.namedPropertyMappingStorage.getProperties().get_Item(196866L).setData(dataStream.toArray());
            } finally {
                if (dataStream != null) {
                    dataStream.dispose();
                }
            }
            // The name stream is written back last, after the entry stream, once every name has
            // been appended.
            msgInfo.namedPropertyMappingStorage.getProperties().get_Item(262402L).setData(stream.toArray());
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /** 
 Delete message from MS Exchange Server by message Uri.
@param messageUri a message url to delete.
    */
    public final void deleteMessage(String messageUri) {
        // Delegates with suppressReceipt false, so only the delete request is sent.
        deleteMessage(messageUri, false);
    }

    /** 
 Delete message from MS Exchange Server by message Uri.
@param messageUri message url to delete.
@param suppressReceipt <code>true</code> to suppress receipts.
    */
    public final void deleteMessage(String messageUri, boolean suppressReceipt) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (messageUri.length()
                == 0) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }
        HttpResponseReader response = null;
        String encodedUri = HttpUtility.encodeUri(messageUri);
        try {
            final String request = StringHelper.concatAll(new String[] {});
            // When suppressReceipt is set, a separate request with a fixed body is first sent to
            // the message URI as given. Its response is closed without checking the status.
            if (suppressReceipt) {
                HttpRequestConnection connection = createMethodRequest(zbpb.a(new byte[]{}), messageUri);
                connection.setAccept(zbpb.a(new byte[]{}));
                connection.setContentLength(Encodings.getDefault().getBytes(request).length);
                StreamWriter r = new StreamWriter(connection.getOutputStream());
                try {
                    r.write(request);
                } finally {
                    r.close();
                }
                response = connection.openResponse();
                response.close();
            }

            // The delete request targets the encoded URI. Status 204, 200 or 202 counts as
            // success; anything else raises ExchangeException.
            HttpRequestConnection rq = createMethodRequest(zbpb.a(new byte[]{}), encodedUri);
            response = rq.openResponse();

            if (response.getStatusCode()
                    != 204 && /* No Content */ response.getStatusCode()
                    != 200 && /* Ok */ response.getStatusCode()
                    != 202  /* Accepted */) {
                throw new ExchangeException(StringHelper.concatAll(new String[] {}));
            }

        } catch (ExchangeException ve) {
            throw ve;
        } catch (RuntimeException ex) {
            // Other runtime failures are wrapped with their message, so callers see
            // ExchangeException only.
            throw new ExchangeException(ex.getMessage(), ex);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /** 
 Appends message to specified folder.
@param folder Folder to append a message.
@param message Message to append.
@return Relative item Uri.
    */
    public final String appendMessage(String folder, MailMessage message) {
        // A message not flagged as a draft is stored as sent, so the flag already matches and no
        // clone is made.
        return appendMessage(folder, message, !message.isDraft());
    }

    /** 
 Appends message to specified folder.
@param folder Folder to append a message.
@param message Message to append.
@param markAsSent Whether the message is stored as sent.
@return Relative item Uri.
    */
    public final String appendMessage(String folder, MailMessage message,
                                      boolean markAsSent) {
        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", zbpb.a(new byte[]{}));
        }
        if (message == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        boolean isDraft = !markAsSent;

        // The caller's message is cloned before its draft flag changes, so the argument keeps its
        // original state.
        if (message.isDraft() != isDraft) {
            message = message.deepClone();
            message.isDraft(isDraft);
        }

        String newName = GuidGenerator.newGuid().toString();
        // A slash is added only when the folder does not already end with one, so "Inbox" and
        // "Inbox/" both give "Inbox/" followed by the GUID and a suffix.
        char lastChar = folder.charAt(folder.length() - 1);
        String messageUri = StringHelper.concatAll(new String[] {
                lastChar == '/' ? folder : StringHelper.concatAll(new String[] {folder, "/"}), newName,
                zbpb.a(new byte[]{})});
        HttpResponseReader response = null;

        try {
            HttpRequestConnection request = createMethodRequest(zbpb.a(new byte[]{}), messageUri);

            // Items not marked as sent take two requests: an empty one that must return 201, then
            // a second request on the same URI that carries the content.
            if (!markAsSent) {
                request.setContentLength(0L);

                response = request.openResponse();

                if (response.getStatusCode()
                        != 201) {
                    throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[] {response.getStatusDescription()}));
                }

                // The first response is closed before the second request is created; the variable
                // is reused for the final response.
                response.close();
                request = createMethodRequest(zbpb.a(new byte[]{}), messageUri);
            }

            MemoryStream stream = new MemoryStream();
            try {
                message.saveEml(stream);
                stream.setPosition(0L);
                byte[] bytes = stream.toArray();
                request.setContentLength(bytes.length);
                Stream requestStream = request.getOutputStream();
                if (requestStream != null) {
                    requestStream.write(bytes, 0, bytes.length);
                    requestStream.close();
                }
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
            response = request.openResponse();
            // The content upload accepts status 200 or 201.
            if (response.getStatusCode()
                    != 200 && response.getStatusCode()
                    != 201) {
                throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[] {response.getStatusDescription()}));
            }

        } catch (ExchangeException ve) {
            throw ve;
        } catch (RuntimeException ex) {
            throw new ExchangeException(zbpb.a(new byte[]{}), ex);
        } finally {
            if (response != null) {
                response.close();
            }
        }

        // The returned URI is the one built here, not one reported by the server.
        return messageUri;
    }

    /** 
 List messages.
@param folder Folder URI.
@param maxNumberOfMessages Max number of items to list.
@param options Operating mode.
@return Collection of messages.
    */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages,
                                                              int options) {

        if (StringHelper.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        // The encoded folder URI fills {0} of whichever template the recursion bit selects.
        String uri = HttpUtility.encodeUri(folder);
        final String requestNonRecursive = StringHelper.concatAll(new String[] {});
        final String request = StringHelper.concatAll(new String[] {});
        // Option bits: 1 also searches subfolders, and 2 also loads attachment details for each
        // message. For example, 3 does both.
        boolean recursive = (options & 1) == 1;
        // maxNumberOfMessages is forwarded as the count argument of queryItems.
        ItemInfo[] entries = queryItems(uri, StringHelper.format(recursive ? request : requestNonRecursive, new Object[] {uri}), maxNumberOfMessages);
        MessageInfoCollection msgCollection = MessageInfoCollection.create(entries);

        boolean withAttachments = (options & 0x02) == 0x02;

        // Attachment details cost one extra request per message. Each response is parsed like a
        // listing, and every entry that ExchangeAttachmentInfo.parse accepts is added to that
        // message's attachments.
        if (withAttachments) {
            for (ExchangeMessageInfo msgInfo : msgCollection) {
                currentRequest = createMethodRequest(zbpb.a(new byte[]{}), msgInfo.getUniqueUri());
                HttpResponseReader response = currentRequest.openResponse();
                try {
                    XmlReader reader = new XmlReader(response.getContentStream());
                    try {
                        // The first read positions the reader on the document before parseResponse
                        // walks it.
                        reader.read();
                        PropertyInfo responseRecord = parseResponse(reader);
                        ItemInfo[] resp = responseRecord.getEntries();
                        if (resp != null && resp.length > 0) {
                            for (ItemInfo ii : resp) {
                                // One-element array used as an out parameter for parse.
                                ExchangeAttachmentInfo[] attachInfo = new ExchangeAttachmentInfo[] {null};
                                boolean added = ExchangeAttachmentInfo.parse(ii, attachInfo);
                                ExchangeAttachmentInfo attach = attachInfo[0];
                                if (added) {
                                    msgInfo.getAttachments().addItem(attach);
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
        }
        return msgCollection;
    }

    /** 
 Fetch attachment from MS Exchange Server by attachment Uri.
@param attachmentUri Attachment Uri.
@return Attachment object.
    */
    public final Attachment fetchAttachment(String attachmentUri) {

        if (StringHelper.isNullOrEmpty(attachmentUri)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));

        }

        // The file name comes from the last path segment, URL-decoded, and is taken before the URI
        // itself is encoded for the request.
        String fileName = HttpUtility.urlDecode(FileSystemPaths.getFileName(attachmentUri));
        String path = HttpUtility.encodeUri(attachmentUri);
        currentRequest = createMethodRequest(zbpb.a(new byte[]{}), path);
        currentRequest.getHeaders().put(zbpb.a(new byte[]{}), "");
        HttpResponseReader response = currentRequest.openResponse();
        byte[] buffer = new byte[4096];
        int read;
        Stream inputStream = response.getContentStream();

        MemoryStream ms = new MemoryStream();
        // Copies 4 KB blocks into memory until read returns less than 1. The response is closed
        // before the attachment is built.
        while ((read = inputStream.read(buffer, 0, buffer.length)) >= 1) {
            ms.write(buffer, 0, read);
        }
        response.close();
        // Rewinds the memory stream so the Attachment reads its content from the start.
        ms.seek(0L, 0);
        if (LicenseState.isMetered()) {
            Metered.trackStream(ms);
        }

        return new Attachment(ms, fileName);
    }

    /** 
 Backups mail folders and their contents to a PST file.
@param folders Collection of folders to copy.
@param fileName Name of file to copy the folders to.
@param options A copy operations options.
    */
    public final void backup(ExchangeFolderInfoCollection folders, String fileName,
                             int options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        // The PST is created at the path and disposed after the copy, even when a folder fails
        // part way through.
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
 Backups mail folders and their contents to a PST stream.
@param folders Collection of folders to copy.
@param stream Stream to copy the folders to.
@param options A copy operations options.
    */
    public final void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options) {
        // As with saveMessage, the Java stream is wrapped so backupInternal can write to an
        // internal Stream.
        DeferredWriter.run(new StreamCallback(stream) {
            @Override
            public void process(Stream baseStream) {
                ExchangeClient.this.backupInternal(folders, baseStream, options);
            }
        });
    }

    public void backupInternal(ExchangeFolderInfoCollection folders, Stream stream, int options) {
        if (folders == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (stream == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        // A stream that cannot be written is rejected before any storage is created in it.
        if (!stream.canWrite()) {
            throw new NotSupportedException(zbpb.a(new byte[]{}));
        }

        PersonalStorage storage = PersonalStorage.create(stream, 0);

        try {
            backupFolders(folders, storage, options);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /** 
 Returns all available information regarding folder.
@param folderUri Folder uri.
@return Folder information.
    */
    public final ExchangeFolderInfo getFolderInfo(String folderUri) {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        // Six name and namespace pairs are requested in one property query.
        StringPair[] props = new StringPair[]{
                new StringPair(zbpb.a(new byte[]{}), zbpb.a(new byte[]{})),
                new StringPair(zbpb.a(new byte[]{}), zbpb.a(new byte[]{})),
                new StringPair(zbpb.a(new byte[]{}), zbpb.a(new byte[]{})),
                new StringPair(zbpb.a(new byte[]{}), zbpb.a(new byte[]{})),
                new StringPair(zbpb.a(new byte[]{}), zbpb.a(new byte[]{})),
                new StringPair(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}))
        };

        PropertyRecord3[] recordset = queryProperties(folderUri, props);

        // An empty result means the folder properties could not be read, and it is reported as
        // ExchangeException.
        if (recordset == null || recordset.length < 1) {
            throw new ExchangeException(zbpb.a(new byte[]{}));
        }

        ExchangeFolderInfo info = new ExchangeFolderInfo();
        fillFolderInfo(info, recordset);

        return info;
    }

    /**
     * Used for listing results. Only property groups whose status ends with a given suffix and
     * that carry at least one record are applied, so groups reporting other statuses are skipped.
     */
    private void fillFolderInfo(ExchangeFolderInfo exchangeFolderInfo,
                                PropStatInfo[] responseArray) {
        if (responseArray == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        for (PropStatInfo n : responseArray) {
            if (n.getStatus() != null && StringHelper.endsWith(n.getStatus(), zbpb.a(new byte[]{}))
                    && n.getGroup() != null && n.getGroup().getRecords() != null && n.getGroup().getRecords().length > 0) {
                fillFolderInfo(exchangeFolderInfo, n.getGroup().getRecords());
            }
        }
    }

    /**
     * Fills a folder object by looking up each lower-cased record name in operatorMap. Index 0
     * sets the display name, 1 the URI, 2 the total count, 3 the item count, 4 the read count and
     * 5 the parent URI; other names are ignored.
     */
    private void fillFolderInfo(ExchangeFolderInfo exchangeFolderInfo,
                                PropertyRecord3[] recordSet) {
        int itemCount = 0, readCount = 0, totalCount = 0;

        for (PropertyRecord3 rec : recordSet) {
            if (rec.getName() != null) {
                switch (operatorMap.getIndex(StringHelper.toLower(rec.getName()))) {
                    case 0:
                        exchangeFolderInfo.setDisplayNameInternal(rec.getValue());
                        break;
                    case 1:
                        exchangeFolderInfo.setUriInternal(rec.getValue());
                        break;
                    case 2: {
                        // tryParse writes its result into a one-element array that holds the
                        // current count beforehand.
                        int[] tmp = new int[] {totalCount};
                        NumberFormatter.tryParse(rec.getValue(), tmp);
                        totalCount = tmp[0];
                        exchangeFolderInfo.setTotalCountInternal(totalCount);
                    }
                    break;
                    case 3: {
                        int[] tmp = new int[] {itemCount};
                        NumberFormatter.tryParse(rec.getValue(), tmp);
                        itemCount = tmp[0];
                    }
                    break;
                    case 4: {
                        int[] tmp = new int[] {readCount};
                        NumberFormatter.tryParse(rec.getValue(), tmp);
                        readCount = tmp[0];
                    }
                    break;
                    case 5:
                        exchangeFolderInfo.setParentUriInternal(rec.getValue());
                        break;
                    default:
                        break;
                }
            }
        }

        // The unread count is the item count minus the read count, and it is set only when items
        // were reported. 10 items with 7 read gives 3; with 0 items the unread count is left as it
        // was.
        if (itemCount > 0) {
            exchangeFolderInfo.setUnreadCountInternal(itemCount - readCount);
        }
    }

    /** 
 Verifies whether folder with specified name exists in destination and returns its information.
@param parentFolderUri Destination uri.
@param folderName Name of folder.
@param folder Information about found folder.
@return <b>true</b> if folder exists; otherwise, <b>false</b>
    */
    public final boolean folderExists(String parentFolderUri, String folderName,
                                      ExchangeFolderInfo[] folder) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        // Lists the parent's children, filtered by the given name, and returns the first match
        // through folder[0]. The caller must therefore pass an array with at least one element.
        ExchangeFolderInfoCollection c = listFolders(parentFolderUri, folderName);

        if (c.size() == 0) {
            // The out slot is cleared on a miss, so no stale value from an earlier call is left
            // behind.
            folder[0] = null;
            return false;
        } else {
            folder[0] = c.get_Item(0);
            return true;
        }
    }

    /** 
 Creates mailbox folder.
@param parentFolderUri Mailbox folder uri.
@param name Name of new subfolder. 
@return null
    */
    public ExchangeFolderInfo createFolder(String parentFolderUri, String name) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));

        }
        if (StringHelper.isNullOrEmpty(name)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        // The path gets exactly one slash between parent and name, plus a trailing slash: parent
        // "Inbox" and name "Old" give "Inbox/Old/".
        String path = StringHelper.concatAll(new String[] {
                parentFolderUri.charAt(parentFolderUri.length() - 1) == '/' ? parentFolderUri
                        : StringHelper.concatAll(new String[] {parentFolderUri, "/"}), name, "/"});
        HttpResponseReader response = createMethodRequest(zbpb.a(new byte[]{}), path).openResponse();

        try {
            // Only status 201 means the folder was created.
            if (response.getStatusCode()
                    != 201) {
                throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[] {response.getStatusDescription()}));
            }
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
        // No folder information is returned, so restoreFolder queries the server again through
        // folderExists to obtain it.
        return null;
    }

    /** 
 Delete folder from Exchange mailbox.
@param folderUri Folder Uri to delete.
    */
    public final void deleteFolder(String folderUri) {

        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        // The folder URI is sent as given, without encoding. Status 204, 200 or 202 counts as
        // success.
        HttpResponseReader response =
                createMethodRequest(zbpb.a(new byte[]{}), folderUri).openResponse();

        try {
            if (response.getStatusCode()
                    != 204 && /* No Content */ response.getStatusCode()
                    != 200 && /* Ok */ response.getStatusCode()
                    != 202  /* Accepted */) {
                throw new ExchangeException(StringHelper.format(zbpb.a(new byte[]{}), new Object[] {response.getStatusDescription()}));
            }

        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /** 
 Restores mail folders and their contents from a PST file.
@param fileName Name of file to restore from.
@param options A copy operations options.
    */
    public final void restore(String fileName, int options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        // Opened from the file and disposed after the restore, even if the restore throws.
        PersonalStorage storage = PersonalStorage.fromFile(fileName, false);
        try {
            restore(storage, options);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /** 
 Restores mail folders and their contents from a PST stream.
@param stream Stream to restore from.
@param options A copy operations options.
    */
    public final void restore(InputStream stream, int options) {
        restoreInternal(Stream.fromJava(stream), options);
    }

    public void restoreInternal(Stream stream, int options) {
        if (stream == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        // A stream that cannot be read is rejected before the storage is opened.
        if (!stream.canRead()) {
            throw new NotSupportedException(zbpb.a(new byte[]{}));
        }

        PersonalStorage storage = PersonalStorage.openFromStream(stream, false);
        try {
            restore(storage, options);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /** 
 Restores mail folders and their contents from a PST file.
@param pst PST file object to import folders from.
@param options A copy operations options.
    */
    public final void restore(PersonalStorage pst, int options) {
        if (pst == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        // Every top-level folder of the PST except one, recognised by its display name, is
        // restored under the mailbox root URI.
        for (FolderInfo fi : pst.getRootFolder().getSubFolders()) {
            if (!StringHelper.compareEqual(fi.getDisplayName(), zbpb.a(new byte[]{}), (short)5)) {
                restoreFolder(pst, fi, getMailboxInfo().getRootUri(), options);
            }
        }
    }

    /** 
 Restores the given folders from a PST file.
@param fileName Name of file to restore from.
@param folders Folders to restore.
@param options A copy operations options.
    */
    public final void restore(String fileName, ExchangeFolderInfoCollection folders,
                              int options) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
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

    /** 
 Restores the given folders from a PST stream.
@param stream Stream to restore from.
@param folders Folders to restore.
@param options A copy operations options.
    */
    public final void restore(InputStream stream, ExchangeFolderInfoCollection folders,
                              int options) {
        restoreInternal(Stream.fromJava(stream), folders, options);
    }

    public void restoreInternal(Stream stream, ExchangeFolderInfoCollection folders,
                                int options) {
        if (stream == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(zbpb.a(new byte[]{}));
        }

        PersonalStorage storage = PersonalStorage.openFromStream(stream, false);
        try {
            restore(storage, folders, options);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /** 
 Restores the given folders from a PST file.
@param pst PST file object to import folders from.
@param folders Folders to restore.
@param options A copy operations options.
    */
    public final void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders,
                              int options) {
        if (pst == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (folders == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        // An empty collection returns without touching the PST.
        if (folders.size() == 0) {
            return;
        }

        // Each destination folder is located in the PST by its server path; see
        // restoreFolderByPath.
        for (ExchangeFolderInfo destFolder : folders) {
            restoreFolderByPath(pst, destFolder, options);
        }
    }

    /**
     * Decodes URL escapes. '+' becomes a space, and each run of consecutive %XX triples is
     * collected into bytes and decoded together with the default encoding, which keeps multi-byte
     * sequences intact. If the text contains no '+' or '%', the original string is returned; null
     * returns null.
     */
    static String decodeUrl(String value) {
        if (value == null) {
            return null;
        }

        boolean haveEscaped = false;
        TextBuffer buf = new TextBuffer();
        int len = value.length();
        int i = 0;

        while (i < len) {
            char ch = value.charAt(i);
            switch (ch) {
                case '+':
                    buf.appendChar(' ');
                    i++;
                    haveEscaped = true;
                    break;
                case '%':
                    // The buffer is sized for the most triples that fit in the rest of the string:
                    // 9 remaining characters allow 3 bytes.
                    byte[] bytes = new byte[(len - i) / 3];
                    int pos = 0;

                    // Reads triples while at least two characters follow the '%'. For "%41%42x" it
                    // reads the bytes 0x41 and 0x42 and stops at 'x'.
                    while (((i + 2) < len) && (ch == '%')) {
                        bytes[pos++] = (byte)ByteStringConverter.parse(StringHelper.substring(value, i + 1, 2), 16);
                        i += 3;

                        if (i < len) {
                            ch = value.charAt(i);
                        }
                    }
                    if (pos == 0) {
                        // a '%' without two following characters is kept as it is
                        buf.appendChar(ch);
                        i++;
                    } else {
                        // The decoded bytes of the whole run are appended as a single string.
                        buf.append(Encodings.getDefault().getString(bytes, 0, pos));
                    }
                    haveEscaped = true;
                    break;
                default:
                    buf.appendChar(ch);
                    i++;
                    break;
            }
        }

        if (!haveEscaped) {
            return value;
        }
        return buf.toString();
    }

    /**
     * Sums the numeric text of every element with one given name found at depth 4 of the XML
     * reply; values 100 and 250 give 350. The stream and the reader are both closed on exit, so
     * the caller must not use the stream afterwards.
     */
    final long sumSizes(Stream s) {
        XmlReader reader = null;
        long total = 0;
        try {
            reader = new XmlReader(s);
            reader.setWhitespaceHandling(2);
            while (reader.read()) {
                if (reader.isStartElementNamed(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}))
                        && reader.getDepth() == 4) {
                    total += LongParser.parse(reader.readString());
                }
            }
        } catch (RuntimeException ex) {
            throw ex;
        } finally {
            if (s != null) {
                s.close();
            }
            if (reader != null) {
                reader.close();
            }
        }
        return total;
    }

    /**
     * Turns a MailQuery into restriction text. The query writes itself as XML under a root
     * element, the XML is reloaded into a node tree, and the root node is selected with a template
     * built from the root name and namespace. buildRestriction then converts that node, and the
     * result is trimmed.
     */
    final String buildQueryXml(MailQuery query) {
        String template = StringHelper.format(zbpb.a(new byte[]{}), new Object[] {Tokens.ROOT_ELEMENT, Tokens.ROOT_NAMESPACE});

        ContactEncoder output = new ContactEncoder();
        MemoryStream s = new MemoryStream();
        try {
            XmlStreamWriter writer = XmlStreamWriter.create(s);
            writer.writeStartElement(Tokens.ROOT_ELEMENT);
            query.writeXml(writer);
            writer.writeEndDocument();
            writer.flush();
            // The memory stream is rewound so the loader reads the XML from its beginning.
            s.seek(0L, 0);
            output.load(s);
            writer.close();
        } finally {
            if (s != null) {
                s.dispose();
            }
        }
        return StringHelper.trim(buildRestriction(output.selectSingleNode(template)));
    }

    /**
     * Sends a property request for one entry and returns the named properties parsed from the
     * reply. The entry URL must already be encoded, as fetchMapiMessage does.
     */
    final NamedPropertyInfo[] fetchNamedProperties(String entryUrl) {
        if (entryUrl == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (entryUrl.length()
                == 0) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }
        currentRequest = createMethodRequest(zbpb.a(new byte[]{}), entryUrl);
        String propfind = StringHelper.concatAll(new String[] {});

        currentRequest.setAccept(zbpb.a(new byte[]{}));
        currentRequest.getHeaders().put(zbpb.a(new byte[]{}), "0");

        // The body size is computed with the client encoder before the writer sends the text.
        currentRequest.setContentLength(encoder.getByteCount(propfind));
        StreamWriter w = new StreamWriter(currentRequest.getOutputStream());

        try {
            w.write(propfind);
        } finally {
            if (w != null) {
                w.dispose();
            }
        }

        HttpResponseReader response = currentRequest.openResponse();
        try {
            return parseNamedProperties(response.getContentStream());
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Property query shared by getMailboxInfo and getFolderInfo. It builds a body that names each
     * property with its namespace, sends it with one header set to "0", and returns the records
     * found in the reply.
     */
    final PropertyRecord3[] queryProperties(String requestedUri, StringPair[] properties) {
        HttpResponseReader response = null;
        try {
            currentRequest = createMethodRequest(zbpb.a(new byte[]{}), requestedUri);
            String propfind = buildPropertyRequest(properties);

            currentRequest.setAccept(zbpb.a(new byte[]{}));
            currentRequest.getHeaders().put(zbpb.a(new byte[]{}), "0");
            currentRequest.setContentLength(encoder.getByteCount(propfind));

            StreamWriter w = new StreamWriter(currentRequest.getOutputStream());
            w.write(propfind);
            w.close();
            response = currentRequest.openResponse();

            Stream resultStream = response.getContentStream();
            return parseFolderProperties(resultStream);
        } catch (RuntimeException ex) {
            throw ex;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Downloads the raw message into memory through saveMessageInternal, rewinds to position 0 and
     * parses it. The memory stream is disposed after parsing, so the parser must have read
     * everything before it returns.
     */
    final MailMessage loadMailMessage(String itemUri) {
        MemoryStream s = new MemoryStream();
        try {
            saveMessageInternal(itemUri, s);
            s.setPosition(0L);
            return MailMessage.loadFromStream(s);
        } finally {
            if (s != null) {
                s.dispose();
            }
        }
    }

    /**
     * Name table whose positions are the case numbers of several switches. fillFolderInfo reads 0
     * to 5, buildFilterExpression reads 6 to 19 as query keys and 20 to 27 as operators, and
     * parseContacts reads 28 to 38 as contact fields. The literal "=" sits at 23, "!=" at 25, "<"
     * at 26 and ">=" at 27, so inserting or moving an entry shifts every case after it.
     */
    private static final FieldMap operatorMap;

    static {
        operatorMap = new FieldMap(zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}), "",
                zbpb.a(new byte[]{}), zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}), "", zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}), zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}),
                zbpb.a(new byte[]{}), "=",
                zbpb.a(new byte[]{}), "!=", "<", ">=", "", "", "", "",
                "", "", "", "", "", "", "");
    }

    /**
     * Finds the first element with a given name and namespace, then reads each direct child as one
     * named property: the decoded local name, a type attribute (empty when missing) and the inner
     * value. A child is kept when its name matches one particular name or when it has no
     * namespace. The search stops after the first matching parent element.
     */
    static private NamedPropertyInfo[] parseNamedProperties(Stream stream) {
        XmlReader reader = new XmlReader(stream);
        try {
            List<NamedPropertyInfo> resultList = new List<NamedPropertyInfo>();
            reader.setWhitespaceHandling(2);
            while (reader.read()) {
                if (zbpb.a(new byte[]{}).equals(reader.getLocalName())
                        && zbpb.a(new byte[]{}).equals(reader.getNamespaceUri())) {
                    int depth = reader.getDepth(); //currentDepth
                    depth++;
                    if (reader.read()) {
                        // Each readInnerValue call moves the reader past a child; the loop ends
                        // once the reader leaves the child depth.
                        while (reader.getDepth() == depth) {
                            String status = reader.getNamespaceUri();
                            NamedPropertyInfo item = new NamedPropertyInfo();
                            item.setName(decodePropertyName(reader.getLocalName()));
                            String typeName = reader.getAttribute("", zbpb.a(new byte[]{}));
                            if (typeName == null) {
                                typeName = StringHelper.EMPTY;
                            }
                            item.setTypeName(typeName);
                            item.setValue(reader.readInnerValue());

                            if (zbpb.a(new byte[]{}).equals(item.getName())
                                    || StringHelper.isNullOrEmpty(status)) {
                                resultList.addItem(item);
                            }
                        }
                        break;
                    }
                }
            }

            return (NamedPropertyInfo[]) (resultList.toArray(new NamedPropertyInfo[0]));
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     * Splits an element name at the separator text and rebuilds the property name. Plain tokens
     * are copied as they are; a token starting with '_' carries a numeric code, which is parsed
     * and turned into one UTF-16 character from its 16-bit value. Empty tokens are dropped.
     */
    static private String decodePropertyName(String value) {
        String[] parts = StringSplitter.split(value, zbpb.a(new byte[]{}));
        TextBuffer result = new TextBuffer();
        for (String part : parts) {
            if (!StringHelper.isNullOrEmpty(part)) {
                if (part.charAt(0) == '_') {
                    String code = StringHelper.substring(part, 2, part.length() - 3);
                    int hex = IntegerParser.parse(code, 515);
                    result.append(Encodings.getUnicode().decode(BitConverter.getBytesUInt16(hex)));
                } else {
                    result.append(part);
                }
            }
        }
        return result.toString();
    }

    /**
     * Writes a property request document. One namespace is registered in advance without a
     * declaration; every other distinct namespace gets a root attribute numbered 0, 1, 2 in order
     * of first use. Each property is then written as an empty element named with its namespace
     * number, a colon and the property name.
     */
    static private String buildPropertyRequest(StringPair[] properties) {
        String result = "";
        boolean headers = false;

        Dictionary<String, String> namespaces = new Dictionary<String, String>();
        namespaces.addItem(zbpb.a(new byte[]{}), "");

        Stream ms = new MemoryStream();

        XmlTextWriter writer = new XmlTextWriter(ms, Encodings.getDefault());

        writer.writeStartDocument();
        //write root and common namespaces
        writer.writeStartElementWithPrefix("", zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
        int namespaceCount = 0;

        // Properties that share a namespace reuse its number, so namespaces A, B, A get 0, 1, 0.
        for (int i = 0; i < properties.length; i++) {
            String nmspace = properties[i].getNamespace();

            if (!namespaces.containsKey(nmspace)) {
                namespaces.addItem(nmspace,
                        StringHelper.concatAll(new String[] {"", NumberFormatter.toText(namespaceCount)}));
                writer.writeAttributeString(StringHelper.concatAll(new String[] {zbpb.a(new byte[]{}), NumberFormatter.toText(namespaceCount)}), nmspace);
                namespaceCount++;
            }
        }

        writer.writeStartElementWithPrefix("", zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));

        for (int i = 0; i < properties.length; i++) {
            String tagName = properties[i].getName();
            String nmspace = properties[i].getNamespace();
            if (StringHelper.startsWith(tagName, "")) {
                tagName = StringHelper.replace(tagName, "", zbpb.a(new byte[]{}));
                headers = true;
            }

            writer.writeStartElement(StringHelper.concatAll(new String[] {(String) namespaces.get_Item(nmspace), ":", tagName}));

            writer.writeEndElement();
        }

        writer.writeEndElement();
        writer.writeEndDocument();
        writer.flush();
        // The stream is rewound and read back as text with the same default encoding the writer
        // used.
        ms.seek(0L, 0);
        StreamReader reader = new StreamReader(ms, Encodings.getDefault());
        result = reader.readToEnd();

        writer.close();
        reader.close();

        if (headers) {
            result = StringHelper.replace(result, zbpb.a(new byte[]{}), "");
        }

        return result;
    }

    /**
     * Builds a search request document that holds the restriction text in one element. When a
     * scope is given, a scope block with the scope string and an optional list of scope items is
     * written before it.
     */
    static private String buildItemRequest(String restriction, String scope,
                                           String[] scopeItems) {
        Stream s = new MemoryStream();
        XmlTextWriter writer = new XmlTextWriter(s, Encodings.getDefault());

        writer.writeStartDocument();

        writer.writeStartElementWithPrefix("", zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));

        if (scope != null) {
            writer.writeAttributeString(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
            writer.writeStartElementNs(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
            writer.writeStartElementNs(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
            if (scope.length() > 0) {
                writer.writeString(scope);
            }
            writer.writeEndElement();

            if (scopeItems != null) {
                writer.writeStartElementNs(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));

                for (int i = 0; i < scopeItems.length; i++) {
                    writer.writeStartElementNs(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));
                    writer.writeString(scopeItems[i]);
                    writer.writeEndElement();
                }

                writer.writeEndElement();
            }
            writer.writeEndElement();
        }

        writer.writeStartElementNs(zbpb.a(new byte[]{}), zbpb.a(new byte[]{}));

        writer.writeString(restriction);
        writer.writeEndElement();

        //close document
        writer.writeEndDocument();
        writer.flush();
        // Rewound so the reader returns the whole document written above.
        s.seek(0L, 0);
        StreamReader reader = new StreamReader(s, Encodings.getDefault());
        String requestContent = reader.readToEnd();

        writer.close();
        reader.close();

        return requestContent;
    }

    /**
     * Recursively turns a query node into restriction text. A node with an expression attribute
     * joins its children's results, the first child as is and later ones through a format with the
     * lower-cased expression, then wraps the whole. A node with a key attribute becomes one filter
     * expression, and a node with neither yields an empty string.
     */
    private String buildRestriction(FolderNode node) {
        if (node == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        String outerFilter = StringHelper.EMPTY;
        if (node.getAttributes() != null) {
            if (node.getAttributes().getNamedItem(Tokens.EXPRESSION_ATTRIBUTE) != null) {
                // the node groups other conditions with an expression
                String expression = node.getAttributes().getNamedItem(Tokens.EXPRESSION_ATTRIBUTE).getValue();
                TextBuffer internalFilter = new TextBuffer("(");

                // Children are combined only for the AND token or an empty expression. While the
                // buffer still reads "(", no child has been added yet, which is how the first
                // child is told apart.
                if (Tokens.AND_EXPRESSION.equals(expression) || "".equals(expression)) {
                    for (FolderNode child : (Iterable<FolderNode>) node.getChildNodes()) {
                        String newNode = "(".equals(internalFilter.toString())
                                ? buildRestriction(child)
                                : StringHelper.format(zbpb.a(new byte[]{}), new Object[] {
                                StringHelper.toLowerInvariant(expression),
                                buildRestriction(child)});
                        internalFilter.append(newNode);
                    }
                }
                outerFilter = StringHelper.format(zbpb.a(new byte[]{}), new Object[] {
                        StringHelper.trim(internalFilter.toString())});
            } else if (node.getAttributes().getNamedItem(Tokens.KEY_ATTRIBUTE) != null) {
                String filter = buildFilterExpression(node);

                if (StringHelper.isNullOrEmpty(filter)) {
                    // A keyed node that produces no filter, such as one without an operator, is
                    // treated as an error rather than ignored.
                    throw new InvalidOperationException(zbpb.a(new byte[]{}));
                }

                outerFilter = StringHelper.concat(outerFilter, StringHelper.format(zbpb.a(new byte[]{}), new Object[] {filter}));
            }
        }

        return outerFilter;
    }

    /**
     * Reads the key, operator and value attributes and builds one comparison. The key's
     * operatorMap index picks the family (6 to 14 text, 15 and 16 dates, 17 to 19 equality only),
     * and the operator's index picks the form. A missing key or operator returns an empty string;
     * an unknown key or operator throws NotSupportedException.
     */
    private String buildFilterExpression(FolderNode node) {
        if (node == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (node.getAttributes() == null) {
            return StringHelper.EMPTY;
        }
        String key = StringHelper.EMPTY, operator = StringHelper.EMPTY, val = StringHelper.EMPTY;
        if (node.getAttributes().getNamedItem(Tokens.KEY_ATTRIBUTE) != null) {
            key = node.getAttributes().getNamedItem(Tokens.KEY_ATTRIBUTE).getValue();
        }
        if (node.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE) != null) {
            operator = node.getAttributes().getNamedItem(Tokens.OPERATOR_ATTRIBUTE).getValue();
        }
        if (node.getAttributes().getNamedItem(Tokens.VALUE_ATTRIBUTE) != null) {
            val = node.getAttributes().getNamedItem(Tokens.VALUE_ATTRIBUTE).getValue();
        }
        if (StringHelper.isNullOrEmpty(key) || StringHelper.isNullOrEmpty(operator)) {
            return StringHelper.EMPTY;
        }
        switch (operatorMap.getIndex(key)) {
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14: {
                switch (operatorMap.getIndex(operator)) {
                    // Index 20 is a match operator: with a value it matches the text, and with an
                    // empty value it tests for an empty property. Index 21 is its negation, built
                    // by adding the NOT tag.
                    case 20: {
                        return !StringHelper.isNullOrEmpty(val) ?
                                StringHelper.format(zbpb.a(new byte[]{}), new Object[] {
                                        PropertyMappings.toPropertyName(key), PropertyMappings.toOperatorTag(StringConstants.MATCH_OPERATOR), val})
                                : StringHelper.format(zbpb.a(new byte[]{}), new Object[] {
                                PropertyMappings.toPropertyName(key), PropertyMappings.toOperatorTag(StringConstants.EMPTY_OPERATOR)});
                    }
                    case 21: {
                        return !StringHelper.isNullOrEmpty(val)
                                ? StringHelper.format(zbpb.a(new byte[]{}), new Object[] {
                                PropertyMappings.toPropertyName(key), PropertyMappings.toOperatorTag(StringConstants.MATCH_OPERATOR), val,
                                PropertyMappings.toOperatorTag(StringConstants.NOT_OPERATOR)})
                                : StringHelper.format(zbpb.a(new byte[]{}), new Object[] {
                                PropertyMappings.toPropertyName(key), PropertyMappings.toOperatorTag(StringConstants.EMPTY_OPERATOR),
                                PropertyMappings.toOperatorTag(StringConstants.NOT_OPERATOR)});
                    }
                    // Index 22 tests for an empty property and ignores the value; index 24 is its
                    // negation.
                    case 22:
                        return StringHelper.format(zbpb.a(new byte[]{}), new Object[] {PropertyMappings.toPropertyName(key),
                                PropertyMappings.toOperatorTag(StringConstants.EMPTY_OPERATOR)});
                    // Index 23 is "=", which becomes an empty-property test when no value is
                    // given. Index 25 is "!=", whose empty form is the negated empty test.
                    case 23: {
                        return !StringHelper.isNullOrEmpty(val)
                                ? StringHelper.format(zbpb.a(new byte[]{}), new Object[] {PropertyMappings.toPropertyName(key),
                                PropertyMappings.toOperatorTag("="), val})
                                : StringHelper.format(zbpb.a(new byte[]{}), new Object[] {PropertyMappings.toPropertyName(key),
                                PropertyMappings.toOperatorTag(StringConstants.EMPTY_OPERATOR)});
                    }
                    case 24:
                        return StringHelper.format(zbpb.a(new byte[]{}), new Object[] {PropertyMappings.toPropertyName(key),
                                PropertyMappings.toOperatorTag(StringConstants.EMPTY_OPERATOR), PropertyMappings.toOperatorTag(StringConstants.NOT_OPERATOR)});
                    case 25: {
                        return !StringHelper.isNullOrEmpty(val)
                                ? StringHelper.format(zbpb.a(new byte[]{}), new Object[] {
                                PropertyMappings.toPropertyName(key), PropertyMappings.toOperatorTag("!="), val})
                                : StringHelper.format(zbpb.a(new byte[]{}), new Object[] {
                                PropertyMappings.toPropertyName(key), PropertyMappings.toOperatorTag(StringConstants.EMPTY_OPERATOR),
                                PropertyMappings.toOperatorTag(StringConstants.NOT_OPERATOR)});
                    }
                    default:
                        throw new NotSupportedException(StringHelper.format(zbpb.a(new byte[]{}), new Object[] {operator}));
                }
            }
            case 15:
            case 16: {
                // Date values are parsed with the invariant culture, so the query does not depend
                // on the local date format.
                DateTime year = DateTime.parse(val, CultureInfo.getInvariantCulture()).Clone();
                String date1 = StringHelper.format(zbpb.a(new byte[]{}), new Object[] {year.Clone()});

                switch (operatorMap.getIndex(operator)) {
                    // Indexes 25, 26 and 27 ("!=", "<", ">=") compare against the parsed instant
                    // directly, using the operator text itself as the tag.
                    case 25:
                    case 26:
                    case 27:
                        return StringHelper.format(zbpb.a(new byte[]{}), new Object[] {
                                PropertyMappings.toPropertyName(key), PropertyMappings.toOperatorTag(operator), date1});
                    case 23: {
                        //generate range between the day start and the next day start
                        String statement_1 = StringHelper.format(zbpb.a(new byte[]{}), new Object[] {
                                PropertyMappings.toPropertyName(key), PropertyMappings.toOperatorTag(">="), date1});
                        // The upper bound is exactly one day after the parsed value, so "="
                        // matches the 24 hours starting at that value.
                        DateTime year2 = year.addDays(1.0).Clone();
                        String date2 = StringHelper.format(zbpb.a(new byte[]{}), new Object[] {year2.Clone()});

                        String statement_2 = StringHelper.format(zbpb.a(new byte[]{}), new Object[] {
                                PropertyMappings.toPropertyName(key),
                                PropertyMappings.toOperatorTag("<"), date2});

                        // build the resulting query
                        return StringHelper.format(zbpb.a(new byte[]{}), new Object[] {statement_1, PropertyMappings.toOperatorTag("&"), statement_2});
                    }
                    default:
                        throw new NotSupportedException(StringHelper.format(zbpb.a(new byte[]{}), new Object[] {operator}));
                }
            }
            case 17:
            case 18:
            case 19: {
                // Keys 17 to 19 accept only "="; any other operator throws.
                if ("=".equals(operator)) {
                    return StringHelper.format(zbpb.a(new byte[]{}), new Object[] {
                            PropertyMappings.toPropertyName(key), val});
                }
                throw new NotSupportedException(StringHelper.format(zbpb.a(new byte[]{}), new Object[] {operator}));
            }
            default:
                throw new NotSupportedException(StringHelper.format(zbpb.a(new byte[]{}), new Object[] {key}));
        }
    }

    /**
     * Reads the first element with a given name and namespace and turns each direct child into a
     * record: local name as name, namespace URI as data type, inner text as value. The break stops
     * after that element, so later matching elements are ignored.
     */
    private PropertyRecord3[] parseFolderProperties(Stream s) {
        List<PropertyRecord3> records = new List<PropertyRecord3>();
        XmlReader reader = new XmlReader(s);
        reader.setWhitespaceHandling(2);
        while (reader.read()) {
            if (zbpb.a(new byte[]{}).equals(reader.getLocalName())
                    && zbpb.a(new byte[]{}).equals(reader.getNamespaceUri())) {
                int depth = reader.getDepth() + 1;

                if (reader.read()) {
                    while (reader.getDepth() == depth) {
                        PropertyRecord3 rec = new PropertyRecord3();

                        rec.setName(reader.getLocalName());
                        rec.setDataType(reader.getNamespaceUri());
                        rec.setValue(reader.readInnerValue());

                        // In metered mode the byte count of each record's text form is reported.
                        if (LicenseState.isMetered()) {
                            Metered.trackBytes(Encodings.getDefault().getByteCount(rec.toString()));
                        }
                        records.addItem(rec);
                    }
                    break;
                }
            }
        }
        return (PropertyRecord3[]) (records.toArray(new PropertyRecord3[0]));
    }

    /**
     * Sends a search request for the restriction to requestUri and returns the items parsed from
     * the reply. The response and the reader are both closed in finally, even when parsing throws.
     */
    private ItemInfo[] queryItems(String requestUri, String restriction, int count) {
        HttpResponseReader response = null;
        XmlReader reader = null;

        try {
            currentRequest = createMethodRequest(zbpb.a(new byte[]{}), requestUri);
            String request = buildItemRequest(restriction, null, null);

            currentRequest.setAccept(zbpb.a(new byte[]{}));

            // The content length is set only while sendContentLength is on, and it is measured
            // with the client encoder before the body is written.
            if (sendContentLength) {
                currentRequest.setContentLength(encoder.getByteCount(request));
            }

            StreamWriter writer = new StreamWriter(currentRequest.getOutputStream());
            writer.write(request);
            writer.close();

            response = currentRequest.openResponse();

            reader = new XmlReader(response.getContentStream());
            reader.read();
            PropertyInfo responseResult = parseResponse(reader);

            return responseResult.getEntries();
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
     * Walks the XML reply. Each matching response element becomes an ItemInfo holding a name,
     * kind, value and one PropStatInfo per property group, and each group holds its property
     * records, status and description. Every branch must move the reader forward (read,
     * readString, readInnerValue or skip), because the depth loops end only when the reader leaves
     * the child level.
     */
    private PropertyInfo parseResponse(XmlReader reader) {
        List<ItemInfo> matches = new List<ItemInfo>();
        PropertyInfo infoResult = new PropertyInfo();

        reader.setWhitespaceHandling(2);

        try {
            //find responses
            while (reader.read()) {
                if (zbpb.a(new byte[]{}).equals(reader.getLocalName())
                        && zbpb.a(new byte[]{}).equals(reader.getNamespaceUri())) {
                    // A description element found directly inside a matching element is saved on
                    // the result itself.
                    if (reader.isStartElement() && reader.read()) {
                        if (zbpb.a(new byte[]{}).equals(reader.getLocalName())
                                && zbpb.a(new byte[]{}).equals(reader.getNamespaceUri())) {
                            infoResult.setDescription(reader.readString());
                            reader.skip();
                        }
                    }
                }

                if (zbpb.a(new byte[]{}).equals(reader.getLocalName())
                        && zbpb.a(new byte[]{}).equals(reader.getNamespaceUri()) && reader.isStartElement()) {
                    //parse response
                    int depth = reader.getDepth();
                    // Children of a response sit one level deeper, and the loop runs while the
                    // reader stays at that level.
                    depth++;
                    ItemInfo rec = new ItemInfo();

                    List<PropStatInfo> items = new List<PropStatInfo>();

                    if (reader.read()) {
                        while (reader.getDepth() == depth) {
                            if (zbpb.a(new byte[]{}).equals(reader.getLocalName())
                                    && zbpb.a(new byte[]{}).equals(reader.getNamespaceUri()) && reader.isStartElement()) {
                                PropStatInfo response_group = new PropStatInfo();
                                int propstat_depth = reader.getDepth();
                                propstat_depth++;

                                if (!reader.read()) {
                                    continue;
                                }

                                while (reader.getDepth() == propstat_depth) {
                                    if (zbpb.a(new byte[]{}).equals(reader.getLocalName())
                                            && zbpb.a(new byte[]{}).equals(reader.getNamespaceUri()) && reader.isStartElement()) {
                                        //read properties
                                        NamedPropertyGroup group = new NamedPropertyGroup();

                                        List<PropertyRecord3> internal_items =
                                                new List<PropertyRecord3>();
                                        int prop_depth = reader.getDepth();
                                        prop_depth++;

                                        if (reader.read()) {
                                            // Each property child becomes a record with its local
                                            // name, its namespace as data type and its inner text.
                                            // readInnerValue moves the reader on for the next
                                            // check.
                                            while (reader.getDepth() == prop_depth) {
                                                PropertyRecord3 item = new PropertyRecord3();
                                                item.setName(reader.getLocalName());
                                                item.setDataType(reader.getNamespaceUri());
                                                item.setValue(reader.readInnerValue());
                                                internal_items.addItem(item);
                                            }
                                        }

                                        //save internal properties collection
                                        PropertyRecord3[] itemsArray =
                                                new PropertyRecord3[internal_items.size()];

                                        // The collected records are copied into an array for the
                                        // group.
                                        for (int i = 0; i < internal_items.size(); i++) {
                                            itemsArray[i] = internal_items.get_Item(i);
                                        }

                                        group.setRecords(itemsArray);
                                        response_group.setGroup(group);
                                    } else if (zbpb.a(new byte[]{}).equals(reader.getLocalName())
                                            && zbpb.a(new byte[]{}).equals(reader.getNamespaceUri())) {
                                        response_group.setStatus(reader.readString());
                                        reader.skip();
                                    } else if (zbpb.a(new byte[]{}).equals(reader.getLocalName())
                                            && zbpb.a(new byte[]{}).equals(reader.getNamespaceUri())) {
                                        response_group.setDescription(reader.readString());
                                        reader.skip();
                                    } else {
                                        //unsupported element
                                        reader.skip();
                                    }
                                }

                                // The group is added after all its children are read, whether or
                                // not it contained a properties element.
                                items.addItem(response_group);
                            } else if (zbpb.a(new byte[]{}).equals(reader.getLocalName())
                                    && zbpb.a(new byte[]{}).equals(reader.getNamespaceUri())) {
                                rec.setName(reader.readString());
                                reader.skip();
                            } else if (zbpb.a(new byte[]{}).equals(reader.getLocalName())
                                    && zbpb.a(new byte[]{}).equals(reader.getNamespaceUri())) {
                                rec.setKind(reader.readString());
                                reader.skip();
                            } else if (zbpb.a(new byte[]{}).equals(reader.getLocalName())
                                    && zbpb.a(new byte[]{}).equals(reader.getNamespaceUri())) {
                                rec.setValue(reader.readString());
                                reader.skip();
                            } else if (zbpb.a(new byte[]{}).equals(reader.getLocalName())
                                    && zbpb.a(new byte[]{}).equals(reader.getNamespaceUri())) {
                                // This element, like any unknown one, is skipped as a whole.
                                reader.skip();
                            } else {
                                //ignore others
                                reader.skip();
                            }
                        }

                        //save request results to the server response array
                        PropStatInfo[] infoArray = new PropStatInfo[items.size()];

                        for (int i = 0; i < items.size(); i++) {
                            infoArray[i] = items.get_Item(i);
                        }

                        //save result
                        rec.setEntries(infoArray);
                    }

                    //save to response array
                    matches.addItem(rec);
                } else if (zbpb.a(new byte[]{}).equals(reader.getLocalName())
                        && zbpb.a(new byte[]{}).equals(reader.getNamespaceUri())) {
                    // A name element found outside a response is stored as the result's own name.
                    infoResult.setName(reader.readString());
                }
            }

            //save request results
            ItemInfo[] arrayResult = new ItemInfo[matches.size()];
            for (int i = 0; i < matches.size(); i++) {
                arrayResult[i] = matches.get_Item(i);
            }
            infoResult.setEntries(arrayResult);
        } catch (RuntimeException ex) {
            throw ex;
        }

        return infoResult;
    }

    /**
     * Creates a connection for the URL with the current logger, copies the client's flags, timeout
     * and credentials onto it, and sets a fixed content type. Settings changed later do not affect
     * connections already created.
     */
    private HttpRequestConnection createRequest(String url) {
        HttpRequestConnection request;
        try {
            String requestUrl = url;
            request = new HttpRequestConnection(requestUrl, currentLogger());

            request.setBuffered(sendChunked);
            request.setChunked(allowRedirects);
            request.setCookies(preAuthenticate);
            request.setGzip(keepAlive);
            request.setTimeout(getTimeout());
            // Credentials are applied only when the client has some.
            if (getCredentials() != null) {
                request.setCredentials(getCredentials());
            }
            request.setContentType(zbpb.a(new byte[]{}));

            return request;
        } catch (RuntimeException ex) {
            throw ex;
        }
    }

    /**
     * All request-issuing code goes through here, so every connection gets the same setup before
     * its HTTP method is set.
     */
    private HttpRequestConnection createMethodRequest(String method, String url) {
        HttpRequestConnection r = createRequest(url);
        r.setRequestMethod(method);

        return r;
    }

    /**
     * Final; every constructor sets it to true, and createRequest copies it onto each connection.
     */
    private final boolean allowRedirects;
    /**
     * Final; every constructor sets it to true, and queryItems sets a content length only while it
     * is on.
     */
    private final boolean sendContentLength;
    /**
     * The latest request built by a query method. Each of those methods overwrites it, so
     * concurrent calls on one client would overwrite each other's value.
     */
    private HttpRequestConnection currentRequest;

    /**
     * A null or empty name means the client's own mailbox URI. Otherwise the URI is rebuilt from
     * the scheme, host and non-default port of the client's mailbox URI, followed by the mailbox
     * name through a format.
     */
    private String resolveFolderUri(String mailbox) {
        if (StringHelper.isNullOrEmpty(mailbox)) {
            return getMailboxUri();
        }

        RequestContext context = new RequestContext(getMailboxUri());
        TextBuffer uri = new TextBuffer();
        uri.appendFormat(zbpb.a(new byte[]{}), new Object[] {context.getScheme(), context.getHost()});

        if (!context.isDefaultPort()) {
            uri.appendFormat(zbpb.a(new byte[]{}), new Object[] {Integer.valueOf(context.getPort())});
        }

        //host root with mailbox name
        uri.appendFormat(zbpb.a(new byte[]{}), new Object[] {mailbox});

        return uri.toString();
    }

    /**
     * Sends the contact listing request to the folder and returns the open response. The caller
     * owns it and must dispose it, as getContacts and listContacts do in finally.
     */
    private HttpResponseReader requestContacts(String uri) {
        currentRequest = createMethodRequest(zbpb.a(new byte[]{}), uri);
        String request = StringHelper.concatAll(new String[] {});

        currentRequest.setAccept(zbpb.a(new byte[]{}));
        currentRequest.getHeaders().put(zbpb.a(new byte[]{}), DefaultStrings.defaultString);

        currentRequest.setContentLength(encoder.getByteCount(request));
        StreamWriter w = new StreamWriter(currentRequest.getOutputStream());
        try {
            w.write(request);
        } finally {
            if (w != null) {
                w.dispose();
            }
        }

        HttpResponseReader response = currentRequest.openResponse();
        return response;
    }

    /**
     * Lists a parent's child folders. With no name the all-folders template is used; otherwise the
     * one-folder template takes the name as {1}. Each returned item that has property groups
     * becomes one ExchangeFolderInfo, and items without groups are dropped.
     */
    private ExchangeFolderInfoCollection listFolders(String parentUri, String folderName) {
        if (StringHelper.isNullOrEmpty(parentUri)) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        final String allFolders = StringHelper.concatAll(new String[] {});
        final String oneFolder = StringHelper.concatAll(new String[] {});
        String uri = HttpUtility.encodeUri(parentUri);

        ItemInfo[] res =
                queryItems(uri,
                        StringHelper.isNullOrEmpty(folderName)
                                ? StringHelper.format(allFolders, new Object[] {uri})
                                : StringHelper.format(oneFolder, new Object[] {uri, folderName}),
                        -1);
        ExchangeFolderInfoCollection result = new ExchangeFolderInfoCollection();

        if (res != null && res.length > 0) {
            //resolve properties
            for (ItemInfo i : res) {
                if (i != null && i.getEntries() != null && i.getEntries().length > 0) {
                    ExchangeFolderInfo item = new ExchangeFolderInfo();
                    fillFolderInfo(item, i.getEntries());
                    result.addItem(item);
                }
            }
        }

        return result;
    }

    /**
     * Backs up each top-level folder with a null destination, so backupFolder rebuilds that
     * folder's server path inside the PST.
     */
    private void backupFolders(ExchangeFolderInfoCollection topLevelFolders, PersonalStorage backup,
                               int copyOptions) {
        if (topLevelFolders == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (backup == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (topLevelFolders.size() == 0) {
            return;
        }

        for (ExchangeFolderInfo sourceFolder : topLevelFolders) {
            backupFolder(sourceFolder, backup, null, copyOptions);
        }
    }

    /**
     * Copies one server folder into the PST. It finds or creates the matching PST folder, adds
     * every message of the server folder, and with option bit 1 repeats this for each subfolder
     * beneath the new PST folder.
     */
    private void backupFolder(ExchangeFolderInfo sourceFolderInfo, PersonalStorage backup,
                              FolderInfo destinationFolder, int copyOptions) {
        if (sourceFolderInfo == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (backup == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        StringCollection nestedFolders = new StringCollection();
        FolderInfo targetFolderObj = null;

        // For a top-level call, the chain of parents is climbed with one getFolderInfo request per
        // level. Display names are collected, except for the topmost folder, whose parent URI is
        // empty. For Sub under Inbox under the root, the list is [Sub, Inbox].
        if (destinationFolder == null) {
            //create a new folder path
            nestedFolders.addItem(sourceFolderInfo.getDisplayName());

            ExchangeFolderInfo info = sourceFolderInfo;

            while (!StringHelper.isNullOrEmpty(info.getParentUri())) {
                info = getFolderInfo(info.getParentUri());

                if (!StringHelper.isNullOrEmpty(info.getParentUri())) {
                    nestedFolders.addItem(info.getDisplayName());
                }
            }

            //create all nested folders. start from right
            targetFolderObj = backup.getRootFolder();
            // Folders are created from the end of the list, so Inbox is found or added under the
            // PST root before Sub is added under Inbox. Existing PST folders are reused, not
            // duplicated.
            for (int i = nestedFolders.size() - 1; i >= 0; i--) {
                FolderInfo newFolder = targetFolderObj.getSubFolder(nestedFolders.get_Item(i));
                if (newFolder == null) {
                    newFolder = targetFolderObj.addSubFolder(nestedFolders.get_Item(i));
                }

                targetFolderObj = newFolder;
            }
        } else {
            // Nested calls only find or add a subfolder with the same name under the given
            // destination.
            FolderInfo subfolder = destinationFolder.getSubFolder(sourceFolderInfo.getDisplayName());
            if (subfolder == null) {
                subfolder = destinationFolder.addSubFolder(sourceFolderInfo.getDisplayName());
            }
            targetFolderObj = subfolder;
        }

        //copy messages
        for (ExchangeMessageInfo srcMessage : listMessages(sourceFolderInfo.getUri())) {
            // Messages are listed without recursion and fetched one at a time. Each is converted
            // to a Unicode MAPI message before being added.
            MailMessage lastItem = fetchMessage(srcMessage.getUniqueUri());
            targetFolderObj.addMessage(
                    MapiMessage.fromMailMessage(lastItem, MapiConversionOptions.getUnicodeFormat()));
        }

        //process subfolders
        if ((copyOptions & 1) == 1) {
            // Subfolders are copied only when option bit 1 is set, each into the PST folder just
            // filled.
            for (ExchangeFolderInfo subF : listSubFolders(sourceFolderInfo.getUri())) {
                backupFolder(subF, backup, targetFolderObj, copyOptions);
            }
        }
    }

    /**
     * Makes sure a folder with the PST folder's display name exists under destinationUri, creating
     * it when needed. Its contents are then restored with linkPath true, so its subfolders are
     * always followed.
     */
    private void restoreFolder(PersonalStorage backup, FolderInfo folder,
                               String destinationUri, int copyOptions) {
        if (backup == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (folder == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        //step 1: check if folder exists
        ExchangeFolderInfo[] resultInfoIn = new ExchangeFolderInfo[] {null};

        boolean missing = !folderExists(destinationUri, folder.getDisplayName(), resultInfoIn);
        ExchangeFolderInfo resultInfo = resultInfoIn[0];

        if (missing) {
            //the folder doesn't exist yet, so create it and read its information
            createFolder(destinationUri, folder.getDisplayName());
            // createFolder returns no folder information, so the folder is looked up again after
            // creation.
            resultInfoIn[0] = resultInfo;
            folderExists(destinationUri, folder.getDisplayName(), resultInfoIn);
            resultInfo = resultInfoIn[0];
        }

        restoreFolderContents(backup, folder, resultInfo, copyOptions, true);
    }

    /**
     * Copies one PST folder into a server folder. Option bit 1 recurses into subfolders, which
     * always happens when linkPath is true. Bit 2 first deletes server subfolders with no PST
     * folder of the same name, and bit 4 finally deletes server messages with no match in the PST.
     */
    private void restoreFolderContents(PersonalStorage backup, FolderInfo sourceFolder,
                                       ExchangeFolderInfo destinationFolder, int copyOptions, boolean linkPath) {
        if (backup == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (sourceFolder == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        boolean overwrite = (copyOptions & 2) == 2;
        boolean fullReplace = (copyOptions & 4) == 4;

        //obtain nested folders
        FolderInfoCollection nestedFolders = sourceFolder.getSubFolders();

        if (overwrite) {
            //remove remote subfolders that are missing locally
            ExchangeFolderInfoCollection oldFolders = listSubFolders(destinationFolder.getUri());

            deleteMissingFolders(nestedFolders, oldFolders);
        }

        //recurse call
        if (linkPath || (copyOptions & 1) == 1) {
            for (FolderInfo nestedFolder : nestedFolders) {
                // Subfolders are restored before this folder's own messages.
                restoreFolder(backup, nestedFolder, destinationFolder.getUri(), copyOptions
                );
            }
        }

        //enumerate items in folder
        Iterable items = sourceFolder.getContents();
        // The server listing is taken once, before any upload, so messages uploaded below are not
        // part of the later full-replace comparison.
        ExchangeMessageInfoCollection remoteItems = listMessages(destinationFolder.getUri());

        for (MessageInfo objInfo : (Iterable<MessageInfo>) items) {
            boolean existsLocaly = false;
            MapiMessage item = backup.extractMessage(objInfo);
            // A PST message counts as present when some server message has the same subject (two
            // null subjects also match) and the same UTC date, or when that server message's date
            // is the minimum value.
            for (ExchangeMessageInfo messageInfo : remoteItems) {
                if ((messageInfo.getSubject() == null && item.getSubject() == null)
                        || (messageInfo.getSubject() != null
                        && StringHelper.areEqual(messageInfo.getSubject(), item.getSubject()))) {
                    if (DateTime.op_Equality(messageInfo.getMessageDate().toUniversalTime(),
                            item.getMessageDate().toUniversalTime())
                            || DateTime.op_Equality(messageInfo.getMessageDate(),
                            DateTime.MinValue)) {
                        // messages with the same subject and the same time are treated as the same message
                        existsLocaly = true;
                        break;
                    }
                }
            }

            //if message doesn't exist on remote server - upload it
            if (!existsLocaly) {
                //convert from mapi item
                MailMessage mailItem =
                        MessageAdapterRegistry.getInstance().getHandler(item.getMessageClass()).convert(item);
                //append
                appendMessage(destinationFolder.getUri(), mailItem);
            }
        }

        //drop all extra remote items
        if (fullReplace) {
            // Each server message is compared with every PST message, and each PST message is
            // extracted again for every comparison. The subject and date rule is the same one used
            // when deciding uploads.
            for (ExchangeMessageInfo remoteItem : remoteItems) {
                boolean found = false;

                for (MessageInfo item : (Iterable<MessageInfo>) items) {
                    MapiMessage lastItem = backup.extractMessage(item);
                    if ((remoteItem.getSubject() == null && lastItem.getSubject() == null)
                            || (remoteItem.getSubject() != null
                            && StringHelper.areEqual(remoteItem.getSubject(),
                            lastItem.getSubject()))) {
                        if (DateTime.op_Equality(remoteItem.getMessageDate().toUniversalTime(),
                                lastItem.getMessageDate().toUniversalTime())
                                || DateTime.op_Equality(remoteItem.getMessageDate(),
                                DateTime.MinValue)) {
                            // messages with the same subject and the same time are treated as the same message
                            found = true;

                            break;
                        }
                    }
                }

                if (!found) {
                    //drop it
                    deleteMessage(remoteItem.getUniqueUri());
                }
            }
        }
    }

    /**
     * Finds the PST folder matching a server folder's path. It climbs the server parents the way
     * backupFolder does, then descends from the PST root by display name. If any level is missing,
     * nothing is restored; otherwise the contents are restored with linkPath false, so subfolders
     * follow only with option bit 1.
     */
    private void restoreFolderByPath(PersonalStorage backup, ExchangeFolderInfo destinationFolder,
                                     int copyOptions) {
        //recreate path using initial location path
        if (backup == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        StringCollection hierarchy = new StringCollection();
        hierarchy.addItem(destinationFolder.getDisplayName());

        ExchangeFolderInfo info = destinationFolder;

        while (!StringHelper.isNullOrEmpty(info.getParentUri())) {
            info = getFolderInfo(info.getParentUri());

            if (!StringHelper.isNullOrEmpty(info.getParentUri())) {
                hierarchy.addItem(info.getDisplayName());
            }
        }

        //hierarchy array is set - traverse backup root folder in the opposite direction
        FolderInfo localChild = backup.getRootFolder();

        //start from the last hierarchy location
        for (int i = hierarchy.size() - 1; i >= 0; i--) {
            localChild = localChild.getSubFolder(hierarchy.get_Item(i));

            //if no such path is set - skip restore
            if (localChild == null) {
                return;
            }
        }

        //local path found - restore its contents
        restoreFolderContents(backup, localChild, destinationFolder, copyOptions, false
        );
    }

    /**
     * Deletes each server folder whose display name matches no local folder's name, comparing the
     * names with StringHelper.areEqual.
     */
    private void deleteMissingFolders(FolderInfoCollection localFolders,
                                      ExchangeFolderInfoCollection remoteFolders) {
        //enumerate remote folders
        for (ExchangeFolderInfo remoteFolder : remoteFolders) {
            boolean exists = false;
            //iterate local folders
            for (FolderInfo localFolder : localFolders) {
                if (StringHelper.areEqual(remoteFolder.getDisplayName(), localFolder.getDisplayName()
                )) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                //the folder doesn't exist locally - remove
                deleteFolder(remoteFolder.getUri());
            }
        }
    }

    /** 
 Uploads contact to the Contacts folder of the mailbox.
@param contact item to upload
@return item identifier.
    */
    public final String createContact(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        try {
            // The contact's id is set to the contacts folder URI plus a new GUID before the
            // upload, so the contact object keeps this id even when the upload fails.
            contact.getId().setWebDavId(StringHelper.concatAll(new String[] {getMailboxInfo().getContactsUri(), "/",
                    GuidGenerator.newGuid().toString()}));

            HttpRequestConnection request = createMethodRequest(zbpb.a(new byte[]{}), contact.getId().getWebDavId());

            MemoryStream s = new MemoryStream();
            // The contact is serialized into memory so its length is known before the request is
            // sent.
            contact.writeTo(s, 1);
            byte[] bytes = s.toArray();

            request.getHeaders().put(zbpb.a(new byte[]{}), "");

            request.setAccept(zbpb.a(new byte[]{}));

            request.setContentLength(bytes.length);
            Stream requestStream = request.getOutputStream();

            try {
                requestStream.write(bytes, 0, bytes.length);
            } finally {
                if (requestStream != null) {
                    requestStream.dispose();
                }
            }

            HttpResponseReader response = request.openResponse();
            try {
                // Status 201 or 207 counts as success.
                if (response.getStatusCode()
                        != 201 && response.getStatusCode()
                        != 207) {
                    throw new ExchangeException(
                            StringHelper.format(zbpb.a(new byte[]{}), new Object[] {response.getStatusDescription()}));
                }
            } finally {
                if (response != null) {
                    response.dispose();
                }
            }

            return contact.getId().getWebDavId();

        } catch (ExchangeException ve) {
            throw ve;
        } catch (RuntimeException ex) {
            // Other runtime failures are wrapped with a fixed message and their cause.
            throw new ExchangeException(zbpb.a(new byte[]{}), ex);
        }
    }

    /** 
 Delete contact from Exchange mailbox.
@param contact the contact to delete.
    */
    public final void deleteContact(Contact contact) {
        // A contact without a stored id cannot be located on the server, so it is rejected before
        // any request.
        if (contact.getId() == null || StringHelper.isNullOrEmpty(contact.getId().getWebDavId())) {
            throw new ExchangeException(zbpb.a(new byte[]{}));
        }

        deleteContact(contact.getId().getWebDavId());
    }

    /** 
 Delete contact from the mailbox.
@param contact which contact to delete
    */
    public final void deleteContact(MapiContact contact) {
        // The string returned by createDefaultNamedPropertyMapping is used as the contact URI, and
        // an empty result is rejected.
        if (StringHelper.isNullOrEmpty(contact.createDefaultNamedPropertyMapping())) {
            throw new ExchangeException(zbpb.a(new byte[]{}));
        }

        deleteContact(contact.createDefaultNamedPropertyMapping());
    }

    /** 
 Delete contact from MS Exchange Server by contact Uri.
@param id Contact Uri.
    */
    public final void deleteContact(String id) {
        if (id == null) {
            throw new AsposeArgumentNullException("");
        }
        if (id.length()
                == 0) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }
        HttpResponseReader response = null;
        // The id is encoded before use. Status 204, 200 or 202 counts as success.
        String entryUri = HttpUtility.encodeUri(id);
        try {
            HttpRequestConnection rq = createMethodRequest(zbpb.a(new byte[]{}), entryUri);

            response = rq.openResponse();

            if (response.getStatusCode()
                    != 204 && /* No Content */ response.getStatusCode()
                    != 200 && /* Ok */ response.getStatusCode()
                    != 202  /* Accepted */) {
                throw new ExchangeException(StringHelper.concatAll(new String[] {}));
            }

        } catch (ExchangeException ve) {
            throw ve;
        } catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /** 
 Returns a collection of contacts for specified contact folder.
@param folderUri Folder Uri
@return a collection of contacts.
    */
    public final Contact[] getContacts(String folderUri) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (folderUri.length()
                == 0) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        HttpResponseReader response = requestContacts(folderUri);
        try {
            // Each group read from the response holds one contact's properties. A group that the
            // converter rejects with InvalidOperationException is left out, so the array can be
            // shorter than the number of groups.
            List groups = Contact.readGroups(response.getContentStream());
            List<Contact> contactList = new List<Contact>();

            Iterator iterator = groups.iterator();
            while (iterator.hasNext()) {
                Iterable entry = (Iterable) iterator.next();
                try {
                    MailItemConverter converter = new MailItemConverter(entry, 0);
                    contactList.addItem(converter.toContact());
                } catch (InvalidOperationException ex) {
                    //invalid contact item - do not include into list
                }
            }
            return (Contact[]) contactList.toArray(new Contact[0]);
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /** 
 Returns a collection of contacts for specified contact folder.
@param folderUri Folder Uri
@return a collection of contacts.
    */
    public final MapiContact[] listContacts(String folderUri) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }
        if (folderUri.length()
                == 0) {
            throw new AsposeArgumentException(zbpb.a(new byte[]{}));
        }

        HttpResponseReader response = requestContacts(folderUri);
        try {
            // Same flow as getContacts, except that each group is converted to a MapiContact.
            List groups = Contact.readGroups(response.getContentStream());
            List<MapiContact> contactList = new List<MapiContact>();

            Iterator iterator = groups.iterator();
            while (iterator.hasNext()) {
                Iterable entry = (Iterable) iterator.next();
                try {
                    MailItemConverter converter = new MailItemConverter(entry, 0);
                    contactList.addItem(converter.toMapiContact());
                } catch (InvalidOperationException ex) {
                    //invalid contact item - do not include into list
                }
            }
            return (MapiContact[]) contactList.toArray(new MapiContact[0]);
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /** 
 Resolves contacts that match the given text.
@param unresolvedEntry a text to resolve
@return resolved contacts collection
    */
    public final Contact[] resolveContacts(String unresolvedEntry) {
        // Runs one lookup for the text and converts each result to a Contact; parseContacts checks
        // the input.
        List<LookupContext> c = new List<LookupContext>();

        parseContacts(unresolvedEntry, c);

        List<Contact> contactItems = new List<Contact>();

        for (LookupContext item : c) {
            MailItemConverter converter = new MailItemConverter(item);
            contactItems.addItem(converter.toContact());
        }

        return (Contact[]) contactItems.toArray(new Contact[0]);
    }

    /**
     * Sends a lookup request for the keyword to a URI built from the mailbox host and appends
     * every result to destination, so repeated calls accumulate into one list. The reply is walked
     * by depth: inside a container element, each item element becomes one LookupContext, whose
     * fields are chosen by operatorMap indexes 28 to 38 of the lower-cased child name.
     */
    private void parseContacts(String queryKeyword, List<LookupContext> destination) {
        if (StringHelper.isNullOrEmpty(queryKeyword)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    zbpb.a(new byte[]{}));
        }

        if (destination == null) {
            throw new AsposeArgumentNullException(zbpb.a(new byte[]{}));
        }

        RequestContext context = new RequestContext(getMailboxUri());
        TextBuffer uri = new TextBuffer();
        uri.appendFormat(zbpb.a(new byte[]{}), new Object[] {context.getScheme(), context.getHost()});

        if (!context.isDefaultPort()) {
            uri.appendFormat(zbpb.a(new byte[]{}), new Object[] {NumberConverter.box(context.getPort())});
        }

        // Appends a fixed path; the format takes no arguments.
        uri.appendFormat(zbpb.a(new byte[]{}), new Object[0]);

        String baseUri = uri.toString();

        // The keyword is placed into the URI by the format call without being encoded here.
        currentRequest = createMethodRequest(zbpb.a(new byte[]{}), StringHelper.format(zbpb.a(new byte[]{}),
                new Object[] {baseUri, queryKeyword}));

        HttpResponseReader response = currentRequest.openResponse();

        try {
            XmlReader reader = new XmlReader(response.getContentStream());

            try {
                while (reader.read()) {
                    if (StringHelper.compareEqual(reader.getLocalName(), zbpb.a(new byte[]{}), (short)5)) {
                        int depth = reader.getDepth();

                        // The loop ends at the first node that is not deeper than the container.
                        while (reader.read()) {
                            if (reader.getDepth() > depth) {
                                if (StringHelper.compareEqual(reader.getLocalName(), zbpb.a(new byte[]{}), (short)5)) {
                                    //next item
                                    LookupContext searchResult = new LookupContext();
                                    int itemDepth = reader.getDepth();

                                    // Fields are read until the reader returns to the item's own
                                    // level.
                                    while (reader.read()) {
                                        if (reader.getDepth() > itemDepth) {
                                            switch (operatorMap.getIndex(
                                                    StringHelper.toLower(reader.getLocalName()))) {
                                                case 28: {
                                                    searchResult.setAlias(reader.readString());

                                                    // In metered mode the byte count of each stored
                                                    // field is reported.
                                                    if (LicenseState.isMetered()) {
                                                        Metered.trackBytes(Encodings.getDefault().getByteCount(searchResult.getAlias()));
                                                    }
                                                }
                                                break;
                                                case 29: {
                                                    searchResult.setDisplayName(reader.readString());

                                                    if (LicenseState.isMetered()) {
                                                        Metered.trackBytes(Encodings.getDefault().getByteCount(searchResult.getDisplayName()));
                                                    }
                                                }
                                                break;
                                                case 30: {
                                                    searchResult.setFirstName(reader.readString());

                                                    if (LicenseState.isMetered()) {
                                                        Metered.trackBytes(Encodings.getDefault().getByteCount(searchResult.getFirstName()));
                                                    }
                                                }
                                                break;
                                                case 31: {
                                                    searchResult.setTitle(reader.readString());

                                                    if (LicenseState.isMetered()) {
                                                        Metered.trackBytes(Encodings.getDefault().getByteCount(searchResult.getTitle()));
                                                    }
                                                }
                                                break;
                                                case 32: {
                                                    searchResult.setCompany(reader.readString());

                                                    if (LicenseState.isMetered()) {
                                                        Metered.trackBytes(Encodings.getDefault().getByteCount(searchResult.getCompany()));
                                                    }
                                                }
                                                break;
                                                case 33: {
                                                    searchResult.setLastName(reader.readString());

                                                    if (LicenseState.isMetered()) {
                                                        Metered.trackBytes(Encodings.getDefault().getByteCount(searchResult.getLastName()));
                                                    }
                                                }
                                                break;
                                                case 34: {
                                                    searchResult.setOffice(reader.readString());

                                                    if (LicenseState.isMetered()) {
                                                        Metered.trackBytes(Encodings.getDefault().getByteCount(searchResult.getOffice()));
                                                    }
                                                }
                                                break;
                                                case 35: {
                                                    searchResult.setPhone(reader.readString());

                                                    if (LicenseState.isMetered()) {
                                                        Metered.trackBytes(Encodings.getDefault().getByteCount(searchResult.getPhone()));
                                                    }
                                                }
                                                break;
                                                case 36: {
                                                    searchResult.setMobilePhone(reader.readString());

                                                    if (LicenseState.isMetered()) {
                                                        Metered.trackBytes(Encodings.getDefault().getByteCount(searchResult.getMobilePhone()));
                                                    }
                                                }
                                                break;
                                                case 37: {
                                                    searchResult.setHomePhone(reader.readString());

                                                    if (LicenseState.isMetered()) {
                                                        Metered.trackBytes(Encodings.getDefault().getByteCount(searchResult.getHomePhone()));
                                                    }
                                                }
                                                break;
                                                case 38: {
                                                    searchResult.setEmail(reader.readString());

                                                    if (LicenseState.isMetered()) {
                                                        Metered.trackBytes(Encodings.getDefault().getByteCount(searchResult.getEmail()));
                                                    }
                                                }
                                                break;
                                                default:
                                                    //skip element
                                                    break;
                                            }
                                        } else {
                                            break;
                                        }
                                    }

                                    destination.addItem(searchResult);
                                }
                            } else {
                                break;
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
 Lists mailboxes whose entries start with the letters a to z.
@return List of mailboxes with mapi information.
    */
    public final MapiContactCollection listMailboxes() {
        MapiContactCollection contactItems = new MapiContactCollection();

        List<LookupContext> c = new List<LookupContext>();

        // Runs one lookup per letter from 'a' to 'z', 26 requests in all, appending into one list.
        // Repeats are not removed, so an entry returned for two letters appears twice.
        for (char i = 'a'; i <= 'z'; i++) {
            parseContacts(CharUtil.toText(i), c);
        }

        // Each lookup result is converted to a MapiContact.
        for (LookupContext item : c) {
            MailItemConverter converter = new MailItemConverter(item);
            contactItems.addItem(converter.toMapiContact());
        }

        return contactItems;
    }

    /** 
 Lists mailboxes whose entries start with the letters a to z.
@return List of mailboxes
    */
    public final Contact[] getMailboxes() {
        List<Contact> contactItems = new List<Contact>();
        List<LookupContext> c = new List<LookupContext>();

        // Same 26 lookups as listMailboxes, with the results converted to Contact objects.
        for (char i = 'a'; i <= 'z'; i++) {
            parseContacts(CharUtil.toText(i), c);
        }

        for (LookupContext item : c) {
            MailItemConverter converter = new MailItemConverter(item);
            contactItems.addItem(converter.toContact());
        }

        return (Contact[]) contactItems.toArray(new Contact[0]);
    }

    /**
     * Separator text that decodePropertyName uses to split encoded element names into tokens.
     */
    private static final String separator = StringHelper.concatAll(new String[] {zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}),
            zbpb.a(new byte[]{}), " "});

    public final ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) {
        return listSubFolders(parentFolder.getUri());
    }

    public final ExchangeMessageInfoCollection listMessages(String folder) {
        // Option 0 means no recursion and no attachment details, with -1 as the maximum count.
        return listMessagesByOption(folder, 0);
    }

    public final ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages) {
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    public final ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages) {
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    /**
     Verifies whether folder with specified name exists in destination.
    */
    public final boolean folderExists(String parentFolderUri, String folderName) {
        // Passes a one-element array that is then discarded, so only the boolean result reaches
        // the caller.
        return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[] {null});
    }

}
