/*
 * Abstract factory that builds a HeaderField from two strings and a NamedValueList.
 */
package com.aspose.email;

abstract class EntryFactory
{

    public abstract HeaderField create(String s, NamedValueList namevaluecollection, String s1);
}
