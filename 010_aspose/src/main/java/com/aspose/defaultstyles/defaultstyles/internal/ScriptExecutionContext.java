/*
 * Tracks the active script execution state on a static stack. Each constructor call pushes the new
 * context, getCurrent peeks at the top, and dispose pops it. Contexts therefore nest, and they
 * must be disposed in the reverse order of construction or dispose throws. Each context carries
 * the settings and callback objects, which are required, an optional host, and a current element
 * that callers set. The stack is a single static field shared by all instances.
 */
package com.aspose.defaultstyles.defaultstyles.internal;

import com.aspose.common.ScriptHost;
import com.aspose.defaultstyles.FontRegistry;
import com.aspose.defaultstyles.EntityMapper;
import com.aspose.html.internal.HtmlElement;
import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.internal.convert.ColorPaint;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.internal.convert.InvalidOperationException;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class ScriptExecutionContext implements DeepCloneable2 {
    public static final String APPLICATION_ECMASCRIPT = "application/ecmascript";
    public static final String APPLICATION_JAVASCRIPT = "application/javascript";
    public static final String TEXT_ECMASCRIPT = "text/ecmascript";
    public static final String TEXT_JAVASCRIPT = "text/javascript";
    @ColorPaint
    static Stack<ScriptExecutionContext> contexts;
    private final FontRegistry settings;
    private final EntityMapper callback;
    private final ScriptHost host;
    private HtmlElement currentElement;

    /**
     * Tests the type against text/javascript first, then the other three JavaScript and ECMAScript
     * media type constants, using StringHelper.matchesPrefix. It returns true at the first match
     * and false when none matches.
     */
    public static boolean isScriptType(String type) {
        if (StringHelper.matchesPrefix(type, TEXT_JAVASCRIPT, (short) 5)) {
            return true;
        } else if (StringHelper.matchesPrefix(type, APPLICATION_JAVASCRIPT, (short) 5)) {
            return true;
        } else if (StringHelper.matchesPrefix(type, TEXT_ECMASCRIPT, (short) 5)) {
            return true;
        } else if (StringHelper.matchesPrefix(type, APPLICATION_ECMASCRIPT, (short) 5)) {
            return true;
        } else {
            return false;
        }
    }

    // Returns the innermost active context, or null when none is active.
    public static ScriptExecutionContext getCurrent() {
        if (contexts == null) {
            contexts = new Stack<ScriptExecutionContext>();
        }
        return contexts.size() == 0 ? null : contexts.peek();
    }

    public ScriptExecutionContext(FontRegistry settings, EntityMapper callback, ScriptHost host) {
        if (settings == null) {
            throw new ArgumentNullException3("settings");
        }
        if (callback == null) {
            throw new ArgumentNullException3("callback");
        }
        this.settings = settings;
        this.callback = callback;
        // host is not null-checked, so getHost may return null.
        this.host = host;
        if (contexts == null) {
            contexts = new Stack<ScriptExecutionContext>();
        }
        // Pushing here makes the new context the one getCurrent returns until it is disposed.
        contexts.push(this);
    }

    public FontRegistry getSettings() {
        return settings;
    }

    public EntityMapper getCallback() {
        return callback;
    }

    public HtmlElement getCurrentElement() {
        return currentElement;
    }

    public void setCurrentElement(HtmlElement value) {
        currentElement = value;
    }

    public ScriptHost getHost() {
        return host;
    }

    @Override
    public void dispose() {
        // The top entry is popped before the comparison, so it is already off the stack when the
        // check fails and the exception is thrown.
        if (!NumberComparer.isEqual(contexts.pop(), this)) {
            throw new InvalidOperationException("ScriptExecutionContext stack is broken!");
        }
    }
}
