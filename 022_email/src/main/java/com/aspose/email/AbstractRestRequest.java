/*
 * Sends one HTTP call for a Graph request and captures its reply. executeWithRetry calls execute,
 * which builds the URL and calls sendRequest; a server reply of 400 or above surfaces as
 * AsposeBadServerResponceException, and the retry loop inspects its code. sendRequest configures
 * the connection from base-class getters and writes any body. It then reads the reply, hands the
 * bytes to setBody, checks a JSON error payload, and passes the text and headers to setRequestPath
 * and setHeaders. Subclasses are expected to fill the result through setResult.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.system.Environment;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.json.JsonObject;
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

/**
 * Base implementation of REST call to the endpoint.
 */
abstract class AbstractRestRequest<T> extends GraphRequestBase {
	
	/**
	 * Shared by every instance; when true, sendRequest prints the URL, request body and response
	 * to standard output.
	 */
	static boolean debugEnabled = false;
	
	/**
	 * Stays null until something calls setResult; execute returns it as is.
	 */
	T result;
	
	protected AbstractRestRequest(IGraphClient client) {
		this(client,null);		
	}
	
	protected AbstractRestRequest(IGraphClient client,ODataQueryBuilder odata) {		
		super(client,odata);
	}	
	
	/**
	 * Returns the result of rest call
	 */
	public T getResult() {
		return this.result;
	}
	
	protected void setResult(T obj)
	{
		result = obj;
	}
	
	
	/**
	 * Executes the request and returns the result, retrying on 503, 504 and 429 responses
	 */
	public T executeWithRetry()
	{	
		// Counts the attempts already made; execute also receives it.
		int retryCount = 0;
		while(true)
		{
			try
			{
				return this.execute(retryCount);
			}
			catch(AsposeBadServerResponceException e)
			{
				if(e.getErrorCode() == 503 || 
				   e.getErrorCode() == 504 ||
				   e.getErrorCode() == 429)
				{
					// At most three attempts are made. After failure 0 it sleeps 2^1*1000 = 2000
					// ms, after failure 1 it sleeps 2^2*1000 = 4000 ms, and failure 2 has
					// retryCount 2 > 1, so the exception is rethrown.
					if(retryCount > 1)
					{
						throw e;
					}
					else
					{
						try
						{
							Thread.sleep((int)Math.pow(2, retryCount + 1) * 1000);
						}
						catch(InterruptedException ex)
						{					
						
						}
						
						retryCount++;
					}					
				}
				else
				{
					// Any other status, including other codes of 400 and above, fails at once
					// without a retry.
					throw e;
				}				
			}
		}
	}
	

    /**
     * Extra request headers applied after the fixed ones, so an entry with the same name replaces
     * the fixed value.
     */
    protected final Map<String, String> headers2 = new HashMap<String, String>();

    protected String sendRequest(String urlPath) {
        HttpURLConnection connection;
        InputStream is;
        OutputStream os;
        try {
            // Cleared before each send so a value from an earlier call is not carried over.
            resourceId = null;
            String queryString = getQueryString();

            if(debugEnabled)
            	System.out.println(zbny.a(new byte[]{}) + urlPath);

            // Without a query string, urlPath is used unchanged. Otherwise one of two format
            // patterns joins the path and the query, chosen by whether the path already contains
            // "?$".
            URL	url = new URL(StringUtil.isNullOrEmpty(queryString) ? urlPath : urlPath.contains("?$") 
            		? StringUtil.format(zbny.a(new byte[]{}), new Object[]{urlPath, queryString})
            		: StringUtil.format(zbny.a(new byte[]{}), new Object[]{urlPath, queryString}));

            connection = (HttpURLConnection) url.openConnection();
            HttpUtility.applySslSocketFactory(connection);
            connection.setReadTimeout(getTimeoutValue());
            connection.setConnectTimeout(getTimeoutValue());
            
            // The HTTP verb comes from the ModeEnum constant matching getPageIndex(), converted to
            // text and normalized.
            String MethodName = StringUtil.normalize(EnumExtensions.toString(ModeEnum.class, getPageIndex()));
            if (MethodName.equals(zbny.a(new byte[]{}))) {
                try {
                    connection.setRequestMethod(zbny.a(new byte[]{}));
                } catch (Exception e) {
                    // HttpURLConnection rejects verbs outside its built-in list. The first
                    // rejection adds the verb to that list and retries; the static flag makes any
                    // later rejection propagate instead.
                    if (!methodsPatched) {
                        methodsPatched = true;
                        patchHttpMethods(new String[]{zbny.a(new byte[]{})});
                        connection.setRequestMethod(zbny.a(new byte[]{}));
                    } else {
                        throw e;
                    }
                }
            }
            else {
            	connection.setRequestMethod(MethodName);
			}

            Object token = null;
            String authHeader = (client.getMultipleServicesTokenProvider() != null ?
                    client.getMultipleServicesTokenProvider().getAccessToken(this.getEndpoint()) :
                    client.getTokenProvider().getAccessToken()).getToken();

            String prefix = StringUtil.joinValues(new String[]{});
            connection.setRequestProperty(zbny.a(new byte[]{}), prefix);
            connection.setRequestProperty(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
            String link = getNextLink();

            if(link == null){
            	link = "";
            }
            
            if(!"".equals(StringUtil.trim(link)))
            	connection.setRequestProperty(zbny.a(new byte[]{}), getNextLink());
            
            String mediaType = getMediaType();
            byte[] bytes = getBody();
            if (!StringUtil.isNullOrEmpty(mediaType)) {
                if(debugEnabled)
                {
	                System.out.println(zbny.a(new byte[]{}) +
	                		getClass().getSimpleName() + zbny.a(new byte[]{}));
	                System.out.println(zbny.a(new byte[]{}) + mediaType);
                }

                // When getMediaType returns text, that text is encoded and replaces the bytes from
                // getBody as the payload.
                bytes = TextEncoding.getEncoding().getBytes(mediaType);                
            }
            
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setRequestProperty(zbny.a(new byte[]{}), UUID.randomUUID().toString());
            connection.setRequestProperty(zbny.a(new byte[]{}), zbny.a(new byte[]{}));

            for (String header : headers2.keySet())
            {
                connection.setRequestProperty(header,headers2.get(header));
            }

            // The payload, its length header and a content-type header are written only when there
            // are bytes to send. The content-type value depends on whether the payload text starts
            // with "{".
            if (bytes.length > 0) {
                connection.setDoOutput(true);
                connection.setRequestProperty(zbny.a(new byte[]{}), String.format("%s", bytes.length));
                if(mediaType.startsWith("{"))
                	connection.setRequestProperty(zbny.a(new byte[]{}), zbny.a(new byte[]{})); 
                else
                	connection.setRequestProperty(zbny.a(new byte[]{}), zbny.a(new byte[]{})); 
                os = connection.getOutputStream();
                try {
                    os.write(bytes, 0, bytes.length);
                }finally {
                    os.flush();
                    os.close();
                }
            }

            connection.connect();

            // Raising here carries the status code that executeWithRetry checks, along with the
            // status line and the error stream text.
            if (connection.getResponseCode() >= 400) {
                throw new AsposeBadServerResponceException(connection.getResponseCode(),
                        StringUtil.format(zbny.a(new byte[]{}), new Object[]{"Operation failed.", connection.getResponseCode() + "/" + connection.getResponseMessage(), readText(connection.getErrorStream())}));
            }

            onStatus(connection.getResponseCode());
            is = connection.getInputStream();

            byte[] b = readAllBytes(is);
            setBody(b);
            // The raw bytes go to setBody first; the UTF-8 text is used for logging, error parsing
            // and setRequestPath.
            String text = new String(b, StandardCharsets.UTF_8);

            if(debugEnabled)
            {
	            System.out.println(zbny.a(new byte[]{}) + connection.getResponseCode());
	            System.out.println(zbny.a(new byte[]{}) +
	            		getClass().getSimpleName() + zbny.a(new byte[]{}));
	            System.out.println(zbny.a(new byte[]{}) + text);
            }
            
            // A blank reply skips error parsing; a 2xx reply whose JSON still describes an error
            // is thrown as an exception.
            if(!"".equals(StringUtil.trim(text))){
            	AsposeException er = parseError(text, null);
            	if(er != null)
                    throw er;
            }

            setRequestPath(text);
            setHeaders(connection.getHeaderFields());
            
            return text;
        } 
        catch (IOException e) {            
            // Connection and stream failures are wrapped unchecked, so they are not
            // AsposeBadServerResponceException and executeWithRetry does not retry them.
            throw new AsposeException(e);
        } finally {           
        }
    }

    /**
     * The text that sendRequest returns is discarded; the caller gets whatever setResult stored
     * during the call.
     */
    protected T execute(int retryCount) {
    	String p = buildUrl();
    	sendRequest(p);        
        return this.getResult();
    }

    /**
     * Process-wide and set before patching, so the verb list is extended at most once per JVM.
     */
    static boolean methodsPatched = false;

    /**
     * Clears the final modifier on a static String array field of HttpURLConnection via
     * reflection. It then stores a copy merged with newMethods, where the LinkedHashSet keeps the
     * old order and drops duplicates. Reflection failures become IllegalStateException.
     */
    private static void patchHttpMethods(String... newMethods) {
        try {
            Field methodsField = HttpURLConnection.class.getDeclaredField(zbny.a(new byte[]{}));
            Field modifiersField = Field.class.getDeclaredField(zbny.a(new byte[]{}));

            modifiersField.setAccessible(true);
            modifiersField.setInt(methodsField, methodsField.getModifiers() & ~Modifier.FINAL);

            methodsField.setAccessible(true);

            String[] oldMethods = (String[]) methodsField.get(null);
            Set<String> methodsSet = new LinkedHashSet<String>(Arrays.asList(oldMethods));
            methodsSet.addAll(Arrays.asList(newMethods));
            methodsField.set(null, methodsSet.toArray(new String[0]));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads 4096-byte chunks until read returns -1 and leaves the stream open; an empty stream
     * yields a zero-length array.
     */
    private static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int readLen;
        while ((readLen = inputStream.read(buf)) != -1)
            outputStream.write(buf, 0, readLen);

        return outputStream.toByteArray();
    }

    /**
     * Returns "" for a null stream. Each line is followed by the platform newline and decoded with
     * the default charset; an IOException stops reading and returns what was gathered so far.
     */
    private static String readText(InputStream errorStream) {
        if (errorStream == null)
            return "";

        BufferedReader in = new BufferedReader(
                new InputStreamReader(errorStream));
        String inputLine;
        StringBuilder response = new StringBuilder();
        try{
            while ((inputLine = in.readLine()) != null) {
                response.append(inputLine + Environment.getNewLine());
            }
        }
        catch (IOException e) {
        }
        return response.toString();

    }

    /**
     * Returns null, meaning no error, when the text is not parseable JSON, lacks the expected
     * error key, or carries a code found in headers. Otherwise it builds an exception from the
     * code, the message and errMsg, where a null errMsg gives "".
     */
    private final AsposeException parseError(String text, TextBuilder errMsg) {

    	try {

    		JsonObject j = new JsonObject(text);
    		if (!j.has(zbny.a(new byte[]{})))
    			return null;
    		String code = j.getObject(zbny.a(new byte[]{})).getString(zbny.a(new byte[]{}));
    		if (headers.containsItem(code))
                return null;
    		return new AsposeBadServerResponceException(StringUtil.format(zbny.a(new byte[]{}), new Object[]{code, j.getObject(zbny.a(new byte[]{})).getString(zbny.a(new byte[]{})), errMsg != null ? errMsg.toString() : ""}));
		} catch (Exception ex) {
			return null;
		}

    }

}
