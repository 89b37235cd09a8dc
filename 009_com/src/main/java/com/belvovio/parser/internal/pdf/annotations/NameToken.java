/*
 * Wraps a name in a BaseNamedNode. deepClone builds a new token with the same name, then calls
 * copyTo to transfer the rest of this node's state onto it.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import java.util.logging.Logger;

public final class NameToken extends BaseNamedNode { 
    private static final Logger logger = LoggerFactory.getLogger(Cell2.class.getName());


    /**
     * Ctor
     *
     * @param name
     */
    public NameToken(String name) {
        super(name);
    }

    @Override
    public Object deepClone() {
        NameToken token = new NameToken(this.name);

        // The name is set through the constructor, so copyTo only has to supply the remaining
        // inherited state.
        this.copyTo(token);

        return token;
    }
}
