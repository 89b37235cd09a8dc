/*
 * Sends HTTPS requests built from a base URL plus a path and query parameters, optionally signed
 * by a RequestSigner. For GET the signer may extend the URL itself; for POST and PUT it signs the
 * body into headers, which are set before the body is written. The whole response is read as text,
 * and any status other than 200, 201 or 202 becomes a TemplateException. A GET response must also
 * echo the generated request id in a header and carry a signature matching one computed over body,
 * timestamp and GUID. create normalizes the base URL and records the last client it made in a
 * static field.
 */
package com.aspose.email;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

class RestClient {

    private String baseUrl = null;

    private RequestSigner signer = null;

    /**
     * Static, so setSandboxMode on any client changes it for all clients.
     */
    private static boolean sandboxMode;

    /**
     * Holds the most recently created client; each create call replaces it.
     */
    private static RestClient instance = null;

    /**
     * The verb argument of sendRequest is compared with equals against these four; a verb matching
     * none gets no method set and no body.
     */
    protected static String postMethod = ResourceStringDecoder.decode(new byte[]{});
    protected static String getMethod = ResourceStringDecoder.decode(new byte[]{});
    protected static String putMethod = ResourceStringDecoder.decode(new byte[]{});
    protected static String deleteMethod = ResourceStringDecoder.decode(new byte[]{});

    public static RestClient create(final RequestSigner signer, final String baseUrl, final boolean sandbox) {
        RestClient client = new RestClient();
        client.setSigner(signer);
        if (baseUrl != null && baseUrl.length() > 0) {
            String url = baseUrl;
            if (url.substring(url.length() - 1).equals("/")) {
                url = url.substring(0, url.length() - 1);
            }
            client.setBaseUrl(url);
        }
        client.setSandboxMode(sandbox);
        instance = client;
        return client;
    }

    private void setSigner(final RequestSigner signer) {
        this.signer = signer;
    }

    private String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(final String url) {
        baseUrl = url;
    }

    public String sendRequest(final String requestUrl, final String verb, final Map<String, String> dictionary,
            final String content, final Map<String, String> header) throws TemplateException, IOException {
        String output = null;
        // Error 1005 carries the missing base URL as its argument.
        if (getBaseUrl() == null || getBaseUrl().length() == 0) {
            throw new TemplateException(1005, new String[] { getBaseUrl() });
        }
        StringBuilder builder = new StringBuilder(getBaseUrl()).append(requestUrl);

        // The first key gets "?" and the rest "&": a map {a=1, b=2} gives "?a=1&b=2", in the map's
        // iteration order.
        int index = 0;
        if (dictionary.keySet().size() > 0) {
            for (String key : dictionary.keySet()) {
                String url = "&";
                if (index == 0) {
                    url = "?";
                }
                builder.append(url).append(key).append("=").append(dictionary.get(key));
                index++;
            }
        }

        // For GET the signer may append to builder, which is why signing comes before the URL
        // object is created; for POST and PUT, applyHeaders later refills this map from the body.
        Map<String, String> heads = new HashMap<String, String>();
        if (verb.equals(getMethod) && signer != null) {
            signer.applySignature(builder, heads);
        }

        URL urlObj = null;
        try {
            // A malformed URL becomes a TemplateException with code 0.
            urlObj = new URL(builder.toString());
        } catch (Exception e) {
            throw new TemplateException(0, e.getMessage());
        }

        // The request id is the formatted current time, a comma and a random UUID; it is sent on
        // GET and must come back unchanged, and its two parts also feed the response signature
        // check.
        String guid = UUID.randomUUID().toString();
        DateFormat df = new SimpleDateFormat(ResourceStringDecoder.decode(new byte[]{}));
        Date now = Calendar.getInstance().getTime();
        String currentTime = df.format(now);
        String requestId = currentTime + "," + guid;

        HttpsURLConnection conn = null;
        try {
            // A URL that does not open an HttpsURLConnection fails this cast with
            // ClassCastException, which the last catch turns into code 999.
            conn = (HttpsURLConnection) urlObj.openConnection();
            // 0 means no connect timeout, so connecting waits indefinitely.
            conn.setConnectTimeout(0);

            conn.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
            conn.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), UserAgent.getUserAgent());

            if (verb.equals(getMethod)) {
                conn.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), requestId);

                conn.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}));
            } else if (verb.equals(postMethod)) {
                // The body is a String; signature headers are applied before the method is set and
                // the output stream opened, since request properties cannot change once the
                // connection is open.
                final Object inputStream = content;
                applyHeaders(heads, conn, inputStream);
                conn.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}));
                conn.setDoOutput(true);

                final OutputStream wr1 = conn.getOutputStream();
                final BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(wr1, ResourceStringDecoder.decode(new byte[]{})));
                writer.write((String) inputStream);
                writer.flush();
                writer.close();
                wr1.close();
            } else if (verb.equals(putMethod)) {
                final Object inputStream = content;
                applyHeaders(heads, conn, inputStream);
                conn.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}));
                conn.setDoOutput(true);

                final OutputStream wr1 = conn.getOutputStream();
                final BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(wr1, ResourceStringDecoder.decode(new byte[]{})));
                writer.write((String) inputStream);
                writer.flush();
                writer.close();
                wr1.close();
            } else if (verb.equals(deleteMethod)) {
                conn.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}));
            }

            // For error statuses getInputStream throws IOException, which the IOException catch
            // turns into a TemplateException with the status code; the lines are joined without
            // separators, and the GET signature is checked against this joined text.
            final InputStream is = conn.getInputStream();
            final BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuilder response = new StringBuilder();
            while ((line = rd.readLine()) != null) {
                response.append(line);

            }
            rd.close();
            is.close();

            int code = conn.getResponseCode();

            // Only 200, 202 and 201 count as success.
            if (code != java.net.HttpURLConnection.HTTP_OK && code != java.net.HttpURLConnection.HTTP_ACCEPTED && code != 201) {
                throw new TemplateException(code, response.toString());
            } else {
                output = response.toString();

                if (verb.equals(getMethod)) {
                    // A missing or different echoed request id is rejected with 401.
                    final String field1 = conn.getHeaderField(ResourceStringDecoder.decode(new byte[]{}));
                    if (field1 == null || !field1.equals(requestId)) {
                        throw new TemplateException(401, ResourceStringDecoder.decode(new byte[]{}));
                    }

                    // verify the signature
                    final String signature = conn.getHeaderField(ResourceStringDecoder.decode(new byte[]{}));

                    if (signature == null) {
                        throw new TemplateException(401, ResourceStringDecoder.decode(new byte[]{}));
                    }
                    // get response charset
                    final String chartName = ResourceStringDecoder.decode(new byte[]{});

                    // get response body
                    byte[] outputBytes = output.getBytes(chartName);

                    if (outputBytes == null) {
                        throw new TemplateException(401, ResourceStringDecoder.decode(new byte[]{}));
                    }

                    // get timestamp and guid of the request
                    byte[] datebytes = currentTime.getBytes(ResourceStringDecoder.decode(new byte[]{}));
                    byte[] guidbytes = guid.getBytes(ResourceStringDecoder.decode(new byte[]{}));

                    // The signed bytes are body, then timestamp, then GUID: a 10-byte body, a
                    // t-byte timestamp and the 36-byte UUID text give 46 + t bytes, with the
                    // timestamp at offset 10 and the GUID at 10 + t.
                    byte[] signaturebytes = new byte[outputBytes.length + datebytes.length + guidbytes.length];
                    System.arraycopy(outputBytes, 0, signaturebytes, 0, outputBytes.length);
                    System.arraycopy(datebytes, 0, signaturebytes, outputBytes.length, datebytes.length);
                    System.arraycopy(guidbytes, 0, signaturebytes, outputBytes.length + datebytes.length,
                            guidbytes.length);
                    String validsig = signer.computeSignature(signaturebytes);
                    // verify signature
                    if (!validsig.equals(signature)) {
                        throw new TemplateException(401, ResourceStringDecoder.decode(new byte[]{}));
                    }
                }
            }
        } catch (TemplateException ex) {
            throw ex;
        } catch (IOException e) {
            // conn is null only when openConnection itself failed; then the IOException propagates
            // unchanged, otherwise the status code is attached.
            if (conn != null) {
                int code = conn.getResponseCode();
                throw new TemplateException(code, e.getMessage());
            } else {
                throw e;
            }

        } catch (Exception ex) {
            throw new TemplateException(999, ex.getMessage());
        }

        return output;
    }

    /**
     * The body, not the URL, is what gets signed; the map is cleared first so only the signer's
     * entries become request headers.
     */
    private void applyHeaders(final Map<String, String> headers, final HttpsURLConnection connection,
            final Object inputStream) {
        if (signer != null) {
            headers.clear();
            signer.applySignature(new StringBuilder((String) inputStream), headers);
            // add to request header
            for (String key : headers.keySet()) {
                connection.setRequestProperty(key, headers.get(key));
            }
        }
    }

    /**
     * null becomes "" before normalize.
     */
    public static String toNonNullString(final String s) {
        String result = "";
        if (s == null) {
        } else {
            result = s;
        }
        return normalize(result);
    }

    /**
     * l must be non-null, or toString throws NullPointerException.
     */
    public static String longToString(final Long l) {
        return normalize(l.toString());
    }

    private static String normalize(final String s) {
        String result = s;
        return result;
    }

    public void setSandboxMode(final boolean sandboxMode) {
        RestClient.sandboxMode = sandboxMode;
    }

}
