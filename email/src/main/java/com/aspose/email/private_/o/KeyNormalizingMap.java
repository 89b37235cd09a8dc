/*
 * A HashMap whose string keys are upper-cased with the invariant culture on every store, lookup,
 * containment check and removal, so keys differing only in case share one entry. get, put and
 * remove delegate to lookup, store and removeValue; non-string keys pass through unnormalized,
 * while containsKey returns false for them.
 */
package com.aspose.email.private_.o;

import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.globalization.Culture;

import java.util.HashMap;
import java.util.Map;

/**
 * 键在存取前先被规范化的字符串映射
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class KeyNormalizingMap extends HashMap {
	    
    /**
     * 按区域规则规范化关键字
     */
    private String normalize(String key) {
        // The invariant culture keeps the result independent of the default locale, e.g.
        // "content-type" becomes "CONTENT-TYPE".
        return StringHelper.toUpper(key, Culture.invariant);
    }
    

    /** 
     * 确定此映射是否包含指定的键(非规范化)
     */
    @Override
	public boolean containsKey(Object name) {
        return name instanceof String && super.containsKey(normalize((String) name));
    }

    /** 
     * 通过对键名进行规范化来获取值
     */
    public String lookup(Object key) {
        return (String) super.get(key instanceof String ? normalize((String) key) : key);
    }

    
    /** 
     * 通过对键名进行规范化来存储或更新值
     */
    public String store(String headerName, String headerValue) {
        return (String) super.put(normalize(headerName), headerValue);
    }
    
    @Override
	public Object get(Object key) {
        return lookup(key);
    }

    @Override
	public Object put(Object key, Object value) {
        // Both arguments are cast to String, so a non-string key or value throws
        // ClassCastException.
        return store((String) key, (String) value);
    }

    @Override
	public void putAll(Map map) {
        throw new NotImplementedException();
    }

    public String removeValue(Object key) {
        return (String) super.remove(key instanceof String ? normalize((String) key) : key);
    }
   
    @Override
	public Object remove(Object key) {
        return removeValue(key);
    }
	

}
