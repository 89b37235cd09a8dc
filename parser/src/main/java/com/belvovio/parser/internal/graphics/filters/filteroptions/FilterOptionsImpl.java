/*
 * Concrete subclass of the abstract filter options that adds no members.
 */
package com.belvovio.parser.internal.graphics.filters.filteroptions;

public class FilterOptionsImpl extends FilterOptions
{
}
