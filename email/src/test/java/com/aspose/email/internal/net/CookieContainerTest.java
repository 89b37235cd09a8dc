/*
 * Runs a local HTTP server that records each request's Cookie header and sets two cookies in every
 * reply. Two requests then share one CookieContainer, showing that cookies from the first reply
 * are sent with the second request.
 */
package com.aspose.email.internal.net;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class CookieContainerTest {

    @Test
    void cookiesTheServerSetsGoBackOnTheNextRequest() throws Exception {
        List<String> sent = new ArrayList<String>();
        // Port 0 lets the system choose a free port, which is read back later through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // String.valueOf turns a missing header into the text "null", which the first
            // assertion expects.
            sent.add(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie")));
            exchange.getResponseHeaders().add("Set-Cookie", "session=abc; Expires=Wed, 21 Oct 2037 07:28:00 GMT; Path=/");
            exchange.getResponseHeaders().add("Set-Cookie", "owa=1; HttpOnly");
            // A length of -1 tells HttpServer that the response has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ews";
            CookieContainer cookies = new CookieContainer();
            for (int i = 0; i < 2; i++) {
                HttpWebRequest request = (HttpWebRequest) WebRequest.create(url);
                // Setting the same container on each request is what carries the cookies between
                // them.
                request.setCookieContainer(cookies);
                request.getResponse();
            }
            assertEquals("null", sent.get(0));
            // Both cookies go out in the order they were set, joined by "; ", without the Expires,
            // Path or HttpOnly attributes.
            assertEquals("session=abc; owa=1", sent.get(1));
            assertEquals(2, cookies.getCookies().size());
        } finally {
            // Stopping with a delay of 0 frees the port even when an assertion has failed.
            server.stop(0);
        }
    }
}
