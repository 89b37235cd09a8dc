/*
 * Keeps a lazily built, process-wide table from scheme names to Uri instances carrying each scheme
 * and its default port, and checks that a UriAddress matches an instance's scheme. fromScheme
 * builds the table on first use and looks up the name lowercased with the invariant culture.
 * registerSchemes fills a local table and publishes it under LOCK, so concurrent first calls end
 * up sharing one table.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.base.dotnet.system.Exceptions.MalformedDataException;
import com.belvovio.parser.internal.c.a.i.t.collections.Hashtable2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.core.base.dotnet.system.regex.RegexUtil;

public class Uri {
    static final Object LOCK = new Object();
    static Hashtable2 schemes;

    String scheme;
    private int port;

    /**
     * In uriRegex, group 2 is the scheme, 4 the authority, 5 the path, 7 the query and 9 the
     * fragment. authorityRegex splits an authority into user info (group 2), host (group 3) and
     * port digits (group 5).
     */
    static RegexUtil uriRegex = new RegexUtil("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?", 0);
    static RegexUtil authorityRegex = new RegexUtil("^(([^@]+)@)?(.*?)(:([0-9]+))?$");

    protected Uri() {
    }

    /**
     * Reports through ex[0] instead of throwing: a mismatch sets a MalformedDataException unless
     * this scheme is "*", which matches any scheme, and a match resets ex[0] to null.
     */
    void validateScheme(UriAddress uri, MalformedDataException[] ex) {
        if (!StringHelper.equalsSafe(uri.getScheme(), scheme) && !"*".equals(scheme)) {
            ex[0] = new MalformedDataException("The argument Uri's scheme does not match");
        } else {
            ex[0] = null;
        }
    }

    protected void onSchemeRegistered(String scheme, int port) {

    }

    void setScheme(String value) {
        this.scheme = value;
    }

    int getPort() {
        return port;
    }

    void setPort(int value) {
        this.port = value;
    }

    private static void registerSchemes() {
        if (schemes != null) {
            return;
        }

        Hashtable2 schemes = new Hashtable2();

        register(schemes, new Text(), UriAddress.SCHEME_FILE, -1);
        register(schemes, new Text(), UriAddress.SCHEME_FTP, 21);
        register(schemes, new Text(), UriAddress.SCHEME_GOPHER, 70);
        register(schemes, new Text(), UriAddress.SCHEME_HTTP, 80);
        register(schemes, new Text(), UriAddress.SCHEME_HTTPS, 443);
        register(schemes, new Text(), UriAddress.SCHEME_MAILTO, 25);
        register(schemes, new Text(), UriAddress.SCHEME_NET_PIPE, -1);
        register(schemes, new Text(), UriAddress.SCHEME_NET_TCP, -1);
        register(schemes, new Text(), UriAddress.SCHEME_NEWS, -1);
        register(schemes, new Text(), UriAddress.SCHEME_NNTP, 119);
        register(schemes, new Text(), "ldap", 389);

        // Another thread may have published its table first; keep that one.
        synchronized (LOCK) {
            if (Uri.schemes == null) {
                Uri.schemes = schemes;
            } else {
                schemes = null;
            }
        }
    }

    private static void register(Hashtable2 schemes, Uri uri, String scheme, int port) {
        uri.setScheme(scheme);
        uri.setPort(port);
        // A Fallback instance is stored as is; any other is replaced in the table by a fresh Text
        // with the same scheme and port, while onSchemeRegistered still runs on the instance
        // passed in.
        if ((uri instanceof Fallback)) {
            schemes.add(scheme, uri);
        } else {
            Text text = new Text();
            text.setScheme(scheme);
            text.setPort(port);
            schemes.add(scheme, text);
        }
        uri.onSchemeRegistered(scheme, port);
    }

    static Uri fromScheme(String scheme) {
        if (scheme == null) {
            return null;
        }
        registerSchemes();
        // Lowercasing lets differently cased input such as "FTP" and "ftp" reach the same entry.
        String scheme1 = StringHelper.toLowerWithCulture(scheme, CultureInfo.getInvariantCulture());
        return (Uri) schemes.get(scheme1);
    }

}
