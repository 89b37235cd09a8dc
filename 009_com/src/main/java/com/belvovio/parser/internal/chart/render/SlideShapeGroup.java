/*
 * Named segment inside a segment collection that may point at a group element in the
 * presentation's style list. getElements returns the run of style elements that starts at this
 * group and ends before the group of the next later segment that has one, or at the list end.
 * Construction stamps the nodes timestamp with the current time.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Timestamp;

public class SlideShapeGroup extends ChartChildElement<SegmentCollection> implements ISegment {
    private String name;
    private Timestamp nodes = new Timestamp();
    private IElement group;

    SlideShapeGroup(String name, SegmentCollection segments, IElement group) {
        super(segments);
        this.name = name;
        this.group = group;
        Timestamp.now().copyTo(this.nodes);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    Timestamp getNodes() {
        return this.nodes;
    }

    final void copyNodesTo(Timestamp value) {
        value.copyTo(this.nodes);
    }

    @Override
    public final IElement getGroup() {
        return this.group;
    }

    final void setGroup(IElement group) {
        this.group = group;
    }

    /**
     * Without a group the result is empty. Otherwise the parent must be both a ChartDocument whose
     * container is a Presentation and a SegmentCollection.
     */
    @Override
    public final IElementCollection getElements() {
        ElementCollection3 elements = new ElementCollection3(this);
        if (this.getGroup() == null) {
            return elements;
        } else {
            Presentation presentation = TypeHelper.castOrNull(
                    TypeHelper.castOrNull(this.parent, ChartDocument.class).getParentContainer(), Presentation.class);
            SegmentCollection segments = TypeHelper.castOrNull(this.parent, SegmentCollection.class);
            int start = presentation.getStyles().indexOf(this.getGroup());
            int index = segments.indexOf(this);
            IElement nextGroup = null;
            // Only segments after this one are searched, and the first one with a non-null group
            // ends the run; for the last segment the search is skipped.
            if (segments.indexOf(this) != segments.size() - 1) {
                for (int i = index + 1; i < segments.size(); ++i) {
                    if (segments.getSegment(i).getGroup() != null) {
                        nextGroup = segments.getSegment(i).getGroup();
                        break;
                    }
                }
            }

            int i;
            // Example: styles A, B, C, D, E with this group B at index 1 and the next group D at
            // index 3 adds B and C; with no later group it adds B through E.
            if (nextGroup != null) {
                // indexOf(nextGroup) is evaluated again on every pass of the loop.
                for (i = start; i < presentation.getStyles().indexOf(nextGroup); ++i) {
                    elements.addElement(presentation.getStyles().get(i));
                }
            } else {
                for (i = start; i < presentation.getStyles().size(); ++i) {
                    elements.addElement(presentation.getStyles().get(i));
                }
            }

            return elements;
        }
    }
}
