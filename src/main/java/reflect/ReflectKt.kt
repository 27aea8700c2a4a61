/*
 * Treats a property descriptor without a getter as a Java field.
 */
package reflect

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

/**
 *
 * 是否是反射java Field的属性
 *
 * 没有get方法就是反射的Field组装的.
 */
fun PropertyDescriptor.isJavaField(): Boolean {
    return getter == null
}
