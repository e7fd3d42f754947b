/*
 * Builds a three-line message listing the required properties with Arrays.toString, so {"Id"}
 * prints as [Id]; unlike the other CoerceException classes here it keeps no fields, so only the
 * message carries the details.
 */
package sobject;

import java.util.Arrays;

public final class MissingRequiredPropertiesException extends CoerceException {
  public MissingRequiredPropertiesException(String offendingJsonString, String... requiredProperties) {
    super(buildMessage(offendingJsonString, requiredProperties));
  }

  private static String buildMessage(String offendingJson, String[] props) {
    String propertyFull = "This JSON was missing one or more of the required properties: " + Arrays.toString(props);
    String jsonFull = "Offending JSON = '" + offendingJson + "'";
    StringBuilder sb = new StringBuilder();
    sb.append("CoerceException - MissingRequiredProperties\n");
    sb.append(propertyFull + "\n");
    sb.append(jsonFull + "\n");
    return sb.toString();
  }
}
