/*
 * Holds a CellsProduct array of the size given at construction. Its slots start null until callers
 * fill them.
 */
package com.belvovio.parser.internal.jpeg.markers;

public class JpegComponentList {

   private CellsProduct[] components;

    public CellsProduct[] getComponents()
    {
        return this.components;
    }

    public void setComponents(CellsProduct[] components)
    {
        this.components = components;
    }

    public JpegComponentList(int size)
    {
        this.components = new CellsProduct[size];
    }
}
