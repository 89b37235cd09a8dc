/*
 * Holds an element's kind byte, name, prefix, two untyped values and its owning ResourceInfo, all
 * fixed by the constructor.
 */
package com.belvovio.parser.internal.html.dom;

public class ElementRecord implements DomTarget {

    private byte kind;
    private String name;
    private String prefix;
    private Object data;
    private Object extra;
    private ResourceInfo owner;

    public ElementRecord(byte kind, String name, String prefix, Object data, Object extra, ResourceInfo owner) {
        this.kind = kind;
        this.name = name;
        this.prefix = prefix;
        this.data = data;
        this.extra = extra;
        this.owner = owner;
    }
}
