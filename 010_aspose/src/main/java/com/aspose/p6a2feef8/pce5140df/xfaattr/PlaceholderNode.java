package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;

/**
 *  A node whose instantiation, copying and class reference creation are not supported.
 * 
 */
public class PlaceholderNode extends AbstractNode {

    /**
     * Not supported; always throws.
     * 
     * @return never returns
     */
    public ClassNameHolder createClassRef() {
        throw new NotSupportedException2();
    }

    /**
     * Not supported; always throws.
     */
    @Override
    public AbstractNode newInstance() {
        throw new NotSupportedException2();
    }

    /**
     * Delegates to createClassRef, so copying also throws NotSupportedException2 instead of
     * running AbstractNode's copy.
     */
    @Override
    public Object copyNode() {
        return createClassRef();
    }

}
