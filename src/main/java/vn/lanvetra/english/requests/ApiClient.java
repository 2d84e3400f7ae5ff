package vn.lanvetra.english.requests;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.lanvetra.english.dao.parrent.ResponseVO;
import vn.lanvetra.english.interfaces.Requests;
import vn.lanvetra.english.interfaces.Response;

/**
 * The course server's retrofit client. Its address is one setting, the system property
 * "english.server", which points at the stand-in server on this machine's loopback by default.
 * Answers are handed to the main thread.
 */
public class ApiClient {
    public static final String SERVER = "english.server";
    private static final String DEFAULT_SERVER = "http://localhost:8089/";
    private static Requests requests;
    private static String baseUrl;

    public static synchronized Requests get() {
        String url = System.getProperty(SERVER, DEFAULT_SERVER);
        if (requests == null || !url.equals(baseUrl)) {
            final Handler handler = new Handler(Looper.getMainLooper());
            requests = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            handler.post(command);
                        }
                    })
                    .build()
                    .create(Requests.class);
            baseUrl = url;
        }
        return requests;
    }

    /**
     * Reports onStart, then sends call: an answer of the server goes to onSuccess with its
     * error_code, message and data, and no answer to onFailure.
     */
    static <T extends ResponseVO> void enqueue(Call<T> call, Response response, Answer<T> answer) {
        response.onStart();
        answer.response = response;
        call.enqueue(answer);
    }

    /**
     * Takes the data out of an answer; the plain form is for answers that carry none.
     */
    static class Answer<T extends ResponseVO> implements Callback<T> {
        private Response response;

        Object data(T body) {
            return null;
        }

        @Override
        public void onResponse(Call<T> call, retrofit2.Response<T> answer) {
            T body = answer.body();
            if (body == null) {
                response.onFailure();
            } else {
                response.onSuccess(body.error_code, body.message, data(body));
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            response.onFailure();
        }
    }
}
