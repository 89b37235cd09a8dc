/*
 * A concrete declaration block that adds only a public constructor.
 */
package com.belvovio.parser.internal.css.rules;

public class DeclarationBlockImpl extends DeclarationBlock {

    public DeclarationBlockImpl(StyleContext ctx) {
        super(ctx);
    }

}
