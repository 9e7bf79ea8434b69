package unnamed

/** Base of the plain data records; it adds nothing to Any. */
abstract class BaseModel
