/*
 * Implements a WebDAV client for an Exchange mailbox. Each server call builds a zbkz request
 * through newRequest, which copies the connection settings held in the fields, then writes an
 * optional body and reads the zbla response. Queries and property lists are written by
 * buildSearchBody or buildPropfindBody, and replies are read back by parseMultiStatus,
 * parsePropertyValues or parsePropertyItems into message, folder and contact objects. Several
 * methods keep the request they are building in the shared currentRequest field between building
 * it and reading the reply, so calls on one instance must not overlap. Backup copies Exchange
 * folders into a PersonalStorage; restore copies a PersonalStorage back, matching messages by
 * subject and date and optionally deleting what the storage lacks.
 */
package com.aspose.email;

import com.aspose.email.internal.b.zaa;
import com.aspose.email.internal.b.zam;
import com.aspose.email.internal.b.zap;
import com.aspose.email.internal.b.zar;
import com.aspose.email.internal.b.zau;
import com.aspose.email.internal.b.zh;
import com.aspose.email.internal.b.zu;
import com.aspose.email.internal.b.zy;
import com.aspose.email.internal.hg.WordList;
import com.aspose.email.internal.n.zi;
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
 <p>Exchange WebDAV client, including folder listing and backup/restore.</p>*/
public final class ExchangeClient extends ExchangeClientBase {
    private static final String LITERAL_BLOCK = zar.a(new String[]{zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), " "});

    /**
     <p> Specifies whether to send the Content-Length header with search requests. Always <b>true</b>.</p>*/
    private final boolean sendContentLength;

    /**
     <p> Specifies whether client should follow and resend request that was redirected. Always <b>true</b>.</p>*/
    private final boolean followRedirects;
    /**
     * Mailbox folder URIs, filled by the first getMailboxInfo() call and reused by send,
     * listPublicFolders, restore and createContact. Nothing in this class clears it, so folder
     * changes made later on the server are not seen through it.
     */
    private ExchangeMailboxInfo mailboxInfo;

    /**
     <p> Specifies whether client should send the request in chunked mode or not. Default is <b>false</b>.</p>*/
    private boolean sendChunked;

    /**
     <p> Encoding of the WebDAV requests and responses.</p>*/
    private com.aspose.email.internal.y.zl encoding;

    /**
     <p> Represents current webstore http request object.</p>*/
    private zbkz currentRequest;

    /**
     <p>Client certificate assigned by the caller.</p>*/
    private com.aspose.email.internal.v.zf clientCertificate;

    /**
     <p>Boolean variable for keep alive property of connection</p>*/
    private boolean keepAlive;

    /**
     <p> Specifies whether client should send authorization headers on the first request. Default is <b>true</b>.</p>*/
    private boolean preAuthenticate;

    /**
     <p> Initializes a new instance of the <see cref="T:Aspose.Email.Clients.Exchange.WebDav.ExchangeClient" /> class.</p> */
    public ExchangeClient(String mailboxUri, String username, String password) {
        // Java requires the super call first, so HttpUtility.b receives mailboxUri before the null
        // and length checks below run. Only after both checks pass are the defaults set that the
        // field comments describe.
        super(HttpUtility.b(mailboxUri), new NetworkCredential(username, password), null);
        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        // createRequest reads these values each time a request is built. The two final flags,
        // sendContentLength and followRedirects, cannot change after construction.
        preAuthenticate = true;
        encoding = com.aspose.email.internal.y.zl.r();
        keepAlive = true;
        followRedirects = true;
        sendContentLength = true;
        resetLogSettings();
    }

    /**
     <p> Initializes a new instance of the <see cref="T:Aspose.Email.Clients.Exchange.WebDav.ExchangeClient" /> class.</p> */
    public ExchangeClient(String mailboxUri, String username, String password, String domain) {
        // Same as the three-argument form, except that the NetworkCredential also carries the
        // domain.
        super(HttpUtility.b(mailboxUri), new NetworkCredential(username, password, domain), null);
        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        preAuthenticate = true;
        encoding = com.aspose.email.internal.y.zl.r();
        keepAlive = true;
        followRedirects = true;
        sendContentLength = true;
        resetLogSettings();
    }

    /**
     <p> Initializes a new instance of the <see cref="T:Aspose.Email.Clients.Exchange.WebDav.ExchangeClient" /> class.</p> */
    public ExchangeClient(String mailboxUri, ICredentials credentials) {
        // Here the caller supplies the credentials object, so it is also checked for null. Like
        // mailboxUri, it has already reached super by the time that check runs.
        super(HttpUtility.b(mailboxUri), credentials, null);
        if (mailboxUri == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        if (mailboxUri.length() == 0) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        if (credentials == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        preAuthenticate = true;
        encoding = com.aspose.email.internal.y.zl.r();
        keepAlive = true;
        followRedirects = true;
        sendContentLength = true;
        resetLogSettings();
    }

    /**
     <p> Gets the client certificate.</p> */
    public final com.aspose.email.internal.v.zf getClientCertificate() {
        return clientCertificate;
    }

    /**
     <p> Sets the client certificate.</p> */
    public final void setClientCertificate(com.aspose.email.internal.v.zf value) {
        clientCertificate = value;
    }

    /**
     <p> Gets a value indicating whether to make a persistent connection to the Internet resource.</p> */
    public final boolean getKeepAlive() {
        return keepAlive;
    }

    /**
     <p> Sets a value indicating whether to make a persistent connection to the Internet resource.</p> */
    public final void setKeepAlive(boolean value) {
        // createRequest copies this value into each new request, so a change affects only requests
        // built afterwards.
        keepAlive = value;
    }

    /**
     <p> Specifies whether client should send authorization headers on the first request. Default is <b>true</b>.</p> */
    public final boolean getPreAuthenticate() {
        return preAuthenticate;
    }

    /**
     <p> Specifies whether client should send authorization headers on the first request. Default is <b>true</b>.</p> */
    public final void setPreAuthenticate(boolean value) {
        // Copied into each request by createRequest, so a change applies from the next request on.
        preAuthenticate = value;
    }

    /**
     <p> Gets the encoding of the WebDAV requests and responses.</p> */
    public final Charset getEncoding() {
        // Converts the stored internal value to a java.nio Charset with zqg.a on each call.
        return zqg.a(getEncodingValue());
    }

    com.aspose.email.internal.y.zl getEncodingValue() {
        return encoding;
    }

    /**
     <p> Sets the encoding of the WebDAV requests and responses.</p> */
    public final void setEncoding(Charset value) {
        // The Charset is converted with zl.a. Within this class the field is read only to compute
        // declared body lengths in getMailboxSize, fetchProperties, requestProperties, search and
        // requestContacts. Fixed bodies elsewhere are still measured with zl.r(), the
        // constructors' initial value.
        setEncodingValue(com.aspose.email.internal.y.zl.a(value));
    }

    void setEncodingValue(com.aspose.email.internal.y.zl value) {
        this.encoding = value;
    }

    /**
     <p> Gets a <see cref="T:Aspose.Email.Clients.Exchange.WebDav.ExchangeMailboxInfo" /> object containing information about the current folders in the mailbox.</p> */
    public final ExchangeMailboxInfo getMailboxInfo() {
        // Lazy cache. The first call fetches the default mailbox through getMailboxInfo(null) and
        // stores the result; later calls return the stored object without sending a request.
        ExchangeMailboxInfo cached = this.mailboxInfo;
        if (cached == null) {
            ExchangeMailboxInfo mailboxInfo = getMailboxInfo(null);
            this.mailboxInfo = mailboxInfo;
            cached = mailboxInfo;
        }

        return cached;
    }

    /**
     <p> Specifies whether client should send the request in chunked mode or not. Default is <b>false</b>.</p> */
    public final boolean getSendChunked() {
        return sendChunked;
    }

    /**
     <p> Specifies whether client should send the request in chunked mode or not. Default is <b>false</b>.</p> */
    public final void setSendChunked(boolean value) {
        sendChunked = value;
    }

    /**
     <p> Moves the Exchange message to the folder specified.</p> */
    public final void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri) {
        // The two ExchangeMessageInfo overloads test the destination after zar.b has processed it,
        // while the String overloads below test it as given. All four overloads end in moveItems
        // with a one-element array.
        if (msgInfo == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        if (destinationFolderUri == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        if (zar.a(zar.b(destinationFolderUri))) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        // overwrite is false in this overload; the unique URI of the message is the only item.
        moveItems(destinationFolderUri, false, new String[]{msgInfo.getUniqueUri()});
    }

    /**
     <p> Moves the Exchange message to the destination folder specified.</p> */
    public final void moveMessage(ExchangeMessageInfo msgInfo, String destinationFolderUri, boolean overwrite) {
        if (msgInfo == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        if (destinationFolderUri == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }

        if (zar.a(zar.b(destinationFolderUri))) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        moveItems(destinationFolderUri, overwrite, new String[]{msgInfo.getUniqueUri()});
    }

    /**
     <p> Moves the Exchange message to the destination folder.</p> */
    public final void moveMessage(String destinationFolderUri, String messageUri) {
        // The String overloads pass messageUri on without HttpUtility.b, so the URI is used
        // exactly as the caller wrote it.
        if (zar.a(messageUri)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        if (zar.a(destinationFolderUri)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        moveItems(destinationFolderUri, false, new String[]{messageUri});
    }

    /**
     <p> Moves the Exchange message to the destination folder.</p> */
    public final void moveMessage(String destinationFolderUri, boolean overwrite, String messageUri) {
        if (zar.a(messageUri)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        if (zar.a(destinationFolderUri)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        moveItems(destinationFolderUri, overwrite, new String[]{messageUri});
    }

    /**
     <p> Moves the Exchange items to the folder specified.</p> */
    public final void moveItems(String destinationFolderUri, String... itemsUriArray) {
        // Delegates with overwrite set to false.
        moveItems(destinationFolderUri, false, itemsUriArray);
    }

    /**
     <p> Moves the Exchange items to the folder specified.</p> */
    public final void moveItems(String destinationFolderUri, boolean overwrite, String... itemsUriArray) {
        if (zar.a(destinationFolderUri)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        // A null or empty array is refused before any request is sent. A call therefore either
        // handles at least one item or fails without touching the server.
        if (itemsUriArray == null || itemsUriArray.length == 0) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }

        // The counter is created once per call, outside both loops, so every item of the array
        // uses the same counter object.
        zam counter = new zam();
        for (String itemUri : itemsUriArray) {
            // The inner loop body runs exactly once per item, because pass goes from 1 to 0. Items
            // are handled in array order, and an exception from copyItem ends the call, with the
            // requests for earlier items already sent.
            for (int pass = 1; pass != 0; pass = 0) {
                // each item gets a unique target name built from time, a GUID and a counter
                copyItem(itemUri, zar.a(new String[]{destinationFolderUri, "/", zaa.b(DateTime.getNow().getTicks()), "-",
                        zar.a(zu.b().toString(), "-", ""), "-", com.aspose.email.internal.b.zz.b(counter.a())}),
                        overwrite, false, znq.b, getTimeout());
            }
        }
    }

    /**
     <p> Copies an Exchange item.</p> */
    private void copyItem(String sourceUri, String destinationUri, boolean replaceExisting, boolean windowsFileName, String headerValue, int timeout) {
        // Every header and the timeout must be set on the request before request.c() produces the
        // response. The response is released in finally, even when a later step throws.
        zbla response = null;
        try {
            zbkz request = newRequest(zblm.a(new byte[]{}), sourceUri);
            // destinationUri goes into a header of the request sent to sourceUri. Each of the two
            // boolean flags chooses the value of one further header.
            request.a().put(zblm.a(new byte[]{}), destinationUri);
            request.a().put(zblm.a(new byte[]{}), headerValue);
            request.a(timeout);
            request.a().put(zblm.a(new byte[]{}), replaceExisting ? "" : "");
            request.a().put(zblm.a(new byte[]{}), windowsFileName ? "" : "");
            response = request.c();
        } finally {
            if (response != null) {
                response.e();
            }
        }
    }

    /**
     <p> Gets the mailbox size.</p> */
    public final long getMailboxSize() {
        // Passes null, which resolveMailboxUri turns into the client's own mailbox URI when
        // zar.a(null) is true.
        return getMailboxSize(null);
    }

    /**
     <p> Gets the mailbox size.</p> */
    public final long getMailboxSize(String mailbox) {
        String template = zblm.a(new byte[]{});
        zbla response = null;
        String mailboxUri = resolveMailboxUri(mailbox);
        try {
            currentRequest = newRequest(zblm.a(new byte[]{}), mailboxUri);
            // The template is formatted with the resolved URI and wrapped by buildSearchBody
            // without a scope section. Its size under the encoding field is declared before the
            // body is written.
            String body = buildSearchBody(zar.a(template, new Object[]{mailboxUri}), null, null);
            currentRequest.c(zblm.a(new byte[]{}));
            currentRequest.a().put(zblm.a(new byte[]{}), "");
            currentRequest.a((long) encoding.a(body));
            // The writer is closed before request.c() is called, so the whole body has been sent
            // when the response is requested.
            StreamWriter writer = new StreamWriter(currentRequest.b());
            try {
                writer.write(body);
            } finally {
                writer.close();
            }
            response = currentRequest.c();
            // readMailboxSize closes the response stream itself; the finally block then releases
            // the response object.
            return readMailboxSize(response.c());
        } catch (RuntimeException e) {
            throw e;
        } finally {
            if (response != null) {
                response.e();
            }
        }
    }

    public final String getVersionInfo() {
        // The body is encoded once with zl.r(), so one byte array supplies both the declared
        // length and the bytes written, whatever the encoding field holds.
        byte[] body = com.aspose.email.internal.y.zl.r()
                .c(zar.a(zblm.a(new byte[]{}), new Object[]{getMailboxUri()}));
        zbkz request = newRequest(zblm.a(new byte[]{}), getMailboxUri());
        request.a((long) body.length);
        request.c(zblm.a(new byte[]{}));
        Stream stream = request.b();
        try {
            stream.write(body, 0, body.length);
        } finally {
            if (stream != null) {
                // The request stream is disposed before request.c(), so the body is complete when
                // the reply is requested.
                stream.dispose();
            }
        }
        zbla response = request.c();
        try {
            // The result is one entry of the response's d() map, cast to String. The body of the
            // reply is never read.
            return (String) response.d().get(zblm.a(new byte[]{}));
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * Unlike getMailboxInfo(), this overload sends a request on every call and leaves the cached
     * mailboxInfo untouched.
     */
    public final ExchangeMailboxInfo getMailboxInfo(String mailbox) {
        // info.a() lists the properties to ask for; each entry gives a name and a namespace, and
        // later receives the matching value through c().
        zrn info = new zrn();
        try {
            String mailboxUri = resolveMailboxUri(mailbox);
            zsg[] names = new zsg[info.a().length];
            for (int i = 0; i < info.a().length; i++) {
                String name = info.a()[i].a();
                String namespace = info.a()[i].b();
                names[i] = new zsg(name, namespace);
            }
            // A single requestProperties call asks for all listed properties at once.
            zsf[] values = requestProperties(mailboxUri, names);
            // Every returned value is compared with every requested property by both name and
            // namespace. When several values match one property, the last one wins, because each
            // match calls c() again. Values pass through decodeUrl before they are stored.
            for (int i = 0; i < info.a().length; i++) {
                for (int j = 0; j < values.length; j++) {
                    if (zar.e(info.a()[i].a(), values[j].a()) && zar.e(info.a()[i].b(), values[j].b())) {
                        info.a()[i].c(decodeUrl(values[j].c()));
                    }
                }
            }
            // The resolved URI is recorded, not the raw mailbox argument.
            info.setMailboxUri(mailboxUri);
            return info;
        } catch (ExchangeException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new ExchangeException(e.getMessage(), e);
        }
    }

    /**
     * The deep template is used when recursive is true. The chosen template is formatted with the
     * HttpUtility.b form of the folder and with messageClass as given.
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, String messageClass, boolean recursive) {
        if (zar.a(folder)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        String shallowQuery = zar.a(new String[]{});
        String deepQuery = zar.a(new String[]{});
        String folderUri = HttpUtility.b(folder);
        // -1 is passed as maxCount, and zrp.a turns the search items into the message collection.
        return zrp.a(search(folderUri, zar.a(recursive ? deepQuery : shallowQuery, new Object[]{folderUri, messageClass}), -1));
    }

    public final ExchangeMessageInfoCollection listMessages(String folder, boolean recursive) {
        // recursive becomes options bit 1 (value 1). Bit 2, which would also load attachment
        // lists, stays off.
        return listMessagesByOption(folder, -1, recursive ? 1 : 0);
    }

    /**
     * Both the folder and the caller's query text go through HttpUtility.b. The query then goes
     * into buildSearchBody as it is, with no template around it.
     */
    public final ExchangeMessageInfoCollection listMessages(String folder, String query) {
        if (zar.a(folder)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        if (zar.a(query)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        return zrp.a(search(HttpUtility.b(folder), HttpUtility.b(query), -1));
    }

    public final ExchangeMessageInfoCollection listMessages(String folder, MailQuery query, boolean recursive) {
        if (zar.a(folder)) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }
        if (query == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }
        String folderUri = HttpUtility.b(folder);
        String shallowQuery = zar.a(new String[]{});
        String deepQuery = zar.a(new String[]{});
        // The MailQuery is turned into condition text by queryToString and HttpUtility.b. It is
        // then placed, with the folder URI, into the shallow or deep template chosen by recursive.
        String condition = HttpUtility.b(queryToString(query));
        String searchQuery = zar.a(recursive ? deepQuery : shallowQuery, new Object[]{folderUri, condition});
        int maxCount = -1;
        return zrp.a(search(folderUri, searchQuery, -1));
    }

    public final ExchangeMessageInfoCollection listMessagesById(String folder, String messageId) {
        if (zar.a(folder)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        if (zar.a(messageId)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        // Angle brackets are added only where missing. '<' goes in front unless zar.b(messageId,
        // "<") holds, and '>' goes at the end unless zar.c(messageId, ">") holds.
        if (!zar.b(messageId, "<")) {
            messageId = zar.a(new String[]{"<", messageId});
        }
        if (!zar.c(messageId, ">")) {
            messageId = zar.a(messageId, ">");
        }
        // The query is formatted with the folder as given, not its HttpUtility.b form.
        // listMessages(folder, query) then applies HttpUtility.b to both.
        return listMessages(folder,
                zar.a(zar.a(new String[]{}), new Object[]{folder, messageId}));
    }

    public final ExchangeMessageInfoCollection listMessagesByOption(String folder, int options) {
        // -1 is passed for maxNumberOfMessages.
        return listMessagesByOption(folder, -1, options);
    }

    public final void saveMessage(String messageUri, String path) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        if (path == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (path.length() == 0) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        // The request targets the HttpUtility.b form of the URI. The file is opened only after the
        // request is built, and the response stream from request.c() is copied into it.
        String uri = HttpUtility.b(messageUri);
        zbkz request = newRequest(zblm.a(new byte[]{}), uri);
        request.a().put(zblm.a(new byte[]{}), "");
        FileStream stream = new FileStream(path, 2, 2);
        try {
            Stream source = request.c().c();
            byte[] buffer = new byte[1024];
            // Each beginRead is paired at once with its endRead, so the copy runs in order, 1024
            // bytes at a time. The loop stops at the first read returning 0 or less.
            for (int endRead = source.endRead(source.beginRead(buffer, 0, buffer.length, null, null)); endRead > 0; endRead = source.endRead(source.beginRead(buffer,
                    0, buffer.length, null, null))) {
                stream.write(buffer, 0, endRead);
            }
            // The source is closed only after a full copy. When zaoa.c() holds, Metered.a then
            // receives the whole file stream.
            source.close();
            if (zaoa.c()) {
                Metered.a(stream);
            }
        } finally {
            // The file stream is disposed even when the copy fails; whatever was written so far
            // stays in the file.
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    public final void saveMessage(String messageUri, OutputStream stream) {
        // The anonymous hf.za is built over the caller's OutputStream and overrides a(Stream) to
        // pass its target to saveMessageInternal; hf.zb.a receives that object.
        com.aspose.email.internal.hf.zb.a(new com.aspose.email.internal.hf.za(stream) {
            @Override
            public void a(Stream target) {
                ExchangeClient.this.saveMessageInternal(messageUri, target);
            }
        });
    }

    /**
     * Shared by saveMessage(OutputStream) and loadMessage. It copies the raw response body into
     * the given stream and neither rewinds nor closes it, so loadMessage sets the position back to
     * 0 itself.
     */
    public void saveMessageInternal(String messageUri, Stream stream) {
        if (zar.a(messageUri)) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
        }
        if (stream == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        String uri = HttpUtility.b(messageUri);
        zbkz request = newRequest(zblm.a(new byte[]{}), uri);
        request.a().put(zblm.a(new byte[]{}), "");
        Stream source = request.c().c();
        byte[] buffer = new byte[1024];
        for (int endRead = source.endRead(source.beginRead(buffer, 0, buffer.length, null, null)); endRead > 0; endRead = source.endRead(source.beginRead(buffer,
                0, buffer.length, null, null))) {
            // When zaoa.c() holds, Metered.a receives each chunk's byte count, whereas the file
            // overload passes it the whole stream.
            if (zaoa.c()) {
                Metered.a(endRead);
            }
            stream.write(buffer, 0, endRead);
        }
        source.close();
    }

    public final void send(MailMessage message) {
        if (message == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        // The draft flag is cleared on the caller's own message object. appendMessage, by
        // contrast, clones the message before changing the flag.
        message.isDraft(false);
        String empty = zar.a;
        String id = zu.b().toString();
        // The draft URI is built from the cached drafts folder, a new zu.b() value and a fixed
        // suffix, so each send writes a new item. The first getMailboxInfo() call may itself send
        // a request.
        String draftUri = zar.a(new String[]{getMailboxInfo().getDraftsUri(), "/", id, zblm.a(new byte[]{})});
        zbla response = null;
        try {
            zbkz request = newRequest(zblm.a(new byte[]{}), draftUri);
            MemoryStream stream = new MemoryStream();
            try {
                message.e(stream);
                // The serialized message is rewound and copied into one array, so its length can
                // be declared before request.b() is asked for the body stream.
                stream.setPosition(0L);
                byte[] buffer = stream.toArray();
                request.a((long) buffer.length);
                Stream requestStream = request.b();
                // If request.b() gives no stream, nothing is written, but the request is still
                // sent by request.c().
                if (requestStream != null) {
                    requestStream.write(buffer, 0, buffer.length);
                    requestStream.close();
                }
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
            response = request.c();
            // Only 201 counts as success for creating the draft; any other status ends the send
            // before the submission step.
            if (response.a() != 201) {
                throw new ExchangeException(zblm.a(new byte[]{}));
            }
            // the draft is copied to the submission folder to send it
            copyItem(draftUri, getMailboxInfo().getSubmissionUri(), false, false, znq.b, 86400000);
        } catch (ExchangeException e) {
            throw e;
        } catch (RuntimeException e) {
            // Other runtime failures, including those thrown by copyItem, are wrapped in
            // ExchangeException. A draft created before a failed submission step stays in the
            // drafts folder.
            throw new ExchangeException(zblm.a(new byte[]{}), e);
        } finally {
            if (response != null) {
                response.e();
            }
        }
    }

    public final void setReadFlag(String messageUri) {
        // suppressReceipt defaults to true here, while deleteMessage(String) defaults it to false.
        setReadFlag(messageUri, true);
    }

    public final void setReadFlag(String messageUri, boolean suppressReceipt) {
        if (zar.a(messageUri)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        String body = zar.a(zar.a(new String[]{}),
                new Object[]{});
        zbkz request = newRequest(zblm.a(new byte[]{}), messageUri);
        request.c(zblm.a(new byte[]{}));
        // The declared length comes from zl.r(), independent of the encoding field.
        request.a((long) com.aspose.email.internal.y.zl.r().c(body).length);
        StreamWriter writer = new StreamWriter(request.b());
        try {
            writer.write(body);
        } finally {
            writer.close();
        }
        // The response is released at once with e(); its content is never read.
        request.c().e();
    }

    public final ExchangeFolderInfoCollection listPublicFolders() {
        // The public-folder root comes from the cached root URI. rootUri.n() and rootUri.f() fill
        // the first format, rootUri.l() is added only when rootUri.g() is false, and a fixed tail
        // follows. resolveMailboxUri and resolveNames build their URIs the same way.
        com.aspose.email.internal.b.zay rootUri = new com.aspose.email.internal.b.zay(getMailboxInfo().getRootUri());
        com.aspose.email.internal.y.zt builder = new com.aspose.email.internal.y.zt();
        builder.a(zblm.a(new byte[]{}), new Object[]{rootUri.n(), rootUri.f()});
        if (!rootUri.g()) {
            builder.a(zblm.a(new byte[]{}), new Object[]{Integer.valueOf(rootUri.l())});
        }
        builder.a(zblm.a(new byte[]{}));
        return listSubFolders(builder.toString());
    }

    public final ExchangeFolderInfoCollection listSubFolders(String parentFolderUri) {
        // A null folder name makes listFolders format its query with the parent URI alone.
        return listFolders(parentFolderUri, null);
    }

    public final MailMessage fetchMessage(String messageUri) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        return loadMessage(HttpUtility.b(messageUri));
    }

    public final MapiMessage fetchMapiMessage(String messageUri) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        // Two requests are made: fetchMessage for the content and fetchProperties for the raw
        // property list. MapiMessage.fromMailMessage converts the first, and addNamedProperties
        // merges the second into the result.
        MailMessage message = fetchMessage(messageUri);
        zln[] properties = fetchProperties(HttpUtility.b(messageUri));
        MapiMessage mapiMessage = MapiMessage.fromMailMessage(message);
        addNamedProperties(mapiMessage, properties);
        return mapiMessage;
    }

    /**
     * Each fetched property is added to the message's named-property data in four places. Its name
     * goes into a stream seeded from entry 262402, an 8-byte record into a stream seeded from
     * entry 196866, a MapiProperty under a computed tag into message.c, and an 8-byte record into
     * a bucket entry. The two streams are written back into their entries at the end.
     */
    private void addNamedProperties(MapiMessage message, zln[] properties) {
        MemoryStream stringStream = new MemoryStream();
        try {
            stringStream.write(message.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData(), 0,
                    message.namedPropertyMappingStorage.getProperties().get_Item(262402L).getData().length);
            MemoryStream entryStream = new MemoryStream();
            try {
                entryStream.write(message.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData(), 0,
                        message.namedPropertyMappingStorage.getProperties().get_Item(196866L).getData().length);
                for (zln item : properties) {
                    // One property name, compared with item.a(), is not mapped at all; its value
                    // goes to message.b instead.
                    if (zblm.a(new byte[]{}).equals(item.a())) {
                        message.b(item.b());
                    } else {
                        // HttpUtility.a is applied to the raw value before any type conversion in
                        // the switch below.
                        String value = HttpUtility.a(item.b());
                        // The name's offset is the name stream's length before this name is
                        // written, masked to an unsigned 32-bit value.
                        long nameOffset = stringStream.getLength() & 0xffffffffL;
                        // Each name is written as a 4-byte length followed by its bytes from
                        // zl.t(). For example, a 6-byte name written at offset 0 fills 10 bytes,
                        // and the padding below adds 2, so the next name starts at 12.
                        byte[] nameBytes = com.aspose.email.internal.y.zl.t().c(item.a());
                        stringStream.write(BitConverter.getBytesInt32(nameBytes.length), 0, 4);
                        stringStream.write(nameBytes, 0, nameBytes.length);
                        // pad the name stream to a 4-byte boundary
                        if (stringStream.getLength() % 4L > 0L) {
                            stringStream.write(new byte[(int) (4L - stringStream.getLength() % 4L)], 0,
                                    (int) (4L - stringStream.getLength() % 4L));
                        }
                        // Each record in the entry stream is 8 bytes, so its length divided by 8
                        // before writing gives this property's index. With three records already
                        // present (24 bytes), the new index is 3.
                        int index = (int) (entryStream.getLength() / 8L);
                        // The record holds the name offset (4 bytes), the constant 5 (2 bytes) and
                        // the index (2 bytes). The same last two values reappear in the bucket
                        // record.
                        entryStream.write(BitConverter.getBytesUInt32(nameOffset), 0, 4);
                        int kind = 5;
                        entryStream.write(BitConverter.getBytesUInt16(5), 0, 2);
                        entryStream.write(BitConverter.getBytesUInt16(index), 0, 2);
                        // Because + binds tighter than <<, the tag is ((32768 + index) << 16) |
                        // item.c(), with the index masked to 16 bits. An index of 3 with item.c()
                        // of 3 gives 0x80030003.
                        long tag = 32768L + (index & 0xffff) << 16 | item.c() & 0xffffffffL;
                        // name is a fixed prefix followed by the tag formatted by zaa.a; only the
                        // default branch of the switch uses it.
                        String name = zar.a(new String[]{zblm.a(new byte[]{}), zaa.a(tag, "")});
                        byte[] data = new byte[8];
                        MapiProperty property;
                        // item.c() selects how the text value is stored. 2 and 11 become Int16
                        // bytes, 3 Int32 bytes and 4 Single bytes, each copied to the start of an
                        // 8-byte zero buffer. 5 is stored as Double bytes, 6 as a scaled Int64, 20
                        // as Int64 and 64 as a DateTime; any other kind becomes text bytes.
                        switch (item.c()) {
                            case 2:
                            case 11:
                                Array.boxing(BitConverter.getBytesInt16(zy.a(value))).copyTo(Array.boxing(data), 0);
                                property = new MapiProperty(tag, data);
                                break;
                            case 3:
                                Array.boxing(BitConverter.getBytesInt32(com.aspose.email.internal.b.zz.a(value)))
                                        .copyTo(Array.boxing(data), 0);
                                property = new MapiProperty(tag, data);
                                break;
                            case 4:
                                Array.boxing(BitConverter.getBytesSingle(zap.a(value))).copyTo(Array.boxing(data), 0);
                                property = new MapiProperty(tag, data);
                                break;
                            case 5:
                                property = new MapiProperty(tag,
                                        BitConverter.getBytesDouble(com.aspose.email.internal.b.zq.a(value)));
                                break;
                            case 6:
                                {
                                    // The parsed value is multiplied by 10000 before hg.zb.f turns
                                    // it into a long, so a value read as 1.5 is stored as 15000.
                                    long scaled = com.aspose.email.internal.hg.zb.f(zap.a(value) * 10000.0F, 13);
                                    property = new MapiProperty(tag, BitConverter.getBytesInt64(scaled));
                                    break;
                                }
                            case 20:
                                property = new MapiProperty(tag, BitConverter.getBytesInt64(zaa.a(value)));
                                break;
                            case 64:
                                property = MapiProperty.a(tag, DateTime.parse(value).Clone());
                                break;
                            default:
                                // Kinds with no case of their own use the named constructor with
                                // the zl.n() bytes of the value.
                                property = new MapiProperty(name, tag, 6L, com.aspose.email.internal.y.zl.n().c(value));
                                break;
                        }
                        message.c.add(tag, property);
                        // The bucket tag is ((4096 + ((hash ^ 5) % 31)) << 16) | 0x102, with the
                        // hash taken as unsigned 32 bits. A hash of 40 gives 45 % 31 = 14, and so
                        // the tag 0x100E0102.
                        long hash = zavz.b(nameBytes);
                        long bucketTag = 4096L + (((hash & 0xffffffffL ^ 5L) & 0xffffffffL) % 31L & 0xffffffffL) << 16 | 0x102L;
                        byte[] entry = new byte[8];
                        Array.boxing(BitConverter.getBytesUInt32(hash)).copyTo(Array.boxing(entry), 0);
                        Array.boxing(BitConverter.getBytesUInt16(5)).copyTo(Array.boxing(entry), 4);
                        Array.boxing(BitConverter.getBytesUInt16(index)).copyTo(Array.boxing(entry), 6);
                        // If an earlier name already fell into the same bucket, the new 8-byte
                        // record is appended to that entry's data, which grows by 8 each time.
                        // Otherwise a new bucket property is created.
                        if (message.namedPropertyMappingStorage.getProperties().containsKey(bucketTag)) {
                            byte[] merged = new byte[message.namedPropertyMappingStorage.getProperties().get_Item(bucketTag)
                                    .getData().length + 8];
                            Array.boxing(message.namedPropertyMappingStorage.getProperties().get_Item(bucketTag).getData())
                                    .copyTo(Array.boxing(merged), 0);
                            Array.boxing(entry).copyTo(Array.boxing(merged), merged.length - 8);
                            message.namedPropertyMappingStorage.getProperties().get_Item(bucketTag).a(merged);
                        } else {
                            message.namedPropertyMappingStorage.getProperties().add(bucketTag, new MapiProperty(bucketTag, entry));
                        }
                    }
                }
                // The two seed entries receive the rebuilt streams only after every property is
                // processed. An exception midway leaves those two entries as they were, while
                // message.c and the bucket entries already hold the earlier properties.
                message.namedPropertyMappingStorage.getProperties().get_Item(196866L).a(entryStream.toArray());
            } finally {
                if (entryStream != null) {
                    entryStream.dispose();
                }
            }
            message.namedPropertyMappingStorage.getProperties().get_Item(262402L).a(stringStream.toArray());
        } finally {
            if (stringStream != null) {
                stringStream.dispose();
            }
        }
    }

    /**
     * suppressReceipt defaults to false, so only the deletion request is sent.
     */
    public final void deleteMessage(String messageUri) {
        deleteMessage(messageUri, false);
    }

    /**
     * With suppressReceipt, a request carrying a fixed body goes first to messageUri as given and
     * is released. The deletion request then goes to the HttpUtility.b form; 204, 200 and 202
     * count as success.
     */
    public final void deleteMessage(String messageUri, boolean suppressReceipt) {
        if (messageUri == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (messageUri.length() == 0) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        zbla response = null;
        String uri = HttpUtility.b(messageUri);
        try {
            String body = zar.a(new String[]{});
            if (suppressReceipt) {
                zbkz request = newRequest(zblm.a(new byte[]{}), messageUri);
                request.c(zblm.a(new byte[]{}));
                request.a((long) com.aspose.email.internal.y.zl.r().c(body).length);
                StreamWriter writer = new StreamWriter(request.b());
                try {
                    writer.write(body);
                } finally {
                    writer.close();
                }
                response = request.c();
                // This first response is released at once. The variable is then reused for the
                // deletion response, which the finally block releases.
                response.e();
            }
            response = newRequest(zblm.a(new byte[]{}), uri).c();
            if (response.a() != 204 && response.a() != 200 && response.a() != 202) {
                throw new ExchangeException(zar.a(new String[]{}));
            }
        } catch (ExchangeException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new ExchangeException(e.getMessage(), e);
        } finally {
            if (response != null) {
                response.e();
            }
        }
    }

    public final String appendMessage(String folder, MailMessage message) {
        // markAsSent is the opposite of the message's current draft flag, so the stored item keeps
        // that flag, and no clone is needed.
        return appendMessage(folder, message, !message.isDraft());
    }

    public final String appendMessage(String folder, MailMessage message, boolean markAsSent) {
        if (zar.a(folder)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    zblm.a(new byte[]{}));
        }
        if (message == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        // When the flag has to change, the message is cloned with deepClone first, so the caller's
        // object is never modified here.
        boolean isDraft = !markAsSent;
        if (message.isDraft() != isDraft) {
            message = message.deepClone();
            message.isDraft(isDraft);
        }
        String id = zu.b().toString();
        // A slash is added only when the folder does not already end with one, so "Inbox" and
        // "Inbox/" give the same prefix. The new zu.b() value and a fixed suffix follow.
        String messageUri = zar.a(new String[]{folder.charAt(folder.length() - 1) == '/' ? folder
                : zar.a(new String[]{folder, "/"}), id, zblm.a(new byte[]{})});
        zbla response = null;
        try {
            zbkz request = newRequest(zblm.a(new byte[]{}), messageUri);
            // Drafts take two requests. The first has a declared length of 0 and must return 201;
            // a new request to the same URI then carries the message. Sent items take only the
            // second request.
            if (!markAsSent) {
                request.a(0L);
                response = request.c();
                if (response.a() != 201) {
                    throw new ExchangeException(zar.a(zblm.a(new byte[]{}), new Object[]{response.b()}));
                }
                response.e();
                request = newRequest(zblm.a(new byte[]{}), messageUri);
            }
            MemoryStream stream = new MemoryStream();
            try {
                message.e(stream);
                stream.setPosition(0L);
                byte[] buffer = stream.toArray();
                request.a((long) buffer.length);
                Stream requestStream = request.b();
                if (requestStream != null) {
                    requestStream.write(buffer, 0, buffer.length);
                    requestStream.close();
                }
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
            response = request.c();
            // The content request accepts 200 or 201; any other status raises ExchangeException
            // with the response's b() text.
            if (response.a() != 200 && response.a() != 201) {
                throw new ExchangeException(zar.a(zblm.a(new byte[]{}),
                        new Object[]{response.b()}));
            }
        } catch (ExchangeException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new ExchangeException(zblm.a(new byte[]{}), e);
        } finally {
            if (response != null) {
                response.e();
            }
        }
        // The URI built above is returned, so the caller can later pass it to fetchMessage or
        // deleteMessage.
        return messageUri;
    }

    /**
     * Bit 1 of options picks the deep template, and bit 2 adds one request per message to fill its
     * attachment list. For example, 3 does both, while 2 searches only the folder itself but still
     * loads attachment lists.
     */
    public ExchangeMessageInfoCollection listMessagesByOption(String folder, int maxNumberOfMessages, int options) {
        if (zar.a(folder)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        String folderUri = HttpUtility.b(folder);
        String shallowQuery = zar.a(new String[]{});
        String deepQuery = zar.a(new String[]{});
        zrp messages = zrp.a(search(folderUri, zar.a((options & 1) == 1 ? deepQuery : shallowQuery, new Object[]{folderUri}), maxNumberOfMessages));
        // Without bit 2, the collection from the search is returned as it is.
        if ((options & 2) != 2) {
            return messages;
        }
        // Each message costs one more request to its unique URI. The reply is read with
        // parseMultiStatus, and every item that ExchangeAttachmentInfo.a accepts is added to that
        // message's attachments.
        for (ExchangeMessageInfo info : messages) {
            currentRequest = newRequest(zblm.a(new byte[]{}), info.getUniqueUri());
            zbla response = currentRequest.c();
            try {
                com.aspose.email.internal.ac.zks reader = new com.aspose.email.internal.ac.zks(response.c());
                try {
                    reader.h();
                    zsh[] items = parseMultiStatus(reader).a();
                    // continue inside the try still runs both finally blocks, so the reader and
                    // response are disposed for a message that has no items.
                    if (items == null || items.length <= 0) {
                        continue;
                    }
                    for (zsh item : items) {
                        // The one-element array is the out parameter of ExchangeAttachmentInfo.a;
                        // its element is used only when the call returns true.
                        ExchangeAttachmentInfo[] infos = {null};
                        boolean parsed = ExchangeAttachmentInfo.a(item, infos);
                        ExchangeAttachmentInfo attachmentInfo = infos[0];
                        if (parsed) {
                            info.getAttachments().addItem(attachmentInfo);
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
        return messages;
    }

    public final Attachment fetchAttachment(String attachmentUri) {
        if (zar.a(attachmentUri)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        // The attachment name is derived from the URI by zi.a and HttpUtility.d, while the request
        // uses the HttpUtility.b form of the URI.
        String name = HttpUtility.d(zi.a(attachmentUri));
        String uri = HttpUtility.b(attachmentUri);
        currentRequest = newRequest(zblm.a(new byte[]{}), uri);
        currentRequest.a().put(zblm.a(new byte[]{}), "");
        zbla response = currentRequest.c();
        // The body is read into memory in 4096-byte chunks, so the whole attachment is held in
        // memory. On the first read returning less than 1, the response is released, the copy is
        // rewound to 0 and wrapped as an Attachment.
        byte[] buffer = new byte[4096];
        Stream stream = response.c();
        MemoryStream content = new MemoryStream();
        while (true) {
            int read = stream.read(buffer, 0, buffer.length);
            if (read < 1) {
                response.e();
                content.seek(0L, 0);
                if (zaoa.c()) {
                    Metered.a(content);
                }
                return new Attachment(content, name);
            }
            content.write(buffer, 0, read);
        }
    }

    public final void backup(ExchangeFolderInfoCollection folders, String fileName, int options) {
        if (zar.a(fileName)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        // The storage file is created with PersonalStorage.create and disposed even when one
        // folder fails, so a partial backup is still closed.
        PersonalStorage storage = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, storage, options);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    public final void backup(ExchangeFolderInfoCollection folders, OutputStream stream, int options) {
        // Same adapter pattern as saveMessage(OutputStream): the overridden a(Stream) forwards its
        // target, with the folders and options, to backupInternal.
        com.aspose.email.internal.hf.zb.a(new com.aspose.email.internal.hf.za(stream) {
            @Override
            public void a(Stream target) {
                ExchangeClient.this.backupInternal(folders, target, options);
            }
        });
    }

    public void backupInternal(ExchangeFolderInfoCollection folders, Stream stream, int options) {
        if (folders == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (stream == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        // A stream that cannot be written is refused before PersonalStorage.create ever sees it.
        if (!stream.canWrite()) {
            throw new NotSupportedException(zblm.a(new byte[]{}));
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

    public final ExchangeFolderInfo getFolderInfo(String folderUri) {
        if (zar.a(folderUri)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        // Six property names are requested in one call. fillFolderInfo maps the returned values by
        // name, not by position, so their order here does not matter there.
        zsg[] names = new zsg[6];
        names[0] = new zsg(zblm.a(new byte[]{}),
                zblm.a(new byte[]{}));
        names[1] = new zsg(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        names[2] = new zsg(zblm.a(new byte[]{}),
                zblm.a(new byte[]{}));
        names[3] = new zsg(zblm.a(new byte[]{}),
                zblm.a(new byte[]{}));
        names[4] = new zsg(zblm.a(new byte[]{}),
                zblm.a(new byte[]{}));
        names[5] = new zsg(zblm.a(new byte[]{}),
                zblm.a(new byte[]{}));
        zsf[] values = requestProperties(folderUri, names);
        // An empty or missing reply raises ExchangeException instead of returning null.
        if (values != null && values.length >= 1) {
            ExchangeFolderInfo info = new ExchangeFolderInfo();
            fillFolderInfo(info, values);
            return info;
        }
        throw new ExchangeException(zblm.a(new byte[]{}));
    }

    /**
     * Only propstats whose b() passes zar.c against the fixed text and which carry at least one
     * value are used. Each one is applied in turn, so a later one can overwrite fields set by an
     * earlier one.
     */
    private void fillFolderInfo(ExchangeFolderInfo info, zavk[] propStats) {
        if (propStats == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        for (zavk propStat : propStats) {
            if (propStat.b() != null && zar.c(propStat.b(), zblm.a(new byte[]{})) && propStat.a() != null
                    && propStat.a().a() != null && propStat.a().a().length > 0) {
                fillFolderInfo(info, propStat.a().a());
            }
        }
    }

    private void fillFolderInfo(ExchangeFolderInfo info, zsf[] values) {
        // The counts are read through one-element arrays, the out parameter of zz.a. Case 2 stores
        // its number at once, while cases 3 and 4 only keep theirs until the loop ends.
        int totalCount = 0;
        int deductedCount = 0;
        int parsedCount = 0;
        for (zsf value : values) {
            if (value.a() != null) {
                // zar.d is applied to the name before the STRING_SWITCH lookup; names that match
                // no case are ignored.
                switch (STRING_SWITCH.a(zar.d(value.a()))) {
                    case 0:
                        info.b(value.c());
                        break;
                    case 1:
                        info.c(value.c());
                        break;
                    case 2:
                        {
                            int[] result = {parsedCount};
                            com.aspose.email.internal.b.zz.a(value.c(), result);
                            parsedCount = result[0];
                            info.d(parsedCount);
                            break;
                        }
                    case 3:
                        {
                            int[] result = {totalCount};
                            com.aspose.email.internal.b.zz.a(value.c(), result);
                            totalCount = result[0];
                            break;
                        }
                    case 4:
                        {
                            int[] result = {deductedCount};
                            com.aspose.email.internal.b.zz.a(value.c(), result);
                            deductedCount = result[0];
                            break;
                        }
                    case 5:
                        info.d(value.c());
                        break;
                    default:
                        break;
                }
            }
        }
        // Only a positive total calls the int overload of info.c, with total minus deducted, so 10
        // and 3 give 7. Otherwise any text set through case 1 stays.
        if (totalCount > 0) {
            info.c(totalCount - deductedCount);
        }
    }

    /**
     * folder must have at least one slot; it receives the first listed match, or null if there is
     * none. Other children with the same name are ignored.
     */
    public final boolean folderExists(String parentFolderUri, String folderName, ExchangeFolderInfo[] folder) {
        if (zar.a(parentFolderUri)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        if (zar.a(folderName)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        // listFolders formats its second query with folderName, so the search is run under the
        // parent.
        ExchangeFolderInfoCollection collection = listFolders(parentFolderUri, folderName);
        if (collection.size() == 0) {
            folder[0] = null;
            return false;
        }
        folder[0] = collection.get_Item(0);
        return true;
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name) {
        if (zar.a(parentFolderUri)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        if (zar.a(name)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        // The new folder's URI is the parent with exactly one trailing slash ensured, then the
        // name, then a closing slash.
        String folderUri = zar.a(new String[]{parentFolderUri.charAt(parentFolderUri.length() - 1) == '/' ? parentFolderUri
                : zar.a(new String[]{parentFolderUri, "/"}), name, "/"});
        zbla response = newRequest(zblm.a(new byte[]{}), folderUri).c();
        try {
            // Only 201 counts as success.
            if (response.a() != 201) {
                throw new ExchangeException(zar.a(zblm.a(new byte[]{}), new Object[]{response.b()}));
            }
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
        // Every successful call returns null, so callers that need the folder look it up
        // afterwards, as restoreFolder does with folderExists.
        return null;
    }

    /**
     * 204, 200 and 202 count as success; folderUri is used as given, without HttpUtility.b.
     */
    public final void deleteFolder(String folderUri) {
        if (zar.a(folderUri)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        zbla response = newRequest(zblm.a(new byte[]{}), folderUri).c();
        try {
            if (response.a() != 204 && response.a() != 200 && response.a() != 202) {
                throw new ExchangeException(zar.a(zblm.a(new byte[]{}), new Object[]{response.b()}));
            }
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    public final void restore(String fileName, int options) {
        if (zar.a(fileName)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        // The storage opened by fromFile is disposed after the restore, whether it succeeds or
        // not.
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
        // The InputStream is adapted with Stream.fromJava before the checks in restoreInternal.
        restoreInternal(Stream.fromJava(stream), options);
    }

    public void restoreInternal(Stream stream, int options) {
        if (stream == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        // A stream that cannot be read is refused before PersonalStorage.a opens it.
        if (!stream.canRead()) {
            throw new NotSupportedException(zblm.a(new byte[]{}));
        }
        PersonalStorage storage = PersonalStorage.a(stream, false);
        try {
            restore(storage, options);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    public final void restore(PersonalStorage pst, int options) {
        if (pst == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        // Each top-level storage folder is restored under the mailbox root, except one whose name
        // matches a fixed text under comparison mode 5. Because restoreFolder always passes true
        // onward, the whole tree below each folder is restored, whatever bit 1 of options is.
        for (FolderInfo info : pst.getRootFolder().getSubFolders()) {
            if (!zar.e(info.getDisplayName(),
                    zblm.a(new byte[]{}), (short) 5)) {
                restoreFolder(pst, info, getMailboxInfo().getRootUri(), options);
            }
        }
    }

    public final void restore(String fileName, ExchangeFolderInfoCollection folders, int options) {
        if (zar.a(fileName)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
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
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(zblm.a(new byte[]{}));
        }
        PersonalStorage storage = PersonalStorage.a(stream, false);
        try {
            restore(storage, folders, options);
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    public final void restore(PersonalStorage pst, ExchangeFolderInfoCollection folders, int options) {
        if (pst == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        // An empty collection returns without touching the storage. Each folder is then found in
        // the storage by its Exchange path, and folders missing there are skipped silently.
        if (folders == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (folders.size() == 0) {
            return;
        }
        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            restoreExchangeFolder(pst, (ExchangeFolderInfo) iterator.next(), options);
        }
    }

    /** Decodes %XX sequences and '+' in a URL-encoded string. */
    static String decodeUrl(String s) {
        if (s == null) {
            return null;
        }
        // changed stays 0 when no '+' or escape was decoded, and then s itself is returned instead
        // of a rebuilt copy.
        int changed = 0;
        com.aspose.email.internal.y.zt builder = new com.aspose.email.internal.y.zt();
        int length = s.length();
        int pos = 0;
        while (pos < length) {
            char current = s.charAt(pos);
            char ch = current;
            if (ch != '%') {
                if (ch != '+') {
                    builder.a(current);
                    pos++;
                    continue;
                }
                builder.a(' ');
                pos++;
                changed = 1;
                continue;
            }
            // A run of escapes is gathered into one byte array and decoded together with zl.r(),
            // so a character that spans several bytes comes out whole. The array holds (length -
            // pos) / 3 bytes, one per three characters left. For "x%41%42y", pos 1 gives room for
            // 2 bytes, both escapes are read, and pos stops at 7 on 'y'.
            byte[] bytes = new byte[(length - pos) / 3];
            int count = 0;
            // The loop needs two characters after each '%', so a '%' in one of the last two
            // positions ends it with count 0.
            while (pos + 2 < length && current == '%') {
                bytes[count++] = (byte) zh.b(zar.b(s, pos + 1, 2), 16);
                pos += 3;
                if (pos < length) {
                    current = s.charAt(pos);
                }
            }
            if (count == 0) {
                // a trailing '%' without two hex digits is kept as it is
                builder.a(current);
                pos++;
                continue;
            }
            builder.a(com.aspose.email.internal.y.zl.r().a(bytes, 0, count));
            changed = 1;
        }
        if (changed == 0) {
            return s;
        }
        return builder.toString();
    }

    /**
     * Every element that matches the fixed name and namespace at reader.q() value 4 adds its text,
     * read as a long by zaa.a, to the total. Two matches read as 100 and 250 give 350, and no
     * match gives 0.
     */
    final long readMailboxSize(Stream stream) {
        long size = 0L;
        com.aspose.email.internal.ac.zks reader = null;
        try {
            reader = new com.aspose.email.internal.ac.zks(stream);
            reader.d(2);
            while (reader.h()) {
                if (reader.d(zblm.a(new byte[]{}),
                        zblm.a(new byte[]{})) && reader.q() == 4) {
                    size += zaa.a(reader.e_());
                }
            }
        } catch (RuntimeException e) {
            throw e;
        } finally {
            // Both the stream and the reader are closed here, so the caller must not read the
            // stream afterwards.
            if (stream != null) {
                stream.close();
            }
            if (reader != null) {
                reader.d();
            }
        }
        return size;
    }

    /**
     * The query's XML is written into memory under a root element named zbbd.g and loaded into a
     * zfs document. The node found by the path built from zbbd.g and zbbd.h is then turned into
     * condition text by buildCondition.
     */
    final String queryToString(MailQuery query) {
        String path = zar.a(zblm.a(new byte[]{}), new Object[]{zbbd.g, zbbd.h});
        com.aspose.email.internal.ac.zfs document = new com.aspose.email.internal.ac.zfs();
        MemoryStream stream = new MemoryStream();
        try {
            com.aspose.email.internal.ac.zld writer = com.aspose.email.internal.ac.zld.a(stream);
            writer.l(zbbd.g);
            query.writeXml(writer);
            writer.d();
            writer.b();
            // The stream is rewound to 0 so that document.a reads the XML from its start.
            stream.seek(0L, 0);
            document.a(stream);
            writer.a();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
        return zar.b(buildCondition(document.p(path)));
    }

    /**
     * Sends one request with a fixed body and the header value "0" to uri, and reads the reply
     * with parsePropertyItems. fetchMapiMessage passes the result to addNamedProperties.
     */
    final zln[] fetchProperties(String uri) {
        if (uri == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (uri.length() == 0) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        currentRequest = newRequest(zblm.a(new byte[]{}), uri);
        String body = zar.a(new String[]{});
        currentRequest.c(zblm.a(new byte[]{}));
        currentRequest.a().put(zblm.a(new byte[]{}), "0");
        currentRequest.a((long) encoding.a(body));
        StreamWriter writer = new StreamWriter(currentRequest.b());
        try {
            writer.write(body);
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
        zbla response = currentRequest.c();
        try {
            return parsePropertyItems(response.c());
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    /**
     * The body comes from buildPropfindBody(names); the request carries the header value "0" and
     * its length under the encoding field. parsePropertyValues reads the reply. getMailboxInfo and
     * getFolderInfo rely on this.
     */
    final zsf[] requestProperties(String uri, zsg[] names) {
        zbla response = null;
        try {
            currentRequest = newRequest(zblm.a(new byte[]{}), uri);
            String body = buildPropfindBody(names);
            currentRequest.c(zblm.a(new byte[]{}));
            currentRequest.a().put(zblm.a(new byte[]{}), "0");
            currentRequest.a((long) encoding.a(body));
            StreamWriter writer = new StreamWriter(currentRequest.b());
            writer.write(body);
            writer.close();
            response = currentRequest.c();
            return parsePropertyValues(response.c());
        } catch (RuntimeException e) {
            throw e;
        } finally {
            if (response != null) {
                response.e();
            }
        }
    }

    /**
     * saveMessageInternal fills the memory stream, which is rewound before MailMessage.a parses it
     * and disposed once parsing is done.
     */
    final MailMessage loadMessage(String messageUri) {
        MemoryStream stream = new MemoryStream();
        try {
            saveMessageInternal(messageUri, stream);
            stream.setPosition(0L);
            return MailMessage.a(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    private static zln[] parsePropertyItems(Stream stream) {
        com.aspose.email.internal.ac.zks reader = new com.aspose.email.internal.ac.zks(stream);
        try {
            List list = new List<>();
            reader.d(2);
            // Elements are skipped until the first one with the fixed name and namespace. Its
            // children, one q() level deeper, become zln items, and the break that follows means
            // later matching elements are ignored.
            while (reader.h()) {
                if (!zblm.a(new byte[]{}).equals(reader.u())
                        || !zblm.a(new byte[]{}).equals(reader.w())) {
                    continue;
                }
                int depth = reader.q() + 1;
                if (!reader.h()) {
                    continue;
                }
                while (reader.q() == depth) {
                    String namespace = reader.w();
                    zln item = new zln();
                    item.a(decodeXmlName(reader.u()));
                    // A missing type attribute falls back to zar.a.
                    String type = reader.a("",
                            zblm.a(new byte[]{}));
                    if (type == null) {
                        type = zar.a;
                    }
                    item.c(type);
                    item.b(reader.J());
                    // A child is dropped when its name differs from the fixed text and
                    // zar.a(namespace) is false.
                    if (!zblm.a(new byte[]{}).equals(item.a()) && !zar.a(namespace)) {
                        continue;
                    }
                    list.addItem(item);
                }
                break;
            }
            return (zln[]) list.toArray(new zln[0]);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /** Turns escaped characters of an XML element name back into text. */
    private static String decodeXmlName(String name) {
        // Parts come from z.zf.a, and those for which zar.a is true are skipped. A part starting
        // with '_' is read by zau.a from zar.b(part, 2, part.length() - 3); for a seven-character
        // part that is start 2 and count 4. The resulting code's UInt16 bytes are then decoded
        // through zl.t(), and any other part is kept as it is.
        String[] parts = com.aspose.email.internal.z.zf.a(name,
                zblm.a(new byte[]{}));
        com.aspose.email.internal.y.zt builder = new com.aspose.email.internal.y.zt();
        for (String part : parts) {
            if (!zar.a(part)) {
                if (part.charAt(0) == '_') {
                    int code = zau.a(zar.b(part, 2, part.length() - 3), 515);
                    builder.a(com.aspose.email.internal.y.zl.t().a(BitConverter.getBytesUInt16(code)));
                } else {
                    builder.a(part);
                }
            }
        }
        return builder.toString();
    }

    private static String buildPropfindBody(zsg[] names) {
        int replaced = 0;
        // prefixes maps each namespace to its prefix and starts with one fixed entry. Each new
        // namespace among names gets the prefix built from prefixIndex, counting 0, 1, 2 in order
        // of first appearance, and is declared once through writer.b. Names in N1, N2, N1 give N1
        // index 0 and N2 index 1, and the third name reuses index 0.
        Dictionary prefixes = new Dictionary<>();
        prefixes.addItem(zblm.a(new byte[]{}), "");
        Stream stream = new MemoryStream();
        com.aspose.email.internal.ac.zkv writer = new com.aspose.email.internal.ac.zkv(stream,
                com.aspose.email.internal.y.zl.r());
        writer.i();
        writer.b("", zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        int prefixIndex = 0;
        for (int i = 0; i < names.length; i++) {
            String namespace = names[i].b();
            if (!prefixes.containsKey(namespace)) {
                prefixes.addItem(namespace, zar.a(new String[]{"", com.aspose.email.internal.b.zz.b(prefixIndex)}));
                writer.b(zar.a(new String[]{zblm.a(new byte[]{}),
                        com.aspose.email.internal.b.zz.b(prefixIndex)}), namespace);
                prefixIndex++;
            }
        }
        writer.b("", zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        for (int i = 0; i < names.length; i++) {
            String name = names[i].a();
            String namespace = names[i].b();
            // A name accepted by zar.b is rewritten with zar.a before use. replaced then makes the
            // final replacement over the whole body run; it does not run otherwise.
            if (zar.b(name, "")) {
                name = zar.a(name, "", zblm.a(new byte[]{}));
                replaced = 1;
            }
            writer.l(zar.a(new String[]{(String) prefixes.get_Item(namespace), ":", name}));
            writer.e();
        }
        writer.e();
        writer.d();
        writer.b();
        // The writer's output is rewound and read back with the same zl.r() value it was written
        // with.
        stream.seek(0L, 0);
        StreamReader reader = new StreamReader(stream, com.aspose.email.internal.y.zl.r());
        String body = reader.readToEnd();
        writer.a();
        reader.close();
        if (replaced != 0) {
            body = zar.a(body, zblm.a(new byte[]{}), "");
        }
        return body;
    }

    /**
     * A null scopeValue skips the whole scope section. search and getMailboxSize both pass null,
     * so within this class only the query element is written.
     */
    private static String buildSearchBody(String query, String scopeValue, String[] scopeItems) {
        Stream stream = new MemoryStream();
        com.aspose.email.internal.ac.zkv writer = new com.aspose.email.internal.ac.zkv(stream,
                com.aspose.email.internal.y.zl.r());
        writer.i();
        writer.b("", zblm.a(new byte[]{}),
                zblm.a(new byte[]{}));
        if (scopeValue != null) {
            writer.b(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
            writer.c(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
            writer.c(zblm.a(new byte[]{}),
                    zblm.a(new byte[]{}));
            if (scopeValue.length() > 0) {
                writer.e(scopeValue);
            }
            writer.e();
            if (scopeItems != null) {
                writer.c(zblm.a(new byte[]{}),
                        zblm.a(new byte[]{}));
                for (int i = 0; i < scopeItems.length; i++) {
                    writer.c(zblm.a(new byte[]{}),
                            zblm.a(new byte[]{}));
                    writer.e(scopeItems[i]);
                    writer.e();
                }
                writer.e();
            }
            writer.e();
        }
        writer.c(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        writer.e(query);
        writer.e();
        writer.d();
        writer.b();
        stream.seek(0L, 0);
        StreamReader reader = new StreamReader(stream, com.aspose.email.internal.y.zl.r());
        String body = reader.readToEnd();
        writer.a();
        reader.close();
        return body;
    }

    /**
     * Recursive. A node with the zbbd.e attribute is a group whose children are joined with its
     * operator, and a node with the zbbd.a attribute is a single comparison from buildComparison.
     * A node with neither attribute gives zar.a.
     */
    private String buildCondition(com.aspose.email.internal.ac.zgy node) {
        if (node == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        String result = zar.a;
        if (node.l() != null) {
            if (node.l().a(zbbd.e) != null) {
                String operator = node.l().a(zbbd.e).m();
                com.aspose.email.internal.y.zt builder = new com.aspose.email.internal.y.zt("(");
                // Children are joined only when the operator is zbbd.f or the other fixed literal.
                // The first child goes in as it is, because the builder still holds just "("; each
                // later one is formatted together with zar.i(operator). For any other operator the
                // group gets no children.
                if (zbbd.f.equals(operator) || "".equals(operator)) {
                    for (com.aspose.email.internal.ac.zgy child : (Iterable<com.aspose.email.internal.ac.zgy>) node.A()) {
                        builder.a("(".equals(builder.toString()) ? buildCondition(child)
                                : zar.a(zblm.a(new byte[]{}),
                                new Object[]{zar.i(operator), buildCondition(child)}));
                    }
                }
                result = zar.a(zblm.a(new byte[]{}), new Object[]{zar.b(builder.toString())});
            } else if (node.l().a(zbbd.a) != null) {
                String comparison = buildComparison(node);
                // A comparison for which zar.a is true raises InvalidOperationException, so a node
                // marked with zbbd.a must yield condition text.
                if (zar.a(comparison)) {
                    throw new InvalidOperationException(zblm.a(new byte[]{}));
                }
                result = zar.a(result, zar.a(zblm.a(new byte[]{}), new Object[]{comparison}));
            }
        }
        return result;
    }

    private String buildComparison(com.aspose.email.internal.ac.zgy node) {
        if (node == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (node.l() == null) {
            return zar.a;
        }
        // field, operator and value come from the zbbd.a, zbbd.b and zbbd.d attributes; any
        // attribute that is missing leaves zar.a in place.
        String field = zar.a;
        String operator = zar.a;
        String value = zar.a;
        if (node.l().a(zbbd.a) != null) {
            field = node.l().a(zbbd.a).m();
        }
        if (node.l().a(zbbd.b) != null) {
            operator = node.l().a(zbbd.b).m();
        }
        if (node.l().a(zbbd.d) != null) {
            value = node.l().a(zbbd.d).m();
        }
        // Fields in cases 6 to 14 take operator cases 20 to 25, each with one form for a present
        // value and one for an absent one. Fields in 15 and 16 are dates, and fields in 17 to 19
        // accept only "=". Any other field or operator raises NotSupportedException naming it.
        if (!zar.a(field) && !zar.a(operator)) {
            switch (STRING_SWITCH.a(field)) {
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    switch (STRING_SWITCH.a(operator)) {
                        case 20:
                            return !zar.a(value)
                                    ? zar.a(zblm.a(new byte[]{}), new Object[]{zrq.a(field), zrq.b(zars.b), value})
                                    : zar.a(zblm.a(new byte[]{}),
                                    new Object[]{zrq.a(field), zrq.b(zars.d)});
                        case 21:
                            return !zar.a(value)
                                    ? zar.a(zblm.a(new byte[]{}),
                                    new Object[]{zrq.a(field), zrq.b(zars.b), value, zrq.b(zars.a)})
                                    : zar.a(zblm.a(new byte[]{}),
                                    new Object[]{zrq.a(field), zrq.b(zars.d), zrq.b(zars.a)});
                        case 22:
                            return zar.a(zblm.a(new byte[]{}),
                                    new Object[]{zrq.a(field), zrq.b(zars.d)});
                        case 23:
                            return !zar.a(value)
                                    ? zar.a(zblm.a(new byte[]{}), new Object[]{zrq.a(field), zrq.b("="), value})
                                    : zar.a(zblm.a(new byte[]{}),
                                    new Object[]{zrq.a(field), zrq.b(zars.d)});
                        case 24:
                            return zar.a(zblm.a(new byte[]{}),
                                    new Object[]{zrq.a(field), zrq.b(zars.d), zrq.b(zars.a)});
                        case 25:
                            return !zar.a(value)
                                    ? zar.a(zblm.a(new byte[]{}), new Object[]{zrq.a(field), zrq.b("!="), value})
                                    : zar.a(zblm.a(new byte[]{}),
                                    new Object[]{zrq.a(field), zrq.b(zars.d), zrq.b(zars.a)});
                        default:
                            throw new NotSupportedException(zar.a(zblm.a(new byte[]{}), new Object[]{operator}));
                    }
                case 15:
                case 16:
                    {
                        // The value is parsed with DateTime.parse and m.zd.y(), then formatted.
                        // Cases 25 to 27 pass the operator itself through zrq.b with that
                        // formatted value.
                        DateTime time = DateTime.parse(value, com.aspose.email.internal.m.zd.y()).Clone();
                        String formatted = zar.a(zblm.a(new byte[]{}),
                                new Object[]{time.Clone()});
                        switch (STRING_SWITCH.a(operator)) {
                            case 23:
                                {
                                    // equality on a date means the whole day
                                    String lower = zar.a(zblm.a(new byte[]{}), new Object[]{zrq.a(field), zrq.b(">="), formatted});
                                    // The range runs from the time itself, compared with ">=", up
                                    // to one day later, compared with "<"; the two halves are
                                    // joined with "&".
                                    DateTime nextDay = time.addDays(1.0).Clone();
                                    String nextDayFormatted = zar.a(zblm.a(new byte[]{}), new Object[]{nextDay.Clone()});
                                    String upper = zar.a(zblm.a(new byte[]{}), new Object[]{zrq.a(field), zrq.b("<"), nextDayFormatted});
                                    return zar.a(zblm.a(new byte[]{}),
                                            new Object[]{lower, zrq.b("&"), upper});
                                }
                            case 25:
                            case 26:
                            case 27:
                                return zar.a(zblm.a(new byte[]{}),
                                        new Object[]{zrq.a(field), zrq.b(operator), formatted});
                            default:
                                throw new NotSupportedException(zar.a(zblm.a(new byte[]{}), new Object[]{operator}));
                        }
                    }
                case 17:
                case 18:
                case 19:
                    // These fields accept only "="; the value is put into the format as given.
                    if ("=".equals(operator)) {
                        return zar.a(zblm.a(new byte[]{}),
                                new Object[]{zrq.a(field), value});
                    }
                    throw new NotSupportedException(zar.a(zblm.a(new byte[]{}), new Object[]{operator}));
                default:
                    throw new NotSupportedException(zar.a(zblm.a(new byte[]{}), new Object[]{field}));
            }
        }
        return zar.a;
    }

    /**
     * Same walk as parsePropertyItems, but it keeps the local name, namespace and text of each
     * child as zsf, with no filtering. Only the first matching element's children are read.
     */
    private zsf[] parsePropertyValues(Stream stream) {
        List list = new List<>();
        com.aspose.email.internal.ac.zks reader = new com.aspose.email.internal.ac.zks(stream);
        reader.d(2);
        while (reader.h()) {
            if (!zblm.a(new byte[]{}).equals(reader.u())
                    || !zblm.a(new byte[]{}).equals(reader.w())) {
                continue;
            }
            int depth = reader.q() + 1;
            if (!reader.h()) {
                continue;
            }
            while (reader.q() == depth) {
                zsf value = new zsf();
                value.a(reader.u());
                value.b(reader.w());
                value.c(reader.J());
                if (zaoa.c()) {
                    Metered.a(com.aspose.email.internal.y.zl.r().a(value.toString()));
                }
                list.addItem(value);
            }
            break;
        }
        return (zsf[]) list.toArray(new zsf[0]);
    }

    /**
     * One search request. The query goes through buildSearchBody without a scope, and its length
     * is declared because sendContentLength is true in every constructor. The first reader.h()
     * call moves the reader before parseMultiStatus continues from there.
     */
    private zsh[] search(String folderUri, String query, int maxCount) {
        com.aspose.email.internal.ac.zks reader = null;
        zbla response = null;
        try {
            currentRequest = newRequest(zblm.a(new byte[]{}), folderUri);
            String body = buildSearchBody(query, null, null);
            currentRequest.c(zblm.a(new byte[]{}));
            if (sendContentLength) {
                currentRequest.a((long) encoding.a(body));
            }
            StreamWriter writer = new StreamWriter(currentRequest.b());
            writer.write(body);
            writer.close();
            response = currentRequest.c();
            reader = new com.aspose.email.internal.ac.zks(response.c());
            reader.h();
            return parseMultiStatus(reader).a();
        } finally {
            // The response is released before the reader is closed, both after parseMultiStatus
            // has built its arrays.
            if (response != null) {
                response.e();
            }
            if (reader != null) {
                reader.d();
            }
        }
    }

    /**
     * Walks the whole reply. One element pair sets result.a from the second element's text, each
     * matching element with content becomes a zsh item, and another element sets result.b. Inside
     * an item, matching children become zavk objects holding a zavj of zsf values plus two texts,
     * three other children set item fields, and the rest are passed over with f_(). Each level is
     * tracked as q() plus one, and each loop runs while the reader stays at that level.
     */
    private zapt parseMultiStatus(com.aspose.email.internal.ac.zks reader) {
        List list = new List<>();
        zapt result = new zapt();
        reader.d(2);
        try {
            while (reader.h()) {
                if (zblm.a(new byte[]{}).equals(reader.u()) && zblm.a(new byte[]{}).equals(reader.w()) && reader.H() && reader.h()
                        && zblm.a(new byte[]{}).equals(reader.u())
                        && zblm.a(new byte[]{})
                        .equals(reader.w())) {
                    result.a(reader.e_());
                    reader.f_();
                }
                if (zblm.a(new byte[]{}).equals(reader.u())
                        && zblm.a(new byte[]{}).equals(reader.w()) && reader.H()) {
                    int depth = reader.q() + 1;
                    zsh item = new zsh();
                    List propStats = new List<>();
                    // An item with no child content is still added to the list, with no zavk array
                    // set on it.
                    if (reader.h()) {
                        while (reader.q() == depth) {
                            if (zblm.a(new byte[]{}).equals(reader.u())
                                    && zblm.a(new byte[]{}).equals(reader.w()) && reader.H()) {
                                zavk propStat = new zavk();
                                int propStatDepth = reader.q() + 1;
                                if (!reader.h()) {
                                    continue;
                                }
                                while (reader.q() == propStatDepth) {
                                    if (zblm.a(new byte[]{}).equals(reader.u())
                                            && zblm.a(new byte[]{}).equals(reader.w()) && reader.H()) {
                                        zavj prop = new zavj();
                                        List values = new List<>();
                                        int propDepth = reader.q() + 1;
                                        if (reader.h()) {
                                            while (reader.q() == propDepth) {
                                                zsf value = new zsf();
                                                value.a(reader.u());
                                                value.b(reader.w());
                                                value.c(reader.J());
                                                values.addItem(value);
                                            }
                                        }
                                        zsf[] valueArray = new zsf[values.size()];
                                        for (int n = 0; n < values.size(); n++) {
                                            valueArray[n] = (zsf) values.get_Item(n);
                                        }
                                        prop.a(valueArray);
                                        propStat.a(prop);
                                        continue;
                                    }
                                    if (zblm.a(new byte[]{}).equals(reader.u())
                                            && zblm.a(new byte[]{}).equals(reader.w())) {
                                        propStat.b(reader.e_());
                                        reader.f_();
                                        continue;
                                    }
                                    if (zblm.a(new byte[]{}).equals(reader.u())
                                            && zblm.a(new byte[]{}).equals(reader.w())) {
                                        propStat.a(reader.e_());
                                        reader.f_();
                                        continue;
                                    }
                                    reader.f_();
                                }
                                propStats.addItem(propStat);
                                continue;
                            }
                            if (zblm.a(new byte[]{}).equals(reader.u())
                                    && zblm.a(new byte[]{}).equals(reader.w())) {
                                item.b(reader.e_());
                                reader.f_();
                                continue;
                            }
                            if (zblm.a(new byte[]{}).equals(reader.u())
                                    && zblm.a(new byte[]{}).equals(reader.w())) {
                                item.c(reader.e_());
                                reader.f_();
                                continue;
                            }
                            if (zblm.a(new byte[]{}).equals(reader.u())
                                    && zblm.a(new byte[]{}).equals(reader.w())) {
                                item.a(reader.e_());
                                reader.f_();
                                continue;
                            }
                            if (zblm.a(new byte[]{}).equals(reader.u())
                                    && zblm.a(new byte[]{}).equals(reader.w())) {
                                reader.f_();
                                continue;
                            }
                            reader.f_();
                        }
                        zavk[] propStatArray = new zavk[propStats.size()];
                        for (int n = 0; n < propStats.size(); n++) {
                            propStatArray[n] = (zavk) propStats.get_Item(n);
                        }
                        item.a(propStatArray);
                    }
                    list.addItem(item);
                    continue;
                }
                if (zblm.a(new byte[]{}).equals(reader.u()) && zblm.a(new byte[]{}).equals(reader.w())) {
                    result.b(reader.e_());
                }
            }
            zsh[] items = new zsh[list.size()];
            for (int n = 0; n < list.size(); n++) {
                items[n] = (zsh) list.get_Item(n);
            }
            result.a(items);
            return result;
        } catch (RuntimeException e) {
            throw e;
        }
    }

    /**
     * Copies the current chunking, redirect, pre-authentication, keep-alive and timeout settings
     * into the new request, so later changes affect only later requests. Credentials are set only
     * when they are non-null.
     */
    private zbkz createRequest(String uri) {
        try {
            zbkz request = new zbkz(uri, h());
            request.a(this.sendChunked);
            request.b(followRedirects);
            request.d(preAuthenticate);
            request.c(keepAlive);
            request.a(getTimeout());
            if (getCredentials() != null) {
                request.a(getCredentials());
            }
            request.a(zblm.a(new byte[]{}));
            return request;
        } catch (RuntimeException e) {
            throw e;
        }
    }

    /**
     * Every request in this class is made through this method; the method string is set after
     * createRequest has applied the settings.
     */
    private zbkz newRequest(String method, String uri) {
        zbkz request = createRequest(uri);
        request.b(method);
        return request;
    }

    /**
     * A mailbox for which zar.a is true uses the client's own URI. Otherwise the URI is rebuilt
     * from parts of the client URI plus the mailbox name, with l() added only when g() is false.
     */
    private String resolveMailboxUri(String mailbox) {
        if (zar.a(mailbox)) {
            return getMailboxUri();
        }
        com.aspose.email.internal.b.zay mailboxUri = new com.aspose.email.internal.b.zay(getMailboxUri());
        com.aspose.email.internal.y.zt builder = new com.aspose.email.internal.y.zt();
        builder.a(zblm.a(new byte[]{}), new Object[]{mailboxUri.n(), mailboxUri.f()});
        if (!mailboxUri.g()) {
            builder.a(zblm.a(new byte[]{}), new Object[]{Integer.valueOf(mailboxUri.l())});
        }
        builder.a(zblm.a(new byte[]{}), new Object[]{mailbox});
        return builder.toString();
    }

    /**
     * Unlike the other helpers, this one returns the open response; getContacts and listContacts
     * read it and dispose it.
     */
    private zbla requestContacts(String folderUri) {
        currentRequest = newRequest(zblm.a(new byte[]{}), folderUri);
        String body = zar.a(new String[]{});
        currentRequest.c(zblm.a(new byte[]{}));
        currentRequest.a().put(zblm.a(new byte[]{}), znq.b);
        currentRequest.a((long) encoding.a(body));
        StreamWriter writer = new StreamWriter(currentRequest.b());
        try {
            writer.write(body);
        } finally {
            if (writer != null) {
                writer.dispose();
            }
        }
        return currentRequest.c();
    }

    /**
     * allQuery is formatted with the parent URI alone, and namedQuery with the parent URI and
     * folderName. Only items with at least one zavk become folder infos; all others are dropped
     * silently.
     */
    private ExchangeFolderInfoCollection listFolders(String parentFolderUri, String folderName) {
        if (zar.a(parentFolderUri)) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        String allQuery = zar.a(new String[]{});
        String namedQuery = zar.a(new String[]{});
        String parentUri = HttpUtility.b(parentFolderUri);
        zsh[] items = search(parentUri, zar.a(folderName) ? zar.a(allQuery, new Object[]{parentUri}) : zar.a(namedQuery, new Object[]{parentUri, folderName}), -1);
        ExchangeFolderInfoCollection collection = new ExchangeFolderInfoCollection();
        if (items != null && items.length > 0) {
            for (zsh item : items) {
                if (item != null && item.b() != null && item.b().length > 0) {
                    ExchangeFolderInfo info = new ExchangeFolderInfo();
                    fillFolderInfo(info, item.b());
                    collection.addItem(info);
                }
            }
        }
        return collection;
    }

    /**
     * Each folder in the collection is backed up starting from the storage root, so its full path
     * is rebuilt. An empty collection returns without writing anything.
     */
    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage storage, int options) {
        if (folders == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (storage == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (folders.size() == 0) {
            return;
        }
        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            backupFolder((ExchangeFolderInfo) iterator.next(), storage, null, options);
        }
    }

    private void backupFolder(ExchangeFolderInfo folder, PersonalStorage storage, FolderInfo parentFolder, int options) {
        if (folder == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (storage == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        // For a top-level call the path is gathered upward: the folder's own name first, then each
        // ancestor's name whose own parent URI fails the zar.a test, so the topmost folder is left
        // out. The path is walked from its last entry, creating any missing storage folder. For
        // folder B under A under the root, the path is [B, A], and the storage gets A, then B
        // inside it.
        StringCollection path = new StringCollection();
        FolderInfo targetFolder;
        if (parentFolder == null) {
            // rebuild the folder path from the Exchange hierarchy
            path.addItem(folder.getDisplayName());
            ExchangeFolderInfo current = folder;
            while (!zar.a(current.getParentUri())) {
                current = getFolderInfo(current.getParentUri());
                if (!zar.a(current.getParentUri())) {
                    path.addItem(current.getDisplayName());
                }
            }
            targetFolder = storage.getRootFolder();
            for (int n = path.size() - 1; n >= 0; n--) {
                FolderInfo subFolder = targetFolder.getSubFolder(path.get_Item(n));
                if (subFolder == null) {
                    subFolder = targetFolder.addSubFolder(path.get_Item(n));
                }
                targetFolder = subFolder;
            }
        } else {
            FolderInfo subFolder = parentFolder.getSubFolder(folder.getDisplayName());
            if (subFolder == null) {
                subFolder = parentFolder.addSubFolder(folder.getDisplayName());
            }
            targetFolder = subFolder;
        }
        // Each listed message is fetched in full with fetchMessage and converted with the Unicode
        // option before being added, so every message costs one request on top of the listing.
        Iterator iterator = listMessages(folder.getUri()).iterator();
        while (iterator.hasNext()) {
            targetFolder.addMessage(MapiMessage.fromMailMessage(fetchMessage(((ExchangeMessageInfo) iterator.next())
                    .getUniqueUri()), MapiConversionOptions.getUnicodeFormat()));
        }
        // Bit 1 of options recurses, passing the storage folder just found so the children skip
        // the path rebuild.
        if ((options & 1) == 1) {
            Iterator subFolders = listSubFolders(folder.getUri()).iterator();
            while (subFolders.hasNext()) {
                backupFolder((ExchangeFolderInfo) subFolders.next(), storage, targetFolder, options);
            }
        }
    }

    private void restoreFolder(PersonalStorage storage, FolderInfo folder, String parentFolderUri, int options) {
        if (storage == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (folder == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        ExchangeFolderInfo[] infos = {null};
        // A missing folder is created and then looked up again. The second folderExists call is
        // what fills infos, because createFolder returns null.
        int missing = !folderExists(parentFolderUri, folder.getDisplayName(), infos) ? 1 : 0;
        ExchangeFolderInfo exchangeFolder = infos[0];
        if (missing != 0) {
            createFolder(parentFolderUri, folder.getDisplayName());
            infos[0] = exchangeFolder;
            folderExists(parentFolderUri, folder.getDisplayName(), infos);
            exchangeFolder = infos[0];
        }
        // true makes restoreFolderContents descend into every storage subfolder, whatever bit 1 of
        // options is.
        restoreFolderContents(storage, folder, exchangeFolder, options, true);
    }

    private void restoreFolderContents(PersonalStorage storage, FolderInfo folder, ExchangeFolderInfo exchangeFolder, int options, boolean restoreSubFolders) {
        if (storage == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (folder == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        FolderInfoCollection subFolders = folder.getSubFolders();
        // With bit 2, server subfolders whose names match no storage subfolder are deleted before
        // anything is restored.
        if ((options & 2) == 2) {
            deleteMissingFolders(subFolders, listSubFolders(exchangeFolder.getUri()));
        }
        if (restoreSubFolders || (options & 1) == 1) {
            Iterator iterator = subFolders.iterator();
            while (iterator.hasNext()) {
                restoreFolder(storage, (FolderInfo) iterator.next(), exchangeFolder.getUri(), options);
            }
        }
        Iterable contents = folder.getContents();
        // The server listing is taken once, before any appends, so messages added below are not in
        // it.
        Iterable messages = listMessages(exchangeFolder.getUri());
        for (MessageInfo messageInfo : (Iterable<MessageInfo>) contents) {
            int found = 0;
            MapiMessage message = storage.extractMessage(messageInfo);
            for (ExchangeMessageInfo exchangeMessage : (Iterable<ExchangeMessageInfo>) messages) {
                // A storage message counts as present when the subjects match (both null, or equal
                // by zar.e) and either the dates agree in UTC or the server date d() is
                // DateTime.MinValue. A server message without a date therefore matches any storage
                // message with the same subject.
                if ((exchangeMessage.getSubject() == null && message.getSubject() == null
                        || exchangeMessage.getSubject() != null && zar.e(exchangeMessage.getSubject(), message.getSubject()))
                        && (DateTime.op_Equality(exchangeMessage.d().toUniversalTime(), message.b().toUniversalTime())
                        || DateTime.op_Equality(exchangeMessage.d(), DateTime.MinValue))) {
                    found = 1;
                    break;
                }
            }
            if (found == 0) {
                // Missing messages are converted by the zaiz converter for their message class and
                // appended with the two-argument appendMessage, which keeps their draft flag.
                appendMessage(exchangeFolder.getUri(), zaiz.b().a(message.getMessageClass()).a(message));
            }
        }
        // Bit 4 deletes server messages that have no match in storage. It extracts every storage
        // message again for each server message, so the cost grows with the product of both
        // counts. Options value 7 sets bits 1, 2 and 4 at once.
        if ((options & 4) == 4) {
            for (ExchangeMessageInfo exchangeMessage : (Iterable<ExchangeMessageInfo>) messages) {
                int found = 0;
                for (MessageInfo messageInfo : (Iterable<MessageInfo>) contents) {
                    MapiMessage message = storage.extractMessage(messageInfo);
                    if ((exchangeMessage.getSubject() == null && message.getSubject() == null
                            || exchangeMessage.getSubject() != null && zar.e(exchangeMessage.getSubject(), message.getSubject()))
                            && (DateTime.op_Equality(exchangeMessage.d().toUniversalTime(), message.b().toUniversalTime())
                            || DateTime.op_Equality(exchangeMessage.d(), DateTime.MinValue))) {
                        found = 1;
                        break;
                    }
                }
                if (found == 0) {
                    deleteMessage(exchangeMessage.getUniqueUri());
                }
            }
        }
    }

    private void restoreExchangeFolder(PersonalStorage storage, ExchangeFolderInfo folder, int options) {
        if (storage == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        // The path is built as in backupFolder, but nothing is created. If any folder on the path
        // is missing from storage, the method returns without restoring anything; false leaves
        // recursion to bit 1 of options.
        StringCollection path = new StringCollection();
        path.addItem(folder.getDisplayName());
        ExchangeFolderInfo current = folder;
        while (!zar.a(current.getParentUri())) {
            current = getFolderInfo(current.getParentUri());
            if (!zar.a(current.getParentUri())) {
                path.addItem(current.getDisplayName());
            }
        }
        FolderInfo storageFolder = storage.getRootFolder();
        for (int n = path.size() - 1; n >= 0; n--) {
            storageFolder = storageFolder.getSubFolder(path.get_Item(n));
            if (storageFolder == null) {
                return;
            }
        }
        restoreFolderContents(storage, storageFolder, folder, options, false);
    }

    /**
     * Names are compared with zar.e, and each server folder that has no storage folder of that
     * name is deleted with deleteFolder.
     */
    private void deleteMissingFolders(FolderInfoCollection storageFolders, ExchangeFolderInfoCollection exchangeFolders) {
        for (ExchangeFolderInfo exchangeFolder : exchangeFolders) {
            int found = 0;
            for (FolderInfo storageFolder : storageFolders) {
                if (zar.e(exchangeFolder.getDisplayName(), storageFolder.getDisplayName())) {
                    found = 1;
                    break;
                }
            }
            if (found == 0) {
                deleteFolder(exchangeFolder.getUri());
            }
        }
    }

    /**
     * The contact's id is set on the caller's object before the request, from the contacts folder
     * plus a new zu.b() value, and it stays set even if the request fails. Both 201 and 207 count
     * as success.
     */
    public final String createContact(Contact contact) {
        if (contact == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        try {
            contact.getId().c(zar.a(new String[]{getMailboxInfo().getContactsUri(), "/", zu.b().toString()}));
            zbkz request = newRequest(zblm.a(new byte[]{}), contact.getId().getWebDavId());
            MemoryStream stream = new MemoryStream();
            contact.a(stream, 1);
            byte[] data = stream.toArray();
            request.a().put(zblm.a(new byte[]{}), "");
            request.c(zblm.a(new byte[]{}));
            request.a((long) data.length);
            Stream requestStream = request.b();
            try {
                requestStream.write(data, 0, data.length);
            } finally {
                if (requestStream != null) {
                    requestStream.dispose();
                }
            }
            zbla response = request.c();
            try {
                if (response.a() != 201 && response.a() != 207) {
                    throw new ExchangeException(zar.a(zblm.a(new byte[]{}), new Object[]{response.b()}));
                }
            } finally {
                if (response != null) {
                    response.dispose();
                }
            }
            return contact.getId().getWebDavId();
        } catch (ExchangeException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new ExchangeException(zblm.a(new byte[]{}), e);
        }
    }

    public final void deleteContact(Contact contact) {
        // Needs an id whose WebDav form fails the zar.a test; otherwise ExchangeException is
        // thrown without sending any request.
        if (contact.getId() != null && !zar.a(contact.getId().getWebDavId())) {
            deleteContact(contact.getId().getWebDavId());
            return;
        }
        throw new ExchangeException(zblm.a(new byte[]{}));
    }

    public final void deleteContact(MapiContact contact) {
        if (zar.a(contact.c())) {
            throw new ExchangeException(zblm.a(new byte[]{}));
        }
        deleteContact(contact.c());
    }

    /**
     * The id goes through HttpUtility.b first; 204, 200 and 202 count as success.
     */
    public final void deleteContact(String id) {
        if (id == null) {
            throw new AsposeArgumentNullException("");
        }
        if (id.length() == 0) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        zbla response = null;
        String uri = HttpUtility.b(id);
        try {
            response = newRequest(zblm.a(new byte[]{}), uri).c();
            if (response.a() != 204 && response.a() != 200 && response.a() != 202) {
                throw new ExchangeException(zar.a(new String[]{}));
            }
        } catch (ExchangeException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new ExchangeException(e.getMessage(), e);
        } finally {
            if (response != null) {
                response.e();
            }
        }
    }

    public final Contact[] getContacts(String folderUri) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (folderUri.length() == 0) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        // Contact.c splits the raw response into entries, and zjr(entry, 0).a() turns each one
        // into a Contact.
        zbla response = requestContacts(folderUri);
        try {
            List entries = Contact.c(response.c());
            List contacts = new List<>();
            for (Iterable entry : (List<Iterable>) entries) {
                try {
                    contacts.addItem(new zjr(entry, 0).a());
                } catch (InvalidOperationException e) {
                    // entries that cannot be converted are skipped
                }
            }
            return (Contact[]) contacts.toArray(new Contact[0]);
        } finally {
            if (response != null) {
                response.dispose();
            }
        }
    }

    public final MapiContact[] listContacts(String folderUri) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        if (folderUri.length() == 0) {
            throw new AsposeArgumentException(zblm.a(new byte[]{}));
        }
        zbla response = requestContacts(folderUri);
        try {
            // Same as getContacts, but zjr(entry, 0).b() produces MapiContact objects.
            List entries = Contact.c(response.c());
            List contacts = new List<>();
            for (Iterable entry : (List<Iterable>) entries) {
                try {
                    contacts.addItem(new zjr(entry, 0).b());
                } catch (InvalidOperationException e) {
                    // entries that cannot be converted are skipped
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
     * Each resolved entry becomes a Contact through zjr(entry).a(), in the order resolveNames
     * found them.
     */
    public final Contact[] resolveContacts(String unresolvedEntry) {
        List entries = new List<>();
        resolveNames(unresolvedEntry, entries);
        List contacts = new List<>();
        for (zry entry : (List<zry>) entries) {
            contacts.addItem(new zjr(entry).a());
        }
        return (Contact[]) contacts.toArray(new Contact[0]);
    }

    private void resolveNames(String unresolvedEntry, List<zry> list) {
        if (zar.a(unresolvedEntry)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    zblm.a(new byte[]{}));
        }
        if (list == null) {
            throw new AsposeArgumentNullException(zblm.a(new byte[]{}));
        }
        // The request goes to a URI built from parts of the client URI (n() and f(), plus l()
        // through hg.zb.a only when g() is false), formatted together with unresolvedEntry.
        com.aspose.email.internal.b.zay mailboxUri = new com.aspose.email.internal.b.zay(getMailboxUri());
        com.aspose.email.internal.y.zt builder = new com.aspose.email.internal.y.zt();
        builder.a(zblm.a(new byte[]{}), new Object[]{mailboxUri.n(), mailboxUri.f()});
        if (!mailboxUri.g()) {
            builder.a(zblm.a(new byte[]{}), new Object[]{com.aspose.email.internal.hg.zb.a(mailboxUri.l())});
        }
        builder.a(zblm.a(new byte[]{}), new Object[0]);
        String baseUri = builder.toString();
        currentRequest = newRequest(zblm.a(new byte[]{}),
                zar.a(zblm.a(new byte[]{}), new Object[]{baseUri, unresolvedEntry}));
        zbla response = currentRequest.c();
        try {
            com.aspose.email.internal.ac.zks reader = new com.aspose.email.internal.ac.zks(response.c());
            try {
                // Reading is nested by q(). After an element whose name matches under mode 5,
                // deeper elements are scanned for entry elements. Each entry's deeper children are
                // mapped to zry fields by STRING_SWITCH cases 28 to 38, and all other children are
                // skipped. An entry is added once its children end, so the list follows the order
                // of the reply.
                while (reader.h()) {
                    if (zar.e(reader.u(), zblm.a(new byte[]{}),
                            (short) 5)) {
                        int depth = reader.q();
                        while (reader.h() && reader.q() > depth) {
                            if (zar.e(reader.u(), zblm.a(new byte[]{}), (short) 5)) {
                                zry entry = new zry();
                                int entryDepth = reader.q();
                                while (reader.h() && reader.q() > entryDepth) {
                                    switch (STRING_SWITCH.a(zar.d(reader.u()))) {
                                        case 28:
                                            entry.a(reader.e_());
                                            // When zaoa.c() holds, Metered.a receives the zl.r()
                                            // bytes of every stored value.
                                            if (zaoa.c()) {
                                                Metered.a(com.aspose.email.internal.y.zl.r().a(entry.a()));
                                            }
                                            continue;
                                        case 29:
                                            entry.b(reader.e_());
                                            if (zaoa.c()) {
                                                Metered.a(com.aspose.email.internal.y.zl.r().a(entry.b()));
                                            }
                                            continue;
                                        case 30:
                                            entry.c(reader.e_());
                                            if (zaoa.c()) {
                                                Metered.a(com.aspose.email.internal.y.zl.r().a(entry.c()));
                                            }
                                            continue;
                                        case 31:
                                            entry.f(reader.e_());
                                            if (zaoa.c()) {
                                                Metered.a(com.aspose.email.internal.y.zl.r().a(entry.f()));
                                            }
                                            continue;
                                        case 32:
                                            entry.e(reader.e_());
                                            if (zaoa.c()) {
                                                Metered.a(com.aspose.email.internal.y.zl.r().a(entry.e()));
                                            }
                                            continue;
                                        case 33:
                                            entry.d(reader.e_());
                                            if (zaoa.c()) {
                                                Metered.a(com.aspose.email.internal.y.zl.r().a(entry.d()));
                                            }
                                            continue;
                                        case 34:
                                            entry.g(reader.e_());
                                            if (zaoa.c()) {
                                                Metered.a(com.aspose.email.internal.y.zl.r().a(entry.g()));
                                            }
                                            continue;
                                        case 35:
                                            entry.h(reader.e_());
                                            if (zaoa.c()) {
                                                Metered.a(com.aspose.email.internal.y.zl.r().a(entry.h()));
                                            }
                                            continue;
                                        case 36:
                                            entry.i(reader.e_());
                                            if (zaoa.c()) {
                                                Metered.a(com.aspose.email.internal.y.zl.r().a(entry.i()));
                                            }
                                            continue;
                                        case 37:
                                            entry.j(reader.e_());
                                            if (zaoa.c()) {
                                                Metered.a(com.aspose.email.internal.y.zl.r().a(entry.j()));
                                            }
                                            continue;
                                        case 38:
                                            entry.k(reader.e_());
                                            if (zaoa.c()) {
                                                Metered.a(com.aspose.email.internal.y.zl.r().a(entry.k()));
                                            }
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                                list.addItem(entry);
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
     * resolveNames is called once for each letter from 'a' to 'z' into one list, so 26 requests
     * are made. An entry returned for several letters appears once per letter, since nothing
     * removes duplicates.
     */
    public final MapiContactCollection listMailboxes() {
        MapiContactCollection collection = new MapiContactCollection();
        List entries = new List<>();
        for (char c = 'a'; c <= 'z'; c++) {
            resolveNames(com.aspose.email.internal.b.zf.n(c), entries);
        }
        for (zry entry : (List<zry>) entries) {
            collection.addItem(new zjr(entry).b());
        }
        return collection;
    }

    /**
     * Same 26 lookups as listMailboxes, producing Contact objects instead of MapiContact ones.
     */
    public final Contact[] getMailboxes() {
        List contacts = new List<>();
        List entries = new List<>();
        for (char c = 'a'; c <= 'z'; c++) {
            resolveNames(com.aspose.email.internal.b.zf.n(c), entries);
        }
        for (zry entry : (List<zry>) entries) {
            contacts.addItem(new zjr(entry).a());
        }
        return (Contact[]) contacts.toArray(new Contact[0]);
    }

    public final ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo parentFolder) {
        // Only the folder's URI is used.
        return listSubFolders(parentFolder.getUri());
    }

    public final ExchangeMessageInfoCollection listMessages(String folder) {
        // Options value 0: the shallow template, without attachment lists.
        return listMessagesByOption(folder, 0);
    }

    public final ExchangeMessageInfoCollection listMessages(String folder, int maxNumberOfMessages) {
        // Passes 0 as options, so the maximum goes on to search together with the shallow
        // template.
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    public final ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folder, int maxNumberOfMessages) {
        // Same call as listMessages(folder, maxNumberOfMessages).
        return listMessagesByOption(folder, maxNumberOfMessages, 0);
    }

    public final boolean folderExists(String parentFolderUri, String folderName) {
        // The out array is created here and then dropped, so only the boolean reaches the caller.
        return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[]{null});
    }

    /**
     * Counting from 0, the arguments at positions 23, 25, 26 and 27 are "=", "!=", "<" and ">=".
     * The operator cases in buildComparison use those same numbers.
     */
    private static final ze STRING_SWITCH = new ze(zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), "", zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), zblm.a(new byte[]{}), "",
            zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}),
            zblm.a(new byte[]{}), "=",
            zblm.a(new byte[]{}), "!=", "<", ">=", "", "", "", "",
            "", "", "", "", "", "", "");
}
