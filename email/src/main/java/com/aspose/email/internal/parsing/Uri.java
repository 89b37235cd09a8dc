/*
 * Wraps a string as a URI. A string with a scheme prefix passes to UriBase as it is, and any other
 * string passes with a prefix added and its relative flag set. The original text stays in uri and
 * alone decides toString, equality and hashing.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriBase;

/*package*/ class Uri extends UriBase
{
	public String uri;

	/*package*/ static boolean hasScheme(String element)
	{
		// Any leading run of letters, digits, '+', '.' or '-' before a colon counts as a scheme.
		// So "mailto:x" is true, "a b:c" is false, and ":x" is true because the loop never runs.
		int colon = StringUtils.indexOf(element, ':');
		if (colon < 0)
		{
			return false;
		}
		for (int i = 0; i < colon; ++i)
		{
			switch (element.charAt(i))
			{
				case '+':
				case '.':
				case '-':
					continue;
			}
			if (!Character.isLetterOrDigit(element.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	public Uri(String element)
	{
		this(element, hasScheme(element));
	}

	private Uri(String element, boolean absolute)
	{
		super(absolute ? element : StringUtils.concat(new String[]{Strings.decode(""), element}), !absolute);
		uri = element;
	}

	@Override
	public String toString()
	{
		return uri;
	}

	public static boolean sameUri(Uri left, Uri right)
	{
		// Only the original strings are compared, so two objects built from the same text are
		// equal whatever UriBase stores.
		return StringUtils.equals(left.uri, right.uri);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof Uri)
		{
			return sameUri((Uri)obj, this);
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return uri.hashCode();
	}
}
