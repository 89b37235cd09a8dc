/*
 * Rebuilds a visited tree under a new root of the same size, grouping content under chains of
 * KeyEnumerator nodes. Each begin pushes its canvas, builds a chain from every canvas on the
 * stack, and pushes the chain's innermost node so the visit methods attach content there. It also
 * queues the chain's topmost node. When the outermost canvas ends, each queued chain that holds
 * content is attached to the root, so beginRoot must run first for root to exist.
 */
package com.aspose.engine.output.aps;

import com.aspose.engine.types.Identifier;
import com.aspose.slides.Collections.Queue;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ClipNode;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.diagram.geometry.Filter;
import com.aspose.slides.graphics.nodes.GraphicFrameData;
import com.aspose.slides.diagram.geometry.LabelShape;
import com.aspose.slides.diagram.geometry.LabeledShape;
import com.aspose.slides.diagram.geometry.Line;
import com.aspose.slides.graphics.nodes.NamedPointNode;
import com.aspose.slides.diagram.geometry.PointRef;
import com.aspose.slides.diagram.geometry.Polygon;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.ShapeNode;
import com.aspose.slides.graphics.nodes.StateObject;
import com.aspose.slides.graphics.nodes.TextShape;
import com.aspose.slides.diagram.geometry.Visitor;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class AreaTreeBuilder extends Visitor {
    private AnnotationNode root;
    /**
     * Canvases currently open, pushed by begin and popped by end; buildArea reads the whole stack
     * on each begin.
     */
    private Stack elementStack = new Stack();
    /**
     * Innermost chain node of each open canvas; currentArea peeks it, so the visit methods must
     * run between begin and end.
     */
    private Stack areaStack = new Stack();
    /**
     * Topmost nodes of the chains, held back until the outermost canvas ends.
     */
    private Queue finishedAreas = new Queue();

    public AnnotationNode getRoot() {
        return this.root;
    }

    private StateObject currentArea() {
        return (StateObject) this.areaStack.peek();
    }

    @Override
    public void beginRoot(AnnotationNode node) {
        this.root = new AnnotationNode(node.getWidth(), node.getHeight());
    }

    // Builds the area chain for the elements currently on the element stack.
    private KeyEnumerator buildArea() {
        Matrix m = new Matrix();
        Identifier identifier = ApsRenderer.DEFAULT_IDENTIFIER;
        KeyEnumerator field = null;
        Object[] elementStackItems = this.elementStack.toArray(new Object[0]);
        GraphicFrameData targetFrameData = null;
        // Walks the stack snapshot from its last array slot to its first. A canvas with a primary
        // becomes a new node nested in the previous one. Points of canvases without a primary
        // build up in m and are inserted as a wrapper node before the next new node.
        int index = (ArrayUtil2.wrap(elementStackItems).length() - 1);
        while (index >= 0) {
            Canvas canvas = ValueConverter.cast(elementStackItems[index], KeyEnumerator.class);
            if ((canvas != null) && (canvas.getFrameData() != null)) {
                targetFrameData = canvas.getFrameData();
            }
            // Kind-9 identifiers are skipped. Because later slots overwrite earlier ones, the
            // identifier and frame data kept are those of the lowest-index KeyEnumerator that has
            // them.
            if ((canvas != null) && (((KeyEnumerator) canvas).getIdentifier().getKind() != 9)) {
                identifier = ((KeyEnumerator) canvas).getIdentifier();
            } else if (canvas == null) {
                canvas = ValueConverter.cast(elementStackItems[index], Canvas.class);
            }
            if (canvas.getPrimary() != null) {
                KeyEnumerator child = new KeyEnumerator();
                if (canvas.getPrimary() != null) {
                    child.setKind(canvas.getPrimary().getKind());
                }
                if (canvas.getPoint() != null) {
                    child.setRange(canvas.getPoint().getPoint());
                }
                if (!(m.isEmpty())) {
                    KeyEnumerator wrapper = new KeyEnumerator();
                    wrapper.setRange(m);
                    m = new Matrix();
                    wrapper.addChild(child);
                    if (field != null) {
                        field.addChild(wrapper);
                    }
                } else if (field != null) {
                    field.addChild(child);
                }
                field = child;
            } else if (canvas.getPoint() != null) {
                m.addEntry(canvas.getPoint().getPoint(), 0);
            }
            index--;
        }
        // With no primary anywhere, the result is a single node holding m; otherwise any points
        // left over become a final wrapper, and that wrapper is the innermost node returned.
        if (field == null) {
            field = new KeyEnumerator();
            field.setRange(m);
        } else if (!(m.isEmpty())) {
            KeyEnumerator wrapper = new KeyEnumerator();
            wrapper.setRange(m);
            field.addChild(wrapper);
            field = wrapper;
        }
        // The identifier and frame data go on the innermost node, and begin copies the identifier
        // onto the chain's top node.
        field.setIdentifier(identifier);
        if (targetFrameData != null) {
            field.setFrameData(targetFrameData);
        }
        return field;
    }

    @Override
    public void begin(Canvas node) {
        this.elementStack.push(node);
        KeyEnumerator field = buildArea();
        this.areaStack.push(field);
        // When the chain has more than one level, the topmost node found by unwrap is queued and
        // given the innermost node's identifier.
        if (field.getParent() != null) {
            Identifier identifier = field.getIdentifier();
            field = unwrap(field.getParent());
            field.setIdentifier(identifier);
        }
        this.finishedAreas.enqueue(field);
    }

    /**
     * Follows parent links up to the node that has none, and casts that node to KeyEnumerator.
     */
    private KeyEnumerator unwrap(Drawable node) {
        if (node.getParent() == null) {
            return ((KeyEnumerator) node);
        }
        return (unwrap(node.getParent()));
    }

    @Override
    public void end(Canvas node) {
        this.elementStack.pop();
        this.areaStack.pop();
        // Queued chains are flushed only when the outermost canvas closes, and chains whose count
        // is zero are dropped.
        if (this.elementStack.size() == 0) {
            while (this.finishedAreas.size() != 0) {
                KeyEnumerator field = ((KeyEnumerator) this.finishedAreas.dequeue());
                if (field.getCount() > 0) {
                    this.root.attach(field);
                }
            }
        }
    }

    @Override
    public void visitClip(ClipNode node) {
        // Every visit method attaches its node to the innermost open area.
        currentArea().attach(node);
    }

    @Override
    public void visitGroup(ShapeGroup node) {
        currentArea().attach(node);
    }

    @Override
    public void visitShape(ShapeNode node) {
        currentArea().attach(node);
    }

    @Override
    public void visitNamedPoint(NamedPointNode node) {
        currentArea().attach(node);
    }

    @Override
    public void visitPoint(PointRef node) {
        currentArea().attach(node);
    }

    @Override
    public void visitLabel(LabelShape node) {
        currentArea().attach(node);
    }

    @Override
    public void visitPolygon(Polygon node) {
        currentArea().attach(node);
    }

    @Override
    public void visitLine(Line node) {
        currentArea().attach(node);
    }

    @Override
    public void visitText(TextShape node) {
        currentArea().attach(node);
    }

    @Override
    public void visitLabeled(LabeledShape node) {
        currentArea().attach(node);
    }

    @Override
    public boolean visitFilter(Filter node) {
        currentArea().attach(node);
        return true;
    }

}
