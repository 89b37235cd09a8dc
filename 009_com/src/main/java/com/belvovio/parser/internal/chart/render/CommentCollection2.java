/*
 * Managed collection typed to comments that adds no operations of its own.
 */
package com.belvovio.parser.internal.chart.render;

public interface CommentCollection2 extends ManagedCollection<Comment2> {
}
