/*
 * Declares a single conversion of any object into a byte array.
 */
package com.aspose.email;

interface ByteConverter
{
	byte[] serialize(Object object);
}
