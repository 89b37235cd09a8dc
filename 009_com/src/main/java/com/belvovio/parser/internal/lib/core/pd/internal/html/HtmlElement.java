/*
 * Gives an HTML DOM element per-event-type callback plumbing, typed attribute accessors and a
 * lazily parsed inline style. Each event type gets a pair of fields. The first is a MulticastEvent
 * whose add and remove forward to addListener and removeListener with that type's lowercase
 * string. The second is an EventHandler, set from inside that MulticastEvent's initializer, that
 * passes an event to each entry of invocationList in order. Attribute getters read raw text and
 * fall back to a caller default when the attribute is absent or fails to parse. getStyle parses
 * the style attribute once and keeps the result in cachedStyle.
 */
package com.belvovio.parser.internal.lib.core.pd.internal.html;

import com.belvovio.parser.internal.html.collections.ElementCollectionBase;
import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.lib.core.pd.internal.html.dom.Element;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.css.CssStyleProvider;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.events.EventAttributes;
import com.belvovio.parser.internal.html.dom.events.EventHandler;
import com.belvovio.parser.internal.lib.core.pd.internal.delegates.MulticastEvent;
import com.belvovio.parser.internal.lib.core.pd.internal.delegates.ValueConverter;
import com.belvovio.parser.internal.lib.core.pd.internal.regex.FontShorthandMatch;
import com.belvovio.parser.internal.lib.core.pd.internal.regex.FontShorthandParser;
import com.belvovio.parser.internal.lib.core.pd.internal.ms.System.BooleanParse;
import com.belvovio.parser.internal.lib.core.pd.internal.ms.System.DelegateBase;
import com.belvovio.parser.internal.lib.core.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.lib.core.pd.internal.ms.System.IntParser;
import com.belvovio.parser.internal.lib.core.pd.internal.ms.System.LongParser;
import com.belvovio.parser.internal.lib.core.pd.internal.ms.System.ShortParser;
import com.belvovio.parser.internal.lib.core.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.lib.core.pd.internal.ms.System.SystemException2;
import com.belvovio.parser.internal.lib.core.pd.internal.ms.System.Collections.Generic.Enumerator;

/**
 * Meets CssStyleProvider through getStyle; every event field is public and non-final, so outside
 * code can read or replace any handler or listener directly.
 */
public class HtmlElement extends Element implements CssStyleProvider {
    /**
     * Stays null until the abortHandler initializer below assigns it; Java sets these fields only
     * after the Element constructor returns, so code reached from super(name, owner) sees this and
     * every other Listener field as null. The field must keep having no initializer of its own,
     * since one placed after abortHandler would overwrite the value stored there.
     */
    public EventHandler abortListener;
    /**
     * The anonymous subclass's instance initializer runs as this field is assigned, and that is
     * where abortListener gets its value, so each element gets its own handler and listener pair.
     */
    public MulticastEvent<EventHandler> abortHandler = new MulticastEvent<EventHandler>() {
        {
            // Qualified with HtmlElement.this so the assignment targets the outer element's field
            // from inside the anonymous MulticastEvent.
            HtmlElement.this.abortListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    // invocationList is read at each call, so callbacks present at dispatch time
                    // run in list order; an empty list makes this a no-op, and an exception from
                    // one callback leaves the loop and skips the rest.
                    for (EventHandler callback : invocationList) {
                        // sender and args are handed on unchanged, so every callback sees the same
                        // two references.
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        // Does not touch invocationList itself; it calls addListener with the type string "abort",
        // the callback and false, the same third argument every block in this class passes.
        public void add(EventHandler value) {
            addListener("abort", value, false);
        }

        // Mirrors add with the same "abort" string and false flag, so add and remove stay
        // symmetric.
        public void remove(EventHandler value) {
            removeListener("abort", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            // The cast throws ClassCastException for a delegate that is not an EventHandler,
            // before removeListener is reached.
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            // Same cast rule as removeDelegate: a wrong delegate type fails here and nothing is
            // registered.
            add((EventHandler) delegate);
        }
    };

    public EventHandler blurListener;
    /**
     * Same pattern as abortHandler with type "blur". add and remove are plain public methods
     * rather than overrides, so calling blurHandler.add directly skips the EventHandler cast that
     * addDelegate performs.
     */
    public MulticastEvent<EventHandler> blurHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.blurListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("blur", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("blur", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler cancelListener;
    /**
     * Pair for the "cancel" type. The listener built in this initializer never calls addListener
     * itself; it only fans out to invocationList, so registering callbacks with add and
     * dispatching through cancelListener are separate steps.
     */
    public MulticastEvent<EventHandler> cancelHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.cancelListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("cancel", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("cancel", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler canPlayListener;
    /**
     * The camelCase field name maps to the all-lowercase string "canplay"; that string is the only
     * link to the event type, and a misspelled one would still compile.
     */
    public MulticastEvent<EventHandler> canPlayHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.canPlayListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("canplay", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("canplay", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler canPlayThroughListener;
    /**
     * Uses "canplaythrough", a different string from the "canplay" block above, with its own add,
     * remove and listener; keep the two strings distinct when editing either.
     */
    public MulticastEvent<EventHandler> canPlayThroughHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.canPlayThroughListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("canplaythrough", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("canplaythrough", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler changeListener;
    /**
     * Pair for "change". removeDelegate goes through remove, which passes removeListener the same
     * type string and flag that add passes to addListener.
     */
    public MulticastEvent<EventHandler> changeHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.changeListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("change", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("change", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler clickListener;
    /**
     * Pair for "click"; double-click callbacks go through doubleClickHandler, whose type string is
     * separate, so adding a callback here registers nothing for that type.
     */
    public MulticastEvent<EventHandler> clickHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.clickListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("click", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("click", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler cueChangeListener;
    /**
     * "cuechange" is written without the capital C of the field name; every type string in this
     * class is lowercase.
     */
    public MulticastEvent<EventHandler> cueChangeHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.cueChangeListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("cuechange", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("cuechange", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler doubleClickListener;
    /**
     * The field says doubleClick but the type string is "dblclick"; a search for "doubleclick"
     * will not find where this type is registered.
     */
    public MulticastEvent<EventHandler> doubleClickHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.doubleClickListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("dblclick", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("dblclick", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler durationChangeListener;
    /**
     * Pair for "durationchange". The same args reference reaches every callback, so any state one
     * callback sets on it is seen by the callbacks after it.
     */
    public MulticastEvent<EventHandler> durationChangeHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.durationChangeListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("durationchange", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("durationchange", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler emptiedListener;
    /**
     * Pair for "emptied". While invocationList is empty, emptiedListener.handleEvent returns
     * without calling anything.
     */
    public MulticastEvent<EventHandler> emptiedHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.emptiedListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("emptied", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("emptied", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler endedListener;
    /**
     * Pair for "ended". None of these fields is static, so each HtmlElement builds its own
     * endedHandler and endedListener and nothing is shared between elements.
     */
    public MulticastEvent<EventHandler> endedHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.endedListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("ended", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("ended", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler errorListener;
    /**
     * "error" is only an event type string here; nothing in this block catches exceptions thrown
     * by callbacks, which propagate out of errorListener.handleEvent.
     */
    public MulticastEvent<EventHandler> errorHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.errorListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("error", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("error", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler focusListener;
    /**
     * Pair for "focus", the counterpart of the "blur" block; the two are independent objects with
     * no link between them in this class.
     */
    public MulticastEvent<EventHandler> focusHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.focusListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("focus", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("focus", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler inputListener;
    /**
     * Pair for "input". The sender passed to inputListener.handleEvent is forwarded as given; the
     * listener does not substitute this element for it.
     */
    public MulticastEvent<EventHandler> inputHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.inputListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("input", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("input", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler invalidListener;
    /**
     * Pair for "invalid". Adding the same EventHandler twice calls addListener twice; whether that
     * makes two entries is decided by addListener, not here.
     */
    public MulticastEvent<EventHandler> invalidHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.invalidListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("invalid", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("invalid", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler keyDownListener;
    /**
     * Pair for "keydown"; the keydown, keypress and keyup blocks each use their own type string
     * and their own listener field.
     */
    public MulticastEvent<EventHandler> keyDownHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.keyDownListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("keydown", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("keydown", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler keyPressListener;
    /**
     * Pair for "keypress". The handler is created during field initialization, before the
     * constructor body runs, so keyPressHandler is usable as soon as construction finishes.
     */
    public MulticastEvent<EventHandler> keyPressHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.keyPressListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("keypress", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("keypress", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler keyUpListener;
    /**
     * Pair for "keyup". A null callback is not checked here; add hands it to addListener as it is.
     */
    public MulticastEvent<EventHandler> keyUpHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.keyUpListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("keyup", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("keyup", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler loadListener;
    /**
     * Pair for "load"; the loadeddata, loadedmetadata and loadstart blocks that follow are
     * separate types with their own strings.
     */
    public MulticastEvent<EventHandler> loadHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.loadListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("load", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("load", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler loadedDataListener;
    /**
     * Type string "loadeddata". removeDelegate on this handler always passes "loadeddata" to
     * removeListener, whichever handler the delegate was first added through.
     */
    public MulticastEvent<EventHandler> loadedDataHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.loadedDataListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("loadeddata", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("loadeddata", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler loadedMetadataListener;
    /**
     * Type string "loadedmetadata", all lowercase even though the field name splits it into loaded
     * and Metadata.
     */
    public MulticastEvent<EventHandler> loadedMetadataHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.loadedMetadataListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("loadedmetadata", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("loadedmetadata", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler loadStartListener;
    /**
     * Pair for "loadstart". Where this pair sits among the fields affects only the order in which
     * handlers are initialized.
     */
    public MulticastEvent<EventHandler> loadStartHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.loadStartListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("loadstart", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("loadstart", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler mouseDownListener;
    /**
     * Pair for "mousedown", the press half of the mouse button blocks; "mouseup" further down has
     * its own handler field.
     */
    public MulticastEvent<EventHandler> mouseDownHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.mouseDownListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("mousedown", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("mousedown", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler mouseEnterListener;
    /**
     * "mouseenter" and the "mouseover" block further down are separate strings; a callback added
     * here is passed to addListener with "mouseenter" only.
     */
    public MulticastEvent<EventHandler> mouseEnterHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.mouseEnterListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("mouseenter", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("mouseenter", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler mouseLeaveListener;
    /**
     * Pair for "mouseleave", matching "mouseenter" above; "mouseout" is a separate block with its
     * own string.
     */
    public MulticastEvent<EventHandler> mouseLeaveHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.mouseLeaveListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("mouseleave", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("mouseleave", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler mouseMoveListener;
    /**
     * Pair for "mousemove". The fan-out loop has no throttling, so each call to mouseMoveListener
     * runs every callback in invocationList.
     */
    public MulticastEvent<EventHandler> mouseMoveHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.mouseMoveListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("mousemove", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("mousemove", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler mouseOutListener;
    /**
     * Pair for "mouseout". mouseOutListener is a public field; assigning it from outside replaces
     * the fan-out listener but leaves mouseOutHandler and its registrations unchanged.
     */
    public MulticastEvent<EventHandler> mouseOutHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.mouseOutListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("mouseout", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("mouseout", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler mouseOverListener;
    /**
     * Pair for "mouseover". The handler field can be replaced after construction, but
     * mouseOverListener keeps the object that the original handler's initializer created.
     */
    public MulticastEvent<EventHandler> mouseOverHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.mouseOverListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("mouseover", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("mouseover", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler mouseUpListener;
    /**
     * Pair for "mouseup", the release counterpart of the "mousedown" block.
     */
    public MulticastEvent<EventHandler> mouseUpHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.mouseUpListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("mouseup", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("mouseup", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler wheelListener;
    /**
     * This pair sits between the mouse blocks and pause, outside the alphabetical order of its
     * neighbours; moving it changes only field initialization order.
     */
    public MulticastEvent<EventHandler> wheelHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.wheelListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("wheel", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("wheel", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler pauseListener;
    /**
     * Pair for "pause"; the media-related blocks from here on have the same add, remove and
     * fan-out shape as the mouse and keyboard ones.
     */
    public MulticastEvent<EventHandler> pauseHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.pauseListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("pause", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("pause", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler playListener;
    /**
     * "play" and "playing" in the next block are different strings; the string given to
     * addListener decides which type a callback is registered for.
     */
    public MulticastEvent<EventHandler> playHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.playListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("play", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("play", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler playingListener;
    /**
     * Pair for "playing". playingListener and playListener have similar names, but each is
     * assigned only from its own handler's initializer.
     */
    public MulticastEvent<EventHandler> playingHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.playingListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("playing", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("playing", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler progressListener;
    /**
     * Pair for "progress"; callbacks run synchronously on the caller's thread, one after another,
     * inside progressListener.handleEvent.
     */
    public MulticastEvent<EventHandler> progressHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.progressListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("progress", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("progress", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler rateChangeListener;
    /**
     * Type string "ratechange". Removing a callback that was never added still calls
     * removeListener; what happens then is up to removeListener.
     */
    public MulticastEvent<EventHandler> rateChangeHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.rateChangeListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("ratechange", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("ratechange", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler resetListener;
    /**
     * Pair for "reset"; it is linked to the "submit" block below only by naming, and no code here
     * connects them.
     */
    public MulticastEvent<EventHandler> resetHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.resetListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("reset", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("reset", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler resizeListener;
    /**
     * Pair for "resize". The constructor adds EventAttributes.WINDOW_ATTRIBUTES to listeners, but
     * this block never reads that collection.
     */
    public MulticastEvent<EventHandler> resizeHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.resizeListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("resize", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("resize", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler scrollListener;
    /**
     * Pair for "scroll"; as with mousemove, each dispatch walks the whole invocationList with no
     * batching.
     */
    public MulticastEvent<EventHandler> scrollHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.scrollListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("scroll", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("scroll", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler seekedListener;
    /**
     * "seeked" and "seeking" in the next block are separate strings; swapping them registers the
     * callback under the other type.
     */
    public MulticastEvent<EventHandler> seekedHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.seekedListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("seeked", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("seeked", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler seekingListener;
    /**
     * Pair for "seeking". The enhanced for loop in the listener requires invocationList to be an
     * array or Iterable of EventHandler.
     */
    public MulticastEvent<EventHandler> seekingHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.seekingListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("seeking", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("seeking", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler selectListener;
    /**
     * Pair for "select"; the string names only the event type passed to addListener and does not
     * depend on the element's tag.
     */
    public MulticastEvent<EventHandler> selectHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.selectListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("select", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("select", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler showListener;
    /**
     * Pair for "show". The listener passes args to callbacks as the Event type; no cast to a more
     * specific event class happens here.
     */
    public MulticastEvent<EventHandler> showHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.showListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("show", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("show", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler stalledListener;
    /**
     * Pair for "stalled". addListener receives three arguments here: the type string, the callback
     * and false.
     */
    public MulticastEvent<EventHandler> stalledHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.stalledListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("stalled", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("stalled", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler submitListener;
    /**
     * Pair for "submit"; this block only registers and fans out callbacks and does not itself stop
     * or alter any default action.
     */
    public MulticastEvent<EventHandler> submitHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.submitListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("submit", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("submit", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler suspendListener;
    /**
     * Pair for "suspend". suspendListener is assigned once during construction and nowhere else in
     * this class.
     */
    public MulticastEvent<EventHandler> suspendHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.suspendListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("suspend", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("suspend", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler timeUpdateListener;
    /**
     * "timeupdate" drops the camel case of timeUpdate; as with mousemove and scroll, each call
     * walks the whole invocationList.
     */
    public MulticastEvent<EventHandler> timeUpdateHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.timeUpdateListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("timeupdate", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("timeupdate", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler toggleListener;
    /**
     * Pair for "toggle"; it is unrelated to the toggleAttribute method further down, which changes
     * attributes and dispatches nothing.
     */
    public MulticastEvent<EventHandler> toggleHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.toggleListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("toggle", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("toggle", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler volumeChangeListener;
    /**
     * Type string "volumechange"; each type has its own listener field even though the fan-out
     * code is identical across blocks.
     */
    public MulticastEvent<EventHandler> volumeChangeHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.volumeChangeListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("volumechange", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("volumechange", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    public EventHandler waitingListener;
    /**
     * Last pair, for "waiting". A new event type is added by copying a block and changing both
     * field names, the field assigned in the initializer, and the type string in add and remove.
     */
    public MulticastEvent<EventHandler> waitingHandler = new MulticastEvent<EventHandler>() {
        {
            HtmlElement.this.waitingListener = new EventHandler() {

                @Override
                public void handleEvent(Object sender, Event args) {
                    for (EventHandler callback : invocationList) {
                        callback.handleEvent(sender, args);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            addListener("waiting", value, false);
        }

        public void remove(EventHandler value) {
            removeListener("waiting", value, false);
        }

        @Override
        public void removeDelegate(DelegateBase delegate) {
            remove((EventHandler) delegate);
        }

        @Override
        public void addDelegate(DelegateBase delegate) {
            add((EventHandler) delegate);
        }
    };

    /**
     * Java runs super first, then every field initializer in declaration order, which creates each
     * handler and sets each Listener field, and only then runs the rest of this body.
     */
    public HtmlElement(QualifiedName name, HtmlDocument owner) {
        super(name, owner);
        // Runs after all field initializers, so every Listener field is already set here;
        // listeners is inherited, and WINDOW_ATTRIBUTES is appended to whatever it already holds.
        listeners.addAll(EventAttributes.WINDOW_ATTRIBUTES);
    }

    /**
     * Null until the first getStyle call; once set, getStyle returns this same object, and this
     * class does not reset it when the style attribute changes.
     */
    private CssStyleDeclaration cachedStyle;

    /**
     * Goes through getAttributeValue, so both a missing "id" attribute and one whose value is null
     * yield StringUtils.EMPTY.
     */
    public String getId2() {
        return getAttributeValue("id", StringUtils.EMPTY);
    }

    /**
     * Writes the value through setAttribute with no trimming or validation; getId2 reads it back
     * through the attribute node.
     */
    public void setId2(String value) {
        setAttribute("id", value);
    }

    /**
     * Same fallback as getId2, for the "title" attribute.
     */
    public String getTitle() {
        return getAttributeValue("title", StringUtils.EMPTY);
    }

    public void setTitle(String value) {
        setAttribute("title", value);
    }

    /**
     * Returns the raw "lang" text as stored, with no normalization of case or format.
     */
    public String getLang() {
        return getAttributeValue("lang", StringUtils.EMPTY);
    }

    public void setLang(String value) {
        setAttribute("lang", value);
    }

    /**
     * Returns the raw "dir" text, for example "rtl", without checking it against any set of
     * allowed values.
     */
    public String getDir() {
        return getAttributeValue("dir", StringUtils.EMPTY);
    }

    public void setDir(String value) {
        setAttribute("dir", value);
    }

    /**
     * Reads the attribute named "class" and returns the whole list as one string, e.g. "nav
     * active", not split into tokens.
     */
    public String getClassName2() {
        return getAttributeValue("class", StringUtils.EMPTY);
    }

    /**
     * Replaces the entire "class" attribute; adding one class means reading getClassName2, editing
     * the text and writing it back.
     */
    public void setClassName2(String value) {
        setAttribute("class", value);
    }

    /**
     * Uses getAttribute, not getAttributeValue, so only a null result skips parsing. A
     * SystemException2 from BooleanParse.parse is swallowed and also yields defaultValue. Example:
     * an absent attribute with defaultValue true returns true.
     */
    protected boolean getBooleanAttribute(String name, boolean defaultValue) {
        String value = getAttribute(name);
        if (value != null) {
            try {
                // Exceptions other than SystemException2 are not caught and leave the method.
                return BooleanParse.parse(value);
            } catch (SystemException2 e) {
            }
        }
        return defaultValue;
    }

    /**
     * Parses with HtmlTags.FORMAT_PROVIDER; a null attribute or a SystemException2 from
     * IntParser.parse returns defaultValue, while other exception types propagate.
     */
    protected int getIntAttribute(String name, int defaultValue) {
        String value = getAttribute(name);
        if (value != null) {
            try {
                return IntParser.parse(value, HtmlTags.FORMAT_PROVIDER);
            } catch (SystemException2 e) {
            }
        }
        return defaultValue;
    }

    /**
     * Same fallback rules as getIntAttribute, but through ShortParser.parse.
     */
    protected short getShortAttribute(String name, short defaultValue) {
        String value = getAttribute(name);
        if (value != null) {
            try {
                return ShortParser.parse(value, HtmlTags.FORMAT_PROVIDER);
            } catch (SystemException2 e) {
            }
        }
        return defaultValue;
    }

    /**
     * Requires the value to match format through a FontShorthandParser, built fresh on each call,
     * before LongParser.parse runs; a null attribute, a failed match or a SystemException2 all
     * give defaultValue.
     */
    protected long getLongAttribute(String name, long defaultValue, String format) {
        String value = getAttribute(name);
        if (value != null) {
            FontShorthandParser fontShorthandParser = new FontShorthandParser(format);
            FontShorthandMatch match = fontShorthandParser.match(value);
            if (match.isSuccess()) {
                try {
                    return LongParser.parse(value, HtmlTags.FORMAT_PROVIDER);
                } catch (SystemException2 e) {
                }
            }
        }
        return defaultValue;
    }

    /**
     * Builds a FontShorthandParser from format on each call and parses match.getValue() with
     * FloatFormatter.parse; a null attribute, a failed match or a SystemException2 all return
     * defaultValue.
     */
    protected float getFloatAttribute(String name, float defaultValue, String format) {
        String value = getAttribute(name);
        if (value != null) {
            FontShorthandParser fontShorthandParser = new FontShorthandParser(format);
            FontShorthandMatch match = fontShorthandParser.match(value);
            if (match.isSuccess()) {
                try {
                    return FloatFormatter.parse(match.getValue(), HtmlTags.FORMAT_PROVIDER);
                } catch (SystemException2 e) {
                }
            }
        }
        return defaultValue;
    }

    /**
     * Stores the text from IntParser.format(value); unlike the read path, no FORMAT_PROVIDER is
     * passed here.
     */
    public void setIntAttribute(String name, int value) {
        setAttribute(name, IntParser.format(value));
    }

    /**
     * Stores the text from FloatFormatter.format(value), again without FORMAT_PROVIDER.
     */
    public void setFloatAttribute(String name, float value) {
        setAttribute(name, FloatFormatter.format(value));
    }

    /**
     * Stores the text "True" or "False", which getBooleanAttribute reads through
     * BooleanParse.parse; toggleAttribute is the separate presence-based alternative.
     */
    public void setBooleanAttribute(String name, boolean value) {
        setAttribute(name, value ? "True" : "False");
    }

    /**
     * Looks up the Attr node through getAttributes().getNamedItem. defaultValue comes back when no
     * node exists or its value is null, so an attribute whose value is the empty string is
     * returned as is.
     */
    public String getAttributeValue(String name, String defaultValue) {
        Attr attr = getAttributes().getNamedItem(name);
        if (attr != null) {
            String value = attr.getValue();
            if (value != null) {
                return value;
            }
        }
        return defaultValue;
    }

    /**
     * Starts at the parent, so this element is never returned even if it matches. It walks up
     * until an element makes ValueConverter.tryCast return non-null, or returns null. Example: a
     * span inside a div inside body, searched for the div's type, returns the div after one step.
     */
    public <T> T getAncestorOfType(Class<T> type) {
        Element el = getParentElement();
        while (el != null) {
            T result = ValueConverter.tryCast(el, type);
            if (result != null) {
                return result;
            }
            // Steps one level up; the loop ends when getParentElement returns null.
            el = el.getParentElement();
        }
        return null;
    }

    public <T> T getNextOfType(Class<T> type) {
        Element el = getPreviousElement();
        while (el != null) {
            T result = ValueConverter.tryCast(el, type);
            if (result != null) {
                return result;
            }
            el = el.getNextElementSibling();
        }
        return null;
    }

    /**
     * i starts at -1 so the first element gets index 0; equals, not identity, decides the match. A
     * null item before a match ends the scan with -1, and a non-Element item throws
     * ClassCastException at the cast. Example: [a, this, c] gives 1 and [a, null, this] gives -1.
     */
    public int indexIn(ElementCollectionBase elements) {
        Enumerator enumerator = elements.enumerate();
        int i = -1;
        while (enumerator.hasNext()) {
            Object item = enumerator.next();
            if (item == null) {
                return -1;
            }
            i++;
            if (((Element) item).equals(this)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds an attribute created by the owner document only when state is true and the name is
     * absent, and removes it only when state is false and it is present. Every other case is a
     * no-op, so an existing value survives toggleAttribute(name, true). Example: calling it twice
     * with true adds once.
     */
    public void toggleAttribute(String name, boolean state) {
        if (state && getAttributes().getNamedItem(name) == null) {
            getAttributes().setNamedItem(getOwnerDocument().createAttribute(name));
        } else if (!state && getAttributes().getNamedItem(name) != null) {
            getAttributes().removeNamedItem(name);
        }
    }

    // Parsed lazily from the style attribute; &quot; entities are unescaped before parsing.
    @Override
    public CssStyleDeclaration getStyle() {
        // Parsing happens at most once per element while parseDeclaration returns non-null; a null
        // result leaves cachedStyle null and causes a reparse on the next call.
        if (cachedStyle == null) {
            String cssCode = StringUtils.EMPTY;
            // An element without a style attribute still gets a declaration, parsed from
            // StringUtils.EMPTY rather than from null.
            if (hasAttribute("style")) {
                String attribute = getAttribute("style");
                // Guards the case where hasAttribute is true but getAttribute still returns null,
                // so the replace step never sees null.
                if (attribute == null) {
                    attribute = StringUtils.EMPTY;
                }
                cssCode = attribute;
                // This check skips the replace when there is no '&'. Only &quot; is unescaped;
                // other entities such as &amp; reach the CSS engine untouched. Example:
                // font-family:&quot;Times New Roman&quot; becomes font-family:"Times New Roman".
                if (StringUtils.indexOf(cssCode, '&') != -1) {
                    cssCode = StringUtils.replace(cssCode, "&quot;", "\"");
                }
            }
            // Passes this element to parseDeclaration along with the text. getOwnerDocument(),
            // getContext2() and getCssEngine() must all be non-null on the first call, or a
            // NullPointerException escapes and cachedStyle stays null.
            cachedStyle = getOwnerDocument().getContext2().getCssEngine().parseDeclaration(cssCode, this);
        }
        // Later calls return this cached object without re-reading the style attribute.
        return cachedStyle;
    }
}
