/*
 * Ties one parsed document to the services, network pipeline, task scheduler and mutation-observer
 * machinery it runs with. The constructor builds the service collection, request pipeline,
 * dispatcher and scheduler, attaches a context, suspends the scheduler and registers the instance;
 * copy makes child instances that point back to their creator through getParent. load picks the
 * HTML or XML namespace from the response media type and builds the DOM through the lazily created
 * node factory, while loadResource fetches other urls through the same network handler and caches
 * them. Changes reported through notifyChildListChange and notifyAttributeChange become records on
 * matching observer batches, and a single flag-guarded microtask hands the pending batches to the
 * scheduler. A static registry shared by every instance fans node events out to listeners, and
 * dispose tears the owned objects down in a fixed order.
 */
package com.belvovio.parser.internal.converted.library.pd.internal.html;

import com.belvovio.parser.internal.converted.library.pd.internal.collections.ResourceCollection;
import com.belvovio.parser.internal.converted.library.pd.internal.contexts.Context;
import com.belvovio.parser.internal.converted.library.pd.internal.contexts.ContextFactory;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.StringFlagSet;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.EventTargetNode;
import com.belvovio.parser.internal.converted.library.pd.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.converted.library.pd.internal.html.dom.MutationListener;
import com.belvovio.parser.internal.converted.library.pd.internal.html.dom.MutationObserver;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.html.dom.NodeFactory;
import com.belvovio.parser.internal.html.dom.events.ErrorEvent;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.dom.mutations.MutationBatch;
import com.belvovio.parser.internal.html.dom.mutations.MutationOptions;
import com.belvovio.parser.internal.html.dom.mutations.MutationRecord;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpHandler;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.RequestPipeline;
import com.belvovio.parser.internal.html.services.DomServiceType;
import com.belvovio.parser.internal.html.services.DomServices;
import com.belvovio.parser.internal.html.services.DrawingServices;
import com.belvovio.parser.internal.html.services.LayoutServices;
import com.belvovio.parser.internal.converted.library.pd.internal.html.services.OutputServices;
import com.belvovio.parser.internal.html.services.Service;
import com.belvovio.parser.internal.html.services.ServiceCollection;
import com.belvovio.parser.internal.html.services.ServiceProvider;
import com.belvovio.parser.internal.html.services.WindowServices;
import com.belvovio.parser.internal.converted.library.pd.internal.html.window.Window;
import com.belvovio.parser.internal.converted.library.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.converted.library.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.converted.library.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.converted.library.pd.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.converted.library.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.converted.library.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.converted.library.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.converted.library.pd.internal.ms.System.SystemException2;
import com.belvovio.parser.internal.bundled.engine.pd.internal.mutationrecords.MutationCollection;
import com.belvovio.parser.internal.bundled.engine.pd.internal.mutationrecords.MutationRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.DocumentLoader;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.OutputSink;
import com.belvovio.parser.internal.converted.library.pd.internal.resources.CachedResource;
import com.belvovio.parser.internal.converted.library.pd.internal.runtime.CopyField;
import com.belvovio.parser.internal.converted.library.pd.internal.runtime.TypeUtils;
import com.belvovio.parser.internal.converted.library.pd.internal.scope.ScopeFactory;
import com.belvovio.parser.internal.converted.library.pd.internal.scope.ServiceScope;
import com.belvovio.parser.internal.c.a.pd.internal.taskqueue.RequestDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.taskqueue.TaskScheduler;
import com.belvovio.parser.internal.c.a.pd.internal.script.ResourceVisitor;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a document together with its services, network handler, task
 * scheduling and mutation observers.
 */
public class HtmlDocument extends EventTargetNode implements BrowsingContext, ServiceProvider {

    /**
     * One observer for the whole class, shared by every instance; the static initializer below
     * sets it once, and no instance replaces it.
     */
    private static MutationObserver mutationObserver;

    /**
     * Static, so the double-checked lock in getWindow uses one monitor for all instances, not one
     * per document.
     */
    private static final Object lock = new Object();

    /**
     * Maps each url to the result of its first load; a failed load is stored as null, so a later
     * call for the same url returns null without another network request.
     */
    private final Dictionary<HtmlUrl, CachedResource> urlCache;

    /**
     * Contains some flags in order to manage the mutation microtask.
     */
    private final StringFlagSet flags = new MutationMicrotaskQueue();

    /**
     * Created once per instance; dispose checks its disposed and disposing state so that repeated
     * dispose calls return early.
     */
    private final ServiceScope scope = ScopeFactory.create();

    private Window window;

    private HtmlOptions options;

    private ServiceCollection services;

    private NodeFactory nodeFactory;

    private MutationCollection pendingMutations;

    private LayoutServices layoutServices;

    /**
     * Fixed at construction and never changed afterwards; copy() without an argument passes it on
     * to the child.
     */
    private int security;

    /**
     * Set only by copy on the new child, so it stays null for any instance built directly with a
     * constructor.
     */
    private HtmlDocument parentDocument;

    /**
     * Null until load or setDocument assigns it; extractChildren and the error path of the
     * microtask read it without a null check, so they need a loaded document.
     */
    private com.belvovio.parser.internal.converted.library.pd.internal.html.dom.HtmlDocument document;

    private HttpHandler httpHandler;

    private CascadeResolver cascadeResolver;

    private DomServiceType domServiceType;

    private RequestDispatcher requestDispatcher;

    private TaskScheduler taskScheduler;

    /**
     * Read by the static initializer to decide whether the registry still has to be created.
     */
    public static MutationObserver getMutationObserver() {
        return HtmlDocument.mutationObserver;
    }

    private static void setMutationObserver(MutationObserver value) {
        HtmlDocument.mutationObserver = value;
    }

    /**
     * Created in the constructor and typed to image resources; nothing else in this class reads or
     * replaces it.
     */
    private ResourceCollection<HtmlImageElement.ImageResource> imageResources;

    /**
     * Creates a new instance with the given options.
     *
     * @param options The options to pass along to initialize the instance.
     */
    public HtmlDocument(HtmlOptions options) {
        // Uses the security value held by the options, so an instance built this way has the same
        // policy as its options.
        this(options, options.getSecurity());
    }

    /**
     * Creates a new instance with the given options.
     *
     * @param options  The options to pass along to initialize the instance.
     * @param security The security policy that should be active.
     */
    public HtmlDocument(HtmlOptions options, int security) {

        this.options = options;
        // The services come from the options' service source, so getService, getDomImplementation,
        // getWindow and getLayoutServices all resolve through what the caller configured.
        this.services = new ServiceCollection(options.getServiceSource());
        this.setSecurity(security);
        // The pipeline receives this instance, so getNetwork and loadResource send requests
        // through a handler bound to this document.
        this.setHttpHandler(new RequestPipeline(this));
        this.setImageResources(new ResourceCollection<HtmlImageElement.ImageResource>(HtmlImageElement.ImageResource.class));
        this.pendingMutations = new MutationCollection();
        this.setRequestDispatcher(new RequestDispatcher(this));
        this.setTaskScheduler(new TaskScheduler(this));

        // The context is created from the options and then attached to this instance through the
        // same factory singleton.
        final Context context =
                ContextFactory.getInstance()
                              .createContext(options);

        ContextFactory.getInstance()
                      .attach(context, this);

        // The scheduler starts suspended, so microtasks queued by scheduleMicrotask are held until
        // other code resumes it.
        this.getTaskScheduler()
            .suspend();

        // Registering in the constructor puts every instance, including children made by copy, in
        // the registry; dispose removes it again.
        DocumentRegistry.register(this);

        // Assigned last, so the cache is still null while the calls above run; none of them reads
        // it.
        this.urlCache = new Dictionary<HtmlUrl, CachedResource>();
    }

    static {
        // Double-checked creation: the outer test skips the lock once the registry exists, and the
        // inner test stops a second registry from replacing the first.
        if (getMutationObserver() == null) {

            synchronized (DocumentRegistry.lock) {

                if (getMutationObserver() == null) {

                    setMutationObserver(new MutationObserverRegistry());
                    // The ResourceVisitor listener is registered once for the whole class, and the
                    // Disposable that observe returns is dropped, so the listener stays
                    // registered.
                    getMutationObserver().observe(new ResourceVisitor());
                }
            }
        }
    }

    /**
     * Creates a child instance with the same options and the current security
     * policy.
     *
     * @return The new child instance.
     */
    public HtmlDocument copy() {
        // Same policy as the parent; for a stricter child, call copy(int) instead.
        return this.copy(this.getSecurity());
    }

    /**
     * Creates a child instance with the same options and the given security
     * policy.
     *
     * @param security The desired security restrictions.
     * @return The new child instance.
     */
    public HtmlDocument copy(int security) {

        // The child shares this options object rather than getting its own, and its constructor
        // already registers it and suspends its scheduler.
        final HtmlDocument other = new HtmlDocument(this.options, security);
        // Linked after construction, so the child has no parent while its constructor runs.
        other.setParentDocument(this);
        return other;
    }

    /**
     * Gets the security policy currently active for this instance.
     */
    @Override
    public int getSecurity() {
        return this.security;
    }

    private void setSecurity(int value) {
        this.security = value;
    }

    /**
     * Gets the parent, if one has been provided (or none).
     */
    public HtmlDocument getParentDocument() {
        return this.parentDocument;
    }

    @CopyField(name = "Parent")
    private void setParentDocument(HtmlDocument value) {
        this.parentDocument = value;
    }

    /**
     * Gets the DomImplementation, creating it on first use.
     */
    @CopyField(name = "DOMImplementation")
    public NodeFactory getDomImplementation() {

        // Lazy and unlocked: two threads arriving at once may each ask DomServices for a factory,
        // and the last assignment wins.
        if (this.nodeFactory == null) {
            this.nodeFactory = this.getService(DomServices.class)
                                  .getDocument(this);
        }

        return this.nodeFactory;
    }

    /**
     * Gets the document of the browsing context.
     */
    @Override
    public com.belvovio.parser.internal.converted.library.pd.internal.html.dom.HtmlDocument getDocument() {
        return this.document;
    }

    public void setDocument(com.belvovio.parser.internal.converted.library.pd.internal.html.dom.HtmlDocument value) {
        this.document = value;
    }

    /**
     * Gets the window, creating it on first use.
     */
    @Override
    public Window getWindow() {

        // Double-checked creation under the static lock, so WindowServices is asked at most once
        // per instance even when threads race.
        if (this.window == null) {

            synchronized (this.lock) {

                if (this.window == null) {
                    this.window = this.getService(WindowServices.class)
                                      .getWindow(this);
                }
            }
        }

        return this.window;
    }

    /**
     * Gets the HttpHandler.
     */
    @Override
    public HttpHandler getNetwork() {
        return this.httpHandler;
    }

    private void setHttpHandler(HttpHandler value) {
        this.httpHandler = value;
    }

    /**
     * Gets access to the service for resolving CSS cascades.
     */
    public CascadeResolver getCascadeResolver() {
        return this.cascadeResolver;
    }

    public void setCascadeResolver(CascadeResolver value) {
        this.cascadeResolver = value;
    }

    /**
     * Gets the DOM service type.
     */
    public DomServiceType getDomServiceType() {
        return this.domServiceType;
    }

    public void setDomServiceType(DomServiceType value) {
        this.domServiceType = value;
    }

    /**
     * Gets the service scope.
     */
    public ServiceScope getServiceScope() {
        return this.scope;
    }

    /**
     * Loads the document from the given HTTP response. The content type of the
     * response decides whether the HTML or the XML namespace is used. If the
     * response was not successful, an error is thrown.
     *
     * @param response The response that contains the source.
     */
    public com.belvovio.parser.internal.converted.library.pd.internal.html.dom.HtmlDocument load(HttpResponse response) {

        // Stops before any DOM is created, so a failed response leaves the previous document in
        // place; the message carries the requested url.
        if (!response.isSuccess()) {
            throw DomExceptions.createNetworkErrorWithMessage(StringUtils.format("'{0}' could not be found.", new Object[]{response.getRequest()
                                                                                                                                   .getUrl()}));
        }

        // Only media types in the HTML content-type set give the HTML namespace; every other type,
        // including an unknown one, falls back to XML.
        final String namespace = HtmlTags.ContentType.htmlTypes.contains(response.getHeaders()
                                                                                .getContentType()
                                                                                .getMediaType())
                                 ? HtmlTags.DocumentTypes.HTML_NAMESPACE
                                 : HtmlTags.DocumentTypes.XML_NAMESPACE;

        // Replaces any earlier document without disposing it; the new one is built by the node
        // factory with the HTML tag as the root name.
        this.setDocument(this.getDomImplementation()
                             .createDocument(namespace, StringUtils.HTML_TAG, null));

        this.getDocument()
            .load(response, (byte) 3);

        // Fired on this context only after the DOM has finished loading the response, so listeners
        // see a filled document.
        this.dispatchEvent(Event.createSimpleEvent("document-created"));

        return this.getDocument();
    }

    /**
     * Parses the given text in the context of the given node.
     *
     * @param source      The context node to use.
     * @param contentType The text handed to the output sink.
     * @return The node produced by the loader.
     */
    public Node2 extractChildren(Node2 source, String contentType) {

        // The sink is named with the given text, which reaches the loader only through the sink.
        final OutputSink sink = this.getService(OutputServices.class)
                                    .createSink();
        sink.setFileName(contentType);
        // The loader is built from a second OutputServices lookup and the loaded document's
        // content type, then cast to DocumentLoader; the final 0 is passed through unchanged.
        return ((DocumentLoader) this.getService(OutputServices.class)
                                     .createLoader(this, 1, this.getDocument()
                                                                .getContentType()))
                       .extractChildren(sink, source, 0);
    }

    /**
     * Notifies about changing children.
     *
     * @param target        The target node.
     * @param added         The added nodes.
     * @param removed       The removed nodes.
     * @param previousToken The previous sibling.
     * @param nextSibling   The next sibling.
     */
    public void notifyChildListChange(Node2 target, List2<Node2> added, List2<Node2> removed, Node2 previousToken, Node2 nextSibling) {
        // Child-list records carry no attribute name, namespace or old value, only the node lists
        // and siblings.
        this.enqueueMutation("childList", target, null, null, null, added, removed, previousToken, nextSibling);
    }

    /**
     * Notifies about a changing attribute.
     *
     * @param target            The target node.
     * @param attributeName     The name of the attribute.
     * @param attributeValue    The namespace of the attribute.
     * @param attributeNewValue The old value of the attribute.
     */
    public void notifyAttributeChange(Node2 target, String attributeName, String attributeValue, String attributeNewValue) {
        // The second string is passed on as the record namespace and the third as its old value,
        // and both node lists are the shared empty list.
        this.enqueueMutation("attributes", target, attributeName, attributeValue, attributeNewValue, MutationRecord.EMPTY_NODES, MutationRecord.EMPTY_NODES, null, null);
    }

    /**
     * Enqueues a mutation record of the given type for every observer registered
     * on the target or, for subtree observers, on one of its ancestors, and
     * schedules the microtask that notifies the observers.
     *
     * @param type            The type of mutation.
     * @param target          The target of the mutation.
     * @param name            The local name of the changed attribute.
     * @param namespace       The namespace of the changed attribute.
     * @param oldValue        Optional old value.
     * @param added           Optional list of added nodes.
     * @param removed         Optional list of removed nodes.
     * @param previousSibling Optional previous sibling of the range of changed
     *                        nodes.
     * @param nextSibling     Optional next sibling of the range of changed
     *                        nodes.
     */
    public void enqueueMutation(String type, Node2 target, String name, String namespace, String oldValue, List2<Node2> added, List2<Node2> removed, Node2 previousSibling, Node2 nextSibling) {

        // Keyed by batch, so an observer reached through more than one ancestor gets a single
        // record; the value is the old value to report, or null.
        final Dictionary<MutationBatch, String> batches = new Dictionary<MutationBatch, String>();

        // Walks from the target up through each parent to the root; ancestors only count for
        // observers whose options ask for the subtree.
        for (Node2 currentNode = target; currentNode != null; currentNode = currentNode.getParentNode()) {

            Iterator iterator = currentNode.getMutationRegistry()
                                           .getRecords();

            try {
                while (iterator.hasNext()) {

                    final MutationRegistry.Record suspect = (MutationRegistry.Record) iterator.next();
                    // The options are copied before they are read, so the checks below work on a
                    // snapshot of each registration.
                    final MutationOptions data = suspect.data.copy();

                    // Skips a registration when it sits on an ancestor without subtree, when its
                    // type flag is off, or when an attribute filter exists and either the name is
                    // not in it or a namespace is given. For example, an attribute change on a
                    // child matches a parent registration only if it has subtree and attributes
                    // set.
                    if ((currentNode != target && !data.getSubtree()) || ("attributes".equals(type) && !data.getAttributes()) || ("attributes".equals(type) && data.getAttributeFilter() != null && (!data.getAttributeFilter()
                                                                                                                                                                                       .containsItem(name) || namespace != null)) || ("characterData".equals(type) && !data.getCharacterData()) || ("childList".equals(type) && !data.getChildList())) {
                        continue;
                    }

                    final MutationBatch batch = suspect.target;

                    // First match creates the entry with null, so the batch gets a record even if
                    // it never asked for the old value.
                    if (!batches.containsKey(batch)) {
                        batches.set_Item(batch, null);
                    }

                    // Old values are kept only for attribute or character-data records whose
                    // options request them; once stored, a later match for the same batch does not
                    // reset it to null.
                    if (("attributes".equals(type) && data.getAttributeOldValue()) || ("characterData".equals(type) && data.getCharacterDataOldValue())) {
                        batches.set_Item(batch, oldValue);
                    }
                }
            } finally {
                // Disposes the iterator when it is Disposable, even if a registration check
                // throws.
                if (TypeUtils.isInstanceOf(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
        }

        Iterator enumerator = batches.getEnumerator();

        try {
            while (enumerator.hasNext()) {

                final KeyValuePair<MutationBatch, String> entry = (KeyValuePair<MutationBatch, String>) enumerator.next();
                // Every batch gets its own record with the same type, target, nodes and siblings;
                // only the old value differs between batches.
                final MutationRecord record = new MutationRecord(type, target, added, removed, previousSibling, nextSibling, name, namespace, entry.getValue());
                entry.getKey()
                     .addRecord(record);
            }
        } finally {
            if (TypeUtils.isInstanceOf(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }

        // Runs even when no batch matched, but scheduleMicrotask only queues work when the flag is
        // clear.
        this.scheduleMicrotask();
    }

    /*
     * Queues at most one microtask at a time; when it runs, each pending
     * observer batch is handed to the scheduler, and errors are reported as
     * error events on the document.
     */
    private void scheduleMicrotask() {

        // While a microtask is queued, later mutations add their records and return here, so a
        // burst of changes is delivered by one callback.
        if (this.flags.isSet(MutationMicrotaskQueue.COMPOUND_MICROTASK_FLAG)) {
            return;
        }

        // Set before enqueueing, so a mutation raised while enqueueNew runs still sees the flag
        // and does not queue a second task.
        this.flags.enable(MutationMicrotaskQueue.COMPOUND_MICROTASK_FLAG);
        this.getTaskScheduler()
            .enqueueNew(new Callback() {
                @Override
                public void execute(Object context) {

                    // Cleared first, so mutations raised while the batches run schedule a fresh
                    // microtask instead of being missed.
                    flags.disable(MutationMicrotaskQueue.COMPOUND_MICROTASK_FLAG);

                    // The pending batches are read when the microtask runs, not when it was
                    // queued.
                    Iterator enumerator = new Future2<>(pendingMutations).getEnumerator();

                    try {
                        while (enumerator.hasNext()) {

                            MutationBatch batch = (MutationBatch) enumerator.next();
                            // The one-element array holds the batch for the inner callback below.
                            MutationBatch[] batches = new MutationBatch[]{batch};

                            getTaskScheduler()
                                .submitNew(new Callback() {
                                    @Override
                                    public void execute(Object param0) {
                                        // Each batch runs in its own submitted callback, so one
                                        // failing batch does not stop the others.
                                        try {
                                            batches[0].invoke();
                                        } catch (SystemException2 e) {
                                            // Only SystemException2 becomes an ErrorEvent on the
                                            // loaded document; any other exception leaves the
                                            // callback unhandled.
                                            getDocument()
                                                .dispatchEvent(new ErrorEvent(e));
                                        }
                                    }
                                });
                        }
                    } finally {
                        if (TypeUtils.isInstanceOf(enumerator, Disposable.class)) {
                            ((Disposable) enumerator).dispose();
                        }
                    }
                }
            }, 2);
    }

    /**
     * Updates the value of an attribute, if the element has it.
     *
     * @param element   The main element to use.
     * @param attribute The name of the attribute.
     * @param value     The new value of the attribute.
     */
    public void updateAttributeValue(Node2 element, String attribute, String value) {

        // An attribute with no listener entry on the element is ignored, so this never adds one.
        if (element.listeners.containsKey(attribute)) {
            element.listeners.get(attribute)
                             .setValue(value);
        }
    }

    /**
     * Loads a resource from the given url through the network handler. Results
     * are cached per url; a failed load is cached as null.
     *
     * @param url The location to load.
     * @return The loaded resource, or null.
     */
    public CachedResource loadResource(HtmlUrl url) {

        // One-slot array that tryGetValue fills when the url is already cached.
        final CachedResource[] cachedValue = new CachedResource[]{null};

        // A cached null is still a hit, so a url that failed once is not requested again.
        if (this.urlCache.tryGetValue(url, cachedValue)) {
            return cachedValue[0];
        }

        CachedResource resource = null;

        HttpRequest request = new HttpRequest(url);

        try {
            HttpResponse response = this.getNetwork()
                                        .handle(request);

            try {
                if (response.isSuccess()) {

                    resource = new CachedResource(response.getHeaders()
                                                          .getContentType()
                                                          .getMediaType(), response.getBody()
                                                                                   .getBytes());
                }

                // Stores the result on success and on failure alike, but not when handle throws,
                // so an exception leaves the url uncached and the next call tries again.
                this.urlCache.addItem(url, resource);
            } finally {
                // The response and the request are disposed in nested finally blocks, so both are
                // released even when reading the body throws.
                if (response != null)
                    response.dispose();
            }
        } finally {
            if (request != null)
                request.dispose();
        }

        return resource;
    }

    /**
     * Gets the layout services, if any.
     */
    public LayoutServices getLayoutServices() {

        // Cached only when the lookup gives a non-null service; a null result is looked up again
        // on the next call.
        if (this.layoutServices == null) {
            // Asks for DrawingServices and casts the result to LayoutServices, so the registered
            // drawing service must also be a LayoutServices.
            this.layoutServices = (LayoutServices) this.getService(DrawingServices.class);
        }

        return this.layoutServices;
    }

    @Override
    public <TService extends Service> TService getService(Class<TService> type) {
        // Every lazy getter in this class resolves through this call, so anything registered
        // before their first use is what they return.
        return this.services.getService(type);
    }

    @Override
    public <TService extends Service> void register(TService service, Class<TService> type) {
        // Registering after a lazy getter has already cached its value does not change that value.
        this.services.register(service, type);
    }

    public RequestDispatcher getRequestDispatcher() {
        return this.requestDispatcher;
    }

    private void setRequestDispatcher(RequestDispatcher value) {
        this.requestDispatcher = value;
    }

    public TaskScheduler getTaskScheduler() {
        return this.taskScheduler;
    }

    private void setTaskScheduler(TaskScheduler value) {
        this.taskScheduler = value;
    }

    public ResourceCollection<HtmlImageElement.ImageResource> getImageResources() {
        return this.imageResources;
    }

    private void setImageResources(ResourceCollection<HtmlImageElement.ImageResource> value) {
        this.imageResources = value;
    }

    /**
     * Tears down the owned objects in order: registry entry, document, window, pending mutations,
     * dispatcher, options, services, network handler, then scheduler.
     */
    @Override
    protected void dispose(boolean disposing) {

        if (disposing) {

            // A second call, or one made while teardown is in progress, returns at once and also
            // skips super.dispose.
            if (this.scope.isDisposed() || this.scope.isDisposing()) {
                return;
            }

            // A scope handle is held for the whole teardown and released in the finally block,
            // even if a dispose call throws.
            final Disposable scopeHandle = this.scope.acquire(com.belvovio.parser.internal.converted.library.pd.internal.html.dom.HtmlDocument.class);

            try {

                // Removed from the registry first, before any owned object is disposed.
                DocumentRegistry.unregister(this);

                // Each owned object is disposed and its field cleared, so getters called
                // afterwards return null.
                if (this.getDocument() != null) {

                    this.getDocument()
                        .dispose();

                    this.setDocument((com.belvovio.parser.internal.converted.library.pd.internal.html.dom.HtmlDocument) null);
                }

                // The window field is used directly, so a window never created through getWindow
                // is not created here just to be disposed.
                if (this.window != null) {
                    this.window.dispose();
                    this.window = null;
                }

                if (this.pendingMutations != null) {

                    this.pendingMutations.clear();
                    this.pendingMutations = null;
                }

                if (this.getRequestDispatcher() != null) {

                    this.getRequestDispatcher()
                        .dispose();

                    this.setRequestDispatcher((RequestDispatcher) null);
                }

                // After this, copy would pass null options to the new instance's constructor.
                this.options = null;

                if (this.services != null) {

                    this.services.dispose();
                    this.services = null;
                }

                if (this.getNetwork() != null) {

                    this.getNetwork()
                        .dispose();

                    this.setHttpHandler((HttpHandler) null);
                }

                if (this.getTaskScheduler() != null) {

                    this.getTaskScheduler()
                        .dispose();

                    this.setTaskScheduler((TaskScheduler) null);
                }
            } finally {
                if (scopeHandle != null)
                    scopeHandle.dispose();
            }
        }

        // Runs on the first call with disposing true and whenever disposing is false.
        super.dispose(disposing);
    }

    /**
     * Gets the parent context, if any.
     */
    @Override
    public BrowsingContext getParent() {
        // Null for an instance built directly with a constructor, since only copy sets the parent.
        return this.getParentDocument();
    }

    /**
     * Flag set with a single named flag, used to record that a mutation microtask is already
     * queued.
     */
    private static class MutationMicrotaskQueue extends StringFlagSet {

        /**
         * Index that the shared string table hands back for the flag name; it is assigned once
         * when the class is initialised.
         */
        public static final int COMPOUND_MICROTASK_FLAG;

        private static AtomicReference<StringTable> tableRef =
                new AtomicReference(null);

        static {

            // Built once per class load, so every instance shares this one table and the same flag
            // index.
            final StringTable table = new StringTable();
            COMPOUND_MICROTASK_FLAG = table.add("MUTATION_OBSERVER_COMPOUND_MICROTASK_QUEUED");
            tableRef.set(table);
        }

        /**
         * Each instance gets its own flag state but uses the shared table.
         */
        public MutationMicrotaskQueue() {
            super(tableRef.get());
        }
    }

    /**
     * Keeps a list of listener handles and passes each node event to every handle whose listener
     * is still set.
     */
    private static class MutationObserverRegistry implements MutationObserver {

        /**
         * Handles stay in this list until their dispose removes them.
         */
        private final Future2<ObserverHandle> observers =
                new Future2<ObserverHandle>();

        /**
         * The returned handle is the only way to stop delivery; disposing it removes this
         * registration.
         */
        @Override
        public Disposable observe(MutationListener listener) {

            final ObserverHandle registration = new ObserverHandle(this, listener);
            this.observers.addItem(registration);
            return registration;
        }

        /**
         * Called only by a handle's dispose.
         */
        private void removeHandle(ObserverHandle handle) {
            this.observers.removeItem(handle);
        }

        @Override
        public void onNodeInserted(Node2 parent, Node2 child) {

            Iterator enumerator = this.observers.getEnumerator();

            try {
                while (enumerator.hasNext()) {

                    final ObserverHandle observer = (ObserverHandle) enumerator.next();

                    // A handle whose listener has been cleared is skipped, so delivery stops at
                    // once when dispose runs.
                    if (observer.getListener() != null) {
                        observer.getListener()
                                .onNodeInserted(parent, child);
                    }
                }
            } finally {
                if (TypeUtils.isInstanceOf(enumerator, Disposable.class)) {
                    ((Disposable) enumerator).dispose();
                }
            }
        }

        /**
         * Same delivery pattern as onNodeInserted, with only the removed child passed on.
         */
        @Override
        public void onNodeRemoved(Node2 child) {

            Iterator enumerator = this.observers.getEnumerator();

            try {
                while (enumerator.hasNext()) {

                    final ObserverHandle observer = (ObserverHandle) enumerator.next();

                    if (observer.getListener() != null) {
                        observer.getListener()
                                .onNodeRemoved(child);
                    }
                }
            } finally {
                if (TypeUtils.isInstanceOf(enumerator, Disposable.class)) {
                    ((Disposable) enumerator).dispose();
                }
            }
        }

        /**
         * Passes on the source, the target, the old document and the deep flag unchanged.
         */
        @Override
        public void onNodeAdopted(Node2 source, Node2 target, com.belvovio.parser.internal.converted.library.pd.internal.html.dom.HtmlDocument oldDocument, boolean deep) {

            Iterator enumerator = this.observers.getEnumerator();

            try {
                while (enumerator.hasNext()) {

                    final ObserverHandle observer = (ObserverHandle) enumerator.next();

                    if (observer.getListener() != null) {
                        observer.getListener()
                                .onNodeAdopted(source, target, oldDocument, deep);
                    }
                }
            } finally {
                if (TypeUtils.isInstanceOf(enumerator, Disposable.class)) {
                    ((Disposable) enumerator).dispose();
                }
            }
        }

        /**
         * Passes on the imported node and the document it came from.
         */
        @Override
        public void onNodeImported(Node2 source, com.belvovio.parser.internal.converted.library.pd.internal.html.dom.HtmlDocument originalDocument) {

            Iterator enumerator = this.observers.getEnumerator();

            try {
                while (enumerator.hasNext()) {

                    final ObserverHandle observer = (ObserverHandle) enumerator.next();

                    if (observer.getListener() != null) {
                        observer.getListener()
                                .onNodeImported(source, originalDocument);
                    }
                }
            } finally {
                if (TypeUtils.isInstanceOf(enumerator, Disposable.class)) {
                    ((Disposable) enumerator).dispose();
                }
            }
        }

        /**
         * Passes the element, attribute name, namespace and both values to each live listener.
         */
        @Override
        public void onAttributeChanged(HtmlElement element, String name, String namespace, String oldValue, String newValue) {

            Iterator enumerator = this.observers.getEnumerator();

            try {
                while (enumerator.hasNext()) {

                    final ObserverHandle observer = (ObserverHandle) enumerator.next();

                    if (observer.getListener() != null) {
                        observer.getListener()
                                .onAttributeChanged(element, name, namespace, oldValue, newValue);
                    }
                }
            } finally {
                if (TypeUtils.isInstanceOf(enumerator, Disposable.class)) {
                    ((Disposable) enumerator).dispose();
                }
            }
        }

        /**
         * Passes the changed node to each live listener.
         */
        @Override
        public void onCharacterDataChanged(Node2 textNode) {

            Iterator enumerator = this.observers.getEnumerator();

            try {
                while (enumerator.hasNext()) {

                    final ObserverHandle observer = (ObserverHandle) enumerator.next();

                    if (observer.getListener() != null) {
                        observer.getListener()
                                .onCharacterDataChanged(textNode);
                    }
                }
            } finally {
                if (TypeUtils.isInstanceOf(enumerator, Disposable.class)) {
                    ((Disposable) enumerator).dispose();
                }
            }
        }

        /**
         * Registration handle; disposing it clears the listener and removes the handle from its
         * registry.
         */
        private static final class ObserverHandle implements Disposable {

            /**
             * Cleared after removal, so the handle no longer points at the registry.
             */
            private MutationObserverRegistry registry;

            /**
             * Atomic so that a second dispose, even from another thread, sees null and does
             * nothing.
             */
            private AtomicReference<MutationListener> listener =
                    new AtomicReference<MutationListener>();

            public ObserverHandle(MutationObserverRegistry registry, MutationListener listener) {

                this.registry = registry;
                this.listener.set(listener);
            }

            @Override
            public void dispose() {

                // getAndSet lets only the first dispose call get past this check; every later call
                // sees null and returns.
                if ((MutationListener) this.listener.getAndSet(null) == null) {
                    return;
                }

                // Removal happens after the listener is cleared, so an event fired in between
                // skips this handle.
                this.registry.removeHandle(this);
                this.registry = null;
            }

            /**
             * Null once disposed; the registry tests this before each delivery.
             */
            public MutationListener getListener() {
                return this.listener.get();
            }
        }
    }
}
