package unnamed

import kotlin.reflect.KClass

/**
 * Maps primitive classes such as int to their boxed types and returns other classes unchanged.
 * void is primitive but falls to else and comes back as is.
 */
@Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public inline val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        // Throws ClassCastException for a KClass not backed by ClassBasedDeclarationContainer.
        val thisJClass = (this as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
        if (!thisJClass.isPrimitive) return thisJClass as Class<T>
        // primitive classes map to their boxed counterparts
        return when (thisJClass.name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> thisJClass
        } as Class<T>
    }
