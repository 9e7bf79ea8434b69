/*
 * Singleton string function that ignores its input and always returns "?".
 */
package unnamed

object QuestionMarkLambda : (String) -> String {
    override fun invoke(input: String): String {
        return "?"
    }
}
