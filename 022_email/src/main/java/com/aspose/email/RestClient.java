/*
 * Sends one HTTPS request per send call to the configured endpoint and returns the response body
 * as text. send builds the URL from the endpoint, operation path and query parameters, lets the
 * RequestSigner add signing data, picks the HTTP method from httpVerb, writes any body, and reads
 * the whole response. It maps failures to LocalizedException with a status code. For the signed
 * verb it also sends a timestamp and request id and checks that the response echoes them along
 * with a matching hash.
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

class RestClient 
{
	private String endpoint = null;
	private RequestSigner signer = null;
	private static boolean traceEnabled;
	private static RestClient instance = null;
	
	public static RestClient create(RequestSigner signer, String endpoint, boolean traceEnabled)
	{
		RestClient client = new RestClient();
		client.setSigner(signer);
		if (endpoint != null && endpoint.length() > 0)
		{
			if (endpoint.substring(endpoint.length() - 1).equals("/"))
			{
				endpoint = endpoint.substring(0, endpoint.length() - 1);
			}
			client.setEndpoint(endpoint);
		}
		client.setTraceEnabled(traceEnabled);
		instance = client;
		return client;
	}

	/**
	 * These are the verb keys that send compares httpVerb against; a verb that matches none of
	 * them leaves the connection at its default GET method.
	 */
	protected static String postMethod = StringDecoder.decode(new byte[]{});
	protected static String signedMethod = StringDecoder.decode(new byte[]{});
	protected static String putMethod = StringDecoder.decode(new byte[]{}),
			getMethod = StringDecoder.decode(new byte[]{});
	

    private void setSigner(RequestSigner signer)
    {
    	this.signer = signer;
    }
    
    private String getEndpoint()
    {
    	return endpoint;
    }
    
    public void setEndpoint(String endpoint)
    {
    	this.endpoint = endpoint;
    }

	public String send(String opCode, String httpVerb, Map<String, String> urlParams, String postData,
			Map<String, String> postParams) throws LocalizedException, IOException
	{
		// check if we have configured the SDK and API endpoint correctly.
    	if (getEndpoint() == null || getEndpoint().length() == 0)
    	{
        	throw new LocalizedException(1005, new String[]{getEndpoint()});
    	}    	

    	StringBuilder requestUrl = new StringBuilder(getEndpoint()).append(opCode);
    	// Puts ? before the first parameter and & before each later one, in the map's iteration
    	// order, with keys and values appended unencoded: {a=1, b=2} appends ?a=1&b=2.
    	if (urlParams.keySet().size() > 0)
    	{
    		int i = 0;
    		for (String key : urlParams.keySet()) 
    		{
    			String sep = "&";
    			if (i == 0)
    			{
    				sep = "?";
    			}
    			requestUrl.append(sep).append(key).append("=").append(urlParams.get(key));
    			i++;
    		}
    	}
    	
		Map<String, String> requestHeaders = new HashMap<String, String>();
    	// The signer may append to requestUrl, so this must run before the URL object is built
    	// from it.
    	if (httpVerb.equals(signedMethod) && signer != null)
    	{
    		signer.sign(requestUrl, requestHeaders);
    	}
    	
		URL aURL = null;
		try 
		{
			aURL = new URL(requestUrl.toString());			
		}  
		catch (Exception ex) 
		{
        	// A malformed URL is reported as error code 0 with the parser's message.
        	throw new LocalizedException(0, ex.getMessage());
		} 
		
		HttpsURLConnection connection = null;
		Object postRequest = null;
		
		final byte[] response;
		InputStream inputStream = null;
		ByteArrayOutputStream outputStream = null;
		
        // The timestamp and request id are joined as "timestamp,id"; for the signed verb this goes
        // out as a header and must come back unchanged.
        UUID uuid = UUID.randomUUID();
        String requestId = uuid.toString();
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}));
		String timeStamp = sdf.format(cal.getTime());
		String method4hash = timeStamp + "," + requestId;
		
		try
		{
			connection = (HttpsURLConnection) aURL.openConnection();
			connection.setConnectTimeout(0);
        	connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        	connection.setRequestProperty(StringDecoder.decode(new byte[]{}), UserAgent.getUserAgent());

        	if (httpVerb.equals(signedMethod))
        	{
    			connection.setRequestProperty(StringDecoder.decode(new byte[]{}), method4hash);
        		connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
        	}
        	else if (httpVerb.equals(postMethod))
        	{
        		postRequest = postData;
    			// Signer headers are applied before the body is written, because request
    			// properties can no longer be set once the output stream has opened the
    			// connection.
    			applyRequestParams(requestHeaders, connection, postRequest);
        		connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
        		connection.setDoOutput(true);

        		OutputStream os = connection.getOutputStream();
        		BufferedWriter writer = new BufferedWriter(
        		        new OutputStreamWriter(os, StringDecoder.decode(new byte[]{})));
        		writer.write((String)postRequest);
        		writer.flush();
        		writer.close();
        		os.close();
        		
        		
        	}
        	else if (httpVerb.equals(putMethod))
        	{
        		postRequest = postData;
    			applyRequestParams(requestHeaders, connection, postRequest);
        		connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
        		connection.setDoOutput(true);

        		OutputStream os = connection.getOutputStream();
        		BufferedWriter writer = new BufferedWriter(
        		        new OutputStreamWriter(os, StringDecoder.decode(new byte[]{})));
        		writer.write((String)postRequest);
        		writer.flush();
        		writer.close();
        		os.close();
        		
        	}
        	else if (httpVerb.equals(getMethod))
        	{
        		connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
        	}

    		// getInputStream throws IOException for error statuses, which the handler below turns
    		// into a LocalizedException carrying the response code.
    		inputStream = connection.getInputStream();
    		
    		outputStream = new ByteArrayOutputStream();
     
    		byte[] buffer = new byte[1024];    
    		int len;
    		while ((len = inputStream.read(buffer, 0, buffer.length)) != -1) 
    		{
    			outputStream.write(buffer, 0, len);
    		}    		
    		outputStream.flush();

    		response = outputStream.toByteArray();
    		inputStream.close();
    		outputStream.close();
    		
			int statusCode = connection.getResponseCode();
			
			// Only 200, 201 and 202 count as success; any other status throws with the body text
			// as the message.
			if (statusCode != 200 && statusCode != 202 && statusCode != 201)
			{
				String errorMessage =  new String(response, StringDecoder.decode(new byte[]{}));
				throw new LocalizedException(statusCode, errorMessage);
			}
			
			final String outputString = new String(response, StringDecoder.decode(new byte[]{}));

        	if (httpVerb.equals(signedMethod))
        	{			
				// The echoed value must equal the exact "timestamp,id" that was sent, or the call
				// fails with 401.
				String id = connection.getHeaderField(StringDecoder.decode(new byte[]{}));
				if (id == null || !id.equals(method4hash))
				{
					throw new LocalizedException(401, StringDecoder.decode(new byte[]{}));
				}
				String hash = connection.getHeaderField(StringDecoder.decode(new byte[]{}));
				if (hash == null)
				{					
					throw new LocalizedException(401, StringDecoder.decode(new byte[]{}));
				}
				byte[] responseData = outputString.getBytes(StringDecoder.decode(new byte[]{}));
				if (responseData == null)
				{
					throw new LocalizedException(401, StringDecoder.decode(new byte[]{}));				
				}
				
				byte[] timestampData = timeStamp.getBytes(StringDecoder.decode(new byte[]{}));
				byte[] requestIdData = requestId.getBytes(StringDecoder.decode(new byte[]{}));
				byte[] dataToSignResponse = new byte[responseData.length + timestampData.length + requestIdData.length];
				
				System.arraycopy(responseData, 0, dataToSignResponse, 0, responseData.length);
				System.arraycopy(timestampData, 0, dataToSignResponse, 0, timestampData.length);
				System.arraycopy(requestIdData, 0, dataToSignResponse, 0, requestIdData.length);
				
				// The signer recomputes the hash from the response bytes, and the result must
				// equal the header value exactly.
				String hashCalculated = signer.sign(dataToSignResponse);
				if (!hashCalculated.equals(hash))
				{					
					throw new LocalizedException(401, StringDecoder.decode(new byte[]{}));
				}
        	}

			return outputString;
		}
		catch (LocalizedException lex) 
		{
			// Rethrown unchanged so that the generic handler below does not rewrap it as 999.
			throw lex;
		}
		catch (IOException ioe) 
		{ 
			// With a connection, the IOException becomes a LocalizedException carrying the HTTP
			// status; without one, the IOException itself propagates.
			if (connection != null)
			{
				int statusCode = connection.getResponseCode();
				throw new LocalizedException(statusCode, ioe.getMessage());
			}
			throw ioe;
		}
		catch (Exception ex)
		{
			throw new LocalizedException(999, ex.getMessage());
		}
	}
	
	/**
	 * With a signer, clears the header map, signs the body text as the request, and copies every
	 * resulting header onto the connection; without a signer, no headers are added.
	 */
	private void applyRequestParams(Map<String, String> requestHeaders, HttpsURLConnection connection, Object apiRequest)
	{
		if (signer != null)
		{
			requestHeaders.clear();
			signer.sign(new StringBuilder((String)apiRequest), requestHeaders);				
				
			for (String key : requestHeaders.keySet()) 
			{
				connection.setRequestProperty(key, requestHeaders.get(key));
			}
		}
	}

	public static String orEmpty(String key) 
	{
	    return toParamValue(key == null ? "" : key);
	}
	
	/**
	 * key must not be null, since toString is called on it directly.
	 */
	public static String longToString(Long key) 
	{
	    return toParamValue(key.toString());
	}

	// values are passed through unchanged
	private static String toParamValue(String value)
	{
		return value;
	}

	public void setTraceEnabled(boolean traceEnabled)
	{
		this.traceEnabled = traceEnabled;
	}
}
