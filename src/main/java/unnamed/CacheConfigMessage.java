/*
 * Holds one message made of a bit field zze, a name string, a Zy3 value from Qy3.u() and three int
 * fields that start at 1000. A static block creates the shared default instance when the class
 * loads. F answers numbered requests with a fixed byte, a field description, a new instance, an
 * oj2 object or that shared default.
 */
package unnamed;

public final class CacheConfigMessage extends Qy3
    implements zz3 {

  private static final CacheConfigMessage DEFAULT_INSTANCE;

  static {
    // The shared instance is built and passed with the class to Qy3.y when the class is first
    // loaded, so both getters below always return this same object.
    DEFAULT_INSTANCE = new CacheConfigMessage();
    Qy3.y(CacheConfigMessage.class, DEFAULT_INSTANCE);
  }

  private int zze;
  private String zzf = "";
  private Zy3 zzg = Qy3.u();
  private int zzh = 1000;
  private int zzi = 1000;
  private int zzj = 1000;

  public static CacheConfigMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static CacheConfigMessage getInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setName(CacheConfigMessage message, String value) {
    // getClass() throws NullPointerException on a null value before zze or zzf changes, so a
    // failed call leaves the message untouched.
    value.getClass();
    // Bit 1 of zze records that the name has been set.
    message.zze |= 1;
    message.zzf = value;
  }


  @Override
  public final Object F(int method, Object firstArg, Object secondArg) {
    // Codes are shifted down by one: 1 gives the byte 1, 3 the description built from the default
    // instance, 4 a new instance, 5 an oj2, 6 the shared default, and 2 or any other code gives
    // null.
    switch (method - 1) {
      default:
        return null;
      case 0:
        return (byte) 1;
      case 2:
        Uy3 verifier = yj2.a;
        return Qy3.x(DEFAULT_INSTANCE,
            "", new Object[] {
            "",
            "",
            "", lj2.class,
            "", verifier,
            "", verifier,
            "", verifier
        });
      case 3:
        return new CacheConfigMessage();
      case 4:
        return new oj2(null);
      case 5:
        return DEFAULT_INSTANCE;
    }
  }
}
