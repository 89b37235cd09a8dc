/*
 * Supplies external resources on demand: each requested URI is resolved against a base prefix,
 * opened through the given stream loader and handed back to the caller as one byte array.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.port.ms.System.IO.BinaryStream;
import com.belvovio.parser.options.ExternalResourceHandler;
import com.belvovio.parser.options.ExternalResourceLoadingArgs;

final class ExternalResourceDataLoader extends ExternalResourceHandler
{
    private final StreamLoader resourceSource;
    private String baseUri;

    public ExternalResourceDataLoader(StreamLoader resourceSource)
    {
        if (resourceSource == null)
            throw new IllegalArgumentException("resourceSource");

        this.resourceSource = resourceSource;
    }

    public final String getBaseUri() { return this.baseUri; }
    public final void setBaseUri(String value) { this.baseUri = value; }

    @Override
    public void onLoading(ExternalResourceLoadingArgs args)
    {
        // The base is joined by plain string concatenation, so it must already end with any
        // separator the relative URI needs; base "book/" and "img.png" give "book/img.png".
        BinaryStream stream = this.resourceSource.openStream(getBaseUri() + args.getUri());
        try
        {
            // Rewinding makes the buffer hold the whole stream even if the loader returned it at a
            // later position.
            stream.setPosition(0);
            byte[] buffer = new byte[(int)stream.getLength()];
            stream.read(buffer, 0, buffer.length);
            args.setData(buffer);
        }
        finally
        {
            if (stream != null)
                stream.dispose();
        }
    }
}
