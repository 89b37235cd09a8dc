/*
 * Binds the Dfa base fields to the given recognizer, decision number 8 and the seven DFA8 tables
 * of AbstractCodecInfoLoader; the constructor does nothing beyond these assignments.
 */
package com.aspose.css.parser;

public class TokenKeyword extends com.aspose.grammar.recognizer.Dfa
{
	public TokenKeyword(com.aspose.grammar.recognizer.Recognizer category)
	{
		this.recognizer = category;
		this.decisionNumber = 8;
		this.eot = AbstractCodecInfoLoader.DFA8_EOT;
		this.eof = AbstractCodecInfoLoader.DFA8_EOF;
		this.min = AbstractCodecInfoLoader.DFA8_MIN;
		this.max = AbstractCodecInfoLoader.DFA8_MAX;
		this.accept = AbstractCodecInfoLoader.DFA8_ACCEPT;
		this.special = AbstractCodecInfoLoader.DFA8_SPECIAL;
		this.transition = AbstractCodecInfoLoader.DFA8_TRANSITION;
	}
}
