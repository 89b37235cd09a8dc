/*
 * Binds the Dfa base fields to the given recognizer, decision number 40 and the seven DFA40 tables
 * of AbstractCodecInfoLoader; the constructor does nothing beyond these assignments.
 */
package com.aspose.css.parser;

public class TokenOperator extends com.aspose.grammar.recognizer.Dfa
{
	public TokenOperator(com.aspose.grammar.recognizer.Recognizer category)
	{
		this.recognizer = category;
		this.decisionNumber = 40;
		this.eot = AbstractCodecInfoLoader.DFA40_EOT;
		this.eof = AbstractCodecInfoLoader.DFA40_EOF;
		this.min = AbstractCodecInfoLoader.DFA40_MIN;
		this.max = AbstractCodecInfoLoader.DFA40_MAX;
		this.accept = AbstractCodecInfoLoader.DFA40_ACCEPT;
		this.special = AbstractCodecInfoLoader.DFA40_SPECIAL;
		this.transition = AbstractCodecInfoLoader.DFA40_TRANSITION;
	}
}
