/*
 * Implements the script-facing window for one HtmlDocument frame: the same object is the event
 * target for window-level events and serves as the Window, WindowHost, node view and service
 * provider for that frame. Service lookups, document access, location and script function or
 * callback calls are all forwarded to the parent frame stored by the constructor, and the
 * frame-tree accessors walk that frame's parent contexts. For each supported event type there is a
 * pair of public members: an EventSource whose add and remove register listeners on this node
 * under a fixed type string, and a dispatcher handler that the source's initializer creates to fan
 * an event out to the source's own handlers. The parent frame is set before anything else in the
 * constructor, and dispose clears it before disposing the frame, after which the forwarding
 * methods throw NullPointerException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.window;

import com.belvovio.parser.internal.c.a.pd.internal.eventing.EventSource;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.dom.Document;
import com.belvovio.parser.internal.html.dom.EventTargetNode;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.events.EventAttributes;
import com.belvovio.parser.internal.html.dom.events.EventHandler;
import com.belvovio.parser.internal.html.dom.events.EventListenerOptions;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.views.NodeView;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.views.WrappedNodeView;
import com.belvovio.parser.internal.html.services.Service;
import com.belvovio.parser.internal.html.services.ServiceProvider;
import com.belvovio.parser.internal.html.services.WindowServices;
import com.belvovio.parser.internal.c.a.pd.internal.html.window.HistoryState;
import com.belvovio.parser.internal.c.a.pd.internal.html.window.Location;
import com.belvovio.parser.internal.c.a.pd.internal.html.window.LocationState;
import com.belvovio.parser.internal.c.a.pd.internal.html.window.Window;
import com.belvovio.parser.internal.c.a.pd.internal.html.window.WindowHost;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DelegateBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * Field initializers for all the event sources below run after the superclass constructor and
 * before the constructor body, so every dispatcher field is already assigned when the constructor
 * registers attributes and calls the service factories; code running inside the superclass
 * constructor would still see them as null.
 */
public class HtmlBodyElement
        extends EventTargetNode
        implements WrappedNodeView, ServiceProvider, Window, WindowHost, Disposable {

    /**
     * parentFrame must not be null: it is dereferenced at once to resolve WindowServices, and a
     * null WindowServices result would fail the same way on the first factory call.
     */
    public HtmlBodyElement(HtmlDocument parentFrame) {
        // Stored before the service factories receive this object, so any call they make back into
        // getParentFrame, getService, getDocument or getLocation already finds the frame.
        this.setParentFrame(parentFrame);

        // Registers the body-level event attribute set on the inherited listener table; by this
        // point every event source field has been initialized.
        this.listeners.register(EventAttributes.BODY_ATTRIBUTES);

        // Resolved through the parent frame directly, which is the same route getService takes.
        final WindowServices ws = parentFrame.resolveService(WindowServices.class);
        // The frame factory is handed this window and its result becomes the private history
        // state; nothing else in this class assigns that field.
        this.setHistoryState(ws.createWindowFrame(this));
        // accept stores the timer factory's result as the location state, so the return type of
        // createWindowTimer must stay assignable to LocationState for this line to compile.
        this.accept(ws.createWindowTimer(this));
    }

    /**
     * Owning frame; null only once dispose has run, after which every method that forwards to it
     * throws NullPointerException.
     */
    private HtmlDocument parentFrame;

    public HtmlDocument getParentFrame() {
        return parentFrame;
    }

    /**
     * Private, so the link changes only in the constructor and in dispose.
     */
    private void setParentFrame(HtmlDocument value) {
        parentFrame = value;
    }

    @Override
    public <TService extends Service> TService getService(Class<TService> serviceType) {
        // Each lookup goes to the parent frame, so this window exposes exactly the services that
        // frame resolves, under the same type keys.
        return this.getParentFrame().resolveService(serviceType);
    }

    public int invokeFunction(Object currentTarget, int frameId, Object... args) {
        // Passes currentTarget, frameId and args through unchanged to the parent frame's script
        // host and returns that host's int result; the script host is fetched again on every call.
        return this.getParentFrame().getScriptHost().callFunction(currentTarget, frameId, args);
    }

    public void releaseFunction(int frameId) {
        // Goes through the same script host as invokeFunction, so both must be called while the
        // frame link is still set.
        this.getParentFrame().getScriptHost().freeFunction(frameId);
    }

    public int invokeCallback(Object currentTarget, int callbackId, Object... args) {
        // Same forwarding pattern as invokeFunction, but callback identifiers go to the host's
        // callCallback rather than callFunction.
        return this.getParentFrame().getScriptHost().callCallback(currentTarget, callbackId, args);
    }

    public void releaseCallback(int callbackId) {
        // Counterpart of invokeCallback, routed to freeCallback on the same script host.
        this.getParentFrame().getScriptHost().freeCallback(callbackId);
    }

    @Override
    public Window getWindow() {
        // The object is its own window, so the Window, WindowHost and view interfaces need no
        // separate wrapper object.
        return this;
    }

    public Window getSelf() {
        // Returns the same object as getWindow.
        return this;
    }

    public Document getDocument() {
        // Reads the frame's active document on every call instead of caching it, so a document
        // change in the frame is visible at once.
        return this.getParentFrame().getActiveDocument();
    }

    @Override
    public NodeView getView() {
        // The node view of this wrapper is the wrapper itself.
        return this;
    }

    /**
     * Plain settable name that starts as null; within this class only getName reads it.
     */
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    /**
     * Assigned once, by the constructor through accept.
     */
    private LocationState locationState;

    @Override
    public Location getLocation() {
        // Builds a new Location from the active document's URI on every call, so two calls return
        // distinct objects and a URI change in the frame shows up immediately.
        return new Location(new HtmlUrl(this.getParentFrame().getActiveDocument().getDocumentURI()));
    }

    /**
     * Assigned once, in the constructor, from the frame factory.
     */
    private HistoryState historyState;

    private void setHistoryState(HistoryState value) {
        this.historyState = value;
    }

    private void accept(LocationState locationState) {
        // Holds the value produced by the constructor's createWindowTimer call.
        this.locationState = locationState;
    }

    // Walks up to the outermost frame and returns its window.
    public Window getTop() {
        HtmlDocument frame = this.getParentFrame();
        // Example: with frames A (no parent), B (parent A) and C (parent B), starting from C the
        // loop moves to B, then to A, then stops because A's parent context is null, and A's
        // content window is returned. A frame with no parent skips the loop and returns its own
        // content window.
        while (frame.getParentContext() != null)
            frame = frame.getParentContext();

        return frame.getContentWindow();
    }

    public Window getParent() {
        final HtmlDocument parent = this.getParentFrame().getParentContext();
        // Returns null for a top-level frame, whose parent context is null; otherwise the parent
        // frame's content window.
        return parent != null ? parent.getContentWindow() : null;
    }

    public Window getFrameParent() {

        final HtmlDocument parent = this.getParentFrame().getParentContext();
        // Same lookup and same result as getParent, including null for a top-level frame.
        return parent != null ? parent.getContentWindow() : null;
    }

    public HtmlElement getSelection() {
        // Returns null on each call, so callers must handle a missing selection.
        return null;
    }

    /**
     * The status text is discarded.
     */
    public void setStatus(String status) {
    }

    public boolean hasFeature(String feature) {
        // Reports false for any feature string, including null.
        return false;
    }

    // Returns the default value, or an empty string when it is null.
    public String getValueOrDefault(String value, String defaultValue) {
        String val = defaultValue;
        // Callers can use the result without a null check, since a null default becomes
        // StringUtils.Empty.
        if (val == null) {
			val = StringUtils.Empty;
		}

        return val;
    }

    @Override
    protected void dispose(boolean disposing) {
        // Both conditions matter: with disposing false nothing happens, and the null check makes a
        // second dispose call a no-op because the first one cleared the link.
        if (disposing && this.getParentFrame() != null) {
            HtmlDocument currentNodeParentFrame = this.getParentFrame();
            // Cleared before the frame is disposed, so if disposing the frame leads back into this
            // method the null check stops the recursion, and later forwarding calls fail with
            // NullPointerException instead of reaching a disposed frame.
            this.setParentFrame((HtmlDocument) null);
            // Uses the local copy because the field is already null.
            currentNodeParentFrame.dispose();
        }
    }

    // Each dispatcher forwards an event to every handler registered on its event source.
    public EventHandler abortDispatcher;
    /**
     * Anonymous EventSource subclass whose instance initializer runs while this field is
     * initialized and assigns abortDispatcher; the dispatcher field is declared first and has no
     * initializer of its own, so nothing overwrites the assignment afterwards. Each source in this
     * class uses the same layout.
     */
    public EventSource<EventHandler> onAbort = new EventSource<EventHandler>() {
        {
            // The dispatcher is created inside the source, so handlers here resolves to the
            // enclosing source's collection, not to the listeners registered on this node.
            abortDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    // Handlers run in the collection's iteration order with caller and event
                    // passed unchanged; if one throws, the loop ends and the remaining handlers
                    // are not called.
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            // add leaves handlers untouched; it registers value on this node under the type abort,
            // reaching the outer object through HtmlBodyElement.this from inside the anonymous
            // class.
            HtmlBodyElement.this.addListener("abort", value, false);
        }

        public void remove(EventHandler value) {
            // Uses the same type string and false flag as add, keeping the two calls symmetric.
            HtmlBodyElement.this.removeListener("abort", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            // The cast runs before delegating; a DelegateBase that is not an EventHandler raises
            // ClassCastException here, before removeListener is reached.
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            // A null DelegateBase passes the cast, so null reaches add and then addListener
            // unchanged.
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler blurDispatcher;
    /**
     * Listeners register under the lowercase type blur; blurDispatcher is assigned from this
     * source's initializer, as with abort.
     */
    public EventSource<EventHandler> onBlur = new EventSource<EventHandler>() {
        {
            blurDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    // With an empty handler collection the loop body never runs and the dispatcher
                    // returns without effect.
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("blur", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("blur", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler cancelDispatcher;
    /**
     * Listeners register under cancel; as with the other sources, only add and remove touch the
     * node's listener table, while cancelDispatcher reads the source's own handlers.
     */
    public EventSource<EventHandler> onCancel = new EventSource<EventHandler>() {
        {
            cancelDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("cancel", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("cancel", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler canPlayDispatcher;
    /**
     * Registration is keyed by the exact string canplay, so changing its spelling changes which
     * event type these listeners attach to.
     */
    public EventSource<EventHandler> onCanPlay = new EventSource<EventHandler>() {
        {
            canPlayDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("canplay", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("canplay", value, false);
        }
        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler canPlayThroughDispatcher;
    /**
     * The string canplaythrough is registered as a type separate from canplay, even though one
     * string begins with the other.
     */
    public EventSource<EventHandler> onCanPlayThrough = new EventSource<EventHandler>() {
        {
            canPlayThroughDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    // A null event passes through to each handler as null; the dispatcher does no
                    // checking of its own.
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("canplaythrough", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("canplaythrough", value, false);
        }
        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler changeDispatcher;
    /**
     * Listeners register under change; addHandler and removeHandler below let code that only holds
     * a DelegateBase subscribe here through the same path as add.
     */
    public EventSource<EventHandler> onChange = new EventSource<EventHandler>() {
        {
            changeDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("change", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("change", value, false);
        }
        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler clickDispatcher;
    /**
     * Listeners register under click; the double-click source uses the separate string dblclick,
     * so the two register under different types.
     */
    public EventSource<EventHandler> onClick = new EventSource<EventHandler>() {
        {
            clickDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("click", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("click", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler cueChangeDispatcher;
    /**
     * The member name is camel case while the registered type is the single lowercase word
     * cuechange.
     */
    public EventSource<EventHandler> onCueChange = new EventSource<EventHandler>() {
        {
            cueChangeDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("cuechange", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("cuechange", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler doubleClickDispatcher;
    /**
     * The member name spells out DoubleClick but the registered type is the short form dblclick;
     * search for that string, not the member name, when tracing these listeners.
     */
    public EventSource<EventHandler> onDoubleClick = new EventSource<EventHandler>() {
        {
            doubleClickDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("dblclick", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("dblclick", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler durationChangeDispatcher;
    /**
     * Listeners register under durationchange, lowercase with no separator between the two words.
     */
    public EventSource<EventHandler> onDurationChange = new EventSource<EventHandler>() {
        {
            durationChangeDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("durationchange", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("durationchange", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler emptiedDispatcher;
    /**
     * Listeners register under emptied; like every source here, this one builds its dispatcher
     * once, during field initialization.
     */
    public EventSource<EventHandler> onEmptied = new EventSource<EventHandler>() {
        {
            emptiedDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("emptied", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("emptied", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler endedDispatcher;
    /**
     * Listeners register under ended; removal uses the same string and flag as registration.
     */
    public EventSource<EventHandler> onEnded = new EventSource<EventHandler>() {
        {
            endedDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("ended", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("ended", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler errorDispatcher;
    /**
     * Listeners register under error; the string is the same one any error handler on this node
     * must use to be reached by removeListener.
     */
    public EventSource<EventHandler> onError = new EventSource<EventHandler>() {
        {
            errorDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    // If a handler throws, the exception leaves the dispatcher, so later handlers
                    // in the collection are skipped for that event.
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("error", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("error", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler focusDispatcher;
    /**
     * Listeners register under focus; this source is independent of the blur source above, with
     * its own dispatcher and its own handlers collection.
     */
    public EventSource<EventHandler> onFocus = new EventSource<EventHandler>() {
        {
            focusDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("focus", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("focus", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler inputDispatcher;
    /**
     * Listeners register under input; the dispatcher field is public and non-final, so code
     * outside the class can read or replace it after construction.
     */
    public EventSource<EventHandler> onInput = new EventSource<EventHandler>() {
        {
            inputDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("input", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("input", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler invalidDispatcher;
    /**
     * Listeners register under invalid.
     */
    public EventSource<EventHandler> onInvalid = new EventSource<EventHandler>() {
        {
            invalidDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("invalid", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("invalid", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler keyDownDispatcher;
    /**
     * Listeners register under keydown; the three key sources differ only in their type strings
     * keydown, keypress and keyup.
     */
    public EventSource<EventHandler> onKeyDown = new EventSource<EventHandler>() {
        {
            keyDownDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("keydown", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("keydown", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler keyPressDispatcher;
    /**
     * Listeners register under keypress.
     */
    public EventSource<EventHandler> onKeyPress = new EventSource<EventHandler>() {
        {
            keyPressDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("keypress", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("keypress", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler keyUpDispatcher;
    /**
     * Listeners register under keyup.
     */
    public EventSource<EventHandler> onKeyUp = new EventSource<EventHandler>() {
        {
            keyUpDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("keyup", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("keyup", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler loadDispatcher;
    /**
     * The only source whose add passes an EventListenerOptions object instead of the false flag;
     * its remove still uses the boolean form like the others.
     */
    public EventSource<EventHandler> onLoad = new EventSource<EventHandler>() {
        {
            loadDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            // A fresh options object is built for each add call, so no option state is shared
            // between registrations.
            EventListenerOptions options = new EventListenerOptions();
            // The after-native option is set to true before the options reach addListener, so each
            // load listener carries that setting.
            options.setAfterNative(true);
            HtmlBodyElement.this.addListener("load", value, options);
        }

        public void remove(EventHandler value) {
            // Takes the boolean overload with false, the same call shape every other source uses,
            // rather than an options object.
            HtmlBodyElement.this.removeListener("load", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        // Routes through add, so load handlers subscribed by generic DelegateBase code also
        // receive the after-native options.
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler loadedDataDispatcher;
    /**
     * Listeners register under loadeddata, which is a separate type from load and is added with
     * the plain false flag, not with options.
     */
    public EventSource<EventHandler> onLoadedData = new EventSource<EventHandler>() {
        {
            loadedDataDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("loadeddata", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("loadeddata", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler loadedMetadataDispatcher;
    /**
     * Listeners register under loadedmetadata.
     */
    public EventSource<EventHandler> onLoadedMetadata = new EventSource<EventHandler>() {
        {
            loadedMetadataDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("loadedmetadata", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("loadedmetadata", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler loadStartDispatcher;
    /**
     * Listeners register under loadstart, again with the plain false flag rather than the options
     * used for load.
     */
    public EventSource<EventHandler> onLoadStart = new EventSource<EventHandler>() {
        {
            loadStartDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("loadstart", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("loadstart", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler mouseDownDispatcher;
    /**
     * Listeners register under mousedown; the mouse sources that follow differ only in their type
     * strings.
     */
    public EventSource<EventHandler> onMouseDown = new EventSource<EventHandler>() {
        {
            mouseDownDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("mousedown", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("mousedown", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler mouseEnterDispatcher;
    /**
     * Listeners register under mouseenter, a type separate from mouseover below.
     */
    public EventSource<EventHandler> onMouseEnter = new EventSource<EventHandler>() {
        {
            mouseEnterDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("mouseenter", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("mouseenter", value, false);
        }
        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler mouseLeaveDispatcher;
    /**
     * Listeners register under mouseleave, a type separate from mouseout below.
     */
    public EventSource<EventHandler> onMouseLeave = new EventSource<EventHandler>() {
        {
            mouseLeaveDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("mouseleave", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("mouseleave", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler mouseMoveDispatcher;
    /**
     * Listeners register under mousemove.
     */
    public EventSource<EventHandler> onMouseMove = new EventSource<EventHandler>() {
        {
            mouseMoveDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("mousemove", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("mousemove", value, false);
        }
        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler mouseOutDispatcher;
    /**
     * Listeners register under mouseout.
     */
    public EventSource<EventHandler> onMouseOut = new EventSource<EventHandler>() {
        {
            mouseOutDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("mouseout", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("mouseout", value, false);
        }
        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler mouseOverDispatcher;
    /**
     * Listeners register under mouseover.
     */
    public EventSource<EventHandler> onMouseOver = new EventSource<EventHandler>() {
        {
            mouseOverDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("mouseover", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("mouseover", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler mouseUpDispatcher;
    /**
     * Listeners register under mouseup, completing the pair with mousedown above.
     */
    public EventSource<EventHandler> onMouseUp = new EventSource<EventHandler>() {
        {
            mouseUpDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("mouseup", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("mouseup", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler wheelDispatcher;
    /**
     * Listeners register under wheel.
     */
    public EventSource<EventHandler> onWheel = new EventSource<EventHandler>() {
        {
            wheelDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("wheel", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("wheel", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler pauseDispatcher;
    /**
     * Listeners register under pause; the media-style sources from here to waiting follow the same
     * add and remove shape.
     */
    public EventSource<EventHandler> onPause = new EventSource<EventHandler>() {
        {
            pauseDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("pause", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("pause", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler playDispatcher;
    /**
     * Listeners register under play, a type separate from playing below.
     */
    public EventSource<EventHandler> onPlay = new EventSource<EventHandler>() {
        {
            playDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("play", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("play", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler playingDispatcher;
    /**
     * Listeners register under playing.
     */
    public EventSource<EventHandler> onPlaying = new EventSource<EventHandler>() {
        {
            playingDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("playing", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("playing", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler progressDispatcher;
    /**
     * Listeners register under progress.
     */
    public EventSource<EventHandler> onProgress = new EventSource<EventHandler>() {
        {
            progressDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("progress", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("progress", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler rateChangeDispatcher;
    /**
     * Listeners register under ratechange.
     */
    public EventSource<EventHandler> onRateChange = new EventSource<EventHandler>() {
        {
            rateChangeDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("ratechange", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("ratechange", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler resetDispatcher;
    /**
     * Listeners register under reset.
     */
    public EventSource<EventHandler> onReset = new EventSource<EventHandler>() {
        {
            resetDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("reset", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("reset", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler resizeDispatcher;
    /**
     * Listeners register under resize; add holds just the single addListener call.
     */
    public EventSource<EventHandler> onResize = new EventSource<EventHandler>() {
        {
            resizeDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("resize", value, false);

        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("resize", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler scrollDispatcher;
    /**
     * Listeners register under scroll.
     */
    public EventSource<EventHandler> onScroll = new EventSource<EventHandler>() {
        {
            scrollDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("scroll", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("scroll", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler seekedDispatcher;
    /**
     * Listeners register under seeked, a type separate from seeking below.
     */
    public EventSource<EventHandler> onSeeked = new EventSource<EventHandler>() {
        {
            seekedDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("seeked", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("seeked", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler seekingDispatcher;
    /**
     * Listeners register under seeking.
     */
    public EventSource<EventHandler> onSeeking = new EventSource<EventHandler>() {
        {
            seekingDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("seeking", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("seeking", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler selectDispatcher;
    /**
     * Listeners register under select.
     */
    public EventSource<EventHandler> onSelect = new EventSource<EventHandler>() {
        {
            selectDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("select", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("select", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler showDispatcher;
    /**
     * Listeners register under show.
     */
    public EventSource<EventHandler> onShow = new EventSource<EventHandler>() {
        {
            showDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("show", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("show", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            // removeHandler only casts and delegates, like every other source.
            this.remove((EventHandler) eventHandler);

        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler stalledDispatcher;
    /**
     * Listeners register under stalled.
     */
    public EventSource<EventHandler> onStalled = new EventSource<EventHandler>() {
        {
            stalledDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("stalled", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("stalled", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler submitDispatcher;
    /**
     * Listeners register under submit.
     */
    public EventSource<EventHandler> onSubmit = new EventSource<EventHandler>() {
        {
            submitDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }


        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("submit", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("submit", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler suspendDispatcher;
    /**
     * Listeners register under suspend.
     */
    public EventSource<EventHandler> onSuspend = new EventSource<EventHandler>() {
        {
            suspendDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("suspend", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("suspend", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler timeUpdateDispatcher;
    /**
     * Listeners register under timeupdate.
     */
    public EventSource<EventHandler> onTimeUpdate = new EventSource<EventHandler>() {
        {
            timeUpdateDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("timeupdate", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("timeupdate", value, false);
        }
        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler toggleDispatcher;
    /**
     * Listeners register under toggle.
     */
    public EventSource<EventHandler> onToggle = new EventSource<EventHandler>() {
        {
            toggleDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("toggle", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("toggle", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler volumeChangeDispatcher;
    /**
     * Listeners register under volumechange.
     */
    public EventSource<EventHandler> onVolumeChange = new EventSource<EventHandler>() {
        {
            volumeChangeDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("volumechange", value, false);
        }
        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("volumechange", value, false);
        }
        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler waitingDispatcher;
    /**
     * Listeners register under waiting.
     */
    public EventSource<EventHandler> onWaiting = new EventSource<EventHandler>() {
        {
            waitingDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("waiting", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("waiting", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler afterPrintDispatcher;
    /**
     * Listeners register under afterprint; the window-level sources from here to the end use the
     * same pattern as the element-level ones above.
     */
    public EventSource<EventHandler> onAfterPrint = new EventSource<EventHandler>() {
        {
            afterPrintDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("afterprint", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("afterprint", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler beforePrintDispatcher;
    /**
     * Listeners register under beforeprint, a type separate from afterprint.
     */
    public EventSource<EventHandler> onBeforePrint = new EventSource<EventHandler>() {
        {
            beforePrintDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("beforeprint", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("beforeprint", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler beforeUnloadDispatcher;
    /**
     * Listeners register under beforeunload, a type separate from unload at the end of the class.
     */
    public EventSource<EventHandler> onBeforeUnload = new EventSource<EventHandler>() {
        {
            beforeUnloadDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("beforeunload", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("beforeunload", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler hashChangeDispatcher;
    /**
     * Listeners register under hashchange.
     */
    public EventSource<EventHandler> onHashChange = new EventSource<EventHandler>() {
        {
            hashChangeDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("hashchange", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("hashchange", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler messageDispatcher;
    /**
     * Listeners register under message.
     */
    public EventSource<EventHandler> onMessage = new EventSource<EventHandler>() {
        {
            messageDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("message", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("message", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler offlineDispatcher;
    /**
     * Listeners register under offline, a type separate from online below.
     */
    public EventSource<EventHandler> onOffline = new EventSource<EventHandler>() {
        {
            offlineDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("offline", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("offline", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler onlineDispatcher;
    /**
     * Listeners register under online.
     */
    public EventSource<EventHandler> onOnline = new EventSource<EventHandler>() {
        {
            onlineDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }


        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("online", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("online", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler pageHideDispatcher;
    /**
     * Listeners register under pagehide.
     */
    public EventSource<EventHandler> onPageHide = new EventSource<EventHandler>() {
        {
            pageHideDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("pagehide", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("pagehide", value, false);
        }
        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler pageShowDispatcher;
    /**
     * Listeners register under pageshow.
     */
    public EventSource<EventHandler> onPageShow = new EventSource<EventHandler>() {
        {
            pageShowDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("pageshow", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("pageshow", value, false);
        }

        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }

        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler popStateDispatcher;
    /**
     * Listeners register under popstate.
     */
    public EventSource<EventHandler> onPopState = new EventSource<EventHandler>() {
        {
            popStateDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }


        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("popstate", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("popstate", value, false);
        }
        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler storageDispatcher;
    /**
     * Listeners register under storage.
     */
    public EventSource<EventHandler> onStorage = new EventSource<EventHandler>() {
        {
            storageDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("storage", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("storage", value, false);
        }
        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };

    public EventHandler unloadDispatcher;
    /**
     * Listeners register under unload; this is the last source declared, so its initializer is
     * also the last field initializer to run before the constructor body.
     */
    public EventSource<EventHandler> onUnload = new EventSource<EventHandler>() {
        {
            unloadDispatcher = new EventHandler() {
                @Override
                public void handleEvent(Object caller, Event e) {
                    // As with the other dispatchers, handlers are called in order and a throwing
                    // handler stops the rest.
                    for (EventHandler handler : handlers) {
                        handler.handleEvent(caller, e);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlBodyElement.this.addListener("unload", value, false);
        }

        public void remove(EventHandler value) {
            HtmlBodyElement.this.removeListener("unload", value, false);
        }
        @Override
        public void removeHandler(DelegateBase eventHandler) {
            this.remove((EventHandler) eventHandler);
        }
        @Override
        public void addHandler(DelegateBase eventHandler) {
            this.add((EventHandler) eventHandler);
        }
    };
}
