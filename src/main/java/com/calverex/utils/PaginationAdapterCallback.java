/*
 * A single callback that an implementer runs to try a page load again.
 */
package com.calverex.utils;

public interface PaginationAdapterCallback {

    void retryPageLoad();

}
