/*
 * Base for chart render objects that belong to one ChartOwner, fixed at construction, and that
 * each carry their own Registry, created in the constructor and returned by getRegistry for
 * RegistryHolder.
 */
package com.belvovio.parser.internal.chart.render;

public abstract class ChartElement  extends com.belvovio.parser.internal.chart.render.core.RenderObject  implements RegistryHolder
{
    private final com.belvovio.parser.internal.chart.render.core.ChartOwner owner;

    public final com.belvovio.parser.internal.chart.render.core.ChartOwner getOwner()
    {
        return owner;
    }

    protected ChartElement(com.belvovio.parser.internal.chart.render.core.ChartOwner owner)
    {        
        this.owner = owner;
        registry = new Registry();
    }

    
    final Registry registry;

    @Override
    public  final Registry getRegistry()
    {
        return registry;

    }



}
