/*
 * Implements a mail client that works over HTTP: each operation builds a ConnectionWrapper through
 * createMethodRequest, which copies the client's connection settings onto it, optionally writes an
 * XML or message body, opens it and reads the response stream. Listing methods fill a query
 * template, wrap it with buildXmlDocument and send it through queryItems, whose nested XML walk
 * yields EntryRecord objects that become message or folder info. Backup copies server folders and
 * messages into a PersonalStorage, while restore walks storage folders back to the server,
 * creating missing folders and appending messages that no existing server message matches by
 * subject and timestamp. Mailbox information is fetched once and cached, and several query methods
 * store their request in the shared currentRequest field, so calls on one instance share that
 * state.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DateFormats;
import com.aspose.email.internal.lang.CharConverter;
import com.aspose.email.internal.lang.DoubleConverter;
import com.aspose.email.internal.lang.FloatConverter;
import com.aspose.email.internal.lang.IntConverter;
import com.aspose.email.internal.lang.IntParser;
import com.aspose.email.internal.lang.LongConverter;
import com.aspose.email.internal.lang.PropertyGroup;
import com.aspose.email.internal.lang.RadixParser;
import com.aspose.email.internal.lang.SequenceCounter;
import com.aspose.email.internal.lang.ShortConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.UriParts;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.ErrorResponse;
import com.aspose.email.internal.security.ClientCertificate;
import com.aspose.email.internal.strings.SplitHelper;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.web.UrlHelper;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.ContactPropertyBag;
import com.aspose.email.internal.xml.QueryWriter;
import com.aspose.email.internal.xml.VCardWriter;
import com.aspose.email.internal.xml.XmlStreamReader;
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

/** <p>Provides access to a Microsoft Exchange server via HTTP.</p>*/
public final class ExchangeClient extends ExchangeClientBase
{
    /**
     * Built once when the class loads by joining eleven decoded pieces followed by a single space
     * character.
     */
    private final static String queryKeywords = StringHelper.concat(new String[] {
        StringDecoder.decode(new byte[] {})
        ,StringDecoder.decode(new byte[] {})
        ,StringDecoder.decode(new byte[] {})
        ,StringDecoder.decode(new byte[] {})
        ,StringDecoder.decode(new byte[] {})
        ,StringDecoder.decode(new byte[] {})
        ,StringDecoder.decode(new byte[] {})
        ,StringDecoder.decode(new byte[] {})
        ,StringDecoder.decode(new byte[] {})
        ,StringDecoder.decode(new byte[] {})
        ,StringDecoder.decode(new byte[] {})
        ," "
    });

    /**
     * Every constructor sets this to true; queryItems sets the Content-Length of its search
     * request only while it holds.
     */
    private final boolean useContentLength;
    /**
     * Every constructor sets this to true, and createBaseRequest copies it onto each new request's
     * auto-redirect setting.
     */
    private final boolean followRedirects;
    /**
     * Filled by the first call to getMailboxInfo() and reused after that. send, restore and both
     * createContact overloads read the drafts, submission, root and contacts uris from it, so
     * those uris are fetched from the server at most once per instance. Within this class,
     * getMailboxInfo() is the only code that assigns it, so the cached value is never refreshed.
     */
    private ExchangeMailboxInfo cachedMailboxInfo;

    /**
     * Creates a new instance of ExchangeClient using specified URI and user credentials.
     * 
     * @param uri Specifies Uniform Resource Identifier pointing to a mailbox in a web folder.
     * @param username Represents user name to access Exchange server.
     * @param password Represents password to access Exchange server.
     */
    public ExchangeClient(String uri, String username, String password)
    {
        // Java requires the superclass call to come first, so internalUriNormalize receives the
        // uri before the null and empty checks below can reject it.
        super(HeaderDecoder.internalUriNormalize(uri), new NetworkCredential(username, password), null);
        // A null uri and an empty uri are reported with different exception types: null gives
        // AsposeArgumentNullException, an empty string gives AsposeArgumentException.
        if (uri == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (uri.length() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // New clients start with pre-authentication and keep-alive on, the platform default text
        // encoding and freshly reset logging settings. createBaseRequest later copies these values
        // onto every request the client builds.
        this.setPreAuthenticate(true);
        this.setEncodingSettings(TextEncoding.getDefault());
        this.setKeepAlive(true);
        this.followRedirects = true;
        this.useContentLength = true;
        this.resetLogSettings();
    }

    /**
     * Creates a new instance of ExchangeClient using specified URI and user credentials.
     * 
     * @param uri Specifies Uniform Resource Identifier pointing to a mailbox in a web folder.
     * @param username Represents user name to access Exchange server.
     * @param password Represents password to access Exchange server.
     * @param domain Represents user domain.
     */
    public ExchangeClient(String uri, String username, String password, String domain)
    {
        // Same setup as the two-argument constructor, except that the NetworkCredential built here
        // also carries the user's domain.
        super(HeaderDecoder.internalUriNormalize(uri), new NetworkCredential(username, password, domain), null);
        if (uri == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (uri.length() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        this.setPreAuthenticate(true);
        this.setEncodingSettings(TextEncoding.getDefault());
        this.setKeepAlive(true);
        this.followRedirects = true;
        this.useContentLength = true;
        this.resetLogSettings();
    }

    /**
     * Creates a new instance of ExchangeClient using specified URI and user credentials.
     * 
     * @param uri Specifies Uniform Resource Identifier pointing to a mailbox in a web folder.
     * @param credentials Specifies credentials for the exchange client.
     */
    public ExchangeClient(String uri, ICredentials credentials)
    {
        // The credentials reach the superclass before the null check below runs, because the
        // superclass call must come first.
        super(HeaderDecoder.internalUriNormalize(uri), credentials, null);
        if (uri == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (uri.length() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Only this constructor checks credentials for null. That matters because
        // createBaseRequest copies credentials onto a request only when they are non-null, so a
        // null value would otherwise quietly produce requests without credentials.
        if (credentials == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        this.setPreAuthenticate(true);
        this.setEncodingSettings(TextEncoding.getDefault());
        this.setKeepAlive(true);
        this.followRedirects = true;
        this.useContentLength = true;
        this.resetLogSettings();
    }

    /**
     * Gets a client certificate for the Exchange client.
     * 
     * @return Client certificate.
     */
    public final ClientCertificate getClientCertificate()
    {
        return clientCertificate;
    }

    /**
     * Null by default. When set, createBaseRequest installs it on the settings of every new
     * request; when null, requests carry no client certificate.
     */
    private ClientCertificate clientCertificate;
    /**
     * Sets a client certificate for the Exchange client.
     * 
     * @param value Client certificate.
     */
    public final void setClientCertificate(ClientCertificate value)
    {
        clientCertificate = value;
    }

    /** Gets the status of sticky connections.*/
    public final boolean getKeepAlive()
    {
        return keepAlive;
    }

    /**
     * Set to true by every constructor and copied onto each request in createBaseRequest.
     */
    private boolean keepAlive;
    /** Sets the status of sticky connections.*/
    public final void setKeepAlive(boolean value)
    {
        keepAlive = value;
    }

    /** Gets a value indicating if client attempted authentication.*/
    public final boolean getPreAuthenticate()
    {
        return preAuthenticate;
    }

    /**
     * Set to true by every constructor and copied onto each request in createBaseRequest.
     */
    private boolean preAuthenticate;
    /** Sets a value indicating if client should attempt authentication.*/
    public final void setPreAuthenticate(boolean value)
    {
        preAuthenticate = value;
    }

    /**
     * Gets the encoding used for characters.
     * 
     * @return The encoding.
     */
    public final java.nio.charset.Charset getEncoding()
    {
        // Converts the stored TextEncoding into a Charset on every call; only the TextEncoding
        // form is kept as a field.
        return TextEncoding.toCharset(getEncodingSettings());
    }

    /**
     * getMailboxSize, fetchPropertyRecords, queryFolderRecords, queryItems and sendContactQuery
     * use this encoding to count the bytes of their XML bodies when setting Content-Length.
     */
    private TextEncoding encodingSettings;
    final TextEncoding getEncodingSettings()
    {
        return encodingSettings;
    }

    /**
     * Sets the encoding used for characters.
     * 
     * @param value The encoding.
     */
    public final void setEncoding(java.nio.charset.Charset value)
    {
        // Stores the Charset in its TextEncoding form, so getEncoding returns a converted
        // equivalent rather than the exact object passed in.
        setEncodingSettings(TextEncoding.fromCharset(value));
    }

    final void setEncodingSettings(TextEncoding value)
    {
        encodingSettings = value;
    }

    /**
     * Gets information about the user's mailbox.
     * 
     * @return The mailbox information.
     */
    public final ExchangeMailboxInfo getMailboxInfo()
    {
        // Lazily caches the result of getMailboxInfo(null). A null relative path resolves to the
        // client's own mailbox uri, so the cached info always describes that mailbox.
        return (cachedMailboxInfo != null) ? cachedMailboxInfo : (cachedMailboxInfo = getMailboxInfo(null));
    }

    /**
     * Holds the request most recently built by getMailboxSize, listMessagesByOption,
     * fetchAttachment, fetchPropertyRecords, queryFolderRecords, queryItems, sendContactQuery or
     * fetchContacts. Each of these overwrites it, so it is state shared by all of those calls.
     */
    private ConnectionWrapper currentRequest;
    /**
     * Null by default. When set, createBaseRequest and createMethodRequest attach this one
     * container to every request, so cookies the server sets on one call are sent on later calls.
     */
    private CookieContainer cookieContainer;

    /** Gets or sets cookie container for the Exchange client.*/
    public final CookieContainer getCookieContainer()
    {
        return cookieContainer;
    }

    public final void setCookieContainer(CookieContainer value)
    {
        cookieContainer = value;
    }

    /** Gets or sets a value that indicates whether chunked encoding is used during data transfer.*/
    public final boolean getSendChunked()
    {
        return sendChunked;
    }

    public final void setSendChunked(boolean value)
    {
        sendChunked = value;
    }

    /**
     * Moves a message represented by ExchangeMessageInfo to a mail folder on Exchange server represented by a folder uri.
     * 
     * @param messageInfo Represents the ExchangeMessageInfo.
     * @param destinationFolderUri Represents the destination mail folder uri.
     */
    public final void moveMessage(ExchangeMessageInfo messageInfo, String destinationFolderUri)
    {
        // The null checks run before the trim check, so a null uri raises the null-argument
        // exception, while a uri made only of spaces trims to empty and raises
        // AsposeArgumentException.
        if (messageInfo == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (destinationFolderUri == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri)))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Delegates to moveItems with a single uri, so a name clash on the server is retried there
        // under a freshly generated target name.
        this.moveItems(destinationFolderUri, false, new String[] { messageInfo.getUniqueUri() });
    }

    /**
     * Moves a message represented by ExchangeMessageInfo to a mail folder on Exchange server represented by a folder uri.
     * 
     * @param messageInfo Represents the ExchangeMessageInfo.
     * @param destinationFolderUri Represents the destination mail folder uri.
     * @param isSourceFolderDeleted Indicates if the source folder uri should be deleted or not.
     */
    public final void moveMessage(ExchangeMessageInfo messageInfo, String destinationFolderUri, boolean isSourceFolderDeleted)
    {
        if (messageInfo == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (destinationFolderUri == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(StringHelper.trim(destinationFolderUri)))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        this.moveItems(destinationFolderUri, isSourceFolderDeleted, new String[] { messageInfo.getUniqueUri() });
    }

    /**
     * Moves a message represented by its uri to a mail folder on Exchange server represented by a folder uri.
     * 
     * @param folderUri Represents the destination mail folder uri.
     * @param messageUri Represents the message uri.
     */
    public final void moveMessage(String folderUri, String messageUri)
    {
        // This overload checks the message uri first and does not trim either argument, so a
        // folder uri made only of spaces is passed on to moveItems.
        if (StringHelper.isNullOrEmpty(messageUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Passes false for isSourceFolderDeleted, matching the two-argument ExchangeMessageInfo
        // overload.
        this.moveItems(folderUri, false, new String[] { messageUri });
    }

    /**
     * Moves a message represented by its uri to a mail folder on Exchange server represented by a folder uri.
     * 
     * @param folderUri Represents the destination mail folder uri.
     * @param isSourceFolderDeleted Indicates if the source folder uri should be deleted or not.
     * @param messageUri Represents the message uri.
     */
    public final void moveMessage(String folderUri, boolean isSourceFolderDeleted, String messageUri)
    {
        if (StringHelper.isNullOrEmpty(messageUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        this.moveItems(folderUri, isSourceFolderDeleted, new String[] { messageUri });
    }

    /**
     * Moves messages represented by their uris to a mail folder on Exchange server represented by a folder uri.
     * 
     * @param folderUri Represents the destination mail folder uri.
     * @param messageUris Represents the message uris.
     */
    public final void moveItems(String folderUri, String... messageUris)
    {
        // Passes false for isSourceFolderDeleted and forwards the array unchanged, so the null and
        // empty checks happen in the overload.
        moveItems(folderUri, false, messageUris);
    }

    /**
     * Moves messages represented by their uris to a mail folder on Exchange server represented by a folder uri.
     * 
     * @param destinationFolderUri Represents the destination mail folder uri.
     * @param isSourceFolderDeleted Indicates if the source folder uri should be deleted or not.
     * @param messageUris Represents the message uris.
     */
    public final void moveItems(String destinationFolderUri, boolean isSourceFolderDeleted, String... messageUris)
    {
        // A null or empty uri array is rejected before any request is sent. Uris are then moved
        // one at a time in array order, so if one of them fails, the uris before it have already
        // been moved.
        if (StringHelper.isNullOrEmpty(destinationFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if ((messageUris == null) || (messageUris.length == 0))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // A single counter serves the whole call and advances on every attempt, including retries,
        // so each generated target within one call ends with a different counter value.
        SequenceCounter counter = new SequenceCounter();

        for (String uri : messageUris)
        {
            // Repeats the move of the same source uri under a new target name until it succeeds or
            // fails for a reason other than the recognised clash.
            do
            {
                // The target is destinationFolderUri, a slash, the current tick count in base 36,
                // the GUID with its hyphens removed and the counter value, joined by hyphens. For
                // example, folder "f", a tick count of 36 and counter value n give "f/10-<32 hex
                // digits>-n".
                String finalUri = StringHelper.concat(new String[] {
                    destinationFolderUri
                    ,"/"
                    ,LongConverter.toBase36(DateTime.getNow().getTicks())
                    ,"-"
                    ,StringHelper.replace(PropertyGroup.newGuid().toString(), "-", "")
                    ,"-"
                    ,IntConverter.toDecimalString(counter.next())
                });

                try
                {
                    // Uses the client's default timeout and MapiStrings.blankLine as the from
                    // value; break leaves the retry loop once the move request returns normally.
                    this.sendMoveRequest(uri, finalUri, isSourceFolderDeleted, false, MapiStrings.blankLine, getTimeout());
                    break;
                }
                catch (WebException exception)
                {
                    // Only an ErrorResponse carries the status code and body needed for the clash
                    // test; any other response type gives null here, and the exception is rethrown
                    // below.
                    ErrorResponse errorResponse = (ErrorResponse)(ResponseCodeFormatter.cast(exception.getResponse(), ErrorResponse.class));
                    String responseBody = ((errorResponse != null) ? errorResponse.getBody() : null);

                    // The target uri already exists; retry with a new one.
                    if (((errorResponse != null) && (errorResponse.getStatusCode() == 412)) && StringDecoder.decode(new byte[] {}).equals(StringHelper.toUpperCase(((responseBody != null) ? responseBody : ""))))
                    {
                        // In a do-while loop, continue jumps to the always-true condition, so the
                        // body runs again and builds a new target name with a new tick count, GUID
                        // and counter value.
                        continue;
                    }

                    // Any other failure, including a 412 whose body is different, ends the whole
                    // call, and the remaining uris are not attempted.
                    throw exception;
                }
            }
            while (true);
        }
    }

    /**
     * Sends one request from sourceUri to destinationUri. The options carry the destination, the
     * from value and two flag values, and the timeout is passed per call so that send() can allow
     * 86,400,000 ms, which is 24 hours.
     */
    private void sendMoveRequest(String sourceUri, String destinationUri, boolean isSourceFolderDeleted, boolean isDestinationFolderSet, String from, int timeout)
    {
        ConnectionResponse response;

        ConnectionWrapper request = this.createMethodRequest(StringDecoder.decode(new byte[] {}), sourceUri);
        request.getOptions().setOption(StringDecoder.decode(new byte[] {}), destinationUri);
        request.getOptions().setOption(StringDecoder.decode(new byte[] {}), from);
        request.setTimeout(timeout);
        request.getOptions().setOption(StringDecoder.decode(new byte[] {}), isSourceFolderDeleted ? "" : "");
        request.getOptions().setOption(StringDecoder.decode(new byte[] {}), isDestinationFolderSet ? "" : "");
        // The status is not read here. The method ends normally whenever open() returns, and
        // failures reach the caller only as exceptions from open(), which moveItems catches as
        // WebException.
        response = request.open();

        if (response != null)
        {
            response.finish();
        }
    }

    /**
     * Gets a total size of messages in the user's mailbox.
     * 
     * @return The size in bytes.
     */
    public final long getMailboxSize()
    {
        // A null relative path makes resolveMailboxUri return the client's own mailbox uri.
        return getMailboxSize(null);
    }

    /**
     * Gets a total size of messages in a mail folder.
     * 
     * @param relativePath The path to the mail folder.
     * @return The size in bytes.
     */
    public final long getMailboxSize(String relativePath)
    {
        // The template is formatted below with the resolved uri as its only argument.
        String getSizeQueryTemplate = StringDecoder.decode(new byte[] {});
        ConnectionResponse response = null;
        String fullUri = resolveMailboxUri(relativePath);

        try
        {
            // The request is kept in currentRequest, and the query is wrapped by buildXmlDocument
            // with no scope and no property list.
            currentRequest = createMethodRequest(StringDecoder.decode(new byte[] {}), fullUri);
            String request = buildXmlDocument(StringHelper.format(getSizeQueryTemplate, new Object[] { fullUri }), null, null);
            currentRequest.setContentType(StringDecoder.decode(new byte[] {}));
            currentRequest.getOptions().setOption(StringDecoder.decode(new byte[] {}), "");
            // The length is the byte count of the body under the client's encoding setting, not
            // its character count; for example, a 10-character body of single-byte characters
            // gives 10.
            currentRequest.setContentLength((long) getEncodingSettings().getByteCount(request));
            // Closing the writer in finally closes the request body stream even when the write
            // fails, before open() is reached.
            StreamWriter streamWriter = new StreamWriter(currentRequest.getStream());

            try
            {
                streamWriter.write(request);
            }
            finally
            {
                streamWriter.close();
            }

            response = currentRequest.open();
            // sumItemSizes reads and closes the response stream itself; finish() in the finally
            // block then releases the response.
            return sumItemSizes(response.getStream());
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        finally
        {
            if (response != null)
            {
                response.finish();
            }

        }

    }

    /**
     * Gets version information about the Exchange server.
     * 
     * @return The Exchange version information.
     */
    public final String getVersionInfo()
    {
        // The body is the formatted template with the mailbox uri, encoded with the platform
        // default encoding, and its byte length is used directly as the Content-Length.
        byte[] httpRequestData = TextEncoding.getDefault().encode(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { getMailboxUri() }));
        ConnectionWrapper request = this.createMethodRequest(StringDecoder.decode(new byte[] {}), getMailboxUri());
        request.setContentLength((long) httpRequestData.length);
        request.setContentType(StringDecoder.decode(new byte[] {}));

        // The request stream is disposed in finally before open() is called, which completes the
        // body on both the normal path and the failure path.
        Stream strm = request.getStream();

        try
        {
            strm.write(httpRequestData, 0, httpRequestData.length);
        }
        finally
        {
            if (strm != null)
            {
                strm.dispose();
            }

        }

        ConnectionResponse r = request.open();

        try
        {
            // The result is read from the response headers under a fixed decoded name, not from
            // the body. The response is disposed afterwards even if that read throws.
            return r.getHeaders().readResponseText(StringDecoder.decode(new byte[] {}));
        }
        finally
        {
            if (r != null)
            {
                r.dispose();
            }

        }

    }

    /**
     * Gets information about a mail folder in Exchange.
     * 
     * @param relativePath The relative path to the mail folder.
     * @return The mailbox information.
     */
    public final ExchangeMailboxInfo getMailboxInfo(String relativePath)
    {
        // MailboxInfoImpl supplies the folders to look up. Each folder's name and kind become one
        // StringPairKey, so the single property query asks for exactly those folders.
        MailboxInfoImpl mailboxInfo = new MailboxInfoImpl();

        try
        {
            String fullUri = resolveMailboxUri(relativePath);
            StringPairKey[] propertyKeys = new StringPairKey[mailboxInfo.getFolders().length];

            for (int idx = 0; idx < mailboxInfo.getFolders().length; idx++)
            {
                String first = mailboxInfo.getFolders()[idx].getName();
                String second = mailboxInfo.getFolders()[idx].getKind();
                propertyKeys[idx] = new StringPairKey(first, second);
            }

            // One request fetches all the requested properties. The answer comes back as
            // NamedTriple entries, whose name and kind are then matched back to the folders.
            NamedTriple[] entries = queryFolderRecords(fullUri, propertyKeys);

            // The match is a nested scan, so f folders and e entries cost f*e comparisons. A
            // folder with no matching entry keeps its previous value, and when several entries
            // match the same folder, the last one wins.
            for (int idx = 0; idx < mailboxInfo.getFolders().length; idx++)
            {
                for (int idx2 = 0; idx2 < entries.length; idx2++)
                {
                    if (StringHelper.equals(mailboxInfo.getFolders()[idx].getName(), entries[idx2].getName()) && StringHelper.equals(mailboxInfo.getFolders()[idx].getKind(), entries[idx2].getKind()))
                    {
                        // Values pass through decodeUrl before they are stored, so "%20" and "+"
                        // both become a space.
                        mailboxInfo.getFolders()[idx].setValue(decodeUrl(entries[idx2].getValue()));
                    }
                }
            }

            mailboxInfo.setMailboxUri(fullUri);
            return mailboxInfo;
        }
        catch (ExchangeException err)
        {
            // ExchangeException passes through unchanged, while any other runtime failure is
            // wrapped in an ExchangeException that keeps the original message and cause.
            throw err;
        }
        catch (RuntimeException wrapErr)
        {
            throw new ExchangeException(wrapErr.getMessage(), wrapErr);
        }
    }

    /**
     * Gets information about messages in a mail folder by lookup date.
     * 
     * @param folderUri The path to the mail folder.
     * @param lookupByDate The lookup date.
     * @param lookupUnreadMailsOnly Set to true if you need to process unread messages.
     * @return Information about the messages.
     */
    public final ExchangeMessageInfoCollection listMessages(String folderUri, String lookupByDate, boolean lookupUnreadMailsOnly)
    {
        // Only the folder uri is validated. lookupByDate is formatted into the chosen template as
        // the second argument without any checks.
        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // The flag only chooses between these two templates; both are formatted with the same two
        // arguments, the normalized uri and the date.
        String getMailListQueryTemplate = StringHelper.concat(new String[] {});
        String unreadMailQueryTemplate = StringHelper.concat(new String[] {});
        String baseUri = HeaderDecoder.internalUriNormalize(folderUri);

        String getMailListQuery = StringHelper.format((lookupUnreadMailsOnly ? unreadMailQueryTemplate : getMailListQueryTemplate), new Object[] { baseUri, lookupByDate });
        // -1 means no limit: queryItems adds a range to its request only when the count is
        // something other than -1.
        EntryRecord[] xmlMessages = queryItems(baseUri, getMailListQuery, -1);
        return MapiMessageCollectionFactory.fromRecords(xmlMessages);
    }

    /**
     * Gets information about messages in a mail folder.
     * 
     * @param relativePath The path to the mail folder.
     * @param lookupUnreadMailsOnly Set to true if you need to process unread messages.
     * @return Information about the messages.
     */
    public final ExchangeMessageInfoCollection listMessages(String relativePath, boolean lookupUnreadMailsOnly)
    {
        // Maps the boolean onto bit 1 of the options word (1 lists unread messages only, 0 lists
        // all) and asks for no message limit. Bit 2, the per-message attachment fetch, stays
        // clear.
        return listMessagesByOption(relativePath, -1, lookupUnreadMailsOnly ? 1 : 0);
    }

    /**
     * Gets information about messages in a mail folder by the given search key.
     * 
     * @param relativePath The path to the mail folder.
     * @param searchKey The search key.
     * @return Information about the messages.
     */
    public final ExchangeMessageInfoCollection listMessages(String relativePath, String searchKey)
    {
        // The normalized search key is sent as the whole query text, whereas the other listings
        // place their input into a template.
        if (StringHelper.isNullOrEmpty(relativePath))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(searchKey))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        EntryRecord[] xmlMessages = queryItems(HeaderDecoder.internalUriNormalize(relativePath), HeaderDecoder.internalUriNormalize(searchKey), -1);
        return MapiMessageCollectionFactory.fromRecords(xmlMessages);
    }

    /**
     * Gets information about messages in a mail folder by the given search key.
     * 
     * @param relativePath The path to the mail folder.
     * @param mailQuery The search key.
     * @param lookupUnreadMailsOnly Set to true if you need to process unread messages.
     * @return Information about the messages.
     */
    public final ExchangeMessageInfoCollection listMessages(String relativePath, MailQuery mailQuery, boolean lookupUnreadMailsOnly)
    {
        // Both checks run before any query is built, and both failures use the two-argument form
        // of the null-argument exception.
        if (StringHelper.isNullOrEmpty(relativePath))
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        if (mailQuery == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(relativePath))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        String baseUri = HeaderDecoder.internalUriNormalize(relativePath);
        String getMailListQueryTemplate = StringHelper.concat(new String[] {});
        String unreadMailQueryTemplate = StringHelper.concat(new String[] {});
        // buildQueryString turns the MailQuery into query text through its XML schema, and the
        // result is then normalized like a uri before it goes into the template.
        String queryString = HeaderDecoder.internalUriNormalize(buildQueryString(mailQuery));

        EntryRecord[] xmlMessages = queryItems(baseUri, StringHelper.format((lookupUnreadMailsOnly ? unreadMailQueryTemplate : getMailListQueryTemplate), new Object[] { baseUri, queryString }), -1);
        return MapiMessageCollectionFactory.fromRecords(xmlMessages);
    }

    /**
     * Gets information about messages in a mail folder by the given message Id.
     * 
     * @param relativePath The path to the mail folder.
     * @param messageId The message Id.
     * @return Information about the messages.
     */
    public final ExchangeMessageInfoCollection listMessagesById(String relativePath, String messageId)
    {
        // Both arguments must be non-empty before the id is wrapped in angle brackets.
        if (StringHelper.isNullOrEmpty(relativePath))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(messageId))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Adds each bracket only if it is missing: "abc" becomes "<abc>", "<abc" becomes "<abc>",
        // and "<abc>" is left as it is.
        if (!StringHelper.startsWith(messageId, "<"))
        {
            messageId = StringHelper.concat(new String[] { "<", messageId });
        }

        if (!StringHelper.endsWith(messageId, ">"))
        {
            messageId = StringHelper.concat(messageId, ">");
        }

        String getMailListQuery = StringHelper.format(StringHelper.concat(new String[] {}), new Object[] { relativePath, messageId });

        // The built query goes through listMessages(String, String), which normalizes both the
        // path and the query before sending.
        return listMessages(relativePath, getMailListQuery);
    }

    /**
     * Gets information about messages in a mail folder.
     * 
     * @param relativePath The path to the mail folder.
     * @param options Flags indicating if only unread messages are listed and if attachment info is fetched.
     * @return Information about the messages.
     */
    public final ExchangeMessageInfoCollection listMessagesByOption(String relativePath, int options)
    {
        // -1 asks for every message, with no range limit.
        return listMessagesByOption(relativePath, -1, options);
    }

    /**
     * Saves a message to a file.
     * 
     * @param messageUri The message uri.
     * @param fileName The path to the file to which the message should be saved.
     */
    public final void saveMessage(String messageUri, String fileName)
    {
        // All four checks run before the FileStream is opened, so a bad argument never opens or
        // changes the target file.
        if (messageUri == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (messageUri.length() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (fileName == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (fileName.length() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        String normalizedUri = HeaderDecoder.internalUriNormalize(messageUri);
        ConnectionWrapper request = this.createMethodRequest(StringDecoder.decode(new byte[] {}), normalizedUri);
        request.getOptions().setOption(StringDecoder.decode(new byte[] {}), "");

        // The file is opened before the request is sent, and the finally block disposes it whether
        // or not the download completes.
        FileStream binaryWriter = new FileStream(fileName, 2, 2);

        try
        {
            // The begin/end pair is used synchronously: endOpen waits on the handle beginOpen
            // returns, with no callback and no state object.
            ConnectionResponse mailSession = request.endOpen(request.beginOpen(null, null));
            Stream binaryReader = mailSession.getStream();
            byte[] buffer = new byte[1024];

            // Copies in 1024-byte chunks until a read returns 0. For example, a 2500-byte message
            // takes reads of up to 1024, 1024 and 452 bytes, and then a read of 0 ends the loop.
            for (int bytesRead = binaryReader.endRead(binaryReader.beginRead(buffer, 0, 1024, null, null)); bytesRead > 0; bytesRead = binaryReader.endRead(binaryReader.beginRead(buffer, 0, 1024, null, null)))
            {
                binaryWriter.write(buffer, 0, bytesRead);
            }

            binaryReader.close();
            // Reports the finished file stream to Metered once, after the whole copy has
            // succeeded.
            Metered.reportStreamUsage(binaryWriter);
        }
        finally
        {
            binaryWriter.dispose();
        }

    }

    /**
     * Saves a message to a stream.
     * 
     * @param messageUri The message uri.
     * @param output The stream where the message will be saved.
     */
    public final void saveMessage(String messageUri, OutputStream output)
    {
        // Hands the work to TaskRunner.run as a SaveMessageAction that carries this client, the
        // output stream and the uri.
        TaskRunner.run(new SaveMessageAction(this, output, messageUri));
    }

    /**
     * Streams the raw message into an output stream the caller owns; this method closes the
     * response stream after the copy but never closes output.
     */
    public final void saveMessageInternal(String messageUri, Stream output)
    {
        if (StringHelper.isNullOrEmpty(messageUri))
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        if (output == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        String normalizedUri = HeaderDecoder.internalUriNormalize(messageUri);
        ConnectionWrapper request = this.createMethodRequest(StringDecoder.decode(new byte[] {}), normalizedUri);
        request.getOptions().setOption(StringDecoder.decode(new byte[] {}), "");
        ConnectionResponse mailSession = request.endOpen(request.beginOpen(null, null));
        Stream binaryReader = mailSession.getStream();
        byte[] buffer = new byte[1024];

        for (int bytesRead = binaryReader.endRead(binaryReader.beginRead(buffer, 0, 1024, null, null)); bytesRead > 0; bytesRead = binaryReader.endRead(binaryReader.beginRead(buffer, 0, 1024, null, null)))
        {
            // Usage is reported per chunk before each write, whereas the file overload reports
            // once on the finished stream.
            Metered.reportUsage(bytesRead);
            output.write(buffer, 0, bytesRead);
        }

        binaryReader.close();
    }

    /**
     * Sends a message.
     * 
     * @param message The message.
     */
    public final void send(MailMessage message)
    {
        if (message == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // isDraft(false) is called on the caller's own message, not on a copy.
        message.isDraft(false);
        String destPath = StringHelper.empty;
        String guid = PropertyGroup.newGuid().toString();
        // The message is first stored in the drafts folder under a new GUID name with a fixed
        // decoded suffix. getMailboxInfo() fetches the drafts uri the first time it is needed.
        String uri = StringHelper.concat(new String[] {
            getMailboxInfo().getDraftsUri()
            ,"/"
            ,guid
            ,StringDecoder.decode(new byte[] {})
        });
        ConnectionResponse response = null;

        try
        {
            ConnectionWrapper request = this.createMethodRequest(StringDecoder.decode(new byte[] {}), uri);
            // The message is written to memory as EML first, so its exact length is known for the
            // Content-Length before the body is sent.
            MemoryStream ms = new MemoryStream();

            try
            {
                message.writeEml(ms);
                ms.setPosition(0L);
                byte[] data = ms.toArray();
                request.setContentLength((long) data.length);
                Stream str;

                // The body is written only when the request returns a non-null stream; that stream
                // is closed right after the write.
                if ((str = request.getStream()) != null)
                {
                    str.write(data, 0, data.length);
                    str.close();
                }

            }
            finally
            {
                ms.dispose();
            }

            response = request.open();

            // Only status 201 counts as a stored draft. Any other status, 200 included, fails the
            // send before the move is attempted.
            if (response.getStatusCode() != 201)
            {
                throw new ExchangeException(StringDecoder.decode(new byte[] {}));
            }

            // Moves the stored draft to the submission uri with a 24-hour timeout instead of the
            // client default. The move response is finished inside sendMoveRequest, while response
            // here still refers to the upload and is finished in finally.
            this.sendMoveRequest(uri, this.getMailboxInfo().getSubmissionUri(), false, false, MapiStrings.blankLine, 86400000);
        }
        catch (ExchangeException err)
        {
            throw err;
        }
        catch (RuntimeException wrapErr)
        {
            // Runtime failures other than ExchangeException are wrapped with a fixed decoded
            // message instead of their own message; the original exception is kept as the cause.
            throw new ExchangeException(StringDecoder.decode(new byte[] {}), wrapErr);
        }
        finally
        {
            if (response != null)
            {
                response.finish();
            }

        }

    }

    /**
     * Marks a message as read.
     * 
     * @param messageUri The message uri.
     */
    public final void setReadFlag(String messageUri)
    {
        // Same as calling the overload with true.
        setReadFlag(messageUri, true);
    }

    /**
     * Marks a message as read or unread.
     * 
     * @param messageUri The message uri.
     * @param value The status of the message.
     */
    public final void setReadFlag(String messageUri, boolean value)
    {
        // Only a null or empty uri is rejected; the uri is used as given, without
        // internalUriNormalize.
        if (StringHelper.isNullOrEmpty(messageUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        String instructionTemplate = StringHelper.concat(new String[] {});
        String instruction = StringHelper.format(instructionTemplate, new Object[] {});

        ConnectionWrapper request = this.createMethodRequest(StringDecoder.decode(new byte[] {}), messageUri);
        request.setContentType(StringDecoder.decode(new byte[] {}));
        // The length uses the platform default encoding's byte count, whereas getMailboxSize and
        // the other XML queries use the client's encoding setting.
        request.setContentLength((long) TextEncoding.getDefault().encode(instruction).length);
        StreamWriter instructionWriter = new StreamWriter(request.getStream());

        try
        {
            instructionWriter.write(instruction);
        }
        finally
        {
            instructionWriter.close();
        }

        // The response is finished without its status being read, so the call fails only if open()
        // throws.
        ConnectionResponse response = request.open();
        response.finish();
    }

    /**
     * Lists public folders on the Exchange server.
     * 
     * @return The public folders.
     */
    public final ExchangeFolderInfoCollection listPublicFolders()
    {
        // Rebuilds an absolute base from the mailbox root's scheme and host, adds the port only
        // when it is not the scheme's default, and then appends a fixed decoded path; a root on a
        // port such as 8080 keeps that port in the base.
        UriParts mailboxInfo = new UriParts(getMailboxInfo().getRootUri());
        ItemTarget baseUriBuilder = new ItemTarget();
        baseUriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { mailboxInfo.getScheme(), mailboxInfo.getHost() });

        if (!mailboxInfo.isDefaultPort())
        {
            baseUriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(mailboxInfo.getPort()) });
        }

        baseUriBuilder.append(StringDecoder.decode(new byte[] {}));
        String baseUri = baseUriBuilder.toString();
        // Lists the folders under the built base uri, using the same query as any other subfolder
        // listing.
        return this.listSubFolders(baseUri);
    }

    /**
     * Lists all subfolders of an Exchange folder.
     * 
     * @param relativePath The path to the folder.
     * @return The subfolders.
     */
    public final ExchangeFolderInfoCollection listSubFolders(String relativePath)
    {
        // A null subfolder name makes listFolders use the query for all subfolders instead of the
        // name-filtered one.
        return listFolders(relativePath, null);
    }

    /**
     * Fetches a message from the Exchange server.
     * 
     * @param messageUri The message uri.
     * @return The message.
     */
    public final MailMessage fetchMessage(String messageUri)
    {
        // The null and empty checks run before normalization; fetchMessageInternal then downloads
        // the whole message into memory.
        if (messageUri == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (messageUri.length() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        String normalizedUri = HeaderDecoder.internalUriNormalize(messageUri);
        return fetchMessageInternal(normalizedUri);
    }

    /**
     * Fetches a MAPI message from the Exchange server.
     * 
     * @param messageUri The message uri.
     * @return The MAPI message.
     */
    public final MapiMessage fetchMapiMessage(String messageUri)
    {
        if (messageUri == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (messageUri.length() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Makes two requests: the first downloads the message, the second fetches its property
        // records. The MapiMessage built from the first is then extended with the named properties
        // from the second.
        MailMessage message = fetchMessage(messageUri);
        ServerReply[] operations = fetchPropertyRecords(HeaderDecoder.internalUriNormalize(messageUri));
        MapiMessage fromMessage = MapiMessage.fromMailMessage(message);
        applyNamedProperties(fromMessage, operations);
        return fromMessage;
    }

    /**
     * Adds each non-recipient reply to the message as a named property. Its name is appended to
     * the name buffer kept in item 262402L, an 8-byte entry goes into the entry buffer kept in
     * item 196866L, a typed value property is added, and an index entry is placed in one of 31
     * hash buckets.
     */
    private void applyNamedProperties(MapiMessage fromMessage, ServerReply[] operations)
    {
        // contents starts with the current bytes of item 262402L, and new names are appended after
        // them, so the offsets of earlier names do not change.
        MemoryStream contents = new MemoryStream();

        try
        {
            contents.write(fromMessage.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData(), 0, fromMessage.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData().length);
            MemoryStream keys = new MemoryStream();

            try
            {
                // keys starts as a copy of item 196866L, and each new property adds 8 bytes to it.
                keys.write(fromMessage.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData(), 0, fromMessage.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData().length);

                for (ServerReply reply : operations)
                {
                    // A reply whose code equals the decoded marker is not stored as a named
                    // property; its text goes to decodeRecipientHeaders instead.
                    if (StringDecoder.decode(new byte[] {}).equals(reply.getCode()))
                    {
                        fromMessage.decodeRecipientHeaders(reply.getText());
                    }
                    else
                    {
                        // The reply text is decoded through HeaderDecoder.decodeValue before any
                        // of the type-specific parsing below.
                        String value = HeaderDecoder.decodeValue(reply.getText());
                        // The offset is taken before the name is written, so it points at this
                        // name's length prefix; the mask keeps it as an unsigned 32-bit value.
                        long nameOffset = contents.getLength() & 0xffffffffL;
                        // Each name is stored as a 4-byte length followed by its UTF-16 bytes, two
                        // per character; a 5-character code gives 10 bytes, so 14 bytes are
                        // written in all.
                        byte[] nameData = TextEncoding.getUnicode().encode(reply.getCode());
                        contents.write(BitConverter.getBytesInt32(nameData.length), 0, 4);
                        contents.write(nameData, 0, nameData.length);

                        // Pad the name storage to a four byte boundary.
                        if ((contents.getLength() % 4L) > 0L)
                        {
                            // Writes 4 - (length mod 4) zero bytes; a length of 14 leaves a
                            // remainder of 2, gets 2 zero bytes and reaches 16.
                            contents.write(new byte[(int)(4L - (contents.getLength() % 4L))], 0, (int)(4L - (contents.getLength() % 4L)));
                        }

                        // Every entry in keys is 8 bytes, so the current length divided by 8 is
                        // the index the new entry receives; 24 bytes means three entries, and the
                        // new one becomes index 3.
                        int entryCount = (int)(keys.getLength() / 8L);
                        // The entry is the 4-byte name offset, then the 16-bit value 5, then the
                        // 16-bit index.
                        keys.write(BitConverter.getBytesUInt32(nameOffset), 0, 4);
                        keys.write(BitConverter.getBytesUInt16(5), 0, 2);
                        keys.write(BitConverter.getBytesUInt16(entryCount), 0, 2);
                        // Precedence matters here: + binds tighter than <<, << tighter than &, and
                        // & tighter than |, so this is ((32768 + index) << 16) | replyClass. Index
                        // 3 with class 3 gives (32771 << 16) | 3 = 0x80030003.
                        long pr = 32768L + (entryCount & 0xffff) << 16 | reply.getReplyClass() & 0xffffffffL;
                        // The name is a decoded prefix followed by pr formatted with an empty
                        // format string; only the default case below uses it.
                        String name = StringHelper.concat(new String[] {
                            StringDecoder.decode(new byte[] {})
                            ,LongConverter.formatLong(pr, "")
                        });
                        // Fixed-width values are copied to the start of an 8-byte buffer whose
                        // remaining bytes stay zero; a 16-bit value fills 2 bytes and leaves 6.
                        byte[] propData = new byte[8];
                        MapiProperty prop;

                        // The reply class decides how the decoded text is parsed and stored; any
                        // class not listed falls to default and is stored as ANSI text.
                        switch (reply.getReplyClass())
                        {
                            // Both classes are parsed with ShortConverter.parseShort and stored as
                            // 2 bytes at the start of the buffer.
                            case 2:
                            case 11:
                                {
                                    Array.boxing(BitConverter.getBytesInt16(ShortConverter.parseShort(value))).copyTo(Array.boxing(propData), 0);
                                    prop = new MapiProperty(pr, propData);
                                    break;
                                }
                            // Parsed as a 32-bit integer and stored as 4 bytes.
                            case 3:
                                {
                                    Array.boxing(BitConverter.getBytesInt32(IntConverter.parse(value))).copyTo(Array.boxing(propData), 0);
                                    prop = new MapiProperty(pr, propData);
                                    break;
                                }
                            // Parsed as a single-precision float and stored as 4 bytes.
                            case 4:
                                {
                                    Array.boxing(BitConverter.getBytesSingle(FloatConverter.parse(value))).copyTo(Array.boxing(propData), 0);
                                    prop = new MapiProperty(pr, propData);
                                    break;
                                }
                            // A double already fills 8 bytes, so its bytes are used directly
                            // without the padding buffer.
                            case 5:
                                {
                                    prop = new MapiProperty(pr, BitConverter.getBytesDouble(DoubleConverter.parse(value)));
                                    break;
                                }
                            case 6:
                                {
                                    // The text is parsed as a float, multiplied by 10000 and
                                    // passed to roundScaled before being stored as a 64-bit
                                    // integer; 1.25, for example, becomes 12500.0 before rounding.
                                    long decimalProp = ResponseCodeFormatter.roundScaled(FloatConverter.parse(value) * 10000.0F, 13);
                                    prop = new MapiProperty(pr, BitConverter.getBytesInt64(decimalProp));
                                    break;
                                }
                            case 20:
                                {
                                    // Parsed with LongConverter and stored as 8 bytes.
                                    prop = new MapiProperty(pr, BitConverter.getBytesInt64(LongConverter.parse(value)));
                                    break;
                                }
                            case 64:
                                {
                                    // Parsed as a DateTime and converted by
                                    // MapiProperty.fromDateTime.
                                    prop = MapiProperty.fromDateTime(pr, DateTime.parse(value).Clone());
                                    break;
                                }
                            default:
                                {
                                    // Stored under the long name with the value 6 and the
                                    // ANSI-encoded bytes of the text.
                                    prop = new MapiProperty(name, pr, 6L, TextEncoding.getAnsi().encode(value));
                                    break;
                                }

                        }

                        // The value property is added under pr before the index entry for its name
                        // is built.
                        fromMessage.properties.add(pr, prop);
                        // The hash is computed over the UTF-16 name bytes, the same bytes that
                        // were just written to contents.
                        long propertyNameHash = ExchangeHashing.computeHash(nameData);
                        // Picks one of 31 buckets: the hash XOR 5, taken mod 31, is added to 4096,
                        // shifted left 16 and ORed with 0x102. A hash of 5 gives bucket 0 and the
                        // key (4096 << 16) | 0x102 = 0x10000102.
                        long mappingBinding = 4096L + (((propertyNameHash & 0xffffffffL ^ 5L) & 0xffffffffL) % 31L & 0xffffffffL) << 16 | 0x102L;
                        // The index entry holds the 32-bit hash, the value 5 and the entry index,
                        // the same layout as the entry in keys but with the hash in place of the
                        // name offset.
                        byte[] indexData = new byte[8];
                        Array.boxing(BitConverter.getBytesUInt32(propertyNameHash)).copyTo(Array.boxing(indexData), 0);
                        Array.boxing(BitConverter.getBytesUInt16(5)).copyTo(Array.boxing(indexData), 4);
                        Array.boxing(BitConverter.getBytesUInt16(entryCount)).copyTo(Array.boxing(indexData), 6);

                        // An existing bucket grows by 8 bytes, with the new entry copied to its
                        // end; otherwise a new bucket property is created that holds only this
                        // entry.
                        if (fromMessage.namedPropertyMappingStorage.getProperties().containsKey(mappingBinding))
                        {
                            byte[] newBuffer = new byte[fromMessage.namedPropertyMappingStorage.getProperties().get_Item(mappingBinding).getData().length + 8];
                            Array.boxing(fromMessage.namedPropertyMappingStorage.getProperties().get_Item(mappingBinding).getData()).copyTo(Array.boxing(newBuffer), 0);
                            Array.boxing(indexData).copyTo(Array.boxing(newBuffer), newBuffer.length - 8);
                            fromMessage.namedPropertyMappingStorage.getProperties().get_Item(mappingBinding).setData(newBuffer);
                        }
                        else
                        {
                            fromMessage.namedPropertyMappingStorage.getProperties().add(mappingBinding, new MapiProperty(mappingBinding, indexData));
                        }
                    }
                }

                // keys and contents are written back only after every reply is processed, so an
                // exception partway through leaves both items unchanged while the properties and
                // buckets added so far remain.
                fromMessage.namedPropertyMappingStorage.getProperties().get_Item(196866L).setData(keys.toArray());
            }
            finally
            {
                keys.dispose();
            }

            fromMessage.namedPropertyMappingStorage.getProperties().get_Item(262402L).setData(contents.toArray());
        }
        finally
        {
            contents.dispose();
        }

    }

    /**
     * Deletes a message from the Exchange server.
     * 
     * @param messageUri The message uri.
     */
    public final void deleteMessage(String messageUri)
    {
        // Deletes without the step that runs first when deleteToRecycledItems is true.
        deleteMessage(messageUri, false);
    }

    /**
     * Deletes a message from the Exchange server. If the deleteToRecycledItems option is set to true, this method moves a message from its mailbox folder to the Recycled Items folder before it is deleted.
     * 
     * @param messageUri The message uri.
     * @param deleteToRecycledItems Set to true if the deleted message needs to be moved to the Recycled Items folder. Otherwise, the message will be completely lost.
     */
    public final void deleteMessage(String messageUri, boolean deleteToRecycledItems)
    {
        if (messageUri == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (messageUri.length() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ConnectionResponse response = null;
        String normalizedUri = HeaderDecoder.internalUriNormalize(messageUri);

        try
        {
            String deleteXml = StringHelper.concat(new String[] {});

            // With the flag set, a separate request is sent first with an XML body. It targets the
            // uri as given, while the delete below uses the normalized uri. Its response is
            // finished at once and its status is not read.
            if (deleteToRecycledItems)
            {
                ConnectionWrapper copyRequest = this.createMethodRequest(StringDecoder.decode(new byte[] {}), messageUri);
                copyRequest.setContentType(StringDecoder.decode(new byte[] {}));
                copyRequest.setContentLength((long) TextEncoding.getDefault().encode(deleteXml).length);
                StreamWriter xmlWriter = new StreamWriter(copyRequest.getStream());

                try
                {
                    xmlWriter.write(deleteXml);
                }
                finally
                {
                    xmlWriter.close();
                }

                (response = copyRequest.open()).finish();
            }

            ConnectionWrapper deleteRequest = this.createMethodRequest(StringDecoder.decode(new byte[] {}), normalizedUri);

            // Statuses 200, 202 and 204 count as success; any other status raises
            // ExchangeException, and the finally block finishes the response either way.
            if ((response = deleteRequest.open()).getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202)
            {
                throw new ExchangeException(StringHelper.concat(new String[] {}));
            }

        }
        catch (ExchangeException err)
        {
            throw err;
        }
        catch (RuntimeException wrapErr)
        {
            // Runtime failures other than ExchangeException are wrapped with their own message and
            // kept as the cause.
            throw new ExchangeException(wrapErr.getMessage(), wrapErr);
        }
        finally
        {
            if (response != null)
            {
                response.finish();
            }

        }

    }

    /**
     * Appends an existing message to a specified folder.
     * 
     * @param folderUri The folder uri.
     * @param existingMessage The existing message.
     * @return Message uri.
     */
    public final String appendMessage(String folderUri, MailMessage existingMessage)
    {
        // The read flag comes from the message: a draft is appended as unread and a non-draft as
        // read.
        return appendMessage(folderUri, existingMessage, !existingMessage.isDraft());
    }

    /**
     * Appends an existing message to a specified folder.
     * 
     * @param folderUri The folder uri.
     * @param existingMessage The existing message.
     * @param isRead Read flag for the message.
     * @return Message uri.
     */
    public final String appendMessage(String folderUri, MailMessage existingMessage, boolean isRead)
    {
        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        }

        if (existingMessage == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // If existingMessage status and isDraft status are different clone message and set appropriate status.
        if (existingMessage.isDraft() != !isRead)
        {
            // The message is cloned so the caller's object is not changed; for example, a draft
            // passed with isRead true is cloned, and only the clone is marked as not a draft.
            existingMessage = existingMessage.deepClone();
            existingMessage.isDraft(!isRead);
        }

        // A fresh GUID names each new item, so appending the same message twice creates two
        // separate items.
        String folderName = PropertyGroup.newGuid().toString();

        // A slash is added only when the folder uri lacks one, so "inbox" and "inbox/" both give
        // "inbox/<guid>" followed by a decoded suffix.
        String destinationUri = StringHelper.concat(new String[] {
            ((folderUri.charAt(folderUri.length() - 1) == '/') ? folderUri : StringHelper.concat(new String[] { folderUri, "/" }))
            ,folderName
            ,StringDecoder.decode(new byte[] {})
        });

        ConnectionResponse response = null;

        try
        {
            ConnectionWrapper request = this.createMethodRequest(StringDecoder.decode(new byte[] {}), destinationUri);

            // An unread message takes two requests: first an empty body creates the item, which
            // must answer 201, and then a second request to the same uri carries the message.
            if (isRead == false)
            {
                request.setContentLength(0L);

                if ((response = request.open()).getStatusCode() != 201)
                {
                    throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { response.getMessage() }));
                }

                // The first response is finished here because response is reassigned below, and
                // the finally block only sees the last response.
                response.finish();
                request = this.createMethodRequest(StringDecoder.decode(new byte[] {}), destinationUri);
            }

            MemoryStream ms = new MemoryStream();

            try
            {
                existingMessage.writeEml(ms);
                ms.setPosition(0L);
                byte[] data = ms.toArray();
                request.setContentLength((long) data.length);
                Stream str;

                if ((str = request.getStream()) != null)
                {
                    str.write(data, 0, data.length);
                    str.close();
                }

            }
            finally
            {
                ms.dispose();
            }

            // The upload succeeds on status 200 or 201.
            if ((response = request.open()).getStatusCode() != 200 && response.getStatusCode() != 201)
            {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { response.getMessage() }));
            }

        }
        catch (ExchangeException err)
        {
            throw err;
        }
        catch (RuntimeException wrapErr)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}), wrapErr);
        }
        finally
        {
            if (response != null)
            {
                response.finish();
            }

        }

        // Returns the uri this method generated, not a value reported by the server.
        return destinationUri;
    }

    /**
     * Gets information about messages in a mail folder.
     * 
     * @param relativePath The path to the mail folder.
     * @param numberOfMessages Number of message to fetch.
     * @param options Flag indicating if messages will be unread and fetch additional mail info like attachment.
     * @return Information about the messages.
     */
    public final ExchangeMessageInfoCollection listMessagesByOption(String relativePath, int numberOfMessages, int options)
    {
        // Bit 1 of options picks the unread-only template and bit 2 adds a per-message attachment
        // fetch; options 3 does both, and options 2 lists all messages with their attachments.
        if (StringHelper.isNullOrEmpty(relativePath))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        String baseUri = HeaderDecoder.internalUriNormalize(relativePath);
        String getAllMailListQueryTemplate = StringHelper.concat(new String[] {});
        String unreadMailQueryTemplate = StringHelper.concat(new String[] {});

        String getMailListQuery = StringHelper.format(((options & 1) == 1) ? unreadMailQueryTemplate : getAllMailListQueryTemplate, new Object[] { baseUri });
        // A numberOfMessages of -1 means no limit; any other value makes queryItems ask only for
        // the first n results.
        EntryRecord[] xmlMessages = queryItems(baseUri, getMailListQuery, numberOfMessages);
        MapiMessageCollectionFactory mailList = MapiMessageCollectionFactory.fromRecords(xmlMessages);

        if ((options & 2) != 2)
        {
            return mailList;
        }

        // Each message costs one more request when bit 2 is set, so a folder of 50 messages makes
        // 51 requests in all.
        for (ExchangeMessageInfo mail : (Iterable<ExchangeMessageInfo>) mailList)
        {
            currentRequest = createMethodRequest(StringDecoder.decode(new byte[] {}), mail.getUniqueUri());
            ConnectionResponse attachmentResponse = currentRequest.open();

            try
            {
                XmlStreamReader attachmentXmlReader = new XmlStreamReader(attachmentResponse.getStream());

                try
                {
                    // moveNext places the reader on the first node before parseItemResponse starts
                    // its walk from depth 2.
                    attachmentXmlReader.moveNext();
                    EntryRecord[] attachmentRecords = parseItemResponse(attachmentXmlReader).getItems();

                    if ((attachmentRecords == null) || (attachmentRecords.length <= 0))
                    {
                        // A continue inside the try blocks still runs both finally blocks, so the
                        // reader and the response are disposed before the next message.
                        continue;
                    }

                    for (EntryRecord attachmentRecord : attachmentRecords)
                    {
                        ExchangeAttachmentInfo[] parsedInfo = { null };
                        // parseRecord reports success through its return value and hands back the
                        // parsed object in the one-element array; records that fail to parse are
                        // skipped.
                        boolean parsed = ExchangeAttachmentInfo.parseRecord(attachmentRecord, parsedInfo);
                        ExchangeAttachmentInfo attachmentInfo = parsedInfo[0];

                        if (parsed)
                        {
                            mail.getAttachments().addItem(attachmentInfo);
                        }

                    }

                }
                finally
                {
                    attachmentXmlReader.dispose();
                }

            }
            finally
            {
                if (attachmentResponse != null)
                {
                    attachmentResponse.dispose();
                }

            }

        }

        return mailList;
    }

    /**
     * Gets an Attachment from a message on the Exchange server.
     * 
     * @param relativePath The relative path.
     * @return The attachment.
     */
    public final Attachment fetchAttachment(String relativePath)
    {
        if (StringHelper.isNullOrEmpty(relativePath))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // The attachment name is taken from the path itself, through decodeUrlName and then
        // decodeName, not from the response.
        String attachmentName = HeaderDecoder.decodeName(UrlHelper.decodeUrlName(relativePath));
        String normalizedUri = HeaderDecoder.internalUriNormalize(relativePath);
        currentRequest = createMethodRequest(StringDecoder.decode(new byte[] {}), normalizedUri);
        currentRequest.getOptions().setOption(StringDecoder.decode(new byte[] {}), "");
        // The whole body is read into memory in 4096-byte chunks before the response is finished.
        ConnectionResponse response = currentRequest.open();
        byte[] buffer = new byte[4096];
        Stream strm = response.getStream();
        MemoryStream temp = new MemoryStream();
        int bytesRead;

        while ((bytesRead = strm.read(buffer, 0, 4096)) > 0)
        {
            temp.write(buffer, 0, bytesRead);
        }

        response.finish();
        // The memory stream is rewound so that the usage report and the Attachment both read it
        // from the start.
        temp.seek(0L, 0);
        Metered.reportStreamUsage(temp);
        return new Attachment(temp, attachmentName);
    }

    /**
     * Backs up folders to a PST file.
     * 
     * @param folders The exchange folders.
     * @param pstPath The path to the PST file.
     * @param options The options to include subfolders.
     */
    public final void backup(ExchangeFolderInfoCollection folders, String pstPath, int options)
    {
        // A new storage is created at pstPath with PersonalStorage.create and disposed in finally,
        // even when copying a folder fails.
        if (StringHelper.isNullOrEmpty(pstPath))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        PersonalStorage pst = PersonalStorage.create(pstPath, 0);

        try
        {
            backupFolders(folders, pst, options);
        }
        finally
        {
            if (pst != null)
            {
                pst.dispose();
            }

        }

    }

    /**
     * Backs up messages to a stream.
     * 
     * @param folders The folders.
     * @param outStream The destination stream.
     * @param options The options.
     */
    public final void backup(ExchangeFolderInfoCollection folders, OutputStream outStream, int options)
    {
        // Hands the work to TaskRunner.run as a BackupAction carrying this client, the stream, the
        // folders and the options.
        TaskRunner.run(new BackupAction(this, outStream, folders, options));
    }

    /**
     * The stream must be writable. A storage is created over it with createStorage and disposed
     * when the copy ends; the caller's stream is passed to the storage and not closed here.
     */
    public final void backupInternal(ExchangeFolderInfoCollection folders, Stream outStream, int options)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (outStream == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (!outStream.canWrite())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }

        PersonalStorage pst = PersonalStorage.createStorage(outStream, 0);

        try
        {
            backupFolders(folders, pst, options);
        }
        finally
        {
            if (pst != null)
            {
                pst.dispose();
            }

        }

    }

    /**
     * Fetches information about an Exchange folder.
     * 
     * @param folderUri The folder uri.
     * @return The folder details.
     */
    public final ExchangeFolderInfo getFolderInfo(String folderUri)
    {
        // Asks for six fixed folder properties in one request and fills a new ExchangeFolderInfo
        // from the answer.
        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        StringPairKey[] propertyKeys = new StringPairKey[] {
            new StringPairKey(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}))
            ,new StringPairKey(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}))
            ,new StringPairKey(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}))
            ,new StringPairKey(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}))
            ,new StringPairKey(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}))
            ,new StringPairKey(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}))
        };

        NamedTriple[] entries = queryFolderRecords(folderUri, propertyKeys);

        // An empty answer counts as a missing folder and raises ExchangeException instead of
        // returning null.
        if (entries != null && entries.length > 0)
        {
            ExchangeFolderInfo fi = new ExchangeFolderInfo();
            applyFolderCounts(fi, entries);
            return fi;
        }

        throw new ExchangeException(StringDecoder.decode(new byte[] {}));
    }

    /**
     * Populates ExchangeFolderInfo fields values from RecordEntry[].
     * 
     * @param exchangeFolderInfo The folder container.
     * @param recordEntries An array of RecordEntry.
     */
    private void populateFolderInfo(ExchangeFolderInfo exchangeFolderInfo, RecordEntry[] recordEntries)
    {
        // Only entries whose title ends with a fixed decoded suffix and whose container has at
        // least one item are applied; each such container is applied in turn, so later ones
        // overwrite fields set by earlier ones.
        if (recordEntries == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        for (RecordEntry recordEntry : recordEntries)
        {
            if (((recordEntry.getTitle() != null) && StringHelper.endsWith(recordEntry.getTitle(), StringDecoder.decode(new byte[] {}))) && (recordEntry.getContainer() != null && recordEntry.getContainer().getItems() != null && recordEntry.getContainer().getItems().length > 0))
            {
                applyFolderCounts(exchangeFolderInfo, recordEntry.getContainer().getItems());
            }

        }

    }

    /**
     * Traverses NamedTriple[] and applies the folder counts.
     * 
     * @param exchangeFolderInfo The folder container.
     * @param namedTriples An array of NamedTriple.
     */
    private void applyFolderCounts(ExchangeFolderInfo exchangeFolderInfo, NamedTriple[] namedTriples)
    {
        // Each non-null name is lower-cased and looked up in operatorMap. Positions 0 to 5 choose
        // the field or count it fills, and any other position is ignored.
        int totalCount = 0;
        int deletedCount = 0;
        int messageCount = 0;

        for (NamedTriple namedTriple : namedTriples)
        {
            if (namedTriple.getName() != null)
            {
                switch (operatorMap.lookup(StringHelper.toLowerCase(namedTriple.getName())))
                {
                    case 0:
                        exchangeFolderInfo.setDisplayName(namedTriple.getValue());
                        break;
                    case 1:
                        exchangeFolderInfo.setParentUri(namedTriple.getValue());
                        break;
                    case 2:
                        {
                            // The one-element array is the output slot for tryParse, seeded with
                            // the current count.
                            int[] parsed = { messageCount };
                            IntConverter.tryParse(namedTriple.getValue(), parsed);
                            messageCount = parsed[0];
                            exchangeFolderInfo.setMessageCount(messageCount);
                            break;
                        }
                    case 3:
                        {
                            // total messages
                            int[] parsed = { totalCount };
                            IntConverter.tryParse(namedTriple.getValue(), parsed);
                            totalCount = parsed[0];
                            break;
                        }
                    case 4:
                        {
                            int[] parsed = { deletedCount };
                            IntConverter.tryParse(namedTriple.getValue(), parsed);
                            deletedCount = parsed[0];
                            break;
                        }
                    case 5:
                        exchangeFolderInfo.setUri(namedTriple.getValue());
                        break;
                    default:
                        break;

                }

            }

        }

        // The unread count is the case-3 total minus the case-4 count, set only when the total is
        // positive: 10 and 3 give 7, while a total of 0 leaves the unread count unset.
        if (totalCount > 0)
        {
            exchangeFolderInfo.setUnreadCount(totalCount - deletedCount);
        }

    }

    /**
     * Checks if the specified folder exists on the Exchange server. Returns the folder info if the folder exists.
     * 
     * @param baseUri The base uri.
     * @param subFolderName The sub-folder name.
     * @param subFolderInfo The sub-folder info.
     * @return True if the sub-folder exists otherwise false.
     */
    public final boolean folderExists(String baseUri, String subFolderName, ExchangeFolderInfo[] subFolderInfo)
    {
        // subFolderInfo must have at least one element; slot 0 receives the first match, or null
        // when none is found.
        if (StringHelper.isNullOrEmpty(baseUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(subFolderName))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Passing a name makes listFolders use the name-filtered query; if several folders come
        // back, only the first is returned.
        ExchangeFolderInfoCollection subFolders = this.listFolders(baseUri, subFolderName);

        if (subFolders.size() == 0)
        {
            subFolderInfo[0] = null; // Subfolder not found
            return false;
        }
        else
        {
            subFolderInfo[0] = (ExchangeFolderInfo) subFolders.get_Item(0);
            return true;
        }

    }

    /**
     * Creates a new folder on the Exchange server.
     * 
     * @param baseUri The base uri.
     * @param newSubFolder The new sub-folder.
     * @return The folder details.
     */
    public final ExchangeFolderInfo createFolder(String baseUri, String newSubFolder)
    {
        if (StringHelper.isNullOrEmpty(baseUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        if (StringHelper.isNullOrEmpty(newSubFolder))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Exactly one slash separates base and name, and the uri ends with a slash: "a" and "a/"
        // with "b" both give "a/b/".
        String newFolderUri = StringHelper.concat(new String[] {
            ((baseUri.charAt(baseUri.length() - 1) == '/') ? baseUri : StringHelper.concat(new String[] { baseUri, "/" }))
            ,newSubFolder
            ,"/"
        });

        // Only status 201 counts as created, and the response is disposed either way. The method
        // returns null, so backupFolderAt looks the new folder up again with folderExists.
        ConnectionResponse response = this.createMethodRequest(StringDecoder.decode(new byte[] {}), newFolderUri).open();

        try
        {
            if (response.getStatusCode() != 201)
            {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { response.getMessage() }));
            }

        }
        finally
        {
            if (response != null)
            {
                response.dispose();
            }

        }

        return null;
    }

    /**
     * Deletes an existing folder from the Exchange server.
     * 
     * @param folderUri The folder uri.
     */
    public final void deleteFolder(String folderUri)
    {
        if (StringHelper.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // The uri is used without normalization; statuses 200, 202 and 204 count as success.
        ConnectionResponse response = createMethodRequest(StringDecoder.decode(new byte[] {}), folderUri).open();
        try
        {
            if (response.getStatusCode() != 204 && response.getStatusCode() != 200 && response.getStatusCode() != 202)
            {
                throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { response.getMessage() }));
            }

        }
        finally
        {
            if (response != null)
            {
                response.dispose();
            }

        }

    }

    /**
     * Restores a PST file to a folder on Exchange server.
     * 
     * @param pstPath The pst path.
     * @param options The options.
     */
    public final void restore(String pstPath, int options)
    {
        if (StringHelper.isNullOrEmpty(pstPath))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        // Opens the file with PersonalStorage.fromFile, passing false, and disposes it in finally
        // after the restore.
        PersonalStorage pst = PersonalStorage.fromFile(pstPath, false);

        try
        {
            restore(pst, options);
        }
        finally
        {
            if (pst != null)
            {
                pst.dispose();
            }

        }

    }

    /**
     * Restores a PST stream to a folder on Exchange server.
     * 
     * @param pstStream The pst stream.
     * @param options The options.
     */
    public final void restore(InputStream pstStream, int options)
    {
        // Wraps the Java stream with Stream.fromJava and delegates to restoreInternal.
        restoreInternal(Stream.fromJava(pstStream), options);
    }

    public final void restoreInternal(Stream pstStream, int options)
    {
        if (pstStream == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // The stream must be readable. It is opened with openStorage and false, and the storage is
        // disposed when the restore ends.
        if (!pstStream.canRead())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }

        PersonalStorage pst = PersonalStorage.openStorage(pstStream, false);

        try
        {
            restore(pst, options);
        }
        finally
        {
            if (pst != null)
            {
                pst.dispose();
            }

        }

    }

    /**
     * Restores a PST file to a folder on Exchange server.
     * 
     * @param pst The pst.
     * @param options The options.
     */
    public final void restore(PersonalStorage pst, int options)
    {
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // Each top-level storage folder is restored under the mailbox root uri, except one whose
        // display name matches a fixed decoded name when compared with equalsIgnoreCase.
        FolderInfoCollection folderInfoCollection = pst.getRootFolder().getSubFolders();
        Iterator iterator = folderInfoCollection.iterator();

        while (iterator.hasNext())
        {
            FolderInfo fi = (FolderInfo) iterator.next();

            if (!StringHelper.equalsIgnoreCase(fi.getDisplayName(), StringDecoder.decode(new byte[] {}), (short) 5))
            {
                // backupFolderAt creates the server folder when it is missing and always recurses
                // into the folder's subfolders.
                this.backupFolderAt(pst, fi, this.getMailboxInfo().getRootUri(), options);
            }

        }

    }

    /**
     * Sends the contents of the specified folders from a PST file to the Exchange server.
     * 
     * @param pstPath The pst file path.
     * @param folders The exchange folders.
     * @param options Specifies a list of options supported by the ExchangeClient operations.
     */
    public final void restore(String pstPath, ExchangeFolderInfoCollection folders, int options)
    {
        if (StringHelper.isNullOrEmpty(pstPath))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        PersonalStorage pst = PersonalStorage.fromFile(pstPath, false);

        try
        {
            restore(pst, folders, options);
        }
        finally
        {
            if (pst != null)
            {
                pst.dispose();
            }

        }

    }

    /**
     * Sends the contents of the specified folders from a PST stream to the Exchange server.
     * 
     * @param folderPstStream The folder pst stream.
     * @param folders The exchange folders.
     * @param options Specifies a list of options supported by the ExchangeClient operations.
     */
    public final void restore(InputStream folderPstStream, ExchangeFolderInfoCollection folders, int options)
    {
        // Wraps the Java stream with Stream.fromJava and delegates to restoreInternal.
        restoreInternal(Stream.fromJava(folderPstStream), folders, options);
    }

    public final void restoreInternal(Stream folderPstStream, ExchangeFolderInfoCollection folders, int options)
    {
        if (folderPstStream == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (!folderPstStream.canRead())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
        }

        // Opened with openStorage and false after the null and readability checks, and disposed in
        // finally.
        PersonalStorage pst = PersonalStorage.openStorage(folderPstStream, false);

        try
        {
            restore(pst, folders, options);
        }
        finally
        {
            if (pst != null)
            {
                pst.dispose();
            }

        }

    }

    /**
     * Sends the contents of the specified folders from a PST to the Exchange server.
     * 
     * @param pst The pst.
     * @param folders The exchange folders.
     * @param options Specifies a list of options supported by the ExchangeClient operations.
     */
    public final void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options)
    {
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        // Restores only the listed server folders. Each one is matched to a storage folder by its
        // path of display names, and a folder with no matching path is skipped.
        if (folders.size() == 0)
        {
            return;
        }

        Iterator iterator = folders.iterator();

        while (iterator.hasNext())
        {
            backupFolderTree(pst, (ExchangeFolderInfo) iterator.next(), options);
        }

    }

    /**
     * Turns "+" into a space and each run of %XX escapes into one byte array decoded with the
     * default encoding, so a multi-byte character spread over several escapes decodes as one
     * character. "a%20b+c" becomes "a b c"; input with no "+" or "%" is returned as the same
     * string object.
     */
    static String decodeUrl(String value)
    {
        if (value == null)
        {
            return null;
        }

        boolean needToChange = false;
        ItemTarget sb = new ItemTarget();
        int len = value.length();
        int i = 0;

        while (i < len)
        {
            char c = value.charAt(i);
            char b = c;
            char bOrig = b;

            switch (bOrig)
            {
                case '+':
                    sb.append(' ');
                    i += 1;
                    needToChange = true;
                    break;
                case '%':
                    // (len - i) / 3 is the most escapes the rest of the string can hold, and it
                    // sizes buf; 7 remaining characters leave room for 2.
                    int bCnt = (len - i) / 3;
                    int bParsed = 0;
                    byte[] buf = new byte[bCnt];

                    // Consumes consecutive %XX groups while at least two characters follow the
                    // current position; each hex pair is parsed with radix 16 and stored as one
                    // byte.
                    while (((i + 2) < len) && (b == '%'))
                    {
                        int ones = RadixParser.parseRadix(StringHelper.substring(value, i + 1, 2), 16);
                        buf[bParsed++] = (byte)ones;
                        i += 3;

                        if (i < len)
                        {
                            b = value.charAt(i);
                        }

                    }

                    // A '%' without two following characters is kept as is.
                    if (bParsed == 0)
                    {
                        // The "%" is copied and one character skipped. bParsed stays 0, so the
                        // decode below adds an empty string.
                        sb.append(c);
                        i += 1;
                    }

                    String str = TextEncoding.getDefault().decode(buf, 0, bParsed);
                    sb.append(str);

                    needToChange = true;
                    break;
                default:
                    sb.append(b);
                    i += 1;
                    break;

            }

        }

        return (needToChange == false) ? value : sb.toString();
    }

    /**
     * Adds the numeric text of every element with a fixed decoded name and namespace found exactly
     * at depth 4; matching elements at other depths are ignored. Both the request stream and the
     * reader are closed when the walk ends.
     */
    final long sumItemSizes(Stream requestStream)
    {
        long totalSize = 0L;
        XmlStreamReader xmlReader = null;

        try
        {
            xmlReader = new XmlStreamReader(requestStream);
            xmlReader.enterDepth(2);

            while (xmlReader.moveNext())
            {
                if (xmlReader.isNode(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})) && (xmlReader.getDepth() == 4))
                {
                    // Each matched value is parsed as a long; values 100 and 250 give a total of
                    // 350.
                    totalSize += LongConverter.parse(xmlReader.readText());
                }

            }

        }
        catch (RuntimeException exc)
        {
            throw exc;
        }
        finally
        {
            if (requestStream != null)
            {
                requestStream.close();
            }

            if (xmlReader != null)
            {
                xmlReader.close();
            }

        }

        return totalSize;
    }

    /**
     * Writes the MailQuery as XML into memory, loads that XML into a ContactPropertyBag, and
     * serializes the bag with a prefix built from two constants; the result is URL-decoded and
     * trimmed.
     */
    final String buildQueryString(MailQuery query)
    {
        String missingPrefix = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringConstants.stringSeven, StringConstants.stringEight });
        ContactPropertyBag rule = new ContactPropertyBag();
        MemoryStream ms = new MemoryStream();

        try
        {
            QueryWriter queryWriter = QueryWriter.create(ms);
            queryWriter.writeName(StringConstants.stringSeven);
            query.fillSchema(queryWriter);
            queryWriter.flush();
            queryWriter.endWriting();
            // Rewinding before load lets the bag read the XML from its first byte.
            ms.seek(0L, 0);
            rule.load(ms);
            queryWriter.close();
        }
        finally
        {
            ms.dispose();
        }

        return StringHelper.trim(decodeUrl(rule.serialize(missingPrefix)));
    }

    /**
     * Sends a fixed body with one request option set to "0" and turns the answer into ServerReply
     * records through parsePropertyRecords; the response is disposed afterwards.
     */
    final ServerReply[] fetchPropertyRecords(String messageUri)
    {
        if (messageUri == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (messageUri.length() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        currentRequest = createMethodRequest(StringDecoder.decode(new byte[] {}), messageUri);
        String request = StringHelper.concat(new String[] {});
        currentRequest.setContentType(StringDecoder.decode(new byte[] {}));
        currentRequest.getOptions().setOption(StringDecoder.decode(new byte[] {}), "0");
        currentRequest.setContentLength((long) getEncodingSettings().getByteCount(request));
        StreamWriter sw = new StreamWriter(currentRequest.getStream());

        try
        {
            sw.write(request);
        }
        finally
        {
            sw.dispose();
        }

        ConnectionResponse response = currentRequest.open();

        try
        {
            Stream s = response.getStream();
            return parsePropertyRecords(s);
        }
        finally
        {
            if (response != null)
            {
                response.dispose();
            }

        }

    }

    /**
     * Builds the body with buildPropFindXml, sets one option to "0", sends it, and parses the
     * answer with parseFolderRecords; the response is finished in finally.
     */
    final NamedTriple[] queryFolderRecords(String baseUri, StringPairKey[] propertyKeys)
    {
        ConnectionResponse response = null;

        try
        {
            currentRequest = createMethodRequest(StringDecoder.decode(new byte[] {}), baseUri);
            String propFind = buildPropFindXml(propertyKeys);
            currentRequest.setContentType(StringDecoder.decode(new byte[] {}));
            currentRequest.getOptions().setOption(StringDecoder.decode(new byte[] {}), "0");
            currentRequest.setContentLength((long) getEncodingSettings().getByteCount(propFind));
            StreamWriter sw = new StreamWriter(currentRequest.getStream());
            sw.write(propFind);
            sw.close();
            response = currentRequest.open();
            return parseFolderRecords(response.getStream());
        }
        catch (RuntimeException exc)
        {
            throw exc;
        }
        finally
        {
            if (response != null)
            {
                response.finish();
            }

        }

    }

    /**
     * Downloads the message into memory, rewinds to position 0 and loads it with
     * MailMessage.loadUnmetered; saveMessageInternal has already reported the bytes chunk by
     * chunk.
     */
    final MailMessage fetchMessageInternal(String messageUri)
    {
        MemoryStream localStream = new MemoryStream();

        try
        {
            this.saveMessageInternal(messageUri, localStream);
            localStream.setPosition(0L);
            return MailMessage.loadUnmetered(localStream);
        }
        finally
        {
            localStream.dispose();
        }

    }

    /**
     * Finds the first element with a fixed decoded name and value, reads each of its direct
     * children as one ServerReply, and stops after that element.
     */
    private static ServerReply[] parsePropertyRecords(Stream responseStream)
    {
        XmlStreamReader reader = new XmlStreamReader(responseStream);

        try
        {
            ArrayList records = new ArrayList();
            reader.enterDepth(2);

            while (reader.moveNext())
            {
                if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()))
                {
                    // Children sit one level deeper than the matched element; the loop ends at the
                    // first node at any other depth.
                    int recordEntryDepth = reader.getDepth() + 1;

                    if (reader.moveNext())
                    {
                        while (reader.getDepth() == recordEntryDepth)
                        {
                            String elementKind = reader.getValue();
                            ServerReply nm = new ServerReply();
                            // Names are decoded with decodeFolderName, and the domain attribute
                            // defaults to empty when absent. readTypedValue is the only call that
                            // moves the reader inside this loop.
                            nm.setCode(decodeFolderName(reader.getName()));
                            String domainValue = reader.getAttribute("", StringDecoder.decode(new byte[] {}));
                            nm.setDomain((domainValue == null) ? StringHelper.empty : domainValue);
                            nm.setText(reader.readTypedValue());

                            // A child is kept only when its code equals a fixed decoded name or
                            // its element kind is empty; other children are read and dropped.
                            if (StringDecoder.decode(new byte[] {}).equals(nm.getCode()) || StringHelper.isNullOrEmpty(elementKind))
                            {
                                records.addItem(nm);
                            }

                        }

                        break;
                    }

                }

            }

            // Converts the untyped ArrayList into a ServerReply array.
            return (ServerReply[])(ResponseCodeFormatter.castArray(records.toArray(ResponseCodeFormatter.createArray(ServerReply.class)), ServerReply[].class));
        }
        finally
        {
            reader.dispose();
        }

    }

    private static String decodeFolderName(String name)
    {
        // Empty parts from the split are dropped. A part starting with '_' is replaced by one
        // UTF-16 character, and every other part is copied as is.
        String[] parts = SplitHelper.split(name, StringDecoder.decode(new byte[] {}));
        ItemTarget sb = new ItemTarget();

        for (String part : parts)
        {
            if (StringHelper.isNullOrEmpty(part))
            {
                continue;
            }

            // Escaped characters are encoded as hexadecimal UTF-16 code units.
            if (part.charAt(0) == '_')
            {
                // A middle slice of the part, chosen by substring with 2 and length - 3, is parsed
                // by IntParser.parseRadix with the base argument 515; its 16-bit form becomes two
                // bytes decoded as one UTF-16 code unit.
                int item = IntParser.parseRadix(StringHelper.substring(part, 2, part.length() - 3), 515);
                sb.append(TextEncoding.getUnicode().decode(BitConverter.getBytesUInt16(item)));
            }
            else
            {
                sb.append(part);
            }

        }

        return sb.toString();
    }

    /**
     * Creates the request to query for folder properties.
     * 
     * @param propertyKeys The property names and namespaces.
     * @return The request body.
     */
    private static String buildPropFindXml(StringPairKey[] propertyKeys)
    {
        // Writes the XML in two passes over the keys. The first pass declares one prefix for each
        // new namespace in order of first appearance; the second writes one prefix:name line per
        // key, each closed with endSection.
        boolean defaultNamespaceMapped = false;

        Hashtable namespaceMap = new Hashtable();
        // The map is seeded with one decoded namespace mapped to an empty prefix, so that
        // namespace never gets a numbered declaration.
        namespaceMap.addItem(StringDecoder.decode(new byte[] {}), "");

        Stream stream = new MemoryStream();
        VCardWriter xmlWriter = new VCardWriter(stream, TextEncoding.getDefault());
        xmlWriter.begin();
        xmlWriter.writeHeader("", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

        int idx = 0;

        for (int i = 0; i < propertyKeys.length; i++)
        {
            String namespaceUri = propertyKeys[i].getSecond();

            if (!namespaceMap.containsKey(namespaceUri))
            {
                // The map stores the bare index string ("0", "1", "2" for three new namespaces),
                // while the declaration name is a decoded prefix followed by the same index.
                namespaceMap.addItem(namespaceUri, StringHelper.concat(new String[] { "", IntConverter.toDecimalString(idx) }));
                xmlWriter.writeProperty(StringHelper.concat(new String[] {
                    StringDecoder.decode(new byte[] {})
                    ,IntConverter.toDecimalString(idx)
                }), namespaceUri);
                ++idx;
            }

        }

        xmlWriter.writeHeader("", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

        for (int i = 0; i < propertyKeys.length; i++)
        {
            String name = propertyKeys[i].getFirst();
            String namespaceUri = propertyKeys[i].getSecond();

            if (StringHelper.startsWith(name, ""))
            {
                name = StringHelper.replace(name, "", StringDecoder.decode(new byte[] {}));
                defaultNamespaceMapped = true;
            }

            // The lookup works for every key because the first pass put each key's namespace into
            // the map.
            xmlWriter.writeLine(StringHelper.concat(new String[] {
                ((String)namespaceMap.get_Item(namespaceUri))
                ,":"
                ,name
            }));
            xmlWriter.endSection();
        }

        xmlWriter.endSection();
        xmlWriter.finish();
        xmlWriter.close();
        // The stream is rewound after the writer finishes, so the reader returns the whole
        // document.
        stream.seek(0L, 0);
        StreamReader reader = new StreamReader(stream, TextEncoding.getDefault());
        String xml = reader.readToEnd();
        xmlWriter.dispose();

        reader.close();

        // Fix default namespace, if necessary
        if (defaultNamespaceMapped == true)
        {
            xml = StringHelper.replace(xml, StringDecoder.decode(new byte[] {}), "");
        }

        return xml;
    }

    /**
     * Builds a request document around sql. When scope is non-null, a scope block comes first,
     * with its text only when non-empty and an optional property list; the sql then goes in its
     * own section. Both callers in this class pass null for scope and properties.
     */
    private static String buildXmlDocument(String sql, String scope, String[] properties)
    {
        Stream stream = new MemoryStream();
        VCardWriter xmlWriter = new VCardWriter(stream, TextEncoding.getDefault());
        xmlWriter.begin();

        xmlWriter.writeHeader("", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

        // add scope if present
        if (scope != null)
        {
            xmlWriter.writeProperty(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            xmlWriter.beginSection(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            xmlWriter.beginSection(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

            if (scope.length() > 0)
            {
                xmlWriter.writeValue(scope);
            }

            xmlWriter.endSection();

            // add any properties
            if (properties != null)
            {
                xmlWriter.beginSection(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));

                for (int idx = 0; idx < properties.length; idx++)
                {
                    xmlWriter.beginSection(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                    xmlWriter.writeValue(properties[idx]);
                    xmlWriter.endSection();
                }

                xmlWriter.endSection();
            }

            xmlWriter.endSection();
        }

        // add the sql query
        xmlWriter.beginSection(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
        xmlWriter.writeValue(sql);
        xmlWriter.endSection();

        xmlWriter.finish();
        xmlWriter.close();
        stream.seek(0L, 0);
        StreamReader reader = new StreamReader(stream, TextEncoding.getDefault());
        String result = reader.readToEnd();
        xmlWriter.dispose();
        reader.close();

        return result;
    }

    /**
     * Composes a conjunction or a single condition of the query.
     */
    private String buildRestriction(XmlNode filter)
    {
        // Recursively turns a filter node into query text. A node with a conjunction property
        // joins its sub-items, a node with a name property becomes one comparison through
        // buildRestrictionValue, and any other node yields an empty string.
        if (filter == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        String result = StringHelper.empty;

        if (filter.getPropertyBag() != null)
        {
            if (filter.getPropertyBag().getProperty(StringConstants.stringFive) != null)
            {
                String conjunction = filter.getPropertyBag().getProperty(StringConstants.stringFive).getStringValue();
                // The builder starts at "(" and serves as a first-item marker below.
                ItemTarget mid = new ItemTarget("(");

                // For any other conjunction no sub-items are added, and the result wraps just the
                // trimmed "(".
                if (StringConstants.stringSix.equals(conjunction) || "".equals(conjunction))
                {
                    for (XmlNode condition : (Iterable<XmlNode>) filter.getSubItems())
                    {
                        // The first condition is appended bare and each later one is formatted
                        // with the upper-cased conjunction. The test against "(" works because
                        // only the first append changes the builder; an empty first result leaves
                        // it at "(", so the next condition is also treated as the first.
                        mid.append(("(".equals(mid.toString())) ? buildRestriction(condition) : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringHelper.toUpperCase(conjunction), buildRestriction(condition) }));
                    }

                }

                result = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { StringHelper.trim(mid.toString()) });
            }
            else
            {
                if (filter.getPropertyBag().getProperty(StringConstants.stringOne) != null)
                {
                    String clause;

                    if (StringHelper.isNullOrEmpty(clause = buildRestrictionValue(filter)))
                    {
                        // A name property whose comparison cannot be built is an error here, not a
                        // silently dropped clause.
                        throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
                    }

                    result = StringHelper.concat(result, StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { clause }));
                }

            }

        }

        return result;
    }

    /**
     * Composes a single comparison of the query.
     */
    private String buildRestrictionValue(XmlNode condition)
    {
        // Reads name, operator and value from the property bag, leaving missing ones empty, and
        // returns empty when the name or operator is empty. It then branches on the name's
        // operatorMap position: 6 to 14 are text fields, 15 and 16 dates, 17 to 19 booleans.
        if (condition == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (condition.getPropertyBag() == null)
        {
            return StringHelper.empty;
        }

        String name = StringHelper.empty;
        String operator = StringHelper.empty;
        String value = StringHelper.empty;

        if (condition.getPropertyBag().getProperty(StringConstants.stringOne) != null)
        {
            name = condition.getPropertyBag().getProperty(StringConstants.stringOne).getStringValue();
        }

        if (condition.getPropertyBag().getProperty(StringConstants.stringTwo) != null)
        {
            operator = condition.getPropertyBag().getProperty(StringConstants.stringTwo).getStringValue();
        }

        if (condition.getPropertyBag().getProperty(StringConstants.stringFour) != null)
        {
            value = condition.getPropertyBag().getProperty(StringConstants.stringFour).getStringValue();
        }

        if (StringHelper.isNullOrEmpty(name) || StringHelper.isNullOrEmpty(operator))
        {
            return StringHelper.empty;
        }

        switch (operatorMap.lookup(name))
        {
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                // handle string comparisons
                switch (operatorMap.lookup(operator))
                {
                    case 20:
                        if (!StringHelper.isNullOrEmpty(value))
                        {
                            return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryNames.lookupName(name), QueryNames.lookupOperator(OperatorConstants.stringB), value });
                        }

                        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryNames.lookupName(name), QueryNames.lookupOperator(OperatorConstants.stringD) });

                    case 21:
                        if (!StringHelper.isNullOrEmpty(value))
                        {
                            return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryNames.lookupName(name), QueryNames.lookupOperator(OperatorConstants.stringB), value, QueryNames.lookupOperator(OperatorConstants.stringA) });
                        }

                        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryNames.lookupName(name), QueryNames.lookupOperator(OperatorConstants.stringD), QueryNames.lookupOperator(OperatorConstants.stringA) });

                    case 22:
                        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryNames.lookupName(name), QueryNames.lookupOperator(OperatorConstants.stringD) });

                    case 23:
                        if (!StringHelper.isNullOrEmpty(value))
                        {
                            return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryNames.lookupName(name), QueryNames.lookupOperator("="), value });
                        }

                        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryNames.lookupName(name), QueryNames.lookupOperator(OperatorConstants.stringD) });

                    case 24:
                        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryNames.lookupName(name), QueryNames.lookupOperator(OperatorConstants.stringD), QueryNames.lookupOperator(OperatorConstants.stringA) });

                    case 25:
                        if (!StringHelper.isNullOrEmpty(value))
                        {
                            return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryNames.lookupName(name), QueryNames.lookupOperator("!="), value });
                        }

                        return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryNames.lookupName(name), QueryNames.lookupOperator(OperatorConstants.stringD), QueryNames.lookupOperator(OperatorConstants.stringA) });

                    default:
                        // An operator with no case here raises NotSupportedException naming the
                        // operator.
                        throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { operator }));
                }

            case 15:
            case 16:
                {
                    // handle DateTime comparisons
                    DateTime dateObj = DateTime.parse(value, DateFormats.getInvariant()).Clone();
                    // The value must parse as an invariant-culture date, so a bad date throws
                    // before the operator is examined.
                    String dateName = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { dateObj.Clone() });

                    switch (operatorMap.lookup(operator))
                    {
                        case 23:
                            {
                                // Equality matches the whole day.
                                String baseName = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryNames.lookupName(name), QueryNames.lookupOperator(">="), dateName });
                                // Equality becomes a half-open range over one day: name >= day D
                                // and name < day D+1, joined with the looked-up "&" operator.
                                DateTime nextDay = dateObj.addDays(1.0).Clone();
                                String nextDayName = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { nextDay.Clone() });
                                String smallerThanNextDayValue = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryNames.lookupName(name), QueryNames.lookupOperator("<"), nextDayName });
                                return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { baseName, QueryNames.lookupOperator("&"), smallerThanNextDayValue });
                            }

                        case 25:
                        case 26:
                        case 27:
                            // These three operators pass their own text to lookupOperator, and the
                            // date text follows.
                            return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryNames.lookupName(name), QueryNames.lookupOperator(operator), dateName });

                        default:
                            throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { operator }));
                    }
                }
            case 17:
            case 18:
            case 19:
                // handle bool comparisons
                if ("=".equals(operator))
                {
                    // Booleans support only "=", and the value is inserted exactly as given.
                    return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { QueryNames.lookupName(name), value });
                }

                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { operator }));

            default:
                // A name position outside the handled ranges raises NotSupportedException naming
                // the field.
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { name }));
        }

    }

    /**
     * Parses the response stream to create an array of {@link NamedTriple NamedTriples}.
     * 
     * @param responseStream The HTTP response stream
     * @return An array of {@link NamedTriple NamedTriples}
     */
    private NamedTriple[] parseFolderRecords(Stream responseStream)
    {
        // Same walk as parsePropertyRecords, but every child becomes a NamedTriple of name, kind
        // and typed value, and each triple's byte count in the default encoding is reported to
        // Metered.
        ArrayList records = new ArrayList();

        XmlStreamReader reader = new XmlStreamReader(responseStream);

        reader.enterDepth(2);
        while (reader.moveNext())
        {
            if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()))
            {
                int recordEntryDepth = reader.getDepth() + 1;

                if (reader.moveNext())
                {
                    while (reader.getDepth() == recordEntryDepth)
                    {
                        NamedTriple nt = new NamedTriple();
                        nt.setName(reader.getName());
                        nt.setKind(reader.getValue());
                        nt.setValue(reader.readTypedValue());
                        Metered.reportUsage(TextEncoding.getDefault().getByteCount(nt.toString()));
                        records.addItem(nt);
                    }

                    // Only the first matching element is read, and the loop exits after it.
                    break;
                }

            }

        }

        NamedTriple[] result = new NamedTriple[records.size()];

        for (int i = 0; i < records.size(); i++)
        {
            result[i] = (NamedTriple)records.get_Item(i);
        }

        return result;
    }

    /**
     * Sends the query, wrapped by buildXmlDocument, to baseUri and parses the answer with
     * parseItemResponse. When nResultsCount is not -1, a range from 0 to n-1 limits the result; n
     * = 10 asks for items 0 through 9.
     */
    private EntryRecord[] queryItems(String baseUri, String query, int nResultsCount)
    {
        XmlStreamReader reader = null;
        ConnectionResponse response = null;
        EntryRecord[] records;

        try
        {
            currentRequest = createMethodRequest(StringDecoder.decode(new byte[] {}), baseUri);
            String mailSearch = buildXmlDocument(query, null, null);
            currentRequest.setContentType(StringDecoder.decode(new byte[] {}));

            if (nResultsCount != -1)
            {
                currentRequest.addRange(StringDecoder.decode(new byte[] {}), 0, nResultsCount - 1);
            }

            if (this.useContentLength)
            {
                currentRequest.setContentLength((long) getEncodingSettings().getByteCount(mailSearch));
            }

            StreamWriter sw = new StreamWriter(currentRequest.getStream());
            sw.write(mailSearch);
            sw.close();

            response = currentRequest.open();

            reader = new XmlStreamReader(response.getStream());
            reader.moveNext();
            records = parseItemResponse(reader).getItems();
        }
        finally
        {
            // The response is finished before the reader is closed, and both happen in finally.
            if (response != null)
            {
                response.finish();
            }

            if (reader != null)
            {
                reader.close();
            }

        }

        return records;
    }

    /**
     * Walks the answer from depth 2 into an AttachmentRecords. One kind of element sets its tag,
     * each matching start element becomes an EntryRecord with name, label, code and RecordEntry
     * items, and each RecordEntry gets a title, a subject and a container of NamedTriples. A
     * further element sets the result's title.
     */
    private AttachmentRecords parseItemResponse(XmlStreamReader reader)
    {
        ArrayList records = new ArrayList();
        AttachmentRecords result = new AttachmentRecords();
        reader.enterDepth(2);

        try
        {
            while (reader.moveNext())
            {
                // moveNext runs only after the first three tests pass; if the tests after it then
                // fail, the reader stays advanced.
                if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()) && reader.isStartElement() && reader.moveNext()
                    && StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()))
                {
                    result.setTag(reader.readText());
                    reader.skipNode();
                }

                if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()) && reader.isStartElement())
                {
                    // Each level of nesting uses the same pattern: note the child depth, move
                    // once, and loop while nodes stay at that depth, with readText, readTypedValue
                    // or skipNode moving the reader each time.
                    int entryRecordDepth = reader.getDepth() + 1;
                    EntryRecord rec = new EntryRecord();
                    ArrayList recItems = new ArrayList();

                    if (reader.moveNext())
                    {
                        while (reader.getDepth() == entryRecordDepth)
                        {
                            if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()) && reader.isStartElement())
                            {
                                RecordEntry r = new RecordEntry();
                                int recDepth = reader.getDepth() + 1;

                                if (reader.moveNext())
                                {
                                    while (reader.getDepth() == recDepth)
                                    {
                                        if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()) && reader.isStartElement())
                                        {
                                            RecordContainer container = new RecordContainer();
                                            ArrayList containerItems = new ArrayList();
                                            int containerDepth = reader.getDepth() + 1;

                                            if (reader.moveNext())
                                            {
                                                while (reader.getDepth() == containerDepth)
                                                {
                                                    NamedTriple item = new NamedTriple();
                                                    item.setName(reader.getName());
                                                    item.setKind(reader.getValue());
                                                    item.setValue(reader.readTypedValue());
                                                    containerItems.addItem(item);
                                                }

                                            }

                                            NamedTriple[] containerNames = new NamedTriple[containerItems.size()];

                                            for (int idx = 0; idx < containerItems.size(); idx++)
                                            {
                                                containerNames[idx] = (NamedTriple)containerItems.get_Item(idx);
                                            }

                                            container.setItems(containerNames);
                                            r.setContainer(container);
                                        }
                                        else if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()))
                                        {
                                            r.setTitle(reader.readText());
                                            reader.skipNode();
                                        }
                                        else if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()))
                                        {
                                            r.setSubject(reader.readText());
                                            reader.skipNode();
                                        }
                                        else
                                        {
                                            // Unrecognised children are skipped whole so the depth
                                            // loop can move on to the next sibling.
                                            reader.skipNode();
                                        }

                                    }

                                    recItems.addItem(r);
                                }

                            }
                            else if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()))
                            {
                                rec.setName(reader.readText());
                                reader.skipNode();
                            }
                            else if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()))
                            {
                                rec.setLabel(reader.readText());
                                reader.skipNode();
                            }
                            else if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()))
                            {
                                rec.setCode(reader.readText());
                                reader.skipNode();
                            }
                            else if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()))
                            {
                                reader.skipNode();
                            }
                            else
                            {
                                reader.skipNode();
                            }

                        }

                        RecordEntry[] recsNames = new RecordEntry[recItems.size()];

                        for (int idx = 0; idx < recItems.size(); idx++)
                        {
                            recsNames[idx] = (RecordEntry)recItems.get_Item(idx);
                        }

                        rec.setItems(recsNames);
                    }

                    // A record is added even when its element has no children, leaving its items
                    // unset.
                    records.addItem(rec);
                }
                else if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()))
                {
                    result.setTitle(reader.readText());
                }

            }

            EntryRecord[] recs = new EntryRecord[records.size()];

            for (int i = 0; i < records.size(); i++)
            {
                recs[i] = (EntryRecord)records.get_Item(i);
            }

            result.setItems(recs);
            return result;
        }
        catch (RuntimeException err)
        {
            throw err;
        }

    }

    /**
     * Copies the client's settings onto a new ConnectionWrapper. The cookie container, client
     * certificate, credentials and proxy are set only when non-null, and the host is always set to
     * a fixed decoded value.
     */
    private ConnectionWrapper createBaseRequest(String requestUri)
    {
        try
        {
            ConnectionWrapper request = new ConnectionWrapper(requestUri, getSettingsFactory());
            request.setSendChunked(this.sendChunked);
            request.setAllowAutoRedirect(this.followRedirects);
            request.setPreAuthenticate(this.preAuthenticate);
            request.setKeepAlive(this.keepAlive);
            request.setTimeout(this.getTimeout());

            if (cookieContainer != null)
            {
                request.setCookieContainer(cookieContainer);
            }

            if (clientCertificate != null)
            {
                request.getSettings().setClientCertificate(clientCertificate);
            }

            if (this.getCredentials() != null)
            {
                request.setCredentials(this.getCredentials());
            }

            if (this.getProxy() != null)
            {
                request.setProxy(this.getProxy());
            }

            request.setHost(StringDecoder.decode(new byte[] {}));
            return request;
        }
        catch (RuntimeException err)
        {
            throw err;
        }

    }

    /**
     * Initializes eMail specific request.
     * 
     * @param method Specifies the http method.
     * @param requestUri Specifies the resource uri.
     * @return A {@link ConnectionWrapper} instance representing the request.
     */
    private ConnectionWrapper createMethodRequest(String method, String requestUri)
    {
        // Sets the HTTP method after the shared settings from createBaseRequest.
        ConnectionWrapper request = createBaseRequest(requestUri);
        request.setMethod(method);

        if (cookieContainer != null)
        {
            request.setCookieContainer(cookieContainer);
        }

        return request;
    }

    /**
     * A null or empty path returns the mailbox uri unchanged. Otherwise the path is appended to
     * the mailbox's scheme, host and, when not the default, its port, so it replaces the mailbox's
     * own path.
     */
    private String resolveMailboxUri(String mailboxRelUri)
    {
        if (StringHelper.isNullOrEmpty(mailboxRelUri))
        {
            return this.getMailboxUri();
        }

        UriParts mailboxInfo = new UriParts(this.getMailboxUri());
        ItemTarget baseUriBuilder = new ItemTarget();
        baseUriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { mailboxInfo.getScheme(), mailboxInfo.getHost() });

        if (!mailboxInfo.isDefaultPort())
        {
            baseUriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(mailboxInfo.getPort()) });
        }

        baseUriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { mailboxRelUri });
        String baseUri = baseUriBuilder.toString();
        return baseUri;
    }

    /**
     * Sends a fixed query body to queryUri with one option set to MapiStrings.blankLine and
     * returns the open response; the caller must dispose it, as getContacts and listContacts do.
     */
    private ConnectionResponse sendContactQuery(String queryUri)
    {
        currentRequest = createMethodRequest(StringDecoder.decode(new byte[] {}), queryUri);
        String query = StringHelper.concat(new String[] {});
        currentRequest.setContentType(StringDecoder.decode(new byte[] {}));
        currentRequest.getOptions().setOption(StringDecoder.decode(new byte[] {}), MapiStrings.blankLine);
        currentRequest.setContentLength((long) getEncodingSettings().getByteCount(query));
        StreamWriter sw = new StreamWriter(currentRequest.getStream());

        try
        {
            sw.write(query);
        }
        finally
        {
            sw.dispose();
        }

        return currentRequest.open();
    }

    /**
     * Uses the all-folders template when subFolderName is null or empty, and otherwise the named
     * template with the name as its second argument. Records without items are skipped, and each
     * other record becomes one ExchangeFolderInfo.
     */
    private ExchangeFolderInfoCollection listFolders(String baseUri, String subFolderName)
    {
        if (StringHelper.isNullOrEmpty(baseUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        String allFoldersQueryTemplate = StringHelper.concat(new String[] {});
        String namedFolderQueryTemplate = StringHelper.concat(new String[] {});
        String normalizedUri = HeaderDecoder.internalUriNormalize(baseUri);
        EntryRecord[] records = queryItems(normalizedUri,
                StringHelper.isNullOrEmpty(subFolderName) ? StringHelper.format(allFoldersQueryTemplate, new Object[] { normalizedUri })
                : StringHelper.format(namedFolderQueryTemplate, new Object[] { normalizedUri, subFolderName }), -1);
        ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();

        if (records != null && records.length > 0)
        {
            for (EntryRecord record : records)
            {
                if (record != null && record.getItems() != null && record.getItems().length > 0)
                {
                    ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();
                    populateFolderInfo(folderInfo, record.getItems());
                    folders.addItem(folderInfo);
                }

            }

        }

        return folders;
    }

    /**
     * An empty collection returns without touching the storage; otherwise each folder is placed at
     * its own path in the storage.
     */
    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pst, int options)
    {
        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folders.size() == 0)
        {
            return;
        }

        Iterator iterator = folders.iterator();

        while (iterator.hasNext())
        {
            backupFolder((ExchangeFolderInfo) iterator.next(), pst, null, options);
        }

    }

    /**
     * Places a server folder in the storage. At top level it rebuilds the folder's path from
     * display names, creating any missing storage folders; under a parent it only finds or adds
     * one subfolder. Then every message is fetched and added, and when bit 1 of options is set,
     * the subfolders follow recursively.
     */
    private void backupFolder(ExchangeFolderInfo exchangeFolderInfo, PersonalStorage pst, FolderInfo currentFolder, int options)
    {
        if (exchangeFolderInfo == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        StringCollection paths = new StringCollection();
        FolderInfo parentFolder;

        if (currentFolder == null)
        {
            paths.addItem(exchangeFolderInfo.getDisplayName());
            ExchangeFolderInfo temp = exchangeFolderInfo;

            // Walks up the parent uris, one getFolderInfo request per step. The topmost folder,
            // whose parent uri is empty, is not added, so for a tree root > Inbox > Work the path
            // becomes [Work, Inbox].
            while (!StringHelper.isNullOrEmpty(temp.getParentUri()))
            {
                temp = this.getFolderInfo(temp.getParentUri());

                if (!StringHelper.isNullOrEmpty(temp.getParentUri()))
                {
                    paths.addItem(temp.getDisplayName());
                }

            }

            parentFolder = pst.getRootFolder();

            // The path is read in reverse, so folders are found or created from the top down:
            // Inbox first, then Work inside it.
            for (int i = paths.size() - 1; i >= 0; i--)
            {
                FolderInfo fi = parentFolder.getSubFolder(paths.get_Item(i));

                if (fi == null)
                {
                    fi = parentFolder.addSubFolder(paths.get_Item(i));
                }

                parentFolder = fi;
            }

        }
        else
        {
            FolderInfo fi = currentFolder.getSubFolder(exchangeFolderInfo.getDisplayName());

            if (fi == null)
            {
                fi = currentFolder.addSubFolder(exchangeFolderInfo.getDisplayName());
            }

            parentFolder = fi;
        }

        // Process messages
        ExchangeMessageInfoCollection messages = this.listMessages(exchangeFolderInfo.getUri());
        Iterator messageIterator = messages.iterator();

        while (messageIterator.hasNext())
        {
            // Each message is downloaded in full and converted with the Unicode format option
            // before it is added to the storage folder.
            MailMessage msg = this.fetchMessage(((ExchangeMessageInfo) messageIterator.next()).getUniqueUri());
            parentFolder.addMessage(MapiMessage.fromMailMessage(msg, MapiConversionOptions.getUnicodeFormat()));
        }

        // Process subfolders
        if ((options & 1) == 1)
        {
            ExchangeFolderInfoCollection subFolders = this.listSubFolders(exchangeFolderInfo.getUri());
            Iterator subFolderIterator = subFolders.iterator();

            while (subFolderIterator.hasNext())
            {
                backupFolder((ExchangeFolderInfo) subFolderIterator.next(), pst, parentFolder, options);
            }

        }

    }

    /**
     * Makes sure a server folder named after the storage folder exists under folderUri, creating
     * it and looking it up again when missing, then syncs its contents with recursion forced on.
     */
    private void backupFolderAt(PersonalStorage pst, FolderInfo folderInfo, String folderUri, int options)
    {
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folderInfo == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeFolderInfo[] foundFolder = { null };
        boolean missing = !this.folderExists(folderUri, folderInfo.getDisplayName(), foundFolder);
        ExchangeFolderInfo exchangeFolderInfo = foundFolder[0];

        if (missing)
        {
            this.createFolder(folderUri, folderInfo.getDisplayName());
            // foundFolder[0] is reset to the first lookup's result, null when missing, before the
            // second lookup fills it.
            foundFolder[0] = exchangeFolderInfo;
            this.folderExists(folderUri, folderInfo.getDisplayName(), foundFolder);
            exchangeFolderInfo = foundFolder[0];
        }

        syncFolderContents(pst, folderInfo, exchangeFolderInfo, options, true);
    }

    /**
     * Option bits: 2 deletes server subfolders that are absent from the storage, 1 (or
     * forceRecursive) restores the storage subfolders, and 4 deletes server messages that are
     * absent from the storage. Storage messages missing on the server are always appended.
     */
    private void syncFolderContents(PersonalStorage pst, FolderInfo folderInfo, ExchangeFolderInfo exchangeFolderInfo, int options, boolean forceRecursive)
    {
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folderInfo == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        FolderInfoCollection persFolders = folderInfo.getSubFolders();

        // Delete the server folders that are missing in the storage
        if ((options & 2) == 2)
        {
            this.deleteMissingFolders(persFolders, this.listSubFolders(exchangeFolderInfo.getUri()));
        }

        // Send the storage subfolders to the server
        if (forceRecursive || ((options & 1) == 1))
        {
            Iterator iterator = persFolders.iterator();

            while (iterator.hasNext())
            {
                this.backupFolderAt(pst, (FolderInfo) iterator.next(), exchangeFolderInfo.getUri(), options);
            }
        }

        // Append the missing messages
        Iterable messages = folderInfo.getContents();
        // The server listing is taken once, before any appends, so messages appended in this call
        // are not in oldMessages and are never considered by the delete pass.
        Iterable oldMessages = this.listMessages(exchangeFolderInfo.getUri());

        for (MessageInfo message : (Iterable<MessageInfo>) messages)
        {
            boolean found = false;
            // extractMessage runs for each storage message here, and again for every pair in the
            // delete pass, so that pass extracts up to m*n times for m server and n storage
            // messages.
            MapiMessage msg = pst.extractMessage(message);

            for (ExchangeMessageInfo pi : (Iterable<ExchangeMessageInfo>) oldMessages)
            {
                // A match needs equal subjects, with two nulls counting as equal, and either equal
                // UTC times or a server timestamp of DateTime.MinValue; a server entry with a
                // MinValue timestamp matches any storage message with the same subject.
                if (((pi.getSubject() == null && msg.getSubject() == null) || (pi.getSubject() != null && StringHelper.equals(pi.getSubject(), msg.getSubject()))) && (DateTime.op_Equality(pi.getTimestamp().toUniversalTime(), msg.createDefaultNamedPropertyStorage().toUniversalTime()) || DateTime.op_Equality(pi.getTimestamp(), DateTime.MinValue)))
                {
                    found = true;
                    break;
                }

            }

            if (found == false)
            {
                // Converts through the FormatRegistry provider for the message class;
                // appendMessage then sets the read flag from the converted message's draft state.
                MailMessage mailMessage = FormatRegistry.getInstance().getProvider(msg.getMessageClass()).convert(msg);
                this.appendMessage(exchangeFolderInfo.getUri(), mailMessage);
            }

        }

        // Delete the server messages that are missing in the storage
        if ((options & 4) == 4)
        {
            for (ExchangeMessageInfo pi : (Iterable<ExchangeMessageInfo>) oldMessages)
            {
                boolean found = false;
                for (MessageInfo message : (Iterable<MessageInfo>) messages)
                {
                    MapiMessage msg = pst.extractMessage(message);

                    if (((pi.getSubject() == null && msg.getSubject() == null) || (pi.getSubject() != null && StringHelper.equals(pi.getSubject(), msg.getSubject()))) && (DateTime.op_Equality(pi.getTimestamp().toUniversalTime(), msg.createDefaultNamedPropertyStorage().toUniversalTime()) || DateTime.op_Equality(pi.getTimestamp(), DateTime.MinValue)))
                    {
                        found = true;
                        break;
                    }

                }

                if (found == false)
                {
                    this.deleteMessage(pi.getUniqueUri());
                }

            }

        }
    }

    /**
     * Used when restoring a list of folders. It builds the display-name path as backupFolder does
     * but only follows storage folders that already exist, returning quietly when one is missing,
     * and then syncs without forced recursion.
     */
    private void backupFolderTree(PersonalStorage pst, ExchangeFolderInfo exchangeFolderInfo, int options)
    {
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        StringCollection paths = new StringCollection();
        paths.addItem(exchangeFolderInfo.getDisplayName());
        ExchangeFolderInfo temp = exchangeFolderInfo;

        while (!StringHelper.isNullOrEmpty(temp.getParentUri()))
        {
            temp = this.getFolderInfo(temp.getParentUri());

            if (!StringHelper.isNullOrEmpty(temp.getParentUri()))
            {
                paths.addItem(temp.getDisplayName());
            }

        }

        FolderInfo parentFolder = pst.getRootFolder();

        for (int i = paths.size() - 1; i >= 0; i--)
        {
            FolderInfo fi = parentFolder.getSubFolder(paths.get_Item(i));

            if (fi == null)
            {
                return;
            }

            parentFolder = fi;
        }

        syncFolderContents(pst, parentFolder, exchangeFolderInfo, options, false);
    }

    /**
     * Deletes every server folder that has no storage folder with an equal display name by
     * StringHelper.equals; server folders A and B checked against storage folder A delete only B.
     */
    private void deleteMissingFolders(FolderInfoCollection pstFolders, ExchangeFolderInfoCollection exchangeFolders)
    {
        // Delete the server folders that are missing in the storage
        boolean found = false;

        for (ExchangeFolderInfo exchangeFolderInfo : (Iterable<ExchangeFolderInfo>) exchangeFolders)
        {
            found = false;

            for (FolderInfo persFolder : (Iterable<FolderInfo>) pstFolders)
            {
                if (StringHelper.equals(exchangeFolderInfo.getDisplayName(), persFolder.getDisplayName()))
                {
                    found = true;
                    break;
                }

            }

            if (found == false)
            {
                this.deleteFolder(exchangeFolderInfo.getUri());
            }

        }

    }

    /**
     * Creates a new contact in the user's mailbox.
     * 
     * @param contact A MAPI contact to create.
     * @return Uri of the new contact.
     */
    public final String createContact(MapiContact contact)
    {
        // Gives the contact a new uri under the cached contacts uri plus a GUID through
        // setFormattedName, then uploads to the value read back from getBodyText. Statuses 201 and
        // 207 count as success.
        if (contact == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        try
        {
            contact.setFormattedName(StringHelper.concat(new String[] {
                getMailboxInfo().getContactsUri()
                ,"/"
                ,PropertyGroup.newGuid().toString()
            }));
            ConnectionWrapper request = createMethodRequest(StringDecoder.decode(new byte[] {}), contact.getBodyText());
            // The contact is written in format 1 into memory, so the exact length is known for the
            // Content-Length.
            MemoryStream ms = new MemoryStream();
            contact.writeFormat(ms, 1);
            byte[] buff = ms.toArray();
            request.getOptions().addOption(StringDecoder.decode(new byte[] {}), "");
            request.setContentType(StringDecoder.decode(new byte[] {}));
            request.setContentLength((long) buff.length);

            Stream str = request.getStream();

            try
            {
                str.write(buff, 0, buff.length);
            }
            finally
            {
                if (str != null)
                {
                    str.dispose();
                }

            }

            ConnectionResponse response = request.open();

            try
            {
                if (!((response.getStatusCode() == 201) || (response.getStatusCode() == 207))) //201-Created, 207-MultiStatus
                {
                    throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { response.getMessage() }));
                }

            }
            finally
            {
                if (response != null)
                {
                    response.dispose();
                }

            }

            // Returns the same value that was used as the request target.
            return contact.getBodyText();
        }
        catch (ExchangeException err)
        {
            throw err;
        }
        catch (RuntimeException wrapErr)
        {
            // Runtime failures other than ExchangeException are wrapped with a fixed decoded
            // message, and the original is kept as the cause.
            throw new ExchangeException(StringDecoder.decode(new byte[] {}), wrapErr);
        }

    }

    /**
     * Creates a new contact in the user's mailbox.
     * 
     * @param contact A Contact object to create.
     * @return Uri of the new contact.
     */
    public final String createContact(Contact contact)
    {
        if (contact == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        try
        {
            // Same flow as the MapiContact overload, except that the uri is stored with
            // setWebDavUrl and read back with getWebDavId.
            contact.getId().setWebDavUrl(StringHelper.concat(new String[] {
                getMailboxInfo().getContactsUri()
                ,"/"
                ,PropertyGroup.newGuid().toString()
            }));
            ConnectionWrapper request = createMethodRequest(StringDecoder.decode(new byte[] {}), contact.getId().getWebDavId());
            MemoryStream ms = new MemoryStream();
            contact.saveToStreamFormat(ms, 1);
            byte[] buff = ms.toArray();
            request.getOptions().addOption(StringDecoder.decode(new byte[] {}), "");
            request.setContentType(StringDecoder.decode(new byte[] {}));
            request.setContentLength((long) buff.length);

            Stream str = request.getStream();

            try
            {
                str.write(buff, 0, buff.length);
            }
            finally
            {
                if (str != null)
                {
                    str.dispose();
                }

            }

            ConnectionResponse response = request.open();

            try
            {
                if (!((response.getStatusCode() == 201) || (response.getStatusCode() == 207))) //201-Created, 207-MultiStatus
                {
                    throw new ExchangeException(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { response.getMessage() }));
                }

            }
            finally
            {
                if (response != null)
                {
                    response.dispose();
                }

            }

            return contact.getId().getWebDavId();
        }
        catch (ExchangeException err)
        {
            throw err;
        }
        catch (RuntimeException wrapErr)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}), wrapErr);
        }

    }

    /**
     * Deletes a Contact from the Exchange server.
     * 
     * @param deleteTarget A Contact to delete.
     */
    public final void deleteContact(Contact deleteTarget)
    {
        // The id must exist and carry a non-empty uri; otherwise ExchangeException is thrown
        // without contacting the server.
        if (deleteTarget.getId() != null && !StringHelper.isNullOrEmpty(deleteTarget.getId().getWebDavId()))
        {
            deleteContact(deleteTarget.getId().getWebDavId());
            return;
        }

        throw new ExchangeException(StringDecoder.decode(new byte[] {}));
    }

    /**
     * Deletes a MapiContact from the Exchange server.
     * 
     * @param deleteTarget A MapiContact to delete.
     */
    public final void deleteContact(MapiContact deleteTarget)
    {
        // getBodyText supplies the uri to delete; when it is empty, ExchangeException is thrown
        // without a request.
        if (StringHelper.isNullOrEmpty(deleteTarget.getBodyText()))
        {
            throw new ExchangeException(StringDecoder.decode(new byte[] {}));
        }

        deleteContact(deleteTarget.getBodyText());
    }

    /**
     * Deletes a contact from the Exchange server.
     * 
     * @param deleteTarget The uri of the contact to delete.
     * @throws ExchangeException
     */
    public final void deleteContact(String deleteTarget)
    {
        if (deleteTarget == null)
        {
            throw new AsposeArgumentNullException("");
        }

        if (deleteTarget.length() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ConnectionResponse response = null;
        // The uri is normalized, and statuses 200, 202 and 204 count as success; the response is
        // finished in finally either way.
        String theUri = HeaderDecoder.internalUriNormalize(deleteTarget);

        try
        {
            ConnectionWrapper m = this.createMethodRequest(StringDecoder.decode(new byte[] {}), theUri);

            if ((response = m.open()).getStatusCode() != 204 && (response.getStatusCode() != 200) && (response.getStatusCode() != 202))
            {
                throw new ExchangeException(StringHelper.concat(new String[] {}));
            }

        }
        catch (ExchangeException err)
        {
            throw err;
        }
        catch (RuntimeException wrapErr)
        {
            throw new ExchangeException(wrapErr.getMessage(), wrapErr);
        }
        finally
        {
            if (response != null)
            {
                response.finish();
            }

        }

    }

    /**
     * Gets the contacts of a contact folder on the Exchange server.
     * 
     * @param contactFolderUri The path to the contact folder.
     * @return An array of Contact objects.
     */
    public final Contact[] getContacts(String contactFolderUri)
    {
        if (contactFolderUri == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (contactFolderUri.length() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ConnectionResponse rs = sendContactQuery(contactFolderUri);

        try
        {
            Stream responseStream = rs.getStream();
            // Each group of triples from the response is converted with MapiContactConverter, and
            // a group that raises InvalidOperationException is skipped, so malformed entries
            // shorten the result instead of failing the call.
            Iterable groups = parseContactGroups(responseStream);

            List result = new List();

            for (Iterable group : (Iterable<Iterable>) groups)
            {
                try
                {
                    result.addItem(new MapiContactConverter(group, 0).getContact());
                }
                catch (InvalidOperationException pex)
                {
                    continue;
                }

            }

            return (Contact[])(result.toArray(new Contact[0]));
        }
        finally
        {
            if (rs != null)
            {
                rs.dispose();
            }

        }

    }

    /**
     * Lists the contacts of a contact folder on the Exchange server.
     * 
     * @param folderRelativeUri The path to the contact folder.
     * @return An array of MapiContact objects.
     */
    public final MapiContact[] listContacts(String folderRelativeUri)
    {
        if (folderRelativeUri == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        if (folderRelativeUri.length() == 0)
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ConnectionResponse rs = sendContactQuery(folderRelativeUri);

        try
        {
            Stream responseStream = rs.getStream();
            // Same flow as getContacts, but each group is converted to a MapiContact instead of a
            // Contact.
            Iterable groups = parseContactGroups(responseStream);

            List result = new List();

            for (Iterable group : (Iterable<Iterable>) groups)
            {
                try
                {
                    result.addItem(new MapiContactConverter(group, 0).getMapiContact());
                }
                catch (InvalidOperationException pex)
                {
                    continue;
                }

            }

            return (MapiContact[])(result.toArray(new MapiContact[0]));
        }
        finally
        {
            if (rs != null)
            {
                rs.dispose();
            }

        }

    }

    /**
     * Collects the children of each matching element into points. Whenever a node with a second
     * fixed name and value is seen while points holds triples, that group is closed and a new one
     * started, and leftover triples form a final group. Three triples, a separator and two triples
     * give groups of 3 and 2.
     */
    private static Iterable parseContactGroups(Stream responseStream)
    {
        XmlStreamReader reader = new XmlStreamReader(responseStream);

        try
        {
            reader.enterDepth(2);
            List result = new List();
            List points = new List();

            while (reader.moveNext())
            {
                if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()))
                {
                    int recordEntryDepth = reader.getDepth() + 1;

                    if (reader.moveNext())
                    {
                        while (reader.getDepth() == recordEntryDepth)
                        {
                            NamedTriple nt = new NamedTriple();
                            nt.setName(reader.getName());
                            nt.setKind(reader.getValue());
                            nt.setValue(reader.readTypedValue());
                            Metered.reportUsage(TextEncoding.getDefault().getByteCount(nt.toString()));
                            points.addItem(nt);
                        }

                    }

                }

                if (StringDecoder.decode(new byte[] {}).equals(reader.getName()) && StringDecoder.decode(new byte[] {}).equals(reader.getValue()) && points.size() > 0)
                {
                    result.addItem(points);
                    points = new List();
                }

            }

            if (points.size() > 0)
            {
                result.addItem(points);
            }

            return result;
        }
        finally
        {
            reader.dispose();
        }

    }

    /**
     * Queries the Exchange server for contacts that match the specified partial name.
     * 
     * @param smtpPartialName The partial name to find.
     * @return A collection of MapiContact items.
     */
    public final MapiContactCollection resolveContact(String smtpPartialName)
    {
        List result = new List();
        // fetchContacts fills the list with ContactDetails, and each one is converted to a
        // MapiContact in order.
        this.fetchContacts(smtpPartialName, result);
        MapiContactCollection contacts = new MapiContactCollection();

        for (ContactDetails cd : (Iterable<ContactDetails>) result)
        {
            contacts.addItem(new MapiContactConverter(cd).getMapiContact());
        }

        return contacts;
    }

    /**
     * Returns an array of Contact objects that match the specified partial name.
     * 
     * @param smtpPartialName The partial name to find.
     * @return An array of Contact objects.
     */
    public final Contact[] resolveContacts(String smtpPartialName)
    {
        List result = new List();
        this.fetchContacts(smtpPartialName, result);
        List contacts = new List();

        for (ContactDetails cd : (Iterable<ContactDetails>) result)
        {
            contacts.addItem(new MapiContactConverter(cd).getContact());
        }

        return (Contact[])(contacts.toArray(new Contact[0]));
    }

    /**
     * Appends to the given list instead of replacing its contents, so callers such as
     * listMailboxes can collect several lookups. The request uri combines the mailbox's scheme,
     * host, any non-default port and a fixed path with the partial name formatted in.
     */
    private void fetchContacts(String smtpPartialName, List contacts)
    {
        if (StringHelper.isNullOrEmpty(smtpPartialName))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[] {}));
        }

        if (contacts == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }

        UriParts mailboxInfo = new UriParts(this.getMailboxUri());
        ItemTarget baseUriBuilder = new ItemTarget();
        baseUriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { mailboxInfo.getScheme(), mailboxInfo.getHost() });

        if (!mailboxInfo.isDefaultPort())
        {
            baseUriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { ResponseCodeFormatter.box(mailboxInfo.getPort()) });
        }

        baseUriBuilder.appendFormat(StringDecoder.decode(new byte[] {}), new Object[0]);
        String baseUri = baseUriBuilder.toString();
        currentRequest = createMethodRequest(StringDecoder.decode(new byte[] {}), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { baseUri, smtpPartialName }));
        ConnectionResponse rs = currentRequest.open();
        try
        {
            XmlStreamReader reader = new XmlStreamReader(rs.getStream());

            try
            {
                while (reader.moveNext())
                {
                    if (StringHelper.equalsIgnoreCase(reader.getName(), StringDecoder.decode(new byte[] {}), (short) 5))
                    {
                        // The depth noted at each matching element bounds the inner loop, which
                        // stops at the first node that is not deeper.
                        int depth = reader.getDepth();
                        while (reader.moveNext() && reader.getDepth() > depth)
                        {
                            if (StringHelper.equalsIgnoreCase(reader.getName(), StringDecoder.decode(new byte[] {}), (short) 5))
                            {
                                ContactDetails cd = new ContactDetails();
                                int contentDepth = reader.getDepth();

                                while (reader.moveNext() && reader.getDepth() > contentDepth)
                                {
                                    // Names are lower-cased before lookup. Positions 28 to 38 fill
                                    // the eleven contact fields, and each value's byte count in
                                    // the default encoding is reported to Metered.
                                    switch (operatorMap.lookup(StringHelper.toLowerCase(reader.getName())))
                                    {
                                        case 28:
                                            cd.setDisplayName(reader.readText());
                                            Metered.reportUsage(TextEncoding.getDefault().getByteCount(cd.getDisplayName()));
                                            break;
                                        case 29:
                                            cd.setGivenName(reader.readText());
                                            Metered.reportUsage(TextEncoding.getDefault().getByteCount(cd.getGivenName()));
                                            break;
                                        case 30:
                                            cd.setMiddleName(reader.readText());
                                            Metered.reportUsage(TextEncoding.getDefault().getByteCount(cd.getMiddleName()));
                                            break;
                                        case 31:
                                            cd.setSurname(reader.readText());
                                            Metered.reportUsage(TextEncoding.getDefault().getByteCount(cd.getSurname()));
                                            break;
                                        case 32:
                                            cd.setSuffix(reader.readText());
                                            Metered.reportUsage(TextEncoding.getDefault().getByteCount(cd.getSuffix()));
                                            break;
                                        case 33:
                                            cd.setNickname(reader.readText());
                                            Metered.reportUsage(TextEncoding.getDefault().getByteCount(cd.getNickname()));
                                            break;
                                        case 34:
                                            cd.setCompanyName(reader.readText());
                                            Metered.reportUsage(TextEncoding.getDefault().getByteCount(cd.getCompanyName()));
                                            break;
                                        case 35:
                                            cd.setDepartmentName(reader.readText());
                                            Metered.reportUsage(TextEncoding.getDefault().getByteCount(cd.getDepartmentName()));
                                            break;
                                        case 36:
                                            cd.setJobTitle(reader.readText());
                                            Metered.reportUsage(TextEncoding.getDefault().getByteCount(cd.getJobTitle()));
                                            break;
                                        case 37:
                                            cd.setOfficeLocation(reader.readText());
                                            Metered.reportUsage(TextEncoding.getDefault().getByteCount(cd.getOfficeLocation()));
                                            break;
                                        case 38:
                                            cd.setNotes(reader.readText());
                                            Metered.reportUsage(TextEncoding.getDefault().getByteCount(cd.getNotes()));
                                            break;
                                        default:
                                            break;

                                    }

                                }

                                // A ContactDetails is added even when none of its children
                                // matched, leaving all its fields unset.
                                contacts.addItem(cd);
                            }

                        }

                    }

                }

            }
            finally
            {
                reader.dispose();
            }

        }
        finally
        {
            if (rs != null)
            {
                rs.dispose();
            }

        }

    }

    /**
     * Lists all mailboxes.
     * 
     * @return A MapiContactCollection object.
     */
    public final MapiContactCollection listMailboxes()
    {
        MapiContactCollection result = new MapiContactCollection();
        List contacts = new List();

        // Runs one lookup per letter a to z (character codes 97 to 122), so 26 requests. Results
        // are not de-duplicated, so a mailbox matching several letters appears once per matching
        // letter.
        for (char c = 97; c <= 122; c++)
        {
            this.fetchContacts(CharConverter.toStringChar(c), contacts);
        }

        for (ContactDetails cd : (Iterable<ContactDetails>) contacts)
        {
            result.addItem(new MapiContactConverter(cd).getMapiContact());
        }

        return result;
    }

    /**
     * Lists all mailboxes.
     * 
     * @return An array of Contact objects.
     */
    public final Contact[] getMailboxes()
    {
        List contacts = new List();
        List result = new List();

        // Same 26 lookups as listMailboxes, but the results are converted to Contact objects.
        for (char c = 97; c <= 122; c++)
        {
            this.fetchContacts(CharConverter.toStringChar(c), result);
        }

        for (ContactDetails cd : (Iterable<ContactDetails>) result)
        {
            contacts.addItem(new MapiContactConverter(cd).getContact());
        }

        return (Contact[])(contacts.toArray(new Contact[0]));
    }

    /**
     * Lists information about all subfolders within the specified folder in the Exchange store.
     * 
     * @param exchangeFolderInfo Represents a folder.
     * @return Information about subfolders.
     */
    public final ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo exchangeFolderInfo)
    {
        // Delegates with the folder's uri, so the same all-subfolders query is used.
        return this.listSubFolders(exchangeFolderInfo.getUri());
    }

    /**
     * Lists information about messages in the folder.
     * 
     * @param folderUri The path to the mail folder.
     * @return Information about the messages.
     */
    public final ExchangeMessageInfoCollection listMessages(String folderUri)
    {
        // Options 0 lists all messages with no attachment fetch and no limit.
        return this.listMessagesByOption(folderUri, 0);
    }

    /**
     * Gets information about messages in a mail folder.
     * 
     * @param folderUri The path to the mail folder.
     * @param numberOfMessages Number of message to fetch.
     * @return Information about the messages.
     */
    public final ExchangeMessageInfoCollection listMessages(String folderUri, int numberOfMessages)
    {
        // Options 0 with a limit: only the first numberOfMessages results are requested.
        return this.listMessagesByOption(folderUri, numberOfMessages, 0);
    }

    /**
     * Gets information about messages in a mail folder.
     * 
     * @param folderRelativeUri The path to the mail folder.
     * @param numberOfMessages Number of messages to list.
     * @return Information about the messages.
     */
    public final ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folderRelativeUri, int numberOfMessages)
    {
        return this.listMessagesByOption(folderRelativeUri, numberOfMessages, 0);
    }

    /**
     * Checks if a folder exists on the Exchange server.
     * 
     * @param baseUri The folder uri.
     * @param subFolderName The folder name.
     * @return True if exists.
     */
    public final boolean folderExists(String baseUri, String subFolderName)
    {
        // Passes a fresh one-element array, so the found folder is discarded.
        return this.folderExists(baseUri, subFolderName, new ExchangeFolderInfo[] { null });
    }

    /**
     * False unless set through setSendChunked; createBaseRequest copies it onto every request.
     */
    private boolean sendChunked;

    /**
     * Property matching array.
     */
    private static final KeywordLookup operatorMap = new KeywordLookup(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "",
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            "", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), "=",
            StringDecoder.decode(new byte[] {}), "!=", "<", ">=", "", "", "",
            "", "", "", "", "", "", "", "");

}
