package com.aspose.email;

/**
 * Abstract base class for MAPI property type nodes.
 */
abstract class AbstractNodeType implements PropertyWriter2
{
}
