/*
 * A gRPC Subchannel that passes each call, including start, shutdown and address updates, straight
 * to the subchannel returned by delegate(); a subclass supplies delegate() and can override any
 * single method.
 */
package unnamed;

import com.google.common.base.MoreObjects;

import io.grpc.Attributes;
import io.grpc.ChannelLogger;
import io.grpc.LoadBalancer;

import java.util.List;

public abstract class ForwardingChannel extends LoadBalancer.Subchannel {
  /**
   * Called again on every forwarded call rather than stored, so whatever it returns at that moment
   * receives the call.
   */
  public abstract LoadBalancer.Subchannel delegate();

  @Override
  public List getAllAddresses() {
    return delegate().getAllAddresses();
  }

  @Override
  public Attributes getAttributes() {
    return delegate().getAttributes();
  }

  @Override
  public ChannelLogger getChannelLogger() {
    return delegate().getChannelLogger();
  }

  @Override
  public Object getInternalSubchannel() {
    return delegate().getInternalSubchannel();
  }

  @Override
  public void shutdown() {
    delegate().shutdown();
  }

  @Override
  public void requestConnection() {
    delegate().requestConnection();
  }

  @Override
  public void start(LoadBalancer.SubchannelStateListener listener) {
    delegate().start(listener);
  }

  @Override
  public void updateAddresses(List list) {
    delegate().updateAddresses(list);
  }

  @Override
  public String toString() {
    // Prints this wrapper together with its delegate.
    return MoreObjects.toStringHelper(this).add("delegate", delegate()).toString();
  }
}
