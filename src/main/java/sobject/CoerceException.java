package sobject;

/**
 * A soup entry that cannot be read as the expected SObject: the base of the parser's errors
 * (missing properties, wrong object type, invalid value), each with its message built by the
 * subclass.
 */
public abstract class CoerceException extends Exception {
  protected CoerceException(String message) {
    super(message);
  }
}
