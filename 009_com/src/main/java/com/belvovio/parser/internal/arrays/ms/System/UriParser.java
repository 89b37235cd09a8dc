/*
 * Keeps one parser per URI scheme in a static table filled on the first lookup, and resolves
 * scheme names to those parsers. Each parser carries a scheme name and a default port.
 * validateScheme compares a Uri's scheme against that name, and "*" matches any scheme.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.UriFormatException;
import com.belvovio.parser.internal.compat.arrays.ms.System.Collections.ObjectTable;
import com.belvovio.parser.internal.compat.arrays.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.compat.arrays.ms.System.Text.RegularExpressions.RegexEngine;

public class UriParser
{

	static Object lock = new Object ();
	static ObjectTable schemes;
	/**
	 * Group 2 is the scheme, 4 the authority, 5 the path, 7 the query and 9 the fragment. The
	 * authority pattern puts user info in group 2, the host in group 3 and port digits in group 5.
	 */
	static RegexEngine uriRegex = new RegexEngine("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?", 0);
	static RegexEngine authorityRegex = new RegexEngine("^(([^@]+)@)?(.*?)(:([0-9]+))?$");

	String schemeName;
	private int defaultPort;


	protected UriParser ()
	{
	}

	// stores a UriFormatException in errors[0], or null if the scheme matches
	void validateScheme (Uri uri, UriFormatException[] errors)
	{
		if (!Strings.equals (uri.getScheme(), schemeName) && !"*".equals (schemeName))
			errors[0] = new UriFormatException ("The argument Uri's scheme does not match");
		else
			errors[0] = null;
	}

	protected void onRegister (String schemeName, int defaultPort)
	{
		return;
	}

	void setSchemeName (String value)
	{
		schemeName = value;
	}

	int getDefaultPort ()
	{
		return defaultPort;
	}

	void setDefaultPort (int value)
	{
		defaultPort = value;
	}

	private static void initSchemes ()
	{
		// The table is built into a local first and is assigned to the shared field under the lock
		// only if that field is still null. A table built by a caller that loses the race is
		// dropped.
		if (schemes != null)
			return;

		ObjectTable tmp = new ObjectTable ();
 
		registerScheme(tmp, new GenericUriParser(), Uri.Unknown, -1);
		registerScheme(tmp, new GenericUriParser(), Uri.Ftp, 21);
		registerScheme(tmp, new GenericUriParser(), Uri.Gopher, 70);
		registerScheme(tmp, new GenericUriParser(), Uri.Http, 80);
		registerScheme(tmp, new GenericUriParser(), Uri.Https, 443);
		registerScheme(tmp, new GenericUriParser(), Uri.Mailto,25);
		registerScheme(tmp, new GenericUriParser(), Uri.News, -1);
		registerScheme(tmp, new GenericUriParser(), Uri.Nntp, -1);
		registerScheme(tmp, new GenericUriParser(), Uri.File, -1);
		registerScheme(tmp, new GenericUriParser(), Uri.NetPipe, 119);
		registerScheme(tmp, new GenericUriParser(), "ldap", 389);

		synchronized (lock) {
			if (schemes == null)
				schemes = tmp;
		} 
	}


	private static void registerScheme (ObjectTable table, UriParser parser,
	String schemeName, int port)
	{
		parser.setSchemeName (schemeName);
		parser.setDefaultPort (port);
		// Only SpecialUriParser instances are stored as given. Any other parser is replaced in the
		// table by a new GenericUriParser with the same name and port, yet onRegister still runs
		// on the parser passed in.
		if (parser instanceof SpecialUriParser) {
			table.addItem (schemeName, parser);
		} else {
			GenericUriParser gup = new GenericUriParser ();
			gup.setSchemeName (schemeName);
			gup.setDefaultPort (port);
			table.addItem (schemeName, gup);
		} 
		parser.onRegister (schemeName, port);
	}

	/**
	 * A null name gives null. The name is lowercased independently of the current culture before lookup.
	 */
	static UriParser lookupScheme(String schemeName)
	{
		if (schemeName == null)
			return null;

		initSchemes();

		schemeName = schemeName.toLowerCase(java.util.Locale.ROOT);

		Object result = schemes.get_Item(schemeName);
		return (UriParser)result;
	}

}
