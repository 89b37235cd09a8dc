/*
 * Runs a typed request against a Graph service over HttpURLConnection: execute retries on
 * throttling or unavailability, fetchPage builds the URL and sends it, sendRequest performs the
 * HTTP exchange, and the subclass's handleResponse stores the parsed value that getResult returns.
 * Subclasses supply the method code through getVersion, a header value, the payload and the
 * response parsing. sendRequest raises errors for status codes of 400 and above and for bodies
 * that carry an error object. A one-time reflection patch lets HttpURLConnection accept a method
 * name that setRequestMethod rejects.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.LineSeparator;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ConfigOptions;
import com.aspose.email.system.EnumExtensions;

import java.io.BufferedReader;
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
import java.util.Set;

abstract class GraphRequest<T> extends GraphRequestBase {
    /**
     * Set only through setResult, normally from handleResponse, and it keeps its last value
     * between calls.
     */
    T result;

    protected GraphRequest(IGraphClient client) {
        super(client);
    }

    public T getResult() {
        return result;
    }

    protected void setResult(T result) {
        this.result = result;
    }

    public T execute() {
        // count is the attempt index: codes 503, 504 and 429 are retried after 2 s when count is 0
        // and after 4 s when count is 1 (2^(count+1) seconds), and on count 2 the exception is
        // rethrown, giving at most three attempts. Any other code is rethrown at once.
        for (int count = 0; ; ++count) {
            try {
                return fetchPage(count);
            } catch (AsposeBadServerResponceException ex) {
                if (ex.getErrorCode() == 503 || ex.getErrorCode() == 504 || ex.getErrorCode() == 429) {
                    if (count > 1)
                        throw ex;

                    try {
                        int delay2 = (int) Math.pow(2, count + 1);

                        System.out.println(ResourceStringDecoder.decode(new byte[]{}) + ex.getErrorCode() + ")"
                                + ResourceStringDecoder.decode(new byte[]{}) + (count + 1)
                                + ResourceStringDecoder.decode(new byte[]{}) + delay2 + "");

                        // delay2 is in seconds, so it is scaled to milliseconds for sleep.
                        Thread.sleep(delay2 * 1000);
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
                throw ex;
            }
        }
    }

    protected T fetchPage(int pageNumber) {
        String url = buildUrl();

        String response = sendRequest(url);

        handleResponse(response);

        // The value returned is whatever handleResponse stored through setResult.
        return getResult();
    }

    /**
     * Static, so the reflection patch is tried at most once per loaded class; a later rejection of
     * the same method is rethrown instead of patching again.
     */
    static boolean patchFallbackUsed = false;

    // adds request methods to the list HttpURLConnection accepts, via reflection
    @SuppressWarnings("unchecked")
    private static void allowRequestMethods(String... methods) {
        try {
            Field fieldMethods = HttpURLConnection.class.getDeclaredField
                    (ResourceStringDecoder.decode(new byte[]{}));

            Field fieldModifiers = Field.class.getDeclaredField
                    (ResourceStringDecoder.decode(new byte[]{}));

            fieldModifiers.setAccessible(true);

            // Clearing FINAL on the field's own modifiers is what lets the set call at the end
            // replace the static final array.
            fieldModifiers.setInt(fieldMethods, fieldMethods.getModifiers() & ~Modifier.FINAL);
            fieldMethods.setAccessible(true);

            String[] oldMethods = (String[]) fieldMethods.get(null);

            // The LinkedHashSet keeps the existing order, appends the new names and ignores names
            // already present.
            Set<String> methodsSet = new LinkedHashSet<String>(Arrays.asList(oldMethods));
            methodsSet.addAll(Arrays.asList(methods));
            String[] newMethods = methodsSet.toArray(new String[0]);

            fieldMethods.set(null, newMethods);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unused")
    protected String sendRequest(String url) {
        try {
            errorMessage = null;

            String query = getQueryString();

            // Without a query string the URL is used as is; otherwise URL and query are combined
            // through a fixed format pattern.
            if (StringHelper.isNullOrEmpty(query))
                query = url;
            else
                query = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{url, query});

            HttpURLConnection connection = (HttpURLConnection) new URL(query).openConnection();

            connection.setReadTimeout(getTimeout());
            connection.setConnectTimeout(getTimeout());

            // The int from getVersion is mapped to a name through EnumRegistry and the upper-cased
            // name becomes the HTTP method; both request classes shown return 1.
            String whold = StringHelper.toUpperInvariant(EnumExtensions.toString(EnumRegistry.class, getVersion()));

            // One specific method name takes a guarded path: if setRequestMethod throws, the
            // accepted-method list is patched once and the call is retried.
            if (whold.equals(ResourceStringDecoder.decode(new byte[]{}))) {
                try {
                    connection.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}));
                } catch (Exception ex) {
                    if (patchFallbackUsed)
                        throw ex;

                    patchFallbackUsed = true;
                    allowRequestMethods(ResourceStringDecoder.decode(new byte[]{}));
                    connection.setRequestMethod(ResourceStringDecoder.decode(new byte[]{}));
                }
            } else {
                connection.setRequestMethod(whold);
            }


            // With a multiple-services provider the token is requested for this request's base
            // path; otherwise the single provider's token is used.
            String token = client.getMultipleServicesTokenProvider() != null ?
                    client.getMultipleServicesTokenProvider().getAccessToken(getBasePath()).getToken() :
                    client.getTokenProvider().getAccessToken().getToken();


            token = StringHelper.concat(new String[]{});

            connection.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), token);

            // The value of getRequestBody is sent as a request header, not as the body, and only
            // when non-blank; null counts as blank.
            String tmp2 = getRequestBody();

            String requestBody = tmp2;
            if (requestBody == null)
                requestBody = "";

            tmp2 = requestBody;

            if (!"".equals(StringHelper.trim(tmp2))) {

                connection.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), getRequestBody());
            }

            tmp2 = getPayload();

            String payload = tmp2;

            // The body comes from getPayload as UTF-8; a null or empty payload leaves bytes empty,
            // so no output stream is opened and no length header is set.
            byte[] bytes = new byte[0];

            if (!StringHelper.isNullOrEmpty(payload))
                bytes = TextEncoding.getUtf8().getBytes(payload);

            connection.setUseCaches(false);

            connection.setDoInput(true);
            connection.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}),
                    ResourceStringDecoder.decode(new byte[]{}));


            if (bytes.length > 0) {
                connection.setDoOutput(true);


                // The length header is the UTF-8 byte count, not the character count: a
                // three-character payload with one two-byte character gives 4.
                connection.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}), "" + bytes.length);


                connection.setRequestProperty(ResourceStringDecoder.decode(new byte[]{}),
                        ResourceStringDecoder.decode(new byte[]{}));


                OutputStream ostream = connection.getOutputStream();

                // The stream is flushed and closed in finally even if write throws.
                try {
                    ostream.write(bytes, 0, bytes.length);
                } finally {
                    ostream.flush();

                    ostream.close();
                }

            }

            connection.connect();

            // Any status of 400 or more becomes AsposeBadServerResponceException carrying the
            // numeric code that execute checks for 429, 503 and 504. Its message holds the status,
            // the reason and the error-stream text.
            if (connection.getResponseCode() >= 400) {

                tmp2 = StringHelper.format(
                        ResourceStringDecoder.decode(new byte[]{}), new Object[]{"Operation failed.",
                        connection.getResponseCode() + "/" + connection.getResponseMessage(), readStream(connection.getErrorStream())});

                throw new AsposeBadServerResponceException(connection.getResponseCode(), tmp2);
            }

            String response = readStream(connection.getInputStream());

            tmp2 = response;

            // A body returned with a status below 400 can still hold an error object, so non-blank
            // bodies are checked; blank bodies are returned directly.
            if (!"".equals(StringHelper.trim(tmp2))) {

                AsposeException error = parseErrorResponse(response, null);

                if (error != null)
                    throw error;
            }

            return response;
        } catch (IOException ioe) {
            // I/O failures are wrapped in a plain AsposeException, which execute does not retry.
            throw new AsposeException(ioe);
        }
    }

    /**
     * Returns an empty string for a null stream, since getErrorStream can return null. Each line
     * gets the LineSeparator newline appended, so non-empty text ends with one, and an IOException
     * mid-read keeps the lines read so far.
     */
    private String readStream(InputStream stream) {
        if (stream == null)
            return "";

        BufferedReader br = new BufferedReader(new InputStreamReader(stream));

        String line;

        StringBuilder result = new StringBuilder();

        try {
            while ((line = br.readLine()) != null) {
                result.append(line + LineSeparator.getNewLine());
            }
        } catch (IOException e) {
        }

        return result.toString();
    }

    /**
     * Returns null rather than an exception when the body lacks the error object, when its code is
     * in ignoredErrorCodes, or when parsing fails for any reason, such as a non-JSON body;
     * otherwise the code and message are formatted into the exception.
     */
    private final AsposeException parseErrorResponse(String response, MessageBuilder message) {
        try {
            ConfigOptions doc = new ConfigOptions(response);

            if (!doc.hasObject(ResourceStringDecoder.decode(new byte[]{})))
                return null;

            String code = doc.getObject(ResourceStringDecoder.decode(new byte[]{})).getString(ResourceStringDecoder.decode(
                    new byte[]{}));

            if (ignoredErrorCodes.containsItem(code))
                return null;

            return new AsposeBadServerResponceException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{code, doc.getObject(ResourceStringDecoder.decode(new byte[]{})).getString(
                            ResourceStringDecoder.decode(new byte[]{})), message != null ? message.toString() : ""}));
        } catch (Exception e) {
            return null;
        }
    }
}
