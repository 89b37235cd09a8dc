/*
 * Declares an empty public class with no fields or methods.
 */
package com.aspose.email.private_.encoding;

public class EncodingMarker {

}
