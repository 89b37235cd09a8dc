package com.aspose.email.internal.text;

/**
 * Marks the US-ASCII encoding, under the name some callers test for (FallbackEncoding is one).
 */
public interface UnknownEncoding {
}
