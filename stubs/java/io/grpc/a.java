// Stand-in for gRPC's Attributes (obfuscated io.grpc.a): only the members this project's fragments call.
package io.grpc;

/**
 * Attributes of a subchannel.
 */
public final class a {
}
