package com.q2.app.q2_modules

import com.q2.sdk_interfaces.SdkUtils
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

class ModuleUtils {
    companion object {
        private fun instantiateSingletonModule(clazz: Class<*>, sdkUtils: SdkUtils): Any? {
            try {
                val instanceMethod = clazz.getDeclaredMethod(
                        "getInstance",
                        SdkUtils::class.java
                        ) // Get the instance method
                return instanceMethod.invoke(clazz, sdkUtils) // Invoke the instance method and return
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
            return null
        }

        @SafeVarargs
        @Throws(IllegalArgumentException::class)
        fun getAppropriateConstructor(
                c: Class<*>,
                vararg initArgs: Any?
        ): Constructor<*> {
            // Returns the first match in declaredConstructors order.
            for (currentConstructor in c.declaredConstructors) { // Loop through all declared constructors
                // Get the current constructor's parameter types
                val currentTypes = currentConstructor.parameterTypes
                // The arity must equal the number of arguments.
                if (currentTypes.size == initArgs.size) {
                    // They have the same number of parameters, so maybe these are the droids we are looking for...
                    var correctArgs = true
                    val primitiveTypes = listOf<Class<*>>(
                            Int::class.javaPrimitiveType!!,
                            Long::class.javaPrimitiveType!!,
                            Char::class.javaPrimitiveType!!,
                            Short::class.javaPrimitiveType!!,
                            Boolean::class.javaPrimitiveType!!,
                            Byte::class.javaPrimitiveType!!,
                            Float::class.javaPrimitiveType!!,
                            Double::class.javaPrimitiveType!!
                    )
                    for (a in currentTypes.indices) {
                        // Get the current type
                        val currentType = currentTypes[a]
                        // Get the class of the arg
                        val argTypeClass = initArgs[a]!!.javaClass
                        // A parameter matches when its type is the argument's class or a supertype
                        // of it.
                        if (!(currentType.isAssignableFrom(argTypeClass))) {
                            // The arg can't be converted to this parameter type
                            correctArgs = currentType.isPrimitive && primitiveTypes.any {
                                it === currentType && it === argTypeClass
                            } // Checks if the current type is primitive and the same as argTypeClass
                        }
                        if (!correctArgs) {
                            break
                        }
                    }
                    if (correctArgs) {
                        return currentConstructor
                    }
                }
            }
            // If this didn't find anything, then no appropriate constructor was found
            throw IllegalArgumentException(
                "Cannot find an appropriate constructor for class $c and arguments ${initArgs.contentToString()}"
            )
        }

        /**
         * This method helps instantiate modules
         *
         * @param moduleClass the module class
         * @param sdkUtils an instance of SdkUtils
         * @return a new instance of the module
         */
        fun instantiateModule(moduleClass: Class<*>, sdkUtils: SdkUtils): Any? {
            // Get the class's args
            val args: MutableList<SdkUtils> =
                    ArrayList()
            // A single SdkUtils argument, so only one-parameter constructors can match. For
            // example, PlaidSdkModule has only a private no-argument constructor, so no match is
            // found, the IllegalArgumentException is caught, and getInstance(SdkUtils) supplies
            // the instance.
            args.add(sdkUtils) // Add to the args
            return try {
                // Get an appropriate constructor for these args
                val constructor =
                        getAppropriateConstructor(
                                moduleClass,
                                *args.toTypedArray()
                        )
                // If it is public, return a new instance of this, otherwise use the singleton instance method
                if (!Modifier.isPublic(constructor.modifiers)) {
                    // A matching constructor that is not public is treated as a singleton.
                    instantiateSingletonModule(moduleClass, sdkUtils)
                } else constructor.newInstance(args[0])
            } catch (e: IllegalArgumentException) {
                // No appropriate constructor was found, so get the instance method, invoke it, and return its contents.
                instantiateSingletonModule(moduleClass,sdkUtils)
            }
        }
    }
}
