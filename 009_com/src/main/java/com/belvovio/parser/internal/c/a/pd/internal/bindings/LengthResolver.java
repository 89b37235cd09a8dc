package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.filters.FeSpotLight;

/// <summary>
/// SVGFEFuncGElement document binding.
/// </summary>
public class LengthResolver extends ElementBinding<FeSpotLight>
{
    /// <summary>
    /// Creates an instance of the binding.
    /// </summary>
    /// <param name="document">The context document.</param>
    public LengthResolver(HtmlDocument document)
    {
        super(document);
    }

    /// <summary>
    /// Gets the name of the class.
    /// </summary>
    @Override
    public String getJsClassName()
    {
        // Reports the JS class name; this binding adds no members of its own.
        return "SVGFEFuncGElement";
    }

    /// <summary>
    /// Gets the name of parent class.
    /// </summary>
    @Override
    public String getParentName()
    {
        // Parent JS class name. Because defineMembers below is empty, this element exposes nothing
        // beyond what its parent chain provides.
        return "SVGComponentTransferFunctionElement";
    }

    /// <summary>
    /// Defines the members.
    /// </summary>
    /// <param name="binder">The binder.</param>
    @Override
    protected void defineMembers(MemberBinder binder)
    {
    }
}
