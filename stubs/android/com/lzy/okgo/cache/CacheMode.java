// Stand-in for OkGo 3's cache modes (com.lzy.net:okgo, not served here): the stand-in caches nothing.
package com.lzy.okgo.cache;

/**
 * Only NO_CACHE here; OkGo 3 has more cache modes.
 */
public enum CacheMode {
    NO_CACHE
}
