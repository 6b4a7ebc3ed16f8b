/*
 * Static factory of FlowableTransformers in two families. One family only changes threads and
 * passes items through unchanged; the other turns a BaseResponse into its payload or an error.
 * Several methods are aliases that return the same lambda. The usual pairing is compose(io()) then
 * compose(main()), which runs the request on io and unwraps on main.
 */
package common.rx;

import com.everyline.commonlibrary.base.BaseResponse;
import com.everyline.commonlibrary.http.ApiException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Transformers for ApiService calls (Flowable&lt;BaseResponse&lt;T&gt;&gt;), applied with compose.
 * Threading: the request runs on Schedulers.io() and the answer arrives on the main thread.
 * Unwrapping: code 1 passes the data on; any other code fails with ApiException(code, msg).
 */
public class RxSchedulers {

    /**
     * Private, so the class is used only through its static methods.
     */
    private RxSchedulers() {
    }

    /**
     * Request on io, answer on main; the response is passed on as it is.
     */
    public static <T> FlowableTransformer<T, T> applySchedulers() {
        // subscribeOn sets where the subscription, and so the request, runs wherever it appears in
        // the chain. observeOn moves everything after it to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same as applySchedulers, typed for an explicit payload witness: RxSchedulers.&lt;T&gt;io_main().
     */
    public static <T> FlowableTransformer<BaseResponse<T>, BaseResponse<T>> io_main() {
        return applySchedulers();
    }

    /**
     * Same as applySchedulers.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        return applySchedulers();
    }

    /**
     * Request on io only; pair with mainTransformer.
     */
    public static <T> FlowableTransformer<T, T> ioTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }

    /**
     * Same as ioTransformer; pair with main.
     */
    public static <T> FlowableTransformer<T, T> io() {
        return ioTransformer();
    }

    /**
     * Answer on main, unwrapped as handleResult does (code 1 gives the data).
     */
    public static <T> FlowableTransformer<BaseResponse<T>, T> mainTransformer() {
        // observeOn comes before flatMap, so unwrap runs and any ApiException is created on the
        // main thread, where subscribers receive it.
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread())
                .flatMap(RxSchedulers::unwrap);
    }

    /**
     * Same as mainTransformer.
     */
    public static <T> FlowableTransformer<BaseResponse<T>, T> main() {
        return mainTransformer();
    }

    /**
     * Code 1 passes the data on; any other code fails with ApiException(code, msg). A success
     * without data also fails, since a Flowable cannot carry null.
     */
    public static <T> FlowableTransformer<BaseResponse<T>, T> handleResult() {
        // handleResult changes no thread, so unwrapping happens wherever the upstream emits.
        return upstream -> upstream.flatMap(RxSchedulers::unwrap);
    }

    private static <T> Flowable<T> unwrap(BaseResponse<T> response) {
        // Example: code 1 with data gives that data. Code 1 with null data, or code 0 with data,
        // both fail with an ApiException carrying the response code and msg.
        if (response.getCode() == 1 && response.getData() != null) {
            return Flowable.just(response.getData());
        }
        return Flowable.error(new ApiException(response.getCode(), response.getMsg()));
    }
}
