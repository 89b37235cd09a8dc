/*
 * Reads the result of a request over an HttpURLConnection. getStatusCode returns the HTTP status,
 * getContentStream loads the whole body into a ByteBufferStream, and dispose or close disconnects.
 * For status codes of 400 and above, the body comes from the error stream; otherwise it comes from
 * the normal input stream.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.Map;

class HttpResponseReader implements IDisposable
{

    final HttpURLConnection connection;

    public HttpResponseReader(HttpURLConnection connection, Logger logger)
    {
        this.connection = connection;
    }

    @Override
    public void dispose()
    {
        this.connection.disconnect();
    }

    public final int getStatusCode()
    {
        try
        {
            return this.connection.getResponseCode();
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    public final String getStatusDescription()
    {
        return "";
    }

    public final Stream getContentStream()
    {
        // getErrorStream can return null when there is no error body, and readAll then gives an
        // empty string.
        if (this.getStatusCode() >= 400)
            return new ByteBufferStream(readAll(this.connection.getErrorStream()));

        try
        {
            return new ByteBufferStream(readAll(this.connection.getInputStream()));
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads line by line with the platform default charset and appends CaseOptions.getNewLine()
     * after each line. This replaces the original line endings and adds a trailing separator to
     * any non-empty body. An IOException during the read stops the loop and keeps what was read so
     * far.
     */
    private String readAll(InputStream in)
    {
        if (in == null)
            return "";

        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();
        String line;

        try
        {
            while ((line = br.readLine()) != null)
            {
                sb.append(line).append(com.aspose.email.internal.b.CaseOptions.getNewLine());
            }
        }
        catch (IOException e)
        {
        }

        return sb.toString();
    }

    public final Map<String, String> getHeaders()
    {
        return null;
    }

    public final void close()
    {
        this.connection.disconnect();
    }
}
