package com.aspose.email.internal.collections;

/**
 * Request parameters (names with string values), as {@link NameValueCollection} keeps them.
 */
public class ParameterCollection extends NameValueCollection {
}
