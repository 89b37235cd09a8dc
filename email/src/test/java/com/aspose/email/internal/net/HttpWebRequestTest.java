/*
 * Drives HttpWebRequest against a local server that answers any request lacking an Authorization
 * header with a Basic 401 challenge. Otherwise the server echoes the method and body with status
 * 207, or 404 for /missing. The first request uses a custom method with a body and has to answer
 * the challenge. The second is pre-authenticated and has to raise WebException carrying the error
 * response. Every reply adds an X-Test header, so headers can be checked on both success and
 * failure.
 */
package com.aspose.email.internal.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.exceptions.WebException;
import com.aspose.email.system.io.Stream;
import com.sun.net.httpserver.HttpServer;

class HttpWebRequestTest
{
    @Test
    void sendsAnyMethodWithBasicCredentialsAfterA401AndThrowsWebExceptionOnErrors() throws Exception
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer;
            int status;
            // Without credentials the handler answers 401 with a Basic challenge and an empty
            // body, so the client has to retry with an Authorization header.
            if (exchange.getRequestHeaders().getFirst("Authorization") == null)
            {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"t\"");
                status = 401;
                answer = new byte[0];
            }
            else
            {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // The whole request body is read so that it can be echoed after the method name.
                in.transferTo(body);
                // 207 is a success code other than 200, and /missing gives 404 to test the error
                // path.
                status = exchange.getRequestURI().getPath().equals("/missing") ? 404 : 207;
                answer = (exchange.getRequestMethod() + ":" + body).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().add("X-Test", "yes");
            // An empty answer is sent with length -1, so the 401 reply has no body.
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try
        {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            HttpWebRequest request = (HttpWebRequest) WebRequest.create(base + "/folder");
            // A method other than GET or POST is used, and the server's echo shows it was sent as
            // given.
            request.setMethod("PROPFIND");
            request.setCredentials(new NetworkCredential("u", "p"));
            byte[] data = "<x/>".getBytes(StandardCharsets.UTF_8);
            // Writing to the request stream gives the request its body. The echo below shows the
            // body was also sent on the authorized request that followed the 401.
            request.getRequestStream().write(data, 0, data.length);
            HttpWebResponse response = (HttpWebResponse) request.getResponse();
            assertEquals(207, response.getStatusCode());
            // The header was sent as X-Test but is looked up in lower case, so header lookup
            // ignores case.
            assertEquals("yes", response.getHeaders().get("x-test"));
            Stream body = response.getResponseStream();
            byte[] buffer = new byte[64];
            // A single read into the 64-byte buffer is expected to return the whole 13-byte echo.
            int n = body.read(buffer, 0, buffer.length);
            assertEquals("PROPFIND:<x/>", new String(buffer, 0, n, StandardCharsets.UTF_8));

            HttpWebRequest missing = (HttpWebRequest) WebRequest.create(base + "/missing");
            missing.setCredentials(new NetworkCredential("u", "p"));
            // Pre-authentication is set here, and the authorized request reaches the server's path
            // check and gets 404.
            missing.setPreAuthenticate(true);
            // A 404 is not returned as a response: getResponse throws, and the response is
            // attached to the exception.
            WebException e = assertThrows(WebException.class, missing::getResponse);
            assertEquals(404, ((HttpWebResponse) e.getResponse()).getStatusCode());
            // The error response's headers can be read through the exception, here using the
            // original case.
            assertEquals("yes", e.getResponse().getHeaders().get("X-Test"));
        }
        finally
        {
            server.stop(0);
        }
    }
}
