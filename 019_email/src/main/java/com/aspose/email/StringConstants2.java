/*
 * Holds two static strings, each produced by zblm.a when the class is initialized.
 */
package com.aspose.email;

class StringConstants2 {
    static final String firstValue = zblm.a(new byte[]{});
    static final String secondValue = zblm.a(new byte[]{});
}
