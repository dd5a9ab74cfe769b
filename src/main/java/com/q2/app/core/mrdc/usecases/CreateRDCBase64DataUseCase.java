/*
 * Turns the two check image files into Base64 strings. executeUseCase reads the front file and
 * then the back file fully into memory, encodes each, and returns both in a ResponseValue. Any
 * IOException propagates out of executeUseCase to the UseCase base.
 */
package com.q2.app.core.mrdc.usecases;

import android.util.Base64;

import java.io.File;
import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;
import usecase.UseCase;

/**
 * Reads the two preview JPEGs of a check and encodes each as Base64 for the deposit call.
 */
public class CreateRDCBase64DataUseCase extends UseCase<CreateRDCBase64DataUseCase.RequestValues, CreateRDCBase64DataUseCase.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues requestValues) throws Exception {
        // Front is read first. If it fails, the back file is never read.
        return new ResponseValue(base64(requestValues.frontImageFile), base64(requestValues.backImageFile));
    }

    private static String base64(File file) throws IOException {
        // try-with-resources closes the file source even when the read throws.
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            // NO_WRAP yields one unbroken line: 3 bytes become 4 characters with no newlines. The
            // default flags would insert a line break every 76 characters.
            return Base64.encodeToString(source.readByteArray(), Base64.NO_WRAP);
        }
    }

    public static class RequestValues {
        private final File frontImageFile;
        private final File backImageFile;

        public RequestValues(File frontImageFile, File backImageFile) {
            this.frontImageFile = frontImageFile;
            this.backImageFile = backImageFile;
        }
    }

    public static class ResponseValue {
        private final String frontCheckSideBase64Data;
        private final String backCheckSideBase64Data;

        ResponseValue(String frontCheckSideBase64Data, String backCheckSideBase64Data) {
            this.frontCheckSideBase64Data = frontCheckSideBase64Data;
            this.backCheckSideBase64Data = backCheckSideBase64Data;
        }

        public String getFrontCheckSideBase64Data() {
            return frontCheckSideBase64Data;
        }

        public String getBackCheckSideBase64Data() {
            return backCheckSideBase64Data;
        }
    }
}
