/*
 * A character-data node that pairs a target, set once in the constructor, with data kept by
 * CharacterData. The node name comes from the target, while the node value and text content both
 * read and replace that same data.
 */
package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class ProcessingInstruction extends CharacterData {
    private String target;

    public ProcessingInstruction(String target, String data, HtmlDocument owner) {
        super(data, owner);
        setTarget(target);
    }

    public String getTarget() {
        return this.target;
    }

    private void setTarget(String target) {
        this.target = target;
    }

    @Override
    public String getNodeName() {
        // A null target gives an empty name, so callers never get null here.
        if (this.getTarget() != null) {
            return this.getTarget();
        }

        return StringUtils.EMPTY;
    }

    @Override
    public int getNodeType() {
        return 7;
    }

    @Override
    public String getNodeValue() {
        return this.getData();
    }

    @Override
    public void setNodeValue(String value) {
        String data = value;
        // Null becomes empty, and replacing from 0 over getLength() swaps out all the data: "abc"
        // set to null gives "".
        data = data != null ? data : StringUtils.EMPTY;
        this.replaceData(0, this.getLength(), data);
    }

    @Override
    public String getTextContent() {
        return this.getData();
    }

    @Override
    public void setTextContent(String value) {
        String data = value;
        data = data != null ? data : StringUtils.EMPTY;
        this.replaceData(0, this.getLength(), data);
    }
}
