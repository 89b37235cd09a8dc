/*
 * Abstract ValueType subclass that adds no members of its own.
 */
package com.aspose.ms.java;

import com.aspose.ms.System.ValueType;

public abstract class Struct extends ValueType
{

}
