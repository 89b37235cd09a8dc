/*
 * Wraps one java.lang.reflect.Field as a member so callers can read its type, declaring type, name
 * and annotations, and get or set its value. The constructor turns the field's Java modifiers into
 * this library's own bit set once, and getModifiers returns that stored value. Reads and writes go
 * straight through Field.get and Field.set, with reflection exceptions turned into library
 * exceptions. Attribute queries first check that the given type's runtime type casts to
 * ImageHeaderChunk, then hand off to Group.
 */
package com.belvovio.parser.internal.reflection.members;

import com.belvovio.parser.internal.chart.render.core.ms.System.ClrType;
import com.belvovio.parser.internal.chart.render.core.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.internal.globalization.CultureProvider;
import com.belvovio.parser.internal.chart.render.core.exceptions.AccessDeniedException;
import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.InvalidTargetException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldMember extends MemberBase {
    private final Field field;
    /**
     * Stored as given; MemberLookup.findFields builds it from whether the field is public, static
     * and declared by a superclass.
     */
    private final int bindingFlags;
    /**
     * Assigned only in the constructor, so getModifiers always returns the value computed there.
     */
    private int modifierFlags;

    public FieldMember(Field field, int bindingFlags) {
        this.field = field;
        this.bindingFlags = bindingFlags;
        modifierFlags = this.computeModifiers();
    }
    
    public int getBindingFlags() {
        return this.bindingFlags;
    }
    
    @Override
    public Field getField() {
        return field;
    }

    @Override
    public int getModifiers() {
        return modifierFlags;
    }

    /**
     * ORs one constant per Java modifier: public adds 6, private 1, protected 4, static 0x10. A
     * public static field gives 6 | 0x10 = 0x16, and a package-private instance field gives 0.
     * Public and protected share the 4 bit, so that bit alone does not tell them apart.
     */
    private int computeModifiers() {
    	int modifierbaseflag = field.getModifiers();
    	int modifier = 0;
    	if (Modifier.isPublic(modifierbaseflag)) {
    		modifier |= 6;
    	}
    	if (Modifier.isPrivate(modifierbaseflag)) {
    		modifier |= 1;
    	}
    	if (Modifier.isProtected(modifierbaseflag)) {
    		modifier |= 4;
    	}
    	if (Modifier.isStatic(modifierbaseflag)) {
    		modifier |= 0x10;
    	}
    	
    	return modifier;
	}

	@Override
    public ClrType getValueType() {
        return TypeHelper.fromClass(field.getType());
    }

    @Override
    public Object getValue(Object obj) {
        // Checked before reflection so that a null target for an instance field raises
        // InvalidTargetException instead of the NullPointerException that Field.get would throw.
        if (!isStaticMember() && obj == null) {
            throw new InvalidTargetException("The field is non-static and obj is null");
        }
        try {
            // Field.get throws IllegalArgumentException when obj is not an instance of the
            // declaring class; both checked failures are turned into library exceptions.
            return field.get(obj);
        } catch (IllegalArgumentException e) {
            throw new ArgumentException3("The method is neither declared nor inherited by the class of obj");
        } catch (IllegalAccessException e) {
            throw new AccessDeniedException("The caller does not have permission to access this field");
        }
    }

    @Override
    public void setValue(Object obj, Object value, int invokeAttr, LicenseProduct license, CultureProvider culture) {
        // Only obj and value are used; invokeAttr, license and culture are not read, and a null
        // target gets no check before Field.set.
        try {
            this.field.set(obj, value);
            return;
        } catch (IllegalArgumentException e) {
            throw new ArgumentException3("");
        } catch (IllegalAccessException e) {
            throw new AccessDeniedException("The caller does not have permission to access this field");
        }
    }

    @Override
    public ClrType getDeclaringType() {
        return TypeHelper.fromClass(field.getDeclaringClass());
    }

    @Override
    public String getName() {
        return field.getName();
    }

    @Override
    public ClrType getElementType() {
        // Fields have no element type here, so this is always null.
        return null;
    }

    @Override
    public boolean isDefined(ClrType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }

        // The inherit flag is not used; the lookup depends only on the attribute type, whose
        // runtime type must cast to ImageHeaderChunk or an ArgumentException3 is thrown.
        ImageHeaderChunk attrType = TypeHelper.castTo(attributeType.getRuntimeType(), ImageHeaderChunk.class);
        if (attrType == null) {
            throw new ArgumentException3("Argument must be a Type", "attributeType");
        }

        return Group.hasAttribute(this, attrType);
    }

    @Override
    public Object[] getCustomAttributes(ClrType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }

        ImageHeaderChunk attrType = TypeHelper.castTo(attributeType.getRuntimeType(), ImageHeaderChunk.class);
        if (attrType == null) {
            throw new ArgumentException3("Type must be a type provided by the runtime.", "attributeType");
        }

        return Group.getAttributes(this, attrType);
    }

    @Override
    public Annotation[] getAnnotations() {
        return field.getAnnotations();
    }
}
