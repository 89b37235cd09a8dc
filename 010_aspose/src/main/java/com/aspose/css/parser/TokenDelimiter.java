/*
 * Binds the Dfa base fields to the given recognizer, decision number 150 and the seven DFA150
 * tables of AbstractCodecInfoLoader; the constructor does nothing beyond these assignments.
 */
package com.aspose.css.parser;

public class TokenDelimiter extends com.aspose.grammar.recognizer.Dfa
{
	public TokenDelimiter(com.aspose.grammar.recognizer.Recognizer category)
	{
		this.recognizer = category;
		this.decisionNumber = 150;
		this.eot = AbstractCodecInfoLoader.DFA150_EOT;
		this.eof = AbstractCodecInfoLoader.DFA150_EOF;
		this.min = AbstractCodecInfoLoader.DFA150_MIN;
		this.max = AbstractCodecInfoLoader.DFA150_MAX;
		this.accept = AbstractCodecInfoLoader.DFA150_ACCEPT;
		this.special = AbstractCodecInfoLoader.DFA150_SPECIAL;
		this.transition = AbstractCodecInfoLoader.DFA150_TRANSITION;
	}
}
