/*
 * Adapts an HttpWebRequest, created by WebRequest.create from the ContactItem, to the same
 * TextHolder contract by forwarding each setter to the wrapped request. execute fetches the
 * response, wraps it in ResponseAdapter, and turns a WebException into a ResponseInfo carrying a
 * WebExceptionAdapter. Initializing the class installs a server certificate callback on
 * ServicePointManager, so certificate checks routed through that shared manager go to
 * validateServerCertificate.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ContactItem;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.CookieContainer;
import com.aspose.email.internal.net.HttpWebRequest;
import com.aspose.email.internal.net.ServicePointManager;
import com.aspose.email.system.WebProxy;
import com.aspose.email.internal.net.WebRequest;
import com.aspose.email.internal.security.RemoteCertificateValidationCallback;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.x509.Certificate;
import com.aspose.email.internal.x509.CertificateChain;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;

class WebRequestAdapter implements TextHolder
{
    private final HttpWebRequest wrapped;

    /**
     * Runs once when the class is initialized, before the first adapter is constructed, so the
     * callback is in place before any request from this class executes.
     */
    static
    {
        ServicePointManager.setServerCertificateValidationCallback(new RemoteCertificateValidationCallback()
        {
            @Override
            public boolean validate(Object sender, Certificate certificate, CertificateChain chain, int errors)
            {
                return WebRequestAdapter.validateServerCertificate(sender, certificate, chain, errors);
            }
        });

    }

    // Accepts the server certificate only when validation reported no errors.
    public static boolean validateServerCertificate(Object sender, Certificate certificate, CertificateChain chain, int errors)
    {
        return errors == 0;
    }

    public WebRequestAdapter(ContactItem uri)
    {
        // The cast requires WebRequest.create to return an HttpWebRequest for this URI; any other
        // request type fails here with ClassCastException.
        this.wrapped = (HttpWebRequest) WebRequest.create(uri);
    }

    @Override
    public Stream getRequestStream()
    {
        return this.wrapped.getRequestStream();
    }

    @Override
    public ResponseBase execute() throws ResponseInfo
    {
        try
        {
            // getResponse performs the request; wrapping its WebException gives callers the same
            // ResponseInfo failure type as HttpRequest2 throws.
            return new ResponseAdapter(this.wrapped.getResponse());
        }
        catch (WebException e)
        {
            throw new ResponseInfo(new WebExceptionAdapter(e));
        }
    }

    @Override
    public void setBufferOutput(boolean bufferOutput) {
        this.wrapped.setBufferOutput(bufferOutput);
    }

        @Override
    public void setTimeout(int timeout)
    {
        this.wrapped.setTimeout(timeout);
    }

    @Override
    public void setMethod(String method)
    {
        this.wrapped.setMethod(method);
    }

    @Override
    public void setAccept(String contentType)
    {
        this.wrapped.setAccept(contentType);
    }

    @Override
    public void setFollowRedirects(boolean allowAutoRedirect)
    {
        // The interface's follow-redirects flag maps to the wrapped request's auto-redirect
        // setting.
        this.wrapped.setAllowAutoRedirect(allowAutoRedirect);
    }

    @Override
    public void setKeepAlive(boolean keepAlive)
    {
        this.wrapped.setKeepAlive(keepAlive);
    }

    @Override
    public void setContentType(String contentType)
    {
        this.wrapped.setContentType(contentType);
    }

    @Override
    public void addDefaultHeaders()
    {
        // HttpRequest2 writes its defaults as two request properties, while this adapter hands two
        // decoded values to dedicated setters on the wrapped request.
        this.wrapped.setPrimaryDefaultHeader(StringDecoder.decode(new byte[]{}));
        this.wrapped.setSecondaryDefaultHeader(StringDecoder.decode(new byte[]{}));
    }

    @Override
    public void setCredentials(ICredentials credentials)
    {
        this.wrapped.setCredentials(credentials);
    }

    @Override
    public void setPreAuthenticate(boolean preAuthenticate)
    {
        this.wrapped.setPreAuthenticate(preAuthenticate);
    }

    @Override
    public boolean isPreAuthenticate()
    {
        return this.wrapped.isPreAuthenticate();
    }

    @Override
    public void setCookies(CookieContainer cookieContainer)
    {
        this.wrapped.setCookieContainer(cookieContainer);
    }

    @Override
    public void addHeader(String name, String value)
    {
        this.wrapped.getHeaders().set(name, value);
    }

    @Override
    public void setProxy(WebProxy proxy)
    {
        this.wrapped.setProxy(proxy);
    }

    @Override
    public String dump()
    {
        MessageBuilder message = new MessageBuilder();
        message.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { this.wrapped.getMethod(), this.wrapped.getRequestUri().getAbsoluteUri() }));
        // getKeys is cast to Iterable<String> so the header names can be walked, and each name's
        // values are fetched back as a single string.
        for (String key : (Iterable<String>) this.wrapped.getHeaders().getKeys())
        {
            String values = this.wrapped.getHeaders().get(key);
            message.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{key, values}));
        }

        message.append("\n");
        return message.toString();
    }
}
