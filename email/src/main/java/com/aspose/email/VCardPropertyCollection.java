package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class VCardPropertyCollection extends List<VCardProperty> {
    /// <summary>
    /// Determines whether name exists in collection.
    /// </summary>
    /// <param name="name">The name to search.</param>
    /// <returns>true if the name exists in collection; otherwise, false.</returns>
    public final boolean containsName(String name) {
        return indexOfName(name) > -1;
    }

    /// <summary>
    /// Determines the index of a specific property by name in collection.
    /// </summary>
    /// <param name="name">The name to search.</param>
    /// <returns>The index of name; otherwise, -1.</returns>
    public final int indexOfName(String name) {
        for (int i = 0; i < size(); i++) {
            if (StringHelper.areEqual(get_Item(i).getName(), name, StringComparison.OrdinalIgnoreCase) || (StringHelper.startsWith(get_Item(i).getName(), zblm.a(new byte[]{}), StringComparison.OrdinalIgnoreCase)) && StringHelper.indexOfString(get_Item(i).getName(), StringHelper.concat(new String[] {".", name}), StringComparison.OrdinalIgnoreCase) > 0) {
                return i;
            }
        }

        return -1;
    }

    /// <summary>
    /// Removes the first occurrence of a specific property from collection.
    /// </summary>
    /// <param name="name">The name of the property to remove.</param>
    public final void removeByName(String name) {
        removeAt(indexOfName(name));
    }

    /// <summary>
    /// Gets a value indicating whether collection has a fixed size; always returns false.
    /// </summary>
    /// <value>Always false.</value>
    @Override
    public final boolean isFixedSize() {
        return false;
    }

    /// <summary>
    /// Gets a value indicating whether collection is read-only; always returns false.
    /// </summary>
    /// <value>Always false.</value>
    @Override
    public final boolean isReadOnly() {
        return false;
    }

    /// <summary>
    /// Gets or sets VCardProperty with specific name.
    /// </summary>
    /// <param name="name">The name of the property to get or set.</param>
    /// <returns>The property with specific name.</returns>
    public final VCardProperty getByName(String name) {
            // Find this property
        int index = indexOfName(name);
        if (index < 0) {
            throw new ArgumentOutOfRangeException(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        }

        return get_Item(index);
    }
    public final void setByName(String name, VCardProperty value) {
    if (value == null) {
        throw new ArgumentNullException(zblm.a(new byte[]{}));
    }

            // Find this property
        int index = indexOfName(name);
        if (index < 0) {
            add(value);
        } else {
            set_Item(index, value);
        }
    }

    /// <summary>
    /// Gets all present VCardPropertys by matching name as an array.
    /// </summary>
    /// <param name="name">The name of the property to get.</param>
    /// <returns>The list of VCardPropertys with given name.</returns>
    public final VCardProperty[] getAllByName(String name) {
        List<VCardProperty> props = new List<VCardProperty>();
        for (int i = 0; i < size(); i++) {
            if ((StringHelper.areEqual(get_Item(i).getName(), name, StringComparison.OrdinalIgnoreCase)) ||
                    (StringHelper.startsWith(get_Item(i).getName(), zblm.a(new byte[]{}), StringComparison.OrdinalIgnoreCase)) &&
                            StringHelper.indexOfString(get_Item(i).getName(), StringHelper.concat(new String[] {".", name}), StringComparison.OrdinalIgnoreCase) > 0) {
                VCardProperty element = get_Item(i);
                if (StringHelper.startsWith(element.getName(), zblm.a(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
                    String[] vals = StringHelper.split(element.getName(), '.');
                    if (vals.length == 2) {
                        String prefix = vals[0];
                        VCardProperty prop = findByName(StringHelper.concat(new String[] { }));
                        if (prop != null && !StringHelper.isNullOrEmpty(prop.getDecodedValue())) {
                            element.setTypes(new String[] { prop.getDecodedValue() });
                        }
                    }
                }
                props.addItem(element);
            }
        }
        return props.toArray(new VCardProperty[0]);
    }
    private VCardProperty findByName(String name) {
        for (int i = 0; i < size(); i++) {
            if ((StringHelper.areEqual(get_Item(i).getName(), name, StringComparison.OrdinalIgnoreCase))) {
                return get_Item(i);
            }
        }
        return null;
    }

    /// <summary>
    /// Removes all present VCardPropertys by matching name from collection.
    /// </summary>
    /// <param name="name">The name of the property to remove.</param>
    public final void removeAllByName(String name) {
        int index = indexOfName(name);
        while (index >= 0) {
            removeAt(index);
            index = indexOfName(name);
        }
    }
}
