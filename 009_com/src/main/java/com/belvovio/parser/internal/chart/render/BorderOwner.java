/*
 * Declares no members of its own and only names a ValueHolder subtype.
 */
package com.belvovio.parser.internal.chart.render;

public interface BorderOwner extends ValueHolder {
}
