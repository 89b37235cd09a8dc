/*
 * Models the root of an HTML document tree. It holds the browsing context, node factory, style
 * sheets and tree walkers, creates each node kind bound to itself, and answers DOM lookups over
 * its descendants. Loading goes through setContext. That method clears the current children under
 * the task queue lock, resets the queues and attaches the document to the context. It then chains
 * a request step and a CharsetResolver step, whose resolve method picks the text encoding. Each
 * load gets a LoadTask, which waits for the window's load event and then disposes the response
 * and, depending on flag bits, the request.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.dom;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.StyleProvider;
import com.belvovio.parser.internal.c.a.pd.internal.callbacks.CallbackChains;
import com.belvovio.parser.internal.c.a.pd.internal.disposal.DisposeGuard;
import com.belvovio.parser.internal.c.a.pd.internal.disposal.DisposeGuards;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.CodePageDecoder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.CharsetHelper;
import com.belvovio.parser.internal.html.DocumentContext;
import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.html.collections.CssRuleList;
import com.belvovio.parser.internal.html.collections.ElementCollectionBase;
import com.belvovio.parser.internal.html.collections.FilteredElementList;
import com.belvovio.parser.internal.html.collections.NodeListBase;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheetList;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheetSource;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.events.EventAttributes;
import com.belvovio.parser.internal.html.dom.events.EventHandler;
import com.belvovio.parser.internal.html.dom.events.EventListenerOptions;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeFilter;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeIterator;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeIteratorImpl;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.TraversalFactory;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.TreeWalker;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.TreeWalkerImpl;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.TreeWalkerImpl.TreeWalkerList;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.ClassFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.ElementNameFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.IdFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.ParentNodeFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.QualifiedNameFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.NamespaceResolver;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.XPathEvaluator;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.xpath.XPathResult;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.html.services.EventHandlerFactory;
import com.belvovio.parser.internal.html.services.NetworkServices;
import com.belvovio.parser.internal.html.services.StreamService;
import com.belvovio.parser.internal.html.services.UserStyleSheetService;
import com.belvovio.parser.internal.html.services.XPathServices;
import com.belvovio.parser.internal.c.a.pd.internal.html.window.Location;
import com.belvovio.parser.internal.c.a.pd.internal.html.window.Window;
import com.belvovio.parser.internal.c.a.pd.internal.linq.Enumerables;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DelegateBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Net.NetSession;
import com.belvovio.parser.internal.c.a.pd.internal.names.TransformFactory;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.DocumentLoader;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.OutputSink;
import com.belvovio.parser.internal.c.a.pd.internal.pages.DocumentLocale;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.CharReader;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.MetaCharsetParser;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.TreeBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ValueHolder;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.MulticastEvent;
import com.belvovio.parser.internal.c.a.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.script.ResultHolder;
import com.belvovio.parser.internal.c.a.pd.internal.taskqueue.ExecutionContext;
import com.belvovio.parser.internal.c.a.pd.internal.taskqueue.WaitableTask;
import com.belvovio.parser.internal.c.a.pd.internal.xml.NameValidator;

import java.util.Iterator;

/**
 * Represents the document.
 */
public class HtmlDocument extends Node2 implements CssStyleSheetSource, TraversalFactory {
    /**
     * The browsing context passed to the constructor. getContext2 and getBrowserContext both
     * return this object, and the task queue, resource queue, network, query engine, window and
     * services used below are reached through it. dispose disposes it before the base node.
     */
    final
    DocumentContext context2;
    /**
     * Supplies pseudo-element style declarations to getStyleProperty; it is constructed with this
     * document in the constructor.
     */
    private final StyleProvider styleProvider;
    private final NetSession netSession;
    /**
     * The list returned by getStyleSheet to meet the CssStyleSheetSource contract; it is built as
     * a CssRuleList bound to this document.
     */
    private final CssStyleSheetList styleSheets;
    /**
     * Reentry guard for dispose: once it reports disposing or disposed, later dispose calls do
     * nothing.
     */
    private final DisposeGuard contextScope = DisposeGuards.create();
    /**
     * Holds the readyState string. The constructor creates it as an EventHandlerBinding tied to
     * this document under the names "ReadyState" and "readystatechange", and it is read and
     * written only through getReadyState and setReadyState.
     */
    private final ValueHolder<String> readyState;
    public long loadTimestamp;
    /* Node names */
    public String cdataSectionNodeName;
    /**
     * This field and the other node-name and namespace fields are filled once in the constructor
     * with strings interned through the shared HtmlTags transform factory; getNodeName returns
     * documentNodeName.
     */
    public String commentNodeName;
    public String documentFragmentNodeName;
    public String documentNodeName;
    public String entityNodeName;
    public String textNodeName;
    public String xmlNamespaceUri;
    public String xmlNamespaceUriAlt;
    public String htmlNamespaceUri;
    public String xmlNodeName;
    public String xmlnsNodeName;
    public ResultHolder pendingTask;
    public ResultHolder completedTask;
    public int nodeCount;
    /* Events */
    public EventHandler readyStateChangeListener;
    /**
     * Exposes readystatechange as a MulticastEvent. Most event fields below pass a plain false
     * flag, but add here registers with EventListenerOptions whose afterNative flag is true, as
     * loadEvent does. The anonymous class's initializer runs while this field is initialized,
     * after the Node2 constructor returns, so readyStateChangeListener stays null until then.
     */
    public MulticastEvent<EventHandler> readyStateChangeEvent = new MulticastEvent() {
        {
            // The anonymous subclass assigns the outer field from its initializer. The listener
            // relays one event to every entry of the handlers list inherited from MulticastEvent,
            // passing the same target and event.
            readyStateChangeListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    // Handlers are called in the list's iteration order; if one throws, the loop
                    // stops and later handlers are not called.
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        // Fresh options are created on each call, so each registration carries its own afterNative
        // setting.
        public void add(EventHandler value) {
            final EventListenerOptions options = new EventListenerOptions();
            options.setAfterNative(true);
            // The call is qualified with HtmlDocument because plain this inside the anonymous
            // class is the MulticastEvent, not the document.
            HtmlDocument.this.addListener("readystatechange", value, options);
        }

        // Removal passes a boolean false, not the options object used by add.
        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("readystatechange", eventHandler, false);
        }

        // Both DelegateBase overrides cast to EventHandler, so any other delegate type fails with
        // ClassCastException before the document is touched.
        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler abortListener;
    /**
     * Routes "abort" subscriptions to the document: add and remove call addListener and
     * removeListener with a false flag rather than an options object. abortListener, set by the
     * initializer, relays an event to the inherited handlers list.
     */
    public MulticastEvent<EventHandler> abortEvent = new MulticastEvent() {
        {
            abortListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        // The third argument here is a boolean, while the readystatechange and load events pass
        // EventListenerOptions, so both addListener overloads are used in this class.
        public void add(EventHandler value) {
            HtmlDocument.this.addListener("abort", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("abort", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler blurListener;
    /**
     * Routes "blur" subscriptions to the document's listener registry with a false flag.
     * blurListener fans an event out to the inherited handlers list and stops at the first handler
     * that throws.
     */
    public MulticastEvent<EventHandler> blurEvent = new MulticastEvent() {
        {
            blurListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("blur", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("blur", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler cancelListener;
    /**
     * "cancel" event bridge. add and remove forward to the document under that exact lowercase
     * name, and the casting overrides reject delegates that are not EventHandler.
     */
    public MulticastEvent<EventHandler> cancelEvent = new MulticastEvent() {
        {
            cancelListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("cancel", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("cancel", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler canPlayListener;
    /**
     * "canplay" event bridge using the plain false flag; canPlayListener is only non-null once
     * this field has been initialized during construction.
     */
    public MulticastEvent<EventHandler> canPlayEvent = new MulticastEvent() {
        {
            canPlayListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("canplay", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("canplay", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler canPlayThroughListener;
    /**
     * "canplaythrough" event bridge. The string is all lowercase, matching the other event names
     * passed to addListener in this class.
     */
    public MulticastEvent<EventHandler> canPlayThroughEvent = new MulticastEvent() {
        {
            canPlayThroughListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("canplaythrough", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("canplaythrough", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler changeListener;
    /**
     * "change" event bridge; add and remove delegate to the document, and changeListener relays an
     * event to the inherited handlers in order.
     */
    public MulticastEvent<EventHandler> changeEvent = new MulticastEvent() {
        {
            changeListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("change", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("change", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler clickListener;
    /**
     * "click" event bridge with the plain false flag. The relay listener passes the original
     * target and event unchanged to each handler.
     */
    public MulticastEvent<EventHandler> clickEvent = new MulticastEvent() {
        {
            clickListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("click", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("click", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler cueChangeListener;
    /**
     * "cuechange" event bridge; subscriptions go to the document rather than being stored by this
     * object.
     */
    public MulticastEvent<EventHandler> cueChangeEvent = new MulticastEvent() {
        {
            cueChangeListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("cuechange", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("cuechange", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler dblClickListener;
    /**
     * "dblclick" event bridge. Unlike the field name, the registered event string has no capital
     * letters.
     */
    public MulticastEvent<EventHandler> dblClickEvent = new MulticastEvent() {
        {
            dblClickListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("dblclick", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("dblclick", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler durationChangeListener;
    /**
     * "durationchange" event bridge using the plain false flag; removal mirrors add with the same
     * name and flag.
     */
    public MulticastEvent<EventHandler> durationChangeEvent = new MulticastEvent() {
        {
            durationChangeListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("durationchange", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("durationchange", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler emptiedListener;
    /**
     * "emptied" event bridge; addHandler and removeHandler cast to EventHandler before forwarding.
     */
    public MulticastEvent<EventHandler> emptiedEvent = new MulticastEvent() {
        {
            emptiedListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("emptied", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("emptied", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler endedListener;
    /**
     * "ended" event bridge. endedListener is set by this field's initializer and fans an event out
     * to the inherited handlers.
     */
    public MulticastEvent<EventHandler> endedEvent = new MulticastEvent() {
        {
            endedListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("ended", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("ended", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler errorListener;
    /**
     * "error" event bridge registered on the document itself. It is separate from the error
     * callback that setContext attaches to the LoadTask.
     */
    public MulticastEvent<EventHandler> errorEvent = new MulticastEvent() {
        {
            errorListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("error", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("error", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler focusListener;
    /**
     * "focus" event bridge using the plain false flag.
     */
    public MulticastEvent<EventHandler> focusEvent = new MulticastEvent() {
        {
            focusListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("focus", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("focus", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler inputListener;
    /**
     * "input" event bridge; inputListener relays events to every handler in the inherited list,
     * stopping on the first exception.
     */
    public MulticastEvent<EventHandler> inputEvent = new MulticastEvent() {
        {
            inputListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("input", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("input", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler invalidListener;
    /**
     * "invalid" event bridge; add and remove both use the false flag.
     */
    public MulticastEvent<EventHandler> invalidEvent = new MulticastEvent() {
        {
            invalidListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("invalid", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("invalid", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler keyDownListener;
    /**
     * "keydown" event bridge. This and the two key events after it differ only in the event name
     * passed to the document.
     */
    public MulticastEvent<EventHandler> keyDownEvent = new MulticastEvent() {
        {
            keyDownListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("keydown", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("keydown", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler keyPressListener;
    /**
     * "keypress" event bridge with the same forwarding pattern as keydown.
     */
    public MulticastEvent<EventHandler> keyPressEvent = new MulticastEvent() {
        {
            keyPressListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("keypress", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("keypress", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler keyUpListener;
    /**
     * "keyup" event bridge; subscriptions end up in the document's listener registry under
     * "keyup".
     */
    public MulticastEvent<EventHandler> keyUpEvent = new MulticastEvent() {
        {
            keyUpListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("keyup", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("keyup", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler loadListener;
    /**
     * Exposes the document's "load" event. Like readystatechange, add registers with afterNative
     * set to true, while remove passes a plain false flag.
     */
    public MulticastEvent<EventHandler> loadEvent = new MulticastEvent() {
        {
            loadListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        // A new EventListenerOptions is built on every add; the LoadTask constructor uses the same
        // afterNative option for its window listener.
        public void add(EventHandler value) {
            final EventListenerOptions options = new EventListenerOptions();
            options.setAfterNative(true);
            HtmlDocument.this.addListener("load", value, options);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("load", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler loadedDataListener;
    /**
     * "loadeddata" event bridge using the plain false flag.
     */
    public MulticastEvent<EventHandler> loadedDataEvent = new MulticastEvent() {
        {
            loadedDataListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("loadeddata", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("loadeddata", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler loadedMetadataListener;
    /**
     * "loadedmetadata" event bridge; loadedMetadataListener relays an event to the inherited
     * handler list.
     */
    public MulticastEvent<EventHandler> loadedMetadataEvent = new MulticastEvent() {
        {
            loadedMetadataListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("loadedmetadata", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("loadedmetadata", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler loadStartListener;
    /**
     * "loadstart" event bridge; add and remove forward under that name with false.
     */
    public MulticastEvent<EventHandler> loadStartEvent = new MulticastEvent() {
        {
            loadStartListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("loadstart", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("loadstart", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler mouseDownListener;
    /**
     * "mousedown" event bridge. The seven mouse fields that follow share this forwarding pattern,
     * each with its own event name.
     */
    public MulticastEvent<EventHandler> mouseDownEvent = new MulticastEvent() {
        {
            mouseDownListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("mousedown", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("mousedown", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler mouseEnterListener;
    /**
     * "mouseenter" event bridge with the plain false flag.
     */
    public MulticastEvent<EventHandler> mouseEnterEvent = new MulticastEvent() {
        {
            mouseEnterListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("mouseenter", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("mouseenter", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler mouseLeaveListener;
    /**
     * "mouseleave" event bridge; subscriptions go to the document under "mouseleave".
     */
    public MulticastEvent<EventHandler> mouseLeaveEvent = new MulticastEvent() {
        {
            mouseLeaveListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("mouseleave", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("mouseleave", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler mouseMoveListener;
    /**
     * "mousemove" event bridge; mouseMoveListener passes target and event through unchanged.
     */
    public MulticastEvent<EventHandler> mouseMoveEvent = new MulticastEvent() {
        {
            mouseMoveListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("mousemove", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("mousemove", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler mouseOutListener;
    /**
     * "mouseout" event bridge using the plain false flag.
     */
    public MulticastEvent<EventHandler> mouseOutEvent = new MulticastEvent() {
        {
            mouseOutListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("mouseout", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("mouseout", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler mouseOverListener;
    /**
     * "mouseover" event bridge; removal uses the same name and flag as add.
     */
    public MulticastEvent<EventHandler> mouseOverEvent = new MulticastEvent() {
        {
            mouseOverListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("mouseover", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("mouseover", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler mouseUpListener;
    /**
     * "mouseup" event bridge forwarding to the document's addListener and removeListener.
     */
    public MulticastEvent<EventHandler> mouseUpEvent = new MulticastEvent() {
        {
            mouseUpListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("mouseup", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("mouseup", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler wheelListener;
    /**
     * "wheel" event bridge; wheelListener relays to the inherited handlers in iteration order.
     */
    public MulticastEvent<EventHandler> wheelEvent = new MulticastEvent() {
        {
            wheelListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("wheel", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("wheel", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler pauseListener;
    /**
     * "pause" event bridge. This starts the run of media-style events, each forwarded to the
     * document with a false flag.
     */
    public MulticastEvent<EventHandler> pauseEvent = new MulticastEvent() {
        {
            pauseListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("pause", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("pause", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler playListener;
    /**
     * "play" event bridge, forwarded under "play".
     */
    public MulticastEvent<EventHandler> playEvent = new MulticastEvent() {
        {
            playListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("play", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("play", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler playingListener;
    /**
     * "playing" event bridge; this name is distinct from "play" above, and each is registered
     * separately.
     */
    public MulticastEvent<EventHandler> playingEvent = new MulticastEvent() {
        {
            playingListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("playing", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("playing", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler progressListener;
    /**
     * "progress" event bridge using the plain false flag.
     */
    public MulticastEvent<EventHandler> progressEvent = new MulticastEvent() {
        {
            progressListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("progress", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("progress", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler rateChangeListener;
    /**
     * "ratechange" event bridge; rateChangeListener is assigned during field initialization.
     */
    public MulticastEvent<EventHandler> rateChangeEvent = new MulticastEvent() {
        {
            rateChangeListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("ratechange", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("ratechange", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler resetListener;
    /**
     * "reset" event bridge; add and remove delegate to the document.
     */
    public MulticastEvent<EventHandler> resetEvent = new MulticastEvent() {
        {
            resetListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("reset", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("reset", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler resizeListener;
    /**
     * "resize" event bridge registered on the document, not on the window.
     */
    public MulticastEvent<EventHandler> resizeEvent = new MulticastEvent() {
        {
            resizeListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("resize", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("resize", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler scrollListener;
    /**
     * "scroll" event bridge using the plain false flag.
     */
    public MulticastEvent<EventHandler> scrollEvent = new MulticastEvent() {
        {
            scrollListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("scroll", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("scroll", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler seekedListener;
    /**
     * "seeked" event bridge; paired with the "seeking" field below, which uses a different name.
     */
    public MulticastEvent<EventHandler> seekedEvent = new MulticastEvent() {
        {
            seekedListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("seeked", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("seeked", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler seekingListener;
    /**
     * "seeking" event bridge forwarded under "seeking".
     */
    public MulticastEvent<EventHandler> seekingEvent = new MulticastEvent() {
        {
            seekingListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("seeking", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("seeking", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler selectListener;
    /**
     * "select" event bridge; addHandler casts the delegate before forwarding.
     */
    public MulticastEvent<EventHandler> selectEvent = new MulticastEvent() {
        {
            selectListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("select", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("select", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler showListener;
    /**
     * "show" event bridge using the plain false flag.
     */
    public MulticastEvent<EventHandler> showEvent = new MulticastEvent() {
        {
            showListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("show", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("show", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler stalledListener;
    /**
     * "stalled" event bridge; stalledListener fans an event out to the inherited handlers.
     */
    public MulticastEvent<EventHandler> stalledEvent = new MulticastEvent() {
        {
            stalledListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("stalled", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("stalled", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler submitListener;
    /**
     * "submit" event bridge registered on the document with a false flag.
     */
    public MulticastEvent<EventHandler> submitEvent = new MulticastEvent() {
        {
            submitListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("submit", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("submit", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler suspendListener;
    /**
     * "suspend" event bridge; removal mirrors add.
     */
    public MulticastEvent<EventHandler> suspendEvent = new MulticastEvent() {
        {
            suspendListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("suspend", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("suspend", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler timeUpdateListener;
    /**
     * "timeupdate" event bridge; the registered name is lowercase.
     */
    public MulticastEvent<EventHandler> timeUpdateEvent = new MulticastEvent() {
        {
            timeUpdateListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("timeupdate", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("timeupdate", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler toggleListener;
    /**
     * "toggle" event bridge using the plain false flag.
     */
    public MulticastEvent<EventHandler> toggleEvent = new MulticastEvent() {
        {
            toggleListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("toggle", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("toggle", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler volumeChangeListener;
    /**
     * "volumechange" event bridge forwarded to the document's listener registry.
     */
    public MulticastEvent<EventHandler> volumeChangeEvent = new MulticastEvent() {
        {
            volumeChangeListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("volumechange", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("volumechange", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    public EventHandler waitingListener;
    /**
     * "waiting" event bridge, the last of the event fields; like most of them it passes false, not
     * options.
     */
    public MulticastEvent<EventHandler> waitingEvent = new MulticastEvent() {
        {
            waitingListener = new EventHandler() {
                @Override
                public void handleEvent(final Object target, final Event event) {
                    for (Iterator iterator = handlers.iterator(); iterator.hasNext();) {
                        EventHandler listener = (EventHandler) iterator.next();
                        listener.handleEvent(target, event);
                    }
                }
            };
        }

        public void add(EventHandler value) {
            HtmlDocument.this.addListener("waiting", value, false);
        }

        public void remove(EventHandler eventHandler) {
            HtmlDocument.this.removeListener("waiting", eventHandler, false);
        }

        @Override
        public void removeHandler(DelegateBase handler) {
            remove((EventHandler) handler);
        }

        @Override
        public void addHandler(DelegateBase handler) {
            add((EventHandler) handler);
        }
    };
    /* Properties */
    private boolean strictErrorChecking;
    private byte documentFlags = (byte) 0;
    UrlUtil contentType;
    private CodePageDecoder charsetCodec;
    DocumentLoader classList;
    private EventHandlerFactory elementFactory;
    private NodeFactory nodeFactory;
    private Location location;
    private TreeWalkerList nodeIterators;

    /**
     * Initializes a new instance of the {@link HtmlDocument} class.
     *
     * @param context The global browser context.
     */
    public HtmlDocument(final DocumentContext context) {
        // Passes null to the Node2 constructor. The field initializers, including every
        // MulticastEvent field above, run after this call returns and before the next line.
        super(null);
        this.context2 = context;
        // The node factory comes from the context. getServiceFactory later casts this same object
        // to EventHandlerFactory, so the context's factory must implement both types.
        setNodeFactory(context.getNodeFactory());
        this.netSession = new NetSession();
        // The list receives each TreeWalker made by createTreeWalker. It is set here, so
        // getNodeIterators is non-null once construction finishes.
        setNodeIterators(new TreeWalkerList());
        styleSheets = new CssRuleList(this);
        styleProvider = new StyleProvider(this);
        // Each fixed node name goes through the shared transform factory's intern method; the
        // namespace URIs below come from HtmlTags.Namespaces constants.
        documentNodeName = HtmlTags.transformFactory.intern("#document");
        documentFragmentNodeName = HtmlTags.transformFactory.intern("#document-fragment");
        commentNodeName = HtmlTags.transformFactory.intern("#comment");
        textNodeName = HtmlTags.transformFactory.intern("#text");
        cdataSectionNodeName = HtmlTags.transformFactory.intern("#cdata-section");
        entityNodeName = HtmlTags.transformFactory.intern("#entity");
        xmlnsNodeName = HtmlTags.transformFactory.intern("xmlns");
        xmlNodeName = HtmlTags.transformFactory.intern("xml");
        xmlNamespaceUriAlt = HtmlTags.transformFactory.intern(HtmlTags.Namespaces.xmlNsAlt);
        xmlNamespaceUri = HtmlTags.transformFactory.intern(HtmlTags.Namespaces.xmlNs);
        htmlNamespaceUri = HtmlTags.transformFactory.intern(HtmlTags.Namespaces.htmlNs);
        // The binding receives this before the constructor finishes, so anything it does with the
        // document at that point sees location and charsetCodec still null.
        readyState = new EventHandlerBinding<String>(this, "ReadyState", "readystatechange");
    }

    public HtmlDocument(final DocumentContext context, final ListenableLoadRequest request) {
        // The basic constructor runs first, so every field is in place before loading begins.
        this(context);
        // A null listener is not registered, and the load still proceeds.
        if (request.getListener() != null) {
            listeners.add(request.getListener());
        }
        // Loading starts inside the constructor through setContext.
        setContext(request);
    }

    /**
     * Loads a response that has already been received. The request is taken from the response
     * itself, so setContext uses its no-op first step instead of network resolution. flags is
     * stored for LoadTask to test its bits.
     */
    public void load(final HttpResponse response, final byte flags) {
        final LoadRequest request = new LoadRequest();
        request.setUri(response.getRequest());
        request.setResponse(response);
        request.setFlags(flags);
        setContext(request);
    }

    /**
     * Removes the current children and schedules loading of the given request.
     *
     * @param request The load request.
     */
    private void setContext(final LoadRequest request) {
        // Locks on the HtmlDocument class, not the instance, so setContext calls on all documents
        // in the class's loader are serialized.
        synchronized (HtmlDocument.class) {
            // Child removal and disposal happen while the task queue is locked; the queue is
            // unlocked before it is reset.
            this.context2.getTaskQueue().lock();
            while (this.removeChildPlaceholder() != null) {
                final Node2 childNode = this.removeChildPlaceholder();
                try {
                    this.removeChild(childNode);
                } finally {
                    if (childNode != null) {
                        childNode.dispose();
                    }
                }
            }

            this.context2.getTaskQueue().unlock();
            // Both queues are reset after the old children are removed and before the document is
            // attached and new steps are created.
            this.context2.getResourceQueue().reset();
            this.context2.getTaskQueue().reset();

            // Attaches this document to the context before any load step is built.
            getContext2().attachDocument(this);

            // One-element arrays let the anonymous callbacks below read and replace the LoadTask
            // and the current step, because captured locals must be effectively final.
            final LoadTask[] tasks1 = {new LoadTask(this, request)};
            try {
                final ExecutionContext[] steps = new ExecutionContext[1];
                // Without a response, the first step asks the context's network to resolve the
                // request and stores the result back into the LoadRequest. With a response, as
                // from load, the first step does nothing.
                if (request.getResponse() == null) {
                    steps[0] = getContext2().getTaskQueue().createTask(new Callback() {
                        @Override
                        public void invoke(Object eventObject) {
                            request.setUri(getContext2().getNetwork().resolveRequest(request.getUri()));
                        }
                    });
                } else {
                    steps[0] = getContext2().getTaskQueue().createTask(new Callback() {
                        @Override
                        public void invoke(Object eventObject) {
                        }
                    });
                }

                // Replaces steps[0] with the first step plus a continuation. This assignment
                // happens before run below, so run receives the chained step.
                steps[0] = CallbackChains.attachCallbacksDefaultError(steps[0], new Callback() {
                    @Override
                    public void invoke(Object eventObject) {
                        // The continuation builds the charset-resolving step from the document and
                        // the LoadTask and overwrites steps[0] again. This inner write happens
                        // when the continuation runs, not before run is called.
                        steps[0] = new CharsetResolver(HtmlDocument.this, tasks1[0]);
                        // Attaches only an error callback: an exception from the resolver step is
                        // stored on the LoadTask with setError, and the task is then cancelled.
                        steps[0] = CallbackChains.attachErrorOnly(steps[0], new Callback() {
                            public void handleError(Exception exception) {
                                tasks1[0].setError(exception);
                                tasks1[0].cancel();
                            }

                            @Override
                            public void invoke(Object eventObject) {
                                // invoke receives the error object as its argument and casts it to
                                // Exception before recording it.
                                handleError((Exception) eventObject);
                            }
                        });

                        // The resolver step is posted to the task queue with the value 4 rather
                        // than being run directly.
                        getContext2().getTaskQueue().post(steps[0], 4);
                    }
                });

                getContext2().getTaskQueue().run(steps[0]);
            } finally {
                // The LoadTask is disposed in this finally block whether run returns normally or
                // throws.
                if (tasks1[0] != null) {
                    tasks1[0].dispose();
                }
            }
        }
    }

    public NetSession getNetSession() {
        // The NetSession is created once per document in the constructor and never replaced.
        return netSession;
    }

    /**
     * Gets the transform factory.
     *
     * @return The transform factory.
     */
    public TransformFactory getDomImplementation() {
        // Returns the static factory shared by all documents, not an object owned by this
        // document.
        return HtmlTags.transformFactory;
    }

    /**
     * Gets the owner document.
     * It returns null for a document.
     *
     * @return A document instance.
     */
    @Override
    public HtmlDocument getOwnerDocument() {
        // Always returns null, as the DOM requires for a document node.
        return null;
    }

    /**
     * Gets the associated browsing context.
     *
     * @return The associated browsing context.
     */
    public BrowsingContext getBrowserContext() {
        // Returns the same object as getContext2, typed as BrowsingContext.
        return context2;
    }

    /**
     * Gets the associated context.
     *
     * @return The associated context.
     */
    public DocumentContext getContext2() {
        return context2;
    }

    /**
     * Gets the node factory.
     *
     * @return The node factory.
     */
    public NodeFactory getNodeFactory() {
        return nodeFactory;
    }

    private void setNodeFactory(final NodeFactory value) {
        nodeFactory = value;
    }
    /* Document specific properties */

    /**
     * Gets or sets the location.
     */
    public Location getLocation() {
        // Null until setLocation is called; getDocumentURI, getLocationString and getBaseURI all
        // dereference it.
        return location;
    }

    public void setLocation(final Location value) {
        location = value;
    }

    /**
     * Gets the document URI (address).
     */
    public String getDocumentURI() {
        return getLocation().getHref();
    }

    public String getLocationString() {
        return getLocation().getUrlString();
    }

    /**
     * Gets the base URI.
     */
    @Override
    public String getBaseURI() {
        // Searches all descendants for HEAD elements and keeps only the first; BASE elements are
        // then looked up inside that head alone.
        final HtmlElement head = Enumerables.firstOrDefault(getElementsByTagName(TagName.nameOf(HtmlTags.TagNames.HEAD)));
        if (head != null) {
            final Iterator iterator = head.getElementsByTagName(TagName.nameOf(HtmlTags.TagNames.BASE)).enumerate();
            try {
                // Tries each BASE in document order: an empty or missing href is skipped, and the
                // first href that resolves wins. For example, with base hrefs "" and "docs/", the
                // first is skipped and "docs/" is resolved against the current location.
                while (iterator.hasNext()) {
                    final HtmlElement element = (HtmlElement) iterator.next();
                    final String href = element.getAttribute("href");
                    if (!StringUtils.isNullOrEmpty(href)) {
                        try {
                            // Resolution goes through the NetworkServices request handler; a
                            // SystemException2 from it is swallowed and the next BASE is tried.
                            return this.getBrowserContext().getService(NetworkServices.class).
                                    getRequestHandler().resolve(this.getLocation(), href).getHref();
                        } catch (final SystemException2 systemException) {
                            // ignored, the next base element is tried
                        }
                    }
                }
            } finally {
                // The iterator is disposed only if it implements Disposable; this runs whether the
                // loop returns early or ends.
                if (ValueConverter.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }
        // Reached when there is no head, no BASE, or no resolvable href; the location's own href
        // is then the base.
        return getLocation().getHref();
    }

    @Override
    public String getNodeName() {
        return documentNodeName;
    }

    @Override
    public int getNodeType() {
        // 9 is the DOM document node type; importNode and adoptNode reject nodes that report it.
        return 9;
    }

    public byte getDocumentFlags() {
        return documentFlags;
    }

    public void setDocumentFlags(final byte documentFlags1) {
        documentFlags = documentFlags1;
    }

    /**
     * Gets the encoding of the document; the original character set.
     */
    public String getEncodingName() {
        // charsetCodec is set by CharsetResolver.resolve during loading; until then it is null and
        // this call throws NullPointerException. The codec's web name is normalized by
        // CharsetHelper, and getCharset and getInputEncoding return the same string.
        return CharsetHelper.normalizeName(charsetCodec.getWebName());
    }

    public String getCharset() {
        return getEncodingName();
    }

    public String getInputEncoding() {
        return getEncodingName();
    }

    /**
     * Gets the content type of the document.
     */
    public String getContentType() {
        // Formats the parsed value kept in contentType back into a string.
        return UrlUtil.format(contentType);
    }

    public void setContentType(final String contentType1) {
        // Parses the string once here; createElement and createAttribute then test the parsed
        // value with UrlUtil.matches.
        contentType = UrlUtil.parse(contentType1);
    }

    public String getReadyState() {
        // Both readyState accessors go through the binding created in the constructor, not through
        // a plain field.
        return readyState.getValue();
    }

    public void setReadyState(final String value) {
        readyState.setValue(value);
    }

    public UrlUtil getContentTypeKind() {
        return contentType;
    }

    /**
     * Gets the Document Type Definition (DTD) of the document.
     */
    public DocumentType getDoctype() {
        // Scans only the direct children and returns the first with node type 10, the DOM document
        // type node, or null if there is none.
        final Iterator enumerate = getChildNodes().enumerate();
        try {
            Node2 childNode;
            do {
                if (!enumerate.hasNext()) {
                    return null;
                }
                childNode = (Node2) enumerate.next();
            } while (childNode.getNodeType() != 10);
            return (DocumentType) childNode;
        } finally {
            // The child enumerator is disposed when it is Disposable, including on the early null
            // return.
            if (ValueConverter.isInstance(enumerate, Disposable.class)) {
                ((Disposable) enumerate).dispose();
            }
        }
    }

    /**
     * Gets the first element child of the document.
     */
    public HtmlElement getDocumentElement() {
        // Same scan as getDoctype but for node type 1, element. Returns the first element among
        // the direct children, or null when there is none.
        final Iterator enumerate = getChildNodes().enumerate();
        try {
            Node2 childNode;
            do {
                if (!enumerate.hasNext()) {
                    return null;
                }
                childNode = (Node2) enumerate.next();
            } while (1 != childNode.getNodeType());
            return (HtmlElement) childNode;
        } finally {
            if (ValueConverter.isInstance(enumerate, Disposable.class)) {
                ((Disposable) enumerate).dispose();
            }
        }
    }

    /**
     * Creates a custom element with the specified name.
     *
     * @param tagName The name of the element.
     * @return The new element.
     */
    public HtmlElement createElement(String tagName) {
        // namespaceUri stays null unless the content type matches one of XHTML, XML or HTML.
        String namespaceUri = null;

        // For these three content types the tag name is lowercased with invariant rules and placed
        // in the HTML namespace. For example, createElement("DIV") in an HTML document yields
        // "div" in the HTML namespace, while any other content type keeps "DIV" with no namespace.
        if (UrlUtil.matches(HtmlTags.ContentType.XHTML, contentType) || UrlUtil.matches(HtmlTags.ContentType.XML, contentType) ||
                UrlUtil.matches(HtmlTags.ContentType.HTML, contentType)) {
            tagName = StringUtils.toLowerInvariant(tagName);
            namespaceUri = HtmlTags.Namespaces.htmlNs;
        }

        // Element creation goes through getServiceFactory, which is the node factory cast to
        // EventHandlerFactory.
        return getServiceFactory().createElement(QualifiedName.createWithNamespace(tagName, null, namespaceUri, this), this);
    }

    /**
     * Creates a custom element with the specified name and namespace URI.
     *
     * @param namespaceUri     The namespace URI.
     * @param qualifiedTagName The tag name or qualified name.
     * @return The new element.
     */
    public HtmlElement createElementNS(final String namespaceUri, final String qualifiedTagName) {
        // The namespace and qualified name go to QualifiedName.createFromQualifiedName unchanged;
        // no lowercasing happens here.
        return getServiceFactory().createElement(QualifiedName.createFromQualifiedName(namespaceUri, qualifiedTagName, this), this);
    }

    /**
     * Creates a new document fragment.
     *
     * @return The new fragment.
     */
    public DocumentFragment createDocumentFragment() {
        // Each of these create methods binds the new node to this document by passing this to the
        // node's constructor.
        return new DocumentFragment(this);
    }

    /**
     * Creates a new text node with the specified data.
     *
     * @param text The data.
     * @return The text node.
     */
    public TextNode createTextNode(final String text) {
        return new TextNode(text, this);
    }

    /**
     * Creates a new comment node with the specified data.
     *
     * @param text The data.
     * @return The comment node.
     */
    public Comment createComment(final String text) {
        return new Comment(text, this);
    }

    /**
     * Creates a new CDATA section node with the specified data.
     *
     * @param text The data.
     * @return The CDATA section node.
     */
    public CDataSection createCDATASection(final String text) {
        return new CDataSection(text, this);
    }

    /**
     * Creates a new processing instruction node with the specified data.
     *
     * @param target The target.
     * @param data   The data.
     * @return The processing instruction node.
     */
    public ProcessingInstruction createProcessingInstruction(final String target, final String data) {
        return new ProcessingInstruction(target, data, this);
    }

    /**
     * Creates a custom attribute with the specified name.
     *
     * @param name The name of the attribute.
     * @return The new attribute.
     */
    public Attr createAttribute(String name) {
        // The name is validated before any change; an invalid name throws InvalidCharacterError
        // from DomExceptions.
        if (!NameValidator.isValidName(name)) {
            throw DomExceptions.createInvalidCharacterError();
        }

        // Only the XML and XHTML content types lowercase attribute names here.
        // createAttribute("ID") stays "ID" under an HTML content type but becomes "id" under
        // XHTML, the reverse grouping from createElement's HTML case.
        if (UrlUtil.matches(HtmlTags.ContentType.XML, contentType) || UrlUtil.matches(HtmlTags.ContentType.XHTML, contentType)) {
            name = StringUtils.toLowerInvariant(name);
        }

        // Attributes created this way get no namespace.
        return createAttributeNode(QualifiedName.createWithNamespace(name, null, null, this));
    }

    public Attr createAttributeNS(final String namespaceUri, final String qualifiedName) {
        // Unlike createAttribute, this method does no name validation or lowercasing itself.
        return createAttributeNode(QualifiedName.createFromQualifiedName(namespaceUri, qualifiedName, this));
    }

    private Attr createAttributeNode(final QualifiedName name) {
        // Both attribute paths end here, so the service factory is the one place attributes are
        // built.
        return getServiceFactory().createAttribute(name, this);
    }

    /**
     * Creates a new entity reference node with the specified data.
     *
     * @param text The data.
     * @return The new entity reference node.
     */
    public EntityReference createEntityReference(final String text) {
        return new EntityReference(text, this);
    }

    public DocumentType createDocumentType(final String name, final String publicId, final String systemId, final String namespaceUri) {
        return getNodeFactory().
                createDocumentType(name, publicId, systemId);
    }

    /**
     * Returns a list of all elements in descendant with the given tag name.
     *
     * @param tagName The qualified name to look for.
     * @return The list of matching elements.
     */
    public ElementCollectionBase getElementsByTagName(final String tagName) {

        // Returns a new filtered list over this document's descendants on each call, with the
        // filter matching by element name.
        return new FilteredElementList(this, new ElementNameFilter(tagName));
    }

    /**
     * Returns a list of all elements in descendant with the given tag name and namespace.
     *
     * @param namespaceUri The namespace URI to look for.
     * @param localName    The local name to look for.
     * @return The list of matching elements.
     */
    public ElementCollectionBase getElementsByTagNameNS(final String namespaceUri, final String localName) {
        // The third argument, "*", is passed to the filter along with the namespace and local
        // name.
        return new FilteredElementList(this, new QualifiedNameFilter(namespaceUri, localName, "*"));
    }

    /**
     * Gets the element matched by the id filter for the given value.
     *
     * @param selectors The value to filter by.
     * @return The matching element, or null.
     */
    public HtmlElement querySelector(final String selectors) {
        final NodeIterator iterator = createNodeIterator(this, 1, new IdFilter(selectors));
        try {
            return ValueConverter.as(iterator.previousNode(), HtmlElement.class);
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
    }

    /**
     * Returns a list of the elements matched by the class filter for the given value.
     *
     * @param elementName The value to filter by.
     * @return The list of matching elements.
     */
    public ElementCollectionBase getElementsByName(final String elementName) {
        return new FilteredElementList(this, new ClassFilter(elementName));
    }

    /**
     * Creates a new tree-walker and registers it with the document.
     *
     * @param root           The root node.
     * @param whatToShow     The node types to iterate over.
     * @param nodeFilterFunc The custom filter to assign.
     * @return The new iterator.
     */
    @Override
    public TreeWalker createTreeWalker(final Node2 root, final long whatToShow, final NodeFilter nodeFilterFunc) {
        // A null root throws NotSupportedError before anything is created.
        if (root == null) {
            throw DomExceptions.createNotSupportedError();
        }
        final TreeWalkerImpl iterator = new TreeWalkerImpl(root, whatToShow, nodeFilterFunc);
        // Unlike createNodeIterator, the walker is added to getNodeIterators, so the document
        // keeps a reference to each walker made here.
        getNodeIterators().addItem(iterator);
        return iterator;
    }

    /**
     * Creates a new node-iterator.
     *
     * @param root           The root node.
     * @param whatToShow     The node types to iterate over.
     * @param nodeFilterFunc The custom filter to assign.
     * @return The new iterator.
     */
    @Override
    public NodeIterator createNodeIterator(final Node2 root, final long whatToShow, final NodeFilter nodeFilterFunc) {
        if (root == null) {
            throw DomExceptions.createNotSupportedError();
        }
        // Node iterators are returned without being registered with the document.
        return new NodeIteratorImpl(root, whatToShow, nodeFilterFunc);
    }

    public HtmlElement getFirstElement() {
        // whatToShow 1 is the DOM element-only mask. The iterator is disposed in finally, and a
        // result that is not an HtmlElement becomes null through ValueConverter.as.
        final NodeIterator iterator = createNodeIterator(this, 1, null);
        try {
            return ValueConverter.as(iterator.firstChild(), HtmlElement.class);
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
    }

    public HtmlElement getLastElement() {
        // Same as getFirstElement but asks the iterator for lastChild.
        final NodeIterator iterator = createNodeIterator(this, 1, null);
        try {
            return ValueConverter.as(iterator.lastChild(), HtmlElement.class);
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
    }

    public HtmlElement getPreviousSiblingElement() {
        if (getPreviousSibling() == null) {
            return null;
        }

        final TreeWalker iterator = createTreeWalker(this, 1, null);
        try {
            return ValueConverter.as(iterator.nextNode(), HtmlElement.class);
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
    }

    public HtmlElement getNextSiblingElement() {
        if (getNextSibling() == null) {
            return null;
        }
        final TreeWalker iterator = createTreeWalker(getNextSibling(), 1, null);
        try {
            return ValueConverter.as(iterator.previousNode(), HtmlElement.class);
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
    }

    public int getElementCount() {
        // Counts by building the filtered child list and reading its length, so each call builds a
        // new list.
        return getChildren().getLength();
    }

    public ElementCollectionBase getChildren() {
        return new FilteredElementList(this, new ParentNodeFilter(this));
    }

    public NodeListBase getElementsByClassName(final String name) {
        return context2.getQueryEngine().queryAll(name, this);
    }

    public HtmlElement getElementsByAttributeName(final String name) {
        return context2.getQueryEngine().query(name, this);
    }

    public Node2 importNode(final Node2 node, final boolean deep) {
        // Importing null or another document throws NotSupportedError.
        if (node == null || node.getNodeType() == 9) {
            throw DomExceptions.createNotSupportedError();
        }

        // importNodeInto receives the caller's deep flag.
        return importNodeInto(node, this, deep);
    }

    public boolean getXmlStandalone() {
        return false;
    }

    public void setXmlStandalone(final boolean xmlStandalone) {
    }

    public String getXmlVersion() {
        return null;
    }

    public void setXmlVersion(final String value) {
    }


    public boolean getStrictErrorChecking() {
        return strictErrorChecking;
    }

    public void setStrictErrorChecking(final boolean strictErrorChecking) {
        this.strictErrorChecking = strictErrorChecking;
    }

    /**
     * Adopts the specified node.
     *
     * @param node The node to be adopted.
     * @return The given node.
     */
    public Node2 adoptNode(final Node2 node) {
        // Documents cannot be adopted and throw NotSupportedError; node type 11 fragments that are
        // ShadowRoot instances throw HierarchyRequestError.
        if (node.getNodeType() == 9) {
            throw DomExceptions.createNotSupportedError();
        }
        if (node.getNodeType() == 11 && ValueConverter.isInstance(node, ShadowRoot.class)) {
            throw DomExceptions.createHierarchyRequestError();
        }

        // The old owner is read from the field before the node is detached.
        final HtmlDocument oldOwner = node.ownerDocument;

        // Detaching happens even when the node already belongs to this document, so adopting one
        // of this document's attached nodes just removes it from its parent.
        if (node.getParentNode() != null) {
            node.getParentNode().removeChild(node);
        }

        // adoptNodeInto runs only for nodes from another owner; the same node object is returned
        // either way.
        if (this != oldOwner) {
            adoptNodeInto(node, this);
        }

        return node;
    }

    /**
     * Creates a new event of the given type.
     *
     * @param eventType The string to represent the event type.
     * @return The new event instance.
     */
    public Event createEvent(final String eventType) {
        // The mapping from type string to event class is done by Event.createEventByType.
        return Event.createEventByType(eventType);
    }

    /**
     * Passes the given strings to the document loader, if there is one.
     *
     * @param classes The strings to pass.
     */
    public void addClasses(final String... classes) {
        if (classList != null) {
            classList.addRaw(classes);
        }
    }

    /**
     * Passes the given strings to the document loader as lines, if there is one.
     *
     * @param classes The strings to pass.
     */
    public void removeClasses(final String... classes) {
        if (classList != null) {
            classList.addLines(classes);
        }
    }

    /**
     * Gets the default view (window) of the document.
     */
    public Window getWindow() {
        // Returns null instead of throwing when the document has no context.
        return context2 != null ? context2.getWindow() : null;
    }

    /**
     * Creates an expression from the given string.
     * Optionally a custom resolver can be used to resolve custom namespace prefixes.
     *
     * @param expression The XPath expression.
     * @param resolver   An optional hook for resolving custom namespaces.
     * @return The evaluator to run the expression.
     */
    public XPathEvaluator createExpression(final String expression, final NamespaceResolver resolver) {
        // Asks the context's XPathServices to evaluate the expression against this document with
        // the optional resolver.
        return context2.getService(XPathServices.class).evaluate(expression, this, resolver);
    }

    public NamespaceResolver createNSResolver(final Node2 nodeResolver) {
        // getBrowserContext returns the same object as context2, so both XPath methods use the
        // same service lookup.
        return getBrowserContext().getService(XPathServices.class).createResolver(nodeResolver);
    }

    /**
     * Evaluates a given expression with the provided details.
     *
     * @param expression The XPath expression.
     * @param contextNode The context node.
     * @param resolver An optional hook for resolving custom namespaces.
     * @param resultType The number representing the desired resulting type.
     * @param result An optional result for placing the evaluated node.
     * @return The XPath result instance.
     */
    public XPathResult evaluate(final String expression,
                                final Node2 contextNode,
                                final NamespaceResolver resolver,
                                final int resultType,
                                final Object result) {
        // Builds the expression and evaluates it against contextNode, which may be a node other
        // than this document; resultType and result are passed through unchanged.
        return createExpression(expression, resolver).evaluate(contextNode, resultType, result);
    }

    @Override
    public CssStyleSheetList getStyleSheet() {
        return styleSheets;
    }

    public CssStyleDeclaration getStyleProperty(final String pseudoElt) {
        // Delegates to the StyleProvider built in the constructor.
        return styleProvider.getPseudoStyle(pseudoElt);
    }

    private EventHandlerFactory getServiceFactory() {
        // Caches the node factory cast to EventHandlerFactory on first use; a factory that is not
        // an EventHandlerFactory throws ClassCastException on the first create call.
        if (elementFactory == null) {
            elementFactory = (EventHandlerFactory) getNodeFactory();
        }
        return elementFactory;
    }

    public TreeWalkerList getNodeIterators() {
        return nodeIterators;
    }

    private void setNodeIterators(TreeWalkerList nodeIterators) {
        this.nodeIterators = nodeIterators;
    }

    /**
     * Gets the tree builder of the document loader.
     *
     * @return The tree builder.
     */
    public TreeBuilder getResourceLoader() {
        // Requires classList to be non-null; otherwise this call throws NullPointerException.
        return classList.getHandler();
    }

    @Override
    protected void dispose(boolean disposing) {
        // The body runs only on the first call: while disposal is under way, or after it has
        // finished, the guard reports disposing or disposed and the method does nothing.
        if (!contextScope.isDisposed() && !contextScope.isDisposing()) {
            // The handle returned by enter is disposed in finally, so the scope is exited even
            // when disposing the context or the base node throws.
            final Disposable owner = contextScope.enter(HtmlDocument.class);
            try {
                // The context is disposed before the base node, so Node2's disposal runs after the
                // context's.
                this.context2.dispose();
                super.dispose(disposing);
            } finally {
                if (owner != null) {
                    owner.dispose();
                }
            }
            return;
        }
    }

    /**
     * An execution step built around a LoadDocumentHandler for the document and its LoadTask;
     * setContext posts it after the request step. Its static resolve method chooses the document's
     * charset codec.
     */
    private static class CharsetResolver extends ExecutionContext {
        public CharsetResolver(final HtmlDocument document, final LoadTask loadTask) {
            super(new LoadDocumentHandler(document, loadTask));
        }

        static OutputSink resolve(final OutputSink output, final HtmlDocument document, final HttpResponse response) {
            // The user settings come from the UserStyleSheetService lookup, cast to
            // DocumentLocale.
            final DocumentLocale settings = (DocumentLocale) document.context2.getService(UserStyleSheetService.class);
            // First choice: a charset from the settings wins when the language or charset was
            // changed and the named charset is non-empty and supported. This step overwrites any
            // codec already set.
            if ((settings.isLanguageChanged() || settings.isCharSetChanged()) && !StringUtils.isNullOrEmpty(settings.getCharSet()) && CharsetHelper.isSupported(settings.getCharSet())) {
                document.charsetCodec = CharsetHelper.getEncoding(settings.getCharSet());
            }

            // Second choice, only if no codec is set yet: the charset parameter of the response
            // Content-Type header, when non-empty and supported. For example, "text/html;
            // charset=utf-8" with unchanged settings selects UTF-8 here, and the body scan is
            // skipped.
            if (document.charsetCodec == null) {
                final String charset = response.getHeaders().getContentType().getCharSet();
                if (!StringUtils.isNullOrEmpty(charset) && CharsetHelper.isSupported(charset)) {
                    document.charsetCodec = CharsetHelper.getEncoding(charset);
                }
            }

            // Third choice: the response body is scanned for a meta charset through a new output
            // sink, which is disposed even if the scan throws.
            if (document.charsetCodec == null) {
                final OutputSink stream = document.context2.getService(StreamService.class).createSink();
                try {
                    stream.setStream(response.getBody().getStream());
                    document.charsetCodec = new MetaCharsetParser(new CharReader(stream)).findMetaCharset();
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            }

            // Last resort: the settings charset is used without a support check; what getEncoding
            // returns for such a name is left to CharsetHelper.
            if (document.charsetCodec == null) {
                document.charsetCodec = CharsetHelper.getEncoding(settings.getCharSet());
            }

            // The chosen codec's web name becomes the output's encoding name.
            output.setEncodingName(document.charsetCodec.getWebName());

            // For the about:string URL, the body text is also set as the output's file name.
            if ("about:string".equals(response.getRequest().getUrl().getHref())) {
                output.setFileName(response.getBody().getText());
            }

            return output;
        }
    }

    /**
     * Holds the request, the response and the flags of a document load.
     */
    public static class LoadRequest {
        /**
         * The HttpRequest to load; setContext replaces it with the network's resolved request when
         * no response is given.
         */
        private HttpRequest uri;
        private HttpResponse response;

        public HttpRequest getUri() {
            return uri;
        }

        public void setUri(final HttpRequest uri1) {
            uri = uri1;
        }

        public HttpResponse getResponse() {
            return response;
        }

        public void setResponse(final HttpResponse response1) {
            response = response1;
        }

        /**
         * Bits tested by LoadTask: bit value 1 decides whether the task is cancelled right away or
         * after load, and bit value 2 decides whether the request is disposed after load.
         */
        private byte flags;

        public byte getFlags() {
            return flags;
        }

        public void setFlags(final byte flags1) {
            flags = flags1;
        }
    }

    public static class ListenableLoadRequest extends LoadRequest {
        /**
         * Optional listener that the second HtmlDocument constructor adds to the document's
         * listeners before loading starts.
         */
        private EventAttributes listener;

        public EventAttributes getListener() {
            return listener;
        }

        public void setListener(EventAttributes listener) {
            this.listener = listener;
        }
    }

    /**
     * Tracks one document load: it listens for load on the context's window and, when that event
     * fires, disposes the response and acts on the request's flag bits.
     */
    public static class LoadTask extends WaitableTask {
        private HtmlDocument.LoadRequest loadRequest;
        private Callback onLoadedCallback;

        public LoadTask(HtmlDocument document, final LoadRequest request) {
            setLoadRequest(request);
            // One-element arrays let onLoadedCallback reach the listener, which is created after
            // the callback itself.
            final EventHandler[] listener = new EventHandler[1];
            final EventTargetNode[] targetTemp = new EventTargetNode[1];
            // The context's window is cast to EventTargetNode; a window of any other type throws
            // ClassCastException here.
            targetTemp[0] = (EventTargetNode) document.getContext2().getWindow();
            onLoadedCallback = new Callback() {
                @Override
                public void invoke(Object eventObject) {
                    // The callback first removes the same listener object that was registered
                    // below, then cleans up.
                    targetTemp[0].removeListener("load", listener[0], false);
                    // The response is always disposed; with flags 0, neither the request disposal
                    // nor the cancel below happens.
                    request.getResponse().dispose();
                    // The byte flags is widened to int and masked to 0 to 255 before testing. Bit
                    // value 2 disposes the request: flags 2 or 3 dispose it, flags 1 does not.
                    if ((request.getFlags() & 0xFF & 2) == 2) {
                        request.getUri().dispose();
                    }
                    // With bit value 1 set, the task is cancelled here, after the load event,
                    // instead of in the constructor.
                    if ((request.getFlags() & 0xFF & 1) == 1) {
                        LoadTask.this.cancel();
                    }
                }
            };

            EventHandler listener1 = new EventHandler() {
                @Override
                public void handleEvent(Object target, Event event) {
                    LoadTask.this.onLoaded();
                }
            };
            listener[0] = listener1;
            final EventListenerOptions options = new EventListenerOptions();
            // Registered to run after native handling, the same option the document's own load and
            // readystatechange events use.
            options.setAfterNative(true);
            targetTemp[0].addListener("load", listener1, options);

            // With bit value 1 clear, the task is cancelled right away in the constructor. For
            // example, flags 2 cancels here and later, on load, disposes the response and the
            // request.
            if ((request.getFlags() & 0xFF & 1) == 0) {
                cancel();
            }
        }

        public LoadRequest getLoadRequest() {
            return loadRequest;
        }

        private void setLoadRequest(final LoadRequest value) {
            loadRequest = value;
        }

        public void onLoaded() {
            // Runs the cleanup callback; the window load listener registered in the constructor
            // calls this method.
            onLoadedCallback.invoke(this);
        }
    }
}
