package app.text.escape;

/**
 * An object that converts literal text into an escaped form.
 */
public abstract class Escaper {

  /**
   * Returns the escaped form of a given literal string.
   *
   * @param string the literal string to be escaped
   * @return the escaped form of {@code string}
   */
  public abstract String escape(String string);
}
