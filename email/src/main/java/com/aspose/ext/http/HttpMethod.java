package com.aspose.ext.http;

/**
 * Supported HTTP verb for use with {@link IHttpClient#execute}.
 *
 */
public enum HttpMethod
{
    /** HTTP GET */
    GET,
    /** HTTP HEAD */
    HEAD,
    /** HTTP POST */
    POST,
    /** HTTP PATCH */
    PATCH,
    /** HTTP PUT */
    PUT,
    /** HTTP DELETE */
    DELETE
}
