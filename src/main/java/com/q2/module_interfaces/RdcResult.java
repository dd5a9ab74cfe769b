package com.q2.module_interfaces;

/**
 * Results of the check-capture camera module. ErrorMessage carries the title and message that the
 * module returns to the app when a capture fails.
 */
public class RdcResult {

    public static class ErrorMessage {
        private final String title;
        private final String message;

        public ErrorMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }
    }
}
