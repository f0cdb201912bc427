// Stand-in for the maker's toolkit class, which no registry serves.
package com.anchorfree.toolkit.clz

/**
 * Thrown when a [ClassSpec] names a class that cannot be created.
 */
class ClassInflateException(cause: Throwable) : Exception(cause)
