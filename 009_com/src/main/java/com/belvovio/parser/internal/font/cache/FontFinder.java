/*
 * Process-wide font source that scans configured folders for files and builds a FontCache over
 * them on the first lookup. Lookups go through getFontSystem, which builds that cache lazily with
 * double-checked locking on lock. setFontFolders replaces the folder list and clears the built
 * cache under the same lock, so the next lookup rebuilds from the new folders. A build collects
 * file paths into a dictionary, then wraps each key in a FontFileEntry.
 */
package com.belvovio.parser.internal.font.cache;

import com.belvovio.parser.internal.core.engine.impl.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.collections.Dictionary;
import com.belvovio.parser.internal.core.port.impl.system.io.Directory;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.engine.impl.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.util.DefaultFontPathProvider;
import com.belvovio.parser.internal.util.OsType;
import com.belvovio.parser.internal.core.engine.impl.toolkit.util.PathValidator;
import com.belvovio.parser.internal.util.StreamFactory;

import java.util.Iterator;

public class FontFinder extends FontSource {
	private final Object lock = new Object();

	private String[] fontFolders;

	private boolean searchSubfolders;

	private FontFace fontCache;

	/**
	 * Volatile so that the unlocked first read in getFontSystem sees a cache fully built and
	 * published by another thread.
	 */
	private volatile FontCache fontSystem;

	private static final FontFinder INSTANCE = new FontFinder();

	public final void setFontFolders(String[] fontsFolders, boolean searchSubfolders) {
		if (fontsFolders == null) {
			throw new ArgumentNullException2("fontsFolders");
		}

		synchronized (lock) {
			fontFolders = fontsFolders;
			this.searchSubfolders = searchSubfolders;
			fontSystem = null;
			fontCache = null;
		}
	}

	public final String[] getFontFolders() {
		return (String[]) fontFolders.clone();
	}

	public final void useDefaultFolders() {
		setFontFolders(DefaultFontPathProvider.getInstance().getDirectories(), true);
	}

	/**
	 * A RuntimeException from the default path provider is swallowed here, so it does not stop the
	 * singleton in the static field from being created.
	 */
	private FontFinder() {
		try {
			useDefaultFolders();
		} catch (RuntimeException e) {
			// ignored
		}
	}

	@Override
	public FontFace findFont(String name, int style) {
		return getFontSystem().findFont(name, style);
	}

	@Override
	public FontFamily findFontByName(String name) {
		return getFontSystem().findFontByName(name);
	}

	public FontCache getFontSystem() {
		FontCache result = fontSystem;
		// The second check inside the lock stops two threads that both saw null from each building
		// a cache.
		if (result == null) {
			synchronized (lock) {
				result = fontSystem;
				if (result == null) {
					result = buildFontSystem();
					fontSystem = result;
				}
			}
		}

		return result;
	}

	private FontCache buildFontSystem() {
		String[] folders;
		boolean searchSubfolders;
		// The folders and the flag are read together under the lock so a build sees one consistent
		// setting; Java locks are reentrant, so this also works when called from getFontSystem
		// while the lock is already held.
		synchronized (lock) {
			folders = getFontFolders();
			searchSubfolders = this.searchSubfolders;
		}
		Dictionary fontPaths = StreamFactory.defaultStream();

		for (String folder : folders) {
			if (PathValidator.isValid(folder)) {
				scanFolder(folder, searchSubfolders, fontPaths);
				// When detectOsType returns 0 and this folder is one of the provider's default
				// directories, the collected path map is passed to the provider through
				// setHandler.
				if (OsType.detectOsType() == 0) {
					String[] directories = DefaultFontPathProvider.getInstance().getDirectories();
					for (String str : directories) {
						if (StringHelper.equalsSafe(str, folder)) {
							DefaultFontPathProvider.getInstance().setHandler(fontPaths);
							break;
						}
					}
				}
			}
		}

		ItemList<FontFileEntry> fontSources = new ItemList<FontFileEntry>();

		Iterator keys = fontPaths.toContainer().iterator2();

		try {
			while (keys.hasNext()) {
				fontSources.addItem(new FontFileEntry((String) keys.next()));
			}
		} finally {
			if (TypeHelper.IsInstance(keys, Disposable.class)) {
				((Disposable) keys).dispose();
			}
		}

		return new FontCache((FontSource2[]) fontSources.toArray(new FontSource2[0]));
	}

	@SuppressWarnings("unchecked")
	private static void scanFolder(String folder, boolean searchSubfolders, Dictionary fontPaths) {
		// A RuntimeException ends the scan of that folder silently, and paths already added from
		// it stay in the map; once subfolders are enabled, every deeper level is scanned too,
		// because the recursion passes true.
		try {
			for (String file : Directory.getFiles(folder)) {
				fontPaths.put2(file, file);
			}

			if (searchSubfolders) {
				String[] subfolders = Directory.getDirectories(folder);

				for (String subfolder : subfolders) {
					scanFolder(subfolder, true, fontPaths);
				}
			}
		} catch (RuntimeException ex) {
		}
	}

	public static FontFinder getInstance() {
		return INSTANCE;
	}
}
