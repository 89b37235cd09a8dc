/*
 * Signs two SES requests that differ only in their one-byte body, then checks the date header, the
 * Authorization layout and that the two signatures differ.
 */
package com.aspose.email.services.ses.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.Map;
import org.junit.jupiter.api.Test;

class AwsSignatureV4Test
{
    @Test
    void signsWithDateScopedCredentialAndBodyDependentSignature()
    {
        AwsCredentials c = new AwsCredentials("AKID", "SECRET");
        Date at = new Date(1329264000000L); // 2012-02-15T00:00:00Z
        Map<String, String> a = AwsSignatureV4.sign("POST", "/v2/email", "email.us-east-1.amazonaws.com",
                new byte[] { 1 }, "ses", "us-east-1", c, at);
        Map<String, String> b = AwsSignatureV4.sign("POST", "/v2/email", "email.us-east-1.amazonaws.com",
                new byte[] { 2 }, "ses", "us-east-1", c, at);
        assertEquals("20120215T000000Z", a.get("X-Amz-Date"));
        String auth = a.get("Authorization");
        // The credential scope is key id, day, region, service and aws4_request; only host and
        // x-amz-date are signed, and the signature is 64 hex digits, that is 32 bytes.
        assertTrue(auth.matches("AWS4-HMAC-SHA256 Credential=AKID/20120215/us-east-1/ses/aws4_request, "
                + "SignedHeaders=host;x-amz-date, Signature=[0-9a-f]{64}"), auth);
        assertNotEquals(auth, b.get("Authorization"));
    }
}
