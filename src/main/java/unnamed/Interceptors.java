/*
 * Wraps a gRPC Channel in a chain of ClientInterceptors. Each interceptor becomes an
 * InterceptedChannel around the previous channel, so a new call passes through the interceptors
 * from the last one in the list to the first before it reaches the base channel. NOOP_CALL
 * supplies an inert ClientCall.
 */
package unnamed;

import com.google.common.base.Preconditions;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import java.util.Arrays;
import java.util.List;

public abstract class Interceptors {

    public static Channel intercept(Channel channel, ClientInterceptor... interceptors) {
        return interceptList(channel, Arrays.asList(interceptors));
    }

    public static Channel interceptList(Channel channel, List interceptors) {
        Preconditions.checkNotNull(channel, "channel");
        // Example: for [A, B] the result is B around (A around channel), so newCall asks B first,
        // and B's next channel routes to A. An empty list returns the channel unchanged.
        for (ClientInterceptor interceptor : (List<ClientInterceptor>) interceptors) {
            channel = new InterceptedChannel(channel, interceptor);
        }
        return channel;
    }

    public static class InterceptedChannel extends Channel {
        public final Channel channel;
        public final ClientInterceptor interceptor;

        public InterceptedChannel(Channel channel, ClientInterceptor interceptor) {
            this.channel = channel;
            this.interceptor = Preconditions.checkNotNull(interceptor, "interceptor");
        }

        @Override
        public ClientCall newCall(MethodDescriptor methodDescriptor, CallOptions callOptions) {
            // Hands the real next channel to the interceptor, which decides whether and how to
            // start the call on it.
            return this.interceptor.interceptCall(methodDescriptor, callOptions, this.channel);
        }

        @Override
        public String authority() {
            return this.channel.authority();
        }
    }
    /**
     * A ClientCall on which every method does nothing.
     */
    public static final ClientCall NOOP_CALL = new ClientCall() {
        @Override
        public void cancel(String message, Throwable cause) {
        }

        @Override
        public void halfClose() {
        }

        @Override
        public void request(int count) {
        }

        @Override
        public void sendMessage(Object message) {
        }

        @Override
        public void start(ClientCall.Listener listener, Metadata headers) {
        }
    };
}
