/*
 * Exposes a window object to a script engine: registerEventHandlers tells a MemberBinder which
 * on-event properties, window properties and methods the script-visible Window type has, each
 * bound to a small anonymous adapter. Every adapter's invoke casts the untyped arguments the
 * binder hands it and forwards them to a typed private helper in this class. The event helpers ask
 * the document's scripting service, cast to EventHandlerFactory, for a handler built from the
 * target and the script value, then add it to or remove it from the target under a fixed lowercase
 * event name. The property getters wrap the window's related objects with ElementWrapper against
 * this binding's document, and the method helpers unpack positional argument arrays and convert
 * their results with toValue.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.core.engine.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.services.EventHandlerFactory;
import com.belvovio.parser.internal.core.engine.pd.internal.html.window.DocumentWindow;
import com.belvovio.parser.internal.core.engine.pd.internal.html.window.WindowObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.core.engine.pd.internal.values.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

/**
 * WindowObject is the generic target type of this binding and the type that most adapters below
 * cast their receiver to; the window and defaultView getters are the two exceptions, which cast to
 * DocumentWindow instead.
 */
public class WindowEventBindings extends ElementBinding<WindowObject> {

	/**
	 * Keeps no state of its own; the helpers later call getDocument() both to reach the scripting
	 * service that builds handlers and as the owner document passed to ElementWrapper.wrap.
	 */
	public WindowEventBindings(HtmlDocument document) {
		super(document);
	}

	@Override
	public String getTypeName() {
		return "Window";
	}

	@Override
	public String getParentTypeName() {
		return "EventTarget";
	}

	/**
	 * Registration runs in three blocks: sixty-two on-event accessor pairs, then ten properties
	 * through addIndexedProperty, then eight methods (three through addVoidMethod, five through
	 * addMethod). Each entry is an anonymous class that only adapts signatures; all real work sits
	 * in the private helpers further down, so changing behaviour means editing a helper, not these
	 * adapters.
	 */
	@Override
	protected void registerEventHandlers(MemberBinder binder) {
		// Each on<event> property gets two accessors: the first adds the listener, the second removes it.
		binder.addAccessorProperty("onabort",
				new Action2() {
					// Typed add side of onabort. Keeping accept separate from invoke lets the
					// helper call be written against WindowObject and PropertyValue instead of
					// Object; the same shape repeats for every event below.
					public void accept(WindowObject target, PropertyValue value) {
						addAbortListener(target, value);
					}

					// The binder calls only this Object signature. The two casts narrow it, so a
					// receiver that is not a WindowObject, or a value that is not a PropertyValue,
					// fails with ClassCastException before addAbortListener is reached and before
					// any listener is touched.
					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					// Remove side of onabort, routed to removeAbortListener; its invoke below
					// applies the same casting contract as the add adapter.
					public void accept(WindowObject target, PropertyValue value) {
						removeAbortListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// Assigning onblur ends in addBlurListener, which registers under the plain key blur; the
		// on prefix exists only in the property name and never in the string passed to addListener
		// or removeListener.
		binder.addAccessorProperty("onblur",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addBlurListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeBlurListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// oncancel maps to the event key cancel through addCancelListener and
		// removeCancelListener, following the same add/remove adapter pair as onabort.
		binder.addAccessorProperty("oncancel",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addCancelListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeCancelListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// Event key canplay. The next entry, canplaythrough, shares this prefix, but the two are
		// separate strings to addListener, so a handler set here is not reached by the other.
		binder.addAccessorProperty("oncanplay",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addCanPlayListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeCanPlayListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// The helper names are camel case (addCanPlayThroughListener) while the key handed to
		// addListener is the all-lowercase canplaythrough, matching the HTML event name; keep that
		// casing when adding entries.
		binder.addAccessorProperty("oncanplaythrough",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addCanPlayThroughListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeCanPlayThroughListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onchange maps to the key change; like every entry, both its add and remove adapters
		// receive the same WindowObject receiver and script value.
		binder.addAccessorProperty("onchange",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addChangeListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeChangeListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// Worked path for one entry: a script sets onclick to a function, the binder calls the add
		// adapter's invoke(window, value), which casts and calls addClickListener, which asks the
		// handler factory for a handler over (window, value) and calls addListener with the key
		// click and that handler.
		binder.addAccessorProperty("onclick",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addClickListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeClickListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// oncuechange maps to the key cuechange through the usual helper pair.
		binder.addAccessorProperty("oncuechange",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addCueChangeListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeCueChangeListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// The key here is dblclick, not doubleclick; the property name and the event key differ
		// only by the on prefix.
		binder.addAccessorProperty("ondblclick",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addDblClickListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeDblClickListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// ondurationchange maps to the key durationchange; helper pair addDurationChangeListener
		// and removeDurationChangeListener.
		binder.addAccessorProperty("ondurationchange",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addDurationChangeListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeDurationChangeListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onemptied maps to the key emptied through the usual helper pair.
		binder.addAccessorProperty("onemptied",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addEmptiedListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeEmptiedListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onended maps to the key ended; the same adapter pattern applies.
		binder.addAccessorProperty("onended",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addEndedListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeEndedListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onerror takes the same generic factory call as every other event in this class; no
		// error-specific argument handling happens here, so the handler receives whatever the
		// factory builds from the raw script value.
		binder.addAccessorProperty("onerror",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addErrorListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeErrorListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onfocus maps to the key focus; blur and focus are registered as separate entries with
		// their own keys.
		binder.addAccessorProperty("onfocus",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addFocusListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeFocusListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// oninput maps to the key input through addInputListener and removeInputListener.
		binder.addAccessorProperty("oninput",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addInputListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeInputListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// oninvalid maps to the key invalid through the usual helper pair.
		binder.addAccessorProperty("oninvalid",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addInvalidListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeInvalidListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// First of three keyboard entries, with keys keydown, keypress and keyup; each has its own
		// helper pair and its own string.
		binder.addAccessorProperty("onkeydown",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addKeyDownListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeKeyDownListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onkeypress maps to the key keypress; it is registered independently of keydown and
		// keyup.
		binder.addAccessorProperty("onkeypress",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addKeyPressListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeKeyPressListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onkeyup maps to the key keyup, the last of the three keyboard entries.
		binder.addAccessorProperty("onkeyup",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addKeyUpListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeKeyUpListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onload maps to the key load. The following entries (loadeddata, loadedmetadata,
		// loadstart) start with the same letters but use distinct keys, so a handler set here is
		// not registered under any of them.
		binder.addAccessorProperty("onload",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addLoadListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeLoadListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onloadeddata maps to the key loadeddata.
		binder.addAccessorProperty("onloadeddata",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addLoadedDataListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeLoadedDataListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onloadedmetadata maps to the key loadedmetadata; helper pair addLoadedMetadataListener
		// and removeLoadedMetadataListener.
		binder.addAccessorProperty("onloadedmetadata",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addLoadedMetadataListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeLoadedMetadataListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onloadstart maps to the key loadstart through the usual helper pair.
		binder.addAccessorProperty("onloadstart",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addLoadStartListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeLoadStartListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// First of eight mouse entries, running from mousedown to mousewheel; each maps to its own
		// lowercase key.
		binder.addAccessorProperty("onmousedown",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addMouseDownListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeMouseDownListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onmouseenter maps to the key mouseenter; it is separate from mouseover, which has its
		// own entry below.
		binder.addAccessorProperty("onmouseenter",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addMouseEnterListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeMouseEnterListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onmouseleave maps to the key mouseleave; it is separate from mouseout.
		binder.addAccessorProperty("onmouseleave",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addMouseLeaveListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeMouseLeaveListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onmousemove maps to the key mousemove through the usual helper pair.
		binder.addAccessorProperty("onmousemove",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addMouseMoveListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeMouseMoveListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onmouseout maps to the key mouseout.
		binder.addAccessorProperty("onmouseout",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addMouseOutListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeMouseOutListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onmouseover maps to the key mouseover.
		binder.addAccessorProperty("onmouseover",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addMouseOverListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeMouseOverListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onmouseup maps to the key mouseup, the counterpart key to mousedown above.
		binder.addAccessorProperty("onmouseup",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addMouseUpListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeMouseUpListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onmousewheel maps to the key mousewheel; this is the only wheel-related entry registered
		// here.
		binder.addAccessorProperty("onmousewheel",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addMouseWheelListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeMouseWheelListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onpause maps to the key pause through addPauseListener and removePauseListener.
		binder.addAccessorProperty("onpause",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addPauseListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removePauseListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onplay maps to the key play; the next entry, onplaying, uses the distinct key playing.
		binder.addAccessorProperty("onplay",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addPlayListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removePlayListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onplaying maps to the key playing.
		binder.addAccessorProperty("onplaying",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addPlayingListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removePlayingListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onprogress maps to the key progress through the usual helper pair.
		binder.addAccessorProperty("onprogress",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addProgressListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeProgressListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onratechange maps to the key ratechange.
		binder.addAccessorProperty("onratechange",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addRateChangeListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeRateChangeListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onreset maps to the key reset; it is registered on the window target like every other
		// entry here.
		binder.addAccessorProperty("onreset",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addResetListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeResetListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onresize maps to the key resize through addResizeListener and removeResizeListener.
		binder.addAccessorProperty("onresize",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addResizeListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeResizeListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onscroll maps to the key scroll.
		binder.addAccessorProperty("onscroll",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addScrollListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeScrollListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onseeked maps to the key seeked; it is distinct from seeking in the next entry.
		binder.addAccessorProperty("onseeked",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addSeekedListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeSeekedListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onseeking maps to the key seeking.
		binder.addAccessorProperty("onseeking",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addSeekingListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeSeekingListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onselect maps to the key select through the usual helper pair.
		binder.addAccessorProperty("onselect",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addSelectListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeSelectListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onshow maps to the key show.
		binder.addAccessorProperty("onshow",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addShowListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeShowListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onstalled maps to the key stalled.
		binder.addAccessorProperty("onstalled",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addStalledListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeStalledListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onsubmit maps to the key submit through addSubmitListener and removeSubmitListener.
		binder.addAccessorProperty("onsubmit",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addSubmitListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeSubmitListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onsuspend maps to the key suspend.
		binder.addAccessorProperty("onsuspend",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addSuspendListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeSuspendListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// ontimeupdate maps to the key timeupdate; the helper names use camel case but the key
		// stays all lowercase.
		binder.addAccessorProperty("ontimeupdate",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addTimeUpdateListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeTimeUpdateListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// ontoggle maps to the key toggle through the usual helper pair.
		binder.addAccessorProperty("ontoggle",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addToggleListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeToggleListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onvolumechange maps to the key volumechange.
		binder.addAccessorProperty("onvolumechange",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addVolumeChangeListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeVolumeChangeListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onwaiting maps to the key waiting, the last of the entries that precede the print,
		// unload, navigation and storage group.
		binder.addAccessorProperty("onwaiting",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addWaitingListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeWaitingListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// From here to onunload the entries cover print, unload, navigation, connectivity,
		// messaging and storage keys; they use exactly the same add/remove pattern as the entries
		// above.
		binder.addAccessorProperty("onafterprint",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addAfterPrintListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeAfterPrintListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onbeforeprint maps to the key beforeprint; it is distinct from afterprint above.
		binder.addAccessorProperty("onbeforeprint",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addBeforePrintListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeBeforePrintListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onbeforeunload maps to the key beforeunload. Nothing in this class inspects a handler's
		// return value; only registration happens here.
		binder.addAccessorProperty("onbeforeunload",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addBeforeUnloadListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeBeforeUnloadListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onhashchange maps to the key hashchange through the usual helper pair.
		binder.addAccessorProperty("onhashchange",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addHashChangeListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeHashChangeListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onmessage maps to the key message; the script value is handed to the factory unchanged,
		// like every other entry.
		binder.addAccessorProperty("onmessage",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addMessageListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeMessageListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onoffline maps to the key offline; the following entry, ononline, has its own key
		// online.
		binder.addAccessorProperty("onoffline",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addOfflineListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeOfflineListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// The property name ononline has a doubled on because the event key itself is online; only
		// the first on is the prefix.
		binder.addAccessorProperty("ononline",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addOnlineListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeOnlineListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onpagehide maps to the key pagehide.
		binder.addAccessorProperty("onpagehide",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addPageHideListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removePageHideListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onpageshow maps to the key pageshow through the usual helper pair.
		binder.addAccessorProperty("onpageshow",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addPageShowListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removePageShowListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onpopstate maps to the key popstate.
		binder.addAccessorProperty("onpopstate",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addPopStateListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removePopStateListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onstorage maps to the key storage.
		binder.addAccessorProperty("onstorage",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addStorageListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeStorageListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// onunload maps to the key unload, the last of the sixty-two event accessors; the
		// properties below follow it.
		binder.addAccessorProperty("onunload",
				new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						addUnloadListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				}, new Action2() {
					public void accept(WindowObject target, PropertyValue value) {
						removeUnloadListener(target, value);
					}

					@Override
					public void invoke(Object target, Object value) {
						accept((WindowObject) target, (PropertyValue) value);
					}
				});
		// window and defaultView are the two entries whose adapters cast the receiver to
		// DocumentWindow rather than WindowObject, so reading them on another receiver type throws
		// ClassCastException. The trailing null sits in the slot where name passes an Action2
		// setter.
		binder.addIndexedProperty("window", 1, new Func1() {
			public PropertyValue apply(DocumentWindow obj) {
				return getWindowProperty(obj);
			}

			@Override
			public Object invoke(Object obj) {
				return apply((DocumentWindow) obj);
			}
		}, null);
		// self casts its receiver to WindowObject and reads getSelf; like the other getter-only
		// entries it is registered with 1 and a null setter.
		binder.addIndexedProperty("self", 1, new Func1() {
			public PropertyValue apply(WindowObject obj) {
				return getSelfProperty(obj);
			}

			@Override
			public Object invoke(Object obj) {
				return apply((WindowObject) obj);
			}
		}, null);
		// The document property reads the window's own getDocument(), which is not the same call
		// as this binding's getDocument() used for wrapping; see getDocumentProperty.
		binder.addIndexedProperty("document", 1, new Func1() {
			public PropertyValue apply(WindowObject obj) {
				return getDocumentProperty(obj);
			}

			@Override
			public Object invoke(Object obj) {
				return apply((WindowObject) obj);
			}
		}, null);
		// name is the only property registered with 3 instead of 1 and the only one with a setter;
		// a script assignment goes through the Action2 below into setNameProperty.
		binder.addIndexedProperty("name", 3, new Func1() {
			public PropertyValue apply(WindowObject obj) {
				return getNameProperty(obj);
			}

			@Override
			public Object invoke(Object obj) {
				return apply((WindowObject) obj);
			}
		}, new Action2() {
			// Typed setter for name; its invoke casts the value to PropertyValue before calling
			// setNameProperty, so a non-PropertyValue fails with ClassCastException.
			public void accept(WindowObject obj, PropertyValue value) {
				setNameProperty(obj, value);
			}

			@Override
			public void invoke(Object obj, Object value) {
				accept((WindowObject) obj, (PropertyValue) value);
			}
		});
		// location reads getLocation through getLocationProperty; getter only, with no setter
		// registered.
		binder.addIndexedProperty("location", 1, new Func1() {
			public PropertyValue apply(WindowObject obj) {
				return getLocationProperty(obj);
			}

			@Override
			public Object invoke(Object obj) {
				return apply((WindowObject) obj);
			}
		}, null);
		// top reads getTop; getter only.
		binder.addIndexedProperty("top", 1, new Func1() {
			public PropertyValue apply(WindowObject obj) {
				return getTopProperty(obj);
			}

			@Override
			public Object invoke(Object obj) {
				return apply((WindowObject) obj);
			}
		}, null);
		// opener reads getOpener; getter only.
		binder.addIndexedProperty("opener", 1, new Func1() {
			public PropertyValue apply(WindowObject obj) {
				return getOpenerProperty(obj);
			}

			@Override
			public Object invoke(Object obj) {
				return apply((WindowObject) obj);
			}
		}, null);
		// parent reads getParent; getter only.
		binder.addIndexedProperty("parent", 1, new Func1() {
			public PropertyValue apply(WindowObject obj) {
				return getParentProperty(obj);
			}

			@Override
			public Object invoke(Object obj) {
				return apply((WindowObject) obj);
			}
		}, null);
		// The script name frameElement is served by getFrameParent on the window, through
		// getFrameElementProperty.
		binder.addIndexedProperty("frameElement", 1, new Func1() {
			public PropertyValue apply(WindowObject obj) {
				return getFrameElementProperty(obj);
			}

			@Override
			public Object invoke(Object obj) {
				return apply((WindowObject) obj);
			}
		}, null);
		// defaultView casts to DocumentWindow and reads getView, mirroring the window entry's use
		// of DocumentWindow.
		binder.addIndexedProperty("defaultView", 1,
				new Func1() {
					public PropertyValue apply(DocumentWindow obj) {
						return getDefaultViewProperty(obj);
					}

					@Override
					public Object invoke(Object obj) {
						return apply((DocumentWindow) obj);
					}
				}, null);
		// alert has no return value, so it goes through addVoidMethod. Here the Action2's second
		// argument is the whole argument array (PropertyValue[]) rather than a single value, and
		// the invoke cast checks that.
		binder.addVoidMethod("alert", new Action2() {
			public void accept(WindowObject target, PropertyValue[] args) {
				alert(target, args);
			}

			@Override
			public void invoke(Object target, Object args) {
				accept((WindowObject) target, (PropertyValue[]) args);
			}
		});
		// confirm returns a value, so it uses addMethod with a Func2 whose apply gets the receiver
		// and the full argument array and returns a PropertyValue.
		binder.addMethod("confirm", new Func2() {
			public PropertyValue apply(WindowObject target,
					PropertyValue[] args) {
				return confirm(target, args);
			}

			@Override
			public Object invoke(Object target, Object args) {
				return apply((WindowObject) target, (PropertyValue[]) args);
			}
		});
		// prompt reads two positional arguments; see the helper for how both are interpreted.
		binder.addMethod("prompt", new Func2() {
			public PropertyValue apply(WindowObject target,
					PropertyValue[] args) {
				return prompt(target, args);
			}

			@Override
			public Object invoke(Object target, Object args) {
				return apply((WindowObject) target, (PropertyValue[]) args);
			}
		});
		// setTimeout returns whatever the target's invokeFunction produces, wrapped for the
		// script; clearTimeout below is registered separately as a void method.
		binder.addMethod("setTimeout", new Func2() {
			public PropertyValue apply(WindowObject target,
					PropertyValue[] args) {
				return setTimeout(target, args);
			}

			@Override
			public Object invoke(Object target, Object args) {
				return apply((WindowObject) target, (PropertyValue[]) args);
			}
		});
		// clearTimeout returns nothing to the script; its single argument goes through the same
		// int conversion as the delay in setTimeout.
		binder.addVoidMethod("clearTimeout", new Action2() {
			public void accept(WindowObject target, PropertyValue[] args) {
				clearTimeout(target, args);
			}

			@Override
			public void invoke(Object target, Object args) {
				accept((WindowObject) target, (PropertyValue[]) args);
			}
		});
		// setInterval mirrors setTimeout but calls invokeCallback on the target instead of
		// invokeFunction.
		binder.addMethod("setInterval", new Func2() {
			public PropertyValue apply(WindowObject target,
					PropertyValue[] args) {
				return setInterval(target, args);
			}

			@Override
			public Object invoke(Object target, Object args) {
				return apply((WindowObject) target, (PropertyValue[]) args);
			}
		});
		// clearInterval converts its first argument to int and hands it to releaseCallback, the
		// counterpart of invokeCallback used by setInterval.
		binder.addVoidMethod("clearInterval", new Action2() {
			public void accept(WindowObject target, PropertyValue[] args) {
				clearInterval(target, args);
			}

			@Override
			public void invoke(Object target, Object args) {
				accept((WindowObject) target, (PropertyValue[]) args);
			}
		});
		// getComputedStyle takes two arguments and returns a wrapped object or Java null; see the
		// helper.
		binder.addMethod("getComputedStyle", new Func2() {
			public PropertyValue apply(WindowObject target,
					PropertyValue[] args) {
				return getComputedStyle(target, args);
			}

			@Override
			public Object invoke(Object target, Object args) {
				return apply((WindowObject) target, (PropertyValue[]) args);
			}
		});
	}

	/**
	 * Reads getWindow from a DocumentWindow. A null from tryCast makes the property read as Java
	 * null; any other result is wrapped with ElementWrapper against this binding's document and
	 * converted with asValue. Every object-valued getter below repeats this null-or-wrap shape.
	 */
	private PropertyValue getWindowProperty(DocumentWindow obj) {
		EventDispatcher member = ValueConverter.tryCast(obj.getWindow(), EventDispatcher.class);
		return member != null ? ElementWrapper.wrap(member, getDocument()).asValue() : null;
	}

	/**
	 * Same null-or-wrap shape as getWindowProperty, but it reads getSelf from a WindowObject
	 * receiver.
	 */
	private PropertyValue getSelfProperty(WindowObject obj) {
		EventDispatcher member = ValueConverter.tryCast(obj.getSelf(), EventDispatcher.class);
		return member != null ? ElementWrapper.wrap(member, getDocument()).asValue() : null;
	}

	/**
	 * obj.getDocument() is the window's document and supplies the object being exposed, while the
	 * bare getDocument() is this binding's document and is passed as the wrapper's owner; renaming
	 * either call changes which document plays which role.
	 */
	private PropertyValue getDocumentProperty(WindowObject obj) {
		EventDispatcher member = ValueConverter.tryCast(obj.getDocument(), EventDispatcher.class);
		return member != null ? ElementWrapper.wrap(member, getDocument()).asValue() : null;
	}

	/**
	 * The only getter that does not wrap through ElementWrapper: the name value goes straight
	 * through toValue.
	 */
	private PropertyValue getNameProperty(WindowObject obj) {
		return toValue(obj.getName());
	}

	/**
	 * Converts the script value in two steps: toPrimitive on the PropertyValue, then
	 * Convert.changeType to the String type, with the result cast to String. A null value throws
	 * NullPointerException at toPrimitive before setName is reached.
	 */
	private void setNameProperty(WindowObject obj, PropertyValue value)
	{
			// The cast to String relies on changeType returning a String for the requested type;
			// if it returned anything else, ClassCastException would be thrown here and setName
			// would not run.
			obj.setName((String) Convert.changeType(value.toPrimitive(), ValueConverter
					.toType(String.class)));
	}


	/**
	 * Reads getLocation; returns Java null when tryCast yields null, otherwise a wrapped value
	 * owned by this binding's document.
	 */
	private PropertyValue getLocationProperty(WindowObject obj) {
		EventDispatcher member = ValueConverter.tryCast(obj.getLocation(), EventDispatcher.class);
		return member != null ? ElementWrapper.wrap(member, getDocument()).asValue() : null;
	}

	/**
	 * Reads getTop with the same null-or-wrap handling.
	 */
	private PropertyValue getTopProperty(WindowObject obj) {
		EventDispatcher member = ValueConverter.tryCast(obj.getTop(), EventDispatcher.class);
		return member != null ? ElementWrapper.wrap(member, getDocument()).asValue() : null;
	}

	/**
	 * Reads getOpener with the same null-or-wrap handling; a null result reaches the script as
	 * Java null, not as a wrapped value.
	 */
	private PropertyValue getOpenerProperty(WindowObject obj) {
		EventDispatcher member = ValueConverter.tryCast(obj.getOpener(), EventDispatcher.class);
		return member != null ? ElementWrapper.wrap(member, getDocument()).asValue() : null;
	}

	/**
	 * Reads getParent with the same null-or-wrap handling.
	 */
	private PropertyValue getParentProperty(WindowObject obj) {
		EventDispatcher member = ValueConverter.tryCast(obj.getParent(), EventDispatcher.class);
		return member != null ? ElementWrapper.wrap(member, getDocument()).asValue() : null;
	}

	/**
	 * Backs the script property frameElement by reading getFrameParent; the Java and script names
	 * differ, so search for both when changing it.
	 */
	private PropertyValue getFrameElementProperty(WindowObject obj) {
		EventDispatcher member = ValueConverter.tryCast(obj.getFrameParent(), EventDispatcher.class);
		return member != null ? ElementWrapper.wrap(member, getDocument()).asValue() : null;
	}

	/**
	 * Reads getView from a DocumentWindow receiver, paired with getWindowProperty as the two
	 * DocumentWindow-typed getters.
	 */
	private PropertyValue getDefaultViewProperty(DocumentWindow obj) {
		EventDispatcher member = ValueConverter.tryCast(obj.getView(), EventDispatcher.class);
		return member != null ? ElementWrapper.wrap(member, getDocument()).asValue() : null;
	}

	/**
	 * The scripting service is fetched and cast to EventHandlerFactory on every call, so a service
	 * of another type fails with ClassCastException only when a handler property is first
	 * assigned, not when the binding is constructed. A fresh handler is created for each
	 * assignment.
	 */
	private void addAbortListener(WindowObject target, PropertyValue value) {
		target.addListener("abort", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Builds a handler from the same target and value with the same factory call as
	 * addAbortListener and passes it to removeListener under the same abort key; the two string
	 * literals must stay identical for the pair to address the same event.
	 */
	private void removeAbortListener(WindowObject target, PropertyValue value) {
		target.removeListener("abort", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Same factory call as addAbortListener with the key blur; removeBlurListener must use the
	 * identical string.
	 */
	private void addBlurListener(WindowObject target, PropertyValue value) {
		target.addListener("blur", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeBlurListener(WindowObject target, PropertyValue value) {
		target.removeListener("blur", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key cancel; the add and remove helpers differ only in calling addListener versus
	 * removeListener.
	 */
	private void addCancelListener(WindowObject target, PropertyValue value) {
		target.addListener("cancel", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeCancelListener(WindowObject target, PropertyValue value) {
		target.removeListener("cancel", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key canplay, kept as a separate string from canplaythrough in the next pair.
	 */
	private void addCanPlayListener(WindowObject target, PropertyValue value) {
		target.addListener("canplay", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeCanPlayListener(WindowObject target, PropertyValue value) {
		target.removeListener("canplay", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key canplaythrough; the camel-case method name must not leak into the lowercase key.
	 */
	private void addCanPlayThroughListener(WindowObject target, PropertyValue value) {
		target.addListener("canplaythrough", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeCanPlayThroughListener(WindowObject target, PropertyValue value) {
		target.removeListener("canplaythrough", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key change for the onchange property.
	 */
	private void addChangeListener(WindowObject target, PropertyValue value) {
		target.addListener("change", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeChangeListener(WindowObject target, PropertyValue value) {
		target.removeListener("change", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Final step of the onclick path: the factory turns the script value into a handler bound to
	 * this target, and addListener stores it under click.
	 */
	private void addClickListener(WindowObject target, PropertyValue value) {
		target.addListener("click", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Passes a newly built handler for (target, value) to removeListener under click.
	 */
	private void removeClickListener(WindowObject target, PropertyValue value) {
		target.removeListener("click", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addCueChangeListener(WindowObject target, PropertyValue value) {
		target.addListener("cuechange", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeCueChangeListener(WindowObject target, PropertyValue value) {
		target.removeListener("cuechange", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key dblclick; removeDblClickListener uses the same string.
	 */
	private void addDblClickListener(WindowObject target, PropertyValue value) {
		target.addListener("dblclick", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeDblClickListener(WindowObject target, PropertyValue value) {
		target.removeListener("dblclick", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addDurationChangeListener(WindowObject target, PropertyValue value) {
		target.addListener("durationchange", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeDurationChangeListener(WindowObject target, PropertyValue value) {
		target.removeListener("durationchange", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key emptied.
	 */
	private void addEmptiedListener(WindowObject target, PropertyValue value) {
		target.addListener("emptied", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeEmptiedListener(WindowObject target, PropertyValue value) {
		target.removeListener("emptied", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addEndedListener(WindowObject target, PropertyValue value) {
		target.addListener("ended", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeEndedListener(WindowObject target, PropertyValue value) {
		target.removeListener("ended", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key error; no extra arguments beyond target and value reach the factory.
	 */
	private void addErrorListener(WindowObject target, PropertyValue value) {
		target.addListener("error", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeErrorListener(WindowObject target, PropertyValue value) {
		target.removeListener("error", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addFocusListener(WindowObject target, PropertyValue value) {
		target.addListener("focus", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeFocusListener(WindowObject target, PropertyValue value) {
		target.removeListener("focus", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addInputListener(WindowObject target, PropertyValue value) {
		target.addListener("input", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeInputListener(WindowObject target, PropertyValue value) {
		target.removeListener("input", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addInvalidListener(WindowObject target, PropertyValue value) {
		target.addListener("invalid", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeInvalidListener(WindowObject target, PropertyValue value) {
		target.removeListener("invalid", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key keydown, the first of the three keyboard helpers.
	 */
	private void addKeyDownListener(WindowObject target, PropertyValue value) {
		target.addListener("keydown", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeKeyDownListener(WindowObject target, PropertyValue value) {
		target.removeListener("keydown", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addKeyPressListener(WindowObject target, PropertyValue value) {
		target.addListener("keypress", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeKeyPressListener(WindowObject target, PropertyValue value) {
		target.removeListener("keypress", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addKeyUpListener(WindowObject target, PropertyValue value) {
		target.addListener("keyup", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeKeyUpListener(WindowObject target, PropertyValue value) {
		target.removeListener("keyup", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key load; it must not be confused with the loadeddata, loadedmetadata and loadstart keys
	 * that follow.
	 */
	private void addLoadListener(WindowObject target, PropertyValue value) {
		target.addListener("load", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeLoadListener(WindowObject target, PropertyValue value) {
		target.removeListener("load", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addLoadedDataListener(WindowObject target, PropertyValue value) {
		target.addListener("loadeddata", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeLoadedDataListener(WindowObject target, PropertyValue value) {
		target.removeListener("loadeddata", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addLoadedMetadataListener(WindowObject target, PropertyValue value) {
		target.addListener("loadedmetadata", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeLoadedMetadataListener(WindowObject target, PropertyValue value) {
		target.removeListener("loadedmetadata", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addLoadStartListener(WindowObject target, PropertyValue value) {
		target.addListener("loadstart", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeLoadStartListener(WindowObject target, PropertyValue value) {
		target.removeListener("loadstart", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key mousedown, the first of the mouse helpers.
	 */
	private void addMouseDownListener(WindowObject target, PropertyValue value) {
		target.addListener("mousedown", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeMouseDownListener(WindowObject target, PropertyValue value) {
		target.removeListener("mousedown", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addMouseEnterListener(WindowObject target, PropertyValue value) {
		target.addListener("mouseenter", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeMouseEnterListener(WindowObject target, PropertyValue value) {
		target.removeListener("mouseenter", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addMouseLeaveListener(WindowObject target, PropertyValue value) {
		target.addListener("mouseleave", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeMouseLeaveListener(WindowObject target, PropertyValue value) {
		target.removeListener("mouseleave", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addMouseMoveListener(WindowObject target, PropertyValue value) {
		target.addListener("mousemove", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeMouseMoveListener(WindowObject target, PropertyValue value) {
		target.removeListener("mousemove", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addMouseOutListener(WindowObject target, PropertyValue value) {
		target.addListener("mouseout", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeMouseOutListener(WindowObject target, PropertyValue value) {
		target.removeListener("mouseout", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addMouseOverListener(WindowObject target, PropertyValue value) {
		target.addListener("mouseover", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeMouseOverListener(WindowObject target, PropertyValue value) {
		target.removeListener("mouseover", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addMouseUpListener(WindowObject target, PropertyValue value) {
		target.addListener("mouseup", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeMouseUpListener(WindowObject target, PropertyValue value) {
		target.removeListener("mouseup", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key mousewheel, the only wheel key handled here.
	 */
	private void addMouseWheelListener(WindowObject target, PropertyValue value) {
		target.addListener("mousewheel", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeMouseWheelListener(WindowObject target, PropertyValue value) {
		target.removeListener("mousewheel", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addPauseListener(WindowObject target, PropertyValue value) {
		target.addListener("pause", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removePauseListener(WindowObject target, PropertyValue value) {
		target.removeListener("pause", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addPlayListener(WindowObject target, PropertyValue value) {
		target.addListener("play", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removePlayListener(WindowObject target, PropertyValue value) {
		target.removeListener("play", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addPlayingListener(WindowObject target, PropertyValue value) {
		target.addListener("playing", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removePlayingListener(WindowObject target, PropertyValue value) {
		target.removeListener("playing", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addProgressListener(WindowObject target, PropertyValue value) {
		target.addListener("progress", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeProgressListener(WindowObject target, PropertyValue value) {
		target.removeListener("progress", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addRateChangeListener(WindowObject target, PropertyValue value) {
		target.addListener("ratechange", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeRateChangeListener(WindowObject target, PropertyValue value) {
		target.removeListener("ratechange", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addResetListener(WindowObject target, PropertyValue value) {
		target.addListener("reset", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeResetListener(WindowObject target, PropertyValue value) {
		target.removeListener("reset", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key resize.
	 */
	private void addResizeListener(WindowObject target, PropertyValue value) {
		target.addListener("resize", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeResizeListener(WindowObject target, PropertyValue value) {
		target.removeListener("resize", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addScrollListener(WindowObject target, PropertyValue value) {
		target.addListener("scroll", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeScrollListener(WindowObject target, PropertyValue value) {
		target.removeListener("scroll", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addSeekedListener(WindowObject target, PropertyValue value) {
		target.addListener("seeked", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeSeekedListener(WindowObject target, PropertyValue value) {
		target.removeListener("seeked", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addSeekingListener(WindowObject target, PropertyValue value) {
		target.addListener("seeking", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeSeekingListener(WindowObject target, PropertyValue value) {
		target.removeListener("seeking", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addSelectListener(WindowObject target, PropertyValue value) {
		target.addListener("select", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeSelectListener(WindowObject target, PropertyValue value) {
		target.removeListener("select", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addShowListener(WindowObject target, PropertyValue value) {
		target.addListener("show", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeShowListener(WindowObject target, PropertyValue value) {
		target.removeListener("show", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addStalledListener(WindowObject target, PropertyValue value) {
		target.addListener("stalled", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeStalledListener(WindowObject target, PropertyValue value) {
		target.removeListener("stalled", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addSubmitListener(WindowObject target, PropertyValue value) {
		target.addListener("submit", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeSubmitListener(WindowObject target, PropertyValue value) {
		target.removeListener("submit", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addSuspendListener(WindowObject target, PropertyValue value) {
		target.addListener("suspend", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeSuspendListener(WindowObject target, PropertyValue value) {
		target.removeListener("suspend", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addTimeUpdateListener(WindowObject target, PropertyValue value) {
		target.addListener("timeupdate", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeTimeUpdateListener(WindowObject target, PropertyValue value) {
		target.removeListener("timeupdate", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addToggleListener(WindowObject target, PropertyValue value) {
		target.addListener("toggle", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeToggleListener(WindowObject target, PropertyValue value) {
		target.removeListener("toggle", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addVolumeChangeListener(WindowObject target, PropertyValue value) {
		target.addListener("volumechange", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeVolumeChangeListener(WindowObject target, PropertyValue value) {
		target.removeListener("volumechange", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addWaitingListener(WindowObject target, PropertyValue value) {
		target.addListener("waiting", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeWaitingListener(WindowObject target, PropertyValue value) {
		target.removeListener("waiting", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addAfterPrintListener(WindowObject target, PropertyValue value) {
		target.addListener("afterprint", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeAfterPrintListener(WindowObject target, PropertyValue value) {
		target.removeListener("afterprint", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addBeforePrintListener(WindowObject target, PropertyValue value) {
		target.addListener("beforeprint", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeBeforePrintListener(WindowObject target, PropertyValue value) {
		target.removeListener("beforeprint", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key beforeunload; only registration happens here, and the handler's behaviour comes entirely
	 * from the factory.
	 */
	private void addBeforeUnloadListener(WindowObject target, PropertyValue value) {
		target.addListener("beforeunload", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeBeforeUnloadListener(WindowObject target, PropertyValue value) {
		target.removeListener("beforeunload", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addHashChangeListener(WindowObject target, PropertyValue value) {
		target.addListener("hashchange", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeHashChangeListener(WindowObject target, PropertyValue value) {
		target.removeListener("hashchange", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key message.
	 */
	private void addMessageListener(WindowObject target, PropertyValue value) {
		target.addListener("message", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeMessageListener(WindowObject target, PropertyValue value) {
		target.removeListener("message", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addOfflineListener(WindowObject target, PropertyValue value) {
		target.addListener("offline", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeOfflineListener(WindowObject target, PropertyValue value) {
		target.removeListener("offline", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key online, used by the ononline property.
	 */
	private void addOnlineListener(WindowObject target, PropertyValue value) {
		target.addListener("online", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeOnlineListener(WindowObject target, PropertyValue value) {
		target.removeListener("online", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addPageHideListener(WindowObject target, PropertyValue value) {
		target.addListener("pagehide", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removePageHideListener(WindowObject target, PropertyValue value) {
		target.removeListener("pagehide", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addPageShowListener(WindowObject target, PropertyValue value) {
		target.addListener("pageshow", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removePageShowListener(WindowObject target, PropertyValue value) {
		target.removeListener("pageshow", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addPopStateListener(WindowObject target, PropertyValue value) {
		target.addListener("popstate", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removePopStateListener(WindowObject target, PropertyValue value) {
		target.removeListener("popstate", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void addStorageListener(WindowObject target, PropertyValue value) {
		target.addListener("storage", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	private void removeStorageListener(WindowObject target, PropertyValue value) {
		target.removeListener("storage", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Key unload, the last event helper; the remaining helpers serve the script methods.
	 */
	private void addUnloadListener(WindowObject target, PropertyValue value) {
		target.addListener("unload", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Passes a newly built handler for (target, value) to removeListener under unload.
	 */
	private void removeUnloadListener(WindowObject target, PropertyValue value) {
		target.removeListener("unload", ((EventHandlerFactory) getDocument().getContext().getScriptingService()).createEventHandler(target, value));
	}

	/**
	 * Requires at least one argument: args[0] is read with no length check, so an empty array
	 * throws ArrayIndexOutOfBoundsException. The raw value is cast to String with no conversion
	 * (unlike setNameProperty), so a non-String value throws ClassCastException; the string is
	 * passed to setStatus on the target.
	 */
	private void alert(WindowObject target, PropertyValue[] args) {
		target.setStatus((String) args[0].getValue());
	}

	/**
	 * Takes the first argument's raw value as a String, passes it to hasFeature on the target,
	 * then boxes the result with ValueConverter.box and wraps it with toValue so the script gets a
	 * PropertyValue back.
	 */
	private PropertyValue confirm(WindowObject target, PropertyValue[] args) {
		return toValue(ValueConverter.box(target.hasFeature((String) args[0].getValue())));
	}

	/**
	 * Needs two arguments: args[0] and args[1] are both cast to String without conversion and
	 * passed to getValueOrDefault in that order, so a call with one argument throws
	 * ArrayIndexOutOfBoundsException. The returned value goes through toValue.
	 */
	private PropertyValue prompt(WindowObject target, PropertyValue[] args) {
		return toValue(target.getValueOrDefault((String) args[0].getValue(), (String) args[1].getValue()));
	}

	/**
	 * args[0] is passed through as a raw value. args[1] is converted in three steps:
	 * Convert.changeType to the int type, ValueConverter.unbox to a wrapper, then intValue(). For
	 * example, a call with a function and the integer 500 reaches invokeFunction as (function,
	 * 500), and the result is boxed and wrapped with toValue.
	 */
	private PropertyValue setTimeout(WindowObject target, PropertyValue[] args) {
		return toValue(ValueConverter.box(target.invokeFunction(args[0].getValue(), ValueConverter.unbox(Convert.changeType(args[1].getValue(), ValueConverter.toType(int.class)), int.class).intValue())));
	}

	/**
	 * Uses only args[0], converted through the same three-step int conversion as the delay in
	 * setTimeout, and hands the int to releaseFunction; an empty argument array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void clearTimeout(WindowObject target, PropertyValue[] args) {
		target.releaseFunction(ValueConverter.unbox(Convert.changeType(args[0].getValue(), ValueConverter.toType(int.class)), int.class).intValue());
	}

	/**
	 * Same argument handling as setTimeout, calling invokeCallback instead: args[0] is passed raw,
	 * args[1] goes through the int conversion, and the result is boxed and wrapped.
	 */
	private PropertyValue setInterval(WindowObject target, PropertyValue[] args) {
		return toValue(ValueConverter.box(target.invokeCallback(args[0].getValue(), ValueConverter.unbox(Convert.changeType(args[1].getValue(), ValueConverter.toType(int.class)), int.class).intValue())));
	}

	/**
	 * Converts args[0] to int the same way and hands it to releaseCallback, the counterpart of
	 * invokeCallback in setInterval.
	 */
	private void clearInterval(WindowObject target, PropertyValue[] args) {
		target.releaseCallback(ValueConverter.unbox(Convert.changeType(args[0].getValue(), ValueConverter.toType(int.class)), int.class).intValue());
	}

	/**
	 * args[0] must hold an HtmlElement and args[1] a String, both as raw values, or the casts
	 * throw ClassCastException. The target's result is passed through tryCast to EventDispatcher,
	 * and the same null-or-wrap rule as the property getters decides between Java null and a
	 * wrapped value.
	 */
	private PropertyValue getComputedStyle(WindowObject target, PropertyValue[] args) {
		EventDispatcher member = ValueConverter.tryCast(target.getComputedStyle((HtmlElement)args[0].getValue(), (String) args[1].getValue()), EventDispatcher.class);
		return member != null ? ElementWrapper.wrap(member, getDocument()).asValue() : null;
	}
}
