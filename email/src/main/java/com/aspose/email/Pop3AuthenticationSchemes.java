/*
 * Holds the scheme names used to look up APOP and plain-login credentials.
 */
package com.aspose.email;

class Pop3AuthenticationSchemes extends AuthenticationSchemes {
    public static final String apopScheme = StringDecoder.decode(new byte[]{});

    public static final String plainScheme = StringDecoder.decode(new byte[]{});
}
