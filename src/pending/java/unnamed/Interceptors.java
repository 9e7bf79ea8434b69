package unnamed;

import io.grpc.CallOptions;

import java.util.Arrays;
import java.util.List;

public abstract class Interceptors {

    public static RpcChannel intercept(RpcChannel channel, CallInterceptor... interceptors) {
        return interceptList(channel, Arrays.asList(interceptors));
    }

    /**
     * Wraps in list order, so the last interceptor is outermost and sees each call first. For
     * example, intercept(ch, a, b) runs b, then a, then ch. An empty list returns the channel
     * unchanged.
     */
    public static RpcChannel interceptList(RpcChannel channel, List interceptors) {
        Checks.checkNotNull(channel, "channel");
        for (CallInterceptor interceptor : (List<CallInterceptor>) interceptors) {
            channel = new InterceptedChannel(channel, interceptor);
        }
        return channel;
    }

    public static class InterceptedChannel extends RpcChannel {
        public final RpcChannel channel;
        public final CallInterceptor interceptor;

        public InterceptedChannel(RpcChannel channel, CallInterceptor interceptor) {
            this.channel = channel;
            this.interceptor = (CallInterceptor) Checks.checkNotNull(interceptor, "interceptor");
        }

        @Override
        public RpcCall newCall(RpcMethod methodDescriptor, CallOptions callOptions) {
            // The interceptor receives the inner channel and decides whether and how to forward
            // the call to it.
            return this.interceptor.interceptCall(methodDescriptor, callOptions, this.channel);
        }

        @Override
        public String authority() {
            return this.channel.authority();
        }
    }
    /**
     * An RpcCall on which every method does nothing.
     */
    public static final RpcCall NOOP_LISTENER = new RpcCall() {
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
        public void start(RpcCall.Listener listener, RpcHeaders headers) {
        }
    };
}
