/*
 * Parses one reference-definition line such as "[name]: url 'title'" into a name, a URL and an
 * optional title, using a single regex with named groups. parse returns the shared NONE instance
 * when nothing matches, and isNone treats any instance whose name is null or empty as absent.
 * Setters are private, so instances only change inside the constructor.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.Strings;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LinkReference
{
	/**
	 * Has a null name, so isNone is true for it.
	 */
	public static final LinkReference NONE = new LinkReference(null, null, null);

	private String name;

	public final String getName()
	{
		return name;
	}

	private void setName(String value)
	{
		name = value;
	}

	private String url;

	public final String getUrl()
	{
		return url;
	}

	private void setUrl(String value)
	{
		url = value;
	}

	private String title;

	private void setTitle(String value)
	{
		title = value;
	}

	public final boolean isNone()
	{
		return Strings.isNullOrEmpty(this.getName());
	}

	private LinkReference(String name, String url, String title)
	{
		this.setName(name);
		this.setUrl(url);
		this.setTitle(title);
	}

	public static LinkReference parse(String line)
	{
		// Try to parse link reference
		String pattern = Strings.concat("\\s{0,3}\\[(?<name>.+)\\]\\:(\\s)*((?<url1>[^\\<][^\\s]*)|(\\<(?<url2>[^\\s]*)\\>))",
				"(\\s*((\\'(?<title1>.+)\\')|(\\((?<title2>.+)\\))|(\\\"(?<title3>.+)\\\")))?");

		Pattern re = Pattern.compile(pattern);
		Matcher m = re.matcher(line);
		// find is unanchored, so a match may begin anywhere in the line, and text after the match
		// is ignored.
		if (m.find())
		{
			String name = m.group("name");
			String url1 = m.group("url1");
			String url2 = m.group("url2");
			String title1 = m.group("title1");
			String title2 = m.group("title2");
			String title3 = m.group("title3");

			String url = url1 == null ? url2 : url1;
			String title = title1;
			// The title alternatives exclude each other; for example, "[a]: /x (T)" yields name
			// "a", URL "/x" and title "T".
			if (title == null) title = title2 == null ? title3 : title2;

			return new LinkReference(name, url, title);
		}

		return LinkReference.NONE;
	}
}
