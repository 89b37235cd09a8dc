/*
 * Sends one HTTP request for a Graph-style API call and turns the response into text, a stored
 * body and possible exceptions. executeWithRetry calls executeAttempt, which builds the URL and
 * passes it to sendRequest; failures with status 503, 504 or 429 are retried. sendRequest opens an
 * HttpURLConnection, sets the method, token and headers, and writes the body. It then reads the
 * reply, raises an exception for status 400 and above or for an error object in the JSON, and
 * hands the result to inherited hooks. The static verbose flag and methodsPatched are shared by
 * every request in the process.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.system.EnumExtensions;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

abstract class ApiRequest<T> extends GraphRequest {
    /**
     * Static, so turning it on makes every request print its URL, bodies and status to standard
     * output.
     */
    static boolean verbose = false;
    T result;

    protected ApiRequest(IGraphClient client) {
        this(client, null);
    }

    protected ApiRequest(IGraphClient client, ODataQueryBuilder queryBuilder) {
        super(client, queryBuilder);
    }

    public T getResult() {
        return this.result;
    }

    protected void setResult(T result) {
        this.result = result;
    }

    /**
     * Makes at most three attempts, numbered 0, 1 and 2, waiting 2^(attempt+1) seconds between
     * them: 2 s after the first failure, 4 s after the second. The third failure is rethrown.
     */
    public T executeWithRetry() {
        int attempt = 0;
        while (true) {
            try {
                return executeAttempt(attempt);
            } catch (AsposeBadServerResponceException ex) {
                // Retry on 503 or 504 or 429
                if (ex.getErrorCode() == 503 || ex.getErrorCode() == 504 || ex.getErrorCode() == 429) {
                    // At attempt 2 this is true, so no third sleep happens.
                    if (attempt > 1) {
                        // give up after the third failed attempt
                        throw ex;
                    }
                    // An interrupt during the wait is swallowed and the next attempt runs at once.
                    try {
                        int ms = (int) Math.pow(2, attempt + 1);
                        Thread.sleep(ms * 1000);
                    } catch (InterruptedException ignored) {
                    }
                    attempt++;
                } else {
                    // other status codes are not retried
                    throw ex;
                }
            }
        }
    }

    /**
     * Extra per-instance headers, applied after the built-in ones in sendRequest so a same-named
     * entry here replaces them.
     */
    protected final Map<String, String> headers = new java.util.HashMap<>();

    protected String sendRequest(String url) {
        try {
            // Cleared at the start of every send so a value from an earlier call does not carry
            // over.
            this.resourceId = null;
            String query = buildQueryString();
            if (verbose) {
                System.out.println(StringDecoder.decodeString(new byte[]{}) + url);
            }
            // The query is appended with one of two formats, chosen by whether the URL already
            // contains "?$"; an empty query leaves the URL unchanged.
            String queryUrl = StringHelper.isNullOrEmpty(query) ? url : url.contains("?$") ? StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{url, query}) : StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{
                url, query
            });
            HttpURLConnection connection = (HttpURLConnection) new URL(queryUrl).openConnection();
            HttpUtility.applySslContext(connection);
            connection.setReadTimeout(getTimeout());
            connection.setConnectTimeout(getTimeout());
            // The request method comes from the upper-cased SecurityMode name of getPageSize().
            String stringValue = StringHelper.toUpperCase(EnumExtensions.toString(SecurityMode.class, this.getPageSize()));
            if (stringValue.equals(StringDecoder.decodeString(new byte[]{}))) {
                try {
                    connection.setRequestMethod(StringDecoder.decodeString(new byte[]{}));
                } catch (Exception ex) {
                    // The patch is tried only once per process; if setting the method fails again
                    // after patching, the exception propagates.
                    if (methodsPatched) {
                        throw ex;
                    }
                    methodsPatched = true;
                    allowMethods(new String[]{StringDecoder.decodeString(new byte[]{})});
                    connection.setRequestMethod(StringDecoder.decodeString(new byte[]{}));
                }
            } else {
                connection.setRequestMethod(stringValue);
            }
            // A multi-service provider, when present, is asked for a token for this request's
            // endpoint; otherwise the single token provider is used.
            String accessTokenStr = (client.getMultipleServicesTokenProvider() != null
                    ? client.getMultipleServicesTokenProvider().getAccessToken(getEndpoint())
                    : client.getTokenProvider().getAccessToken()).getToken();
            String bearerAuth = com.aspose.ms.System.StringHelper.concat(new String[] {});
            connection.setRequestProperty(StringDecoder.decodeString(new byte[]{}), bearerAuth);
            connection.setRequestProperty(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            String nextLink = getNextLink();
            // Null is normalised to "" so trim is never given null; the header is added only for a
            // non-blank value.
            if ((nextLink == null)) {
                nextLink = "";
            }
            if (!"".equals(StringHelper.trim(nextLink))) {
                connection.setRequestProperty(StringDecoder.decodeString(new byte[]{}), getNextLink());
            }
            // Non-empty text from getHttpMethod takes precedence over getBody and is sent as UTF-8
            // bytes.
            String jsonBody = getHttpMethod();
            byte[] bodyData = getBody();
            if (!StringHelper.isNullOrEmpty(jsonBody)) {
                if (verbose) {
                    System.out.println(StringDecoder.decodeString(new byte[]{}) + getClass().getSimpleName() + StringDecoder.decodeString(new byte[]{}));
                    System.out.println(StringDecoder.decodeString(new byte[]{}) + jsonBody);
                }
                bodyData = Encoding.getUTF8().encode(jsonBody);
            }
            connection.setUseCaches(false);
            connection.setDoInput(true);
            // A fresh UUID is generated on every send, so each retry carries a different value.
            connection.setRequestProperty(StringDecoder.decodeString(new byte[]{}), java.util.UUID.randomUUID().toString());
            connection.setRequestProperty(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
            
            for (String key : headers.keySet()) {
                connection.setRequestProperty(key, headers.get(key));
            }
            
            // Output is enabled only when there are body bytes; the content type depends on
            // whether the body text begins with "{".
            if (bodyData.length > 0) {
                connection.setDoOutput(true);
                connection.setRequestProperty(StringDecoder.decodeString(new byte[]{}), "" + bodyData.length);
                if (jsonBody.startsWith("{")) {
                    connection.setRequestProperty(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                } else {
                    connection.setRequestProperty(StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{}));
                }
                // Flush and close run in the finally block even if the write throws.
                OutputStream os = connection.getOutputStream();
                try {
                    os.write(bodyData, 0, bodyData.length);
                } finally {
                    os.flush();
                    os.close();
                }
            }
            connection.connect();
            // Any status from 400 upward throws with the status code attached, which is what
            // executeWithRetry checks when deciding whether to retry.
            if (connection.getResponseCode() >= 400) {
                throw new AsposeBadServerResponceException(
                    connection.getResponseCode(),
                    StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{"Operation failed.", connection.getResponseCode() + "/" + connection.getResponseMessage(), readErrorStream(connection.getErrorStream())})
                );

            }
            handleStatusCode(connection.getResponseCode());
            // The whole response is buffered in memory before it is decoded as UTF-8.
            byte[] body = readStream(connection.getInputStream());
            setBody(body);
            String json = new String(body, java.nio.charset.StandardCharsets.UTF_8);
            if (verbose) {
                System.out.println(StringDecoder.decodeString(new byte[]{}) + connection.getResponseCode());
                System.out.println(StringDecoder.decodeString(new byte[]{}) + getClass().getSimpleName() + StringDecoder.decodeString(new byte[]{}));
                System.out.println(StringDecoder.decodeString(new byte[]{}) + json);
            }
            // A blank body skips error parsing. Otherwise a JSON error object is thrown even on a
            // 2xx status.
            if (!"".equals(StringHelper.trim(json))) {
                AsposeException error = parseError(json, null);
                if (error != null) {
                    throw error;
                }
            }
            // The response text goes to setContentType, and the header fields then go to
            // handleHeaders.
            setContentType(json);
            handleHeaders(connection.getHeaderFields());
            return json;
        } catch (IOException e) {
            throw new AsposeException(e);
        }
    }

    /**
     * The attempt number is not used here. sendRequest never calls setResult, so the value
     * returned is whatever the result field holds after the call.
     */
    protected T executeAttempt(int attempt) {
        String url = buildUrl();
        sendRequest(url);
        return getResult();
    }

    static boolean methodsPatched = false;
    /**
     * Uses reflection to clear the final modifier on a static array field of HttpURLConnection,
     * then replaces it with a merged array. The LinkedHashSet keeps the old order, appends new
     * names and drops duplicates. Reflection failures become IllegalStateException.
     */
    private static void allowMethods(String... methods) {
        try {
            Field methodsField = HttpURLConnection.class.getDeclaredField(StringDecoder.decodeString(new byte[]{}));
            Field modifiersField = Field.class.getDeclaredField(StringDecoder.decodeString(new byte[]{}));
            modifiersField.setAccessible(true);
            modifiersField.setInt(methodsField, methodsField.getModifiers() & ~Modifier.FINAL);

            methodsField.setAccessible(true);

            String[] oldMethods = (String[]) methodsField.get(null);
            Set<String> methodsSet = new LinkedHashSet<>(Arrays.asList(oldMethods));
            methodsSet.addAll(Arrays.asList(methods));
            String[] newMethods = methodsSet.toArray(new String[0]);

            methodsField.set(null/*static field*/, newMethods);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * Reads in 4096-byte chunks until read returns -1; an empty stream gives an empty array.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int nRead;
        byte[] data = new byte[4096];
        while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
            buffer.write(data, 0, nRead);
        }
        return buffer.toByteArray();
    }

    /**
     * A null stream gives "". Each line is followed by the platform newline, and an IOException
     * ends reading, returning the lines read so far.
     */
    private static String readErrorStream(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line + com.aspose.email.internal.b.Environment.getNewLine());
            }
        } catch (IOException e) {
            // ignore
        }
        return sb.toString();
    }

    /**
     * Returns null when the JSON lacks the error key, when its code is listed in errors, or when
     * parsing throws for any reason, so non-JSON bodies pass through. Because sendRequest passes
     * null for inputJson, the last message part is always empty.
     */
    private final AsposeException parseError(String json, TextBuilder inputJson) {
        try {
            ContactSourceEntry resultsJson = new ContactSourceEntry(json);
            if (!resultsJson.has(StringDecoder.decodeString(new byte[]{}))) {
                return null;
            }
            String code = resultsJson.getObject(StringDecoder.decodeString(new byte[]{})).getString(StringDecoder.decodeString(new byte[]{}));
            if (errors.containsItem(code)) {
                return null;
            }
            return new AsposeBadServerResponceException(StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                    new Object[]{code,
                    resultsJson.getObject(StringDecoder.decodeString(new byte[]{})).getString(StringDecoder.decodeString(new byte[]{})), inputJson != null ? inputJson.toString() : ""}
                )
            );
        } catch (Exception ignored) {
            return null;
        }
    }

}
