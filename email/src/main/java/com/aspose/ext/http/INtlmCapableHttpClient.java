package com.aspose.ext.http;

import java.io.IOException;

/**
 * Extends {@link IHttpClient} with optional NTLM authentication during execution.
 *
 * <p>Implemented by adapters that support NTLM, such as the Apache HttpClient 4.x adapter.</p>
 */
public interface INtlmCapableHttpClient extends IHttpClient {
    /**
     * Executes an HTTP request with NTLM credentials.
     *
     * @param request  the request to execute (method, URL, headers, body)
     * @param domain   NTLM domain
     * @param username NTLM username
     * @param password NTLM password
     * @return the response: status code, headers, body bytes
     */
    HttpResponse executeWithNtlm(HttpRequest request, String domain, String username, String password)
            throws IOException;
}
