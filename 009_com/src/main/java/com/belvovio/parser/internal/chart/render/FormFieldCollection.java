package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;

/// <summary>
/// Provides access to individual form fields.
    /// </summary>
public interface FormFieldCollection extends CacheCollection<FormField>
{
    /// <summary>
/// Gets the form field at the specified index within the collection.
/// </summary>
    FormField getFieldAt(int index);

    /// <summary>
/// Gets the total number of form fields available in the collection.
    /// </summary>
    int getCount();

    /// <summary>
/// Adds the specified form field to the collection.
    /// </summary>
    void addField(FormField field);

    /// <summary>
/// Gets the index of the specified form field within the collection.
    /// </summary>
    int indexOfField(FormField field);

    /// <summary>
/// Removes all form fields from the collection.
    /// </summary>
    void clear();

    /// <summary>
/// Indicates whether the collection contains the specified item.
    /// </summary>
    boolean containsField(FormField item);

    /// <summary>
/// Removes the specified item from the collection.
    /// </summary>
    boolean removeItem(FormField item);
}
