/*
 * Declares a single operation that opens a file by name and returns a link reference.
 */
package com.belvovio.parser;

interface DocumentOpener
{
    LinkReference open(String fileName);
}
