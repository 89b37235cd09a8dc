/*
 * Wraps java.net.URI and adjusts the input first: Windows drive paths become file URIs, and an
 * upper-case MAILTO: prefix is lowered. The adjusted string is kept as text for getText,
 * getRawText and toString, while the parsed URI answers isAbsolute and getPathSegments.
 */
package com.aspose.ms.System;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public final class Uri {
    private String text;
    private URI uri;

    public Uri(String str) {
        if (str.length() > 2 && str.charAt(1) == ':') {
            if (str.charAt(2) == '\\' || str.charAt(2) == '/') str = "file://" + str.replace('\\', '/');
        }
        if (str.startsWith("MAILTO:")) str = _String.replace(str, "MAILTO:", "mailto:");

        text = str;
        try {
            // On a syntax error the constructor throws ArgumentException.
            uri = new URI(str);
        } catch(URISyntaxException ex) {
            // Unparsable input is rejected.
            throw new ArgumentException();
        }
    }

    public Uri(String path, UriKind uriKind) {
        this(path);

        // Parsing runs first, so bad text throws before the kind check, and only
        // RELATIVE_OR_ABSOLUTE is accepted.
        if (uriKind != UriKind.RELATIVE_OR_ABSOLUTE) throw new ArgumentException();
    }

    public final boolean isAbsolute() {
        return uri.isAbsolute();
    }

    public final String getText() {
        return text;
    }

    /**
     * res needs at least one slot. Unparsable text returns false, as do other
     * thrown exceptions such as a null str.
     */
    public static boolean tryParse(String str, Uri[] res) {
        try {
            // On failure res[0] keeps its earlier value, since the assignment never happens.
            res[0] = new Uri(str);
        } catch(Exception ex) {
            return false;
        }
        return true;
    }

    public final String getRawText() {
        return text;
    }

    public final String[] getPathSegments() {
        if (!isAbsolute())
            throw new IllegalArgumentException();

        String path = uri.getPath();
        String[] output = null;
        if (path.length() == 0) {
            output = new String[0];
        } else {
            List<String> array = new ArrayList<String>();
            for (int start = 0; start < path.length(); ) {
                int next = path.indexOf('/', start);
                // With no further slash the segment runs to the end, so "/a/b" yields "/", "a/"
                // and "b", each keeping its trailing slash.
                if (next == -1) next = path.length() - 1;
                array.add(path.substring(start, next + 1));
                start = next + 1;
            }
            output = array.toArray(new String[0]);
        }

        return output;
    }

    public final String toString() {
        return text;
    }
}
