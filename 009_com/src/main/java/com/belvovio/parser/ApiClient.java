/*
 * Sends HTTP requests to a base URL over HTTPS and returns the response body as one string. create
 * builds a client, trims one trailing slash from the base URL and records the client as the static
 * current instance. request then builds the URL with query parameters, lets the optional signer
 * add to it or to headers, writes a body for POST and PUT, and reads the reply. For GET it also
 * sends a nonce header, and it accepts the body only when the reply echoes that nonce and carries
 * a signature equal to one the signer computes. Failures surface as ParserException with an HTTP
 * or internal code.
 */
package com.belvovio.parser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

class ApiClient {
    /**
     * Stored without a trailing slash by create, so endpoints are appended directly and must
     * supply their own leading separator.
     */
    private String baseUrl = null;
    private StringEncoder signer = null;
    /**
     * Static, so setVerbose on any client changes the value for every instance.
     */
    private static boolean verbose;
    /**
     * Each create call overwrites this with the newest client.
     */
    private static ApiClient current = null;

    protected static String postMethod = "POST";
    protected static String getMethod = "GET";
    protected static String putMethod = "PUT";
    protected static String deleteMethod = "DELETE";

    public static ApiClient create(StringEncoder signer, String baseUrl, boolean verbose) {
        ApiClient client = new ApiClient();
        client.setSigner(signer);

        if (baseUrl != null && baseUrl.length() > 0) {
            if (baseUrl.substring(baseUrl.length() - 1).equals("/")) {
                baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            }
            client.setBaseUrl(baseUrl);
        }

        client.setVerbose(verbose);
        current = client;
        return client;
    }

    private void setSigner(StringEncoder signer) {
        this.signer = signer;
    }

    private String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * encodedParams must be non-null because its key set is read unconditionally; headedParams is
     * never read. httpMethod is compared with the four method fields, and any other value sends
     * the connection's default method with no body and no nonce header.
     */
    public String request(String apiEndPoint, String httpMethod, Map<String, String> encodedParams,
                          String postData, Map<String, String> headedParams)
            throws ParserException, IOException {
        // Checked on every call because the public setBaseUrl can store null or empty after
        // create.
        if (getBaseUrl() == null || getBaseUrl().length() == 0) {
            String[] args = {getBaseUrl()};
            throw new ParserException(1005, args);
        }

        StringBuilder requestUrl = new StringBuilder(getBaseUrl()).append(apiEndPoint);

        // The first key gets '?' and every later key gets '&', so {a=1, b=2} gives "?a=1&b=2".
        // Order follows the map's iteration order, and values are appended exactly as given, so
        // callers pass values that are already encoded.
        if (encodedParams.keySet().size() > 0) {
            int i = 0;
            for (String key : encodedParams.keySet()) {
                String delim = "&";
                if (i == 0)
                    delim = "?";

                requestUrl.append(delim).append(key).append("=").append(encodedParams.get(key));

                i++;
            }
        }

        // For GET the signer fills this from the URL. For POST and PUT, applyParams clears and
        // refills it, and only on those two methods are its entries sent as headers.
        HashMap<String, String> SignedParams = new HashMap<String, String>();
        if (httpMethod.equals(getMethod) && signer != null)
            signer.appendTo(requestUrl, SignedParams);

        HttpsURLConnection urlConnection = null;
        URL url = null;

        // A malformed URL becomes a ParserException with code 0 and the parser's message.
        try {
            url = new URL(requestUrl.toString());
        } catch (Exception exp) {
            throw new ParserException(0, exp.getMessage());
        }

        try {
            String requestId = UUID.randomUUID().toString();
            // The pattern gives month, day, two-digit year, 12-hour hour and minute, so the value
            // changes once a minute. Joined with the random request id, it forms the nonce.
            String timeStamp = new SimpleDateFormat("MMddyyhhmm").format(Calendar.getInstance().getTime());

            String apiKeyToCompare = timeStamp + "," + requestId;

            // The cast requires an https URL. Another scheme fails with ClassCastException, which
            // the last catch turns into code 999.
            urlConnection = (HttpsURLConnection) url.openConnection();

            // Zero means no connect timeout, so a connect that never completes blocks without
            // limit.
            urlConnection.setConnectTimeout(0);
            urlConnection.setRequestProperty("Content-Type", "application/xml");
            urlConnection.setRequestProperty("User-agent", ClientInfo.getUserAgent());

            if (httpMethod.equals(getMethod)) {
                urlConnection.setRequestProperty("nonce", apiKeyToCompare);
                urlConnection.setRequestMethod("GET");
            } else if (httpMethod.equals(postMethod)) {
                String data = postData;

                // Signer headers are set before getOutputStream because request properties cannot
                // be changed once the connection is opened for writing.
                applyParams(SignedParams, urlConnection, data);

                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // A null postData throws NullPointerException here or in applyParams, and the last
                // catch reports it as code 999.
                writer.write(data);
                writer.flush();
                writer.close();
                os.close();
            } else if (httpMethod.equals(putMethod)) {
                String data = postData;

                applyParams(SignedParams, urlConnection, data);

                urlConnection.setRequestMethod("PUT");
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(data);
                writer.flush();
                writer.close();
                os.close();
            } else if (httpMethod.equals(deleteMethod)) {
                urlConnection.setRequestMethod("DELETE");
            }

            // For status codes of 400 and above, getInputStream throws IOException. Those replies
            // therefore go through the IOException handler, not the status check below.
            InputStream inputStream = urlConnection.getInputStream();

            BufferedReader bufReader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuilder accum = new StringBuilder();
            String line;

            // readLine drops line terminators, so a multi-line body is joined without newlines,
            // and the signature is checked against that joined text. The reader uses the platform
            // default charset.
            while ((line = bufReader.readLine()) != null) {
                accum.append(line);
            }

            bufReader.close();
            inputStream.close();

            int mCode = urlConnection.getResponseCode();

            // Only 200, 201 and 202 count as success. Any other status that does not throw, such
            // as 204, ends in the ParserException below with the body as its message.
            if (mCode == HttpURLConnection.HTTP_OK || mCode == HttpURLConnection.HTTP_ACCEPTED || mCode == HttpURLConnection.HTTP_CREATED) {
                String response = accum.toString();

                if (httpMethod.equals(getMethod)) {
                    String receivedNonce = urlConnection.getHeaderField("nonce");

                    // Each failed step of the check raises the same 401 "not allowed" error: a
                    // missing or different nonce, a missing signature, or a signature that does
                    // not match. The body is returned only when every step passes.
                    if (receivedNonce != null && receivedNonce.equals(apiKeyToCompare)) {
                        String receivedSignature = urlConnection.getHeaderField("signature");

                        if (receivedSignature != null) {
                            byte[] buffer = response.getBytes("utf8");

                            if (buffer != null) {
                                byte[] ticks = timeStamp.getBytes("utf8");

                                byte[] rid = requestId.getBytes("utf8");

                                // Sized to hold the body, timestamp and request id bytes together.
                                // signer.toText turns the buffer into the text that is compared
                                // with the received signature header.
                                byte[] forcomparebuffer = new byte[buffer.length + ticks.length + rid.length];

                                System.arraycopy(buffer, 0, forcomparebuffer, 0, buffer.length);
                                System.arraycopy(ticks, 0, forcomparebuffer, 0, ticks.length);
                                System.arraycopy(rid, 0, forcomparebuffer, 0, rid.length);

                                String calculatedSignature = signer.toText(forcomparebuffer);

                                if (!calculatedSignature.equals(receivedSignature))
                                    throw new ParserException(401, "not allowed");

                            } else
                                throw new ParserException(401, "not allowed");
                        } else {
                            throw new ParserException(401, "not allowed");
                        }
                    } else
                        throw new ParserException(401, "not allowed");
                }

                return response;
            }

            throw new ParserException(mCode, accum.toString());
        } catch (ParserException error) {
            throw error;
        } catch (IOException exp1) {
            // Once a connection exists, the HTTP status becomes the error code; a 404 reply, for
            // example, yields ParserException(404, message). A failure before the connection
            // exists propagates as the raw IOException.
            if (urlConnection != null) {
                int mCode = urlConnection.getResponseCode();
                throw new ParserException(mCode, exp1.getMessage());
            } else
                throw exp1;
        } catch (Exception exp2) {
            throw new ParserException(999, exp2.getMessage());
        }
    }

    /**
     * Without a signer this does nothing. Otherwise it clears the map, lets the signer fill it
     * from a copy of the body, and copies each entry into a request header. postData is cast to
     * String, so callers must pass the body text.
     */
    private void applyParams(Map<String, String> headedParams, HttpsURLConnection urlConnection, Object postData) {
        if (signer != null) {
            headedParams.clear();
            signer.appendTo(new StringBuilder((String) postData), headedParams);
            for (String key : headedParams.keySet()) {
                urlConnection.setRequestProperty(key, headedParams.get(key));
            }
        }
    }

    /**
     * Maps null to the empty string, so the result is never null. encode returns its input
     * unchanged.
     */
    public static String urlEncode(String str) {
        if (str == null) str = "";
        return encode(str);
    }

    /**
     * value must be non-null because toString is called on it.
     */
    public static String toUrlString(Long value) {
        return encode(value.toString());
    }

    private static String encode(String str) {
        return str;
    }

    public void setVerbose(boolean value) {
        verbose = value;
    }
}
