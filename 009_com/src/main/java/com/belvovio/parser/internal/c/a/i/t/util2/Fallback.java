/*
 * Subclass of Uri that declares no members and inherits everything from it unchanged.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

class Fallback extends Uri
{
}
