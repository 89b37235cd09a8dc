/*
 * Tells whether text parses as a java.net.URI and, for the absolute or relative kind constant of
 * Uri, whether it is of that kind; isValidUri runs the same check.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.internal.core.Uri;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Checks of URI text against a kind: 0 absolute or relative, 1 absolute, 2 relative.
 */
public class UriHelper
{
	public static boolean isWellFormedUri(String text, int uriKind)
	{
		if (text == null)
			return false;
		URI uri;
		try
		{
			uri = new URI(text);
		}
		catch (URISyntaxException e)
		{
			return false;
		}
		if (uriKind == Uri.ABSOLUTE)
			return uri.isAbsolute();
		if (uriKind == Uri.RELATIVE)
			return !uri.isAbsolute();
		// Any other kind value accepts both absolute and relative text.
		return true;
	}

	public static boolean isValidUri(String text, int uriKind)
	{
		return isWellFormedUri(text, uriKind);
	}
}
