/*
 * Supplies the drawing operators of the image command interpreter as Runnables that pop operands
 * from the shared stack and call into the graphics object: path building, painting, clipping,
 * text, bounds and inline images. Private helpers turn stack values into points and rectangles,
 * and pushRect writes bounds back in the order readBounds expects. Image operators decode their
 * input through a RasterDecoder that is created in initialize, so initialize must run before those
 * operators. Several text operators pop and drop extra operands before they show a string.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.Exceptions.UnsupportedOperatorException;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.bitmapinput.BitmapInput;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.bitmapinput.BitmapInputReader;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.context.Kernel;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing.BitmapIO;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.execution.Executor;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.ColorTable;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.values.ImageValue;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.imageinput.ImageInput;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.imageinput.ImageInputReader;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.decoding.RasterDecoder;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.operands.OperandStack;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.paths.ShapePath;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.shapes.Point2D2;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.shapes.RasterImage;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.shapes.FloatRect;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.state.GraphicsState;
import com.belvovio.parser.internal.core.lib.pd.internal.imaging.internal.helpers.ImageHelper;

import java.io.Serializable;
import java.util.Arrays;

public class PixelCommandPresenter extends CommandPresenterBase {
    /**
     * Null until initialize runs; only the two image operators use it.
     */
    private RasterDecoder transformer;

    @Override
    public void initialize(Kernel kernel) {
        super.initialize(kernel);
        // super.initialize runs first, so the base class has the kernel before the decoder is
        // built from it.
        transformer = new RasterDecoder(kernel);
    }

    /**
     * Pushes x and then y, so y is on top; readPoint pops them in the matching order.
     */
    public final Runnable createReadPointRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                Point2D2 point = PixelCommandPresenter.this.getGraphics().getState().getCurrentPoint();
                PixelCommandPresenter.this.getOperands().push(point.getX());
                PixelCommandPresenter.this.getOperands().push(point.getY());
            }
        };
    }

    public final Runnable createPushPointRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Sets the current point from two popped coordinates.
                PixelCommandPresenter.this.getGraphics().moveTo(PixelCommandPresenter.this.readPoint());
            }
        };
    }

    public final Runnable createAddPointRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Relative move: the popped values are treated as an offset and added to the
                // current point, so an offset (2, 3) from (10, 10) moves to (12, 13).
                Point2D2 offset = PixelCommandPresenter.this.readPoint();
                Point2D2 current = PixelCommandPresenter.this.getGraphics().getState().getCurrentPoint();
                offset.setX(offset.getX() + current.getX());
                offset.setY(offset.getY() + current.getY());
                PixelCommandPresenter.this.getGraphics().moveTo(offset);
            }
        };
    }

    public final Runnable createPopPointRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Draws a line from the current point to the popped point.
                PixelCommandPresenter.this.getGraphics().lineTo(PixelCommandPresenter.this.readPoint());
            }
        };
    }

    public final Runnable createSubtractPointRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Relative line: the offset is added to the current point in the same way as the
                // relative move, and lineTo then draws to the sum.
                Point2D2 offset = PixelCommandPresenter.this.readPoint();
                Point2D2 current = PixelCommandPresenter.this.getGraphics().getState().getCurrentPoint();
                offset.setX(offset.getX() + current.getX());
                offset.setY(offset.getY() + current.getY());
                PixelCommandPresenter.this.getGraphics().lineTo(offset);
            }
        };
    }

    public final Runnable createRectRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // The end angle is on top, with the start angle under it and the circle operands
                // under that.
                double end = PixelCommandPresenter.this.getOperands().popDouble();
                double start = PixelCommandPresenter.this.getOperands().popDouble();
                FloatRect bounds = PixelCommandPresenter.this.readRect();
                PixelCommandPresenter.this.getGraphics().arc(bounds, start, end);
            }
        };
    }

    public final Runnable createTriangleRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // The points are popped in reverse, so the last one pushed becomes the third
                // argument of curveTo.
                Point2D2 third = PixelCommandPresenter.this.readPoint();
                Point2D2 second = PixelCommandPresenter.this.readPoint();
                Point2D2 first = PixelCommandPresenter.this.readPoint();
                PixelCommandPresenter.this.getGraphics().curveTo(first, second, third);
            }
        };
    }

    public final Runnable createShowTabRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // paint takes 1 here and 0 in the next operator; those are the only two values the
                // operators in this class pass.
                PixelCommandPresenter.this.getGraphics().paint(1);
            }
        };
    }

    public final Runnable createHideTabRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                PixelCommandPresenter.this.getGraphics().paint(0);
            }
        };
    }

    public final Runnable createPeekRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Discards the top operand.
                PixelCommandPresenter.this.getOperands().pop();
            }
        };
    }

    public final Runnable createFlushRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                PixelCommandPresenter.this.getGraphics().flush();
            }
        };
    }

    public final Runnable createScaleRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Pops one float and sets it as the width of the current stroke.
                PixelCommandPresenter.this.getGraphics().getState().getStroke().setWidth(PixelCommandPresenter.this.getOperands().popFloat());
            }
        };
    }

    public final Runnable createRefreshTabRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                PixelCommandPresenter.this.getGraphics().refresh();
            }
        };
    }

    public final Runnable createResetRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                PixelCommandPresenter.this.getGraphics().reset();
            }
        };
    }

    public final Runnable createUnsupportedRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                throw new UnsupportedOperatorException();
            }
        };
    }

    public final Runnable createEncodeBytesRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // The reader consumes the image operands from the stack; the decoded bytes are
                // then drawn at the input's width and height.
                ImageInput input = ImageInputReader.read(PixelCommandPresenter.this.getOperands());
                byte[] bytes = PixelCommandPresenter.this.transformer.decodeImage(input);
                PixelCommandPresenter.this.pushEncodedImage(input.getWidth(), input.getHeight(), bytes);
            }
        };
    }

    public final Runnable createEncodeImageRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Same flow as the operator above, but it reads bitmap operands and uses
                // decodeBitmap.
                BitmapInput input = BitmapInputReader.read(PixelCommandPresenter.this.getOperands());
                byte[] bytes = PixelCommandPresenter.this.transformer.decodeBitmap(input);
                PixelCommandPresenter.this.pushEncodedImage(input.getWidth(), input.getHeight(), bytes);
            }
        };
    }

    public final Runnable createEnsureDocumentRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Anything other than a color table takes four more operands with it.
                if ((ColorTable) ImageHelper.asInstanceOf(PixelCommandPresenter.this.getOperands().pop(), ColorTable.class) == null) {
                    PixelCommandPresenter.this.getOperands().discard(4);
                }
            }
        };
    }

    public final Runnable createSetTextRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Pops a string and shows it.
                PixelCommandPresenter.this.getGraphics().showText(PixelCommandPresenter.this.getOperands().popString());
            }
        };
    }

    public final Runnable createSetTextAndModeRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                String text = PixelCommandPresenter.this.getOperands().popString();
                // The string is on top and two more operands lie under it; they are dropped so the
                // stack stays balanced.
                PixelCommandPresenter.this.getOperands().discard(2);
                PixelCommandPresenter.this.getGraphics().showText(text);
            }
        };
    }

    public final Runnable createSetTextModeRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                String text = PixelCommandPresenter.this.getOperands().popString();
                // Same as above, but three operands under the string are dropped.
                PixelCommandPresenter.this.getOperands().discard(3);
                PixelCommandPresenter.this.getGraphics().showText(text);
            }
        };
    }

    public final Runnable createSetTextModeFiveRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                String text = PixelCommandPresenter.this.getOperands().popString();
                // Same as above, but five operands under the string are dropped.
                PixelCommandPresenter.this.getOperands().discard(5);
                PixelCommandPresenter.this.getGraphics().showText(text);
            }
        };
    }

    public final Runnable createTextRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // The top operand is dropped, and the string directly beneath it is shown.
                PixelCommandPresenter.this.getOperands().pop();
                PixelCommandPresenter.this.getGraphics().showText(PixelCommandPresenter.this.getOperands().popString());
            }
        };
    }

    public final Runnable createTextRunnable2() {
        return new Runnable() {
            @Override
            public void run() {
                // The same as the operator above: drop the top operand, then show the string under
                // it.
                PixelCommandPresenter.this.getOperands().pop();
                PixelCommandPresenter.this.getGraphics().showText(PixelCommandPresenter.this.getOperands().popString());
            }
        };
    }

    public final Runnable createTextRunnable3() {
        return new Runnable() {
            @Override
            public void run() {
                // The same again: drop the top operand, then show the string under it.
                PixelCommandPresenter.this.getOperands().pop();
                PixelCommandPresenter.this.getGraphics().showText(PixelCommandPresenter.this.getOperands().popString());
            }
        };
    }

    public final Runnable createCharStreamRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack operands = PixelCommandPresenter.this.getOperands();
                // The string must be on top with the procedure under it; with an empty string both
                // are still consumed, but the procedure never runs.
                String text = operands.popString();
                ImageValue procedure = (ImageValue) operands.pop();
                Executor executor = PixelCommandPresenter.this.getExecutor();
                // Runs the procedure once per character, with the character and two zeros pushed first.
                for (int index = 0; index < text.length(); index++) {
                    char ch = text.charAt(index);
                    operands.pushArray(Arrays.asList(new Serializable[]{ch, 0, 0}));
                    executor.execute(procedure);
                }
            }
        };
    }

    public final Runnable createCopyPathRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Replaces the current path with the object returned by its copy().
                PixelCommandPresenter.this.getGraphics().getState().setPath(PixelCommandPresenter.this.getGraphics().getState().getPath().copy());
            }
        };
    }

    public final Runnable createClipRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                PixelCommandPresenter.this.getGraphics().clip();
            }
        };
    }

    public final Runnable createShowTabOneRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Sets path mode 1 through setTabMode; the operator below uses mode 0.
                PixelCommandPresenter.this.setTabMode(1);
            }
        };
    }

    public final Runnable createPasteBoundsRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Reads four corner values from the stack and stores them as the graphics state
                // bounds.
                PixelCommandPresenter.this.getGraphics().getState().setBounds(PixelCommandPresenter.this.readBounds());
            }
        };
    }

    public final Runnable createPushBoundsRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Pushes the current bounds as four corner values.
                PixelCommandPresenter.this.pushRect(PixelCommandPresenter.this.getGraphics().getState().getBounds());
            }
        };
    }

    public final Runnable createHideTabZeroRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                PixelCommandPresenter.this.setTabMode(0);
            }
        };
    }

    public final Runnable createEmptyRunnable() {
        // Returns the shared emptyRunnable field rather than building a new Runnable.
        return emptyRunnable;
    }

    /**
     * The first pop takes the y that was pushed last, so constructing with (y, x) restores push
     * order: pushing 3 then 7 gives Point2D2(3, 7).
     */
    private Point2D2 readPoint() {
        float x = getOperands().popFloat();
        float y = getOperands().popFloat();
        return new Point2D2(y, x);
    }

    /**
     * The stack holds centre x, centre y and radius, with the radius on top; the result is the
     * square that encloses the circle.
     */
    private FloatRect readRect() {
        float x = getOperands().popFloat();
        float y = getOperands().popFloat();
        float z = getOperands().popFloat();
        // For centre (30, 20) and radius 5, this pops x = 5, y = 20, z = 30 and builds
        // FloatRect(25, 15, 10, 10).
        return new FloatRect(z - x, y - x, x * 2.0f, x * 2.0f);
    }

    /**
     * The four pops are the reverse of pushRect's pushes: the corners 10, 20, 40, 60 give a = 60,
     * b = 40, c = 20, d = 10, and so FloatRect(10, 20, 30, 40).
     */
    private FloatRect readBounds() {
        float a = getOperands().popFloat();
        float b = getOperands().popFloat();
        float c = getOperands().popFloat();
        float d = getOperands().popFloat();
        return new FloatRect(d, c, b - d, a - c);
    }

    /**
     * Turns the origin and size into two corners, so a rect of (10, 20, 30, 40) is pushed as 10,
     * 20, 40, 60.
     */
    private void pushRect(FloatRect rect) {
        float x1 = rect.getX() + rect.getWidth();
        float y1 = rect.getY() + rect.getHeight();
        getOperands().push(rect.getX());
        getOperands().push(rect.getY());
        getOperands().push(x1);
        getOperands().push(y1);
    }

    /**
     * Builds a RasterImage from the two ints and the bytes through BitmapIO, then draws the bytes
     * BitmapIO takes back out of it.
     */
    private void pushEncodedImage(int flags, int modeId, byte[] bytes) {
        RasterImage bitmap = BitmapIO.createBitmap(flags, modeId, bytes);
        getGraphics().drawImage(BitmapIO.getBitmapBytes(bitmap));
    }

    /**
     * Works on the object returned by copy() and installs it as the path, rather than calling
     * setMode on the current path.
     */
    private void setTabMode(int modeId) {
        GraphicsState tab = getGraphics().getState();
        ShapePath m = tab.getPath().copy();
        m.setMode(modeId);
        tab.setPath(m);
    }
}
