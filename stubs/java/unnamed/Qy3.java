// Stand-in for Play services ads' repackaged protobuf GeneratedMessageLite (shrunk name Qy3): only the members this project's fragments call.
package unnamed;

/** Base of GMA's generated lite messages; joins the project's GeneratedLiteMessage. */
public abstract class Qy3 extends GeneratedLiteMessage {
  /** dynamicMethod under its shrunk name. */
  public abstract Object F(int method, Object firstArg, Object secondArg);

  @Override
  public final Object dynamicMethod(int method, Object arg, Object arg2) {
    return F(method, arg, arg2);
  }

  /** registerDefaultInstance. */
  public static void y(Class<?> type, Qy3 defaultInstance) {
    GeneratedLiteMessage.registerDefaultInstance(type, defaultInstance);
  }

  /** emptyProtobufList: a new empty list. */
  public static Zy3 u() {
    return new Zy3();
  }

  /** newMessageInfo. */
  public static Object x(Qy3 defaultInstance, String info, Object[] objects) {
    return GeneratedLiteMessage.newMessageInfo(defaultInstance, info, objects);
  }
}
