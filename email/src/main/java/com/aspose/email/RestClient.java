/*
 * Sends one HTTPS request per send call and returns the response body as text. The URL is the base
 * URL, the method path and any query parameters; depending on the verb, the URL or the body is
 * signed, headers are set and the body is written. The whole response is buffered and accepted
 * only for status 200, 201 or 202. For the signed-get verb it is also checked against an echoed
 * time and nonce and a signature over body, time and nonce. Failures surface as ScriptException
 * carrying a status or internal code.
 */
package com.aspose.email;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

class RestClient
{
    private String baseUrl = null;
    private RequestSigner signer = null;
    /**
     * Static, so setTraceEnabled on any client changes the flag for every client.
     */
    private static boolean traceEnabled;

    public static RestClient create(RequestSigner signer, String baseUrl, boolean traceEnabled)
    {
        RestClient restClient = new RestClient();
        restClient.setSigner(signer);
        // One trailing slash is removed, so base/ becomes base while base// keeps one slash; a
        // null or empty base leaves baseUrl null, which send rejects with code 1005.
        if (baseUrl != null && baseUrl.length() > 0)
        {
            if (baseUrl.substring(baseUrl.length() - 1).equals("/"))
            {
                baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            }
            restClient.setBaseUrl(baseUrl);
        }
        restClient.setTraceEnabled(traceEnabled);
        // Every create call replaces the shared static instance with the newest client.
        instance = restClient;
        return restClient;
    }

    private void setSigner(RequestSigner signer)
    {
        this.signer = signer;
    }

    private String getBaseUrl()
    {
            return this.baseUrl;
    }
    public void setBaseUrl(String baseUrl)
    {
        this.baseUrl = baseUrl;
    }

    private static RestClient instance = null;

    protected static String postVerb = ResourceStringDecoder.decode(new byte[] {});

    public String send(String methodUrl, String verb, Map<String, String> getParameters, String body, Map<String, String> headers) throws ScriptException, IOException
    {
        if (getBaseUrl() == null || getBaseUrl().length() == 0)
        {
            throw new ScriptException(1005, new String[]{getBaseUrl()});
        }
        StringBuilder requestRef = new StringBuilder(getBaseUrl()).append(methodUrl);

        // The first key gets ? and later keys get &, so a map of a=1 and b=2 yields ?a=1&b=2 in
        // the map's iteration order; keys and values are appended without encoding.
        if (getParameters.keySet().size() > 0)
        {
            int counter = 0;

            for (String key : getParameters.keySet())
            {
                String delimiter = "&";

                if (counter == 0)
                {
                    delimiter = "?";
                }

                requestRef.append(delimiter).append(key).append("=").append(getParameters.get(key));
                counter++;
            }
        }

        Map<String, String> signatureHeaders = new HashMap<>();

        // Only the signed-get verb signs the URL here; put and post sign the body later through
        // addSignedHeaders.
        if (verb.equals(signedGetVerb) && signer != null)
        {
            signer.applySignature(requestRef, signatureHeaders);
        }

        HttpsURLConnection urlConnection = null;
        URL url = null;
        try{
            url = new URL(requestRef.toString());
        }
        catch (Exception ex)
        {
            // Any URL construction failure becomes code 0 with the original message.
            throw new ScriptException(0, ex.getMessage());
        }
        
        // Timestamp and nonce sent with a signed request and expected back in the response
        String guid = UUID.randomUUID().toString();
        String nowString = new SimpleDateFormat(ResourceStringDecoder.decode(new byte[] {})).format(java.util.Calendar.getInstance().getTime());
        // The formatted time and nonce are kept in variables because the response check compares
        // against them and signs the same two strings.
        String headerValue = nowString + "," + guid;
        try  {
            urlConnection = (HttpsURLConnection) (url.openConnection());
            urlConnection.setConnectTimeout(0);
            urlConnection.setRequestProperty(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
            urlConnection.setRequestProperty(ResourceStringDecoder.decode(new byte[] {}), VersionInfo.getVersionString());
            // A verb matching none of the four branches leaves the connection's default request
            // method.
            if (verb.equals(signedGetVerb))
            {
                urlConnection.setRequestProperty(ResourceStringDecoder.decode(new byte[] {}), headerValue);
                urlConnection.setRequestMethod(ResourceStringDecoder.decode(new byte[] {}));
            }
            else if (verb.equals(putVerb))
            {
                addSignedHeaders(signatureHeaders, urlConnection, body);
                urlConnection.setRequestMethod(ResourceStringDecoder.decode(new byte[] {}));
                urlConnection.setDoOutput(true);
                // A null body fails with a NullPointerException here or in addSignedHeaders, which
                // the last catch turns into code 999.
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, ResourceStringDecoder.decode(new byte[] {})));
                writer.write(body);
                writer.flush();
                writer.close();
                os.close();
            }
            else if (verb.equals(postVerb))
            {
                addSignedHeaders(signatureHeaders, urlConnection, body);
                urlConnection.setRequestMethod(ResourceStringDecoder.decode(new byte[] {}));
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, ResourceStringDecoder.decode(new byte[] {})));
                writer.write(body);
                writer.flush();
                writer.close();
                os.close();
            }
            else if (verb.equals(getVerb))
            {
                urlConnection.setRequestMethod(ResourceStringDecoder.decode(new byte[] {}));
            }
            // For error statuses getInputStream throws IOException, which the handler below maps
            // to the response code; other bodies are read in 1024-byte chunks until read returns
            // -1.
            InputStream in = urlConnection.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int length = 0;
            while ((length = in.read(buf, 0, buf.length)) != -1)
            {
                bos.write(buf, 0, length);
            }
            bos.flush();
            byte[] responseBytes = bos.toByteArray();
            in.close();
            bos.close();
            int responseCode = urlConnection.getResponseCode();
            // Any other 2xx status such as 204 also throws, with the status and the body text.
            if (responseCode == 200 || responseCode == 202 || responseCode == 201) {
                String responseString = new String(responseBytes, ResourceStringDecoder.decode(new byte[] {}));
                if (verb.equals(signedGetVerb))
                {
                    // The response must echo the timestamp/nonce and carry a matching signature
                    String test = urlConnection.getHeaderField(ResourceStringDecoder.decode(new byte[] {}));
                    // The response header must equal the sent time,nonce value exactly, which ties
                    // the response to this request.
                    if (test==null || !test.equals(headerValue))
                    {
                        throw new ScriptException(401, ResourceStringDecoder.decode(new byte[] {}));
                    }
                    String signature = urlConnection.getHeaderField(ResourceStringDecoder.decode(new byte[] {}));
                    if (signature == null)
                    {
                        throw new ScriptException(401, ResourceStringDecoder.decode(new byte[] {}));
                    }
                    byte[] signedPart = responseString.getBytes(ResourceStringDecoder.decode(new byte[] {}));

                    if (signedPart == null)
                    {
                        throw new ScriptException(401, ResourceStringDecoder.decode(new byte[] {}));
                    }

                    byte[] dateBytes = nowString.getBytes(ResourceStringDecoder.decode(new byte[] {}));
                    byte[] guidBytes = guid.getBytes(ResourceStringDecoder.decode(new byte[] {}));
                    // The signed input is the body bytes followed directly by the time bytes and
                    // then the nonce bytes, with no separator, placed at offsets 0,
                    // signedPart.length and signedPart.length plus dateBytes.length.
                    byte[] signedBytes = new byte[signedPart.length + dateBytes.length + guidBytes.length];
                    System.arraycopy(signedPart, 0, signedBytes, 0, signedPart.length);
                    System.arraycopy(dateBytes, 0, signedBytes, signedPart.length, dateBytes.length);
                    System.arraycopy(guidBytes, 0, signedBytes, signedPart.length + dateBytes.length, guidBytes.length);
                    String calcSign = this.signer.sign(signedBytes);
                    // MessageDigest.isEqual compares the two byte arrays without stopping at the
                    // first difference; a null result from sign leads to a NullPointerException,
                    // reported as code 999.
                    if (!MessageDigest.isEqual(calcSign.getBytes(StandardCharsets.UTF_8), signature.getBytes(StandardCharsets.UTF_8))) {
                        throw new ScriptException(401, ResourceStringDecoder.decode(new byte[] {}));
                    }
                }
                return responseString;
            }
            throw new ScriptException(responseCode, new String(responseBytes, ResourceStringDecoder.decode(new byte[] {})));
        }
        catch (ScriptException ex) {
            // Rethrown as is so the final catch does not rewrap it as code 999.
            throw ex;
        }
        catch (IOException ex) {
            // Once a connection exists, the IOException is reported with the connection's status
            // code; before that it propagates unchanged.
            if (urlConnection != null) {
                int responseCode = urlConnection.getResponseCode();
                throw new ScriptException(responseCode, ex.getMessage());
            }
            throw ex;
        }
        catch (Exception ex) {
            throw new ScriptException(999, ex.getMessage());
        }
    }

    /**
     * Clears the map so entries from URL signing do not carry over, signs the body text and copies
     * every resulting entry into a request header; without a signer no headers are added.
     */
    private void addSignedHeaders(Map<String, String> signatureHeaders, HttpsURLConnection urlConnection, Object body) {
        if (signer != null)
        {
            signatureHeaders.clear();
            signer.applySignature(new StringBuilder((String) body), signatureHeaders);

            for (String key : signatureHeaders.keySet()) {
                urlConnection.setRequestProperty(key, signatureHeaders.get(key));
            }
        }
    }

    protected static String signedGetVerb = ResourceStringDecoder.decode(new byte[] {});

    protected static String putVerb = ResourceStringDecoder.decode(new byte[] {});

    protected static String getVerb = ResourceStringDecoder.decode(new byte[] {});

    public static String orEmpty(String s)
    {
        // Returns an empty string for null and the same text otherwise.
        return s == null ? "" : s + "";
    }

    public static String longToString(Long l)
    {
        // A null argument throws NullPointerException.
        return l.toString() +"";
    }

    public void setTraceEnabled(boolean value){ traceEnabled = value; }
}
