/*
 * Its private constructor leaves null as the only value that code elsewhere can pass of this type.
 */
package unnamed;

/**
 * The parameter type that lets a message's own code reach its builder's constructor; callers pass
 * null.
 */
public final class BuilderToken {
    private BuilderToken() {
    }
}
