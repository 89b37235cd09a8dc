/*
 * Declares RuleVisitor, an interface with no members, in this package.
 */
package com.belvovio.parser.internal.c.a.s.internal.handlers;

public interface RuleVisitor
{
}
