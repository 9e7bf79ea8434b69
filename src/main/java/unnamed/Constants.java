package unnamed;

public final class Constants {
  public static final String TERMS_OF_SERVICE_PATH = "/terms";
}
