package observable

import kotlin.reflect.KProperty

/**
 *
 * 只读的属性接口
 *
 * @param T 属性所属对象的类型.
 * @param V 返回的 value.
 */
interface ReadOnlyProperty<T, V> {
    /**
     * 获取属性值.
     *
     * T, V参数和接口一致
     * @param thisRef  属性所属的对象.
     * @param property 类的属性.
     * @return  属性值.
     */
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
