package com.belvovio.parser.internal.c.a.i.t.aI;

/**
 * Provides common functionality used in image object rendering.
 */
public abstract class a_2 {
    /**
     * Set once by the constructor with no null check; subclasses read it only through bZh().
     */
    private final com.belvovio.parser.internal.c.a.i.t.eC.b image;

    protected a_2(com.belvovio.parser.internal.c.a.i.t.eC.b image) {
        this.image = image;
    }

    /**
     * Returns current image.
     *
     * @return Instance of current image.
     */
    protected final com.belvovio.parser.internal.c.a.i.t.eC.b bZh() {
        return image;
    }
}
