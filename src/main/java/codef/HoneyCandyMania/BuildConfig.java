package codef.HoneyCandyMania;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
