/*
 * Empty abstract base type for filter option classes.
 */
package com.belvovio.parser.internal.graphics.filters.filteroptions;

public abstract class FilterOptions
{
}
