package com.sylelor.candidate.utils

import androidx.lifecycle.ViewModel
import com.sylelor.candidate.models.Response
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class DisposableViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    private val disposableMap = mutableMapOf<String, Disposable>()

    override fun onCleared() {
        clearDisposables()
        super.onCleared()
    }

    protected fun disposeAll() {
        compositeDisposable.clear()
        disposableMap.values.forEach { disposable ->
            disposable.dispose()
        }
        disposableMap.clear()
    }

    protected fun addDisposable(disposable: Disposable) = compositeDisposable.add(disposable)

    protected fun disposable(disposable: () -> Disposable) = compositeDisposable.add(disposable())

    /**
     * Used for observing api response only. Handles error
     */
    fun <R : Response<out DATA, out ERROR>, DATA, ERROR> Single<R>.subscribeResponse(
        res: ((Response<out DATA, out ERROR>) -> Unit)
    ) {
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res(it) }, { res(Response.error<DATA, ERROR>(null as ERROR)) })
            .let { addDisposable(it) }
    }

    /** The same, with the request passed in: subscribeResponse(request) { response -> ... } */
    @JvmName("subscribeRequestResponse")
    protected fun <DATA, ERROR> subscribeResponse(
        request: Single<Response<DATA, ERROR>>,
        res: (Response<out DATA, out ERROR>) -> Unit
    ) = request.subscribeResponse(res)

    protected infix fun <R : Response<out DATA, out ERROR>, DATA, ERROR> Single<R>.subResponse(
        callback: (Response<out DATA, out ERROR>) -> Unit
    ) = subscribeResponse { callback(it) }

    /**
     * use for when we don't care about the result
     * only want the last request to execute
     * Should do some handling for onError to avoid "undelivered error" expecially
     * with request where a previous call needs to be cancelled before making the next
     *
     * Sample Usage:
     * network.request().subscribeLast(REQ_ID_GET, onError = {})
     */
    protected fun <DATA> Single<DATA>.subscribeLast(
        requestId: String,
        onSuccess: (DATA) -> Unit = {},
        onError: (Throwable) -> Unit = {}
    ) {
        disposableMap[requestId]?.dispose()
        disposableMap[requestId] = subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
    }

    protected fun <DATA> Observable<DATA>.subscribeLast(
        requestId: String,
        onError: (Throwable) -> Unit = {},
        onSuccess: (DATA) -> Unit = {}
    ) {
        disposableMap[requestId]?.dispose()
        disposableMap[requestId] = subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
    }

    /**
     * use for: subscribe for only one time. if the map already holds a subscription for the key
     * that is not disposed yet, don't do anything
     * Sample Usage:
     * usersService.getUsers().subscribeFirst(REQ_ID_GET, onSuccess={}, onError={})
     */
    protected fun <DATA> Single<DATA>.subscribeFirst(
        requestId: String,
        onSuccess: (DATA) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        if (disposableMap.containsKey(requestId) && disposableMap[requestId]?.isDisposed != true) return
        disposableMap[requestId] = subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
    }

    private fun clearDisposables() {
        compositeDisposable.dispose()
        disposableMap.values.forEach { disposable ->
            disposable.dispose()
        }
        disposableMap.clear()
        compositeDisposable.clear()
    }

}
