package app.text.escape;

/**
 * One shared instance; being zero length, its contents can never change.
 */
public final class EmptyCharArrays {
  /**
   * An empty {@code char[][]}.
   */
  public static final char[][] EMPTY_CHARS = new char[0][0];

}
