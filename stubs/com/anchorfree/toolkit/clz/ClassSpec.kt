// Stand-in for the maker's toolkit class, which no registry serves: names the class to create.
package com.anchorfree.toolkit.clz

/**
 * Names a class, under "type", that [ClassInflator] creates as a [T].
 */
class ClassSpec<T>(val type: String)
