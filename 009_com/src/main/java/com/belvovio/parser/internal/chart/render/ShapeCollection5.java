/*
 * Manages shapes held in the run list of a ParagraphStyle state, and ties some of them to
 * MemoryStream entries of the owning Document2. addShape goes through addShapeInternal, which sets
 * the parent run and depth on the state and lets ShapeRenderer render preset effect markup into
 * this collection. It then takes the last run as the new shape. Removal paths collect matches
 * first and remove them afterwards, so no list changes while it is being enumerated.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.internal.drawing.Brush;
import com.belvovio.parser.internal.chart.render.Collections.EnumeratorBase;
import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary2;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.helpers.TypeHelper;

import java.util.Iterator;

public class ShapeCollection5 implements IShapeCollection
{
    /**
     * Its run list is the storage behind getCount, enumeration and the style queries.
     */
    private ParagraphStyle state;
    private Document2 owner;
    ShapeContext style;

    final ParagraphStyle getState()
    {
        return state;
    }

    @Override
    public final int getCount()
    {
        return getState().getRunList().size();
    }

    /**
     * A non-null shape is also taken out of its container's item list before leaving the run list;
     * getContainer must return a MemoryStream or the cast throws.
     */
    public final void removeShape(final Shape4 shape)
    {

        if (shape != null)
        {
            ((MemoryStream)shape.getContainer()).getProperties().getItems().removeItem(shape);
        }

        getState().getRunList().removeItem(shape);
    }

    @Override
    public final void clear()
    {
        // Two passes: entries whose owner is this collection are gathered first, then removed from
        // owner.entries, because removing during the first enumeration would alter the list being
        // walked.
        GenericList<MemoryStream> toRemove = new GenericList<MemoryStream>();

        Iterator<MemoryStream> iterator = owner.entries.getEnumerator();
        try
        {
            while(iterator.hasNext())
            {
                final MemoryStream item = iterator.next();
                if (item.getOwner() == this)
                {
                    toRemove.addItem(item);
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) 
            {
                ((Disposable)iterator).dispose();
            }
        }

        iterator = toRemove.getEnumerator();
        try
        {
            while(iterator.hasNext())
            {
                owner.entries.getItems().removeItem(iterator.next());
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) 
            {
                ((Disposable)iterator).dispose();
            }
        }
        // Runs are cleared only after the related entries are gone.
        getState().getRunList().clear();
    }

    @Override
    public GenericEnumerator<Shape4> getEnumerator()
    {
        return getState().getRunList().getEnumerator();
    }

    public final CellFormat getStyle()
    {
        return style;
    }

    /**
     * The value must be a ShapeContext or null, otherwise the cast throws ClassCastException.
     */
    public final void setStyle(final CellFormat value)
    {
        style = (ShapeContext)value;
    }

    @Override
    public final void removeShapesByStyle(final CellFormat style)
    {
        // Matches are compared to style by reference. removeShape changes the run list, so matches
        // are gathered first and removed in a second loop.
        GenericList<Shape4> list = new GenericList<Shape4>();
        Iterator<Shape4> iterator = getState().getRunList().getEnumerator();
        try
        {
            while(iterator.hasNext())
            {
                final AnimEffect item = (AnimEffect)iterator.next();
                if (item.getPresets().getSection() == style)
                {
                    list.addItem(item);
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) 
            {
                ((Disposable)iterator).dispose();
            }
        }

        iterator = list.getEnumerator();
        try
        {
            while(iterator.hasNext())
            {
                removeShape(iterator.next());
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) 
            {
                ((Disposable)iterator).dispose();
            }
        }
    }

    @Override
    public final Shape4[] getShapesByStyle(final CellFormat style)
    {
        GenericList<Shape4> list = new GenericList<Shape4>();

        Iterator<Shape4> iterator = getState().getRunList().getEnumerator();

        try
        {
            while(iterator.hasNext())
            {
                final AnimEffect item = (AnimEffect)iterator.next();
                if (item.getPresets().getSection() == style)
                {
                    list.addItem(item);
                }
            }
        }
        finally
        {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) 
            {
                ((Disposable)iterator).dispose();
            }
        }

        // The array is sized from the matches, so no match yields an empty array rather than null.
        Shape4[] shapes = new Shape4[list.size()];

        list.copyTo(shapes);
        return shapes;
    }

    final AnimEffect addShapeInternal(final CellFormat style, int type1, int type2, int parentTypeId, int depth)
    {
        getState().setParentRun(style);
        getState().setDepth(depth);
        initShape(style, type1, type2, parentTypeId);
        getState().setParentRun(null);
        // Depends on initShape appending the rendered shape at the end of the run list. The parent
        // run is set only for the duration of initShape.
        AnimEffect animEffect = (AnimEffect)getState().getRunList().get_Item(getState().getRunList().size() - 1);
        animEffect.getTextBody().setIndentLevel(depth);
        return animEffect;
    }

    private void initShape(CellFormat parent, int type1, int type2, int parentTypeId)
    {
        // Preset markup for type1, type2 and parentTypeId is formatted with "p" and "a" as
        // arguments before BrushFactory builds the brush from it.
        Brush brush = BrushFactory.create(StringHelper.format(AnimationPresets.buildEffectXml(type1, type2, parentTypeId, (ShapeContext)parent), new Object[]{"p", "a"}));
        Dictionary2<String, CellFormat> customResources = new Dictionary2<String, CellFormat>();
        final ShapeContext color = TypeHelper.tryCast(parent, ShapeContext.class);
        // A ShapeContext parent is registered in the resource map under its resource id converted
        // by XmlConvert; other parents add no resources.
        if (color != null)
        {
            String name = XmlConvert.convert(color.getResourceId());
            customResources.set_Item(name, parent);
        }
        ResourceMap resources = new ResourceMap(customResources);
        ShapeRenderer.render(this, null, brush, resources);
    }

    @Override
    public final Shape4 addShape(CellFormat parent, int type1, int type2, int category)
    {
        // category is passed on as the depth, and the parent type id is derived from type1 and
        // type2.
        AnimEffect shape = addShapeInternal(parent, type1, type2, AnimationPresets.getEffectClassIndex(type1, type2), category);

        // A MemoryStream is created only for a LeaderLinesShapeImpl parent. It is added to
        // owner.entries and linked both ways with the shape, recording the parent as its section.
        if (TypeHelper.isInstance(parent, LeaderLinesShapeImpl.class))
        {
            MemoryStream stream = new MemoryStream();
            stream.setShapeCollection(this);
            this.owner.entries.add(stream);
            stream.getProperties().setShape(shape);
            stream.getProperties().setSection(parent);
            stream.pageCount = 0;
            stream.getProperties().getItems().addItem(shape);
            shape.getPresets().setStream(stream);
        }

        shape.getPresets().setHeight(this.owner.getContext().getCurrentIndex());

        // Width is raised to at least the height: height 5 and width 3 leave both at 5, while a
        // width of 5 or more is kept.
        if (shape.getPresets().getHeight() > shape.getPresets().getWidth())
        {
            shape.getPresets().setWidth(shape.getPresets().getHeight());
        }
        return shape;
    }

    final Document2 getOwner()
    {
        return owner;
    }

    ShapeCollection5(Document2 document)
    {
        state = new ParagraphStyle();
        owner = document;
    }

    @Override
    public EnumeratorBase getEnumeratorBase()
    {
        return getEnumerator();
    }

    @Override
    public Iterator iterator()
    {
        return getEnumerator();
    }
}
