package com.elneren.app.base

/**
 * A one-method callback. T is only taken in, so a listener of Product? also serves where a
 * listener of Product is asked for.
 */
abstract class BaseListener<in T> {
    abstract fun callBack(data: T?)
}
