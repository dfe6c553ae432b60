/*
 * Every listener from one instance appends to the same list, so tests can check the callback order
 * across listeners.
 */
package com.ironsource.adapters.custom.moloco

import java.lang.reflect.Proxy

/** Hands out ironSource listeners that keep each callback as its name and arguments. */
class Callbacks(private val print: Boolean = false) {
    val calls = mutableListOf<List<Any?>>()
    val names get() = calls.map { it[0] }

    inline fun <reified T> listener(): T = listener(T::class.java)

    fun <T> listener(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            calls += listOf(method.name) + args.orEmpty()
            if (print) println("${type.simpleName}.${method.name}(${args.orEmpty().joinToString()})")
            null
        }
    )
}
