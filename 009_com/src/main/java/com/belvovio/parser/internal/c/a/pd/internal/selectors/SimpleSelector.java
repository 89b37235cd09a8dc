/*
 * Marker interface that adds no members to Matcher2; the factory's attribute and simple-selector
 * methods declare it as their return type.
 */
package com.belvovio.parser.internal.c.a.pd.internal.selectors;

public interface SimpleSelector extends Matcher2 {
}
