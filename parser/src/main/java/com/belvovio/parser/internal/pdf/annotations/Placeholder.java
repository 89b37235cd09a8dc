/*
 * Declares an empty public class with no members.
 */
package com.belvovio.parser.internal.pdf.annotations;

public class Placeholder
{
}
