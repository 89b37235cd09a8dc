/*
 * Turns a DOM tree of assembly metadata into AssemblyInfo, ModuleInfo, TypeInfo and member info
 * objects. Each reader first checks the element's tag name and throws FormatException on a
 * mismatch. It then fills scalar fields from attributes and walks the child elements with
 * forEachElement, passing each one to a handler built around the object or collection being
 * filled. A missing required attribute raises FormatException. Results are collected in
 * LinkedHashSets, which keep insertion order.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.assemblyscan;

import com.aspose.slides.runtime.convert.StringUtils;
import com.aspose.slides.runtime.reflect.system.FormatException;
import com.aspose.slides.runtime.reflect.system.metadata.AssemblyInfo;
import com.aspose.slides.runtime.reflect.system.metadata.AttributeInfo;
import com.aspose.slides.runtime.reflect.system.metadata.ConstructorInfo;
import com.aspose.slides.runtime.reflect.system.metadata.EventInfo;
import com.aspose.slides.runtime.reflect.system.metadata.FieldInfo;
import com.aspose.slides.runtime.reflect.system.metadata.MemberInfo;
import com.aspose.slides.runtime.reflect.system.metadata.MethodInfo;
import com.aspose.slides.runtime.reflect.system.metadata.ModuleInfo;
import com.aspose.slides.runtime.reflect.system.metadata.ParameterInfo;
import com.aspose.slides.runtime.reflect.system.metadata.ParameterOwner;
import com.aspose.slides.runtime.reflect.system.metadata.PropertyInfo;
import com.aspose.slides.runtime.reflect.system.metadata.TypeInfo;

import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class MetadataXmlReader {
    /**
     * Returns an insertion-ordered set; an Assemblies element with no child elements gives an
     * empty set.
     */
    static Set<AssemblyInfo> readAssemblies(final Element element) {
        checkNodeName(element, "Assemblies");
        final Set<AssemblyInfo> set = new LinkedHashSet<>();
        forEachElement(element.getChildNodes(), new AssembliesHandler(set));
        return set;
    }

    static AssemblyInfo readAssembly(final Element element) {
        checkNodeName(element, "Assembly");
        final AssemblyInfo assemblyInfo = new AssemblyInfo();
        forEachElement(element.getChildNodes(), new AssemblyHandler(assemblyInfo));
        return assemblyInfo;
    }

    static Set<ModuleInfo> readModules(final Element element) {
        checkNodeName(element, "Modules");
        final Set<ModuleInfo> set = new LinkedHashSet<>();
        forEachElement(element.getChildNodes(), new ModulesHandler(set));
        return set;
    }

    static ModuleInfo readModule(final Element element) {
        checkNodeName(element, "Module");
        final ModuleInfo moduleInfo = new ModuleInfo();

        // Name and ScopeName are read before any children, so a Module missing either one fails
        // before its contents are parsed.
        moduleInfo.name = getRequiredAttribute(element, "Name");
        moduleInfo.scopeName = getRequiredAttribute(element, "ScopeName");

        forEachElement(element.getChildNodes(), new ModuleHandler(moduleInfo));

        return moduleInfo;
    }

    /**
     * Shared by the five kind-specific readers below. It does no tag check of its own and sets no
     * kind flag, so each caller checks its tag and sets exactly one flag.
     */
    private static TypeInfo readType(Element element) {
        TypeInfo typeInfo = new TypeInfo();

        typeInfo.name = getRequiredAttribute(element, "Name");
        // Attributes is mandatory on types: a missing value throws FormatException and a
        // non-numeric one throws NumberFormatException from Integer.parseInt.
        typeInfo.attributes = getIntAttribute(element, "Attributes");
        // JavaName is optional. When it is absent, javaName keeps whatever value TypeInfo's
        // constructor gave it, unlike members, where readJavaName stores null.
        if (element.hasAttribute("JavaName")) {
            typeInfo.javaName = element.getAttribute("JavaName");
        }
        forEachElement(element.getChildNodes(), new TypeMembersHandler(typeInfo));
        return typeInfo;
    }

    static TypeInfo readDelegate(Element element) {
        checkNodeName(element, "Delegate");
        TypeInfo typeInfo = readType(element);
        typeInfo.isDelegate = true;
        return typeInfo;
    }

    static TypeInfo readEnum(Element element) {
        checkNodeName(element, "Enumeration");
        TypeInfo typeInfo = readType(element);
        typeInfo.isEnum = true;
        return typeInfo;
    }

    static TypeInfo readInterface(Element element) {
        checkNodeName(element, "Interface");
        TypeInfo typeInfo = readType(element);
        typeInfo.isInterface = true;
        return typeInfo;
    }

    static TypeInfo readStruct(Element element) {
        checkNodeName(element, "Structure");
        TypeInfo typeInfo = readType(element);
        typeInfo.isStruct = true;
        return typeInfo;
    }

    static TypeInfo readClass(Element element) {
        checkNodeName(element, "Class");
        TypeInfo typeInfo = readType(element);
        typeInfo.isClass = true;
        return typeInfo;
    }

    /**
     * Gives null rather than an empty string when JavaName is absent, so callers can tell an
     * absent name from an empty one.
     */
    private static String readJavaName(Element element) {
        return element.hasAttribute("JavaName") ? element.getAttribute("JavaName") : null;
    }

    static Set<MemberInfo> readMembers(Element element, TypeInfo declaringType) {
        checkNodeName(element, "Members");
        final LinkedHashSet<MemberInfo> members = new LinkedHashSet<>();
        // Each child under Members is passed to the handler together with declaringType, so
        // members read there can be tied to the type being built.
        forEachElement(element.getChildNodes(), new MemberHandler(declaringType, members));
        return members;
    }

    static ConstructorInfo readConstructor(Element element, TypeInfo declaringType) {
        checkNodeName(element, "Ctor");
        ConstructorInfo constructor = new ConstructorInfo();
        constructor.name = getRequiredAttribute(element, "Name");
        constructor.attributes = getIntAttribute(element, "Attributes");
        constructor.javaName = readJavaName(element);
        // declaringType comes from the caller and is not looked up, so the member points back to
        // whatever TypeInfo the caller supplies.
        constructor.declaringType = declaringType;
        forEachElement(element.getChildNodes(), new MethodHandler(constructor));
        return constructor;
    }

    static FieldInfo readField(Element element, TypeInfo declaringType) {
        checkNodeName(element, "Field");
        // Fields have no child elements to walk; FieldType, Name and Attributes are all required.
        FieldInfo field = new FieldInfo();
        field.fieldType = getRequiredAttribute(element, "FieldType");
        field.name = getRequiredAttribute(element, "Name");
        field.attributes = getIntAttribute(element, "Attributes");
        field.javaName = readJavaName(element);
        field.declaringType = declaringType;
        return field;
    }

    static MethodInfo readMethod(Element element, TypeInfo declaringType) {
        checkNodeName(element, "Method");
        MethodInfo method = new MethodInfo();
        method.name = getRequiredAttribute(element, "Name");
        method.attributes = getIntAttribute(element, "Attributes");
        method.javaName = readJavaName(element);
        method.returnType = getRequiredAttribute(element, "ReturnType");
        method.declaringType = declaringType;
        forEachElement(element.getChildNodes(), new MethodSignatureHandler(method));
        return method;
    }

    static PropertyInfo readProperty(Element element, final TypeInfo declaringType) {
        checkNodeName(element, "Property");
        final PropertyInfo propertyInfo = new PropertyInfo();
        propertyInfo.name = getRequiredAttribute(element, "Name");
        // Unlike on types and methods, Attributes is optional on properties; when it is absent the
        // field is left untouched.
        if (element.hasAttribute("Attributes")) {
            propertyInfo.attributes = getIntAttribute(element, "Attributes");
        }
        propertyInfo.javaName = readJavaName(element);
        propertyInfo.declaringType = declaringType;

        // The handler fills this set during the walk and the set is then turned into an array, so
        // a Property with no child elements gets a zero-length accessors array, never null.
        LinkedHashSet<MethodInfo> methods = new LinkedHashSet<MethodInfo>();
        forEachElement(element.getChildNodes(), new MethodListHandler(propertyInfo, declaringType, methods));
        propertyInfo.accessors = methods.toArray(new MethodInfo[methods.size()]);
        return propertyInfo;
    }

    static EventInfo readEvent(Element element, TypeInfo declaringType) {
        checkNodeName(element, "Event");
        final EventInfo eventInfo = new EventInfo();
        eventInfo.name = getRequiredAttribute(element, "Name");
        if (element.hasAttribute("Attributes")) {
            eventInfo.attributes = getIntAttribute(element, "Attributes");
        }
        eventInfo.javaName = readJavaName(element);
        eventInfo.declaringType = declaringType;

        LinkedHashSet<MethodInfo> accessors = new LinkedHashSet<MethodInfo>();
        forEachElement(element.getChildNodes(), new AttributesHandler(eventInfo, accessors));
        // As with properties, an Event with no child elements ends up with a zero-length accessors
        // array.
        eventInfo.accessors = accessors.toArray(new MethodInfo[accessors.size()]);
        return eventInfo;
    }

    static Set<AttributeInfo> readAttributes(Element element) {
        checkNodeName(element, "Attributes");
        final Set<AttributeInfo> set = new LinkedHashSet<AttributeInfo>();
        forEachElement(element.getChildNodes(), new AttributeListHandler(set));
        return set;
    }

    static AttributeInfo readAttribute(Element element) {
        checkNodeName(element, "Attribute");
        final AttributeInfo attributeInfo = new AttributeInfo();
        // Only the Name is read; child elements and other XML attributes of an Attribute node are
        // ignored.
        attributeInfo.name = getRequiredAttribute(element, "Name");
        return attributeInfo;
    }

    static Set<String> readTypeParameters(Element element) {
        checkNodeName(element, "TypeParameters");
        final Set<String> set = new LinkedHashSet<String>();

        forEachElement(element.getChildNodes(), new TypeParametersHandler(set));
        return set;
    }

    static Set<ParameterInfo> readParameters(Element element, final ParameterOwner owner) {
        checkNodeName(element, "Parameters");

        final LinkedHashSet<ParameterInfo> set = new LinkedHashSet<ParameterInfo>();
        // A one-element array acts as a mutable counter starting at 0 that the handler object can
        // advance across calls, which a plain int local passed by value could not do.
        final int[] index = new int[] {0};

        forEachElement(element.getChildNodes(), new ParameterHandler(index, owner, set));

        return set;
    }

    static ParameterInfo readParameter(Element element) {
        checkNodeName(element, "Parameter");
        final ParameterInfo parameterInfo = new ParameterInfo();
        parameterInfo.name = getRequiredAttribute(element, "Name");
        parameterInfo.type = getRequiredAttribute(element, "Type");
        // Attributes is optional on a parameter, while Name and Type are required.
        if (element.hasAttribute("Attributes")) {
            parameterInfo.attributes = getIntAttribute(element, "Attributes");
        }
        return parameterInfo;
    }

    /**
     * Only element children reach the handler; text, comments and the whitespace between tags are
     * skipped, so indentation in the XML has no effect.
     */
    static void forEachElement(NodeList nodeList, ElementHandler handler) {
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node child = nodeList.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                handler.handle((Element) child);
            }
        }
    }

    /**
     * Returns the index of the first entry equal to what, or -1 when strings is null or nothing
     * matches; for example indexOfString("b", "a", "b") gives 1. what must be non-null when
     * strings is non-empty, or equals throws.
     */
    static int indexOfString(String what, final String... strings) {
        if (strings == null) {
            return -1;
        }
        for (int i = 0, stringsLength = strings.length; i < stringsLength; i++) {
            String string = strings[i];
            if (what.equals(string)) {
                return i;
            }
        }
        return -1;
    }

    static void checkNodeName(Element element, String expected) {
        // The comparison is exact and case-sensitive against getNodeName, which includes any
        // namespace prefix, so a prefixed tag such as m:Module would fail.
        if (!(expected.equals(element.getNodeName()))) {
            failUnexpectedNode(element);
        }
    }

    static void failUnexpectedNode(Element element) {
        throw new FormatException(StringUtils.format("Unexpected node: {0}", element.getNodeName()));
    }

    private static void throwExpectedNode(Element element, String expectedNode) {
        throw new FormatException(StringUtils.format("Unexpected node - expected: {0}, but was: {1}", expectedNode, element.getNodeName()));
    }

    private static void throwExpectedNodes(Element element, final String... expectedNodes) {
        throw new FormatException(StringUtils.format("Unexpected node - expected: {0}, but was: {1}", (Object)expectedNodes, element.getNodeName()));
    }

    static String getRequiredAttribute(Element element, String attributeName) {
        // hasAttribute is checked first because DOM getAttribute returns an empty string for a
        // missing attribute; an attribute that is present but empty still comes back as an empty
        // string.
        if (!element.hasAttribute(attributeName)) {
            throw new FormatException(StringUtils.format("Expected attribute \"{0}\" not found for node \"{1}\"", attributeName, element.getNodeName()));
        }
        return element.getAttribute(attributeName);
    }

    static int getIntAttribute(Element element, String attributeName) {
        // A missing attribute throws FormatException through getRequiredAttribute, while malformed
        // text such as "12a" or a value beyond int range throws NumberFormatException instead. For
        // example, "16" returns 16.
        String intString = getRequiredAttribute(element, attributeName);
        return Integer.parseInt(intString);
    }
}
