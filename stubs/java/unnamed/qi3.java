// Stand-in for one of Play services ads' proto messages, a cache request (shrunk name qi3): only the members this project's fragments call.
package unnamed;

/** The fields of a cache request; each static setter writes one field of the given message. */
public final class qi3 extends Qy3 implements zz3 {
  private static final qi3 DEFAULT_INSTANCE = new qi3();

  static {
    Qy3.y(qi3.class, DEFAULT_INSTANCE);
  }

  public String name = "";
  public String path = "";
  public String mimeType = "";
  public String tag = "";
  public String url = "";
  public String host = "";
  public String source = "";
  public String payload = "";
  public int width;
  public int height;
  public int priority;
  public int retries;
  public int timeout;
  public int flags;
  public long offset;
  public long length;
  public boolean enabled;

  /** getDefaultInstance. */
  public static qi3 I() {
    return DEFAULT_INSTANCE;
  }

  public static void T(qi3 message, String value) {
    value.getClass();
    message.name = value;
  }

  public static void L(qi3 message, String value) {
    value.getClass();
    message.path = value;
  }

  public static void U(qi3 message, String value) {
    value.getClass();
    message.mimeType = value;
  }

  public static void J(qi3 message, String value) {
    value.getClass();
    message.tag = value;
  }

  public static void K(qi3 message, String value) {
    value.getClass();
    message.url = value;
  }

  public static void P(qi3 message, String value) {
    value.getClass();
    message.host = value;
  }

  public static void Q(qi3 message, String value) {
    value.getClass();
    message.source = value;
  }

  public static void R(qi3 message, String value) {
    value.getClass();
    message.payload = value;
  }

  public static void N(qi3 message, int value) {
    message.width = value;
  }

  public static void M(qi3 message, int value) {
    message.height = value;
  }

  public static void Y(qi3 message, int value) {
    message.priority = value;
  }

  public static void W(qi3 message, int value) {
    message.retries = value;
  }

  public static void X(qi3 message, int value) {
    message.timeout = value;
  }

  public static void Z(qi3 message, int value) {
    message.flags = value;
  }

  public static void O(qi3 message, long value) {
    message.offset = value;
  }

  public static void V(qi3 message, long value) {
    message.length = value;
  }

  public static void S(qi3 message, boolean value) {
    message.enabled = value;
  }

  /** Answers the runtime's requests by the same numbers as CacheConfigMessage. */
  @Override
  public final Object F(int method, Object firstArg, Object secondArg) {
    // Any request other than 1, 4 or 6 returns null here, where a generated message answers every
    // request the runtime makes.
    switch (method) {
      case 1:
        return (byte) 1;
      case 4:
        return new qi3();
      case 6:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
