/*
 * Manages authors: adds one from a name and initials, and finds matches by name alone or by name
 * and initials together.
 */
package com.belvovio.parser.internal.chart.render;

public interface AuthorCollection extends ManagedCollection<Author> {
    Author addAuthor(String name, String initials);

    Author[] getAuthorsByName(String name);

    Author[] getAuthors(String name, String initials);
}
