/*
 * Page-level operators that pop operands, turn them into points, rectangles or images, and forward
 * them to the device and its graphics state. Each public method returns a Runnable that reads the
 * operand stack only when run, so its operands must already be in place. Helpers pop coordinates
 * in reverse push order, so the last value pushed is read first. Image operators encode stack
 * parameters into bytes and rebuild those bytes as a bitmap. They then place it by mapping the
 * unit square through the current transform and flipping y against the page height.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.core.t.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.imageparams.ImageParams;
import com.belvovio.parser.internal.c.a.i.t.imageparams.ImageParamsFactory;
import com.belvovio.parser.internal.c.a.i.t.bitmapparams.BitmapParams;
import com.belvovio.parser.internal.c.a.i.t.bitmapparams.BitmapParamsFactory;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.c.a.i.t.graphics.GraphicsState;
import com.belvovio.parser.internal.c.a.i.t.interpreter.Interpreter;
import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsDictionary;
import com.belvovio.parser.internal.c.a.i.t.graphics2.BitmapHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

import java.io.Serializable;
import java.util.Arrays;

public class PageOperators extends OperatorBase { 
    /**
     * Built in initialize from the processing context, so initialize must run before either image
     * operator executes.
     */
    private com.belvovio.parser.internal.c.a.i.t.imageencoding.ImageEncoder encoder;

    @Override
    public void initialize(com.belvovio.parser.internal.c.a.i.t.context.ProcessingContext processingContext) {
        super.initialize(processingContext);

        // The encoder shares the context that was just passed to the base class.
        encoder = new com.belvovio.parser.internal.c.a.i.t.imageencoding.ImageEncoder(processingContext);
    }

    public final Runnable pushPageSize() {
        return new Runnable() {
            @Override
            public void run() {
                // Pushes the graphics state's current point, x then y, leaving y on top.
                FloatPoint size = getDevice().getGraphicsState().getCurrentPoint();
                getOperandStack().push(size.getX());
                getOperandStack().push(size.getY());
            }
        };
    }

    public final Runnable restoreCursor() {
        return new Runnable() {
            @Override
            public void run() {
                // Pops y then x and hands that point to the device's lineTo.
                getDevice().lineTo(readPoint());
            }
        };
    }

    public final Runnable saveCursor() {
        return new Runnable() {
            @Override
            public void run() {
                // Pops a point the same way and hands it to the device's moveTo.
                getDevice().moveTo(readPoint());
            }
        };
    }

    public final Runnable translateCursor() {
        return new Runnable() {
            @Override
            public void run() {
                // Relative move: the popped values are added to the current point. For example,
                // current (10, 20) with operands 5 and -3 moves to (15, 17).
                FloatPoint position = readPoint();
                FloatPoint offset = getDevice().getGraphicsState().getCurrentPoint();
                position.setX(position.getX() + offset.getX());
                position.setY(position.getY() + offset.getY());
                getDevice().moveTo(position);
            }
        };
    }

    public final Runnable fillRect() {
        return new Runnable() {
            @Override
            public void run() {
                // Stack order from bottom is cx, cy, radius, then two further values. The top two
                // are popped first and passed to arc unchanged, after the square that
                // readRectangle builds from the other three.
                double topY = getOperandStack().popDouble();
                double leftX = getOperandStack().popDouble();
                Rectangle3 rect = readRectangle();
                getDevice().arc(rect, leftX, topY);
            }
        };
    }

    public final Runnable rotatePoints() {
        return new Runnable() {
            @Override
            public void run() {
                // Six coordinates are popped as three points in reverse, so curveTo receives them
                // in the order they were pushed.
                FloatPoint second = readPoint();
                FloatPoint first = readPoint();
                FloatPoint all = readPoint();
                getDevice().curveTo(all, first, second);
            }
        };
    }

    public final Runnable enableFlag() {
        return new Runnable() {
            @Override
            public void run() {
                // Forwards fill mode 1 to the device; disableFlag does the same with 0, and the
                // device decides what each mode means.
                getDevice().fill(1);
            }
        };
    }

    public final Runnable disableFlag() {
        return new Runnable() {
            @Override
            public void run() {
                getDevice().fill(0);
            }
        };
    }

    public final Runnable popOperand() {
        return new Runnable() {
            @Override
            public void run() {
                // Discards the top object without examining it.
                getOperandStack().pop();
            }
        };
    }

    public final Runnable endPath() {
        return new Runnable() {
            @Override
            public void run() {
                getDevice().endPath();
            }
        };
    }

    public final Runnable setLineWidth() {
        return new Runnable() {
            @Override
            public void run() {
                // The width is popped as a float and written straight into the pen, with no range
                // check here.
                float lineWidth = getOperandStack().popFloat();
                getDevice().getGraphicsState().getPen().setWidth(lineWidth);
            }
        };
    }

    public final Runnable beginPath() {
        return new Runnable() {
            @Override
            public void run() {
                getDevice().beginPath();
            }
        };
    }

    public final Runnable closePath() {
        return new Runnable() {
            @Override
            public void run() {
                getDevice().closePath();
            }
        };
    }

    public final Runnable unsupported() {
        return new Runnable() {
            @Override
            public void run() {
                // Any script that reaches this operator stops with NotImplementedException2.
                throw new NotImplementedException2();
            }
        };
    }

    public final Runnable drawEncodedImage() {
        return new Runnable() {
            @Override
            public void run() {
                // The factory consumes the image parameters from the operand stack. The same
                // parameters supply the width and height used to rebuild the encoded bytes.
                ImageParams imageParams = ImageParamsFactory.create(getOperandStack());
                byte[] buffer = encoder.encode(imageParams);
                drawImage(imageParams.getWidth(), imageParams.getHeight(), buffer);
            }
        };
    }

    public final Runnable drawEncodedBitmap() {
        return new Runnable() {
            @Override
            public void run() {
                // Same flow as drawEncodedImage, but the parameters come from BitmapParamsFactory.
                BitmapParams bitmap = BitmapParamsFactory.create(getOperandStack());
                byte[] buffer = encoder.encode(bitmap);
                drawImage(bitmap.getWidth(), bitmap.getHeight(), buffer);
            }
        };
    }

    public final Runnable ensureSentinel() {
        return new Runnable() {
            @Override
            public void run() {
                // Pops one object. If it is not a PsDictionary, CastTo yields null and four more
                // objects are discarded. A dictionary therefore costs one pop and anything else
                // costs five.
                PsDictionary marker = TypeHelper.CastTo(getOperandStack().pop(), PsDictionary.class);
                if (marker == null) {
                    getOperandStack().popObjects(4);
                }
            }
        };
    }

    public final Runnable showString() {
        return new Runnable() {
            @Override
            public void run() {
                String stringObject = getOperandStack().popString();
                // The popped string goes to the device's showText with no other operands consumed.
                getDevice().showText(stringObject);
            }
        };
    }

    public final Runnable showStringModeTwo() {
        return new Runnable() {
            @Override
            public void run() {
                String text = getOperandStack().popString();
                // The string is on top, and the two objects beneath it are discarded unused.
                getOperandStack().popObjects(2);
                getDevice().showText(text);
            }
        };
    }

    public final Runnable showStringModeThree() {
        return new Runnable() {
            @Override
            public void run() {
                String text = getOperandStack().popString();
                // As showStringModeTwo, but three objects beneath the string are discarded.
                getOperandStack().popObjects(3);
                getDevice().showText(text);
            }
        };
    }

    public final Runnable showStringModeFive() {
        return new Runnable() {
            @Override
            public void run() {
                String text = getOperandStack().popString();
                // As showStringModeTwo, but five objects beneath the string are discarded.
                getOperandStack().popObjects(5);
                getDevice().showText(text);
            }
        };
    }

    public final Runnable showStringAfterPop() {
        return new Runnable() {
            @Override
            public void run() {
                // The top object is discarded, and the string directly beneath it is the one
                // shown.
                getOperandStack().pop();
                String iterator = getOperandStack().popString();
                getDevice().showText(iterator);
            }
        };
    }

    public final Runnable showStringAfterPopAlt() {
        return new Runnable() {
            @Override
            public void run() {
                // Same stack effect as showStringAfterPop.
                getOperandStack().pop();
                String text = getOperandStack().popString();
                getDevice().showText(text);
            }
        };
    }

    public final Runnable showStringAfterPopBis() {
        return new Runnable() {
            @Override
            public void run() {
                // Same stack effect as showStringAfterPop.
                getOperandStack().pop();
                String payload = getOperandStack().popString();
                getDevice().showText(payload);
            }
        };
    }

    public final Runnable showRepeatedChars() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack values = getOperandStack();
                // The string is on top with the procedure array beneath it. Both are popped even
                // when the string is empty, in which case the procedure never runs.
                String iterator = values.popString();
                PsArray elements = (PsArray) values.pop();
                Interpreter engine = getInterpreter();
                // Runs the procedure once per character with the character and two zeros pushed
                for (int i = 0; i < iterator.length(); i++) {
                    char c = iterator.charAt(i);
                    // Each character is boxed as a Character and the zeros as Integers, so the
                    // last zero is on top when processOperand runs the array.
                    values.pushAll(Arrays.asList(new Serializable[]{c, 0, 0}));
                    engine.processOperand(elements);
                }
            }
        };
    }

    public final Runnable setDeviceClip() {
        return new Runnable() {
            @Override
            public void run() {
                // The clip path is set to whatever copy() returns for the current path.
                getDevice().getGraphicsState().setClipPath(getDevice().getGraphicsState().getPath().copy());
            }
        };
    }

    public final Runnable flush() {
        return new Runnable() {
            @Override
            public void run() {
                getDevice().flush();
            }
        };
    }

    public final Runnable applyFlagOne() {
        return new Runnable() {
            @Override
            public void run() {
                // Installs a copy of the current path as the clip with fill mode 1; applyFlagZero
                // uses 0.
                setLineCap(1);
            }
        };
    }

    public final Runnable setClipBox() {
        return new Runnable() {
            @Override
            public void run() {
                // Pops two corner points and stores them as origin plus width and height.
                getDevice().getGraphicsState().setClipBounds(readRectangleMirror());
            }
        };
    }

    public final Runnable drawBytes() {
        return new Runnable() {
            @Override
            public void run() {
                // Pushes the clip bounds back as corner coordinates. For example, bounds at (10,
                // 20) of size 30 by 40 push 10, 20, 40, 60.
                pushRectangle(getDevice().getGraphicsState().getClipBounds());
            }
        };
    }

    public final Runnable applyFlagZero() {
        return new Runnable() {
            @Override
            public void run() {
                setLineCap(0);
            }
        };
    }

    public final Runnable emptyRunnable() {
        return noOperation;
    }

    // region "Helpers"

    private FloatPoint readPoint() {
        // Y was pushed last, so it is popped before x.
        float y = getOperandStack().popFloat();
        float x = getOperandStack().popFloat();
        return new FloatPoint(x, y);
    }

    private Rectangle3 readRectangle() {
        // The top three values are radius, cy and cx, popped in that order.
        float radius = getOperandStack().popFloat();
        float cy = getOperandStack().popFloat();
        float cx = getOperandStack().popFloat();

        // Builds the square that encloses the circle. Centre (5, 5) with radius 2 gives origin (3,
        // 3), size 4 by 4, and a negative radius gives negative width and height.
        float x = cx - radius;
        float y = cy - radius;
        float width = radius * 2;
        float height = radius * 2;
        return new Rectangle3(x, y, width, height);
    }

    private Rectangle3 readRectangleMirror() {
        // Expects x1, y1, x2, y2 pushed in that order, with y2 on top.
        float y2 = getOperandStack().popFloat();
        float x2 = getOperandStack().popFloat();
        float y1 = getOperandStack().popFloat();
        float x1 = getOperandStack().popFloat();

        float x = x1;
        float y = y1;
        // Sizes are corner differences, so corners given in reverse order produce negative width
        // or height.
        float width = x2 - x1;
        float height = y2 - y1;
        return new Rectangle3(x, y, width, height);
    }

    private void pushRectangle(Rectangle3 rect) {
        float x1 = rect.getX();
        float y1 = rect.getY();
        float x2 = rect.getX() + rect.getWidth();
        float y2 = rect.getY() + rect.getHeight();
        // Push order x1, y1, x2, y2 matches what readRectangleMirror pops, so the two helpers
        // round-trip.
        getOperandStack().push(x1);
        getOperandStack().push(y1);
        getOperandStack().push(x2);
        getOperandStack().push(y2);
    }

    private void drawImage(int width, int height, byte[] data) {
        // The encoded bytes are wrapped as a width-by-height bitmap and re-encoded before drawing.
        data = decodeBytes(width, height, data);

        // Mapping the unit square through the current transform gives the image's placement and
        // size in device space.
        Rectangle3 imageRect = getDevice().getGraphicsState().getTransform().transformRectangle(new Rectangle3(0.0F, 0.0F, 1.0F, 1.0F));
        Bounds imageSize = new Bounds(imageRect.getSize().getWidth(), imageRect.getSize().getHeight());
        // The y coordinate is flipped against the page height
        FloatPoint first = new FloatPoint(
                imageRect.getLocation().getX(),
                getDevice().getPageSize().getHeight() - imageRect.getLocation().getY() - imageRect.getSize().getHeight());
        // For example, a page height of 800 with the transformed rectangle at y 100 and height 200
        // places the image at y 500.
        getDevice().drawImage(first, imageSize, data);
    }

    private static byte[] decodeBytes(int width, int height, byte[] data) {
        // Builds a bitmap of the given size from the bytes and returns BitmapHelper's encoding of
        // it.
        return BitmapHelper.encodeBitmap(BitmapHelper.createBitmap(width, height, data));
    }

    private void setLineCap(int flag) {
        // Sets the fill mode on the copy of the current path and installs that copy as the clip
        // path.
        GraphicsState drawer = getDevice().getGraphicsState();
        CompositePath composite = drawer.getPath().copy();
        composite.setFillMode(flag);
        drawer.setClipPath(composite);
    }

    // endregion
}
