/*
 * Holds a scheme name and default port, and keeps a process-wide table from lower-cased scheme
 * names to such entries. findScheme builds the table on first use through initRegistry, which
 * fills a local table via register and publishes it under the lock only if no table is set yet,
 * then looks the name up. validateScheme reports a mismatch through a one-slot array instead of
 * throwing.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.collections.Hashtable2;
import com.belvovio.parser.internal.exceptions.ApplicationException2;

public class UriScheme {

    /**
     * Guards only the final publication of registry; building the table happens outside it.
     */
    static final Object lock = new Object();
    static Hashtable2 registry;

    String scheme;
    private int port;

    protected UriScheme() { }

    /**
     * Splits a URI into groups: 2 is the scheme, 4 the authority, 5 the path, 7 the query and 9
     * the fragment, each optional.
     */
    static com.belvovio.parser.internal.compat.platform.core.framework.regex.Regex uriRegex = new com.belvovio.parser.internal.compat.platform.core.framework.regex.Regex("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?", 0);
    /**
     * Splits an authority into group 2, the user info before '@', and group 3, the host, matched
     * lazily so that a trailing port is left for group 5, which holds its digits.
     */
    static com.belvovio.parser.internal.compat.platform.core.framework.regex.Regex authorityRegex = new com.belvovio.parser.internal.compat.platform.core.framework.regex.Regex("^(([^@]+)@)?(.*?)(:([0-9]+))?$");

    /**
     * e[0] is cleared on a match and holds an exception otherwise; a scheme of "*" accepts any
     * URI.
     */
    void validateScheme(Uri uri, ApplicationException2[] e) {
        if (InternalStrings.equalsNullSafe(uri.getScheme(), scheme) || "*".equals(scheme)) {
            e[0] = null;
            return;
        }
        e[0] = new ApplicationException2("The argument Uri's scheme does not match");
    }

    protected void configure(String scheme, int port) { }

    void setScheme(String value) {
        scheme = value;
    }

    int getPort() {
        return port;
    }

    void setPort(int value) {
        port = value;
    }

    private static void initRegistry() {
        if (registry != null) { return; }

        Hashtable2 t = new Hashtable2();
        // A port of -1 marks a scheme registered without a default port.
        register(t, new GenericUriScheme(), Uri.SCHEME_FILE, -1);
        register(t, new GenericUriScheme(), Uri.SCHEME_FTP, 21);
        register(t, new GenericUriScheme(), Uri.SCHEME_GOPHER, 70);
        register(t, new GenericUriScheme(), Uri.SCHEME_HTTP, 80);
        register(t, new GenericUriScheme(), Uri.SCHEME_HTTPS, 443);
        register(t, new GenericUriScheme(), Uri.SCHEME_MAILTO, 25);
        register(t, new GenericUriScheme(), Uri.SCHEME_NEWS, -1);
        register(t, new GenericUriScheme(), Uri.SCHEME_NET_PIPE, -1);
        register(t, new GenericUriScheme(), Uri.SCHEME_NET_TCP, -1);
        register(t, new GenericUriScheme(), Uri.SCHEME_NNTP, 119);
        register(t, new GenericUriScheme(), "ldap", 389);

        // another thread may have built the registry in the meantime
        synchronized (lock) {
            if (registry == null) { registry = t; }
        }
    }

    private static void register(Hashtable2 t, UriScheme u, String scheme, int port) {
        u.setScheme(scheme);
        u.setPort(port);

        // A SpecialScheme instance is stored itself; otherwise a fresh GenericUriScheme with the
        // same scheme and port is stored in place of u. configure is then called on u in both
        // cases.
        if (u instanceof SpecialScheme) { t.addItem(scheme, u); }
        else {
            GenericUriScheme gu = new GenericUriScheme();
            gu.setScheme(scheme);
            gu.setPort(port);
            t.addItem(scheme, gu);
        }

        u.configure(scheme, port);
    }

    static UriScheme findScheme(String schemeName) {
        if (schemeName == null) { return null; }

        initRegistry();
        // Table keys are lower case, so the name is lower-cased with the default culture first; a
        // null name has already returned null without building the table.
        schemeName = InternalStrings.toLowerCulture(schemeName, com.belvovio.parser.internal.compat.platform.core.framework.globalization.Culture.getDefault());
        return (UriScheme)registry.get_Item(schemeName);
    }
}
