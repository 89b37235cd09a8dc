/*
 * Abstract base class declaring no members; subclasses share it as a type.
 */
package com.aspose.email.internal.imaging2;

public abstract class ImageCodec {
}
