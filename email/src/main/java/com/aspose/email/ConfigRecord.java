/*
 * Builds a settings record from XML by stepping a reader through its nodes and storing the value
 * of each recognised element as one of six strings: host, user, password, domain, path and token.
 * read is the only way to create an instance, since the constructor is private, and TAG_MAP turns
 * an element's local name into the int code that read's switch dispatches on.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ValueMapper;

final class ConfigRecord {

    private String host;

    private String user;

    private String password;

    private String domain;

    private String path;

    private String token;

    private ConfigRecord() {

    }

    /**
     * Requires a non-null reader. The node the reader sits on at entry is never examined, because
     * advance runs before the first check. A repeated element overwrites the earlier value, and an
     * element that never appears leaves its field null.
     */
    static ConfigRecord read(XmlNodeReader reader) {
        ArgumentChecks.requireNonNull(reader, StringSlice.decode(new byte[]{}));
        ConfigRecord output = new ConfigRecord();
        do {
            reader.advance();
            // Only nodes with type code 1 are matched against the tag names; every other node kind
            // is stepped over.
            if (reader.getNodeType() == 1) {
                // Names outside the six mapped cases fall to default and are ignored, so an
                // unknown element does not stop parsing.
                switch (TAG_MAP.lookup(reader.getLocalName())) {
                    case HOST_TAG: {
                        output.setHost(reader.readValue(String.class));
                        break;
                    }
                    case USER_TAG: {
                        output.setUser(reader.readValue(String.class));
                        break;
                    }
                    case PASSWORD_TAG: {
                        output.setPassword(reader.readValue(String.class));
                        break;
                    }
                    case DOMAIN_TAG: {
                        output.setDomain(reader.readValue(String.class));
                        break;
                    }
                    case PATH_TAG: {
                        output.setPath(reader.readValue(String.class));
                        break;
                    }
                    case TOKEN_TAG: {
                        output.setToken(reader.readValue(String.class));
                        break;
                    }
                    default:
                        break;
                }
            }
        } while (!(reader.isEndElementNs(10, StringDecoder.decode(new byte[] {}))));
        return output;
    }

    final void setHost(String value) {
        this.host = value;
    }

    final void setUser(String value) {
        this.user = value;
    }

    final void setPassword(String value) {
        this.password = value;
    }

    final void setDomain(String value) {
        this.domain = value;
    }

    final void setPath(String value) {
        this.path = value;
    }

    final void setToken(String value) {
        this.token = value;
    }

    /**
     * Maps an element's local name to one of the int codes HOST_TAG to TOKEN_TAG handled by read's
     * switch.
     */
    private static final ValueMapper TAG_MAP = new ValueMapper(StringSlice.decode(new byte[]{}), StringSlice.decode(new byte[]{}),
            StringSlice.decode(new byte[]{}), StringSlice.decode(new byte[]{}),
            StringSlice.decode(new byte[]{}),
            StringSlice.decode(new byte[]{}));

    private static final int HOST_TAG = 0;

    private static final int USER_TAG = 1;

    private static final int PASSWORD_TAG = 2;

    private static final int DOMAIN_TAG = 3;

    private static final int PATH_TAG = 4;

    private static final int TOKEN_TAG = 5;
}
