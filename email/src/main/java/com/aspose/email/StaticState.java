/*
 * Holds static settings; reset restores enabled to true and drops the cached encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.text.CodePage;

class StaticState {
    static boolean enabled = true;
    static CodePage cachedEncoding = null;

    static void reset() {
        enabled = true;
        cachedEncoding = null;
    }
}
