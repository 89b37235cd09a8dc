package com.aspose.email;

import com.aspose.email.internal.net.HttpHeaders;
import com.aspose.email.internal.net.SoapResponse;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.Stream;

class ServerResponse  implements IDisposable
{
    private final SoapResponse response;

    public ServerResponse(SoapResponse response, Logger logger)
    {
        this.response = response;
    }

    @Override
    public void dispose()
    {
        if (response != null)
        {
            response.dispose();
        }
    }

    public final int getStatusCode()
    {
        return response.getStatusCode();
    }

    public final String getStatusText()
    {
        return response.getStatusText();
    }

    public final Stream getContentStream()
    {
        return response.getContentStream();
    }

    public final HttpHeaders getHeaders()
    {
        return response.getHeaders();
    }

    public final void close()
    {
        response.close();
    }
}
