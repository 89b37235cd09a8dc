/*
 * Presents a property info source as a chart node, exposing its type, for, point type and ref
 * codes, its value and its operator. It finds matching chart nodes by either the for or the ref
 * criteria and renders a compact text summary. It also orders descriptors by a sort group taken
 * from type and operator, then by position among the parent's children.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.drawing.CrossRefType;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.DescriptorType;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.OperatorType;
import com.belvovio.parser.internal.chart.render.core.internal.drawing.PointType;
import com.belvovio.parser.internal.chart.render.core.ms.System.EnumHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;

class ValueDescriptor extends NodeBase implements Comparable {

    public final int getTypeCode() {
        return getPropertyInfo().getType();
    }
    
    public final int getForCode() {
        return getPropertyInfo().getFor();
    }
    
    public final String getForName() {
        return getPropertyInfo().getForName();
    }
    
    public final int getPtTypeCode() {
        return getPropertyInfo().getPtType();
    }
    
    public final int getRefForCode() {
        return getPropertyInfo().getRefFor();
    }
    
    public final int getRefTypeCode() {
        return getPropertyInfo().getRefType();
    }
    
    public final String getRefForName() {
        return getPropertyInfo().getRefForName();
    }
    
    public final int getRefPtTypeCode() {
        return getPropertyInfo().getRefPtType();
    }

    /**
     * Returns the calculated value, converted unless the type code is 23 or 0.
     * @return
     */
    public final double getValue() {
        double hAz = getPropertyInfo().getCalculatedValue();
        if (getTypeCode() != 23 && getTypeCode() != 0)
        {
            hAz = ValueHelper.convertValue(hAz);
        }
        return hAz;
    }
    
    /**
     * Unlike getValue, this returns the stored value rather than the calculated one, and never
     * converts it.
     */
    public final double getRawValue() {
        return getPropertyInfo().getValue();
    }
    
    public final int getOpCode() {
        return getPropertyInfo().getOperator();
    }
    
    public ValueDescriptor(com.belvovio.parser.internal.chart.render.core.internal.drawing.PropertyInfo info) {
    }

    public final GenericList<ChartNode> findMatchesByFor(ChartNode layoutItem) {
        return layoutItem.find(getPropertyInfo().getFor(), getPropertyInfo().getForName(), getPropertyInfo().getPtType());
    }
    
    /**
     * Returns the first node from findMatchesByFor, or null when nothing matches.
     */
    public final ChartNode findFirstByFor(ChartNode layoutItem) {
        GenericList<ChartNode> matches = findMatchesByFor(layoutItem);
        if (matches.size() > 0) {
            return matches.get_Item(0);
        } else {
            return null;
        }
    }

    public final GenericList<ChartNode> findMatchesByRef(ChartNode layoutItem) {
        return layoutItem.find(getPropertyInfo().getRefFor(), getPropertyInfo().getRefForName(), getPropertyInfo().getRefPtType());
    }

    @Override
    public String toString() {
        // Only type and for are always printed. Every other part appears only when it differs from
        // its default: an empty name, a point type of 1, ref type 21, ref for 1, value 0 and
        // operator 0 are each left out. For example, a descriptor with forName 'A' and all other
        // parts at their defaults prints type, for and forName='A'. The printed value comes from
        // getValue, so it is the converted one.
        return StringHelper.format("type='{0}' for='{1}'{2}{3}{4}{5}{6}{7}{8}{9}",
                EnumHelper.getName(DescriptorType.class, getTypeCode()),
                EnumHelper.getName(CrossRefType.class, getForCode()),
                !"".equals(getForName()) ? StringHelper.format(" forName='{0}'", getForName()) : "",
                getPtTypeCode() != 1 ? StringHelper.format(" ptType='{0}'", EnumHelper.getName(PointType.class, getPtTypeCode())) : "",
                getRefTypeCode() != 21 ? StringHelper.format(" refType='{0}'", EnumHelper.getName(DescriptorType.class, getRefTypeCode())) : "",
                getRefForCode() != 1 ? StringHelper.format(" refFor='{0}'", EnumHelper.getName(CrossRefType.class, getRefForCode())) : "",
                !"".equals(getRefForName()) ? StringHelper.format(" refForName='{0}'", getRefForName()) : "",
                getRefPtTypeCode() != 1 ? StringHelper.format(" refPtType='{0}'", EnumHelper.getName(PointType.class, getRefPtTypeCode())) : "",
                getValue() != 0 ? StringHelper.format(" val='{0}'", getValue()) : "",
                getOpCode() != 0 ? StringHelper.format(" op='{0}'", EnumHelper.getName(OperatorType.class, getOpCode())) : ""
                );
    }

    /**
     * Different sort groups decide the order by group alone. Within one group the order falls back
     * to the index among the parent's children. For example, operator 2 (group 1) sorts before
     * operator 4 (group 2), and a special type (group 5) sorts after both.
     */
    public final int compareDescriptor(ValueDescriptor other) {
        int group1 = sortGroup(this);
        int group2 = sortGroup(other);
        if (group1 == group2) {
            group1 = getSortOrder();
            group2 = other.getSortOrder();
        }
        if (group1 < group2) {
            return -1;
        } else if (group1 == group2) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * A special type goes to group 5 whatever its operator. Otherwise operator 2 maps to 1, 4 to
     * 2, 3 to 3 and any other operator to 0, so operator 3 sorts after operator 4.
     */
    private static int sortGroup(ValueDescriptor descriptor) {
        if (ValueHelper.isSpecialType(descriptor.getTypeCode())) {
            return 5;
        } else {
            switch (descriptor.getOpCode()) {
                case 2:
                    return 1;
                case 3:
                    return 3;
                case 4:
                    return 2;
                default:
                    return 0;
            }
        }
    }

    private int getSortOrder() {
        // A descriptor without a parent gets position 0, which ties it with a parent's first
        // child.
        return getParent() != null ? getParent().getChildren().indexOf(this) : 0;
    }
    
    /**
     * Every code and value getter reads through this cast, so the node's source must be a
     * PropertyInfo.
     */
    private com.belvovio.parser.internal.chart.render.core.internal.drawing.PropertyInfo getPropertyInfo() {
        return (com.belvovio.parser.internal.chart.render.core.internal.drawing.PropertyInfo) getSource();
    }

    @Override
    public int compareTo(Object o) {
        // The argument is cast, so passing anything other than a ValueDescriptor throws a
        // ClassCastException.
        return compareDescriptor((ValueDescriptor) o);
    }
}
