package com.aspose.email;

/// Provides a property to store categories comma delimited in one string.
/// 
final class CategoriesProperty extends CalendarProperty {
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
        setValue(value);
    }

    /// Initializes a new instance of the CategoriesProperty class with the specified string.
    /// 
    /// <param name="parameters">Parameters for the property.</param>
    /// <param name="value">Comma delimited list of categories.</param>
    public CategoriesProperty(AddressAttributes parameters, String value) {
        super("CATEGORIES", parameters);
        setValue(value);
    }

    // Sets the categories from the input string.
    protected void setValue(String value) {
        categories = new StringList(value);
    }

    /// Gets the categories as a string.
    /// 
    @Override
    protected String getValue() {
        {
            return categories.toString();
        }
    }
}
