/*
 * List header typed as TYPED_LIST_HEADER, built empty, from an existing header list, or by parsing
 * the given name text into its value.
 */
package com.aspose.email;

class TypedListHeader extends ListHeader {


    public TypedListHeader() {

        super(TYPED_LIST_HEADER);

    }

    public TypedListHeader(HeaderCollection2 parentCollection, String name) {

        super(TYPED_LIST_HEADER, parentCollection);

        parseValue(name);

    }

    public TypedListHeader(HeaderList headerList) {

        super(TYPED_LIST_HEADER, headerList);

    }


}
