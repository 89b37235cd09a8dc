/*
 * Exposes a CanvasRenderingContext to scripts under the CanvasRenderingContext2D interface by
 * mapping script property reads, writes and method calls onto the Java context. defineMembers
 * registers each property or method with the MemberBinder as an anonymous Func1, Action2 or Func2
 * adapter; the adapter's untyped invoke casts its arguments and forwards to a typed call, which
 * delegates to one private get, set or call method of this class. Those private methods turn
 * incoming PropertyValue objects into doubles, booleans, strings or DOM objects, mostly through
 * Convert.changeType followed by ValueConverter.cast. Several of them pick an overload by argument
 * count and sometimes by the runtime type of the first argument, and throw
 * NotImplementedException2 for counts they do not handle. Results go back to the script through
 * toPropertyValue, or through ElementWrapper with the inherited browsing context when the result
 * is an EventDispatcher.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.c.a.pd.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.html.CanvasElement;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlImageElement;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas.CanvasPath2D;
import com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas.CanvasRenderingContext;
import com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas.FillRule;
import com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas.ImageData;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericCollection;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.values.ArrayValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;
import java.util.Iterator;

/**
 * The class defines bindings for "CanvasRenderingContext2D" javascript api.
 *
 */
public class CanvasContextBindings extends ElementBinding<CanvasRenderingContext> {
	/**
	 * Initializes a new instance of the CanvasContextBindings class.
	 * 
	 * @param document
	 *            The document.
	 */
	public CanvasContextBindings(HtmlDocument document) {
		// Passes the document to ElementBinding; getBrowsingContext, toPropertyValue and the
		// MemberBinder callback used below are inherited from that base rather than declared in
		// this class.
		super(document);
	}

	/**
	 * Gets the name of the binding.
	 */
	@Override
	public String getName() {
		// Returns a fixed interface name that matches the member set registered in defineMembers,
		// so changing one without the other makes the name and the exposed members disagree.
		return "CanvasRenderingContext2D";
	}

	/**
	 * Defines the members.
	 * 
	 * @param binder
	 *            The binder.
	 */
	@Override
	protected void defineMembers(MemberBinder binder) {
		// canvas is registered with 1 where the other properties use 3, and with null instead of a
		// setter, so this binding supplies only a read path for it.
		binder.addIndexedProperty("canvas", 1, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				// Reaches the private getter through the enclosing instance, because the adapter
				// is an anonymous inner class and the getter needs the outer binding's browsing
				// context.
				return CanvasContextBindings.this.getCanvas(canvasContext);
			}

			// invoke is the untyped Func1 entry point; its cast to CanvasRenderingContext raises
			// ClassCastException if it is handed an object of another type.
			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, null);

		// globalAlpha and the later numeric properties pair a Func1 getter with an Action2 setter;
		// the getter boxes the primitive and the setter converts the incoming raw value to double
		// before storing it.
		binder.addIndexedProperty("globalAlpha", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getGlobalAlpha(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setGlobalAlpha(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		// globalCompositeOperation is passed through as a string in both directions; the setter
		// converts the raw value with Convert.changeType to String and the context decides what to
		// do with the text.
		binder.addIndexedProperty("globalCompositeOperation", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getGlobalCompositeOperation(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setGlobalCompositeOperation(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		// strokeStyle differs from the string-typed properties: its setter hands over
		// value.getValue() without Convert.changeType, so a non-string object held by the value
		// reaches the context unchanged.
		binder.addIndexedProperty("strokeStyle", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getStrokeStyle(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setStrokeStyle(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		// fillStyle follows the same unconverted path as strokeStyle, so both style setters accept
		// whatever object type the context itself can handle.
		binder.addIndexedProperty("fillStyle", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getFillStyle(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setFillStyle(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		// The shadow offsets and blur are numeric properties that share the double conversion used
		// by globalAlpha.
		binder.addIndexedProperty("shadowOffsetX", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getShadowOffsetX(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setShadowOffsetX(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		binder.addIndexedProperty("shadowOffsetY", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getShadowOffsetY(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setShadowOffsetY(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		binder.addIndexedProperty("shadowBlur", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getShadowBlur(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setShadowBlur(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		// shadowColor is string-typed, unlike strokeStyle and fillStyle, so its setter converts
		// the raw value to String before storing it.
		binder.addIndexedProperty("shadowColor", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getShadowColor(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setShadowColor(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		// lineWidth, miterLimit and lineDashOffset are numeric; lineCap and lineJoin between them
		// are string-typed.
		binder.addIndexedProperty("lineWidth", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getLineWidth(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setLineWidth(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		binder.addIndexedProperty("lineCap", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getLineCap(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setLineCap(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		binder.addIndexedProperty("lineJoin", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getLineJoin(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setLineJoin(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		binder.addIndexedProperty("miterLimit", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getMiterLimit(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setMiterLimit(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		binder.addIndexedProperty("lineDashOffset", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getLineDashOffset(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setLineDashOffset(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		// font, textAlign and textBaseline are string-typed properties converted the same way as
		// lineCap.
		binder.addIndexedProperty("font", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getFont(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setFont(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		binder.addIndexedProperty("textAlign", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getTextAlign(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setTextAlign(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		binder.addIndexedProperty("textBaseline", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getTextBaseline(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setTextBaseline(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		// imageSmoothingEnabled is the only boolean property; its setter converts the raw value to
		// boolean instead of double.
		binder.addIndexedProperty("imageSmoothingEnabled", 3, new Func1() {
			public PropertyValue call(CanvasRenderingContext canvasContext) {
				return CanvasContextBindings.this.getImageSmoothingEnabled(canvasContext);
			}

			@Override
			public Object invoke(Object canvasContext) {
				return call((CanvasRenderingContext) canvasContext);
			}
		}, new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue value) {
				CanvasContextBindings.this.setImageSmoothingEnabled(canvasContext, value);
			}

			@Override
			public void invoke(Object canvasContext, Object value) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue) value);
			}
		});

		// Void methods are registered with an Action2 whose second argument is the whole script
		// argument array; methods such as save receive it even though they ignore it.
		binder.addVoidMethod("save", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callSave(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("restore", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callRestore(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		// scale, rotate and translate convert fixed positions of the argument array to doubles;
		// the transform methods that follow read six positions.
		binder.addVoidMethod("scale", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callScale(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("rotate", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callRotate(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("translate", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callTranslate(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("transform", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callTransform(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("setTransform", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callSetTransform(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("resetTransform", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callResetTransform(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		// Methods that return a value use Func2 with addMethod instead of Action2 with
		// addVoidMethod, and their private implementations return a PropertyValue or null.
		binder.addMethod("createLinearGradient", new Func2() {
			public PropertyValue call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				return CanvasContextBindings.this.callCreateLinearGradient(canvasContext, args);
			}

			@Override
			public Object invoke(Object canvasContext, Object args) {
				return call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addMethod("createRadialGradient", new Func2() {
			public PropertyValue call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				return CanvasContextBindings.this.callCreateRadialGradient(canvasContext, args);
			}

			@Override
			public Object invoke(Object canvasContext, Object args) {
				return call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		// createPattern returns a wrapped object like the gradient methods but only accepts a
		// two-argument form.
		binder.addMethod("createPattern", new Func2() {
			public PropertyValue call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				return CanvasContextBindings.this.callCreatePattern(canvasContext, args);
			}

			@Override
			public Object invoke(Object canvasContext, Object args) {
				return call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		// The rectangle methods take four numeric arguments each and draw immediately rather than
		// adding to the path.
		binder.addVoidMethod("clearRect", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callClearRect(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("fillRect", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callFillRect(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("strokeRect", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callStrokeRect(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		// beginPath, fill, stroke, drawFocusIfNeeded and clip work on the current path; fill,
		// stroke and clip also accept an explicit CanvasPath2D.
		binder.addVoidMethod("beginPath", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callBeginPath(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("fill", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callFill(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("stroke", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callStroke(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("drawFocusIfNeeded", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callDrawFocusIfNeeded(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("clip", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callClip(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		// isPointInPath and isPointInStroke return a boxed boolean converted with toPropertyValue.
		binder.addMethod("isPointInPath", new Func2() {
			public PropertyValue call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				return CanvasContextBindings.this.callIsPointInPath(canvasContext, args);
			}

			@Override
			public Object invoke(Object canvasContext, Object args) {
				return call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addMethod("isPointInStroke", new Func2() {
			public PropertyValue call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				return CanvasContextBindings.this.callIsPointInStroke(canvasContext, args);
			}

			@Override
			public Object invoke(Object canvasContext, Object args) {
				return call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		// fillText and strokeText take three required arguments and an optional fourth.
		binder.addVoidMethod("fillText", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callFillText(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("strokeText", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callStrokeText(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addMethod("measureText", new Func2() {
			public PropertyValue call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				return CanvasContextBindings.this.callMeasureText(canvasContext, args);
			}

			@Override
			public Object invoke(Object canvasContext, Object args) {
				return call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		// drawImage chooses an overload from the argument count and the runtime type of the image
		// source.
		binder.addVoidMethod("drawImage", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callDrawImage(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		// The hit-region methods forward to the context; removeHitRegion expects a string
		// identifier.
		binder.addVoidMethod("removeHitRegion", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callRemoveHitRegion(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("clearHitRegions", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callClearHitRegions(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		// createImageData and getImageData return wrapped objects; putImageData writes pixel data
		// back and returns nothing.
		binder.addMethod("createImageData", new Func2() {
			public PropertyValue call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				return CanvasContextBindings.this.callCreateImageData(canvasContext, args);
			}

			@Override
			public Object invoke(Object canvasContext, Object args) {
				return call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addMethod("getImageData", new Func2() {
			public PropertyValue call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				return CanvasContextBindings.this.callGetImageData(canvasContext, args);
			}

			@Override
			public Object invoke(Object canvasContext, Object args) {
				return call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("putImageData", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callPutImageData(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		// setLineDash reads a script array element by element; getLineDash returns the context's
		// current pattern.
		binder.addVoidMethod("setLineDash", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callSetLineDash(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addMethod("getLineDash", new Func2() {
			public PropertyValue call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				return CanvasContextBindings.this.callGetLineDash(canvasContext, args);
			}

			@Override
			public Object invoke(Object canvasContext, Object args) {
				return call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		// closePath, moveTo, lineTo and the curve and rect methods extend the current path without
		// drawing it.
		binder.addVoidMethod("closePath", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callClosePath(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("moveTo", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callMoveTo(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("lineTo", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callLineTo(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("quadraticCurveTo", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callQuadraticCurveTo(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("bezierCurveTo", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callBezierCurveTo(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("arcTo", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callArcTo(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("rect", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callRect(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		// arc and ellipse accept an optional trailing boolean, so each has two registered argument
		// counts in its private implementation.
		binder.addVoidMethod("arc", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callArc(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});

		binder.addVoidMethod("ellipse", new Action2() {
			public void call(CanvasRenderingContext canvasContext, PropertyValue[] args) {
				CanvasContextBindings.this.callEllipse(canvasContext, args);
			}

			@Override
			public void invoke(Object canvasContext, Object args) {
				call((CanvasRenderingContext) canvasContext, (PropertyValue[]) args);
			}
		});
	}

	/**
	 * Only an EventDispatcher can be wrapped; if tryCast yields null the canvas property reads as
	 * null, otherwise ElementWrapper builds the script-side value from the element and the
	 * inherited browsing context.
	 */
	private PropertyValue getCanvas(CanvasRenderingContext canvasContext) {
		EventDispatcher element = ValueConverter.tryCast(canvasContext.getCanvasElement(), EventDispatcher.class);
		return element != null ? ElementWrapper.wrap(element, getBrowsingContext()).getPropertyValue() : null;
	}

	/**
	 * The primitive double is boxed first because toPropertyValue takes an object.
	 */
	private PropertyValue getGlobalAlpha(CanvasRenderingContext canvasContext) {
		return toPropertyValue(ValueConverter.box(canvasContext.getGlobalAlpha()));
	}

	/**
	 * getRawValue is converted with Convert.changeType to the double type and then unboxed by
	 * ValueConverter.cast; if the raw value cannot be converted, the exception from changeType
	 * reaches the caller and the property is left unchanged.
	 */
	private void setGlobalAlpha(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setGlobalAlpha(ValueConverter.cast(
				Convert.changeType(value.getRawValue(), ValueConverter.typeOf(double.class)), double.class));
	}

	/**
	 * Returns the stored composite operation string without interpreting it.
	 */
	private PropertyValue getGlobalCompositeOperation(CanvasRenderingContext canvasContext) {
		return toPropertyValue(canvasContext.getGlobalCompositeOperation());
	}

	/**
	 * The conversion result is cast to String, so Convert.changeType must return a String for the
	 * requested type or the cast fails.
	 */
	private void setGlobalCompositeOperation(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setGlobalCompositeOperation((String) Convert.changeType(value.getRawValue(),
				ValueConverter.typeOf(String.class)));
	}

	private PropertyValue getStrokeStyle(CanvasRenderingContext canvasContext) {
		return toPropertyValue(canvasContext.getStrokeStyle());
	}

	/**
	 * Uses getValue rather than getRawValue, unlike the numeric and string setters, so the style
	 * object is handed over without type conversion.
	 */
	private void setStrokeStyle(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setStrokeStyle(value.getValue());
	}

	private PropertyValue getFillStyle(CanvasRenderingContext canvasContext) {
		return toPropertyValue(canvasContext.getFillStyle());
	}

	/**
	 * Mirrors setStrokeStyle: the value's object is stored as-is for the fill style.
	 */
	private void setFillStyle(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setFillStyle(value.getValue());
	}

	private PropertyValue getShadowOffsetX(CanvasRenderingContext canvasContext) {
		return toPropertyValue(ValueConverter.box(canvasContext.getShadowOffsetX()));
	}

	/**
	 * Uses the same two-step conversion as setGlobalAlpha: Convert.changeType to double, then
	 * ValueConverter.cast to the primitive.
	 */
	private void setShadowOffsetX(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setShadowOffsetX(ValueConverter.cast(
				Convert.changeType(value.getRawValue(), ValueConverter.typeOf(double.class)), double.class));
	}

	private PropertyValue getShadowOffsetY(CanvasRenderingContext canvasContext) {
		return toPropertyValue(ValueConverter.box(canvasContext.getShadowOffsetY()));
	}

	private void setShadowOffsetY(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setShadowOffsetY(ValueConverter.cast(
				Convert.changeType(value.getRawValue(), ValueConverter.typeOf(double.class)), double.class));
	}

	private PropertyValue getShadowBlur(CanvasRenderingContext canvasContext) {
		return toPropertyValue(ValueConverter.box(canvasContext.getShadowBlur()));
	}

	private void setShadowBlur(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setShadowBlur(ValueConverter.cast(
				Convert.changeType(value.getRawValue(), ValueConverter.typeOf(double.class)), double.class));
	}

	/**
	 * Returns the stored color string as the context keeps it.
	 */
	private PropertyValue getShadowColor(CanvasRenderingContext canvasContext) {
		return toPropertyValue(canvasContext.getShadowColor());
	}

	/**
	 * Converts the raw value to String before storing, so a numeric script value becomes its
	 * string form rather than failing the cast.
	 */
	private void setShadowColor(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setShadowColor((String) Convert.changeType(value.getRawValue(),
				ValueConverter.typeOf(String.class)));
	}

	private PropertyValue getLineWidth(CanvasRenderingContext canvasContext) {
		return toPropertyValue(ValueConverter.box(canvasContext.getLineWidth()));
	}

	/**
	 * Converts the raw value to double the same way as the shadow setters before setting the line
	 * width.
	 */
	private void setLineWidth(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setLineWidth(ValueConverter.cast(
				Convert.changeType(value.getRawValue(), ValueConverter.typeOf(double.class)), double.class));
	}

	private PropertyValue getLineCap(CanvasRenderingContext canvasContext) {
		return toPropertyValue(canvasContext.getLineCap());
	}

	/**
	 * Converts the raw value to String; the context receives the text and handles its
	 * interpretation.
	 */
	private void setLineCap(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setLineCap(
				(String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
	}

	private PropertyValue getLineJoin(CanvasRenderingContext canvasContext) {
		return toPropertyValue(canvasContext.getLineJoin());
	}

	private void setLineJoin(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setLineJoin(
				(String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
	}

	private PropertyValue getMiterLimit(CanvasRenderingContext canvasContext) {
		return toPropertyValue(ValueConverter.box(canvasContext.getMiterLimit()));
	}

	/**
	 * Uses the double conversion shared by the other numeric setters.
	 */
	private void setMiterLimit(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setMiterLimit(ValueConverter.cast(
				Convert.changeType(value.getRawValue(), ValueConverter.typeOf(double.class)), double.class));
	}

	private PropertyValue getLineDashOffset(CanvasRenderingContext canvasContext) {
		return toPropertyValue(ValueConverter.box(canvasContext.getLineDashOffset()));
	}

	/**
	 * Converts to double before setting the offset used with the dash pattern from setLineDash.
	 */
	private void setLineDashOffset(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setLineDashOffset(ValueConverter.cast(
				Convert.changeType(value.getRawValue(), ValueConverter.typeOf(double.class)), double.class));
	}

	private PropertyValue getFont(CanvasRenderingContext canvasContext) {
		return toPropertyValue(canvasContext.getFont());
	}

	/**
	 * Converts the raw value to String and stores it as the font.
	 */
	private void setFont(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setFont((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
	}

	private PropertyValue getTextAlign(CanvasRenderingContext canvasContext) {
		return toPropertyValue(canvasContext.getTextAlign());
	}

	/**
	 * Converts the raw value to String and stores it as the text alignment.
	 */
	private void setTextAlign(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext
				.setTextAlign((String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
	}

	private PropertyValue getTextBaseline(CanvasRenderingContext canvasContext) {
		return toPropertyValue(canvasContext.getTextBaseline());
	}

	/**
	 * Converts the raw value to String and stores it as the text baseline.
	 */
	private void setTextBaseline(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setTextBaseline(
				(String) Convert.changeType(value.getRawValue(), ValueConverter.typeOf(String.class)));
	}

	/**
	 * Boxes the boolean so it can go through toPropertyValue like the boxed doubles.
	 */
	private PropertyValue getImageSmoothingEnabled(CanvasRenderingContext canvasContext) {
		return toPropertyValue(ValueConverter.box(canvasContext.getImageSmoothingEnabled()));
	}

	/**
	 * Converts with the boolean type instead of double and unboxes the result through
	 * ValueConverter.cast.
	 */
	private void setImageSmoothingEnabled(CanvasRenderingContext canvasContext, PropertyValue value) {
		canvasContext.setImageSmoothingEnabled(ValueConverter.cast(
				Convert.changeType(value.getRawValue(), ValueConverter.typeOf(boolean.class)), boolean.class));
	}

	/**
	 * Ignores args; the context's save keeps the drawing state that a later restore brings back.
	 */
	private void callSave(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.save();
	}

	/**
	 * Ignores args and forwards to the context's restore, which pairs with earlier save calls.
	 */
	private void callRestore(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.restore();
	}

	/**
	 * Reads args[0] and args[1] as doubles; extra arguments are ignored, and fewer than two raise
	 * ArrayIndexOutOfBoundsException before the context is touched.
	 */
	private void callScale(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.scale(
				ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
						double.class));
	}

	/**
	 * Converts only args[0] to a double and passes it as the rotation amount.
	 */
	private void callRotate(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.rotate(ValueConverter.cast(
				Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)), double.class));
	}

	/**
	 * Reads two doubles from args[0] and args[1] in order; missing arguments fail on the array
	 * index.
	 */
	private void callTranslate(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.translate(
				ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
						double.class));
	}

	/**
	 * Converts args[0] through args[5] to doubles and passes them in that order, so six arguments
	 * are required.
	 */
	private void callTransform(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.transform(
				ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[4].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[5].getValue(), ValueConverter.typeOf(double.class)),
						double.class));
	}

	/**
	 * Takes the same six converted doubles in the same order as callTransform but calls
	 * setTransform on the context.
	 */
	private void callSetTransform(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.setTransform(
				ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[4].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[5].getValue(), ValueConverter.typeOf(double.class)),
						double.class));
	}

	/**
	 * Ignores args and asks the context to reset its transform.
	 */
	private void callResetTransform(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.resetTransform();
	}

	/**
	 * Converts four doubles from args[0]..args[3], creates the gradient, and wraps it when it is
	 * an EventDispatcher; otherwise the script receives null.
	 */
	private PropertyValue callCreateLinearGradient(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		EventDispatcher element = ValueConverter
				.tryCast(canvasContext.createLinearGradient(
						ValueConverter.cast(
								Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
								double.class)),
						EventDispatcher.class);
		return element != null ? ElementWrapper.wrap(element, getBrowsingContext()).getPropertyValue() : null;
	}

	/**
	 * Same as the linear case but with six converted doubles from args[0]..args[5].
	 */
	private PropertyValue callCreateRadialGradient(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		EventDispatcher element = ValueConverter
				.tryCast(canvasContext.createRadialGradient(
						ValueConverter.cast(
								Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[4].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[5].getValue(), ValueConverter.typeOf(double.class)),
								double.class)),
						EventDispatcher.class);
		return element != null ? ElementWrapper.wrap(element, getBrowsingContext()).getPropertyValue() : null;
	}

	/**
	 * Only a two-argument call is handled; the first argument selects the overload by its runtime
	 * type, and the second is cast straight to String without Convert.changeType, so a non-string
	 * value raises ClassCastException.
	 */
	private PropertyValue callCreatePattern(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		switch (args.length) {
		case 2:
			// The image element check comes first, so an object that matched both checks would
			// take the HtmlImageElement overload.
			if (ValueConverter.isInstance(args[0].getValue(), HtmlImageElement.class)) {
				EventDispatcher element = ValueConverter.tryCast(canvasContext.createPattern(
						(HtmlImageElement) args[0].getValue(), (String) args[1].getValue()), EventDispatcher.class);
				return element != null ? ElementWrapper.wrap(element, getBrowsingContext()).getPropertyValue() : null;
			}
			if (ValueConverter.isInstance(args[0].getValue(), CanvasElement.class)) {
				EventDispatcher element = ValueConverter.tryCast(
						canvasContext.createPattern((CanvasElement) args[0].getValue(), (String) args[1].getValue()),
						EventDispatcher.class);
				return element != null ? ElementWrapper.wrap(element, getBrowsingContext()).getPropertyValue() : null;
			}
			// Reached when the first argument is neither an image element nor a canvas element.
			throw new NotImplementedException2(
					"Method CreatePattern is not implemented for such type of the first parameter");
		// Any other count lands here; the count is boxed and put in place of {0}, so a
		// three-argument call reports three parameters.
		default:
			throw new NotImplementedException2(StringUtils.format(
					"Method CreatePattern with {0} parameters is not implemented", ValueConverter.box(args.length)));
		}
	}

	/**
	 * Converts four doubles from args[0]..args[3] and passes them in order to clearRect.
	 */
	private void callClearRect(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.clearRect(
				ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
						double.class));
	}

	/**
	 * Converts four doubles from args[0]..args[3] and passes them in order to fillRect.
	 */
	private void callFillRect(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.fillRect(
				ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
						double.class));
	}

	/**
	 * Converts four doubles from args[0]..args[3] and passes them in order to strokeRect.
	 */
	private void callStrokeRect(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.strokeRect(
				ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
						double.class));
	}

	/**
	 * Ignores args and starts a new path on the context.
	 */
	private void callBeginPath(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.beginPath();
	}

	/**
	 * Chooses among fill(), fill(rule), fill(path) and fill(path, rule) by argument count, then
	 * for one argument by the argument's runtime type.
	 */
	private void callFill(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		switch (args.length) {
		case 0:
			canvasContext.fill();
			break;
		case 1:
			// A String, Integer or Double is taken as a fill rule: its toString text is parsed
			// into FillRule with true as the extra flag, so an Integer 1 is parsed from the text
			// "1".
			if (ValueConverter.isInstance(args[0].getValue(), String.class)
					|| ValueConverter.isInstance(args[0].getValue(), Integer.class)
					|| ValueConverter.isInstance(args[0].getValue(), Double.class)) {
				String s = args[0].getValue().toString();
				canvasContext
						.fill(((int) EnumHelper.parse(ValueConverter.typeOf(FillRule.class), s, true)));
				break;
			}
			// Checked only after the rule check fails, so a CanvasPath2D is filled with the
			// context's own rule choice.
			if (ValueConverter.isInstance(args[0].getValue(), CanvasPath2D.class)) {
				canvasContext.fill((CanvasPath2D) (args[0].getValue()));
			}
			// If the single argument is neither a rule value nor a CanvasPath2D, the case exits
			// without calling fill.
			break;
		case 2:
			// The two-argument form casts args[0] to CanvasPath2D without a type check, so a wrong
			// type raises ClassCastException.
			CanvasPath2D path = (CanvasPath2D) args[0].getValue();
			// The rule text comes from toString, so a numeric rule argument is parsed the same way
			// as in the one-argument case.
			String s = args[1].getValue().toString();
			canvasContext.fill(path, ((int) EnumHelper.parse(ValueConverter.typeOf(FillRule.class), s, true)));
			break;
		default:
			throw new NotImplementedException2(StringUtils.format(
					"Method Fill with {0} parameters is not implemented", ValueConverter.box(args.length)));
		}
	}

	/**
	 * Zero arguments strokes the current path; one argument is cast to CanvasPath2D and stroked;
	 * any other count throws.
	 */
	private void callStroke(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		switch (args.length) {
		case 0:
			canvasContext.stroke();
			break;
		case 1:
			canvasContext.stroke((CanvasPath2D) args[0].getValue());
			break;
		default:
			throw new NotImplementedException2(StringUtils.format(
					"Method Stroke with {0} parameters is not implemented", ValueConverter.box(args.length)));
		}
	}

	/**
	 * Casts args[0] straight to HtmlElement, so a value of another type raises ClassCastException.
	 */
	private void callDrawFocusIfNeeded(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.drawFocusIfNeeded((HtmlElement) (args[0].getValue()));
	}

	/**
	 * Mirrors callFill's counts, but the one-argument form is taken as a rule only, and parsing
	 * uses the first-letter rewrite instead of the extra flag used in callFill.
	 */
	private void callClip(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		switch (args.length) {
		case 0:
			canvasContext.clip();
			break;
		case 1: {
			// the fill rule name is matched with its first letter in upper case
			String s = args[0].getValue().toString();
			// An empty rule string fails at s.charAt(0) with StringIndexOutOfBoundsException
			// before clip runs.
			canvasContext.clip(((int) EnumHelper.parse(ValueConverter.typeOf(FillRule.class),
					StringUtils.concat(StringUtils.valueOf(CharNames.getCharName(s.charAt(0))),
							StringUtils.substring(s, 1)))));
			break;
		}
		case 2: {
			// Casts args[0] to CanvasPath2D without checking, then parses the rule from args[1]
			// with the same rewrite as the one-argument case.
			CanvasPath2D path = (CanvasPath2D) args[0].getValue();
			String s = args[1].getValue().toString();
			canvasContext.clip(path, ((int) EnumHelper.parse(ValueConverter.typeOf(FillRule.class),
					StringUtils.concat(StringUtils.valueOf(CharNames.getCharName(s.charAt(0))),
							StringUtils.substring(s, 1)))));
			break;
		}
		default:
			throw new NotImplementedException2(StringUtils.format(
					"Method Clip with {0} parameters is not implemented", ValueConverter.box(args.length)));
		}
	}

	/**
	 * Only the three-argument (x, y, rule) and four-argument (path, x, y, rule) forms are handled,
	 * so a two-argument call without a rule goes to the default branch and throws.
	 */
	private PropertyValue callIsPointInPath(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		switch (args.length) {
		case 3:
			double x = ValueConverter.cast(
					Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)), double.class);
			double y = ValueConverter.cast(
					Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)), double.class);
			// The rule text is rewritten in its first letter and parsed into FillRule, as in
			// callClip, before the hit test runs.
			String s = args[2].getValue().toString();
			return toPropertyValue(ValueConverter.box(canvasContext.isPointInPath(x, y,
					((int) EnumHelper.parse(ValueConverter.typeOf(FillRule.class),
							StringUtils.concat(StringUtils.valueOf(CharNames.getCharName(s.charAt(0))),
									StringUtils.substring(s, 1)))))));
		case 4:
			CanvasPath2D path = (CanvasPath2D) args[0].getValue();
			// x, y and s are declared in the case 3 code and remain in scope in this shared switch
			// block, so they are reassigned here rather than declared again, which would not
			// compile.
			x = ValueConverter
					.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)), double.class);
			y = ValueConverter
					.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)), double.class);
			s = args[3].getValue().toString();
			return toPropertyValue(ValueConverter.box(canvasContext.isPointInPath(path, x, y,
					((int) EnumHelper.parse(ValueConverter.typeOf(FillRule.class),
							StringUtils.concat(StringUtils.valueOf(CharNames.getCharName(s.charAt(0))),
									StringUtils.substring(s, 1)))))));
		default:
			throw new NotImplementedException2(StringUtils.format(
					"Method IsPointInPath with {0} parameters is not implemented", ValueConverter.box(args.length)));
		}
	}

	/**
	 * Converts args[0] and args[1] to doubles; there is no path overload, and extra arguments are
	 * ignored.
	 */
	private PropertyValue callIsPointInStroke(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		return toPropertyValue(ValueConverter.box(canvasContext.isPointInStroke(
				ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
						double.class))));
	}

	/**
	 * args[0] is cast straight to String, while x and y go through the double conversion.
	 */
	private void callFillText(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		String s = (String) args[0].getValue();
		double x = ValueConverter
				.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)), double.class);
		double y = ValueConverter
				.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)), double.class);
		// maxWidth stays a boxed Double so that null can tell the context the fourth argument was
		// absent; with four or more arguments it holds the converted args[3].
		Double maxWidth = null;
		if (args.length > 3) {
			maxWidth = (Double) Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class));
		}
		canvasContext.fillText(s, x, y, maxWidth);
	}

	/**
	 * Same argument handling as callFillText, including the optional boxed maxWidth, but strokes
	 * the text.
	 */
	private void callStrokeText(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		String s = (String) args[0].getValue();
		double x = ValueConverter
				.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)), double.class);
		double y = ValueConverter
				.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)), double.class);
		Double maxWidth = null;
		if (args.length > 3) {
			maxWidth = (Double) Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class));
		}
		canvasContext.strokeText(s, x, y, maxWidth);
	}

	/**
	 * Casts args[0] to String, measures it, and wraps the result when it is an EventDispatcher;
	 * otherwise the script receives null.
	 */
	private PropertyValue callMeasureText(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		EventDispatcher element = ValueConverter.tryCast(
				canvasContext.measureText((String) args[0].getValue()), EventDispatcher.class);
		return element != null ? ElementWrapper.wrap(element, getBrowsingContext()).getPropertyValue() : null;
	}

	/**
	 * Handles 3, 5 and 9 arguments; in each, args[0] must be an HtmlImageElement or a
	 * CanvasElement and the rest are converted to doubles in order.
	 */
	private void callDrawImage(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		switch (args.length) {
		case 3:
			if (ValueConverter.isInstance(args[0].getValue(), HtmlImageElement.class)) {
				canvasContext.drawImage((HtmlImageElement) args[0].getValue(),
						ValueConverter.cast(
								Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
								double.class));
				break;
			}
			// A source that is neither type falls through to the break below without drawing and
			// without an error.
			if (ValueConverter.isInstance(args[0].getValue(), CanvasElement.class)) {
				canvasContext.drawImage((CanvasElement) args[0].getValue(),
						ValueConverter.cast(
								Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
								double.class));
			}
			break;
		// The five-argument form adds two more converted doubles after the position pair, passed
		// in argument order.
		case 5:
			if (ValueConverter.isInstance(args[0].getValue(), HtmlImageElement.class)) {
				canvasContext.drawImage((HtmlImageElement) args[0].getValue(),
						ValueConverter.cast(
								Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[4].getValue(), ValueConverter.typeOf(double.class)),
								double.class));
				break;
			}
			if (ValueConverter.isInstance(args[0].getValue(), CanvasElement.class)) {
				canvasContext.drawImage((CanvasElement) args[0].getValue(),
						ValueConverter.cast(
								Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[4].getValue(), ValueConverter.typeOf(double.class)),
								double.class));
			}
			break;
		// The nine-argument form passes args[1]..args[8] as doubles in argument order to the
		// nine-argument overload.
		case 9:
			if (ValueConverter.isInstance(args[0].getValue(), HtmlImageElement.class)) {
				canvasContext.drawImage((HtmlImageElement) args[0].getValue(),
						ValueConverter.cast(
								Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[4].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[5].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[6].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[7].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[8].getValue(), ValueConverter.typeOf(double.class)),
								double.class));
				break;
			}
			if (ValueConverter.isInstance(args[0].getValue(), CanvasElement.class)) {
				canvasContext.drawImage((CanvasElement) args[0].getValue(),
						ValueConverter.cast(
								Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[4].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[5].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[6].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[7].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(
								Convert.changeType(args[8].getValue(), ValueConverter.typeOf(double.class)),
								double.class));
			}
			break;
		// Counts other than 3, 5 and 9, such as 4, throw with the count in the message.
		default:
			throw new NotImplementedException2(StringUtils.format(
					"Method DrawImage with {0} parameters is not implemented", ValueConverter.box(args.length)));
		}
	}

	/**
	 * Casts args[0] straight to String, so a non-string identifier raises ClassCastException.
	 */
	private void callRemoveHitRegion(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.removeHitRegion((String) args[0].getValue());
	}

	/**
	 * Ignores args and clears the context's hit regions.
	 */
	private void callClearHitRegions(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.clearHitRegions();
	}

	/**
	 * One argument is cast to ImageData and passed on; two arguments are converted to doubles;
	 * other counts throw.
	 */
	private PropertyValue callCreateImageData(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		switch (args.length) {
		case 1:
			EventDispatcher element = ValueConverter.tryCast(canvasContext.createImageData((ImageData) args[0].getValue()),
					EventDispatcher.class);
			return element != null ? ElementWrapper.wrap(element, getBrowsingContext()).getPropertyValue() : null;
		case 2:
			// element was declared in the case 1 code and is still in scope here, so it is
			// reassigned instead of declared.
			element = ValueConverter.tryCast(canvasContext.createImageData(
					ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
							double.class)),
					EventDispatcher.class);
			return element != null ? ElementWrapper.wrap(element, getBrowsingContext()).getPropertyValue() : null;
		default:
			throw new NotImplementedException2(StringUtils.format(
					"Method CreateImageData with {0} parameters is not implemented", ValueConverter.box(args.length)));
		}
	}

	/**
	 * Converts four doubles from args[0]..args[3], reads the image data, and wraps it when it is
	 * an EventDispatcher; otherwise the script receives null.
	 */
	private PropertyValue callGetImageData(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		EventDispatcher element = ValueConverter.tryCast(
				canvasContext.getImageData(
						ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
								double.class),
						ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
								double.class)),
				EventDispatcher.class);
		return element != null ? ElementWrapper.wrap(element, getBrowsingContext()).getPropertyValue() : null;
	}

	/**
	 * Three arguments pass the data and a position; seven pass the data followed by six doubles
	 * from args[1]..args[6]; args[0] is cast to ImageData without a check.
	 */
	private void callPutImageData(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		switch (args.length) {
		case 3:
			canvasContext.putImageData((ImageData) args[0].getValue(),
					ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
							double.class));
			break;
		case 7:
			canvasContext.putImageData((ImageData) args[0].getValue(),
					ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(Convert.changeType(args[4].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(Convert.changeType(args[5].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(Convert.changeType(args[6].getValue(), ValueConverter.typeOf(double.class)),
							double.class));
			break;
		default:
			throw new NotImplementedException2(StringUtils.format(
					"Method PutImageData with {0} parameters is not implemented", ValueConverter.box(args.length)));
		}
	}

	private void callSetLineDash(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		// The argument itself is cast to ArrayValue rather than its getValue result, so a
		// non-array argument raises ClassCastException.
		ArrayValue arrayValue = (ArrayValue) args[0];
		// An empty array sets an empty dash pattern, so later strokes are drawn as solid lines.
		if (arrayValue.size() == 0) {
			canvasContext.setLineDash(new double[0]);
			return;
		}
		// values is sized from size() and filled in iteration order, so a two-item array fills
		// values[0] and values[1]; the loop relies on getItems yielding exactly size() items.
		double[] values = new double[arrayValue.size()];
		GenericCollection collection = arrayValue.getItems();
		int index = 0;
		Iterator iterator = collection.iterator();
		try {
			while (iterator.hasNext()) {
				PropertyValue item = (PropertyValue) iterator.next();
				// Each item goes through the same double conversion as scalar arguments; a failure
				// stops the loop, and setLineDash below is not reached.
				values[index++] = ValueConverter
						.cast(Convert.changeType(item.getValue(), ValueConverter.typeOf(double.class)), double.class);
			}
		} finally {
			// The iterator is disposed only when it implements Disposable, and the finally block
			// runs even if an item conversion throws.
			if (ValueConverter.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		// Called only after every item has converted, so the context never receives a partly
		// filled pattern.
		canvasContext.setLineDash(values);
	}

	/**
	 * Ignores args and converts the context's dash array with toPropertyValue.
	 */
	private PropertyValue callGetLineDash(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		return toPropertyValue(canvasContext.getLineDash());
	}

	/**
	 * Ignores args and closes the current subpath on the context.
	 */
	private void callClosePath(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.closePath();
	}

	/**
	 * Converts args[0] and args[1] to doubles and starts a new subpath at that point.
	 */
	private void callMoveTo(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.moveTo(
				ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
						double.class));
	}

	/**
	 * Converts args[0] and args[1] to doubles and adds a line to that point.
	 */
	private void callLineTo(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.lineTo(
				ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
						double.class));
	}

	/**
	 * Converts four doubles from args[0]..args[3] and passes them in order.
	 */
	private void callQuadraticCurveTo(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.quadraticCurveTo(
				ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
						double.class));
	}

	/**
	 * Converts six doubles from args[0]..args[5] and passes them in order.
	 */
	private void callBezierCurveTo(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.bezierCurveTo(
				ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[4].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[5].getValue(), ValueConverter.typeOf(double.class)),
						double.class));
	}

	/**
	 * Converts five doubles from args[0]..args[4] and passes them in order.
	 */
	private void callArcTo(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.arcTo(
				ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[4].getValue(), ValueConverter.typeOf(double.class)),
						double.class));
	}

	/**
	 * Converts four doubles and adds a rectangle to the path, unlike fillRect and strokeRect,
	 * which draw immediately.
	 */
	private void callRect(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		canvasContext.rect(
				ValueConverter.cast(Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
						double.class),
				ValueConverter.cast(Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
						double.class));
	}

	/**
	 * Five arguments call the five-double overload; six arguments add args[5] converted to
	 * boolean; other counts throw.
	 */
	private void callArc(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		switch (args.length) {
		case 5:
			canvasContext.arc(
					ValueConverter.cast(
							Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[4].getValue(), ValueConverter.typeOf(double.class)),
							double.class));
			break;
		case 6:
			// The sixth argument is converted with the boolean type, while the first five stay
			// doubles, so the overload is chosen by count alone.
			canvasContext.arc(
					ValueConverter.cast(
							Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[4].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[5].getValue(), ValueConverter.typeOf(boolean.class)),
							boolean.class));
			break;
		default:
			throw new NotImplementedException2(StringUtils.format(
					"Method Arc with {0} parameters is not implemented", ValueConverter.box(args.length)));
		}
	}

	/**
	 * Seven arguments call the seven-double overload; eight arguments add args[7] converted to
	 * boolean; other counts throw.
	 */
	private void callEllipse(CanvasRenderingContext canvasContext, PropertyValue[] args) {
		switch (args.length) {
		case 7:
			canvasContext.ellipse(
					ValueConverter.cast(
							Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[4].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[5].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[6].getValue(), ValueConverter.typeOf(double.class)),
							double.class));
			break;
		case 8:
			// The eighth argument is converted with the boolean type, while args[0]..args[6] are
			// doubles passed in order.
			canvasContext.ellipse(
					ValueConverter.cast(
							Convert.changeType(args[0].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[1].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[2].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[3].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[4].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[5].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[6].getValue(), ValueConverter.typeOf(double.class)),
							double.class),
					ValueConverter.cast(
							Convert.changeType(args[7].getValue(), ValueConverter.typeOf(boolean.class)),
							boolean.class));
			break;
		default:
			throw new NotImplementedException2(StringUtils.format(
					"Method Ellipse with {0} parameters is not implemented", ValueConverter.box(args.length)));
		}
	}
}
