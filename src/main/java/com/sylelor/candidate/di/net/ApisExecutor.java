/*
 * Base for API clients: builds a Retrofit service of type S for a base URL and runs its calls.
 * Each outcome becomes an ApiCallback call, timed by a Firebase HTTP metric. For legacy services
 * the OkHttp client also gets an error interceptor whose callback, onLegacyApiError, stores error
 * bodies and status codes by request path. enqueueCall then takes such a cached error for the
 * call's path in place of the Retrofit result. Subclasses hear of domain changes through
 * onDomainsChanged and can rebuild the service with invalidateServiceDomain.
 */
package com.sylelor.candidate.di.net;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.HttpMetric;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sylelor.candidate.di.domains.DomainsManagerProvider;
import com.sylelor.candidate.di.net.authenticators.TokenAuthenticator;
import com.sylelor.candidate.di.net.model.ApiResponse;
import com.sylelor.candidate.di.net.model.errors.ApiError;
import com.sylelor.candidate.di.servertime.ServerTimeInterceptor;
import com.sylelor.candidate.di.servertime.ServerTimeInterceptorProvider;
import com.sylelor.candidate.models.Response;
import com.sylelor.candidate.models.Urls;

import io.reactivex.Single;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApisExecutor<S> {
    private Context mContext;

    private TokenAuthenticator mTokenAuthenticator;
    private ApiResponseHandler mApiResponseHandler;

    private boolean mIsLegacyService;

    // To handle responses with errors from legacy services.
    // <Request-path, errorBody> and <Request-path, statusCode>
    private Map<String, String> mLegacyApiErrors;
    /**
     * Both maps exist only for legacy services and are null otherwise; the legacy interceptor
     * writes them and enqueueCall removes entries as calls complete.
     */
    private Map<String, Integer> mLegacyApiErrorsStatusCodes;

    /**
     * Replaced whenever invalidateServiceDomain runs, so subclasses should read it at call time
     * rather than keep a copy.
     */
    protected S mApiService;

    protected ApisExecutor(Context context, String baseUrl, Class<S> clazz, boolean isLegacy) {
        mContext = context;
        mIsLegacyService = isLegacy;
        // Created before initApiService, whose legacy interceptor writes into these maps.
        mLegacyApiErrors = mIsLegacyService ? Collections.synchronizedMap(new HashMap<>()) : null;
        mLegacyApiErrorsStatusCodes = mIsLegacyService ? Collections.synchronizedMap(new HashMap<>()) : null;
        mApiResponseHandler = new ApiResponseHandler();
        // Must be set before initApiService, which installs it as the client's authenticator.
        mTokenAuthenticator = new TokenAuthenticatorProvider(context).getTokenAuthenticator();
        mApiService = initApiService(baseUrl, clazz);

        //register for domain update event
        registerForDomainsChange();
    }

    protected void invalidateServiceDomain(String baseUrl, Class<S> clazz) {
        // Builds a whole new client and Retrofit instance; calls already enqueued on the old
        // service finish there.
        mApiService = initApiService(baseUrl, clazz);
    }

    private void onLegacyApiError(String apiPath, String errorBody, int errorCode) {
        // Called from the interceptor on OkHttp's thread while callbacks read the maps elsewhere,
        // which is why the maps are synchronized.
        mLegacyApiErrors.put(apiPath, errorBody);
        mLegacyApiErrorsStatusCodes.put(apiPath, errorCode);
    }

    protected final <T extends ApiResponse<R>, R> void enqueueCall(Call<T> call, ApiCallback<R, ApiError> apiResponseCallback) {
        HttpMetric metric = FirebasePerformance.getInstance().newHttpMetric(
                        call.request().url().url(),
                        call.request().method());

        metric.start();

        call.enqueue(new Callback<T>() {
            // Encoded path without the query string, captured once per call and used as the key
            // into the legacy error maps.
            String mApiPath = call.request().url().encodedPath();

            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull retrofit2.Response<T> response) {
                // A cached legacy error overrides the Retrofit result, and remove makes sure only
                // this call consumes it.
                if (mIsLegacyService && mLegacyApiErrors.containsKey(mApiPath)) {
                    mApiResponseHandler.handleFailureResponse(mLegacyApiErrors.remove(mApiPath), apiResponseCallback);
                    // use the status code cached by the legacy error interceptor, if any
                    metric.setHttpResponseCode(mLegacyApiErrorsStatusCodes.containsKey(mApiPath) ?
                            mLegacyApiErrorsStatusCodes.remove(mApiPath) :
                            response.code());
                } else {
                    // 401 responses always go through the standard handling
                    mApiResponseHandler.handleResponse(response, response.code() != 401 && mIsLegacyService, apiResponseCallback);
                    metric.setHttpResponseCode(response.code());
                }

                metric.stop();
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                if (mIsLegacyService) {
                    // remove returns null when nothing was cached, so the handler then gets a null
                    // error body; -1 is recorded when no status code was cached.
                    mApiResponseHandler.handleFailureResponse(mLegacyApiErrors.remove(mApiPath), apiResponseCallback);
                    metric.setHttpResponseCode(mLegacyApiErrorsStatusCodes.containsKey(mApiPath) ? mLegacyApiErrorsStatusCodes.remove(mApiPath) : -1);
                } else {
                    mApiResponseHandler.handleFailureResponse(null, apiResponseCallback);
                    metric.setHttpResponseCode(-1);
                }

                metric.stop();
            }
        });
    }

    protected final <T extends ApiResponse<R>, R> Single<Response<R, ApiError>> enqueueCallRx(Call<T> call) {
        // Single.create runs this lambda on each subscription, so the call is enqueued at
        // subscribe time rather than when this method returns.
        return Single.<Response<R, ApiError>>create(emitter -> enqueueCall(call, new ApiCallback<R, ApiError>() {
            @Override
            public void onSuccess(R response) {
                emitter.onSuccess(Response.Companion.success(response));
            }

            @Override
            public void onError(ApiError error) {
                // API errors are emitted as successful values wrapped by Response.Companion.error,
                // so the Single does not signal onError for them.
                emitter.onSuccess(Response.Companion.error(error));
            }
        }));
    }

    //*********************
    // Abstract methods
    //*********************

    protected abstract void onDomainsChanged(Urls urls);

    //*************************
    // Private implementation
    //*************************

    @SuppressWarnings("ConstantConditions")
    private S initApiService(String baseUrl, Class<S> clazz) {
        ServerTimeInterceptor serverTimeInterceptor = new ServerTimeInterceptorProvider(mContext).getServerTimeInterceptor();

        // Application interceptors run in the order added: the headers are set first, so
        // ApiInterceptor sees them, and the legacy error interceptor, added last, runs innermost.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .authenticator(mTokenAuthenticator)
                .addInterceptor(new ApisHeadersInterceptor(mContext))
                .addInterceptor(new ApiInterceptor(mContext))
                .addInterceptor(serverTimeInterceptor)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(600, TimeUnit.SECONDS);

        if (mIsLegacyService) {
            httpClientBuilder.addInterceptor(new LegacyApiErrorInterceptor(mContext, this::onLegacyApiError));
        }

        Gson gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT, Modifier.VOLATILE)
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Also skips void-typed fields and the Void class, matched by name
                        // ignoring case.
                        return f.getDeclaredType() == void.class;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return clazz.getName().equalsIgnoreCase(Void.class.getName());
                    }
                })
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(clazz);
    }

    private void registerForDomainsChange() {
        // observeForever needs no LifecycleOwner and must be called on the main thread. It
        // delivers any current value at once, so onDomainsChanged can run inside the ApisExecutor
        // constructor, before subclass fields are set.
        Observer<Urls> observer = this::onDomainsChanged;

        // every service is notified whenever the domains change
        new DomainsManagerProvider(mContext)
                .mDomainsManager
                .onDomainsChanged()
                .observeForever(observer);
    }
}
