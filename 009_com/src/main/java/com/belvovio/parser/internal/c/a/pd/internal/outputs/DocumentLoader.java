/*
 * Drives the loading of a browsing context's document through its scheduler. load builds a task
 * group of three callbacks, pairs it with an error callback and registers it. The first callback
 * picks a tree builder from the parsed media type, binds it to the sink, sets the ready state to
 * interactive and queues a bubbling event. The second runs the scheduler until the document's
 * Ready flag is set, and the third queues the complete state, the load event and the Complete
 * flag. The handler field is shared: addRaw and addLines feed it input, so load's first callback
 * or extractChildren must have assigned it first.
 */
package com.belvovio.parser.internal.c.a.pd.internal.outputs;

import com.belvovio.parser.internal.c.a.pd.internal.callbacks.CallbackChains;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Condition;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.HtmlDocument2;
import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.html.dom.Document;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.events.UIEvent;
import com.belvovio.parser.internal.html.dom.svg.SvgDocument;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.parsing.Group;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.HtmlTreeBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.TreeBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.taskqueue.ExecutionContext;
import com.belvovio.parser.internal.c.a.pd.internal.taskqueue.TaskScheduler;
import com.belvovio.parser.internal.c.a.pd.internal.typing.BackgroundColorChunk;

/**
 * A class that represents a loader for a specified document.
 */

public class DocumentLoader implements RenderContext {
    /**
     * The depth.
     */
    private int depth;

    /**
     * The browsing context.
     */
    private BrowsingContext document;

    /**
     * The TreeBuilder.
     */
    private TreeBuilder handler;

    /**
     * The mediaType.
     */
    private UrlUtil mediaType;

    /**
     * Initializes a new instance of the DocumentLoader class.
     *
     * @param depth       The depth.
     * @param document    The browsing context.
     * @param contentType The content type.
     */
    public DocumentLoader(final int depth, final BrowsingContext document, final String contentType) {
        super();
        this.depth = depth;
        this.document = document;
        // The content type is parsed once here, and every type check in load compares against this
        // parsed value.
        this.mediaType = UrlUtil.parse(contentType);
    }

    /**
     * Gets the TreeBuilder.
     *
     * @return The TreeBuilder.
     */
    public TreeBuilder getHandler() {
        // Returns null until load's first callback or extractChildren has assigned a builder.
        return this.handler;
    }

    /**
     * The document is returned right after the task group is registered; the readiness changes and
     * events come from the callbacks the scheduler runs for that group.
     */
    public Document load(final OutputSink sink, final Document.LoadTask loader) {
        Document document = this.document.getDocument();

        // The scheduler comes from the document's own browsing context, which need not be the one
        // held in the field; the cast throws ClassCastException if that context is not a
        // BrowsingContext.
        final BrowsingContext doc = (BrowsingContext) document.getBrowserContext();

        TaskScheduler scheduler = doc.getScheduler();

        // attachErrorOnly pairs the task group with the error callback below, which reports the
        // failure and then rethrows it.
        final ExecutionContext task = CallbackChains.attachErrorOnly(
                doc.getScheduler().createTaskGroup(new Callback() {
                                              @Override
                                              public void accept(Object o) {
                                                  // XML, XHTML and XML application types get a Group,
                                                  // and any other type, HTML included, gets an HtmlTreeBuilder.
                                                  if (!UrlUtil.matchesType(HtmlTags.ContentType.HTML, mediaType)
                                                          && (UrlUtil.matchesType(HtmlTags.ContentType.XML, mediaType)
                                                          || UrlUtil.matchesType(HtmlTags.ContentType.XHTML, mediaType)
                                                          || UrlUtil.matchesType(HtmlTags.ContentType.XML_APPLICATION, mediaType))) {
                                                      // The HTML match is tested first, so a type that
                                                      // matched both HTML and an XML type would still take
                                                      // the HtmlTreeBuilder branch.
                                                      handler = new Group(DocumentLoader.this.document);
                                                  } else {
                                                      handler = new HtmlTreeBuilder(DocumentLoader.this.document);
                                                  }

                                                  // The sink is bound only after the choice, because
                                                  // each branch creates a fresh builder with no output
                                                  // yet.
                                                  getHandler().setOutput(sink);

                                                  // The ready state is set here, before the event
                                                  // queued below can be dispatched, so its listeners
                                                  // see interactive.
                                                  document.setReadyState("interactive");

                                                  scheduler.enqueueNew(new Callback() {
                                                      @Override
                                                      public void accept(Object o) {
                                                          // This event bubbles, cannot be cancelled and is
                                                          // dispatched on the document itself, unlike the
                                                          // later load event, which may go to the body.
                                                          final Event.EventInit init = new Event.EventInit();
                                                          init.setBubbles(true);
                                                          init.setCancelable(false);

                                                          document.dispatchEvent(Event.create(init));
                                                      }
                                                  }, 1);

                                              }
                                          }, new Callback() {
                                              @Override
                                              public void accept(Object o) {
                                                  // The scheduler runs until the document's Ready
                                                  // flag is set.
                                                  Condition isReady = new Condition() {
                                                      // The flag is read each time the condition is asked,
                                                      // so it reflects changes made by tasks the scheduler
                                                      // runs in between.
                                                      public Boolean isReady() {
                                                          return document.flags.isSet(Node.ElementFlags.Ready);
                                                      }

                                                      @Override
                                                      public Object invoke() {
                                                          // runWhile is given the negation, so it continues
                                                          // only while the Ready flag is still clear.
                                                          return !isReady();
                                                      }
                                                  };

                                                  scheduler.runWhile(isReady);
                                              }
                                          }, new Callback() {
                                              @Override
                                              public void accept(Object o) {
                                                  scheduler.enqueueNew(new Callback() {
                                                      @Override
                                                      public void accept(Object o) {
                                                          // complete is set within the same task, before the
                                                          // load event is created and dispatched.
                                                          document.setReadyState("complete");

                                                          final UIEvent.UIEventInit init = new UIEvent.UIEventInit();
                                                          init.setBubbles(true);
                                                          init.setCancelable(false);

                                                          final Event evt = UIEvent.createLoadEvent(init);

                                                          // The load event target depends on the document
                                                          // type: an HtmlDocument2 uses its body when it has
                                                          // one, an SvgDocument uses its HTML document when
                                                          // present, each falls back to itself, and any other
                                                          // document dispatches on the window of the browsing
                                                          // context held in the field.
                                                          if (BackgroundColorChunk.isInstanceOf(HtmlDocument2.class, document)) {
                                                              HtmlDocument2 d = (HtmlDocument2) document;

                                                              if (d.getBody() != null) {
                                                                  d.getBody().dispatchEvent(evt);
                                                              } else {
                                                                  d.dispatchEvent(evt);
                                                              }
                                                          } else if (BackgroundColorChunk.isInstanceOf(SvgDocument.class, document)) {
                                                              SvgDocument d = (SvgDocument) document;

                                                              if (d.getHtmlDocument() != null) {
                                                                  d.getHtmlDocument().dispatchEvent(evt);
                                                              } else {
                                                                  d.dispatchEvent(evt);
                                                              }
                                                          } else {
                                                              DocumentLoader.this.document.getWindow().dispatchEvent(evt);
                                                          }
                                                      }
                                                  }, 1);

                                                  // Loading is set at once, whereas Complete waits for
                                                  // its own queued task, which is enqueued after the
                                                  // load-event task.
                                                  document.flags.enable(Node.ElementFlags.Loading);
                                                  scheduler.enqueueNew(new Callback() {
                                                      @Override
                                                      public void accept(Object o) {
                                                          document.flags.enable(Node.ElementFlags.Complete);
                                                      }
                                                  }, 1);
                                              }
                                          }

                ), new Callback() {
                    // Reports the failure as an error event on the document, then moves the ready
                    // state through interactive to complete so it does not stay at an earlier
                    // state, and finally wraps the exception in a RuntimeException so it still
                    // propagates.
                    public void onError(Exception o) {
                        document.dispatchEvent(Event.createErrorEvent(o));

                        document.setReadyState("interactive");
                        document.setReadyState("complete");

                        throw new RuntimeException(o);
                    }

                    @Override
                    public void accept(Object o1) {
                        // The argument is cast to Exception, so any other object passed here
                        // raises a ClassCastException.
                        onError((Exception) o1);
                    }
                }
        );
        // Only registers the group; nothing in this method waits for it to run.
        scheduler.registerTask(task);
        return document;
    }

    public Node extractChildren(final OutputSink sink, final Node node, final int max) {
        // Replaces any handler set by load with a new HtmlTreeBuilder, whatever the media type, so
        // later addRaw or addLines calls feed this builder.
        handler = new HtmlTreeBuilder(document);
        // The node is converted to an HtmlElement with castTo before being handed to the builder
        // together with the sink.
        final Node instance = getHandler().createNodeAt(sink, ValueConverter.castTo(node, HtmlElement.class));

        // When the built node has no children, null is returned and node is left unchanged.
        if (instance.getFirstChild() == null) {
            return null;
        }

        // The child list is copied to an array first because appending a node moves it out of
        // instance, which would otherwise change the list while it is being iterated.
        for (Node child : instance.getChildNodes().toArray()) {
            node.appendChild(child);
        }

        // This is the first moved child only when node had no children before the call.
        return node.getFirstChild();
    }

    /**
     * Each line is passed to the handler as it stands; nothing is inserted between lines.
     */
    public void addRaw(final String... lines) {
        for (String line : lines) {
            getHandler().setInput(line);
        }
    }

    /**
     * Only trailing carriage returns are trimmed, so 'a\r\r' becomes 'a', while a leading or inner
     * '\r' is kept.
     */
    public void addLines(final String... lines) {
        for (String line : lines) {
            getHandler().setInput(StringUtils.trimEnd(line, '\r'));
        }
    }
}
