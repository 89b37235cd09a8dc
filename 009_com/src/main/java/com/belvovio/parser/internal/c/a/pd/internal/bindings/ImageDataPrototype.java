/*
 * Exposes an ImageData object to script as a class named ImageData with three properties: width,
 * height and data. registerProperties gives the binder one getter delegate per property. Each
 * anonymous Func1 casts the untyped receiver in invoke and passes it to a private reader. The
 * width and height readers box the current number and wrap it again on every read. The data reader
 * wraps the data once and keeps that wrapper in the object's own property cache under the key
 * "data", so every later read of data on the same object returns that stored wrapper.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bindings;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.binding.MemberBinder;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.vendor.impl.pd.internal.html.dom.canvas.ImageData;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.values.DataPropertyValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.PropertyValue;

/**
 * Represents the binding for ImageData.
 */
public class ImageDataPrototype extends ElementBinding<ImageData> {
    /**
     * Creates an instance of the class ImageDataPrototype.
     *
     * @param document The document associated with the prototype.
     */
    public ImageDataPrototype(HtmlDocument document) {
        super(document);
    }

    @Override
    public String getJsClassName() {
        return "ImageData";
    }

    /**
     * Registers bindable properties.
     *
     * @param binder The member binder.
     */
    @Override
    protected void registerProperties(MemberBinder binder) {
        // Each getter is registered with the argument 1 and a null last argument. invoke casts the
        // receiver to ImageData, so a receiver of any other type throws ClassCastException before
        // any reader runs.
        binder.addIndexedProperty("width", 1, new Func1() {
            public PropertyValue apply(ImageData obj) {
                return readWidth(obj);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((ImageData) obj);
            }
        }, null);
        binder.addIndexedProperty("height", 1, new Func1() {
            public PropertyValue apply(ImageData obj) {
                return readHeight(obj);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((ImageData) obj);
            }
        }, null);
        binder.addIndexedProperty("data", 1, new Func1() {
            public PropertyValue apply(ImageData obj) {
                return readData(obj);
            }

            @Override
            public Object invoke(Object obj) {
                return apply((ImageData) obj);
            }
        }, null);
    }

    private PropertyValue readWidth(ImageData obj) {
        return wrapValue(ValueConverter.box(obj.getWidth()));
    }

    private PropertyValue readHeight(ImageData obj) {
        return wrapValue(ValueConverter.box(obj.getHeight()));
    }

    // The wrapped data is cached so that repeated reads return the same value.
    private PropertyValue readData(ImageData obj) {
        // The cache is created lazily on the first read of data, so an object whose data is never
        // read keeps a null cache.
        if (obj.getPropertyCache() == null)
            obj.setPropertyCache(new Dictionary<>());

        if (obj.getPropertyCache().containsKey("data")) {
            return (PropertyValue) obj.getPropertyCache().get_Item("data");
        }

        // wrapValue's result is cast to DataPropertyValue and also given the raw data. The entry
        // is added only after both steps succeed, so if either one throws, the cache still has no
        // "data" key.
        PropertyValue value = wrapValue(obj.getData());
        ((DataPropertyValue) value).setData(obj.getData());
        // This line runs only after the containsKey miss above. For a given cache, the key is
        // therefore added once, and later reads get the same PropertyValue instance back.
        obj.getPropertyCache().addItem("data", value);

        return value;
    }
}
