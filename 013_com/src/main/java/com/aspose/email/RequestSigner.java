/*
 * Contract for signing a request builder or header map, and raw bytes.
 */
package com.aspose.email;

import java.util.Map;

interface RequestSigner {
    public void signRequest(StringBuilder stringBuilder, Map<String, String> headers);

    public String sign(byte[] bytes);
}
