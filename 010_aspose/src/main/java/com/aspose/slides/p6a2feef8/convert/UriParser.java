/*
 * Splits a URI string with regular expressions and rebuilds the selected components, escaped or
 * unescaped, and keeps a lazily built, process-wide table from lower-cased scheme names to parser
 * instances. getComponents matches the normalized original string against uriRegex, matches its
 * authority group against authorityRegex, then either returns one component or concatenates the
 * flagged ones. isSupported, register and getParser each call ensureInitialized first; the seeding
 * and register both store entries through addToTable, which sets scheme and default port before
 * storing.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.port.convert.text.regex.Group;
import com.aspose.slides.port.convert.text.regex.Regex;
import com.aspose.slides.runtime.system.text.regex.RegexMatch;

public class UriParser
{
	static Object syncRoot = new Object();
	static Hashtable schemeTable;

	String scheme;
	private int defaultPort;
	static Regex uriRegex = new Regex(
			"^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?", 0);
	/**
	 * Groups: 1 is the user info with '@', 2 without it, 3 the host, 4 the port with ':', 5 its
	 * digits; the lazy host group lets the optional port take a trailing :digits, so u@h:8080
	 * gives u, h and 8080.
	 */
	static Regex authorityRegex = new Regex("^(([^@]+)@)?(.*?)(:([0-9]+))?$");

	protected UriParser()
	{
	}

	static RegexMatch matchAuthority(Group authorityGroup)
	{
		return authorityRegex.match(authorityGroup.value());
	}

	String getComponents(ObjectType uri, int components, int format)
	{
		if (format < 1 || format > 3)
			throw new ArgumentOutOfRangeException("format");

		RegexMatch uriMatch = uriRegex.match(StringHelper.normalize(uri.getOriginalString()));

		String scheme = this.scheme;
		int port = defaultPort;
		// A parser with no scheme or the wildcard "*" takes the scheme from the URI and looks up
		// that scheme's port; a fixed scheme must match the URI's or the call throws.
		if (this.scheme == null || "*".equals(this.scheme))
		{
			scheme = uriMatch.groups().get(2).value();
			port = ObjectType.getSchemePort(scheme);
		}
		else if (0 != StringHelper.compareStrings(this.scheme, uriMatch.groups().get(2).value(), true))
		{
			throw new SystemException(StringHelper.concat(
					"URI Parser: scheme mismatch: ",
					this.scheme, " vs. ", uriMatch.groups().get(2).value()));
		}


		// Only a value equal to one single flag returns early; combinations, and
		// SerializationInfoString turned into AbsoluteUri, fall through to the assembly below.
		switch (components)
		{
			case UriComponents.SerializationInfoString:
				components = UriComponents.AbsoluteUri;
				break;

			case UriComponents.Scheme:
				return scheme;

			case UriComponents.UserInfo:
				return matchAuthority(uriMatch.groups().get(4)).groups().get(2).value();

			case UriComponents.Host:
				return matchAuthority(uriMatch.groups().get(4)).groups().get(3).value();

			case UriComponents.Port:
			{
				String port_str = matchAuthority(uriMatch.groups().get(4)).groups().get(5).value();
				// The port is reported only when written and different from the default, so h:80
				// with default 80 yields an empty string.
				if (port_str == null || StringHelper.stringEquals(port_str, StringHelper.EMPTY)
						|| StringHelper.stringEquals(port_str, IntConverter.intToString(port)) )
					return StringHelper.EMPTY;
				return port_str;
			}

			case UriComponents.Path:
				// One leading '/' is dropped, so /a/b becomes a/b before formatting.
				return formatComponent(stripLeading(uriMatch.groups().get(5).value(), '/'), format);

			case UriComponents.Query:
				return formatComponent(uriMatch.groups().get(7).value(), format);

			case UriComponents.Fragment:
				return formatComponent(uriMatch.groups().get(9).value(), format);

			case UriComponents.StrongPort:
			{
				Group authority = matchAuthority(uriMatch.groups().get(4)).groups()
						.get(5);
				// Unlike Port, this always yields a number: the written port, or the default when
				// none is written.
				return authority.success() ? authority.value()
						: IntConverter.intToString(port);
			}
		}

		RegexMatch authority2 = matchAuthority(uriMatch.groups().get(4));
		TextBuilder result = new TextBuilder();

		if ((components & UriComponents.Scheme) != 0)
		{
			result.append(scheme);
			result.append(ObjectType.getSchemeDelimiter(scheme));
		}

		if ((components & UriComponents.UserInfo) != 0)
			result.append(authority2.groups().get(1).value());

		if ((components & UriComponents.Host) != 0)
			result.append(authority2.groups().get(3).value());

		if ((components & UriComponents.StrongPort) != 0)
		{
			Group authority = authority2.groups().get(4);
			result.append(authority.success() ? authority.value() :
					StringHelper.concatValues(":", port));
		}

		// Group 4 keeps the ':' so the port follows the host directly; a missing or default port
		// adds nothing.
		if ((components & UriComponents.Port) != 0)
		{
			String _auth = authority2.groups().get(5).value();
			if (_auth != null && !StringHelper.stringEquals(_auth, StringHelper.EMPTY) && !StringHelper.stringEquals(_auth, IntConverter.intToString(port)))
				result.append(authority2.groups().get(4).value());
		}

		if ((components & UriComponents.Path) != 0)
		{
			// A '/' is added first when the path is missing or does not start with one, keeping
			// authority and path apart.
			if ((components & UriComponents.PathAndQuery) != 0
					&& (uriMatch.groups().get(5).value() == null || !StringHelper.startsWith(
							uriMatch.groups().get(5).value(), "/")))
				result.append("/");

			result.append(uriMatch.groups().get(5).value());
		}

		if ((components & UriComponents.Query) != 0)
			result.append(uriMatch.groups().get(6).value());

		// Everything before the fragment is formatted as one string; the fragment is formatted on
		// its own after its '#' is dropped, and the '#' is put back afterwards, so escaping never
		// touches it.
		String part = formatComponent(result.toString(), format);

		if ((components & UriComponents.Fragment) != 0)
		{
			String fragment = uriMatch.groups().get(8).value();
			if (!StringHelper.isNullOrEmpty(fragment))
				part = StringHelper.concatPair(part, StringHelper.concat("#", formatComponent(StringHelper.substring(fragment, 1), format)));
		}

		return part;
	}

	/**
	 * Reports through error[0]: null when the URI's scheme equals this parser's or the parser uses
	 * "*", otherwise a ParseError.
	 */
	void checkScheme(ObjectType uri, ParseError[] error)
    {
        if (StringHelper.stringEquals(uri.getSchemeName(), scheme) || "*".equals(scheme))
        {
            error[0] = null;
        }
        else
        {
            error[0] = new ParseError("The argument Uri's scheme does not match");
        }
    }

	UriParser asParser()
	{
		return this;
	}

	/**
	 * Called by addToTable after the entry is stored; the base version does nothing.
	 */
	protected void initialize(String scheme, int port)
	{
	}

	String resolve(ObjectType baseUri, ObjectType relativeUri,
			ParseError[] error)
	{
		throw new NotSupportedException2();
	}

	String getScheme()
	{
		return scheme;
	}

	void setScheme(String scheme)
	{
		this.scheme = scheme;
	}

	int getDefaultPort()
	{
		return defaultPort;
	}

	void setDefaultPort(int defaultPort)
	{
		this.defaultPort = defaultPort;
	}

	private String stripLeading(String path, char separator)
	{
		if (path.length() == 0)
			return StringHelper.EMPTY;

		if (path.charAt(0) == separator)
			return StringHelper.substring(path, 1);

		return path;
	}

	private String formatComponent(String component, int format)
	{
		// An empty component returns empty for every format code, including ones that would
		// otherwise throw.
		if (component.length() == 0)
			return StringHelper.EMPTY;

		switch (format)
		{
			case 1:
				return ObjectType.unescapeData(component, ObjectType.UNESCAPE_ALL);

			case 2:
				return ObjectType.escapeDataString(component, false);

			case 3:
				return ObjectType.escapeDataStrictString(component, true);

			default:
				throw new ArgumentOutOfRangeException("format");
		}
	}

	private static void ensureInitialized()
	{
		// The table is built outside the lock, and under it only the first finished table is
		// published, so a thread that loses the race discards its own list.
		if( schemeTable != null )
		    return;

		Hashtable list = new Hashtable();

		addToTable(list, new GenericUriParser(), ObjectType.SCHEME_1, -1);
		addToTable(list, new GenericUriParser(), ObjectType.SCHEME_2, 21);
		addToTable(list, new GenericUriParser(), ObjectType.SCHEME_3, 70);
		addToTable(list, new GenericUriParser(), ObjectType.SCHEME_4, 80);
		addToTable(list, new GenericUriParser(), ObjectType.SCHEME_5, 443);
		addToTable(list, new GenericUriParser(), ObjectType.SCHEME_6, 25);
		addToTable(list, new GenericUriParser(), ObjectType.SCHEME_7, -1);
		addToTable(list, new GenericUriParser(), ObjectType.SCHEME_8, -1);
		addToTable(list, new GenericUriParser(), ObjectType.SCHEME_9, -1);
		addToTable(list, new GenericUriParser(), ObjectType.SCHEME_10, 119);
		addToTable(list, new GenericUriParser(), "ldap", 389);

		synchronized (syncRoot)
		{
			if (schemeTable == null)
			    schemeTable = list;
			list = null;
		}
	}

	public static boolean isSupported(String schemeName)
	{
		if (schemeName == null)
			throw new ArgumentNullException3("schemeName");

		if (schemeName.length() == 0)
			throw new ArgumentOutOfRangeException("schemeName");

		ensureInitialized();
		// Lookups use the invariant lower-case form, matching how register stores names.
		schemeName = StringHelper.toLower(schemeName, CultureInfo.getInvariantCulture());
		return schemeTable.get_Item(schemeName) != null;
	}

	/*
	 * Sets scheme and port on the parser and stores it in the table; parsers
	 * that are not built-in are stored as a generic parser copy.
	 */
	private static void addToTable(Hashtable table, UriParser parser, String scheme, int port)
	{
		parser.setScheme(scheme);
		parser.setDefaultPort(port);

		// A BuiltInUriParser is stored itself; any other parser is represented by a new
		// GenericUriParser with the same scheme and port, while the given parser is still
		// configured and initialized.
		if (parser instanceof BuiltInUriParser)
			table.addItem(scheme, parser);
		else
		{
			GenericUriParser uri2 = new GenericUriParser();
			uri2.setScheme(scheme);
			uri2.setDefaultPort(port);
			table.addItem(scheme, uri2);
		}
		parser.initialize(scheme, port);
	}

	public static void register(UriParser uriParser, String schemeName, int defaultPort)
	{
		if (uriParser == null)
			throw new ArgumentNullException3("uriParser");

		if (schemeName == null)
			throw new ArgumentNullException3("schemeName");

		// Accepted ports run from -1 to 65534.
		if (defaultPort < -1 || defaultPort >= 65535)
			throw new ArgumentOutOfRangeException("defaultPort");

		ensureInitialized();
		schemeName = StringHelper.toLower(schemeName, CultureInfo.getInvariantCulture());

		// Names are lower-cased before this check, so a scheme differing only in case counts as a
		// duplicate.
		if (schemeTable.get_Item(schemeName) != null)
			throw new ApplicationException(StringHelper.getResourceString("Scheme '{0}' is already registred."));

		addToTable(schemeTable, uriParser, schemeName, defaultPort);
	}

	static UriParser getParser(String scheme)
	{
		// A null scheme yields null instead of throwing, unlike isSupported and register.
		if (scheme == null)
			return null;

		ensureInitialized();
		scheme = StringHelper.toLower(scheme, CultureInfo.getInvariantCulture());
		return (UriParser)schemeTable.get_Item(scheme);
	}
}
