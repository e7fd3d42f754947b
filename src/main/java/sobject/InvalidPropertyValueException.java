/*
 * Signals a JSON record with an unacceptable property value, keeping the key, a description of
 * allowed values and the JSON text for the message and for equals and hashCode.
 */
package sobject;

import app.delivery.ui.a_2;

public final class InvalidPropertyValueException extends CoerceException {
  public final String propertyKey;
  public final String allowedValues;
  public final String offendingJson;

  public InvalidPropertyValueException(String allowedValuesDescription, String offendingJsonString) {
    // The key is fixed to Id: callers pass only the description and the JSON, so propertyKey is
    // the same for every instance.
    super(buildMessage("Id", allowedValuesDescription, offendingJsonString));

    this.propertyKey = "Id";
    this.allowedValues = allowedValuesDescription;
    this.offendingJson = offendingJsonString;
  }

  /**
   * Four newline-ended lines: header, the key sentence, the description as given, and the JSON in
   * single quotes.
   */
  private static String buildMessage(String key, String allowedValuesDescription, String offendingJsonString) {
    String propertyFull = "This JSON had an invalid value for key " + key + ".";
    String jsonFull = "Offending JSON = '" + offendingJsonString + "'";
    StringBuilder sb = new StringBuilder();
    sb.append("CoerceException - InvalidPropertyValue\n");
    sb.append(propertyFull + "\n");
    sb.append(allowedValuesDescription + "\n");
    sb.append(jsonFull + "\n");
    return sb.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof InvalidPropertyValueException)) return false;
    InvalidPropertyValueException that = (InvalidPropertyValueException) other;
    if (!a_2.c(propertyKey, that.propertyKey)) return false;
    if (!a_2.c(allowedValues, that.allowedValues)) return false;
    if (!a_2.c(offendingJson, that.offendingJson)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // allowedValues and offendingJson must be non-null, or hashing throws NullPointerException.
    int result = propertyKey.hashCode();
    result = 31 * result + allowedValues.hashCode();
    result = 31 * result + offendingJson.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "InvalidPropertyValue(propertyKey=" + propertyKey + ", allowedValuesDescription=" + allowedValues + ", offendingJsonString=" + offendingJson + ")";
  }
}
