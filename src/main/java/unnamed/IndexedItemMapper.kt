/*
 * Casts the argument to Number and uses its Int value as an index into items. It returns mapper
 * applied to that element.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class IndexedItemMapper(
  private val items: List<Any?>,
  private val mapper: Function1<Any?, Any?>,
) : Lambda<Any?>(1),
  Function1<Any?, Any?> {
  override fun invoke(value: Any?): Any? {
    val index = (value as Number).toInt()
    return mapper(items[index])
  }
}
