/*
 * Abstract base type with no members of its own, implementing PropertyWriter2.
 */
package com.aspose.email;

abstract class AbstractValueNode implements PropertyWriter2
{
}
