package com.aspose.email.internal.text;

/**
 * The US-ASCII encoding under the name some callers create and test for; TextEncoding's ASCII getters hand out
 * an instance of it, so that it is both an AsciiEncoding and a FallbackEncoding.
 */
public class FallbackEncoding extends AsciiEncoding implements UnknownEncoding, PlainEncoding {
    public FallbackEncoding() {
    }
}
