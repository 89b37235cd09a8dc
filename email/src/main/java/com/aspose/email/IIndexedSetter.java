/*
 * Contract for storing an arbitrary object value at an integer index.
 */
package com.aspose.email;

interface IIndexedSetter
{
    void setIndexed(int idx, Object val);
}
