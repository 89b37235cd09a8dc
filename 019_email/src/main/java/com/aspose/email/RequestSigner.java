/*
 * Contract for objects that sign a request's URL or headers and compute a signature over raw
 * bytes.
 */
package com.aspose.email;

import java.util.Map;

interface RequestSigner
{
    void signParams(StringBuilder urlBuilder, Map<String,String> headers);

    String sign(byte[] data);
}
