/*
 * Comment author whose name is read-only but whose initials can be changed, with the comments
 * linked to that author.
 */
package com.belvovio.parser.internal.chart.render;

public interface Author {

    String getName();

    String getInitials();

    void setInitials(String value);

    CommentCollection2 getComments();
}
