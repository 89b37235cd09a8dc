package com.aspose.email.internal.v;

import java.security.cert.X509Certificate;
import java.util.ArrayList;

/**
 * The client certificates a mail client offers to the server when the connection is secured.
 */
public class CertificateCollection extends ArrayList<X509Certificate>
{
    private static final long serialVersionUID = 1L;
}
