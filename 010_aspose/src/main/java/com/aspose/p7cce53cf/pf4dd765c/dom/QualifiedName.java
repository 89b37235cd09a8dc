/*
 * DOM node of node type 6 (ENTITY) that stores a resolved name and six further strings; only the
 * resolved name is interned through the owner's name table and it serves as both name and local
 * name, while the other strings are kept exactly as passed and only read back. The node cannot be
 * cloned.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;

public class QualifiedName extends Node2
{
    private String resolved;
    private String prefix;
    private String suffix;
    private String namespace;
    private String name;
    private String uri;
    private String alias;

    public QualifiedName(String resolved, String prefix, String suffix, String namespace, String name, String uri, String alias, DocumentImpl owner)
    {
        super(owner);
        this.resolved = owner.getNameTable().add(resolved);
        this.prefix = prefix;
        this.suffix = suffix;
        this.namespace = namespace;
        this.name = name;
        this.uri = uri;
        this.alias = alias;
    }

    public String getDeclaredPrefix()
    {
        return prefix;
    }

    public String getSuffix()
    {
        return suffix;
    }

    public String getNamespace()
    {
        return namespace;
    }

    public String getDeclaredName()
    {
        return name;
    }

    public String getUri()
    {
        return uri;
    }

    public String getAlias()
    {
        return alias;
    }

    @Override
    public String getName()
    {
        return resolved;
    }

    @Override
    public String getLocalName()
    {
        return resolved;
    }

    @Override
    public byte getNodeType()
    {
        return 6;
    }

    @Override
    public Node2 cloneNode(boolean deep)
    {
        // Any clone request fails with ApplicationException, deep or not.
        throw new ApplicationException();
    }
}
