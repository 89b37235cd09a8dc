/*
 * Header property that holds a path as a HeaderValueList. The string constructor unquotes its
 * input before building the list, and getValue renders the list.
 */
package com.aspose.email;

/**
 * Server-path header item
 */
class ServerPath extends VProperty {
    private final HeaderValueList path;

    /**
     * Returns the stored path list itself, not a flag.
     */
    public HeaderValueList needsQuoting() {
        return path;
    }


    public ServerPath(String pathString) {
        this(new HeaderValueList(TextUtil.unquote(pathString)));
    }


    public ServerPath(HeaderValueList aPath) {
        super(keyNameF);
        this.path = aPath;
    }


    @Override
    protected String getValue() {
        return needsQuoting().toString();
    }
}
