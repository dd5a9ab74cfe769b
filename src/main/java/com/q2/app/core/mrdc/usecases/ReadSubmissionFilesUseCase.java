/*
 * Reads the two prepared submission files wholly as UTF-8 text, front then back, and returns both
 * in a ResponseValue. Unlike CreateRDCBase64DataUseCase, no encoding is applied; the contents are
 * passed on as they are. A read error propagates out of executeUseCase.
 */
package com.q2.app.core.mrdc.usecases;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import usecase.UseCase;

/**
 * Reads the submission files the camera module prepared, whose text is the image data as sent.
 */
public class ReadSubmissionFilesUseCase extends UseCase<ReadSubmissionFilesUseCase.RequestValues, ReadSubmissionFilesUseCase.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues requestValues) throws Exception {
        // Same order as the Base64 use case. A failure on the front file means the back file is
        // not read.
        return new ResponseValue(read(requestValues.frontFile), read(requestValues.backFile));
    }

    private static String read(File file) throws IOException {
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            // Decodes the entire file in one read; an empty file yields "". The source is closed
            // by try-with-resources even on failure.
            return source.readUtf8();
        }
    }

    public static class RequestValues {
        private final File frontFile;
        private final File backFile;

        public RequestValues(File frontFile, File backFile) {
            this.frontFile = frontFile;
            this.backFile = backFile;
        }
    }

    public static class ResponseValue {
        private final String frontData;
        private final String backData;

        ResponseValue(String frontData, String backData) {
            this.frontData = frontData;
            this.backData = backData;
        }

        public String getFrontData() {
            return frontData;
        }

        public String getBackData() {
            return backData;
        }
    }
}
