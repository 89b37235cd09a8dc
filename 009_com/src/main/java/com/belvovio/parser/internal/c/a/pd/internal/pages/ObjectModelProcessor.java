/*
 * Builds the scripting context of a document from the bindings held by the document's resource
 * loader. createScriptContext puts a DomNameExtensions binding and then every ScriptBinding from
 * that loader's object collection into one ScriptScope. It registers the resulting ScriptContext
 * as the document's DomServiceType, and only after that adds the binding for the default view.
 * createPropertyKey and the nested ScriptContext then answer lookups, key creation and bind calls
 * through that shared scope.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pages;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.ScriptBinding;
import com.belvovio.parser.internal.c.a.pd.internal.common.ValueConverter;
import com.belvovio.parser.internal.names.dom.DomNameExtensions;
import com.belvovio.parser.internal.names.dom.ItemResolver;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.collections.IndexedAccess;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.services.DomServiceType;
import com.belvovio.parser.internal.html.services.DomTypeNameRegistry;
import com.belvovio.parser.internal.html.services.ResourceLoader;
import com.belvovio.parser.internal.html.services.ServiceBase;
import com.belvovio.parser.internal.html.services.TiffRgbFrame;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.scripting.PropertyKey;
import com.belvovio.parser.internal.c.a.pd.internal.scripting.PropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.scripting.ScriptScope;
import com.belvovio.parser.internal.c.a.pd.internal.scripting.ValueResolver;
import com.belvovio.parser.internal.c.a.pd.internal.l29v.ElementWrapper;

import java.util.Iterator;

/**
 * Supplies the scripting objects of a document.
 */
public class ObjectModelProcessor extends ServiceBase implements ResourceLoader {
    /**
     * Bindings that createScriptContext copies into each new scope when this object is the
     * ResourceLoader registered on the document.
     */
    private Future2<ScriptBinding> objectCollection;
    private TiffRgbFrame scriptFactory;

    public ObjectModelProcessor() {
        setObjectCollection(new Future2<ScriptBinding>());
        setScriptFactory(new DomTypeNameRegistry());
    }

    @Override
    public Future2<ScriptBinding> getObjectCollection() {
        return objectCollection;
    }

    private void setObjectCollection(Future2<ScriptBinding> value) {
        objectCollection = value;
    }

    @Override
    public DomServiceType createScriptContext(HtmlDocument document) {
        ScriptScope scope = new ScriptScope();
        scope.add(new DomNameExtensions(document));
        // The collection comes from whatever ResourceLoader the document has registered, not from
        // this object's field, and its iteration order sets the order of the add calls after
        // DomNameExtensions.
        Iterator iterator = document.getService(ResourceLoader.class).getObjectCollection().getIterator();
        try {
            while (iterator.hasNext())
                scope.add((ScriptBinding) iterator.next());
        } finally {
            // Disposal sits in finally and runs only when the iterator implements Disposable, so a
            // binding that fails its cast still leaves the iterator released.
            if (ValueConverter.isInstanceOf(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }
        // The context is registered before the default view is wrapped; the view binding then goes
        // into the same scope object, so the registered context sees it too.
        ScriptContext context = new ScriptContext(scope, document);
        document.registerService(context, DomServiceType.class);
        scope.add(ElementWrapper.wrap(
                (EventDispatcher) document.getDefaultView(),
                document)
                .getBinding());
        return context;
    }

    @Override
    public PropertyKey createPropertyKey(BrowsingContext context, String identifier) {
        // Relies on a DomServiceType already registered on the browsing context, such as the one
        // createScriptContext adds; for a ScriptContext this becomes
        // ScriptScope.toKey(identifier).
        return context.getService(DomServiceType.class).createKey(identifier);
    }

    @Override
    public TiffRgbFrame getScriptFactory() {
        return scriptFactory;
    }

    private void setScriptFactory(TiffRgbFrame value) {
        this.scriptFactory = value;
    }

    /**
     * Scripting service for one document: every lookup and bind goes to the scope it was built
     * with, and the document is used only to build item resolvers.
     */
    private static class ScriptContext extends ServiceBase implements DomServiceType {
        private ScriptScope scope;
        private HtmlDocument document;

        public ScriptContext(ScriptScope scope, HtmlDocument document) {
            this.scope = scope;
            this.document = document;
        }

        @Override
        public PropertyValue getProperty(EventDispatcher dispatcher, String name) {
            return scope.resolve(dispatcher, name);
        }

        @Override
        public <T extends IndexedAccess<TR>, TR> ValueResolver createResolver() {
            return new ItemResolver<>(document);
        }

        @Override
        public PropertyKey createKey(String name) {
            return ScriptScope.toKey(name);
        }

        @Override
        public void bind(PropertyValue thisVar, PropertyValue... scripts) {
            scope.bind(thisVar, scripts);
        }

        @Override
        public Object getValue(PropertyKey key) {
            // A missing key yields null rather than an error; a found entry is unwrapped to its
            // raw value.
            PropertyValue value = scope.lookup(key);
            if (value != null)
                return value.getValue();
            return null;
        }

        @Override
        public Object getValueByName(String key) {
            // Same as getValue, except the scope is searched by name instead of by a prebuilt key.
            PropertyValue value = scope.lookupByName(key);
            if (value != null)
                return value.getValue();
            return null;
        }

        @Override
        protected void disposeInternal(boolean disposing) {
            // The scope and document references are dropped only on explicit disposal, before the
            // base class runs its own disposal.
            if (disposing) {
                document = null;
                scope = null;
            }
            super.disposeInternal(disposing);
        }
    }
}
