package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Net.HeaderCollection;

/**
 * Represents a collection of headers used in an HttpRequest.
 */
public class RequestHeaders extends HeaderCollection {
}
