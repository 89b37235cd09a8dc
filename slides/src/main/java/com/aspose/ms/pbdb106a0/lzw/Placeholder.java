/*
 * An empty class declaring no fields, constructors or methods.
 */
package com.aspose.ms.pbdb106a0.lzw;

class Placeholder
{
}
