/*
 * Binds the Dfa base fields to the given recognizer, decision number 21 and the seven DFA21 tables
 * held in DfaTables, nothing more.
 */
package com.aspose.css.parser;

public class TokenHash extends com.aspose.grammar.recognizer.Dfa
{
	public TokenHash(com.aspose.grammar.recognizer.Recognizer category)
	{
		this.recognizer = category;
		this.decisionNumber = 21;
		this.eot = DfaTables.DFA21_EOT;
		this.eof = DfaTables.DFA21_EOF;
		this.min = DfaTables.DFA21_MIN;
		this.max = DfaTables.DFA21_MAX;
		this.accept = DfaTables.DFA21_ACCEPT;
		this.special = DfaTables.DFA21_SPECIAL;
		this.transition = DfaTables.DFA21_TRANSITION;
	}
}
