/*
 * Declares a Service that gives a DomServiceType for an HtmlDocument, resolves a StyleValue from a
 * BrowsingContext and a type string, and returns script bindings wrapped in a Future2 along with a
 * NameProvider.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.ScriptBinding;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.scripting.StyleValue;

public interface ResourceLoader extends Service
{

    DomServiceType getDomServiceType(final HtmlDocument hdoc);

    StyleValue resolve(BrowsingContext ctx, String type);

    Future2<ScriptBinding> getScriptBindings();

    NameProvider getNameProvider();
}
