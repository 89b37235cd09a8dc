/*
 * Binds the Dfa base fields to the given recognizer, decision number 58 and the seven DFA58 tables
 * held in DfaTables, nothing more.
 */
package com.aspose.css.parser;

public class TokenString extends com.aspose.grammar.recognizer.Dfa
{
	public TokenString(com.aspose.grammar.recognizer.Recognizer category)
	{
		this.recognizer = category;
		this.decisionNumber = 58;
		this.eot = DfaTables.DFA58_EOT;
		this.eof = DfaTables.DFA58_EOF;
		this.min = DfaTables.DFA58_MIN;
		this.max = DfaTables.DFA58_MAX;
		this.accept = DfaTables.DFA58_ACCEPT;
		this.special = DfaTables.DFA58_SPECIAL;
		this.transition = DfaTables.DFA58_TRANSITION;
	}
}
