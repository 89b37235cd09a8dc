/*
 * A singleton zamq reached through getInstance2, since the constructor is private; b yields a new
 * zanr, and c and d each yield a new zou per call.
 */
package com.aspose.email;

class NodeFactory extends zamq {
    private static final NodeFactory instance = new NodeFactory();

    public static NodeFactory getInstance2() {
        return instance;
    }

    private NodeFactory() {
    }

    @Override
    public zadj b() {
        return new zanr();
    }

    @Override
    public zadj c() {
        return new zou();
    }

    @Override
    public zadj d() {
        return new zou();
    }
}
