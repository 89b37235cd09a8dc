/*
 * Declares the conversion of any object into a byte array.
 */
package com.aspose.email;

interface ObjectSerializer {
	byte[] serialize(Object value);
}
