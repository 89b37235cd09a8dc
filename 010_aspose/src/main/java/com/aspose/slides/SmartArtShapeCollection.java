package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.chartxml.PointList;
import com.aspose.slides.chartxml.SmartArtPoint;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

/// <summary>
/// Represents a collection of shape elements in a diagram layout
/// </summary>
class SmartArtShapeCollection implements IGenericEnumerable<SmartArtShape>
{
    /// <summary>
    /// Gets the number of shape elements in the collection.
    /// </summary>
    /// <value>The number of shape elements in the collection.</value>
    public int getCount()
    {
        return shapes.size();
    }

    /// <summary>
    /// Gets a shape at the specified index.
    /// </summary>
    /// <param name="index">The zero-based index of the shape to get.</param>
    /// <returns>The shape at the specified index.</returns>
    public SmartArtShape getShape(int index)
    {
        return shapes.get_Item(index);
    }

    /// <summary>
    /// The source point list from the underlying document
    /// </summary>
    private PointList source;

    /// <summary>
    /// List of all wrapped shape elements
    /// </summary>
    private List<SmartArtShape> shapes;

    /// <summary>
    /// Creates a new shape collection from a point list
    /// </summary>
    public SmartArtShapeCollection(PointList points, ISlideComponent parent, ConversionContext context)
    {
        this.source = points;

        // Wrap all points in the source list with managed shape elements
        SmartArtPoint[] pts = this.source.getPoints();
        // Shapes are built in point order, so getShape(i) wraps the i-th point read here. Each
        // constructor reads that point's text, fill and line.
        this.shapes = new List<SmartArtShape>(pts.length);
        for (SmartArtPoint pt : pts)
        {
            shapes.addItem(new SmartArtShape(pt, parent, context));
        }
    }

    /// <summary>
    /// Adds a shape element to the collection.
    /// </summary>
    /// <param name="shape">The shape to be added.</param>
    public void addShape(SmartArtShape shape)
    {
        this.shapes.addItem(shape);
        // The shape goes into both this list and the point list, so enumeration and the stored
        // points stay in step.
        source.ptFactory.appendPoint((SmartArtShape.getData(shape)));
    }

    /// <summary>
    /// Returns an enumerator that iterates through the collection of shapes
    /// </summary>
    @Override
    public IGenericEnumerator<SmartArtShape> iterator()
    {
        return this.shapes.iterator();
    }

    /// <summary>
    /// Finds a SmartArt shape in the collection by its name and/or index.
    /// </summary>
    /// <param name="name">The name of the shape to find, or null if searching by index only.</param>
    /// <param name="index">The index of the shape to find, or 0 if searching by name only.</param>
    /// <returns>The <see cref="SmartArtShape"/> object if found, or null if no matching shape is found.</returns>
    SmartArtShape findShapeByIndexAndName(String name, int index)
    {
        // Index 0 and a null name act as wildcards, so with both the first shape is returned.
        // Because 0 matches any index, a shape whose index is 0 cannot be singled out by index
        // alone. The first match in list order wins.
        for (SmartArtShape shape : shapes)
        {
            // Check if the shape's index and/or name match the search criteria
            if (((shape.getIndex() == index) || index == 0) &&
                (name == null || StringHelper.isEqual(shape.getName(), name)))
            {
                return shape;
            }
        }

        // Return null if no matching shape is found
        return null;
    }

    /// <summary>
    /// Finds a SmartArt shape in the collection by its layout ID and category ID.
    /// </summary>
    /// <param name="typeId">The layout ID to search for.</param>
    /// <param name="categoryId">The category ID to search for.</param>
    /// <returns>The <see cref="SmartArtShape"/> object if found, or null if no matching shape is found.</returns>
    SmartArtShape findShapeByKeys(String typeId, String categoryId)
    {
        for (SmartArtShape shape : shapes)
        {
            // getSourceModel adds a default property set to any shape lacking one, so this search
            // can change points it only inspects. Only the first shape matching both ids is
            // returned.
            if (StringHelper.isEqual(shape.getSourceModel().getLayoutTypeId(), typeId) &&
                StringHelper.isEqual(shape.getSourceModel().getLayoutCategoryId(), categoryId))
            {
                return shape;
            }
        }

        return null;
    }

}
