package unnamed

/** The constants of one enum class, in ordinal order. */
interface EnumEntryCollection<E : Enum<E>> : List<E>
