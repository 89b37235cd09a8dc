/*
 * Creates XML elements by reflection, choosing the element class by the element's namespace and
 * local name. Each register call finds the class's four-argument constructor and stores it in a
 * sorted list under a key. The key is the namespace alone, or the namespace and name joined with
 * '#'. create looks for the most specific key first, then the namespace-wide key, then the default
 * namespace, and falls back to StyledXmlElement. Classes must be registered before create is asked
 * for their elements.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlElement;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

class NodeFactory
{
    ///#region Fields
    
	private SortedList constructors = new SortedList();
    
    /**
     * Namespace used by registerWithPrefix; it is fixed by the constructor.
     */
    private String namespace = "";
    
    /**
     * Every registered class must declare a constructor with exactly these parameters, in the
     * order create passes them: prefix, local name, namespace URI, owner document.
     */
    private static Class[] constructorParamTypes = 
												         {
        	String.class,
        	String.class,
        	String.class,
        	XmlDocument.class
    };
    
    ///#endregion
    
    ///#region Methods
    
    public void registerNames(String namesp, String[] names, TypeInfoBase javaClass)
    {
        // Each name gets its own entry under the same namespace and the same class.
        for (String name : names)
        {
            register(namesp, name, javaClass);
        }
    }
    
    /**
     * Uses the factory's own namespace instead of one passed by the caller.
     */
    public void registerWithPrefix(String name, TypeInfoBase javaClass)
    {
        register(namespace, name, javaClass);
    }
    
    public void register(String namesp, String name, TypeInfoBase javaClassTypeInfo)
    {
        Constructor constructor;
		try
		{
			// A missing constructor or denied access is rethrown as an unchecked RuntimeException,
			// so registration stops at the first bad class.
			constructor = javaClassTypeInfo.getJavaClass().getDeclaredConstructor(constructorParamTypes);
		}
		catch (SecurityException e)
		{
			throw new RuntimeException(e);
		}
		catch (NoSuchMethodException e)
		{
			throw new RuntimeException(e);
		}
        
        if(constructor == null)
        {
            throw new OdpException(StringHelper.format("Internal error: class {0} haven't required constructor.", javaClassTypeInfo.getName()));
        }
        
        String key = namesp;
        // A null or empty name stores the bare namespace as the key, which makes the class the
        // fallback for every element in that namespace without an exact entry.
        if(name != null && name.length() != 0)
        {
        	key = StringHelper.concat(key,StringHelper.join('#',name));
        }
        
        constructors.set_Item(key,constructor);
    }
    
    public XmlElement create(String prefix, String name, String namesp, XmlDocument ownerDocument)
    {
        int idx;
        String key;
        
        // Lookup order: for namespace N and name x, try "N#x", then "N", then the default
        // namespace.
        key = StringHelper.join(namesp, '#', name);
        idx = constructors.indexOfKey(key);
        if(idx < 0)
        {
            idx = constructors.indexOfKey(namesp);
        }
        
        if(idx < 0)
        {
            idx = constructors.indexOfKey(StringHelper.DEFAULT_NAMESPACE);
        }
        if(idx >= 0)
        {
            Constructor constructor = (Constructor)constructors.getByIndex(idx);
            try
			{
				// Any reflective failure, including an exception thrown inside the element
				// constructor, is wrapped in a RuntimeException.
				return (XmlElement)constructor.newInstance(prefix, name, namesp, ownerDocument);
			}
			catch (IllegalArgumentException e)
			{
				throw new RuntimeException(e);
			}
			catch (InstantiationException e)
			{
				throw new RuntimeException(e);
			}
			catch (IllegalAccessException e)
			{
				throw new RuntimeException(e);
			}
			catch (InvocationTargetException e)
			{
				throw new RuntimeException(e);
			}
        }
        else
        {
        	// With no matching key at all, a plain StyledXmlElement is created.
        	return new StyledXmlElement(prefix, name, namesp, ownerDocument);
        }
    }
    
    ///#endregion
    
    ///#region Constructors
    
    public NodeFactory(String namesp)
    {
        // Sets the namespace that registerWithPrefix uses.
        this.namespace = namesp;
    }
    
    ///#endregion
}
