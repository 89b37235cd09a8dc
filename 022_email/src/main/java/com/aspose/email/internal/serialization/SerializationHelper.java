/*
 * Reflection helpers for serialization. One method gathers a type's serializable fields along its
 * base-type chain. Another reads the values of given fields from an object, in the order the
 * fields are given. A third creates instances through InstanceCreator and refuses to create
 * Strings.
 */
package com.aspose.email.internal.serialization;

import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.reflection.MemberInfo;
import com.aspose.email.internal.reflection.RuntimeFieldInfo;
import com.aspose.email.internal.runtime.InstanceCreator;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.Type;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.SerializationException;

public final class SerializationHelper   {
  
  /**
   * Each entry must be non-null and have member type 4; otherwise the exception names the
   * offending index, with a message that says the member is not a field.
   */
  public static Object[] getFieldValues(Object obj, MemberInfo[] members)   {
    if (obj == null)
      throw new ArgumentNullException("obj");
    if (members == null)
      throw new ArgumentNullException("members");
    int len = members.length;
    Object[] data = new Object[len];
    for (int i = 0; i < len; i++)   {
      MemberInfo member = members[i];
      if (member == null)
        throw new ArgumentNullException(StringUtil.format("members[{0}]", new Object[] {Integer.valueOf(i)}));
      if (member.getMemberType() != 4)
        throw new SerializationException(StringUtil.format("members [{0}] is not a field.", new Object[] {Integer.valueOf(i)}));
      FieldInfo field = (member instanceof FieldInfo) ? (FieldInfo)member : null;
      // Access checks are turned off so that non-public fields can be read as well.
      field.getField().setAccessible(true);
      data[i] = (Object)field.getValue(obj);
    }
    return data;
  }
  
  /**
   * Walks from type through its base types, adding the fields of each level. A level that is not
   * marked serializable aborts with SerializationException. For example, for C extends B extends
   * Object, the fields of C are added first and then those of B, and the loop stops when the base
   * becomes Object.
   */
  public static MemberInfo[] getSerializableMembers(Type type, ObjectHandle handle)   {
    if (type == null)
      throw new ArgumentNullException("type");
    ArrayList memberList = new ArrayList();
    Type memberType = type;
    String className = "";
    while (memberType != null)   {
      if (!memberType.isSerializable())   {
        String varName = StringUtil.format(StringUtil.concat(new String[] {"Type {0} in assembly {1} is not ", "marked as serializable."}),
            new Object[] {memberType, memberType.getAssembly().getFullName()});
        throw new SerializationException(varName);
      }
      addMembers(type, memberType, memberList);
      memberType = memberType.getBaseType();
      // The walk ends after the last level whose base is null, the object type or the value type,
      // so fields of those root types are never added.
      if ((memberType == null) || memberType.equals(Type.objectType) || memberType.equals(Type.valueType))
        break;
    }
    MemberInfo[] members = new MemberInfo[memberList.size()];
    memberList.copyTo(Array.boxing(members));
    return members;
  }
  
  /**
   * Fields marked as not serialized are skipped. For example, a non-public field of base type B,
   * gathered for target C, is wrapped with the prefix "B+".
   */
  private static void addMembers(Type target, Type type, ArrayList members)   {
    for (FieldInfo field : type.getFields(54))   {
      if (field.isNotSerialized())
        continue;
      String className = "";
      // fields of a base type that are not public get the base type's name as prefix
      if (!target.isSameType(type) && !field.isPublic())   {
        className = type.getName() + "+";
      }
      members.addItem(new PrefixedFieldInfo((RuntimeFieldInfo)field, className));
    }
  }
  
  /**
   * Rejects a null type and the String type, then hands construction to InstanceCreator.
   */
  public static Object newUninitializedObject(Type clazz)   {
    if (clazz == null)
      throw new ArgumentNullException("type");
    if (clazz == TypeCaster.toType(String.class))
      throw new ArgumentException("Uninitialized Strings cannot be created.");
    return createInstance(clazz);
  }
  
  private static Object createInstance(Type type)   {
    return InstanceCreator.createInstance(type);
  }
}
