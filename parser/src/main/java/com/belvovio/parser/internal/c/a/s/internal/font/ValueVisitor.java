/*
 * Callback contract that receives one untyped value per visit call.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

interface ValueVisitor
{
	void visit(Object value);
}
