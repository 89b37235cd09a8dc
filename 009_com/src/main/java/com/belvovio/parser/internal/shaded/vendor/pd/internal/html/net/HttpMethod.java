/*
 * Represents an HTTP method by its normalized name, with shared GET, PUT and POST instances
 * returned by static accessors. Equality and hashing both go through that name.
 */
package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.runtime.ValueConverter;

public class HttpMethod {
    private static final HttpMethod GET = new HttpMethod("GET");
    private static final HttpMethod PUT = new HttpMethod("PUT");
    private static final HttpMethod POST = new HttpMethod("POST");
    private static final HttpMethod DELETE = new HttpMethod("DELETE");
    private final String method;

    public HttpMethod(String method) {
        this.method = StringUtils.normalize(method);
    }

    public static HttpMethod get() {
        return GET;
    }

    public static HttpMethod put() {
        return PUT;
    }

    public static HttpMethod post() {
        return POST;
    }

    public String getName() {
        return method;
    }

    public boolean equalsMethod(HttpMethod other) {
        // The checks run from cheapest to dearest: null gives false, the same object or the same
        // string reference gives true, and only then are the names compared with
        // StringUtils.areEqual.
        if (ElementNameUtil.referenceEquals(other, null)) {
            return false;
        }

        if (ElementNameUtil.referenceEquals(other, this)) {
            return true;
        }

        if (ElementNameUtil.referenceEquals(method, other.method)) {
            return true;
        }

        return StringUtils.areEqual(method, other.method, (short) 5);
    }

    @Override
    public boolean equals(Object obj) {
        // Delegates to equalsMethod after asType converts obj to HttpMethod.
        return equalsMethod(ValueConverter.asType(obj, HttpMethod.class));
    }

    @Override
    public int hashCode() {
        // Hashes the normalized name stored at construction.
        return method.hashCode();
    }

    @Override
    public String toString() {
        return method;
    }
}
