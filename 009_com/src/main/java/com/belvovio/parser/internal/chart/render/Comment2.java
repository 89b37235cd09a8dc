/*
 * Read-only comment with its text, its author and a reply comment.
 */
package com.belvovio.parser.internal.chart.render;

public interface Comment2 {

    String getText();

    Author getAuthor();

    Comment2 getReply();
}
