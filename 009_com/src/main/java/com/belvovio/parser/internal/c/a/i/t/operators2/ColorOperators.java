/*
 * Supplies runnables that implement graphics-state operators: each factory returns a new Runnable
 * that pops operands from the operand stack and writes the current state from the state manager,
 * or reads that state and pushes results. A color stack of ColorStackEntry objects, together with
 * the colorSpaceActive flag, lets capture, commit, pop and drain nest. Commit records the flag on
 * each entry, and pop and drain treat flagged entries as markers that stay on the stack. The
 * component operators pick their branch from the position of the current color space name in
 * colorSpaceNames, and setting an Indexed space from an array fills the indexed cursor that the
 * Indexed branches read. Operands are popped in reverse of push order, so the last component
 * pushed is read first.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.core.engine.imaging.text.gstate.ColorStackEntry;
import com.belvovio.parser.internal.core.engine.imaging.text.gstate.DashPattern;
import com.belvovio.parser.internal.core.engine.imaging.text.gstate.GraphicsState;
import com.belvovio.parser.internal.c.a.i.t.context.ContextSnapshot;
import com.belvovio.parser.internal.c.a.i.t.graphics2.ColorHelper;
import com.belvovio.parser.internal.c.a.i.t.graphics2.LineCaps;
import com.belvovio.parser.internal.c.a.i.t.graphics2.LineJoins;
import com.belvovio.parser.internal.c.a.i.t.graphics2.ValueConverter;
import com.belvovio.parser.internal.postscript.DictionaryStore;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsDictionary;
import com.belvovio.parser.internal.postscript2.PsName;
import com.belvovio.parser.internal.postscript2.PsString;
import com.belvovio.parser.internal.c.a.i.t.state.CursorState;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.core.engine.imaging.text.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;
import com.belvovio.parser.internal.core.engine.imaging.text.collections.Stack;
import com.belvovio.parser.internal.core.engine.imaging.text.arrays.EmptyArrays;

/**
 * Operators that manage color, color space and line parameters of the current graphics state.
 */
public class ColorOperators extends OperatorBase {

    /**
     * Set only while capture runs its commit step, so only the entry that capture pushes is
     * marked; commits started by other operators record false. If the commit throws, the flag
     * stays true.
     */
    private boolean colorSpaceActive;

    // Position of a name selects the branch of the color component operators.
    public static final KeywordIndex colorSpaceNames = new KeywordIndex("DeviceRGB", "DeviceCMYK", "DeviceGray", "Indexed");

    /**
     * Takes a snapshot of the context, pushes it onto the operand stack and
     * commits the current state to the color stack as a color space entry.
     */
    public final Runnable createCaptureColorRunnable() {
        // Order matters here: the snapshot goes onto the operand stack before the commit, and the
        // flag is raised only around the commit, so the new entry is marked and later drains stop
        // at it.
        return new Runnable() {
            @Override
            public void run() {
                DictionaryStore dict = ContextSnapshot.snapshot(getContext());
                colorSpaceActive = true;
                getOperandStack().push(dict);
                // Builds a commit runnable and runs it at once; it copies the state, resets the
                // live color state and pushes the marked entry.
                createCommitColorRunnable().run();
                colorSpaceActive = false;
            }
        };
    }

    /**
     * Pops a context snapshot from the operand stack, applies it and drains the color stack.
     * The entry left on top is removed only if it is a color space entry.
     */
    public final Runnable createApplyColorRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Expects the snapshot pushed by capture to be on top of the operand stack; popAs
                // is given DictionaryStore as the expected type.
                DictionaryStore dict = getOperandStack().popAs(DictionaryStore.class);
                ContextSnapshot.captureObject(getContext(), dict);
                // Drain restores unmarked entries until a marked one is on top. Trace with
                // bottom-to-top [M, U1, U2]: U2 is popped and applied, then U1, then the loop
                // stops at M, leaving U1's state in place.
                createDrainColorRunnable().run();
                // Removes the marker left by capture, returning the color stack to its depth
                // before capture. peek is called without a size check, so the stack must not be
                // empty at this point.
                if (((ColorStackEntry) getColorStack().peek()).isColorSpaceActive()) {
                    getColorStack().pop();
                }
            }
        };
    }

    /**
     * Pushes a copy of the current state onto the color stack and resets the color state.
     */
    public final Runnable createCommitColorRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // The copy is taken before the reset, so the entry keeps the color state as it was
                // while the live state starts over.
                GraphicsState state = getStateManager().getCurrentState().copy();
                getStateManager().getCurrentState().getColorState().reset();
                // Stores the current value of colorSpaceActive, which is true only when this runs
                // inside capture.
                getColorStack().push(new ColorStackEntry(state, colorSpaceActive));
            }
        };
    }

    /**
     * Restores the state stored on top of the color stack.
     * Entries that are not color space entries are removed from the stack.
     */
    public final Runnable createPopColorRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                Stack stack = getColorStack();
                // On an empty stack this does nothing and leaves the state unchanged.
                if (stack.size() > 0) {
                    ColorStackEntry entry = (ColorStackEntry) stack.peek();
                    // Marked entries stay on the stack so they keep acting as stop points for
                    // drain and for apply's removal, but their state is still restored below.
                    if (!entry.isColorSpaceActive()) {
                        stack.pop();
                    }
                    getStateManager().setState(entry.getState());
                }
            }
        };
    }

    /**
     * Restores entries from the color stack until it is empty
     * or a color space entry is on top.
     */
    public final Runnable createDrainColorRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                Stack stack = getColorStack();
                Runnable runnable = createPopColorRunnable();
                // The do-while runs pop at least once. With a marked entry on top, its state is
                // restored once and the entry stays; otherwise unmarked entries are popped and
                // applied in turn until a marker or the bottom is reached.
                do {
                    runnable.run();
                } while (stack.size() > 0 && !((ColorStackEntry) stack.peek()).isColorSpaceActive());
            }
        };
    }

    /**
     * Save current state.
     */
    public final Runnable createBeginRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Pairs with createEndRunnable, which restores what this saves.
                getStateManager().save();
            }
        };
    }

    /**
     * Restore previously saved state.
     */
    public final Runnable createEndRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                getStateManager().restore();
            }
        };
    }

    /**
     * Set "line cap" parameter of the current state.
     */
    public final Runnable createSetLineCapRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                int cap = getOperandStack().popInt();
                // The integer code is converted by LineCaps.convertCap before it is stored; the
                // getter converts it back with convertLegacyCap.
                getStateManager().getCurrentState().getLineStyle().setLineCap(LineCaps.convertCap(cap));
            }
        };
    }

    /**
     * Get "line cap" parameter of the current state.
     */
    public final Runnable createGetLineCapRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                int cap = LineCaps.convertLegacyCap(getStateManager().getCurrentState().getLineStyle().getLineCap());
                getOperandStack().push(Integer.valueOf(cap));
            }
        };
    }

    /**
     * Set "line join" parameter of the current state.
     */
    public final Runnable createSetLineJoinRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                int join = getOperandStack().popInt();
                // Same pattern as the cap: LineJoins.convertJoin maps the code on set and
                // convertLegacyJoin maps it back on get.
                getStateManager().getCurrentState().getLineStyle().setLineJoin(LineJoins.convertJoin(join));
            }
        };
    }

    /**
     * Get "line join" parameter of the current state.
     */
    public final Runnable createGetLineJoinRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                int join = LineJoins.convertLegacyJoin(getStateManager().getCurrentState().getLineStyle().getLineJoin());
                getOperandStack().push(Integer.valueOf(join));
            }
        };
    }

    /**
     * Set "line width" parameter of the current state.
     */
    public final Runnable createSetLineWidthRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // popFloat narrows the operand to float, and the getter pushes it back as a Float.
                getStateManager().getCurrentState().getLineStyle().setLineWidth(getOperandStack().popFloat());
            }
        };
    }

    /**
     * Get "line width" parameter of the current state.
     */
    public final Runnable createGetLineWidthRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(Float.valueOf(getStateManager().getCurrentState().getLineStyle().getLineWidth()));
            }
        };
    }

    /**
     * Set "stroke adjust" parameter of the current state.
     */
    public final Runnable createSetStrokeAdjustRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // The operand is cast to Boolean, so a non-boolean operand raises
                // ClassCastException and a null operand raises NullPointerException on unboxing.
                getStateManager().getCurrentState().setStrokeAdjust(((Boolean) getOperandStack().pop()).booleanValue());
            }
        };
    }

    /**
     * Get "stroke adjust" parameter of the current state.
     */
    public final Runnable createGetStrokeAdjustRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(Boolean.valueOf(getStateManager().getCurrentState().isStrokeAdjust()));
            }
        };
    }

    /**
     * Set "dash" parameter of the current state.
     */
    public final Runnable createSetDashRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                DashPattern dash = getStateManager().getCurrentState().getLineStyle().getDash();
                OperandStack operands = getOperandStack();
                // The offset was pushed last, so it is popped before the array beneath it. The
                // array elements are read as Float and unboxed into a float array.
                dash.setOffset(operands.popFloat());
                dash.setArray(EmptyArrays.toPrimitive(((PsArray) operands.pop()).toArray(Float.class)));
            }
        };
    }

    /**
     * Get "dash" parameter of the current state.
     */
    public final Runnable createGetDashRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                DashPattern dash = getStateManager().getCurrentState().getLineStyle().getDash();
                // Pushes the array first and the offset second, the reverse of the setter's pop
                // order, so a get followed by a set round-trips.
                getOperandStack().push(ValueConverter.convertWholeArray(Object.class, dash.getArray()));
                getOperandStack().push(Float.valueOf(dash.getOffset()));
            }
        };
    }

    /**
     * Set color space either from a name or from an array on the operand stack.
     */
    public final Runnable createSetColorOrPatternRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Peeks without popping so the operand's type picks the branch; any operand that
                // is not a PsName must be a PsArray.
                if (getOperandStack().peek() instanceof PsName) {
                    setColorSpaceByName((PsName) getOperandStack().pop());
                } else {
                    setColorSpaceFromArray(getOperandStack().popAs(PsArray.class));
                }
            }
        };
    }

    /**
     * Push the current color space name wrapped in a new array.
     */
    public final Runnable createWrapColorArrayRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // The name is wrapped as a PsName in a one-element array.
                getOperandStack().push(new PsArray(new Object[]{
                    new PsName(getStateManager().getCurrentState().getColorSpaceName())
                }));
            }
        };
    }

    /**
     * Pop one array and apply it to all four transfer slots.
     */
    public final Runnable createSetFourColorsFromArrayRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // The same array instance goes into all four slots, so the gray slot read by
                // createGetColorRunnable returns this array.
                PsArray array = getOperandStack().popAs(PsArray.class);
                getStateManager().getCurrentState().setGrayTransfer(array);
                getStateManager().getCurrentState().setBlueTransfer(array);
                getStateManager().getCurrentState().setGreenTransfer(array);
                getStateManager().getCurrentState().setRedTransfer(array);
            }
        };
    }

    /**
     * Pushes only the gray transfer slot, which both four-slot setters fill.
     */
    public final Runnable createGetColorRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(getStateManager().getCurrentState().getGrayTransfer());
            }
        };
    }

    /**
     * Pop four arrays and apply them to the four transfer slots.
     */
    public final Runnable createSetFourColorsFromStackRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                GraphicsState state = getStateManager().getCurrentState();
                OperandStack operands = getOperandStack();
                // Pops in reverse of createPushFourColorsRunnable's push order: gray was pushed
                // last so it is popped first, then blue, green and red.
                state.setGrayTransfer(operands.popAs(PsArray.class));
                state.setBlueTransfer(operands.popAs(PsArray.class));
                state.setGreenTransfer(operands.popAs(PsArray.class));
                state.setRedTransfer(operands.popAs(PsArray.class));
            }
        };
    }

    /**
     * Push the four transfer slots to the stack.
     */
    public final Runnable createPushFourColorsRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                GraphicsState state = getStateManager().getCurrentState();
                OperandStack operands = getOperandStack();
                // Red is pushed first and gray last, so gray ends on top.
                operands.push(state.getRedTransfer());
                operands.push(state.getGreenTransfer());
                operands.push(state.getBlueTransfer());
                operands.push(state.getGrayTransfer());
            }
        };
    }

    /**
     * Set color state parameter from an array on the operand stack.
     */
    public final Runnable createSetColorSpaceArrayRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                getStateManager().getCurrentState().setColorSpaceArray(getOperandStack().popAs(PsArray.class));
            }
        };
    }

    /**
     * Get color rendering mode.
     */
    public final Runnable createGetTextRenderModeRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(getStateManager().getCurrentState().getTextRenderMode());
            }
        };
    }

    /**
     * Set color rendering mode.
     */
    public final Runnable createSetTextRenderModeRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // The render mode operand must be a PsArray, not a number.
                getStateManager().getCurrentState().setTextRenderMode(getOperandStack().popAs(PsArray.class));
            }
        };
    }

    /**
     * Get color rendering tag.
     */
    public final Runnable createGetTextTagRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(getStateManager().getCurrentState().getTextTag());
            }
        };
    }

    /**
     * Set "double" state parameter.
     */
    public final Runnable createSetDoubleParamRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Keeps the full double from popDouble, unlike line width, which is narrowed to
                // float.
                getStateManager().getCurrentState().getLineStyle().setDoubleParam(getOperandStack().popDouble());
            }
        };
    }

    /**
     * Get "double" state parameter.
     */
    public final Runnable createGetDoubleParamRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(Double.valueOf(getStateManager().getCurrentState().getLineStyle().getDoubleParam()));
            }
        };
    }

    /**
     * Set "boolean" state parameter.
     */
    public final Runnable createSetBooleanParamRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Same cast as stroke adjust: a non-boolean operand raises ClassCastException.
                getStateManager().getCurrentState().setBooleanParam(((Boolean) getOperandStack().pop()).booleanValue());
            }
        };
    }

    /**
     * Get "boolean" state parameter.
     */
    public final Runnable createGetBooleanParamRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                getOperandStack().push(Boolean.valueOf(getStateManager().getCurrentState().getBooleanParam()));
            }
        };
    }

    /**
     * Set current color by components.
     */
    public final Runnable createSetColorByComponentsRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // indexOf gives 0 for DeviceRGB, 1 for DeviceCMYK, 2 for DeviceGray and 3 for
                // Indexed, following the order of names in colorSpaceNames; any other index
                // reaches the default branch.
                switch (colorSpaceNames.indexOf(getStateManager().getCurrentState().getColorSpaceName())) {
                    case 0:
                        // Each branch builds a runnable and runs it at once, popping the component
                        // count for that space: three for RGB, four for CMYK, one for gray, and
                        // one integer for Indexed.
                        createSetRgbRunnable().run();
                        break;
                    case 1:
                        createSetCmykRunnable().run();
                        break;
                    case 2:
                        createSetGrayRunnable().run();
                        break;
                    case 3:
                        setIndexedValue();
                        break;
                    default:
                        // Throws with the unsupported name; nothing has been popped yet, so the
                        // operands stay on the stack.
                        throw new NotSupportedException2(StringHelper.formatWithArgs("Color space '{0}' is not supported", new Object[]{getStateManager().getCurrentState().getColorSpaceName()}));
                }
            }
        };
    }

    /**
     * Get current color by components.
     */
    public final Runnable createSetColorByNameRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Mirrors the set switch with the getters: it pushes three, four or one component,
                // or the indexed cursor length for Indexed, and throws for any other name.
                switch (colorSpaceNames.indexOf(getStateManager().getCurrentState().getColorSpaceName())) {
                    case 0:
                        createGetRgbRunnable().run();
                        break;
                    case 1:
                        createGetCmykRunnable().run();
                        break;
                    case 2:
                        createGetGrayRunnable().run();
                        break;
                    case 3:
                        pushIndexedValue();
                        break;
                    default:
                        throw new NotSupportedException2(StringHelper.formatWithArgs("Color space '{0}' is not supported", new Object[]{getStateManager().getCurrentState().getColorSpaceName()}));
                }
            }
        };
    }

    /**
     * Set gray color from a single value on the operand stack.
     */
    public final Runnable createSetGrayRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Pops a single gray level, and ColorHelper.grayColor builds the stored color from
                // it.
                getStateManager().getCurrentState().setColor(ColorHelper.grayColor(getOperandStack().popDouble()));
            }
        };
    }

    /**
     * Get gray color.
     */
    public final Runnable createGetGrayRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // The pushed value is computed by ColorHelper.getLuminance from the current color,
                // whatever space that color was set in.
                getOperandStack().push(Double.valueOf(ColorHelper.getLuminance(getStateManager().getCurrentState().getColor())));
            }
        };
    }

    /**
     * Set RGB color.
     */
    public final Runnable createSetRgbRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Components arrive in red, green, blue push order, so blue is popped first and
                // red last.
                double blue = getOperandStack().popDouble();
                double green = getOperandStack().popDouble();
                double red = getOperandStack().popDouble();
                getStateManager().getCurrentState().setColor(ColorHelper.fromRgbFraction(red, green, blue));
            }
        };
    }

    /**
     * Get RGB color.
     */
    public final Runnable createGetRgbRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                double r = 0, g = 0, b = 0;
                // The one-element arrays act as out parameters that toRgbFraction fills; their
                // zero starting values are what gets pushed if they are left untouched.
                double[] r2 = {0};
                double[] g2 = {0};
                double[] b2 = {0};
                ColorHelper.toRgbFraction(getStateManager().getCurrentState().getColor(), r2, g2, b2);
                r = r2[0];
                g = g2[0];
                b = b2[0];

                OperandStack operands = getOperandStack();
                // Push order is red, green, blue, matching the setter's pop order, so blue ends on
                // top.
                operands.push(Double.valueOf(r));
                operands.push(Double.valueOf(g));
                operands.push(Double.valueOf(b));
            }
        };
    }

    /**
     * Set CMYK color.
     */
    public final Runnable createSetCmykRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operands = getOperandStack();
                // Black was pushed last, so it is popped first, followed by yellow, magenta and
                // cyan.
                double black = operands.popDouble();
                double yellow = operands.popDouble();
                double magenta = operands.popDouble();
                double cyan = operands.popDouble();
                getStateManager().getCurrentState().setColor(ColorHelper.fromCmyk(cyan, magenta, yellow, black));
            }
        };
    }

    /**
     * Get CMYK color.
     */
    public final Runnable createGetCmykRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                double c = 0, m = 0, y = 0, k = 0;
                double[] c2 = {0};
                double[] m2 = {0};
                double[] y2 = {0};
                double[] k2 = {0};

                // As in the RGB getter, one-element arrays carry the four results back from
                // toCmykFraction.
                ColorHelper.toCmykFraction(getStateManager().getCurrentState().getColor(), c2, m2, y2, k2);
                c = c2[0];
                m = m2[0];
                y = y2[0];
                k = k2[0];

                OperandStack operands = getOperandStack();
                operands.push(Double.valueOf(c));
                operands.push(Double.valueOf(m));
                operands.push(Double.valueOf(y));
                operands.push(Double.valueOf(k));
            }
        };
    }

    /**
     * Returns the shared runnable that does nothing.
     */
    public final Runnable createEmptyRunnable() {
        return emptyRunnable;
    }

    /**
     * Push 3 zero values to the stack.
     */
    public final Runnable createPushZeroRgbRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operands = getOperandStack();
                // Pushes Integer zeros, not Double values as the RGB getter does.
                operands.push(Integer.valueOf(0));
                operands.push(Integer.valueOf(0));
                operands.push(Integer.valueOf(0));
            }
        };
    }

    /**
     * Pops stack item.
     */
    public final Runnable createPopRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Discards the top operand, whatever its type.
                getOperandStack().pop();
            }
        };
    }

    /**
     * Pushes empty object (PsDictionary) into operand stack.
     */
    public final Runnable createPushEmptyObjectRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Each run pushes a new, empty PsDictionary.
                getOperandStack().push(new PsDictionary());
            }
        };
    }

    /**
     * Reads an Indexed array as the name at index 0, then the key at 1, the start at 2 and the
     * value at 3. ValueConverter turns the start into an Integer, and the length is reset to 0 so
     * an earlier selection does not carry over. For [/Indexed k 255 v], the cursor gets key k,
     * start 255, value v and length 0.
     */
    private void applyIndexedColorSpace(PsArray array) {
        CursorState cursor = getStateManager().getCurrentState().getIndexedCursor();

        cursor.setKey(array.get(1));
        cursor.setStart(ValueConverter.convertValue(Integer.class, array.get(2)).intValue());
        cursor.setValue(array.get(3));
        cursor.setLength(0);
    }

    private void setIndexedValue() {
        // Pops one integer and stores it as the cursor length; the key, start and value keep what
        // applyIndexedColorSpace set.
        getStateManager().getCurrentState().getIndexedCursor().setLength(getOperandStack().popInt());
    }

    private void pushIndexedValue() {
        // Pushes the stored cursor length back as an Integer.
        getOperandStack().push(Integer.valueOf(getStateManager().getCurrentState().getIndexedCursor().getLength()));
    }

    private void setColorSpaceByName(PsName name) {
        // Only the name changes here; the indexed cursor keeps whatever an earlier array set.
        getStateManager().getCurrentState().setColorSpace(name.getValue());
    }

    private void setColorSpaceFromArray(PsArray array) {
        // Element 0 must be a PsName, and its string value becomes the color space name.
        PsName name = (PsName) array.get(0);
        getStateManager().getCurrentState().setColorSpace(name.getValue());
        // Only Indexed arrays fill the cursor; other arrays contribute just their name. With the
        // literal first, a null name value gives false instead of throwing.
        if ("Indexed".equals(name.getValue())) {
            applyIndexedColorSpace(array);
        }
    }
}
