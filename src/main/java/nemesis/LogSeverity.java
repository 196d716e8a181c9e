/*
 * Four severity levels, from unknown through info and warning to error.
 */
package nemesis;

public enum LogSeverity {

    CT_UNKNOWN,

    CT_INFO,

    CT_WARNING,

    CT_ERROR
}
