/*
 * Exposes a completed HttpURLConnection as a WebResponse, covering status, headers, redirect
 * detection, a text-content check and the body. The body is read fully into memory once and
 * cached. For error statuses it falls back to the error stream. dispose disconnects the underlying
 * connection.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.helpers.TypeCaster;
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

class HttpResponse2 implements IDisposable, WebResponse {
    
    private final HttpURLConnection connection;
    private final int statusCode;
    private String statusMessage;
    private Stream content;
    
    public HttpResponse2(HttpURLConnection connection, int statusCode, String statusMessage) {
        this.connection = connection;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }
    
    /**
     * Only 301, 302, 303 and 307 count as redirects; any other status, 308 included, returns
     * false.
     */
    @Override
    public boolean isRedirect() {
        return statusCode == 302 || statusCode == 301 || statusCode == 307 || statusCode == 303;
    }
    
    /**
     * Formats a status line, then one line per header field. HttpURLConnection lists the status
     * line under a null key, so that entry appears among the header lines as well.
     */
    @Override
    public String getResponseInfo() {
        TextBuilder b = new TextBuilder();
        b.append(StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{StringDecoder.decode(new byte[]{}), TypeCaster.intToString(statusCode), statusMessage
                                                                                                                                               }));
        for (String key : connection.getHeaderFields().keySet()) {
            b.append(StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{key, connection.getHeaderField(key)
                                                                                                                  }));
        }
        b.append("\n");
        return b.toString();
    }
    
    /**
     * Returns false for a missing or empty content type. Otherwise it checks two constant
     * prefixes, passing 5 as the position argument each time.
     */
    @Override
    public boolean isTextContent() {
        return !StringUtil.isNullOrEmpty(connection.getContentType()) && (StringUtil.startsWithAt(connection.getContentType(),
                StringDecoder.decode(new byte[]{}), (short) (5)) || StringUtil.startsWithAt(
                connection.getContentType(), StringDecoder.decode(new byte[]{}),
                (short) (5)));
    }
    
    @Override
    public String getRawHeader() {
        return connection.getHeaderField(StringDecoder.decode(new byte[]{}));
    }
    
    @Override
    public String getContentEncoding() {
        return connection.getContentEncoding();
    }
    
    /**
     * The input stream is tried first because HttpURLConnection throws on it for error statuses;
     * the error stream is tried next. If both fail, null is returned, nothing is cached and the
     * next call tries again.
     */
    @Override
    public Stream getContent() {
        if (content == null) {
            content = readContent(false);
            if (content == null) {
                content = readContent(true);
            }
        }
        return content;
    }
    
    /**
     * Copies the whole stream in 1024-byte chunks into a MemoryStream. Any IOException, including
     * the one BufferedInputStream raises when there is no error stream, yields null.
     */
    private Stream readContent(boolean error) {
        try {
            InputStream responseStream = error ? connection.getErrorStream() : connection.getInputStream();
            BufferedInputStream buffer = new BufferedInputStream(responseStream);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = buffer.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new MemoryStream(out.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }
    
    @Override
    public TextValue getUrl() {
        return new TextValue(connection.getURL().toString());
    }
    
    /**
     * Builds a new dictionary on each call. The null key is skipped, which drops the status line.
     * Repeated headers contribute only their last value, since getHeaderField returns that one.
     */
    @Override
    public IGenericDictionary<String, String> getHeaders() {
        IGenericDictionary<String, String> headers = new Dictionary();
        for (String key : connection.getHeaderFields().keySet()) {
            String value = connection.getHeaderField(key);
            if (key != null) {
                headers.addItem(key, value);
            }
        }
        return headers;
    }
    
    @Override
    public int getStatusCode() {
        return statusCode;
    }
    
    @Override
    public String getStatusMessage() {
        return statusMessage;
    }
    
    @Override
    public String getHeader(String key) {
        return connection.getHeaderField(key);
    }
    
    /**
     * After disconnecting, the cached content stays readable, but further header or stream calls
     * go to a closed connection.
     */
    @Override
    public void dispose() {
        connection.disconnect();
    }
}
