/*
 * Sends HTTPS requests to a configured base URL and returns the response body as text. create
 * builds a client, removes one trailing slash from the base URL and stores the client as the last
 * created instance. sendRequest builds the URL from the path and query parameters, lets the signer
 * sign it, opens the connection and writes the payload for the methods held in putMethod and
 * postMethod. For the method held in getMethod it also sends a timestamp-and-id stamp. It then
 * requires the response to echo that stamp and to carry the signer's signature over the body,
 * timestamp and id.
 */
package com.aspose.email;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

class ApiClient
{
    private String baseUrl = null;
    private RequestSigner signer = null;
    /**
     * testMode is static, so setTestMode on any client changes it for all clients.
     */
    private static boolean testMode;
    /**
     * Each call to create replaces this, so only the most recent client is kept.
     */
    private static ApiClient instance = null;

    protected static String putMethod = XorStringDecoder.decode(new byte[]{});

    protected static String getMethod = XorStringDecoder.decode(new byte[]{});

    protected static String postMethod = XorStringDecoder.decode(new byte[]{});

    protected static String deleteMethod = XorStringDecoder.decode(new byte[]{});

    public static ApiClient create(RequestSigner signer, String baseUrl, boolean testMode)
    {
        ApiClient client = new ApiClient();
        client.setSigner(signer);
        if (baseUrl != null && baseUrl.length() > 0)
        {
            if (baseUrl.substring(baseUrl.length() - 1).equals("/"))
            {
                baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            }
            client.setBaseUrl(baseUrl);
        }
        client.setTestMode(testMode);
        instance = client;
        return client;
    }

    private void setSigner(RequestSigner signer)
    {
        this.signer = signer;
    }

    private String getBaseUrl()
    {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl)
    {
        this.baseUrl = baseUrl;
    }

    /**
     * Throws code 1005 before any network work if no base URL is set; params must not be null
     * because its key set is read unconditionally.
     */
    public String sendRequest(String path, String method, Map<String,String> params, String payload, Map<String,String> additionalHeaders)
      throws ApiException, IOException
    {
        if (getBaseUrl() == null || getBaseUrl().length() == 0)
        {
            throw new ApiException(1005, new String[]{getBaseUrl()});
        }

        StringBuilder urlBuilder = new StringBuilder(getBaseUrl()).append(path);
        if (params.keySet().size() > 0)
        {
            int index = 0;
            for (String parameter : params.keySet())
            {
                // Keys and values are appended as given, in the map's iteration order and without
                // URL encoding. The first pair opens the query with '?', and later pairs use '&'.
                urlBuilder.append(index == 0 ? "?" : "&")
                        .append(parameter)
                        .append("=")
                        .append(params.get(parameter));
                index++;
            }
        }

        Map<String, String> headers = new HashMap<>();
        // Get requests are signed over the URL here; put and post requests are signed over their
        // payload in applyHeaders, and delete requests get no signature.
        if (method.equals(getMethod) && signer != null)
            signer.applySignature(urlBuilder, headers);

        URL url = null;
        try {
            url = new URL(urlBuilder.toString());
        }
        catch(Exception x)
        {
            // A URL that cannot be parsed is reported as code 0 with the parser's message.
            throw new ApiException(0, x.getMessage());
        }

        String requestId = UUID.randomUUID().toString();
        SimpleDateFormat sdf = new SimpleDateFormat(XorStringDecoder.decode(new byte[]{}));
        String timestamp = sdf.format(java.util.Calendar.getInstance().getTime());
        // The stamp joins the formatted current time and a random UUID with a comma. It is sent
        // only with get requests and must come back unchanged in the response.
        String combined = timestamp + "," + requestId;

        HttpsURLConnection connection = null;

        try
        {
            connection = (HttpsURLConnection) url.openConnection();
            // A timeout of 0 makes the connect attempt wait without limit.
            connection.setConnectTimeout(0);
            connection.setRequestProperty(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
            connection.setRequestProperty(XorStringDecoder.decode(new byte[]{}), ProductInfo.getUserAgent());

            if (method.equals(getMethod))
            {
                connection.setRequestProperty(XorStringDecoder.decode(new byte[]{}), combined);
                connection.setRequestMethod(XorStringDecoder.decode(new byte[]{}));
            }
            else if (method.equals(putMethod))
            {
                // Signature headers are set before the body is written, because request properties
                // cannot be added once the connection's output stream has been opened.
                applyHeaders(headers, connection, payload);
                connection.setRequestMethod(XorStringDecoder.decode(new byte[]{}));
                connection.setDoOutput(true);

                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, XorStringDecoder.decode(new byte[]{})));
                writer.write(payload);

                writer.flush();
                writer.close();
                os.close();
            }
            else if (method.equals(postMethod))
            {
                applyHeaders(headers, connection, payload);
                connection.setRequestMethod(XorStringDecoder.decode(new byte[]{}));
                connection.setDoOutput(true);

                OutputStream os = connection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, XorStringDecoder.decode(new byte[]{})));
                writer.write(payload);

                writer.flush();
                writer.close();
                os.close();
            }
            else if (method.equals(deleteMethod))
            {
                connection.setRequestMethod(XorStringDecoder.decode(new byte[]{}));
            }

            // The whole body is read into memory in 1024-byte chunks. For error statuses
            // getInputStream throws IOException, which the handler below turns into an
            // ApiException carrying the response code.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            byte[] buf = new byte[1024];
            int count = 0;

            while ((count = in.read(buf, 0, buf.length)) != -1)
            {
                out.write(buf, 0, count);
            }
            out.flush();

            byte[] bytes = out.toByteArray();

            in.close();
            out.close();

            int responseCode = connection.getResponseCode();
            // Only 200, 201 and 202 count as success; any other code, such as 204, throws with the
            // body text as the message.
            if (responseCode != HttpsURLConnection.HTTP_OK && responseCode != HttpsURLConnection.HTTP_ACCEPTED && responseCode != HttpsURLConnection.HTTP_CREATED)
            {
                throw new ApiException(responseCode, "" + new String(bytes, XorStringDecoder.decode(new byte[]{})));
            }

            String contentData = new String(bytes, XorStringDecoder.decode(new byte[]{}));

            // Responses to signed requests must echo the request stamp and carry a valid signature
            if (method.equals(getMethod))
            {
                // The echoed stamp must equal the one sent, otherwise the response is rejected
                // with 401.
                String responseText = connection.getHeaderField(XorStringDecoder.decode(new byte[]{}));

                if (responseText == null || !responseText.equals(combined))
                {
                    throw new ApiException(HttpsURLConnection.HTTP_UNAUTHORIZED, XorStringDecoder.decode(new byte[]{}));
                }

                String sigHeader = connection.getHeaderField(XorStringDecoder.decode(new byte[]{}));
                if (sigHeader == null)
                {
                    throw new ApiException(HttpsURLConnection.HTTP_UNAUTHORIZED, XorStringDecoder.decode(new byte[]{}));
                }

                byte[] contentBytes = contentData.getBytes(XorStringDecoder.decode(new byte[]{}));
                if (contentBytes == null)
                {
                    throw new ApiException(HttpsURLConnection.HTTP_UNAUTHORIZED, XorStringDecoder.decode(new byte[]{}));
                }

                byte[] ts = timestamp.getBytes(XorStringDecoder.decode(new byte[]{}));
                byte[] ri = requestId.getBytes(XorStringDecoder.decode(new byte[]{}));

                // The signed bytes are the body, then the timestamp, then the request id, with no
                // separators. For example, lengths of 10, 5 and 36 give a 51-byte array, with the
                // timestamp at offset 10 and the id at offset 15.
                byte[] signedData = new byte[contentBytes.length + ts.length + ri.length];

                int dstOff = 0;
                System.arraycopy(contentBytes, 0, signedData, dstOff, contentBytes.length);

                dstOff += contentBytes.length;
                System.arraycopy(ts, 0, signedData, dstOff, ts.length);

                dstOff += ts.length;
                System.arraycopy(ri, 0, signedData, dstOff, ri.length);

                // The response is accepted only if the signer's signature over these bytes equals
                // the header text exactly.
                String sig = signer.sign(signedData);

                if (!sig.equals(sigHeader))
                {
                    throw new ApiException(HttpsURLConnection.HTTP_UNAUTHORIZED, XorStringDecoder.decode(new byte[]{}));
                }
            }
            return contentData;
        }
        catch (ApiException x)
        {
            // ApiExceptions thrown above are rethrown unchanged so that the handlers below do not
            // wrap them again.
            throw x;
        }
        catch (IOException x)
        {
            if (connection != null)
            {
                // When a connection exists, its HTTP status becomes the error code; if
                // getResponseCode itself throws IOException, that exception propagates.
                int code = connection.getResponseCode();
                throw new ApiException(code, x.getMessage());
            }
            throw x;
        }
        catch (Exception x)
        {
            // Any other failure is reported as code 999.
            throw new ApiException(999, x.getMessage());
        }
    }

    /**
     * requestBody must be a String. The map is cleared, the signer fills it with signature
     * headers, and each entry becomes a request property.
     */
    private void applyHeaders(Map<String, String> headers, HttpsURLConnection connection, Object requestBody)
    {
        if (signer != null)
        {
            headers.clear();
            signer.applySignature(new StringBuilder((String)requestBody), headers);

            for (String key : headers.keySet())
            {
                connection.setRequestProperty(key, headers.get(key));
            }
        }
    }

    public static String orEmpty(String str)
    {
        // Null becomes an empty string; any other string is returned unchanged.
        if (str == null) str = "";
        return passThrough(str);
    }

    public static String longToString(Long value)
    {
        // A null value throws NullPointerException from toString.
        return passThrough(value.toString());
    }

    private static String passThrough(String str)
    {
        return str;
    }

    public void setTestMode(boolean testMode)
    {
        ApiClient.testMode = testMode;
    }

}
