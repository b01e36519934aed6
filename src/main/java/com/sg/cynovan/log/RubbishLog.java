/*
 * Provides a static error-reporting entry point whose body ignores its arguments.
 */
package com.sg.cynovan.log;

public class RubbishLog {

    public static void printErrStackTrace(String tag, Exception e, String err) {
    }
}
