/*
 * Marker type that adds no members to the element-matching contract of Matcher2.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

public interface PseudoSelectorCondition extends Matcher2 {
	
	

}
