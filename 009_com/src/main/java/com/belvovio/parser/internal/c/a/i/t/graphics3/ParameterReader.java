/*
 * Builds a tree of parsed elements and reads typed values out of it. push, setOperand and pop are
 * driven as elements open, receive text and close; pop turns an element that has content into a
 * BaseNode and hangs it on its parent as a named property, or keeps it as a plain child element.
 * The read methods look up attributes or child elements by name, against either the element in
 * focus (`current`) or, when ParseScope.getCurrent() is non-null, that scope's container. Compound
 * readers find a child element, open a ParseScope on it, run nested reads, and dispose the scope
 * in a finally block. Each reader reports through a one-element array used as an out parameter and
 * returns whether the value was found.
 */
package com.belvovio.parser.internal.c.a.i.t.graphics3;

import com.belvovio.parser.internal.core.common.impl.render.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.FontStyle;
import com.belvovio.parser.internal.bitmap.IntPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.core.common.impl.render.containers.Stack;
import com.belvovio.parser.internal.drawing.convert.ValueFormatter;
import com.belvovio.parser.internal.core.common.impl.render.effects.ColorRange;
import com.belvovio.parser.internal.core.common.impl.render.effects.CropBox;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.Container2;
import com.belvovio.parser.internal.core.common.impl.render.element.LinkAction;
import com.belvovio.parser.internal.c.a.i.t.element.PageJump;
import com.belvovio.parser.internal.core.common.impl.render.geometry2.DashCap;
import com.belvovio.parser.internal.core.common.impl.render.geometry2.DashStyle;
import com.belvovio.parser.internal.core.common.impl.render.geometry2.LineCap;
import com.belvovio.parser.internal.c.a.i.t.geometry2.LineJoin;
import com.belvovio.parser.internal.c.a.i.t.node.AttributeCollection;
import com.belvovio.parser.internal.c.a.i.t.node.ElementNode;
import com.belvovio.parser.internal.c.a.i.t.node.ParseScope;
import com.belvovio.parser.internal.core.common.impl.render.opentype.ByteStream;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFace;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.core.common.impl.render.opentype.FontLoader;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.core.common.impl.render.paint.CapitalsStyle;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.ColorStop;
import com.belvovio.parser.internal.c.a.i.t.paint.FontMetrics2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.core.common.impl.render.paint.Pen;
import com.belvovio.parser.internal.core.common.impl.render.paint.PenAlignment;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.BooleanConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.DoubleChecks;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.ItemList;

import java.util.Iterator;

public class ParameterReader extends ObjectRegistry {
    /**
     * Elements opened by push and not yet closed by pop; between calls its top is the same object
     * as `current`.
     */
    private Stack<ElementNode> stack = new Stack<ElementNode>();
    /**
     * Element being built: set by push, moved back to the enclosing element by pop, and null after
     * the outermost element is popped. Lookups use it only while no ParseScope is current.
     */
    private ElementNode current;
    /**
     * Set only when an element with content is popped with nothing left on the stack, so it holds
     * the built root node.
     */
    private BaseNode result;

    /**
     * Opens an element that carries a serializer and makes it the lookup target. Each push must be
     * matched by a pop, which closes it and restores the parent.
     */
    public void push(String name, AttributeCollection attributes, ElementSerializer serializer) {
        current = new ElementNode(name, serializer, attributes);
        stack.push(current);
    }

    /**
     * Same as the other push but with no serializer; the element is still stacked and becomes
     * `current`.
     */
    public void push(String name, AttributeCollection attributes) {
        current = new ElementNode(name, attributes);
        stack.push(current);
    }

    /**
     * Closes `current`: builds its node if it has content and attaches the result or the raw
     * element to the enclosing element. The stack is popped before peeking, so `element` is the
     * parent, or null when the root is closing.
     */
    public void pop() {
        ElementNode element = null;
        stack.pop();
        if (stack.size() != 0) {
            element = stack.peek();
        }

        // The content builder receives this reader while `current` still points at the closing
        // element, so its read calls resolve against that element's attributes and children;
        // `current` is moved only at the end.
        if (current.hasContent()) {
            BaseNode node = current.getContent().build(this);
            {
                // Property values collected on the closing element (nodes built from its own
                // closed children) become child nodes of the built node, but only if it casts to
                // Container2; when the cast yields null they are not attached.
                if (current.hasProperties()) {
                    Container2 container = TypeHelper.CastTo(node, Container2.class);
                    if (container != null) {
                        final Iterator gvi = current.getPropertyValues().iterator();
                        try {
                            while (gvi.hasNext()) {
                                container.addChild((BaseNode) gvi.next());
                            }
                        } finally {
                            // The iterator is disposed only when it also implements Disposable;
                            // the finally block makes this happen even if addChild throws.
                            if (TypeHelper.IsInstance(gvi, Disposable.class)) {
                                ((Disposable) gvi).dispose();
                            }
                        }
                    }
                }
            }
            // The built node is stored on the parent under this element's name, which is what
            // findObject later finds. With no parent it becomes the final result instead.
            if (element != null) {
                element.addProperty(current.getName(), node);
            } else
                result = node;

        } else if (element != null)
            element.addChild(current);
        // After the root closes, `element` is null, so `current` becomes null and later setOperand
        // calls are ignored.
        current = element;
    }

    /**
     * Stores text on the element in focus; readName and getCurrentName read it back.
     */
    public void setOperand(String operand) {
        if (current != null)
            current.setText(operand);
    }

    /**
     * Null until the root element has been popped with content.
     */
    public BaseNode getResult() {
        return result;
    }

    /**
     * Looks the attribute up through tryGetString and parses it with the inherited `culture`. When
     * the attribute is missing it writes 0f and returns false, so a caller cannot tell a missing
     * value from a real zero without checking the return.
     */
    public boolean readFloat(String name, float[] invoke_p1) {
        final String[] invoke_p2 = new String[]{null};
        final boolean invoke_result = tryGetString(name, invoke_p2);
        final String s = invoke_p2[0];
        if (invoke_result) {
            invoke_p1[0] = FloatBits.parseFloat(s, culture);
            return true;
        } else {
            invoke_p1[0] = 0f;
            return false;
        }
    }

    /**
     * Same pattern as readFloat, for doubles; a missing attribute yields 0 and false.
     */
    public boolean readDouble(String name, double[] invoke_p1) {
        final String[] invoke_p2 = new String[]{null};
        final boolean invoke_result = tryGetString(name, invoke_p2);
        final String s = invoke_p2[0];
        if (invoke_result) {
            invoke_p1[0] = DoubleChecks.parseDouble(s, culture);
            return true;
        } else {
            invoke_p1[0] = 0;
            return false;
        }
    }

    /**
     * Same pattern for ints, parsed with `culture`; a missing attribute yields 0 and false.
     */
    public boolean readInt(String name, int[] invoke_p1) {
        final String[] invoke_p2 = new String[]{null};
        final boolean invoke_result = tryGetString(name, invoke_p2);
        final String s = invoke_p2[0];
        if (invoke_result) {
            invoke_p1[0] = IntConverter.parseInt(s, culture);
            return true;
        } else {
            invoke_p1[0] = 0;
            return false;
        }
    }

    /**
     * Parses through BooleanConverter with no culture; a missing attribute yields false in both
     * the slot and the return value.
     */
    public boolean readBoolean(String name, boolean[] invoke_p1) {
        final String[] invoke_p2 = new String[]{null};
        final boolean invoke_result = tryGetString(name, invoke_p2);
        final String s = invoke_p2[0];
        if (invoke_result) {
            invoke_p1[0] = BooleanConverter.parseBoolean(s);
            return true;
        } else {
            invoke_p1[0] = false;
            return false;
        }
    }

    /**
     * Converts the attribute text to the enum's int value through EnumHelper. Unlike the other
     * scalar readers it leaves invoke_p1[0] untouched when the attribute is missing, so a value
     * the caller seeds beforehand survives as a default, as readFont relies on for Capitals.
     */
    public boolean readEnum(String name, Class enumType, int[] invoke_p1) {
        final String[] invoke_p2 = new String[]{null};
        final boolean invoke_result = tryGetString(name, invoke_p2);
        final String s = invoke_p2[0];
        if (invoke_result) {
            invoke_p1[0] = EnumHelper.toValue(enumType, s);
            return true;
        }
        return false;
    }

    /**
     * Splits the attribute on single spaces and parses each token, so the array length equals the
     * token count; for example the text "2 1 3" gives a three-element array. A missing attribute
     * yields null and false.
     */
    public boolean readFloatArray(String name, float[][] invoke_p1) {
        final String[] invoke_p2 = new String[]{null};
        final boolean invoke_result = tryGetString(name, invoke_p2);
        final String s = invoke_p2[0];
        if (invoke_result) {
            final String[] split = StringHelper.splitChar(s, ' ');
            invoke_p1[0] = new float[split.length];
            for (int i = 0; i < split.length; ++i) {
                invoke_p1[0][i] = FloatBits.parseFloat(split[i], culture);
            }
            return true;
        } else {
            invoke_p1[0] = null;
            return false;
        }
    }

    /**
     * Uses the first six space-separated tokens, in order, as the six Matrix constructor
     * arguments; tokens after the sixth are ignored, and fewer than six make the split array
     * indexing throw.
     */
    public boolean readMatrix(String name, Matrix[] invoke_p1) {
        final String[] invoke_p2 = new String[]{null};
        final boolean invoke_result = tryGetString(name, invoke_p2);
        final String s = invoke_p2[0];
        if (invoke_result) {
            final String[] split = StringHelper.splitChar(s, ' ');
            invoke_p1[0] = new Matrix(FloatBits.parseFloat(split[0], culture), FloatBits.parseFloat(split[1], culture), FloatBits.parseFloat(split[2], culture), FloatBits.parseFloat(split[3], culture), FloatBits.parseFloat(split[4], culture), FloatBits.parseFloat(split[5], culture));
            return true;
        } else {
            invoke_p1[0] = null;
            return false;
        }
    }

    /**
     * The first character of the attribute is skipped whatever it is; only the remainder goes to
     * ValueFormatter.parseInt, and that int becomes the Color2. A missing attribute yields null
     * and false.
     */
    public boolean readColor(String name, Color2[] invoke_p1) {
        final String[] invoke_p2 = new String[]{null};
        final boolean invoke_result = tryGetString(name, invoke_p2);
        final String s = invoke_p2[0];
        if (invoke_result) {
            final int value = ValueFormatter.parseInt(StringHelper.substringFrom(s, 1));
            invoke_p1[0] = new Color2(value);
            return true;
        } else {
            invoke_p1[0] = null;
            return false;
        }
    }

    /**
     * Base lookup behind every attribute reader. With no ParseScope current it reads `current`'s
     * attributes and reports presence via hasAttribute; inside a scope it reads the scope
     * container's attribute and treats a null value as absent.
     */
    public boolean tryGetString(String name, final String[] invoke_p1) {
        if (ParseScope.getCurrent() == null) {
            if (current.getAttributes().hasAttribute(name)) {
                invoke_p1[0] = current.getAttributes().getValue(name);
                return true;
            }
        } else {
            final ElementNode container = ParseScope.getCurrent().getContainer();
            // A container without attributes falls through to the shared null/false exit below.
            if (container.hasAttributes()) {
                invoke_p1[0] = container.getAttribute(name);
                return invoke_p1[0] != null;
            }
        }
        invoke_p1[0] = null;
        return false;
    }

    /**
     * Finds the child element called `name` and returns its text, replacing null text with the
     * empty string so that a found child still reports true.
     */
    public boolean readName(String name, final String[] invoke_p1) {
        final ElementNode[] invoke_p2 = new ElementNode[]{null};
        final boolean invoke_result = findContext(name, invoke_p2);
        final ElementNode context = invoke_p2[0];
        if (invoke_result) {
            String textprop_value = context.getText();
            invoke_p1[0] = (textprop_value == null) ? StringHelper.empty : textprop_value;
            return true;
        } else {
            invoke_p1[0] = null;
            return false;
        }
    }

    /**
     * Reads the text of the active scope's container; it requires a ParseScope to be current,
     * since getCurrent() is dereferenced directly. readStringList opens one per child before
     * calling it.
     */
    public static String getCurrentName() {
        return ParseScope.getCurrent().getContainer().getText();
    }

    /**
     * Opens a scope on the child element `name` so that readPointValues reads X and Y from that
     * child's attributes rather than the outer element's; the scope is disposed even if parsing
     * throws.
     */
    public boolean readPoint(String name, final FloatPoint[] invoke_p1) {
        final ElementNode[] invoke_p2 = new ElementNode[]{null};
        final boolean invoke_result = findContext(name, invoke_p2);
        final ElementNode context = invoke_p2[0];
        if (invoke_result) {
            final ParseScope parseScope = new ParseScope(context);
            try {
                return readPointValues(invoke_p1);
            } finally {
                parseScope.dispose();
            }
        } else {
            // The origin is copied into the object already in the caller's slot rather than
            // assigned, so callers pass an array that already holds a FloatPoint.
            IntPoint.toFloatPoint(IntPoint.ORIGIN).copyTo(invoke_p1[0]);
        }
        return false;
    }

    /**
     * Same scoping as readPoint, with readSizeValues supplying Width and Height from the child.
     */
    public boolean readSize(String name, final Bounds[] invoke_p1) {
        final ElementNode[] invoke_p2 = new ElementNode[]{null};
        final boolean invoke_result = findContext(name, invoke_p2);
        final ElementNode context = invoke_p2[0];
        if (invoke_result) {
            final ParseScope parseScope = new ParseScope(context);
            try {
                return readSizeValues(invoke_p1);
            } finally {
                parseScope.dispose();
            }
        } else {
            // Copies EMPTY into the caller's existing Bounds, so the slot must already hold an
            // instance.
            Bounds.EMPTY.copyTo(invoke_p1[0]);
        }
        return false;
    }

    /**
     * Reads X and Y from whatever is currently in focus. The && short-circuits, so Y is not read
     * when X is missing; both must be present for a new FloatPoint to be stored.
     */
    public boolean readPointValues(final FloatPoint[] invoke_p1) {
        float X = 0f;
        float Y = 0f;
        final float[] invoke_p2 = new float[]{X};
        final float[] invoke_p3 = new float[]{Y};
        final boolean invoke_result = readFloat("X", invoke_p2) && readFloat("Y", invoke_p3);
        X = invoke_p2[0];
        Y = invoke_p3[0];
        if (invoke_result) {
            invoke_p1[0] = new FloatPoint(X, Y);
            return true;
        } else {
            // On failure the caller's existing FloatPoint is overwritten in place with the origin
            // instead of being replaced.
            FloatPoint.ORIGIN.copyTo(invoke_p1[0]);
        }
        return false;
    }

    /**
     * Same as readPointValues for Width and Height: both are required, Height is skipped when
     * Width is missing, and failure copies EMPTY into the caller's existing Bounds.
     */
    public boolean readSizeValues(final Bounds[] invoke_p1) {
        float Width_0 = 0f;
        float Height = 0f;
        final float[] invoke_p2 = new float[]{Width_0};
        final float[] invoke_p3 = new float[]{Height};
        final boolean invoke_result = readFloat("Width", invoke_p2) && readFloat("Height", invoke_p3);
        Width_0 = invoke_p2[0];
        Height = invoke_p3[0];
        if (invoke_result) {
            invoke_p1[0] = new Bounds(Width_0, Height);
            return true;
        } else {
            Bounds.EMPTY.copyTo(invoke_p1[0]);
        }
        return false;
    }

    /**
     * Needs the child element plus all four of X, Y, Width and Height on it. On any miss,
     * including a missing child, EMPTY is copied into the caller's existing Rectangle3, so the
     * slot must hold an instance; on success the slot is replaced with a new object.
     */
    public boolean readRect(String name, final Rectangle3[] invoke_p1) {
        final ElementNode[] invoke_p2 = new ElementNode[]{null};
        final boolean invoke_result = findContext(name, invoke_p2);
        final ElementNode context = invoke_p2[0];
        if (invoke_result) {
            final ParseScope parseScope = new ParseScope(context);
            try {
                float X = 0f;
                float Y = 0f;
                float Width_0 = 0f;
                float Height = 0f;
                final float[] invoke_p3 = new float[]{X};
                final float[] invoke_p4 = new float[]{Y};
                final float[] invoke_p5 = new float[]{Width_0};
                final float[] invoke_p6 = new float[]{Height};
                // Reads stop at the first missing attribute because of the &&; for example, with
                // no Y, Width and Height are never looked up and the method falls through to the
                // EMPTY copy.
                final boolean invoke_result_0 = readFloat("X", invoke_p3) && readFloat("Y", invoke_p4) && readFloat("Width", invoke_p5) && readFloat("Height", invoke_p6);
                X = invoke_p3[0];
                Y = invoke_p4[0];
                Width_0 = invoke_p5[0];
                Height = invoke_p6[0];
                if (invoke_result_0) {
                    invoke_p1[0] = new Rectangle3(X, Y, Width_0, Height);
                    return true;
                }
            } finally {
                parseScope.dispose();
            }
        }
        Rectangle3.EMPTY.copyTo(invoke_p1[0]);
        return false;
    }

    /**
     * Builds a link from the child element `name`. ActiveRect and JumpType are both required; a
     * Page attribute then wins over Target, and Target wins over the jump-type fallback. For
     * example, an action with ActiveRect, JumpType, Page 3 and a Target gives a link to page 3,
     * and the Target is not read.
     */
    public boolean readAction(String name, final LinkAction[] invoke_p1) {
        invoke_p1[0] = null;
        final ElementNode[] referenceValue = new ElementNode[]{null};
        final boolean actionExist = findContext(name, referenceValue);
        final ElementNode context = referenceValue[0];

        if (actionExist) {
            final ParseScope CPS = new ParseScope(context);
            try {
                // readRect writes into the caller's existing object when it fails and replaces the
                // slot when it succeeds, so a pre-made rectangle is supplied.
                final Rectangle3 ActiveR = new Rectangle3();
                final Rectangle3[] invoke_p2 = new Rectangle3[]{ActiveR};
                // Runs while CPS is open, so ActiveRect is looked up among the action element's
                // children, not the outer element's.
                final boolean rectMissing = !readRect("ActiveRect", invoke_p2);
                // copy what was read back into ActiveR
                invoke_p2[0].copyTo(ActiveR);
                if (rectMissing)
                    return false;

                final int[] invoke_p3 = new int[]{0};
                // JumpType must be present even when Page or Target ends up deciding the link; its
                // value is only used for the final fallback.
                final boolean jumpTypeExist = readEnum("JumpType", PageJump.class, invoke_p3);
                final int JumpType = invoke_p3[0];
                if (!jumpTypeExist)
                    return false;

                final int[] invoke_p4 = new int[]{0};
                final boolean pageExist = readInt("Page", invoke_p4);
                final int Page = invoke_p4[0];
                if (pageExist) {
                    invoke_p1[0] = new LinkAction(ActiveR.toRectangle(), Page);
                    return true;
                }

                final String[] invoke_p5 = new String[]{null};
                final boolean targetExist = tryGetString("Target", invoke_p5);
                final String target = invoke_p5[0];
                if (targetExist) {
                    invoke_p1[0] = new LinkAction(ActiveR.toRectangle(), target);
                    return true;
                }

                // Reached only when neither Page nor Target exists; the link is built from the
                // enum value read above.
                invoke_p1[0] = LinkAction.fromJumpType(ActiveR.toRectangle(), JumpType);
                return true;
            } finally {
                CPS.dispose();
            }
        }
        return false;
    }

    /**
     * The slot is cleared first, so every failure path leaves null. All four crop attributes are
     * required and are read in the order left, right, top, bottom, stopping at the first missing
     * one.
     */
    public boolean readCropBox(String name, final CropBox[] invoke_p1) {
        invoke_p1[0] = null;
        final ElementNode[] referenceValue = new ElementNode[]{null};
        final boolean cropBoxExist = findContext(name, referenceValue);
        final ElementNode context = referenceValue[0];

        if (cropBoxExist) {
            final ParseScope CPS = new ParseScope(context);
            try {
                final double[] invoke_p2 = new double[]{0};
                final double[] invoke_p3 = new double[]{0};
                final double[] invoke_p4 = new double[]{0};
                final double[] invoke_p5 = new double[]{0};
                final boolean invoke_result = readDouble("CropLeft", invoke_p2)
                        && readDouble("CropRight", invoke_p3)
                        && readDouble("CropTop", invoke_p4)
                        && readDouble("CropBottom", invoke_p5);
                final double CLI = invoke_p2[0];
                final double CRI = invoke_p3[0];
                final double CTI = invoke_p4[0];
                final double CBI = invoke_p5[0];

                if (invoke_result) {
                    // The constructor receives the values in the order they were read: left,
                    // right, top, bottom.
                    invoke_p1[0] = new CropBox(CLI, CRI, CTI, CBI);
                    return true;
                }
            } finally {
                CPS.dispose();
            }
        }
        return false;
    }

    /**
     * HighColor and LowColor are both required, and LowColor is not read when HighColor is
     * missing. The slot starts as null, so a failure leaves null.
     */
    public boolean readColorRange(String name, final ColorRange[] invoke_p1) {
        invoke_p1[0] = null;
        final ElementNode[] referenceValue = new ElementNode[]{null};
        final boolean rangeExist = findContext(name, referenceValue);
        final ElementNode context = referenceValue[0];
        {
            if (rangeExist) {
                final ParseScope CPS = new ParseScope(context);
                try {
                    final Color2[] invoke_p2 = new Color2[]{null};
                    final Color2[] invoke_p3 = new Color2[]{null};
                    final boolean invoke_result = readColor("HighColor", invoke_p2)
                            && readColor("LowColor", invoke_p3);
                    final Color2 HI_0 = invoke_p2[0];
                    final Color2 LI_0 = invoke_p3[0];

                    if (invoke_result) {
                        // ColorRange takes the low color first, which is the reverse of the order
                        // in which the two attributes were read.
                        invoke_p1[0] = new ColorRange(LI_0, HI_0);
                        return true;
                    }
                } finally {
                    CPS.dispose();
                }
            }
        }
        return false;
    }

    /**
     * Tries two sources in turn: first a child element called `name`, using its first property
     * value; otherwise a named property node attached by pop. True is returned whenever either
     * source exists, whatever the cast produces.
     */
    public boolean readElement(String name, final CompositePath[] invoke_p1) {
        final ElementNode[] invoke_p2 = new ElementNode[]{null};
        final boolean invoke_result = findContext(name, invoke_p2);
        final ElementNode context = invoke_p2[0];
        if (invoke_result) {
            invoke_p1[0] = TypeHelper.CastTo(context.getFirstPropertyValue(), CompositePath.class);
            return true;
        } else {
            final BaseNode[] radical = new BaseNode[]{null};
            final boolean radical_result = findObject(name, radical);
            final BaseNode E = radical[0];
            if ((radical_result) ? true : false) {
                invoke_p1[0] = TypeHelper.CastTo(E, CompositePath.class);
                return true;
            } else {
                invoke_p1[0] = null;
                return false;
            }
        }
    }

    /**
     * Creates a Pen with Color2.EMPTY as soon as the child element exists and returns true even if
     * none of the optional attributes are present. Each setter runs only when its attribute was
     * found, so a pen with no attributes keeps whatever defaults Pen gives it.
     */
    public boolean readLineStyle(String name, final Pen[] invoke_p1) {
        invoke_p1[0] = null;
        final ElementNode[] referenceValue = new ElementNode[]{null};
        final boolean penExist = findContext(name, referenceValue);
        final ElementNode context = referenceValue[0];
        {
            if (penExist) {
                final ParseScope CPS = new ParseScope(context);
                try {
                    invoke_p1[0] = new Pen(Color2.EMPTY);

                    // The seeded value only sits in the slot; setAlignment is called just when the
                    // attribute exists, and then readEnum overwrites the seed.
                    int[] ali = new int[]{3};
                    if (readEnum("Alignment", PenAlignment.class, ali))
                        invoke_p1[0].setAlignment(ali[0]);

                    float[][] fli_0 = new float[][]{null};
                    if (readFloatArray("CompoundArray", fli_0)) {
                        invoke_p1[0].setCompoundArray(fli_0[0]);
                    }

                    ali = new int[]{0};
                    if (readEnum("DashCap", DashCap.class, ali))
                        invoke_p1[0].setDashCap(ali[0]);

                    float[] fli = new float[]{0f};
                    if (readFloat("DashOffset", fli))
                        invoke_p1[0].setDashOffset(fli[0]);

                    float[][] fli_1 = new float[][]{null};
                    if (readFloatArray("DashPattern", fli_1))
                        invoke_p1[0].setDashPattern(fli_1[0]);

                    ali = new int[]{0};
                    if (readEnum("DashStyle", DashStyle.class, ali))
                        invoke_p1[0].setDashStyle(ali[0]);

                    ali = new int[]{0};
                    if (readEnum("EndCap", LineCap.class, ali))
                        invoke_p1[0].setEndCap(ali[0]);

                    ali = new int[]{1};
                    if (readEnum("LineJoin", LineJoin.class, ali))
                        invoke_p1[0].setLineJoin(ali[0]);

                    fli = new float[]{0f};
                    if (readFloat("MiterLimit", fli))
                        invoke_p1[0].setMiterLimit(fli[0]);

                    ali = new int[]{0};
                    if (readEnum("StartCap", LineCap.class, ali))
                        invoke_p1[0].setStartCap(ali[0]);

                    fli = new float[]{0f};
                    if (readFloat("Width", fli))
                        invoke_p1[0].setWidth(fli[0]);

                    // The brush is looked up with CPS still open, so it must be a child element of
                    // the pen element.
                    final Brush[] BI_0 = new Brush[]{null};
                    if (readBrush("Brush", BI_0))
                        invoke_p1[0].setBrush(BI_0[0]);

                    return true;
                } finally {
                    CPS.dispose();
                }
            }
        }
        return false;
    }

    /**
     * Finds the child element and delegates to a BrushReader built on this reader, so its nested
     * reads use the same lookup rules while this scope is open.
     */
    public boolean readBrush(String name, final Brush[] invoke_p1) {
        final ElementNode[] invoke_p2 = new ElementNode[]{null};
        final boolean invoke_result = findContext(name, invoke_p2);
        final ElementNode context = invoke_p2[0];
        if (invoke_result) {
            final ParseScope parseScope = new ParseScope(context);
            try {
                return new BrushReader(this).readBrush(invoke_p1);
            } finally {
                parseScope.dispose();
            }
        } else {
            invoke_p1[0] = null;
        }
        return false;
    }

    /**
     * SizePoints, Style and FamilyName are all required, even when a ResourceId supplies the font
     * data. Capitals is optional and its seed value 1 stays when it is missing, because readEnum
     * leaves the slot unchanged. With a ResourceId the font face is loaded from the writer's
     * resource bytes; otherwise the family name is resolved through the FontFolderRegistry
     * singleton.
     */
    public boolean readFont(String name, final FontMetrics2[] invoke_p1) {
        final ElementNode[] invoke_p2 = new ElementNode[]{null};
        final boolean invoke_result = findContext(name, invoke_p2);
        final ElementNode context = invoke_p2[0];
        if (invoke_result) {
            final ParseScope parseScope = new ParseScope(context);
            try {
                float Size = 0;
                int Style = 0;

                String FamilyName_0 = null;
                final float[] invoke_p3 = new float[]{Size};
                final int[] invoke_p4 = new int[]{Style};
                final String[] invoke_p5 = new String[]{FamilyName_0};
                final boolean invoke_result_0 = readFloat("SizePoints", invoke_p3) && readEnum("Style", FontStyle.class, invoke_p4) && tryGetString("FamilyName", invoke_p5);
                Size = invoke_p3[0];
                Style = invoke_p4[0];
                FamilyName_0 = invoke_p5[0];
                if (invoke_result_0) {
                    final int[] invoke_p6 = new int[]{1};
                    readEnum("Capitals", CapitalsStyle.class, invoke_p6);
                    final int Capitals = invoke_p6[0];

                    final int[] invoke_p7 = new int[]{0};
                    final boolean resourceExist = readInt("ResourceId", invoke_p7);
                    final int RI_0 = invoke_p7[0];
                    if (resourceExist) {
                        byte[] bytes = getWriter().getResource(RI_0);

                        ByteStream stream = new ByteStream(bytes);
                        // The face is loaded from an in-memory stream of the resource bytes, with
                        // the empty string passed as the name argument.
                        FontFace face = new FontLoader().load(stream, StringHelper.empty);
                        invoke_p1[0] = new FontMetrics2(Size, Style, face, Capitals);
                    } else {
                        invoke_p1[0] = FontFolderRegistry.getInstance().createFont(FamilyName_0, Size, Style, Capitals);
                    }
                    return true;
                }

            } finally {
                parseScope.dispose();
            }
        }
        // Reached both when the child is missing and when a required attribute is missing, so both
        // cases leave null and return false.
        invoke_p1[0] = null;
        return false;
    }

    /**
     * Needs the child element and a ResourceId attribute on it; the bytes come from
     * getWriter().getResource. Any miss leaves null.
     */
    public boolean readResource(String name, final byte[][] invoke_p1) {
        final ElementNode[] referenceValue = new ElementNode[]{null};
        final boolean actionExist = findContext(name, referenceValue);
        final ElementNode context = referenceValue[0];
        if (actionExist) {
            final ParseScope parseScope = new ParseScope(context);
            try {
                final int[] invoke_p2 = new int[]{0};
                final boolean idExist = readInt("ResourceId", invoke_p2);
                final int ID = invoke_p2[0];
                if (idExist) {
                    invoke_p1[0] = getWriter().getResource(ID);
                    return true;
                }
            } finally {
                parseScope.dispose();
            }
        }
        invoke_p1[0] = null;
        return false;
    }

    /**
     * Collects the text of every child of the element `name`, in iteration order. A nested scope
     * is opened on each child so that getCurrentName reads that child's text, and it is disposed
     * before the next child; the outer CPS stays open around the loop.
     */
    public boolean readStringList(String name, final ItemList<String>[] invoke_p1) {
        final ElementNode[] referenceValue = new ElementNode[]{null};
        final boolean listExist = findContext(name, referenceValue);
        final ElementNode context = referenceValue[0];
        {
            if (listExist) {
                final ParseScope CPS = new ParseScope(context);
                try {
                    invoke_p1[0] = new ItemList<String>();

                    final Iterator gvi = CPS.getContainer().getChildren().iterator();
                    try {

                        while (gvi.hasNext()) {
                            final ElementNode Child = (ElementNode) gvi.next();
                            final ParseScope parseScope = new ParseScope(Child);
                            try {
                                invoke_p1[0].addItem(getCurrentName());
                            } finally {
                                parseScope.dispose();
                            }
                        }
                    } finally {
                        if (TypeHelper.IsInstance(gvi, Disposable.class)) {
                            ((Disposable) gvi).dispose();
                        }
                    }
                    // True once the element exists, even if it yields no entries.
                    return true;
                } finally {
                    CPS.dispose();
                }
            }
        }
        invoke_p1[0] = null;
        return false;
    }

    /**
     * Builds a map from the children of the element `name`, taking the Name and Value attributes
     * from each. A child missing either attribute is skipped, and Value is not read when Name is
     * missing.
     */
    public boolean readDictionary(String name, final Dictionary<String, String>[] invoke_p1) {
        final ElementNode[] referenceValue = new ElementNode[]{null};
        final boolean dictionaryExist = findContext(name, referenceValue);
        final ElementNode context = referenceValue[0];
        {
            if (dictionaryExist) {
                final ParseScope CPS = new ParseScope(context);
                try {
                    invoke_p1[0] = new Dictionary<String, String>();

                    final Iterator gvi = CPS.getContainer().getChildren().iterator();
                    try {

                        while (gvi.hasNext()) {
                            final ElementNode Child = (ElementNode) gvi.next();
                            final ParseScope parseScope = new ParseScope(Child);
                            try {
                                final String[] invoke_p2 = new String[]{null};
                                final String[] invoke_p3 = new String[]{null};
                                final boolean invoke_result = tryGetString("Name", invoke_p2)
                                        && tryGetString("Value", invoke_p3);
                                final String sName = invoke_p2[0];
                                final String sValue = invoke_p3[0];
                                if (invoke_result) {
                                    invoke_p1[0].addItem(sName, sValue);
                                }
                            } finally {
                                parseScope.dispose();
                            }
                        }
                    } finally {
                        if (TypeHelper.IsInstance(gvi, Disposable.class)) {
                            ((Disposable) gvi).dispose();
                        }
                    }

                    return true;
                } finally {
                    CPS.dispose();
                }
            }
        }
        invoke_p1[0] = null;
        return false;
    }

    /**
     * Collects one color from the Value attribute of each child, skipping children without one, so
     * the array can be shorter than the child count: three children with one lacking Value give a
     * two-color array.
     */
    public boolean readColorArray(String name, final Color2[][] invoke_p1) {
        final ElementNode[] referenceValue = new ElementNode[]{null};
        final boolean arrayExist = findContext(name, referenceValue);
        final ElementNode context = referenceValue[0];
        {
            if (arrayExist) {
                final ParseScope CPS = new ParseScope(context);
                try {

                    ItemList<Color2> FcolorList = new ItemList<Color2>();
                    final Iterator gvi = CPS.getContainer().getChildren().iterator();
                    try {

                        while (gvi.hasNext()) {
                            final ElementNode Child = (ElementNode) gvi.next();
                            final ParseScope parseScope = new ParseScope(Child);
                            try {
                                final Color2[] invoke_p2 = new Color2[]{null};
                                final boolean invoke_result = readColor("Value", invoke_p2);
                                final Color2 CI = invoke_p2[0];
                                if (invoke_result) {
                                    FcolorList.addItem(CI);
                                }
                            } finally {
                                parseScope.dispose();
                            }
                        }
                    } finally {
                        if (TypeHelper.IsInstance(gvi, Disposable.class)) {
                            ((Disposable) gvi).dispose();
                        }
                    }
                    // Copies the collected colors into a plain array; the list itself is not kept.
                    invoke_p1[0] = FcolorList.toArray(new Color2[0]);
                    return true;
                } finally {
                    CPS.dispose();
                }

            }
        }
        invoke_p1[0] = null;
        return false;
    }

    /**
     * Each child contributes a stop only when both Color and Position are present. Stops stay in
     * child order with no sorting by position, and the stop count can be lower than the child
     * count.
     */
    public boolean readGradientStops(String name, final ColorStop[][] invoke_p1) {
        final ElementNode[] referenceValue = new ElementNode[]{null};
        final boolean stopsExist = findContext(name, referenceValue);
        final ElementNode context = referenceValue[0];
        {
            if (stopsExist) {
                final ParseScope CPS = new ParseScope(context);
                try {

                    ItemList<ColorStop> FcolorstopList = new ItemList<ColorStop>();
                    final Iterator gvi = CPS.getContainer().getChildren().iterator();
                    try {

                        while (gvi.hasNext()) {
                            final ElementNode Child = (ElementNode) gvi.next();
                            final ParseScope parseScope = new ParseScope(Child);
                            try {
                                final Color2[] invoke_p2 = new Color2[]{null};
                                final float[] invoke_p3 = new float[]{0f};
                                final boolean invoke_result = readColor("Color", invoke_p2)
                                        && readFloat("Position", invoke_p3);
                                final Color2 CS = invoke_p2[0];
                                final float Position_0 = invoke_p3[0];
                                if (invoke_result) {
                                    FcolorstopList.addItem(new ColorStop(CS, Position_0));
                                }
                            } finally {
                                parseScope.dispose();
                            }
                        }
                    } finally {
                        if (TypeHelper.IsInstance(gvi, Disposable.class)) {
                            ((Disposable) gvi).dispose();
                        }
                    }
                    invoke_p1[0] = FcolorstopList.toArray(new ColorStop[0]);
                    return true;
                } finally {
                    CPS.dispose();
                }
            }
        }
        invoke_p1[0] = null;
        return false;
    }

    /**
     * Finds a direct child element by name in the active scope's container, or in `current` when
     * no scope is active. hasChildren is checked before findChild; a miss leaves null in the slot
     * and returns false.
     */
    public boolean findContext(String name, final ElementNode[] invoke_p1) {
        if (ParseScope.getCurrent() == null) {
            invoke_p1[0] = (current.hasChildren()) ? current.findChild(name) : null;
        } else {
            final ElementNode container = ParseScope.getCurrent().getContainer();
            invoke_p1[0] = (container.hasChildren()) ? container.findChild(name) : null;
        }
        return invoke_p1[0] != null;
    }

    /**
     * Looks up a node that pop attached as a named property, meaning a closed child element with
     * content, using the same scope-or-current choice as findContext. A miss gives null and false.
     */
    public boolean findObject(String name, final BaseNode[] invoke_p1) {
        if (ParseScope.getCurrent() == null) {
            invoke_p1[0] = (current.hasProperties()) ? current.getPropertyValue(name) : null;
        } else {
            final ElementNode container = ParseScope.getCurrent().getContainer();
            invoke_p1[0] = (container.hasProperties()) ? container.getPropertyValue(name) : null;
        }
        return invoke_p1[0] != null;
    }

    /**
     * Returns all child elements with the given name, using the same scope-or-current choice, but
     * with no hasChildren check, unlike findContext.
     */
    public IEnumerable<ElementNode> getChildren(String name) {
        if (ParseScope.getCurrent() == null)
            return current.findChildren(name);
        else
            return ParseScope.getCurrent().getContainer().findChildren(name);
    }
}
