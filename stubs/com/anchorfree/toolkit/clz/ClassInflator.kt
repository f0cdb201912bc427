// Stand-in for the maker's toolkit class, which no registry serves: creates classes by name.
package com.anchorfree.toolkit.clz

class ClassInflator private constructor() {

    /**
     * Creates the class that [spec] names through its no-argument constructor.
     */
    @Throws(ClassInflateException::class)
    fun <T> inflateClass(spec: ClassSpec<T>): T {
        try {
            @Suppress("UNCHECKED_CAST")
            return Class.forName(spec.type).getDeclaredConstructor().newInstance() as T
        } catch (e: ReflectiveOperationException) {
            throw ClassInflateException(e)
        }
    }

    companion object {

        private val INSTANCE = ClassInflator()

        fun getInstance(): ClassInflator = INSTANCE
    }
}
