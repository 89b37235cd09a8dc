/*
 * Image options subclass that adds a read-only integer subtype, which is zero when built through
 * the public constructor.
 */
package com.belvovio.parser.internal.core.imaging.graphics.ff.eps;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;

public class EpsSubtypeBlock extends ImageOptionsBase {
    /**
     * Gets the subtype of the sub-block.
     *
     * @return {@link Integer}.
     */
    public int getSubType() {
        return _subType;
    }

    private int _subType;

    public EpsSubtypeBlock() {
        super();
    }

    private EpsSubtypeBlock(EpsSubtypeBlock src) {
        super(src);

        _subType = src._subType;
    }

    /**
     * Clones come from the private copy constructor, which copies the base options and then the
     * subtype.
     */
    @Override
    protected Object memberwiseClone() {
        return new EpsSubtypeBlock(this);
    }
}
