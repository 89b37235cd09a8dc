package com.belvovio.parser.internal.chart.render;

/**
 * Holds a URI together with its data.
 */
class UriSource implements IUriProvider
{
	private String uri;

	public final String getUri()
	{
		return uri;
	}

	private byte[] data;

	final byte[] getData()
	{
		return data;
	}

	/**
	 * Initializes a new instance of the {@link UriSource} class.
	 * @param uri The value for URI.
	 */
	public UriSource(String uri)
	{
		this.sourceUri = uri;
		this.uri = uri;
		// Data starts as an empty array, not null, and no setter is shown.
		this.data = new byte[0];
	}

	private String sourceUri;
} // UriSource
