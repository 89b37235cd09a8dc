/*
 * A final class with no fields or methods, only the implicit constructor.
 */
package com.aspose.email.internal.convert;

public final class ContextData
{
}
