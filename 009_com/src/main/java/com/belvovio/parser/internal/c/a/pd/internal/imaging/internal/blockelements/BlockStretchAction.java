/*
 * Stretch action with type code 17, built on AbstractBlockList's entity list. Its constructor
 * first makes an empty points list of BlockActionItem, each carrying its own entity list, then
 * creates nine properties through ObjectFactory under "AcDbBlockStretchAction": two int, two byte,
 * three short and two double. The getters pair up start and end values and return the stored
 * objects themselves.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blockelements;

import com.belvovio.parser.internal.lib.core.pd.internal.collections.GenericList;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.DoubleProperty;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.lib.core.pd.internal.imaging.internal.properties.ShortProperty;

public class BlockStretchAction extends AbstractBlockList {
    private IntProperty stretchExpression;
    private ByteProperty stretchParameter;
    private IntProperty stretchEndExpression;
    private ByteProperty stretchEndParameter;
    private ShortProperty stretchStartValue;
    private ShortProperty stretchEndValue;
    private DoubleProperty stretchStartLength;
    private DoubleProperty stretchEndLength;
    private ShortProperty stretchValue;
    /**
     * Nested structure: each point is a BlockActionItem, so entities may sit one level down in
     * item lists rather than in the inherited getEntities list.
     */
    private GenericList<BlockActionItem> points;

    public BlockStretchAction() {
        setTypeCode(17);
        this.points = new GenericList<>();
        // Keys come in start/end pairs: 92 and 93 for the expressions, 301 and 302 for the
        // parameters, 72 and 73 for the values.
        this.stretchExpression = (IntProperty) ObjectFactory.create(92, this, "AcDbBlockStretchAction");
        this.stretchParameter = (ByteProperty) ObjectFactory.create(301, this, "AcDbBlockStretchAction");
        this.stretchEndExpression = (IntProperty) ObjectFactory.create(93, this, "AcDbBlockStretchAction");
        this.stretchEndParameter = (ByteProperty) ObjectFactory.create(302, this, "AcDbBlockStretchAction");
        this.stretchStartValue = (ShortProperty) ObjectFactory.create(72, this, "AcDbBlockStretchAction");
        this.stretchEndValue = (ShortProperty) ObjectFactory.create(73, this, "AcDbBlockStretchAction");
        // The start length takes key 141 and the end length key 140; the field names, not the key
        // order, decide which getter returns which.
        this.stretchStartLength = (DoubleProperty) ObjectFactory.create(141, this, "AcDbBlockStretchAction");
        this.stretchEndLength = (DoubleProperty) ObjectFactory.create(140, this, "AcDbBlockStretchAction");
        // Key 280 stands alone with no end counterpart and is read through getStretchValue.
        this.stretchValue = (ShortProperty) ObjectFactory.create(280, this, "AcDbBlockStretchAction");
    }

    public final GenericList<BlockActionItem> getPoints() {
        return this.points;
    }

    public final IntProperty getStretchExpression() {
        return this.stretchExpression;
    }

    public final ByteProperty getStretchParameter() {
        return this.stretchParameter;
    }

    public final IntProperty getStretchEndExpression() {
        return this.stretchEndExpression;
    }

    public final ByteProperty getStretchEndParameter() {
        return this.stretchEndParameter;
    }

    public final ShortProperty getStretchStartValue() {
        return this.stretchStartValue;
    }

    public final ShortProperty getStretchEndValue() {
        return this.stretchEndValue;
    }

    public final DoubleProperty getStretchStartLength() {
        return this.stretchStartLength;
    }

    public final DoubleProperty getStretchEndLength() {
        return this.stretchEndLength;
    }

    public final ShortProperty getStretchValue() {
        return this.stretchValue;
    }
}
