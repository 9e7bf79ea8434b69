/*
 * Lets any ServiceRegistry return RegisteredService.getInstance(); the receiver itself is not
 * read.
 */
package unnamed

fun ServiceRegistry.defaultInstance(): RegisteredService = RegisteredService.getInstance()
