/*
 * Base for parsers that turn a text value into an int; subclasses such as ResponseTypeParser
 * return an enum ordinal.
 */
package com.aspose.email;

abstract class ValueParser
{
    abstract int parse(String value);
}
