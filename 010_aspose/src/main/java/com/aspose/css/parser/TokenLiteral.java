/*
 * Binds the Dfa base fields to the given recognizer, decision number 122 and the seven DFA122
 * tables held in DfaTables, nothing more.
 */
package com.aspose.css.parser;

public class TokenLiteral extends com.aspose.grammar.recognizer.Dfa
{
	public TokenLiteral(com.aspose.grammar.recognizer.Recognizer category)
	{
		this.recognizer = category;
		this.decisionNumber = 122;
		this.eot = DfaTables.DFA122_EOT;
		this.eof = DfaTables.DFA122_EOF;
		this.min = DfaTables.DFA122_MIN;
		this.max = DfaTables.DFA122_MAX;
		this.accept = DfaTables.DFA122_ACCEPT;
		this.special = DfaTables.DFA122_SPECIAL;
		this.transition = DfaTables.DFA122_TRANSITION;
	}
}
