/*
 * Base for Graph requests that run over HttpURLConnection and hold a typed result. execute drives
 * a retry loop around executeRequest, which builds the URL, calls sendRequest, hands the response
 * text to the subclass's parseResponse and returns whatever that stored through setResult.
 * Subclasses shape the request by overriding getPath, getHttpMethod, getPayload and parseResponse,
 * and may add entries to the headers map before execution. A static flag records whether the
 * reflective change to HttpURLConnection has already been made, so that change is tried at most
 * once.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PlatformInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.DataNode;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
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

abstract class GraphHttpRequest<T> extends GraphRequestBase
{
	T result;
	
	protected GraphHttpRequest(IGraphClient client)
	{
		super(client);
	}

	public T getResult()
	{
		return this.result;
	}

	protected void setResult(T value)
	{
		this.result = value;
	}

	/// <summary>
	/// Executes this request and returns result.
	/// </summary>
	/// <returns></returns>
	public T execute()
	{
		// Only 503, 504 and 429 responses are retried. With i starting at 0 the waits are 2000 ms
		// (i=0) and 4000 ms (i=1); at i=2 the check i > 1 rethrows, so at most three attempts are
		// made, and any other exception type leaves at once.
		final int maxAttempts = 2;
		int i = 0;
		while (true)
		{
			try
			{

				return this.executeRequest(i);
			}
			catch (AsposeBadServerResponceException er)
			{
				if (!(er.getErrorCode() == 503 || er.getErrorCode() == 504 || er.getErrorCode() == 429))
				{

					throw er;
				}

				if (i > maxAttempts - 1)
				{

					throw er;
				}

				try
				{

					Thread.sleep((int)(1000 * Math.pow(2, i + 1)));
				}
				catch (InterruptedException ex)
				{
				}
			}

			i++;
		}
	}

	public String getPath()
	{
		return null;
	}

	@Override
	public String getPathSuffix()
	{
		return this.getPath();
	}

	protected int getHttpMethod()
	{
		return this.getVersion();
	}

	protected void parseResponse(String responseText)
	{
	}

	protected T executeRequest(int attempt)
	{
		String url = this.buildUrl();
		String response = this.sendRequest(url);
		this.parseResponse(response);
		return this.getResult();
	}

	/**
	 * Extra headers are written after the default ones, so a subclass entry with the same name
	 * replaces the default value.
	 */
	protected final Map<String, String> headers = new HashMap<String, String>();

	protected String sendRequest(String url)
	{
		try
		{
			this.errorMessage = null;
			String endpoint = url;

			// A non-empty query string is merged into the URL through a format pattern, chosen by
			// whether the URL already holds a "?$" marker.
			String query = this.getQueryString();

			if (!StringHelper.isNullOrEmpty(query))
			{
				if (url.contains("?$"))
				{
					endpoint = StringHelper.format(StringDecoder.decode(new byte[]{}), url, query);
				}
				else
				{
					endpoint = StringHelper.format(StringDecoder.decode(new byte[]{}), url, query);
				}
			}

			URL aUrl = new URL(endpoint);

			HttpURLConnection connection = (HttpURLConnection)aUrl.openConnection();
						
			HttpUtility.applySslContext(connection);
			
			connection.setReadTimeout(this.getTimeout());
			connection.setConnectTimeout(this.getTimeout());

			String httpMethod = StringHelper.toUpperCase(EnumExtensions.toString(
					EnumRegistry.class, this.getHttpMethod()));

			// For one particular method name, setRequestMethod may reject the value. The first
			// rejection sets the static flag, calls allowRestrictedHeaders and tries once more. A
			// rejection after the flag is set is rethrown and ends up wrapped as AsposeException
			// by the IOException handler.
			if (httpMethod.equals(StringDecoder.decode(new byte[]{})))
			{
				try
				{

					connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
				}
				catch (Exception ex)
				{

					// failed, try hack
					if (headersRegistered)
					{
						throw ex;
					}
					headersRegistered = true;

					allowRestrictedHeaders(StringDecoder.decode(new byte[]{}));

					// try again
					connection.setRequestMethod(StringDecoder.decode(new byte[]{}));
				}
				
			}
			else
			{
				connection.setRequestMethod(httpMethod);
			}
			
			String access_token = null;
			// A multiple-services provider takes precedence and is asked for a token matching
			// getBasePath(); otherwise the single token provider is used.
			if (client.getMultipleServicesTokenProvider() != null)
			{
				access_token = client.getMultipleServicesTokenProvider().getAccessToken(this.getBasePath()).getToken();
			}
			else
			{
				access_token = client.getTokenProvider().getAccessToken().getToken();
			}		
						
			String bearer = StringHelper.concat(new String[]{});
			
			connection.setRequestProperty(StringDecoder.decode(new byte[]{}), bearer);
			
			String s = this.getRequestBody();
			if (s == null)
			{
				s = StringHelper.Empty;
			}
			// getRequestBody is sent as a header value only when it is non-blank.
			if (!StringHelper.Empty.equals(StringHelper.trim(s)))
			{
				connection.setRequestProperty(StringDecoder.decode(new byte[]{}), getRequestBody());
			}
			String bodyText = this.getPayload();
			byte[] bodyBytes = new byte[]{};
			if (!StringHelper.isNullOrEmpty(bodyText))
			{
				bodyBytes = EncodingProvider.getInstance().encode(bodyText);
			}
			connection.setUseCaches(false);
			connection.setDoInput(true);

			// A fresh random UUID is set on every call, so each retry attempt from execute carries
			// a new value.
			connection.setRequestProperty(StringDecoder.decode(new byte[]{}), UUID.randomUUID().toString());
			connection.setRequestProperty(StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));


			for (String header : headers.keySet())
            {
				connection.setRequestProperty(header, headers.get(header)); 
            }
			
			// Output is enabled only for a non-empty body. The content type header is chosen by
			// whether the text starts with '{', and the stream is flushed and closed even if
			// writing fails.
			if (bodyBytes.length > 0)
			{
				connection.setDoOutput(true);
				connection.setRequestProperty(StringDecoder.decode(new byte[]{}), StringHelper.Empty + bodyBytes.length);
				
				if (bodyText.startsWith("{")) 
				{
					connection.setRequestProperty(StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}));
				}
				else
				{
					connection.setRequestProperty(StringDecoder.decode(new byte[]{}),
							StringDecoder.decode(new byte[]{}));
				}
								
				OutputStream os = connection.getOutputStream();
				try
				{
					os.write(bodyBytes, 0, bodyBytes.length);
				}
				finally 
				{
					os.flush();
					os.close();		
				}
			}

			connection.connect();
			// Status 400 or above becomes an AsposeBadServerResponceException carrying the status
			// code, which is what lets execute retry 503, 504 and 429.
			if(connection.getResponseCode() >= 400)
			{
				// error message
				throw new AsposeBadServerResponceException(connection.getResponseCode(), StringHelper.format(
						StringDecoder.decode(new byte[]{}), "Operation failed.", connection.getResponseCode() + "/" + connection.getResponseMessage(), 
								this.readStream(connection.getErrorStream())));
			}
			else
			{
				String responseStringText = this.readStream(connection.getInputStream()); 				
				
				// check the response for an error report
				if (!StringHelper.Empty.equals(StringHelper.trim(responseStringText)))
				{					
					AsposeException err = this.parseError(responseStringText, null);
					if (err != null)
					{
						throw err;
					}
				}
				return responseStringText;				
			}
			
			
		}
		catch (IOException io)
		{
			// I/O failures are wrapped in a plain AsposeException, which the retry loop in execute
			// does not catch.
			throw new AsposeException(io);
		}		
	}

	/**
	 * The flag is static and never cleared, so it is shared by all instances.
	 */
	static boolean headersRegistered = false;
	
	/**
	 * Reads a static String array field of HttpURLConnection and clears that field's final
	 * modifier through Field's own modifiers field. It then writes back the old entries plus
	 * genericHeaders, with order kept and duplicates dropped by the LinkedHashSet. A missing field
	 * or denied access becomes an IllegalStateException.
	 */
	@SuppressWarnings("unchecked")
	private static void allowRestrictedHeaders(String... genericHeaders)
		{
		    try 
		    {
				final Field restrictedHeadersField = HttpURLConnection.class.getDeclaredField(StringDecoder.decode(new byte[] {}));
				final Field modifiersField = Field.class.getDeclaredField(StringDecoder.decode(new byte[] {}));
				modifiersField.setAccessible(true);
				modifiersField.setInt(
						restrictedHeadersField,
						restrictedHeadersField.getModifiers() & ~Modifier.FINAL);
		
				restrictedHeadersField.setAccessible(true);
				final String[] currentRestrictedValues = (String[]) restrictedHeadersField.get(null);
				final Set<String> set = new LinkedHashSet<String>(Arrays.asList(currentRestrictedValues));
				set.addAll(Arrays.asList(genericHeaders));
				restrictedHeadersField.set(null, set.toArray(new String[0]));
			} 
		    catch (NoSuchFieldException e) 
		    {
				throw new IllegalStateException(e);
		    } 
		    catch (IllegalAccessException e) 
		    {
		    	throw new IllegalStateException(e);
		    }
		}

	/**
	 * Returns an empty string for a null stream. Each line gets the platform line separator
	 * appended, so the text ends with one, and an IOException mid-read keeps what was read so far.
	 */
	private String readStream(InputStream stream)
	{
		if (stream == null)
		{
			return StringHelper.Empty; 
		}
		String line;
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
		StringBuilder builder = new StringBuilder();
		
		try
		{
			
			 while((line = reader.readLine()) != null)
			 {
					builder.append(line + PlatformInfo.lineSeparator());
			 }
			 
		}
		catch(IOException ioexception)
		{
		}
		
		return builder.toString();
	}
	
	

	/**
	 * Returns null when the text lacks the error key, when its code is listed in
	 * ignoredErrorCodes, or when parsing throws, so plain or non-JSON responses pass through as
	 * success.
	 */
	private final AsposeException parseError(String responseText, StringBuilderWrapper requestText)
	{
		try
		{
			DataNode d = new DataNode(responseText);
			if(!d.has(StringDecoder.decode(new byte[]{})))
				return null;
			
			String code = d.getNode(StringDecoder.decode(new byte[]{})).getString(StringDecoder.decode(new byte[]{}));
	
			// not throw for ignored error codes
			if (this.ignoredErrorCodes.containsItem(code))
				return null;
	
			return new AsposeBadServerResponceException(StringHelper.format(StringDecoder.decode(new byte[]{}),
					new Object[]{ code, d.getNode(StringDecoder.decode(new byte[]{}))
							.getString(StringDecoder.decode(new byte[]{})), (requestText != null ? requestText.toString() : "") }));
		}
		catch (Exception e)
		{
			// do nothing;
		}
		return null;
    }
}
