package observable

import kotlin.reflect.KProperty

/**
 * A read/write Kotlin [property][KProperty] delegate.
 *
 * 可读可写属性接口.
 *
 * @param T  属性所属对象的类型.
 * @param V  取值的类型.
 */
interface ReadWriteProperty<T, V> : ReadOnlyProperty<T, V> {
    /**
     * 返回给定参数中此属性的值
     *
     * @param thisRef 方法的接收者在哪里定义, 哪里获取属性值.
     * @param property 被跟踪的属性的元数据
     * @return 委托属性的属性值
     */
    override operator fun getValue(thisRef: T, property: KProperty<*>): V

    /**
     * 设置给定参数中此属性的值
     *
     * @param thisRef 方法的接收者在哪里定义, 哪里设置属性值.
     * @param property 被跟踪的属性的元数据
     * @param value 要设置的新值
     */
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
