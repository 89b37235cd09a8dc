/*
 * Callback that receives each page rule as a RulePair.
 */
package com.aspose.handlers;

public interface RuleVisitor
{
	void visitPageRule(RulePair rule);
}
