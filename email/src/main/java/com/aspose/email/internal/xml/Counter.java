/*
 * A mutable int holder whose public value field is read and changed in place.
 */
package com.aspose.email.internal.xml;

public class Counter
{
    public int value;
}
