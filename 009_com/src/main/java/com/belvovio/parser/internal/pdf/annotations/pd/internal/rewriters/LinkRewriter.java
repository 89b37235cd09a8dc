/*
 * Base for strategies that turn a link string into its rewritten form using the link's state.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.rewriters;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.states.LinkState;

public abstract class LinkRewriter {
    public abstract String rewrite(String str, LinkState linkState);
}
