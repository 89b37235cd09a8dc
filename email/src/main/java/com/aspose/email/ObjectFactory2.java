/*
 * Contract shared by the registry and every factory it stores.
 */
package com.aspose.email;

abstract class ObjectFactory2 {
    public abstract ContentLine create(String name, HeaderCollection2 headers, String content);
}
