/*
 * An empty generic interface with no members, implemented by ItemList.
 */
package com.belvovio.parser;

interface TypedMarker<T>
{
}
