/*
 * Binds the Dfa base fields to the given recognizer, decision number 129 and the seven DFA129
 * tables held in DfaTables, nothing more.
 */
package com.aspose.css.parser;

public class TokenIdentifier extends com.aspose.grammar.recognizer.Dfa
{
	public TokenIdentifier(com.aspose.grammar.recognizer.Recognizer category)
	{
		this.recognizer = category;
		this.decisionNumber = 129;
		this.eot = DfaTables.DFA129_EOT;
		this.eof = DfaTables.DFA129_EOF;
		this.min = DfaTables.DFA129_MIN;
		this.max = DfaTables.DFA129_MAX;
		this.accept = DfaTables.DFA129_ACCEPT;
		this.special = DfaTables.DFA129_SPECIAL;
		this.transition = DfaTables.DFA129_TRANSITION;
	}
}
