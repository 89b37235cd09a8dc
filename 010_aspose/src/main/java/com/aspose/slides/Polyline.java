/*
 * Wraps an XML polyline element the same way as a polygon. Geometry, fill and line wrappers are
 * created after child normalisation and are flushed back ahead of the base child refresh. The
 * points attribute is read and written as integer x, y pairs in "x,y x,y" form.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class Polyline extends StyledXmlElement
{
    protected ShapeStyleInfo geometry;
    protected ControlLayoutInfo fill;
    protected ViewBox line;

    final static String POLYLINE_TAG = "polyline";

    public Polyline(String prefix, String localName, String namespace, XmlDocument ownerDocument)
    {
        super(prefix, localName, namespace, ownerDocument);
    }

    // Creates the wrappers over the child elements.
    @Override void normalizeChildren()
    {
        // The wrappers are built after the base step, and they overwrite whatever the setters had
        // stored.
        super.normalizeChildren();

        geometry = new ShapeStyleInfo(this);
        fill = new ControlLayoutInfo(this);
        line = new ViewBox(this);
    }

    // Writes the wrappers back before the base element refreshes its children.
    @Override void refreshChildren()
    {
        // Assumes normalizeChildren has already run, because the wrapper fields start out null;
        // the base refresh comes last.
        geometry.refresh(this);
        fill.refresh(this);
        line.refresh(this);
        super.refreshChildren();
    }

    /**
     Shape geometry.
     */
    public ShapeStyleInfo getGeometry()
    {
        return geometry;
    }
    
    public void setGeometry(ShapeStyleInfo value)
    {
        geometry = value;
    }
    
    /**
     Fill properties.
     */
    public ControlLayoutInfo getFill()
    {
        return fill;
    }
    
    public void setFill(ControlLayoutInfo value)
    {
        fill = value;
    }
    
    /**
     Line properties.
     */
    public ViewBox getLine()
    {
        return line;
    }
    
    public void setLine(ViewBox value)
    {
        line = value;
    }

    /**
     Points of the line as x, y pairs.
     */
    public List<int[]> getPoints()
    {
        String s = getAttribute("points" ,getNamespaceURI());
        List<int[]> list = new List<int[]>();
        // Without points text the list stays empty. Both separators split the text, so "0,5 8,9"
        // pairs up as [0,5] and [8,9]; an odd token count breaks the pairing.
        if(!"".equals(s))
        {
            String[] matches = StringHelper.split(s, ' ', ',');
            for(int i = 0; i < matches.length; i += 2)
            {
                int[] ints = new int[2];
                ints[0] = CultureUtil.parseInt(matches[i]);
                ints[1] = CultureUtil.parseInt(matches[i + 1]);
                list.addItem(ints);
            }            
        }
        return list;
    }
    
    public void setPoints(List<int[]> value)
    {
        // Nothing is written for an empty list. Otherwise each pair adds "x,y " ([[7,1]] gives
        // "7,1 "), and the final trim strips the last space.
        if(value.size() > 0)
        {
            String points = "";
            for(int[] point: value)
            {
                points = StringHelper.concatValues(points, point[0] , "," , point[1] , " ");
            }
            setString("points" , getNamespaceURI() , StringHelper.trim(points));
        }
    }
}
