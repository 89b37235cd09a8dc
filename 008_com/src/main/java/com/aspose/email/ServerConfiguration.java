/*
 * Reads a server configuration element from an XmlReader into host, user, password and extended
 * settings. parse moves the reader forward and dispatches each start element by its index in
 * tagMap. Index 3 hands the reader to parseExtended, which handles indices 4 to 10 and passes
 * index 10 on to parseProperties for keyed entries. Each loop keeps reading until it meets its own
 * end element, so the reader rests on that end element when control returns to the caller.
 * createResult passes on only the realm.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.system.collections.generic.Dictionary;

class ServerConfiguration {
    /**
     * Element names are matched by position: indices 0 to 3 are read by parse, 4 to 10 by
     * parseExtended and 11 by parseProperties. Reordering the entries therefore changes which
     * setter each element reaches.
     */
    private static final CategoryMapping tagMap = new CategoryMapping(
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{}),
            zbfb.a(new byte[]{})
    );

    private ServerConfiguration() {
    }

    /**
     * level is the depth given to isEndElement to recognise the closing configuration element;
     * ArgumentGuard checks the reader before anything is read.
     */
    static ServerConfiguration parse(XmlReader reader, int level) {
        ArgumentGuard.requireNonNull(reader,
                zbfb.a(new byte[]{}));
        ServerConfiguration returnValue = new ServerConfiguration();
        for (; ; ) {
            reader.read();

            // Only nodes of type 1 are dispatched; other nodes, and names that tagMap does not
            // match, go straight to the end check.
            if (reader.getNodeType() == 1)
                switch (tagMap.indexOf(reader.getLocalName())) {
                    case 0:
                        returnValue.setHostName(reader.readString());
                        break;
                    case 1:
                        returnValue.setUserName(reader.readString());
                        break;
                    case 2:
                        returnValue.setPassword(reader.readString());
                        break;
                    case 3:
                        returnValue.parseExtended(reader);
                        break;
                    default:
                        break;
                }
            // This is the only break in the loop, and it runs after dispatch on every node,
            // including nodes just handled by parseExtended.
            if (reader.isEndElement(level, StringConstants.CONFIGURATION_ELEMENT))
                break;
        }
        return returnValue;
    }

    private void parseExtended(XmlReader reader) {
        for (; ; ) {
            reader.read();

            if (reader.getNodeType() == 1)
                switch (tagMap.indexOf(reader.getLocalName())) {
                    // If reading the domain throws AsposeArgumentException, the domain is set to a
                    // fixed fallback string so parsing continues; the proxy host at index 8 is
                    // handled the same way.
                    case 4:
                        try {
                            setDomain(reader.readString());
                        } catch (AsposeArgumentException ignored) {
                            setDomain(zbfb.a(new byte[]{}));
                        }
                        break;
                    case 5:
                        setRealm(reader.readString());
                        break;
                    case 6:
                        // readAs(Integer.class) returns a boxed value that is unboxed into the int
                        // setter; the timeout at index 7 works the same way.
                        setPort(reader.readAs(Integer.class));
                        break;
                    case 7:
                        setTimeout(reader.readAs(Integer.class));
                        break;
                    case 8:
                        try {
                            setProxyHost(reader.readString());
                        } catch (AsposeArgumentException ignored) {
                            setProxyHost(zbfb.a(new byte[]{}));
                        }
                        break;
                    case 9:
                        setProxyUser(reader.readString());
                        break;
                    case 10:
                        parseProperties(reader);
                        break;
                    default:
                        break;
                }
            // Unlike parse and parseProperties, this loop matches the end of the extended section
            // at a fixed level of 0 rather than a passed or captured depth.
            if (reader.isEndElement(0, StringConstants.EXTENDED_ELEMENT))
                break;
        }
    }

    private void parseProperties(XmlReader reader) {
        // The depth is captured before reading on, so the end check below matches the closing tag
        // of this properties element rather than one at another depth.
        int level = MailHelper.toCode(reader.getDepth());
        // An empty element has no closing tag, so without this return the loop below would read
        // past the properties element into the rest of the document.
        if (reader.isEmptyElement()) {
            return;
        }

        for (; ; ) {
            reader.read();

            // Empty elements carry no value and are skipped
            if (reader.isStartElement() && !reader.isEmptyElement()) {
                switch (tagMap.indexOf(reader.getLocalName())) {
                    case 11:
                        // The key attribute is read before readString, because the attribute
                        // belongs to the start element on which the reader currently rests.
                        properties.addItem(reader.getAttribute(StringConstants.KEY_ATTRIBUTE), reader.readString());
                        break;
                    default:
                        break;
                }
            }
            if (reader.isEndElement(level, StringConstants.PROPERTIES_ELEMENT))
                break;
        }
    }

    /**
     * Entries collected by parseProperties, keyed by each entry element's key attribute.
     */
    private Dictionary<String, String> properties = new Dictionary<String, String>();


    private String hostName;


    final void setHostName(String value) {
        hostName = value;
    }


    private String userName;


    final void setUserName(String value) {
        userName = value;
    }


    private String password;


    final void setPassword(String value) {
        password = value;
    }


    private String domain;


    final void setDomain(String value) {
        domain = value;
    }


    private String realm;


    final String getRealm() {
        return realm;
    }


    final void setRealm(String value) {
        realm = value;
    }


    private String proxyHost;


    final void setProxyHost(String value) {
        proxyHost = value;
    }


    private String proxyUser;


    final void setProxyUser(String value) {
        proxyUser = value;
    }


    private int port;


    final void setPort(int value) {
        port = value;
    }


    private int timeout;


    final void setTimeout(int value) {
        timeout = value;
    }


    /**
     * Builds a NamedEntry from the realm alone, with 0 and null as its other arguments.
     */
    final NamedEntry createResult() {
        return new NamedEntry(0, getRealm(), null);
    }
}
