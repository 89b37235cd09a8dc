/*
 * Holds a set of caches, each created lazily in a numbered slot and emptied by slot number through
 * clearCache. BaseCache is a key-value map that records insertion order. When the subclass's
 * isFull test says so, it drops the oldest key before adding a new one. NonGlobalCache adds a
 * guard that throws PathException on put when its owner is the calling thread's default registry
 * from getInstance. Registries come either from getInstance, one per thread, or fresh from
 * createRegistry, and each cache keeps its owning registry for that guard.
 */
package com.belvovio.parser.internal.cache;

import com.belvovio.parser.internal.c.a.pd.internal.collections.ContentStreamDict;
import com.belvovio.parser.internal.c.a.pd.internal.collections.ObjectMap;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;

import java.util.ArrayDeque;
import java.util.Deque;

public class CacheRegistry {
    /**
     * Lets clearCache empty a slot's cache without knowing its concrete type.
     */
    public interface Clearable {
        void clear3();
    }

    /**
     * Map-backed cache with oldest-first eviction; subclasses set the capacity by overriding
     * isFull.
     */
    public static class BaseCache<TKey,TValue> implements Clearable {
        /**
         * Only put synchronizes on this lock; tryGet, getItems and clear3 run without it.
         */
        private final Object lock = new Object();
        protected CacheRegistry owner;
        private ObjectMap<TKey, TValue> storage = new ObjectMap<TKey, TValue>();

        // insertion order, used to evict the oldest entry when the cache is full
        Deque<TKey> order = new ArrayDeque<TKey>();

        public BaseCache(CacheRegistry owner) {
            this.owner = owner;
        }

        /**
         * Replacing an existing key keeps its original place in the eviction order, while a new
         * key is appended after at most one eviction. Example with the default limit: with keys A
         * to J stored, putting K polls A, removes it, then appends K, leaving ten entries.
         */
        public void put(TKey key, TValue value) {
            synchronized (lock) {
                if (storage.hasKey(key)) {
                    storage.setItem(key, value);
                }
                else if (!getStorage().hasKey(key)) {
                    // isFull sees the size before the add, so a limit of n lets the map reach
                    // exactly n entries.
                    if (isFull(getStorage())) {
                        if (order.size() > 0) {
                            TKey k = order.poll();
                            getStorage().removeKey(k);
                        }
                    }
                    order.add(key);
                    getStorage().addEntry(key, value);
                }
            }
        }

        /**
         * Returns true only when value[0] ends up non-null, so a key stored with a null value
         * reports false, the same as a missing key.
         */
        public boolean tryGet(TKey key, Object[] value) {
            value[0] = getStorage().getValue(key);
            if (value[0] != null) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Returns the live map, not a copy, so changes made through it bypass the lock and the
         * eviction order.
         */
        public ObjectMap<TKey, TValue> getItems() {
            return getStorage();
        }

        @Override
        public void clear3() {
            // Both the map and the order deque are reset, so eviction starts afresh from the next
            // put.
            getStorage().clear();
            order = new ArrayDeque<TKey>();
        }

        /**
         * Default capacity of ten entries, used by every cache that does not override it.
         */
        protected boolean isFull(ObjectMap<TKey,TValue> storage) {
            return storage.size() >= 10;
        }

        public ObjectMap<TKey,TValue> getStorage() {
            return storage;
        }
    }

    /**
     * Cache that can only be filled when it belongs to a registry other than the calling thread's
     * default one.
     */
    public static class NonGlobalCache<TKey,TValue> extends BaseCache<TKey,TValue> {
        public NonGlobalCache(CacheRegistry owner) {
            super(owner);
        }

        @Override
        public void put(TKey key, TValue value) {
            // getInstance creates the thread's registry if none exists yet, so this check can have
            // that side effect. A registry from createRegistry is never stored in the ThreadLocal,
            // so it never matches here.
            if(owner == getInstance()){
                throw new PathException("no document object must be placed to global cache");
            }
            super.put(key, value);
        }
    }

    /**
     * One default registry per thread; each thread sees only its own.
     */
    private static ThreadLocal<CacheRegistry> instance = new ThreadLocal<CacheRegistry>();
    private final Object lock = new Object();
    /**
     * Slot numbers used by the getters and by clearCache: 0 TypeCache, 1 ObjectStore, 2
     * PlainStringCache, 3 BufferCache, 4 MediumCache, 5 StringCache, 6 ElementCache, 7 KeyedCache,
     * 8 NamedCache, 9 MappedCache, 11 FlaggedCache, 12 ThrottledCache, 13 HashedCache, 14
     * TinyCache, 15 SingleEntryCache, 16 ObjectCache.
     */
    private ContentStreamDict<Integer, Clearable> caches = new ContentStreamDict<Integer, Clearable>();

    /**
     * Lazily creates the calling thread's registry; NonGlobalCache subclasses owned by it reject
     * every put.
     */
    public static synchronized CacheRegistry getInstance() {
        if (instance.get() == null) {
            instance.set(new CacheRegistry());
        }
        return instance.get();
    }

    /**
     * Returns a fresh registry not tied to any thread, whose NonGlobalCache instances accept puts.
     */
    public static CacheRegistry createRegistry(){
        return new CacheRegistry();
    }

    /**
     * Each getter checks and fills its slot under the registry lock, so two threads cannot create
     * two caches for one slot. The cast relies on each slot holding the type its own getter stored
     * there.
     */
    public ThrottledCache getThrottledCache(){
        synchronized(lock){
            if (!caches.containsKey(12)) {
                caches.addItem(12, new ThrottledCache(this));
            }
        }
        // The read happens after the lock is released; it finds a value because the slot was
        // filled above and nothing here removes slots.
        return (ThrottledCache) caches.getValue(12);
    }

    /**
     * ImageCache.fromContext keeps its instance in this store under the key imageCache.
     */
    public ObjectStore getObjectStore() {
        synchronized (lock) {
            if(!caches.containsKey(1))
                caches.addItem(1, new ObjectStore(this));
        }
        return (ObjectStore) caches.getValue(1);
    }

    public KeyedCache getKeyedCache(){
        synchronized (lock){
            if(!caches.containsKey(7))
                caches.addItem(7, new KeyedCache(this));
        }
        return (KeyedCache)caches.getValue(7);
    }

    public ElementCache getElementCache(){
        synchronized (lock){
            if(!caches.containsKey(6))
                caches.addItem(6, new ElementCache(this));
        }
        return (ElementCache)caches.getValue(6);
    }

    public PlainStringCache getPlainStringCache(){
        synchronized (lock){
            if(!caches.containsKey(2))
                caches.addItem(2, new PlainStringCache(this));
        }
        return (PlainStringCache)caches.getValue(2);
    }

    public BufferCache getBufferCache(){
        synchronized (lock){
            if(!caches.containsKey(3))
                caches.addItem(3, new BufferCache(this));
        }
        return (BufferCache)caches.getValue(3);
    }

    public MediumCache getMediumCache(){
        synchronized (lock){
            if(!caches.containsKey(4))
                caches.addItem(4, new MediumCache(this));
        }
        return (MediumCache)caches.getValue(4);
    }

    public StringCache getStringCache(){
        synchronized (lock){
            if(!caches.containsKey(5))
                caches.addItem(5, new StringCache(this));
        }
        return (StringCache)caches.getValue(5);
    }

    public TypeCache getTypeCache(){
        synchronized (lock){
            if(!caches.containsKey(0))
                caches.addItem(0, new TypeCache(this));
        }
        return (TypeCache)caches.getValue(0);
    }

    public NamedCache getNamedCache(){
        synchronized (lock){
            if(!caches.containsKey(8))
                caches.addItem(8, new NamedCache(this));
        }
        return (NamedCache)caches.getValue(8);
    }

    public MappedCache getMappedCache(){
        synchronized (lock){
            if(!caches.containsKey(9))
                caches.addItem(9, new MappedCache(this));
        }
        return (MappedCache)caches.getValue(9);
    }

    public FlaggedCache getFlaggedCache(){
        synchronized (lock){
            if(!caches.containsKey(11))
                caches.addItem(11, new FlaggedCache(this));
        }
        return (FlaggedCache)caches.getValue(11);
    }

    public HashedCache getHashedCache() {
        synchronized (lock) {
            if (!caches.containsKey(13)) {
                caches.addItem(13, new HashedCache(this));
            }
        }
        return (HashedCache) caches.getValue(13);
    }

    public ObjectCache getObjectCache(){
        synchronized (lock){
            if(!caches.containsKey(16)){
                caches.addItem(16, new ObjectCache(this));
            }
        }
        return (ObjectCache)caches.getValue(16);
    }

    public SingleEntryCache getSingleEntryCache(){
        synchronized (lock){
            if(!caches.containsKey(15))
                caches.addItem(15, new SingleEntryCache(this));
        }
        return (SingleEntryCache)caches.getValue(15);
    }

    public TinyCache getTinyCache(){
        synchronized (lock){
            if(!caches.containsKey(14))
                caches.addItem(14, new TinyCache(this));
        }
        return (TinyCache)caches.getValue(14);
    }

    /**
     * Does nothing for a slot whose cache was never created. Clearing keeps the cache object, so
     * later getters return the same instance, now empty.
     */
    public void clearCache(int cacheType){
        if(caches.containsKey(cacheType)){
            caches.getValue(cacheType).clear3();
        }
    }
}
