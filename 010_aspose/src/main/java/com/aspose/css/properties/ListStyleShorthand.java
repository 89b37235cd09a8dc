/*
 * Splits a list-style shorthand value into its three longhands. It asks the resolver for the type,
 * position and image readers and takes each one's keyword map. It then sorts the value's sibling
 * tokens into one list per longhand, by token type code and, for identifiers, by which maps
 * contain the name. Each list is passed to writeList with the same important flag.
 */
package com.aspose.css.properties;

import com.aspose.pf4dd765c.css.LexicalUnit;
import com.aspose.pf4dd765c.css.StyleWriter;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.readers.NullableReader;
import com.aspose.css.handlers.readers.PropertyWriter;
import com.aspose.css.handlers.readers.ReferenceReader;
import com.aspose.accessors.JavaToken;
import com.aspose.css.util.KeywordMap;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class ListStyleShorthand extends PropertyWriter {

    public ListStyleShorthand() {
    }

    @Override
    public String getName() {
        return "list-style";
    }

    @Override
    public JavaToken getValueType() {
        return JavaToken.LIST_STYLE;
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @Override
    public void writeProperties(StyleResolver resolver, StyleWriter writer, Token value, boolean important) {
        // The casts expect the resolver to hold NullableReader instances for type and position and
        // a ReferenceReader for image, matching what ListStyleTypeProperty,
        // ListStylePositionProperty and ListStyleImageProperty extend.
        KeywordMap type = ((NullableReader) resolver.itemByKey(JavaToken.LIST_STYLE_TYPE)).newReader();
        KeywordMap position = ((NullableReader) resolver.itemByKey(JavaToken.LIST_STYLE_POSITION)).newReader();
        KeywordMap image = ((ReferenceReader) resolver.itemByKey(JavaToken.LIST_STYLE_IMAGE)).newReader();
        List fromType = new List();
        List fromPosition = new List();
        List fromImage = new List();
        for (Token item : LexicalUnit.detachSiblings(value)) {
            // type code 12 goes to every longhand, 24 and 36 only to the image
            switch (item.getType()) {
                case 12:
                    fromType.addItem(item);
                    fromPosition.addItem(item);
                    fromImage.addItem(item);
                    break;

                case 24:
                case 36:
                    fromImage.addItem(item);
                    break;

                // An identifier may go to several longhands. With the maps shown, square reaches
                // only type, inside only position, and none reaches both type and image. A name
                // found in no map is dropped, as are tokens with type codes not listed.
                case 35: {
                    String name = StringHelper.normalize(item.getText());
                    if (type.get(name) != null) {
                        fromType.addItem(item);
                    }
                    if (position.get(name) != null) {
                        fromPosition.addItem(item);
                    }
                    if (image.get(name) != null) {
                        fromImage.addItem(item);
                    }
                    break;
                }
            }
        }
        // All three writes happen in type, position, image order, even when a list is empty.
        writeList(writer, "list-style-type", fromType, important);
        writeList(writer, "list-style-position", fromPosition, important);
        writeList(writer, "list-style-image", fromImage, important);
    }
}
