package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.model;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources.Resource;

/**
 * Single lookup that maps a path name to a Resource.
 */
public interface Resolver {
    /// <summary>
    /// Resolves the resource for the path.
    /// </summary>
    /// <param name="pathName">The path name.</param>
    /// <returns>The resource.</returns>
    Resource resolve(String pathName);
}
