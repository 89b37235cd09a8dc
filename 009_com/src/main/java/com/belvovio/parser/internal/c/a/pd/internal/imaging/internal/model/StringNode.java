/*
 * Node holding one fixed string, set at construction and read through getText, with everything
 * else inherited from NodeBase.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.system.NodeBase;

public class StringNode extends NodeBase {
    private final String text;

    public StringNode(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
