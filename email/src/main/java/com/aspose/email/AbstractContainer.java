/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.aspose.email;

abstract class AbstractContainer
{
}
