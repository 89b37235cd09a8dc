/*
 * Presents an HttpWebResponse through this package's WebResponse interface, mostly by direct
 * delegation. On top of that it adds a redirect check on the status code, a content-type test for
 * text, a text dump of the status line and headers, and a copy of the headers into a Dictionary.
 * dispose forwards to the wrapped response, so whoever holds the adapter controls that response's
 * lifetime.
 */
package com.aspose.email;

import com.aspose.email.internal.b.TextValue;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.net.HttpResponseHeader;
import com.aspose.email.internal.net.HttpWebResponse;
import com.aspose.email.internal.net.WebResponse;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Enum;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.io.Stream;

class ResponseAdapter implements IDisposable, com.aspose.email.WebResponse
{
    private final HttpWebResponse response;

    public ResponseAdapter(WebResponse response)
    {
        // Only an HttpWebResponse can be adapted; any other WebResponse fails here with
        // ClassCastException.
        this.response = (HttpWebResponse) response;
    }

    @Override
    public boolean isRedirect()
    {
        // Only 301, 302, 303 and 307 count as redirects; a 304 or a 308, for instance, returns
        // false.
        return this.response.getStatusCode() == 302 ||
                this.response.getStatusCode() == 301 ||
                this.response.getStatusCode() == 307 || this.response.getStatusCode() == 303; //307 - 1.1 version
    }

    @Override
    public String getResponseInfo()
    {
        MessageBuilder message = new MessageBuilder();
        // The status code is boxed with TypeCaster so it can join the protocol version and status
        // description in the Object[] format arguments.
        message.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { this. response.getProtocolVersion(), TypeCaster.box(this.response.getStatusCode()), this.response.getStatusDescription()}));
        for (String key : this.response.getHeaders().getKeys())
        {
            String values = this.response.getHeaders().get(key);
            message.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { key,values}));
        }

        message.append("\n");
        return message.toString();
    }

    @Override
    public boolean isTextContent()
    {
        // True only for a non-null, non-empty content type that starts, ignoring case, with one of
        // two decoded prefixes; a missing content type gives false.
        return !StringHelper.isNullOrEmpty(this.response.getContentType()) &&
                (StringHelper.startsWith(this.response.getContentType(), StringDecoder.decode(new byte[]{}),
                        StringComparison.OrdinalIgnoreCase) ||
                        StringHelper.startsWith(this.response.getContentType(), StringDecoder.decode(new byte[]{}),
                                StringComparison.OrdinalIgnoreCase));
    }

    @Override
    public String getRawHeader()
    {
        // Looks up the header whose name is the HttpResponseHeader constant with value 23, as
        // returned by Enum.getName.
        return this.response.getHeaders().get(Enum.getName(HttpResponseHeader.class, 23L));
    }

    @Override
    public String getContentEncoding()
    {
        return response.getContentEncoding();
    }

    @Override
    public Stream getContent()
    {
        return this.response.getResponseStream();
    }

    @Override
    public TextValue getUrl()
    {
        return new TextValue(this.response.getResponseUri().toString());
    }

    @Override
    public IGenericDictionary<String, String> getHeaders()
    {
        // A new Dictionary is built on every call, so changing the returned map does not change
        // the response's own headers.
        IGenericDictionary<String, String> headers = new Dictionary<String, String>();
        for (String key : this.response.getHeaders().getAllKeys())
        {
            String value = this.response.getHeaders().get(key);
            headers.addItem(key, value);
        }

        return headers;
    }

    @Override
    public int getStatusCode()
    {
        return this.response.getStatusCode();
    }

    @Override
    public String getStatusMessage()
    {
        return this.response.getStatusDescription();
    }

    @Override
    public String getHeader(String name) {
        return this.response.getHeaders().get(name);
    }

    @Override
    public void dispose()
    {
        this.response.dispose();
    }
}
