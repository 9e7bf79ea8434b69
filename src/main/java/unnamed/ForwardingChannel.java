package unnamed;

import com.google.common.base.MoreObjects;

import java.util.List;

/**
 * Forwards every call to delegate(). delegate() is called again on each use, so a subclass may
 * return a different target each time.
 */
public abstract class ForwardingChannel extends io.grpc.i.i_2 {
  public abstract io.grpc.i.i_2 delegate();

  @Override
  public List b() {
    return delegate().b();
  }

  @Override
  public io.grpc.a c() {
    return delegate().c();
  }

  @Override
  public Object d() {
    return delegate().d();
  }

  @Override
  public Object e() {
    return delegate().e();
  }

  @Override
  public void f() {
    delegate().f();
  }

  @Override
  public void g() {
    delegate().g();
  }

  @Override
  public void h(io.grpc.i.k listener) {
    delegate().h(listener);
  }

  @Override
  public void i(List list) {
    delegate().i(list);
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this).add("delegate", delegate()).toString();
  }
}
