/*
 * Header value of kind URI_KIND holding a Uri; the string constructor parses the text into a Uri
 * first, and the header is written from the Uri's string form without quoting.
 */
package com.aspose.email;

import com.aspose.ms.System.Uri;

class ServerUriCommand extends HeaderValue
{
	static final String URI_KIND = StringDecoder.decode(new byte[]{});
	private final Uri uri;

	public Uri getUri()
	{
		return uri;
	} 

	public ServerUriCommand(String value)
	{
		this(new Uri(value));
	} 

	public ServerUriCommand(Uri value)
	{
		super(URI_KIND);
		uri = value;
	} 

	@Override
	protected boolean needsQuoting()
	{
		return false;
	} 

	@Override
	protected String getValue()
	{
		return getUri().toString();
	} 
}
