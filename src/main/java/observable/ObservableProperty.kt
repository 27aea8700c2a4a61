/*
 * Stores a delegated property's value and lets subclasses veto writes by overriding beforeChange,
 * which accepts every change by default.
 */
package observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(
    var value: V,
) : ReadWriteProperty<Any?, V> {

    open fun beforeChange(old: V, prop: KProperty<*>, new: V): Boolean = true

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // On false, the old value stays.
        if (!beforeChange(this.value, property, value)) return
        this.value = value
    }

    override fun toString(): String = "ObservableProperty(value=$value)"

}
