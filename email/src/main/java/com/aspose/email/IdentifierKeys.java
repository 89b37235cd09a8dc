package com.aspose.email;

/**
 * The keys under which an ObjectIdentifier keeps the id of an object in each store (hidden strings).
 */
class IdentifierKeys {
    static final String EWS_ID = StringDecoder.decode(new byte[]{});

    static final String WEB_DAV_ID = StringDecoder.decode(new byte[]{});

    static final String GOOGLE_ID = StringDecoder.decode(new byte[]{});
}
