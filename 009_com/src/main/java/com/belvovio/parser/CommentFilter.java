/*
 * Style element with type code 0, dispatched to the CommentFilter visit overload.
 */
package com.belvovio.parser;

final class CommentFilter extends StyleBase {

    public CommentFilter() {
        super(0);
    }
}
