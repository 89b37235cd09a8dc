package com.aspose.email;

/// Provides a property to store categories comma delimited in one string.
/// 
final class CategoriesProperty extends VProperty {
    private StringList categories;

    /// Initializes a new instance of the CategoriesProperty class.
    /// 
    public CategoriesProperty() {
        super("CATEGORIES");
        categories = new StringList();
    }

    /// Initializes a new instance of the CategoriesProperty class with the specified string.
    /// 
    /// <param name="value">Comma delimited list of categories.</param>
    public CategoriesProperty(String value) {
        super("CATEGORIES");
        setCategories(value);
    }

    /// Initializes a new instance of the CategoriesProperty class with the specified string.
    /// 
    /// <param name="parameters">Parameters for the property.</param>
    /// <param name="value">Comma delimited list of categories.</param>
    public CategoriesProperty(ParameterList parameters, String value) {
        super("CATEGORIES", parameters);
        setCategories(value);
    }

    // Sets the categories from the input string.
    private void setCategories(String value) {
        categories = new StringList(value);
    }

    /// Gets the categories as a string.
    /// 
    @Override
    final String getValue() {
        {
            return categories.toString();
        }
    }
}
