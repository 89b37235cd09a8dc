/*
 * Serves as a hash key built from a local name, the namespace taken from a type, and that type
 * itself only when the namespace is empty. Equality and the hash both combine all three parts, and
 * a null type adds zero to the hash.
 */
package com.aspose.email.internal.xmlschema;

import com.aspose.email.internal.runtime.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.TextValue;
import com.aspose.email.internal.types.TypeCaster;

public class QualifiedTypeKey
    {
        public String localName;
        public TextValue namespace;
        public XsdTypeInfo typeRef;
        private  int cachedHash;

        public QualifiedTypeKey(String localName, XsdTypeInfo typeRef)
        {
            this.localName = localName;
            this.namespace = typeRef.getNamespace();
            // The type reference is stored only for names in the empty namespace, so keys with a
            // namespace compare by local name and namespace alone.
            if (this.namespace.getValue().length() == 0)
            {
                this.typeRef = typeRef;
            }
        }

        @Override
        public int hashCode()
        {
            // A computed hash of zero cannot be told apart from the unset cache, so it is
            // recomputed on each call.
            if (this.cachedHash == 0)
            {
                this.cachedHash = (this.localName.hashCode()) + (this.namespace.hashCode()) + (typeRef == null ? 0 : typeRef.hashCode());
            }
            return this.cachedHash;
        }

        @Override
        public boolean equals(Object obj)
        {
            if (ObjectUtils.areEqual(this, obj))
                return true;
            QualifiedTypeKey key = TypeCaster.tryCast(obj,QualifiedTypeKey.class);
            if (key != null)
                return StringUtil.areEqual(this.localName, key.localName) && (this.namespace.equals(key.namespace)) && (ObjectUtils.areEqual(typeRef, key.typeRef));
            return false;
        }
    }
