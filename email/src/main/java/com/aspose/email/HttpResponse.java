/*
 * Wraps an HttpURLConnection whose status code and message the caller has already read. It answers
 * header, URL, redirect and content-type questions straight from the connection. The body is read
 * in full on the first getContent call and kept in memory, so later calls return the same stream.
 * dispose disconnects the connection.
 */
package com.aspose.email;

import com.aspose.email.internal.b.TextValue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import com.aspose.email.ms.System.StringComparison;

class HttpResponse implements IDisposable, WebResponse
{
    private final HttpURLConnection connection;
    private final int statusCode;
    private String statusMessage;
    /**
     * Cached body; stays null until getContent reads it and is never reset.
     */
    private Stream responseStream;

    public HttpResponse(HttpURLConnection connection, int statusCode, String statusMessage)
    {
        this.connection = connection;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public boolean isRedirect()
    {
        // Counts 302, 301, 307 and 303 as redirects; other 3xx codes are not redirects.
        return this.statusCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                this.statusCode == HttpURLConnection.HTTP_MOVED_PERM ||
                this.statusCode == 307 || this.statusCode == HttpURLConnection.HTTP_SEE_OTHER; //307 - 1.1 version
    }

    @Override
    public String getResponseInfo()
    {
        MessageBuilder message = new MessageBuilder();
        // A formatted status entry with code and message comes first, then one formatted entry per
        // header field, ended by a newline.
        message.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { StringDecoder.decode(new byte[]{}), TypeCaster.box(this.statusCode), this.statusMessage}));
        for (String key : this.connection.getHeaderFields().keySet())
        {
            String values = this.connection.getHeaderField(key);
            message.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { key, values}));
        }

        message.append("\n");
        return message.toString();
    }

    @Override
    public boolean isTextContent()
    {
        // Text only when a content type exists and starts, ignoring case, with one of two
        // prefixes; a missing content type gives false.
        return !StringHelper.isNullOrEmpty(this.connection.getContentType()) &&
                (StringHelper.startsWith(this.connection.getContentType(), StringDecoder.decode(new byte[]{}),
                        StringComparison.OrdinalIgnoreCase) ||
                        StringHelper.startsWith(this.connection.getContentType(), StringDecoder.decode(new byte[]{}),
                                StringComparison.OrdinalIgnoreCase));
    }

    @Override
    public String getRawHeader()
    {
        String location;
        // Returns one named header field, or null when the response lacks it.
        location = this.connection.getHeaderField(StringDecoder.decode(new byte[]{}));
        return location;
    }

    @Override
    public String getContentEncoding()
    {
        return this.connection.getContentEncoding();
    }

    @Override
    public Stream getContent()
    {
        // Tries the normal stream first; when reading it fails with an IOException, the error
        // stream, which carries the bodies of error statuses, is read instead. If both fail, null
        // is returned and the next call tries again.
        if (this.responseStream == null)
        {
            this.responseStream = readResponseStream(false);
            if (this.responseStream == null)
                this.responseStream = readResponseStream(true);
        }
        return this.responseStream;
    }

    /**
     * Copies the whole stream into memory in 1024-byte reads and wraps the bytes in a
     * MemoryStream; any IOException gives null.
     */
    private Stream readResponseStream(boolean errorStream)
    {
        try
        {
            InputStream inputStream = errorStream ? this.connection.getErrorStream() : this.connection.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(inputStream); // Input stream
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte data[] = new byte[1024];

            int byteCount = 0;
            while ((byteCount = bis.read(data)) > 0)
            {
                buf.write(data, 0, byteCount);
            }
            return new MemoryStream(buf.toByteArray());
        }
        catch (IOException exx)
        {
            return null;
        }
    }

    @Override
    public TextValue getUrl()
    {
        return new TextValue(this.connection.getURL().toString());
    }

    @Override
    public IGenericDictionary<String, String> getHeaders()
    {
        // A new dictionary is built on each call, so changing it does not affect the connection.
        IGenericDictionary<String, String> headers = new Dictionary<String, String>();
        for (String key : this.connection.getHeaderFields().keySet())
        {
            String value = this.connection.getHeaderField(key);
            // the status line is reported under a null key
            if (key != null)
                headers.addItem(key, value);
        }

        return headers;
    }

    @Override
    public int getStatusCode()
    {
        return this.statusCode;
    }

    @Override
    public String getStatusMessage()
    {
        return this.statusMessage;
    }

    @Override
    public String getHeader(String name) {
        return this.connection.getHeaderField(name);
    }

    @Override
    public void dispose()
    {
        // Closes the connection; a body already read by getContent stays in memory and remains
        // usable.
        this.connection.disconnect();
    }
}
