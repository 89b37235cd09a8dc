/*
 * Signs a request with AWS Signature Version 4 in three stages. It builds a canonical request from
 * the method, path, sorted query, host, timestamp and body hash, then hashes that into a string to
 * sign under a date, region and service scope. It then chains HMAC-SHA256 from the secret key to
 * derive a signing key and signs with it. The public overload reads the clock, and the
 * package-private one takes an explicit Date, so its output is fixed for fixed inputs.
 */
package com.aspose.email.services.ses.auth;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a request with AWS Signature Version 4. The signed headers are host and x-amz-date; the
 * returned headers (X-Amz-Date, Authorization) are to be added to the request.
 */
public final class AwsSignatureV4
{
    private AwsSignatureV4()
    {
    }

    public static Map<String, String> sign(String method, String path, String host, byte[] body,
            String service, String region, AwsCredentials credentials)
    {
        return sign(method, path, host, body, service, region, credentials, new Date());
    }

    static Map<String, String> sign(String method, String path, String host, byte[] body,
            String service, String region, AwsCredentials credentials, Date now)
    {
        // The timestamp is formatted in UTC, and dateStamp is its first eight characters, the
        // yyyyMMdd part used in the scope and key.
        String amzDate = format("yyyyMMdd'T'HHmmss'Z'", now);
        String dateStamp = amzDate.substring(0, 8);

        String uri = path;
        String query = "";
        // The query is split at the first '?' and its parameters are sorted as raw strings without
        // re-encoding. Example: "/x?b=2&a=1" gives uri "/x" and query "a=1&b=2".
        int q = path.indexOf('?');
        if (q >= 0)
        {
            uri = path.substring(0, q);
            String[] params = path.substring(q + 1).split("&");
            Arrays.sort(params);
            query = join(params, "&");
        }
        // A path with nothing before '?', such as "?a=1", still signs "/" as its URI.
        if (uri.length() == 0)
            uri = "/";

        String signedHeaders = "host;x-amz-date";
        // Each signed header line ends in a newline and is followed by one blank line. A null body
        // is hashed as zero bytes.
        String canonicalRequest = method + "\n" + uri + "\n" + query + "\n"
                + "host:" + host.trim() + "\n" + "x-amz-date:" + amzDate + "\n\n"
                + signedHeaders + "\n" + hex(sha256(body != null ? body : new byte[0]));

        String scope = dateStamp + "/" + region + "/" + service + "/aws4_request";
        String stringToSign = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scope + "\n"
                + hex(sha256(canonicalRequest.getBytes(StandardCharsets.UTF_8)));

        // Each HMAC is keyed by the previous result, so the date, region, service and terminator
        // must be applied in this order.
        byte[] key = hmac(("AWS4" + credentials.getSecretAccessKey()).getBytes(StandardCharsets.UTF_8), dateStamp);
        key = hmac(key, region);
        key = hmac(key, service);
        key = hmac(key, "aws4_request");
        String signature = hex(hmac(key, stringToSign));

        Map<String, String> headers = new LinkedHashMap<String, String>();
        headers.put("X-Amz-Date", amzDate);
        headers.put("Authorization", "AWS4-HMAC-SHA256 Credential=" + credentials.getAccessKeyId() + "/" + scope
                + ", SignedHeaders=" + signedHeaders + ", Signature=" + signature);
        return headers;
    }

    private static String format(String pattern, Date date)
    {
        // A new formatter is made per call, so concurrent calls share no formatter state.
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    private static String join(String[] parts, String separator)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++)
        {
            if (i > 0)
                sb.append(separator);
            sb.append(parts[i]);
        }
        return sb.toString();
    }

    private static byte[] sha256(byte[] data)
    {
        try
        {
            return MessageDigest.getInstance("SHA-256").digest(data);
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(byte[] key, String data)
    {
        try
        {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] data)
    {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data)
        {
            // Each byte gives two lowercase hex digits, high nibble first. The mask drops sign
            // extension, so byte -1 yields "ff".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
