package com.free.fast.secure.supervpn.utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object GenericParadigmUtil {

    /**
     * One step of a path through generic types: [superLevel] superclasses up from the class
     * (0 is its direct superclass), then its type argument number [argIndex].
     */
    class Pathfinder(val superLevel: Int, val argIndex: Int)

    fun parseGenericParadigm(clazz: Class<*>, path: ArrayList<Pathfinder>): Class<*> {
        var current: Class<*> = clazz
        var type: Type = clazz
        for (step in path) {
            repeat(step.superLevel) { current = current.superclass }
            type = (current.genericSuperclass as ParameterizedType).actualTypeArguments[step.argIndex]
            current = (if (type is ParameterizedType) type.rawType else type) as Class<*>
        }
        return current
    }
}
