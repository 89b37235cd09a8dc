package com.aspose.email;

class ServerUriCommand extends EnumBase
{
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
	protected boolean allowsReuse()
	{
		return false;
	} 

	@Override
	protected String getText()
	{
		return getUri().toString();
	} 
}
