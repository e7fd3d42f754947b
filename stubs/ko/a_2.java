// Bridge: ko.a_2 is the minified name of the Salesforce Mobile SDK's log levels (SalesforceLogger.Level), as the
// merged SDK code passes them to ko.b_2.
package ko;

public enum a_2 { ERROR, WARN, INFO, DEBUG, VERBOSE }
