/*
 * Builds a be1 from a Zv1's b() and a() values plus id, in that order.
 */
package unnamed

fun fromGenerationalId(generationalId: Zv1, id: Int): be1 =
    be1(generationalId.b(), generationalId.a(), id)
