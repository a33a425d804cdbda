/*
 * Contract for logging errors and turning a failed API call into display text.
 */
package jp.co.sydeza.shopping.presenter;

/**
 * Error Presenter
 */
public interface ErrorPresenter {

    void log(Throwable throwable, String message, Object... args);

    String apiErrorMessage(Throwable throwable);
}
