/*
 * Extends BaseTypeResolver so that names known to HtmlTags.Resolver are handled here first.
 * resolveAssembly wraps a resolved path in a new LoadContext, and resolveObject returns a stream
 * opened from the context's string form. When the resolver gives null, each method defers to the
 * base implementation.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.shaded.engine.pd.internal.resolution.BaseTypeResolver;

public class TypeResolver extends BaseTypeResolver {
    @Override
    public com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.LoadContext resolveAssembly(com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.LoadContext context, String name) {
        // A null path means the name is unknown to HtmlTags.Resolver, and the base resolver
        // handles it.
        String path = com.belvovio.parser.internal.html.dom.HtmlTags.Resolver.resolvePath(name);
        if (path != null) {
            return new com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.LoadContext(path);
        }
        return super.resolveAssembly(context, name);
    }

    @Override
    public Object resolveObject(com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.LoadContext context, String fullName, com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.Type request) {
        // The stream is chosen by context.toString() alone; fullName and request are used only by
        // the base fallback.
        com.belvovio.parser.internal.shaded.engine.pd.internal.ms.System.IO.Stream stream = com.belvovio.parser.internal.html.dom.HtmlTags.Resolver.openStream(context.toString());
        if (stream != null) {
            return stream;
        }
        return super.resolveObject(context, fullName, request);
    }
}
