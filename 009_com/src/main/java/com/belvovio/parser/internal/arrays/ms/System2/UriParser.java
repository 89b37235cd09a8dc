/*
 * Maps URI scheme names to parser objects that each hold a scheme and a default port. The static
 * scheme table is built on first use by findParser. buildSchemeTable fills a local table with
 * DefaultUriParser entries for the known schemes and publishes it under syncRoot only if no other
 * thread has already done so. Lookups lowercase the scheme with the invariant culture. validate
 * checks a Uri's scheme against the parser's own, and a parser scheme of "*" matches any scheme.
 */
package com.belvovio.parser.internal.arrays.ms.System2;

import com.belvovio.parser.internal.core.api.shared.Collections.ObjectDictionary;
import com.belvovio.parser.internal.exceptions2.GenericException;
import com.belvovio.parser.internal.core.api.shared.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.core.api.shared.internal.regex.RegexPattern;

public class UriParser {
    static final Object syncRoot = new Object();
    static ObjectDictionary schemeTable;
    String scheme;
    private int port;

    /**
     * Groups: 2 is the scheme before ':', 4 the authority after '//', 5 the path, 7 the query
     * after '?', and 9 the fragment after '#'. Every part is optional, so any string matches.
     */
    static RegexPattern uriSplitPattern
            = new RegexPattern("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?", 0);
    /**
     * On "user@host:8080", group 2 is "user", group 3 is "host" and group 5 is "8080". The lazy
     * group 3 leaves a trailing all-digit port to group 5.
     */
    static RegexPattern authorityPattern
            = new RegexPattern("^(([^@]+)@)?(.*?)(:([0-9]+))?$");

    protected UriParser() {
    }

    /**
     * Reports through a one-element array instead of throwing. e[0] is set to null on a match, or
     * to a GenericException when the schemes differ and this parser's scheme is not "*".
     */
    void validate(Uri uri, GenericException[] e) {
        if (!StringHelper.equals(uri.getScheme(), scheme) && !"*".equals(scheme)) {
            e[0] = new GenericException("The argument Uri's scheme does not match");
        } else {
            e[0] = null;
        }
    }

    /**
     * Hook called by registerParser after the scheme and port are set; the default does nothing.
     */
    protected void onRegister(String schemeName, int defaultPort) {

    }

    void setScheme(String value) {

        scheme = value;
    }

    int getPort() {

        return port;
    }

    void setPort(int value) {

        port = value;
    }

    private static void buildSchemeTable() {
        ObjectDictionary table;

        // The unsynchronized check skips the rebuild once a table exists. Threads that race past
        // it each build a table, but only one is published.
        if (null != schemeTable)
            return;
        table = new ObjectDictionary();
        registerParser(table, new DefaultUriParser(), Uri.UriSchemeFile, -1);
        registerParser(table, new DefaultUriParser(), Uri.UriSchemeFtp, 21);
        registerParser(table, new DefaultUriParser(), Uri.UriSchemeGopher, 70);
        registerParser(table, new DefaultUriParser(), Uri.UriSchemeHttp, 80);
        registerParser(table, new DefaultUriParser(), Uri.UriSchemeHttps, 443);
        registerParser(table, new DefaultUriParser(), Uri.UriSchemeMailto, 25);
        registerParser(table, new DefaultUriParser(), Uri.UriSchemeNetPipe, -1);
        registerParser(table, new DefaultUriParser(), Uri.UriSchemeNetTcp, -1);
        registerParser(table, new DefaultUriParser(), Uri.UriSchemeNews, -1);
        registerParser(table, new DefaultUriParser(), Uri.UriSchemeNntp, 119);
        registerParser(table, new DefaultUriParser(), "ldap", 389);
        // the table is built outside the lock; only the first finished one is published
        synchronized (syncRoot) {
            if (null == schemeTable)
                schemeTable = table;
            table = null;
        }

    }

    /**
     * A GenericUriParser is stored as given. Any other parser is replaced in the table by a new
     * DefaultUriParser with the same scheme and port, and the parser passed in only receives the
     * onRegister call.
     */
    private static void registerParser(ObjectDictionary schemeTable, UriParser parser, String scheme, int port) {
        parser.setScheme(scheme);
        parser.setPort(port);

        if (parser instanceof GenericUriParser) {

            schemeTable.addItem(scheme, parser);
        } else {
            DefaultUriParser genericParser = new DefaultUriParser();
            genericParser.setScheme(scheme);
            genericParser.setPort(port);
            schemeTable.addItem(scheme, genericParser);
        }
        parser.onRegister(scheme, port);
    }

    static UriParser findParser(String scheme) {
        String lowerCasedScheme;

        if (scheme == null) {
            // A null scheme returns null without building the table.
            return null;
        }
        buildSchemeTable();
        // Keys are matched in invariant lower case, so an input such as "LDAP" finds the "ldap"
        // entry.
        lowerCasedScheme = StringHelper.toLower(scheme, CultureProvider.getInvariantCulture());
        return (UriParser) schemeTable.get_Item(lowerCasedScheme);
    }
}
