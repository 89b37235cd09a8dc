/*
 * Sends one HTTP request for each execute. buildQuery turns the parameters from collectParams into
 * a query appended to getUrl, getBody supplies an optional payload, and the client supplies the
 * timeout and an access token sent in a request header. Error statuses throw with the server's
 * error text; for any other status the code and reason are stored in status before handleResponse
 * receives the raw response bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.NameValueCollection;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuffer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

abstract class HttpRequestCommand extends ExecutableCommand {
	
	static boolean enabled = true;

	static final String authHeader = ByteStringHelper.decode(new byte[] {});
	static final String contentLengthHeader = ByteStringHelper.decode(new byte[] {});
	static final String contentTypeHeader =  ByteStringHelper.decode(new byte[] {});
	
	public String getUrl() {
		return url;
	}

	protected String queryString = null; 
	protected String url = null;
	protected String method;
	protected IBaseGmailClient client;
	protected CommandStatus status;

	/**
	 * Timeout of the command executing.
	 */
	public int getTimeout() {
		// With no client the timeout is 0, which HttpURLConnection treats as no timeout.
		return client == null ? 0 : client.getTimeout();
	}

	protected HttpRequestCommand(IBaseGmailClient client) {
		this.client = client;		
	}

	public abstract String getContentType();

	@Override
	protected void executeCore() {
		sendRequest();
	}

	private void sendRequest() {
		HttpURLConnection connection;

		try {
			TextBuffer sb = new TextBuffer();
			URL url;
			String urlQuery = buildQuery();			
						
			// An empty query leaves the URL exactly as getUrl returns it.
			if (StringHelper.isNullOrEmpty(urlQuery))
			{
				url = new URL(getUrl());
			} 
			else 
			{
				url = new URL(StringHelper.format(ByteStringHelper.decode(new byte[] {})
				, new Object[] { getUrl(), urlQuery }));				
			}
			
			connection = (HttpURLConnection) url.openConnection();
			HttpUtility.applySslContext(connection);
            			
			// One method name is handled specially: it adds a fixed header and is sent under a
			// different request method. Any other name is sent upper-cased as given.
			if (ByteStringHelper.decode(new byte[] {}).equals(this.method.toUpperCase())) 
			{
				connection.setRequestProperty(ByteStringHelper.decode(new byte[] {})
					, ByteStringHelper.decode(new byte[] {}));
				connection.setRequestMethod(ByteStringHelper.decode(new byte[] {}));
			}
			else {
				connection.setRequestMethod(this.method.toUpperCase());
			}
			
			// The same client timeout, in milliseconds, bounds both the connection and each read.
			connection.setReadTimeout(getTimeout());  
            connection.setConnectTimeout(getTimeout());
            
            String authorization = StringHelper.concat(new String[]{
            	ByteStringHelper.decode(new byte[] {}), client.getAccessToken()
            });                                                
            connection.setRequestProperty(ByteStringHelper.decode(new byte[] {}), authorization);
           
            connection.setUseCaches(false);
            connection.setDoInput(true);
            
            byte[] body = this.getBody();
            	
            // Output is enabled and the length and content-type headers are set only for a
            // non-empty body, so the default empty getBody sends no payload.
            if(body.length > 0){
                connection.setDoOutput(true);		                
                connection.setRequestProperty(ByteStringHelper.decode(new byte[] {}), "" + body.length);
                connection.setRequestProperty(ByteStringHelper.decode(new byte[] {}), getContentType());
                OutputStream os = connection.getOutputStream();
                try{
                	os.write(body, 0, body.length);
                }finally{
                	os.flush();
                    os.close(); 
                }
            }
                        
            connection.connect();
			
            // Codes of 400 or more throw before status is set or handleResponse runs, with the
            // code, the reason phrase and the error stream text in the message; a 404, for
            // example, never reaches handleResponse.
            if (connection.getResponseCode() >= 400) {
                throw new AsposeBadServerResponceException(
                		StringHelper.format(
                            ByteStringHelper.decode(new byte[] {})
                            ,    
                    new Object[] {
                            "Operation failed.",
                            connection.getResponseCode() + "/" + connection.getResponseMessage(),
                            readText( connection.getErrorStream())
                    }));
            }

            status = new CommandStatus(
                        connection.getResponseCode(),
                        connection.getResponseMessage());            		
           
            byte[] responseBody = readBytes(connection.getInputStream());
            				            		
            handleResponse(connection.getContentType(), responseBody, sb);
		} catch (IOException e) {
			// I/O failures, including those from openConnection and getOutputStream, are rethrown
			// wrapped in AsposeException.
			throw new AsposeException(e);
		}
	}	
	
	private String readText(InputStream is){
		// A null stream, as getErrorStream can return, gives an empty string.
		if (is == null) return "";

		BufferedReader in = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		try{
			String line;
			// Lines are joined with their line breaks dropped, so "a" and "b" on two lines give
			// "ab"; a read error ends the loop and returns what was read so far.
			while ((line = in.readLine()) != null){
				sb.append(line);
			}
		}catch (IOException iox){			
		}	

		return sb.toString();
	}
	
	private byte[] readBytes(InputStream is){
		if (is == null) return new byte[]{};

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try{
			byte[] buffer = new byte[4096];
			int n;
			// read returns -1 at the end of the stream, which ends the loop; on an IOException the
			// bytes read so far are returned.
			while ((n = is.read(buffer)) > 0) 
				bos.write(buffer, 0, n);
		}catch (IOException iox){			
		}	

		return bos.toByteArray();
	}

	protected abstract void handleResponse(String contentType, byte[] body, TextBuffer query);
	
	protected String buildQuery() {
            TextBuffer queryBuilder = new TextBuffer();

            NameValueCollection query = new NameValueCollection();
            this.collectParams(query);

            // Each key and value is URL-encoded and the pairs are separated by "&". With two
            // parameters the result is one encoded pair, "&", then the other; with none it is
            // empty.
            for (String key : (Iterable<String>) query) {
                String value = query.get(key);

                if (queryBuilder.length() > 0)
                    queryBuilder.append("&");
                
                queryBuilder.appendFormat(ByteStringHelper.decode(new byte[] {}), new Object[] {
                        HttpUtility.urlEncodeDefault(key),
                        HttpUtility.urlEncodeDefault(value)
                    });
            }

            return queryBuilder.toString();
    }

	protected void collectParams(NameValueCollection query) {
    }
	
	protected byte[] getBody() {	
		return new byte[] { };
	}
}
