/*
 * Declares the callbacks a markup event source invokes on a listener, one method per kind of
 * event, all returning void. Every callback takes an Object name first. All but onReset end with a
 * SourceLocator, and all but onReset and onEnd take a String key second.
 */
package com.aspose.markup.dom;

import com.aspose.markup.ContextType;
import com.aspose.markup.dom.types.TagType;
import com.aspose.internal.xml.SourceLocator;
import com.aspose.markup.values.DataValue;

public interface ElementListener extends com.aspose.markup.events.Listener {

    /**
     * onDeclaration, onNotation, onElementStart and onEnumerate are the callbacks that receive a
     * ContextType.
     */
    void onDeclaration(Object name, String key, ContextType contextType, SourceLocator locator);

    /**
     * A boolean isFixed flag is passed only here and to onComment, onCdata, onElementStart and
     * onTypedValue.
     */
    void onDocumentType(Object name, String key, String contextName, String path, boolean isFixed, SourceLocator locator);

    void onNotation(Object name, String key, ContextType contextType, String path, SourceLocator locator);

    void onComment(Object name, String key, String value, boolean isFixed, SourceLocator locator);

    void onProcessingInstruction(Object name, String key, String value, SourceLocator locator);

    void onCdata(Object name, String key, String value, boolean isFixed, SourceLocator locator);

    void onText(Object name, String key, String value, SourceLocator locator);

    void onWhitespace(Object name, String key, String value, SourceLocator locator);

    void onEnd(Object name, SourceLocator locator);

    void onEntity(Object name, String key, String value, SourceLocator locator);

    void onCharacters(Object name, String key, String value, SourceLocator locator);

    void onElementStart(Object name, String key, ContextType contextType, boolean isFixed, SourceLocator locator);

    /**
     * Only onStartTag receives a TagType, along with a context name and a path.
     */
    void onStartTag(Object name, String key, String contextName, String path, TagType type, SourceLocator locator);

    void onSkipped(Object name, String key, String value, SourceLocator locator);

    void onPending(Object name, String key, SourceLocator locator);

    /**
     * Only onUnparsed receives a DataValue rather than a string value.
     */
    void onUnparsed(Object name, String key, DataValue type, SourceLocator locator);

    /**
     * onProcessing is the only callback with two string values, value and arg.
     */
    void onProcessing(Object name, String key, String value, String arg, SourceLocator locator);

    void onAttributeValue(Object name, String key, String value, SourceLocator locator);

    void onDefault(Object name, String key, String value, SourceLocator locator);

    void onStartDocument(Object name, String key, String value, SourceLocator locator);

    void onFinish(Object name, String key, String value, SourceLocator locator);

    void onTypedValue(Object name, String key, String value, boolean isFixed, SourceLocator locator);

    void onPreserve(Object name, String key, SourceLocator locator);

    void onDocumentStart(Object name, String key, SourceLocator locator);

    /**
     * onReset receives just the name, with no key or locator.
     */
    void onReset(Object name);

    void onEnumerate(Object name, String key, ContextType contextType, SourceLocator locator);

    void onLookup(Object name, String key, SourceLocator locator);

}
