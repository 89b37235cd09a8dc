/*
 * Maps namespace codes to a prefix and a URI through two parallel arrays indexed by code, with a
 * reverse lookup from URI to code; an out-of-range code yields an empty string instead of
 * throwing.
 */
package com.aspose.email;

/**
 * Prefixes and URIs of the XML namespaces the autodiscover readers name by code (1 to 10; 0 none).
 * Hidden strings, like ElementNames.
 */
class EwsXmlNamespaces
{
    /**
     * Shared by codes 4 and 5, so those two namespaces use the same prefix.
     */
    private static final String SHARED_PREFIX = ResourceStringDecoder.decode(new byte[] {});

    private static final String[] PREFIXES = new String[] {
        "",
        "",
        "",
        "",
        SHARED_PREFIX,
        SHARED_PREFIX,
        ResourceStringDecoder.decode(new byte[] {}),
        ResourceStringDecoder.decode(new byte[] {}),
        ResourceStringDecoder.decode(new byte[] {}),
        ResourceStringDecoder.decode(new byte[] {}),
        ""
    };

    private static final String[] URIS = new String[] {
        "",
        ResourceStringDecoder.decode(new byte[] {}),
        ResourceStringDecoder.decode(new byte[] {}),
        ResourceStringDecoder.decode(new byte[] {}),
        ResourceStringDecoder.decode(new byte[] {}),
        ResourceStringDecoder.decode(new byte[] {}),
        ResourceStringDecoder.decode(new byte[] {}),
        ResourceStringDecoder.decode(new byte[] {}),
        ResourceStringDecoder.decode(new byte[] {}),
        ResourceStringDecoder.decode(new byte[] {}),
        ResourceStringDecoder.decode(new byte[] {})
    };

    private EwsXmlNamespaces()
    {}

    static String getPrefix(int xmlNamespace)
    {
        // Example: codes 0, -1 and 11 all return an empty string rather than an index error.
        return xmlNamespace > 0 && xmlNamespace < PREFIXES.length ? PREFIXES[xmlNamespace] : "";
    }

    static String getUri(int xmlNamespace)
    {
        return xmlNamespace > 0 && xmlNamespace < URIS.length ? URIS[xmlNamespace] : "";
    }

    /** The code (1 to 9) of the namespace with this URI; 0 for any other URI. */
    static int getCode(String uri)
    {
        // Stops before the last index, so code 10 is never returned even if its URI matches; if
        // URIs repeat, the lowest matching code wins.
        for (int code = 1; code < URIS.length - 1; code++)
        {
            if (URIS[code].equals(uri))
            {
                return code;
            }
        }
        return 0;
    }
}
