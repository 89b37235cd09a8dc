/*
 * Abstract base that requires subclasses to expose integer X and Y through getters and setters.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

public abstract class EmfObjectBase extends EmfItemBase
{
    public abstract int getX();

    public abstract void setX(int value);

    public abstract int getY();

    public abstract void setY(int value);
}
