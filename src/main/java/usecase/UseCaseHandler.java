/*
 * Shares one process-wide instance, created lazily under a lock in getInstance. Its cached thread
 * pool runs each execute call on a pooled or new worker thread. Callbacks are posted to the main
 * looper in the order results arrive.
 */
package usecase;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs use cases on a worker thread and delivers their callbacks on the main thread.
 */
public class UseCaseHandler {
    private static UseCaseHandler instance;

    private final Executor executor = Executors.newCachedThreadPool();

    public static synchronized UseCaseHandler getInstance() {
        if (instance == null) {
            instance = new UseCaseHandler();
        }
        return instance;
    }

    public <Q, P> void execute(UseCase<Q, P> useCase, Q requestValues, UseCase.UseCaseCallback<P> callback) {
        executor.execute(() -> {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            try {
                P response = useCase.executeUseCase(requestValues);
                mainHandler.post(() -> callback.onSuccess(response));
            } catch (Exception e) {
                mainHandler.post(callback::onError);
            }
        });
    }
}
