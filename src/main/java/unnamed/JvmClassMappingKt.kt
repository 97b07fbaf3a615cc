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
            "double" -> JDouble::class.java
            "int" -> JInteger::class.java
            "byte" -> JByte::class.java
            "char" -> JCharacter::class.java
            "long" -> JLong::class.java
            "boolean" -> JBoolean::class.java
            "float" -> JFloat::class.java
            "short" -> JShort::class.java
            else -> thisJClass
        } as Class<T>
    }

// The boxed classes under names that the getter can use: inside it, `java` is the receiver's
// `KClass.java`, not the package.
private typealias JDouble = java.lang.Double
private typealias JInteger = java.lang.Integer
private typealias JByte = java.lang.Byte
private typealias JCharacter = java.lang.Character
private typealias JLong = java.lang.Long
private typealias JBoolean = java.lang.Boolean
private typealias JFloat = java.lang.Float
private typealias JShort = java.lang.Short
