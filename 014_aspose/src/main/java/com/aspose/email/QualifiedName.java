/*
 * Formats a named block of properties as a begin line of beginPrefix, ':' and the name, then the
 * property list, then a matching end line with endPrefix. ContentLine.EMPTY follows both name
 * lines.
 */
package com.aspose.email;

class QualifiedName extends PropertyId {
    public QualifiedName() {
        super(QUALIFIED_NAME_TYPE);
    }

    
    public QualifiedName(PropertyList list) {
        super(QUALIFIED_NAME_TYPE, list);
    }

    
    @Override
    public String toString() {
        com.aspose.email.internal.text.TextBuilder result = new com.aspose.email.internal.text.TextBuilder();
        result.append(beginPrefix);
        result.append(':');
        result.append(getName());
        result.append(ContentLine.EMPTY);
        result.append(this.getPropertyList());
        result.append(endPrefix);
        result.append(':');
        result.append(this.getName());
        result.append(ContentLine.EMPTY);
        return result.toString();
    }
}
