/*
 * Signals a JSON record whose type differs from the one a parser required, keeping the expected
 * type, the found type and the JSON text. Its message is built before the fields are set, and
 * equals and hashCode use the same three values.
 */
package sobject;

import app.delivery.ui.a_2;

public final class IncorrectObjectTypeException extends CoerceException {
  public final String expectedObjectType;
  public final String foundObjectType;
  public final String offendingJson;

  public IncorrectObjectTypeException(String expectedObjectType, String foundObjectType, String offendingJsonString) {
    // buildMessage is static because the super call must run before any field is assigned.
    super(buildMessage(expectedObjectType, foundObjectType, offendingJsonString));
    this.expectedObjectType = expectedObjectType;
    this.foundObjectType = foundObjectType;
    this.offendingJson = offendingJsonString;
  }

  /**
   * Yields three newline-ended lines: a fixed header, the expected-versus-found sentence, and the
   * JSON in single quotes.
   */
  private static String buildMessage(String expectedObjectType, String foundObjectType, String offendingJsonString) {
    String errorFull = "This JSON had the incorrect object type. Expected " + expectedObjectType + " but found " + foundObjectType;
    String jsonFull = "Offending JSON = '" + offendingJsonString + "'";
    StringBuilder sb = new StringBuilder();
    sb.append("CoerceException - IncorrectObjectType\n");
    sb.append(errorFull + "\n");
    sb.append(jsonFull + "\n");
    return sb.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof IncorrectObjectTypeException)) return false;
    IncorrectObjectTypeException that = (IncorrectObjectTypeException) other;
    if (!a_2.c(expectedObjectType, that.expectedObjectType)) return false;
    if (!a_2.c(foundObjectType, that.foundObjectType)) return false;
    if (!a_2.c(offendingJson, that.offendingJson)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // All three strings must be non-null here, or this throws NullPointerException.
    int result = expectedObjectType.hashCode();
    result = 31 * result + foundObjectType.hashCode();
    result = 31 * result + offendingJson.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "IncorrectObjectType(expectedObjectType=" + expectedObjectType + ", foundObjectType=" + foundObjectType + ", offendingJsonString=" + offendingJson + ")";
  }
}
