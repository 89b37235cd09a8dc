/*
 * Finds and wraps the members of one Java class: fields, constructors, methods, properties built
 * from getter and setter pairs, nested types and interfaces. The constructor loads fields and
 * methods from the class and each superclass below Object into ReflectionData, keeping only the
 * most derived method for each name and parameter list. Each public getter creates its own Cache
 * on first use and returns the list cached for the name if there is one; otherwise it filters with
 * NameFilter and stores the result. Properties come from the full method list: accessible getters
 * and setters are reduced to one per signature, paired, then cut to one per name.
 */
package com.belvovio.parser.internal.reflection.members;

import com.belvovio.parser.internal.chart.render.core.ms.System.ClrType;
import com.belvovio.parser.internal.chart.render.core.ms.System.Predicate;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.internal.signatures.SignatureHelper;
import com.belvovio.parser.internal.chart.render.core.exceptions.AmbiguousMatchException;
import com.belvovio.parser.internal.exceptions2.NotSupportedException2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

class MemberLookup {
    private Class type;
    private ReflectionData reflectionData = new ReflectionData();
    /**
     * Each cache is keyed by the requested name only; visibility is not part of the key, so a
     * later call with the same name but another visibility gets the list built for the first call.
     */
    private Cache<ConstructorMember> constructorCache;
    private Cache<PixelSizeChunk> methodCache;
    private Cache<FieldMember> fieldCache;
    private Cache<RawChunk> propertyCache;
    private Cache<ImageHeaderChunk> interfaceCache;
    private Cache<ImageHeaderChunk> nestedTypeCache;

    public MemberLookup(Class type) {
        this.type = type;
        // Must follow the assignment above, because load walks the class hierarchy starting from
        // the outer type field and would start from null if the order were swapped.
        reflectionData.load();
    }

    /**
     * Null and empty names both build a filter with no name, which under visibility kind 1 matches
     * every field. They are still cached under different keys: null in the cache's single null
     * slot, and "" as an ordinary named entry.
     */
    public GenericList<FieldMember> getFields(int memberVisibility, String memberName) {
        if (fieldCache == null) {
            fieldCache = new Cache<>();
        }
        GenericList<FieldMember> members = fieldCache.get(memberName);
        if (members == null) {
            boolean isNameNull = StringHelper.isNullOrEmpty(memberName);
            NameFilter nameFilter = new NameFilter(isNameNull ? null : memberName, memberVisibility);
            members = findFields(nameFilter);
            fieldCache.put(memberName, members);
        }
        return members;
    }

    /**
     * Same cache-then-filter pattern as getFields, over the constructors declared directly on type
     * at every access level.
     */
    public GenericList<ConstructorMember> getConstructors(int visibility, String name) {
        if (constructorCache == null) {
            constructorCache = new Cache<>();
        }
        GenericList<ConstructorMember> result = constructorCache.get(name);
        if (result == null) {
            boolean isNullOrEmpty = StringHelper.isNullOrEmpty(name);
            NameFilter nameFilter = new NameFilter(isNullOrEmpty ? null : name, visibility);
            result = findConstructors(nameFilter);
            constructorCache.put(name, result);
        }
        return result;
    }

    public GenericList<PixelSizeChunk> getMethods(int memberVisibility, String memberName) {
        if (methodCache == null) {
            methodCache = new Cache<>();
        }
        GenericList<PixelSizeChunk> members = methodCache.get(memberName);
        if (members == null) {
            boolean isNameNull = StringHelper.isNullOrEmpty(memberName);
            NameFilter nameFilter = new NameFilter(isNameNull ? null : memberName, memberVisibility);
            members = findMethods(nameFilter);
            methodCache.put(memberName, members);
        }
        return members;
    }

    /**
     * The full property list is built once, with the visibility of whichever call first needs it,
     * and every named request is then a filter over that list.
     */
    public GenericList<RawChunk> getProperties(int memberVisibility, String memberName) {
        if (propertyCache == null) {
            propertyCache = new Cache<>();
        }
        // For a null name, once the full list exists, this returns it unfiltered straight from the
        // null slot.
        GenericList<RawChunk> members = propertyCache.get(memberName);

        if (members == null) {
            // The full property list is cached under the null key.
            GenericList<RawChunk> cachedProperties = propertyCache.get(null);

            if (cachedProperties == null) {
                cachedProperties = buildProperties(memberVisibility);
                propertyCache.put(null, cachedProperties);
            }

            boolean isNameEmpty = StringHelper.isNullOrEmpty(memberName);
            NameFilter nameFilter = new NameFilter(isNameEmpty ? null : memberName, memberVisibility);
            members = filterByName(nameFilter, cachedProperties);
            // A null name is not stored because the null slot must keep the unfiltered list. The
            // first null call returns the filtered list, and later null calls get the unfiltered
            // one.
            if (memberName != null) {
                propertyCache.put(memberName, members);
            }
        }

        return members;
    }

    /**
     * Always returns a new empty list; both arguments are ignored.
     */
    public GenericList<EventMember> getEvents(int visibility, String name) {
        return new GenericList<EventMember>();
    }

    // Builds properties by pairing accessible getter and setter methods.
    private GenericList<RawChunk> buildProperties(int memberVisibility) {
        // Goes through getMethods with a null name, so it reads or fills the null slot of the
        // method cache.
        GenericList<PixelSizeChunk> methodsToScan = getMethods(memberVisibility, null);

        GenericList<PixelSizeChunk> getters = where(methodsToScan, new Predicate() {
            public boolean test(PixelSizeChunk method) {
                return method.isAccessible() && method.isGetter;
            }

            @Override
            public boolean invoke(Object obj) {
                return this.test((PixelSizeChunk) obj);
            }
        });

        GenericList<PixelSizeChunk> setters = where(methodsToScan, new Predicate() {
            public boolean test(PixelSizeChunk method) {
                return method.isAccessible() && method.isSetter;
            }

            @Override
            public boolean invoke(Object obj) {
                return this.test((PixelSizeChunk) obj);
            }
        });

        // Runs separately on getters and setters, so each list holds one method per name and
        // parameter list before pairing.
        getters = removeHiddenMethods(getters);
        setters = removeHiddenMethods(setters);

        return combineAccessors(getters, setters);
    }

    /**
     * Compares every ordered pair and passes a candidate to addMostDerived. Example with A.getX
     * and B.getX, where B extends A: outer A.getX against itself is not a same-signature pair, so
     * A.getX is added. Against B.getX the signatures match, but A does not derive from B, so
     * B.getX is offered and replaces A.getX. The outer B.getX passes then only offer B.getX again,
     * so the result is B.getX alone. An empty list gives an empty result.
     */
    private GenericList<PixelSizeChunk> removeHiddenMethods(GenericList<PixelSizeChunk> methods) {
        GenericList<PixelSizeChunk> result = new GenericList<PixelSizeChunk>();

        Iterator iterator = methods.getIterator();
        while (iterator.hasNext()) {
            PixelSizeChunk newMethod = (PixelSizeChunk) iterator.next();
            Iterator innerIterator = methods.getIterator();
            while (innerIterator.hasNext()) {
                PixelSizeChunk method = (PixelSizeChunk) innerIterator.next();
                if (isSameSignature(newMethod, method)) {
                    addMostDerived(result, newMethod.getDeclaringType().isDerivedFrom(method.getDeclaringType())
                            ? newMethod : method);
                } else {
                    addMostDerived(result, method);
                }
            }
        }

        return result;
    }

    /**
     * Keeps at most one method per signature in result. An entry with the same signature is
     * replaced only when the newcomer's declaring type derives from the existing entry's;
     * otherwise the existing entry stays.
     */
    private void addMostDerived(GenericList<PixelSizeChunk> result, PixelSizeChunk method) {
        if (result.containsItem(method)) {
            return;
        }

        PixelSizeChunk existingMethod = null;

        Iterator iterator = result.getIterator();
        while (iterator.hasNext()) {
            PixelSizeChunk resultMethod = (PixelSizeChunk) iterator.next();
            if (isSameSignature(resultMethod, method)) {
                existingMethod = resultMethod;
                break;
            }
        }

        if (existingMethod != null) {
            if (method.getDeclaringType().isDerivedFrom(existingMethod.getDeclaringType())) {
                result.removeItem(existingMethod);
                result.addItem(method);
            }
        } else {
            result.addItem(method);
        }
    }

    /**
     * Because of the final identity test a method never matches itself, which is why
     * removeHiddenMethods sends a method paired with itself down the plain-add branch.
     */
    private boolean isSameSignature(PixelSizeChunk left, PixelSizeChunk right) {
        return StringHelper.equals(left.getName(), right.getName()) &&
                SignatureHelper.sameParameters(left.method, right.method.getParameterTypes()) &&
                left != right;
    }

    /**
     * Only classes declared directly on type are searched, matched by simple name; nested types of
     * superclasses are not included.
     */
    public GenericList<ImageHeaderChunk> getNestedTypes(int memberVisibility, String memberName) {
        if (nestedTypeCache == null) {
            nestedTypeCache = new Cache<>();
        }
        GenericList<ImageHeaderChunk> members = nestedTypeCache.get(memberName);
        if (members == null) {
            boolean isNameNull = StringHelper.isNullOrEmpty(memberName);
            NameFilter nameFilter = new NameFilter(isNameNull ? null : memberName, memberVisibility);
            members = new GenericList<ImageHeaderChunk>();
            collectNestedTypes(nameFilter, type, members);
            nestedTypeCache.put(memberName, members);
        }
        return members;
    }

    public GenericList<ImageHeaderChunk> getInterfaces(int visibility, String name) {
        if (interfaceCache == null) {
            interfaceCache = new Cache<>();
        }
        GenericList<ImageHeaderChunk> result = interfaceCache.get(name);
        if (result == null) {
            boolean isNullOrEmpty = StringHelper.isNullOrEmpty(name);
            NameFilter nameFilter = new NameFilter(isNullOrEmpty ? null : name, visibility);
            result = new GenericList<ImageHeaderChunk>();
            collectInterfaces(nameFilter, type, result);
            interfaceCache.put(name, result);
        }
        return result;
    }

    private GenericList<FieldMember> findFields(NameFilter nameFilter) {
        GenericList<FieldMember> results = new GenericList<FieldMember>();
        for (Field field : reflectionData.getFields()) {
            if (nameFilter.matches(field.getName())) {
                int modifiers = field.getModifiers();
                boolean isPublic = Modifier.isPublic(modifiers);
                boolean isStatic = Modifier.isStatic(modifiers);
                // The second argument is true only for fields declared by a superclass of type;
                // findConstructors and findMethods always pass false there.
                int bindingFlags = ImageHeaderChunk.computeBindingFlags(isPublic,
                        !field.getDeclaringClass().equals(type), isStatic);
                results.addItem(new FieldMember(field, bindingFlags));
            }
        }
        return results;
    }

    private GenericList<ConstructorMember> findConstructors(NameFilter nameFilter) {
        GenericList<ConstructorMember> results = new GenericList<ConstructorMember>();
        for (Constructor constructor : reflectionData.getConstructors()) {
            if (nameFilter.matches(constructor.getName())) {
                int modifiers = constructor.getModifiers();
                int bindingFlags = ImageHeaderChunk.computeBindingFlags(Modifier.isPublic(modifiers), false, Modifier.isStatic(modifiers));
                results.addItem(new ConstructorMember(constructor, bindingFlags));
            }
        }
        return results;
    }

    private GenericList<PixelSizeChunk> findMethods(NameFilter nameFilter) {
        GenericList<PixelSizeChunk> results = new GenericList<PixelSizeChunk>();
        for (Method method : reflectionData.getMethods()) {
            if (nameFilter.matches(method.getName())) {
                int modifiers = method.getModifiers();
                int bindingFlags = ImageHeaderChunk.computeBindingFlags(Modifier.isPublic(modifiers), false, Modifier.isStatic(modifiers));
                results.addItem(new PixelSizeChunk(method, bindingFlags));
            }
        }
        return results;
    }

    /**
     * Each getter takes its single matching setter, if any, and more than one match throws
     * AmbiguousMatchException. Setters left unmatched become setter-only properties, and the
     * combined list is then cut to one entry per name.
     */
    private GenericList<RawChunk> combineAccessors(GenericList<PixelSizeChunk> getters, GenericList<PixelSizeChunk> setters) {
        GenericList<RawChunk> properties = new GenericList<RawChunk>();

        Iterator iterator = getters.getIterator();
        while (iterator.hasNext()) {
            PixelSizeChunk getter = (PixelSizeChunk) iterator.next();
            GenericList<PixelSizeChunk> matches = findMatching(getter, setters);

            if (matches.size() > 1) {
                throw new AmbiguousMatchException();
            }

            PixelSizeChunk setter = matches.size() == 1 ? matches.get_Item(0) : null;

            if (setter != null) {
                // Removing the matched setter keeps it from pairing with a later getter and from
                // being added again as a setter-only property; this changes the list passed in.
                setters.removeItem(setter);
            }

            // A property takes its getter's binding flags, or its setter's when it has no getter.
            int bindingFlags = getter.getFlags();
            properties.addItem(new RawChunk(getter, setter, bindingFlags));
        }

        Iterator setterIterator = setters.getIterator();
        while (setterIterator.hasNext()) {
            PixelSizeChunk setter = (PixelSizeChunk) setterIterator.next();
            int bindingFlags = setter.getFlags();
            properties.addItem(new RawChunk(null, setter, bindingFlags));
        }

        return removeDuplicates(properties);
    }

    /**
     * Keeps one property per name; addUniqueProperty decides which declaration of a shared name
     * survives.
     */
    private GenericList<RawChunk> removeDuplicates(GenericList<RawChunk> properties) {
        GenericList<RawChunk> result = new GenericList<RawChunk>();

        Iterator iterator = properties.getIterator();
        while (iterator.hasNext()) {
            RawChunk property = (RawChunk) iterator.next();
            if (result.containsItem(property)) {
                continue;
            }

            addUniqueProperty(result, property);
        }

        return result;
    }

    /**
     * A property's declaring type is its getter's, or its setter's when it has no getter. A
     * newcomer replaces an entry of the same name only if its declaring type derives from the
     * entry's. With X from base A and X from subclass B, B's survives in either order, since A
     * never derives from B. For the same or unrelated types the first entry stays.
     */
    private void addUniqueProperty(GenericList<RawChunk> result, RawChunk property) {
        if (result.containsItem(property)) {
            return;
        }

        RawChunk existingProperty = null;

        Iterator iterator = result.getIterator();
        while (iterator.hasNext()) {
            RawChunk resultProperty = (RawChunk) iterator.next();
            if (resultProperty.getName().equals(property.getName())) {
                existingProperty = resultProperty;
                break;
            }
        }

        if (existingProperty != null) {
            ClrType existingProperyType;

            if (existingProperty.getGetter() != null) {
                existingProperyType = existingProperty.getGetter().getDeclaringType();
            } else {
                existingProperyType = existingProperty.getSetter().getDeclaringType();
            }

            ClrType propertyType;

            if (property.getGetter() != null) {
                propertyType = property.getGetter().getDeclaringType();
            } else {
                propertyType = property.getSetter().getDeclaringType();
            }

            if (propertyType.isDerivedFrom(existingProperyType)) {
                result.removeItem(existingProperty);
                result.addItem(property);
            }
        } else {
            result.addItem(property);
        }
    }

    private GenericList<PixelSizeChunk> findMatching(PixelSizeChunk getter, GenericList<PixelSizeChunk> setters) {
        GenericList<PixelSizeChunk> result = new GenericList<PixelSizeChunk>();

        Iterator iterator = setters.getIterator();
        while (iterator.hasNext()) {
            PixelSizeChunk setter = (PixelSizeChunk) iterator.next();
            if (isAccessorPair(getter, setter)) {
                result.addItem(setter);
            }
        }

        return result;
    }

    /**
     * Two methods pair when their names agree after StringHelper.substringFrom(…, 4), they share a
     * declaring type, and the setter's parameters equal the getter's index parameter types
     * followed by the getter's accessor type.
     */
    private boolean isAccessorPair(PixelSizeChunk getter, PixelSizeChunk setter) {
        String getterName = getter.getName();
        String setterName = setter.getName();
        if (!StringHelper.equals(StringHelper.substringFrom(getterName, 4), StringHelper.substringFrom(setterName, 4))) {
            return false;
        }

        // Declaring types are compared by reference, not with equalsType.
        if (getter.getDeclaringType() != setter.getDeclaringType()) {
            return false;
        }

        BarcodeProduct getterParameter = getter.getAccessor();
        BarcodeProduct setterParameter = setter.getAccessor();

        // A bad signature throws instead of returning false, so one malformed accessor stops the
        // whole property build.
        if (TypeHelper.fromClass(void.class).equalsType(getterParameter.getType())) {
            throw new NotSupportedException2("bad getter signature");
        }

        if (!TypeHelper.fromClass(void.class).equalsType(setterParameter.getType())) {
            throw new NotSupportedException2("bad setter signature");
        }

        BarcodeProduct[] indexParameters = getter.getIndexParameters();

        GenericList<ClrType> parameterTypes = new GenericList<ClrType>();

        for (BarcodeProduct parameterInfo : indexParameters) {
            parameterTypes.addItem(parameterInfo.getType());
        }

        // For example, a getter with one int index parameter and accessor type String pairs only
        // with a setter whose parameters match (int, String); with no index parameters the setter
        // must take just (String).
        parameterTypes.addItem(getterParameter.getType());

        return SignatureHelper.matchesParameters(setter, parameterTypes.toArray(new ClrType[0]));
    }

    private GenericList<RawChunk> filterByName(NameFilter nameFilter, GenericList<RawChunk> members) {
        GenericList<RawChunk> results = new GenericList<RawChunk>();
        Iterator iterator = members.getIterator();
        while (iterator.hasNext()) {
            RawChunk member = (RawChunk) iterator.next();
            if (nameFilter.matches(member.getName())) {
                results.addItem(member);
            }
        }
        return results;
    }

    private void collectNestedTypes(NameFilter nameFilter, Class declarerType, GenericList<ImageHeaderChunk> result) {
        for (Class nestedType : declarerType.getDeclaredClasses()) {
            if (nameFilter.matches(nestedType.getSimpleName())) {
                ImageHeaderChunk member = new ImageHeaderChunk(nestedType);
                if (!result.containsItem(member)) {
                    result.addItem(member);
                }
            }
        }
    }

    /**
     * Recurses into the superclass first, including Object, then adds declarerType itself if it is
     * an interface, then walks its superinterfaces. A class is never added itself, only the
     * interfaces reached from it, and duplicates already in result are skipped.
     */
    private void collectInterfaces(NameFilter nameFilter, Class declarerType, GenericList<ImageHeaderChunk> result) {
        if (declarerType.getSuperclass() != null) {
            collectInterfaces(nameFilter, declarerType.getSuperclass(), result);
        }
        if (declarerType.isInterface()) {
            if (nameFilter.matches(declarerType.getSimpleName())) {
                ImageHeaderChunk member = new ImageHeaderChunk(declarerType);
                if (!result.containsItem(member)) {
                    result.addItem(member);
                }
            }
        }
        for (Class interfaceType : declarerType.getInterfaces()) {
            collectInterfaces(nameFilter, interfaceType, result);
        }
    }

    /**
     * Keeps the methods for which predicate.invoke returns true, in their original order.
     */
    private GenericList<PixelSizeChunk> where(GenericList<PixelSizeChunk> methods, Predicate<PixelSizeChunk> predicate) {
        GenericList<PixelSizeChunk> result = new GenericList<PixelSizeChunk>();

        Iterator iterator = methods.getIterator();
        while (iterator.hasNext()) {
            PixelSizeChunk method = (PixelSizeChunk) iterator.next();
            if (predicate.invoke(method)) {
                result.addItem(method);
            }
        }

        return result;
    }

    // kind 1: exact name (or any non-null name when none given), kind 2: comparison mode 3, otherwise everything matches.
    private static class NameFilter {
        private int kind;
        private String name;

        public NameFilter(String name, int kind) {
            this.kind = kind;
            this.name = name;
        }

        /**
         * kind holds the visibility value that the public get methods receive, so that argument
         * chooses the matching rule rather than filtering by access level.
         */
        public boolean matches(String name) {
            if (kind == 1) {
                return (this.name == null && name != null) || StringHelper.equals(this.name, name);
            } else if (kind == 2) {
                return StringHelper.equalsComparison(this.name, name, (short) 3);
            }
            return true;
        }
    }

    private class Cache<T> {
        /**
         * One lock guards both the dictionary and the null slot, so every put and get runs under
         * it.
         */
        private final Object lock = new Object();
        private final Dictionary<String, GenericList<T>> dictionary = new Dictionary<String, GenericList<T>>();
        private GenericList<T> nullKeyValue = null;
        /**
         * Records keys in insertion order. get never touches it, so eviction drops the first key
         * inserted, not the least recently read: after keys a through k are put, a is gone.
         */
        private final GenericList<String> recentKeys = new GenericList<String>();

        // Keeps at most 10 named entries, dropping the oldest one.
        void put(String key, GenericList<T> value) {
            if (key == null) {
                synchronized (lock) {
                    nullKeyValue = value;
                }
            } else {
                synchronized (lock) {
                    // An existing key keeps its first value, and a repeated put is ignored.
                    if (!dictionary.containsKey(key)) {
                        dictionary.addItem(key, value);

                        recentKeys.addItem(key);

                        if (recentKeys.size() > 10) {
                            String oldestKey = recentKeys.get_Item(0);
                            dictionary.removeItemByKey(oldestKey);
                            recentKeys.removeAt(0);
                        }
                    }
                }
            }
        }

        GenericList<T> get(String key) {
            if (key == null) {
                synchronized (lock) {
                    return nullKeyValue;
                }
            }
            synchronized (lock) {
                GenericList<T> result = null;
                // Slot 0 starts null, so a miss that leaves it untouched returns null, which
                // callers treat as not cached.
                Object[] tempObject = new Object[]{result};
                dictionary.tryGetValue(key, tempObject);
                result = (GenericList<T>) tempObject[0];
                return result;
            }
        }
    }

    /**
     * Filled by load from the constructor; each getter falls back to the class's public members
     * only while its array is still null.
     */
    private class ReflectionData {
        Field[] fields;
        Constructor[] constructors;
        Method[] methods;

        void load() {
            GenericList<Field> fields = new GenericList<Field>();
            GenericList<Method> methods = new GenericList<Method>();
            collectMembers(type, fields, methods);

            this.fields = fields.toArray(new Field[0]);
            // Constructors come only from type itself, at every access level, since Java does not
            // inherit constructors.
            this.constructors = type.getDeclaredConstructors();
            this.methods = methods.toArray(new Method[0]);
        }

        /**
         * Recurses to the topmost superclass below Object first, so base members are added before
         * derived ones. Private fields and methods are taken only from type itself. Fields with
         * the same name in several classes are all kept, while methods are reduced below.
         */
        private void collectMembers(Class type, GenericList<Field> fields, GenericList<Method> methods) {
            if (type.getSuperclass() != null && type.getSuperclass() != Object.class) {
                collectMembers(type.getSuperclass(), fields, methods);
            }

            for (Field field : type.getDeclaredFields()) {
                if (type.equals(MemberLookup.this.type)) {
                    fields.addItem(field);
                } else {
                    if (!Modifier.isPrivate(field.getModifiers())) {
                        fields.addItem(field);
                    }
                }
            }

            for (Method method : type.getDeclaredMethods()) {
                if (!Modifier.isPrivate(method.getModifiers()) || type.equals(MemberLookup.this.type)) {
                    // Bridge methods are skipped, so only the declared method with its own
                    // parameter types is listed.
                    if (method.isBridge()) {
                        continue;
                    }

                    Method overridenMethod[] = new Method[1];
                    // Bases come first, so a match is a base declaration with the same name and
                    // parameters, and the derived one replaces it. The removal must succeed
                    // because the match came from this same list.
                    if (findOverridden(method, methods, overridenMethod)) {
                        if (!methods.removeItem(overridenMethod[0])) {
                            throw new IllegalStateException();
                        }
                    }

                    methods.addItem(method);
                }
            }
        }

        private boolean findOverridden(Method child, GenericList<Method> methods, Method[] overriden) {
            Iterator iterator = methods.getIterator();
            while (iterator.hasNext()) {
                Method parent = (Method) iterator.next();
                if (hasSameSignature(parent, child)) {
                    overriden[0] = parent;
                    return true;
                }
            }
            return false;
        }

        private boolean hasSameSignature(Method first, Method second) {
            if (first.getName().equals(second.getName())) {
                return SignatureHelper.sameParameters(first, second.getParameterTypes());
            }
            return false;
        }

        Field[] getFields() {
            if (fields == null) {
                fields = type.getFields();
            }
            return fields;
        }

        Constructor[] getConstructors() {
            if (constructors == null) {
                constructors = type.getConstructors();
            }
            return constructors;
        }

        Method[] getMethods() {
            if (methods == null) {
                methods = type.getMethods();
            }
            return methods;
        }
    }
}
