/*
 * Sends one HTTP request built from the subclass's URL, query, method and body, then passes the
 * status code, body bytes, body text and headers to overridable hooks in that order, leaving the
 * typed result in a field for callers. execute runs executeWithRetry, which repeats executeAttempt
 * on 503, 504 and 429 failures; executeAttempt calls buildUrl, then sendRequest, then reads
 * getResult. Two static flags are shared by all instances: verbose echoes traffic to standard
 * output, and methodFallbackUsed limits the reflective change to the connection's method list to
 * one try. A response body is checked for an error object before the text hooks run.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.internal.b.CaseOptions;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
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
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

abstract class AbstractRestRequest<T> extends BaseGraphRequest {

    /**
     * Static, so turning it on makes every request in the process print its URL, request body,
     * status and response body to standard output.
     */
    static boolean verbose = false;

    protected AbstractRestRequest(IGraphClient client) {
        this(client, null);
    }

    protected AbstractRestRequest(IGraphClient client, ODataQueryBuilder oDataQuery) {
        super(client, oDataQuery);
    }

    /**
     * Filled only through setResult, so the value returned by execute is whatever the subclass
     * stored while sendRequest ran its hooks.
     */
    T result;

    public T getResult() {
        return result;
    }

    protected void setResult(T result) {
        this.result = result;
    }

    /**
     * Always goes through the retry loop; callers wanting a single attempt would call
     * executeAttempt directly.
     */
    public T execute() {
        return executeWithRetry();
    }

    /**
     * Tries the request up to 3 times in case it failed with Http 503 error code, Http 504 error code or Http 429 error code.
     *
     * @return The result of the last request.
     */
    public T executeWithRetry() {
        // Counts failed attempts; it also sets the backoff exponent.
        int num = 0;
        while (true) {
            try {
                return executeAttempt(num);
            } catch (AsposeBadServerResponceException e) {
                if (e.getErrorCode() == 503 || e.getErrorCode() == 504 || e.getErrorCode() == 429) {
                    // With num at 0 and then 1, two retries happen; the third failure (num 2) is
                    // rethrown, giving three attempts in total.
                    if (num > 1) // two times only
                    {
                        throw e;
                    }
                    try {
                        // Waits 2^(num+1) seconds: 2000 ms after the first failure and 4000 ms
                        // after the second.
                        Thread.sleep((int) Math.pow(2.0, num + 1) * 1000); // 2, 4
                    } catch (InterruptedException e1) {
                    }
                    num++;
                } else {
                    throw e;
                }
            }
        }
    }

    /**
     * Applied after the built-in headers, so an entry with the same name replaces the built-in
     * value on the connection.
     */
    protected final Map<String, String> customHeaders = new HashMap<String, String>();

    protected String sendRequest(String initialUrl) {
        try {
            // Cleared at the start of each send so a value from an earlier response does not carry
            // over into this one.
            resourceIdValue = null;
            String queryString = buildQueryString();
            if (verbose) {
                System.out.println(ResourceStringDecoder.decode(new byte[]{}) + initialUrl);
            }

            // With an empty query string the URL is used unchanged; otherwise one of two format
            // patterns is picked depending on whether the URL already holds a "?$" query.
            URL url = new URL(StringHelper.isNullOrEmpty(queryString) ? initialUrl : initialUrl.contains("?$") ?
                    StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{initialUrl, queryString}) :
                    StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{initialUrl, queryString}));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            HttpUtility.applySslContext(conn);

            // The same getTimeout value, in milliseconds, limits both connecting and each read.
            conn.setReadTimeout(getTimeout());
            conn.setConnectTimeout(getTimeout());
            // The numeric mode is turned into its ModeEnum name and upper-cased to get the HTTP
            // verb.
            int method = getOffset();
            String methodName = StringHelper.toUpperCase(EnumExtensions.toString(ModeEnum.class, method));
            if (methodName.equals(ResourceStringDecoder.decode(new byte[]{}))) {
                try {
                    conn.setRequestMethod(
                            ResourceStringDecoder.decode(new byte[]{}));
                } catch (Exception e) {
                    // The fallback is tried once per process: if the verb is still rejected after
                    // the method list has been widened, the error propagates and, being an
                    // Exception rather than an IOException, is not wrapped.
                    if (methodFallbackUsed) {
                        throw e;
                    }

                    methodFallbackUsed = true;
                    allowRestrictedMethods(ResourceStringDecoder.decode(new byte[]{}));
                    conn.setRequestMethod(
                            ResourceStringDecoder.decode(new byte[]{}));
                }
            } else {
                conn.setRequestMethod(methodName);
            }

            // A multi-service provider, when present, takes precedence and is asked for a token
            // scoped to this request's endpoint; otherwise the single token provider is used.
            String token = (client.getMultipleServicesTokenProvider() != null ?
                    client.getMultipleServicesTokenProvider().getAccessToken(getEndpoint()) :
                    client.getTokenProvider().getAccessToken()).getToken();

            String headerValue = StringHelper.concat(new String[]{});
            conn.setRequestProperty(
                    ResourceStringDecoder.decode(new byte[]{}),
                    headerValue);

            conn.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));

            String nextLink = this.getNextLink();
            if (nextLink == null) {
                nextLink = "";
            }
            // The paging header is sent only when getNextLink returns non-blank text; null and
            // whitespace are both skipped.
            if (!"".equals(StringHelper.trim(nextLink))) {
                conn.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), this.getNextLink());
            }

            // A non-empty string from getBaseNamespace replaces the getRequestBody bytes and is
            // encoded with the library's default encoding.
            String requestBody = getBaseNamespace();
            byte[] body = getRequestBody();
            if (!StringHelper.isNullOrEmpty(requestBody)) {
                if (verbose) {
                    System.out.println(ResourceStringDecoder.decode(new byte[]{}) +
                            this.getClass().getSimpleName() + ResourceStringDecoder.decode(new byte[]{}));
                    System.out.println(ResourceStringDecoder.decode(new byte[]{}) + requestBody);
                }
                body = Encodings.getEncoding().getBytes(requestBody);
            }

            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setRequestProperty(
                    ResourceStringDecoder.decode(new byte[]{}),
                    UUID.randomUUID().toString());
            conn.setRequestProperty(
                    ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));
            // add custom headers to request
            for (String key : customHeaders.keySet()) {
                // Runs before the connection is opened, because request properties cannot be set
                // after connecting.
                conn.setRequestProperty(key, customHeaders.get(key));
            }

            // Output is enabled only when there is a body, so requests with no body send no
            // content-length or content-type from here.
            if (body.length > 0) {
                conn.setDoOutput(true);
                conn.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), "" + body.length);
                // Text that starts with "{" is treated as JSON for the content-type header; raw
                // bytes or other text get the second type.
                if (requestBody != null && requestBody.startsWith("{")) {
                    conn.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}),
                            ResourceStringDecoder.decode(new byte[]{}));
                }
                else {
                    conn.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}),
                            ResourceStringDecoder.decode(new byte[]{}));
                }

                OutputStream outStream = conn.getOutputStream();
                try {
                    outStream.write(body, 0, body.length);
                }
                finally {
                    outStream.flush();
                    outStream.close();
                }
            }

            conn.connect();

            // throw AsposeBadServerResponceException in case of error
            if (conn.getResponseCode() >= 400) {
                throw new AsposeBadServerResponceException(conn.getResponseCode(),
                        StringHelper.format(
                                ResourceStringDecoder.decode(new byte[]{}), new Object[]{"Operation failed."
                                , conn.getResponseCode() + "/" + conn.getResponseMessage()
                                , readText(conn.getErrorStream())}));
            }

            // Hooks run in a fixed order: status code, raw bytes, then, after the error check, the
            // decoded text and finally the headers.
            onStatusCode(conn.getResponseCode());

            // get response content
            byte[] contentBytes = readStream(conn.getInputStream());
            onResponseBody(contentBytes);

            // Always decoded as UTF-8 whatever charset the response declares.
            String contentStr = new String(contentBytes, StandardCharsets.UTF_8);
            if (verbose) {
                System.out.println(ResourceStringDecoder.decode(new byte[]{}) + conn.getResponseCode());
                System.out.println(ResourceStringDecoder.decode(new byte[]{}) + this.getClass().getSimpleName()
                        + ResourceStringDecoder.decode(new byte[]{}));
                System.out.println(ResourceStringDecoder.decode(new byte[]{}) + contentStr);
            }

            // A blank body skips error parsing; a body with an error object throws even though the
            // HTTP status was below 400.
            if (!"".equals(StringHelper.trim(contentStr))) {
                AsposeException error = parseError(contentStr, null);
                if (error != null) {
                    // throw Exception found in response.
                    throw error;
                }
            }

            onResponseText(contentStr);
            onResponseHeaders(conn.getHeaderFields());
            return contentStr;
        }
        catch (IOException e) {
            // Network and stream failures surface as AsposeException, which the retry loop does
            // not catch, so they are never retried.
            throw new AsposeException(e);
        }
    }

    /**
     * The argument only feeds nothing here; the URL comes from buildUrl each time, so retries
     * rebuild it.
     */
    protected T executeAttempt(int length) {
        String path = buildUrl();
        sendRequest(path);
        return this.getResult();
    }


    /**
     * Shared by all instances and set before the reflective change, so a later failure in any
     * request will not attempt it again.
     */
    static boolean methodFallbackUsed = false;

    // Adds entries to a static String[] field of HttpURLConnection, clearing its final modifier first.
    private static void allowRestrictedMethods(String... toAdd) {
        try {
            Field methodsField = HttpURLConnection.class.getDeclaredField(ResourceStringDecoder.decode(new byte[]{}));

            Field modifiersField = Field.class.getDeclaredField(ResourceStringDecoder.decode(new byte[]{}));
            modifiersField.setAccessible(true);
            // Clears FINAL on the target field's modifiers so the following set call can replace
            // the static array.
            modifiersField.setInt(methodsField, methodsField.getModifiers() & ~Modifier.FINAL);

            methodsField.setAccessible(true);

            String[] oldMethods = (String[]) methodsField.get(null);
            // A LinkedHashSet keeps the existing order and drops names already present, so
            // repeated additions do not duplicate entries.
            Set<String> methodsSet = new LinkedHashSet<String>(Arrays.asList(oldMethods));
            methodsSet.addAll(Arrays.asList(toAdd));
            String[] newMethods = methodsSet.toArray(new String[0]);

            methodsField.set(null/*static field*/, newMethods);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * Reads until end of stream in 4096-byte chunks; an empty response yields a zero-length array.
     */
    private static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while((len = in.read(buffer)) != -1){
            bout.write(buffer, 0, len);
        }
        return bout.toByteArray();
    }

    private static String readText(InputStream is)
    {
        // A missing error stream gives an empty string, so the failure message still formats.
        if(is == null)
        {
            return "";
        }
        // The reader uses the platform default charset, unlike the UTF-8 decoding of successful
        // bodies.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line;
        try
        {
            while ((line = br.readLine()) != null) {
                // Every line, including the last, ends with the library newline, so the text ends
                // with a trailing newline.
                sb.append(line).append(CaseOptions.newLine());
            }
        }
        catch (IOException ignored)
        {
        }

        return sb.toString();
    }

    /**
     * Tries to parse an error from the response content and returns an AsposeException if found.
     *
     * @param contentStr The response content.
     * @param ex Optional extra text appended to the message.
     * @return the exception, or null if none was found.
     */
    private final AsposeException parseError(String contentStr, TextBuffer ex) {
        try {
            JsonReader reader = new JsonReader(contentStr);
            // Content without the error key, including any non-JSON text, is treated as a normal
            // response.
            if (!(reader.hasKey(ResourceStringDecoder.decode(new byte[]{})))) {
                return null;
            }

            String errorMsg = reader.getObject(ResourceStringDecoder.decode(new byte[]{}))
                    .getString(ResourceStringDecoder.decode(new byte[]{}));
            // Messages listed in warnings are not treated as errors, so the response reaches the
            // hooks as usual.
            if(warnings.containsItem(errorMsg))
            {
                return null;
            }

            return new AsposeBadServerResponceException(
                    StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{errorMsg
                            , reader.getObject(ResourceStringDecoder.decode(new byte[]{}))
                                    .getString(ResourceStringDecoder.decode(new byte[]{}))
                            , (ex != null ? ex.toString() : "")}));
        } catch (Exception e) {
            return null;
        }
    }
}
