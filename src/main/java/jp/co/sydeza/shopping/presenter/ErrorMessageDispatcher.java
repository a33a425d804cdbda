/*
 * Maps the throwable from a failed API call to an ErrorMessage. Connectivity and timeout failures
 * get fixed resources. An HTTP error with a body gets the message parsed from its JSON. Parse and
 * invalid-data failures get an application-error resource, and anything else gets the unknown
 * resource.
 */
package jp.co.sydeza.shopping.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.net.SocketTimeoutException;

import jp.co.sydeza.shopping.R;
import jp.co.sydeza.shopping.data.api.response.ErrorResponse;
import jp.co.sydeza.shopping.exception.InvalidDataException;
import jp.co.sydeza.shopping.exception.NoConnectionException;
import jp.co.sydeza.shopping.util.tools.StringUtils;

import retrofit.HttpException;
import retrofit.Response;

/**
 * translate API error message
 */
public final class ErrorMessageDispatcher {

    public static ErrorMessage messageForApiError(Throwable throwable) {
        if (throwable instanceof NoConnectionException) {
            return ErrorMessage.create(R.string.error_api_connectivity);
        } else if (throwable instanceof SocketTimeoutException) {
            return ErrorMessage.create(R.string.error_api_network);
        } else if (throwable instanceof HttpException) {
            Response response = ((HttpException) throwable).response();
            // An HTTP error with no response or no error body falls through the checks below and
            // ends with the unknown-error resource.
            if (response != null && response.errorBody() != null) {
                String message = parseErrorResponse(response.errorBody());
                // A literal message is returned only when non-empty, so callers can treat an empty
                // message as "use the resource id".
                if (!StringUtils.isEmpty(message)) {
                    return ErrorMessage.create(message);
                }
                // Reached when the body was present but could not be read or parsed, or carried no
                // message.
                return ErrorMessage.create(R.string.error_api_error_response_without_message);
            }
        }
        if (throwable instanceof JsonParseException || throwable instanceof InvalidDataException) {
            return ErrorMessage.create(R.string.error_api_application);
        }
        return ErrorMessage.create(R.string.error_api_unknown);
    }

    /**
     * Returns null when the body cannot be read, is not valid JSON, or decodes to null (Gson
     * yields null for an empty body). Otherwise it returns the decoded message field, which may
     * itself be null. The body's string can be consumed only once.
     */
    public static String parseErrorResponse(ResponseBody responseBody) {
        try {
            String json = responseBody.string();
            ErrorResponse errorResponse = new Gson().fromJson(json, ErrorResponse.class);
            if (errorResponse != null) {
                return errorResponse.message;
            }
        } catch (IOException | JsonParseException e) {
            // nothing to do
        }
        return null;
    }
}
