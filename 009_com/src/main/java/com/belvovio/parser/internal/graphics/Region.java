/*
 * Builds a region as an ordered list of RegionItem entries rather than as computed geometry. Each
 * constructor or add method appends one entry that wraps its argument: a rectangle in a
 * ContainerHolder, a path in a PathHolder or StateHolder, a nested region in a ListHolder, or a
 * matrix in a TransformItem. The methods here only append, so entry order is the order of the
 * calls. The list can be read back through toArray, and copy rebuilds it entry by entry.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.imaging.graphics.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.imaging.pixels.ObjectCloner;
import com.belvovio.parser.internal.core.imaging.graphics.system.pixels.RegionItem;
import com.belvovio.parser.internal.core.imaging.graphics.system.regionitems.ContainerHolder;
import com.belvovio.parser.internal.core.imaging.graphics.system.regionitems.ListHolder;
import com.belvovio.parser.internal.core.imaging.graphics.system.regionitems.PathHolder;
import com.belvovio.parser.internal.core.imaging.graphics.system.regionitems.StateHolder;
import com.belvovio.parser.internal.core.imaging.graphics.system.regionitems.TransformItem;

import java.util.Iterator;

@Attribute2
public final class Region {
    // //////////////////////////////////////////////////////////////////////////
    // Fields
    // //////////////////////////////////////////////////////////////////////////

    private final ItemList<RegionItem> items;

    // //////////////////////////////////////////////////////////////////////////
    // ctor
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Constructs default empty region.
     */
    public Region() {
        // A default region starts with no entries at all, not with an empty rectangle.
        this.items = new ItemList<RegionItem>();
    }

    /**
     * Constructs region from a specified rectangle.
     *
     * @param rect A rectangle.
     */
    public Region(Rectangle2 rect) {
        this.items = new ItemList<RegionItem>();
        // The integer rectangle is converted field by field through RectangleF.fromRectangle, so a
        // Rectangle2 of (1, 2, 3, 4) is stored as (1f, 2f, 3f, 4f).
        this.items.addItem(new ContainerHolder(RectangleF.fromRectangle(rect)));
    }

    /**
     * Constructs region from a specified graphics path.
     *
     * @param path A graphics path.
     */
    public Region(GraphicsPath path) {
        // The argument is checked before the list is created, so a null path fails with
        // ArgumentNullException and no region is built.
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        this.items = new ItemList<RegionItem>();
        // The entry holds the result of path.deepCopy() rather than the caller's path object.
        this.items.addItem(new PathHolder(path.deepCopy()));
    }

    // //////////////////////////////////////////////////////////////////////////
    // RegionItem methods
    // //////////////////////////////////////////////////////////////////////////

    public RegionItem[] toArray() {
        // The returned array lists the entries in the order they were appended.
        return items.toArray(new RegionItem[0]);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Copy functionality
    // //////////////////////////////////////////////////////////////////////////

    public Region copy() {
        Region result = new Region();
        // Each entry is passed through ObjectCloner.deepClone and the clone is added to the new
        // region, instead of the entry object itself.
        Iterator iterator = this.items.getIterator();
        while (iterator.hasNext()) {
            RegionItem item = (RegionItem) iterator.next();
            result.items.add((RegionItem) ObjectCloner.deepClone(item));
        }
        return result;
    }

    // //////////////////////////////////////////////////////////////////////////
    // Methods
    // //////////////////////////////////////////////////////////////////////////

    public void addRegion(Region region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        // The entry wraps region.copy(), which is taken before the append. So if a region is added
        // to itself, the nested copy does not contain the new ListHolder entry.
        this.items.addItem(new ListHolder(region.copy()));
    }

    public void addPath(GraphicsPath path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        // A path added later is wrapped in StateHolder, while the path constructor uses
        // PathHolder, so the two cases leave different entry types.
        this.items.addItem(new StateHolder(path.deepCopy()));
    }

    // //////////////////////////////////////////////////////////////////////////
    // Transformation
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Transforms a Region by a specified matrix.
     * Region will be changed.
     *
     * @param matrix A matrix used to transform the region
     */
    public void addTransform(Matrix matrix) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }
        // A new Matrix is built from M11, M12, M21, M22, Dx and Dy, so the entry holds its own
        // matrix instance. The transform is recorded as a further entry and the earlier entries
        // are left as they are.
        this.items.addItem(new TransformItem(
                new Matrix(matrix.getM11(), matrix.getM12(),
                        matrix.getM21(), matrix.getM22(),
                        matrix.getDx(), matrix.getDy())));
    }

}
