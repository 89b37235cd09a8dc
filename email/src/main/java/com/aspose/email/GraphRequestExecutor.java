/*
 * Sends a request over HttpURLConnection and turns the response into a result of type T. execute
 * calls fetchAll, retrying with growing waits when the server answers 503, 504 or 429. fetchAll
 * builds the URL from GraphRequestBase, calls sendRequest and passes the text to handleResponse.
 * sendRequest sets the method, headers, timeouts and an optional UTF-8 body, then throws on HTTP
 * errors or on error JSON inside a success body. Reflection on HttpURLConnection is attempted at
 * most once per process to add a method name the class rejects.
 */
package com.aspose.email;

import com.aspose.email.internal.common.CharsetUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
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
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

abstract class GraphRequestExecutor<T> extends GraphRequestBase
{
    /**
     * Written by setResult; PagedGraphRequest checks it for null to decide between storing and
     * merging.
     */
    T result;

    protected GraphRequestExecutor(IGraphClient client) {
        super(client);
    }

    public T getResult()
    {
        return result;
    }

    protected void setResult(T value)
    {
        result = value;
    }

    public T execute()
    {
        // level counts retries, and each wait is 2^(level+1) seconds: 2 s after the first failure,
        // 4 s after the second. A third failure, at level 2, is rethrown, so there are at most
        // three attempts.
        int level = 0;
        while (true)
        {
            try
            {
                return fetchAll(level);
            }
            catch (AsposeBadServerResponceException e)
            {
                // Only 503, 504 and 429 are retried; every other server error code propagates at
                // once.
                if (e.getErrorCode() != 503 && e.getErrorCode() != 504 && e.getErrorCode() != 429)
                    throw e;
                else
                {
                    if (level > 1)
                        throw e;
                    else
                    {
                        // An interrupt during the wait is swallowed, and the retry then proceeds
                        // early.
                        try {
                            Thread.sleep(((int)Math.pow(2.0, level + 1)) * 1000);
                        } catch (InterruptedException interruptedException) {
                            //ignored
                        }
                        level++;
                    }
                }
            }
        }
    }

    protected T fetchAll(int level)
    {
        // Single-shot path: one request, one response handed to handleResponse, then getResult
        // returns whatever result is current.
        String url = buildUrl();
        String response = sendRequest(url);
        handleResponse(response);
        return getResult();
    }

    /**
     * These headers are set after the fixed ones, so an entry with the same name replaces the
     * earlier value.
     */
    protected final Map<String, String> extraHeaders = new HashMap<String, String>();

    protected String sendRequest(String url)
    {
        HttpURLConnection connection = null;
        try
        {
            errorMessage = null;
            String query = getQueryString();
            // The query is appended in one of two formats, chosen by whether the URL already
            // contains "?$"; a null or empty query leaves the URL unchanged.
            String attachQuery = StringHelper.isNullOrEmpty(query) ? url : ((url.contains("?$")) ? StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{url, query}) : StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{url, query}));
            URL urlRes = new URL(attachQuery);
            connection = (HttpURLConnection) urlRes.openConnection();
            HttpUtility.applySslContext(connection);
            // The same value bounds both connecting and reading; getTimeout falls back to the
            // client's timeout when this request has none.
            connection.setReadTimeout(getTimeout());
            connection.setConnectTimeout(getTimeout());
            // The method is the upper-cased enum name of getVersion(). One decoded name is handled
            // apart, with the catch below covering the case where setRequestMethod rejects it.
            String flagsStr = StringHelper.toUpper(EnumExtensions.toString(IntegerEnum.class, getVersion()));
            if (!flagsStr.equals(XorStringDecoder.decode(new byte[]{})))
                connection.setRequestMethod(flagsStr);
            else
            {
                try {
                    connection.setRequestMethod(XorStringDecoder.decode(new byte[]{}));
                } catch (Exception ex) {
                    // On the first rejection, the name is registered in HttpURLConnection's
                    // allowed list and set again. The flag is set before registering, so
                    // registration is tried at most once per process even if it fails; later
                    // rejections are rethrown.
                    if (requestMethodsRegistered)
                        throw ex;
                    requestMethodsRegistered = true;
                    registerRequestMethods(new String[]{XorStringDecoder.decode(new byte[]{})});
                    connection.setRequestMethod(XorStringDecoder.decode(new byte[]{}));
                }
            }

            String accessToken;
            // A multi-service token provider, when present, is asked for a token for
            // getBasePath(); otherwise the single token provider is used.
            if (this.client.getMultipleServicesTokenProvider() != null) {
                accessToken = client.getMultipleServicesTokenProvider().getAccessToken(this.getBasePath()).getToken();
            } else {
                accessToken = client.getTokenProvider().getAccessToken().getToken();
            }

            String authHeaderValue = StringHelper.concat(new String[]{});
            connection.setRequestProperty(XorStringDecoder.decode(new byte[]{}), authHeaderValue);
            // The value from getRequestBody is sent as a header only when it is non-blank.
            String contType = getRequestBody();
            String contentType;
            if (contType != null)
                contentType = contType;
            else
                contentType = "";

            if (!"".equals(StringHelper.trim(contentType)))
                connection.setRequestProperty(XorStringDecoder.decode(new byte[]{}), getRequestBody());
            String payload = getPayload();

            byte[] bytes = new byte[0];
            // A null or empty payload leaves a zero-length body, which skips setDoOutput and the
            // body headers below.
            if (!StringHelper.isNullOrEmpty(payload))
                bytes = TextEncoding.getUTF8().getBytes(payload);

            connection.setUseCaches(false);
            connection.setDoInput(true);

            // Each send puts a fresh random UUID in this header, so no two requests share that
            // value.
            connection.setRequestProperty(XorStringDecoder.decode(new byte[]{}), UUID.randomUUID().toString());
            connection.setRequestProperty(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));

            for (String header : extraHeaders.keySet())
                connection.setRequestProperty(header, extraHeaders.get(header));


            if (bytes.length > 0) {
                connection.setDoOutput(true);
                // The length header counts UTF-8 bytes, not characters, e.g. "é" counts 2. A
                // payload starting with "{" gets one content header value, and any other payload
                // gets a different one.
                connection.setRequestProperty(XorStringDecoder.decode(new byte[]{}), bytes.length + "");
                if (payload.startsWith("{"))
                    connection.setRequestProperty(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
                else
                    connection.setRequestProperty(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));

                // flush and close run in finally, so the stream is closed even when write throws.
                OutputStream os = connection.getOutputStream();
                try
                {
                    os.write(bytes, 0, bytes.length);
                } finally {
                    os.flush();
                    os.close();
                }
            }

            connection.connect();
            // Any status of 400 or above throws with the code and the error-stream text; execute
            // reads that code to decide on a retry.
            if (connection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST)
                throw new AsposeBadServerResponceException(connection.getResponseCode(), StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{"Operation failed.", connection.getResponseCode() + "/" + connection.getResponseMessage(), readStream(connection.getErrorStream())}));

            String resStr = readStream(connection.getInputStream());
            // A response below 400 can still carry an error object. parseError turns it into an
            // exception unless its code is in ignoredErrorCodes.
            if (!"".equals(StringHelper.trim(resStr)))
            {
                AsposeException ex = parseError(resStr, null);
                if (ex != null)
                    throw ex;
            }

            return resStr;
        } catch (IOException ex) {
            throw new AsposeException(ex);
        }
    }

    /**
     * Shared by all instances. It is set true on the first rejected method, so
     * registerRequestMethods runs at most once.
     */
    static boolean requestMethodsRegistered = false;


    /**
     * Adds method names to a static array field of HttpURLConnection by clearing its final
     * modifier through reflection. The LinkedHashSet keeps the existing order and drops
     * duplicates, e.g. adding a name already present leaves the array length unchanged. A missing
     * field or denied access becomes IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    private static void registerRequestMethods(String... methods) {
        try {
            Field allowedValuesField = HttpURLConnection.class.getDeclaredField(XorStringDecoder.decode(new byte[]{}));

            // Clear the final modifier so the static array can be replaced
            Field modifiersField = Field.class.getDeclaredField(XorStringDecoder.decode(new byte[]{}));
            modifiersField.setAccessible(true);
            modifiersField.setInt(allowedValuesField, allowedValuesField.getModifiers() & ~Modifier.FINAL);
            allowedValuesField.setAccessible(true);

            // Replace the array with one that also holds the given values
            String[] existingValues = (String[]) allowedValuesField.get(null);
            Set<String> newValueSet = new LinkedHashSet<String>(Arrays.asList(existingValues));
            newValueSet.addAll(Arrays.asList(methods));
            allowedValuesField.set(null, newValueSet.toArray(new String[0]));

        } catch (NoSuchFieldException exception) {
            throw new IllegalStateException(exception);
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException(exception);
        }
    }

    /**
     * A null stream, such as an absent error stream, gives "". Otherwise each line is decoded with
     * the platform default charset and ends with the platform newline, so non-empty text always
     * ends in a newline. A read error keeps what was read so far.
     */
    private String readStream(InputStream inputStream)
    {
        if (inputStream == null)
            return "";

        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        String inputLine;
        StringBuilder response = new StringBuilder();

        try {
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine + CharsetUtils.getNewLine());
            }
        } catch (IOException e) {
        }
        return response.toString();
    }

    /**
     * Returns an exception only when the text is JSON with the error key and its code is not
     * ignored. Text that fails to parse, or any other exception here, yields null, so non-JSON
     * bodies count as success. errorBuilder text, when given, fills the third format argument.
     */
    private final AsposeException parseError(String error, TextBuilder errorBuilder)
    {
        try
        {
            JsonObject json = new JsonObject(error);
            if (!json.containsKey(XorStringDecoder.decode(new byte[]{})))
                return null;

            String errorCode = json.getJsonObject(XorStringDecoder.decode(new byte[]{})).getString(XorStringDecoder.decode(new byte[]{}));
            if (ignoredErrorCodes.containsItem(errorCode))
                return null;

            return new AsposeBadServerResponceException
            (
                StringHelper.format(XorStringDecoder.decode(new byte[]{}), new Object[]{errorCode,
                    json.getJsonObject(XorStringDecoder.decode(new byte[]{}))
                        .getString(XorStringDecoder.decode(new byte[]{}))
                    , (errorBuilder != null) ? errorBuilder.toString() : ""}
                )
            );
        }
        catch (Exception ex)
        {
            return null;
        }
    }
}
