// Stand-in for OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.cache;

/**
 * NO_CACHE only requests. FIRST_CACHE_THEN_REQUEST delivers a cached body through
 * onCacheSuccess first, then requests. REQUEST_FAILED_READ_CACHE delivers the cached body
 * through onCacheSuccess, instead of onError, when the request fails.
 */
public enum CacheMode {
    NO_CACHE,
    FIRST_CACHE_THEN_REQUEST,
    REQUEST_FAILED_READ_CACHE
}
