package com.qualetia.jeephysics.Class;

/**
 * Shared helpers of the reader screens.
 */
public class SmartUtils {

    /**
     * The password of the bundled question and solution books.
     */
    public static String getKey() {
        return "qualetia-jee";
    }
}
