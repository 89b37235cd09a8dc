/*
 * A mutable header name and value pair, with public fields.
 */
package com.aspose.email;

class HeaderNameValue {

    public String name;
    public String value;
}
