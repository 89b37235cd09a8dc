/*
 * Empty type passed as the modifiers argument of bindMethod and findBestMatch.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reflection;

public class TypeArgument {

}
