// Stand-in for gRPC's LoadBalancer (obfuscated io.grpc.i): only the members this project's fragments call.
package io.grpc;

import java.util.List;

public abstract class i {

    /**
     * A subchannel (LoadBalancer.Subchannel): b getAllAddresses, c getAttributes, d
     * getChannelLogger (its obfuscated type is not known here, so Object), e getInternalSubchannel,
     * f shutdown, g requestConnection, h start, i updateAddresses.
     */
    public abstract static class i_2 {
        public abstract List b();

        public abstract a c();

        public abstract Object d();

        public abstract Object e();

        public abstract void f();

        public abstract void g();

        public abstract void h(k listener);

        public abstract void i(List list);
    }

    /**
     * Told of a subchannel's state changes (LoadBalancer.SubchannelStateListener).
     */
    public interface k {
    }
}
