/*
 * Gives HTTP access to a mail server mailbox. Every operation builds a WebDavRequest through
 * createRequest and createRequestFor, which copy the client's flags, timeout and credentials onto
 * it. The operations cover messages (list, fetch, save, send, append, move, delete, mark read),
 * folders, contacts, mailbox lookup, and backup and restore between server folders and a
 * PersonalStorage. Request bodies are built as XML by buildXmlRequest and buildPropertyRequest, or
 * come from query templates. XmlStreamReader-based parsers turn responses into StringTriple2 and
 * ItemDescriptor records, which are then mapped to info objects. A MailQuery is turned into
 * restriction text by buildQueryXml, buildRestriction and buildRestrictionClause, using positions
 * in keywordLookup. The first getMailboxInfo() call fills mailboxInfoCache, and the methods that
 * need the drafts, submission, contacts or root URIs read it from there.
 */
package com.aspose.email;

import com.aspose.email.internal.bridge.BridgeRunner;
import com.aspose.email.internal.bridge.OutputStreamBridge;
import com.aspose.email.internal.core.ByteFormatter;
import com.aspose.email.internal.core.CharExtensions;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.b.FloatFormat;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.core.Metadata;
import com.aspose.email.internal.core.NumberConverter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.b.ShortParser;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.TextBuffer2;
import com.aspose.email.internal.core.UInt16Parser;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.security.CertificateInfo;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.conversion.Conversions;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.xml.XPathCompiler;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlRecordWriter;
import com.aspose.email.internal.xml.XmlStreamReader;
import com.aspose.email.internal.xml.XmlStreamWriter;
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
 * Provides access to an Exchange mailbox over HTTP.
 */
public final class ExchangeClient extends ExchangeClientBase {
    private static final String separatorTemplate = StringExtensions.concat(new String[] { zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}), " " });
    /**
     * Every constructor sets this to true and nothing changes it afterwards. It is read only in
     * queryFolders, so that method always sends a Content-Length header; the other request
     * builders set one unconditionally.
     */
    private final boolean setContentLength;
    /**
     * Every constructor fixes this to true. createRequest copies it onto every new request, so it
     * is the same for all requests this client makes.
     */
    private final boolean useDefaultAuth;

    /**
     * Filled by the first call to getMailboxInfo() and returned unchanged after that.
     * getMailboxInfo(String) never writes it, so asking for another folder's info does not replace
     * the cached root information used by send, createContact, listPublicFolders and restore.
     */
    private ExchangeMailboxInfo mailboxInfoCache;

    /**
     * The constructors leave this at the Java default of false. createRequest reads it each time a
     * request is built, so a change affects only requests created after it.
     */
    private boolean sendChunked;
    /**
     * UTF-8 unless replaced through setEncoding. Several methods set Content-Length to
     * codec.getByteCount(body), so replacing it changes the declared length of every later request
     * body built that way.
     */
    private Encoding codec;
    /**
     * Each request-building method that uses this field overwrites it and uses it only within that
     * call. It therefore refers only to the latest such request and carries no state from one
     * operation to the next.
     */
    private WebDavRequest currentRequest;
    /**
     * Private and read only by getClientCertificate in this class; setting it has no effect on how
     * the requests here are built.
     */
    private CertificateInfo clientCertificate;
    /**
     * True by default and read by createRequest for every new request.
     */
    private boolean keepAlive;
    /**
     * True by default and, like keepAlive, copied onto each request when createRequest builds it.
     */
    private boolean preAuthenticate;

    /**
     * Initializes a new instance of the {@link ExchangeClient} class with the specified
     * server url, username and password.
     * 
     * @param mailboxUri
     *            The URI of the Exchange Mailbox to connect.
     * @param username
     *            The username used for authentication.
     * @param password
     *            The password used for authentication.
     */
    public ExchangeClient(String mailboxUri, String username, String password) {
        // The base constructor receives the HTML-escaped URI and a new NetworkCredential before
        // the null and empty checks below run. The defaults assigned afterwards are identical in
        // all three constructors.
        super(HttpUtility.escapeHtml(mailboxUri), new NetworkCredential(username, password), null);

        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        // These defaults are applied before resetLogSettings is called. Only codec, keepAlive and
        // preAuthenticate can change later through setters; the two final flags cannot.
        preAuthenticate = true;
        codec = Encoding.getUTF8();
        keepAlive = true;
        useDefaultAuth = true;
        setContentLength = true;
        resetLogSettings();
    }

    /**
     * Initializes a new instance of the {@link ExchangeClient} class with the specified
     * server url.
     * 
     * @param mailboxUri
     *            The URI of the Exchange Mailbox to connect.
     * @param username
     *            The username used for authentication.
     * @param password
     *            The password used for authentication.
     * @param domain
     *            The domain used for authentication.
     */
    public ExchangeClient(String mailboxUri, String username, String password, String domain) {
        // Identical to the three-argument constructor, except that the NetworkCredential also
        // carries the domain.
        super(HttpUtility.escapeHtml(mailboxUri), new NetworkCredential(username, password, domain), null);

        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        preAuthenticate = true;
        codec = Encoding.getUTF8();
        keepAlive = true;
        useDefaultAuth = true;
        setContentLength = true;
        resetLogSettings();
    }

    /**
     * Initializes a new instance of the {@link ExchangeClient} class with the specified
     * server and credentials.
     * 
     * @param mailboxUri
     *            The URI of the Exchange Mailbox to connect.
     * @param credentials
     *            The credential object for authentication use.
     */
    public ExchangeClient(String mailboxUri, ICredentials credentials) {
        // Besides the URI checks, this overload rejects a null credentials object. That check
        // still runs after the value has been handed to the base constructor.
        super(HttpUtility.escapeHtml(mailboxUri), credentials, null);

        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }
        if (credentials == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        preAuthenticate = true;
        codec = Encoding.getUTF8();
        keepAlive = true;
        useDefaultAuth = true;
        setContentLength = true;
        resetLogSettings();
    }

    /**
     * Represents the digital certificate defined for the client.
     * 
     * @return The digital certificate defined for the client.
     */
    public final CertificateInfo getClientCertificate() {
        return clientCertificate;
    }

    public final void setClientCertificate(CertificateInfo value) {
        clientCertificate = value;
    }

    /**
     * Indicates whether HTTP keep alive is enabled.
     * 
     * @return {@code true} if HTTP keep alive is enabled;
     *         otherwise, {@code false}.
     */
    public final boolean getKeepAlive() {
        return keepAlive;
    }

    /**
     * Indicates whether HTTP keep alive is enabled.
     * 
     * @param value
     *            {@code true} if HTTP keep alive is enabled;
     *            otherwise, {@code false}.
     */
    public final void setKeepAlive(boolean value) {
        keepAlive = value;
    }

    /**
     * The property indicates if authentication information will be attach to HTTP request in advance or only if
     * server asked for it. By default, the value is {@code true} which means that the client will pre-authenticate.
     *
     * @return {@code true} if attaching credentials to the HTTP request in advance; otherwise, {@code false}.
     */
    public final boolean getPreAuthenticate() {
        return preAuthenticate;
    }

    /**
     * The property indicates if authentication information will be attach to HTTP request in advance or only if
     * server asked for it. By default, the value is {@code true} which means that the client will pre-authenticate.
     *
     * @param value {@code true} if attaching credentials to the HTTP request in advance; otherwise, {@code false}.
     */
    public final void setPreAuthenticate(boolean value) {
        preAuthenticate = value;
    }

    /**
     * Indicates encoding to be used with HTTP requests sent to the server.
     *
     * @return The encoding used in HTTP requests.
     */
    public final Charset getEncoding() {
        // Converts the stored Encoding to a Charset on every call instead of keeping a separate
        // Charset field.
        return CharsetConverter.toCharset(getCodec());
    }

    Encoding getCodec() {
        return codec;
    }

    /**
     * Indicates encoding to be used with HTTP requests sent to the server.
     *
     * @param value The encoding used in HTTP requests.
     */
    public final void setEncoding(Charset value) {
        // The converted encoding is used for the Content-Length of every later body that is
        // measured with codec.
        setCodec(Encoding.fromCharset(value));
    }

    void setCodec(Encoding value) {
        codec = value;
    }

    /**
     * Returns information about the Mailbox.
     * 
     * @return Returns a {@link ExchangeMailboxInfo} object.
     */
    public final ExchangeMailboxInfo getMailboxInfo() {
        // Copies the cache into a local before testing it. On a miss it queries the mailbox root
        // (a null folder) and stores the result. If that query throws, nothing is cached, so the
        // next call tries again.
        ExchangeMailboxInfo info = mailboxInfoCache;
        if (info == null) {
            ExchangeMailboxInfo mailboxInfo = getMailboxInfo(null);
            mailboxInfoCache = mailboxInfo;
            info = mailboxInfo;
        }
        return info;
    }

    /**
     * Gets or sets a value indicating whether to send HTTP requests to the
     * server using Transfer Encoding Chunked.
     * 
     * @return The send chunked.
     */
    public final boolean getSendChunked() {
        return this.sendChunked;
    }

    public final void setSendChunked(boolean value) {
        this.sendChunked = value;
    }

    /**
     * Moves the specified message to the specified destination folder.
     * 
     * @param msgInfo
     *            The message info to be moved.
     * @param destinationFolderUri
     *            The destination folder.
     */
    public final void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri) {
        // Unlike the String overloads below, this overload also rejects a destination made only of
        // whitespace, because it checks the trimmed value.
        if (msgInfo == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (destinationFolderUri == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (StringExtensions.isNullOrEmpty(StringExtensions.trim(destinationFolderUri))) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        // Wraps the message's unique URI in a one-element array and keeps overwrite at false.
        moveItems(destinationFolderUri, false, new String[] { msgInfo.getUniqueUri() });
    }

    /**
     * Moves the specified message to the specified destination folder.
     * 
     * @param msgInfo
     *            The message info to be moved.
     * @param destinationFolderUri
     *            The destination folder.
     * @param overwrite
     *            Indicates whether to overwrite existing messages.
     */
    public final void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri, boolean overwrite) {
        if (msgInfo == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (destinationFolderUri == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (StringExtensions.isNullOrEmpty(StringExtensions.trim(destinationFolderUri))) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        moveItems(destinationFolderUri, overwrite, new String[] { msgInfo.getUniqueUri() });
    }

    /**
     * Moves the specified messages to the specified destination folder.
     * 
     * @param destinationFolderUri
     *            The destination folder.
     * @param messageUri
     *            The message unique identifier.
     */
    public final void moveMessage(String destinationFolderUri, String messageUri) {
        // This overload checks only for null or empty values, so a destination made only of
        // whitespace reaches moveItems.
        if (StringExtensions.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }
        if (StringExtensions.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        moveItems(destinationFolderUri, false, new String[] { messageUri });
    }

    /**
     * Moves the specified messages to the specified destination folder.
     * 
     * @param destinationFolderUri
     *            The destination folder.
     * @param overwrite
     *            Indicates whether to overwrite existing files.
     * @param messageUri
     *            The message unique identifier.
     */
    public final void moveMessage(String destinationFolderUri, boolean overwrite, String messageUri) {
        if (StringExtensions.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }
        if (StringExtensions.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        moveItems(destinationFolderUri, overwrite, new String[] { messageUri });
    }

    /**
     * Moves the specified messages to the specified destination folder.
     * 
     * @param destinationFolderUri
     *            The destination folder URI.
     * @param itemsUriArray
     *            The items URI array.
     */
    public final void moveItems(String destinationFolderUri, String... itemsUriArray) {
        // Defaults overwrite to false.
        moveItems(destinationFolderUri, false, itemsUriArray);
    }

    /**
     * Moves the specified items to the specified destination folder.
     * 
     * @param destinationFolderUri
     *            The destination folder URI.
     * @param overwrite
     *            Indicates whether to overwrite existing items.
     * @param itemsUriArray
     *            The items URI array.
     */
    public final void moveItems(String destinationFolderUri, boolean overwrite, String... itemsUriArray) {
        if (StringExtensions.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }
        // Rejects an empty varargs array as well as a null one, so at least one request is always
        // sent.
        if (itemsUriArray == null || itemsUriArray.length == 0) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        // One Metadata instance per call. Its nextValue() forms the last part of each destination
        // name built below.
        Metadata metadata = new Metadata();
        for (String itemUri : itemsUriArray) {
            // The body of this loop runs exactly once per item: i starts at 1 and becomes 0 after
            // the first pass, which ends the loop.
            for (int i = 1; i != 0; i = 0) {
                // The destination is the folder, "/", the current tick count, "-", a new GUID with
                // its hyphens removed (32 hex digits instead of 36 characters), "-" and the
                // metadata value. Each item is therefore sent to a freshly named URI under the
                // folder, and its own name is not kept.
                copyItem(itemUri, StringExtensions.concat(new String[] { destinationFolderUri, "/",
                        NumberFormatter.format(DateTime.getNow().getTicks()), "-",
                        StringExtensions.replace(EnvironmentInfo.newGuid().toString(), "-", ""), "-",
                        Formatter.formatInt(metadata.nextValue()) }),
                        overwrite, false, WebDavConstants.DEFAULT_HEADER_VALUE, getTimeout());
            }
        }
    }

    /**
     * Sends one request to sourceUri carrying the destination, description, overwrite and
     * notification headers, using the given timeout instead of the client default. The response
     * body is not read; the finally block closes any response obtained, and failures reach the
     * caller unwrapped.
     */
    private void copyItem(String sourceUri, String destinationUri, boolean overwrite, boolean disableNotifications, String description, int timeout) {
        WebDavResponse response = null;
        try {
            WebDavRequest request = createRequestFor(zbpi.a(new byte[]{}), sourceUri);
            request.getHeaders().put(zbpi.a(new byte[]{}), destinationUri);
            request.getHeaders().put(zbpi.a(new byte[]{}), description);
            // Replaces the timeout that createRequest copied from getTimeout(). send passes
            // 86400000 ms, which is 24 hours.
            request.setTimeout(timeout);
            request.getHeaders().put(zbpi.a(new byte[]{}), overwrite ? "" : "");
            request.getHeaders().put(zbpi.a(new byte[]{}), disableNotifications ? "" : "");
            response = request.getResponse();
        }
        finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Returns the size of the mailbox folder in bytes.
     * 
     * @return Returns the mailbox size.
     */
    public final long getMailboxSize() {
        // A null folder makes resolveFolderUri return the mailbox URI itself.
        return getMailboxSize(null);
    }

    /**
     * Returns the size of the selected folder in bytes.
     * 
     * @param mailbox
     *            Folder path
     * @return Returns the mailbox size in bytes.
     */
    public final long getMailboxSize(String mailbox) {
        // Query template formatted with the resolved folder URL as argument {0}. buildXmlRequest
        // then wraps the result into the request body.
        String mailboxSizeQuery = zbpi.a(new byte[]{});
        WebDavResponse response = null;

        // Resolved outside the try block, so an error here is thrown before any request exists.
        String folderUrl = resolveFolderUri(mailbox);
        try {
            currentRequest = createRequestFor(zbpi.a(new byte[]{}), folderUrl);

            String query = buildXmlRequest(StringExtensions.format(mailboxSizeQuery, new Object[] { folderUrl }), null, null);

            currentRequest.setHeaderValue(zbpi.a(new byte[]{}));
            currentRequest.getHeaders().put(zbpi.a(new byte[]{}), "");
            // Content-Length comes from codec while StreamWriter writes the text. The declared
            // length matches the body only when both produce the same bytes.
            currentRequest.setContentLength((long) codec.getByteCount(query));

            // The body is written and the writer closed before getResponse, so the request is
            // complete when it is sent.
            StreamWriter writer = new StreamWriter(currentRequest.getOutputStream());

            try {
                writer.write(query);
            }
            finally {
                writer.close();
            }

            response = currentRequest.getResponse();
            // calculateContentSize sums the sizes found in the response and closes the content
            // stream itself. The finally block below then closes the response.
            return calculateContentSize(response.getContentStream());
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Returns the version information reported by the server.
     * 
     * @return The version information reported by the server.
     */
    public final String getVersionInfo() {
        // The body is encoded as UTF-8 regardless of codec, and Content-Length is taken from that
        // same byte array, so the declared and actual lengths always agree.
        byte[] postData = Encoding.getUTF8().encode(StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { getMailboxUri() }));

        WebDavRequest request = createRequestFor(zbpi.a(new byte[]{}), getMailboxUri());
        request.setContentLength((long) postData.length);
        request.setHeaderValue(zbpi.a(new byte[]{}));

        // The output stream is disposed in finally, so the body is ended before the response is
        // requested, even if the write fails.
        Stream outputStream = request.getOutputStream();
        try {
            outputStream.write(postData, 0, postData.length);
        }
        finally {
            if (outputStream != null) {
                outputStream.dispose();
            }
        }

        WebDavResponse response = request.getResponse();
        try {
            // The result is read from a single response header; the response body is never read.
            return (String) response.getResponseHeaders().get(zbpi.a(new byte[]{}));
        }
        finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Returns an {@link ExchangeMailboxInfo} object which contains information about the mailbox.
     * 
     * @param mailbox
     *            The folder's path
     * @return Returns an {@link ExchangeMailboxInfo} object which contains information about the mailbox.
     * @see #getMailboxInfo()
     */
    public final ExchangeMailboxInfo getMailboxInfo(String mailbox) {
        // EncodedMailboxInfo supplies the list of folder properties to request, receives their
        // values, and is itself the returned object.
        EncodedMailboxInfo encodedMailboxInfo = new EncodedMailboxInfo();

        try {
            // prepare the mailbox Url
            String mailboxUrl = resolveFolderUri(mailbox);
            // Each requested property becomes a (property name, namespace) pair, in the order of
            // the folders array, so the indexes line up with the loop below.
            StringPair[] folderList = new StringPair[encodedMailboxInfo.getFolders().length];
            for (int i = 0; i < encodedMailboxInfo.getFolders().length; i++) {
                final String first = encodedMailboxInfo.getFolders()[i].getPropertyName();
                final String second = encodedMailboxInfo.getFolders()[i].getNamespace();
                folderList[i] = new StringPair(first, second);
            }

            // list the requested folders.
            StringTriple2[] fieldList = queryFolderProperties(mailboxUrl, folderList);

            // Compares every requested property with every returned triple, ignoring case, on both
            // name and namespace. A match stores the triple's type text after decodeUrl. When
            // several triples match, the last one wins; a property with no match is left
            // untouched.
            for (int i = 0; i < encodedMailboxInfo.getFolders().length; i++) {
                for (int j = 0; j < fieldList.length; j++) {
                    if (StringExtensions.equalsIgnoreCase(encodedMailboxInfo.getFolders()[i].getPropertyName(), fieldList[j]
                            .getName())
                            && StringExtensions.equalsIgnoreCase(encodedMailboxInfo.getFolders()[i].getNamespace(), fieldList[j]
                                    .getValue())) {
                        encodedMailboxInfo.getFolders()[i].setValue(decodeUrl(fieldList[j].getType()));
                    }
                }
            }
            // Stores the resolved URL, so a null argument yields the client's own mailbox URI.
            encodedMailboxInfo.setMailboxUri(mailboxUrl);
            return encodedMailboxInfo;
        }
        catch (ExchangeException e) {
            throw e;
        }
        catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        }
    }

    /**
     * Returns a collection of {@link ExchangeMessageInfo} containing information about all the messages stored in a specified folder.
     * 
     * @param folder
     *            The folder's URI
     * @param messageClass
     *            Extended folder's type.
     * @param recursive
     *            Indicates whether to traverse all messages subfolders
     * @return Returns a collection of {@link ExchangeMessageInfo}
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, String messageClass, boolean recursive) {
        if (StringExtensions.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        String query = StringExtensions.concat(new String[] {});

        String fastQuery = StringExtensions.concat(new String[] {});

        String folderUrl = HttpUtility.escapeHtml(folder);
        // recursive selects the deep-traversal template. Both templates are formatted with the
        // escaped folder URL as {0} and messageClass as {1}; messageClass is inserted without
        // escaping.
        String queryTemplate = recursive ? fastQuery : query;

        String xmlQuery = StringExtensions.format(queryTemplate, new Object[] { folderUrl, messageClass });
        // -1 is the no-limit value that the other listMessages overloads also pass.
        int limit = -1;

        // queryFolders returns the raw item descriptors from the response, and parseAll turns them
        // into message info objects.
        return ParsedMessageInfoCollection.parseAll(queryFolders(folderUrl, xmlQuery, limit));
    }

    /**
     * Returns a collection of {@link ExchangeMessageInfo} containing information about all the messages stored in a specified folder.
     * 
     * @param folder
     *            The folder's URI
     * @param recursive
     *            Indicates whether to traverse all messages subfolders
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
        // Maps recursive to option bit 1 (deep traversal) with no message limit. Bit 2, which
        // fetches attachments, is never set here.
        return listMessagesByOption(folder, -1, recursive ? 1 : 0);
    }

    /**
     * Returns a collection of {@link ExchangeMessageInfo} containing information about all the messages stored in a specified folder.
     *
     * @param folder
     *            The folder's URI
     * @param query
     *            The filter query.
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, String query) {
        if (StringExtensions.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        if (StringExtensions.isNullOrEmpty(query)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        // Both the folder and the query are HTML-escaped. The query is used directly as the query
        // text inside buildXmlRequest, not as a template.
        return ParsedMessageInfoCollection.parseAll(queryFolders(HttpUtility.escapeHtml(folder), HttpUtility
                .escapeHtml(query), -1));
    }

    /**
     * Returns a collection of {@link ExchangeMessageInfo} containing information about all the messages stored in a specified folder which match
     * a specified query.
     * 
     * @param folder
     *            The folder's URI
     * @param query
     *            Query used to restrict the returned messages
     * @param recursive
     *            Indicates whether to traverse all messages subfolders
     * @return Returns a collection of {@link ExchangeMessageInfo} containing information about the messages matching the query
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive) {
        // An empty folder is rejected with the argument-null exception here, where the other
        // overloads use the general argument exception.
        if (StringExtensions.isNullOrEmpty(folder)) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }
        if (query == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        String folderUrl = HttpUtility.escapeHtml(folder);

        String simple = StringExtensions.concat(new String[] {});

        String deepQuery = StringExtensions.concat(new String[] {});

        // The MailQuery is turned into restriction text by buildQueryXml and then HTML-escaped
        // before the template embeds it.
        String filter = HttpUtility.escapeHtml(buildQueryXml(query));

        // The recursive flag picks the template; {0} is the escaped folder URL and {1} the escaped
        // filter.
        String xmlQuery = StringExtensions.format(recursive ? deepQuery : simple, new Object[] { folderUrl, filter });

        int maxNumberOfMessages = -1;

        return ParsedMessageInfoCollection.parseAll(queryFolders(folderUrl, xmlQuery, -1));
    }

    /**
     * Returns a collection of {@link ExchangeMessageInfo} containing information about the messages stored in a specified folder
     * with the specified message identifier.
     * 
     * @param folder
     *            The folder's URI
     * @param messageId
     *            Internet message identifier.
     * @return Returns a collection of {@link ExchangeMessageInfo} containing information about the messages matching the criteria
     */
    public final ExchangeMessageInfoCollection listMessagesById(String folder, String messageId) {
        if (StringExtensions.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        if (StringExtensions.isNullOrEmpty(messageId)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        // Normalises the ID to angle-bracket form: "abc@host" becomes "<abc@host>", "<abc@host"
        // gains only ">", and "<abc@host>" stays as it is.
        if (!StringExtensions.hasPrefix(messageId, "<")) {
            messageId = StringExtensions.concat(new String[] { "<", messageId });
        }

        if (!StringExtensions.hasSuffix(messageId, ">")) {
            messageId = StringExtensions.concat(messageId, ">");
        }

        String fletter = StringExtensions.concat(new String[] {});

        // The raw folder is used in the template. The formatted text then goes through
        // listMessages(String, String), which HTML-escapes both the folder and the whole query.
        String imquery = StringExtensions.format(fletter, new Object[] { folder, messageId });
        return listMessages(folder, imquery);
    }

    /**
     * Returns a collection of {@link ExchangeMessageInfo} containing information about all the messages stored in a specified folder.
     * 
     * @param folder
     *            The folder's uri
     * @param options
     *            List option flags; several options can be combined with logical Or.
     * @return Returns a collection of {@link ExchangeMessageInfo} containing information about the messages
     */
    public final ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
        // -1 means no message limit, the same as the other convenience overloads.
        return listMessagesByOption(folder, -1, options);
    }

    /**
     * Saves the specified message into a file.
     * 
     * @param messageUri
     *            The message URI
     * @param path
     *            Full path to the output file
     */
    public final void saveMessage(String messageUri, String path) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }
        if (path == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (path.length() == 0) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        // The message URI is HTML-escaped before the request is built, as in fetchMessage and
        // deleteMessage.
        String resource = HttpUtility.escapeHtml(messageUri);
        WebDavRequest request = createRequestFor(zbpi.a(new byte[]{}), resource);

        request.getHeaders().put(zbpi.a(new byte[]{}), "");

        // The file stream is opened before the request is sent. It is disposed in finally whether
        // or not the download succeeds.
        FileStream output = new FileStream(path, 2, 2);
        try {
            Stream responseStream = request.getResponse().getContentStream();
            byte[] buffer = new byte[1024];
            // Copies the response in 1024-byte chunks. Each beginRead is ended at once, so every
            // read completes before the next step, and a read of 0 bytes ends the loop.
            int bytesRead = responseStream.endRead(responseStream.beginRead(buffer, 0, buffer.length, null, null));
            while (bytesRead > 0) {
                output.write(buffer, 0, bytesRead);
                bytesRead = responseStream.endRead(responseStream.beginRead(buffer, 0, buffer.length, null, null));
            }
            responseStream.close();
            // Metering happens once, on the finished file stream, whereas saveMessageInternal
            // records bytes for each chunk.
            if (LicenseState.isLicensed()) {
                Metered.recordStreamBytes(output);
            }
        }
        finally {
            if (output != null) {
                output.dispose();
            }
        }
    }

    /**
     * Saves the specified message into a stream.
     * 
     * @param messageUri
     *            The message URI
     * @param stream
     *            Output stream to write the output data.
     */
    public final void saveMessage(final String messageUri, OutputStream stream) {
        // Wraps the Java OutputStream in a bridge. Its process callback receives an internal
        // Stream and forwards it to saveMessageInternal.
        BridgeRunner.run(new OutputStreamBridge(stream) {
            @Override
            public void process(Stream target) {
                ExchangeClient.this.saveMessageInternal(messageUri, target);
            }
        });
    }

    /**
     * The caller's stream is only written to: it is neither rewound nor closed. loadMessage
     * rewinds its own MemoryStream after this returns.
     */
    public void saveMessageInternal(String messageUri, Stream stream) {
        if (StringExtensions.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        if (stream == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        String resource = HttpUtility.escapeHtml(messageUri);
        WebDavRequest request = createRequestFor(zbpi.a(new byte[]{}), resource);

        request.getHeaders().put(zbpi.a(new byte[]{}), "");

        Stream responseStream = request.getResponse().getContentStream();
        byte[] buffer = new byte[1024];
        // Same 1024-byte loop as the file overload; the first read happens before the loop, so an
        // empty response writes nothing.
        int bytesRead = responseStream.endRead(responseStream.beginRead(buffer, 0, buffer.length, null, null));
        while (bytesRead > 0) {
            // When licensed, each chunk is recorded before it is written, so the recorded total
            // equals the bytes copied.
            if (LicenseState.isLicensed()) {
                Metered.recordBytes(bytesRead);
            }

            stream.write(buffer, 0, bytesRead);
            bytesRead = responseStream.endRead(responseStream.beginRead(buffer, 0, buffer.length, null, null));
        }
        responseStream.close();
    }

    /**
     * Sends the specified message.
     * 
     * @param message
     *            The MailMessage to send.
     */
    public final void send(MailMessage message) {
        if (message == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        // This changes the caller's message itself; appendMessage clones the message before it
        // changes the draft flag.
        message.isDraft(false);

        String fileName = StringExtensions.EMPTY;
        // A new GUID names the draft, so every send writes to a new URI in the drafts folder.
        String separator = EnvironmentInfo.newGuid().toString();
        // getMailboxInfo() may run the mailbox lookup on first use. Its drafts URI is the target
        // of the first request.
        String draftsUri = StringExtensions.concat(new String[] { getMailboxInfo().getDraftsUri(), "/", separator, zbpi.a(new byte[]{}) });
        WebDavResponse response = null;
        try {
            // save MailMessage to draft
            WebDavRequest request = createRequestFor(zbpi.a(new byte[]{}), draftsUri);

            // The message is serialised to memory first so that its exact length is known before
            // the request body is opened.
            MemoryStream ms = new MemoryStream();
            try {
                message.writeEml(ms);
                ms.setPosition(0L);

                byte[] messageBytes = ms.toArray();
                request.setContentLength((long) messageBytes.length);
                Stream outputStream = request.getOutputStream();

                // When getOutputStream returns null, nothing is written, although the
                // Content-Length has already been set.
                if (outputStream != null) {
                    outputStream.write(messageBytes, 0, messageBytes.length);
                    outputStream.close();
                }
            }
            finally {
                if (ms != null) {
                    ms.dispose();
                }
            }

            response = request.getResponse();

            // Only 201 counts as success for storing the draft. Any other status stops the method
            // before the submission step.
            if (response.getStatusCode() != 201) {
                throw new ExchangeException(zbpi.a(new byte[]{}));
            }

            // now move message to submission folder
            copyItem(draftsUri, getMailboxInfo().getSubmissionUri(), false, false, WebDavConstants.DEFAULT_HEADER_VALUE, 86400000);
        }
        catch (ExchangeException ex) {
            throw ex;
        }
        catch (RuntimeException ex) {
            // Failures that are not already ExchangeException are wrapped with a fixed message,
            // with the original as the cause.
            throw new ExchangeException(zbpi.a(new byte[]{}), ex);
        }
        finally {
            // Only the draft-upload response is closed here; copyItem closes its own response.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Marks the specified message as read.
     *
     * @param messageUri
     *            The message's URI
     */
    public final void setReadFlag(String messageUri) {
        // Delegates with suppressReceipt set to true.
        setReadFlag(messageUri, true);
    }

    /**
     * Sets the message read flag.
     *
     * @param messageUri
     *            Message unique identifier.
     * @param suppressReceipt
     *            Receipt notification option.
     */
    public final void setReadFlag(String messageUri, boolean suppressReceipt) {
        if (StringExtensions.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        // The body comes from a template formatted with no arguments. Its Content-Length is
        // measured with UTF-8, not with codec.
        String query = StringExtensions.format(StringExtensions.concat(new String[] {}), new Object[] {});
        WebDavRequest request = createRequestFor(zbpi.a(new byte[]{}), messageUri);
        request.setHeaderValue(zbpi.a(new byte[]{}));
        request.setContentLength((long) Encoding.getUTF8().encode(query).length);

        StreamWriter writer = new StreamWriter(request.getOutputStream());
        try {
            writer.write(query);
        }
        finally {
            writer.close();
        }

        // The status code is not inspected; the response is simply closed.
        request.getResponse().close();
    }

    /**
     * Returns a collection of {@link ExchangeFolderInfo} containing information about the public folders.
     * 
     * @return Collection of {@link ExchangeFolderInfo} containing information about the folders.
     */
    public final ExchangeFolderInfoCollection listPublicFolders() {
        // Starts from the root URI in the cached mailbox info and keeps only its scheme, host and,
        // when it is not the scheme's default, its port. A fixed path is then appended, and the
        // result is listed like any other parent folder.
        TextBuffer2 mailbox = new TextBuffer2(getMailboxInfo().getRootUri());
        TextBuilder uri = new TextBuilder();
        uri.appendFormat(zbpi.a(new byte[]{}), new Object[] { mailbox.getScheme(), mailbox.getHost() });
        if (!mailbox.isDefaultPort()) {
            uri.appendFormat(zbpi.a(new byte[]{}), new Object[] { Integer.valueOf(mailbox.getPort()) });
        }
        uri.append(zbpi.a(new byte[]{}));
        return listSubFolders(uri.toString());
    }

    /**
     * Returns a collection of {@link ExchangeFolderInfo} containing information about the folders contained in a specified folder.
     * 
     * @param parentFolderUri
     *            URI of a parent folder
     * @return Collection of {@link ExchangeFolderInfo} containing information about the folders.
     */
    public final ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        // A null filter makes listFolders use its unfiltered template.
        return listFolders(parentFolderUri, null);
    }

    /**
     * Fetches a message from Exchange.
     * 
     * @param messageUri
     *            Unique identifier of an email message.
     * @return A MailMessage object.
     */
    public final MailMessage fetchMessage(String messageUri) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        // The escaped URI is downloaded into memory and parsed by loadMessage.
        return loadMessage(HttpUtility.escapeHtml(messageUri));
    }

    /**
     * Fetches a message from Exchange as a MapiMessage.
     * 
     * @param messageUri
     *            Unique identifier of an email message.
     * @return A MapiMessage instance.
     */
    public final MapiMessage fetchMapiMessage(String messageUri) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        // fetchMessage escapes messageUri itself, so the raw URI goes in here.
        // listExtendedProperties does not escape, so it receives the escaped form.
        MailMessage message = fetchMessage(messageUri);
        ExchangeNamedProperty[] namedProperties = listExtendedProperties(HttpUtility.escapeHtml(messageUri));

        // The conversion runs before applyNamedProperties, so the named properties extend the
        // mapping storage that fromMailMessage created.
        MapiMessage mapiMessage = MapiMessage.fromMailMessage(message);
        applyNamedProperties(mapiMessage, namedProperties);

        return mapiMessage;
    }

    /**
     * Adds each named property from the server to the message. It appends the property's name to
     * the storage keyed 262402 and an 8-byte entry to the storage keyed 196866, adds the value
     * itself under a derived identifier, and records a hash-bucket mapping record. Both storages
     * are edited in memory copies and written back only at the end.
     */
    private void applyNamedProperties(MapiMessage message, ExchangeNamedProperty[] namedProperties) {
        MemoryStream nameStorage = new MemoryStream();
        try {
            // nameStorage starts as a copy of the existing data, so new names go after the
            // existing ones and earlier offsets stay valid.
            nameStorage.write(message.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData(), 0,
                    message.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData().length);

            MemoryStream typeStorage = new MemoryStream();
            try {
                // typeStorage holds 8-byte entries, so its length divided by 8 is the index of the
                // next entry.
                typeStorage.write(message.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData(), 0,
                        message.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData().length);

                for (ExchangeNamedProperty namedProperty : namedProperties) {
                    // A property with this particular name is not stored as a named property; its
                    // value becomes the message class instead.
                    if (zbpi.a(new byte[]{}).equals(namedProperty.getName())) {
                        message.setMessageClass2(namedProperty.getValue());
                        continue;
                    }

                    // Values arrive HTML-escaped and are unescaped before parsing.
                    String value = HttpUtility.unescapeHtml(namedProperty.getValue());

                    // namesSize is the byte offset where this name will start. It is recorded in
                    // the type entry below so the name can be located.
                    long namesSize = nameStorage.getLength() & 0xffffffffL;
                    byte[] propKey = Encoding.getUnicode().encode(namedProperty.getName());

                    // Each name is stored as a 4-byte length followed by its UTF-16 bytes, then
                    // zero-padded to a multiple of 4. A 3-character name adds 4 + 6 = 10 bytes,
                    // and from an aligned start 2 padding bytes make 12.
                    nameStorage.write(BitConverter.getBytesInt32(propKey.length), 0, 4);
                    nameStorage.write(propKey, 0, propKey.length);

                    if (nameStorage.getLength() % 4L > 0L) {
                        nameStorage.write(new byte[(int) (4L - nameStorage.getLength() % 4L)], 0,
                                (int) (4L - nameStorage.getLength() % 4L));
                    }

                    // The index is the number of entries already present: 24 existing bytes give
                    // index 3.
                    int propIndex = (int) (typeStorage.getLength() / 8L);

                    // The new type entry is the 4-byte name offset, the 2-byte value 5 and the
                    // 2-byte index, which is 8 bytes and keeps the length divisible by 8.
                    typeStorage.write(BitConverter.getBytesUInt32(namesSize), 0, 4);
                    int propertyKind = 5;
                    typeStorage.write(BitConverter.getBytesUInt16(5), 0, 2);
                    typeStorage.write(BitConverter.getBytesUInt16(propIndex), 0, 2);

                    // Java operator precedence makes this ((32768 + propIndex) << 16) | type.
                    // Index 0 with type 3 gives 0x80000003, and index 2 with type 3 gives
                    // 0x80020003.
                    long namedPropertyIdentifier = 32768L + (propIndex & 0xffff) << 16 | namedProperty.getPropertyType()
                            & 0xffffffffL;

                    // This textual name is used only by the default branch of the switch below.
                    String propertyName = StringExtensions.concat(new String[] { zbpi.a(new byte[]{}),
                            NumberFormatter.format(namedPropertyIdentifier, "") });

                    // add property value
                    byte[] data = new byte[8];
                    MapiProperty property;

                    switch (namedProperty.getPropertyType()) {
                        // Types 2 and 11 both store a parsed 16-bit value in the first two bytes.
                        case 2:
                        case 11:
                            Array.boxing(BitConverter.getBytesInt16(ShortParser.parse(value))).copyTo(Array.boxing(data), 0);
                            property = new MapiProperty(namedPropertyIdentifier, data);
                            break;
                        case 3:
                            Array.boxing(BitConverter.getBytesInt32(Formatter.parseInt(value)))
                                    .copyTo(Array.boxing(data), 0);
                            property = new MapiProperty(namedPropertyIdentifier, data);
                            break;
                        case 4:
                            Array.boxing(BitConverter.getBytesSingle(FloatFormat.parse(value))).copyTo(Array.boxing(data), 0);
                            property = new MapiProperty(namedPropertyIdentifier, data);
                            break;
                        case 5:
                            property = new MapiProperty(namedPropertyIdentifier, BitConverter
                                    .getBytesDouble(ByteFormatter.parse(value)));
                            break;
                        // Type 6 scales the parsed value by 10000 before storing it as a 64-bit
                        // integer, so "1.5" becomes 15000.
                        case 6: {
                            long res = Conversions.toInt64(FloatFormat.parse(value) * 10000.0F, 13);
                            property = new MapiProperty(namedPropertyIdentifier, BitConverter.getBytesInt64(res));
                            break;
                        }
                        case 20:
                            property = new MapiProperty(namedPropertyIdentifier, BitConverter.getBytesInt64(NumberFormatter
                                    .parseLong(value)));
                            break;
                        case 64:
                            // Type 64 values are parsed as dates and stored through
                            // MapiProperty.fromDateTime.
                            property = MapiProperty.fromDateTime(namedPropertyIdentifier, DateTime.parse(value).Clone());
                            break;
                        default:
                            // Any other type stores the value's ASCII bytes under the textual name
                            // built above.
                            property = new MapiProperty(propertyName, namedPropertyIdentifier, 6L, Encoding.getASCII()
                                    .encode(value));
                            break;
                    }

                    // add property
                    message.properties.add(namedPropertyIdentifier, property);

                    // The hash is computed over the same UTF-16 bytes that were written to
                    // nameStorage.
                    long stringHash = PropertyCodec.computeHash(propKey);

                    // Precedence makes this ((4096 + ((hash ^ 5) % 31)) << 16) | 0x102, which
                    // places the identifier in one of 31 buckets. A remainder of 0 gives
                    // 0x10000102, and a remainder of 7 gives 0x10070102.
                    long mappingPropertyIdentifier = 4096L + (((stringHash & 0xffffffffL ^ 5L) & 0xffffffffL) % 31L & 0xffffffffL) << 16 | 0x102L;

                    // Each mapping record is 8 bytes: the hash, the value 5 and the entry index.
                    // It has the same layout as the type entry, with the hash in place of the name
                    // offset.
                    byte[] mappingData = new byte[8];
                    Array.boxing(BitConverter.getBytesUInt32(stringHash)).copyTo(Array.boxing(mappingData), 0);
                    Array.boxing(BitConverter.getBytesUInt16(5)).copyTo(Array.boxing(mappingData), 4);
                    Array.boxing(BitConverter.getBytesUInt16(propIndex)).copyTo(Array.boxing(mappingData), 6);

                    // Names whose hashes fall into the same bucket share one property: its data
                    // grows by 8 bytes per name, and the new record is appended at the end.
                    // Otherwise a new property holding only this record is created.
                    if (message.namedPropertyMappingStorage.getProperties().containsKey(mappingPropertyIdentifier)) {
                        byte[] newData = new byte[message.namedPropertyMappingStorage.getProperties().get_Item(
                                mappingPropertyIdentifier).getData().length + 8];

                        Array.boxing(message.namedPropertyMappingStorage.getProperties().get_Item(mappingPropertyIdentifier)
                                .getData()).copyTo(Array.boxing(newData), 0);
                        Array.boxing(mappingData).copyTo(Array.boxing(newData), newData.length - 8);
                        message.namedPropertyMappingStorage.getProperties().get_Item(mappingPropertyIdentifier).setData(
                                newData);
                    }
                    else {
                        message.namedPropertyMappingStorage.getProperties().add(
                                mappingPropertyIdentifier,
                                new MapiProperty(mappingPropertyIdentifier, mappingData));
                    }
                }

                // update property for named property mapping
                message.namedPropertyMappingStorage.getProperties().get_Item(196866L).setData(typeStorage.toArray());
            }
            finally {
                if (typeStorage != null) {
                    typeStorage.dispose();
                }
            }

            // update stream property for named property mapping
            message.namedPropertyMappingStorage.getProperties().get_Item(262402L).setData(nameStorage.toArray());
        }
        finally {
            if (nameStorage != null) {
                nameStorage.dispose();
            }
        }
    }

    /**
     * Deletes the specified message.
     * 
     * @param messageUri
     *            The message's URI
     */
    public final void deleteMessage(String messageUri) {
        // Deletes without the preceding property update.
        deleteMessage(messageUri, false);
    }

    /**
     * Deletes message from Exchange.
     *
     * @param messageUri
     *            Path to a message to be deleted.
     * @param suppressReceipt
     *            Set to {@code true} to send a property update before deleting the message.
     */
    public final void deleteMessage(String messageUri, boolean suppressReceipt) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        WebDavResponse response = null;
        // Only the delete request uses the escaped form; the receipt update below uses the raw
        // messageUri.
        String resource = HttpUtility.escapeHtml(messageUri);

        try {
            String query = StringExtensions.concat(new String[] {});

            // With suppressReceipt, a property update is sent and its response closed before the
            // delete request. Its status is not checked, so a failed update does not stop the
            // deletion.
            if (suppressReceipt) {
                WebDavRequest receiptRequest = createRequestFor(zbpi.a(new byte[]{}), messageUri);
                receiptRequest.setHeaderValue(zbpi.a(new byte[]{}));
                receiptRequest.setContentLength((long) Encoding.getUTF8().encode(query).length);

                StreamWriter writer = new StreamWriter(receiptRequest.getOutputStream());
                try {
                    writer.write(query);
                }
                finally {
                    writer.close();
                }

                response = receiptRequest.getResponse();
                response.close();
            }

            // The delete request goes to the escaped URI. 200, 202 and 204 count as success; any
            // other status raises ExchangeException.
            response = createRequestFor(zbpi.a(new byte[]{}), resource).getResponse();
            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
                throw new ExchangeException(StringExtensions.concat(new String[] {}));
            }
        }
        catch (ExchangeException ex) {
            throw ex;
        }
        catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        }
        finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Appends an email message to the specified Exchange folder.
     * 
     * @param folder
     *            Exchange folder's URI
     * @param message
     *            {@link MailMessage} to be appended to the specified Exchange folder
     * @return Returns the URI of the appended message.
     */
    public final String appendMessage(String folder, MailMessage message) {
        // markAsSent is taken from the message's own draft flag, so a message that is not a draft
        // is stored as sent.
        return appendMessage(folder, message, !message.isDraft());
    }

    /**
     * Appends an email message to the specified Exchange folder.
     * 
     * @param folder
     *            Exchange folder's URI
     * @param message
     *            {@link MailMessage} to be appended to the specified Exchange folder
     * @param markAsSent
     *            Determines how will message be marked.
     * @return Returns the URI of the appended message.
     */
    public final String appendMessage(String folder, MailMessage message, boolean markAsSent) {
        if (StringExtensions.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", zbpi.a(new byte[]{}));
        }

        if (message == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        // A clone is made only when the flag has to change, so the caller's message is never
        // modified. When the flag already matches, the original is serialised directly.
        boolean draft = !markAsSent;
        if (message.isDraft() != draft) {
            message = message.deepClone();
            message.isDraft(draft);
        }

        String separator = EnvironmentInfo.newGuid().toString();
        // The folder gains a trailing slash only when it lacks one, then a new GUID and a fixed
        // suffix follow, so ".../Inbox" and ".../Inbox/" name the same location. The emptiness
        // check above keeps charAt in range.
        String postUri = StringExtensions.concat(new String[] { folder.charAt(folder.length() - 1) == '/' ? folder
                : StringExtensions.concat(new String[] { folder, "/" }), separator, zbpi.a(new byte[]{}) });
        WebDavResponse response = null;

        try {
            WebDavRequest request = createRequestFor(zbpi.a(new byte[]{}), postUri);

            // For a draft, an empty request is sent first and must return 201. A second request,
            // with another method, is then built for the same URI to carry the message body.
            if (!markAsSent) {
                request.setContentLength(0L);
                response = request.getResponse();

                if (response.getStatusCode() != 201) {
                    throw new ExchangeException(StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { response.getStatusMessage() }));
                }

                response.close();

                request = createRequestFor(zbpi.a(new byte[]{}), postUri);
            }

            // The message is serialised to memory so its length is known before the body is
            // opened.
            MemoryStream ms = new MemoryStream();
            try {
                message.writeEml(ms);

                ms.setPosition(0L);

                byte[] messageBytes = ms.toArray();
                request.setContentLength((long) messageBytes.length);
                Stream outputStream = request.getOutputStream();
                if (outputStream != null) {
                    outputStream.write(messageBytes, 0, messageBytes.length);
                    outputStream.close();
                }
            }
            finally {
                if (ms != null) {
                    ms.dispose();
                }
            }

            response = request.getResponse();

            // The final upload accepts 200 or 201; anything else raises ExchangeException with the
            // server's status message.
            if (response.getStatusCode() != 200 && response.getStatusCode() != 201) {
                throw new ExchangeException(StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { response.getStatusMessage() }));
            }
        }
        catch (ExchangeException ex) {
            throw ex;
        }
        catch (RuntimeException ex) {
            throw new ExchangeException(zbpi.a(new byte[]{}), ex);
        }
        finally {
            if (response != null) {
                response.close();
            }
        }
        // The returned URI is the one this method chose, not one read from the server response.
        return postUri;
    }

    /**
     * options is a bit set. Bit 1 selects deep traversal, and bit 2 additionally loads attachment
     * information for every listed message. Options 3 means deep traversal with attachments, and
     * options 2 a flat listing with attachments.
     */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options) {
        if (StringExtensions.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        String folderUrl = HttpUtility.escapeHtml(folder);

        String query = StringExtensions.concat(new String[] {});
        String deepTraversedFolder = StringExtensions.concat(new String[] {});
        // Only the low bit picks the template, which is formatted with the escaped folder URL as
        // {0}.
        String xmlQuery = StringExtensions.format((options & 1) == 1 ? deepTraversedFolder : query,
                new Object[] { folderUrl });

        // maxNumberOfMessages is handed to queryFolders together with the query.
        ParsedMessageInfoCollection messages = ParsedMessageInfoCollection.parseAll(queryFolders(folderUrl, xmlQuery, maxNumberOfMessages));

        // Without bit 2 the list is returned after a single request.
        if ((options & 2) != 2) {
            return messages;
        }

        // With bit 2, each message costs one extra request to its own URI, and the response is
        // parsed with the same hierarchy parser. N messages therefore mean N + 1 round trips.
        for (ExchangeMessageInfo message : messages) {
            currentRequest = createRequestFor(zbpi.a(new byte[]{}), message.getUniqueUri());
            WebDavResponse response = currentRequest.getResponse();
            try {
                XmlStreamReader reader = new XmlStreamReader(response.getContentStream());
                try {
                    // Moves to the first node before parseFolderHierarchy, the same way
                    // queryFolders does.
                    reader.moveNext();
                    ItemDescriptor[] descriptors = parseFolderHierarchy(reader).getItems();

                    if (descriptors != null && descriptors.length > 0) {
                        for (ItemDescriptor descriptor : descriptors) {
                            // parseAttachments reports its result through a one-element out array.
                            // Only descriptors for which it returns true are added to the
                            // message's attachments.
                            final ExchangeAttachmentInfo[] exchangeAttachmentInfoOut = { null };
                            boolean isAttachment = ExchangeAttachmentInfo.parseAttachments(descriptor, exchangeAttachmentInfoOut);
                            ExchangeAttachmentInfo info = exchangeAttachmentInfoOut[0];
                            if (isAttachment) {
                                message.getAttachments().addItem(info);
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

        return messages;
    }

    /**
     * Fetches an attachment from Exchange.
     * 
     * @param attachmentUri
     *            The path of an attachment to fetch.
     * @return The Attachment fetched from Exchange.
     */
    public final Attachment fetchAttachment(String attachmentUri) {
        if (StringExtensions.isNullOrEmpty(attachmentUri)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        // The attachment name is the last path segment, URL-decoded, so ".../Report%20Q1.pdf"
        // becomes "Report Q1.pdf".
        String name = HttpUtility.urlDecode(PathUtils.getFileName(attachmentUri));
        String resource = HttpUtility.escapeHtml(attachmentUri);

        currentRequest = createRequestFor(zbpi.a(new byte[]{}), resource);
        currentRequest.getHeaders().put(zbpi.a(new byte[]{}), "");
        WebDavResponse response = currentRequest.getResponse();

        byte[] attachmentData = new byte[4096];
        Stream responseStream = response.getContentStream();
        MemoryStream ms = new MemoryStream();
        // Reads 4096-byte chunks until read returns less than 1, which covers both 0 and -1 as end
        // markers.
        int bytesRead = responseStream.read(attachmentData, 0, attachmentData.length);

        while (bytesRead >= 1) {
            ms.write(attachmentData, 0, bytesRead);
            bytesRead = responseStream.read(attachmentData, 0, attachmentData.length);
        }
        response.close();
        // Rewinds the buffer so the Attachment reads it from the beginning.
        ms.seek(0L, 0);

        if (LicenseState.isLicensed()) {
            Metered.recordStreamBytes(ms);
        }

        // The MemoryStream is handed to the Attachment and is not disposed here.
        return new Attachment(ms, name);
    }

    /**
     * Backs up specified folders, which also can include subfolders from specified folder.
     * 
     * @param folders
     *            Specifies the collection of {@link ExchangeFolderInfo}'s that should be copied into the local personal storage
     * @param fileName
     *            Specifies the path of a personal storage for backup's storage.
     * @param options
     *            Enables additional options how to perform backup.
     */
    public final void backup(ExchangeFolderInfoCollection folders, String fileName, int options) {
        if (StringExtensions.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        // The storage is created at fileName and disposed in finally, even when the backup fails
        // part-way.
        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, storage, options);
        }
        finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /**
     * Backs up specified folders, which also can include subfolders from specified folder.
     * 
     * @param folders
     *            Specifies the collection of {@link ExchangeFolderInfo}'s that should be copied into the local personal storage
     * @param stream
     *            Specifies the output stream that will be used for backup.
     * @param options
     *            Enables additional options how to perform backup.
     */
    public final void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int options) {
        // The bridge hands backupInternal an internal Stream that wraps the caller's OutputStream.
        BridgeRunner.run(new OutputStreamBridge(stream) {
            @Override
            public void process(Stream target) {
                ExchangeClient.this.backupInternal(folders, target, options);
            }
        });
    }

    public void backupInternal(ExchangeFolderInfoCollection folders, Stream stream, int options) {
        if (folders == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        if (stream == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        // The target must be writable; otherwise a NotSupportedException is thrown before any
        // server request.
        if (!stream.canWrite()) {
            throw new NotSupportedException(zbpi.a(new byte[]{}));
        }

        // The storage is built over the caller's stream and disposed in finally.
        PersonalStorage storage = PersonalStorage.create(stream, 0);
        try {
            backupFolders(folders, storage, options);
        }
        finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /**
     * Returns information about the folder specified by URI. The returned information
     * includes the name of the folder, URI and folders' attributes.
     * 
     * @param folderUri
     *            The folder's URI
     * @return Returns an {@link ExchangeFolderInfo} object which contains information about the folder
     */
    public final ExchangeFolderInfo getFolderInfo(String folderUri) {
        if (StringExtensions.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        // Six (name, namespace) pairs are requested. Their order does not matter, because
        // fillFolderInfoFromProperties maps each returned name through keywordLookup.
        StringPair[] folderList = new StringPair[6];
        folderList[0] = new StringPair(zbpi.a(new byte[]{}),
                zbpi.a(new byte[]{}));
        folderList[1] = new StringPair(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        folderList[2] = new StringPair(zbpi.a(new byte[]{}),
                zbpi.a(new byte[]{}));
        folderList[3] = new StringPair(zbpi.a(new byte[]{}),
                zbpi.a(new byte[]{}));
        folderList[4] = new StringPair(zbpi.a(new byte[]{}),
                zbpi.a(new byte[]{}));
        folderList[5] = new StringPair(zbpi.a(new byte[]{}),
                zbpi.a(new byte[]{}));

        StringTriple2[] fieldList = queryFolderProperties(folderUri, folderList);
        // An empty property list is treated as a missing folder and raises ExchangeException.
        if (fieldList == null || fieldList.length < 1) {
            throw new ExchangeException(zbpi.a(new byte[]{}));
        }

        ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
        fillFolderInfoFromProperties(folderInfo, fieldList);

        return folderInfo;
    }

    /**
     * Only groups whose name ends with a particular suffix and that hold at least one property
     * contribute. A later qualifying group can overwrite values set by an earlier one.
     */
    private void fillFolderInfo(ExchangeFolderInfo folderInfo, PropertyStatus[] groups) {
        if (groups == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        for (PropertyStatus group : groups) {
            if (group.getName() != null && StringExtensions.hasSuffix(group.getName(), zbpi.a(new byte[]{}))
                    && group.getContent() != null && group.getContent().getItems() != null
                    && group.getContent().getItems().length > 0) {
                fillFolderInfoFromProperties(folderInfo, group.getContent().getItems());
            }
        }
    }

    /**
     * Normalises each property name and looks it up in keywordLookup. Positions 0 to 5 set the
     * display name, the URI, the unread count, two counters kept in locals, and the parent URI;
     * other names are ignored.
     */
    private void fillFolderInfoFromProperties(ExchangeFolderInfo folderInfo, StringTriple2[] items) {
        int sumsize = 0;
        int deletedMessages = 0;
        int unreadMessages = 0;
        for (StringTriple2 item : items) {
            if (item.getName() == null) {
                continue;
            }

            switch (keywordLookup.indexOf(StringExtensions.normalizeKey(item.getName()))) {
                case 0:
                    folderInfo.setDisplayName(item.getType());
                    break;
                case 1:
                    folderInfo.setUri(item.getType());
                    break;
                case 2: {
                    // parseInt writes through a one-element array that starts with the current
                    // value, so the local is refreshed from the array after the call.
                    final int[] unreadOut = { unreadMessages };
                    Formatter.parseInt(item.getType(), unreadOut);
                    unreadMessages = unreadOut[0];
                    folderInfo.setUnreadCount(unreadMessages);
                    break;
                }
                case 3: {
                    final int[] sumOut = { sumsize };
                    Formatter.parseInt(item.getType(), sumOut);
                    sumsize = sumOut[0];
                    break;
                }
                case 4: {
                    final int[] deletedOut = { deletedMessages };
                    Formatter.parseInt(item.getType(), deletedOut);
                    deletedMessages = deletedOut[0];
                    break;
                }
                case 5:
                    folderInfo.setParentUri(item.getType());
                    break;
                default:
                    break;
            }
        }

        // The item count is set only when the position-3 counter is positive, and it equals that
        // counter minus the position-4 counter: 10 and 2 give 8. When the first counter is 0, the
        // folder's item count is left unchanged.
        if (sumsize > 0) {
            folderInfo.setItemCount(sumsize - deletedMessages);
        }
    }

    /**
     * Searches for a particular folder in the list of sub folders of a parent folder.
     * 
     * @param parentFolderUri
     *            The URI of the parent folder.
     * @param folderName
     *            The name of the folder.
     * @param folder
     *            The folder specified by name
     * @return Whether the specified folder exists.
     */
    public final boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder) {
        if (StringExtensions.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }
        if (StringExtensions.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }
        // The server query filters the parent's subfolders by folderName, and the first result is
        // taken as the match.
        ExchangeFolderInfoCollection folderInfoCollection = listFolders(parentFolderUri, folderName);
        if (folderInfoCollection.size() == 0) {
            // The caller's array must have at least one slot; it receives null when nothing
            // matched.
            folder[0] = null;
            return false;

        }

        folder[0] = folderInfoCollection.get_Item(0);
        return true;
    }

    /**
     * Creates a folder in the specified parent folder.
     * 
     * @param parentFolderUri
     *            The parent folder's URI.
     * @param name
     *            The name of the folder to create.
     * @return Always {@code null}.
     */
    public ExchangeFolderInfo createFolder(String parentFolderUri, String name) {
        if (StringExtensions.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        if (StringExtensions.isNullOrEmpty(name)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        // The URL is the parent, a "/" only if missing, the name and a final "/". ".../Inbox" with
        // "Work" gives ".../Inbox/Work/". The name itself is not escaped.
        String folderUrl = StringExtensions.concat(new String[] { parentFolderUri.charAt(parentFolderUri.length() - 1) == '/' ? parentFolderUri
                : StringExtensions.concat(new String[] { parentFolderUri, "/" }), name, "/" });

        WebDavResponse response = createRequestFor(zbpi.a(new byte[]{}), folderUrl).getResponse();
        try {
            // Only 201 counts as success for folder creation.
            if (response.getStatusCode() != 201) {
                throw new ExchangeException(StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { response.getStatusMessage() }));
            }
        }
        finally {
            if (response != null) {
                response.dispose();
            }
        }

        // Returns null even on success. restoreFolder calls folderExists afterwards to obtain the
        // created folder.
        return null;
    }

    /**
     * Deletes a folder.
     * 
     * @param folderUri
     *            URI of folder to delete.
     */
    public final void deleteFolder(String folderUri) {
        if (StringExtensions.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        WebDavResponse response = createRequestFor(zbpi.a(new byte[]{}), folderUri).getResponse();
        try {
            // 200, 202 and 204 count as success, the same set that deleteMessage and deleteContact
            // accept.
            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
                throw new ExchangeException(StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { response.getStatusMessage() }));
            }
        }
        finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Restores all contents from storage onto the remote host.
     * 
     * @param fileName
     *            File name or path that identifies the storage to restore.
     * @param options
     *            The options which define how the restore operation will be performed on the storage.
     */
    public final void restore(String fileName, int options) {
        if (StringExtensions.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        PersonalStorage storage = PersonalStorage.fromFile(fileName, false);
        try {
            restore(storage, options);
        }
        finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /**
     * Restores all contents from storage onto the remote host.
     * 
     * @param stream
     *            Stream that identifies the storage to restore.
     * @param options
     *            The options which define how the restore operation will be performed on the storage.
     */
    public final void restore(InputStream stream, int options) {
        // Stream.fromJava adapts the Java stream, and restoreInternal then checks that it is
        // readable.
        restoreInternal(Stream.fromJava(stream), options);
    }

    public void restoreInternal(Stream stream, int options) {
        if (stream == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        // A stream that cannot be read is refused before the storage is opened.
        if (!stream.canRead()) {
            throw new NotSupportedException(zbpi.a(new byte[]{}));
        }

        PersonalStorage storage = PersonalStorage.openFromStream(stream, false);
        try {
            restore(storage, options);
        }
        finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /**
     * Restores all contents from storage onto the remote host.
     * 
     * @param pst
     *            Specifies opened storage object to restore.
     * @param options
     *            The options which define how the restore operation will be performed on the storage.
     */
    public final void restore(PersonalStorage pst, int options) {
        if (pst == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        // Each top-level storage folder is restored under the mailbox root URI from the cached
        // mailbox info. The one whose display name matches a particular name, compared
        // case-insensitively, is skipped.
        for (FolderInfo folder : pst.getRootFolder().getSubFolders()) {
            if (StringExtensions.equalsIgnoreCase(folder.getDisplayName(), zbpi.a(new byte[]{}), (short) 5)) {
                continue;
            }

            // restoreFolder always passes deep as true, so a full restore descends into every
            // storage subfolder whatever the options.
            restoreFolder(pst, folder, getMailboxInfo().getRootUri(), options);
        }
    }

    /**
     * Restores specified set of the folders from storage onto the remote host.
     * 
     * @param fileName
     *            File name or path that identifies the storage to restore.
     * @param folders
     *            The collection of exchange folders which should be restored.
     * @param options
     *            The options which define how the restore operation will be performed on the storage.
     */
    public final void restore(String fileName, ExchangeFolderInfoCollection folders, int options) {
        if (StringExtensions.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        PersonalStorage storage = PersonalStorage.fromFile(fileName, false);
        try {
            restore(storage, folders, options);
        }
        finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /**
     * Restores specified set of the folders from storage onto the remote host.
     * 
     * @param stream
     *            Stream that identifies the storage to restore.
     * @param folders
     *            The collection of exchange folders which should be restored.
     * @param options
     *            The options which define how the restore operation will be performed on the storage.
     */
    public final void restore(InputStream stream, ExchangeFolderInfoCollection folders, int options) {
        restoreInternal(Stream.fromJava(stream), folders, options);
    }

    public void restoreInternal(Stream stream, ExchangeFolderInfoCollection folders, int options) {
        if (stream == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        if (!stream.canRead()) {
            throw new NotSupportedException(zbpi.a(new byte[]{}));
        }

        PersonalStorage storage = PersonalStorage.openFromStream(stream, false);
        try {
            restore(storage, folders, options);
        }
        finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    /**
     * Restores specified set of the folders from storage onto the remote host.
     * 
     * @param pst
     *            Specifies opened storage object to restore.
     * @param folders
     *            The collection of exchange folders which should be restored.
     * @param options
     *            The options which define how the restore operation will be performed on the storage.
     */
    public final void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options) {
        if (pst == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        if (folders == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        // An empty collection returns before any server request is made.
        if (folders.size() == 0) {
            return;
        }

        for (ExchangeFolderInfo folderInfo : folders) {
            // Each listed server folder is matched to the storage folder at the same path.
            // restoreFolderTree skips the folder silently when that path is missing from the
            // storage.
            restoreFolderTree(pst, folderInfo, options);
        }
    }

    /**
     * Decodes '+' to a space and runs of %XX to UTF-8 text. Consecutive escapes are decoded
     * together, so a multi-byte sequence such as "%C3%A9" becomes one character. Null returns
     * null, and input with no '+' or '%' comes back as the same instance.
     */
    static String decodeUrl(String url) {
        if (url == null) {
            return null;
        }

        int len = url.length();
        TextBuilder result = new TextBuilder();
        boolean toEncode = false;
        int pos = 0;
        while (pos < len) {
            char ch = url.charAt(pos);
            switch (ch) {
                case '+':
                    toEncode = true;
                    result.append(' ');
                    pos++;
                    break;
                case '%':
                    toEncode = true;

                    // The buffer size (len - pos) / 3 is the largest number of %XX triplets that
                    // fit in the rest of the string. For "a%20b" at pos 1, it is (5 - 1) / 3 = 1.
                    byte[] bytes = new byte[(len - pos) / 3];
                    int byte_pos = 0;
                    // Consumes consecutive %XX triplets and stops at the first character that is
                    // not '%', or when fewer than three characters remain. For "%41%42" both
                    // triplets are read, and each pair is parsed in base 16.
                    while (pos + 2 < len && ch == '%') {
                        String octet = StringExtensions.substring(url, pos + 1, 2);
                        bytes[byte_pos++] = (byte) NumberConverter.toInt32(octet, 16);

                        pos += 3;

                        if (pos < len) {
                            ch = url.charAt(pos);
                        }
                    }

                    // Reached when a '%' has fewer than two characters after it, for example at
                    // the end of "100%". The '%' is copied as is and scanning continues.
                    if (byte_pos == 0) {
                        // a '%' without two following characters is kept as is
                        result.append(ch);
                        pos++;
                        break;
                    }

                    result.append(Encoding.getUTF8().decode(bytes, 0, byte_pos));
                    break;
                default:
                    result.append(ch);
                    pos++;
                    break;
            }
        }

        // When no '+' or '%' was seen, the original string is returned instead of the rebuilt
        // copy.
        if (!toEncode) {
            return url;
        }

        return result.toString();
    }

    /**
     * Calculates the size of messages in a folder
     * 
     * @param stream
     *            A {@link Stream} with the server's response
     * @return Size of all messages found in the specified response stream in bytes
     */
    final long calculateContentSize(Stream stream) {
        // Sums the text of every element that matches a particular name and namespace at depth 4.
        // Two matches of "1200" and "300" give 1500; matches at other depths are ignored.
        long sum = 0L;
        XmlStreamReader reader = null;
        try {
            reader = new XmlStreamReader(stream);

            reader.setLevel(2);

            while (reader.moveNext()) {
                if (reader.matchesNameValue(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}))
                        && reader.getDepth() == 4) {
                    sum += NumberFormatter.parseLong(reader.getText());
                }
            }
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        finally {
            // Closes the caller's stream before the reader. getMailboxSize relies on this and
            // closes only the response.
            if (stream != null) {
                stream.close();
            }
            if (reader != null) {
                reader.close();
            }
        }

        return sum;
    }

    /**
     * Serialises the MailQuery as XML under the root element in memory and loads it into an
     * XPathCompiler. It then resolves a template built from the root and rule element names, and
     * turns the node found into restriction text through buildRestriction.
     */
    final String buildQueryXml(MailQuery query) {
        String bodyTemplate = StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { QueryConstants.ROOT_ELEMENT,
                QueryConstants.RULE_ELEMENT });

        XPathCompiler xpath = new XPathCompiler();
        MemoryStream ms = new MemoryStream();

        try {
            XmlStreamWriter writer = XmlStreamWriter.create(ms);
            writer.writeStartElement(QueryConstants.ROOT_ELEMENT);

            query.writeXml(writer);

            writer.writeEndElement();
            writer.writeEndDocument();
            // Rewinds the buffer before loading; the writer is closed only after xpath.load has
            // read it.
            ms.seek(0L, 0);
            xpath.load(ms);
            writer.close();
        }
        finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        // The result is trimmed so that callers can embed it directly.
        return StringExtensions.trim(buildRestriction(xpath.resolve(bodyTemplate)));
    }

    /**
     * Does not escape messageUri; fetchMapiMessage passes an already escaped URI.
     */
    final ExchangeNamedProperty[] listExtendedProperties(String messageUri) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        currentRequest = createRequestFor(zbpi.a(new byte[]{}), messageUri);
        String query = StringExtensions.concat(new String[] {});
        currentRequest.setHeaderValue(zbpi.a(new byte[]{}));
        currentRequest.getHeaders().put(zbpi.a(new byte[]{}), "0");
        // Content-Length is measured with codec for the text that StreamWriter writes below.
        currentRequest.setContentLength((long) codec.getByteCount(query));
        StreamWriter sw = new StreamWriter(currentRequest.getOutputStream());

        try {
            sw.write(query);
        }
        finally {
            if (sw != null) {
                sw.dispose();
            }
        }

        WebDavResponse response = currentRequest.getResponse();

        try {
            // The property list is parsed while the response is still open; the response is
            // disposed only afterwards.
            return parseExtendedProperties(response.getContentStream());
        }
        finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Sends the property list built by buildPropertyRequest to folderUri and returns the first
     * property block of the response as triples. Callers match these triples by name and
     * namespace.
     */
    final StringTriple2[] queryFolderProperties(String folderUri, StringPair[] fieldList) {
        WebDavResponse response = null;
        try {
            currentRequest = createRequestFor(zbpi.a(new byte[]{}), folderUri);

            String query = buildPropertyRequest(fieldList);
            currentRequest.setHeaderValue(zbpi.a(new byte[]{}));
            currentRequest.getHeaders().put(zbpi.a(new byte[]{}), "0");
            // The length is measured with codec, just before the text is written through
            // StreamWriter.
            currentRequest.setContentLength((long) codec.getByteCount(query));

            StreamWriter stringWriter = new StreamWriter(currentRequest.getOutputStream());

            stringWriter.write(query);
            stringWriter.close();

            response = currentRequest.getResponse();

            // parseProperties reads the content stream before the finally block closes the
            // response.
            return parseProperties(response.getContentStream());
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Downloads into memory and parses from there. Because ms is disposed once loadFromStream
     * returns, the message that comes back must not keep reading from it.
     */
    final MailMessage loadMessage(String messageUri) {
        // save the message to a temporary stream.
        MemoryStream ms = new MemoryStream();

        try {
            saveMessageInternal(messageUri, ms);

            ms.setPosition(0L);

            // load the message
            return MailMessage.loadFromStream(ms);
        }
        finally {
            if (ms != null) {
                ms.dispose();
            }
        }
    }

    /**
     * Finds the first element matching a particular name and namespace, reads its direct children
     * at depth + 1 as named properties, and stops after that element. The name is decoded with
     * decodePropertyName, the type comes from an attribute (empty when absent) and the value from
     * getType.
     */
    private static ExchangeNamedProperty[] parseExtendedProperties(Stream inputStream) {
        XmlStreamReader reader = new XmlStreamReader(inputStream);
        try {
            List<ExchangeNamedProperty> properties = new List<ExchangeNamedProperty>();
            reader.setLevel(2);

            while (reader.moveNext()) {
                if (!zbpi.a(new byte[]{}).equals(reader.getName())
                        || !zbpi.a(new byte[]{}).equals(reader.getValue())) {
                    continue;
                }
                int depth = reader.getDepth() + 1;

                if (!reader.moveNext()) {
                    continue;
                }

                while (reader.getDepth() == depth) {
                    final String namespace = reader.getValue();

                    ExchangeNamedProperty propertyDef = new ExchangeNamedProperty();
                    propertyDef.setName(decodePropertyName(reader.getName()));
                    String exType = reader.getAttribute("", zbpi.a(new byte[]{}));
                    if (exType == null) {
                        exType = StringExtensions.EMPTY;
                    }
                    propertyDef.setPropertyType(exType);
                    propertyDef.setValue(reader.getType());

                    // A child is kept only when its name equals a particular string or its
                    // namespace is empty; all other children are left out.
                    if (!zbpi.a(new byte[]{}).equals(propertyDef.getName()) && !StringExtensions.isNullOrEmpty(namespace)) {
                        continue;
                    }
                    properties.addItem(propertyDef);
                }
                // Only the first matching container is read; the outer loop ends here.
                break;
            }

            return (ExchangeNamedProperty[]) properties.toArray(new ExchangeNamedProperty[0]);
        }
        finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /**
     * Splits the name on a pattern, keeps parts that do not start with '_' as they are, and turns
     * each part that does start with '_' into one UTF-16 character. Empty parts are dropped.
     */
    private static String decodePropertyName(String encoded) {
        String[] parts = PatternMatcher.split(encoded, zbpi.a(new byte[]{}));
        TextBuilder result = new TextBuilder();
        for (String part : parts) {
            if (StringExtensions.isNullOrEmpty(part)) {
                continue;
            }

            if (part.charAt(0) != '_') {
                result.append(part);
            }
            else {
                // For a 7-character part such as "_x0041_", the four characters from index 2
                // ("0041") are parsed into a 16-bit value, whose two bytes are decoded as one
                // UTF-16 character.
                int unicode = UInt16Parser.parse(StringExtensions.substring(part, 2, part.length() - 3), 515);
                result.append(Encoding.getUnicode().decode(BitConverter.getBytesUInt16(unicode)));
            }
        }

        return result.toString();
    }

    /**
     * Builds the XML body that lists the requested properties. Each distinct namespace is declared
     * once with a numbered prefix, and each property is written as prefix:name. The XML is written
     * into memory and read back as a UTF-8 string.
     */
    private static String buildPropertyRequest(StringPair[] fieldList) {
        boolean perform_unquote = false;

        Dictionary<String, String> namespaces = new Dictionary<String, String>();
        // This namespace is registered before the loop, so it never receives a numbered prefix and
        // maps to the prefix stored here.
        namespaces.addItem(zbpi.a(new byte[]{}), "");

        Stream req = new MemoryStream();
        XmlRecordWriter writer = new XmlRecordWriter(req, Encoding.getUTF8());

        writer.begin();
        writer.writeHeader("", zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));

        // give each namespace a short numbered prefix
        int i = 0;
        // Duplicate namespaces are skipped, so i counts only new ones: namespaces A, B, A give A
        // prefix 0 and B prefix 1, and the third entry reuses 0.
        for (int j = 0; j < fieldList.length; j++) {
            String ns = fieldList[j].getSecond();
            if (namespaces.containsKey(ns)) {
                continue;
            }

            namespaces.addItem(ns, StringExtensions.concat(new String[] { "", Formatter.formatInt(i) }));
            writer.writeTag(StringExtensions.concat(new String[] { zbpi.a(new byte[]{}), Formatter.formatInt(i) }), ns);
            i++;
        }

        writer.writeHeader("", zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));

        for (int j = 0; j < fieldList.length; j++) {
            String prop = fieldList[j].getFirst();
            String ns = fieldList[j].getSecond();

            // Property names matching the prefix test are rewritten and perform_unquote is set, so
            // the finished text gets the reverse replacement below.
            if (StringExtensions.hasPrefix(prop, "")) {
                prop = StringExtensions.replace(prop, "", zbpi.a(new byte[]{}));
                perform_unquote = true;
            }

            // Every property is emitted, including those whose namespace was seen before, using
            // the prefix recorded for that namespace.
            writer.writeOpenTag(StringExtensions.concat(new String[] { (String) namespaces.get_Item(ns), ":", prop }));
            writer.endTag();
        }

        writer.endTag();
        writer.endDocument();
        writer.flush();
        req.seek(0L, 0);

        // The stream is rewound before being read back, so the whole document is returned.
        StreamReader streamReader = new StreamReader(req, Encoding.getUTF8());
        String query = streamReader.readToEnd();
        writer.close();
        streamReader.close();

        if (perform_unquote) {
            query = StringExtensions.replace(query, zbpi.a(new byte[]{}), "");
        }
        return query;
    }

    /**
     * Wraps xmlQuery in the request document. An optional base-path section with a field list
     * comes first, written only when basePath is not null; both calls in this class pass null for
     * basePath and fieldList.
     */
    private static String buildXmlRequest(String xmlQuery, String basePath, String[] fieldList) {
        Stream postStream = new MemoryStream();

        XmlRecordWriter writer = new XmlRecordWriter(postStream, Encoding.getUTF8());

        writer.begin();
        writer.writeHeader("", zbpi.a(new byte[]{}),
                zbpi.a(new byte[]{}));

        if (basePath != null) {
            writer.writeTag(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));

            // add the basepath element to the xml.
            writer.writeOpenTag(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));

            writer.writeOpenTag(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));

            // An empty basePath still produces its element, just without a value.
            if (basePath.length() > 0) {
                writer.writeValue(basePath);
            }

            writer.endTag();

            if (fieldList != null) {
                writer.writeOpenTag(zbpi.a(new byte[]{}),
                        zbpi.a(new byte[]{}));

                for (int j = 0; j < fieldList.length; j++) {
                    writer.writeOpenTag(zbpi.a(new byte[]{}),
                            zbpi.a(new byte[]{}));

                    writer.writeValue(fieldList[j]);
                    writer.endTag();
                }

                writer.endTag();
            }

            writer.endTag();
        }

        // The query element is written in every case, so even an empty query yields a complete
        // document.
        writer.writeOpenTag(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));

        writer.writeValue(xmlQuery);
        writer.endTag();
        writer.endDocument();
        writer.flush();

        postStream.seek(0L, 0);

        StreamReader streamReader = new StreamReader(postStream, Encoding.getUTF8());
        String query = streamReader.readToEnd();
        writer.close();
        streamReader.close();

        return query;
    }

    /**
     * Recursively turns a query node into restriction text. A group node joins its children with
     * the upper-cased group word between them. A node with a field attribute becomes one clause
     * from buildRestrictionClause. Any other node yields an empty string.
     */
    private String buildRestriction(XmlNode parentNode) {
        if (parentNode == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        String sqlData = StringExtensions.EMPTY;

        if (parentNode.getProperties() != null) {
            // set the restriction data for a group of restrictions.
            if (parentNode.getProperties().getProperty(QueryConstants.GROUP_ATTRIBUTE) != null) {
                String group = parentNode.getProperties().getProperty(QueryConstants.GROUP_ATTRIBUTE).asString();
                TextBuilder sb = new TextBuilder("(");
                // Children are joined only for the two accepted group values. For any other value
                // the loop is skipped and the template wraps just "(".
                if (QueryConstants.LOGICAL_OPERATOR.equals(group) || "".equals(group)) {
                    for (XmlNode childNode : (Iterable<XmlNode>) parentNode.getChildren()) {
                        // The first child is appended bare while the builder still holds only "(".
                        // Each later child is formatted with the upper-cased group. For children
                        // A, B, C and group g this yields "(" + A + f(G, B) + f(G, C). An empty
                        // first result leaves "(" in place, so the next child is also treated as
                        // first.
                        sb.append("(".equals(sb.toString()) ? buildRestriction(childNode)
                                : StringExtensions.format(zbpi.a(new byte[]{}),
                                new Object[] { StringExtensions.toUpper(group), buildRestriction(childNode) }));
                    }
                }

                // The joined text is trimmed and then wrapped by one more template.
                sqlData = StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { StringExtensions.trim(sb.toString()) });
            }
            // the parent node is a single criteria. pass the processing over to the restriction clause builder.
            else if (parentNode.getProperties().getProperty(QueryConstants.FIELD_ATTRIBUTE) != null) {
                final String data = buildRestrictionClause(parentNode);
                if (StringExtensions.isNullOrEmpty(data)) {
                    // A field node must produce a clause; an empty clause raises
                    // InvalidOperationException instead of being dropped silently.
                    throw new InvalidOperationException(zbpi.a(new byte[]{}));
                }
                sqlData = StringExtensions.concat(sqlData, StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { data }));
            }
        }

        return sqlData;
    }

    /**
     * Reads the field, condition and value attributes and chooses a template by the field's
     * position in keywordLookup. Positions 6 to 14 support six conditions, positions 15 and 16 are
     * parsed as dates, and positions 17 to 19 accept only "=".
     */
    private String buildRestrictionClause(XmlNode ruleElement) {
        if (ruleElement == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        if (ruleElement.getProperties() == null) {
            return StringExtensions.EMPTY;
        }

        String field = StringExtensions.EMPTY;
        String condition = StringExtensions.EMPTY;
        String value = StringExtensions.EMPTY;

        if (ruleElement.getProperties().getProperty(QueryConstants.FIELD_ATTRIBUTE) != null) {
            field = ruleElement.getProperties().getProperty(QueryConstants.FIELD_ATTRIBUTE).asString();
        }

        if (ruleElement.getProperties().getProperty(QueryConstants.CONDITION_ATTRIBUTE) != null) {
            condition = ruleElement.getProperties().getProperty(QueryConstants.CONDITION_ATTRIBUTE).asString();
        }

        if (ruleElement.getProperties().getProperty(QueryConstants.VALUE_ATTRIBUTE) != null) {
            value = ruleElement.getProperties().getProperty(QueryConstants.VALUE_ATTRIBUTE).asString();
        }

        // A missing field or condition returns empty; buildRestriction turns that into
        // InvalidOperationException.
        if (StringExtensions.isNullOrEmpty(field) || StringExtensions.isNullOrEmpty(condition)) {
            return StringExtensions.EMPTY;
        }

        // An unknown field falls through to the default branch, which throws NotSupportedException
        // naming the field.
        switch (keywordLookup.indexOf(field)) {
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                switch (keywordLookup.indexOf(condition)) {
                    // Position 20 uses the like operator when a value is present and the null test
                    // when it is empty. Position 21 is the same pair combined with the not
                    // operator.
                    case 20:
                        return !StringExtensions.isNullOrEmpty(value)
                                ? StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { SqlFormatter.mapField(field),
                                        SqlFormatter.mapOperator(SqlKeywords.LIKE_OPERATOR), value })
                                : StringExtensions.format(zbpi.a(new byte[]{}),
                                        new Object[] { SqlFormatter.mapField(field), SqlFormatter.mapOperator(SqlKeywords.NULL_OPERATOR) });
                    case 21:
                        return !StringExtensions.isNullOrEmpty(value)
                                ? StringExtensions.format(zbpi.a(new byte[]{}),
                                        new Object[] { SqlFormatter.mapField(field), SqlFormatter.mapOperator(SqlKeywords.LIKE_OPERATOR),
                                                value, SqlFormatter.mapOperator(SqlKeywords.NOT_OPERATOR) })
                                : StringExtensions.format(zbpi.a(new byte[]{}),
                                        new Object[] { SqlFormatter.mapField(field), SqlFormatter.mapOperator(SqlKeywords.NULL_OPERATOR),
                                                SqlFormatter.mapOperator(SqlKeywords.NOT_OPERATOR) });
                    // Position 22 always produces the null test, and position 24 the null test
                    // with not; both ignore any value.
                    case 22:
                        return StringExtensions.format(zbpi.a(new byte[]{}),
                                new Object[] { SqlFormatter.mapField(field), SqlFormatter.mapOperator(SqlKeywords.NULL_OPERATOR) });
                    // Position 23 holds the literal "=", and position 25 holds "!=". An empty
                    // value for either turns into a null or not-null test instead of a comparison.
                    case 23:
                        return !StringExtensions.isNullOrEmpty(value)
                                ? StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { SqlFormatter.mapField(field),
                                        SqlFormatter.mapOperator("="), value })
                                : StringExtensions.format(zbpi.a(new byte[]{}),
                                        new Object[] { SqlFormatter.mapField(field), SqlFormatter.mapOperator(SqlKeywords.NULL_OPERATOR) });
                    case 24:
                        return StringExtensions.format(zbpi.a(new byte[]{}),
                                new Object[] { SqlFormatter.mapField(field), SqlFormatter.mapOperator(SqlKeywords.NULL_OPERATOR),
                                        SqlFormatter.mapOperator(SqlKeywords.NOT_OPERATOR) });
                    case 25:
                        return !StringExtensions.isNullOrEmpty(value)
                                ? StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { SqlFormatter.mapField(field),
                                        SqlFormatter.mapOperator("!="), value })
                                : StringExtensions.format(zbpi.a(new byte[]{}),
                                        new Object[] { SqlFormatter.mapField(field), SqlFormatter.mapOperator(SqlKeywords.NULL_OPERATOR),
                                                SqlFormatter.mapOperator(SqlKeywords.NOT_OPERATOR) });
                    default:
                        throw new NotSupportedException(StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { condition }));
                }
            case 15:
            case 16: {
                // The value is parsed with the invariant culture, so the same text gives the same
                // date whatever the current locale.
                DateTime timeValue = DateTime.parse(value, CultureInfo.getInvariantCulture()).Clone();

                String temporalValue = StringExtensions.format(zbpi.a(new byte[]{}),
                        new Object[] { timeValue.Clone() });

                switch (keywordLookup.indexOf(condition)) {
                    // Equality on a date becomes a one-day range: for a day D, the filter is field
                    // >= D combined with field < D plus one day.
                    case 23: {
                        String temporalFilter = StringExtensions.format(zbpi.a(new byte[]{}), new Object[] {
                                SqlFormatter.mapField(field), SqlFormatter.mapOperator(">="), temporalValue });
                        DateTime nextTime = timeValue.addDays(1.0).Clone();
                        String nextValue = StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { nextTime.Clone() });
                        String nextFilter = StringExtensions.format(zbpi.a(new byte[]{}), new Object[] {
                                SqlFormatter.mapField(field), SqlFormatter.mapOperator("<"), nextValue });
                        return StringExtensions.format(zbpi.a(new byte[]{}),
                                new Object[] { temporalFilter, SqlFormatter.mapOperator("&"), nextFilter });
                    }
                    // Positions 25, 26 and 27 hold "!=", "<" and ">=". Each is passed straight to
                    // mapOperator with the formatted date.
                    case 25:
                    case 26:
                    case 27:
                        return StringExtensions.format(zbpi.a(new byte[]{}),
                                new Object[] { SqlFormatter.mapField(field), SqlFormatter.mapOperator(condition), temporalValue });
                    default:
                        throw new NotSupportedException(StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { condition }));
                }
            }
            case 17:
            case 18:
            case 19:
                // Fields at positions 17 to 19 accept only "=" and use a two-argument template.
                // Any other condition throws NotSupportedException naming the condition.
                if ("=".equals(condition)) {
                    return StringExtensions.format(zbpi.a(new byte[]{}),
                            new Object[] { SqlFormatter.mapField(field), value });
                }
                throw new NotSupportedException(StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { condition }));
            default:
                throw new NotSupportedException(
                        StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { field }));
        }
    }

    /**
     * Returns the children of the first element matching a particular name and namespace as
     * triples of name, namespace and type text, and stops after that element.
     */
    private StringTriple2[] parseProperties(Stream inStream) {
        List<StringTriple2> br = new List<StringTriple2>();
        XmlStreamReader reader = new XmlStreamReader(inStream);
        int depth;
        reader.setLevel(2);

        while (reader.moveNext()) {
            if (!zbpi.a(new byte[]{}).equals(reader.getName())
                    || !zbpi.a(new byte[]{}).equals(reader.getValue())) {
                continue;
            }

            depth = reader.getDepth() + 1;

            if (!reader.moveNext()) {
                continue;
            }

            while (reader.getDepth() == depth) {
                StringTriple2 triple = new StringTriple2();
                triple.setName(reader.getName());
                triple.setValue(reader.getValue());
                triple.setType(reader.getType());
                // When licensed, the UTF-8 size of each triple's text is recorded as it is read.
                if (LicenseState.isLicensed()) {
                    Metered.recordBytes(Encoding.getUTF8().getByteCount(triple.toString()));
                }

                br.addItem(triple);
            }
            break;
        }

        return (StringTriple2[]) br.toArray(new StringTriple2[0]);
    }

    /**
     * Sends xmlQuery wrapped by buildXmlRequest to folderUri and parses the response into item
     * descriptors. The response and reader are closed in finally only after parsing has returned.
     */
    private ItemDescriptor[] queryFolders(String folderUri, String xmlQuery, int maxCount) {
        XmlStreamReader reader = null;
        WebDavResponse response = null;
        try {
            currentRequest = createRequestFor(zbpi.a(new byte[]{}), folderUri);
            String query = buildXmlRequest(xmlQuery, null, null);
            currentRequest.setHeaderValue(zbpi.a(new byte[]{}));
            // The constructors fix setContentLength to true, so this length is always set.
            if (setContentLength) {
                currentRequest.setContentLength((long) codec.getByteCount(query));
            }
            StreamWriter writer = new StreamWriter(currentRequest.getOutputStream());
            writer.write(query);
            writer.close();
            response = currentRequest.getResponse();
            reader = new XmlStreamReader(response.getContentStream());
            // Moves to the first node before parsing, which parseFolderHierarchy expects.
            reader.moveNext();
            return parseFolderHierarchy(reader).getItems();
        }
        finally {
            if (response != null) {
                response.close();
            }
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Walks the whole response at reader level 2. A title element gives the folder title. Each
     * item container becomes an ItemDescriptor whose child groups become PropertyStatus entries,
     * each holding a property container read as StringTriple2 records plus name and path texts. A
     * name element outside items sets the folder name.
     */
    private ItemGroup parseFolderHierarchy(XmlStreamReader reader) {
        List<ItemDescriptor> descriptorList = new List<ItemDescriptor>();
        ItemGroup folder = new ItemGroup();
        int depth;

        reader.setLevel(2);

        try {
            while (reader.moveNext()) {
                // The title test advances the reader as part of the condition, so once it succeeds
                // the current node is the title child.
                if (zbpi.a(new byte[]{}).equals(reader.getName()) && zbpi.a(new byte[]{}).equals(reader.getValue())
                        && reader.isContainer() && reader.moveNext()
                        && zbpi.a(new byte[]{}).equals(reader.getName())
                        && zbpi.a(new byte[]{}).equals(reader.getValue())) {
                    folder.setTitle(reader.getText());
                    reader.skip();
                }

                // Children at depth + 1 belong to this item; the loop below ends as soon as the
                // reader leaves that depth.
                if (zbpi.a(new byte[]{}).equals(reader.getName())
                        && zbpi.a(new byte[]{}).equals(reader.getValue()) && reader.isContainer()) {
                    depth = reader.getDepth() + 1;
                    ItemDescriptor descriptor = new ItemDescriptor();
                    List<PropertyStatus> groups = new List<PropertyStatus>();
                    if (reader.moveNext()) {
                        while (reader.getDepth() == depth) {
                            // A group container nests one more level; its members are read while
                            // the reader stays at propertyDepth.
                            if (zbpi.a(new byte[]{}).equals(reader.getName())
                                    && zbpi.a(new byte[]{}).equals(reader.getValue()) && reader.isContainer()) {
                                PropertyStatus group = new PropertyStatus();
                                int propertyDepth = reader.getDepth() + 1;

                                if (!reader.moveNext()) {
                                    continue;
                                }

                                while (reader.getDepth() == propertyDepth) {
                                    // A property container becomes an ItemHolder. Each child at
                                    // itemDepth becomes a triple, and the holder replaces any
                                    // earlier content of the group.
                                    if (zbpi.a(new byte[]{}).equals(reader.getName())
                                            && zbpi.a(new byte[]{}).equals(reader.getValue()) && reader.isContainer()) {
                                        ItemHolder holder = new ItemHolder();

                                        List<StringTriple2> propertyList = new List<StringTriple2>();
                                        int itemDepth = reader.getDepth() + 1;
                                        if (reader.moveNext()) {
                                            while (reader.getDepth() == itemDepth) {
                                                StringTriple2 triple = new StringTriple2();
                                                triple.setName(reader.getName());
                                                triple.setValue(reader.getValue());
                                                triple.setType(reader.getType());

                                                propertyList.addItem(triple);
                                            }
                                        }
                                        // add the properties list to the property holder.
                                        StringTriple2[] x = new StringTriple2[propertyList.size()];
                                        for (int i3 = 0; i3 < propertyList.size(); i3++) {
                                            x[i3] = (StringTriple2) propertyList.get_Item(i3);
                                        }

                                        holder.setItems(x);
                                        group.setContent(holder);
                                        continue;
                                    }
                                    // The group's name and path are taken from two text elements,
                                    // and the rest of each element is skipped.
                                    if (zbpi.a(new byte[]{}).equals(reader.getName())
                                            && zbpi.a(new byte[]{}).equals(reader.getValue())) {
                                        group.setName(reader.getText());
                                        reader.skip();
                                        continue;
                                    }
                                    if (zbpi.a(new byte[]{}).equals(reader.getName())
                                            && zbpi.a(new byte[]{}).equals(reader.getValue())) {
                                        group.setPath(reader.getText());
                                        reader.skip();
                                        continue;
                                    }
                                    // Any other element at this level is skipped as a whole, so
                                    // unknown content does not upset the depth checks.
                                    reader.skip();
                                }
                                groups.addItem(group);
                                continue;
                            }
                            // Item-level name, code and description are copied from their
                            // elements; one further element is skipped without being stored.
                            if (zbpi.a(new byte[]{}).equals(reader.getName())
                                    && zbpi.a(new byte[]{}).equals(reader.getValue())) {
                                descriptor.setName(reader.getText());
                                reader.skip();
                                continue;
                            }
                            if (zbpi.a(new byte[]{}).equals(reader.getName())
                                    && zbpi.a(new byte[]{}).equals(reader.getValue())) {
                                descriptor.setCode(reader.getText());
                                reader.skip();
                                continue;
                            }
                            if (zbpi.a(new byte[]{}).equals(reader.getName())
                                    && zbpi.a(new byte[]{}).equals(reader.getValue())) {
                                descriptor.setDescription(reader.getText());
                                reader.skip();
                                continue;
                            }
                            if (zbpi.a(new byte[]{}).equals(reader.getName())
                                    && zbpi.a(new byte[]{}).equals(reader.getValue())) {
                                reader.skip();
                                continue;
                            }
                            // Unrecognised item children are skipped whole, keeping the reader in
                            // step with the depth test.
                            reader.skip();
                        }

                        // add the item to the collection.
                        PropertyStatus[] x = new PropertyStatus[groups.size()];
                        for (int i1 = 0; i1 < groups.size(); i1++) {
                            x[i1] = (PropertyStatus) groups.get_Item(i1);
                        }
                        descriptor.setItems(x);
                    }
                    // The descriptor is added even when its container had no children, in which
                    // case its items stay unset.
                    descriptorList.addItem(descriptor);
                    continue;
                }
                if (zbpi.a(new byte[]{}).equals(reader.getName()) && zbpi.a(new byte[]{}).equals(reader.getValue())) {
                    folder.setName(reader.getText());
                }
            }

            // The list is copied to an array in document order.
            ItemDescriptor[] x = new ItemDescriptor[descriptorList.size()];
            for (int i = 0; i < descriptorList.size(); i++) {
                x[i] = (ItemDescriptor) descriptorList.get_Item(i);
            }
            folder.setItems(x);

            return folder;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
    }

    /**
     * Creates a request for uriString with a handler from createHandler, applies the client's
     * flags and timeout, adds credentials only when some are set, and sets the Accept header.
     * Because the flags are read here, setter changes reach only requests created afterwards.
     */
    private WebDavRequest createRequest(String uriString) {
        try {
            WebDavRequest request = new WebDavRequest(uriString, createHandler());
            request.setBuffered(this.sendChunked);
            request.setCaching(useDefaultAuth);
            request.setFollowRedirects(preAuthenticate);
            request.setCompression(keepAlive);
            request.setTimeout(getTimeout());
            // With null credentials the request is sent without any.
            if (getCredentials() != null) {
                request.setCredentials(getCredentials());
            }
            request.setAcceptHeader(zbpi.a(new byte[]{}));
            return request;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
    }

    /**
     * Every request in this class is built here: createRequest configures it, then the method is
     * set.
     */
    private WebDavRequest createRequestFor(String method, String uri) {
        WebDavRequest request = createRequest(uri);
        request.setMethod(method);
        return request;
    }

    /**
     * Returns the mailbox URI for a null or empty folder. Otherwise it rebuilds the URI from the
     * mailbox's scheme and host, adds the port only when it is not the scheme's default, and
     * appends the folder through a template. A mailbox on port 8443 keeps ":8443"; one on its
     * scheme's default port gets no port.
     */
    private String resolveFolderUri(String folderUri) {

        if (StringExtensions.isNullOrEmpty(folderUri)) {
            return getMailboxUri();
        }

        TextBuffer2 mailbox = new TextBuffer2(getMailboxUri());
        TextBuilder uri = new TextBuilder();
        uri.appendFormat(zbpi.a(new byte[]{}), new Object[] { mailbox.getScheme(), mailbox.getHost() });
        if (!mailbox.isDefaultPort()) {
            uri.appendFormat(zbpi.a(new byte[]{}), new Object[] { Integer.valueOf(mailbox.getPort()) });
        }
        uri.appendFormat(zbpi.a(new byte[]{}), new Object[] { folderUri });
        return uri.toString();
    }

    /**
     * Sends a listing request with a fixed body to uri and returns the open response. The caller
     * owns that response and must dispose it, as getContacts and listContacts do in finally.
     */
    private WebDavResponse fetchFolderContents(String uri) {
        // create a request for the Uri
        currentRequest = createRequestFor(zbpi.a(new byte[]{}), uri);

        String requestXml = StringExtensions.concat(new String[] {});
        currentRequest.setHeaderValue(zbpi.a(new byte[]{}));
        currentRequest.getHeaders().put(zbpi.a(new byte[]{}), WebDavConstants.DEFAULT_HEADER_VALUE);
        currentRequest.setContentLength((long) codec.getByteCount(requestXml));

        StreamWriter writer = new StreamWriter(currentRequest.getOutputStream());
        try {
            writer.write(requestXml);
        }
        finally {
            if (writer != null) {
                writer.dispose();
            }
        }
        // return the response.
        return currentRequest.getResponse();
    }

    /**
     * Lists the direct subfolders of parentFolderUri, optionally filtered by name, and builds an
     * ExchangeFolderInfo from each returned item.
     */
    private ExchangeFolderInfoCollection listFolders(String parentFolderUri, String filter) {
        if (StringExtensions.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        String folderQuery = StringExtensions.concat(new String[] {});

        String folderQueryWithFilter = StringExtensions.concat(new String[] {});

        String uri = HttpUtility.escapeHtml(parentFolderUri);

        // The filter template is used only for a non-empty filter, and the filter text is inserted
        // without escaping.
        String xmlQuery = StringExtensions.isNullOrEmpty(filter) ? StringExtensions.format(folderQuery, new Object[] { uri })
                : StringExtensions.format(folderQueryWithFilter, new Object[] { uri, filter });

        ItemDescriptor[] items = queryFolders(uri, xmlQuery, -1);
        ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();

        // A response with no items yields an empty collection, not null.
        if (items == null || items.length <= 0) {
            return folders;
        }

        for (ItemDescriptor itemDescriptor : items) {
            // Items without property groups are skipped, so the result can be shorter than the
            // number of items returned.
            if (itemDescriptor == null || itemDescriptor.getItems() == null || itemDescriptor.getItems().length <= 0) {
                continue;
            }

            ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();

            fillFolderInfo(folderInfo, itemDescriptor.getItems());

            folders.addItem(folderInfo);
        }
        return folders;
    }

    /**
     * Backs up each folder in turn with no parent, so each one computes its own path inside the
     * storage.
     */
    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage storage, int options) {
        if (folders == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (storage == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        // An empty collection returns without touching the storage.
        if (folders.size() == 0) {
            return;
        }

        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            backupFolder((ExchangeFolderInfo) iterator.next(), storage, null, options);
        }
    }

    /**
     * For a top-level call, rebuilds the folder's path in the storage from its server ancestors.
     * It then copies every message and, with option bit 1, recurses into subfolders, passing the
     * folder just created as the parent.
     */
    private void backupFolder(ExchangeFolderInfo folderInfo, PersonalStorage storage, FolderInfo parentFolder,
            int options) {
        if (folderInfo == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (storage == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        StringCollection pathItems = new StringCollection();
        FolderInfo rootFolder;
        if (parentFolder == null) {
            pathItems.addItem(folderInfo.getDisplayName());

            ExchangeFolderInfo exchangeFolder = folderInfo;

            // Walks up parent URIs and stops before the folder whose parent URI is empty. If C's
            // parent is B and B's parent is A, with A having no parent, the path items are [C, B];
            // A is fetched but not added.
            while (!StringExtensions.isNullOrEmpty(exchangeFolder.getParentUri())) {
                exchangeFolder = getFolderInfo(exchangeFolder.getParentUri());
                if (StringExtensions.isNullOrEmpty(exchangeFolder.getParentUri())) {
                    break;
                }

                pathItems.addItem(exchangeFolder.getDisplayName());
            }

            rootFolder = storage.getRootFolder();

            // The items are applied in reverse, from the top down, creating missing subfolders, so
            // [C, B] yields root/B/C. Existing folders are reused.
            for (int index = pathItems.size() - 1; index >= 0; index--) {
                FolderInfo newRoot = rootFolder.getSubFolder(pathItems.get_Item(index));
                if (newRoot == null) {
                    newRoot = rootFolder.addSubFolder(pathItems.get_Item(index));
                }
                rootFolder = newRoot;
            }
        }
        else {
            // Recursive calls only look up or create the folder by display name under the given
            // parent.
            FolderInfo newRoot = parentFolder.getSubFolder(folderInfo.getDisplayName());
            if (newRoot == null) {
                newRoot = parentFolder.addSubFolder(folderInfo.getDisplayName());
            }
            rootFolder = newRoot;
        }

        // Each message is downloaded in full with fetchMessage and converted to a Unicode-format
        // MapiMessage, so each message costs at least one request.
        Iterator iterator = listMessages(folderInfo.getUri()).iterator();
        while (iterator.hasNext()) {
            MailMessage message = fetchMessage(((ExchangeMessageInfo) iterator.next()).getUniqueUri());
            MapiMessage mapiMessage = MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat());
            rootFolder.addMessage(mapiMessage);
        }

        // Option bit 1 turns on recursion into server subfolders.
        if ((options & 1) == 1) {
            Iterator subFolders = listSubFolders(folderInfo.getUri()).iterator();
            while (subFolders.hasNext()) {
                backupFolder((ExchangeFolderInfo) subFolders.next(), storage, rootFolder, options);
            }
        }
    }

    /**
     * Makes sure a server folder with the storage folder's display name exists under folderUri. If
     * none exists, it creates one and looks it up again, then restores the folder's contents with
     * deep set to true.
     */
    private void restoreFolder(PersonalStorage storage, FolderInfo folder, String folderUri, int options) {
        if (storage == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (folder == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        boolean passed = true;
        ExchangeFolderInfo[] exchangeFolder = { null };
        if (!folderExists(folderUri, folder.getDisplayName(), exchangeFolder)) {
            passed = false;
        }
        ExchangeFolderInfo folderInfo = exchangeFolder[0];
        if (!passed) {
            // createFolder returns nothing useful, so the same folderExists lookup runs a second
            // time to fetch the new folder's info.
            createFolder(folderUri, folder.getDisplayName());
            exchangeFolder[0] = folderInfo;
            folderExists(folderUri, folder.getDisplayName(), exchangeFolder);
            folderInfo = exchangeFolder[0];
        }

        restoreFolderContents(storage, folder, folderInfo, options, true);
    }

    /**
     * Synchronises one storage folder with one server folder. Option bit 2 deletes server
     * subfolders that the storage lacks. Subfolders are restored when deep is set or bit 1 is on.
     * Storage messages without a server match are appended, and bit 4 deletes server messages
     * without a storage match.
     */
    private void restoreFolderContents(PersonalStorage storage, FolderInfo folder, ExchangeFolderInfo folderInfo,
            int options, boolean deep) {
        if (storage == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (folder == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        FolderInfoCollection folders = folder.getSubFolders();

        if ((options & 2) == 2) {
            // Server subfolders are compared with the storage subfolders by display name, ignoring
            // case, before any recursion.
            deleteMissingFolders(folders, listSubFolders(folderInfo.getUri()));
        }

        // From restoreFolder, deep is always true. From restoreFolderTree it is false, so there
        // only option bit 1 enables recursion.
        if (deep || (options & 1) == 1) {
            Iterator iterator = folders.iterator();
            while (iterator.hasNext()) {
                restoreFolder(storage, (FolderInfo) iterator.next(), folderInfo.getUri(), options);
            }
        }

        Iterable fileMessages = folder.getContents();
        // The server list is fetched once, before any append. Messages appended below are
        // therefore not part of it when bit 4 later decides what to delete.
        Iterable mailMessages = listMessages(folderInfo.getUri());

        for (MessageInfo exportMessageInfo : (Iterable<MessageInfo>) fileMessages) {
            boolean found = false;

            MapiMessage exportMapi = storage.extractMessage(exportMessageInfo);

            for (ExchangeMessageInfo mailMessageInfo : (Iterable<ExchangeMessageInfo>) mailMessages) {
                // Two messages match when their subjects are equal ignoring case, or both are
                // null, and their dates are equal in UTC. A server message dated DateTime.MinValue
                // matches any storage message with a matching subject.
                if ((mailMessageInfo.getSubject() == null && exportMapi.getSubject() == null) || (mailMessageInfo
                        .getSubject() != null && StringExtensions.equalsIgnoreCase(mailMessageInfo.getSubject(),
                                exportMapi.getSubject()))) {
                    if (DateTime.op_Equality(mailMessageInfo.getDate().toUniversalTime(), exportMapi
                            .getMessageDate().toUniversalTime())
                            || DateTime.op_Equality(mailMessageInfo.getDate(), DateTime.MinValue)) {
                        found = true;
                        break;
                    }
                }
            }

            if (!found) {
                // The MAPI message is converted to a MailMessage by the handler registered for its
                // message class and then appended; appendMessage derives the sent or draft state
                // from it.
                MailMessage mailMessage = ContentHandlerRegistry.getInstance().resolve(exportMapi.getMessageClass())
                        .convert(exportMapi);
                appendMessage(folderInfo.getUri(), mailMessage);
            }
        }

        // Bit 4 runs the same matching the other way round. It extracts every storage message
        // again for each server message, so n server and m storage messages cost n × m
        // extractions.
        if ((options & 4) == 4) {
            for (ExchangeMessageInfo mailMessageInfo : (Iterable<ExchangeMessageInfo>) mailMessages) {
                boolean found = false;

                for (MessageInfo exportMessageInfo : (Iterable<MessageInfo>) fileMessages) {
                    MapiMessage exportMapi = storage.extractMessage(exportMessageInfo);

                    if ((mailMessageInfo.getSubject() == null && exportMapi.getSubject() == null)
                            || (mailMessageInfo.getSubject() != null && StringExtensions
                                    .equalsIgnoreCase(mailMessageInfo.getSubject(), exportMapi.getSubject()))) {
                        if (DateTime.op_Equality(mailMessageInfo.getDate().toUniversalTime(), exportMapi
                                .getMessageDate().toUniversalTime())
                                || DateTime.op_Equality(mailMessageInfo.getDate(), DateTime.MinValue)) {
                            found = true;
                            break;
                        }
                    }
                }

                if (!found) {
                    deleteMessage(mailMessageInfo.getUniqueUri());
                }
            }
        }
    }

    /**
     * Rebuilds the server folder's path the same way backupFolder does, follows it down the
     * storage tree, and restores that storage folder with deep set to false. When any path segment
     * is missing from the storage, it returns without changing anything.
     */
    private void restoreFolderTree(PersonalStorage storage, ExchangeFolderInfo exchangeFolder, int options) {
        if (storage == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        StringCollection pathItems = new StringCollection();
        pathItems.addItem(exchangeFolder.getDisplayName());

        ExchangeFolderInfo currentFolder = exchangeFolder;
        // Each step up costs one getFolderInfo request. The ancestor without a parent URI is not
        // added to the path.
        while (!StringExtensions.isNullOrEmpty(currentFolder.getParentUri())) {
            currentFolder = getFolderInfo(currentFolder.getParentUri());
            if (StringExtensions.isNullOrEmpty(currentFolder.getParentUri())) {
                break;
            }

            pathItems.addItem(currentFolder.getDisplayName());
        }

        FolderInfo root = storage.getRootFolder();
        for (int index = pathItems.size() - 1; index >= 0; index--) {
            root = root.getSubFolder(pathItems.get_Item(index));
            if (root == null) {
                return;
            }
        }

        restoreFolderContents(storage, root, exchangeFolder, options, false);
    }

    /**
     * Deletes every server folder whose display name, ignoring case, matches none of the storage
     * folders. Storage folders missing on the server are not handled here.
     */
    private void deleteMissingFolders(FolderInfoCollection folders, ExchangeFolderInfoCollection exchangeFolders) {
        for (ExchangeFolderInfo exchangeFolder : exchangeFolders) {
            boolean found = false;

            for (FolderInfo sourceFolder : folders) {
                if (StringExtensions.equalsIgnoreCase(exchangeFolder.getDisplayName(), sourceFolder.getDisplayName())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                deleteFolder(exchangeFolder.getUri());
            }
        }
    }

    /**
     * Creates or updates a contact.
     * 
     * @param contact
     *            The contact instance to be stored.
     * @return WebDav ID of the stored contact.
     */
    public final String createContact(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        try {
            // Assigns a new WebDav ID under the contacts folder to the caller's contact before
            // sending, so the contact keeps that ID even if the upload then fails.
            contact.getId().setWebDavId(StringExtensions.concat(new String[] { getMailboxInfo().getContactsUri(), "/",
                    EnvironmentInfo.newGuid().toString() }));
            WebDavRequest request = createRequestFor(zbpi.a(new byte[]{}), contact.getId().getWebDavId());
            MemoryStream contactStream = new MemoryStream();
            // The contact is serialised completely to memory first so its byte length can be set
            // as Content-Length.
            contact.writeFormat(contactStream, 1);

            byte[] contactData = contactStream.toArray();
            request.getHeaders().put(zbpi.a(new byte[]{}), "");
            request.setHeaderValue(zbpi.a(new byte[]{}));
            request.setContentLength((long) contactData.length);

            Stream outputStream = request.getOutputStream();

            try {
                outputStream.write(contactData, 0, contactData.length);
            }
            finally {
                if (outputStream != null) {
                    outputStream.dispose();
                }
            }

            WebDavResponse response = request.getResponse();

            try {
                // 201 and 207 both count as success for storing a contact.
                if (response.getStatusCode() != 201 && response.getStatusCode() != 207) {
                    throw new ExchangeException(StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { response.getStatusMessage() }));
                }
            }
            finally {
                if (response != null) {
                    response.dispose();
                }
            }

            return contact.getId().getWebDavId();
        }
        catch (ExchangeException ex) {
            throw ex;
        }
        catch (RuntimeException ex) {
            // Failures that are not ExchangeException are wrapped with a fixed message, with the
            // original as the cause.
            throw new ExchangeException(zbpi.a(new byte[]{}), ex);
        }
    }

    /**
     * Deletes the contact specified by WebDav ID.
     * 
     * @param contact
     *            The contact instance to identify the contact to remove.
     */
    public final void deleteContact(Contact contact) {
        // The contact itself must not be null. Without an ID or WebDav ID, ExchangeException is
        // thrown before any request.
        if (contact.getId() != null && !StringExtensions.isNullOrEmpty(contact.getId().getWebDavId())) {
            deleteContact(contact.getId().getWebDavId());
        }
        else {
            throw new ExchangeException(zbpi.a(new byte[]{}));
        }
    }

    /**
     * Deletes the contact specified by WebDav ID.
     * 
     * @param contact
     *            The contact instance to identify the contact to remove.
     */
    public final void deleteContact(MapiContact contact) {
        // A MapiContact is identified only by its WebDav URI, which must be non-empty.
        if (StringExtensions.isNullOrEmpty(contact.getWebDavUri())) {
            throw new ExchangeException(zbpi.a(new byte[]{}));
        }
        deleteContact(contact.getWebDavUri());
    }

    /**
     * Deletes the contact specified by WebDav ID.
     * 
     * @param id
     *            The WebDav ID which identifies the contact to remove.
     */
    public final void deleteContact(String id) {
        if (id == null) {
            throw new AsposeArgumentNullException("");
        }
        if (id.length() == 0) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        WebDavResponse response = null;
        // The ID is HTML-escaped before use, and the same three statuses as deleteMessage count as
        // success.
        String resource = HttpUtility.escapeHtml(id);
        try {
            response = createRequestFor(zbpi.a(new byte[]{}), resource).getResponse();
            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202) {
                throw new ExchangeException(StringExtensions.concat(new String[] {}));
            }
        }
        catch (ExchangeException ex) {
            throw ex;
        }
        catch (RuntimeException ex) {
            throw new ExchangeException(ex.getMessage(), ex);
        }
        finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Returns an array of the contacts in the specified folder.
     * 
     * @param folderUri
     *            The folder's URI
     * @return An array of {@link Contact} objects.
     */
    public final Contact[] getContacts(String folderUri) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (folderUri.length() == 0) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }
        // fetchFolderContents leaves the response open; the finally block below disposes it.
        WebDavResponse response = fetchFolderContents(folderUri);

        try {
            // The response is split into property groups, one per contact.
            List result = Contact.parseContactGroups(response.getContentStream());
            List<Contact> contacts = new List<Contact>();
            Iterator iterator = result.iterator();
            while (iterator.hasNext()) {
                Iterable group = (Iterable) iterator.next();
                try {
                    // Groups that ContactMapper rejects with InvalidOperationException are skipped
                    // silently, so the array holds only the contacts that converted.
                    contacts.addItem(new ContactMapper(group, 0).toContact());
                }
                catch (InvalidOperationException ex) {
                }
            }
            return (Contact[]) contacts.toArray(new Contact[0]);
        }
        finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Returns an array of the contacts in the specified folder.
     * 
     * @param folderUri
     *            The folder's URI
     * @return An array of {@link MapiContact} objects.
     */
    public final MapiContact[] listContacts(String folderUri) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (folderUri.length() == 0) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }
        WebDavResponse response = fetchFolderContents(folderUri);

        try {
            List result = Contact.parseContactGroups(response.getContentStream());
            List<MapiContact> contacts = new List<MapiContact>();
            Iterator iterator = result.iterator();
            while (iterator.hasNext()) {
                Iterable group = (Iterable) iterator.next();
                try {
                    contacts.addItem(new ContactMapper(group, 0).toMapiContact());
                }
                catch (InvalidOperationException ex) {
                }
            }
            return (MapiContact[]) contacts.toArray(new MapiContact[0]);
        }
        finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Resolves the specified entry to contacts.
     *
     * @param unresolvedEntry
     *            Specifies the name string.
     * @return The contacts corresponding to the name string.
     */
    public final Contact[] resolveContacts(String unresolvedEntry) {
        // Every resolved entry becomes one Contact; nothing is deduplicated here.
        List<FolderUris> entries = new List<FolderUris>();
        resolveEntries(unresolvedEntry, entries);
        List<Contact> contacts = new List<Contact>();
        for (FolderUris entryUris : entries) {
            ContactMapper mapper = new ContactMapper(entryUris);
            contacts.addItem(mapper.toContact());
        }
        return (Contact[]) contacts.toArray(new Contact[0]);
    }

    /**
     * Queries a user-lookup URI built from the mailbox's scheme, host and non-default port for
     * unresolvedEntry. For each matching entry it appends one FolderUris filled with up to eleven
     * folder URIs. Entries are added to the caller's list, which is never cleared.
     */
    private void resolveEntries(String unresolvedEntry, List<FolderUris> entries) {
        if (StringExtensions.isNullOrEmpty(unresolvedEntry)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", zbpi.a(new byte[]{}));
        }
        if (entries == null) {
            throw new AsposeArgumentNullException(zbpi.a(new byte[]{}));
        }

        TextBuffer2 mailbox = new TextBuffer2(getMailboxUri());
        TextBuilder uri = new TextBuilder();
        uri.appendFormat(zbpi.a(new byte[]{}), new Object[] { mailbox.getScheme(), mailbox.getHost() });
        if (!mailbox.isDefaultPort()) {
            uri.appendFormat(zbpi.a(new byte[]{}), new Object[] { Conversions.box(mailbox.getPort()) });
        }
        // This template is formatted with no arguments and fixes the path of the lookup service.
        uri.appendFormat(zbpi.a(new byte[]{}), new Object[0]);
        String getUsersUri = uri.toString();

        // unresolvedEntry is inserted into the URI without escaping.
        currentRequest = createRequestFor(zbpi.a(new byte[]{}),
                StringExtensions.format(zbpi.a(new byte[]{}), new Object[] { getUsersUri, unresolvedEntry }));
        WebDavResponse response = currentRequest.getResponse();

        try {
            XmlStreamReader reader = new XmlStreamReader(response.getContentStream());
            try {
                while (reader.moveNext()) {
                    // The outer element and each entry element are matched by name, ignoring case.
                    // Each level reads until the depth returns to the level where it started.
                    if (!StringExtensions.equalsIgnoreCase(reader.getName(), zbpi.a(new byte[]{}), (short) 5)) {
                        continue;
                    }

                    int depth = reader.getDepth();

                    while (reader.moveNext() && reader.getDepth() > depth) {
                        if (!StringExtensions.equalsIgnoreCase(reader.getName(), zbpi.a(new byte[]{}), (short) 5)) {
                            continue;
                        }

                        final FolderUris item = new FolderUris();

                        int nameDepth = reader.getDepth();

                        while (reader.moveNext() && reader.getDepth() > nameDepth) {
                            // Positions 28 to 38 of keywordLookup select the eleven folder
                            // setters. When licensed, the UTF-8 size of each stored URI is
                            // recorded.
                            switch (keywordLookup.indexOf(StringExtensions.normalizeKey(reader.getName()))) {
                                case 28:
                                    item.setCalendarUri(reader.getText());
                                    if (LicenseState.isLicensed()) {
                                        Metered.recordBytes(Encoding.getUTF8().getByteCount(item.getCalendarUri()));
                                    }
                                    break;
                                case 29:
                                    item.setTasksUri(reader.getText());
                                    if (LicenseState.isLicensed()) {
                                        Metered.recordBytes(Encoding.getUTF8().getByteCount(item.getTasksUri()));
                                    }
                                    break;
                                case 30:
                                    item.setSentItemsUri(reader.getText());
                                    if (LicenseState.isLicensed()) {
                                        Metered.recordBytes(Encoding.getUTF8().getByteCount(item.getSentItemsUri()));
                                    }
                                    break;
                                case 31:
                                    item.setNotesUri(reader.getText());
                                    if (LicenseState.isLicensed()) {
                                        Metered.recordBytes(Encoding.getUTF8().getByteCount(item.getNotesUri()));
                                    }
                                    break;
                                case 32:
                                    item.setOutboxUri(reader.getText());
                                    if (LicenseState.isLicensed()) {
                                        Metered.recordBytes(Encoding.getUTF8().getByteCount(item.getOutboxUri()));
                                    }
                                    break;
                                case 33:
                                    item.setRootUri(reader.getText());
                                    if (LicenseState.isLicensed()) {
                                        Metered.recordBytes(Encoding.getUTF8().getByteCount(item.getRootUri()));
                                    }
                                    break;
                                case 34:
                                    item.setSubmissionUri(reader.getText());
                                    if (LicenseState.isLicensed()) {
                                        Metered.recordBytes(Encoding.getUTF8().getByteCount(item.getSubmissionUri()));
                                    }
                                    break;
                                case 35:
                                    item.setJournalUri(reader.getText());
                                    if (LicenseState.isLicensed()) {
                                        Metered.recordBytes(Encoding.getUTF8().getByteCount(item.getJournalUri()));
                                    }
                                    break;
                                case 36:
                                    item.setDraftsUri(reader.getText());
                                    if (LicenseState.isLicensed()) {
                                        Metered.recordBytes(Encoding.getUTF8().getByteCount(item.getDraftsUri()));
                                    }
                                    break;
                                case 37:
                                    item.setInboxUri(reader.getText());
                                    if (LicenseState.isLicensed()) {
                                        Metered.recordBytes(Encoding.getUTF8().getByteCount(item.getInboxUri()));
                                    }
                                    break;
                                case 38:
                                    item.setDeletedItemsUri(reader.getText());
                                    if (LicenseState.isLicensed()) {
                                        Metered.recordBytes(Encoding.getUTF8().getByteCount(item.getDeletedItemsUri()));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Every entry element is added, even one without any recognised children,
                        // in which case all its URIs stay unset.
                        entries.addItem(item);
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

    /**
     * Returns an array of the mailboxes.
     * 
     * @return An array of mailbox objects.
     */
    public final MapiContactCollection listMailboxes() {
        // Sends 26 lookups, one per letter from 'a' to 'z', all into one list. Nothing here
        // removes an entry that was returned for more than one letter.
        MapiContactCollection mailboxes = new MapiContactCollection();
        List<FolderUris> folderUrisList = new List<FolderUris>();
        for (char c = 'a'; c <= 'z'; c++) {
            resolveEntries(CharExtensions.toString(c), folderUrisList);
        }

        for (FolderUris folderUris : folderUrisList) {
            ContactMapper mapper = new ContactMapper(folderUris);
            mailboxes.addItem(mapper.toMapiContact());
        }

        return mailboxes;
    }

    /**
     * Returns an array of the mailboxes.
     * 
     * @return An array of mailbox objects.
     */
    public final Contact[] getMailboxes() {
        // The same 26 lookups as listMailboxes, mapped to Contact instead of MapiContact.
        List<Contact> mailboxes = new List<Contact>();
        List<FolderUris> folderUrisList = new List<FolderUris>();
        for (char c = 'a'; c <= 'z'; c++) {
            resolveEntries(CharExtensions.toString(c), folderUrisList);
        }

        for (FolderUris folderUris : folderUrisList) {
            ContactMapper mapper = new ContactMapper(folderUris);
            Contact contact = mapper.toContact();
            mailboxes.addItem(contact);
        }

        return (Contact[]) mailboxes.toArray(new Contact[0]);
    }

    /**
     * Returns a collection of {@link ExchangeFolderInfo} containing information about all the folders contained in a specified folder.
     * 
     * @param parentFolder
     *            Parent folder.
     * @return Collection of {@link ExchangeFolderInfo} containing information about the folders.
     */
    public final ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) {
        // parentFolder must not be null; only its URI is used.
        return listSubFolders(parentFolder.getUri());
    }

    /**
     * Returns a collection of {@link ExchangeMessageInfo} containing information about all the messages stored in a specified folder.
     * 
     * @param folder
     *            The folder's URI
     * @return Collection of {@link ExchangeMessageInfo} containing information about the messages in the folder
     */
    public final ExchangeMessageInfoCollection listMessages(String folder) {
        // Option 0 means a flat listing with no attachment requests and no limit.
        return listMessagesByOption(folder, 0);
    }

    /**
     * Returns a collection of {@link ExchangeMessageInfo} containing information about the messages stored in a specified folder.
     * 
     * @param folder
     *            The folder's URI
     * @param maxNumberOfMessages
     *            Maximum number of messages to return.
     * @return Returns a collection of {@link ExchangeMessageInfo}
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages) {
        // Identical to listMessagesByMaxNumberOfMessages: a flat listing limited by
        // maxNumberOfMessages.
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    /**
     * Lists the messages
     *
     * @param folder
     *            The folder URI.
     * @param maxNumberOfMessages
     *            Maximum number of messages to return.
     * @return Returns the list of the messages in the specified folder.
     * @see #listMessagesByOption(String, int, int)
     */
    public final ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages) {
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    /**
     * Searches for a particular folder in the list of sub folders of a parent folder.
     *
     * @param parentFolderUri The URI of the parent folder.
     * @param folderName The name of the folder.
     * @return Whether the specified folder exists.
     */
    public final boolean folderExists(String parentFolderUri, String folderName) {
        // The found folder is written to a throwaway array and discarded.
        return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[] { null });
    }

    /**
     * Lookup table with 39 entries, indexed by position in fillFolderInfoFromProperties (0 to 5),
     * buildRestrictionClause (6 to 27) and resolveEntries (28 to 38). Positions 23, 25, 26 and 27
     * hold "=", "!=", "<" and ">=", the conditions that the date branch passes straight to
     * mapOperator.
     */
    private static final DayNameTable keywordLookup = new DayNameTable(zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}), "",
            zbpi.a(new byte[]{}), zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}), "", zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}), zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}),
            zbpi.a(new byte[]{}), "=",
            zbpi.a(new byte[]{}), "!=", "<", ">=", "", "", "", "",
            "", "", "", "", "", "", "");
}
