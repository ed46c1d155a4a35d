/*
 * Declares no members, so it defines no cache operations.
 */
package com.talvaria.netdata.api;

public interface CacheProviders {
}
