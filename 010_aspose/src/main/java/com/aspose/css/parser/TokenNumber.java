/*
 * Binds the Dfa base fields to the given recognizer, decision number 132 and the seven DFA132
 * tables held in DfaTables, nothing more.
 */
package com.aspose.css.parser;

public class TokenNumber extends com.aspose.grammar.recognizer.Dfa
{
	public TokenNumber(com.aspose.grammar.recognizer.Recognizer category)
	{
		this.recognizer = category;
		this.decisionNumber = 132;
		this.eot = DfaTables.DFA132_EOT;
		this.eof = DfaTables.DFA132_EOF;
		this.min = DfaTables.DFA132_MIN;
		this.max = DfaTables.DFA132_MAX;
		this.accept = DfaTables.DFA132_ACCEPT;
		this.special = DfaTables.DFA132_SPECIAL;
		this.transition = DfaTables.DFA132_TRANSITION;
	}
}
