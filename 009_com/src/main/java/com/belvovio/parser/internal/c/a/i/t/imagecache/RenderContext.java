/*
 * Holds one image cache and one render function declared as Render for a single output. buildHtml
 * combines them into the script, so images must be registered before it is called.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecache;

import com.belvovio.parser.internal.c.a.i.t.image.FunctionDeclaration;

public class RenderContext {
    private ScriptPlaceholder styleState = new ScriptPlaceholder();
    private ImageCache imageCache = new ImageCache();
    private FunctionDeclaration renderFunction = new FunctionDeclaration("Render");

    public final ImageCache getImageCache() {
        return this.imageCache;
    }

    public final FunctionDeclaration getRenderFunction() {
        return this.renderFunction;
    }

    public final String buildHtml() {
        return HtmlScriptBuilder.buildScript(this.imageCache, this.renderFunction);
    }
}
