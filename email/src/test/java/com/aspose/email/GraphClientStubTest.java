/*
 * Points GraphClient at a local stub endpoint with a fixed token provider and checks that listing
 * folders fails with IllegalStateException before any request reaches the stub.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.Test;

import webapi.GraphApiStub;

class GraphClientStubTest {

    @Test
    void listFolders() throws Exception {
        try (GraphApiStub stub = new GraphApiStub()) {
            // The provider returns the same fixed token whether or not a fresh one is asked for,
            // and dispose has nothing to release.
            IGraphClient client = GraphClient.getClient(new ITokenProvider() {
                public OAuthToken getAccessToken() {
                    return new OAuthToken("token");
                }

                public OAuthToken getAccessToken(boolean ignoreExistingToken) {
                    return getAccessToken();
                }

                public void dispose() {
                }
            });
            ((GraphClient) client).setEndpoint(stub.url());
            // Sets the HTTP layer's SSL context to the platform default before the call.
            HttpUtility.setSSLContext(SSLContext.getDefault());
            // Nothing is sent yet: the HTTP method names (and the default TLS protocol name) are hidden strings.
            assertThrows(IllegalStateException.class, client::listFolders);
            // The stub records every request it receives, so an empty list shows the failure came
            // before sending.
            assertTrue(stub.requests().isEmpty());
        }
    }
}
