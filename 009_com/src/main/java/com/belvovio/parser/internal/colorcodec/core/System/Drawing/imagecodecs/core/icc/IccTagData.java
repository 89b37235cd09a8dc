/*
 * Base class for parsed ICC tags: it holds the type signature and reserved word, and create
 * delegates to IccTagFactory to pick a subclass by type.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

abstract class IccTagData {
    protected int signature;
    protected long reserved;

    public abstract void read(IccStreamReader reader);

    protected abstract void checkSignature();

    public static IccTagData create(int tagType) {
        return IccTagFactory.create(tagType);
    }
}
