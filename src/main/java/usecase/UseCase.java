package usecase;

/**
 * A unit of work run by UseCaseHandler off the main thread.
 *
 * @param <Q> the request values
 * @param <P> the response value
 */
public abstract class UseCase<Q, P> {

    public interface UseCaseCallback<P> {
        void onSuccess(P response);

        void onError();
    }

    /**
     * Runs on a worker thread; an exception ends in UseCaseCallback.onError.
     */
    protected abstract P executeUseCase(Q requestValues) throws Exception;
}
