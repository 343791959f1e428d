/*
 * subscribeOnMain subscribes on the io scheduler and delivers values and errors on the Android
 * main thread, returning a Disposable for the caller to dispose. If no onError is given, the
 * default only prints the stack trace. mapResponse changes the data type inside an emitted
 * Response and keeps its error type.
 */
package com.sylelor.candidate.utils.extensions

import com.sylelor.candidate.models.Response
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@CheckReturnValue
fun <T> Single<T>.subscribeOnMain(onError: (Throwable) -> Unit = {it.printStackTrace()},
                                  callback: (T) -> Unit = {}): Disposable {
    return subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({callback(it)}, {onError(it)})
}


fun <T> Observable<T>.subscribeOnMain(onError: (Throwable) -> Unit = {it.printStackTrace()},
                                  callback: (T) -> Unit = {}): Disposable {
    return subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({callback(it)}, {onError(it)})
}

fun<DATA, DATA2, ERROR> Single<Response<DATA, ERROR>>.mapResponse(map: (DATA) -> (DATA2))
        : Single<Response<DATA2, ERROR>> {
    // The outer map is Single.map, while the inner it.map is Response's own map, applied to each
    // emitted Response.
    return map {
        it.map(map)
    }
}
